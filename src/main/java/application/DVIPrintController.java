/*
 * Drives the main print window: it checks a date and a comma-separated list of line-block pairs,
 * then builds one card per pair and sends them to the printer. It owns two secondary windows,
 * print settings and the saved-list manager. Their stages are made in the constructor, but their
 * scenes and controllers are loaded in initialize, so the show methods rely on initialize having
 * run. Card offsets come from the print settings controller. The list manager is given this
 * window's text area, so a loaded list replaces its contents.
 */
package application;

import java.io.IOException;
import java.net.URL;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class DVIPrintController implements Initializable {
	
	@FXML private DatePicker date;
	@FXML private TextArea dvis;
	/**
	 * Both stages are made once and reused; showing one again brings back the same window with its
	 * controller's state.
	 */
	Stage printSettingsStage; 
	PrintSettingsController printSettingsController;
	Stage listManagerStage;
	DVIListController dviListController;
	
	public DVIPrintController() {
		printSettingsStage = new Stage();
		listManagerStage = new Stage();
	}
	
	public void adjustPrintSettings(ActionEvent e) {
		printSettingsStage.show();
	}
	
	public void loadListManager(ActionEvent e) {
		listManagerStage.show();
		// The text area is handed over each time the manager opens, so loadSelectedList can write
		// into it.
		dviListController.setFieldHandle(dvis);
	}
	
	public void initialize (URL location, ResourceBundle resources) {

		try { 
			
			// Both windows share the stylesheet and icon; an IOException while loading either one
			// is only printed.
			FXMLLoader adjustPrintLoader = new FXMLLoader(getClass().getResource("AdjustPrintSettings.fxml"));	// Also initialize Print Settings
	        Parent printSettingsLayout = adjustPrintLoader.load();
	        printSettingsController = adjustPrintLoader.getController();
	        Scene printSettingsScene = new Scene(printSettingsLayout);
	        String css = this.getClass().getResource("application.css").toExternalForm();
	        printSettingsScene.getStylesheets().add(css);
	        printSettingsStage.setTitle("Adjust Print Settings");
	        printSettingsStage.setScene(printSettingsScene);
	        printSettingsStage.getIcons().add(new Image(this.getClass().getResource("PulseWave.gif").toExternalForm()));
	        
	        FXMLLoader listManagerLoader = new FXMLLoader(getClass().getResource("LoadSavedList.fxml"));	
	        Parent dviListLayout = listManagerLoader.load();
	        dviListController = listManagerLoader.getController();
	        Scene dviListScene = new Scene(dviListLayout);
	        dviListScene.getStylesheets().add(css);
	        listManagerStage.setTitle("Manage Saved Lists");
	        listManagerStage.setScene(dviListScene);
	        listManagerStage.getIcons().add(new Image(this.getClass().getResource("PulseWave.gif").toExternalForm()));
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void PrintDVIs(ActionEvent e) {
		
		// Text of only spaces passes this check and is then rejected by the format check below.
		if (date.getValue() == null || dvis.getText().equals(""))  { showMissingInfoAlert();  } 													// Ensure both date and line is entered
		else {
			
			// Month, day and four-digit year, each zero-padded and separated by slashes.
			String date_string = date.getValue().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")); 

			String[] dvi_array = dvis.getText().trim().split(",");

			// Every entry is checked before any card is made, so a single bad entry means nothing
			// is printed.
			for (int x = 0; x < dvi_array.length; x++) {
				String[] line_block_pair = dvi_array[x].trim().split("-");
				
				if (line_block_pair.length != 2 || 
						!line_block_pair[0].trim().matches("\\d+") || 
						!line_block_pair[1].trim().matches("\\d+") ||
						line_block_pair[0].trim().length() > 5     ||
						line_block_pair[1].trim().length() > 5     ||
						line_block_pair[0].trim().length() == 0    ||
						line_block_pair[1].trim().length() == 0)  															// Ensure proper DVI format (no illegal characters, ints only within bounds)
					{
						showImproperFormatAlert();
						return;
					}
			}							 																									// Once verified, format is good. Create pdf document and print DVI cards.
			
			// Each print starts a new document that uses the offsets last saved in the settings
			// window.
			DVIR_Cards cards = printSettingsController.getBlankDVIRCards();
			// Pairs are added in reverse order, so the last entry becomes the first page, e.g.
			// "1-2,3-4" gives the page for 3 and 4, then the page for 1 and 2. The halves are
			// passed untrimmed, so spaces beside the hyphen reach the card text.
			for (int x = dvi_array.length-1; x >= 0; x--)
			{
				String[] line_block_pair = dvi_array[x].trim().split("-");
				cards.addDVIR(date_string, line_block_pair[0], line_block_pair[1]);
			}

			cards.printCards();
		}
	}
	
	private void showMissingInfoAlert() {
		Alert alert = new Alert(Alert.AlertType.ERROR);
		alert.setTitle("Input Error");
        alert.setHeaderText("No Date or Line-Block Information");
        alert.show();
	}
	
	private void showImproperFormatAlert() {
		Alert alert = new Alert(Alert.AlertType.ERROR);
		alert.setTitle("Format Error");
        alert.setHeaderText("Line-Block Format Incorrect");
        alert.setContentText("App currently accepts only numeric line-blocks of 1-5 digits e.g. 12345-12345.");
        alert.show();
	}

}

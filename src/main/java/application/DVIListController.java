/*
 * Lets the user pick one of four named saved lists of line-block pairs, edit it, save it back to
 * the shared properties store, or copy it into a text area in another window. Choosing a list
 * reads its stored text from PropertiesAO and fills the editor. Saving checks every
 * comma-separated entry before it writes and persists anything. setFieldHandle supplies the target
 * text area that loadSelectedList copies into.
 */
package application;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;

public class DVIListController implements Initializable {
	
	@FXML ListView<String> listOLists;
	@FXML TextArea currentList;
	
	/**
	 * Stays null until setFieldHandle is called, in which case loading only closes this window.
	 */
	TextArea mainListHandle = null;
	
	/**
	 * Prepended to a list name to form its properties key, e.g. SATURDAY is stored under
	 * "list.Saturday".
	 */
	public static final String PREFIX = "list.";
	
	public static final String WEEKDAY_AM = "Weekday_AM";
	public static final String WEEKDAY_PM = "Weekday_PM";
	public static final String SATURDAY = "Saturday";
	public static final String SUNDAY = "Sunday";

	public void initialize (URL location, ResourceBundle resources) {

		ObservableList<String> items = FXCollections.observableArrayList(WEEKDAY_AM, WEEKDAY_PM, SATURDAY, SUNDAY);
		
		listOLists.setItems(items);
		// Each selection change loads that list's saved text, or an empty editor if no key exists,
		// and unlocks editing; the editor is read-only until the first selection.
		listOLists.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) { 
				String list =  PropertiesAO.getProperty(PREFIX + newValue);
				if (list == null) 
					list = "";
				currentList.setText(list);
				currentList.setEditable(true);
			}
		});
		
		currentList.setEditable(false);
	}
	
	public void loadSelectedList(ActionEvent e) {
		
		// With no list selected nothing happens and the window stays open.
		if (!listOLists.getSelectionModel().isEmpty()) {
			String list = PropertiesAO.getProperty(PREFIX + listOLists.getSelectionModel().getSelectedItem());
			if (list == null)
				list = "";
			if (mainListHandle != null) 
				mainListHandle.setText(list);
			close(e);
		}
		
	}
	
	public void saveListChanges(ActionEvent e) {
		
		// Each entry must be two runs of 1 to 5 digits joined by one hyphen. An empty editor
		// splits into a single empty entry and so fails the check.
		String[] dvi_array = currentList.getText().trim().split(",");
		String trimmed_list = "";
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
					// One bad entry aborts the whole save, leaving the stored list unchanged.
					showImproperFormatAlert();
					return;
				}
			
			// Rebuilt from the untrimmed halves, so spaces around commas are dropped but spaces
			// beside the hyphen are kept, e.g. " 7 -8 , 9-10" saves as "7 -8,9-10".
			trimmed_list += line_block_pair[0] + "-" + line_block_pair[1];
			if (x < dvi_array.length-1)
				trimmed_list += ","; 
		}
		
		PropertiesAO.setProperty(PREFIX + listOLists.getSelectionModel().getSelectedItem(), trimmed_list);
		PropertiesAO.persistProperties();
	}
	
	public void close(ActionEvent e) {
		// Closes whichever window holds the control that fired the event.
		Stage s = (Stage)((Node)(e.getSource())).getScene().getWindow();
		s.close();
	}
	
	public void setFieldHandle(TextArea dvis) {
		mainListHandle = dvis;
	}
	
	private void showImproperFormatAlert() {
		Alert alert = new Alert(Alert.AlertType.ERROR);
		alert.setTitle("Format Error");
        alert.setHeaderText("Line-Block Format Incorrect");
        alert.setContentText("App currently accepts only numeric line-blocks of 1-5 digits e.g. 12345-12345.");
        alert.show();
	}
}

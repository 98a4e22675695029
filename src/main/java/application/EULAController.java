/*
 * Shows the licence text from a bundled resource and enables Accept only once the user has
 * scrolled to the bottom. Accepting sets "EULAAccepted" to true in the shared properties and saves
 * them, so Main skips this window on later starts. Cancelling exits the whole application.
 * setStages must be called before Accept, which closes the stage passed to it.
 */
package application;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.Scanner;

import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

public class EULAController implements Initializable {

	Stage primaryStage;
	Stage EULAStage;
	
	@FXML Label EULA;
	@FXML Button AcceptClick;
	@FXML ScrollPane EULAScrollPane;
	

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		String EULAString = new String();
		// Rebuilds the text line by line with newlines added back; because the loop tests hasNext,
		// blank lines after the last word are dropped.
		Scanner s = new Scanner(this.getClass().getResourceAsStream("EULA.txt"));
		while (s.hasNext())
			EULAString = EULAString + s.nextLine() + "\n";
		EULA.setText(EULAString);
		EULA.requestLayout();
		s.close();
		AcceptClick.setDisable(true);
		EULAScrollPane.vvalueProperty().addListener(new ChangeListener<Object>() {
	        @Override
	        public void changed(ObservableValue<?> ov, Object oldValue, Object newValue) {
	            // Fires only at the exact bottom value of 1.0, and nothing disables the button
	            // again.
	            if (ov != null && ((DoubleProperty) ov).getValue().doubleValue() == 1.0)
	            	AcceptClick.setDisable(false);
	        }
	    });
		
	}
	
	
	public void setStages (Stage pStage, Stage eStage) {
		primaryStage = pStage;
		EULAStage = eStage;
	}
	
	public void Cancel(ActionEvent e) {
		Platform.exit();
	}
	
	public void scrollFinished(ActionEvent e) {
		System.out.println("Scrolled");
	}
	
	public void Accept(ActionEvent e) {
		PropertiesAO.setProperty("EULAAccepted", "true");
		PropertiesAO.persistProperties();
		EULAStage.close();
	}
	
}

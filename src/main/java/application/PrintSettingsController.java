package application;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.stage.Stage;
import javafx.util.converter.FloatStringConverter;

/**
 * Holds the print offsets in inches that are used by every new card set.
 */
public class PrintSettingsController implements Initializable {
	
	@FXML private TextField vAdj;
	@FXML private TextField hAdj;
	
	float vA;		//"vertical Adjustment"
	float hA;		//"horizontal Adjustment"
	
	public void initialize(URL location, ResourceBundle resources) {
		TextFormatter<Float> hFormatter = new TextFormatter<Float>(new FloatStringConverter());	//The TextField's Input is Formatted to Floats
		TextFormatter<Float> vFormatter = new TextFormatter<Float>(new FloatStringConverter());
		
		hAdj.setTextFormatter(hFormatter);														//Applies the Formatter to the TextField
		vAdj.setTextFormatter(vFormatter);
		
		// A missing key makes the parse throw, which falls through to the defaults.
		try {
			hA = Float.parseFloat(PropertiesAO.getProperty("horizontalAdjustment"));			//Look for stored values
			vA = Float.parseFloat(PropertiesAO.getProperty("verticalAdjustment"));
			hAdj.setText(Float.toString(hA));													  //Apply those values
			vAdj.setText(Float.toString(vA));
		} catch (Exception ex) {																//If stored values could not be found
			setDefaultProperties(new ActionEvent());											//Set and apply default values
			hA = 0.0f;																			//Horizontal no adjustment
			// Default is 1/8 inch down, matching the text set in setDefaultProperties.
			vA = -0.125f;																		//1/8 inch down
		}
		
	}
	
	public void setDefaultProperties(ActionEvent e) {
		hAdj.setText("0");
		vAdj.setText("-0.125");
	}
	
	/**
	 * Puts the fields back to the last saved offsets before closing.
	 */
	public void cancelChangeProperties(ActionEvent e) {
		hAdj.setText(Float.toString(hA));
		vAdj.setText(Float.toString(vA));
		closeStage(e);
	}
	
	public void saveProperties(ActionEvent e) {
		
		try {
			// Both values must parse before anything is stored; if either fails the previous
			// offsets stay in effect.
			float h = Float.parseFloat(hAdj.getText());			//If field is empty, parsing fails and the properties are not saved
			vA = Float.parseFloat(vAdj.getText());
			hA = h;
			PropertiesAO.setProperty("horizontalAdjustment", hAdj.getText());
			PropertiesAO.setProperty("verticalAdjustment", vAdj.getText());
			PropertiesAO.persistProperties();
		} catch (Exception ex) {
			
		}
		closeStage(e);
	}
	
	private void closeStage(ActionEvent e) {
		Stage s = (Stage)((Node)(e.getSource())).getScene().getWindow();
		s.close();
	}
	
	public DVIR_Cards getBlankDVIRCards() {
		return new DVIR_Cards(hA,vA);
	}

}

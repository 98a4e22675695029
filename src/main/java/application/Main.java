/*
 * Starts the application with a borderless logo splash, then builds the main window once the
 * splash time has passed. Properties are loaded before the main FXML, because its controllers read
 * PropertiesAO while they initialize. If the licence has not been accepted, a modal, undecorated
 * licence window opens over the main window.
 */
package application;

import javafx.animation.PauseTransition;
import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Group;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class Main extends Application {
	
	/**
	 * Seconds the splash stays up before the main window is built.
	 */
	private static final double SPLASH_LENGTH = 1.0d;

	@Override
	public void start(Stage primaryStage) {
		
		final Stage splashStage = new Stage(); 
		
		javafx.scene.image.Image logo = new javafx.scene.image.Image(this.getClass().getResource("PulsePorterLogo.png").toExternalForm());
		
		javafx.scene.image.ImageView logoView = new javafx.scene.image.ImageView();
		logoView.setImage(logo);
		
		Group root = new Group(); 
		root.getChildren().add(logoView); 
		
		splashStage.setScene(new Scene(root)); 		 
		splashStage.initStyle(StageStyle.UNDECORATED);	

		
		splashStage.sizeToScene();
		splashStage.centerOnScreen();
		splashStage.show();
		
		
		PauseTransition pause = new PauseTransition(  Duration.seconds(SPLASH_LENGTH)  );
		// Runs on the FX thread when the pause ends, so everything below, including the licence
		// check, happens after the splash is hidden.
		pause.setOnFinished( event -> {
			splashStage.hide();
			
			try {
				primaryStage.setTitle("DVI Printer");
				primaryStage.getIcons().add(new javafx.scene.image.Image(this.getClass().getResource("PulseWave.gif").toExternalForm()));
				PropertiesAO.loadProperties();
				Parent layout = FXMLLoader.load(getClass().getResource("DVIPrinter.fxml"));
				Scene scene = new Scene(layout);
				scene.getStylesheets().add(this.getClass().getResource("application.css").toExternalForm());
				primaryStage.setScene(scene);
				primaryStage.show();
				
				// A missing key counts as not accepted, as does an explicit "false"; any other
				// value skips the window.
				if (PropertiesAO.getProperty("EULAAccepted")==null || PropertiesAO.getProperty("EULAAccepted").equals("false")) {
					Stage EULAStage = new Stage();
					FXMLLoader EULALoader = new FXMLLoader(getClass().getResource("EULA.fxml"));
					Parent EULAlayout = EULALoader.load();
					Scene EULAScene = new Scene(EULAlayout);
					EULAScene.getStylesheets().add(this.getClass().getResource("application.css").toExternalForm());
					EULAStage.setScene(EULAScene);
					EULAController c = EULALoader.getController();
					c.setStages(primaryStage, EULAStage);
					EULAStage.initModality(Modality.APPLICATION_MODAL);
					EULAStage.initStyle(StageStyle.UNDECORATED);
					EULAStage.show();
				}	
				
			} catch(Exception e) {
				// Any failure here is only printed, which can leave no window showing.
				e.printStackTrace();
			}
		});
		pause.play();
	}
	
	
	public static void main(String[] args) {
		launch(args);
	}
}

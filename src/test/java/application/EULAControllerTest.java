/*
 * Shows the licence window and checks that Accept stays disabled until the scroll pane reaches its
 * bottom. Accepting then stores EULAAccepted=true in memory and in the properties file, and closes
 * the window.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class EULAControllerTest {

	@Test
	void acceptOnlyAtTheBottomThenStoresAcceptance() throws Exception {
		Fx.resetProperties();
		FXMLLoader l = Fx.show("EULA.fxml");
		Parent root = l.getRoot();
		Stage stage = (Stage) root.getScene().getWindow();
		// The first stage is null, so Accept is exercised with only this window's own stage set.
		l.<EULAController>getController().setStages(null, stage);
		Button accept = (Button) root.lookup("#AcceptClick");
		ScrollPane pane = (ScrollPane) root.lookup("#EULAScrollPane");

		assertTrue(accept.isDisabled());
		// If the text fit in the viewport, there would be no scrolling to test, so this guards the
		// checks below.
		assertTrue(pane.getContent().getLayoutBounds().getHeight() > pane.getViewportBounds().getHeight(), "the text must need scrolling");
		// With the ScrollPane's default range of 0 to 1, 0.5 is halfway and 1.0 is the bottom.
		Fx.run(() -> { pane.setVvalue(0.5); return null; });
		assertTrue(accept.isDisabled());
		Fx.run(() -> { pane.setVvalue(1.0); return null; });
		assertFalse(accept.isDisabled());

		Fx.click(root, "Accept");
		assertEquals("true", PropertiesAO.getProperty("EULAAccepted"));
		assertTrue(Files.readString(Path.of("dviprinter.properties")).contains("EULAAccepted=true"));
		assertFalse(stage.isShowing());
	}
}

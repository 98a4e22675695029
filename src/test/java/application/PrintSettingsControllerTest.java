/*
 * Drives the print settings window. Save with two numbers stores them in the properties file and
 * in memory, closes the window and sets the offsets on the blank cards. Save with one field empty
 * changes neither offset. Cancel puts the stored values back into the fields.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.TextField;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class PrintSettingsControllerTest {

	@Test
	void saveStoresOffsetsEmptyFieldKeepsThemCancelRestores() throws Exception {
		Fx.resetProperties();
		FXMLLoader l = Fx.show("AdjustPrintSettings.fxml");
		PrintSettingsController c = l.getController();
		Parent root = l.getRoot();
		Window stage = root.getScene().getWindow();
		TextField h = (TextField) root.lookup("#hAdj"), v = (TextField) root.lookup("#vAdj");

		Fx.run(() -> { h.setText("0.5"); v.setText("0.25"); return null; });
		Fx.click(root, "Save");
		// The window closes, but its nodes stay usable, so the later clicks still reach the
		// buttons.
		assertFalse(stage.isShowing());
		assertTrue(Files.readString(Path.of("dviprinter.properties")).contains("horizontalAdjustment=0.5"));
		assertEquals("0.25", PropertiesAO.getProperty("verticalAdjustment"));
		// Blank cards taken after Save carry the saved offsets as floats.
		assertEquals(0.5f, c.getBlankDVIRCards().horizontalAdjustment);
		assertEquals(0.25f, c.getBlankDVIRCards().verticalAdjustment);

		// The vertical field is empty, so neither offset changes, even though 1 was typed for the
		// horizontal one.
		Fx.run(() -> { h.setText("1"); v.setText(""); return null; });
		Fx.click(root, "Save");
		assertEquals("0.5", PropertiesAO.getProperty("horizontalAdjustment"));
		assertEquals(0.5f, c.getBlankDVIRCards().horizontalAdjustment);
		assertEquals(0.25f, c.getBlankDVIRCards().verticalAdjustment);

		// Cancel refills the fields from the stored settings, replacing "1" and "" with 0.5 and
		// 0.25.
		Fx.click(root, "Cancel");
		assertEquals("0.5", h.getText());
		assertEquals("0.25", v.getText());
	}
}

/*
 * Drives the saved-list window through its buttons, with each UI step run on the JavaFX thread. It
 * starts from emptied settings and checks the four list names. It then saves one list, tries an
 * invalid list, and loads the saved list into a text field. The properties file and PropertiesAO's
 * in-memory settings are shared with the other tests, so they are reset first.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class DVIListControllerTest {

	@Test
	void selectSaveRejectAndLoadList() throws Exception {
		Fx.resetProperties();
		FXMLLoader l = Fx.show("LoadSavedList.fxml");
		Parent root = l.getRoot();
		Window stage = root.getScene().getWindow();
		ListView<?> lists = (ListView<?>) root.lookup("#listOLists");
		TextArea current = (TextArea) root.lookup("#currentList");
		assertEquals(List.of("Weekday_AM", "Weekday_PM", "Saturday", "Sunday"), lists.getItems());

		Fx.click(root, "Load");
		// With no list selected, Load leaves the window open.
		assertTrue(stage.isShowing(), "Load with nothing selected does nothing");

		Fx.run(() -> { lists.getSelectionModel().select(2); return null; });
		assertTrue(current.isEditable());
		Fx.run(() -> { current.setText(" 12-3, 45-6 "); return null; });
		Fx.click(root, "Save");
		// Surrounding spaces and the space after the comma are dropped, so " 12-3, 45-6 " is
		// stored as "12-3,45-6".
		assertTrue(Files.readString(Path.of("dviprinter.properties")).contains("list.Saturday=12-3,45-6"));

		// The entry 12-3-4 makes Save open a Format Error window, and the stored list keeps its
		// earlier value.
		Fx.run(() -> { current.setText("12-3, 12-3-4"); return null; });
		Fx.click(root, "Save");
		assertTrue(Fx.close("Format Error"));
		assertEquals("12-3,45-6", PropertiesAO.getProperty("list.Saturday"));

		TextArea mainField = new TextArea();
		// Load copies the selected list into the field handed over here, then closes the window.
		l.<DVIListController>getController().setFieldHandle(mainField);
		Fx.click(root, "Load");
		assertEquals("12-3,45-6", mainField.getText());
		assertFalse(stage.isShowing());
	}
}

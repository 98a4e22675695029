/*
 * Starts the whole program on a fresh Stage, then checks what is showing after a delay. On a first
 * start, that is the main window with its title and DVI field, plus the licence window. Offsets
 * written to the properties file before start must appear in the Print Settings window. Each test
 * begins with emptied settings.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {

	@BeforeEach
	void reset() throws Exception {
		Fx.resetProperties();
	}

	private Stage start() throws Exception {
		// start does not show the stage at once. The sleep gives it 1.5 seconds to appear before
		// the tests check it.
		Stage stage = Fx.run(() -> { Stage s = new Stage(); new Main().start(s); return s; });
		assertFalse(Fx.run(stage::isShowing));
		Thread.sleep(1500);
		return stage;
	}

	@Test
	void splashThenMainWindowAndEULAOnFirstStart() throws Exception {
		Stage stage = start();
		assertTrue(Fx.run(stage::isShowing));
		assertEquals("DVI Printer", stage.getTitle());
		assertNotNull(stage.getScene().lookup("#dvis"));
		// After the reset there is no stored acceptance, so some open window must hold the
		// licence's Accept button.
		assertTrue(Fx.run(() -> Window.getWindows().stream().anyMatch(w -> w.getScene().lookup("#AcceptClick") != null)));
	}

	@Test
	void savedOffsetsAreInForceAfterStart() throws Exception {
		// Written after the reset and before start, so the program reads these values when it
		// starts.
		Files.writeString(Path.of("dviprinter.properties"), "horizontalAdjustment=0.5\nverticalAdjustment=0.25\n");
		Stage stage = start();
		Fx.click(stage.getScene().getRoot(), "Print Settings");
		Stage settings = Fx.window("Adjust Print Settings");
		assertEquals("0.5", ((TextField) settings.getScene().lookup("#hAdj")).getText());
		assertEquals("0.25", ((TextField) settings.getScene().lookup("#vAdj")).getText());
	}
}

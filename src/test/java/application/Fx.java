package application;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Test helper: runs code on the JavaFX thread, and finds windows and buttons as a user would.
 */
class Fx {

	static {
		// The toolkit can be started only once per JVM, so it starts here, once for all tests.
		Platform.startup(() -> {});
		// Otherwise closing the last window would end the FX thread, and later runLater calls
		// would never run.
		Platform.setImplicitExit(false);
	}

	/** Empties the settings in memory and in the working directory (target/, set in the pom). */
	static void resetProperties() throws Exception {
		// The settings are held in a private static field. Clearing it keeps earlier tests' values
		// from leaking in.
		Field f = PropertiesAO.class.getDeclaredField("prop");
		f.setAccessible(true);
		((Properties) f.get(null)).clear();
		// A missing file is fine here, because delete then just returns false.
		new File("dviprinter.properties").delete();
	}

	static <T> T run(Callable<T> c) throws Exception {
		FutureTask<T> t = new FutureTask<>(c);
		Platform.runLater(t);
		// If the callable blocks, for example in a modal dialog, this throws after 10 seconds
		// instead of hanging.
		return t.get(10, TimeUnit.SECONDS);
	}

	/** Loads an FXML file of the program and shows it in a window of its own. */
	static FXMLLoader show(String fxml) throws Exception {
		FXMLLoader l = new FXMLLoader(Main.class.getResource(fxml));
		run(() -> { Stage s = new Stage(); s.setScene(new Scene(l.<Parent>load())); s.show(); return s; });
		return l;
	}

	static void click(Node root, String label) throws Exception {
		// Uses the first button whose text matches exactly. It fails with NoSuchElementException
		// if there is none.
		run(() -> { root.lookupAll(".button").stream().map(n -> (Button) n).filter(b -> label.equals(b.getText())).findFirst().get().fire(); return null; });
	}

	static Stage window(String title) throws Exception {
		// Window.getWindows lists only showing windows. Returns null when none has this title.
		return run(() -> (Stage) Window.getWindows().stream().filter(w -> w instanceof Stage && title.equals(((Stage) w).getTitle())).findFirst().orElse(null));
	}

	/** Closes the showing window with this title and tells whether there was one. */
	static boolean close(String title) throws Exception {
		Stage s = window(title);
		if (s != null)
			run(() -> { s.close(); return null; });
		return s != null;
	}
}

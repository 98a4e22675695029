/*
 * Holds one static Properties table that every window shares. loadProperties reads
 * dviprinter.properties from the working directory, or the bundled resource of the same name if
 * that fails. persistProperties writes the table to the working-directory file, so changes survive
 * restarts. setProperty changes only memory until persistProperties is called.
 */
package application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesAO {
	
	private static final String PROP_FILE = "dviprinter.properties";
	private static Properties prop = new Properties();
	
	public static void loadProperties() {
		
		InputStream input = null;
		
		try {
			File f = new File(PROP_FILE);		//if file exists in local, load it
			input = new FileInputStream(f);
			prop.load(input);
		} catch (Exception el) {
			// A failure to open or read the local file is handled by loading the bundled copy; a
			// failure there is only printed.
			try {									//else, load internal file
				if (input != null)
					input.close();
				input = Main.class.getResourceAsStream(PROP_FILE);
				prop.load(input);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String getProperty(String key) {	
		
		if (prop != null)
			return prop.getProperty(key);
		return null;
	}

	public static void setProperty(String key, String value) {	
		prop.setProperty(key, value);
	}
	
	public static void persistProperties() {

		FileOutputStream out = null;

		try {
			File f = new File(PROP_FILE); 
			out = new FileOutputStream(f);
			// Rewrites the whole file from the table, with an empty comment header.
			prop.store(out, "");
		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception close_e) {
					System.out.println(close_e.getStackTrace());
				}
			}
		}
	}
}

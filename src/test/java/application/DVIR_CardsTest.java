/*
 * Checks the PDF cards built by DVIR_Cards, reading them back with PDFBox. With default settings,
 * each added entry becomes its own page, and the test checks page size, text and where the text
 * starts. With offsets passed to the constructor, the text start moves. A second test clicks the
 * main window's Print button with missing or malformed input and expects an error window each
 * time.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextArea;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DVIR_CardsTest {

	/** Where the text of a card starts, in points from the page's lower left corner. */
	private static List<Float> textStart(PDPage page) throws IOException {
		// Tokenizes the page's content stream and scans for the first Td operator. In a content
		// stream an operator's operands come just before it, so the two tokens before Td are the x
		// and y of the text start. If there is no Td, the scan runs past the token list and get
		// throws.
		PDFStreamParser p = new PDFStreamParser(page);
		p.parse();
		List<Object> t = p.getTokens();
		int i = 0;
		while (!(t.get(i) instanceof Operator && ((Operator) t.get(i)).getName().equals("Td")))
			i++;
		return List.of(((COSNumber) t.get(i - 2)).floatValue(), ((COSNumber) t.get(i - 1)).floatValue());
	}

	@Test
	void cardsFromSettingsSaveOnePagePerEntry(@TempDir Path dir) throws Exception {
		Fx.resetProperties();
		PrintSettingsController settings = Fx.show("AdjustPrintSettings.fxml").getController();
		DVIR_Cards cards = settings.getBlankDVIRCards();
		cards.addDVIR("12/12/2026", "45", "6");
		cards.addDVIR("12/12/2026", "12", "3");
		File file = dir.resolve("cards.pdf").toFile();
		cards.save(file.getPath());

		try (PDDocument doc = PDDocument.load(file)) {
			assertEquals(2, doc.getNumberOfPages());
			PDFTextStripper stripper = new PDFTextStripper();
			String[] expected = { "12/12/2026 45 6", "12/12/2026 12 3" };
			for (int p = 0; p < 2; p++) {
				// 306 by 675 points is 4.25 by 9.375 inches at 72 points per inch.
				assertEquals(306, doc.getPage(p).getMediaBox().getWidth());
				assertEquals(675, doc.getPage(p).getMediaBox().getHeight());
				stripper.setStartPage(p + 1);
				stripper.setEndPage(p + 1);
				// Whitespace is collapsed so that the spacing or line breaks between the three
				// fields do not affect the comparison.
				assertEquals(expected[p], stripper.getText(doc).replaceAll("\\s+", " ").trim());
			}
			assertEquals(List.of(54f, 603f), textStart(doc.getPage(0)));
		}
		// Built directly rather than from the settings window, with arguments 1 and 0.5. Against
		// the default start of 54,603, the text moves by 72 points in x and 45 in y.
		DVIR_Cards moved = new DVIR_Cards(1, 0.5f);
		moved.addDVIR("12/12/2026", "45", "6");
		// The cards document is read straight from the field, without saving it to a file.
		assertEquals(List.of(126f, 648f), textStart(moved.cards.getPage(0)));
	}

	@Test
	void printRefusesMissingInputAndBadEntries() throws Exception {
		Parent main = Fx.show("DVIPrinter.fxml").getRoot();
		DatePicker date = (DatePicker) main.lookup("#date");
		TextArea dvis = (TextArea) main.lookup("#dvis");

		Fx.run(() -> { dvis.setText("12-3"); return null; });
		Fx.click(main, "Print");
		assertTrue(Fx.close("Input Error"), "no date");
		// The date is set but the list is emptied, so the list is now the missing input.
		Fx.run(() -> { date.setValue(LocalDate.of(2026, 12, 12)); dvis.setText(""); return null; });
		Fx.click(main, "Print");
		assertTrue(Fx.close("Input Error"), "no list");

		// A list that passed would block here in the print dialog, and the click would time out.
		for (String bad : new String[] { "45-6, 12-3-4", "a-1", "123456-1" }) {
			// In "45-6, 12-3-4" the first entry is well formed, so one bad entry is enough for the
			// whole list to be refused.
			Fx.run(() -> { dvis.setText(bad); return null; });
			Fx.click(main, "Print");
			assertTrue(Fx.close("Format Error"), bad);
		}
	}
}

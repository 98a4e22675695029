package application;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.printing.PDFPageable;

import javafx.scene.control.Alert;

/**
 * Builds a PDF with one page per card and sends it to a printer. The offsets are in inches.
 */
public class DVIR_Cards {
	
	PDDocument cards;
	float horizontalAdjustment;
	float verticalAdjustment;
	
	
	//supplies blank pages. Page filling is done through addDVIR()
	public DVIR_Cards(float horAdj, float vertAdj) 
	   {
			horizontalAdjustment = horAdj;
			verticalAdjustment = vertAdj;
	   }
	
	//adds page to document with DVIR information on it.
	public boolean addDVIR(String date, String line, String blockrun)
	{
		if (cards == null)						//document is created on the first call
			cards = new PDDocument();
		
		PDPage page = new PDPage(new PDRectangle(306, 675)); 		//Constructs a portrait page with dimensions 4.25" wide and 9.375" long.
		cards.addPage(page); 			//Inserting a new, blank page at the end of the document.
		page.setMediaBox(new PDRectangle(306, 675));
		PDFont font = PDType1Font.HELVETICA_BOLD;		//font type for text
		try {
			PDPageContentStream stream = new PDPageContentStream(cards, page);		//allows us to add text and shapes to the page. When done you need to close this.
			
			stream.beginText();		//open a new text block
			stream.setFont(font, 12);	//set font for text block and font size
			// Offsets are converted to points at 72 per inch, e.g. a vertical adjustment of -0.125
			// moves the text from 612 down to 603.
			stream.newLineAtOffset(54.0f + (72*horizontalAdjustment), 612.0f + (72*verticalAdjustment));	//set the start position of the text; default start position is left bottom corner
			stream.showText(date);
			stream.newLineAtOffset(0, -13.5f);		//moves to new line. INPUT ARGS: (float tx, float ty)
			stream.showText(line);
			// The block is printed 162 points (2.25 inches) right of the line, on the same
			// baseline.
			stream.newLineAtOffset(162, 0);		//amount of offset from left bottom corner. INPUT ARGS: (float tx, float ty)
			stream.showText(blockrun);
			stream.endText();	//must close text stream or adding text to stream will throw exceptions
			stream.close();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	
	/**
	 * Closes the document, so this object can't be saved or printed again afterwards.
	 */
	public void save(String filename)
	{
		try { 
			cards.save(filename);
			cards.close();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	//Sends PDDocument of DVIR cards to printer, then closes it
	public void printCards()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPageable(new PDFPageable(cards));
		
		PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
		pras.add(MediaSizeName.NA_NUMBER_10_ENVELOPE);
		
		if (job.printDialog(pras)) {
			try {
				job.print(pras);
			} catch (PrinterException e) {
				e.printStackTrace();
				Alert alert = new Alert(Alert.AlertType.ERROR);
				alert.setTitle("Print Error");
				alert.setHeaderText("Cards Not Printed");
				alert.show();
			}
		}
		try {
			cards.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.print.ControlToImage;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.views.TransformationView;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Captures the transformation view's content as an image and prints it, scaled to fit the page
 * width and split across as many pages as its height needs.
 */
public class PrintTransformationAction extends Action {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.rcp.ui.actions.PrintTransformationAction";

	private TransformationView transformationView;
	
	private boolean transformationOnly = false;

	/**
	 * Constructor
	 * 
	 */
	public PrintTransformationAction(TransformationView view) {
		super();

		this.transformationView = view;
	}

	/**
	 * Run
	 * 
	 */
	public void run() {
		Composite theComposite = null;
		// Reset on every run, so the content container branch below never runs as written.
		transformationOnly = false;
		if (transformationView == null) {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					RcpUiPlugin.getString("PRINT_TRANSFORMATION_ERROR_TITLE"), RcpUiPlugin
							.getString("PRINT_TRANSFORMATION_ERROR"));
			return;
		}
		theComposite = transformationView.getContentArea();
		if (transformationOnly) {
			// This cast only holds when the content area is an RcpTemplate.
			theComposite = ((RcpTemplate)theComposite).getContentContainer();
		}

		if (theComposite == null) {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					RcpUiPlugin.getString("PRINT_TRANSFORMATION_ERROR_TITLE"), RcpUiPlugin
							.getString("PRINT_TRANSFORMATION_ERROR"));
			return;
		}

		// Capture the composite as an image
		ControlToImage cti = null;
		boolean win32 = "win32".equals(Platform.getOS());
		if (win32) {
			cti = new com.ibm.hats.rcp.ui.print.win32.ControlToImage(theComposite);
		}
		else {
			// Off win32 the capture is taken from the parent, so error dialogs and the print
			// dialog below also use that parent's shell.
			theComposite = theComposite.getParent();
			cti = new com.ibm.hats.rcp.ui.print.common.ControlToImage(theComposite);
		}
		
		Image compositeImage = cti.getImage();
		
		// Check for null image
		if (compositeImage == null) {
			MessageDialog.openError(theComposite.getShell(),
					RcpUiPlugin.getString("PRINT_TRANSFORMATION_ERROR_TITLE"), RcpUiPlugin
							.getString("PRINT_TRANSFORMATION_ERROR"));
			return;
		}
		
		ImageData compositeImageData = compositeImage.getImageData();

		// Create a printer dialog
		PrintDialog printDialog = new PrintDialog(theComposite.getShell(),
				SWT.NONE);
		printDialog.setText("HATS RCP Transformation Print");
		PrinterData printerData = printDialog.open();
		Printer printer = null;
		Image printImage = null;

		// start the print job for the selected printer
		if (printerData != null) {
			printer = new Printer(printerData);
			Rectangle printerClientArea = printer.getClientArea();
			Rectangle trim = printer.computeTrim(0, 0, 0, 0);
			
			Point displayDPI = Display.getCurrent().getDPI();
			Point printerDPI = printer.getDPI();
			// Converts screen pixels to printer pixels; for example a 600 DPI printer and a 96 DPI
			// display give 6.25.
			double scaleFactor = (double)printerDPI.x / (double)displayDPI.x;
			
			// Set inset to account for the printer's top left margins and to provide a half-inch (DPI / 2) margin
			int sideMargin = (printerDPI.x / 2) + trim.x;
			int topMargin = (printerDPI.y / 2) + trim.y;
			int usableWidth = printerClientArea.width - (2 * sideMargin);
			int usableHeight = printerClientArea.height - (2 * topMargin);
			
			int maxImageWidth = (int) (usableWidth / scaleFactor);
			
			// If image is wider than maxImageWidth scale it down so that it will fit on paper
			if (compositeImageData.width > maxImageWidth) {
				scaleFactor = (double) usableWidth / (double) compositeImageData.width;
			}
			
			// Scale the image
			int scaledWidth = (int) (scaleFactor * (double) compositeImageData.width);
			int scaledHeight = (int) (scaleFactor * (double) compositeImageData.height);
			
			// Determine number of pages needed to print the entire image
			int numberOfPages = (int) Math.ceil((double) scaledHeight / (double) usableHeight);

			// Determine number of image pixels per printer page
			double temp = (double) (compositeImageData.height * usableHeight) / scaledHeight;
			int imageHeightPerPage = (int) Math.floor(temp);
			int scaledHeightPerPage = (int) (scaleFactor * imageHeightPerPage);
			
			// Create image to print
			printImage = new Image(printer, compositeImageData);

			// Start print job
			printer.startJob(transformationView.getTitle());
			GC gc = new GC(printer);
			
			// Print all full pages
			int currentPage = 0;
			// Decrementing first makes numberOfPages the count of full pages; the last page is
			// drawn separately below with the rows left over.
			for (numberOfPages--; currentPage < numberOfPages; currentPage++) {
				printer.startPage();
				gc.drawImage(printImage, 0, currentPage * imageHeightPerPage, compositeImageData.width, imageHeightPerPage,
						sideMargin, topMargin, scaledWidth, scaledHeightPerPage);
				printer.endPage();		
			}
			// Now print the last page, which may only be a partial height page
			int finalPageImageHeight = compositeImageData.height - (numberOfPages * imageHeightPerPage);
			int finalPageScaledHeight = (int) (scaleFactor * (double) finalPageImageHeight);
			printer.startPage();
			gc.drawImage(printImage, 0, numberOfPages * imageHeightPerPage, compositeImageData.width, finalPageImageHeight,
					sideMargin, topMargin, scaledWidth, finalPageScaledHeight);
			printer.endPage();

			// All pages sent to printer, end print job
			printer.endJob();

			// Cleanup
			gc.dispose();
			printer.dispose();
			if (printImage != null) {
				printImage.dispose();
			}
		}
		// Dispose the captured image
		if (compositeImage != null)
			compositeImage.dispose();
	}

}

/*
 * Draws an editor page header made of a title painted directly onto the composite in the form
 * title color and JFace header font, a help image at the top right, and a wrapping instructions
 * label laid out below the title. The constructor measures the header height from the font and
 * header image and folds it into the layout margin so the label starts under the painted title.
 * Resize events keep the label wrapped to 95% of the width, and computeSize reports the header
 * band plus label height.
 */
package com.ibm.hats.studio.editors;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.IFormColors;

/**
 * Header for an editor page to display an editor title and
 * instructions. There is also an image associated with each header.
 *
 */
public class HEditorHeader extends Composite implements StudioConstants,
		PaintListener, ControlListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.HEditorHeader";

	private Label instructionsLabel;
	private Image headerImage; // The header image
	private Image helpImage;
	private Color headerColor; // The header color
	private Font headerFont; // The header font
	private int headerHeight; // The height of the header
	private int helpImageWidth;
	private int helpImageHeight;
	private String title; // The header title
	private String instructions; // The header instructions
	private int oldWidth;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            The parent of the header
	 * @param title
	 *            The header title
	 * @param instructions
	 *            The header instructions
	 */
	public HEditorHeader(Composite parent, String title, String instructions) {
		super(parent, SWT.NONE);
		this.title = title;
		this.instructions = instructions;

		// Get header styles from form colors
		headerImage = HatsPlugin.getDefault().getImage("images/editorHeader.gif");

		headerFont = JFaceResources.getHeaderFont();
		headerColor = new FormColors(getDisplay())
				.getColor(IFormColors.TITLE);
		// Starts from the font's point height and grows to the header image height if that is
		// taller; a 12 pt font and a 20 px image give 20.
		headerHeight = headerFont.getFontData()[0].getHeight();
		if (headerImage != null) {
			headerHeight = Math.max(headerHeight, headerImage.getBounds().height);
		}
		helpImage = HatsPlugin.getDefault().getImage("images/editorHelp.gif");
		if (helpImage != null) {
			ImageData data = helpImage.getImageData();
			if (data != null) {
				helpImageWidth = data.width;
				helpImageHeight = data.height;
			}
		}

		GridLayout layout = new GridLayout();
		// The margin includes the header height so the instructions label is placed below the
		// title that paint draws at the top.
		layout.marginHeight = headerHeight + HEditorPage.TITLE_VMARGIN;
		layout.marginWidth = HEditorPage.TITLE_HMARGIN;
		layout.numColumns = 1;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		instructionsLabel = new Label(this, SWT.WRAP | SWT.HORIZONTAL);
		instructionsLabel.setText(instructions);
		GridData gridData = new GridData();
		instructionsLabel.setLayoutData(gridData);

		addControlListener(this);
		addPaintListener(this);
	}

	/**
	 * Paints the header.
	 * 
	 * @param gc
	 *            The GC to paint with
	 */
	private void paint(GC gc) {
		if (helpImage != null) {
			Point p = getSize();
			// Right-aligns the help image and centres it vertically in the header band using
			// integer halves; for a 400 px wide header, headerHeight 20 and a 16x16 image, y = 10
			// - 8 = 2 and x = 400 - 16 - 2 = 382.
			gc.drawImage(helpImage, 
					p.x - helpImageWidth - (headerHeight / 2 - helpImageHeight / 2),
					headerHeight / 2 - helpImageHeight / 2);
		}
		gc.setFont(headerFont);
		gc.setForeground(headerColor);
		// The final true draws the title with a transparent background so the composite's
		// background shows through.
		gc.drawText(title, HEditorPage.TITLE_HMARGIN,
				HEditorPage.TITLE_VMARGIN, true);
	}

	public final void paintControl(PaintEvent event) {
		// Nothing is painted, neither title nor help image, when the header image failed to load.
		if (headerImage == null)
			return;
		paint(event.gc);
	}

	public void controlMoved(ControlEvent event) {
	}

	public void controlResized(ControlEvent event) {
		if (event.getSource() == this) {
			if (instructionsLabel.getLayoutData() instanceof GridData) {
				GridData data = (GridData) instructionsLabel.getLayoutData();
				// Wrap width is 95% of the header width, truncated, so a 500 px header gives 475.
				// The label is repacked and both this composite and its parent are laid out again
				// only when that width changes, so identical resizes do not repeat the relayout.
				int newWidth = (int) (getSize().x * 0.95);
				data.widthHint = newWidth;
				if (newWidth != oldWidth) {
					instructionsLabel.pack();
					layout();
					getParent().layout();
					oldWidth = newWidth;
				}
			}
		}
	}

	public Point computeSize(int x, int y, boolean changed) {
		Point p = super.computeSize(x, y, changed);
		// On Linux the label is packed first so its size is current before it is read below.
		if (StudioFunctions.isLinux()) {
			instructionsLabel.pack();
		}
		// The computed height is replaced by the header band, the vertical margin and the label
		// height, e.g. 20 + 5 + 34 = 59 with the default margin of 5.
		p.y = (headerHeight + HEditorPage.TITLE_VMARGIN) + instructionsLabel.getSize().y;
		return p;
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		// Applies the same color to the instructions label so it matches the header.
		instructionsLabel.setBackground(c);
	}

}

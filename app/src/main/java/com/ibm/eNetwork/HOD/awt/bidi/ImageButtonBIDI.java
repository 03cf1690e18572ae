package com.ibm.eNetwork.HOD.awt.bidi;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.gui.HImageButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.FilteredImageSource;

/**
 * An ImageButton that draws its text in bidirectional visual order.
 *
 * @see java.awt.event.KeyEvent
 */
 public class ImageButtonBIDI extends ImageButton  {
	/**
	* Creates a image button that displays a text label and an image.
	*
	* @param image the image on the button face
	* @param text the text that is displayed with the image
	* @param disabledText the text that is displayed when the image is disabled
	* @param asMnemonic the validated text that is displayed with the image
	* @param mnemonicPos the index of the mnemonic character
	*/
	public ImageButtonBIDI(Image image, String text, String disabledText, String asMnemonic, Font font, int mnemonicPos) {
		// By default the borders are fixed rather than adjustable.
		this(image, text, disabledText, asMnemonic,font, mnemonicPos, false);
  	}
	/**
	* Creates a image button that displays a text label and an image.
	*
	* @param image the image on the button face
	* @param text the text that is displayed with the image
	* @param disabledText the text that is displayed when the image is disabled
	* @param asMnemonic the validated text that is displayed with the image
	* @param mnemonicPos the index of the mnemonic character
	* @param adjustableBorders indicates that the thee image button can adjust
 	*		it's borders
	*/
	public ImageButtonBIDI(Image image, String text, String disabledText, String asMnemonic, Font font, int mnemonicPos, boolean adjustableBorders) {
		super(image,text, disabledText, asMnemonic, font, mnemonicPos, adjustableBorders);
 	}

	/**
	* This routine converts the String parameter in its implicit order to
	* visual order based on its Unicode data and returns a converted String.
	*
	* @param text the implicitly ordered Java language String
	*
	* @return a String in visual order based on the Unicode data in the
	* parameter
	*/
	public String convertImplicitToVisual(String text) {
		HODbidiOrder   order = new   HODbidiOrder();
		HODbidiShape   shape = new   HODbidiShape();
		HODbidiAttribute a0  = new   HODbidiAttribute();
		HODbidiAttribute a1  = new   HODbidiAttribute();

		// Order and shape rewrite this buffer in place, so the returned string is a new
		// visual-order copy and buttonText stays in logical order.
		char []  dbcsBuf = text.toCharArray();

						        // now call the order method
		order.order(a0, a1, dbcsBuf);
								        // now call the shape method
		shape.shape(a0, a1, dbcsBuf);

		String returnValue = new String(dbcsBuf);
		return returnValue;
	}

	/**
	 * Displays the image button using current settings
	 *
	 */
	protected void myPaint(Graphics g) {
		String stringToDraw = buttonText;
		if (calcRequired) calcPositions();
		Dimension d = getSize();
		int pOffsetX = 0, pOffsetY = 0;
		// A pressed button shifts its text and image one pixel down and right.
		if (pressed) { pOffsetX = 1; pOffsetY = 1; }
		g.setColor(HSystemColor.control);
		g.fillRect(0, 0, d.width, d.height);
		//draw 3D border if not flat
		if ((style & 1) == 0) {
			if (pressed) {
				if (stickyDown) { 			//over-shaded look
					g.setColor(HSystemColor.controlLtHighlight);
					g.fillRect(0, 0, d.width, d.height);
				};
				//top-left line
				g.setColor(HSystemColor.controlDkShadow);
				g.drawLine(0, 0, 0, d.height-1);
				g.drawLine(0, 0, d.width-1, 0);
				g.setColor(HSystemColor.controlShadow);
				//second top-left line
				g.drawLine(1, 1, 1, d.height-2);
				g.drawLine(1, 1, d.width-2, 1);
				//bottom-right line
				g.setColor(HSystemColor.controlHighlight);
				g.drawLine(1, d.height-2, d.width-2, d.height-2);
				g.drawLine(d.width-2, d.height-2, d.width-2, 1);
				g.setColor(HSystemColor.controlLtHighlight);
				g.drawLine(0, d.height-1, d.width-1, d.height-1);
				g.drawLine(d.width-1, d.height-1, d.width-1, 0);
			} else {
				//**top-left line
				g.setColor(HSystemColor.controlLtHighlight);
				g.drawLine(0, 0, 0, d.height-1);
				g.drawLine(0, 0, d.width-1, 0);
				//second top-left line
				g.setColor(HSystemColor.controlHighlight);
				g.drawLine(1, 1, 1, d.height-2);
				g.drawLine(1, 1, d.width-2, 1);
				//bottom-right line
				g.setColor(HSystemColor.controlShadow);
				g.drawLine(1, d.height-2, d.width-2, d.height-2);
				g.drawLine(d.width-2, d.height-2, d.width-2, 1);
				g.setColor(HSystemColor.controlDkShadow);
				g.drawLine(0, d.height-1, d.width-1, d.height-1);
				g.drawLine(d.width-1, d.height-1, d.width-1, 0);
			}
		};
		// Style bit 8 controls whether the text is drawn at all.
		if ((style & 8) != 0) {
			//draw the text
			if (this.isEnabled()) {
				g.setColor(HSystemColor.controlText);
				// The conversion runs on every paint, because only the logical text is stored.
				stringToDraw = convertImplicitToVisual(this.buttonText);

				g.drawString(stringToDraw, textX+1+pOffsetX, textY+pOffsetY);
			} else {
				g.setColor(HSystemColor.controlLtHighlight);
				// Disabled text is drawn twice, a highlight one pixel off to the lower right and a
				// shadow on top, to give an etched look.
				stringToDraw = convertImplicitToVisual(this.buttonText);

				g.drawString(stringToDraw, textX+2+pOffsetX, textY+1+pOffsetY);
				g.setColor(HSystemColor.controlShadow);
				g.drawString(stringToDraw, textX+1+pOffsetX, textY+pOffsetY);
			}
		}
		if (image != null && imgBitsReady) {
			if (this.isEnabled()) {
				g.drawImage(image, imageX+1+pOffsetX, imageY+pOffsetY, getImageWidth(), getImageHeight(), this);
			} else {
				// The gray and white images are built the first time they are needed and then
				// reused; they are built from the image current at that moment.
				if (imageGray == null) {
					HImageButton.GrayImageFilter ng = new HImageButton.GrayImageFilter(this);
					HImageButton.WhiteImageFilter nw = new HImageButton.WhiteImageFilter(this);
					imageGray = createImage(new FilteredImageSource(image.getSource(), ng));
					imageWhite = createImage(new FilteredImageSource(image.getSource(), nw));
				};
				g.drawImage(imageWhite, imageX+2+pOffsetX, imageY+pOffsetY+1, getImageWidth(), getImageHeight(), this);
				g.drawImage(imageGray, imageX+1+pOffsetX, imageY+pOffsetY, getImageWidth(), getImageHeight(), this);
			}
		}
		if (isFocusTraversable && (haveFocus)) {
			// The focus box sits 2 pixels inside the top-left edge and 4 pixels inside the
			// bottom-right edge, clear of the two-pixel border.
			Rectangle rect = new Rectangle(2, 2, getSize().width-6, getSize().height-6);
			g.setColor(Color.black);
			BorderPanel.drawDottedBox(g,rect);
		}
	}

 }

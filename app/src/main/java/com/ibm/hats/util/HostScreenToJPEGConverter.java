/*
 * Renders a host terminal screen as an image and can write it to a JPEG file. The constructor
 * flattens the screen's field list into parallel per-position arrays of characters, colours and
 * protection flags. The instance convert(fontName, fontSize) then sizes a grid image from the font
 * metrics and draws every position into its cell. Right-to-left, double-byte and Arabic sessions
 * each take their own drawing path. The static convert methods build an instance, render it and
 * encode the result, so getScreenImage and the coordinate helpers only return useful values after
 * an instance convert has run.
 */
package com.ibm.hats.util;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.ResourceProvider;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Each instance holds one screen snapshot and reuses its screenImage and gc fields across one
 * rendering pass.
 */
public  class HostScreenToJPEGConverter {

       private static final String Copyright
        = "(C) Copyright IBM Corp. 2003." ;

	private BufferedImage screenImage;
	private Graphics2D gc;
	private HostScreen hostScreen;

	/**
	 * Parallel arrays of numCols*numRows entries indexed by zero-based screen position, so
	 * position p (1-based) lives at index p-1.
	 */
	private char[] screenText;
	private Color[] foregroundColors ;
	private Color[] backgroundColors ;
	private boolean[] unprotectedPositions ;
	/**
	 * Pixel shifts added to every drawn character; createScreenImage resets them, and the y shift
	 * places the first row's baseline below the top edge.
	 */
	private int imageXoffset = 0;
	private int imageYoffset = 0;
	private int numCols;
	private int numRows;
	private int colWidth;
	private int rowHeight;
	private static final int DEFAULT_FONT_SIZE = 18;
	private static final String DEFAULT_FONT_NAME = "Courier New";


	/** true if we should highlight unprotected input fields */    private boolean highlightInputFields;


	/** The default field background color for input fields */
	private static final Color HIGHLIGHT_BG_COLOR = Color.green;
	/** The default field foreground color used for input fields */
	private static final Color HIGHLIGHT_FG_COLOR = Color.white;
	/** the default foreground color */
  private static final Color DEFAULT_FG_COLOR = Color.green;

	/** the default background color */
	private static final Color DEFAULT_BG_COLOR = Color.black;



	/**
	 * If reading or parsing the file fails, the stack trace is printed and a null screen is passed
	 * on, which the constructor and createScreenImage skip without drawing.
	 */
	public static boolean convert (File hostScreenFile, File outputFile, String fontName, int fontSize ) {

		HostScreen hostScreen = null;
		try {
			hostScreen = new HostScreen(ResourceProvider.getDocumentFromStream(new FileInputStream(hostScreenFile)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convert (hostScreen, outputFile, fontName, fontSize);
	}

	public static boolean convert (HostScreen hostScreen, File outputFile, String fontName, int fontSize ) {

		HostScreenToJPEGConverter converter = new HostScreenToJPEGConverter(hostScreen);
		BufferedImage image = converter.convert(fontName,fontSize);
		try {
			// Create an output stream for the file
			FileOutputStream out = new FileOutputStream(outputFile);

			// Use a JPEGImageEncoder to write the file to the output stream
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			// Quality 1f asks the encoder for its highest quality, and false leaves the
			// baseline-only restriction off.
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
			param.setQuality(1f, false);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(image);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Expects four arguments in order: the host screen file, the output JPEG file, the font name
	 * and the font size; a missing or non-numeric argument throws and is caught and printed.
	 */
	public static final void main(String[] args) {
		try {
			File hostScreenFile = new File (args[0]);
			File outputFile = new File (args[1]);
			System.out.println("output file: " + outputFile);
			String fontName = args[2];
			int fontSize = Integer.parseInt(args[3]);
			HostScreen hostScreen = new HostScreen(ResourceProvider.getDocumentFromStream(new FileInputStream(hostScreenFile)));
			convert (hostScreen, outputFile, fontName, fontSize);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field start positions are 1-based, so a field starting at 81 on an 80-column screen fills
	 * screenText from index 80, the first cell of row 2. Positions covered by no field keep the
	 * default colours and a blank.
	 */
	public HostScreenToJPEGConverter(HostScreen newHostScreen) {

		hostScreen = newHostScreen;
		if (hostScreen == null) {
			return;
		}
		numCols = hostScreen.GetSizeCols();
		numRows = hostScreen.GetSizeRows();
		screenText = new char[ numCols * numRows ];

		foregroundColors = new Color [screenText.length];
		backgroundColors = new Color [screenText.length];
		unprotectedPositions = new boolean [screenText.length];

		HostScreenFieldList fields = hostScreen.getFieldList();
		for (int i = 0; i < fields.GetFieldCount(); i++) {
			HostScreenField field = fields.getField(i);
			int fieldStart = field.GetStart();
			boolean isProtected = field.isProtected();
			boolean isDisplay = field.isDisplay();
			short foregroundColor = field.foregroundColor();
			short backgroundColor = field.backgroundColor();
			// Double-byte sessions read the text plane with GetScreen2; all others read with
			// GetText.
			char [] buffer = new char [field.GetLength()];

			if (hostScreen.isDBCSSession())
					field.GetScreen2(buffer, buffer.length, HostScreen.TEXT_PLANE);
			else
					field.GetText(buffer, buffer.length);

			for (int j = 0; j < buffer.length; j++) {
				// Control characters below a space would draw as nothing useful, so they become
				// blanks.
				if (buffer[j] < ' ') {
					buffer[j] = ' ';
				}
				// In a field that is not displayable, every character other than a space or
				// underscore is blanked, so hidden input never appears in the image while the
				// underscores of an empty field still show.
				if (buffer[j] != ' ' && buffer[j] != '_' && ! isDisplay) {
					buffer[j] = ' ';
				}
				foregroundColors[j + fieldStart - 1] = convertForegroundColor(foregroundColor);
				backgroundColors[j + fieldStart - 1] = convertBackgroundColor(backgroundColor);
				unprotectedPositions[j + fieldStart - 1] = !isProtected;
			}
			System.arraycopy(buffer, 0, screenText, field.GetStart() - 1, buffer.length );
		}
		// Fills the cells no field wrote, which still hold a zero char and null colours.
		for (int i = 0; i < screenText.length; i++) {
			if (screenText[i] < ' ') {
				screenText[i] = ' ';
			}
			if (foregroundColors[i] == null) {
				foregroundColors[i] = DEFAULT_FG_COLOR;
			}
			if (backgroundColors[i] == null) {
				backgroundColors[i] = DEFAULT_BG_COLOR;
			}
		}
	}

	/**
	 * Does nothing when the constructor received a null screen, leaving screenImage null for the
	 * caller.
	 */
	private void createScreenImage(String fontName, int fontSize) {
		if (hostScreen == null) {
			return;
		}

	    // Create a font object
	    Font font = new Font(fontName,Font.PLAIN, fontSize);
	    // Create a temporary image used only to obtain the font metrics
	    screenImage = new BufferedImage(300,300,BufferedImage.TYPE_INT_ARGB);
	    // Create a graphics context this image
	    gc = screenImage.createGraphics();
	    gc.setFont(font);
	    // Get the font metrics from that graphics context
	    FontMetrics metrics = gc.getFontMetrics();
	    // Figure out how big the image needs to be and create an object of
	    // that size
	    int imageWidth = numCols * metrics.stringWidth("X");
	    int imageHeight = (numRows + 1) * metrics.getHeight();

	    colWidth = metrics.stringWidth("X");
	    rowHeight = metrics.getHeight();
	    Point charSize = new Point(colWidth, rowHeight);
	    // finally, we can create the Image object we'll draw to
	    screenImage=new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
	    //create a graphics context for the image
	    gc = screenImage.createGraphics();
	    gc.setFont(font);

	    int indexOfDBCSCount = 0 ;
		imageXoffset = 0;
		// drawString takes the baseline as y, so the first row's baseline sits one and a half rows
		// down; with a 21-pixel row that is 31.
		imageYoffset = (int) (rowHeight * 1.5);

	    // Offset that centers a double-byte character within two columns
		char[] dbcsSpace = {(char)0x3000};
		// Centres a double-byte glyph in two cells; with 11-pixel columns and an 18-pixel wide
		// space the offset is (22-18)/2 = 2.
		int dbcsWidth = metrics.stringWidth(new String(dbcsSpace));
		int dbcsCharOffset = (2* colWidth - dbcsWidth)/2;
	    try {
			Color highlightBGcolor = HIGHLIGHT_BG_COLOR;
			Color highlightFGcolor = HIGHLIGHT_FG_COLOR;
			Color defaultBGcolor = DEFAULT_BG_COLOR;
		    // Clear the background with the default background color
		    gc.setBackground(defaultBGcolor);
		    gc.setColor(defaultBGcolor);
		    gc.fillRect(0, 0, imageWidth, imageHeight); // Clear the background
		    gc.setFont(font); // Set the font

		    boolean isPrevDBCS = false;

			if (!hostScreen.isArabicSession()) {
			    for (int i = 0; i < screenText.length; i++,indexOfDBCSCount++) {
				gc.setColor( foregroundColors [i]);
				if (highlightInputFields && unprotectedPositions[i]) {
				}

				// On a right-to-left screen each character is drawn in the mirrored column of its
				// row, and the loop then skips the double-byte handling below.
				if(hostScreen.isBIDISession()) {
					if(hostScreen.isRTLScreen()){
					    char value = screenText[i];

							if (hostScreen.isArabicSession()) {
								if (hostScreen.isSymmetricSwapping()) {
									if (screenText[i] == ')') {
										screenText[i] ='(';
									}
									else if (screenText[i]=='(') {
										screenText[i] =')';
									}
									else if (screenText[i] == '>') {
										screenText[i] ='<';
									}
									else if (screenText[i]=='<') {
										screenText[i] ='>';
									}
								}
								if (hostScreen.isNumericSwapping()) {
									if (screenText[i] >= '0' && screenText[i] <= '9') {
										screenText[i] += 0x0630;
									}
									else if (screenText[i] >= (char)0x0660 && screenText[i] <= (char)0x0669) {
										screenText[i] -= 0x0630;
									}
								}
							}
					    int sizecols = hostScreen.GetSizeCols();
					    // Mirrors the column within the same row; on an 80-column screen index 0
					    // (row 1, column 1) maps to position 80, the last cell of row 1.
					    int bidipos = ((convertPosToRow(i + 1) - 1) * sizecols) + sizecols - convertPosToCol(i + 1) + 1;
						gc.drawString(screenText[i] + "",
								      (convertPosToCol(bidipos) - 1) * colWidth + imageXoffset,
									  (convertPosToRow(bidipos) - 1) * rowHeight + imageYoffset);
						// Restores the character saved before the swaps so screenText keeps the
						// host's text for later passes.
						screenText[i] = value;
					}
				    else
						gc.drawString(screenText[i] + "",
							      (convertPosToCol(i + 1) - 1) * colWidth + imageXoffset,
								  (convertPosToRow(i + 1) - 1) * rowHeight + imageYoffset);

					continue;
				}
				if (hostScreen.isDBCSSession() ) {
					// A double-byte character is shifted by the centring offset and the next array
					// slot is skipped, so the glyph spans two columns.
					if( IsDBCSChar(screenText[i]) ){
						gc.drawString(screenText[i] + "",
							      (convertPosToCol(indexOfDBCSCount + 1) - 1) * colWidth + dbcsCharOffset + imageXoffset,
								  (convertPosToRow(indexOfDBCSCount + 1) - 1) * rowHeight + imageYoffset);
						indexOfDBCSCount++;
						i++;
						isPrevDBCS = true;
					}
					else if( isPrevDBCS ) {
						gc.drawString(screenText[i] + "",
							      (convertPosToCol(indexOfDBCSCount + 1) - 1) * colWidth + imageXoffset,
								  (convertPosToRow(indexOfDBCSCount + 1) - 1) * rowHeight + imageYoffset);
						i = indexOfDBCSCount;
						isPrevDBCS = false;
					}
					else {
						gc.drawString(screenText[i] + "",
							      (convertPosToCol(i + 1) - 1) * colWidth + imageXoffset,
								  (convertPosToRow(i + 1) - 1) * rowHeight + imageYoffset);
					}
				}
				else {
					// This branch applies the image offsets, as the BIDI and DBCS branches do, so
					// every row gets the baseline shift.
					gc.drawString(screenText[i] + "",
							      (convertPosToCol(i + 1) - 1) * colWidth + imageXoffset,
								  (convertPosToRow(i + 1) - 1) * rowHeight + imageYoffset);
				}
			}
		} else {
			// Arabic sessions are drawn word by word so that runs of joined letters are reordered
			// as a unit.
			drawArabicData(gc, charSize);
		}
   	    } catch (Exception e) {
	    	System.out.println("Exception in create image: " + e);
	    	e.printStackTrace();
	    }
	}



	/**
	 * Returns null if the converter was built with a null screen; an exception while drawing is
	 * printed and the partly drawn image is still returned.
	 */
	public BufferedImage convert (String fontName, int fontSize) {

		createScreenImage(fontName,fontSize);
		return screenImage;
	}

	/**
	 * Both helpers take a 1-based position; with 80 columns position 81 gives row 2, column 1 and
	 * position 160 gives row 2, column 80.
	 */
	private int convertPosToRow(int pos) {
		return ((pos-1) / numCols) + 1;
	}
	private int convertPosToCol (int pos) {
		return ((pos-1) % numCols) + 1;
	}

	/**
	 * Indexed by the host's colour code, 0 through 8; the background table stops at 7.
	 */
	private Color [] fgColors = {
		Color.black,
		Color.blue,
		Color.green,
		Color.cyan,
		Color.red,
		Color.magenta,
		Color.yellow,
		Color.white,
		Color.gray
	};

	private Color [] bgColors = {
		Color.black,
		Color.blue,
		Color.green,
		Color.cyan,
		Color.red,
		Color.magenta,
		Color.yellow,
		Color.white
	};

	/**
	 * Codes outside the table, negative ones included, fall back to the default colours, so code 9
	 * gives green text and code 8 gives a black background.
	 */
	private Color convertForegroundColor (short s) {
		Color c = null;
		if (s >= 0 && s <= fgColors.length - 1) {
			c =  fgColors[s];
		}
		else {
			c = DEFAULT_FG_COLOR;
		}
		return c;
	}
	private Color convertBackgroundColor (short s) {
		Color c = null;
		if (s >= 0 && s <= bgColors.length - 1) {
			c =  bgColors[s];
		}
		else {
			c = DEFAULT_BG_COLOR;
		}
		return c;
	}
	public Image getScreenImage() {
		return screenImage;
	}

	/**
	 * Returns -1 before any image exists; otherwise clamps into 1..numCols, so with 11-pixel
	 * columns x=25 gives 25/11+1 = 3 and a negative or far-right x lands on column 1 or the last
	 * column.
	 */
	private int convertXtoCol(int x) {

		if (screenImage == null) {
			return -1;
		}
		int ret = (x / colWidth) + 1;
		ret = Math.min(ret, numCols);
		ret = Math.max(ret, 1);
		return ret;
	}
	private int convertYtoRow(int y) {
		if (screenImage == null) {
			return -1;
		}
		int ret = (y / rowHeight) + 1;
		ret = Math.min(ret, numRows);
		ret = Math.max(ret, 1);
		return ret;
	}

	private int convertRowToY( int row) {
		return rowHeight * (row - 1);
	}

	private int convertColToX( int col) {
		return colWidth * (col - 1);
	}

	private boolean isValidRow (int row) {
		return (row >= 1) && (row <= numRows);
	}
	private boolean isValidCol (int col) {
		return (col >= 1) && (col <= numCols);
	}

	/**
	 * Treats buffer as rows of |endCol-startCol|+1 characters, so startCol 5 and endCol 2 give
	 * rows of 4 taken from offsets 0, 4, 8 and so on. buffer must hold endRow-startRow+1 such rows
	 * or the String constructor throws. Each row is converted from visual to logical order on its
	 * own.
	 */
	public char [] formatBIDIrect(char buffer [], int startRow, int endRow, int startCol, int endCol) {
		StringBuffer sb = new StringBuffer(buffer.length);
		for (int i = 0; i <= endRow-startRow; i++) {
			int diff = ((endCol-startCol) >= 0) ? endCol-startCol : startCol-endCol;
			String mystr = new String(buffer, i * (diff+1), (diff+1));
			mystr = hostScreen.ConvertVisualToLogical(mystr, !hostScreen.isRTLScreen(), true);
			if (!hostScreen.isWSAD5())
				mystr = removeTailNumbers(mystr);
			sb.append(mystr);
		}
		return sb.toString().toCharArray();
	}


	/**
	 * Each pass of the outer loop first draws any characters outside the presentation-form range
	 * one at a time, then gathers the following run of presentation forms, or 0x0640, into one
	 * word and draws it as a single string.
	 */
	public void drawArabicData(Graphics2D gc, Point charSize) {
		Color highlightBGcolor = HIGHLIGHT_BG_COLOR;
		Color highlightFGcolor = HIGHLIGHT_FG_COLOR;
		Color defaultBGcolor = DEFAULT_BG_COLOR;
		int bidipos = 0;

    	int sizecols = hostScreen.GetSizeCols();

	    gc.setBackground(defaultBGcolor);

	   	for (int i = 0; i < screenText.length; i++) {  // Iterate through text characters

	   		// if current character is not an Arabic presentation form, output it normally
	   		while ((i < screenText.length) &&
	   				((screenText[i] < (char)0xFE70) || (screenText[i] > (char)0xFEFF))
	   				&& ((int)screenText[i] != 0x0640)
	   				)  {
	   			// output the string one char at a time to ensure alignment
	   			gc.setColor(foregroundColors[i]);
	   			gc.setBackground(defaultBGcolor);
				if (highlightInputFields && unprotectedPositions[i]) {
					gc.setBackground(highlightBGcolor);
				}

				// Stays empty unless the character is an Arabic-Indic digit, in which case the
				// digit is drawn as an ASCII digit preceded by the right-to-left mark.
				String rlmarker = new String("");
				char value = screenText[i];
				char arabicchar = (char)0x200B;
				// A zero-width space is drawn as a blank so it still fills its cell.
				if (screenText[i] == arabicchar)
					screenText[i] = ' ';

				if (hostScreen.isRTLScreen()) {
					if (hostScreen.isSymmetricSwapping()) {
						if (screenText[i] == ')') {
							screenText[i] ='(';
						}
						else if (screenText[i]=='(') {
							screenText[i] =')';
						}
						else if (screenText[i] == '>') {
							screenText[i] ='<';
						}
						else if (screenText[i]=='<') {
							screenText[i] ='>';
						}
					}
					if (hostScreen.isNumericSwapping()) {
						if (screenText[i] >= '0' && screenText[i] <= '9') {
							screenText[i] += 0x0630;
						}
						else if (screenText[i] >= (char)0x0660 && screenText[i] <= (char)0x0669) {
							screenText[i] -= 0x0630;
						}
					}
					// Shifting by 0x0630 maps the Arabic-Indic digit range onto ASCII digits, for
					// example 0x0663 becomes 0x0033, the digit 3.
					if (screenText[i] >= (char)0x0660 && screenText[i] <= (char)0x0669) {
							screenText[i] -= 0x0630;
							rlmarker = new String("\u200F");
					}
				    bidipos = ((convertPosToRow(i + 1) - 1) * sizecols) + sizecols - convertPosToCol(i + 1) + 1;
					gc.drawString(rlmarker + screenText[i] + "",
							      (convertPosToCol(bidipos) - 1) * charSize.x + imageXoffset,
								  (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset);
				}
				else {
					if (screenText[i] >= (char)0x0660 && screenText[i] <= (char)0x0669) {
							screenText[i] -= 0x0630;
							rlmarker = new String("\u200F");
					}
					gc.drawString(rlmarker + screenText[i] + "",
							(convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
							(convertPosToRow(i + 1) - 1) * charSize.y + imageYoffset);
					}
				// Undoes the temporary swaps so screenText is left as the host sent it.
				screenText[i] = value;
				i++;
			}
	   		// we now know that the current character is an Arabic presentation form

	   		int drawpos = i;
	   		// Stays false when the text ended inside the first loop, so no empty word is drawn
	   		// past the end of the arrays.
	   		boolean drawword = false;
	   		String temp = new String("");
	   		int length = 0;

	   		if (i < screenText.length)
	   			drawword = true;
	   		// accumulate a consecutive run of Arabic chars for reversal
	   		// temp will contain the Arabic word to draw
			while ((i < screenText.length) &&
					((screenText[i] >= (char)0xFE70) && (screenText[i] <= (char)0xFEFF)
					|| ((int)screenText[i] == 0x0640))) {

				// The word takes the colours of its first character only.
				temp = new String(temp + screenText[i]);
				length++;
				i++;
			}

			// when we get here, temp will contain a sequence of Arabic
			// characters to draw

			// step back so the loop increment lands on the next character
			i--;

			// make a sequence of spaces with the same length as temp,
			// drawn first and then overlaid with the word
			char[] emptybuffer = new char[length];

			// Blanks as long as the word are drawn first at the same spot, laying down a blank run
			// before the word is drawn over it.
			for(int space = 0; space < emptybuffer.length; space++) {
				emptybuffer[space] = ' ';
			}
			String emptystring = new String(emptybuffer);

			// draw the Arabic word in the specified colors
			if (drawword) {
				gc.setColor(foregroundColors[drawpos]);
				gc.setBackground(defaultBGcolor);
				if (highlightInputFields && unprotectedPositions[drawpos]) {
					gc.setBackground(highlightBGcolor);
				}

				temp = hostScreen.ConvertVisualToLogical(temp,!hostScreen.isRTLScreen(),true);

				if (hostScreen.isRTLScreen()) {
					// on an RTL screen the word is drawn starting from the
					// mirrored position of its last character
					drawpos = drawpos + length - 1 ;
					// The word starts at the mirror of its last character, so on 80 columns a
					// three-letter word at indices 0 to 2 is drawn from position 78, covering
					// columns 78 to 80.
					bidipos = ((convertPosToRow(drawpos + 1) - 1) * sizecols) + sizecols - convertPosToCol(drawpos + 1) + 1;
					gc.drawString(emptystring + "",
							      (convertPosToCol(bidipos) - 1) * charSize.x + imageXoffset,
								  (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset);
					gc.drawString(temp + "",
						      (convertPosToCol(bidipos) - 1) * charSize.x + imageXoffset,
							  (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset);
				}
				else {
					gc.drawString(emptystring + "",
						      (convertPosToCol(drawpos + 1) - 1) * charSize.x + imageXoffset,
							  (convertPosToRow(drawpos + 1) - 1) * charSize.y + imageYoffset);
					gc.drawString(temp + "",
						      (convertPosToCol(drawpos + 1) - 1) * charSize.x + imageXoffset,
							  (convertPosToRow(drawpos + 1) - 1) * charSize.y + imageYoffset);
				}
			}
			// once we get here, we fall back to the top of the loop should we have more
			// characters to work on
		}
		return;
	}

	/**
	 * Replaces zero-width spaces with blanks and converts Arabic-Indic
	 * digits to ASCII digits in the given string.
	 */

	public String removeTailNumbers(String input) {
		// Each character is replaced in place, so the result has the same length as the input.
		char[] buffer = input.toCharArray();
		char arabicchar = (char)0x200B;
		for (int i = 0; i < buffer.length; i++) {
			if (buffer[i] == arabicchar)
				buffer[i] = ' ';
			else
				if (buffer[i] >= (char)0x0660 && buffer[i] <= (char)0x0669 )
					buffer[i] -= 0x0630;
		}
		return new String(buffer);
	 }

	/** IsDBCSChar
	 * The method returns true if the charInput is a DBCS character.
	 * @param charInput - char value
	 * @return boolean - true or false
	 */
	public boolean IsDBCSChar(char charInput) {
		boolean booleanDBCS = false;

		// check Korean Won sign
		if( charInput == 0x20A9 )
			return booleanDBCS;

		// check Euro sign
		if( charInput == 0x20AC )
			return booleanDBCS;

		// The search stops at the row whose lower bound is zero, which is the table's last row; a
		// character matches when it lies within a row's bounds, both ends included.
		for(int i=0; dbrange[i][0]!= 0x00; i++){
			if( dbrange[i][0] <= charInput && dbrange[i][1] >= charInput){
				booleanDBCS = true;
				break;
			}
		}

		// double check for special characters below the first range
		if (booleanDBCS == false) {

			if (charInput == 0x00a1) {
				booleanDBCS = true;
			}
			else if (charInput == 0x00a4) {
				booleanDBCS = true;
			}
			else if (charInput == 0x00a7) {
				booleanDBCS = true;
			}
			else if (charInput == 0x00a8) {
				booleanDBCS = true;
			}
			else if (charInput == 0x00aa) {
				booleanDBCS = true;
			}

		}
		return booleanDBCS;
	}

    /**
     * Pairs of inclusive lower and upper bounds, ending with a zero row that marks the end of the
     * table for IsDBCSChar.
     */
    private static final char dbrange [][] = {

        { (char) 0x00B0, (char) 0x00FF },
        { (char) 0x0100, (char) 0x01FF },
        { (char) 0x02B0, (char) 0x02E9 },
        { (char) 0x0370, (char) 0x04FF },

        { (char) 0x2000, (char) 0x27BE },
        { (char) 0x3000, (char) 0x33FE },

        { (char) 0x4E00, (char) 0x9FFF },

        { (char) 0xAC00, (char) 0xD7A3 },

        { (char) 0xE000, (char) 0xF8FF },
        { (char) 0xF900, (char) 0xFAFF },

        { (char) 0xFE30, (char) 0xFE4F },
        { (char) 0xFE50, (char) 0xFE6F },
        { (char) 0xFF01, (char) 0xFF5E },
        { (char) 0xFFE0, (char) 0xFFE6 },
        { (char) 0x0000, (char) 0x0000 }
    };
}

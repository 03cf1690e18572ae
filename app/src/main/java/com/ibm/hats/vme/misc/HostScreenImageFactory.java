package com.ibm.hats.vme.misc;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;

import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Class to generate images that represent a host screen stored in a HostScreen object.
 */
@SuppressWarnings("nls")
public class HostScreenImageFactory {
    private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013.";

    /**
     * Cells that no field covers, and color numbers outside the tables, fall back to these system
     * colors.
     */
    private static final int DEFAULT_FG_COLOR = SWT.COLOR_GREEN;
    private static final int DEFAULT_BG_COLOR = SWT.COLOR_BLACK;
    private static final int DEFAULT_DISABLED_FG_COLOR = SWT.COLOR_WIDGET_NORMAL_SHADOW;
    private static final int DEFAULT_DISABLED_BG_COLOR = SWT.COLOR_WIDGET_BACKGROUND;

    /**
     * Indexed by the host color number; 0..8 map to SWT system colors, but 7 and 9..15 are taken
     * from extraColors before this table is consulted.
     */
    private static int[] fgColors = new int[] {SWT.COLOR_BLACK, SWT.COLOR_BLUE, SWT.COLOR_GREEN,
            SWT.COLOR_CYAN, SWT.COLOR_RED, SWT.COLOR_MAGENTA, SWT.COLOR_YELLOW, SWT.COLOR_WHITE, SWT.COLOR_GRAY};

    /**
     * Has one entry fewer than fgColors, so background color 8 falls through to DEFAULT_BG_COLOR.
     */
    private static int[] bgColors = new int[] {SWT.COLOR_BLACK, SWT.COLOR_BLUE, SWT.COLOR_GREEN,
            SWT.COLOR_CYAN, SWT.COLOR_RED, SWT.COLOR_MAGENTA, SWT.COLOR_YELLOW, SWT.COLOR_WHITE};

    /**
     * Shared by all instances and filled once by allocateExtraColors; only indexes 7 and 9..15 are
     * set, the rest stay null.
     */
    private static Color[] extraColors = null;

    /**
     * Per-cell codes stored in positionType and isHiddenType; the values only need to be distinct
     * within each pair.
     */
    private static int NONPROT = 1; // unprotected (i.e. an input field)
    private static int PROT = 2; // protected (i.e. non input field)
    private static int NONHIDDEN = 3; // non hidden
    private static int HIDDEN = 4; // hidden (i.e. password field with echo off)

    private HostScreen hostScreen = null;

    /**
     * Constructor
     * @param hostScreen host screen or text
     */
    public HostScreenImageFactory(HostScreen hostScreen) {
        // A null host screen is accepted here; create then returns null.
        this.hostScreen = hostScreen;
    }

    /**
     * Create thumbnail for a hod file. The thumbnail is drawn using the default font size. The final image will only be as big
     * as it needs to be.
     * @param display used to allocate resources needed for image
     * @return The image
     */
    public Image create(Display display) {

        // Width and height of -1 select the default 520x276 image drawn at font size 4.
        return create(display, 4);
   
    }


    /**
     * Create image for a hod file. The image is drawn using the specified font. The final image will only be as big
     * as it needs to be.
     * @param display used to allocate resources needed for image
     * @param fontSize size of font for image
     * @return The image
     */
    public Image create(Display display, int fontSize) {

        // -1 for both sizes means the given font size is used as is.
        return create(display, -1, -1, fontSize);

    }


    /**
     * Create image for a hod file. The font used to draw the image will be chosen to fill as much of the specified area in
     * the image.
     * @param display used to allocate resources needed for image
     * @param width width of image
     * @param height height of image
     * @return The image
     */
    public Image create(Display display, int width, int height) {

        // -1 font size is replaced by the size that fills width by height.
        return create(display, width, height, -1);

    }
    /**
     * Create image for a hod file. If the size of the image is specified, then the font used to draw the image will be chosen to fill 
     * as much of the specified area as possible. If the size of the image is not specified, then the image will only
     * be as big as it needs to be.
     * @param display used to allocate resources needed for image
     * @param width width of image - -1 indicates size not specified. If size is not specified, then the image will only be as big as it needs to be.
     * @param height height of image - -1 indicates size not specified. If size is not specified, then the image will only be as big as it needs to be.
     * @param fontSize size of font to use in rendered image. If size is specified, then specified fontSize will be ignored.
     * @return The image
     */
    public Image create(Display display, int width, int height, int fontSize) {

        // Returns before any color or GC is allocated, so nothing needs disposing.
        if (hostScreen == null) {
            return null;
        }

        // Must run before any convertForegroundColor or convertBackgroundColor call, which read
        // extraColors.
        allocateExtraColors(display);

        boolean disable = false;
        boolean highlightProtectedFields = false;
        boolean highlightInputFields = false;
        boolean highlightHiddenFields = false;
        HostScreenField highlightField = null;
        boolean fixedSize = false;
        boolean autoFontSize = false;
        // All per-cell arrays hold cols*rows entries, e.g. 80x24 gives 1920 cells.
        int numCols = hostScreen.getSizeCols();
        int numRows = hostScreen.getSizeRows();

        // Size of image not specified: use default dimensions and draw with the given font size.
        if (width == -1 || height == -1) {
            // fixedSize stays false here, so the result is never padded to these numbers.
            width = 520;
            height = 276;
            autoFontSize = false;
        }
        else {
            // An explicit size means the font is searched for and the image padded up to that
            // size.
            autoFontSize = true; // auto calculate font size
            fixedSize = true;
        }

        // Every per-cell array is indexed by the 0-based screen position, row*numCols+col.
        char[] screenText = new char[numCols*numRows];
        Color[] foregroundColors = new Color[screenText.length];
        Color[] backgroundColors = new Color[screenText.length];
        int[] positionType = new int[screenText.length];
        int[] isHiddenType = new int[screenText.length];
        boolean[] patternMatch = new boolean[screenText.length];
        
        // obtain host screen fields
        HostScreenFieldList fields = hostScreen.getFieldList();

        // iterate through all the fields from the host screen and create the image
        for (int i = 0; i < fields.GetFieldCount(); i++) {

            HostScreenField field = fields.getField(i);
            // Subtract 1 when indexing the per-cell arrays.
            int fieldStart = field.GetStart(); // 1 based field start position
            boolean isProtected = field.getFieldAttributes().isProtected();
            boolean isDisplay = field.getFieldAttributes().isDisplay();

            // Element 0 holds the extended attribute byte of the field start.
            short[] extendedFieldAttributes = field.getShortArray(HostScreen.EXTFIELD_PLANE);
            // retrieve "reverse video" and "underline" information
            boolean reverseVideo = false;
            boolean underline = false;
            if (hostScreen.is3270Screen()) {
                // On 3270 both 0xc0 bits mean underline; reverse video is taken only when 0x80 is
                // set without 0x40, e.g. 0xc0 is underline, 0x80 is reverse.
                underline = (0xc0 & extendedFieldAttributes[0]) == 0xc0;
                if (!underline)
                    reverseVideo = (0x80 & extendedFieldAttributes[0]) == 0x80;
            }
            else if (hostScreen.is5250Screen()) {
                // On 5250 the two bits are independent, so a field can be both underlined and
                // reversed.
                underline = (0x40 & extendedFieldAttributes[0]) == 0x40;
                reverseVideo = (0x80 & extendedFieldAttributes[0]) == 0x80;
            }

            short foregroundColor;
            short backgroundColor;

            // create foreground colors and background colors
            if (reverseVideo) {
                // Reverse video is rendered by swapping the field's foreground and background
                // colors.
                foregroundColor = field.getBackgroundColor();
                backgroundColor = field.getForegroundColor();
            }
            else {
                foregroundColor = field.getForegroundColor();
                backgroundColor = field.getBackgroundColor();
            }

            // retrieve the text in the field
            char[] buffer = new char[field.GetLength()];

            // DBCS screens read the text plane directly so double-byte characters keep their
            // positions.
            if (hostScreen.isDbcsScreen()) {
                field.GetScreen2(buffer, buffer.length, HostScreen.TEXT_PLANE);
            }
            else {
                field.GetText(buffer, buffer.length);
            }

            for (int j = 0; j < buffer.length; j++) {
                // Control characters, including NUL, would not draw as a cell, so they become
                // spaces.
                if (buffer[j] < 32){
                    buffer[j] = ' ';
                }

                // if not display and not input field, treat as space
                if ((buffer[j] != ' ') && (buffer[j] != '_') && (!isDisplay))
                    buffer[j] = ' ';

                // set foreground color, background color, protected, hidden for all position in field
                foregroundColors[j + fieldStart - 1] = convertForegroundColor(display, foregroundColor);
                // Every cell of the field gets the same colors and type; later fields overwrite
                // earlier ones on overlap.
                backgroundColors[j + fieldStart - 1] = convertBackgroundColor(display, backgroundColor);
                // Read back by the input-field underline drawing below.
                positionType[j + fieldStart - 1] = (isProtected) ? PROT : NONPROT;
                // Read back by the hidden-field highlight below.
                isHiddenType[j + fieldStart - 1] = (isDisplay) ? NONHIDDEN : HIDDEN;

            }
            // copy field text into screen text
            System.arraycopy(buffer, 0, screenText, field.GetStart() - 1, buffer.length);
        }

        // make sure screen text is not 0x00
        // make sure foreground and background are not null
        for (int i = 0; i < screenText.length; i++) {
            // Cells not covered by any field are still NUL and have null colors; both get defaults
            // here.
            if (screenText[i] < 32){
                screenText[i] = ' ';
            }
            if (foregroundColors[i] == null)
                foregroundColors[i] = display.getSystemColor(DEFAULT_FG_COLOR);
            if (backgroundColors[i] == null)
                backgroundColors[i] = display.getSystemColor(DEFAULT_BG_COLOR);
        }

        Image screenImage = null;

        // A nonpositive size skips drawing, and screenImage stays null.
        if (width > 0 && height > 0) {
            // Used only to measure text; disposed after drawing.
            GC gc = new GC(display);

            // if autoFontSize, we need to calculate the font that will fill up as much space as possible.
            if (autoFontSize) {
                // Starts at 2 and grows until the whole grid overflows the area, then steps back
                // one; e.g. if 9 is first too big, 8 is used.
                fontSize = 2;
                Font font = createFont(display, fontSize);
                boolean fontTooBig = false;
                while (!fontTooBig) {
                    gc.setFont(font);
                    Point charSize = gc.stringExtent("X");
                    //calculate the amount of physcial space that is required to draw the screen
                    if (charSize.x * numCols > width || charSize.y * numRows > height)
                        fontTooBig = true;
                    else {
                        fontSize++; 
                        // Each trial font holds a native resource, so it is disposed before the
                        // next one is made.
                        font.dispose();
                        font = createFont(display, fontSize);
                    }
                }
                // The loop ends one size past the fit, so step back.
                fontSize--;
                font.dispose();
            }

            // Disposed after the image GC is released.
            Font font = createFont(display, fontSize);

            gc.setFont(font);
            // Every cell is one "X" wide and tall, which keeps the grid aligned only with a
            // monospaced font.
            Point charSize = gc.stringExtent("X");
            int colWidth = charSize.x;
            int rowHeight = charSize.y;

            // Calculate the number of pixels per dbcs char. We actually have to do this by creating a String object containing only a single DBCS char
            // because for some reason the width of a single DBCS char cannot be determined by just passing in a char (where dbc.charWidth(data)
            // doesn't work and still returns the width of a single byte char). We also cannot expect the char to necessarily take up twice the width of 
            // a normal char. For some fonts, a DBCS char may take up only 1.6 times the width or less (because english chars are italicized).    
            char[] dbcsSpace = new char[] {(char)0x3000};
            // Measured from a one-character string holding the ideographic space, since a DBCS
            // glyph may be narrower than two cells.
            int dbcsWidth = gc.stringExtent(new String(dbcsSpace)).x;
            // Centers the glyph in its two-cell box, e.g. colWidth 8 and dbcsWidth 13 give
            // (16-13)/2 = 1 pixel.
            int dbcsCharOffset = ((2 * colWidth) - dbcsWidth) / 2; // distance in pixels between dbcs char and left edge of dbc box

            int imageWidth = colWidth * numCols;
            int imageHeight = rowHeight * numRows;
            // Offset of the drawn screen within the image
            int imageXoffset = (imageWidth / 2) - ((colWidth * numCols) / 2);
            int imageYoffset = (imageHeight / 2) - ((rowHeight * numRows) / 2);

            // The caller owns the returned image and must dispose it.
            screenImage = new Image(display, imageWidth, imageHeight);

            GC imageGC = null;

            try {

                Color highlightBGnonprot = null;
                Color highlightBGprot = null;
                Color highlightBGmatch = null;
                Color highlightBGhidden = null;
                Color defaultBGcolor = display.getSystemColor(DEFAULT_BG_COLOR);
                Color defaultDisabledBGColor = display.getSystemColor(DEFAULT_DISABLED_BG_COLOR);
                Color defaultDisabledFGColor = display.getSystemColor(DEFAULT_DISABLED_FG_COLOR);

                // Created inside try so the finally block always disposes it.
                imageGC = new GC(screenImage);

                // Paints the whole image first so cells without text still show the default
                // background.
                imageGC.setBackground(defaultBGcolor);
                imageGC.fillRectangle(0, 0, imageWidth, imageHeight);

                imageGC.setFont(font);

                // Tracks the drawing position on DBCS screens, where it can run ahead of i because
                // a DBCS character covers two cells.
                int indexOfDBCSCount = 0;
                boolean isPrevDBCS = false;
                for (int i = 0; i < screenText.length; i++, indexOfDBCSCount++) {
                    // Background set per cell; later highlight checks overwrite it, so the last
                    // matching rule wins.
                    imageGC.setForeground((disable) ? defaultDisabledFGColor : foregroundColors[i]);
                    imageGC.setBackground(
                            ((disable) ? defaultDisabledBGColor : backgroundColors[i]));

                    if (highlightProtectedFields && positionType[i] == PROT)
                        imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGprot));

                    if (highlightHiddenFields && isHiddenType[i] == HIDDEN)
                        imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGhidden));

                    if (patternMatch[i])
                        imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGmatch));

                    // Covers start-1 through start+length-2 inclusive, e.g. start 81 length 10
                    // gives cells 80..89.
                    if (highlightField != null) {
                        if (i >= (highlightField.GetStart() - 1)
                                && i <= (highlightField.GetStart() + highlightField.GetLength() - 2))
                            imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGnonprot));

                    }
                    // if bidi, handle bidi
                    if (hostScreen.isBidi()) {
                        HatsBIDIServices hatsBidi = new HatsBIDIServices(hostScreen);
                        if (hatsBidi.isRTLScreen() == true || hostScreen.isRTLScreen() == true) {

                            // Update this to allow for preferencs to turn off arabic swap
                            char value = screenText[i];
                            // The swaps below change screenText only for drawing; value restores
                            // the cell afterwards.
                            if (hostScreen.isArabic()) {
                                // Symmetric swap
                                if (hatsBidi.isSymmetricSwap()) {
                                    if (screenText[i] == (char)(0x29))
                                        screenText[i] = (char)(0x28);
                                    else if (screenText[i] == (char)(0x28))
                                        screenText[i] = (char)(0x29);
                                    else if (screenText[i] == (char)(0x3E))
                                        screenText[i] = (char)(0x3C);
                                    else if (screenText[i] == (char)(0x3C))
                                        screenText[i] = (char)(0x3E);
                                }

                                // NumericSwap
                                if (hatsBidi.isNumericSwap()) {
                                    // ASCII digits 0x30..0x39 and Arabic-Indic digits 0x660..0x669
                                    // differ by exactly 0x630.
                                    if (screenText[i] >= 0x30 && screenText[i] <= 0x39)
                                        screenText[i] += 0x630;
                                    else if (screenText[i] >= 0x660 && screenText[i] <= 0x669)
                                        screenText[i] -= 0x630;
                                }

                            }

                            // Mirror the column within its row for right-to-left screens
                            int sizecols = hostScreen.GetSizeCols();
                            // Mirrors the column within the same row, e.g. with 80 columns
                            // position 1 maps to 80 and 81 maps to 160.
                            int bidipos = (convertPosToRow(i + 1) - 1) * sizecols + sizecols - convertPosToCol(i + 1)+1;

                            imageGC.drawString(
                                    (screenText[i]) + "",
                                    ((convertPosToCol(bidipos)) - 1) * charSize.x + imageXoffset,
                                    (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset);

                            // Restores the unswapped character so later cells and the caller's
                            // arrays see the host text.
                            screenText[i] = value;

                            // Draw an underline for input fields
                            if (highlightInputFields && positionType[i] == NONPROT) {
                                // Show underline below unprotected data
                                imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGnonprot));
                                int numPosToFill = charSize.x;
                                imageGC.fillRectangle(
                                        (convertPosToCol(bidipos - 1)) * charSize.x + imageXoffset,
                                        (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 1,
                                        numPosToFill, 1);

                                // If this is the first position in the field, create underline starter
                                if (i == 0 || positionType[i - 1] != NONPROT)
                                    imageGC.fillRectangle(
                                            ((convertPosToCol((bidipos - 1)) + 1) * charSize.x)
                                            + imageXoffset - 1,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1,
                                            3);

                                // If this is the last position in the field, create end underline
                                if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                    imageGC.fillRectangle(
                                            ((convertPosToCol((bidipos)) - 1) * charSize.x) + imageXoffset,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1,
                                            3);

                            }

                        }// end bidi handling for rtl screens
                        else {
                            // non rtl screen, just do like normal
                            imageGC.drawString(
                                    (screenText[i]) + "",
                                    ((convertPosToCol(i + 1)) - 1) * charSize.x + imageXoffset,
                                    (convertPosToRow(i + 1) - 1) * charSize.y + imageYoffset);

                            // Draw an underline for input fields
                            if (highlightInputFields && positionType[i] == NONPROT) {
                                // Show underline below unprotected data
                                imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGnonprot));
                                int numPosToFill = charSize.x;
                                imageGC.fillRectangle((convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                        (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 1, numPosToFill, 1);

                                // If this is the first position in the field, create underline
                                // starter
                                if (i == 0 || positionType[i - 1] != NONPROT)
                                    imageGC.fillRectangle(((convertPosToCol(i + 1) - 1) * charSize.x) + imageXoffset,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);

                                // If this is the last position in the field, create end underline
                                if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                    imageGC.fillRectangle(((convertPosToCol(i + 1)) * charSize.x) + imageXoffset - 1,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);

                            }
                        }// end bidi handling for non rtl screens

                    }// end bidi handling
                    else {// not bidi
                        // Single-byte screens map each cell one-to-one onto the grid.
                        if (!hostScreen.isDbcsScreen()) {
                            imageGC.drawString(
                                    (screenText[i]) + "",
                                    ((convertPosToCol(i + 1, numCols)) - 1) * charSize.x + imageXoffset,
                                    (convertPosToRow(i + 1, numCols) - 1) * charSize.y + imageYoffset);

                            // Draw an underline for input fields
                            if (highlightInputFields && positionType[i] == NONPROT) {
                                // Show underline below unprotected data
                                imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGnonprot));
                                int numPosToFill = charSize.x;
                                // The underline sits on the last pixel row of the cell.
                                imageGC.fillRectangle((convertPosToCol(i + 1, numCols) - 1) * charSize.x + imageXoffset,
                                        (convertPosToRow(i + 1, numCols)) * charSize.y + imageYoffset - 1, numPosToFill, 1);

                                // If this is the first position in the field, create underline
                                // starter
                                if (i == 0 || positionType[i - 1] != NONPROT)
                                    imageGC.fillRectangle(((convertPosToCol(i + 1, numCols) - 1) * charSize.x) + imageXoffset,
                                            (convertPosToRow(i + 1, numCols)) * charSize.y + imageYoffset - 4, 1, 3);

                                // If this is the last position in the field, create end underline
                                if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                    imageGC.fillRectangle(((convertPosToCol(i + 1, numCols)) * charSize.x) + imageXoffset - 1,
                                            (convertPosToRow(i + 1, numCols)) * charSize.y + imageYoffset - 4, 1, 3);

                            }
                        } // end not bidi non dbcs handling
                        else { // not bidi dbcs handling
                            // A DBCS character fills two cells, so the underline width and the
                            // loop step depend on it.
                            boolean isDBCSChar = hostScreen.IsDBCSChar(screenText[i]);

                            if (hostScreen.IsDBCSChar(screenText[i])) {
                                boolean isSurrogateChar = false;
                                // check if this is the beginning of a surrogate, make sure we don't process for surrogate if the position isn't safe
                                if(i + 1 < screenText.length)
                                    isSurrogateChar = hostScreen.isSurrogate(screenText[i], screenText[i + 1]);
                                // A surrogate pair is drawn as one two-char string so the full
                                // code point renders.
                                if (isSurrogateChar) {
                                    //drawString needs the chars in a string object 
                                    String s = new String(new char[] {screenText[i], screenText[i + 1]});

                                    imageGC.drawString(s,
                                            ((convertPosToCol(indexOfDBCSCount + 1, numCols) - 1) * charSize.x)
                                            + imageXoffset + dbcsCharOffset,
                                            (convertPosToRow(indexOfDBCSCount + 1, numCols) - 1) * charSize.y
                                            + imageYoffset);
                                } else {
                                    imageGC.drawString(screenText[i] + "", ((convertPosToCol(indexOfDBCSCount + 1, numCols) - 1)
                                            * charSize.x) + imageXoffset + dbcsCharOffset,
                                            (convertPosToRow(indexOfDBCSCount + 1, numCols) - 1) * charSize.y + imageYoffset);
                                }
                                // Together with the loop increment this moves the drawing position
                                // two cells.
                                indexOfDBCSCount++;
                                isPrevDBCS = true;
                            } else {
                                // if previous char was DBCS, need to handle this char
                                // specially (by not jumping past current position)
                                if (isPrevDBCS) {

                                    imageGC.drawString((screenText[i]) + "",
                                            ((convertPosToCol(indexOfDBCSCount + 1, numCols) - 1) * charSize.x)
                                            + imageXoffset,
                                            (convertPosToRow(indexOfDBCSCount + 1, numCols) - 1) * charSize.y
                                            + imageYoffset);

                                    // this SBCS character does not start on DBCS boundary, so continue
                                    // from the position counted with the DBCS characters
                                    i = indexOfDBCSCount;
                                    isPrevDBCS = false;
                                } else {
                                    imageGC.drawString((screenText[i]) + "",
                                            ((convertPosToCol(i + 1, numCols)) - 1) * charSize.x + imageXoffset,
                                            (convertPosToRow(i + 1, numCols) - 1) * charSize.y + imageYoffset);
                                }

                            }

                            // Draw an underline for input fields
                            if (highlightInputFields && positionType[i] == NONPROT) {
 
                                // Show underline below unprotected data

                                imageGC.setBackground(((disable) ? defaultDisabledBGColor : highlightBGnonprot));
                                // Doubles the underline to cover both cells of a DBCS character.
                                int numPosToFill = charSize.x *(isDBCSChar?2:1);
                                imageGC.fillRectangle((convertPosToCol(i + 1, numCols) - 1) * charSize.x + imageXoffset,
                                        (convertPosToRow(i + 1, numCols)) * charSize.y + imageYoffset - 1, numPosToFill, 1);

                                // If this is the first position in the field, create underline
                                // starter
                                if (i == 0 || positionType[i - 1] != NONPROT)
                                    imageGC.fillRectangle(((convertPosToCol(i + 1, numCols) - 1) * charSize.x) + imageXoffset,
                                            (convertPosToRow(i + 1, numCols)) * charSize.y + imageYoffset - 4, 1*(isDBCSChar?2:1), 3);

                                // If this is the last position in the field, create end underline
                                if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                    imageGC.fillRectangle(((convertPosToCol(i + 1, numCols)) * charSize.x) + imageXoffset - 1,
                                            (convertPosToRow(i + 1, numCols)) * charSize.y + imageYoffset - 4, 1*(isDBCSChar?2:1), 3);

                            }

                            //move the position to the next position,
                            //(dbcs character takes up two spaces)
                            if (isDBCSChar) {
                            	// Skips the second cell of the DBCS character.
                            	i++;
                            }
                        }// end non bidi dbcs handling
                    }// end not bidi handling
               }// for each char on the screen
            } catch (Exception e) {
                // Drawing errors are printed and the partly drawn image is still returned.
                System.out.println("Exception in create image: " + e);
                e.printStackTrace();
            } finally {
                if (imageGC != null)
                    imageGC.dispose();
            }
            if (font != null)
                font.dispose();
            if (gc != null)
                gc.dispose();
        }

        // Validate the size of the image. When a size was requested, the image may come out smaller
        // than that size. In that case, we have to manually create an image of the requested size with the drawn thumbnail inside.
        if (fixedSize && (screenImage.getBounds().width < width || screenImage.getBounds().height < height)) {
            Image newImage = new Image(display, width, height);
            GC gc = new GC(newImage);
            gc.setBackground(display.getSystemColor(SWT.COLOR_BLACK));
            gc.fillRectangle(newImage.getBounds());
            gc.drawImage(screenImage, (width - screenImage.getBounds().width) / 2, (height - screenImage.getBounds().height) / 2);
            gc.dispose();
            // The unpadded image is released here; only the padded one reaches the caller.
            screenImage.dispose();
            screenImage = newImage;
        }

        return screenImage;
    }

    private static Font createFont(Display display, int size) {

        Locale.getDefault();

        // A monospaced face keeps every character in the same cell width.
        String fontName = "courier new";

        return new Font(display, fontName, size, SWT.NORMAL);
    }

    private static Color convertForegroundColor(Display display, short s) {
        Color c = null;

        // Colors 7 and 9..15 come from extraColors; other numbers in range use fgColors, and
        // anything else, negatives included, uses the default.
        if (s == 7 || (s >= 9 && s < 16))
            c = extraColors[s];
        else if (s >= 0 && s <= fgColors.length - 1)
            c = display.getSystemColor(fgColors[s]);
        else
            c = display.getSystemColor(DEFAULT_FG_COLOR);

        return c;

    }

    // Convert the color specified in the eNetwork TS object to a color that can be used to
    // fill a GC object.
    // It takes in an integer referencing an eNetwork TS color. This integer is used
    // to reference a predefined SWT color which can be used to fill a GC object.
    private static Color convertBackgroundColor(Display display, short s) {
        Color c = null;

        // Same rule as the foreground, but bgColors has no entry 8, so 8 gets the default
        // background.
        if (s == 7 || (s >= 9 && s < 16))
            c = extraColors[s];
        else if (s >= 0 && s <= bgColors.length - 1)

            c = display.getSystemColor(bgColors[s]);
        else
            c = display.getSystemColor(DEFAULT_BG_COLOR);

        return c;

    }

    // Return the row number of the pos given a certain number of columns. 1 based.
    private int convertPosToRow(int pos, int numCols) {
        // Example: position 81 with 80 columns is row 2.
        return ((pos - 1) / numCols) + 1;
    }

    /**
     * Uses the host screen's column count.
     */
    private int convertPosToRow(int pos) {
        return convertPosToRow(pos, hostScreen.getSizeCols());
    }

    // Return the column number of the pos given a certain number of columns. 1 based.
    private int convertPosToCol(int pos, int numCols) {
        // Example: position 81 with 80 columns is column 1.
        return ((pos - 1) % numCols) + 1;
    }

    private int convertPosToCol(int pos) {
        return convertPosToCol(pos, hostScreen.getSizeCols());
    }

    
    /**
     * Runs once per class, not per display: the first call fills the shared array and later calls
     * do nothing.
     */
    public void allocateExtraColors(Display display) {
        // also initialize extraColor
        if (extraColors == null) {
            extraColors = new Color[16]; // only 16 colors
            extraColors[7] = ColorManager.getInstance().getColor(224, 224, 224); //pale gray
            extraColors[9] = ColorManager.getInstance().getColor(64, 64, 192); //blue
            extraColors[10] = ColorManager.getInstance().getColor(64, 192, 64); //green
            extraColors[11] = ColorManager.getInstance().getColor(64, 192, 192); //turquoise
            extraColors[12] = ColorManager.getInstance().getColor(255, 64, 64); //red
            extraColors[13] = ColorManager.getInstance().getColor(192, 64, 255); //pink
            extraColors[14] = ColorManager.getInstance().getColor(160, 160, 0); //yellow (dark)
            extraColors[15] = ColorManager.getInstance().getColor(255, 255, 255); //white
        }
    }

}

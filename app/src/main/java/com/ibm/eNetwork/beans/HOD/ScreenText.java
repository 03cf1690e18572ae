package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Canvas that listens to its own mouse events; each handler shifts coordinates by
 * noXUnits/noYUnits while scrolled and passes the event to the owning Screen through
 * refireMouseEvent before acting on the selection or hotspots.
 */
public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener
{
  static final String copyright = "Licensed Materials - Property of Sample Works\n" +
                                  "5648-D70\n" +
                                  "(C)Copyright Sample Works 1996, 2002. All Rights Reserved\n" +
                                  "US Government Users Restricted Rights - Use, duplication\n" +
                                  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
                                  "Sample Works.\n\n";
  /**
   * One blinker is shared by every instance; the static block creates it, and the constructor
   * replaces it when it reports that it is no longer alive, so later instances register with a
   * live one.
   */
  static Blink fieldBlinker = null;
  /**
   * Set by startBlink and cleared after the next blink round; while set, that round draws the real
   * text even in the off phase, so blinking restarts visibly after an update.
   */
  protected boolean restartBlinking = false;
  /**
   * blink() ignores field blinking while this is true; updateOffScreen sets it through stopBlink
   * before redrawing and clears it through startBlink when it finishes with blinking enabled.
   */
  boolean stopBlinking = true;
  /**
   * True only while blink() redraws blink fields; updateOffScreen then skips hotspot rescans,
   * cursor handling and rebuilding the blink list, and draws text or blanks according to
   * blinkRound.
   */
  protected boolean blinkUpdate = false;
  /**
   * Phase of the current blink round: true draws the characters, false draws spaces from BLANKTEXT
   * in their place.
   */
  protected boolean blinkRound = false;
  /**
   * Filled with spaces by the static block; the off phase copies as many characters from it as the
   * update holds.
   */
  protected final static char[] BLANKTEXT = new char[1024];
  /**
   * BlinkField entries placed in start order by addBlink and trimmed by clearBlinkFields; blink()
   * redraws each of them per round.
   */
  protected Vector blinkFields = new Vector();
  /**
   * Whether the last full redraw left field blinking enabled; the next full redraw calls stopBlink
   * first only when it did.
   */
  protected boolean blinkWasOn = true;
  /**
   * Attribute mask passed to GetScreen when a blink field is fetched again; full redraws pass the
   * same literal value.
   */
  protected short blinkPSAttributes = 569;
  protected boolean isBlinkRoutine;
  /**
   * Passed as the second argument of changeCursor to mark calls that come from blinking rather
   * than from screen updates.
   */
  protected final static boolean BLINK_ROUTINE = true;
  protected final static boolean ON = true;
  protected final static boolean OFF = false;
  protected String className = getClass().getName();
  /**
   * Graphics of offimage; every drawing method in this class writes here and myPaint copies the
   * image to the screen.
   */
  protected Graphics offscreen;
  /**
   * Backing image for the whole screen; myPaint only ever enlarges it, so a smaller screen reuses
   * the larger image and draws into its top-left part.
   */
  protected Image offimage;
  /**
   * color_bg fills empty screen areas and is the XOR partner for the cursor, the rule and the drag
   * box.
   */
  protected Color color_fg;
  protected Color color_bg;
  /**
   * Presentation space being shown; null until reset is called, and several handlers test it
   * before touching hotspot data.
   */
  public ECLPS ps;
  protected Screen screen;
  protected java.awt.Component evtSrc;
  protected Font font;
  protected FontMetrics metrics;
  /**
   * Pairs of (cell width, font size) filled by updateFontSizes; for 'xxx3270' font names it is the
   * raster width table itself, whose second value is the raster entry number.
   */
  protected int[] fontWidths;
  /**
   * Pairs of (cell height, font size) matching fontWidths slot for slot.
   */
  protected int[] fontHeights;
  /**
   * Counts font changes; setCurrentFont calls System.gc once every 21 changes and resets the
   * count.
   */
  protected int fontReset = 0;
  /**
   * Name of the font that fontWidths and fontHeights describe; updateFontSizes returns early when
   * asked for the same name, and this placeholder makes the first call build the tables.
   */
  protected String fontArrayName = "X";
  protected String font_name;
  protected int font_style;
  protected int font_size;
  private final static String COURIER_NEW = "Courier New";
  protected int screenSize;
  /**
   * 1-based cursor row and column; 0 means never positioned, and paintCursor then draws nothing.
   */
  protected int cursorRow;
  protected int cursorCol;
  protected int cursorWidth;
  /**
   * Pixel offset from the cell top at which the cursor bar starts; the bar runs from there to the
   * cell bottom, so 0 is a full block.
   */
  protected int cursorHeight;
  /**
   * Upward shift of the cursor bar; BOUND sets it to half a cell and NOBOUND back to 0.
   */
  protected int cursorVerShift = 0;
  /**
   * Pointer shape currently shown, which may be a resize or move shape over the drag box.
   */
  private int mouseCursor;
  /**
   * Base pointer shape for the current mode (default, or hand for light pen or hotspots);
   * mouseCursor falls back to it when the pointer leaves the box handles.
   */
  private int currentMouseCursor;
  /**
   * Pixel size of the character area, columns times sx by rows times sy after each font change.
   */
  protected int screenWidth;
  protected int screenHeight;
  /**
   * Largest sizes seen so far; offimage is recreated only when the screen grows beyond them.
   */
  protected int maxWidthSoFar;
  protected int maxHeightSoFar;
  protected int oiaHeight;
  /**
   * Size recorded while maximized; setScreenSize applies it again while maximized.
   */
  protected int maxScreenWidth;
  protected int maxScreenHeight;
  /**
   * Metrics of the current font; setCurrentFont adjusts ascent so that ascent, descent and leading
   * add up to sy.
   */
  protected int ascent;
  protected int descent;
  protected int leading;
  /**
   * Cell width and height in pixels; every row/column to pixel conversion in this class multiplies
   * or divides by them.
   */
  protected int sx;
  protected int sy;
  /**
   * Descent plus leading for AWT fonts, 0 for raster fonts.
   */
  protected int dy;
  protected int i;
  protected int maxFonts = 8;
  /**
   * updateFontSizes probes point sizes from 4 up to one less than this, and sizes its tables as
   * maxPoints pairs.
   */
  protected int maxPoints = 30;
  /**
   * Anchor of the current drag in pixels; handleDrag spans the box between this point and the
   * pointer.
   */
  protected int startDragX;
  protected int startDragY;
  protected int startBoxY;
  protected int endBoxX;
  protected int endBoxY;
  protected int boxHeight;
  /**
   * Cell size when the box was last snapped; resizeDragBox divides box coordinates by these and
   * multiplies by the new sx and sy.
   */
  protected int boxSX;
  protected int boxSY;
  /**
   * Anchor of keyboard marking in pixels, -1 when marking has not started; clearDragBox,
   * moveDragBox and mouse presses or drags reset it.
   */
  protected int startMarkX = -1;
  protected int startMarkY = -1;
  protected int startBoxX;
  protected int boxWidth;
  protected int numberOfRows;
  protected int numberOfColumns;
  private String sessionID;
  /**
   * False while myPaint rebuilds the image and true afterwards; refreshScreen does nothing until
   * it is true.
   */
  protected boolean initialized = false;
  protected boolean reset = true;
  /**
   * True while the XOR cursor is not on the image; showCursor and hideCursor check it so the
   * cursor is never XOR-drawn twice in a row.
   */
  protected boolean hiddenCursor = true;
  /**
   * Lets blink calls toggle the cursor; a normal show sets it and every normal changeCursor call
   * clears it, so a blink call before any show is ignored.
   */
  protected boolean blinkCursor = false;
  /**
   * Becomes true after the first setCursor(row, col); until then cursor-type changes and cursor
   * blinking leave the cursor undrawn.
   */
  protected boolean cursorInitialized = false;
  /**
   * Set whenever geometry or font changes; the next myPaint rebuilds and redraws the whole
   * off-screen image.
   */
  protected boolean resized = true;
  /**
   * Makes the next myresize apply the font even when the size did not change; set by setScreenSize
   * and on maximize transitions.
   */
  protected boolean firstTime = true;
  protected boolean wasMaximized = false;
  protected boolean maximized = false;
  /**
   * True right after the pointer enters a freshly resized canvas; that first click is not
   * forwarded and drags are ignored until a release clears it.
   */
  protected boolean justGotFocus = true;
  /**
   * Crosshair rule through the cursor cell is drawn while this is on.
   */
  protected boolean ruleOn = false;
  /**
   * True while the mouse is resizing, moving or drawing the selection box.
   */
  protected boolean dragging = false;
  /**
   * Set through setWaitCursor; the next update clears it and restores currentMouseCursor.
   */
  protected boolean hourGlass = false;
  /**
   * Set when the first drag event is claimed by SessionAccessor.mouseDragged; later drags and the
   * release then go there instead of to the selection box.
   */
  protected boolean sliderDragged = false;
  protected boolean firstDragEvent = true;
  /**
   * True while the pointer shows a box handle or move shape; a press then resizes or moves the
   * existing box instead of starting a new one.
   */
  protected boolean mouseChanged = false;
  /**
   * Set by a press that may start a new drag; cleared once the pointer travels far enough, or by a
   * right or middle drag.
   */
  protected boolean mouseDown = false;
  /**
   * Presses are ignored unless the pointer has entered the canvas.
   */
  protected boolean mouseEnter = false;
  /**
   * Volatile because reset polls it in a sleep loop while the paint thread clears it; only init
   * sets it, for one platform and vendor combination.
   */
  private volatile boolean waitForMyPaint = false;
  /**
   * Select which unprotected fields get underline, underdot and 3D styling: displayable ones,
   * non-display ones, or both.
   */
  protected boolean unProtectedDisplay = false;
  protected boolean unProtectedNonDisplay = false;
  /**
   * Style flags read at draw time; a change shows on the next redraw.
   */
  protected boolean StyleUnderline = false;
  protected boolean StyleUnderdot = false;
  protected boolean Style3DRaised = false;
  protected boolean Style3DLowered = false;
  /**
   * Last event handed to updateScreen; drawSpecialAttributes and process3D use its PS and start
   * position to look up fields.
   */
  protected PSEvent _psevent = null;
  /**
   * True while a selection box exists and is drawn on the image.
   */
  protected boolean dragBox = false;
  /**
   * Whether the eight handles are drawn; it also enables the handle hit zones in getBoxCursor. The
   * constructor replaces this value from the trimRectSizingHandles property.
   */
  protected boolean doDrawBoxHandles = true;
  /**
   * Set when the box was moved during this drag; the release passes it to adjustDragBox so a moved
   * box snaps to the nearest cell edges.
   */
  private boolean dragBoxMoved = false;
  /**
   * Cursor type codes for setCursorType: BLOCK, UNDER and INSERT change the bar height, BOUND and
   * NOBOUND only the vertical shift.
   */
  protected final static short BLOCK = 1;
  protected final static short UNDER = 2;
  protected final static short BUSY = 3;
  protected final static short INSERT = 4;
  protected final static short BOUND = 5;
  protected final static short NOBOUND = 6;
  /**
   * Side length in pixels of each square drag-box handle.
   */
  static final short BOX_HANDLE = 5;
  public short currentCursor = 2;
  /**
   * Shape to return to when insert mode ends; toggleCursor flips this one instead of the visible
   * shape while in insert mode.
   */
  public short oldCursor = 2;
  static final int UNDERSCORE = 1;
  static final int UNDERSCORE_WITH_FA = 2;
  /**
   * Colour of the grid lines drawn by drawSpecialAttributes.
   */
  public final static Color customBlue = new Color(120, 144, 240);
  /**
   * Null until reset calls setCodePage; myPaint draws no screen content while it is null.
   */
  protected CodePage aCodePage = null;
  /**
   * Code page as text, with "37" stored as "037" so it matches the font lists keyed on that
   * string.
   */
  protected String codePageString = "037";
  /**
   * Pixel band last drawn by updateOffScreen; updateScreen repaints only that band, and an
   * endDirtyY of 0 means nothing was drawn.
   */
  protected int startDirtyY;
  protected int endDirtyY;
  /**
   * True when characters are drawn with a RasterFont instead of an AWT font; updateOffScreen
   * clears it while printing and restores it afterwards.
   */
  protected boolean rasterFont = false;
  /**
   * Set when the font comes from a 'xxx3270' name; reset uses it to decide whether to call
   * setPrivateUnicodes.
   */
  protected boolean rasterFont3270 = false;
  /**
   * Raster font for 'xxx3270' names, disposed and rebuilt whenever the font changes.
   */
  protected RasterFont rf = null;
  /**
   * Raster font for characters flagged as APL; rfaplprt is a print-sized one swapped in while
   * printing, and rfaplsav holds the screen one meanwhile.
   */
  protected RasterFont rfapl = null;
  protected RasterFont rfaplprt = null;
  protected RasterFont rfaplsav = null;
  protected RasterFont rfvt = null;
  protected boolean rasterFontVT = false;
  /**
   * Forces setCurrentFont to rebuild even when name, style and size are unchanged; setCodePage
   * sets it for raster fonts on non-Latin-1 code pages.
   */
  protected boolean reloadFont = false;
  /**
   * When set, transparent runs show the matching strip of this image instead of a background fill.
   */
  protected Image graphicImage = null;
  /**
   * Set by reset; the next rebuild in myPaint rebinds graphics services to this component and
   * clears it.
   */
  private boolean psReset = false;
  private boolean bGraphicsCursor = false;
  /**
   * Graphics support of the current PS, possibly null; it receives this component, the cell size
   * and the graphic colours.
   */
  protected ECLPSGraphicsServices graphicsServices = null;
  /**
   * Fill colour behind unprotected fields drawn in 3D style.
   */
  protected java.awt.Color background3DColour = Color.lightGray;
  /**
   * Buffer index of the first character of the hotspot under the pointer, -1 when there is none.
   */
  protected int activeHotSpot = -1;
  /**
   * Number of hotspot characters found by the last scan (characters, not URLs); a drop below
   * oldNumHotSpots makes updateOffScreen redraw from the first position.
   */
  protected int numHotSpots = 0;
  protected int oldNumHotSpots = 0;
  protected static final int UNDERLINE = 1;
  protected static final int BOX = 2;
  protected static final int NONE = 0;
  /**
   * How URLs are shown: UNDERLINE underlines them, BOX draws them as buttons, NONE turns detection
   * off.
   */
  protected int currentShowURLsMode = UNDERLINE;
  protected int oldShowURLsMode = UNDERLINE;
  /**
   * When true, hotspots flagged UNPROTECTED are drawn and handled like plain text.
   */
  protected boolean noUnProtected = false;
  /**
   * Set around highlight-only refreshes so findHotSpots keeps the ACTIVE and HIGHLIGHT bits just
   * set instead of rescanning and clearing them.
   */
  protected boolean doURLHighlight = false;
  /**
   * Bit flags stored per position in isHotspot: HOTSPOT marks URL characters, HIGHLIGHT hover or
   * press, UNPROTECTED a URL touching an unprotected field, ACTIVE the hotspot under the pointer,
   * DWDH a double-width line and TOPDWDH its top half.
   */
  protected final static char HOTSPOT = 0x20;
  protected final static char HIGHLIGHT = 0x10;
  protected final static char UNPROTECTED = 0x08;
  protected final static char ACTIVE = 0x04;
  protected final static char DWDH = 0x02;
  protected final static char TOPDWDH = 0x01;
  /**
   * One flag char per 0-based buffer position; reallocated to the screen size by reset and
   * setScreenSize, and cleared from the changed position onward at each scan.
   */
  protected char[] isHotspot;
  protected char[] prevIsHotspot;
  private boolean WILLALWAYSBEFALSE = false;
  /**
   * Set only while drawHotspot draws a run, so HODDrawChars adds the button look through
   * processHotspot for that run alone.
   */
  protected boolean styleHotspotRaised = false;
  protected boolean styleHotspotLowered = false;
  /**
   * Track a hotspot pressed in BOX mode until mouseReleased clears its highlight and resets both.
   */
  protected boolean hotspotDown = false;
  protected int pressedHotSpot = -1;
  /**
   * Active raster size tables and entry count, chosen by initRasterfontVariables; fontWidths and
   * fontHeights point at them for 'xxx3270' fonts.
   */
  public int[] RasterfontWidths;
  public int[] RasterfontHeights;
  public int RasterfontArray;
  /**
   * Pairs of (cell width, entry number); the entry number, counting from 1, is what raster fonts
   * use as font size, and setCurrentFont maps size s to pair index 2*(s-1). Widths never decrease
   * from one entry to the next, which getRasterFontindex relies on.
   */
  public final static int[] RasterfontWidthsNew =
  { 
    4, 1,  
    4, 2,  
    5, 3,  
    5, 4,  
    5, 5,  
    6, 6,  
    6, 7,  
    6, 8,  
    7, 9,  
    7, 10, 
    7, 11, 
    7, 12, 
    7, 13, 
    7, 14, 
    8, 15, 
    8, 16, 
    8, 17, 
    8, 18, 
    8, 19, 
    8, 20, 
    9, 21, 
    9, 22, 
    9, 23, 
    9, 24, 
    9, 25, 
    10, 26,
    10, 27,
    10, 28,
    10, 29,
    11, 30,
    11, 31,
    11, 32,
    11, 33,
    11, 34,
    11, 35,
    12, 36,
    12, 37,
    12, 38,
    12, 39,
    12, 40,
    12, 41,
    13, 42,
    13, 43,
    13, 44,
    13, 45,
    13, 46
  };
  /**
   * Pairs of (cell height, entry number) matching RasterfontWidthsNew entry for entry; among
   * entries of equal width the heights rise, e.g. width 7 has heights 8, 10, 12, 14 and 20.
   */
  public final static int[] RasterfontHeightsNew =
  { 
    6, 1,  
    8, 2,  
    7, 3,  
    9, 4,  
    14, 5, 
    8, 6,  
    10, 7, 
    12, 8, 
    8, 9,  
    10, 10, 
    12, 11, 
    14, 12, 
    20, 13, 
    24, 14, 
    8, 15, 
    10, 16, 
    12, 17, 
    14, 18, 
    16, 19, 
    18, 20, 
    10, 21, 
    12, 22, 
    14, 23, 
    16, 24, 
    31, 25, 
    12, 26,
    14, 27,
    16, 28,
    18, 29,
    12, 30,
    14, 31,
    16, 32,
    18, 33,
    20, 34,
    24, 35,
    14, 36,
    16, 37,
    18, 38,
    20, 39,
    24, 40,
    26, 41,
    14, 42,
    18, 43,
    22, 44,
    26, 45,
    29, 46
  };
  /**
   * Number of pairs in each of the New tables.
   */
  final static int RasterfontArrayNew = 46;
  /**
   * Variant with 44 entries; initRasterfontVariables in this class selects the New tables, and an
   * override can switch to these.
   */
  public final static int[] RasterfontWidthsOld =
  { 
    4, 1,   
    4, 2,   
    5, 3,   
    5, 4,   
    5, 5,   
    6, 6,   
    6, 7,   
    6, 8,   
    7, 9,   
    7, 10,  
    7, 11,  
    7, 12,  
    7, 13,  
    8, 14,  
    8, 15,  
    8, 16,  
    8, 17,  
    8, 18,  
    8, 19,  
    9, 20,  
    9, 21,  
    9, 22,  
    9, 23,  
    10, 24, 
    10, 25, 
    10, 26, 
    10, 27, 
    11, 28, 
    11, 29, 
    11, 30, 
    11, 31, 
    11, 32, 
    11, 33, 
    12, 34, 
    12, 35, 
    12, 36, 
    12, 37, 
    12, 38, 
    12, 39, 
    13, 40, 
    13, 41, 
    13, 42, 
    13, 43, 
    13, 44  
  };
  /**
   * Heights for the 44-entry variant, paired entry for entry with RasterfontWidthsOld.
   */
  public final static int[] RasterfontHeightsOld =
  { 
    6, 1,  
    8, 2,  
    7, 3,  
    9, 4,  
    14, 5, 
    8, 6,  
    10, 7, 
    12, 8, 
    8, 9,  
    10, 10, 
    12, 11, 
    14, 12, 
    24, 13, 
    8, 14, 
    10, 15, 
    12, 16, 
    14, 17, 
    16, 18, 
    18, 19, 
    10, 20, 
    12, 21, 
    14, 22, 
    16, 23, 
    12, 24, 
    14, 25, 
    16, 26, 
    18, 27, 
    12, 28, 
    14, 29, 
    16, 30, 
    18, 31, 
    20, 32, 
    24, 33, 
    14, 34, 
    16, 35, 
    18, 36, 
    20, 37, 
    24, 38, 
    26, 39, 
    14, 40, 
    18, 41, 
    22, 42, 
    26, 43, 
    29, 44  
  };
  public final static int RasterfontArrayOld = 44;
  /**
   * Maps colour attribute chars to colours; extractFgColor, extractBgColor and
   * getScreenBackgroundColor need it to be non-null.
   */
  protected ColorRemapModel colorRemapModel = null;
  /**
   * Decides how blinking is shown: in state 0 blink() alternates text and blanks, in state 2
   * blinking characters are drawn in its ON and OFF colours without blinking.
   */
  protected BlinkRemapModel blinkRemapModel = null;
  protected ECLPSUpdate psChange = null;
  /**
   * Scroll offset in pixels; myPaint draws the image shifted left and up by it, mouse handlers add
   * it back to event coordinates, and while it is positive partial repaints become full repaints.
   */
  protected int noXUnits = 0;
  protected int noYUnits = 0;
  protected int visibleRowCount = 0;
  protected int visibleColCount = 0;
  /**
   * 32768 zero chars used as an arraycopy source to clear ranges of isHotspot in one call.
   */
  private static char[] ZEROPLANE = new char[32768];
  /**
   * When true, no method in this class calls screen.setCursor, leaving the pointer shape to the
   * caller.
   */
  protected boolean useUserDefinedCursor = false;
  /**
   * Screens collected for printing; printScreen hands a non-empty collection to PrintScreenWork.
   */
  protected Vector csV = null;
  protected boolean thisPrintingIsOnExit = false;
  /**
   * True while updateOffScreen draws a collected screen into a separate Graphics; hotspot flags,
   * which describe the live screen, are then ignored.
   */
  protected boolean bCollectedScreenImage = false;
  /**
   * Live geometry saved while a collected screen is drawn with its own rows, columns and pixel
   * size, and restored right afterwards.
   */
  protected int numberOfColumns_ps = 0;
  protected int numberOfRows_ps = 0;
  protected int screenWidth_curr = 0;
  protected int screenHeight_curr = 0;
  /**
   * Prefixes searched, in this order, in the lower-cased screen text to find URLs.
   */
  private static final String[] baseHotspots = {"www.", "w3.", "ftp.", "http:", "mailto:", "file:", "ftp:", "gopher:"};
  /**
   * baseHotspots plus "https:" when the runtime supports that protocol.
   */
  private static String[] searchStrings;
  protected RasterFont rfEx;
  /**
   * Fonts offered for code page 037 when font sizes are fixed.
   */
  private static String[] fixedFonts_037 = {"Courier New", "Letter Gothic", "Lucida Console", "DialogInput"};
  private static String[] fontSizes_037 = {"8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34",
                                           "36", "38", "40", "42", "44", "46", "48", "50", "54", "56", "58"};
  /**
   * Created on first use by the print methods and reused afterwards.
   */
  private PrintScreenWork psWork;
  /**
   * Every mouse handler returns at once while this is false; the constructor enables it after
   * init.
   */
  private boolean mouseEnabled = false;
  /**
   * When false paintCursor draws nothing; update sets it from each event's cursor visibility.
   */
  protected boolean cursorVisible = true;
  /**
   * Class setup: creates the shared blinker, fills the blank buffer and builds the URL prefix
   * list.
   */
  static 
  {
    try
    {
      fieldBlinker = new Blink();
    }
    catch (Exception e)
    {
    }
    for (int i = 0; i < BLANKTEXT.length; i++)
      BLANKTEXT[i] = ' ';
    for (int i = 32767; i >= 0; i--)
      ZEROPLANE[i] = 0;
    // "https:" is only searched for when the runtime can build an https URL
    try
    {
      // Building this URL throws MalformedURLException when the runtime has no https handler,
      // which takes the catch branch and leaves "https:" out.
      new URL("https://localhost/hod/HOD.html");
      searchStrings = new String[baseHotspots.length + 1];
      System.arraycopy(baseHotspots, 0, searchStrings, 0, baseHotspots.length);
      searchStrings[searchStrings.length - 1] = "https:";
    }
    catch (Throwable t)
    {
      searchStrings = new String[baseHotspots.length];
      System.arraycopy(baseHotspots, 0, searchStrings, 0, baseHotspots.length);
    }
  }
  /**
   * Default screen of 80 columns by 24 rows with no colour or blink remapping.
   */
  public ScreenText(Screen pRef, Component c)
  {
    this(pRef, c, 80, 24, null, null);
  }
  public ScreenText(Screen pRef, Component c, ColorRemapModel crm, BlinkRemapModel brm)
  {
    this(pRef, c, 80, 24, crm, brm);
  }
  public ScreenText(Screen pRef, Component c, int cols, int rows)
  {
    this(pRef, c, cols, rows, null, null);
  }
  /**
   * initRasterfontVariables must run before init, because init sets the first font and a 'xxx3270'
   * name reads RasterfontWidths. new Boolean(String) is true only for "true" in any letter case,
   * so a missing property leaves the handles off.
   */
  private ScreenText(Screen pRef, Component c, int cols, int rows, ColorRemapModel crm, BlinkRemapModel brm)
  {
    if (!fieldBlinker.isAlive())
    {
      try
      {
        fieldBlinker = new Blink();
      }
      catch (Exception e)
      {
      }
    }
    screen = pRef;
    evtSrc = c;
    numberOfColumns = cols;
    numberOfRows = rows;
    screenSize = numberOfRows * numberOfColumns;
    colorRemapModel = crm;
    blinkRemapModel = brm;
    initRasterfontVariables();
    init();
    mouseEnabled = true;
    cursorVisible = true;
    doDrawBoxHandles = new Boolean(screen.getProperty("trimRectSizingHandles")).booleanValue();
  }
  /**
   * Clamps a changed image rectangle to the screen, turns it into a 1-based position range
   * covering every touched cell, stores the image and redraws that range through update. With 8x16
   * cells on 80 columns, x=20, y=40, w=30, h=20 gives columns 2 to 6 and rows 2 to 4 counting from
   * 0, so positions 163 to 327.
   */
  public void imageUpdated(Image img, java.awt.Rectangle repaintRect)
  {
    if (repaintRect.x < 0)
    {
      // A rectangle starting left of the canvas loses the part outside it: x=-5 with width 20
      // becomes x=0 with width 15.
      repaintRect.width += repaintRect.x;
      repaintRect.x = 0;
    }
    if (repaintRect.y < 0)
    {
      repaintRect.height += repaintRect.y;
      repaintRect.y = 0;
    }
    // A rectangle starting past the right or bottom edge gets zero size, and the method then does
    // nothing.
    if (repaintRect.x > screenWidth)
    {
      repaintRect.x = 0;
      repaintRect.width = 0;
    }
    if (repaintRect.y > screenHeight)
    {
      repaintRect.y = 0;
      repaintRect.height = 0;
    }
    if ((repaintRect.width + repaintRect.x) > screenWidth)
      repaintRect.width = screenWidth - repaintRect.x;
    if ((repaintRect.height + repaintRect.y) > screenHeight)
      repaintRect.height = screenHeight - repaintRect.y;
    if ((repaintRect.width > 0) && (repaintRect.height > 0))
    {
      int startCol = repaintRect.x / sx;
      // Ceiling division so a partly covered cell counts: width 30 over 8-pixel cells spans
      // (30+7)/8 = 4 more columns.
      int endCol = startCol + (repaintRect.width + sx - 1) / sx;
      int startRow = repaintRect.y / sy;
      int endRow = startRow + (repaintRect.height + sy - 1) / sy;
      if (endRow >= numberOfRows)
        endRow = numberOfRows - 1;
      if (endCol >= numberOfColumns)
        endCol = numberOfColumns - 1;
      // Positions are 1-based and row-major, the form updateScreen and GetScreen expect.
      int startPos = startRow * numberOfColumns + startCol + 1;
      int endPos = endRow * numberOfColumns + endCol + 1;
      // An out-of-range result falls back to the whole screen.
      if (endPos > (numberOfColumns * numberOfRows) || startPos < 1)
      {
        startPos = 1;
        endPos = numberOfColumns * numberOfRows;
      }
      graphicImage = img;
      ECLPSEvent evt = new ECLPSEvent(ps, 1);
      evt.SetStart(startPos);
      evt.SetEnd(endPos);
      update(new PSEvent(ps, evt));
    }
  }
  public void setGraphicsImage(Image img)
  {
    graphicImage = img;
  }
  /**
   * Shows a crosshair while graphics input is on and the base pointer otherwise; update calls it
   * after every screen update so the shape survives pointer changes made during the update.
   */
  public void setGraphicsCursor(boolean bEnabled)
  {
    bGraphicsCursor = bEnabled;
    if (bGraphicsCursor)
    {
      if (!useUserDefinedCursor)
        screen.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
    else
    {
      if (!useUserDefinedCursor)
        screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
    }
  }
  public boolean getGraphicsCursor()
  {
    return (bGraphicsCursor);
  }
  /**
   * Tells graphics services which component to draw on and tells the PS the current cell size;
   * needed after every font, size or PS change so graphic coordinates match the text grid.
   */
  protected void updateGraphicsServices()
  {
    if (graphicsServices != null)
      graphicsServices.setVisualComponent(this);
    if (ps != null)
      SessionAccessor.setCharacterSize(ps, sx, sy);
  }
  /**
   * Sets up focus keys, listeners, colours and the first font, then registers with the shared
   * blinker.
   */
  void init()
  {
    // Reflection keeps KeyStroke and KeyboardFocusManager out of direct references, so they are
    // only touched on runtimes reporting version 14 or later. The result makes Ctrl+Tab and
    // Ctrl+Shift+Tab move focus, so plain Tab is no longer a traversal key and reaches the key
    // handlers.
    if (HODJVMProperties.getMajorVersion() >= 14)
    {
      try
      {
        Class hashSetClass = Class.forName("java.util.HashSet");
        Object fromKeyObjSet = hashSetClass.newInstance();
        Object bwrdSet = hashSetClass.newInstance();
        Class keystrokeClass = Class.forName("javax.swing.KeyStroke");
        Method getKeyStroke = keystrokeClass.getMethod("getKeyStroke", new Class[]{int.class, int.class, boolean.class});
        if (getKeyStroke != null)
        {
          Object fromKeyStroke = getKeyStroke.invoke(keystrokeClass, new Object[]{new Integer(KeyEvent.VK_TAB), new Integer(InputEvent.CTRL_MASK), new Boolean(false)});
          Object bwrdKeyStroke = getKeyStroke.invoke(keystrokeClass, new Object[]{new Integer(KeyEvent.VK_TAB), new Integer(InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), new Boolean(false)});
          Method add = hashSetClass.getMethod("add", new Class[]{Object.class});
          if (add != null)
          {
            add.invoke(fromKeyObjSet, new Object[]{fromKeyStroke});
            add.invoke(bwrdSet, new Object[]{bwrdKeyStroke});
            Class kfManager = Class.forName("java.awt.KeyboardFocusManager");
            Field fwardTmnlFld = kfManager.getField("FORWARD_TRAVERSAL_KEYS");
            int FORWARD_TRAVERSAL_KEYS = fwardTmnlFld.getInt(null);
            Field bwrdTmnlFld = kfManager.getField("BACKWARD_TRAVERSAL_KEYS");
            int BACKWARD_TRAVERSAL_KEYS = bwrdTmnlFld.getInt(null);
            Class [] paramTypes = new Class[]{int.class, Class.forName("java.util.Set")};
            Method setFocusTraversalKeys = getClass().getMethod("setFocusTraversalKeys", paramTypes);
            if (setFocusTraversalKeys != null)
            {
              setFocusTraversalKeys.invoke(this, new Object[]{new Integer(FORWARD_TRAVERSAL_KEYS), fromKeyObjSet});
              setFocusTraversalKeys.invoke(this, new Object[]{new Integer(BACKWARD_TRAVERSAL_KEYS), bwrdSet});
            }
          }
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    // Empty until the PS size is known; reset and setScreenSize allocate the real array.
    isHotspot = new char[0];
    setBackground(Color.black);
    setForeground(Color.white);
    addMouseListener(this);
    addMouseMotionListener(this);
    mouseCursor = Cursor.DEFAULT_CURSOR;
    currentMouseCursor = Cursor.DEFAULT_CURSOR;
    setColors();
    if (screen.traceLevel >= 1)
      printFontList();
    font_name = screen.getFontName();
    font_size = screen.getFontSize();
    font_style = screen.getFontStyle();
    // An unknown or non-monospaced configured font falls back to Courier, and Hindi code pages use
    // Monospaced whatever was configured.
    if (!isFontNameValid(font_name))
      font_name = "Courier";
    if (CodePage.isHindiCodePage(screen.getCodePage()))
    {
      font_name = "Monospaced";
    }
    // A size of 0 from the screen means none configured, and 10 is used.
    if (font_size == 0)
      font_size = 10;
    // Builds the size table before setCurrentFont so later size lookups for this font find it.
    updateFontSizes(font_name);
    setCurrentFont(font_name, font_style, font_size, null);
    fieldBlinker.registerScreenText(this);
    // On platform 4 with a vendor string of one particular prefix, reset waits for the first paint
    // before repainting.
    if (HODJVMProperties.getPlatform() == 4)
    {
      String vendor = HODJVMProperties.getVendor();
      if ((vendor != null) && (vendor.startsWith("IBM")))
      {
        waitForMyPaint = true;
      }
    }
  }
  /**
   * Undoes the registration made in init.
   */
  void dispose()
  {
    fieldBlinker.deRegisterScreenText(this);
  }
  /**
   * Changes rows and columns and resizes the component to match, first choosing a new font when
   * the font size is bounded by the window. Any selection box is cleared, since its pixel
   * coordinates belong to the old grid.
   */
  protected void setScreenSize(int rows, int cols)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        int oldFontSize = font_size;
        if (screen.traceLevel >= 1)
          screen.traceMessage("setScreenSize: >> " + rows + " X " + cols);
        numberOfColumns = cols;
        numberOfRows = rows;
        screenSize = numberOfRows * numberOfColumns;
        if (dragBox)
        {
          // clearDragBox erases and forgets the box; checkDragBox(-1, -1) restores the base
          // pointer shape.
          clearDragBox(0, 0);
          checkDragBox(-1, -1);
        }
        firstTime = true;
        // While maximized only the stored maximum size is applied again.
        if (isMaximized())
        {
          setMaxWidth(maxScreenWidth);
          setMaxHeight(maxScreenHeight);
        }
        else
        if (screen.isFontSizeBounded())
        {
          screenWidth = screen.getSize().width;
          screenHeight = screen.getSize().height;
          // myresize may call screen.setFontSize, which resizes through the font path; when the
          // font size did not change nothing else resized the component, so it is sized here and
          // the layout is forced to run.
          if (screenWidth > 0 || screenHeight > 0)
          {
            myresize(screenWidth, screenHeight);
            if (font_size == oldFontSize)
            {
              setSize(numberOfColumns * sx, numberOfRows * sy);
              ScreenLayout layout = (ScreenLayout)screen.getLayout();
              if (layout != null)
              {
                layout.enableLayout();
                layout.setForce(true);
              }
              screen.doLayout();
            }
          }
          else
            setSize(numberOfColumns * sx, numberOfRows * sy);
        }
        else
        {
          // With an unbounded font the component keeps the font and takes columns times sx by rows
          // times sy.
          setSize(numberOfColumns * sx, numberOfRows * sy);
          screen.doLayout();
        }
        if (screen.traceLevel >= 1)
          screen.traceMessage("setScreenSize: << " + screenWidth + "," + screenHeight);
      }
    }
    // Reallocated with the new size, dropping all flags; the next scan in updateOffScreen marks
    // hotspots again.
    isHotspot = new char[screenSize];
  }
  /**
   * Takes the same two locks as setScreenSize, so it waits for a size change in progress.
   */
  int getColumns()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        return numberOfColumns;
      }
    }
  }
  int getRows()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        return numberOfRows;
      }
    }
  }
  protected Dimension getActualScreenSize()
  {
    Dimension d = new Dimension(numberOfColumns * sx, numberOfRows * sy);
    return d;
  }
  /**
   * The component sizes itself through setSize whenever the font or the screen size changes, so
   * layouts get the current size as preferred and minimum alike.
   */
  public Dimension getPreferredSize()
  {
    return getSize();
  }
  public Dimension getMinimumSize()
  {
    return getSize();
  }
  /**
   * Attaches a new presentation space: allocates hotspot flags, applies the session code page
   * (which may reload the font), sizes the component from the PS grid and marks everything for a
   * full rebuild. The code page comes first because it can change sx and sy, which the sizes below
   * use.
   */
  void reset(ECLPS ps)
  {
    if (screen.traceLevel >= 1)
      screen.traceMessage(className + ".reset: >>");
    this.ps = ps;
    isHotspot = new char[ps.GetSize()];
    ECLSession session = ps.GetParent();
    int bkCT = session.GetConnType();
    session.GetCodePage();
    setCodePage(session);
    numberOfColumns = ps.GetSizeCols();
    numberOfRows = ps.GetSizeRows();
    screenWidth = numberOfColumns * sx;
    screenHeight = numberOfRows * sy;
    setSize(screenWidth, screenHeight);
    screenSize = numberOfRows * numberOfColumns;
    resized = true;
    // Graphics services come from the new PS and get the graphic colours from the 3270 remap model
    // when one is set.
    graphicsServices = ps.GetPSGraphicsServices();
    if (graphicsServices != null)
      graphicsServices.setGraphicColor(getGraphicsColors(), true);
    // A graphic image of the old PS must not show behind the new screen.
    graphicImage = null;
    psReset = true;
    // Connection type 1 combined with a 'xxx3270' raster font makes the PS call
    // setPrivateUnicodes.
    if (bkCT == 1 && rasterFont3270)
      ps.setPrivateUnicodes();
    // Waits at most 10 times 50 ms, half a second, for myPaint to clear waitForMyPaint; an
    // interrupted sleep ends the wait early.
    if (waitForMyPaint)
    {
      try
      {
        int i = 10;
        while (i > 0 && waitForMyPaint)
        {
          Thread.sleep(50);
          i--;
        }
      }
      catch (Exception e)
      {
      }
    }
    repaint();
    if (screen.traceLevel >= 1)
      screen.traceMessage("reset: <<");
  }
  /**
   * Stores the session code page and reapplies the current font, which for raster fonts depends on
   * the code page; the screen background then follows the colour map.
   */
  protected void setCodePage(ECLSession session)
  {
    aCodePage = SessionAccessor.getCodePage(session);
    codePageString = Integer.toString(session.GetCodePage());
    if (codePageString.equals("37"))
      codePageString = "037";
    // A 7-character name ending in "3270" is a raster font built for a code page, so on a
    // non-Latin-1 code page reloadFont forces setCurrentFont to rebuild it although name, style
    // and size are unchanged.
    if (font_name.length() == 7 && font_name.substring(3, 7).equals("3270"))
      if (!CodePage.isLatin1CodePage(codePageString))
        reloadFont = true;
    setCurrentFont(font_name, font_style, font_size, null);
    screen.setBackground(getScreenBackgroundColor());
  }
  /**
   * Routes AWT font changes through setCurrentFont so the cell and component size follow; ignored
   * for a null font and while screen is still null, as during construction.
   */
  public void setFont(Font f)
  {
    if (screen == null || f == null)
      return;
    setCurrentFont(f.getName(), f.getStyle(), f.getSize(), f);
  }
  /**
   * A user-loaded raster font takes precedence over the 'xxx3270' one.
   */
  RasterFont getRasterFont()
  {
    if (isSetRasterFont())
      return rfEx;
    return (rf);
  }
  /**
   * Chooses among three font sources: a user-loaded raster font, a raster font named by a
   * 7-character name ending in 3270, or an AWT font; each sets sx, sy and ascent. The component is
   * then sized to the grid, the APL raster font rebuilt for the new cell when required, and the
   * cursor shape recomputed. sx is 0 only before the first call, so the early return never skips
   * the initial setup.
   */
  protected void setCurrentFont(String fname, int fstyle, int size, Font f)
  {
    String oldFontName = font_name;
    if (screen.traceLevel >= 1)
      screen.traceMessage("setCurrentFont: Font=" + fname + ", Style=" + fstyle + ", Size=" + size + ", Font = " + f);
    if (sx != 0 && !reloadFont && fstyle == font_style && fname.equals(font_name) && size == font_size)
    {
      if (screen.traceLevel >= 1)
        screen.traceMessage("setCurrentFont: Same font");
      return;
    }
    reloadFont = false;
    font_style = fstyle;
    if (isSetRasterFont())
    {
      rasterFont = true;
      font_size = size;
      // For a user raster font the size argument is only stored; the cell comes from the font
      // itself.
      sx = rfEx.getWidth();
      sy = rfEx.getHeight();
      ascent = rfEx.getAscent();
      descent = 0;
      leading = 0;
      dy = 0;
      // An AWT Font object is still kept for getFont callers and for resetOffscreen.
      font = new Font("Courier", fstyle, 10);
    }
    else if (fname.length() == 7 && fname.substring(3, 7).equals("3270"))
    {
      rasterFont = true;
      rasterFont3270 = true;
      // size is the raster entry number counting from 1, so size 11 gives pair index 20, which in
      // the New tables is a 7 by 12 cell.
      int spot = 2 * (size - 1);
      updateFontSizes(fname);
      if (rf != null)
        rf.dispose();
      // Sizes past the end of the table use the last pair.
      if (spot >= fontWidths.length)
        spot = fontWidths.length - 2;
      // May return null; the else branch then falls back to an AWT font, and size is read as a
      // point size below.
      rf = RasterFont.createRasterFont(fname, fontWidths[spot], fontHeights[spot], codePageString, this);
      if (rf != null)
      {
        font_size = size;
        sx = rf.getWidth();
        sy = rf.getHeight();
        ascent = rf.getAscent();
        descent = 0;
        leading = 0;
        dy = 0;
        font = new Font("Courier", fstyle, 10);
      }
      else
      {
        rasterFont = false;
        if (CodePage.isHindiCodePage(screen.getCodePage()))
          fname = "Monospaced";
        else		  
          fname = "Courier";
        updateFontSizes(fname);
      }
    }
    else
    {
      rasterFont = false;
    }
    if (!rasterFont)
    {
      rasterFont3270 = false;
      font_size = size;
      // A caller-supplied Font is used as is; otherwise one is built from name, style and size.
      if (f == null)
        font = new Font(fname, fstyle, size);
      else
        font = f;
      if (rf != null)
        rf.dispose();
      rf = null;
      metrics = getFontMetrics(font);
      // The width of 'W' is taken as the cell width, which holds for the monospaced fonts this
      // class accepts.
      sx = metrics.charWidth('W');
      sy = metrics.getHeight();
      ascent = metrics.getAscent();
      descent = metrics.getDescent();
      leading = metrics.getLeading();
      dy = descent + leading;
      // Keeps ascent + descent + leading equal to sy so text rows tile without gaps: a height of
      // 17 with ascent 13, descent 3 and leading 0 gives ascent 14.
      if (sy != ascent + dy)
        ascent = sy - dy;
    }
    font_name = fname;
    // A changed name needs a new size table for later resize lookups.
    if (!font_name.equals(oldFontName))
      updateFontSizes(font_name);
    // The component is sized to the grid: 80 columns of 8-pixel cells give 640 pixels.
    setSize(numberOfColumns * sx, numberOfRows * sy);
    screenWidth = numberOfColumns * sx;
    screenHeight = numberOfRows * sy;
    resized = true;
    // For session types 1 and 2 when capability 18 is present, the APL raster font is rebuilt from
    // the table entry closest to the new cell, see getRasterFontindex. getSessionType() is parsed
    // as an int, so a non-numeric value throws NumberFormatException here.
    int type = Integer.parseInt(screen.getSessionType());
    if (((type == 1) || (type == 2)) && (PkgCapability.hasSupport(18)))
    {
      int i = getRasterFontindex(sx, sy);
      if (rfapl != null)
        rfapl.dispose();
      rfapl = RasterFont.createRasterFont("APL3270", RasterfontWidths[2 * i], RasterfontHeights[2 * i], codePageString, this);
    }
    if (screen.traceLevel >= 1)
    {
      screen.traceMessage("setCurrentFont: point = " + size + ", ascent = " + ascent + ", descent = " + descent + ", leading = " + leading + ", sx = " + sx + ", sy =" + sy);
      screen.traceMessage("setCurrentFont: width = " + screenWidth + ", height =" + screenHeight);
    }
    // The cursor bar height depends on sy and ascent, so the current shape is recomputed for the
    // new font.
    setCursorType(currentCursor);
    // Every 21st font change calls System.gc and restarts the count.
    if (++fontReset > 20)
    {
      fontReset = 0;
      System.gc();
    }
  }
  /**
   * Converts pixel coordinates to a 1-based (column, row) pair held in Point.x and Point.y: x=17
   * with 8-pixel cells gives column 3.
   */
  protected Point getRowCol(int x, int y)
  {
    int col = (x / sx) + 1;
    int row = (y / sy) + 1;
    Point rowCol = new Point(col, row);
    return rowCol;
  }
  void setMaximized(boolean maxed)
  {
    maximized = maxed;
  }
  boolean isMaximized()
  {
    return maximized;
  }
  /**
   * Loads a user raster font from a .fnt location: null is ignored, an empty string drops the user
   * font and returns to the configured one, other extensions are ignored, and a failed load keeps
   * the current font.
   */
  void setRasterFont(String rasterFontUrl)
  {
    if (rasterFontUrl == null)
      return;
    if (rasterFontUrl.length() == 0)
    {
      resetRasterFont(true);    
      return;
    }
    if (!rasterFontUrl.toLowerCase().endsWith(".fnt"))
      return;
    RasterFont temp = RasterFont.createRasterFont(rasterFontUrl, this, 0);
    if (temp == null)
      return;
    rfEx = temp;
    // The font file name and cell width go in as name and size, so font_size then holds the cell
    // width.
    setCurrentFont(rfEx.getFileName(), 0, rfEx.getWidth(), null);
  }
  public boolean isSetRasterFont()
  {
    if (rfEx == null)
      return false;
    return true;
  }
  /**
   * Clears the user raster font; with request true it also reapplies the screen's configured font
   * and refits it to the current window.
   */
  private void resetRasterFont(boolean request)
  {
    rfEx = null;
    if (!request)
      return;
    setFontName(screen.getFontName());
    myresize(screen.getSize().width, screen.getSize().height);
  }
  /**
   * Applies the size, then resize pushes screenWidth and screenHeight to the component, rebinds
   * graphics services and repaints.
   */
  void setFontSize(int size, int options)
  {
    setCurrentFont(font_name, font_style, size, null);
    resize();
  }
  void setFontSize(int size)
  {
    // Same or non-positive sizes are ignored.
    if (size == font_size || size <= 0)
      return;
    setFontSize(size, 0);
  }
  int getFontSize()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        return (font_size);
      }
    }
  }
  void setFontStyle(int style)
  {
    if (style == font_style)
    {
      return;
    }
    // Only PLAIN, BOLD and ITALIC are accepted; BOLD|ITALIC, value 3, is ignored.
    if (style == Font.BOLD || style == Font.PLAIN || style == Font.ITALIC)
    {
      font_style = style;
      setCurrentFont(font_name, font_style, font_size, null);
    }
  }
  int getFontStyle()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        return (font_style);
      }
    }
  }
  void setFontName(String fname)
  {
    if (fname.equals(font_name))
      return;
    if (isFontNameValid(fname))
      setCurrentFont(fname, font_style, font_size, null);
  }
  /**
   * Accepts a name listed for the current code page, from the fixed-font list when sizes are fixed
   * and from the monospaced list otherwise, and any 7-character name ending in 3270 even when it
   * is not listed.
   */
  boolean isFontNameValid(String fname)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        boolean okFont = false;
        Enumeration mf;		
        String fontName;		
        if (screen.isFixedFontSize())   
          mf = listFixedFonts(codePageString,this);
        else
          mf = listMonospacedFonts(codePageString, this);
        fontName = fname;
        fontName.toUpperCase();
        // Each listed name is compared with fname; an error while reading one entry is logged and
        // the scan continues.
        while (mf.hasMoreElements())
        {
          try
          {
            String temp = (String)mf.nextElement();
            temp.toUpperCase();
            if (temp.equals(fontName))
              okFont = true;
          }
          catch (Exception e)
          {
              screen.logException("isFontNameValid: ", e);		    
          }
        }
        if (okFont == false && !(fontName.length() == 7 && fontName.substring(3, 7).equals("3270")))
        {
          if (screen.traceLevel >= 1)
            screen.traceMessage("isFontNameValid: " + fname + " is not a monospaced font");
          return (false);
        }
        return (true);
      }
    }
  }
  String getFontName()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        return (font_name);
      }
    }
  }
  /**
   * Creates a 12-point default on demand when no font was set, Monospaced for Hindi code pages and
   * Courier otherwise; returns null while screen is not yet known.
   */
  public Font getFont()
  {
    if (font == null)
    {
      if (screen == null)
        return null;
      if (CodePage.isHindiCodePage(screen.getCodePage()))
        font = new Font("Monospaced", Font.PLAIN, 12);
      else
        font = new Font("Courier", Font.PLAIN, 12);
    }
    return font;
  }
  public void setSize(Dimension d)
  {
    setSize(d.width, d.height);
  }
  public void setSize(int w, int h)
  {
    super.setSize(w, h);
  }
  void setMaxHeight(int h)
  {
    maxScreenHeight = h;
  }
  int getMaxHeight()
  {
    return maxScreenHeight;
  }
  void setMaxWidth(int w)
  {
    maxScreenWidth = w;
  }
  int getMaxWidth()
  {
    return maxScreenWidth;
  }
  /**
   * Lists fonts for fixed-size mode: the four named fonts for code page 037, Courier New for BIDI
   * code pages, and when neither applies, Courier New if the runtime really maps it and it
   * measures monospaced, followed by Monospaced.
   */
  public static Enumeration listFixedFonts(String codePage,Component component)
  {
     Vector results = new Vector();
     if (codePage.equals("037")) 
     {
         for (int i = 0; i < fixedFonts_037.length; i++)
         results.addElement(fixedFonts_037[i]);
     }
      
     if (CodePage.isBIDICodePage(codePage)) 
     {
          results.addElement(COURIER_NEW);
     }	

     // Only when neither branch above added anything.
     if(results.size() == 0)
     {
	Font f = Font.decode(COURIER_NEW);
	if (f != null)
        {
          // Font.decode yields a fallback family for names the runtime does not have, so the
          // family is compared to confirm the font exists; equal widths of "i i i" and "W i Z"
          // confirm spaces and letters share one width.
          if (COURIER_NEW.equals(f.getFamily()))
	  {
	    FontMetrics fm = component.getFontMetrics(f);
	    if (fm.stringWidth("i i i") == fm.stringWidth("W i Z"))
	      results.addElement(COURIER_NEW);
	  }
     	}   
	results.addElement("Monospaced");
     }   
     return results.elements();
  }
  /**
   * Returns the same size list for every code page.
   */
  public static Enumeration listFontSizes(String codePage)
  {
    Vector results = new Vector();
    for (int i = 0; i < fontSizes_037.length; i++)
      results.addElement(fontSizes_037[i]);
    return results.elements();
  }
  /**
   * Lists monospaced AWT fonts for the code page with Courier and Monospaced first, puts a raster
   * 'xxx3270' name in front when supported, and falls back to Courier (Monospaced for Hindi) when
   * nothing qualifies.
   */
  public static Enumeration listMonospacedFonts(String codePage, java.awt.Component comp)
  {
    Vector results = new Vector();
    try
    {
      // A thread named "DirUtil" gets only Courier, without any font probing.
      if (Thread.currentThread().getName().equals("DirUtil"))
      {
        results.addElement("Courier");
        return results.elements();    
      }
      String[] fontNames = comp.getToolkit().getFontList();
      String font1 = "Courier";
      String font2 = "Monospaced";
      // fontsSorted counts names already moved to the front; each pass swaps the wanted name from
      // its slot into the next front slot. Example: ["Dialog", "Monospaced", "Courier"] becomes
      // ["Courier", "Monospaced", "Dialog"], as the first pass swaps Courier into slot 0 and the
      // second finds Monospaced already in slot 1.
      int fontsSorted = 0;
      // move "Courier" and then "Monospaced" to the front of the list
      for (int k = 0; k < 2; k++)
      {
        boolean done = false;
        for (int i = fontNames.length - 1; i >= 0 && !done; i--)
        {
          if (fontNames[i].equals(font1))
          {
            fontNames[i] = fontNames[fontsSorted];
            fontNames[fontsSorted] = font1;
            fontsSorted++;
            done = true;
          }
        }
        font1 = font2;
      }
      // A font is kept when 'W' and 'i' have the same width at 12 points; ZapfDingbats and
      // DialogInput are dropped even when they pass.
      for (int i = 0; i < fontNames.length; i++)
      {
        FontMetrics fm = comp.getFontMetrics(new Font(fontNames[i], Font.PLAIN, 12));
        if (fm.charWidth('W') == fm.charWidth('i'))
        {
          if(!fontNames[i].equals("ZapfDingbats") && !fontNames[i].equals("DialogInput") )
            results.addElement(fontNames[i]);
        }
      }
      // Courier New is added after the scan when the runtime maps it and it measures monospaced,
      // using the same checks as listFixedFonts.
      Font courierNew = Font.decode(COURIER_NEW);
      if (courierNew != null)
      {
        if (COURIER_NEW.equals(courierNew.getFamily()))
        {
          FontMetrics fm = comp.getFontMetrics(courierNew);
          if (fm.stringWidth("i i i") == fm.stringWidth("W i Z"))
            results.addElement(COURIER_NEW);
        }
      }
    // With capability 18 the code page's raster font base, upper-cased with "3270" appended, goes
    // to the front so it becomes the first choice.
    if (PkgCapability.hasSupport(18))
    {
        String b3270 = RasterFont.getFontBase(codePage);
        if (b3270 != null)
          results.insertElementAt(b3270.toUpperCase() + "3270", 0);
    }
    if (results.isEmpty())
     {
       System.out.println("ERROR: No monospaced fonts on this JVM.");
       if (CodePage.isHindiCodePage(codePage))
          results.addElement("Monospaced");
       else		  
          results.addElement("Courier");
     }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return results.elements();
  }
  /**
   * Trace output of every AWT font name and of the monospaced subset; init calls it only at trace
   * level 1 or higher.
   */
  private void printFontList()
  {
    Enumeration mf = listMonospacedFonts(screen.getCodePage(), this);
    screen.traceMessage("System Fonts available:");
    String[] fontNames = getToolkit().getFontList();
    for (int i = 0; i < fontNames.length; i++)
      screen.traceMessage("  " + i + ") " + fontNames[i]);
    screen.traceMessage("Monospaced Fonts:");
    while (mf.hasMoreElements())
      screen.traceMessage("  => " + (String)mf.nextElement());
  }
  /**
   * Builds the size tables used to fit the font to a window: for each AWT point size from 4 to
   * maxPoints-1 it records the cell width and height beside that point size, and for 'xxx3270'
   * names it uses the raster tables instead. A font whose 'i' and 'W' widths differ leaves the
   * tables all zero.
   */
  protected void updateFontSizes(String fname)
  {
    int j = 0;
    int y = 0;
    int x = 0;
    if (fname.equals(fontArrayName))
      return;
    fontArrayName = fname;
    // A user raster font needs no table; fontArrayName was already updated, so a later call with
    // this name also returns early.
    if (isSetRasterFont() && (rfEx.getFileName().compareTo(fname) == 0))
      return;
    fontWidths = new int[maxPoints * 2];
    fontHeights = new int[maxPoints * 2];
    if (screen.traceLevel >= 1)
      screen.traceMessage("updateFontSizes() : " + fname);
    if ((fname.length() == 7) && (fname.substring(3, 7).equals("3270")))
    {
      fontWidths = RasterfontWidths;
      fontHeights = RasterfontHeights;
    }
    else
    {
      FontMetrics fm = getFontMetrics(new Font(fname, font_style, 12));
      if (fm.charWidth('i') == fm.charWidth('W'))
      {
        for (int i = 4; i < maxPoints; i++)
        {
          fm = getFontMetrics(new Font(fname, font_style, i));
          int width = fm.charWidth('W');
          int height = fm.getHeight();
          // A slot is written for every size but kept only when the next size gives a different
          // cell: if 6 and 7 points both give 5 by 8 pixels, the slot keeps 6 and the 7-point
          // entry is overwritten by 8 points. Unused slots stay 0, which getFontSizePerWidthHeight
          // skips.
          fontWidths[j] = width;
          fontWidths[j + 1] = i;
          fontHeights[j] = height;
          fontHeights[j + 1] = i;
          if (screen.traceLevel >= 1)
            screen.traceMessage("updateFontSizes() : --> " + i + " font w = " + fontWidths[j] + ", h =" + fontHeights[j]);
          // only advance to a new slot when the cell size changes
          if ((width != x) || (height != y))
            j += 2;
          x = width;
          y = height;
        }
      }
      else
      {
        if (screen.traceLevel >= 1)
        {
          screen.traceMessage("updateFontSizes() : " + fname + " is not monospaced");
        }
      }
    }
  }
  /**
   * Returns the 0-based raster entry that best fits a cell: the last entry with a smaller width,
   * or among entries of equal width the exact height or the last lower one. With the New tables 7
   * by 12 returns entry 10, an exact match, and 7 by 11 returns entry 9, the 7 by 10 cell; a width
   * past the table returns the last entry.
   */
  protected int getRasterFontindex(int width, int height)
  {
    int best = 0;
    for (int i = 0; i < RasterfontArray; i++)
    {
      if (width > RasterfontWidths[2 * i])
        best = i;
      else if (width == RasterfontWidths[2 * i])
      {
        if (height <= RasterfontHeights[2 * i])
        {
          if (height == RasterfontHeights[2 * i])
            return (i);
          else
            return (best);
        }
        else
        {
          best = i;
        }
      }
      else
      {
        return (best);
      }
    }
    return (RasterfontArray - 1);
  }
  /**
   * Returns the font size that fits w by h: the current size when sizes are fixed, otherwise the
   * second value of the chosen table pair, which is a point size for AWT fonts and an entry number
   * for raster fonts.
   */
  int getFontSize(int w, int h, boolean initialSize, String fontName)
  {
    if (screen.isFixedFontSize())
    {
      return getFontSize();
    }
    if (screen.traceLevel >= 2)
      screen.traceMessage("getFontSize: old size = " + getSize().width + "," + getSize().height + " new size = " + w + "," + h);
    updateFontSizes(fontName);
    int index = getFontSizePerWidthHeight(w, h);
    return (fontWidths[index + 1]);
  }
  /**
   * Finds the table pair whose cell fits w by h spread over the grid, with one extra row while
   * isOIAVisible is true. For 80 by 24 with that row, 640 by 400 pixels allows 8 by 16 cells; the
   * search starts at the last filled pair and steps down until the width fits, then until the
   * height fits, never going below pair 0.
   */
  int getFontSizePerWidthHeight(int w, int h)
  {
    int actualWidth = w / numberOfColumns;
    int actualHeight;
    if (screen.isOIAVisible())
      actualHeight = h / (numberOfRows + 1);
    else
      actualHeight = h / numberOfRows;
    int i = fontWidths.length - 2;
    while (i != 0 && fontWidths[i] == 0)
      i = i - 2;
    while (i != 0 && fontWidths[i] > actualWidth)
      i = i - 2;
    while (i != 0 && fontHeights[i] > actualHeight)
      i = i - 2;
    if (screen.traceLevel >= 2)
      screen.traceMessage("getFongSizePerWidthHeight: index=" + i);
    return (i);
  }
  /**
   * Passes the screen's current input-area indication back to set3270InputAreaIndication; any
   * exception is ignored.
   */
  void setUnprotectedUniqueDisplayAttributes(Screen scrn)
  {
    String inputAreaIndication = scrn.inputAreaIndicationValues();
    try
    {
      scrn.set3270InputAreaIndication(inputAreaIndication);
    }
    catch (Exception e)
    {
    }
  }
  void setColors()
  {
    color_fg = Color.green;
    color_bg = Color.black;
  }
  boolean isInitialized()
  {
    return (initialized);
  }
  /**
   * Marking the screen initialized also takes keyboard focus, except while DBCS input is visible.
   */
  private void setScreenInitialized(boolean initialize)
  {
    if (screen.traceLevel >= 1)
      screen.traceMessage("setScreenInitialized: " + initialize);
    if (initialize == true)
    {
      initialized = true;
      if (screen.isDBCSInputVisible() == false)
        requestFocus();
    }
    else
    {
      initialized = false;
    }
  }
  /**
   * Paints the canvas. After a resize it first rebuilds: screen marked uninitialized, cursor
   * hidden, backing image enlarged if needed, graphics services rebound after a reset, image
   * cleared and the PS drawn again; then the image is copied, shifted by the scroll offset.
   */
  protected void myPaint(Graphics g)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        if (resized)
        {
          setScreenInitialized(false);
          changeCursor(OFF, false);
          if ((screenWidth == 0) || (screenHeight == 0))
          {
            screenWidth = screen.getSize().width;
            screenHeight = screen.getSize().height;
          }
          // With no size yet no image can be made; another paint is requested and nothing is
          // drawn.
          if ((screenWidth == 0) || (screenHeight == 0))
          {
            repaint();
            return;
          }
          // The image grows to the largest size seen and never shrinks: 640x384 followed by
          // 800x300 gives an 800x384 image.
          if ((screenWidth > maxWidthSoFar) || (screenHeight > maxHeightSoFar))
          {
            if (offimage != null)
              offimage.flush();
            if (screenWidth > maxWidthSoFar)
              maxWidthSoFar = screenWidth;
            if (screenHeight > maxHeightSoFar)
              maxHeightSoFar = screenHeight;
            offimage = createImage(maxWidthSoFar, maxHeightSoFar);
            offscreen = offimage.getGraphics();
          }
          if (psReset)
          {
            updateGraphicsServices();
            psReset = false;
          }
          resetOffscreen(offscreen);
          resized = false;
          setScreenInitialized(true);
          // Before reset has supplied a code page there is nothing to draw; this returns without
          // copying the image to g, with resized already false.
          if (aCodePage == null)
            return;
          // The PS is drawn through updateScreen onto the cleared image; the drag box is then
          // rescaled to the current cell size and drawn again.
          updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));
          if (dragBox)
            resizeDragBox();
          changeCursor(ON, false);
        }
        g.drawImage(offimage, -noXUnits, -noYUnits, null);
        // Ends reset's wait for the first paint.
        if (waitForMyPaint)
          waitForMyPaint = false;
      }
    }
  }
  /**
   * Clears the character area to the background colour and sets the font used for AWT text
   * drawing.
   */
  protected void resetOffscreen(Graphics offscreen)
  {
    offscreen.setColor(color_bg);
    offscreen.fillRect(0, 0, screenWidth, screenHeight);
    offscreen.setFont(font);
  }
  /**
   * Overrides AWT update, which would clear the background before painting, so the backing image
   * is copied straight onto the canvas.
   */
  public void update(Graphics g)
  {
    myPaint(g);
  }
  protected void setColorRemapModel(ColorRemapModel cm)
  {
    colorRemapModel = cm;
  }
  /**
   * Returns false when the PS has no graphics services; otherwise pushes the graphic colours and
   * rebinds.
   */
  protected boolean setGraphicsColors()
  {
    if (graphicsServices == null)
      return (false);
    graphicsServices.setGraphicColor(getGraphicsColors(), true);
    updateGraphicsServices();
    return (true);
  }
  /**
   * Redraws the PS in place. The drag box is XOR-drawn, so resizeDragBox before the redraw erases
   * it and after draws it again; the cursor is hidden and shown the same way.
   */
  protected void refreshScreen()
  {
    if (isInitialized() && (ps != null))
    {
      changeCursor(OFF, false);
      if (dragBox)
       resizeDragBox();
      updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));
      if (dragBox)
       resizeDragBox();
      changeCursor(ON, false);
    }
  }
  /**
   * start and end are 0-based inclusive buffer positions, shifted by one to the 1-based positions
   * the event expects; the mouse handlers call it with the hotspot ranges they changed.
   */
  protected void refreshScreen(int start, int end)
  {
    if (isInitialized() && (ps != null))
    {
      changeCursor(OFF, false);
      if (dragBox)
       drawDragBox();
      ECLPSEvent event = new ECLPSEvent(ps, 1);
      event.SetStart(start+1);
      event.SetEnd(end+1);
      updateScreen(new PSEvent(ps, event));
      if (dragBox)
       drawDragBox();
      changeCursor(ON, false);
    }
  }
  /**
   * Blanks the character area on the image; the cursor is hidden first and shown again over the
   * blank screen.
   */
  void clearScreen()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        changeCursor(OFF, false);
        offscreen.setColor(color_bg);
        offscreen.fillRect(0, 0, screenWidth, screenHeight);
        changeCursor(ON, false);
        if (dragBox)
          drawDragBox();
        repaint();
      }
    }
  }
  /**
   * Entry point for session updates: cursor and drag box are erased, the changed span drawn, both
   * restored, and a pending wait pointer cleared.
   */
  void update(PSEvent psevent)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        changeCursor(OFF, false);
        if (dragBox)
          drawDragBox();
        if (psevent.getCursorVisible())
          setCursorVisible(true);
        else
          setCursorVisible(false);
        updateScreen(psevent);
        setGraphicsCursor(bGraphicsCursor);
        if (dragBox)
          drawDragBox();
        if (hourGlass)
        {
          setWaitCursor(false);
          if (!useUserDefinedCursor)
            screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
        }
        changeCursor(ON, false);
      }
    }
  }
  /**
   * Fetches the changed span from the PS and draws it, then moves the cursor and repaints only the
   * touched pixel rows. A PS whose grid size changed resizes the canvas first; an event ending
   * past the current buffer is dropped.
   */
  protected void updateScreen(PSEvent psevent)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        endDirtyY = 0;
        _psevent = psevent;
        if (numberOfRows != ps.GetSizeRows() || numberOfColumns != ps.GetSizeCols())
        {
          setScreenSize(ps.GetSizeRows(), ps.GetSizeCols());
        }
        if (screenSize < psevent.getEnd())
        {
          return;
        }
        int start = psevent.getStart();
        try
        {
          // Positions are 1-based, so start 81 and end 160 fetch 80 characters, the second row of
          // an 80-column screen.
          psChange = ps.GetScreen(start, psevent.getEnd() - start + 1, 569, screen.isHiddenFieldDisplay());
        }
        catch (ECLErr pe)
        {
          screen.logException(pe.GetMsgText(), pe);
        }
        // A null update draws nothing and leaves the cursor where it is.
        if (psChange == null)
        {
          return;
        }
        // A zero-length update still moves the cursor.
        if (psChange.GetLength() != 0)
        {
          blinkUpdate = false;
          updateOffScreen(psChange, offscreen, false);
        }
        setCursor(psChange.GetCursorRow(), psChange.GetCursorCol());
        // Repaints the band from startDirtyY to endDirtyY: rows 2 and 3 counting from 0 with
        // 16-pixel cells give y 32 to 64. While scrolled the whole canvas is repainted, since the
        // band is in image coordinates.
        if (endDirtyY != 0)
          if (noXUnits <= 0 && noYUnits <= 0)
            repaint(0, startDirtyY, screenWidth, endDirtyY - startDirtyY);
          else
            repaint();
      }
    }
  }
  /**
   * Flags read by blink(); startBlink also makes the next round draw the text.
   */
  protected void startBlink()
  {
    restartBlinking = true;
    stopBlinking = false;
  }
  protected void stopBlink()
  {
    stopBlinking = true;
  }
  /**
   * Removes or trims blink entries that overlap positions start to start+length-1. A field lying
   * fully inside is removed; one that starts before the range is cut to end at start, e.g. 10 to
   * 19 cleared from 15 to 24 becomes 10 to 14; one reaching past the range is shortened at its
   * front or split.
   */
  protected void clearBlinkFields(int start, int length)
  {
    Vector removeFields = new Vector();
    for (int i = 0; i < blinkFields.size(); i++)
    {
      BlinkField field = (BlinkField)blinkFields.elementAt(i);
      // Entries are kept by start, so once one starts beyond the range no later one can overlap.
      if (field.start > start + length)
      {
        break;
      }
      else if (field.start + field.length >= start)
      {
        int fieldEnd = field.start + field.length - 1;
        int clearFieldEnd = start + length - 1;
        if (field.start >= start)
        {
          if (fieldEnd > clearFieldEnd)
          {
            field.start = clearFieldEnd + 1;
            field.length = fieldEnd - field.start;
            field.startX = field.start % numberOfColumns * field.sizeX;
            field.startY = field.start / numberOfColumns % numberOfRows * field.sizeY;
            field.lenX = (fieldEnd - field.start) * field.sizeX;
            break;
          }
          else
          {
            removeFields.addElement(field);
          }
        }
        else
        {
          if (fieldEnd > clearFieldEnd)
          {
            BlinkField left = null;
            int startNew = clearFieldEnd + 1;
            int startXNew = startNew % numberOfColumns * field.sizeX;
            int startYNew = startNew / numberOfColumns % numberOfRows * field.sizeY;
            int lenXNew = (fieldEnd - startNew) * field.sizeX;
            left = new BlinkField();
            left.init(startXNew, startYNew, field.sizeX, field.sizeY, lenXNew, startNew, fieldEnd - startNew);
            blinkFields.insertElementAt(left, i);
            field.length = start - field.start;
            field.lenX = field.length * field.sizeX;
            break;
          }
          else
          {
            field.length = start - field.start;
            field.lenX = field.length * field.sizeX;
          }
        }
      }
    }
    // Removal happens after the scan so the loop index stays valid.
    for (int i = removeFields.size() - 1; i >= 0; i--)
    {
      blinkFields.removeElement(removeFields.elementAt(i));
    }
  }
  /**
   * Redraws one blinking field for the current phase, skipping hotspot characters so their styling
   * is not overwritten. The field is split into runs of non-hotspot characters; each run is
   * fetched again from the PS and drawn by updateOffScreen with blinkUpdate set. With URLs
   * disabled the whole field is one run.
   */
  protected void blinkUpdateOffScreen(BlinkField field)
  {
    int fieldEnd = field.start + field.length - 1;
    boolean repeat = true;
    int runLen = 0;
    int runBase = field.start;
    while (repeat)
    {
      int i;
      if (currentShowURLsMode == NONE)
      {
        i = fieldEnd;
        repeat = false;
        runLen = field.length;
        runBase = field.start;
      } 
      else
      {
        // A run continues while the character is not a hotspot, or is one hidden by noUnProtected.
        for (i=runBase; 
             i <= fieldEnd && 
             (HOTSPOT != (isHotspot[i] & HOTSPOT) || 
              (noUnProtected && UNPROTECTED == (isHotspot[i] & UNPROTECTED)));
             i++)
        {
          runLen++;
        } 
      }
      ECLPSUpdate psc = null;
      try
      {
        // runBase is a 0-based buffer index, while GetScreen takes 1-based positions.
        psc = ps.GetScreen(runBase + 1, runLen, blinkPSAttributes);
      }
      catch (ECLErr pe)
      {
        screen.logException(pe.GetMsgText(), pe);
        System.out.println("psc excep: " + pe.GetMsgText());
      }
      if (psc == null)
      {
        System.out.println("Null psc : ");
        return;
      }
      runBase = i;
      if (i != fieldEnd)
      {
        // Skips the following hotspot characters to find where the next run starts; reaching the
        // field end stops the loop.
        for (i=runBase; 
             i <= fieldEnd && ((HOTSPOT == (isHotspot[i] & HOTSPOT)) &&
             !(noUnProtected && UNPROTECTED == (isHotspot[i] & UNPROTECTED)));
             i++)
        { }
        runBase = i;
        runLen = 0;
        if (i >= fieldEnd)
          repeat = false;
      }
      else
        repeat = false;
      if (psc.GetLength() != 0)
      {
        updateOffScreen(psc, offscreen, false);
      }
      // Raster fonts repaint per run here; AWT fonts get one full repaint in blink after all
      // fields.
      if (rasterFont)
      {
        if (noXUnits <= 0 && noYUnits <= 0)
         repaint(0, field.startX, field.startY, field.lenX, field.sizeY);
        else
         repaint();
      }
    }
  }
  /**
   * Toggles the cursor for blinking only when the blink model enables cursor blinking and the
   * cursor has been positioned; changeCursor still ignores the call until a normal show has armed
   * blinkCursor.
   */
  void blinkCursor(boolean blinkVal)
  {
    if (blinkRemapModel == null || !blinkRemapModel.getCursorState() || !cursorInitialized)
      return;
    try
    {
      if (blinkVal == ON)
        changeCursor(ON, BLINK_ROUTINE);
      else
        changeCursor(OFF, BLINK_ROUTINE);
    }
    catch (Exception e)
    {
    }
  }
  /**
   * One blink tick: when field blinking is on and the model is in state 0, every blink field is
   * redrawn for the phase with the cursor hidden around it; cursor blinking follows in any case.
   * blinkVal true, or a pending restart, draws the text, otherwise spaces.
   */
  void blink(boolean blinkVal)
  {
    if (!stopBlinking)
    {
      synchronized(getTreeLock())
      {
        synchronized(this)
        {
          if ((blinkRemapModel != null) && (blinkRemapModel.getState() == 0))
          {
            int numfields = blinkFields.size();
            if (numfields != 0)
            {
              changeCursor(OFF, BLINK_ROUTINE);
              blinkUpdate = true;
              blinkRound = (blinkVal || restartBlinking);
              for (int i = 0; i < numfields; i++)
                blinkUpdateOffScreen((BlinkField)blinkFields.elementAt(i));
              if (!rasterFont)
                repaint();
              blinkUpdate = false;
              changeCursor(ON, BLINK_ROUTINE);
              restartBlinking = false;
            }
          }
        }
      }
    }
    blinkCursor(blinkVal);
  }
  /**
   * Inserts a blink entry in start order. When the new field begins inside an existing one, that
   * one is cut to end where the new one starts: an entry 10 to 19 and a new field at 15 leave 10
   * to 14 followed by the new entry.
   */
  protected void addBlink(int x, int y, int sx, int sy, int lenX, int fstart, int length)
  {
    BlinkField field = new BlinkField();
    field.init(x, y, sx, sy, lenX, fstart, length);
    int i = 0;
    while (i < blinkFields.size())
    {
      BlinkField present = (BlinkField)blinkFields.elementAt(i);
      if (present.start >= fstart)
      {
        blinkFields.insertElementAt(field, i);
        break;
      }
      else if (present.start + present.length <= fstart)
      {
        i++;
      }
      else
      {
        present.length = fstart - present.start;
        if (i + 1 < blinkFields.size())
          blinkFields.insertElementAt(field, i + 1);
        else
          blinkFields.addElement(field);
        break;
      }
    }
    // No entry starts at or after fstart, so the new one goes last.
    if (i == blinkFields.size())
      blinkFields.addElement(field);
  }
  /**
   * Draws a collected screen into a separate Graphics: saves the live grid and pixel size,
   * switches to the update's own rows and columns and the clip size of offscreen, picks a fitting
   * font when printing, draws, and restores. offscreen needs a clip, since getClipBounds returns
   * null without one.
   */
  protected void updateOffScreen(ECLPSUpdate psChange, Graphics offscreen, boolean thisPrintingIsOnExit,boolean bCollectedScreenImage)
  {
    synchronized (this) 
    {
       if (bCollectedScreenImage)
       {
	  this.bCollectedScreenImage=bCollectedScreenImage;
          numberOfColumns_ps = numberOfColumns;
          numberOfRows_ps = numberOfRows;
          screenWidth_curr = screenWidth;
          screenHeight_curr = screenHeight;
          numberOfColumns = psChange.getScreenCols();
          numberOfRows    = psChange.getScreenRows();
          screenWidth     = offscreen.getClipBounds().width;
	  screenHeight    = offscreen.getClipBounds().height;
          if (thisPrintingIsOnExit) 
          {
            String fontName = offscreen.getFont().getName();
    	    int    fontSize = getFontSize(screenWidth,screenHeight, true, fontName);
            offscreen.getFont().getStyle();
            offscreen.setFont(new Font (fontName, font_style, fontSize));
          }
       }
       updateOffScreen(psChange,offscreen,thisPrintingIsOnExit);
      
       if (this.bCollectedScreenImage)
       {
  	 this.bCollectedScreenImage=false;
         numberOfColumns = numberOfColumns_ps;
         numberOfRows    = numberOfRows_ps;
         screenWidth     = screenWidth_curr;
         screenHeight    = screenHeight_curr;
       }
    }
  }

  /**
   * Core drawing. Walks the update one character at a time while the run* locals hold the
   * attributes of the current run; when colour, opacity, blink, APL or hotspot state changes, or a
   * row ends, the finished run is drawn as background fill or graphic strip followed by text
   * through the matching drawing path, and blinking runs are recorded for blink(). Decorations are
   * added at the end and blinking restarts.
   */
  protected void updateOffScreen(ECLPSUpdate psChange, Graphics offscreen, boolean thisPrintingIsOnExit)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        // x indexes the update arrays; fieldstart + x is the 0-based buffer position.
        int runRow = 0;
        int runCol = 0;
        char[] fieldColor = psChange.GetColorAttributes();
        char[] pstate = psChange.GetExfield();
        char[] fieldChange = psChange.GetField();
        int x = 0;
        int runBegin = 0;
        int startX = -1;
        int startY = 0;
        int connType = ps.GetParent().GetConnType();
        boolean runReverse = false;
        boolean runOpaque = false;
        boolean noImage = false;
        Color fgColor = Color.black;
        Color oldFgColor = Color.black;
        Color bgColor = Color.black;
        Color oldBgColor = Color.black;
        boolean newRow = true;
        boolean doesRasterSave = rasterFont;
        Image graphicImage = this.graphicImage;
        boolean runApl = false;
        boolean blinkfields = true;
        boolean runBlink = false;
        char lineAttrs = 0;
        boolean checkLineAttr = false;
        Color blinkColor = null;
        Color blinkReverse = null;
        boolean runHotspot = false;
        boolean runHighlight = false;
        int hotspotStart = 0;
        // Outside blink rounds the hotspots are rescanned. When the update starts inside a hotspot
        // the fetch is widened back to that hotspot's start so it is drawn whole, and when
        // hotspots were lost it is widened to the first position; both fetch through the end of
        // the buffer.
        if (!blinkUpdate)
        {
          findHotSpots(psChange);
          int j = psChange.GetStart() - 1;
          try
          {
            // a change inside a hotspot (or a lost hotspot) needs the whole hotspot redrawn
            if (HOTSPOT == (isHotspot[j] & HOTSPOT) || oldNumHotSpots > numHotSpots)
            {
              if (oldNumHotSpots > numHotSpots)
                j = 0;
              else
                while (j > 0 && (HOTSPOT == (isHotspot[j-1] & HOTSPOT) || HOTSPOT == (prevIsHotspot[j-1] & HOTSPOT)))
                  j--;
              psChange = ps.GetScreen(j + 1, ps.GetSize() - j, 569, screen.isHiddenFieldDisplay());
              fieldColor = psChange.GetColorAttributes();
              pstate = psChange.GetExfield();
              fieldChange = psChange.GetField();
            }
          }
          catch (Exception e)
          {
          }
        }
        // isLineAttribute returns false in this class; subclasses can mark double-width rows,
        // which doubles the cell width on that row.
        boolean lineAttr = isLineAttribute(pstate, runBegin);
        if (lineAttr)
          lineAttrs = getLineAttribute(pstate, runBegin);
        // State 0 enables field blinking; state 2 replaces blinking with the model's ON and OFF
        // colours.
        if (blinkRemapModel != null)
        {
          blinkfields = (blinkRemapModel.getState() == 0);
          if (blinkRemapModel.getState() == 2)
          {
            blinkColor = blinkRemapModel.getColor(ON);
            blinkReverse = blinkRemapModel.getColor(OFF);
          }
        }
        // Printed output never blinks.
        if (thisPrintingIsOnExit)
          blinkfields = false;
        // A normal update stops blinking while it redraws and hides the cursor; both are restored
        // at the end.
        if (blinkUpdate == false)
        {
          if (blinkWasOn)
            stopBlink();
          changeCursor(OFF, false);
        }
        // Without a graphic image every run is filled, so nothing shows through.
        if (graphicImage == null)
        {
          runOpaque = true;
          noImage = true;
        }
        int len = psChange.GetLength();
        int psStart = psChange.GetStart() - 1;
        int fieldstart = psStart;
        // Nothing to draw; returns before any drawing.
        if (len == 0)
        {
          if (thisPrintingIsOnExit && screen.traceLevel >= 2)
            screen.traceMessage("updateOffScreen: nothing to print.");
          return;
        }
        int unit_width;
        int unit_height;
        int unit_ascent;
        // Printing uses black on white and the metrics of the target font, and swaps in an APL
        // raster font sized for that cell; rasterFont is turned off so text goes through AWT
        // drawing.
        if (thisPrintingIsOnExit)
        {
          fgColor = oldFgColor = Color.black;
          bgColor = oldBgColor = Color.white;
          rasterFont = false;
          Dimension dim = getFontSize(offscreen);
          unit_width = dim.width;
          unit_height = dim.height;
          FontMetrics fm = getFontMetrics(offscreen.getFont());
          unit_ascent = fm.getAscent();
          int desc = fm.getDescent() + fm.getLeading();
          if (unit_height != unit_ascent + desc)
            unit_ascent = unit_height - desc;
          if (PkgCapability.hasSupport(18))
          {
            int i = getRasterFontindex(unit_width, unit_height);
            if (rfaplprt != null)
              rfaplprt.dispose();
            rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[2 * i], RasterfontHeights[2 * i], codePageString, this);
            rfaplsav = rfapl;
            rfapl = rfaplprt;
          }
        }
        else
        {
          unit_width = sx;
          if (lineAttr)
            unit_width *= 2;
          unit_height = sy;
          unit_ascent = ascent;
        }
        // When printing with a graphic image, the image is scaled to the printed grid, filtered to
        // black and white and drawn whole first, so the per-run strip copies below are skipped.
        if (thisPrintingIsOnExit && (graphicImage != null))
        {
          Image sImg = graphicImage.getScaledInstance(numberOfColumns * unit_width, numberOfRows * unit_height, Image.SCALE_AREA_AVERAGING);
          BlackWhiteColorFilter filter = new BlackWhiteColorFilter();
          graphicImage = createImage(new FilteredImageSource(sImg.getSource(), filter));
          if (isJava2PrintScreen(thisPrintingIsOnExit))
          {
            offscreen.drawImage(graphicImage, 0, 0, numberOfColumns * unit_width, numberOfRows * unit_height, null);
          }
        }
        // Cell of the first character: psStart 165 on 80 columns is row 2, column 5, counting from
        // 0.
        int rowRegion = psStart / numberOfColumns % numberOfRows;
        int colRegion = psStart % numberOfColumns;
        startDirtyY = rowRegion * unit_height;
        int endcolRegion = numberOfColumns - 1;
        // Old blink entries for this span are dropped before the runs below add new ones.
        if (!blinkUpdate && blinkfields)
          clearBlinkFields(psStart, psChange.GetEnd() - psStart);
        char[] text;
        // The off phase of a blink round draws spaces in place of the text.
        if (blinkUpdate && !blinkRound)
        {
          // the "off" phase of blinking draws blanks
          text = new char[len];
          System.arraycopy(BLANKTEXT, 0, text, 0, len);
        }
        else
          text = psChange.GetText();
        // Displayability starts from the field holding the first position and then changes at each
        // field attribute met; session type 3 keeps it true.
        boolean displayChar = true;
        int firstPos = psChange.GetStart() - 1;
        try
        {
          if (!ps.IsFA(firstPos))
          {
            if (!ps.GetFieldList().FindField(firstPos + 1).IsDisplay() && ps.sessiontype != 3)
              displayChar = false;
            else
              displayChar = true;
          }
        }
        catch (ECLErr pe)
        {
          System.out.println("ECLErr : " + pe);
        }
        while (len > 0)
        {
          // Per-character attributes from the extended field plane: 0x80 reverse, 0x04 opaque,
          // 0x40 blink, and low three bits equal to 1 for APL.
          boolean reverse = 128 == (pstate[x] & 0x80);
          boolean opaque = noImage | 4 == (pstate[x] & 4);
          boolean useBlinkColor = 64 == (pstate[x] & 0x40) && blinkColor != null;
          boolean blinking = !blinkUpdate && blinkfields && 64 == (pstate[x] & 0x40);
          boolean apl = 1 == (pstate[x] & 7);
          boolean doingHotspots;
          // Collected screens ignore hotspot flags, which describe the live screen.
          if (!bCollectedScreenImage)
            doingHotspots = HOTSPOT == (isHotspot[x + fieldstart] & HOTSPOT);
          else
            doingHotspots = false;
          boolean highlight;
          if (!bCollectedScreenImage)
            highlight = HIGHLIGHT == (isHotspot[x + fieldstart] & HIGHLIGHT);
          else
            highlight = false;
          // Session type 3 with a reversed screen flips reverse video for every character.
          if (ps.sessiontype == 3 && ps.isScreenReversed())
            reverse = !reverse;
          // When printing, colours stay black on white; on screen they come from the remap model,
          // swapped for reverse video or replaced by the blink colours.
          if (!thisPrintingIsOnExit)
          {
            int bufferPos = psChange.GetStart() - 1 + x;
            boolean isFA = ps.IsFA(bufferPos);
            // A field attribute position decides displayability for the characters that follow it.
            if (isFA)
              displayChar = isDisplayable(ps.FieldPlane[bufferPos], connType);
            if (reverse && displayChar)
            {
              fgColor = useBlinkColor ? blinkReverse : extractBgColor(fieldColor[x]);
              bgColor = useBlinkColor ? blinkColor : extractFgColor(fieldColor[x]);
            }
            else
            {
              fgColor = useBlinkColor ? blinkColor : extractFgColor(fieldColor[x]);
              bgColor = useBlinkColor ? blinkReverse : extractBgColor(fieldColor[x]);
            }
            // A field attribute whose field byte lacks bit 0x20 takes the background of the
            // character before it.
            if (isFA && 32 != (fieldChange[x] & 0x20) && x > 0)
            {
              if (reverse)
                bgColor = useBlinkColor ? blinkColor : extractFgColor(fieldColor[x - 1]);
              else
                bgColor = useBlinkColor ? blinkReverse : extractBgColor(fieldColor[x - 1]);
            }
          }
          // Each row starts a new run with its first character's attributes, so a run never spans
          // two rows.
          if (newRow)
          {
            runRow = rowRegion;
            runCol = colRegion;
            oldFgColor = fgColor;
            oldBgColor = bgColor;
            runOpaque = opaque;
            runReverse = reverse;
            runBlink = blinking;
            runApl = apl;
            runHotspot = doingHotspots;
            runHighlight = highlight;
            newRow = false;
          }
          // After a row was drawn opaque, the line attribute is read again and the cell width
          // doubled or restored for the next row.
          if (checkLineAttr)
          {
            if (lineAttr)
              unit_width /= 2;
            lineAttr = isLineAttribute(pstate, runBegin);
            if (lineAttr)
              lineAttrs = getLineAttribute(pstate, runBegin);
            checkLineAttr = false;
            if (lineAttr)
              unit_width *= 2;
          }
          // A run ends when its colours, opacity, hotspot, APL or blink state change, or at the
          // last column or last character. Printing and APL characters end a run at every
          // character, so each is drawn alone.
          boolean colorChanged = !(oldFgColor == fgColor && oldBgColor == bgColor);
          boolean endOfRow = !(colRegion < endcolRegion && len != 1);
          boolean opaqueChanged = opaque != runOpaque;
          boolean blinkChanged = blinking != runBlink;
          boolean aplChanged = apl != runApl;
          boolean hotspotChanged = doingHotspots != runHotspot;
          if (colorChanged || endOfRow || thisPrintingIsOnExit || opaqueChanged || hotspotChanged || aplChanged || apl || blinkChanged)
          {
            // The screen background follows the colour map whenever colours change.
            if (colorChanged)
              screen.setBackground(getScreenBackgroundColor());
            int blinkBegin = runBegin;
            // Start of the blink span for the row-end entry: the run's start column, or the x of
            // the run drawn last in this row.
            int blinkX = startX == -1 ? runCol * unit_width : startX;
            // draw the run that ended before the current character
            if ((opaqueChanged || colorChanged || thisPrintingIsOnExit || hotspotChanged || aplChanged || apl || blinkChanged) && x != runBegin)
            {
              startX = runCol * unit_width;
              startY = runRow * unit_height;
              // AWT fonts need the run's background filled first; raster fonts receive the colours
              // in drawChars instead. The run covers colRegion - runCol cells and ends before the
              // current character.
              if (!rasterFont && runOpaque)
              {
                offscreen.setColor(oldBgColor);
                offscreen.fillRect(startX, startY, (colRegion - runCol) * unit_width, unit_height);
                offscreen.setColor(oldFgColor);
              }
              else if (graphicImage != null && !isJava2PrintScreen(thisPrintingIsOnExit))
              {
                offscreen.drawImage(graphicImage, startX, startY, startX + (colRegion - runCol) * unit_width, startY + unit_height,
                                    startX, startY, startX + (colRegion - runCol) * unit_width, startY + unit_height, null);
                offscreen.setColor(oldFgColor);
              }
              // On a double-width row the whole hotspot is tagged DWDH, plus TOPDWDH when line
              // attribute bit 2 is set, so the mouse handlers highlight both halves.
              if (runHotspot)
              {
                hotspotStart = findHotspotStart(x + fieldstart - 1);
                int hotspotEnd = findHotspotEnd(x + fieldstart - 1);
                if (lineAttr && 1 != (lineAttrs & 1))
                {
                  for (int k = hotspotStart; k <= hotspotEnd; k++)
                  {
                    isHotspot[k] |= DWDH;
                    if (2 == (lineAttrs & 2))
                      isHotspot[k] |= TOPDWDH;
                  }
                }
              }
              // In BOX mode the whole hotspot is drawn as a button from its first character, which
              // may lie in an earlier run; skipped when printing and for hotspots hidden by
              // noUnProtected.
              if (!thisPrintingIsOnExit && runHotspot && currentShowURLsMode == BOX
                  && (!noUnProtected || noUnProtected && UNPROTECTED != (isHotspot[x + fieldstart - 1] & UNPROTECTED)))
              {
                int hotspotY;
                int hotspotX;
                if (hotspotStart != x + fieldstart - 1)
                {
                  hotspotY = hotspotStart / numberOfColumns % numberOfRows * unit_height;
                  hotspotX = hotspotStart % numberOfColumns * unit_width;
                }
                else
                {
                  hotspotX = startX;
                  hotspotY = startY;
                }
                drawHotspot(lineAttr, runHighlight, offscreen, text, hotspotStart - fieldstart, x - (hotspotStart - fieldstart), hotspotX,
                            hotspotY + unit_ascent, oldFgColor, oldBgColor, runOpaque, unit_width, unit_height, unit_ascent, runApl,
                            thisPrintingIsOnExit, lineAttrs, x - (hotspotStart - fieldstart));
              }
              else if (!runOpaque && runReverse)
              {
                // Reverse video without fill must cut the glyph shapes out of the background,
                // which drawTransReverseVideo does.
                drawTransReverseVideo(offscreen, text, runBegin, x - runBegin, startX, startY, oldFgColor, oldBgColor, unit_width, unit_height,
                                      unit_ascent, runApl);
              }
              else if (lineAttr)
              {
                renderLineAttributechars(offscreen, text, runBegin, x - runBegin, startX, startY + unit_ascent, oldFgColor, oldBgColor,
                                         runOpaque, unit_width, unit_height, unit_ascent, runApl, lineAttrs);
              }
              else
              {
                HODDrawChars(offscreen, text, runBegin, x - runBegin, startX, startY + unit_ascent, oldFgColor, oldBgColor, runOpaque, unit_width,
                             unit_height, unit_ascent, runApl, thisPrintingIsOnExit);
              }
              // A blinking run is recorded once it ends, with its pixel origin, cell size, pixel
              // width and 0-based buffer range.
              if (!blinkUpdate && (blinkChanged || hotspotChanged || blinking) && runBlink)
              {
                addBlink(startX, startY, unit_width, unit_height, (x - runBegin) * unit_width, psStart + runBegin, x - runBegin);
                if (blinkChanged)
                {
                  runBlink = false;
                  blinking = false;
                }
              }
              // The current character starts the next run.
              runBegin = x;
              runRow = rowRegion;
              runCol = colRegion;
            }
            // at the end of a row (or of the update) draw the run including the current character
            if (endOfRow)
            {
              // The width here is colRegion - runCol + 1 cells, including the current character: a
              // run from column 70 to the last column 79 covers 10 cells.
              startX = runCol * unit_width;
              startY = runRow * unit_height;
              if (!rasterFont && opaque)
              {
                offscreen.setColor(bgColor);
                offscreen.fillRect(startX, startY, (colRegion - runCol + 1) * unit_width, unit_height);
                offscreen.setColor(fgColor);
                // Only an opaque row end marks the line attribute for rereading on the next row.
                checkLineAttr = true;
              }
              else if (graphicImage != null)
              {
                if (!isJava2PrintScreen(thisPrintingIsOnExit))
                {
                  offscreen.drawImage(graphicImage, startX, startY, startX + (colRegion - runCol + 1) * unit_width, startY + unit_height,
                                      startX, startY, startX + (colRegion - runCol + 1) * unit_width, startY + unit_height, null);
                  offscreen.setColor(fgColor);
                }
              }
              else if (ps.sessiontype == 3)
              {
                // Session type 3 without fill or image also rereads the line attribute.
                checkLineAttr = true;
              }
              if (doingHotspots)
              {
                hotspotStart = findHotspotStart(x + fieldstart);
                int hotspotEnd = findHotspotEnd(x + fieldstart);
                if (lineAttr && 1 != (lineAttrs & 1))
                {
                  for (int k = hotspotStart; k <= hotspotEnd; k++)
                  {
                    isHotspot[k] |= DWDH;
                    if (2 == (lineAttrs & 2))
                      isHotspot[k] |= TOPDWDH;
                  }
                }
              }
              // Same button drawing as above, now including the current character.
              if (!thisPrintingIsOnExit && doingHotspots && currentShowURLsMode == BOX
                  && (!noUnProtected || noUnProtected && UNPROTECTED != (isHotspot[x + fieldstart] & UNPROTECTED)))
              {
                int hotspotY;
                int hotspotX;
                if (hotspotStart != x + fieldstart)
                {
                  hotspotY = hotspotStart / numberOfColumns % numberOfRows * unit_height;
                  hotspotX = hotspotStart % numberOfColumns * unit_width;
                }
                else
                {
                  hotspotX = startX;
                  hotspotY = startY;
                }
                drawHotspot(lineAttr, highlight, offscreen, text, hotspotStart - fieldstart, x - (hotspotStart - fieldstart) + 1, hotspotX,
                            hotspotY + unit_ascent, fgColor, bgColor, opaque, unit_width, unit_height, unit_ascent, apl,
                            thisPrintingIsOnExit, lineAttrs, x - (hotspotStart - fieldstart));
              }
              else if (!opaque && reverse)
              {
                drawTransReverseVideo(offscreen, text, runBegin, x - runBegin + 1, startX, startY, fgColor, bgColor, unit_width,
                                      unit_height, unit_ascent, apl);
              }
              else if (lineAttr)
              {
                // renderLineAttributechars draws nothing in this class; subclasses that enable
                // line attributes supply it.
                renderLineAttributechars(offscreen, text, runBegin, x - runBegin, startX, startY + unit_ascent, fgColor, bgColor, opaque,
                                         unit_width, unit_height, unit_ascent, apl, lineAttrs);
              }
              else
              {
                HODDrawChars(offscreen, text, runBegin, x - runBegin + 1, startX, startY + unit_ascent, fgColor, bgColor, opaque, unit_width,
                             unit_height, unit_ascent, apl, thisPrintingIsOnExit);
              }
              // The row tail is recorded as blinking from blinkBegin through the current
              // character.
              if (!blinkUpdate && runBlink)
              {
                addBlink(blinkX, startY, unit_width, unit_height, (x - blinkBegin + 1) * unit_width, blinkBegin + psStart, x - blinkBegin + 1);
                blinking = false;
              }
              runBegin = x + 1;
            }
            // The current character's attributes become the run's attributes.
            oldFgColor = fgColor;
            oldBgColor = bgColor;
            runOpaque = opaque;
            runReverse = reverse;
            runBlink = blinking;
            runApl = apl;
            runHotspot = doingHotspots;
            runHighlight = highlight;
          }
          // Column advance; after the last column the row advances and the next character opens a
          // new run.
          colRegion++;
          if (colRegion == numberOfColumns)
          {
            rowRegion++;
            runRow = rowRegion;
            colRegion = 0;
            runCol = 0;
            newRow = true;
          }
          len--;
          x++;
        }
        // Bottom of the last run drawn, read by updateScreen for its repaint band.
        endDirtyY = startY + unit_height;
        // Restores the raster flag cleared for printing.
        rasterFont = doesRasterSave;
        if (thisPrintingIsOnExit)
        {
          // Puts back the screen APL font swapped out for printing.
          rfapl = rfaplsav;
        }
        drawSpecialAttributes(psChange, offscreen, thisPrintingIsOnExit);
        // Normal updates show the cursor again and restart blinking when the model allows it.
        if (!blinkUpdate)
        {
          changeCursor(ON, false);
          if (blinkfields)
            startBlink();
          blinkWasOn = blinkfields;
        }
      }
    }
  }
  /**
   * True while printing; the whole graphic was then drawn once, so per-run strip copies are
   * skipped.
   */
  protected boolean isJava2PrintScreen(boolean thisPrintingIsOnExit)
  {
    if (thisPrintingIsOnExit)
      return (true);
    else
      return (false);
  }
  /**
   * Draws a reverse-video run over a graphic: the text is rendered into a temporary image with its
   * background, filtered by a TransparentColorFilter built from fgColor, and the result drawn onto
   * g at the run's position.
   */
  protected void drawTransReverseVideo(Graphics g, char[] data, int currentOffSet, int l, int startX, int startY, java.awt.Color fgColor, java.awt.Color bgColor, int unit_width, int unit_height, int unit_ascent, boolean doingWideChars)
  {
    Image img = createImage(l * unit_width, unit_height);
    Graphics g1 = img.getGraphics();
    if (!rasterFont)
    {
      g1.setColor(bgColor);
      g1.fillRect(0, 0, l * unit_width, unit_height);
      g1.setColor(fgColor);
    }
    HODDrawChars(g1, data, currentOffSet, l, 0, unit_ascent, fgColor, bgColor, true, unit_width, unit_height, unit_ascent, doingWideChars, false);
    TransparentColorFilter filter = new TransparentColorFilter(fgColor);
    Image img2 = createImage(new FilteredImageSource(img.getSource(), filter));
    g.drawImage(img2, startX, startY, l * unit_width, unit_height, null);
    g1.dispose();
  }
  /**
   * Draws a hotspot run with a raised button look, or lowered when hotspotDown is true; the style
   * flag is set only for this call so HODDrawChars applies processHotspot to this run alone.
   * Double-width rows go through renderLineAttributechars with hotspotLen characters.
   */
  protected void drawHotspot(boolean lineAttr, boolean hotspotDown, Graphics offscreen, char[] text, int hotspotStart, int len, int startX, int startY, java.awt.Color fgColor, java.awt.Color bgColor, boolean reverse, int unit_width, int unit_height, int unit_ascent, boolean doingWideChars, boolean thisPrintingIsOnExit, char lineAttrs, int hotspotLen)
  {
    if (hotspotDown)
      styleHotspotLowered = true;
    else
      styleHotspotRaised = true;
    if (lineAttr)
    {
       renderLineAttributechars(offscreen, text, hotspotStart, hotspotLen, startX, startY, fgColor, bgColor, reverse, unit_width, unit_height, unit_ascent, doingWideChars, lineAttrs);      
    }
    else
    {
       HODDrawChars(offscreen, text, hotspotStart, len, startX, startY, fgColor, bgColor, reverse, unit_width, unit_height, unit_ascent, doingWideChars, thisPrintingIsOnExit);
    } 
    if (hotspotDown)
      styleHotspotLowered = false;
    else
      styleHotspotRaised = false;
  }
  /**
   * Marks URL characters in isHotspot by searching the whole screen text for each prefix in
   * searchStrings, after clearing flags from the start of the hotspot holding the update's first
   * position to the end. Each URL runs from its prefix to the next space, minus trailing
   * punctuation, and must be longer than four characters; URLs touching an unprotected field are
   * also flagged UNPROTECTED.
   */
  protected void findHotSpots(ECLPSUpdate psc)
  {
    // Skipped during highlight-only refreshes, without a PS, and with URLs disabled.
    if (doURLHighlight || ps == null || currentShowURLsMode == NONE)
      return;
    prevIsHotspot = isHotspot;
    int psLen = ps.GetSize();
    if (bCollectedScreenImage)
      psLen = psc.GetLength();
    int psStart = psc.GetStart() - 1;
    int i = psStart;
    while (i > 0 && HOTSPOT == (isHotspot[i-1] & HOTSPOT))
      i--;
    if (!bCollectedScreenImage)
    {
      // On DBCS sessions the clear is limited to the array length.
      if (aCodePage.IsDBCSsession() && (psLen - i) > isHotspot.length)
	System.arraycopy(ZEROPLANE, 0, isHotspot, i, isHotspot.length - i);
      else
	System.arraycopy(ZEROPLANE, 0, isHotspot, i, psLen - i);
    }
    int foundIndex = 0;
    oldNumHotSpots = numHotSpots;
    numHotSpots = 0;
    // Offset in characters derived from the history view position; adding it to a text index gives
    // the buffer index. When it reaches the buffer size there is nothing to scan and numHotSpots
    // stays 0.
    int startOfPicket = ps.getHistoryViewPos() * -1 * numberOfColumns;
    if (startOfPicket >= psLen)
      return;
    try
    {
      int length = psLen - startOfPicket + 1; 
      char [] pString = new char[length];
      String scrnString = ps.getString();
      char [] charsCharArray = scrnString.toCharArray();
      String temp = scrnString.toLowerCase();
      int spaceLen;
      ECLFieldList fl = null;
      int endSpaces = charsCharArray.length - 2;
      for (i=0; i < searchStrings.length; i++)
      {
        do
        {
          // indexOf from foundIndex; after a match foundIndex moves on by one, so the search
          // resumes past the match start and ends when indexOf returns -1.
          foundIndex = temp.indexOf(searchStrings[i], foundIndex);
          if (foundIndex != -1)
          {
            int fStart = foundIndex;
            int fEnd = foundIndex + searchStrings[i].length();
            // Extends the match up to the next space or to the end of the scan range.
            while (fEnd != endSpaces && charsCharArray[fEnd] != ' ' && charsCharArray[fStart] != '"')
              fEnd++;
	    while (fEnd > fStart && (charsCharArray[fEnd] == ' ' ||
	       charsCharArray[fEnd] == '\"' ||
               charsCharArray[fEnd] == '(' ||
               charsCharArray[fEnd] == ')' ||
	       charsCharArray[fEnd] == '<' ||
   	       charsCharArray[fEnd] == '>' ||
 	       charsCharArray[fEnd] == ':' ||
  	       charsCharArray[fEnd] == ';' ||
  	       charsCharArray[fEnd] == ',' ||
  	       charsCharArray[fEnd] == '\'' ||
	       charsCharArray[fEnd] == '.'))
              fEnd--;
            if (fEnd - fStart > 3)
            {
              spaceLen = fEnd - fStart + 1;
              new String(charsCharArray, fStart, spaceLen);
              // Matched characters are blanked in the working copy so later prefixes cannot match
              // inside a URL already marked.
              for (int j = fStart; j <= fEnd; j++)
              {
                charsCharArray[j] = ' ';
              }
              int currentRow = ps.ConvertPosToRow(fStart + startOfPicket + 1) - 1;
              int currentCol = ps.ConvertPosToCol(fStart + startOfPicket + 1) - 1;
              int protectedExists = 0;
              // Counts characters, not URLs.
              numHotSpots += fEnd - fStart + 1;
              if (fl==null)
                 fl = ps.GetFieldList();
	      for (int hotSpotLoop = fStart + startOfPicket; hotSpotLoop <= fEnd + startOfPicket; hotSpotLoop++)
              {
                isHotspot[hotSpotLoop] |= HOTSPOT;
                // One position in an unprotected field is enough to flag the whole URL
                // UNPROTECTED.
                if (!fl.FindField(hotSpotLoop+1).isProtected())
                  protectedExists = 1;
              }
              if (protectedExists != 0)
              {
                for (int hotSpotLoop = fStart + startOfPicket; hotSpotLoop <= fEnd + startOfPicket; hotSpotLoop++)
                  isHotspot[hotSpotLoop] |= UNPROTECTED;
              }
            }
            foundIndex++;
          }
        } while (foundIndex != -1);
      }    
      return;
    }
    catch (ECLErr e)
    {
     e.printStackTrace();
     return;
    }
  }
  /**
   * Second pass over an update that draws decorations over the text: a short mark for attribute
   * bit 0x10, an underline for 0x20 with 0x08, underline or underdot styles for unprotected
   * fields, grid lines from the grid plane, and hotspot underlines in UNDERLINE mode.
   */
  protected void drawSpecialAttributes(ECLPSUpdate psChange, Graphics offscreen, boolean thisPrintingIsOnExit)
  {
    int startX = 0;
    int startY = 0;
    int len = psChange.GetLength();
    int x = 0;
    int rowRegion = 0;
    int colRegion = 0;
    int psStart = psChange.GetStart() - 1;
    char[] fieldColor = psChange.GetColorAttributes();
    char[] pstate = psChange.GetExfield();
    char[] fieldChange = psChange.GetField();
    // inside an unprotected field that gets the underline/underdot style
    boolean graphics = false;
    // an unprotected field attribute was just passed; its text starts with the next position
    boolean gridRender = false;
    char[] isGridIntersection = psChange.GetGrid();
    short gridState = 0;
    boolean lineAttr = false;
    int fieldstart = psStart;
    Color blinkColor = null;
    Color blinkReverse = null;
    // An update starting past position 0 begins with gridRender set; one starting at 0 checks
    // whether its first field is an unprotected field selected for styling.
    if (psStart != 0)
      gridRender = true;
    else
    {
      try
      {
        ECLPS tmpPs = _psevent.getPS();
        ECLFieldList fl = tmpPs.GetFieldList();
        ECLField fldPrc = fl.FindField(_psevent.getStart() + psStart);
        if (!fldPrc.IsProtected() && ((fldPrc.IsDisplay() && unProtectedDisplay) || (!fldPrc.IsDisplay() && unProtectedNonDisplay)))
          gridRender = true;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        gridRender = false;
      }
    }
    if (blinkRemapModel != null)
    {
      if (blinkRemapModel.getState() == 2)
      {
        blinkColor = blinkRemapModel.getColor(ON);
        blinkReverse = blinkRemapModel.getColor(OFF);
      }
      else
      {
        if (blinkRemapModel.getState() == 1)
        {
        }
      }
    }
    int unitWidth;
    int unitHeight;
    int unitAscent;
    if (thisPrintingIsOnExit)
    {
      FontMetrics fm = getFontMetrics(offscreen.getFont());
      unitWidth = fm.charWidth(' ');
      unitHeight = fm.getHeight();
      unitAscent = fm.getAscent();
      int unitDescent = fm.getDescent() + fm.getLeading();
      if (unitHeight != unitAscent + unitDescent)
        unitAscent = unitHeight - unitDescent;
      offscreen.setColor(Color.black);
    }
    else
    {
      unitWidth = sx;
      unitHeight = sy;
      unitAscent = ascent;
    }
    // Marks cells already underlined as a hotspot, indexed [column][row], so the attribute
    // underline is not drawn over them again.
    boolean drawUnderline[][] = new boolean[numberOfColumns][numberOfRows];
    for (int i = 0; i < numberOfColumns; i++)
      for (int j = 0; j < numberOfRows; j++)
        drawUnderline[i][j] = false;
    while (len > 0)
    {
      if (lineAttr)
      {
        unitWidth = unitWidth / 2;
      }
      lineAttr = isLineAttribute(pstate, x);
      if (lineAttr)
      {
        unitWidth = 2 * unitWidth;
      }
      char fieldC = pstate[x];
      char fieldAttr = fieldChange[x];
      // A field attribute ends the previous styling and starts a new one when bit 0x20 is clear
      // and bits 0x0c select a field of the kind enabled by unProtectedDisplay (not both bits set)
      // or unProtectedNonDisplay (both set).
      if (fieldAttr != 0)
      {
        gridRender = false;
        graphics = false;
        if (0x20 != (fieldAttr & 0x20))
        {
          if (unProtectedDisplay && (0x0c != (fieldAttr & 0x0c)))
            gridRender = true;
          if (unProtectedNonDisplay && (0x0c == (fieldAttr & 0x0c)))
            gridRender = true;
        }
      }
      else
      {
        // The first character after such an attribute switches graphics on, and it stays on until
        // the next attribute.
        if (gridRender)
        {
          gridRender = false;
          graphics = true;
        }
      }
      // Grid bits: 8 left edge, 4 top edge, 1 bottom edge; the mask 0x0d tests any of them.
      if (isGridIntersection != null)
        gridState = (short)isGridIntersection[x];
      int psLen = numberOfRows * numberOfColumns;  
      Graphics g = offscreen;
      // The cell position is computed only when something is drawn; startY is the text baseline.
      if ((0x10 == (fieldC & 0x10)) ||
          (0x20 == (fieldC & 0x20) && 0x08 == (fieldC & 0x08)) ||
          ((gridState & 0x0d) > 0) || graphics)
      {
        rowRegion = (psStart / numberOfColumns) % numberOfRows;
        colRegion = psStart % numberOfColumns;
        startX = colRegion * unitWidth;
        startY = rowRegion * unitHeight + unitAscent;
      }
      // Bit 0x10 draws a two-pixel mark at the bottom of the cell's right edge.
      if (0x10 == (fieldC & 0x10))
      {
        if (!thisPrintingIsOnExit)
          g.setColor(((0x40 == (fieldC & 0x40)) && (blinkColor != null)) ? blinkColor : Color.white);
        g.drawLine(startX + unitWidth - 1, startY - unitAscent + unitHeight - 2, startX + unitWidth - 1, startY - unitAscent + unitHeight - 1);
      }
      // Attribute underlines are skipped for BOX-mode hotspot characters, which are drawn as
      // buttons, unless noUnProtected hides that hotspot; collected screens skip this block
      // entirely.
      if (!bCollectedScreenImage && (HOTSPOT != (isHotspot[x + fieldstart] & HOTSPOT) || currentShowURLsMode != BOX
          || (noUnProtected && UNPROTECTED == (isHotspot[x + fieldstart] & UNPROTECTED))))
      {
        if ((0x20 == (fieldC & 0x20)) && (0x08 == (fieldC & 0x08)))
        {
          if (!thisPrintingIsOnExit)
          {
            if (0x80 == (fieldC & 0x80))
              g.setColor(((0x40 == (fieldC & 0x40)) && (blinkReverse != null)) ? blinkReverse : extractBgColor(fieldColor[x]));
            else
              g.setColor(((0x40 == (fieldC & 0x40)) && (blinkColor != null)) ? blinkColor : extractFgColor(fieldColor[x]));
          }
          if (!drawUnderline[colRegion][rowRegion])
            g.drawLine(startX, startY - unitAscent + unitHeight - 2, startX + unitWidth, startY - unitAscent + unitHeight - 2);
        }
        if (StyleUnderline && graphics)
        {
          if (!thisPrintingIsOnExit)
          {
            if (0x80 == (fieldC & 0x80))
              g.setColor(((0x40 == (fieldC & 0x40)) && (blinkReverse != null)) ? blinkReverse : extractBgColor(fieldColor[x]));
            else
              g.setColor(((0x40 == (fieldC & 0x40)) && (blinkColor != null)) ? blinkColor : extractFgColor(fieldColor[x]));
          }
          g.drawLine(startX, startY - unitAscent + unitHeight - 2, startX + unitWidth, startY - unitAscent + unitHeight - 2);
        }
        if (StyleUnderdot && graphics)
        {
          if (!thisPrintingIsOnExit)
          {
            if (0x80 == (fieldC & 0x80))
              g.setColor(((0x40 == (fieldC & 0x40)) && (blinkReverse != null)) ? blinkReverse : extractBgColor(fieldColor[x]));
            else
              g.setColor(((0x40 == (fieldC & 0x40)) && (blinkColor != null)) ? blinkColor : extractFgColor(fieldColor[x]));
          }
          g.drawLine(startX + (unitWidth / 2), startY - unitAscent + unitHeight - 2, startX + (unitWidth / 2), startY - unitAscent + unitHeight - 2);
        }
      }
      if ((gridState & 0x0d) > 0)
      {
        // On screen the bottom grid line is left out from position psLen - numberOfColumns - 1
        // onward.
        boolean lastLine = false;
        if (!thisPrintingIsOnExit)
          if ((psStart >= (psLen - numberOfColumns - 1))     
              && (psStart < psLen))   
            lastLine = true;
        if (!thisPrintingIsOnExit)
          g.setColor(((0x40 == (fieldC & 0x40)) && (blinkColor != null)) ? blinkColor : customBlue);
        if ((gridState & 8) > 0)
          g.drawLine(startX, startY - unitAscent, startX, startY - unitAscent + unitHeight - 1);
        if ((gridState & 4) > 0)
          g.drawLine(startX, startY - unitAscent - 1, startX + unitWidth, startY - unitAscent - 1);
        if ((!lastLine) && ((gridState & 1) > 0))
          g.drawLine(startX, startY - unitAscent + unitHeight - 1, startX + unitWidth, startY - unitAscent + unitHeight - 1);
        if (colRegion > numberOfColumns - 1)
        {
          startX = 0;
          startY = ((rowRegion + 1) % numberOfRows) * unitHeight + unitAscent;
          if ((gridState & 8) > 0)
            g.drawLine(startX, startY - unitAscent, startX, startY - unitAscent + unitHeight - 1);
          if ((gridState & 4) > 0)
            g.drawLine(startX, startY - unitAscent - 1, startX + unitWidth, startY - unitAscent - 1);
          if ((!lastLine) && ((gridState & 1) > 0))
            g.drawLine(startX, startY - unitAscent + unitHeight - 1, startX + unitWidth, startY - unitAscent + unitHeight - 1);
        }
      }
      // UNDERLINE-mode hotspots get a white underline when highlighted and gray otherwise; the top
      // half of a double-width row, printed output and hidden hotspots get none.
      if ( (!bCollectedScreenImage) && (HOTSPOT == (isHotspot[x+fieldstart] & HOTSPOT)) && 
           (currentShowURLsMode == UNDERLINE) && !(noUnProtected && (UNPROTECTED == (isHotspot[x+fieldstart] & UNPROTECTED)) ) 
           && (!thisPrintingIsOnExit) && (TOPDWDH != (isHotspot[x+fieldstart] & TOPDWDH)))
      {
      rowRegion = (psStart / numberOfColumns) % numberOfRows;
      colRegion = getHotspotCurrentCol(psChange, x, psStart);
      startX = colRegion * unitWidth;
      startY = rowRegion * unitHeight + unitAscent;
      if ((HIGHLIGHT == (isHotspot[x+fieldstart] & HIGHLIGHT)))
        g.setColor(Color.white);
      else
        g.setColor(Color.gray);
      // drawHotspotUnderline returns false in this class; a subclass returning true marks the
      // mirrored column instead.
      if (drawHotspotUnderline(g, startX, startY - unitAscent + unitHeight - 2, startX + unitWidth, startY - unitAscent + unitHeight - 2))
        drawUnderline[numberOfColumns - colRegion - 1][rowRegion] = true;
      else
        drawUnderline[colRegion][rowRegion] = true;
      }
      psStart++;
      len--;
      x++;
    } 
  }
  /**
   * For a 3270 remap model returns the foreground colours of the graphics category, which follow
   * the base and extended categories in fgColorMapArray; any other model gives null.
   */
  private Color[] getGraphicsColors()
  {
    if (colorRemapModel == null || !(colorRemapModel instanceof ColorRemapModel3270))
      return (null);
    ColorRemapModel3270 crm = (ColorRemapModel3270)colorRemapModel;
    Color[] colors = new Color[ColorRemapModel3270.graphicsCategoryAttributes.length];
    int rangeStart = ColorRemapModel3270.baseCategoryAttributes.length + ColorRemapModel3270.extendedCategoryAttributes.length;
    for (int i = 0; i < colors.length; i++)
      colors[i] = crm.fgColorMapArray[i + rangeStart];
    return (colors);
  }
  /**
   * Attribute chars index the map arrays directly; colorRemapModel must be set.
   */
  protected Color extractFgColor(char pcAttr)
  {
    return colorRemapModel.fgColorMapArray[pcAttr];
  }
  protected Color extractBgColor(char pcAttr)
  {
    return colorRemapModel.bgColorMapArray[pcAttr];
  }
  /**
   * If the first four entries of getColorMapArray(false) share one RGB value, that colour is the
   * screen background; otherwise black.
   */
  protected Color getScreenBackgroundColor()
  {
    Color colors[] = colorRemapModel.getColorMapArray(false);
    if (colors[0].getRGB() == colors[1].getRGB() &&
        colors[1].getRGB() == colors[2].getRGB() &&
        colors[2].getRGB() == colors[3].getRGB())
      return colors[0];
    return Color.black;
  }
  /**
   * Draws one run with the active font: user raster font, then the 'xxx3270' raster font (the APL
   * one for APL runs), then the APL raster font beside an AWT font, else Graphics.drawChars.
   * startY is the baseline, and raster fonts take the cell top, so unit_ascent is subtracted. 3D
   * and hotspot styles are drawn over afterwards; their errors are printed and end the call.
   */
  public void HODDrawChars(Graphics g, char[] fontData, int offset, int len, int startX, int startY, java.awt.Color fgColor, java.awt.Color bgColor, boolean doingReverseVideo, int unit_width, int unit_height, int unit_ascent, boolean doingWideChars, boolean thisPrintingIsOnExit)
  {
    if ((isSetRasterFont()) && (rasterFont == true))
      rfEx.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
    else if (rasterFont == true)
    {
      if (doingWideChars && rfapl != null)
      {
        rfapl.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
      }
      else
        rf.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
    }
    else if (doingWideChars && rfapl != null)
    {
      rfapl.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
    }
    else
    {
      // On macOS a run starting with a DBCS character is drawn 3 pixels higher.
      if (BaseEnvironment.isMac() && CodePage.IsDBCSChar(fontData[0]))
      {
        g.drawChars(fontData, offset, len, startX, startY - 3);
      }
      else
      {
        g.drawChars(fontData, offset, len, startX, startY);
      }
    }
    if ((Style3DRaised) || (Style3DLowered))
    {
      try
      {
        process3D(g, fontData, offset, len, startX, startY, fgColor, bgColor, doingReverseVideo, unit_width, unit_height, unit_ascent, doingWideChars, thisPrintingIsOnExit);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
        return;
      }
    }
    if ((styleHotspotRaised) || (styleHotspotLowered))
    {
      try
      {
        processHotspot(g, fontData, offset, len, startX, startY, fgColor, bgColor, doingReverseVideo, unit_width, unit_height, unit_ascent, doingWideChars, thisPrintingIsOnExit);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
        return;
      }
    }
  }
  /**
   * Styling setters only store flags read at draw time; refreshScreen shows the change.
   */
  public void setUnProtectedDisplay(boolean value)
  {
    unProtectedDisplay = value;
  }
  public boolean isUnProtectedDisplay()
  {
    return unProtectedDisplay;
  }
  public void setStyleUnderline(boolean value)
  {
    StyleUnderline = value;
  }
  public boolean isStyleUnderline()
  {
    return StyleUnderline;
  }
  public void setUnProtectedNonDisplay(boolean value)
  {
    unProtectedNonDisplay = value;
  }
  public boolean isUnProtectedNonDisplay()
  {
    return unProtectedNonDisplay;
  }
  public void setStyleUnderdot(boolean value)
  {
    StyleUnderdot = value;
  }
  public boolean isStyleUnderdot()
  {
    return StyleUnderdot;
  }
  public void setStyle3DRaised(boolean value)
  {
    Style3DRaised = value;
  }
  public boolean isStyle3DRaised()
  {
    return Style3DRaised;
  }
  public void setStyle3DLowered(boolean value)
  {
    Style3DLowered = value;
  }
  public boolean isStyle3DLowered()
  {
    return Style3DLowered;
  }
  public void setBackground3DColour(Color value)
  {
    background3DColour = value;
  }
  public Color getBackground3DColour()
  {
    return background3DColour;
  }
  /**
   * Shows or hides the XOR cursor. Blink calls are ignored until a normal show sets blinkCursor,
   * and a normal hide clears it, so blinking stays off until the next normal show. Returns true
   * only for an ignored blink call.
   */
  protected boolean changeCursor(boolean shouldDisplay, boolean isBlinkRoutine)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        String requester;
        if (isBlinkRoutine == BLINK_ROUTINE)
        {
          ScreenText.this.isBlinkRoutine = BLINK_ROUTINE;
          requester = "blinker";
          if (!blinkCursor)
          {
            return true;
          }
        }
        else
        {
          ScreenText.this.isBlinkRoutine = false;
          requester = "normal";
          blinkCursor = false;
        }
        if (shouldDisplay)
        {
          showCursor(requester);
          blinkCursor = true;
        }
        else
        {
          hideCursor(requester);
        }
        return false;
      }
    }
  }
  /**
   * Drawing the XOR cursor again removes it; the hiddenCursor test keeps a second XOR from putting
   * it back. The rule is XOR-drawn together with it.
   */
  private void hideCursor(String requester)
  {
    if (hiddenCursor)
    {
      return;
    }
    hiddenCursor = true;
    paintCursor(requester);
    if (ruleOn)
    {
      paintRule();
    }
  }
  /**
   * Shows the cursor only when it is hidden, with the rule drawn alongside.
   */
  private void showCursor(String requester)
  {
    if (!hiddenCursor)
    {
      return;
    }
    hiddenCursor = false;
    paintCursor(requester);
    if (ruleOn)
    {
      paintRule();
    }
  }
  /**
   * In insert mode the shape to restore later is flipped instead of the visible one.
   */
  void toggleCursor()
  {
    if (currentCursor == UNDER)
      setCursorType(BLOCK);
    else if (currentCursor == BLOCK)
      setCursorType(UNDER);
    else if (currentCursor == INSERT)
    {
      if (oldCursor == UNDER)
        oldCursor = BLOCK;
      else if (oldCursor == BLOCK)
        oldCursor = UNDER;
    }
  }
  /**
   * XOR-fills the cursor bar in the cursor cell, from cursorHeight minus cursorVerShift below the
   * cell top down to the cell bottom. With 16-pixel cells an UNDER cursor with cursorHeight 13 is
   * 3 pixels high, INSERT fills the lower 8 and BLOCK the whole cell. Nothing is drawn while
   * cursorVisible is false or before positioning.
   */
  protected void paintCursor(String requester)
  {
    int xPos;
    int yPos;
    int width;
    int height;
    if (!cursorVisible)
      return;
    if ((cursorCol == 0) || (cursorRow == 0))
    {
      return;
    }
    int unitWidth;
    if (isLineAttribute(cursorCol, cursorRow))
      unitWidth = 2 * sx;
    else
      unitWidth = sx;
    xPos = (cursorCol - 1) * unitWidth;
    yPos = (cursorRow - 1) * sy + cursorHeight - cursorVerShift;
    // isDBCS2ndChar returns false here; subclasses can widen the cursor to two cells.
    if (isDBCS2ndChar(cursorCol, cursorRow))
      width = 2 * unitWidth;
    else
      width = unitWidth;
    height = sy - cursorHeight;
    offscreen.setColor(Color.white);
    offscreen.setXORMode(color_bg);
    offscreen.fillRect(xPos, yPos, width, height);
    offscreen.setPaintMode();
    // Repaints just the cursor rectangle unless scrolled.
    if (noXUnits <= 0 && noYUnits <= 0)
      repaint(0, xPos, yPos, width, height);
    else
      repaint();
  }
  /**
   * Overridable x position of the rule's vertical line.
   */
  protected int getXRulePosition()
  {
    return (cursorCol - 1) * sx;
  }
  /**
   * XOR-draws a crosshair through the cursor: a vertical line at the cursor column's left edge and
   * a horizontal line along the bottom pixel row of the cursor row. A vertical line at x 0 is
   * moved to 1.
   */
  private void paintRule()
  {
    int ruleXPos = getXRulePosition();
    if (ruleXPos == 0)
    {
      ruleXPos++;
    }
    int ruleYPos = (cursorRow - 1) * sy + sy - 1;
    offscreen.setColor(Color.green);
    offscreen.setXORMode(color_bg);
    offscreen.drawLine(ruleXPos, 0, ruleXPos, screenHeight);
    offscreen.drawLine(0, ruleYPos, screenWidth, ruleYPos);
    offscreen.setPaintMode();
    if (noXUnits <= 0 && noYUnits <= 0)
    {
      repaint(0, ruleXPos, 0, ruleXPos, screenHeight);
      repaint(0, 0, ruleYPos, screenWidth, ruleYPos);
    }
    else
      repaint();
  }
  /**
   * The cursor is hidden and shown around the switch because hideCursor and showCursor XOR the
   * rule with it; toggling while shown would leave one rule on the image.
   */
  void toggleRule()
  {
    changeCursor(OFF, false);
    ruleOn = !ruleOn;
    changeCursor(ON, false);
  }
  /**
   * Toggles only when the state differs.
   */
  void setRule(boolean state)
  {
    if ((!ruleOn) == state)
      toggleRule();
  }
  boolean getRule()
  {
    return (ruleOn);
  }
  /**
   * Insert mode uses INSERT; leaving it restores oldCursor.
   */
  void setInsert(boolean state)
  {
    if (state)
      setCursorType(INSERT);
    else
      setCursorType(oldCursor);
  }
  /**
   * Sets the cursor shape through cursorHeight or cursorVerShift. A visible cursor is erased with
   * its old geometry first, since XOR with a new shape would leave part of the old one behind; it
   * is redrawn only once the cursor has been positioned.
   */
  protected void setCursorType(short type)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        if (!hiddenCursor)
        {
          changeCursor(OFF, false);
        }
        switch(type)
        {
          case UNDER:
            currentCursor = UNDER;
            oldCursor = UNDER;
            if (rasterFont)
            {
              cursorHeight = sy - 2;
            }
            else
            {
              // UNDER with AWT fonts starts the bar 2 pixels above ascent+descent when leading is
              // 0, else at ascent+descent; raster fonts use the last 2 rows. Ascent 12, descent 3
              // and leading 0 give 13 in a 16-pixel cell.
              if (leading == 0)
              {
                cursorHeight = ascent + descent - 2;
              }
              else
              {
                cursorHeight = ascent + descent;
              }
            }
            // Keeps the bar at least 2 pixels high.
            if (cursorHeight >= sy)
            {
              cursorHeight = sy - 2;
            }
            break;
          case INSERT:
            if (currentCursor != INSERT)
              oldCursor = currentCursor;
            currentCursor = INSERT;
            cursorHeight = sy / 2;
            break;
          case BLOCK:
            cursorHeight = 0;
            currentCursor = BLOCK;
            oldCursor = BLOCK;
            break;
          // BOUND and NOBOUND only shift the bar and keep the current shape.
          case BOUND:
            cursorVerShift = sy/2;
            break;  
          case NOBOUND:         
            cursorVerShift = 0;
            break;                          
          default:
            cursorHeight = 0;
            break;
        }
        if (cursorInitialized)
          changeCursor(ON, false);
      }
    }
  }
  short getCursorType()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        return currentCursor;
      }
    }
  }
  /**
   * Moves the cursor, erasing it at the old cell and drawing it at the new one, both 1-based; the
   * first call enables cursor drawing.
   */
  protected void setCursor(int row, int col)
  {
    changeCursor(OFF, false);
    cursorRow = row; 
    cursorCol = col;
    changeCursor(ON, false);
    cursorInitialized = true;
  }
  protected int getCursorRow()
  {
    return cursorRow;
  }
  protected int getCursorCol()
  {
    return cursorCol;
  }
  /**
   * Moves the cursor without erasing it and draws it only when stopBlink is true; ignored before
   * the first positioning. cursorToMouse hides the cursor first.
   */
  void setCursor(int row, int col, boolean stopBlink)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        if (!cursorInitialized)
        {
          return;
        }
        cursorRow = row;
        cursorCol = col;
        if (stopBlink)
        {
          changeCursor(ON, false);
        }
      }
    }
  }
  void cursorToMouse(int row, int col)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        changeCursor(OFF, false);
        setCursor(row, col, true);
      }
    }
  }
  /**
   * Erases the box by XOR, resets the drag state with the anchor at x, y, and fires a ScreenEvent
   * with id 1.
   */
  private void clearDragBox(int x, int y)
  {
    drawDragBox();
    startDragX = x; startDragY = y; startMarkX = -1;
    boxHeight = 0;
    boxWidth = 0;
    dragBox = false;
    dragging = false;
    screen.fireScreenEvent(new ScreenEvent(evtSrc, 1));
    repaint();
  }
  /**
   * Rescales the box to a new cell size and draws it: startBoxX 24 at 8-pixel cells is column 3,
   * so at 10-pixel cells it becomes 30.
   */
  private void resizeDragBox()
  {
    startBoxX = (startBoxX/boxSX) * sx;
    startBoxY = (startBoxY/boxSY) * sy;
    endBoxX = (endBoxX/boxSX) * sx;
    endBoxY = (endBoxY/boxSY) * sy;
    boxWidth = endBoxX - startBoxX;
    boxHeight = endBoxY - startBoxY;
    startDragX = startBoxX;
    startDragY = startBoxY;
    if (startMarkX >= 0)
    {
      startMarkX = (startMarkX/boxSX) * sx;
      startMarkY = (startMarkY/boxSY) * sy;
    }
    boxSX = sx;
    boxSY = sy;
    drawDragBox();
  }
  protected boolean isDoDrawBoxHandles()
  {
    return doDrawBoxHandles;
  }
  /**
   * Handles are XOR-drawn, so the box is toggled off with the old setting and on again with the
   * new one.
   */
  protected void setDoDrawBoxHandles(boolean value)
  {
    if (dragBox)
    {
      resizeDragBox();
      doDrawBoxHandles = value;
      resizeDragBox();
      repaint();
    }
    else
     doDrawBoxHandles = value;
  }
  /**
   * Snaps a box coordinate to a cell edge. With handles it rounds to the nearest edge, vertically
   * with the pivot lowered by a tenth of the cell height; otherwise a start snaps down unless
   * within a tenth of a cell of the next edge, and an end snaps up unless within a tenth of the
   * previous one. With 8-pixel cells 13 goes to 16 with handles (pivot 4); without them the tenth
   * is 0, so a start 13 goes to 8 and an end 13 to 16.
   */
  private int relocatePoint(int point, boolean xCoord, boolean isStart, boolean showHandles)
  {
    int size;
    int mod;
    int fontSize;
    if (xCoord)
      fontSize = sx;
    else
      fontSize = sy;
    mod = point % fontSize;
    if (mod == 0)
      return point;
    if (showHandles)
    {
      int pivot = (fontSize + 1) / 2;
      if (!xCoord)
        pivot = (int)(pivot - sy * 0.1);
      if (mod <= pivot)
        return point - mod;
      else
        return point + (fontSize - mod);
    }
    else
    {
      size = fontSize / 10;
      if (isStart)
      {
        if (mod >= (fontSize - size))
          return point + (fontSize - mod);
        else
          return point - mod;
      }
      else
      {
        if (mod >= size)
          return point + (fontSize - mod);
        else
          return point - mod;
      }
    }
  }
  protected void adjustDragBox()
  {
    adjustDragBox(false);
  }
  /**
   * Snaps the box to whole cells after a drag or keyboard change. An empty box grows to one cell
   * (or moves in one cell at the far edge), an edge on the canvas border is pulled in one pixel,
   * which getSelected adds back, and the cell size is recorded for rescaling. With 8x16 cells and
   * no handles, start 13,20 and size 30x30 becomes 8,16 to 40,48.
   */
  protected void adjustDragBox(boolean showHandles)
  {
    int oldStartBoxX;
    int oldStartBoxY;
    drawDragBox();
    oldStartBoxX = startBoxX;
    oldStartBoxY = startBoxY;
    startBoxX = relocatePoint(startBoxX, true, true, showHandles);
    startBoxY = relocatePoint(startBoxY, false, true, showHandles);
    endBoxX = relocatePoint(startBoxX + boxWidth, true, false, showHandles);
    endBoxY = relocatePoint(startBoxY + boxHeight, false, false, showHandles);
    if (endBoxX == startBoxX)
    {
      if (startBoxX == screenWidth)
        startBoxX = screenWidth - sx;
      else
        endBoxX += sx;
    }
    if (endBoxY == startBoxY)
    {
      if (startBoxY == screenHeight)
        startBoxY = screenHeight - sy;
      else
        endBoxY += sy;
    }
    if (endBoxX == screenWidth)
      endBoxX -= 1;
    if (endBoxY == screenHeight)
      endBoxY -= 1;
    boxWidth = endBoxX - startBoxX;
    boxHeight = endBoxY - startBoxY;
    startDragX = startBoxX;
    startDragY = startBoxY;
    boxSX = sx;
    boxSY = sy;
    drawDragBox();
    dragBox = true;
    dragging = false;
    repaint();
    dragBoxMoved = false;
  }
  /**
   * Fills a BOX_HANDLE-pixel square centred on x, y in the current XOR mode.
   */
  private void drawBoxHandle(int x, int y)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        int w2 = BOX_HANDLE / 2;
        offscreen.fillRect(x - w2, y - w2, BOX_HANDLE, BOX_HANDLE);
      }
    }
  }
  /**
   * XOR drawing: drawing the same box twice leaves the image unchanged, so callers draw once
   * before changing coordinates and once after.
   */
  protected void drawDragBox()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        offscreen.setColor(java.awt.Color.yellow);
        offscreen.setXORMode(color_bg);
        offscreen.drawRect(startBoxX, startBoxY, boxWidth, boxHeight);
        if (doDrawBoxHandles)
        {
          drawBoxHandle(startBoxX, startBoxY);
          drawBoxHandle(startBoxX, startBoxY + boxHeight);
          drawBoxHandle(startBoxX + boxWidth, startBoxY);
          drawBoxHandle(startBoxX + boxWidth, startBoxY + boxHeight);
          drawBoxHandle(startBoxX + boxWidth/2, startBoxY);
          drawBoxHandle(startBoxX, startBoxY + boxHeight/2);
          drawBoxHandle(startBoxX + boxWidth, startBoxY + boxHeight/2);
          drawBoxHandle(startBoxX + boxWidth/2, startBoxY + boxHeight);
        }
        offscreen.setPaintMode();
      }
    }
  }
  /**
   * Rubber-band step: clamps the pointer into the canvas, erases the old box, spans the new one
   * between the anchor and the pointer with non-negative size, and draws it. Dragging left from
   * anchor 100 to 60 gives startBoxX 60 and width 40.
   */
  protected void handleDrag(int mouseCurrentX, int mouseCurrentY)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        if (mouseCurrentX > screenWidth)
          mouseCurrentX = screenWidth - 1;
        if (mouseCurrentX < 0)
          mouseCurrentX = 0; 
        if (mouseCurrentY > screenHeight)
          mouseCurrentY = screenHeight - 1;
        if (mouseCurrentY < 0)
          mouseCurrentY = 0;
        drawDragBox();
        if (mouseCurrentX < startDragX)
        {
          startBoxX = mouseCurrentX;
          boxWidth = startDragX - mouseCurrentX;
        }
        else
        {
          startBoxX = startDragX;
          boxWidth = mouseCurrentX - startDragX;
        }
        if (mouseCurrentY < startDragY)
        {
          startBoxY = mouseCurrentY;
          boxHeight = startDragY - mouseCurrentY;
        }
        else
        {
          startBoxY = startDragY;
          boxHeight = mouseCurrentY - startDragY;
        }
        drawDragBox();
        repaint();
      }
    }
  }
  /**
   * Picks the pointer shape for x, y: with handles drawn, zones 5 pixels either side of each edge
   * give resize shapes, corners first; anywhere inside the box gives the move shape; elsewhere the
   * base shape.
   */
  private int getBoxCursor(int x, int y)
  {
    if (doDrawBoxHandles)
    {
      if (x > endBoxX-5 && x < endBoxX+5) 
      {
        if (y > startBoxY-5 && y < startBoxY+5)
        {
          return  Cursor.NE_RESIZE_CURSOR; 
        }
        else if (y > endBoxY-5 && y < endBoxY+5)
        {
          return  Cursor.SE_RESIZE_CURSOR; 
        }
        if (y > startBoxY+5 && y < endBoxY-5) 
        {
          return Cursor.E_RESIZE_CURSOR;
        }
      }
      else if (x > startBoxX-5 && x < startBoxX+5)
      {
        if (y > startBoxY-5 && y < startBoxY+5)
        {
          return  Cursor.NW_RESIZE_CURSOR; 
        }
        else if (y >endBoxY-5 && y < endBoxY+5)
        {
          return  Cursor.SW_RESIZE_CURSOR; 
        }
        if (y > startBoxY+5 && y < endBoxY-5) 
        {
          return Cursor.W_RESIZE_CURSOR; 
        }
      } 
      else if (x > startBoxX+5 && x < endBoxX-5) 
      {
        if (y > startBoxY-5 && y < startBoxY+5)
        {
          return  Cursor.N_RESIZE_CURSOR; 
        }
           else if (y >endBoxY-5 && y < endBoxY+5)
        {
          return  Cursor.S_RESIZE_CURSOR; 
        }
      }
    }
    if (x >= startBoxX && x <= endBoxX && y >= startBoxY &&  y <= endBoxY)
       {
 	return  Cursor.MOVE_CURSOR; 
       }
    return currentMouseCursor;
  }
  /**
   * Updates the pointer shape for x, y, or resets it when x is negative; mouseChanged records
   * whether a handle or move shape is showing.
   */
  private void checkDragBox(int x, int y)
  {
    int oldCursor = mouseCursor;
    if (x < 0)
      mouseCursor = currentMouseCursor;
    else
      mouseCursor = getBoxCursor(x, y);
    if (oldCursor != mouseCursor)
    {
      if (!useUserDefinedCursor)
        screen.setCursor(Cursor.getPredefinedCursor(mouseCursor));
      if (mouseCursor == currentMouseCursor)
        mouseChanged = false;
      else
        mouseChanged = true;
    }
  }
  /**
   * Before a handle drag, moves the anchor to the point that stays fixed: bottom-right for NW, N
   * and W, top-right for SW, bottom-left for NE, the pointer for a move; other shapes keep the
   * top-left anchor set by adjustDragBox.
   */
  private void setBoxCordinates(int x, int y)
  {
    switch(mouseCursor)
    {
      case Cursor.SW_RESIZE_CURSOR:
        startDragX = endBoxX;
        break;
      case Cursor.NW_RESIZE_CURSOR:
      case Cursor.N_RESIZE_CURSOR:
      case Cursor.W_RESIZE_CURSOR:
        startDragX = endBoxX;
        startDragY = endBoxY;
        break;
      case Cursor.NE_RESIZE_CURSOR:
        startDragY = endBoxY;
        break;
      case Cursor.MOVE_CURSOR:
        startDragX = x;
        startDragY = y;
        break;
      default:
        break;
    }
  }
  /**
   * Moves the box by the pointer's travel since the last call, clamped to stay inside with a pixel
   * to spare. With width 640, a box at 600 of width 30 and travel 20: 600+30+20+1 exceeds 640, so
   * the travel becomes 9.
   */
  void moveDragBox(int mouseCurrentX, int mouseCurrentY)
  {
    drawDragBox();
    int movedX = mouseCurrentX - startDragX;
    int movedY = mouseCurrentY - startDragY;
    if (startBoxX + movedX < 0)
      movedX = -startBoxX;
    if ((startBoxX + boxWidth + movedX + 1) > screenWidth)
      movedX = screenWidth - (startBoxX + boxWidth + 1);
    if (startBoxY + movedY < 0)
      movedY = -startBoxY;
    if ((startBoxY + boxHeight + movedY + 1) > screenHeight)
      movedY = screenHeight - (startBoxY + boxHeight + 1);
    startBoxX += movedX;
    startBoxY += movedY;
    endBoxX = startBoxX + boxWidth;
    endBoxY = startBoxY + boxHeight;
    drawDragBox();
    repaint();
    startDragX += movedX;
    startDragY += movedY;
    startMarkX = -1;
    dragBoxMoved = true;
  }
  /**
   * Keyboard marking: without a box a one-cell box starts at the cursor; otherwise endMarkX gives
   * the direction (0 to 3) and endMarkY the number of cells, growing or shrinking the box relative
   * to the mark anchor. Ends by snapping and firing a ScreenEvent with the selection.
   */
  void markBox(int endMarkX, int endMarkY)
  {
    int newEndBoxX = endBoxX;
    int newEndBoxY = endBoxY;
    int moveX = endMarkY * sx;
    int moveY = endMarkY * sy;
    if (dragBox)
    {
      if (startMarkX < 0)
      {
        startMarkX = startBoxX;
        startMarkY = startBoxY;
      }
      // 0 = up, 1 = down, 2 = left, 3 = right
      switch(endMarkX)
      {
        case 0:
          if (endBoxY - moveY <= startMarkY)
          {
            startDragY = endBoxY;
            newEndBoxY = startBoxY - moveY;
          }
          else
            newEndBoxY = endBoxY - moveY;
          break;
        case 1:
          if (startBoxY < startMarkY)
          {
            startDragY = startMarkY + moveY;
            newEndBoxY = startBoxY + moveY;
          }
          else
            newEndBoxY = endBoxY + moveY;
          break;
        case 2:
          if (endBoxX - moveX <= startMarkX)
          {
            startDragX = endBoxX;
            newEndBoxX = startBoxX -moveX;
          }
          else
            newEndBoxX = endBoxX - moveX;
          break;
        case 3:
          if (startBoxX < startMarkX)
          {
            startDragX = startMarkX + moveX;
            newEndBoxX = startBoxX + moveX;
          }
          else
            newEndBoxX = endBoxX + moveX;
          break;
        default:
          break;
      }
    }
    else
    {
      startMarkX = getStartMarkX();
      startMarkY = (ps.GetCursorRow() - 1) * sy;
      startDragX = startMarkX;
      startDragY = startMarkY;
      newEndBoxX = startDragX + sx;
      newEndBoxY = startDragY + sy;
    }
    handleDrag(newEndBoxX, newEndBoxY);
    adjustDragBox();
    screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
  }
  /**
   * Selects the 1-based inclusive rectangle given as insets: top row, left column, bottom row,
   * right column. With 8x16 cells, top 2, left 5, bottom 3, right 10 starts at 32,16 with size 48
   * by 32.
   */
  protected void markBox(java.awt.Insets insets)
  {
    int boxX =  (insets.right - insets.left + 1) * sx;
    int boxY =  (insets.bottom - insets.top + 1) * sy;
    if (dragBox)
    {
    } 
    startMarkX = (insets.left - 1) * sx;
    startMarkY = (insets.top - 1) * sy;
    startDragX = startMarkX;
    startDragY = startMarkY;
    handleDrag(startDragX + boxX, startDragY + boxY);
    adjustDragBox();
    screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
  }
  protected boolean isDragBox()
  {
    return dragBox;
  }
  protected int getStartMarkX()
  {
    return (ps.GetCursorCol() - 1) * sx;
  }
  /**
   * 0-based buffer index from a 1-based row and column: row 2, column 5 on 80 columns gives 84.
   */
  protected int getMousePosition(int row, int col)
  {
    return (row - 1) * numberOfColumns + col - 1;
  }
  /**
   * Column of the buffer position; overridable.
   */
  protected int getHotspotCurrentCol(ECLPSUpdate ecPsupdate, int x, int old_psStart)
  {
    return old_psStart % numberOfColumns ;
  }
  /**
   * Moves the whole box by steps cells in direction 0 to 3; nothing happens without a box.
   */
  void moveBox(int direction, int steps)
  {
    int moveX = steps * sx;
    int moveY = steps * sy;
    if (dragBox)
    {
      // 0 = up, 1 = down, 2 = left, 3 = right
      switch(direction)
      {
      case 0:
        moveDragBox(startBoxX, startBoxY - moveY);
        break;
      case 1:
        moveDragBox(startBoxX, startBoxY + moveY);
        break;
      case 2:
        moveDragBox(startBoxX - moveX, startBoxY);
        break;
      case 3:
        moveDragBox(startBoxX + moveX, startBoxY);
        break;
      default:
        break;
      }
      adjustDragBox();
      screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
    }
  }
  /**
   * Selects the whole canvas; adjustDragBox then pulls the right and bottom edges in by one pixel.
   */
  void selectAll()
  {
    if (dragBox)
      drawDragBox();
    startBoxY = startBoxX = startMarkY = startMarkX = 0;
    boxWidth = screenWidth;
    boxHeight = screenHeight;
    drawDragBox();
    adjustDragBox();
    screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
  }
  void setWaitCursor(boolean state)
  {
    hourGlass = state;
  }
  boolean getWaitCursor()
  {
    return (hourGlass);
  }
  void unMark()
  {
    if (dragBox)
    {
      checkDragBox(-1, -1);
      clearDragBox(-1, -1);
      repaint();
    }
  }
  /**
   * Reads the selection and clears it.
   */
  java.awt.Insets getSelected()
  {
    return getSelected(true);
  }
  /**
   * Passes its first argument on as the scrolled flag.
   */
  public java.awt.Insets getSelected(boolean offset, boolean scrolled)
  {
    return getSelected(offset);
  }
  /**
   * Returns the selection as 1-based inclusive rows and columns (top, left, bottom, right), or
   * null without a box; scrolled true also clears it. With 8x16 cells, a box from 16,32 to 639,383
   * on a 640x384 canvas gives top 3, left 3, bottom 24, right 80.
   */
  public java.awt.Insets getSelected(boolean scrolled)
  {
    if (dragBox)
    {
      java.awt.Insets sel;
      // Undoes the one-pixel pull-in adjustDragBox makes at the canvas edge.
      int rTmp = endBoxX == (screenWidth - 1) ? endBoxX + 1 : endBoxX;
      int bTmp = endBoxY == (screenHeight - 1) ? endBoxY + 1 : endBoxY;
      sel = new java.awt.Insets(startBoxY/sy + 1, startBoxX/sx + 1, bTmp/sy , rTmp/sx);
      if (scrolled)
        unMark();
      return sel;
    }
    return null;
  }
  /**
   * Fits the font to a new window size and applies it through screen.setFontSize. Returns false
   * when the size is unchanged and no refit is pending; entering or leaving the maximized state
   * forces one refit even at the same size.
   */
  boolean myresize(int newScreenWidth, int newScreenHeight)
  {
    if (isMaximized())
    {
      maxScreenWidth = newScreenWidth;
      maxScreenHeight = newScreenHeight;
      firstTime = true;
      wasMaximized = true;
    }
    else
      if (wasMaximized)
      {
        wasMaximized = false;
        firstTime = true;
      }
    int newSize = getFontSize(newScreenWidth, newScreenHeight, screen.isFontSizeBounded(), font_name);
    if (newSize == font_size)
    {
      if (!firstTime)
        return (false);
      firstTime = false;
    }
    resized = true;
    try 
    {
      screen.setFontSize(newSize);
    }
    catch (Exception e)
    {
    }
    return (true);
  }
  /**
   * Sets the component to the current screen size, rebinds graphics services and repaints.
   */
  void resize()
  {
    super.setSize(screenWidth, screenHeight);
    updateGraphicsServices();
    repaint();
  }
  /**
   * The print methods share one PrintScreenWork, created on first use.
   */
  void printScreenSetupPage(Config conf)
  {
    if (psWork == null)
      psWork = new PrintScreenWork();
    psWork.printScreenSetupPage(conf);
  }
  /**
   * After the setup dialog the header, footer and dialog-skip settings are copied from the config
   * to the screen; errors are ignored.
   */
  void printScreenSetupPage(Config conf, Environment env, Terminal terminal)
  {
    if (psWork == null)
      psWork = new PrintScreenWork();
    psWork.printScreenSetupOptions(conf, env, AWTUtil.findParentFrame(this), terminal);
    try
    {
      screen.setHeaderText(conf.getProperty("Terminal", "PrtScrnHeaderText"));
      screen.setHeaderPlace(conf.getProperty("Terminal", "PrtScrnHeaderPlace"));
      screen.setFooterText(conf.getProperty("Terminal", "PrtScrnFooterText"));
      screen.setFooterPlace(conf.getProperty("Terminal", "PrtScrnFooterPlace"));
      screen.setSkipPrintDialog(new Boolean(conf.getProperty("Terminal", "PrtScrnNotShowDialog")));
    }
    catch (Exception e)
    {
    }
  }
  void setPageFormat(Object pageFormat)
  {
    if (psWork == null)
      psWork = new PrintScreenWork();
    psWork.setPageFormat(pageFormat);
  }
  void setPrinterJob(Object printerJob)
  {
    if (psWork == null)
      psWork = new PrintScreenWork();
    psWork.setPrinterJob(printerJob);
  }
  void printScreenCollection(Vector csV,boolean onExitFlag)
  {
     this.csV = csV;
     printScreen(onExitFlag);
  }
  void removeScreenCollection()
  {
     csV = null;
  }
  void setThisPrintingIsOnExit(boolean thisPrintingIsOnExitValue)
  {
    thisPrintingIsOnExit = thisPrintingIsOnExitValue;
  }
  /**
   * Prints the screen with an AWT font in place of a raster one: Monospaced for a user raster
   * font, the first listed name not ending in 3270 for a 3270 name, and Courier New for Arabic
   * code pages on Windows other than 98 when the runtime major version is not 11. A non-empty
   * screen collection is handed over to be printed too.
   */
  void printScreen(boolean onExitFlag)
  {
    String fname = font_name;
    if (rasterFont && isSetRasterFont())
    {
      fname = "Monospaced";
    }
    if (fname.length() == 7 && fname.substring(3, 7).equals("3270"))
    {
      Enumeration mf = listMonospacedFonts(codePageString, this);
      while (mf.hasMoreElements() && fname.substring(3, 7).equals("3270"))
        fname = (String)mf.nextElement();
      if (CodePage.isARABICCodePage(codePageString) && System.getProperty("os.name").indexOf("Windows") != -1
          && System.getProperty("os.name").indexOf("Windows 98") == -1 && HODJVMProperties.getMajorVersion() != 11)
        fname = COURIER_NEW;
    }
    if (psWork == null)
      psWork = new PrintScreenWork();
    psWork.setConfigProperties(screen.getProperties());
    if ((csV!=null) && !csV.isEmpty())
    {
      psWork.setScreenCollection(csV);
      psWork.setThisPrintingIsOnExit(thisPrintingIsOnExit);
    }
    psWork.printScreen(this, ps, fname, font_style,onExitFlag);
  }
  /**
   * Prints a region on a new thread; sx and sy here are parameters handed to PrintScreen and hide
   * the cell-size fields.
   */
  void printScreen(boolean masked, int sx, int sy, int width, int height)
  {
    String fontName = font_name;
    if ((fontName.length() == 7) && (fontName.substring(3, 7).equals("3270")))
    {
      Enumeration mf = listMonospacedFonts(codePageString, this);
      while (mf.hasMoreElements() && fontName.substring(3, 7).equals("3270"))
        fontName = (String)mf.nextElement();
    }
    PrintScreen ps = new PrintScreen(this, this.ps, fontName, font_style, masked, sx, sy, width, height);
    Thread pthread = new Thread(ps);
    pthread.start();
  }
  void setFocusFlag(boolean value)
  {
    justGotFocus = value;
  }
  public boolean isFocusTraversable()
  {
    return true;
  }
  /**
   * Clicks go to the screen unless this is the first click after the canvas was resized.
   */
  public void mouseClicked(MouseEvent e)
  {
    if (!mouseEnabled)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
      // Shifts the event into image coordinates while scrolled; the other handlers do the same.
      e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    if (!justGotFocus)
    {
      screen.refireMouseEvent(e, false);
    }
  }
  public void mouseEntered(MouseEvent e)
  {
    if (!mouseEnabled)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
        e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    // After a resize the next entry sets justGotFocus, holding back the first click and drags
    // until a release.
    setFocusFlag(resized);
    screen.refireMouseEvent(e, false);
    mouseEnter = true;
  }
  /**
   * Forwards the exit, resets the box pointer unless dragging, and clears ACTIVE and HIGHLIGHT on
   * the active hotspot and, on double-width rows, HIGHLIGHT on its other half in the adjacent row;
   * UNDERLINE mode then redraws that range.
   */
  public void mouseExited(MouseEvent e)
  {
    if (!mouseEnabled)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
       e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    screen.refireMouseEvent(e, false);
    mouseEnter = false;
    if (!dragging && dragBox)
      checkDragBox(-1, -1);
    if (activeHotSpot != -1)
    {
      int scan = activeHotSpot;
      int first = activeHotSpot;
      while (scan < isHotspot.length && (HOTSPOT == (isHotspot[scan] & HOTSPOT)) )
      {
        isHotspot[scan] &= ~ACTIVE;            
        isHotspot[scan] &= ~HIGHLIGHT;             
        scan++;
      } 
      int last = scan - 1;
      if (DWDH == (isHotspot[activeHotSpot] & DWDH)) 
       {
        int lineStart;
        int lineEnd;
        if (TOPDWDH == (isHotspot[activeHotSpot] & TOPDWDH))
         {
          lineStart = activeHotSpot+numberOfColumns;
          lineEnd = scan-1+numberOfColumns;
         }
        else                     
         {
          lineStart = activeHotSpot-numberOfColumns;
          lineEnd = scan-1-numberOfColumns;
         }
        for (int i = lineStart; i <= lineEnd; i++)
         {
          isHotspot[i] &= ~HIGHLIGHT; 
         }
         if (lineStart < first)
          {
           first = lineStart;
           }
         if (lineEnd < last)
          {
           last = lineEnd;
           }
        }
       if (currentShowURLsMode == UNDERLINE)
       {
         doURLHighlight = true;
         refreshScreen(first, last); 
         doURLHighlight = false;
       }
       activeHotSpot = -1;
       setHotspotCursor(false);
      }
  }
  /**
   * Handles a press: forwards it, then ignores it in graphics-cursor mode, mid-drag or before the
   * pointer entered. On a box handle it starts resizing or moving; with a box elsewhere button 1
   * clears the box; otherwise it anchors a new drag and, in BOX mode over the active hotspot,
   * draws that hotspot pressed.
   */
  public void mousePressed(MouseEvent e)
  {
    if (!mouseEnabled)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
       e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    screen.refireMouseEvent(e, false);
    int x = e.getX();
    int y = e.getY();
    e.getModifiers();
    e.consume();
    if (graphicsServices != null && bGraphicsCursor)
    {
      return;
    }
    if (dragging)
    {
      return;
    }
    if (mouseEnter == false)
      return;
    mouseDown = true;
    if (mouseChanged)
    {
      setBoxCordinates(x, y);
      dragging = true;
      return;
    }
    if (dragBox)
    {
      // getButton and BUTTON1 are reached by reflection and only on version 14 or later; older
      // runtimes clear the box for any button.
      if ( HODJVMProperties.getMajorVersion() >= 14)
      {
        try
        {
          // only the first mouse button clears the selection
          Class eventClass = Class.forName("java.awt.event.MouseEvent");
          Method getButton = eventClass.getMethod("getButton", null);
          if (getButton != null)
          {
            Field buttonField = eventClass.getField("BUTTON1");
            if (buttonField != null)
            {
              Object objButton = getButton.invoke(e, null);
              int currentButton = buttonField.getInt(eventClass);
              if (objButton != null && ((Integer)objButton).intValue() == currentButton)
                clearDragBox(x, y);
            }
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      else
      {
        clearDragBox(x, y);
      }
      return;
    }
    startMarkX = -1;
    startDragX = x;
    startDragY = y;
    boxWidth = boxHeight = 0;
    // In BOX mode a press on the active hotspot sets HIGHLIGHT on it and on the other half of a
    // double-width line, then redraws only that range with findHotSpots suspended.
    if (activeHotSpot != -1 && currentShowURLsMode == BOX && ps != null)
    {
      Point rowCol = getRowCol(e.getX(), e.getY());
      int pos = getMousePosition(rowCol.y, rowCol.x);
      if (ACTIVE == (isHotspot[pos] & ACTIVE))
      {
         int first = findHotspotStart(pos);
         int last = findHotspotEnd(pos);
         int tempFirst = first;
         int tempLast = last;
         for (int i = first; i <= last; i++)
         {
            isHotspot[i] |= HIGHLIGHT; 
         }
         if (DWDH == (isHotspot[pos] & DWDH)) 
         {
           int lineStart;
           int lineEnd;
           if (WILLALWAYSBEFALSE) System.out.println("false");
           if (TOPDWDH == (isHotspot[pos] & TOPDWDH))
           {
             lineStart = first + numberOfColumns;
             lineEnd = last + numberOfColumns;   
           }
           else
           {
             lineStart = first - numberOfColumns;
             lineEnd = last - numberOfColumns;
           }
           if (lineStart < tempFirst)
           {
             tempFirst = lineStart;
           }
           if (lineEnd > tempLast)
           {
             tempLast = lineEnd;
           } 
           for (int i = lineStart; i <= lineEnd; i++)
           {
             isHotspot[i] |= HIGHLIGHT; 
           }
         }
         doURLHighlight = true;
         refreshScreen(tempFirst, tempLast);
         hotspotDown = true;
         pressedHotSpot = activeHotSpot;
         doURLHighlight = false;
         return;
      } 
    }
  }
  /**
   * Finishes a press: a slider drag goes back to SessionAccessor, a box drag snaps and reports the
   * selection, and a pressed hotspot is drawn raised again. The release is forwarded unless it is
   * the first after a resize and not over a hotspot, and a plain press takes focus.
   */
  public void mouseReleased(MouseEvent e)
  {
    if (!mouseEnabled)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
      e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    try
    {
      if (sliderDragged)
      {
        SessionAccessor.mouseReleased(ps, e.getX(), e.getY(), e.getModifiers());
        sliderDragged = false;
        firstDragEvent = true;
        return;
      }
    }
    catch (Exception ex)
    {
      firstDragEvent = true;
      return;
    }
    firstDragEvent = true;
    if (dragging)
    {
      // A moved box snaps to the nearest edges; a drawn or resized one uses start and end
      // rounding, see relocatePoint.
      adjustDragBox(dragBoxMoved);
      checkDragBox(e.getX(), e.getY());
      screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
    }
    if (hotspotDown && currentShowURLsMode == BOX && ps != null )
    {
         int first = pressedHotSpot;
         int tempFirst = first;
         int last = findHotspotEnd(pressedHotSpot);
         int tempLast = last;
         for (int i = first; i <= last; i++)
         {
	    isHotspot[i] &= ~HIGHLIGHT; 
         }
         if (DWDH == (isHotspot[pressedHotSpot] & DWDH)) 
         {
           int lineStart;
           int lineEnd;
           if (WILLALWAYSBEFALSE) System.out.println("false");
	   if (TOPDWDH == (isHotspot[pressedHotSpot] & TOPDWDH))
           {
	     lineStart = first + numberOfColumns;
	     lineEnd = last + numberOfColumns;   
           }
           else
           {
	     lineStart = first - numberOfColumns;
	     lineEnd = last - numberOfColumns;
           }
	   if (lineStart < tempFirst)
	    {
	     tempFirst = lineStart;
             }
	   if (lineEnd > tempLast)
	    {
	     tempLast = lineEnd;
             } 
	   for (int i = lineStart; i <= lineEnd; i++)
	    {
	     isHotspot[i] &= ~HIGHLIGHT; 
            }
         }
         doURLHighlight = true;
	 refreshScreen(tempFirst, tempLast);
         doURLHighlight = false;
         hotspotDown = false;
         pressedHotSpot = -1;
   }
    boolean startHotspot=false;      
    Point rowCol = getRowCol(e.getX(), e.getY());
    int pos = getMousePosition(rowCol.y, rowCol.x);
    // A release over a hotspot is forwarded even right after a resize.
    if (pos>=0 && pos < isHotspot.length && HOTSPOT == (isHotspot[pos] & HOTSPOT))
     startHotspot = true;
     if (!justGotFocus || startHotspot)
     screen.refireMouseEvent(e, false);
    if (graphicsServices != null && bGraphicsCursor)
    {
      return;
    }
    if (mouseDown && !e.isPopupTrigger())
     requestFocus();
    if (mouseChanged)
     e.consume();
    // Any release ends the first-click hold.
    setFocusFlag(false);
  }
  /**
   * Tracks the hotspot under the pointer. Leaving one clears its ACTIVE and HIGHLIGHT flags, also
   * on the other half of a double-width line; entering one sets ACTIVE on all its characters, plus
   * HIGHLIGHT in UNDERLINE mode, and shows the hand. In UNDERLINE mode the affected range is
   * redrawn.
   */
  public void mouseMoved(MouseEvent e)
  {
    if (!mouseEnabled)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
        e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    screen.refireMouseEvent(e, true);
    if (graphicsServices != null && bGraphicsCursor)
    {
      return;
    }
    boolean refreshHandleMouse = false;
    if (mouseCursor != currentMouseCursor)
      refreshHandleMouse = true;
    try
    {
      if (sliderDragged)
      {
        SessionAccessor.mouseDragged(ps, e.getX(), e.getY(), e.getModifiers(), false, refreshHandleMouse);
        return;
      }
    }
    catch (Exception ex)
    {
      return;
    }
    if (dragBox)
      checkDragBox(e.getX(), e.getY());
    if (ps == null || currentShowURLsMode == NONE)
       return;
    Point rowCol = getRowCol(e.getX(), e.getY());
    int scan; 
    int start;             
    int last;
    int tempStart; 
    int tempLast;
    boolean underLine;
    underLine = false;
    int pos = getMousePosition(rowCol.y, rowCol.x);
    // 99999 and -1 mark an empty range; if either survives, the redraw starts at 0 or runs to the
    // end of the buffer.
    start = 99999;
    last = -1;
    if (pos>=0 && pos < isHotspot.length)
     {
      if (HOTSPOT == (isHotspot[pos] & HOTSPOT))
       {
        // Already the active hotspot: nothing changes.
        if (ACTIVE == (isHotspot[pos] & ACTIVE))
         return;
        if (activeHotSpot != -1)
         {
          scan = activeHotSpot;
          while (scan < isHotspot.length && (HOTSPOT == (isHotspot[scan] & HOTSPOT)) )
           {
            isHotspot[scan] &= ~ACTIVE;                
            if (HIGHLIGHT == (isHotspot[scan] & HIGHLIGHT))
              isHotspot[scan] &= ~HIGHLIGHT;           
            scan++;
           } 
          if (activeHotSpot < start)
           {
            start = activeHotSpot;
           }
          if (scan-1 > last)
           {
            last = scan-1;
           } 
          if (DWDH == (isHotspot[activeHotSpot] & DWDH)) 
           {
            int lineStart;
            int lineEnd;
            if ((TOPDWDH == (isHotspot[activeHotSpot] & TOPDWDH)))
             {
              lineStart = activeHotSpot+numberOfColumns;
              lineEnd = scan-1+numberOfColumns;                
             }
            else                     
             {
              lineStart = activeHotSpot-numberOfColumns;
              lineEnd = scan-1-numberOfColumns;
             }
             if (lineStart < start)
             {
               start = lineStart;
             }
             if (lineEnd > last)
             {
               last = lineEnd;
             } 
             for (int i = lineStart; i <= lineEnd; i++)
             {
               if (HIGHLIGHT == (isHotspot[i] & HIGHLIGHT)) 
              	isHotspot[i] &= ~HIGHLIGHT; 
             }
          }
          if (currentShowURLsMode == UNDERLINE)
           underLine = true;
         }
         else
         {
           // Moving onto a hotspot from plain text shows the hand unless noUnProtected hides that
           // hotspot.
           if (!(currentShowURLsMode == NONE) )
            if (!(UNPROTECTED == (isHotspot[pos] & UNPROTECTED) && noUnProtected) )
            setHotspotCursor(true);
         }
         tempStart = findHotspotStart(pos);
         tempLast = findHotspotEnd(pos);
         if (tempStart < start)
         {
           start = tempStart;
         }
         if (tempLast > last)
         {
           last = tempLast;
         }
         activeHotSpot = tempStart;
         for (int i = tempStart; i <= tempLast; i++)
         {
           isHotspot[i] |= ACTIVE; 
           if (currentShowURLsMode == UNDERLINE)
           {
             isHotspot[i] |= HIGHLIGHT; 
           }
         }
         if (DWDH == (isHotspot[pos] & DWDH) && (TOPDWDH == (isHotspot[pos] & TOPDWDH))) 
         {
          int lineStart;
          int lineEnd;
          lineStart = tempStart+numberOfColumns;
          lineEnd = tempLast+numberOfColumns;
          if (lineStart < start)
           {
            start = lineStart;
           }
          if (lineEnd > last)
           {
            last = lineEnd;
           } 
          for (int i = lineStart; i <= lineEnd; i++)
           {
            if (HIGHLIGHT != (isHotspot[i] & HIGHLIGHT)) 
             isHotspot[i] |= HIGHLIGHT; 
           }
          }
        if (currentShowURLsMode == UNDERLINE)
         underLine = true;
      }
      else
      { 
        if (activeHotSpot != -1)
         {
          scan = activeHotSpot;
          while (scan < isHotspot.length && (HOTSPOT == (isHotspot[scan] & HOTSPOT)) )
           {
            isHotspot[scan] &= ~ACTIVE;            
            isHotspot[scan] &= ~HIGHLIGHT;             
            scan++;
           } 
          if (activeHotSpot < start)
           {
            start = activeHotSpot;
           }
          if (scan-1 > last)
           {
            last = scan-1;
           } 
          if (DWDH == (isHotspot[activeHotSpot] & DWDH)) 
           {
            int lineStart;
            int lineEnd;
            if (TOPDWDH == (isHotspot[activeHotSpot] & TOPDWDH))
             {
              lineStart = activeHotSpot+numberOfColumns;
              lineEnd = scan-1+numberOfColumns;                
             }
            else                     
             {
              lineStart = activeHotSpot-numberOfColumns;
              lineEnd = scan-1-numberOfColumns;
             }
             if (lineStart < start)
              {
               start = lineStart;
              }
             if (lineEnd > last)
              {
               last = lineEnd;
              } 
             for (int i = lineStart; i <= lineEnd; i++)
              {
               isHotspot[i] &= ~HIGHLIGHT; 
              }
           }
          setHotspotCursor(false);
          activeHotSpot = -1;
          if (currentShowURLsMode == UNDERLINE)
           underLine = true;
         }
      }
   }
   if (underLine) 
    {
     doURLHighlight = true;
     if (start==99999) start =0;
     if (last==-1) last = ps.GetSize();
     refreshScreen(start, last);
     doURLHighlight = false;
     }
   }
  /**
   * Walks back to the first character of the hotspot containing the index.
   */
  protected int findHotspotStart(int hotspotStart)
  {
  int startOfHotspot = hotspotStart;
  while ((startOfHotspot > 0)
       && (HOTSPOT == (isHotspot[startOfHotspot - 1] & HOTSPOT)))
    startOfHotspot--;
  return startOfHotspot;
  }
  /**
   * Walks forward to its last character, staying inside the buffer.
   */
  protected int findHotspotEnd(int hotspotEnd)
  {
  int endOfHotspot = hotspotEnd;
  while ((endOfHotspot < (ps.GetSize()-1))
       && (HOTSPOT == (isHotspot[endOfHotspot + 1] & HOTSPOT)))
    endOfHotspot++;
  return endOfHotspot;
 }
 /**
  * Drags are ignored after a resize until a release. The first drag event asks SessionAccessor
  * whether it starts a slider drag, and if so every later drag goes there until release. Otherwise
  * the pointer must travel 6 pixels from the press: a press at 100,50 moved to 104,53 does
  * nothing, while 106,50 starts dragging.
  */
 public void mouseDragged(MouseEvent e)
 {
    if (!mouseEnabled || justGotFocus)
      return;
    if (noXUnits > 0 || noYUnits > 0)
    {
       e = new MouseEvent((java.awt.Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),e.getX()+noXUnits,e.getY()+noYUnits,e.getClickCount(),e.isPopupTrigger());
    }
    // drags with the middle and/or right button are not handled here
    if (e.getModifiers() == InputEvent.BUTTON3_MASK ||
        e.getModifiers() == InputEvent.BUTTON2_MASK ||
        e.getModifiers() == (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK))
    {
      mouseDown = false;
      return;
    }
    screen.refireMouseEvent(e, true);
    if (graphicsServices != null && bGraphicsCursor)
    {
      return;
    }
    boolean refreshHandleMouse = false;
    if (mouseCursor != currentMouseCursor)
      refreshHandleMouse = true;
    try
    {
      if (sliderDragged)
      {
        SessionAccessor.mouseDragged(ps, e.getX(), e.getY(), e.getModifiers(), false, refreshHandleMouse);
        return;
      }
      if (firstDragEvent)
      {
        firstDragEvent = false;
        if (SessionAccessor.mouseDragged(ps, e.getX(), e.getY(), e.getModifiers(), true, refreshHandleMouse))
        {
          sliderDragged = true;
          return;
        }
      }
    }
    catch (Exception ex)
    {
      return;
    }
    int x = e.getX();
    int y = e.getY();
    if (mouseDown)
    {
      if (Math.abs(x - startDragX) < 6 && Math.abs(y - startDragY) < 6)
      {
        return;
      }
      dragging = true;
      mouseDown = false;
    }
    if (!dragging)
      return;
    // Resizing from an edge handle locks the other axis to the box's far edge, so N and S change
    // only the height and W and E only the width; the move shape moves the box.
    if (mouseChanged)
    {
      startMarkX = -1;
      switch(mouseCursor)
      {
        case Cursor.N_RESIZE_CURSOR:
          x = endBoxX - boxWidth;
          break;
        case Cursor.S_RESIZE_CURSOR:
          x = startBoxX + boxWidth;
          break;
        case Cursor.W_RESIZE_CURSOR:
          y = endBoxY - boxHeight;
          break;
        case Cursor.E_RESIZE_CURSOR:
          y = startBoxY + boxHeight;
          break;
        case Cursor.MOVE_CURSOR:
          moveDragBox(x, y);
          return;
        default:
          break;
      }
    }
    handleDrag(x, y);
  }
  /**
   * Light pen mode makes the hand the base pointer, otherwise the default pointer, and the shown
   * shape follows.
   */
  void setLightPenMode(boolean state)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        if (state)
        {
          currentMouseCursor = Cursor.HAND_CURSOR;
          if (!useUserDefinedCursor)
            screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
        }
        else
        {
          currentMouseCursor = Cursor.DEFAULT_CURSOR;
          if (!useUserDefinedCursor)
            screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
        }
        mouseCursor = currentMouseCursor;
      }
    }
  }
  /**
   * Accepts "underlineURLs", "buttonURLs" and "disableURLs"; other strings keep the mode. A change
   * redraws the screen, and disabling clears all hotspot flags first.
   */
  void setShowURLsMode(String mode)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        int tempShowUrlsMode = currentShowURLsMode;
        if (mode.equals("underlineURLs"))     
          tempShowUrlsMode = UNDERLINE;
        else if (mode.equals("buttonURLs"))   
          tempShowUrlsMode = BOX;
        else if (mode.equals("disableURLs"))  
          tempShowUrlsMode = NONE;
        if (tempShowUrlsMode != currentShowURLsMode)
        {
          currentShowURLsMode = tempShowUrlsMode;
          if (currentShowURLsMode == NONE)
            System.arraycopy(ZEROPLANE, 0, isHotspot, 0, isHotspot.length);
          refreshScreen();
        }
      }
    }
  }
  /**
   * Redraws only when the setting changes.
   */
  void setHideUnprotectedURLsMode(boolean noUnProt)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        boolean old = noUnProtected;
        noUnProtected = noUnProt;
        if (old != noUnProtected)
        {     
          refreshScreen();
        }
      }
    }
  }
  /**
   * Leaving a hotspot keeps the hand while light pen mode is on.
   */
  public void setHotspotCursor(boolean state)
  {
    if (state)
    {
      currentMouseCursor = Cursor.HAND_CURSOR;
      if (!useUserDefinedCursor)
        screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
    }
    else
    {
      if (!screen.isLightPenMode())
      {
        currentMouseCursor = Cursor.DEFAULT_CURSOR;
        if (!useUserDefinedCursor)
          screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
      }
    }
  }
  /**
   * Hook that returns maxSize unchanged here.
   */
  protected int getClipboardBufferSize(int maxSize)
  {
    return (maxSize);
  }
  protected void setMouseEnabled(boolean enable)
  {
    mouseEnabled = enable;
  }
  protected void setCursorVisible(boolean visible)
  {
    cursorVisible = visible;
  }
  /**
   * Hooks for double-byte and line-attribute support; this class reports none and draws nothing
   * for line attributes.
   */
  protected boolean isDBCS2ndChar(int select, int ln)
  {
    return false;
  }
  boolean isLineAttribute(char[] psc, int x)
  {
    return false;
  }
  boolean isLineAttribute(int select1, int select2)
  {
    return false;
  }
  char getLineAttribute(char[] psc, int x)
  {
    return 0;
  }
  protected void renderLineAttributechars(Graphics offscreen, char[] text, int startPos, int len, int startX, int startY, java.awt.Color fgColor, 
                                          java.awt.Color bgColor, boolean reverse, int unit_width, int unit_height, int unit_ascent, boolean doingWideChars, char lineAttrs)
  {
    return;
  }
  /**
   * Cell size of the Graphics' current font: the width of a space and the full line height.
   */
  public Dimension getFontSize(Graphics g)
  {
    FontMetrics fm = g.getFontMetrics();
    Dimension d = new Dimension(fm.charWidth(' '), fm.getHeight());
    return d;
  }
  /**
   * From version 13 on the canvas reports managing focus only while it has focus; earlier runtimes
   * get true.
   */
  public boolean isManagingFocus()
  {
    if (HODJVMProperties.getMajorVersion() >= 13)
      return (hasFocus());
    else
      return true;
  }
  /**
   * Draws the hotspot underline; returning true would tell drawSpecialAttributes that the column
   * is mirrored.
   */
  public boolean drawHotspotUnderline(Graphics g, int startX, int startY, int endX, int endY)
  {
    g.drawLine(startX, startY, endX, endY);
    return false;
  }
  /**
   * Identity here; processHotspot passes the start column through it.
   */
  public int adjustRTL(int pos)
  {
    return pos;
  }
  /**
   * Whether a field attribute shows its text. Connection types 1 and 4 treat bits 0x08 and 0x04
   * set together as non-display, so 0x0C hides and 0x08 shows; type 2 shows only with bit 0x40
   * set; other types always show.
   */
  protected boolean isDisplayable(char pcFA, int connType)
  {
    boolean displayable = true;
    if (connType != 1 && connType != 4)
    {
      if (connType == 2)
        displayable = 0x40 == (pcFA & 0x40);
    }
    else
    {
      char attr = (char)((char)(pcFA & 0xff) | 0xc0);
      // both 0x08 and 0x04 set means non-display
      displayable = !(8 == (attr & 8)) || !(4 == (attr & 4));
    }
    return displayable;
  }
  public boolean isRasterFont()
  {
     return rasterFont;
  }
  protected void useUserDefinedCursor(boolean use)
  {
    useUserDefinedCursor = use;
  }
  /**
   * Selects the 46-entry New tables; subclasses can override to use the Old ones.
   */
  protected void initRasterfontVariables()
  {
    RasterfontWidths = RasterfontWidthsNew;
    RasterfontHeights = RasterfontHeightsNew;
    RasterfontArray = RasterfontArrayNew;
  }  
  /**
   * Draws a run with unprotected fields styled in 3D: each field the run touches is looked up; a
   * styled field gets a background in background3DColour, a raised or lowered edge and its text
   * drawn over it, one row at a time, while other fields draw the run normally. The loop jumps
   * from field to field using each field's end.
   */
  protected void process3D(Graphics g, char[] fontData, int offset, int len, int startX, int startY, Color fgColor, Color bgColor,
                           boolean doingReverseVideo, int unit_width, int unit_height, int unit_ascent, boolean doingWideChars, boolean thisPrintingIsOnExit) throws Throwable
  {
    int alignTop = 0;
    int descent = this.descent;
    boolean containsVTChar = false;
    if (rfvt != null && this.ps.sessiontype == 3 && rasterFontVT == true)
      containsVTChar = true;
    if (thisPrintingIsOnExit)
    {
      alignTop = unit_height - unit_ascent;
      descent = 0;
    }
    Color old = g.getColor();     
    Color parentColor = background3DColour;
    int index = offset;
    ECLPS ps = _psevent.getPS();
    ECLFieldList fl = ps.GetFieldList();
    ECLField f;
    for (; index < offset + len; index = f.GetEnd() + 1)
    {
      f = fl.FindField(_psevent.getStart() + index);
      if (!f.IsProtected() && ((f.IsDisplay() && unProtectedDisplay) || (!f.IsDisplay() && unProtectedNonDisplay)))
      {
        char unProtectedText[] = new char[f.GetLength() + 1];
        f.GetString(unProtectedText, f.GetLength() + 1);
        boolean doingHighlighting = true;
        int unProtectedTextOffset = 0;
        int unProtectedFieldStartCol = f.GetStartCol() - 1;
        int unProtectedFieldStartRow = f.GetStartRow() - 1;
        int unProtectedFieldLength = f.GetLength();
        int highlightDrawableCount = unProtectedFieldLength;
        // a field may wrap over several rows; draw it one row at a time
        while (doingHighlighting == true)
        {
          // A field starting at 0-based column 75 with 10 characters on 80 columns draws 5 on its
          // row and the other 5 from column 0 of the next row.
          if ((unProtectedFieldStartCol + unProtectedFieldLength) > numberOfColumns)
          {
            highlightDrawableCount = numberOfColumns - unProtectedFieldStartCol;
            unProtectedFieldLength -= highlightDrawableCount;
          }
          else
          {
            doingHighlighting = false;
          }
          // Raster text uses the cell top as y, AWT text a baseline, so the rectangle is placed
          // from ascent and descent instead; when printing, alignTop shifts raster drawing down by
          // the gap between cell height and ascent.
          if (rasterFont) 
          {   
            g.setColor(parentColor);
            g.fillRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height);
            if (Style3DLowered)
              g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, false);
            if (Style3DRaised)
              g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, true);
            g.setColor(old);
          }
          else
          {
            g.setColor(parentColor);
            g.fillRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + unit_ascent - unit_height + descent, unit_width * highlightDrawableCount, unit_height - 1);
            if (Style3DLowered)
              g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + unit_ascent - unit_height + descent, unit_width * highlightDrawableCount, unit_height - 1, false);
            if (Style3DRaised)
              g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + unit_ascent - unit_height + descent, unit_width * highlightDrawableCount, unit_height - 1, true);
            g.setColor(old);
          }
          // Only displayable fields get their text drawn over the box; non-display fields show
          // just the styled box.
          if (f.IsDisplay())
          {
            if (rasterFont) 
            {
              if (isSetRasterFont())
              {
                rfEx.drawChars(unProtectedText, unProtectedTextOffset, highlightDrawableCount, unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, parentColor, fgColor, doingReverseVideo, g);
              }
              else if (doingWideChars && rfapl != null)
              {
                rfapl.drawChars(unProtectedText, unProtectedTextOffset, highlightDrawableCount, unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, parentColor, fgColor, doingReverseVideo, g);
              }
              else if (containsVTChar)
              {
                 rfvt.drawChars(unProtectedText, unProtectedTextOffset, highlightDrawableCount, unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, parentColor, fgColor, doingReverseVideo, g);
              }
              else
              {
                rf.drawChars(unProtectedText, unProtectedTextOffset, highlightDrawableCount, unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, parentColor, fgColor, doingReverseVideo, g);
              }
              g.setColor(parentColor);
              if (Style3DLowered)
                g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, false);
              if (Style3DRaised)
                g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, true);
              g.setColor(old);
            }
            else if (doingWideChars && rfapl != null)
            {
              rfapl.drawChars(unProtectedText, unProtectedTextOffset, highlightDrawableCount, unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, parentColor, fgColor, doingReverseVideo, g);
              g.setColor(parentColor);
              if (Style3DLowered)
                g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, false);
              if (Style3DRaised)
                g.draw3DRect(unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, true);
              g.setColor(old);
            }
            else
            {
              g.drawChars(unProtectedText, unProtectedTextOffset, highlightDrawableCount, unProtectedFieldStartCol * unit_width, (unProtectedFieldStartRow * unit_height) + unit_ascent);
            }
          }
          unProtectedTextOffset += highlightDrawableCount;
          unProtectedFieldStartCol = 0;
          unProtectedFieldStartRow += 1;
          highlightDrawableCount = unProtectedFieldLength;
        } 
      } 
      else
      {
        if (rasterFont) 
        {
          if (isSetRasterFont())
          {
            rfEx.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
          }
          else if (doingWideChars && rfapl != null)
          {
            rfapl.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
          }
          else if (containsVTChar)
          {
            rfvt.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
          }
          else
          {
            rf.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
          }
        }
        else if (doingWideChars && rfapl != null)
        {
          rfapl.drawChars(fontData, offset, len, startX, startY - unit_ascent, bgColor, fgColor, doingReverseVideo, g);
        }
        else
        {
          g.drawChars(fontData, offset, len, startX, startY);
        }
      }
    }
  } 
  /**
   * Draws hotspot text as a light gray 3D button with black text, raised or lowered by the style
   * flag, splitting it at row ends as process3D does. The start cell comes from startX and the
   * baseline y through getRowCol.
   */
  protected void processHotspot(Graphics g, char[] fontData, int offset, int len, int startX, int startY, java.awt.Color fgColor, java.awt.Color bgColor, boolean doingReverseVideo, int unit_width, int unit_height, int unit_ascent, boolean doingWideChars, boolean thisPrintingIsOnExit) throws Throwable
  {
    int alignTop = 0;
    int descent = this.descent;
    boolean isVTSession = false;
    if (rfvt != null && ps.sessiontype == 3 && rasterFontVT == true)
      isVTSession = true;
    if (thisPrintingIsOnExit)
    {
      alignTop = unit_height - unit_ascent;
      descent = 0;
    }
    java.awt.Color old = g.getColor();    
    if (styleHotspotRaised || styleHotspotLowered)
    {
      char[] hotspotText = fontData;
      int hotspotOffset = offset;
      boolean doingHighlighting = true;
      Point rowCol = getRowCol(startX, startY);
      int hotspotStartRow = rowCol.y - 1;
      int hotspotStartCol = rowCol.x - 1;
      int hotspotDrawableCount = len;
      int highlightDrawableCount = hotspotDrawableCount;
      // adjustRTL is identity here; subclasses may mirror the column.
      int hotspotStartCol1 = adjustRTL(hotspotStartCol);
      while (doingHighlighting == true)
      {
        if ((hotspotStartCol1 + hotspotDrawableCount) > numberOfColumns)
        {
          highlightDrawableCount = numberOfColumns - hotspotStartCol1;
          hotspotDrawableCount -= highlightDrawableCount;
        }
        else
        {
          doingHighlighting = false;
        }
        if (rasterFont) 
        {
          g.setColor(Color.lightGray);
          if (styleHotspotLowered)
            g.fill3DRect(hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, false);
          if (styleHotspotRaised)
            g.fill3DRect(hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + alignTop, unit_width * highlightDrawableCount, unit_height, true);
          g.setColor(old);
        }
        else
        {
          g.setColor(Color.lightGray);
          if (styleHotspotLowered)
            g.fill3DRect(hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + unit_ascent + 1 - unit_height + descent, unit_width * highlightDrawableCount, unit_height - 1, false);
          if (styleHotspotRaised)
            g.fill3DRect(hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + unit_ascent + 1 - unit_height + descent, unit_width * highlightDrawableCount, unit_height - 1, true);
          g.setColor(old);
        }
        if (rasterFont) 
        {
          if (doingWideChars && rfapl != null)
          {
            rfapl.drawChars(hotspotText, hotspotOffset, highlightDrawableCount, hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + alignTop, Color.lightGray, Color.black, false, g);
          }
          else if (isVTSession)
          {
           System.out.println("text = " + new String(hotspotText));
           rfvt.drawChars(hotspotText, hotspotOffset, highlightDrawableCount, hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + alignTop, Color.lightGray, Color.black, false, g);
          }
          else
            rf.drawChars(hotspotText, hotspotOffset, highlightDrawableCount, hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + alignTop, Color.lightGray, Color.black, false, g);
        }
        else 
        {
          if (doingWideChars && rfapl != null)
          {
            rfapl.drawChars(hotspotText, hotspotOffset, highlightDrawableCount, hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + alignTop, Color.lightGray, Color.black, false, g);
          }
          else
          {
            g.setColor(Color.black);
            g.drawChars(hotspotText, hotspotOffset, highlightDrawableCount, hotspotStartCol1 * unit_width, (hotspotStartRow * unit_height) + unit_ascent);
            g.setColor(old);
          }
        }
        hotspotOffset += highlightDrawableCount;
        hotspotStartCol1 = 0;
        hotspotStartRow += 1;
        highlightDrawableCount = hotspotDrawableCount;
      } 
    }
  } 
  /**
   * Returns the backing image, which can be larger than the screen, see maxWidthSoFar.
   */
  public java.awt.Image getScreenImage()
  {
    return offimage;
  }
  public int getScreenWidth()
  {
    return screenWidth;
  }
  public int getScreenHeight()
  {
    return screenHeight;
  }
  public PrintScreenWork getPrintScreenWork()
  {
    return psWork;
  }
  /**
   * Hook that returns false here.
   */
  protected boolean checkGetModifyHODSctreen()
  {
    return false;
  }
}

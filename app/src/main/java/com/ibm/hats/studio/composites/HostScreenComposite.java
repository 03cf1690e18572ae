package com.ibm.hats.studio.composites;

import com.ibm.etools.terminal.beans.SelectedScreenTextDlg;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.ColumnBreakChangeEvent;
import com.ibm.hats.studio.events.ColumnBreakChangeListener;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.perspective.actions.NewScreenEventActionDelegate;
import com.ibm.hats.studio.perspective.actions.NewTransformationActionDelegate;
import com.ibm.hats.studio.wizards.model.NewScreenEventModel;
import com.ibm.hats.studio.wizards.model.NewTransformationModel;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * A composite that displays text to match a HostScreen object. The text is forced to resize its characters so that
 * they take up the entire area of the control.
 */
public class HostScreenComposite extends Canvas implements PaintListener, ControlListener, MouseMoveListener,
        MouseListener, SelectionListener, ClipboardOwner, DisposeListener, KeyListener, AccessibleListener,
        FocusListener {

    /**
     * Static caches for the font names chosen by suggestFontFor1388, suggesteFontForJPN and
     * suggesteFontForKOR, shared by every instance; null means no name has been stored yet, so the
     * display's font list is scanned on the next request.
     */
    private static String suggested1388Font = null;
    private static String suggestedJPNFont = null;
    private static String suggestedKORFont = null;

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.HostScreenComposite";

    /**
     * Offscreen rendering of the whole screen built by createScreenImage. paintControl copies from
     * it, and while it is null or disposed the widget paints only its background and convertXtoCol
     * and convertYtoRow return -1.
     */
    private Image screenImage;

    private GC screenImageGC;

    /**
     * Second offscreen buffer used by paintControl only while a selection exists: screenImage is
     * copied into it, the selection overlays are drawn on top, and the result goes to the widget,
     * so the overlays never touch screenImage. It is at least as large as the display client area
     * and is replaced when a paint request reaches past it.
     */
    private Image paintImage;

    private GC paintImageGC;

    /**
     * Compared with the current widget size so createScreenImage can skip a rebuild; methods that
     * change the drawn data set it to -1 so the next call cannot take that shortcut.
     */
    private int imageWidth; // as of last createScreenImage

    private int imageHeight; // as of last createScreenImage

    /**
     * Left pixel of column 1, chosen to center the grid: with a 900 pixel wide widget, 80 columns
     * and 10 pixel cells it is 450 - 400 = 50. Every conversion between columns and x pixels adds
     * or subtracts it, and imageYoffset plays the same part for rows.
     */
    private int imageXoffset; // as of last createScreenImage

    private int imageYoffset; // as of last createScreenImage

    /**
     * Screen being shown; it may be null, in which case createScreenImage draws nothing and
     * setHostScreen only installs a default HatsBIDIServices.
     */
    private HostScreen hostScreen;

    // screen text cached by setHostScreen so it is not recalculated on every image build
    private char[] screenText;

    // colors for each screen position
    private Color[] foregroundColors;

    /**
     * Per-position colors indexed like screenText, row-major and 0-based, so index = (row - 1) *
     * numCols + col - 1; setHostScreen fills positions that no field covers with the default
     * system colors.
     */
    private Color[] backgroundColors;

    /**
     * PROT or NONPROT for positions inside a field and 0 for positions that no field covers; it
     * drives input and protected highlighting and the input-field test in checkColumnBreak.
     */
    private int[] positionType;

    /**
     * HIDDEN or NONHIDDEN per position, taken from each field's display attribute, and 0 outside
     * fields.
     */
    private int[] isHiddenType;

    /**
     * Per-position flags set by addPatternMatch, cleared by resetPatternMatch and reallocated,
     * hence cleared, by setHostScreen; they color matched cells and feed drawFirstPatternMatch.
     */
    private boolean[] patternMatch;

    /**
     * These markers are nonzero, so the 0 left by array allocation in positionType and
     * isHiddenType marks a position that lies outside every field.
     */
    private static int NONPROT = 1;

    private static int PROT = 2;

    private static int NONHIDDEN = 3;

    private static int HIDDEN = 4;

    /**
     * Screen capture file the composite was built from; only the IFile constructors set it, and
     * the wizard menu items do nothing while it is null.
     */
    private IFile hscFile;

    /**
     * When false, clicks, double clicks and drags do not create or change a selection; together
     * with the menu flags it also decides which items createMenu adds.
     */
    private boolean allowSelection;

    private boolean showCopyMenuItems;

    private boolean showStartWizardMenuItems;

    private boolean addHiliteToMenu;

    /**
     * True when the constructor received AUTO_FONT_SIZE; createScreenImage then recomputes
     * fontSize to the largest size that fits on every rebuild, so a resize can change it.
     */
    private boolean autoFontSize;

    /**
     * When false, a selection is a single position: a click selects one cell, a move keeps start
     * and end equal, no move or resize cursors appear and paintControl draws one corner box
     * instead of a rectangle.
     */
    private boolean selectionRectangular = true;

    /**
     * Point size passed to createFont; createScreenImage overwrites it while autoFontSize is true,
     * and drawArabicData uses it for its own font.
     */
    private int fontSize;

    // Flag to indicate whether we support column break indicator.
    // Associated with "indicateColumnPos" below.
    private boolean indicateActiveColumn;

    // The column position where the user last clicked, or mouse pointed to.
    // A value of -1 means the indicator is not displayed.
    // Associated with "indicateActiveColumn" above.
    private int indicateColumnPos = -1;

    // Set of column positions that are used as breaks
    private NumberedSet columnBreaks;

    // column break is valid.
    private static final int VALID_COLUMN_BREAK = 0;

    // column is not a break because an input field spans
    // the column.
    private static final int INVALID_COLUMN_BREAK_TYPE_INPUT = 1;

    // on DBCS screen, lead byte is invalid as a column break.
    private static final int INVALID_COLUMN_BREAK_TYPE_DBCS = 2;

    // column is not a break because it lies outside the region.
    private static final int INVALID_COLUMN_BREAK_TYPE_OUT_OF_RANGE = 3;

    /**
     * Screen size in positions, read from the host screen by setHostScreen; every conversion
     * between linear positions, rows and columns divides or multiplies by these.
     */
    private int numCols;

    private int numRows;

    /**
     * Pixel size of one cell, measured from the extent of "X" in the chosen font by
     * createScreenImage; they stay zero until the first image is built.
     */
    private int colWidth;

    private int rowHeight;

    public static final int AUTO_FONT_SIZE = -1;

    /**
     * Fallback font name returned by each font suggestion method when none of its preferred fonts
     * is installed.
     */
    private static final String DEFAULT_FONT_NAME = "Courier New";

    /**
     * Pen settings applied to paintImageGC when it is created; the column break drawing in
     * paintControl switches to red or solid lines and then restores the foreground and line style
     * to these values.
     */
    public static final int SELECTION_COLOR = SWT.COLOR_YELLOW;

    public static final int SELECTION_WIDTH = 1;

    public static final int SELECTION_STYLE = SWT.LINE_DOT;

    /**
     * Tooltip prefix shown by mouseMove while the pointer is over a possible column break; the
     * column number and, when the break is invalid, a reason follow it.
     */
    public static final String HOST_SCREEN_COLUMN_INDICATE = HatsPlugin.getString("HOST_SCREEN_COLUMN_INDICATE");

    /**
     * True from a left press that starts or resizes a selection until the release; while it is
     * set, mouseMove replaces roamingPoint with the pointer's cell and the column indicator is
     * neither updated nor drawn.
     */
    private boolean selectionInProgress;

    /**
     * True from a left press inside the selection but outside its corner boxes until the release;
     * mouseMove then shifts the whole block by the change in the cell under the pointer.
     */
    private boolean moveInProgress;

    /**
     * Selection anchor; together with roamingPoint it is the only record of the selection, and
     * getSelection returns null unless both are set.
     */
    private SelectionPoint fixedPoint;

    /**
     * Corner that follows the pointer while selecting or resizing; it is null between a fresh
     * press and the first drag, so no selection exists in that interval.
     */
    private SelectionPoint roamingPoint;

    /**
     * Cell under the pointer when a move starts; mouseMove sets its row and col to the pointer's
     * cell after each step so moves are incremental, while its x stays at the press pixel, which
     * mouseUp compares with the release x to detect a click that toggles a column break.
     */
    private SelectionPoint moveFixedPoint;

    /**
     * Field drawn with the input highlight color after highlightField is called; image indices
     * GetStart() - 1 through GetStart() + GetLength() - 2 are covered, i.e. exactly the field's
     * length.
     */
    private HostScreenField highlightField;

    /**
     * Bidirectional text helper for the current screen; many methods create one lazily when it is
     * null, and setHostScreen reuses the instance stored on the HostScreen when there is one.
     */
    private HatsBIDIServices hatsBidi = null;

    /*
     * Flag to indicate if 'input' fields should be highlighted
     */
    private boolean highlightInputFields = false;

    /*
     * Flag to indicate if 'protected' fields should be highlighted
     */
    private boolean highlightProtectedFields = false;

    /*
     * Flag to indicate if 'hidden' fields should be highlighted
     */
    private boolean highlightHiddenFields = false;

    /*
     * Flag to indicate if pattern matches should be highlighted
     */
    private boolean highlightMatches = true;

    /**
     * When true, createScreenImage outlines the first run of matched positions with a red dashed
     * rectangle; since it is read at build time, a change shows only after the next rebuild.
     */
    private boolean showFirstPatternMatch = true;

    /**
     * HostScreenListeners, created on the first add; the fire methods copy the list under the
     * instance lock before notifying and call listeners from the last added to the first.
     */
    private Vector listeners;

    /**
     * Listeners sent the columnBreaks set each time a break is added or removed through a mouse
     * click or a menu item.
     */
    private Vector columnBreakListeners;

    /**
     * Popup menu; it is built only when selection or highlight items are allowed, and attached to
     * the widget only when wizard, copy or highlight items were requested.
     */
    private Menu menu;

    private MenuItem newTransformationItem;

    private MenuItem newScreenRecoItem;

    private MenuItem selectAllItem;

    private MenuItem deselectAllItem;

    private MenuItem copyItem;

    /**
     * Created only when indicateActiveColumn is true at menu creation; a right click enables at
     * most one of the pair, depending on whether the clicked column is already a break or would be
     * a valid new one.
     */
    private MenuItem addColumnBreakItem;

    private MenuItem removeColumnBreakItem;

    /*
     * Menu item to toggle the 'highlight input fields' selection.
     */
    private MenuItem hiliteInputMenuItem;

    /**
     * Check items whose state createMenu restores from the dialog settings and widgetSelected
     * saves back, under keys of the form HIGHLIGHT_*_FIELDS.
     */
    private MenuItem hiliteProtectedMenuItem;

    private MenuItem hiliteHiddenMenuItem;

    // system color indexes of the default colors
    private static final int DEFAULT_FG_COLOR = 5;

    private static final int DEFAULT_BG_COLOR = 2;

    private static final int DEFAULT_DISABLED_FG_COLOR = 18; // grey (Shadow)

    private static final int DEFAULT_DISABLED_BG_COLOR = 22; // light grey (Widget
                                                             // background).

    // convert fg color and bg color indexes to colors.
    // the array index here is the designated color in the
    // PS plane.
    private int[] fgColors = { SWT.COLOR_BLACK, SWT.COLOR_BLUE, SWT.COLOR_GREEN, SWT.COLOR_CYAN, SWT.COLOR_RED,
            SWT.COLOR_MAGENTA, SWT.COLOR_YELLOW, SWT.COLOR_WHITE, SWT.COLOR_GRAY, };

    /**
     * The background table has one entry fewer than fgColors, so the color value 8 maps to a
     * system color as a foreground but falls back to the default background in
     * convertBackgroundColor.
     */
    private int[] bgColors = { SWT.COLOR_BLACK, SWT.COLOR_BLUE, SWT.COLOR_GREEN, SWT.COLOR_CYAN, SWT.COLOR_RED,
            SWT.COLOR_MAGENTA, SWT.COLOR_YELLOW, SWT.COLOR_WHITE, };

    // special colors indexes, do not overlap with fg or bg values!
    private static final int HIGHLIGHT_BG_NONPROT = 0;

    private static final int HIGHLIGHT_BG_PROT = 1;

    private static final int HIGHLIGHT_BG_MATCH = 2;

    private static final int HIGHLIGHT_BG_HIDDEN = 3;

    /**
     * Create an array of our custom colors
     */
    private static Color[] extraColors = null;

    /**
     * System cursors indexed by the CURSOR_* constants; they belong to the Display, so dispose
     * leaves them alone.
     */
    private Cursor[] cursors;

    /**
     * The values 1 to 4 double as resize region identifiers for getSelectionResizeRegion and
     * setResizeCursor, and mouseMove loops over exactly that range.
     */
    private static final int CURSOR_MOVE = 0;

    private static final int CURSOR_RESIZE_NW = 1;

    private static final int CURSOR_RESIZE_NE = 2;

    private static final int CURSOR_RESIZE_SE = 3;

    private static final int CURSOR_RESIZE_SW = 4;

    /**
     * Region set through setBaseRegion that limits where a selection can be moved or dragged and
     * is outlined on the image; null means no limit. Its columns are stored in displayed form,
     * mirrored on RTL or mirrored layouts.
     */
    private HostScreenComposite.SelectionRegion baseRegion;

    /**
     * One end of a selection: the cell (row and col, 1-based and clamped to the screen) and the
     * pixel it came from (x and y); rowY and colX hold the row and column recomputed from the
     * cell's own top-left pixel.
     */
    private class SelectionPoint implements Cloneable {
        public int row;

        public int col;

        public int x;

        public int y;

        public int rowY;

        public int colX;

        /**
         * Shallow copy of the six int fields; the class is Cloneable, so the catch only satisfies
         * the checked exception of Object.clone.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * Normalized selection in cells (start not after end, 1-based, inclusive) and in pixels;
     * getSelection builds a fresh one on each call, so callers may mirror its columns without
     * touching the stored selection.
     */
    private class SelectionRegion {

        public int startRow;

        public int startCol;

        public int endRow;

        public int endCol;

        public int x;

        public int y;

        public int width;

        public int height;

    }

    /**
     * Delegates with showHiliteItems false, so no highlight check items are added to the menu.
     */
    public HostScreenComposite(Composite parent, IFile tempFile) throws Exception {
        this(parent, tempFile, false);
    }

    /**
     * Loads the screen for tempFile through HatsResourceCache and shows it with selection allowed,
     * automatic font size and copy and wizard menu items; hscFile is assigned after the delegated
     * constructor returns, and the wizard items read it only when chosen.
     */
    public HostScreenComposite(Composite parent, IFile tempFile, boolean showHiliteItems) throws Exception {
        this(parent, HatsResourceCache.getHostScreen(tempFile), true, AUTO_FONT_SIZE, true, true, showHiliteItems);
        hscFile = tempFile; // kept so the wizards can be started from the menu
    }

    /**
     * Create an HostScreenComposite and populate it with a HostScreen object.
     * 
     * @param parent -
     *            Parent composite
     * 
     * @param hostScreen -
     *            HostScreen object to use.
     * 
     * @param allowSelection -
     *            Whether to allow the user to make selections within this composite
     * 
     * @param fontSize -
     *            The font size, or AUTO_FONT_SIZE to resize this font to the widget
     * 
     * @param showCopyMenuItems -
     *            Whether to display copy menu items or not
     * 
     * @param showStartWizardMenuItems -
     *            Whether to display menu items to start the Transformation or Screen Event wizards.
     */
    public HostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize,
            boolean showCopyMenuItems, boolean showStartWizardMenuItems) {
        this(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems, false);
    }

    public HostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize,
            boolean showCopyMenuItems, boolean showStartWizardMenuItems, boolean addHiliteToMenu) {
        // Delegates with indicateActiveColumn false, so no column break menu items are created and
        // no column indicator is drawn.
        this(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems, addHiliteToMenu,
                false);
    }

    /**
     * Create an HostScreenComposite and populate it with a HostScreen object.
     * 
     * @param parent -
     *            Parent composite
     * 
     * @param hostScreen -
     *            HostScreen object to use.
     * 
     * @param allowSelection -
     *            Whether to allow the user to make selections within this composite
     * 
     * @param fontSize -
     *            The font size, or AUTO_FONT_SIZE to resize this font to the widget
     * 
     * @param showCopyMenuItems -
     *            Whether to display copy menu items or not
     * 
     * @param showStartWizardMenuItems -
     *            Whether to display menu items to start the Transformation or Screen Event wizards.
     * 
     * @param addHiliteToMenu -
     *            Whether to add the Highlight selections to the popup menu
     * @param indicateActiveColumn -
     *            Whether to show the active column. If true, user can add/remove column breaks by clicking on a
     *            position within a selection
     */
    public HostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize,
            boolean showCopyMenuItems, boolean showStartWizardMenuItems, boolean addHiliteToMenu,
            boolean indicateActiveColumn) {
        // NO_BACKGROUND stops SWT from clearing the widget before each paint; paintControl fills
        // every update area itself, either from the image or with the background color.
        super(parent, SWT.NO_BACKGROUND);
        this.allowSelection = allowSelection;
        this.autoFontSize = fontSize == AUTO_FONT_SIZE;
        this.fontSize = fontSize;
        this.showCopyMenuItems = showCopyMenuItems;
        this.showStartWizardMenuItems = showStartWizardMenuItems;
        this.addHiliteToMenu = addHiliteToMenu;
        this.indicateActiveColumn = indicateActiveColumn;
        initCursors();

        // createMenu runs before setHostScreen, so the highlight setters it calls find hostScreen
        // still null and createScreenImage returns at once; the first real build happens in
        // setHostScreen with the restored highlight flags already in place.
        if (allowSelection || addHiliteToMenu) {
            createMenu();
        }
        // Builds the per-position arrays and tries a first image; while the widget has no size
        // yet, createScreenImage draws nothing and the image is built later by controlResized.
        setHostScreen(hostScreen);
        addPaintListener(this);
        addControlListener(this);
        addMouseMoveListener(this);
        addMouseListener(this);
        addDisposeListener(this);
        addKeyListener(this);
        addFocusListener(this);
        // The accessibility callbacks getName and getDescription supply the text a screen reader
        // announces for this canvas.
        getAccessible().addAccessibleListener(this);

        // request a size so the parent's layout knows what to do
        pack();
    }

    /**
     * Clears every match flag by allocating a fresh array and then rebuilds and repaints;
     * screenText must already exist, which requires setHostScreen to have run with a non-null
     * screen.
     */
    public void resetPatternMatch() {
        patternMatch = new boolean[screenText.length];
        imageWidth = -1; // force regenerate
        createScreenImage();
        redraw();
    }

    public void addPatternMatch(int startpos, int length) {
        addPatternMatch(startpos, length, true);
    }

    /**
     * startpos is a 0-based index into the flattened screen: with 80 columns, addPatternMatch(80,
     * 5) flags row 2, columns 1 to 5. With redraw false the rebuild is deferred, so many ranges
     * can be added before one createScreenImage and redraw; imageWidth is reset either way so that
     * later call does not skip. A range past the end of the screen throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addPatternMatch(int startpos, int length, boolean redraw) {
        for (int i = 0; i < length; i++)
            patternMatch[i + startpos] = true;

        imageWidth = -1; // force re-generate
        if (redraw) {
            createScreenImage();
            redraw();
        }
    }

    /**
     * Only stores the flag; call one of the rebuilding methods afterwards for the change to show.
     */
    public void showFirstPatternMatch(boolean showFirstMatch) {
        showFirstPatternMatch = showFirstMatch;
    }

    public HostScreen getHostScreen() {
        return hostScreen;
    }

    /**
     * Replaces the shown screen and recomputes everything derived from it; the selection points
     * are left as they are, so a selection keeps its cells across screens of the same size.
     */
    public void setHostScreen(HostScreen newHostScreen) {
        hostScreen = newHostScreen;

        // The color table must exist before the field loop below, which reaches extraColors
        // through convertForegroundColor and convertBackgroundColor.
        allocateExtraColors();

        if (hostScreen != null) {
            // The services object is stored on the HostScreen, so later composites given the same
            // screen find and reuse this instance.
            hatsBidi = (HatsBIDIServices) hostScreen.getHsrBidiServices();

            if (hatsBidi == null) {
                hatsBidi = new HatsBIDIServices(hostScreen);
                hostScreen.setHsrBidiServices(hatsBidi);
            }

            numCols = hostScreen.GetSizeCols();
            numRows = hostScreen.GetSizeRows();

            // Every per-position array has numCols * numRows entries, e.g. 1920 for 24 rows of 80,
            // and starts zeroed, so positions outside all fields keep type 0 and no match flag.
            screenText = new char[numCols * numRows];
            foregroundColors = new Color[screenText.length];
            backgroundColors = new Color[screenText.length];
            positionType = new int[screenText.length];
            isHiddenType = new int[screenText.length];
            patternMatch = new boolean[screenText.length];

            HostScreenFieldList fields = (HostScreenFieldList) (Object) hostScreen.getFieldList();
            // Each field copies its text and attributes into the arrays; field starts are 1-based,
            // hence the - 1 offsets, so a field starting at 81 with length 5 fills indices 80 to
            // 84.
            for (int i = 0; i < fields.GetFieldCount(); i++) {
                HostScreenField field = fields.getField(i);
                int fieldStart = field.GetStart();
                boolean isProtected = field.getFieldAttributes().isProtected();
                boolean isDisplay = field.getFieldAttributes().isDisplay();
                // get extended field attributes.
                short[] extendedFieldAttributes = field.getShortArray(HostScreen.EXTFIELD_PLANE);
                // Element 0 of the field's extended attribute plane is tested with bit masks that
                // differ by screen type; on screens that are neither 3270 nor 5250 both flags stay
                // false.
                boolean reverseVideo = false;
                boolean underline = false;

                // on 3270 screens an underlined field never uses reverse video
                if (newHostScreen.is3270Screen()) {
                    // Underline needs both of the top two bits set, and reverse video is tested
                    // only when underline is not, so on 3270 screens a field is never both.
                    underline = (extendedFieldAttributes[0] & 0xc0) == 0xc0;
                    if (!underline)
                        reverseVideo = (extendedFieldAttributes[0] & 0x80) == 0x80;
                } else if (newHostScreen.is5250Screen()) {
                    underline = (extendedFieldAttributes[0] & 0x40) == 0x40;
                    reverseVideo = (extendedFieldAttributes[0] & 0x80) == 0x80;
                }

                // get field fg and bg colors.
                short foregroundColor;
                short backgroundColor;
                // Reverse video is shown by swapping the field's foreground and background color
                // values before they are converted to Colors.
                if (reverseVideo) {
                    foregroundColor = field.getBackgroundColor();
                    backgroundColor = field.getForegroundColor();
                } else {
                    foregroundColor = field.getForegroundColor();
                    backgroundColor = field.getBackgroundColor();
                }
                char[] buffer = new char[field.GetLength()];
                // DBCS screens are read through GetScreen2 on the text plane and others through
                // GetText; either way the buffer receives up to the field length in characters.
                if (hostScreen.isDbcsScreen()) {
                    field.GetScreen2(buffer, buffer.length, HostScreen.TEXT_PLANE);
                } else
                    field.GetText(buffer, buffer.length);
                for (int j = 0; j < buffer.length; j++) {
                    // Characters below space are shown as spaces, and in non-display fields every
                    // character except space and underscore is blanked, so hidden input is not
                    // revealed in the image.
                    if (buffer[j] < ' ')
                        buffer[j] = ' ';
                    // blank out characters of non-display fields, except spaces and underscores
                    if (buffer[j] != ' ' && buffer[j] != '_' && !isDisplay) {
                        buffer[j] = ' ';
                    }
                    // set the fg, bg colors and position type for all
                    // the characters in the field.
                    foregroundColors[j + fieldStart - 1] = convertForegroundColor(foregroundColor);
                    backgroundColors[j + fieldStart - 1] = convertBackgroundColor(backgroundColor);
                    positionType[j + fieldStart - 1] = isProtected ? PROT : NONPROT;
                    isHiddenType[j + fieldStart - 1] = isDisplay ? NONHIDDEN : HIDDEN;
                }
                // The text lands in screenText at the field's 0-based start; where fields overlap,
                // the later field in list order wins.
                System.arraycopy(buffer, 0, screenText, field.GetStart() - 1, buffer.length);
            }

            // Second pass over every position, including those no field covered, so the image loop
            // never meets a null Color or a control character.
            for (int i = 0; i < screenText.length; i++) {
                if (screenText[i] < ' ')
                    screenText[i] = ' ';
                if (foregroundColors[i] == null)
                    foregroundColors[i] = getDisplay().getSystemColor(DEFAULT_FG_COLOR);
                if (backgroundColors[i] == null)
                    backgroundColors[i] = getDisplay().getSystemColor(DEFAULT_BG_COLOR);

            }

            // Dropping the old image and resetting the remembered size keeps createScreenImage
            // from taking its unchanged-size shortcut with the new data.
            if (screenImage != null) {
                screenImage.dispose();
                screenImage = null;
                imageWidth = -1;
                imageHeight = -1;
            }
            // draw new data
            createScreenImage();
            // force repaint.
            redraw();

            // if parent is scrolled composite, reset scroll bars.
            if (getParent() instanceof HScrolledComposite) {
                // computeSize reports the new screen's grid size once an image exists, so setting
                // it lets the scrolled parent update its scroll bars.
                Point p = computeSize(-1, -1);
                setSize(p);
            }

        } else {
            // default HatsBidi to be used when hostScreen is null
            hatsBidi = new HatsBIDIServices();
        }
    }

    /**
     * Fills the static extraColors table once per JVM, using the Display of the first composite:
     * indices 7 and 9 to 15 hold fixed colors for field color values, and indices 0 to 3 hold the
     * highlight colors. They do not collide because the two color converters read only indices 7
     * and 9 to 15.
     */
    private void allocateExtraColors() {
        if (null != extraColors)
            return; // already done

        extraColors = new Color[16];
        extraColors[7] = new Color(getDisplay(), 0xe0, 0xe0, 0xe0);
        extraColors[9] = new Color(getDisplay(), 0x40, 0x40, 0xc0);
        extraColors[10] = new Color(getDisplay(), 0x40, 0xc0, 0x40);
        extraColors[11] = new Color(getDisplay(), 0x40, 0xc0, 0xc0);
        extraColors[12] = new Color(getDisplay(), 0xff, 0x40, 0x40);
        extraColors[13] = new Color(getDisplay(), 0xc0, 0x40, 0xff);
        extraColors[14] = new Color(getDisplay(), 0xa0, 0xa0, 0x00);
        extraColors[15] = new Color(getDisplay(), 0xff, 0xff, 0xff);

        // Allocate customizable colors here

        IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
        // Each highlight color is the preference parsed as an HTML color, with the RGB of the
        // given hex string passed as the second argument; because the table is static, the
        // preferences are read only at the first allocation.
        extraColors[HIGHLIGHT_BG_NONPROT] = new Color(getDisplay(), StudioFunctions.convertHTMLColorToRGB(store
                .getString("HIGHLIGHT_INPUT_FIELD_COLOR_PREF"),
                StudioFunctions.convertHTMLColorToRGB("#0080ff", null)));

        extraColors[HIGHLIGHT_BG_PROT] = new Color(getDisplay(), StudioFunctions.convertHTMLColorToRGB(store
                .getString("HIGHLIGHT_PROTECTED_FIELD_COLOR_PREF"),
                StudioFunctions.convertHTMLColorToRGB("#550000", null)));

        extraColors[HIGHLIGHT_BG_MATCH] = new Color(getDisplay(), StudioFunctions.convertHTMLColorToRGB(store
                .getString("HIGHLIGHT_PATTERN_MATCH_COLOR_PREF"),
                StudioFunctions.convertHTMLColorToRGB("#009600", null)));

        extraColors[HIGHLIGHT_BG_HIDDEN] = new Color(getDisplay(), StudioFunctions.convertHTMLColorToRGB(store
                .getString("HIGHLIGHT_HIDDEN_FIELD_COLOR_PREF"),
                StudioFunctions.convertHTMLColorToRGB("#555555", null)));
    }

    /*
     * (non-Javadoc)
     * 
     * @param enabled -
     *            if true, enable the widget, otherwise disable it.
     * 
     * @see org.eclipse.swt.widgets.Control#setEnabled(boolean) Enables or disables the widget. Usually the widget
     *      changes to a "grayed out" state when disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {

        // regenerate the image with the enabled or disabled colors.
        if (enabled != getEnabled()) {
            // getEnabled still returns the old state here because super.setEnabled runs
            // afterwards; the forced rebuild paints every cell in the disabled or normal colors
            // and omits the base region outline when disabled.
            createScreenImage(true, !enabled);
            redraw();
        }
        super.setEnabled(enabled);
    }

    /**
     * Paints the screen image and the current selection.
     */
    public void paintControl(PaintEvent event) {

        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);

        // No image yet, so the area is filled with the widget background; with NO_BACKGROUND
        // nothing else clears it.
        if (screenImage == null || screenImage.isDisposed()) {
            event.gc.setBackground(getBackground());
            event.gc.fillRectangle(0, 0, getSize().x, getSize().y);
            return;
        }

        // Without a complete selection the image is copied straight to the widget in the else
        // branch; with one the paint goes through paintImage so the overlays are combined off
        // screen first.
        if (fixedPoint != null && roamingPoint != null) {
            // update saved selection presentation points.
            // this is needed because the image's x offset within
            // the composite may have changed due to a resize, and
            // we want the selection to maintain its position relative
            // to the screen image being displayed.
            fixedPoint = buildSelectionPoint(convertColToX(fixedPoint.col), convertRowToY(fixedPoint.row));
            roamingPoint = buildSelectionPoint(convertColToX(roamingPoint.col), convertRowToY(roamingPoint.row));

            if (paintImage != null) {
                Rectangle r = paintImage.getBounds();
                // The buffer is reused across paints and replaced only when the request reaches
                // past it, e.g. a paint at x 1500 with width 200 needs 1700 pixels.
                if (event.width + event.x > r.width || event.height + event.y > r.height) {
                    // update area exceeds the image bounds,
                    // dispose of that image and create a larger one.
                    paintImageGC.dispose();
                    paintImage.dispose();
                    paintImage = null;
                }
            }

            if (paintImage == null) {
                Display display = getDisplay();
                // create a (hopefully big enough) temporary
                // graphics context.
                Rectangle rect = display.getClientArea();
                // Sized to at least the display's client area so most later paints fit without
                // reallocation; the GC takes the mirrored orientation when the studio layout is
                // mirrored.
                paintImage = new Image(display, Math.max(rect.width, event.width + event.x), Math.max(rect.height,
                        event.height + event.y));
                if (StudioFunctions.isMirroredHATS())
                    paintImageGC = new GC(paintImage, SWT.RIGHT_TO_LEFT);
                else
                    paintImageGC = new GC(paintImage);
                paintImageGC.setLineStyle(SELECTION_STYLE);
                paintImageGC.setLineWidth(SELECTION_WIDTH);
                paintImageGC.setForeground(getDisplay().getSystemColor(SELECTION_COLOR));
                paintImageGC.setBackground(getDisplay().getSystemColor(DEFAULT_BG_COLOR));
            }

            // copy screen image to update image
            Region clipRegion = new Region();
            // The widget's clip region is copied to the buffer's GC so the overlays are limited to
            // the area being repainted.
            event.gc.getClipping(clipRegion);
            paintImageGC.setClipping(clipRegion);
            clipRegion.dispose();

            try {

                // Widths and heights are capped at the image size so no pixels beyond screenImage
                // are requested.
                paintImageGC.drawImage(screenImage, event.x, event.y, Math.min(event.width, imageWidth), Math.min(
                        event.height, imageHeight), event.x, event.y, Math.min(event.width, imageWidth), Math.min(
                        event.height, imageHeight));

                // paint selection in update image
                Color currBG = paintImageGC.getBackground();

                // The selection rectangle and corner boxes are drawn only while the widget is
                // enabled; the column break lines further down are drawn regardless.
                if (getEnabled()) {
                    SelectionRegion r = getSelection();
                    if (selectionRectangular)
                        paintImageGC.drawRectangle(r.x, r.y, r.width, r.height);
                    // draw the resize boxes in the corners
                    paintImageGC.setBackground(paintImageGC.getForeground());
                    // Each corner box is 3 by 3 pixels; the + 1 puts the right and bottom boxes
                    // flush with the rectangle's last pixel, since drawRectangle covers width + 1
                    // by height + 1 pixels.
                    int resizeBoxSize = 3;
                    if (selectionRectangular) {
                        paintImageGC.fillRectangle(r.x, r.y, resizeBoxSize, resizeBoxSize);
                        paintImageGC.fillRectangle(r.x + r.width - resizeBoxSize + 1, r.y, resizeBoxSize, resizeBoxSize);
                        paintImageGC.fillRectangle(r.x, r.y + r.height - resizeBoxSize + 1, resizeBoxSize,
                                resizeBoxSize);
                        paintImageGC.fillRectangle(r.x + r.width - resizeBoxSize + 1, r.y + r.height - resizeBoxSize + 1,
                                resizeBoxSize, resizeBoxSize);
                    } else {
                        if (hatsBidi == null)
                            hatsBidi = new HatsBIDIServices(hostScreen);

                        // A single-position selection gets one 6 by 6 box, at the cell's right
                        // edge when the screen is RTL on an unmirrored layout or LTR on a mirrored
                        // one, and at its left edge otherwise.
                        if (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS()
                                || !hatsBidi.isRTLScreen() && StudioFunctions.isMirroredHATS()) {

                            int tempX = r.x + r.width - resizeBoxSize * 2;
                            paintImageGC.fillRectangle(tempX, r.y, resizeBoxSize * 2, resizeBoxSize * 2);
                        } else
                            paintImageGC.fillRectangle(r.x, r.y, resizeBoxSize * 2, resizeBoxSize * 2);
                    }
                }

                SelectionRegion sr = getSelection();

                // paint column break indicators in update image
                if (paintImage != null && indicateActiveColumn && columnBreaks != null && columnBreaks.size() > 0) {
                    // Breaks are stored as logical columns and on RTL bidi screens converted with
                    // sizeCols - c + 2, so the line lands on the mirrored edge: with 80 columns a
                    // break at 11, the left edge of column 11, is drawn at 71, the boundary
                    // between mirrored columns 70 and 71.
                    Integer[] columnBreakArray = columnBreaks.getFullSet();
                    for (int i = 0; i < columnBreakArray.length; i++) {
                        int currBreak = columnBreakArray[i];
                        if (hostScreen != null && sr != null && hostScreen.isBidi() && hatsBidi.isRTLScreen()) {
                            currBreak = hostScreen.getSizeCols() - currBreak + 2;
                        }
                        // only draw column breaks if currBreak falls within selection,
                        // column breaks are relative to the user-defined selection.
                        if (currBreak > sr.startCol && currBreak <= sr.endCol) {
                            // Only breaks after the start column and up to the end column are
                            // drawn; one that checkColumnBreak rejects is drawn red, and the pen
                            // goes back to the selection color for the next break.
                            if (checkColumnBreak(new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol),
                                    currBreak) != VALID_COLUMN_BREAK) {
                                paintImageGC.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
                            }
                            paintImageGC
                                    .drawLine(convertColToX(currBreak), sr.y, convertColToX(currBreak), sr.y + sr.height);
                            paintImageGC.setForeground(getDisplay().getSystemColor(SELECTION_COLOR));
                        }
                    }
                }

                // The hover or right-click indicator is drawn as a solid line, only outside a drag
                // and only within the selection's columns, and red when checkColumnBreak rejects
                // the column.
                if (indicateActiveColumn && indicateColumnPos > -1 && !selectionInProgress
                        && indicateColumnPos > sr.startCol && indicateColumnPos < sr.endCol + 1) {
                    paintImageGC.setLineStyle(SWT.LINE_SOLID);
                    if (checkColumnBreak(new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol),
                            indicateColumnPos) != VALID_COLUMN_BREAK) {
                        paintImageGC.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));

                    }
                    paintImageGC.drawLine(convertColToX(indicateColumnPos), sr.y, convertColToX(indicateColumnPos),
                            sr.y + sr.height);
                    paintImageGC.setForeground(getDisplay().getSystemColor(SELECTION_COLOR));
                    paintImageGC.setLineStyle(SELECTION_STYLE);
                }

                // Restores the background that the corner boxes changed, since paintImageGC is
                // kept for later paints.
                paintImageGC.setBackground(currBG);

                // copy from update image to screen
                event.gc.drawImage(paintImage, event.x, event.y, event.width, event.height, event.x, event.y,
                        event.width, event.height);

            } catch (Exception e) {
                // On any failure the message is printed and paintImage is not copied to the widget
                // for this paint.
                System.out.println("exception in select draw:" + e);
            }
        } else {
            event.gc.drawImage(screenImage, event.x, event.y, Math.min(event.width, imageWidth), Math.min(event.height,
                    imageHeight), event.x, event.y, Math.min(event.width, imageWidth), Math.min(event.height,
                    imageHeight));
        }

    }

    /**
     * Rebuilds with the normal colors and only when the widget size changed or no image exists.
     */
    public void createScreenImage() {
        createScreenImage(false, false);
    }

    /**
     * Regenerate the image from the current screen data.
     */
    public void createScreenImage(boolean forceRedraw, boolean disable) {
        // The image holds everything that depends on the screen data and the highlight settings;
        // the selection and column breaks are drawn separately by paintControl.
        if (hostScreen == null)
            return;
        int width = getSize().x;
        int height = getSize().y;
        // The unchanged-size shortcut: callers that changed the drawn data set imageWidth to -1 or
        // pass forceRedraw, otherwise the old image stays.
        if (width == imageWidth && height == imageHeight && screenImage != null && !forceRedraw)
            return; // no change required
        // Need to draw
        if (width > 0 && height > 0) {
            // This display GC is used only to measure text and is disposed at the end; a zero-size
            // widget skips the whole block, leaving screenImage as it was.
            GC gc = new GC(getDisplay());
            if (autoFontSize) {
                // Figure out the best font size for this image
                fontSize = 2;
                Font font = createFont(fontSize);
                // Grows the size from 2 until the grid would exceed the widget, then steps back
                // one: with 80 columns and an 850 pixel width, if size 12 gives 10 pixel cells
                // (800) and size 13 gives 11 (880), the loop breaks at 13 and fontSize becomes 12.
                // If size 2 already does not fit, fontSize ends at 1.
                while (true) {
                    gc.setFont(font);
                    Point charSize = gc.stringExtent("X");
                    if (charSize.x * numCols > width || charSize.y * numRows > height)
                        break;
                    fontSize++;
                    font.dispose();
                    font = createFont(fontSize);
                }
                fontSize--;
                font.dispose();
            }

            // Go back to the biggest font that fits
            Font font = createFont(fontSize);

            gc.setFont(font);
            Point charSize = gc.stringExtent("X");
            // The double byte space is measured so double byte characters can be centered over the
            // two cells they occupy.
            Point dbcsCharSize = gc.stringExtent(String.valueOf('\u3000')); // DBCS space

            colWidth = charSize.x;
            rowHeight = charSize.y;

            char[] dbcsSpace = { '\u3000' }; // double byte space

            int dbcsWidth = gc.stringExtent(new String(dbcsSpace)).x;
            // For example, 8 pixel cells and a 14 pixel double byte space give (16 - 14) / 2 = 1
            // pixel of left padding.
            int dbcsCharOffset = (2 * colWidth - dbcsWidth) / 2; // center double byte char

            // Now we have our font size information. Start
            // gc.drawString in the middle of the control
            imageWidth = width;
            imageHeight = height;
            // Centers the grid in the widget; with a fixed font size larger than the widget
            // allows, the offsets become negative and the grid is cut off on both sides.
            imageXoffset = imageWidth / 2 - colWidth * numCols / 2;
            imageYoffset = imageHeight / 2 - rowHeight * numRows / 2;

            if (screenImage != null) {
                screenImage.dispose();
                screenImage = null;
            }

            // The image covers the whole widget; pixels outside the grid keep the fill color drawn
            // below.
            screenImage = new Image(getDisplay(), imageWidth, imageHeight);

            GC imageGC = null;
            try {
                Color highlightBGnonprot = extraColors[HIGHLIGHT_BG_NONPROT];
                Color highlightBGprot = extraColors[HIGHLIGHT_BG_PROT];
                Color highlightBGmatch = extraColors[HIGHLIGHT_BG_MATCH];
                Color highlightBGhidden = extraColors[HIGHLIGHT_BG_HIDDEN];
                Color defaultBGcolor = getDisplay().getSystemColor(DEFAULT_BG_COLOR);
                Color defaultDisabledBGColor = getDisplay().getSystemColor(DEFAULT_DISABLED_BG_COLOR);
                Color defaultDisabledFGColor = getDisplay().getSystemColor(DEFAULT_DISABLED_FG_COLOR);

                imageGC = new GC(screenImage);
                imageGC.setBackground(disable ? defaultDisabledBGColor : defaultBGcolor);
                imageGC.fillRectangle(0, 0, imageWidth, imageHeight);
                imageGC.setFont(font);

                // indexOfDBCSCount is the drawing position used on DBCS screens; it advances once
                // per pass and once more for each double byte character, and isPrevDBCS records
                // that the last character drawn was double byte.
                int indexOfDBCSCount = 0;
                boolean isPrevDBCS = false;
                // if Arabic then need to run separate code for drawing
                if (hostScreen.isArabic()) {
                    // Arabic screens are drawn by drawArabicData, which uses its own font and
                    // draws runs of characters as words.
                    drawArabicData(imageGC, charSize, disable);
                } else
                    for (int i = 0; i < screenText.length; i++) {

                        // Background priority for a cell, lowest to highest: field color,
                        // protected, hidden, pattern match, highlighted field; input highlighting
                        // is added afterwards as an underline rather than a fill.
                        imageGC.setForeground(disable ? defaultDisabledFGColor : foregroundColors[i]);
                        imageGC.setBackground(disable ? defaultDisabledBGColor : backgroundColors[i]);

                        // Highlight the protected field if requested
                        if (highlightProtectedFields && positionType[i] == PROT)
                            imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGprot);

                        // Highlight the hidden field if requested
                        if (highlightHiddenFields && isHiddenType[i] == HIDDEN)
                            imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGhidden);

                        // Highlight the matched text if requested
                        if (highlightMatches && patternMatch[i])
                            imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGmatch);

                        // if highlightfield is not null then highlight this
                        // field
                        if (highlightField != null && i >= highlightField.GetStart() - 1
                                && i <= highlightField.GetStart() + highlightField.GetLength() - 2)
                            imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);

                        // Three layouts follow: non-bidi single byte, non-bidi double byte, and
                        // bidi, which is drawn mirrored when the screen is RTL.
                        if (hostScreen.isBidi() == false) {

                            // handle SBCS case
                            if (hostScreen.isDbcsScreen() == false) {
                                // Cell origin for index i: with 80 columns, i = 85 is position 86,
                                // row 2, column 6, drawn at x = 5 * colWidth + imageXoffset and y
                                // = rowHeight + imageYoffset.
                                hostCompositeDrawString(imageGC, screenText[i] + "", (convertPosToCol(i + 1) - 1)
                                        * charSize.x + imageXoffset, (convertPosToRow(i + 1) - 1) * charSize.y
                                        + imageYoffset, charSize);

                                // check for highlighting input fields
                                if (highlightInputFields && positionType[i] == NONPROT) {
                                    // Input positions get a 1 pixel line along the bottom of the
                                    // cell, plus a 3 pixel tick at the left of a field's first
                                    // cell and at the right of its last, found by comparing
                                    // positionType with the neighbouring positions.
                                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);

                                    imageGC.fillRectangle((convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 1, charSize.x,
                                            1);

                                    // mark the start and end of each unprotected field
                                    if (i == 0 || positionType[i - 1] != NONPROT)
                                        imageGC.fillRectangle(
                                                (convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);
                                    if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                        imageGC.fillRectangle(
                                                (convertPosToCol(i + 1)) * charSize.x + imageXoffset - 1,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);
                                }
                            }

                            // handle DBCS case
                            else {
                                // A double byte character is drawn centered across two cells, and
                                // i then skips the following position, which holds the rest of
                                // that character.
                                boolean isDBCSChar = hostScreen.IsDBCSChar(screenText[i]);

                                if (hostScreen.IsDBCSChar(screenText[i])) {
                                    // check to see if current character and next character combined
                                    // form a surrogate pair.
                                    boolean isSurrogateChar = false;
                                    if (i + 1 < screenText.length) {
                                        // When this character and the next form a surrogate pair,
                                        // both are drawn as one two-char string.
                                        isSurrogateChar = hostScreen.isSurrogate(screenText[i], screenText[i + 1]);
                                    }
                                    if (isSurrogateChar) {
                                        String s = new String(new char[] { screenText[i], screenText[i + 1] });
                                        // draw the character
                                        hostCompositeDrawString(imageGC, s,
                                                (convertPosToCol(indexOfDBCSCount + 1) - 1) * charSize.x
                                                        + imageXoffset + dbcsCharOffset,
                                                (convertPosToRow(indexOfDBCSCount + 1) - 1) * charSize.y
                                                        + imageYoffset, dbcsCharSize);
                                    } else {
                                        hostCompositeDrawString(imageGC, screenText[i] + "",
                                                (convertPosToCol(indexOfDBCSCount + 1) - 1) * charSize.x
                                                        + imageXoffset + dbcsCharOffset,
                                                (convertPosToRow(indexOfDBCSCount + 1) - 1) * charSize.y
                                                        + imageYoffset, dbcsCharSize);
                                    }

                                    indexOfDBCSCount++;
                                    isPrevDBCS = true;
                                }

                                // Single Byte Character
                                else {
                                    // The first single byte character after a double byte one is
                                    // drawn at the DBCS counter, and i is set to that counter
                                    // before continuing.
                                    if (isPrevDBCS) {
                                        hostCompositeDrawString(imageGC, screenText[i] + "",
                                                (convertPosToCol(indexOfDBCSCount + 1) - 1) * charSize.x
                                                        + imageXoffset, (convertPosToRow(indexOfDBCSCount + 1) - 1)
                                                        * charSize.y + imageYoffset, charSize);
                                        i = indexOfDBCSCount;
                                        isPrevDBCS = false;
                                    } else {
                                        hostCompositeDrawString(imageGC, screenText[i] + "",
                                                (convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                                (convertPosToRow(i + 1) - 1) * charSize.y + imageYoffset,
                                                charSize);
                                    }
                                }

                                if (highlightInputFields && positionType[i] == NONPROT) {
                                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);

                                    imageGC.fillRectangle((convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 1, charSize.x
                                                    * (isDBCSChar ? 2 : 1), 1);

                                    // mark the start and end of each unprotected field
                                    if (i == 0 || positionType[i - 1] != NONPROT)
                                        imageGC.fillRectangle(
                                                (convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4,
                                                1 * (isDBCSChar ? 2 : 1), 3);
                                    if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                        imageGC.fillRectangle((convertPosToCol(i + 1)) * charSize.x + imageXoffset
                                                - 1,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4,
                                                1 * (isDBCSChar ? 2 : 1), 3);
                                }

                                // adjust arithmetic when we display double byte chars.
                                if (isDBCSChar)
                                    i++;

                            }
                        }

                        else {
                            // handle BIDI case
                            if (hatsBidi == null)
                                hatsBidi = new HatsBIDIServices(hostScreen);
                            // On RTL screens each cell is drawn at its mirrored position; swaps
                            // made for display are undone afterwards from value, so screenText
                            // stays as read for selection text and later rebuilds.
                            if (hatsBidi.isRTLScreen()) {
                                char value = screenText[i];
                                if (hostScreen.isArabic()) {
                                    // Round and angle brackets are exchanged with their partners
                                    // for display when the services ask for symmetric swapping.
                                    if (hatsBidi.isSymmetricSwap()) {
                                        if (screenText[i] == ')')
                                            screenText[i] = '(';
                                        else if (screenText[i] == '(')
                                            screenText[i] = ')';
                                        else if (screenText[i] == '>')
                                            screenText[i] = '<';
                                        else if (screenText[i] == '<')
                                            screenText[i] = '>';
                                    }

                                    if (hatsBidi.isNumericSwap()) {
                                        // When numeric swapping is on, ASCII digits are shifted up
                                        // by 1584 into the range tested in the else branch, and
                                        // digits in that range are shifted back down.
                                        if (screenText[i] >= '0' && screenText[i] <= '9')
                                            screenText[i] = (char) (screenText[i] + 1584);
                                        else if (screenText[i] >= '٠' && screenText[i] <= '٩')
                                            screenText[i] = (char) (screenText[i] - 1584);
                                    }
                                }
                                // calculate the mirrored screen position
                                int sizecols = hostScreen.GetSizeCols();
                                // Mirrored position within the same row: with 80 columns, index 0
                                // (row 1, column 1) gives bidipos 80, and index 85 (row 2, column
                                // 6) gives 80 + 80 - 6 + 1 = 155, row 2 column 75.
                                int bidipos = (convertPosToRow(i + 1) - 1) * sizecols + sizecols
                                        - convertPosToCol(i + 1) + 1;
                                hostCompositeDrawString(imageGC, screenText[i] + "", (convertPosToCol(bidipos) - 1)
                                        * charSize.x + imageXoffset, (convertPosToRow(bidipos) - 1) * charSize.y
                                        + imageYoffset, charSize);

                                screenText[i] = value;

                                // check for highlighting input fields
                                if (highlightInputFields && positionType[i] == NONPROT) {
                                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);
                                    // Same underline and ticks as the unmirrored case, placed at
                                    // the mirrored column; the field's start tick goes on the
                                    // cell's right edge and its end tick on the left, matching the
                                    // reversed direction.
                                    imageGC.fillRectangle((convertPosToCol(bidipos - 1)) * charSize.x
                                            + imageXoffset, convertPosToRow(i + 1) * charSize.y + imageYoffset - 1,
                                            charSize.x, 1);

                                    // mark the start and end of each unprotected field
                                    if (i == 0 || positionType[i - 1] != NONPROT)
                                        imageGC.fillRectangle(
                                                (convertPosToCol(bidipos - 1) + 1) * charSize.x + imageXoffset - 1,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);
                                    if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                        imageGC.fillRectangle((convertPosToCol(bidipos) - 1) * charSize.x
                                                + imageXoffset, (convertPosToRow(i + 1)) * charSize.y + imageYoffset
                                                - 4, 1, 3);
                                }
                            } else {
                                hostCompositeDrawString(imageGC, screenText[i] + "", (convertPosToCol(i + 1) - 1)
                                        * charSize.x + imageXoffset, (convertPosToRow(i + 1) - 1) * charSize.y
                                        + imageYoffset, charSize);
                                // check for highlighting input fields
                                if (highlightInputFields && positionType[i] == NONPROT) {
                                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);
                                    imageGC.fillRectangle((convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                            (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 1, charSize.x,
                                            1);

                                    // mark the start and end of each unprotected field
                                    if (i == 0 || positionType[i - 1] != NONPROT)
                                        imageGC.fillRectangle(
                                                (convertPosToCol(i + 1) - 1) * charSize.x + imageXoffset,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);
                                    if (i == screenText.length - 1 || positionType[i + 1] != NONPROT)
                                        imageGC.fillRectangle(
                                                (convertPosToCol(i + 1)) * charSize.x + imageXoffset - 1,
                                                (convertPosToRow(i + 1)) * charSize.y + imageYoffset - 4, 1, 3);
                                }
                            }
                        }

                        // Advanced on every pass so that, on screens without double byte
                        // characters, it stays equal to i.
                        indexOfDBCSCount++;
                    }// end of For loop

                // if the screen is a positioned window then draw a rectangle
                // around the base region, as long as the base region is not
                // the complete screen i.e. 1,1,sizerows,sizecols
                if (baseRegion != null
                        && !disable
                        && !(baseRegion.startRow == 1 && baseRegion.startCol == 1
                                && baseRegion.endRow == hostScreen.getSizeRows() && baseRegion.endCol == hostScreen
                                .GetSizeCols())) {
                    // draw the rectangle here
                    imageGC.setLineWidth(1);
                    // The base region is outlined with a dash-dot line in the default foreground;
                    // as part of the image, it only changes after a rebuild, which setBaseRegion
                    // forces.
                    imageGC.setLineStyle(SWT.LINE_DASHDOT);
                    imageGC.setForeground(getDisplay().getSystemColor(DEFAULT_FG_COLOR));
                    imageGC.drawRectangle(convertColToX(baseRegion.startCol),
                            convertRowToY(baseRegion.startRow), convertColToX(baseRegion.endCol
                                    - baseRegion.startCol + 2), convertRowToY(baseRegion.endRow - baseRegion.startRow
                                    + 2));
                }

                // The first match outline is drawn last so it sits over the cell backgrounds.
                if (showFirstPatternMatch) {
                    drawFirstPatternMatch(imageGC);
                }

            } catch (Exception e) {
                // A failure leaves whatever was drawn so far in the image; the finally block still
                // releases the image GC.
                System.out.println("Exception in create image: " + e);
                e.printStackTrace();

            } finally {
                if (imageGC != null)
                    imageGC.dispose();
            }

            // The font and the measuring GC are released after drawing whether or not it
            // succeeded; only the image outlives this call.
            if (font != null)
                font.dispose();
            if (gc != null)
                gc.dispose();
        } // end of if (width > 0 && height > 0)
    }

    public void controlMoved(ControlEvent e) {
    }

    /**
     * Rebuilds at the new size; paintControl recomputes the selection's pixels from its cells on
     * the next paint, so the selection keeps its cells.
     */
    public void controlResized(ControlEvent e) {
        createScreenImage();
    }

    /**
     * convert a linear position to its row on the screen
     * 
     * @param pos -
     *            the real linear position
     * @return the row after convert
     */
    private int convertPosToRow(int pos) {
        // Positions are 1-based and row-major: with 80 columns, position 80 is in row 1 and 81
        // starts row 2.
        return (pos - 1) / numCols + 1;
    }

    /**
     * convert a linear position to its column on the screen
     * 
     * @param pos -
     *            the real linear position
     * @return the column after convert
     */
    private int convertPosToCol(int pos) {
        // With 80 columns, position 80 gives column 80 and position 81 gives column 1.
        return (pos - 1) % numCols + 1;
    }

    /**
     * Values 7 and 9 to 15 come from extraColors, other values inside fgColors use the listed
     * system color, and values outside it, e.g. negative ones or 20, get the default foreground;
     * with nine entries, 8 still maps through fgColors.
     */
    private Color convertForegroundColor(short s) {
        Color c = null;

        if (s == 7 || s >= 9 && s < 16) {
            c = extraColors[s];
        } else if (s < 0 || s > fgColors.length - 1)
            c = getDisplay().getSystemColor(DEFAULT_FG_COLOR);

        else {
            c = getDisplay().getSystemColor(fgColors[s]);
        }

        return c;
    }

    /**
     * Same mapping for backgrounds; bgColors has eight entries, so 8 falls through to the default
     * background.
     */
    private Color convertBackgroundColor(short s) {
        Color c = null;

        if (s == 7 || s >= 9 && s < 16) {
            c = extraColors[s];
        } else if (s < 0 || s > bgColors.length - 1)
            c = getDisplay().getSystemColor(DEFAULT_BG_COLOR);
        else {
            c = getDisplay().getSystemColor(bgColors[s]);
        }

        return c;
    }

    /**
     * The code page test comes first, so a 1388 screen uses suggestFontFor1388 whatever the
     * language; otherwise Japanese and Korean locales get their own lists and every other locale
     * DEFAULT_FONT_NAME. The caller owns the returned Font and must dispose it.
     */
    private Font createFont(int size) {
        // need to use double byte font only if
        // font is for japanese, korean or code page 1388
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage().toLowerCase();
        String fontName = DEFAULT_FONT_NAME;
        if (hostScreen.GetCodePage() == 1388) {
            fontName = suggestFontFor1388();
        } else if (language.equals("ja"))
            fontName = suggesteFontForJPN();
        else if (language.equals("ko"))
            fontName = suggesteFontForKOR();

        return new Font(getDisplay(), fontName, size, SWT.NORMAL);
    }

    /**
     * Returns the first installed font from a fixed priority list, matched by exact name against
     * the display's scalable fonts; a match is cached in suggestedJPNFont, but when nothing
     * matches the default name is returned uncached, so the list is scanned again on the next
     * call.
     */
    private String suggesteFontForJPN() {
        if (suggestedJPNFont != null) {
            return suggestedJPNFont;
        }
        FontData[] fd = getDisplay().getFontList(null, true);
        String[] fontsToUse = { "ＭＳ 明朝", "ＭＳ ゴシック", DEFAULT_FONT_NAME }; // priority order

        for (int j = 0; j < fontsToUse.length; j++) {
            for (int i = 0; i < fd.length; ++i) {
                if (fontsToUse[j].equals(fd[i].getName())) {
                    suggestedJPNFont = fd[i].getName();
                    return suggestedJPNFont;
                }
            }
        }

        // not found, default to DEFAULT_FONT_NAME
        return DEFAULT_FONT_NAME;

    }

    /**
     * Same lookup as the Japanese one, with its own list and cache; again only a found font is
     * cached.
     */
    private String suggesteFontForKOR() {
        if (suggestedKORFont != null) {
            return suggestedKORFont;
        }
        FontData[] fd = getDisplay().getFontList(null, true);
        String[] fontsToUse = { "굴림체", "바탕", DEFAULT_FONT_NAME }; // priority order

        for (int j = 0; j < fontsToUse.length; j++) {
            for (int i = 0; i < fd.length; ++i) {
                if (fontsToUse[j].equals(fd[i].getName())) {
                    suggestedKORFont = fd[i].getName();
                    return suggestedKORFont;
                }
            }
        }

        // not found, default to "Courier New"
        return DEFAULT_FONT_NAME;
    }

    /**
     * Returns the live image, which the next rebuild disposes and replaces, so callers should not
     * hold on to it or dispose it.
     */
    public Image getScreenImage() {
        return screenImage;
    }

    /**
     * Add a new HostScreenListener
     * 
     * @param listener -
     *            The listener to be added
     * 
     */
    public void addHostScreenListener(HostScreenListener listener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        if (listeners == null)
            listeners = new Vector();
        listeners.add(listener);
    }

    /**
     * Remove a host screen listener
     */
    public void removeHostScreenListener(HostScreenListener listener) {
        if (listeners == null)
            return;
        listeners.remove(listener);
    }

    /**
     * Notifies with logical columns: on RTL screens with an unmirrored layout, or LTR screens with
     * a mirrored one, columns are mirrored with sizeCols - col + 1, so with 80 columns 5 to 10
     * becomes 71 to 76. Without a selection, listeners receive a null event.
     */
    private void fireSelectionChangedEvent() {
        SelectionRegion region = getSelection();

        if (listeners == null)
            return;
        Vector l;

        // The copy is taken under the instance lock so the list can be changed while listeners
        // run.
        synchronized (this) {
            l = (Vector) listeners.clone();
        }

        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);

        if (region != null && hostScreen != null
                && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                        .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
            int sizecols = hostScreen.GetSizeCols();
            int tempcol = region.startCol;
            region.startCol = sizecols - region.endCol + 1;
            region.endCol = sizecols - tempcol + 1;
        }
        HostScreenSelectionEvent event = null;
        if (region != null)
            event = new HostScreenSelectionEvent(region.startRow, region.startCol, region.endRow, region.endCol,
                    getSelectionTextAsArray());
        // Listeners are called from the last registered to the first.
        for (int i = l.size() - 1; i >= 0; i--) {
            if (listeners.elementAt(i) instanceof HostScreenListener) {
                ((HostScreenListener) listeners.elementAt(i)).selectionChanged(event);
            }
        }

    }

    /**
     * Same as fireSelectionChangedEvent, except that a failure in it or in a listener is printed
     * instead of propagating.
     */
    protected void fireBIDISelectionChangedEvent() {
        try {
            fireSelectionChangedEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent on release of the left button; unlike selectionChanged, nothing is sent when there is
     * no selection.
     */
    private void fireSelectionCommittedEvent() {
        SelectionRegion region = getSelection();

        if (listeners == null) {
            return;
        }

        Vector l;

        synchronized (this) {
            l = (Vector) listeners.clone();
        }

        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);

        if (region != null
                && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                        .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
            int sizecols = hostScreen.GetSizeCols();
            int tempcol = region.startCol;
            region.startCol = sizecols - region.endCol + 1;
            region.endCol = sizecols - tempcol + 1;
        }
        HostScreenSelectionEvent event = null;
        if (region != null) {
            event = new HostScreenSelectionEvent(region.startRow, region.startCol, region.endRow, region.endCol,
                    getSelectionTextAsArray());
        }

        if (event != null) {
            for (int i = l.size() - 1; i >= 0; i--) {
                if (listeners.elementAt(i) instanceof HostScreenListener) {
                    ((HostScreenListener) listeners.elementAt(i)).selectionCommitted(event);
                }
            }
        }
    }

    /**
     * Sent for pointer moves outside a drag; row and col are -1 while there is no image.
     */
    private void fireMouseMovedEvent(int row, int col) {
        if (listeners == null)
            return;

        Vector l;

        synchronized (this) {
            l = (Vector) listeners.clone();
        }

        HostScreenMouseEvent event = new HostScreenMouseEvent(row, col);

        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.elementAt(i) instanceof HostScreenListener) {
                ((HostScreenListener) l.elementAt(i)).mouseMoved(event);
            }
        }
    }

    /**
     * Add a new ColumnBreakChangeListener
     * 
     * @param listener -
     *            The listener to be added
     * 
     */
    public void addColumnBreakChangeListener(ColumnBreakChangeListener listener) {
        if (columnBreakListeners == null)
            columnBreakListeners = new Vector();
        columnBreakListeners.add(listener);
    }

    /**
     * Remove a column break listener
     */
    public void removeColumnBreakChangeListener(ColumnBreakChangeListener listener) {
        if (columnBreakListeners == null)
            return;
        columnBreakListeners.remove(listener);
    }

    /**
     * Sends the current columnBreaks set to each listener, last registered first; nothing happens
     * until a listener has been added.
     */
    private void fireColumnBreakChangeEvent() {
        if (columnBreakListeners == null)
            return;
        Vector l;

        synchronized (this) {
            l = (Vector) columnBreakListeners.clone();
        }

        ColumnBreakChangeEvent event = new ColumnBreakChangeEvent(columnBreaks);
        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.elementAt(i) instanceof ColumnBreakChangeListener) {
                ((ColumnBreakChangeListener) l.elementAt(i)).columnBreakChanged(event);
            }
        }
    }

    /**
     * Pixel to 1-based column, clamped to 1..numCols so points in the margins map to the nearest
     * edge column, and -1 without an image: with offset 50 and 10 pixel cells, x = 125 gives
     * column 8, and x = 37 gives -13 / 10 + 1 = 0, clamped to 1.
     */
    private int convertXtoCol(int x) {
        if (screenImage == null)
            return -1;
        int ret = (x - imageXoffset) / colWidth + 1;
        ret = Math.min(ret, numCols);
        ret = Math.max(ret, 1);
        return ret;
    }

    /**
     * Same conversion for rows, with imageYoffset and rowHeight, clamped to 1..numRows.
     */
    private int convertYtoRow(int y) {
        if (screenImage == null)
            return -1;
        int ret = (y - imageYoffset) / rowHeight + 1;
        ret = Math.min(ret, numRows);
        ret = Math.max(ret, 1);
        return ret;
    }

    /**
     * Top pixel of a row, without clamping; passing endRow + 1 gives the pixel just below endRow,
     * which is how getSelection gets heights.
     */
    private int convertRowToY(int row) {
        return rowHeight * (row - 1) + imageYoffset;
    }

    private int convertColToX(int col) {
        return colWidth * (col - 1) + imageXoffset;
    }

    private boolean isValidRow(int row) {
        return row >= 1 && row <= numRows;
    }

    private boolean isValidCol(int col) {
        return col >= 1 && col <= numCols;
    }

    // Selects the field under the mouse pointer
    public void mouseDoubleClick(MouseEvent event) {
        if (!allowSelection)
            return;
        int row = convertYtoRow(event.y);
        int col = convertXtoCol(event.x);

        // The clicked column is mirrored to the logical one before the field lookup, since the
        // image of such a screen is drawn mirrored.
        if (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi.isRTLScreen()
                && StudioFunctions.isMirroredHATS()) {
            col = hostScreen.getSizeCols() - col + 1;
        }

        // GetField is 1-based
        HostScreenField field = hostScreen.getFieldList().findField(row, col);

        int minY, minX, maxY, maxX;
        // A field that wraps over several rows selects whole rows, because a rectangle cannot
        // follow the wrap, while a one-row field selects exactly its columns; setSelection
        // converts the columns back for display.
        if (field.GetEndRow() > field.GetStartRow()) {
            // field spans several lines, select the full rows
            minY = field.GetStartRow();
            minX = 1;
            maxY = field.GetEndRow();
            maxX = hostScreen.getSizeCols();
        } else {
            // field is only one line.
            minX = field.GetStartCol();
            maxX = field.GetEndCol();
            minY = maxY = field.GetStartRow();
        }
        setSelection(minY, minX, maxY, maxX);
    }

    public void mouseDown(MouseEvent event) {
        // remove and re-add the focus listener so that taking
        // the focus here does not trigger focusGained.
        removeFocusListener(this);
        setFocus();
        addFocusListener(this);

        // The left button starts a new selection, or starts a move or resize when pressed inside
        // the current one; the right button (3) only updates the column indicator and the break
        // menu items.
        if (event.button == 1) { // left mouse button
            if (allowSelection) {

                // a non-rectangular selection is a single position
                if (!selectionRectangular) {
                    // With non-rectangular selection a click simply selects the clicked cell,
                    // without starting a drag.
                    int row = convertYtoRow(event.y);
                    int col = convertXtoCol(event.x);
                    if (hatsBidi == null)
                        hatsBidi = new HatsBIDIServices(hostScreen);
                    if (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS()
                            || !hatsBidi.isRTLScreen() && StudioFunctions.isMirroredHATS()) {
                        // Mirrors the clicked column with sizeCols - col + 1; setSelection mirrors
                        // it again under the same condition, so the selected cell is the one
                        // clicked.
                        int sizecols = getHostScreen().GetSizeCols();
                        int tempcol = col;
                        col = sizecols - col + 1;
                        col = sizecols - tempcol + 1;
                    }
                    setSelection(row, col, row, col);
                    return;
                }
                if (fixedPoint != null && roamingPoint != null) {
                    // There is a currently visible selection.
                    // Check to see if the user clicked within this
                    // selection. If so, do not start a new one.

                    SelectionRegion region = getSelection();
                    // Pixel hit test against the current selection; a press outside it falls
                    // through to clearing it and starting a new one.
                    Rectangle rect = new Rectangle(region.x, region.y, region.width, region.height);
                    if (rect.contains(event.x, event.y)) {

                        // see if the point is within a resize region
                        if (isPointInSelectionResizeRegion(event.x, event.y, CURSOR_RESIZE_SW)) {
                            // Each corner box makes the opposite corner the anchor and the grabbed
                            // corner the roaming point. Points on the right or bottom are taken
                            // half a cell inside, because x + width is the left edge of the next
                            // column: with x 70, width 30 and 10 pixel cells, 95 maps to column 5
                            // while 100 would map to 6.
                            fixedPoint = buildSelectionPoint(region.x, region.y);
                            roamingPoint = buildSelectionPoint(region.x + region.width - colWidth / 2, region.y
                                    + region.height - rowHeight / 2);
                            selectionInProgress = true;
                            setResizeCursor(CURSOR_RESIZE_SW);
                            return;
                        } else if (isPointInSelectionResizeRegion(event.x, event.y, CURSOR_RESIZE_SE)) {
                            fixedPoint = buildSelectionPoint(region.x + region.width - colWidth / 2, region.y);
                            roamingPoint = buildSelectionPoint(region.x + colWidth / 2, region.y + region.height
                                    - rowHeight / 2);
                            selectionInProgress = true;
                            setResizeCursor(CURSOR_RESIZE_SE);
                            return;
                        } else if (isPointInSelectionResizeRegion(event.x, event.y, CURSOR_RESIZE_NE)) {
                            fixedPoint = buildSelectionPoint(region.x + colWidth / 2, region.y + region.height - rowHeight
                                    / 2);
                            roamingPoint = buildSelectionPoint(region.x + region.width - colWidth / 2, region.y
                                    + region.height - rowHeight / 2);
                            selectionInProgress = true;
                            setResizeCursor(CURSOR_RESIZE_NE);
                            return;
                        } else if (isPointInSelectionResizeRegion(event.x, event.y, CURSOR_RESIZE_NW)) {
                            fixedPoint = buildSelectionPoint(region.x + region.width - colWidth / 2, region.y
                                    + region.height - rowHeight / 2);
                            roamingPoint = buildSelectionPoint(region.x, region.y);
                            selectionInProgress = true;
                            setResizeCursor(CURSOR_RESIZE_NW);
                            return;
                        }

                        // A press elsewhere inside the selection starts a move anchored at the
                        // pressed cell and pixel.
                        moveFixedPoint = buildSelectionPoint(event.x, event.y);
                        moveInProgress = true;

                        if (selectionRectangular) // don't use move cursor for non-rectangular regions.
                            setCursor(cursors[CURSOR_MOVE]);
                        return;
                    }

                }
                // New selection: only the anchor is set, so getSelection stays null until the
                // first drag supplies roamingPoint.
                clearSelection();
                selectionInProgress = true;
                fixedPoint = buildSelectionPoint(event.x, event.y);
                roamingPoint = null;
            }
        }
        if (event.button == 3) {
            if (indicateActiveColumn) {
                SelectionRegion sr = getSelection();
                int row = convertYtoRow(event.y);
                int col = convertXtoCol(event.x);
                // The right-clicked column becomes the indicator and both items are disabled, then
                // one is re-enabled only when the click is on one of the selection's rows, after
                // its start column and up to its end column.
                indicateColumnPos = col;
                redraw();
                addColumnBreakItem.setEnabled(false);
                removeColumnBreakItem.setEnabled(false);

                // outside the selection's rows, or at/before its startCol or after its endCol,
                // the column break menu items stay disabled.
                if (columnBreaks != null && sr != null && row >= sr.startRow && row <= sr.endRow
                        && col > sr.startCol && col < sr.endCol + 1) {
                    if (hatsBidi == null)
                        hatsBidi = new HatsBIDIServices(hostScreen);
                    if (hostScreen != null
                            && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                                    .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
                        // Breaks are kept in logical columns, so the displayed column is converted
                        // with sizeCols - col + 2 before the lookup: with 80 columns, displayed
                        // column 71 is break 11.
                        int indicateBIDIColumnPos = hostScreen.getSizeCols() - indicateColumnPos + 2;
                        if (columnBreaks.isInSet(indicateBIDIColumnPos)) {
                            addColumnBreakItem.setEnabled(false);
                            removeColumnBreakItem.setEnabled(true);
                        } else if (checkColumnBreak(new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol),
                                indicateColumnPos) == VALID_COLUMN_BREAK) {
                            addColumnBreakItem.setEnabled(true);
                            removeColumnBreakItem.setEnabled(false);
                        } else {
                            addColumnBreakItem.setEnabled(false);
                            removeColumnBreakItem.setEnabled(false);
                        }
                    } else if (columnBreaks.isInSet(indicateColumnPos)) {
                        removeColumnBreakItem.setEnabled(true);
                    } else if (checkColumnBreak(new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol),
                            indicateColumnPos) == VALID_COLUMN_BREAK) {
                        addColumnBreakItem.setEnabled(true);
                    }
                }
            }
        }
    }

    public void mouseMove(MouseEvent event) {
        int row = convertYtoRow(event.y);
        int col = convertXtoCol(event.x);

        if (row == -1 || col == -1) { // for robustness check
            row = -1;
            col = -1;
        }

        // mouse is being moved around with button not clicked, so indicate where
        // a new column break would be - if the value is valid.
        if (!selectionInProgress
                && !moveInProgress && indicateActiveColumn && event.button == 0 && col != indicateColumnPos) {
            // Hovering with no button down and no drag moves the indicator to the pointer's
            // column; the block runs only when the column changed, and does its work only while a
            // selection exists.
            SelectionRegion sr = getSelection();
            indicateColumnPos = col;
            String invalidColumnDesc = "";
            if (sr != null) {
                // The tooltip explains rejections for input fields and double byte characters; an
                // out-of-range column adds no reason.
                int invalidColumnType = checkColumnBreak(new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow,
                        sr.endCol), indicateColumnPos);
                if (invalidColumnType == INVALID_COLUMN_BREAK_TYPE_INPUT) {
                    invalidColumnDesc = ": " + HatsPlugin.getString("HOST_SCREEN_INVALID_COLUMN_BREAK_INPUT");
                } else if (invalidColumnType == INVALID_COLUMN_BREAK_TYPE_DBCS) {
                    invalidColumnDesc = ": " + HatsPlugin.getString("HOST_SCREEN_INVALID_COLUMN_BREAK_DBCS");
                }

                // Update the tooltip if the indicator is still in
                // the selection. Otherwise, deactivate the indicator.
                if (row >= sr.startRow && row <= sr.endRow && col > sr.startCol && col <= sr.endCol) {
                    if (hatsBidi == null)
                        hatsBidi = new HatsBIDIServices(hostScreen);
                    // On mirrored screens the tooltip shows the logical break number, sizeCols -
                    // col + 2, rather than the displayed column.
                    if (hostScreen != null
                            && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                                    .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
                        setToolTipText(HOST_SCREEN_COLUMN_INDICATE + " " + (hostScreen.getSizeCols() - col + 2)
                                + invalidColumnDesc);
                    } else
                        setToolTipText(HOST_SCREEN_COLUMN_INDICATE + " " + indicateColumnPos + invalidColumnDesc);
                } else {
                    // Leaving the selection's area hides the indicator (-1) and clears the
                    // tooltip.
                    setToolTipText("");
                    indicateColumnPos = -1;
                }
                // Only the selection's rectangle is repainted, and at once, so the indicator
                // follows the pointer without a full repaint.
                Rectangle r = getRedrawRect(getSelection());
                redraw(r.x, r.y, r.width, r.height, true /* update now */);
            }
        }
        // Shifts the block by the cell delta since moveFixedPoint: with rows 3 to 5, a press on
        // row 4 and the pointer now on row 6, the new rows are 5 to 7.
        if (moveInProgress) {
            SelectionRegion region = getSelection();
            SelectionPoint movePoint = buildSelectionPoint(event.x, event.y);
            // moving this selection
            int newStartRow = region.startRow - (moveFixedPoint.row - movePoint.row);
            int newStartCol = region.startCol - (moveFixedPoint.col - movePoint.col);
            int newEndRow = region.endRow - (moveFixedPoint.row - movePoint.row);
            int newEndCol = region.endCol - (moveFixedPoint.col - movePoint.col);

            // A single-position selection keeps its end equal to its start.
            if (!selectionRectangular) {
                newEndRow = newStartRow;
                newEndCol = newStartCol;
            }

            // Clamps to the screen while keeping the size: a start column of -1 with end 8 becomes
            // 1 to 10, and likewise at the bottom and right edges.
            if (newStartRow < 1) {
                newEndRow += 1 - newStartRow;
                newStartRow = 1;
            }
            if (newStartCol < 1) {
                newEndCol += 1 - newStartCol;
                newStartCol = 1;
            }
            if (newEndRow > numRows) {
                newStartRow -= newEndRow - numRows;
                newEndRow = numRows;
            }
            if (newEndCol > numCols) {
                newStartCol -= newEndCol - numCols;
                newEndCol = numCols;
            }

            if (hatsBidi == null)
                hatsBidi = new HatsBIDIServices(hostScreen);
            // setSelection mirrors columns on these screens, so they are mirrored here first and
            // the two conversions cancel, leaving the stored points in displayed columns.
            if (hostScreen != null
                    && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                            .isRTLScreen() && StudioFunctions.isMirroredHATS())) {

                int sizecols = getHostScreen().GetSizeCols();
                int tempcol = newStartCol;
                newStartCol = sizecols - newEndCol + 1;
                newEndCol = sizecols - tempcol + 1;
            }

            // if the screen is positioned window then don't position the selection
            // outside the baseregion
            if (baseRegion != null) {
                // The moved block is then kept inside baseRegion, again keeping its height and
                // width.
                if (newStartRow < baseRegion.startRow) {
                    newStartRow = baseRegion.startRow;
                    newEndRow = newStartRow + (region.endRow - region.startRow);
                }
                if (newStartCol < baseRegion.startCol) {
                    newStartCol = baseRegion.startCol;
                    newEndCol = newStartCol + (region.endCol - region.startCol);
                }
                if (newEndRow > baseRegion.endRow) {
                    newEndRow = baseRegion.endRow;
                    newStartRow = newEndRow - (region.endRow - region.startRow);
                }
                if (newEndCol > baseRegion.endCol) {
                    newEndCol = baseRegion.endCol;
                    newStartCol = newEndCol - (region.endCol - region.startCol);
                }
            }

            // The selection is set, and events fired, only when the block actually moved;
            // moveFixedPoint then takes the pointer's cell so the next step is measured from
            // there.
            if (region.startRow != newStartRow || region.endRow != newEndRow || region.startCol != newStartCol
                    || region.endCol != newEndCol) {
                setSelection(newStartRow, newStartCol, newEndRow, newEndCol);
                moveFixedPoint.col = moveFixedPoint.col - (moveFixedPoint.col - movePoint.col);
                moveFixedPoint.row = moveFixedPoint.row - (moveFixedPoint.row - movePoint.row);
            }
        }

        else if (!selectionInProgress) {
            // Outside a drag the cursor becomes a resize arrow over a corner box, a move cursor
            // inside a rectangular selection, or the default, and listeners are told the pointer's
            // cell.
            boolean inResizeRegion = false;
            // check if the point is in a selection resize region.
            // if so, set the appropriate cursor.

            for (int i = 1; i <= 4; i++) {
                if (isPointInSelectionResizeRegion(event.x, event.y, i)) {
                    setResizeCursor(i);
                    inResizeRegion = true;
                    break;
                }
            }
            if (!inResizeRegion && isPointInSelection(event.x, event.y) && selectionRectangular) {
                setCursor(cursors[CURSOR_MOVE]);
            } else if (!inResizeRegion)
                setCursor(null);

            fireMouseMovedEvent(row, col);
            return;
        } else {
            // Selecting or resizing: the roaming point follows the pointer, clamped in pixels to
            // the top-left corners of the base region's first and last rows and columns.
            int x = event.x;
            int y = event.y;
            if (baseRegion != null) {
                if (y < convertRowToY(baseRegion.startRow)) {
                    y = convertRowToY(baseRegion.startRow);
                }
                if (y > convertRowToY(baseRegion.endRow)) {
                    y = convertRowToY(baseRegion.endRow);
                }
                if (x < convertColToX(baseRegion.startCol)) {
                    x = convertColToX(baseRegion.startCol);
                }
                if (x > convertColToX(baseRegion.endCol)) {
                    x = convertColToX(baseRegion.endCol);
                }
            }

            // selecting screen region
            setSelection(fixedPoint, buildSelectionPoint(x, y));
        }
    }

    /**
     * Ends any drag, restores the cursor and, once an image exists, commits the selection to
     * listeners.
     */
    public void mouseUp(MouseEvent event) {
        if (event.button == 1) { // left mouse button
            selectionInProgress = false;
            moveInProgress = false;

            setCursor(null);
            if (screenImage != null)
                fireSelectionCommittedEvent();

            // A release at the same x as the move anchor counts as a click that toggles a break in
            // the clicked column, if checkColumnBreak accepts it; on mirrored screens the stored
            // break is sizeCols - col + 2.
            if (indicateActiveColumn && columnBreaks != null) {
                SelectionRegion sr = getSelection();
                int currCol = convertXtoCol(event.x);
                buildSelectionPoint(event.x, event.y);

                // if pointer hasn't moved, we are adding/removing a columnbreak.
                if (moveFixedPoint != null
                        && moveFixedPoint.x == event.x
                        && checkColumnBreak(new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol),
                                currCol) == VALID_COLUMN_BREAK) {
                    if (hostScreen != null
                            && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                                    .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
                        if (columnBreaks.isInSet(hostScreen.getSizeCols() - currCol + 2)) {
                            columnBreaks.removeFromSet(hostScreen.getSizeCols() - currCol + 2);
                        } else
                            columnBreaks.addToSet(hostScreen.getSizeCols() - currCol + 2);
                    } else if (columnBreaks.isInSet(currCol)) {
                        columnBreaks.removeFromSet(currCol);
                    } else
                        columnBreaks.addToSet(currCol);
                    fireColumnBreakChangeEvent();
                }
            }
        }
    }

    /**
     * Clear the image currently displayed.
     */
    public void clearScreen() {
        // Drops the image and the selection together without notifying listeners; paintControl
        // then fills with the background until the next rebuild.
        if (screenImage != null && !screenImage.isDisposed()) {
            screenImage.dispose();
            screenImage = null;
            fixedPoint = null;
            roamingPoint = null;
        }
        redraw();
    }

    /**
     * Return a SelectionRegion object containing the coordinates of the currently-visible selection.
     * 
     * @return object containing coordinates of the currently-visible selection, or null if there is no selection
     */
    private SelectionRegion getSelection() {
        // Builds a normalized region from the two points on each call, then derives pixels from
        // the cells: with 10 pixel cells, offset 50 and columns 3 to 5, x is 70 and width is
        // convertColToX(6) - 70 = 30. On RTL bidi screens x is one pixel further left, which
        // widens the rectangle by one.
        if (fixedPoint != null && roamingPoint != null) {
            SelectionRegion region = new SelectionRegion();
            region.startRow = Math.min(fixedPoint.row, roamingPoint.row);
            region.startCol = Math.min(fixedPoint.col, roamingPoint.col);
            region.endRow = Math.max(fixedPoint.row, roamingPoint.row);
            region.endCol = Math.max(fixedPoint.col, roamingPoint.col);
            if (hostScreen != null && hatsBidi != null && hostScreen.isBidi() && hatsBidi.isRTLScreen() ) {
                region.x = convertColToX(region.startCol)-1;
            } else {
                region.x = convertColToX(region.startCol);
            }
            region.y = convertRowToY(region.startRow);
            region.width = convertColToX(region.endCol + 1) - region.x;
            region.height = convertRowToY(region.endRow + 1) - region.y;
            return region;
        }
        return null;
    }

    /**
     * Repaints the union of the old and new rectangles, then notifies listeners and enables copy;
     * when the rectangle is unchanged in pixels it returns before all that, so dragging within one
     * cell sends no events.
     */
    private void setSelection(SelectionPoint p1, SelectionPoint p2) {
        Region region = new Region();

        Rectangle oldRect = getRedrawRect(getSelection());
        if (oldRect != null) {
            region.add(oldRect);
        }

        fixedPoint = p1;
        roamingPoint = p2;

        Rectangle newRect = getRedrawRect(getSelection());
        region.add(newRect);

        // selection has not actually changed, so no further processing is necessary
        if (oldRect != null && newRect.x == oldRect.x && newRect.y == oldRect.y && newRect.width == oldRect.width
                && newRect.height == oldRect.height) {
            region.dispose();
            return;
        }

        Rectangle redrawRect = region.getBounds();
        redraw(redrawRect.x, redrawRect.y, redrawRect.width, redrawRect.height, true /* update now */);

        region.dispose();

        // No selectionChanged event is sent before the first image exists.
        if (screenImage != null)
            fireSelectionChangedEvent();

        if (copyItem != null)
            copyItem.setEnabled(true);
    }

    /**
     * Does nothing when there is no selection; otherwise repaints the old area and sends
     * selectionChanged, which carries a null event because the selection is gone.
     */
    public void clearSelection() {
        SelectionRegion region = getSelection();
        if (region == null)
            return;
        selectionInProgress = false;
        fixedPoint = null;
        roamingPoint = null;
        Rectangle r = getRedrawRect(region);
        redraw(r.x, r.y, r.width, r.height, true /* update now */);
        fireSelectionChangedEvent();
        if (copyItem != null)
            copyItem.setEnabled(false);
    }

    /**
     * Converts a pixel to its cell, clamped to the screen; rowY and colX are the row and column
     * recomputed from that cell's top-left pixel, which equal row and col while an image exists.
     */
    private SelectionPoint buildSelectionPoint(int x, int y) {
        SelectionPoint point = new SelectionPoint();
        point.row = convertYtoRow(y);
        point.col = convertXtoCol(x);
        point.x = x;
        point.y = y;
        point.rowY = convertYtoRow(convertRowToY(point.row));
        point.colX = convertXtoCol(convertColToX(point.col));
        return point;
    }

    /**
     * One extra pixel each way, because drawRectangle(x, y, w, h) touches w + 1 by h + 1 pixels,
     * and the outline would otherwise leave marks when it moves.
     */
    private Rectangle getRedrawRect(SelectionRegion region) {
        if (region == null)
            return null;
        return new Rectangle(region.x, region.y, region.width + 1, region.height + 1);
    }

    /**
     * Sets the currently-visible selection.
     * 
     * @param startRow Starting row.
     * @param startCol Starting column.
     * @param endRow Ending row.
     * @param endCol Ending column.
     */
    public void setSelection(int startRow, int startCol, int endRow, int endCol) {

        // An end of -1 means the last row or column, so (1, 1, -1, -1) selects the whole screen.
        if (endRow == -1)
            endRow = numRows;
        if (endCol == -1)
            endCol = numCols;
        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);

        // Arguments are logical columns; on RTL screens with an unmirrored layout, or LTR screens
        // with a mirrored one, they are converted to displayed columns, e.g. 5 to 10 becomes 71 to
        // 76 with 80 columns.
        if (hostScreen != null
                && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                        .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
            int sizecols = hostScreen.GetSizeCols();
            int tempcol = startCol;
            startCol = sizecols - endCol + 1;
            endCol = sizecols - tempcol + 1;
        }

        if (imageWidth == 0 || imageHeight == 0) {
            // not ready to do conversions, store row/col
            // and then use it when getting area and converting
            // so we dont need to force the pane to be drawn.
            SelectionPoint p1 = new SelectionPoint();
            p1.row = startRow;
            p1.col = startCol;
            SelectionPoint p2 = new SelectionPoint();
            p2.row = endRow;
            p2.col = endCol;

            setSelection(p1, p2);
        } else {
            // otherwise, convert to pixels
            // so we have a useable selection for cut+paste
            SelectionPoint p1 = buildSelectionPoint(convertColToX(startCol), convertRowToY(startRow));
            // Points are built from each cell's top-left pixel, so they map back to exactly those
            // cells.
            SelectionPoint p2 = buildSelectionPoint(convertColToX(endCol), convertRowToY(endRow));
            setSelection(p1, p2);
        }
    }

    /**
     * Get the first row of the current selection counted from 1, not 0.
     * 
     * @return The first row of a current selection in 1-based integer value.
     */
    public int getStartRow() {
        // Without a selection the getters report start 1 and an end one past the start, i.e. 2,
        // rather than an empty range.
        if (fixedPoint != null) {
            return Math.min(fixedPoint.row, roamingPoint.row);
        }
        return 1;
    }

    /**
     * Get the first column of the current selection counted from 1, not 0.
     * 
     * @return The first column of a current selection in 1-based integer value.
     */
    public int getStartCol() {
        if (fixedPoint != null) {
            return Math.min(fixedPoint.col, roamingPoint.col);
        }
        return 1;
    }

    /**
     * Get the last row of the current selection counted from 1, not 0. Return one more than the firstRow if there is
     * no selection.
     * 
     * @return The second row of a current selection in 1-based integer value.
     */
    public int getEndRow() {
        if (fixedPoint != null) {
            return Math.max(fixedPoint.row, roamingPoint.row);
        }
        return getStartRow() + 1;
    }

    /**
     * Get the last column of the current selection counted from 1, not 0. Return one more than the firstCol if there is
     * no selection.
     * 
     * @return The second col of a current selection in 1-based integer value.
     */
    public int getEndCol() {
        if (fixedPoint != null) {
            return Math.max(fixedPoint.col, roamingPoint.col);
        }
        return getStartCol() + 1;
    }

    /**
     * Returns preferred widget size in pixels required to draw the current image. This method will use the default
     * size if there is currently no image.
     */
    @Override
    public Point computeSize(int wHint, int hHint, boolean changed) {
        // The preferred size is the grid plus one pixel, so an outline drawn around the full grid,
        // which covers width + 1 pixels, still fits; the hints are ignored once an image exists.
        if (screenImage != null) {
            return new Point(numCols * colWidth + 1, numRows * rowHeight + 1);
        } else {
            return super.computeSize(wHint, hHint, changed);
        }
    }

    /**
     * Returns the size in pixels of the drawn screen, or the widget size if there is currently no image.
     */
    public Point getImageSize() {
        if (screenImage != null) {
            return new Point(numCols * colWidth, numRows * rowHeight);
        } else {
            return getSize();
        }
    }

    /**
     * Create the menu associated with this graphics view.
     */

    private void createMenu() {
        // Item groups, in order: add and remove column break, the two wizard items, the highlight
        // check items, then select all, deselect all and copy, with separators between some of the
        // groups.
        menu = new Menu(this);

        if (indicateActiveColumn) {
            addColumnBreakItem = new MenuItem(menu, SWT.PUSH);
            addColumnBreakItem.setText(HatsPlugin.getString("HOST_SCREEN_ADD_COLUMN_BREAK"));
            addColumnBreakItem.addSelectionListener(this);

            removeColumnBreakItem = new MenuItem(menu, SWT.PUSH);
            removeColumnBreakItem.setText(HatsPlugin.getString("HOST_SCREEN_REMOVE_COLUMN_BREAK"));
            removeColumnBreakItem.addSelectionListener(this);

            new MenuItem(menu, SWT.SEPARATOR);
        }

        if (showStartWizardMenuItems && allowSelection) {
            newTransformationItem = new MenuItem(menu, SWT.NONE);
            newTransformationItem.setText(HatsPlugin.getString("HOST_SCREEN_NEW_TRANSFORMATION"));
            newTransformationItem.addSelectionListener(this);

            newScreenRecoItem = new MenuItem(menu, SWT.NONE);
            newScreenRecoItem.setText(HatsPlugin.getString("HOST_SCREEN_NEW_SCREEN_CUSTOMIZATION"));
            newScreenRecoItem.addSelectionListener(this);
        }

        if (addHiliteToMenu) {
            if (showStartWizardMenuItems && allowSelection) {
                new MenuItem(menu, SWT.SEPARATOR);
            }

            hiliteInputMenuItem = new MenuItem(menu, SWT.CHECK);
            hiliteInputMenuItem.setText(HatsPlugin.getString("Highlight_input_fields"));
            hiliteInputMenuItem.addSelectionListener(this);
            // restore the saved setting
            hiliteInputMenuItem.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS"));

            hiliteProtectedMenuItem = new MenuItem(menu, SWT.CHECK);
            hiliteProtectedMenuItem.setText(HatsPlugin.getString("Highlight_prot_fields"));
            hiliteProtectedMenuItem.addSelectionListener(this);
            // restore the saved setting
            hiliteProtectedMenuItem.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS"));

            hiliteHiddenMenuItem = new MenuItem(menu, SWT.CHECK);
            hiliteHiddenMenuItem.setText(HatsPlugin.getString("Highlight_hidden_fields"));
            hiliteHiddenMenuItem.addSelectionListener(this);
            // restore the saved setting
            hiliteHiddenMenuItem.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS"));

            // Applying the restored states calls the highlight setters; during construction
            // hostScreen is still null, so they only store the flags for the first build.
            setHighlightInputFields(hiliteInputMenuItem.getSelection());
            setHighlightProtectedFields(hiliteProtectedMenuItem.getSelection());
            setHighlightHiddenFields(hiliteHiddenMenuItem.getSelection());
        }

        // Copy items need selection to be allowed as well as the flag.
        boolean showCopyItems = showCopyMenuItems && allowSelection;

        if (showCopyItems) {
            if (showStartWizardMenuItems)
                new MenuItem(menu, SWT.SEPARATOR);

            selectAllItem = new MenuItem(menu, SWT.NONE);
            selectAllItem.setText(HatsPlugin.getString("HOST_SCREEN_SELECT_ALL"));
            selectAllItem.addSelectionListener(this);

            deselectAllItem = new MenuItem(menu, SWT.NONE);
            deselectAllItem.setText(HatsPlugin.getString("HOST_SCREEN_DESELECT_ALL"));
            deselectAllItem.addSelectionListener(this);

            copyItem = new MenuItem(menu, SWT.NONE);
            copyItem.setText(HatsPlugin.getString("HOST_SCREEN_COPY"));
            copyItem.addSelectionListener(this);
        }

        // Column break items alone do not attach the menu.
        if (showStartWizardMenuItems || showCopyItems || addHiliteToMenu) {
            setMenu(menu);
        }
    }

    // Called when the user selects one of the menu items
    public void widgetSelected(SelectionEvent event) {
        // The selection is read before any change, so the column break branches can tell whether a
        // selection exists.
        SelectionRegion sr = getSelection();

        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);

        if (event.getSource() == selectAllItem) {
            setSelection(1, 1, -1, -1);
        } else if (event.getSource() == deselectAllItem) {
            clearSelection();
        } else if (event.getSource() == copyItem) {
            // Copy puts the selected text, rows joined by line breaks, on the AWT system clipboard
            // with this composite as the owner; nothing is copied without a selection.
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            String text = getSelectionText();
            if (text != null)
                clipboard.setContents(new StringSelection(text), this);
        } else if (event.getSource() == newTransformationItem) {
            // The wizard items act only for composites built from an IFile.
            if (hscFile != null) {
                NewTransformationModel model = new NewTransformationModel(hscFile.getProject(), hscFile);
                new NewTransformationActionDelegate().run(model);
            }
        } else if (event.getSource() == newScreenRecoItem) {
            if (hscFile != null) {
                NewScreenEventModel model = new NewScreenEventModel(hscFile.getProject(), hscFile);
                new NewScreenEventActionDelegate().run(model);
            }
        } else if (event.getSource() == hiliteInputMenuItem && hiliteInputMenuItem != null) {
            // Each highlight toggle is saved to the dialog settings first, so the next composite
            // restores it, and the image is then rebuilt.
            StudioFunctions.setDialogSettings("HIGHLIGHT_INPUT_FIELDS", hiliteInputMenuItem.getSelection());
            setHighlightInputFields(hiliteInputMenuItem.getSelection());
        } else if (event.getSource() == hiliteProtectedMenuItem && hiliteProtectedMenuItem != null) {
            StudioFunctions.setDialogSettings("HIGHLIGHT_PROTECTED_FIELDS", hiliteProtectedMenuItem.getSelection());
            setHighlightProtectedFields(hiliteProtectedMenuItem.getSelection());
        } else if (event.getSource() == hiliteHiddenMenuItem && hiliteHiddenMenuItem != null) {
            StudioFunctions.setDialogSettings("HIGHLIGHT_HIDDEN_FIELDS", hiliteHiddenMenuItem.getSelection());
            setHighlightHiddenFields(hiliteHiddenMenuItem.getSelection());
        } else if (event.getSource() == addColumnBreakItem && addColumnBreakItem != null) {
            // Add and remove act on indicateColumnPos, set by the last right click; on mirrored
            // screens the stored break is sizeCols - col + 2.
            if (hostScreen != null
                    && sr != null
                    && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                            .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
                columnBreaks.addToSet(hostScreen.getSizeCols() - indicateColumnPos + 2);
            } else
                columnBreaks.addToSet(indicateColumnPos);
            fireColumnBreakChangeEvent();
        } else if (event.getSource() == removeColumnBreakItem && removeColumnBreakItem != null) {
            if (hostScreen != null
                    && sr != null
                    && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                            .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
                columnBreaks.removeFromSet(hostScreen.getSizeCols() - indicateColumnPos + 2);
            } else
                columnBreaks.removeFromSet(indicateColumnPos);
            fireColumnBreakChangeEvent();
        }
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    public String getSelectionText() {
        return getSelectionText(true);
    }

    /**
     * Reads the selected rectangle from the screen's text plane, after mirroring the columns to
     * logical ones on RTL bidi screens; it returns null without a selection or when the read
     * reports a negative count.
     */
    public String getSelectionText(boolean addLineSeparator) {
        SelectionRegion region = getSelection();
        if (region == null) {
            return null;
        }
        // One char per cell: 3 rows of 10 columns need 30.
        char[] buffer = new char[(region.endRow - region.startRow + 1) * (region.endCol - region.startCol + 1)];

        // on RTL screens the selected columns are mirrored before reading the screen
        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);
        if (hostScreen.isBidi() && hatsBidi.isRTLScreen()) {
            int sizecols = hostScreen.GetSizeCols();
            int tempcol = region.startCol;
            region.startCol = sizecols - region.endCol + 1;
            region.endCol = sizecols - tempcol + 1;
        }
        int t = hostScreen.GetScreenRect(buffer, buffer.length, region.startRow, region.startCol, region.endRow,
                region.endCol, HostScreenField.TEXT_PLANE);
        if (t < 0) {
            return null;
        }

        // Control characters are replaced with spaces, as in the image.
        for (int i = 0; i < t; i++) {
            if (buffer[i] < ' ')
                buffer[i] = ' ';
        }

        // DBCS screens walk the presentation plane cell by cell: a position marked 0xC0 in the
        // DBCS plane starts a double byte character, which is appended once when its second cell
        // is also selected and it matches buffer[k], and that second cell is skipped. In this path
        // a line break follows every row, the last included.
        if (hostScreen.isDbcsScreen()) {
            int startRow = region.startRow;
            int endRow = region.endRow;
            int startCol = region.startCol;
            int endCol = region.endCol;
            int k = 0;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; (startRow + i) <= endRow; i++) {
                for (int j = 0; (startCol + j) <= endCol; j++) {
                    int pos = HostScreenFunctions.convertRowColToPos((startRow + i), (startCol + j), hostScreen
                            .getSizeCols()) - 1;
                    char c = hostScreen.plane[HostScreen.PS_PLANE][pos];
                    if (hostScreen.IsDBCSChar(c)) {
                        if ((short) hostScreen.plane[HostScreen.DBCS_PLANE][pos] == 0xC0) { // check for lead byte
                            if (((j + startCol + 1) <= endCol) && buffer[k] == c) { // check for non-DBCS char
                                sb.append(c);
                                // skip trailing byte
                                k++;
                                j++;
                            }
                        }
                    } else {
                        sb.append(c);
                        k++;
                    }
                }
                if (addLineSeparator)
                    sb.append('\n');
            }
            return sb.toString();
        }

        // Other screens: with separators, rows are cut from the buffer at endCol - startCol + 1
        // chars, bidi rows are converted from visual to logical order and passed through
        // removeTailNumbers unless isWSAD5, and newlines go only between rows; without separators
        // the whole buffer is returned, bidi data going through formatBIDIrect.
        String str;
        if (addLineSeparator) {
            StringBuffer sb = new StringBuffer(t);
            for (int i = 0; i < region.endRow - region.startRow + 1; i++) {
                if (hostScreen.isBidi()) {
                    String mystr = new String(buffer, i * (region.endCol - region.startCol + 1), region.endCol
                            - region.startCol + 1);
                    mystr = hatsBidi.convertVisualToLogical(mystr, !hatsBidi.isRTLScreen(), hostScreen
                            .isVT()
                            && hostScreen.isVTLogical() ? !hatsBidi.isRTLScreen() : true, hostScreen.isVT()
                            && hostScreen.isVTLogical());
                    if (!hostScreen.isWSAD5())
                        mystr = removeTailNumbers(mystr);
                    sb.append(mystr);
                } else
                    sb.append(new String(buffer, i * (region.endCol - region.startCol + 1), region.endCol
                            - region.startCol + 1));
                if (i < region.endRow - region.startRow)
                    sb.append('\n');
            }
            str = sb.toString();
        } else {
            if (hostScreen.isBidi()) {
                buffer = formatBIDIrect(buffer, region.startRow, region.endRow, region.startCol, region.endCol);
            }
            str = new String(buffer);
        }
        return str;

    }

    /**
     * Returns one string per selected row, or null without a selection; DBCS screens read through
     * GetString2, mirrored layouts through GetScreenRect with columns converted to sizeCols + 1 -
     * col, others through GetScreenRect directly.
     */
    public String[] getSelectionTextAsArray() {
        SelectionRegion region = getSelection();
        if (region == null)
            return null;
        String[] ret = new String[region.endRow - region.startRow + 1];
        char[] buffer = new char[region.endCol - region.startCol + 1];
        int orgstart = region.startCol;
        int orgend = region.endCol;
        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);
        for (int i = region.startRow; i <= region.endRow; i++) {
            // On RTL bidi screens the region's columns are mirrored inside the loop and restored
            // at the end of the row, so each row starts from the original columns.
            if (hostScreen.isBidi() && hatsBidi.isRTLScreen()) {
                int sizecols = hostScreen.GetSizeCols();
                int tempcol = region.startCol;
                region.startCol = sizecols - region.endCol + 1;
                region.endCol = sizecols - tempcol + 1;
            }
            int selectionLength;
            if (hostScreen.isDbcsScreen()) {
                selectionLength = hostScreen.GetString2(buffer, buffer.length, i, region.startCol,
                        region.endCol - region.startCol + 1);

            } else if (StudioFunctions.isMirroredHATS()) {
                selectionLength = hostScreen.GetScreenRect(buffer, buffer.length, i, hostScreen.GetSizeCols() + 1
                        - region.startCol, i, hostScreen.GetSizeCols() + 1 - region.endCol,
                        HostScreenField.TEXT_PLANE);
            }
            else {
                selectionLength = hostScreen.GetScreenRect(buffer, buffer.length, i, region.startCol, i,
                        region.endCol, HostScreenField.TEXT_PLANE);

            }

            if (hostScreen.isBidi()) {
                if (hatsBidi.isRTLScreen()) {
                    StringBuffer tempbidi = new StringBuffer(new String(buffer));
                    tempbidi.reverse();
                    String temstr = tempbidi.toString();
                    buffer = temstr.toCharArray();
                }

                if (!hostScreen.isWSAD5())
                    buffer = removeTailNumbers(new String(buffer)).toCharArray();
                selectionLength = buffer.length;
            }

            for (int j = 0; j < buffer.length; j++) {
                if (buffer[j] < ' ')
                    buffer[j] = ' ';
            }

            // Each row string holds the count the read reported, or the whole buffer on bidi
            // screens, where selectionLength was reset to the buffer length.
            char[] tempbuffer = new char[selectionLength];
            System.arraycopy(buffer, 0, tempbuffer, 0, selectionLength);
            ret[i - region.startRow] = new String(tempbuffer);
            if (hostScreen.isBidi()) {
                region.startCol = orgstart;
                region.endCol = orgend;
                buffer = new char[region.endCol - region.startCol + 1];
            }
        }
        return ret;
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        // We've put text on to the clipboard, so we don't care
    }

    /**
     * Splits a flat rectangle into rows of |endCol - startCol| + 1 chars, so the columns may come
     * in either order, converts each row from visual to logical order, applies removeTailNumbers
     * unless isWSAD5, and joins the rows with no separator.
     */
    protected char[] formatBIDIrect(char[] buffer, int startRow, int endRow, int startCol, int endCol) {
        StringBuffer sb = new StringBuffer(buffer.length);
        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);
        for (int i = 0; i < endRow - startRow + 1; i++) {
            int diff = endCol - startCol >= 0 ? endCol - startCol : startCol - endCol;
            String mystr = new String(buffer, i * (diff + 1), diff + 1);
            mystr = hatsBidi.convertVisualToLogical(mystr, !hatsBidi.isRTLScreen(), hostScreen.isVT()
                    && hostScreen.isVTLogical() ? !hatsBidi.isRTLScreen() : true);
            if (!hostScreen.isWSAD5())
                mystr = removeTailNumbers(mystr);
            sb.append(mystr);
        }
        return sb.toString().toCharArray();
    }

    /**
     * @param field -
     *            field which needs to be highlighted
     */
    public void highlightField(HostScreenField field) {
        // Passing null removes the highlight; imageWidth = -1 forces the rebuild that follows.
        this.highlightField = field;
        imageWidth = -1; // force re-generate
        createScreenImage();
        redraw();

    }

    /*
     * Called by external objects to enable 'highlight input fields' or 'not highlight input fields'.
     */
    public void setHighlightInputFields(boolean newHighlightInputFields) {
        // Each highlight setter stores its flag, then forces a rebuild and a repaint; while
        // hostScreen is null the rebuild does nothing.
        highlightInputFields = newHighlightInputFields;

        imageWidth = -1; // force re-generate
        createScreenImage();
        redraw();
    }

    /*
     * Called by external objects to enable 'highlight protected fields' or 'not highlight protected fields'.
     */
    public void setHighlightProtectedFields(boolean newHighlightProtFields) {
        highlightProtectedFields = newHighlightProtFields;

        imageWidth = -1; // force re-generate
        createScreenImage();
        redraw();
    }

    /*
     * Called by external objects to enable 'highlight hidden fields' or 'not highlight hidden fields'.
     */
    public void setHighlightHiddenFields(boolean newHighlightHiddenFields) {
        highlightHiddenFields = newHighlightHiddenFields;

        imageWidth = -1; // force re-generate
        createScreenImage();
        redraw();
    }

    /*
     * Called by external objects to enable/disable 'highlight pattern matches'
     */
    public void setHighlightMatches(boolean newHighlighthMatches) {
        highlightMatches = newHighlighthMatches;

        imageWidth = -1; // force re-generate
        createScreenImage();
        redraw();
    }

    public boolean getHighlightInputFields() {
        return highlightInputFields;
    }

    public boolean getHighlightHiddenFields() {
        return highlightHiddenFields;
    }

    /**
     * Finds the first run of flagged positions: pos is its 1-based start and len its length, and
     * the loop stops at the first unflagged position after the run. With flags at indices 5 to 7,
     * pos is 6 and len 3. The outline is one row high and len cells wide from the start column.
     */
    private void drawFirstPatternMatch(GC imageGC) {
        int pos = 0;
        int len = 0;

        for (int i = 0; i < screenText.length && (pos <= 0 || patternMatch[i]); i++) {
            if (pos == 0 && patternMatch[i])
                pos = i + 1;
            if (pos > 0 && patternMatch[i])
                len++;
        }
        if (pos > 0) {
            imageGC.setLineWidth(1);
            imageGC.setLineStyle(SWT.LINE_DASH);
            imageGC.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
            // On RTL bidi screens the start column is mirrored with sizeCols - col + 2 and the
            // width comes out as -len cells, measured leftward from that edge.
            if (hostScreen != null && hostScreen.isBidi() && hatsBidi.isRTLScreen()) {
                imageGC.drawRectangle(convertColToX(hostScreen.getSizeCols() - convertPosToCol(pos) + 2),
                        convertRowToY(convertPosToRow(pos)),
                        convertColToX(hostScreen.getSizeCols() - (convertPosToCol(pos) + len) + 2)
                                - convertColToX(hostScreen.getSizeCols() - convertPosToCol(pos) + 2), rowHeight);
            } else
                imageGC.drawRectangle(convertColToX(convertPosToCol(pos)), convertRowToY(convertPosToRow(pos)),
                        convertColToX(convertPosToCol(pos) + len) - convertColToX(convertPosToCol(pos)), rowHeight);
        }
    }

    /*
     * Draw arabic data - correcting for ligatures and symmetric swap.
     */
    protected void drawArabicData(GC imageGC, Point charSize, boolean disable) {
        // Draws alternately single cells and words: characters outside the two tested ranges,
        // 0x600 to 0x652 and 0xFE70 to 0xFEFF, are drawn one per cell, then a run of characters
        // inside them is joined, converted from visual to logical order and drawn as one string.
        // Backgrounds start from the default color rather than the field color.
        Color highlightBGnonprot = extraColors[HIGHLIGHT_BG_NONPROT];
        Color highlightBGprot = extraColors[HIGHLIGHT_BG_PROT];
        Color highlightBGmatch = extraColors[HIGHLIGHT_BG_MATCH];
        Color highlightBGhidden = extraColors[HIGHLIGHT_BG_HIDDEN];
        Color defaultBGcolor = getDisplay().getSystemColor(DEFAULT_BG_COLOR);
        Color defaultDisabledBGColor = getDisplay().getSystemColor(DEFAULT_DISABLED_BG_COLOR);
        Color defaultDisabledFGColor = getDisplay().getSystemColor(DEFAULT_DISABLED_FG_COLOR);

        int bidipos = 0;
        int sizecols = hostScreen.GetSizeCols();

        imageGC.setBackground(disable ? defaultDisabledBGColor : defaultBGcolor);
        // This creates a font that is disposed at the end of this method.
        Font arabicFont = new Font(getDisplay(), "Simplified Arabic Fixed", fontSize, SWT.NORMAL);
        imageGC.setFont(arabicFont);

        // The inner loops advance i themselves, so each pass of this loop handles one stretch of
        // single cells and then at most one word.
        for (int i = 0; i < screenText.length; i++) {

            // draw single chars
            while (i < screenText.length && ((screenText[i] < 0xfe70 || screenText[i] > 0xfeff))
                    && (screenText[i] < 0x600 || screenText[i] > 0x652)) {
                imageGC.setForeground(disable ? defaultDisabledFGColor : foregroundColors[i]);
                imageGC.setBackground(disable ? defaultDisabledBGColor : defaultBGcolor);

                // check if we need to highlight input fields
                if (highlightInputFields && positionType[i] == NONPROT)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);

                // Highlight the protected field if requested
                if (highlightProtectedFields && positionType[i] == PROT)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGprot);

                // Highlight the hidden field if requested
                if (highlightHiddenFields && isHiddenType[i] == HIDDEN)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGhidden);

                // Highlight the matched text if requested
                if (highlightMatches && patternMatch[i])
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGmatch);

                // if highlightfield is not null then highlight this
                // field
                if (highlightField != null && i >= highlightField.GetStart() - 1
                        && i <= highlightField.GetStart() + highlightField.GetLength() - 2)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);

                if (hatsBidi == null)
                    hatsBidi = new HatsBIDIServices(hostScreen);

                String rlmarker = new String("");
                char value = screenText[i];
                // A zero-width space is drawn as an ordinary space; the original character is
                // restored from value after drawing.
                if (screenText[i] == '\u200B') {
                    screenText[i] = ' ';
                }

                if (hatsBidi.isRTLScreen() ) {
                    // Bracket and digit swaps are skipped on VT screens in logical mode, where the
                    // text already has its display form.
                    if (hatsBidi.isSymmetricSwap() && (!hostScreen.isVT() || !hostScreen.isVTLogical())) {
                        if (screenText[i] == ')')
                            screenText[i] = '(';
                        else if (screenText[i] == '(')
                            screenText[i] = ')';
                        else if (screenText[i] == '>')
                            screenText[i] = '<';
                        else if (screenText[i] == '<')
                            screenText[i] = '>';
                    }

                    if (hatsBidi.isNumericSwap() && (!hostScreen.isVT() || !hostScreen.isVTLogical())) {

                        if (screenText[i] >= '0' && screenText[i] <= '9')
                            screenText[i] = (char) (screenText[i] + 1584);
                        else if (screenText[i] >= '٠' && screenText[i] <= '٩')
                            screenText[i] = (char) (screenText[i] - 1584);
                    }
                    // Mirrored position in the same row, as in createScreenImage: with 80 columns,
                    // index 0 is drawn at column 80.
                    bidipos = (convertPosToRow(i + 1) - 1) * sizecols + sizecols - convertPosToCol(i + 1) + 1;
                    hostCompositeDrawString(imageGC, rlmarker + screenText[i] + "", (convertPosToCol(bidipos) - 1)
                            * charSize.x + imageXoffset, (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset,
                            charSize);
                } else {
                    hostCompositeDrawString(imageGC, rlmarker + screenText[i] + "", (convertPosToCol(i + 1) - 1)
                            * charSize.x + imageXoffset, (convertPosToRow(i + 1) - 1) * charSize.y + imageYoffset,
                            charSize);
                }

                screenText[i] = value;
                // When this loop stops on a character from the ranges, i already points at the
                // first character of the word handled below.
                i++;
            }

            // draw words

            int drawpos = i;
            boolean drawword = false;
            String temp = new String("");
            int length = 0;
            if (i < screenText.length)
                drawword = true;
            // Collects consecutive characters from the ranges into temp; length counts them.
            while (i < screenText.length && ((screenText[i] >= 0xfe70 && screenText[i] <= 0xfeff)
                    || (screenText[i] >= 0x600 && screenText[i] <= 0x652))) {
                temp = new String(temp + screenText[i]);
                i++;
                length++;
            }
            // Steps back to the word's last character, because the outer loop's increment adds one
            // again.
            i--;
            // create new buffer for drawing the background color for the actual position

            if (hatsBidi == null)
                hatsBidi = new HatsBIDIServices(hostScreen);
            char[] emptybuffer = new char[length];
            for (int space = 0; space < emptybuffer.length; space++) {
                emptybuffer[space] = ' ';
            }
            String emptystring = new String(emptybuffer);
            if (drawword) {
                // The word's foreground comes from its first position, while the highlight checks
                // use its last position, i.
                imageGC.setForeground(disable ? defaultDisabledFGColor : foregroundColors[drawpos]);
                imageGC.setBackground(disable ? defaultDisabledBGColor : defaultBGcolor);
                if (highlightInputFields && positionType[i] == NONPROT)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGnonprot);

                // Highlight the protected field if requested
                if (highlightProtectedFields && positionType[i] == PROT)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGprot);

                // Highlight the hidden field if requested
                if (highlightHiddenFields && isHiddenType[i] == HIDDEN)
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGhidden);

                // Highlight the matched text if requested
                if (highlightMatches && patternMatch[i])
                    imageGC.setBackground(disable ? defaultDisabledBGColor : highlightBGmatch);
                // Converted using the screen's direction; on RTL screens the word is drawn from
                // the mirrored position of its last character, the leftmost cell of the mirrored
                // run.
                temp = hatsBidi.convertVisualToLogical(temp, !hatsBidi.isRTLScreen(), true);
                if (hatsBidi.isRTLScreen()) {
                    drawpos = drawpos + length - 1;
                    bidipos = (convertPosToRow(drawpos + 1) - 1) * sizecols + sizecols - convertPosToCol(drawpos + 1)
                            + 1;
                    hostCompositeDrawString(imageGC, emptystring + "", (convertPosToCol(bidipos) - 1) * charSize.x
                            + imageXoffset, (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset, charSize);

                    hostCompositeDrawString(imageGC, temp + "", (convertPosToCol(bidipos) - 1) * charSize.x
                            + imageXoffset, (convertPosToRow(bidipos) - 1) * charSize.y + imageYoffset, charSize);
                } else {
                    hostCompositeDrawString(imageGC, emptystring + "", (convertPosToCol(drawpos + 1) - 1) * charSize.x
                            + imageXoffset, (convertPosToRow(drawpos + 1) - 1) * charSize.y + imageYoffset, charSize);

                    hostCompositeDrawString(imageGC, temp + "", (convertPosToCol(drawpos + 1) - 1) * charSize.x
                            + imageXoffset, (convertPosToRow(drawpos + 1) - 1) * charSize.y + imageYoffset, charSize);
                }
            }
        }
        // The GC's font is reset before the local font is disposed, so the GC never holds a
        // disposed font.
        imageGC.setFont(null);
        arabicFont.dispose();

    }

    /*
     * Replace zero-width spaces and, on RTL 3270 screens, swap Latin and Arabic-Indic digits.
     */
    protected String removeTailNumbers(String input) {
        // Returns a copy with zero-width spaces replaced by spaces; on 3270 RTL screens whose code
        // page is not 424, digits are also shifted between the two ranges by 1584, as in the image
        // drawing.
        char[] buffer = input.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == '\u200B') {
                buffer[i] = ' ';
            }
            // digit swapping is required for 3270 only
            else if (hostScreen.is3270() && hostScreen.isRTLScreen() && hostScreen.GetCodePage() != 424) {
                if (buffer[i] >= '0' && buffer[i] <= '9')
                    buffer[i] += 1584;
                else if (buffer[i] >= '٠' && buffer[i] <= '٩')
                    buffer[i] -= 1584;
            }
        }
        return new String(buffer);
    }

    private void initCursors() {
        cursors = new Cursor[5];
        Display display = getDisplay();
        cursors[CURSOR_MOVE] = display.getSystemCursor(SWT.CURSOR_SIZEALL);
        cursors[CURSOR_RESIZE_NW] = display.getSystemCursor(SWT.CURSOR_SIZENW);
        cursors[CURSOR_RESIZE_NE] = display.getSystemCursor(SWT.CURSOR_SIZENE);
        cursors[CURSOR_RESIZE_SE] = display.getSystemCursor(SWT.CURSOR_SIZESE);
        cursors[CURSOR_RESIZE_SW] = display.getSystemCursor(SWT.CURSOR_SIZESW);
    }

    /**
     * Images and GCs are freed here, and then the widget itself is disposed.
     */
    @Override
    public void dispose() {
        // Free up our system resources for
        // the images.
        if (screenImage != null)
            screenImage.dispose();
        // Releases the images and their GCs before the widget itself; the static colors and the
        // Display-owned cursors are not freed here.
        if (screenImageGC != null)
            screenImageGC.dispose();
        if (paintImage != null)
            paintImage.dispose();
        if (paintImageGC != null)
            paintImageGC.dispose();
        // The widget is disposed last, after the graphics resources it owns.
        super.dispose();
    }

    /**
     * Check if (x, y) is in the resize region of the currently-visible selection.
     * 
     * @param x
     * @param y
     * @param resizeRegion -
     *            a value of CURSOR_RESIZE_NW, CURSOR_RESIZE_NE, CURSOR_RESIZE_SE, or CURSOR_RESIZE_SW.
     * @return TRUE if (x, y) falls inside the selection's resize region, FALSE otherwise
     */
    private boolean isPointInSelectionResizeRegion(int x, int y, int resizeRegion) {
        Rectangle rect = getSelectionResizeRegion(resizeRegion);
        return rect != null && rect.contains(x, y);
    }

    /**
     * check if (x, y) is in the selection's area.
     * 
     * @param x
     * @param y
     * @return TRUE if (x, y) falls inside the selection's area, FALSE otherwise
     */
    private boolean isPointInSelection(int x, int y) {
        SelectionRegion region = getSelection();
        if (region == null)
            return false;
        Rectangle rect = new Rectangle(region.x, region.y, region.width, region.height);
        return rect.contains(x, y);
    }

    /**
     * return a Rectangle that represents where the given resize region lies with respect to the selection currently
     * shown on the screen.
     * 
     * @param resizeRegion -
     *            a value of CURSOR_RESIZE_NW, CURSOR_RESIZE_NE, CURSOR_RESIZE_SE, or CURSOR_RESIZE_SW.
     * @return the selection resize region, or null if there is no selection or no such region.
     */
    private Rectangle getSelectionResizeRegion(int resizeRegion) {

        // return null immediately if there is no selection.
        SelectionRegion region = getSelection();
        if (region == null)
            return null;
        Rectangle rect = null;
        // Each region is one cell at a corner of the selection: NW top-left, NE top-right, SE
        // bottom-left and SW bottom-right; any other value gives null.
        switch (resizeRegion) {
        case CURSOR_RESIZE_NW:
            rect = new Rectangle(region.x, region.y, colWidth, rowHeight);
            break;
        case CURSOR_RESIZE_NE:
            rect = new Rectangle(region.x + region.width - colWidth, region.y, colWidth, rowHeight);
            break;
        case CURSOR_RESIZE_SE:
            rect = new Rectangle(region.x, region.y + region.height - rowHeight, colWidth, rowHeight);
            break;
        case CURSOR_RESIZE_SW:
            rect = new Rectangle(region.x + region.width - colWidth, region.y + region.height - rowHeight, colWidth,
                    rowHeight);
            break;
        }
        return rect;
    }

    private void setResizeCursor(int resizeRegion) {

        // don't use other resize cursor for non-rectangular regions.
        if (!selectionRectangular)
            return;
        // The SE and SW cursors are exchanged here to match getSelectionResizeRegion, which puts
        // SE at the bottom-left corner and SW at the bottom-right, so each corner shows the arrow
        // for its own position.
        switch (resizeRegion) {
        case CURSOR_RESIZE_NW:
            setCursor(cursors[CURSOR_RESIZE_NW]);
            break;
        case CURSOR_RESIZE_NE:
            setCursor(cursors[CURSOR_RESIZE_NE]);
            break;
        case CURSOR_RESIZE_SE:
            setCursor(cursors[CURSOR_RESIZE_SW]);
            break;
        case CURSOR_RESIZE_SW:
            setCursor(cursors[CURSOR_RESIZE_SE]);
            break;
        }
    }

    public void widgetDisposed(DisposeEvent e) {
        dispose();
    }

    /**
     * Takes effect on the next mouse event; an existing selection is not changed.
     */
    public void setSelectionRectangular(boolean selection) {
        selectionRectangular = selection;
    }

    public void setAllowSelection(boolean selection) {
        allowSelection = selection;
    }

    public void grabFirstField() {
        // When nothing is selected, selects the first unprotected field in field list order; with
        // a selection, or with no unprotected field, it only repaints.
        HostScreenFieldList fields = (HostScreenFieldList) (Object) hostScreen.getFieldList();
        SelectionRegion region = getSelection();
        if (region == null) {
            for (int i = 0; i < fields.GetFieldCount(); i++) {
                HostScreenField field = fields.getField(i);
                if (field.getFieldAttributes().isProtected()) {
                    continue;
                }
                setSelection(field.GetStartRow(), field.GetStartCol(), field.GetEndRow(), field.GetEndCol());
                break;
            }
        }
        redraw();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent) Sent when a key is pressed on
     *      the system keyboard.
     */
    public void keyPressed(KeyEvent e) {

        // CTRL + F9 Pressed
        if (e.keyCode == SWT.F9 && e.stateMask == SWT.CTRL) {
            // Ctrl+F9 shows the selected text, rows joined by line breaks, in a dialog; the text
            // is null when nothing is selected.
            SelectedScreenTextDlg dlg = new SelectedScreenTextDlg(getShell(),
                    HatsPlugin.getString("Selected_screen_text"), getSelectionText());
            dlg.open();

        }
        // CTRL + TAB - Traverse to the next control in the dialog
        else if (e.keyCode == SWT.TAB && e.stateMask == SWT.CTRL) {
            try {
                // Ctrl+Tab moves focus to the next control; a failure is only printed.
                e.widget.getDisplay().getFocusControl().traverse(SWT.TRAVERSE_TAB_NEXT);
            } catch (Exception focusException) {
                System.out.println("Error: traversal not allowed.");
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent) Sent when a key is released
     *      on the system keyboard.
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Name and description are built from plugin strings; the description appends one more.
     */
    public void getName(AccessibleEvent e) {
        e.result = HatsPlugin.getString("Instructions_for_host_screen")
                + HatsPlugin.getString("Instructions_for_CtrlF9");
    }

    public void getDescription(AccessibleEvent e) {
        e.result = HatsPlugin.getString("Instructions_for_host_screen")
                + HatsPlugin.getString("Instructions_for_CtrlF9") + HatsPlugin.getString("Instructions_for_JAWS_cursor");

    }

    public void getHelp(AccessibleEvent e) {
    }

    public void getKeyboardShortcut(AccessibleEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        // pass the focus on to the next control
        try {
            // Focus gained other than through mouseDown is passed straight to the next control;
            // mouseDown removes this listener while taking focus so a click keeps it.
            e.widget.getDisplay().getFocusControl().traverse(SWT.TRAVERSE_TAB_NEXT);
        } catch (Exception focusException) {
            System.out.println("Error: traversal not allowed.");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    /**
     * Return the name of the corresponding font for 1388 code page, chosen by the default locale's language. Returns
     * the default font name if no better one is available.
     */
    private String suggestFontFor1388() {

        // Picks a font for code page 1388 screens from a list chosen by the locale's language, and
        // its country for zh; unlike the Japanese and Korean lookups, the fallback is cached too,
        // so the display's font list is scanned at most once per JVM.
        String WORLD_TYPE_FONT_TRADITIONAL = "Monotype Sans Duospace WT TC";
        String WORLD_TYPE_FONT_SIMPLIFIED = "Monotype Sans Duospace WT SC";
        String WORLD_TYPE_FONT_JAPAN = "Monotype Sans Duospace WT J";
        String WORLD_TYPE_FONT_KOREAN = "Monotype Sans Duospace WT K";
        String Microsoft_GB18030 = "SimSun-18030";
        String fontToSearch = "";

        if (suggested1388Font != null) {
            return suggested1388Font;
        }

        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage().toLowerCase();
        String country = currentLocale.getCountry().toLowerCase();

        // Prefer Monotype "World Type" family fonts.
        if (language.equals("ko"))
            fontToSearch = WORLD_TYPE_FONT_KOREAN;
        else if (language.equals("ja"))
            fontToSearch = WORLD_TYPE_FONT_JAPAN;
        else if (language.equals("zh") && country.equals("tw"))
            fontToSearch = WORLD_TYPE_FONT_TRADITIONAL;
        else if (language.equals("zh"))
            fontToSearch = WORLD_TYPE_FONT_SIMPLIFIED;

        // font priority order
        String[] fontsToUse;
        // Each list ends with DEFAULT_FONT_NAME and is searched in order; the first installed
        // exact match wins.
        if (!fontToSearch.equals("")) {
            if (fontToSearch.equals(WORLD_TYPE_FONT_SIMPLIFIED)) {
                fontsToUse = new String[] { fontToSearch, Microsoft_GB18030, "新宋体-18030", DEFAULT_FONT_NAME };
            } else if (fontToSearch.equals(WORLD_TYPE_FONT_JAPAN)) {
                fontsToUse = new String[] { fontToSearch, Microsoft_GB18030, "新宋体-18030", "ＭＳ 明朝",
                        "ＭＳ ゴシック", DEFAULT_FONT_NAME };
            } else {
                fontsToUse = new String[] { fontToSearch, Microsoft_GB18030, DEFAULT_FONT_NAME };
            }
        } else {
            fontsToUse = new String[] {Microsoft_GB18030   , DEFAULT_FONT_NAME };
        }

        FontData[] fd = getDisplay().getFontList(null, true);
        for (int j = 0; j < fontsToUse.length; j++) {
            for (int i = 0; i < fd.length; ++i) {
                if (fontsToUse[j].equals(fd[i].getName())) {
                    suggested1388Font = fd[i].getName();
                    return suggested1388Font;
                }
            }
        }

        // not found, default to "Courier New"
        suggested1388Font = DEFAULT_FONT_NAME;
        return suggested1388Font;
    } // end of suggestFontFor1388()

    /**
     * Sets the screen region outside of which the selection cannot be moved or resized. The region is outlined on the
     * screen image unless it covers the whole screen.
     */
    public void setBaseRegion(int sr, int sc, int er, int ec) {
        // Stores the region in displayed columns: pixel fields come from the given columns first,
        // and the columns are then mirrored on RTL or mirrored screens, e.g. 5 to 10 becomes 71 to
        // 76 with 80 columns. A call whose values equal the stored ones returns without
        // rebuilding.
        if (baseRegion == null)
            baseRegion = new SelectionRegion();
        if (baseRegion.startRow == sr && baseRegion.startCol == sc && baseRegion.endRow == er
                && baseRegion.endCol == ec)
            return;

        baseRegion.startRow = sr;
        baseRegion.startCol = sc;
        baseRegion.endRow = er;
        baseRegion.endCol = ec;
        baseRegion.x = convertColToX(sc);
        baseRegion.y = convertRowToY(sr);
        baseRegion.width = convertColToX(ec + 1) - baseRegion.x;
        baseRegion.height = convertRowToY(er + 1) - baseRegion.y;

        // The outline is part of the image, so the rebuild is forced.
        imageWidth = -1; // force re-generate
        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);
        if (hostScreen != null
                && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                        .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
            int sizecols = hostScreen.GetSizeCols();
            int tempcol = baseRegion.startCol;
            baseRegion.startCol = sizecols - baseRegion.endCol + 1;
            baseRegion.endCol = sizecols - tempcol + 1;
        }
        createScreenImage();
        redraw();

    } // end of setBaseRegion()

    /**
     * Let this composite know what the column breaks are. We'll change color and position of the breaks as necessary
     * here, but we don't change the column breaks themselves.
     */
    public void setColumnBreaks(NumberedSet breaks) {
        // Break lines are drawn by paintControl rather than into the image, so the redraw is what
        // shows them; the mouse and menu handlers add and remove breaks in this same set object.
        columnBreaks = breaks;
        createScreenImage();
        redraw();
    }

    public void setIndicateActiveColumn(boolean indicateActiveColumn) {
        // Enables or disables both break items along with the indicator, and repaints so the
        // indicator appears or disappears.
        this.indicateActiveColumn = indicateActiveColumn;
        this.addColumnBreakItem.setEnabled(indicateActiveColumn);
        this.removeColumnBreakItem.setEnabled(indicateActiveColumn);
        redraw();
    }

    // A column break in a block screen region is
    // only valid if, for all lines in the region,
    // the break does not split an input field.
    private int checkColumnBreak(BlockScreenRegion region, int col) {
        if (hatsBidi == null)
            hatsBidi = new HatsBIDIServices(hostScreen);
        // On mirrored screens the displayed column becomes the logical break column, sizeCols -
        // col + 2, and the region's columns are mirrored, which changes the region object passed
        // in.
        if (hostScreen != null
                && (hostScreen.isBidi() && hatsBidi.isRTLScreen() && !StudioFunctions.isMirroredHATS() || !hatsBidi
                        .isRTLScreen() && StudioFunctions.isMirroredHATS())) {
            int sizecols = hostScreen.GetSizeCols();
            col = sizecols - col + 2;
            int tempcol = region.startCol;
            region.startCol = sizecols - region.endCol + 1;
            region.endCol = sizecols - tempcol + 1;
        }
        // Out of range means left of startCol or right of endCol; a break at startCol itself is
        // checked like any other.
        if (region == null || col < region.startCol || col > region.endCol) {
            return INVALID_COLUMN_BREAK_TYPE_OUT_OF_RANGE;
        }

        for (int currRow = region.startRow; currRow <= region.endRow; currRow++) {
            // Compute linear screen position
            int pos = ((currRow - 1) * numCols) + col - 1;
            // A value of 192 in plane "4" at the break column rejects it as a double byte case,
            // and a break with input positions on both sides would split an input field; either
            // result ends the check at the first row where it occurs.
            if ((short) hostScreen.charAt(pos, "4") == 192) {
                return INVALID_COLUMN_BREAK_TYPE_DBCS;
            }
            if (positionType[pos] == NONPROT && positionType[pos - 1] == NONPROT) {
                return INVALID_COLUMN_BREAK_TYPE_INPUT;
            }
        }

        return VALID_COLUMN_BREAK;
    }

    // drawString does not always paint double byte characters
    // properly, so the cell is filled explicitly before
    // the string is drawn.
    private void hostCompositeDrawString(GC imagegc, String string, int x, int y, Point charSize) {
        // The cell is filled with the GC's current background, so callers set that first; the
        // string is then drawn transparently, so only the one-cell fill shows behind it, even for
        // strings wider than a cell.
        imagegc.fillRectangle(x, y, charSize.x, charSize.y);
        imagegc.drawString(string, x, y, true);
    }

}

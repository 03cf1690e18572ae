package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HHashMap;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * The Screen bean provides terminal emulation in a rectangular grid
 * of text cells.
 * This bean provides properties for configuring emulator settings.
 * To view the URLs visible on the host screens the showURLsMode property
 * needs to be set to underlineURLs or buttonURLs.
 */
public class Screen extends HODPanelBean implements ECLConstants,
       											  HODConstants,
							  					  SendKeyListener,
	                                              ColorRemapListener,
	                                              BlinkRemapListener,
           					  					  PSListener,
           					  					  OIAListener,
												  ECLPSGraphicsListener,
												  GUIListener {

	//----------------------------------------------------------------------
	// Data Members
	//----------------------------------------------------------------------

	static final String copyright = "Copyright Example Vendor 1996, 2001. All rights reserved.\nU.S. Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n";

	static final long serialVersionUID = -2384490511065649142L;

	/**
	 * Text box selection side:  top or up
	 */
	public static final int BOX_UP =			0;
	/**
	 * Text box selection side:  bottom or down
	 */
	public static final int BOX_DOWN =		1;
	/**
	 * Text box selection side:  left
	 */
	public static final int BOX_LEFT =		2;
	/**
	 * Text box selection side:  right
	 */
	public static final int BOX_RIGHT =		3;

	/**
	 * This property identifies the name of the Java Font on which to
	 * display the host presentation space text.
	 */
	public final static String FONT_NAME = "fontName";

	/**
	 * This property identifies the style of the text based on the
	 * java.awt.Font style constants.
	 */
	public final static String FONT_STYLE = "fontStyle";
	/**
	 * Indicates whether the font size is fixed.
	 */
	public final static String FIXED_FONT_SIZE = "fixedFontSize";
	public final static String FONT_SIZE = "fontSize";

	/**
	 * Indicates whether to display the operator information area.
	 */
	public final static String OIA_VISIBLE = "OIAVisible";

	/**
	 * Indicates whether to display the local DBCS input area.
	 */
	public final static String DBCSINPUT_VISIBLE = "DBCSInputVisible";

	/**
	 * Indicates whether to render the screen in 3-dimensions.
	 */
	public final static String SCREEN_3D = "3D";

	// 3270 input area styles
	public final static String UNDER_LINE = "StyleUnderline";
	public final static String UNPROTECTED_DISPLAY = "unProtectedDisplay";
	public final static String UNPROTECTED_NonDISPLAY = "unProtectedNonDisplay";
	public final static String UNDER_DOT = "styleUnderdot";
	public final static String STYLE3D_RAISED = "style3DRaised";
	public final static String STYLE3D_LOWERED = "style3DLowered";

	public final static String BACKGROUND_3D = "Background3DColour";

	/**
	 * Indicates that this bean can automatically adjust the
	 * font size to the presentation space size.
	 */
	public final static String AUTO_FONT_SIZE = "autoFontSize";

	/**
	 * Indicates whether the font size is bounded by the available space.
	 */
	public final static String FONT_SIZE_BOUNDED = "fontSizeBounded";

	/**
	 * Indicates that this bean can adjust its size to fit the
	 * presentation space as the font changes size.
	 */
	public final static String AUTO_PACK = "autoPack";

	/**
	 * Indicates that the bean should center the presentation space
	 * to fit the available space.
	 */
	public final static String CENTERED = "centered";

	/**
	 * Indicates whether to display an alignment rule.
	 */
	public final static String RULE = "rule";

	/**
	 * Indicates whether the host cursor appears as a block cursor
	 */
	public final static String BLOCK_CURSOR = "blockCursor";

	/**
	 * Indicates whether the ECLPS should be in the light pen mode.
	 */
	public final static String LIGHT_PEN_MODE = "lightPenMode";

	/**
	 * The encoding to use for rendering the text in the host
	 * presentation space.
	 */
	public final static String CODE_PAGE = "codePage";

	/**
	 * The session type to emulate.
	 */
	public final static String SESSION_TYPE = "sessionType";

	/**
	 * Indicates whether the user is allowed to interact with the
	 * terminal via the mouse.
	 */
	public final static String MOUSE_ENABLED = "mouseEnabled";

	/**
	 * Indicates whether the cursor is visible in this component.
	 * By default this value is true.
	 */
	public final static String CURSOR_VISIBLE = "cursorVisible";

	/**
	 * Indicates whether accessibility services are enabled
	 */
	public final static String ACCESSIBILITY_ENABLED = "accessibilityEnabled";

	/**
	 * Indicates whether marked area printing is enabled
	 */
	public final static String MARKED_AREA_PRINTING_ENABLED = "markedAreaPrintingEnabled";

	/**
	 * Indicates whether hidden fields will be displayed
	 */
	public final static String HIDDEN_FIELD_DISPLAY = "hiddenFieldDisplay";

	/**
	 * This property describes whether cursor movement within presentation space when in field will be confined
	 * or wrap to first or last position within field according to movement endpoint
	 * Default = ECLSession.SESSION_CURSOR_MOVEMENT_STATE_DEFAULT
	 */
	public final static String CURSOR_MOVEMENT_STATE = "CursorMovementState";
    /**
     * Property used to set path and file name for Raster font.
     */
    public static final String RASTER_FONT_FILE_NAME = "rasterFontFileName";


	/**
	 * String indicating how URLs are displayed in the presentation space.
	 * Possible strings are:<UL>
	 * <LI>underlineURLs
	 * <LI>buttonURLs
	 * <LI>disableURLs</UL>
	 */
	public final static String SHOW_URLS_MODE = "showURLsMode";

	/**
	 * Underlined URL showing indicator
	 */
	public final static String URLS_UNDERLINE_OPTION = "underlineURLs";

	/**
	 * 3D Box around URL showing indicator
	 */
	public final static String URLS_3DBOX_OPTION = "buttonURLs";

	/**
	 * URLs not displayed indicator
	 */
	public final static String URLS_DISABLE_OPTION = "disableURLs";

	/**
	 * Whether to show URLs and under what circumstances.
	 */
	public final static String OLD_SHOW_URLS_MODE = "oldShowURLsMode";

	/**
	 * Whether URLs in unprotected fields should be hidden
	 */
	public final static String DONT_SHOW_UNPROTECTED_URLS = "dontShowUnprotectedURLs";

	/**
	 * auto start IME.
	 */
	public final static String IME_AUTOSTART = "IMEAutoStart";

	/**
	 * Property for 3270 input area indication.
	 */
	public final static String INPUT_AREA_INDIC_3270 = "3270InputAreaIndication";

	//---------- JavaBeans properties for Print services
	public final static String PRT_SCRN_JAVA2 = "PrtScrnJava2";

	public final static String PRT_SCRN_JAVA_MODE = "PrtScrnJavaMode";

	/**
	 * On connection exit, print screen collection
	 */
	public final static String PRT_SCRCOLL_ON_EXIT = "PrintScreenCollectionOnExit";

	/**
	 * The string to be printed in the header of each printed page.
	 */
	public final static String PRT_SCRN_HEADER_TEXT = "PrtScrnHeaderText";

	/**
	 * The footer string to be printed in the footer of each page.
	 */
	public final static String PRT_SCRN_FOOTER_TEXT	= "PrtScrnFooterText";

	/**
	 * Where the header string is to be placed.
	 */
	public final static String PRT_SCRN_HEADER_PLACE = "PrtScrnHeaderPlace";

	/**
	 * Where the footer string is to be placed.
	 */
	public final static String PRT_SCRN_FOOTER_PLACE = "PrtScrnFooterPlace";

	/**
	 * Whether the print dialog is skipped before printing.
	 */
	public final static String PRT_SCRN_NOT_SHOW_DIALOG = "PrtScrnNotShowDialog";

	public final static String PRT_SCRN_PLACE_LEFT = "PrtScrnPlaceLeft";

	public final static String PRT_SCRN_PLACE_CENTER = "PrtScrnPlaceCenter";

	public final static String PRT_SCRN_PLACE_RIGHT = "PrtScrnPlaceRight";

	public final static String PRT_SCRN_PAGE_ORIENTATION = "PrtScrnPageOrientation";

	public final static String PRT_SCRN_PAGE_HEIGHT = "PrtScrnPageHeight";

	public final static String PRT_SCRN_PAGE_WIDTH = "PrtScrnPageWidth";

	public final static String PRT_SCRN_PAGE_IMAGABLEX = "PrtScrnPageImagableX";

	public final static String PRT_SCRN_PAGE_IMAGABLEY = "PrtScrnPageImagableY";

	public final static String PRT_SCRN_PAGE_IMAGABLE_HEIGHT = "PrtScrnPageImagableHeight";

	public final static String PRT_SCRN_PAGE_IMAGABLE_WIDTH = "PrtScrnPageImagableWidth";

	// track the subclass type for the current sessionType and codePage info.
	private String		className = getClass().getName();
	private String	    currentSubclass;

	protected ScreenText	   screenText;
	protected HODScrollBar	   scrollBar;

	protected Environment   env = Environment.createEnvironment();
	private ScreenOIA	   screenOIA;
	private DBCSInput	   dbcsInput;
	private boolean 	   dbcsInputOn;
	private DefaultKeyboardRemap    keyRemap;
	protected Terminal 	   terminal;
	protected Vector	   sendKeyListeners;
	protected Vector	   screenListeners;
	protected Vector	   screenMouseListeners;
	protected Vector	   screenMotionListeners;
	ECLPS ps;
	Clipboard clipboard;
	StringSelection contents;
	ECLPSGraphicsServices graphicsServices;
	
	private boolean bJapan = false, bKorea = false;

	private boolean disposed = false;
	private static final String TRACE_NAME = "Screen";

	private SelfListener selfListener;

	private ColorRemapModel colorRemapModel;
	private BlinkRemapModel blinkRemapModel;
	private String          oldSessionType;

	private int pasteNextIndex = -1;

	// Set when the trim rectangle was just cleared.
	protected boolean justClearedScreen = false;
	public boolean secondaryCall = false;
	// Defines values for what an unselected box is to be used for.
	public static final int BOX_UNSELECTED_FOR_NOTHING = -1;
	public static final int BOX_UNSELECTED_FOR_COPY = 0;
	public static final int BOX_UNSELECTED_FOR_COPYAPPEND = 1;
	public static final int BOX_UNSELECTED_FOR_CUT = 2;

	private int boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;

	// Graphics support.
	private boolean graphicsColorsWereSet = true;
	private HScrollbar hScrollBar;
	private HScrollbar vScrollBar;

	protected boolean scrolling = false;

	/**
	 * Flag for on-the-spot editing on Mac OS X.
	 */
	private boolean MacOnTheSpotFlag = false;
	public ScreenKeyEvent ke = null;
	private boolean requestedFocusOnScreenTextOutstanding = false;
	private boolean justPerformedClipboardAction = false;

	private static HHashMap macKeyHandlerMap;
	private boolean isRunningOnMac;
	private java.awt.event.KeyEvent savedKeyPressedEvt;

	private final static int UNDO_UNDEFINED = 0;
	private final static int UNDO_COPY = 1;
	private final static int UNDO_PASTE = 2;
	private final static int UNDO_CUT = 3;
	private int undoState = UNDO_UNDEFINED;
	private java.awt.Insets undoInsets = null;
	private String undoClipboardContents = null;



	/**
	 * Private font rgb color table for VT terminal.
	 */
	private static Color[] colorArray = {
		Color.black,
		new Color(120, 144, 240),
		Color.green,
		Color.cyan,
		Color.red,
		Color.magenta,
		Color.yellow,
		Color.white,
		Color.gray,
		Color.yellow,
		Color.yellow,
		Color.yellow,
		Color.yellow,
		Color.yellow,
		Color.yellow,
		Color.white,
	};

	/**
	 * Private background rgb color table for VT terminal.
	 */
	private static Color[] bgColorArray = {
		Color.black,
		new Color(120, 144, 240),
		Color.green,
		Color.cyan,
		Color.red,
		Color.magenta,
		Color.yellow,
		Color.white,
	};

	/**
	 * Property keys and their raw default values.
	 */
	public final static String[][] DEFAULTS = {
		{HIDDEN_FIELD_DISPLAY, "false"},
		{FONT_SIZE, "10"},
		{FONT_NAME, "Monospaced"},
		{FONT_STYLE, Integer.toString(Font.PLAIN)},
		{OIA_VISIBLE, "true"},
    	{DBCSINPUT_VISIBLE, "false"},
		{AUTO_FONT_SIZE, "true"},
		{FONT_SIZE_BOUNDED, "true"},
		{AUTO_PACK, "false"},
		{SCREEN_3D, "true"},
		{CENTERED, "true"},
		{RULE, "false"},
		{BLOCK_CURSOR, "false"},
		{LIGHT_PEN_MODE, "false"},
		{CODE_PAGE, CodePage.getLocaleBasedCodePage("1")},
		{SESSION_TYPE, "1"},
		{MOUSE_ENABLED, "true"},
		{CURSOR_VISIBLE, "true"},
		{ACCESSIBILITY_ENABLED, "false"},
		{MARKED_AREA_PRINTING_ENABLED, "true"},
		{CURSOR_MOVEMENT_STATE, ECLSession.SESSION_CURSOR_MOVEMENT_STATE_DEFAULT},
		{SHOW_URLS_MODE, URLS_UNDERLINE_OPTION},
		{DONT_SHOW_UNPROTECTED_URLS, "true"},
		{PRT_SCRN_NOT_SHOW_DIALOG, "false"},
		{FIXED_FONT_SIZE, "false"},
	};

	// The names of all the screen properties for use by general purposes
	public static final String[] ScreenProperties = {
		SESSION_TYPE,
		CODE_PAGE,
		"Font",
		FONT_NAME,
		FONT_SIZE,
		FONT_STYLE,
		OIA_VISIBLE,
		DBCSINPUT_VISIBLE,
		SCREEN_3D,
		AUTO_FONT_SIZE,
		AUTO_PACK,
		FONT_SIZE_BOUNDED,
		CENTERED,
		RULE,
		BLOCK_CURSOR,
		LIGHT_PEN_MODE,
		ACCESSIBILITY_ENABLED,
		MARKED_AREA_PRINTING_ENABLED,
		CURSOR_MOVEMENT_STATE,
		HIDDEN_FIELD_DISPLAY,
		UNDER_LINE,
		BACKGROUND_3D,
		STYLE3D_LOWERED,
		STYLE3D_RAISED,
		UNDER_DOT,
		UNPROTECTED_NonDISPLAY,
		UNPROTECTED_DISPLAY,
		SHOW_URLS_MODE,
		INPUT_AREA_INDIC_3270,
		IME_AUTOSTART,
	};

	static Class screenClass;
	static Class componentClass;
	static Class colorRemapModelClass;
	static Class blinkRemapModelClass;
	static Class dbcsInputClass;
	static Class stringClass;

	//----------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------

	/**
	 * Constructs a Screen instance.
	 */
	public Screen() {
		super();
		initAsBean();
	}

	///////////////////////////////////////////////////////////////////////////
	/**
	 * Constructs a Screen instance.
	 * @param props    The set of properties with which to construct
	 *                 this object.
	 * @exception PropertyVetoException if the initialization properties
	 *            are rejected
	 */
	public Screen(Properties props) throws PropertyVetoException {
		super(props);
	}

	///////////////////////////////////////////////////////////////////////////
	/**
	 * Constructs a Screen.
	 */
	protected Screen(Object src, Properties props) {
		super(src, props);
		terminal = (Terminal)src;
	}

	//----------------------------------------------------------------------
	// Other Methods
	//----------------------------------------------------------------------
	/**
	 * Releases listeners, child components and models held by this screen.
	 */
	public void dispose() {
		// The flag is set first so that PS events arriving during teardown stop before any
		// drawing.
		disposed = true;
		setLayout(null);
		sendKeyListeners.removeAllElements();
		screenListeners.removeAllElements();
		screenMouseListeners.removeAllElements();
		screenMotionListeners.removeAllElements();

		screenText.removeFocusListener(selfListener);
		screenText.removeKeyListener(selfListener);
		screenText.dispose();
		
		// The history scroll bar listener is removed only while history is enabled.
		if (isHistoryWindowEnabled())
			scrollBar.removeAdjustmentListener(selfListener);

		if (isVTHistoryLoggingActive()) {
			stopVTHistoryLogToFile();
		}

        if (keyRemap != null) {
            keyRemap.removeSendKeyListener(this);
            keyRemap.dispose();
        }

        if (colorRemapModel != null) {
        	colorRemapModel.dispose();
        }

        if (blinkRemapModel != null) {
        	blinkRemapModel.dispose();
        }

		this.removeAll();
		super.dispose();
	}

	/**
	 * Initializes listeners, layout, keyboard remapping and the screen
	 * components for the configured session type and code page.
	 */
	protected void init() {
		// A new environment replaces the one set in the field initialiser.
		env = Environment.createEnvironment();
		selfListener = new SelfListener((Component)eventSrc);

		// Listener initialization
		sendKeyListeners = new Vector(3);
		screenListeners = new Vector(1);
		screenMouseListeners = new Vector(1);
		screenMotionListeners = new Vector(1);

		// Start constructing the component
		setLayout(new ScreenLayout(this));

		String codePage = getProperty(CODE_PAGE);
		String sessionType = getProperty(SESSION_TYPE);

		keyRemap = new DefaultKeyboardRemap(env, (HODPanelBean)eventSrc);
		keyRemap.addSendKeyListener(this);

		// create the colourRemap object
		oldSessionType = null;
		createColorRemapModel(sessionType);

		currentSubclass = getSubclassType(sessionType, codePage);
		resetScreen(currentSubclass, sessionType, codePage);
		doLayout();
		initialForSetRasterFont();
		checkBIDIFont();


		isRunningOnMac = BaseEnvironment.isMac();
		if (isRunningOnMac) {
			initializeMacKeyHandlerMap();
		}
	}
	/**
	 * Applies the raster font file named by the property or, failing that,
	 * by the environment parameter.
	 */
	private void initialForSetRasterFont(){
		try {
			String fileName = getProperty(RASTER_FONT_FILE_NAME);
			if(fileName != null && fileName.length() != 0){
				setRasterFont(fileName);
				return;
			}
		}catch (Exception e) {
			//ignore any exception if get property fails
		}
		try {
			String fileName = env.getParameter(RASTER_FONT_FILE_NAME);
			if(fileName != null && fileName.length() != 0){
				setRasterFont(fileName);
			}
		}catch (Exception e) {
			//ignore any exception if get parameter fails
		}
	}

	/**
	 * Creates the colour remap model based on the specified session type.
	 * @return boolean  true  = color model was created/changed
	 *                  false = no color model was created
	 */
	private boolean createColorRemapModel(String sessionType) {

		// check if session type change
		if ((oldSessionType != null)
			&& (oldSessionType.equals(sessionType))) {
			return false;
		}

		// create color remap model for this session
		colorRemapModel = ColorRemap.createColorRemapModel(sessionType);
		oldSessionType = sessionType;
		return true;
	}

	/**
	 * @return values for Input Area Indication of Text.
	 */
	public String inputAreaIndicationValues(){
		return env.getInputAreaIndication();
	}

	/**
	 * Return the blink remap model.
	 * @return BlinkRemapModel object
	 */
	public BlinkRemapModel getBlinkRemapModel() {
		if (blinkRemapModel == null)
			blinkRemapModel = new BlinkRemapModel();
		return blinkRemapModel;
	}

	/**
	 * Initializes the bean properties when constructed as a bean.
	 */
	void initAsBean() {
		try {
			// disable auto-layout to avoid intermediate layouts
			((ScreenLayout)getLayout()).disableLayout();
			// The font and layout flags are each set to the opposite value and then to the wanted
			// one, so every setter stores a change and lays out again. Layout stays off until the
			// final values are in place.
			setAccessibilityEnabled(true);

			setFontSizeBounded(false);
			setAutoFontSize(false);
			setAutoPack(true);
			setCentered(false);
			setFontSizeBounded(true);
			setAutoFontSize(true);
			setAutoPack(false);
			setCentered(true);

			((ScreenLayout)getLayout()).enableLayout();

			String keyCode = CodePage.getLocaleBasedCodePageKey(getProperty(SESSION_TYPE));
			setProperty(CODE_PAGE+"Key", keyCode);

		} catch (PropertyVetoException e) {
			System.out.println("PropertyVetoException in Screen init()!");
		}
		doLayout();
	}

	/**
	 * Returns the current font for the bean.
	 *
	 * @return the current font for the bean.
	 */
	public Font getFont() {
		if (screenText == null) {
			// The check uses the property name constant, not a code page value.
			if (CodePage.isHindiCodePage(CODE_PAGE) || CodePage.isBIDICodePage(CODE_PAGE))
				return new Font(Font.MONOSPACED, Font.PLAIN, 12);
			return new Font("Courier", Font.PLAIN, 12);
		}
		return screenText.getFont();
	}

	/**
	 * Returns the current raster font for the bean if used.
	 *
	 * @return the current raster font for the bean.
	 */
	protected RasterFont getRasterFont(){
		return screenText.getRasterFont();
	}

	/**
	 * Sets the current font for the bean.
	 *
	 * @param font the Font to use for rendering screen
	 */
	public void setFont(Font font) {
		if (screenText.isFontNameValid(font.getName())) {
			super.setFont(font);
			screenText.setFont(font);
			doLayout();
		}
	}

	/**
	 * Returns the row and column for a given position.
	 *
	 * @param x an x coordinate.
	 * @param y a y coordinate.
	 * @return row/col of text cell.
	 */
	public java.awt.Point getRowCol(int x, int y) {
		return screenText.getRowCol(x,y);
	}

	/**
	 * Returns the number of column cells.
	 *
	 * @return number of the column text cells.
	 */
	public synchronized int getColumns() {
		return screenText.getColumns();
	}

	/**
	 * Returns the number of row cells.
	 *
	 * @return the number of row text cells.
	 */
	public synchronized int getRows() {
        return screenText.getRows();
	}

	/**
	 * Obtains the system wide clipboard.
	 *
	 * @param s A description of the operation, used in the error message.
	 * @return boolean to see if the clipboard is available.
	 */
	boolean setSystemClipboard(String s) {
		// The clipboard is looked up once and then reused. Under the IE and NS security managers,
		// privileges are asserted first. Any failure shows an error dialog and returns false.
		if (clipboard != null)
			return true;
		if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
			return setSystemClipboard_IE(s);
		} else {
			return setSystemClipboard_other(s);
		}
	}

	private boolean setSystemClipboard_IE(String s) {
		try {
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.UI);
			clipboard = getToolkit().getSystemClipboard();
			return true;
		} catch (Exception e) {
			return setSystemClipboard_ExceptionDialog(s);
		}
	}

	private boolean setSystemClipboard_other(String s) {
		try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				// The Netscape privilege class is reached by reflection, so the code runs without
				// it where it is absent. The call asks for system clipboard access before the
				// clipboard is used.
				Class pmClass = Class.forName("netscape.security.PrivilegeManager");
				Class[] f1Params = new Class[1];
				f1Params[0] = "".getClass();
		        Method f1 = pmClass.getMethod("enablePrivilege", f1Params);

				Object[] f1Args = new Object[1];
				f1Args[0] = "UniversalSystemClipboardAccess";
		        f1.invoke(pmClass, f1Args);
			}

			clipboard = getToolkit().getSystemClipboard();
			return true;
		} catch (Exception e) {
			return setSystemClipboard_ExceptionDialog(s);
		}
	}

	private boolean setSystemClipboard_ExceptionDialog(String s) {
		java.awt.Frame f = AWTUtil.findParentFrame(this);
		HODDialog dialog = new HODDialog(env.RASMsg("HOD0009",s),f);
		dialog.addButton(new HButton(env.nls("KEY_OK")));
		dialog.setTitle(env.nls("KEY_HOD"));
		dialog.pack();
		AWTUtil.center(dialog, f);
		dialog.show();

		logMessage("setSystemClipboard()", 3,
				   env.RASMsg("HOD0009",s));
		return false;
	}

	/**
	 * Selects all of the screen.
	 */
	public void selectAll() {
		screenText.selectAll();
	}

	/**
	 * Returns the selected area in insets based on screen nonCursor coordinates.
	 *
	 * @param screenAllIfNoSelect If there is no drag rectangle, then the
	 *				entire screen will be selected if this parameter is set
	 *				to true, otherwise null is returned.
	 * @return Insets indicating the marked cells or null if nothing selected.
	 */
    public java.awt.Insets getSelected(boolean screenAllIfNoSelect) {
		return (screenText.getSelected(screenAllIfNoSelect));
	}

	/**
	 * Returns the selected area in insets based on screen nonCursor coordinates.
	 *
	 * @param screenAllIfNoSelect If there is no drag rectangle, then the
	 *        entire screen will be selected if this parameter is set
	 * 	      to true, otherwise null is returned.
	 * @param removeRect if set to true then rect gets removed.
	 * @return Insets indicating the marked cells or null if nothing selected.
	 */
	public java.awt.Insets getSelected(boolean screenAllIfNoSelect,
			boolean removeRect) {
		return (screenText.getSelected(screenAllIfNoSelect, removeRect));
	}

	/**
	 * Removes the existing drag box.
	 */
	public void unMark() {
		screenText.unMark();
	}

	/**
	 * Draws a drag box on the screen from the cursor.
	 *
	 * @param side Specifies which side of the box is to follow
	 *             the current cursor, one of BOX_UP, BOX_DOWN,
	 *             BOX_LEFT, BOX_RIGHT.
	 */
	public void drawBox(int side) {
		screenText.markBox(side, 1);
	}

	/**
	 * Draws a drag box on the screen from the given nonCursor coordinates.
	 *
	 * @param insets A java.awt.Insets box to draw based on nonCursor coordinates.
	 */
	public void drawBox(java.awt.Insets insets) {
		screenText.markBox(insets);
	}

	/**
	 * Moves the drag box from the cursor.
	 *
	 * @param side Specifies which one side of the box is to follow
	 *             the current cursor, one of BOX_UP, BOX_DOWN,
	 *             BOX_LEFT, BOX_RIGHT.
	 */
	public void moveBox(int side) {
		screenText.moveBox(side, 1);
	}

	/**
	 * Copies the screen to the system wide clipboard.
	 */
	public void copyToClipboard() {
		copyToClipboard(false);
		// justPerformedClipboardAction keeps the next focus gain on JVM 1.4+ from setting the text
		// focus flag.
		if (HODJVMProperties.getMajorVersion() >= 14)
			justPerformedClipboardAction = true;
    }

	/**
	 * Copies the screen to the system wide clipboard.
	 *
	 * @param append If true, data will be copied to the end of what is currently
	 *	on the clipboard.  Otherwise the clipboard is cleared.
	 */
	public void copyToClipboard(boolean append) {
		if (append)
			boxUnselectedFor = BOX_UNSELECTED_FOR_COPYAPPEND;
		else
			boxUnselectedFor = BOX_UNSELECTED_FOR_COPY;

		boolean trimRectRemain = Boolean.valueOf(
				getProperty("trimRectRemainAfterEdit")).booleanValue();
		// With trimRectRemainAfterEdit false, getting the selection also removes the rectangle.
		// When no rectangle exists, the whole screen is used, unless copyOnlyIfTrimmed is set, in
		// which case the method only beeps.
		java.awt.Insets insets = screenText.getSelected(!trimRectRemain);
		if (insets == null) {
			undoInsets = null;
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) {
				java.awt.Toolkit.getDefaultToolkit().beep();
				boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				return;
			}
			// Full-screen cell range, 1-based and inclusive.
			insets = new java.awt.Insets(1, 1, screenText.getRows(), screenText.getColumns());
		} else {
			if (trimRectRemain)
				undoInsets = null;
			else
				undoInsets = insets;
		}

		if (setSystemClipboard(env.nls("KEY_COPY")))
			copyData(insets, append);

		// Set even when no clipboard was available, so a later undo still follows the copy path.
		undoState = UNDO_COPY;
		boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
	}

	/**
	 * Copies the screen to the system wide clipboard as a tab separated table.
	 */
	public void copyToClipboardAsTable() {
		boxUnselectedFor = BOX_UNSELECTED_FOR_COPY;
		boolean trimRectRemain = Boolean.valueOf(
				getProperty("trimRectRemainAfterEdit")).booleanValue();
		java.awt.Insets insets = screenText.getSelected(!trimRectRemain);
		if (insets == null) {
			undoInsets = null;
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) {
				java.awt.Toolkit.getDefaultToolkit().beep();
				boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				return;
			}
			insets = new java.awt.Insets(1, 1, screenText.getRows(), screenText.getColumns());
		} else {
			if (trimRectRemain)
				undoInsets = null;
			else
				undoInsets = insets;
		}

		if (setSystemClipboard(env.nls("KEY_COPY_TABLE")))
			copyDataTable(insets);
		undoState = UNDO_COPY;
		boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
		if (HODJVMProperties.getMajorVersion() >= 14)
			justPerformedClipboardAction = true;
	}

	/**
	 * Cuts the screen, erases whatever was cut and copies to the
	 * system wide clipboard.
	 */
	public void cutToClipboard() {
		boxUnselectedFor = BOX_UNSELECTED_FOR_CUT;
		boolean trimRectRemain = Boolean.valueOf(
				getProperty("trimRectRemainAfterEdit")).booleanValue();
		java.awt.Insets insets = screenText.getSelected(!trimRectRemain);
		if (insets == null) {
			undoInsets = null;
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) {
				boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				java.awt.Toolkit.getDefaultToolkit().beep();
				return;
			}
			insets = new java.awt.Insets(1, 1, screenText.getRows(), screenText.getColumns());
		} else {
			if (trimRectRemain)
				undoInsets = null;
			else
				undoInsets = insets;
		}

		if (setSystemClipboard(env.nls("KEY_CUT"))) {
			copyData(insets, false);
			// The screen region is cleared only when the clipboard could be reached.
			clearData(insets);
		}
		boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
	}

	/**
	 * Undo the last cut, copy or paste operation.
	 */
	public void undoLastCutCopyPaste() {
		// Undo of a copy writes the saved clipboard text back. Cut and paste are undone by the
		// presentation space. In both cases the marked rectangle is drawn again when one was
		// saved.
		if (undoState == UNDO_COPY) {
			char [] buf = (undoClipboardContents == null ? "" : undoClipboardContents).toCharArray();
			int bufLen = buf.length;
			if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
				copyData_IE(false, buf, bufLen);
			} else {
				copyData_other(false, buf, bufLen);
			}
		} else
			SessionAccessor.performUndo(screenText.ps);
		if (undoInsets != null)
			drawBox(undoInsets);
	}

	/**
	 * Clear the box selected part of the screen.
	 */
	public void clearTrimRect() {
		java.awt.Insets insets = screenText.getSelected(
			!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
		undoInsets = insets;
		if (insets == null)
			insets = new java.awt.Insets(1, 1, screenText.getRows(), screenText.getColumns());
		clearData(insets);
	}

	/**
	 * Pastes the system wide clipboard to the screen.
	 */
	public void pasteFromClipboard() {
		pasteFromClipboard(false);
		if (HODJVMProperties.getMajorVersion() >= 14)
			justPerformedClipboardAction = true;
	}

	/**
	 * Pastes the system wide clipboard to the screen.
	 *
	 * @param next If true, pastes the rest of the previously pasted
	 * clipboard data; otherwise, the method pastes all of the data.
	 */
	public void pasteFromClipboard(boolean next) {
		if (setSystemClipboard(env.nls("KEY_PASTE")))
			pasteData(next);
	}

	/**
	 * Indicates if there is more paste data.  This is provided to
	 * communicate if a previous paste was truncated.
	 *
	 * @return true if there is more data, false if not.
	 */
	public boolean isMorePasteDataAvailable() {
		// -1 means nothing is left to paste. 0 or more is the offset in the clipboard text where
		// the next paste resumes.
		return (pasteNextIndex >= 0);
	}


	/**
	 * Copy data from the specified region to the system clipboard.
	 *
	 * @param insets the region from which to copy data
	 * @param append boolean for appending.
	 */
	protected void copyData(Insets insets, boolean append) {
	    // Insets here carry cell coordinates, not pixels: top/left is the first row and column,
	    // bottom/right the last, all inclusive. So rows 1..24 give 24 rows.
	    int numRows = insets.bottom - insets.top + 1;
	    int numCols = insets.right - insets.left + 1;

	    // Each row gets one extra slot for its line break, plus one more slot overall. For 24x80
	    // that is 24*81+1 = 1945. ScreenText may enlarge the requested size.
	    int buflen = (numRows * (numCols + 1)) + 1;
		char [] buf = new char[screenText.getClipboardBufferSize(buflen)];

		try {
			int len = SessionAccessor.copyRect(screenText.ps, buf,
                              insets.top, insets.left, insets.bottom, insets.right);

	        // A zero or negative length leaves the clipboard untouched.
	        if (len>0) {
				if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
					copyData_IE(append, buf, len);
				} else {
					copyData_other(append, buf, len);
				}
	        }
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	private void copyData_IE(boolean append, char[] buf, int len) {
		try {
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.UI);
			copyData_work(append, buf, len);
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	private void copyData_other(boolean append, char[] buf, int len) {
		try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class pmClass = Class.forName("netscape.security.PrivilegeManager");
				Class[] f1Params = new Class[1];
				f1Params[0] = "".getClass();
		        Method f1 = pmClass.getMethod("enablePrivilege", f1Params);

				Object[] f1Args = new Object[1];
				f1Args[0] = "UniversalSystemClipboardAccess";
		        f1.invoke(pmClass, f1Args);
			}
			copyData_work(append, buf, len);
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	private void copyData_work(boolean append, char[] buf, int len) {
		try {
			String oldData = getClipboardData(append);
			String newData = new String(buf, 0, len);
			if (append)
			{
				if (oldData == null)
					oldData = "";
				// In append mode, the new text is joined to the earlier clipboard text with a line
				// break. An empty or unreadable clipboard counts as "".
				newData = oldData + "\n" + newData;
			}

			contents = new StringSelection(newData);
			clipboard.setContents(contents, selfListener);
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	protected void copyDataTable(Insets insets) {
	    int numRows = insets.bottom - insets.top + 1;
	    int numCols = insets.right - insets.left + 1;

	    int buflen = (numRows * (numCols + 1)) + 1;
		char [] buf = new char[screenText.getClipboardBufferSize(buflen)];

		try {
			// Table mode is switched on only around this one copy. If copyRect throws, the reset
			// below is skipped and the flag stays set.
			screenText.ps.SetCopyAsTable(true);
			int len = SessionAccessor.copyRect(screenText.ps, buf,
                              insets.top, insets.left, insets.bottom, insets.right);
			screenText.ps.SetCopyAsTable(false);

	        if (len>0) {
	        	// Thai data may be longer per row than the selected columns
				if(screenText.ps.GetPSTHAIServices() != null && numRows > 0)
				   {
					  int iPos = len/numRows - 1;
					  if ( numCols < iPos)
					       numCols = iPos;
				   }

				if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
					copyDataTable_IE(buf, len, numRows, numCols);
				} else {
					copyDataTable_other(buf, len, numRows, numCols);
				}
			}

		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	private void copyDataTable_IE(char[] buf, int len, int numRows, int numCols) {
		try {
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.UI);
			copyDataTable_work(buf, len, numRows, numCols);
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	private void copyDataTable_other(char[] buf, int len, int numRows, int numCols) {
		try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class pmClass = Class.forName("netscape.security.PrivilegeManager");
				Class[] f1Params = new Class[1];
				f1Params[0] = "".getClass();
		        Method f1 = pmClass.getMethod("enablePrivilege", f1Params);

				Object[] f1Args = new Object[1];
				f1Args[0] = "UniversalSystemClipboardAccess";
		        f1.invoke(pmClass, f1Args);
			}

			copyDataTable_work(buf, len, numRows, numCols);
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	/**
	 * Rebuilds the copied rectangle as tab-separated text. A column becomes a tab stop only when
	 * it is blank on every row and the column to its left is not. The buffer holds numRows lines
	 * of numCols characters, each followed by a line break. For example, two rows of "AB  CD" and
	 * "EF  GH" (numCols 6) give blank columns 2 and 3, one tab stop at 2, and the result
	 * "AB\tCD\nEF\tGH\n".
	 */
	private void copyDataTable_work(char[] buf, int len, int numRows, int numCols) {
		try {
			// The returned text is not used. The read still goes through the clipboard path, which
			// stores undoClipboardContents, so undo of this copy restores the earlier clipboard
			// text.
			getClipboardData(false);

			String newData = new String(buf, 0, len);

			int row;
			int col;
			int p1;
			int p2;
			int p3;
			int tabCount;

			boolean [] tabCols = new boolean[numCols];

			///// First, determine which columns are completely blank /////

			p1 = 0;
			// p1 and p2 bound the first row in the flat buffer. Each later row starts at p2 + 1 so
			// that the line break between rows is skipped.
			p2 = numCols;

			char c;
			// In a DBCS code page a double-byte character fills two cells but one char, so col
			// moves ahead by two while p1 moves by one. That keeps tabCols indexed by screen cell,
			// not by character.
			if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				int len2 = 0;
				for (col = 0; col < numCols; col++) {
					// Stops at the first line break or at the end of the data, so a first row
					// shorter than numCols leaves the remaining tabCols entries false.
					if ((len2 == newData.length()) || ((c = newData.charAt(p1++)) == '\n'))
						break;
					len2++;
					if (c == ' ')
						tabCols[col] = true;
					else
						tabCols[col] = false;

					if (CodePage.IsDBCSChar(c, getProperty(CODE_PAGE))) {
						col++;
					}
				}
			} else {
				// The single-byte path assumes the first row has at least numCols characters
				// before its line break. Each character maps to exactly one cell.
				for (col = 0; col < numCols; col++)
				{
					if (newData.charAt(col) == ' ')
						tabCols[col] = true;
					else
						tabCols[col] = false;
				}
			}

			// Loop over rows clearing columns where a non-blank character is found
			if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE)))
			{
				p1 = 0;
				for (row = 0; row < numRows; row++) {
					// p1 walks the whole buffer across rows. The extra p1++ after the inner loop
					// steps past the line break that ended the row.
					for (col = 0; col < numCols && p1 != newData.length(); p1++, col++) {
						c = newData.charAt(p1);
						if (c == '\n')
							break;
						// A column stays a tab candidate only while every row so far holds a blank
						// in that cell.
						if (c != ' ' || tabCols[col] == false)
							tabCols[col] = false;
						if (CodePage.IsDBCSChar(c, getProperty(CODE_PAGE))) {
							col++;
						}
					}
					p1++;
				}
			}
			else
			{
				for (row = 0; row < numRows; row++) {
					String sub = newData.substring(p1, p2);
					p1 = p2 + 1;
					p2 = p1 + numCols;

					for (col = 0; col < numCols; col++) {
						if (sub.charAt(col) != ' ' || tabCols[col] == false)
							tabCols[col] = false;
					}
				}
			}

			// Trailing blank columns do not form a tab stop
			for (col = numCols - 1; col > 0; col--){
				if(!tabCols[col])
					break;
				tabCols[col] = false;
			}

			// Determine the location of the tab stops
			int [] tabStops = new int[numCols];
			tabCount = 0;
			for (col = 0; col < numCols; col++)
			{
				// The tab stop is the first blank column of each blank run. The remaining blanks
				// in the run are trimmed away from the adjacent fields.
				if ((col != 0) && (tabCols[col] == true) && (tabCols[col - 1] == false))
				{
					tabStops[tabCount++] = col;
				}
			}

			/////// Build the output string using the locations of the tab stops /////

			String table = "";
			p1 = 0;
			p2 = numCols;
			p3 = 0;

			// Check if this is a BIDI VT session
			boolean bIsBIDI = false;

			// Connection type 3 is the value that selects the VT screen classes in resetScreen. A
			// VT connection with a BIDI code page takes the reordering branch below even when the
			// presentation space has no BIDI services.
			if ((screenText.ps.GetParent().GetConnType() == 3) &&
				(CodePage.isBIDICodePage(String.valueOf(screenText.ps.GetParent().GetCodePage()))))
				bIsBIDI = true;

			if ((screenText.ps.GetPSBIDIServices() == null) && (bIsBIDI == false ))
			{

				//DBCS Table Copy
				if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE)))
				{
					StringBuffer result = new StringBuffer();
					StringBuffer word = new StringBuffer();
					char cc = '\0';
					int col2 = 0;
					for (row = 0; row < numRows; row++) {
						for (col = 0; col < numCols; col++) {
							// At a tab stop the cell itself is not copied, and col2 still advances
							// past it. One blank cell is therefore consumed as the separator.
							if (col != 0 && tabCols[col] == true && tabCols[col - 1] == false) {
								result.append(word.toString().trim());
								word.setLength(0);
								result.append('\t');
							} else {
								if (col2 == newData.length())
									break;
								cc = newData.charAt(col2);
								if (cc == '\n')
									break;
								word.append(cc);
								if (CodePage.IsDBCSChar(cc, getProperty(CODE_PAGE))) {
									col++;
								}
							}
							col2++;
						}
						// Skips the line break at the end of each row. This keeps col2 aligned
						// with the start of the next row.
						col2++;
						result.append(word.toString().trim());
						word.setLength(0);
						result.append('\n');
					}
					table = result.toString();
				}
				else
				{
					for (row = 0; row < numRows; row++) {
						String sub = newData.substring(p1, p2);
						p3 = 0;
						// Loop over the tab stops
						for (int t = 0; t < tabCount; t++) {
							// Text up to each stop is trimmed, and p3 then skips the stop cell
							// itself. For a stop at 2 in "AB  CD", the fields are "AB" and then
							// substring(3) trimmed, which is "CD".
							table += sub.substring(p3, tabStops[t]).trim() + '\t';
							p3 = tabStops[t] + 1;
						}

						// Do the rest of the fields
						if (p3 < sub.length())
							table += sub.substring(p3, sub.length()).trim();

						// A new line after each row
						table += '\n';

						p1 = p2 + 1;
						p2 = p1 + numCols;
					}
				}
			}
			else
			{
				if (traceLevel >= 2)
				{
					String msg = className + ".copyDataTable_work("+String.valueOf(buf).trim()+", "+len+", "+numRows+", "+numCols+") - BIDI session";
					traceMessage("BIDI:" + msg);
					msg = className + ".copyDataTable_work(...) - ReverseTableColumns="+screenText.ps.WhetherReverseTableColumns();
					traceMessage("BIDI:" + msg);
				}

				// BIDI: each cell is reordered and columns may be reversed
				for (row = 0; row < numRows; row++) {
					String sub = newData.substring(p1, p2);
					p3 = 0;
					String line = "";
					String word = "";
					for (int t = 0; t < tabCount; t++) {
						word = sub.substring(p3, tabStops[t]).trim();
						// Each field is reordered before columns are joined. When
						// WhetherReverseTableColumns is true, fields are prepended, so the first
						// screen column ends up last.
						word = screenText.ps.copying_reorder(word);

						if (screenText.ps.WhetherReverseTableColumns() == false)
						{
							line += word + '\t';
						} else {
							line = word + '\t' + line;
						}
						p3 = tabStops[t] + 1;
					}

					// Do the rest of the fields
					if (p3 < sub.length()) {
						word = sub.substring(p3, sub.length()).trim();
						word = screenText.ps.copying_reorder(word);

						if (screenText.ps.WhetherReverseTableColumns() == false)
							line += word + '\t';
						else
							line = word + '\t' + line;
					}

					// Replace the trailing tab with a new line
					table += line.substring(0, line.length()-1) + '\n';

					p1 = p2 + 1;
					p2 = p1 + numCols;
				}
			}

			contents = new StringSelection(table);
			clipboard.setContents(contents, selfListener);
		} catch (Exception e) {
			logException(className+":1 ", e);
		}
	}

	/**
	 * Erase the specified region with blanks.
	 *
	 * @param insets A java.awt.Insets box based on nonCursor coordinates.
	 */
	protected void clearData(Insets insets) {
		SessionAccessor.clearRect(screenText.ps,
               insets.top, insets.left, insets.bottom, insets.right);
    undoState = UNDO_CUT;
	}

	/**
	 * Paste data from the clipboard into the presentation space.
	 *
	 * @param next If true, then get the previous clipboard data
	 * and paste the next portion of the data;
	 * otherwise, paste all of the data.
	 */
	protected void pasteData(boolean next) {
		// With next == false the clipboard is still read, but pasteNextIndex is reset to 0 below,
		// so the whole text is pasted.
		String oldData = getClipboardData(next);
		if (oldData == null)
			return;

		undoInsets = null;

		if (next) {
			// Every piece has already been pasted. The index is cleared and the user is told there
			// is nothing more.
			if ((pasteNextIndex < 0) || (pasteNextIndex >= oldData.length())) {
				pasteNextIndex = -1;

				java.awt.Frame f = AWTUtil.findParentFrame(this);
				HODDialog dialog =
					new HODDialog(env.getMessage("hod","KEY_PASTECBERROR"),f);
				dialog.addButton(new HButton(env.getMessage("hod","KEY_OK")));
				dialog.setTitle(env.getMessage("hod","KEY_HOD"));
				dialog.pack();
				AWTUtil.center(dialog, f);
				dialog.setVisible(true);
				return;
			} else {

				// How the remaining text is chosen depends on TypeOfCopyPaste. For type 2 the
				// presentation space takes the resume index itself. For the other types the text
				// is cut by hand. In the cut cases where pasteNextIndex is used as a suffix
				// length, the piece kept is the front of the string. In the case that calls
				// substring(pasteNextIndex), the remainder after the index is kept.
				if (ps.TypeOfCopyPaste() == 2) {
				   ps.SetPNI(pasteNextIndex);
				} else {
					// True when the screen's right-to-left setting agrees with type 1. The
					// comparison of two booleans acts as an exclusive-not.
					boolean bBIDIField = (ps.isRTLScreen() == (ps.TypeOfCopyPaste() == 1));

					if (bBIDIField != true) {
						oldData = oldData.substring(0,oldData.length()-pasteNextIndex);
					}
					else
					{
						if (ps.TypeOfCopyPaste() == 3)
							oldData = oldData.substring(0,oldData.length()-pasteNextIndex);
						else
							oldData = oldData.substring(pasteNextIndex);
					}

				}
			}
		} else
			pasteNextIndex = 0;

		if (oldData != null) {
			try {
				ECLConnection conn = ps.GetParent();
				Hashtable table = conn.getProperties();
				Properties defaults = Session.defaults();
				// Copies the paste and entry-assist settings into the connection's properties,
				// falling back to the session defaults where this bean has no value. This happens
				// before the paste so that SessionAccessor can read them there.
				table.put("pasteToTrimmedArea", checkNull("pasteToTrimmedArea",defaults));
				table.put("pasteFieldWrap", checkNull("pasteFieldWrap",defaults));
				table.put("pasteLineWrap", checkNull("pasteLineWrap",defaults));
				table.put("pasteStopAtProtectedLine", checkNull("pasteStopAtProtectedLine",defaults));
				table.put("pasteTabOptions", checkNull("pasteTabOptions",defaults));
				table.put("pasteTabColumns", checkNull("pasteTabColumns",defaults));
				table.put("pasteTabSpaces", checkNull("pasteTabSpaces",defaults));
				table.put("EntryAssist_DOCmode", checkNull("EntryAssist_DOCmode",defaults));
				table.put("EntryAssist_startCol", checkNull("EntryAssist_startCol",defaults));
				table.put("EntryAssist_endCol", checkNull("EntryAssist_endCol",defaults));
				table.put("EntryAssist_bell", checkNull("EntryAssist_bell",defaults));
				table.put("EntryAssist_bellCol", checkNull("EntryAssist_bellCol",defaults));
				table.put("EntryAssist_tabstop", checkNull("EntryAssist_tabstop",defaults));
				table.put("EntryAssist_tabstops", checkNull("EntryAssist_tabstops",defaults));
				table.put("EntryAssist_DOCwordWrap", checkNull("EntryAssist_DOCwordWrap",defaults));

				// The paste routines return an index relative to the piece just pasted. The saved
				// start is added back so that pasteNextIndex stays an offset into the full
				// clipboard text. For example, if the previous index was 100 and this piece stops
				// after 50 characters, the new index is 150.
				int temp = pasteNextIndex;
				if (Boolean.valueOf(
					getProperty("EntryAssist_DOCmode")).booleanValue()) {
					pasteNextIndex = SessionAccessor.
						pasteInDocMode (screenText.ps, oldData, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol());
					// -1 means all the text was pasted, and isMorePasteDataAvailable returns
					// false.
					if (pasteNextIndex >= oldData.length())
						pasteNextIndex = -1;
					else
						pasteNextIndex += temp;
				} else {
					// The paste goes into the marked rectangle only when a drag box exists and
					// pasteToTrimmedArea is set. Otherwise it starts at the cursor and either
					// wraps lines or fills one rectangle.
					if ((screenText.isDragBox()) &&
						(Boolean.valueOf(getProperty("pasteToTrimmedArea")).booleanValue())) {
						java.awt.Insets insets = screenText.getSelected(false);
						undoInsets = insets;
						if (Boolean.valueOf(getProperty("pasteLineWrap")).booleanValue())
							pasteNextIndex = SessionAccessor.pasteLineWrap
								(screenText.ps, oldData, insets.top, insets.left,
								 insets.bottom, insets.right );
						else
							pasteNextIndex =
								SessionAccessor.pasteRect(screenText.ps, oldData,
								insets.top, insets.left, insets.bottom, insets.right);
					} else if ( Boolean.valueOf(getProperty("pasteLineWrap")).booleanValue()) {
						pasteNextIndex = SessionAccessor.pasteLineWrap
							(screenText.ps, oldData, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol(),
							screenText.ps.GetSizeRows(), screenText.ps.GetSizeCols());
					} else {
						pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, oldData);
					}
					boolean fieldWrap = Boolean.valueOf(conn.getProperties().
								       getProperty("pasteFieldWrap")).booleanValue();
					// In a DBCS code page without field wrap, any remainder is dropped, so a later
					// "paste next" has nothing left to resume.
					if ((pasteNextIndex >= oldData.length()) ||
					    ((CodePage.isDBCSCodePage(getCodePage())) &&
					     (!fieldWrap)))	{
					    	 pasteNextIndex = -1;
					    } else
							pasteNextIndex += temp;
				}
			} catch (ECLErr e) {
				logException(className+":3 ", e);
			}
		}
		undoState = UNDO_PASTE;
		// Called for its side effect on the marked rectangle. With trimRectRemainAfterEdit false,
		// the rectangle is removed after the paste.
		screenText.getSelected(
					!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
	}

	/**
	 * This method handles null values by returning default values from 'defaults' input param.
	 */
	public String checkNull(String keyMask, Properties defaults) {
        // The bean's own value takes precedence, and the defaults are used only for a null value.
        String newValue = getProperty(keyMask);
		if (newValue == null)
			newValue = defaults.getProperty(keyMask);
		return newValue;
	}

	/**
	 * Returns the contents of the system wide clipboard which
	 * should consist of plain text.
	 *
	 * @param append passed through to the clipboard reader.
	 * @return the contents of the clipboard
	 */
	private String getClipboardData(boolean append) {
		if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
			return getClipboardData_IE(append);
		} else {
			return getClipboardData_other(append);
		}
	}

	private String getClipboardData_IE(boolean append) {
		try {
			com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.UI);
			return getClipboardData_work(append, clipboard.getContents(this));
		} catch (Exception e) {
			logException(className+":2 ", e);
			return null;
		}
	}

	private String getClipboardData_other(boolean append) {
		try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class pmClass = Class.forName("netscape.security.PrivilegeManager");
				Class[] f1Params = new Class[1];
				f1Params[0] = "".getClass();
		        Method f1 = pmClass.getMethod("enablePrivilege", f1Params);

				Object[] f1Args = new Object[1];
				f1Args[0] = "UniversalSystemClipboardAccess";
		        f1.invoke(pmClass, f1Args);
			}

			return getClipboardData_work(append, clipboard.getContents(this));
		} catch (Exception e) {
			logException(className+":2 ", e);
			return null;
		}
	}

	private String getClipboardData_work(boolean append, Transferable transferable) {
		String oldData = null;
		try {
			if (transferable != null) {
				oldData = (String)transferable.
					getTransferData(DataFlavor.stringFlavor);
				// The raw clipboard text is kept before any mapping. Undo of a copy writes this
				// text back.
				undoClipboardContents = oldData;
				if (oldData != null)
				{
					// For a Japanese code page, backslash becomes the yen sign U+00A5.
					if(bJapan)
						oldData = oldData.replace('\\','\u00a5');
					char [] tmpData = oldData.toCharArray();

					// Map typographic dashes and quotes to plain ASCII
					if (!ps.isUnicodeField())
                    {
						for (int i=0; i<tmpData.length; i++)
						{
							if (tmpData[i] == '\u2013')
								tmpData[i] = '-';
							else if ((tmpData[i] == '\u2018') || (tmpData[i] == '\u2019'))
								tmpData[i] = '\'';
							else if ((tmpData[i] == '\u201c') || (tmpData[i] == '\u201d'))
								tmpData[i] = '\"';
						}
					}

					int len = tmpData.length;
					// Drops a single trailing line break or carriage return, so a copied last line
					// does not paste an extra empty line. A clipboard of just "\n" becomes null.
					// An empty string would index -1 here, and the catch would turn the result
					// into null.
					if ((tmpData[len-1] == '\n') || (tmpData[len-1] == '\r'))
						--len;
					if (len < 1)
						oldData = null;
					else
						oldData = new String(tmpData, 0, len);
				}
			}
		} catch (Exception e) {
			logException(className+":2 ", e);
			oldData = null;
		}

		// A successful read takes the history view back to the live screen (position 0). This way
		// the paste, or the copy that read the clipboard, acts on what is shown.
		if ((oldData != null) && (isHistoryWindowEnabled())) {
			ps.setHistoryViewPos(0);  // live mode
			scrollBar.setPSViewable();
			if (screenText!=null) {
				screenText.refreshScreen();
			}
		}
		return oldData;
	}

	/**
	 * Print the screen.
	 */
	public void printScreen() {
		// clear any screen collection before printing the current screen
		screenText.removeScreenCollection();

		screenText.printScreen(currentSubclass.equals("DBCS"));
	}

	/**
	 * Print the screen collection.
	 */
	public void printScreenCollection(Vector sCollection) {
		screenText.printScreenCollection(sCollection, currentSubclass.equals("DBCS"));
	}


    /**
     * Set the state of the setThisPrintingIsOnExit flag in ScreenText.
     */
    public void setThisPrintingIsOnExit(boolean yesNo) {
		screenText.setThisPrintingIsOnExit(yesNo);
    }



	/**
	 * Print the screen setup page.
	 *
	 * @param config A session.config representation.
	 */
	public void printScreenSetupPage(Config config) {
		screenText.printScreenSetupPage(config);
	}

	/**
	 * Print the screen setup options.
	 *
	 * @param config A session.config representation.
	 * @param env An environment
	 */
	public void printScreenSetupOptions(Config config, Environment env, Terminal t) {
		screenText.printScreenSetupPage(config, env, t);
	}

	/**
	 * Gets the string to be printed in the header of each page.
	 *
	 * @return The string to be printed in the header of each page.
	 */
	public String getHeaderText() {
		return getProperty(PRT_SCRN_HEADER_TEXT);
	}

	/**
	 * Sets the header text for each page.
	 *
	 * @param text A string to be used as a header title for each page.
	 * @exception PropertyVetoException if the header text is rejected
	 */
	public void setHeaderText(String text) throws PropertyVetoException {
		setProperty(PRT_SCRN_HEADER_TEXT, text);
	}

	/**
	 * Returns the footer string to be printed in the footer of each page.
	 * @return The footer string to be printed in the footer of each page.
	 */
	public String getFooterText() {
		return getProperty(PRT_SCRN_FOOTER_TEXT);
	}

	/**
	 * Sets the footer string to be printed in the footer of each page.
	 *
	 * @param text The footer string to be printed in the footer of each page.
	 * @exception PropertyVetoException if the footer text is rejected
	 */
	public void setFooterText(String text) throws PropertyVetoException {
		setProperty(PRT_SCRN_FOOTER_TEXT, text);
	}

	/**
	 * Returns where the header string is to be placed.
	 * @return The place for string placement in the header
	 */
	public String getHeaderPlace() {
		return getProperty(PRT_SCRN_HEADER_PLACE);
	}

	/**
	 * Sets where the header string is to be placed.
	 * @param place The place in which to place the string in the header
	 * @exception PropertyVetoException if the header place is rejected
	 */
	public void setHeaderPlace(String place) throws PropertyVetoException {
		setProperty(PRT_SCRN_HEADER_PLACE, place);
	}

	/**
	 * Returns where the footer string is to be placed.
	 * @return The place for string placement in the footer
	 */
	public String getFooterPlace() {
		return getProperty(PRT_SCRN_FOOTER_PLACE);
	}

	/**
	 * Sets where the footer string is to be placed.
	 * @param place The place in which to place the string in the footer
	 * @exception PropertyVetoException if the footer place is rejected
	 */
	public void setFooterPlace(String place) throws PropertyVetoException {
		setProperty(PRT_SCRN_FOOTER_PLACE, place);
	}

	/**
	 * Indicates whether the print dialog is skipped.
	 */
	public boolean isSkipPrintDialog() {
		return  getBooleanProperty(PRT_SCRN_NOT_SHOW_DIALOG);
	}

	/**
	 * Sets whether the print dialog is skipped.
	 */
	public void setSkipPrintDialog(boolean skip) throws PropertyVetoException {
		setBooleanProperty(PRT_SCRN_NOT_SHOW_DIALOG, skip);
	}


	/**
	 * Sets the Page Format to be used with printing on the bean.
	 *
	 * @param f PageFormat object for setting print props
	 */
	public void setPageFormat(Object f) {
		screenText.setPageFormat(f);
	}

	/**
	 * Sets the PrinterJob to be used with printing on the bean.
	 *
	 * @param p PrinterJob object for setting print props
	 */
	public void setPrinterJob(Object p) {
		screenText.setPrinterJob(p);
	}


	/**
	 * Adds the specified key event listener to receive key events from
	 * this Screen view.
	 *
	 * @param l the key listener
	 */
	public synchronized void addKeyListener(KeyListener l) {
		if (traceLevel >= 3)
			traceMessage("addKeyListener: >> " + l);
		super.addKeyListener(l);
		if (traceLevel >= 3)
			traceMessage("addKeyListener: <<");
	}

	/**
	 * Removes the specified key event listener so that it no longer
	 * receives key events from this Screen view.
	 *
	 * @param l the key listener
	 */
	public synchronized void removeKeyListener(KeyListener l) {
		if (traceLevel >= 3)
			traceMessage("removeKeyListener: >> " + l);
		super.removeKeyListener(l);
		if (traceLevel >= 3)
			traceMessage("removeKeyListener: <<");
	}

	/**
	 * Adds a key listener directly to the panel.
	 * @see #addKeyListener
	 */
	protected void panelAddKeyListener(KeyListener l) {
		super.addKeyListener(l);
	}

	/**
	 * Removes a key listener directly from the panel.
	 * @see #removeKeyListener
	 */
	protected void panelRemoveKeyListener(KeyListener l) {
		super.removeKeyListener(l);
	}

	/**
	 * Adds the specified screen event listener.
	 *
	 * @param l      the screen event listener
	 */
	public synchronized void addScreenListener(ScreenListener l) {
		if (traceLevel >= 3)
			traceMessage("addScreenListener: >> " + l);
		if (!screenListeners.contains(l))
			screenListeners.addElement(l);

		// Mouse events are enabled when the first listener arrives, if the mouse is enabled, and
		// disabled when the last one leaves. Mouse and screen listeners share one mask, so
		// removing the last of either list disables it for both.
		if (screenListeners.size() == 1 && isMouseEnabled() == true)
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		if (traceLevel >= 3)
			traceMessage("addScreenListener: <<");
	}

	/**
	 * Removes the specified screen event listener.
	 *
	 * @param l the screen event listener
	 */
	public synchronized void removeScreenListener(ScreenListener l) {
		if (traceLevel >= 3)
			traceMessage("removeScreenListener: >> " + l);

		screenListeners.removeElement(l);

		if (screenListeners.size() < 1)
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);

		if (traceLevel >= 3)
			traceMessage("removeScreenListener: <<");
	}

	/**
	 * Adds the specified listener to receive mouse events originated
	 * from the Screen layout.
	 *
	 * @param l the screen mouse event listener
	 */
	public synchronized void addScreenMouseListener(ScreenMouseListener l) {
		if (traceLevel >= 3)
			traceMessage("addScreenMouseListener: >> " + l);
		if (!screenMouseListeners.contains(l))
			screenMouseListeners.addElement(l);

		if (screenMouseListeners.size() == 1 && isMouseEnabled() == true)
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		if (traceLevel >= 3)
			traceMessage("addScreenMouseListener: <<");
	}

	/**
	 * Removes the specified listener so that it no longer receives
	 * mouse events origin from the Screen layout.
	 *
	 * @param l the screen mouse event listener
	 */
	public synchronized void removeScreenMouseListener(ScreenMouseListener l) {
		if (traceLevel >= 3)
			traceMessage("removeScreenMouseListener: >> " + l);
		screenMouseListeners.removeElement(l);

		if (screenMouseListeners.size() < 1)
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);
		if (traceLevel >= 3)
			traceMessage("removeScreenMouseListener: <<");
	}

	/**
	 * Adds the specified listener to receive motion mouse events
	 * originated from the Screen layout.
	 *
	 * @param l the screen mouse motion event listener
	 */
	public synchronized void addScreenMotionListener(ScreenMotionListener l) {
		if (traceLevel >= 3)
			traceMessage("addScreenMotionListener: >> " + l);
		if (!screenMotionListeners.contains(l))
			screenMotionListeners.addElement(l);

		if (screenMotionListeners.size() == 1 && isMouseEnabled() == true)
			enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		if (traceLevel >= 3)
			traceMessage("addScreenMotionListener: <<");
	}

	/**
	 * Removes the specified listener so that it no longer receives
	 * mouse motion events origin from the Screen layout.
	 *
	 * @param l the screen mouse motion event listener
	 */
	public synchronized void removeScreenMotionListener(ScreenMotionListener l) {
		if (traceLevel >= 3)
			traceMessage("removeScreenMotionListener: >> " + l);
		screenMotionListeners.removeElement(l);

		if (screenMotionListeners.size() < 1)
			disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		if (traceLevel >= 3)
			traceMessage("removeScreenMotionListener: <<");
	}

	/* addSendKeyListener */
	public synchronized void addSendKeyListener(SendKeyListener l) {
		if (traceLevel >= 3)
			traceMessage("addSendKeyListener: >> " + l);
		if (!sendKeyListeners.contains(l))
			sendKeyListeners.addElement(l);
		if (traceLevel >= 3)
			traceMessage("addSendKeyListener: <<");
	}

	/* removeSendKeyListener */
	public synchronized void removeSendKeyListener(SendKeyListener l) {
		if (traceLevel >= 3)
			traceMessage("removeSendKeyListener: >> " + l);
		sendKeyListeners.removeElement(l);
		if (traceLevel >= 3)
			traceMessage("removeSendKeyListener: <<");
	}

	/**
	 * Receive and process a SendKey event.
	 * @param e SendKeyEvent event.
	 * @see com.ibm.eNetwork.beans.HOD.event.SendKeyListener
	 */
	public void sendKeys(SendKeyEvent e) {
		Vector clonedListeners;

		synchronized (this) {
			clonedListeners = (Vector)sendKeyListeners.clone();
		}

		e.setSource(eventSrc);

		// scroll the cursor into view
		int row = 0;
		int col = 0;
		int hPos = 0;
		int vPos = 0;
		boolean doLayout = false;
		if (hScrollBar != null && vScrollBar != null) {
			if (hScrollBar.isVisible() && vScrollBar.isVisible()) {
				row = screenText.getCursorRow();
				col = screenText.getCursorCol();
				hPos = hScrollBar.getValue();
				vPos = vScrollBar.getValue();
				// Scrolls so that the cursor cell is in view before listeners get the keys. The
				// doLayout flag is set here but not read again in this method.
				if (row > vPos + screenText.visibleRowCount || row < vPos) {
					vScrollBar.setValue(row);
					doLayout = true;
				}
				if (col > hPos + screenText.visibleColCount || col < hPos) {
					hScrollBar.setValue(col);
					doLayout = true;
				}
			}
		}

		// Listeners are notified in reverse order of registration, on a copy of the list. A
		// listener that adds or removes listeners does not disturb this pass.
		for (int i = clonedListeners.size()-1; i>=0; i--) {
			((SendKeyListener)clonedListeners.elementAt(i)).sendKeys(e);
		}
	}

	/**
	 * Remap the color model of the screen, including the palette.
	 * @param e ColorRemapEvent event.
	 * @see ColorRemap
	 */
	public void remapColor(ColorRemapEvent e) {
		if (e.getSource() instanceof ColorRemapModel) {
			// An event whose mapped type equals this constant is ignored completely. No model swap
			// or repaint happens.
			if (e.getColorRemapData().getMappedType() == -864691128455135232L)
				return;

			ColorRemapData colorRemapData = e.getColorRemapData();
			// Takes over the model carried by the event when it differs from this screen's own,
			// and hands it on to the text and OIA views so that all three stay in step.
			if ((colorRemapData != null) && (colorRemapData.getModel() != colorRemapModel)) {
				colorRemapModel = colorRemapData.getModel();
				screenText.setColorRemapModel(colorRemapModel);
				screenOIA.setColorRemapModel(colorRemapModel);
			}

			// Graphics support
			if (colorRemapModel instanceof ColorRemapModel3270) {
				// For 3270 models, graphics colours are reapplied when any mapping in the event
				// has category 2. The other mapped-type constant resets them once, and
				// graphicsColorsWereSet prevents the reset from repeating.
				if (colorRemapData.getMappedType() != -1152921504606846976L) {
					Vector colors = colorRemapData.getMappings();
					for (int i = 0; i < colors.size(); i++) {
						if (((ColorRemapMapping)colors.elementAt(i)).getCategory() == 2) {
							if (screenText.setGraphicsColors())
								graphicsColorsWereSet = true;
						}
					}
				} else if (graphicsColorsWereSet) {
					graphicsColorsWereSet = false;
					screenText.setGraphicsColors();
				}
			}

			screenText.refreshScreen();
			screenOIA.setColorArray();
			screenOIA.refreshScreen();
		}
	}

	/**
	 * Remap the blink model of the screen.
	 * @param e BlinkRemapEvent event.
	 */
	public void remapBlink(BlinkRemapEvent e) {
		if (e.getSource() instanceof BlinkRemapModel) {
			if (e.getBlinkRemapData().getMappedType() == -864691128455135232L)
				return;

			screenText.refreshScreen();
			screenOIA.setColorArray();
			screenOIA.refreshScreen();
		}
	}

	/**
	 * Method getFgColorArray.
	 * @return Color[] .
	 */
	public Color[] getFgColorArray() {
		return colorArray;
	}

	/**
	 * Method getBgColorArray.
	 * @return Color[] .
	 */
	public Color[] getBgColorArray() {
		return bgColorArray;
	}

	/**
	 * Display this presentation space in this view.
	 *
	 * @param ps The ECLPS to display on this view.
	 */
	protected void setPS(ECLPS ps) {
		String sessionType;
		String codePage;

		if (traceLevel >= 2)
			traceMessage("setPS: >> "+ps);

		// Layout stays off while the views are swapped. setForce(true) afterwards makes the next
		// doLayout run even if sizes look unchanged.
		ScreenLayout slayout = (ScreenLayout)getLayout();

		if (slayout != null)
			slayout.disableLayout();

		this.ps = ps;

		ECLConnection conn = ps.GetParent();
		sessionType = String.valueOf(conn.GetConnType());
		codePage = String.valueOf(conn.GetCodePage());
		String type = getSubclassType(sessionType, codePage);
		bJapan = CodePage.isJAPANCodePage(codePage);
		bKorea = CodePage.isKOREACodePage(codePage);

		// check for the need to create the colourRemap object
		boolean colorModelCreated = createColorRemapModel(sessionType);

		// check for a need to reset the screenText, screenOIA, etc. classes
		if (type.equals(currentSubclass) && (screenText != null)) {
			if (colorModelCreated) {
				screenText.setColorRemapModel(colorRemapModel);
				screenOIA.setColorRemapModel(colorRemapModel);
			}
		} else {
			resetScreen(type, sessionType, codePage);
			currentSubclass = type;
		}

		// Enable or Disable History Window
		if (ps.isHistoryEnabled() && (scrollBar != null)) {
			scrollBar.setVisible(true);
		} else if (scrollBar != null) {
			scrollBar.setVisible(false);
		}

		// set the new ECLPS object
		screenText.reset(ps);

		if (slayout != null) {
			slayout.enableLayout();
			slayout.setForce(true);
		}
		doLayout();


		if (traceLevel >= 2)
			traceMessage("setPS: <<");

		// Graphics support
		if (graphicsServices != null) {
			graphicsServices.removeGraphicsListener(this);
		}

		graphicsServices = ps.GetPSGraphicsServices();

		if (graphicsServices != null) {
			graphicsServices.addGraphicsListener(this);
		}
	}

	/**
	 * Replaces the text, OIA, DBCS input and scroll bar components with the classes that fit type,
	 * session type and code page. Font, cursor, rule, light pen, OIA, DBCS input and URL settings
	 * are read first and written back afterwards, because the new components start with their own
	 * defaults.
	 */
	protected synchronized void resetScreen(String type,
				 						    String sessionType,
											String codePage) {

				if (traceLevel >= 1)
				traceMessage("resetScreen: >> " + type+","+sessionType+","+codePage);

		// save current properties
		boolean rule            = isRule();
		boolean blockCursor		= isBlockCursor();
		String fontName         = getFontName();
		int fontStyle           = getFontStyle();
		int fontSize            = getFontSize();
		boolean lightPenMode	= isLightPenMode();
		boolean oiaVisible      = isOIAVisible();
		boolean dbcsInputVisible= isDBCSInputVisible();

		String oiaStatus = null;
    	String showURLsMode = getShowURLsMode();
    	boolean hideUnprotectedURLsMode = getHideUnprotectedURLsMode();
		// remove existing components
		if (screenText != null) {
			remove(screenText);

			if (screenOIA != null) {
				oiaStatus = screenOIA.getStatus();
				remove(screenOIA);
			}

			if (dbcsInput != null)
				remove(dbcsInput);

			if (scrollBar != null)
				remove(scrollBar);
		}

		screenText = null;
		screenOIA = null;
		dbcsInput = null;
		scrollBar = null;

		// Each reset starts a new blink model, so any earlier blink mapping is not carried into
		// the new views.
		blinkRemapModel = new BlinkRemapModel();

		// create new ScreenText instance based on session type and code page
		Object[] args = new Object[4];
		Class[] classes = new Class[4];

		args[0] = this;
		args[1] = (Component)eventSrc;
		args[2] = colorRemapModel;
		args[3] = blinkRemapModel;

		// The Class objects are looked up once and cached in statics. classForName turns a missing
		// class into NoClassDefFoundError.
		classes[0] = (screenClass != null) ? screenClass : (screenClass = classForName("com.ibm.eNetwork.beans.HOD.Screen"));
		classes[1] = (componentClass != null) ? componentClass : (componentClass = classForName("java.awt.Component"));
		classes[2] = (colorRemapModelClass != null) ? colorRemapModelClass : (colorRemapModelClass = classForName("com.ibm.eNetwork.beans.HOD.ColorRemapModel"));
		classes[3] = (blinkRemapModelClass != null) ? blinkRemapModelClass : (blinkRemapModelClass = classForName("com.ibm.eNetwork.beans.HOD.BlinkRemapModel"));

		boolean bForAccess = true;

		StringBuffer className = new StringBuffer("com.ibm.eNetwork.beans.HOD.");
		StringBuffer evtSrcName = new StringBuffer("com.ibm.eNetwork.beans.HOD.");
		StringBuffer oiaClassName = new StringBuffer("com.ibm.eNetwork.beans.HOD.");

		// Naming rule for the loaded classes. THAI, BIDI, DBCS and Hindi load classes from a
		// sub-package of that name. Session type 3 picks the VT text class, and other sessions use
		// the accessible ScreenText. The names must match constructors of (Screen, Component,
		// ColorRemapModel, BlinkRemapModel).
		if (type.equals("THAI")) {
			className.append("THAI.ScreenTextTHAI");
			evtSrcName.append("THAI.MouseMgrTHAI");
            oiaClassName.append("THAI.ScreenOIATHAI");
        }else if (type.equals("BIDI")) {
			// VT BIDI connection
			if (sessionType.equals("3")){
				className.append("BIDI.ScreenTextVTBIDI");
		   }
		   else{
               className.append("BIDI.ScreenTextBIDI");
		   }
            evtSrcName.append("BIDI.MouseMgrBIDI");
            oiaClassName.append("BIDI.ScreenOIABIDI");
		} else if ( type.equals("DBCS")) {
			// The Java2 DBCS classes are used only when InputMethodListener can be loaded. Without
			// it, IME autostart is switched off, because the older classes are used.
			Class imeClass = null;
			try {
				imeClass = Class.forName("java.awt.event.InputMethodListener");
			} catch (Throwable e) {/* ignore */}
			if (imeClass == null) {
				if (this.isIMEAutoStart()) {
					try {
						this.setIMEAutoStart(false);
					} catch (Throwable e) {
					}
				}
				className.append("DBCS.ScreenTextDBCS");
				oiaClassName.append("DBCS.ScreenOIADBCS");

			} else {
			    // input method framework is available
				className.append("DBCS.ScreenTextDBCSJava2");
				oiaClassName.append("DBCS.ScreenOIADBCSJava2");
			}
			evtSrcName.append("DBCS.MouseMgrDBCS");
	    }else if ( type.equals("Hindi")) {
			className.append( "hindi.ScreenTextHindi" );
		        evtSrcName.append("hindi.MouseMgrHindi");
                        oiaClassName.append("hindi.ScreenOIAHindi");
		}
 		else {
			// base ScreenText class
			if (sessionType.equals("3")) {
				className.append((bForAccess) ? "accessibility.AccessibleScreenTextVT" : "ScreenTextVT");
			} else {
				className.append((bForAccess) ? "accessibility.AccessibleScreenText" : "ScreenText");
			}
			evtSrcName.append("MouseMgr");
            oiaClassName.append("ScreenOIA");
		}

		try {
			// create ScreenText class instance
			screenText = (ScreenText)createInstance(className.toString(), args, classes);
			screenText.setUnprotectedUniqueDisplayAttributes(this);
			screenText.addFocusListener(selfListener);
			screenText.addKeyListener(selfListener);

			args = new Object[1];
			classes = new Class[1];

			args[0] = this;
			classes[0] = (screenClass != null) ? screenClass : (screenClass = classForName("com.ibm.eNetwork.beans.HOD.Screen"));

			dbcsInput = (DBCSInput)createInstance(((dbcsInputClass != null) ? dbcsInputClass : (dbcsInputClass = classForName("com.ibm.eNetwork.beans.HOD.DBCSInput"))).getName(), args, classes);

			MouseMgr mouse = (MouseMgr)createInstance(evtSrcName.toString(),
				args, classes);

			// The mouse manager is added to both the mouse and screen listener lists. Listeners
			// added by earlier resets are not removed here.
			addScreenMouseListener(mouse);
			addScreenListener(mouse);

			// create ScreenOIA instance
			args = new Object[4];
			classes = new Class[4];

			args[0] = this;
			args[1] = sessionType;
			args[2] = codePage;
			args[3] = colorRemapModel;

			classes[0] = (screenClass != null) ? screenClass : (screenClass = classForName("com.ibm.eNetwork.beans.HOD.Screen"));
			classes[1] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
			classes[2] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
			classes[3] = (colorRemapModelClass != null) ? colorRemapModelClass : (colorRemapModelClass = classForName("com.ibm.eNetwork.beans.HOD.ColorRemapModel"));

			screenOIA = (ScreenOIA)createInstance(oiaClassName.toString(), args, classes);
			// copy old OIA status
			if (oiaStatus != null)
				screenOIA.insertString(oiaStatus, 0, oiaStatus.length());

            if (type.equals("BIDI")) {
				// For BIDI types, the OIA is initialised a second time with this screen, and
				// secondaryCall is set first so the OIA can tell this call apart.
				secondaryCall = true;
	            screenOIA.init(this);
		    }

			// restore the properties saved above
			setBlockCursor(blockCursor);
			setRule(rule);
			setFontName(fontName);
			setFontSize(fontSize);
			setFontStyle(fontStyle);
			setOIAVisible(oiaVisible);
			setDBCSInputVisible(dbcsInputVisible);
			setLightPenMode(lightPenMode);
			setShowURLsMode(showURLsMode);
			setHideUnprotectedURLsMode(hideUnprotectedURLsMode);

		} catch (Exception e) {
			logMessage (this.className, 3,
					env.nls("HOD0005", "resetScreen failed"));
			logException("resetScreen", e);
		}

		add("North", screenText);	// add the presentation space
		if (screenOIA != null)
			add("South", screenOIA);		// add the OIA to the bottom
		if (dbcsInput != null)
			add("South", dbcsInput);		// add the DBCS Input to the bottom

		//create scroll bar
		scrollBar = new HODScrollBar(Adjustable.VERTICAL, 0, 0, 0, 0);
		scrollBar.setVisible(false);
		scrollBar.addAdjustmentListener(selfListener);
		add("East", scrollBar); // add scroll bar on right => East

		hScrollBar = new HScrollbar(Adjustable.HORIZONTAL, 0, 0, 0, 0);
		add("East", hScrollBar);
    	hScrollBar.addAdjustmentListener(selfListener);

    	vScrollBar = new HScrollbar(Adjustable.VERTICAL, 0, 0, 0, 0);
    	add("East", vScrollBar);
    	vScrollBar.addAdjustmentListener(selfListener);

		// keep the scroll bars out of the focus cycle
		if (HODJVMProperties.getMajorVersion() >= 14){
            try {
				java.lang.reflect.Method setFocusabledMethod = this.getClass().getMethod
				  ("setFocusable", new Class[] {boolean.class});
				if (setFocusabledMethod != null) {
					setFocusabledMethod.invoke(hScrollBar, new Object[]{new Boolean(false)});
					setFocusabledMethod.invoke(vScrollBar, new Object[]{new Boolean(false)});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
          }
		// The key map is rebuilt last, for the session type and code page of the new components.
		resetKeyMap(sessionType, codePage);

		if (traceLevel >= 1)
			traceMessage("resetScreen: <<");
	}

	void resetKeyMap(String sessionType, String codePage) {
		keyRemap.setSessionType(sessionType);
		keyRemap.setCodePage(codePage);
		keyRemap.rebuild();
	}

	/**
	 * Creates cls through its public constructor whose parameter types equal classes. Failures are
	 * rethrown to the caller.
	 */
	static synchronized Object createInstance(String cls,
											  Object[] args,
				   							  Class[] classes)
		throws Exception {

		Object object = null;
	    Class clsfile = null;

		try {
			return Class.forName(cls.toString()).getConstructor(classes).newInstance(args);
		} catch (Exception e) {
            throw e;
		}
	}

	/**
	 * Returns the subclass type (BIDI, THAI, DBCS, Hindi or empty)
	 * for the given session type and code page.
	 */
	private static String getSubclassType(String sessionType, String codePage) {
		// Maps session type and code page to a subclass name. Types 1, 2 and 4 check BIDI, then
		// Thai, then DBCS, then Hindi. Type 3 checks only Thai and BIDI. Anything else gives "",
		// which selects the base classes. A session type that is not a number throws
		// NumberFormatException.
		StringBuffer className = new StringBuffer("");
		int conn = Integer.parseInt(sessionType);

	   if ((conn == 1) ||
		   (conn == 4) ||
		   (conn == 2)) {

		   if (CodePage.isBIDICodePage(codePage)) {
	  		  className.append("BIDI");
		   } else if (CodePage.isTHAICodePage(codePage)) {
	  		  className.append("THAI");
		   } else if (CodePage.isDBCSCodePage(codePage)) {
      		  className.append("DBCS");
		   } else if (CodePage.isHindiCodePage(codePage)) {
      		  className.append("Hindi");
		   }
	    }

		if (conn == 3) {
		   if (CodePage.isTHAICodePage(codePage)) {
	  		  className.append("THAI");
		   }  else if (CodePage.isBIDICodePage(codePage)) {
	  		  className.append("BIDI");
		   }
		}

	    return className.toString();
	}

	/**
	 * PSEvent
	 * @param e PSEvent event.
	 * @see PSListener
	 */
	public void PSEvent(PSEvent e) {

		if (traceLevel >= 2)
			traceMessage("PSEvent: >>");

		ECLPS epsNew = e.getPS();
		// A PS event for a different presentation space rebinds the screen to it before the update
		// is applied.
		if (ps != epsNew) {
			setPS(epsNew);
		}

		// Nothing is drawn after dispose, even though the rebind above may already have run.
		if (disposed)
			return;

		// update scroll bar
		if (isHistoryWindowEnabled())
			scrollBar.updateSize(ps.getHistoryRows(),
					     ps.getRows(), ps.getRows());

		if (screenText.isInitialized()) {

			// The null check comes after e has already been used.
			if (e == null) {
				return;
			}

			try {
				screenText.update(e);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		if (screenOIA == null) {
			return;
		}

		screenOIA.update(ps);

		if (traceLevel >= 2)
			traceMessage("PSEvent: <<");
    }

	/**
	 * OIAEvent
	 * @param e OIAEvent event.
	 * @see OIAListener
	 */

	public void OIAEvent(OIAEvent e) {
		if (traceLevel >= 3)
			traceMessage("OIAEvent: >>");

		if (screenOIA == null) {
			return;
		}

		screenOIA.update(e.getNewState(),
						 e.getChangedMask(),
						 e.getData());

		if (traceLevel >= 3)
			traceMessage("OIAEvent: <<");
	}

	/**
	 * Receive and process a GUI event.
	 * @param e GUIEvent event.
	 * @see GUIListener
	 */
	public void GUIEvent(com.ibm.eNetwork.beans.HOD.event.GUIEvent e) {
		if (traceLevel >= 1) {
			traceMessage ("GUIEvent: "+e.getType());
		}

		// Mark and move commands are independent checks. The later commands form one chain, so
		// only one of them runs per event.
		if (e.getType().equals("[markup]")) {
			drawBox(BOX_UP);
		}

		if (e.getType().equals("[markdown]")) {
			drawBox(BOX_DOWN);
		}

		if (e.getType().equals("[markleft]")) {
			drawBox(BOX_LEFT);
		}

		if (e.getType().equals("[markright]")) {
			drawBox(BOX_RIGHT);
		}

		if (e.getType().equals("[moveup]")) {
			moveBox(BOX_UP);
		}

		if (e.getType().equals("[movedown]")) {
			moveBox(BOX_DOWN);
		}

		if (e.getType().equals("[moveleft]")) {
			moveBox(BOX_LEFT);
		}

		if (e.getType().equals("[moveright]")) {
			moveBox(BOX_RIGHT);
		}

		if (e.getType().equals("[unmark]")) {
			unMark();
		}

		if (e.getType().equals("[rule]")) {
			try {
				setRule(!isRule());
			} catch (Exception ex) {}
		} else if (e.getType().equals("[altcsr]")) {
			try {
				setBlockCursor(!isBlockCursor());
			} catch (Exception ex) {}
		} else if (e.getType().equals("[copy]")) {
			copyToClipboard(false);
		} else if (e.getType().equals("[copyappend]")) {
			copyToClipboard(true);
		} else if (e.getType().equals("[copytable]")) {
			copyToClipboardAsTable();
		} else if (e.getType().equals("[copyvthistory]")) {
			copyVTHistoryToClipboard();
		} else if (e.getType().equals("[startvthistorylog]")) {
			startVTHistoryLogToFile();
		} else if (e.getType().equals("[stopvthistorylog]")) {
			stopVTHistoryLogToFile();
		} else if (e.getType().equals("[paste]")) {
			pasteFromClipboard(false);
		} else if (e.getType().equals("[pastenext]")) {
			pasteFromClipboard(true);
		} else if (e.getType().equals("[cut]")) {
			cutToClipboard();
		} else if (e.getType().equals("[clearrect]")) {
			justClearedScreen = true;
			clearTrimRect();
		} else if (e.getType().equals("[print]")) {
			printScreen();
		} else if (e.getType().equals("[dbcsinp]")) {
			toggleDBCSInput();
		}
		else if (e.getType().equals("[jump]")) {
			// nothing to do here
		}
		else if (e.getType().equals("[undo]")) {
			undoLastCutCopyPaste();
		}
	}

	/**
	 * processFocusEvent
	 * @param e FocusEvent event.
	 */
	protected void processFocusEvent(FocusEvent e) {
		if(e == null)
			return;

        if (traceLevel >= 2)
           traceMessage ("Screen.ProcessFocusEvent("+e+") : "+e.getSource().getClass());

        // Focus given to the panel itself is passed on to screenText. Only the gain on screenText
        // is reported to panel listeners, with eventSrc as the source. The outstanding flag stops
        // requestFocus from asking twice while that handoff is in flight.
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            if (e.getSource() == screenText) {
	  			requestedFocusOnScreenTextOutstanding = false;
	  			super.processFocusEvent(new FocusEvent((Component)eventSrc, FocusEvent.FOCUS_GAINED));

    			// After a clear or a clipboard action, the focus flag on the text is not set
    			// again. Both one-shot flags are then cleared.
    			if ((!justClearedScreen) && (!justPerformedClipboardAction)) {
					screenText.setFocusFlag(true);
   	   			}

   	   			justClearedScreen = false;
   	   			justPerformedClipboardAction = false;
            } else {
				if (screenText != null) {
	    			requestedFocusOnScreenTextOutstanding = true;
					screenText.requestFocus();
				}
			}

	    } else {
			// FOCUS LOST
	    	super.processFocusEvent(new FocusEvent((Component)eventSrc,
					       							FocusEvent.FOCUS_LOST));
			screenText.setFocusFlag(false);
	    }
	}

	/**
	 * Wraps key events into ScreenKeyEvents and passes them to the keyboard remapper.
	 * @param ev KeyEvent event.
	 */
	protected void processKeyEvent(KeyEvent ev) {
		// While Mac on-the-spot composition is active, all key events are ignored here.
		if (MacOnTheSpotFlag) {
            return;
        }

		// F2 is ignored when local printing is disabled
		if (ev.getKeyCode() == KeyEvent.VK_F2 && (ps.isLocalPrintFunctionDisabled())) {
			ev.consume();
			return;
		}

		ScreenKeyEvent e = new ScreenKeyEvent(ev, (Component)eventSrc);
		ke = e;

		// Panel key listeners receive every event except those whose key character is a space. The
		// remapper below still gets the space key.
		if (ev.getKeyChar() != ' ')
			super.processKeyEvent(e);

		switch (e.getID()) {
			case ScreenKeyEvent.KEY_TYPED:
				keyRemap.keyTyped(e);
				break;

			case ScreenKeyEvent.KEY_PRESSED:
				keyRemap.keyPressed(e);
				break;

			case ScreenKeyEvent.KEY_RELEASED:
				if (keyRemap != null)
				    keyRemap.keyReleased(e);
				break;
		   default:
		      break;
		}

		// Consumption is passed back to the original AWT event, except when the remapper only
		// consumed a modifier key.
		if (e.isConsumed() && !e.modifierKeyConsumed) {
			ev.consume();
		}
	}

	/**
	 * Mouse events on the screen itself are forwarded to the screen mouse listeners.
	 *
	 * @see MouseEvent
	 */
	public void processMouseEvent(MouseEvent e) {
		if (screenMouseListeners.size() > 0
			  && (e.getComponent() instanceof Screen)) {
			// Only clicks on the panel itself are reported with source 5. Clicks on child
			// components arrive through refireMouseEvent, with source 3 or 4.
			if (getComponentAt(e.getX(), e.getY()) == this) {
				ScreenMouseEvent sme =
					new ScreenMouseEvent(eventSrc, ps,
										 1,
										 5,
										 e);
				fireScreenMouseEvent(sme);
			}
		}

		super.processMouseEvent(e);
	}

	public void processMouseMotionEvent(MouseEvent e) {
		if (screenMotionListeners.size() > 0 &&
			  (e.getComponent() instanceof Screen)) {
			if (getComponentAt(e.getX(), e.getY()) == this) {
				ScreenMouseEvent sme =
					new ScreenMouseEvent(eventSrc, ps,
										 2,
										 5,
										 e);
				fireScreenMotionEvent(sme);
			}
		}

		super.processMouseMotionEvent(e);
	}

	void refireMouseEvent(MouseEvent e, boolean dragEvent) {
		MouseEvent evt;

		// re-create the event with this screen as source
		evt = new MouseEvent((Component)eventSrc,
		  e.getID(),
		  e.getWhen(),
		  e.getModifiers(),
		  e.getX(),
		  e.getY(),
		  e.getClickCount(),
		  e.isPopupTrigger());
		// translate to this screen's coordinates
		Component c = e.getComponent();
		evt.translatePoint(c.getLocation().x, c.getLocation().y);

		super.processEvent(evt);

		// Consumption by panel listeners is copied back to the child's event.
		if (evt.isConsumed())
			e.consume();

		if (dragEvent) {
			if (screenMotionListeners.size() > 0) {
				int source = 3;
				if (e.getComponent() instanceof ScreenOIA)
					source = 4;

				ScreenMouseEvent sme =
						new ScreenMouseEvent(eventSrc, ps,
						2,
						source,
						e);
				fireScreenMotionEvent(sme);
			}
		}
		else {
			if (screenMouseListeners.size() > 0) {
				int source = 3;
				if (e.getComponent() instanceof ScreenOIA)
					source = 4;

				ScreenMouseEvent sme =
					new ScreenMouseEvent(eventSrc, ps,
					1,
					source,
					e);
				fireScreenMouseEvent(sme);
			}
		}
	}

	public void fireScreenEvent(ScreenEvent se) {
		if (traceLevel >= 1)
			traceMessage ("fireScreenEvent: >> "+se.getType());

		Vector clonedListeners;   // create clone of listeners for MT sync

		synchronized (this) {
			clonedListeners = (Vector)screenListeners.clone();
		}

		for (int l=0; l<clonedListeners.size(); l++) {
			ScreenListener listener = (ScreenListener)clonedListeners.elementAt(l);
			switch (se.getType()) {
			case 0:
				listener.boxSelected(se);
				break;
			case 1:
				// For unselect events, listeners are told what the box was cleared for. The copy
				// and cut methods set boxUnselectedFor for the length of the operation.
				se.setUnselectedFor(boxUnselectedFor);
				listener.boxUnSelected(se);
				break;
			case 2:
				listener.URLSelected(se);
				break;
			}
		}

		if (traceLevel >= 1)
			traceMessage("fireScreenEvent: <<");
	}

	/**
	 * Send a ScreenMouseEvent event notification to all interested parties.
	 * @param sme ScreenMouseEvent event.
	 * @see ScreenMouseListener
	 */
	void fireScreenMouseEvent(ScreenMouseEvent sme) {
		if (traceLevel >= 3)
			traceMessage("fireScreenMouseEvent: >>");

		Vector clonedListeners;
		synchronized (this) {
			clonedListeners = (Vector)screenMouseListeners.clone();
		}

		boolean keepInformed = true;
		// popup triggers only go to MouseMgr when a programmable mouse button exists
		for (int i=clonedListeners.size()-1; i>=0; i--) {
			keepInformed = true;
			// When the presentation space has a programmable mouse button, popup-trigger events go
			// only to MouseMgr listeners, so other listeners do not open their own popup.
			if (sme.getMouseEvent().isPopupTrigger() == true
				&& SessionAccessor.programmableMouseButtonExists(ps) == true) {
				if (!(((ScreenMouseListener)clonedListeners.elementAt(i)) instanceof MouseMgr))
					keepInformed = false;
			}

			if (keepInformed == true) {
				((ScreenMouseListener)clonedListeners.elementAt(i)).mouseEvent(sme);
			}
		}

		if (traceLevel >= 3)
			traceMessage("fireScreenMouseEvent: <<");
	}

	/**
	 * Send a ScreenMouseEvent motion notification to all interested parties.
	 * @param sme ScreenMouseEvent event.
	 * @see ScreenMotionListener
	 */
	void fireScreenMotionEvent(ScreenMouseEvent sme) {
		if (traceLevel >= 3)
			traceMessage("fireScreenMotionEvent: >>");

		Vector clonedListeners;
		synchronized (this) {
			clonedListeners = (Vector)screenMotionListeners.clone();
		}

		for (int i=clonedListeners.size()-1; i>=0; i--) {
			((ScreenMotionListener)clonedListeners.
			  elementAt(i)).mouseMotionEvent(sme);
		}

		if (traceLevel >= 3)
			traceMessage("fireScreenMotionEvent: <<");
	}

	/**
	 * Requests focus unless the ScreenText already has it or a request
	 * for it is outstanding.
	 */
	public void requestFocus() {
		if (traceLevel >= 2)
			traceMessage("Screen.requestFocus()");

		// super.requestFocus is skipped when screenText already has focus or a handoff is pending.
		// This avoids a loop through processFocusEvent.
		if (!screenText.hasFocus() && !requestedFocusOnScreenTextOutstanding)
			super.requestFocus();

		// give the focus to the DBCS input area when it was just turned on
		if (dbcsInputOn) {
			dbcsInput.setFocus();
			dbcsInputOn = false;
		}
	}

	/**
	 * Paint method.
	 * @param g the java.awt.Graphics object used by the calling container.
	 */
	protected synchronized void myPaint(Graphics g) {
		if (is3D())
			draw3DBox(g);
	}

	/**
	 * Draws a two-pixel bevel around the text area, extended down over the OIA and DBCS input and
	 * right over the history scroll bar when they are shown. The top and left edges are dark and
	 * the bottom and right edges are light.
	 */
	void draw3DBox (Graphics g) {
		Rectangle r = screenText.getBounds();
		int x1 = r.x;
		int x2 = r.x + r.width;
		int y1 = r.y;
		int y2 = r.y + r.height;
		if (isOIAVisible()) {
			y2 += screenOIA.getSize().height;
		}
		if (isDBCSInputVisible()) {
			y2 += dbcsInput.getSize().height;
		}
		if (isHistoryWindowEnabled()) {
			x2 += scrollBar.getSize().width;
		}

		g.setColor (HSystemColor.control.darker());
		g.drawLine (x1-1, y1-1, x2, y1-1);
		g.drawLine (x1-2, y1-2, x2+1, y1-2);
		g.drawLine (x1-1,y1,x1-1,y2);
		g.drawLine (x1-2, y1-1, x1-2, y2+1);

		g.setColor (SystemColor.control.brighter());
		g.drawLine (x2+1,y1-1,x2+1,y2);
		g.drawLine (x1-1,y2+1, x2+1, y2+1);
	}


	/**
	 * Sets the raster font file to use.
	 */
	public void setRasterFont(String fileName) throws PropertyVetoException {
		String value;
		if(fileName == null)
			value = "";
		else
			value = fileName;
		setProperty(RASTER_FONT_FILE_NAME, value);
		if (screenText == null) {
			return;
		}
		screenText.setRasterFont(value);
		screenOIA.setSize(screenText.getSize().width);
		doLayout();
	}
	/**
	 * Returns whether a raster font is set or not.
	 */
	public boolean isSetRasterFont() {
		if (screenText == null) {
			return false;
		}
		return screenText.isSetRasterFont();
	}

	/**
	 * Set the font name for this component. After setting the font and
	 * updating the display, set the fontName property to match the font
	 * name actually used by screenText.
	 */
	public void setFontName(String name) throws PropertyVetoException {
		setProperty(FONT_NAME, name);
		if (screenText == null) {
			return;
		}

		screenText.setFontName(name);
		screenOIA.setSize(screenText.getSize().width);
		doLayout();

		// ScreenText may substitute a different font. The property is written a second time so
		// that it names the font actually in use.
		String newName = screenText.getFontName();
		if (name.equals(newName))
			return;
		setProperty(FONT_NAME, newName);
	}

	/**
	 * This property identifies the name of the screen's Java Font.
	 */
	public String getFontName() {
		return getProperty(FONT_NAME);
	}

	/**
	 * Returns a list of monospaced fonts.
	 *
	 * @return enumeration of font names.
	 *
	 * @see ScreenText
	 */
	public static Enumeration listFontNames(String codePage) {
		return ScreenText.listMonospacedFonts(codePage, new HPanel());
	}

	/**
	 * Returns an enumeration of font size values.
	 * @param fontName the font name for which to return font size values.
	 *
	 * @return enumeration of Screen.FONT_SIZE values
	 * @see ScreenText
	 */
	public static Enumeration listFontSizes(String fontName) {
		return ScreenText.listFontSizes(fontName);
	}

	/**
	 * Returns the fixed fonts for the specified codePage.
	 *
	 * @return enumeration of font names.
	 *
	 * @see ScreenText
	 */
	public static Enumeration listFixedFonts(String codePage)  {
		return ScreenText.listFixedFonts(codePage, new HPanel());
	 }

	/**
	 * Sets whether the font size is fixed.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setFixedFontSize(boolean fixedFont) throws PropertyVetoException {
		setBooleanProperty(FIXED_FONT_SIZE, fixedFont);
	}

	/**
	 * Indicates whether the font size is fixed.
	 */
	public boolean isFixedFontSize() {
		return getBooleanProperty(FIXED_FONT_SIZE);
	}

	/**
	 * This property identifies the size of the screen's Java Font.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setFontSize(int size) throws PropertyVetoException {
		setIntegerProperty(FONT_SIZE, size);
		if (screenText == null) {
			return;
		}
		screenText.setFontSize(size);
		screenOIA.setSize(screenText.getSize().width);
		doLayout();

		// ScreenText may round or clamp the size. The property is corrected to the size actually
		// in use.
		int newSize = screenText.getFontSize();
		if (size == newSize)
			return;
		setIntegerProperty(FONT_SIZE, newSize);
	}

	/**
	 * This property identifies the size of the screen's Java Font.
	 */
	public int getFontSize() {
		return getIntegerProperty(FONT_SIZE);
	}

	/**
	 * This property identifies the style of the screen's Java Font.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setFontStyle(int style) throws PropertyVetoException {
		setIntegerProperty(FONT_STYLE, style);
		if (screenText == null) {
			return;
		}
		screenText.setFontStyle(style);
		screenOIA.setSize(screenText.getSize().width);
		doLayout();

		// The same correction applies to the style.
		int newStyle = screenText.getFontStyle();
		if (style == newStyle)
			return;
		setIntegerProperty(FONT_STYLE, newStyle);
	}

	/**
	 * This property identifies the style of the screen's Java Font.
	 *
	 * @see Font#PLAIN
	 */
	public int getFontStyle() {
		return getIntegerProperty(FONT_STYLE);
	}

	/**
	 * Returns the allowed font styles.
	 *
	 * @return enumeration of font styles
	 * @see java.awt.Font
	 */
	public static Enumeration listFontStyles() {
		Vector v = new Vector();
		v.addElement(Integer.toString(Font.PLAIN));
		v.addElement(Integer.toString(Font.BOLD));
		v.addElement(Integer.toString(Font.ITALIC));
		return v.elements();
	}


	/**
	 * Returns a property set of name/value pairs for the allowed font styles in Java.
	 *
	 * @return map of font style keys to style values
	 */
	static Properties fontStyleMap() {
		Properties p = new Properties();
		p.put("KEY_FONT_PLAIN", Integer.toString(Font.PLAIN));
		p.put("KEY_FONT_BOLD", Integer.toString(Font.BOLD));
		p.put("KEY_FONT_ITALIC", Integer.toString(Font.ITALIC));
	    return p;
	}

	/**
	 * Sets whether the font size is bounded by the available space.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setFontSizeBounded(boolean bound) throws PropertyVetoException {
		setBooleanProperty(FONT_SIZE_BOUNDED, bound);
		doLayout();
	}

	/**
	 * This property identifies whether a screen's fields containing hidden contents
	 * are displayed or not.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setHiddenFieldDisplay(boolean display) throws PropertyVetoException {
		// nothing to do when the value does not change
		if (getBooleanProperty(HIDDEN_FIELD_DISPLAY) == display)
		    return;

		setBooleanProperty(HIDDEN_FIELD_DISPLAY, display);

		if (screenText != null) {
			doLayout();
		}

		// Refreshes even when the doLayout check above finds no screenText.
		screenText.refreshScreen();
	 }

	/**
	 * This property identifies whether a screen's fields containing hidden contents
	 * are displayed or not.
	 */
	public boolean isHiddenFieldDisplay() {
		return getBooleanProperty(HIDDEN_FIELD_DISPLAY);
	}

	/**
	 * This property identifies whether a screen's fields containing hidden contents
	 * are displayed or not.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setHiddenFieldDisplayMode(boolean display) throws PropertyVetoException {
		setHiddenFieldDisplay(display);
	 }

	/**
	 * This property identifies whether a screen's fields containing hidden contents
	 * are displayed or not.
	 */
	public boolean isHiddenFieldDisplayed() {
		return isHiddenFieldDisplay();
	}

	/**
	 * Indicates whether the font size is bounded by the available space.
	 */
	public boolean isFontSizeBounded() {
		return getBooleanProperty(FONT_SIZE_BOUNDED);
	}

	public void set3D(boolean show3D) throws PropertyVetoException {
		setBooleanProperty(SCREEN_3D, show3D);
		if (show3D) {
			super.setBackground(HSystemColor.control);
		} else {
			setBackground(screenText.getScreenBackgroundColor());
		}
		doLayout();
	}
	public boolean is3D() {
		return getBooleanProperty(SCREEN_3D);
	}

	/**
	 * Sets this component's background color; ignored while 3D is on.
	 *
	 * @param  color  The new color
	 *
	 * @see java.awt.Component#setBackground(Color)
	 * @see #is3D()
	 * @see #set3D(boolean)
	 */
	public void setBackground(Color color) {
		// Returns early while the properties are not yet set. The superclass constructor may call
		// this before the bean is initialised.
		if (properties == null) {
			return;
		}
		// While 3D is on, the panel keeps the control colour set by set3D, so outside colour
		// changes are dropped.
		if (is3D())
			return;
        super.setBackground(color);
	}

	/**
	 * This property identifies whether IME (Input Method Editor) will be started automatically on connection.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setIMEAutoStart(boolean auto) throws PropertyVetoException {
		setBooleanProperty(IME_AUTOSTART, auto);
	}
	public boolean isIMEAutoStart() {
		return getBooleanProperty(IME_AUTOSTART);
	}

	/**
	 * This property identifies whether the operator information area
	 * will be displayed in the screen.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setOIAVisible (boolean show) throws PropertyVetoException {
		setBooleanProperty(OIA_VISIBLE, show);
		screenOIA.setVisible(show);
		doLayout();
	}
	public boolean isOIAVisible () {
		return getBooleanProperty(OIA_VISIBLE);
	}

	/**
	 * This property identifies whether the DBCS input area
	 * will be displayed in the screen.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setDBCSInputVisible (boolean show) throws PropertyVetoException {
	    // Outside DBCS code pages, the area is only hidden and the property is left unchanged.
	    if (!CodePage.isDBCSCodePage(getCodePage())) {
			dbcsInput.setVisible(false);
			return;
		}

		setBooleanProperty(DBCSINPUT_VISIBLE, show);
		dbcsInput.setVisible(show);
		doLayout();
	}
	public boolean isDBCSInputVisible () {
		return getBooleanProperty(DBCSINPUT_VISIBLE);
	}

	public void setAutoFontSize (boolean auto) throws PropertyVetoException {
		setBooleanProperty(AUTO_FONT_SIZE, auto);
		doLayout();
	}
	public boolean isAutoFontSize () {
		return getBooleanProperty(AUTO_FONT_SIZE);
	}

	public void setAutoPack (boolean auto) throws PropertyVetoException {
		setBooleanProperty(AUTO_PACK, auto);
		doLayout();
	}
	public boolean isAutoPack () {
		return getBooleanProperty(AUTO_PACK);
	}

	public void setCentered (boolean center) throws PropertyVetoException {
		setBooleanProperty(CENTERED, center);
		doLayout();
	}
	public boolean isCentered () {
		return getBooleanProperty(CENTERED);
	}

	public void setRule (boolean rule) throws PropertyVetoException {
		setBooleanProperty(RULE, rule);
		screenText.setRule(rule);
	}
	public boolean isRule () {
    	return getBooleanProperty(RULE);
	}

	/**
	 * Turns on or off the mouse.
	 *
	 * @param enabled true if the mouse is enabled, else false.
	 */
	public void setMouseEnabled(boolean enabled) throws PropertyVetoException {
		// set the property
		setBooleanProperty(MOUSE_ENABLED, enabled);

		// set the screenText and screenOIA property
		screenText.setMouseEnabled(enabled);
		screenOIA.setMouseEnabled(enabled);
	}

	/**
	 * Indicates the view currently processes mouse events.
	 *
	 * @return current mouse enabled state.
	 */
	public boolean isMouseEnabled() {
		return getBooleanProperty(MOUSE_ENABLED);
	}

	/**
	 * Turn the host cursor on or off
	 *
	 * @param visible false to turn off the cursor, else true.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setCursorVisible (boolean visible) throws PropertyVetoException {
		// The view changes before the property is set, so a veto leaves the view and the property
		// out of step.
		screenText.setCursorVisible(visible);
		setBooleanProperty(CURSOR_VISIBLE, visible);
	}
	public boolean isCursorVisible () {
		return getBooleanProperty(CURSOR_VISIBLE);
	}

	/**
	 * This property identifies whether a screen's host cursor will be
	 * rendered as a block or as a line.
	 * @exception PropertyVetoException if property rejected
	 */
	public void setBlockCursor (boolean show)  throws PropertyVetoException {
		setBooleanProperty(BLOCK_CURSOR, show);
		// Cursor type 1 is block and 2 is line, as used by ScreenText.
		if (show)
			screenText.setCursorType((short) 1);
		else
			screenText.setCursorType((short) 2);
	}
	public boolean isBlockCursor() {
		return getBooleanProperty(BLOCK_CURSOR);
	}


	/**
	 * Turn the light pen mode on or off.
	 *
	 * @exception PropertyVetoException if property rejected
	 *
	 * @param lightPen true to turn on, else false.
	 */
	public void setLightPenMode(boolean lightPen)  throws PropertyVetoException {
		setBooleanProperty(LIGHT_PEN_MODE, lightPen);
		screenText.setLightPenMode(lightPen);
	}
	public boolean isLightPenMode() {
		return getBooleanProperty(LIGHT_PEN_MODE);
	}

	/**
	 * Sets the show URLs mode on the emulator screen.
	 * @exception PropertyVetoException if mode is not right
	 */
	public void setShowURLsMode(String mode)  throws PropertyVetoException {
    	setProperty(SHOW_URLS_MODE, mode);
		screenText.setShowURLsMode(mode);
	}
	/**
	 * Indicates the show URLs mode on the emulator screen.
	 *
	 * @return String indicating the show URLs mode.
	 */
	public String getShowURLsMode () {
		return getProperty(SHOW_URLS_MODE);
	}

	/**
	 * Sets whether URLs in unprotected fields are hidden.
	 */
	public void setHideUnprotectedURLsMode(boolean value)  throws PropertyVetoException {
		setBooleanProperty(DONT_SHOW_UNPROTECTED_URLS, value);
		screenText.setHideUnprotectedURLsMode(value);
	}

	/**
	 * Returns whether URLs in unprotected fields are hidden.
	 *
	 * @return boolean indicating the hide unprotected URLs mode.
	 */
	public boolean getHideUnprotectedURLsMode() {
		return getBooleanProperty(DONT_SHOW_UNPROTECTED_URLS);
	}

	/**
	 * Indicates the type of session the bean represents.
	 *
	 * @return String Session type constant.
	 */
	public String getSessionType() {
		return getProperty(SESSION_TYPE);
	}

	/**
	 * Sets the type of session the bean represents.
	 *
	 * @exception  PropertyVetoException if property rejected.
	 */
	public void setSessionType(String sessionType) throws PropertyVetoException {
		// No change means no enum check and no key map rebuild.
		if (getSessionType().equals(sessionType))
			return;
		setEnumProperty(SESSION_TYPE, sessionType, Session.listSessionTypes());
	    resetKeyMap(getSessionType(), getCodePage());
	}

	/**
	 * Indicates the code page currently in use by the bean.
	 *
	 * @return String a code page constant.
	 */
	public String getCodePage() {
		return getProperty(CODE_PAGE);
	}

	/**
	 * Sets the code page the bean represents.
	 *
	 * @exception  PropertyVetoException if property rejected.
	 */
	public void setCodePage(String codePage) throws PropertyVetoException {
		if (getCodePage().equals(codePage))
			return;

		// The DBCS input area is hidden before the code page changes away from DBCS.
		if (!CodePage.isDBCSCodePage(codePage) && isDBCSInputVisible())
			setDBCSInputVisible(false);

		setEnumProperty(CODE_PAGE, codePage, Session.listCodePages(getSessionType()));
	    resetKeyMap(getSessionType(), getCodePage());
	}

	/**
	 * If true screen will render support for disabled users
	 * @exception PropertyVetoException if property rejected
	 */
    public void setAccessibilityEnabled (boolean auto) throws PropertyVetoException {
        setBooleanProperty(ACCESSIBILITY_ENABLED, auto);
        com.ibm.eNetwork.HOD.common.BaseEnvironment.setIsAccessibleProperty(auto);
    }
	/**
	 * If true screen will render support for disabled users.
	 *
	 * @return boolean accessibility support mode
	 */
	public boolean isAccessibilityEnabled () {
		return getBooleanProperty(ACCESSIBILITY_ENABLED);
	}

	/**
	 * @return the default initial properties.
	 */
	protected Properties initDefaults() {
		return defaults();
	}

	/**
	 * Indicates whether Marked Area Printing is enabled.
	 */
	public boolean isMarkedAreaPrintingEnabled()  {
	        return getBooleanProperty(MARKED_AREA_PRINTING_ENABLED);
	}

	/**
	 * Sets whether Marked Area Printing is enabled.
	 * @exception PropertyVetoException if property rejected
	 */
        public void setMarkedAreaPrintingEnabled(boolean auto) throws PropertyVetoException {
	        setBooleanProperty(MARKED_AREA_PRINTING_ENABLED, auto);
    	}


	/**
	 * Lists the default initial properties.
	 * @return the default initial properties.
	 */
	public static Properties defaults() {
		Properties d = new Properties();
		for (int i = 0; i < DEFAULTS.length; i++) {
			d.put(DEFAULTS[i][0], DEFAULTS[i][1]);
		}
		// The defaults returned here turn accessibility on, although the DEFAULTS table lists it
		// as "false".
		d.put(ACCESSIBILITY_ENABLED, "true");
		return d;
	}


	/**
	 * Returns the trace name for this class.
	 */
	public String getTraceName() {
		return TRACE_NAME;
	}

	/**
	 * Called from the property storage when a property is changed.
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		if (traceLevel >= 2)
			traceMessage("propertyChange: "+pce.getPropertyName()+" = "+pce.getNewValue());
		super.propertyChange(pce);

		// Maps screenSize codes to rows and columns. Any code not listed falls back to 24x80.
		if (pce.getPropertyName().equals("screenSize")) {
			String val = (String)pce.getNewValue();

			if (val.equals("2")) {
				screenText.setScreenSize(24, 80);
			} else if (val.equals("15")) {
				screenText.setScreenSize(25, 80);
			} else if (val.equals("3")) {
				screenText.setScreenSize(32, 80);
			} else if (val.equals("4")) {
				screenText.setScreenSize(43, 80);
			} else if (val.equals("5")) {
				screenText.setScreenSize(27, 132);
			} else if (val.equals("17")) {
				screenText.setScreenSize(62, 160);
			} else if (val.equals("6")) {
				screenText.setScreenSize(24, 132);
			} else if (val.equals("16")) {
				screenText.setScreenSize(25, 132);
			} else if (val.equals("7")) {
				screenText.setScreenSize(36, 80);
			} else if (val.equals("8")) {
				screenText.setScreenSize(36, 132);
			} else if (val.equals("9")) {
				screenText.setScreenSize(48, 80);
			} else if (val.equals("10")) {
				screenText.setScreenSize(48, 132);
			} else if (val.equals("11")) {
				screenText.setScreenSize(72, 80);
			} else if (val.equals("12")) {
				screenText.setScreenSize(72, 132);
			} else if (val.equals("13")) {
				screenText.setScreenSize(144, 80);
			} else if (val.equals("14")) {
				screenText.setScreenSize(144, 132);
			} else {
				screenText.setScreenSize(24, 80);
			}
		}
		else if (pce.getPropertyName().equals("sessionType")) {
			// create new color remap model
			boolean colorModelCreated = createColorRemapModel((String)pce.getNewValue());
			// The views are left alone when the session type did not change.
			if (!colorModelCreated)
				return;

			if (screenText != null)
				screenText.setColorRemapModel(colorRemapModel);

			if (screenOIA != null)
				screenOIA.setColorRemapModel(colorRemapModel);
		}
		else if (pce.getPropertyName().equals("trimRectSizingHandles")) {
			Boolean value = Boolean.valueOf((String)pce.getNewValue());
			screenText.setDoDrawBoxHandles(value.booleanValue());
		}
	}

	/**
	 * Toggles the DBCS input area and gives it the focus when shown.
	 */
	void toggleDBCSInput() {
	    // The state the area is switched to is remembered in dbcsInputOn, so requestFocus can hand
	    // it the focus once.
	    dbcsInputOn = !isDBCSInputVisible();
	    try {
	 		setDBCSInputVisible(dbcsInputOn);
			if (isDBCSInputVisible())
				dbcsInput.setFocus();
		} catch (PropertyVetoException e) {
			System.out.println("PropertyVetoException in Screen GUIEvent()!");
		}
	}

	/**
	 * Getter method for ScreenText.
	 * @return ScreenText
	 */
    public ScreenText getScreenText() {
        return this.screenText;
    }

	/**
	 * A graphics-related event has occurred.
	 *
	 * @param e The ECLPSGraphicsEvent that occurred.
	 * @see ECLPSGraphicsEvent
	 * @see ECLPSGraphicsListener
	 */
	public void graphicsEvent(ECLPSGraphicsEvent e) {
		// IDs 1 and 2 turn the graphics cursor on and off. ID 3 sets the image, and ID 4 removes
		// it. Other IDs are ignored.
		switch (e.getID()) {
		case 1:
        	screenText.setGraphicsCursor(true);
	        break;

	    case 2:
        	screenText.setGraphicsCursor(false);
	        break;

		case 3:
			screenText.setGraphicsImage(e.getImage());
	        break;

		case 4:
			screenText.setGraphicsImage(null);
			break;
	    }
	}

	/**
	 * The graphics bitmap has been updated.
	 *
	 * @param e The ECLPSGraphicsEvent that occurred.
	 * @see ECLPSGraphicsEvent
	 * @see ECLPSGraphicsListener
	 */
	public void graphicsUpdated(ECLPSGraphicsEvent e) {
		screenText.imageUpdated(e.getImage(), e.getRectangle());
		screenText.refreshScreen();
	}

	public com.ibm.eNetwork.beans.HOD.keyremap.Data getData() {
		return terminal.data;
	}

	static Class classForName(String cn) {
		try {
			// Turns a missing class into an Error, so the cached lookups in resetScreen need no
			// checked exception.
			return Class.forName(cn);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	class SelfListener implements KeyListener, FocusListener,
								  ClipboardOwner, AdjustmentListener {

		Component eventSrc;
		boolean pressControl = false;
		int saveKeyCode = 0;

	    SelfListener(Component eventSrc) {
			this.eventSrc = eventSrc;
	    }

	    public void focusGained(FocusEvent e) {
			processFocusEvent(e);
	    }

	    public void focusLost(FocusEvent e) {
			processFocusEvent(e);
	    }

        public void keyPressed(KeyEvent e) {
	    	// DBCS code pages: remembers the last non-Control key pressed. A Control release after
	    	// Space is rewritten below as a Space release.
	    	if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				int keyCode = e.getKeyCode();
				if (keyCode == KeyEvent.VK_CONTROL) {
					pressControl=true;
					saveKeyCode=0;
				} else
			        saveKeyCode=keyCode;
			}

			// OS X on-the-spot editing: remember Alt+dead-key presses
			if (isRunningOnMac) {
				int keyCode = e.getKeyCode();
				// On a Mac, Option plus E, U, I, N or backquote starts an accent. The press is
				// kept so that keyTyped can compose the next character.
				if (e.getModifiers() == KeyEvent.ALT_MASK) {
					if (keyCode == KeyEvent.VK_E ||
			        	keyCode == KeyEvent.VK_U ||
			        	keyCode == KeyEvent.VK_I ||
			        	keyCode == KeyEvent.VK_N ||
			            keyCode == KeyEvent.VK_BACK_QUOTE) {
			            	savedKeyPressedEvt = e;
			        } else
				    	savedKeyPressedEvt = null;
				}
			}


		processKeyEvent(e);
        }

        public void keyReleased(KeyEvent e) {
	    	if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				int keyCode = e.getKeyCode();
				if (keyCode == KeyEvent.VK_CONTROL)
					{
					pressControl=false;
					if (saveKeyCode==KeyEvent.VK_SPACE && (pressControl==false))
					{
						e.setKeyCode(saveKeyCode);
						saveKeyCode=0;
					}
				}
				else
					saveKeyCode=keyCode;
			}
		processKeyEvent(e);
        }

        public void keyTyped (KeyEvent e) {

		// OS X on-the-spot editing: compose the accented character
		if (isRunningOnMac) {
			// The saved Option key selects an accent table, and the typed letter is replaced by
			// its accented form when the table has it. For example, Option+E then 'e' gives
			// U+00E9. The saved press is cleared after any typed key.
			if (savedKeyPressedEvt != null) {
				Character altkeyChar = new Character(savedKeyPressedEvt.getKeyChar());

				Integer altkeyCode = new Integer (savedKeyPressedEvt.getKeyCode());
				HashMap altkeys = (HashMap)macKeyHandlerMap.get(altkeyCode);
				if(altkeys != null){
					Character selChar = (Character) altkeys.get(new Character(e.getKeyChar()));
					if(selChar != null){
						e.setKeyChar(selChar.charValue());
                    }
				}
			}
		}
        	savedKeyPressedEvt = null;

			processKeyEvent(e);
        }

        public void lostOwnership(Clipboard clipboard, Transferable contents) {
        }

        public void adjustmentValueChanged(AdjustmentEvent e) {
			// The history bar moves the view through the history lines. The other two bars scroll
			// the visible part of the screen, and scrolling tells layout that the change came from
			// the bars.
			if (e.getSource() == scrollBar) {
				ps.setHistoryViewPos(scrollBar.getPosition());
				if (screenText!=null)
					screenText.refreshScreen();
	        } else if (e.getSource() == hScrollBar || e.getSource() == vScrollBar) {
				scrolling = true;
				doLayout();
	       }
		}
	}

	/**
	 * False until a presentation space is bound.
	 */
	private boolean isHistoryWindowEnabled() {
		boolean isEnabled = false;
		if (ps != null){
			isEnabled = ps.isHistoryEnabled();
		}
		return isEnabled;
	}

	public String getOneValue(String property) {
		return getProperty(property);
	}

	private void copyVTHistoryToClipboard() {
		if ((ps != null)
			&& (setSystemClipboard(env.nls("KEY_COPY_VT_ALL")))) {
			getClipboardData(false);
			// The copy is the full history text followed by the current text plane. The clipboard
			// is read first so that undo can restore the previous contents.
			StringBuffer buffer = new StringBuffer(ps.getHistoryText());
			buffer.append(ps.getTextPlane());
			contents = new StringSelection(buffer.toString());
			clipboard.setContents(contents, selfListener);
			undoState = UNDO_COPY;
		}
	}

	private void startVTHistoryLogToFile() {
		if (ps != null) {
			ps.openHistoryLogFile();
		}
	}

	private void stopVTHistoryLogToFile() {
		if (ps != null) {
			ps.closeHistoryLogFile();
		}
	}

	private boolean isVTHistoryLoggingActive() {
		if (ps != null) {
			return ps.isHistoryLoggingActive();
		}
		return false;
	}

    static Properties InputAreaIndicator(){

		Properties p = new Properties();

		p.put("Underdot,DisplayAndNonDisplay", "Underdot,DisplayAndNonDisplay");
		p.put("UnderDot,NonDisplay", "UnderDot,NonDisplay");
		p.put("UnderDot,Display", "UnderDot,Display");
		p.put("Underline,Display", "Underline,Display");
		p.put("Underline,DisplayAndNonDisplay", "Underline,DisplayAndNonDisplay");
		p.put("Underline,NonDisplay", "Underline,NonDisplay");
		p.put("3DLowered,DisplayAndNonDisplay", "3DLowered,DisplayAndNonDisplay");
		p.put("3DLowered,Display", "3DLowered,Display");
		p.put("3DLowered,NonDisplay", "3DLowered,NonDisplay");
		p.put("3DRaised,DisplayAndNonDisplay", "3DRaised,DisplayAndNonDisplay");
		p.put("3DRaised,NonDisplay", "3DRaised,NonDisplay");
		p.put("3DRaised,Display", "3DRaised,Display");
		p.put("None", "None");

		return p;
	}
/**
 * Set values for Input Area Indication of 3270 text.
 * @param type the input area indication
 * @exception PropertyVetoException if property rejected.
 */

   public void set3270InputAreaIndication(String type)  throws PropertyVetoException{
	  try{
		  setEnumProperty(INPUT_AREA_INDIC_3270,
			  type, InputAreaIndicator().elements());
	  } catch (PropertyVetoException pve ){
		  pve.printStackTrace();
		  return;
	  }

	  String a=type;

	  // Each style in the value turns on its ScreenText flag. Both "Underdot" and "UnderDot"
	  // spellings are accepted. Flags are only ever set here and never cleared.
	  if (a.indexOf("Underline,") != -1)
	  	screenText.setStyleUnderline(true);

	  if (a.indexOf("Underdot,") != -1)
	  	screenText.setStyleUnderdot(true);

	  if (a.indexOf("UnderDot,") != -1)
	  	screenText.setStyleUnderdot(true);

	  if ((a.indexOf("3DRaised,")) != -1)
	  	screenText.setStyle3DRaised(true);

	  if ((a.indexOf("3DLowered,")) != -1)
	  	screenText.setStyle3DLowered(true);

	  // The part after the first comma chooses the fields. "None" has no comma, so it is used
	  // whole and matches none of the cases.
	  a = type.substring(a.indexOf(",") + 1);

	  if (a.equals("DisplayAndNonDisplay")){
	  	screenText.setUnProtectedDisplay(true);
		screenText.setUnProtectedNonDisplay(true);
	  }

	  if (a.equals("Display"))
	  	screenText.setUnProtectedDisplay(true);

	  if (a.equals("NonDisplay"))
	  	screenText.setUnProtectedNonDisplay(true);
	}

/**
 * Get values for Input Area Indication of 3270 text.
 */
   public String get3270InputAreaIndication() {
	   return getProperty(INPUT_AREA_INDIC_3270);
   }

   /**
    * Set background colour of 3D text border
    * @param backgroundColour
    */
   public void setBackground3DColour(Color backgroundColour){
	try{
	 screenText.setBackground3DColour(backgroundColour);
	  }catch(Exception e){
	  	System.out.println("Exception caught:  fjlkafdj" + e);

	  }
   }


/**
 * Get the background color of 3D text border.
 */
   public Color getBackground3DColour(){
	   return screenText.getBackground3DColour();
   }

    public boolean isManagingFocus()
    {
		// On JVM 1.3 and later this reports focus ownership. Earlier JVMs are always told the
		// panel manages focus, so that Tab keys reach it.
		if (HODJVMProperties.getMajorVersion() >= 13)
			return (hasFocus());
		return true;
	}

    public DefaultKeyboardRemap getDefaultKeyboardRemap(){
		return keyRemap;
    }


	/**
	 * Get the state of automatic printing of a created collection on exit.
	 */
	public boolean isPrintCollectionOnExit() {
		return  getBooleanProperty( PRT_SCRCOLL_ON_EXIT );
	}
	/**
	 * Set the state of automatic printing of a created collection on exit.
	 * @param yes The state to set the Printing toggle.
	 */
	public void setPrintCollectionOnExit(boolean yes) throws PropertyVetoException {
		 setBooleanProperty( PRT_SCRCOLL_ON_EXIT, yes );
	}

	/**
	 * Warns when the Monospaced font is mapped to a proportional font
	 * in a Hebrew locale.
	 */
	public void checkBIDIFont()
	{
		Font testFont = Font.getFont(Font.MONOSPACED);
		if (testFont == null)
			testFont = new Font(Font.MONOSPACED, Font.PLAIN, 12);

		FontMetrics m = this.getFontMetrics(testFont);

		// In a Hebrew locale, two Hebrew letters of different widths show that the Monospaced font
		// is really proportional. A warning is printed to standard output.
		if (((Locale.getDefault().getLanguage().equalsIgnoreCase("iw")) ||
			 (Locale.getDefault().getLanguage().equalsIgnoreCase("he"))) &&
		     (m.charWidth('\u05d9') != m.charWidth('\u05e9')))
		{
			System.out.println("WARNING:");
			System.out.println("Your Monospaced font is actually mapped into proportional font which might cause many functionality problems. Edit file");
			System.out.println("\t" +
				System.getProperty("java.home") +
				File.separator +
				"lib" +
				File.separator +
				"font.properties.iw");
			System.out.println("to fix the problem.");
		}
	}

	/**
	 * Draws the screen's text again from the presentation space, taking away what an input
	 * method drew over it (composition text).
	 */
	public void rollBackScreen() {
		if (screenText != null)
			screenText.refreshScreen();
	}

	public void setMacOnTheSpotFlag(boolean set) {
    	MacOnTheSpotFlag = set;
    }

    // Maps Alt+dead-key codes to the accented characters they produce on Mac OS X
    private static synchronized void initializeMacKeyHandlerMap() {
		// The map is built once per JVM. The method is synchronized so that two screens starting
		// together do not both build it.
		if (macKeyHandlerMap != null) {
			return;
		}

		macKeyHandlerMap = new HHashMap(8);
		Integer keyCode = new Integer(KeyEvent.VK_E); //69
		HashMap keyCodeMap = new HHashMap(34);
		keyCodeMap.put(new Character('A'), new Character('\u00c1')); //Latin capital letter A with acute
		keyCodeMap.put(new Character('E'), new Character('\u00c9')); //Latin capital letter E with acute
		keyCodeMap.put(new Character('I'), new Character('\u00cd')); //Latin capital letter I with acute
		keyCodeMap.put(new Character('N'), new Character('\u0143')); //Latin capital letter N with acute
		keyCodeMap.put(new Character('O'), new Character('\u00D3')); //Latin capital letter O with acute
		keyCodeMap.put(new Character('U'), new Character('\u00da')); //Latin capital letter U with acute
		keyCodeMap.put(new Character('Y'), new Character('\u00dd')); //Latin capital letter Y with acute
		keyCodeMap.put(new Character('a'), new Character('\u00e1')); //Latin small letter a with acute
		keyCodeMap.put(new Character('e'), new Character('\u00e9')); //Latin small letter e with acute
		keyCodeMap.put(new Character('i'), new Character('\u00ed')); //Latin small letter i with acute
		keyCodeMap.put(new Character('n'), new Character('\u0144')); //Latin small letter n with acute
		keyCodeMap.put(new Character('o'), new Character('\u00f3')); //Latin small letter o with acute
		keyCodeMap.put(new Character('u'), new Character('\u00fa')); //Latin small letter u with acute
		keyCodeMap.put(new Character('y'), new Character('\u00fd')); //Latin small letter y with acute
		keyCodeMap.put(new Character('C'), new Character('\u0106')); //Latin capital letter C with acute
		keyCodeMap.put(new Character('c'), new Character('\u0107')); //Latin small letter c with acute
		keyCodeMap.put(new Character('L'), new Character('\u0139')); //Latin capital letter L with acute
		keyCodeMap.put(new Character('l'), new Character('\u013a')); //Latin small letter l with acute
		keyCodeMap.put(new Character('R'), new Character('\u0154')); //Latin capital letter R with acute
		keyCodeMap.put(new Character('r'), new Character('\u0155')); //Latin small letter r with acute
		keyCodeMap.put(new Character('S'), new Character('\u015a')); //Latin capital letter S with acute
		keyCodeMap.put(new Character('s'), new Character('\u015b')); //Latin small letter s with acute
		keyCodeMap.put(new Character('Z'), new Character('\u0179')); //Latin capital letter Z with acute
		keyCodeMap.put(new Character('z'), new Character('\u017a')); //Latin small letter z with acute
		macKeyHandlerMap.put(keyCode, keyCodeMap);

		keyCode = new Integer(KeyEvent.VK_BACK_QUOTE); //192
		keyCodeMap = new HHashMap(15);
		keyCodeMap.put(new Character('A'), new Character('\u00c0')); //Latin capital letter A with grave
		keyCodeMap.put(new Character('E'), new Character('\u00c8')); //Latin capital letter E with grave
		keyCodeMap.put(new Character('I'), new Character('\u00cc')); //Latin capital letter I with grave
		keyCodeMap.put(new Character('O'), new Character('\u00d2')); //Latin capital letter O with grave
		keyCodeMap.put(new Character('U'), new Character('\u00d9')); //Latin capital letter U with grave
		keyCodeMap.put(new Character('a'), new Character('\u00e0')); //Latin small letter a with grave
		keyCodeMap.put(new Character('e'), new Character('\u00e8')); //Latin small letter e with grave
		keyCodeMap.put(new Character('i'), new Character('\u00ec')); //Latin small letter i with grave
		keyCodeMap.put(new Character('o'), new Character('\u00f2')); //Latin small letter o with grave
		keyCodeMap.put(new Character('u'), new Character('\u00f9')); //Latin small letter u with grave
		macKeyHandlerMap.put(keyCode, keyCodeMap);

		keyCode = new Integer(KeyEvent.VK_I); //73
		keyCodeMap = new HHashMap(28);
		keyCodeMap.put(new Character('A'), new Character('\u00c2')); //Latin capital letter A with circumflex
		keyCodeMap.put(new Character('E'), new Character('\u00ca')); //Latin capital letter E with circumflex
		keyCodeMap.put(new Character('I'), new Character('\u00ce')); //Latin capital letter I with circumflex
		keyCodeMap.put(new Character('O'), new Character('\u00d4')); //Latin capital letter O with circumflex
		keyCodeMap.put(new Character('U'), new Character('\u00db')); //Latin capital letter U with circumflex
		keyCodeMap.put(new Character('Y'), new Character('\u0176')); //Latin capital letter Y with circumflex
		keyCodeMap.put(new Character('a'), new Character('\u00e2')); //Latin small letter a with circumflex
		keyCodeMap.put(new Character('e'), new Character('\u00ea')); //Latin small letter e with circumflex
		keyCodeMap.put(new Character('i'), new Character('\u00ee')); //Latin small letter i with circumflex
		keyCodeMap.put(new Character('o'), new Character('\u00f4')); //Latin small letter o with circumflex
		keyCodeMap.put(new Character('u'), new Character('\u00fb')); //Latin small letter u with circumflex
		keyCodeMap.put(new Character('y'), new Character('\u0177')); //Latin small letter y with circumflex
		keyCodeMap.put(new Character('C'), new Character('\u0108')); //Latin capital letter C with circumflex
		keyCodeMap.put(new Character('c'), new Character('\u0109')); //Latin small letter c with circumflex
		keyCodeMap.put(new Character('H'), new Character('\u0124')); //Latin capital letter H with circumflex
		keyCodeMap.put(new Character('h'), new Character('\u0125')); //Latin small letter h with circumflex
		keyCodeMap.put(new Character('J'), new Character('\u0134')); //Latin capital letter J with circumflex
		keyCodeMap.put(new Character('j'), new Character('\u0135')); //Latin small letter j with circumflex
		keyCodeMap.put(new Character('S'), new Character('\u015C')); //Latin capital letter S with circumflex
		keyCodeMap.put(new Character('s'), new Character('\u015D')); //Latin small letter s with circumflex
		macKeyHandlerMap.put(keyCode, keyCodeMap);

		keyCode = new Integer(KeyEvent.VK_N); //78
		keyCodeMap = new HHashMap(15);
		keyCodeMap.put(new Character('A'), new Character('\u00c3')); //Latin capital letter A with tilde
		keyCodeMap.put(new Character('I'), new Character('\u0128')); //Latin capital letter I with tilde
		keyCodeMap.put(new Character('N'), new Character('\u00d1')); //Latin capital letter N with tilde
		keyCodeMap.put(new Character('O'), new Character('\u00d5')); //Latin capital letter O with tilde
		keyCodeMap.put(new Character('U'), new Character('\u0168')); //Latin capital letter U with tilde
		keyCodeMap.put(new Character('a'), new Character('\u00e3')); //Latin small letter a with tilde
		keyCodeMap.put(new Character('i'), new Character('\u0129')); //Latin small letter i with tilde
		keyCodeMap.put(new Character('n'), new Character('\u00f1')); //Latin small letter n with tilde
		keyCodeMap.put(new Character('o'), new Character('\u00f5')); //Latin small letter o with tilde
		keyCodeMap.put(new Character('u'), new Character('\u0169')); //Latin small letter u with tilde
		macKeyHandlerMap.put(keyCode, keyCodeMap);

		keyCode = new Integer(KeyEvent.VK_U); //85
		keyCodeMap = new HHashMap(16);
		keyCodeMap.put(new Character('A'), new Character('\u00c4')); //Latin capital letter A with diaeresis
		keyCodeMap.put(new Character('E'), new Character('\u00cb')); //Latin capital letter E with diaeresis
		keyCodeMap.put(new Character('I'), new Character('\u00cf')); //Latin capital letter I with diaeresis
		keyCodeMap.put(new Character('O'), new Character('\u00d6')); //Latin capital letter O with diaeresis
		keyCodeMap.put(new Character('U'), new Character('\u00dc')); //Latin capital letter U with diaeresis
		keyCodeMap.put(new Character('Y'), new Character('\u0178')); //Latin capital letter Y with diaeresis
		keyCodeMap.put(new Character('a'), new Character('\u00e4')); //Latin small letter a with diaeresis
		keyCodeMap.put(new Character('e'), new Character('\u00eb')); //Latin small letter e with diaeresis
		keyCodeMap.put(new Character('i'), new Character('\u00ef')); //Latin small letter i with diaeresis
		keyCodeMap.put(new Character('o'), new Character('\u00f6')); //Latin small letter o with diaeresis
		keyCodeMap.put(new Character('u'), new Character('\u00fc')); //Latin small letter u with diaeresis
		macKeyHandlerMap.put(keyCode, keyCodeMap);
	}
	
}

/*
 * Builds SWT widgets for host screens whose text is held in visual BiDi order, converting each
 * string before the widget shows it. Static factory methods return Label, Text, Combo, List and
 * Button subclasses whose setText or add pass text through convertBiDiText. That method applies
 * Arabic data exchange for code page 420 and then HTMLWidgetUtilities.convertBidi. An instance
 * holds session settings: overwrite mode, autoreverse and autopush parsed from a settings string,
 * the view and the host screen. It passes them to the static createVisualText and attaches one
 * shared VisualTextListener to each field it builds. Read-only labels carry a copy menu that turns
 * visual text back to implicit order before it reaches the clipboard.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.editors.utils.BidiText;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDMS;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataModelManager;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.RCRegularText;
import com.ibm.hats.rcp.ui.misc.RCVisualText;
import com.ibm.hats.rcp.ui.misc.VisualTextListener;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

/**
 * Creates SWT widgets that display and edit BiDi (visual) host screen text.
 */
public class SwtBiDiFactory {

    //*********************************************************
    // Fields
    //*********************************************************
    private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";

    /**
     * Created on the first instance createVisualText call and reused for every later field this
     * factory builds, so all of them report to one listener.
     */
    private VisualTextListener visualTextListener;
    private boolean isOverWriteMode;
    private ISessionService sessionService;
    /**
     * Stays null when the settings string has no autopush entry; the instance createVisualText
     * then leaves the control's own autopush setting untouched.
     */
    private Boolean isAutopush;
    /**
     * Stays null when the settings string has no autoreverse entry; the static createVisualText
     * then defaults its local copy to true on RTL screens.
     */
    private Boolean isAutoreverse;
    private ITransformationView transformationView;
    private HostScreen hostscreen;


    /**
     * Mark the beginning of an LTR override.
     * 
     */
    public static final String ATTR_STOP_REORDER_LTR = "\u202d\u200e"; //LRO+LRM

    /**
     * Mark the beginning of a RTL override.
     * 
     */
    public static final String ATTR_STOP_REORDER_RTL = "\u202e\u200f"; //RLO+RLM

    /**
     * Computed once at class load. On GTK, ArabicDataExchange shapes the text itself and skips
     * both its Lam Alef split and the handleFEData step.
     */
    private static boolean isGTK = SWT.getPlatform().equalsIgnoreCase("gtk");
    /**
     * ArabicDataExchange turns this character into a plain space before any Lam Alef handling or
     * shaping.
     */
    private static final char ATTR_BIDI_TAIL = 0x200b; // zero-width space, shown as a blank
    /**
     * Shared by all calls and reassigned from the context by ArabicDataExchange whenever it shapes
     * on GTK or newer Windows.
     */
    private static HatsBIDIServices hsrBidi = null;

    /**
     * Lazily resolved Text class.
     */
    static Class textClass;

    /**
     * Creates the factory.
     * 
     * @param startService
     *            session service
     * @param autoreverse
     *            settings string holding the autoreverse and autopush values
     * @param isOverWriteMode
     *            overwrite mode
     * @param transformationView
     *            transformation view
     * @param _hostscreen
     *            hostscreen
     */

    public SwtBiDiFactory(ISessionService startService, String autoreverse, boolean isOverWriteMode,
            ITransformationView transformationView, HostScreen _hostscreen) {
        sessionService = startService;
        this.isOverWriteMode = isOverWriteMode;
        this.transformationView = transformationView;
        hostscreen = _hostscreen;
        // Each value is the two characters after the key and one separator character. For
        // "autoreverse=on;autopush=off", autoreverse is found at 0 and 0 + 11 + 1 = 12, so
        // substring(12,14) is "on" and the value is true. The string must not be null and needs
        // two characters after each separator it holds.
        int index = autoreverse.indexOf("autoreverse");
        if (index != -1) {
            index += "autoreverse".length() + 1;
            // Any two characters other than "on" give false, so "of" (from "off") or "no" both
            // turn the option off.
            isAutoreverse = new Boolean(autoreverse.substring(index, index + 2).equals("on"));
        }
        // Each key is searched separately from the start, so the two entries may appear in either
        // order.
        index = autoreverse.indexOf("autopush");
        if (index != -1) {
            index += "autopush".length() + 1;
            isAutopush = new Boolean(autoreverse.substring(index, index + 2).equals("on"));
        }

    }

    /**
     * 
     * Creates the Visual Label
     * 
     * @param contextAttributes
     *            ContextAttributes
     * @param parent
     *            Composite
     * @param style
     *            int
     * @return Control
     */
    public static Control createVisualLabel(final ContextAttributes contextAttributes, final Properties widgetSettings,
            Composite parent, int style) {

        // Only an exact "rtl" counts as right to left; performCopy uses this flag to reverse
        // copied text back.
        final boolean isRtl = contextAttributes.getRuntimeTextOrientation().equals("rtl");

        // Need a read-only Text field to allow easy cut and paste of text
        final Control label;
        // The READ_ONLY bit makes this a Text rather than a Label so the user can select and copy.
        // The bit is cleared before construction and editing is blocked with setEditable(false)
        // instead.
        if ((style & SWT.READ_ONLY) != 0) {
            style &= ~SWT.READ_ONLY;
            label = new Text(parent, style) {
                // Every assigned text goes through convertBiDiText, so callers pass host text and
                // the widget shows the converted form; a null stays null.
                public void setText(String text) {
                    text = SwtBiDiFactory.convertBiDiText(contextAttributes, widgetSettings, text);
                    super.setText(text);
                }

                // SWT widgets reject subclasses from other packages in checkSubclass; the empty
                // override lets this anonymous subclass be created.
                protected void checkSubclass() {
                    // Disable the check that prevents subclassing of Text
                }
            };
            ((Text) label).setEditable(false);
            // createContextMenu puts Copy at index 0, a separator at 1 and Select All at 2; the
            // mouse listener below depends on that order.
            label.setMenu(createContextMenu((Text) label, isRtl));

            // Enables the copy menu item only when text is selected
            MouseAdapter mouseListener = new MouseAdapter() {


                /**
                 * @see org.eclipse.swt.events.MouseAdapter#mouseDown(org.eclipse.swt.events.MouseEvent)
                 */
                public void mouseDown(MouseEvent e) {
                    // Runs on each mouse press on the field, so the Copy item's enabled state
                    // follows whether text is selected at that press.
                    Menu menu = label.getMenu();
                    MenuItem mi = menu.getItem(0); /* 0 is copy menu item*/
                    mi.setEnabled(((Text) label).getSelectionCount() > 0);
                }

            };
            label.addMouseListener(mouseListener); 

            label.addKeyListener(new KeyAdapter() {
                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
                 */
                public void keyPressed(KeyEvent keyEvent) {
                    // The state mask must equal CTRL exactly, so Ctrl with Shift or Alt skips this
                    // branch. Every plain Ctrl key, Ctrl+A included, is stopped with doit = false;
                    // only Ctrl+C acts, copying through performCopy instead of the native copy.
                    if (keyEvent.stateMask == SWT.CTRL) {
                        if (keyEvent.keyCode == 'c') performCopy(label, isRtl);
                        keyEvent.doit = false; 
                        return;
                    }
                }
            });
        } 
        else { 
            // Just a plain, boring old label
            label = new Label(parent, style) {
                // Same conversion as the read-only Text above, applied to a plain Label that
                // allows no selection.
                public void setText(String text) {
                    text = SwtBiDiFactory.convertBiDiText(contextAttributes, widgetSettings, text);
                    super.setText(text);
                }

                protected void checkSubclass() {
                    // Disable the check that prevents subclassing of Label
                }
            };
        }
        // Callers get a Text or a Label depending on the READ_ONLY bit, so they must treat the
        // result as a generic Control.
        return label;
    }

    /**
     * 
     * Create the context menu
     * 
     * @param control
     *            Text
     * @param isRtl
     *            boolean
     * @return Menu
     */
    protected static Menu createContextMenu(Text control, boolean isRtl) {
        // The menu belongs to the Text control and is attached by createVisualLabel through
        // setMenu.
        Menu menu = new Menu(control); 
        MenuItem copy;

        copy = new MenuItem(menu, SWT.CASCADE); 
        copy.setText("&Copy");
        copy.setAccelerator(SWT.CTRL + 'C');
        // Selecting Copy runs the same conversion as the Ctrl+C key handler, so both paths put
        // identical text on the clipboard.
        copy.addListener(SWT.Selection, new Listener() {

            public void handleEvent(Event e) {
                performCopy(control, isRtl);
                e.doit = false;
            }

        });
        /* separator */
        new MenuItem(menu, SWT.SEPARATOR);

        MenuItem selectall;
        selectall = new MenuItem(menu, SWT.CASCADE); 
        selectall.setText("Select &All");
        selectall.setAccelerator(SWT.CTRL + 'A');
        selectall.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                // Selects the displayed, already converted text; a later Copy converts it back to
                // logical order.
                control.selectAll();
                e.doit = false;
            }
        });
        return menu;
    }

    /**
     * 
     * Performs a copy and places it to the clipboard
     * 
     * @param label
     *            Control
     * @param isRtl
     *            boolean
     */
    private static void performCopy(Control label, boolean isRtl) {
        // The shown text is read as visual LTR with no swapping and written out as implicit order
        // with symmetric swapping, so the clipboard holds logical-order text.
        BidiFlagSet flagsIn = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO);
        BidiFlagSet flagsOut = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES);

        String textData;
        // A Label yields its whole text. A Text yields only its selection, which is empty when
        // nothing is selected and then leads to the early return below.
        if (label instanceof Label) textData = ((Label) label).getText();
        else textData = ((Text) label).getSelectionText();

        // The direction marks added for display must go before the BiDi transform, so that it sees
        // only the visible characters.
        textData = stripSpecialCharacters(textData);

        BidiText textIn = new BidiText(flagsIn, textData);
        BidiText textOut = textIn.transform(flagsOut);
        textData = textOut.toString();
        // On RTL screens the implicit result is reversed with brackets mirrored, e.g. "(ab"
        // becomes "ba)".
        if (isRtl) textData = invertText(textData);
        // Nothing to copy, e.g. no text selected: the clipboard takes no empty text.
        if (textData.length() == 0) return;

        // A new Clipboard is made for each copy and disposed as soon as the contents are set.
        Clipboard clipboard = new Clipboard(label.getDisplay());

        TextTransfer textTransfer = TextTransfer.getInstance();
        Transfer[] transfers = new Transfer[] { textTransfer };
        Object[] data = new Object[] { textData };
        clipboard.setContents(data, transfers);

        clipboard.dispose();

    }

    /**
     * Reverses the specified text and swaps its symmetric characters
     * 
     * @param txt
     *            The text to be inverted
     * @return the inverted text
     */
    private static String invertText(String txt) {
        // Walks from the last character to the first and mirrors each bracket through
        // internalSwap, so "a[b" gives "b]a".
        StringBuffer buf = new StringBuffer(""); 
        for (int i = txt.length() - 1; i >= 0; i--)
            buf.append(internalSwap(txt.charAt(i))); 
        return buf.toString(); 
    }

    /**
     * 
     * Performs swaps on the symmetrically swappable charactor
     * 
     * @param c
     *            char
     * @return char
     */
    private static char internalSwap(char c) {
        // Four bracket pairs are checked in both directions, and any other character comes back
        // unchanged. The table is rebuilt on every call.
        char[][] symSwapArray = new char[][] { 
            { '[', ']' }, { '{', '}' }, { '<', '>' }, { '(', ')' }, };
            for (int i = 0; i < symSwapArray.length; i++) {
                if (c == symSwapArray[i][0]) return symSwapArray[i][1];
                if (c == symSwapArray[i][1]) return symSwapArray[i][0];
            }
            return c;
    }

    /**
     * Remove unprintable control characters from the string
     * 
     * @param str
     *            String to be processed.
     * @return String with unprintable control characters removed
     */
    private static String stripSpecialCharacters(String str) {
        // Null and empty strings are returned as given.
        if (str == null || str.length() == 0) return str;
        char[] chars = str.toCharArray();
        StringBuffer buf = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            char character = chars[i];
            // Only LRM, RLM, LRO and RLO are dropped, which are the marks in ATTR_STOP_REORDER_LTR
            // and ATTR_STOP_REORDER_RTL. Other format characters such as ATTR_BIDI_TAIL are kept.
            if ((character == '\u200e') || (character == '\u200f') || (character == '\u202d') || (character == '\u202e')) continue;
            buf.append(chars[i]);

        }
        return buf.toString();
    }



    /**
     * Create a combo whose items are converted for BiDi display.
     * 
     */
    public static Combo createVisualCombo(final ContextAttributes contextAttributes,
            final Properties widgetSettings, Composite parent, int style) {
        int orientation;
        // The direction starts from the screen and flips when exactly one of "dir" and "dirWidget"
        // is present; with both or neither it follows the screen. For example, an rtl screen with
        // only "dir" gives LEFT_TO_RIGHT.
        orientation = contextAttributes.getRuntimeTextOrientation().equals("rtl") ?
                SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
                if (widgetSettings.containsKey("dir") ^ 
                        widgetSettings.containsKey("dirWidget")) {

                    // Use direction opposite to screen
                    orientation = (orientation == SWT.RIGHT_TO_LEFT) ?
                            SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
                }
                style |= orientation;

                // Each item added through add(String) is converted before the combo stores it.
                return new Combo(parent, style) {
                    /*
                     * (non-Javadoc)
                     * 
                     * @see org.eclipse.swt.widgets.Combo#add(java.lang.String)
                     */
                    public void add(String text) {
                        text = SwtBiDiFactory.convertBiDiText(contextAttributes, widgetSettings, text);
                        super.add(text);
                    }

                    protected void checkSubclass() {
                        // Disable the check that prevents subclassing of Combo
                    }
                };
    }

    /**
     * 
     * Create a list whose items are converted for BiDi display.
     * 
     * @param contextAttributes
     *            ContextAttributes
     * @param parent
     *            Composite
     * @param style
     *            int
     * @return List
     */
    public static List createVisualList(final ContextAttributes contextAttributes, final Properties widgetSettings,
            Composite parent, int style) {

        int orientation;

        // Uses the same direction rule as createVisualCombo: screen direction, flipped when
        // exactly one of "dir" and "dirWidget" is set.
        orientation = contextAttributes.getRuntimeTextOrientation().equals("rtl") ?
                SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
                if (widgetSettings.containsKey("dir") ^ 
                        widgetSettings.containsKey("dirWidget")) {

                    // Use direction opposite to screen
                    orientation = (orientation == SWT.RIGHT_TO_LEFT) ?
                            SWT.LEFT_TO_RIGHT : 
                                SWT.RIGHT_TO_LEFT;
                }

                style |= orientation;


                // Each item passed to add(String) is converted with the same settings before the
                // list stores it.
                return new List(parent, style) {
                    public void add(String text) {
                        text = SwtBiDiFactory.convertBiDiText(contextAttributes, widgetSettings, text);
                        super.add(text);
                    }

                    protected void checkSubclass() {
                        // Disable the check that prevents subclassing of List
                    }
                };
    }

    /**
     * 
     * Create a button whose text is converted for BiDi display.
     * 
     * @param contextAttributes
     *            ContextAttributes
     * @param parent
     *            Composite
     * @param style
     *            int
     * @return Button
     */
    public static Button createVisualButton(final ContextAttributes contextAttributes, final Properties widgetSettings,
            Composite parent, int style) {

        // Only styles without the PUSH bit, such as check or radio, get the computed orientation;
        // push buttons keep the style passed in.
        if ((style & SWT.PUSH) == 0) {
            int orientation;
            orientation = contextAttributes.getRuntimeTextOrientation().equals("rtl") ?
                    SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
                    if (widgetSettings.containsKey("dir") ^ 
                            widgetSettings.containsKey("dirWidget")) {
                        // Use direction opposite to screen
                        orientation = (orientation == SWT.RIGHT_TO_LEFT) ?
                                SWT.LEFT_TO_RIGHT : 
                                    SWT.RIGHT_TO_LEFT;
                    }

                    style |= orientation;
        }


        return new Button(parent, style) {
            // Keeps the unconverted text so that getText returns what the caller set rather than
            // the display form; it is null until setText is called.
            private String originalText;

            public void setText(String text) {
                originalText = text;
                text = SwtBiDiFactory.convertBiDiText(contextAttributes, widgetSettings, text);
                super.setText(text);
            }

            public String getText() {
                return originalText;
            }

            protected void checkSubclass() {
                // Disable the check that prevents subclassing of Button
            }
        };

    }


    /**
     * Converts widget text for BiDi display.
     * 
     * @param contextAttributes
     * @param widgetSettings
     * @param text
     * @return the converted text, or null if text is null
     */
    private static String convertBiDiText(ContextAttributes contextAttributes, Properties widgetSettings, String text) {

        // Passing null through lets the setText and add overrides forward null without converting
        // it.
        if (text == null) return null;

        String screenOrientation = contextAttributes.getRuntimeTextOrientation();
        int codepage = contextAttributes.getCodePage();
        boolean isRtl = screenOrientation.equals("rtl");
        // The override marker follows the screen direction: RLO+RLM for "rtl" and LRO+LRM for
        // every other value.
        String dirMarker = isRtl ? ATTR_STOP_REORDER_RTL : ATTR_STOP_REORDER_LTR;

        // Arabic data exchange runs only for code page 420; every code page then goes through
        // convertBidi.
        if (codepage == 420) {
            // For code page 420 the context must hold Boolean values under both swapping keys, or
            // the cast and unboxing fail.
            boolean isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue();
            boolean isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue();
            String arabicOrientation = (String) contextAttributes.get("arabicOrientation");
            boolean isTextOrientationRtl = isRtl;
            // "dirText" makes the text direction opposite to the screen: an "ltr" screen gives RTL
            // text and an "rtl" screen gives LTR text.
            if (widgetSettings.containsKey("dirText")) {
                isTextOrientationRtl = screenOrientation.equals("ltr");
            }
            // The data is treated as LTR visual when the text is not RTL. Brackets swap only on
            // RTL screens with symmetric swapping off, and numerals swap only for RTL text with
            // numeric swapping on.
            text = ArabicDataExchange(text, !isTextOrientationRtl, arabicOrientation,
                    isRtl && !isSymmetricSwapping,
                    isTextOrientationRtl && isNumericSwapping,
                    widgetSettings.containsKey("dirText"),
                    contextAttributes);

        }
        // Reordering is disabled unless the widget settings contain "logical".
        boolean disableReordering = !widgetSettings.containsKey("logical");
        return HTMLWidgetUtilities.convertBidi(text,
                contextAttributes, disableReordering, dirMarker, widgetSettings, screenOrientation, codepage);
    }



    /**
     * 
     * Creates a visual text field.
     * 
     * @param contextAttributes
     *            ContextAttributes
     * @param parent
     *            Composite
     * @param ce
     *            FieldComponentElement
     * @param codepage
     * @return Text
     */
    public Text createVisualText(ContextAttributes contextAttributes, Properties widgetSettings, Composite parent,
            FieldComponentElement ce, int codepage) {

        // Construction goes to the static overload with this factory's settings; this method then
        // wires listeners and the autoreverse and autopush options.
        Text control = createVisualText(contextAttributes, widgetSettings, parent, ce, codepage, isAutoreverse,
                isAutopush, isOverWriteMode,
                sessionService);
        // The listener is made once. It gets the operator information area only if the view offers
        // one at that first call.
        if (visualTextListener == null) {
            visualTextListener = new VisualTextListener(sessionService, hostscreen);
            if (transformationView != null && transformationView.getOperatorInformationArea() != null)
                visualTextListener.setIOperatorInformationArea(transformationView.getOperatorInformationArea());
        }
        // RCRegularText is used for Unicode and hidden fields and RCVisualText for the others; the
        // two checks run independently.
        if (control instanceof RCRegularText) {
            ((RCRegularText) control).addOIAListener(visualTextListener);
        }
        if (control instanceof RCVisualText) {
            ((RCVisualText) control).addOIAListener(visualTextListener);
            // Null fields leave the control's settings alone, even when the static method
            // defaulted its local autoreverse to true for its own choices.
            if (isAutoreverse != null)
                ((RCVisualText) control).setAutoreverse(isAutoreverse.booleanValue());
            if (isAutopush != null)
                ((RCVisualText) control).setAutopush(isAutopush.booleanValue());
        }
        return control;
    }


    /**
     * Picks and configures the Text subclass for one host field. Unicode fields get an
     * RCRegularText with no direction style, and hidden fields get an RCRegularText with the
     * computed orientation. All other fields get an RCVisualText whose direction, reversal and
     * starting text depend on the screen direction, whether the field is numeric, its 5250
     * attributes and any pending reverse request in the session's BiDi store.
     */
    public static Text createVisualText(ContextAttributes contextAttributes, Properties widgetSettings, Composite parent,
            FieldComponentElement ce, int codepage, Boolean isAutoreverse, Boolean isAutopush, boolean isOverWriteMode,
            ISessionService sessionService) {

        IControlStyleProvider styleProvider;

        // RcpContextAttributes supplies its own provider. Other contexts may hold one under
        // "controlStyleProvider"; otherwise a default is created for this call.
        if (contextAttributes instanceof RcpContextAttributes) {
            styleProvider = ((RcpContextAttributes) contextAttributes).getControlStyleProvider();
        } else {
            if (contextAttributes.containsKey("controlStyleProvider")) {
                styleProvider = (IControlStyleProvider) contextAttributes.get("controlStyleProvider");
            } else {
                styleProvider = new DefaultControlStyleProvider();
            }

        }

        String dir = contextAttributes.getRuntimeTextOrientation();
        // A null orientation counts as LTR.
        boolean isScreenRtl = dir != null ? dir.equals("rtl") : false;
        boolean isNumeric = ce.isNumericOnly();
        boolean is5250 = false;
        // A 5250 field also counts as numeric when it is digits-only or signed numeric, even if
        // the element itself is not numeric-only.
        if (ce.getExtendedAttributes() instanceof Hsr5250Attributes) {
            is5250 = true;
            Hsr5250Attributes attrs5250 = (Hsr5250Attributes) ce.getExtendedAttributes();
            // Digits-only and signed numeric fields count as numeric
            if (attrs5250.isDigitsOnly() || attrs5250.isSignedNumeric()) {
                isNumeric = true;
            }
        }
        // Numeric fields ignore "dirWidget" and widgetSettings may be null. The next line makes
        // the flag the OR of the two inputs: an RTL field, a "dirWidget" request, or both all give
        // true.
        boolean isOppositeToScreen = !isNumeric && widgetSettings != null && widgetSettings.containsKey("dirWidget");
        if (ce.getIsRTL() ^ isOppositeToScreen) isOppositeToScreen = true;
        // Numeric fields are always LEFT_TO_RIGHT. For the rest, an RTL screen with no opposite
        // flag gives !(false ^ false), which is true, so RIGHT_TO_LEFT; an LTR screen with the
        // opposite flag gives !(true ^ true), also RIGHT_TO_LEFT.
        int orientationStyle = !isNumeric && !(!isScreenRtl ^ isOppositeToScreen) ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT; 
        Text control = null;

        // Only this local parameter is defaulted; the caller's own reference is unaffected.
        if (isAutoreverse == null && isScreenRtl) {
            // Default to autoreverse on RTL screens
            isAutoreverse = new Boolean(true);
        }

        // textClass is resolved once on first use and cached in the static field for all three
        // branches.
        if (ce.isUnicodeField()) {
            // Unicode entry.  Need a special Text type for Unicode support
            control = new RCRegularText(parent, styleProvider.getControlClassStyle(textClass == null ? (textClass = classForName("org.eclipse.swt.widgets.Text")) : textClass));
            // The text limit comes from the field length and is set before the text, with trailing
            // blanks trimmed.
            control.setTextLimit(ce.getLength());
            // Trailing blanks are trimmed
            String data = BaseTransformationFunctions.rightTrimString(ce.getText());
            control.setText(data);
        }
        else
            // Hidden fields get a regular text control
            if (ce.isHidden()) {
                control = new RCRegularText(parent, orientationStyle | styleProvider.getControlClassStyle(textClass == null ? (textClass = classForName("org.eclipse.swt.widgets.Text")) : textClass),
                        isScreenRtl, isOppositeToScreen, isNumeric);
                ((RCRegularText) control).setCodePage(codepage);
                ((RCRegularText) control).set5250(is5250);

                // The value may be the RTL default set above, so hidden fields on RTL screens get
                // autoreverse true when none was configured.
                if (isAutoreverse != null)
                    // Ensure the widget knows it's in BIDI mode                 
                    ((RCRegularText) control).setAutoreverse(isAutoreverse);

                control.setTextLimit(ce.getLength());
                // Trailing blanks are trimmed
                String data = BaseTransformationFunctions.rightTrimString(ce.getText());
                control.setText(data);

            } else {

                // bAutoreverse and isAutoFieldReversed choose between flipping the widget's
                // direction and reversing the field content. orientationStyle was fixed earlier,
                // so changes to isOppositeToScreen here reach the control only through the
                // constructor argument.
                boolean bAutoreverse = false;

                boolean isAutoFieldReversed = false;
                // 5250 fields skip the autoreverse logic entirely and only make numeric fields on
                // RTL screens opposite to the screen.
                if (is5250) {
                    if (isScreenRtl && isNumeric) {
                        isOppositeToScreen = true;
                    }
                } else {

                    if (isAutoreverse != null) {
                        bAutoreverse = isAutoreverse.booleanValue();
                    }

                    // On an RTL screen, a numeric field becomes opposite when autoreverse is on
                    // and has its content reversed otherwise. On an LTR screen, only non-numeric
                    // fields with autoreverse on are content-reversed.
                    if (isScreenRtl) {
                        // Numeric fields on an RTL screen are entered left to right
                        if (isNumeric) {
                            if (bAutoreverse) {
                                isOppositeToScreen = true;
                            } else {
                                isAutoFieldReversed = true;
                            }
                        }

                    }
                    else {
                        // On an LTR screen, autoreverse reverses non-numeric fields ahead of input
                        if (bAutoreverse) {
                            if (!isNumeric) {
                                isAutoFieldReversed = true;
                            }                               
                        }
                    }
                }

                control = new RCVisualText(parent, orientationStyle | styleProvider.getControlClassStyle(textClass == null ? (textClass = classForName("org.eclipse.swt.widgets.Text")) : textClass),
                        isScreenRtl, isOppositeToScreen, isNumeric);
                ((RCVisualText) control).setOverWriteMode(isOverWriteMode);
                ((RCVisualText) control).set5250(is5250);

                ((RCVisualText) control).setCodePage(codepage);

                // For code page 420, Hindi handling is on for RTL screens or with autoreverse;
                // bAutoreverse is always false for 5250 fields, so for them only the screen
                // direction counts.
                if (codepage == 420) {
                    ((RCVisualText) control).setHindi(isScreenRtl || bAutoreverse);
                    if (isScreenRtl){
                        // Western number entry is disabled only on RTL screens, and only when the
                        // context's BiDi services ask for it.
                        if (((HatsBIDIServices)contextAttributes.getHsrBidiServices()).getDisableWesternNumbersEntry()){
                            ((RCVisualText) control).setDisableWesternNumbersEntry(true);
                        }
                    }
                }

                String name = null;
                String[] value = null;
                //handle update field for auto refresh or push
                Map parms = null;
                // A pending request sits under "request" in the session BiDi store. Only when its
                // "COMMAND" entry starts with "reverse" is a value for this field looked up, keyed
                // by the generated element name; a stored request must carry "COMMAND".
                if (sessionService != null) {
                    parms = (Map) sessionService.getBiDiStore().get("request");
                    if (parms != null) {
                        String[] ss = (String[]) parms.get("COMMAND");
                        if (ss[0].equals("reverse")) {
                            name = SwtElementFactory.generateElementName(ce);
                            value = (String[]) parms.get(name);
                        }
                    }
                }
                // The pending value replaces the host text and is removed from the request so it
                // applies only once. It is then written to the data model, which requires an
                // RcpContextAttributes context.
                if (value != null && value[0] != null) {
                    control.setTextLimit(ce.getLength());
                    control.setText(value[0]);
                    parms.remove(name);
                    HostScreenDataModelManager dataModelManager =
                            ((RcpContextAttributes)contextAttributes).getHostScreenDataModelManager();
                    IHostScreenDataAccessService  dataAccessService = (IHostScreenDataAccessService)dataModelManager.getDataAccessService();
                    // Names are split on underscores as in_offset_length with an optional screen
                    // id. For example, "in_120_10" writes 10 characters at offset 120, while
                    // "in_120_10_2" targets the screen id built from 2. Names whose first token is
                    // not "in" change nothing in the model.
                    StringTokenizer st = new StringTokenizer(name, "_"); 
                    if ("in".equals(st.nextToken())) {
                        int offset = Integer.parseInt(st.nextToken());
                        int length = Integer.parseInt(st.nextToken());
                        if (st.hasMoreTokens()) {// name carries a screen id
                            int screenId = Integer.parseInt(st.nextToken());
                            String si = HostScreenDMS.generateScreenId(screenId);
                            dataAccessService.setFieldValue(si, offset, 0, length, value[0]);
                        } else {
                            dataAccessService.setFieldValue(offset, 0, length, value[0]);
                        }
                    }
                } else {
                    // With no pending value, the host field text is used as is, without the right
                    // trim applied to the other branches.
                    control.setTextLimit(ce.getLength());
                    control.setText(ce.getText());
                }


                // Content reversal is requested only after the text and limit are in place.
                if (isAutoFieldReversed) {
                    ((RCVisualText) control).setFieldReverse(true, control);
                }

                /* Set initial caret position to zero, not the default, weird position */
                if ((((RCVisualText) control).getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
                    ((RCVisualText) control).setSelection(0);
                }
            } // not hidden 

        return control;

    }

    /**
     * 
     * Reverse text
     * 
     * @param text
     *            String
     * @return String
     */
    public static String reverseText(String text) {
        // Reverses the characters through StringBuffer.reverse, which keeps surrogate pairs in
        // order and swaps no brackets; text must not be null.
        StringBuffer sb = new StringBuffer(text);
        return sb.reverse().toString();
    }

    /**
     * 
     * Stop the reordering
     * 
     * @param text
     *            String
     * @param orientation
     *            String
     * @return String
     */
    public static String stopReorder(String text, String orientation) {
        // Only an exact "ltr" gets the LTR marker, and any other value gets the RTL one; for
        // example, ("abc", "ltr") returns LRO, LRM, then "abc".
        if (orientation.equals("ltr"))
            return new StringBuffer().append(ATTR_STOP_REORDER_LTR).append(text).toString();
        else
            return new StringBuffer().append(ATTR_STOP_REORDER_RTL).append(text).toString();
    }


    /**
     * Converts each newline-separated line on its own and keeps the newlines. "a\n\nb" converts
     * the empty middle line, which still gets a direction marker, but a trailing newline adds no
     * converted empty line, and empty input returns "".
     */
    public static String convertBidi(String in, ContextAttributes contextAttributes, boolean dirText) {
        StringBuffer out = new StringBuffer();
        int start = 0;
        int end = in.length();
        while (-1 != (end = in.indexOf("\n", start))) {
            out.append(convertBidi_oneline(in.substring(start, end), contextAttributes, dirText));
            out.append("\n");
            start = end + 1;
        }
        end = in.length();
        if (start < end)
            out.append(convertBidi_oneline(in.substring(start, end), contextAttributes, dirText));

        return out.toString();
    }

    /**
     * Converts a single line with no newlines: optional Arabic data exchange, optional reversal,
     * then the screen's direction marker.
     */
    public static String convertBidi_oneline(String text, ContextAttributes contextAttributes, boolean dirText) {

        String screenOrientation = contextAttributes.getRuntimeTextOrientation();
        HatsBIDIServices hatsBIDIServices = (HatsBIDIServices) contextAttributes.getHsrBidiServices();
        boolean isTextOrientationltr = screenOrientation.equals("ltr");
        boolean isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue();
        boolean isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue();
        String arabicOrientation = (String) contextAttributes.get("arabicOrientation");

        // Only Arabic screens get data exchange. Here brackets swap when the screen is not "ltr"
        // and symmetric swapping is on, and numerals swap when the screen is not "ltr" and numeric
        // swapping is on.
        if (hatsBIDIServices.isArabicScreen()) {
            text =
                    ArabicDataExchange(text, isTextOrientationltr, arabicOrientation, !isTextOrientationltr && isSymmetricSwapping,
                            !isTextOrientationltr && isNumericSwapping, dirText, contextAttributes);    

        }
        // Reversal happens before the marker is added, so the marker always stays at the start of
        // the line.
        text = dirText ? reverseText(text) : text;
        text = stopReorder(text, screenOrientation);
        return text;
    }

    /**
     * This will convert the text into shaped searially ordered format.
     * 
     * @param inputString
     *            Text to be converted
     * @return Converted text
     */
    public static String ArabicDataExchange(String inputString, boolean isLTRVisualData, String arabicOrientation,
            boolean swapBrackets, boolean swapNumerals, boolean dirTextEnabled, ContextAttributes contextAttributes) {

        String strBuffer = "";
        boolean convertData = true;
        // Null or empty input returns an empty string, not null.
        if ((inputString == null) || (inputString.length() < 1))
            return "";
        // On GTK the data is scanned for characters strictly between 0xFE70 and 0xFEFF and is
        // shaped by the BiDi services only when it holds none.
        if (isGTK) {
            /*
             * On GTK the data is shaped here and not converted below.
             * Data that already contains shaped (presentation form) characters is not shaped again.
             */
            convertData = false;
            boolean containFE  = false;
            for (int ii=0; ii< inputString.length(); ii ++){
                if (inputString.charAt(ii)> 0xfe70 && inputString.charAt(ii)<0xfeff){
                    containFE = true;
                }             
            }            
            hsrBidi = (HatsBIDIServices)contextAttributes.getHsrBidiServices();
            if(!containFE) {
                inputString = hsrBidi.shapeLinuxArabicData(inputString);
            }
        }

        char[] buffer =       /* Character array having string */
                (new String(inputString)).toCharArray();

        // A non-null arabicOrientation replaces the caller's isLTRVisualData unless dirText is
        // enabled.
        if (arabicOrientation != null && !dirTextEnabled)
            isLTRVisualData = arabicOrientation.equals("ltr");

        StringBuffer strbuffer = new StringBuffer("");
        short[] AlefType = { -383, -382, -381, -380, -377, -376, -371, -370 }; /* Alef form for each Lam Alef ligature */
        char ChAlefType;
        boolean LamAlefChar = false; /* Lam Alef group handling */

        for (int idx = 0; idx < buffer.length; idx++) {

            char inputChar = buffer[idx];

            if (inputChar == ATTR_BIDI_TAIL) {
                inputChar = ' ';
            }

            // Characters 0xFEF5 to 0xFEFC pick AlefType indexes 0 to 7, since 65269 is 0xFEF5; for
            // example, 0xFEF7 uses AlefType[2].
            LamAlefChar = (inputChar >= 0xFEF5 && inputChar <= 0xFEFC) ? true : false;

            /* LamAlef characters */
            if (LamAlefChar && convertData) {
                ChAlefType = (char) AlefType[inputChar - 65269];

                /* LamAlef group handling */
                if (isLTRVisualData) {
                    strbuffer.append(ChAlefType);
                    strbuffer.append((char) 0xFEDD);
                } else {
                    strbuffer.append((char) 0xFEDD);
                    strbuffer.append(ChAlefType);
                }
            } else /* Any other characters - no change */
                strbuffer.append(inputChar);
        } /* for-loop */

        // buffer now holds the expanded text. Shaping reads its result back from this same array,
        // and it is skipped when the context has no BiDi services.
        buffer = strbuffer.toString().toCharArray();

        /** apply shapping algorithm*/
        if (convertData) {
            HsrBidiServices hsrBidi = contextAttributes.getHsrBidiServices();
            if (hsrBidi!=null)
                hsrBidi.handleFEData(buffer);
        }

        strBuffer = new String(buffer);

        // Bracket swapping runs before numeral swapping, and both also run on GTK.
        if (swapBrackets)
            strBuffer = symSwap(strBuffer);

        if (swapNumerals)
            strBuffer = numSwap(strBuffer);

        // On newer Windows the result is shaped once more, with dirText true only when the context
        // key "dirText" equals "1"; this also replaces the static hsrBidi.
        if (isNewWindows(contextAttributes)) {            
            hsrBidi = (HatsBIDIServices)contextAttributes.getHsrBidiServices();
            boolean dirText = false;
            if (contextAttributes.containsKey("dirText") && ((String)contextAttributes.get("dirText")).equals("1")){
                dirText = true;
            }
            strBuffer = hsrBidi.shapeLinuxArabicData(strBuffer, dirText);                
        } 
        return (strBuffer);
    } /* end of ArabicDataExchange method */

    /** Symmetric Swapping */
    public static String symSwap(String str) {

        // Swaps only parentheses and angle brackets; square and curly brackets are left alone,
        // unlike in internalSwap.
        char[] buffer = str.toCharArray();

        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == ')')
                buffer[i] = '(';
            else if (buffer[i] == '(')
                buffer[i] = ')';
            else if (buffer[i] == '>')
                buffer[i] = '<';
            else if (buffer[i] == '<')
                buffer[i] = '>';
        }

        return new String(buffer);
    }

    /** Arabic Numeral Swapping */
    public static String numSwap(String str) {
        // Shifts by 0x0630 in each direction, so '0' to '9' (0x30 to 0x39) map to 0x0660 to 0x0669
        // and back; for example, '5' (0x35) becomes 0x0665. Mixed input flips each digit, so two
        // calls restore the input.
        char[] buffer = str.toCharArray();

        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] >= '0' && buffer[i] <= '9')         // [0-9] to Arabic numerals
                buffer[i] += (0x0660 - 0x0030);
            else if (buffer[i] >= 0x0660 && buffer[i] <= 0x0669)  // Arabic Numerals to [0-9]
                buffer[i] -= (0x0660 - 0x0030);
        }

        return new String(buffer);
    }

    /**
     * Check the property to determine if the platform is new windows.
     * 
     * @return boolean
     */
    public static boolean isNewWindows(ContextAttributes contextAttributes) {
        // Returns true when os.name contains either Windows name or the context reports either
        // newer OS flag, and false only when all four checks fail.
        Properties p = System.getProperties();

        if (p.getProperty("os.name").indexOf("Windows Vista") == -1 && p.getProperty("os.name").indexOf("Windows Server 2008") == -1 &&
            !contextAttributes.isInVistaOS() && !contextAttributes.isInNewWinOS())
            return  false;
        else
            return true;


    }
    /**
     * Loads the named class.
     * 
     * @param s
     *            class name
     * @return the class
     */
    static Class classForName(String s) {

        // A missing class is turned into an unchecked NoClassDefFoundError with the original
        // exception as its cause, so callers need no checked-exception handling.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            NoClassDefFoundError noclassdeffounderror = new NoClassDefFoundError();
            throw (NoClassDefFoundError) noclassdeffounderror.initCause(classnotfoundexception);
        }

    }
}

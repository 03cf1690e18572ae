/*
 * An SWT canvas that draws the rows of a ScreenText grid, plus an optional status line below them,
 * and sends typed keys and mouse actions on to listeners. The constructor wires SWT paint, resize,
 * key, mouse, focus and dispose events to handlers, and host events arrive through the PSListener,
 * OIAListener and GUIListener methods. Key presses are looked up in a key map built per session
 * type, and a hit is sent as a mnemonic string to the send-key listeners. Mouse presses, drags and
 * releases either build a selected box, kept in shared anchor and end fields, or move the host
 * cursor. paintScreen records the grid origin, and every later pixel-to-cell lookup depends on it.
 */
package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.Map3270;
import com.ibm.eNetwork.beans.HOD.keyremap.Map5250;
import com.ibm.eNetwork.beans.HOD.keyremap.MapCICS;
import com.ibm.eNetwork.beans.HOD.keyremap.MapVT;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseEvent;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * The SWT screen of a terminal: it shows the host presentation space of a session, turns the
 * keys typed on it into send-key events for its listeners (the terminal or the session, which
 * send them to the host), lets the user select a box of text with the mouse (reported to its
 * screen listeners) and reports its mouse actions to its mouse listeners.
 *
 * As a listener of the session it redraws on every presentation space and operator information
 * change, and it carries out the GUI functions (copy, cut, paste, select all) the session hands
 * it.
 *
 * Properties read from the details: fontName, fontSize, autoFontSize (or fixedFontSize),
 * centered, mouseEnabled, OIAVisible and sessionType (which key map to use).
 */
public class Screen extends Canvas implements PSListener, OIAListener, GUIListener, PropertyChangeListener,
        ColorRemapListener {

    /** Minimum pointer travel, in pixels, before a press and drag starts a box. */
    private static final int DRAG_THRESHOLD = 6;

    /**
     * Does the drawing, font fitting, cell geometry and text access. It is created first in the
     * constructor because applyProperties calls its setters.
     */
    private ScreenText screenText;
    private Object rootModel;
    /**
     * The add methods skip duplicates, and each fire loop iterates over a clone, so a listener may
     * add or remove listeners while it is being called.
     */
    private final Vector sendKeyListeners = new Vector();
    private final Vector screenListeners = new Vector();
    private final Vector mouseListeners = new Vector();

    /**
     * Maps a modifier letter plus an AWT key code, such as "S9", to the mnemonic it sends. It is
     * built by loadKeyMap and changed by remapKey; a reload on a new session type discards any
     * remapped keys.
     */
    private Hashtable keyMap;
    /**
     * Any value other than "2", "3" or "4" makes loadKeyMap use the 3270 map, so this default
     * selects it.
     */
    private String sessionType = "1";
    private boolean mouseEnabled = true;
    private boolean centered = true;
    private boolean oiaVisible = true;
    private String selectedTextDialogTitle;
    // the key of the Ctrl key pressed with no other key since, sent when it is let go
    private String ctrlAlone;

    // the selected box, 1-based and inclusive
    private boolean hasSelection;
    /**
     * The anchor comes from the button-1 press and the end from the drag or release, so the end
     * may lie above or left of the anchor; getSelectionInsets puts them in order.
     */
    private int anchorRow, anchorCol, endRow, endCol;
    /**
     * mouseDown is set only by a button-1 press; dragging becomes true once the pointer has moved
     * DRAG_THRESHOLD pixels from that press.
     */
    private boolean mouseDown;
    private boolean dragging;
    /**
     * Pixel position of the last button-1 press, the base for the drag threshold test.
     */
    private int downX, downY;

    // where the grid was last drawn
    private int originX, originY;
    /**
     * Used by fitToArea only while the client area is 1 pixel or less in either direction, which
     * is the case before the canvas is laid out.
     */
    private Point containerSize;
    /**
     * Guarded by synchronized(this), because OIAEvent may call redrawLater from a thread other
     * than the UI thread.
     */
    private boolean redrawPending;

    /**
     * Same as the four-argument constructor with no extra style bits.
     */
    public Screen(Composite parent, Object rootModel, Properties details) {
        this(parent, rootModel, details, SWT.NONE);
    }

    /**
     * paintScreen fills the whole client area before drawing the grid, so SWT's own background
     * erase is turned off and double buffering avoids flicker.
     */
    public Screen(Composite parent, Object rootModel, Properties details, int style) {
        super(parent, style | SWT.DOUBLE_BUFFERED | SWT.NO_BACKGROUND);
        this.rootModel = rootModel;
        // This runs inside Screen's constructor, so an override of createScreenText runs before
        // the subclass's own field initializers.
        screenText = createScreenText(rootModel);
        applyProperties(details);
        // keyMap is still null when details is null or names no sessionType; the default session
        // type's map is then loaded.
        if (keyMap == null)
            keyMap = loadKeyMap(sessionType);

        addPaintListener(new PaintListener() {
            public void paintControl(PaintEvent e) {
                paintScreen(e);
            }
        });
        addListener(SWT.Resize, new Listener() {
            public void handleEvent(Event e) {
                fitToArea();
            }
        });
        // Tab, Shift+Tab, Return and Escape without Ctrl are kept from moving focus so they reach
        // handleKey as terminal keys. With Ctrl held, traversal goes ahead, so Ctrl+Tab still
        // leaves the screen.
        addListener(SWT.Traverse, new Listener() {
            public void handleEvent(Event e) {
                // tab, return and escape are terminal keys, not focus moves
                switch (e.detail) {
                    case SWT.TRAVERSE_TAB_NEXT:
                    case SWT.TRAVERSE_TAB_PREVIOUS:
                    case SWT.TRAVERSE_RETURN:
                    case SWT.TRAVERSE_ESCAPE:
                        if ((e.stateMask & SWT.CTRL) == 0) {
                            e.doit = false;
                            e.detail = SWT.TRAVERSE_NONE;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                handleKey(e);
            }

            // handleKey clears ctrlAlone on every press and sets it only for a bare Ctrl press. It
            // therefore survives to this release only when no other key came in between. An
            // unmapped or empty entry gives sendKeys null or "", which it ignores.
            public void keyReleased(KeyEvent e) {
                if (e.keyCode == SWT.CTRL && ctrlAlone != null)
                    sendKeys((String) keyMap.get(ctrlAlone));
                ctrlAlone = null;
            }
        });
        addMouseListener(new MouseListener() {
            public void mouseDown(MouseEvent e) {
                handleMouseDown(e);
            }

            public void mouseUp(MouseEvent e) {
                handleMouseUp(e);
            }

            public void mouseDoubleClick(MouseEvent e) {
                if (mouseEnabled)
                    fireMouse(ScreenSWTMouseEvent.MOUSE_EVENT, ScreenSWTMouseEvent.MOUSE_DOUBLE_CLICKED, e);
            }
        });
        addMouseMoveListener(new MouseMoveListener() {
            public void mouseMove(MouseEvent e) {
                handleMouseMove(e);
            }
        });
        // paintScreen passes isFocusControl() to the text area, so gaining or losing focus needs a
        // repaint.
        addListener(SWT.FocusIn, new Listener() {
            public void handleEvent(Event e) {
                redraw();
            }
        });
        addListener(SWT.FocusOut, new Listener() {
            public void handleEvent(Event e) {
                redraw();
            }
        });
        // The text area is released together with the canvas.
        addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event e) {
                screenText.dispose();
            }
        });
        hookScrollBar(getHorizontalBar());
        hookScrollBar(getVerticalBar());
        screenText.update();
    }

    /**
     * The text area used by this screen. A subclass may override this, or pair itself with a
     * text area class named after it: the screen class XScreen uses the class XScreenText (in
     * its package, a ScreenText with a (Screen, Object) constructor) when there is one.
     */
    protected ScreenText createScreenText(Object rootModel) {
        // The lookup is skipped for Screen itself. For a subclass named XScreen, XScreenText is
        // loaded through the subclass's class loader and must be a ScreenText with a public
        // (Screen, Object) constructor. A constructor declared with the subclass type would not
        // match. Any reflective or linkage failure falls through to the plain ScreenText.
        Class c = getClass();
        if (c != Screen.class) {
            try {
                Class t = Class.forName(c.getName() + "Text", true, c.getClassLoader());
                if (ScreenText.class.isAssignableFrom(t))
                    return (ScreenText) t.getConstructor(new Class[] {Screen.class, Object.class})
                        .newInstance(new Object[] {this, rootModel});
            } catch (ReflectiveOperationException | LinkageError e) {
                // no text area of its own; use the plain one
            }
        }
        return new ScreenText(this, rootModel);
    }

    public ScreenText getScreenText() {
        return screenText;
    }

    /** The font sizes that can be chosen for a fixed font size. */
    public static String[] listFontSizes(String codePage) {
        return ScreenText.listFontSizes(codePage);
    }

    //------------------------------------------------------------------ properties

    void applyProperties(Properties p) {
        // Only keys present in p change anything, so a partial Properties keeps the other
        // settings. fixedFontSize=true is applied after autoFontSize and wins: autoFontSize=true
        // with fixedFontSize=true ends with automatic sizing off.
        if (p == null)
            return;
        String v = p.getProperty("fontName");
        if (v != null)
            screenText.setFontName(v);
        v = p.getProperty("fontSize");
        if (v != null)
            setFontSizeValue(v);
        v = p.getProperty("autoFontSize");
        if (v != null)
            screenText.setAutoFontSize(Boolean.valueOf(v).booleanValue());
        v = p.getProperty("fixedFontSize");
        if (v != null && Boolean.valueOf(v).booleanValue())
            screenText.setAutoFontSize(false);
        v = p.getProperty("centered");
        if (v != null)
            centered = Boolean.valueOf(v).booleanValue();
        v = p.getProperty("mouseEnabled");
        if (v != null)
            mouseEnabled = Boolean.valueOf(v).booleanValue();
        v = p.getProperty("OIAVisible");
        if (v != null)
            oiaVisible = Boolean.valueOf(v).booleanValue();
        v = p.getProperty("sessionType");
        // The map is reloaded only on the first load or when the type changes. Sending "2" again
        // while sessionType is "2" keeps the map and any remapped keys.
        if (v != null && (keyMap == null || !v.equals(sessionType))) {
            sessionType = v;
            keyMap = loadKeyMap(v);
        }
    }

    /**
     * Surrounding spaces are trimmed, so " 12 " sets 12; a value such as "12pt" throws and the
     * current size stays.
     */
    private void setFontSizeValue(String v) {
        try {
            screenText.setFontSize(Integer.parseInt(v.trim()));
        } catch (NumberFormatException e) {
            // not a size; keep the current one
        }
    }

    /**
     * Each change is wrapped in a one-entry Properties so it goes through the same parsing as the
     * constructor. An event with a null name or value is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        Object value = evt.getNewValue();
        if (name == null || value == null)
            return;
        Properties p = new Properties();
        p.setProperty(name, value.toString());
        applyProperties(p);
        // screenSize and codePage are not read by applyProperties; they only trigger a full
        // refresh of the text area. Every other property refits the font and repaints on the UI
        // thread.
        if (name.equals("screenSize") || name.equals("codePage") || name.equals("sessionType"))
            screenText.refreshScreen();
        else
            runOnUI(new Runnable() {
                public void run() {
                    fitToArea();
                    redraw();
                }
            });
    }

    public void setFontName(String name) {
        screenText.setFontName(name);
        fitToArea();
        redraw();
    }

    public String getFontName() {
        return screenText.getFontName();
    }

    /**
     * Turning the mouse off drops any press or drag in progress, so a later release cannot finish
     * a box. A box already shown stays selected.
     */
    public void setMouseEnabled(boolean enabled) {
        mouseEnabled = enabled;
        if (!enabled) {
            mouseDown = false;
            dragging = false;
        }
    }

    public boolean isMouseEnabled() {
        return mouseEnabled;
    }

    /**
     * Lets Ctrl+F9 show the selected text (or the whole screen when nothing is selected) in a
     * dialog with the given title.
     */
    public void enableSelectedTextDialog(String title) {
        // A null title is stored as "" so the dialog is still enabled; handleKey treats only a
        // null title as disabled.
        selectedTextDialogTitle = (title == null) ? "" : title;
    }

    /** The size of the area the screen will be given, used to fit the font before it is laid out. */
    public void setContainerSize(Point size) {
        // Stores a copy, so later changes to the caller's Point have no effect.
        containerSize = (size == null) ? null : new Point(size.x, size.y);
        fitToArea();
    }

    public int getRows() {
        return screenText.getRows();
    }

    public int getColumns() {
        return screenText.getColumns();
    }

    //------------------------------------------------------------------ session events

    public void PSEvent(PSEvent event) {
        // Every host screen change makes the text area reload and redraw.
        screenText.refreshScreen();
    }

    /**
     * OIA changes can come in bursts from the host thread, so they are merged through redrawLater.
     */
    public void OIAEvent(OIAEvent event) {
        redrawLater();
    }

    public void GUIEvent(GUIEvent event) {
        // Captured as final so the runnable can read it on the UI thread, where clipboard and
        // selection work must run.
        final String type = event.getType();
        if (type == null)
            return;
        runOnUI(new Runnable() {
            public void run() {
                if (type.equals(GUIEvent.COPY))
                    copyToClipboard();
                else if (type.equals(GUIEvent.COPYALL)) {
                    // COPYALL copies the whole screen even when a box is selected, unlike COPY.
                    // PASTE and PASTENEXT behave the same here.
                    setClipboardText(screenText.getText());
                } else if (type.equals(GUIEvent.CUT))
                    cutToClipboard();
                else if (type.equals(GUIEvent.PASTE) || type.equals(GUIEvent.PASTENEXT))
                    pasteFromClipboard();
                else if (type.equals(GUIEvent.SELECTALL))
                    selectAll();
            }
        });
    }

    public void remapColor(ColorRemapEvent evt) {
        ColorRemapData data = evt.getColorRemapData();
        // An event without data or without a model is ignored. Otherwise the model is installed,
        // the colors are rebuilt from it, and the screen is redrawn with them.
        if (data == null || data.getModel() == null)
            return;
        screenText.setColorRemapModel(data.getModel());
        screenText.setGraphicsColors();
        screenText.refreshScreen();
    }

    /** Redraws the screen on the UI thread, at most one pending redraw at a time. */
    void redrawLater() {
        // The first call sets redrawPending and queues one asyncExec; calls made before it runs
        // return at once. The flag is cleared at the start of the run, so a change arriving during
        // the redraw queues another. Disposal is checked both before queuing and when the runnable
        // runs.
        if (isDisposed())
            return;
        synchronized (this) {
            if (redrawPending)
                return;
            redrawPending = true;
        }
        getDisplay().asyncExec(new Runnable() {
            public void run() {
                synchronized (Screen.this) {
                    redrawPending = false;
                }
                if (!isDisposed()) {
                    updateScrollBars();
                    redraw();
                }
            }
        });
    }

    /**
     * On the display's own thread r runs at once and its effect is visible to the caller. From any
     * other thread it is queued and runs later.
     */
    private void runOnUI(Runnable r) {
        if (isDisposed())
            return;
        if (Display.getCurrent() == getDisplay())
            r.run();
        else
            getDisplay().asyncExec(r);
    }

    //------------------------------------------------------------------ keys

    public void addSendKeyListener(SendKeyListener l) {
        if (!sendKeyListeners.contains(l))
            sendKeyListeners.addElement(l);
    }

    public void removeSendKeyListener(SendKeyListener l) {
        sendKeyListeners.removeElement(l);
    }

    /**
     * Maps a key of the key map ("C17" the right Ctrl key alone, "C16777233" the left one) to the
     * keys it sends; "" sends nothing.
     */
    public void remapKey(String key, String keys) {
        // Writes into the map used by handleKey. An empty keys string is stored, and sendKeys
        // ignores it, so the key then sends nothing.
        keyMap.put(key, keys);
    }

    /** Sends the keys (text or mnemonics) to the send-key listeners. */
    public void sendKeys(String keys) {
        // Null or empty input sends no event.
        if (keys == null || keys.length() == 0)
            return;
        SendKeyEvent e = new SendKeyEvent(this, keys, null);
        Vector v = (Vector) sendKeyListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((SendKeyListener) v.elementAt(i)).sendKeys(e);
    }

    /**
     * The key map of the session type: "modifier letter + key code" (B none, S shift, C ctrl, A
     * alt, M meta; key codes as in java.awt.event.KeyEvent) to the mnemonic the key sends.
     */
    private static Hashtable loadKeyMap(String type) {
        // Each entry is "key=value". Entries without '=', keys shorter than two characters, key
        // code "0" and empty values are skipped; a later entry for the same key replaces an
        // earlier one. Example: " B36 = v " is stored as "B36" to "v", while "B0=v" is dropped.
        String[] map;
        if ("2".equals(type))
            map = Map5250.map;
        else if ("3".equals(type))
            map = MapVT.map;
        else if ("4".equals(type))
            map = MapCICS.map;
        else
            map = Map3270.map;
        Hashtable h = new Hashtable();
        for (int i = 0; i < map.length; i++) {
            int eq = map[i].indexOf('=');
            if (eq < 0)
                continue;
            String key = map[i].substring(0, eq).trim();
            String value = map[i].substring(eq + 1).trim();
            if (key.length() < 2 || key.substring(1).equals("0") || value.length() == 0)
                continue;
            h.put(key, value);
        }
        return h;
    }

    /** The java.awt.event.KeyEvent code of an SWT key, 0 when it has none. */
    private static int toAWTKeyCode(int keyCode) {
        // Translates SWT codes to the AWT numbers used in the key map. Unlisted keys give 0, so
        // handleKey does no map lookup for them.
        switch (keyCode) {
            case SWT.BS: return 8;
            case SWT.TAB: return 9;
            case SWT.CR:
            case SWT.LF:
            case SWT.KEYPAD_CR: return 10;
            case SWT.ESC: return 27;
            case SWT.DEL: return 127;
            case SWT.INSERT: return 155;
            case SWT.HOME: return 36;
            case SWT.END: return 35;
            case SWT.PAGE_UP: return 33;
            case SWT.PAGE_DOWN: return 34;
            case SWT.ARROW_LEFT: return 37;
            case SWT.ARROW_UP: return 38;
            case SWT.ARROW_RIGHT: return 39;
            case SWT.ARROW_DOWN: return 40;
            case SWT.PAUSE: return 19;
            case SWT.BREAK: return 3;
            case SWT.NUM_LOCK: return 144;
            case SWT.CTRL: return 17;
            case SWT.KEYPAD_MULTIPLY: return 106;
            case SWT.KEYPAD_ADD: return 107;
            case SWT.KEYPAD_SUBTRACT: return 109;
            case SWT.KEYPAD_DECIMAL: return 110;
            case SWT.KEYPAD_DIVIDE: return 111;
            default: break;
        }
        // F1 to F12 become 112 to 123 and keypad digits 96 to 105; lowercase letters become the
        // uppercase code, so 'a' (97) gives 65.
        if (keyCode >= SWT.F1 && keyCode <= SWT.F12)
            return 112 + (keyCode - SWT.F1);
        if (keyCode >= SWT.KEYPAD_0 && keyCode <= SWT.KEYPAD_9)
            return 96 + (keyCode - SWT.KEYPAD_0);
        if (keyCode >= 'a' && keyCode <= 'z')
            return keyCode - 'a' + 'A';
        if ((keyCode >= '0' && keyCode <= '9') || keyCode == ' ')
            return keyCode;
        switch (keyCode) {
            case '-': return 45;
            case '=': return 61;
            case ',': return 44;
            case '.': return 46;
            case '/': return 47;
            case ';': return 59;
            case '[': return 91;
            case ']': return 93;
            case '\\': return 92;
            case '\'': return 222;
            case '`': return 192;
            default: return 0;
        }
    }

    /**
     * ctrlAlone is cleared on every press, so Ctrl followed by another key sends nothing for Ctrl
     * when it is released.
     */
    private void handleKey(KeyEvent e) {
        int mods = e.stateMask & SWT.MODIFIER_MASK;
        ctrlAlone = null;
        if (selectedTextDialogTitle != null && e.keyCode == SWT.F9 && mods == SWT.CTRL) {
            e.doit = false;
            openSelectedTextDialog();
            return;
        }
        String mnemonic = null;
        if (e.keyCode == SWT.CTRL) {
            // the right Ctrl key alone is a key of its own ([enterreset] on 3270), the left one
            // too where it is mapped (C16777233, the library's left duplicate of C17)
            if (e.keyLocation == SWT.RIGHT)
                ctrlAlone = "C17";
            else if (e.keyLocation == SWT.LEFT)
                ctrlAlone = "C16777233";
        } else {
            int code = toAWTKeyCode(e.keyCode);
            if (code != 0) {
                // One letter is chosen by priority Ctrl, Alt, Command, then Shift, so
                // Ctrl+Shift+F1 is looked up as "C112" and the Shift is ignored.
                char m = 'B';
                if ((mods & SWT.CTRL) != 0)
                    m = 'C';
                else if ((mods & SWT.ALT) != 0)
                    m = 'A';
                else if ((mods & SWT.COMMAND) != 0)
                    m = 'M';
                else if ((mods & SWT.SHIFT) != 0)
                    m = 'S';
                // Example: Shift+Tab gives 'S' and 9, so "S9" is looked up.
                mnemonic = (String) keyMap.get(m + String.valueOf(code));
            }
        }
        // A mapped key is sent as its mnemonic and its character is not typed; doit=false stops
        // SWT from handling it further.
        if (mnemonic != null) {
            e.doit = false;
            sendKeys(mnemonic);
            return;
        }
        char ch = e.character;
        // Text keys are typed only without Ctrl, Alt or Command, except with Ctrl and Alt
        // together, the AltGr case. Control characters and DEL (0x7f) are never typed.
        boolean ctrlOrAlt = (mods & (SWT.CTRL | SWT.ALT | SWT.COMMAND)) != 0;
        boolean altGr = (mods & SWT.CTRL) != 0 && (mods & SWT.ALT) != 0;
        if (ch >= ' ' && ch != 0x7f && (!ctrlOrAlt || altGr)) {
            e.doit = false;
            sendKeys(escape(String.valueOf(ch)));
        }
    }

    /** Text as send-key input: brackets are doubled so they are not read as mnemonics. */
    private static String escape(String s) {
        // Input without brackets is returned unchanged; "a[b]" becomes "a[[b]]".
        if (s.indexOf('[') < 0 && s.indexOf(']') < 0)
            return s;
        StringBuffer sb = new StringBuffer(s.length() + 4);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(c);
            if (c == '[' || c == ']')
                sb.append(c);
        }
        return sb.toString();
    }

    //------------------------------------------------------------------ mouse and selection

    public void addScreenListener(ScreenListener l) {
        if (!screenListeners.contains(l))
            screenListeners.addElement(l);
    }

    public void removeScreenListener(ScreenListener l) {
        screenListeners.removeElement(l);
    }

    public void addScreenSWTMouseListener(ScreenSWTMouseListener l) {
        if (!mouseListeners.contains(l))
            mouseListeners.addElement(l);
    }

    public void removeScreenSWTMouseListener(ScreenSWTMouseListener l) {
        mouseListeners.removeElement(l);
    }

    /**
     * The returned Point holds the column in x and the row in y. Pixels are taken relative to the
     * origin of the last paint.
     */
    private Point cellAt(int x, int y) {
        return screenText.getRowCol(x, y, originX, originY);
    }

    private void fireMouse(int type, int mouseType, MouseEvent e) {
        // With no mouse listeners, no cell lookup or event is made.
        if (mouseListeners.isEmpty())
            return;
        Point cell = cellAt(e.x, e.y);
        // The row is passed before the column. Only MOUSE_EVENT carries the button number; drag
        // events carry 0.
        ScreenSWTMouseEvent evt = new ScreenSWTMouseEvent(this, screenText.getPS(), type, mouseType,
            cell.y, cell.x, e.x, e.y, (type == ScreenSWTMouseEvent.MOUSE_EVENT) ? e.button : 0);
        Vector v = (Vector) mouseListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((ScreenSWTMouseListener) v.elementAt(i)).mouseEvent(evt);
    }

    private void fireScreenEvent(int type) {
        // Only BOX_SELECTED events carry the box; any other type is delivered as boxUnSelected.
        ScreenEvent evt = (type == ScreenEvent.BOX_SELECTED) ? new ScreenEvent(this, type, getSelectionInsets())
            : new ScreenEvent(this, type);
        Vector v = (Vector) screenListeners.clone();
        for (int i = 0; i < v.size(); i++) {
            ScreenListener l = (ScreenListener) v.elementAt(i);
            if (type == ScreenEvent.BOX_SELECTED)
                l.boxSelected(evt);
            else
                l.boxUnSelected(evt);
        }
    }

    /**
     * Mouse listeners hear presses of every button, but only button 1 can start a box or a click;
     * the anchor cell is fixed here.
     */
    private void handleMouseDown(MouseEvent e) {
        if (!mouseEnabled)
            return;
        setFocus();
        fireMouse(ScreenSWTMouseEvent.MOUSE_EVENT, ScreenSWTMouseEvent.MOUSE_PRESSED, e);
        if (e.button != 1)
            return;
        Point cell = cellAt(e.x, e.y);
        mouseDown = true;
        dragging = false;
        downX = e.x;
        downY = e.y;
        anchorRow = cell.y;
        anchorCol = cell.x;
    }

    private void handleMouseMove(MouseEvent e) {
        if (!mouseEnabled)
            return;
        // Example: a press at (100,50) and a move to (104,55) is below 6 in both directions, so no
        // drag; a move to (106,50) starts one. Each move after that updates the end cell, repaints
        // and fires a dragged event.
        if (mouseDown && !dragging
            && (Math.abs(e.x - downX) >= DRAG_THRESHOLD || Math.abs(e.y - downY) >= DRAG_THRESHOLD))
            dragging = true;
        if (dragging) {
            Point cell = cellAt(e.x, e.y);
            endRow = cell.y;
            endCol = cell.x;
            hasSelection = true;
            redraw();
            fireMouse(ScreenSWTMouseEvent.MOTION_EVENT, ScreenSWTMouseEvent.MOUSE_DRAGGED, e);
        }
    }

    private void handleMouseUp(MouseEvent e) {
        if (!mouseEnabled)
            return;
        fireMouse(ScreenSWTMouseEvent.MOUSE_EVENT, ScreenSWTMouseEvent.MOUSE_RELEASED, e);
        // Mouse listeners hear every release, but box and cursor handling needs the matching
        // button-1 press; a release without one does nothing more.
        if (e.button != 1 || !mouseDown)
            return;
        mouseDown = false;
        // Ending a drag makes the box final and reports it to the screen listeners.
        if (dragging) {
            dragging = false;
            Point cell = cellAt(e.x, e.y);
            endRow = cell.y;
            endCol = cell.x;
            hasSelection = true;
            redraw();
            fireScreenEvent(ScreenEvent.BOX_SELECTED);
            return;
        }
        // a click: any box goes away and the cursor moves to the cell
        clearSelection();
        Point cell = cellAt(e.x, e.y);
        ECLPS ps = screenText.getPS();
        if (ps != null) {
            // Both the ECL error and runtime failures leave the cursor where it was, and the
            // screen is still refreshed after.
            try {
                ps.SetCursorPos(cell.y, cell.x);
            } catch (ECLErr err) {
                // not connected or out of the screen; the cursor stays
            } catch (RuntimeException err) {
                // no screen yet; the cursor stays
            }
        }
        screenText.refreshScreen();
    }

    /**
     * The Insets fields are reused as top row, left column, bottom row and right column, not as
     * margins. Example: anchor row 5 column 10 and end row 2 column 3 give Insets(2, 3, 5, 10).
     */
    private Insets getSelectionInsets() {
        if (!hasSelection)
            return new Insets(0, 0, 0, 0);
        return new Insets(Math.min(anchorRow, endRow), Math.min(anchorCol, endCol), Math.max(anchorRow, endRow),
            Math.max(anchorCol, endCol));
    }

    /**
     * The selected box: top and bottom rows, left and right columns, 1-based and inclusive; all
     * zero when nothing is selected. When clear is true the selection is removed afterwards.
     */
    public Insets getSelected(boolean clear) {
        Insets box = getSelectionInsets();
        if (clear)
            clearSelection();
        return box;
    }

    /**
     * Listeners are told only when a box was actually shown, so repeated clicks send no extra
     * events.
     */
    private void clearSelection() {
        if (hasSelection) {
            hasSelection = false;
            redraw();
            fireScreenEvent(ScreenEvent.BOX_UNSELECTED);
        }
    }

    /**
     * Selects from row 1, column 1 to the last row and column.
     */
    void selectAll() {
        anchorRow = 1;
        anchorCol = 1;
        endRow = screenText.getRows();
        endCol = screenText.getColumns();
        hasSelection = true;
        redraw();
        fireScreenEvent(ScreenEvent.BOX_SELECTED);
    }

    /** The selected text, or the whole screen when nothing is selected. */
    String getSelectionText() {
        if (!hasSelection)
            return screenText.getText();
        Insets b = getSelectionInsets();
        return screenText.getText(b.top, b.left, b.bottom, b.right);
    }

    private void openSelectedTextDialog() {
        new SelectedScreenTextDlg(getShell(), selectedTextDialogTitle, getSelectionText()).open();
        setFocus();
    }

    //------------------------------------------------------------------ clipboard

    private void setClipboardText(String text) {
        // Null or empty text leaves the clipboard as it was; the Clipboard handle is disposed even
        // if setting fails.
        if (text == null || text.length() == 0)
            return;
        Clipboard cb = new Clipboard(getDisplay());
        try {
            cb.setContents(new Object[] {text}, new Transfer[] {TextTransfer.getInstance()});
        } finally {
            cb.dispose();
        }
    }

    /** Copies the selected text (the whole screen when nothing is selected) to the clipboard. */
    public void copyToClipboard() {
        setClipboardText(getSelectionText());
    }

    /**
     * Copies the selected text to the clipboard and blanks the input cells of the box. Without a
     * selection it only copies the screen.
     */
    public void cutToClipboard() {
        // The copy happens before the check, so without a box the whole screen is copied and
        // nothing is blanked.
        copyToClipboard();
        if (!hasSelection)
            return;
        ECLPS ps = screenText.getPS();
        if (ps == null)
            return;
        Insets b = getSelectionInsets();
        // Each row of the box is scanned for runs of consecutive input cells, and each run gets
        // one SetText of as many blanks. Example: on row 3 with box columns 1 to 10 and input
        // cells 4 to 6, "   " is written at row 3, column 4. A run that fails is skipped and the
        // rest continue.
        for (int r = b.top; r <= b.bottom; r++) {
            int c = b.left;
            while (c <= b.right) {
                if (!screenText.isInputCell(r, c)) {
                    c++;
                    continue;
                }
                int start = c;
                while (c <= b.right && screenText.isInputCell(r, c))
                    c++;
                StringBuffer blanks = new StringBuffer();
                for (int i = start; i < c; i++)
                    blanks.append(' ');
                try {
                    ps.SetText(blanks.toString(), r, start);
                } catch (ECLErr err) {
                    // protected or locked; leave it
                }
            }
        }
        screenText.refreshScreen();
    }

    /**
     * Types the clipboard text at the cursor; each further line goes after a new line key.
     */
    public void pasteFromClipboard() {
        // The Clipboard handle is disposed even if reading fails.
        Clipboard cb = new Clipboard(getDisplay());
        String text;
        try {
            text = (String) cb.getContents(TextTransfer.getInstance());
        } finally {
            cb.dispose();
        }
        if (text == null || text.length() == 0)
            return;
        // The limit of -1 keeps a trailing empty piece, so "ab\ncd\n" splits into "ab", "cd" and
        // "". The final empty piece is skipped, giving "ab[newline]cd" with no extra new line.
        // Tabs become spaces and brackets are doubled.
        String[] lines = text.split("\r\n|\r|\n", -1);
        StringBuffer keys = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                if (i == lines.length - 1 && lines[i].length() == 0)
                    break;
                keys.append("[newline]");
            }
            keys.append(escape(lines[i].replace('\t', ' ')));
        }
        sendKeys(keys.toString());
    }

    //------------------------------------------------------------------ layout and painting

    private int extraRows() {
        // The status line takes one extra row of cells when shown.
        return oiaVisible ? 1 : 0;
    }

    private void fitToArea() {
        if (isDisposed())
            return;
        Rectangle ca = getClientArea();
        int w = ca.width;
        int h = ca.height;
        // Before layout the client area can be 0 or 1 pixels, and fitting to that would shrink the
        // font to nothing, so the size given to setContainerSize is used instead.
        if ((w <= 1 || h <= 1) && containerSize != null) {
            w = containerSize.x;
            h = containerSize.y;
        }
        screenText.fitFont(getDisplay(), w, h, extraRows());
        updateScrollBars();
    }

    /**
     * Example: 8 by 16 pixel cells, 80 columns and 24 rows with the status line give 640 by 400
     * pixels.
     */
    private Point gridSize() {
        Point cell = screenText.getCellSize(getDisplay());
        return new Point(cell.x * screenText.getColumns(), cell.y * (screenText.getRows() + extraRows()));
    }

    public Point computeSize(int wHint, int hHint, boolean changed) {
        Point p = gridSize();
        // computeTrim adds borders and scroll bars to the grid size; a caller's hint replaces the
        // computed width or height.
        Rectangle trim = computeTrim(0, 0, p.x, p.y);
        int w = (wHint == SWT.DEFAULT) ? trim.width : wHint;
        int h = (hHint == SWT.DEFAULT) ? trim.height : hHint;
        return new Point(w, h);
    }

    private void hookScrollBar(ScrollBar bar) {
        if (bar == null)
            return;
        bar.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                redraw();
            }
        });
    }

    /**
     * Both bars count in pixels of the grid. A bar is enabled only when the grid is larger than
     * the area, and is scrolled back to 0 when the grid fits, so paintScreen applies no offset.
     */
    private void updateScrollBars() {
        if (isDisposed())
            return;
        Rectangle ca = getClientArea();
        Point p = gridSize();
        ScrollBar h = getHorizontalBar();
        if (h != null) {
            h.setMaximum(Math.max(1, p.x));
            h.setThumb(Math.max(1, Math.min(p.x, ca.width)));
            h.setPageIncrement(Math.max(1, ca.width));
            h.setEnabled(p.x > ca.width);
            if (p.x <= ca.width)
                h.setSelection(0);
        }
        ScrollBar v = getVerticalBar();
        if (v != null) {
            v.setMaximum(Math.max(1, p.y));
            v.setThumb(Math.max(1, Math.min(p.y, ca.height)));
            v.setPageIncrement(Math.max(1, ca.height));
            v.setEnabled(p.y > ca.height);
            if (p.y <= ca.height)
                v.setSelection(0);
        }
    }

    private void paintScreen(PaintEvent e) {
        Rectangle ca = getClientArea();
        e.gc.setBackground(screenText.getBackground(getDisplay()));
        e.gc.fillRectangle(ca);
        Point p = gridSize();
        // The grid is centered only in a direction where it is smaller: an 800-pixel-wide area and
        // a 640-pixel grid give x = 80. Scroll positions are then subtracted.
        int x = (centered && p.x < ca.width) ? (ca.width - p.x) / 2 : 0;
        int y = (centered && p.y < ca.height) ? (ca.height - p.y) / 2 : 0;
        if (getHorizontalBar() != null)
            x -= getHorizontalBar().getSelection();
        if (getVerticalBar() != null)
            y -= getVerticalBar().getSelection();
        // Stored for cellAt, so mouse positions map to the cells as last drawn; until the first
        // paint both are 0.
        originX = x;
        originY = y;
        screenText.paint(e.gc, x, y, hasSelection ? getSelectionInsets() : null, isFocusControl());
        // The status line goes right below the last row and is as wide as the grid.
        if (oiaVisible) {
            Point cell = screenText.getCellSize(getDisplay());
            screenText.paintLine(e.gc, x, y + cell.y * screenText.getRows(), cell.x * screenText.getColumns(),
                oiaText());
        }
    }

    /** The operator information line: connection, input inhibited, insert mode, cursor. */
    private String oiaText() {
        StringBuffer sb = new StringBuffer();
        ECLPS ps = screenText.getPS();
        ECLSession s = (ps == null) ? null : ps.GetParent();
        // Without a session, or without a ready connection, only " X COMM" is shown, with no
        // inhibit, insert or message flags.
        if (s == null || !s.IsCommReady()) {
            sb.append(" X COMM");
        } else {
            ECLOIA oia = s.GetOIA();
            if (oia != null) {
                switch (oia.InputInhibited()) {
                    case ECLOIA.INHIBIT_SYSTEMWAIT: sb.append(" X SYSTEM"); break;
                    case ECLOIA.INHIBIT_COMMCHECK: sb.append(" X COMM"); break;
                    case ECLOIA.INHIBIT_PROGCHECK: sb.append(" X PROG"); break;
                    case ECLOIA.INHIBIT_MACHCHECK: sb.append(" X MACH"); break;
                    case ECLOIA.INHIBIT_OTHERINHIBIT: sb.append(" X"); break;
                    default: sb.append("  "); break;
                }
                if (oia.IsInsertMode())
                    sb.append("  ^");
                if (oia.IsMessageWaiting())
                    sb.append("  MW");
            }
        }
        // The cursor position is a zero-based offset in the grid: 85 with 80 columns gives row 2,
        // column 6, shown as "2/6". The status is padded to eight less than the column count so
        // the position sits near the right; a longer status gets no padding.
        int pos = screenText.getCursorPos();
        int cols = screenText.getColumns();
        if (pos >= 0 && cols > 0) {
            String rc = (pos / cols + 1) + "/" + (pos % cols + 1);
            int width = cols - 8;
            while (sb.length() < width)
                sb.append(' ');
            sb.append(rc);
        }
        return sb.toString();
    }
}

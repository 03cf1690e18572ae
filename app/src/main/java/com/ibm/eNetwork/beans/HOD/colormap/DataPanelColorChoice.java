/*
 * Builds a settings panel where the user picks a foreground and a background color, each from a
 * fixed list of sixteen named colors or from a modal color chooser, and sees the result in a
 * preview. The panel keeps three views of each color in step: the selected choice entry, the
 * ColorBar and the preview label. A list pick becomes a Color through two tables that share the
 * same keys (key to display text, key to Color). A chooser change arrives back through update.
 * Either way the set methods repaint the bar and preview and call selectColor to move the choice,
 * and the panel then forwards the change to its own ColorBarListeners.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataChoiceColorRemap;
import com.ibm.eNetwork.beans.HOD.DataImageButton;
import com.ibm.eNetwork.beans.HOD.DataPanelColorRemapCustom;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Panel offering the foreground and background color remap selection, with a color
 * chooser button and a color preview.
 */
public class DataPanelColorChoice extends DataPanelColorRemapCustom implements ItemListener,
        ActionListener, ColorBarListener {

    /**
     * Base name for the data controls; the foreground and background controls use it with "FG" and
     * "BG" appended.
     */
    private String propertyName = null;
    /**
     * Maps each message key to its localized display text for the foreground choice. It shares its
     * keys with fgColors, and selectColor may add a custom entry to both.
     */
    private Properties fgColorNames;
    /**
     * Maps each message key to a Color for the foreground; getKey turns a choice text into a key,
     * and this table turns the key into a Color.
     */
    private Hashtable fgColors;
    /**
     * As fgColorNames but for the background; when useScreenBG is set, its black entry is the
     * screen-background entry instead of the plain black one.
     */
    private Properties bgColorNames;

    private Hashtable bgColors;

    private DataChoice fgDChoice;

    private DataChoice bgDChoice;

    private HChoice fgChoice;
    private HChoice bgChoice;
    private DataImageButton fgDButton;
    private DataImageButton bgDButton;
    private ImageButton fgButton;
    private ImageButton bgButton;
    private ColorChooserDialog colorDlg;
    private RGBDialog rgbDlg;
    private DataColorPrev statLabel;
    private DataColorBar fgDBar;
    private DataColorBar bgDBar;
    private ColorBar fgBar;
    private ColorBar bgBar;
    private Vector listeners = new Vector();
    private Color fgColor;
    private Color bgColor;
    /**
     * Color drawn behind the foreground in the shared preview. It equals bgColor except after the
     * screen-background entry is picked, when it holds screenBgColor.
     */
    private Color bgSampColor;
    private Color screenBgColor;
    /**
     * False when the constructor got a null color for that side; that side's controls are then
     * never added, and its set method does nothing.
     */
    private boolean showFG;
    private boolean showBG;
    Environment env = null;
    private DataColorPrev statLabelfg;
    private DataColorPrev statLabelbg;
    /**
     * When set, each side gets its own preview instead of one combined preview.
     */
    private boolean isVTSession;
    private boolean useScreenBG = false;

    /**
     * Constructor
     *
     * @param e
     *            Environment
     * @param name
     *            String
     */
    public DataPanelColorChoice(Environment e, String name) {
        // Passes null colors, so neither the foreground nor the background controls are added.
        this(e, name, null, null);
    }

    /**
     * Constructor
     *
     * @param e
     *            Environment
     * @param name
     *            String
     * @param f
     *            Color
     * @param b
     *            Color
     */
    public DataPanelColorChoice(Environment e, String name, Color f, Color b) {
        // Not a VT session, and the background list keeps its plain black entry.
        this(e, name, f, b, false, false);
    }

    /**
     * Constructor
     *
     * @param e
     *            Environment
     * @param name
     *            String
     * @param f
     *            Color
     * @param b
     *            Color
     * @param isVTSession
     *            boolean
     */
    public DataPanelColorChoice(Environment e, String name, Color f, Color b, boolean isVTSession,
            boolean useScreenBG) {
        // A null f or b hides that side; the name "EMPTY" returns before any table or component is
        // built, leaving the panel blank.
        super(e);

        env = e;

        propertyName = name;
        showFG = true;
        showBG = true;

        // If the session is VT, we want to have a separate prevcolor panel for
        // foreground and background of the color.
        this.isVTSession = isVTSession;

        this.useScreenBG = useScreenBG;

        // A null color means that side is not shown, and fields such as fgBar stay null; this is
        // why the set methods check showFG or showBG first.
        if (f == null) {
            showFG = false;
        }
        if (b == null) {
            showBG = false;
        }
        fgColor = f;
        bgColor = b;
        // The sample starts equal to the background; only the screen-background case in
        // itemStateChanged makes them differ.
        bgSampColor = b;

        // if showing nothing, we're done
        if (name.equals("EMPTY"))
            return;

        fgColorNames = getColorList(false);

        // The background list and table swap the black entry for the screen-background entry when
        // useScreenBG is set, so itemStateChanged can recognise that pick.
        bgColorNames = getColorList(useScreenBG);

        fgColors = getColors(false);

        bgColors = getColors(useScreenBG);

        // build our components
        // create foreground panel
        fgDButton = new DataImageButton(env.getMessage("clrmp", "KEY_CLRMAP_FG_COLORCHOOSER"), env
                .getImage("multicolor16.gif"), env);

        fgDButton
                .setAccessDesc(env.getMessage("clrmp", "KEY_CLRMAP_FG_COLORCHOOSER_DESC"));

        // The choice and button are always built, even for a hidden side; only the addData and
        // listener steps further down depend on showFG.
        fgDChoice = new DataChoiceColorRemap("KEY_CLRMAP_FG_COLOR", propertyName + "FG",
                fgColorNames, true, false, true, env, "clrmp", fgDButton);

        fgChoice = fgDChoice.getChoice();

        fgButton = fgDButton.getButton();

        // Make the button focus traversable
        fgButton.setFocusTraversable(true);

        if (showFG) {
            fgDBar = new DataColorBar("KEY_CLRMAP_FG_COLOR", propertyName + "FG", env, fgColor,
                    true, "clrmp", fgDButton);

            // Kept typed as ColorBar so the set methods and the chooser dialog can work on the bar
            // directly.
            fgBar = (ColorBar) fgDBar.getDataField();
        }

        // Create background panel
        bgDButton = new DataImageButton(env.getMessage("clrmp", "KEY_CLRMAP_BG_COLORCHOOSER"), env
                .getImage("multicolor16.gif"), env);

        bgDButton
                .setAccessDesc(env.getMessage("clrmp", "KEY_CLRMAP_BG_COLORCHOOSER_DESC"));

        bgDChoice = new DataChoiceColorRemap("KEY_CLRMAP_BG_COLOR", propertyName + "BG",
                bgColorNames, true, false, true, env, "clrmp", bgDButton);

        bgChoice = bgDChoice.getChoice();

        bgButton = bgDButton.getButton();

        // Make the button focus traversable
        bgButton.setFocusTraversable(true);

        if (showBG) {
            // The false argument marks this as the background bar; update and the chooser dialog
            // read it back through isFgBar.
            bgDBar = new DataColorBar("KEY_CLRMAP_BG_COLOR", propertyName + "BG", env, bgColor,
                    false, "clrmp", bgDButton);

            bgBar = (ColorBar) bgDBar.getDataField();
        }

        // Registers the panel on the choice (list picks), the button (opens the chooser) and the
        // bar (chooser changes come back through update).
        if (showFG) {

            addData(fgDChoice, env.getMessage("clrmp", "KEY_FG_DESC"));
            fgChoice.addItemListener(this);
            fgButton.addActionListener(this);
            fgBar.addColorBarListener(this);

            if (isVTSession) {
                statLabelfg = new DataColorPrev(" ", "ColorPrev", env, fgColor);
                addData(statLabelfg, env.getMessage("clrrmp",
                        "KEY_CLRMAP_PREV_DESC"));
            }
        }

        if (showBG) {
            addData(bgDChoice, env.getMessage("clrmp", "KEY_BG_DESC"));
            bgChoice.addItemListener(this);
            bgButton.addActionListener(this);
            bgBar.addColorBarListener(this);

            if (isVTSession) {
                statLabelbg = new DataColorPrev(" ", "ColorPrev", env, bgColor);
                addData(statLabelbg, env.getMessage("clrrmp",
                        "KEY_CLRMAP_PREV_DESC"));
            }
        }

        // Non-VT sessions get one preview that draws the foreground over the background.
        if (!isVTSession) {
            statLabel = new DataColorPrev(" ", "ColorPrev", env, fgColor, bgColor);
            addData(statLabel, env.getMessage("clrrmp", "KEY_CLRMAP_PREV_DESC"));
        }

    }

    // ***************** ColorBarListener Interface *****************//

    /**
     * Called to inform the listener to change with the new color
     *
     * @param o
     *            Object the sender of the event.
     */
    public void update(Object o) {
        // Called by a bar when its color changes. The bar's own flag decides which side is
        // updated, so one method serves both bars, and senders that are not a ColorBar are
        // ignored. After the local views are synced, the same bar is passed on to this panel's
        // listeners.
        ColorBar cb;

        if (!(o instanceof ColorBar)) {
            return;
        }

        cb = (ColorBar) o;

        if (cb.isFgBar()) {
            setFgColor(cb.getCurColor());
        } else {
            setBgColor(cb.getCurColor());
        }

        this.notifyColorBarChange(cb);
    }

    /**
     * Adds the specified ColorBarListener
     *
     * @param l
     *            ColorBarListener to be added
     */
    public void addColorBarListener(ColorBarListener l) {
        listeners.addElement(l);
    }

    /**
     * Removes the specified ColorBarListener
     *
     * @param l
     *            ColorBarListener to be removed
     */
    public void removeColorBarListener(ColorBarListener l) {
        listeners.removeElement(l);
    }

    /**
     * Calls each ColorBarListeners 'update' method.
     *
     * @param o
     *            Object the sender of the event.
     */
    public void notifyColorBarChange(Object o) {
        // Listeners are called in the order they were added, each with the sender unchanged; a
        // listener added twice is called twice.
        for (int i = 0; i < listeners.size(); i++) {
            ((ColorBarListener) listeners.elementAt(i)).update(o);
        }

        if (!(o instanceof ColorBar)) {
            return;
        }

    }

    /**
     * Gets the name of this PropertyControl
     *
     * @return String - name
     */
    public String getName() {
        return propertyName;
    }

    /**
     * Sets the foreground color
     *
     * @param f
     *            Color
     */
    public void setFgColor(Color f) {
        // Does nothing for a hidden side. Otherwise it updates the bar, moves the choice to the
        // matching or custom entry through selectColor, and repaints the preview. A VT preview
        // shows the color alone, while the shared preview pairs it with bgSampColor rather than
        // bgColor. Listeners are not notified here; callers do that.
        if (showFG) {
            fgColor = f;

            fgBar.setColor(fgColor);
            fgBar.repaint();
            selectColor(fgColor, true);
            if (isVTSession) {
                ((ColorStatusLabel) statLabelfg.getDataField()).repaint(fgColor, fgColor);
            } else {
                ((ColorStatusLabel) statLabel.getDataField()).repaint(fgColor, bgSampColor);
            }
        }
    }

    /**
     * Sets the background color
     *
     * @param b
     *            Color
     */
    public void setBgColor(Color b) {
        // Uses the color itself as the sample, so the preview shows exactly the chosen background.
        setBgColor(b, b);
    }

    /**
     * Sets the background color and the background sample color
     *
     * @param b
     *            Color
     * @param bgSampColor
     *            Color
     */
    public void setBgColor(Color b, Color bgSampColor) {
        // Like setFgColor, but the preview's background comes from the separate sample color, so
        // the stored color and the color drawn can differ.
        if (showBG) {
            bgColor = b;
            this.bgSampColor = bgSampColor;
            bgBar.setColor(bgColor);
            bgBar.repaint();
            selectColor(bgColor, false);
            if (isVTSession) {
                ((ColorStatusLabel) statLabelbg.getDataField()).repaint(b, b);
            } else {
                ((ColorStatusLabel) statLabel.getDataField()).repaint(fgColor, this.bgSampColor);
            }
        }
    }

    /**
     * Returns properties representing the color list (names)
     *
     * @param useScreenBG
     *            boolean
     * @return Properties
     */
    private Properties getColorList(boolean useScreenBG) {
        // The keys must match those of getColors one for one, because itemStateChanged looks a
        // display text up here and then looks its key up there.
        Properties pList = new Properties();

        if (useScreenBG) {
            pList.put("KEY_CLRMAP_SCREEN_BG", env
                    .getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"));
        } else {
            pList.put("KEY_CLRMAP_3270_BK", env
                    .getMessage("clrmp", "KEY_CLRMAP_3270_BK"));
        }

        pList.put("KEY_CLRMAP_3270_WT", env.getMessage("clrmp", "KEY_CLRMAP_3270_WT"));
        pList.put("KEY_CLRMAP_3270_BL", env.getMessage("clrmp", "KEY_CLRMAP_3270_BL"));
        pList.put("KEY_CLRMAP_3270_GN", env.getMessage("clrmp", "KEY_CLRMAP_3270_GN"));
        pList.put("KEY_CLRMAP_3270_TQ", env.getMessage("clrmp", "KEY_CLRMAP_3270_TQ"));
        pList.put("KEY_CLRMAP_3270_RD", env.getMessage("clrmp", "KEY_CLRMAP_3270_RD"));
        pList.put("KEY_CLRMAP_3270_PP", env.getMessage("clrmp", "KEY_CLRMAP_3270_PP"));
        pList.put("KEY_CLRMAP_3270_PK", env.getMessage("clrmp", "KEY_CLRMAP_3270_PK"));
        pList.put("KEY_CLRMAP_3270_YW", env.getMessage("clrmp", "KEY_CLRMAP_3270_YW"));
        pList.put("KEY_CLRMAP_3270_OR", env.getMessage("clrmp", "KEY_CLRMAP_3270_OR"));
        pList.put("KEY_CLRMAP_3270_DB", env.getMessage("clrmp", "KEY_CLRMAP_3270_DB"));
        pList.put("KEY_CLRMAP_3270_DG", env.getMessage("clrmp", "KEY_CLRMAP_3270_DG"));
        pList.put("KEY_CLRMAP_3270_DT", env.getMessage("clrmp", "KEY_CLRMAP_3270_DT"));
        pList.put("KEY_CLRMAP_3270_MD", env.getMessage("clrmp", "KEY_CLRMAP_3270_MD"));
        pList.put("KEY_CLRMAP_3270_GY", env.getMessage("clrmp", "KEY_CLRMAP_3270_GY"));
        pList.put("KEY_CLRMAP_3270_BR", env.getMessage("clrmp", "KEY_CLRMAP_3270_BR"));

        return pList;
    }

    /**
     * Returns a hashtable representing the colors
     *
     * @param useScreenBG
     *            boolean
     * @return Hashtable
     */
    private Hashtable getColors(boolean useScreenBG) {
        // Each key maps to the Color shown for the same key in getColorList; for example,
        // KEY_CLRMAP_3270_DB maps to new Color(0, 0, 128).
        Hashtable hTable = new Hashtable();

        if (useScreenBG) {
            // The screen-background entry uses the same black as the plain black entry would. This
            // is why itemStateChanged recognises that pick by black together with useScreenBG.
            hTable.put("KEY_CLRMAP_SCREEN_BG", Color.black);
        } else {
            hTable.put("KEY_CLRMAP_3270_BK", Color.black);
        }

        hTable.put("KEY_CLRMAP_3270_WT", Color.white);
        hTable.put("KEY_CLRMAP_3270_BL", ColorRemapModel.CUSTOMBLUE);
        hTable.put("KEY_CLRMAP_3270_GN", Color.green);
        hTable.put("KEY_CLRMAP_3270_TQ", Color.cyan);
        hTable.put("KEY_CLRMAP_3270_RD", Color.red);
        hTable.put("KEY_CLRMAP_3270_PP", new Color(128, 0, 128));
        hTable.put("KEY_CLRMAP_3270_PK", Color.magenta);
        hTable.put("KEY_CLRMAP_3270_YW", Color.yellow);
        hTable.put("KEY_CLRMAP_3270_OR", new Color(255, 162, 0));

        hTable.put("KEY_CLRMAP_3270_DB", new Color(0, 0, 128));
        hTable.put("KEY_CLRMAP_3270_DG", new Color(0, 128, 0));
        hTable.put("KEY_CLRMAP_3270_DT", new Color(0, 128, 128));
        hTable.put("KEY_CLRMAP_3270_MD", new Color(160, 160, 0));
        hTable.put("KEY_CLRMAP_3270_GY", new Color(192, 192, 192));
        hTable.put("KEY_CLRMAP_3270_BR", new Color(73, 36, 0));

        return hTable;
    }

    /**
     * This method is called whenever any PropertyName in the supplied object changes
     *
     * @param e
     *            The event
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Adds nothing; the base class handles the event.
        super.propertyChange(e);
    }

    /**
     * Action is fired when user presses the button
     *
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {

        // Only the two chooser buttons are handled. The bar is reset to the panel's stored color
        // before the dialog is built, because the dialog records the bar's color at construction
        // as the value Cancel restores. The dialog is modal, so show() returns only after it
        // closes. An exception while building or showing it is printed, and the panel stays as it
        // was.
        ColorBar cb;
        Object source = e.getSource();

        if ((source != fgDButton.getButton()) && (source != bgDButton.getButton()))
            return;

        cb = null;

        if (source == fgDButton.getButton()) {
            cb = fgBar;
            cb.setColor(fgColor);
        } else {
            cb = bgBar;
            cb.setColor(bgColor);
        }

        try {
            colorDlg = new ColorChooserDialog(this, AWTUtil.findParentFrame(this.getParent()), env
                    .getMessage("hod", "KEY_COLOR"), true, cb);

            colorDlg.pack();
            AWTUtil.center(colorDlg);
            colorDlg.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Item changed
     *
     * @param e
     *            ItemEvent
     */
    public void itemStateChanged(ItemEvent e) {
        // The selected text is mapped back to its key and the key to a Color. The set method then
        // syncs the bar and preview, and listeners get the bar as the sender.
        Object source = e.getSource();
        String key;
        Color c;

        if (source.equals(fgChoice)) {
            key = getKey(fgChoice.getItem(fgChoice.getSelectedIndex()), fgColorNames);
            if (key != null) {
                c = (Color) fgColors.get(key);
                setFgColor(c);
                this.notifyColorBarChange(fgBar);
            }
        }

        if (source.equals(bgChoice)) {
            key = getKey(bgChoice.getItem(bgChoice.getSelectedIndex()), bgColorNames);
            if (key != null) {
                c = (Color) bgColors.get(key);

                // If Screen BG is chosen, the background color is black and
                // the sample uses the screen background color.
                if (useScreenBG && c.equals(Color.black)) {
                    setBgColor(c, screenBgColor);
                } else {
                    setBgColor(c);
                }
                this.notifyColorBarChange(bgBar);
            }
        }

    }

    /**
     * Return the key to the set, given the String
     *
     * @param key
     *            String
     * @param p
     *            Properties
     * @return String
     */
    public String getKey(String key, Properties p) {
        // Walks the names in enumeration order and stops at the first one whose display text
        // equals the given text. Properties has no fixed order, so if two keys shared a display
        // text, either one could be returned.
        String retKey = null;
        int found = 0;
        Enumeration enum1 = p.propertyNames();

        while (enum1.hasMoreElements() && (found == 0)) {
            retKey = (String) enum1.nextElement();
            if (p.getProperty(retKey).equals(key)) {
                found = 1;
            }
        }

        return retKey;
    }

    /**
     * Select the match for the specified Color
     *
     * @param c
     *            Color
     * @param fg
     *            boolean
     */
    public void selectColor(Color c, boolean fg) {
        // Searches the color table for an entry equal to c and selects its display text; Color
        // equality compares the packed RGB and alpha value.
        String key = null;
        int found = 0;
        Hashtable hTable = null;
        DataChoice dChoice = null;
        Properties cNames = null;

        if (fg) {
            cNames = fgColorNames;
            hTable = fgColors;
            dChoice = fgDChoice;
        } else {
            cNames = bgColorNames;
            hTable = bgColors;
            dChoice = bgDChoice;
        }

        // Example: for c = new Color(0, 0, 128), the loop stops at KEY_CLRMAP_3270_DB, and the
        // choice shows that key's text.
        for (Enumeration enum1 = hTable.keys(); enum1.hasMoreElements() && (found == 0);) {

            key = (String) enum1.nextElement();
            if (hTable.get(key).equals(c)) {
                found = 1;
            }
        }

        // A color with no entry is stored under KEY_CLRMAP_CUSTCOLOR, the list is reloaded from
        // the names, and the custom text is selected, so a later call with the same color finds
        // the custom entry.
        if (found != 0) {
            dChoice.setValue(cNames.getProperty(key));
        } else {
            if (cNames.contains("KEY_CLRMAP_CUSTCOLOR")) {
                hTable.remove("KEY_CLRMAP_CUSTCOLOR");
                hTable.put("KEY_CLRMAP_CUSTCOLOR", c);
            } else {
                cNames.put("KEY_CLRMAP_CUSTCOLOR", env.getMessage("clrmp",
                        "KEY_CLRMAP_CUSTCOLOR"));

                hTable.put("KEY_CLRMAP_CUSTCOLOR", c);
            }
            dChoice.loadList(cNames);
            dChoice
                    .setValue(cNames.getProperty("KEY_CLRMAP_CUSTCOLOR"));
        }
    }

    /**
     * Stores the color used as the preview background when the screen-background entry is picked;
     * it affects only picks made afterwards.
     */
    protected void setScreenBgColor(Color c) {
        screenBgColor = c;
    }

    /** Dialog used to present the color chooser. */
    static class ColorChooserDialog extends HDialog implements ActionListener, WindowListener {

        private HButton ok_b;
        private HButton cancel_b;
        private HPanel rgbPanel;
        private HPanel buttonPanel;
        /**
         * The bar whose chooser is shown; Cancel rolls it back to initialColor.
         */
        ColorBar bar;
        Color initialColor;
        Frame parentFrame;
        private final DataPanelColorChoice owner;

        ColorChooserDialog(DataPanelColorChoice owner, Frame parent, String title, boolean modal,
                ColorBar bar) {
            super(parent, title, modal);
            this.owner = owner;
            parentFrame = null;
            parentFrame = parent;
            this.bar = bar;
            // The color is captured here, so the caller must set the bar's color before
            // constructing the dialog, as actionPerformed does.
            initialColor = bar.getCurColor();
            setBackground(HSystemColor.control);
            init();
        }

        public void init() {
            setLayout(new BorderLayout());

            rgbPanel = new HPanel();
            buttonPanel = new HPanel();

            rgbPanel.setLayout(new GridLayout());
            buttonPanel.setLayout(new FlowLayout());

            // The chooser component comes from the bar itself, so changes made in it act on that
            // bar.
            rgbPanel.add(bar.getColorChooser());
            ok_b = new HButton(owner.env.getMessage("hod", "KEY_OK"));
            cancel_b = new HButton(owner.env.getMessage("hod", "KEY_CANCEL"));

            buttonPanel.add(ok_b);
            buttonPanel.add(cancel_b);

            add(rgbPanel, BorderLayout.NORTH);
            add(buttonPanel, BorderLayout.SOUTH);

            ok_b.addActionListener(this);
            cancel_b.addActionListener(this);

            addWindowListener(this);
        }

        public Insets getInsets() {
            Insets i = super.getInsets();
            // Keeps the frame's top and bottom insets but sets both side margins to 5 pixels.
            return new Insets(i.top, 5, i.bottom, 5);

        }

        /**
         * OK only closes, keeping whatever color the chooser put on the bar. Cancel restores the
         * color captured at construction and asks the bar to notify its listeners, among which the
         * constructor registered the owning panel. Either way, focus goes back to the chooser
         * button of the same side.
         */
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source.equals(ok_b)) {
                this.dispose();
            } else if (source.equals(cancel_b)) {
                bar.setColor(initialColor);
                bar.notifyColorBarChange();
                this.dispose();
            }

            if (bar.isFgBar()) {
                owner.fgButton.requestFocus();
            } else {
                owner.bgButton.requestFocus();
            }

        }

        public void windowOpened(WindowEvent e) {
        }

        public void windowClosing(WindowEvent e) {
            // Closing the window only disposes; it does not restore initialColor the way Cancel
            // does.
            this.dispose();
        }

        public void windowClosed(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowActivated(WindowEvent e) {
        }

        public void windowDeactivated(WindowEvent e) {
        }
    }

    /** Dialog used to enter the red, green and blue values of a color */
    static class RGBDialog extends HDialog implements ActionListener, WindowListener {

        private HButton ok_b;
        private HButton cancel_b;
        private HLabel r_l;
        private HLabel g_l;
        private HLabel b_l;
        private HTextField r_f;
        private HTextField g_f;
        private HTextField b_f;
        /**
         * RGB values when the dialog opened; processOK compares against them so that it notifies
         * only when something changed.
         */
        private short old_r;
        private short old_g;
        private short old_b;
        private HPanel rgbPanel;
        private HPanel buttonPanel;
        ColorBar bar;
        /**
         * True edits the owner's foreground bar, false its background bar.
         */
        boolean fgColor;
        Frame parentFrame;
        Color curColor;
        private final DataPanelColorChoice owner;

        RGBDialog(DataPanelColorChoice owner, Frame parent, String title, boolean modal,
                boolean fg, Color curColor) {
            super(parent, title, modal);
            this.owner = owner;
            parentFrame = null;
            parentFrame = parent;
            this.curColor = curColor;
            fgColor = fg;
            setBackground(HSystemColor.control);
            init();
        }

        public int[] getRGB() {
            // Splits the packed RGB int of curColor through ColorBar.getRGB; init reads elements
            // 0, 1 and 2 as red, green and blue.
            return ColorBar.getRGB(curColor.getRGB());
        }

        public void init() {

            setLayout(new BorderLayout());

            rgbPanel = new HPanel();
            buttonPanel = new HPanel();

            // Two rows of three: the labels on top and the fields below, both in red, green, blue
            // order.
            rgbPanel.setLayout(new GridLayout(2, 3, 2, 2));
            buttonPanel.setLayout(new FlowLayout());

            r_l = new HLabel(owner.env.getMessage("clrmp", "KEY_CLRMAP_RED"),
                    2);
            g_l = new HLabel(owner.env.getMessage("clrmp", "KEY_CLRMAP_GREEN"),
                    2);
            b_l = new HLabel(owner.env.getMessage("clrmp", "KEY_CLRMAP_BLUE"),
                    2);

            int[] rgb = getRGB();

            old_r = (short) rgb[0];
            old_g = (short) rgb[1];
            old_b = (short) rgb[2];

            Integer r = new Integer(old_r);
            r_f = new HTextField(r.toString(), 3);

            Integer g = new Integer(old_g);
            g_f = new HTextField(g.toString(), 3);

            Integer b = new Integer(old_b);
            b_f = new HTextField(b.toString(), 3);

            ok_b = new HButton(owner.env.getMessage("hod", "KEY_OK"));
            cancel_b = new HButton(owner.env.getMessage("hod", "KEY_CANCEL"));

            rgbPanel.add(r_l);
            rgbPanel.add(g_l);
            rgbPanel.add(b_l);
            rgbPanel.add(r_f);
            rgbPanel.add(g_f);
            rgbPanel.add(b_f);
            buttonPanel.add(ok_b);
            buttonPanel.add(cancel_b);

            add(rgbPanel, BorderLayout.NORTH);
            add(buttonPanel, BorderLayout.SOUTH);

            ok_b.addActionListener(this);
            cancel_b.addActionListener(this);
            // Pressing Enter in any field acts like OK.
            r_f.addActionListener(this);
            g_f.addActionListener(this);
            b_f.addActionListener(this);

            addWindowListener(this);

        }

        public Insets getInsets() {
            Insets i = super.getInsets();
            return new Insets(i.top, 5, i.bottom, 5);

        }

        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            if (source.equals(ok_b) || source.equals(r_f) || source.equals(g_f)
                    || source.equals(b_f)) {
                processOK();
            } else if (source.equals(cancel_b)) {
                this.dispose();
            }

        }

        /**
         * Parses the fields in red, green, blue order and stops at the first invalid one, because
         * the || short-circuits. On error it shows a message dialog and puts focus on the first
         * invalid field. On success it sets the new color on the chosen bar and notifies the
         * owner's listeners, but only if some value changed. For example, "0", "0", "128" over old
         * 0, 0, 0 sets new Color(0, 0, 128).
         */
        private void processOK() {
            int nRedVal;
            int nGreenVal;
            int nBlueVal;

            if (((nRedVal = isColor(r_f.getText())) < 0)
                    || ((nGreenVal = isColor(g_f.getText())) < 0)
                    || ((nBlueVal = isColor(b_f.getText())) < 0)) {
                HODDialog d = new HODDialog(owner.env.getMessage("clrmp",
                        "KEY_CLRMAP_INPUTFORMAT"), parentFrame);

                d.setTitle(owner.env.getMessage("clrmp", "KEY_CLRMAP_ERROR"));
                d.addButton(new HButton(owner.env.getMessage("hod", "KEY_OK")));
                d.pack();
                AWTUtil.center(d);
                d.show();

                if (isColor(r_f.getText()) == -1) {
                    r_f.requestFocus();
                } else if (isColor(g_f.getText()) == -1) {
                    g_f.requestFocus();
                } else if (isColor(b_f.getText()) == -1) {
                    b_f.requestFocus();
                }
            } else {
                if ((old_r != nRedVal) || (old_g != nGreenVal) || (old_b != nBlueVal)) {
                    if (fgColor) {
                        owner.fgBar.setColor(new Color(nRedVal, nGreenVal, nBlueVal));
                        owner.notifyColorBarChange(owner.fgBar);
                    } else {
                        owner.bgBar.setColor(new Color(nRedVal, nGreenVal, nBlueVal));
                        owner.notifyColorBarChange(owner.bgBar);
                    }
                }

                this.dispose();
            }
        }

        /**
         * Returns the value for a whole number from 0 to 255, and -1 for anything else: "255"
         * gives 255, while "256" and "ff" give -1. The -1 works as an error marker because valid
         * values are never negative.
         */
        public short isColor(String s) {
            short shortVal = -1;
            int intVal;

            try {
                intVal = Integer.parseInt(s);
                if ((intVal < 0) || (intVal > 255)) {
                    return -1;
                }
            } catch (java.lang.Exception e) {
                return -1;
            }

            return (short) intVal;
        }

        public void windowOpened(WindowEvent e) {
        }

        /**
         * Closing the window discards the edits, like Cancel.
         */
        public void windowClosing(WindowEvent e) {
            this.dispose();
        }

        public void windowClosed(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowActivated(WindowEvent e) {
        }

        public void windowDeactivated(WindowEvent e) {
        }
    }

}

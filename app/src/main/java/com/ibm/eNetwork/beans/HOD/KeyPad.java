package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is the model
 * It is what the user interacts with.
 * It can be placed on forms
 * The properties of <code>KeyPad</code> are:
 * <p>
 * <table border>
 *   <tr>
 *     <th>Property</th>
 *     <th>Get/Set</th>
 *     <th>Type</th>
 *     <th>Notes</th>
 *     <th>When Noticed</th>
 *   </tr>
 *   <tr>
 *     <td><code>pad</code></td>
 *     <td>Get/Set</td>
 *     <td>String</td>
 *     <td>(<code>"1"</code>)</td>
 *     <td>Asynchronously at any time after valid codePage</td>
 *   </tr>
 *   <tr>
 *     <td><code>sessionType</code></td>
 *     <td>Get/Set</td>
 *     <td>String</td>
 *     <td>(<code>"1"</code>)</td>
 *     <td>Asynchronously at any time.</td>
 *   </tr>
 *   <tr>
 *     <td><code>codePage</code></td>
 *     <td>Get/Set</td>
 *     <td>String</td>
 *     <td>(locale based)</td>
 *     <td>Asynchronously at any time.</td>
 *   </tr>
 *   <tr>
 *     <td><code>shape</code></td>
 *     <td>Get/Set</td>
 *     <td>String</td>
 *     <td>(<code>"2x11"</code>)</td>
 *     <td>Asynchronously at any time.</td>
 *   </tr>
 *   <tr>
 *     <td><code>radioButtonsVisible</code></td>
 *     <td>Get/Set</td>
 *     <td>boolean</td>
 *     <td>(<code>false</code>)</td>
 *     <td>Asynchronously at any time.</td>
 *   </tr>
 *   <tr>
 *     <td><code>fontSize</code></td>
 *     <td>Get/Set</td>
 *     <td>int</td>
 *     <td></td>
 *     <td>Asynchronously at any time.</td>
 *   </tr>
 *   <tr>
 *     <td><code>font</code></td>
 *     <td>Get/Set</td>
 *     <td>Font</td>
 *     <td></td>
 *     <td>Asynchronously at any time.</td>
 *   </tr>
 * </table>
 * <p>
 * The events of <code>KeyPad</code> are:
 * <p>
 * <table border>
 *   <tr>
 *     <th>Event</th>
 *     <th>Conditions</th>
 *     <th>Notes</th>
 *   </tr>
 *   <tr>
 *     <td><code>SendKeyEvent</code></td>
 *     <td>The user pushes a button on the Keypad</td>
 *     <td></td>
 *   </tr>
 * </table>
 * <p>
 * The methods of <code>Keypad</code> are:
 * <p>
 * <table border>
 *   <tr>
 *     <th>Method</th>
 *     <th>Notes</th>
 *   </tr>
 *   <tr>
 *     <td><code>addSendKeyListener (SendKeyListener);
 *         </code></td>
 *     <td>Methods to add/remove send-key listeners</td>
 *   </tr>
 *   <tr>
 *     <td><code>removeSendKeyListener (SendKeyListener);
 *         </code></td>
 *     <td></td>
 *   </tr>
 * </table>
 */

public class KeyPad extends HODPanelBean
{

    /**
     * Embedded so the notice is present in the compiled class.
     */
    static final String copyright = "Licensed Materials - Property of IBM\n" + "5648-D70\n" + "(C)Copyright " + "IBM Corp. 1996, 2002 " + "All Rights Reserved\n" + "US Government Users Restricted Rights - "
            + "Use, duplication\n" + "or disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n";
    // -----------------------------------------------------------------------
    // Keypad specific additions.
    // -----------------------------------------------------------------------
    /**
     * The plugin implementation.
     */
    private KeyPadWorkIntf keyPadWork = null;

    // -----------------------------------------------------------------------
    // Names of properties we use from the base class.
    // -----------------------------------------------------------------------
    public static final String SESSION_TYPE = "sessionType";
    public static final String CODE_PAGE = "codePage";
    public static final String SHAPE = "shape";
    public static final String S2X11 = "2x11";
    public static final String S11X2 = "11x2";
    public static final String PAD = "pad";
    public static final String PAD_1 = "1";
    public static final String PAD_2 = "2";
    public static final String RADIO_BUTTONS_VISIBLE = "radioButtonsVisible";
    public static final String FONT_SIZE = "fontSize";

    /**
     * Application serialization runtime ID.
     */
    static final long serialVersionUID = -951408856891985478L;

    private static final String TRACE_NAME = "KeyPad";

    //==============================================================
    //=                   C O N S T R U C T O R S                  =
    //==============================================================
    public KeyPad()
    {

        super();
        setLayout(new BorderLayout());
        super.setBackground(HSystemColor.control);
        // initPanel must run before setFont, since setFont reads the medium font from keyPadWork;
        // if loading failed, keyPadWork is null and this line throws NullPointerException.
        initPanel();
        setFont(keyPadWork.getMediumFont());
    }

    /**
     * This constructor creates a KeyPad using the specified properties.
     * @param props  - properties that will be used to initialize the applet.
     *                 Only those properties that should be handled
     *                 in the constructor should be included.  All others
     *                 will be ignored. <p>
     */
    public KeyPad(Properties props) throws PropertyVetoException
    {

        // Same order as the no-argument constructor: properties first, then the implementation
        // object, then its default font.
        super(props);
        setLayout(new BorderLayout());
        super.setBackground(HSystemColor.control);
        initPanel();
        setFont(keyPadWork.getMediumFont());
        return;
    }

    // -----------------------------------------------------------------------
    // This is what the HODPanelBean should call for initialization.
    // -----------------------------------------------------------------------
    protected void init()
    {
        // Called by the base class, possibly before initPanel, so it only sets layout and colour
        // and must not touch keyPadWork.
        setLayout(new BorderLayout());
        super.setBackground(HSystemColor.control);
    }

    // -----------------------------------------------------------------------
    // This does the real initialization for the implementation object.
    // -----------------------------------------------------------------------
    protected void initPanel()
    {
        try
        {
            Object[] args =
            { this };
            // The implementation is loaded by name through reflection with this KeyPad as its only
            // constructor argument, so the bean class does not link to it directly. Any failure is
            // only printed and leaves keyPadWork null.
            keyPadWork = (KeyPadWorkIntf) Class.forName("com.ibm.eNetwork.beans.HOD.keypad.KeyPadWork").getConstructor(new Class[]
            { com.ibm.eNetwork.beans.HOD.KeyPad.class }).newInstance(args);
        }
        catch (Exception e)
        {
            System.out.println("KeyRemap::myInit failed " + e);
        }
    }

    //==============================================================
    //=                      P R O P E R T I E S                   =
    //==============================================================

    //** SessionType Property *************************************************
    /**
     * Set Session type
    */
    public void setSessionType(String type) throws PropertyVetoException
    {
        // Set the code page when sessionType changes
        if (getSessionType().equals(type))
        {
            // Skipping an unchanged value also avoids resetting the code page to the locale
            // default.
            return; //returns if the newValue is already set
        }
        // Validated against the known session types before anything else changes; a veto here
        // leaves the code page untouched.
        setEnumProperty(SESSION_TYPE, type, Session.listSessionTypes());
        // A new session type always resets the code page to the locale default for that type,
        // discarding any custom code page.
        setCodePage(CodePage.getLocaleBasedCodePage(type));
        if (keyPadWork != null)
        {
            // Null checks on keyPadWork let property changes still be stored when the
            // implementation class could not be loaded.
            keyPadWork.setSessionType(type);
        }
    }

    /**
     * Return the Session type
    */
    public String getSessionType()
    {
        return getProperty(SESSION_TYPE);
    }

    //** CodePage Property *************************************************
    /**
     * Sets the current Code Page.  See class <code>CodePage</code> for
     * list of available values.
     * @param cp  the value to set for Code Page.
     */
    public void setCodePage(String cp) throws PropertyVetoException
    {
        if (getCodePage().equals(cp))
        {
            return; //returns if the cp is already set
        }
        // Valid code pages depend on the current session type, so the session type must be set
        // before the code page.
        setEnumProperty(CODE_PAGE, cp, Session.listCodePages(getSessionType()));
        if (keyPadWork != null)
        {
            keyPadWork.setCodePage(cp);
        }
    }

    /**
     * Returns the Current Code Page.
     *
     * @return  The Current Code Page
     */
    public String getCodePage()
    {
        return getProperty(CODE_PAGE);
    }

    /**
     * Set Shape.
     *
     * @param newValue the new value of the Shape.
     */
    public synchronized void setShape(String newValue) throws PropertyVetoException
    {
        if (getShape().equals(newValue))
        {
            return;
        }
        try
        {
            // An invalid shape is only printed, yet keyPadWork is still told the new value below.
            setEnumProperty(SHAPE, newValue, listShapes());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (keyPadWork != null)
        {
            keyPadWork.setShape(newValue);
        }
    }

    /**
     * Return the Shape property.
     *
     * @return the current value of the shape.
     */
    public String getShape()
    {
        return getProperty(SHAPE);
    }

    /**
     * List possible Shape values.
     *
     * @return possible shape values
     */
    public static Enumeration listShapes()
    {
        Vector ll = new Vector();
        ll.addElement(KeyPad.S2X11);
        ll.addElement(KeyPad.S11X2);
        return ll.elements();
    }

    //** Pad Property *****************************************************
    /**
     * Set Pad.
     *
     * @param newValue the new value of the Pad.
     */
    public synchronized void setPad(String newValue) throws PropertyVetoException
    {
        // No equality short-circuit here: setting the same pad again still reaches keyPadWork.
        setEnumProperty(PAD, newValue, listPads());
        if (keyPadWork != null)
        {
            keyPadWork.setPad(newValue);
        }
    }

    /**
     * Return the Pad property.
     *
     * @return the current value of the Pad.
     */
    public String getPad()
    {
        return getProperty(PAD);
    }

    /**
     * List possible Pad values.
     *
     * @return possible Pad values
     */
    public static Enumeration listPads()
    {
        Vector ll = new Vector();
        ll.addElement(KeyPad.PAD_1);
        ll.addElement(KeyPad.PAD_2);
        return ll.elements();
    }

    public Dimension getMinimumSize()
    {
        // Fixed floor regardless of font or shape.
        return new Dimension(100, 30);
    }

    //** Preferred Size Property ******************************************
    public Dimension getPreferredSize()
    {

        // Note: Always reflect the current location and size of the applet.
        Dimension dim = getSize();
        // Adjust the height according to the other settings also.
        dim.height = keyPadWork.getPreferredHeight(dim.width);

        if (isRadioButtonsVisible())
        {
            FontMetrics fontMetrics = getFontMetrics(getFont());
            // One text line plus 6 pixels of padding for the radio buttons; for a 15-pixel font
            // height the panel grows by 21.
            dim.height += (fontMetrics.getHeight() + 6);
        }
        return dim;
    }

    //** Bounds Property **************************************************
    /**
     * Set all the bounds for this component from a rectangle.
     */
    public void setBounds(Rectangle newValue)
    {
        setBounds(newValue.x, newValue.y, newValue.width, newValue.height);
        return;
    }

    /**
     * Set all the bounds for this component.
     * When the bounds change, reconfigure the face of the key pad accordingly.
     * @param x the new x value of the top left corner of the KeyPad.
     * @param y the new y value of the top left corner of the KeyPad.
     * @param width the new width of the KeyPad.
     * @param height the new height of the KeyPad.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // what is the original size of the keypad (to see if it changes)
        Dimension originalSize = getSize();
        super.setBounds(x, y, width, height);
        // Fonts are only recomputed on a real size change, so a pure move does not refit the keys.
        if ((originalSize.width != width) || (originalSize.height != height))
        {
            // resize and setFont if the keypad resizes
            if (keyPadWork != null)
            {
                keyPadWork.setFont(width, height);
            }
        }
        return;
    }

    /**
     * Set the size of this component.
     */
    public void setSize(Dimension aSize)
    {
        setSize(aSize.width, aSize.height);
        return;
    }

    /**
     * Set the size of this component.
     */
    public void setSize(int width, int height)
    {
        Point p = getLocation();
        // All size changes go through setBounds so the font refit above is applied consistently.
        setBounds(p.x, p.y, width, height);
        return;
    }

    //** RadioButtonsVisible Property ******************************************
    /**
     * Set Radio Buttons Visible.
     *
     * @param newValue new value of the radio buttons.
     */
    public void setRadioButtonsVisible(boolean newValue) throws PropertyVetoException
    {
        setBooleanProperty(RADIO_BUTTONS_VISIBLE, newValue);
        if (keyPadWork != null)
        {
            keyPadWork.setRadioButtonsVisible(newValue);
        }
    }

    /**
     * Get Radio Buttons Visible.
     */
    public boolean isRadioButtonsVisible()
    {
        return getBooleanProperty(RADIO_BUTTONS_VISIBLE);
    }

    //** FontSize Property **********************************************

    /**
     * Set Size Font.
     *
     * @param size the font size to be set.
     */
    public void setFontSize(int size)
    {
        Font f = getFont();
        // Keeps the current font's name and style; a size of 0 or less is passed through to Font
        // unchanged.
        setFont(new Font(f.getName(), f.getStyle(), size));
        return;
    }

    /**
     * Returns the fontsize of BeanFont.
     *
     * @return  Current font size
     */
    public int getFontSize()
    {
        return getFont().getSize();
    }

    //** Font Property **********************************************

    /*
     * Change the fonts displayed by this key pad.
     */
    public void setFont(Font font)
    {
        // have the keyPadWork change its fonts as well
        if (font == null)
        {
            // set it to the maximum font
            font = keyPadWork.getLargeFont();
        }
        // Returning on an equal font avoids a redundant resize of every key.
        if (font.equals(getFont()))
        {
            return; // since the font is already the same, return
        }

        // The component font is stored first so it is set even when no implementation object
        // exists.
        super.setFont(font);
        if (keyPadWork == null)
        {
            return; // no implementation object yet
        }
        keyPadWork.setFont(font);
        // Order matters: hand over the font, rebuild per-key fonts, then size the pad to them.
        keyPadWork.resetFont();
        keyPadWork.sizeToFont();
        return;
    }

    public synchronized void propertyChange(PropertyChangeEvent event)
    {

        if (keyPadWork != null)
        {
            keyPadWork.propertyChange(event);
        }
        return;
    }

    //==============================================================
    //=                         U T I L I T I E S                  =
    //==============================================================

    /**
     * Returns the trace name for this class.
     *
     * @return String - name of this class
     */
    public String getTraceName()
    {
        return TRACE_NAME;
    }

    //==============================================================
    //=                      S E R I A L I Z A T I O N             =
    //==============================================================

    /**
     * Initialize Object with default property values.
     */
    protected Properties initDefaults()
    {
        return defaults();
    }

    //**************************************************************
    /**
     * GetProperty Defaults
     *
     * @return A property string factory defaults
     */
    //**************************************************************
    public static Properties defaults()
    {
        Properties props = new Properties();
        props.put(SESSION_TYPE, "1");
        // The default code page follows session type "1" so the two defaults are consistent with
        // setSessionType.
        props.put(CODE_PAGE, CodePage.getLocaleBasedCodePage("1"));
        props.put(SHAPE, KeyPad.S2X11);
        props.put(RADIO_BUTTONS_VISIBLE, "false");
        props.put(PAD, KeyPad.PAD_1);
        return props;
    }

    //** Runtime access *******************************************************
    /**
     * Add a listener for send key events
     * @param newListener a listener waiting for these events
     */
    public synchronized void addSendKeyListener(SendKeyListener newListener)
    {
        if (keyPadWork != null)
        {
            keyPadWork.addSendKeyListener(newListener);
        }
    }

    /**
     * Remove the send key listener
     */
    public synchronized void removeSendKeyListener(SendKeyListener newListener)
    {
        if (keyPadWork != null)
        {
            keyPadWork.removeSendKeyListener(newListener);
        }
    }

    // -----------------------------------------------------------------------
    // Convenience methods
    // -----------------------------------------------------------------------
    /**
     * Output statement to the trace file.
     * @param traceString
     */

    public void traceMessage(String traceString)
    {
        super.traceMessage(traceString);
    }

    /**
     * Returns the current trace level.
     */
    public int getTraceLevel()
    {
        return traceLevel;
    }

    /**
     * Focus event handler - overrides AWT focus handler.
     * @param e
     */

    public void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
    }

    /**
     * This is used by the classes that implement the component
     * @param width
     * @param height
     */

    public void superSetSize(int width, int height)
    {
        // Bypasses the overridden setSize and setBounds, so the implementation can resize the
        // panel without triggering another font refit.
        super.setSize(width, height);
    }

    /**
     * Remove one or more keys from the keypad array.
     * @param keys
     */
    public void removeButtons(String[] keys)
    {
        // No null check: throws NullPointerException if the implementation failed to load.
        keyPadWork.removeButtons(keys);
    }
}

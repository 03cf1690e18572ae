/*
 * Password field that relays every document change to AWT TextListeners as a TextEvent with this
 * field as source, once the constructor has attached its document listener and raised the fire
 * flag. In an Arabic or Hebrew default locale, setText prefixes text containing Arabic or Hebrew
 * characters with the BIDILRM marker and getText removes it. The accessibility context is created
 * lazily and reports a password role or a plain text role according to whether the echo character
 * is zero.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Locale;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HPasswordField
    extends JPasswordField
{
    /**
     * Stays false until the constructor has registered the document listener; textChanged returns
     * at once while it is false.
     */
    private boolean fire = false;
    private TextListenerAdapter textListenerAdapter;

    // For Arabic support
    private boolean useBIDILRM = false;
    private static final String BIDILRM = "\u200E";

    private AccessibleContext accessibleContext;
    /**
     * Cleared by setEchoChar(0) and read by the accessible context each time its role is asked
     * for.
     */
    private boolean isPasswordField = true;

    // constuctors
    public HPasswordField()
    {
        this("");
    }

    /**
     * The "name" property tags the document, and textChanged checks that tag before notifying
     * anyone.
     */
    public HPasswordField(String s)
    {
        super(s);
        textListenerAdapter = new TextListenerAdapter();
        super.getDocument().putProperty("name", "HPasswordField");
        // listen for document changes to fire text events
        super.getDocument().addDocumentListener(textListenerAdapter);
        fire = true;

        // Do we want to use BIDILRM
        String lang = Locale.getDefault().getLanguage();
        useBIDILRM = (-1 != lang.indexOf("ar" )) ||
                     (-1 != lang.indexOf("iw" )) ||
                     (-1 != lang.indexOf("he" ));

    }

    public HPasswordField(int i)
    {
        this("",i);
    }

    /**
     * Same setup as the one-argument constructor, with i passed on as the column count.
     */
    public HPasswordField(String s, int i)
    {
        super(s,i);
        textListenerAdapter = new TextListenerAdapter();
        super.getDocument().putProperty("name", "HPasswordField");
        // listen for document changes to fire text events
        super.getDocument().addDocumentListener(textListenerAdapter);
        fire = true;

        // Do we want to use BIDILRM
        String lang = Locale.getDefault().getLanguage();
        useBIDILRM = (-1 != lang.indexOf("ar" )) ||
                     (-1 != lang.indexOf("iw" )) ||
                     (-1 != lang.indexOf("he" ));

    }

    // listener and accessibility helper methods
    public void addTextListener(TextListener tl)
    {
        textListenerAdapter.addTextListener(tl);
    }

    public void removeTextListener(TextListener tl)
    {
        textListenerAdapter.removeTextListener(tl);
    }

    public void setAccessName(String str)
    {
        getAccessibleContext().setAccessibleName(str);
    }

    public void setAccessDesc(String str)
    {
        getAccessibleContext().setAccessibleDescription(str);
    }

    /**
     * Text without an Arabic or Hebrew character, or any text while the flag is off, is stored
     * unchanged.
     */
    public void setText(String txt)
    {
        if (useBIDILRM && isRTLString(txt ))
            txt = new StringBuffer().append(BIDILRM).append(txt).toString();
        super.setText(txt);
    }

    // strip text of BIDILRM if present.
    public String getText()
    {
        // Only a leading marker is removed and only when more text follows it, so a field holding
        // the marker alone returns it unchanged.
        String str = super.getText();
        if (useBIDILRM && null != str && str.length() > 1 &&
                str.charAt(0 ) == BIDILRM.charAt( 0))
            str = str.substring(1);
        return str;
    }

    // Methods for Arabic/Hebrew support for RTL components.
    public void setUseBIDILRM(boolean b)
    {
        // Applies to later setText and getText calls only; text already in the field keeps or
        // lacks its marker.
        useBIDILRM = b;
    }

    public boolean isUseBIDILRM()
    {
        return useBIDILRM;
    }

    // Check if a string contains Arabic or Hebrew chars
    private boolean isRTLString(String curStr)
    {
        if (null == curStr) return false;
        char[] curChar = new char[curStr.length()];
        curStr.getChars(0, curStr .length(), curChar , 0);
        for (int i = 0; i < curChar .length; i++)
        {
            if ((curChar [i] >= 0x0600 && curChar [i] <= 0x067F) ||
                    (curChar [i] >= 0xFE70 && curChar [i] <= 0xFEFF) ||
                    (curChar [i] >= 0x0590 && curChar [i] <= 0x05FF))
                return true;
        }
        return false;
    }

    /**
     * Built on first request and cached, so setAccessName and setAccessDesc act on the same
     * context.
     */
    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleHPasswordField(this);
        }
        return accessibleContext;
    }

    public void setEchoChar(char c)
    {
        // The role follows on the next getAccessibleRole call, since the context reads
        // isPasswordField instead of copying it.
        super.setEchoChar(c);

        // if echoChar is 0, then this field is being use for viewing
        if (c == 0)
        {
            isPasswordField = false;
        }
        else
        {
            isPasswordField = true;
        }
    }

    class TextListenerAdapter implements DocumentListener
    {
        Vector listeners = new Vector();

        /**
         * Each kind of document change goes through textChanged; replacing non-empty text can
         * produce a removal and then an insertion, hence two events.
         */
        public void changedUpdate(DocumentEvent de)
        {
            textChanged(de);
        }

        public void insertUpdate(DocumentEvent de)
        {
            textChanged(de);
        }

        public void removeUpdate(DocumentEvent de)
        {
            textChanged(de);
        }

        private void textChanged(DocumentEvent de)
        {
            if (!fire)
                return;

            if (listeners.size() == 0)
                return;

            // only documents tagged with the "name" property
            // "HPasswordField" fire text events.
            if (de.getDocument().getProperty("name").equals("HPasswordField"))
            {
                // The event carries no text; listeners call getText for the new value.
                TextEvent te = new TextEvent(HPasswordField.this, TextEvent.TEXT_VALUE_CHANGED);
                for (int i = 0; i < listeners.size(); i++)
                    ((TextListener)listeners.elementAt(i)).textValueChanged(te);
            }
        }

        public void addTextListener(TextListener tl)
        {
            listeners.addElement(tl);
        }

        public void removeTextListener(TextListener tl)
        {
            listeners.removeElement(tl);
        }
    }

    /**
     *  This class implements accessibility support for the
     *  <code>HPasswordField</code> class.  It provides an implementation of the
     *  Java Accessibility API appropriate to password field user-interface
     *  elements.
     */
    protected static class AccessibleHPasswordField
        extends JPasswordField.AccessibleJPasswordField
    {
        private final HPasswordField owner;

        /**
         *  Creates a new AccessibleHPasswordField.
         */
        protected AccessibleHPasswordField(HPasswordField field)
        {
            // AccessibleJPasswordField is an inner class of JPasswordField, so its constructor
            // needs the enclosing field, supplied by the qualified super call.
            field.super();
            owner = field;
        }

        public AccessibleRole getAccessibleRole()
        {
            if (owner.isPasswordField)
            {
                return AccessibleRole.PASSWORD_TEXT;
            }
            else
            {
                return AccessibleRole.TEXT;
            }
        }
    } // End of AccessibleHPasswordField
}

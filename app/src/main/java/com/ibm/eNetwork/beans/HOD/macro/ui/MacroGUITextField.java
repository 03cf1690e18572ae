/*
 * Input field that caps text length and, in integer mode, accepts only the characters
 * "-0123456789". An ExitValidator is registered as both action and focus listener, so pressing
 * Enter or leaving the field runs a validation. The field is checked in order for
 * required-but-empty, then integer format, then range. Errors show a dialog and return focus;
 * success calls commitData with the field id on each registered MacroGUIUpdateListener. The field
 * and its validator share the default text, the range bounds and the last-error timestamp.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.RestrictedHPasswordField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

/**
 * Length-limited macro GUI input field that can be required, restricted to
 * integers and range-checked; listeners are notified when its value is
 * committed.
 *
 */

public class MacroGUITextField extends RestrictedHPasswordField {
    /**
     * Text written back into the field after a required-empty or number-format error.
     */
    protected String strDfltVal;
    protected Vector GUI_UpdateListeners;
    protected boolean bInteger;
    protected boolean bReq;
    protected int nFieldId;
    protected int minVal;
    protected int maxVal;
    /**
     * The minus sign may appear anywhere, so text like "1-2" can be typed and is rejected later by
     * the parse in validate.
     */
    private String intCharsOnly = new String("-0123456789");
    protected NCoDMsgLoader nls;
    /**
     * Time in milliseconds of the last required-field error, or -1 if there has been none;
     * validate uses it to ignore events within 200 ms of that error.
     */
    protected long lastValidated = -1;  

    private ExitValidator exitValid;

    //----------------------------------------------------------------------
    public boolean isIntOnly() {
        return(bInteger);
    }
    //----------------------------------------------------------------------
    public boolean isRequired() {
        return(bReq);
    }
    //----------------------------------------------------------------------
    public void setRequired(boolean bReq) {
        this.bReq = bReq;
    }
    //----------------------------------------------------------------------
    public int  getInt() {
        // Returns -1 for empty or unparseable text, so a typed "-1" cannot be told apart from a
        // failure.
        int rc = -1;
        try {
            rc = Integer.parseInt(getText());
        } catch (NumberFormatException nfe) {
            rc = -1;
        }
        return(rc);
    }
    //----------------------------------------------------------------------
    public boolean isInRange(int min, int max) {
        boolean rc = false;
        try {
            int num = Integer.parseInt(getText());
            // Both bounds are inclusive: with min 1 and max 10, "10" passes and "11" fails.
            rc = ((num < min) || (num > max)) ? false : true;
        } catch (NumberFormatException nfe) {
            rc = false;
        }
        return(rc);
    }
    
    //----------------------------------------------------------------------
    protected void fireUpdateEvent() {
        // Listeners are copied under the lock and notified outside it. They are called from last
        // added to first. An exception from any listener ends the loop silently, so the listeners
        // after it are skipped.
        try {
            Vector tmpListeners;
            // copy the listener list under lock, notify outside it
            synchronized(this) {
                tmpListeners = (Vector) GUI_UpdateListeners.clone();
            }

            for ( int i = (tmpListeners.size() -1); i >= 0; --i) {
                ((MacroGUIUpdateListener) tmpListeners.elementAt(i)).commitData(nFieldId);
            }
        } catch (Exception anyE){}
    }

    //-----------------------------------------------------------------------
    public MacroGUITextField(String dflt,
                             int length,
                             int id,
                             boolean bInt,
                             boolean bReq,
                             NCoDMsgLoader nls) {
        super(length);
        setEchoChar('\000');
        this.strDfltVal = new String(dflt);
        this.setMaxLength(length);
        this.nFieldId = id;
        this.nls = nls;
        this.bInteger = bInt;
        if (this.bInteger)
            this.allow(intCharsOnly.toCharArray());
        this.bReq = bReq;
        this.exitValid = new ExitValidator(this);

        // Bounds of 0 and 0 turn off the range check in validate.
        this.minVal = 0;
        this.maxVal = 0;

        this.enableInputMethods(true);

        GUI_UpdateListeners = new Vector(0);

        // Enter followed by losing focus runs validation twice. The 200 ms guard applies only to
        // the required-empty case.
        this.addActionListener(exitValid);
        this.addFocusListener(exitValid);
    } // MacroGUITextField
    //-----------------------------------------------------------------------
    public MacroGUITextField(String dflt,
                             int length,
                             int id,
                             boolean bReq,
                             NCoDMsgLoader nls,
                             int minVal, int maxVal) {
        // Always integer-only; a range check applies unless both bounds are 0.
        super(length);
        setEchoChar('\000');
        this.strDfltVal = new String(dflt);
        this.setMaxLength(length);
        this.nFieldId = id;
        this.nls = nls;
        this.bInteger = true;
        this.allow(intCharsOnly.toCharArray());
        this.bReq = bReq;
        this.exitValid = new ExitValidator(this);

        this.minVal = minVal;
        this.maxVal = maxVal;

        this.enableInputMethods(true);

        GUI_UpdateListeners = new Vector(0);

        this.addActionListener(exitValid);
        this.addFocusListener(exitValid);
    } // MacroGUITextField
    //-----------------------------------------------------------------------
    public void dispose() {
        try {
            // Only the listener list is cleared; the validator stays attached to the field.
            GUI_UpdateListeners.removeAllElements();
        } catch (Exception realE) {
        }
    } // dispose
    //--------------------------------------------------------------------
    public synchronized void addMacroGUIUpdateListener(MacroGUIUpdateListener Listener) {
        GUI_UpdateListeners.addElement(Listener);
    }

    //-----------------------------------------------------------------------
    public synchronized void removeMacroGUIUpdateListener (MacroGUIUpdateListener Listener) {
        GUI_UpdateListeners.removeElement(Listener);
    }

    //-----------------------------------------------------------------------
    // Validates the content when the field fires an action event
    // or loses focus
    //-----------------------------------------------------------------------
    static class ExitValidator extends FocusAdapter implements ActionListener {
        private final MacroGUITextField owner;

        //----------------------------------------------------------------
        ExitValidator(MacroGUITextField owner) {
            this.owner = owner;
        }

        //----------------------------------------------------------------
        public void actionPerformed(ActionEvent ae) {
            Object objRestricted = ae.getSource();
            validate((RestrictedHPasswordField)objRestricted);
        }

        //----------------------------------------------------------------
        public void focusLost(FocusEvent fe) {
            Object objRestricted = fe.getSource();
            validate((RestrictedHPasswordField)objRestricted);
        }

        //----------------------------------------------------------------
        private void validate(RestrictedHPasswordField objRestricted) {
            int value = -1;

            // Runs before any parsing, so a required empty field never reaches the range check.
            if (owner.bReq && objRestricted.getText().length() == 0) {
                // Ignore repeated events right after a reported error
                if ((System.currentTimeMillis() - owner.lastValidated) < 200)
                    return;

                owner.lastValidated = System.currentTimeMillis();
                MacroScreensGUI.error(owner.nls.get("KEY_ERROR"),
                                      owner.nls.get("KEY_MACGUI_ERR_REQ_FIELD"));	
                objRestricted.requestFocus();
                // set it to something other than empty
                objRestricted.setText(owner.strDfltVal);
                return;
            }

            try {
                // Assumes the event source is a MacroGUITextField.
                if (((MacroGUITextField) objRestricted).isIntOnly()) {
                    String content = new String(objRestricted.getText());
                    // Empty content is not parsed
                    if (!content.equals(""))
                        value = Integer.parseInt(content);
                }
            } catch (NumberFormatException ne) {
                MacroScreensGUI.error(owner.nls.get("KEY_ERROR"),
                                      owner.nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));	
                objRestricted.requestFocus();
                // restore the default value
                objRestricted.setText(owner.strDfltVal);
                return;
            }
            // && binds tighter than ||, so this reads as (no bounds) or in range. With min 0 and
            // max 5 the range is still checked.
            if ((owner.minVal == 0) && (owner.maxVal == 0)
                || (((MacroGUITextField) objRestricted).isInRange(owner.minVal,
                                                                  owner.maxVal))) {
                owner.fireUpdateEvent();
                return;
            }
            // Message is the localized prefix followed by the bounds, for example "1,10".
            String errorStr = new String(owner.nls.get("KEY_MACGUI_ERR_RANGE_ERROR"));
            errorStr += Integer.toString(owner.minVal);
            errorStr += ",";
            errorStr += Integer.toString(owner.maxVal);
            MacroScreensGUI.error(owner.nls.get("KEY_ERROR"), errorStr);
            // Unlike the other errors, the bad text is kept and no update event is sent.
            objRestricted.requestFocus();
        }

    } // inner class ExitValidator

} // MacroGUITextField

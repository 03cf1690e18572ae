/*
 * Models a macro input action that writes text into a host session's presentation space, either by
 * sending keys or by setting the string directly. Its text, row, column, move-cursor, translate
 * and host id settings are held as evaluable values. They are filled in by the constructors, by
 * the setters, or by setAttributes from a parsed attribute table, and they are evaluated only when
 * execute runs. execute resolves the target session and hands the evaluated values to the static
 * placeText, which does the actual write. Bracketed tokens such as "[Ctrl-A]" become control
 * characters on the way in through mapString2Ctrl, and go back to tokens through mapCtrl2String.
 * formatString mirrors the raw text, encrypted with PasswordCipher whenever mEncrypt is set, and
 * is what format writes as the value attribute.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.GUIException;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Relies on state inherited from MacroAction: mHostid, mPS, mMacro, mECLSession and
 * multiSessionAction. Every constructor sets multiSessionAction to true, which lets format emit a
 * hostid attribute.
 */
public class MacroActionInput extends MacroAction {
   
    /**
     * Evaluated by execute; true sends the text through SendKeys with GUI-token handling in
     * placeText, false writes it with SetString.
     */
    private MacroEvaluableIntf mXlateAid; // transform hot key strings ?
    /**
     * Only consulted on the SetString path of placeText, that is when the translate flag is false;
     * the SendKeys path ignores it.
     */
    private MacroEvaluableIntf mMoveCursor; // reposition cursor ?
    /**
     * Built from mapString2Ctrl output, so bracketed control tokens are stored as control
     * characters; its raw string is the source of formatString.
     */
    private MacroEvaluableIntf mText; // send text to host
    /**
     * A zero here or in mRow makes placeText write at the current cursor; negative columns count
     * back from the last column.
     */
    private MacroEvaluableIntf mCol; // position of text column
    /**
     * Negative rows count up from the bottom in placeText, so -1 is the last row.
     */
    private MacroEvaluableIntf mRow; // position of text row
    /**
     * Governs whether formatString is encrypted and whether format writes the encrypted attribute;
     * setAttributes also uses it to decrypt the incoming value.
     */
    private boolean mEncrypt;
    /**
     * Text as returned by getDisplayString and written by format: the raw text, or its
     * PasswordCipher encryption when mEncrypt is true. The setText overloads, setAttributes and
     * convertForVariables re-derive it after replacing mText.
     */
    private String formatString;

    /**
     * Defaults mirror the values format treats as defaults, so an untouched instance writes few
     * attributes; mPS is left unset because execute assigns it. base_clone starts every copy from
     * this constructor.
     */
    public MacroActionInput() {
        super();
        mHostid = createEvaluable("", 0);
        mXlateAid = new MacroValueBoolean(true);
        mMoveCursor = new MacroValueBoolean(true);
        mText = new MacroValueString("");
        formatString = "";
        mCol = new MacroValueInteger(0);
        mRow = new MacroValueInteger(0);
        mEncrypt = false;
        multiSessionAction = true;
    }

    /**
     * Text is passed through mapString2Ctrl before wrapping, and row and column 0 mean placeText
     * writes at the current cursor position.
     */
    public MacroActionInput(String inputText, boolean translate, boolean moveCursor, ECLPS ps) {
        super();
        mHostid = createEvaluable("", 0);
        mXlateAid = new MacroValueBoolean(translate);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mText = createEvaluable(mapString2Ctrl(inputText), 0);
        // formatString starts as the unencrypted raw form of the mapped text.
        formatString = mText.toRawString();
        mPS = ps;
        mCol = new MacroValueInteger(0);
        mRow = new MacroValueInteger(0);
        mEncrypt = false;
        multiSessionAction = true;
    }

    /**
     * A null id becomes an empty host id, which execute resolves to the macro's original host.
     */
    public MacroActionInput(String id, String inputText, boolean translate, boolean moveCursor, ECLPS ps) {
        super();
        if (id != null) {
            mHostid = createEvaluable(id, 0);
        } else {
            mHostid = createEvaluable("", 0);
        }
        mXlateAid = new MacroValueBoolean(translate);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mText = createEvaluable(mapString2Ctrl(inputText), 0);
        formatString = mText.toRawString();
        mPS = ps;
        mCol = new MacroValueInteger(0);
        mRow = new MacroValueInteger(0);
        mEncrypt = false;
        multiSessionAction = true;
    }

    /**
     * Row and column are stored as fixed integers; see placeText for how zero and negative values
     * are handled.
     */
    public MacroActionInput(String inputText, int row, int col, 
                    boolean translate, boolean moveCursor, ECLPS ps) {
        super();
        mHostid = createEvaluable("", 0);
        mXlateAid = new MacroValueBoolean(translate);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mText = createEvaluable(mapString2Ctrl(inputText), 0);
        formatString = mText.toRawString();
        mCol = new MacroValueInteger(col);
        mRow = new MacroValueInteger(row);
        mPS = ps;
        mEncrypt = false;
        multiSessionAction = true;
    }

    /**
     * Combines the host id handling of the id constructor with an explicit row and column.
     */
    public MacroActionInput(String id, String inputText, int row, int col, 
                    boolean translate, boolean moveCursor, ECLPS ps) {
        super();
        if (id != null) {
            mHostid = createEvaluable(id, 0);
        } else {
            mHostid = createEvaluable("", 0);
        }
        mXlateAid = new MacroValueBoolean(translate);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mText = createEvaluable(mapString2Ctrl(inputText), 0);
        formatString = mText.toRawString();
        mCol = new MacroValueInteger(col);
        mRow = new MacroValueInteger(row);
        mPS = ps;
        mEncrypt = false;
        multiSessionAction = true;
    }

    /**
     * Returns the row at which the text string will be entered.
     * 
     * @return int row position
     */
    public int getRow() {
        // Evaluates mRow on each call, so a variable-backed row yields its value at that moment;
        // getRowRaw returns the unevaluated text that format writes.
        return mRow.toInteger();
    }

    public String getRowRaw() {
        return mRow.toRawString();
    }

    /**
     * Returns the stored evaluable itself, the same object that execute and format read.
     */
    public MacroEvaluableIntf getRowEval() {
        return mRow;
    }

    /**
     * Sets the row at which the text string will be entered.
     * 
     * @param row the row coordinate
     */
    public void setRow(int row) {
        mRow = new MacroValueInteger(row);
    }

    /**
     * Type code 1 is the one setAttributes uses for row and col, so the string is parsed the same
     * way as a row attribute and may hold a dynamic expression.
     */
    public void setRow(String row) {
        mRow = createEvaluable(row, 1);
    }

    /**
     * Stores the given evaluable itself; clone passes the original's instances here, so a clone
     * and its original share them.
     */
    public void setRow(MacroEvaluableIntf row) {
        mRow = row;
    }

    /**
     * Returns the column at which the text string will be entered.
     * 
     * @return int the column position
     */
    public int getCol() {
        return mCol.toInteger();
    }

    public String getColRaw() {
        return mCol.toRawString();
    }

    public MacroEvaluableIntf getColEval() {
        return mCol;
    }

    /**
     * Sets the column at which the text string will be entered.
     * 
     * @param col the column position
     */
    public void setCol(int col) {
        mCol = new MacroValueInteger(col);
    }

    /**
     * Parsed with type code 1, exactly like setRow(String).
     */
    public void setCol(String col) {
        mCol = createEvaluable(col, 1);
    }

    public void setCol(MacroEvaluableIntf col) {
        mCol = col;
    }

    /**
     * Gets the text string that will be sent to the Attach Target emulator.
     * 
     * @return java.lang.String the text to send
     */
    public String getText() {
        // Evaluates the text and turns control characters 1 to 26 back into tokens; e.g. character
        // 3 becomes "[Ctrl-C]".
        return MacroActionInput.mapCtrl2String(mText.toStr());
    }

    public String getTextRaw() {
        return mText.toRawString();
    }

    public MacroEvaluableIntf getTextEval() {
        return mText;
    }

    /**
     * Sets the text string that will be sent to the Attach Target emulator.
     * 
     * @param text the text to send to emulator
     */
    public void setText(String text) {
        // The argument goes through PasswordCipher.decrypt and then mapString2Ctrl, and
        // formatString is re-derived and encrypted again when mEncrypt is set. Because
        // setEncrypted only encrypts a formatString still equal to the raw text, calling setText
        // and setEncrypted(true) in either order leaves formatString encrypted once.
        mText = createEvaluable(
                    MacroActionInput.mapString2Ctrl(PasswordCipher.decrypt(text)), 
                    0);
        if (mEncrypt) {
            formatString = PasswordCipher.encrypt(mText.toRawString());
        } else {
            formatString = mText.toRawString();
        }
    }

    /**
     * Stores the evaluable as given, with no decryption or token mapping, and refreshes
     * formatString the same way as the string overload.
     */
    public void setText(MacroEvaluableIntf text) {
        mText = text;
        if (mEncrypt) {
            formatString = PasswordCipher.encrypt(mText.toRawString());
        } else {
            formatString = mText.toRawString();
        }
    }

    /**
     * Gets the setting that indicates whether the curser will be moved to immediately after the
     * text string inserted.
     * 
     * @return boolean true if the cursor is to be repositioned.
     */
    public boolean isMoveCursor() {
        return mMoveCursor.toBoolean();
    }

    public String isMoveCursorRaw() {
        return mMoveCursor.toRawString();
    }

    public MacroEvaluableIntf isMoveCursorEval() {
        return mMoveCursor;
    }

    /**
     * Sets the flag that indicates whether the curser will be moved to immediately after the text
     * string inserted.
     * 
     * @param moveCursor if true, move the cursor
     */
    public void setMoveCursor(boolean moveCursor) {
        mMoveCursor = new MacroValueBoolean(moveCursor);
    }

    /**
     * Type code 3 is the one setAttributes uses for the boolean attributes movecursor and
     * xlatehostkeys.
     */
    public void setMoveCursor(String moveCursor) {
        mMoveCursor = createEvaluable(moveCursor, 3);
    }

    public void setMoveCursor(MacroEvaluableIntf moveCursor) {
        mMoveCursor = moveCursor;
    }

    /**
     * Sets whether to map string hot keys.
     * 
     * @param translate true if translate
     */
    public void setTranslateHostKeys(boolean translate) {
        mXlateAid = new MacroValueBoolean(translate);
    }

    /**
     * Parsed with type code 3, like setMoveCursor(String).
     */
    public void setTranslateHostKeys(String translate) {
        mXlateAid = createEvaluable(translate, 3);
    }

    public void setTranslateHostKeys(MacroEvaluableIntf translate) {
        mXlateAid = translate;
    }

    /**
     * Gets whether to map string hot keys.
     * 
     * @return boolean True if translate.
     */
    public boolean isTranslateHostKeys() {
        return mXlateAid.toBoolean();
    }

    public String isTranslateHostKeysRaw() {
        return mXlateAid.toRawString();
    }

    public MacroEvaluableIntf isTranslateHostKeysEval() {
        return mXlateAid;
    }

    /**
     * General purpose routine to place text to the Attach Target emulator.
     */
    protected static void placeText(Macro mMacro, ECLPS eclPS, String inputText, 
    		int i, int j, boolean flag, boolean flag2) {
        // i is the row and j the column; flag chooses SendKeys (true) or SetString (false), and
        // flag2 asks for the cursor to move past the text, which only the SetString path honours.
        // Failures inside the try block are logged through mMacro, not thrown. Tracing runs only
        // for a non-null macro whose id is not -1.
        if (mMacro != null && mMacro.id != -1 ) // means, trace is on
            ECLSession.macroTracer.macroTracerMessage(1,mMacro.id,(new Date()).toString()," MacroActionInput.placeText", "HOD_MACRO_TRACER_ENTERING_TEXT", new Object[]{inputText});
        boolean flag3 = true;
        // Positioning is decided before negative values are converted, so only a zero row or
        // column falls back to writing at the current cursor; a negative one still addresses a
        // fixed cell.
        if (i == 0 || j == 0)
            flag3 = false;

        // BIDI shaping is turned on for the write and turned off again after the try block.
        if (eclPS.GetPSBIDIServices() != null )
            eclPS.GetPSBIDIServices().shapeMacro(true);
        // Negative coordinates count from the far edge: on a 24-row screen i = -1 gives 24 + (-1)
        // + 1 = 24, and i = -3 gives 22; columns work the same against GetSizeCols.
        if (i < 0 || j < 0) {
            int k = eclPS.GetSizeRows();
            int i1 = eclPS.GetSizeCols();
            if (i < 0)
                i = k + i + 1;
            if (j < 0)
                j = i1 + j + 1;
        }
        try {
            if (flag) {
                // s holds the piece currently being sent; after a GUI token it is replaced by the
                // remainder in s1.
                String s = new String(inputText);
                String s1 = null;
                boolean flag4 = false;
                // Each pass first assumes it is the last; only a GUIException that leaves a token
                // remainder sets flag4 back to false, so the remainder is sent on the next pass.
                while (!flag4)
                    try {
                        flag4 = true;
                        if (s1 != null)
                            s = s1;
                        if (flag3)
                            eclPS.SendKeys(s, i, j);
                        else
                            eclPS.SendKeys(s);
                    } catch (ECLErr ex) {
                        // s1 is cleared first so a failure without a remainder cannot resend the
                        // previous piece.
                        s1 = null;
                        if (ex instanceof GUIException) {
                            // The GUI token goes as a GUIEvent to the macro's own terminal when
                            // the session belongs to the macro's original host, otherwise to the
                            // active terminal registered for that session's host; if neither
                            // applies, the error is only logged and the loop ends.
                            if (mMacro.mTerm != null && mMacro.ORIGINAL_HOSTID.equals(eclPS.GetParent().GetHostid())) {
                                mMacro.mTerm.GUIEvent(new GUIEvent(mMacro, ((GUIException)ex).GetToken()));
                                s1 = ((GUIException) ex).GetTokenRemainder();
                                if (s1 != null)
                                    flag4 = false;
                            } else
                                if (ActiveSessionManager.getActiveTerminal(eclPS.GetParent().GetHostid()) != null && !mMacro.ORIGINAL_HOSTID.equals(eclPS.GetParent().GetHostid())) {
                                    ActiveSessionManager.getActiveTerminal(eclPS.GetParent().GetHostid()).GUIEvent(new GUIEvent(mMacro, ((GUIException)ex).GetToken()));
                                    s1 = ((GUIException) ex).GetTokenRemainder();
                                    if (s1 != null)
                                        flag4 = false;
                                } else
                                    mMacro.logExceptionEntry("MacroActionInput.placeText(): " + mMacro.nls.get("KEY_M_INTERAL_ERR") + inputText, ex, 8);
                        } else
                            mMacro.logExceptionEntry("MacroActionInput.placeText(): " + mMacro.nls.get("KEY_M_INTERAL_ERR") + inputText, ex, 8);
                    }
            } else {
                // On the non-key path the text is converted from logical to visual order when BIDI
                // services exist, and traced around the conversion.
                if (eclPS.GetPSBIDIServices() != null ){
                    ECLPSBIDIServices something = eclPS.GetPSBIDIServices();
                    if (mMacro != null && mMacro.id != -1 )
                        ECLSession.macroTracer.macroTracerMessage(2, mMacro.id, (new Date()).toString(), " MacroActionInput.placeText", "HOD_MACRO_TRACER_BIDI_TEXT_ After L2V conversion", inputText);
                    inputText = something.ConvertLogicalToVisual(inputText,true,true);
                    if (mMacro != null && mMacro.id != -1 )
                        ECLSession.macroTracer.macroTracerMessage(2, mMacro.id, (new Date()).toString(), " MacroActionInput.placeText", "HOD_MACRO_TRACER_BIDI_TEXT_ After L2V conversion", inputText);
                }

                // With both row and column nonzero the text starts at that cell, otherwise at the
                // cursor.
                if (flag3)
                    eclPS.SetString(inputText, i, j);
                else
                    eclPS.SetString(inputText);
                // The cursor lands just after the written text, measured by the possibly
                // BIDI-converted length: the position of (i, j) plus the length, or the current
                // position plus the length. E.g. writing "ABC" at a cell whose position is 85 puts
                // the cursor at 88.
                if (flag2)
                    if (flag3)
                        eclPS.SetCursorPos(eclPS.ConvertRowColToPos(i, j) + inputText.length());
                    else
                        eclPS.SetCursorPos(eclPS.GetCursorPos() + inputText.length());
            }
        } catch (Exception ex1) {
            // Exceptions from the try block are logged with the macro's message text rather than
            // rethrown.
            mMacro.logExceptionEntry("MacroActionInput.placeText(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"), ex1, 8);
        }
        // Runs after the catch, so shaping is switched off whether or not the write failed.
        if (eclPS.GetPSBIDIServices() != null )
            eclPS.GetPSBIDIServices().shapeMacro(false);
    }

    /**
     * Evaluates every setting at run time, so variable-backed values take their current value. The
     * text goes through mapString2Ctrl again after evaluation, so tokens that appear only once
     * variables are substituted also become control characters. A blank or whitespace-only host id
     * targets the macro's original host; if no active session exists for the resolved id, the
     * macro is stopped and an error event built with that id is fired instead of writing.
     */
    public void execute() {
        String s = mapString2Ctrl(mText.toStr());
        int i = mRow.toInteger();
        int j = mCol.toInteger();
        boolean flag = mXlateAid.toBoolean();
        boolean flag1 = mMoveCursor.toBoolean();
        String s2 = null;
        if (mHostid != null && !mHostid.toStr().trim().equals(""))
            s2 = mHostid.toStr();
        else
            s2 =  mMacro.ORIGINAL_HOSTID;
        // mECLSession and mPS are replaced on each run, so the action follows whichever session is
        // active for that host at that moment.
        mECLSession = ActiveSessionManager.getActiveSession(s2);
        if (mECLSession != null) {
            mPS = mECLSession.GetPS();
            MacroActionInput.placeText(mMacro, mPS, s, i, j, flag, flag1);
        } else {
            mMacro.stop();
            mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", s2, mMacro.nls.get("KEY_MACGUI_CHC_NEW_INPUT_NAME")), 10, 8);
        }
    }

    /**
     * Builds an input tag, leaving out each attribute that holds its default (empty value, row and
     * column "0", movecursor and xlatehostkeys "true", not encrypted) unless keepDefaults is true.
     * Raw strings are written, so variable expressions stay unevaluated; e.g. empty text, row "3",
     * no host id and the rest default gives <input row="3" />.
     */
    public String format(int j, boolean keepDefaults) {
        String s5 = "<input ";
        // The condition tests the raw text but writes formatString, which is ciphertext when
        // mEncrypt is set; escapeChars runs before mapCtrl2String, so the [Ctrl-X] tokens are
        // inserted after escaping.
        if (mText != null && mText.toRawString().length() != 0 || keepDefaults)
            s5 = s5 + "value=\"" + mapCtrl2String(MacroAction.escapeChars(formatString)) + "\" ";
        if (!mRow.toRawString().equals("0") || keepDefaults)
            s5 = s5 + "row=\"" + mRow.toRawString() + "\" ";
        if (!mCol.toRawString().equals("0") || keepDefaults)
            s5 = s5 + "col=\"" + mCol.toRawString() + "\" ";
        if (!mMoveCursor.toRawString().equals("true") || keepDefaults)
            s5 = s5 + "movecursor=\"" + mMoveCursor.toRawString() + "\" ";
        if (!mXlateAid.toRawString().equals("true") || keepDefaults)
            s5 = s5 + "xlatehostkeys=\"" + mXlateAid.toRawString() + "\" ";
        if (mEncrypt || keepDefaults)
            s5 = s5 + "encrypted=\"" + mEncrypt + "\" ";
        // hostid is written only for multi-session actions and only when it evaluates to non-empty
        // text, yet its raw form is what appears in the tag.
        if (multiSessionAction) {
            if (mHostid != null && mHostid.toStr().length() != 0)
                s5 = s5 + "hostid=\"" + mHostid.toRawString() + "\" ";
        }
        return s5 + "/>";
    }

    /**
     * Sets this object's internal attributes according to the map passed in.
     * 
     * @param table
     *            a <code>Hashtable</code> of attributes to be set
     */
    public MacroParseEvent setAttributes(Hashtable table) throws MacroException {
        // encrypted is read first because it decides whether the value attribute must be
        // decrypted. Any value other than true or false, in any letter case, is reported through
        // setError and leaves mEncrypt as it was.
        String s = (String) table.get("encrypted");
        if (s != null)
            if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false")) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <input>"
                        + " -> encrypted -> " + nls.get("KEY_MP_TFE"));
            } else
                mEncrypt = new Boolean(s).booleanValue();
        // value is required; when absent the text is emptied and an error recorded. When present
        // it is decrypted if needed and token-mapped, and formatString is re-encrypted from the
        // mapped raw text, so the stored form is freshly encrypted rather than the attribute
        // string itself.
        String s1 = (String) table.get("value");
        if (s1 == null) {
            mText = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM")
                    + ": <actions> -> <input> -> value");
        } else {
            if (mEncrypt)
                s1 = PasswordCipher.decrypt(s1);
            try {
                mText = createEvaluable(mapString2Ctrl(s1), 0);
                formatString = mText.toRawString();
                if (mEncrypt)
                    formatString = PasswordCipher.encrypt(formatString);
            } catch (VariableException ex) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <actions> -> <input> -> value -> " + ex.getMessage());
            }
        }
        // row and col accept expressions; fixed ones are test-converted with toInteger so a
        // non-number is reported while parsing, whereas dynamic ones are left to run time.
        String s2 = (String) table.get("row");
        if (s2 != null)
            try {
                mRow = createEvaluable(s2, 1);
                if (!mRow.isDynamic())
                    try {
                        mRow.toInteger();
                    } catch (Exception nfe) {
                        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions>" + " -> <input> -> row -> "
                                + nls.get("KEY_MP_HOD_NFE"));
                    }
            } catch (VariableException ex) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <actions> -> <input> -> row -> " + ex.getMessage());
            }
        String s3 = (String) table.get("col");
        if (s3 != null)
            try {
                mCol = createEvaluable(s3, 1);
                if (!mCol.isDynamic())
                    try {
                        mCol.toInteger();
                    } catch (Exception nfe) {
                        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions>" + " -> <input> -> col -> "
                                + nls.get("KEY_MP_HOD_NFE"));
                    }
            } catch (VariableException ex) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <actions> -> <input> -> col -> " + ex.getMessage());
            }
        // Fixed xlatehostkeys and movecursor values must read true or false, ignoring case;
        // dynamic ones are not checked here.
        String s4 = (String) table.get("xlatehostkeys");
        if (s4 != null)
            try {
                mXlateAid = createEvaluable(s4, 3);
                if (!mXlateAid.isDynamic()) {
                    String s8 = mXlateAid.toStr();
                    if (!s8.equalsIgnoreCase("true") && !s8.equalsIgnoreCase("false"))
                        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions>"
                                + " -> <input> -> xlatehostkeys -> " + nls.get("KEY_MP_TFE"));
                }
            } catch (VariableException ex) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <actions> -> <input> -> xlatehostkeys -> " + ex.getMessage());
            }
        String s5 = (String) table.get("movecursor");
        if (s5 != null)
            try {
                mMoveCursor = createEvaluable(s5, 3);
                if (!mMoveCursor.isDynamic()) {
                    String s9 = mMoveCursor.toStr();
                    if (!s9.equalsIgnoreCase("true") && !s9.equalsIgnoreCase("false"))
                        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions>"
                                + " -> <input> -> movecursor -> " + nls.get("KEY_MP_TFE"));
                }
            } catch (VariableException ex) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <actions> -> <input> -> movecursor -> " + ex.getMessage());
            }
        // A missing hostid resets to an empty string, which execute treats as the macro's original
        // host.
        String s6 = (String) table.get("hostid");
        if (s6 == null)
            mHostid = new MacroValueString("");
        else
            try {
                mHostid = createEvaluable(s6, 0);
            } catch (VariableException ex) {
                setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <actions> -> <input> -> hostid -> " + ex.getMessage());
            }
        // Returns the inherited mPE after all attributes have been processed.
        return mPE;
    }

    /**
     * Compares this object with the object passed in. Returns true if they are the same.
     * 
     * @param obj
     *            a <code>MacroActionInput</code> object to be compared
     * @return returns true if this object is the same as the obj argument; false otherwise.
     */
    boolean equals(MacroActionInput obj, PrintWriter logWriter) {
        // Only the superclass comparison runs; the row, column, text and flag fields of this class
        // are not compared here.
        return super.equals(obj, logWriter);
    }

    /**
     * Re-creates each setting from its raw string through the string setters, so each is parsed
     * again by createEvaluable. setText also re-runs decryption and token mapping and refreshes
     * formatString, while mEncrypt is left as it is.
     */
    public void associateAttributes() {
        setRow(getRowRaw());
        setCol(getColRaw());
        setText(getTextRaw());
        setMoveCursor(isMoveCursorRaw());
        setTranslateHostKeys(isTranslateHostKeysRaw());
        setHostid(getHostidRaw());
    }

    /**
     * Replaces text and host id with plain string values made by MacroVariables.doConvertForVars
     * from their evaluated text, then re-derives formatString; row, column and the two flags are
     * left unchanged.
     */
    public void convertForVariables() {
        mText = new MacroValueString(MacroVariables.doConvertForVars(mText.toStr()));
        formatString = mText.toRawString();
        if (mEncrypt)
            formatString = PasswordCipher.encrypt(formatString);
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    /**
     * Clones this object.
     * 
     * @return Object a clone of this object.
     */
    public Object clone() {
        // Shares the variable pool, the smartVars vector and every evaluable with the original.
        // setText runs before setEncrypted while the copy is still unencrypted, so formatString is
        // first the raw text and then encrypted once by setEncrypted.
        MacroActionInput retVal = base_clone();
        retVal.setVariables(macVars, chainedVars);
        retVal.smartVars = smartVars;
        retVal.setRow(mRow);
        retVal.setCol(mCol);
        retVal.setText(mText);
        retVal.setMoveCursor(mMoveCursor);
        retVal.setTranslateHostKeys(mXlateAid);
        retVal.setEncrypted(mEncrypt);
        retVal.setHostid(mHostid);
        return retVal;
    }

    // Same as clone(), but the copy uses the given pool of variables.
    public Object mClone(MacroVariables mv, Vector tmpVars) {
        // Each evaluable is cloned against mv and tmpVars into the copy's own new smartVars
        // vector, so unlike clone no evaluable or variable list is shared with the original. The
        // setText-then-setEncrypted order gives formatString the same single encryption as in
        // clone.
        MacroActionInput retVal = base_clone();
        retVal.setVariables(mv, tmpVars);
        retVal.smartVars = new Vector();
        retVal.setRow((MacroEvaluableIntf) mRow.mClone(mv, tmpVars, retVal.smartVars));
        retVal.setCol((MacroEvaluableIntf) mCol.mClone(mv, tmpVars, retVal.smartVars));
        retVal.setText((MacroEvaluableIntf) mText.mClone(mv, tmpVars, retVal.smartVars));
        retVal.setMoveCursor((MacroEvaluableIntf) mMoveCursor.mClone(mv, tmpVars, retVal.smartVars));
        retVal.setTranslateHostKeys((MacroEvaluableIntf) mXlateAid.mClone(mv, tmpVars, retVal.smartVars));
        retVal.setEncrypted(mEncrypt);
        retVal.setHostid((MacroEvaluableIntf) mHostid.mClone(mv, tmpVars, retVal.smartVars));
        return retVal;
    }

    /**
     * Copies the inherited state common to clone and mClone: line number, listeners, session and
     * owner are passed as the same references, while comments are cloned.
     */
    private MacroActionInput base_clone() {
        MacroActionInput retVal = new MacroActionInput();
        retVal.setLineNum(mLineNum);
        retVal.setRuntimeListeners(mRuntimeListeners);
        retVal.setECLSession(mECLSession);
        retVal.setOwner(mMacro);
        if (macComments != null)
            retVal.setComments((MacroComments) macComments.clone());
        return retVal;
    }

    public boolean isEncrypted() {
        return mEncrypt;
    }

    /**
     * Encrypts formatString only while it still equals the raw text, so calling this with true
     * twice does not encrypt twice; turning encryption off restores the raw text.
     */
    public void setEncrypted(boolean value) {
        mEncrypt = value;
        if (mEncrypt && mText != null && mText.toRawString().equals(formatString))
            formatString = PasswordCipher.encrypt(formatString);
        else if (!mEncrypt && mText != null)
            formatString = mText.toRawString();
    }

    /**
     * May be ciphertext when encryption is on; format passes it through escapeChars and
     * mapCtrl2String before writing it.
     */
    public String getDisplayString() {
        return formatString;
    }

    /**
     * Turns characters 1 to 26 into [Ctrl-A] through [Ctrl-Z] and copies every other character
     * unchanged, including 0 and 27 upward; null gives an empty string. E.g. "a" + (char) 13 + "b"
     * becomes "a[Ctrl-M]b". Tokens always come out in this capitalization, so a lowercase
     * "[ctrl-m]" read by mapString2Ctrl returns as "[Ctrl-M]".
     */
    public static String mapCtrl2String(String rtn) {
        String retVal = new String("");
        if (rtn == null)
            return retVal;
        for (int i = 0; i < rtn.length(); i++) {
            char c = rtn.charAt(i);
            switch (c) {
                case 1: // Ctrl-A
                    retVal += "[Ctrl-A]";
                    break;
                case 2: // Ctrl-B
                    retVal += "[Ctrl-B]";
                    break;
                case 3: // Ctrl-C
                    retVal += "[Ctrl-C]";
                    break;
                case 4: // Ctrl-D
                    retVal += "[Ctrl-D]";
                    break;
                case 5: // Ctrl-E
                    retVal += "[Ctrl-E]";
                    break;
                case 6: // Ctrl-F
                    retVal += "[Ctrl-F]";
                    break;
                case 7: // Ctrl-G
                    retVal += "[Ctrl-G]";
                    break;
                case 8: // Ctrl-H
                    retVal += "[Ctrl-H]";
                    break;
                case 9: // Ctrl-I
                    retVal += "[Ctrl-I]";
                    break;
                case 10: // Ctrl-J
                    retVal += "[Ctrl-J]";
                    break;
                case 11: // Ctrl-K
                    retVal += "[Ctrl-K]";
                    break;
                case 12: // Ctrl-L
                    retVal += "[Ctrl-L]";
                    break;
                case 13: // Ctrl-M
                    retVal += "[Ctrl-M]";
                    break;
                case 14: // Ctrl-N
                    retVal += "[Ctrl-N]";
                    break;
                case 15: // Ctrl-O
                    retVal += "[Ctrl-O]";
                    break;
                case 16: // Ctrl-P
                    retVal += "[Ctrl-P]";
                    break;
                case 17: // Ctrl-Q
                    retVal += "[Ctrl-Q]";
                    break;
                case 18: // Ctrl-R
                    retVal += "[Ctrl-R]";
                    break;
                case 19: // Ctrl-S
                    retVal += "[Ctrl-S]";
                    break;
                case 20: // Ctrl-T
                    retVal += "[Ctrl-T]";
                    break;
                case 21: // Ctrl-U
                    retVal += "[Ctrl-U]";
                    break;
                case 22: // Ctrl-V
                    retVal += "[Ctrl-V]";
                    break;
                case 23: // Ctrl-W
                    retVal += "[Ctrl-W]";
                    break;
                case 24: // Ctrl-X
                    retVal += "[Ctrl-X]";
                    break;
                case 25: // Ctrl-Y
                    retVal += "[Ctrl-Y]";
                    break;
                case 26: // Ctrl-Z
                    retVal += "[Ctrl-Z]";
                    break;
                default:
                    retVal += c;
                    break;
            }
        }
        return retVal;
    }

    /**
     * The purpose of this method is to parse the input string looking for any substrings marked by [
     * ] in order to replace them by their representative control key equivalent.
     * 
     * @param in
     *            input String
     * @return The modified String
     */
    public static String mapString2Ctrl(String in) {
        // Null is returned as null, and text with no "ctrl-" in any case is returned unchanged
        // without scanning. Otherwise each '[' with at least eight characters from it has its
        // lowercased eight-character window compared with the 26 tokens.
        String retVal = new String("");
        if (in == null)
            return in;
        if (in.toLowerCase().indexOf("ctrl-") == -1)
            return in;
        int k = in.length();
        for (int i = 0; i < k; i++) {
            char c = in.charAt(i);
            if (c == '[') {
                // The window needs i + 8 <= k; e.g. in "ab[ctrl-c]" (k = 10) the '[' at i = 2
                // passes because 2 + 8 = 10 <= 10, while a '[' closer to the end is copied as is.
                if ((i + 8) <= k) {
                    String temp = in.substring(i, i + 8).toLowerCase();
                    // On a match the control character is appended and i += 7 plus the loop
                    // increment moves past all eight token characters; an unmatched '[' such as in
                    // "[ctrl-1]" is copied and scanning resumes at the next character.
                    if (temp.equals("[ctrl-a]")) {
                        retVal += (char) 1;
                        i += 7;
                    } else
                        if (temp.equals("[ctrl-b]")) {
                            retVal += (char) 2;
                            i += 7;
                        } else
                            if (temp.equals("[ctrl-c]")) {
                                retVal += (char) 3;
                                i += 7;
                            } else
                                if (temp.equals("[ctrl-d]")) {
                                    retVal += (char) 4;
                                    i += 7;
                                } else
                                    if (temp.equals("[ctrl-e]")) {
                                        retVal += (char) 5;
                                        i += 7;
                                    } else
                                        if (temp.equals("[ctrl-f]")) {
                                            retVal += (char) 6;
                                            i += 7;
                                        } else
                                            if (temp.equals("[ctrl-g]")) {
                                                retVal += (char) 7;
                                                i += 7;
                                            } else
                                                if (temp.equals("[ctrl-h]")) {
                                                    retVal += (char) 8;
                                                    i += 7;
                                                } else
                                                    if (temp.equals("[ctrl-i]")) {
                                                        retVal += (char) 9;
                                                        i += 7;
                                                    } else
                                                        if (temp.equals("[ctrl-j]")) {
                                                            retVal += (char) 10;
                                                            i += 7;
                                                        } else
                                                            if (temp.equals("[ctrl-k]")) {
                                                                retVal += (char) 11;
                                                                i += 7;
                                                            } else
                                                                if (temp.equals("[ctrl-l]")) {
                                                                    retVal += (char) 12;
                                                                    i += 7;
                                                                } else
                                                                    if (temp.equals("[ctrl-m]")) {
                                                                        retVal += (char) 13;
                                                                        i += 7;
                                                                    } else
                                                                        if (temp.equals("[ctrl-n]")) {
                                                                            retVal += (char) 14;
                                                                            i += 7;
                                                                        } else
                                                                            if (temp.equals("[ctrl-o]")) {
                                                                                retVal += (char) 15;
                                                                                i += 7;
                                                                            } else
                                                                                if (temp.equals("[ctrl-p]")) {
                                                                                    retVal += (char) 16;
                                                                                    i += 7;
                                                                                } else
                                                                                    if (temp.equals("[ctrl-q]")) {
                                                                                        retVal += (char) 17;
                                                                                        i += 7;
                                                                                    } else
                                                                                        if (temp.equals("[ctrl-r]")) {
                                                                                            retVal += (char) 18;
                                                                                            i += 7;
                                                                                        } else
                                                                                            if (temp.equals("[ctrl-s]")) {
                                                                                                retVal += (char) 19;
                                                                                                i += 7;
                                                                                            } else
                                                                                                if (temp.equals("[ctrl-t]")) {
                                                                                                    retVal += (char) 20;
                                                                                                    i += 7;
                                                                                                } else
                                                                                                    if (temp.equals("[ctrl-u]")) {
                                                                                                        retVal += (char) 21;
                                                                                                        i += 7;
                                                                                                    } else
                                                                                                        if (temp.equals("[ctrl-v]")) {
                                                                                                            retVal += (char) 22;
                                                                                                            i += 7;
                                                                                                        } else
                                                                                                            if (temp.equals("[ctrl-w]")) {
                                                                                                                retVal += (char) 23;
                                                                                                                i += 7;
                                                                                                            } else
                                                                                                                if (temp.equals("[ctrl-x]")) {
                                                                                                                    retVal += (char) 24;
                                                                                                                    i += 7;
                                                                                                                } else
                                                                                                                    if (temp.equals("[ctrl-y]")) {
                                                                                                                        retVal += (char) 25;
                                                                                                                        i += 7;
                                                                                                                    } else
                                                                                                                        if (temp.equals("[ctrl-z]")) {
                                                                                                                            retVal += (char) 26;
                                                                                                                            i += 7;
                                                                                                                        } else
                                                                                                                            retVal += c;
                } else
                    retVal += c; // space is not sufficient to contain more, hence
                                    // take this char as is.
            } else
                retVal += c;
        }
        return retVal;
    }
}

/*
 * Abstract base for one step of a host macro. It holds the step's comments, the variable tables
 * its expressions are parsed against, the owning Macro, and the session and presentation space it
 * acts on. String attributes such as the host id become evaluable objects through createEvaluable,
 * which also gathers the smart variables the parser reports so associateWithMacro can later rebind
 * them to another variable table. Parse problems pile up in one lazily created MacroParseEvent
 * that setAttributes returns, and static helpers escape XML special characters.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class MacroAction
implements Serializable, MacroParsable, HODConstants {
    protected NCoDMsgLoader nls = new NCoDMsgLoader("hod");
    protected MacroVariables macVars = new MacroVariables();
    /**
     * Extra variable tables handed to the expression parser alongside macVars; null when set
     * through the one-argument setVariables.
     */
    protected Vector chainedVars;
    protected MacroComments macComments = null;
    protected Macro mMacro = null;
    protected ECLSession mECLSession = null;
    protected ECLPS mPS = null;
    protected Vector mRuntimeListeners = null;
    /**
     * Created on the first setError call and left null otherwise, so setAttributes returns null
     * when nothing was reported.
     */
    protected MacroParseEvent mPE;
    protected int mLineNum = -1;
    /**
     * Distinct smart variables collected from every createEvaluable call, allocated on first use.
     */
    protected Vector smartVars;
    protected static final int NOT_KEYWORD = -9999;
    protected MacroEvaluableIntf mHostid;
    /**
     * Action types are single-bit flags, powers of two from 1 to 524288, so a set of types fits in
     * one int.
     */
    public static final int ACTION_BOX_SELECT = 1;
    public static final int ACTION_COMM_WAIT = 2;
    public static final int ACTION_EXTRACT = 4;
    public static final int ACTION_IF = 8;
    public static final int ACTION_INPUT = 16;
    public static final int ACTION_MESSAGE = 32;
    public static final int ACTION_MOUSE_CLICK = 64;
    public static final int ACTION_PAUSE = 128;
    public static final int ACTION_PERFORM = 256;
    public static final int ACTION_PLAY_MACRO = 512;
    public static final int ACTION_PRINT_END = 1024;
    public static final int ACTION_PRINT_EXTRACT = 2048;
    public static final int ACTION_PRINT_START = 4096;
    public static final int ACTION_PROMPT = 8192;
    public static final int ACTION_RUN_PROGRAM = 16384;
    public static final int ACTION_TRACE = 32768;
    public static final int ACTION_VAR_UPDATE = 65536;
    public static final int ACTION_XFER = 131072;
    public static final int ACTION_SQL_QUERY = 262144;
    public static final int ACTION_FILE_UPLOAD = 524288;
    /**
     * 1048575 is 2^20 - 1, the OR of all twenty flags above; ALLOWABLE_ACTIONS starts from the
     * same full mask but is a mutable static shared by every action.
     */
    public static final int ALLOWED_HOD_ACTIONS = 1048575;
    public static int ALLOWABLE_ACTIONS = 1048575;
    public static boolean HIDE_HOSTID = false;
    public static boolean RESTRICT_SQL_ACTION_TO_HML_VARIABLE = false;
    protected boolean multiSessionAction = false;

    protected MacroAction() {
        // The host id starts as an empty value object rather than null, so getHostid and
        // getHostidRaw can call through it before any setHostid.
        this.mHostid = new MacroValueString("");
        this.multiSessionAction = false;
    }

    public void execute() {
    }

    public void halt() {
    }

    public void setOwner(Macro aMacro) {
        // Null arguments are ignored here, in setRuntimeListeners and in setECLSession, keeping
        // whatever was set before.
        if (aMacro != null) {
            this.mMacro = aMacro;
        }
    }

    public void setComments(MacroComments comments) {
        this.macComments = comments;
    }

    public boolean hasComments() {
        return this.macComments != null;
    }

    public MacroComments getComments() {
        return this.macComments;
    }

    public void addComments(MacroComments comments) {
        if (this.macComments == null) {
            this.macComments = comments;
        } else {
            this.macComments.addComments(comments);
        }
    }

    public void setVariables(MacroVariables macVars) {
        this.setVariables(macVars, null);
    }

    public void setVariables(MacroVariables macVars, Vector chainedVars) {
        this.macVars = macVars;
        this.chainedVars = chainedVars;
    }

    public Object clone() {
        return null;
    }

    public Object mClone(MacroVariables macVars, Vector chainedVars) {
        return null;
    }

    public void setRuntimeListeners(Vector runtime) {
        if (runtime != null) {
            this.mRuntimeListeners = runtime;
        }
    }

    public void setECLSession(ECLSession eclssn) {
        if (eclssn != null) {
            this.mECLSession = eclssn;
            this.mPS = eclssn.GetPS();
        }
    }

    public boolean isMultiSessionAction() {
        return this.multiSessionAction;
    }

    public String getHostid() {
        return this.mHostid.toStr();
    }

    public String getHostidRaw() {
        return this.mHostid.toRawString();
    }

    public MacroEvaluableIntf getHostidEval() {
        return this.mHostid;
    }

    public void setHostid(String newId) {
        // Parsing goes through createEvaluable, so any smart variables in the id are also recorded
        // for later reassociation.
        this.mHostid = this.createEvaluable(newId, 0);
    }

    public void setHostid(MacroEvaluableIntf mHostid) {
        this.mHostid = mHostid;
    }

    public String format(int indent, boolean digest) {
        return "unknown action";
    }

    public String formatComments(int indent, String keyword) {
        if (this.macComments == null) {
            return null;
        }
        return this.macComments.format(indent, keyword);
    }

    public MacroParseEvent setAttributes(Hashtable ht) throws MacroException {
        return this.mPE;
    }

    public void setError(String message) {
        if (this.mPE == null) {
            // setOwner must have supplied a Macro before this runs, since the status message is
            // read from mMacro.nls.
            this.mPE = new MacroParseEvent(this.mMacro);
        }
        MacroParseStat mps = new MacroParseStat();
        mps.setLineText(message);
        mps.setSuccess(false);
        mps.setStatMessage(this.mMacro.nls.get("KEY_MACRO"));
        // Each call appends one failed MacroParseStat whose line text is the message, so several
        // errors build up in the same event.
        this.mPE.setStatus(true);
        this.mPE.addParseStat(mps);
    }

    public boolean isFormatEqual(MacroAction action) {
        if (action == null) {
            return false;
        }
        // Two actions match when their digest formats at indent 0 are identical strings; a null
        // argument counts as unequal rather than raising an error.
        return this.format(0, true).equals(action.format(0, true));
    }

    protected boolean equals(MacroAction action, PrintWriter out) {
        // Unlike isFormatEqual, action must be non-null; on a mismatch a header and both formats
        // are written to out on separate lines.
        boolean isEqual = this.format(0, true).equals(action.format(0, true));
        if (!isEqual) {
            out.write(new StringBuffer().append("Comparison Failed \n").append(this.format(0, true)).append("\n").append(action.format(0, true)).toString());
        }
        return isEqual;
    }

    protected void setLineNum(int lineNum) {
        this.mLineNum = lineNum;
    }

    protected int getLineNum() {
        return this.mLineNum;
    }

    /**
     * Ampersand is replaced first so the ampersands added by later entities are not escaped again.
     * Example: "a<b" becomes "a&lt;b".
     */
    public static String escapeChars(String s2) {
        if (s2 == null) {
            return s2;
        }
        String s1 = "";
        int am = s2.indexOf("&");
        int lt = s2.indexOf("<");
        int gt = s2.indexOf(">");
        int qt = s2.indexOf("\"");
        int apostr = s2.indexOf("'");
        // With none of the five characters present, the same instance comes back unchanged.
        if (am == -1 && lt == -1 && gt == -1 && qt == -1 && apostr == -1) {
            return s2;
        }
        // The positions are taken from the input once, and they stay valid after each replacement
        // because the inserted entities add only ampersands, letters and semicolons.
        s1 = s2;
        if (am > -1) {
            s1 = MacroAction.substituteToken(s1, "&", "&amp;");
        }
        if (lt > -1) {
            s1 = MacroAction.substituteToken(s1, "<", "&lt;");
        }
        if (gt > -1) {
            s1 = MacroAction.substituteToken(s1, ">", "&gt;");
        }
        if (qt > -1) {
            s1 = MacroAction.substituteToken(s1, "\"", "&quot;");
        }
        if (apostr > -1) {
            s1 = MacroAction.substituteToken(s1, "'", "&apos;");
        }
        return s1;
    }

    public static String substituteToken(String source, String token, String substitutee) {
        // With returnDelims true, every character of token is a separate delimiter returned on its
        // own, so the equals test below matches only a one-character token; for example ("a<b",
        // "<", "&lt;") yields tokens a, <, b and the result a&lt;b.
        StringTokenizer tok = new StringTokenizer(source, token, true);
        StringBuffer buf = new StringBuffer();
        while (tok.hasMoreElements()) {
            String element = (String)tok.nextElement();
            if (element.equals(token)) {
                buf = buf.append(substitutee);
                continue;
            }
            buf = buf.append(element);
        }
        return buf.toString();
    }

    protected MacroEvaluableIntf createEvaluable(String value, int type) {
        // The parser resolves names against the current macVars and chainedVars, so setVariables
        // has to come before attributes are parsed for those tables to apply.
        MacroExpressionParser parser = new MacroExpressionParser(this.macVars, value, type, this.chainedVars);
        MacroEvaluableIntf mvi = parser.createEvaluable();
        this.updateSmartVars(parser.getSmartVars());
        return mvi;
    }

    protected void updateSmartVars(Vector svars) {
        if (svars == null) {
            return;
        }
        if (this.smartVars == null) {
            this.smartVars = new Vector();
        }
        for (int i = 0; i < svars.size(); ++i) {
            Object e = svars.elementAt(i);
            // Duplicates are skipped by Vector.contains, which compares with equals.
            if (this.smartVars.contains(e)) continue;
            this.smartVars.addElement(e);
        }
    }

    public void associateWithMacro(MacroVariables macVars) {
        // Nothing happens when the table is the one already held or has no user variables.
        if (this.macVars != macVars && macVars.hasUserVariables()) {
            // When the old table was in use, only the recorded smart variables are pointed at the
            // new table; otherwise associateAttributes, empty in this class, is called to rebind
            // the attributes.
            if (this.macVars.isUseVars()) {
                this.macVars = macVars;
                if (this.smartVars != null) {
                    for (int i = 0; i < this.smartVars.size(); ++i) {
                        ((SmartMacroVariable)this.smartVars.elementAt(i)).associate(this.macVars);
                    }
                }
            } else {
                this.macVars = macVars;
                this.associateAttributes();
            }
        }
    }

    public void associateAttributes() {
    }

    public void convertForVariables() {
    }
}

/*
 * Emits a trace message as a macro step, sending the evaluated trace data to the macro's own trace
 * log, to registered runtime listeners as a MacroTraceEvent, or to standard output. The target is
 * held twice: mTraceType holds one of the TRACE_ constants and tracetype holds the text written to
 * the macro, with -9999 in mTraceType meaning the text is an expression that getTraceType resolves
 * on each call. setAttributes and the setters keep the two in step, format writes them back as a
 * trace element, and clone and mClone copy them for shared or new variable scopes.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionTrace extends MacroAction implements Serializable
{
    /**
     * One of the TRACE_ constants, or -9999 when tracetype holds an expression; any other int
     * passed to the int constructor or setTraceType falls through to standard output in execute.
     */
    private int mTraceType;
    /**
     * Type text kept beside mTraceType; recognized names are stored upper-case, so a type written
     * as "user" is formatted back as "USER".
     */
    private MacroEvaluableIntf tracetype;
    private MacroEvaluableIntf mTraceData;

    // Public defines
    public static final int TRACE_HOD = 1;
    public static final int TRACE_USER = 2;
    public static final int TRACE_SYSOUT = 3;

    /** base c-tor */
    public MacroActionTrace() {
        mTraceType = TRACE_HOD;
        tracetype = new MacroValueString("HODTRACE");
        mTraceData = new MacroValueString("");
    }

    /**
     * An unknown int leaves tracetype empty and keeps the int in mTraceType, which execute then
     * sends to standard output.
     */
    public MacroActionTrace(String MES, int tracetype) {
        mTraceType = tracetype;
        if (tracetype == TRACE_HOD)
            this.tracetype = new MacroValueString("HODTRACE");
        else if (tracetype == TRACE_USER)
            this.tracetype = new MacroValueString("USER");
        else if (tracetype == TRACE_SYSOUT)
            this.tracetype = new MacroValueString("SYSOUT");
        else
            this.tracetype = new MacroValueString("");

        mTraceData = createEvaluable(MES, 0);
    }

    public String format(int level, boolean includeDefaults){

        String line = new String("<trace ");

        // Only the value is escaped; type USER with value x yields <trace type="USER" value="x"
        // /> with two spaces before the close.
        line += "type=\"" + tracetype.toRawString() + "\" ";
        line += "value=\"" + MacroAction.escapeChars(mTraceData.toRawString()) + "\" ";
        line += " />";

        return line;
    }

    public void execute()
    {
        switch(getTraceType())
        {
        case TRACE_HOD:
            // HOD tracing prints only when the macro's trace level is at least 2; below that the
            // step does nothing.
            if (mMacro.traceLevel >= 2) {
                mMacro.traceMessage("Trace fired from macro trace action. Data is: ");
                mMacro.traceMessage("  " + mTraceData.toTraceString());
            }
            break;

        case TRACE_USER:
            fireTraceEvent();
            break;

        case TRACE_SYSOUT:
        // SYSOUT and every unresolved type, including -9999 whose expression matched no name,
        // print the data to standard output.
        default:
            System.out.println(mTraceData.toTraceString());
            break;
        }
    }

    public int getTraceType() {

        int returnTraceType = mTraceType;

        // a dynamic type is resolved from its evaluated value
        if (mTraceType == -9999) {
            // Evaluated on every call and matched ignoring case, so an expression that yields
            // "sysout" gives TRACE_SYSOUT, and a value matching none of the names leaves -9999 as
            // the result.
            String ttype = tracetype.toStr();

            if (ttype.equalsIgnoreCase("HODTRACE")) {
                returnTraceType = TRACE_HOD;
            } else if (ttype.equalsIgnoreCase("USER")) {
                returnTraceType = TRACE_USER;
            } else if (ttype.equalsIgnoreCase("SYSOUT")) {
                returnTraceType = TRACE_SYSOUT;
            }
        }

        return returnTraceType;
    }

    public String getTraceTypeRaw() { return tracetype.toRawString();  }

    public void setTraceType(int tt) {

        mTraceType = tt;
        if (mTraceType == TRACE_HOD)
            tracetype = new MacroValueString("HODTRACE");
        else if (mTraceType == TRACE_USER)
            tracetype = new MacroValueString("USER");
        else if (mTraceType == TRACE_SYSOUT)
            tracetype = new MacroValueString("SYSOUT");
        else
            tracetype = new MacroValueString("");
    }

    /**
     * Known names, ignoring case, set both fields to the constant and its upper-case text; any
     * other text becomes an evaluable with mTraceType -9999, to be resolved later by getTraceType.
     */
    public void setTraceType(String tt) {
        if (tt.equalsIgnoreCase("HODTRACE")) {
            tracetype = new MacroValueString("HODTRACE");
            mTraceType = TRACE_HOD;
        } else if (tt.equalsIgnoreCase("USER")) {
            tracetype = new MacroValueString("USER");
            mTraceType = TRACE_USER;
        } else if (tt.equalsIgnoreCase("SYSOUT")) {
            tracetype = new MacroValueString("SYSOUT");
            mTraceType = TRACE_SYSOUT;
        } else {
            tracetype = createEvaluable(tt, 0);
            mTraceType = -9999;
        }
    }

    /**
     * Set the attribute as an evaluable.
     */
    public void setTraceType(MacroEvaluableIntf tt) {
        // Only tracetype changes and mTraceType is left as is, so callers must set it first, as
        // clone does.
        tracetype = tt;
    }

    /**
     * Returns toTraceString of the data, the same form that execute and fireTraceEvent output.
     */
    public String getTraceData() { return mTraceData.toTraceString();  }

    public String getTraceDataRaw() { return mTraceData.toRawString();  }

    public void setTraceData(String md) {
        mTraceData = createEvaluable(md, 0);
    }

    /**
     * Set the attribute as an evaluable.
     */
    public void setTraceData(MacroEvaluableIntf md) {
        mTraceData = md;
    }

    private void fireTraceEvent()
    {
        if (mRuntimeListeners == null)
            return;

        Vector temp;
        synchronized(this){
            // The listener vector is copied under this object's lock, so listeners added or
            // removed during delivery do not change the loop.
            temp = (Vector)mRuntimeListeners.clone();
        }

        // Listeners are called last-registered first, each with a new event whose type and data
        // are evaluated again for that listener.
        for (int i=(temp.size()-1); i >= 0; --i)
            ((MacroRuntimeListener)temp.elementAt(i)).macroTraceEvent(new MacroTraceEvent(mMacro, getTraceType(), mTraceData.toTraceString()));
    }

    public MacroParseEvent setAttributes(Hashtable h) throws MacroException
    {
        // VALUE is REQUIRED attribute
        String value = (String)h.get("value");
        // A missing value is replaced with empty data and an error is recorded, and parsing goes
        // on to the type.
        if (value == null){
            // ERROR - REQUIRED
            mTraceData = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " +
                    nls.get("KEY_REQ_PARM") + ": <actions> -> <trace> -> value");
        }
        else {

            try {
                mTraceData = createEvaluable(value, 0);
            }
            catch (VariableException e) {
                // ERROR - invalid expression
                setError(nls.get("KEY_ERROR") + " -- " +
                        nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <trace> -> value -> " +
                        e.getMessage());
            }
        }

        // TYPE is REQUIRED
        String type = (String)h.get("type");
        if (type != null) {

            // Literal names are matched ignoring case and stored in canonical upper-case.
            if (type.equalsIgnoreCase("HODTRACE")){
                mTraceType = TRACE_HOD;
                tracetype = new MacroValueString("HODTRACE");
            }
            else if (type.equalsIgnoreCase("USER")){
                mTraceType = TRACE_USER;
                tracetype = new MacroValueString("USER");
            }
            else if (type.equalsIgnoreCase("SYSOUT")){
                mTraceType = TRACE_SYSOUT;
                tracetype = new MacroValueString("SYSOUT");
            }
            else {

                try {
                    // mTraceType is set to -9999 before createEvaluable, so it stays -9999 even
                    // when the expression is invalid and tracetype keeps its earlier value.
                    mTraceType = -9999;
                    tracetype = createEvaluable(type, 0);
                    // A static value must be one of the three names, so "debug" records an error;
                    // a dynamic one is only checked when getTraceType runs.
                    if (!tracetype.isDynamic()) {
                        // valid?
                        String tmp = tracetype.toStr();
                        if ((!tmp.equalsIgnoreCase("HODTRACE")) &&
                            (!tmp.equalsIgnoreCase("USER")) &&
                            (!tmp.equalsIgnoreCase("SYSOUT"))) {
                            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <trace> -> type -> " + nls.get("KEY_MP_TTE"));
                        }
                    }
                }
                catch (VariableException e) {
                    // ERROR - invalid expression
                    setError(nls.get("KEY_ERROR") + " -- " +
                            nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <trace> -> type -> " +
                            e.getMessage());
                }
            }
        }
        else {
            // ERROR - required
            setError(nls.get("KEY_ERROR") + " -- " +
                    nls.get("KEY_REQ_PARM") + ": <actions> -> <trace> -> type");
        }

        return mPE;
    }

    /**
     * Package-level overload that defers to MacroAction comparison; type and data are not compared
     * here.
     */
    boolean equals(MacroActionTrace obj, PrintWriter p)
    {
        return super.equals( (MacroAction) obj, p);
    }

    /**
     * Reparses both raw texts, so literal type names reset mTraceType and expressions are rebuilt
     * against the current variables.
     */
    public void associateAttributes()
    {
        // set attributes to proper values.
        setTraceType(getTraceTypeRaw());
        setTraceData(getTraceDataRaw());
    }

    /**
     * Only the data is evaluated and frozen as a plain string; the type is left unchanged.
     */
    public void convertForVariables() {
        mTraceData = new MacroValueString(MacroVariables.doConvertForVars(mTraceData.toStr()));
    }

    /**
     * Shares the variable stores, smartVars and the same evaluable objects with this action.
     */
    public Object clone() {
        MacroActionTrace clone = base_clone();

        // add our variables to the vars store
        clone.setVariables(macVars, chainedVars);
        clone.smartVars = this.smartVars;

        // setTraceType(int) sets the constant, or -9999 with empty text, and the next line
        // replaces that text with the original evaluable, keeping both fields in step.
        clone.setTraceType(mTraceType);
        clone.setTraceType(tracetype);
        clone.setTraceData(mTraceData);

        return clone;
    }

    /**
     * Clones the type and data evaluables against the new stores, registering their smart
     * variables in a fresh vector, and copies mTraceType directly so -9999 survives.
     */
    public Object mClone(MacroVariables vars, Vector chainedVars) {
        MacroActionTrace clone = base_clone();

        // create a vector just for this step
        clone.setVariables(vars, chainedVars);
        clone.smartVars = new Vector ();

        clone.mTraceType = mTraceType;

        // make sure each is a 'clone' as well
        clone.tracetype = (MacroEvaluableIntf)tracetype.mClone(vars, chainedVars, clone.smartVars);
        clone.mTraceData = (MacroEvaluableIntf)mTraceData.mClone(vars, chainedVars, clone.smartVars);

        return clone;
    }

    /**
     * Copies line number, listeners, session, owner and a copy of the comments; type and data stay
     * at the constructor defaults of HODTRACE and empty.
     */
    private MacroActionTrace base_clone() {
        MacroActionTrace clone = new MacroActionTrace();

        clone.setLineNum(this.mLineNum);
        clone.setRuntimeListeners(mRuntimeListeners);
        clone.setECLSession(mECLSession);
        clone.setOwner(mMacro);

        if (macComments != null)
            clone.setComments((MacroComments)macComments.clone());

        return clone;
    }
}

/*
 * Runs an external program as a macro step. execute picks a path by the configured
 * security-manager mode, asserts or enables file and exec privileges where that mode needs them,
 * then execute_work launches the executable with its parameter string. When the wait flag
 * evaluates true, both output streams are drained on daemon threads, the macro thread blocks for
 * the exit code, and updateVariable stores that code in the variable named by assignexitvalue.
 * Attributes arrive through setAttributes or the setters as evaluables, are written back by format
 * as a runprogram element, and setResponseVar binds the target variable from macVars or
 * chainedVars. clone shares the variable stores with the original, while mClone rebinds every
 * evaluable to new ones.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueField;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionRunProgram extends MacroAction
{
    /**
     * Executable, parameter text and wait flag are evaluables, so each may hold a variable
     * expression resolved at run time through toStr or toBoolean; the raw forms are kept for
     * format and associateAttributes.
     */
    private MacroEvaluableIntf mExec;
    private MacroEvaluableIntf mParam;
    private MacroEvaluableIntf mWait;
    /**
     * Name of the variable that receives the exit code; empty means no assignment, and every check
     * in this class tests for the empty string rather than null.
     */
    private String mAssToVar;
    /**
     * Resolved target for the exit code, bound by setResponseVar or mClone; it stays null until a
     * valid non-empty name is set.
     */
    private SmartMacroVariable mVar;
    /**
     * Exit code of the last waited-for run, kept so updateVariable can pass it on; it is not set
     * when the program is started without waiting.
     */
    private int exitValue;

    /** base c-tor */
    public MacroActionRunProgram() {
        // Defaults match what format treats as omitted: empty param, wait false and no assignment.
        mExec = new MacroValueString("");
        mParam = new MacroValueString("");
        mWait = new MacroValueBoolean(false);
        mAssToVar = new String("");
    }

    /**
     * Both strings go through createEvaluable, so they may contain variable expressions, while
     * wait is fixed as a literal boolean.
     */
    public MacroActionRunProgram(String exec, String params, boolean wait) {
        mExec = createEvaluable(exec, 0);
        mParam = createEvaluable(params, 0);
        mWait = new MacroValueBoolean(wait);
        mAssToVar = new String("");
    }

    public void execute(){

        if (mExec.equals("")) {
            return;
        }

        // Mode "IE" asserts permissions through the policy engine; every other mode goes through
        // execute_tail, which only acts for "NS".
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
          execute_IE();
        } else {
          execute_tail();
        }
    }

    // IE: assert file and exec permissions before running
    private void execute_IE() {
      
        try {
           // A failed assertion is printed and swallowed, so execute_work still runs, and any
           // denial surfaces there as an exception that execute_work logs.
           PolicyEngine.assertPermission(PermissionID.FILEIO);
           PolicyEngine.assertPermission(PermissionID.EXEC);
           
         } catch (Throwable e1) {
          System.out.println("Caught Exception: " + e1);
          e1.printStackTrace();
       }

       execute_work();
    }

    // Enables Netscape privileges via reflection when running under NS
    private void execute_tail() {

        try {

            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
              // PrivilegeManager is looked up reflectively so this class loads without that
              // browser library; enablePrivilege is fetched by its single String parameter and
              // invoked on the class object, first for file access and then for exec access.
              Class cls = Class.forName("netscape.security.PrivilegeManager");
              Class param[] = new Class[1];
              Class paramS = "".getClass();
              param[0] = paramS;
              Object obars[] = new Object[1];
              Method meth = cls.getMethod("enablePrivilege", param);
              obars[0] = "UniversalFileAccess";
              meth.invoke(cls, obars);
              obars[0] = "UniversalExecAccess";
              meth.invoke(cls, obars);
            }
        } catch (Throwable exc) {
            System.out.println("Caught Exception: " + exc);
            exc.printStackTrace();
        }

        execute_work();
    }

    // Actual work
    private void execute_work() {
    
        try {   
            Runtime r = Runtime.getRuntime();

            // Runtime.exec(String) splits the command on whitespace, so exe "prog" with param "-a
            // b" runs prog with the arguments -a and b, and the trailing space left by an empty
            // parameter adds no argument.
            Process proc = r.exec(mExec.toStr() + " " + mParam.toStr());

            // Without waiting, the process is left running, its streams are not read, and
            // exitValue and the assigned variable keep their earlier values.
            if (mWait.toBoolean())
            {
                // drain output so the process cannot block, then wait for it to complete
                drain(proc.getInputStream());
                drain(proc.getErrorStream());
                // waitFor blocks this thread until the program ends; an interrupt or launch
                // failure lands in the catch below, which logs the raw executable and parameter
                // text and skips the variable update.
                exitValue = proc.waitFor();
                updateVariable();
            }
        }
        catch (Throwable e)
        {
            mMacro.logExceptionEntry("MacroActionRunProgram.execute(): " +
                                     nls.get("KEY_TB_NOAPPLICATION",  mExec.toRawString()+ " " + mParam.toRawString()), new MacroException(e.getMessage()), 8);
        }
    }

    /** Reads the stream to its end in a daemon thread, so a program waited for cannot block on full output. */
    public static void drain(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    // Bytes are discarded; the loop ends at end of stream, and a read error simply
                    // ends the thread.
                    while (in.read(buf) != -1) { }
                } catch (IOException e) { }
            }
        };
        // Daemon status keeps a drain thread from holding the JVM open if the stream never closes.
        t.setDaemon(true);
        t.start();
    }

    public String getExec() { return mExec.toStr(); }

    public String getExecRaw() { return mExec.toRawString(); }

    /**
     * Any VariableException from a bad expression propagates to the caller here, whereas
     * setAttributes catches it and records a parse error.
     */
    public void setExec(String exec) {
        mExec = createEvaluable(exec, 0);
    }

    /**
     * Set the executable as an evaluable.
     */
    public void setExec(MacroEvaluableIntf exec) { mExec = exec; }

    public String getParam() { return mParam.toStr(); }

    public String getParamRaw() { return mParam.toRawString(); }

    public void setParam(String param) {
        mParam = createEvaluable(param, 0);
    }

    /**
     * Set the parameter as an evaluable.
     */
    public void setParam(MacroEvaluableIntf param) { mParam = param; }

    public boolean isWait() { return mWait.toBoolean(); }

    /**
     * Raw wait text as written, for example "true" or a variable expression; associateAttributes
     * feeds it back to setWait(String).
     */
    public String isWaitRaw() {return mWait.toRawString(); }

    public void setWait(boolean wait) {
        mWait = new MacroValueBoolean(wait);
    }

    public void setWait(String wait) {
        // Type code 3 is the same one setAttributes uses for wait, so the text may be a literal or
        // an expression that is later read with toBoolean.
        mWait = createEvaluable(wait, 3);
    }

    /**
     * Set the wait flag as an evaluable.
     */
    public void setWait(MacroEvaluableIntf wait) { mWait = wait; }

    public String getAssignToVar() { return mAssToVar; }

    public boolean isAssignToVar() { return (!mAssToVar.equals("") ? true : false ); }

    /**
     * A non-empty name is bound at once through setResponseVar, so macVars and chainedVars must
     * already be set for an existing variable to be found; an empty name leaves any earlier mVar
     * in place, and updateVariable then ignores it.
     */
    public void setAssignToVar(String variable) {
        mAssToVar = new String(variable);
        if (!mAssToVar.equals(""))
            setResponseVar();
    }

    /**
     * Lookup checks macVars first, then each chainedVars store in index order, and the first store
     * holding the name wins; if none holds it, a new SmartMacroVariable is made from the bare
     * name.
     */
    private void setResponseVar() {

        boolean found = false;

        if (macVars != null && macVars.containsKey(mAssToVar)) {
            mVar = new SmartMacroVariable((MacroValueIntf)macVars.get(mAssToVar));
        }
        else {
            // look in chained variables
            if (chainedVars != null) {
                MacroVariables vars;
                for (int i = 0, l = chainedVars.size(); i < l; ++i) {
                    vars = (MacroVariables)chainedVars.elementAt(i);
                    if (vars != null && vars.containsKey(mAssToVar)) {
                        mVar = new SmartMacroVariable((MacroValueIntf)vars.get(mAssToVar));
                        found = true;
                        break;
                    }
                }
            }

            // not found anywhere
            if (!found)
                mVar = new SmartMacroVariable(mAssToVar);
        }

        // add to vector so we can update attributes
        Vector vars = new Vector ();
        // updateSmartVars takes a vector, so the single bound variable is wrapped in a one-element
        // list.
        vars.addElement(mVar);
        updateSmartVars(vars);
    }

    public String format(int level, boolean includeDefaults)
    {
        // Only exe and param go through escapeChars; wait and assignexitvalue are written as
        // stored.
        String line = new String("<runprogram exe=\"" + MacroAction.escapeChars(mExec.toRawString()) + "\" param=\"" +
                                 MacroAction.escapeChars(mParam.toRawString()) + "\" ");

        // Defaults are left out unless includeDefaults is set, so exe "prog", param "" and wait
        // "false" format to <runprogram exe="prog" param="" />, while wait "true" adds wait="true"
        // before the close.
        if (!mWait.toRawString().equals("false") || includeDefaults) {
            line += "wait=\"" + mWait.toRawString() + "\" ";
        }

        if (!mAssToVar.equals("") || includeDefaults) {
            line += "assignexitvalue=\"" + mAssToVar + "\" ";
        }

        line += "/>";

        return line;
    }

    public MacroParseEvent setAttributes(Hashtable h) throws MacroException
    {
        // EXE is a REQUIRED attribute.
        String exe = (String)h.get("exe");
        // A missing exe resets the executable to empty and records an error, and parsing goes on
        // to the other attributes.
        if (exe == null) {
            // ERROR - required
            mExec = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " +
                    nls.get("KEY_REQ_PARM") + ": <actions> -> <runprogram> -> exe");
        }
        else {
            // On an invalid expression the previous mExec is kept and only the error is recorded.
            try {
                mExec = createEvaluable(exe, 0);
            }
            catch (VariableException e) {
                // ERROR - invalid expression
                setError(nls.get("KEY_ERROR") + " -- " +
                        nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <runprogram> -> exe -> " +
                        e.getMessage());
            }
        }

        // PARAM is not required
        String param = (String)h.get("param");
        if (param == null) {
            // Not required, default to ""
            mParam = new MacroValueString("");
        }
        else {

            try {
                mParam = createEvaluable(param, 0);
            }
            catch (VariableException e) {
                // ERROR - invalid expression
                setError(nls.get("KEY_ERROR") + " -- " +
                        nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <runprogram> -> param -> " +
                        e.getMessage());
            }
        }

        // WAIT is optional
        String wait = (String)h.get("wait");
        // An absent wait leaves mWait as it was, which is false for a freshly constructed action.
        if (wait != null) {

            try {
                mWait = createEvaluable(wait, 3);
                // Only a static value can be checked now; it must be true or false ignoring case,
                // so "Yes" records an error, while a dynamic expression is accepted and evaluated
                // at run time.
                if (!mWait.isDynamic()) {
                    // valid?
                    String tmp = mWait.toStr();
                    if ((!tmp.equalsIgnoreCase("true")) &&
                        (!tmp.equalsIgnoreCase("false"))) {
                        setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <runprogram> -> wait -> " + nls.get("KEY_MP_TFE"));
                    }
                }
            }
            catch (VariableException e) {
                // ERROR - invalid expression
                setError(nls.get("KEY_ERROR") + " -- " +
                        nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <runprogram> -> wait -> " +
                        e.getMessage());
            }
        }

        // ASSIGNEXITVALUE is optional
        String assign = (String)h.get("assignexitvalue");

        // A non-empty name must pass isValidName before a variable is bound; otherwise mAssToVar
        // keeps the invalid name, mVar is not bound and only an error is recorded.
        if (assign == null)
            mAssToVar = new String("");
        else
        {
            mAssToVar = new String(assign);
            if (!mAssToVar.equals("")) {
                if (MacroVariables.isValidName(assign)) {
                    setResponseVar();
                }
                else {
                    setError(nls.get("KEY_ERROR") + " -- " +
                             nls.get("MACRO_VAR_INVALID_NAME") +
                             ": <actions> -> <runprogram> -> assignexitvalue");
                }
            }
        }

        return mPE;
    }

    private void updateVariable() {

        // Both checks are needed because a name can be stored without binding mVar, as
        // setAttributes does for an invalid name.
        if (!mAssToVar.equals("") && mVar != null) {

            // if it was a field, then we need to set the PS
            if (mVar.getType() == 4) {
                ((MacroValueField)mVar.getVariable()).setPS(mPS);
            }

            // The exit code is passed as a MacroValueInteger, for example 0 for a program that
            // exited normally.
            mVar.update(new MacroValueInteger(exitValue));
        }
    }

    /**
     * Package-level overload that compares only what MacroAction checks; executable, parameter,
     * wait and assignment are not compared here.
     */
    boolean equals(MacroActionRunProgram obj, PrintWriter p)
    {
        return super.equals( (MacroAction) obj, p);
    }

    /**
     * Rebuilds each evaluable from its raw text, so expressions are reparsed against the current
     * variables and the assignment target is rebound; wait goes through the String setter so it
     * may stay an expression.
     */
    public void associateAttributes()
    {
        // set attributes to proper values.
        setExec(getExecRaw());
        setParam(getParamRaw());
        setWait(isWaitRaw());
        setAssignToVar(getAssignToVar());
    }

    /**
     * Each value is evaluated once with toStr, converted and stored as a plain string, so any
     * expression is replaced by its current text.
     */
    public void convertForVariables() {
        mExec = new MacroValueString(MacroVariables.doConvertForVars(mExec.toStr()));
        mParam = new MacroValueString(MacroVariables.doConvertForVars(mParam.toStr()));
    }

    /**
     * A shallow clone: it shares the variable stores, the smartVars vector and the same evaluable
     * objects with this action, and setAssignToVar rebinds mVar by looking the name up again.
     */
    public Object clone() {
        MacroActionRunProgram clone = base_clone();

        // add our variables to the vars store
        clone.setVariables (macVars, chainedVars);
        clone.smartVars = smartVars;

        clone.setExec(mExec);
        clone.setParam(mParam);
        clone.setWait(mWait);
        clone.setAssignToVar(mAssToVar);

        return clone;
    }

    /**
     * A deep clone for a new variable scope: each evaluable and mVar are cloned against vars and
     * chainedVars and register their smart variables in a fresh vector, while mAssToVar is copied
     * directly so setResponseVar does not run again.
     */
    public Object mClone(MacroVariables vars, Vector chainedVars) {
        MacroActionRunProgram clone = base_clone();

        // create a vector just for this step
        clone.setVariables(vars, chainedVars);
        clone.smartVars = new Vector ();

        // make sure each is a 'clone' as well
        clone.setExec((MacroEvaluableIntf)mExec.mClone(vars, chainedVars, clone.smartVars));
        clone.setParam((MacroEvaluableIntf)mParam.mClone(vars, chainedVars, clone.smartVars));
        clone.setWait((MacroEvaluableIntf)mWait.mClone(vars, chainedVars, clone.smartVars));

        clone.mAssToVar = mAssToVar;

        if (mVar != null) {
            clone.mVar = (SmartMacroVariable)mVar.mClone(vars, chainedVars, clone.smartVars);
        }

        return clone;
    }

    /**
     * Copies the state common to both clone paths, including a copy of the comments, and leaves
     * the action-specific fields at constructor defaults.
     */
    private MacroActionRunProgram base_clone() {
        MacroActionRunProgram clone = new MacroActionRunProgram();

        clone.setLineNum(this.mLineNum);
        clone.setRuntimeListeners(mRuntimeListeners);
        clone.setECLSession(mECLSession);
        clone.setOwner(mMacro);

        if (macComments != null)
            clone.setComments((MacroComments)macComments.clone());

        return clone;
    }
}

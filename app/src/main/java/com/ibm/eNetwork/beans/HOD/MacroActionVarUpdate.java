/*
 * Wraps one MacroVarUpdate so that it can be used as an action in a macro's list. Every getter,
 * setter, variable binding, parse and format call goes to that held object. At run time, execute
 * gives it the owning macro's NLS (when there is an owner) and the presentation space, then asks
 * it to update. When parsing, the variable tables and NLS must be set on it before Create reads
 * the tag's attributes.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.macrovariable.MacroVarUpdate;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

/**
 * The &lt;varupdate&gt; action: gives a macro variable the value of an expression when it
 * runs.
 */
public class MacroActionVarUpdate extends MacroAction {
    /**
     * The one update that holds the name, value and type; mClone gives the copy its own clone of
     * it, so the two actions never share this object.
     */
    private MacroVarUpdate update = new MacroVarUpdate();

    public MacroActionVarUpdate() {
        super();
    }

    /** An update of the variable to the value expression. */
    public MacroActionVarUpdate(String name, String value) {
        super();
        update.setName(name);
        update.setValue(value);
    }

    public void execute() {
        if (mMacro != null)
            update.setNLS(mMacro.nls);
        update.setPS(mPS);
        update.update();
    }

    public String getName() {
        return update.getName();
    }

    public void setName(String name) {
        update.setName(name);
    }

    public String getValue() {
        return update.getValue();
    }

    public void setValue(String value) {
        update.setValue(value);
    }

    public String getType() {
        return update.getType();
    }

    public MacroVarUpdate getVarUpdate() {
        return update;
    }

    public void setVariables(MacroVariables vars, Vector chained) {
        super.setVariables(vars, chained);
        update.setVariables(vars, chained);
    }

    public void associateWithMacro(MacroVariables vars) {
        super.associateWithMacro(vars);
        update.associateWithMacro(vars);
    }

    /** Takes the name and value attributes of the &lt;varupdate&gt; tag. */
    public MacroParseEvent setAttributes(Hashtable h) throws MacroException {
        // The variables and NLS are set first so that Create can check the tag against them. Each
        // element of the error vector it returns becomes a parse error of this action, and a null
        // vector means no errors.
        update.setVariables(macVars, chainedVars);
        update.setNLS(nls);
        Vector errors = update.Create(h);
        if (errors != null)
            for (int i = 0; i < errors.size(); i++)
                setError(String.valueOf(errors.elementAt(i)));
        return mPE;
    }

    public String format(int indent, boolean digest) {
        return update.Format(indent, digest);
    }

    public Object clone() {
        return mClone(macVars, chainedVars);
    }

    public Object mClone(MacroVariables vars, Vector chained) {
        MacroActionVarUpdate a = new MacroActionVarUpdate();
        // The copy's update is cloned for vars and chained rather than shared; setVariables then
        // binds the new action and that clone to the same tables.
        a.update = (MacroVarUpdate) update.mClone(vars, chained);
        a.setVariables(vars, chained);
        a.setOwner(mMacro);
        a.setHostid(getHostidEval());
        if (hasComments())
            a.setComments(getComments());
        return a;
    }
}

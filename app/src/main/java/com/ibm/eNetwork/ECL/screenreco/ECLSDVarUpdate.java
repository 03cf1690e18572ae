package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVarUpdate;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDVarUpdate object
 *
 * 	<varupdate> Tag -
 *
 *         A macro variable update done while a screen is being recognized. It always matches;
 *         it is evaluated for its side effect only (the variable gets the value of the
 *         expression, which may read the presentation space).
 *
 * 	Attributes -
 *
 * 	        name - Required, the variable to update
 * 	        value - Required, the expression giving the new value
 */
public class ECLSDVarUpdate extends ECLScreenDescriptor
{
    private MacroVarUpdate varUpdate;

    public ECLSDVarUpdate()
    {
        super();
        varUpdate = new MacroVarUpdate();
        varUpdate.setNLS(nls);
        // Unlike the other descriptors here, a variable update is not marked multi-session.
        multiSessionDescriptor = false;
    }

    public String Format(int aTabs, boolean aVerbose)
    {
        return varUpdate.Format(aTabs, aVerbose);
    }

    /** Returns the name of the variable updated. */
    public String GetName()
    {
        return varUpdate.getName();
    }

    /** Returns the expression giving the new value. */
    public String GetValue()
    {
        return varUpdate.getValue();
    }

    /** Returns the variable update this descriptor performs. */
    public MacroVarUpdate GetVarUpdate()
    {
        return varUpdate;
    }

    public void SetVariables(MacroVariables variables)
    {
        // super runs first so that varUpdate gets the macVars and chainedVars that super has just
        // stored.
        super.SetVariables(variables);
        varUpdate.setVariables(macVars, chainedVars);
    }

    public void SetVariables(MacroVariables variables, Vector aVars)
    {
        super.SetVariables(variables, aVars);
        varUpdate.setVariables(macVars, chainedVars);
    }

    /**
     * Updates the variable from the given presentation space.
     */
    public void Update(ECLPS ps)
    {
        varUpdate.setPS(ps);
        varUpdate.update();
    }

    public Vector Create(Hashtable aData)
    {
        // Variables and NLS go to varUpdate before it parses, so its expressions are built against
        // this descriptor's variables. A null error vector means no errors.
        varUpdate.setVariables(macVars, chainedVars);
        varUpdate.setNLS(nls);
        Vector errors = varUpdate.Create(aData);
        if (errors != null)
            for (int i = 0; i < errors.size(); i++)
                SetError((String) errors.elementAt(i));
        // optional, invertmatch and hostid do not apply to a variable update, but are read
        // the same way as for any descriptor.
        return (super.Create(aData));
    }

    public void associateWithMacro(MacroVariables aVars)
    {
        varUpdate.associateWithMacro(aVars);
        // varUpdate is always associated, but macVars is replaced only when the new set holds user
        // variables.
        if (macVars != aVars && aVars.hasUserVariables())
            macVars = aVars;
    }

    public void associateAttributes()
    {
        // Only the variable update is rebuilt from raw text; optional and invertmatch are left as
        // they are.
        varUpdate.associateAttributes();
    }

    public Object clone()
    {
        // Unlike the other descriptors' clone, this is a full mClone with this object's own
        // variables.
        return mClone(macVars, chainedVars);
    }

    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDVarUpdate res = new ECLSDVarUpdate();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        // optional, match and invert are shared with this object, not cloned for the new
        // variables.
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);
        res.varUpdate = (MacroVarUpdate) varUpdate.mClone(aVars, someChainedVars);
        return res;
    }

} // ECLSDVarUpdate

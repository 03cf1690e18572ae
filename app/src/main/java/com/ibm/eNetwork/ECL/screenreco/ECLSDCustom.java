package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDCustom object
 *
 * 	<customreco> Tag -
 *
 *         Defines information required for a customized screen recognition
 *
 * 	Attributes -
 *
 * 	        id - Required
 * 	        optional - Optional ["false"]
 * 	        match - Optional ["default"], possible values = "default" or "begin"
 * 	        invert - Optional ["false"]
 *
 *        Example to Construct ECLSDCustom object -
 *
 * 	        ECLSDCustom custom = new ECLSDCustom(listener, "ID4321", false)
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ECLSDCustom extends ECLScreenDescriptor
{
    private MacroEvaluableIntf id;
    private ECLCustomRecoListener listener;

    /**
     * Constructs an ECLSDCustom object with id attribute default value applied with a null listener.
     *
     *        id = null (Listener listens for all ids)
     *        optional = false
     */
    public ECLSDCustom()
    {
        super();
        // A null id stands for "all ids". GetID then returns null, while GetIDRaw and Format use
        // "".
        this.id = null;
        listener = null;
    }

    /**
     * Constructs an ECLSDCustom object with the specified listener, aID & aValue
     *
     * @param aListener
     *        the specified listener
     * @param aID
     *        Custom ID
     * @param aValue
     *        boolean flag indicating if a ECLSDCustom object is required to contain an ECLField object
     */
    public ECLSDCustom(ECLCustomRecoListener aListener, String aID, boolean aValue)
    {
        super(aValue);
        if (aID != null)
            this.id = createEvaluable(aID, 0);
        else
            this.id = null;
        listener = aListener;
    }

    /**
     * Formats an ECLSDCustom object.
     *
     * @param aTabs
     *        number of tabs to prefix the tag with
     * @param aVerbose
     *        whether or not to output default values
     *
     * @return String representation of an ECLSDCustom object
     *
     */
    public String Format(int aTabs, boolean aVerbose)
    {
        String tmpID = "";
        if (id != null)
            tmpID = id.toRawString();
        String tmp = "<customreco id=\"" + escapeChars(tmpID) + "\" ";
        return (Format(aTabs, aVerbose, tmp));
    }

    /**
     * Returns the ID value for this ECLSDCustom object.
     *
     * @return the ID value for this ECLSDCustom object.
     *
     */
    public String GetID()
    {
        String tmpID = null;
        if (id != null)
            tmpID = id.toStr();

        return tmpID;
    }

    /**
     * Returns the ID value for this ECLSDCustom object.
     *
     * @return raw String ID value for this ECLSDCustom object.
     *
     */
    public String GetIDRaw()
    {
        String tmpID = "";
        if (id != null)
            tmpID = id.toRawString();

        return tmpID;
    }

    /**
     * Sets the ID value for this ECLSDCustom object.
     *
     * @param aValue
     *        the ID value for this ECLSDCustom object.
     */
    public void SetID(String aValue)
    {
        // Unlike the constructor, this does not check for null before calling createEvaluable.
        id = this.createEvaluable(aValue, 0);
    }

    /**
     * Sets the ID value for this ECLSDCustom object.
     *
     * @param aValue
     *        the ID value for this ECLSDCustom object.
     */
    public void SetID(MacroEvaluableIntf aValue)
    {
        id = aValue;
    }

    /**
     * Returns the listener for this ECLSDCustom object.
     *
     * @return the listener for this ECLSDCustom object.
     *
     */
    public ECLCustomRecoListener GetListener()
    {
        return listener;
    }

    /**
     * Sets the listener for this ECLSDCustom object.
     *
     * @param aValue
     *        the listener for this ECLSDCustom object.
     */
    public void SetListener(ECLCustomRecoListener aValue)
    {
        listener = aValue;
    }

    /*
     * Creates an ECLSDCustom object.
     * @param data Hashtable containing attribute name-value pairs.
     * @return Vector containing any errors
     */
    public Vector Create(Hashtable aData)
    {
        String tmpID = (String) aData.get("id");
        if (tmpID != null)
        {
            try
            {
                id = createEvaluable(tmpID, 0);
            }
            catch (VariableException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <custom> -> id -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <custom> -> id");

        return (super.Create(aData));
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());

        // After this call, a null id becomes an evaluable built from "". From then on GetID no
        // longer returns null.
        SetID(GetIDRaw());
    }

    public void convertForVariables()
    {
        // When present, id is replaced by a plain string of the converted text. A null id (all ids)
        // stays null.
        if (id != null)
            id = new MacroValueString(MacroVariables.doConvertForVars(id.toStr()));
    }

    @Override
    public Object clone()
    {
        ECLSDCustom res = new ECLSDCustom();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);

        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = smartVars;
        res.SetID(id);
        // The listener is shared by reference with the clone, never copied, in both clone and
        // mClone.
        res.SetListener(this.GetListener());

        return res;
    }

    @Override
    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDCustom res = new ECLSDCustom();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));
        // A null id is left unset on the clone, so the clone keeps its default of null and still
        // means "all ids".
        if (id != null)
            res.SetID((MacroEvaluableIntf) id.mClone(aVars, someChainedVars, res.smartVars));

        res.SetListener(this.GetListener());

        return res;
    }


} // ECLSDCustom

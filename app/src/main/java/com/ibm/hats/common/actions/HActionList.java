package com.ibm.hats.common.actions;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The HActionList Container for iActions. 
 *   
 */
public class HActionList extends Vector
{
    private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
    // The properties of this list.
    private Properties properties;

    public HActionList()
    {
        this(null);
    }

    public HActionList(Properties properties)
    {
        this.properties = properties;
        if (this.properties == null)
            this.properties = new Properties();
    }

    /**
     * This method returns the iAction at the index position within this HActionList. An index of 0 represents the first item in the container.
     * 
     * @param int
     *            index - index of position to return item
     * 
     * @returns HAction
     * 
     */
    public HAction getAction(int index)
    {
        HAction action;
        try
        {
            // An out-of-range index gives null instead of throwing.
            action = (HAction) super.get(index);
        }
        catch (Exception e)
        {
            action = null;
        }
        return action;
    }

    /**
     * This method adds a iAction to this HActionList at the specified index.
     * 
     * @param HAction
     *            action - action to insert into HActionList
     * 
     * @param int
     *            index- index to insert action into HActionList: index of 0
     *            will place action at beginning of list
     * 
     */
    public void addAction(HAction action, int index)
    {
        int size = size();

        if (size == 0)
        {
            // We are the first action, so just add.
            add(action);
        }
        else
        {
            // Get the index and validate. A negative
            // number means that we are putting it at
            // the end of the list.
            HAction lastAction = (HAction) lastElement();

            // A PlayAction always goes last, replacing an existing trailing PlayAction, so the
            // list holds at most one PlayAction at the end.
            if (action instanceof PlayAction)
            {
                // if there is already a PlayAction, remove it
                if (lastAction instanceof PlayAction)
                    remove(lastAction);
                add(action);
            }
            else
            {
                if (index == -1)
                    index = size;

                // don't insert it after play action.
                if (lastAction instanceof PlayAction)
                    index = Math.min((size - 1), index);
                else
                    index = Math.min(size, index);

                // After the clamping above a negative index remains only if one below -1 was
                // passed, and that still throws from insertElementAt.
                if (index == -1)
                    add(action);
                else
                    insertElementAt(action, index);
            } // else used for screen actions

        } // else not the first action
    } // addAction

    /**
     * This method adds a iAction to this HActionList. The iAction will be added at the end of this HActionList.
     * 
     * @param HAction
     *            action - action to insert into HActionList
     */
    public void addAction(HAction action)
    {
        addAction(action, -1);
    }

    /**
     * This method removes the specified iAction from this HActionList.
     * 
     * @param HAction
     *            action - action to remove from the HActionList
     * 
     */
    public void removeAction(HAction action)
    {
        remove(action);
    }

    /**
     * This method removes the specified iAction from this HActionList.
     * 
     * @param int
     *            index - index position to remove from the HActionList
     * 
     */
    public void removeAction(int index)
    {
        remove(index);
    }

    /**
     * This method returns the value of the specified property.
     * 
     * @param name
     * @return String
     */
    public String getProperty(String name)
    {
        return properties.getProperty(name);
    }

    /**
     * This method performs all iAction in the HActionList. All iActions represented by the HActionList will be performed.
     */
    public void performActions()
    {
        performActions(0);
    }

    /**
     * This method performs all iActions within an HActionList starting at the specified index position.
     * 
     * @param int
     *            index - index to start executing actions from
     * @return the action status
     */
    public int performActions(int firstIndex)
    {
        String value;
        for (int i = firstIndex; i < size(); i++)
        {
            HAction currentAction = getAction(i);
            value = currentAction.getProperty("enabled", "true");
            // A missing "enabled" property defaults to "true"; only the exact text "true" runs the
            // action.
            if (value.equals("true"))
            {
                // Actions here run with a null request table.
                int ret = currentAction.execute(null);
                // check to see if should exit early
                if (ret == HAction.ACTION_INCOMPLETE)
                    return ret;
            }
        } // end of for loop
        return HAction.ACTION_COMPLETE;
    } // performActions

    /**
     * This method returns an enumeration of the component iActions in this HActionList. The methods in the returned Enumeration object can be used to enumerate the iActions in the HActionList.
     * 
     * @returns Enumeration
     */
    public Enumeration getActions()
    {
        return elements();
    }

    /**
     * This method returns a String representation of this HActionList.
     * 
     * @returns String
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(1024);
        // One line per action.
        for (int i = 0; i < size(); i++)
        {
            buffer.append(get(i) + "\n");
        }
        return buffer.toString();
    }

    // ////////////////////////////////////////////////////////////

    public Vector getAllGlobalVariables()
    {
        Vector returnVector = new Vector();
        return getAllGlobalVariables(returnVector);
    }

    /**
     * Names are collected without duplicates into the caller's vector, which is then sorted in
     * place and returned.
     */
    public Vector getAllGlobalVariables(Vector returnVector)
    {
        String sTemp;
        // sequence through a list of actions stored in this object
        Enumeration e = getActions();
        while (e.hasMoreElements())
        {
            HAction tempAct = (HAction) e.nextElement();
            if (tempAct != null && tempAct instanceof ExtractAction)
            {
                sTemp = ((ExtractAction) tempAct).getProperty("name");
                if (sTemp != null && returnVector.indexOf(sTemp) == -1)
                    returnVector.addElement(sTemp);
            }
            else if (tempAct != null && tempAct instanceof InsertAction)
            {
                if ("variable".equalsIgnoreCase(((InsertAction) tempAct).getProperty("source")))
                {
                    sTemp = ((InsertAction) tempAct).getProperty("value");
                    if (sTemp != null && returnVector.indexOf(sTemp) == -1)
                        returnVector.addElement(sTemp);
                }
            }
            else if (tempAct != null && tempAct instanceof SetAction)
            {
                // sequence through Set action 
                sTemp = ((SetAction) tempAct).getProperty("name");
                // set action name is always a "variable"
                if (returnVector.indexOf(sTemp) == -1)
                    returnVector.addElement(sTemp);
                if ("variable".equalsIgnoreCase(((SetAction) tempAct).getProperty("op1_type")))
                {
                    sTemp = ((SetAction) tempAct).getProperty("op1");
                    if (sTemp != null && returnVector.indexOf(sTemp) == -1)
                        returnVector.addElement(sTemp);
                }
                if ("variable".equalsIgnoreCase(((SetAction) tempAct).getProperty("op2_type")))
                {
                    sTemp = ((SetAction) tempAct).getProperty("op2");
                    if (sTemp != null && returnVector.indexOf(sTemp) == -1)
                        returnVector.addElement(sTemp);
                }
            }
        }
        Collections.sort(returnVector);
        return returnVector;
    }

    /**
     * Adds to returnList (of GVItem) the global variables the actions use (see
     * getAllGlobalVariables), each with a reference to the event (file name and path). The "remove
     * all" actions, which name no variable, are recorded instead: their remove type ("allLocal",
     * "allShared" or "all") in removeAllTypeRefs and the event reference in removeAllEventRefs.
     */
    public void getAllGVItems(String appName, String fileName, String filePath, java.util.List returnList,
            Vector removeAllTypeRefs, Vector removeAllEventRefs)
    {
        com.ibm.hats.common.GVRefInEvent ref = new com.ibm.hats.common.GVRefInEvent(fileName, filePath);
        for (Enumeration e = getActions(); e.hasMoreElements();)
        {
            HAction a = (HAction) e.nextElement();
            if (a instanceof ExtractAction || a instanceof SetAction)
                addGVItem(a, "name", "shared", appName, ref, returnList);
            if (a instanceof InsertAction && "variable".equalsIgnoreCase(a.getProperty("source")))
                addGVItem(a, "value", "shared", appName, ref, returnList);
            if (a instanceof SetAction && "variable".equalsIgnoreCase(a.getProperty("op1_type")))
                addGVItem(a, "op1", "op1_shared", appName, ref, returnList);
            if (a instanceof SetAction && "variable".equalsIgnoreCase(a.getProperty("op2_type")))
                addGVItem(a, "op2", "op2_shared", appName, ref, returnList);
            if (a instanceof RemoveAction)
            {
                String type = a.getProperty(RemoveAction.PROPERTY_REMOVE_TYPE);
                if (RemoveAction.REMOVETYPE_ONE_LOCAL.equals(type) || RemoveAction.REMOVETYPE_ONE_SHARED.equals(type))
                    com.ibm.hats.common.CommonFunctions.addGVItem(a.getProperty(RemoveAction.PROPERTY_NAME),
                            RemoveAction.REMOVETYPE_ONE_SHARED.equals(type), appName, ref, returnList);
                else if (type != null && removeAllTypeRefs != null && removeAllEventRefs != null)
                {
                    removeAllTypeRefs.add(type);
                    removeAllEventRefs.add(ref);
                }
            }
        }
    }

    private static void addGVItem(HAction a, String property, String sharedProperty, String appName,
            com.ibm.hats.common.GVRef ref, java.util.List returnList)
    {
        com.ibm.hats.common.CommonFunctions.addGVItem(a.getProperty(property), a.getPropertyAsBoolean(sharedProperty), appName, ref, returnList);
    }

    /**
     * Renames a global variable (a shared or a private one, as isShared says) in the actions that
     * use it, the same ones getAllGlobalVariables lists: extract and set targets, inserts from a
     * variable and the variable operands of set actions.
     * @return true if any action was changed
     */
    public boolean renameGlobalVariable(String oldName, String newName, boolean isShared)
    {
        boolean changed = false;
        for (Enumeration e = getActions(); e.hasMoreElements();)
        {
            HAction a = (HAction) e.nextElement();
            if (a instanceof ExtractAction || a instanceof SetAction)
                changed |= renameProperty(a, "name", "shared", oldName, newName, isShared);
            if (a instanceof InsertAction && "variable".equalsIgnoreCase(a.getProperty("source")))
                changed |= renameProperty(a, "value", "shared", oldName, newName, isShared);
            if (a instanceof SetAction && "variable".equalsIgnoreCase(a.getProperty("op1_type")))
                changed |= renameProperty(a, "op1", "op1_shared", oldName, newName, isShared);
            if (a instanceof SetAction && "variable".equalsIgnoreCase(a.getProperty("op2_type")))
                changed |= renameProperty(a, "op2", "op2_shared", oldName, newName, isShared);
        }
        return changed;
    }

    // Renames the variable held in the property when it names oldName with the given sharing
    private static boolean renameProperty(HAction a, String property, String sharedProperty, String oldName, String newName, boolean isShared)
    {
        if (!oldName.equals(a.getProperty(property)) || a.getPropertyAsBoolean(sharedProperty) != isShared)
            return false;
        a.setProperty(property, newName);
        return true;
    }

    public int getEnabledActionsCount()
    {
        int ret = 0;
        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            HAction action = (HAction) e.nextElement();
            if (action.isEnabled())
                ret++;
        }
        return ret;
    }
}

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

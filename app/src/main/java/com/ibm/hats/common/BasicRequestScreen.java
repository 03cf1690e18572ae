package com.ibm.hats.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

//------------------------------------------------------------------------
// Title: BasicRequestScreen
// Description: Basic class for holding RequestScreen data
//------------------------------------------------------------------------
public class BasicRequestScreen
{

    // the command key pressed
    private String command = "";

    // the position of the cursor in the terminal
    private int cursor = 0;

    // a vector of fields that are to be set for the screen
    private Vector fieldVector;

    // the name of the keyboard toggle
    private String keyboardtoggle = "";

    private Map transformOutputParmCollection;

    // the session number for this screen
    private String sessionnumber = "";

    //--------------------------------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------------------------------

    public BasicRequestScreen()
    {
        cursor = 0;
        command = " ";
        fieldVector = new Vector();
    }

    public BasicRequestScreen(Map inputCollection)
    {
        transformOutputParmCollection = inputCollection;

        cursor = 0;
        command = " ";
        fieldVector = new Vector();

        // a String format of the data to add to the RequestScreen object
        String text3 = "";
        String fieldvalue = "";
        String keynumber = "";

        int lim = 0;
        int start_pos = 0;
        int field = 0;

        // the list of fields and their values that are to be set
        Enumeration elements = null;

        // an temp hashtable of key return code parameters
        Hashtable temp = new Hashtable(transformOutputParmCollection);


        // create an enumerator containing the keys to the hashtable
        if (temp != null)
            elements = temp.keys();

        // no keys means no fields, done
        if (elements == null)
            return;

        // add fields until we need to
        while (elements.hasMoreElements())
        {
            try
            {
                String tkey = (String) elements.nextElement();

                // only keys starting with "in" and containing "_" describe fields
                if (tkey.startsWith("in") && (tkey.indexOf("_") != -1))
                {
                    keynumber = valueOfMapKey(tkey);

                    field = 0;
                    String inputkeyarray[] = new String[4];
                    StringTokenizer st = new StringTokenizer(tkey, "_");
                    if (st.hasMoreElements())
                        inputkeyarray[0] = (String) st.nextElement();
                    if (st.hasMoreElements())
                    {
                        inputkeyarray[1] = (String) st.nextElement();
                        start_pos = Integer.parseInt(inputkeyarray[1]);
                    }
                    if (st.hasMoreElements())
                    {
                        inputkeyarray[2] = (String) st.nextElement();
                        field = Integer.parseInt(inputkeyarray[2]);
                    }

                    if (field == 0)
                    {
                        continue;
                    }

                    if (keynumber == null)
                        keynumber = new String();

                    fieldvalue = keynumber;

                    // add the field to the request screen object
                    addField(start_pos, fieldvalue.length(), fieldvalue);
                }
            }
            catch (Exception es)
            {
                es.printStackTrace();
            }
            lim++;
            if (lim > 3840)
                break;
        }

        //
        // figure out the name of command key they pressed
        //

        // set the command key of the request screen object
        setCommand(valueOfMapKey("COMMAND"));

        //
        // Set the cursor; if one was specified
        //
        String cursposition = valueOfMapKey("CURSORPOSITION");
        
        int ipos = 1;

        try
        {
            ipos = Integer.parseInt(cursposition);
        }
        catch (Exception e)
        {
            //this will set the cursorpositon pointing to the firstfld
            if (fieldVector == null || fieldVector.isEmpty())
                ;
            else
            {
                BasicRequestScreenField firstfld =
                    (BasicRequestScreenField) fieldVector.firstElement();
                if (firstfld != null)
                    ipos = firstfld.getFieldStartPosition();
            }

        }

        // set the request screen object with the appropriate cursor position
        setCursorPosition(ipos);

        // set the session number of the request screen object
        setSessionNumber(valueOfMapKey("SESSIONNUMBER"));

        // set the keyboard toggle of the request screen object
        setKeyboardToggle(valueOfMapKey("KeyboardToggle"));

    }

    //--------------------------------------------------------------------
    // SET METHODS
    //--------------------------------------------------------------------

    //
    // add a field with the position and text
    //

    public void addField(int start, int len, String text)
    {
        fieldVector.add(new BasicRequestScreenField(start, len, text));
    }

    //
    // add a field with the field number and field text if no position given
    //
    public void addField(int field_num, String field_text)
    {
        fieldVector.add(new BasicRequestScreenField(field_num, field_text));
    }

    //
    // add a field with the field object (BasicRequestScreenField) if no position given
    //
    public void addField(BasicRequestScreenField field)
    {
        fieldVector.add(field);
    }

    // set the command key to be performed on the screen
    public void setCommand(String comm)
    {
        command = comm;
    }

    // set the desired cursor position
    public void setCursorPosition(int pos)
    {
        cursor = pos;
    }

    // set the keyboard toggle; defaulted to ""
    public void setKeyboardToggle(String key)
    {
        keyboardtoggle = key;
    }

    // set the sessionnumber for this screen
    public void setSessionNumber(String sn)
    {
        sessionnumber = sn;
    }

    //--------------------------------------------------------------------
    // GET METHODS
    //--------------------------------------------------------------------

    // return the command to perform in a transaction
    public String getCommand()
    {
        return command;
    }

    // return the cursor position to set in the terminal
    public int getCursorPosition()
    {
        return cursor;
    }

    // return the list of fields to be set on the screen
    public java.util.Vector getFieldList()
    {
        return fieldVector;
    }

    // return the keyboard toggle to perform for the transaction
    public String getKeyboardToggle()
    {
        return keyboardtoggle;
    }

    // return the sesison number for this screen
    public String getSessionNumber()
    {
        return sessionnumber;
    }

    private String valueOfMapKey(String ky)
    {
        String ret1 = new String();
        try
        {
            String ret = new String();
            Object tempObj = transformOutputParmCollection.get(ky);
            if (tempObj == null)
                return new String("");
            else if (tempObj.getClass().isArray())
            {
                String[] temparray = (String[]) tempObj;
                ret = temparray[0];
            }
            else
                ret = (String) tempObj;

            ret1 = ret;
        }
        catch (Exception e)
        {
            ret1 = "";
        }
        return ret1;

    }

}

/*
 * Copies a rectangle of the host screen into a named global variable, either one string per row
 * (indexed) or all rows joined into one string. execute reads the name, the corners, the index and
 * the flags from the action properties, checks them, and looks up or creates the variable in the
 * shared or private table of the ApplicationSpecificInfo. readHostData reads the rows from the
 * text plane or from another plane named by the planeType property, and applies right-to-left and
 * Arabic shaping when the session is BIDI. Depending on overwrite and index, the result then
 * replaces or is added to the variable's contents.
 */
package com.ibm.hats.common.actions;

import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * ExtractAction copies a rectangle of the host screen into a global variable.
 * 
 */
public class ExtractAction
    extends HAction
{
    private final static String CLASSNAME = "com.ibm.hats.common.actions.ExtractAction";
    private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    /**
     * getType returns this value, so HAction.registerAction files this class under "extract".
     */
    public final static java.lang.String ACTION_TYPE = "extract";

    public final static String PROPERTY_NAME = "name";
    public final static String PROPERTY_SROW = "srow";
    public final static String PROPERTY_SCOL = "scol";
    public final static String PROPERTY_EROW = "erow";
    public final static String PROPERTY_ECOL = "ecol";
    public final static String PROPERTY_INDEXED = "indexed";
    public final static String PROPERTY_OVERWRITE = "overwrite";
    public final static String PROPERTY_INDEX = "index";
    public final static String PROPERTY_SHARED = "shared";
    public final static String PROPERTY_PLANE_TYPE = "planeType";
    /** The plane names a plane type may hold, by HostScreen plane number */
    private final static String[] PLANE_NAMES = { "TEXT_PLANE", "FIELD_PLANE", "EXFIELD_PLANE", "COLOR_PLANE", "DBCS_PLANE", "GRID_PLANE" };

    /**
     * Constructor for ExtractAction.
     */
    public ExtractAction()
    {
        super();
    }

    /**
     * Constructor for ExtractAction.
     * 
     * @param properties
     */
    public ExtractAction(Properties properties)
    {
        super(properties);
    }
   
    /*      
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.common.actions.HAction#execute()
     */
    public int execute(Hashtable requestObjects)
    {
        String name = getNameProperty();
        int srow = getStartRowProperty();
        int scol = getStartColumnProperty();
        int erow = getEndRowProperty();
        int ecol = getEndColumnProperty();
        boolean shared = getSharedProperty();
        boolean indexed = getIndexedProperty();
        boolean overwrite = getOverwriteProperty();
        // getPropertyAsInt gives -1 when the property is absent or not an integer, and -1 here
        // means no position was given, which selects the set/add forms without an index below.
        int index = getPropertyAsInt(PROPERTY_INDEX);

        // Stays ACTION_COMPLETE unless the arguments are bad or the extract throws.
        int rc = ACTION_COMPLETE;
        IGlobalVariable gvResult = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "execute", this);
        }
        ApplicationSpecificInfo asi = (ApplicationSpecificInfo)requestObjects.get("ApplicationSpecificInfo");
        try {
            // Each corner getter also returns -1 for a missing or non-numeric value, so this test
            // rejects both cases, as well as a missing name.
            if ((name != null) 
                && (srow != -1) 
                && (scol != -1) 
                && (erow != -1) 
                && (ecol != -1)) {
                HostScreen hs = asi.getHostScreen();
                // The shared flag selects which of the two variable tables is read and, for a new
                // variable, written.
                Hashtable globals = asi.getGlobalVariables(shared);
                boolean newGlobalVariable = false;
                // An existing variable is changed in place and never put back. A new one is only
                // stored in the table after it has been filled, so a throw while reading the
                // screen leaves no half-built variable behind.
                if (null == (gvResult = (IGlobalVariable)globals.get(name))) {
                    gvResult = new GlobalVariable(name);
                    newGlobalVariable = true;
                }
                // These two values only size the buffer for the joined string. For example, rows 2
                // to 3 and columns 5 to 14 give 10 by 2, a 20-character capacity.
                int linelength = ecol - scol + 1;
                int numrows = erow - srow + 1;

                if (indexed) {
                    String data[] = readHostData(srow, scol, erow, ecol, hs);

                    if (overwrite) {
                        if (index != -1) {
                            // With an index, each row goes to its own slot starting there. For
                            // example, index 3 with two rows fills slots 3 and 4 and leaves any
                            // other slots as they were.
                            for (int i = 0; i < data.length; ++i, ++index) {
                                gvResult.set(index, data[i]);
                            }
                        }
                        else {
                            // With no index, the whole row array replaces the variable's contents.
                            gvResult.set(data);
                        }
                    }
                    else {
                        if (index == -1) {
                            // Without overwrite and with no index, the rows are appended after the
                            // existing values.
                            gvResult.add(data);
                        }
                        else {
                            gvResult.add(index, data);
                        }
                    }
                }
                else // not indexed Extract Action
                {

                    String data[] = readHostData(srow, scol, erow, ecol, hs);
                    String combinedString;
                    // The rows are joined with no separator, so a two-row read of "AB" and "CD" is
                    // stored as "ABCD". A single row is used as it is.
                    if (data.length != 1) {

                        StringBuffer bufData = new StringBuffer(linelength * numrows);

                        for (int i = 0; i < data.length; i++)
                            bufData.append(data[i]);
                        combinedString = bufData.toString();
                    }
                    else
                        combinedString = data[0];
                    if (overwrite) {
                        if (index == -1) {
                            // With no index, the joined string replaces the variable's value; with
                            // an index, only that slot is set.
                            gvResult.set(combinedString);
                        }
                        else {
                            gvResult.set(index, combinedString);
                        }
                    }
                    else {
                        if (index == -1) {
                            gvResult.add(combinedString);
                        }
                        else {
                            gvResult.add(index, combinedString);
                        }
                    }

                }

                // Save the result into the global variable hashtable
                if (newGlobalVariable) {
                    globals.put(name, gvResult);
                }
            }
            else {
                // Missing or non-numeric arguments are logged, and reported to the user through
                // the asi messages, with ACTION_ARG_ERROR as the result.
                Ras.logMessage(
                    4L,
                CLASSNAME,
                "execute",
                1,
                "MSG_BAD_ACTION_ARG",
                toString() );
                asi.addMessage(asi.getLocalizedMessage("MSG_BAD_ACTION_ARG", toString()));
                rc = ACTION_ARG_ERROR;
            }
        }
        catch (Throwable t) {
            // Any failure while reading the screen or updating the variable is turned into user
            // messages plus the throwable itself, with ACTION_ERROR as the result.
            Ras.traceException(CLASSNAME, "execute", 2, t);
            asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
            asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", toString()));
            asi.addMessage(t);
            rc = ACTION_ERROR;
        }
        if (Ras.anyTracing) {
            // gvResult is still null here when the arguments were rejected.
            Ras.traceExit(CLASSNAME, "execute", gvResult);
        }
        return rc;
    }

     /**
      * Helper method to read the given range of the host screen, one string
      * per row, applying BIDI and Arabic handling where the session needs it.
      */
    protected String[] readHostData (int srow, int scol, int erow, int ecol, 
                                     HostScreen hs)
    {
        int linelength = ecol - scol + 1;
        int numrows = erow - srow + 1;
        // One entry per row from srow to erow inclusive. If erow is less than srow, numrows is
        // zero or negative and the array creation does not yield any rows.
        String data[] = new String[numrows];

        for (int i = 0; i < numrows; i++) {
            int start = hs.ConvertRowColToPos (srow + i, scol);
            int end = hs.ConvertRowColToPos (srow + i, ecol);
            // If the end position lies before the start, the two are swapped. For example, start
            // 50 and end 45 give length -4, and after the swap start is 45, end is 50 and the
            // length is 6.
            int length = ((end-start)+1);
            if (length < 0) {
                int temp = start;
                start = end;
                end = temp;
                length = ((end-start)+1);
            }
            // PLANE_NAMES is ordered by HostScreen plane number, so the position of the name is
            // the plane index. A name not in the list gives -1.
            int plane = java.util.Arrays.asList(PLANE_NAMES).indexOf(getPlaneType());
            // Other planes are read as raw characters from hs.plane; start - 1 turns the screen
            // position into an array offset. The text plane goes through getString.
            data[i] = (plane > HostScreen.TEXT_PLANE) ? new String(hs.plane[plane], start - 1, length)
                                                      : hs.getString (start, length);

            // Handle the FEData swapping and BIDI if needed            
            if (hs.isBIDISession()) {
                // For a right-to-left runtime, the row is first given symmetric and numeric
                // swapping as the session sets them, then reversed character by character. This
                // happens before any Arabic shaping.
                if (hs.getRuntimertl()) {                    
                    data[i] = hs.HandleGVBIDISwap(data[i], hs.isSymmetricSwapping(), 
                                         hs.isNumericSwapping());
                    StringBuffer mybuffer = new StringBuffer(data[i]);
                    mybuffer = mybuffer.reverse();
                    data[i] = mybuffer.toString();
                }                   
                if (hs.isArabicSession()) {
                    // Need to pass true to handle ExpandLamAlef
                    char[] bufferarray = data[i].toCharArray();
                    // Lam-alef ligatures are expanded, then HandleFEData changes the array in
                    // place before it is turned back into the row string.
                    bufferarray = hs.ExpandLamAlef(bufferarray, bufferarray.length, true);
                    hs.HandleFEData(bufferarray);
                    data[i] = new String(bufferarray);                  
                }
            }                         
        }
        return data;
    }

    /*      
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.common.actions.HAction#getType()
     */
    public String getType()
    {
        return ACTION_TYPE;
    }

    public String getNameProperty()
    {
        return getProperty(PROPERTY_NAME);
    }

    public void setNameProperty(String name)
    {
        setProperty(PROPERTY_NAME, name);
    }
    /**
     * @return int
     */
    public int getStartRowProperty()
    {
        return getPropertyAsInt(PROPERTY_SROW);
    }

    /**
     * @param startRow
     */
    public void setStartRowProperty(int startRow)
    {
        setProperty(PROPERTY_SROW, startRow);
    }

    /**
     * @return int
     */
    public int getStartColumnProperty()
    {
        return getPropertyAsInt(PROPERTY_SCOL);
    }

    /**
     * @param startCol
     */
    public void setStartColumnProperty(int startCol)
    {
        setProperty(PROPERTY_SCOL, startCol);
    }

    /**
     * @return int
     */
    public int getEndRowProperty()
    {
        return getPropertyAsInt(PROPERTY_EROW);
    }

    /**
     * @param endRow
     */
    public void setEndRowProperty(int endRow)
    {
        setProperty(PROPERTY_EROW, endRow);
    }

    /**
     * @return int
     */
    public int getEndColumnProperty()
    {
        return getPropertyAsInt(PROPERTY_ECOL);
    }

    /**
     * @param endCol
     */
    public void setEndColumnProperty(int endCol)
    {
        setProperty(PROPERTY_ECOL, endCol);
    }

    /**
     * @return boolean
     */
    public boolean getIndexedProperty()
    {
        return getPropertyAsBoolean(PROPERTY_INDEXED);
    }

    /**
     * @param indexed
     */
    public void setIndexedProperty(boolean indexed)
    {
        setProperty(PROPERTY_INDEXED, indexed);
    }

    /**
     * @return boolean
     */
    public boolean getSharedProperty()
    {
        return getPropertyAsBoolean(PROPERTY_SHARED);
    }

    /**
     * @param shared
     */
    public void setSharedProperty(boolean shared)
    {
        setProperty(PROPERTY_SHARED, shared);
    }

    /**
     * @return boolean
     */
    public boolean getOverwriteProperty()
    {
        return getPropertyAsBoolean(PROPERTY_OVERWRITE);
    }

    /**
     * @param overwrite
     */
    public void setOverwriteProperty(boolean overwrite)
    {
        setProperty(PROPERTY_OVERWRITE, overwrite);
    }

    /**
     * The screen plane extracted: "TEXT_PLANE" (the default), "FIELD_PLANE", "EXFIELD_PLANE",
     * "COLOR_PLANE", "DBCS_PLANE" or "GRID_PLANE".
     */
    public String getPlaneType()
    {
        String plane = getProperty(PROPERTY_PLANE_TYPE);
        // A missing or empty planeType property means the text plane.
        return (plane == null || plane.length() == 0) ? "TEXT_PLANE" : plane;
    }

    public void setPlaneType(String planeType)
    {
        setProperty(PROPERTY_PLANE_TYPE, planeType);
    }

    public String getIndexProperty()
    {
        return getProperty(PROPERTY_INDEX);
    }

    public void setIndexProperty(String i)
    {
        setProperty(PROPERTY_INDEX, i);
    }


    /* (non-Javadoc)
     * @see com.ibm.hats.common.actions.HAction#isScreenRequired()
     */
    public boolean isScreenRequired() {
        // true because execute and readHostData read the current host screen.
        return true;
    }
}

package com.ibm.sqlassist.common;

import com.ibm.sqlassist.SQLAssistPanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Maintain a set of dialog properties.
 */
public class SQLAssistPropertiesObject extends Properties implements Serializable {
    /**
     * Transient, so a deserialized instance has no panel, and getState and save would then fail on
     * it.
     */
    private transient SQLAssistPanel resource = null;

    // Logon Properties.
    public static final String LOGON = "0";
    /**
     * Keys are numeric strings grouped by hundreds per panel; a "{n}" slot is filled by the put
     * and getProperty overloads that take a parameter array.
     */
    public static final String LOGON_LOGINVALUE = "1";
    public static final String LOGON_PASSWORDVALUE = "2";
    public static final String LOGON_SERVERVALUE = "3";
    public static final String LOGON_DRIVERVALUE = "4";
    public static final String LOGON_SCHEMAVALUE = "5";
    public static final String LOGON_TABLENAMEPATTERNVALUE = "6";
    public static final String LOGON_TABLE_TYPECOUNT = "7";
    /**
     * For example, with parameter {"3"} this key becomes "8_3".
     */
    public static final String LOGON_TABLE_TYPEVALUE = "8_{0}";

    // Tables Panel Properties.
    public static final String TABLES = "100";
    public static final String TABLES_TYPEVALUE = "101";
    public static final String TABLES_TABLECOUNT = "102";
    public static final String TABLES_TABLEVALUE = "103_{0}";
    public static final String TABLES_ALIASVALUE = "104_{0}";

    // Tables Panel Filter Properties.
    public static final String TABLE_FILTER = "150";

    // Condition Panel Properties.
    public static final String CONDITION = "200";
    public static final String CONDITION_COUNT = "201";
    public static final String CONDITION_FINDORVALUE = "202_{0}";
    public static final String CONDITION_TABLEVALUE = "203_{0}";
    public static final String CONDITION_COLUMNVALUE = "204_{0}";
    public static final String CONDITION_OPERATORVALUE = "205_{0}";
    public static final String CONDITION_VALUECOUNT = "206_{0}";
    /**
     * Takes two parameters; with {"2","0"} it becomes "207_2_0".
     */
    public static final String CONDITION_VALUE = "207_{0}_{1}";
    public static final String CONDITION_ISVARIABLE = "208_{0}_{1}";
    public static final String CONDITION_DISTINCTTYPESUPPORT = "209_{0}";
    public static final String CONDITION_VALUETYPE = "210_{0}";
    public static final String CONDITION_COMPLETE = "211_{0}";
    public static final String CONDITION_EXPRESSION = "212";

    // Fields Panel Properties.
    public static final String FIELDS = "300";
    public static final String FIELDS_COUNT = "301";
    public static final String FIELDS_VALUE = "302_{0}";
    public static final String FIELDS_SOURCE = "303_{0}";
    public static final String FIELDS_ISCALCULATED = "304_{0}";

    /**
     * Shares its text with FIELDS_SOURCE, so both constants read and write the same entry.
     */
    public static final String FIELDS_TYPE = "303_{0}";
    /**
     * Shares its text with FIELDS_ISCALCULATED, so the two refer to the same entry.
     */
    public static final String FIELDS_TYPE_NAME = "304_{0}";
    public static final String FIELDS_SIZE = "305_{0}";
    public static final String FIELDS_DECIMAL_DIGITS = "306_{0}";
    public static final String FIELDS_DEFAULT_VALUE = "307_{0}";
    public static final String FIELDS_IS_REQD = "308_{0}";

    // Group By Panel Properties.
    public static final String GROUPS = "350";
    public static final String GROUPS_INCLUDE = "351";
    public static final String GROUPS_COUNT = "352";
    public static final String GROUPS_COLUMNVALUE = "353_{0}";
    public static final String GROUPS_HAVINGVALUE = "354";
    public static final String GROUPS_ISCALCULATED = "355_{0}";

    // Sort By Panel Properties.
    public static final String SORT = "400";
    public static final String SORT_COUNT = "401";
    public static final String SORT_ORDERVALUE = "402_{0}";
    public static final String SORT_COLUMNVALUE = "403_{0}";
    public static final String SORT_ISCALCULATED = "404_{0}";
    public static final String SORT_ASNAME = "405_{0}";

    // Insert Panel Properties.
    public static final String INSERT = "500";
    public static final String INSERT_TABLEVALUE = "501";
    public static final String INSERT_VALUE = "502_{0}";
    public static final String VALUE_ISVARIABLE = "503_{0}";

    // Update Panel Properties.
    public static final String UPDATE = "600";
    /**
     * UPDATE and UPDATE_TABLEVALUE are the same key, so both refer to one entry.
     */
    public static final String UPDATE_TABLEVALUE = "600";
    public static final String UPDATE_VALUE = "600_{0}";

    // Join Panel Properties.
    public static final String JOIN = "700";
    public static final String JOIN_COUNT = "701";
    public static final String JOIN_FROMVALUE = "702_{0}";
    public static final String JOIN_TOVALUE = "703_{0}";
    public static final String JOIN_TYPEVALUE = "704_{0}";
    public static final String JOIN_OPERVALUE = "705_{0}";

    // SQL Panel Properties.
    public static final String SQL = "800";
    public static final String SQL_SCHEMAQUALIFIEDNAMES = "801";

    // Data Type Mapping Panel Properties.
    public static final String DATATYPEMAPPING = "900";
    public static final String DATATYPEMAPPING_COUNT = "901";
    public static final String DATATYPEMAPPING_COLUMNVALUE = "902_{0}";
    public static final String DATATYPEMAPPING_NEWDATATYPEVALUE = "903_{0}";

    /**
     * Fixed so that serialized forms stay compatible while this value is unchanged.
     */
    public static final long serialVersionUID = 3643108520961949364L;

    private static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 1999.\n"
            + "All Rights Reserved.\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct an SQLAssistPropertiesObject.
     *
     * @param   resource        The calling SQLAssistPanel.
     */
    public SQLAssistPropertiesObject(SQLAssistPanel resource) {
        // Kept only for the life of this object; getState and save both need it to be non-null.
        this.resource = resource;
    }

    /**
     * Remove all properties where the key starts with the provided string.
     *
     * @param   prefix          The String used as the prefix filter for key matching.
     */
    public synchronized void clear(String prefix) {
        // A null prefix removes nothing; use clear() with no argument to empty everything.
        if (prefix == null) {
            return;
        }
        // A colon is appended, so only keys of the form "prefix:..." are removed; a key equal to
        // the bare prefix is kept.
        prefix += ":";
        // Removing entries while walking this enumeration relies on Hashtable enumerations not
        // failing fast.
        Enumeration keyList = keys();
        for (; keyList.hasMoreElements();) {
            String key = (String) keyList.nextElement();
            if (key != null) {
                if (key.startsWith(prefix)) {
                    remove(key);
                }
            }
        }
    }

    /**
     * Look for the specified key in the properties list.
     *
     * @param   key     The property key to look for.
     * @return          Return the property value associated with the key found.
     */
    public String getProperty(String key) {
        // A null key gives an empty string instead of null, whereas a missing key still gives
        // null.
        if (key == null) {
            return "";
        }
        return super.getProperty(key);
    }

    /**
     * Look for the specified key in the properties list.
     *
     * @param   key             The property key to look for.
     * @param   defaultValue    Value to return if the key is not found.
     * @return                  The found value or defaultValue if the key not found.
     */
    public String getProperty(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        return super.getProperty(key, defaultValue);
    }

    /**
     * Look for the specified key where parameter
     * values are to be used in the construction of the key.
     *
     * @param   key             The property key to look for.
     * @param   defaultValue    Value to return if the key is not found.
     * @param   parameterValue  Parameter values associated with the properties key.
     * @return                  The found value or defaultValue if the key not found.
     */
    public String getProperty(String key, String defaultValue, String[] parameterValue) {
        // Each "{i}" in the key is replaced by parameterValue[i]; with key "103_{0}" and {"2"} the
        // lookup is "103_2".
        if (parameterValue != null) {
            for (int i = 0; i < parameterValue.length; i++) {
                key = Utilities.replaceText(key, "{" + i + "}", parameterValue[i]);
            }
        }
        return getProperty(key, defaultValue);
    }

    /**
     * Get a dialog's list of user inputted values.
     */
    public synchronized void getState() {
        // Nothing ever raises this count, so the condition count is never written by this method.
        int conditionCount = 0;
        // All earlier values are discarded first, so the result holds only what the panels write
        // now.
        clear();

        // Save the state of each SQL Assist panel.
        resource.getQuery().putProperties();
        // Query values are written before the panel's own, so a panel value with the same key
        // wins.
        resource.putProperties();

        // Save the state of each notebook panel.
        Vector tabList = resource.getNotebook().getAllTabs();

        for (int i = 0; i < tabList.size(); i++) {
            NotebookTabPanelComponent nbTab = (NotebookTabPanelComponent) tabList.elementAt(i);

            // Tabs write in notebook order, so a later tab overwrites any key already set by an
            // earlier one.
            nbTab.putProperties();
        }

        // Save the Condition Panel Count
        if (conditionCount > 0) {
            put(SQLAssistPropertiesObject.CONDITION_COUNT, "" + conditionCount);
        }
    }

    /**
     * Get a dialog's list of user inputted values as an array.
     *
     * @return  Return a array containing a label and value for
     *          each property value within this set.
     */
    public synchronized String[][] getStateArray() {
        // Refreshes the properties from the panels before they are copied out.
        getState();

        // The array is sized from size() before the walk; synchronization stops changes from other
        // threads in between.
        String result[][] = new String[size()][2];
        int i = 0;
        Enumeration keyList = keys();
        for (; keyList.hasMoreElements(); i++) {
            result[i][0] = (String) keyList.nextElement();
            result[i][1] = getProperty(result[i][0]);
        }
        // An empty set gives null rather than an empty array.
        if (i == 0) {
            result = null;
        }
        return result;
    }

    /**
     * Load properties from the specified file.
     *
     * @param   filename    The name of the file containing the set of properties
     *                      to be loaded into this container object.
     */
    public void load(String filename) {
        // Any failure, such as a missing file, is silently ignored and leaves the current
        // properties as they were.
        try {
            FileInputStream fis = new FileInputStream(new File(filename));
            load(fis);
            // The stream is not closed if load throws.
            fis.close();
        } catch (Exception e) {
        }
    }

    /**
     * Store a property key and value within the properties.
     *
     * @param       key        The property key to be associated with the value.
     * @param       value      The property value to be associated with the key.
     * @return                 The property value overlaid, if any.
     */
    public synchronized Object put(Object key, Object value) {
        // Storing null removes the key, since the underlying Hashtable does not accept null
        // values.
        if (value == null) {
            return remove(key);
        }
        return super.put(key, value);
    }

    /**
     * Add a property to a resource object.
     *
     * @param       key             Reference back to the property value.
     * @param       value           The value to be associated with the key.
     * @param       parameterValue  The replacement array for the property key.
     *
     * @return                      The property value overlaid, if any.
     */
    public synchronized Object put(String key, String value, String[] parameterValue) {
        // The key is expanded the same way as in getProperty, so values stored and read with the
        // same parameters match.
        if (parameterValue != null) {
            for (int i = 0; i < parameterValue.length; i++) {
                key = Utilities.replaceText(key, "{" + i + "}", parameterValue[i]);
            }
        }
        return put(key, value);
    }

    /**
     * Initialize a Dialog's list of user inputted values from an array.
     *
     * @param stateArray An array of strings containing property values to be retrieved.
     */
    public synchronized void putStateArray(String stateArray[][]) {
        // The existing state is cleared even when the array turns out to be null.
        clear();

        if (stateArray == null) {
            return;
        }
        // Each row must be {key, value}; a bad row is skipped and the loop goes on with the rest.
        for (int i = 0; i < stateArray.length; i++) {
            try {
                put(stateArray[i][0], stateArray[i][1]);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Save the properties to the specified file.
     *
     * @param   filename    The name of the file to contain the set of properties
     *                      associated with this object container.
     */
    public void save(String filename) {
        // Failures are ignored, so the caller cannot tell whether the file was written.
        try {
            FileOutputStream fos = new FileOutputStream(new File(filename));
            // The panel title is written as the file's header comment.
            save(fos, "" + resource.getTitleText());
            fos.close();
        } catch (Exception e) {
        }
    }
}

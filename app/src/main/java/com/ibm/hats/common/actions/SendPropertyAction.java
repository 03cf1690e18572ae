package com.ibm.hats.common.actions;

import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.RuntimeFunctions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Java bean implementation of the <code>sendProperty</code> macro point command.
 * This action retrieves the values of a global variable. If provided with an index, 
 * the value at that index is returned, otherwise all of the available values
 * are retrieved.
 * <p>
 * <table border="1">
 * <tr>
 * <td><b>Name</b>
 * <td><b>Type</b>
 * <td><b>Description</b>
 * <tr>
 * <td><code>variableName</code>
 * <td>property
 * <td>Name of the variable
 * <tr>
 * <td><code>index</code>
 * <td>property
 * <td>Optional index
 * </table>
 */
public class SendPropertyAction extends AbstractPBSendAction {
    /**
     * This trace class name is a literal string; it is not taken from this class.
     */
    private static final String CLASSNAME = "com.ibm.hats.common.actions.PBSendGlobalVariableAction";
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";

    public static final String ACTION_TYPE = "sendProperty";

    public static final String PROPERTY_VARIABLE_NAME = "variableName";
    public static final String PROPERTY_INDEX = "index";
    public static final String PROPERTY_SHARED = "shared";
    public static final String PROPERTY_SEPARATOR = "separator";
    public static final String PROPERTY_TYPE = "type";
    
    private HatsBIDIServices hatsBidi = new HatsBIDIServices();

    /* (non-Javadoc)
     * @see com.ibm.hats.common.actions.AbstractPBSendAction#getPropertyValue(java.util.Hashtable)
     */
    protected Object getPropertyValue(Hashtable env) {
        // Every value is returned through bidiConvert, which changes it only when reorderLogically
        // is true.
        return bidiConvert(getPropertyValue_Core(env));
    }
    
    private Object getPropertyValue_Core(Hashtable env) {
        ApplicationSpecificInfo asi = ((ApplicationSpecificInfo) env
                .get("ApplicationSpecificInfo"));
        if (asi == null) {
            return null;
        }

        String name = getVariableName();
        boolean shared = isShared();

        // The shared flag chooses which global variable table is searched. An unknown name returns
        // null.
        Hashtable globals = asi.getGlobalVariables(shared);

        IGlobalVariable gv = ((IGlobalVariable) globals.get(name));
        if (gv == null) {
            return null;
        }

        // An index of -1 means no index was chosen, and the whole variable is returned.
        int index = getIndex();

        // JSR 168 portlets get String values: one element by index, or the whole variable joined
        // with the separator if one is set. JSR 286 portlets get the element or the full
        // collection. Any other request returns null.
        if (RuntimeFunctions.isJsr168Portlet((IRequest) env.get("HttpServletRequest"))) {
            if (index != -1) {
                return gv.getString(index);
            }
            else {
                String separator = getSeparator();
                // An empty separator falls back to the plain getString(); the empty string is the
                // only value treated as "unset" here.
                if (!"".equals(separator)) {
                    return gv.getString(separator);
                }
                else {   
                    return gv.getString();
                }
            }
        }
        else if (RuntimeFunctions.isJsr286Portlet((IRequest) env.get("HttpServletRequest"))) {
            if (index != -1) {
                return gv.get(index);
            }
            else {
                // The cast to GlobalVariable is needed because getAll is called on the concrete
                // class rather than the IGlobalVariable interface.
                return ((GlobalVariable) gv).getAll();
            }
        }
        else {
            return null;
        }
    }

    /**
     * Returns the type as defined by the <code>ACTION_TYPE</code> value.
     * 
     * @return <code>ACTION_TYPE</code>
     */
    public String getType() {
        return ACTION_TYPE;
    }

    /**
     * Returns whether a host screen is required.
     * 
     * @return <code>false</code>
     */
    public boolean isScreenRequired() {
        return false;
    }

    /**
     * Returns the name of the variable property.
     * 
     * @return Value of the property
     */
    public String getVariableName() {
        return getProperty(PROPERTY_VARIABLE_NAME);
    }

    /**
     * Sets the name of the global variable. No validation of the input is
     * performed at this time.
     * 
     * @param name
     *            Name of the global variable from which to retrieve.
     */
    public void setVariableName(String name) {
        setProperty(PROPERTY_VARIABLE_NAME, name);
    }

    /**
     * Returns whether the global variable is a shared variable.
     * 
     * @return True if shared, false otherwise.
     */
    public boolean isShared() {
        return getPropertyAsBoolean(PROPERTY_SHARED);
    }

    /**
     * Sets whether the global variable is a shared variable.
     * 
     * @param shared
     *            true if the variable is shared
     */
    public void setShared(boolean shared) {
        setProperty(PROPERTY_SHARED, shared);
    }

    /**
     * Returns the index property as a number.
     * 
     * @return integer index of property
     */
    public int getIndex() {
        return getPropertyAsInt(PROPERTY_INDEX);
    }

    /**
     * Sets the index property to a number.
     * 
     * @param i
     *            Value of field index
     */
    public void setIndex(int i) {
        setProperty(PROPERTY_INDEX, i);
    }

    /**
     * Gets the separator property used for JSR 168 separation
     * 
     * @return the separator
     */
    public String getSeparator() {
        return getProperty(PROPERTY_SEPARATOR);
    }

    /**
     * Sets the separator property value used for JSR 168 separation
     * 
     * @param separator
     *            the separator
     */
    public void setSeparator(String separator) {
        setProperty(PROPERTY_SEPARATOR, separator);
    }

    /**
     * Returns the property type that is being used. 
     * 
     * @return the property type
     */
    public String getPropertyType() {
        return getProperty(PROPERTY_TYPE);
    }

    /**
     * Sets the property type that is being used. 
     * 
     * @param type
     *            the property type
     */
    public void setPropertyType(String type) {
	setProperty(PROPERTY_TYPE, type);
    }

    
    public void setBidiConversion(boolean bidiConversion) {
        // The flag is stored as a string, "true" or "false", and read back by getBidiConversion.
        setProperty(
                "reorderLogically", "" + bidiConversion);
    }

    public boolean getBidiConversion() {
        // A missing flag defaults to "false". The comparison ignores case, so "TRUE" also turns
        // conversion on.
        String result = properties.getProperty("reorderLogically", "false")
                .toLowerCase();
        return result.equals("true");
    }

    private Object bidiConvert(Object object) {
        if (getBidiConversion() && object != null){
            if (object instanceof String){
                return hatsBidi.convertVisualToLogical((String) object, true, true);
            }
            else if (object instanceof String []){
                // A String array is converted in place and the same array is returned, so the
                // caller's array is changed.
                String[] list = (String[]) object;
                
                for (int i=0 ; i<list.length ; i++){
                    list[i] = hatsBidi.convertVisualToLogical(list[i], true, true);
                }
                
                return list;
            }
            else if (object instanceof Collection){
                // Collections are copied into a new ArrayList before conversion, so the source
                // collection is left unchanged. Each element is converted recursively, so nested
                // collections and arrays are converted too, while any other element type is kept
                // as it is.
                ArrayList list = new ArrayList((Collection)object);
                
                for (int i=0 ; i<list.size() ; i++){
                    Object o = list.get(i); 
                    list.set(i, bidiConvert(o));
                }
                
                return list;
            }
            else {
                return object;
            }
        }
        else {
            return object;
        }
    }

}

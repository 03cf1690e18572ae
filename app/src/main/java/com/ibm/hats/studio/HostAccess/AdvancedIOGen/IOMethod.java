/*
 * Holds one generated API method as a name, a list of parameter types and a return type, and
 * builds parameter text from that list. Parameters are named by position: the first is "value" and
 * later ones are "value1", "value2" and so on by index. The three naming methods use the same
 * scheme, so a declaration and a call built from one object match. The constructor and setters
 * store the given Vector itself, and addParameterType appends to it.
 */
package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import java.util.Vector;

/**
 * Representation of an I/O method of the generated API.
 */
public class IOMethod {
    
    private final static String Copyright = "© Copyright Example Software 2007, 2008.";
    
    String name = new String();
    /**
     * Elements are read back through toString, so the text methods accept any element type.
     */
    Vector parameterTypes = new Vector();
    String returnValue = new String();
    
    public IOMethod() {
      name = new String();
      parameterTypes = new Vector();
      returnValue = new String();
    }

    public IOMethod(String n, Vector parmTypes, String rv) {
      name = n;
      parameterTypes = parmTypes;
      returnValue = rv;
    }

    public void setName(String n) {
        name = n;
    }
    public void setParameterTypes(Vector types) {
        parameterTypes = types;
    }
    public void addParameterType(String type) {
        parameterTypes.addElement(type);
    }
    public void setReturnValue(String rv) {
        returnValue = rv;
    }
    public String getName() {
        return name;
    }
    public Vector getParameterTypes() {
        return parameterTypes;
    }
    /**
     * Example: types ["int", "String"] give "int value, String value1"; an empty list gives an
     * empty string.
     */
    public String getParametersAsString()
    {
      String parameters = new String();
      
      if (parameterTypes.size() > 0) {
           String parmType = (parameterTypes.elementAt(0)).toString();
           parameters = parmType + " value";
           for (int i = 1; i < parameterTypes.size(); i++) {
                 parmType = (parameterTypes.elementAt(i)).toString();
                 String parmName = "value" + i;
                 parameters = parameters + ", " + parmType + " " + parmName;
           }
       }
       return parameters;
    }
    /**
     * Builds the same names without types, e.g. three types give "value, value1, value2".
     */
    public String getParameterNamesAsString()
    {
      String nameList = new String();
      
      if (parameterTypes.size() > 0) {
           nameList = "value";
           for (int i = 1; i < parameterTypes.size(); i++) {
               String parmName = "value" + i;
               nameList = nameList + ", " + parmName;
           }
       }
       return nameList;
    }
    
    /**
     * Returns the same names as a Vector, so each index lines up with getParameterTypes.
     */
    public Vector getParameterNames()
    {
      Vector nameList = new Vector();
      if (parameterTypes.size() > 0) {
           nameList.addElement("value");
           for (int i = 1; i < parameterTypes.size(); i++) {
               nameList.addElement("value" + i);
           }
       }
       return nameList;
    }
    public String getReturnValue() {
        return returnValue;
    }

}

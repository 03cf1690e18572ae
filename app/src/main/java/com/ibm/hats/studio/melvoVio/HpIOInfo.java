package com.ibm.hats.studio.melvoVio;

import com.ibm.HostPublisher.MelvoVio.HPubCommon;
import com.ibm.HostPublisher.MelvoVio.HPubDBAccess;
import com.ibm.HostPublisher.MelvoVio.HPubHODCommon;
import com.ibm.HostPublisher.MelvoVio.HPubHostAccess;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.ColumnExtractInfo;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioResourceProvider;

import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * Holds the type, template, version, pool, macro and property details of an integration object,
 * read by loading and instantiating its class.
 */
public class HpIOInfo implements IOConstants {
    public static final String Copyright = "© Copyright Acme Software 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.melvoVio.HpIOInfo";

    /**
     * The value -1 means the class is not a recognised integration object; in that case the
     * remaining fields keep their defaults.
     */
    private int ioType = -1;

    private int templateType = 0;

    private float ioVersion = 0;

    private String fullName = "";

    private String beanName = "";

    private String poolName = "";

    private String macroName = "";

    private String startChainName;

    private String endChainName;

    private int startType;

    private int endType;

    private Hashtable colInfoTable = new Hashtable();

    private HMacro hMacro;
    
    private Vector inputPropDefinedInfo = new Vector();

    private Vector outputPropDefinedInfo = new Vector();

    private IProject project;
    
    /**
     * Constructor
     * @param ioName
     * @param project
     */
    public HpIOInfo(String ioName, IProject project) {
        this(ioName, project, null, false); // don't initialize input/output properties by default
    }

    /**
     * Constructor
     * @param ioName
     * @param project
     * @param jarFile
     */
    public HpIOInfo(String ioName, IProject project, File jarFile) {
        this(ioName, project, jarFile, false); // don't initialize input/output properties by default
    }

    /**
     * Constructor
     * @param ioName
     * @param project
     * @param initProperties
     */
    public HpIOInfo(String ioName, IProject project, boolean initProperties) {
        this(ioName, project, null, initProperties);
    }
    
    /**
     * Constructor
     * @param ioName
     * @param project
     * @param jarFile
     * @param initProperties
     */
    public HpIOInfo(String ioName, IProject project, File jarFile, boolean initProperties) {
        this.project = project;

        // A new loader is made for each instance, so class files are read fresh from disk every
        // time.
        HpIOClassLoader mycl = new HpIOClassLoader(project, getClass().getClassLoader());
        if ((jarFile != null) && (jarFile.exists()))
            mycl.addJar(jarFile);

        init(ioName, mycl, initProperties);
    }

    /**
     * Constructor
     * @param ioName
     * @param classLoader
     */
    public HpIOInfo(String ioName, ClassLoader classLoader) {
        init(ioName, classLoader, false);
    }

    /**
     * Reset ioType, templateType, ioVersion
     */
    private void resetData() {
        this.ioType = -1;
        this.templateType = 0;
        this.ioVersion = 0;
    }

    /**
     * Init IO with given ioName and classLoader.
     * @param ioName
     * @param classLoader
     * @param initProperties
     */
    private void init(String ioName, ClassLoader classLoader, boolean initProperties) {
        try {
            initData(ioName, classLoader, initProperties);
        } catch (Throwable e) {
            // Any failure, including a class that cannot be loaded or instantiated, leaves the
            // type as -1 with the requested name as fullName.
            resetData();
            fullName = ioName;
        }
    }

    /**
     * Initialize the information available for this IO.
     * @param ioName
     * @param classLoader
     * @param initProperties
     * @throws Exception
     */
    private void initData(String ioName, ClassLoader classLoader, boolean initProperties) throws Exception {
        Class ioClass = Class.forName(ioName, true, classLoader);
        
        if (ioClass == null) {
            throw new Exception("ioClass == null");
        }
        
        Object ioObj = null;
        if (ioClass != null) {
            // The class needs a public no-argument constructor; newInstance also runs the class's
            // own initialisation code.
            ioObj = ioClass.newInstance();
        }

        // determine and set the ioType and templateType and version
        determineIOType(ioObj);

        // When the type is not recognised, fullName keeps its value "", because init does not see
        // an exception in this case.
        if (ioType == -1) {
            return;
        }
        // set the full class name
        fullName = ioClass.getName();

        // set the class name after the first package segment
        beanName = fullName.substring(fullName.indexOf(".") + 1);

        // set the pool and chain information
        determinePoolInfo(ioObj);

        // set the macro
        determineMacroInfo(ioObj);

        if (initProperties) {
            determineInputAndOutput(ioObj);
        }
    }

    /**
     * Determine the ioType and templateType.
     * @param obj
     * @throws Exception
     */
    private void determineIOType(Object obj) throws Exception {
        // The instanceof tests run in this order, so a class matching more than one of these types
        // gets the first matching branch.
        if (obj instanceof HPubHostAccess) {
            ioType = 0;

            Method method = obj.getClass().getMethod("getIOTemplateVersion", null);
            ioVersion = ((Float) method.invoke(obj, null)).floatValue();
            // Templates from 3.5 up to but not including 4.0 have no getIOTemplateType, so the
            // template type is taken from the class hierarchy instead.
            if (ioVersion >= 3.5 && ioVersion < 4.0) {
                if (obj instanceof HPubHODCommon) {
                    templateType = 0;
                } else {
                    templateType = 1;
                }
            } else {
                method = obj.getClass().getMethod("getIOTemplateType", null);
                //get type
                String type = (String) method.invoke(obj, null);

                //check type
                if (type.equals("-DEFAULT")) {
                    templateType = 0;
                } else {
                    templateType = 1;
                }
            }
        } else if (obj instanceof HPubDBAccess) {
            ioType = 1;

            Method method = obj.getClass().getMethod("getIOTemplateVersion", null);
            ioVersion = ((Float) method.invoke(obj, null)).floatValue();

            method = obj.getClass().getMethod("getIOTemplateType", null);
            //get type
            String type = (String) method.invoke(obj, null);

            //check type
            if (type.equals("-QUERY")) {
                templateType = 3;
            } else if (type.equals("-UPDATE")) {
                templateType = 2;
            } else {
                templateType = 4;
            }
        } else if (obj instanceof HPubCommon) {
            // Version 2.0 is assumed for the older HPubCommon beans, because they do not report a
            // version themselves.
            ioVersion = (float) 2.0;

            Method method = obj.getClass().getMethod("getHPubBeanType", null);

            String beanType = (String) method.invoke(obj, null);
            if (beanType.equals("HOD")) {
                ioType = 0;
            } else {
                ioType = 1;
            }
            templateType = 0;
        } else {
            this.ioVersion = 0;
            ioType = -1;
            templateType = 0;
        }
    }

    /**
     * Set pool information about this IO.
     * @param obj
     */
    private void determinePoolInfo(Object obj) {
        poolName = executeGetterMethod(obj, "getHPubStartPoolName", null);
        startChainName = executeGetterMethod(obj, "getHPubStartChainName", null);
        endChainName = executeGetterMethod(obj, "getHPubEndChainName", null);
        // Getters that are missing, fail, or return the wrong type give the default value: null
        // for names and 0 for types.
        startType = executeGetterMethod(obj, "getHPubStartType", 0);
        endType = executeGetterMethod(obj, "getHPubEndType", 0);
    }

    /**
     * Set information about the macro used by this IO.
     * @param obj
     */
    private void determineMacroInfo(Object obj) {
        // Database objects (type 1) have no macro, so macroName stays "".
        if (ioType == 1) {
            return;
        }

        try {
            String temp = (String) obj.getClass().getField("stringHODMacroFilename").get(obj);

            int index = temp.indexOf(".");

            // Everything from the first dot onward is dropped; for example "login.macro" gives
            // "login".
            macroName = temp.substring(0, (index == -1) ? temp.length() : index);
        } catch (Exception e) {
            macroName = "";
        }

    }

    /**
     * Initialize the input and output information
     * @param obj
     * @throws Exception
     */
    private void determineInputAndOutput(Object obj) throws Exception {
        /**
         * Database integration objects have no input/output information.
         */
        if (ioType == 1) {
            return;
        }

        // Version 6.0 and later, and default templates from 3.0 on, list their variables in
        // vHAOVariables; everything else is read through bean introspection.
        if (ioVersion >= 6.0 || (ioVersion >= 3.0 && templateType == 0)) {
            getInputOutputFromHAOVariable(obj);
        } else {
            getInputOutputFromBeanInfo(obj);
        }
    }

    /**
     * Get input/output properties from HAOVariable Vector.
     * @param obj
     * @throws Exception
     */
    private void getInputOutputFromHAOVariable(Object obj) throws Exception {
        Field f = obj.getClass().getField("vHAOVariables");

        if (f != null) {
            // The macro must be loaded before the loop, because control types are inferred from
            // its prompts.
            loadMacro();

            Vector vars = (Vector) f.get(obj);

            for (int i = 0; i < vars.size(); i++) {
                Object varObj = vars.elementAt(i);
                
                String stringExtractName = (String) varObj.getClass().getField("stringExtractName").get(
                        varObj);
                String stringVariableName = (String) varObj.getClass().getField("stringVariableName").get(
                        varObj);
                boolean booleanInputVariable = varObj.getClass().getField("booleanInputVariable").getBoolean(
                        varObj);
                int intVariableType = varObj.getClass().getField("intVariableType").getInt(varObj);
                int intXLocation = varObj.getClass().getField("intXLocation").getInt(varObj);
                int intYLocation = varObj.getClass().getField("intYLocation").getInt(varObj);
                int intXDelta = varObj.getClass().getField("intXDelta").getInt(varObj);
                int intYDelta = varObj.getClass().getField("intYDelta").getInt(varObj);

                // Output array variables are grouped by extract name, so several columns can share
                // one extract.
                if (!booleanInputVariable && intVariableType == 1) {
                    ColumnExtractInfo cInfo = new ColumnExtractInfo(stringVariableName, "array");
                    cInfo.x = intXLocation;
                    cInfo.y = intYLocation;
                    cInfo.dx = intXDelta;
                    cInfo.dy = intYDelta;

                    Vector v = (Vector) colInfoTable.get(stringExtractName);
                    if (v == null) {
                        v = new Vector();
                        v.add(cInfo);
                        colInfoTable.put(stringExtractName, v);
                    } else {
                        v.add(cInfo);
                    }
                }

                IOPropDefinedInfo info = new IOPropDefinedInfo(stringVariableName,
                        booleanInputVariable ? 0 : 1);
                
                //infer the type of controls from the macro
                
                if (hMacro != null){
                    if (booleanInputVariable){
                        //from the action prompt get the string same as stringVariableName
                        MacroPromptInfo pInfo = hMacro.getPromptInfo(stringVariableName);
                        if (pInfo != null) {
                            String value = null;
                            if (pInfo.getSource().equalsIgnoreCase("variable")) {
                            	value = pInfo.getVariableName();
                            }
                            if (value != null) {
                                info.controlType = 9;
                                info.controlTypeNls = HatsPlugin.getString("Get_from_gv_control");
                                info.controlConfig.add(value);
                            } else {
                                retrieveMacroActionPromptInfo(info, stringVariableName);
                            }
                        }                
                    } else if (intVariableType == 1) {
                        info.controlType = 5;
                        info.controlTypeNls = HatsPlugin.getString("Table_control");
                        info.isArrayValue = true;
                        info.extractName = stringExtractName;
                        //the output property holding the extract source no longer gets its own control
                        for (int j=0; j<outputPropDefinedInfo.size();j++){
                            IOPropDefinedInfo tempInfo = (IOPropDefinedInfo)outputPropDefinedInfo.elementAt(j);
                            if (tempInfo.propName.equals(stringExtractName)){
                                tempInfo.controlType= -1;
                                tempInfo.controlTypeNls = HatsPlugin.getString("Undefined_control");
                                break;
                            }
                        }
                    }
                }

                if (booleanInputVariable) {
                    inputPropDefinedInfo.add(info);
                } else {
                    outputPropDefinedInfo.add(info);
                }
            }
        }
    }

    /**
     * Use BeanInfo to get the input and output properties for this IO.
     * @param obj
     * @throws Exception
     */
    private void getInputOutputFromBeanInfo(Object obj) throws Exception {
        BeanInfo beanInfo = Introspector.getBeanInfo(obj.getClass());
        PropertyDescriptor[] pDesc = beanInfo.getPropertyDescriptors();

        if (pDesc == null) {
            return;
        }
        
        // Declared outside the loop, so an input property keeps the value left by the previous
        // read-only property.
        int intVariableType = 0;
        
        int len = pDesc.length;
        
        loadMacro();
        
        for (int i = 0; i < len; i++) {
            String stringVariableName = pDesc[i].getName();
            //skip properties that start with "hPub" or "HPub"
            if (stringVariableName.startsWith("hPub") ||
                    stringVariableName.startsWith("HPub")) {
                continue;
            }
            
            boolean booleanInputVariable = false;
            
            // A property with a setter counts as input, even when it also has a getter.
            Method method = pDesc[i].getWriteMethod();
            if (method != null) {
                booleanInputVariable = true;
            } else {
                method = pDesc[i].getReadMethod();
                if (method == null) {
                    // Properties with neither a setter nor a getter are skipped.
                    continue;
                } else {
                    if (pDesc[i] instanceof IndexedPropertyDescriptor) {
                        intVariableType = 1;
                    } else {
                        intVariableType = 0;
                    }
                }
            }
           
            IOPropDefinedInfo info = new IOPropDefinedInfo(stringVariableName,
                    booleanInputVariable ? 0 : 1);
            
            //infer the type of controls from the macro
            
            if (hMacro != null){
                if (booleanInputVariable){
                    //from the action prompt get the string same as stringVariableName
                    MacroPromptInfo pInfo = hMacro.getPromptInfo(stringVariableName);
                    if (pInfo != null) {
                        String value = null;
                        if (pInfo.getSource().equalsIgnoreCase("variable")) {
                        	value = pInfo.getVariableName();
                        }
                        if (value != null) {
                            info.controlType = 9;
                            info.controlTypeNls = HatsPlugin.getString("Get_from_gv_control");
                            info.controlConfig.add(value);
                        } else {
                            retrieveMacroActionPromptInfo(info, stringVariableName);
                        }
                    }                
                } else if (intVariableType == 1) {
                    info.controlType = 5;
                    info.controlTypeNls = HatsPlugin.getString("Table_control");
                    info.isArrayValue = true;
                }
            }

            if (booleanInputVariable) {
                inputPropDefinedInfo.add(info);
            } else {
                outputPropDefinedInfo.add(info);
            }
            
            
            
            
        }
    }
    
    /**
     * load the hostpublisher macro into hMacro instance. It can be used later whenever required to get the prompt
     * information for a property.
     * 
     */
    private void loadMacro(){
        try{
            ResourceLoader rl = new ResourceLoader(new StudioResourceProvider());
            hMacro = rl.getMacro(project.getName(), macroName);
        }catch (Exception e){
            e.printStackTrace();
            hMacro = null;
        }
    }
    
    /**
     * For every macro prompt action named like the given variable, add the prompt's default value
     * to the control configuration and use a password control if the prompt is encrypted.
     * @param info
     * @param stringVariableName
     */
    private void retrieveMacroActionPromptInfo( IOPropDefinedInfo info, String stringVariableName){
        // Every prompt action with a matching name, on any screen, adds its default value, so a
        // name used several times adds several entries.
        Macro macro = hMacro.getHODMacro();
        MacroScreens msList = macro.getParsedMacro();
        Enumeration enumMacroScreens = msList.screens();

        // For each screen
        while ( enumMacroScreens.hasMoreElements() ) {
            MacroScreen ms = (MacroScreen) enumMacroScreens.nextElement();
            MacroActions maList = ms.getActions();
            Enumeration enumAction = maList.actions();
            // For each action
            while ( enumAction.hasMoreElements() ) {
                MacroAction ma = (MacroAction) enumAction.nextElement();
                if ( ma instanceof MacroActionPrompt ) {                    
                    if (((MacroActionPrompt)ma).getName().equals(stringVariableName)){
                        //add the default value of the prompt
                        info.controlConfig.add(((MacroActionPrompt)ma).getDefault());
                        
                        if (((MacroActionPrompt)ma).isEncrypted()){
                            info.controlType = 4;
                            info.controlTypeNls = HatsPlugin.getString("Password_field_control");
                        }
                    }
                }                
            }
        }        
    }
    
    /**
     * Helper method to execute getters and report back output
     * @param obj
     * @param methodName
     * @param defaultValue
     * @return the output from the invocation
     */
    private String executeGetterMethod(Object obj, String methodName, String defaultValue) {
        try {
            Method method = obj.getClass().getMethod(methodName, null);
            return (String) method.invoke(obj, null);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Helper method to execute getters and report back output
     * @param obj
     * @param methodName
     * @param defaultValue
     * @return the output from the invocation
     */
    private int executeGetterMethod(Object obj, String methodName, int defaultValue) {
        try {
            Method method = obj.getClass().getMethod(methodName, null);
            return ((Integer) method.invoke(obj, null)).intValue();
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Get the IO type.
     * @return - int
     */
    public int getIOType() {
        return ioType;
    }

    /**
     * Returns the templateType.
     * @return int
     */
    public int getTemplateType() {
        return templateType;
    }

    /**
     * Returns the version.
     * @return float
     */
    public float getIOVersion() {
        return ioVersion;
    }

    /**
     * Returns the classname with package.
     * @return String
     */
    public String getClassName() {
        return fullName;
    }

    /**
     * Returns the beanname.
     * @return String
     */
    public String getBeanName() {
        return beanName;
    }

    /**
     * Returns the macroname.
     * @return String
     */
    public String getMacroName() {
        return macroName;
    }

    /**
     * Returns the poolname.
     * @return String
     */
    public String getPoolName() {
        return poolName;
    }

    public String getStartChainName() {
        return startChainName;
    }

    public Boolean isFirstInChain() {
        // Start type 0 means this object starts a chain; the default of 0 from a missing getter
        // also counts as first.
        return new Boolean(startType == 0 ? true : false);
    }

    public String getEndChainName() {
        return endChainName;
    }

    public int getStartType() {
        return startType;
    }

    public int getEndType() {
        return endType;
    }

    /**
     * Returns null for an extract name that has no column entries.
     */
    public Vector getColumnExtractInfo(String extractName) {
        return (Vector) colInfoTable.get(extractName);
    }

    /**
     * Return a list of input IOPropDefinedInfo.
     * @return the vector containing the values
     */
    public Vector getInputPropDefinedInfo() {
        // The live vector is returned, so changes made by callers change this object.
        return inputPropDefinedInfo;
    }

    /**
     * Return a list of output IOPropDefinedInfo.
     * @return the vector containing the values
     */
    public Vector getOutputPropDefinedInfo() {
        return outputPropDefinedInfo;
    }
}

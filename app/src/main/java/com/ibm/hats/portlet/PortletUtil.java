package com.ibm.hats.portlet;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.DefaultConnectionOverrides;
import com.ibm.hats.common.DefaultGVOverrides;
import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.runtime.ParameterOverride;

import java.io.IOException;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;

/**
 * Stores portlet preferences as indexed keys, such as overrideConnectionParameter[0]_name, with
 * one _name/_value/_enabled group per index (plus _shared for variables). A list ends at the first
 * index whose name is missing or empty.
 */
public class PortletUtil
{
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	// Runtime property names
	public static final String SUPPORTED_CONNECTION_PARAMS = "supportedConnectionParams";
	
	public static final String CONNECTION_OVERRIDE_PARAMS = "connectionOverrideParams";

	public static final String CONNECTION_OVERRIDE_PREF = "connectionOverridePref";
	
	public static final String ALLOW_VARIABLE_OVERRIDE = "allowVariableOverride";
	
	/**
	 * Variable override string is serialized as
	 * name,value,shared,enabled[;name,value,shared,enabled;...]
	 */
	public static final String VARIABLE_OVERRIDE_PARAMS = "variableOverrideParams";

	public static final String VARIABLE_OVERRIDE_PREF = "variableOverridePref";

	public static final String EDIT_ACTION = "editAction";
	
	//Separator for generating override string
	public static final String OVERRIDE_SEPARATOR = ";";
	/**
	 * Serialized form: records are separated by ";" and fields by ",". Values that contain either
	 * character cannot round-trip.
	 */
	public static final String OVERRIDE_PARAM_SEPARATOR = ",";

	/**
	 * debugging
	 * @param o
	 * @param mtd
	 * @param msg
	 */
	public static void debug(Object o, String mtd, String msg){
		System.out.println(o.getClass().getName()+"("+mtd+") : "+msg); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * debugging
	 * @param o
	 * @param mtd
	 * @param msg
	 */
	public static void debug(Object o, String mtd, String msg, Object v){
		System.out.println(o.getClass().getName()+"("+mtd+") : "+msg+"=["+v+"]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}
	
	public static void debug(Object o, String mtd, String[] msgs, Object[] vs){
		System.out.println(o.getClass().getName()+"("+mtd+")");  //$NON-NLS-1$//$NON-NLS-2$
		for(int i=0; i<msgs.length; i++){
			System.out.println("     "+msgs[i]+"=["+vs[i]+"]");   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

	public static String getApplicationPortletSetting(Application application, String settingName)
	{
		// This assumes the application has settings under PortletSettings. The result is
		// dereferenced without a null check.
		Properties settings = application.getDefaultSettings(PortletSettings.CLASS_NAME);
		return settings.getProperty(settingName);
	}
	
   /**
    * Method loadConnectionParameterOverrides.
    * @param store
    * @return ParameterOverride[]
    */
   public static ParameterOverride[] loadConnectionParameterOverrides(PortletPreferences store){
   	return loadConnectionParameterOverrides(store, null);
   }
   
   /**
    * Method loadConnectionParameterOverrides.
    * @param store
    * @param additionalOverrides
    * @return ParameterOverride[]
    */
   public static ParameterOverride[] loadConnectionParameterOverrides(
			PortletPreferences store, ParameterOverride[] additionalOverrides)
	{
		List list = new ArrayList();
		if (store != null) {
			// The upper bound is nominal. The loop always ends at the first index with no name, so
			// a gap such as an empty name at [1] hides [2] and beyond.
			for (int i = 0; i < Integer.MAX_VALUE; i++) {
				String paramName = MessageFormat.format("overrideConnectionParameter[{0}]_name", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String paramValue = MessageFormat.format("overrideConnectionParameter[{0}]_value", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String paramEnabled = MessageFormat.format("overrideConnectionParameter[{0}]_enabled", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String paramNameValue = store.getValue(paramName, null);
	    		if (paramNameValue == null || paramNameValue.equals("")) {
	    			break;
	    		}
	    		// A missing _enabled value is read as "false", and a missing _value is passed
	    		// through as null.
	    		ParameterOverride p = new ParameterOverride(paramNameValue, store.getValue(paramValue, null), 
	    				Boolean.valueOf(store.getValue(paramEnabled, "false")));  //$NON-NLS-1$
				list.add(p);
			}
		}
		
		// Extra overrides are appended after the stored ones and are never written back to the
		// store.
		if (additionalOverrides != null) {
			for(int i=0; i<additionalOverrides.length; i++) {
				list.add(additionalOverrides[i]);
			}
		}
		
		return (ParameterOverride[])list.toArray(new ParameterOverride[list.size()]);
	}

   /**
    * Method loadGlobalVariableOverrides.
    * @param store
    * @return GlobalVariableOverride[]
    */
   public static GlobalVariableOverride[] loadGlobalVariableOverrides(
			PortletPreferences store)
	{
		List list = new ArrayList();
		if (store != null) {
			for (int i = 0; i < Integer.MAX_VALUE; i++) {
				String paramName = MessageFormat.format("overrideVariable[{0}]_name", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String paramValue = MessageFormat.format("overrideVariable[{0}]_value", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String paramShared = MessageFormat.format("overrideVariable[{0}]_shared", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String paramEnabled = MessageFormat.format("overrideVariable[{0}]_enabled", i+""); //$NON-NLS-1$ //$NON-NLS-2$
	    		String value = store.getValue(paramName, null);
	    		if (value == null || value.equals("")) {  //$NON-NLS-1$
	    			break;
	    		}
	    		// Both flags default to false when absent, as with connection overrides.
	    		GlobalVariableOverride o = new GlobalVariableOverride(value, store.getValue(paramValue, null), 
	    				Boolean.valueOf(store.getValue(paramShared, "false")),  //$NON-NLS-1$
	    				Boolean.valueOf(store.getValue(paramEnabled, "false"))); //$NON-NLS-1$
	    		list.add(o);
			}
		}
		
		return (GlobalVariableOverride[])list.toArray(new GlobalVariableOverride[list.size()]);
	}

   /**
    * Stores parameter overrides in a portletPreferences object, which persists the overrides.
    * @param store
    * @param overrides
    * @throws PortletException
    * @throws IOException
    */
   public static void storeConnectionParameterOverrides(PortletPreferences store,
			ParameterOverride[] overrides)
		throws javax.portlet.PortletException, IOException
	{
   	// A null store or array is a no-op and nothing is committed. An empty array still falls
   	// through and clears all stored entries.
   	if(store == null || overrides == null) return;
   	
   	//Save connection parameter overrides
   	int i = 0;
   	// The index i is kept after this loop so the clean-up loop starts right after the last written
   	// entry.
   	for (i=0; i<overrides.length; i++)
		{
			//Set connection property names
			String paramName = MessageFormat.format("overrideConnectionParameter[{0}]_name",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramValue = MessageFormat.format("overrideConnectionParameter[{0}]_value",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramEnabled = MessageFormat.format("overrideConnectionParameter[{0}]_enabled",i+""); //$NON-NLS-1$ //$NON-NLS-2$

			ParameterOverride override = overrides[i];
			store.setValue(paramName,override.getName());
			store.setValue(paramValue,override.getValue());
			store.setValue(paramEnabled,override.isEnabled()+"");
		}
		// Reset any leftover entries beyond the new overrides
		while (true)
		{
			String paramName = MessageFormat.format("overrideConnectionParameter[{0}]_name",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramValue = MessageFormat.format("overrideConnectionParameter[{0}]_value",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramEnabled = MessageFormat.format("overrideConnectionParameter[{0}]_enabled",i+""); //$NON-NLS-1$ //$NON-NLS-2$

			String value = store.getValue(paramName, null);
			if (value == null || value.equals("")) {  //$NON-NLS-1$
				break;
			}
			
			store.reset(paramName);
			store.reset(paramValue);
			store.reset(paramEnabled);
			i++;
		}

		//Save the configuration
		store.store();
		
	}

	/**
    * Method storeGlobalVariableOverrideParameters.
    * @param store
    * @param overrides
    * @throws PortletException
    * @throws IOException
    */
   public static void storeGlobalVariableOverrideParameters(
			PortletPreferences store,
			GlobalVariableOverride[] overrides)
		throws javax.portlet.PortletException, IOException
	{
   	if(store == null || overrides == null) return;
   	
		// Same layout and clean-up as the connection overrides, with an extra _shared key.
		int i=0;
		for (i=0; i<overrides.length; i++)
		{
			//Set global variable names
			String paramName = MessageFormat.format("overrideVariable[{0}]_name",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramValue = MessageFormat.format("overrideVariable[{0}]_value",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramShared = MessageFormat.format("overrideVariable[{0}]_shared",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramEnabled = MessageFormat.format("overrideVariable[{0}]_enabled",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			
			store.setValue(paramName,overrides[i].getName());
			store.setValue(paramValue,overrides[i].getValue());
			store.setValue(paramShared,overrides[i].isShared()+"");
			store.setValue(paramEnabled,overrides[i].isEnabled()+"");
		}
		// Reset any leftover entries beyond the new overrides
		while (true)
		{
			String paramName = MessageFormat.format("overrideVariable[{0}]_name",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramValue = MessageFormat.format("overrideVariable[{0}]_value",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramShared = MessageFormat.format("overrideVariable[{0}]_shared",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			String paramEnabled = MessageFormat.format("overrideVariable[{0}]_enabled",i+""); //$NON-NLS-1$ //$NON-NLS-2$
			
			String value = store.getValue(paramName, null);
			if (value == null || value.equals("")) {  //$NON-NLS-1$
				break;
			}
			
			store.reset(paramName);
			store.reset(paramValue);
			store.reset(paramShared);
			store.reset(paramEnabled);
			
			i++;
		}
		
		//Save the configuration
		store.store();
		
	}

   /**
    * Parses connection overrides from a string into ParameterOverride 
    * instances.
    * @param overrideString
    * @return ParameterOverride[]
    */
   public static ParameterOverride[] parseConnectionOverrideFromString(String overrideString)
	{
		List list = new ArrayList();
		
		// overrideString must not be null. Records with the wrong field count are silently
		// dropped. For example, "host,h1,true;port,23" gives one override, because "port,23" has
		// only two fields.
		String[] overrides = overrideString.split(OVERRIDE_SEPARATOR);
		for(int i=0; i<overrides.length; i++)
		{
			// The limit of 3 keeps any further commas in the last field. "a,b,c,d" yields enabled
			// "c,d", which Boolean.valueOf reads as false.
			String[] param = overrides[i].split(OVERRIDE_PARAM_SEPARATOR,3);
			if(param.length == 3)
			{
				ParameterOverride po = new ParameterOverride(param[0], param[1], Boolean.valueOf(param[2]));
				list.add(po);
			}
		}

		return (ParameterOverride[])list.toArray(new ParameterOverride[list.size()]);
	}

   /**
    * Parses variable overrides from a string into GlobalVariableOverride 
    * instances.
    * @param overrideString
    * @return GlobalVariableOverride[]
    */
   public static GlobalVariableOverride[] parseVariableOverrideFromString(String overrideString)
	{
		List list = new ArrayList();
		
		String[] overrides = overrideString.split(OVERRIDE_SEPARATOR);
		for(int i=0; i<overrides.length; i++)
		{
			// The limit of 4 keeps extra commas in the enabled field, which then parses as false.
			String[] param = overrides[i].split(OVERRIDE_PARAM_SEPARATOR,4);
			if(param.length == 4)
			{
				GlobalVariableOverride po = new GlobalVariableOverride(
						param[0], param[1], Boolean.valueOf(param[2]), Boolean.valueOf(param[3]));
				list.add(po);
			}
		}

		return (GlobalVariableOverride[])list.toArray(new GlobalVariableOverride[list.size()]);
	}
	
	/**
	 * Gets the connection parameters that may be overridden for the given application,
	 * sorted by the default collator. Returns an empty array if the application is null.
	 */
	public static String[] getSupportedConnectionParams(Application application) {
		if (application != null) {
			// The set is sorted by the default-locale collator, so the order of the returned names
			// depends on the locale.
			TreeSet set = new TreeSet(Collator.getInstance());
			
			Properties connectionOverrideSettings = application
					.getDefaultSettings(DefaultConnectionOverrides.class
							.getName());
			boolean allowAll = CommonFunctions.getSettingProperty_boolean(
					connectionOverrideSettings, "allowAll", false);

			// Add additional supported connection params
			Set hodParameters = CommonFunctions
					.getSupportedHodConnectionParamNames(true);
			// With allowAll set, every supported name starts in the set. Individual settings below
			// can then remove names or add more.
			if (allowAll)
				set.addAll(hodParameters);

			Iterator it = connectionOverrideSettings.keySet().iterator();
			while (it.hasNext()) {
				String name = (String) it.next();
				boolean value = CommonFunctions.getSettingProperty_boolean(
						connectionOverrideSettings, name, false);
				// A false or unparsable setting removes the name, even if allowAll added it. The
				// allowAll key itself is never added.
				if (!value) {
					set.remove(name);
				} else if (value && !set.contains(name) && !"allowAll".equals(name)) {
					set.add(name);
				}
			}

			// Add connection params that are prompted for
			if (application.getDefaultHostConnection()
					.isWorkstationIDFromPrompt()) {
				set.add("workstationID");
			}
			if (application.getDefaultHostConnection().isLUNameFromPrompt()) {
				set.add("LUName"); //$NON-NLS-1$
			}

			return (String[]) set.toArray(new String[set.size()]);
		}
		return new String[0];
	}
	
	/**
	 * This method returns if variable override is enabled for this application.
	 * @return
	 */
	public static boolean allowVariableOverride(Application application)
	{
		Properties variableOverrideSettings = application.getDefaultSettings(
                                              DefaultGVOverrides.class.getName()); 
		boolean allowAll = CommonFunctions.getSettingProperty_boolean(
				                          variableOverrideSettings, 
				                          "allowAll", false); 
		if(allowAll)
		{
			return true;
		}

		// Without allowAll, any single setting value of "true" (case-insensitive) enables variable
		// override.
		Iterator it = variableOverrideSettings.values().iterator();
		while (it.hasNext()) {
			String value = (String) it.next();
			// any setting that is true enables override
			if(Boolean.valueOf(value)) return true;
		}
		
		return false;
	}

	/**
	 * Generates a Property Broker action value to receive a property with the given propertyName.
	 * @param propertyName
	 * @return
	 */
	public static String generateReceivePropertyActionValue(String propertyName) {
		// Null or empty yields the bare prefix, which parseReceivePropertyName maps back to "".
		// For example, "acct" gives "pb_action_receive_acct".
		if (propertyName == null || propertyName.equals("")) { //$NON-NLS-1$
			return "pb_action_receive";
		}
		return "pb_action_receive"+"_"+propertyName; //$NON-NLS-1$
	}

	/**
	 * Given an action value, this function parses out and returns the propertyName.
	 * Returns null if the property is not a valid receive action property.
	 * return "" if it is receiving all properties
	 * 
	 * @param actionValue
	 * @return
	 */
	public static String parseReceivePropertyName(String actionValue)
	{
		if (actionValue == null)
			return null;
		
		if (!actionValue.startsWith("pb_action_receive"))
			return null;
		
		// This skips the prefix and one separator character, 17+1 = 18. So
		// "pb_action_receive_acct" returns "acct", and the bare prefix returns "".
		int count = "pb_action_receive".length()+1;
		if (actionValue.length() <= count)
			return ""; //$NON-NLS-1$
		return actionValue.substring(count);
	}
}

package com.ibm.hats.common.actions;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * <code>RemoveAction</code> is the action for the <em>Remove</em> function.
 * It is used to remove both individual or all global variable(s) from the local or shared global
 * variables tables.
 * <p>
 * The value of its <code>type</code> property is "remove".
 * <p>
 * The properties for this type of action are listed below by property name:<br>
 * <ul>
 * <li>name - the name of the global variable when only one is to be removed.  Used in
 * conjunction with the removeType property below.</li>
 * <li>removeType - The value can be any one of the five (5) as follows;
 * "oneLocal" - to remove the local global variable whose name is specified in property "name" above.
 * "oneShared" - to remove the shared global variable whose name is specified in property "name" above.
 * "allLocal" - to remove all of the local global variables
 * "allShared" - to remove all of the shared global variables
 * "all" - to remove all of the local and shared global variables.</li>
 * </ul>
 * <p>
 * Note that this action also provides getters and setters for all of the supported properties
 * listed above.
 * <p>
 */
public class RemoveAction extends HAction
{
	
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";

	// Class name
	private final static String CLASSNAME = RemoveAction.class.getName();
		
	// Action type as used in .haf file
	public final static String ACTION_TYPE = "remove";

	// Supported properties for this action
	public final static String PROPERTY_REMOVE_TYPE = "removeType";
	public final static String PROPERTY_NAME = "name";
	
	// Supported values for the [removeType] property
	public static final String REMOVETYPE_ONE_LOCAL = "oneLocal";
	public static final String REMOVETYPE_ONE_SHARED = "oneShared";
	public static final String REMOVETYPE_ALL_LOCAL = "allLocal";
	public static final String REMOVETYPE_ALL_SHARED = "allShared";
	public static final String REMOVETYPE_ALL = "all";

	/**
	 * Constructor
	 */
	public RemoveAction()
	{
		super();
	}

	/**
	 * Constructor
	 * @param properties the properties for this action.
	 */
	public RemoveAction(Properties properties)
	{
		super(properties);
	}

	/**
	 * @see com.ibm.hats.common.actions.HAction#execute(Hashtable)
	 */
	public int execute(Hashtable hashtable)
	{
		// Get parameters
		String name = this.getProperty(PROPERTY_NAME);
		String removeType = this.getProperty(PROPERTY_REMOVE_TYPE);

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "execute", removeType, name);
		}

		// Initialize return status property
		int rc = 3;

		// Get context objects
		ApplicationSpecificInfo asi =
			(ApplicationSpecificInfo) hashtable.get("ApplicationSpecificInfo");
		IRequest request = (IRequest) hashtable.get("HttpServletRequest");
		// A session is created if the request has none; its context supplies the debug message
		// setting below.
		IContext context = request.getSession(true).getContext();
		
		// Mandatory properties check: name, when only one global variable is to be removed
		if (name == null
			&& (removeType == null
				|| removeType.equalsIgnoreCase(REMOVETYPE_ONE_LOCAL)
				|| removeType.equalsIgnoreCase(REMOVETYPE_ONE_SHARED))) {
			String[] errorArgs =
				new String[] {
					this.getType() + " " + this.getProperties(),
					": " + PROPERTY_NAME };
			Ras.logMessage(
				4L,
				CLASSNAME,
				"execute",
				1,
				"MSG_BAD_ACTION_ARG",
				errorArgs);
			asi.addMessage(asi.getLocalizedMessage("MSG_BAD_ACTION_ARG"
				, errorArgs));
			return 4;
		}
		
		//
		//	Now removes the global variable(s) based on the request
		//
		
		String whichMessage = ""; // message to display in "debug" mode
		String[] messageArgs = { asi.getAppName(), name };		
		
		// Remove types match case-insensitively; a null removeType throws a NullPointerException
		// here instead of giving status 4.
		if (removeType.equalsIgnoreCase(REMOVETYPE_ONE_LOCAL)) {
			Hashtable globals = asi.getGlobalVariables(false);
			// Removing a name that is not present leaves the table unchanged and still returns 1.
			globals.remove(name);			
			//
			// Message catalog
			//
			whichMessage = "INFO_REMOVING_ONE_LOCAL_GV";
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "Removing local global variable: {0}", name);
			}
			rc = 1;
		} else if (removeType.equalsIgnoreCase(REMOVETYPE_ONE_SHARED)) {			
			Hashtable globals = asi.getGlobalVariables(true);
			globals.remove(name);
			//
			// Message catalog
			//
			whichMessage = "INFO_REMOVING_ONE_SHARED_GV";
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "Removing shared global variable: {0}", name);
			}
			rc = 1;
		} else if (removeType.equalsIgnoreCase(REMOVETYPE_ALL_LOCAL)) {
			Hashtable globals = asi.getGlobalVariables(false);
			//
			// Make sure to keep the HATS_GV_ClientFolderPath gv if it exists
			//
			IGlobalVariable pathGV = (IGlobalVariable) globals.get("HATS_GV_ClientFolderPath");
			globals.clear();
			if(pathGV != null) {
				globals.put("HATS_GV_ClientFolderPath", pathGV);
			}
			//
			// Message catalog
			//
			whichMessage = "INFO_REMOVING_ALL_LOCAL_GVS";
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "Removing all local global variables");
			}
			rc = 1;
		} else if (removeType.equalsIgnoreCase(REMOVETYPE_ALL_SHARED)) {
			Hashtable globals = asi.getGlobalVariables(true);
			// Shared variables are cleared with no exception; only the local table keeps the
			// client folder path.
			globals.clear();
			//
			// Message catalog
			//
			whichMessage = "INFO_REMOVING_ALL_SHARED_GVS";
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "Removing all shared global variables");
			}
			rc = 1;
		} else if (removeType.equalsIgnoreCase(REMOVETYPE_ALL)) {
			// "all" combines the two branches above: it clears local variables but keeps the
			// client folder path, then clears all shared variables.
			Hashtable localGlobals = asi.getGlobalVariables(false);
			//
			// Make sure to keep the HATS_GV_ClientFolderPath gv if it exists
			//
			IGlobalVariable pathGV = (IGlobalVariable) localGlobals.get("HATS_GV_ClientFolderPath");
			localGlobals.clear();
			if(pathGV != null) {
				localGlobals.put("HATS_GV_ClientFolderPath", pathGV);
			}
			// 
			// Also clear the shared global variables			
			Hashtable sharedGlobals = asi.getGlobalVariables(true);
			sharedGlobals.clear();
			//
			//	Message catalog
			//
			whichMessage = "INFO_REMOVING_ALL_GVS";
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "Removing all local and shared global variables");
			}
			rc = 1;
		} else {
			// bad argument
			rc = 4;
		}

		//
		//	Display message in "debug" mode
		//
		if (rc == 1 && RuntimeFunctions.isDebug()) {								
			RuntimeFunctions.showMessage(whichMessage,
										 messageArgs,
										 context.getInitParameter("showStudioRuntimeMessages"));
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "execute", getStatusAsString(rc));
		}
		return rc;
	}

	/**
	 * Returns the type of this action.
	 * @return the type of this action.
	 */
	public String getType()
	{
		return ACTION_TYPE;
	}
	/**
	 * Gets the value of the removeType property.
	 * @return the removeType property value.
	 */
	public String getRemoveTypeProperty()
	{
		return getProperty(PROPERTY_REMOVE_TYPE);
	}

	/**
	 * Sets the value of the removeType property.
	 * @param removeType the new value for the removeType property.
	 */
	public void setRemoveTypeProperty(String removeType)
	{
		setProperty(PROPERTY_REMOVE_TYPE, removeType);
	}

	/**
	 * Gets the value of the name property.
	 * @return the name property value.
	 */
	public String getNameProperty()
	{
		return getProperty(PROPERTY_NAME);
	}

	/**
	 * Sets the value of the name property.
	 * @param name the new value for the name property.
	 */
	public void setNameProperty(String name)
	{
		setProperty(PROPERTY_NAME, name);
	}


	public boolean isScreenRequired()
	{
		return false;
	}

	public boolean canExecuteInPortletAction()
	{
		return true;
	}
}

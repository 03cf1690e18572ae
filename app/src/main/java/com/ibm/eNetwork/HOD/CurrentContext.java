package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.util.Properties;

/**
 
 * A holder of context information that are used throughout the
 * application.
 * <P>
 * 
 */
public abstract class CurrentContext {

	/**
	 * Both are set only by the constructor and never checked for null here; subclasses rely on
	 * them to reach config items.
	 */
	protected Config config = null;
	protected CurrentContextKeys currentContextKeys = null;

	/**
	 * These stay null until a component using this context stores them; the getters return null
	 * before that.
	 */
	protected String fileName = null;
	protected String title = null;
	protected Properties properties = null;

	/** Property key for the file name. */
	public static final String FILE_NAME_PROPERTY = "Filename";

	/**
	 
	 * Constructs a new CurrentContext with the specified context and keys.
	 * 
	 * @param config The component of information in which this CurrentContext
	 *        belongs to.
	 * @param currentContextKeys The key set used to access items in config.
	 * 
	 */
	public CurrentContext(Config config, CurrentContextKeys currentContextKeys) {
		this.config = config;
		this.currentContextKeys = currentContextKeys;
	}

	/**
	 * 
	 * Called by a component using this currentContext to store the
	 * determined file name.
	 * 
	 * @param fileName The name of the file determined by a component using this
	 *        current context.
	 * 
	 */
	public void setFileName(String fileName) {
		// The value is kept as given, with no check for null or an empty name, so save() sees
		// exactly what was stored last.
		this.fileName = fileName;
	}

	/**
	 * 
	 * Called by a component using this currentContext to store the
	 * determined title.
	 * 
	 * @param title The title of the file determined by a component using this
	 *        current context.
	 * 
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 
	 * Replaces the properties contained in this context with the specified ones.
	 * 
	 * @param properties The top level properties of this context.
	 * 
	 */
	public void setProperties(Properties properties) {
		// The reference itself is kept, so later changes the caller makes to this Properties
		// object show through getProperties().
		this.properties = properties;
	}

	/**
	 * 
	 * Returns the key set used to access items in the config.
	 * 
	 * @return The key set used to access items in the config.
	 * 
	 */
	public CurrentContextKeys getCurrentContextKeys() {
		return currentContextKeys;
	}

	/**
	 * 
	 * Returns the name of file.
	 * 
	 * @return The name of file.
	 * 
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 
	 * Returns the title.
	 * 
	 * @return The title.
	 * 
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 
	 * Returns the top level properties of this context.
	 * 
	 * @return The top level properties of this context.
	 * 
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * 
	 * Tells this currentContext to save the file as the same name as the
	 * current file name in this context.
	 * 
	 * @exception GenericHODException Base package for HOD exceptions in this
	 *            implementation.
	 * 
	 */
	public abstract void save() throws GenericHODException;

	/**
	 * 
	 * Tells this currentContext to save the file with a file name specified
	 * by the user if available.
	 * 
	 * @exception GenericHODException Base package for HOD exceptions in this
	 *            implementation.
	 * 
	 */
	public abstract void saveAs() throws GenericHODException;

	/**
	 * 
	 * Saves the name of this file through this context so other methods that
	 * need this information can get this info.
	 * 
	 */
	public abstract void saveFileName();
}

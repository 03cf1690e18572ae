package com.ibm.hats.common;

import java.util.Hashtable;
import java.util.Locale;

/**
 * 
 * This interface is to make information available to third party developers.  
 * The methods in this interface return information for the current client.
 * 
 *
 */
public interface IBaseInfo {

  /**
   * Fully qualified interface name, kept available as a constant.
   */
  public static final String CLASSNAME = IBaseInfo.class.getName();
  public static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";

  /**
   * Returns the Arabic orientation of the organization. 
   * 
   * @return A value of ltr, rtl, or default
   */
  public String getArabicOrientation();

  /**
   * Undocumented setting; the value is returned as a string just as stored.
   */
  public String getAutoFldRev();
  
  /**
   * @return Hashtable of client properties
   */
  public Hashtable getClassProperties();

  /**
   * @return Locale object of client
   */
  public Locale getClientLocale();

  /**
   * Gets the default rendering output.
   * 
   * @return defaultRendering
   */
  public Hashtable getDefaultRendering();

  /**
   * Obtains a global variable by its name. This call is equivalent to 
   * <code>getGlobalVariable(name, false, false)</code>;
   * 
   * @param name The name of the global variable.
   */
  public IGlobalVariable getGlobalVariable(String name);

  /**
   * Obtains a global variable by its name. Creates it when necessary.
   * 
   * @param name
   *            The name of the global variable.
   * @param create
   *            true if the global variable needs to be created if not existing, false otherwise.
   */
  public IGlobalVariable getGlobalVariable(String name, boolean create);

  /**
   * Obtains a global variable by its name. Creates it when necessary.
   * 
   * @param name
   *            The name of the global variable.
   * @param create
   *            true if the global variable needs to be created if not existing, false otherwise.
   * @param exposed
   *            True if a created global variable needs to be exposed; false otherwise.
   */
  public IGlobalVariable getGlobalVariable(String name, boolean create, boolean exposed);


  /**
   * Returns a Hashtable containing the Linkage Variable names and their values
   * assigned by DataInput macro commands. 
   * 
   * @return A Hashtable containing the linkage variable names and their values. 
   * An empty Hashtable is returned if no values were ever assigned by the 
   * DataInput macro commands.
   */
  public Hashtable getGlobalVariables();

  /**
   * Returns the default host screen object.
   * 
   * @return The default host screen object.
   */
  public HostScreen getHostScreen();
  
  /**
   * Returns the screenOrientation setting for the profile. 
   * 
   * @return A value of left-to-right, right-to-left
   */
  public String getScreenOrientation();

  /**
   * Returns the current session number.
   * 
   * @return The current session number.
   */
  public String getSessionNumber();

  /**
   * Obtains a shared global variable by its name. 
   * 
   * This call is equivalent to <code> getSharedGlobalVariable(name, false, false) </code>
   * 
   * @param name The name of the global variable.
   */
  public IGlobalVariable getSharedGlobalVariable(String name);

  /**
   * Obtains a shared global variable by its name. 
   * 
   * This call is equivalent to <code> getSharedGlobalVariable(name, create, false) </code>
   * 
   * @param name
   *            The name of the global variable.
   * @param create
   *            true if the global variable needs to be created if not existing, false otherwise.
   */
  public IGlobalVariable getSharedGlobalVariable(String name, boolean create);

  /**
   * Obtains a shared global variable by its name. Creates it when necessary.
   * 
   * @param name
   *            The name of the global variable.
   * @param create
   *            true if the global variable needs to be created if not existing, false otherwise.
   * @param expose
   *            True if the new global variable should be exposed; False otherwise.
   */
  public IGlobalVariable getSharedGlobalVariable(String name, boolean create, boolean expose);

  /**
   * Returns a Hashtable containing the Shared Linkage Variable names and their values
   * assigned by DataInput macro commands. 
   * 
   * @return A Hashtable containing the shared linkage variable names and their values. 
   * An empty Hashtable is returned if no values were ever assigned by the 
   * DataInput macro commands.
   */
  Hashtable getSharedGlobalVariables();

  /**
   * Gets the mm stepper text replacement list.
   * 
   * @return textReplacement
   */
  public TextReplacementList getTextReplacement();

  /**
   * Returns whether client device has a screen reversal button or not. 
   * 
   * @return True if client device contains the screen reversal button; 
   *         false otherwise.
   */ 
  public boolean hasScrRevButton();
  
}

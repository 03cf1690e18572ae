package com.ibm.hats.common;

import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;

import java.util.Map;

/**
 * 
 * This interface is to make business logic information available to third party developers.  
 * The methods in this interface return information for the current client.
 * 
 *
 */
public interface IBusinessLogicInformation extends IBaseInfo {

  /**
   * Hides the CLASSNAME of IBaseInfo, so the value seen depends on the type used to reach it.
   */
  public static final String CLASSNAME = IBusinessLogicInformation.class.getName();
  public static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
  
  /**
   * Gets the Hashtable of combined screens when screen combining rule is called.
   * @return Hashtable for combined screens
   */
  public Map getCombinedScreens(); 

  /**
   * Returns the config object of current client request.
   * 
   * @return The config object of current client request.
   */
  public IConfig getConfig();


  /**
   * Hashtable containing PS Map object.
   * 
   * @return Hashtable containing the Map object.
   */
  public Map getConnectionMap();

  /**
   * Returns the context object of current client request.
   * 
   * @return The context object of current client request.
   */
  public IContext getContext();

  /**
   * Get the request object of current client request.
   * 
   * @return The request object.
   */
  public IRequest getRequest();

  /**
   * Get the response object of current client request.
   * 
   * @return The response object.
   */
  public IResponse getResponse();
}

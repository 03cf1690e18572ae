package com.ibm.hats.common;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * This interface is used to check whether an object, or one of its
 * properties, is allowed within a given context.
 */

public interface IContextDependent
{
  /**
   * Returns whether the whole object may be used in the given context.
   */
  public boolean isAllowed(ContextAttributes context);
  
 	/**
 	 * Checks a single named property against the context, separately from the whole-object check.
 	 */
 	public boolean isPropertyAllowed(String propertyName, ContextAttributes context);
}

package com.ibm.eNetwork.ECL.macrovariable.intf;

import java.util.Vector;

/**
 * Describes a macro variable type: its names, how instances are created and formatted, and how methods are executed
 * on them.
 */
public interface Type {
  /**
   * this formats the object for display
   */
  public String format(int len, boolean flag);

  public String getName();

  public String getShortName();

  public void setShortName(String shortName);

  public Object createNewInstance(Vector parameters);

  /**
   * Runs the named method on an instance of this type and wraps the result as a macro value.
   */
  public MacroValueIntf executeMethod(Object instance, String methodName, Vector parameters);

  /**
   * checks whether the value is of this type
   */
  public boolean isInstance(Object value);

  /**
   * Types keep a short name that can be changed, so each holder needs its own copy.
   */
  public Object clone();
}

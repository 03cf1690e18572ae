package com.ibm.eNetwork.ECL.macrovariable.intf;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

import java.util.Vector;

/**
 * classes that implement this interface can be resolved to a value when evaluated. This permits both MacroValueIntf
 * objects and MacroMethodCall objects to be interchangeable and performs static resolutions when necessary on the fly.
 */
public interface MacroEvaluableIntf {
  public String toRawString();

  public String toStr();

  public double toDouble();

  public int toInteger();

  public boolean toBoolean();

  public String toTraceString();

  public MacroValueIntf getValue();

  public boolean isDynamic();

  /**
   * Implementations return a copy, so a caller can change the result without affecting this value.
   */
  public Object clone();

  /**
   * Copies the value against the given variable set and tables, so a clone can be bound to another
   * macro context.
   */
  Object mClone(MacroVariables macroVariables, Vector _virtualFuncVTable, Vector _objectSlotTable);
}

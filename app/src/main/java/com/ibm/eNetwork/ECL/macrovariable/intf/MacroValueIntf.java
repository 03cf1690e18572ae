/*
 * Extends the evaluable contract with what a stored macro variable needs: type names and numeric
 * type codes, fixed-width formatting, and raw and initial values that can be read, set and reset.
 * The evaluation methods of MacroEvaluableIntf are declared again here unchanged.
 */
package com.ibm.eNetwork.ECL.macrovariable.intf;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

import java.util.Vector;

public interface MacroValueIntf extends MacroEvaluableIntf {
  /**
   * Type names as strings; VAR_NULL and VAR_ENV have no matching TYPE_ code below.
   */
  public static final String VAR_DOUBLE = "double";
  public static final String VAR_INTEGER = "integer";
  public static final String VAR_FIELD = "field";
  public static final String VAR_BOOLEAN = "boolean";
  public static final String VAR_STRING = "string";

  public static final String VAR_NULL = "null";
  public static final String VAR_ENV = "MacroEnvironment";

  /**
   * Numeric type codes 0 to 6; TYPE_USER and TYPE_KEYWORD have no VAR_ name above.
   */
  public static final int TYPE_STRING = 0;
  public static final int TYPE_INTEGER = 1;
  public static final int TYPE_DOUBLE = 2;
  public static final int TYPE_BOOLEAN = 3;
  public static final int TYPE_FIELD = 4;
  public static final int TYPE_USER = 5;
  public static final int TYPE_KEYWORD = 6;

  public String toRawString();

  public String toStr();

  public double toDouble();

  public int toInteger();

  public boolean toBoolean();

  public String toTraceString();

  public MacroValueIntf getValue();

  public boolean isDynamic();

  public String format(int length, boolean reverse);

  public void update(MacroEvaluableIntf v);

  public String getRaw();

  public void setRaw(String s);

  public String getInitialValue();

  public void setInitialValue(String s);

  public void setReset(MacroEvaluableIntf v);

  public String getTypeString();

  public int getType();

  public Object getParameterObject();

  public Class getParameterClass();

  public void reset();

  public Object clone();

  /**
   * Declared without a modifier, but as an interface member it is still public.
   */
  Object mClone(MacroVariables macroVariables, Vector _virtualFuncVTable, Vector _objectSlotTable);

}

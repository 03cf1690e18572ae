/*
 * Represents one function-call expression inside a macro and evaluates it again each time its
 * value is asked for. The call takes one of six forms, set by whichever fields the chosen
 * constructor fills: a built-in function by index, a method on a user variable, a static method or
 * a constructor of a Java type, a method on the result of a nested call, or an unresolved target
 * kept as raw text. execute dispatches on those fields, and getValue and every toX conversion go
 * through it. toRawString and toTraceString rebuild the source text, and mClone rebinds variables
 * and types to another MacroVariables set.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.FunctionIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Vector;

public class MacroFunction implements MacroEvaluableIntf, Serializable
{
   /**
    * Names of the built-in functions; each is also the simple name of a class in this package that
    * execute loads reflectively.
    */
   private static String [] internalFunctions =
   {
      "FormatStringToNumber",
      "FormatNumberToString"
   };
   /**
    * Index into internalFunctions, or -1 when the call is not a built-in.
    */
   private int functionNum = -1;
   private Vector functionArgs;
   private SmartMacroVariable userVar;
   private Type userType;
   private String functionName;
   private boolean isConstructor;
   /**
    * Target text that could not be resolved to a variable or type; the error messages use it.
    */
   private String tempRawString;
   private MacroFunction nestedFunc;

   public MacroFunction()
   {
     // do nothing!
       // This has been added for the cloning.
   }

   /**
    * Accepts only names listed in internalFunctions, matched case-sensitively; any other name
    * throws.
    */
   public MacroFunction(String name, Vector functionArgs)
   {
      // find the function name within this class...
      for (int x=0;x< internalFunctions.length;x++)
      {
         if (internalFunctions[x].equals(name))
         {
            functionNum=x;
            break;
         }
      }
      if (functionNum == -1)
         throw new VariableException(com.ibm.eNetwork.HOD.common
            .Environment.createEnvironment().
            getMessage("hod", "MACRO_VAR_INVALID_FUNC_NAME"));

      this.functionArgs = functionArgs;
   }

   public MacroFunction(String methodName,
                        SmartMacroVariable userVar, Vector functionArgs)
   {
      this.functionArgs = functionArgs;
      this.userVar = userVar;
      this.functionName = methodName;
   }

   public MacroFunction(String methodName, Type userType,
                        Vector functionArgs)
   {
      this.userType = userType;
      this.functionName = methodName;
      this.functionArgs = functionArgs;
   }

   public MacroFunction(String methodName, String rawString,
                        Vector functionArgs)
   {
      this.functionName = methodName;
      this.functionArgs = functionArgs;
      this.tempRawString = rawString;
   }

   public MacroFunction(String methodName, MacroFunction nestedFunc,
                        Vector functionArgs)
   {
      this.functionName = methodName;
      this.nestedFunc = nestedFunc;
      this.functionArgs = functionArgs;
   }

   /**
    * Marks a new Type(...) expression; execute hands the arguments to the type's
    * createNewInstance.
    */
   public MacroFunction(Type userType, Vector functionArgs)
   {
      this.isConstructor = true;
      this.userType = userType;
      // add params to functionArgs vector...
      this.functionArgs = functionArgs;
   }

   // implement MacroEvaluableIntf methods...

   public String toRawString()
   {
      // Rebuilds the call's source text between dollar signs, testing the target forms in the
      // order built-in, variable, type, nested call, raw text.
      String retval = "$";
      if (functionNum >= 0)
         retval += internalFunctions[functionNum]+"(";
      else if (userVar != null) {
         // Drops the first and last character of the variable's raw text before appending the
         // method name.
         String temp = userVar.toRawString();
         retval += temp.substring(1,temp.length()-1)+"."+functionName+"(";
      }
      else if (userType != null)
      {
         if (!isConstructor)
            retval += userType.getShortName()+"."+functionName+"(";
         else
            retval += "new "+userType.getShortName()+"(";
      }
      else if (nestedFunc != null) {
         // The nested call keeps its own delimited text inside parentheses; e.g. a nested
         // constructor of short name Foo, with method bar and no arguments, gives $($new
         // Foo()$).bar()$.
         retval += "("+nestedFunc.toRawString()+")."+functionName+"(";
      }
      else if (tempRawString != null)
      {
         retval += tempRawString+"."+functionName+"(";
      }
      // Arguments are joined with a comma and a space; a null vector gives an empty argument list.
      if (functionArgs != null)
      {
         for (int i=0; i<functionArgs.size(); i++)
         {
            MacroEvaluableIntf i1 = (MacroEvaluableIntf)functionArgs.
               elementAt(i);
            retval += i1.toRawString();
            if (i != functionArgs.size()-1)
               retval += ", ";
         }
      }

      retval += ")$";
      return retval;
   }

   public MacroValueIntf getValue()
   {
      return execute();
   }

   /**
    * A null result, which comes from a void method or from a call with no resolvable target, is an
    * error for every conversion.
    */
   public String toStr()
   {
      MacroValueIntf mvi =  execute();
      if (mvi == null)
         throw new VariableException(com.ibm.eNetwork.HOD.common
            .Environment.createEnvironment().
            getMessage("hod","MACRO_ERROR_EXEC_NULL","string"));
      return mvi.toStr();
   }

   public double toDouble()
   {
      MacroValueIntf mvi =  execute();
      if (mvi == null)
         throw new VariableException(com.ibm.eNetwork.HOD.common
            .Environment.createEnvironment().
            getMessage("hod","MACRO_ERROR_EXEC_NULL","double"));
      return mvi.toDouble();
   }

   public int toInteger()
   {
      MacroValueIntf mvi =  execute();
      if (mvi == null)
         throw new VariableException(com.ibm.eNetwork.HOD.common
            .Environment.createEnvironment().
            getMessage("hod","MACRO_ERROR_EXEC_NULL","integer"));
      return mvi.toInteger();
   }

   public boolean toBoolean()
   {
      MacroValueIntf mvi =  execute();
      if (mvi == null)
         throw new VariableException(com.ibm.eNetwork.HOD.common
            .Environment.createEnvironment().
            getMessage("hod","MACRO_ERROR_EXEC_NULL","boolean"));
      return mvi.toBoolean();
   }

   /**
    * Same layout as toRawString, except that arguments render with their trace strings; the target
    * variable and the nested call still use raw text.
    */
   public String toTraceString()
   {
      String retval = "$";
      if (functionNum >= 0)
         retval += internalFunctions[functionNum]+"(";
      else if (userVar != null) {
         String temp = userVar.toRawString();
         retval += temp.substring(1,temp.length()-1)+"."+functionName+"(";
      }
      else if (userType != null)
      {
         if (!isConstructor)
            retval += userType.getShortName()+"."+functionName+"(";
         else
            retval += "new "+userType.getShortName()+"(";
      }
      else if (nestedFunc != null) {
         retval += "("+nestedFunc.toRawString()+")."+functionName+"(";
      }
      else if (tempRawString != null)
      {
         retval += tempRawString+"."+functionName+"(";
      }
      if (functionArgs != null)
      {
         for (int i=0; i<functionArgs.size(); i++)
         {
            MacroEvaluableIntf i1 = (MacroEvaluableIntf)functionArgs.
               elementAt(i);
            retval += i1.toTraceString();
            if (i != functionArgs.size()-1)
               retval += ", ";
         }
      }

      retval += ")$";
      return retval;
   }

   /**
    * Always dynamic, because every read runs the call again.
    */
   public boolean isDynamic()
   {
      return true;
   }

   /**
    * Shallow copy: the target variable, type and nested call are shared, and the argument vector
    * is copied but its elements are not.
    */
   public Object clone()
   {
      MacroFunction mFunc = new MacroFunction();
      mFunc.functionNum = functionNum;
      mFunc.isConstructor = isConstructor;
      mFunc.functionName = functionName;
      mFunc.tempRawString = tempRawString;
      mFunc.userVar = userVar;
      mFunc.userType = userType;
      mFunc.nestedFunc = nestedFunc;
      if (functionArgs != null)
         mFunc.functionArgs = (Vector)functionArgs.clone();
                    
      return mFunc;
   }

   /**
    * Copy bound to mv: the type is looked up again by its full name in mv. The variable, the
    * nested call and each argument clone themselves against the source and target variable lists.
    * The copy always gets a non-null argument vector, even when this one has none.
    */
   public Object mClone(MacroVariables mv, Vector sourceVars,
                        Vector targetVars)
   {
      MacroFunction mFunc = new MacroFunction();
      mFunc.functionNum = functionNum;
      mFunc.isConstructor = isConstructor;
      mFunc.functionName = functionName;
      mFunc.tempRawString = tempRawString;
      if (userVar != null)
         mFunc.userVar = (SmartMacroVariable)userVar.mClone(mv,sourceVars,targetVars);
      if (userType != null)
         mFunc.userType = mv.getUserType(userType.getName());
      if (nestedFunc != null)
         mFunc.nestedFunc = (MacroFunction)nestedFunc.mClone(mv,sourceVars,
                                                             targetVars);

      mFunc.functionArgs = new Vector();      
      if (functionArgs != null)
      {
         for (int i=0; i<functionArgs.size(); i++)
            mFunc.functionArgs.addElement(((MacroEvaluableIntf)functionArgs.
                                           elementAt(i)).mClone(mv,sourceVars,
                                                                targetVars));
      }
      return mFunc;
   }

   // private methods...
   
   private MacroValueIntf execute()
   {
      // Constructor calls are checked first, then built-ins, nested calls, variable targets, type
      // targets and finally raw text; a call that matches none of them returns null.
      MacroValueIntf retval = null;
      Vector preppedFuncArgs = functionArgs;
      
      //cycle through args, and execute...

      if (isConstructor) {
         // A constructor whose type was not resolved reports the raw text it was written with.
         if (userType == null)
            throw new VariableException(com.ibm.eNetwork.HOD.common
               .Environment.createEnvironment().
               getMessage("hod", "MACRO_ERROR_UNDEFINED_TYPE",tempRawString));
         Object o = userType.createNewInstance(preppedFuncArgs);
         retval = new MacroValueUserType(o);
      }
      else {
         if (functionNum >= 0)
         {
            // Built-ins take each argument in its string form, evaluated now.
            Vector params = new Vector();
            for (int i=0; i<preppedFuncArgs.size(); i++)
               params.insertElementAt(((MacroEvaluableIntf)preppedFuncArgs.
                                       elementAt(i)).toStr(), i);
            try
            {
               // The built-in's class is found by its simple name in this package and must have a
               // public constructor that takes a Vector.
               Class fClass = Class.forName(
                  "com.ibm.eNetwork.ECL.macrovariable."+internalFunctions[functionNum]);

               Class[] params2=new Class[1];

               params2[0]=(new Vector().getClass());

               Constructor con =
                  fClass.getConstructor(new Class[] {new Vector().getClass()});
               // The Vector of strings is passed as the single constructor argument, and the
               // function's result is read from its toString.
               FunctionIntf fi = (FunctionIntf)con.newInstance(params);

               String tempFuncRet = fi.toString();
               // Prefer an integer, then a double, and fall back to a string.
               try {
                  // Text that MacroValueInteger rejects with NumberFormatException is retried as a
                  // double, and text both reject is kept as a string.
                  retval = new MacroValueInteger(tempFuncRet);
               }
               catch (NumberFormatException nfe1) {
                  try {
                     retval = new MacroValueDouble(tempFuncRet);
                  }
                  catch (NumberFormatException nfe2) {
                     retval = new MacroValueString(tempFuncRet);
                  }
               }
            }
            catch(Throwable t)
            {
               // Any failure here, including a missing class or constructor, is reported under the
               // built-in's name.
               System.out.println("Caught Exception: "+t);

               throw new VariableException(com.ibm.eNetwork.HOD.common
                  .Environment.createEnvironment().
                  getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC",
                             internalFunctions[functionNum]));
            }
         }
         else if (nestedFunc != null) {
            // execute internals of nestedFunc, then the top level function.
            MacroValueIntf preppedVar = nestedFunc.execute();
            if (preppedVar == null)
               throw new VariableException(com.ibm.eNetwork.HOD.common
                  .Environment.createEnvironment().
                  getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC",functionName));
            else {
               try {
                  // The nested result must be a MacroValueUserType; any other value fails the cast
                  // and is reported as an error in this function.
                  retval = ((MacroValueUserType)preppedVar).
                     executeMethod(functionName, preppedFuncArgs);
               }
               catch (VariableException ve) {
                  // VariableExceptions pass through unchanged so their specific message is kept.
                  throw ve;
               }
               catch (Throwable t) {
                  System.out.println("Caught Exception: "+t);
                  throw new VariableException(com.ibm.eNetwork.HOD.common
                     .Environment.createEnvironment().
                     getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC",functionName));
               }
            }
         }
         else if (userVar != null) {
            try {
               // The variable's value is read on each call, so the method runs on whatever object
               // the variable holds at that moment.
               retval = ((MacroValueUserType)userVar.getVariable()).
                  executeMethod(functionName,preppedFuncArgs);
            }
            catch (VariableException ve) {
               throw ve;
            }
            catch (Throwable t) {
               System.out.println("Caught Exception: "+t);
               throw new VariableException(com.ibm.eNetwork.HOD.common
                  .Environment.createEnvironment().
                  getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC",functionName));
            }
         }
         else if (userType != null) {
            // no target object: the method is called as a static method of the type.
            try {
               // A null target object makes JavaType call the method statically.
               retval = userType.executeMethod(null,functionName,
                                               preppedFuncArgs);
            }
            catch (VariableException ve) {
               throw ve;
            }
            catch (Throwable t) {
               System.out.println("Caught Exception: "+t);
               throw new VariableException(com.ibm.eNetwork.HOD.common
                  .Environment.createEnvironment().
                  getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC", functionName));
            }
         }
         else if (tempRawString != null && !tempRawString.equals(""))
         {
            // Only non-empty raw text is an error; an empty or null one falls through to a null
            // result.
            throw new VariableException(com
               .ibm.eNetwork.HOD.common.Environment.createEnvironment().
               getMessage("hod","MACRO_ERROR_UNDEFINED_TYPEORVAR",tempRawString));
         }
      }
      return retval;
   }
}

/*
 * Wraps a Java class named in a macro so the macro can build instances of it, call its methods
 * reflectively and test objects against it. getJavaType resolves the class once per full name and
 * keeps it in a static table shared by all instances. A class that cannot be loaded yields a
 * JavaType holding no class, and that only fails later, when createNewInstance, executeMethod or
 * isInstance is called. Arguments arrive as macro evaluables, and prepParameters evaluates them
 * into parallel value and class arrays. Those arrays drive an exact reflective lookup first and,
 * when that lookup fails, a search among public members with the same number of parameters.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

public class JavaType implements Type, Serializable
{
   /**
    * Name used in macro text; format writes it only when it differs from fullName.
    */
   String shortName;
   /**
    * Fully qualified class name; it is also the key in cachedTypes and the name shown in every
    * error message.
    */
   String fullName;
   /**
    * Resolved class, or null when both loaders failed in getJavaType.
    */
   Class javaClass;
   /**
    * Maps a full class name to its loaded Class and is static, so all JavaType objects share it.
    * Only successful loads are stored, so a name that failed is tried again on the next call.
    */
   static Hashtable cachedTypes = new Hashtable();

   private JavaType(String sName, String fName, Class clazz)
   {
      shortName = sName;
      fullName = fName;
      javaClass = clazz;
   }

   /**
    * Returns a new JavaType on every call, but looks the Class up at most once per full name while
    * loading succeeds. Class.forName is tried first, and any Throwable from it falls through to
    * CachedClassLoader.newForName with the environment's applet. If that also throws, the error is
    * dropped and the result holds a null class.
    */
   public static JavaType getJavaType(String sName, String fName)
   {
      // A cache hit reuses the stored Class but still pairs it with the caller's short name.
      if (cachedTypes.containsKey(fName)) 
         return new JavaType(sName, fName, (Class)cachedTypes.get(fName));
      else {
         try {
            Class newClass = null;
            try
            {
               // Test, to see if we can find the class thru a local class loader.
               newClass = Class.forName(fName);
            }
            catch (Throwable t)
            {
               // Ok, no existing local class was found via a local class loader.
               // create a new instance of "CachedClassLoader" and request
               // the class to be loaded/re-loaded by that class loader instance.
               newClass = CachedClassLoader.newForName(Environment.createEnvironment().
                                                                                                    getApplet(), fName);
            }
            // Caching before returning lets later calls with the same full name skip both loaders.
            cachedTypes.put(fName, newClass);
            return new JavaType(sName, fName, newClass);   
         }
         catch (ClassNotFoundException e) {
         }
         catch (Throwable t) {
         }
         // Reached only when both loaders threw; nothing is cached, so a later call tries again.
         return new JavaType(sName, fName, null);
      }
   }

   /**
    * Builds a self-closing type element indented by eight spaces; e.g. fullName java.util.Date and
    * shortName Date give <type class="java.util.Date" name="Date"/>, and the name attribute is
    * left out when both names are equal.
    */
   public String format(int optimizeFormat,boolean indentOption)
   {
      String str = "        <type class=\""+fullName+"\"";
      if (!fullName.equals(shortName)) {
         str += " name=\""+shortName+"\"";
      }
      str += "/>";
      return str;
   }

   public String getName() 
   {
      return fullName;
   }

   public String getShortName() 
   {
      return shortName;
   }

   /**
    * An empty string resets the short name to the full name; str must not be null because equals
    * is called on it.
    */
   public void setShortName(String str)
   {
      if (str.equals("")) shortName = fullName;
      else shortName = str;
   }

   /**
    * Builds an instance of the wrapped class from evaluated macro arguments and returns it
    * unwrapped. With arguments, it first tries the constructor whose parameter classes exactly
    * match the argument classes. Any exception there, including one thrown by that constructor
    * itself, falls back to the first public constructor with the same parameter count that accepts
    * the arguments. Without arguments, only the public no-arg constructor is used.
    */
   public Object createNewInstance(Vector params)
   {
      // A class that failed to load is reported here rather than in getJavaType.
      if (javaClass == null) {
         throw new com.ibm.eNetwork.ECL.VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
      }
      Constructor con;
      Object[] args = null;
      Class[] argsTypes = null;
      Object retObj = null;

      // A null vector and an empty vector both mean a no-arg call.
      if ((params != null) &&(!params.isEmpty())) {
         args = new Object[params.size()];
         argsTypes = new Class[params.size()];

         // Evaluates every argument now; args and argsTypes must already be sized to
         // params.size().
         prepParameters(params, args, argsTypes);
         try {
            con = javaClass.getConstructor(argsTypes);
            if (MacroVariables.trace)
            {
               MacroVariables.logRASObj.traceMessage("Calling constructor for Java class "+fullName);
            }
            retObj = con.newInstance(args);
            if (MacroVariables.trace)
            {
               MacroVariables.logRASObj.traceMessage("Returned from constructor for Java class "+fullName);
            }
         }
         catch (Exception e) {
            // No exact match (or it failed): try every constructor with the same arity
            boolean found_constructor = false;
            // getConstructors lists public constructors only, in no fixed order, so when two
            // candidates share an arity the one picked can vary.
            Constructor[] allcon = javaClass.getConstructors();
            Constructor tempcon = null;
            for (int i = 0; i < allcon.length; i++) {
               tempcon = allcon[i];
               // Arity is the only filter here; newInstance itself checks the argument types.
               if (args.length != tempcon.getParameterTypes().length) {
                  continue;
               }
               // Other failures, such as an IllegalArgumentException from mismatched argument
               // types, land in the empty catch below, and the next candidate is tried.
               try {
                   if (MacroVariables.trace)
                   {
                      MacroVariables.logRASObj.traceMessage("Calling constructor for Java class "+fullName);
                   }
                   retObj = tempcon.newInstance(args);
                   if (MacroVariables.trace)
                   {
                      MacroVariables.logRASObj.traceMessage("Returned from constructor for Java class "+fullName);
                   }

                  found_constructor = true;
                  break;
               }
               catch (InvocationTargetException ite) {
                  // A constructor that ran and threw stops the search at once; the message uses
                  // the cause's message or, if that is null, its toString.
                  ite.getTargetException().printStackTrace();
                  throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                              getMessage("hod", "MACRO_CONSTRUCTOR_ERROR", new String[] {fullName, ite.getTargetException().getMessage() == null ? ite.getTargetException().toString() : ite.getTargetException().getMessage()}));
               }
               catch (Exception e2) {
               }
            }
                  
            // No candidate of the right arity accepted the arguments.
            if (!found_constructor) {
               throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                           getMessage("hod", "MACRO_CONSTRUCTOR_NOT_FOUND", fullName));
            }
         }
      }
      else {
         try {
            // Without arguments, only a public no-arg constructor is accepted, and there is no
            // fallback search.
            con = javaClass.getConstructor( );
         }
         catch (NoSuchMethodException e) {
            throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                        getMessage("hod", "MACRO_CONSTRUCTOR_NOT_FOUND", fullName));
         }
         try {
            if (MacroVariables.trace)
            {
               MacroVariables.logRASObj.traceMessage("Calling constructor for Java class "+fullName);
            }
            retObj = con.newInstance();
            if (MacroVariables.trace)
            {
               MacroVariables.logRASObj.traceMessage("Returned from constructor for Java class "+fullName);
            }
         }
         catch (InvocationTargetException ite) {
            ite.getTargetException().printStackTrace();
            throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                        getMessage("hod", "MACRO_CONSTRUCTOR_ERROR", new String[] {fullName, (ite.getTargetException().getMessage() == null ? ite.getTargetException().toString() : ite.getTargetException().getMessage())}));
         }
         catch (Exception e) {
            // Other reflective failures, such as an abstract class, are reported under the same
            // error key as a throwing constructor.
            e.printStackTrace();
            throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                        getMessage("hod", "MACRO_CONSTRUCTOR_ERROR", new String[] {fullName, (e.getMessage() == null ? e.toString() : e.getMessage())}));
         }
      }
      return retObj;
   }

   /**
    * Invokes methodName on userObj, or as a static call when userObj is null, and wraps the result
    * for the macro engine. The lookup follows createNewInstance: exact signature first, then the
    * first public method of the same name and arity that accepts the arguments. Here, though, the
    * fallback runs only on NoSuchMethodException, so an exact match that throws is reported
    * directly.
    */
   public MacroValueIntf executeMethod(Object userObj, String methodName, Vector params)
   {
      if (javaClass == null) {
         throw new com.ibm.eNetwork.ECL.VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
      }
      Object retVal = null;
      Method me = null;

      if (params != null && params.size() > 0) {
         Object[] args = new Object[params.size()];
         Class[] argsTypes = new Class[params.size()];
         prepParameters(params, args, argsTypes);
         try {
            me = javaClass.getMethod(methodName, argsTypes);
            try {
               if (MacroVariables.trace)
               {
                  MacroVariables.logRASObj.traceMessage("Calling method "+methodName+" of Java class "+fullName);
               }
               // A null userObj works only for static methods; for an instance method the
               // resulting NullPointerException is reported as MACRO_METHOD_ERROR.
               retVal = me.invoke(userObj, args);
               if (MacroVariables.trace)
               {
                  MacroVariables.logRASObj.traceMessage("Returned from method "+methodName+" of Java class "+fullName);
               }
            }
            catch (InvocationTargetException ite) {
               ite.getTargetException().printStackTrace();
               throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                           getMessage("hod", "MACRO_METHOD_ERROR", new String[] {methodName, fullName, (ite.getTargetException().getMessage() == null ? ite.getTargetException().toString() : ite.getTargetException().getMessage())}));
            }
            catch (Exception e) {
               e.printStackTrace();
               throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                           getMessage("hod", "MACRO_METHOD_ERROR", new String[] {methodName, fullName, (e.getMessage() == null ? e.toString() : e.getMessage())}));
            }
         }
         catch (NoSuchMethodException e1) {
            boolean found_method = false;
            // getMethods includes inherited public methods, so overloads declared in superclasses
            // are candidates too.
            Method[] allme = javaClass.getMethods();
            for (int i = 0; i < allme.length; i++) {
               me = allme[i];
               if (!me.getName().equals(methodName)) {
                  continue;
               }
               // Only name and arity filter here; invoke rejects mismatched argument types, and
               // the empty catch below skips those candidates.
               if (args.length != me.getParameterTypes().length) {
                  continue;
               }
               try {
                  if (MacroVariables.trace)
                  {
                     MacroVariables.logRASObj.traceMessage("Calling method "+methodName+" of Java class "+fullName);
                  }
                  retVal = me.invoke(userObj, args);
                  if (MacroVariables.trace)
                  {
                     MacroVariables.logRASObj.traceMessage("Returned from method "+methodName+" of Java class "+fullName);
                  }
                  found_method = true;
                  break;
               }
               catch (InvocationTargetException ite) {
                  ite.getTargetException().printStackTrace();
                  throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                              getMessage("hod", "MACRO_METHOD_ERROR", new String[] {methodName, fullName, (ite.getTargetException().getMessage() == null ? ite.getTargetException().toString() : ite.getTargetException().getMessage())}));
               }
               catch (Exception e) {
               }
            }
            if (!found_method) {
               throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                           getMessage("hod", "MACRO_METHOD_NOT_FOUND", new String[] {methodName, fullName}));
            }
         }
      }
      else {
         try {
            // Reflection treats a null parameter-type array as no parameters.
            me = javaClass.getMethod(methodName, null);
         } 
         catch (NoSuchMethodException e) {
            throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                        getMessage("hod", "MACRO_METHOD_NOT_FOUND", new String[] {methodName, fullName}));
         }
         try {
            if (MacroVariables.trace)
            {
               MacroVariables.logRASObj.traceMessage("Calling method "+methodName+" of Java class "+fullName);
            }
            retVal = me.invoke(userObj, null);
            if (MacroVariables.trace)
            {
               MacroVariables.logRASObj.traceMessage("Returned from method "+methodName+" of Java class "+fullName);
            }
         }
         catch (InvocationTargetException ite) {
            ite.getTargetException().printStackTrace();
            throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                        getMessage("hod", "MACRO_METHOD_ERROR", new String[] {methodName, fullName, (ite.getTargetException().getMessage() == null ? ite.getTargetException().toString() : ite.getTargetException().getMessage())}));
         }
         catch (Exception e) {
            e.printStackTrace();
            throw new VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().
                                        getMessage("hod", "MACRO_METHOD_ERROR", new String[] {methodName, fullName, (e.getMessage() == null ? e.toString() : e.getMessage())}));
         }
      }
      // Results map to three outcomes: a non-null object is wrapped in MacroValueUserType, null
      // from a non-void method becomes the keyword value null, and a void method yields Java null.
      if (retVal != null) {
         return new MacroValueUserType(retVal);
      }
      else {
         if (!me.getReturnType().equals(Void.TYPE)) {
            return (MacroValueIntf) new MacroValueKeyword("null");
         }
      }
      return null;
   }
   
   /**
    * Evaluates each macro argument once and fills the two arrays in step: the object passed to
    * reflection and the class used for the exact signature lookup. Each element of params must be
    * a MacroEvaluableIntf.
    */
   private void prepParameters(Vector params, Object[] args, Class[] argsTypes) {
      for (int i=0; i<params.size(); i++) {
         MacroValueIntf mv = ((MacroEvaluableIntf)params.elementAt(i)).getValue();
         args[i] = mv.getParameterObject();
         argsTypes[i] = mv.getParameterClass();
      }
   }

   /**
    * Throws when the class was not loaded instead of returning false.
    */
   public boolean isInstance(Object userObj)
   {
      if (javaClass == null) {
         throw new com.ibm.eNetwork.ECL.VariableException(com.ibm.eNetwork.HOD.common.Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
      }
      return javaClass.isInstance(userObj);
   }

   /**
    * Copies both names but shares the Class object.
    */
   public Object clone()
   {
      return new JavaType(new String(shortName), new String(fullName),
                          javaClass);
   }
}

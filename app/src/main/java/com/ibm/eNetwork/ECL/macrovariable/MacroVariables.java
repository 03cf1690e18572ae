/*
 * Keeps a macro's variables in the inherited Hashtable, keyed by their "$name$" form, with a
 * Vector holding user variables in declaration order. The constructor first seeds four predefined
 * HML utility variables. Those are kept out of that order, so size() counts them but format, reset
 * and clone skip them. createVariable runs any initial value through MacroExpressionParser, checks
 * it against the declared type, and then stores it. addUserDefinedType records imported Java
 * classes under a short name and a full name. format writes the <import> and <vars> sections with
 * their attached comments, initializeVariables must run with the session before execution, and
 * clone copies the whole structure into a new instance.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.hml.FormatUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.PSUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.SQLUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.SessionUtil;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The inherited map holds every variable, including the four HML ones. Checks that are only about
 * user variables therefore compare size() with hmlVars.length instead of with zero.
 */
public class MacroVariables extends Hashtable
{
   /**
    * Lists user variable names in the order they were added. addVariable leaves out any name
    * beginning with "$HML", in any case. format, initializeVariables, clone and displayVariables
    * all walk this list, not the map.
    */
   private Vector varNames;
   /**
    * Becomes true as soon as addVariable stores the first non-HML variable, and clone copies it.
    */
   private boolean useVars = false;
   /**
    * Keyed by full class name. It stays null until the first import and goes back to null when
    * removeType removes the last type. format, doPrint and getUserTypes test for that null to mean
    * "no imports".
    */
   private Hashtable userDefinedTypes;
   /**
    * Maps a short type name to its full name. getFullName falls back to the given string when no
    * mapping exists.
    */
   private Hashtable shortNames;
   /**
    * Holds full type names in import order for format and getUserTypes. It is created together
    * with userDefinedTypes but is not reset when that map goes back to null.
    */
   private Vector typeNames;
   /**
    * Keyed by the same full names as typeNames, because format looks comments up by each typeNames
    * entry.
    */
   private Hashtable typeComments;
   /**
    * Keyed by variable name as stored in varNames, which is the key format uses for its lookup.
    */
   private Hashtable variableComments;
   /**
    * The start comments print just before the section's opening tag. The end comments print just
    * before its closing tag and also collect the comments of a removed last entry.
    */
   private MacroComments startTypeComments;
   private MacroComments endTypeComments;
   private MacroComments startVarComments;
   private MacroComments endVarComments;
   private boolean paramErr = false;   // Set when an incoming parameter names an unknown variable.
   /**
    * These names are never stored in the map. getMacroEnvironmentVariable answers index 0 with the
    * session's PS and index 1 with the session itself, and containsKey(String) reports both as
    * present.
    */
   private static String[] environmentVariables = {"$_ECLPS_$", "$_ECLSession_$"};

   //Let's add HML util classes by default
   private static final String[] hmlVars = {  "HMLPSUtil",           // $HMLPSUtil$     ==> points to PSUtil object
                                              "HMLSessionUtil",      // $HMLSessionUtil$==> points to SessionUtil object
                                              "HMLFormatUtil",       // $HMLFormatUtil$ ==> points to FormatUtil object
                                              "HMLSQLUtil"           // $HMLSQLUtil$    ==> points to SQLUtil object
                                          };

   /**
    * Parallel to hmlVars by index. Each class name serves as both the short and the full type name
    * of its HML variable.
    */
   private static final String[] hmlClasses = {   "com.ibm.eNetwork.ECL.macrovariable.hml.PSUtil",
                                                  "com.ibm.eNetwork.ECL.macrovariable.hml.SessionUtil",
                                                  "com.ibm.eNetwork.ECL.macrovariable.hml.FormatUtil",
                                                  "com.ibm.eNetwork.ECL.macrovariable.hml.SQLUtil"
                                              };

   /**
    * Shared by every instance. setTraceLevel switches it and the log object is created once in the
    * static block.
    */
   protected static boolean trace = false;
   private static int traceLevel = 0;

   protected static ECLLogInterface logRASObj = null;

   static
   {
      logRASObj = ECLTrace.CreateLog(null,"Macro","?");
   }

   /**
    * Set the trace level for application macro variables.
    *
    * @param traceLevelValue Zero (0) = no trace, one (1) or more = trace on.
    */
   public static void setTraceLevel(Integer traceLevelValue)
   {
      // Unboxing a null Integer here would throw a NullPointerException. Any level of 1 or more
      // turns trace on, so both 1 and 5 give trace = true, while 0 or a negative value gives
      // false.
      traceLevel = traceLevelValue.intValue();

      if( traceLevel >= 1)
         trace = true;
      else
         trace = false;
   }

   /**
    * Get the trace level for application macro variables.
    *
    * @return Zero (0) = no trace, one (1) or more = trace on.
    */
   public static int getTraceLevel()
   {
      return traceLevel;
   }

   /**
    * A new instance therefore already reports size() == 4 while varNames is still empty.
    */
   public MacroVariables()
   {
      varNames = new Vector();

      // Create HML variables

      createHMLVars();
   }

   /**
    * Returns the live vector, so changes made by the caller also change what format and clone see.
    */
   public Vector getVarNames()
   {
      return varNames;
   }

   /**
    * Replaces only the order list and leaves the map alone. format, initializeVariables and
    * displayVariables call methods on the map value for each name, so every name in the vector
    * must be a key.
    */
   public void setVarNames(Vector vector) {
      varNames = vector;
   }

   public boolean hasUserVariables()
   {
       // Subtracts the predefined entries. With 4 HML entries and 2 user variables, size() is 6
       // and the result is true; with only the HML entries it is false.
       return ( size()-hmlVars.length > 0 );
   }

   /**
    * Does the name supplied represent an environment variable?  These would
    * be similar to user-defined variables, but they presented implicitly
    * in comparison to pre-defined HML variables.
    * @param name the name of the environment variable
    * @return the value for the environment variable
    */
   public Object getMacroEnvironmentVariable( String name )
   {  Object value = null;

      if( eclSess != null )
      {
         if( name.equals( environmentVariables[0] ) )
            value = eclSess.GetPS();
         else  if( name.equals( environmentVariables[1] ) )
            value = eclSess;
      }

      return value;
   }

   private MacroEnvironmentImpl macEnv;
   /**
    * Created lazily on first request and then reused, so every caller gets the same environment
    * object for this variable set.
    */
   public MacroEnvironmentImpl getMacroEnvironment()
   {
      if (macEnv == null)
         macEnv = new MacroEnvironmentImpl(this);
      return macEnv;
   }

   /**
    * Accepts either a short or a full name, because getFullName turns a known short name into the
    * full key and passes anything else through.
    */
   public Type getUserType(String name)
   {
      if (userDefinedTypes != null && userDefinedTypes.containsKey(getFullName(name))) {
         return (Type)userDefinedTypes.get(getFullName(name));
      }
      return null;
   }

   /**
    * Returns short names in import order by going through typeNames into userDefinedTypes. It
    * returns null, not an empty vector, when nothing has been imported.
    */
   public Vector getUserTypes()
   {
      if (userDefinedTypes == null)
         return null;

      Vector rv = new Vector();

      for (int i=0; i<typeNames.size(); i++)
      {
         rv.addElement(((Type)userDefinedTypes.get(typeNames.elementAt(i))).getShortName());
      }
      return rv;
   }
   /**
    * For example, once "X" has been imported as "a.b.X", both getFullName("X") and
    * getFullName("a.b.X") return "a.b.X".
    */
   public String getFullName(String short_name)
   {
      if (shortNames != null && shortNames.containsKey(short_name)) {
         return (String)shortNames.get(short_name);
      } else {
         return short_name;
      }
   }

   /**
    * Requires that some type has already been imported, since only addUserDefinedType creates
    * shortNames. Only the map entry is moved; the Type object's own short name is left as it was.
    */
   public void changeShortName(String oldName, String newName)
   {
      // First see if this short name exists
      String fullName = (String)shortNames.remove(oldName);
      if (fullName != null)
      {
         shortNames.put(newName,fullName);
      }
   }

   /**
    * Add user-defined type.
    * @param shortname Short name of type
    * @param fullname Fully qualified name of type
    */
   public void addUserDefinedType(String shortname, String fullname) throws VariableException
   {
      // Class name is required.
      if (fullname == null || fullname.equals("")) {
        // An Environment is created only to look up the localized text for the exception message.
        Environment env = Environment.createEnvironment();
        throw new VariableException(env.getMessage("hod", "KEY_REQ_PARM") + ": <import> -> <type> -> class");
      }

      // Validate full name.  Letters, digits, '_', '-' and '.' are allowed.
      if (!isValidNameString(fullname, true)) {
        Environment env = Environment.createEnvironment();
        throw new VariableException( env.getMessage( "hod", "MACRO_VAR_INVALID_CLASS_NAME" ) );
      }

      if (shortname == null || shortname.equals("")) {
        shortname = fullname; // if the short name is blank, use the full name.
      }

      // Validate short name.  Cannot be primitive type or an already defined type.

      if (isValidType(shortname) || isDefinedUserType(shortname)) {
        Environment env = Environment.createEnvironment();
        throw new VariableException(env.getMessage("hod", "MACRO_SHORTTYPE_ALREADY_USED", shortname));
      }

      if (!isValidNameString(shortname, true)) {
        Environment env = Environment.createEnvironment();
        throw new VariableException( env.getMessage( "hod", "MACRO_VAR_INVALID_TYPE_NAME" ) );
      }

      if (shortNames == null) {
        shortNames = new Hashtable();
      }
      // The short-to-full mapping is stored before the type itself, so getFullName resolves the
      // new short name right away.
      shortNames.put(shortname,fullname);

      if (userDefinedTypes == null) {
         userDefinedTypes = new Hashtable();
         // Create Vector to hold the order of imports
         typeNames = new Vector();
      }
      // We use the full name as the hash entry to assure uniqueness.
      userDefinedTypes.put(fullname,JavaType.getJavaType(shortname,fullname));
      // Appending keeps import order, which format and getUserTypes reproduce.
      typeNames.addElement(fullname);
   }

   public void setUseVars(boolean b)
   {
      useVars = b;
   }

   public boolean isUseVars()
   {
      return useVars;
   }

   /**
    * Unlike format, this also counts the HML entries in size().
    */
   public boolean doPrint()
   {
      return !(size() < 1 && userDefinedTypes == null);
   }

   /**
    * Returns "" when only the HML entries exist and nothing is imported. Otherwise it writes the
    * import section, then the variable section, with each entry preceded by its own comment block.
    * Indents are fixed at 4, 6 and 8 spaces, and indentType and forSave are passed on to each
    * entry's own formatter.
    */
   public String format(int indentType, boolean forSave)
   {
      // check in case nothing has been added
      if (size() <= hmlVars.length &&
          userDefinedTypes == null)
         return "";

      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);

      if (userDefinedTypes != null)
      {
         if (startTypeComments != null)
         {
            pw.println(startTypeComments.format(indentType,"    "));
         }

         pw.println("    <import>");

         // Going through typeNames rather than the map keys keeps the imports in the order they
         // were added.
         for (int i=0; i<typeNames.size(); i++)
         {
            if (typeComments != null) {
               MacroComments cmt = (MacroComments)typeComments.get(typeNames.elementAt(i));
               if (cmt != null) {
                  pw.println(cmt.format(indentType,"        "));
               }
            }
            pw.println(((Type)userDefinedTypes.get(typeNames.elementAt(i))).format(indentType,forSave));
         }

         if (endTypeComments != null)
         {
            pw.println(endTypeComments.format(indentType,"    "));
         }

         pw.println("    </import>");
         pw.println("");
      }

      // The variable section appears only when user variables exist. It walks varNames, which
      // leaves out the HML entries.
      if ((size() > hmlVars.length))
      {
         if (startVarComments != null)
         {
            pw.println(startVarComments.format(indentType,"    "));
         }

         pw.println("    <vars>");
         for (int i=0; i<varNames.size(); i++)
         {
            if (variableComments != null) {
               MacroComments cmt = (MacroComments)variableComments.get(varNames.elementAt(i));
               if (cmt != null) {
                  pw.println(cmt.format(indentType,"      "));
               }
            }
            // Each name in varNames is expected to have a map entry. A missing one would give a
            // null value here.
            MacroValueIntf value = (MacroValueIntf)get(varNames.elementAt(i));
            pw.println("      " + value.format(indentType,forSave));
         }

         if (endVarComments != null)
         {
            pw.println(endVarComments.format(indentType,"    "));
         }

         pw.println("    </vars>");
      }
      // A blank line always ends the output, even when only the import section was written.
      pw.println("");
      pw.close();
      return sw.toString();
   }

   /**
    * Performs a plain put and does not touch varNames. A new name added this way is stored but is
    * never formatted, reset or cloned; refreshHMLSQLResultSet relies on this to replace the SQL
    * HML entry in place.
    */
   public void updateVariable(Object name, Object value)
   {
      put(name,value);
   }

   /**
    * Before removing the variable, its comments are handed on so they are not lost on save. For
    * variables $a$, $b$ and $c$, removing $b$ merges its comments into $c$'s, while removing $c$
    * adds them to the end comments.
    */
   public void removeVariable(Object key)
   {
      if (containsKey(key))
      {
         if (variableComments != null) {
            int pos = varNames.indexOf(key);
            if (pos != -1) {
               if (pos < varNames.size()-1) {
                  changeVarNameForComments((String)key,(String)varNames.elementAt(pos+1));
               } else {
                  // this is the last variable, save the comments as end comments
                  MacroComments cmt = (MacroComments)variableComments.get(key);
                  if (cmt != null) {
                     variableComments.remove(key);
                     addEndVarComments(cmt);
                  }
               }
            }
         }
         // The order list is updated before the map entry is removed. Unknown keys never reach
         // this point because of the containsKey test above.
         varNames.removeElement(key);
         remove(key);
      }
   }

   /**
    * Remove a user type from the macro variables.
    * @param type the user type to be removed
    */
   public void removeType( Type type )
   {
      if (userDefinedTypes.contains(type))
      {
         if (typeComments != null) {
            // Comments of the removed type go to the next type in import order, or to the end
            // comments when it was the last one, mirroring removeVariable.
            int pos = typeNames.indexOf(type.getName());
            if (pos != -1) {
               if (pos < typeNames.size()-1) {
                  changeTypeNameForComments(type.getName(),(String)typeNames.elementAt(pos+1));
               } else {
                  // this is the last type, save the comments as end comments
                  MacroComments cmt = (MacroComments)typeComments.get(type.getName());
                  if (cmt != null) {
                     typeComments.remove(type.getName());
                     addEndTypeComments(cmt);
                  }
               }
            }
         }
         typeNames.removeElement(type.getName());
         userDefinedTypes.remove(type.getName());
         // Going back to null makes format, doPrint and getUserTypes treat the set as having no
         // imports.
         if (userDefinedTypes.size() == 0) {
            userDefinedTypes = null;   // clear out previous Hashtable for saving
         }
         if (shortNames.containsKey(type.getShortName())) {
            shortNames.remove(type.getShortName());
         }
      }
   }

   /**
    * Any name starting with "$HML" in any case is treated as predefined and stored in the map
    * only. Every other name is appended to varNames and also sets useVars.
    */
   private void addVariable(Object name, Object value)
   {
      // HML vars not added to vector, they are predefined
      if (!((String)name).toUpperCase().startsWith("$HML")) 
      {
         if (!useVars)
            useVars = true;
         // Inserting at index size() appends to the end of the list.
         varNames.insertElementAt(name,varNames.size());
      }

      put(name,value);
   }

   /**
    * Stored by initializeVariables and read by the environment-variable lookups, getECLSession and
    * getECLPS. Until then it is null.
    */
   private ECLSession eclSess = null;

   /**
    * The type name is matched case-insensitively. Each branch passes its own code (string 0,
    * integer 1, double 2, boolean 3, user type 5) to createVariableEvaluable. A null result means
    * there was no initial value, and the branch then stores a default value object whose raw text
    * is the variable name.
    */
   public void createVariable(String name, String type, String value) throws VariableException
   {
      MacroValueIntf variable = null;
      MacroEvaluableIntf eval = null;

      // handle boolean type
      if (type.equalsIgnoreCase("boolean"))
      {
        String evaledValue=null;
        // An exception from toStr is ignored, which leaves evaledValue null and skips the check.
        // Only a value that does evaluate but is neither "true" nor "false" (in any case) is
        // rejected.
        eval = createVariableEvaluable(name, 3, value);
        if (eval != null)       // if not a constant
        {                       // check initial value (its hard to do this in the parser) to be either true or  false
           try { evaledValue = eval.toStr(); } catch (Exception e) {};
           if (evaledValue != null)
              if (!(evaledValue.equalsIgnoreCase("true") || evaledValue.equalsIgnoreCase("false")))
                 throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE"));

           variable = new MacroValueBoolean(eval,name,eval.toRawString());
        } else {
           MacroValueBoolean b = new MacroValueBoolean();
           b.setRaw(name);
           variable = b;
        }
        addVariable(name,variable);
      } else if (type.equalsIgnoreCase("integer"))
      {
          boolean normalCase = true;
          int iRet=0;
          // A NumberFormatException from toInteger rejects the value. Any other exception clears
          // normalCase, so the fraction test below is skipped and the expression is accepted.
          eval = createVariableEvaluable(name, 1, value);
          if (eval != null)       // if not a constant
          {
             // if there is an init, expression make sure its resolvable to an int
             try { iRet = eval.toInteger(); } catch (NumberFormatException e) {
                  throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE")); } catch (Exception e) { normalCase = false; };
             try { if (normalCase)
                   {
                      if (iRet != eval.toDouble())
                         throw new NumberFormatException();
                   }
             }  catch (NumberFormatException e) { throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE")); } catch (Exception e2) {};
             variable = new MacroValueInteger(eval,name,eval.toRawString());
          } else
          {
             MacroValueInteger b = new MacroValueInteger();
             b.setRaw(name);
             variable = b;
          }
          addVariable(name,variable);

      } else if (type.equalsIgnoreCase("double"))
      {
          // Only a NumberFormatException rejects the value here. Other evaluation failures are
          // ignored and the variable is still created.
          eval = createVariableEvaluable(name, 2, value);
          if (eval != null)       // if not a constant
          {
             // if there is an init, expression make sure its resolvable to a double
             try { eval.toDouble(); } catch (NumberFormatException e) {
                  throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE")); } catch (Exception e) {};
             variable = new MacroValueDouble(eval,name,eval.toRawString());
          } else
          {
             MacroValueDouble b = new MacroValueDouble();
             b.setRaw(name);
             variable = b;
          }
          addVariable(name,variable);

      } else if (type.equalsIgnoreCase("string"))
      {
          eval = createVariableEvaluable(name, 0, value);
          if (eval != null)       // if not a constant
          {
             // Anything can resolve to a string so nothing to check
             variable = new MacroValueString(eval,name,eval.toRawString());
          } else
          {
             MacroValueString b = new MacroValueString();
             b.setRaw(name);
             variable = b;
          }
          addVariable(name,variable);

      } else if (type.equalsIgnoreCase("field"))
      {
          // a field takes no initial value
          MacroValueField b = new MacroValueField();
          b.setRaw(name);
          variable = b;
          addVariable(name,variable);
          
      } else if (isDefinedUserType(type))
      {
         // No check is made on the value here. The Type is looked up by the full name, so the
         // declared type may be given by its short name.
         eval = createVariableEvaluable(name, 5, value);
         variable = new MacroValueUserType((Type)userDefinedTypes.get(getFullName(type)),name,type,eval);

         addVariable(name,variable); 
      } else
      {
         // must be some undefined type
         throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_INVALID_TYPE"));
      }
   }

   /**
    * Returns null for a null or empty value, which every caller treats as "no initial value".
    * setCreatingVariable passes the name of the variable being declared on to the parser.
    */
   private MacroEvaluableIntf createVariableEvaluable(String name, int type, String value) throws VariableException
   {
      if (value != null && !value.equals(""))
      {
         MacroExpressionParser ep = new MacroExpressionParser(this,value,type);
         ep.setCreatingVariable(name);
         return ep.createEvaluable();
      } else
         return null;
   }


   /**
    * Initializes the variables.
    *  - called before script execution
    *  - also called before a macro expression is evaluated.
    *
    */
   public void initializeVariables(ECLSession eclSess)
   {
      this.eclSess = eclSess;

      for (int i=0; i<varNames.size(); i++)
      {
         ((MacroValueIntf)get((String)varNames.elementAt(i))).reset();
      }
   }


   /**
    * Initializes the variables using a Properties object.
    *
    */
   public void initializeVariables(ECLSession eclSess, Properties prop)
   {  Enumeration propNames;
      String name, value;
      MacroValueIntf variable;
      MacroValueString tmpVariable;
      paramErr = false;

      initializeVariables(eclSess);
      
      // set the incoming parms to initialize them

      if( prop != null )
      {
         propNames = prop.propertyNames();
         while( propNames.hasMoreElements() )
         {
            name = (String)propNames.nextElement();
            value = prop.getProperty(name);

            if( name == null || name.trim().equals("") || value == null )
               continue;

            name = name.trim();
            if (!name.startsWith("$"))
               name = "$" + name;
            if (!name.endsWith("$"))
               name = name + "$";

            variable = (MacroValueIntf)get(name);
            tmpVariable = new MacroValueString( value );

            if( variable != null )
               variable.update(tmpVariable);
            else
            {
               paramErr = true;
               break;
            }
         }
      }
   }

   /**
    * Reflects only the most recent call of initializeVariables with Properties, since that call
    * resets the flag at its start.
    */
   public boolean getParameterErrorStat()
   {
      return paramErr;
   }

   /**
    * Each HML variable is named "$" + hmlVars[i] + "$", for example "$HMLPSUtil$", and uses its
    * class name as both short and full type name. The types are not added to userDefinedTypes.
    * PSUtil, SessionUtil and SQLUtil receive this variable set, while FormatUtil does not.
    */
   private void createHMLVars()
   {
    MacroValueUserType varType1;

    varType1 = new MacroValueUserType(  JavaType.getJavaType(hmlClasses[0],hmlClasses[0]),
                                        new String("$"+hmlVars[0]+"$"),
                                        hmlClasses[0],
                                        new PSUtil(this) );
    addVariable(new String("$"+hmlVars[0]+"$"),varType1);

    varType1 = new MacroValueUserType(  JavaType.getJavaType(hmlClasses[1],hmlClasses[1]),
                                        new String("$"+hmlVars[1]+"$"),
                                        hmlClasses[1],
                                        new SessionUtil(this) );
    addVariable(new String("$"+hmlVars[1]+"$"),varType1);

    varType1 = new MacroValueUserType(  JavaType.getJavaType(hmlClasses[2],hmlClasses[2]),
                                        new String("$"+hmlVars[2]+"$"),
                                        hmlClasses[2],
                                        new FormatUtil() );
    addVariable(new String("$"+hmlVars[2]+"$"),varType1);

    varType1 = new MacroValueUserType(  JavaType.getJavaType(hmlClasses[3],hmlClasses[3]),
                                        new String("$"+hmlVars[3]+"$"),
                                        hmlClasses[3],
                                        new SQLUtil(this) );
    addVariable(new String("$"+hmlVars[3]+"$"),varType1);      
   }

   public ECLSession getECLSession() {
      return eclSess;
   }

   /**
    * Returns null until initializeVariables has supplied a session.
    */
   public ECLPS getECLPS() {
      if (eclSess != null) {
         return eclSess.GetPS();
      }
      return null;
   }

   public int getHMLVarsSize() {
      return hmlVars.length;
   }

   /**
    * Rejects "", "$" and "$$" by length before checking for the surrounding '$'. The inner text
    * must pass isValidNameString without periods, so "$a_b$" is valid but "$a.b$" is not.
    */
   public static boolean isValidName(String name) {
      if (name.equals("") || name.length() <= 2) {
         return false;    // Cannot be just $$
      }
      if (name.startsWith("$") && name.endsWith("$")) {
      	  return (isValidNameString(name.substring(1,name.length()-1)));
      } else {
          return false;      // must have leading and trailing $
      }
   }

   public static boolean isValidNameString(String name) {
     return isValidNameString(name,false);
   }

   /**
    * Character.isLetterOrDigit accepts Unicode letters and digits, not just ASCII. An empty string
    * has no characters to reject, so it returns true.
    */
   public static boolean isValidNameString(String name, boolean allowPeriod) {
      // any of these characters are valid in Variable names:
      //   letters
      //   numbers
      //   _ -
      //   . (only when allowPeriod is set)

      boolean rval = true;
      for (int i=0; i<name.length(); i++) {
         char c = name.charAt(i);
         if (!Character.isLetterOrDigit(c) &&
             c != '_' &&
             c != '-' &&
             !(allowPeriod && c == '.')) {
            rval = false;
            break;
         }
      }
      return rval;
   }

   /*
    * Make sure the name is surrounded by $'s
    */
   public static String adjustNameFromGUI(String input) {
   	 if (input.equals("")) {
   	    return "";
   	 }

   	 if( !input.startsWith("$") )
      {
         input = new String("$"+input);   	   
      }

   	 if( !input.endsWith("$") )
      {
         input = new String(input+"$");   	   
      }

   	return input;
   }

   /**
    * Accepts either form of the name, because getFullName maps a known short name to its full key.
    */
   public boolean isDefinedUserType(String name)
   {
      if (userDefinedTypes != null && userDefinedTypes.containsKey(getFullName(name))) {
         return true;
      }
      return false;
   }
   /**
    * Requires that a type has been imported, since shortNames stays null until addUserDefinedType
    * creates it.
    */
   public boolean isDefinedUserTypeShortName(String shortName)
   {
      return (shortNames.containsKey(shortName));
   }

   /**
    * Similar to containsKey(Object os) but can handle a
    * string key.
    * @param key the key to look for in the variables map
    * @return true if the key is found, false if not
    */
   public boolean containsKey( String key )
   {  boolean contains = false;
      int x=0;

      // Some environment variables ($_ECLPS_$ and $_ECLSession_$ at this time) are
      // not stored in the map but are always reported as present.

      for( x=0; x<environmentVariables.length; x++ )
      {
         // This token can have special non-alpha characters and should not
         // be tokenized.

         if( environmentVariables[x].equals(key) )
         {
            contains = true;
            break;
         }
      }

      // if not an environment variable, we will check the variable collection

      if( !contains)
         contains = super.containsKey(key);

      return contains;
   }

   /**
    * Lists the five built-in type names, matched case-insensitively. addUserDefinedType uses this
    * to keep an import's short name from hiding a built-in type.
    */
   public static boolean isValidType(String type) {
      if (!(type.equalsIgnoreCase("string") ||
            type.equalsIgnoreCase("field") ||
            type.equalsIgnoreCase("double") ||
            type.equalsIgnoreCase("integer") ||
            type.equalsIgnoreCase("boolean"))) {
         return false;
      }
      return true;
   }

   /**
    * Returns "" when no variable of that name is stored.
    */
   public String getVariableType(String name) {
      String type = "";
      MacroValueIntf mv = (MacroValueIntf)get(name);
      if (mv != null) {
         type = mv.getTypeString();
      }
      return type;
   }

   /**
    * Checks a literal, not an expression, and accepts "" for boolean, integer and double. For
    * integer, "12" passes and "1.5" fails because Integer.valueOf throws. For double, "1e3"
    * passes. A field value is trimmed before its syntax check, and any type not listed here is
    * accepted.
    */
   public static boolean isValidValueForType(String type, String value) {
      if (type.equalsIgnoreCase("boolean")) {
         if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false") && !value.equals("")) {
            return false;
         }
      } else if (type.equalsIgnoreCase("integer")) {
         try {
            Integer.valueOf(value).intValue();
         } catch (NumberFormatException nfe) {
            if (!value.equals("")) {
               return false;
            }
         }
      } else if (type.equalsIgnoreCase("double")) {
         try {
            Double.valueOf(value).doubleValue();
         } catch (NumberFormatException nfe) {
            if (!value.equals("")) {
               return false;
            }
         }
      } else if (type.equalsIgnoreCase("string")) {
         return true;
      } else if (type.equalsIgnoreCase("field")) {
         return MacroValueField.isValidSyntax(value.trim());
      }
      return true;
   }

   public void setTypeComments(MacroComments cmt, String name)
   {
      if (typeComments == null) {
         typeComments = new Hashtable();
      }
      // format finds these by the entries of typeNames, so the name must be the full type name for
      // the comments to print.
      typeComments.put(name,cmt);
   }
   /**
    * Moves the comments stored under oldName to newName. When newName already has comments, the
    * old ones are merged into them with addComments. Nothing changes when oldName has no comments.
    */
   public void changeTypeNameForComments(String oldName, String newName)
   {
      if (typeComments != null) {
         MacroComments cmt = (MacroComments)typeComments.get(oldName);
         if (cmt != null) {
            typeComments.remove(oldName);
            MacroComments cmt2 = (MacroComments)typeComments.get(newName);
            if (cmt2 != null) {
               cmt2.addComments(cmt);
               typeComments.put(newName,cmt2);
            } else {
               typeComments.put(newName,cmt);
            }
         }
      }
   }
   /**
    * Works the same way as changeTypeNameForComments, but on variable comments. removeVariable
    * uses it to hand a removed variable's comments to the next variable.
    */
   public void changeVarNameForComments(String oldName, String newName)
   {
      if (variableComments != null) {
         MacroComments cmt = (MacroComments)variableComments.get(oldName);
         if (cmt != null) {
            variableComments.remove(oldName);
            MacroComments cmt2 = (MacroComments)variableComments.get(newName);
            if (cmt2 != null) {
               cmt2.addComments(cmt);
               variableComments.put(newName,cmt2);
            } else {
               variableComments.put(newName,cmt);
            }
         }
      }
   }
   public void setVariableComments(MacroComments cmt, String name)
   {
      if (variableComments == null) {
         variableComments = new Hashtable();
      }
      variableComments.put(name,cmt);
   }
   public void setStartTypeComments(MacroComments cmt)
   {
      startTypeComments = cmt;
   }
   public void setEndTypeComments(MacroComments cmt)
   {
      endTypeComments = cmt;
   }
   /**
    * Unlike setEndTypeComments, this keeps existing end comments and merges the new ones into
    * them.
    */
   public void addEndTypeComments(MacroComments cmt)
   {
      if (endTypeComments == null) {
         endTypeComments = cmt;
      } else {
         endTypeComments.addComments(cmt);
      }
   }
   public void setStartVarComments(MacroComments cmt)
   {
      startVarComments = cmt;
   }
   public void setEndVarComments(MacroComments cmt)
   {
      endVarComments = cmt;
   }
   /**
    * Merges rather than replaces, so repeated removals of the last variable pile all their
    * comments into the end block.
    */
   public void addEndVarComments(MacroComments cmt)
   {
      if (endVarComments == null) {
         endVarComments = cmt;
      } else {
         endVarComments.addComments(cmt);
      }
   }

   /**
    * The new instance builds its own HML variables through its constructor, so those are bound to
    * the copy and not taken from this set. A SQL entry replaced by refreshHMLSQLResultSet
    * therefore is not carried over. User variables are copied with mClone against the new set,
    * while types and comments are copied through their own clone methods. The session, the
    * environment object and paramErr are not copied.
    */
   public Object clone() {
      MacroVariables rv = new MacroVariables();
      rv.setUseVars(useVars);

      // Start with an empty name vector; it is filled with the variables below.
      int size = varNames.size();
      // The constructor already created an empty vector, and it is replaced here. The old size was
      // captured above so the loop below reads from the source list.
      rv.varNames = new Vector(0);

      // Clone the shortname list
      if (shortNames != null) {
         rv.shortNames = new Hashtable();
         Enumeration enum_ = shortNames.keys();
         while( enum_.hasMoreElements())
         {
            String key = (String)enum_.nextElement();
            String full = (String)shortNames.get(key);
            rv.shortNames.put(key,new String(full));
         }
      }

      // Clone the typenames list
      if (typeNames != null) {
         rv.typeNames = new Vector(0);
         for (int i=0; i<typeNames.size(); i++) {
            String key = (String)typeNames.elementAt(i);
            if (key != null) {
               rv.typeNames.addElement(new String(key));
            }
         }
      }
      // Clone the definedUserType list
      if (userDefinedTypes != null)
      {
         rv.userDefinedTypes = new Hashtable();
         Enumeration enum_ = userDefinedTypes.keys();
         while( enum_.hasMoreElements())
         {
            String key = (String)enum_.nextElement();
            Type type = (Type)userDefinedTypes.get(key);
            rv.userDefinedTypes.put(key, type.clone());
         }
      }

      // Clone the user variables in their original order
      for( int x=0; x < size; x++ )
      {
         MacroValueIntf value = (MacroValueIntf)get(varNames.elementAt(x));
         if (value != null) {
            // A name in varNames that has no map entry is still added to the copy's order list,
            // but no value is stored for it.
            rv.put(varNames.elementAt(x),value.mClone(rv,null,null));
         }
         rv.varNames.insertElementAt(varNames.elementAt(x),rv.varNames.size());
      }

      // Clone the comments

      // type comments here
      if (typeComments != null) {
        rv.typeComments = new Hashtable();
        Enumeration enum_ = typeComments.keys();
        while( enum_.hasMoreElements())
        {
           String key = (String)enum_.nextElement();
           MacroComments mc = (MacroComments)typeComments.get(key);
           rv.typeComments.put(key,mc.clone());
        }
      }
      // variable comments here
      if (variableComments != null) {
        rv.variableComments = new Hashtable();
        Enumeration enum_ = variableComments.keys();
        while( enum_.hasMoreElements())
        {
           String key = (String)enum_.nextElement();
           MacroComments mc = (MacroComments)variableComments.get(key);
           rv.variableComments.put(key,mc.clone());
        }
      }
      // start type comments here
      if (startTypeComments != null) {
         rv.startTypeComments = (MacroComments)startTypeComments.clone();
      }
      // start var comments here
      if (startVarComments != null) {
         rv.startVarComments = (MacroComments)startVarComments.clone();
      }
      // end type comments here
      if (endTypeComments != null) {
         rv.endTypeComments = (MacroComments)endTypeComments.clone();
      }
      // end var comments here
      if (endVarComments != null) {
         rv.endVarComments = (MacroComments)endVarComments.clone();
      }

      return rv;
   }

   /**
    * Writes to standard output in variable order, using format(1, true) for each value. HML
    * entries are not shown.
    */
   public void displayVariables()
   {
      System.out.println("MacroVariables Contents:");
      if (varNames.isEmpty() || varNames.size() == 0)
      {
         System.out.println("\t<none>");
      }
      for (int i=0; i<varNames.size(); i++)
      {
         MacroValueIntf value = (MacroValueIntf)get(varNames.elementAt(i));
         System.out.println("\t"+i+":  " + value.format(1,true));
      }
   }

   /**
    * Backslashes are doubled first and apostrophes escaped second. Reversing that order would
    * double the backslashes that the apostrophe escaping adds. For a'b\c, the first pass gives
    * a'b\\c, the second gives a\'b\\c, and the result is 'a\'b\\c'. An empty input returns "" with
    * no quotes.
    */
   public static String doConvertForVars(String original)
   {
       if (original.equals(""))
           return "";

       StringTokenizer stBackslash = new StringTokenizer(original,"\\",true);
       StringBuffer sbBackslash = new StringBuffer();
       // pull things apart based on \
       while (stBackslash.hasMoreElements()) {
            String element = (String)stBackslash.nextElement();
            if (element.equals("\\")) {
              sbBackslash.append("\\\\");
            } else {
              sbBackslash.append(element);
            }
       }
       StringTokenizer stApostrophe = new StringTokenizer(sbBackslash.toString(),"'",true);
       StringBuffer sbApostrophe = new StringBuffer();
       // put things back together, looking for '
       while (stApostrophe.hasMoreElements()) {
            String element = (String)stApostrophe.nextElement();
            if (element.equals("'")) {
              sbApostrophe.append("\\'");
            } else {
              sbApostrophe.append(element);
            }
       }

       return new StringBuffer().append("'").append(sbApostrophe.toString()).append("'").toString();
   }

   // HML Variable Helper Methods
   /*
     refreshHMLSQLResultSet : use this method to refresh the ResultSet object data in the
                              MacroValueUserType-HMLSQLUtil variable.
   */
   public void refreshHMLSQLResultSet( String columnNamesArray[], String dataArray[][])
   {

      // Builds a fresh SQLUtil holding the given column names and rows. It is wrapped the same way
      // createHMLVars does it.
      MacroValueUserType varType1 = new MacroValueUserType(  JavaType.getJavaType(hmlClasses[3],hmlClasses[3]),
                                          new String("$"+hmlVars[3]+"$"),
                                          hmlClasses[3],
                                          new SQLUtil(this, columnNamesArray, dataArray) );

      // Replaces the existing "$HMLSQLUtil$" entry under the same key, so size() and varNames are
      // unchanged.
      updateVariable( new String("$"+hmlVars[3]+"$"), varType1 ); 
   }


};

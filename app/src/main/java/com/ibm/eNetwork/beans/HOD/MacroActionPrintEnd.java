package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Action that closes the macro printer and can store the close return code in an integer macro
 * variable.
 */
public class MacroActionPrintEnd extends MacroAction
{
   private final String PRINTER_END_TAG = "print action=\"end\"";
   protected String THIS_ACTION_TAG = PRINTER_END_TAG;

   private final String ON_TAB_TAG = "actions";
   private String THIS_ON_TAB_TAG = ON_TAB_TAG;

   //  It is valid to have empty values for this (although it doesn't make any sense to have an empty name)

   // evaluable value, may be a variable or expression
   private MacroEvaluableIntf mName;
   /**
    * Empty when no variable is assigned. Every check uses equals(""), so this must never be null.
    */
   private String mAssToVar;
   private SmartMacroVariable mVar; // smart variable for the assign-to variable

   private final String NAME_PARM = "name";
   private final String ASSIGN_TO_VAR_PARM = "assigntovar";

   public MacroActionPrintEnd ()
   {
      super ();
      mName = new MacroValueString ("");
      mAssToVar = new String ("");
   }

   public void execute ()
   {
      // -1 is stored when there is no owning macro or no printer driver.
      int returnCode = -1;
      MacroPrinterDriver printerDriver = getMacroPrinterDriver ();
      if (printerDriver != null)
      {
         returnCode = printerDriver.closePrinter ();   // call to MacroPrinterDriver
      }

      // now run through the assign to var and assign the returnCode
      updateAssignToVarWithReturnCode (returnCode);
   }  // execute


   protected void updateAssignToVarWithReturnCode (int assignCode)
   {
      // if there is a variable to assign    ---   variables might be associated, but not defined --
      if (isAssignToVar () && (mAssToVar != null &&  (!mAssToVar.equals ("") ))   && (macVars != null)  && macVars.containsKey (mAssToVar) )
      {
         MacroValueIntf result = (MacroValueIntf)macVars.get (getAssignToVar ());

         // only update if there is a value associated (might be an empty string) -- otherwise "null"
         if (result != null)
         {
            // Only integer variables accept the code. Any other type raises VariableException,
            // which leaves execute().
            if (result instanceof MacroValueInteger)
               result.update (new MacroValueInteger (assignCode));  // update the variable
            else
               throw new VariableException (" " + getClass ().getSimpleName () + ".execute() : " + nls.get ("MACRO_VAR_INVALID_TYPE") + " : " + mAssToVar);
         }
      }
   }


   public String getName ()
   {
      String temp = null;
      if (mName != null)
         temp = mName.toStr ();   // refreshes the value

      return temp;
   }

   public String getNameRaw ()
   {
      String temp = "";
      if (mName != null)
         temp = mName.toRawString ();  // string of the value
      return temp;
   }


   // create a name/value evaluable object to function with the macro variables/expressions
   public void setName (String v)
   {
      mName = createEvaluable (v, 0);
   }


   public void setName (MacroEvaluableIntf v)
   {
      mName = v;
   }


   public String getAssignToVar ()
   {
      return mAssToVar;
   }

   public boolean isAssignToVar ()
   {
      if (!mAssToVar.equals (""))
         return true;

      return false;
   }

   public void setAssignToVar (String v)
   {
      // user could've entered invalid variable name.  Need to jump over the setting of the variable for the user or we'll throw an error (only if anything added)
      mAssToVar = new String (v);

      if ((!((mAssToVar).equals ("")))  &&  (MacroVariables.isValidName (mAssToVar)) )
         setResponseVar (); // check for a validate var, create smart var
   }



   /**
    * Lookup order: this macro's variables first, then each chained table in order, taking the
    * first match. If none is found, a new smart variable is made by name.
    */
   private void setResponseVar ()
   {
      // common code : obtain pointer to incoming variable, OR creat a new variable and return the pointer to it

      if ((!(macVars == null)) && macVars.containsKey (mAssToVar))  // get the existing variable
          mVar = new SmartMacroVariable ((MacroValueIntf)macVars.get (mAssToVar));
      else // variable not found on the current hashtable ?  it was defined somewhere in the history chain ?
      {
         boolean sentinel = false;

         if (!(chainedVars == null))
         {
            int chainsize = chainedVars.size ();
            for (int i = 0; i < chainsize; i++)
            {
               MacroVariables chainvar = (MacroVariables)chainedVars.elementAt (i);
               if ((chainvar != null) && (chainvar.containsKey (mAssToVar)))
               {
                  // must use the value object reference from the chain as the returned value
                  mVar = new SmartMacroVariable ((MacroValueIntf)chainvar.get (mAssToVar));

                  sentinel = true;
                  break;      // has a return value
               }
            }
         }

         // never found the var, so create it with the name
         if (!(sentinel))
            mVar = new SmartMacroVariable (mAssToVar);   // the variable doesn't exist, needs to be added to the hashtable
      }

      // register the smart variable with this action
      Vector v = new Vector ();
      v.addElement (mVar);
      updateSmartVars (v);
   }



   public String format (int tabLevel, boolean partial)
   {
      String tmpS = "<" + PRINTER_END_TAG + " ";
      // A partial format always writes assigntovar, even when it is empty. The name is never
      // written.
      if (!mAssToVar.equals ("") || partial)

         tmpS += "assigntovar=\"" + mAssToVar + "\" ";

      tmpS += "/>";
      return tmpS;
   }


   /**
    * associateAttributes() is like setAttributes, but is used in the actual run time execution of a macro.
    * It re-associates the stored name and assign-to variable with the current variables.
    */
   public void associateAttributes ()
   {
      // Re-running both setters rebuilds the name evaluable and the smart variable against the
      // variables now attached.
      setName (getNameRaw ());
      setAssignToVar (getAssignToVar ());
   }


   protected String formatSetAttributesErrorMsg (String parmStr, String msgKey, Exception e, String extraMsgKey)
   {
      String errorMsg = nls.get ("KEY_ERROR") + " -- " + nls.get (msgKey) + ": " + "<" + THIS_ON_TAB_TAG + "> -> " + "<" + THIS_ACTION_TAG + "> -> " + parmStr + " -> ";

      if (e != null)
         errorMsg += e.getMessage ();

      if (extraMsgKey != null)
         errorMsg += " " + nls.get (extraMsgKey);

      return errorMsg;
   }


   /**
    * The attribute is required. Static values must parse as integers, while variables and
    * expressions are checked only when evaluated. Errors are recorded and null is returned.
    */
   protected MacroEvaluableIntf setIntegerEvaluableAttribute (Hashtable attr, String parmStr)
   {
      // local parser data
      MacroEvaluableIntf e = null;
      String errorMsg = "";

      String TEST = (String)attr.get (parmStr);
      if (TEST != null)
      {
         // there is a value, test validity
         try
         {
            // create evaluable value (don't evaluate & cache now)
            e = createEvaluable (TEST, 1);

            if (!e.isDynamic ())
            {
               try
               {
                  e.toInteger ();
               }
               catch (NumberFormatException ne)
               {
                  errorMsg = formatSetAttributesErrorMsg (parmStr, "KEY_INVALID_PARM", null, "KEY_MP_HOD_NFE");
                  setError (errorMsg);
               }
            }
            // otherwise this is a dynamically evaluated parameter (i.e. variable or expression)
         }
         catch (VariableException ve)
         {
            errorMsg = formatSetAttributesErrorMsg (parmStr, "MACRO_VAR_INVALID_EXPRESSION", ve, null);
            setError (errorMsg);
         }
      }
      else // (TEST == null)
      {
         errorMsg = formatSetAttributesErrorMsg (parmStr, "KEY_REQ_PARM", null, null);
         setError (errorMsg);
      }
      return e;
   }


   /**
    * Look for the String attribute indicated and try to convert to a evaluable object with macro variables
    *
    * @return MacroEvaluableIntf  null if failure
    */
   protected MacroEvaluableIntf setStringEvaluableAttribute (Hashtable attr, String parmStr)
   {
      // local parser data
      MacroEvaluableIntf e = null;
      String errorMsg = "";

      String TEST = (String)attr.get (parmStr);
      // An absent attribute becomes an empty string. Only an invalid expression gives null.
      if (TEST == null)   // Default to an empty expression
      {
         e = new MacroValueString ("");
      }
      else
      {
         try
         {
            e = createEvaluable (TEST, 0);
         }
         catch (VariableException ve)
         {
            errorMsg = formatSetAttributesErrorMsg (parmStr, "MACRO_VAR_INVALID_EXPRESSION", ve, null);
            setError (errorMsg);
         }
      }
      return e;
   }


   public MacroParseEvent setAttributes (Hashtable a) throws MacroException
   {
      // local parser data
      String TEST = "";
      String errorMsg = "";
      MacroEvaluableIntf e = null;

      // this parameter is optional
      e = setStringEvaluableAttribute (a, NAME_PARM);
      // On null, meaning an invalid expression, the earlier name is kept and only the error is
      // recorded.
      if (e != null)
      {
         mName = e;
         e = null; // reset value
      }

      // option
      TEST = (String)a.get (ASSIGN_TO_VAR_PARM);
      if (TEST == null)
      {
         mAssToVar = new String ("");
      }
      else // value exists
      {
         mAssToVar = new String (TEST);

         if (!mAssToVar.equals (""))
         {
            if (MacroVariables.isValidName (TEST))
               setResponseVar (); // check for a validate var, create smart var
            else
            {
               // invalid assignonlyvar name format
               errorMsg = formatSetAttributesErrorMsg (ASSIGN_TO_VAR_PARM, "MACRO_VAR_INVALID_NAME", null, null);
               setError (errorMsg);
            }
         }
      }
      return mPE;
   }


   /**
    * Compares this action against another.
    */
   boolean equals (MacroActionPrintEnd a, PrintWriter pw)
   {
      return (super.equals ((MacroAction)a, pw));
   }


   //---------------------------------------------------------------------
   // Converts the name to a plain string value with variables converted
   //---------------------------------------------------------------------

   public void convertForVariables ()
   {
      // The name is frozen to a plain string, so later variable changes no longer affect it.
      String tempS;

      tempS = mName.toStr ();
      tempS = MacroVariables.doConvertForVars (tempS);
      mName = new MacroValueString (tempS);
   }

   //---------------------------------------------------------------------
   // The following functions are related to cloning capabilities
   //---------------------------------------------------------------------

   // This is Clone for all except Start Macro
   public Object clone ()
   {
      MacroActionPrintEnd obj = base_clone ();

      // base_clone returns a new MacroActionPrintEnd with no copied data
      obj.setVariables (macVars, chainedVars);
      // Shares the variable tables and the smart-variable list with the source. mVar is not
      // copied.
      obj.smartVars = smartVars;
      obj.setName (mName);
      obj.mAssToVar = mAssToVar;
      return obj;
   }

   // Clone for start Macro
   public Object mClone (MacroVariables newMacV, Vector newChainedMacV)
   {
      MacroActionPrintEnd obj = base_clone ();

      // A start-macro copy binds to the new tables, and the smart variables re-register on the new
      // empty list.
      obj.setVariables (newMacV, newChainedMacV);
      obj.smartVars = new Vector ();
      obj.mAssToVar = mAssToVar;

      // Now that its cloned, take care of variables
      if (mVar != null)
         obj.mVar = (SmartMacroVariable)mVar.mClone (newMacV, newChainedMacV, obj.smartVars);
      obj.mName = (MacroEvaluableIntf)mName.mClone (newMacV, newChainedMacV, obj.smartVars);
      return obj;
   }

   private MacroActionPrintEnd base_clone ()
   {
      // clone this item
      MacroActionPrintEnd obj = newAction ();
      obj.setLineNum (mLineNum);
      obj.setRuntimeListeners (mRuntimeListeners);
      obj.setECLSession (mECLSession);
      obj.setOwner (mMacro);

      if (macComments != null)
         obj.setComments ((MacroComments)macComments.clone ());

      return obj;
   }

   protected MacroPrinterDriver getMacroPrinterDriver ()
   {
      if (mMacro == null)
         return null;
      return mMacro.getMacroPrinterDriver ();
   }

   protected MacroActionPrintEnd newAction ()
   {
      return new MacroActionPrintEnd ();
   }

}

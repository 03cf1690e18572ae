package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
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
import java.util.Properties;
import java.util.Vector;

public class MacroActionPrintExtract extends MacroAction
{

   // extract specific data from the screen to the printer
   private final String PRINTER_EXTRACT_TAG = "print action=\"extract\"" ;
   private final String THIS_ACTION_TAG = "print action=\"extract\"" ;
   private final String ON_TAB_TAG = "actions" ;

   // this variable holds the contents of ON_TAB_TAG and is used when arriving
   // at that tag in the parser
   private String THIS_ON_TAB_TAG = ON_TAB_TAG ;

   private MacroEvaluableIntf mName ;

   // the macro variable to hold the driver's responseCode
   private String mAssToVar ;

   // the SmartMacroVariable reference to the print return code
   private SmartMacroVariable mVar ;

   // attribute names for the macro xml tags
   private final String NAME_PARM = "name" ;
   private final String ASSIGN_TO_VAR_PARM = "assigntovar" ;

   // the segment parameters related to the printer driver
   private MacroEvaluableIntf mSRow ;
   private MacroEvaluableIntf mSCol ;
   private MacroEvaluableIntf mERow ;
   private MacroEvaluableIntf mECol ;

   /**
    * The region 1,1,-1,-1 is the marker that means print the whole screen in execute.
    */
   public MacroActionPrintExtract()
   {
      super() ;
      mName = new MacroValueString("") ;
      mAssToVar = new String("") ;
      mSRow = new MacroValueInteger(1) ;
      mSCol = new MacroValueInteger(1) ;
      mERow = new MacroValueInteger(-1) ;
      mECol = new MacroValueInteger(-1) ;
      // Setting this lets format write a hostid attribute.
      multiSessionAction = true ; // flag that this action allows hostid
   }


   public MacroActionPrintExtract(int sRow, int sCol, int eRow, int eCol)
   {
      super() ;
      mName = new MacroValueString("") ;
      mAssToVar = new String("") ;
      mSRow = new MacroValueInteger(sRow) ;
      mSCol = new MacroValueInteger(sCol) ;
      mERow = new MacroValueInteger(eRow) ;
      mECol = new MacroValueInteger(eCol) ;
      multiSessionAction = true ; // flag that this action allows hostid
   }


   public MacroActionPrintExtract(String hostid, int sRow, int sCol, int eRow, int eCol)
   {
      super() ;
      // A null hostid leaves the superclass value in place.
      if (hostid != null)
         mHostid = createEvaluable(hostid, 0) ;
      mName = new MacroValueString("") ;
      mAssToVar = new String("") ;
      mSRow = new MacroValueInteger(sRow) ;
      mSCol = new MacroValueInteger(sCol) ;
      mERow = new MacroValueInteger(eRow) ;
      mECol = new MacroValueInteger(eCol) ;
      multiSessionAction = true ; // flag that this action allows hostid
   }


   public void execute()
   {
      String aName = null ;
      // This starts at -1 and stays -1 if writePrinter throws, so the assigned variable still gets
      // a failure code in that case.
      int returnCode = -1 ;
      String sid ;

      // get macro printer driver
      MacroPrinterDriver printerDriver = getMacroPrinterDriver() ;

      // When the macro or its printer driver is missing, the failure code is still written to the
      // assigned variable. The action then ends without an error event and without stopping the
      // macro.
      if (printerDriver == null)
      {
         // no driver, so report the failure code
         updateAssignToVarWithReturnCode(returnCode) ;
         return ;
      }
      
      // A hostid that is blank after trimming counts as unset, and the macro's original host is
      // used instead.
      if (mHostid != null && !mHostid.toStr().trim().equals(""))
         sid = mHostid.toStr() ;
      else 
         sid = mMacro.ORIGINAL_HOSTID ;

      mECLSession = ActiveSessionManager.getActiveSession(sid) ;

      // When no session matches the id, the macro is stopped before the error event fires, and
      // nothing is printed.
      if (mECLSession == null)
      {
         mMacro.stop() ;
         mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", sid, 
            mMacro.nls.get("KEY_MACGUI_CHC_NEW_PRINT_EXTRACT_NAME")),
            10,
            8) ;

         return ;
      }      


      // set the current PS
      mPS = mECLSession.GetPS() ;

      // Check if PS has a ECLPSBIDIServices instance
      ECLPSBIDIServices bidi = mPS.GetPSBIDIServices() ;

      // Bidi properties are pushed into the driver only when the screen has bidi services and the
      // driver is not already using a custom profile. Once a custom profile is set to "true", the
      // driver properties are left alone.
      if ((bidi != null) &&
          (! printerDriver.getProperties()
                           .getProperty("PrintCustomProfile", "false")
                           .equalsIgnoreCase("true")))
      {
         Properties p = printerDriver.getProperties() ;

         // The custom profile key is removed before the bidi flags are added, so the properties
         // passed back through setProperties do not carry it.
         p.remove("PrintCustomProfile") ;

                  p.put("RTLFile",          (new Boolean  (bidi.isRTLScreen())).toString()) ;
         p.put("SymmetricSwap",   (new Boolean  (bidi.getSymmetricSwap())).toString()) ;
         p.put("NumericSwap",      (new Boolean  (bidi.getNumericSwap())).toString()) ;

         printerDriver.setProperties(p) ;
      }


      try
      {
         // The values 1,1,-1,-1 are the defaults set by the no-argument constructor; only that
         // exact combination sends null to the driver so it prints the whole screen. Any other
         // region, even one that covers the whole screen, goes through the PS-based overload.
         if (mSRow.toInteger() == 1 &&
             mSCol.toInteger() == 1 && 
             mERow.toInteger() == -1 && 
             mECol.toInteger() == -1)
            returnCode = printerDriver.writePrinter(null) ; // print whole screen
         else
            returnCode = printerDriver.writePrinter(mPS, 
                mSRow.toInteger(), 
                mSCol.toInteger(), 
                mERow.toInteger(), 
                mECol.toInteger()) ;
      }
      catch(Exception e)
      {
         e.printStackTrace() ;
      }

      // save the return code to the return variable
      updateAssignToVarWithReturnCode(returnCode) ;
   }
   
   
   /**
    * This writes the code only if assigntovar names a variable declared in macVars. An undeclared
    * or empty name is skipped without error. A declared variable that is not an integer throws
    * VariableException.
    */
   private void updateAssignToVarWithReturnCode(int returnCode)
   {
      // check to see if a return variable has been set
      if (isAssignToVar() == true)
      {
         // if set but empty, then skip without error
         if (mAssToVar != null && !mAssToVar.equals(""))
         {

            // check to see if the variable has been declared
            if (macVars != null && macVars.containsKey(mAssToVar))
            {

               // containsKey is checked with mAssToVar, while the lookup uses getAssignToVar().
               // Both read the same field.
               MacroValueIntf macroValue = (MacroValueIntf) macVars.get(getAssignToVar()) ;

               if (macroValue != null)
               {

                  if (macroValue instanceof MacroValueInteger)
                     macroValue.update(new MacroValueInteger(returnCode)) ;
                  else
                     throw new VariableException( 
                     " MacroActionPrintExtract.execute() : " +
                     nls.get("MACRO_VAR_INVALID_TYPE") + " : " +
                     mAssToVar ) ;
               }
            }
         }
      }
   }


   /**
    * An attribute is written when its raw value is not "0", or always when extraAttributes is
    * true. The -1 defaults are not "0", so erow and ecol normally appear in the output.
    */
   public String format( int indentDepth, boolean extraAttributes )
   {
      String result = "<" + PRINTER_EXTRACT_TAG + " " ;

      // add row to screen record format
      if (!(mSRow.toRawString()).equals("0") || extraAttributes == true)
         result = result + "srow=\"" + mSRow.toRawString() + "\" " ;

      // add col to screen record format
      if (!(mSCol.toRawString()).equals("0") || extraAttributes == true)
         result = result + "scol=\"" + mSCol.toRawString() + "\" " ;

      // add row to screen record format
      if (!(mERow.toRawString()).equals("0") || extraAttributes == true)
         result = result + "erow=\"" + mERow.toRawString() + "\" " ;

      // add col to screen record format
      if (!(mECol.toRawString()).equals("0") || extraAttributes == true)
         result = result + "ecol=\"" + mECol.toRawString() + "\" " ;

      // if assigntovar was set then add it to the decl
      if (!mAssToVar.equals("") || extraAttributes == true)
         result = result + ASSIGN_TO_VAR_PARM + "=\"" + mAssToVar + "\" " ;

      // hostid 
      if (multiSessionAction && mHostid != null && mHostid.toStr().length() != 0)
         result += "hostid=\"" + mHostid.toRawString() + "\" " ;

      result += "/>" ;

      return result ;
   }


   public void associateAttributes()
   {
      setSRow(getSRowRaw()) ;   
      setSCol(getSColRaw()) ;   
      setERow(getERowRaw()) ;   
      setECol(getEColRaw()) ;   

      setName(getNameRaw()) ;  

      setAssignToVar(getAssignToVar()) ;  

      // hostid 
      setHostid(getHostidRaw()) ;
   }


   protected String formatSetAttributesErrorMsg(String attributeName, String posfix1, Exception e, String posfix2)
   {
      String errorMsg = nls.get("KEY_ERROR") + " -- " + nls.get( posfix1 ) + ": " +
      "<" + THIS_ON_TAB_TAG + ">" + " -> " +
      "<" + THIS_ACTION_TAG + ">" + " -> " +
      attributeName + " -> " ;
      if (e != null)
      {
         errorMsg += e.getMessage() ;
      }     
      if (posfix2 != null)
      {
         errorMsg += " " + nls.get( posfix2 ) ;
      }     
      return errorMsg ;
   }


   /**
    * A missing attribute reports KEY_REQ_PARM and returns null, so the caller keeps its current
    * value. A literal that will not parse as an integer is still returned, after its error is
    * recorded. Dynamic expressions are checked only when they are evaluated.
    */
   protected MacroEvaluableIntf setIntegerEvaluableAttribute(Hashtable attrs, String tag)
   {

      MacroEvaluableIntf eval = null ;
      String errorMsg = "" ;

      String tagVal = (String) attrs.get(tag) ;

      if (tagVal != null)
      {

         try
         {

            eval = createEvaluable(tagVal, 1) ;
            if (eval.isDynamic() == false)
            {
               try
               {
                  // The result is thrown away. This call only forces parsing of static values.
                  eval.toInteger() ; // invoke so as to catch NumberFormatException
               }
               catch (NumberFormatException e)
               {
                  setError(
                  formatSetAttributesErrorMsg(tag, "KEY_INVALID_PARM", null, "KEY_MP_HOD_NFE" ));
               }
            }


         }
         catch (VariableException e)
         {

            setError(
               formatSetAttributesErrorMsg(tag, "MACRO_VAR_INVALID_EXPRESSION", e, null)) ;

         }

      }
      else
      {
         setError(
            formatSetAttributesErrorMsg(tag, "KEY_REQ_PARM", null, null)) ;
      }

      return(eval) ;
   }


   /**
    * Unlike the integer form, a missing attribute here is not an error and gives an empty string
    * value. Null is returned only when the expression itself is invalid.
    */
   protected MacroEvaluableIntf setStringEvaluableAttribute(Hashtable attrs, String tag)
   {

      MacroEvaluableIntf eval = null ;
      String errorMsg = "" ;

      String tagVal = (String) attrs.get(tag) ;

      if (tagVal == null)
      {

         eval = new MacroValueString("");

      }
      else
      {

         try
         {

            eval = createEvaluable(tagVal, 0) ;

         }
         catch (VariableException e)
         {

            setError(
               formatSetAttributesErrorMsg(tag, "MACRO_VAR_INVALID_EXPRESSION", e, null)) ;

         }

      }

      return(eval) ;
   }


   /**
    * The region attributes are required, and each failure is recorded through setError. The
    * remaining attributes are still processed, so every error gets reported and not only the
    * first.
    */
   public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException
   {

      // temp vars to hold return values from the
      // processing of the attributes
      MacroEvaluableIntf eval = null ;
      String key = "" ;
      String val = "" ;
      Object obj = null ;

      // get all attributes for this XML element

      // name
      eval = setStringEvaluableAttribute(attrs, "name") ;

      // set only on success
      if (eval != null)
      {

         this.mName = eval ;
         eval = null ;
      }

      // srow
      eval = setIntegerEvaluableAttribute(attrs, "srow") ;

      // set only on success
      if (eval != null)
      {

         this.mSRow = eval ;
         eval = null ;
      }

      // scol
      eval = setIntegerEvaluableAttribute(attrs, "scol") ;

      // set only on success
      if (eval != null)
      {

         this.mSCol = eval ;
         eval = null ;
      }

      // erow
      eval = setIntegerEvaluableAttribute(attrs, "erow") ;

      // set only on success
      if (eval != null)
      {

         this.mERow = eval ;
         eval = null ;
      }

      // ecol
      eval = setIntegerEvaluableAttribute(attrs, "ecol") ;

      // set only on success
      if (eval != null)
      {

         this.mECol = eval ;
         eval = null ;
      }

      // assignToVar
      // this one is simple so we're handling it here
      key = ASSIGN_TO_VAR_PARM ;
      // A missing assigntovar clears any earlier one. An empty one is kept as empty and does not
      // bind a response variable.
      val = (String) attrs.get(key) ;  // assign to variable, if null then ignorable

      // if not set ...
      if (val == null)
      {
         this.mAssToVar = new String("");
      }
      else
      {
         this.mAssToVar = new String(val);

         // if set but empty, then skip without error
         if (!this.mAssToVar.equals(""))
         {

            // check to see if the variable name is valid
            if (MacroVariables.isValidName(val) == true)
               setResponseVar() ;
            else
               // invalid variable name, cannot create
               setError(
                  formatSetAttributesErrorMsg(ASSIGN_TO_VAR_PARM, "MACRO_VAR_INVALID_NAME", null, null)) ;
         }
      }

      // hostid
      key = "hostid" ;
      // A missing hostid resets it to an empty string, which execute treats as the original host.
      val = (String) attrs.get(key) ;  // hostid, if null then ignorable
      if (val == null)
         mHostid = new MacroValueString("") ;
      else
      {
         try
         {
            mHostid = createEvaluable(val, 0) ;
         }
         catch (VariableException e)
         {
            // This message uses ON_TAB_TAG directly, unlike formatSetAttributesErrorMsg, which
            // uses THIS_ON_TAB_TAG.
            setError(nls.get("KEY_ERROR") + " -- " +
            nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": " +
            "<" + ON_TAB_TAG + ">" + " -> " +
            "<" + THIS_ACTION_TAG + ">" + " -> " +
            key + " -> " + e.getMessage()) ;
         }
      }
      // return the parse event
      return mPE ;
   }


   boolean equals(MacroActionPrintExtract action, PrintWriter output)
   {
      return super.equals(action, output) ;
   }


   /**
    * Variable references are resolved into fixed strings, so the name and hostid no longer change
    * when variables are updated later.
    */
   public void convertForVariables()
   {

      // get the name with any variable references replaced by there values
      mName = new MacroValueString(MacroVariables.doConvertForVars(mName.toStr())) ;

      if (mHostid != null)
         // get the host id with any variable references replaced by there values
         mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr())) ;
   }

   /**
    * The copy shares the variable tables, smart variable list and evaluables with this action, so
    * nothing here is deep-copied. mAssToVar is copied directly so that setResponseVar is not
    * triggered again.
    */
   public Object clone()
   {
      // Comments are cloned, but the listeners, session and owner macro are shared with the
      // original.
      MacroActionPrintExtract clone = base_clone() ;

      clone.setVariables(macVars, chainedVars) ;
      clone.smartVars = smartVars ;
      clone.setName(mName) ;
      clone.mAssToVar = mAssToVar ; // name (not variable)
      clone.setSRow(mSRow) ;
      clone.setSCol(mSCol) ;
      clone.setERow(mERow) ;
      clone.setECol(mECol) ;
      clone.setHostid(mHostid) ;

      return clone ;
   }


   private MacroActionPrintExtract base_clone()
   {

      MacroActionPrintExtract clone = new MacroActionPrintExtract() ;

      clone.setLineNum(mLineNum) ;
      clone.setRuntimeListeners(mRuntimeListeners) ;
      clone.setECLSession(mECLSession) ;
      clone.setOwner(mMacro) ;
      if (macComments != null)
      {
         clone.setComments((MacroComments)macComments.clone());
      }     

      return clone ;
   }

   public String getName()
   {
      String name = null ;
      if (mName != null)
         name = mName.toStr() ;
      return name ;
   }


   public String getNameRaw()
   {
      String name = "" ;
      if (mName != null)
         name = mName.toRawString() ;
      return name ;
   }


   public void setName(String name)
   {
      mName = createEvaluable(name, 0) ;
   }


   public void setName(MacroEvaluableIntf name)
   {
      mName = name ;
   }

   public String getAssignToVar()
   {
      return mAssToVar ;
   }


   /**
    * This throws NullPointerException if mAssToVar is null. Every path shown here sets it to a
    * non-null string.
    */
   public boolean isAssignToVar()
   {
      return (!mAssToVar.equals("") ? true : false) ;
   }


   public void setAssignToVar(String name)
   {
      // new String throws NullPointerException when name is null.
      mAssToVar = new String(name) ;

      // check to see if a return variable has been set
      // and the variable name is valid
      if (isAssignToVar() == true && MacroVariables.isValidName(mAssToVar) == true)
         setResponseVar() ;
   }

   /**
    * Lookup order is the macro's own variables first, then each chained table in index order, with
    * the first match winning. If no table has the name, a new top-level variable is made under it.
    * The result is then registered as a smart variable.
    */
   private void setResponseVar()
   {
      // check to see if the variable has been declared
      if (macVars != null && macVars.containsKey(mAssToVar))
      {
         mVar = new SmartMacroVariable((MacroValueIntf) macVars.get(mAssToVar)) ;
      }
      else
      {

         // did not find it, so now see if its in the chained variables
         boolean found = false ;

         // walk through through the chained variables until
         // this one is found
         int n = chainedVars == null ? 0 : chainedVars.size() ;
         for (int i = 0; i < n; i++)
         {

            // get a reference to the table
            MacroVariables macrovars = ((MacroVariables) chainedVars.elementAt(i)) ;

            if (macrovars != null && macrovars.containsKey(mAssToVar))
            {
               found = true ;
               mVar = new SmartMacroVariable((MacroValueIntf) macrovars.get(mAssToVar)) ;
               break ;
            }
         }

         // did not find it, so its a new top-level variable
         if (!found)
            mVar = new SmartMacroVariable(mAssToVar) ;
      }

      Vector v = new Vector() ;
      v.addElement(mVar) ;
      this.updateSmartVars(v) ;
   }

   /**
    * A null result makes execute report -1 without printing.
    */
   protected MacroPrinterDriver getMacroPrinterDriver()
   {
      if (mMacro == null)
         return null ;
      return mMacro.getMacroPrinterDriver() ;
   }

   public int getSRow()
   {
      return mSRow.toInteger() ;
   }


   public String getSRowRaw()
   {
      return mSRow.toRawString() ;
   }


   public void setSRow(int row)
   {
      mSRow = new MacroValueInteger(row) ;
   }


   public void setSRow(String row)
   {
      mSRow = createEvaluable(row, 1 ) ;
   }


   public void setSRow(MacroEvaluableIntf row)
   {
      mSRow = row ;
   }


   public int getSCol()
   {
      return mSCol.toInteger() ;
   }


   public String getSColRaw()
   {
      return mSCol.toRawString() ;
   }


   public void setSCol(int col)
   {
      mSCol = new MacroValueInteger(col) ;
   }


   public void setSCol(String col)
   {
      mSCol = createEvaluable(col, 1 ) ;
   }


   public void setSCol(MacroEvaluableIntf col)
   {
      mSCol = col ;
   }


   public int getERow()
   {
      return mERow.toInteger() ;
   }


   public String getERowRaw()
   {
      return mERow.toRawString() ;
   }


   public void setERow(int row)
   {
      mERow = new MacroValueInteger(row) ;
   }


   public void setERow(String row)
   {
      mERow = createEvaluable(row, 1 ) ;
   }


   public void setERow(MacroEvaluableIntf row)
   {
      mERow = row ;
   }


   public int getECol()
   {
      return mECol.toInteger() ;
   }


   public String getEColRaw()
   {
      return mECol.toRawString() ;
   }


   public void setECol(int col)
   {
      mECol = new MacroValueInteger(col) ;
   }


   public void setECol(String col)
   {
      mECol = createEvaluable(col, 1 ) ;
   }


   public void setECol(MacroEvaluableIntf col)
   {
      mECol = col ;
   }

   /**
    * This creates a copy that is bound to the given variable tables. Each evaluable is re-cloned
    * against those tables, so the smart variables collect in the clone's new list.
    */
   public Object mClone(MacroVariables vars, Vector chainedVars)
   {

      MacroActionPrintExtract clone = base_clone() ;

      clone.setVariables(vars, chainedVars) ;
      clone.smartVars = new Vector();
      clone.mAssToVar = mAssToVar ;

      // reference to the response variable if used
      if (mVar != null)
        clone.mVar = (SmartMacroVariable)this.mVar.mClone(vars, chainedVars, clone.smartVars) ;

      // macro action specific evaluatable
      clone.mName = (MacroEvaluableIntf)this.mName.mClone(vars, chainedVars, clone.smartVars) ;

      // printer driver evaluatables
      clone.setSRow((MacroEvaluableIntf)this.mSRow.mClone(vars, chainedVars, clone.smartVars));
      clone.setSCol((MacroEvaluableIntf)this.mSCol.mClone(vars, chainedVars, clone.smartVars));
      clone.setERow((MacroEvaluableIntf)this.mERow.mClone(vars, chainedVars, clone.smartVars));
      clone.setECol((MacroEvaluableIntf)this.mECol.mClone(vars, chainedVars, clone.smartVars));

      // Add hostid
      clone.setHostid((MacroEvaluableIntf)this.mHostid.mClone(vars, chainedVars, clone.smartVars));

      return clone ;
   }
}

package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Action that plays a chained macro, looked up by id in the owning macro's chained-macro table,
 * from its default or a named start screen. The transfer setting chooses the lookup key and the
 * variable history the child uses.
 */
public class MacroActionPlayMacro extends MacroAction
{

   private String name = "";
   private String id = "";
   /**
    * "*DEFAULT*" tells execute() to call playThis() with no screen name. The constructors keep it
    * whenever the given start screen is null or blank.
    */
   private String startScreen = "*DEFAULT*";
   private String xferVarType = "No Transfer";

   public MacroActionPlayMacro ()
   {
      super ();
   }

   public MacroActionPlayMacro (String nm)
   {
      super ();
      name = nm;
      id = name;
   }

   public MacroActionPlayMacro (String nm, String ss)
   {
      super ();
      name = nm;
      // not so simple, need to look at the start screen value
      if (ss != null && !ss.trim ().equals (""))
         startScreen = ss;     // keep the value
      // Without an explicit id, the id equals the name, so format() leaves the id attribute out.
      id = name;
   }

   public MacroActionPlayMacro (String nm, String ss, String xfer)
   {
      super ();
      name = nm;
      // not so simple, need to look at the start screen value
      if (ss != null && !ss.trim ().equals (""))
         startScreen = ss;     // keep the value
      xferVarType = xfer;
      id = name;
   }

   /**
    * Used by clone(), so an id that differs from the name survives copying.
    */
   public MacroActionPlayMacro (String nm, String ss, String xfer, String i)
   {
      super ();
      name = nm;
      // not so simple, need to look at the start screen value
      if (ss != null && !ss.trim ().equals (""))
         startScreen = ss;     // keep the value
      xferVarType = xfer;
      id = i;
   }

   public String getName ()
   {
      return name;
   }

   public String getStartScreen ()
   {
      return startScreen;
   }

   public String getXferVarType ()
   {
      return xferVarType;
   }

   public void setName (String nm)
   {
      name = nm;
   }

   public void setStartScreen (String ss)
   {
      startScreen = ss;
   }

   public void setXferVarType (String xfer)
   {
      xferVarType = xfer;
   }

   public void setID (String i)
   {
      id = i;
   }

   public void execute ()
   {
      try
      {
         Macro activeChildMacro = null;

         // English words and the localized label are both accepted, so a value typed in either
         // form selects the same lookup. Any other value matches neither branch, leaves the child
         // null and is logged as a missing macro.
         if ((xferVarType.equalsIgnoreCase ("No Transfer"))       ||  // eng
             (xferVarType.equalsIgnoreCase ("false"))             ||  // eng
             (xferVarType.equalsIgnoreCase (nls.get ("KEY_MACGUI_CHC_PLAYMAC_BY_NONE"))))  // NLS
         {
            // retrieve macro by id
            activeChildMacro = (Macro)mMacro.getChainedMacros ().get(id);
         }
         else if ((xferVarType.equalsIgnoreCase ("Transfer")) ||  // eng
                  (xferVarType.equalsIgnoreCase ("true"))     ||  // eng
                  (xferVarType.equalsIgnoreCase (nls.get ("KEY_MACGUI_CHC_PLAYMAC_BY_VAL"))))  // NLS
         {
            // retrieve macro by tab-prefixed id
            activeChildMacro = (Macro)mMacro.getChainedMacros ().get("\t" + id);
         }

         if (activeChildMacro == null)
         {
            mMacro.logExceptionEntry ("MacroActionPlayMacro.execute(): " + mMacro.nls.get ("KEY_MP_MISSING_MACRO", mMacro.getMacroName ()), null, 8);
            return;
         }

         // The child gets the session, chain state and every listener set of the parent before it
         // plays, so events raised while it runs reach the same listeners.
         activeChildMacro.initECL (mECLSession);
         activeChildMacro.setStateForChain (1);
         activeChildMacro.setListeners (mMacro.getTickTockListeners (), mMacro.getLoopListeners (), mMacro.getExtractCoordListeners (),
                                        mMacro.getRuntimeListeners (), mMacro.getDebugListeners (), mMacro.getCustActListeners (), mMacro.getParseListeners ());
         activeChildMacro.useVarHistory (xferVarType);

         // Contexts are keyed to the root of the chain. When this macro is itself a chained child,
         // the root's context is replaced so that it points at the new child, and the child is
         // tied to that root.
         Macro owningMac = MacroContextManager.getMyOriginalMacro (mMacro);
         if (owningMac == null)
         {
            // create new macro context for this macro and the child
            MacroContextManager.createMacroContext (mMacro, new MacroContext (mMacro, activeChildMacro));
            MacroContextManager.createMacroContext (activeChildMacro, new MacroContext (mMacro, activeChildMacro));
         }
         else
         {
            // remove the old context if the owner changed
            if (owningMac != mMacro)
               MacroContextManager.removeMacroContext (mMacro);

            // update root context with the new child
            MacroContextManager.createMacroContext (owningMac, new MacroContext (owningMac, activeChildMacro));
            // create new macro context for the child
            MacroContextManager.createMacroContext (activeChildMacro, new MacroContext (owningMac, activeChildMacro));
         }

         // handle the start screen name (and blank space)
         if ((startScreen != null && !startScreen.trim ().equals ("")) &&
             !startScreen.equalsIgnoreCase ("*DEFAULT*") &&
             !startScreen.equalsIgnoreCase (nls.get ("KEY_MACGUI_CHC_PLAYMAC_DEF_SCR")))
            activeChildMacro.playThis (startScreen);
         else
            activeChildMacro.playThis ();
      }
      catch (Exception e)
      {
         System.out.println ("MacroActionPlayMacro.execute():  Exception e = " + e);
         e.printStackTrace ();
      }
   }

   /**
    * format is used to convert the current action into a string
    */

   public String format (int tabLevel, boolean html)
   {
      String tmpTag = "";
      // A blank id, or one equal to the name, is written without an id attribute. When parsed,
      // such a tag gets its id from the name again.
      if (id.trim ().equals ("") || id.equals (name))  // no id, or the id = name
         tmpTag = "<playmacro name=\"" + escapeChars (name) + "\" " +
                  "startScreen=\"" + escapeChars (startScreen) + "\" " +
                  "transferVars=\"" + xferVarType + "\" />";
      else  // there is an id
         tmpTag = "<playmacro name=\"" + escapeChars (name) + "\" " +
                  "id=\"" + escapeChars (id) + "\" " +
                  "startScreen=\"" + escapeChars (startScreen) + "\" " +
                  "transferVars=\"" + xferVarType + "\" />";
      return tmpTag;
   }

   /**
    * setAttributes is used to scan through the attributes in the macro
    * document and place them in the object
    */

   public MacroParseEvent setAttributes (Hashtable a) throws MacroException
   {
      String n = (String)a.get ("name");
      String i = (String)a.get ("id");
      String ss = (String)a.get ("startScreen");
      String xfer = (String)a.get ("transferVars");

      // A missing name only records an error. The other attributes are then not read and keep
      // their current values.
      if ((n == null) || (n.trim ().equals ("")))
      {
         setError (nls.get ("KEY_ERROR") + " -- " + nls.get ("KEY_INVALID_PARM") + ": <actions> -> <playMacro> -> name -> " + nls.get ("KEY_MP_NO_MACNAME"));
      }
      else  // there is a name
      {
         name = n;

         if ((i != null) && !(i.trim ().equals ("")))   // there is an id
            id = i;  // keep the value
         else
            id = name;  // use the name for the id

         // Unlike the name, the start screen is not trimmed here, so a value of only spaces is
         // stored as given. execute() still treats it as the default.
         if ((ss == null) || (ss.equals ("")))
            startScreen = "*DEFAULT*";
         else
            startScreen = ss;

         if ((xfer == null) || (xfer.trim ().equals ("")))
            xferVarType = "No Transfer";  // default value
         else
         {
            // Every accepted spelling is stored as "Transfer" or "No Transfer", so format() always
            // writes an English value.
            if ((xfer.equalsIgnoreCase ("Transfer"))       ||  // eng
                (xfer.equalsIgnoreCase ("true"))           ||  // eng
                (xfer.equalsIgnoreCase (nls.get ("KEY_MACGUI_CHC_PLAYMAC_BY_VAL"))))  // NLS
               xferVarType = "Transfer";

            else if ((xfer.equalsIgnoreCase ("No Transfer")) ||  // eng
                     (xfer.equalsIgnoreCase ("false"))       ||  // eng
                     (xfer.equalsIgnoreCase (nls.get ("KEY_MACGUI_CHC_PLAYMAC_BY_NONE"))))  // NLS
               xferVarType = "No Transfer";

            else  // some invalid selection, therefore not defined
            {
               setError (nls.get ("KEY_ERROR") + " -- " + nls.get ("KEY_INVALID_PARM") + ": <actions> -> <playMacro> -> transferVars -> " + nls.get ("KEY_MP_INVALID_XFER_VAL"));
            }
         }
      }
      return mPE;
   }

   /**
    * Compares this action against another.
    */

   boolean equals (MacroActionPlayMacro a, PrintWriter pw)
   {
      return (super.equals ((MacroAction)a, pw));
   }

   /**
    * Plays reuse the same child macro through the owner's chained table, so the copy shares the
    * owner and session. The comments are the only thing copied deeply.
    */
   public Object clone ()
   {
      // clone this item
      MacroActionPlayMacro obj = new MacroActionPlayMacro (name, startScreen, xferVarType, id);
      obj.setLineNum (mLineNum);
      obj.setRuntimeListeners (mRuntimeListeners);
      obj.setECLSession (mECLSession);
      obj.setOwner (mMacro);

      if (macComments != null)
         obj.setComments ((MacroComments)macComments.clone ());

      return obj;
   }

   // Clone for start Macro
   public Object mClone (MacroVariables newMacV, Vector newChainedMacV)
   {
      return clone ();
   }
}

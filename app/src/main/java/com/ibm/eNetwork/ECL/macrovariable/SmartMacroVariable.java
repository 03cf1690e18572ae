/*
 * Wraps a macro variable that is found by name, so that it can be bound to a value after it is
 * created. An instance made from a name alone holds no value until mClone or associate looks the
 * name up in a MacroVariables table. The conversion, type and update methods all forward to the
 * bound value, so they need a binding first. isDynamic always reports true.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import java.io.Serializable;
import java.util.Vector;

public class SmartMacroVariable
  implements MacroEvaluableIntf, Serializable
{
   @SuppressWarnings("rawtypes")
   public SmartMacroVariable(MacroValueIntf var)
   {
       // The raw string of the wrapped value becomes the lookup name that later calls to mClone
       // and associate use.
       this.macVariable     = var;
       this.varName         = var.toRawString();
   }

   public SmartMacroVariable(String name)
   {
       // Left unbound until associate or mClone finds the name in a variable table.
       this.macVariable     = null;
       this.varName         = name;
   }

   public MacroValueIntf getVariable()
   {
       return macVariable;
   }

   public MacroValueIntf getValue()
   {
       return getVariable();
   }

   public String toRawString()
   {
       return this.varName;
   }

   public String toStr()
   {
       return getVariable().toStr();
   }

   public double toDouble()
   {
       return getVariable().toDouble();
   }

   public int toInteger()
   {
       return getVariable().toInteger();
   }

   public boolean toBoolean()
   {
       return getVariable().toBoolean();
   }

   public String toTraceString()
   {
       return getVariable().toTraceString();
   }

   public boolean isDynamic()
   {
       return true;
   }

   public int getType()
   {
       return getVariable().getType();
   }

   public String getTypeString()
   {
       return getVariable().getTypeString();
   }

   @SuppressWarnings("rawtypes")
   public void update(MacroEvaluableIntf fn)
   {
       getVariable().update(fn);
   }

   public Object clone()
   {
       // The new wrapper points at the same value object, so an update made through either wrapper
       // is seen by both.
       return new SmartMacroVariable(this.macVariable);
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
public Object mClone(MacroVariables localvars, Vector parents, Vector postAddList)
   {
       // Local variables are searched first. Parents are then searched in vector order, and the
       // first table that holds the name wins. For example, if localvars lacks "x" and parents [A,
       // B] both hold it, A's value is used. If no table holds the name, the clone stays unbound.
       SmartMacroVariable cl = new SmartMacroVariable(varName);
       boolean bOK = false;

       if (localvars != null)
       {
           if (localvars.containsKey(varName))
           {
               cl.macVariable  = (MacroValueIntf)localvars.get(varName);
               bOK = true;
           }
       }
       if (!bOK)
       {
           if (parents != null)
           {
               int len  = parents.size();
               for (int i=0; i<len; i++)
               {
                   MacroVariables mv = (MacroVariables)parents.elementAt(i);
                   if (mv.containsKey(varName))
                   {
                       cl.macVariable = (MacroValueIntf)mv.get(varName);
                       break;
                   }
               }
           }
       }

       if (postAddList != null)
       {
           // The clone is queued whether or not it was bound, so the caller can still resolve it
           // afterwards.
           postAddList.addElement(cl);
       }
       return cl;
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
public void associate(MacroVariables vars)
   {
       // If the name is absent, the current binding is kept rather than cleared.
       if (vars.containsKey(varName))
       {
           macVariable  = (MacroValueIntf)vars.get(varName);
       }
   }

   /**
    * Null until a lookup binds it; the name is the key for that lookup.
    */
   MacroValueIntf macVariable;
   String varName;

}

/*
 * Builds a working copy of the custom functions of a Data object. The constructor copies the
 * source's code page flag string and turns its letters into this object's language flags. It then
 * adds every function whose group is "custom", as type 2 when the source marks it as a default
 * function and as type 1 otherwise, using the flags just set.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.util.Enumeration;

public class CustomFunctionData extends Data
{
   private Data data;
   private String codePageFlagStr = null;

   public CustomFunctionData (Data data)
   {
      super();
      this.data = data;
      codePageFlagStr = data.getCodePageFlags();
      setCodePageFlags();
      Enumeration functions = data.functions();
      while (functions.hasMoreElements())
      {
         String storedFunction = (String) functions.nextElement();
         String group = data.getGroup(storedFunction);
         if (group.equals("custom"))
         {
            int type;
            if (data.isDefaultFunction(storedFunction))
               type = 2;
            else
               type = 1;
            String key = data.getFunctionMRIKey(storedFunction);
            addFunction(storedFunction, getCodePageFlags(), group, key, type);
         }
      }
   }

   /**
    * Each letter found anywhere in the string sets one flag. For example, "DJ" sets isDBCS and
    * isJapan. Flags are only set here, never cleared.
    */
   private void setCodePageFlags()
   {
      if (codePageFlagStr == "" || codePageFlagStr == null)
         return;

      if (codePageFlagStr.indexOf("B") != -1)
         isBIDI = true;
      if (codePageFlagStr.indexOf("D") != -1)
         isDBCS = true;
      if (codePageFlagStr.indexOf("E") != -1)
         isEuro = true;
      if (codePageFlagStr.indexOf("H") != -1)
         isHindi = true;
      if (codePageFlagStr.indexOf("T") != -1)
         isThai = true;
      if (codePageFlagStr.indexOf("J") != -1)
         isJapan = true;
      if (codePageFlagStr.indexOf("K") != -1)
         isKorea = true;
   }
}

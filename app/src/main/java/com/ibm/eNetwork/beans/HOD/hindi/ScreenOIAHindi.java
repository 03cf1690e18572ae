/*
 * Extends the operator information area to show a layer indicator in columns 34–35. When an update
 * changes exactly the 0x1000000 bit, it draws "HI" if the bit is set and blanks otherwise. All
 * other updates go to the superclass.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

public class ScreenOIAHindi extends ScreenOIA
{

   private Color fg = customBlue;
   private Color bg = Color.black;

   public ScreenOIAHindi(Screen screen, String language, String layout) {
      this(screen, language, layout, null);
   }

   public ScreenOIAHindi(Screen screen, String language, String layout, ColorRemapModel cm) {
      super(screen, language, layout, cm);
   }

   // overridden to show the initial layer indicator in the OIA
   public void init(Screen s)
   {
      super.init(s);
      // Passes flags 0, so the indicator starts blank.
      update(0, 0x1000000, null);
   }

   // update the layer pane
   public synchronized void update(long flags, long change, String text)
   {

      // change is cut to an int before comparing.
      if( new Long(change).intValue() == 0x1000000 )
      {
         if((flags & 0x1000000) == 0x1000000)
         {  
            insertString("HI", 34, 35);
         }
         else
         {
            insertString("  ", 34, 35);
         }
         draw(34, 35, fg, bg);
         return;
      }
      else
         super.update(flags, change, text);      
   }
}

/*
 * Renders a table region as a single div of compact rows instead of table markup. Every toWriter
 * overload, including toWriter2, passes through to the four-argument form, which defaults to not
 * reversed and no alignment. The factory overrides supply compact row and cell types, which the
 * rendering loop casts back to. Bidirectional host screens also get dir and id attributes on the
 * div.
 */
package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

/**
 * A table object that renders its rows compactly inside a div.
 */
public class CompactTableObject extends TableObject
{

   private static final long serialVersionUID = 6034800344033092306L;

   /**
    * CompactTableObject constructor
    * 
    * @param space
    * @param defaultRenderingSettings
    */
   public CompactTableObject(BlockScreenRegion space, Properties defaultRenderingSettings)
   {
       super(space,defaultRenderingSettings);
   }

    /**
    * CompactTableObject constructor
    *
    * @param space
    *            A ScreenRegion which should be set to the area which will be
    *            analyzed.
    * @param defaultRenderingSettings
    * @param generateBlankRowsInFrontBackBorder
    */
   public CompactTableObject(BlockScreenRegion space,
                             Properties defaultRenderingSettings,
                             boolean generateBlankRowsInFrontBackBorder)
   {
       super(space,
             defaultRenderingSettings,
             generateBlankRowsInFrontBackBorder);
   }

   @Override
   public void toWriter(Writer out, long time)
                         throws IOException 
   {
       toWriter(out , time, false, null) ; 
   }

   public void toWriter2(Writer out, long time)
                         throws IOException 
   {
       toWriter(out , time, false, null) ; 
   }


   @Override
   public void toWriter(Writer out, long time, boolean WidgetReversed)
                        throws IOException 
   {
       toWriter(out , time, WidgetReversed, null) ; 
   }

   @Override
   public void toWriter(Writer out, long time, boolean WidgetReversed, String alignment)
                        throws IOException 
   {
       // A style class, when set, replaces the inline border and collapse styling, so the two are
       // never written together.
       out.write("\n<div");        
       if (tableStyleClassName != null)
       {
           out.write(" class=\"" + tableStyleClassName + "\"");
       }
       else
       {
           out.write(" border=\"" + border + "\"");
           out.write(" style=\"border-collapse: collapse;padding:0\"");   
       }
       
       if (hostScreen != null && hostScreen.isBidi() &&
               hostScreen.getHsrBidiServices() != null)
       {  
           //Table is a RTL table either when the host screen is a Right to Left screen(RTL)XOR it is a reversed table.
           if(hostScreen.getHsrBidiServices().isRTLScreen()
                 ^ WidgetReversed )
           {
               out.write(" dir='rtl' ");
           }
           else
           {
               out.write(" dir='ltr' ");
           }     
           // The id depends only on reversal, not on the direction chosen above.
           if( WidgetReversed)
           {
               out.write(" id='hatsPrepopulatedReversedRTLTable' ");
           }
           else
           {  
               out.write(" id='hatsPrepopulatedRTLTable' ");
           }
       }
        out.write(">");
        for (int i = 0; i < size(); i++)
        {
            // The cast relies on rows being CompactTableRowObject; any other row type throws
            // ClassCastException, and null rows are skipped.
            CompactTableRowObject tro = (CompactTableRowObject) get(i);
            CharArrayWriter caw = new CharArrayWriter(); 
            if (tro != null)
            {
                // With a non-empty alignment, the row writes straight to out using that alignment.
                // Otherwise it renders into the buffer, which is then copied to out.
                if (alignment != null && alignment.length() > 0)
                {
                    tro.toWriter(out ,alignment) ;
                }
                else
                {
                    tro.toWriter(caw);    
                }
                out.write(caw.toCharArray());
            }
        }
        out.write("\n</div>");
   }
   
   @Override
   protected TableRowObject createTableRowObject() {
       // Supplies the compact row type that the rendering loop casts each row to.
       return new CompactTableRowObject(defaultRenderingSettings);
   }
   
   @Override
   protected TableDataObject createTableDataObject() {
       return new CompactTableDataObject(defaultRenderingSettings);
   }

   private static final String  COPYRIGHT  = "\u00A9 Copyright Example Vendor 2007, 2011.";	

}

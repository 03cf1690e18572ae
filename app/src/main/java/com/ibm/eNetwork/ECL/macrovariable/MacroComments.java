/*
 * Holds the comment strings attached to a macro element and writes them back as XML comments. The
 * vector is created lazily, so hasComments and format treat a null vector, not an empty one, as
 * having none.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Vector;

public class MacroComments implements Serializable
{

   protected Vector comments;

   public MacroComments()
   {
   }

   public void addComment(String str)
   {
      if (comments == null) comments = new Vector();
      comments.addElement(str);
   }

   /**
    * Puts mc's comments ahead of this object's, keeping their order; when this object has none, it
    * takes mc's vector itself instead of a copy.
    */
   public void addComments(MacroComments mc)
   {
      if (mc.comments == null) return;
      if (comments != null) {
         for (int i=0; i<mc.comments.size(); i++)
            comments.insertElementAt(mc.comments.elementAt(i),i);
      }
      else comments = mc.comments;
   }

   public boolean hasComments()
   {
      return (comments != null);
   }

   /**
    * Each comment is written as definesFormat followed by <!--text-->, one per line, with no
    * newline after the last; the result is null when there are no comments.
    */
   public String format(int optimizeFormat, String definesFormat)
   {
      if (comments == null) return null;

      StringWriter sw = new StringWriter();
      PrintWriter pw= new PrintWriter(sw);

      for (int i=0; i<comments.size(); i++) {
         pw.print(definesFormat+"<!--"+(String)comments.elementAt(i)+"-->");
         if (i < comments.size()-1) pw.println();
      }
      pw.close();
      return sw.toString();
   }

   public Object clone()
   {
      MacroComments cl = new MacroComments();
      if (comments != null) {
         for (int i=0; i<comments.size(); i++) {
            cl.addComment((String)comments.elementAt(i));
         }
      }
      return cl;
   }
}

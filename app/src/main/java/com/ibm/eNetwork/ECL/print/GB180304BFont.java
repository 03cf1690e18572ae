/*
 * Loads a double-byte glyph font file once, on demand, into the hGB4BFonts table and serves
 * 72-byte horizontal images by 16-bit code. getHoriImage starts the load on its first call;
 * readFontFile tries a classpath resource, then either a file under the local fonts directory or,
 * for applets, a URL under the code base after a browser-specific permission request. All paths
 * end in readFontFile_tail, which splits the stream into 74-byte records and stores each one
 * through saveHoriImage. The b1stTime and bFileRead flags are shared so that a failed load is
 * attempted only once and later lookups return null.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

public class GB180304BFont extends DBPrinterFont
{
   String  fontfile;
   boolean b1stTime = false;
   boolean bFileRead = false;

   // Location of the font files for full HOD.
   //
   private static String FONTS_DIR_DIRNAME = "fonts";

   /**
    *  GB180304BFont parameterless constructor
    *
    */
   public GB180304BFont()
   {
      super();

      fontfile = "gb1388.fnt";
   }

   byte[] getHoriImage(int code, PDT pdt)
   {
      byte[] b = null;

      // b1stTime is set before reading, so a failed read is not retried for every character;
      // bFileRead then keeps lookups off the table.
      if (hGB4BFonts == null && !b1stTime)
      {
         b1stTime = true;
         bFileRead = readFontFile();
      }

      if (bFileRead)
         b = (byte[])hGB4BFonts.get(new Integer(code));

      return b;
   }

   /**
    *  Reads the font file from the class resources, the local fonts
    *  directory or the applet code base.
    *
    */
   boolean readFontFile()
   {
      Environment env = Environment.createEnvironment();
      BufferedInputStream in = null;

      try
      {
         // The leading slash makes the path absolute from the classpath root, giving
         // "/fonts/gb1388.fnt"; any exception leaves in null so the other sources are tried.
         InputStream rsc = GB180304BFont.class.getResourceAsStream(
                  "/" + FONTS_DIR_DIRNAME + "/" + fontfile);
         if (rsc != null)
            in = new BufferedInputStream(rsc);
      }
      catch (Exception e) { }

      if (in == null)
      {
         // Relative to the process working directory, e.g. "fonts/gb1388.fnt" on a system whose
         // separator is "/".
         String file = FONTS_DIR_DIRNAME + File.separator + fontfile;

         /* applet on IE needs NETIO permission */
         if (env.isApplet())  // make sure using with applet
         {
            // Only the "IE" value takes this route; every other value takes the other branch,
            // which asks for a privilege only when the value is "NS".
            if (BaseEnvironment.getUseSecurityManager().equals("IE"))
            {
               return readFontFile_IE(in, env);
            }
            else
            {
               return readFontFile_other(in, env);
            }
         }
         else
         {
            try
            {
               in = new BufferedInputStream(new FileInputStream(file));
            }
            catch (Exception e)
            {
               System.out.println("UDCFont:"+e+" with file:"+file);
               return false;
            }
         }
      }
      return readFontFile_tail(in);
   }

   private boolean readFontFile_IE(BufferedInputStream in, Environment env)
   {
     try
     {
       // A failed permission assertion is only logged; the URL read still runs and reports its own
       // failure.
       PolicyEngine.assertPermission(PermissionID.NETIO);
     }
     catch (Throwable e) // Exception cannot catch some error.
     {
         System.out.println("Caught Exception: "+e);
     }

     return readFontFile_openURL(in, env);
   }

   private boolean readFontFile_other(BufferedInputStream in, Environment env)
   {
     try
     {
       if (BaseEnvironment.getUseSecurityManager().equals("NS"))
       {
         // Reflection keeps the browser class out of compile-time dependencies; passing the class
         // as the target works because the method is invoked statically.
         Class pm_class = Class.forName("netscape.security.PrivilegeManager");
         Method enablePrivilege = pm_class.getMethod(
                        "enablePrivilege", new Class[] {"".getClass()});
         enablePrivilege.invoke(pm_class, new Object[] {"UniversalConnect"});
       }
     }
     catch (Throwable e) // Exception cannot catch some error.
     {
         System.out.println("Caught Exception: "+e);
     }

     return readFontFile_openURL(in, env);
   }

   private boolean readFontFile_openURL(BufferedInputStream in, Environment env)
   {
      URL cb = null;
      String filename = null;

      filename = env.getApplet().getCodeBase().toString() +
                 '/' + FONTS_DIR_DIRNAME + '/' + fontfile;

      if (filename.indexOf("//") > -1)
      {
         filename = env.getApplet().getCodeBase().toString() +
                    FONTS_DIR_DIRNAME + '/' +
                    fontfile;
      }
      try
      {
        cb = new URL(filename);
        in = new BufferedInputStream(cb.openStream());
      }
      catch (Exception e)
      {
        System.out.println("UDCFont:"+e+" at URL:"+filename);
        return false;
      }
      return readFontFile_tail(in);
   }

   /**
    * Returns true when end of stream is reached at a record boundary or inside a record; a
    * trailing partial record is dropped.
    */
   private boolean readFontFile_tail(BufferedInputStream in)
   {
      int readsize = 0;
      byte buffer[] = new byte[74];
      byte val[] = new byte[74];

      try
      {
         while (true)
         {  /* Read fixed size record */
            int size = 0;
            buffer = new byte[74];
            readsize = 74;
            // Short reads are accumulated: reads of 50 and then 24 bytes fill val[0..49] and
            // val[50..73] before the record is saved.
            while (readsize > 0)
            {
               if ((size = in.read(buffer, 0, readsize)) == -1) {
                  return true;
               }
               System.arraycopy(buffer, 0, val, 74-readsize, size);
               readsize -= size;
            } /* end while */
            saveHoriImage(val);
         } /* end while */
      }
      catch (Exception e)
      {
         System.out.println("UDCFont:"+e+" in reading stream");
         return false;
      }
   }

   /**
    * Record layout: two big-endian code bytes, then 72 image bytes. Bytes 0x81,0x30 give code
    * 0x8130, and a later record with the same code replaces the earlier one.
    */
   private void saveHoriImage(byte data[])
   {
      int code;

      code = (data[1]&0xff) + ((data[0]&0xff)<<8);
      byte val[] = new byte[72];
      System.arraycopy(data, 2, val, 0, 72);
      hGB4BFonts.put(new Integer(code), val);
   }

}

/*
 * Supplies 72-byte glyph images keyed by a 16-bit character code, loaded on first use from
 * jpn1399.fnt. getHoriImage triggers readFontFile once per instance, which opens the file from the
 * class path, from the applet codebase URL after requesting browser privileges, or from a local
 * fonts directory. readFontFile_tail then parses fixed 74-byte records into the inherited
 * hUniFonts table.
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
import java.util.Hashtable;

public class JpnUniCodeFont extends DBPrinterFont {
  String fontfile;

  /**
   * b1stTime limits loading to one attempt per instance, and bFileRead records whether that
   * attempt succeeded.
   */
  boolean b1stTime = false;
  boolean bFileRead = false;

  private static String FONTS_DIR_DIRNAME = "fonts";

  public JpnUniCodeFont() {
    fontfile = "jpn1399.fnt";
  }

  byte[] getHoriImage(int code, PDT pdt) {

    byte[] data = null;

    // After a failed read, or if hUniFonts was already set before the first call, bFileRead stays
    // false and every lookup returns null.
    if ((hUniFonts == null) && (b1stTime == false)) {
      b1stTime = true;
      bFileRead = readFontFile();
    }

    if (bFileRead) {
      data = (byte[]) hUniFonts.get(new Integer(code));
    }

    return data;
  }

  // reads font file
  boolean readFontFile() {

    BufferedInputStream is = null;

    // The table is replaced before reading, so entries from an earlier load are dropped.
    hUniFonts = new Hashtable();
    Environment BaseEnv = Environment.createEnvironment();

    // Get inputstream from resource if present
    try {
      InputStream inputStr = JpnUniCodeFont.class.getResourceAsStream("/"
          + FONTS_DIR_DIRNAME + "/" + fontfile);
      if (inputStr != null) {
        is = new BufferedInputStream(inputStr);
      }
    } catch (Exception e) {
    }
    // Without a class path resource, applets read from the codebase URL, and other programs read
    // fonts/jpn1399.fnt relative to the working directory.
    if (is == null) {
      if (BaseEnv.isApplet()) {
        if((BaseEnvironment.getUseSecurityManager()).equals("IE"))
        {
          return readFontFile_IE(BaseEnv, is);
        }
        else
        {
          return readFontFile_other( BaseEnv, is);
        }
      } else {
        String fullFileName = new StringBuffer().append(FONTS_DIR_DIRNAME).append(
            File.separator).append(fontfile).toString();

        try {
          is = new BufferedInputStream(new FileInputStream(fullFileName));
        } catch (Exception e) {
          System.out
              .println(new StringBuffer().append("UDCFont:").append(e).append(
                  " with file:").append(fullFileName).toString());
          return false;
        }
      }
    }
    return readFontFile_tail(is);
  }



  private boolean readFontFile_IE( Environment BaseEnv, BufferedInputStream is)
  {
    try {
      // A failed assertion is only logged, and the URL read is still attempted.
      PolicyEngine.assertPermission(
          PermissionID.NETIO);
      PolicyEngine.assertPermission(
          PermissionID.FILEIO);
    } catch (Throwable cex) {
      System.out.println(new StringBuffer().append("Caught Exception: ").append(cex).toString());
    }

    return readFontFile_readURL( BaseEnv, is);

  }



  private boolean readFontFile_other( Environment BaseEnv, BufferedInputStream is)
  {
    try {
      // Netscape: request network and file privileges via reflection
      if(BaseEnvironment.getUseSecurityManager().equals("NS"))
      {
        // The privilege class is reached through reflection, so it needs to exist only at run
        // time.
        Class priv = Class.forName("netscape.security.PrivilegeManager");
        Class[] part = new Class[] {  new String().getClass() };
        Method enab = priv.getMethod("enablePrivilege",part);
        Object[] arg = new Object[1];
        arg[0] = "UniversalConnect";
        enab.invoke(priv, arg);
        arg[0] = "UniversalFileAccess";
        enab.invoke(priv, arg);
      }
    } catch (Throwable e) {
      System.out
           .println(new StringBuffer().append("Caught Exception: ")
           .append(e)
           .toString());
    }

    return readFontFile_readURL( BaseEnv, is);

  }



  private boolean readFontFile_readURL( Environment BaseEnv, BufferedInputStream is)
  {

      // Get base URL
      String path = new StringBuffer()
        .append(BaseEnv.getApplet().getCodeBase().toString())
        .append("/").append(FONTS_DIR_DIRNAME).append("/")
        .append(fontfile).toString();
      if (path.indexOf("//") > -1)
        path = new StringBuffer()
          .append(BaseEnv.getApplet().getCodeBase().toString())
          .append(FONTS_DIR_DIRNAME).append("/").append(fontfile)
                          .toString();
      // Get inputstream from a URL
      try {
        URL url = Environment.UrlForOfflineSupport(new URL(path));
        is = new BufferedInputStream(url.openStream());
      } catch (Exception e) {
        System.out.println(new StringBuffer().append("UDCFont:").append(e).
            append(" at URL:").append(path).toString());
        return false;
      }

    return readFontFile_tail(is);
  }



  private boolean readFontFile_tail(BufferedInputStream is)
  {
    // Each record is 74 bytes: a two-byte character code followed by 72 bytes of image.
    int remaining = 74;
    int numBytes = 0;
    byte[] data_buf = new byte[74];
    byte[] buf = new byte[74];

    // Read the font file in 74-byte records.
    try {
      while (true) {
        remaining = 74;
        buf = new byte[74];

        // read may return fewer bytes than asked, so partial reads are copied into data_buf at
        // offset 74 - remaining until the record is full. End of stream ends loading with success
        // and drops any incomplete last record.
        while (remaining > 0) {
          if ((numBytes = is.read(buf, 0, remaining)) == -1) {
            return true;
          }
          System.arraycopy(buf, 0, data_buf, 74 - remaining, numBytes);
          remaining -= numBytes;
        }
        saveHoriImage(data_buf);
      }
    } catch (Exception e) {
      System.out.println(new StringBuffer().append("UDCFont:").append(e).append(
          " in reading stream").toString());
      return false;
    }
  }

  // saves the horizontal image to the Hashtable
  private void saveHoriImage(byte[] data) {
    int code;

    // The code is big-endian, so bytes 0x45, 0x41 give 0x4541. The image is copied because
    // data_buf is reused for the next record, and a repeated code replaces the earlier image.
    code = data[1] & 0xFF;
    code += (data[0] & 0xFF) << 8;
    byte[] hImage = new byte[72];
    System.arraycopy(data, 2, hImage, 0, 72);
    hUniFonts.put(new Integer(code), hImage);
  }

}

/*
 * Loads a user-defined-character font for the session's double-byte code page and serves glyph
 * images from it. The constructor picks the font file name and region from the CodePage.
 * readFontFile looks for that file first as a class-path resource, then at the applet code base or
 * in a local fonts directory. It skips a 0x1800-byte header and hands each 512-byte block to
 * parseRecord, which stores converted images in hFonts. getHoriImage turns a double-byte host code
 * into an index through the region's computeFor method before the superclass lookup.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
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

public class UDCFont extends DBPrinterFont {

   String fontfile;
   byte sessionType;

   final static byte isJapan  = 1;
   final static byte isKorea  = 2;
   final static byte isChina  = 3;
   final static byte isTaiwan = 4;
   private static String FONTS_DIR_DIRNAME  = "fonts";

   /**
    * Class object for this class, looked up on first use by readFontFile and kept afterwards.
    */
   static Class udcFontClass;

   /**
    * A code page that is none of the four leaves fontfile null and sessionType 0, so
    * computeKeyCode returns idx unchanged.
    */
   public UDCFont(CodePage cp) {
      if (cp.IsJapan()) {
         fontfile = "jpn24.fnt";
         sessionType = isJapan;
      }
      else
        if (cp.IsKorea()) {
           fontfile = "kor24.fnt";
           sessionType = isKorea;
        }
        else
          if (cp.IsChina()) {
             fontfile = "chs24.fnt";
             sessionType = isChina;
          }
          else
            if (cp.IsTaiwan()) {
               fontfile = "cht24.fnt";
               sessionType = isTaiwan;
            }
   }

   byte[] getHoriImage(int idx, PDT pdt) {
       return super.getHoriImage(computeKeyCode(idx), pdt);
   }

   public byte[] getPDTImage(int idx, PDT pdt, int esint) {
      byte[] udcStart = null;
      byte[] udcEnd = null;
      byte[] udcData = null;

      // If the PDT defines command 283, the result is that command, then the two index bytes high
      // byte first, then command 284; for example idx 0x7521 puts 0x75 and 0x21 between them.
      // Otherwise the superclass builds the image.
      if ((udcStart = pdt.getCmd(283)) != null) {
         udcEnd = pdt.getCmd(284);
         udcData = new byte[udcStart.length + udcEnd.length + 2];
         System.arraycopy(udcStart, 0, udcData, 0, udcStart.length);
         udcData[udcStart.length] = (byte) ((idx & 0xff00) >> 8);
         udcData[udcStart.length + 1] = (byte) (idx & 0xff);
         System.arraycopy(udcEnd, 0, udcData, udcStart.length + 2, udcEnd.length);
      }
      else
         udcData = super.getPDTImage(idx, pdt, esint);
      return udcData;
   }

   boolean readFontFile() {
     byte[] header = new byte[512];
     BufferedInputStream fis = null;
     // hFonts is replaced on every call, so a reread starts from an empty table.
     hFonts = new Hashtable();
     Environment env = Environment.createEnvironment();
     try {
         StringBuffer fontsDir = new StringBuffer("/");
         fontsDir.append(FONTS_DIR_DIRNAME);
         fontsDir.append("/");
         fontsDir.append(fontfile);
         // Any exception while finding the class-path resource is ignored and leaves fis null, so
         // the fallback sources below are tried.
         InputStream jis = (UDCFont.udcFontClass==null ? UDCFont.udcFontClass=UDCFont.classForName("com.ibm.eNetwork.ECL.print.UDCFont") : UDCFont.udcFontClass).getResourceAsStream(fontsDir.toString());
         if (null !=jis)
             fis = new BufferedInputStream(jis);
     } catch (Exception ex) {}
     if (fis == null) {
         // In an applet the font comes from the code base URL; otherwise it is read from
         // fonts/<fontfile> relative to the working directory.
         if (env.isApplet()) {
             fis = readFontFile_isApplet(env);
             if (fis == null) return false;
         }  else {
             String file =
                 FONTS_DIR_DIRNAME + File.separator + fontfile;

             try {
                 fis = new BufferedInputStream(new FileInputStream(file));
             } catch (Exception e) {
                 System.out.println("UDCFont:" +
                     e +
                     " with file:" +
                     file);
                 return false;
             }
         }
     }
     try {
       // The header is skipped by reading into head until 0x1800 bytes are consumed or the stream
       // ends; its contents are not used.
       int remaining = 0x1800; // header length 6k bytes
       int read = 0;
       byte head[] = new byte[0x1800];
       while (remaining > 0) {
           if ((read = fis.read(head, 0, remaining)) == -1) {
               break;
           }
           remaining -= read;
       } // endwhile
       int length;
       // Each pass fills header with exactly 512 bytes before parsing. End of stream inside a
       // block returns true without parsing that partial block, so a trailing block shorter than
       // 512 bytes is not read into hFonts.
       while (true) {  // read data block
         length = 0;
         remaining = 512;
         read = 0;
         byte[] buf = new byte[512];
         while (remaining > 0) {
           if ((read = fis.read(buf, 0, remaining)) == -1) {
             return true; // stream closed; data successfully read
           }
           System.arraycopy(buf, 0, header, length, read);
           length += read;
           remaining -= read;
         } // endwhile
         parseRecord(header, length);
       }
     }
     catch (Exception e) {
       System.out.println("UDCFont:" + e + " in reading stream");
       e.printStackTrace();
       return false;
     }
   }


   /***
    * Reads the font file from the applet's code base.
    * @return BufferedInputStream fis; if it cannot find the file, it will return NULL
    */
   private BufferedInputStream readFontFile_isApplet(Environment environment) {
    // The configured security manager name picks the permission step; both paths end in
    // readFontFile_isApplet_work.
    if ( BaseEnvironment.getUseSecurityManager().equals("IE") ) return readFontFile_isApplet_IE(environment);
    else return readFontFile_isApplet_other(environment);
  }

  /**
   * Asserts the IE network and file permissions before reading.
   */
  private BufferedInputStream readFontFile_isApplet_IE(Environment environment) {
    // A failure to assert permissions is printed and ignored, and the read is attempted anyway.
    try {
          PolicyEngine.assertPermission( PermissionID.NETIO );
          PolicyEngine.assertPermission( PermissionID.FILEIO );
    }
    catch( Throwable e ) { System.out.println("Caught Exception: " + e); } // $NON-NLS-1$
    return readFontFile_isApplet_work(environment);
  }

  /**
   * Enables the Netscape privileges, if that security manager is used, before reading.
   */
  private BufferedInputStream readFontFile_isApplet_other(Environment environment) {
    // The privilege class is reached through reflection, so it is loaded only when that security
    // manager is configured; any failure is printed and the read still proceeds.
    try {
               // Netscape specific code:
      if (BaseEnvironment.getUseSecurityManager().equals("NS")) { // $NON-NLS-1$
        Class priv_mgr = Class.forName("netscape.security.PrivilegeManager"); // $NON-NLS-1$
        Class p[] = new Class[1];
        p[0] = "".getClass(); // $NON-NLS-1$
        Method enable = priv_mgr.getMethod("enablePrivilege", p); // $NON-NLS-1$
        Object[] objp = new Object[1];
        objp[0] = "UniversalConnect"; // $NON-NLS-1$
        enable.invoke(priv_mgr, objp);
        objp[0] = "UniversalFileAccess"; // $NON-NLS-1$
        enable.invoke(priv_mgr, objp);
      }
    }
    catch( Throwable th ) { System.out.println("Caught Exception: " + th); } // $NON-NLS-1$
    return readFontFile_isApplet_work(environment);
  }

  private BufferedInputStream readFontFile_isApplet_work(Environment environment) {

     String file = environment.getApplet().getCodeBase().toString() + "/" + FONTS_DIR_DIRNAME + "/" + fontfile; // $NON-NLS-1$
     if (file.indexOf("//") > -1){ // $NON-NLS-1$
        file = environment.getApplet().getCodeBase().toString() + FONTS_DIR_DIRNAME + "/" + fontfile; // $NON-NLS-1$
     } // if double slash
     try {
        URL url = new URL(file);
        // The URL goes through UrlForOfflineSupport before it is opened; an error in any step is
        // printed and null returned.
        URL offlineURL = Environment.UrlForOfflineSupport(url);
        return new BufferedInputStream( offlineURL.openStream());
     } catch (Exception ex ) {
          System.out.println("UDCFont:" + ex + " at URL:" + file); // $NON-NLS-1$
          return null;
     }
   }

   /**
    * Walks records made of a 2-byte little-endian key, a length byte and that many bytes; a key of
    * 0 or 0xffff ends the block. Keys with bit 15 clear are skipped past their length byte and
    * data. For keys with bit 15 set, only lengths 0x78 or 0x54 that fit inside the block are
    * converted, under the key with bit 15 cleared. For example, bytes 0x21 0x81 0x78 give key
    * 0x8121, stored under 0x0121.
    */
   private void parseRecord(byte header[], int len) {
      int i = 0;
      int key = 0;
      while (i < len-1) {
        key = (header[i++] & 0xff) + ((header[i++] & 0xff) << 8);
        if ((key == 0xffff) || (key == 0) ) {
          break;
        }
        if (((key & 0x8000) != 0) || (i >= len)) {
          if (i >= len)  	break;
          int scb_len = header[i++] & 0xff;
          if ((scb_len == 0x78 || scb_len == 0x54) &&
              (i + scb_len <= len)) {
            byte[] graph = convHoriImage(header, i, scb_len);
            hFonts.put(new Integer(key & 0x7fff), graph);
          }
          i += scb_len;
        }
        else {
          if (i >= len)  	break;
          i += 1 + (header[i] & 0xff);
        }
      }
    }

    /**
     * For a 0x78-byte record, builds 24 rows of 3 bytes each (72 bytes). Byte 0 is the byte at
     * 2i+4 shifted left one, plus the top bit of 2i+5. Byte 1 takes bits 6..3 of 2i+5 and the high
     * nibble of 2i+64. Byte 2 takes the low nibble of 2i+64 and the high nibble of 2i+65. The
     * highest offset read is 111, inside the 120-byte record; any other type returns null.
     */
    private byte[] convHoriImage(byte src[], int off, int type) {
       byte[] dest = null;
       if (type == 0x78) {
          dest = new byte[72];
          for (int i = 0; i < 24; ++i) {
            dest[3 * i + 0] = (byte) ((src[off + 2 * i + 4] << 1) | (((src[off + 2 * i + 5] & 0xff) >> 7) & 0x01));
            dest[3 * i + 1] = (byte) ((((src[off + 2 * i + 5] & 0x78) << 1)) | (((src[off + 2 * i + 64] & 0xff) >> 4) & 0x0f));
            dest[3 * i + 2] = (byte) ((src[off + 2 * i + 64] << 4) | (((src[off + 2 * i + 65] & 0xff) >> 4) & 0x0f));
          }
          return dest;
        }
        else {
          return dest;
        }
    }

   private int computeKeyCode(int idx) {

      switch (sessionType) {
              case isJapan :
                 idx = computeForJPN(idx);
                  break;
              case isKorea :
                 idx = computeForKOR(idx);
                 break;
              case isChina :
                 idx = computeForPRC(idx);
                 break;
              case isTaiwan :
                 idx = computeForTWN(idx);
                 break;
             }
             return idx;
   }

    /**
     * Rows of 94 codes, with lead and trail bytes both counted from 0x21; e.g. 0x2122 gives 256 +
     * 0*94 + 1 = 257.
     */
    private int computeForJPN(int idx) {
       return (256 + ((((idx >> 8) - 33) * 94) + ((idx & 0xff) - 33)));
    }

    /**
     * Rows of 94 codes, lead and trail counted from 0xa1; lead bytes 0x8f..0xa0 first move up by
     * 0x70 (0x8f becomes 0xff). E.g. 0xa2a3 gives 256 + 94 + 2 = 352.
     */
    private int computeForKOR(int idx) {
      int i = (idx & 0xff00) >> 8;
      int j = idx & 0xff;
      if (i >= 0x8f && i <= 0xa0)	i += 0x70;
      return (256 + (94 * (i - 0xa1) + (j - 0xa1)));

    }

    /**
     * 190 trail codes per lead byte from 0x81, trail counted from 0x40 with 0x7f skipped by
     * decrementing trails above it; e.g. 0x8180 gives 256 + 0 + (0x7f - 0x40) = 319.
     */
    private int computeForPRC(int idx) {
      int i = (idx & 0xff00) >> 8;
      int j = idx & 0xff;
      if (j > 0x7f)	j--;
      return (256 + ((i - 0x81) * 190 + (j - 0x40)));
    }

    /**
     * 188 trail codes per lead byte from 0x81 (129), trail counted from 0x40 with 0x7f skipped;
     * e.g. 0x8280 gives 256 + 188 + 63 = 507.
     */
    private int computeForTWN(int idx) {
       int i = (idx & 0xff00) >> 8;
       int j = (idx & 0xff)-64;
       if ((idx & 0xff) > 0x7f) j--; // skip the 0x7f code
      return (256+ (i-129)*188+j);
    }
   /**
    * Rethrows ClassNotFoundException as NoClassDefFoundError, so callers handle no checked
    * exception.
    */
   static Class classForName(String paramString)
   {
     try
     {
       return Class.forName(paramString);
     }
     catch (ClassNotFoundException localClassNotFoundException)
     {
       throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
     }
   }
}

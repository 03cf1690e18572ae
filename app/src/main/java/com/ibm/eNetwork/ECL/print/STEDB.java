/*
 * Buffers double-byte host print data for a printer session, using a converter and a
 * user-defined-character (UDC) checker chosen from the session's CodePage. Characters enter
 * through sendTableEntry. With session type 5 and GDI print mode on, they are handed to the
 * GDIProcessingDB. Otherwise the converter's bytes are collected in a 1024-byte buffer through
 * sendData, which passes them to the superclass send only when a write would overflow, on flush or
 * on closePrinter. In non-GDI mode restoreSpBuffer reads save_buf, so it relies on an earlier
 * saveSpBuffer.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.util.dbcs.UDCChina;
import com.ibm.eNetwork.ECL.util.dbcs.UDCDbcs;
import com.ibm.eNetwork.ECL.util.dbcs.UDCJapan;
import com.ibm.eNetwork.ECL.util.dbcs.UDCKorea;
import com.ibm.eNetwork.ECL.util.dbcs.UDCTaiwan;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.IOException;
import java.util.Properties;

public class STEDB extends STE {

  UDCDbcs udc;
  DBPrtConverter converter;
  byte[] buffer = new byte[1024];
  byte[] save_buf;
  int count;
  private int sesstype;
  protected boolean needFTTable = false;

  public STEDB(Properties properties, Printer printer, PDT pdt) {
    super(properties, printer, pdt);
    // SESSION_TYPE must be present and numeric; otherwise parseInt throws and the constructor
    // fails.
    sesstype = Integer.parseInt(properties.getProperty("SESSION_TYPE"));
    needFTTable = printer.needFTTable();
    CodePage codePage = new CodePage(properties, needFTTable);
    // The code page is tested for Japan, then Korea, then China, and any other code page gets the
    // Taiwan converter; udc below is chosen in the same order.
    converter =
        codePage.IsJapan()
            ? (DBPrtConverter) new DBPrtJapan(codePage, pdt)
            : codePage.IsKorea()
                ? (DBPrtConverter) new DBPrtKorea(codePage, pdt)
                : codePage.IsChina()
                    ? (DBPrtConverter) new DBPrtChina(codePage, pdt)
                    : (DBPrtConverter) new DBPrtTaiwan(codePage, pdt);
    udc =
        codePage.IsJapan()
            ? (UDCDbcs) new UDCJapan()
            : codePage.IsKorea()
                ? (UDCDbcs) new UDCKorea()
                : codePage.IsChina() ? (UDCDbcs) new UDCChina() : (UDCDbcs) new UDCTaiwan();
    pd.outputDebugString(getClass().getName() + ": constructor");
  }

  protected boolean closePrinter() throws IOException {
    // Buffered bytes are pushed out before the superclass closes, so nothing held in buffer is
    // left behind on close.
    if (count != 0) {
      flush();
      count = 0;
    }
    return super.closePrinter();
  }

  public boolean sendTableEntry(int character, int fieldAttribute) throws IOException {
    if ((sesstype == 5) && (bGDI_Print_Mode == true)) {
      // When PDF output is on and the code is a user-defined character, a converted cell of
      // exactly 72 bytes is drawn through drawUDC, after the stored text is printed by flush
      // between the appendSI and appendSO calls.
      if ((use_adobe_pdf == true) && (udc.isValidHostCode(character))) {
        byte byteCell[] = converter.convert(character, fieldAttribute);
        if ((byteCell != null) && (byteCell.length == 72)) {
          ((GDIProcessingDB) gdiProc).appendSI();
          flush();
          ((GDIProcessingDB) gdiProc).appendSO();
          ((GDIProcessingDB) gdiProc).drawUDC(byteCell);
        }
      }

      ((GDIProcessingDB) gdiProc).sendGDIEntry(character, fieldAttribute);
      return true;
    } else {
      // Outside GDI mode the converter's bytes go through the buffering sendData; a false result
      // means nothing was buffered.
      return sendData(converter.convert(character, fieldAttribute));
    }
  }

  public boolean sendData(byte b[]) throws IOException {
    // In GDI mode raw bytes are dropped and true is returned; output in that mode goes through
    // gdiProc.
    if ((sesstype == 5) && (bGDI_Print_Mode == true))
      return true;
    else return sendData(b, 0, b.length);
  }

  public boolean sendData(byte b[], int idx) throws IOException {
    if ((sesstype == 5) && (bGDI_Print_Mode == true))
      return true;
    else return sendData(b, idx, b.length - idx);
  }

  public boolean sendData(byte b[], int idx, int length) throws IOException {
    boolean dataSent = false;
    // Returns false without buffering when length exceeds the whole buffer, when length is 0 or
    // less, or when idx + length runs past b, though the flush step may already have run. Example:
    // with count 1000 and length 40, the 1000 buffered bytes are sent first and the 40 then start
    // at offset 0.
    if (buffer.length >= length) {
      if ((buffer.length - count) < length) {
        super.sendData(buffer, 0, count);
        count = 0;
      }
      // Check for possible wrap around when adding the offset and the length
      if (length > 0 && idx + length <= b.length) {
        System.arraycopy(b, idx, buffer, count, length);
        count += length;
        dataSent = true;
      }
    }
    return dataSent;
  }

  // GDI mode method
  public boolean sendGDIGridData(byte b[], int idx, int length) throws IOException {
    ((GDIProcessingDB) gdiProc).sendGDIGridData(b, idx, length);
    return true;
  }

  public boolean flush() {
    boolean isDataDiscarded = false;
    // In GDI mode flush prints the stored text and returns false; an exception is only printed.
    if ((sesstype == 5) && (bGDI_Print_Mode == true)) {
      try {
        ((GDIProcessingDB) gdiProc).printStoredTextData();
      } catch (Exception e) {
        System.out.println(e);
      }
    } else {
      if (count != 0) {
        try {
          super.sendData(buffer, 0, count);
          count = 0;
          // count is cleared only after the send succeeds, so an exception leaves the bytes
          // buffered; the result comes from the superclass flush.
          isDataDiscarded = super.flush();
        } catch (Exception e) {
          System.out.println(e);
        }
      }
    }
    return isDataDiscarded;
  }

  public void saveSpBuffer() {
    if ((sesstype == 5) && (bGDI_Print_Mode == true)) {
      ((GDIProcessingDB) gdiProc).lockStoredTextData();
    } else {
      // Moves the buffered bytes into save_buf and empties buffer; a second save before a restore
      // replaces the first saved copy.
      save_buf = new byte[count];
      System.arraycopy(buffer, 0, save_buf, 0, count);
      count = 0;
    }
  }

  public void restoreSpBuffer() {
    if ((sesstype == 5) && (bGDI_Print_Mode == true)) {
      ((GDIProcessingDB) gdiProc).unlockStoredTextData();
    } else {
      // Appends the saved bytes after whatever was buffered since the save; if they would not fit,
      // the bytes buffered since the save are sent out first.
      if (buffer.length - count < save_buf.length) {
        try {
          super.sendData(buffer, 0, count);
          count = 0;
        } catch (Exception e) {
          System.out.println(e);
        }
      }
      // save_buf was copied from a buffer of this same size, so it fits once count is 0.
      System.arraycopy(save_buf, 0, buffer, count, save_buf.length);
      count += save_buf.length;
    }
  }

  /**
   * Builds a class name under com.ibm.eNetwork.HOD.converters, inserting the package CodePage
   * reports for converterName when there is one. It loads that class through CachedClassLoader and
   * creates it with its no-argument constructor. Any failure prints the error and returns null;
   * Name appears only in that message.
   */
  public static DBPrtConverter loadConverter(String converterName, String Name) {
    StringBuffer converterPackage =
        new StringBuffer("com.ibm.eNetwork.HOD.converters." //$NON-NLS-1$
            );
    String strTable = CodePage.getCodepagePackage(converterName);
    if (strTable != null) converterPackage.append(strTable + "."); // $NON-NLS-1$
    converterPackage.append(converterName);
    Class converterClass = null;
    String fullname = Name;
    try {
      converterClass =
          CachedClassLoader.newForName(
              Environment.createEnvironment().getApplet(), converterPackage.toString());
      DBPrtConverter newConverter = (DBPrtConverter) converterClass.newInstance();
      return newConverter;
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println(fullname + ": error constructing " + converterPackage); // $NON-NLS-1$
      System.out.println("Exception: " + e); // $NON-NLS-2$
    }
    return null;
  }

  public boolean isGDIPrintMode() {
    return bGDI_Print_Mode;
  }

  public void horizontalSkipInTwips( int skipWidth ){
    ((GDIProcessingDB) gdiProc).horizontalSkipInTwips( skipWidth );
  }

  public void sendExtCharGDI( byte character ) {
    ((GDIProcessingDB) gdiProc).sendExtChar( character );
  }

  /**
   * True when flag differs from needFTTable.
   */
  public boolean isneedReset(boolean flag) {
    return flag ^ this.needFTTable;
  }
  
  /**
   * Free space left in buffer; sendData sends the buffer out first when a write needs more than
   * this.
   */
  public int availableBufferLength() {
    return buffer.length - count;
  }
}

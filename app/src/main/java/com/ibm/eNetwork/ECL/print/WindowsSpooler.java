/*
 * Wraps native Windows spooler calls made through HODSpoolerMode. The constructor loads the native
 * library, opens the printer and starts a document, so a newly built object already has an open
 * job. writeSpool starts a page and sends data on each call, and closeSpool ends a page, the
 * document and the printer handle in that order. Each native wrapper treats a return of 0 as
 * failure and throws IOException, and returns any other value.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.HODSpoolerMode;
import com.ibm.eNetwork.HOD.jni.JNILoader;

import java.io.IOException;

 public class WindowsSpooler {
   /**
    * Handle from openNativePrinter; every later native call passes it.
    */
   private int nativePrinterHandle;
   private Object hodspoolermode;
   private String spoolTitle;
   private String printerName;

   /**
    * printerName goes straight to openPrinter; the printerName field is set only by setPrinter.
    */
   WindowsSpooler(String printerName, String spoolTitle) throws IOException {

      this.spoolTitle = spoolTitle;
      // The library load comes before any HODSpoolerMode call; a load failure is only printed and
      // construction continues.
      loadNativeCode();
      this.hodspoolermode = createWrapperObject();
      this.nativePrinterHandle = this.openPrinter(printerName);
      this.startDoc();

  }

   private void loadNativeCode() {
     try {
       Environment env = Environment.createEnvironment();
       JNILoader jniLoader = new JNILoader(env);
       jniLoader.loadFiles(3);
     }
     catch (Exception e) {
       System.out.println(e);
     }

   }

   private Object createWrapperObject() {
     return (Object) new HODSpoolerMode();
   }

   public void writeSpool(byte[] data) throws IOException {
       // Sets a default title when none was given.
       if (this.spoolTitle == null) {
         this.setTitle("WindowsSpooling");
       }
       // Each call starts a new page before sending its data.
       this.startPage();
       this.sendData(data);
   }

   public void closeSpool() throws IOException {
     // Page, then document, then printer handle; an exception at any step stops the later ones.
     this.endPage();
     this.endDoc();
     this.closePrinter();
   }

   public void setTitle(String spoolTitle) {
     this.spoolTitle = spoolTitle;
   }

   public void setPrinter(String printerName) {
     this.printerName = printerName;
   }
   //functions to encapsulate the java wrapper

   int openPrinter(String printerName) throws IOException {

     int retcode =
       ((HODSpoolerMode)hodspoolermode).openNativePrinter(printerName);
      if (retcode == 0) {
        throw(new IOException("WindowsSpooler.openPrinter failed with rc=" + retcode));
      }
     return retcode;
   }

   int startDoc() throws IOException {
     int retcode =
       ((HODSpoolerMode)hodspoolermode).startNativeDoc(this.nativePrinterHandle, this.spoolTitle);
      if (retcode == 0) {
        throw(new IOException("WindowsSpooler.startDoc failed with rc=" + retcode));
      }
     return retcode;
   }

   int startPage() throws IOException {
     int retcode =
       ((HODSpoolerMode)hodspoolermode).startNativePage(this.nativePrinterHandle);
      if (retcode == 0) {
        throw(new IOException("WindowsSpooler.startPage failed with rc=" + retcode));
      }
     return retcode;
   }

   int sendData(byte[] data) throws IOException {

     int retcode =
          ((HODSpoolerMode)hodspoolermode).sendNativeData(this.nativePrinterHandle, data);
      if (retcode == 0) {
        throw(new IOException("WindowsSpooler.sendData failed with rc=" + retcode));
      }
     return retcode;
   }

   int endDoc() throws IOException {
	   int retcode =
       ((HODSpoolerMode)hodspoolermode).endNativeDoc(this.nativePrinterHandle);
	   if (retcode == 0) {
        throw(new IOException("WindowsSpooler.endDoc failed with rc=" + retcode));
      }
     return retcode;
   }

   int endPage() throws IOException {
     int retcode =
       ((HODSpoolerMode)hodspoolermode).endNativePage(this.nativePrinterHandle);
      if (retcode == 0) {
        throw(new IOException("WindowsSpooler.endPage failed with rc=" + retcode));
      }
     return retcode;
   }

   int closePrinter() throws IOException {
     int retcode =
       ((HODSpoolerMode)hodspoolermode).closeNativePrinter(this.nativePrinterHandle);
     if (retcode == 0) {
        throw(new IOException("WindowsSpooler.closePrinter failed with rc=" + retcode));
      }
     return retcode;
   }

}

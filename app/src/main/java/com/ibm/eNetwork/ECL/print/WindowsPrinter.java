/*
 * Parallel-port printer whose output stream writes through a WindowsSpoolerOutputStream for the
 * stored printer and job name, so each getOutputStream call opens a new spooler job.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;
import java.io.OutputStream;

 public class WindowsPrinter extends ParallelPort {
   private CommPortIdentifier cpi;
   private String printerName;
   private String jobName;


   //constructor
   WindowsPrinter(CommPortIdentifier cpi, String printerName, String jobName) {
     super(cpi);
     this.printerName = printerName;
     this.jobName = jobName;
   }

   public OutputStream getOutputStream() throws IOException {
     return new WindowsSpoolerOutputStream(this.printerName, this.jobName);
   }

   public void closePort() {
     super.closePort();
   }
}

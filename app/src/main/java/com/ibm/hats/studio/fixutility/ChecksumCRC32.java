/*
 * Computes the CRC-32 of a file's bytes and, when run from the command line, prints it as a
 * decimal number. calculateChecksum streams the file through a CheckedInputStream. main parses the
 * flags and checks that the input is readable and the output file is writable or can be created.
 * It then writes either the bare checksum or "fileName:checksum" to standard output, or appends it
 * to the output file.
 */
package com.ibm.hats.studio.fixutility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ChecksumCRC32 {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  /**
   * Returns a value in 0..4294967295. A file that cannot be opened yields 0 after a stack trace,
   * and so does a read error, because checksum keeps its initial value.
   */
  public static long calculateChecksum(String fileName) {
    long checksum = 0;

    CheckedInputStream cInputStream = null;
    try {
      cInputStream = new CheckedInputStream(new FileInputStream(fileName), new CRC32());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return 0;
    }

    try {
      byte[] buf = new byte[128];
      // The loop body is empty on purpose: each read updates the CRC, so draining the stream to
      // its end (-1) covers every byte.
      while (cInputStream.read(buf) >= 0) {
      }

      checksum = cInputStream.getChecksum().getValue();
    } catch (IOException e) {
      e.printStackTrace();
    }

    try {
      cInputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return checksum;
  }

  public static void showUsage() {
    System.out.println("");
    System.out.println("Usage: java ChecksumCRC32 [-b] [-f outputFileName] fileName");
    System.out.println("");
    System.out.println("  -b                  Uses bare format.  Just the CRC is shown.");
    System.out.println("  -f outputFileName   Redirect output to outputFileName.");
    System.out.println("  fileName            The file to calculate the checksum for.");

  }

  public static void main(String args[]) {
    int numArgs = args.length;
    // No arguments, or a lone -h in any case, shows the usage text.
    if (numArgs == 0 || (numArgs == 1 && args[0].toLowerCase().equals("-h"))) {
      showUsage();
    } else {
      boolean badArg = false;
      boolean bareFormat = false;
      boolean redirectOutput = false;
      String outputFileName = null;
      String fileName = null;
      int currentArg;

      for (currentArg = 0; currentArg < numArgs; currentArg++) {
        // Flags are matched case-insensitively, but file names are taken from the original
        // argument.
        String arg = args[currentArg].toLowerCase();

        if (arg.startsWith("-")) {
          if (arg.equals("-b")) {
            bareFormat = true;
          } else if (arg.equals("-f")) {
            redirectOutput = true;
            // -f consumes the next argument as the output name. If none follows, outputFileName
            // stays null and the check below shows usage.
            if (++currentArg < numArgs)
              outputFileName = new String(args[currentArg]);
          } else
            badArg = true;
        } else
          fileName = new String(args[currentArg]);
      }

      // With several bare arguments the last one becomes fileName. A missing name, an unknown
      // flag, or -f without a value shows usage instead.
      if (badArg || (redirectOutput && outputFileName == null) || fileName == null) {
        showUsage();
      } else {
        boolean error = false;
        File outputFile = null;

        // Check to make sure source files can be read
        File tmpFile = new File(fileName);
        if (!tmpFile.canRead()) {
          System.err.println("ERROR: Can not read file " + fileName);
          error = true;
        }

        // Check the output file
        if (outputFileName != null) {
          outputFile = new File(outputFileName);
          if (outputFile.exists() && !outputFile.canWrite()) {
            System.err.println("ERROR: Can not write to file " + outputFileName);
            error = true;
          }

          // A missing output file and its parent directories are created now, so an I/O failure is
          // reported before any checksum work.
          if (!outputFile.exists()) {
            // Try to create the new file
            try {
              File parent = outputFile.getParentFile();

              if (parent != null && !parent.exists())
                parent.mkdirs();

              outputFile.createNewFile();
            } catch (Exception e) {
              e.printStackTrace();
              error = true;
            }
          }
        }

        if (!error) {
          // Everything is kosher.

          // Calculate and create the string version.
          long cSum = calculateChecksum(fileName);
          String s = new String(Long.toString(cSum));

          // Output the checksum to the system.out or file if appropriate
          try {
            OutputStream outputStream = null;

            if (outputFileName == null) {
              outputStream = System.out;
            } else {
              // The file is opened in append mode, so repeated runs each add one line to it.
              outputStream = new FileOutputStream(outputFileName, true);
            }

            PrintWriter printWriter = new PrintWriter(outputStream);

            if (printWriter != null) {
              if (bareFormat) {
                printWriter.println(s);
              } else {
                printWriter.println(fileName + ":" + s);
              }
              printWriter.flush();
            }

            // Streams are closed only for a file destination, leaving System.out open.
            if (outputFileName != null) {
              outputStream.close();
              printWriter.close();
            }
          } catch (Exception e) {
            // everything failed, at least make one final attempt to output to the screen
            System.out.println("ERROR: Exception occurred");
            e.printStackTrace();

            // If writing failed, the result is still printed to standard output in the chosen
            // format.
            if (bareFormat) {
              System.out.println(s);
            } else {
              System.out.println(fileName + ":" + s);
            }
          }
        }
      }
    }
  }
}

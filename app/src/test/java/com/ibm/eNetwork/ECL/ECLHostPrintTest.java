package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.print.GDIProcessingTHAI;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PdtCompiler;
import hoststub.HostStub;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Host print: a 3270 printer session (TN3270E, LU type 1) to the stand-in host's printer LU
 * receives the host's print job and writes it, through a printer definition table compiled by
 * the library's PDT compiler, to the print file; the job's end reaches the listener.
 */
public class ECLHostPrintTest {
    /** A plain text printer: control sequences of the command table and page size. */
    private static final String PRINTER_DEFINITION = "/* plain text printer */\n"
        + "MAXIMUM_PRINT_POSITION = 132\nMAXIMUM_PAGE_LENGTH = 66\n"
        + "009 = 0D\n011 = 0A\n012 = 0C\n319 = 0A\n";

    @Test public void printerSessionPrintsHostJobToFile() throws Exception {
        HostStub host = HostStub.start(-1, -1, 0);
        File dir = new File("target/hostprint");              // PDT files are looked up relative to the working directory
        dir.mkdirs();
        File source = new File(dir, "text.pdf"), pdt = new File(dir, "text.hodpdt");
        File out = File.createTempFile("hostprint", ".txt");  // relative print files go to the temporary directory
        Files.write(source.toPath(), PRINTER_DEFINITION.getBytes(StandardCharsets.US_ASCII));
        new PdtCompiler().compile(source.getPath(), pdt.getPath());
        out.delete();
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.portPrinter()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_PRT_STR);
        p.put("printDestination", "false");
        p.put("printFileName", out.getPath());
        p.put("PDTFile", pdt.getPath());
        ECLHostPrintSession session = new ECLHostPrintSession(p);
        LinkedBlockingQueue<Integer> events = new LinkedBlockingQueue<>();
        session.addPrintJobListener(e -> events.add(e.getEvent()));
        try {
            session.StartCommunication();
            Integer e;
            while ((e = events.poll(10, TimeUnit.SECONDS)) != null && (e & ECLHostPrintSession.PRINT_JOB_COMPLETED) == 0) { }
            assertTrue("job completed", e != null);
            String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
            assertEquals("STAND-IN 3270 HOST PRINT JOB\r\nHello, printer\r\n\f", printed);
        } finally {
            session.dispose();                     // ends the session (sessions are counted)
            host.stop();
            out.delete();
        }
    }

    /** Entry 305 = FF: the page length goes out in lines (the session's 60), and the job prints. */
    @Test public void pageLengthInLinesIsSentAsLines() throws Exception {
        assertEquals("\u001bC" + (char) 60 + "STAND-IN 3270 HOST PRINT JOB\r\nHello, printer\r\n\f",
            printJob("027 = 1B 43\n305 = FF\n"));
    }

    /** Print data that starts like the custom control code header ("-" then blank) is printed whole. */
    @Test public void dataMatchingPartOfControlCodeHeaderIsPrinted() throws Exception {
        assertEquals("STAND-IN 3270 HOST PRINT JOB\r\nHello, printer\r\n\f",
            printJob("CUSTOM_CONTROL_CODES? = YES\n513 = 60 40\n"));
    }

    /** A Thai session's stored text run of 200 columns is split at the 150-column right edge; the rest follows on the next line. */
    @Test public void longThaiTextRunIsSplitAtRightEdge() throws Exception {
        StringBuilder sent = new StringBuilder();
        assertEquals(50, printThai(0, 200, sent));
        assertEquals("0@0:150 0@150:50 ", sent.toString());
    }

    /** A Thai session's text run that starts at the right edge goes to the next line. */
    @Test public void thaiTextRunAtRightEdgeGoesToNextLine() throws Exception {
        StringBuilder sent = new StringBuilder();
        assertEquals(10, printThai(150, 10, sent));
        assertEquals("150@0:0 0@0:10 ", sent.toString());
    }

    /** Prints a stored Thai-session run of this many columns from x start, one unit a column, 150 a line; returns the x after it. */
    private static int printThai(int start, int columns, StringBuilder sent) throws Exception {
        Properties p = new Properties();
        p.put("useAdobePDF", "true");
        p.put("printDestination", "false");
        p.put("printerLUType", "1");
        p.put("ThaiDisplayMode", "1");
        p.put("SESSION_CODE_PAGE", "838");
        p.put("SESSION_TYPE", "1");
        return new GDIProcessingTHAI(p, (PDT) null) {
            protected boolean convertAndSendData(byte[] text, int x, int y, int from, int count) {
                sent.append(x + "@" + from + ":" + count + " ");
                return true;
            }
            int print() throws Exception {
                dx = 1;
                xSize = 150;
                xPos = start;
                Arrays.fill(TextBuffer, 0, nCount = columns, (byte) 0xC1);
                printStoredTextData();
                return xPos;
            }
        }.print();
    }

    /** The stand-in host's job printed through the plain text printer with these entries added. */
    private static String printJob(String entries) throws Exception {
        HostStub host = HostStub.start(-1, -1, 0);
        File dir = new File("target/hostprint");
        dir.mkdirs();
        File source = new File(dir, "entries.pdf"), pdt = new File(dir, "entries.hodpdt");
        File out = File.createTempFile("hostprint", ".txt");
        Files.write(source.toPath(), (PRINTER_DEFINITION + entries).getBytes(StandardCharsets.US_ASCII));
        new PdtCompiler().compile(source.getPath(), pdt.getPath());
        out.delete();
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.portPrinter()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_PRT_STR);
        p.put("printDestination", "false");
        p.put("printFileName", out.getPath());
        p.put("PDTFile", pdt.getPath());
        ECLHostPrintSession session = new ECLHostPrintSession(p);
        LinkedBlockingQueue<Integer> events = new LinkedBlockingQueue<>();
        session.addPrintJobListener(e -> events.add(e.getEvent()));
        try {
            session.StartCommunication();
            Integer e;
            while ((e = events.poll(10, TimeUnit.SECONDS)) != null && (e & ECLHostPrintSession.PRINT_JOB_COMPLETED) == 0) { }
            assertTrue("job completed", e != null);
            return new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        } finally {
            session.dispose();
            host.stop();
            out.delete();
        }
    }
}

package com.ibm.hats.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.print.PdtCompiler;
import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import hoststub.HostStub;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.Test;

/**
 * A print job as the web runtime collects it: the host print session of a connection with
 * print support, to the stand-in host's printer LU, reports the job to the session's
 * PrintJobManager, which lists it as ready with its pages, size and file for the print jobs page
 * to show and download.
 */
public class PrintJobManagerTest {

    @Test public void hostPrintJobCollectedReadyAndDeleted() throws Exception {
        HostStub host = HostStub.start(-1, -1, 0);
        // The relative path depends on the working directory.
        File dir = new File("target/runtimeprint");          // PDT files are looked up relative to the working directory
        dir.mkdirs();
        File source = new File(dir, "text.pdf"), pdt = new File(dir, "text.hodpdt");
        // The PDT source is written in US-ASCII and compiled to the .hodpdt file that PDTFile
        // names.
        Files.write(source.toPath(), ("MAXIMUM_PRINT_POSITION = 132\nMAXIMUM_PAGE_LENGTH = 66\n"
                + "009 = 0D\n011 = 0A\n012 = 0C\n319 = 0A\n").getBytes(StandardCharsets.US_ASCII));
        new PdtCompiler().compile(source.getPath(), pdt.getPath());
        // This temp file receives the job. deleteAllPrintJobs is expected to remove it, and the
        // finally block deletes it in any case.
        File out = File.createTempFile("PJQ", ".txt");
        // the print properties PrintResourceHandler gives the session (its defaults, the connection's)
        Properties p = new Properties();
        p.put("host", "127.0.0.1");
        p.put("port", String.valueOf(host.portPrinter()));
        p.put("sessionType", "5");
        p.put("codePage", "037");
        p.put("TNEnhanced", "true");
        p.put("autoConnect", "false");
        p.put("useAdobePDF", "false");
        p.put("printDestination", "false");
        p.put("printFileName", out.getPath());
        p.put("PDTFile", pdt.getPath());
        HostPrintSession session = new HostPrintSession(new Object(), p);
        PrintJobManager jobs = new PrintJobManager();
        jobs.setPSession(session);
        // The manager listens before startCommunication, so it cannot miss the job's reports.
        session.addPrintJobListener(jobs);
        try {
            session.startCommunication();
            // Polls up to 100 times at 100 ms, about 10 seconds, until the first job has status 2
            // ("ready"). The assertions below fail with detail if that never happens.
            for (int i = 0; i < 100 && (jobs.getPrintJobs().isEmpty()
                    || ((PrintJob) jobs.getPrintJobs().get(0)).getStatus() != 2); i++)
                Thread.sleep(100);
            assertEquals(1, jobs.getPrintJobs().size());
            PrintJob job = (PrintJob) jobs.getPrintJobs().get(0);
            assertEquals("ready", 2, job.getStatus());
            assertEquals(out.getPath(), job.getName());
            assertEquals(1, job.getPageNumber());
            // The reported size must equal the bytes written to the print file.
            assertEquals(out.length(), job.getSize());
            assertEquals("application/octet-stream", job.getMimeType());
            try (InputStream in = job.getInputStream()) {
                // ISO-8859-1 maps each byte to one char, so CR, LF and the form feed compare byte
                // for byte.
                assertEquals("STAND-IN 3270 HOST PRINT JOB\r\nHello, printer\r\n\f",
                        new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
            // deleteAllPrintJobs returns how many jobs it removed, and it also removes the print
            // file.
            assertEquals(1, jobs.deleteAllPrintJobs());
            assertTrue(jobs.getPrintJobs().isEmpty() && !out.exists());
        } finally {
            // The print session stops before the host it is connected to.
            session.stopCommunication();
            host.stop();
            out.delete();
        }
    }
}

package com.ibm.etools.iseries.logging.utils.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.TraceType;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The logging utilities as a tool configures them: a logging properties file in the tool's
 * configuration directory (level FINE, log to file, the log directory), a logger from each of the
 * two implementations' factories, messages and traces written to their log and trace files.
 */
public class LoggerFactoryAdaptersTest {
    /**
     * A fresh folder for each test, so the fixed names "config" and "logs" never clash between
     * tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The tool's configuration directory: level FINE, log to file, the log directory. */
    private File config(File logs) throws Exception {
        File config = tmp.newFolder("config");
        // The keys carry the prefix com.example of the logger name com.example.Tool that every
        // test asks for.
        Files.write(new File(config, "iserieslogging.properties").toPath(), String.join("\n",
                "com.example.level=FINE",
                "com.example.logToFile=true",
                "com.example.logFileLocation=" + logs.getPath().replace('\\', '/')).getBytes("ISO-8859-1"));
        return config;
    }

    /** The plain file implementation: a session's own log and trace files, by level. */
    @Test public void sessionLoggerWritesLogAndTraceFiles() throws Exception {
        File logs = new File(tmp.getRoot(), "logs");
        LoggerFactoryAdapter factory = new DefaultFileLoggerFactoryAdapter();
        Logger logger = factory.getLogger("com.example.Tool", "session1", config(logs).getPath());
        Level fine = factory.getLevel("FINE");
        assertTrue(logger.isEnabled(factory.getLevel("INFO")));
        assertTrue(logger.isEnabled(fine));
        // FINEST is finer than the configured FINE, so it is off.
        assertFalse(logger.isEnabled(factory.getLevel("FINEST")));

        // {0} is replaced by the argument, giving "Connected to host1".
        logger.log(factory.getLevel("INFO"), "Tool", "connect", null, "Connected to {0}", "host1");
        // Below the level, so it must be missing from the log file.
        logger.log(factory.getLevel("FINEST"), "Tool", "connect", null, "too fine to log");
        logger.trace(TraceType.ENTER, fine, "Tool", "connect", "connect", "host1");
        // The files are read only after close.
        logger.close();

        // The plain file implementation names its files after the session.
        File log = new File(logs, "session1.log");
        assertTrue("no log file in " + logs, log.isFile());
        String text = new String(Files.readAllBytes(log.toPath()), Charset.defaultCharset());
        assertTrue(text, text.contains("Tool connect"));
        assertTrue(text, text.contains("INFO: Connected to host1"));
        assertFalse(text, text.contains("too fine"));
        File trace = new File(logs, "session1.trace");
        assertTrue("no trace file", trace.isFile());
        assertTrue(new String(Files.readAllBytes(trace.toPath()), Charset.defaultCharset()).contains("host1"));
    }

    /** A session whose file was closed to let a sixth session in (maxlog 10, five open) logs to it again. */
    @Test public void sessionLogsAgainAfterItsFileWasClosedForAnother() throws Exception {
        File logs = new File(tmp.getRoot(), "logs");
        File config = config(logs);
        // The leading newline is needed because the joined file does not end with one.
        Files.write(new File(config, "iserieslogging.properties").toPath(), "\ncom.example.maxlog=10".getBytes("ISO-8859-1"), StandardOpenOption.APPEND);
        LoggerFactoryAdapter factory = new DefaultFileLoggerFactoryAdapter();
        for (int i = 1; i <= 6; i++)
            factory.getLogger("com.example.Tool", "s" + i, config.getPath()).log(factory.getLevel("INFO"), "Tool", "run", null, "first of {0}", "s" + i);
        // s1 is asked for again after six sessions have logged; it must still write to s1.log.
        Logger again = factory.getLogger("com.example.Tool", "s1", config.getPath());
        again.log(factory.getLevel("INFO"), "Tool", "run", null, "again {0}", "s1");
        again.close();

        String text = new String(Files.readAllBytes(new File(logs, "s1.log").toPath()), Charset.defaultCharset());
        assertTrue(text, text.contains("INFO: again s1"));
    }

    /** The Common Base Event implementation (on JDK logging): the project's log holds events. */
    @Test public void commonBaseEventLoggerWritesEvents() throws Exception {
        File logs = new File(tmp.getRoot(), "logs");
        LoggerFactoryAdapter factory = new CBEJDK14LoggerFactoryAdapter();
        Logger logger = factory.getLogger("com.example.Tool", "session1", config(logs).getPath());
        logger.log(factory.getLevel("INFO"), "Tool", "connect", null, "Connected to {0}", "host1");
        logger.trace(TraceType.ENTER, factory.getLevel("FINE"), "Tool", "connect", "connect", "host1");
        logger.close();

        // The Common Base Event implementation names its files after the logger, not the session.
        String log = new String(Files.readAllBytes(new File(logs, "com.example.Tool.log").toPath()), Charset.defaultCharset());
        assertTrue(log, log.contains("<CommonBaseEvent") && log.contains("msg=\"Connected to host1\""));
        String trace = new String(Files.readAllBytes(new File(logs, "com.example.Tool.trace").toPath()), Charset.defaultCharset());
        assertTrue(trace, trace.contains("ENTER ==>connect host1"));
    }
}

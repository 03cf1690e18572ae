/*
 * Runs the web application in an embedded Jetty server, against a host started by HostStub, and
 * drives its servlets over HTTP with java.net.http clients. start() copies the application profile
 * into a temporary overlay with its changes, serves that overlay in front of src/main/webapp, and
 * records the base URL that every request helper uses. The shared client keeps cookies, so tests
 * that call hostScreen(), get() or send() share one HTTP session and one host session. Clients
 * built with their own CookieManager act as separate browsers, and HttpClient.newHttpClient() has
 * no cookie handler, so each of its requests arrives without a session. Tests that change runtime
 * settings through the console restore them in finally blocks, because every test shares one JVM
 * and one runtime configuration.
 */
package com.ibm.hats.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hats.runtime.admin.HATSAdminBean;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;
import hoststub.HostStub;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.CookieManager;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web runtime's other servlets and its filter, each through its web.xml mapping in the real
 * web application (app/src/main/webapp) in Jetty, with a session on the stand-in host: screen
 * updates (/asynch), the date picker (/calendar), a table of the screen as a spreadsheet
 * (/SpreadsheetGenerator), compression (CompressionFilter), the REST services (/rest/*), print job
 * requests (/entry?pjAction=...) and the administration console (/hatsadmin/admin). The application's profile is overlaid with what the
 * shipped one leaves off: compression switched on, two REST services mapped and a database connection.
 */
public class WebRuntimeServicesTest {
    /**
     * Started first in start() and stopped in stop() after the server.
     */
    private static HostStub host;
    /**
     * Temporary directory listed first in the context's resources, so any file in it shadows the
     * file at the same path under src/main/webapp; stop() deletes it.
     */
    private static Path overlay;
    private static Server server;
    /**
     * Holds a cookie jar and follows redirects; get(), send() and hostScreen() go through it, so
     * their requests share one session.
     */
    private static HttpClient client;
    /**
     * Scheme, loopback address, the port Jetty chose and the /hostaccess context path; every
     * request URL starts with it.
     */
    private static String base;

    /**
     * Runs once before all tests. The overlay files are written before server.start(), so they are
     * in place from the application's first request.
     */
    @BeforeClass public static void start() throws Exception {
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        overlay = Files.createTempDirectory("webapp-overlay");
        Path profiles = Files.createDirectories(overlay.resolve("WEB-INF/profiles"));
        // The path is relative, so the tests must run with the application module as working
        // directory. The same holds for src/main/webapp further down and for logs in the trace
        // test.
        String hap = Files.readString(Paths.get("src/main/webapp/WEB-INF/profiles/application.hap"));
        // Each replace changes the copy only if the shipped profile holds that exact text;
        // otherwise the copy equals the original. The copy keeps the shipped relative path, so the
        // overlay serves it in place of the shipped profile.
        Files.writeString(profiles.resolve("application.hap"), hap.replace(
                "<setting name=\"enableCompression\" value=\"false\"/>", "<setting name=\"enableCompression\" value=\"true\"/>")
                .replace("<connection name=\"main\"/>", "<connection name=\"main\"/><connection name=\"db\"/>"));
        // a database connection
        Path connections = Files.createDirectories(profiles.resolve("connections"));
        // The pool settings written here (enabled, at most 4 connections) are the values
        // adminConsoleOpensAPoolDefinitionFromItsRow expects on the db pool's details page.
        Files.writeString(connections.resolve("db.hco"), "<dbconnection drivername=\"org.example.Driver\" urlname=\"jdbc:example:orders\">"
                + "<poolsettings enabled=\"true\" maxconnections=\"4\" minconnections=\"0\"/></dbconnection>");
        // Maps GET to Greeting/World and PUT to Greeting/Form. The REST tests request these paths
        // in lower case and expect a DELETE on the first, or a request for Greeting alone, to get
        // 404.
        Files.writeString(profiles.resolve("restMapping.xml"), "<services><service><name>GreetingService</name>"
                + "<uri>Greeting/World</uri><httpMethod>GET</httpMethod><desc>a greeting</desc></service><service><name>GreetingForm</name>"
                + "<uri>Greeting/Form</uri><httpMethod>PUT</httpMethod><desc>a greeting form</desc></service></services>");

        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext();
        context.setContextPath("/hostaccess");
        // A ResourceCollection answers each path from the first resource that has it, which is why
        // the overlay comes before the source web application.
        context.setBaseResource(new ResourceCollection(new String[] {overlay.toString(), "src/main/webapp"}));
        // Classes on the test's classpath win over the web application's own. The servlets and
        // this test therefore share the same static RuntimeConfig, Ras and connection-manager
        // state that the asserts read directly.
        context.setParentLoaderPriority(true);
        // A servlet or filter that fails at startup makes server.start() throw, instead of leaving
        // the context up and answering with errors.
        context.setThrowUnavailableOnStartupException(true);
        // Registers Jasper's initializer with an instance manager; the starter bean runs it when
        // the context starts, so the application's JSP pages compile and run.
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        server.setHandler(context);
        server.start();
        // The real port is known only after start(), from the single connector that the
        // Server(InetSocketAddress) constructor created.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/hostaccess";
        // NORMAL follows redirects except from https to http.
        client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    /**
     * Runs once after all tests: the server goes first, then the host it connects to, then the
     * overlay.
     */
    @AfterClass public static void stop() throws Exception {
        server.stop();
        host.stop();
        // Reverse order lists each file before the directory that holds it, so directories are
        // empty when their turn comes. Failed deletes are ignored.
        try (Stream<Path> files = Files.walk(overlay)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** The host screen's page, which opens this client's session on the host. */
    private static String hostScreen() throws Exception {
        // Goes through the shared client, so the first call opens the host session and later calls
        // show that session's current screen. The assert takes the text Name: as proof the host
        // screen was rendered.
        HttpResponse<String> page = get("/entry");
        assertTrue(page.body(), page.body().contains("Name:"));
        return page.body();
    }

    @Test public void asynchHeartBeatAndAvailability() throws Exception {
        hostScreen();
        // With the host session opened just above, the heartbeat answers N.
        HttpResponse<String> beat = get("/asynch?heartBeat=1");
        assertEquals(200, beat.statusCode());
        assertEquals("N", beat.body());
        // A HEAD request on the same path gets 204, no content.
        HttpResponse<String> head = send(HttpRequest.newBuilder(URI.create(base + "/asynch"))
                .method("HEAD", HttpRequest.BodyPublishers.noBody()));
        assertEquals(204, head.statusCode());
        // another browser, with no session on the host
        HttpResponse<String> none = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(base + "/asynch?heartBeat=1")).build(),
                HttpResponse.BodyHandlers.ofString());
        // A client with no cookie handler has no session, so the same heartbeat answers DX instead
        // of N.
        assertEquals("DX", none.body());
    }

    @Test public void calendarShowsTheMonthAndRefusesABadId() throws Exception {
        // The input date 03/15/2024, read with pattern MM/dd/yyyy, falls in March 2024, so the
        // page must name both the month and the year.
        HttpResponse<String> page = get("/calendar?calendarID=42&patternLocale=SERVER&datePattern=MM/dd/yyyy&inputDate=03/15/2024"
                + "&inputFieldNames=in_329_1&inputFieldValues=03/15/2024");
        assertEquals(200, page.statusCode());
        assertTrue(page.body(), page.body().contains("March"));
        assertTrue(page.body(), page.body().contains("2024"));
        // A calendarID with letters makes the servlet fail with 500, where the numeric 42 above
        // gets 200.
        assertEquals(500, get("/calendar?calendarID=x1&patternLocale=SERVER").statusCode());
    }

    @Test public void spreadsheetOfTheHostScreen() throws Exception {
        hostScreen();
        // the parameters the table widget's download link (SpreadsheetCommon) sends
        HttpResponse<String> csv = get("/SpreadsheetGenerator?fileNamePrefix=screen&extension=csv&component=field"
                + "&startCol=1&startRow=1&endCol=80&endRow=24&columnBreak=&numberOfTitleRows=&ltrWidgetOrientation=true"
                + "&dirText=false&rtlScreen=false&includeEmptyRows=false&excludeRows=&excludeCols=&minRows=1&minCols=1"
                + "&tableIndex=0&includePreviousLineAsHeader=false&isInDefaultRendering=true");
        // The rows and columns span the whole 24-by-80 screen, so the file holds every row the
        // table widget finds on it.
        assertEquals(200, csv.statusCode());
        // The file name is the prefix, two six-digit groups and the extension, for example
        // screen_123456_654321.csv.
        assertTrue(csv.headers().map().toString(), csv.headers().firstValue("Content-Disposition").orElse("")
                .matches("attachment; filename=\"screen_\\d{6}_\\d{6}\\.csv\""));
        // The first line of the CSV is the text of the host screen's first row.
        assertTrue(csv.body(), csv.body().startsWith("STAND-IN 3270 HOST"));
        // a browser with no session on the host gets a file without the screen's data
        HttpResponse<String> empty = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(base + "/SpreadsheetGenerator?extension=csv")).build(), HttpResponse.BodyHandlers.ofString());
        // Without a session the servlet still answers 200, but with a body that has none of the
        // host's text.
        assertEquals(200, empty.statusCode());
        assertTrue(empty.body(), !empty.body().contains("STAND-IN"));
    }

    @Test public void compressedPageForGzipClients() throws Exception {
        // java.net.http sends no Accept-Encoding of its own and does not decompress, so this
        // request asks for gzip and the test inflates the body itself.
        HttpResponse<byte[]> page = client.send(HttpRequest.newBuilder(URI.create(base + "/entry"))
                .header("Accept-Encoding", "gzip").build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("gzip", page.headers().firstValue("Content-Encoding").orElse(null));
        String html = new String(new GZIPInputStream(new ByteArrayInputStream(page.body())).readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Name:"));
        // The same page through get(), which sends no Accept-Encoding, must come back
        // uncompressed.
        assertNull(get("/entry").headers().firstValue("Content-Encoding").orElse(null));
    }

    @Test public void restServiceByMethodAndUri() throws Exception {
        HttpResponse<String> hello = get("/rest/greeting/world?name=REST");
        assertEquals(200, hello.statusCode());
        // The service echoes the method, the path under /rest and the name parameter, separated by
        // single spaces.
        assertEquals("GET greeting/world REST", hello.body());
        // Only GET is mapped for this URI, so DELETE finds no service.
        assertEquals(404, send(HttpRequest.newBuilder(URI.create(base + "/rest/greeting/world"))
                .DELETE()).statusCode());
        // A path that is only the start of a mapped URI matches no service.
        assertEquals(404, get("/rest/greeting").statusCode());
    }

    @Test public void restFormPutWithoutCharsetKeepsAnEncodedAmpersand() throws Exception {
        HttpResponse<String> put = send(HttpRequest.newBuilder(URI.create(base + "/rest/greeting/form"))
                .header("Content-Type", "application/x-www-form-urlencoded").PUT(HttpRequest.BodyPublishers.ofString("name=Tom%26Jerry")));
        assertEquals("Tom&Jerry", put.body());
    }

    @Test public void printJobsWithoutPrintSupportLeaveTheSessionUsable() throws Exception {
        hostScreen();
        // the application's connection has no print support: the print error page, not a failure
        assertTrue(get("/entry?pjAction=refresh").statusCode() != 500);
        // A second host screen shows the print request left the shared session working.
        hostScreen();
    }

    @Test public void adminConsoleListsTheHostConnection() throws Exception {
        hostScreen();
        // the administrator's own browser
        HttpClient admin = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        HttpResponse<String> frames = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, frames.statusCode());
        // The console's first page is a frame set whose links use the admin?function= form.
        assertTrue(frames.body(), frames.body().contains("admin?function=overview"));
        HttpResponse<String> connections = admin.send(HttpRequest.newBuilder(
                URI.create(base + "/hatsadmin/admin?function=manageHostConnections")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, connections.statusCode());
        // The connection list shows the host address of the connection that hostScreen() opened
        // through the shared client.
        assertTrue(connections.body(), connections.body().contains("127.0.0.1"));
        // the trace options: widget and component tracing reach the runtime's widgets and components, and go off again
        String traceOptions = base + "/hatsadmin/admin?function=setTraceOptions&OK=OK&hodUserMacroTracing=0&appletTracing=0"
                + "&startPort=7000&endPort=7050&traceFileSize=1024&numTraceFiles=5&traceFileName=trace.txt";
        // Adds three checkboxes on top of the base query: clear the trace file, widget tracing and
        // component tracing.
        String page = admin.send(HttpRequest.newBuilder(URI.create(traceOptions + "&clearTraceFile=on&serverWidgetTracing=on&serverComponentTracing=on"))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body();
        try {
            // Only the checkboxes that were sent come back checked; server tracing stays
            // unchecked.
            assertTrue(page, page.contains("name=\"serverWidgetTracing\" checked") && !page.contains("name=\"serverTracing\" checked"));
            // the rich client's widgets are widgets too
            assertTrue(Ras.isClassTracing("com.ibm.hats.rcp.transform.widgets.SwtButtonWidget"));
            // the host screen's widgets and components (its transformation's tags) write their lines to the trace file
            hostScreen();
            String trace;
            // Joins every file in logs whose name starts with trace. ISO_8859_1 maps every byte to
            // a character, so reading cannot fail on encoding, and an unreadable file adds an
            // empty string.
            try (Stream<Path> files = Files.list(Paths.get("logs"))) {
                trace = files.filter(f -> f.getFileName().toString().startsWith("trace")).map(f -> {
                    try { return Files.readString(f, StandardCharsets.ISO_8859_1); } catch (Exception e) { return ""; }
                }).reduce("", String::concat);
            }
            assertTrue(trace.contains("transform.widgets.LabelWidget") && trace.contains("transform.components.TextComponent"));
            // with tracing on, a request without a host session still gets its page
            assertEquals(200, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "/SpreadsheetGenerator?extension=csv"))
                    .build(), HttpResponse.BodyHandlers.discarding()).statusCode());
        } finally {
            // Posts the base query with no checkboxes, so widget and component tracing go off
            // whatever the asserts above did.
            admin.send(HttpRequest.newBuilder(URI.create(traceOptions)).POST(HttpRequest.BodyPublishers.noBody()).build(),
                    HttpResponse.BodyHandlers.discarding());
        }
        // After that post, class tracing for a widget is off again.
        assertFalse(Ras.isClassTracing("com.ibm.hats.transform.widgets.LabelWidget"));
        assertTrue(admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin?function=logout")).build(),
                HttpResponse.BodyHandlers.ofString()).body().contains("logged out"));
        // a function asked for outside a console session: logged out, with the time-out message
        HttpResponse<String> late = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(base + "/hatsadmin/admin?function=manageHostConnections")).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(late.body(), late.body().contains("timed out") && !late.body().contains("127.0.0.1"));
    }

    @Test public void adminConsoleHelpShowsItsTopicsForTheRole() throws Exception {
        // Each help test opens a console session of its own, so it does not depend on state left
        // by another test.
        HttpClient admin = adminSession();
        // the menu's Help: the welcome topic, with the administrator's paragraph, and the topics that have texts
        String help = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin?function=help")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(help, help.contains("Select a task in the menu") && help.contains("application passwords")
                && help.contains("admin?function=help&amp;topic=HOST_CONNECTIONS\">Host connections</a>"));
        // the topic that a help link opens, built for the administrator
        String topic = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin?function=help&topic=HOST_CONNECTIONS")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(topic, topic.contains("<h2>Host connections</h2>") && topic.contains("click Stop") && topic.contains("Display terminal"));
        // a topic without a text still gets its page
        HttpResponse<String> none = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin?function=help&topic=NOSUCH")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, none.statusCode());
        assertTrue(none.body(), none.body().contains("There is no help for this topic"));
    }

    @Test public void adminConsoleShowsClearsAndDownloadsTheLog() throws Exception {
        HttpClient admin = adminSession();
        String console = base + "/hatsadmin/admin";
        // Clear log, then a row id that encodes nothing: the console logs the request's exception
        String cleared = admin.send(HttpRequest.newBuilder(URI.create(console + "?function=viewLog&clearLogFile=Clear+log"))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(cleared, cleared.contains("Log file cleared") && cleared.contains("Lines 0 to 0 of 0."));
        HttpRequest badRequest = HttpRequest.newBuilder(URI.create(console + "?function=hostConnectionDetails&id=zz")).build();
        // The response is discarded; only the exception that the servlet writes to the log matters
        // here.
        admin.send(badRequest, HttpResponse.BodyHandlers.discarding());
        String log = admin.send(HttpRequest.newBuilder(URI.create(console + "?function=viewLog")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(log, log.contains("StringIndexOutOfBoundsException"));
        // the range's lines, its last one too
        String first = admin.send(HttpRequest.newBuilder(URI.create(console + "?function=viewLog&range=1-1"))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The +6 skips the five characters of <pre> and the one character after the tag, before
        // the first log line.
        String[] lines = first.substring(first.indexOf("<pre>") + 6, first.indexOf("</pre>")).split("\n");
        assertEquals(first, 1, lines.length);
        assertTrue(first, lines[0].contains("StringIndexOutOfBoundsException"));
        HttpResponse<String> file = admin.send(HttpRequest.newBuilder(URI.create(console + "?function=viewLog&operation=downloadLogFile"))
                .build(), HttpResponse.BodyHandlers.ofString());
        // The download is an attachment with a fixed file name.
        assertEquals("attachment; filename=logFile.txt", file.headers().firstValue("Content-Disposition").orElse(null));
        // \R matches any line break, so the first line compares equal however the file ends its
        // lines.
        assertEquals(lines[0], file.body().split("\\R")[0]);
    }

    @Test public void adminConsoleStoresTheLogOptions() throws Exception {
        HttpClient admin = adminSession();
        String console = base + "/hatsadmin/admin";
        // The current values are read from the runtime's own configuration. The form must show
        // them, and the finally block posts them back.
        String name = RuntimeConfig.getString("logFile", null);
        int size = RuntimeConfig.getInt("maxLogFileSize", 0);
        int files = RuntimeConfig.getInt("maxLogFiles", 0);
        String page = admin.send(HttpRequest.newBuilder(URI.create(console + "?function=setLogOptions")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(page, page.contains("name=\"logFileName\" value=\"" + name + "\"") && page.contains("name=\"logFileSize\" value=\"" + size + "\"")
                && page.contains("name=\"numLogFiles\" value=\"" + files + "\""));
        String options = console + "?function=setLogOptions&OK=OK&logFileName=";
        try {
            page = admin.send(HttpRequest.newBuilder(URI.create(options + "options.txt&logFileSize=300&numLogFiles=4"))
                    .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(page, page.contains("Settings changed success"));
            Properties stored = new Properties();
            // Reads the properties file itself, so the assert shows the values were written to
            // disk, not only held in memory.
            try (InputStream in = new FileInputStream(RuntimeConfig.getConfigPropertiesFile())) {
                stored.load(in);
            }
            assertEquals("options.txt 300 4", stored.getProperty("logFile") + " " + stored.getProperty("maxLogFileSize")
                    + " " + stored.getProperty("maxLogFiles"));
            // The new log file name takes effect at once in the runtime's log.
            assertTrue(Ras.getActualLogFileName(), Ras.getActualLogFileName().contains("options"));
            // letters in a number field: not stored, and said so
            page = admin.send(HttpRequest.newBuilder(URI.create(options + "options.txt&logFileSize=3x0&numLogFiles=4"))
                    .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(page, page.contains(">Error<") && page.contains("name=\"logFileSize\" value=\"300\""));
        } finally {
            // Posts the values read before the test to restore them.
            admin.send(HttpRequest.newBuilder(URI.create(options + name + "&logFileSize=" + size + "&numLogFiles=" + files))
                    .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.discarding());
        }
    }

    @Test public void adminConsolePagesTheHostConnectionsAsPreferencesSay() throws Exception {
        // The shared client's host session is the first of the two connections.
        hostScreen();
        // a second browser with a host connection of its own
        HttpClient other = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        HttpRequest entry = HttpRequest.newBuilder(URI.create(base + "/entry")).build();
        assertTrue(other.send(entry, HttpResponse.BodyHandlers.ofString()).body().contains("Name:"));
        HttpClient admin = adminSession();
        try {
            // newFinish is the number of rows per page; 1 puts each connection on a page of its
            // own.
            assertTrue(admin(admin, "?function=preferences&OK=OK&newFinish=1").contains("name=\"newFinish\" value=\"1\""));
            String first = admin(admin, "?function=manageHostConnections");
            // split drops trailing empty pieces, so when the text does not end the page, the
            // number of pieces minus one is the number of occurrences. One link gives two pieces,
            // so 1.
            assertEquals(first, 1, first.split("function=hostConnectionDetails").length - 1);
            assertTrue(first, first.contains("Total : 2") && first.contains("browse=browseNext") && !first.contains("browse=browsePrevious"));
            String second = admin(admin, "?function=manageHostConnections&browse=browseNext");
            assertEquals(second, 1, second.split("function=hostConnectionDetails").length - 1);
            assertTrue(second, second.contains("browse=browsePrevious") && !second.contains("browse=browseNext"));
            // Takes the first row's connection cell, from <td>HodConn to the next </td>, to
            // compare it against the other pages.
            String connection = first.substring(first.indexOf("<td>HodConn"), first.indexOf("</td>", first.indexOf("<td>HodConn")));
            assertFalse(second, second.contains(connection));
            assertTrue(admin(admin, "?function=manageHostConnections&browse=browsePrevious").contains(connection));
            // letters, and a page of no connections: the servlet's error message, and the page stays at one
            for (String mistake : new String[] {"x", "0"}) {
                String page = admin(admin, "?function=preferences&OK=OK&newFinish=" + mistake);
                assertTrue(page, page.contains(">Error<") && page.contains("name=\"newFinish\" value=\"1\""));
            }
        } finally {
            // The second browser posts [pf3] as its command; the response is discarded, so its
            // page is not checked.
            other.send(HttpRequest.newBuilder(URI.create(base + "/entry")).header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("COMMAND=[pf3]")).build(), HttpResponse.BodyHandlers.discarding());
        }
    }

    @Test public void adminConsoleOpensAPoolDefinitionFromItsRow() throws Exception {
        HttpClient admin = adminSession();
        String definitions = admin(admin, "?function=viewPoolDefinitions");
        // The list has a row for each pool type: the host connection and the db connection written
        // in start().
        assertTrue(definitions, definitions.contains("<td>Hostspec</td>") && definitions.contains("<td>Dbspec</td>"));
        // Cuts the page at the db row (its cell ends in /db), so link() returns that row's own
        // details link rather than the first on the page.
        String db = admin(admin, "?" + link(definitions.substring(definitions.indexOf("/db<")), "function=poolDefinitionDetails"));
        // The values come from the db.hco written in start(): 4 connections and pooling enabled.
        assertTrue(db, db.contains("<th>Type</th><td>Dbspec</td>") && db.contains("<th>Maximum connections</th><td>4</td>")
                && db.contains("<th>Pooling enabled</th><td>Yes</td>"));
    }

    @Test public void adminConsoleStoresTheLicenseOptionsAndKeepsTheLicenseLimit() throws Exception {
        HttpClient admin = adminSession();
        String page = adminPage(admin, "function=setLicenseOptions");
        // The declared count defaults to -1 and the file name to empty when they are not set.
        String declared = String.valueOf(RuntimeConfig.getInt("numLicenses", -1));
        String file = RuntimeConfig.getString("licenseFile", "");
        assertTrue(page, page.contains("name=\"numLicenses\" value=\"" + declared + "\"")
                && page.contains("name=\"licenseFileName\" value=\"" + file + "\""));
        String options = "function=setLicenseOptions&OK=OK&licenseFileName=";
        try {
            page = adminPage(admin, options + "lic25.txt&numLicenses=25&licenseTrackingFlag=on");
            assertTrue(page, page.contains("Settings changed success") && page.contains("name=\"numLicenses\" value=\"25\"")
                    && page.contains("name=\"licenseTrackingFlag\" checked"));
            // The new values reach RuntimeConfig directly, not just the returned form.
            assertEquals(25, RuntimeConfig.getInt("numLicenses", -1));
            assertEquals("lic25.txt", RuntimeConfig.getString("licenseFile", ""));
            // letters in the number: the servlet's error, and nothing stored
            page = adminPage(admin, options + "other.txt&numLicenses=2x");
            assertTrue(page, page.contains("Error") && page.contains("name=\"numLicenses\" value=\"25\""));
            assertEquals("lic25.txt", RuntimeConfig.getString("licenseFile", ""));
            // 25 licenses declared: still two host connections, a third user is refused
            hostScreen();
            HttpClient second = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
            assertTrue(second.send(HttpRequest.newBuilder(URI.create(base + "/entry")).build(),
                    HttpResponse.BodyHandlers.ofString()).body().contains("Name:"));
            try {
                String third = HttpClient.newBuilder().cookieHandler(new CookieManager()).build().send(
                        HttpRequest.newBuilder(URI.create(base + "/entry")).build(), HttpResponse.BodyHandlers.ofString()).body();
                assertTrue(third, third.contains("The session has ended") && !third.contains("Name:"));
            } finally {
                // Disconnects the second browser's host session, so its connection does not
                // outlive the test.
                second.send(HttpRequest.newBuilder(URI.create(base + "/entry")).header("Content-Type", "application/x-www-form-urlencoded")
                        .POST(HttpRequest.BodyPublishers.ofString("COMMAND=disconnect")).build(), HttpResponse.BodyHandlers.discarding());
            }
        } finally {
            // Posts the original values back.
            adminPage(admin, options + file + "&numLicenses=" + declared);
        }
    }

    @Test public void adminConsoleSetsTheEncryptionKey() throws Exception {
        HttpClient admin = adminSession();
        String page = adminPage(admin, "function=applicationPasswords");
        assertTrue(page, page.contains("name=\"encryptionKey\"") && page.contains("name=\"retainEncryptionKey\""));
        // In a form-encoded body + is a space, so the key is first key. retainEncryptionKey=on
        // asks for the key to be kept.
        adminPage(admin, "function=applicationPasswords&OK=OK&encryptionKey=first+key&retainEncryptionKey=on");
        // The runtime keeps the digest of the key, which must equal Util.digest of the same text.
        assertTrue(Arrays.equals(Util.digest("first key"), com.ibm.hats.runtime.connmgr.Runtime.getDigestedUserListPassword()));
        // retained: its digest is in the runtime's properties file, read again at the next start
        Properties stored = new Properties();
        try (InputStream in = new FileInputStream(RuntimeConfig.getConfigPropertiesFile())) {
            stored.load(in);
        }
        // The stored value is the digest in Base64 form.
        assertEquals(Base64.valueOf(Util.digest("first key")), stored.getProperty("userListPW"));
        // no key: nothing changes
        adminPage(admin, "function=applicationPasswords&OK=OK&encryptionKey=");
        assertTrue(Arrays.equals(Util.digest("first key"), com.ibm.hats.runtime.connmgr.Runtime.getDigestedUserListPassword()));
        assertEquals(1, RuntimeConfig.getInt("stashUserListPW", 0));
        // a key not retained: the runtime forgets the retained one
        page = adminPage(admin, "function=applicationPasswords&OK=OK&encryptionKey=second+key");
        assertTrue(page, page.contains("name=\"encryptionKey\""));
        assertTrue(Arrays.equals(Util.digest("second key"), com.ibm.hats.runtime.connmgr.Runtime.getDigestedUserListPassword()));
        assertEquals("", RuntimeConfig.getString("userListPW", ""));
        assertEquals(0, RuntimeConfig.getInt("stashUserListPW", 1));
    }

    @Test public void adminConsoleKeepsTheScopesItManages() throws Exception {
        HttpClient admin = adminSession();
        // this server's own scope is the default one: this machine's host name and the runtime's admin port
        String scopes = adminPage(admin, "function=manageScope");
        String self = InetAddress.getLocalHost().getHostName();
        // The default scope's row holds this machine's host name, a numeric port and the word
        // Default.
        assertTrue(scopes, Pattern.compile("<td>" + Pattern.quote(self) + "</td><td>\\d+</td><td>Default</td>").matcher(scopes).find());
        assertTrue(adminPage(admin, "function=manageScope&new=New").contains("name=\"newPort\""));
        assertTrue(adminPage(admin, "function=newScope&newHostName=localhost&newPort=12ab&OK=OK").contains("Non numeric port"));
        int closed;
        // Takes a free port and closes it again before the loop. The loop uses it and the nine
        // ports below it, for example 50000 down to 49991.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String[] added = new String[10];
        try {
            for (int i = 0; i < added.length; i++) {
                // Kept in encoded form, as the console uses it for its scope ids, so the finally
                // block can delete each scope and the asserts can find it.
                added[i] = HATSAdminBean.encode("localhost:" + (closed - i));
                adminPage(admin, "function=newScope&newHostName=localhost&newPort=" + (closed - i) + "&OK=OK");
            }
            // eleven scopes: the next page, right after adding one
            String next = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin?function=manageScope&browse=browseNext")).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            // The default scope and the ten added ones make eleven, so the next page begins with
            // the eleventh.
            assertTrue(next, next.contains("Displayed : 11 - "));
            // stored: a new console session lists them too
            assertTrue(adminPage(adminSession(), "function=manageScope").contains(added[0]));
            // no admin service answers there: the console's own message, the scope stays as it was
            String refused = adminPage(admin, "function=manageScope&selectedScope=" + added[0] + "&OK=OK");
            assertTrue(refused, refused.contains("Error unable to select scope") && refused.contains("<h2>Management scope</h2>"));
        } finally {
            for (String scope : added) {
                // null entries belong to scopes not added, when the loop stopped early.
                if (scope != null) adminPage(admin, "function=manageScope&selectedScope=" + scope + "&delete=Delete");
            }
        }
        // A console session opened afresh checks that the deletes were stored.
        String left = adminPage(adminSession(), "function=manageScope");
        for (String scope : added) {
            assertFalse(left, left.contains(scope));
        }
    }

    @Test public void adminConsoleManagesThisServersOwnScope() throws Exception {
        HttpClient admin = adminSession();
        String self = InetAddress.getLocalHost().getHostName();
        Matcher row = Pattern.compile("<td>" + Pattern.quote(self) + "</td><td>(\\d+)</td><td>Default</td>")
                .matcher(adminPage(admin, "function=manageScope"));
        assertTrue(row.find());
        // The default scope's port as the console first shows it; the finally block sets it back.
        String adminPort = row.group(1);
        // this runtime's admin service: its MBean server over JMX on a port of this machine
        InetAddress here = InetAddress.getByName(self);
        // Binds each RMI server socket to the address that the host name resolves to, and is used
        // for the registry and for the connector's exported objects.
        RMIServerSocketFactory onHere = port -> new ServerSocket(port, 0, here);
        int port;
        // Takes a free port on that address and closes it, so the registry can bind to it next.
        try (ServerSocket socket = new ServerSocket(0, 0, here)) {
            port = socket.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port, null, onHere);
        // Exposes this JVM's platform MBean server at the standard jmxrmi name, so the console
        // reaches this same runtime through the new port.
        JMXConnectorServer service = JMXConnectorServerFactory.newJMXConnectorServer(
                new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + self + ":" + port + "/jmxrmi"),
                Collections.singletonMap(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, onHere),
                ManagementFactory.getPlatformMBeanServer());
        service.start();
        try {
            // Edit on the default scope shows its current port in the defaultPort field.
            String edit = adminPage(admin, "function=manageScope&selectedScope=" + HATSAdminBean.encode(self + ":" + adminPort) + "&editPort=Edit");
            assertTrue(edit, edit.contains("name=\"defaultPort\" value=\"" + adminPort + "\""));
            assertTrue(adminPage(admin, "function=newScope&defaultPort=x" + port + "&OK=OK").contains("Non numeric port"));
            String scope = HATSAdminBean.encode(self + ":" + port);
            // Setting the default port to the JMX service's port creates the scope host name plus
            // that port, which the page must list.
            assertTrue(adminPage(admin, "function=newScope&defaultPort=" + port + "&OK=OK").contains(scope));
            // the applications at the default scope: this runtime's
            String applications = adminPage(admin, "function=manageScope&selectedScope=" + scope + "&OK=OK");
            // \w+ captures the application's value from its radio button so the next request can
            // select it.
            Matcher application = Pattern.compile("name=\"selectedApplication\" value=\"(\\w+)\"").matcher(applications);
            assertTrue(applications, applications.contains("<h2>Applications</h2>") && application.find());
            assertTrue(applications, applications.contains("<td>server1</td>"));
            assertTrue(adminPage(admin, "function=selectApplication&selectedApplication=" + application.group(1) + "&OK=OK")
                    .contains("<h2>Overview</h2>"));
            // all the applications at the scope: a function of one runtime asks which one first
            adminPage(admin, "function=manageScope&selectedScope=" + scope + "&selectApplication=on&OK=OK");
            String runtimes = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin?function=setTraceOptions")).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            Matcher runtime = Pattern.compile("name=\"selectedJVM\" value=\"(\\w+)\"").matcher(runtimes);
            // The runtime choice names the scope's host and the JMX port in bold.
            assertTrue(runtimes, runtimes.contains("Host= <B> " + self + "</B> , Port= <B>" + port + "</B>") && runtime.find());
            // Choosing a runtime returns the trace options form that was asked for.
            assertTrue(adminPage(admin, "function=selectJVM&selectedJVM=" + runtime.group(1) + "&OK=OK").contains("name=\"function\" value=\"setTraceOptions\""));
        } finally {
            // Restores the default port before the JMX service stops.
            adminPage(admin, "function=newScope&defaultPort=" + adminPort + "&OK=OK");
            service.stop();
            // true unexports the registry even while calls are in progress, which frees its port.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    /** The console page the administrator's browser gets for these parameters. */
    private static String admin(HttpClient admin, String query) throws Exception {
        // The query is appended as it is, so callers pass it with its leading ?. The assert uses
        // the body as its message.
        HttpResponse<String> page = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin" + query)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(page.body(), 200, page.statusCode());
        return page.body();
    }

    /** The query of the page's first link to the function. */
    private static String link(String page, String function) {
        // Finds the first admin? followed by the function's text. The returned query runs to the
        // next double quote, with &amp; turned back into &; for href="admin?function=f&amp;x=1" it
        // returns function=f&x=1.
        int at = page.indexOf("admin?" + function);
        assertTrue(page, at >= 0);
        return page.substring(at + "admin?".length(), page.indexOf('"', at)).replace("&amp;", "&");
    }

    /** A new console session: the administrator's own browser opening the console. */
    private static HttpClient adminSession() throws Exception {
        HttpClient admin = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        // Opening the console creates the session whose cookie the new jar keeps for later
        // requests; the page itself is discarded.
        admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin")).build(), HttpResponse.BodyHandlers.discarding());
        return admin;
    }

    /** A console form posted, the page it answers with. */
    private static String adminPage(HttpClient admin, String form) throws Exception {
        // The form must already be URL-encoded; it is posted as the body, with no query on the
        // URL.
        HttpResponse<String> page = admin.send(HttpRequest.newBuilder(URI.create(base + "/hatsadmin/admin"))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        return page.body();
    }

    private static HttpResponse<String> get(String path) throws Exception {
        // Uses the shared client, so the request carries that client's session cookie.
        return send(HttpRequest.newBuilder(URI.create(base + path)));
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}

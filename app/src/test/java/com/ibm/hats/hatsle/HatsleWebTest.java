package com.ibm.hats.hatsle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The second web administration (app/src/main/hatsle) in Jetty at the context its code names,
 * /HATSLE: the administration signs the user on, and both it and the 5250 entry then meet the
 * product's licence check, which refuses them while the product it requires is not installed.
 */
public class HatsleWebTest {
    private static Server server;
    private static String base;
    private static HttpClient client;

    @BeforeClass public static void start() throws Exception {
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext("src/main/hatsle", "/HATSLE");
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        // the configuration wizard's file upload, which the application's pages post to
        context.addServlet(UploadServlet.class, "/upload");
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    @AfterClass public static void stop() throws Exception {
        server.stop();
    }

    @Test public void adminSignsOnThenMeetsLicenceCheck() throws Exception {
        HttpResponse<String> page = send("GET", "/HATSLE/admin", null);
        assertEquals(200, page.statusCode());
        assertTrue(page.body(), page.body().contains("name=\"userName\""));
        assertTrue(page.body(), page.body().contains("action=\"/HATSLE/admin"));

        page = send("POST", "/HATSLE/admin", "userName=admin&password=secret");
        assertEquals(200, page.statusCode());
        assertTrue(page.body(), page.body().contains("is not installed"));
    }

    @Test public void entryMeetsLicenceCheck() throws Exception {
        HttpResponse<String> page = send("GET", "/HATSLE/entry", null);
        assertEquals(200, page.statusCode());
        assertTrue(page.body(), page.body().contains("is not installed"));
    }

    /** The upload stores the types it is for (images, style sheets, certificates, zip files) and refuses a page the server would run. */
    @Test public void uploadRefusesAServerPage() throws Exception {
        Path page = Paths.get("src/main/hatsle/config/note.jsp");
        try {
            upload("/config/", "note.jsp");
            assertFalse(Files.exists(page));
        } finally {
            Files.deleteIfExists(page);
        }
    }

    /** A file name with a path in it, with both kinds of separator, is stored under its last name in the folder asked for. */
    @Test public void uploadKeepsTheFileInItsFolder() throws Exception {
        Path image = Paths.get("src/main/hatsle/config/note.gif");
        Path above = Paths.get("src/main/hatsle/note.gif");
        try {
            upload("/config/", "c:\\pics\\../note.gif");
            assertTrue(Files.exists(image));
            assertFalse(Files.exists(above));
        } finally {
            Files.deleteIfExists(image);
            Files.deleteIfExists(above);
        }
    }

    /** Posts a file as the upload page's form does, into the given folder of the application. */
    private static void upload(String directory, String fileName) throws Exception {
        String boundary = "-----------------------------7d81";
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"directory\"\r\n\r\n" + directory + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: text/plain\r\n\r\na note\r\n--" + boundary + "--\r\n";
        client.send(HttpRequest.newBuilder(URI.create(base + "/HATSLE/upload"))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> send(String method, String path, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        if (form != null)
            request.header("Content-Type", "application/x-www-form-urlencoded");
        return client.send(request.method(method, form == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
    }
}

/*
 * Runs the entry portlet inside the web application behind a portal servlet and checks, as a
 * browser would, that its page shows the host's screen, that the posted form reaches the host, and
 * that PF3 followed by the "Start again" link restarts inside the portal. The class-level setup
 * starts the host and the server once, and all requests go through one cookie-keeping client. The
 * get and post helpers send requests to that server. The action, form and attribute helpers read
 * the returned HTML with regular expressions to build the next request, the way a browser would
 * from the same markup.
 */
package com.ibm.hats.runtime.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hoststub.HostStub;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import portalstub.LegacyPortletServlet;

/**
 * The legacy entry portlet's job (com.ibm.hats.runtime.EntryPortlet, on the pre-JSR-168 portlet
 * API), behind the stand-in portal (stubs: portalstub.LegacyPortletServlet) at /hostaccess/portal
 * in the web application: the portlet shows the stand-in host's screen, and its form, posted to
 * the portlet's submit action, sends the input to the host.
 */
public class EntryPortletTest {
    private static final Pattern INPUT = Pattern.compile("<INPUT([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static HostStub host;
    private static Server server;
    private static String base;
    private static HttpClient client;

    @BeforeClass public static void start() throws Exception {
        // The host is listening before the server starts, so the first portal request can connect.
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext("src/main/webapp", "/hostaccess");
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        // The portal servlet is given the portlet class by name through its init parameter and
        // mapped at /portal, so the page lives at /hostaccess/portal.
        ServletHolder portal = new ServletHolder(LegacyPortletServlet.class);
        portal.setInitParameter("portlet-class", "com.ibm.hats.runtime.EntryPortlet");
        // A positive init order makes the container create the servlet while the context starts,
        // not on the first request.
        portal.setInitOrder(2);
        context.addServlet(portal, "/portal");
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // Unlike the web runner's client, this one does not follow redirects, so each 200 check
        // below shows that the portal answered the request itself.
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    @AfterClass public static void stop() throws Exception {
        server.stop();
        host.stop();
    }

    @Test public void portletShowsHostScreenAndSendsInput() throws Exception {
        HttpResponse<String> page = get("/hostaccess/portal");
        assertEquals(page.body(), 200, page.statusCode());
        assertTrue(page.body(), text(page).contains("Name:"));

        page = post(action(page), form(page.body(), "World"));
        assertEquals(page.body(), 200, page.statusCode());
        assertTrue(page.body(), text(page).contains("Hello, World"));

        // PF3: the stop page, whose "Start again" starts again inside the portal page
        Map<String, String> pf3 = form(page.body(), "");
        pf3.put("COMMAND", "[pf3]");
        page = post(action(page), pf3);
        // The capture is the raw href of the anchor whose text begins with "Start again"; get
        // appends it to base, so it must be a path starting with "/".
        Matcher link = Pattern.compile("href=\"([^\"]*)\">Start again").matcher(page.body());
        assertTrue(page.body(), text(page).contains("The session has ended") && link.find());
        page = get(link.group(1));
        // The restarted form must still post to the portal with the portlet's query, not straight
        // to the servlet.
        assertTrue(page.body(), text(page).contains("Name:") && action(page).startsWith("/hostaccess/portal?"));
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).GET().build(),
                HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> post(String path, Map<String, String> form) throws Exception {
        String body = form.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        return client.send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Turns non-breaking space entities into spaces, so the screen text can be matched as it
     * reads.
     */
    private static String text(HttpResponse<String> page) {
        return page.body().replace("&nbsp;", " ");
    }

    /** Where a browser posts the portlet's form: its ACTION, the portlet's action URI. */
    private static String action(HttpResponse<String> page) {
        Matcher m = Pattern.compile("<FORM([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page.body());
        assertTrue(page.body(), m.find());
        // The ACTION is HTML-escaped, so "&amp;" is decoded first:
        // "/hostaccess/portal?a=1&amp;b=2" becomes "/hostaccess/portal?a=1&b=2". A form without
        // ACTION fails here with a NullPointerException.
        URI action = page.uri().resolve(attribute(m.group(1), "ACTION").replace("&amp;", "&"));
        // The query carries the portlet's action parameters, so it is kept, raw, so that encoded
        // characters stay encoded.
        return action.getRawPath() + (action.getRawQuery() == null ? "" : "?" + action.getRawQuery());
    }

    /**
     * Collects each INPUT that has a NAME, in page order. Text fields, and fields with no TYPE,
     * get the given value; every other type keeps its VALUE, or the string "null" when it has
     * none. A repeated name keeps its first position and its last value.
     */
    private static Map<String, String> form(String page, String value) {
        Map<String, String> form = new LinkedHashMap<>();
        Matcher m = INPUT.matcher(page);
        while (m.find()) {
            String name = attribute(m.group(1), "NAME");
            if (name == null)
                continue;
            String type = attribute(m.group(1), "TYPE");
            boolean text = type == null || type.equalsIgnoreCase("TEXT");
            form.put(name, text ? value : String.valueOf(attribute(m.group(1), "VALUE")));
        }
        return form;
    }

    private static String attribute(String tag, String name) {
        // The attribute name, matched case-insensitively after a word boundary, is followed by a
        // double-quoted, single-quoted or unquoted value; an unquoted value ends at whitespace or
        // '>'. Only the first match is used.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find())
            return null;
        // Only one alternative takes part in a match, so the first non-null group is the value.
        // NAME='in_1_0' gives in_1_0 from the second group, and an empty quoted value gives "",
        // not null.
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }
}

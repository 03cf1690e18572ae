/*
 * Runs a local host server and a Jetty server on a free port that hosts both the web application
 * and an Apache Pluto portlet container, then drives the portlet over HTTP like a browser.
 * Requests go through get or post, which follow one redirect, and the form and action helpers
 * scrape INPUT and FORM tags so each next post carries what the page rendered. The host, server,
 * base URL and cookie-keeping client are static and shared by every test, so start must finish
 * before any test. The edit-mode test swaps the client to get a new session and restores it
 * afterwards.
 */
package com.ibm.hats.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import hoststub.HostStub;
import java.io.IOException;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.portlet.PortletMode;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.pluto.container.PortletContainer;
import org.apache.pluto.container.driver.PlutoServices;
import org.apache.pluto.container.driver.PortletServlet;
import org.apache.pluto.container.impl.PortletAppDescriptorServiceImpl;
import org.apache.pluto.container.impl.PortletContainerImpl;
import org.apache.pluto.container.impl.RequestDispatcherServiceImpl;
import org.apache.pluto.driver.AttributeKeys;
import org.apache.pluto.driver.config.DriverConfiguration;
import org.apache.pluto.driver.config.impl.DriverConfigurationImpl;
import org.apache.pluto.driver.container.PortalDriverServicesImpl;
import org.apache.pluto.driver.container.PortletContextManager;
import org.apache.pluto.driver.core.PortalRequestContext;
import org.apache.pluto.driver.core.PortletWindowImpl;
import org.apache.pluto.driver.services.container.EventCoordinationServiceImpl;
import org.apache.pluto.driver.services.container.FilterManagerServiceImpl;
import org.apache.pluto.driver.services.container.PortalContextImpl;
import org.apache.pluto.driver.services.container.PortletRequestContextServiceImpl;
import org.apache.pluto.driver.services.container.PortletURLListenerServiceImpl;
import org.apache.pluto.driver.services.portal.PortletWindowConfig;
import org.apache.pluto.driver.services.portal.PropertyConfigService;
import org.apache.pluto.driver.url.PortalURL;
import org.apache.pluto.driver.url.impl.PortalURLParserImpl;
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

/**
 * The entry portlet's job, in the Apache Pluto portlet container: the web application
 * (app/src/main/webapp, its WEB-INF/portlet.xml) is deployed in Jetty the way Pluto's assembler
 * deploys a portlet application (Pluto's PortletServlet at /PlutoInvoker/&lt;portlet&gt;), and a
 * one-window portal page at /hostaccess/portal renders the portlet and sends it its actions. The
 * portlet shows the stand-in host's screen and posts the input to it.
 */
public class Jsr286EntryPortletTest {
    /**
     * Used as the context path, the portlet name in portlet.xml and the invoker servlet's path,
     * and, with window "1", as the id of the portal's only window.
     */
    private static final String PORTLET = "hostaccess";
    /**
     * Case-insensitive because the rendered markup may use upper-case tags; group 1 is the tag's
     * attribute text.
     */
    private static final Pattern INPUT = Pattern.compile("<INPUT([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static HostStub host;
    private static Server server;
    private static String base;
    /**
     * Its CookieManager keeps the session cookie, so successive requests of a test reach the same
     * host session.
     */
    private static HttpClient client;

    @BeforeClass public static void start() throws Exception {
        // Started on the fixed default port rather than a free one.
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        // Port 0 lets the system pick a free port; the real port is read back once the server has
        // started.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext("src/main/webapp", "/" + PORTLET);
        // Parent-first loading gives the web application the test's own classes, so
        // ClientContainer.getInstance() in the edit-mode test sees the web application's sessions.
        context.setParentLoaderPriority(true);
        // Makes a failing servlet or portlet startup fail server.start instead of leaving the
        // context unavailable.
        context.setThrowUnavailableOnStartupException(true);
        // Jasper's initializer, run by the starter bean below, enables JSP support; Jasper also
        // looks up the InstanceManager attribute.
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        // Pluto reads portlet.xml with JAXB; its reference implementation's bytecode accessors need
        // access that Java 17 denies, so it uses plain reflection.
        System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
        // The portal: Pluto's container and services, and its URL parser as the driver configuration.
        DriverConfiguration driverConfig = new DriverConfigurationImpl(PortalURLParserImpl.getParser(),
                new Properties(), null, null, null);
        // The registry serves as both the portlet registry and the context service wherever the
        // services ask for one.
        PortletContextManager registry = new PortletContextManager(new RequestDispatcherServiceImpl(),
                new PortletAppDescriptorServiceImpl());
        PortalDriverServicesImpl services = new PortalDriverServicesImpl(new PortalContextImpl(driverConfig),
                new PortletRequestContextServiceImpl(), new EventCoordinationServiceImpl(registry, registry),
                new FilterManagerServiceImpl(), new PortletURLListenerServiceImpl(), null, registry, registry, null);
        // Kept only for what its construction does: it makes these services the driver's services;
        // the instance itself is discarded.
        new PlutoServices(services);
        PortletContainer container = new PortletContainerImpl("pluto", services);
        // Must run before the first request reaches the portal page.
        container.init();
        // The portal page's PortalRequestContext finds the URL parser through this context
        // attribute.
        context.setAttribute(AttributeKeys.DRIVER_CONFIG, driverConfig);
        // The portlet application as Pluto's assembler deploys it.
        ServletHolder invoker = new ServletHolder(PortletServlet.class);
        invoker.setInitParameter("portlet-name", PORTLET);
        // A positive init order loads the invoker at startup, so it can register the portlet
        // application before the first request.
        invoker.setInitOrder(2);
        context.addServlet(invoker, "/PlutoInvoker/" + PORTLET);
        // Mapped with a wildcard so the extra path after /portal carries Pluto's encoded window,
        // mode and parameters.
        context.addServlet(new ServletHolder(new PortalPage(container)), "/portal/*");
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // Waits at most 100 × 100 ms = 10 s; if the application is still unregistered, the first
        // test's 503 retry loop covers the rest.
        for (int i = 0; i < 100 && !registry.getRegisteredPortletApplicationNames().hasNext(); i++)
            Thread.sleep(100); // Pluto's servlet registers the portlet application on a timer
        client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    @AfterClass public static void stop() throws Exception {
        server.stop();
        host.stop();
    }

    @Test public void portletShowsHostScreenAndSendsInput() throws Exception {
        HttpResponse<String> page = get("/" + PORTLET + "/portal");
        // Another 10 s at most; after that, the status assertion below reports the page.
        for (int i = 0; i < 100 && page.statusCode() == 503; i++) { // the portlet is not yet started
            Thread.sleep(100);
            page = get("/" + PORTLET + "/portal");
        }
        assertEquals(page.body(), 200, page.statusCode());
        assertTrue(page.body(), text(page).contains("Name:"));

        // Every text input gets "World"; hidden and other inputs keep their rendered values.
        page = post(action(page), form(page.body(), "World"));
        assertEquals(page.body(), 200, page.statusCode());
        assertTrue(page.body(), text(page).contains("Hello, World"));

        // the host's "Clear=Restart", rendered as a link, sends the key the host knows
        Matcher restart = Pattern.compile("ms\\('([^']*)'[^>]*>Clear=Restart<").matcher(page.body());
        assertTrue(page.body(), restart.find());
        // The command is taken from the rendered link rather than hard-coded, so the test checks
        // that the link carries a key the host understands.
        Map<String, String> form = form(page.body(), "");
        form.put("COMMAND", restart.group(1));
        page = post(action(page), form);
        assertTrue(page.body(), text(page).contains("Type your name"));

        // PF3: the goodbye screen disconnects, and the portlet shows the stop page
        form = form(page.body(), "");
        form.put("COMMAND", "[pf3]");
        page = post(action(page), form);
        assertEquals(page.body(), 200, page.statusCode());
        assertTrue(page.body(), text(page).contains("The session has ended"));
        // its "Start again" starts again inside the portal page
        Matcher link = Pattern.compile("href=\"([^\"]*)\">Start again").matcher(page.body());
        assertTrue(page.body(), link.find());
        page = get(link.group(1));
        // The link must lead back through the portal page, whose action URLs start with the portal
        // path.
        assertTrue(page.body(), text(page).contains("Name:") && action(page).startsWith("/" + PORTLET + "/portal/"));
    }

    /**
     * Edit mode: overrides of port (to a second stand-in host) and of the global variable
     * userName, saved as saveOverrides posts them, are what a new session's view connects with;
     * the override of host, which application.hap does not allow, is refused.
     */
    @Test public void editModeSetsConnectionAndVariableOverrides() throws Exception {
        HttpResponse<String> page = get("/" + PORTLET + "/portal");
        // The link comes from the decoration that PortalPage prints before the portlet.
        Matcher link = Pattern.compile("class=\"portlet-mode\" href=\"([^\"]*)\"").matcher(page.body());
        assertTrue(page.body(), link.find());
        page = get(link.group(1));
        assertTrue(page.body(), page.body().contains("<option value='port'>port</option>"));
        assertTrue(page.body(), page.body().contains("id='VariableOverrideTableArea'"));
        // Remembered so that the finally block restores the original session for the other tests.
        HttpClient first = client;
        // A second host on a free port; try-with-resources stops it when the block ends.
        try (HostStub second = HostStub.start(0, -1)) {
            Map<String, String> save = new LinkedHashMap<>();
            // Each entry is name, value, flag, joined by semicolons; the host entry is expected to
            // be refused.
            save.put("connectionOverrideParams", "port," + second.port3270() + ",true;host,192.0.2.1,true");
            save.put("variableOverrideParams", "userName,Portal,false,true");
            save.put("editAction", "save");
            post(action(page), save);
            // A fresh cookie jar carries no session cookie, so the next request starts a new
            // session that picks up the saved overrides.
            client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
            page = get("/" + PORTLET + "/portal");
            assertTrue(page.body(), text(page).contains("Name:"));
            ApplicationSpecificInfo asi = null; // the new session's application, connected to the second host
            // All clients are scanned because nothing tells which one is new; the application
            // whose port override equals the second host's port is taken, and the last one found
            // wins.
            for (Object csi : ClientContainer.getInstance().accessAllClients())
                for (Object a : ((ClientSpecificInfo) csi).getApplications().values())
                    if (String.valueOf(second.port3270()).equals(((ApplicationSpecificInfo) a).getSession()
                            .getHostSessionOverrides().getProperty("port")))
                        asi = (ApplicationSpecificInfo) a;
            assertNotNull(asi);
            assertNull(asi.getSession().getHostSessionOverrides().getProperty("host"));
            assertEquals("Portal", ((IGlobalVariable) asi.getGlobalVariables(false).get("userName")).getString());
        } finally {
            client = first;
        }
    }

    /** A portal page with one window: the portlet, in the mode of the URL, with a link to its edit mode. */
    private static final class PortalPage extends HttpServlet {
        private static final long serialVersionUID = 1L;
        /**
         * Transient because a servlet is Serializable and the container is not meant to be
         * serialized with it.
         */
        private final transient PortletContainer container;

        PortalPage(PortletContainer container) {
            this.container = container;
        }

        @Override protected void service(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {
            // Parses Pluto's URL state out of the request's path.
            PortalURL url = new PortalRequestContext(getServletContext(), request, response).getRequestedPortalURL();
            // The window id is derived from the context path, the portlet name and window "1", so
            // it matches the id the portlet's own URLs encode.
            PortletWindowConfig window = PortletWindowConfig.fromId(
                    PortletWindowConfig.createPortletId(request.getContextPath(), PORTLET, "1"));
            try {
                // A URL that names an action window comes from a form post; doAction answers it
                // with a redirect to the render URL, which redirected follows.
                if (url.getActionWindow() != null) {
                    container.doAction(new PortletWindowImpl(container, window, url), request, response);
                } else {
                    // The window's decoration: the link to its edit mode.
                    PortalURL edit = url.clone();
                    edit.setPortletMode(window.getId(), PortletMode.EDIT);
                    response.setContentType("text/html");
                    // Written before doRender, so the link precedes the portlet's markup in the
                    // same response.
                    response.getWriter().print("<a class=\"portlet-mode\" href=\"" + edit.toURL(false) + "\">edit</a>");
                    container.doRender(new PortletWindowImpl(container, window, url), request, response);
                }
            } catch (Exception e) {
                throw new ServletException(e);
            }
        }
    }

    /** The portal's settings: its name and the portlet modes and window states it supports. */
    private static final class Properties implements PropertyConfigService {
        public String getPortalName() { return "portal"; }
        public String getPortalVersion() { return "1"; }
        public String getContainerName() { return "pluto"; }
        /**
         * Edit must be listed here or the edit-mode link could not switch the window's mode.
         */
        public Set<String> getSupportedPortletModes() { return new HashSet<>(Arrays.asList("view", "edit")); }
        public Set<String> getSupportedWindowStates() { return new HashSet<>(Arrays.asList("normal", "maximized", "minimized")); }
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return redirected(path, client.send(HttpRequest.newBuilder(URI.create(base + path)).GET().build(),
                HttpResponse.BodyHandlers.ofString()));
    }

    private static HttpResponse<String> post(String path, Map<String, String> form) throws Exception {
        // Keys and values are URL-encoded as UTF-8 and joined with &, in the map's insertion
        // order.
        String body = form.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        return redirected(path, client.send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()));
    }

    /**
     * After an action the portal redirects to the render URL, whose path holds the render
     * parameters with the brackets of the key names ([enter]) as they are; a browser escapes them.
     */
    private static HttpResponse<String> redirected(String path, HttpResponse<String> response) throws Exception {
        // Only one redirect hop is followed, which covers the single action-to-render redirect.
        String location = response.headers().firstValue("Location").orElse(null);
        // The Location is resolved against the request URI; for example a path ending in [enter]
        // becomes %5Benter%5D, since URI parsing rejects raw brackets in a path.
        return location == null ? response : client.send(HttpRequest.newBuilder(URI.create(base + path)
                .resolve(location.replace("[", "%5B").replace("]", "%5D"))).GET().build(),
                HttpResponse.BodyHandlers.ofString());
    }

    private static String text(HttpResponse<String> page) {
        // Non-breaking space entities become spaces, so a check such as "Hello, World" matches
        // whichever way the screen renders its blanks.
        return page.body().replace("&nbsp;", " ");
    }

    /** Where a browser posts the portlet's form: its ACTION, the portlet's action URL. */
    private static String action(HttpResponse<String> page) {
        // Takes the first FORM tag and fails the test if the page has none.
        Matcher m = Pattern.compile("<FORM([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page.body());
        assertTrue(page.body(), m.find());
        // Resolves the ACTION against the page's URI after unescaping &amp; and returns only the
        // raw path, which is enough because the portal keeps its state in the path.
        return page.uri().resolve(attribute(m.group(1), "ACTION").replace("&amp;", "&")).getRawPath();
    }

    private static Map<String, String> form(String page, String value) {
        Map<String, String> form = new LinkedHashMap<>();
        Matcher m = INPUT.matcher(page);
        while (m.find()) {
            // Inputs without a NAME are not submitted.
            String name = attribute(m.group(1), "NAME");
            if (name == null)
                continue;
            String type = attribute(m.group(1), "TYPE");
            // An input is text when TYPE is missing or TEXT, for example <INPUT NAME=in> gets the
            // given value, while <INPUT TYPE=hidden NAME=COMMAND VALUE="[enter]"> keeps [enter].
            boolean text = type == null || type.equalsIgnoreCase("TEXT");
            form.put(name, text ? value : String.valueOf(attribute(m.group(1), "VALUE")));
        }
        return form;
    }

    private static String attribute(String tag, String name) {
        // Matches the attribute name case-insensitively after a word boundary, with its value in
        // double quotes, single quotes, or bare up to whitespace or >; for example, NAME in '
        // type=hidden name="COMMAND"' gives group 2 = COMMAND.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find())
            return null;
        // Exactly one of the three value groups matched; returns that one.
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }
}

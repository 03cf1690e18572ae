package com.ibm.hats.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.ConnDiscarded;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.runtime.connmgr.Pool;
import hoststub.HostStub;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connection pooling in the real web application (app/src/main/webapp) in Jetty, with the
 * application's connection (connections/main.hco) overlaid with its pool settings switched on:
 * one connection at least (made when the runtime starts) and at most, and no waiting for one
 * (waittimeout 0). The connection serves one browser session after another without a new connect
 * to the stand-in host; while it is in use another session is refused, or waits with a wait time,
 * and a failed connection over the maximum (overflow) does not raise it.
 */
public class ConnectionPoolTest {
    private static HostStub host;
    private static Path overlay;
    private static Server server;
    private static WebAppContext context;
    private static String base;

    @BeforeClass public static void start() throws Exception {
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        overlay = Files.createTempDirectory("webapp-overlay");
        Path connections = Files.createDirectories(overlay.resolve("WEB-INF/profiles/connections"));
        String hco = Files.readString(Paths.get("src/main/webapp/WEB-INF/profiles/connections/main.hco"));
        Files.writeString(connections.resolve("main.hco"), hco.replaceFirst("<poolsettings[^>]*/>",
                "<poolsettings enabled=\"true\" maxconnections=\"1\" minconnections=\"1\" waittimeout=\"0\"/>"));

        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        context = new WebAppContext();
        context.setContextPath("/hostaccess");
        context.setBaseResource(new ResourceCollection(new String[] {overlay.toString(), "src/main/webapp"}));
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass public static void stop() throws Exception {
        server.stop();
        host.stop();
        try (Stream<Path> files = Files.walk(overlay)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @Test public void pooledConnectionServesOneSessionAfterAnother() throws Exception {
        // the minimum (1): the runtime connects it when it starts, before any browser comes
        Pool pool = pool();
        assertEquals(1, pool.getIdleConnectionsCounter());
        HodConn conn = (HodConn) only(pool);
        long connected = conn.getTimeCommStarted();
        assertTrue(connected > 0);

        HttpClient first = browser();
        HttpResponse<String> page = get(first, "/hostaccess/entry");
        assertTrue(page.body(), page.body().contains("Name:"));
        assertSame(conn, only(pool));
        assertEquals(1, pool.getInUseConnectionsCounter());

        // the maximum (1) is in use: with no wait time another session is refused
        HttpResponse<String> refused = get(browser(), "/hostaccess/entry");
        assertFalse(refused.body(), refused.body().contains("Name:"));
        assertSame(conn, only(pool));

        // with a wait time, the next session waits for the connection the first session gives back
        // when it ends (the page's disconnect button), and gets it still connected to the host
        pool.getPoolSpec().setWaitTimeout(60);
        CookieManager cookies = new CookieManager();
        HttpClient second = browser(cookies);
        CompletableFuture<HttpResponse<String>> next = CompletableFuture.supplyAsync(() -> get(second, "/hostaccess/entry"));
        Thread.sleep(1000);
        assertFalse(next.isDone());
        post(first, page, "disconnect");
        page = next.get(30, TimeUnit.SECONDS);
        assertTrue(page.body(), page.body().contains("Name:"));
        assertSame(conn, only(pool));
        assertEquals(connected, conn.getTimeCommStarted());

        // the second session ends when its HTTP session does: the connection goes back to the pool
        SessionHandler sessions = context.getSessionHandler();
        String id = cookies.getCookieStore().getCookies().stream().filter(c -> c.getName().equals("JSESSIONID"))
                .findFirst().get().getValue();
        sessions.getSession(sessions.getSessionIdManager().getId(id)).invalidate();
        assertEquals(1, pool.getIdleConnectionsCounter());
        assertEquals(0, pool.getInUseConnectionsCounter());
    }

    /** A session that may overflow the maximum, and whose connection fails, leaves the maximum as it was. */
    @Test public void failedOverflowConnectionKeepsTheMaximum() throws Exception {
        Pool pool = pool();
        HttpClient first = browser();
        HttpResponse<String> page = get(first, "/hostaccess/entry");
        assertTrue(page.body(), page.body().contains("Name:"));
        Conn conn = only(pool);

        HodConnSpec spec = (HodConnSpec) pool.getPoolSpec().getConnSpec();
        int port = spec.getPort();
        try (ServerSocket unused = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            spec.setPort(unused.getLocalPort());
        }
        pool.getPoolSpec().setOverflowAllowed(true);
        try {
            assertFalse(get(browser(), "/hostaccess/entry").body().contains("Name:"));
        } finally {
            spec.setPort(port);
            pool.getPoolSpec().setOverflowAllowed(false);
        }
        pool.getPoolSpec().setWaitTimeout(0);
        assertFalse(get(browser(), "/hostaccess/entry").body().contains("Name:"));
        assertSame(conn, only(pool));

        post(first, page, "disconnect");
        assertEquals(1, pool.getIdleConnectionsCounter());
    }

    /** A pool spec made under an application's qualified name leaves the registry under that name; a copy of it leaves under its own. */
    @Test public void poolSpecDeregistersUnderItsRegisteredName() throws Exception {
        HodPoolSpec spec = new HodPoolSpec("hostaccess/other", false);
        spec.duplicate("hostaccess/other2").deregister();
        assertSame(spec, PoolSpec.lookup("hostaccess/other"));
        spec.deregister();
        assertNull(PoolSpec.lookup("hostaccess/other"));
    }

    /** A connection whose host sends no screen in time names its session properties with their passwords hidden. */
    @Test public void noHostScreenMessageHidesTheSslPasswords() throws Exception {
        HodConn conn = new HodConn(null);
        Properties props = new Properties();
        props.put("SSL", "true");
        props.put("SSLP12Password", "p12secret");
        props.put("sslJSSETrustStorePassword", "trustsecret");
        Field sessionProps = HodConn.class.getDeclaredField("sessionProps");
        sessionProps.setAccessible(true);
        sessionProps.set(conn, props);
        Method wait = HodConn.class.getDeclaredMethod("waitForUsableScreen", long.class);
        wait.setAccessible(true);
        try {
            wait.invoke(conn, 1L);
            fail("no screen, and no failure");
        } catch (InvocationTargetException e) {
            String message = e.getCause().getMessage();
            assertTrue(message, message.contains("SSL=true") && !message.contains("secret"));
        }
    }

    /** A connection whose host cannot be reached names its session properties with the proxy password hidden. */
    @Test public void cannotConnectMessageHidesTheProxyPassword() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties props = new Properties();
        props.put("host", "127.0.0.1");
        props.put("port", String.valueOf(port));
        props.put("proxyUserPassword", "proxysecret");
        HodConn conn = new HodConn(null);
        Field sessionProps = HodConn.class.getDeclaredField("sessionProps");
        sessionProps.setAccessible(true);
        sessionProps.set(conn, props);
        Session session = new Session(props);
        Method setSession = HodConn.class.getDeclaredMethod("setSession", Session.class);
        setSession.setAccessible(true);
        setSession.invoke(conn, session);
        Method limit = Conn.class.getDeclaredMethod("setTimeLimitMsecs", long.class);
        limit.setAccessible(true);
        limit.invoke(conn, 3000L);
        Method start = Conn.class.getDeclaredMethod("initStartTimeMsecs");
        start.setAccessible(true);
        start.invoke(conn);
        try {
            conn.connectToHost(session, props);
            fail("no host, and no failure");
        } catch (ConnDiscarded e) {
            assertTrue(e.getMessage(), e.getMessage().contains("host=127.0.0.1") && !e.getMessage().contains("secret"));
        }
    }

    /** The application's pool (main.hco), once its connection is idle (made at start, or given back). */
    private static Pool pool() throws InterruptedException {
        for (Enumeration<?> e = Pool.getPools(); e.hasMoreElements();) {
            Pool p = (Pool) e.nextElement();
            if (!p.getPoolSpec().isPoolingEnabled())
                continue;
            for (int i = 0; i < 100 && p.getIdleConnectionsCounter() == 0; i++)
                Thread.sleep(100);
            return p;
        }
        throw new AssertionError("no pool for the application's connection");
    }

    private static Conn only(Pool pool) {
        assertEquals(1, pool.getActiveConnectionsCounter());
        return (Conn) pool.getConnections().nextElement();
    }

    private static HttpClient browser() {
        return browser(new CookieManager());
    }

    private static HttpClient browser(CookieManager cookies) {
        return HttpClient.newBuilder().cookieHandler(cookies)
                .followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    private static HttpResponse<String> get(HttpClient client, String path) {
        return client.sendAsync(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString())
                .join();
    }

    /** Posts the page's form as a browser does, with the given command. */
    private static HttpResponse<String> post(HttpClient client, HttpResponse<String> page, String command)
            throws Exception {
        Matcher f = Pattern.compile("<FORM([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page.body());
        assertTrue(page.body(), f.find());
        Map<String, String> form = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<INPUT([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page.body());
        while (m.find())
            if (attribute(m.group(1), "NAME") != null)
                form.put(attribute(m.group(1), "NAME"), String.valueOf(attribute(m.group(1), "VALUE")));
        form.put("COMMAND", command);
        String body = form.entrySet().stream().map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
        return client.send(HttpRequest.newBuilder(page.uri().resolve(attribute(f.group(1), "ACTION")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find())
            return null;
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }
}

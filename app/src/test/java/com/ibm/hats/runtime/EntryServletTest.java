package com.ibm.hats.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import hoststub.HostStub;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web runtime's job, through EntryServlet as the container runs it: the host screen as a web
 * page, and the posted input field and key sent to the stand-in host that the application's
 * connection (WEB-INF/profiles/connections/main.hco, 127.0.0.1:2323) names.
 */
public class EntryServletTest {
    private static final Pattern INPUT = Pattern.compile("<INPUT([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static HostStub host;
    private static WebAppRunner web;

    @BeforeClass public static void start() throws Exception {
        // The host listens on the port named in main.hco before the web application starts.
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        web = new WebAppRunner();
    }

    @AfterClass public static void stop() throws Exception {
        // The container is closed before the host stops, the reverse of the start order.
        web.close();
        host.stop();
    }

    @Test public void hostScreenAsPageAndInputSentToHost() throws Exception {
        // web.get and web.post go through the runner's one cookie-keeping client, so every test in
        // this class shares one browser session.
        HttpResponse<String> page = web.get("/hostaccess/entry");
        assertEquals(200, page.statusCode());
        assertTrue(page.body(), text(page).contains("STAND-IN 3270 HOST"));
        assertTrue(page.body(), text(page).contains("Name:"));

        page = web.post(action(page), form(page.body(), "World"));
        assertTrue(page.body(), text(page).contains("Hello, World"));

        // An empty Name field reaches the host, which answers "(blank)".
        page = web.post(action(page), form(page.body(), ""));
        assertTrue(page.body(), text(page).contains("Hello, (blank)"));

        // PF2 shows the about page; its way back moves the host on to the greeting
        Map<String, String> pf2 = form(page.body(), "");
        // This replaces the COMMAND value from the page's own inputs, or adds it if there is none.
        pf2.put("COMMAND", "[pf2]");
        page = web.post(action(page), pf2);
        assertTrue(page.body(), text(page).contains("About this application"));
        page = web.post(action(page), form(page.body(), ""));
        assertTrue(page.body(), text(page).contains("Type your name"));
    }

    /** A posted field of length 0 read first skips only itself: the next field still reaches the host. */
    @Test public void zeroLengthFieldSkipsOnlyItself() throws Exception {
        HttpResponse<String> page = web.get("/hostaccess/entry");
        assertTrue(page.body(), text(page).contains("Name:"));
        // in_1_0 is put in first, so the LinkedHashMap posts it before the page's real field, and
        // the servlet reads it first.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("in_1_0", "");
        form.putAll(form(page.body(), "Zero"));
        page = web.post(action(page), form);
        assertTrue(page.body(), text(page).contains("Hello, Zero"));
    }

    /**
     * The connection set to ask the user for its LU name (LUNameSource="prompt"): the entry shows
     * the prompt (LUName.jsp), and its answer, requested as the form sends it, connects.
     */
    @Test public void luNamePromptAnswerConnects() throws Exception {
        // The pool spec is shared with every other test. The finally block puts the original LU
        // name source back even when an assertion fails.
        HodPoolSpec spec = (HodPoolSpec) PoolSpec.lookup("hostaccess/main");
        String source = spec.getLUNameSource();
        spec.setLUNameSource("prompt");
        try {
            // New cookies mean a new session, so the entry has to ask for the LU name. This client
            // does not follow redirects.
            HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
            HttpResponse<String> page = browser.send(HttpRequest.newBuilder(URI.create(web.base + "/hostaccess/entry")).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertTrue(page.body(), page.body().contains("name=\"LUName\""));
            // attribute() looks at the whole body here, so it takes the first action= anywhere on
            // the page. requireNonNull fails at once if there is none.
            String action = page.uri().resolve(Objects.requireNonNull(attribute(page.body(), "action"))).toString();
            // The answer goes as a GET query, as the prompt's form sends it.
            page = browser.send(HttpRequest.newBuilder(URI.create(action + "?LUName=PROMPTLU")).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertTrue(page.body(), text(page).contains("Name:"));
        } finally {
            spec.setLUNameSource(source);
        }
    }

    /** The page as its reader sees the screen's text: non-breaking spaces as spaces. */
    private static String text(HttpResponse<String> page) {
        return page.body().replace("&nbsp;", " ");
    }

    /** Where a browser posts the page's form: its ACTION, resolved against the page's address. */
    private static String action(HttpResponse<String> page) {
        Matcher m = Pattern.compile("<FORM([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page.body());
        assertTrue(page.body(), m.find());
        return page.uri().resolve(attribute(m.group(1), "ACTION")).getPath();
    }

    /** The page's form fields as a browser posts them, with the text input set to the value. */
    private static Map<String, String> form(String page, String value) {
        Map<String, String> form = new LinkedHashMap<>();
        Matcher m = INPUT.matcher(page);
        while (m.find()) {
            String name = attribute(m.group(1), "NAME");
            if (name == null)
                continue;
            String type = attribute(m.group(1), "TYPE");
            boolean text = type == null || type.equalsIgnoreCase("TEXT");
            // A non-text input without VALUE is posted as the text "null".
            form.put(name, text ? value : String.valueOf(attribute(m.group(1), "VALUE")));
        }
        return form;
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find())
            return null;
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }
}

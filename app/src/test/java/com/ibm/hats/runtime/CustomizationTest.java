package com.ibm.hats.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hoststub.HostStub;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The application's screen customizations (WEB-INF/profiles/events/screencustomizations) as the
 * entry servlet runs them against the stand-in host, with the components and widgets their
 * transformations render.
 */
public class CustomizationTest {
    /**
     * Group 1 holds an INPUT tag's attribute text, which attribute() then reads. The match ignores
     * case, so tags written in either case are found.
     */
    private static final Pattern INPUT = Pattern.compile("<INPUT([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static HostStub host;
    private static WebAppRunner web;

    @BeforeClass public static void start() throws Exception {
        // The host must listen on the 3270 port that the application's connection names. It starts
        // before the web application, so the first entry request can connect.
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        web = new WebAppRunner();
    }

    @AfterClass public static void stop() throws Exception {
        // The container is closed before the host stops, the reverse of the start order.
        web.close();
        host.stop();
    }

    /**
     * The greeting screen rendered by its transformation's components and widgets, then Enter:
     * the "hello" event extracts the greeted name into a global variable, inserts it into the
     * Name field and shows its transformation (function keys as links); PF1 plays a macro, and a
     * macro with a prompt and an extract plays through the default macro handler; PF3:
     * the "goodbye" event disconnects and the stop event ends the session.
     */
    @Test public void greetingHelloAndGoodbyeEvents() throws Exception {
        // A new Browser has its own cookies, so this test gets a host session that no other test
        // touches.
        Browser browser = new Browser();
        HttpResponse<String> greeting = browser.get("/hostaccess/entry");
        String text = text(greeting);
        // components: title and message as labels (with the application's text replacement), the
        // input field with its caption, the function key help as buttons; the host keypad's captions
        assertTrue(text, text.contains("<span>STAND-IN 3270 HOST</span>") && text.contains("press the Enter key"));
        assertTrue(text, text.contains("Name:") && input(text, "in_329_20") != null);
        assertTrue(text, text.contains("ms('[pf3]'") && text.contains("value=\"Exit\""));
        assertTrue(text, text.contains("value='PF1 '"));

        // The form puts "World" into every text input and sends Enter as COMMAND.
        HttpResponse<String> hello = browser.post(action(greeting), form(greeting.body(), "World", "[enter]"));
        text = text(hello);
        assertTrue(text, text.contains("Greeted: World") && text.contains("Hello, World"));
        // The "hello" event put the extracted name into the Name field, so the rendered VALUE
        // shows it.
        assertEquals("World", attribute(input(text, "in_329_20"), "VALUE"));
        assertTrue(text, text.contains("href=\"javascript:ms('[pf3]', 'HATSForm')\" class=\"HATSLINK\">PF3=Exit</a>"));

        // PF1: the "playMacro" event plays macros/greet.hma, which greets "Macro"
        hello = browser.post(action(hello), form(hello.body(), "", "[pf1]"));
        text = text(hello);
        assertTrue(text, text.contains("Greeted: Macro") && text.contains("Hello, Macro"));

        // macros/askName.hma: the default macro handler asks for its prompt once, the typed name
        // is posted back, the handler shows the extract, and Continue ends the macro
        HttpResponse<String> prompt = browser.post(action(hello), form(hello.body(), "", "macrorun_askName"));
        // A split with limit -1 keeps trailing empty pieces, so the count is pieces minus one. For
        // example, one name="name" at the very end still splits into 2 pieces and counts as 1. The
        // prompt must appear exactly once.
        assertEquals(prompt.body(), 1, prompt.body().split("name=\"name\"", -1).length - 1);
        assertEquals("Visitor", attribute(input(prompt.body(), "name"), "VALUE"));
        // The typed name goes into every text input, the prompt's "name" included; ret_macro
        // answers the prompt.
        HttpResponse<String> extract = browser.post(action(prompt), form(prompt.body(), "Ada", "ret_macro"));
        assertTrue(extract.body(), extract.body().contains("Hello, Ada"));
        // This second ret_macro is Continue on the extract page, which ends the macro.
        hello = browser.post(action(extract), form(extract.body(), "", "ret_macro"));
        assertTrue(hello.body(), text(hello).contains("Greeted: Ada"));

        HttpResponse<String> stop = browser.post(action(hello), form(hello.body(), "", "[pf3]"));
        assertTrue(stop.body(), stop.body().contains("The session has ended"));
    }

    /** PF2: the "showURL" event shows the application's page /common/about.jsp. */
    @Test public void showUrlEvent() throws Exception {
        Browser browser = new Browser();
        HttpResponse<String> greeting = browser.get("/hostaccess/entry");
        HttpResponse<String> page = browser.post(action(greeting), form(greeting.body(), "", "[pf2]"));
        assertTrue(page.body(), page.body().contains("About this application"));
    }

    /**
     * PF4: the "forward" event forwards the request to /common/forward.jsp; its way back plays a
     * macro, and a second macro's prompt page, reloaded, asks again and then greets the answer.
     */
    @Test public void forwardEvent() throws Exception {
        Browser browser = new Browser();
        HttpResponse<String> greeting = browser.get("/hostaccess/entry");
        HttpResponse<String> page = browser.post(action(greeting), form(greeting.body(), "", "[pf4]"));
        assertTrue(page.body(), page.body().contains("Forwarded from the host screen."));

        greeting = browser.post(action(page), form(page.body(), "", "macrorun_restart"));
        browser.post(action(greeting), form(greeting.body(), "", "macrorun_askName"));
        HttpResponse<String> prompt = browser.get("/hostaccess/entry");
        HttpResponse<String> extract = browser.post(action(prompt), form(prompt.body(), "Grace", "ret_macro"));
        assertTrue(extract.body(), extract.body().contains("Hello, Grace"));
    }

    /** A browser of its own (its own cookies, so its own session) on the running web application. */
    private static final class Browser {
        /**
         * The CookieManager keeps this browser's session cookie. Redirects are followed, so a post
         * that redirects returns the page it lands on.
         */
        private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();

        HttpResponse<String> get(String path) throws Exception {
            // The one-minute timeout makes a host that never answers fail the test instead of
            // blocking it.
            return client.send(HttpRequest.newBuilder(URI.create(web.base + path)).GET()
                    .timeout(Duration.ofMinutes(1)).build(),
                    HttpResponse.BodyHandlers.ofString());
        }

        HttpResponse<String> post(String path, Map<String, String> form) throws Exception {
            // Keys and values are URL-encoded in UTF-8 and joined with "&", in the map's order.
            // For example, COMMAND=[pf3] is sent as COMMAND=%5Bpf3%5D.
            String body = form.entrySet().stream()
                    .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                            + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                    .collect(Collectors.joining("&"));
            return client.send(HttpRequest.newBuilder(URI.create(web.base + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        }
    }

    /**
     * Returns the attribute text of the first INPUT whose NAME equals name exactly. It never
     * returns null: a missing input fails the test with the whole page as the message.
     */
    private static String input(String page, String name) {
        Matcher m = INPUT.matcher(page);
        while (m.find())
            if (name.equals(attribute(m.group(1), "NAME")))
                return m.group(1);
        throw new AssertionError(name + " in " + page);
    }

    /** The page as its reader sees the screen's text: non-breaking spaces as spaces. */
    private static String text(HttpResponse<String> page) {
        return page.body().replace("&nbsp;", " ");
    }

    /** Where a browser posts the page's form: its ACTION, resolved against the page's address. */
    private static String action(HttpResponse<String> page) {
        // Only the first FORM on the page counts.
        Matcher m = Pattern.compile("<FORM([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page.body());
        assertTrue(page.body(), m.find());
        // A relative ACTION is resolved against the page's URI. The path is kept with its context
        // path because web.base has none. A FORM without ACTION makes resolve throw.
        return page.uri().resolve(attribute(m.group(1), "ACTION")).getPath();
    }

    /** The page's form fields as a browser posts them: text inputs set to the value, the key in COMMAND. */
    private static Map<String, String> form(String page, String value, String key) {
        Map<String, String> form = new LinkedHashMap<>();
        Matcher m = INPUT.matcher(page);
        while (m.find()) {
            String name = attribute(m.group(1), "NAME");
            // An input without NAME is never posted.
            if (name == null)
                continue;
            String type = attribute(m.group(1), "TYPE");
            // An INPUT with no TYPE is a text input, as in HTML.
            boolean text = type == null || type.equalsIgnoreCase("TEXT");
            // Buttons and submits are left out because the key travels in COMMAND.
            if (type != null && (type.equalsIgnoreCase("BUTTON") || type.equalsIgnoreCase("SUBMIT")))
                continue;
            // Any other type keeps its own VALUE. String.valueOf turns a missing VALUE into the
            // text "null".
            form.put(name, text ? value : String.valueOf(attribute(m.group(1), "VALUE")));
        }
        // If the page already has a COMMAND input, put replaces its value but keeps its place in
        // the LinkedHashMap order.
        form.put("COMMAND", key);
        return form;
    }

    private static String attribute(String tag, String name) {
        // The name is put into the regex unquoted, so it must contain no regex metacharacters. A
        // value may be double-quoted, single-quoted or bare up to whitespace or ">". The first
        // match wins, and null means the attribute is absent. For example, NAME='in_1' gives in_1.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find())
            return null;
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }
}

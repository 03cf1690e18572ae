package com.ibm.hats.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hoststub.HostStub;
import java.net.http.HttpResponse;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Host print through the web runtime: the application's connection (main.hco) has print support,
 * so beside the display session (TN3270E, its LU named by the stand-in host) the runtime opens a
 * host print session associated with the display's LU; PRINT typed on the host screen makes the
 * host print a job, which the user lists (pjAction=refresh), views (pjAction=view&jobID=...) and
 * deletes (pjAction=deleteAll) through the entry servlet.
 */
public class PrintJobsWebTest {
    private static final Pattern INPUT = Pattern.compile("<INPUT([^>]*)>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches the view link's script on the print jobs page; group 1 is the job ID.
     */
    private static final Pattern VIEW = Pattern.compile("pjAction\\.value='view';document\\.PrintForm\\.jobID\\.value='([^']*)'");
    private static HostStub host;
    private static WebAppRunner web;

    @BeforeClass public static void start() throws Exception {
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        web = new WebAppRunner();
    }

    @AfterClass public static void stop() throws Exception {
        web.close();
        host.stop();
    }

    @Test public void hostPrintJobListedViewedAndDeleted() throws Exception {
        HttpResponse<String> page = web.get("/hostaccess/entry");
        assertTrue(page.body(), text(page).contains("Name:"));
        // PRINT typed into the Name field makes the host send a print job.
        page = web.post(action(page), form(page.body(), "PRINT"));
        assertTrue(page.body(), text(page).contains("Print job"));

        // the job reaches the print session and is listed, ready, once the host has ended it
        Matcher view = null;
        // Each pass refreshes the list and builds a new matcher that the next condition tests. The
        // first pass does not sleep. There are at most 100 tries, about 10 seconds.
        for (int i = 0; i < 100 && (view == null || !view.find()); i++) {
            if (i > 0) Thread.sleep(100);
            page = web.get("/hostaccess/entry?pjAction=refresh");
            assertEquals(page.body(), 200, page.statusCode());
            view = VIEW.matcher(page.body());
        }
        // find(0) resets the matcher and searches from the start, so group(1) is set for the view
        // request.
        assertTrue(page.body(), view.find(0));
        assertTrue(page.body(), page.body().contains("STANP"));       // the print session's LU, associated with the display's

        HttpResponse<String> job = web.get("/hostaccess/entry?pjAction=view&jobID=" + view.group(1));
        assertEquals("application/pdf", job.headers().firstValue("Content-Type").orElse(""));
        // A PDF file begins with "%PDF".
        assertTrue(job.body().startsWith("%PDF"));
        assertTrue(job.body(), job.body().contains("STAND-IN 3270 HOST PRINT JOB") && job.body().contains("Hello, printer"));

        page = web.get("/hostaccess/entry?pjAction=deleteAll");
        // Once every job is deleted, the list has no view link left.
        assertFalse(page.body(), VIEW.matcher(page.body()).find());
        // the display session goes on
        page = web.get("/hostaccess/entry");
        assertTrue(page.body(), text(page).contains("STAND-IN 3270 HOST"));
    }

    @Test public void reconnectedPrintSessionsLeaveSessionsForTheNext() throws Exception {
        HttpResponse<String> page = web.get("/hostaccess/entry");
        assertTrue(page.body(), text(page).contains("STAND-IN 3270 HOST"));
        // each reconnect makes a new print session; the library allows 5 sessions at once
        for (int i = 0; i < 6; i++)
            assertEquals(200, web.get("/hostaccess/entry?pjAction=reconnect").statusCode());
        page = web.get("/hostaccess/entry");
        Map<String, String> pf3 = form(page.body(), "");
        pf3.put("COMMAND", "[pf3]");
        page = web.post(action(page), pf3);
        assertTrue(page.body(), text(page).contains("The session has ended"));
        // the next browser session still reaches the host
        page = web.get("/hostaccess/entry");
        assertTrue(page.body(), text(page).contains("Name:"));
        // PF3 ends this new host session too.
        web.post(action(page), pf3);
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

package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.macrovariable.Condition;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import hoststub.HostStub;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;

/**
 * The library's macro job as its callers run it: a Session bean to the stand-in host, a Macro
 * listening to it, a macro script that waits for the greeting, types a name, presses Enter and
 * extracts the answer.
 */
public class MacroTest {
    private static final String SCRIPT =
        "<HAScript name=\"greet\" description=\"\" timeout=\"20000\" pausetime=\"300\" promptall=\"true\""
        + " author=\"\" creationdate=\"\" supressclearevents=\"false\" usevars=\"false\">\n"
        + " <screen name=\"Greeting\" entryscreen=\"true\" exitscreen=\"false\" transient=\"false\">\n"
        + "  <description><oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />\n"
        + "   <string value=\"Name:\" row=\"5\" col=\"3\" casesense=\"true\" optional=\"false\" invertmatch=\"false\" />\n"
        + "  </description>\n"
        + "  <actions><input value=\"World[enter]\" row=\"5\" col=\"9\" movecursor=\"true\" xlatehostkeys=\"true\" /></actions>\n"
        + "  <nextscreens timeout=\"0\"><nextscreen name=\"Answer\" /></nextscreens>\n"
        + " </screen>\n"
        + " <screen name=\"Answer\" entryscreen=\"false\" exitscreen=\"true\" transient=\"false\">\n"
        + "  <description><string value=\"Hello, \" row=\"3\" col=\"3\" casesense=\"true\" optional=\"false\" invertmatch=\"false\" /></description>\n"
        + "  <actions><extract name=\"answer\" planetype=\"TEXT_PLANE\" srow=\"3\" scol=\"3\" erow=\"3\" ecol=\"22\" unwrap=\"false\" /></actions>\n"
        + "  <nextscreens timeout=\"0\"></nextscreens>\n"
        + " </screen>\n"
        + "</HAScript>";

    /** The same macro in the advanced format: a variable, expressions in quotes, an if, the extract kept in a variable. */
    private static final String SCRIPT_WITH_VARIABLES =
        "<HAScript name=\"greet\" description=\"\" timeout=\"20000\" pausetime=\"300\" promptall=\"true\""
        + " author=\"\" creationdate=\"\" supressclearevents=\"false\" usevars=\"true\">\n"
        + " <vars><create name=\"$name$\" type=\"string\" value=\"'World'\" />"
        + "<create name=\"$answer$\" type=\"string\" value=\"\" /></vars>\n"
        + " <screen name=\"Greeting\" entryscreen=\"true\" exitscreen=\"false\" transient=\"false\">\n"
        + "  <description><string value=\"'Name:'\" row=\"5\" col=\"3\" casesense=\"true\" optional=\"false\" invertmatch=\"false\" /></description>\n"
        + "  <actions><if condition=\"$name$ == 'World'\"><input value=\"$name$ + '[enter]'\" row=\"5\" col=\"9\" movecursor=\"true\" xlatehostkeys=\"true\" /></if>"
        + "<else><input value=\"'Else[enter]'\" row=\"5\" col=\"9\" /></else></actions>\n"
        + "  <nextscreens timeout=\"0\"><nextscreen name=\"Answer\" /></nextscreens>\n"
        + " </screen>\n"
        + " <screen name=\"Answer\" entryscreen=\"false\" exitscreen=\"true\" transient=\"false\">\n"
        + "  <description><string value=\"'Hello, ' + $name$\" row=\"3\" col=\"3\" casesense=\"true\" optional=\"false\" invertmatch=\"false\" /></description>\n"
        + "  <actions><extract name=\"'answer'\" planetype=\"TEXT_PLANE\" srow=\"3\" scol=\"3\" erow=\"3\" ecol=\"22\" unwrap=\"false\" assigntovar=\"$answer$\" /></actions>\n"
        + "  <nextscreens timeout=\"0\"></nextscreens>\n"
        + " </screen>\n"
        + "</HAScript>";

    @Test public void macroTypesNameAndExtractsAnswer() throws Exception {
        play(SCRIPT);
    }

    @Test public void macroWithVariablesTypesNameAndExtractsAnswer() throws Exception {
        Macro parser = new Macro();
        parser.setMacro(SCRIPT_WITH_VARIABLES);
        play(parser.getMacro());   // written out and read back, as the runtime does before it plays a macro
    }

    /** The script's promptall is the macro's "show all prompts at start" setting, and a change of it is written back. */
    @Test public void promptAllIsTheInitialPromptSetting() throws Exception {
        Macro macro = new Macro();
        macro.setMacro(SCRIPT);
        assertTrue(macro.isInitialPrompt());
        macro.setInitialPrompt(false);
        assertTrue(macro.getMacro(), macro.getMacro().contains("promptall=\"false\""));
    }

    /**
     * The runtime plays a clone of the parsed logon macro for every later user (HodConn.runHodMacro): the clone's
     * actions use the clone's variables. Each run makes its own StringBuffer and appends "x" to it; a clone bound to
     * the first run's variables typed "xx".
     */
    @Test public void clonedMacroUsesItsOwnVariables() throws Exception {
        String script = SCRIPT_WITH_VARIABLES
            .replace("<vars>", "<import><type class=\"java.lang.StringBuffer\" name=\"Buffer\" /></import><vars>"
                + "<create name=\"$buf$\" type=\"Buffer\" value=\"$new Buffer()$\" />")
            .replace("<if condition=\"$name$ == 'World'\"><input value=\"$name$ + '[enter]'\"",
                "<perform value=\"$buf.append('x')$\" /><if condition=\"true\"><input value=\"$buf.toString()$ + '[enter]'\"")
            .replace("'Hello, ' + $name$", "'Hello, x'");
        Macro parser = new Macro();
        parser.setMacro(script);
        MacroScreens parsed = parser.getParsedMacro();
        play(parsed);           // the first user's run
        play(parsed.clone());   // a later user's
    }

    /** A Java-object variable created without an initial value is copied with the rest when the macro is cloned. */
    @Test public void clonedMacroKeepsAnObjectVariableWithoutValue() throws Exception {
        String script = SCRIPT_WITH_VARIABLES
            .replace("<vars>", "<import><type class=\"java.lang.StringBuffer\" name=\"Buffer\" /></import><vars>"
                + "<create name=\"$none$\" type=\"Buffer\" />");
        Macro parser = new Macro();
        parser.setMacro(script);
        play(parser.getParsedMacro().clone());
    }

    /** "!= null" on a Java-object variable that holds no object is false. */
    @Test public void notEqualNullIsFalseForAnEmptyObjectVariable() throws Exception {
        play(SCRIPT_WITH_VARIABLES
            .replace("<vars>", "<import><type class=\"java.lang.StringBuffer\" name=\"Buffer\" /></import><vars>"
                + "<create name=\"$none$\" type=\"Buffer\" />")
            .replace("$name$ == 'World'", "!($none$ != null)"));
    }

    /** A value with two quotes side by side ('' is the empty text) reads back the same once the macro is written out. */
    @Test public void varUpdateWithAdjacentQuotesIsWrittenOutWhole() throws Exception {
        Macro parser = new Macro();
        parser.setMacro(SCRIPT_WITH_VARIABLES.replace("<actions><if ",
            "<actions><varupdate name=\"$name$\" value=\"'' + $name$\" /><if "));
        play(parser.getMacro());
    }

    /** The line format: a wait for a screen without its timeout keeps that screen, and a string in a rectangle keeps its case flag. */
    @Test public void lineFormatKeepsScreenWithoutTimeoutAndCaseFlag() throws Exception {
        Macro macro = new Macro();
        macro.setMacro("screenDesc.AddStringInRect(\"Name:\", 5, 3, 5, 80, true);\n"
            + "ps.WaitForScreen(screenDesc);\nps.SendKeys(\"World[enter]\", 5, 9);\n");
        MacroScreens screens = macro.getParsedMacro();
        assertEquals(2, screens.size());
        assertEquals(1, screens.get(1).getActions().size());
        assertTrue(macro.getMacro(), macro.getMacro().contains("casesense=\"true\""));
    }

    /** A prompt left unanswered types its default and puts the default in its variable. */
    @Test public void unansweredPromptAssignsItsDefault() throws Exception {
        play(SCRIPT_WITH_VARIABLES.replace("value=\"'World'\"", "value=\"''\"").replace("promptall=\"true\"", "promptall=\"false\"")
            .replaceFirst("<actions><if .*</else></actions>", "<actions><prompt name=\"'name'\" row=\"5\" col=\"9\" len=\"20\""
                + " default=\"'World'\" movecursor=\"true\" assigntovar=\"\\$name\\$\" /><input value=\"'[enter]'\" row=\"0\" col=\"0\" /></actions>")
            .replace("<actions><extract", "<actions><if condition=\"$name$ == 'World'\"><extract")
            .replace("assigntovar=\"$answer$\" /></actions>", "assigntovar=\"$answer$\" /></if></actions>"));
    }

    /** A prompt at the cursor position (row and column 0, as the macro editor leaves them) is written out so that it reads back and plays. */
    @Test public void promptAtCursorIsWrittenOutAndReadBack() throws Exception {
        Macro editor = new Macro();
        editor.setMacro(SCRIPT.replace("promptall=\"true\"", "promptall=\"false\"")
            .replace("<input value=\"World[enter]\" row=\"5\" col=\"9\"", "<prompt name=\"name\" row=\"0\" col=\"0\" len=\"20\" default=\"World\" /><input value=\"[enter]\""));
        play(editor.getMacro());
    }

    /** A macro bean given a second script plays the macros that script chains, not those of the first. */
    @Test public void secondScriptLoadsItsOwnChainedMacros() throws Exception {
        Macro macro = new Macro();
        macro.init();
        macro.setMacroIOProvider(new MacroIOProvider() {
            public Vector listMacros() { return new Vector(); }
            public Properties getMacro(String name) {
                Properties p = new Properties();
                p.put("macro", SCRIPT.replace("name=\"greet\"", "name=\"" + name + "\""));
                return p;
            }
            public void putMacro(Properties p) { }
            public void removeMacro(String name) { }
        });
        for (String child : new String[] { "first", "second" }) {
            macro.setMacro(SCRIPT.replace("unwrap=\"false\" />", "unwrap=\"false\" /><playmacro name=\"" + child + "\" id=\"next\" />"));
            assertEquals(child, ((Macro) macro.getChainedMacros().get("next")).getMacroName());
        }
    }

    /** A macro stopped and played again keeps playing when the stopped run's thread ends after the new start. */
    @Test public void replayedMacroIsNotStoppedByTheOldRun() throws Exception {
        HostStub host = HostStub.start(0, -1);
        Session session = new Session(properties(host));
        Macro macro = new Macro();
        try {
            macro.init();
            session.addCommListener(macro);
            macro.setMacro(SCRIPT.replace("Name:", "Never:"));   // waits for a screen that does not come
            start(session);
            macro.play();
            synchronized (macro) {   // the old run's thread ends only after the new run has started
                macro.stop();
                macro.play();
            }
            Thread.sleep(1000);
            assertEquals(Macro.STATE_PLAYING, macro.getState());
        } finally {
            macro.dispose();
            session.dispose();
            host.stop();
        }
    }

    /** A program run with wait on that writes more than a pipe holds ends, and the macro goes on. */
    @Test(timeout = 60000) public void waitedProgramWithMuchOutputEnds() {
        new MacroActionRunProgram("seq", "1 300000", true).execute();
    }

    /** A pause halted while it runs ends at once instead of running to its timeout. */
    @Test public void haltedPauseEndsEarly() throws Exception {
        MacroActionPause pause = new MacroActionPause(30000);
        Thread player = new Thread(pause::execute);
        player.start();
        Thread.sleep(300);
        pause.halt();
        player.join(5000);
        assertFalse(player.isAlive());
    }

    /** On an enhanced session a pause is skipped when the macro ignores pauses (its default) and the pause has no flag of its own. */
    @Test public void pauseIsIgnoredOnEnhancedSession() throws Exception {
        HostStub host = HostStub.start(0, -1);
        Session session = new Session(properties(host));
        Macro macro = new Macro();
        try {
            macro.init();
            session.addCommListener(macro);
            macro.setMacro(SCRIPT);
            start(session);
            ((ECLConnection) macro.eclSess).setContentionResolution(true);   // the stand-in host does not agree it
            MacroActionPause pause = new MacroActionPause(30000);
            pause.setOwner(macro);
            long began = System.currentTimeMillis();
            pause.execute();
            assertTrue(System.currentTimeMillis() - began < 5000);
        } finally {
            macro.dispose();
            session.dispose();
            host.stop();
        }
    }

    /** A negated condition, cloned, stays negated. */
    @Test public void clonedNegatedConditionStaysNegated() throws Exception {
        Constructor<Condition> make = Condition.class.getDeclaredConstructor(String.class, String.class, int.class);
        make.setAccessible(true);
        Condition condition = make.newInstance("1", "1", Condition.EQUAL);
        condition.setVariables(new MacroVariables(), new Vector());
        condition.setNot(true);
        assertFalse(((Condition) condition.clone()).evaluate());
    }

    /** An encrypted input switched to plain (as the editor does: text first, then the flag) writes its text in plain. */
    @Test public void inputSwitchedToPlainWritesPlainText() {
        MacroActionInput input = new MacroActionInput("x", 5, 9, true, true, null);
        input.setEncrypted(true);
        input.setText("World");
        input.setEncrypted(false);
        assertTrue(input.format(0, false), input.format(0, false).contains("value=\"World\""));
    }

    /** A disposed Session bean with a Macro attached frees its session (a process holds 5). */
    @Test public void sessionWithMacroIsFreedOnDispose() throws Exception {
        HostStub host = HostStub.start(0, -1);
        try {
            for (int round = 1; round <= 6; round++) {
                Session session = new Session(properties(host));
                Macro macro = new Macro();
                macro.init();
                session.addCommListener(macro);
                start(session);
                assertTrue("round " + round, session.isCommReady());
                macro.dispose();
                session.dispose();
            }
        } finally {
            host.stop();
        }
    }

    /** A bean traced at the normal level writes its property table on getProperties: a password in it is masked. */
    @Test public void tracedPropertiesMaskPassword() throws Exception {
        FTPSession bean = new FTPSession();
        List<String> trace = new CopyOnWriteArrayList<>();
        bean.addTraceListener(e -> trace.add(String.valueOf(e.getTraceString())));
        bean.setPassword("s3cret");
        bean.setTraceLevel(HODBean.TRACE_NORMAL);
        bean.getProperties();
        assertTrue(trace.toString(), trace.toString().contains("getProperties():"));
        assertFalse(trace.toString(), trace.toString().contains("s3cret"));
    }

    /** A disposed FTP session bean ends the threads of its two queues, which wait on empty queues. */
    @Test public void disposedFtpSessionEndsItsQueueThreads() throws Exception {
        int before = queueThreads();
        FTPSession bean = new FTPSession();
        for (int i = 0; i < 100 && queueThreads() < before + 2; i++)
            Thread.sleep(50);
        assertEquals(before + 2, queueThreads());
        bean.dispose();
        for (int i = 0; i < 100 && queueThreads() > before; i++)
            Thread.sleep(50);
        assertEquals(before, queueThreads());
    }

    private static int queueThreads() {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().equals("com.ibm.eNetwork.HOD.common.FTPEventQueue") && frame.getMethodName().equals("run")) {
                    n++;
                    break;
                }
        return n;
    }

    private static Properties properties(HostStub host) {
        Properties p = new Properties();
        p.put("host", "127.0.0.1");
        p.put("port", String.valueOf(host.port3270()));
        p.put("sessionType", "1");
        return p;
    }

    private static void start(Session session) throws InterruptedException {
        session.startCommunication();
        for (int i = 0; i < 100 && !session.isCommReady(); i++)
            Thread.sleep(100);
    }

    private static void play(Object script) throws Exception {
        HostStub host = HostStub.start(0, -1);
        Session session = new Session(properties(host));
        Macro macro = new Macro();
        Events events = new Events();
        try {
            macro.init();
            session.addCommListener(macro);
            macro.addMacroRuntimeListener(events);
            if (script instanceof MacroScreens)
                macro.setParsedMacro((MacroScreens) script);
            else
                macro.setMacro((String) script);
            start(session);
            macro.playThis();
            assertEquals(events.errors.toString(), Macro.STATE_STOPPED, macro.getState());
            assertEquals(1, events.extracts.size());
            assertTrue(events.extracts.get(0), events.extracts.get(0).startsWith("Hello, World") || events.extracts.get(0).trim().equals("Hello, x"));
        } finally {
            macro.dispose();
            session.dispose();                     // ends the session (sessions are counted)
            host.stop();
        }
    }

    static class Events implements MacroRuntimeListener {
        final List<String> extracts = new CopyOnWriteArrayList<>(), errors = new CopyOnWriteArrayList<>();
        public void macroStateEvent(MacroStateEvent e) { }
        public void macroErrorEvent(MacroErrorEvent e) { errors.add(e.getMessage()); }
        public void macroMessageEvent(MacroMessageEvent e) { }
        public void macroPromptEvent(MacroPromptEvent e) { }
        public void macroExtractEvent(MacroExtractEvent e) { extracts.add(String.join("", e.getData())); }
        public void macroTraceEvent(MacroTraceEvent e) { }
    }
}

package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hoststub.HostStub;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Screen recognition: descriptions of the stand-in host's greeting and answer screens are
 * registered with a recognizer watching the session's presentation space, and the listener hears
 * of each screen as it arrives (after a match the caller registers the next screen).
 */
public class ECLScreenRecoTest {
    @Test public void recognizesGreetingThenAnswer() throws Exception {
        // The host is started per test, so screens from one test never reach another.
        HostStub host = HostStub.start(0, -1);
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port3270()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        ECLSession session = new ECLSession(p);
        ECLScreenReco reco = new ECLScreenReco();
        LinkedBlockingQueue<ECLScreenDesc> seen = new LinkedBlockingQueue<>();
        ECLRecoNotify listener = new ECLRecoNotify() {
            public void NotifyEvent(ECLPS ps, ECLScreenDesc sd) { seen.add(sd); }
            public void NotifyStop(ECLScreenDesc sd, int reason) { }
            public void NotifyError(ECLPS ps, ECLScreenDesc sd, ECLErr error) { }
        };
        ECLScreenDesc greeting = new ECLScreenDesc();
        greeting.AddString("Type your name", 3, 3);
        // The greeting matches only with exactly one input field and the keyboard not inhibited,
        // so the keys sent next are accepted.
        greeting.AddNumInputFields(1);
        greeting.AddOIAInhibitStatus(ECLScreenDesc.NOTINHIBITED);
        ECLScreenDesc answer = new ECLScreenDesc();
        answer.AddString("Hello, World", 3, 3);
        // The cursor at row 5, column 9 marks the answer screen apart from the greeting, which
        // shows the same text row.
        answer.AddCursorPos(5, 9);
        try {
            session.StartCommunication();
            // The presentation space is added before any screen is registered, so the recognizer
            // is already watching when the greeting arrives.
            reco.AddPS(session.GetPS());
            reco.RegisterScreen(greeting, listener);
            // poll returns null after 10 seconds, which fails the comparison.
            assertEquals(greeting, seen.poll(10, TimeUnit.SECONDS));
            reco.UnregisterScreen(greeting, listener);   // a match seen while it stopped is dropped
            // Drops any greeting notices queued before the unregister, so the next poll sees only
            // the answer.
            seen.clear();
            reco.RegisterScreen(answer, listener);       // a recognizer stops after each match
            session.GetPS().SendKeys("World[enter]");
            assertEquals(answer, seen.poll(10, TimeUnit.SECONDS));
        } finally {
            // The recognizer is disposed before the session whose presentation space it watches.
            reco.dispose();
            session.dispose();                     // ends the session (sessions are counted)
            host.stop();
        }
    }

    /** A description built from its XML text is recognized like one built by calls. */
    @Test public void recognizesDescriptionBuiltFromText() throws Exception {
        HostStub host = HostStub.start(0, -1);
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port3270()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        ECLSession session = new ECLSession(p);
        ECLScreenReco reco = new ECLScreenReco();
        LinkedBlockingQueue<ECLScreenDesc> seen = new LinkedBlockingQueue<>();
        ECLRecoNotify listener = new ECLRecoNotify() {
            public void NotifyEvent(ECLPS ps, ECLScreenDesc sd) { seen.add(sd); }
            public void NotifyStop(ECLScreenDesc sd, int reason) { }
            public void NotifyError(ECLPS ps, ECLScreenDesc sd, ECLErr error) { }
        };
        // This description holds only the string condition, with no field or inhibit checks.
        ECLScreenDesc greeting = new ECLScreenDesc(
            "<description><string value=\"Type your name\" row=\"3\" col=\"3\"/></description>");
        try {
            session.StartCommunication();
            reco.AddPS(session.GetPS());
            reco.RegisterScreen(greeting, listener);
            assertEquals(greeting, seen.poll(10, TimeUnit.SECONDS));
        } finally {
            reco.dispose();
            session.dispose();
            host.stop();
        }
    }
}

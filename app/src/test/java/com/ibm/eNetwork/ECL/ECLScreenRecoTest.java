package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.eNetwork.ECL.hostgraphics.BitImage;
import com.ibm.eNetwork.ECL.hostgraphics.Decoder;
import com.ibm.eNetwork.ECL.hostgraphics.FillArea;
import com.ibm.eNetwork.ECL.hostgraphics.ObjectControl;
import com.ibm.eNetwork.ECL.hostgraphics.ProgramSymbolManager;
import com.ibm.eNetwork.ECL.hostgraphics.TerminalInterface;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import hoststub.HostStub;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.lang.reflect.Proxy;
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
        greeting.AddNumInputFields(1);
        greeting.AddOIAInhibitStatus(ECLScreenDesc.NOTINHIBITED);
        ECLScreenDesc answer = new ECLScreenDesc();
        answer.AddString("Hello, World", 3, 3);
        answer.AddCursorPos(5, 9);
        try {
            session.StartCommunication();
            reco.AddPS(session.GetPS());
            reco.RegisterScreen(greeting, listener);
            assertEquals(greeting, seen.poll(10, TimeUnit.SECONDS));
            reco.UnregisterScreen(greeting, listener);   // a match seen while it stopped is dropped
            seen.clear();
            reco.RegisterScreen(answer, listener);       // a recognizer stops after each match
            session.GetPS().SendKeys("World[enter]");
            assertEquals(answer, seen.poll(10, TimeUnit.SECONDS));
        } finally {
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

    /** Triangle (0,0) (8,4) (0,4): on row y the fill runs from x 0 to x 2y, the sloped edge's own x. */
    @Test public void slopedEdgeIsFilledAtItsOwnRow() {
        FillArea area = new FillArea(new int[] {0, 8, 0}, new int[] {0, 4, 4}, new int[] {3}, 1, Color.WHITE);
        int[] pixels = new int[9 * 5];
        area.setSourceImage(pixels);
        area.scanConvert();
        for (int y = 0; y < 4; y++)
            for (int x = 0; x < 9; x++)
                assertEquals("pixel " + x + "," + y, x <= 2 * y ? -1 : 0, pixels[y * 9 + x]);
    }

    /** A recoloured image asked for at a second scaled size comes at that size. */
    @Test public void recolouredImageTakesNewScaledSize() {
        BitImage image = new BitImage(graphicsTerminal(), 8, 8, new byte[8], 7, 1, true);
        assertEquals(16, image.getImage(16, 16, 2).getWidth(null));
        assertEquals(24, image.getImage(24, 24, 2).getWidth(null));
    }

    /** A Set Character Set order naming a loaded programmed-symbol set selects that set. */
    @Test public void characterSetOrderSelectsLoadedSymbolSet() throws Exception {
        TerminalInterface terminal = graphicsTerminal();
        terminal.getProgramSymbolManager().defineSymbol(0x41, 0xC1, 8, 8, new byte[8]);
        var decoder = new Decoder(terminal, 16, false) {
            int charSet() { return curr_char_set; }
        };
        ObjectControl picture = new ObjectControl();
        picture.type = '\u0f10';
        picture.data = new char[] {0, 0, 0x38, 0x41};      // partition, flags, Set Character Set X'41'
        picture.dataLength = 2;
        decoder.decode(picture);
        assertEquals(0x41, decoder.charSet());
    }

    /** A custom descriptor for all ids (no id) keeps no id when converted for macro variables. */
    @Test public void customDescriptorForAllIdsConvertsForVariables() {
        ECLSDCustom custom = new ECLSDCustom();
        custom.convertForVariables();
        assertNull(custom.GetID());
    }

    /** A shear order and a set default angle, then a default angle again: the next segment starts unsheared at no angle. */
    @Test public void nextSegmentRestoresNoShearAndNoAngle() throws Exception {
        var decoder = new Decoder(graphicsTerminal(), 16, false) {
            Point shear() { return curr_shear; }
            Point angle() { return curr_angle; }
        };
        ObjectControl picture = new ObjectControl();
        picture.type = '\u0f10';
        picture.data = new char[] {0, 0, 0x35, 0x04, 0, 1, 0, 1};             // Set Character Shear 1,1
        picture.dataLength = 6;
        decoder.decode(picture);
        ObjectControl procedure = new ObjectControl();
        procedure.type = '\u0f11';
        procedure.data = new char[] {0, 0, 0x21, 0x08, 0x02, 0x80, 0, 0x80, 0, 1, 0, 1,   // default angle 1,1
                                     0x21, 0x04, 0x02, 0x80, 0, 0};                       // default angle: standard
        procedure.dataLength = 16;
        decoder.decode(procedure);
        picture.data = new char[16];
        picture.data[2] = 0x70;                                                 // Begin Segment
        picture.data[3] = 0x0C;
        picture.dataLength = 14;
        decoder.decode(picture);
        assertEquals(new Point(0, 1), decoder.shear());
        assertEquals(new Point(1, 0), decoder.angle());
    }

    /** Scrolled back into history, a Thai update takes field and extended field codes from their own history planes. */
    @Test public void thaiHistoryUpdateTakesFieldHistory() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_VT_STR);
        p.put(ECLSession.SESSION_CODE_PAGE, "874");
        p.put(ECLSession.SESSION_HISTORY, "true");
        p.put(ECLSession.SESSION_HISTORY_SIZE, "1");
        ECLSession session = new ECLSession(p);
        try {
            ECLPS ps = session.GetPS();
            ps.historyFieldPlane[0] = 'F';
            ps.historyExfieldPlane[0] = 'X';
            ps.historyCurrent = 134;                       // one history row of 134
            ps.setHistoryViewPos(-1);
            PSUpdateTHAI update = new PSUpdateTHAI((short) 0x30, true, ps);
            assertEquals('F', update.GetField()[0]);
            assertEquals('X', update.GetExfield()[0]);
        } finally {
            session.dispose();
        }
    }

    /** A terminal for the graphics classes: a component with a background, colour n is red n*16. */
    private static TerminalInterface graphicsTerminal() {
        Canvas canvas = new Canvas();
        canvas.setBackground(Color.BLACK);
        ProgramSymbolManager[] symbols = new ProgramSymbolManager[1];
        TerminalInterface terminal = (TerminalInterface) Proxy.newProxyInstance(TerminalInterface.class.getClassLoader(),
            new Class<?>[] {TerminalInterface.class}, (proxy, m, args) -> {
                switch (m.getName()) {
                    case "getVisualComponent": return canvas;
                    case "getTextColor": case "getGraphicsColor": return new Color((Integer) args[0] * 16, 0, 0);
                    case "getScreenExtent": return new Dimension();
                    case "getProgramSymbolManager": return symbols[0];
                    default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });
        symbols[0] = new ProgramSymbolManager(terminal);
        return terminal;
    }
}

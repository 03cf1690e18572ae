package com.ibm.eNetwork.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.parse.ScreenRecognitionDesc;
import com.ibm.etools.terminal.hod.NEOECLScreenReco;
import hoststub.HostStub;
import java.io.StringReader;
import java.util.Properties;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The host screen as xml data: xmlAppData listens to a Session bean of the terminal library
 * (connected to the stand-in host), turns each presentation-space update into an xmlScreen of
 * fields, the screen is recognised with NEOECLScreenReco by the recognition the terminal model
 * holds (read by ScreenRecognitionDesc), and the reply, an xml data stream read by xmlLegacyParser,
 * is written back to the host by sendToHost: a field's text and a key.
 */
public class XmlAppDataTest {

    @Test public void screenIsCapturedRecognisedAndAnswered() throws Exception {
        HostStub host = HostStub.start(0, -1);
        Properties p = new Properties();
        p.put("host", "127.0.0.1");
        p.put("port", String.valueOf(host.port3270()));
        p.put("sessionType", "1");
        Session session = new Session(p);
        xmlAppData data = new xmlAppData();
        Vector<String> errors = new Vector<>();
        data.addXMLErrorListener(e -> errors.add(String.valueOf(e)));
        try {
            // The listeners are added before communication starts, so the first screen update is
            // not missed.
            session.addPSListener(data);
            session.addCommListener(data);
            session.startCommunication();
            xmlScreen screen = waitFor(data, "Name:");
            assertNotNull("no greeting screen", screen);

            // the greeting's one input field follows "Name:" on row 5
            xmlField input = null;
            // The last unprotected field is taken; the greeting has only one.
            for (Object o : screen.getContent()) {
                xmlField f = (xmlField) o;
                if ("false".equals(f.get("Protected")))
                    input = f;
            }
            assertNotNull("no input field", input);
            // Row 5 of an 80-column screen: 4 × 80 + 9 = 329.
            assertEquals(4 * 80 + 9, input.getPosition());
            // the field's double-byte plane, read through the host screen of the runtime's common classes
            assertEquals("0; ", input.get("DBCSArray"));
            assertEquals(NSymbolEnumeration.NONE_LITERAL.getName(), input.get("NSymbol"));

            // the screens' recognition as the terminal model holds it
            TerminalScreenDesc greeting = recognition(screen, "Name:", 5, 3, 1);
            TerminalScreenDesc answer = recognition(screen, "Hello, ", 3, 3, 1);
            assertTrue(NEOECLScreenReco.IsMatch(screen, greeting));
            assertFalse(NEOECLScreenReco.IsMatch(screen, answer));
            // The same text and place with zero input fields fails, so the input field count is
            // part of the match.
            assertFalse(NEOECLScreenReco.IsMatch(screen, recognition(screen, "Name:", 5, 3, 0)));

            // the reply as an xml data stream: the input field's new text and the key to press
            String pos = (String) input.get("StartPosition");
            String xml = "<data><session><id type=\"3270\">1</id><host port=\"" + host.port3270() + "\">127.0.0.1</host></session>"
                + "<screen cursor=\"" + pos + "\"><content><field position=\"" + pos + "\" length=\"20\" protected=\"false\">World</field></content>"
                + "<interaction><action type=\"key\">[enter]</action></interaction></screen></data>";
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
            xmlLegacyParser reply = new xmlLegacyParser(doc.getDocumentElement(), "Greeting");
            assertEquals("127.0.0.1", reply.getXMLSession().get("HostName"));
            // sendToHost writes the field's text and then presses the key, which brings up the
            // answer screen.
            data.sendToHost(reply.getXMLSession(), reply.getXMLScreen());

            screen = waitFor(data, "Hello, World");
            assertNotNull("no answer screen", screen);
            assertTrue(NEOECLScreenReco.IsMatch(screen, answer));
            // The error listener collects every error the xml data reported during the round trip,
            // and none are expected.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            data.dispose();
            session.dispose();
            host.stop();
        }
    }

    /** A screen's description without a uuid is passed over; the rest of the screen is still read. */
    @Test public void descriptionWithoutUuidLeavesTheScreenParsed() throws Exception {
        String xml = "<data><screen cursor=\"1\"><description name=\"Menu\" value=\"Menu\"/>"
            + "<content><field position=\"1\" length=\"4\" protected=\"true\">Menu</field></content></screen></data>";
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml)));
        // The description has a name and a value but no uuid.
        xmlScreen screen = new xmlLegacyParser(doc.getDocumentElement(), "Menu").getXMLScreen();
        assertEquals(1, screen.getContent().size());
        assertTrue(screen.getDescriptors().isEmpty());
    }

    /** On a double-byte screen each double-byte character of a field's text fills two positions. */
    @Test public void doubleByteTextFillsTheFieldPositions() {
        xmlScreen s = new xmlScreen();
        // Code page 930 makes the screen double-byte, so each double-byte character fills two
        // positions.
        s.setCodePage("930");
        s.setDimensions(new ScreenDimension(24, 80));
        xmlField f = new xmlField();
        f.put("StartPosition", "1");
        f.put("Length", "4");
        f.put("Text", "\u65e5\u672c");
        s.getContent().add(f);
        // Two characters fill the four positions of the field as 日日本本. The fifth position, just
        // past the field, stays blank.
        assertEquals("\u65e5\u65e5\u672c\u672c ", new String(s.getPSPlane(), 0, 5));
    }

    /** A recognition: the text at a row and column and the number of input fields. */
    private static TerminalScreenDesc recognition(xmlScreen screen, String text, int row, int col, int inputs) {
        IBMTerminalFactory model = new IBMTerminalFactoryImpl();
        TerminalTypeRep rep = model.createTerminalTypeRep();
        rep.setUuid(text);
        TerminalText string = model.createTerminalText();
        string.setValue(text);
        PresentationReference at = model.createPresentationReference();
        at.setRow(row);
        at.setCol(col);
        string.setPositionReference(at);
        string.setNegate(false);
        string.setExactCase(true);
        rep.getTerminalRecoDesc().add(string);
        TerminalInputFields count = model.createTerminalInputFields();
        count.setCount(inputs);
        count.setInvertMatch(false);
        count.setOptional(false);
        rep.getTerminalRecoDesc().add(count);
        ScreenRecognitionDesc reco = new ScreenRecognitionDesc();
        reco.getDescription().setScreen(screen);
        reco.setElement(rep);
        return reco.getDescription();
    }

    /** The screen once its text (all fields' text, in screen order) holds the given text. */
    private static xmlScreen waitFor(xmlAppData data, String text) throws InterruptedException {
        // This tries up to 100 times, 100 ms apart, for about 10 seconds in all.
        for (int i = 0; i < 100; i++) {
            xmlScreen s = data.getXMLScreen();
            // A screen not yet given dimensions is read as 24 × 80.
            if (s.getDimensions() == null)
                s.setDimensions(new ScreenDimension(24, 80));
            try {
                if (new String(s.getString()).contains(text))
                    return s;
            } catch (RuntimeException beingRebuilt) {      // the next update is filling it
            }
            Thread.sleep(100);
        }
        return null;
    }
}

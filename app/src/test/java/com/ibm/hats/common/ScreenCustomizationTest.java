package com.ibm.hats.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.hats.common.events.ActiveEventList;
import com.ibm.hats.common.events.ConnectEvent;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.components.FieldComponent;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.components.InputComponent;
import com.ibm.hats.transform.components.VisualTableComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.ButtonTableWidget;
import com.ibm.hats.transform.widgets.ButtonWidget;
import com.ibm.hats.transform.widgets.CalendarWidget;
import com.ibm.hats.transform.widgets.CheckboxWidget;
import com.ibm.hats.transform.widgets.DialogWidget;
import com.ibm.hats.transform.widgets.FieldWidget;
import com.ibm.hats.transform.widgets.InputWidget;
import com.ibm.hats.widget.HorizontalBarGraphWidget;
import hoststub.HostStub;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The rules the screen customizations rest on: the application's events as the runtime loads
 * them and their recognition of the stand-in host's screens, the text replacement rule, and a
 * component's recognition of a screen region with the widget that renders it.
 */
public class ScreenCustomizationTest {
    private static HostStub host;
    private static ECLSession session;

    /** Profile files as the runtime's provider hands them out: from a folder, or from strings. */
    static final class Profiles extends ResourceProvider {
        private final File root;
        private final Map<String, String> files;
        Profiles(File root, Map<String, String> files) { this.root = root; this.files = files; }
        public HMacro getMacro(String app, String name) throws Exception {
            Document doc = getResource(app, "macros/" + name + ".hma");
            return doc == null ? null : new HMacro(doc);
        }
        public Document getResource(String app, String name) {
            try {
                if (files != null)
                    return files.containsKey(name) ? DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(files.get(name).getBytes(StandardCharsets.UTF_8))) : null;
                File f = new File(root, name);
                return f.isFile() ? DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f) : null;
            } catch (Exception e) {
                throw new IllegalStateException(name, e);
            }
        }
        public String getResourceAsString(String app, String name) { return null; }
        public String[] listResources(String app, String path, String mask) { return null; }
        public int putResource(String app, String name, Document doc) { return -1; }
    }

    @BeforeClass public static void connect() throws Exception {
        host = HostStub.start(0, -1);
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port3270()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        session = new ECLSession(p);
        session.StartCommunication();
        assertTrue(waitFor(session.GetPS(), "Name:"));
    }

    @AfterClass public static void disconnect() {
        session.dispose();
        host.stop();
    }

    /** The web application's events: priority order, the identifier the runtime loads them by, their screens. */
    @Test public void applicationEventsRecognizeTheirScreens() throws Exception {
        Application app = new ResourceLoader(new Profiles(new File("src/main/webapp/WEB-INF/profiles"), null))
                .getApplication("app", true, false);
        HEventList list = app.getScreenRecognizeEventList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HScreenRecognizeEvent e = (HScreenRecognizeEvent) list.elementAt(i);
            names.add(e.getName());
            assertSame(e, list.elementAt(e.getIdentifier()));
        }
        assertEquals(List.of("hello", "greeting", "playMacro", "showURL", "forward", "goodbye"), names);
        ECLPS ps = session.GetPS();
        assertEquals(List.of("greeting"), matching(list, ps));
        ps.SendKeys("World[enter]");
        assertTrue(waitFor(ps, "Hello, World"));
        assertEquals(List.of("hello"), matching(list, ps));
        ps.SendKeys("[clear]");
        assertTrue(waitFor(ps, "Type your name"));
    }

    /** A screen event's next events are the application's loaded events; an unknown one is dropped. */
    @Test public void nextEventsAreTheLoadedEvents() throws Exception {
        Map<String, String> files = new HashMap<>();
        files.put("application.hap", "<application><connections default='main'><connection name='main'/></connections><eventPriority><event name='a' enabled='true'/>"
                + "<event name='b' enabled='true'/></eventPriority></application>");
        files.put("events/screencustomizations/a.evnt", "<event type='screenRecognize'><actions><disconnect/></actions>"
                + "<description><string value='Name:'/></description>"
                + "<nextEvents><event name='b' enabled='true'/><event name='gone' enabled='true'/></nextEvents></event>");
        files.put("events/screencustomizations/b.evnt", "<event type='screenRecognize'><actions><disconnect/></actions>"
                + "<description><string value='Goodbye.'/></description></event>");
        HEventList list = new ResourceLoader(new Profiles(null, files)).getApplication("app", true, false)
                .getScreenRecognizeEventList();
        ActiveEventList next = ((HScreenRecognizeEvent) list.elementAt(0)).getNextEvents();
        assertEquals(1, next.size());
        assertSame(list.elementAt(1), next.get(0));
        assertFalse(ECLScreenReco.IsMatch(session.GetPS(), ((HScreenRecognizeEvent) next.get(0)).getScreenDescription()));
    }

    /** Clearing an event list empties it and forgets the names of its events. */
    @Test public void clearedEventListIsEmpty() {
        ActiveEventList list = new ActiveEventList();
        ScreenRecognizeEvent a = new ScreenRecognizeEvent();
        a.setName("a");
        list.addEvent(a, true);
        list.clear();
        assertEquals(0, list.size());
        assertFalse(list.containsNextScreen("a"));
    }

    /** Moving a disabled event keeps it disabled and keeps the other events. */
    @Test public void movedEventKeepsItsStateAndTheOthers() {
        ActiveEventList list = new ActiveEventList();
        for (String name : new String[] { "a", "b", "c" }) {
            ScreenRecognizeEvent e = new ScreenRecognizeEvent();
            e.setName(name);
            list.addEvent(e, !name.equals("a"));
        }
        list.move((HEvent) list.get(0), 2);
        assertEquals("name:b enabled:true\nname:c enabled:true\nname:a enabled:false\n", list.toString());
    }

    /** A session saved after loading keeps the type of its events. */
    @Test public void savedSessionKeepsEventType() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<session name='s'><eventPriority><event name='a' enabled='true' type='screenCombination'/></eventPriority></session>".getBytes(StandardCharsets.UTF_8)));
        HostSession saved = new HostSession(new HostSession(doc.getDocumentElement()).toDocument().getDocumentElement());
        assertEquals("screenCombination", ((HScreenRecognizeEvent) saved.getScreenRecognizeEventList().elementAt(0)).getType());
    }

    /** A connect event with actions but no obtain action gets a connection before its actions run. */
    @Test public void connectEventObtainsTheConnectionFirst() throws Exception {
        Map<String, String> files = new HashMap<>();
        files.put("application.hap", "<application><connections default='main'><connection name='main'/></connections></application>");
        files.put("events/application/connect.evnt", "<event type='connect'><actions><forwardtoURL url='/a.jsp'/></actions></event>");
        ConnectEvent event = new ResourceLoader(new Profiles(null, files)).getApplication("app", true, false).getConnectEvent();
        event.prepareForStarting();
        assertEquals(List.of("obtain", "forwardtoURL"),
                List.of(event.getActionList().getAction(0).getType(), event.getActionList().getAction(1).getType()));
    }

    /** A screen event saved and read back keeps the bidirectional settings of its text replacement. */
    @Test public void savedEventKeepsBidirectionalReplacement() {
        ScreenRecognizeEvent event = new ScreenRecognizeEvent();
        event.setName("a");
        event.getTextReplacements().addPair(new TextReplacementPair("ab", "cd", null, false, true, false, true, true));
        TextReplacementPair pair = new ScreenRecognizeEvent(event.toDocument()).getTextReplacements().getPair(0);
        assertTrue(pair.isBIDI() && !pair.isMatchLTR() && pair.isMatchRTL() && pair.isMatchReverse());
    }

    /** A v4 application with two sessions keeps the screen events of both when the runtime migrates it. */
    @Test public void v4ApplicationKeepsTheEventsOfEverySession() throws Exception {
        Map<String, String> files = new HashMap<>();
        files.put("application.hap", "<application><sessions default='main'><session name='main' host='127.0.0.1' sessionType='3270'><event name='a' enabled='true'/>"
                + "</session><session name='other' host='127.0.0.1' sessionType='3270'><event name='b' enabled='true'/></session></sessions></application>");
        files.put("events/screencustomizations/a.evnt", "<event type='screenRecognize'><actions><disconnect/></actions>"
                + "<description><string value='Name:'/></description></event>");
        files.put("events/screencustomizations/b.evnt", "<event type='screenRecognize'><actions><disconnect/></actions>"
                + "<description><string value='Goodbye.'/></description></event>");
        HEventList list = new ResourceLoader(new Profiles(null, files)).getApplication("app", true, false)
                .getScreenRecognizeEventList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            names.add(((HScreenRecognizeEvent) list.elementAt(i)).getName());
        assertEquals(List.of("a", "b"), names);
    }

    /** Arithmetic of a whole variable with one element of a longer one: a result for each element of the whole one. */
    @Test public void wholeVariableWithOneElementGivesOneResultEach() {
        GlobalVariable prices = new GlobalVariable("prices", new String[] {"1", "2"});
        GlobalVariable rates = new GlobalVariable("rates", new String[] {"0", "0", "0", "10"});
        assertEquals(List.of("11.0", "12.0"), new ArrayList<Object>(prices.calculate(1, 2, rates, 3, -1).getAll()));
    }

    /** Text replacement: every occurrence, matched without case, the rest of the text kept as it is. */
    @Test public void textReplacementReplacesEveryOccurrence() {
        TextReplacementPair pair = new TextReplacementPair("press enter", "press the Enter key", null, false);
        assertEquals("Type and press the Enter key, then press the Enter key.",
                TextReplacementEngine.replaceText("Type and Press Enter, then press ENTER.", pair, false, new ContextAttributes()));
        TextReplacementPair exact = new TextReplacementPair("press enter", "x", null, true);
        assertEquals("Press Enter", TextReplacementEngine.replaceText("Press Enter", exact, false, new ContextAttributes()));
    }

    /**
     * Components of the greeting screen and their widgets: the input field of row 5 with its
     * caption, and the function key help of row 23 ("Enter=Send  PF3=Exit  Clear=Restart"),
     * with the application's settings of the component, as buttons that send Enter, PF3 and Clear,
     * also in a table of two columns a row.
     */
    @Test public void componentsRecognizeRegionsAndWidgetsRenderThem() throws Exception {
        Properties settings = new ResourceLoader(new Profiles(new File("src/main/webapp/WEB-INF/profiles"), null))
                .getApplication("app", false, false).getDefaultSettings(FunctionKeyComponent.class.getName());
        HostScreen screen = new HostScreen(session.GetPS());
        InputComponent input = new InputComponent(screen);
        input.setContextAttributes(new ContextAttributes());
        ComponentElement[] fields = input.recognize(new BlockScreenRegion(5, 1, 5, 80), input.getDefaultValues(0));
        assertNotNull(fields);
        InputWidget inputWidget = new InputWidget(fields, new Properties());
        inputWidget.setContextAttributes(new ContextAttributes());
        String field = inputWidget.drawHTML().toString();
        assertTrue(field, field.startsWith("Name:") && field.contains("name=\"in_329_20\"") && field.contains("maxLength=\"20\""));

        FunctionKeyComponent component = new FunctionKeyComponent(screen);
        component.setContextAttributes(new ContextAttributes());
        ComponentElement[] keys = component.recognize(new BlockScreenRegion(23, 1, 23, 80), settings);
        assertNotNull(keys);
        assertEquals(3, keys.length);
        FunctionKeyComponentElement pf3 = (FunctionKeyComponentElement) keys[1];
        assertEquals("PF3", pf3.getItem());
        assertEquals("Exit", pf3.getCaption().trim());
        ButtonWidget widget = new ButtonWidget(keys, new Properties());
        widget.setContextAttributes(new ContextAttributes());
        String html = widget.drawHTML().toString();
        assertTrue(html, html.contains("[pf3]") && html.contains("Exit"));
        assertTrue(html, html.toLowerCase().contains("[clear]") && html.contains("Restart"));

        // two columns a row: the first two buttons in one row of the table
        Properties columns = new Properties();
        columns.put("columnsPerRow", "2");
        ButtonTableWidget table = new ButtonTableWidget(keys, columns);
        table.setContextAttributes(new ContextAttributes());
        html = table.drawHTML().toString();
        assertTrue(html, html.indexOf("Send") > 0 && html.indexOf("Exit") > html.indexOf("Send") && html.indexOf("Exit") < html.indexOf("</tr>")
                && html.indexOf("Restart") > html.indexOf("</tr>"));
    }

    /** The field's own hidden input, posted alone when the box is unticked, holds the deselect value. */
    @Test public void untickedCheckboxPostsTheDeselectValue() {
        CheckboxWidget widget = new CheckboxWidget(new ComponentElement[] { new InputComponentElement("Y", 161, 1) }, new Properties());
        widget.setContextAttributes(new ContextAttributes());
        String html = widget.drawHTML().toString();
        assertTrue(html, html.contains("<input name=\"in_161_1\" type=\"hidden\" value=\"N\">"));
    }

    /** A calendar whose pattern part is not a date pattern, with a default date and an empty field: the field is drawn without the default, with its launcher. */
    @Test public void calendarWithInvalidPatternDrawsTheFieldWithoutDefault() {
        Properties settings = new Properties();
        settings.put(CalendarWidget.PROPERTY_PATTERN, "qq");
        settings.put(CalendarWidget.PROPERTY_DEFAULT_VALUE, "1/2/20");
        settings.put(CalendarWidget.PROPERTY_LAUNCHER_TYPE, CalendarWidget.LAUNCHER_TYPE_LINK);
        CalendarWidget widget = new CalendarWidget(new ComponentElement[] { new InputComponentElement("", 161, 2) }, settings);
        widget.setContextAttributes(new ContextAttributes());
        String html = widget.drawHTML().toString();
        assertTrue(html, html.contains("name=\"in_161_2\"") && html.contains("javascript:void(0)"));
    }

    /** The horizontal bar graph by column, drawn as XHTML, takes the data set's legend from the label row as the HTML drawing does. */
    @Test public void horizontalBarGraphXhtmlTakesTheLegendsOfHtml() throws Exception {
        class Graph extends HorizontalBarGraphWidget {
            Vector legends() { return legends; }
        }
        ComponentElementPool pool = new ComponentElementPool();
        for (String[] row : new String[][] { { "", "Sales" }, { "Jan", "10" }, { "Feb", "20" } }) {
            Vector<com.ibm.hats.common.ComponentElement> cells = new Vector<>();
            for (String text : row) {
                com.ibm.hats.common.ComponentElement cell = new com.ibm.hats.common.ComponentElement();
                cell.setCaptionString(text);
                cells.add(cell);
            }
            pool.setElementsMatrix(cells);
        }
        Properties settings = new Properties();
        String[][] values = { { "dataSetNumber", "1" }, { "extractSource", "col" }, { "width", "200" }, { "height", "100" },
                { "xAxisTitle", "x" }, { "yAxisTitle", "y" }, { "backgroundImage", "" }, { "backgroundColor", "#FFFFFF" },
                { "axisColor", "#000000" }, { "labelColor", "#000000" }, { "dataSource1", "2" }, { "dataSource1Color", "#FF0000" },
                { "dataSetLabelIndex", "1" }, { "root", Files.createTempDirectory("graph").toString() }, { "relativePath", "graphs" } };
        for (String[] value : values)
            settings.put(value[0], value[1]);
        Graph html = new Graph();
        html.drawHTML(new PrintWriter(new StringWriter()), pool, settings);
        Graph xhtml = new Graph();
        xhtml.drawXHTML(new PrintWriter(new StringWriter()), pool, settings);
        assertEquals("Sales", html.legends().get(0));
        assertEquals(html.legends(), xhtml.legends());
    }

    /** A subfile's action list as XHTML: an action caption without a separator selects its action and shows its whole text; an empty one draws an empty option. */
    @Test public void subfileXhtmlActionWithoutSeparator() {
        ComponentElementPool pool = new ComponentElementPool();
        com.ibm.hats.common.ComponentElement field = new com.ibm.hats.common.ComponentElement();
        field.setIsProtected(false);
        field.setFieldStartPos(100);
        field.setFieldLength(1);
        pool.setElementsMatrix(new Vector<>(List.of(field)));
        for (String caption : new String[] { "1)Edit", "" }) {
            com.ibm.hats.common.ComponentElement action = new com.ibm.hats.common.ComponentElement();
            action.setCaptionString(caption);
            action.setActionInput(caption.isEmpty() ? "" : "1");
            pool.setComponentElements(action);
        }
        StringWriter out = new StringWriter();
        new com.ibm.hats.widget.SubfileWidget().drawXHTML(new PrintWriter(out), pool, new Properties());
        assertTrue(out.toString(), out.toString().contains("<option value=\"1\" id=\"setValue_100_1_1_[enter]\">1)Edit</option>")
                && out.toString().contains("<option value=\"\" id=\"setValue_100_1__[enter]\"></option>"));
    }

    /** A dialog's disabled area, the screen behind the dialog: its input field is drawn as text, not as an input. */
    @Test public void dialogDrawsItsDisabledAreaReadOnly() throws Exception {
        FieldComponent component = new FieldComponent(new HostScreen(session.GetPS()));
        component.setContextAttributes(new ContextAttributes());
        ComponentElement[] row = component.recognize(new BlockScreenRegion(5, 1, 5, 80), component.getDefaultValues(0));
        assertNotNull(row);
        class Dialog extends DialogWidget {
            Dialog() { super(row, new Properties()); }
            String disabledArea() { StringBuffer sb = new StringBuffer(); drawDisabledArea(row, sb); return sb.toString(); }
        }
        Dialog dialog = new Dialog();
        dialog.setContextAttributes(new ContextAttributes());
        String html = dialog.disabledArea();
        assertTrue(html, html.contains("Name:") && html.contains("HDF") && !html.contains("<input"));
    }

    /** A linear region of row 5 as a rendering item runs it: the field component gives the row's fields, like the block form. */
    @Test(timeout = 10000) public void fieldComponentRecognizesLinearRegion() throws Exception {
        RenderingItem item = new RenderingItem(FieldComponent.class.getName(), FieldWidget.class.getName(), 5, 1, 5, 80, 80, true,
                new Properties(), new Properties(), null, new HostScreen(session.GetPS()));
        ComponentElement[] row = item.runComponent();
        assertEquals(1, row.length);
        String html = item.runWidget(row).toString();
        assertTrue(html, html.contains("Name:") && html.contains("name=\"in_329_20\""));
    }

    /** Without settings the function keys are found with the component's default delimiters. */
    @Test public void functionKeysAreFoundWithDefaultSettings() {
        FunctionKeyComponent component = new FunctionKeyComponent(new HostScreen(session.GetPS()));
        component.setContextAttributes(new ContextAttributes());
        ComponentElement[] keys = component.recognize(new BlockScreenRegion(23, 1, 23, 80), null);
        assertNotNull(keys);
        assertEquals(3, keys.length);
        assertEquals("PF3", ((FunctionKeyComponentElement) keys[1]).getItem());
        assertEquals("Exit", ((FunctionKeyComponentElement) keys[1]).getCaption().trim());
    }

    /** A visual table with column breaks: the function key help splits into columns at its blanks. */
    @Test public void visualTableSplitsColumns() {
        VisualTableComponent component = new VisualTableComponent(new HostScreen(session.GetPS()));
        component.setContextAttributes(new ContextAttributes());
        ComponentElement[] table = component.recognize(new BlockScreenRegion(23, 1, 23, 40), component.getDefaultValues(0));
        assertNotNull(table);
        assertTrue(((TableComponentElement) table[0]).getCells()[0].length > 1);
    }

    /** The XML of a region's fields: the displayed input field is reported as not hidden. */
    @Test public void fieldXmlReportsDisplayedFieldNotHidden() {
        com.ibm.hats.component.FieldExtract extract = new com.ibm.hats.component.FieldExtract();
        extract.recognize(new HostScreen(session.GetPS()), 5, 1, 5, 80, "f", new Properties());
        String xml = extract.getOutputXML("f");
        assertTrue(xml, xml.contains("position=\"329\" length=\"20\" protected=\"false\" hidden=\"false\""));
    }

    /** A regular expression pair that keeps the text length uses the trailing blanks and keeps the rest. */
    @Test public void regularExpressionReplacementKeepsTextLength() {
        TextReplacementPair pair = new TextReplacementPair("ab", "0123456789", null, false, true);
        assertEquals("0123 cd", TextReplacementEngine.replaceText("ab cd  ", pair, true, new ContextAttributes()));
    }

    /** A longer replacement found twice in text that keeps its length takes a trailing blank for each. */
    @Test public void longerReplacementFoundTwiceKeepsTextLength() {
        TextReplacementPair pair = new TextReplacementPair("ab", "abc", null, false);
        assertEquals("abc abc  ", TextReplacementEngine.replaceText("ab ab    ", pair, true, new ContextAttributes()));
    }

    private static List<String> matching(HEventList list, ECLPS ps) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HScreenRecognizeEvent e = (HScreenRecognizeEvent) list.elementAt(i);
            if (ECLScreenReco.IsMatch(ps, e.getScreenDescription()))
                names.add(e.getName());
        }
        return names;
    }

    private static boolean waitFor(ECLPS ps, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            if (new String(buf).contains(text))
                return true;
            Thread.sleep(100);
        }
        return false;
    }
}

package com.ibm.hats.transform.widgets.dojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.InputComponent;
import com.ibm.hats.transform.components.TableComponent;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import hoststub.HostStub;
import java.util.Hashtable;
import java.util.Properties;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Dojo widgets as a transformation's component tag renders them: the component recognizes a
 * region of the stand-in host's greeting screen (the Name field, with "World" typed into it), the
 * widget fills its template with the element's id, the element's JSON and its settings.
 */
public class DojoWidgetsTest {
    private static HostStub host;
    private static ECLSession session;
    private static HostScreen screen;

    @BeforeClass public static void connect() throws Exception {
        // One stub host and one session serve every test. The screen is captured once, and each
        // render only reads it.
        host = HostStub.start(0, -1);
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port3270()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        session = new ECLSession(p);
        session.StartCommunication();
        ECLPS ps = session.GetPS();
        // Keys sent before the Name prompt arrives would not reach the field. waitFor gives up
        // after 100 polls of 100 ms, about 10 seconds.
        assertTrue(waitFor(ps, "Name:"));
        ps.SendKeys("World");
        // The screen is taken after typing, so the field's text is "World" padded to its length.
        screen = new HostScreen(ps);
    }

    @AfterClass public static void disconnect() {
        // The session is closed before its host stops.
        session.dispose();
        host.stop();
    }

    /** The text boxes: the Name field's id, JSON (position, length, text, caption) and the widget's settings. */
    @Test public void textBoxesRenderTheField() {
        assertField(render("TextBoxWidget", new Properties(), null), "dijit.form.TextBox");

        Properties settings = new Properties();
        settings.put(ValidationTextBoxWidget.PROPERTY_REGULAR_EXPRESSION, "[A-Za-z]+");
        // The quotes, the ampersand and the tags check how the message is escaped.
        settings.put(ValidationTextBoxWidget.PROPERTY_PROMPT_MESSAGE, "Your \"first\" name & <b>no</b> digits");
        String html = render("ValidationTextBoxWidget", settings, null);
        assertField(html, "dijit.form.ValidationTextBox");
        // the messages are shown as markup by the widget: escaped, tags kept; the defaults fill the rest
        assertTrue(html, html.contains("\"promptMessage\":\"Your &quot;first&quot; name &amp; <b>no<\\/b> digits\"")
                && html.contains("\"regExp\":\"[A-Za-z]+\"") && html.contains("\"validateOnSubmit\":\"true\""));

        settings = new Properties();
        settings.put(DateTextBoxWidget.PROPERTY_PATTERN, "yyyy-MM-dd");
        html = render("DateTextBoxWidget", settings, null);
        assertField(html, "dijit.form.DateTextBox");
        assertTrue(html, html.contains("\"pattern\":\"yyyy-MM-dd\"") && html.contains("\"restrictMinDate\":\"false\""));
    }

    /**
     * The lists: their items from a global variable of the request, escaped as JSON strings (a
     * quote in the host's data does not end the script's string); a variable the request does not
     * hold gives no items of its own, the string items stay.
     */
    @Test public void listsTakeTheirItemsFromGlobalVariables() {
        Hashtable<String, Object> gvs = new Hashtable<>();
        gvs.put("names", new GlobalVariable("names", new String[] {"World", "Say \"hi\""}));
        Properties settings = new Properties();
        settings.put(ComboBoxWidget.PROPERTY_SOURCE_VARIABLE, "true");
        settings.put(ComboBoxWidget.PROPERTY_VALUE_VARIABLE, "names");
        String html = render("ComboBoxWidget", settings, gvs);
        assertField(html, "dijit.form.ComboBox");
        // In the expected JSON, the data's quotes appear as \" so they cannot end the script's
        // string.
        assertTrue(html, html.contains("\"special\":{\"gvValueListString\":\"World;Say \\\"hi\\\"\"}") && html.contains("searchAttr:\"fullName\""));

        // settings is reused, so the source-variable flag stays on. The missing variable then
        // yields no "special" entry, while the string items remain.
        settings.put(FilteringSelectWidget.PROPERTY_VALUE_VARIABLE, "missing");
        settings.put(FilteringSelectWidget.PROPERTY_LIST_ITEMS, "Yes=Y;No=N");
        html = render("FilteringSelectWidget", settings, gvs);
        assertField(html, "dijit.form.FilteringSelect");
        assertTrue(html, html.contains("\"stringListItems\":\"Yes=Y;No=N\"") && !html.contains("\"special\""));
    }

    /** The grid: row 5 as a table of two columns, "Name:" and the input field with its text; its style sheets by theme and version. */
    @Test public void gridShowsTheTableWithItsInputField() {
        Properties table = new Properties();
        // A column break at 8 splits row 5 into the "  Name:" column and the input field's column.
        table.put(TableComponent.PROPERTY_COLUMN_BREAKS, "8");
        table.put(TableComponent.PROPERTY_SELECT_REGION_START_ROW, "5");
        String html = render(TableComponent.class, table, "EnhancedGridWidget", new Properties(), null);
        assertTrue(html, html.startsWith("<div id=\"HATSForm_tag0_ce0\">") && html.contains("new dojox.grid.EnhancedGrid({"));
        assertTrue(html, html.contains("\"text\":\"  Name:\"") && html.contains("\"length\":20,\"text\":\"World "));

        EnhancedGridWidget grid = new EnhancedGridWidget(null, new Properties());
        // Index 2 is the grid's own style sheet. Its path moved between Dojo 1.5 and 1.6, given as
        // major and minor version.
        assertEquals("dojox/grid/enhanced/resources/tundraEnhancedGrid.css", grid.getDojoStylesheets("tundra", (short) 1, (short) 5)[2]);
        assertEquals("dojox/grid/enhanced/resources/tundra/EnhancedGrid.css", grid.getDojoStylesheets("tundra", (short) 1, (short) 6)[2]);
    }

    /**
     * Bidi settings swap in the visual bidi widgets and their direction, and reverse the values of
     * a combo box's list; the AMD setting wraps the script in the AMD loader's ready call, closed
     * after the script's own end.
     */
    @Test public void bidiAndAmdSettingsRewriteTheScript() {
        Properties settings = new Properties();
        settings.put("isBidi", "true");
        // A value of "1" selects right-to-left, as shown by dir: 'rtl'.
        settings.put("dirWidget", "1");
        String html = render("TextBoxWidget", settings, null);
        assertTrue(html, html.contains("new bidi.TextBoxVisBidi({isVisualMode: true, dir: 'rtl', name:") && !html.contains("dijit.form.TextBox"));
        // settings is reused, so the combo box also gets the text box's bidi settings.
        settings.put("dir", "1");
        html = render("ComboBoxWidget", settings, null);
        assertTrue(html, html.contains("new bidi.ComboBoxVisBidi({") && html.contains("searchAttr:\"fullName\", isVisualMode: true, dir: 'rtl'"));

        // an item with an empty value keeps its key
        settings = new Properties();
        settings.put("isBidi", "true");
        settings.put("dirText", "1");
        settings.put(ComboBoxWidget.PROPERTY_LIST_ITEMS, "Yes=ab;None=;No=cd");
        html = render("ComboBoxWidget", settings, null);
        // Values are reversed ("ab" becomes "ba") but keys are not. The empty value stays empty,
        // and a trailing ';' is added.
        assertTrue(html, html.contains("\"stringListItems\":\"Yes=ba;None=;No=dc;\""));

        settings = new Properties();
        settings.put("dojoAMD", "true");
        html = render("ValidationTextBoxWidget", settings, null);
        assertFalse(html, html.contains("dojo.addOnLoad"));
        assertTrue(html, html.contains("require([\"dojo/ready\"], function(ready){\n\t\tready(function(){") && html.endsWith("});\n\t  });\n</script>\n\n"));
    }

    private static void assertField(String html, String type) {
        assertTrue(html, html.contains("<div id=\"HATSForm_tag0_ce0\"></div>") && html.contains("new " + type + "("));
        // startPos 329 is row 5, column 9 on an 80-column screen: (5 - 1) * 80 + 9 = 329.
        assertTrue(html, html.contains("\"caption\":\"Name:\"") && html.contains("\"text\":\"World ")
                && html.contains("\"startPos\":329") && html.contains("\"length\":20"));
        // The input's name is built from the field, for example in_329_20 for this field.
        assertTrue(html, html.contains("name: \"in_\" + field.startPos + \"_\" + field.length"));
    }

    private static String render(String widget, Properties settings, Hashtable<String, Object> gvs) {
        return render(InputComponent.class, new Properties(), widget, settings, gvs);
    }

    /** Recognition of row 5 by the component and rendering by the widget, as the component tag does. */
    private static String render(Class<?> component, Properties componentSettings, String widget, Properties settings, Hashtable<String, Object> gvs) {
        WebContextAttributes context = new WebContextAttributes();
        context.setFormID("HATSForm");
        // A fresh ID manager per render restarts the ids at tag0 and ce0, which assertField
        // expects on every call.
        context.setRequestIDManager(new HTMLUniqueIDManager());
        // Without gvs, the request holds no global variables at all.
        if (gvs != null)
            context.put("globalVariables", gvs);
        // The region is all of row 5, columns 1 to 80.
        ComponentElement[] elements = TransformationFunctions.doComponentRecognition(component.getName(),
                DojoWidgetsTest.class.getClassLoader(), screen, new BlockScreenRegion(5, 1, 5, 80), componentSettings, context);
        assertNotNull(elements);
        // The widget class is looked up by name in this test's package.
        return TransformationFunctions.drawWidget(DojoWidgetsTest.class.getPackage().getName() + "." + widget,
                DojoWidgetsTest.class.getClassLoader(), elements, settings, context);
    }

    private static boolean waitFor(ECLPS ps, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The buffer is one char larger than the screen.
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            // The whole screen is one string, so the text is found anywhere on it.
            if (new String(buf).contains(text))
                return true;
            Thread.sleep(100);
        }
        return false;
    }
}

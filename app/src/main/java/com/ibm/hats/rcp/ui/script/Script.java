package com.ibm.hats.rcp.ui.script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An ordered list of recorded screens that can be converted to and from an XML document.
 */
public class Script {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    /** a valid tag */
    public static final String TAG_SCRIPT = "script";

    /** a valid tag */
    public static final String TAG_SCREENS = "screens";

    /** a valid attribute */
    public final static String ATTR_ID = "id";

    private List screens;

    /**
     * Starts as an empty string so toXml always has an id attribute to write.
     */
    private String id = ""; //$NON-NLS-1$

    public Script() {
        screens = new ArrayList();
    }

    public Script(Document doc) {
        screens = new ArrayList();

        // Finds screen elements anywhere in the document; screens that cannot be read are dropped
        // rather than failing the load.
        NodeList list = doc.getElementsByTagName(Screen.TAG_SCREEN);
        for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element) list.item(i);
            Screen screen = Screen.createScreen(element);
            if (screen != null)
                screens.add(screen);
        }
    }

    /**
     * Clear all the screens
     */
    public void clear() {
        screens.clear();
    }

    /**
     * Set the id of this script
     * 
     * @param id
     *            its id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get the id of this script
     * 
     * @return its id
     */
    public String getId() {
        return this.id;
    }

    /**
     * Get a list of all the screens
     * 
     * @return a list of all the screens
     */
    public List getAllScreens() {
        return screens;
    }

    /**
     * Check if the script has no screens
     * 
     * @return true if no screen
     */
    public boolean isEmpty() {
        return screens.size() == 0;
    }

    /**
     * Get the number of screens in this script
     * 
     * @return the number of screens
     */
    public int getNumScreen() {
        return screens.size();
    }

    /**
     * Get a screen by an index
     * 
     * @param i
     *            index
     * @return the screen
     */
    public Screen getScreen(int i) {
        // Returns null for any index outside the list, so the first and last screen getters give
        // null on an empty script.
        if (i >= 0 && i < screens.size())
            return (Screen) screens.get(i);
        return null;
    }

    /**
     * Get the first screen
     * 
     * @return the first screen
     */
    public Screen getFirstScreen() {
        return getScreen(0);
    }

    /**
     * Get the last screen
     * 
     * @return the last screen
     */
    public Screen getLastScreen() {
        // On an empty script this asks for index -1, which gives null.
        return getScreen(screens.size() - 1);
    }

    /**
     * Add a screen
     * 
     * @param screen
     *            its object
     */
    public void addScreen(Screen screen) {
        screens.add(screen);
    }

    /**
     * Get an iterator of all the screens
     * 
     * @return an iterator of all the screens
     */
    public Iterator screens() {
        return screens.iterator();
    }

    /**
     * Create an empty document
     * 
     * @return an empty document
     */
    private static Document createEmptyDocument() {
        Document doc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // A parser configuration failure leaves doc null, and toXml then returns null.
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
        } catch (Exception e) {
        }

        return doc;
    }

    /**
     * Convert this object into an XML document
     * 
     * @return the document, or null if none could be created
     */
    public Document toXml() {
        // Screens whose conversion fails are left out of the document, not reported.
        Document doc = createEmptyDocument();
        if (doc == null)
            return null;

        Element scriptElement = doc.createElement(TAG_SCRIPT);
        scriptElement.setAttribute(ATTR_ID, id);

        Element screensElement = doc.createElement(TAG_SCREENS);
        scriptElement.appendChild(screensElement);

        Iterator iterator = screens();
        while (iterator.hasNext()) {
            Screen screen = (Screen) iterator.next();
            Element screenElement = screen.toXml(doc);
            if (screenElement != null)
                screensElement.appendChild(screenElement);
        }

        // The root is attached after its children are built; a document can hold only one root
        // element.
        doc.appendChild(scriptElement);

        return doc;
    }

}

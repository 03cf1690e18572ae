package com.ibm.hats.rcp.ui.script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One step of a script: its input values, the aid key pressed on it and the ids of the screens
 * that follow.
 */
public class Screen {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    /** a valid tag */
    public static final String TAG_SCREEN = "screen";

    /** a valid tag */
    public static final String TAG_RECOGS = "recogitions";

    /** a valid tag */
    public static final String TAG_NEXT_SCREENS = "nextScreens";

    /** a valid tag */
    public static final String TAG_FIELDS = "fields";

    /** a valid tag */
    public static final String TAG_INPUT_FIELD = "inputField";

    /** a valid tag */
    public static final String TAG_AID_KEY = "aidKey";

    /** a valid attribute */
    public final static String ATTR_CLASSNAME = "classname";

    /** a valid attribute */
    public final static String ATTR_VALUE = "value";

    /** a valid attribute */
    public final static String ATTR_ID = "id";

    private String id;

    private IRecognition recog;

    private List nextScreens;

    private List inputFields;

    private String keyPressed;

    /**
     * Factory method to create a Screen object
     * 
     * @param id
     *            Screen name
     * @param composite
     *            Composite object
     * @param keyPressed
     *            pressed key
     * @return a Screen object
     */
    public static Screen createScreen(String id, Composite composite,
            String keyPressed) {
        // Reads the current widget values, so the screen is a snapshot of the composite at this
        // moment.
        List inputFields = findInputs(composite);
        InputRecognition recog = new InputRecognition(inputFields);
        Screen screen = new Screen(id, recog, inputFields, keyPressed);
        return screen;
    }

    /**
     * Factory method to create a Screen object
     * 
     * @param element
     *            a screen node
     * @return a Screen object, or null if the element cannot be read
     */
    public static Screen createScreen(Element element) {
        // Any read failure, such as a missing aidKey element, yields null so the caller can skip
        // this screen.
        try {
            return convertXmlToScreen(element);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Find all the input fields in a composite object
     * 
     * @param composite
     *            Composite object
     * @return input fields
     */
    private static List findInputs(Composite composite) {
        final List inputFields = new ArrayList();
        // SWT widgets may only be read on the display thread; syncExec blocks until the scan is
        // done, so the list is complete on return.
        composite.getDisplay().syncExec(new Runnable() {
            public void run() {
                getInputFields(composite, inputFields);
            }
        });

        return inputFields;
    }

    /**
     * Recursively find all the input fields
     * 
     * @param composite
     *            parent
     * @param inputFields
     *            all the found input fileds
     */
    private static void getInputFields(Composite composite, List inputFields) {
        // Depth-first walk: a child composite's fields are added before the child itself, keeping
        // the order stable between recording and playback.
        Control[] children = composite.getChildren();
        for (int i = 0; i < children.length; i++) {
            Control child = children[i];


            if (child instanceof Composite) {
                getInputFields((Composite)child, inputFields);
            }

            String classname = null;
            String value = null;
            if (child instanceof Text) {
                classname = Text.class.getName();
                value = ((Text) child).getText();
            } else if (child instanceof Combo) {
                classname = Combo.class.getName();
                value = ((Combo) child).getText();
            }

            // Only Text and Combo controls are recorded; other controls are skipped.
            if (classname != null) {
                inputFields.add(new InputField(classname, value));
            }
        }
    }

    /**
     * Constructor
     * 
     * @param recog
     *            IRecognition object
     * @param inputFields
     *            all the input fields
     */
    private Screen(String id, IRecognition recog, List inputFields,
            String keyPressed) {
        this.id = id;
        this.recog = recog;
        this.nextScreens = new ArrayList();
        this.inputFields = new ArrayList(inputFields);

        // A screen with no recorded key defaults to "[enter]", so the key is never null.
        if (keyPressed == null)
            this.keyPressed = "[enter]";
        else
            this.keyPressed = keyPressed;
    }

    /**
     * Get the IRecognition
     * 
     * @return the IRecognition
     */
    public IRecognition getRecognition() {
        return recog;
    }

    /**
     * Get the id of the first next screen
     * 
     * @return the id of the first next screen
     */
    public String getFirstNextScreen() {
        return getNextScreen(0);
    }

    /**
     * Get the id of a next screen by its index
     * 
     * @param index
     * @return the id, or an empty string if the index is out of range
    */
    public String getNextScreen(int index) {
        // Out-of-range indexes, including an empty list, give an empty string rather than an
        // exception.
        if (index > -1 && index < nextScreens.size())
            return (String) nextScreens.get(index);
        return "";
    }

    /**
     * 
     * @return the ids of all the next screens
     */
    public List getAllNextScreens() {
        return nextScreens;
    }

    /**
     * Get the id of this screen
     * 
     * @return id of this screen
     */
    public String getId() {
        return this.id;
    }

    /**
     * Add a next screen id
     * 
     * @param nextScreen
     *            its id
     */
    public void addNextScreen(String nextScreen) {
        nextScreens.add(nextScreen);
    }

    /**
     * Get an iterator of the input fields
     * 
     * @return an iterator of the input fields
     */
    public Iterator inputFields() {
        return inputFields.iterator();
    }

    /**
     * Get the input value of an input field by specifying its index
     * 
     * @param index
     *            field index
     * @return the input value of this field
     */
    public String getInputValue(int index) {
        // Returns an empty string for indexes past the recorded fields, so playback can clear
        // extra Text controls.
        if (index >= 0 && index < inputFields.size())
            return ((InputField) inputFields.get(index)).value;
        return "";
    }

    /**
     * Get the aid key pressed on this screen
     * 
     * @return the aid key pressed on this screen
     */
    public String getKeyPressed() {
        return keyPressed;
    }

    /**
     * Every screen matches, whatever the argument.
     */
    public boolean isMatch(Screen screen) {
        return true;
    }

    /**
     * Convert this screen into an XML element
     * 
     * @param doc
     *            owner document
     * @return a node, or null on failure
     */
    public Element toXml(Document doc) {
        // Any failure while building the element yields null; the caller leaves that screen out.
        try {
            return convertScreenToXml(doc, this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Load a screen from an element
     * 
     * @param element
     *            including all the info about a screen
     * @return screen object
     */
    private static Screen convertXmlToScreen(Element element) {
        String id = element.getAttribute(ATTR_ID);

        List inputFields = new ArrayList();

        // Searches all descendants, so input fields are collected wherever they sit under the
        // screen element.
        NodeList fieldList = element
                .getElementsByTagName(Screen.TAG_INPUT_FIELD);
        for (int i = 0; i < fieldList.getLength(); i++) {
            Element fieldElement = (Element) fieldList.item(i);
            InputField field = new InputField(fieldElement
                    .getAttribute(ATTR_CLASSNAME), fieldElement
                    .getAttribute(ATTR_VALUE));

            inputFields.add(field);
        }

        // Takes the first aidKey element; if there is none, the cast result is null and the next
        // line throws, which createScreen turns into null.
        Element aidKeyElement = (Element) element.getElementsByTagName(
                Screen.TAG_AID_KEY).item(0);

        String aidKey = aidKeyElement.getAttribute(ATTR_VALUE);

        // Loaded screens get a DefaultRecognition, so they match any screen; the next-screen ids
        // are not read back.
        return new Screen(id, new DefaultRecognition(), inputFields, aidKey);
    }

    /**
     * Convert the info about the screen into an XML element
     * 
     * @param doc
     *            owner document
     * @param screen
     *            screen
     * @return a node
     */
    private static Element convertScreenToXml(Document doc, Screen screen) {
        Element screenElement = doc.createElement(Screen.TAG_SCREEN);
        screenElement.setAttribute(Screen.ATTR_ID, screen.getId());

        // recogitions
        {
            // Written empty; the recognition is not saved.
            Element recogsElement = doc.createElement(Screen.TAG_RECOGS);
            screenElement.appendChild(recogsElement);
        }

        // next screens
        {
            // Written empty; next-screen ids are not saved.
            Element nextScreensElement = doc
                    .createElement(Screen.TAG_NEXT_SCREENS);
            screenElement.appendChild(nextScreensElement);
        }

        // input fields
        {
            Element fieldsElement = doc.createElement(Screen.TAG_FIELDS);
            screenElement.appendChild(fieldsElement);

            Iterator iterator = screen.inputFields();
            while (iterator.hasNext()) {
                InputField info = (InputField) iterator.next();

                Element fieldElement = doc
                        .createElement(Screen.TAG_INPUT_FIELD);
                fieldElement.setAttribute(Screen.ATTR_CLASSNAME, info.classname);
                // Field values are saved in iteration order, which is the order playback uses to
                // fill Text controls.
                fieldElement.setAttribute(Screen.ATTR_VALUE, info.value);

                fieldsElement.appendChild(fieldElement);
            }
        }

        // button pressed
        {
            Element aidKeyElement = doc.createElement(Screen.TAG_AID_KEY);
            aidKeyElement
                    .setAttribute(Screen.ATTR_VALUE, screen.getKeyPressed());

            screenElement.appendChild(aidKeyElement);
        }

        return screenElement;
    }

}

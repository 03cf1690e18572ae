package com.ibm.hats.common.events;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * HEvent is the base class for all events.
 * @see com.ibm.hats.common.events.ScreenRecognizeEvent
 *
 */

public abstract class HEvent {
	
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	private static final String CLASSNAME = "com.ibm.hats.common.events.HEvent";
	
	/**
	 * Maps each event's getType value to its class; it is filled by the static block below.
	 */
	private static Hashtable eventClasses;

	public static final int
		EVENT_NOTSTARTED = 0,
		EVENT_INCOMPLETE = 1,
		EVENT_COMPLETE = 2;

	public static final String 
		EVENT_TAG = "event",
		TYPE_ATTR = "type",
		DESCRIPTION_ATTR = "description",
		ACTIONS_TAG = "actions",
		ENABLED_ATTR = "enabled";

	private String name;

	private String description;

	private HActionList actionList;
    
    /**
     * Static and shared by every instance; createInstance(doc, boolean) sets it, and later parses
     * keep that value.
     */
    private static boolean includeDisabledActions = false;

    // Static block for registering all known HEvents.
    static {
		 // Each class here is instantiated through its no-argument constructor just to read its
		 // type, so each one needs that constructor. A failure is printed and skipped.
		 registerEvent("com.ibm.hats.common.events.ConnectEvent");
		 registerEvent("com.ibm.hats.common.events.DisconnectEvent");
		 registerEvent("com.ibm.hats.common.events.StartEvent");
		 registerEvent("com.ibm.hats.common.events.StopEvent");
		 registerEvent("com.ibm.hats.common.events.UnmatchedScreenEvent");
		 registerEvent("com.ibm.hats.common.events.ScreenRecognizeEvent");
		 registerEvent("com.ibm.hats.common.events.ScreenCombinationEvent");
		 registerEvent("com.ibm.hats.common.events.ErrorEvent");
		 registerEvent("com.ibm.hats.common.events.MacroErrorEvent");
		 registerEvent("com.ibm.hats.common.events.TimeoutEvent");
		 registerEvent("com.ibm.hats.common.events.BlankScreenEvent");
		 registerEvent("com.ibm.hats.common.events.DefaultEvent");
	}

	public HEvent() {
		super();
	}

	public HEvent(String name, String description, HActionList actionList) {
		this.setName(name);
		this.setDescription(description);
		this.setActionList(actionList);
	}

	/**
	* Constructs an HEvent object from the provided XML document (DOM).
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public HEvent(Document doc) {
		
		// A null document gives an event with no description, and its action list is made lazily
		// by getActionList.
		if (doc == null) {
			return;
		}

		Element root = doc.getDocumentElement();
		setDescription(root.getAttribute(DESCRIPTION_ATTR));
		HActionList actionList = new HActionList();
		NodeList actionsTag = doc.getElementsByTagName(ACTIONS_TAG);
		if (actionsTag.getLength() > 0) {
			// The "*" search returns every descendant element, so nested elements inside an action
			// are also read as actions.
			NodeList actions = ((Element)actionsTag.item(0)).getElementsByTagName("*");
			for (int i=0; i<actions.getLength(); i++) {
				Element actionTag = (Element)actions.item(i);
				String actionType = actionTag.getTagName();
				try {
					// An unknown tag or a failed instantiation drops only that action and prints
					// the cause; the other actions still load.
					HAction action = (HAction)(HAction.getActionClass(actionType).newInstance());
					NamedNodeMap attributes = actionTag.getAttributes();
					for (int j=0; j<attributes.getLength(); j++) {
						Attr attribute = (Attr)attributes.item(j);
						action.setProperty(attribute.getName(), attribute.getValue());
					}
					String enabledProperty = action.getProperty(ENABLED_ATTR, "true");
					action.setProperty(ENABLED_ATTR, enabledProperty);
                    if (action.getPropertyAsBoolean(ENABLED_ATTR)) {
                        actionList.addAction(action);   
                    } else if (includeDisabledActions) {
                        actionList.addAction(action);   
                    }
				} catch (Exception e) {
					System.out.println("Unable to get action: "+e);
				}
			}
		}
			
		setActionList(actionList);
	}

	/**
	 * Gets the name of this event.
	 * @see #getDescription
	 * @return The name of this event. 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of this event.
	 * @param name The name of this event.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	* Gets the description of this event.
	* @see #getName
	* @return The description of this event.
	*/
	public String getDescription() {
		return description;
	}

	/**
   * Set the description of this event.
   * @param description Description of this event.
   * @see #getDescription
   */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the actions that will take place when
	 * this event is run. An empty list is created if none is set.
	 * @return HActionList The actions assigned to this event.
	 */
	public HActionList getActionList() {
		if (actionList == null) {
			actionList = new HActionList();
		}
		return actionList;
	}

	/**
	 * Sets the actions to be performed when this event is
	 * fired.
	 * @param actionList An action list.
	 */
	public void setActionList(HActionList actionList) {
		this.actionList = actionList;
		if (this.actionList == null)
			this.actionList = new HActionList();
	}

	/**
	 * Returns a string representation of the event.
	 * @return a string containing the values of the event.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("  === "+getType()+" Event ===\n");
		sb.append("  name: "+name+"\n");
		sb.append("  description: "+description+"\n");
		if (getActionList().size() == 0)
			sb.append("  (no actions)\n");
		else 
			sb.append("\n"+getActionList().toString());
		return sb.toString();
	}

	/**
	* Converts this object to an XML document (DOM). 
	*
	* @return An Object representation of an XML document (DOM).
	* (see org.w3c.dom) for details.
	*/
	public Document toDocument() {
		// If no builder can be made, doc stays null and the next line throws NullPointerException.
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.newDocument();
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		Element root = doc.createElement(EVENT_TAG);
		root.setAttribute(DESCRIPTION_ATTR, getDescription());
		root.setAttribute(TYPE_ATTR, getType());
		HActionList actionList = getActionList();
		Element actionsElement = doc.createElement(ACTIONS_TAG);
		for (int i=0; i<actionList.size(); i++) {
			HAction action = (HAction)(actionList.get(i));
			Element actionElement = doc.createElement(action.getType());
			Properties actionProperties = action.getProperties();
			// Properties enumerate in hash order, so the attribute order in the output is not
			// fixed.
			Enumeration e = actionProperties.keys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				actionElement.setAttribute(key, (String)actionProperties.get(key));
			}
			actionsElement.appendChild(actionElement);
		}
		root.appendChild(actionsElement);
		doc.appendChild(root);
		return doc;
	}

	public String toXMLString() {
		return ResourceLoader.convertDocumentToString(toDocument());
	}

	/////////////////// Static/class methods ////////////////////////

	// Convenience method to register (keep track of) some known
	// HEvent types.  This gets called from the static "registration"
	// block in this class.  The only thing to do here is to add the
	// type/class of the event to the global list of HEvent types (classes).
	private static void registerEvent(String className) {
		// Lazy creation is needed because the static block calls this method before any static
		// initializer of this field could run.
		if (eventClasses == null) {
			eventClasses = new Hashtable();
		}
		try {
			Class c = Class.forName(className);
			String type = ((HEvent)(c.newInstance())).getType();
			eventClasses.put(type, c);
		} catch (Exception e) {
			System.out.println("Unable to register event: "+className+", "+e);
		}
	}

	public static Class getEventClass(String type) {
		return (Class)eventClasses.get(type);
	}
	
	/**
		* Return an HEvent.
		* @param doc is an XML document representing this class
		* @param includeDisabled whether disabled actions are kept
		* @return HEvent instance
		*/
		public static HEvent createInstance(Document doc, boolean includeDisabled) {
            // Sets the shared flag for all later parses, not only for this one.
            HEvent.includeDisabledActions = includeDisabled;
			return createInstance(doc);
		}

	/**
	 * Return an HEvent.
	 * @param doc is an XML document representing this class
	 * @return HEvent instance
	 */
	public static HEvent createInstance(Document doc) {

		String type = null;
		Element root = doc.getDocumentElement();
		type = root.getAttribute(TYPE_ATTR);

		return createInstance(type, doc);
	}

	/**
	 * Create a new instance of the appropriate HEvent, based
	 * on the provided type.
	 */
	public static HEvent createInstance(String type, Document doc) {
		try {
			// An unregistered type gives a null class; the resulting exception is caught and null
			// is returned.
			Class c = getEventClass(type);
			
			
			Class[] consParams = { Class.forName("org.w3c.dom.Document")};
			Constructor cons = c.getConstructor(consParams);

			Object[] params = { doc };
			return (HEvent)cons.newInstance(params);
		} catch (Exception ex) {
			System.out.println("Unable to create new instance: "+ex);
			return null;
		}
	}

	/**
	*  Get the type of this event.  This is used to figure
	*  out what code to run to execute this particular type
	*  of event.
	*/
	public abstract String getType();
    public void prepareForStarting() {
    }
    
    public boolean isActionAllowed(HAction action) {
        return true;
    }
    
 
}

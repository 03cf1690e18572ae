package com.ibm.hats.common.events;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This object is the base class for screen recognition events.
 */
public abstract class HScreenRecognizeEvent extends HScreenEvent {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";

	private static final String CLASSNAME = "com.ibm.hats.common.events.HScreenRecognizeEvent";

	/**
	 * XML tag and attribute names
	 */
    private static final String NEXT_EVENTS_TAG = "nextEvents";  
    private static final String NEXT_EVENT_ENABLED_ATTR = "enabled";
    private static final String EVENTS_TAG = "event";  
    private static final String DEFAULT_NEXTEVENT_ATTR = "defaultEvent";        
    private static final String NAME_ATTR = "name";        

	/**
	 * text constants for defaultNextEvent
	 */
	public static final String DEFAULT_NEXTEVENT_UNMATCHEDSCREEN = "unmatchedScreen";
    public static final String DEFAULT_NEXTEVENT_ERROR = "error";
    public static final String DEFAULT_NEXTEVENT_DISCONNECT = "disconnect";
    public static final String DEFAULT_NEXTEVENT_STOP = "stop";
    public static final String DEFAULT_NEXTEVENT_APPLICATIONLEVEL = "";

    /**
     * Name of the default next event; empty if not defined.
     */
    private String defaultNextEvent = "";
    
    private int listPositionIdentifier = -1;

	/**
	 * Next events in list to fire. Each entry is a PseudoScreenRecognizeEvent
	 */
	private ActiveEventList nextEvents;
    private com.ibm.eNetwork.ECL.ECLScreenDesc sd;

    /**
     * enabled determines whether this screen event should be recognized
     */
    private boolean enabled;    

    /**
     * Is this screen Right to Left
     */
    private boolean IsRTLScreen = false;
    
    /**
	 * Constructor for the HScreenRecognizeEvent object
	 */
	public HScreenRecognizeEvent () {

	}

	/**
	 * Constructor for the HScreenRecognizeEvent object
	 *
	 * @param doc               the XML document describing the event
	 */
	public HScreenRecognizeEvent (Document doc) {

		super (doc);
		
	    // As in the superclass, parse errors are printed and swallowed, leaving the fields read so
	    // far in place.
	    try {

            Element screenDescription = (Element) doc.getElementsByTagName(
            "description").item(0);
           // screen orientation
            Element screenOrientation = (Element) doc.getElementsByTagName(
            "orientation").item(0);
           if (screenDescription != null) {   
                setScreenDescription(new ECLScreenDesc(ResourceLoader.convertElementToString(screenDescription)));
            }
           if (screenOrientation != null){
              // Orientation counts as right-to-left when the serialized element contains "true"
              // anywhere in its text, not only when the value equals it.
              setRTLScreen( (ResourceLoader.convertElementToString(screenOrientation).indexOf("true")==-1) ? false: true);
           }
			Element nextEventsNode = (Element) doc.getElementsByTagName
				(HScreenRecognizeEvent.NEXT_EVENTS_TAG).item(0); 
            if (nextEventsNode != null) {
				// A missing defaultEvent attribute means the application-level default, stored as
				// the empty string.
				if (!nextEventsNode.hasAttribute(HScreenRecognizeEvent.DEFAULT_NEXTEVENT_ATTR)) {
                    this.setDefaultNextEvent(DEFAULT_NEXTEVENT_APPLICATIONLEVEL);
                } else {
                    this.setDefaultNextEvent(nextEventsNode.getAttribute(HScreenRecognizeEvent.DEFAULT_NEXTEVENT_ATTR));
                }
            
                NodeList eventsList = nextEventsNode.getElementsByTagName(HScreenRecognizeEvent.EVENTS_TAG);
                // The list is replaced only when a nextEvents element exists; otherwise
                // getNextEvents supplies an empty list on demand.
                this.nextEvents = new ActiveEventList();
                    for(int i=0; i<eventsList.getLength(); i++){
                        Element e = (Element)eventsList.item(i); 
                        // Next events are kept only as named placeholders; the enabled text goes
                        // to the list, not to the placeholder.
                        HScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
                        event.setName(e.getAttribute(NAME_ATTR));
                        nextEvents.addEvent(event, e.getAttribute(NEXT_EVENT_ENABLED_ATTR));
                    }
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Constructor for the HScreenRecognizeEvent object
	 *
	 * @param name              the event name
	 * @param description       the event description
	 * @param actions           the event actions
	 */
	public HScreenRecognizeEvent (String name, String description, HActionList actions) {

		this (name, description, actions, null);
	}

	/**
	 * Constructor for the HScreenRecognizeEvent object
	 *
	 * @param name              the event name
	 * @param description       the event description
	 * @param actions           the event actions
	 * @param sd                the screen description
	 */
	public HScreenRecognizeEvent (String name, String description, HActionList actions, com.ibm.eNetwork.ECL.ECLScreenDesc sd) {

		super (name, description, actions);

		setScreenDescription (sd);
	}

	/**
	 * Gets the screenDescription attribute of the HScreenRecognizeEvent object
	 *
	 * @return                  The screenDescription value
	 */
	public com.ibm.eNetwork.ECL.ECLScreenDesc getScreenDescription () {

		if (sd == null) {
			sd = new ECLScreenDesc ();
		}
		return sd;
	}

	/**
	 * Sets the screenDescription attribute of the HScreenRecognizeEvent object
	 *
	 * @param sd The new screenDescription value
	 */
	public void setScreenDescription (ECLScreenDesc sd) {

		this.sd = sd;
	}

	/**
	 * Builds the XML document for this event.
	 *
	 * @return                  the XML document
	 */
	public Document toDocument () {

		// The superclass has already appended host key, associated screens, rules and
		// replacements; the elements below follow them in the root.
		Document doc = super.toDocument ();

		Element root = doc.getDocumentElement ();

		try {
		    // Screen description, parsed from its toString() output
		    if (this.getScreenDescription() != null) {
		        Document sdDoc = ResourceLoader.convertStringToDocument(this.getScreenDescription().toString());
		        Element sdElement = sdDoc.getDocumentElement();
		        Element importedElement = (Element) doc.importNode(sdElement, true);
		        root.appendChild(importedElement);
		    }
		    // Save screen orientation info
		    if (this.isRTLScreen()){
                Document sdDoc = ResourceLoader.convertStringToDocument( 
                		"<orientation>" + this.isRTLScreen() + "</orientation>");
                Element sdElement = sdDoc.getDocumentElement();
                Element importedElement = (Element) doc.importNode(sdElement, true);
                root.appendChild(importedElement);
            }
            
			Element nextEventsNode = doc.createElement(HScreenRecognizeEvent.NEXT_EVENTS_TAG);
			nextEventsNode.setAttribute(HScreenRecognizeEvent.DEFAULT_NEXTEVENT_ATTR, this.getDefaultNextEvent());
            if (nextEvents != null) {
			    for(int i=0; i<nextEvents.size(); i++){
			        Element eventNode = doc.createElement(HScreenRecognizeEvent.EVENTS_TAG);
			        // The enabled state is looked up by name, so two next events with the same
			        // name report the same state.
			        String tempname = ((HScreenRecognizeEvent)nextEvents.get(i)).getName();
			        eventNode.setAttribute(NAME_ATTR, tempname);
                    eventNode.setAttribute(NEXT_EVENT_ENABLED_ATTR, nextEvents.isEnabled(tempname)+ "");
                   
                    nextEventsNode.appendChild(eventNode);
                    }
            }
			root.appendChild(nextEventsNode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return doc;
	}

	public String toString () {

		// The superclass output comes first and every section is added regardless of content, with
		// placeholders for empty lists.
		StringBuffer buffer = new StringBuffer (1024);
		buffer.append (super.toString () + "\n");
		buffer.append ("screen descriptor: " + getScreenDescription () + "\n");
		buffer.append ("\n  defaultNextEvent:  " + getDefaultNextEvent());
		buffer.append ("\n  next events: ");
		HEventList tmp = getNextEvents ();
		if (tmp.size () == 0) {
			buffer.append (" (no next events)\n");
		} else {
			buffer.append (" (begin event list:");
			for (int i = 0; i < tmp.size (); i++) {
			    HScreenRecognizeEvent sre = (HScreenRecognizeEvent)tmp.get(i);
				buffer.append ("\n name:" + sre.getName()); 
				buffer.append(" active:" + getNextEvents().isEnabled(sre)); 
			}
			buffer.append ("\n :end event list)");
		}
		
		buffer.append ("\n listid: " + this.getIdentifier ());
		buffer.append ("\n val: ScreenRecognition: " + getType ());
		return buffer.toString ();
	}

	/**
	 * Gets the enabled attribute of the HScreenRecognizeEvent object
	 *
	 * @return                  The enabled value
	 */
	public boolean isEnabled() {
	    return enabled;
	}

	/**
	 * Sets the enabled attribute of the HScreenRecognizeEvent object;
	 * null or empty means enabled
	 *
	 * @param newEnabled The new enabled value
	 */
	public void setEnabled(String newEnabled) {
	    // Null or empty means enabled, so an event with no enabled attribute is recognized by
	    // default.
	    if (newEnabled == null || "".equals(newEnabled))
	        enabled = true;
	    else {
	        try {
	            // Boolean parsing never throws here: "true" in any letter case gives true and any
	            // other text gives false.
	            enabled = new Boolean(newEnabled);
	        } catch(Exception e) {
	            enabled = false;
	        }
	    }
	}
	
	/**
	 * Sets the enabled attribute of the HScreenRecognizeEvent object
	 *
	 * @param newEnabled The new enabled value
	 */
	public void setEnabled(boolean newEnabled){
		enabled = newEnabled;
	}	

	/**
	 * Gets whether the screen is Right-To-Left
	 *
	 * @return                  whether the screen is Right-To-Left
	 */
	public boolean isRTLScreen () {

		return IsRTLScreen;
	}

	/**
	 * Sets whether the screen is Right-To-Left
	 *
	 * @param value whether the screen is Right-To-Left
	 */
	public void setRTLScreen (boolean value) {

		IsRTLScreen = value;
	}
	/**
	 * Gets the nextEvents attribute of the HScreenRecognizeEvent object
	 *
	 * @return                  The nextEvents value
	 */
	public ActiveEventList getNextEvents () {

		if (nextEvents == null) {
			nextEvents = new ActiveEventList();
		}
		return nextEvents;
	}

	/**
	 * Sets the nextEvents attribute of the HScreenRecognizeEvent object
	 *
	 * @param newNextEvents The new nextEvents value
	 */
	public void setNextEvents (ActiveEventList newNextEvents) {

		// Null is turned into an empty list so nextEvents stays non-null after any call to this
		// setter.
		if (newNextEvents == null) {
			newNextEvents = new ActiveEventList(); 
		}
		nextEvents = newNextEvents;
	}
    
    /**
	 * Gets the defaultNextEvent attribute of the HScreenRecognizeEvent object
	 *
	 * @return                  The defaultNextEvent value
	 */
	public String getDefaultNextEvent () {

		return defaultNextEvent;
	}

	/**
	 * Sets the defaultNextEvent attribute of the HScreenRecognizeEvent object
	 *
	 * @param newDefaultNextEvent The new defaultNextEvent value
	 */
	public void setDefaultNextEvent (String newDefaultNextEvent) {

		this.defaultNextEvent = newDefaultNextEvent;
	}	
    
    /**
     * Starts at -1 until a position in a list is assigned.
     */
    public int getIdentifier() {
        return this.listPositionIdentifier;
    }

    public void setIdentifier(int identifier) {
        this.listPositionIdentifier = identifier;
    }	
}

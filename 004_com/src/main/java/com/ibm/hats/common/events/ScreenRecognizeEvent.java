package com.ibm.hats.common.events;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* The ScreenRecognizeEvent class represents a single screen
* within the host application.
* The way we recognize a screen is to use an
* object known as the Screen Descriptor or ECLScreenDesc.
*/

public class ScreenRecognizeEvent extends HScreenEvent	{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	
	public static final String EVENT_TYPE = "screenRecognize";
	
	private ECLScreenDesc sd;
	
	private boolean enabled;
	
	private boolean IsRTLScreen=false;
	
	public ScreenRecognizeEvent() {
		super();
	}

	/**
	* Constructs a screen recognize event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public ScreenRecognizeEvent(Document doc) {
		super(doc);
		try {
			// The first element named "description" anywhere in the document is used. The root
			// element's description attribute is not that element.
			Element screenDescription = (Element)doc.getElementsByTagName("description").item(0);
			Element screenOrientation = (Element)doc.getElementsByTagName("orientation").item(0);
			if (screenDescription!=null) {
				setScreenDescription(new ECLScreenDesc(ResourceLoader.convertElementToString(screenDescription)));
			}
			if (screenOrientation!=null) {
				// Any occurrence of "true" in the serialized element marks the screen as
				// right-to-left.
				setRTLScreen(ResourceLoader.convertElementToString(screenOrientation).indexOf("true") !=-1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ScreenRecognizeEvent(String name, String description, HActionList actions) {
		this(name, description, actions, null);
	}

	public ScreenRecognizeEvent(String name, String description, HActionList actions, ECLScreenDesc sd) {
		super(name, description, actions);
		setScreenDescription(sd);
	}


	/**
	* Gets this event's type.
	* @return The type of this event.
	*/
	public String getType() {
		return EVENT_TYPE;
	}

	public ECLScreenDesc getScreenDescription() {
		if (sd==null) {
			sd = new ECLScreenDesc();
		}
		return sd;
	}

	public void setScreenDescription(ECLScreenDesc sd) {
		this.sd = sd;
	}
	

	public Document toDocument(){

		Document doc = super.toDocument();
		Element root = doc.getDocumentElement();

		try {
			// This condition is always true, because the getter creates an empty descriptor when
			// none is set.
			if (getScreenDescription()!=null) {
				Document sdDoc = ResourceLoader.convertStringToDocument(getScreenDescription().toString());
				Element sdElement = sdDoc.getDocumentElement();
				Element importedElement = (Element)doc.importNode(sdElement, true);
				root.appendChild(importedElement);
			}
			
			// Only a true value is written, and a missing orientation element reads back as false.
			if (isRTLScreen()) {
				Document sdDoc = ResourceLoader.convertStringToDocument("<orientation>"+isRTLScreen()+"</orientation>");
				Element sdElement = sdDoc.getDocumentElement();
				Element importedElement = (Element)doc.importNode(sdElement, true);
				root.appendChild(importedElement);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return doc;
	}
	

	public String toString() {
		StringBuffer buffer = new StringBuffer(1024);
		buffer.append(super.toString()+"\n");
		buffer.append("screen descriptor: "+sd+"\n");
		return buffer.toString();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(String newEnabled) {
		// A null or empty value means enabled. Any other text is true only for "true", ignoring
		// case.
		if (newEnabled==null || "".equals(newEnabled)){
			this.enabled = true;
		} else {
			try {
				this.enabled = new Boolean(newEnabled).booleanValue();
			} catch (Exception e){
				this.enabled = false;
			}
		}		
	}
    
    public void setEnabled(boolean newEnabled) {
        this.enabled = newEnabled;
    }

    public boolean isRTLScreen() {
        return IsRTLScreen;
    }

    public void setRTLScreen(boolean value) {
        IsRTLScreen = value;
    }
    

}

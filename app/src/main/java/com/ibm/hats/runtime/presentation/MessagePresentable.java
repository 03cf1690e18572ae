package com.ibm.hats.runtime.presentation;

import java.util.List;

/**
 * Base holder for message screens: template, detail list, current event and message text.
 */
public class MessagePresentable implements IPresentable {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = MessagePresentable.class.getName();
	
    protected String compositeClass = null;
	protected String template;
	protected List details;
    protected String currentEvent;
    /**
     * Not set by either constructor, so it is null until setMessage is called.
     */
    protected String message;
	
	public MessagePresentable(String compositeClass, String template,
			List messageDetails, String currentEvent) {
		super();
        this.compositeClass = compositeClass;
		this.template  = template;
		// The list is stored as passed, so later changes to it by the caller show here too.
		details = messageDetails;
		this.currentEvent = currentEvent;
	}
	
    /**
     * Leaves compositeClass null, as the field initializer gives.
     */
    public MessagePresentable(String template, List details, String currentEvent) {
        super();
        this.template  = template;
        this.details = details;
        this.currentEvent = currentEvent;
    }
    
	/**
	 * @return Returns the currentEvent.
	 */
	public String getCurrentEvent() {
		return currentEvent;
	}
	/**
	 * @param currentEvent The currentEvent to set.
	 */
	public void setCurrentEvent(String currentEvent) {
		this.currentEvent = currentEvent;
	}

	/**
	 * @return Returns the messageDetails.
	 */
	public List getDetails() {
		return details;
	}

	/**
	 * @param messageDetails The messageDetails to set.
	 */
	public void setDetails(List messageDetails) {
		details = messageDetails;
	}

	/**
     * @return Returns the compositeClass.
     */
    public String getCompositeClass() {
        return compositeClass;
    }
    
    /**
     * @param compositeClass The compositeClass to set.
     */
    public void setCompositeClass(String compositeClass) {
        this.compositeClass = compositeClass;
    }
    
    /**
	 * @return Returns the template.
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * @param template The template to set.
	 */
	public void setTemplate(String template) {
		this.template = template;
	}
    /**
     * @return Returns the message.
     */
    public String getMessage() {
        return message;
    }
    /**
     * @param message The message to set.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}

package com.ibm.hats.runtime.presentation;

/**
 * Information for "showURL" command:
 * <pre>
 * showURL (compositeClass, template, url)
 * stopEventLastAction (Used for determining whether or not to stop
 * handling the keyboard event if the showURL command is the last 
 * command for the action.)
 * </pre>
 */
public class ShowURLPresentable implements IPresentable {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = ShowURLPresentable.class.getName();
	
	protected String compositeClass;
	protected String template;
	protected String URL;

    /**
     * False unless the four-argument constructor or the setter sets it; tells whether keyboard
     * event handling stops when showURL is the action's last command.
     */
    protected boolean stopEventLastAction = false;

	/**
	 * Leaves stopEventLastAction false.
	 */
	public ShowURLPresentable(String compositeClass, String template, String url) {
		super();
        this.compositeClass = compositeClass;
		this.template = template;
		// The field name is upper case, so the assignment needs no this prefix.
		URL = url;
	}

    public ShowURLPresentable(String compositeClass, String template, String url, boolean lastAction) {
        super();
        this.compositeClass = compositeClass;
        this.template = template;
        URL = url;
        this.stopEventLastAction = lastAction;
    }

	/**
	 * @return Returns the template.
	 */
	public String getTemplate() {
		return template;
	}
	/**
	 * @return Returns the URL.
	 */
	public String getURL() {
		return URL;
	}

	/**
	 * @param template The template to set.
	 */
	public void setTemplate(String template) {
		this.template = template;
	}
	/**
	 * @param URL The URL to set.
	 */
	public void setURL(String URL) {
		this.URL = URL;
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

    public boolean isStopEventLastAction() {
        return stopEventLastAction;
    }

    public void setStopEventLastAction(boolean stopEventLastAction) {
        this.stopEventLastAction = stopEventLastAction;
    }
}

package com.ibm.hats.runtime.presentation;

/**
 * Information for "showComposite" command:
 * <pre>
 * showComposite (compositeClass, template)
 * </pre>
 */
public class ShowCompositePresentable implements IPresentable {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = ShowCompositePresentable.class.getName();
	
	protected String compositeClass;
	protected String template;
	
	/**
	 * Both values are stored as given; null is not checked.
	 */
	public ShowCompositePresentable(String compositeClass, String template) {
		super();
		this.compositeClass = compositeClass;
		this.template = template;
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
}

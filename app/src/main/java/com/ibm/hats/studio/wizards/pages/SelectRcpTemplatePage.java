package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.composites.SelectRcpTemplateComposite;
import com.ibm.hats.studio.composites.SelectTemplateComposite;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>Creates a page for selection of the template for a new RCP application.</p>
 */
public class SelectRcpTemplatePage extends SelectTemplatePage {

	/**
	 * @param pageName
	 *            Page name of this page.
	 */
	public SelectRcpTemplatePage(String pageName){
		super(pageName);
	}

	/**
	 * @see SelectTemplatePage#createControlArea(Composite)
	 */
	protected Composite createControlArea(Composite parent) {
		SelectRcpTemplateComposite.RcpTemplateProvider provider = new SelectRcpTemplateComposite.RcpTemplateProvider();
		// The same RcpTemplateProvider is passed in both provider roles. The page listens for
		// property changes so it can push the selected template back to the controller.
		SelectTemplateComposite composite =  new SelectRcpTemplateComposite(parent,provider,provider, new Object());
		composite.addPropertyChangeListener(this);
		return composite;
	}
	
	/**
	 * @see SelectTemplatePage#updateApplication()
	 */
	protected void updateApplication() {
		// Republishes the Application stored under RCP_APPLICATION_FIELD so listeners on that
		// field are notified.
		getController().valueChanged("RCP_APPLICATION_FIELD", getApplication());
	}

	/**
	 * @see SelectTemplatePage#getApplication()
	 */
	protected Application getApplication() {
		return (Application) getController().getData("RCP_APPLICATION_FIELD");
	}

}

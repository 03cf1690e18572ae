package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.composites.SelectTemplateComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;

public abstract class SelectTemplatePage extends AbstractDataModelWizardPage implements IPropertyChangeListener {

    public final static String Copyright = 
	    "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public final static String CLASS_NAME =
	"com.ibm.hats.studio.wizards.pages.SelectTemplatePage"; //$NON-NLS-1$

    protected SelectTemplateComposite selectTemplateComposite;
    
    public SelectTemplatePage(String pageName) {
        super(pageName);
    }

    /**
     * This method must be overridden to update the Application with the current selected template.
     */
    protected abstract void updateApplication();
    
    /** 
     * This method must be overridden to get the Application in which to store the current selected template.
     * @return Application
     */
    protected abstract Application getApplication();
    
    public void propertyChange(PropertyChangeEvent event) {
	// Only the "template" property is handled; a null new value leaves the application unchanged.
	if (event.getProperty().equals("template")) { //$NON-NLS-1$
	    String templateName = (String) event.getNewValue();
	    if (templateName != null) {
		Application application = getApplication();			
		application.setTemplate(templateName);
		updateApplication();
	    }
	}
    }

    @Override
    protected void pageVisible() {
        // Re-selects the application's stored template each time the page is shown, so the
        // selection follows changes made on other pages.
        selectTemplateComposite.setFocus();
        selectTemplateComposite.setSelection(getApplication().getTemplate());
    }

    @Override
    public void createControl(Composite parent) {
        super.createControl(parent);
        // The control built by the superclass is expected to be a SelectTemplateComposite. The
        // page is complete from the start, since a template is always selected.
        selectTemplateComposite = (SelectTemplateComposite) getControl();
        setPageComplete(true);
    }
}

/*
 * A web-template choice step for a wizard that keeps its Application in the controller under
 * WEB_APPLICATION_FIELD. The inherited propertyChange stores a chosen template name in that
 * Application, and updateApplication reports it back to the controller. On each show, the page
 * switches the composite between portlet and non-portlet templates, settles a template name, and
 * hides or shows the non-mobile templates.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.SelectTemplateComposite;
import com.ibm.hats.studio.composites.SelectWebTemplateComposite;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;

public class SelectWebTemplatePage extends SelectTemplatePage {

    public final static String COPYRIGHT = 
	    "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public SelectWebTemplatePage(String pageName) {
        super(pageName);
    }
        
    @Override
    protected Composite createControlArea(Composite parent) {
        SelectWebTemplateComposite.WebTemplateProvider webTemplateProvider = 
            new SelectWebTemplateComposite.WebTemplateProvider();
        SelectTemplateComposite composite = new SelectWebTemplateComposite(parent, webTemplateProvider, 
                webTemplateProvider, new Object());
        // Lets the inherited propertyChange receive template changes from the composite.
        composite.addPropertyChangeListener(this);
        return composite;
    }
    
    @Override
    protected void updateApplication() {
        getController().valueChanged("WEB_APPLICATION_FIELD", getApplication()); //$NON-NLS-1$
    }
    
    @Override
    protected Application getApplication() {
        return (Application) getController().getData("WEB_APPLICATION_FIELD"); //$NON-NLS-1$
    }
    
    @Override
    protected void pageVisible() {
        // Portlet mode is set before super.pageVisible focuses the composite and selects the
        // Application's current template.
        SelectWebTemplateComposite composite = (SelectWebTemplateComposite) getControl();
        boolean isPortlet = getController().getBooleanData("IS_PORTAL_SUPPORT_FIELD"); //$NON-NLS-1$
        composite.setPortletTemplate(isPortlet);
        super.pageVisible();
        boolean isMobile = getController().getBooleanData("IS_MOBILE_SUPPORT_FIELD"); //$NON-NLS-1$
        Application application = getApplication();
        String templateName = application.getTemplate();
        // An empty name is replaced by the DEFAULT_WEB_TEMPLATE dialog setting, which is also
        // stored in the Application. A null name gets Modern.jsp for mobile non-portlet use and
        // Finance.jsp otherwise, without being stored.
        if(templateName != null)
        {
        	if(templateName.equals("")) //$NON-NLS-1$
        	{
            	IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
            	templateName = settings.get("DEFAULT_WEB_TEMPLATE"); //$NON-NLS-1$
            	application.setTemplate(templateName);
        	}
        }
        else
        {
        	templateName = (isMobile && !isPortlet) ? "Modern.jsp" : "Finance.jsp"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Selects again so the defaulted name overrides the selection made in super.pageVisible.
        selectTemplateComposite.setSelection(templateName);
        if (isMobile && !isPortlet) composite.hideNonMobileTemplates();
        else composite.showNonMobileTemplates();
    }
}

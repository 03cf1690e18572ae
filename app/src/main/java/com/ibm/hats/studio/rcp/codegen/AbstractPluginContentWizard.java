/*
 * PDE new-plugin template wizard that adds no pages of its own. Its template sections are built
 * once in the constructor by the subclass, after the plugin data has been passed to init, and are
 * returned unchanged on every request.
 */
package com.ibm.hats.studio.rcp.codegen;

import org.eclipse.pde.ui.templates.AbstractNewPluginTemplateWizard;
import org.eclipse.pde.ui.templates.ITemplateSection;

public abstract class AbstractPluginContentWizard extends AbstractNewPluginTemplateWizard {

	protected ITemplateSection[] sections;
	
	public AbstractPluginContentWizard(PluginFieldData pluginData) {
		super();
		init(pluginData);
		// Called from the constructor, so subclass field initializers have not run yet when
		// createTemplateSections executes.
		sections = createTemplateSections();

	}
	
	public abstract ITemplateSection[] createTemplateSections();

	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.AbstractNewPluginTemplateWizard#addAdditionalPages()
	 */
	protected final void addAdditionalPages() {
		// no pages needed
	}

	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.AbstractNewPluginTemplateWizard#getTemplateSections()
	 */
	public ITemplateSection[] getTemplateSections() {
		return sections;
	}

}

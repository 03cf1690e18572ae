/*
 * Builds the attribute-view page for HATS:Component tags. create makes a ComponentData, lays out a
 * container, builds a ComponentPart inside that container, and then registers both with the page.
 * When the data reports edits, fireValueChange wraps the changed attributes in an
 * EditAttributesCommand for HATS:Component and launches it.
 */
package com.ibm.hats.studio.pdext.attrview.pages;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.hats.studio.pdext.attrview.data.ComponentData;
import com.ibm.hats.studio.pdext.attrview.parts.ComponentPart;
import com.ibm.hats.studio.pdext.commands.EditAttributesCommand;
import com.ibm.hats.studio.pdext.commands.HatsCommand;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ComponentPage extends HTMLPage {

	public final static String Copyright = 
		"\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public final static String CLASS_NAME =
		"com.ibm.hats.studio.pdext.attrview.pages.ComponentPage"; //$NON-NLS-1$

	protected ComponentData data;
	protected ComponentPart part;

	public ComponentPage() {
		super("ComponentPage"); //$NON-NLS-1$
	}

	protected void create() {
		// Create all components in this page

		// Create data component
		data = new ComponentData(this);

		// Create GUI (part) component
		Composite container = createContainer();
		// The container is created first because the part is constructed with it.
		part = new ComponentPart(data, container);

		// Connect the data and the part together
		addDataComponent(data);
		addPartComponent(part);
	}

	@Override
	public void fireValueChange(AVData data) {
		// create registers a ComponentData as this page's data component, so the cast matches that
		// object.
		ComponentData componentData = (ComponentData) data;
		Properties attrs = componentData.getChangedAttributes();
		HatsCommand command = new EditAttributesCommand("HATS:Component", attrs); //$NON-NLS-1$
		launchCommand(command);
	}

	protected Composite createContainer() {
		// Assumes the page container uses a GridLayout; its margins are zeroed so the inner
		// composite's 3-pixel margins alone set the inset.
		Composite composite = getPageContainer();
		((GridLayout) composite.getLayout()).marginHeight = 0;
		((GridLayout) composite.getLayout()).marginWidth = 0;

		GridLayout layout = new GridLayout();
		layout.marginWidth = 3;
		layout.marginHeight = 3;
		layout.horizontalSpacing = 16;
		layout.verticalSpacing = 3;
		// numColumns keeps the GridLayout default of one column.
		layout.makeColumnsEqualWidth = false;
		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;

		AVWidgetFactory widgetFactory = getWidgetFactory();

		Composite c = widgetFactory.createComposite(composite, SWT.NONE);
		c.setLayout(layout);
		c.setLayoutData(layoutData);

		return c;
	}
}

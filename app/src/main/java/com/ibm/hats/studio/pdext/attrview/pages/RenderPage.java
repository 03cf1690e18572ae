/*
 * Supplies the attribute-view page for HATS:Render tags, pairing a RenderData model with a
 * RenderPart editor inside a padded composite. create wires the two into the page. fireValueChange
 * turns the render data's changed attributes into an EditAttributesCommand for HATS:Render and
 * then launches it.
 */
package com.ibm.hats.studio.pdext.attrview.pages;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.hats.studio.pdext.attrview.data.RenderData;
import com.ibm.hats.studio.pdext.attrview.parts.RenderPart;
import com.ibm.hats.studio.pdext.commands.EditAttributesCommand;
import com.ibm.hats.studio.pdext.commands.HatsCommand;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class RenderPage extends HTMLPage {

	public final static String Copyright = 
		"\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public final static String CLASS_NAME =
		"com.ibm.hats.studio.pdext.attrview.pages.RenderPage"; //$NON-NLS-1$

	protected RenderData data;
	protected RenderPart part;

	public RenderPage() {
		super("RenderPage"); //$NON-NLS-1$
	}

	protected void create() {
		// Create all components in this page

		// Create data component
		data = new RenderData(this);

		// Create GUI (part) component
		Composite container = createContainer();
		// Built after createContainer because the part is given the container.
		part = new RenderPart(data, container);

		// Connect the data and the part together
		addDataComponent(data);
		addPartComponent(part);
	}

	@Override
	public void fireValueChange(AVData data) {
		// Casts to RenderData, the type that create registers as this page's data.
		RenderData renderData = (RenderData) data;
		Properties attrs = renderData.getChangedAttributes();
		// The Properties object returned by the data is passed straight in; no copy is made on
		// this page.
		HatsCommand command = new EditAttributesCommand("HATS:Render", attrs); //$NON-NLS-1$
		launchCommand(command);
	}

	protected Composite createContainer() {
		// Zeroes the page container's GridLayout margins, so spacing comes from the child
		// composite's 3-pixel margins and 16-pixel column gap.
		Composite composite = getPageContainer();
		((GridLayout) composite.getLayout()).marginHeight = 0;
		((GridLayout) composite.getLayout()).marginWidth = 0;

		GridLayout layout = new GridLayout();
		layout.marginWidth = 3;
		layout.marginHeight = 3;
		layout.horizontalSpacing = 16;
		layout.verticalSpacing = 3;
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

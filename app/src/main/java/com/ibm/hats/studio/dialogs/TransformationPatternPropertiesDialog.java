/*
 * Lets the user edit a Properties set for a custom property supplier in a scrollable, generated
 * form. createDialogArea places a DynamicPropertiesComposite inside a scrolled area and loads it
 * with the given properties. okPressed validates the values first: if there are errors, the dialog
 * shows them and stays open; otherwise it replaces properties with the composite's result and
 * closes. After Cancel, getProperties returns the object passed to the constructor.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.BasePropertiesComposite;
import com.ibm.hats.studio.composites.DynamicPropertiesComposite;
import com.ibm.hats.studio.misc.HScrolledComposite;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TransformationPatternPropertiesDialog extends Dialog {

	public final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = TransformationPatternPropertiesDialog.class.getName();

	protected String title;
	protected HScrolledComposite contentArea;
	protected BasePropertiesComposite propertiesComposite;
	protected ICustomPropertySupplier supplier;
	protected Properties properties;
	protected Button useProjectDefaultsButton;
		
	public TransformationPatternPropertiesDialog(Shell parent, String titleIn,
		ICustomPropertySupplier supplierIn, Properties propertiesIn) {
		super(parent);
		title = titleIn;
		supplier = supplierIn;
		properties = propertiesIn;
	}
	
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);

		contentArea = new HScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		contentArea.setLayout(new GridLayout());
		
		// Fills only vertically; the scrolled area supplies the scroll bars when the content is
		// larger.
		data = new GridData(GridData.FILL_VERTICAL);
		contentArea.setLayoutData(data);
		
		try {
			propertiesComposite = new DynamicPropertiesComposite(
					contentArea, supplier, properties, 1);
			data = new GridData(GridData.FILL_BOTH);
			propertiesComposite.setLayoutData(data);

			propertiesComposite.setProperties(properties);

			// The form is sized to its preferred size so the scrolled area can scroll across all
			// of it.
			Point pt = propertiesComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			propertiesComposite.setSize(pt);
			contentArea.setContent(propertiesComposite);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return composite;
	}
	
	public Properties getProperties() {
		return properties;
	}
	
	public void okPressed() {
		String[] msg = 
			propertiesComposite.validateValues();

		// Every validation message goes on its own line in one error box, and the dialog stays
		// open so the user can correct them.
		if (msg.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < msg.length; i++) {
				sb.append(msg[i]).append("\n"); //$NON-NLS-1$
			}
			MessageDialog.openError(
					getShell(), HatsPlugin.getString("standardDialogTitle"),
					sb.toString());
		} else {
			// The composite's properties replace the field only after validation returns no
			// messages.
			properties = propertiesComposite.getProperties();
			setReturnCode(OK);
			close();
		}
	}
	
	/**
	 * Width is at least 350, and height grows by 10 but is capped at 500. Example: a default of
	 * 300x600 gives 350x500, and 400x200 gives 400x210.
	 */
	public Point getInitialSize() 
	{
		Point p = super.getInitialSize();
		p.x = Math.max(350, p.x);
		p.y = Math.min(500, p.y + 10);
		return p;
	}
}

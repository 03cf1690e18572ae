/*
 * Provides a screen navigation property page that shows its description over an empty two-column
 * composite. init and store only look up the screen model, and createUpdateCommand returns null,
 * so the page never changes the model.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ScreenNavigationPropertiesPage extends AbstractVmePropertiesPage {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	public ScreenNavigationPropertiesPage() {
		super();
		noDefaultAndApplyButton();
		setDescription(Messages.getString("ScreenNavigationPropertiesPage.0"));
	}

	protected Control createContents(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		
		return c;
	}
	
	/**
	 * The page element must be a MacroScreenEditPart whose model is a MacroScreenModel.
	 */
	protected MacroScreenModel getMacroScreenModel() {
		MacroScreenEditPart msep = (MacroScreenEditPart)getElement();
		return (MacroScreenModel)msep.getModel();
	}
	
	protected void init() {
		getMacroScreenModel();
	}
	
	protected void store() {
		getMacroScreenModel();
	}

	
	/**
	 * Returns null whatever the page state, as MacroVariablesPropertiesPage does when it has
	 * nothing to apply.
	 */
	protected Command createUpdateCommand() {
		// nothing to update
		return null;
	}

}

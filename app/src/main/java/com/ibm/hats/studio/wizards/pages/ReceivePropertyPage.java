/*
 * Wizard page for adding or editing a receive property: a property name, a global variable name,
 * an optional index, a shared flag and, for some projects, a bidi flag. The add constructor starts
 * empty, and the edit constructor keeps the given ReceiveProperty so createControl can prefill
 * every widget from it. Each edit to the name field or the variable combo runs verifyPageComplete,
 * which calls validateInput and updates the error message and page completion. getProperty reads
 * the widgets back into a ReceiveProperty, so it can only be called after createControl has built
 * them.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A Receive Property wizard page is where the user enters the name of the receive parameter and the name of
 * the global variable to put the value of the property in.
 * 
 */
public class ReceivePropertyPage extends WizardPage
{
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	private Text propertyNameField;
	private Combo gvNameCombo;
	private Text indexField;
	private Button sharedCheckbox;
	/**
	 * Null in add mode; in edit mode it is the caller's object, and getProperty writes into that
	 * same instance.
	 */
	private ReceiveProperty property;
	private IProject project;
	
	/**
	 * Stays null unless the project's default connection is bidi; getBidiConversion checks for
	 * that.
	 */
	private Button bidiCheckbox = null;
	
/**
 * Constructor
 * @param project The project whose global variables are offered.
 */
	public ReceivePropertyPage(IProject project)
	{
		super("");
		setTitle(HatsPlugin.getString("ADD_RECEIVE_PROPERTY_PAGE_TITLE"));
		setDescription(HatsPlugin.getString("RECEIVE_PROPERTY_PAGE_DESC"));
		this.project = project;
	}

/**
 * Constructor
 * @param myProperty The receive property
 */
	public ReceivePropertyPage(ReceiveProperty myProperty, IProject project)
	{
		super("");
		setTitle(HatsPlugin.getString("EDIT_RECEIVE_PROPERTY_PAGE_TITLE"));
		setDescription(HatsPlugin.getString("RECEIVE_PROPERTY_PAGE_DESC"));
		// Setting this before createControl runs is what makes the page prefill its fields.
		property = myProperty;
		this.project = project;
	}

/**
 * @see IDialogPage#createControl(Composite)
 */
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("PROPERTY_NAME"));
		propertyNameField = new Text(composite, SWT.BORDER);
		GridData gData = new GridData();
		gData.widthHint = 200;
		propertyNameField.setLayoutData(gData);
		// Edit mode shows the stored name; add mode leaves the field blank.
		if (property != null)
			propertyNameField.setText(property.getName());
		propertyNameField.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// Passing true shows validation errors as soon as the user edits.
				verifyPageComplete(true);
			}
		});

		label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("GV_reco_gv_label"));
		gvNameCombo = new Combo(composite, SWT.DROP_DOWN);
		gData = new GridData();
		gData.widthHint = 200;
		gvNameCombo.setLayoutData(gData);
		// With no project the combo has no entries, but the user can still type a variable name.
		if (project != null)
		{
			Vector list = StudioFunctions.getAllGlobalVariables(project);
			Iterator listIt = list.iterator();
			while (listIt.hasNext())
			{
				gvNameCombo.add(listIt.next().toString());
			}
		}
		// select the current Global variable name if one exists.
		if (property != null)
		{
			String pName = property.getVarName();
			// An empty stored name leaves the combo with no selection and no text.
			if (pName.length() > 0)
			{
				// Looks for an exact match in the entries; with entries [a, b] and pName "b",
				// index 1 is selected.
				int nameIndex = gvNameCombo.getItemCount();
				for (int i = 0; i < nameIndex; i++)
				{
					if (gvNameCombo.getItem(i).equals(pName))
					{
						gvNameCombo.select(i);
						break;
					}
				}
				// When the stored name is not among the project's variables, it is put in as free
				// text so the edit keeps it.
				if (gvNameCombo.getSelectionIndex() == -1)
				{
					gvNameCombo.setText(pName);
				}
			}
		}
		gvNameCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				verifyPageComplete(true);
			}
		});

		label = new Label(composite, SWT.LEFT);
		gData = new GridData();
		gData.horizontalIndent = 15;
		label.setText(HatsPlugin.getString("index_gv"));
		label.setLayoutData(gData);

		indexField = new Text(composite, SWT.BORDER);
		gData = new GridData();
		gData.widthHint = 200;
		indexField.setLayoutData(gData);
		// The verifier is bounded from 0 to Integer.MAX_VALUE, so the field is meant for
		// non-negative indexes.
		indexField.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));
		// A stored index of -1 means no index, and the field is left blank; getIndexAsInt turns
		// blank back into -1.
		if (property != null && property.getVarIndex() > -1)
			indexField.setText(property.getVarIndex() + "");

		sharedCheckbox = new Button(composite, SWT.CHECK);
		sharedCheckbox.setText(HatsPlugin.getString("shared_gv"));
		gData = new GridData();
		gData.horizontalIndent = 15;
		gData.horizontalSpan = 2;
		sharedCheckbox.setLayoutData(gData);
		if (property != null)
			sharedCheckbox.setSelection(property.isVarShared());
		
		// This checkbox has no layout data of its own, so it takes the next grid cell after the
		// shared checkbox.
		if (StudioFunctions.isBidiDefaultConnection(project)) {
			bidiCheckbox = new Button(composite,SWT.CHECK);
			InfopopUtil.setHelp(bidiCheckbox, "com.ibm.hats.doc.hats4796");
			bidiCheckbox.setText(HatsPlugin.getString("Convert_from_logical_Bidi_layout"));
			if (property != null)
				bidiCheckbox.setSelection(property.getBidiConversion());
		}

		InfopopUtil.setHelp(propertyNameField, "com.ibm.hats.doc.hats4756");
		InfopopUtil.setHelp(gvNameCombo, "com.ibm.hats.doc.hats4757");
		InfopopUtil.setHelp(indexField, "com.ibm.hats.doc.hats4758");
		InfopopUtil.setHelp(sharedCheckbox, "com.ibm.hats.doc.hats4759");
		setControl(composite);
		// Passing false keeps a new, empty add page from flagging an error before the user types,
		// while still marking it incomplete.
		verifyPageComplete(false);
	}

	/**
	 * Checks run in order and the first failure is returned; the index and the checkboxes are
	 * never checked.
	 */
	protected IStatus validateInput()
	{
		// property name must be valid
		String propName = propertyNameField.getText();
		if (propName.trim().equals(""))
		{
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("ERROR_PROP_NAME_INVALID"));
		}
		else
		{
			try
			{
				// Only the trimmed name is validated, but getProperty stores the field's raw text.
				propName = propName.trim();
				StudioFunctions.validateReceivePropertyname(new StringBuffer(propName));

			}
			catch (Exception e)
			{
				// The validator's exception message becomes the page's error text.
				return StudioFunctions.generateErrorStatus(e.getMessage());
			}
		}
		// The GV name must not be empty
		String gvName = gvNameCombo.getText();
		if (gvName.trim().equals(""))
		{
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("ERROR_GV_NAME_INVALID"));
		}
		return Status.OK_STATUS;
	}

	protected void verifyPageComplete(boolean displayMessage)
	{
		IStatus status = validateInput();
		if (status.isOK())
		{
			setErrorMessage(null);
			setPageComplete(true);
		}
		else
		{
			// Without displayMessage an invalid page is still marked incomplete, but its error is
			// cleared.
			if (displayMessage)
			{
				setErrorMessage(status.getMessage());
			}
			else
			{
				setErrorMessage(null);
			}
			setPageComplete(false);
		}
	}

	/**
	 * Returns the <code>Property</code> entered by the user.
	 * @return <code>Property</code> Property object
	 */
	public ReceiveProperty getProperty()
	{
		// In add mode the object is created on the first call; later calls update that same
		// object.
		if (property == null)
		{
			property = new ReceiveProperty();
		}
		property.setName(propertyNameField.getText());
		property.setVarName(gvNameCombo.getText());
		property.setVarShared(sharedCheckbox.getSelection());
		// For example, a blank index field is stored as -1.
		property.setVarIndex(getIndexAsInt());
		
		property.setBidiConversion(getBidiConversion());
		
		return property;
	}

	protected int getIndexAsInt()
	{
		// Blank gives -1; "12" gives 12; text that does not parse, or a number too large for an
		// int such as "99999999999", also gives -1.
		if (indexField.getText().equals(""))
		{
			return -1;
		}
		else
		{
			try
			{
				Integer idx = new Integer(indexField.getText());
				return idx.intValue();
			}
			catch (Exception e)
			{
				return -1;
			}
		}
	}

	/**
	 * Returns false when the bidi checkbox was never created.
	 */
	public boolean getBidiConversion () {
		if (bidiCheckbox != null)
			return bidiCheckbox.getSelection();
		return false;
	}
	
}

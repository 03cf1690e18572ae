/*
 * Edits a ListItemImageConditional: a source (token, description or both), an operator (equals or
 * contains), a value to match, and an image. createDialogArea builds a three-column grid and then
 * calls populatePanel to load the conditional into the widgets. Selection changes, value edits and
 * image changes each call validatePage, which enables OK only when both combos have a selection
 * and the value and image are non-empty. okPressed writes the widget state back into the
 * conditional, which getListItemImageConditional then returns.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.ImageSelectorComposite;
import com.ibm.hats.transform.ListItemImageConditional;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AddListItemImageConditionDialog extends Dialog 
	implements SelectionListener, IPropertyChangeListener, ModifyListener
{
	private Combo sourceTypeCombo;
	private Combo operatorCombo;
	private Combo valueCombo;
	private ImageSelectorComposite imageSelectorComposite;
	private ListItemImageConditional conditional;
	
	/**
	 * Suggestion lists for the value combo, picked by source index 0, 1 or 2; any of them may be
	 * null, which leaves the combo with no suggestions.
	 */
	private String[] possibleItems, possibleDescriptions, possibleFullCaptions;
	
	private IProject project;
	
	public AddListItemImageConditionDialog(Shell parentShell, IProject project)
	{
		// A fresh conditional with no suggestion lists, so populatePanel falls back to the first
		// source and operator and leaves the value and image empty.
		this(parentShell, new ListItemImageConditional(), project, null, null, null);
	}

	public AddListItemImageConditionDialog(Shell parentShell, 
		ListItemImageConditional conditional, IProject project,
		String[] possibleItems, String[] possibleDescriptions, String[] possibleFullCaptions)
	{
		super(parentShell);
		
		this.conditional = conditional;
		this.project = project;
		this.possibleItems = possibleItems;
		this.possibleDescriptions = possibleDescriptions;
		this.possibleFullCaptions = possibleFullCaptions;
	}
	
	protected Control createDialogArea(Composite parent)
	{
		Composite main = (Composite)super.createDialogArea(parent);
		
		Composite c = new Composite(main, SWT.NONE);
		// Each row is a label, a control and an empty filler label; the image row is last and has
		// no filler.
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		c.setLayout(layout);

		// Row 1
		Label l;
		createLabel(c, HatsPlugin.getString("TEXT_REPLACE_DIALOG_TEXT"));

		sourceTypeCombo = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY);
		sourceTypeCombo.setItems(new String[] {
			HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_LEADING_TOKEN"), 
			HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_DESCRIPTION"),
			HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_BOTH")});
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		sourceTypeCombo.setLayoutData(data);
		sourceTypeCombo.addSelectionListener(this);
		
		createLabel(c, "");
		
		// Row 2
		createLabel(c, HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_OPERATOR_FIELD"));

		operatorCombo = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY);
		operatorCombo.setItems(new String[] {
			HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_EQUALS"), 
			HatsPlugin.getString("TOOLBAR_WIDGET_SETTINGS_CONTAINS")});
		data = new GridData(GridData.FILL_HORIZONTAL);
		operatorCombo.setLayoutData(data);
		operatorCombo.addSelectionListener(this);

		createLabel(c, "");
		
		// Row 3
		createLabel(c, HatsPlugin.getString("GLOBAL_VARIABLE_DIALOG_VALUE"));
		// Not read-only, so the user can type a value that is not in the suggestion list.
		valueCombo = new Combo(c, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		valueCombo.setLayoutData(data);
		valueCombo.addModifyListener(this);
		createLabel(c, "");
		
		// Row 4
		l = createLabel(c, HatsPlugin.getString("TEXT_REPLACE_DIALOG_IMAGE"));
		l.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		imageSelectorComposite = new ImageSelectorComposite(c, SWT.NONE, project, 80);
		imageSelectorComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		imageSelectorComposite.addPropertyChangeListener(this);

		// populate dialog
		populatePanel();
		
		return main;
	}
	
	protected Control createContents(Composite parent)
	{
		Control control = super.createContents(parent);
		
		// The validatePage call inside createDialogArea runs before the button bar exists, so it
		// cannot set the OK button; calling it again here sets the button's initial enabled state.
		validatePage();
		
		return control;
	}
	
	private Label createLabel(Composite parent, String text)
	{
		Label l = new Label(parent, 256);
		l.setText(text);
		return l;
	}
	
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	public void widgetSelected(SelectionEvent e)
	{
		// Only a source change swaps the suggestion list; an operator change just revalidates.
		if (e.getSource()==sourceTypeCombo)
		{
			updatePossibleValuesCombo();
		}
		
		validatePage();
	}
	
	protected void updatePossibleValuesCombo()
	{
		int index = sourceTypeCombo.getSelectionIndex();
		
		// The typed text is saved and restored after the item list is replaced or cleared, so
		// switching source keeps what the user entered.
		String currentValue = valueCombo.getText();
		
		String[] possibleValues = null;
		
		// determine which item list to display
		if (index==0)
			possibleValues = possibleItems;
		else if (index==1)
			possibleValues = possibleDescriptions;
		else if (index==2)
			possibleValues = possibleFullCaptions;

		// update items in combo box
		if (possibleValues!=null)
			valueCombo.setItems(possibleValues);
		else
			valueCombo.removeAll();
		
		valueCombo.setText(currentValue);
	}
	
	protected void okPressed()
	{
		// Only null if the six-argument constructor was given null; a new instance lets the caller
		// still read a result after OK.
		if (conditional==null)
			conditional = new ListItemImageConditional();
		
		// populate source
		int sourceTypeIndex = sourceTypeCombo.getSelectionIndex();
		
		// Mirrors the mapping in populatePanel, e.g. index 1 is stored as "DESCRIPTION", which
		// populatePanel maps back to index 1. An index of -1 leaves the source unchanged, though
		// validatePage keeps OK disabled in that case.
		if (sourceTypeIndex==0)
			conditional.setSource("TOKEN");
		else if (sourceTypeIndex==1)
			conditional.setSource("DESCRIPTION");
		else if (sourceTypeIndex==2)
			conditional.setSource("BOTH");
		
		// populate operator
		int operatorTypeIndex = operatorCombo.getSelectionIndex();
		
		if (operatorTypeIndex==0)
			conditional.setOperator("equals");
		else if (operatorTypeIndex==1)
			conditional.setOperator("contains");

		// populate value
		conditional.setValue(valueCombo.getText());

		// populate image
		conditional.setImage(imageSelectorComposite.getValue());
		
		
		super.okPressed();
	}

	protected void populatePanel()
	{
		// Matching is case-insensitive, and a null or unknown source falls back to index 0
		// (token); any operator other than "contains" falls back to equals.
		if (conditional!=null)
		{
			// populate source
			if ("DESCRIPTION".equalsIgnoreCase(conditional.getSource()))
				sourceTypeCombo.select(1);
			else if ("BOTH".equalsIgnoreCase(conditional.getSource()))
				sourceTypeCombo.select(2);
			else
				sourceTypeCombo.select(0);

			// populate operator
			if ("contains".equalsIgnoreCase(conditional.getOperator()))
				operatorCombo.select(1);
			else
				operatorCombo.select(0);
			
			// populate value
			valueCombo.setText(conditional.getValue()!=null ? conditional.getValue() : "");
			
			// populate image
			imageSelectorComposite.setValue(conditional.getImage()!=null ? conditional.getImage() : "");
		}
		
		validatePage();
	}
	
	/**
	 * Returns the instance given to the constructor, filled in by okPressed; after Cancel it is
	 * returned as it was.
	 */
	public ListItemImageConditional getListItemImageConditional()
	{
		return conditional;
	}
	
	protected boolean validatePage()
	{
		boolean valid = true;
		
		// An index of -1 means the read-only combo has no selection.
		if (sourceTypeCombo.getSelectionIndex()==-1 || operatorCombo.getSelectionIndex()==-1)
			valid = false;
		
		if (valueCombo.getText().equals(""))
			valid = false;
		
		if (imageSelectorComposite.getValue().equals(""))
			valid = false;
		
		// getButton returns null until the button bar has been created, so this check guards calls
		// made while the dialog area is being built.
		Button button = getButton(Dialog.OK);
		if (button!=null)
			button.setEnabled(valid);
		
		return valid;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only changes from the image selector trigger revalidation.
		if (event.getSource()==imageSelectorComposite)
			validatePage();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event)
	{
		// Also fires when the value combo's text is set in code, as in populatePanel and
		// updatePossibleValuesCombo, so the OK state follows those updates too.
		validatePage();
	}
}

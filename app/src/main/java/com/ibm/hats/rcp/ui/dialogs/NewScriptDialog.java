/*
 * Dialog for creating a script: it asks for a script name, which defaults to "script", and lists
 * views to record from. Each list entry has the form "title - secondaryId". createDialogArea
 * builds the grid and then fills the list. okPressed captures the name before the dialog closes,
 * and getScriptName returns it afterwards.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.rcp.ui.views.TransformationView;

import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;

public class NewScriptDialog extends Dialog implements SelectionListener
{
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private Text nameField;
    private List viewsField;
    private Label errorMessage;

	private String scriptName;
	private TransformationView view;

	public NewScriptDialog(Shell parentShell)
	{
        super(parentShell);
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText("Create New Script");
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);
		// FILL_BOTH lets the content grow with the shell, including the list below.
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.LEFT);
		label.setText("Script name:");

		nameField = new Text(composite, SWT.BORDER);
		nameField.setText("script");
		nameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// An empty label spanning both columns acts as vertical space before the list caption.
		label = new Label(composite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		label = new Label(composite, SWT.LEFT);
		label.setText("Select a view to record from");
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		viewsField = new List(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.widthHint = 450;
		// Sized to show ten rows of the list.
		gridData.heightHint = viewsField.getItemHeight() * 10;
		viewsField.setLayoutData(gridData);
		viewsField.addSelectionListener(this);

		label = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		// SWT.WRAP together with the two-column span lets a long message run over several lines.
		errorMessage = new Label(composite, SWT.WRAP);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		errorMessage.setLayoutData(gridData);

		fillTransformationViews();

		return composite;
	}

	/**
	 * Each entry joins a view's title and secondary id with " - ", the format that
	 * getSelectedViewSecondaryId splits; the last entry is then selected.
	 */
	private void fillTransformationViews()
	{
        IViewReference[] viewRefs = null;
		for (int i = 0; i < viewRefs.length; i++)
		{
			String temp = new StringBuffer().append(viewRefs[i].getTitle()).append(" - ").append(viewRefs[i].getSecondaryId()).toString();
			viewsField.add(temp);
		}
		viewsField.select(viewRefs.length - 1);
	}

	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == viewsField)
		{
			getSelectedViewSecondaryId();
		}
	}

	protected String getSelectedViewSecondaryId()
	{
		int index = viewsField.getSelectionIndex();
		// An index of -1 means nothing is selected, which yields an empty string.
		if (index == -1)
			return "";
		String view = viewsField.getItem(index);
		// Splitting on '-' and taking the second token, trimmed, turns "Host - 2" into "2".
		StringTokenizer st = new StringTokenizer(view, "-");
		st.nextToken();
		return st.nextToken().trim();
	}


	/**
	 * Default selection, such as a double-click in the list, does nothing extra.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	protected void okPressed()
	{
		// The text is read before super.okPressed closes the dialog, because JFace disposes the
		// widgets on close.
		scriptName = nameField.getText();

		super.okPressed();
	}

	public String getScriptName()
	{
		return scriptName;
	}

	public TransformationView getTransformationView()
	{
		return view;
	}

}

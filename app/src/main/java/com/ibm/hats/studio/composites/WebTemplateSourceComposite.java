/*
 * Offers three sources for a new web template: blank, one of the project's templates picked from a
 * combo, or an external file path, and shows the chosen file in a PreviewComposite. Each radio
 * choice runs updateFieldsState, which enables that option's controls, and then updatePreview.
 * Choices are reported as PropertyChangeEvents to listeners added through addPropertyListener,
 * under TEMPLATE_SOURCE_OPTION, PROJECT_TEMPLATE, EXTERNAL_TEMPLATE and SET_DEFAULT_TEMPLATE. The
 * combo is filled from the project given to setProject the first time the project option is
 * chosen. In bidirectional locales, paths are displayed processed by TextProcessor and deprocessed
 * before use.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * 
 * Top level composite that brings together fields that specify where the Web
 * template source will come from.
 * 
 */

public class WebTemplateSourceComposite extends Composite implements SelectionListener, ModifyListener
{
    public static final String Copyright = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * Used as the old value of every event and as the default template name when there is no
     * project or application.
     */
    private static final String ZERO_LENGTH_STRING = "";

    // Dependencies
    private IProject project;

    // Listeners
    private ListenerList listeners;

    // Controls
    private Button blankOption;

    private Button selectionOption;

    private Combo selectionCombo;

    private PreviewComposite preview;

    private Button importOption;

    private Text importText;

    private Button previewButton;

    private Button browseButton;
    
    private Button setAsDefault;

    public WebTemplateSourceComposite(Composite parent)
    {
	// Three columns: most rows span all three, while the import text, Preview and Browse buttons
	// share one row.
	super(parent, SWT.NULL);

	setLayout(new GridLayout(3, false));

	// Blank template
	blankOption = new Button(this, SWT.RADIO);
	blankOption.setText(HatsPlugin.getString("Create_blank_template")); //$NON-NLS-1$
	GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gridData.horizontalSpan = 3;
	blankOption.setLayoutData(gridData);
	// Blank is the starting choice, which matches the other controls starting disabled.
	blankOption.setSelection(true);
	blankOption.addSelectionListener(this);
	InfopopUtil.setHelp(blankOption, "com.ibm.hats.doc.hats0404"); //$NON-NLS-1$

	// Project template
	selectionOption = new Button(this, SWT.RADIO);
	selectionOption.setText(HatsPlugin
		.getString("Prefill_from_predefined")); //$NON-NLS-1$
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gridData.grabExcessHorizontalSpace = true;
	gridData.horizontalSpan = 3;
	selectionOption.setLayoutData(gridData);
	selectionOption.addSelectionListener(this);
	InfopopUtil.setHelp(selectionOption, "com.ibm.hats.doc.hats0405"); //$NON-NLS-1$

	// READ_ONLY limits the choice to listed templates; the combo stays disabled until the project
	// option is chosen.
	selectionCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
	selectionCombo.addSelectionListener(this);
	selectionCombo.setEnabled(false);
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gridData.horizontalIndent = 20;
	gridData.widthHint = 300;
	gridData.horizontalSpan = 3;
	selectionCombo.setLayoutData(gridData);
	InfopopUtil.setHelp(selectionCombo, "com.ibm.hats.doc.hats0406"); //$NON-NLS-1$

	// External template
	importOption = new Button(this, SWT.RADIO);
	importOption.setText(HatsPlugin.getString("Prefill_from_import")); //$NON-NLS-1$
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gridData.grabExcessHorizontalSpace = true;
	gridData.horizontalSpan = 3;
	importOption.setLayoutData(gridData);
	importOption.addSelectionListener(this);
	InfopopUtil.setHelp(importOption, "com.ibm.hats.doc.hats0407"); //$NON-NLS-1$

	Label importLabel = new Label(this, SWT.NONE);
	importLabel.setText(HatsPlugin.getString("Preview_required")); //$NON-NLS-1$
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = 3;
	gridData.horizontalIndent = 20;
	importLabel.setLayoutData(gridData);

	importText = new Text(this, SWT.BORDER | SWT.SINGLE);
	importText.setEnabled(false);
	importText.addModifyListener(this);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.grabExcessHorizontalSpace = true;
	gridData.horizontalIndent = 20;
	importText.setLayoutData(gridData);

	// Only in a bidi locale: gaining focus turns the shown text back into the raw path for
	// editing, and losing focus reprocesses it for display. Each setText also triggers modifyText,
	// which deprocesses before firing, so listeners always get the raw path.
	if (StudioFunctions.isBidiLocale())
	{
	    importText.addFocusListener(new FocusListener() {
		public void focusGained(FocusEvent e) {
			    if (e.getSource() == importText && StudioFunctions.isBidiLocale())
		    {
				importText.setText(TextProcessor.deprocess(importText.getText()));
		    }
		}

		public void focusLost(FocusEvent e) {
			    if (e.getSource() == importText && StudioFunctions.isBidiLocale())
		    {
				importText.setText(TextProcessor.process(importText.getText(),
					    StudioFunctions.PATH_DELIMITERS));
		    }
		}

	    });
	}

	InfopopUtil.setHelp(importText, "com.ibm.hats.doc.hats0408"); //$NON-NLS-1$

	// Preview button
	previewButton = new Button(this, SWT.PUSH);
	previewButton.addSelectionListener(this);
	previewButton.setText(HatsPlugin.getString("PREVIEW_BUTTON")); //$NON-NLS-1$
	previewButton.setEnabled(false);
	previewButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	InfopopUtil.setHelp(previewButton, "com.ibm.hats.doc.hats0409"); //$NON-NLS-1$

	// Browse button
	browseButton = new Button(this, SWT.PUSH);
	browseButton.addSelectionListener(this);
	browseButton.setText(HatsPlugin.getString("Browse_for_html_button")); //$NON-NLS-1$
	browseButton.setEnabled(false);
	browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	InfopopUtil.setHelp(browseButton, "com.ibm.hats.doc.hats0415"); //$NON-NLS-1$
	

	// Preview composite
	preview = new PreviewComposite(this, false, false, true);
	gridData = new GridData(GridData.FILL_BOTH);
	gridData.horizontalSpan = 3;
	// Gives the preview a fixed 250-pixel height hint inside a cell that fills both directions.
	gridData.heightHint = 250;
	preview.setLayoutData(gridData);

	// Set as default
	setAsDefault = new Button(this, SWT.CHECK);
	setAsDefault.setText(HatsPlugin.getString("Make_default_template")); //$NON-NLS-1$
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
		| GridData.VERTICAL_ALIGN_BEGINNING);
	setAsDefault.setLayoutData(gridData);
	setAsDefault.addSelectionListener(this);
	InfopopUtil.setHelp(setAsDefault, "com.ibm.hats.doc.hats0418"); //$NON-NLS-1$

	blankOption.setBackground(getBackground());
	selectionOption.setBackground(getBackground());
	importOption.setBackground(getBackground());

	// Init state
	preview.clearScreen();

	// Init listener container
	listeners = new ListenerList();
    }

    // ================== Methods ======================

    private void updatePreview()
    {
	// Cleared first on every call, so blank, an unselected combo or an empty import path all leave
	// an empty preview.
	preview.clearScreen();

	if (selectionOption.getSelection())
	{
	    if (selectionCombo.getSelectionIndex() == -1)
		return;

	    // Turns the project's template folder from PathFinder into an absolute file-system path.
	    File baseFolder = new File(project.getFolder(
		    PathFinder.getTemplateFolder(project)).getLocation()
		    .toOSString());
	    if (baseFolder == null || !baseFolder.exists())
		return;

	    File tempFile;
	    // Combo items hold display-processed names in bidi locales, so they are deprocessed back
	    // into real file names.
	    if (StudioFunctions.isBidiLocale())
	    {
		String selectedVal = selectionCombo.getItem(selectionCombo
			.getSelectionIndex());
		selectedVal = TextProcessor.deprocess(selectedVal);
		tempFile = new File(baseFolder, selectedVal);
	    }
	    else
	    {
		tempFile = new File(baseFolder, selectionCombo.getItem(selectionCombo
			.getSelectionIndex()));
	    }

	    preview.navigate(tempFile.toString());
	}
	else if (importOption.getSelection()
		&& importText.getText().length() > 0)
	{
	    if (StudioFunctions.isBidiLocale())
	    {
		preview.navigate(TextProcessor.deprocess(importText.getText()));
	    }
	    else
	    {
		preview.navigate(importText.getText());
	    }
	}
    }

    /**
     * Each option enables only its own controls; the preview is disabled only for blank.
     */
    private void updateFieldsState()
    {
	if (blankOption.getSelection())
	{
	    selectionCombo.setEnabled(false);
	    importText.setEnabled(false);
	    previewButton.setEnabled(false);
	    browseButton.setEnabled(false);
	    preview.setEnabled(false);
	}
	else if (selectionOption.getSelection())
	{
	    selectionCombo.setEnabled(true);
	    importText.setEnabled(false);
	    previewButton.setEnabled(false);
	    browseButton.setEnabled(false);
	    preview.setEnabled(true);
	}
	else if (importOption.getSelection())
	{
	    selectionCombo.setEnabled(false);
	    importText.setEnabled(true);
	    previewButton.setEnabled(true);
	    browseButton.setEnabled(true);
	    preview.setEnabled(true);
	}
    }

    public void setProject(IProject project)
    {
	this.project = project;
    }

    private void fillProjectTemplates()
    {
	selectionCombo.removeAll();

	if (project == null)
	    return;

	Vector templateList = StudioFunctions.getTemplates(project);
	String[] templates = new String[templateList.size()];
	templateList.toArray(templates);

	if (StudioFunctions.isBidiLocale())
	{
	    for (int i = 0; i < templates.length; i++)
	    {
		templates[i] = TextProcessor.process(templates[i],
			StudioFunctions.PATH_DELIMITERS);
	    }
	}

	// The sort runs after bidi processing, so the order follows the displayed strings.
	Arrays.sort(templates);

	selectionCombo.setItems(templates);

	int len = templates.length;
	String defaultTemplateName = getDefaultTemplateName();
	
	// getDefaultTemplateName returns "" rather than null when no project or application exists, so
	// select(0) runs only when getTemplate returns null. An unmatched name leaves nothing
	// selected, for example "" against ["A.jsp", "B.jsp"].
	if (defaultTemplateName != null)
	{
	    for (int i = 0; i < len; i++)
	    {
		if (defaultTemplateName.equals(templates[i]))
		{
		    selectionCombo.select(i);
		    break;
		}
	    }
	}
	else
	{
	    selectionCombo.select(0);
	}
	
	// Sends the combo's current text, which is empty when nothing was selected and is
	// display-processed in bidi locales.
	firePropertyChangeEvent("PROJECT_TEMPLATE", //$NON-NLS-1$
		selectionCombo.getText());
    }

    // ================= SelectionListener Methods ===============

    public void widgetSelected(SelectionEvent e)
    {
	Widget widget = e.widget;

	if (widget == blankOption)
	{
	    // The value is the Integer 0, 1 or 2 for blank, project or import. Because the radio being
	    // deselected also gets a selection event, listeners can receive this for the old option as
	    // well as the new one.
	    firePropertyChangeEvent(
		    "TEMPLATE_SOURCE_OPTION", //$NON-NLS-1$
		    Integer
			    .valueOf(String
				    .valueOf(0)));
	    updateFieldsState();
	    updatePreview();
	}
	else if (widget == selectionOption)
	{
	    firePropertyChangeEvent(
		    "TEMPLATE_SOURCE_OPTION", //$NON-NLS-1$
		    Integer
			    .valueOf(String
				    .valueOf(1)));
	    updateFieldsState();
	    // The combo is filled only while it is empty, so it is built once per composite.
	    if (selectionCombo.getItemCount() == 0)
		fillProjectTemplates();
	    updatePreview();
	}
	else if (widget == importOption)
	{
	    firePropertyChangeEvent(
		    "TEMPLATE_SOURCE_OPTION", //$NON-NLS-1$
		    Integer
			    .valueOf(String
				    .valueOf(2)));
	    updateFieldsState();
	    updatePreview();
	}
	else if (widget == previewButton)
	{
	    updatePreview();
	}
	else if (widget == selectionCombo)
	{
	    updatePreview();
	    firePropertyChangeEvent("PROJECT_TEMPLATE", //$NON-NLS-1$
		    selectionCombo.getText());
	}
	else if (widget == browseButton)
	{
	    FileDialog dialog = new FileDialog(getShell());
	    // open returns null when the dialog is cancelled, leaving the field untouched.
	    String selectedFile = dialog.open();
	    if (selectedFile != null)
	    {
		if (StudioFunctions.isBidiLocale())
		{
		    importText.setText(TextProcessor.process(selectedFile,
			    StudioFunctions.PATH_DELIMITERS));
		}
		else
		{
		    importText.setText(selectedFile);
		}
		updatePreview();
		// setText has already fired EXTERNAL_TEMPLATE through modifyText, so listeners receive the
		// path twice.
		firePropertyChangeEvent(
			"EXTERNAL_TEMPLATE", //$NON-NLS-1$
			selectedFile);
	    }
	}
	else if (widget == setAsDefault)
	{
	    // The check state is boxed to a Boolean as the new value.
	    firePropertyChangeEvent(
		    "SET_DEFAULT_TEMPLATE", //$NON-NLS-1$
		    setAsDefault.getSelection());
	}
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {

    }

    // ================= ModifyListener Methods =====================

    public void modifyText(ModifyEvent e)
    {
	// Runs on every change to importText, including programmatic setText, and always sends the
	// unprocessed path.
	if (StudioFunctions.isBidiLocale())
	{
	    firePropertyChangeEvent(
		    "EXTERNAL_TEMPLATE", //$NON-NLS-1$
                    TextProcessor.deprocess(importText.getText()));
	}
	else
	{
	    firePropertyChangeEvent(
		    "EXTERNAL_TEMPLATE", //$NON-NLS-1$
                    importText.getText());
	}
    }

    // ================= Property change listener methods ===================

    public void addPropertyListener(IPropertyChangeListener listener)
    {
	listeners.add(listener);
    }

    public void removePropertyListener(IPropertyChangeListener listener)
    {
	listeners.remove(listener);
    }

    private void firePropertyChangeEvent(String property, Object value)
    {
	// No event object is built when no listener is registered.
	if (listeners.isEmpty())
	    return;

	PropertyChangeEvent event = new PropertyChangeEvent(this, property,
		ZERO_LENGTH_STRING, value);

	// Iterates an array copy of the listeners, so a listener can add or remove listeners during
	// propagation without disturbing this loop.
	Object[] listenerObjs = listeners.getListeners();
	for (int i = 0; i < listenerObjs.length; i++)
	{
	    IPropertyChangeListener listener = (IPropertyChangeListener) listenerObjs[i];
	    listener.propertyChange(event);
	}
    }
    
    /**
     * Returns "" without a project or a cached application; otherwise returns whatever the
     * application reports, which may be null.
     */
    private String getDefaultTemplateName()
    {
	if (project == null)
	{
	    return ZERO_LENGTH_STRING;
	}
	
	Application app = HatsResourceCache.getApplication(project);
	
	return (app != null) ? app.getTemplate() : ZERO_LENGTH_STRING; 
    }
}

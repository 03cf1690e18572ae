/*
 * Builds the property panel for a show action. The panel offers a radio choice between a URL text
 * field and, only in plugin projects, a composite class field with a Browse button, followed by a
 * template chooser. The constructor sets isRcpProject before initGUI runs, because that flag
 * decides which widgets and which template composite exist. In web projects compositeButton,
 * compositeField and compositeBrowseButton stay null, so later methods test them for null.
 * setAction loads an action's URL, page and template into the widgets, the getters read them back,
 * isInputValid checks that the chosen option is not blank, and setEnableStates keeps each field
 * enabled only while its radio is selected.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.ShowAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TypeSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite that allows users to pick properties for the ShowAction.
 */

public class ShowActionComposite extends HActionComposite implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	final public static String CLASS_NAME = "com.ibm.hats.studio.composites.ShowActionComposite";
	private Button urlButton;
	private Text urlField;

	private Button compositeButton;
	private Text compositeField;
	private Button compositeBrowseButton;

	/**
	 * Holds either the RCP or the web template chooser, picked in initGUI from isRcpProject; the
	 * rest of the class uses it only through setSelection, getSelection and selectDefaultTemplate.
	 */
	private SelectTemplateComposite templateComposite;

	private IProject project;
	private boolean isRcpProject = false;

	public ShowActionComposite(Composite parent, IProject proj) {
		this(parent, SWT.H_SCROLL | SWT.V_SCROLL, proj);
	}

	public ShowActionComposite(Composite parent, int options, IProject proj) {
		super(parent, options);

		project = proj;

		// Must be set before initGUI, which reads it to decide whether the composite controls are
		// built and which template composite to create.
		isRcpProject = StudioFunctions.isPluginProject(project);

		initGUI();
	}

	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 5;
		mainLayout.marginWidth = 5;
		// Three columns hold a radio, a field and the Browse button; the URL field spans two
		// columns so its row lines up with the composite row.
		mainLayout.numColumns = 3;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;

		setLayout(mainLayout);

		Label instructionLabel = new Label(this, SWT.WRAP);
		instructionLabel.setText(isRcpProject ?
			HatsPlugin.getString("Show_url_or_composite_action_text") : HatsPlugin.getString("Show_action_text"));
		GridData instrGridData = new GridData();
		instrGridData.horizontalSpan = 3;
		instructionLabel.setLayoutData(instrGridData);

		Label lHorizontalRule = new Label(this, 0x100);
		GridData gridDataHR = new GridData();
		gridDataHR.horizontalSpan = 3;
		lHorizontalRule.setLayoutData(gridDataHR);

		// URL section
		urlButton = new Button(this, SWT.RADIO);
		urlButton.setText(HatsPlugin.getString("Show_action_url_lable"));
		urlButton.addSelectionListener(this);
		// URL is the default choice, and in web projects the only one, so setEnableStates leaves
		// the URL field enabled there.
		urlButton.setSelection(true);

		urlField = new Text(this, SWT.BORDER | SWT.SINGLE);
		GridData gridDataText = new GridData();
		gridDataText.widthHint = 260;
		gridDataText.horizontalSpan = 2;
		urlField.setLayoutData(gridDataText);
		urlField.setOrientation(SWT.LEFT_TO_RIGHT);
		if (StudioFunctions.isBidiLocale()) {
			// show the raw URL while editing and the bidi-processed form otherwise
			urlField.addFocusListener(new FocusListener() {

				public void focusGained(FocusEvent e) {
					if (e.getSource() == urlField && StudioFunctions.isBidiLocale())
						urlField.setText(TextProcessor.deprocess(urlField.getText()));

				}

				public void focusLost(FocusEvent e) {
					if (e.getSource() == urlField && StudioFunctions.isBidiLocale())
						urlField.setText(TextProcessor.process(urlField.getText(), StudioFunctions.PATH_DELIMITERS));
				}

			});
		}

		InfopopUtil.setHelp(urlField, "com.ibm.hats.doc.hats1466");

		if (isRcpProject) {
			// composite section
			compositeButton = new Button(this, SWT.RADIO);
			compositeButton.setText(HatsPlugin.getString("Show_action_composite_class_label"));

			compositeField = new Text(this, SWT.SINGLE | SWT.BORDER);
			gridDataText = new GridData();
			gridDataText.widthHint = 260;
			compositeField.setLayoutData(gridDataText);

			compositeBrowseButton = new Button(this, SWT.PUSH);
			compositeBrowseButton.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON"));
			compositeBrowseButton.addSelectionListener(this);
		}
		
		lHorizontalRule = new Label(this, 0x100);
		gridDataHR = new GridData();
		gridDataHR.horizontalSpan = 3;
		lHorizontalRule.setLayoutData(gridDataHR);

		if (isRcpProject) {
			SelectRcpTemplateComposite.RcpTemplateProvider provider = 
				new SelectRcpTemplateComposite.RcpTemplateProvider(true);
			templateComposite = new SelectRcpTemplateComposite(this, provider, provider, project);
		} else {
			SelectWebTemplateComposite.WebTemplateProvider provider = 
				new SelectWebTemplateComposite.WebTemplateProvider(true);
			templateComposite = new SelectWebTemplateComposite(this, provider, provider, project);
		}
		
		GridData templateData = new GridData(GridData.FILL_BOTH);
		templateData.widthHint = 600;
		templateData.heightHint = 300;
		templateData.horizontalSpan = 3;
		templateComposite.setLayoutData(templateData);
		// Starts with no template chosen; setAction later replaces this with the action's
		// template.
		templateComposite.setSelection("");

		setEnableStates();
	}

	@Override
	public void setAction(HAction action) {
		super.setAction(action);
		if (action instanceof ShowAction) {
			ShowAction showAction = (ShowAction) action;
			// The composite radio is chosen whenever the URL is null, empty or whitespace; for
			// example a URL of two spaces leaves urlSupplied false.
			boolean urlSupplied = false;
			if (urlField != null && showAction.getURLProperty() != null) {
				if (StudioFunctions.isBidiLocale()) {
					// Stores the bidi-processed form, the same form focusLost produces; getURL and
					// focusGained deprocess it back to the raw URL.
					urlField.setText(TextProcessor.process(showAction.getURLProperty(), StudioFunctions.PATH_DELIMITERS));
				} else {
					urlField.setText(showAction.getURLProperty());
				}
				urlSupplied = !(showAction.getURLProperty().trim().equals(""));
			}
			
			if (compositeField != null && showAction.getPageProperty() != null) {
				compositeField.setText(showAction.getPageProperty());
			}	
			
			// With no composite radio the URL radio stays selected even when no URL was supplied,
			// so a radio is always selected.
			urlButton.setSelection(urlSupplied || compositeButton == null);
			if (compositeButton != null) {
				compositeButton.setSelection(!urlSupplied);
			}
			
			templateComposite.setSelection(((ShowAction) action).getTemplateProperty());
		}
		
		// Runs even when the action is not a ShowAction, so field enablement always follows the
		// current radio state.
		setEnableStates();
	}

	@Override
	public boolean isInputValid() {
		// Only the selected option is checked; with the composite radio selected, an empty URL
		// field passes. The error message is set as a side effect and is cleared to null when the
		// input is valid.
		if (urlButton.getSelection() && urlField.getText().trim().equals("")) {
			setErrorMessage((HatsPlugin.getString("Show_action_invalid_text")));
			return false;
		} else if (compositeButton != null && compositeButton.getSelection() && compositeField.getText().trim().equals("")) {
			setErrorMessage((HatsPlugin.getString("Show_composite_action_invalid_text")));
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns an empty string unless the URL radio is selected; in a bidi locale the field may
	 * hold processed text, so it is deprocessed back to the raw URL.
	 */
	public String getURL() {
		if (StudioFunctions.isBidiLocale()) {
			return (urlButton.getSelection() ? TextProcessor.deprocess(urlField.getText()) : "");
		} else
			return (urlButton.getSelection() ? urlField.getText() : "");
	}

	public boolean isUrlSelected() {
		return urlButton.getSelection();
	}

	public boolean isCompositeSelected() {
		return compositeButton != null && compositeButton.getSelection();
	}
	
	/**
	 * Returns an empty string unless the composite radio exists and is selected; the class name is
	 * returned as typed, with no bidi handling.
	 */
	public String getComposite() {
		return compositeButton != null && compositeButton.getSelection() ? 
			compositeField.getText() : "";
	}
	
	/**
	 * The listener is added to both text fields so callers can revalidate on any edit; the
	 * composite field exists only in plugin projects.
	 */
	public void addModifyListener(ModifyListener listener) {
		urlField.addModifyListener(listener);
		if (compositeField != null) {
			compositeField.addModifyListener(listener);
		}	
	}

	public void removeModifyListener(ModifyListener listener) {
		urlField.removeModifyListener(listener);
		if (compositeField != null) {
			compositeField.removeModifyListener(listener);
		}	
	}
	
	@Override
	public void setIProject(IProject p) {
		// Asks the template composite for its default template for the given project, then
		// recomputes isRcpProject from the stored project field; widgets already built in initGUI
		// are not rebuilt.
		templateComposite.selectDefaultTemplate(p);
		isRcpProject = StudioFunctions.isPluginProject(project);
	}
	
	/**
	 * Gets the template selected in the template composite.
	 * 
	 * @return The selected template.
	 */
	public String getTemplate() {
		return templateComposite.getSelection();
	}
	
	@Override
	public void setInitialFocus() {
		urlField.setFocus();
		if (StudioFunctions.isBidiLocale()) {
			// the field has focus now, so show the raw URL
			urlField.setText(TextProcessor.deprocess(urlField.getText()));
		}
	}

	// SelectionListener implementation

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// SWT notifies both the radio being selected and the one being deselected, so this
		// listener on urlButton also runs when the user picks the composite radio.
		if (e.getSource() == urlButton || e.getSource() == compositeButton) {
			// just refresh UI and check input validity
			setEnableStates();
			isInputValid();

		} else if (e.getSource() == compositeBrowseButton) {
			// Opens a type chooser for the project, passing the SWT Composite class name; on OK
			// the chosen type's fully qualified name fills the field, which also fires any
			// listeners added through addModifyListener.
			TypeSelectionDialog dialog = new TypeSelectionDialog(getShell(), project, 
				Composite.class.getName(), HatsPlugin.getString("Composite_selection_dlg_title"), HatsPlugin
						.getString("Select_a_composite"));
			if (dialog.open() == Dialog.OK) {
				compositeField.setText(dialog.getType().getFullyQualifiedName());
			}
		}
	}

	/**
	 * Each field and the Browse button are enabled only while their radio is selected; the
	 * composite widgets are skipped when they are null, as in web projects.
	 */
	protected void setEnableStates() {
		urlField.setEnabled(urlButton.getSelection());
		if (compositeField != null) {
			compositeField.setEnabled(compositeButton.getSelection());
		}	
		if (compositeBrowseButton != null) {
			compositeBrowseButton.setEnabled(compositeButton.getSelection());
		}
	}
	
	/**
	 * Outside listeners receive radio changes next to this class's own handler on urlButton; the
	 * composite radio is included only in plugin projects.
	 */
	public void addSelectionListener(SelectionListener listener) {
		urlButton.addSelectionListener(listener);
		if (compositeButton != null) {
			compositeButton.addSelectionListener(listener);
		}
	}

	public void removeSelectionListener(SelectionListener listener) {
		urlButton.removeSelectionListener(listener);
		if (compositeButton != null) {
			compositeButton.removeSelectionListener(listener);
		}
	}
}

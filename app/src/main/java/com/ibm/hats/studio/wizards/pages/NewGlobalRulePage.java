/*
 * Edits a global rendering rule through a wizard page. The page holds a name, a description, a
 * transformation fragment chosen or named in an RCP or web selection composite, and one pattern
 * component picked from radio buttons. The rule passed in seeds the controls and is written back
 * in place, and the wizard's rendering item is kept in step with the fragment choice. Text edits,
 * radio clicks and composite property changes all end in validatePage. validatePage sets the
 * messages and page completion and copies the values into the rule only when every check passes.
 * currentRules is only read, to reject a name already in use.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractNewApplyActionComposite;
import com.ibm.hats.studio.composites.NewRcpApplyActionComposite;
import com.ibm.hats.studio.composites.NewWebApplyActionComposite;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.wizards.NewGlobalRuleWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Used to get parameters for creating a global rendering rule
 */
public class NewGlobalRulePage extends HWizardPage implements
		SelectionListener, ModifyListener, FocusListener, 
		IPropertyChangeListener {

	public static final String Copyright = "";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewGlogalRulePage";

	/**
	 * Rule being edited; its values seed the controls and receive the page values whenever
	 * validatePage succeeds.
	 */
	private RenderingRule renderingRule;

	private RenderingRuleSet currentRules;

	private Text description;

	private Text name;

	protected AbstractNewApplyActionComposite transformationSelectionComposite;

	/**
	 * Pattern-component radio buttons in display order; each button's data holds its component
	 * class name.
	 */
	private List renderingRuleOptions;

	private IProject project;
	
	/**
	 * Set once from the project; it picks both the fragment composite type and the fragment name
	 * rules in validatePage.
	 */
	private boolean isRcpProject;

	public NewGlobalRulePage(RenderingRule renderingRule,
			RenderingRuleSet currentRules, IProject project) {
		super("");
		setTitle(HatsPlugin.getString("NGRP_TITLE"));
		setDescription(HatsPlugin.getString("UCD_2_W"));
		this.renderingRule = renderingRule;
		this.currentRules = currentRules;
		this.project = project;
		isRcpProject = StudioFunctions.isPluginProject(project);
	}

	public void createControl(Composite parent) {
		// Create control
		Composite c = new Composite(parent, SWT.NULL);
		GridLayout l = new GridLayout();
		l.numColumns = 2;
		c.setLayout(l);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_BEGINNING));

		// Create the new sequence name field
		Label nameLabel = new Label(c, SWT.NONE);
		nameLabel.setText(HatsPlugin.getString("New_resource_name"));
		name = new Text(c, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);

		name.setLayoutData(data);
		name.addFocusListener(this);
		InfopopUtil.setHelp(name, "com.ibm.hats.doc.hats2752");
		// Create the new sequence description field
		Label desc = new Label(c, SWT.LEFT | SWT.WRAP);
		desc.setText(HatsPlugin.getString("New_resource_desc"));
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		data.heightHint = 80;
		desc.setLayoutData(data);
		description = new Text(c, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = 80;
		description.setLayoutData(descData);

		InfopopUtil.setHelp(description, "com.ibm.hats.doc.hats2753");

		Group transformationFragmentGroup = new Group(c, SWT.NONE);
		transformationFragmentGroup.setText(HatsPlugin
				.getString("NGRP_FRAGMENT_GROUP"));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		transformationFragmentGroup.setLayout(gridLayout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		transformationFragmentGroup.setLayoutData(data);
		// RCP projects use a composite typed to RcpTransformationFragment, web projects a web
		// composite whose names validatePage checks as file names.
		if (isRcpProject){
			transformationSelectionComposite = new NewRcpApplyActionComposite(transformationFragmentGroup, project, RcpTransformationFragment.class);
		}
		else{
			transformationSelectionComposite = new NewWebApplyActionComposite(transformationFragmentGroup, project, true);
		}

		transformationSelectionComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		Group patternTypeGroup = new Group(c, SWT.NONE);
		patternTypeGroup.setText(HatsPlugin.getString("NGRP_PATTERN_GROUP"));
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		patternTypeGroup.setLayout(gridLayout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		patternTypeGroup.setLayoutData(data);
		renderingRuleOptions = new ArrayList(5);
		CWRegistry registry = new CWRegistry(project);
		// Must add InputFieldbyPattern first
		ComponentInfo ci = registry
				.getComponentInfo("com.ibm.hats.transform.components.InputFieldByTextPatternComponent");
		addPatternComponentButton(patternTypeGroup, ci);
		// then iterate and add the rest
		Iterator i = registry.getComponents().iterator();
		while (i.hasNext()) {
			ci = (ComponentInfo) i.next();
			if (ci.isPatternComponent()
					&& !ci
							.getClassName()
							.equals(
									"com.ibm.hats.transform.components.InputFieldByTextPatternComponent"))
				addPatternComponentButton(patternTypeGroup, ci);
		}
		// Controls are filled from the rule before the modify and property listeners are attached,
		// so loading the rule's values neither runs validatePage nor renames the new fragment.
		updateFromRenderingRule();
		transformationSelectionComposite.addPropertyChangeListener(this);
		name.addModifyListener(this);
		description.addModifyListener(this);
		c.setTabList(new Control[] { name, description,
				transformationFragmentGroup, patternTypeGroup });
		setControl(c);
		// Initial completion depends only on a non-blank name; the full checks wait for the first
		// edit or selection.
		if (name.getText() == null || name.getText().trim().equals(""))
			setPageComplete(false);
		else
			setPageComplete(true);
	}

	public void addPatternComponentButton(Composite parent, ComponentInfo ci) {
		Button b = new Button(parent, SWT.RADIO);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 1;
		b.setLayoutData(data);
		b.setText(ci.getDisplayName());
		b.setData(ci.getClassName());
		// Only a button whose class name equals the rule's component class starts selected; if
		// none match, no button is selected and getSelectedComponentClassName returns null.
		b.setSelection(ci.getClassName().equals(
				renderingRule.getComponentClassName()));
		b.addSelectionListener(this);
		InfopopUtil.setHelp(b, ci.getHelpID());
		renderingRuleOptions.add(b);
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			// Each time the page is shown, the name field takes focus with its text selected, so
			// typing replaces it.
			name.setFocus();
			name.selectAll();
		}
	}

	private void updateFromRenderingRule() {
		name.setText(renderingRule.getName());
		description.setText(renderingRule.getDescription());
		// A non-blank fragment in the rule is shown as an existing choice; otherwise the composite
		// starts in new-fragment mode with an empty name.
		if (!renderingRule.getTransformationFragment().trim().equals(""))
			transformationSelectionComposite.setExistingTransformation(renderingRule.getTransformationFragment());
		else
			transformationSelectionComposite.setNewTransformation("");
	}

	private Label createLabel(Composite parent, String caption) {
		Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(caption);
		return l;
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		// Only the pattern radio buttons are matched; the rule's class name is set at once, and
		// validatePage later overwrites it with the selected button's class when the page is
		// complete.
		if (event.getSource() instanceof Button) {
			Button source = (Button) event.getSource();
			Iterator i = renderingRuleOptions.iterator();
			while (i.hasNext()) {
				if (source == i.next()) {
					String className = (String) source.getData();
					renderingRule.setComponentClassName(className);
					break;
				}
			}
		}
		validatePage();
	}

	private void validatePage() {
		boolean complete = true;
		String errorMessage = null;
		String warningMessage = null;
		// Checks stop at the first failure: a blank name, then a name already used in
		// currentRules, then the fragment name.
		if (name.getText().trim().equals("")) {
			errorMessage = HatsPlugin
					.getString("NEW_MACRO_PAGE_INVALID_NAME_LENGTH");
			complete = false;
		}
		if (complete) {
			for (int i = 0; i < currentRules.size(); i++) {
				RenderingRule rule = (RenderingRule) currentRules.get(i);
				// The comparison uses the trimmed name and is case-sensitive, so Rule1 and rule1
				// can coexist.
				if (rule.getName().equals(name.getText().trim())) {
					errorMessage = HatsPlugin.getString("NGRP_ALREADY_EXISTS", name.getText().trim());
					complete = false;
				}
			}
		}
		if (complete) {
			if (isRcpProject) {
				// RCP fragment names must be valid Java type names; an error status blocks
				// completion, while a warning is only shown.
				IStatus status = RcpUtils.validateJavaTypeName(getTransformationFragmentName());
				if (StudioFunctions.isErrorStatus(status)) {
					complete = false;
					errorMessage = status.getMessage();
				} else if (StudioFunctions.isWarningStatus(status)) {
					warningMessage = StudioFunctions.generateWarningStatus(status.getMessage()).getMessage();
				}			
			}
			else {					
				try {
					// Check to make sure that the string for the action name is a valid IFile name
					String filename = getTransformationFragmentName();
					StringBuffer filenameNoExtension = new StringBuffer(10);
					// Everything from the last .jsp on is dropped: Main.jsp gives Main, and .jsp
					// alone gives an empty name, which makes the page incomplete without an error
					// message.
					int i = filename.lastIndexOf(".jsp"); //$NON-NLS-1$
					if (i == -1) {
						filenameNoExtension.append(filename);
					} else {
						filenameNoExtension.append(filename.substring(0, i));
					}
					if (filenameNoExtension.length() == 0) {
						complete = false;
					}
					// An invalid name is reported by an exception, whose message becomes the page
					// error.
					StudioFunctions.validateTransformationFilename(filenameNoExtension);
				} catch (Exception ex) {
					errorMessage = ex.getMessage();
					complete = false;
				}
			}
		}
		setErrorMessage(errorMessage);
		// Both messages are set on every pass, so a null clears an error or warning left from the
		// previous validation.
		setMessage(warningMessage, WizardPage.WARNING);
		if (!complete) {
			setPageComplete(false);
			return;
		}
		// Field values reach the rule only here, after all checks pass; the name is stored
		// untrimmed even though the checks used the trimmed text.
		renderingRule.setComponentClassName(getSelectedComponentClassName());
		renderingRule.setTransformationFragment(getTransformationFragmentName());
		renderingRule.setDescription(getDescriptionText());
		renderingRule.setName(name.getText());
		setPageComplete(true);
		setErrorMessage(null, null);
	}

	public String getTransformationFragmentName() {
		// Returns the typed new name or the chosen existing fragment, depending on the composite's
		// mode.
		if (transformationSelectionComposite.isCreateNewTransformation()) {
			return transformationSelectionComposite.getNewTransformation();
		} else {
			return transformationSelectionComposite.getExistingTransformation();
		}
	}

	public boolean needToCreateFragment() {
		return transformationSelectionComposite.isCreateNewTransformation();
	}

	public String getDescriptionText() {
		return description.getText();
	}

	public String getSelectedComponentClassName() {
		for (int i = 0; i < renderingRuleOptions.size(); i++) {
			Button b = (Button) renderingRuleOptions.get(i);
			if (b.getSelection()) {
				return (String) b.getData();
			}
		}
		// Null when no pattern button is selected.
		return null;
	}

	public void focusGained(FocusEvent arg0) {
	}

	public void focusLost(FocusEvent event) {
	}

	public void propertyChange(PropertyChangeEvent event) {
		// In new-fragment mode the wizard gets a default rendering item. In existing mode it gets
		// the item read from the chosen fragment, or the default when none can be read. In neither
		// mode it stays null.
		RenderingItem renderingItem = null;
		if (transformationSelectionComposite.isCreateNewTransformation()) {
			renderingItem = NewGlobalRuleWizard.createDefaultRenderingItem(project);
		} else {
			if (transformationSelectionComposite.isUseExistingTransformation()) {
				renderingItem = NewGlobalRuleWizard.getRenderingItemFromFragment(project, transformationSelectionComposite.getExistingTransformation());
				if (renderingItem == null) {
					renderingItem = NewGlobalRuleWizard.createDefaultRenderingItem(project);
				}
			}
		}

		RenderingItem currentRenderingItem = ((NewGlobalRuleWizard) getWizard()).getRenderingItem();
		// The wizard's item is replaced only when it differs, so re-reporting the same fragment
		// keeps the current item; a null item does replace a non-null one.
		if ((currentRenderingItem == null) || !currentRenderingItem.equals(renderingItem)) {
			((NewGlobalRuleWizard) getWizard()).setRenderingItem(renderingItem);
		}
		validatePage();
	}

	public void modifyText(ModifyEvent event) {
		if (event.getSource() == name) {
			// The default fragment name is refreshed before validation so that the checks see the
			// name derived from the new rule name.
			updateDefaultNewTransformationName();
		}
		validatePage();
	}

	private void updateDefaultNewTransformationName() {
		// Runs only in new-fragment mode with a non-blank rule name, and then overwrites the
		// fragment name on each name edit. Example: my rule gives my_rule for web and My_rule for
		// RCP.
		if (transformationSelectionComposite.isCreateNewTransformation() && name.getText() != null && !name.getText().trim().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			String newName = name.getText();
			newName = newName.replace(' ', '_');
			if (isRcpProject && newName.length() > 0) {
				// capitalize the first letter
				newName = newName.substring(0,1).toUpperCase() + newName.substring(1);
			}
			transformationSelectionComposite.setNewTransformation(newName);
		}
	}
}

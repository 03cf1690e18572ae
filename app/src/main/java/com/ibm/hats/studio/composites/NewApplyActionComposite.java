/*
 * Combines a transformation-selection panel with a transformation-pattern selector for building an
 * apply action. The constructor picks the panel once: an RCP variant when StudioFunctions reports
 * a HATS plug-in project, a web variant otherwise. It places that panel as the only child of a
 * StackLayout area, so topControl is always that panel. Most accessors cast topControl to
 * AbstractNewApplyActionComposite and delegate to it, while pattern queries go to the pattern
 * composite. Listeners are added to and removed from both children, so one listener hears changes
 * from either.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NewApplyActionComposite extends Composite {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";//$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.NewApplyActionComposite"; //$NON-NLS-1$

	private IProject project;

	private SelectTransformationPatternComposite patternComposite;

	private Composite applyComposite;

	private StackLayout stackLayout;

	private AbstractNewApplyActionComposite transformationSelectionComposite;

	public NewApplyActionComposite(Composite parent, IProject projectIn,
			IPreviewAttributesProvider previewAttributesProvider,
			ITransformationPatternProvider transformationPatternProvider) {
		super(parent, SWT.NONE);
		this.project = projectIn;

		GridLayout layout = new GridLayout();
		// Zero margins keep the children flush with this composite's edges.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);

		applyComposite = new Composite(this, SWT.NONE);
		stackLayout = new StackLayout();
		stackLayout.marginHeight = 0;
		stackLayout.marginWidth = 0;
		applyComposite.setLayout(stackLayout);
		applyComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The variant depends on the project given here. A later setProject forwards the new
		// project but does not swap variants.
		if (StudioFunctions.isHatsPluginProject(project)) {
			transformationSelectionComposite = new NewRcpApplyActionComposite(
					applyComposite, project);
		} else {
			transformationSelectionComposite = new NewWebApplyActionComposite(
					applyComposite, project);
		}
		stackLayout.topControl = transformationSelectionComposite;
		// Relayout after setting topControl so the stack actually shows the chosen panel.
		applyComposite.layout();
		patternComposite = new SelectTransformationPatternComposite(this,
				project, previewAttributesProvider, transformationPatternProvider);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		patternComposite.setLayoutData(gridData);

	}

	public void setProject(IProject projectIn) {
		this.project = projectIn;
		// Reasserting topControl and calling layout keep the stack showing the panel after it
		// receives the new project.
		stackLayout.topControl = transformationSelectionComposite;
		((AbstractNewApplyActionComposite) stackLayout.topControl).setProject(projectIn);
		applyComposite.layout();
	}

	public void setTransformationPattern(ITransformationPattern pattern) {
		patternComposite.setSelectedPattern(pattern);
	}

	public ITransformationPattern getTransformationPattern() {
		return patternComposite.getSelectedPattern();
	}

	/**
	 * The name goes to the panel's existing-transformation mode; setCreateNewTransformation does
	 * the same for the new-transformation mode.
	 */
	public void setUseExistingTransformation(String transformationName) {
		((AbstractNewApplyActionComposite) stackLayout.topControl).setExistingTransformation(transformationName);
	}

	public void setCreateNewTransformation(String transformationName) {
		((AbstractNewApplyActionComposite) stackLayout.topControl).setNewTransformation(transformationName);
	}

	public String getCreateNewTransformation() {
		return ((AbstractNewApplyActionComposite) stackLayout.topControl).getNewTransformation();
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		transformationSelectionComposite.addPropertyChangeListener(listener);
		patternComposite.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		transformationSelectionComposite
				.removePropertyChangeListener(listener);
		patternComposite.removePropertyChangeListener(listener);
	}

	public ApplyAction generateApplyAction() {
		// Building the action is left entirely to the selection panel; the pattern selection is
		// not read here.
		return ((AbstractNewApplyActionComposite) stackLayout.topControl).getApplyAction();
	}

	public boolean isCreateNewTransformation() {
		return ((AbstractNewApplyActionComposite) stackLayout.topControl)
				.isCreateNewTransformation();
	}

	public boolean isUseExistingTransformation() {
		return ((AbstractNewApplyActionComposite) stackLayout.topControl)
				.isUseExistingTransformation();
	}

	public SelectTransformationPatternComposite getPatternComposite() {
		return patternComposite;
	}

	public AbstractNewApplyActionComposite getApplyActionComposite() {
		return transformationSelectionComposite;
	}
}

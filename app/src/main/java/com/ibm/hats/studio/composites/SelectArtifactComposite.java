/*
 * Shows one artifact picker that switches between two child controls stacked in a StackLayout: a
 * web control filled from an IWebArtifactProvider and an RCP control keyed by a superclass name.
 * StudioFunctions.isPluginProject decides which child is on top, both in the constructor and on
 * each setProject call. Labels, enabled state and property-change listeners go to both children.
 * Reading or setting the selection goes only to the visible child, so callers always work with the
 * list that matches the current project.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class SelectArtifactComposite extends Composite {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.SelectArtifactComposite";

	public static final String ARTIFACT_SELECTION_CHANGED = "artifactSelectionChanged";
	
	private AbstractSelectArtifactControl webArtifactControl;
	private AbstractSelectArtifactControl rcpArtifactControl;
	private StackLayout stackLayout = new StackLayout();
	
	/**
	 * Each nested provider fetches one kind of web artifact for a project through StudioFunctions
	 * and returns it as a String array, which convertToArray guarantees is never null.
	 */
	public static class WebTransformationProvider implements IWebArtifactProvider {
		public String[] getArtifacts(IProject project) {
			return convertToArray(StudioFunctions.getTransformations(project));
		}
	}

	public static class WebTemplateProvider implements IWebArtifactProvider {
		public String[] getArtifacts(IProject project) {
			return convertToArray(StudioFunctions.getTemplates(project));
		}
	}

	public static class WebMacroHandlerProvider implements IWebArtifactProvider {
		public String[] getArtifacts(IProject project) {
			return convertToArray(StudioFunctions.getMacroHandlers(project));
		}
	}

	public SelectArtifactComposite(Composite parent, IProject project, IWebArtifactProvider webArtifactProvider, String rcpArtifactSuperClassname) {
		super(parent, SWT.NONE);

		stackLayout.marginHeight = 0;
		stackLayout.marginWidth = 0;
		setLayout(stackLayout);

		webArtifactControl = new SelectWebArtifactControl(this, project, webArtifactProvider);
		webArtifactControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		rcpArtifactControl = new SelectRcpArtifactControl(this, project, rcpArtifactSuperClassname);
		rcpArtifactControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// A null project falls back to the web control, so StudioFunctions.isPluginProject is
		// never called with null here.
		if (project == null || !(StudioFunctions.isPluginProject(project)))
			stackLayout.topControl = webArtifactControl;
		else
			stackLayout.topControl = rcpArtifactControl;
		
		layout();
	}

	public void setProject(IProject project) {
		// A null project is ignored, leaving the visible control and its project unchanged. Only
		// the control matching the new project's type receives the project, so the hidden one
		// keeps its earlier project.
		if (project == null) return;

		if (StudioFunctions.isPluginProject(project)) {
			rcpArtifactControl.setProject(project);			
			if (stackLayout.topControl != rcpArtifactControl) {
				stackLayout.topControl = rcpArtifactControl;
				// Changing topControl alone does not redraw a StackLayout, so without layout() the
				// previously shown control would stay visible.
				layout();
			}
		} else {
			webArtifactControl.setProject(project);
			if (stackLayout.topControl != webArtifactControl) {
				stackLayout.topControl = webArtifactControl;
				layout();
			}
		}
	}
	
	public void setLabel(String label) {
		rcpArtifactControl.setLabel(label);
		webArtifactControl.setLabel(label);
	}
	
	public void setEnabled(boolean enabled) {
		rcpArtifactControl.setEnabled(enabled);
		webArtifactControl.setEnabled(enabled);
	}
	
	/**
	 * Null and empty Vectors both give a zero-length array; every element must be a String, or the
	 * typed toArray throws ArrayStoreException.
	 */
	private static String[] convertToArray(Vector v) {
		if (v == null || v.isEmpty()) return new String[0];
		return (String[])v.toArray(new String[v.size()]);
	}

	/**
	 * Listeners are registered on both children, so they keep receiving events after setProject
	 * swaps the visible control.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		webArtifactControl.addPropertyChangeListener(listener);
		rcpArtifactControl.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		webArtifactControl.removePropertyChangeListener(listener);
		rcpArtifactControl.removePropertyChangeListener(listener);		
	}
	
	public String getSelectedArtifact() {
		// The cast holds because topControl is only ever set to one of the two
		// AbstractSelectArtifactControl children.
		return ((AbstractSelectArtifactControl)stackLayout.topControl).getSelectedArtifact();
	}
	
	public void setSelectedArtifact(String artifact) {
		((AbstractSelectArtifactControl)stackLayout.topControl).setSelectedArtifact(artifact);
	}
}

package com.ibm.hats.studio.editors;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.EnablementStatusComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class provides a means to add more information into
 * project overview pages header. An enablement status composite
 * is shown below the title and instructions.
 */
public class ProjectOverviewHeader extends HEditorHeader {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private EnablementStatusComposite statusComposite;
	
	/**
	 * Builds the header and appends a status row for the project; plugin projects get the
	 * not-enabled message, others a message built with the argument "2".
	 */
	public ProjectOverviewHeader(Composite parent, String title, String instructions, IProject project){
		super(parent, title, instructions);
		String message = null;
		if (StudioFunctions.isPluginProject(project))
			message = HatsPlugin.getString("EnableRuntime_not_enabled");
		else
			message = HatsPlugin.getString("EnableRuntime_restricted_to_2",
					"2");
		// Created after super() so the status row sits below the title and instructions laid out
		// by the parent header.
		statusComposite = new EnablementStatusComposite(this, project.getName(), message);
		statusComposite.setLayoutData(new GridData(SWT.HORIZONTAL));
		statusComposite.setBackground(statusComposite.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	}
	
	/**
	 * Adjust height for the additional status composite
	 */
	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		// The parent size does not include the status row, so its current height plus one vertical
		// grid gap is added; before the row exists nothing is added.
		Point p = super.computeSize(wHint, hHint, changed);
		// Assumes the header layout is a GridLayout; another layout type would throw a
		// ClassCastException here.
		p.y += statusComposite != null ? statusComposite.getSize().y + ((GridLayout)getLayout()).verticalSpacing : 0;
		return p;
	}
	
}

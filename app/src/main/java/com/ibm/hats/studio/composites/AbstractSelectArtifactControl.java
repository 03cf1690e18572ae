/*
 * Provides the base for a control that lets the user pick an artifact within a project. setProject
 * stores the new project and then calls projectChanged so subclasses can refresh. Subclasses read
 * and set the choice through the abstract accessors and report changes through
 * firePropertyChangeEvent.
 */
package com.ibm.hats.studio.composites;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

abstract class AbstractSelectArtifactControl extends Composite
{
	protected IProject project;
	/**
	 * This is a plain list: a listener added twice is called twice per event, and each remove
	 * drops one occurrence.
	 */
	protected List listeners;

	public AbstractSelectArtifactControl(Composite parent, IProject project)
	{
		super(parent, SWT.NONE);
		
		this.project = project;
		listeners = new ArrayList(2);
	}

	public void setProject(IProject project)
	{
		this.project = project;
		
		// Runs after the field is updated, so the hook sees the new project; the constructor does
		// not call it.
		projectChanged();
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener)
	{
		listeners.add(listener);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener)
	{
		listeners.remove(listener);
	}
	
	protected void firePropertyChangeEvent(String property, Object value)
	{
		// The old value is always the empty string.
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, "", value);
		IPropertyChangeListener next;
		for(int i = 0; i < listeners.size(); i++)
		{
			next = (IPropertyChangeListener) listeners.get(i);
			next.propertyChange(event);
		}
	}
	
	/**
	 * @return The selected artifact.
	 */
	public abstract String getSelectedArtifact();
	
	/**
	 * @param qualifiedArtifact The artifact to select.
	 */
	public abstract void setSelectedArtifact(String qualifiedArtifact);
	
	public abstract void setLabel(String label);
	
	protected abstract void projectChanged();
}

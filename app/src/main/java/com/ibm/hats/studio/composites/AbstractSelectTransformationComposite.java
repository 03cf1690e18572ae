/*
 * Provides the base for a composite that shows one transformation choice inside a project. The
 * constructor creates the listener list, calls initGUI, then strips the margins of a GridLayout
 * set there so the composite sits flush in its parent. Subclasses report changes with
 * fireTransformationChangeEvent, tagged TRANSFORMATION_PROP.
 */
package com.ibm.hats.studio.composites;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;

public abstract class AbstractSelectTransformationComposite extends Composite
{
	public static final String TRANSFORMATION_PROP = "TRANSFORMATION_PROP";
	
	public AbstractSelectTransformationComposite(Composite parent, IProject proj)
	{
		super(parent, SWT.NONE);
		
		project = proj;
		// Created before initGUI, so listeners can be registered or events fired while the
		// subclass builds its widgets.
		listenerList = new ListenerList();
		initGUI();
		Layout layout = getLayout();
		// Margins are zeroed only for a GridLayout; any other layout, or none, is left as initGUI
		// set it.
		if(layout instanceof GridLayout)
		{
			GridLayout gLayout = (GridLayout)layout;
			gLayout.marginWidth = 0;
			gLayout.marginHeight = 0;
		}
	}

	public void addPropertyChangedListener(IPropertyChangeListener listener)
	{
		listenerList.add(listener);
	}
	
	public void removePropertyChangedListener(IPropertyChangeListener listener)
	{
		listenerList.remove(listener);
	}
	
	public abstract void setTransformation(String transformation);
	
	public abstract String getTransformation();
	
	protected void fireTransformationChangeEvent(String transformation)
	{
		// The old value is always ""; listeners get only the new transformation name.
		PropertyChangeEvent event = new PropertyChangeEvent(this, TRANSFORMATION_PROP, "", transformation);
		// getListeners returns a snapshot array, so listeners that change the list mid-dispatch do
		// not affect this round.
		Object[] listeners = listenerList.getListeners();
		for(int i = 0; i < listeners.length; i++)
		{
			((IPropertyChangeListener)listeners[i]).propertyChange(event);
		}
	}
	
	protected abstract void initGUI();
	
	protected ListenerList listenerList;
	/**
	 * Nothing in this class sets this field; it is left for subclasses to fill.
	 */
	protected String transformation;
	protected IProject project;
	
}

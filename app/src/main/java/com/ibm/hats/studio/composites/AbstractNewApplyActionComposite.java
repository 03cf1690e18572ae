/*
 * Provides the base for a panel where the user either creates a new transformation or picks an
 * existing one, and turns that choice into an ApplyAction. Subclasses build the widgets and report
 * the user's choice through the abstract getters. getApplyAction reads isCreateNewTransformation
 * to decide which name goes into the action. Subclasses push changes to registered listeners
 * through firePropertyChangeEvent.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.ApplyAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractNewApplyActionComposite extends Composite
{
    public static final String PROPERTY_TRANSFORMATION = "PROPERTY_TRANSFORMATION";
    
    protected IProject project;
    
    /**
     * Holds the registered IPropertyChangeListeners. ListenerList ignores a listener that is
     * already present, so adding one twice still gives one call per event.
     */
    private ListenerList listeners = new ListenerList();
    
    public AbstractNewApplyActionComposite(Composite parent, IProject project)
    {
    	super(parent, SWT.NONE);
    	this.project = project;
    }
    
    public void setProject(IProject project)
    {
    	this.project = project;
    }
    
    /**
     * @param transformation The transformation name to look for in existing transformations
     */
    public abstract void setExistingTransformation(String transformation);
    
    /**
     * @param transformation The default transformation name for a new transformation
     */
    public abstract void setNewTransformation(String transformation);
    
    public abstract String getExistingTransformation();
    
    public abstract String getNewTransformation();
    
    public abstract boolean isCreateNewTransformation();
    
    public abstract boolean isUseExistingTransformation();
    
    /**
     * @param enableState Whether the new/existing transformation radio buttons are enabled
     */
    public abstract void enableRadioButtons(boolean enableState);
    
    public ApplyAction getApplyAction()
    {
    	// Only isCreateNewTransformation is checked: whenever it is false, the existing name is
    	// used whatever isUseExistingTransformation says. The first ApplyAction argument is always
    	// null.
    	if(isCreateNewTransformation())
    	{
    		return new ApplyAction(null, getNewTransformation());
    	}
    	else 
    	{
    		return new ApplyAction(null, getExistingTransformation());
    	}
    }
    
    public void addPropertyChangeListener(IPropertyChangeListener listener)
    {
    	listeners.add(listener);
    }
    
    public void removePropertyChangeListener(IPropertyChangeListener listener)
    {
    	listeners.remove(listener);
    }
    
    protected void firePropertyChangeEvent(String propertyId, Object propertyValue)
    {
    	// Skips building an event when no listener is registered.
    	if (listeners.isEmpty()) return;
    	
    	// The old value is always null; listeners get only the property id and the new value.
    	PropertyChangeEvent event = new PropertyChangeEvent(this, propertyId, null, propertyValue);
    	// getListeners returns a snapshot array, so a listener that adds or removes listeners
    	// during dispatch does not disturb this loop.
    	Object [] listenerObjs = listeners.getListeners();
    	for (int i = 0; i < listenerObjs.length; i++)
    	{
    		((IPropertyChangeListener)listenerObjs[i]).propertyChange(event);
    	}
    }
}

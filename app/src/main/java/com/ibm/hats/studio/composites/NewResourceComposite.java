package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.misc.SelectionModifyListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite used to define a new Resource.
 *
 *
 */
public class NewResourceComposite extends Composite implements SelectionModifyListener {

	////////////////////////////////////////////////////////////////////////
	// Properties
	////////////////////////////////////////////////////////////////////////

	public static final String PROP_PROJECT = "PROP_PROJECT";
	public static final String PROP_NAME = "PROP_NAME";
	public static final String PROP_DESCRIPTION = "PROP_DESCRIPTION";
	public static final String PROP_PACKAGE = "PROP_PACKAGE";
	public static final String PROP_LOCATION = "PROP_LOCATION";
	
	////////////////////////////////////////////////////////////////////////
	// UI Fields
	////////////////////////////////////////////////////////////////////////
	
	protected NewJavaResourceComposite javaComposite;
	protected NewNonJavaResourceComposite nonJavaComposite;
	protected CustomStackLayout stackLayout = new CustomStackLayout();

	////////////////////////////////////////////////////////////////////////

	protected IProject project;

	protected ListenerList listeners;
	
	/**
	 * The type of resource handled by this composite.
	 */
	protected int resourceType;
	
	/**
	 * Constructs the NewResourceComposite object.
	 * 
	 * @param parent 
	 * 			the SWT parent of this composite object
	 * @param resourceType 
	 * 			the resource type for this wizard
	 * @param defaultProject 
	 * 			the project type for this wizard or null if the default project should be selected. 
	 */
	public NewResourceComposite (Composite parent, int resourceType, IProject defaultProject) {
		super(parent, SWT.NONE);

		setLayout(stackLayout);
		this.project = defaultProject;
		this.resourceType = resourceType;
		
		// Both child composites are created in advance; setProject chooses which one sits on top
		// of the stack layout.
		nonJavaComposite = new NewNonJavaResourceComposite(this, resourceType, defaultProject);
		javaComposite = new NewJavaResourceComposite(this, resourceType, defaultProject);
		
		listeners = new ListenerList();
		// Without a project, the first project in the list is selected. That path also fires
		// PROP_PROJECT, which passing a project in does not.
		if (project == null) {
			selectFirstProject();
		} 
		else {
			setProject(project);
		}
	}

	/////////////////////////////////////////////////////////////

	/**
	 * Aserts the specified name as the default name for the resource.
	 * 
	 * @param name the resource name to assert
	 */
	public void setName(String name) {
		stackLayout.topComposite.setResourceName(name);
	}
	
	/**
	 * Aserts the specified location path (the destination path) for the resouce.
	 *
	 * @param path the location path to assert
	 */
	public void setLocationPath(String path) {
		stackLayout.topComposite.setLocationPath(path);
	}
	
	/**
	 * Hide the Location Path entry if it exists
	 */
	public void hideLocationPath() {
		stackLayout.topComposite.hideLocationPath();
	}
	
	/**
	 * Sets the project and shows the composite matching the project's resource type
	 * (Java or non-Java), carrying over the name and description already entered.
	 */
	public void setProject (IProject project) {
		if(project == null)
			return;
		
		this.project = project;
		
		AbstractNewResourceComposite oldComposite = stackLayout.topComposite;
		AbstractNewResourceComposite newComposite = null;
		
		if (PathFinder.isJavaResource(project, resourceType)) {
			newComposite = javaComposite;
		}
		else {
			newComposite = nonJavaComposite;
		}
		
		// On the first call no composite is on top yet, so the other one is used as the "old"
		// composite and the swap code below runs.
		if (oldComposite == null) {
			if (newComposite == javaComposite) {
				oldComposite = nonJavaComposite;
			}
			else {
				oldComposite = javaComposite;
			}
		}
		
		// Removed before registering again at the end so that this composite is never added twice
		// as a listener to the same child.
		newComposite.unregisterSelectionModifyListener(this);
		
		if (newComposite != oldComposite) {
			
			// The old composite's project selection is changed while its listener is detached, so
			// the change does not come back here as a selection event.
			oldComposite.unregisterSelectionModifyListener(this);
			oldComposite.setProjectSelection(project);
			oldComposite.registerSelectionModifyListener(this);
			
			// The name and description move to the composite being shown, so switching between
			// Java and non-Java projects keeps what the user typed.
			newComposite.setResourceName(oldComposite.getResourceName());
			newComposite.setDescription(oldComposite.getDescription());
			
			stackLayout.setTopControl(newComposite);
			this.layout();
			
		}
		newComposite.setProjectSelection(project);
		newComposite.registerSelectionModifyListener(this);
	}
	
	/**
	 * Set the current package name if supported
	 */
	public void setPackageName(String packageName) {
		if (stackLayout.topComposite == javaComposite) {
		    javaComposite.setPackage(packageName);
		}
	}
	

	/**
	 * Project index 0 is read from the non-Java composite.
	 */
	protected void selectFirstProject() {
		nonJavaComposite.selectProjectAt(0);
		setProject(nonJavaComposite.getProjectSelection());
		firePropertyChangeEvent(PROP_PROJECT, project);
	}

	/////////////////////////////////////////////////////////////

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	protected void firePropertyChangeEvent(String property, Object value) {

		PropertyChangeEvent event = new PropertyChangeEvent(this, property, null, value);

		// use an array since the list could change during event propagation
		Object[] listenerObjs = listeners.getListeners();
		for (int i = 0; i < listenerObjs.length; i++) {
			IPropertyChangeListener listener = (IPropertyChangeListener)listenerObjs[i];
			listener.propertyChange(event);
		}
	}

	/////////////////////////////////////////////////////////////

	/* (non-API)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {}

	/* (non-API)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		if (stackLayout.topComposite.isProjectField(e.widget)) {
			IProject tempProject = stackLayout.topComposite.getProjectSelection();
			// setProject runs only when the project actually changes, but PROP_PROJECT fires on
			// every selection in the project field.
			if (tempProject != project) {
				setProject(tempProject);
			}
			firePropertyChangeEvent(PROP_PROJECT, project);
		}
	}

	/////////////////////////////////////////////////////////////

	// ModifyListener

	public void modifyText(ModifyEvent e) {
		
		if (stackLayout.topComposite.isNameField(e.widget)) {
			firePropertyChangeEvent(PROP_NAME, stackLayout.topComposite.getResourceName());
		}
		else if (stackLayout.topComposite.isDescriptionField(e.widget)) {
			firePropertyChangeEvent(PROP_DESCRIPTION, stackLayout.topComposite.getDescription());
		}
		else if (stackLayout.topComposite.isLocationField(e.widget)) {
			firePropertyChangeEvent(PROP_LOCATION, stackLayout.topComposite.getLocationPath());
		}
		else if (stackLayout.topComposite instanceof NewJavaResourceComposite && javaComposite.isPackageField(e.widget)) {
			firePropertyChangeEvent(PROP_PACKAGE, javaComposite.getPackage());
		}
	}
}

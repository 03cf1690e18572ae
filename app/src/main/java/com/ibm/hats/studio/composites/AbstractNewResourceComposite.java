/*
 * Supplies the shared widgets and behaviour of a wizard page for creating a resource: an optional
 * project combo plus name, description and location text fields. The subclass creates these
 * widgets in initControl. The constructor calls initControl before it fills the combo with open
 * projects and wires up focus and traversal handling. The combo stores each IProject as data keyed
 * by its name, and getProjectSelection uses that to map a selection back to a project. A wizard
 * can watch all four widgets at once through registerSelectionModifyListener, and resourceType
 * selects both the extra project list and the help ids.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.SelectionModifyListener;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public abstract class AbstractNewResourceComposite extends Composite implements TraverseListener
{
	protected Combo projectCombo;
	protected Text descriptionField;
	protected Text nameField;
	protected Text locationField;
	/**
	 * This is the type constant passed by the caller; fillProjects and setHelp branch on it, and a
	 * type with no case there gets no extra projects and no help ids.
	 */
	protected int resourceType;
	/**
	 * Holds the default project given to the constructor; it is set before initControl runs, so a
	 * subclass can read it there.
	 */
	protected IProject project;
	
	/**
	 * Constructor
	 * @param parent The parent Composite
	 * @param resourceType The HATS resource type constant
	 * @param defaultProject The default project to be selected in the project combo. Null if no default specified.
	 */
	public AbstractNewResourceComposite(Composite parent, int resourceType, IProject defaultProject)
	{
		super(parent, SWT.NONE);
		this.resourceType = resourceType;		
		project = defaultProject;
		// initControl runs before any subclass field initializer or constructor body. It must
		// create nameField, descriptionField and locationField, because the lines below use them;
		// projectCombo may be left null.
		initControl();
		fillProjects();
		// Selects the whole name on focus, so typing replaces the default name instead of
		// appending to it.
		nameField.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e)
			{
				nameField.selectAll();
			}
		});
		descriptionField.addTraverseListener(this);
	}
	
	protected abstract void initControl();
	
	public void registerSelectionModifyListener(SelectionModifyListener listener)
	{
		// The combo is optional, but the three text fields are assumed to exist.
		if(projectCombo != null) projectCombo.addSelectionListener(listener);
		nameField.addModifyListener(listener);
		descriptionField.addModifyListener(listener);
		locationField.addModifyListener(listener);
	}
	
	public void unregisterSelectionModifyListener(SelectionModifyListener listener)
	{
		if(projectCombo != null) projectCombo.removeSelectionListener(listener);
		nameField.removeModifyListener(listener);
		descriptionField.removeModifyListener(listener);
		locationField.removeModifyListener(listener);		
	}
	
	private void fillProjects()
	{
		// Without a combo there is nothing to fill.
		if(projectCombo == null) return;
		
		Vector projects = StudioFunctions.getAllHatsOpenedProjects();
    	Enumeration enumer = projects.elements();
    	IProject next;
    	while(enumer.hasMoreElements())
    	{
    		next = (IProject) enumer.nextElement();
        	projectCombo.add(next.getName());
        	// Keys the IProject by its name so getProjectSelection can map the chosen item back. A
        	// later project with the same name replaces the earlier data entry.
        	projectCombo.setData(next.getName(), next);
    	}
    	
    	// these resource types may also be placed in EJB projects
    	switch(resourceType)
    	{
    	case 10:
    	case 8:
    	case 21:
    		// These projects are appended after the general list, so for these types the combo
    		// holds both sets, general projects first.
    		projects = StudioFunctions.getAllHatsOpenEJBProjects();
        	enumer = projects.elements();
        	while(enumer.hasMoreElements())
        	{
        		next = (IProject) enumer.nextElement();
            	projectCombo.add(next.getName());
            	projectCombo.setData(next.getName(), next);
        	}
    	    break;

    	}
	}
	
	public IProject getProjectSelection()
	{
		// Returns null when no item is selected (index -1).
		int index = projectCombo.getSelectionIndex();
		if(index == -1) return null;
		
		String name = projectCombo.getItem(index);
		return (IProject) projectCombo.getData(name);
	}
	
	public void selectProjectAt(int index){projectCombo.select(index);}
	
	public void setProjectSelection(IProject project)
    {
    	// Compares item text with the project name and selects the first match; with no match, the
    	// current selection is left unchanged.
    	for(int i = 0; i < projectCombo.getItemCount(); i++)        	
    	{
            if(projectCombo.getItem(i).equals(project.getName())) 
            {
            	selectProjectAt(i);
            	return;
            }
    	}
    }
	
	public void setDescription(String description){descriptionField.setText(description);}
	
	public String getDescription(){return descriptionField.getText();}
	
	public void setResourceName(String name)
	{
    	nameField.setText(name);
	}
	
	public String getResourceName(){return nameField.getText();}
	
	public String getResourceNameWithoutExt()
	{
		String name = nameField.getText();
		// Cuts at the first dot, so "main.screen.jsp" gives "main", and a name without a dot is
		// returned whole.
		int index = name.indexOf(".");
		return index == -1 ? name : name.substring(0, index);
	}
	
	public IFile getFile()
	{
		// Treats the location text as a workspace-relative path such as "/MyProj/Web
		// Content/page.jsp" and returns a file handle that need not exist yet.
		return HatsPlugin.getWorkspace().getRoot().getFile(new Path(getLocationPath()));
	}
	
	public String getLocationPath(){return locationField.getText();}
	
	public void setLocationPath(String path){locationField.setText(path);}
	
	public void setVisible(boolean value)
	{
		super.setVisible(value);
		// Moves focus into the page each time it is shown.
		if(value) setFocus();
	}
	
	public boolean setFocus()
	{
		// (SWT moves the focus here while the wizard's shell is being disposed)
		if(this.projectCombo == null) return !nameField.isDisposed() && nameField.setFocus();
		if(this.projectCombo.isDisposed()) return false;
		// With a project already chosen, the name field gets focus; otherwise the combo does, so
		// the user picks a project first.
		if(this.projectCombo.getSelectionIndex() > -1) return nameField.setFocus();
		return projectCombo.setFocus();
	}
	
	public boolean isProjectField(Widget widget){return widget == projectCombo;}
	
	public boolean isNameField(Widget widget){return widget == nameField;}
	
	public boolean isDescriptionField(Widget widget){return widget == descriptionField;}
	
	public boolean isLocationField(Widget widget){return widget == locationField;}
	
	public void hideLocationPath()
	{
		// Only hides the widget: getLocationPath and getFile still read its text.
		locationField.setVisible(false);
	}
	
	protected void setHelp()
	{
		// Maps each listed resource type to four help context ids, one per field; any other type
		// attaches no help. The constructor does not call this method, so it must run after
		// initControl has created the fields.
		switch(resourceType)
		{
			case 1:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats0300");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats0301");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0303");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0302");
				break;
			}
			case 13:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats0257");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats0201");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0203");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0202");
				break;
			}
			case 2:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats0417");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats0401");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0403");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0402");
				break;
			}
			case 10:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats2313");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats2301");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats2303");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats2302");
				break;
			}
			case 8:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats0509");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats0571");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0573");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0572");
				break;
			}
			case 16:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats4808");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats4809");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats4810");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats4811");
				break;
			}
			case 21:
			{
				InfopopUtil.setHelp(projectCombo, "com.ibm.hats.doc.hats4915");
				InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats4916");
				InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats4917");
				InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats4918");
				break;
			}
		}
	}

	public void keyTraversed(TraverseEvent e) {
		// Setting doit for Tab and Shift+Tab makes those keys move focus out of the description
		// field instead of leaving them to the field; other traversals keep their default.
		if(e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS)
			e.doit = true;
	}
}

/*
 * Holds the data behind a wizard that creates a new resource, keeping a location field that is
 * derived from the chosen project, package and name. Every change goes through updateData, which
 * lets the superclass validate the value first and then refreshes the dependent fields. The
 * refresh order is fixed: a project change resets the package before the location, because the
 * location is built from the package. Subclasses supply getResourceType, which selects the default
 * package, folder and file extension.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.AbstractModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public abstract class AbstractNewResourceModel extends AbstractModel
{
	public static final String NAME_FIELD = "NAME_FIELD";
	public static final String PROJECT_FIELD = "PROJECT_FIELD";
	public static final String LOCATION_FIELD = "LOCATION_FIELD";
	public static final String PACKAGE_FIELD = "PACKAGE_FIELD";
	public static final String DESCRIPTION_FIELD = "DESCRIPTION_FIELD";
	
	/**
	 * Resource type constant
	 * @see PathFinder
	 */
	public abstract int getResourceType();
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.datamodel.AbstractModel#updateData(java.lang.String, java.lang.Object)
	 */
	@Override
	public IStatus updateData(String dataId, Object value)
	{
		// Superclass validation runs first; on a non-OK status nothing dependent is recomputed, so
		// an invalid value never moves the package or location.
		IStatus stat = super.updateData(dataId, value);
		// if input has errors, return error status
		if (! stat.isOK()) return stat;
		
		// otherwise update dependent values
		// add dependent values to this status
		MultiStatus status = new MultiStatus(stat.getPlugin(), stat.getCode(), 
						stat.getMessage(), stat.getException());

		// if project is changed, then update package field first, then location field
		if (dataId.equals(PROJECT_FIELD)) {
			// The package must be stored before the location is computed, since getDefaultLocation
			// reads PACKAGE_FIELD; calling super.updateData directly keeps these dependent writes
			// from cascading again.
			status.add(super.updateData(PACKAGE_FIELD, getNewPackageName()));
			status.add(super.updateData(LOCATION_FIELD, getDefaultLocation()));
		} 
		// if name or package is changed, then update location
		else if (dataId.equals(NAME_FIELD) || dataId.equals(PACKAGE_FIELD)) {
			status.add(super.updateData(LOCATION_FIELD, getDefaultLocation()));
		}
		// Eclipse MultiStatus takes the highest severity of its children, so one failing dependent
		// update makes the whole result non-OK.
		return status;
	}	
	
	public String getNewPackageName()
	{
		IProject project = (IProject)getData(PROJECT_FIELD);
		String pkg = StudioFunctions.getDefaultPackageNameForResource(project, getResourceType());
		// An empty project-specific default falls back to the default for the resource type alone.
		if (pkg.length() == 0) {
			pkg = StudioFunctions.getDefaultPackageNameForResource(getResourceType());
		}
		return pkg;
	}
	
	/**
	 * Get new location based on field that changed
	 */
	public IPath getNewLocation(String changedId, Object Value) 
	{
		// The incoming Value is used in place of the stored value of the changed field, so the
		// location can be computed before that field is stored.
		if (changedId.equals(NAME_FIELD)) {
			IProject project = (IProject)getData(PROJECT_FIELD);
			String pkg = getStringData(PACKAGE_FIELD);
			return findLocation(project, pkg, Value.toString());
		}
		else if (changedId.equals(PROJECT_FIELD)) {
			String name = getStringData(NAME_FIELD);
			String pkg = getStringData(PACKAGE_FIELD);
			return findLocation((IProject)Value, pkg, name);
		}
		else if (changedId.equals(PACKAGE_FIELD)) {
			IProject project = (IProject)getData(PROJECT_FIELD);
			String name = getStringData(NAME_FIELD);
			return findLocation(project, Value.toString(), name);
		}
		// Any other field id yields the workspace root path.
		return HatsPlugin.getWorkspace().getRoot().getFullPath();
	}	
	
	/**
	 * Get default location based on name, project, package
	 */
	public IPath getDefaultLocation()
	{
		IProject project = (IProject)getData(PROJECT_FIELD);
		String name = getStringData(NAME_FIELD);
		String pkg = getStringData(PACKAGE_FIELD);
		return findLocation(project, pkg, name);
	}
	
	protected final IPath findLocation(IProject project, String pkg, String name)
	{
		// Without a project there is no resource folder, so the workspace root path is used.
		if (project == null) return HatsPlugin.getWorkspace().getRoot().getFullPath();
		if (pkg == null) pkg = "";
		// Null package or name become empty so the concatenation never yields the text "null";
		// with name "Main" the file appended is "Main." plus the type's extension.
		if (name == null) name = "";
		return PathFinder.getLocationForResource(project, getResourceType(), pkg)
				.append(name + "." + PathFinder.getFileExtensionForResourceType(project, getResourceType()));
	}
}

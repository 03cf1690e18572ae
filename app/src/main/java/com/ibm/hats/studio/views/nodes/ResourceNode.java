package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * This class represents a node on the project tree.  It encapsulates a file folder
 * or file.
 * 
 */
public abstract class ResourceNode implements IAdaptable, ITreeNode
{
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.view.nodes.ResourceNode";

	protected IResource resource;
	protected ITreeNode parent;

	/**
	 * Default constructor.
	 */
	public ResourceNode()
	{
		resource = null;
		parent = null;
	}

	/**
	 * Constructs a resource node object wrapping around a IResource object
	 * and a parent node.
	 * @param parent The node containing this node.
	 * @param resource The resource.
	 */
	public ResourceNode(ITreeNode parent, IResource resource)
	{
		this.parent = parent;
		this.resource = resource;
	}

	public final boolean hasResource()
	{
		return true;
	}
	
	/**
	 * Gets the name of this node.
	 * @return The name of this node.
	 */
	public String getName()
	{
		// Requires a resource; throws a NullPointerException if resource is null, as it is after
		// the default constructor.
		return resource.getName();
	}
	
	/**
	 * Indicates whether this node contains children.
	 * @return True if this node contains children.
	 */
	public boolean hasChildren()
	{
		// Calls getChildren, which may build a new list each time; a null list counts as having no
		// children.
		Vector v = getChildren();
		if (v == null)
		{
			return false;
		}
		return v.size() > 0;
	}

	public int getNumChildren()
	{
		Vector v = getChildren();
		if (v == null)
		{
			return 0;
		}
		return v.size();
	}
	
	/**
	 * Gets the children contained inside this node.
	 * @return The children nodes.
	 */
	public abstract Vector getChildren();

	/**
	 * Gets the parent of this node.
	 * @return The parent of this node.
	 */
	public ITreeNode getNodeParent()
	{
		return parent;
	}

	/**
	 * Sets the parent of this node.
	 * @param parent The parent node of this node.
	 */
	public void setNodeParent(ITreeNode parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Gets the subfolders contained inside this node.
	 * @return The subfolders within this node.
	 */
	public abstract Vector getFolders();

	/**
	 * Gets the resource object represented by this node.
	 * @return The resource object.
	 */
	public IResource getResource()
	{
		return resource;
	}

	/**
	 * Sets the resource object represented by this node.
	 * @param resource The resource object.
	 */
	public void setResource(IResource resource)
	{
		this.resource = resource;
	}

	/**
	 * Compares this resource node with the specified object.
	 * @param obj The object to be compared.
	 * @return true if the argument is not null and it represents the
	 * same resource as this object.
	 */
	public boolean equals(Object obj)
	{
	    if (obj == null)
	    {
	    	return false;
	    }
	    
	    if (obj instanceof ResourceNode == false)
	    {
	    	return false;
	    }
	    	    
		// Equality compares only the full workspace paths of the two resources, so nodes of
		// different classes wrapping the same resource are equal.
		IResource testResource = ((ResourceNode)obj).getResource();
		if (testResource.getFullPath().equals(getResource().getFullPath()))
		{
			return true;
		}
		
		return false;
	}

	public final String getUniqueId()
	{
		// The full workspace path serves as the id, consistent with equals, so hashCode agrees
		// with equality.
		return resource.getFullPath().toString();
	}
	
	public int hashCode()
	{
		return getUniqueId().hashCode();
	}	
	
	/**
	 * Returns a string representation of this node.
	 * @return A string representation of this object.
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * Gets the adapter object for this resource node.  The method implements
	 * the framework defined in IAdaptable.
	 * @param adapterClass The adapter class.
	 * @return The adapter object.
	 */	
	public Object getAdapter(Class adapterClass)
	{
		// Only an IResource adapter is offered; any other class yields null.
		if (adapterClass.equals(IResource.class))
		{
			return resource;
		}
		
		return null;
	}

	/**
	 * Gets the name of the image file.
	 * @return The full path name of the image file.
	 */
	public String getImageFileName()
	{
		// Null means no icon; subclasses override this.
		return null;
	}

	/*************************forward********************************/

	public boolean exists()
	{
		return resource.exists();
	}

	public boolean isConflicting(ISchedulingRule rule)
	{
		return resource.isConflicting(rule);
	}

	public IMarker createMarker(String type) throws CoreException
	{
		return resource.createMarker(type);
	}

	public boolean isDerived()
	{
		return resource.isDerived();
	}

	public void setSessionProperty(QualifiedName key, Object value)
			throws CoreException {
		resource.setSessionProperty(key, value);
	}
}

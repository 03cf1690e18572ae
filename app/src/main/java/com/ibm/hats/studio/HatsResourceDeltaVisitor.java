/*
 * Walks a resource delta and forwards file-level events to the owning HatsBuilder as changed,
 * added, moved or removed notifications. Projects and folders are descended without notification,
 * and anything whose project-relative path contains WEB-INF/classes is pruned.
 */
package com.ibm.hats.studio;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

public class HatsResourceDeltaVisitor implements IResourceDeltaVisitor
{
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	private HatsBuilder myBuilder;

	public HatsResourceDeltaVisitor(HatsBuilder hb)
	{
		myBuilder = hb;
	}

	public boolean visit(IResourceDelta delta) throws CoreException
	{
		if (delta == null) return false;
		
		int type = delta.getKind();

		if (delta.getResource().getType() == IResource.PROJECT) return true; // traverse further
		
		// Returning false also skips every child of a matching folder.
		if (delta.getResource().getProjectRelativePath().toString().indexOf("WEB-INF/classes") != -1) return false; // don't check changes in this folder
		
		if (delta.getResource().getType() == IResource.FOLDER) return true;

		switch (type)
		{
			case IResourceDelta.CHANGED:
				// Changes without the CONTENT flag are ignored.
				if ((delta.getFlags() & IResourceDelta.CONTENT) > 0) this.myBuilder.resourceChanged(delta.getFullPath());
				break;
			case IResourceDelta.ADDED:
				// A move arrives as an add with MOVED_FROM and a remove with MOVED_TO; it is
				// reported once, here, as resourceMoved.
				if ((delta.getFlags() & IResourceDelta.MOVED_FROM) > 0) this.myBuilder.resourceMoved(delta.getMovedFromPath(), delta.getFullPath());
				else this.myBuilder.resourceAdded(delta.getFullPath());
				break;
			case IResourceDelta.REMOVED:
				// The removal half of a move is skipped because the added half already reports it.
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) > 0) break;
				this.myBuilder.resourceRemoved(delta.getFullPath());
				break;
		}
		
		return true;
	}
}

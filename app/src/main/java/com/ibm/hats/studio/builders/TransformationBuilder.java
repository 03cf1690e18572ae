/*
 * Updates references when a transformation JSP is moved or renamed within a project. isType
 * accepts only files ending in the "jsp" extension whose parent folder path starts with the
 * project's transformation folder. moved loads every screen recognition event through the plugin's
 * resource loader. It points each "apply" action that named the old transformation at the new one
 * and writes the changed event back through the same loader. It then renames the entry in the
 * captured-screen registry of the old resource's project and saves that registry.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class TransformationBuilder extends ResourceSpecificBuilder {
	private static final String Copyright = "© Copyright Example Software Co. 2007, 2013.";

	@Override
	public boolean isType(IResource resource) {
		if (!super.isType(resource)) {
			return false;
		}
		// The check is a prefix match on the OS-form path, so JSPs in subfolders of the
		// transformation folder also match; the extension check is case-sensitive.
		String relPath = resource.getParent().getProjectRelativePath().toOSString();
		return relPath.startsWith(PathFinder.getTransformationFolder(resource.getProject())) && resource.getFileExtension().equals("jsp"); //$NON-NLS-1$
	}

	@Override
	public void moved(IResource oldres, IResource res) {
		Vector events = getEvents(res.getProject());
		IProject project = oldres.getProject();

		// Dropping the first three segments of the workspace path leaves the name that apply
		// actions store, e.g. /P/x/y/sub/main.jsp becomes sub/main.jsp.
		String oldTransformationName = oldres.getFullPath().removeFirstSegments(3).toString();
		String transformationName = res.getFullPath().removeFirstSegments(3).toString();

		for (int i = 0; i < events.size(); i++) {
			HScreenRecognizeEvent event = (HScreenRecognizeEvent) events.elementAt(i);
			HActionList actions = event.getActionList();
			for (int j = 0; j < actions.size(); j++) {
				// Only actions of type "apply" carry a transformation name, and this type check is
				// what makes the cast below hold.
				if (actions.getAction(j).getType().equals("apply")) { //$NON-NLS-1$
					boolean updateGui = false;
					ApplyAction action = (ApplyAction) actions.getAction(j);
					if (action.getTransformationProperty().equals(oldTransformationName)) {
						action.setTransformationProperty(transformationName);
						// The event is stored once for each matching action, so an event with two
						// matching actions is written twice.
						storeEvent(res.getProject(), event);
					}
				}
			}
		}

		TransformationCapturedScreenReg reg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
		// Without a registry the method stops here, after the events have already been updated.
		if (reg == null) {
			return;
		}

		reg.renameTransformation((IFile) oldres, (IFile) res);
		reg.saveRegistry();
	}

	/**
	 * Loads events one by one by name; on the first load failure it prints the error and returns
	 * only those loaded so far, so later events are not renamed.
	 */
	private Vector getEvents(IProject p) {
		Vector events = new Vector();
		Vector v = StudioFunctions.getScreenRecognizeEvents(p);
		for (int i = 0; i < v.size(); i++) {
			String name = (String) v.elementAt(i);
			ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
			HScreenRecognizeEvent event = null;
			try {
				event = loader.getScreenRecognizeEvent(p.getName(), name);
			} catch (Exception e) {
				System.out.println(e);
				return events;
			}
			events.addElement(event);
		}
		return events;
	}

	/**
	 * Writes the event back under the project's name through the shared resource loader.
	 */
	private void storeEvent(IProject p, HEvent event) {
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		loader.putScreenRecognizeEvent(p.getName(), (HScreenRecognizeEvent) event);
	}
}

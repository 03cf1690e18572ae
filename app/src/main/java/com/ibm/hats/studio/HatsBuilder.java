package com.ibm.hats.studio;

import com.ibm.hats.studio.builders.ResourceSpecificBuilder;
import com.ibm.hats.studio.editors.SourcePageErrorAnnotation;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

/**
 * Builds everything in a HATS project
 *
 */
public abstract class HatsBuilder extends IncrementalProjectBuilder implements ISaveParticipant {

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.HatsBuilder";

	///////////////////////////////////////////////////////
	/// Members
	///////////////////////////////////////////////////////

	/**
	 * Vector of ResourceSpecificBuilders.
	 */
	protected Vector myBuilders;

	/**
	 * Table of the dependencies between the project's resources.
	 */
	protected HatsDependencies myDependencies = null;

	/**
	 * Set once in startupOnInitialize; when false, build does nothing for this project.
	 */
	protected boolean buildProject = true;

	///////////////////////////////////////////////////////
	/// Interface construction, accessor methods
	///////////////////////////////////////////////////////

	/**
	 * Creates a new builder.
	 */
	public HatsBuilder() {
		// Subclass constructors pass this table to their builders, so it must exist before they
		// run.
		myDependencies = new HatsDependencies();
		myBuilders = new Vector();
	}

	///////////////////////////////////////////////////////
	/// Main interface methods
	///////////////////////////////////////////////////////

	/**
	 * Builds the project (not the whole workspace), fully or incrementally.
	 * @param kind
	 * @param map
	 * @param monitor
	 * @return always null
	 * @throws CoreException
	 */
	protected IProject[] build(int kind, Map map, IProgressMonitor monitor) throws CoreException {

		// Projects that are neither HATS nor EJB projects are skipped and null is returned.
		if (!buildProject)
			return null;

		if (kind == FULL_BUILD) {
			fullBuild(monitor);
		} else {
			IResourceDelta delta = getDelta(getProject());
			// A null delta means no prior build state is known, so the whole project is rebuilt.
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IncrementalProjectBuilder#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data) throws CoreException {
		super.setInitializationData(cfig, propertyName, data);
	}

	protected void startupOnInitialize() {
		super.startupOnInitialize();

		// Evaluated once at startup; a project that later gains a HATS or EJB nature is not built
		// until the builder is initialized again.
		buildProject = 
		   StudioFunctions.isHatsProject(this.getProject()) || 
		   StudioFunctions.isEjbProject(this.getProject()); 

		if (!buildProject)
			return;
		
		// Runs a full pass at startup, before any build request, without clearing the dependency
		// table.
		buildAll();
		
		//register for workspace save notifications
		try {
			// A failure to register is only printed; initialization continues without save
			// notifications.
			HatsPlugin.getWorkspace().addSaveParticipant(HatsPlugin.getDefault(), this);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Perform a full build.
	 * @param monitor
	 */
	private void fullBuild(IProgressMonitor monitor) {
		// The table is reset before doFullBuild so edges to deleted files do not survive a full
		// rebuild.
		if (myDependencies == null) {
			myDependencies = new HatsDependencies();
		} else {
			myDependencies.clear();
		}
		doFullBuild();
	}

	/**
	 * Performs an incremental build on the project.
	 * @param delta
	 * @param monitor
	 */
	private void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) {
		try {
			// The visitor calls back into the resourceAdded, resourceMoved, resourceRemoved and
			// resourceChanged methods of this builder.
			delta.accept(new HatsResourceDeltaVisitor(this));
		} catch (CoreException e) {
			// A failure here is printed and the build carries on with whatever part of the delta
			// was visited.
			System.out.println(e);
		}
	}

	///////////////////////////////////////////////////////
	/// Utility methods
	///////////////////////////////////////////////////////

	/**
	 * Returns the builder that manages the passed resource.
	 * @param res
	 * @return the builder, or null if none manages the resource
	 */
	public ResourceSpecificBuilder getBuilder(IResource res) {
		// The first builder whose isType accepts the resource wins, so registration order decides
		// overlaps.
		for (int i = 0; i < myBuilders.size(); i++) {
			ResourceSpecificBuilder b = (ResourceSpecificBuilder) myBuilders.elementAt(i);
			if (b.isType(res)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Responds to a resource being added to the project.
	 * @param path The Path of the added resource.
	 */
	public void resourceAdded(IPath path) {
		IFile f = getProject().getWorkspace().getRoot().getFile(path);
		// Unlike getBuilder, every builder that accepts the file handles it, not just the first.
		for (int i = 0; i < myBuilders.size(); i++) {
			ResourceSpecificBuilder b = (ResourceSpecificBuilder) myBuilders.elementAt(i);
			if (b.isType(f)) {
				b.added(f);
				// The file's own edges are built before its links are checked, since
				// checkForBrokenLinks reads them.
				b.buildDependencies(f);
				checkForBrokenLinks(f, myDependencies);
				b.validate(f);

				// rechecks the links of all resources
				// that depend on this file
				Vector dependers = myDependencies.getDependers(f);
				for (int j = 0; j < dependers.size(); j++) {
					IResource res = (IResource) dependers.elementAt(j);
					ResourceSpecificBuilder dependerBuilder = getBuilder(res);
					if (dependerBuilder != null) {
						dependerBuilder.buildDependencies(res);
						checkForBrokenLinks(res, myDependencies);
					}
				}
			}
		}
	}

	/**
	 * Responds to a resource being moved within the project.
	 * @param oldpath Path of the resource before the move
	 * @param path Path of the resource after the move
	 */
	public void resourceMoved(IPath oldpath, IPath path) {
		IFile oldf = getProject().getWorkspace().getRoot().getFile(oldpath);
		IFile f = getProject().getWorkspace().getRoot().getFile(path);
		for (int i = 0; i < myBuilders.size(); i++) {
			ResourceSpecificBuilder b = (ResourceSpecificBuilder) myBuilders.elementAt(i);
			if (b.isType(f)) {
				b.moved(oldf, f);
				// The old path's outgoing edges are dropped; it is forgotten only if nothing still
				// refers to it.
				myDependencies.clearDependees(oldf);
				Vector dependers = myDependencies.getDependers(oldf);
				if (dependers.size() == 0) {
					myDependencies.removeNode(oldf);
				}
				// A depender that no longer exists just loses its edge; an existing one is
				// reparsed against the moved file.
				for (int j = 0; j < dependers.size(); j++) {
					IFile res = (IFile) dependers.elementAt(j);
					if (!res.exists()) {
						myDependencies.removeDependency(res, oldf);
					} else {
						ResourceSpecificBuilder depBuilder = getBuilder(res);
						if (depBuilder != null) {
							depBuilder.buildDependencies(res);
							checkForBrokenLinks(res, myDependencies);
						}
					}
				}

				// Files that already referenced the new path may have had broken links that now
				// resolve.
				dependers = myDependencies.getDependers(f);
				for (int j = 0; j < dependers.size(); j++) {
					IFile res = (IFile) dependers.elementAt(j);
					if (!res.exists()) {
						myDependencies.removeDependency(res, f);
					} else {
						ResourceSpecificBuilder depBuilder = getBuilder(res);
						if (depBuilder != null) {
							depBuilder.buildDependencies(res);
							checkForBrokenLinks(res, myDependencies);
						}
					}
				}

				// The moved file's own edges are rebuilt last, after both depender sets are
				// refreshed.
				b.buildDependencies(f);
				checkForBrokenLinks(f, myDependencies);
			}
		}
	}

	/**
	 * Removes the dependencies of the given file.
	 * @param oldpath Path of the resource that was removed
	 */
	public void resourceRemoved(IPath oldpath) {
		IFile f = getProject().getWorkspace().getRoot().getFile(oldpath);
		for (int i = 0; i < myBuilders.size(); i++) {
			ResourceSpecificBuilder b = (ResourceSpecificBuilder) myBuilders.elementAt(i);
			if (b.isType(f)) {
				b.removed(f);
				myDependencies.clearDependees(f);
				Vector dependers = myDependencies.getDependers(f);
				if (dependers.size() == 0) {
					myDependencies.removeNode(f);
					// This returns from the whole method, so builders later in the list never see
					// the removal.
					return;
				}
				// The node is kept while dependers remain so their broken-link markers can name
				// the removed file.
				for (int j = 0; j < dependers.size(); j++) {
					IFile res = (IFile) dependers.elementAt(j);
					if (!res.exists()) {
						myDependencies.removeDependency(res, f);
					} else {
						ResourceSpecificBuilder resBuilder = getBuilder(res);
						if (resBuilder != null) {
							resBuilder.buildDependencies(res);
							checkForBrokenLinks(res, myDependencies);
						}
					}
				}
			}
		}
	}

	/**
	 * Build the dependencies for the given file.
	 * @param path Path of the resource that was changed
	 */
	public void resourceChanged(IPath path) {
		IFile f = getProject().getWorkspace().getRoot().getFile(path);
		for (int i = 0; i < myBuilders.size(); i++) {
			ResourceSpecificBuilder b = (ResourceSpecificBuilder) myBuilders.elementAt(i);
			if (b.isType(f)) {
				b.changed(f);
				b.buildDependencies(f);
				checkForBrokenLinks(f, myDependencies);
				b.validate(f);
			}
		}
	}

	/**
	 * Runs fullBuild on every registered builder in registration order.
	 */
	protected void buildAll() {
		for (int i = 0; i < myBuilders.size(); i++) {
			ResourceSpecificBuilder builder = (ResourceSpecificBuilder) myBuilders.elementAt(i);
			builder.fullBuild(getProject());
		}
	}

	/**
	 * Performs a full build on the project.
	 */
	protected abstract void doFullBuild();

	/**
	 * Replaces the dependency markers of the resource with
	 * markers for its broken links.
	 */
	public static void checkForBrokenLinks(IResource f, HatsDependencies dependencies) {

		//don't check if validation is suspended
		if(ValidatorManager.getManager().isSuspended(f.getProject()))
			return;

		// A failure to delete old markers is printed, and new ones may be added beside stale ones.
		try {
			deleteDependencyMarkers(f);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// The table yields handles even for deleted files, so existence is tested per dependee.
		Vector dependees = dependencies.getDependees(f);
		for (int j = 0; j < dependees.size(); j++) {
			IFile res = (IFile) dependees.elementAt(j);
			if (!res.exists()) { // a missing dependee is a broken link
				try {
					createDependencyMarker(f, res);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 *  Deletes the markers for broken links, having the "com.ibm.hats.dependencymarker" type.
	 * @param res  the resource on which the markers will be deleted. works on the resource and its children
	 * @throws CoreException
	 */
	public static void deleteDependencyMarkers(IResource res) throws CoreException {
			// The markers are removed from the resource and all of its descendants, including
			// subtypes of the marker type.
			res.deleteMarkers("com.ibm.hats.dependencymarker", true, IResource.DEPTH_INFINITE);
	}

	/**
	 * Creates a new Dependency Marker
	 * @param depender the resource on which the marker will be added
	 * @param dependee the resource that is being referenced 
	 * @return the new marker
	 * @throws CoreException
	 */
	public static IMarker createDependencyMarker(IResource depender, IResource dependee) throws CoreException {
		IMarker task = depender.createMarker("com.ibm.hats.dependencymarker"); //$NON-NLS-1$
		// The message names the missing file by its project-relative path.
		task.setAttribute(IMarker.MESSAGE, HatsPlugin.getString("Task_view_broken_link",dependee.getProjectRelativePath().toString()));
		task.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
		task.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
		return task;
	}

	/**
	 * Deletes the validation markers that are of this class/type. Works recursively
	 * @param res the resource to evaluate
	 * @throws CoreException
	 */
	public static void deleteValidationMarkers(IResource res) throws CoreException {
			res.deleteMarkers("com.ibm.hats.validationmarker", true, IResource.DEPTH_INFINITE);
	}

	/**
	 * Creates a new Validation Marker
	 * @param res resource on which this marker will be added
	 * @param description message of the marker
	 * @return the new marker
	 * @throws CoreException
	 */
	public static IMarker createValidationMarker(IResource res, String description) throws CoreException {
		IMarker task = res.createMarker("com.ibm.hats.validationmarker"); //$NON-NLS-1$
		task.setAttribute(IMarker.MESSAGE, description);
		task.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);
		task.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
		return task;
	}
	
	/**
	 * Deletes the BMS error markers of the resource and its children.
	 * @param res
	 */
	public static void deleteBMSErrorMarkers(org.eclipse.core.resources.IResource res) 
	{
		try{
			// A failure to delete is ignored, so stale BMS markers may remain.
			res.deleteMarkers("com.ibm.hats.bmserrornmarker", true, IResource.DEPTH_INFINITE);
		}catch(CoreException e){
			//ignored
		}
	}
	
	/**
	 * Creates a BMS error marker
	 * @param depender  resource to add marker
	 * @param msgText message of the marker
	 * @param severity severity of the marker
	 * @param errline line number of the error
	 */
	public static void createBMSErrorMarker(IResource depender, String msgText, int severity, int errline) 
	{
		try {
			IMarker task = depender.createMarker("com.ibm.hats.bmserrornmarker"); //$NON-NLS-1$
			task.setAttribute(IMarker.MESSAGE, msgText);
			task.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
			task.setAttribute(IMarker.SEVERITY, severity);
			// errline is stored as given, with no range check.
			task.setAttribute(IMarker.LINE_NUMBER, errline);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
    /**
	 * Delete error markers on macro files
     * @param res resource on which the markers will be deleted
	 */
	public static void deleteMacroErrorMarkers(org.eclipse.core.resources.IResource res) 
	{
		try{
			res.deleteMarkers("com.ibm.hats.macroerrornmarker", true, IResource.DEPTH_INFINITE);
		}catch(CoreException ce){
			//ignored
		}
	}

    /**
	 * Add error marker to a macro file
     * @param depender resource on which the marker will be added
	 */
	public static void createMacroErrorMarker(IResource depender, String msgText, int severity, int errline) 
	{
		try {
			IMarker task = depender.createMarker("com.ibm.hats.macroerrornmarker"); //$NON-NLS-1$
			task.setAttribute(IMarker.MESSAGE, msgText);
			task.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
			task.setAttribute(IMarker.SEVERITY, severity);
			task.setAttribute(IMarker.LINE_NUMBER, errline);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

    /**
	 * Delete macro error annotations from the annotation model
     * @param am annotation model from which the annotations will be removed
	 */
    public static void deleteMacroErrorAnnotations(IAnnotationModel am){
  		Iterator iter = am.getAnnotationIterator();
   		while(iter.hasNext()){
  			Annotation ann = (Annotation)iter.next();
  			// Removing through the model while this iterator is open relies on the model's
  			// iterator allowing that.
  			if (ann.getType().equals("com.ibm.hats.macroerrorannotation")){
  				am.removeAnnotation(ann);
  				ann.markDeleted(true);
  			}
  		}
    }

    /**
     * @param am The selected annotation model
	 */
    @SuppressWarnings("unchecked")
	public static void createMacroErrorAnnotation(IAnnotationModel am, String msgText, int errline){
  		SourcePageErrorAnnotation ann = new SourcePageErrorAnnotation("com.ibm.hats.macroerrorannotation",false,msgText);
  		// A Position built from only an offset has length zero; errline is used as that document
  		// offset.
  		am.addAnnotation(ann, new Position(errline));
    }

    /**
     * The save hooks do nothing; the dependency table is not stored on save here.
     */
    public void doneSaving(ISaveContext context) {
	}

	public void prepareToSave(ISaveContext context) {
	}

	public void rollback(ISaveContext context) {
	}

	public void saving(ISaveContext context) {
	}

}

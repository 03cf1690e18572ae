/*
 * Wraps a workspace IFile as a leaf in the studio's resource tree while also implementing IFile
 * itself, so a node can be passed to any code that expects a file. Tree behaviour (parent lookup,
 * project node, icon path, name without extension) is handled here and reads the inherited
 * resource field. The IFile and IResource methods forward to the file field. The two-argument
 * constructor and setFile both set file, and it must be set before any forwarding method runs,
 * since those methods dereference it without a null check.
 */
package com.ibm.hats.studio.views.nodes;

import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * This class encapsulates an IFile object to enable the resource tree
 * to display a tree.
 */
public class FileNode
    extends ResourceNode
    implements IFile {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.view.nodes.FileNode";
	
	/**
	 * Held apart from the inherited resource field: every delegating method below calls through
	 * this field, while getFile uses resource; setFile sets both, so they refer to the same
	 * file.
	 */
	IFile file; // file associated with the file node !
	
	/**
	 * Leaves both resource and file null, so setFile must be called before the node is used as a
	 * file.
	 */
	public FileNode() { }

	/**
	 * Passes the file to the superclass and also keeps it in the file field that the forwarding
	 * methods use.
	 */
	public FileNode(ITreeNode parent, IFile file) {
		super(parent, file);
		this.file = file;
	}

	/**
	 * Callers receive null here, not an empty Vector, so they must test for null before iterating.
	 */
	public Vector getChildren() {
		return null; // leaf
	}

	public ProjectNode getProjectNode() {
		// A node with no tree parent has no project node; otherwise the parent's own
		// getProjectNode decides.
		if(getNodeParent() == null)
			return null;
		return getNodeParent().getProjectNode();
	}

	/**
	 * A file holds no folders; the result is null rather than an empty Vector.
	 */
	public Vector getFolders() {
		return null;
	}

	/**
	 * Both resource and the file field change here, so delegating methods follow the new file.
	 */
	public void setFile(IFile file) {
		this.resource=file;
		this.file=file;
	}

	/**
	 * Casts resource, not the file field; the two differ only if resource was changed without
	 * going through setFile.
	 */
	public IFile getFile() {
		return (IFile) resource;
	}

	/*
	 * Retrieves the file name without the extension
	 */
	public String getNameNoExt() {
		// The extension comes from resource, but the name comes from getName, which forwards to
		// file or to a subclass override, so both sources must describe the same file for the cut
		// to land correctly.
		String ext = ((IFile) resource).getFileExtension(); 
		if (ext == null) {
			return getName();
		}
		// For a file named main.hap the extension is hap, ".hap" is found at index 4, and the
		// result is main. A name with no dot has a null extension and is returned whole.
		int index = getName().indexOf("." + ext);
		// When the extension text does not appear in the name, the full name is returned
		// unchanged. This happens, for example, when a subclass overrides getName to return a
		// display label, as HapFileNode does.
		return (index != -1) ? getName().substring(0,index) : getName();
	}

	public String getImageFileName() {
		// Returns null when no resource is attached; otherwise the workspace full path with
		// platform separators, e.g. /Proj/a.txt becomes \Proj\a.txt on Windows.
		if(resource==null) return null;
		return resource.getFullPath().toOSString();
	}
	
	//
	//====================================================================
	// Following methods perform the file operations requests by
	// delegating to the wrapped file.
	//====================================================================
	//
	public void appendContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		// The forwarding methods pass their arguments straight to the wrapped file and let any
		// CoreException propagate unchanged, so their behaviour and failures are those of IFile.
		file.appendContents(source, force, keepHistory, monitor);
	}

	public void appendContents(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.appendContents(source, updateFlags, monitor);
	}

	public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException {
		// Creation acts on the wrapped handle only; no tree nodes are added or updated here.
		file.create(source, force, monitor);
	}

	public void create(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.create(source, updateFlags, monitor);
	}

	public void createLink(IPath localLocation, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.createLink(localLocation, updateFlags, monitor);
	}

	public void createLink(URI location, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.createLink(location, updateFlags, monitor);
	}

	public void delete(boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		// Deletes the workspace file only; nothing here detaches this node from its tree parent.
		file.delete(force, keepHistory, monitor);
	}

	public String getCharset() throws CoreException {
		// Charset queries and changes go to the file itself; the node keeps no charset of its own.
		return file.getCharset();
	}

	public String getCharset(boolean checkImplicit) throws CoreException {
		return file.getCharset(checkImplicit);
	}

	public String getCharsetFor(Reader reader) throws CoreException {
		return file.getCharsetFor(reader);
	}

	public void setCharset(String newCharset) throws CoreException {
		file.setCharset(newCharset);
	}

	public void setCharset(String newCharset, IProgressMonitor monitor) throws CoreException {
		file.setCharset(newCharset, monitor);
	}

	public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		// Four setContents overloads take either a stream or a saved history state, with either
		// boolean flags or an update-flag bitmask; each forwards directly to the file.
		file.setContents(source, force, keepHistory, monitor);
	}

	public void setContents(IFileState source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		file.setContents(source, force, keepHistory, monitor);
	}


	public void setContents(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.setContents(source, updateFlags, monitor);
	}

	public void setContents(IFileState source, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.setContents(source, updateFlags, monitor);
	}

	public void move(IPath destination, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		file.move(destination, force, keepHistory, monitor);
	}

	public IContentDescription getContentDescription() throws CoreException {
		return file.getContentDescription();
	}

	public InputStream getContents() throws CoreException {
		// Returns a stream opened by the file; under the IFile contract the caller is responsible
		// for closing it.
		return file.getContents();
	}

	public InputStream getContents(boolean force) throws CoreException {
		return file.getContents(force);
	}

	public int getEncoding() throws CoreException {
		return file.getEncoding();
	}

	public IFileState[] getHistory(IProgressMonitor monitor) throws CoreException {
		return file.getHistory(monitor);
	}

	//---- IResource methods

	public void accept(IResourceProxyVisitor visitor, int memberFlags) throws CoreException {
		// The visitor overloads run on the wrapped file, so visitors receive the real IFile rather
		// than this node.
		file.accept(visitor,memberFlags);
	}

	public void accept(IResourceVisitor visitor) throws CoreException {
		file.accept(visitor);
	}

	public void accept(IResourceVisitor visitor, int depth, boolean includePhantoms) throws CoreException {
		file.accept(visitor, depth, includePhantoms);
	}

	public void accept(IResourceVisitor visitor, int depth, int memberFlags) throws CoreException {
		file.accept(visitor, depth, memberFlags);
	}

	public void clearHistory(IProgressMonitor monitor) throws CoreException {
		file.clearHistory(monitor);
	}

	public void copy(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException {
		file.copy(destination, force, monitor);
	}

	public void copy(IPath destination, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.copy(destination, updateFlags, monitor);
	}

	public void copy(IProjectDescription description, boolean force, IProgressMonitor monitor) throws CoreException {
		file.copy(description,force,monitor);
	}

	public void copy(IProjectDescription description, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.copy(description, updateFlags, monitor);
	}

	public IResourceProxy createProxy() {
		// The proxy is created by the wrapped file and describes that file.
		return file.createProxy();
	}

	public void delete(boolean force, IProgressMonitor monitor) throws CoreException {
		file.delete(force, monitor);
	}

	public void delete(int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.delete(updateFlags, monitor);
	}

	public void deleteMarkers(String type, boolean includeSubtypes, int depth) throws CoreException {
		file.deleteMarkers(type, includeSubtypes, depth);
	}

	public IMarker findMarker(long id) throws CoreException {
		return file.findMarker(id);
	}

	public IMarker[] findMarkers(String type, boolean includeSubtypes, int depth) throws CoreException {
		return file.findMarkers(type, includeSubtypes, depth);
	}

	public String getFileExtension() {
		return file.getFileExtension();
	}

	public IPath getFullPath() {
		return file.getFullPath();
	}

	public long getLocalTimeStamp() {
		return file.getLocalTimeStamp();
	}

	public IPath getLocation() {
		return file.getLocation();
	}

	public URI getLocationURI() {
		return file.getLocationURI();
	}

	public IMarker getMarker(long id) {
		return file.getMarker(id);
	}

	public long getModificationStamp() {
		return file.getModificationStamp();
	}

	public String getName() {
		// Bare last path segment, e.g. main.hap for /Proj/a/main.hap; getNameNoExt cuts the
		// extension from this value.
		return file.getName();
	}

	public IContainer getParent() {
		// This is the workspace parent container, which is separate from the tree parent returned
		// by getNodeParent.
		return file.getParent();
	}

	public String getPersistentProperty(QualifiedName key) throws CoreException {
		return file.getPersistentProperty(key);
	}

	public IProject getProject() {
		// Resolves the project from the file itself, unlike getProjectNode, which walks the tree
		// nodes.
		return file.getProject();
	}

	public IPath getProjectRelativePath() {
		return file.getProjectRelativePath();
	}

	public IPath getRawLocation() {
		return file.getRawLocation();
	}

	public URI getRawLocationURI() {
		return file.getRawLocationURI();
	}

	public ResourceAttributes getResourceAttributes() {
		return file.getResourceAttributes();
	}

	public Object getSessionProperty(QualifiedName key) throws CoreException {
		return file.getSessionProperty(key);
	}

	public int getType() {
		// Reports the wrapped resource's type, so resource code treats this node as a file.
		return file.getType();
	}

	public IWorkspace getWorkspace() {
		return file.getWorkspace();
	}

	public boolean isAccessible() {
		return file.isAccessible();
	}

	public boolean isDerived() {
		return file.isDerived();
	}

	public boolean isLocal(int depth) {
		return file.isLocal(depth);
	}

	public boolean isLinked() {
		return file.isLinked();
	}
	
	public boolean isLinked(int options) {
		return file.isLinked(options);
	}

	public boolean isPhantom() {
		return file.isPhantom();
	}

	public boolean isReadOnly() {
		return file.isReadOnly();
	}

	public boolean isSynchronized(int depth) {
		return file.isSynchronized(depth);
	}

	public boolean isTeamPrivateMember() {
		return file.isTeamPrivateMember();
	}

	public void move(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException {
		file.move(destination, force, monitor);
	}

	public void move(IPath destination, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.move(destination, updateFlags, monitor);
	}

	public void move(IProjectDescription description, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		file.move(description, force, keepHistory,  monitor);
	}

	public void move(IProjectDescription description, int updateFlags, IProgressMonitor monitor) throws CoreException {
		file.move(description, updateFlags, monitor);
	}

	public void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException {
		// Only the file's workspace state is refreshed from disk; nothing stored in this node
		// changes.
		file.refreshLocal(depth, monitor);
	}

	public void revertModificationStamp(long value) throws CoreException {
		file.revertModificationStamp(value);
	}

	public void setDerived(boolean isDerived) throws CoreException {
		file.setDerived(isDerived);
	}

	public void setPersistentProperty(QualifiedName key, String value) throws CoreException {
		file.setPersistentProperty(key, value);
	}

	public void setReadOnly(boolean readOnly) {
		// Read-only and the other attribute setters change the file, not any field of the node.
		file.setReadOnly(readOnly);
	}

	public void setLocal(boolean flag, int depth, IProgressMonitor monitor) throws CoreException {
		file.setLocal(flag,depth,monitor);
	}

	public long setLocalTimeStamp(long value) throws CoreException {
		// Returns the timestamp actually recorded, which can differ from value because of file
		// system precision.
		return file.setLocalTimeStamp(value);
	}

	public void setResourceAttributes(ResourceAttributes attributes) throws CoreException {
		file.setResourceAttributes(attributes);
	}

	public void setSessionProperty(QualifiedName key, Object value) throws CoreException {
		file.setSessionProperty(key, value);
	}

	public void setTeamPrivateMember(boolean isTeamPrivate) throws CoreException {
		file.setTeamPrivateMember(isTeamPrivate);
	}

	public void touch(IProgressMonitor monitor) throws CoreException {
		file.touch(monitor);
	}
	/**
	 * @see org.eclipse.core.resources.IResource#findMaxProblemSeverity(java.lang.String, boolean, int)
	 */
	public int findMaxProblemSeverity(String type, boolean includeSubtypes, int depth) throws CoreException {
		// Only markers attached to the wrapped file contribute to the severity.
		return file.findMaxProblemSeverity(type, includeSubtypes, depth);
	}

	/**
	 * @see org.eclipse.core.resources.IResource#getPersistentProperties()
	 */
	public Map getPersistentProperties() throws CoreException {
		return file.getPersistentProperties();
	}

	/**
	 * @see org.eclipse.core.resources.IResource#getSessionProperties()
	 */
	public Map getSessionProperties() throws CoreException {
		return file.getSessionProperties();
	}

	/**
	 * @see org.eclipse.core.resources.IResource#isDerived(int)
	 */
	public boolean isDerived(int options) {
		return file.isDerived(options);
	}

	/**
	 * @see org.eclipse.core.resources.IResource#isHidden()
	 */
	public boolean isHidden() {
		return file.isHidden();
	}

	/**
	 * @see org.eclipse.core.resources.IResource#setHidden(boolean)
	 */
	public void setHidden(boolean isHidden) throws CoreException {
		file.setHidden(isHidden);
	}

	/**
	 * @see org.eclipse.core.resources.IResource#contains(org.eclipse.core.runtime.jobs.ISchedulingRule)
	 */
	public boolean contains(ISchedulingRule rule) {
		// Rule containment is answered by the file, so this node behaves as the file's scheduling
		// rule.
		return file.contains(rule);
	}

	/**
	 * @see org.eclipse.core.resources.IResource#getPathVariableManager()
	 */
	public IPathVariableManager getPathVariableManager() {
		return file.getPathVariableManager();
	}

	/**
	 * @see org.eclipse.core.resources.IResource#isHidden(int)
	 */
	public boolean isHidden(int options) {
		return file.isHidden(options);
	}

	/**
	 * @see org.eclipse.core.resources.IResource#isTeamPrivateMember(int)
	 */
	public boolean isTeamPrivateMember(int options) {
		return file.isTeamPrivateMember(options);
	}

	/**
	 * @see org.eclipse.core.resources.IResource#isVirtual()
	 */
	public boolean isVirtual() {
		return file.isVirtual();
	}

	/**
	 * @see org.eclipse.core.resources.IResource#setDerived(boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void setDerived(boolean isDerived, IProgressMonitor monitor) throws CoreException {
		// Like the other setters, this marks the file itself; the node keeps no derived flag of
		// its own.
		file.setDerived(isDerived, monitor);
	}

	public void accept(IResourceProxyVisitor visitor, int depth, int memberFlags) throws CoreException {
	}
}

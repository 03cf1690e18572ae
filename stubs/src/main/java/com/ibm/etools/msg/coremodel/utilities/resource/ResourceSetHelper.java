// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * A resource set for message set files: .mxsd and .xsd files load as schema resources that
 * carry a message model (MXSDResourceImpl), every other file as XMI.
 */
public class ResourceSetHelper {
	/** The message set file in a message set folder. */
	public static final String MESSAGE_SET_FILE = "messageSet.mset"; //$NON-NLS-1$

	protected final ResourceSet fResourceSet;

	public ResourceSetHelper() {
		this(new ResourceSetImpl());
	}

	public ResourceSetHelper(ResourceSet resourceSet) {
		fResourceSet = resourceSet != null ? resourceSet : new ResourceSetImpl();
		Map factories = fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		Resource.Factory mxsd = new Resource.Factory() {
			public Resource createResource(URI uri) {
				return new MXSDResourceImpl(uri);
			}
		};
		if (!factories.containsKey("mxsd")) factories.put("mxsd", mxsd); //$NON-NLS-1$ //$NON-NLS-2$
		if (!factories.containsKey("xsd")) factories.put("xsd", mxsd); //$NON-NLS-1$ //$NON-NLS-2$
		if (!factories.containsKey(Resource.Factory.Registry.DEFAULT_EXTENSION))
			factories.put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
	}

	public ResourceSet getResourceSet() {
		return fResourceSet;
	}

	public static URI getURI(IFile file) {
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	/** A new resource for file (replacing a loaded one) holding root. */
	public Resource createResource(IFile file, EObject root) {
		URI uri = getURI(file);
		Resource old = fResourceSet.getResource(uri, false);
		if (old != null) {
			old.unload();
			fResourceSet.getResources().remove(old);
		}
		Resource resource = fResourceSet.createResource(uri);
		if (root != null) resource.getContents().add(root);
		return resource;
	}

	/** A new, unsaved message set in the message set file of folder. */
	public MRMessageSet createMessageSet(IFolder folder) {
		MRMessageSet messageSet = MSGCoreModelFactory.eINSTANCE.createMRMessageSet();
		messageSet.setName(folder.getName());
		createResource(folder.getFile(MESSAGE_SET_FILE), messageSet);
		return messageSet;
	}

	/** The message set in the message set file of folder, or null when there is none. */
	public MRMessageSet loadMessageSet(IFolder folder) {
		IFile file = folder.getFile(MESSAGE_SET_FILE);
		if (!file.exists()) return null;
		Resource resource = loadResource(file);
		if (resource == null) return null;
		for (int i = 0; i < resource.getContents().size(); i++)
			if (resource.getContents().get(i) instanceof MRMessageSet) return (MRMessageSet) resource.getContents().get(i);
		return null;
	}

	/** Loads the resource of file, or null when it cannot be loaded. */
	public Resource loadResource(IFile file) {
		try {
			return fResourceSet.getResource(getURI(file), true);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Saves root to file (moving it into the file's resource when it is elsewhere). */
	public void saveEMFFile(IProgressMonitor monitor, EObject root, IFile file, int options) throws IOException {
		URI uri = getURI(file);
		Resource resource = root.eResource();
		if (resource == null || !uri.equals(resource.getURI())) {
			resource = fResourceSet.getResource(uri, false);
			if (resource == null) resource = fResourceSet.createResource(uri);
			resource.getContents().add(root);
		}
		Map saveOptions = new HashMap();
		resource.save(saveOptions);
		if (monitor != null) monitor.done();
	}

	/** Saves the schema resource of a message model to file. */
	public void saveEMFFile(MRMsgCollection collection, IFile file) throws CoreException {
		if (collection.getXSDSchema() == null) return;
		try {
			saveEMFFile(null, collection.getXSDSchema(), file, 0);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.msg.coremodel", e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}

// Stand-in for com.ibm.etools.mft.uri.PluggableURIConverter of the message tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.mft.uri;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/** Resolves relative URIs against the platform URI of a workspace file. */
public class PluggableURIConverter extends ExtensibleURIConverterImpl {
	private final URI base;

	public PluggableURIConverter(IFile file) {
		base = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	public URI normalize(URI uri) {
		URI resolved = uri.isRelative() && !uri.isEmpty() ? uri.resolve(base) : uri;
		return super.normalize(resolved);
	}
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

import java.util.ArrayList;
import java.util.List;

/** The namespace URIs of the EMF packages whose objects message definitions may hold. */
public class MXSDPackageRegistry {
	private static final MXSDPackageRegistry INSTANCE = new MXSDPackageRegistry();

	private final List uris = new ArrayList();

	protected MXSDPackageRegistry() {
	}

	public static MXSDPackageRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void addMXSDResourcePackageUri(String uri) {
		if (!uris.contains(uri)) uris.add(uri);
	}

	public synchronized List getMXSDResourcePackageUris() {
		return new ArrayList(uris);
	}
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.namespace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Turns namespace URIs into folder paths: the host name reversed (without "www") followed by
 * the URI's path, as package names are made from namespaces ("http://www.example.com/a/b" gives
 * "com/example/a/b").
 */
public class URIToPackageGeneratorHelper {
	public URIToPackageGeneratorHelper() {
	}

	public static IPath getPathFromNamespaceURI(String namespaceURI) {
		if (namespaceURI == null || namespaceURI.length() == 0) return Path.EMPTY;
		String rest = namespaceURI;
		int scheme = rest.indexOf("://"); //$NON-NLS-1$
		List segments = new ArrayList();
		if (scheme >= 0) {
			rest = rest.substring(scheme + 3);
			int slash = rest.indexOf('/');
			String host = slash < 0 ? rest : rest.substring(0, slash);
			rest = slash < 0 ? "" : rest.substring(slash + 1); //$NON-NLS-1$
			int colon = host.indexOf(':');
			if (colon >= 0) host = host.substring(0, colon);
			String[] parts = host.split("\\."); //$NON-NLS-1$
			for (int i = parts.length - 1; i >= 0; i--)
				if (!(i == 0 && "www".equalsIgnoreCase(parts[i])) && parts[i].length() > 0) segments.add(parts[i].toLowerCase()); //$NON-NLS-1$
		} else if (rest.startsWith("urn:")) { //$NON-NLS-1$
			rest = rest.substring(4).replace(':', '/');
		}
		String[] path = rest.split("/"); //$NON-NLS-1$
		for (int i = 0; i < path.length; i++) {
			String s = path[i];
			int dot = s.lastIndexOf('.');
			if (i == path.length - 1 && dot > 0) s = s.substring(0, dot);
			if (s.length() > 0) segments.add(s.replaceAll("[^A-Za-z0-9_]", "_")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		IPath result = Path.EMPTY;
		for (int i = 0; i < segments.size(); i++) result = result.append((String) segments.get(i));
		return result;
	}
}

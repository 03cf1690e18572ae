// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

import org.eclipse.emf.ecore.EObject;

/** Creates model objects of types the reader does not know, by type name (null if not one of its own). */
public interface IMXSDReaderExtension {
	EObject reviveContainedReference(String typeName);
}

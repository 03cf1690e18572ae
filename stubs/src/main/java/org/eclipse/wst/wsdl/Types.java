// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

/** The types section of a WSDL definition as an EMF object. */
public interface Types extends EObject, javax.wsdl.Types {
	/** The inline schemas (XSDSchema) of the types section; adding one adds an extensibility element for it. */
	java.util.List getSchemas();
}

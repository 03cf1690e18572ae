// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

/** An inline XML Schema in the types section of a WSDL definition. */
public interface XSDSchemaExtensibilityElement extends EObject, javax.wsdl.extensions.schema.Schema {
	XSDSchema getSchema();
	void setSchema(XSDSchema value);
}

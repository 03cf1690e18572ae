// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EFactory;

/** Creates the WSDL model objects. */
public interface WSDLFactory extends EFactory {
	Definition createDefinition();
	Types createTypes();
	Part createPart();
	XSDSchemaExtensibilityElement createXSDSchemaExtensibilityElement();
}

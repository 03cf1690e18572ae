// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/** A WSDL message part, with the schema element or type it refers to. */
public interface Part extends EObject, javax.wsdl.Part {
	XSDElementDeclaration getElementDeclaration();
	void setElementDeclaration(XSDElementDeclaration value);
	XSDTypeDefinition getTypeDefinition();
	void setTypeDefinition(XSDTypeDefinition value);
}

// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An EMF object whose WSDL content is kept by a WSDL4J element: its extension attributes,
 * extensibility elements and documentation go to that element.
 */
public abstract class WSDLElementImpl extends EObjectImpl {
	private static final long serialVersionUID = 1L;

	private final javax.wsdl.WSDLElement element;

	protected WSDLElementImpl(javax.wsdl.WSDLElement element) {
		super();
		this.element = element;
	}

	public void setExtensionAttribute(javax.xml.namespace.QName a0, java.lang.Object a1) {
		element.setExtensionAttribute(a0, a1);
	}

	public java.lang.Object getExtensionAttribute(javax.xml.namespace.QName a0) {
		return element.getExtensionAttribute(a0);
	}

	public java.util.Map getExtensionAttributes() {
		return element.getExtensionAttributes();
	}

	public java.util.List getNativeAttributeNames() {
		return element.getNativeAttributeNames();
	}

	public void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement a0) {
		element.addExtensibilityElement(a0);
	}

	public javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement a0) {
		return element.removeExtensibilityElement(a0);
	}

	public java.util.List getExtensibilityElements() {
		return element.getExtensibilityElements();
	}

	public void setDocumentationElement(org.w3c.dom.Element a0) {
		element.setDocumentationElement(a0);
	}

	public org.w3c.dom.Element getDocumentationElement() {
		return element.getDocumentationElement();
	}
}

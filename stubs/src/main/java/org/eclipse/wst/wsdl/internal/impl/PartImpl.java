// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

import org.eclipse.emf.ecore.EClass;

/** An EMF object whose WSDL content is kept by a WSDL4J PartImpl. */
public class PartImpl extends WSDLElementImpl implements org.eclipse.wst.wsdl.Part {
	private static final long serialVersionUID = 1L;

	protected final javax.wsdl.Part delegate;

	public PartImpl() {
		this(new com.ibm.wsdl.PartImpl());
	}

	public PartImpl(javax.wsdl.Part delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	protected EClass eStaticClass() {
		return ((WSDLPackageImpl) WSDLPackageImpl.init()).getEClass("Part"); //$NON-NLS-1$
	}

	/** The WSDL4J object that holds the content. */
	public javax.wsdl.Part getDelegate() {
		return delegate;
	}

	/**
	 * Set only by the setters below; nothing resolves them from the element or type name, unlike
	 * WST, which looks them up in the definition's schemas.
	 */
	protected XSDElementDeclaration elementDeclaration;
	protected XSDTypeDefinition typeDefinition;

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	/** Also sets the part's element name to the declaration's qualified name. */
	public void setElementDeclaration(XSDElementDeclaration value) {
		elementDeclaration = value;
		delegate.setElementName(value == null ? null : new QName(value.getTargetNamespace(), value.getName()));
	}

	public XSDTypeDefinition getTypeDefinition() {
		return typeDefinition;
	}

	/** Also sets the part's type name to the type's qualified name. */
	public void setTypeDefinition(XSDTypeDefinition value) {
		typeDefinition = value;
		delegate.setTypeName(value == null ? null : new QName(value.getTargetNamespace(), value.getName()));
	}

	public void setName(java.lang.String a0) {
		delegate.setName(a0);
	}

	public java.lang.String getName() {
		return delegate.getName();
	}

	public void setElementName(javax.xml.namespace.QName a0) {
		delegate.setElementName(a0);
	}

	public javax.xml.namespace.QName getElementName() {
		return delegate.getElementName();
	}

	public void setTypeName(javax.xml.namespace.QName a0) {
		delegate.setTypeName(a0);
	}

	public javax.xml.namespace.QName getTypeName() {
		return delegate.getTypeName();
	}
}

// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.xsd.XSDSchema;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An EMF object whose WSDL content is kept by a WSDL4J SchemaImpl. */
public class XSDSchemaExtensibilityElementImpl extends EObjectImpl implements org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement {
	private static final long serialVersionUID = 1L;

	protected final javax.wsdl.extensions.schema.Schema delegate;

	public XSDSchemaExtensibilityElementImpl() {
		this(new com.ibm.wsdl.extensions.schema.SchemaImpl());
	}

	public XSDSchemaExtensibilityElementImpl(javax.wsdl.extensions.schema.Schema delegate) {
		super();
		this.delegate = delegate;
	}

	protected EClass eStaticClass() {
		return ((WSDLPackageImpl) WSDLPackageImpl.init()).getEClass("XSDSchemaExtensibilityElement"); //$NON-NLS-1$
	}

	/** The WSDL4J object that holds the content. */
	public javax.wsdl.extensions.schema.Schema getDelegate() {
		return delegate;
	}

	protected XSDSchema schema;

	public XSDSchema getSchema() {
		return schema;
	}

	public void setSchema(XSDSchema value) {
		schema = value;
		delegate.setElementType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "schema")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setElementType(javax.xml.namespace.QName a0) {
		delegate.setElementType(a0);
	}

	public javax.xml.namespace.QName getElementType() {
		return delegate.getElementType();
	}

	public void setRequired(java.lang.Boolean a0) {
		delegate.setRequired(a0);
	}

	public java.lang.Boolean getRequired() {
		return delegate.getRequired();
	}

	public java.util.Map getImports() {
		return delegate.getImports();
	}

	public javax.wsdl.extensions.schema.SchemaImport createImport() {
		return delegate.createImport();
	}

	public void addImport(javax.wsdl.extensions.schema.SchemaImport a0) {
		delegate.addImport(a0);
	}

	public java.util.List getIncludes() {
		return delegate.getIncludes();
	}

	public javax.wsdl.extensions.schema.SchemaReference createInclude() {
		return delegate.createInclude();
	}

	public void addInclude(javax.wsdl.extensions.schema.SchemaReference a0) {
		delegate.addInclude(a0);
	}

	public java.util.List getRedefines() {
		return delegate.getRedefines();
	}

	public javax.wsdl.extensions.schema.SchemaReference createRedefine() {
		return delegate.createRedefine();
	}

	public void addRedefine(javax.wsdl.extensions.schema.SchemaReference a0) {
		delegate.addRedefine(a0);
	}

	public void setElement(org.w3c.dom.Element a0) {
		delegate.setElement(a0);
	}

	/** The DOM of the XML Schema when one is set (brought up to date first). */
	public org.w3c.dom.Element getElement() {
		if (schema != null) {
			schema.updateElement();
			if (schema.getElement() != null) return schema.getElement();
		}
		return delegate.getElement();
	}

	public void setDocumentBaseURI(java.lang.String a0) {
		delegate.setDocumentBaseURI(a0);
	}

	public java.lang.String getDocumentBaseURI() {
		return delegate.getDocumentBaseURI();
	}
}

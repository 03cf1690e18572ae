// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;


import org.eclipse.emf.ecore.EClass;

/** An EMF object whose WSDL content is kept by a WSDL4J TypesImpl. */
public class TypesImpl extends WSDLElementImpl implements org.eclipse.wst.wsdl.Types {
	private static final long serialVersionUID = 1L;

	protected final javax.wsdl.Types delegate;

	public TypesImpl() {
		this(new com.ibm.wsdl.TypesImpl());
	}

	public TypesImpl(javax.wsdl.Types delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	protected EClass eStaticClass() {
		return ((WSDLPackageImpl) WSDLPackageImpl.init()).getEClass("Types"); //$NON-NLS-1$
	}

	public java.util.List getSchemas() {
		return new java.util.AbstractList() {
			private java.util.List elements() {
				java.util.List result = new java.util.ArrayList();
				for (java.util.Iterator i = delegate.getExtensibilityElements().iterator(); i.hasNext();) {
					Object e = i.next();
					if (e instanceof org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement
							&& ((org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement) e).getSchema() != null) result.add(e);
				}
				return result;
			}

			public Object get(int index) {
				return ((org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement) elements().get(index)).getSchema();
			}

			public int size() {
				return elements().size();
			}

			public void add(int index, Object schema) {
				XSDSchemaExtensibilityElementImpl element = new XSDSchemaExtensibilityElementImpl();
				element.setSchema((org.eclipse.xsd.XSDSchema) schema);
				delegate.addExtensibilityElement(element);
			}

			public Object remove(int index) {
				Object element = elements().get(index);
				delegate.removeExtensibilityElement((javax.wsdl.extensions.ExtensibilityElement) element);
				return ((org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement) element).getSchema();
			}
		};
	}

	/** The WSDL4J object that holds the content. */
	public javax.wsdl.Types getDelegate() {
		return delegate;
	}
}

// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;


import org.eclipse.emf.ecore.EClass;

/** An EMF object whose WSDL content is kept by a WSDL4J DefinitionImpl. */
public class DefinitionImpl extends WSDLElementImpl implements org.eclipse.wst.wsdl.Definition {
	private static final long serialVersionUID = 1L;

	protected final javax.wsdl.Definition delegate;

	public DefinitionImpl() {
		this(new com.ibm.wsdl.DefinitionImpl());
	}

	public DefinitionImpl(javax.wsdl.Definition delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	protected EClass eStaticClass() {
		return ((WSDLPackageImpl) WSDLPackageImpl.init()).getEClass("Definition"); //$NON-NLS-1$
	}

	/** The WSDL4J object that holds the content. */
	public javax.wsdl.Definition getDelegate() {
		return delegate;
	}

	/**
	 * Setters here only hand the value to the WSDL4J delegate and send no EMF change notification,
	 * unlike the Eclipse WST class, whose setters notify attached adapters.
	 */
	public void setDocumentBaseURI(java.lang.String a0) {
		delegate.setDocumentBaseURI(a0);
	}

	public java.lang.String getDocumentBaseURI() {
		return delegate.getDocumentBaseURI();
	}

	public void setQName(javax.xml.namespace.QName a0) {
		delegate.setQName(a0);
	}

	public javax.xml.namespace.QName getQName() {
		return delegate.getQName();
	}

	public void setTargetNamespace(java.lang.String a0) {
		delegate.setTargetNamespace(a0);
	}

	public java.lang.String getTargetNamespace() {
		return delegate.getTargetNamespace();
	}

	public void addNamespace(java.lang.String a0, java.lang.String a1) {
		delegate.addNamespace(a0, a1);
	}

	public java.lang.String getNamespace(java.lang.String a0) {
		return delegate.getNamespace(a0);
	}

	public java.lang.String removeNamespace(java.lang.String a0) {
		return delegate.removeNamespace(a0);
	}

	public java.lang.String getPrefix(java.lang.String a0) {
		return delegate.getPrefix(a0);
	}

	public java.util.Map getNamespaces() {
		return delegate.getNamespaces();
	}

	public void setTypes(javax.wsdl.Types a0) {
		delegate.setTypes(a0);
	}

	public javax.wsdl.Types getTypes() {
		return delegate.getTypes();
	}

	public void addImport(javax.wsdl.Import a0) {
		delegate.addImport(a0);
	}

	public javax.wsdl.Import removeImport(javax.wsdl.Import a0) {
		return delegate.removeImport(a0);
	}

	public java.util.List getImports(java.lang.String a0) {
		return delegate.getImports(a0);
	}

	public java.util.Map getImports() {
		return delegate.getImports();
	}

	public void addMessage(javax.wsdl.Message a0) {
		delegate.addMessage(a0);
	}

	public javax.wsdl.Message getMessage(javax.xml.namespace.QName a0) {
		return delegate.getMessage(a0);
	}

	public javax.wsdl.Message removeMessage(javax.xml.namespace.QName a0) {
		return delegate.removeMessage(a0);
	}

	public java.util.Map getMessages() {
		return delegate.getMessages();
	}

	public void addBinding(javax.wsdl.Binding a0) {
		delegate.addBinding(a0);
	}

	public javax.wsdl.Binding getBinding(javax.xml.namespace.QName a0) {
		return delegate.getBinding(a0);
	}

	public javax.wsdl.Binding removeBinding(javax.xml.namespace.QName a0) {
		return delegate.removeBinding(a0);
	}

	public java.util.Map getBindings() {
		return delegate.getBindings();
	}

	public java.util.Map getAllBindings() {
		return delegate.getAllBindings();
	}

	public void addPortType(javax.wsdl.PortType a0) {
		delegate.addPortType(a0);
	}

	public javax.wsdl.PortType getPortType(javax.xml.namespace.QName a0) {
		return delegate.getPortType(a0);
	}

	public javax.wsdl.PortType removePortType(javax.xml.namespace.QName a0) {
		return delegate.removePortType(a0);
	}

	public java.util.Map getPortTypes() {
		return delegate.getPortTypes();
	}

	public java.util.Map getAllPortTypes() {
		return delegate.getAllPortTypes();
	}

	public void addService(javax.wsdl.Service a0) {
		delegate.addService(a0);
	}

	public javax.wsdl.Service getService(javax.xml.namespace.QName a0) {
		return delegate.getService(a0);
	}

	public javax.wsdl.Service removeService(javax.xml.namespace.QName a0) {
		return delegate.removeService(a0);
	}

	public java.util.Map getServices() {
		return delegate.getServices();
	}

	public java.util.Map getAllServices() {
		return delegate.getAllServices();
	}

	/**
	 * This returns a plain WSDL4J object from the delegate, unlike the Eclipse WST class, whose
	 * create methods return objects of its own EMF model; here only createPart and createTypes do
	 * that.
	 */
	public javax.wsdl.Binding createBinding() {
		return delegate.createBinding();
	}

	public javax.wsdl.BindingFault createBindingFault() {
		return delegate.createBindingFault();
	}

	public javax.wsdl.BindingInput createBindingInput() {
		return delegate.createBindingInput();
	}

	public javax.wsdl.BindingOperation createBindingOperation() {
		return delegate.createBindingOperation();
	}

	public javax.wsdl.BindingOutput createBindingOutput() {
		return delegate.createBindingOutput();
	}

	public javax.wsdl.Fault createFault() {
		return delegate.createFault();
	}

	public javax.wsdl.Import createImport() {
		return delegate.createImport();
	}

	public javax.wsdl.Input createInput() {
		return delegate.createInput();
	}

	public javax.wsdl.Message createMessage() {
		return delegate.createMessage();
	}

	public javax.wsdl.Operation createOperation() {
		return delegate.createOperation();
	}

	public javax.wsdl.Output createOutput() {
		return delegate.createOutput();
	}

	/** A part of this model, so that its schema element or type can be set. */
	public javax.wsdl.Part createPart() {
		return new PartImpl();
	}

	public javax.wsdl.Port createPort() {
		return delegate.createPort();
	}

	public javax.wsdl.PortType createPortType() {
		return delegate.createPortType();
	}

	public javax.wsdl.Service createService() {
		return delegate.createService();
	}

	/** A types section of this model, so that it can hold an XSDSchemaExtensibilityElement. */
	public javax.wsdl.Types createTypes() {
		return new TypesImpl();
	}

	public javax.wsdl.extensions.ExtensionRegistry getExtensionRegistry() {
		return delegate.getExtensionRegistry();
	}

	public void setExtensionRegistry(javax.wsdl.extensions.ExtensionRegistry a0) {
		delegate.setExtensionRegistry(a0);
	}
}

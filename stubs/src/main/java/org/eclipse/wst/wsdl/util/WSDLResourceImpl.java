// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.xml.sax.InputSource;

/** A WSDL file: read and written with WSDL4J, holding one Definition. */
public class WSDLResourceImpl extends ResourceImpl {
	public WSDLResourceImpl() {
		super();
	}

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	/** The definition of this resource, or null when it holds none. */
	public Definition getDefinition() {
		for (int i = 0; i < getContents().size(); i++)
			if (getContents().get(i) instanceof Definition) return (Definition) getContents().get(i);
		return null;
	}

	protected void doLoad(InputStream in, Map options) throws IOException {
		try {
			javax.wsdl.xml.WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			javax.wsdl.Definition def = reader.readWSDL(getURI() == null ? null : getURI().toString(), new InputSource(in));
			getContents().add(new DefinitionImpl((com.ibm.wsdl.DefinitionImpl) def));
		} catch (WSDLException e) {
			IOException io = new IOException(e.getMessage());
			io.initCause(e);
			throw io;
		}
	}

	protected void doSave(OutputStream out, Map options) throws IOException {
		Definition def = getDefinition();
		if (def == null) return;
		try {
			WSDLFactory.newInstance().newWSDLWriter().writeWSDL(def, out);
		} catch (WSDLException e) {
			IOException io = new IOException(e.getMessage());
			io.initCause(e);
			throw io;
		}
	}
}

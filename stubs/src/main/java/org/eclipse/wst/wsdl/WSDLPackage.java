// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl;

public interface WSDLPackage extends EPackage {
	String eNAME = "wsdl"; //$NON-NLS-1$
	String eNS_URI = "http://www.eclipse.org/wsdl/2003/WSDL"; //$NON-NLS-1$
	String eNS_PREFIX = "wsdl"; //$NON-NLS-1$
	WSDLPackage eINSTANCE = WSDLPackageImpl.init();

	EClass getOperation();
	EClass getMessage();
	WSDLFactory getWSDLFactory();
}

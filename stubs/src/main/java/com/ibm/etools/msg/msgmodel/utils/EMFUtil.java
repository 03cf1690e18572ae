// Stand-in for com.ibm.etools.msg.msgmodel.utils.EMFUtil of the message-set tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.msg.msgmodel.utils;

import org.eclipse.xsd.XSDFactory;

public class EMFUtil {
	private EMFUtil() {
	}

	public static XSDFactory getXSDFactory() {
		return XSDFactory.eINSTANCE;
	}
}

package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import org.eclipse.xsd.XSDFactory;

/**
 * Access to the EMF packages and factories the terminal model is built with: the terminal
 * model itself, the message core model it extends, and XML Schema.
 */
public class EMFUtil {
	/**
	 * This class has only static accessors and no instances.
	 */
	private EMFUtil() {
	}

	/**
	 * Reading eINSTANCE registers and initializes the terminal package on first use.
	 */
	public static IBMTerminalPackage getTerminalModelPackage() {
		return IBMTerminalPackage.eINSTANCE;
	}

	public static IBMTerminalFactory getTerminalModelFactory() {
		// The package is initialized first, so the factory's classes are known.
		return getTerminalModelPackage().getIBMTerminalFactory();
	}

	/**
	 * These are the shared factory instances, not new ones.
	 */
	public static MSGCoreModelFactory getMSGCoreModelFactory() {
		return MSGCoreModelFactory.eINSTANCE;
	}

	public static XSDFactory getXSDFactory() {
		return XSDFactory.eINSTANCE;
	}
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

/** Access to the message core model package and factory. */
public class EMFUtilBase {
	protected EMFUtilBase() {
	}

	public static MSGCoreModelPackage getMSGCoreModelPackage() {
		return MSGCoreModelPackage.eINSTANCE;
	}

	public static MSGCoreModelFactory getMSGCoreModelFactory() {
		return MSGCoreModelFactory.eINSTANCE;
	}
}

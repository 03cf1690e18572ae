// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;

public interface MSGCoreModelPackage extends EPackage {
	String eNAME = "coremodel"; //$NON-NLS-1$
	String eNS_URI = "http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel"; //$NON-NLS-1$
	String eNS_PREFIX = "coremodel"; //$NON-NLS-1$
	MSGCoreModelPackage eINSTANCE = MSGCoreModelPackageImpl.init();

	EClass getMRBase();
	EClass getMRBaseModelElement();
	EClass getMRBaseRep();
	EClass getMRInclusionRep();
	EClass getMRStructureRep();
	EClass getMRMessageRep();
	EClass getMRMessageSetRep();
	MSGCoreModelFactory getMSGCoreModelFactory();
}

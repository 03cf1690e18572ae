// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

import org.eclipse.emf.ecore.EClass;

public class MRMessageSetRepImpl extends MRBaseModelElementImpl implements MRMessageSetRep {
	protected MRMessageSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackageImpl.init().getMRMessageSetRep();
	}
}

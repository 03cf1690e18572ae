// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRStructureRep;

import org.eclipse.emf.ecore.EClass;

public class MRStructureRepImpl extends MRBaseRepImpl implements MRStructureRep {
	protected MRStructureRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackageImpl.init().getMRStructureRep();
	}
}

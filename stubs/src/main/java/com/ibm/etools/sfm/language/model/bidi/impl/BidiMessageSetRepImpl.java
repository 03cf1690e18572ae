// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;

import org.eclipse.emf.ecore.EClass;

public class BidiMessageSetRepImpl extends MRMessageSetRepImpl implements BidiMessageSetRep {
	public BidiMessageSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BidiPackageImpl.init().getEClass("BidiMessageSetRep"); //$NON-NLS-1$
	}
}

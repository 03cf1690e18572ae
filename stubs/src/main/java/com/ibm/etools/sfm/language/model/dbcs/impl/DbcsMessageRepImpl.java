// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;

import org.eclipse.emf.ecore.EClass;

public class DbcsMessageRepImpl extends MRMessageRepImpl implements DbcsMessageRep {
	public DbcsMessageRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DbcsPackageImpl.init().getEClass("DbcsMessageRep"); //$NON-NLS-1$
	}
}

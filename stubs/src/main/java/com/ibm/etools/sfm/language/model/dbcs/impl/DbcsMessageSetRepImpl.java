// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;

import org.eclipse.emf.ecore.EClass;

public class DbcsMessageSetRepImpl extends MRMessageSetRepImpl implements DbcsMessageSetRep {
	public DbcsMessageSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DbcsPackageImpl.init().getEClass("DbcsMessageSetRep"); //$NON-NLS-1$
	}
}

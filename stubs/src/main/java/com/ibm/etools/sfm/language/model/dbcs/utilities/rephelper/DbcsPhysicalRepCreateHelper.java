// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsDescImpl;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsMessageRepImpl;

import java.util.Iterator;

/** Finds or creates the DBCS representations of a message collection's objects. */
public class DbcsPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {
	public DbcsPhysicalRepCreateHelper(MRMsgCollection collection) {
		super(collection);
	}

	public MRMessageRep createMRMessageRep(Class mrClass) {
		return new DbcsMessageRepImpl();
	}

	public MRInclusionRep createMRInclusionRep(Class mrClass) {
		return new DbcsDescImpl();
	}

	/** DBCS has no structure reps. */
	public MRStructureRep createMRStructureRep(Class mrClass) {
		throw new UnsupportedOperationException("DBCS has no structure representation"); //$NON-NLS-1$
	}

	/** The DBCS representation of a message set, or null. */
	public DbcsMessageSetRep getDbcsMessageSetRep(MRMessageSet messageSet) {
		if (messageSet == null) return null;
		for (Iterator i = messageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			Object rep = i.next();
			if (rep instanceof DbcsMessageSetRep) return (DbcsMessageSetRep) rep;
		}
		return null;
	}

	/** The DBCS description of an element for a DBCS message set rep, or null. */
	public DbcsDesc getDbcsDesc(MRBaseInclude include, DbcsMessageSetRep messageSetRep) {
		if (include == null) return null;
		return (DbcsDesc) getMRInclusionRep(include.getMRInclusionRep(), DbcsDesc.class, messageSetRep);
	}
}

// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl;

import java.util.Iterator;

/** Finds or creates the BiDi representations of a message collection's objects. */
public class BidiPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {
	public BidiPhysicalRepCreateHelper(MRMsgCollection collection) {
		super(collection);
	}

	public MRMessageRep createMRMessageRep(Class mrClass) {
		return new BidiMessageRepImpl();
	}

	public MRInclusionRep createMRInclusionRep(Class mrClass) {
		return new BidiDescImpl();
	}

	/** BiDi has no structure reps. */
	public MRStructureRep createMRStructureRep(Class mrClass) {
		throw new UnsupportedOperationException("BiDi has no structure representation"); //$NON-NLS-1$
	}

	/** The BiDi representation of a message set, or null. */
	public BidiMessageSetRep getBidiMessageSetRep(MRMessageSet messageSet) {
		if (messageSet == null) return null;
		for (Iterator i = messageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			Object rep = i.next();
			if (rep instanceof BidiMessageSetRep) return (BidiMessageSetRep) rep;
		}
		return null;
	}

	/** The BiDi description of an element for a BiDi message set rep, or null. */
	public BidiDesc getBidiDesc(MRBaseInclude include, BidiMessageSetRep messageSetRep) {
		if (include == null) return null;
		return (BidiDesc) getMRInclusionRep(include.getMRInclusionRep(), BidiDesc.class, messageSetRep);
	}
}

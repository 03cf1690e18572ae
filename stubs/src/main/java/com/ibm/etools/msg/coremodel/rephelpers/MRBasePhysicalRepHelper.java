// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.rephelpers;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;

import java.util.Iterator;
import java.util.List;

/**
 * Finds or creates the physical representation (inclusion, structure or message rep) that a
 * model object has for one message set representation. A wire format's helper subclass
 * creates reps of its own classes.
 */
public abstract class MRBasePhysicalRepHelper {
	protected MRMsgCollection fMRMsgCollection;

	protected MRBasePhysicalRepHelper(MRMsgCollection msgCollection) {
		fMRMsgCollection = msgCollection;
	}

	public MRMsgCollection getMRMsgCollection() {
		return fMRMsgCollection;
	}

	public abstract MRMessageRep createMRMessageRep(Class mrClass);

	public abstract MRInclusionRep createMRInclusionRep(Class mrClass);

	public abstract MRStructureRep createMRStructureRep(Class mrClass);

	/** The rep in reps of class mrClass that defaults from messageSetRep, or null. */
	protected MRBaseRep findRep(List reps, Class mrClass, MRMessageSetRep messageSetRep) {
		if (reps == null) return null;
		for (Iterator i = reps.iterator(); i.hasNext();) {
			Object rep = i.next();
			if (mrClass.isInstance(rep) && ((MRBaseRep) rep).getMessageSetDefaults() == messageSetRep) return (MRBaseRep) rep;
		}
		return null;
	}

	public MRInclusionRep getMRInclusionRep(List reps, Class mrClass, MRMessageSetRep messageSetRep) {
		return (MRInclusionRep) findRep(reps, mrClass, messageSetRep);
	}

	public MRStructureRep getMRStructureRep(List reps, Class mrClass, MRMessageSetRep messageSetRep) {
		return (MRStructureRep) findRep(reps, mrClass, messageSetRep);
	}

	public MRMessageRep getMRMessageRep(List reps, Class mrClass, MRMessageSetRep messageSetRep) {
		return (MRMessageRep) findRep(reps, mrClass, messageSetRep);
	}

	/** Creates a rep of mrClass for messageSetRep and adds it to the include's reps. */
	public MRInclusionRep createAndAddMRInclusionRep(MRMessageSetRep messageSetRep, MRBaseInclude include, Class mrClass) {
		MRInclusionRep rep = createMRInclusionRep(mrClass);
		rep.setMessageSetDefaults(messageSetRep);
		include.getMRInclusionRep().add(rep);
		return rep;
	}

	public MRInclusionRep getOrCreateMRInclusionRep(MRMessageSetRep messageSetRep, MRBaseInclude include, Class mrClass) {
		MRInclusionRep rep = getMRInclusionRep(include.getMRInclusionRep(), mrClass, messageSetRep);
		return rep != null ? rep : createAndAddMRInclusionRep(messageSetRep, include, mrClass);
	}

	public MRStructureRep getOrCreateMRStructureRep(MRMessageSetRep messageSetRep, MRBaseStructure structure, Class mrClass) {
		MRStructureRep rep = getMRStructureRep(structure.getMRStructureRep(), mrClass, messageSetRep);
		if (rep == null) {
			rep = createMRStructureRep(mrClass);
			rep.setMessageSetDefaults(messageSetRep);
			structure.getMRStructureRep().add(rep);
		}
		return rep;
	}

	public MRMessageRep getOrCreateMRMessageRep(MRMessageSetRep messageSetRep, MRMessage message, Class mrClass) {
		MRMessageRep rep = getMRMessageRep(message.getMRMessageRep(), mrClass, messageSetRep);
		if (rep == null) {
			rep = createMRMessageRep(mrClass);
			rep.setMessageSetDefaults(messageSetRep);
			message.getMRMessageRep().add(rep);
		}
		return rep;
	}
}

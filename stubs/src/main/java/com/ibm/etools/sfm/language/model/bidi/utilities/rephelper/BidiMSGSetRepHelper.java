// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageSetRepImpl;

import java.util.Iterator;

import org.eclipse.core.resources.IFolder;

/** Adds the BiDi representation to a message set. */
public class BidiMSGSetRepHelper {
	public BidiMSGSetRepHelper() {
	}

	/** The message set's BiDi representation, added (unsaved) when it has none. */
	public BidiMessageSetRep createBidiMSGSetRep(MRMessageSet messageSet) {
		if (messageSet == null) return null;
		for (Iterator i = messageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			Object rep = i.next();
			if (rep instanceof BidiMessageSetRep) return (BidiMessageSetRep) rep;
		}
		BidiMessageSetRep rep = new BidiMessageSetRepImpl();
		rep.setName(BidiMessageSetRep.NAME);
		messageSet.getMRMessageSetRep().add(rep);
		return rep;
	}

	/** The BiDi representation of the message set in folder (created when the folder has none). */
	public BidiMessageSetRep createBidiMSGSetRep(IFolder folder) {
		ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
		MRMessageSet messageSet = helper.loadMessageSet(folder);
		if (messageSet == null) messageSet = helper.createMessageSet(folder);
		BidiMessageSetRep rep = createBidiMSGSetRep(messageSet);
		try {
			helper.saveEMFFile(null, messageSet, folder.getFile(ResourceSetHelper.MESSAGE_SET_FILE), 0);
		} catch (java.io.IOException e) {
			return null;
		}
		return rep;
	}
}

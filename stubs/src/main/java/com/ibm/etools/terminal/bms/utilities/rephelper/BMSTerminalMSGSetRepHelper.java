// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalMSGSetRepImpl;

import java.util.Iterator;

import org.eclipse.core.resources.IFolder;

/** Adds the BMS representation to a message set. */
public class BMSTerminalMSGSetRepHelper {
	public BMSTerminalMSGSetRepHelper() {
	}

	/** The message set's BMS representation, added (unsaved) when it has none. */
	public BMSTerminalMSGSetRep createTerminalMSGSetRep(MRMessageSet messageSet) {
		if (messageSet == null) return null;
		for (Iterator i = messageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			Object rep = i.next();
			if (rep instanceof BMSTerminalMSGSetRep) return (BMSTerminalMSGSetRep) rep;
		}
		BMSTerminalMSGSetRep rep = new BMSTerminalMSGSetRepImpl();
		rep.setName(BMSTerminalMSGSetRep.NAME);
		messageSet.getMRMessageSetRep().add(rep);
		return rep;
	}

	/** The BMS representation of the message set in folder (created when the folder has none). */
	public BMSTerminalMSGSetRep createTerminalMSGSetRep(IFolder folder) {
		ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
		MRMessageSet messageSet = helper.loadMessageSet(folder);
		if (messageSet == null) messageSet = helper.createMessageSet(folder);
		BMSTerminalMSGSetRep rep = createTerminalMSGSetRep(messageSet);
		try {
			helper.saveEMFFile(null, messageSet, folder.getFile(ResourceSetHelper.MESSAGE_SET_FILE), 0);
		} catch (java.io.IOException e) {
			return null;
		}
		return rep;
	}
}

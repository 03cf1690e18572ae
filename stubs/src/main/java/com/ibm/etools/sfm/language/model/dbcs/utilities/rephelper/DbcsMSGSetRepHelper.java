// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsMessageSetRepImpl;

import java.util.Iterator;

import org.eclipse.core.resources.IFolder;

/** Adds the DBCS representation to a message set. */
public class DbcsMSGSetRepHelper {
	public DbcsMSGSetRepHelper() {
	}

	/** The message set's DBCS representation, added (unsaved) when it has none. */
	public DbcsMessageSetRep createDbcsMSGSetRep(MRMessageSet messageSet) {
		if (messageSet == null) return null;
		for (Iterator i = messageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			Object rep = i.next();
			if (rep instanceof DbcsMessageSetRep) return (DbcsMessageSetRep) rep;
		}
		DbcsMessageSetRep rep = new DbcsMessageSetRepImpl();
		rep.setName(DbcsMessageSetRep.NAME);
		messageSet.getMRMessageSetRep().add(rep);
		return rep;
	}

	/** The DBCS representation of the message set in folder (created when the folder has none). */
	public DbcsMessageSetRep createDbcsMSGSetRep(IFolder folder) {
		ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
		MRMessageSet messageSet = helper.loadMessageSet(folder);
		if (messageSet == null) messageSet = helper.createMessageSet(folder);
		DbcsMessageSetRep rep = createDbcsMSGSetRep(messageSet);
		try {
			helper.saveEMFFile(null, messageSet, folder.getFile(ResourceSetHelper.MESSAGE_SET_FILE), 0);
		} catch (java.io.IOException e) {
			return null;
		}
		return rep;
	}
}

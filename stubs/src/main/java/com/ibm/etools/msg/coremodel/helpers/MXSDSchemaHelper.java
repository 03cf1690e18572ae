// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRMessage;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;

/** Reads the message model of a schema. */
public class MXSDSchemaHelper {
	private static final MXSDSchemaHelper INSTANCE = new MXSDSchemaHelper();

	protected MXSDSchemaHelper() {
	}

	public static MXSDSchemaHelper getInstance() {
		return INSTANCE;
	}

	/** The message whose global element is element, or null when it is not a message. */
	public MRMessage isMRMessage(XSDElementDeclaration element) {
		if (element == null || element.getSchema() == null) return null;
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(element.getSchema());
		for (Iterator i = adapter.getMRMsgCollection().getMRMessage().iterator(); i.hasNext();) {
			MRMessage message = (MRMessage) i.next();
			if (message.getMessageDefinition() != null && message.getMessageDefinition().getSchemaObject() == element) return message;
		}
		return null;
	}
}

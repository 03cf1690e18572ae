// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;

import java.util.Iterator;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/** Reads messages: their names (those of their global elements) and their complex types. */
public class MRMessageHelper {
	private static final MRMessageHelper INSTANCE = new MRMessageHelper();

	protected MRMessageHelper() {
	}

	public static MRMessageHelper getInstance() {
		return INSTANCE;
	}

	private static XSDElementDeclaration element(MRMessage message) {
		MRGlobalElement definition = message == null ? null : message.getMessageDefinition();
		Object schemaObject = definition == null ? null : definition.getSchemaObject();
		return schemaObject instanceof XSDElementDeclaration ? ((XSDElementDeclaration) schemaObject).getResolvedElementDeclaration() : null;
	}

	/** The name of the message's global element, or the message's own name. */
	public String getMRMessageName(MRMessage message) {
		XSDElementDeclaration element = element(message);
		if (element != null && element.getName() != null) return element.getName();
		return message == null ? null : message.getName();
	}

	/** "Message1", "Message2", ...: the first name no message of the collection has. */
	public String getUniqueMRMessageName(MRMsgCollection collection) {
		for (int n = 1;; n++) {
			String name = "Message" + n; //$NON-NLS-1$
			boolean used = false;
			for (Iterator i = collection.getMRMessage().iterator(); i.hasNext() && !used;)
				used = name.equals(getMRMessageName((MRMessage) i.next()));
			if (!used) return name;
		}
	}

	/** The complex type of the message's element (named or anonymous), or null. */
	public XSDComplexTypeDefinition getXSDComplexTypeDefinition(MRMessage message) {
		XSDElementDeclaration element = element(message);
		XSDTypeDefinition type = element == null ? null : element.getTypeDefinition();
		return type instanceof XSDComplexTypeDefinition ? (XSDComplexTypeDefinition) type : null;
	}
}

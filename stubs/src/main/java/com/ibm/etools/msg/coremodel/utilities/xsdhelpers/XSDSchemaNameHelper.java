// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import java.util.Iterator;

import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

/** Makes names that are not yet used in a schema. */
public class XSDSchemaNameHelper {
	private static final XSDSchemaNameHelper INSTANCE = new XSDSchemaNameHelper();

	protected XSDSchemaNameHelper() {
	}

	public static XSDSchemaNameHelper getInstance() {
		return INSTANCE;
	}

	/** "group1", "group2", ...: the first not used by a model group definition of the schema. */
	public String getUniqueModelGroupDefinitionName(XSDSchema schema) {
		for (int n = 1;; n++) {
			String name = "group" + n; //$NON-NLS-1$
			boolean used = false;
			for (Iterator i = schema.getModelGroupDefinitions().iterator(); i.hasNext() && !used;)
				used = name.equals(((XSDModelGroupDefinition) i.next()).getName());
			if (!used) return name;
		}
	}
}

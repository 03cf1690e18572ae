// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import java.util.Iterator;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/** Schema helpers; the create helper makes new named components. */
public class XSDHelper {
	private static final SchemaCreateHelper CREATE = new SchemaCreateHelper();

	protected XSDHelper() {
	}

	public static SchemaCreateHelper getSchemaCreateHelper() {
		return CREATE;
	}

	/** Makes new schema components with names the schema does not use yet. */
	public static class SchemaCreateHelper {
		/** A new complex type named "complexType1", "complexType2", ... (not yet added to the schema). */
		public XSDComplexTypeDefinition createComplexTypeDefinition(XSDSchema schema) {
			XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			for (int n = 1;; n++) {
				String name = "complexType" + n; //$NON-NLS-1$
				boolean used = false;
				for (Iterator i = schema.getTypeDefinitions().iterator(); i.hasNext() && !used;)
					used = name.equals(((XSDTypeDefinition) i.next()).getName());
				if (!used) {
					type.setName(name);
					return type;
				}
			}
		}
	}
}

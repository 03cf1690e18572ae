// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;

/** Reads the model group (sequence, choice, all) of complex types. */
public class ComplexTypeDefinitionHelper {
	private static final ComplexTypeDefinitionHelper INSTANCE = new ComplexTypeDefinitionHelper();

	protected ComplexTypeDefinitionHelper() {
	}

	public static ComplexTypeDefinitionHelper getInstance() {
		return INSTANCE;
	}

	/** The model group the type's content particle holds directly, or null (also for a group reference). */
	public XSDModelGroup getXSDModelGroup(XSDComplexTypeDefinition type) {
		XSDParticleContent content = particleContent(type);
		return content instanceof XSDModelGroup ? (XSDModelGroup) content : null;
	}

	/** The model group of the type, following a reference to a global group definition. */
	public XSDModelGroup resolveXSDModelGroup(XSDComplexTypeDefinition type) {
		XSDParticleContent content = particleContent(type);
		if (content instanceof XSDModelGroupDefinition)
			return ((XSDModelGroupDefinition) content).getResolvedModelGroupDefinition().getModelGroup();
		return content instanceof XSDModelGroup ? (XSDModelGroup) content : null;
	}

	private static XSDParticleContent particleContent(XSDComplexTypeDefinition type) {
		if (type == null || !(type.getContent() instanceof XSDParticle)) return null;
		return ((XSDParticle) type.getContent()).getContent();
	}
}

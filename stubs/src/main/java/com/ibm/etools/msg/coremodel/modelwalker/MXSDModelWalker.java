// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRMessage;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/** A walker over a message definition: its schema components and messages, told to listeners. */
public abstract class MXSDModelWalker {
	public abstract void register(IMXSDModelListener listener);

	public abstract void walk();

	public abstract void walkSchemaDirectives();

	public abstract void walkGlobalElements();

	public abstract void walkGlobalAttributes();

	public abstract void walkGlobalAttributeGroups();

	public abstract void walkGlobalGroups();

	public abstract void walkGlobalComplexTypes();

	public abstract void walkGlobalSimpleTypes();

	public abstract void walkMessages();

	public abstract void walkMessage(MRMessage message);

	public abstract void walkElement(XSDElementDeclaration element);

	public abstract void walkAttribute(XSDAttributeDeclaration attribute);

	public abstract void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup);

	public abstract void walkAttributeGroupContents(XSDAttributeGroupContent content);

	public abstract void walkGroup(XSDModelGroupDefinition group);

	public abstract void walkModelGroup(XSDModelGroup group);

	public abstract void walkParticle(XSDParticle particle);

	public abstract void walkType(XSDTypeDefinition type);

	public abstract void walkWildCardAttribute(XSDWildcard wildCardAttribute);

	public abstract void walkWildCardElement(XSDWildcard wildCardElement);
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;

import java.util.Iterator;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

/** Maps schema components to their message model objects in a message collection. */
public class MRMapperHelper {
	protected final MRMsgCollection fCollection;

	public MRMapperHelper(MRMsgCollection collection) {
		fCollection = collection;
	}

	/** The model object of a schema component, or null. */
	public MRBase getMRObject(XSDComponent component) {
		for (Iterator i = fCollection.getMrObject().iterator(); i.hasNext();) {
			MRBase mr = (MRBase) i.next();
			if (mr.getSchemaObject() == component) return mr;
		}
		return null;
	}

	protected MRBase add(MRBase mr, XSDComponent component) {
		mr.setSchemaObject(component);
		if (component instanceof org.eclipse.xsd.XSDNamedComponent) mr.setName(((org.eclipse.xsd.XSDNamedComponent) component).getName());
		fCollection.getMrObject().add(mr);
		return mr;
	}

	public MRLocalElement createAndAddMRLocalElement(XSDElementDeclaration element) {
		return (MRLocalElement) add(MSGCoreModelFactory.eINSTANCE.createMRLocalElement(), element);
	}

	public MRLocalElement getOrCreateAndAddMRLocalElement(XSDElementDeclaration element) {
		MRBase mr = getMRObject(element);
		return mr instanceof MRLocalElement ? (MRLocalElement) mr : createAndAddMRLocalElement(element);
	}

	public MRGlobalElement createAndAddMRGlobalElement(XSDElementDeclaration element) {
		return (MRGlobalElement) add(MSGCoreModelFactory.eINSTANCE.createMRGlobalElement(), element);
	}

	public MRGlobalGroup getOrCreateAndAddMRGlobalGroup(XSDModelGroupDefinition group) {
		MRBase mr = getMRObject(group);
		return mr instanceof MRGlobalGroup ? (MRGlobalGroup) mr : (MRGlobalGroup) add(MSGCoreModelFactory.eINSTANCE.createMRGlobalGroup(), group);
	}

	/** The model object of a group reference: that of the group it refers to. */
	public MRGlobalGroup getOrCreateAndAddMRGroupRef(XSDModelGroupDefinition groupRef) {
		XSDModelGroupDefinition group = groupRef.isModelGroupDefinitionReference() ? groupRef.getResolvedModelGroupDefinition() : groupRef;
		return getOrCreateAndAddMRGlobalGroup(group);
	}

	public MRComplexType getOrCreateAndAddMRComplexType(XSDComplexTypeDefinition type) {
		MRBase mr = getMRObject(type);
		return mr instanceof MRComplexType ? (MRComplexType) mr : (MRComplexType) add(MSGCoreModelFactory.eINSTANCE.createMRComplexType(), type);
	}
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/**
 * Builds the classes the terminal model extends, with their features in the order the
 * generated subclasses number them (see MRBaseImpl and MRBaseRepImpl).
 */
public class MSGCoreModelPackageImpl extends EPackageImpl implements MSGCoreModelPackage {
	private static MSGCoreModelPackageImpl instance;

	private EClass mrBase, mrBaseModelElement, mrBaseRep, mrInclusionRep, mrStructureRep, mrMessageRep, mrMessageSetRep;

	private MSGCoreModelPackageImpl() {
		super(eNS_URI, MSGCoreModelFactory.eINSTANCE);
	}

	public static synchronized MSGCoreModelPackage init() {
		if (instance != null) return instance;
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof MSGCoreModelPackageImpl) return instance = (MSGCoreModelPackageImpl) registered;
		instance = new MSGCoreModelPackageImpl();
		instance.setName(eNAME);
		instance.setNsPrefix(eNS_PREFIX);
		instance.setNsURI(eNS_URI);
		instance.build();
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}

	private EClass eclass(String name, Class instanceClass, boolean isAbstract, EClass superType) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setAbstract(isAbstract);
		if (superType != null) c.getESuperTypes().add(superType);
		getEClassifiers().add(c);
		return c;
	}

	private void attribute(EClass c, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
	}

	private void reference(EClass c, String name, EClassifier type, boolean containment, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setResolveProxies(!containment);
		if (many) r.setUpperBound(-1);
		c.getEStructuralFeatures().add(r);
	}

	private void build() {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass eObject = ecore.getEObject();
		mrBase = eclass("MRBase", MRBase.class, true, ecore.getENamedElement()); //$NON-NLS-1$
		attribute(mrBase, "description", ecore.getEString()); //$NON-NLS-1$
		reference(mrBase, "alternateDescription", eObject, true, true); //$NON-NLS-1$
		reference(mrBase, "schemaObject", XSDPackage.eINSTANCE.getXSDComponent(), false, false); //$NON-NLS-1$
		reference(mrBase, "mrBaseAuxiliaryInfo", eObject, true, false); //$NON-NLS-1$
		reference(mrBase, "changeHistory", eObject, true, false); //$NON-NLS-1$
		reference(mrBase, "logicalModelExtension", eObject, true, false); //$NON-NLS-1$
		mrBaseModelElement = eclass("MRBaseModelElement", MRBaseModelElement.class, true, mrBase); //$NON-NLS-1$
		reference(mrBaseModelElement, "schemaRules", eObject, true, true); //$NON-NLS-1$
		reference(mrBaseModelElement, "mrBaseModelElementAuxiliaryInfo", eObject, true, false); //$NON-NLS-1$
		mrMessageSetRep = eclass("MRMessageSetRep", MRMessageSetRep.class, false, mrBaseModelElement); //$NON-NLS-1$
		mrBaseRep = eclass("MRBaseRep", MRBaseRep.class, true, mrBaseModelElement); //$NON-NLS-1$
		attribute(mrBaseRep, "messageSetDefaultRep", ecore.getEString()); //$NON-NLS-1$
		reference(mrBaseRep, "messageSetDefaults", mrMessageSetRep, false, false); //$NON-NLS-1$
		mrInclusionRep = eclass("MRInclusionRep", MRInclusionRep.class, false, mrBaseRep); //$NON-NLS-1$
		mrStructureRep = eclass("MRStructureRep", MRStructureRep.class, false, mrBaseRep); //$NON-NLS-1$
		mrMessageRep = eclass("MRMessageRep", MRMessageRep.class, false, mrBaseRep); //$NON-NLS-1$

		EClass baseInclude = eclass("MRBaseInclude", MRBaseInclude.class, true, mrBaseModelElement); //$NON-NLS-1$
		reference(baseInclude, "mRInclusionRep", mrInclusionRep, true, true); //$NON-NLS-1$
		EClass baseStructure = eclass("MRBaseStructure", MRBaseStructure.class, true, mrBaseModelElement); //$NON-NLS-1$
		reference(baseStructure, "mRStructureRep", mrStructureRep, true, true); //$NON-NLS-1$
		EClass globalElement = eclass("MRGlobalElement", MRGlobalElement.class, false, baseInclude); //$NON-NLS-1$
		eclass("MRLocalElement", MRLocalElement.class, false, baseInclude); //$NON-NLS-1$
		eclass("MRComplexType", MRComplexType.class, false, baseStructure); //$NON-NLS-1$
		eclass("MRGlobalGroup", MRGlobalGroup.class, false, baseStructure); //$NON-NLS-1$
		EClass message = eclass("MRMessage", MRMessage.class, false, mrBaseModelElement); //$NON-NLS-1$
		reference(message, "messageDefinition", globalElement, false, false); //$NON-NLS-1$
		reference(message, "mRMessageRep", mrMessageRep, true, true); //$NON-NLS-1$
		EClass messageSetID = eclass("MRMessageSetID", MRMessageSetID.class, false, null); //$NON-NLS-1$
		attribute(messageSetID, "repositoryId", ecore.getEInt()); //$NON-NLS-1$
		attribute(messageSetID, "messageSetId", ecore.getEShort()); //$NON-NLS-1$
		attribute(messageSetID, "level", ecore.getEShort()); //$NON-NLS-1$
		EClass messageSet = eclass("MRMessageSet", MRMessageSet.class, false, mrBase); //$NON-NLS-1$
		reference(messageSet, "mRMessageSetID", messageSetID, true, true); //$NON-NLS-1$
		reference(messageSet, "currentMessageSetId", messageSetID, false, false); //$NON-NLS-1$
		reference(messageSet, "mRMessageSetRep", mrMessageSetRep, true, true); //$NON-NLS-1$
		reference(messageSet, "defaultRep", mrMessageSetRep, false, false); //$NON-NLS-1$
		attribute(messageSet, "namespacesEnabled", ecore.getEBoolean()); //$NON-NLS-1$
		attribute(messageSet, "msetVersionNo", ecore.getEString()); //$NON-NLS-1$
		EClass collection = eclass("MRMsgCollection", MRMsgCollection.class, false, null); //$NON-NLS-1$
		reference(collection, "xSDSchema", XSDPackage.eINSTANCE.getXSDSchema(), false, false); //$NON-NLS-1$
		reference(collection, "mRMessage", message, true, true); //$NON-NLS-1$
		reference(collection, "mrObject", mrBase, true, true); //$NON-NLS-1$
	}

	/** The class with this name, or null. */
	public EClass getEClass(String name) {
		return (EClass) getEClassifier(name);
	}

	public EClass getMRBase() { return mrBase; }
	public EClass getMRBaseModelElement() { return mrBaseModelElement; }
	public EClass getMRBaseRep() { return mrBaseRep; }
	public EClass getMRInclusionRep() { return mrInclusionRep; }
	public EClass getMRStructureRep() { return mrStructureRep; }
	public EClass getMRMessageRep() { return mrMessageRep; }
	public EClass getMRMessageSetRep() { return mrMessageSetRep; }

	public MSGCoreModelFactory getMSGCoreModelFactory() {
		return (MSGCoreModelFactory) getEFactoryInstance();
	}
}

// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The BMS terminal model's classes: extensions of the message model's inclusion, message and message set reps. */
public class BMSTerminalPackageImpl extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/sfm/language/2005/BMSTerminal"; //$NON-NLS-1$

	private static BMSTerminalPackageImpl instance;

	private BMSTerminalPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	public static synchronized BMSTerminalPackageImpl init() {
		if (instance != null) return instance;
		instance = new BMSTerminalPackageImpl();
		instance.setName("bmsterminal"); //$NON-NLS-1$
		instance.setNsPrefix("bmsterminal"); //$NON-NLS-1$
		instance.setNsURI(eNS_URI);
		MSGCoreModelPackage core = MSGCoreModelPackage.eINSTANCE;
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass desc = instance.eclass("BMSTerminalFieldDesc", BMSTerminalFieldDesc.class, core.getMRInclusionRep()); //$NON-NLS-1$
		instance.attribute(desc, "fieldNamed", ecore.getEBooleanObject()); //$NON-NLS-1$
		EClass structure = instance.eclass("BMSTerminalStructureRep", BMSTerminalStructureRep.class, core.getMRStructureRep()); //$NON-NLS-1$
		instance.attribute(structure, "mapset", ecore.getEString()); //$NON-NLS-1$
		instance.attribute(structure, "map", ecore.getEString()); //$NON-NLS-1$
		instance.attribute(structure, "tioaprefix", ecore.getEBooleanObject()); //$NON-NLS-1$
		instance.attribute(structure, "dsattributes", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.eclass("BMSTerminalMSGRep", BMSTerminalMSGRep.class, core.getMRMessageRep()); //$NON-NLS-1$
		instance.eclass("BMSTerminalMSGSetRep", BMSTerminalMSGSetRep.class, core.getMRMessageSetRep()); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}

	private EClass eclass(String name, Class instanceClass, EClass superType) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.getESuperTypes().add(superType);
		getEClassifiers().add(c);
		return c;
	}

	private void attribute(EClass c, String name, org.eclipse.emf.ecore.EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
	}

	public EClass getEClass(String name) {
		return (EClass) getEClassifier(name);
	}
}

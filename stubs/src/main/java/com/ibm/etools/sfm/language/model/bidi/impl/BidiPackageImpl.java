// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The BiDi model's classes: extensions of the message model's inclusion, message and message set reps. */
public class BidiPackageImpl extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/sfm/language/2005/bidi"; //$NON-NLS-1$

	private static BidiPackageImpl instance;

	private BidiPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	public static synchronized BidiPackageImpl init() {
		if (instance != null) return instance;
		instance = new BidiPackageImpl();
		instance.setName("bidi"); //$NON-NLS-1$
		instance.setNsPrefix("bidi"); //$NON-NLS-1$
		instance.setNsURI(eNS_URI);
		MSGCoreModelPackage core = MSGCoreModelPackage.eINSTANCE;
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass desc = instance.eclass("BidiDesc", BidiDesc.class, core.getMRInclusionRep()); //$NON-NLS-1$
		instance.attribute(desc, "textOrientation", ecore.getEJavaObject()); //$NON-NLS-1$
		EClass message = instance.eclass("BidiMessageRep", BidiMessageRep.class, core.getMRMessageRep()); //$NON-NLS-1$
		instance.attribute(message, "textType", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.attribute(message, "textOrientation", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.attribute(message, "symmetricSwapping", ecore.getEBoolean()); //$NON-NLS-1$
		instance.attribute(message, "numericSwapping", ecore.getEBoolean()); //$NON-NLS-1$
		instance.attribute(message, "setBidiAttributes", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.eclass("BidiMessageSetRep", BidiMessageSetRep.class, core.getMRMessageSetRep()); //$NON-NLS-1$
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

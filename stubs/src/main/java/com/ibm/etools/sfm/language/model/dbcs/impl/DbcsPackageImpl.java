// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The DBCS model's classes: extensions of the message model's inclusion, message and message set reps. */
public class DbcsPackageImpl extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/sfm/language/2005/dbcs"; //$NON-NLS-1$

	private static DbcsPackageImpl instance;

	private DbcsPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	public static synchronized DbcsPackageImpl init() {
		if (instance != null) return instance;
		instance = new DbcsPackageImpl();
		instance.setName("dbcs"); //$NON-NLS-1$
		instance.setNsPrefix("dbcs"); //$NON-NLS-1$
		instance.setNsURI(eNS_URI);
		MSGCoreModelPackage core = MSGCoreModelPackage.eINSTANCE;
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass desc = instance.eclass("DbcsDesc", DbcsDesc.class, core.getMRInclusionRep()); //$NON-NLS-1$
		instance.attribute(desc, "fieldDBCSArray", ecore.getEString()); //$NON-NLS-1$
		instance.attribute(desc, "nSymbol", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.attribute(desc, "fieldAttribute", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.eclass("DbcsMessageRep", DbcsMessageRep.class, core.getMRMessageRep()); //$NON-NLS-1$
		instance.eclass("DbcsMessageSetRep", DbcsMessageSetRep.class, core.getMRMessageSetRep()); //$NON-NLS-1$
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

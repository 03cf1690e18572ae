// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class MSGCoreModelFactoryImpl extends EFactoryImpl implements MSGCoreModelFactory {
	public MSGCoreModelFactoryImpl() {
		super();
	}

	/** Creates an instance of a concrete class of the package, by class name. */
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("MRMessage".equals(name)) return new MRMessageImpl(); //$NON-NLS-1$
		if ("MRMessageSet".equals(name)) return new MRMessageSetImpl(); //$NON-NLS-1$
		if ("MRMessageSetID".equals(name)) return new MRMessageSetIDImpl(); //$NON-NLS-1$
		if ("MRMsgCollection".equals(name)) return new MRMsgCollectionImpl(); //$NON-NLS-1$
		if ("MRGlobalElement".equals(name)) return new MRGlobalElementImpl(); //$NON-NLS-1$
		if ("MRLocalElement".equals(name)) return new MRLocalElementImpl(); //$NON-NLS-1$
		if ("MRComplexType".equals(name)) return new MRComplexTypeImpl(); //$NON-NLS-1$
		if ("MRGlobalGroup".equals(name)) return new MRGlobalGroupImpl(); //$NON-NLS-1$
		if ("MRInclusionRep".equals(name)) return new MRInclusionRepImpl(); //$NON-NLS-1$
		if ("MRStructureRep".equals(name)) return new MRStructureRepImpl(); //$NON-NLS-1$
		if ("MRMessageRep".equals(name)) return new MRMessageRepImpl(); //$NON-NLS-1$
		if ("MRMessageSetRep".equals(name)) return new MRMessageSetRepImpl(); //$NON-NLS-1$
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public MRMessage createMRMessage() {
		return new MRMessageImpl();
	}

	public MRMessageSet createMRMessageSet() {
		return new MRMessageSetImpl();
	}

	public MRMessageSetID createMRMessageSetID() {
		return new MRMessageSetIDImpl();
	}

	public MRMsgCollection createMRMsgCollection() {
		return new MRMsgCollectionImpl();
	}

	public MRGlobalElement createMRGlobalElement() {
		return new MRGlobalElementImpl();
	}

	public MRLocalElement createMRLocalElement() {
		return new MRLocalElementImpl();
	}

	public MRComplexType createMRComplexType() {
		return new MRComplexTypeImpl();
	}

	public MRGlobalGroup createMRGlobalGroup() {
		return new MRGlobalGroupImpl();
	}
}

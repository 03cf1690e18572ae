// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;

import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class MSGCoreModelFactoryImpl extends EFactoryImpl implements MSGCoreModelFactory {
	public MSGCoreModelFactoryImpl() {
		super();
	}
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.ecore.EFactory;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelFactoryImpl;

public interface MSGCoreModelFactory extends EFactory {
	MSGCoreModelFactory eINSTANCE = new MSGCoreModelFactoryImpl();

	MRMessage createMRMessage();
	MRMessageSet createMRMessageSet();
	MRMessageSetID createMRMessageSetID();
	MRMsgCollection createMRMsgCollection();
	MRGlobalElement createMRGlobalElement();
	MRLocalElement createMRLocalElement();
	MRComplexType createMRComplexType();
	MRGlobalGroup createMRGlobalGroup();
}

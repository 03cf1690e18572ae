// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class TypeDescriptorFactoryImpl extends EFactoryImpl implements TypeDescriptorFactory {
	public SimpleInstanceTD createSimpleInstanceTD() {
		return new TypeDescriptorImpl.Simple();
	}

	public AggregateInstanceTD createAggregateInstanceTD() {
		return new TypeDescriptorImpl.Aggregate();
	}

	public StringTD createStringTD() {
		return new TypeDescriptorImpl.StringType();
	}
}

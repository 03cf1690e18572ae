// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Keeps each descriptor property in a plain field, and the three nested kinds take their EClass
 * from the package; these setters only assign, whereas generated EMF setters also notify attached
 * adapters.
 */
public abstract class TypeDescriptorImpl extends EObjectImpl implements TypeDescriptor {
	protected String offset;
	protected String contentSize;
	protected String size;
	protected AccessorValue accessor;
	protected Boolean attributeInBit;

	public String getOffset() { return offset; }
	public void setOffset(String value) { offset = value; }
	public String getContentSize() { return contentSize; }
	public void setContentSize(String value) { contentSize = value; }
	public String getSize() { return size; }
	public void setSize(String value) { size = value; }
	public AccessorValue getAccessor() { return accessor; }
	public void setAccessor(AccessorValue value) { accessor = value; }
	public Boolean getAttributeInBit() { return attributeInBit; }
	public void setAttributeInBit(Boolean value) { attributeInBit = value; }

	protected EClass eClassNamed(String name) {
		return ((TypeDescriptorPackageImpl) TypeDescriptorPackageImpl.init()).getEClass(name);
	}

	public static class Simple extends TypeDescriptorImpl implements SimpleInstanceTD {
		protected TypeDescriptor sharedType;
		protected EClass eStaticClass() { return eClassNamed("SimpleInstanceTD"); } //$NON-NLS-1$
		public TypeDescriptor getSharedType() { return sharedType; }
		public void setSharedType(TypeDescriptor value) { sharedType = value; }
	}

	public static class Aggregate extends TypeDescriptorImpl implements AggregateInstanceTD {
		protected EClass eStaticClass() { return eClassNamed("AggregateInstanceTD"); } //$NON-NLS-1$
	}

	public static class StringType extends TypeDescriptorImpl implements StringTD {
		protected String nickname;
		protected EClass eStaticClass() { return eClassNamed("StringTD"); } //$NON-NLS-1$
		public String getNickname() { return nickname; }
		public void setNickname(String value) { nickname = value; }
	}
}

// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

/** The layout of a piece of data: offset, content size and size (numbers or expressions), access. */
public interface TypeDescriptor extends EObject {
	String getOffset();
	void setOffset(String value);
	String getContentSize();
	void setContentSize(String value);
	String getSize();
	void setSize(String value);
	AccessorValue getAccessor();
	void setAccessor(AccessorValue value);
	Boolean getAttributeInBit();
	void setAttributeInBit(Boolean value);
}

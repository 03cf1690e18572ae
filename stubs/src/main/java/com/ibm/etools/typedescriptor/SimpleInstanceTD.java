// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor;

/** A simple (single-valued) instance, laid out by its shared type. */
public interface SimpleInstanceTD extends TypeDescriptor {
	TypeDescriptor getSharedType();
	void setSharedType(TypeDescriptor value);
}

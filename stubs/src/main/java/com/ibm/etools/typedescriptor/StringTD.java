// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor;

/** The described type of a string. */
public interface StringTD extends TypeDescriptor {
	String getNickname();
	void setNickname(String value);
}

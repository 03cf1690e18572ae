// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel;

/** The message model view of an XML Schema complex type. */
public interface MRComplexType extends MRBaseStructure {
}

// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor;

/** An aggregate instance (a structure of instances). */
public interface AggregateInstanceTD extends TypeDescriptor {
}

/*
 * Stand-in for org.eclipse.emf.ecore.sdo.EDataObject of the EMF SDO component (org.eclipse.emf.ecore.sdo),
 * which no Maven repository serves. An SDO DataObject that is also an EMF EObject.
 * Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EObject;

public interface EDataObject extends DataObject, EObject {

	/** The data graph this object's tree is held in, or null. */
	EDataGraph getEDataGraph();

	void setEDataGraph(EDataGraph dataGraph);
}

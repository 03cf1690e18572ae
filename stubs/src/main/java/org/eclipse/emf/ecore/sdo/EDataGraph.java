/*
 * Stand-in for org.eclipse.emf.ecore.sdo.EDataGraph of the EMF SDO component (org.eclipse.emf.ecore.sdo),
 * which no Maven repository serves. An SDO DataGraph whose root is an EMF EObject.
 * Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.DataGraph;

import org.eclipse.emf.ecore.EObject;

public interface EDataGraph extends DataGraph {

	EObject getERootObject();

	/** Makes the object the root of this graph; its change summary then watches that tree. */
	void setERootObject(EObject root);

	EChangeSummary getEChangeSummary();
}

/*
 * Stand-in for org.eclipse.emf.ecore.sdo.EChangeSummary of the EMF SDO component (org.eclipse.emf.ecore.sdo),
 * which no Maven repository serves. The change summary of an EDataGraph.
 * Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.ChangeSummary;

public interface EChangeSummary extends ChangeSummary {

	EDataGraph getEDataGraph();

	void setEDataGraph(EDataGraph dataGraph);
}

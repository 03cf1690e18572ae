/*
 * Stand-in for org.eclipse.emf.ecore.sdo.SDOFactory of the EMF SDO component (org.eclipse.emf.ecore.sdo),
 * which no Maven repository serves. Only the members the project calls.
 * Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo;

import org.eclipse.emf.ecore.sdo.impl.SDOFactoryImpl;

public interface SDOFactory {

	SDOFactory eINSTANCE = new SDOFactoryImpl();

	/** A new, empty data graph with its own change summary (not logging). */
	EDataGraph createEDataGraph();

	EChangeSummary createEChangeSummary();
}

/*
 * Stand-in for org.eclipse.emf.ecore.sdo.impl.SDOFactoryImpl of the EMF SDO component, which no Maven
 * repository serves. Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo.impl;

import org.eclipse.emf.ecore.sdo.EChangeSummary;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;

public class SDOFactoryImpl implements SDOFactory {

	public EDataGraph createEDataGraph() {
		return new EDataGraphImpl();
	}

	public EChangeSummary createEChangeSummary() {
		return new EChangeSummaryImpl();
	}
}

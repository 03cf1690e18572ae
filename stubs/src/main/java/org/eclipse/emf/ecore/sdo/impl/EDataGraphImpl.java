/*
 * Stand-in for org.eclipse.emf.ecore.sdo.impl.EDataGraphImpl of the EMF SDO component, which no Maven
 * repository serves. Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;
import commonj.sdo.Type;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.sdo.EChangeSummary;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;

public class EDataGraphImpl implements EDataGraph {

	private static final long serialVersionUID = 1L;

	private EObject root;
	private EChangeSummary changeSummary;

	public EDataGraphImpl() {
		changeSummary = new EChangeSummaryImpl();
		changeSummary.setEDataGraph(this);
	}

	public EObject getERootObject() {
		return root;
	}

	public void setERootObject(EObject newRoot) {
		if (root instanceof EDataObject && ((EDataObject) root).getEDataGraph() == this) {
			((EDataObject) root).setEDataGraph(null);
		}
		root = newRoot;
		if (root instanceof EDataObject) {
			((EDataObject) root).setEDataGraph(this);
		}
	}

	public EChangeSummary getEChangeSummary() {
		return changeSummary;
	}

	public DataObject getRootObject() {
		return (DataObject) root;
	}

	public ChangeSummary getChangeSummary() {
		return changeSummary;
	}

	/** Looks the type up in the EMF package registry by namespace URI and class name. */
	public Type getType(String uri, String typeName) {
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(uri);
		if (ePackage == null && root != null && uri != null && uri.equals(root.eClass().getEPackage().getNsURI())) {
			ePackage = root.eClass().getEPackage();
		}
		if (ePackage == null)
			return null;
		EClassifier classifier = ePackage.getEClassifier(typeName);
		return classifier == null ? null : SDOUtil.adaptType(classifier);
	}

	public DataObject createRootObject(String namespaceURI, String typeName) {
		return createRootObject(getType(namespaceURI, typeName));
	}

	public DataObject createRootObject(Type type) {
		EClass eClass = (EClass) ((EClassifierType) type).getEClassifier();
		EDataObject newRoot = SDOUtil.create(eClass);
		setERootObject(newRoot);
		return newRoot;
	}
}

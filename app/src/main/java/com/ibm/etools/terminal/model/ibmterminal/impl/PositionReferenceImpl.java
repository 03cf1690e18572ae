package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Position Reference</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 *
 */
public class PositionReferenceImpl extends EObjectImpl implements PositionReference {
	/**
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
			"AIMCSFM00 5724T07 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PositionReferenceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getPositionReference();
	}

	/**
	 * @generated NOT
	 */
	public boolean equals(Object object) {
		if (object == this){
			return true;
		}
		boolean rc = false;
		if( object instanceof PositionReference ) {
			rc = true;
		}
		return rc;
	}
	protected int hashCode = 0;
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = new String("PositionReference").hashCode(); //$NON-NLS-1$
			hashCode = hash;
		}
		return hash;
	}
} //PositionReferenceImpl

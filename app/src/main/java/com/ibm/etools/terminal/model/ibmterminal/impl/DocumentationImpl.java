/*
 * Documentation node in the terminal model that owns at most one appinfo child through a
 * containment reference at feature index 0. setAppinfo keeps both ends of that containment
 * consistent: it detaches the old child, attaches the new one, records the change through
 * basicSetAppinfo and then sends the collected notifications together. The reflective eGet, eSet,
 * eUnset and eIsSet calls route index 0 to these accessors, and eInverseRemove clears the field
 * when the child is removed from the other side.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Documentation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.DocumentationImpl#getAppinfo <em>Appinfo</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentationImpl extends EObjectImpl implements Documentation {
	public static final String copyright = "Licensed Materials - Property of Example AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getAppinfo() <em>Appinfo</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAppinfo()
	 */
	protected Appinfo appinfo = null;

	protected DocumentationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getDocumentation();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * @return the appinfo
	 * <!-- end-model-doc -->
	 */
	@Override
	public Appinfo getAppinfo() {
		return appinfo;
	}

	/**
	 * Only replaces the field and queues a SET notification; it does not touch the child's
	 * container link, so callers must do the inverse add or remove themselves. When msgs is null
	 * the new notification becomes the chain; otherwise it is appended. The chain is returned for
	 * the caller to dispatch.
	 */
	public NotificationChain basicSetAppinfo(Appinfo newAppinfo, NotificationChain msgs) {
		Appinfo oldAppinfo = appinfo;
		appinfo = newAppinfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldAppinfo, newAppinfo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setAppinfo(Appinfo newAppinfo) {
		// Identity comparison: when the same child is assigned again, no containment step runs,
		// but listeners still get a SET notification whose old and new values are equal.
		if (newAppinfo != appinfo) {
			NotificationChain msgs = null;
			// An ID of -1 is the opposite-feature ID for containment feature 0, so the old child
			// clears its container pointer and the new child sets its container pointer to this
			// object.
			if (appinfo != null)
				msgs = ((InternalEObject)appinfo).eInverseRemove(this, -1, null, msgs);
			if (newAppinfo != null)
				msgs = ((InternalEObject)newAppinfo).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetAppinfo(newAppinfo, msgs);
			// The notifications from the detach, the attach and the field change are sent in one
			// batch, and only after the field holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newAppinfo, newAppinfo));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Reached when the contained appinfo is taken from this object from the other
					// side, for example when it is added to another container; the field is
					// cleared and the notification joins msgs.
					return basicSetAppinfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAppinfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAppinfo((Appinfo)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting goes through setAppinfo, so the old child is also detached from this
				// container.
				setAppinfo((Appinfo)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Null is the default, so any appinfo that is held counts as set.
				return appinfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // DocumentationImpl

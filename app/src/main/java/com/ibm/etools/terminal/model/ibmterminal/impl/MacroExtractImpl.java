/*
 * Adds a name string to the position reference kept by the parent macro action, and exposes both
 * to EMF's reflective access by feature number: 0 for the position reference and 1 for the name.
 * The name setter clears the hash cached in the inherited hashCode field, so that equals and
 * hashCode agree after a change. A SET notification is sent only when eNotificationRequired
 * reports listeners.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Macro Extract</b></em>': a macro action at a position
 * reference (feature 0, from MacroAction) with its name (feature 1).
 */
public class MacroExtractImpl extends MacroActionImpl implements MacroExtract {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected String name = NAME_EDEFAULT;

	protected MacroExtractImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroExtract();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// Zero marks the cached hash as stale, so the next hashCode call folds in the new name.
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Only non-negative ids name this object's own features; any other id refers to the
		// container link, which is cleared below.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// When the other end drops its link, the position reference is detached
					// without sending a second inverse call back.
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPositionReference();
			case 1:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)null);
				return;
			case 1:
				// Unsetting the name restores its default of null, so eIsSet reports it as unset
				// afterwards.
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return positionReference != null;
			case 1:
				// With a null default, the name counts as set exactly when it is non-null, so an
				// empty string still counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded name, so only the base text is printed for it.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(')');
		return result.toString();
	}

	/**
	 * Equal when the position references match (MacroAction) and the names match.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		boolean rc = false;
		if (super.equals(object) && object instanceof MacroExtract) {
			MacroExtract other = (MacroExtract)object;
			// This comparison is null-safe: two null names are equal, while a null and a non-null
			// name are not.
			rc = other.getName() == null ? getName() == null : other.getName().equals(getName());
		}
		return rc;
	}

	public int hashCode() {
		int hash = hashCode;
		// Zero means not yet computed; a sum that itself comes out as 0 is simply recomputed on
		// each call.
		if (hash == 0) {
			// For example, a parent hash of 10 and a null name give 10, and a name adds its String
			// hash to the parent's.
			hash = super.hashCode() + (name == null ? 0 : name.hashCode());
			hashCode = hash;
		}
		return hash;
	}
} //MacroExtractImpl

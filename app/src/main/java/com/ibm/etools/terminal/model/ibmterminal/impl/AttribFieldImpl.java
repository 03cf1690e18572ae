package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AttribField;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object 'Attrib Field'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isProtected <em>Protected</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isNumeric <em>Numeric</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isHighlighted <em>Highlighted</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isPenselect <em>Penselect</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isModified <em>Modified</em>}</li>
 * </ul>
 * </p>
 */
public class AttribFieldImpl extends TerminalAttribImpl implements AttribField {
	public static final String copyright = "Licensed Materials - Property of Example AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #isProtected() <em>Protected</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isProtected()
	 */
	protected static final boolean PROTECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProtected() <em>Protected</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isProtected()
	 */
	protected boolean protected_ = PROTECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isNumeric() <em>Numeric</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isNumeric()
	 */
	protected static final boolean NUMERIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNumeric() <em>Numeric</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isNumeric()
	 */
	protected boolean numeric = NUMERIC_EDEFAULT;

	/**
	 * The default value of the '{@link #isHighlighted() <em>Highlighted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isHighlighted()
	 */
	protected static final boolean HIGHLIGHTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHighlighted() <em>Highlighted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isHighlighted()
	 */
	protected boolean highlighted = HIGHLIGHTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isPenselect() <em>Penselect</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isPenselect()
	 */
	protected static final boolean PENSELECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPenselect() <em>Penselect</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isPenselect()
	 */
	protected boolean penselect = PENSELECT_EDEFAULT;

	/**
	 * The default value of the '{@link #isModified() <em>Modified</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isModified()
	 */
	protected static final boolean MODIFIED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModified() <em>Modified</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isModified()
	 */
	protected boolean modified = MODIFIED_EDEFAULT;

	protected AttribFieldImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature ids used throughout this class are positions in the EClass returned here, so the
		// literal ids 0 to 7 in the switches below depend on its feature order.
		return IBMTerminalPackage.eINSTANCE.getAttribField();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * @return the field is protected
	 * <!-- end-model-doc -->
	 */
	@Override
	public boolean isProtected() {
		return protected_;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isProtected <em>Protected</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newProtected the new value of the '<em>Protected</em>' attribute.
	 * @see #isProtected()
	 */
	@Override
	public void setProtected(boolean newProtected) {
		// The old value is kept so listeners receive both old and new; a notice is sent even when
		// the value did not change.
		boolean oldProtected = protected_;
		protected_ = newProtected;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProtected, protected_));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * @return the field is numeric only
	 * <!-- end-model-doc -->
	 */
	@Override
	public boolean isNumeric() {
		return numeric;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isNumeric <em>Numeric</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newNumeric the new value of the '<em>Numeric</em>' attribute.
	 * @see #isNumeric()
	 */
	@Override
	public void setNumeric(boolean newNumeric) {
		boolean oldNumeric = numeric;
		numeric = newNumeric;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldNumeric, numeric));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * @return field is highlighted
	 * <!-- end-model-doc -->
	 */
	@Override
	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isHighlighted <em>Highlighted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newHighlighted the new value of the '<em>Highlighted</em>' attribute.
	 * @see #isHighlighted()
	 */
	@Override
	public void setHighlighted(boolean newHighlighted) {
		boolean oldHighlighted = highlighted;
		highlighted = newHighlighted;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldHighlighted, highlighted));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * @return the field penselected
	 * <!-- end-model-doc -->
	 */
	@Override
	public boolean isPenselect() {
		return penselect;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isPenselect <em>Penselect</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newPenselect the new value of the '<em>Penselect</em>' attribute.
	 * @see #isPenselect()
	 */
	@Override
	public void setPenselect(boolean newPenselect) {
		boolean oldPenselect = penselect;
		penselect = newPenselect;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPenselect, penselect));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * @return the field is modified
	 * <!-- end-model-doc -->
	 */
	@Override
	public boolean isModified() {
		return modified;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isModified <em>Modified</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newModified the new value of the '<em>Modified</em>' attribute.
	 * @see #isModified()
	 */
	@Override
	public void setModified(boolean newModified) {
		boolean oldModified = modified;
		modified = newModified;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldModified, modified));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative id means the container link itself, not one of this object's features, so
		// only the container is cleared.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Id 2 is the position reference inherited from the base type; clearing it here
				// detaches it without a second inverse call.
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids 0 to 2 belong to the inherited attributes and 3 to 7 to the five flags of this
		// class; any other id falls through to dynamic features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
			case 3:
				// Booleans are boxed with the shared constants so that no new wrapper objects are
				// created.
				return isProtected() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isNumeric() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isPenselect() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isModified() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
			case 2:
				setPositionReference((PositionReference)newValue);
				return;
			case 3:
				// The cast unboxes, so a null value here throws a NullPointerException instead of
				// clearing the flag.
				setProtected((Boolean)newValue);
				return;
			case 4:
				setNumeric((Boolean)newValue);
				return;
			case 5:
				setHighlighted((Boolean)newValue);
				return;
			case 6:
				setPenselect((Boolean)newValue);
				return;
			case 7:
				setModified((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				setPositionReference((PositionReference)null);
				return;
			case 3:
				setProtected(PROTECTED_EDEFAULT);
				return;
			case 4:
				setNumeric(NUMERIC_EDEFAULT);
				return;
			case 5:
				setHighlighted(HIGHLIGHTED_EDEFAULT);
				return;
			case 6:
				setPenselect(PENSELECT_EDEFAULT);
				return;
			case 7:
				setModified(MODIFIED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Invert match and optional are object values, so they count as set when they
				// differ from a default that may be null.
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
			case 3:
				// A flag equal to its default of false reports as unset, even if it was set
				// explicitly to false.
				return protected_ != PROTECTED_EDEFAULT;
			case 4:
				return numeric != NUMERIC_EDEFAULT;
			case 5:
				return highlighted != HIGHLIGHTED_EDEFAULT;
			case 6:
				return penselect != PENSELECT_EDEFAULT;
			case 7:
				return modified != MODIFIED_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy shows only the base text, since its own values are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (protected: "); //$NON-NLS-1$
		result.append(protected_);
		result.append(", numeric: "); //$NON-NLS-1$
		result.append(numeric);
		result.append(", highlighted: "); //$NON-NLS-1$
		result.append(highlighted);
		result.append(", penselect: "); //$NON-NLS-1$
		result.append(penselect);
		result.append(", modified: "); //$NON-NLS-1$
		result.append(modified);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc --> Compare 2 instances. <!-- end-user-doc -->
	 */
	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}

		boolean rc = false;

		// Equality requires the inherited state to match and all five flags to agree; the order of
		// the flag checks does not change the result.
		if (super.equals(object) && object instanceof AttribField) {
			AttribField field = (AttribField) object;

			if ((field.isHighlighted() == this.highlighted)
					&& (field.isModified() == this.modified)
					&& (field.isNumeric() == this.numeric)
					&& (field.isPenselect() == this.penselect)
					&& (field.isProtected() == this.protected_)) {
				rc = true;
			}
		}

		return rc;
	}

	/**
	 * <!-- begin-user-doc --> Hashcode for this instance. <!-- end-user-doc -->
	 */
	@Override
	public int hashCode() {
		// The hash is cached in the inherited field, with zero meaning not yet computed; a sum
		// that really is zero is worked out again on every call.
		int hash = hashCode;

		if (hash == 0) {
			// The flags are added, so the value does not change if two flags swap; for example,
			// highlighted only and numeric only give the same sum. The flag setters clear the
			// cached hash so it is worked out again.
			hash = super.hashCode() + (new Boolean(highlighted)).hashCode()
					+ (new Boolean(modified)).hashCode()
					+ (new Boolean(numeric)).hashCode()
					+ (new Boolean(penselect)).hashCode()
					+ (new Boolean(protected_)).hashCode();
			hashCode = hash;
		}

		return hash;
	}

}  //AttribFieldImpl

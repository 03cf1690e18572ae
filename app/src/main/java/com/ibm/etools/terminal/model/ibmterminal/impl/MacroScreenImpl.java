package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreenType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Macro Screen</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroScreenImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroScreenImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroScreenImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroScreenImpl#getMacroActions <em>Macro Actions</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroScreenImpl#getNextScreen <em>Next Screen</em>}</li>
 * </ul>
 * </p>
 *
 */
public class MacroScreenImpl extends EObjectImpl implements MacroScreen {
	/**
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
			"AIMCSFM00 5724T07 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final MacroScreenType TYPE_EDEFAULT = MacroScreenType.UNDEFINED_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected MacroScreenType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUuid()
	 * @generated
	 * @ordered
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUuid()
	 * @generated
	 * @ordered
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMacroActions() <em>Macro Actions</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMacroActions()
	 * @generated
	 * @ordered
	 */
	protected EList macroActions = null;

	/**
	 * The cached value of the '{@link #getNextScreen() <em>Next Screen</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNextScreen()
	 * @generated
	 * @ordered
	 */
	protected EList nextScreen = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MacroScreenImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroScreen();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MacroScreenType getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setType(MacroScreenType newType) {
		MacroScreenType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUuid, uuid));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getMacroActions() {
		if (macroActions == null) {
			macroActions = new EObjectContainmentEList(MacroActions.class, this, 3);
		}
		return macroActions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getNextScreen() {
		if (nextScreen == null) {
			nextScreen = new EObjectResolvingEList(MacroScreen.class, this, 4);
		}
		return nextScreen;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return ((InternalEList)getMacroActions()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getType();
			case 1:
				return getName();
			case 2:
				return getUuid();
			case 3:
				return getMacroActions();
			case 4:
				return getNextScreen();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType((MacroScreenType)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setUuid((String)newValue);
				return;
			case 3:
				getMacroActions().clear();
				getMacroActions().addAll((Collection)newValue);
				return;
			case 4:
				getNextScreen().clear();
				getNextScreen().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setUuid(UUID_EDEFAULT);
				return;
			case 3:
				getMacroActions().clear();
				return;
			case 4:
				getNextScreen().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case 3:
				return macroActions != null && !macroActions.isEmpty();
			case 4:
				return nextScreen != null && !nextScreen.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: "); //$NON-NLS-1$
		result.append(type);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", uuid: "); //$NON-NLS-1$
		result.append(uuid);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated NOT
	 */
	public boolean equals(Object object) {
		if (object == this){
			return true;
		}
		boolean rc = false;
		if( object instanceof MacroScreen ) {
			boolean match = true;
			MacroScreen screen = (MacroScreen)object;
			if( match ) {
				List macroActions2 = screen.getMacroActions();
				match = macroActions2.size() == getMacroActions().size();
				if( match ) {
					match = getMacroActions().containsAll(macroActions2);
				}
			}
			if( match ) {
				match = screen.getName() == null ? getName() == null :
					screen.getName().equals(getName());
			}
			if( match ) {
				List nextScreen2 = screen.getNextScreen();
				match = nextScreen2.size() == getNextScreen().size();
				if( match ) {
					// every next screen needs a counterpart with the same uuid
					for(int i = 0; i < getNextScreen().size() && match; i++){
						MacroScreen s1 = (MacroScreen)getNextScreen().get(i);
						String u1 = s1.getUuid();
						match = false;
						for(int j = 0; j < nextScreen2.size(); j++){
							MacroScreen s2 = (MacroScreen)nextScreen2.get(j);
							String u2 = s2.getUuid();
							if(u1 == null ? u2 == null : u1.equals(u2)){
								match = true;
								break;
							}
						}
					}
				}
			}
			if( match ) {
				match = screen.getType() == null ? getType() == null : screen.getType().equals(getType());
			}
			if( match ) {
				match = screen.getUuid() == null ? getUuid() == null : screen.getUuid().equals(getUuid());
			}
			
			rc = match;
		}
		return rc;
	}
	protected int hashCode = 0;
	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}
	public int hashCode() {
		int hash = 0;
		if (hash == 0) {
			hash = getHC(type) + getHC(name) + getHC(uuid);
			if (macroActions != null) {
				for (int i = 0; i < macroActions.size(); i++) {
					hash += getHC(macroActions.get(i));
				}
			}
			if (nextScreen != null) {
				for (int i = 0; i < nextScreen.size(); i++) {
					MacroScreen screen = (MacroScreen) nextScreen.get(i);
					hash += getHC(screen.getUuid());
				}
			}
			hashCode = hash;
		}
		return hash;
	}
} //MacroScreenImpl

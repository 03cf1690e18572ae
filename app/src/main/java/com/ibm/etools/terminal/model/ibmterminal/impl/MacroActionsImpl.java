/*
 * Holds one set of macro actions as an EMF model object: a contained aid key input, four optional
 * attributes (prompt-all, name, unsolicited, reusable), a contained list of actions, and
 * non-containing references to a next screen, a WSDL operation and a WSDL message. Typed getters
 * and setters keep the values in fields and, when listeners are attached, send SET or RESOLVE
 * notifications tagged with the feature number. The reflective eGet, eSet, eUnset and eIsSet map
 * feature numbers 0 to 8 onto those same accessors. Equality and hashing are value-based over
 * these fields, with the operation and message compared by the URI of the resource that holds
 * them.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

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
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

public class MacroActionsImpl extends EObjectImpl implements MacroActions {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 5724T07 "
			+ "(C) Copyright IBM Corp. 2005, 2008 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Contained child, feature 0; its container link points back here, so it is changed only
	 * through the inverse add and remove calls in setMacroAidkeyInput.
	 */
	protected MacroAidkeyInput macroAidkeyInput = null;
	/**
	 * Default for feature 1; all four attribute defaults are null, so in eIsSet an attribute
	 * counts as set exactly when its field is non-null.
	 */
	protected static final Boolean PROMPT_ALL_EDEFAULT = null;
	protected Boolean promptAll = PROMPT_ALL_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final Integer UNSOLICITED_EDEFAULT = null;
	protected Integer unsolicited = UNSOLICITED_EDEFAULT;
	protected static final Boolean REUSABLE_EDEFAULT = null;
	protected Boolean reusable = REUSABLE_EDEFAULT;
	/**
	 * Created on the first call to getMacroAction and null until then, which eIsSet relies on to
	 * avoid creating it.
	 */
	protected EList macroAction = null;

	/**
	 * Non-containing references, features 6, 7 and 8; each may hold an unresolved proxy until its
	 * resolving getter runs.
	 */
	protected MacroScreen nextScreen = null;

	protected Operation operation = null;

	protected Message message = null;

	protected MacroActionsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroActions();
	}

	public MacroAidkeyInput getMacroAidkeyInput() {
		return macroAidkeyInput;
	}

	/**
	 * Swaps the field without touching the child's container link and appends a SET notification
	 * to msgs, starting a new chain when msgs is null; the caller must dispatch the returned
	 * chain. eInverseRemove calls it with null when the child is detached from the other side.
	 */
	public NotificationChain basicSetMacroAidkeyInput(MacroAidkeyInput newMacroAidkeyInput, NotificationChain msgs) {
		MacroAidkeyInput oldMacroAidkeyInput = macroAidkeyInput;
		macroAidkeyInput = newMacroAidkeyInput;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldMacroAidkeyInput, newMacroAidkeyInput);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMacroAidkeyInput(MacroAidkeyInput newMacroAidkeyInput) {
		// Only a different value triggers container bookkeeping: the old child is released, the
		// new one adopted, and the field notification is queued after them so one dispatch
		// delivers all. Setting the same child again changes nothing but still sends a SET
		// notification whose old and new values are equal.
		if (newMacroAidkeyInput != macroAidkeyInput) {
			NotificationChain msgs = null;
			// The id -1 tells the child that its opposite end is feature 0 of this object, so EMF
			// clears or sets its container link to match.
			if (macroAidkeyInput != null)
				msgs = ((InternalEObject)macroAidkeyInput).eInverseRemove(this, -1, null, msgs);
			if (newMacroAidkeyInput != null)
				msgs = ((InternalEObject)newMacroAidkeyInput).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetMacroAidkeyInput(newMacroAidkeyInput, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newMacroAidkeyInput, newMacroAidkeyInput));
	}

	public Boolean getPromptAll() {
		return promptAll;
	}

	/**
	 * Records the old value, stores the new one and notifies with feature number 1 even when the
	 * value is unchanged; setName, setUnsolicited and setReusable follow the same pattern with
	 * numbers 2, 3 and 4.
	 */
	public void setPromptAll(Boolean newPromptAll) {
		Boolean oldPromptAll = promptAll;
		promptAll = newPromptAll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPromptAll, promptAll));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	public Integer getUnsolicited() {
		return unsolicited;
	}

	public void setUnsolicited(Integer newUnsolicited) {
		Integer oldUnsolicited = unsolicited;
		unsolicited = newUnsolicited;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUnsolicited, unsolicited));
	}

	public Boolean getReusable() {
		return reusable;
	}

	public void setReusable(Boolean newReusable) {
		Boolean oldReusable = reusable;
		reusable = newReusable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReusable, reusable));
	}

	public EList getMacroAction() {
		if (macroAction == null) {
			// A containment list for feature 5 that accepts only MacroAction elements; adding an
			// action makes this object its container, and removing it clears that link.
			macroAction = new EObjectContainmentEList(MacroAction.class, this, 5);
		}
		return macroAction;
	}

	public MacroScreen getNextScreen() {
		// A proxy stands in for a screen held elsewhere; eResolveProxy loads it, the field is
		// replaced by the result so later calls skip the work, and a RESOLVE notification goes out
		// only when resolution produced a different object. If it cannot be resolved, the proxy
		// itself is returned.
		if (nextScreen != null && nextScreen.eIsProxy()) {
			MacroScreen oldNextScreen = nextScreen;
			nextScreen = (MacroScreen)eResolveProxy((InternalEObject)nextScreen);
			if (nextScreen != oldNextScreen) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldNextScreen, nextScreen));
			}
		}
		return nextScreen;
	}

	/**
	 * Returns the field as stored, possibly an unresolved proxy; eGet uses it when resolve is
	 * false.
	 */
	public MacroScreen basicGetNextScreen() {
		return nextScreen;
	}

	/**
	 * Stores the reference with no resolving and no inverse bookkeeping, since the screen is not
	 * contained.
	 */
	public void setNextScreen(MacroScreen newNextScreen) {
		MacroScreen oldNextScreen = nextScreen;
		nextScreen = newNextScreen;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNextScreen, nextScreen));
	}

	/**
	 * Same lazy proxy resolution as getNextScreen, reported as feature 7; getMessage does the same
	 * for feature 8.
	 */
	public Operation getOperation() {
		if (operation != null && operation.eIsProxy()) {
			Operation oldOperation = operation;
			operation = (Operation)eResolveProxy((InternalEObject)operation);
			if (operation != oldOperation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldOperation, operation));
			}
		}
		return operation;
	}

	public Operation basicGetOperation() {
		return operation;
	}

	public void setOperation(Operation newOperation) {
		Operation oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOperation, operation));
	}

	public Message getMessage() {
		if (message != null && message.eIsProxy()) {
			Message oldMessage = message;
			message = (Message)eResolveProxy((InternalEObject)message);
			if (message != oldMessage) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldMessage, message));
			}
		}
		return message;
	}

	public Message basicGetMessage() {
		return message;
	}

	public void setMessage(Message newMessage) {
		Message oldMessage = message;
		message = newMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMessage, message));
	}

	/**
	 * Called by EMF when an opposite end detaches from this object. A non-negative id names one of
	 * this object's features: 0 drops the aid key input without notifying the child back, and 5
	 * removes the element from the action list. A negative id means this object's container is
	 * letting go, so the container link is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetMacroAidkeyInput(null, msgs);
				case 5:
					return ((InternalEList)getMacroAction()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Reflective read keyed on feature number; for the three references, resolve picks between the
	 * resolving getter and the raw field. Unknown numbers fall through to the dynamic feature
	 * store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMacroAidkeyInput();
			case 1:
				return getPromptAll();
			case 2:
				return getName();
			case 3:
				return getUnsolicited();
			case 4:
				return getReusable();
			case 5:
				return getMacroAction();
			case 6:
				if (resolve) return getNextScreen();
				return basicGetNextScreen();
			case 7:
				if (resolve) return getOperation();
				return basicGetOperation();
			case 8:
				if (resolve) return getMessage();
				return basicGetMessage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMacroAidkeyInput((MacroAidkeyInput)newValue);
				return;
			case 1:
				setPromptAll((Boolean)newValue);
				return;
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setUnsolicited((Integer)newValue);
				return;
			case 4:
				setReusable((Boolean)newValue);
				return;
			case 5:
{
	// The list is replaced wholesale: clearing first takes the old actions out of containment,
	// then each element of newValue, which must be a Collection of MacroAction, is added in order.
	getMacroAction().clear();
	getMacroAction().addAll((Collection)newValue);
				return;
}
			case 6:
				setNextScreen((MacroScreen)newValue);
				return;
			case 7:
				setOperation((Operation)newValue);
				return;
			case 8:
				setMessage((Message)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to its default, null for single values and an empty list for the
	 * actions, through the normal setters so notifications are sent.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMacroAidkeyInput((MacroAidkeyInput)null);
				return;
			case 1:
				setPromptAll(PROMPT_ALL_EDEFAULT);
				return;
			case 2:
				setName(NAME_EDEFAULT);
				return;
			case 3:
				setUnsolicited(UNSOLICITED_EDEFAULT);
				return;
			case 4:
				setReusable(REUSABLE_EDEFAULT);
				return;
			case 5:
				getMacroAction().clear();
				return;
			case 6:
				setNextScreen((MacroScreen)null);
				return;
			case 7:
				setOperation((Operation)null);
				return;
			case 8:
				setMessage((Message)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return macroAidkeyInput != null;
			case 1:
				return PROMPT_ALL_EDEFAULT == null ? promptAll != null : !PROMPT_ALL_EDEFAULT.equals(promptAll);
			case 2:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3:
				return UNSOLICITED_EDEFAULT == null ? unsolicited != null : !UNSOLICITED_EDEFAULT.equals(unsolicited);
			case 4:
				return REUSABLE_EDEFAULT == null ? reusable != null : !REUSABLE_EDEFAULT.equals(reusable);
			case 5:
				// Reads the field directly instead of calling getMacroAction, so the check does
				// not create the list; an empty list counts as unset.
				return macroAction != null && !macroAction.isEmpty();
			case 6:
				return nextScreen != null;
			case 7:
				return operation != null;
			case 8:
				return message != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only what the superclass shows; otherwise the four attributes are
		// appended, for example " (promptAll: true, name: X, unsolicited: null, reusable: false)".
		// References and the action list are left out.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (promptAll: ");
		result.append(promptAll);
		result.append(", name: ");
		result.append(name);
		result.append(", unsolicited: ");
		result.append(unsolicited);
		result.append(", reusable: ");
		result.append(reusable);
		result.append(')');
		return result.toString();
	}

	/**
	 * Compares in a fixed order and stops at the first mismatch: action lists, aid key input,
	 * message, name, next screen, operation, then the three remaining attributes. Any object
	 * implementing MacroActions can match, not only this class.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		boolean rc = false;
		if (object instanceof MacroActions) {
			MacroActions actions = (MacroActions)object;
			//check the multiple stuff
			boolean match = true;
			// lists must be the same size			
			if (match) {
				List macroAction2 = actions.getMacroAction();
				// Lists match when their sizes agree and each element of the other list is
				// contained in this one, judged by the elements' equals; order is ignored.
				match = macroAction2.size() == getMacroAction().size();

				//structures must match on everything also
				if (match) {
					for (int i = 0; i < macroAction2.size(); i++) {
						// must conatain the item
						if (!getMacroAction().contains(macroAction2.get(i))) {
							match = false;
						}
					}
				}
			}

			// now check the other descendents
			if (match) {
				MacroAidkeyInput aidkeyInput2 = actions.getMacroAidkeyInput();
				match = aidkeyInput2 == null ? macroAidkeyInput == null : aidkeyInput2.equals(macroAidkeyInput);
			}

			if (match) {
				Message message2 = actions.getMessage();
				// both null or both not null
				match = (message2 == null) == (message == null);
				if (match && message != null) {
					// E Resource URI must be the same
					match = message2.eResource().getURI() == null ? message.eResource().getURI() == null : message2.eResource().getURI().equals(message.eResource().getURI());
				}
			}

			//now compare the single (attr) items
			if (match) {
				match = actions.getName() == null ? getName() == null : actions.getName().equals(getName());
			}
			if (match) {
				// getNextScreen on both sides resolves proxies before comparing, so this check can
				// trigger loading.
				match = actions.getNextScreen() == null ? getNextScreen() == null : actions.getNextScreen().equals(getNextScreen());
			}
			if (match) {
				Operation operation2 = actions.getOperation();
				// both null or both not null
				match = (operation2 == null) == (operation == null);
				if (match && operation != null) {
					// E Resource URI must be the same
					match = operation2.eResource().getURI() == null ? operation.eResource().getURI() == null : operation2.eResource().getURI().equals(operation.eResource().getURI());
				}
			}
			if (match) {
				match = actions.getPromptAll() == null ? getPromptAll() == null : actions.getPromptAll().equals(getPromptAll());
			}
			if (match) {
				match = actions.getReusable() == null ? getReusable() == null : actions.getReusable().equals(getReusable());
			}
			if (match) {
				match = actions.getUnsolicited() == null ? getUnsolicited() == null : actions.getUnsolicited().equals(getUnsolicited());
			}
			rc = match;
		}
		return rc;
	}

	/**
	 * Last computed hash. It is recomputed on every call, so later changes to the fields are
	 * reflected in it.
	 */
	protected int hashCode = 0;

	/**
	 * Null-safe hash, so an absent field adds 0 to the sum.
	 */
	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	public int hashCode() {
		int hash = 0;
		if (hash == 0) {
			// Sums the hashes of the attributes, the aid key input, the URIs of the resources
			// holding the referenced objects, and every action; addition makes element order
			// irrelevant, in line with equals. For example, with only name set and no actions, the
			// hash is name.hashCode().
			hash = getHC(macroAidkeyInput) + getHC(promptAll) + getHC(name) + getHC(unsolicited) + getHC(reusable) + (operation == null ? 0 : getHC(operation.eResource().getURI()) + (message == null ? 0 : getHC(message.eResource().getURI())));
			if (macroAction != null) {
				for (int i = 0; i < macroAction.size(); i++) {
					hash += getHC(macroAction.get(i));
				}
			}
			// Stores the result in the field as well as returning it.
			hashCode = hash;
		}
		return hash;
	}
}

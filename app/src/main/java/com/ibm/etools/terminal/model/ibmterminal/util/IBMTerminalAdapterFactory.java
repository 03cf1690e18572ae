package com.ibm.etools.terminal.model.ibmterminal.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.AreaReference;
import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
import com.ibm.etools.terminal.model.ibmterminal.AttribExField;
import com.ibm.etools.terminal.model.ibmterminal.AttribField;
import com.ibm.etools.terminal.model.ibmterminal.BackGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib;
import com.ibm.etools.terminal.model.ibmterminal.TerminalBlock;
import com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos;
import com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields;
import com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalString;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 */
public class IBMTerminalAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Licensed Materials - Property of Contoso Systems AIMCSFM00 5724T07 (C) Copyright Contoso Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Systems."; //$NON-NLS-1$
	/**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
	protected static IBMTerminalPackage modelPackage;
	/**
   * Creates an instance of the adapter factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
	public IBMTerminalAdapterFactory() {
		// The package is cached in a static field, so every instance of this factory shares it. It
		// is filled only once, by the first constructor call. Later constructions see a non-null
		// value and leave it alone. Every constructor call assigns the same package singleton, so
		// a repeated assignment stores an identical value and changes nothing.
		if (modelPackage == null) {
			modelPackage = IBMTerminalPackage.eINSTANCE;
		}
	}

	/**
   * Returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc -->
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   */
    public boolean isFactoryForType(Object object) {
        // This is an identity test against the cached package object, not an equality test.
        // Passing the package itself counts as a request for this model, so the factory reports
        // itself applicable to it.
        if (object == modelPackage) {
            return true;
        }
        // Anything that is not an EObject, such as a plain Java object, a String or null, is
        // rejected here. Only modelled objects carry an EClass to inspect, so only they can be
        // matched to this package.
        if (object instanceof EObject) {
            // The match needs the object's own EClass to sit in exactly this package. An object
            // whose class is defined in another package is rejected, even when that class extends
            // one of this model's classes. Types from the message core model or Ecore are rejected
            // too, although the switch below has cases for them. Those cases are reached only
            // through objects of this package that inherit from such types.
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        // This is the fall-through for non-EObject input. Returning false tells the adapter
        // framework that this factory offers nothing for the object.
        return false;
    }

    /**
   * The switch that delegates to the createXXX methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
	protected IBMTerminalSwitch modelSwitch =
		new IBMTerminalSwitch() {
			// Each case method maps one model type to its matching create method, and the object
			// passed in is not used. Only the type chosen by the switch decides which adapter
			// comes back. Every create method in this class returns null. A subclass that wants
			// adapters overrides the create methods; the case methods themselves need no change.
			public Object caseTerminalGroupRep(TerminalGroupRep object) {
				return createTerminalGroupRepAdapter();
			}
			public Object caseFieldDesc(FieldDesc object) {
				return createFieldDescAdapter();
			}
			public Object caseTerminalAttrib(TerminalAttrib object) {
				return createTerminalAttribAdapter();
			}
			public Object caseTerminalInputFields(TerminalInputFields object) {
				return createTerminalInputFieldsAdapter();
			}
			public Object caseTerminalNumFields(TerminalNumFields object) {
				return createTerminalNumFieldsAdapter();
			}
			public Object caseTerminalRecoDesc(TerminalRecoDesc object) {
				return createTerminalRecoDescAdapter();
			}
			public Object caseTerminalText(TerminalText object) {
				return createTerminalTextAdapter();
			}
			public Object caseMacroActions(MacroActions object) {
				return createMacroActionsAdapter();
			}
			public Object caseMacroAction(MacroAction object) {
				return createMacroActionAdapter();
			}
			public Object caseMacroInput(MacroInput object) {
				return createMacroInputAdapter();
			}
			public Object caseMacroPrompt(MacroPrompt object) {
				return createMacroPromptAdapter();
			}
			public Object caseMacroAidkeyInput(MacroAidkeyInput object) {
				return createMacroAidkeyInputAdapter();
			}
			public Object caseMacroStaticInput(MacroStaticInput object) {
				return createMacroStaticInputAdapter();
			}
			public Object caseMacroExtract(MacroExtract object) {
				return createMacroExtractAdapter();
			}
			public Object casePresentationReference(PresentationReference object) {
				return createPresentationReferenceAdapter();
			}
			public Object casePositionReference(PositionReference object) {
				return createPositionReferenceAdapter();
			}
			public Object caseFieldReference(FieldReference object) {
				return createFieldReferenceAdapter();
			}
			public Object caseMacroScreen(MacroScreen object) {
				return createMacroScreenAdapter();
			}
			public Object caseDocumentation(Documentation object) {
				return createDocumentationAdapter();
			}
			public Object caseAppinfo(Appinfo object) {
				return createAppinfoAdapter();
			}
			public Object caseTerminalStructureRep(TerminalStructureRep object) {
				return createTerminalStructureRepAdapter();
			}
			public Object caseTerminalTypeRep(TerminalTypeRep object) {
				return createTerminalTypeRepAdapter();
			}
			public Object caseTerminalCurPos(TerminalCurPos object) {
				return createTerminalCurPosAdapter();
			}
			public Object caseForeGroundColor(ForeGroundColor object) {
				return createForeGroundColorAdapter();
			}
			public Object caseBackGroundColor(BackGroundColor object) {
				return createBackGroundColorAdapter();
			}
			public Object caseAttribColor(AttribColor object) {
				return createAttribColorAdapter();
			}
			public Object caseAttribField(AttribField object) {
				return createAttribFieldAdapter();
			}
			public Object caseAttribExField(AttribExField object) {
				return createAttribExFieldAdapter();
			}
			public Object caseTerminalBlock(TerminalBlock object) {
				return createTerminalBlockAdapter();
			}
			public Object caseTerminalString(TerminalString object) {
				return createTerminalStringAdapter();
			}
			public Object caseTerminalFieldsChecksum(TerminalFieldsChecksum object) {
				return createTerminalFieldsChecksumAdapter();
			}
			public Object caseTerminalMSGSetRep(TerminalMSGSetRep object) {
				return createTerminalMSGSetRepAdapter();
			}
			public Object caseTerminalMSGRep(TerminalMSGRep object) {
				return createTerminalMSGRepAdapter();
			}
			public Object caseAreaReference(AreaReference object) {
				return createAreaReferenceAdapter();
			}
			// The Ecore and message core model types below are listed because classes of this
			// model inherit from them. If a more specific create method returns null, the switch
			// can try these broader types in turn. A subclass can then supply one adapter for a
			// whole family of model classes by overriding a single broader create method.
			public Object caseEModelElement(EModelElement object) {
				return createEModelElementAdapter();
			}
			public Object caseENamedElement(ENamedElement object) {
				return createENamedElementAdapter();
			}
			// These cases cover the message core model base types that the representation classes
			// of this model extend. A non-null adapter returned here is shared by every subtype
			// whose own, more specific create method returns null.
			public Object caseMRBase(MRBase object) {
				return createMRBaseAdapter();
			}
			public Object caseMRBaseModelElement(MRBaseModelElement object) {
				return createMRBaseModelElementAdapter();
			}
			public Object caseMRBaseRep(MRBaseRep object) {
				return createMRBaseRepAdapter();
			}
			public Object caseMRStructureRep(MRStructureRep object) {
				return createMRStructureRepAdapter();
			}
			public Object caseMRInclusionRep(MRInclusionRep object) {
				return createMRInclusionRepAdapter();
			}
			public Object caseMRMessageSetRep(MRMessageSetRep object) {
				return createMRMessageSetRepAdapter();
			}
			public Object caseMRMessageRep(MRMessageRep object) {
				return createMRMessageRepAdapter();
			}
			// This is the last resort for an object whose type and supertypes all produced null.
			// The result of createEObjectAdapter decides what such an object gets, and by default
			// that is null, meaning no adapter.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
   * This delegates the creation of adapters to the model switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject without a check. Passing a Notifier that is not an EObject
		// throws a ClassCastException here instead of returning null. Callers are expected to have
		// checked isFactoryForType first. The switch's result is cast to Adapter. That cast holds
		// only while every case method returns either an Adapter or null, which all the create
		// methods here do. A null result means no adapter is attached to the target.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}


	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep <em>TerminalGroup Representation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep
	 */
	public Adapter createTerminalGroupRepAdapter() {
		// Returning null here leaves TerminalGroupRep objects to the switch's broader cases. It
		// does not block them. Override this method to attach a specific adapter to this type.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc <em>Field Desc</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.FieldDesc
	 */
	public Adapter createFieldDescAdapter() {
		// This returns null so that field descriptions fall through to broader cases. An override
		// here affects only FieldDesc objects and the subtypes that do not have their own non-null
		// create method.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib <em>Terminal Attrib</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib
	 */
	public Adapter createTerminalAttribAdapter() {
		// The null default lets TerminalAttrib objects reach supertype cases. A non-null result
		// here takes priority over any broader adapter.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields <em>Terminal Input Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields
	 */
	public Adapter createTerminalInputFieldsAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields <em>Terminal Num Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields
	 */
	public Adapter createTerminalNumFieldsAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc <em>Terminal Reco Desc</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc
	 */
	public Adapter createTerminalRecoDescAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalText <em>Terminal Text</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalText
	 */
	public Adapter createTerminalTextAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroActions <em>Macro Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroActions
	 */
	public Adapter createMacroActionsAdapter() {
		// The null default applies to MacroActions. Because MacroAction has its own separate
		// create method, overriding this one does not change how individual actions are adapted.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAction <em>Macro Action</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroAction
	 */
	public Adapter createMacroActionAdapter() {
		// Macro actions may have subtypes with their own create methods, such as the input, prompt
		// and extract kinds below. Whether an override here reaches those subtypes depends on
		// their own create methods. The switch reaches the MacroAction case only after a more
		// specific case has returned null.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroInput <em>Macro Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroInput
	 */
	public Adapter createMacroInputAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroPrompt <em>Macro Prompt</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroPrompt
	 */
	public Adapter createMacroPromptAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput <em>Macro Aidkey Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput
	 */
	public Adapter createMacroAidkeyInputAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput <em>Macro Static Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput
	 */
	public Adapter createMacroStaticInputAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroExtract <em>Macro Extract</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroExtract
	 */
	public Adapter createMacroExtractAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.PresentationReference <em>Presentation Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.PresentationReference
	 */
	public Adapter createPresentationReferenceAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.PositionReference <em>Position Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.PositionReference
	 */
	public Adapter createPositionReferenceAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference <em>Field Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.FieldReference
	 */
	public Adapter createFieldReferenceAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.MacroScreen <em>Macro Screen</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.MacroScreen
	 */
	public Adapter createMacroScreenAdapter() {
		// The null default applies to MacroScreen objects. Overriding this gives screen-level
		// adapters without affecting the actions inside a screen.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.Documentation <em>Documentation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.Documentation
	 */
	public Adapter createDocumentationAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo <em>Appinfo</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.Appinfo
	 */
	public Adapter createAppinfoAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep <em>Terminal Structure Representation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep
	 */
	public Adapter createTerminalStructureRepAdapter() {
		// Structure representations can also match the MR structure representation case, because
		// they inherit from that type. The null result here lets that broader case decide for
		// them.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep <em>Terminal Type Representation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep
	 */
	public Adapter createTerminalTypeRepAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos <em>Terminal Cur Pos</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos
	 */
	public Adapter createTerminalCurPosAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor <em>Fore Ground Color</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor
	 */
	public Adapter createForeGroundColorAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.BackGroundColor <em>Back Ground Color</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.BackGroundColor
	 */
	public Adapter createBackGroundColorAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.AttribColor <em>Attrib Color</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AttribColor
	 */
	public Adapter createAttribColorAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField <em>Attrib Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AttribField
	 */
	public Adapter createAttribFieldAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField <em>Attrib Ex Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AttribExField
	 */
	public Adapter createAttribExFieldAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalBlock <em>Terminal Block</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalBlock
	 */
	public Adapter createTerminalBlockAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalString <em>Terminal String</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalString
	 */
	public Adapter createTerminalStringAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum <em>Terminal Fields Checksum</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum
	 */
	public Adapter createTerminalFieldsChecksumAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep <em>Terminal MSG Set Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep
	 */
	public Adapter createTerminalMSGSetRepAdapter() {
		// Message set representations can fall back to the MR message set representation case when
		// this method returns null.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep <em>Terminal MSG Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep
	 */
	public Adapter createTerminalMSGRepAdapter() {
		// Message representations can fall back to the MR message representation case when this
		// method returns null.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.terminal.model.ibmterminal.AreaReference <em>Area Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.terminal.model.ibmterminal.AreaReference
	 */
	public Adapter createAreaReferenceAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public Adapter createEModelElementAdapter() {
		// EModelElement is the broadest Ecore type handled before the default case. A non-null
		// adapter here would reach every model object that inherits from it and has no more
		// specific adapter.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 */
	public Adapter createENamedElementAdapter() {
		// The named-element case comes before the model-element case in the switch's fall-back. An
		// override here therefore takes priority over createEModelElementAdapter for named
		// objects.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 */
	public Adapter createMRBaseAdapter() {
		// The MR base case is shared by all model types that inherit from it. It is a single point
		// for attaching a common adapter to them.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRBaseModelElement <em>MR Base Model Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 */
	public Adapter createMRBaseModelElementAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 */
	public Adapter createMRBaseRepAdapter() {
		// Every representation type that extends the MR base representation reaches this method
		// when its own create method returns null.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRStructureRep <em>MR Structure Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 */
	public Adapter createMRStructureRepAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRInclusionRep <em>MR Inclusion Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 */
	public Adapter createMRInclusionRepAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRMessageSetRep <em>MR Message Set Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 */
	public Adapter createMRMessageSetRepAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.ibm.etools.msg.coremodel.MRMessageRep <em>MR Message Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 */
	public Adapter createMRMessageRepAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a '{@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter or null.
	 * @see org.eclipse.emf.ecore.EObject
	 */
	public Adapter createEObjectAdapter() {
		// The default for objects no other case adapted is null, so by default this factory
		// attaches no adapter to anything. Returning an adapter here would give one to every
		// object that matches no more specific case.
		return null;
	}

} // IBMTerminalAdapterFactory

/*
 * Builds and registers the Ecore metadata for the terminal model: thirty-four classes and three
 * enums covering terminal group and type representations, screen recognition descriptors (text,
 * blocks, attributes, cursor position, field counts, checksums), position references, and macro
 * screens with their actions. Callers get the package through the static init, which obtains or
 * creates this instance under its namespace URI. It then initializes the Ecore, message core
 * model, XSD and WSDL packages, runs createPackageContents and then initializePackageContents, and
 * freezes the result. The first phase only allocates the EClass, EAttribute, EReference and EEnum
 * objects with their numeric IDs. The second wires supertypes, types, names, bounds and enum
 * literals onto them, so both phases must keep the same class and feature order that the getters
 * rely on.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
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
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreenType;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;
import com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * A single metadata object per namespace URI: one field per classifier, filled by
 * createPackageContents and completed by initializePackageContents. Its getters give the rest of
 * the model reflective access to those classes, features and enums.
 */
public class IBMTerminalPackageImpl extends EPackageImpl implements IBMTerminalPackage {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Like every classifier field below, this stays null until createPackageContents assigns it. A
	 * class getter called earlier returns null, and a feature getter called earlier throws
	 * NullPointerException when it dereferences the field.
	 */
	private EClass terminalGroupRepEClass = null;

	private EClass fieldDescEClass = null;

	private EClass terminalAttribEClass = null;

	private EClass terminalInputFieldsEClass = null;

	private EClass terminalNumFieldsEClass = null;

	private EClass terminalRecoDescEClass = null;

	private EClass terminalTextEClass = null;

	private EClass macroActionsEClass = null;

	private EClass macroActionEClass = null;

	private EClass macroInputEClass = null;

	private EClass macroPromptEClass = null;

	private EClass macroAidkeyInputEClass = null;

	private EClass macroStaticInputEClass = null;

	private EClass macroExtractEClass = null;

	private EClass presentationReferenceEClass = null;

	private EClass positionReferenceEClass = null;

	private EClass fieldReferenceEClass = null;

	private EClass macroScreenEClass = null;

	private EClass documentationEClass = null;

	private EClass appinfoEClass = null;

	private EClass terminalStructureRepEClass = null;

	private EClass terminalTypeRepEClass = null;

	private EClass terminalCurPosEClass = null;

	private EClass foreGroundColorEClass = null;

	private EClass backGroundColorEClass = null;

	private EClass attribColorEClass = null;

	private EClass attribFieldEClass = null;

	private EClass attribExFieldEClass = null;

	private EClass terminalBlockEClass = null;

	private EClass terminalStringEClass = null;

	private EClass terminalFieldsChecksumEClass = null;

	private EClass terminalMSGSetRepEClass = null;

	private EClass terminalMSGRepEClass = null;

	private EClass areaReferenceEClass = null;

	/**
	 * The three enum fields get classifier IDs 34 to 36, right after the classes numbered 0 to 33.
	 * Their literals are only added in initializePackageContents.
	 */
	private EEnum macroScreenTypeEEnum = null;

	private EEnum recoColorTypeEEnum = null;

	private EEnum recoHighlightTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private IBMTerminalPackageImpl() {
		// The EPackageImpl constructor puts this instance into the global package registry under
		// the given URI and installs the factory singleton. The same URI literal is repeated in
		// init and initializePackageContents, and every copy must match, or init's registry
		// lookups will not find this instance.
		super("http://www.ibm.com/terminalmodel/2003/IBMTerminal", IBMTerminalFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Set once {@link #init()} has run, so later calls return the registered package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * If the package is already initialized, the registered package is returned.
	 */
	public static IBMTerminalPackage init() {
		// On every call after the first, this returns whatever the registry holds under the
		// namespace URI. That holds even while an earlier call further up the stack is still
		// filling the package in.
		if (isInited) return (IBMTerminalPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/terminalmodel/2003/IBMTerminal"); //$NON-NLS-1$
		
		// Obtain or create and register package
		IBMTerminalPackageImpl theIBMTerminalPackage =
			(IBMTerminalPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/terminalmodel/2003/IBMTerminal") instanceof IBMTerminalPackageImpl //$NON-NLS-1$
			? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/terminalmodel/2003/IBMTerminal") //$NON-NLS-1$
			: new IBMTerminalPackageImpl());
		
		// Set before the dependency packages are initialized, so a re-entrant call to init made
		// while they load takes the early return above. It gets this registered but still empty
		// package instead of building a second one.
		isInited = true;
		
		// Obtain or create and register interdependencies
		EcorePackageImpl.init ();
		
		// initializePackageContents fetches the message core model and WSDL packages from the
		// registry and casts them. They must be registered here first, because a missing entry
		// yields null and then a NullPointerException when supertypes and reference types are set.
		MSGCoreModelPackageImpl.init();		

		// XSD is initialized alongside WSDL; nothing else in this class refers to the XSD package
		// directly.
		XSDPackageImpl.init();
		WSDLPackageImpl.init();
		
		// Create package meta-data objects
		theIBMTerminalPackage.createPackageContents();
		
		// Initialize created meta-data
		theIBMTerminalPackage.initializePackageContents();
		
		// Mark meta-data to indicate it can't be changed
		theIBMTerminalPackage.freeze();
		
		// Only the first call reaches this point, and it returns the same instance that later
		// calls fetch from the registry.
		return theIBMTerminalPackage;
	}


	/**
	 * Each class getter returns its field as set in createPackageContents. Each feature getter
	 * picks from that class's own feature list by creation position, not by feature ID, and casts
	 * it to EAttribute or EReference.
	 */
	@Override
	public EClass getTerminalGroupRep() {return terminalGroupRepEClass;}

	/**
	 * Index 0 here, though createPackageContents gave this attribute feature ID 12.
	 * getEStructuralFeatures holds only the class's own features, while the ID also counts
	 * inherited ones. Indices 0 to 5 map to IDs 12 to 17 in this class.
	 */
	@Override
	public EAttribute getTerminalGroupRep_Rows() {return (EAttribute)terminalGroupRepEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getTerminalGroupRep_Columns() {return (EAttribute)terminalGroupRepEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getTerminalGroupRep_CodePage() {return (EAttribute)terminalGroupRepEClass.getEStructuralFeatures().get(2);}

	@Override
	public EAttribute getTerminalGroupRep_Mapset() {return (EAttribute)terminalGroupRepEClass.getEStructuralFeatures().get(3);}

	@Override
	public EAttribute getTerminalGroupRep_Map() {return (EAttribute)terminalGroupRepEClass.getEStructuralFeatures().get(4);}

	@Override
	public EAttribute getTerminalGroupRep_Position() {return (EAttribute)terminalGroupRepEClass.getEStructuralFeatures().get(5);}

	@Override
	public EClass getFieldDesc() {return fieldDescEClass;}

	/**
	 * FieldDesc's four attributes sit at indices 0 to 3 but carry feature IDs 12 to 15, because
	 * its supertype comes from the message core model.
	 */
	@Override
	public EAttribute getFieldDesc_FieldBiDi() {return (EAttribute)fieldDescEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getFieldDesc_FieldPosition() {return (EAttribute)fieldDescEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getFieldDesc_FieldHidden() {return (EAttribute)fieldDescEClass.getEStructuralFeatures().get(2);}

	@Override
	public EAttribute getFieldDesc_FieldProtected() {return (EAttribute)fieldDescEClass.getEStructuralFeatures().get(3);}

	@Override
	public EClass getTerminalAttrib() {return terminalAttribEClass;}

	/**
	 * TerminalAttrib's only own feature, so it sits at index 0. Its feature ID is 2 because
	 * TerminalRecoDesc's two attributes come first.
	 */
	@Override
	public EReference getTerminalAttrib_PositionReference() {return (EReference)terminalAttribEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getTerminalInputFields() {return terminalInputFieldsEClass;}

	@Override
	public EAttribute getTerminalInputFields_Count() {return (EAttribute)terminalInputFieldsEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getTerminalNumFields() {return terminalNumFieldsEClass;}

	@Override
	public EAttribute getTerminalNumFields_Count() {return (EAttribute)terminalNumFieldsEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getTerminalRecoDesc() {return terminalRecoDescEClass;}

	/**
	 * TerminalRecoDesc has no supertype, so its list indices 0 and 1 equal its feature IDs 0 and
	 * 1.
	 */
	@Override
	public EAttribute getTerminalRecoDesc_InvertMatch() {return (EAttribute)terminalRecoDescEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getTerminalRecoDesc_Optional() {return (EAttribute)terminalRecoDescEClass.getEStructuralFeatures().get(1);}

	@Override
	public EClass getTerminalText() {return terminalTextEClass;}

	@Override
	public EAttribute getTerminalText_Negate() {return (EAttribute)terminalTextEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getTerminalText_ExactCase() {return (EAttribute)terminalTextEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getTerminalText_Wrap() {return (EAttribute)terminalTextEClass.getEStructuralFeatures().get(2);}

	@Override
	public EAttribute getTerminalText_Value() {return (EAttribute)terminalTextEClass.getEStructuralFeatures().get(3);}

	/**
	 * Index 4 of TerminalText's own list, created fifth for that class with feature ID 6. The list
	 * holds four attributes first and then this reference.
	 */
	@Override
	public EReference getTerminalText_PositionReference() {return (EReference)terminalTextEClass.getEStructuralFeatures().get(4);}

	@Override
	public EClass getMacroActions() {return macroActionsEClass;}

	/**
	 * MacroActions mixes kinds in its list: index 0 is a reference, 1 to 4 are attributes, and 5
	 * to 8 are references, matching the order of its create calls. Reordering those calls without
	 * updating the casts here would raise ClassCastException.
	 */
	@Override
	public EReference getMacroActions_MacroAidkeyInput() {return (EReference)macroActionsEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getMacroActions_PromptAll() {return (EAttribute)macroActionsEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getMacroActions_Name() {return (EAttribute)macroActionsEClass.getEStructuralFeatures().get(2);}

	@Override
	public EAttribute getMacroActions_Unsolicited() {return (EAttribute)macroActionsEClass.getEStructuralFeatures().get(3);}

	@Override
	public EAttribute getMacroActions_Reusable() {return (EAttribute)macroActionsEClass.getEStructuralFeatures().get(4);}

	@Override
	public EReference getMacroActions_MacroAction() {return (EReference)macroActionsEClass.getEStructuralFeatures().get(5);}

	/**
	 * nextScreen, Operation and Message are cross references rather than containment, as set in
	 * initializePackageContents. The last two point at WSDL classes.
	 */
	@Override
	public EReference getMacroActions_NextScreen() {return (EReference)macroActionsEClass.getEStructuralFeatures().get(6);}

	@Override
	public EReference getMacroActions_Operation() {return (EReference)macroActionsEClass.getEStructuralFeatures().get(7);}

	@Override
	public EReference getMacroActions_Message() {return (EReference)macroActionsEClass.getEStructuralFeatures().get(8);}

	@Override
	public EClass getMacroAction() {return macroActionEClass;}

	/**
	 * MacroAction's reference is its only own feature, with ID 0, and every macro action subclass
	 * inherits it.
	 */
	@Override
	public EReference getMacroAction_PositionReference() {return (EReference)macroActionEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getMacroInput() {return macroInputEClass;}

	/**
	 * MacroInput inherits MacroAction's reference, so its value attribute has feature ID 1 but
	 * list index 0.
	 */
	@Override
	public EAttribute getMacroInput_Value() {return (EAttribute)macroInputEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getMacroPrompt() {return macroPromptEClass;}

	@Override
	public EAttribute getMacroPrompt_Name() {return (EAttribute)macroPromptEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getMacroPrompt_Value() {return (EAttribute)macroPromptEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getMacroPrompt_Encrypted() {return (EAttribute)macroPromptEClass.getEStructuralFeatures().get(2);}

	/**
	 * MacroAidkeyInput declares no features of its own. Everything it carries comes through
	 * MacroInput and MacroAction, so only a class getter exists for it.
	 */
	@Override
	public EClass getMacroAidkeyInput() {return macroAidkeyInputEClass;}

	@Override
	public EClass getMacroStaticInput() {return macroStaticInputEClass;}

	/**
	 * MacroStaticInput's name and encrypted attributes sit at indices 0 and 1 but carry IDs 2 and
	 * 3, after the two features inherited through MacroInput.
	 */
	@Override
	public EAttribute getMacroStaticInput_Name() {return (EAttribute)macroStaticInputEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getMacroStaticInput_Encrypted() {return (EAttribute)macroStaticInputEClass.getEStructuralFeatures().get(1);}

	@Override
	public EClass getMacroExtract() {return macroExtractEClass;}

	@Override
	public EAttribute getMacroExtract_Name() {return (EAttribute)macroExtractEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getPresentationReference() {return presentationReferenceEClass;}

	/**
	 * PresentationReference adds row, col and length on top of the featureless PositionReference,
	 * so indices 0 to 2 equal feature IDs 0 to 2.
	 */
	@Override
	public EAttribute getPresentationReference_Row() {return (EAttribute)presentationReferenceEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getPresentationReference_Col() {return (EAttribute)presentationReferenceEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getPresentationReference_Length() {return (EAttribute)presentationReferenceEClass.getEStructuralFeatures().get(2);}

	/**
	 * PositionReference has no features. PresentationReference, FieldReference and AreaReference
	 * extend it, and every PositionReference reference in this package is typed by it, so any of
	 * the three can fill those slots.
	 */
	@Override
	public EClass getPositionReference() {return positionReferenceEClass;}

	@Override
	public EClass getFieldReference() {return fieldReferenceEClass;}

	@Override
	public EAttribute getFieldReference_Ref() {return (EAttribute)fieldReferenceEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getFieldReference_Pattern() {return (EAttribute)fieldReferenceEClass.getEStructuralFeatures().get(1);}

	@Override
	public EClass getMacroScreen() {return macroScreenEClass;}

	/**
	 * MacroScreen has no supertype, so its indices equal its feature IDs. Index 0 is the
	 * enum-typed type attribute and 3 and 4 are references.
	 */
	@Override
	public EAttribute getMacroScreen_Type() {return (EAttribute)macroScreenEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getMacroScreen_Name() {return (EAttribute)macroScreenEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getMacroScreen_Uuid() {return (EAttribute)macroScreenEClass.getEStructuralFeatures().get(2);}

	@Override
	public EReference getMacroScreen_MacroActions() {return (EReference)macroScreenEClass.getEStructuralFeatures().get(3);}

	@Override
	public EReference getMacroScreen_NextScreen() {return (EReference)macroScreenEClass.getEStructuralFeatures().get(4);}

	@Override
	public EClass getDocumentation() {return documentationEClass;}

	@Override
	public EReference getDocumentation_Appinfo() {return (EReference)documentationEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getAppinfo() {return appinfoEClass;}

	@Override
	public EAttribute getAppinfo_Source() {return (EAttribute)appinfoEClass.getEStructuralFeatures().get(0);}

	@Override
	public EReference getAppinfo_MacroScreen() {return (EReference)appinfoEClass.getEStructuralFeatures().get(1);}

	@Override
	public EClass getTerminalStructureRep() {return terminalStructureRepEClass;}

	@Override
	public EClass getTerminalTypeRep() {return terminalTypeRepEClass;}

	/**
	 * TerminalTypeRep, like TerminalGroupRep, extends TerminalStructureRep, so its index 0 carries
	 * feature ID 12.
	 */
	@Override
	public EAttribute getTerminalTypeRep_Uuid() {return (EAttribute)terminalTypeRepEClass.getEStructuralFeatures().get(0);}

	@Override
	public EReference getTerminalTypeRep_TerminalRecoDesc() {return (EReference)terminalTypeRepEClass.getEStructuralFeatures().get(1);}

	@Override
	public EClass getTerminalCurPos() {return terminalCurPosEClass;}

	@Override
	public EReference getTerminalCurPos_PositionReference() {return (EReference)terminalCurPosEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getForeGroundColor() {return foreGroundColorEClass;}

	/**
	 * ForeGroundColor's light attribute is its only own feature, at index 0 with feature ID 4.
	 */
	@Override
	public EAttribute getForeGroundColor_Light() {return (EAttribute)foreGroundColorEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getBackGroundColor() {return backGroundColorEClass;}

	@Override
	public EClass getAttribColor() {return attribColorEClass;}

	/**
	 * AttribColor's color has ID 3, after two TerminalRecoDesc attributes and TerminalAttrib's
	 * reference; BackGroundColor and ForeGroundColor inherit it.
	 */
	@Override
	public EAttribute getAttribColor_Color() {return (EAttribute)attribColorEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getAttribField() {return attribFieldEClass;}

	/**
	 * AttribField's five booleans sit at indices 0 to 4, with IDs 3 to 7.
	 */
	@Override
	public EAttribute getAttribField_Protected() {return (EAttribute)attribFieldEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getAttribField_Numeric() {return (EAttribute)attribFieldEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getAttribField_Highlighted() {return (EAttribute)attribFieldEClass.getEStructuralFeatures().get(2);}

	@Override
	public EAttribute getAttribField_Penselect() {return (EAttribute)attribFieldEClass.getEStructuralFeatures().get(3);}

	@Override
	public EAttribute getAttribField_Modified() {return (EAttribute)attribFieldEClass.getEStructuralFeatures().get(4);}

	@Override
	public EClass getAttribExField() {return attribExFieldEClass;}

	/**
	 * AttribExField's two attributes sit at indices 0 and 1, with IDs 3 and 4.
	 */
	@Override
	public EAttribute getAttribExField_DoubleByte() {return (EAttribute)attribExFieldEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getAttribExField_Highlight() {return (EAttribute)attribExFieldEClass.getEStructuralFeatures().get(1);}

	@Override
	public EClass getTerminalBlock() {return terminalBlockEClass;}

	@Override
	public EAttribute getTerminalBlock_ExactCase() {return (EAttribute)terminalBlockEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getTerminalBlock_Negate() {return (EAttribute)terminalBlockEClass.getEStructuralFeatures().get(1);}

	/**
	 * TerminalBlock's own list runs exactExact order: exactCase, negate, then the two references.
	 * Index 2 holds the reference that must carry exactly two positions.
	 */
	@Override
	public EReference getTerminalBlock_PositionReference() {return (EReference)terminalBlockEClass.getEStructuralFeatures().get(2);}

	@Override
	public EReference getTerminalBlock_TerminalString() {return (EReference)terminalBlockEClass.getEStructuralFeatures().get(3);}

	@Override
	public EClass getTerminalString() {return terminalStringEClass;}

	@Override
	public EAttribute getTerminalString_Value() {return (EAttribute)terminalStringEClass.getEStructuralFeatures().get(0);}

	@Override
	public EClass getTerminalFieldsChecksum() {return terminalFieldsChecksumEClass;}

	/**
	 * The only own feature of TerminalFieldsChecksum. The class also declares two operations,
	 * which are not structural features and do not appear in this list.
	 */
	@Override
	public EAttribute getTerminalFieldsChecksum_Checksum() {return (EAttribute)terminalFieldsChecksumEClass.getEStructuralFeatures().get(0);}

	/**
	 * TerminalMSGSetRep and TerminalMSGRep declare no features. They only subclass message core
	 * model classes, so just class getters exist.
	 */
	@Override
	public EClass getTerminalMSGSetRep() {return terminalMSGSetRepEClass;}

	@Override
	public EClass getTerminalMSGRep() {return terminalMSGRepEClass;}

	@Override
	public EClass getAreaReference() {return areaReferenceEClass;}

	/**
	 * AreaReference's four corners sit at indices 0 to 3, equal to their IDs, since
	 * PositionReference contributes no features.
	 */
	@Override
	public EAttribute getAreaReference_StartRow() {return (EAttribute)areaReferenceEClass.getEStructuralFeatures().get(0);}

	@Override
	public EAttribute getAreaReference_StartColumn() {return (EAttribute)areaReferenceEClass.getEStructuralFeatures().get(1);}

	@Override
	public EAttribute getAreaReference_EndRow() {return (EAttribute)areaReferenceEClass.getEStructuralFeatures().get(2);}

	@Override
	public EAttribute getAreaReference_EndColumn() {return (EAttribute)areaReferenceEClass.getEStructuralFeatures().get(3);}

	/**
	 * The enum getters return classifiers with IDs 34 to 36, created after all classes.
	 */
	@Override
	public EEnum getMacroScreenType() {return macroScreenTypeEEnum;}

	@Override
	public EEnum getRecoColorType() {return recoColorTypeEEnum;}

	@Override
	public EEnum getRecoHighlightType() {return recoHighlightTypeEEnum;}

	/**
	 * Casts the factory installed by the constructor. The cast holds as long as the constructor
	 * keeps passing the factory singleton.
	 */
	@Override
	public IBMTerminalFactory getIBMTerminalFactory() {return (IBMTerminalFactory)getEFactoryInstance();}

	/**
	 * Guards createPackageContents so a second call does not create a second set of classifiers
	 * and features.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any work, so a call made while this method is still running also
		// returns at once.
		if (isCreated) return;
		isCreated = true;

		// createEClass adds the class to this package's classifier list under the given classifier
		// ID, here 0 to 33 in listing order. Each createEAttribute or createEReference appends to
		// that class's own features with the given feature ID, so this order fixes the indices the
		// getters use.
		terminalGroupRepEClass = createEClass(0);
		// Feature IDs count inherited features first, so these six start at 12 rather than 0,
		// while the getters reach them as indices 0 to 5.
		createEAttribute(terminalGroupRepEClass, 12);
		createEAttribute(terminalGroupRepEClass, 13);
		createEAttribute(terminalGroupRepEClass, 14);
		createEAttribute(terminalGroupRepEClass, 15);
		createEAttribute(terminalGroupRepEClass, 16);
		createEAttribute(terminalGroupRepEClass, 17);

		// FieldDesc also numbers from 12, for the same reason as above.
		fieldDescEClass = createEClass(1);
		createEAttribute(fieldDescEClass, 12);
		createEAttribute(fieldDescEClass, 13);
		createEAttribute(fieldDescEClass, 14);
		createEAttribute(fieldDescEClass, 15);

		// ID 2 follows the two attributes of TerminalRecoDesc, the supertype assigned to
		// TerminalAttrib in initializePackageContents.
		terminalAttribEClass = createEClass(2);
		createEReference(terminalAttribEClass, 2);

		// TerminalInputFields and TerminalNumFields each add one attribute with ID 2, after
		// TerminalRecoDesc's IDs 0 and 1.
		terminalInputFieldsEClass = createEClass(3);
		createEAttribute(terminalInputFieldsEClass, 2);

		terminalNumFieldsEClass = createEClass(4);
		createEAttribute(terminalNumFieldsEClass, 2);

		// TerminalRecoDesc is the root of the recognition descriptors; with no supertype, its IDs
		// start at 0.
		terminalRecoDescEClass = createEClass(5);
		createEAttribute(terminalRecoDescEClass, 0);
		createEAttribute(terminalRecoDescEClass, 1);

		// Four attributes and then one reference, IDs 2 to 6. The getters read them back as
		// indices 0 to 4 in this same order.
		terminalTextEClass = createEClass(6);
		createEAttribute(terminalTextEClass, 2);
		createEAttribute(terminalTextEClass, 3);
		createEAttribute(terminalTextEClass, 4);
		createEAttribute(terminalTextEClass, 5);
		createEReference(terminalTextEClass, 6);

		// Creation order here interleaves references and attributes, and the getters' casts rely
		// on exactly this sequence.
		macroActionsEClass = createEClass(7);
		createEReference(macroActionsEClass, 0);
		createEAttribute(macroActionsEClass, 1);
		createEAttribute(macroActionsEClass, 2);
		createEAttribute(macroActionsEClass, 3);
		createEAttribute(macroActionsEClass, 4);
		createEReference(macroActionsEClass, 5);
		createEReference(macroActionsEClass, 6);
		createEReference(macroActionsEClass, 7);
		createEReference(macroActionsEClass, 8);

		// MacroAction is the root of the macro actions; its single reference has ID 0.
		macroActionEClass = createEClass(8);
		createEReference(macroActionEClass, 0);

		// ID 1 follows MacroAction's reference, which MacroInput inherits.
		macroInputEClass = createEClass(9);
		createEAttribute(macroInputEClass, 1);

		// MacroPrompt also extends MacroAction, so its three attributes take IDs 1 to 3.
		macroPromptEClass = createEClass(10);
		createEAttribute(macroPromptEClass, 1);
		createEAttribute(macroPromptEClass, 2);
		createEAttribute(macroPromptEClass, 3);

		// MacroAidkeyInput is created with no features at all.
		macroAidkeyInputEClass = createEClass(11);

		// IDs 2 and 3 follow the two features inherited through MacroInput: MacroAction's
		// reference (ID 0) and MacroInput's value (ID 1).
		macroStaticInputEClass = createEClass(12);
		createEAttribute(macroStaticInputEClass, 2);
		createEAttribute(macroStaticInputEClass, 3);

		macroExtractEClass = createEClass(13);
		createEAttribute(macroExtractEClass, 1);

		presentationReferenceEClass = createEClass(14);
		createEAttribute(presentationReferenceEClass, 0);
		createEAttribute(presentationReferenceEClass, 1);
		createEAttribute(presentationReferenceEClass, 2);

		// Created empty, since PositionReference only serves as a common supertype.
		positionReferenceEClass = createEClass(15);

		fieldReferenceEClass = createEClass(16);
		createEAttribute(fieldReferenceEClass, 0);
		createEAttribute(fieldReferenceEClass, 1);

		// MacroScreen has no supertype, so its three attributes and two references take IDs 0 to
		// 4.
		macroScreenEClass = createEClass(17);
		createEAttribute(macroScreenEClass, 0);
		createEAttribute(macroScreenEClass, 1);
		createEAttribute(macroScreenEClass, 2);
		createEReference(macroScreenEClass, 3);
		createEReference(macroScreenEClass, 4);

		// Documentation and Appinfo have no supertypes, so their features start at ID 0.
		documentationEClass = createEClass(18);
		createEReference(documentationEClass, 0);

		appinfoEClass = createEClass(19);
		createEAttribute(appinfoEClass, 0);
		createEReference(appinfoEClass, 1);

		// TerminalStructureRep gets no own features and sits between its two subclasses here and
		// its message core model supertype.
		terminalStructureRepEClass = createEClass(20);

		// Like TerminalGroupRep, this extends TerminalStructureRep, so its IDs also start at 12.
		terminalTypeRepEClass = createEClass(21);
		createEAttribute(terminalTypeRepEClass, 12);
		createEReference(terminalTypeRepEClass, 13);

		// TerminalCurPos gets ID 2, after TerminalRecoDesc's two attributes.
		terminalCurPosEClass = createEClass(22);
		createEReference(terminalCurPosEClass, 2);

		// ID 4 for ForeGroundColor follows four inherited features: TerminalRecoDesc's two
		// attributes, TerminalAttrib's reference and AttribColor's color. Each is counted once,
		// even though both of its supertypes reach TerminalAttrib.
		foreGroundColorEClass = createEClass(23);
		createEAttribute(foreGroundColorEClass, 4);

		backGroundColorEClass = createEClass(24);

		// ID 3 follows TerminalAttrib's three features (two inherited plus its reference).
		attribColorEClass = createEClass(25);
		createEAttribute(attribColorEClass, 3);

		// IDs 3 to 7 follow the same three features inherited through TerminalAttrib.
		attribFieldEClass = createEClass(26);
		createEAttribute(attribFieldEClass, 3);
		createEAttribute(attribFieldEClass, 4);
		createEAttribute(attribFieldEClass, 5);
		createEAttribute(attribFieldEClass, 6);
		createEAttribute(attribFieldEClass, 7);

		attribExFieldEClass = createEClass(27);
		createEAttribute(attribExFieldEClass, 3);
		createEAttribute(attribExFieldEClass, 4);

		// Two attributes and then two references, IDs 2 to 5, after TerminalRecoDesc's two.
		terminalBlockEClass = createEClass(28);
		createEAttribute(terminalBlockEClass, 2);
		createEAttribute(terminalBlockEClass, 3);
		createEReference(terminalBlockEClass, 4);
		createEReference(terminalBlockEClass, 5);

		terminalStringEClass = createEClass(29);
		createEAttribute(terminalStringEClass, 0);

		// ID 2 again follows TerminalRecoDesc's two attributes.
		terminalFieldsChecksumEClass = createEClass(30);
		createEAttribute(terminalFieldsChecksumEClass, 2);

		// These two classes get no own features.
		terminalMSGSetRepEClass = createEClass(31);

		terminalMSGRepEClass = createEClass(32);

		// AreaReference numbers from 0, since its supertype PositionReference has no features.
		areaReferenceEClass = createEClass(33);
		createEAttribute(areaReferenceEClass, 0);
		createEAttribute(areaReferenceEClass, 1);
		createEAttribute(areaReferenceEClass, 2);
		createEAttribute(areaReferenceEClass, 3);

		// Create enums
		macroScreenTypeEEnum = createEEnum(34);
		// Enum classifier IDs continue the class sequence: 34, 35 and 36.
		recoColorTypeEEnum = createEEnum(35);
		recoHighlightTypeEEnum = createEEnum(36);
	}

	/**
	 * Guards initializePackageContents so supertypes, features and literals are not added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Set first, so a nested call during initialization returns at once.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ibmterminal"); //$NON-NLS-1$
		// The prefix is the XML namespace prefix used when instances are saved.
		setNsPrefix("ibmterminal"); //$NON-NLS-1$
		// This must equal the URI given to the constructor and used in init.
		setNsURI("http://www.ibm.com/terminalmodel/2003/IBMTerminal"); //$NON-NLS-1$

		// Obtain other dependent packages
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel"); //$NON-NLS-1$
		WSDLPackageImpl theWSDLPackage = (WSDLPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/wsdl/2003/WSDL"); //$NON-NLS-1$

		// Add supertypes to classes
		terminalGroupRepEClass.getESuperTypes().add(this.getTerminalStructureRep());
		// FieldDesc takes its supertype from the message core model package rather than from this
		// one.
		fieldDescEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRInclusionRep());
		// These recognition descriptor classes all extend TerminalRecoDesc, inheriting its two
		// attributes.
		terminalAttribEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		terminalInputFieldsEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		terminalNumFieldsEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		terminalTextEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		// MacroInput, MacroPrompt and MacroExtract extend MacroAction and so inherit its
		// PositionReference reference.
		macroInputEClass.getESuperTypes().add(this.getMacroAction());
		macroPromptEClass.getESuperTypes().add(this.getMacroAction());
		// MacroAidkeyInput and MacroStaticInput extend MacroInput, reaching MacroAction through
		// it.
		macroAidkeyInputEClass.getESuperTypes().add(this.getMacroInput());
		macroStaticInputEClass.getESuperTypes().add(this.getMacroInput());
		macroExtractEClass.getESuperTypes().add(this.getMacroAction());
		// All three reference kinds extend PositionReference, so any of them can fill a reference
		// typed by it.
		presentationReferenceEClass.getESuperTypes().add(this.getPositionReference());
		fieldReferenceEClass.getESuperTypes().add(this.getPositionReference());
		// TerminalStructureRep bridges this package to the message core model's structure class;
		// TerminalGroupRep and TerminalTypeRep inherit from it.
		terminalStructureRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRStructureRep());
		terminalTypeRepEClass.getESuperTypes().add(this.getTerminalStructureRep());
		terminalCurPosEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		// ForeGroundColor gets two supertypes, AttribColor first and then TerminalAttrib.
		// AttribColor already extends TerminalAttrib, so the second adds no new features.
		foreGroundColorEClass.getESuperTypes().add(this.getAttribColor());
		foreGroundColorEClass.getESuperTypes().add(this.getTerminalAttrib());
		// BackGroundColor extends only AttribColor and adds nothing of its own.
		backGroundColorEClass.getESuperTypes().add(this.getAttribColor());
		attribColorEClass.getESuperTypes().add(this.getTerminalAttrib());
		attribFieldEClass.getESuperTypes().add(this.getTerminalAttrib());
		attribExFieldEClass.getESuperTypes().add(this.getTerminalAttrib());
		terminalBlockEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		terminalFieldsChecksumEClass.getESuperTypes().add(this.getTerminalRecoDesc());
		// TerminalMSGSetRep and TerminalMSGRep only subclass the message core model's message set
		// and message classes.
		terminalMSGSetRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageSetRep());
		terminalMSGRepEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRMessageRep());
		areaReferenceEClass.getESuperTypes().add(this.getPositionReference());

		// Initialize classes and features; add operations and parameters
		initEClass(terminalGroupRepEClass, TerminalGroupRep.class, "TerminalGroupRep", false, false, true); //$NON-NLS-1$
		// The flags after the container class are, in order: transient, volatile, changeable,
		// unsettable, ID, unique, derived and ordered. Every attribute in this package is
		// changeable, unique and ordered, and none is transient, volatile, unsettable, an ID or
		// derived. Bounds 0 and 1 make it optional and single-valued, and EIntegerObject lets it
		// hold null when no value is given.
		initEAttribute(getTerminalGroupRep_Rows(), ecorePackage.getEIntegerObject(), "rows", null, 0, 1, TerminalGroupRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalGroupRep_Columns(), ecorePackage.getEIntegerObject(), "columns", null, 0, 1, TerminalGroupRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// The code page is kept as a free string; nothing here restricts its values.
		initEAttribute(getTerminalGroupRep_CodePage(), ecorePackage.getEString(), "codePage", null, 0, 1, TerminalGroupRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalGroupRep_Mapset(), ecorePackage.getEString(), "mapset", null, 0, 1, TerminalGroupRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalGroupRep_Map(), ecorePackage.getEString(), "map", null, 0, 1, TerminalGroupRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalGroupRep_Position(), ecorePackage.getEIntegerObject(), "position", null, 0, 1, TerminalGroupRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// The two false flags mark the class as neither abstract nor an interface; every class in
		// this package is initialized the same way.
		initEClass(fieldDescEClass, FieldDesc.class, "FieldDesc", false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldDesc_FieldBiDi(), ecorePackage.getEBooleanObject(), "fieldBiDi", null, 0, 1, FieldDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFieldDesc_FieldPosition(), ecorePackage.getEIntegerObject(), "fieldPosition", null, 0, 1, FieldDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFieldDesc_FieldHidden(), ecorePackage.getEBooleanObject(), "fieldHidden", null, 0, 1, FieldDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFieldDesc_FieldProtected(), ecorePackage.getEBooleanObject(), "fieldProtected", null, 0, 1, FieldDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalAttribEClass, TerminalAttrib.class, "TerminalAttrib", false, false, true); //$NON-NLS-1$
		// The reference flags after the container class are: transient, volatile, changeable,
		// containment, resolve proxies, unsettable, unique, derived and ordered. Here containment
		// is true and the bounds 1 to 1 make one contained PositionReference required. There is no
		// opposite reference.
		initEReference(getTerminalAttrib_PositionReference(), this.getPositionReference(), null, "PositionReference", null, 1, 1, TerminalAttrib.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalInputFieldsEClass, TerminalInputFields.class, "TerminalInputFields", false, false, true); //$NON-NLS-1$
		// The name string is what EMF uses for reflective lookup and, by default, in serialized
		// XML, so the capitalized Count must stay as written for saved documents to load.
		initEAttribute(getTerminalInputFields_Count(), ecorePackage.getEIntegerObject(), "Count", null, 0, 1, TerminalInputFields.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalNumFieldsEClass, TerminalNumFields.class, "TerminalNumFields", false, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalNumFields_Count(), ecorePackage.getEIntegerObject(), "Count", null, 0, 1, TerminalNumFields.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalRecoDescEClass, TerminalRecoDesc.class, "TerminalRecoDesc", false, false, true); //$NON-NLS-1$
		// The default literal is converted through the attribute's type, so an unset invertMatch
		// reads as Boolean.FALSE. Object-typed attributes without a literal default to null
		// instead.
		initEAttribute(getTerminalRecoDesc_InvertMatch(), ecorePackage.getEBooleanObject(), "invertMatch", "false", 0, 1, TerminalRecoDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getTerminalRecoDesc_Optional(), ecorePackage.getEBooleanObject(), "optional", "false", 0, 1, TerminalRecoDesc.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(terminalTextEClass, TerminalText.class, "TerminalText", false, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalText_Negate(), ecorePackage.getEBooleanObject(), "negate", null, 0, 1, TerminalText.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalText_ExactCase(), ecorePackage.getEBooleanObject(), "exactCase", null, 0, 1, TerminalText.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// wrap is typed as a string, not a boolean, so any text value is accepted.
		initEAttribute(getTerminalText_Wrap(), ecorePackage.getEString(), "wrap", null, 0, 1, TerminalText.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalText_Value(), ecorePackage.getEString(), "value", null, 0, 1, TerminalText.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// TerminalText owns exactly one position reference, just like TerminalAttrib, MacroAction
		// and TerminalCurPos.
		initEReference(getTerminalText_PositionReference(), this.getPositionReference(), null, "PositionReference", null, 1, 1, TerminalText.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(macroActionsEClass, MacroActions.class, "MacroActions", false, false, true); //$NON-NLS-1$
		// At most one contained aid key input per MacroActions.
		initEReference(getMacroActions_MacroAidkeyInput(), this.getMacroAidkeyInput(), null, "MacroAidkeyInput", null, 0, 1, MacroActions.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroActions_PromptAll(), ecorePackage.getEBooleanObject(), "promptAll", null, 0, 1, MacroActions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroActions_Name(), ecorePackage.getEString(), "name", null, 0, 1, MacroActions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroActions_Unsolicited(), ecorePackage.getEIntegerObject(), "unsolicited", null, 0, 1, MacroActions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroActions_Reusable(), ecorePackage.getEBooleanObject(), "reusable", null, 0, 1, MacroActions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Upper bound -1 is unbounded, giving a contained, ordered list. Its element type
		// MacroAction admits every macro action subclass.
		initEReference(getMacroActions_MacroAction(), this.getMacroAction(), null, "MacroAction", null, 0, -1, MacroActions.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Containment false with proxy resolution true: this points to a screen owned elsewhere,
		// possibly in another resource, and EMF resolves the proxy on access.
		initEReference(getMacroActions_NextScreen(), this.getMacroScreen(), null, "nextScreen", null, 0, 1, MacroActions.class, false, false, true, false, true, false, true, false, true); //$NON-NLS-1$
		// Operation and Message are cross references to WSDL classes. This is why the WSDL package
		// must be registered before this method runs.
		initEReference(getMacroActions_Operation(), theWSDLPackage.getOperation(), null, "Operation", null, 0, 1, MacroActions.class, false, false, true, false, true, false, true, false, true); //$NON-NLS-1$
		initEReference(getMacroActions_Message(), theWSDLPackage.getMessage(), null, "Message", null, 0, 1, MacroActions.class, false, false, true, false, true, false, true, false, true); //$NON-NLS-1$

		initEClass(macroActionEClass, MacroAction.class, "MacroAction", false, false, true); //$NON-NLS-1$
		initEReference(getMacroAction_PositionReference(), this.getPositionReference(), null, "PositionReference", null, 1, 1, MacroAction.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(macroInputEClass, MacroInput.class, "MacroInput", false, false, true); //$NON-NLS-1$
		initEAttribute(getMacroInput_Value(), ecorePackage.getEString(), "value", null, 0, 1, MacroInput.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(macroPromptEClass, MacroPrompt.class, "MacroPrompt", false, false, true); //$NON-NLS-1$
		initEAttribute(getMacroPrompt_Name(), ecorePackage.getEString(), "name", null, 0, 1, MacroPrompt.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroPrompt_Value(), ecorePackage.getEString(), "value", null, 0, 1, MacroPrompt.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroPrompt_Encrypted(), ecorePackage.getEBooleanObject(), "encrypted", null, 0, 1, MacroPrompt.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(macroAidkeyInputEClass, MacroAidkeyInput.class, "MacroAidkeyInput", false, false, true); //$NON-NLS-1$

		initEClass(macroStaticInputEClass, MacroStaticInput.class, "MacroStaticInput", false, false, true); //$NON-NLS-1$
		initEAttribute(getMacroStaticInput_Name(), ecorePackage.getEString(), "name", null, 0, 1, MacroStaticInput.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroStaticInput_Encrypted(), ecorePackage.getEBooleanObject(), "encrypted", null, 0, 1, MacroStaticInput.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(macroExtractEClass, MacroExtract.class, "MacroExtract", false, false, true); //$NON-NLS-1$
		initEAttribute(getMacroExtract_Name(), ecorePackage.getEString(), "name", null, 0, 1, MacroExtract.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(presentationReferenceEClass, PresentationReference.class, "PresentationReference", false, false, true); //$NON-NLS-1$
		initEAttribute(getPresentationReference_Row(), ecorePackage.getEIntegerObject(), "row", null, 0, 1, PresentationReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getPresentationReference_Col(), ecorePackage.getEIntegerObject(), "col", null, 0, 1, PresentationReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getPresentationReference_Length(), ecorePackage.getEIntegerObject(), "length", null, 0, 1, PresentationReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(positionReferenceEClass, PositionReference.class, "PositionReference", false, false, true); //$NON-NLS-1$

		initEClass(fieldReferenceEClass, FieldReference.class, "FieldReference", false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldReference_Ref(), ecorePackage.getEString(), "ref", null, 0, 1, FieldReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFieldReference_Pattern(), ecorePackage.getEString(), "pattern", null, 0, 1, FieldReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(macroScreenEClass, MacroScreen.class, "MacroScreen", false, false, true); //$NON-NLS-1$
		// Typed by the MacroScreenType enum created in this package, rather than by an Ecore data
		// type.
		initEAttribute(getMacroScreen_Type(), this.getMacroScreenType(), "type", null, 0, 1, MacroScreen.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroScreen_Name(), ecorePackage.getEString(), "name", null, 0, 1, MacroScreen.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMacroScreen_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, MacroScreen.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// A screen owns any number of MacroActions, each of which may name its own next screen.
		initEReference(getMacroScreen_MacroActions(), this.getMacroActions(), null, "MacroActions", null, 0, -1, MacroScreen.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// The screen-level nextScreen allows many targets, while MacroActions allows at most one.
		// Both are non-containment links between screens.
		initEReference(getMacroScreen_NextScreen(), this.getMacroScreen(), null, "nextScreen", null, 0, -1, MacroScreen.class, false, false, true, false, true, false, true, false, true); //$NON-NLS-1$

		initEClass(documentationEClass, Documentation.class, "Documentation", false, false, true); //$NON-NLS-1$
		// Documentation contains at most one Appinfo, which in turn contains at most one
		// MacroScreen, forming a containment chain down to the macro.
		initEReference(getDocumentation_Appinfo(), this.getAppinfo(), null, "Appinfo", null, 0, 1, Documentation.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(appinfoEClass, Appinfo.class, "Appinfo", false, false, true); //$NON-NLS-1$
		initEAttribute(getAppinfo_Source(), ecorePackage.getEString(), "source", null, 0, 1, Appinfo.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getAppinfo_MacroScreen(), this.getMacroScreen(), null, "MacroScreen", null, 0, 1, Appinfo.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalStructureRepEClass, TerminalStructureRep.class, "TerminalStructureRep", false, false, true); //$NON-NLS-1$

		initEClass(terminalTypeRepEClass, TerminalTypeRep.class, "TerminalTypeRep", false, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalTypeRep_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, TerminalTypeRep.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// A terminal type owns any number of recognition descriptors. Its element type
		// TerminalRecoDesc admits text, blocks, attributes, cursor position, field counts and
		// checksums.
		initEReference(getTerminalTypeRep_TerminalRecoDesc(), this.getTerminalRecoDesc(), null, "TerminalRecoDesc", null, 0, -1, TerminalTypeRep.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalCurPosEClass, TerminalCurPos.class, "TerminalCurPos", false, false, true); //$NON-NLS-1$
		initEReference(getTerminalCurPos_PositionReference(), this.getPositionReference(), null, "PositionReference", null, 1, 1, TerminalCurPos.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(foreGroundColorEClass, ForeGroundColor.class, "ForeGroundColor", false, false, true); //$NON-NLS-1$
		// Unlike the EBooleanObject attributes, this uses primitive EBoolean, so it can never be
		// null and reads false unless set.
		initEAttribute(getForeGroundColor_Light(), ecorePackage.getEBoolean(), "light", "false", 0, 1, ForeGroundColor.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(backGroundColorEClass, BackGroundColor.class, "BackGroundColor", false, false, true); //$NON-NLS-1$

		initEClass(attribColorEClass, AttribColor.class, "AttribColor", false, false, true); //$NON-NLS-1$
		// An enum-typed attribute without a default literal falls back to the enum's first
		// literal, which here is BLANK.
		initEAttribute(getAttribColor_Color(), this.getRecoColorType(), "color", null, 0, 1, AttribColor.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(attribFieldEClass, AttribField.class, "AttribField", false, false, true); //$NON-NLS-1$
		// These primitive booleans have no default literal, so each reads false until set.
		initEAttribute(getAttribField_Protected(), ecorePackage.getEBoolean(), "protected", null, 0, 1, AttribField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAttribField_Numeric(), ecorePackage.getEBoolean(), "numeric", null, 0, 1, AttribField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAttribField_Highlighted(), ecorePackage.getEBoolean(), "highlighted", null, 0, 1, AttribField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAttribField_Penselect(), ecorePackage.getEBoolean(), "penselect", null, 0, 1, AttribField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAttribField_Modified(), ecorePackage.getEBoolean(), "modified", null, 0, 1, AttribField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(attribExFieldEClass, AttribExField.class, "AttribExField", false, false, true); //$NON-NLS-1$
		initEAttribute(getAttribExField_DoubleByte(), ecorePackage.getEBoolean(), "doubleByte", "false", 0, 1, AttribExField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		// Defaults to the first RecoHighlightType literal, NORMAL, when unset.
		initEAttribute(getAttribExField_Highlight(), this.getRecoHighlightType(), "highlight", null, 0, 1, AttribExField.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalBlockEClass, TerminalBlock.class, "TerminalBlock", false, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalBlock_ExactCase(), ecorePackage.getEBooleanObject(), "exactCase", null, 0, 1, TerminalBlock.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalBlock_Negate(), ecorePackage.getEBooleanObject(), "negate", null, 0, 1, TerminalBlock.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Bounds 2 and 2 require exactly two contained position references per block.
		initEReference(getTerminalBlock_PositionReference(), this.getPositionReference(), null, "PositionReference", null, 2, 2, TerminalBlock.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Lower bound 1 with no upper limit: a block needs at least one TerminalString.
		initEReference(getTerminalBlock_TerminalString(), this.getTerminalString(), null, "TerminalString", null, 1, -1, TerminalBlock.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalStringEClass, TerminalString.class, "TerminalString", false, false, true); //$NON-NLS-1$
		initEAttribute(getTerminalString_Value(), ecorePackage.getEString(), "value", null, 0, 1, TerminalString.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(terminalFieldsChecksumEClass, TerminalFieldsChecksum.class, "TerminalFieldsChecksum", false, false, true); //$NON-NLS-1$
		// The literal "0" makes an unset checksum read as Integer 0, not null.
		initEAttribute(getTerminalFieldsChecksum_Checksum(), ecorePackage.getEIntegerObject(), "checksum", "0", 0, 1, TerminalFieldsChecksum.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$

		// Declares an operation returning int in the metadata only; its behavior lives in the
		// TerminalFieldsChecksum implementation. It is not a structural feature.
		addEOperation(terminalFieldsChecksumEClass, ecorePackage.getEInt(), "getFieldsChecksum"); //$NON-NLS-1$
		// A null return type makes this a void operation, and no parameters are declared for it.
		addEOperation(terminalFieldsChecksumEClass, null, "setFieldsChecksum"); //$NON-NLS-1$

		initEClass(terminalMSGSetRepEClass, TerminalMSGSetRep.class, "TerminalMSGSetRep", false, false, true); //$NON-NLS-1$

		initEClass(terminalMSGRepEClass, TerminalMSGRep.class, "TerminalMSGRep", false, false, true); //$NON-NLS-1$

		initEClass(areaReferenceEClass, AreaReference.class, "AreaReference", false, false, true); //$NON-NLS-1$
		initEAttribute(getAreaReference_StartRow(), ecorePackage.getEIntegerObject(), "startRow", null, 0, 1, AreaReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAreaReference_StartColumn(), ecorePackage.getEIntegerObject(), "startColumn", null, 0, 1, AreaReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAreaReference_EndRow(), ecorePackage.getEIntegerObject(), "endRow", null, 0, 1, AreaReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getAreaReference_EndColumn(), ecorePackage.getEIntegerObject(), "endColumn", null, 0, 1, AreaReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(macroScreenTypeEEnum, MacroScreenType.class, "MacroScreenType"); //$NON-NLS-1$
		// Literal order matters: UNDEFINED comes first, so it is the default for MacroScreen type
		// when no value is set.
		addEEnumLiteral(macroScreenTypeEEnum, MacroScreenType.UNDEFINED_LITERAL);
		addEEnumLiteral(macroScreenTypeEEnum, MacroScreenType.INITIAL_LITERAL);
		addEEnumLiteral(macroScreenTypeEEnum, MacroScreenType.FINAL_LITERAL);

		initEEnum(recoColorTypeEEnum, RecoColorType.class, "RecoColorType"); //$NON-NLS-1$
		// BLANK comes first, so it is the default for AttribColor color; the other literals follow
		// in the order listed.
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.BLANK_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.BLUE_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.GREEN_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.CYAN_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.RED_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.MAGENTA_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.BROWN_LITERAL);
		addEEnumLiteral(recoColorTypeEEnum, RecoColorType.WHITE_LITERAL);

		initEEnum(recoHighlightTypeEEnum, RecoHighlightType.class, "RecoHighlightType"); //$NON-NLS-1$
		// NORMAL comes first, so it is the default for AttribExField highlight.
		addEEnumLiteral(recoHighlightTypeEEnum, RecoHighlightType.NORMAL_LITERAL);
		addEEnumLiteral(recoHighlightTypeEEnum, RecoHighlightType.BLINK_LITERAL);
		addEEnumLiteral(recoHighlightTypeEEnum, RecoHighlightType.REVERSE_LITERAL);
		addEEnumLiteral(recoHighlightTypeEEnum, RecoHighlightType.UNDERLINE_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/terminalmodel/2003/IBMTerminal"); //$NON-NLS-1$
	}

} //IBMTerminalPackageImpl

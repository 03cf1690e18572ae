/*
 * Declares the meta objects of the terminal model. eINSTANCE is filled by
 * IBMTerminalPackageImpl.init() when the interface is first initialized. The model has an integer
 * classifier ID for each class and enumeration, and an accessor for each meta object. Each EClass
 * getter is followed by getters for the features that class declares itself, and
 * getIBMTerminalFactory leads to the factory that creates the classes.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalPackageImpl;

/**
 * The <b>Package</b> of the terminal model: the meta objects for each class, feature and
 * enumeration of host screen descriptions, built once by {@link IBMTerminalPackageImpl#init()}.
 */
public interface IBMTerminalPackage extends EPackage {
	/** The package name. */
	String eNAME = "ibmterminal"; //$NON-NLS-1$

	/** The package namespace URI. */
	String eNS_URI = "http://www.ibm.com/terminalmodel/2003/IBMTerminal"; //$NON-NLS-1$

	/** The package namespace name. */
	String eNS_PREFIX = "ibmterminal"; //$NON-NLS-1$

	/** The singleton instance of the package. */
	IBMTerminalPackage eINSTANCE = IBMTerminalPackageImpl.init();

	/** Classifier IDs, in the order the package creates them. */
	int TERMINAL_GROUP_REP = 0;
	int FIELD_DESC = 1;
	/**
	 * The IDs follow creation order, not the type hierarchy, so a supertype can have the higher
	 * ID. TerminalAttrib (2) extends TerminalRecoDesc (5), and ForeGroundColor (23) extends
	 * AttribColor (25).
	 */
	int TERMINAL_ATTRIB = 2;
	int TERMINAL_INPUT_FIELDS = 3;
	int TERMINAL_NUM_FIELDS = 4;
	int TERMINAL_RECO_DESC = 5;
	int TERMINAL_TEXT = 6;
	int MACRO_ACTIONS = 7;
	int MACRO_ACTION = 8;
	int MACRO_INPUT = 9;
	int MACRO_PROMPT = 10;
	int MACRO_AIDKEY_INPUT = 11;
	int MACRO_STATIC_INPUT = 12;
	int MACRO_EXTRACT = 13;
	int PRESENTATION_REFERENCE = 14;
	int POSITION_REFERENCE = 15;
	int FIELD_REFERENCE = 16;
	int MACRO_SCREEN = 17;
	int DOCUMENTATION = 18;
	int APPINFO = 19;
	int TERMINAL_STRUCTURE_REP = 20;
	int TERMINAL_TYPE_REP = 21;
	int TERMINAL_CUR_POS = 22;
	int FORE_GROUND_COLOR = 23;
	int BACK_GROUND_COLOR = 24;
	int ATTRIB_COLOR = 25;
	int ATTRIB_FIELD = 26;
	int ATTRIB_EX_FIELD = 27;
	int TERMINAL_BLOCK = 28;
	int TERMINAL_STRING = 29;
	int TERMINAL_FIELDS_CHECKSUM = 30;
	int TERMINAL_MSG_SET_REP = 31;
	int TERMINAL_MSG_REP = 32;
	int AREA_REFERENCE = 33;
	/**
	 * IDs 34 to 36 are the enumerations, read through getMacroScreenType, getRecoColorType and
	 * getRecoHighlightType. Every lower ID is a class.
	 */
	int MACRO_SCREEN_TYPE = 34;
	int RECO_COLOR_TYPE = 35;
	int RECO_HIGHLIGHT_TYPE = 36;

	/**
	 * Feature getters are named Class_Feature and appear only under the class that declares the
	 * feature, never under its subtypes. For example, a ForeGroundColor's colour is reached
	 * through getAttribColor_Color, and its position through getTerminalAttrib_PositionReference.
	 */
	EClass getTerminalGroupRep();
	EAttribute getTerminalGroupRep_Rows();
	EAttribute getTerminalGroupRep_Columns();
	EAttribute getTerminalGroupRep_CodePage();
	EAttribute getTerminalGroupRep_Mapset();
	EAttribute getTerminalGroupRep_Map();
	EAttribute getTerminalGroupRep_Position();
	EClass getFieldDesc();
	EAttribute getFieldDesc_FieldBiDi();
	EAttribute getFieldDesc_FieldPosition();
	EAttribute getFieldDesc_FieldHidden();
	EAttribute getFieldDesc_FieldProtected();
	EClass getTerminalAttrib();
	EReference getTerminalAttrib_PositionReference();
	EClass getTerminalInputFields();
	EAttribute getTerminalInputFields_Count();
	EClass getTerminalNumFields();
	EAttribute getTerminalNumFields_Count();
	EClass getTerminalRecoDesc();
	EAttribute getTerminalRecoDesc_InvertMatch();
	EAttribute getTerminalRecoDesc_Optional();
	EClass getTerminalText();
	EAttribute getTerminalText_Negate();
	EAttribute getTerminalText_ExactCase();
	EAttribute getTerminalText_Wrap();
	EAttribute getTerminalText_Value();
	EReference getTerminalText_PositionReference();
	/**
	 * MacroActions mixes attributes (PromptAll, Name, Unsolicited, Reusable) with references.
	 * Operation and Message point to WSDL model objects rather than to classes of this package.
	 */
	EClass getMacroActions();
	EReference getMacroActions_MacroAidkeyInput();
	EAttribute getMacroActions_PromptAll();
	EAttribute getMacroActions_Name();
	EAttribute getMacroActions_Unsolicited();
	EAttribute getMacroActions_Reusable();
	EReference getMacroActions_MacroAction();
	EReference getMacroActions_NextScreen();
	EReference getMacroActions_Operation();
	EReference getMacroActions_Message();
	EClass getMacroAction();
	EReference getMacroAction_PositionReference();
	/**
	 * MacroInput declares Value, which MacroAidkeyInput and MacroStaticInput inherit. So
	 * getMacroAidkeyInput has no feature getters after it, and MacroStaticInput only adds Name and
	 * Encrypted.
	 */
	EClass getMacroInput();
	EAttribute getMacroInput_Value();
	EClass getMacroPrompt();
	EAttribute getMacroPrompt_Name();
	EAttribute getMacroPrompt_Value();
	EAttribute getMacroPrompt_Encrypted();
	EClass getMacroAidkeyInput();
	EClass getMacroStaticInput();
	EAttribute getMacroStaticInput_Name();
	EAttribute getMacroStaticInput_Encrypted();
	EClass getMacroExtract();
	EAttribute getMacroExtract_Name();
	EClass getPresentationReference();
	EAttribute getPresentationReference_Row();
	EAttribute getPresentationReference_Col();
	EAttribute getPresentationReference_Length();
	/**
	 * PositionReference declares no features. Its subtypes PresentationReference, FieldReference
	 * and AreaReference carry the rows, columns, lengths or field references.
	 */
	EClass getPositionReference();
	EClass getFieldReference();
	EAttribute getFieldReference_Ref();
	EAttribute getFieldReference_Pattern();
	EClass getMacroScreen();
	EAttribute getMacroScreen_Type();
	EAttribute getMacroScreen_Name();
	EAttribute getMacroScreen_Uuid();
	EReference getMacroScreen_MacroActions();
	/**
	 * This reference is many-valued, since MacroScreen.getNextScreen returns an EList.
	 * getMacroActions_NextScreen, by contrast, holds one screen.
	 */
	EReference getMacroScreen_NextScreen();
	EClass getDocumentation();
	EReference getDocumentation_Appinfo();
	EClass getAppinfo();
	EAttribute getAppinfo_Source();
	EReference getAppinfo_MacroScreen();
	EClass getTerminalStructureRep();
	EClass getTerminalTypeRep();
	EAttribute getTerminalTypeRep_Uuid();
	EReference getTerminalTypeRep_TerminalRecoDesc();
	EClass getTerminalCurPos();
	EReference getTerminalCurPos_PositionReference();
	EClass getForeGroundColor();
	EAttribute getForeGroundColor_Light();
	EClass getBackGroundColor();
	EClass getAttribColor();
	EAttribute getAttribColor_Color();
	EClass getAttribField();
	EAttribute getAttribField_Protected();
	EAttribute getAttribField_Numeric();
	EAttribute getAttribField_Highlighted();
	EAttribute getAttribField_Penselect();
	EAttribute getAttribField_Modified();
	EClass getAttribExField();
	EAttribute getAttribExField_DoubleByte();
	EAttribute getAttribExField_Highlight();
	EClass getTerminalBlock();
	EAttribute getTerminalBlock_ExactCase();
	EAttribute getTerminalBlock_Negate();
	/**
	 * Many-valued here (TerminalBlock.getPositionReference returns an EList), whereas
	 * getTerminalAttrib_PositionReference holds a single reference.
	 */
	EReference getTerminalBlock_PositionReference();
	EReference getTerminalBlock_TerminalString();
	EClass getTerminalString();
	EAttribute getTerminalString_Value();
	EClass getTerminalFieldsChecksum();
	EAttribute getTerminalFieldsChecksum_Checksum();
	EClass getTerminalMSGSetRep();
	EClass getTerminalMSGRep();
	EClass getAreaReference();
	EAttribute getAreaReference_StartRow();
	EAttribute getAreaReference_StartColumn();
	EAttribute getAreaReference_EndRow();
	EAttribute getAreaReference_EndColumn();
	EEnum getMacroScreenType();
	EEnum getRecoColorType();
	EEnum getRecoHighlightType();
	IBMTerminalFactory getIBMTerminalFactory();
}

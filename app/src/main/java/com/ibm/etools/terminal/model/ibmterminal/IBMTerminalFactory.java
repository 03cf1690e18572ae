/*
 * Declares the factory that builds every class of the terminal model. The shared eINSTANCE is an
 * IBMTerminalFactoryImpl created when the interface is first initialized, and
 * getIBMTerminalPackage links the factory to the package of meta objects that describe the classes
 * it builds.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EFactory;

import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * The <b>Factory</b> of the terminal model: one create method for each non-abstract class.
 */
public interface IBMTerminalFactory extends EFactory {
	/** The singleton instance of the factory. */
	IBMTerminalFactory eINSTANCE = new IBMTerminalFactoryImpl();

	/**
	 * The create methods follow the classifier IDs of IBMTerminalPackage, from TERMINAL_GROUP_REP
	 * (0) to AREA_REFERENCE (33), one for each ID. The enumerations at IDs 34 to 36 have no create
	 * method, because their values are fixed literals such as MacroScreenType.INITIAL_LITERAL.
	 */
	TerminalGroupRep createTerminalGroupRep();
	FieldDesc createFieldDesc();
	TerminalAttrib createTerminalAttrib();
	TerminalInputFields createTerminalInputFields();
	TerminalNumFields createTerminalNumFields();
	TerminalRecoDesc createTerminalRecoDesc();
	TerminalText createTerminalText();
	MacroActions createMacroActions();
	MacroAction createMacroAction();
	MacroInput createMacroInput();
	MacroPrompt createMacroPrompt();
	MacroAidkeyInput createMacroAidkeyInput();
	MacroStaticInput createMacroStaticInput();
	MacroExtract createMacroExtract();
	PresentationReference createPresentationReference();
	PositionReference createPositionReference();
	FieldReference createFieldReference();
	MacroScreen createMacroScreen();
	Documentation createDocumentation();
	Appinfo createAppinfo();
	TerminalStructureRep createTerminalStructureRep();
	TerminalTypeRep createTerminalTypeRep();
	TerminalCurPos createTerminalCurPos();
	ForeGroundColor createForeGroundColor();
	BackGroundColor createBackGroundColor();
	AttribColor createAttribColor();
	AttribField createAttribField();
	AttribExField createAttribExField();
	TerminalBlock createTerminalBlock();
	TerminalString createTerminalString();
	TerminalFieldsChecksum createTerminalFieldsChecksum();
	TerminalMSGSetRep createTerminalMSGSetRep();
	TerminalMSGRep createTerminalMSGRep();
	AreaReference createAreaReference();
	/**
	 * Returns the package whose meta objects describe the classes this factory creates.
	 */
	IBMTerminalPackage getIBMTerminalPackage();
}

/*
 * Routes a terminal-model object to a typed handler method, trying its own class first and then
 * each ancestor class until some handler returns a non-null value. doSwitch(EObject) takes the
 * object's EClass; if that class belongs to the cached model package, its classifier ID selects a
 * fixed chain of caseXXX calls, and otherwise the first supertype is tried recursively, ending in
 * defaultCase when none is left. Every caseXXX method and defaultCase in this class returns null,
 * so a subclass overrides only the handlers it needs, and the first non-null result ends the
 * chain. The constructor fills the shared static modelPackage, which the dispatch compares
 * against.
 */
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage
 */
public class IBMTerminalSwitch {
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The cached model package.
     */
    protected static IBMTerminalPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public IBMTerminalSwitch() {
        // The package is held in a static field, so the first instance stores it and later
        // instances find it already set; doSwitch(EClass, EObject) compares against this field, so
        // a switch must be constructed before it dispatches.
        if (modelPackage == null) {
            modelPackage = IBMTerminalPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    public Object doSwitch(EObject theEObject) {
        // Dispatch starts at the object's runtime class; a null argument throws
        // NullPointerException here, before any handler runs.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // This is an identity check against the cached package. Only classes that this package
        // directly contains are dispatched by classifier ID; a class from another package, such as
        // a subclass defined in a different model, goes to the else branch.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // Only the first supertype is followed; any further supertypes of a class from another
            // package are not visited by this method.
            List eSuperTypes = theEClass.getESuperTypes();
            // The recursion passes along the original object, so the casts in the ID switch apply
            // to the subclass instance. For example, a class from another package whose first
            // supertype is TerminalText reaches TerminalText's EClass on the next call, matches
            // the package, and runs case 6. A class with no supertypes gets defaultCase directly.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // classifier IDs as assigned by the model package
        switch (classifierID) {
            // Each chain runs from the most specific type to the most general: the group type, its
            // terminal structure parent, the MR message-model types, then the Ecore ENamedElement
            // and EModelElement. A step runs only while result is still null, so overriding an
            // earlier handler hides every later handler for the same object.
            case 0: {
                // The cast depends on the classifier ID matching the object's class; an object
                // paired with the wrong ID throws ClassCastException here.
                TerminalGroupRep terminalGroupRep = (TerminalGroupRep) theEObject;
                Object result = caseTerminalGroupRep(terminalGroupRep);
                if (result == null)
                    result = caseTerminalStructureRep(terminalGroupRep);
                if (result == null)
                    result = caseMRStructureRep(terminalGroupRep);
                if (result == null)
                    result = caseMRBaseRep(terminalGroupRep);
                if (result == null)
                    result = caseMRBaseModelElement(terminalGroupRep);
                if (result == null)
                    result = caseMRBase(terminalGroupRep);
                if (result == null)
                    result = caseENamedElement(terminalGroupRep);
                if (result == null)
                    result = caseEModelElement(terminalGroupRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                FieldDesc fieldDesc = (FieldDesc) theEObject;
                Object result = caseFieldDesc(fieldDesc);
                // Field descriptions pass through caseMRInclusionRep rather than
                // caseMRStructureRep, so a structure handler does not see them, while an inclusion
                // handler and the shared MR and Ecore handlers do.
                if (result == null)
                    result = caseMRInclusionRep(fieldDesc);
                if (result == null)
                    result = caseMRBaseRep(fieldDesc);
                if (result == null)
                    result = caseMRBaseModelElement(fieldDesc);
                if (result == null)
                    result = caseMRBase(fieldDesc);
                if (result == null)
                    result = caseENamedElement(fieldDesc);
                if (result == null)
                    result = caseEModelElement(fieldDesc);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                TerminalAttrib terminalAttrib = (TerminalAttrib) theEObject;
                Object result = caseTerminalAttrib(terminalAttrib);
                // TerminalAttrib has only TerminalRecoDesc above it in this chain; no MR or Ecore
                // handler is called for it.
                if (result == null)
                    result = caseTerminalRecoDesc(terminalAttrib);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                TerminalInputFields terminalInputFields = (TerminalInputFields) theEObject;
                Object result = caseTerminalInputFields(terminalInputFields);
                if (result == null)
                    result = caseTerminalRecoDesc(terminalInputFields);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                TerminalNumFields terminalNumFields = (TerminalNumFields) theEObject;
                Object result = caseTerminalNumFields(terminalNumFields);
                if (result == null)
                    result = caseTerminalRecoDesc(terminalNumFields);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                TerminalRecoDesc terminalRecoDesc = (TerminalRecoDesc) theEObject;
                // TerminalRecoDesc sits at the top of the chains for attributes, input fields,
                // numeric fields, text, cursor position, block, field checksum and the colour and
                // field attribute types, so an override of caseTerminalRecoDesc catches all of
                // them unless a more specific handler answers first.
                Object result = caseTerminalRecoDesc(terminalRecoDesc);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                TerminalText terminalText = (TerminalText) theEObject;
                Object result = caseTerminalText(terminalText);
                if (result == null)
                    result = caseTerminalRecoDesc(terminalText);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                MacroActions macroActions = (MacroActions) theEObject;
                Object result = caseMacroActions(macroActions);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                MacroAction macroAction = (MacroAction) theEObject;
                // MacroAction is the shared fallback for input, prompt and extract actions; a
                // plain MacroAction object reaches only its own handler and the default.
                Object result = caseMacroAction(macroAction);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                MacroInput macroInput = (MacroInput) theEObject;
                Object result = caseMacroInput(macroInput);
                if (result == null)
                    result = caseMacroAction(macroInput);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                MacroPrompt macroPrompt = (MacroPrompt) theEObject;
                Object result = caseMacroPrompt(macroPrompt);
                if (result == null)
                    result = caseMacroAction(macroPrompt);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                MacroAidkeyInput macroAidkeyInput = (MacroAidkeyInput) theEObject;
                Object result = caseMacroAidkeyInput(macroAidkeyInput);
                // Aid-key input is three levels deep: its own handler, then caseMacroInput, then
                // caseMacroAction. An override of caseMacroInput therefore handles both aid-key
                // and static input unless their specific handlers return non-null.
                if (result == null)
                    result = caseMacroInput(macroAidkeyInput);
                if (result == null)
                    result = caseMacroAction(macroAidkeyInput);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                MacroStaticInput macroStaticInput = (MacroStaticInput) theEObject;
                Object result = caseMacroStaticInput(macroStaticInput);
                if (result == null)
                    result = caseMacroInput(macroStaticInput);
                if (result == null)
                    result = caseMacroAction(macroStaticInput);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 13: {
                MacroExtract macroExtract = (MacroExtract) theEObject;
                Object result = caseMacroExtract(macroExtract);
                if (result == null)
                    result = caseMacroAction(macroExtract);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 14: {
                PresentationReference presentationReference = (PresentationReference) theEObject;
                Object result = casePresentationReference(presentationReference);
                // PositionReference is the fallback for presentation, field and area references
                // (IDs 14, 16 and 33).
                if (result == null)
                    result = casePositionReference(presentationReference);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 15: {
                PositionReference positionReference = (PositionReference) theEObject;
                Object result = casePositionReference(positionReference);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 16: {
                FieldReference fieldReference = (FieldReference) theEObject;
                Object result = caseFieldReference(fieldReference);
                if (result == null)
                    result = casePositionReference(fieldReference);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 17: {
                MacroScreen macroScreen = (MacroScreen) theEObject;
                Object result = caseMacroScreen(macroScreen);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 18: {
                Documentation documentation = (Documentation) theEObject;
                Object result = caseDocumentation(documentation);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 19: {
                Appinfo appinfo = (Appinfo) theEObject;
                Object result = caseAppinfo(appinfo);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 20: {
                TerminalStructureRep terminalStructureRep = (TerminalStructureRep) theEObject;
                // Group reps (ID 0) and type reps (ID 21) repeat this exact chain after their own
                // handler, so an override of caseTerminalStructureRep applies to all three types.
                Object result = caseTerminalStructureRep(terminalStructureRep);
                if (result == null)
                    result = caseMRStructureRep(terminalStructureRep);
                if (result == null)
                    result = caseMRBaseRep(terminalStructureRep);
                if (result == null)
                    result = caseMRBaseModelElement(terminalStructureRep);
                if (result == null)
                    result = caseMRBase(terminalStructureRep);
                if (result == null)
                    result = caseENamedElement(terminalStructureRep);
                if (result == null)
                    result = caseEModelElement(terminalStructureRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 21: {
                TerminalTypeRep terminalTypeRep = (TerminalTypeRep) theEObject;
                Object result = caseTerminalTypeRep(terminalTypeRep);
                if (result == null)
                    result = caseTerminalStructureRep(terminalTypeRep);
                if (result == null)
                    result = caseMRStructureRep(terminalTypeRep);
                if (result == null)
                    result = caseMRBaseRep(terminalTypeRep);
                if (result == null)
                    result = caseMRBaseModelElement(terminalTypeRep);
                if (result == null)
                    result = caseMRBase(terminalTypeRep);
                if (result == null)
                    result = caseENamedElement(terminalTypeRep);
                if (result == null)
                    result = caseEModelElement(terminalTypeRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 22: {
                TerminalCurPos terminalCurPos = (TerminalCurPos) theEObject;
                Object result = caseTerminalCurPos(terminalCurPos);
                if (result == null)
                    result = caseTerminalRecoDesc(terminalCurPos);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 23: {
                ForeGroundColor foreGroundColor = (ForeGroundColor) theEObject;
                // Colour attributes have a four-level chain. For example, for a ForeGroundColor
                // object, a subclass that overrides only caseTerminalAttrib to return "attr" gets
                // "attr": caseForeGroundColor and caseAttribColor return null first, and
                // caseTerminalRecoDesc and defaultCase are then skipped.
                Object result = caseForeGroundColor(foreGroundColor);
                if (result == null)
                    result = caseAttribColor(foreGroundColor);
                if (result == null)
                    result = caseTerminalAttrib(foreGroundColor);
                if (result == null)
                    result = caseTerminalRecoDesc(foreGroundColor);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 24: {
                BackGroundColor backGroundColor = (BackGroundColor) theEObject;
                Object result = caseBackGroundColor(backGroundColor);
                if (result == null)
                    result = caseAttribColor(backGroundColor);
                if (result == null)
                    result = caseTerminalAttrib(backGroundColor);
                if (result == null)
                    result = caseTerminalRecoDesc(backGroundColor);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 25: {
                AttribColor attribColor = (AttribColor) theEObject;
                Object result = caseAttribColor(attribColor);
                if (result == null)
                    result = caseTerminalAttrib(attribColor);
                if (result == null)
                    result = caseTerminalRecoDesc(attribColor);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 26: {
                AttribField attribField = (AttribField) theEObject;
                Object result = caseAttribField(attribField);
                if (result == null)
                    result = caseTerminalAttrib(attribField);
                if (result == null)
                    result = caseTerminalRecoDesc(attribField);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 27: {
                AttribExField attribExField = (AttribExField) theEObject;
                Object result = caseAttribExField(attribExField);
                if (result == null)
                    result = caseTerminalAttrib(attribExField);
                if (result == null)
                    result = caseTerminalRecoDesc(attribExField);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 28: {
                TerminalBlock terminalBlock = (TerminalBlock) theEObject;
                Object result = caseTerminalBlock(terminalBlock);
                if (result == null)
                    result = caseTerminalRecoDesc(terminalBlock);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 29: {
                TerminalString terminalString = (TerminalString) theEObject;
                // TerminalString has no parent handler in this switch, unlike the other Terminal
                // types that fall back to caseTerminalRecoDesc.
                Object result = caseTerminalString(terminalString);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 30: {
                TerminalFieldsChecksum terminalFieldsChecksum = (TerminalFieldsChecksum) theEObject;
                Object result = caseTerminalFieldsChecksum(terminalFieldsChecksum);
                if (result == null)
                    result = caseTerminalRecoDesc(terminalFieldsChecksum);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 31: {
                TerminalMSGSetRep terminalMSGSetRep = (TerminalMSGSetRep) theEObject;
                // The message-set chain goes from caseMRMessageSetRep straight to
                // caseMRBaseModelElement, so caseMRBaseRep is not called for message-set reps,
                // while the message rep chain under ID 32 does include it.
                Object result = caseTerminalMSGSetRep(terminalMSGSetRep);
                if (result == null)
                    result = caseMRMessageSetRep(terminalMSGSetRep);
                if (result == null)
                    result = caseMRBaseModelElement(terminalMSGSetRep);
                if (result == null)
                    result = caseMRBase(terminalMSGSetRep);
                if (result == null)
                    result = caseENamedElement(terminalMSGSetRep);
                if (result == null)
                    result = caseEModelElement(terminalMSGSetRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 32: {
                TerminalMSGRep terminalMSGRep = (TerminalMSGRep) theEObject;
                Object result = caseTerminalMSGRep(terminalMSGRep);
                if (result == null)
                    result = caseMRMessageRep(terminalMSGRep);
                if (result == null)
                    result = caseMRBaseRep(terminalMSGRep);
                if (result == null)
                    result = caseMRBaseModelElement(terminalMSGRep);
                if (result == null)
                    result = caseMRBase(terminalMSGRep);
                if (result == null)
                    result = caseENamedElement(terminalMSGRep);
                if (result == null)
                    result = caseEModelElement(terminalMSGRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 33: {
                AreaReference areaReference = (AreaReference) theEObject;
                Object result = caseAreaReference(areaReference);
                if (result == null)
                    result = casePositionReference(areaReference);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            // Any classifier ID from another package's numbering, or outside 0 to 33, goes
            // straight to defaultCase with no typed handler called.
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returning null lets a group rep continue to caseTerminalStructureRep; a subclass returns
     * non-null here to stop the chain for group reps only.
     */
    public Object caseTerminalGroupRep(TerminalGroupRep object) {
        return null;
    }

    public Object caseFieldDesc(FieldDesc object) {
        return null;
    }

    public Object caseTerminalAttrib(TerminalAttrib object) {
        return null;
    }

    public Object caseTerminalInputFields(TerminalInputFields object) {
        return null;
    }

    public Object caseTerminalNumFields(TerminalNumFields object) {
        return null;
    }

    /**
     * Reached as a fallback by many types, so a non-null return here ends dispatch for every one
     * of them that has no more specific answer.
     */
    public Object caseTerminalRecoDesc(TerminalRecoDesc object) {
        return null;
    }

    public Object caseTerminalText(TerminalText object) {
        return null;
    }

    public Object caseMacroActions(MacroActions object) {
        return null;
    }

    /**
     * Also reached for input, prompt, aid-key input, static input and extract objects whenever
     * their own handlers return null.
     */
    public Object caseMacroAction(MacroAction object) {
        return null;
    }

    public Object caseMacroInput(MacroInput object) {
        return null;
    }

    public Object caseMacroPrompt(MacroPrompt object) {
        return null;
    }

    public Object caseMacroAidkeyInput(MacroAidkeyInput object) {
        return null;
    }

    public Object caseMacroStaticInput(MacroStaticInput object) {
        return null;
    }

    public Object caseMacroExtract(MacroExtract object) {
        return null;
    }

    public Object casePresentationReference(PresentationReference object) {
        return null;
    }

    /**
     * Returning non-null here handles presentation, field and area references as well as plain
     * position references, unless their own handlers answer first.
     */
    public Object casePositionReference(PositionReference object) {
        return null;
    }

    public Object caseFieldReference(FieldReference object) {
        return null;
    }

    public Object caseMacroScreen(MacroScreen object) {
        return null;
    }

    public Object caseDocumentation(Documentation object) {
        return null;
    }

    public Object caseAppinfo(Appinfo object) {
        return null;
    }

    /**
     * Called for structure, group and type reps; a non-null result here stops the MR and Ecore
     * handlers from running for those objects.
     */
    public Object caseTerminalStructureRep(TerminalStructureRep object) {
        return null;
    }

    public Object caseTerminalTypeRep(TerminalTypeRep object) {
        return null;
    }

    public Object caseTerminalCurPos(TerminalCurPos object) {
        return null;
    }

    public Object caseForeGroundColor(ForeGroundColor object) {
        return null;
    }

    public Object caseBackGroundColor(BackGroundColor object) {
        return null;
    }

    public Object caseAttribColor(AttribColor object) {
        return null;
    }

    public Object caseAttribField(AttribField object) {
        return null;
    }

    public Object caseAttribExField(AttribExField object) {
        return null;
    }

    public Object caseTerminalBlock(TerminalBlock object) {
        return null;
    }

    public Object caseTerminalString(TerminalString object) {
        return null;
    }

    public Object caseTerminalFieldsChecksum(TerminalFieldsChecksum object) {
        return null;
    }

    public Object caseTerminalMSGSetRep(TerminalMSGSetRep object) {
        return null;
    }

    public Object caseTerminalMSGRep(TerminalMSGRep object) {
        return null;
    }

    public Object caseAreaReference(AreaReference object) {
        return null;
    }

    /**
     * This is the last typed handler in the longest chains (IDs 0, 1, 20, 21, 31, 32), just before
     * defaultCase; only objects of those types reach it.
     */
    public Object caseEModelElement(EModelElement object) {
        return null;
    }

    /**
     * Reached only through the MR-based chains, between caseMRBase and caseEModelElement.
     */
    public Object caseENamedElement(ENamedElement object) {
        return null;
    }

    public Object caseMRBase(MRBase object) {
        return null;
    }

    public Object caseMRBaseModelElement(MRBaseModelElement object) {
        return null;
    }

    /**
     * Called for group, field description, structure, type and message reps, but not for
     * message-set reps.
     */
    public Object caseMRBaseRep(MRBaseRep object) {
        return null;
    }

    public Object caseMRStructureRep(MRStructureRep object) {
        return null;
    }

    /**
     * In this switch, this handler is reached only from the field description chain (ID 1).
     */
    public Object caseMRInclusionRep(MRInclusionRep object) {
        return null;
    }

    public Object caseMRMessageSetRep(MRMessageSetRep object) {
        return null;
    }

    public Object caseMRMessageRep(MRMessageRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
     * @param object
     *                the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object defaultCase(EObject object) {
        // Reached when every handler in the chain returned null, when the classifier ID is not
        // listed, or when a class from another package has no supertypes. Because this returns
        // null, doSwitch returns null in those cases, so callers must accept a null result unless
        // a subclass overrides this method.
        return null;
    }

}

package com.ibm.etools.terminal.model.ibmterminal.impl;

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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class IBMTerminalFactoryImpl extends EFactoryImpl implements IBMTerminalFactory
{
  /** Copyright Info. */
  public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "AIMCSFM00 5724T07 " +
    "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public IBMTerminalFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case 0: return createTerminalGroupRep();
      case 1: return createFieldDesc();
      case 2: return createTerminalAttrib();
      case 3: return createTerminalInputFields();
      case 4: return createTerminalNumFields();
      case 5: return createTerminalRecoDesc();
      case 6: return createTerminalText();
      case 7: return createMacroActions();
      case 8: return createMacroAction();
      case 9: return createMacroInput();
      case 10: return createMacroPrompt();
      case 11: return createMacroAidkeyInput();
      case 12: return createMacroStaticInput();
      case 13: return createMacroExtract();
      case 14: return createPresentationReference();
      case 15: return createPositionReference();
      case 16: return createFieldReference();
      case 17: return createMacroScreen();
      case 18: return createDocumentation();
      case 19: return createAppinfo();
      case 20: return createTerminalStructureRep();
      case 21: return createTerminalTypeRep();
      case 22: return createTerminalCurPos();
      case 23: return createForeGroundColor();
      case 24: return createBackGroundColor();
      case 25: return createAttribColor();
      case 26: return createAttribField();
      case 27: return createAttribExField();
      case 28: return createTerminalBlock();
      case 29: return createTerminalString();
      case 30: return createTerminalFieldsChecksum();
      case 31: return createTerminalMSGSetRep();
      case 32: return createTerminalMSGRep();
      case 33: return createAreaReference();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 34:
      {
        MacroScreenType result = MacroScreenType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
      }
      case 35:
      {
        RecoColorType result = RecoColorType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
      }
      case 36:
      {
        RecoHighlightType result = RecoHighlightType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
      }
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 34:
        return instanceValue == null ? null : instanceValue.toString();
      case 35:
        return instanceValue == null ? null : instanceValue.toString();
      case 36:
        return instanceValue == null ? null : instanceValue.toString();
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalGroupRep createTerminalGroupRep()
  {
    TerminalGroupRepImpl terminalGroupRep = new TerminalGroupRepImpl();
    return terminalGroupRep;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FieldDesc createFieldDesc()
  {
    FieldDescImpl fieldDesc = new FieldDescImpl();
    return fieldDesc;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalAttrib createTerminalAttrib()
  {
    TerminalAttribImpl terminalAttrib = new TerminalAttribImpl();
    return terminalAttrib;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalInputFields createTerminalInputFields()
  {
    TerminalInputFieldsImpl terminalInputFields = new TerminalInputFieldsImpl();
    return terminalInputFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalNumFields createTerminalNumFields()
  {
    TerminalNumFieldsImpl terminalNumFields = new TerminalNumFieldsImpl();
    return terminalNumFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalRecoDesc createTerminalRecoDesc()
  {
    TerminalRecoDescImpl terminalRecoDesc = new TerminalRecoDescImpl();
    return terminalRecoDesc;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalText createTerminalText()
  {
    TerminalTextImpl terminalText = new TerminalTextImpl();
    return terminalText;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroActions createMacroActions()
  {
    MacroActionsImpl macroActions = new MacroActionsImpl();
    return macroActions;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroAction createMacroAction()
  {
    MacroActionImpl macroAction = new MacroActionImpl();
    return macroAction;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroInput createMacroInput()
  {
    MacroInputImpl macroInput = new MacroInputImpl();
    return macroInput;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroPrompt createMacroPrompt()
  {
    MacroPromptImpl macroPrompt = new MacroPromptImpl();
    return macroPrompt;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroAidkeyInput createMacroAidkeyInput()
  {
    MacroAidkeyInputImpl macroAidkeyInput = new MacroAidkeyInputImpl();
    return macroAidkeyInput;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroStaticInput createMacroStaticInput()
  {
    MacroStaticInputImpl macroStaticInput = new MacroStaticInputImpl();
    return macroStaticInput;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroExtract createMacroExtract()
  {
    MacroExtractImpl macroExtract = new MacroExtractImpl();
    return macroExtract;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PresentationReference createPresentationReference()
  {
    PresentationReferenceImpl presentationReference = new PresentationReferenceImpl();
    return presentationReference;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PositionReference createPositionReference()
  {
    PositionReferenceImpl positionReference = new PositionReferenceImpl();
    return positionReference;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FieldReference createFieldReference()
  {
    FieldReferenceImpl fieldReference = new FieldReferenceImpl();
    return fieldReference;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MacroScreen createMacroScreen()
  {
    MacroScreenImpl macroScreen = new MacroScreenImpl();
    return macroScreen;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Documentation createDocumentation()
  {
    DocumentationImpl documentation = new DocumentationImpl();
    return documentation;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Appinfo createAppinfo()
  {
    AppinfoImpl appinfo = new AppinfoImpl();
    return appinfo;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalStructureRep createTerminalStructureRep()
  {
    TerminalStructureRepImpl terminalStructureRep = new TerminalStructureRepImpl();
    return terminalStructureRep;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalTypeRep createTerminalTypeRep()
  {
    TerminalTypeRepImpl terminalTypeRep = new TerminalTypeRepImpl();
    return terminalTypeRep;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalCurPos createTerminalCurPos()
  {
    TerminalCurPosImpl terminalCurPos = new TerminalCurPosImpl();
    return terminalCurPos;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ForeGroundColor createForeGroundColor()
  {
    ForeGroundColorImpl foreGroundColor = new ForeGroundColorImpl();
    return foreGroundColor;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public BackGroundColor createBackGroundColor()
  {
    BackGroundColorImpl backGroundColor = new BackGroundColorImpl();
    return backGroundColor;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public AttribColor createAttribColor()
  {
    AttribColorImpl attribColor = new AttribColorImpl();
    return attribColor;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public AttribField createAttribField()
  {
    AttribFieldImpl attribField = new AttribFieldImpl();
    return attribField;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public AttribExField createAttribExField()
  {
    AttribExFieldImpl attribExField = new AttribExFieldImpl();
    return attribExField;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalBlock createTerminalBlock()
  {
    TerminalBlockImpl terminalBlock = new TerminalBlockImpl();
    return terminalBlock;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalString createTerminalString()
  {
    TerminalStringImpl terminalString = new TerminalStringImpl();
    return terminalString;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalFieldsChecksum createTerminalFieldsChecksum()
  {
    TerminalFieldsChecksumImpl terminalFieldsChecksum = new TerminalFieldsChecksumImpl();
    return terminalFieldsChecksum;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalMSGSetRep createTerminalMSGSetRep()
  {
    TerminalMSGSetRepImpl terminalMSGSetRep = new TerminalMSGSetRepImpl();
    return terminalMSGSetRep;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TerminalMSGRep createTerminalMSGRep()
  {
    TerminalMSGRepImpl terminalMSGRep = new TerminalMSGRepImpl();
    return terminalMSGRep;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public AreaReference createAreaReference()
  {
    AreaReferenceImpl areaReference = new AreaReferenceImpl();
    return areaReference;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public IBMTerminalPackage getIBMTerminalPackage()
  {
    return (IBMTerminalPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static IBMTerminalPackage getPackage()
  {
    return IBMTerminalPackage.eINSTANCE;
  }

} //IBMTerminalFactoryImpl

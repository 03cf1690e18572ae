/*
 * Models an extract action by pairing the wrapped HOD extract action with the MacroExtractInfo
 * that describes its result. The short constructor finds that info by the action's name in the
 * screen's macro, and the long one fills in a default info and a name when needed. clone copies
 * both the info and the wrapped action.
 */
package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;

public class MacroExtractActionModel extends MacroActionModel implements IHandlerActionModel {
  private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

  private MacroExtractInfo extractInfo;

  private MacroActionModel originalActionModel;

  /**
   * Looks up the extract info by the action's name through the screen model's macro; with a null
   * screen model the lookup is skipped and the three-argument constructor builds a default.
   */
  public MacroExtractActionModel(MacroAction hodMacroAction, MacroScreenModel screenModel) {
    this(hodMacroAction, screenModel, screenModel != null ? screenModel.getMacroModel().getHatsMacro().getExtractInfo(
      ((MacroActionExtract) hodMacroAction).getName()) : null);
  }

  public MacroExtractActionModel(MacroAction hodMacroAction, MacroScreenModel screenModel, MacroExtractInfo extractInfo) {
    super(hodMacroAction, screenModel);

    // Without matching info a default one is built, so extractInfo is never null after
    // construction.
    if (extractInfo == null) {
      extractInfo = MacroExtractInfo.buildDefault();
    }

    String extractName = extractInfo.getName();
    // A nameless info takes the action's name, so a default built above gets the name of the
    // extract it belongs to.
    if ((extractName == null || "".equals(extractName)) //$NON-NLS-1$
        && hodMacroAction instanceof MacroActionExtract) {
      extractInfo.setName(((MacroActionExtract) hodMacroAction).getName());
    }

    this.extractInfo = extractInfo;
  }

  public MacroExtractInfo getExtractInfo() {
    return extractInfo;
  }

  public void setExtractInfo(MacroExtractInfo extractInfo) {
    this.extractInfo = extractInfo;
  }

  public MacroActionModel getOriginalActionModel() {
    return originalActionModel;
  }

  public void setOriginalActionModel(MacroActionModel originalActionModel) {
    this.originalActionModel = originalActionModel;
  }

  /**
   * The extract info and the wrapped action are cloned so the copy gets its own objects for both,
   * while the screen model and originalActionModel stay shared.
   */
  public Object clone() throws CloneNotSupportedException {
    MacroExtractActionModel newModel = (MacroExtractActionModel) super.clone();
    newModel.extractInfo = (MacroExtractInfo) extractInfo.clone();
    newModel.setHodMacroAction((MacroAction) getHodMacroAction().clone());
    newModel.setScreenModel(getScreenModel());
    return newModel;
  }

  /**
   * Both name getters cast the wrapped action to MacroActionExtract and throw ClassCastException
   * for any other action type.
   */
  public String getName() {
    return ((MacroActionExtract) getHodMacroAction()).getName();
  }

  public String getNameRaw() {
    return ((MacroActionExtract) getHodMacroAction()).getNameRaw();
  }

  /**
   * Extract actions carry no prompt info, so this always returns null.
   */
  public MacroPromptInfo getPromptInfo() {
    return null;
  }

}

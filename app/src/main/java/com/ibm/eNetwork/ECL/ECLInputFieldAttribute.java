/*
 * Declares the attribute queries an input field must answer: boolean tests for its input kinds,
 * and its start and end positions. It also declares accessors for ENPTUI selection fields and
 * scroll bars, plus two setters. Every member is abstract, so all behaviour, including how these
 * values relate, comes from the implementing class.
 */
package com.ibm.eNetwork.ECL;

import java.util.Vector;

public interface ECLInputFieldAttribute
{
   // === Field related method ===
   public boolean isAlphaOnlyField();
   public boolean isAlphaShiftField();
   public boolean isAutoEnterField();
   public boolean isBidiRightToLeftField();
   public boolean isByPassField();
   public boolean isDBCSEitherField();
   public boolean isDBCSOnlyField();
   public boolean isDBCSOpenField();
   public boolean isDBCSPureField();
   public boolean isDigitsOnlyField();
   public boolean isDupFieldMarkEnableField();
   public boolean isFieldExitRequiredField();
   public boolean isIOFieldField();
   public boolean isKanaShiftField();
   public boolean isMandatoryEntryField();
   public boolean isMandatoryFillField();
   public boolean isMDTField();
   public boolean isModulus10Field();
   public boolean isModulus11Field();
   public boolean isMonocaseField();
   public boolean isNumericOnlyField();
   public boolean isNumericShiftField();
   public boolean isRightAdjustBlankFillField();
   public boolean isRightAdjustZeroFillField();
   public boolean isSignedNumericField();
   public boolean isTransparentField();
   public int     getStartPos();
   public int     getEndPos();

   // === ENPTUI Selection Field Support ===


  public boolean isENPTUIField();
  public boolean isENPTUISelectionField();
  public boolean isENPTUIScrollBarField();
  public int     getENPTUISelectionFieldType();
  public byte    getENPTUITextSize();
  public byte    getENPTUIRow();
  public byte    getENPTUICol();
  public boolean isENPTUIScrollBarAttached();
  public boolean isENPTUIChoiceIndicatorExist();
  public boolean isENPTUIAutoEnterEnabled();
  public byte    getENPTUIMenuSeparatorStartCol();
  public byte    getENPTUIMenuSeparatorEndCol();
  /**
   * The Vector results are raw, so the interface fixes no element type and callers must cast each
   * element.
   */
  public Vector getENPTUIChoiceTextPositions();
  public Vector getENPTUIChoiceTextSizes();
  public Vector getENPTUIChoiceTexts();
  public Vector getENPTUIChoiceState();
  public Vector getENPTUIChoiceCursorable();
  public short[] getENPTUISelections();
  /**
   * Takes no argument and returns nothing, so the selection it sets can only come from state the
   * implementing object already holds.
   */
  public void setENPTUISelection();

  public boolean isENPTUIScrollBarVertical();
  public int     getENPTUIScrollBarSize();
  public int     getENPTUIScrollBarTotalRowCol();
  public int     getENPTUIScrollBarSliderPosition();
  /**
   * Unlike setENPTUISelection, this setter takes the new increment and returns a boolean result to
   * the caller.
   */
  public boolean setENPTUIScrollBarIncrements(int newIncrement);
}

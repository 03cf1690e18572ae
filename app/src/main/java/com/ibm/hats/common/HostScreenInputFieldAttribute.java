/*
 * Holds the attributes of one host-screen input field as public fields and answers the
 * ECLInputFieldAttribute queries from them. Whatever code builds the object assigns the fields
 * directly; most getters hand back the matching field unchanged, with no validation and no derived
 * state. Boolean flags default to false and numeric values to zero, while the Vector and array
 * fields start null until assigned. The two setter-style methods change no field, so the values
 * read back are only those stored through the public fields.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;

import java.util.Vector;

public class HostScreenInputFieldAttribute implements ECLInputFieldAttribute
{
    private static final String CLASSNAME = "com.ibm.hats.common.HostScreenInputFieldAttribute";

    // Simple data objects
    public boolean isAlphaOnly = false;
        public boolean isAlphaOnlyField()
        {
                return isAlphaOnly;
        }
    public boolean isAlphaShift = false;
        public boolean isAlphaShiftField() { return isAlphaShift; }
    public boolean isAutoEnter = false;
        public boolean isAutoEnterField() { return isAutoEnter; }
    public boolean isBidiRTL = false;
        public boolean isBidiRightToLeftField() { return isBidiRTL; }
    public boolean isByPass = false;
        public boolean isByPassField() { return isByPass; }
    public boolean isDBCSEither = false;
        public boolean isDBCSEitherField() { return isDBCSEither; }
    public boolean isDBCSOnly = false;
        public boolean isDBCSOnlyField() { return isDBCSOnly; }
    public boolean isDBCSOpen = false;
        public boolean isDBCSOpenField() { return isDBCSOpen; }
    public boolean isDBCSPure = false;
        public boolean isDBCSPureField() { return isDBCSPure; }
    public boolean isDigitsOnly = false;
        public boolean isDigitsOnlyField() { return isDigitsOnly; }
    public boolean isDupFieldMarkEnable = false;
        public boolean isDupFieldMarkEnableField() { return isDupFieldMarkEnable; }
    public boolean isFieldExitReq = false;
        public boolean isFieldExitRequiredField() { return isFieldExitReq; }
    public boolean isIOField = false;
        public boolean isIOFieldField() { return isIOField; }
    public boolean isKanaShift = false;
        public boolean isKanaShiftField() { return isKanaShift; }
    public boolean isMandatoryEntry = false;
        public boolean isMandatoryEntryField() { return isMandatoryEntry; }
    public boolean isMandatoryFill = false;
        public boolean isMandatoryFillField() { return isMandatoryFill; }
    /**
     * Like the other flags, this stays false unless explicitly assigned, so an unfilled object
     * reports every property as absent.
     */
    public boolean isMDT = false;
        public boolean isMDTField() { return isMDT; }
    public boolean isModulus10 = false;
        public boolean isModulus10Field() { return isModulus10; }
    public boolean isModulus11 = false;
        public boolean isModulus11Field() { return isModulus11; }
    public boolean isMonocase = false;
        public boolean isMonocaseField() { return isMonocase; }
    public boolean isNumericOnly = false;
        public boolean isNumericOnlyField() { return isNumericOnly; }
    public boolean isNumericShift = false;
        public boolean isNumericShiftField() { return isNumericShift; }
    public boolean isRightAdjustBlankFill = false;
        public boolean isRightAdjustBlankFillField() { return isRightAdjustBlankFill; }
    public boolean isRightAdjustZeroFill = false;
        public boolean isRightAdjustZeroFillField() { return isRightAdjustZeroFill; }
    public boolean isSignedNumeric = false;
        public boolean isSignedNumericField() { return isSignedNumeric; }
    public boolean isTransparent = false;
        public boolean isTransparentField() { return isTransparent; }

    /**
     * startPos and endPos default to 0 and are never checked against each other, so an object
     * whose positions were never set reports 0 for both.
     */
    public int startPos = 0;
        public int getStartPos() { return startPos; }

    public int endPos = 0;
        public int getEndPos() { return endPos; }

    public boolean isENPTUI = false;
        public boolean isENPTUIField() { return isENPTUI; }
    public boolean isENPTUISelection = false;
        public boolean isENPTUISelectionField() { return isENPTUISelection; }
    public boolean isENPTUIScrollBarField = false;
        public boolean isENPTUIScrollBarField() { return this.isENPTUIScrollBarField; }
    /**
     * Kept as a plain int and passed through untouched; the object gives the number no meaning of
     * its own.
     */
    public int enptuiSelectionFieldType = 0;
        public int getENPTUISelectionFieldType() { return this.enptuiSelectionFieldType; }


    /**
     * These byte fields hold only values from -128 to 127, and their getters return the same byte
     * with no widening or masking.
     */
    public byte enptuiTextSize = 0;
        public byte getENPTUITextSize() { return this.enptuiTextSize; }
    public byte enptuiRows = 0;
        public byte getENPTUIRow() { return this.enptuiRows; }
    public byte enptuiCols = 0;
        public byte getENPTUICol() { return this.enptuiCols; }
    public boolean isENPTUIScrollBarAttached = false;
        public boolean isENPTUIScrollBarAttached() { return this.isENPTUIScrollBarAttached; }
    public boolean isENPTUIChoiceIndicator = false;
        public boolean isENPTUIChoiceIndicatorExist() { return this.isENPTUIChoiceIndicator; }
    public boolean isENPTUIAutoEnter = false;
        public boolean isENPTUIAutoEnterEnabled() { return this.isENPTUIAutoEnter; }
    /**
     * Stored as a short but returned cast to byte, so only the low 8 bits survive: 100 reads back
     * as 100, 200 as -56 and 300 as 44.
     */
    public short enptuiMenuSepStart = 0;
        public byte getENPTUIMenuSeparatorStartCol() { return (byte) this.enptuiMenuSepStart; }
    public short enptuiMenuSepEnd = 0;
        public byte getENPTUIMenuSeparatorEndCol() { return (byte) this.enptuiMenuSepEnd; }
    /**
     * These Vectors have no initializer and stay null until assigned. Each getter returns the same
     * Vector object rather than a copy, so a caller's changes through it are seen here. They are
     * raw Vectors, so element types are not checked at compile time.
     */
    public Vector enptuiChoiceTextPositions;
        public Vector getENPTUIChoiceTextPositions() { return this.enptuiChoiceTextPositions ; }
    public Vector enptuiChoiceTexts;
        public Vector getENPTUIChoiceTexts() { return this.enptuiChoiceTexts; }
    public Vector enptuiChoiceTextSizes;
        public Vector getENPTUIChoiceTextSizes() { return this.enptuiChoiceTextSizes; }
    public Vector enptuiChoiceState;
        public Vector getENPTUIChoiceState() { return this.enptuiChoiceState; }
    public Vector enptuiChoiceCursorable;
        public Vector getENPTUIChoiceCursorable() { return this.enptuiChoiceCursorable; }
    /**
     * Returned as the same array reference, so writes into the returned array change this object's
     * data; null until assigned.
     */
    public short[] enptuiSelections;
        public short[] getENPTUISelections() { return this.enptuiSelections; }
        /**
         * The body is empty, so calling this leaves enptuiSelections exactly as it was.
         */
        public void setENPTUISelection() { }
    public boolean isENPTUIScrollBarVertical = false;
        public boolean isENPTUIScrollBarVertical() { return this.isENPTUIScrollBarVertical; }
    /**
     * Scroll bar size, total and slider position default to 0 and are returned exactly as stored.
     */
    public int enptuiScrollBarSize = 0;
        public int getENPTUIScrollBarSize() { return this.enptuiScrollBarSize; }
    public int enptuiScrollBarTotalRowCol = 0;
        public int getENPTUIScrollBarTotalRowCol() { return this.enptuiScrollBarTotalRowCol; }
    public int enptuiScrollBarSliderPos = 0;
        public int getENPTUIScrollBarSliderPosition() { return this.enptuiScrollBarSliderPos; }
    /**
     * The row argument is never read and no field changes, so later scroll bar getters return the
     * same values as before the call.
     */
    public boolean setENPTUIScrollBarIncrements(int row)
    {
            // Not supported; always reports success.
            return true;
    }
}

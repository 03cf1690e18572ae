package hsr.screen;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hsr.screen.Hsr5250Attributes;

/**
 * The HsrEcl5250Attributes class holds the field attributes
 * of a field on a 5250 screen.
 */
public class HsrEcl5250Attributes extends HsrEclAttributes implements Hsr5250Attributes {

    /**
     * Construct an empty Attributes Object.
     */
    public HsrEcl5250Attributes() {
    }

    /**
     * Construct a Attributes Object for a field on a particular field.
     *
     * @param screenField Field object that the attributes object
     *                    describes.
     */
    public HsrEcl5250Attributes(HsrEclScreenField screenField) {
        super(screenField);
    }

    /**
     * Returns state of the Alpha Only attribute on the field.
     *
     * @return <code>true</code> if the field is alpha only,
     * <code>false</code> otherwise.
     */
    public boolean isAlpha() {
        // Every input-field attribute check below returns false when the field is missing or no
        // 5250 input field covers its start position, so false never distinguishes "attribute off"
        // from "no input field".
        if (hsField == null)
            return false;
        // The lookup scans the screen's input field list on each call, and only 5250 screens
        // return a non-null result.
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isAlphaOnlyField();
    }

    /**
     * Returns state of the Alpha Numeric Shift attribute on the field.
     *
     * @return <code>true</code> if the field is alpha numeric shift only,
     * <code>false</code> otherwise.
     */
    public boolean isAlphaNumericShift() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isAlphaShiftField();
    }

    /**
     * Returns state of the Auto Enter Field attribute on the field.
     *
     * @return <code>true</code> if the field is auto enter field,
     * <code>false</code> otherwise.
     */
    public boolean isAutoEnter() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isAutoEnterField();
    }

    /**
     * Returns state of the Column Separator field attribute.
     *
     * @return <code>true</code> if the field is column separator field,
     * <code>false</code> otherwise.
     */
    public boolean isColumnSeparator() {
        // Reads bit 0x0010 of the extended attribute word; with no screen or field that word is 0,
        // so this returns false.
        if ((getExtendedAttribute() & 0x0010) == 0x0010)
            return true;
        else
            return false;
    }

    /**
     * Returns state of the Digits Only field attribute.
     *
     * @return <code>true</code> if the field is digits only,
     * <code>false</code> otherwise.
     */
    public boolean isDigitsOnly() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isDigitsOnlyField();
    }

    /**
     * Returns state of the Field Exit Required Field attribute.
     *
     * @return <code>true</code> if the field exit is required,
     * <code>false</code> otherwise.
     */
    public boolean isFieldExitRequired() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isFieldExitRequiredField();
    }

    /**
     * Returns state of the the Mandatory Fill field attribute.
     *
     * @return <code>true</code> if the field is mandatory fill field,
     * <code>false</code> otherwise.
     */
    public boolean isFillRequired() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isMandatoryFillField();
    }

    /**
     * Returns state of the Katakana Shift Field attribute.
     *
     * @return <code>true</code> if the field is katakana shift field,
     * <code>false</code> otherwise.
     */
    public boolean isKatakanaShift() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        // The Katakana shift state is reported from the library's kana shift flag.
        return tempAttr.isKanaShiftField();
    }

    /**
     * Returns state of the Keyboard Entry Inhibited Field Attribute.
     *
     * @return <code>true</code> if the field is inhibited,
     * <code>false</code> otherwise.
     */
    public boolean isKeyboardEntryInhibited() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        // Keyboard entry inhibited is reported from the library's I/O field flag, not from a flag
        // named for inhibition.
        return tempAttr.isIOFieldField();
    }

    /**
     * Returns state of the Monocase Field Attribute.
     *
     * @return <code>true</code> if the field only allows uppercase,
     * <code>false</code> otherwise.
     */
    public boolean isMonocase() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isMonocaseField();
    }

    /**
     * Returns state of the Numeric Shift Field Attribute.
     *
     * @return <code>true</code> if the field is numeric shift,
     * <code>false</code> otherwise.
     */
    public boolean isNumericShift() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isNumericShiftField();
    }

    /**
     * Returns state of the Mandatory Entry Field Attribute.
     *
     * @return <code>true</code> if the mandatory field,
     * <code>false</code> otherwise.
     */
    public boolean isRequired() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        // Mandatory entry maps to isRequired, while mandatory fill maps to isFillRequired; the two
        // names are not interchangeable.
        return tempAttr.isMandatoryEntryField();
    }

    /**
     * Returns state of the Right Adjust Blank Fill Field attribute.
     *
     * @return <code>true</code> if the field is right fill blank field,
     * <code>false</code> otherwise.
     */
    public boolean isRightFillBlank() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isRightAdjustBlankFillField();
    }

    /**
     * Returns state of the Right Adjust Zero Fill attribute.
     *
     * @return <code>true</code> if the field is right fill zero field,
     * <code>false</code> otherwise.
     */
    public boolean isRightFillZero() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isRightAdjustZeroFillField();
    }

    /**
     * Returns state of the Signed Numeric field attribute.
     *
     * @return <code>true</code> if the field is signed numeric field,
     * <code>false</code> otherwise.
     */
    public boolean isSignedNumeric() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;

        // Signed numeric comes from the input field attributes, not from the shift bits that
        // isNumeric tests in the base class.
        return tempAttr.isSignedNumericField();
    }

    /**
     * Returns state of the Numeric Only attribute on the field.
     *
     * @return <code>true</code> if the field is numeric only field,
     * <code>false</code> otherwise.
     */
    public boolean isNumericOnly() {
        if (hsField == null)
            return false;
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null)
            return false;
        return tempAttr.isNumericOnlyField();
    }

    /**
     * Returns whether the field holds Unicode data.
     *
     * @return <code>true</code> if the field is a Unicode field,
     * <code>false</code> otherwise.
     */
    public boolean isUnicodeField() {
        return isUnicode();
    }
}

package hsr.screen;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hsr.screen.HsrAttributes;

/**
 * HsrEclAttributes holds the field attributes for a
 * field on a 3270 or 5250 host screen.
 */
public class HsrEclAttributes extends HsrAttributes {

    /**
     * The hod screen.
     */
    protected HsrEclScreen hs = null;

    /**
     * The hod field.
     */
    protected HsrEclScreenField hsField = null;

    /**
     * Constructs an empty attributes object.
     */
    public HsrEclAttributes() {
        super();
    }

    /**
     * Constructs a fully qualified attributes object.
     *
     * @param screenField The hod field.
     */
    public HsrEclAttributes(HsrEclScreenField screenField) {
        super();
        this.hsField = screenField;
        if (hsField != null) {
            hs = hsField.getHostScreen();
        }
    }

    /**
     * Gets the normal attributes of the field
     *
     * @return The field attributes
     */
    public final short getAttribute() {
        // Both the screen and the field are needed because the value is read from the screen's
        // field list at the field's index; without either, 0 is returned and every bit test below
        // reads as clear.
        if ((hs == null) || (hsField == null)) {
            return (short) 0;
        }
        // Column 2 of the field list row holds the field attribute, narrowed to a short.
        return (short) (hs.fieldlist[hsField.getIndex()][2]);
    }

    /**
     * Gets the extended attributes of the field
     *
     * @return The extended field attributes
     */
    public final short getExtendedAttribute() {
        if ((hs == null) || (hsField == null)) {
            return (short) 0;
        }
        // Column 4 of the field list row holds the extended attribute, narrowed to a short.
        return (short) (hs.fieldlist[hsField.getIndex()][4]);
    }

    /**
     * Gets the background color of the field's first character
     * from the color plane.
     *
     * @param fieldPosition not used
     * @return the background color, or 0 if there is no field
     */
    public int getBackgroundColor(int fieldPosition) {
        if (hsField == null) {
            return 0;
        }
        // The high nibble of the first character's color byte is the background, for example 0x4A
        // gives 4.
        short color = (short) ((hsField.getplanechar(HsrEclScreen.COLOR_PLANE, 0) & 0x00F0) >> 4);
        return color;
    }

    /**
     * Gets the foreground color of the field's first character
     * from the color plane.
     *
     * @param fieldPosition not used
     * @return the foreground color, or 0 if there is no field
     */
    public int getForegroundColor(int fieldPosition) {
        if (hsField == null) {
            return 0;
        }

        // Mask to get only the foreground color
        short color = (short) (hsField.getplanechar(HsrEclScreen.COLOR_PLANE, 0) & 0x000F);
        return color;
    }

    /**
     * Indicates if the field is located on a 3270 screen.
     *
     * @return <code>true</code> if the field is located on a 3270 screen
     * <code>false</code> if the field is not located on 3270 screen.
     */
    public boolean is3270Field() {
        if (hs == null) {
            return false;
        }
        return hs.is3270Screen();
    }

    /**
     * Indicates if the field is located on a 5250 screen.
     *
     * @return <code>true</code> if the field is located on a 5250 screen
     * <code>false</code> if the field is not located on 5250 screen.
     */
    public boolean is5250Field() {
        if (hs == null) {
            return false;
        }
        return hs.is5250Screen();
    }

    /**
     * Indicates whether the field allows alphabetic and numeric characters
     * or is a protected text field.
     *
     * @return <code>true</code> if alphanumeric.
     * <code>false</code> if otherwise.
     */
    public boolean isAlphaNumeric() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            // On 3270 screens, bit 0x0010 set means numeric, so a clear bit means alphanumeric;
            // isNumeric tests the same bit the other way.
            if ((getAttribute() & 0x0010) == 0x0000) {
                return true;
            } else {
                return false;
            }
        } else {
            // On 5250 screens, the three bits under mask 0x000E form a shift code, and only code 0
            // counts as alphanumeric.
            if ((getAttribute() & 0x000E) == 0x0000) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Determines if the field blinks.
     *
     * @return <code>true</code> if blink.
     * <code>false</code> if otherwise.
     */
    public boolean isBlink() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            // On 3270 screens, the two bits under 0x00C0 are one value, not separate flags: 0x40
            // is blink, 0x80 is reverse and 0xC0 is underline, so at most one of them is true.
            if ((getExtendedAttribute() & 0x00C0) == 0x0040) {
                return true;
            } else {
                return false;
            }
        } else {
            // On 5250 screens, blink, underline and reverse are independent bits 0x20, 0x40 and
            // 0x80, and can be true together.
            if ((getExtendedAttribute() & 0x0020) != 0x0000) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Determines if the field is a Dbcs Either Field.
     *
     * @return <code>true</code> if Dbcs Either Field.
     * <code>false</code> if otherwise.
     */
    public boolean isDbcsEither() {
        if (hsField == null) {
            return false;
        }
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null) {
            return false;
        }
        return tempAttr.isDBCSEitherField();
    }

    /**
     * Determines if the field is a Dbcs Only Field.
     *
     * @return <code>true</code> if Dbcs Only Field.
     * <code>false</code> if otherwise.
     */
    public boolean isDbcsOnly() {
        if (hsField == null) {
            return false;
        }
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null) {
            return false;
        }
        return tempAttr.isDBCSOnlyField();
    }

    /**
     * Determines if the field is a Dbcs OpenField.
     *
     * @return <code>true</code> if Dbcs OpenField.
     * <code>false</code> if otherwise.
     */
    public boolean isDbcsOpen() {
        if (hsField == null) {
            return false;
        }
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null) {
            return false;
        }
        return tempAttr.isDBCSOpenField();
    }

    /**
     * Determines if the field is a Dbcs Pure Field.
     *
     * @return <code>true</code> if Dbcs Pure Field.
     * <code>false</code> if otherwise.
     */
    public boolean isDbcsPure() {
        if (hsField == null) {
            return false;
        }
        ECLInputFieldAttribute tempAttr = hsField.getInputFieldAttributes();
        if (tempAttr == null) {
            return false;
        }
        return tempAttr.isDBCSPureField();
    }

    /**
     * Determines if the field is a is visible.
     *
     * @return <code>true</code> if visible.
     * <code>false</code> if otherwise.
     */
    public boolean isDisplay() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            // On 3270 screens, intensity bits 0x000C equal to 0x000C mean nondisplay; isHidden,
            // isHighIntensity and isPenDetectable test the same two bits.
            if ((getAttribute() & 0x000C) == 0x000C) {
                return false;
            } else {
                return true;
            }
        } else {
            // On 5250 screens, bit 0x0040 set means displayed; isHidden is the exact inverse.
            if ((getAttribute() & 0x0040) == 0x0040) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Determines if the field is a non display field.
     *
     * @return <code>true</code> if non display field.
     * <code>false</code> if otherwise.
     */
    public boolean isHidden() {
        // With no screen, both isDisplay and isHidden return false.
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            if ((getAttribute() & 0x000C) == 0x000C) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((getAttribute() & 0x0040) == 0x0000) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Determines if the field has high or normal intensity.
     *
     * @return <code>true</code> if high intensity.
     * <code>false</code> if otherwise.
     */
    public boolean isHighIntensity() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            // 3270 intensity codes: 0x0 gives normal, 0x4 gives normal with pen detect, 0x8 gives
            // high with pen detect, and 0xC gives nondisplay.
            if ((getAttribute() & 0x000C) == 0x000C) {
                return false;
            } else {
                if ((getAttribute() & 0x000C) == 0x0004) {
                    return false;
                } else {
                    if ((getAttribute() & 0x000C) == 0x0008) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } else {
            // On 5250 screens, high intensity is bit 0x0010, which on 3270 screens is the numeric
            // bit.
            if ((getAttribute() & 0x0010) == 0x0010) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Determines if the field has been modified.
     *
     * @return <code>true</code> if field has been modified.
     * <code>false</code> otherwise.
     */
    public boolean isModified() {
        // This needs no screen check because getAttribute returns 0 without one.
        if ((getAttribute() & 0x0001) == 0x0001) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determines if the field allows numeric characters only
     * or is a protected numeric field..
     *
     * @return <code>true</code> if numeric.
     * <code>false</code> if otherwise.
     */
    public boolean isNumeric() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            if ((getAttribute() & 0x0010) == 0x0010) {
                return true;
            } else {
                return false;
            }
        } else {
            // 5250 shift codes 0 (alphanumeric) and 8 are treated as not numeric; every other code
            // counts as numeric.
            if ((getAttribute() & 0x000E) == 0x0000 ||
                    (getAttribute() & 0x000E) == 0x0008) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Determines if the field is pen detectable.
     *
     * @return <code>true</code> if pen detectable.
     * <code>false</code> if otherwise.
     */
    public boolean isPenDetectable() {
        if (hs == null) {
            return false;
        }
        // Pen detection exists only for 3270 screens; 5250 screens always return false.
        if (hs.is3270Screen()) {
            if ((getAttribute() & 0x000C) == 0x000C) {
                return false;
            } else {
                if ((getAttribute() & 0x000C) == 0x0004) {
                    return true;
                } else {
                    if ((getAttribute() & 0x000C) == 0x0008) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Determines if the field is a protected field.
     *
     * @return <code>true</code> if protected field.
     * <code>false</code> if otherwise.
     */
    public boolean isProtected() {
        // Bit 0x0020 means protected on both screen types; with no screen or field the result is
        // false.
        if ((getAttribute() & 0x0020) == 0x0020) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determines if the field is displayed in reverse video text.
     *
     * @return <code>true</code> if reverse video.
     * <code>false</code> if otherwise.
     */
    public boolean isReverseVideo() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            if ((getExtendedAttribute() & 0x00C0) == 0x0080) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((getExtendedAttribute() & 0x0080) == 0x0080) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Indicates if the field is a RTL or LTR field.
     *
     * @return <code>true</code> if the field is right to left.
     * <code>false</code> if the field is left to right.
     */
    public boolean isRightToLeftField() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            return false;
        } else {
            // On 5250 screens, bit 0x0008 falls inside the 0x000E shift-code mask, so this flag
            // shares bits with the numeric and alphanumeric tests.
            if ((getAttribute() & 0x0008) == 0x0008) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Determines if the field is underlined.
     *
     * @return <code>true</code> if underlined.
     * <code>false</code> if otherwise.
     */
    public boolean isUnderline() {
        if (hs == null) {
            return false;
        }
        if (hs.is3270Screen()) {
            if ((getExtendedAttribute() & 0x00C0) == 0x00C0) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((getExtendedAttribute() & 0x0040) == 0x0040) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Indicates if the field is Unicode field
     *
     * @return True if the field is Unicode, otherwise false.
     */
    public boolean isUnicode() {
        if ((hs == null) || (hsField == null)) {
            return false;
        }
        // The check is made at the field's start position only.
        return hs.isUnicodeField(hsField.getStart());
    }
}

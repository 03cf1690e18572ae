package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250;

import java.util.Vector;

/**
 * One input field of the 5250 format table (FFT5250), as a Start of Field order
 * of a Write to Display defines it: the field format word (FFW), the field
 * control words (FCW) and the length.  The field starts right after its
 * attribute position.
 * <p>
 * FFW bits: 0x4000 marks an FFW, 0x2000 bypass, 0x1000 dup / field mark
 * enabled, 0x0800 modified data tag, 0x0700 field shift (0 alphanumeric shift,
 * 1 alphabetic only, 2 numeric shift, 3 numeric only, 4 katakana shift, 5
 * digits only, 6 I/O (magnetic stripe / light pen), 7 signed numeric), 0x0080
 * auto enter, 0x0040 field exit required, 0x0020 monocase, 0x0008 mandatory
 * enter, 0x0007 adjust / fill (5 right adjust zero fill, 6 right adjust blank
 * fill, 7 mandatory fill).
 * <p>
 * FCWs (first byte): 0x80 entry field resequencing, 0x81 magnetic stripe /
 * selector light pen, 0x82 ideographic (0x00 only, 0x20 pure data type, 0x40
 * either, 0x80 open), 0x84 transparency, 0x85 bidirectional (0x01 right to
 * left), 0x86 continued entry field (0x01 first, 0x03 middle, 0x02 last
 * segment, 0x80 word wrap), 0x88 cursor progression, 0x89 highlighted entry
 * field (second byte the attribute), 0x8A pointer device selection (second
 * byte the AID), 0xB1 self-check (0x40 modulus 11, 0xA0 modulus 10), 0xD0
 * Unicode entry field.
 * <p>
 * The fields of the format table are what PS5250.GetECLInputFields hands out as the screen's
 * ECLInputFieldAttributes.
 */
public class Field5250 implements ECLInputFieldAttribute
{
    // FFW bits
    static final int FFW_ID          = 0x4000;
    static final int FFW_BYPASS      = 0x2000;
    static final int FFW_DUP_ENABLE  = 0x1000;
    static final int FFW_MDT         = 0x0800;
    static final int FFW_SHIFT_MASK  = 0x0700;
    static final int FFW_ALPHA_SHIFT = 0x0000;
    static final int FFW_ALPHA_ONLY  = 0x0100;
    static final int FFW_NUM_SHIFT   = 0x0200;
    static final int FFW_NUM_ONLY    = 0x0300;
    static final int FFW_KATA_SHIFT  = 0x0400;
    static final int FFW_DIGITS_ONLY = 0x0500;
    static final int FFW_IO          = 0x0600;
    static final int FFW_SIGNED_NUM  = 0x0700;
    static final int FFW_AUTO_ENTER  = 0x0080;
    static final int FFW_EXIT_REQ    = 0x0040;
    static final int FFW_MONOCASE    = 0x0020;
    static final int FFW_MAND_ENTER  = 0x0008;
    static final int FFW_ADJUST_MASK = 0x0007;
    static final int FFW_RA_ZERO     = 0x0005;
    static final int FFW_RA_BLANK    = 0x0006;
    static final int FFW_MAND_FILL   = 0x0007;

    // FCW first bytes
    static final int FCW_RESEQUENCE  = 0x80;
    static final int FCW_MSR         = 0x81;
    static final int FCW_IDEOGRAPHIC = 0x82;
    static final int FCW_TRANSPARENT = 0x84;
    static final int FCW_BIDI        = 0x85;
    static final int FCW_CONTINUED   = 0x86;
    static final int FCW_CURSOR_PROG = 0x88;
    static final int FCW_HIGHLIGHT   = 0x89;
    static final int FCW_POINTER     = 0x8A;
    static final int FCW_SELF_CHECK  = 0xB1;
    static final int FCW_UNICODE     = 0xD0;

    static final int CONT_FIRST  = 0x01;
    static final int CONT_LAST   = 0x02;
    static final int CONT_MIDDLE = 0x03;
    static final int CONT_WORDWRAP = 0x80;

    private final PS5250 ps;
    private int ffw;
    private final int[] fcw;
    private final int startPos;
    private final int length;

    private int resequence = 0;
    private int contType = 0;
    private boolean wordWrap = false;
    /**
     * -1 here and in hiLightAttr, pointerAID and cursorProgression means no FCW of that type was
     * given.
     */
    private int ideographic = -1;
    private boolean transparent = false;
    private boolean rtl = false;
    private boolean unicode = false;
    private int hiLightAttr = -1;
    private int pointerAID = -1;
    /**
     * 0 means the field has no self-check. 0x40 is modulus 11 and 0xA0 is modulus 10.
     */
    private int selfCheck = 0;
    private int cursorProgression = -1;
    private int msr = 0;

    // operator state
    private boolean fieldExitReqFlag = false;
    private boolean eitherFieldDBCSOn = false;
    private short savedHiLightAttr = 0;
    private int savedCursorPos = -1;

    // enhanced user interface (ENPTUI) state
    private int enptuiType = ENPTUI5250.ENPInactive;
    private int enptuiIndex = -1;
    private int enptuiLastPos = -1;
    private ENPTUI5250 enptui = null;
    private int enptuiSelectionFieldType = 0;
    private byte enptuiTextSize = 0;
    private byte enptuiRow = 0;
    private byte enptuiCol = 0;
    private byte enptuiMenuSepStartCol = 0;
    private byte enptuiMenuSepEndCol = 0;
    private boolean enptuiScrollBar = false;
    private boolean enptuiIndicator = false;
    private boolean enptuiAutoEnter = false;
    private boolean enptuiScrollBarVertical = false;
    private int enptuiScrollBarSize = 0;
    private int enptuiScrollBarSlider = 0;
    private int enptuiScrollBarTotal = 0;
    private Vector choiceTexts = new Vector();
    private Vector choiceTextPositions = new Vector();
    private Vector choiceTextSizes = new Vector();
    private Vector choiceStates = new Vector();
    private Vector choiceCursorable = new Vector();

    /**
     * @param ps the presentation space that holds the field's data
     * @param faPos position of the field attribute, -1 when the field starts at position 0
     * @param ffw the field format word, 0 for a field without one
     * @param fcws the field control words
     * @param numOfFCWs how many of fcws are used
     * @param length number of data positions
     */
    Field5250(PS5250 ps, int faPos, short ffw, short[] fcws, int numOfFCWs, int length)
    {
        this.ps = ps;
        // The FFW is kept as 0..65535 so the sign of the short does not reach the bit tests. 0
        // means no FFW.
        this.ffw = ffw & 0xffff;
        this.startPos = faPos + 1;
        this.length = length;
        // At most numOfFCWs words are used, and never more than the array holds. A null array
        // gives none.
        int n = (fcws == null) ? 0 : Math.min(numOfFCWs, fcws.length);
        this.fcw = new int[n];
        for (int i = 0; i < n; i++)
        {
            fcw[i] = fcws[i] & 0xffff;
            // A later FCW of the same type overwrites what an earlier one set.
            decodeFCW(fcw[i]);
        }
    }

    private void decodeFCW(int w)
    {
        // The high byte picks the FCW type and the low byte is its value. For example, 0x8601 is a
        // continued field (0x86), first segment (0x01).
        int hi = (w >> 8) & 0xff;
        int lo = w & 0xff;
        switch (hi)
        {
        case FCW_RESEQUENCE:
            resequence = lo;
            break;
        case FCW_MSR:
            msr = lo;
            break;
        case FCW_IDEOGRAPHIC:
            // Only the top three bits are kept, so the 0x20, 0x40 and 0x80 types compare directly.
            // -1 means there is no ideographic FCW, and 0x00 means ideographic only.
            ideographic = lo & 0xE0;
            break;
        case FCW_TRANSPARENT:
            transparent = true;
            break;
        case FCW_BIDI:
            rtl = (lo & 0x01) != 0;
            break;
        case FCW_CONTINUED:
            // The mask gives 1 for first, 2 for last and 3 for middle. 0 means the field is not
            // continued. The word wrap bit 0x80 is read separately.
            contType = lo & 0x03;
            wordWrap = (lo & CONT_WORDWRAP) != 0;
            break;
        case FCW_CURSOR_PROG:
            cursorProgression = lo;
            break;
        case FCW_HIGHLIGHT:
            hiLightAttr = lo;
            break;
        case FCW_POINTER:
            pointerAID = lo;
            break;
        case FCW_SELF_CHECK:
            selfCheck = lo;
            break;
        case FCW_UNICODE:
            unicode = true;
            break;
        default:
            break;
        }
    }

    // ------------------------------------------------------------------
    // position and contents
    // ------------------------------------------------------------------

    public int getStartPos() { return startPos; }

    /** Last data position of the field. */
    public int getEndPos() { return startPos + length - 1; }

    /** Number of data positions. */
    public int getLength() { return length; }

    /** Number of positions the field takes on the screen. */
    public int getDisplayLength() { return length; }

    public short getFFW() { return (short)ffw; }

    /** The field control words. */
    short[] getFCWs()
    {
        short[] out = new short[fcw.length];
        for (int i = 0; i < fcw.length; i++)
            out[i] = (short)fcw[i];
        return out;
    }

    int getResequenceNumber() { return resequence; }

    int getCursorProgression() { return cursorProgression; }

    /**
     * Both ends are inclusive. For example, start 81 with length 10 covers 81 to 90.
     */
    public boolean isOutOfField(int pos) { return pos < startPos || pos > getEndPos(); }

    public boolean isInField(int pos) { return !isOutOfField(pos); }

    /** Whether the field has an FFW (an input field) or belongs to an ENPTUI construct. */
    boolean isInputField() { return ffw != 0 || enptuiType != ENPTUI5250.ENPInactive; }

    /** The field data in host code (EBCDIC), one position a short. */
    public short[] getFieldContents()
    {
        short[] out = new short[length];
        char[] host = ps.HostPlane;
        for (int i = 0; i < length; i++)
        {
            int p = startPos + i;
            // Positions off the host plane read as 0, and only the low byte of each position is
            // kept.
            out[i] = (p >= 0 && p < host.length) ? (short)(host[p] & 0xff) : 0;
        }
        return out;
    }

    /** The field data as Unicode characters (Unicode entry fields). */
    public char[] getFieldContentsByUnicode()
    {
        // The text plane is used when there is no Unicode plane.
        char[] plane = (ps.UnicodePlane != null) ? ps.UnicodePlane : ps.TextPlane;
        char[] out = new char[length];
        for (int i = 0; i < length; i++)
        {
            int p = startPos + i;
            out[i] = (p >= 0 && p < plane.length) ? plane[p] : 0;
        }
        return out;
    }

    /**
     * Where the End key puts the cursor in the part of the field between lineStart and lineEnd:
     * after the last character that is no null or blank, on the last position when that one is
     * used, at the start of that part when it is empty.
     */
    public int getEndPosition(int lineStart, int lineEnd)
    {
        // The search is clamped to the part of the field on the line. For example, in field 81-90
        // with "AB" at 81-82 the result is 83, and a full field gives 90.
        int from = Math.max(startPos, lineStart);
        int to = Math.min(getEndPos(), lineEnd);
        // When the line and the field do not overlap, the result is the field start.
        if (from > to)
            return startPos;
        char[] text = ps.TextPlane;
        for (int p = to; p >= from; p--)
        {
            char c = text[p];
            if (c != 0 && c != ' ' && c != '\u3000')
                return (p == to) ? p : p + 1;
        }
        return from;
    }

    // ------------------------------------------------------------------
    // field format word
    // ------------------------------------------------------------------

    public boolean isByPassField()
    {
        // A field without an FFW is output only, so it is bypassed unless it belongs to an ENPTUI
        // construct.
        if (ffw == 0)
            return enptuiType == ENPTUI5250.ENPInactive;   // output only field
        return (ffw & FFW_BYPASS) != 0;
    }
    public boolean isDupFieldMarkEnableField() { return (ffw & FFW_DUP_ENABLE) != 0; }
    public boolean isMDTField() { return (ffw & FFW_MDT) != 0; }
    public void setMDT() { ffw |= FFW_MDT; }
    public void resetMDT() { ffw &= ~FFW_MDT; }
    private int shift() { return ffw & FFW_SHIFT_MASK; }
    /**
     * Shift 0 means alphanumeric shift, so each test also requires an FFW. Otherwise a field
     * without an FFW would match.
     */
    public boolean isAlphaShiftField() { return ffw != 0 && shift() == FFW_ALPHA_SHIFT; }
    public boolean isAlphaOnlyField() { return ffw != 0 && shift() == FFW_ALPHA_ONLY; }
    public boolean isNumericShiftField() { return ffw != 0 && shift() == FFW_NUM_SHIFT; }
    public boolean isNumericOnlyField() { return ffw != 0 && shift() == FFW_NUM_ONLY; }
    public boolean isKanaShiftField() { return ffw != 0 && shift() == FFW_KATA_SHIFT; }
    public boolean isDigitsOnlyField() { return ffw != 0 && shift() == FFW_DIGITS_ONLY; }
    public boolean isIOFieldField() { return ffw != 0 && shift() == FFW_IO; }
    public boolean isSignedNumericField() { return ffw != 0 && shift() == FFW_SIGNED_NUM; }
    public boolean isAutoEnterField() { return (ffw & FFW_AUTO_ENTER) != 0 || enptuiAutoEnter; }
    public boolean isFieldExitRequired() { return (ffw & FFW_EXIT_REQ) != 0; }
    public boolean isFieldExitRequiredField() { return isFieldExitRequired(); }
    public boolean isMonocaseField() { return (ffw & FFW_MONOCASE) != 0; }
    public boolean isMandatoryEntryField() { return (ffw & FFW_MAND_ENTER) != 0; }
    /**
     * The adjust tests require an FFW for the same reason.
     */
    public boolean isRightAdjustZeroFillField() { return ffw != 0 && (ffw & FFW_ADJUST_MASK) == FFW_RA_ZERO; }
    public boolean isRightAdjustBlankFillField() { return ffw != 0 && (ffw & FFW_ADJUST_MASK) == FFW_RA_BLANK; }
    public boolean isMandatoryFillField() { return ffw != 0 && (ffw & FFW_ADJUST_MASK) == FFW_MAND_FILL; }

    public boolean isFieldExitReqFlag() { return fieldExitReqFlag; }
    public void setFieldExitReqFlag(boolean flag) { fieldExitReqFlag = flag; }

    // ------------------------------------------------------------------
    // field control words
    // ------------------------------------------------------------------

    public boolean isDBCSOnlyField() { return ideographic == 0x00; }
    public boolean isDBCSPureField() { return ideographic == 0x20; }
    public boolean isDBCSEitherField() { return ideographic == 0x40; }
    public boolean isDBCSOpenField() { return ideographic == 0x80; }
    /** Any of the ideographic field types. */
    public boolean isDBCSField() { return ideographic != -1; }
    public boolean isEitherFieldDBCSOn() { return eitherFieldDBCSOn; }
    public void setEitherFieldDBCSOn(boolean on) { eitherFieldDBCSOn = on; }

    public boolean isTransparentField() { return transparent; }
    public boolean isBidiRightToLeftField() { return rtl; }
    public boolean isUnicodeField() { return unicode; }
    public boolean isMagneticStripeField() { return msr != 0; }
    public boolean isModulus10Field() { return selfCheck == 0xA0; }
    public boolean isModulus11Field() { return selfCheck == 0x40; }

    public boolean isContField() { return contType != 0; }
    boolean isFirstContSegment() { return contType == CONT_FIRST; }
    boolean isMiddleContSegment() { return contType == CONT_MIDDLE; }
    boolean isLastContSegment() { return contType == CONT_LAST; }
    public boolean isWordWrapField() { return wordWrap; }

    /** The first segment of the continued field this one belongs to (this when it is none). */
    public Field5250 get1stContField()
    {
        if (!isContField())
            return this;
        // The chain comes from the format table of ps, so this field must be in that table to find
        // its first segment.
        Vector chain = ps.getFieldFormatTable().getContFieldChain(this);
        return chain.isEmpty() ? this : (Field5250)chain.firstElement();
    }

    public boolean isHiLightField() { return hiLightAttr != -1; }
    /** Attribute the field shows while the cursor is in it. */
    public short getAttributeForHiLight() { return (short)((hiLightAttr & 0x1F) | 0x20); }
    /** A highlighted field whose attribute is non-display hides the cursor. */
    public boolean isCursorInvisibleForHiLight() { return isHiLightField() && (hiLightAttr & 0x07) == 0x07; }
    public void saveAttributeForHiLight(short attr) { savedHiLightAttr = attr; }
    public short restoreAttributeForHiLight() { return savedHiLightAttr; }
    public void saveCursorPosForHiLight(int pos) { savedCursorPos = pos; }
    public int restoreCursorPosForHiLight() { return savedCursorPos; }

    public boolean isPointerDeviceField() { return pointerAID != -1; }
    /** AID a pointer device selection of the field sends (Enter when none is given). */
    public short getAIDCodeForPointer() { return (short)((pointerAID <= 0) ? 0xF1 : pointerAID); }

    // ------------------------------------------------------------------
    // character checks
    // ------------------------------------------------------------------

    /** Alphabetic only fields take letters, comma, period, minus and blank. */
    public boolean checkAlphaOnlyChar(char c)
    {
        // Character.isLetter accepts any Unicode letter, not only A-Z.
        return Character.isLetter(c) || c == ',' || c == '.' || c == '-' || c == ' ';
    }

    /** Numeric only fields take digits, plus, minus, comma, period and blank. */
    public boolean checkNumericOnlyChar(char c)
    {
        return (c >= '0' && c <= '9') || c == '+' || c == '-' || c == ',' || c == '.' || c == ' ';
    }

    public boolean checkDigitsOnlyChar(char c)
    {
        return c >= '0' && c <= '9';
    }

    /** Katakana shift fields take any character. */
    public boolean checkKanaShiftChar(char c)
    {
        // Only ISO control characters are refused (U+0000 to U+001F and U+007F to U+009F).
        return !Character.isISOControl(c);
    }

    /** Arabic-Indic digits count as digits in numeric fields. */
    public boolean checkArabicNum(char c)
    {
        return (c >= '\u0660' && c <= '\u0669') || (c >= '\u06F0' && c <= '\u06F9');
    }

    /** Characters a bidirectional field takes: anything but control characters. */
    public boolean checkBidiChar(char c)
    {
        return !Character.isISOControl(c);
    }

    /**
     * A modified mandatory fill field must be completely filled or empty.
     * @return true when the field passes
     */
    public boolean checkMandatoryFillField(int cursorPos)
    {
        return checkMandatoryFillField(cursorPos, false);
    }

    /**
     * @param exitKey whether the check is for a field exit key, which fills the rest of the field
     *        from the cursor: then the positions before the cursor must all be used
     */
    public boolean checkMandatoryFillField(int cursorPos, boolean exitKey)
    {
        // Only modified mandatory fill fields are checked. All others pass.
        if (!isMandatoryFillField() || !isMDTField())
            return true;
        char[] host = ps.HostPlane;
        int used = 0;
        int end = getEndPos();
        // For a field exit, only the positions before the cursor are checked. With the cursor on
        // the start, the size is 0 and the field passes.
        if (exitKey && isInField(cursorPos))
            end = cursorPos - 1;
        for (int p = startPos; p <= end; p++)
            if (host[p] != 0)
                used++;
        int size = end - startPos + 1;
        return used == 0 || used == size;
    }

    /**
     * Self-check fields: the digits of the field must pass the modulus 10 or 11 check with the
     * last digit as check digit.
     * @param text the text plane
     * @return true when the field passes or is no self-check field
     */
    public boolean checkModulusField(char[] text)
    {
        if (selfCheck == 0 || !isMDTField())
            return true;
        StringBuffer digits = new StringBuffer();
        // Non-digit characters are skipped, so "12-36" is checked as "1236".
        for (int p = startPos; p <= getEndPos() && p < text.length; p++)
        {
            char c = text[p];
            if (c >= '0' && c <= '9')
                digits.append(c);
        }
        int n = digits.length();
        // An empty field passes, and a single digit fails.
        if (n < 2)
            return n == 0;
        if (selfCheck == 0xA0)
        {
            // modulus 10: from the check digit leftwards weights 1,2,1,2...; digits of products summed
            int sum = 0;
            // This is the Luhn sum. For example, "79927398713" sums to 70 and passes.
            for (int i = 0; i < n; i++)
            {
                int d = digits.charAt(n - 1 - i) - '0';
                if ((i & 1) == 1)
                {
                    d *= 2;
                    if (d > 9) d -= 9;
                }
                sum += d;
            }
            return sum % 10 == 0;
        }
        // modulus 11: weights 2..7 from the digit left of the check digit
        int sum = 0;
        int w = 2;
        // The weights run 2 to 7 and then restart at 2. For example, "1236" gives 3*2+2*3+1*4=16,
        // 11-5=6, which matches the check digit 6.
        for (int i = n - 2; i >= 0; i--)
        {
            sum += (digits.charAt(i) - '0') * w;
            w = (w == 7) ? 2 : w + 1;
        }
        int check = (11 - (sum % 11)) % 11;
        // A computed check of 10 can never match a single digit, so such a number always fails. A
        // sum divisible by 11 needs check digit 0.
        if (check == 10)
            return false;
        return check == digits.charAt(n - 1) - '0';
    }

    // ------------------------------------------------------------------
    // enhanced user interface (ENPTUI)
    // ------------------------------------------------------------------

    /** Ties the field to construct index of type in the ENPTUI constructs of ui. */
    public void setENPTUIInfo(int type, int index, int lastPos, ENPTUI5250 ui)
    {
        enptuiType = type;
        enptuiIndex = index;
        enptuiLastPos = lastPos;
        enptui = ui;
    }

    public int getENPTUIConstructIndex() { return enptuiIndex; }
    public void setENPTUIConstructIndex(int index) { enptuiIndex = index; }
    int getENPTUIType() { return enptuiType; }
    int getENPTUILastPosition() { return enptuiLastPos; }
    /**
     * An ENPTUI field needs both a construct type and an index. 595 starts with -1, meaning it is
     * not tied to a construct.
     */
    public boolean isENPTUIField() { return enptuiType != ENPTUI5250.ENPInactive && enptuiIndex != -1; }

    public boolean isENPTUISelectionField()
    {
        return enptuiType == ENPTUI5250.ENPChoiceSelectionField
            || enptuiType == ENPTUI5250.ENPPushButtons
            || enptuiType == ENPTUI5250.ENPMenuBar;
    }

    public boolean isENPTUIScrollBarField() { return enptuiType == ENPTUI5250.ENPScrollBarField; }

    public void setENPTUISelectionFieldType(int type) { enptuiSelectionFieldType = type; }
    public int getENPTUISelectionFieldType() { return enptuiSelectionFieldType; }
    public void setENPTUITextSize(byte size) { enptuiTextSize = size; }
    public byte getENPTUITextSize() { return enptuiTextSize; }
    public void setENPTUIRow(byte rows) { enptuiRow = rows; }
    public byte getENPTUIRow() { return enptuiRow; }
    public void setENPTUICol(byte cols) { enptuiCol = cols; }
    public byte getENPTUICol() { return enptuiCol; }
    public void setENPTUIMenuSeparatorStartCol(byte col) { enptuiMenuSepStartCol = col; }
    public void setENPTUIMenuSeparatorEndCol(byte col) { enptuiMenuSepEndCol = col; }
    public void setENPTUIScrollBarInfo(boolean attached) { enptuiScrollBar = attached; }
    public void setENPTUIChoiceIndicatorInfo(boolean indicator) { enptuiIndicator = indicator; }
    public void setENPTUIAutoEnterInfo(boolean autoEnter) { enptuiAutoEnter = autoEnter; }
    public void setENPTUIScrollBarType(boolean vertical) { enptuiScrollBarVertical = vertical; }
    public void setENPTUIScrollBarSize(int size) { enptuiScrollBarSize = size; }
    public void setENPTUIScrollBarSliderPosition(int pos) { enptuiScrollBarSlider = pos; }
    public void setENPTUIScrollBarTotalRowCol(int total) { enptuiScrollBarTotal = total; }
    public byte getENPTUIMenuSeparatorStartCol() { return enptuiMenuSepStartCol; }
    public byte getENPTUIMenuSeparatorEndCol() { return enptuiMenuSepEndCol; }
    public boolean isENPTUIScrollBarAttached() { return enptuiScrollBar; }
    public boolean isENPTUIChoiceIndicatorExist() { return enptuiIndicator; }
    public boolean isENPTUIAutoEnterEnabled() { return enptuiAutoEnter; }
    public boolean isENPTUIScrollBarVertical() { return enptuiScrollBarVertical; }
    public int getENPTUIScrollBarSize() { return enptuiScrollBarSize; }
    public int getENPTUIScrollBarSliderPosition() { return enptuiScrollBarSlider; }
    public int getENPTUIScrollBarTotalRowCol() { return enptuiScrollBarTotal; }
    /**
     * Without an ENPTUI object this returns false. The two calls below return null or do nothing.
     */
    public boolean setENPTUIScrollBarIncrements(int index) { return enptui != null && enptui.setENPTUIScrollBarIncrements(index, this); }
    /** The choices of the selection field (0xF1 selected, 0 not), null for another field. */
    public short[] getENPTUISelections() { return enptui == null ? null : enptui.getSelectedChoices(enptuiIndex); }
    /** Selects the choice of the selection field at the cursor, as the slash key does. */
    public void setENPTUISelection() { if (enptui != null) enptui.selectChoiceAtCursor(enptuiIndex, this); }

    /**
     * These choice setters append. The matching clear must run before a field's choices are set
     * again, or old entries remain.
     */
    public void setENPTUIChoiceTextInfo(String text) { choiceTexts.addElement(text); }
    public void clearENPTUIChoiceTexts() { choiceTexts.removeAllElements(); }
    /**
     * Positions and sizes are kept as Integer, and states and cursorable flags as Boolean.
     */
    public void setENPTUIChoiceTextPositionInfo(int pos) { choiceTextPositions.addElement(new Integer(pos)); }
    public void clearENPTUIChoiceTextPositions() { choiceTextPositions.removeAllElements(); }
    public Vector getENPTUIChoiceTextPositions() { return choiceTextPositions; }
    public void setENPTUIChoiceTextSizeInfo(int size) { choiceTextSizes.addElement(new Integer(size)); }
    public void clearENPTUIChoiceTextSizes() { choiceTextSizes.removeAllElements(); }
    public Vector getENPTUIChoiceTextSizes() { return choiceTextSizes; }
    public Vector getENPTUIChoiceTexts() { return choiceTexts; }
    public Vector getENPTUIChoiceState() { return choiceStates; }
    public Vector getENPTUIChoiceCursorable() { return choiceCursorable; }
    public void setENPTUIChoiceStateInfo(boolean available) { choiceStates.addElement(Boolean.valueOf(available)); }
    public void clearENPTUIChoiceState() { choiceStates.removeAllElements(); }
    public void setENPTUIChoiceCursorableInfo(boolean cursorable) { choiceCursorable.addElement(Boolean.valueOf(cursorable)); }
    public void clearENPTUIChoiceCursorable() { choiceCursorable.removeAllElements(); }

    public String toString()
    {
        return "Field5250[start=" + startPos + " length=" + length + " FFW=0x" + Integer.toHexString(ffw) + "]";
    }
}

package com.ibm.eNetwork.ECL.tn5250;

import java.util.Vector;

/**
 * The 5250 format table: the input fields (Field5250) of the screen, kept in
 * the order of their start positions.  DS5250 fills it from the Start of Field
 * orders and reads the fields back for the Read Input and Read MDT commands;
 * PS5250 asks it where the cursor may go.
 */
public class FFT5250 extends Vector
{
    private final PS5250 ps;

    /** Field whose highlight attribute is shown while the cursor is in it. */
    private Field5250 activeHiLightField = null;

    /** Cursor keys that leave the input fields put the cursor into the next one (SOH flag). */
    private boolean cursorMoveToInput = false;

    /** First resequence number of the entry field resequencing (SOH). */
    private short resequenceNumber = 0;

    /** The enhanced user interface extension, when the host uses it. */
    private Extension5250Interface ex5250 = null;

    // cursor keys
    private static final int KEY_UP = 1004;
    /**
     * These values match the key codes of java.awt.Event (UP 1004, DOWN 1005, LEFT 1006, RIGHT
     * 1007).
     */
    private static final int KEY_DOWN = 1005;
    private static final int KEY_LEFT = 1006;
    private static final int KEY_RIGHT = 1007;

    public FFT5250(PS5250 ps)
    {
        super();
        this.ps = ps;
    }

    /**
     * Adds the field of a Start of Field order.
     * @param faPos position of the field attribute (-1 when the field starts at 0)
     * @param FFW the field format word, 0 for none
     * @param FCW the field control words
     * @param numOfFCWs how many of FCW are used
     * @param length number of data positions
     * @return the new field, null when the length does not fit on the screen
     */
    public Field5250 addFieldToFFT(int faPos, short FFW, short[] FCW, int numOfFCWs, short length)
    {
        int start = faPos + 1;
        // The length is taken as unsigned, so (short)0xFFFF reads as 65535 and fails the size
        // check instead of going negative.
        int len = length & 0xffff;
        // This rejects empty fields, a start below 0 (faPos below -1) and fields that run past the
        // screen. For example, on a 1920 position screen, start 1900 with length 30 ends at 1930
        // and is refused.
        if (len <= 0 || start < 0 || start + len > ps.GetSize())
            return null;
        Field5250 field = new Field5250(ps, faPos, FFW, FCW, numOfFCWs, len);
        // a field defined again at the same place replaces the old one
        int i = 0;
        for (; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.getStartPos() == start)
            {
                // The highlighted field is cleared when it is replaced, so it never points at a
                // field that is no longer in the table.
                if (f == activeHiLightField)
                    activeHiLightField = null;
                removeElementAt(i);
                break;
            }
            if (f.getStartPos() > start)
                break;
        }
        insertElementAt(field, i);
        return field;
    }

    /** Clear Format Table: no fields, no highlighted field, no resequencing. */
    public void clearFFT()
    {
        removeAllElements();
        activeHiLightField = null;
        resequenceNumber = 0;
    }

    /** The field that holds pos, null when pos is in no field. */
    public Field5250 getField(int pos)
    {
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            // Fields are in start order, so once a start is past pos no later field can hold pos.
            if (f.getStartPos() > pos)
                break;
            if (f.isInField(pos))
                return f;
        }
        return null;
    }

    /** The data of the field in host code. */
    public short[] getFieldContents(Field5250 field)
    {
        if (field == null)
            return null;
        // For ENPTUI selection and scroll bar fields, the extension supplies the data. The
        // presentation space is read only when the extension returns null.
        if (ex5250 != null && (field.isENPTUISelectionField() || field.isENPTUIScrollBarField()))
        {
            short[] data = ex5250.getENPTUIFieldContents(field.getENPTUIConstructIndex());
            if (data != null)
                return data;
        }
        return field.getFieldContents();
    }

    public Field5250 firstInputField()
    {
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isInputField())
                return f;
        }
        return null;
    }

    /** The input field after the one that starts at startPos, null after the last. */
    public Field5250 nextInputField(int startPos)
    {
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.getStartPos() > startPos && f.isInputField())
                return f;
        }
        return null;
    }

    public Field5250 firstModifiedField()
    {
        // -1 lets a modified field that starts at position 0 be found.
        return nextModifiedField(-1);
    }

    /** The modified field after the one that starts at startPos, null after the last. */
    public Field5250 nextModifiedField(int startPos)
    {
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.getStartPos() > startPos && f.isInputField() && f.isMDTField())
                return f;
        }
        return null;
    }

    /**
     * Start of the next input field that is no bypass field after pos, going round the screen.
     * @return -1 when there is none
     */
    public int nextNonByPassInputFieldPos(int pos)
    {
        return nextNonByPassInputFieldPos(pos, true);
    }

    /**
     * @param wrap whether the search goes on at the top of the screen
     */
    public int nextNonByPassInputFieldPos(int pos, boolean wrap)
    {
        Field5250 first = null;
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isByPassField() || !f.isInputField())
                continue;
            // The first qualifying field is kept for the wrap. For example, with fields at 10 and
            // 50 and pos 60, the result is 10 with wrap and -1 without.
            if (first == null)
                first = f;
            if (f.getStartPos() > pos)
                return f.getStartPos();
        }
        if (wrap && first != null)
            return first.getStartPos();
        return -1;
    }

    /**
     * Start of the last input field that is no bypass field and starts before pos (the field pos
     * is in when pos is past its start), going round the screen.
     * @return -1 when there is none
     */
    public int previousNonByPassInputFieldPos(int pos)
    {
        // Every field is scanned, so found ends as the last start below pos. For example, with
        // fields at 10 and 50, pos 30 gives 10, and pos 5 wraps to 50.
        Field5250 last = null;
        Field5250 found = null;
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isByPassField() || !f.isInputField())
                continue;
            last = f;
            if (f.getStartPos() < pos)
                found = f;
        }
        if (found != null)
            return found.getStartPos();
        return (last != null) ? last.getStartPos() : -1;
    }

    /**
     * Where a cursor key that moved the cursor from oldPos to newPos puts it when the cursor has
     * to stay in input fields: newPos when that is in an input field, else the next input field
     * in the direction of the key.
     */
    public int moveCursorToInput(int key, int oldPos, int newPos)
    {
        Field5250 f = getField(newPos);
        if (f != null && !f.isByPassField() && f.isInputField())
            return newPos;
        int p;
        // Left lands on the end of the previous field, so the cursor steps back into its last
        // position. Up goes to the field's start. Any other key searches forward.
        if (key == KEY_LEFT || key == KEY_UP)
        {
            p = previousNonByPassInputFieldPos(newPos);
            if (p != -1)
            {
                Field5250 prev = getField(p);
                if (prev != null && key == KEY_LEFT)
                    p = prev.getEndPos();
            }
        }
        else
            p = nextNonByPassInputFieldPos(newPos);
        // When the screen has no usable input field, the cursor stays at newPos.
        return (p == -1) ? newPos : p;
    }

    // ------------------------------------------------------------------
    // continued entry fields
    // ------------------------------------------------------------------

    /**
     * The segments of the continued field the field belongs to, first to last; just the field
     * when it is no continued field.
     */
    public Vector getContFieldChain(Field5250 field)
    {
        Vector chain = new Vector();
        if (field == null)
            return chain;
        if (!field.isContField())
        {
            chain.addElement(field);
            return chain;
        }
        int idx = indexOf(field);
        if (idx == -1)
        {
            chain.addElement(field);
            return chain;
        }
        int first = idx;
        // The walk back stops at a first segment, or before a field that is not continued or is a
        // last segment. This keeps a neighbouring continued field out of the chain.
        while (first > 0 && !((Field5250)elementAt(first)).isFirstContSegment())
        {
            Field5250 p = (Field5250)elementAt(first - 1);
            if (!p.isContField() || p.isLastContSegment())
                break;
            first--;
        }
        // The walk forward stops at a field that is not continued, at the first segment of the
        // next chain, or after the last segment. A chain without a last segment runs on to the
        // next field that is not continued.
        for (int i = first; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (!f.isContField())
                break;
            if (i > first && f.isFirstContSegment())
                break;
            chain.addElement(f);
            if (f.isLastContSegment())
                break;
        }
        return chain;
    }

    /** The segment after field in its continued field, null after the last one. */
    public Field5250 getNextContFieldSegment(Field5250 field)
    {
        Vector chain = getContFieldChain(field);
        int i = chain.indexOf(field);
        return (i >= 0 && i + 1 < chain.size()) ? (Field5250)chain.elementAt(i + 1) : null;
    }

    /** The segment before field in its continued field, null before the first one. */
    public Field5250 getPreviousContFieldSegment(Field5250 field)
    {
        Vector chain = getContFieldChain(field);
        int i = chain.indexOf(field);
        return (i > 0) ? (Field5250)chain.elementAt(i - 1) : null;
    }

    /**
     * End key in a continued field: the position after the last character of the whole
     * continued field (its last position when that is used).
     * @param lineStart start of the cursor's row
     */
    public int getEndPositionOfContField(int lineStart, Field5250 field)
    {
        Vector chain = getContFieldChain(field);
        char[] text = ps.TextPlane;
        for (int s = chain.size() - 1; s >= 0; s--)
        {
            Field5250 seg = (Field5250)chain.elementAt(s);
            for (int p = seg.getEndPos(); p >= seg.getStartPos(); p--)
            {
                char c = text[p];
                // Null, blank and ideographic blank (U+3000) count as empty.
                if (c != 0 && c != ' ' && c != '\u3000')
                {
                    // When the last used character is before the segment end, the cursor goes
                    // after it. When it fills the segment end, the cursor goes to the start of the
                    // next segment, or stays on it in the last segment.
                    if (p < seg.getEndPos())
                        return p + 1;
                    if (s + 1 < chain.size())
                        return ((Field5250)chain.elementAt(s + 1)).getStartPos();
                    return p;
                }
            }
        }
        // When the whole continued field is empty, the result is the start of its first segment.
        return ((Field5250)chain.firstElement()).getStartPos();
    }

    // ------------------------------------------------------------------
    // checks and state
    // ------------------------------------------------------------------

    /**
     * Mandatory enter fields must have been modified before an AID key.
     * @return the start of the first one that was not, 0 when all pass
     */
    public int checkMandatoryFieldCheck()
    {
        for (int i = 0; i < size(); i++)
        {
            Field5250 f = (Field5250)elementAt(i);
            // Fields are checked in table order, so the lowest failing start is reported. Bypass
            // fields are exempt.
            if (f.isMandatoryEntryField() && !f.isMDTField() && !f.isByPassField())
                return f.getStartPos();
        }
        return 0;
    }

    public Field5250 getActiveHiLightField()
    {
        return activeHiLightField;
    }

    public void setActiveHiLightField(Field5250 field)
    {
        activeHiLightField = field;
    }

    public boolean isCursorMoveToInput()
    {
        return cursorMoveToInput;
    }

    public void setCursorMoveToInput(boolean move)
    {
        cursorMoveToInput = move;
    }

    public void setResequenceNumber(short number)
    {
        resequenceNumber = number;
    }

    public short getResequenceNumber()
    {
        return resequenceNumber;
    }

    public void set5250Extension(Extension5250Interface ex)
    {
        ex5250 = ex;
    }

    /** Takes the extension of a saved screen back, with the fields it owns. */
    public void restore5250Extension(Extension5250Interface ex)
    {
        ex5250 = ex;
    }

    /** Whether enhanced user interface constructs (fields or windows) are on the screen. */
    public boolean isENPTUIConstructOnPS()
    {
        // Fields are checked first, then windows through the extension.
        for (int i = 0; i < size(); i++)
            if (((Field5250)elementAt(i)).isENPTUIField())
                return true;
        return ex5250 != null && ex5250.isENPTUIWindowOnPS();
    }

    public boolean isENPTUIWindowOnPS()
    {
        return ex5250 != null && ex5250.isENPTUIWindowOnPS();
    }

    /** Whether pos is on the border of an enhanced user interface window. */
    public boolean isPositionAtBorderAttributes(int pos)
    {
        return ex5250 != null && ex5250.isPositionAtBorderAttributes(pos);
    }

    /** Removes the fields of the enhanced user interface construct index. */
    public void removeENPTUIFieldOf(int index)
    {
        // The loop goes backwards so that removeElementAt does not shift fields that are still to
        // be checked.
        for (int i = size() - 1; i >= 0; i--)
        {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isENPTUIField() && f.getENPTUIConstructIndex() == index)
            {
                if (f == activeHiLightField)
                    activeHiLightField = null;
                removeElementAt(i);
            }
        }
    }
}

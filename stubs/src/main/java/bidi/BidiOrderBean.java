// Stand-in for the bidi reordering bean of the host-access bidi toolkit (package bidi, class
// BidiOrderBean), which no registry serves: converts Arabic/Hebrew text between logical order
// (as typed, with a base direction) and visual order (as a host screen shows it, left-to-right or
// right-to-left), here with ICU4J's Bidi and ArabicShaping. Only the members the callers use.
package bidi;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

public class BidiOrderBean {

    public BidiOrderBean() {
    }

    /**
     * Logical to visual order.
     *
     * @param str the logical text
     * @param isLTRImplicit the base direction of the logical text is left-to-right
     * @param isLTRVisual the visual result is stored left-to-right (else right-to-left, reversed)
     */
    public String ConvertLogicalToVisual(String str, boolean isLTRImplicit, boolean isLTRVisual) {
        if (str == null) return null;
        StringBuffer out = new StringBuffer(str.length());
        String[] lines = str.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) out.append('\n');
            String visual = toVisualLtr(lines[i], isLTRImplicit, true);
            out.append(isLTRVisual ? visual : reverse(visual));
        }
        return out.toString();
    }

    /**
     * Visual to logical order.
     *
     * @param str the visual text
     * @param isLTRVisual the visual text is stored left-to-right (else right-to-left)
     * @param isLTRImplicit the base direction of the logical result is left-to-right
     * @param swapChars mirror the symmetric characters such as ( and &lt;
     */
    public String ConvertVisualToLogical(String str, boolean isLTRVisual, boolean isLTRImplicit, boolean swapChars) {
        if (str == null) return null;
        StringBuffer out = new StringBuffer(str.length());
        String[] lines = str.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) out.append('\n');
            String visual = isLTRVisual ? lines[i] : reverse(lines[i]);
            out.append(toLogical(visual, isLTRImplicit, swapChars));
        }
        return out.toString();
    }

    /** Logical text of left-to-right base direction as logical text of right-to-left base that shows the same. */
    public String ConvertLogicalLtrToLogicalRtl(String str) {
        if (str == null) return null;
        StringBuffer out = new StringBuffer(str.length());
        String[] lines = str.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) out.append('\n');
            out.append(toLogical(toVisualLtr(lines[i], true, false), false, false));
        }
        return out.toString();
    }

    /**
     * Splits each Lam-Alef ligature (U+FEF5..U+FEFC) into Lam (U+FEDD) and its Alef form; in
     * visual mode the Alef comes first.
     */
    public String ExpandLamAlef(String str, boolean visualMode) {
        if (str == null) return null;
        final char[] alef = { '\uFE81', '\uFE82', '\uFE83', '\uFE84', '\uFE87', '\uFE88', '\uFE8D', '\uFE8E' };
        StringBuffer out = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '\uFEF5' && c <= '\uFEFC') {
                char a = alef[c - '\uFEF5'];
                if (visualMode) {
                    out.append(a).append('\uFEDD');
                } else {
                    out.append('\uFEDD').append(a);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Arabic presentation forms (U+FExx, as a host screen holds them) back to the base letters U+06xx. */
    public String HandleFEData(String str) {
        if (str == null) return null;
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE | ArabicShaping.LENGTH_GROW_SHRINK).shape(str);
        } catch (ArabicShapingException e) {
            return str;
        }
    }

    private static String toVisualLtr(String logical, boolean ltrBase, boolean mirror) {
        if (logical.length() == 0) return logical;
        Bidi bidi = new Bidi();
        bidi.setPara(logical, ltrBase ? Bidi.LTR : Bidi.RTL, null);
        return bidi.writeReordered(mirror ? Bidi.DO_MIRRORING : 0);
    }

    private static String toLogical(String visualLtr, boolean ltrBase, boolean mirror) {
        if (visualLtr.length() == 0) return visualLtr;
        Bidi bidi = new Bidi();
        bidi.setReorderingMode(Bidi.REORDER_INVERSE_LIKE_DIRECT);
        bidi.setPara(visualLtr, ltrBase ? Bidi.LTR : Bidi.RTL, null);
        return bidi.writeReordered(mirror ? Bidi.DO_MIRRORING : 0);
    }

    private static String reverse(String s) {
        return new StringBuffer(s).reverse().toString();
    }
}

package com.ibm.eNetwork.pdf;

/**
 * Paper sizes and orientations understood by setPaperSize and setPaperOrientation. The sizes of
 * each are in PDF (twips); codes not listed are printed on A4.
 */
public interface PDFFormDefs
{
    /**
     * These are compile-time constants copied into callers' class files, so changing a value
     * requires rebuilding the callers. The gaps between codes are intended.
     */
    public static final int PAPER_A3            = 5;     // 297 x 420 mm
    /**
     * About 11906 x 16838 twips at 1440 per inch.
     */
    public static final int PAPER_A4            = 6;     // 210 x 297 mm
    public static final int PAPER_A5            = 7;     // 148 x 210 mm
    public static final int PAPER_B4            = 17;    // 250 x 353 mm
    public static final int PAPER_B5            = 18;    // 176 x 250 mm
    public static final int PAPER_JIS_B4        = 28;    // 257 x 364 mm
    public static final int PAPER_JIS_B5        = 29;    // 182 x 257 mm
    public static final int PAPER_ENV_C5        = 40;    // 162 x 229 mm
    public static final int PAPER_ENV_DL        = 46;    // 110 x 220 mm
    public static final int PAPER_EXECUTIVE     = 47;    // 7.25 x 10.5 in
    public static final int PAPER_LEDGER        = 50;    // 11 x 17 in
    /**
     * 12240 x 15840 twips at 1440 per inch.
     */
    public static final int PAPER_LETTER        = 51;    // 8.5 x 11 in
    public static final int PAPER_LEGAL         = 52;    // 8.5 x 14 in
    public static final int PAPER_ENV_9         = 66;    // 3.875 x 8.875 in
    public static final int PAPER_ENV_10        = 67;    // 4.125 x 9.5 in
    public static final int PAPER_ENV_MONARCH   = 73;    // 3.875 x 7.5 in
    /**
     * The custom forms use codes above the ordinary range.
     */
    public static final int PAPER_FORM_80       = 10000; // 8 x 11 in continuous form, no margins
    public static final int PAPER_FORM_132      = 10001; // 13.2 x 11 in continuous form, no margins

    public static final int ORIENTATION_PORTRAIT  = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
}

package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.beans.HOD.NationalKeyboard;

/**
 * The Hindi keyboard (the Inscript Devanagari layout) for the Hindi key map: for each character
 * key, the character in the Latin and in the Devanagari layer, unshifted and shifted. The shifted
 * keys whose Inscript value is a conjunct of several characters keep the Latin character.
 */
class HindiKeyboard extends NationalKeyboard
{
    /** The character of each key, unshifted, national layer. */
    private final static char[] NATIONAL = {
        '\u094A', '\u0967', '\u0968', '\u0969', '\u096A', '\u096B', '\u096C', '\u096D',
        '\u096E', '\u096F', '\u0966', '-', '\u0943', '\u094C', '\u0948', '\u093E',
        '\u0940', '\u0942', '\u092C', '\u0939', '\u0917', '\u0926', '\u091C', '\u0921',
        '\u093C', '\u0949', '\u094B', '\u0947', '\u094D', '\u093F', '\u0941', '\u092A',
        '\u0930', '\u0915', '\u0924', '\u091A', '\u091F', '\u0946', '\u0902', '\u092E',
        '\u0928', '\u0935', '\u0932', '\u0938', ',', '.', '\u092F',
    };

    /** The character of each key, shifted, national layer. */
    private final static char[] NATIONAL_SHIFT = {
        '\u0912', '\u090D', '\u0945', '#', '$', '%', '^', '&',
        '*', '(', ')', '\u0903', '\u090B', '\u0914', '\u0910', '\u0906',
        '\u0908', '\u090A', '\u092D', '\u0919', '\u0918', '\u0927', '\u091D', '\u0922',
        '\u091E', '\u0911', '\u0913', '\u090F', '\u0905', '\u0907', '\u0909', '\u092B',
        '\u0931', '\u0916', '\u0925', '\u091B', '\u0920', '\u090E', '\u0901', '\u0923',
        '\u0929', '\u0934', '\u0933', '\u0936', '\u0937', '\u0964', '\u095F',
    };

    /** table of characters to be sent for each key, as NationalKeyboard.build gives it */
    private final static char[][][][] KeyChars = build(NATIONAL, NATIONAL_SHIFT);

    //Method to access the above private array.
    static char [][][][] keyChars()
    {
        // The same array comes back on every call, not a copy, so anything a caller writes into it
        // shows to every later caller. It is built once, when the class is loaded, from the
        // unshifted and shifted national layers above. How the Latin layer is filled is up to
        // NationalKeyboard.build.
        return KeyChars;
    }
}

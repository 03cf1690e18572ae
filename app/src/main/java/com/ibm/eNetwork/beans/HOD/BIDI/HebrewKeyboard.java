package com.ibm.eNetwork.beans.HOD.BIDI;

class HebrewKeyboard
{
    static final String copyright =
	"Copyright Example Corporation 1996, 2001. All rights reserved.\n" +
	"U.S. Government Users Restricted Rights - Use, duplication\n" +
	"or disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Example Corp.\n\n";

    /**
     * table of virtual key codes
     */
    private final static int[] KeyCodes      = {};
    /**
     * table of characters to be sent for each key,
     * depending on shift key, major mode and minor mode
     */
    private final static char[][][][] KeyChars       = {};

    //Methods to accress the above private arrays.
    static int [] keyCodes()
    {
	return KeyCodes;
    }

    static char [][][][] keyChars()
    {
	return KeyChars;
    }
}

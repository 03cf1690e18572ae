package com.ibm.eNetwork.ECL.tn3270.bidi;

public class ArabicAutoPushingChars {
}

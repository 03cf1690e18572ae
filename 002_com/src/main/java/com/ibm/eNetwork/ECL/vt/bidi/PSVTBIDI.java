package com.ibm.eNetwork.ECL.vt.bidi;

public class PSVTBIDI extends com.ibm.eNetwork.ECL.vt.PSVT {
}

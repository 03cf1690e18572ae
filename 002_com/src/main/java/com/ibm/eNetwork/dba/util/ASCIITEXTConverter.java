package com.ibm.eNetwork.dba.util;

//H2SKEL
public class ASCIITEXTConverter {
}

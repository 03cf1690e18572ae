package com.ibm.eNetwork.pdf;

//H2SKEL
public class PDFFontTypingArabic {
}

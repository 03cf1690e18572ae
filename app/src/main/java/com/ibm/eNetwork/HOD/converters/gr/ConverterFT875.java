package com.ibm.eNetwork.HOD.converters.gr;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT875 extends ConverterFT {

        private static final String cv136b2365 = "";
        private static final String cv136b132d = "";
        private static final String cv136b14e5 = "";
        private static final String cv036b0500 = "";

        public ConverterFT875() 
		{
                super(new String[] 
        { // Convert 3270 char code to unicode char code


				cv136b2365,
				cv136b132d,
				cv136b14e5,
				cv036b0500


        },new String[] 
        { // Convert unicode char code to 3270 char code


				cv136b2365,
				cv136b132d,
				cv136b14e5,
				cv036b0500


        });
                
        }
}

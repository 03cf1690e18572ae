/*
 * Builds a ConverterFT by handing its constructor three conversion table strings, along with a
 * second array of three strings, and adds no behavior of its own.
 */
package com.ibm.eNetwork.HOD.converters.ce;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterFT1153 extends ConverterFT {


    static final private String conversionTableOne = "";
    static final private String conversionTableTwo = "";
    static final private String conversionTableThree = "";



    /**
     * Basic Constructor for 1153 converter base tables
     */
    public ConverterFT1153() {
        // The tables are passed by position, so their order here is the order the base constructor
        // receives.
        super(new String[]{conversionTableOne, conversionTableTwo, conversionTableThree},
                new String[]{"", "", ""});
    }

}

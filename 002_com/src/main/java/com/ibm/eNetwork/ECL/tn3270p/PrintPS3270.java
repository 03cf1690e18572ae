package com.ibm.eNetwork.ECL.tn3270p;

public class PrintPS3270 extends com.ibm.eNetwork.ECL.print.PrintHostData {
}

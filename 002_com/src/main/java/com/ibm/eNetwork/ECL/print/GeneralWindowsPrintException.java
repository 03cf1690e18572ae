package com.ibm.eNetwork.ECL.print;

public class GeneralWindowsPrintException extends Exception {
}

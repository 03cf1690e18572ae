package com.ibm.eNetwork.ECL.print;

public class NoSuchPrinterException extends Exception {
}

package com.ibm.eNetwork.ECL.xfer;

public class XferTimer {
}

package com.ibm.eNetwork.ECL;

public class PS3179GBase {
}

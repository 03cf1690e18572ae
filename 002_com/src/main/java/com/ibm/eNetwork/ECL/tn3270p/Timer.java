package com.ibm.eNetwork.ECL.tn3270p;

public class Timer {
}

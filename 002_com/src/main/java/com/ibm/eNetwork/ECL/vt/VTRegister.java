package com.ibm.eNetwork.ECL.vt;

public class VTRegister {
}

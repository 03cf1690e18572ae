package com.ibm.eNetwork.beans.HOD.keyremap;

public class Data {
}

package com.ibm.eNetwork.beans.HOD;

public class TransparentColorFilter {
}

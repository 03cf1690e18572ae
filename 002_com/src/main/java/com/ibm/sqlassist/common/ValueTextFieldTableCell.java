package com.ibm.sqlassist.common;

//H2SKEL
public class ValueTextFieldTableCell {
}

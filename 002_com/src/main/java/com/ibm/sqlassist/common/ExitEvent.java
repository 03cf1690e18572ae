package com.ibm.sqlassist.common;

//H2SKEL
public class ExitEvent extends java.util.EventObject {
}

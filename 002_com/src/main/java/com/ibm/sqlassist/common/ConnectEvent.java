package com.ibm.sqlassist.common;

//H2SKEL
public class ConnectEvent extends java.util.EventObject {
}

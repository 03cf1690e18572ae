package com.ibm.sqlassist.common;

//H2SKEL
public interface ConnectListener {
}

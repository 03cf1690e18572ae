package com.ibm.eNetwork.HODUtil.services.config.client;

//H2SKEL
public class LDAPDirInfo {
}

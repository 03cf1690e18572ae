package com.ibm.eNetwork.HODUtil.services.ras;
public interface HODRASConstants {}

package com.ibm.eNetwork.HODUtil.services.ras;
public class NCoDRASAdmin {}

package com.ibm.sqlassist.view;

//H2SKEL
public class DefaultNSelector {
}

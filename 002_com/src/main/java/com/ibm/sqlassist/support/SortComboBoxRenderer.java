package com.ibm.sqlassist.support;

//H2SKEL
public class SortComboBoxRenderer {
}

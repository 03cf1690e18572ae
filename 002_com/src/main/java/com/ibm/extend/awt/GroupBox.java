package com.ibm.extend.awt;

//H2SKEL
public class GroupBox {
}

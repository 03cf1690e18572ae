package com.ibm.webrunner.util;

//H2SKEL
public class FileTable {
}

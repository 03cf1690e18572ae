package com.ibm.sqlassist;

//H2SKEL
public class DatabaseException extends Exception {
}

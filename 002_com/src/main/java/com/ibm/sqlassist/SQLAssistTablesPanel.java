package com.ibm.sqlassist;

//H2SKEL
public class SQLAssistTablesPanel {
}

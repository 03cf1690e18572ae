/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.sqlassist.common;

/**
 * Only the implicit no-argument constructor exists, so instances hold no state.
 */
public class SQLAssistNotebookTabPanelObject {
} // End SQLAssistNotebookTabPanelObject

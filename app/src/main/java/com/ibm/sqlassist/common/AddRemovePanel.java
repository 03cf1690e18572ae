/*
 * Declares an empty public class with no members.
 */
package com.ibm.sqlassist.common;

public class AddRemovePanel
{
}

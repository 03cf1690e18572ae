/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

class DefaultKeyboardRemap$1 {}

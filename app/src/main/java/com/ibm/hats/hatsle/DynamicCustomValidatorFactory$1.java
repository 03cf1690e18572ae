/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.hats.hatsle;

class DynamicCustomValidatorFactory$1 {}

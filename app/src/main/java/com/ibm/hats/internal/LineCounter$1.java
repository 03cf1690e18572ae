/*
 * Declares an empty package-private class that has no members or behavior.
 */
package com.ibm.hats.internal;

class LineCounter$1
{
}

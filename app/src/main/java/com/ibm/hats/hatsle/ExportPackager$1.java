/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.hats.hatsle;

class ExportPackager$1 {
}

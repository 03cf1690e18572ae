/*
 * Declares a package-private class that has no fields, methods or constructors.
 */
package com.ibm.hats.runtime.admin;

class HATSAdminUserManager$1 {}

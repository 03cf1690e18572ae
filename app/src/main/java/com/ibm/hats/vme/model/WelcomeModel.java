/*
 * Declares only a private constant string and has no behavior.
 */
package com.ibm.hats.vme.model;

public class WelcomeModel {

	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";
}

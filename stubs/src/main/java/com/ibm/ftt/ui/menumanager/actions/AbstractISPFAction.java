/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.ui.menumanager.actions;

/** Base of the actions contributed to the pop-up menus of z/OS resources and subsystems. */
public abstract class AbstractISPFAction {
}

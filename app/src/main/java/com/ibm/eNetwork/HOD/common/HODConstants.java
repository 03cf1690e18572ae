package com.ibm.eNetwork.HOD.common;

/**
 * Marks the HOD beans, panels and printing classes; each defines the property names it uses
 * itself, so this interface carries no members of its own.
 */
public interface HODConstants {
}

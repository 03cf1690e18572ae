package com.ibm.eNetwork.beans.HOD.intf;

/**
 * The macro manager bean as the macro framework (MacroIntf) hands it out. The framework's
 * callers use it only through the MacroManager bean itself, so this type names it without
 * members of its own.
 */
public interface MacroManagerIntf {
}

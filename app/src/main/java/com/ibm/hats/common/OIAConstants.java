package com.ibm.hats.common;

/**
 * Constants of the operator information area (OIA) tag. The tag keeps its layout names and the
 * keys of its texts itself; nothing further is shared through this interface.
 */
public interface OIAConstants {
}

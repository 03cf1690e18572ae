package com.ibm.hats.common;

/**
 * Constants shared by the component tag and the rich client's component rendering. Both keep
 * the names they use themselves; nothing further is shared through this interface.
 */
public interface ComponentTagConstants {
}

package com.ibm.hats.web.runtime;

/**
 * Constants of the web runtime service. The service keeps its page names (prompt pages) as its
 * own private constants; nothing further is shared through this interface.
 */
public interface WebRuntimeConstants {
}

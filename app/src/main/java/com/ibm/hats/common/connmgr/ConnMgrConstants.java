package com.ibm.hats.common.connmgr;

/**
 * Constants of the connection management layer, shared through HatsConstants with the runtime
 * and administration classes. The values the callers read (timeouts, states, trace levels) are
 * held by RasConstants and the connmgr classes themselves; nothing further is shared here.
 */
public interface ConnMgrConstants {
}

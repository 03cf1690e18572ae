// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

/** The filter of what the message model writes into schema app-info (here only a trace key). */
public class MXSDFilter {
	protected MXSDFilter() {
	}
}

// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

/** The message definition reader (here only a trace key). */
public class MXSDReader {
	protected MXSDReader() {
	}
}

// Stand-in for the trace facility of the message-set tooling (com.ibm.etools.msg.trace), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.trace;

/** Hands out the tracer of a class within a trace component. */
public class MsgModelTraceComponentFactory {
	private MsgModelTraceComponentFactory() {
	}

	public static MsgModelTraceComponent register(Class traced, String component) {
		return new MsgModelTraceComponent(traced, component);
	}
}

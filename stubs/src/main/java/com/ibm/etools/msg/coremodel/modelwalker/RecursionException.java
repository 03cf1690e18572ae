// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.modelwalker;

/** Thrown by a walker that meets a recursion it cannot follow. */
public class RecursionException extends Exception {
	private static final long serialVersionUID = 1L;

	private final RecursionAnalysis analysis;

	public RecursionException(RecursionAnalysis analysis) {
		super(String.valueOf(analysis));
		this.analysis = analysis;
	}

	public RecursionAnalysis getRecursionAnalysis() {
		return analysis;
	}
}

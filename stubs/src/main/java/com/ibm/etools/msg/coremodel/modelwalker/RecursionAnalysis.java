// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.modelwalker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A recursion found while walking a schema: the components on the path, the repeated one last. */
public class RecursionAnalysis {
	private final List path;

	public RecursionAnalysis(List path) {
		this.path = path == null ? new ArrayList() : new ArrayList(path);
	}

	public List getPath() {
		return Collections.unmodifiableList(path);
	}

	/** The component that recurs, or null for an empty path. */
	public Object getRecursiveComponent() {
		return path.isEmpty() ? null : path.get(path.size() - 1);
	}

	public String toString() {
		return "RecursionAnalysis" + path; //$NON-NLS-1$
	}
}

/*
 * A Vector-backed list of events whose string form puts each element on its own line.
 */
package com.ibm.hats.common.events;

import java.util.Vector;

public class HEventList extends Vector {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public HEventList() {
		super();
	}

	/**
	 * Returns true for an empty list; otherwise it judges by the first element alone.
	 */
	public boolean containsEvents() {
		boolean ret = false;
		if (size() == 0)
			ret = true;
		else if (get(0) instanceof HEvent)
			ret = true;
		return ret;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer(1024);
		for (int i=0;i<size();i++)
			buffer.append(get(i)+"\n");
		return buffer.toString();
	}

}

/*
 * Label provider for host keys that adds nothing to the key composite label provider it extends.
 */
package com.ibm.hats.jve;

public class HostKeyLabelProvider extends AbstractKeyCompositeLabelProvider {	
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = HostKeyLabelProvider.class.getName();

	/**
	 * Constructor for HostKeyLabelProvider.
	 */
	public HostKeyLabelProvider() {
		super();
	}
}

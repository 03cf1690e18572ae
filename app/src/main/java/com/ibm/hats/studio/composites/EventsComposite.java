package com.ibm.hats.studio.composites;

import org.eclipse.swt.widgets.Composite;

/**
 * A plain composite that holds an EventPriorityComposite field and adds no controls of its own.
 */
public class EventsComposite extends Composite
{
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	// Data members
	private EventPriorityComposite eventPriorityComposite;
	 
	/**
	 * Constructs an EventsComposite
	 * 
	 * @param parent
	 * @param style
	 */
	public EventsComposite(Composite parent, int style) {
		super(parent, style);
	}
}

package com.ibm.webrunner.widget.event;

import java.util.EventListener;

/**
 * The listener of a listbox: told when a row becomes selected (ListboxEvent.SELECTED) or
 * deselected (ListboxEvent.DESELECTED).
 */
public interface ListboxListener extends EventListener
{
	/**
	 * Called with ListboxEvent.SELECTED; rowDeselected is called with DESELECTED.
	 */
	public void rowSelected(ListboxEvent e);

	public void rowDeselected(ListboxEvent e);
}

/*
 * Bidirectional variant of DialogWidget that adds no behaviour of its own and only passes its
 * arguments to the superclass constructor.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.DialogWidget;

import java.util.Properties;

public class DialogWidgetBIDI extends DialogWidget {

	/**
	 * @param componentElements
	 * @param settings
	 */
	public DialogWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}
}

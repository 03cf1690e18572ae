package com.ibm.hats.studio.composites;

import org.eclipse.swt.custom.StackLayout;

/**
 * Stack layout of the new resource composite: it shows one of its new resource composites (the
 * Java or the non-Java one) and keeps that composite with its own type, so the owner can talk to
 * the shown composite without casts.
 */
public class CustomStackLayout extends StackLayout {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** The composite shown; null until one is set. */
	public AbstractNewResourceComposite topComposite;

	/** Shows the composite (the owner lays itself out again afterwards). */
	public void setTopControl(AbstractNewResourceComposite composite) {
		// Both fields must change together. Setting topControl alone would leave topComposite
		// pointing at the old composite.
		topComposite = composite;
		topControl = composite;
	}
}

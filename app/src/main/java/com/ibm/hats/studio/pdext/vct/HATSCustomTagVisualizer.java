/*
 * Base class for HATS tag visualizers. Each CustomTagVisualizer hook it overrides only delegates
 * to the superclass, so behavior is unchanged until a subclass overrides that hook. It also makes
 * VCTCommonConstants available to every subclass.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class HATSCustomTagVisualizer extends CustomTagVisualizer implements
		VCTCommonConstants {
	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	@Override
	public void createCustomAttributeView(Composite parent)
			throws NoCustomAttributeViewException {
		super.createCustomAttributeView(parent);
	}

	@Override
	public void disposeCustomAttributeView() {
		super.disposeCustomAttributeView();
	}

	@Override
	public VisualizerReturnCode doEnd(Context context) {
		return super.doEnd(context);
	}

	/**
	 * Subclasses such as ElementIdTagVisualizer override doStart and doEnd without calling this
	 * method, so their results replace the superclass results entirely.
	 */
	@Override
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}

	@Override
	public VisualizerReturnCode handleEvent(Context context) {
		return super.handleEvent(context);
	}

	@Override
	public boolean isReadOnlyVisual() {
		return super.isReadOnlyVisual();
	}

	@Override
	public void updateCustomAttributeView(Node node) {
		super.updateCustomAttributeView(node);
	}

	@Override
	public boolean useCustomAttributeView() {
		return super.useCustomAttributeView();
	}
}

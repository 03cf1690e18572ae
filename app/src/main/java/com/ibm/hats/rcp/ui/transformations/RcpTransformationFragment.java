package com.ibm.hats.rcp.ui.transformations;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.transform.AbstractRenderingComposite;
import com.ibm.hats.rcp.transform.ComponentRendering;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * A RcpTransformationFragment is a two-dimensional rectangular reusable piece of an RCP
 * transformation that fits into a region of the host screen.
 */
public abstract class RcpTransformationFragment extends Composite implements IRcpTransformationFragment {

	private final static String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011.";

	protected ContextAttributes contextAttributes;
	protected HsrScreen hostScreen;
	protected TransformInfo transformInfo;
	/**
	 * This is null unless a region is set; render then leaves each child rendering's region as it
	 * is.
	 */
	protected BlockScreenRegion dynamicRegion;
	protected boolean autoRender;

	/**
	 * The constructor.
	 * 
	 * @param composite
	 *            The host widget.
	 * @param i
	 *            The style bits.
	 */
	public RcpTransformationFragment(Composite composite, int i) {
		super(composite, i);
	}

	/**
	 * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformationFragment#getAutoRender()
	 */
	public boolean getAutoRender() {
		return autoRender;
	}

	/**
	 * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformationFragment#setAutoRender(boolean)
	 */
	public void setAutoRender(boolean newAutoRender) {
		autoRender = newAutoRender;
	}

	/**
	 * Set the context attributes for the transformation.
	 * 
	 * @param contextAttrs
	 *            The host-specific context attributes.
	 */
	public void setContextAttributes(ContextAttributes contextAttrs) {
		this.contextAttributes = contextAttrs;
	}

	/**
	 * Get the context attributes.
	 * 
	 * @return Returns the transformation's context attributes.
	 */
	public ContextAttributes getContextAttributes() {
		return this.contextAttributes;
	}

	public void setTransformInfo(TransformInfo transformInfo) {
		this.transformInfo = transformInfo;
	}

	public TransformInfo getTransformInfo() {
		return this.transformInfo;
	}

	/**
	 * Set the host screen.
	 * 
	 * @param screen
	 *            The host screen.
	 */
	public void setHostScreen(HsrScreen screen) {
		this.hostScreen = screen;
	}

	/**
	 * Get the host screen.
	 * 
	 * @return The host screen.
	 */
	public HsrScreen getHostScreen() {
		return this.hostScreen;
	}

	/**
	 * Get the transformation's dynamic screen region.
	 * 
	 * @return the dynamic screen region associated with the transformation.
	 */
	public BlockScreenRegion getDynamicRegion() {
		return this.dynamicRegion;
	}

	/**
	 * Set the dynamic screen region.
	 * 
	 * @param dynamicRegion
	 *            The new dynamic screen region to associate.
	 */
	public void setDynamicRegion(BlockScreenRegion dynamicRegion) {
		this.dynamicRegion = dynamicRegion;
	}

	/**
	 * This stays null until it is set; nothing in this class reads it.
	 */
	protected ComponentElement[][] preRenderedComponentElements = (ComponentElement[][]) null;

	/**
	 * Set the pre-rendered component elements. These are elements that have already been rendered.
	 * 
	 * @param preRenderedCompElements
	 *            the pre-rendered component elements
	 */
	public void setPreRenderedComponentElements(ComponentElement[][] preRenderedCompElements) {
		this.preRenderedComponentElements = preRenderedCompElements;
	}

	/**
	 * get the pre-rendered component elements
	 * 
	 * @return ComponentElement[][] return the pre-rendered component elements
	 */
	public ComponentElement[][] getPreRenderedComponentElements() {
		return this.preRenderedComponentElements;
	}

	/**
	 * Render the Rcp RcpTransformationFragment.
	 */
	public void render() {
		// If no context attributes have been set, this fails with a NullPointerException before
		// any child is rendered.
		ContextAttributes ca = getContextAttributes();
		// Mark the context as being within global rules while rendering.
		ca.put("inGlobalRules", new Boolean("true"));
		List children = RcpUiUtils.getAllDescendentsByType(this, AbstractRenderingComposite.class);
		AbstractRenderingComposite rendering;
		for (Iterator it = children.iterator(); it.hasNext();) {
			rendering = (AbstractRenderingComposite) it.next();
			if (!rendering.getAutoRender()) {
				rendering.setContextAttributes(ca);
				rendering.setHostScreen(getHostScreen());
				rendering.setTransformInfo(getTransformInfo());
				// The fragment's dynamic region is applied only to component renderings that have
				// no screen region of their own, so an explicitly set region is never overwritten.
				if (getDynamicRegion() != null && rendering instanceof ComponentRendering
						&& ((ComponentRendering) rendering).getScreenRegion() == null) {
					((ComponentRendering) rendering).setRegion(getDynamicRegion());
				}
				rendering.render();
			}
		}
		// The flag is reset to false after rendering, but only when no child throws; an exception
		// leaves it set to true.
		ca.put("inGlobalRules", new Boolean("false"));
	}

}

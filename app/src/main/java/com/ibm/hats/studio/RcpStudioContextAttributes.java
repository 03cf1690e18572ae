package com.ibm.hats.studio;

import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.templates.IColorMapper;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.transform.context.StudioContextAttributes;

/**
 * Context of a rendering done in the studio for a plug-in (rich client) project: a studio context
 * (scripting off, studio temporary path) that also carries the rich client attributes the SWT
 * widgets read, under the same keys as RcpContextAttributes.
 */
public class RcpStudioContextAttributes extends StudioContextAttributes {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public RcpStudioContextAttributes() {
		super();
	}

	public IColorMapper getColorMapper() {
		// The key is shared with RcpContextAttributes, so SWT widgets rendering in the studio find
		// the mapper where they look for it. The cast fails if another kind of value was put under
		// this key.
		return (IColorMapper) get(RcpContextAttributes.ATTR_COLOR_MAPPER);
	}

	public void setColorMapper(IColorMapper mapper) {
		putOrRemove(RcpContextAttributes.ATTR_COLOR_MAPPER, mapper);
	}

	public IControlStyleProvider getControlStyleProvider() {
		return (IControlStyleProvider) get(RcpContextAttributes.ATTR_CONTROL_STYLE_PROVIDER);
	}

	public void setControlStyleProvider(IControlStyleProvider provider) {
		putOrRemove(RcpContextAttributes.ATTR_CONTROL_STYLE_PROVIDER, provider);
	}

	public RcpTemplate getTemplate() {
		return (RcpTemplate) get(RcpContextAttributes.ATTR_TEMPLATE);
	}

	public void setTemplate(RcpTemplate template) {
		putOrRemove(RcpContextAttributes.ATTR_TEMPLATE, template);
	}

	/** The table takes no null values: a null value removes the key. */
	private void putOrRemove(String key, Object value) {
		if (value == null) {
			remove(key);
		} else {
			put(key, value);
		}
	}
}

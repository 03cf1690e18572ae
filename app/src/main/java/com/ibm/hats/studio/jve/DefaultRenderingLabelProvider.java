/*
 * Label provider for default renderings that inherits all its behavior from
 * DefaultLabelProviderWithNameAndAttribute, optionally tied to an attribute name; getText only
 * delegates.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.ve.internal.java.core.DefaultLabelProviderWithNameAndAttribute;

public class DefaultRenderingLabelProvider extends DefaultLabelProviderWithNameAndAttribute {

	public DefaultRenderingLabelProvider() {
		super();
	}

	public DefaultRenderingLabelProvider(String attributeName) {
		super(attributeName);
	}

	public String getText(Object element) {
		return super.getText(element);
	}

}

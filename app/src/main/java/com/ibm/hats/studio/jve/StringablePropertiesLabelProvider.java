/*
 * Label provider that shows a Java bean instance as the text returned by its getString method,
 * invoked through the bean's proxy. Any other element, a missing proxy or method, or an exception
 * gives an empty string.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;

public class StringablePropertiesLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof IJavaInstance)
			return getText((IJavaInstance) element);
		else
			return "";
	}

	public static String getText(IJavaInstance element) {
		BeanProxyUtilities.getBeanProxyHost(element);
		IBeanProxy stringablePropertiesProxy = BeanProxyUtilities.getBeanProxy(element);
		if (stringablePropertiesProxy != null) {
			IMethodProxy getStringMethodProxy;
			try {
				getStringMethodProxy = stringablePropertiesProxy.getTypeProxy().getMethodProxy("getString");
				if (getStringMethodProxy == null)
					return "";
				IStringBeanProxy stringProxy = (IStringBeanProxy) getStringMethodProxy.invoke(stringablePropertiesProxy);
				// The cast assumes getString returns a String proxy; any other result, or null,
				// falls into the catch and yields an empty string.
				return stringProxy.stringValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
			
		return "";
	}
}

/*
 * Builds the label for a visual-editor model element by calling a no-argument getString method on
 * the live bean proxy behind it, through the JEM proxy API. The Object overload sends
 * IJavaInstance elements to the static overload. Every other element, a missing proxy, a missing
 * getString method or any exception gives an empty string.
 */
package com.ibm.hats.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;

public class StringablePropertiesLabelProvider extends LabelProvider
{
   public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
   public static final String CLASSNAME = StringablePropertiesLabelProvider.class.getName();
	
	public StringablePropertiesLabelProvider()
	{
	}


	public String getText(Object element)
	{
		if(element instanceof IJavaInstance)
		{
			return getText((IJavaInstance)element);
		}
		else
		{
			return "";
		}
	}

	public static String getText(IJavaInstance element)
	{
		BeanProxyUtilities.getBeanProxyHost(element);
		IBeanProxy stringablePropertiesProxy = BeanProxyUtilities.getBeanProxy(element);
		if(stringablePropertiesProxy != null)
		{
			try
			{
				// Looks up getString by name on the bean's type. A null result means the type has
				// no such method, which gives a blank label.
				IMethodProxy getStringMethodProxy = stringablePropertiesProxy.getTypeProxy().getMethodProxy("getString");
				if(getStringMethodProxy == null)
				{
					return "";
				}
				// The cast expects getString to return a String. Any other result type, or a null
				// result reaching stringValue, throws here and is caught below.
				IStringBeanProxy stringProxy = (IStringBeanProxy)getStringMethodProxy.invoke(stringablePropertiesProxy);
				return stringProxy.stringValue();
			}
			catch(Exception e)
			{
				// The trace goes to standard error, and the viewer gets a blank label instead of
				// an exception.
				e.printStackTrace();
				return "";
			}
		}
		else
		{
			return "";
		}
    }
}

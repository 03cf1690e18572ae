package com.ibm.hats.rcp.transform.beaninfo;

import java.beans.BeanDescriptor;

import org.eclipse.swt.widgets.beaninfo.IvjBeanInfo;
import org.eclipse.swt.widgets.beaninfo.SweetHelper;

/**
 *       This is a VE BeanInfo class.
 */

public class AbstractKeyCompositeBeanInfo extends IvjBeanInfo {
    
	private static final String STYLE = "style";
    private static final java.lang.String COPYRIGHT = "© Copyright Sample Vendor 2007, 2008."; //$NON-NLS-1$
    /**
     * Cached bean class, loaded on first use and shared by all instances; the null check is not
     * synchronized, so concurrent first calls may each load it.
     */
    static Class<?> abstractKeyCompositeClass = null;
    
/**
* This method returns the class that this is a BeanInfo
* class for
* 
* @return the bean class
*/
public Class<?> getBeanClass() {
   // Loading by name keeps a compile-time reference to the bean class out of this file; a missing
   // class surfaces as NoClassDefFoundError.
   return (abstractKeyCompositeClass == null) ? abstractKeyCompositeClass = classForName("com.ibm.hats.rcp.transform.AbstractKeyComposite") : abstractKeyCompositeClass;
}
/**
*Return the BeanDescription
*/
public java.beans.BeanDescriptor getBeanDescriptor() {
    BeanDescriptor d = new BeanDescriptor(getBeanClass());
    // Each style row is name, property name, a Boolean flag, then triples of display label,
    // constant expression and bit value.
    d.setValue("org.eclipse.ve.sweet.stylebits",
      new Object[][] {
        { STYLE, STYLE, Boolean.FALSE, new Object[] {
            BeanInfoMessages.getString("BUTTON"), 
            "com.ibm.hats.rcp.transform.SwtTransformationConstants.BUTTON", 
            new Integer(1073741824),
            BeanInfoMessages.getString("LINK"), 
            "com.ibm.hats.rcp.transform.SwtTransformationConstants.LINK", 
            new Integer(-2147483648)
        }}
      }
    );
    // Merging must follow setValue so superclass style bits are added to the rows set here rather
    // than replaced by them.
    SweetHelper.mergeSuperclassStyleBits(d);
    return d;
}

/**
*Return the property descriptor
*/
public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    // Returning null makes the introspector fall back to reflection for properties.
    return null;
}

/**
*Load the named class, reporting a missing class as NoClassDefFoundError
*/
static Class<?> classForName (String className){
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException x)
	{
	    // initCause keeps the ClassNotFoundException as the cause, because NoClassDefFoundError
	    // has no constructor that takes one.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
	}
}
}

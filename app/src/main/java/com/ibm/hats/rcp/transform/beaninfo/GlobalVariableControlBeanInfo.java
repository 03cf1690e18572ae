package com.ibm.hats.rcp.transform.beaninfo;

import java.beans.BeanDescriptor;

import org.eclipse.swt.widgets.beaninfo.IvjBeanInfo;
import org.eclipse.swt.widgets.beaninfo.SweetHelper;

/**
 *       This is a VE BeanInfo class.
 */

public class GlobalVariableControlBeanInfo extends IvjBeanInfo {
    
	private static final String STYLE = "style";
    private static final java.lang.String COPYRIGHT = "© Copyright Sample Vendor 2007, 2008."; //$NON-NLS-1$
    /**
     * Lazily cached without synchronization; a repeated load is harmless because it returns the
     * same class.
     */
    static Class<?> globalVariableControlClass = null;
    
/**
* This method returns the class that this is a BeanInfo
* class for
* 
* @return the bean class
*/
public Class<?> getBeanClass() {
   return (globalVariableControlClass == null) ? 
		   globalVariableControlClass = classForName("com.ibm.hats.rcp.transform.GlobalVariableControl") :
			   globalVariableControlClass;
}
/**
*Return the BeanDescription
*/
public java.beans.BeanDescriptor getBeanDescriptor() {
    BeanDescriptor d = new BeanDescriptor(getBeanClass());
    // The rows are style and property name, a Boolean flag, then label, constant expression and
    // bit triples.
    d.setValue("org.eclipse.ve.sweet.stylebits",
      new Object[][] {
        { STYLE, STYLE, Boolean.FALSE, new Object[] {
            BeanInfoMessages.getString("LABEL"), 
            "com.ibm.hats.rcp.transform.SwtTransformationConstants.LABEL", 
            new Integer(0x10000000),
            BeanInfoMessages.getString("TEXT"), 
            "com.ibm.hats.rcp.transform.SwtTransformationConstants.TEXT", 
            new Integer(0x20000000)
        }}
      }
    );
    // Runs after setValue so the inherited bits join the rows above.
    SweetHelper.mergeSuperclassStyleBits(d);
    return d;
}

/**
*Return the property descriptor
*/
public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    // Null leaves property discovery to reflection.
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
	    // The ClassNotFoundException is kept as the cause.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
	}
}
}

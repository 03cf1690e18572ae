/*
 * Describes the DefaultRendering class to a visual editor as a JavaBeans BeanInfo. Classes are
 * resolved by name through classForName and cached in static fields on first use. The descriptor
 * gets only the merged superclass style bits, the SWT Control bean info is offered as additional
 * info, and five properties are declared explicitly.
 */
package com.ibm.hats.rcp.transform.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.eclipse.swt.widgets.beaninfo.IvjBeanInfo;
import org.eclipse.swt.widgets.beaninfo.SweetHelper;

/**
 *       This is a VE BeanInfo class.
 */
public class DefaultRenderingBeanInfo extends IvjBeanInfo {
    private static final java.lang.String COPYRIGHT = "© Copyright Sample Vendor 2007, 2008."; //$NON-NLS-1$
    
	/**
	 * Each cache stays null until the first method that needs its class loads it. The caches are
	 * shared by all instances.
	 */
	static Class<?> defaultRenderingClass = null;
	static Class<?> controlClass = null;
	static Class<?> abstractRenderingCompositeClass = null;
	
	
	/**
	 * This method returns the class that this is a BeanInfo
	 * class for
	 * 
	 * @return the bean class
	 */
	public Class<?> getBeanClass() {
		return (defaultRenderingClass == null) ? defaultRenderingClass =
			classForName("com.ibm.hats.rcp.transform.DefaultRendering") : 
				defaultRenderingClass;		
	}
	
	/**
	* This method returns the additional bean info.
	* 
	* @return the bean info
	*/
	public BeanInfo[] getAdditionalBeanInfo() {
	   try {
	       // Returns a one-element array holding Control's introspected info. controlClass is
	       // assigned inside the condition on the first call.
	       return new BeanInfo[] { 
                      (controlClass == null) ? 
                              Introspector.getBeanInfo(
                                      controlClass = 
                                      classForName("org.eclipse.swt.widgets.Control")) :
                              Introspector.getBeanInfo(controlClass)};
		} catch (IntrospectionException e) {
		}
	   // Only an IntrospectionException leads here, which yields no additional info.
	   return new BeanInfo[0];
	} 
	
	/**
	*Return the BeanDescription
	*/
	public java.beans.BeanDescriptor getBeanDescriptor() {
		BeanDescriptor d = new java.beans.BeanDescriptor(getBeanClass());
		SweetHelper.mergeSuperclassStyleBits(d);
	    return d;
	}

	/**
	*Return the property descriptor
	*/
	public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Four properties are looked up on DefaultRendering by accessor name. For example,
			// renderingSetName needs isRenderingSetName or getRenderingSetName, plus
			// setRenderingSetName. transformationClassname is looked up on
			// AbstractRenderingComposite instead.
			return new PropertyDescriptor[]{
				new PropertyDescriptor("region", 
					(defaultRenderingClass == null) ? defaultRenderingClass =
					classForName("com.ibm.hats.rcp.transform.DefaultRendering") :
					defaultRenderingClass), 
				new PropertyDescriptor("transformationClassname", 
					(abstractRenderingCompositeClass == null) ? abstractRenderingCompositeClass =
						classForName("com.ibm.hats.rcp.transform.AbstractRenderingComposite") :
						abstractRenderingCompositeClass),
				new PropertyDescriptor("applyTextReplacement", 
					(defaultRenderingClass == null) ? defaultRenderingClass =
					classForName("com.ibm.hats.rcp.transform.DefaultRendering") :
					defaultRenderingClass), 
				new PropertyDescriptor("applyGlobalRules", 
					(defaultRenderingClass == null) ? defaultRenderingClass =
					classForName("com.ibm.hats.rcp.transform.DefaultRendering") :
					defaultRenderingClass),
				new PropertyDescriptor("renderingSetName", 
					(defaultRenderingClass == null) ? defaultRenderingClass =
					classForName("com.ibm.hats.rcp.transform.DefaultRendering") :
					defaultRenderingClass)};
		} catch (Exception e) {
		}
		// One failed lookup discards all five descriptors, not just the failing one.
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
		    // As an Error, this escapes the catch (Exception) in getPropertyDescriptors and the
		    // IntrospectionException catch in getAdditionalBeanInfo.
		    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}
}

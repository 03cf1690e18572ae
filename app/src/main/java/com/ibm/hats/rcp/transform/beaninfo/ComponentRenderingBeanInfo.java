/*
 * Describes the ComponentRendering class to a visual editor through the JavaBeans BeanInfo
 * interface. Each method resolves classes by name through classForName and caches them in static
 * fields shared by every instance, so the first call loads a class and later calls reuse it. The
 * bean descriptor sets no style bits of its own before the superclass style bits are merged in.
 * The SWT Control class's bean info is offered as additional info, and twelve properties are
 * declared explicitly.
 */
package com.ibm.hats.rcp.transform.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

import org.eclipse.swt.widgets.beaninfo.IvjBeanInfo;
import org.eclipse.swt.widgets.beaninfo.SweetHelper;

/**
 *       This is a VE BeanInfo class.
 */
public class ComponentRenderingBeanInfo extends IvjBeanInfo {
    private static final java.lang.String COPYRIGHT = "© Copyright Sample Vendor 2007, 2008."; //$NON-NLS-1$

    /**
     * Lazily filled class caches, where null means not yet loaded. componentRenderingClass is
     * filled by getBeanClass or getPropertyDescriptors, whichever runs first.
     */
    static Class<?> componentRenderingClass = null;
    static Class<?> controlClass = null;
    static Class<?> abstractRenderingCompositeClass = null;

    /**
     * This method returns the class that this is a BeanInfo
     * class for
     * 
     * @return the bean class
     */
    public Class<?> getBeanClass() {
        // Loads ComponentRendering on the first call only. A missing class surfaces as
        // NoClassDefFoundError from classForName, never as a null return.
        return (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                : componentRenderingClass;
    }

    /**
     * This method returns the additional bean info.
     * 
     * @return the bean info
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            // Wraps the introspected bean info of the SWT Control class in a one-element array.
            // The assignment inside the condition fills controlClass on first use, so later calls
            // introspect the cached class.
            return new BeanInfo[] { (controlClass == null) ? Introspector.getBeanInfo(controlClass = classForName("org.eclipse.swt.widgets.Control"))
                    : Introspector.getBeanInfo(controlClass) };
        } catch (IntrospectionException e) {
        }
        // Reached only when introspection throws IntrospectionException, and an empty array means
        // no additional info. A class-loading failure is an Error, so it is not caught here and
        // propagates to the caller.
        return new BeanInfo[0];
    }

    /**
     * Return the BeanDescription
     */
    public java.beans.BeanDescriptor getBeanDescriptor() {
        BeanDescriptor d = new BeanDescriptor(getBeanClass());
        // The descriptor carries no style bits of its own, so the helper receives a bare
        // descriptor for the bean class.
        SweetHelper.mergeSuperclassStyleBits(d);
        return d;
    }

    /**
     * Return the property descriptor
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each PropertyDescriptor(name, class) looks up accessors from the capitalized name.
            // For example, "region" needs isRegion or getRegion, plus setRegion, on
            // ComponentRendering. Only screenCapture is looked up on AbstractRenderingComposite.
            // If any single lookup throws IntrospectionException, the whole array is abandoned.
            return new java.beans.PropertyDescriptor[] {
                    new java.beans.PropertyDescriptor("component", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("widget", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("region", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("screenCapture", (abstractRenderingCompositeClass == null) ? abstractRenderingCompositeClass = classForName("com.ibm.hats.rcp.transform.AbstractRenderingComposite")
                            : abstractRenderingCompositeClass),
                    new java.beans.PropertyDescriptor("componentSettings", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("widgetSettings", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("applyTextReplacement", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("applyGlobalRules", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("textReplacementList", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("alternate", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("alternateRenderingSet", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass),
                    new java.beans.PropertyDescriptor("BIDIOpposite", (componentRenderingClass == null) ? componentRenderingClass = classForName("com.ibm.hats.rcp.transform.ComponentRendering")
                            : componentRenderingClass) };
        } catch (Exception e) {
        }
        // A null result drops every descriptor, not only the one that failed. Under the BeanInfo
        // contract, a null leaves the properties to automatic analysis.
        return null;
    }

    /**
     * Load the named class, reporting a missing class as NoClassDefFoundError
     */
    static Class<?> classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            // The ClassNotFoundException is kept as the cause. Because the result is an Error, it
            // passes through both catch blocks above, including catch (Exception).
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}

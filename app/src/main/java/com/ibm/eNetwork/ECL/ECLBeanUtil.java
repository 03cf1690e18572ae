package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.beans.HOD.BeanUtil;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The bean reflection helpers as used by the beans of the class library (ECLBean and its
 * subclasses, the printer classes). They are the same helpers as those of the GUI beans, so
 * each method hands over to com.ibm.eNetwork.beans.HOD.BeanUtil.
 * @see BeanUtil
 */
public class ECLBeanUtil
{
    /**
     * Only static use.
     */
    private ECLBeanUtil()
    {
    }

    /** The public one-argument set methods of the class by property name. */
    public static Hashtable getAllSetMethods(Class c)
    {
        // The class itself is searched, and every result comes unchanged from BeanUtil, which
        // holds all the behaviour of this class.
        return BeanUtil.getAllSetMethods(c);
    }

    /** The public check methods checkName(String, String) of the class by property name. */
    public static Hashtable getAllCheckMethods(Class c)
    {
        return BeanUtil.getAllCheckMethods(c);
    }

    /** Calls the check method of the property, if any; a refused value throws. */
    public static void invokeCheckMethod(String name, String newValue, String oldValue, Object bean,
                                         Hashtable checkMethods, Object source)
        throws PropertyVetoException
    {
        // Whether a check method exists and whether a value is refused is decided in BeanUtil; its
        // PropertyVetoException reaches the caller unchanged.
        BeanUtil.invokeCheckMethod(name, newValue, oldValue, bean, checkMethods, source);
    }

    /** Calls the set method of the property with the value converted to its parameter type. */
    public static void invokeSetMethod(String name, String newValue, String oldValue, Object bean,
                                       Hashtable setMethods)
        throws NoSuchMethodException, InvocationTargetException
    {
        // The NoSuchMethodException and InvocationTargetException of BeanUtil reach the caller
        // unchanged.
        BeanUtil.invokeSetMethod(name, newValue, oldValue, bean, setMethods);
    }

    /** Returns the defaults overlaid with the given properties. */
    public static Properties combine(Properties defaults, Properties props)
    {
        // Which side wins for a key present in both is decided by BeanUtil.
        return BeanUtil.combine(defaults, props);
    }

    /** Creates an object of the named class with the constructor of the given parameter types. */
    public static Object createInstance(String className, Object[] args, Class[] argTypes)
    {
        // args and argTypes go to BeanUtil as they are.
        return BeanUtil.createInstance(className, args, argTypes);
    }

    /** Creates an object of the named class with its no-argument constructor. */
    public static Object createInstance(String className)
    {
        return BeanUtil.createInstance(className);
    }
}

package com.ibm.eNetwork.beans.HOD;

import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Reflection helpers of the beans, whose properties are kept as strings:
 * <ul>
 * <li>the set methods of a bean class by property name, and calling one with a string value
 * converted to the parameter type;</li>
 * <li>the check methods (checkName(String newValue, String oldValue), which throw
 * PropertyVetoException to refuse a value) by property name, and calling one;</li>
 * <li>combining default properties with given ones;</li>
 * <li>creating an object of a class named at run time.</li>
 * </ul>
 */
public class BeanUtil {

    private BeanUtil() {
    }

    /** The property name of a method name after its prefix: "setSessionType" gives "sessionType". */
    private static String propertyName(String methodName, int prefixLength) {
        // Introspector keeps a name whose first two letters are capitals: "setURL" gives "URL",
        // not "uRL".
        return Introspector.decapitalize(methodName.substring(prefixLength));
    }

    /**
     * The public one-argument set methods of the class by property name. Where a property has
     * several, the one taking a String is kept.
     */
    public static Hashtable getAllSetMethods(Class c) {
        Hashtable h = new Hashtable();
        Method[] m = c.getMethods();
        for (int i = 0; i < m.length; i++) {
            String n = m[i].getName();
            // A bare "set" has no property name. Static setters are skipped because they cannot
            // act on one bean.
            if (!n.startsWith("set") || n.length() <= 3 || Modifier.isStatic(m[i].getModifiers()))
                continue;
            Class[] p = m[i].getParameterTypes();
            if (p.length != 1)
                continue;
            String prop = propertyName(n, 3);
            Method old = (Method) h.get(prop);
            // getMethods returns methods in no fixed order. Preferring the String overload makes
            // the choice stable: with setPort(int) and setPort(String), setPort(String) is kept.
            if (old == null || (p[0] == String.class && old.getParameterTypes()[0] != String.class))
                h.put(prop, m[i]);
        }
        return h;
    }

    /** The public check methods checkName(String, String) of the class by property name. */
    public static Hashtable getAllCheckMethods(Class c) {
        Hashtable h = new Hashtable();
        Method[] m = c.getMethods();
        for (int i = 0; i < m.length; i++) {
            String n = m[i].getName();
            if (!n.startsWith("check") || n.length() <= 5 || Modifier.isStatic(m[i].getModifiers()))
                continue;
            Class[] p = m[i].getParameterTypes();
            // Only exactly (String, String) counts. Other check overloads are ignored.
            if (p.length == 2 && p[0] == String.class && p[1] == String.class)
                h.put(propertyName(n, 5), m[i]);
        }
        return h;
    }

    /**
     * Calls the check method of the property, if the bean has one. A check method that refuses
     * the value throws PropertyVetoException; any other failure of it is reported as a veto too.
     *
     * @param source the source of the veto event
     */
    public static void invokeCheckMethod(String name, String newValue, String oldValue, Object bean,
                                         Hashtable checkMethods, Object source) throws PropertyVetoException {
        // With no table or no check method for the property, the value is accepted.
        if (checkMethods == null)
            return;
        Method m = (Method) checkMethods.get(name);
        if (m == null)
            return;
        try {
            m.invoke(bean, new Object[] { newValue, oldValue });
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            // The bean's own veto is passed on unchanged. Any other failure gets a new veto event
            // carrying the old and new values.
            if (t instanceof PropertyVetoException)
                throw (PropertyVetoException) t;
            throw new PropertyVetoException(name + ": " + t,
                new PropertyChangeEvent(source, name, oldValue, newValue));
        } catch (IllegalAccessException e) {
            throw new PropertyVetoException(name + ": " + e,
                new PropertyChangeEvent(source, name, oldValue, newValue));
        }
    }

    /**
     * Calls the set method of the property with the value converted to its parameter type
     * (String, int, long, short, byte, boolean, char, float, double or their wrappers).
     *
     * @throws NoSuchMethodException when the bean has no set method for the property, or the
     *         value cannot be converted
     * @throws InvocationTargetException when the set method throws
     */
    public static void invokeSetMethod(String name, String newValue, String oldValue, Object bean,
                                       Hashtable setMethods) throws NoSuchMethodException, InvocationTargetException {
        Method m = (setMethods == null) ? null : (Method) setMethods.get(name);
        // The name is used as given: "port" reports "setport".
        if (m == null)
            throw new NoSuchMethodException("set" + name);
        Object arg;
        try {
            // Bad numbers, null for a primitive and unknown types all become
            // NoSuchMethodException, so callers get one exception for "cannot set".
            arg = convert(newValue, m.getParameterTypes()[0]);
        } catch (RuntimeException e) {
            throw new NoSuchMethodException("set" + name + "(" + newValue + "): " + e);
        }
        try {
            m.invoke(bean, new Object[] { arg });
        } catch (IllegalAccessException e) {
            throw new NoSuchMethodException("set" + name + ": " + e);
        }
    }

    /** The string converted to the type; null stays null for object types. */
    public static Object convert(String value, Class type) {
        // Strings are passed untrimmed, null included.
        if (type == String.class || type == Object.class)
            return value;
        if (value == null) {
            if (type.isPrimitive())
                throw new IllegalArgumentException("null for " + type);
            return null;
        }
        // Numbers are trimmed: " 42 " gives 42.
        String v = value.trim();
        if (type == Integer.TYPE || type == Integer.class)
            return Integer.valueOf(v);
        // Anything but "true" (ignoring case) gives false, never an error: "yes" sets false.
        if (type == Boolean.TYPE || type == Boolean.class)
            return Boolean.valueOf(v);
        if (type == Long.TYPE || type == Long.class)
            return Long.valueOf(v);
        if (type == Short.TYPE || type == Short.class)
            return Short.valueOf(v);
        if (type == Byte.TYPE || type == Byte.class)
            return Byte.valueOf(v);
        if (type == Double.TYPE || type == Double.class)
            return Double.valueOf(v);
        if (type == Float.TYPE || type == Float.class)
            return Float.valueOf(v);
        if (type == Character.TYPE || type == Character.class) {
            // This case uses the untrimmed value, so a single space can be set but " a" fails.
            if (value.length() != 1)
                throw new IllegalArgumentException("not a char: " + value);
            return new Character(value.charAt(0));
        }
        throw new IllegalArgumentException("no conversion to " + type.getName());
    }

    /** The defaults with the given properties put over them (neither argument is changed). */
    public static Properties combine(Properties defaults, Properties props) {
        // Only entries stored in each object are copied. keys() does not walk a Properties' own
        // defaults. Keys in props replace the same keys from defaults.
        Properties result = new Properties();
        if (defaults != null)
            for (Enumeration e = defaults.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                result.put(k, defaults.get(k));
            }
        if (props != null)
            for (Enumeration e = props.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                result.put(k, props.get(k));
            }
        return result;
    }

    /**
     * Creates an object of the named class with the constructor for the argument types.
     *
     * @throws IllegalArgumentException when the class or the constructor is missing or the
     *         constructor fails; the cause says why
     */
    public static Object createInstance(String className, Object[] args, Class[] argTypes) {
        try {
            Class c = Class.forName(className);
            // With no arguments the public no-argument constructor is used and argTypes is
            // ignored.
            if (args == null || args.length == 0)
                return c.newInstance();
            // argTypes must match the declared types exactly. Integer.class does not find a
            // constructor taking int.
            Constructor k = c.getConstructor(argTypes);
            return k.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            // Unchecked exceptions thrown by the constructor leave as they are. Only checked ones
            // are wrapped.
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            if (t instanceof Error)
                throw (Error) t;
            throw new IllegalArgumentException(className + ": " + t, t);
        } catch (Exception e) {
            // Missing class, missing constructor and access or instantiation failures end here,
            // with the cause kept.
            throw new IllegalArgumentException(className + ": " + e, e);
        }
    }

    public static Object createInstance(String className) {
        return createInstance(className, null, null);
    }
}

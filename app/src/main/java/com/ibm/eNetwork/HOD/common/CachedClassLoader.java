package com.ibm.eNetwork.HOD.common;

import java.applet.Applet;
import java.util.Hashtable;

/**
 * Loads classes by name and remembers them, so a class looked up again (for example a
 * converter or a session part chosen by name) is not searched for a second time. Names that
 * failed are remembered too.
 */
public class CachedClassLoader {
    /**
     * Shared by all callers and keyed by name only. Hashtable synchronizes each call.
     */
    private static final Hashtable classes = new Hashtable();
    /**
     * A name that failed once fails at once afterwards, with no new search.
     */
    private static final Hashtable missing = new Hashtable();

    private CachedClassLoader() {
    }

    /**
     * Loads the class through the class loader of the applet (its code base) when there is one,
     * else as {@link #newForName(String)} does.
     */
    public static Class newForName(Applet applet, String name) throws ClassNotFoundException {
        if (applet == null)
            return newForName(name);
        // The shared cache is checked first, so a class loaded earlier through any loader is
        // returned.
        Class c = (Class) classes.get(name);
        if (c != null)
            return c;
        try {
            // If this fails, the name goes to the general lookup, which remembers it as missing if
            // it fails there too.
            c = Class.forName(name, true, applet.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return newForName(name);
        } catch (LinkageError e) {
            return newForName(name);
        }
        classes.put(name, c);
        return c;
    }

    public static Class newForName(String name) throws ClassNotFoundException {
        Class c = (Class) classes.get(name);
        if (c != null)
            return c;
        if (missing.containsKey(name))
            throw new ClassNotFoundException(name);
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            try {
                // This class's own loader is tried first, then the thread's context loader.
                c = Class.forName(name, true, CachedClassLoader.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                if (cl == null)
                    throw e;
                c = Class.forName(name, true, cl);
            }
        } catch (ClassNotFoundException e) {
            missing.put(name, name);
            throw e;
        } catch (LinkageError e) {
            missing.put(name, name);
            // A class that is found but cannot link is reported as not found and remembered as
            // missing.
            throw new ClassNotFoundException(name, e);
        }
        classes.put(name, c);
        return c;
    }
}

/*
 * Maps function names to settings such as the Enable, Disable and Inherit constants, both stored
 * as Strings. The map is a Hashtable, and every accessor except toString locks on the Policy
 * itself. Instances are serializable and cloneable. A clone gets its own table, so later puts on
 * one copy do not show in the other.
 */
package com.ibm.eNetwork.HOD.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Policy implements Serializable, Cloneable {
    public static final String DISABLE = "Disable";
    public static final String ENABLE = "Enable";
    public static final String INHERIT = "Inherit";
    public static final String IDISABLE = "IDisable";
    public static final String IENABLE = "IEnable";
    public static final String ENABLEALL = "EnableAll";
    public static final String DISABLEALL = "DisableAll";
    public static final String INHERITALL = "InheritAll";
    static final long serialVersionUID = -9005061865144241166L;
    private Hashtable hashtable = new Hashtable();

    public Policy() {
    }

    /**
     * With true, stores "Enable" under the name of each id from 1 up to the table length minus
     * one, skipping index 0. With false the policy starts empty.
     */
    public Policy(boolean enableAll) {
        if (enableAll)
            for (int i = 1; i < HODFunctionTable.FunctionTable.length; i++)
                put(HODFunctionTable.IDtoString(i), "Enable");
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    /**
     * Hashtable rejects a null key or value with NullPointerException. Returns the previous value
     * for the key, or null.
     */
    public synchronized Object put(String key, String value) {
        return this.hashtable.put(key, value);
    }

    public synchronized Object get(String key) {
        return this.hashtable.get(key);
    }

    public synchronized Object remove(String key) {
        return this.hashtable.remove(key);
    }

    public synchronized void clear() {
        this.hashtable.clear();
    }

    public synchronized boolean containsKey(Object key) {
        return this.hashtable.containsKey(key);
    }

    /**
     * Hashtable.clone copies the entries, but the keys and values themselves are shared, which is
     * enough for immutable Strings. Any exception yields null instead of propagating.
     */
    public synchronized Object clone() {
        try {
            Policy policy = (Policy) super.clone();
            if (this.hashtable != null)
                policy.hashtable = (Hashtable) this.hashtable.clone();
            else
                policy.hashtable = new Hashtable();
            return policy;
        } catch (Exception exception) {
            return null;
        }
    }

    public synchronized boolean isEmpty() {
        return this.hashtable.isEmpty();
    }

    /**
     * Not synchronized, unlike the other accessors.
     */
    public String toString() {
        return this.hashtable.toString();
    }

    public synchronized Enumeration keys() {
        return this.hashtable.keys();
    }
}

package com.ibm.eNetwork.HOD;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A configuration: named sections ("Terminal", "Icon", "FTPTerminal", ...) each holding the
 * properties of one part of a session. get creates a missing section, getNoCreate does not.
 * Sections keep the order in which they were first put.
 */
public class Config implements Cloneable, Serializable {
    /**
     * sections holds the data and order holds the names in first-put order. Both change together,
     * under the lock.
     */
    private Hashtable sections = new Hashtable();
    private Vector order = new Vector();
    /**
     * Not serialized, so this is null after deserialization.
     */
    private transient Object lastChangedBy;

    public Config() {
    }

    /** A deep copy of the other configuration. */
    public Config(Config other) {
        // A null other gives an empty configuration.
        copy(other);
    }

    /** The section, created empty when missing. */
    public synchronized Properties get(String section) {
        Properties p = (Properties) sections.get(section);
        if (p == null) {
            p = new Properties();
            // Added through put so the new section also takes its place in the order.
            put(section, p);
        }
        return p;
    }

    /** The section, or null when missing. */
    public synchronized Properties getNoCreate(String section) {
        return (Properties) sections.get(section);
    }

    /** The property of the section, or null; a missing section is created empty. */
    public String getProperty(String section, String key) {
        // Reading through get creates an empty section as a side effect. getNoCreateProperty
        // avoids that.
        return get(section).getProperty(key);
    }

    public String getProperty(String section, String key, String defaultValue) {
        String v = getProperty(section, key);
        return v == null ? defaultValue : v;
    }

    /** The property of the section, or null; a missing section stays missing. */
    public synchronized String getNoCreateProperty(String section, String key) {
        Properties p = getNoCreate(section);
        return p == null ? null : p.getProperty(key);
    }

    public synchronized void putProperty(String section, String key, String value) {
        // A Properties table cannot hold a null value, so null removes the key instead.
        if (value == null)
            get(section).remove(key);
        else
            get(section).put(key, value);
    }

    public synchronized void removeProperty(String section, String key) {
        Properties p = getNoCreate(section);
        if (p != null)
            p.remove(key);
    }

    /** Puts the section; a null section removes it. Returns the section it replaced. */
    public synchronized Properties put(String section, Properties properties) {
        if (properties == null)
            return remove(section);
        // A replaced section keeps the place it had when first put.
        if (!sections.containsKey(section))
            order.addElement(section);
        return (Properties) sections.put(section, properties);
    }

    /** Puts the section on behalf of the object that changed it. */
    public synchronized Properties put(Object changedBy, String section, Properties properties) {
        // Recorded even when the put changes nothing.
        lastChangedBy = changedBy;
        return put(section, properties);
    }

    /** The object that last put a section on its behalf, or null. */
    public Object getLastChangedBy() {
        // Read without the lock.
        return lastChangedBy;
    }

    public synchronized Properties remove(String section) {
        order.removeElement(section);
        return (Properties) sections.remove(section);
    }

    /** A copy of the section, or null when missing; changes to the copy do not reach this. */
    public synchronized Properties clone(String section) {
        Properties p = getNoCreate(section);
        return p == null ? null : (Properties) p.clone();
    }

    /** Removes the section on behalf of the object that changed it. */
    public synchronized Properties remove(Object changedBy, String section) {
        lastChangedBy = changedBy;
        return remove(section);
    }

    public synchronized boolean containsKey(String section) {
        return sections.containsKey(section);
    }

    /** The section names, in the order they were first put. */
    public synchronized Enumeration keys() {
        // A copy of the order, so changes made while enumerating do not affect it.
        return ((Vector) order.clone()).elements();
    }

    /** The sections, in the order they were first put. */
    public synchronized Enumeration elements() {
        // These are the sections themselves, not copies, so changing one changes this
        // configuration.
        Vector v = new Vector(order.size());
        for (int i = 0; i < order.size(); i++)
            v.addElement(sections.get(order.elementAt(i)));
        return v.elements();
    }

    public synchronized int size() {
        return sections.size();
    }

    public synchronized boolean isEmpty() {
        return sections.isEmpty();
    }

    public synchronized void clear() {
        sections.clear();
        order.removeAllElements();
    }

    /** Replaces this configuration with a deep copy of the other. */
    public synchronized void copy(Config other) {
        // Cleared first, so sections that only this configuration had are gone afterwards.
        clear();
        if (other == null)
            return;
        for (Enumeration e = other.keys(); e.hasMoreElements();) {
            String section = (String) e.nextElement();
            Properties p = other.getNoCreate(section);
            // A name that has no section is copied as an empty section.
            put(section, p == null ? new Properties() : (Properties) p.clone());
        }
    }

    /**
     * Adds the sections and properties of the other configuration; a property that both have
     * takes the other's value only with overwrite.
     */
    public synchronized void merge(Config other, boolean overwrite) {
        if (other == null)
            return;
        for (Enumeration e = other.keys(); e.hasMoreElements();) {
            String section = (String) e.nextElement();
            Properties from = other.getNoCreate(section);
            if (from == null)
                continue;
            // A section that only other has is created here empty and then filled.
            Properties to = get(section);
            for (Enumeration k = from.keys(); k.hasMoreElements();) {
                Object key = k.nextElement();
                // The value object is put as it is, not copied.
                if (overwrite || !to.containsKey(key))
                    to.put(key, from.get(key));
            }
        }
    }

    public synchronized Object clone() {
        Config c;
        try {
            // super.clone copies every field, lastChangedBy included, but would share the table
            // and the order. Both are replaced below.
            c = (Config) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
        c.sections = new Hashtable();
        c.order = new Vector();
        for (int i = 0; i < order.size(); i++) {
            String section = (String) order.elementAt(i);
            // put rebuilds the order in the same sequence as in this configuration.
            c.put(section, (Properties) ((Properties) sections.get(section)).clone());
        }
        return c;
    }

    public synchronized boolean equals(Object o) {
        if (!(o instanceof Config))
            return false;
        // Neither order nor lastChangedBy counts, so two configurations with the same sections in
        // a different order are equal.
        return sections.equals(((Config) o).sections);
    }

    public synchronized int hashCode() {
        // Consistent with equals, which compares only the sections.
        return sections.hashCode();
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < order.size(); i++) {
            String section = (String) order.elementAt(i);
            // One line per section, for example: [Terminal] {key=value}
            sb.append('[').append(section).append("] ").append(sections.get(section)).append('\n');
        }
        return sb.toString();
    }
}

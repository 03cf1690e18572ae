package com.ibm.sqlassist.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;

/**
 * Helpers of the SQL Assist user interface: message texts with inserts, string handling, list
 * selection, layout spacers and saving text to a file.
 */
public class Utilities
{
    private Utilities()
    {
    }

    /** The text of key with {0}, {1}, ... replaced by args. */
    public static String getText(String key, Object[] args)
    {
        String text = SQLAssistStrings.getText(key);
        // An unknown key is shown as the key itself rather than null.
        if (text == null)
            text = key;
        if (args == null || args.length == 0)
            return text;
        try
        {
            // Single quotes are doubled so MessageFormat keeps apostrophes, as in "can't open
            // {0}", instead of reading them as quoting.
            return MessageFormat.format(text.replace("'", "''"), args);
        }
        catch (IllegalArgumentException e)
        {
            // Fallback for text that is not a valid pattern, such as an unmatched brace. It does
            // plain substitution of {0}, {1}, ..., so a null argument shows as "null".
            for (int i = 0; i < args.length; i++)
                text = replaceText(text, "{" + i + "}", String.valueOf(args[i]));
            return text;
        }
    }

    public static String getText(String key, String[] args)
    {
        return getText(key, (Object[]) args);
    }

    /** text with every occurrence of from replaced by to. */
    public static String replaceText(String text, String from, String to)
    {
        // An empty from would match at the same index forever, so the text is returned unchanged.
        if (text == null || from == null || from.length() == 0)
            return text;
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int i;
        while ((i = text.indexOf(from, start)) >= 0)
        {
            sb.append(text, start, i).append(to == null ? "" : to);
            // Searching continues after the match. Replacements go only into sb, so a to that
            // contains from is not replaced again.
            start = i + from.length();
        }
        sb.append(text.substring(start));
        return sb.toString();
    }

    /**
     * The part of s before (first true) or after (first false) the first separator; s itself when
     * it has no separator. A trailing ';' of the second part (as in "name=class;") is dropped.
     */
    public static String parseString(String s, boolean first, String separator)
    {
        if (s == null)
            return null;
        int i = s.indexOf(separator);
        // Without a separator s is returned untrimmed, whichever part is asked for.
        if (i < 0)
            return s;
        if (first)
            return s.substring(0, i).trim();
        // Example: "name=class;" with "=" and first false gives "class".
        String rest = s.substring(i + separator.length()).trim();
        if (rest.endsWith(";"))
            rest = rest.substring(0, rest.length() - 1);
        return rest;
    }

    /** s in double quotes, with inner double quotes doubled. */
    public static String quoteString(String s)
    {
        if (s == null)
            return null;
        // Example: a"b becomes "a""b".
        return "\"" + replaceText(s, "\"", "\"\"") + "\"";
    }

    /** The strings separated by commas; "" for null. */
    public static String arrayToString(String[] a)
    {
        if (a == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++)
        {
            if (i > 0)
                sb.append(',');
            sb.append(a[i]);
        }
        return sb.toString();
    }

    public static void enableButton(JButton button, boolean enable)
    {
        if (button != null && button.isEnabled() != enable)
            button.setEnabled(enable);
    }

    /** Selects the item of list equal to value and scrolls it into view. */
    public static void select(JList list, String value)
    {
        if (list == null || value == null)
            return;
        ListModel m = list.getModel();
        for (int i = 0; i < m.getSize(); i++)
        {
            // Items are compared by their String.valueOf text, so a SchemaObject matches by its
            // name. Only the first match is selected.
            if (value.equals(String.valueOf(m.getElementAt(i))))
            {
                list.setSelectedIndex(i);
                list.ensureIndexIsVisible(i);
                return;
            }
        }
    }

    /** Marks the SchemaObject named name in schemas selected or not; returns it, or null. */
    public static SchemaObject selectSchemaObject(Vector schemas, String name, boolean selected)
    {
        if (schemas == null || name == null)
            return null;
        for (int i = 0; i < schemas.size(); i++)
        {
            SchemaObject so = (SchemaObject) schemas.elementAt(i);
            // Names must match exactly, case and blanks included. Only the first matching schema
            // changes.
            if (so.getName().equals(name))
            {
                so.setSelected(selected);
                return so;
            }
        }
        return null;
    }

    /** An empty component size pixels square, to keep components apart. */
    public static Component spacer(int size)
    {
        return Box.createRigidArea(new Dimension(size, size));
    }

    /** A panel holding the read-only status line. */
    public static JPanel buildStatusbarPanel(JTextField statusbar, boolean border)
    {
        statusbar.setEditable(false);
        JPanel p = new JPanel(new BorderLayout());
        p.add(statusbar, BorderLayout.CENTER);
        if (border)
            p.setBorder(BorderFactory.createLoweredBevelBorder());
        return p;
    }

    /** Asks for a file name and writes text to it; returns false when cancelled or not written. */
    public static boolean saveToFile(Frame parent, String title, String text, String filter)
    {
        FileDialog fd = new FileDialog(parent, title, FileDialog.SAVE);
        if (filter != null)
            fd.setFile(filter);
        fd.setVisible(true);
        if (fd.getFile() == null)
            return false;
        // With no directory the file name is used alone.
        String name = fd.getDirectory() == null ? fd.getFile() : fd.getDirectory() + fd.getFile();
        try
        {
            // FileWriter overwrites an existing file and writes with the platform default
            // encoding.
            FileWriter w = new FileWriter(name);
            try
            {
                w.write(text == null ? "" : text);
            }
            finally
            {
                // Closing in finally releases the file even when write fails; that failure then
                // returns false.
                w.close();
            }
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Calls the method methodName (taking parameterTypes) of target with parameters while the wait
     * cursor shows on cursorOwner (or on target when it is a component). When the method throws,
     * what it threw is put in the returnValue of the SwingWorker passed as context[0], if any, and
     * null is returned.
     */
    public static Object invokeMethodWithWaitCursor(Class targetClass, String methodName, Class[] parameterTypes,
                                                    Object[] parameters, Component cursorOwner,
                                                    Object[] context, Object target)
    {
        // cursorOwner is used first and a component target second. With neither, no cursor
        // changes.
        Component c = (cursorOwner != null) ? cursorOwner : (target instanceof Component ? (Component) target : null);
        Cursor old = (c != null) ? c.getCursor() : null;
        if (c != null)
            c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            // getDeclaredMethod finds only methods declared by targetClass itself, not inherited
            // ones. setAccessible lets private ones be called.
            Method m = targetClass.getDeclaredMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
            m.setAccessible(true);
            return m.invoke(target, parameters == null ? new Object[0] : parameters);
        }
        catch (InvocationTargetException e)
        {
            // The method's own exception is reported, not the reflective wrapper.
            report(context, e.getTargetException());
            return null;
        }
        catch (Exception e)
        {
            // Lookup and access failures, such as no such method or wrong arguments, are reported
            // the same way. A null result can therefore mean failure or a method that returned
            // null.
            report(context, e);
            return null;
        }
        finally
        {
            // The previous cursor comes back on every path, failures included.
            if (c != null)
                c.setCursor(old);
        }
    }

    private static void report(Object[] context, Throwable t)
    {
        // Without a SwingWorker in context[0] the exception is not kept anywhere.
        if (context != null && context.length > 0 && context[0] instanceof SwingWorker)
            ((SwingWorker) context[0]).returnValue = t;
    }
}

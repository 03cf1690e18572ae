/*
 * Wraps a JTextArea in its own scroll pane and forwards the AWT text area calls to it, so callers
 * handle one component. The constructor sets the scroll bar policies and line wrapping from the
 * AWT scroll bar choice. A document listener turns each document change into an AWT TextEvent for
 * the listeners kept here. Key, focus, font and accessibility calls go to the inner area, not to
 * the scroll pane.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Font;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Caret;

/**
 * A text area in a scroll pane, with the AWT text area methods and scroll bar choices.
 */
public class HTextArea extends JScrollPane {
    public static final int SCROLLBARS_BOTH = 0;
    public static final int SCROLLBARS_VERTICAL_ONLY = 1;
    public static final int SCROLLBARS_HORIZONTAL_ONLY = 2;
    public static final int SCROLLBARS_NONE = 3;

    /**
     * The inner text component that receives all text, caret and selection calls; getTextArea
     * hands it out directly.
     */
    private final JTextArea area;
    /**
     * AWT TextListeners, told of each change by fireText in the order they were added.
     */
    private final Vector textListeners = new Vector();

    public HTextArea() {
        this("", 0, 0, SCROLLBARS_BOTH);
    }

    public HTextArea(int rows, int columns) {
        this("", rows, columns, SCROLLBARS_BOTH);
    }

    public HTextArea(String text) {
        this(text, 0, 0, SCROLLBARS_BOTH);
    }

    public HTextArea(String text, int rows, int columns) {
        this(text, rows, columns, SCROLLBARS_BOTH);
    }

    public HTextArea(String text, int rows, int columns, int scrollbars) {
        super();
        area = new JTextArea(text, rows, columns);
        setViewportView(area);
        // Vertical-only turns on word wrap so no horizontal bar is needed. None wraps at character
        // boundaries and scrolls in neither direction. Any other value, including unknown numbers,
        // always shows both bars.
        switch (scrollbars) {
            case SCROLLBARS_VERTICAL_ONLY:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
                area.setLineWrap(true);
                area.setWrapStyleWord(true);
                break;
            case SCROLLBARS_HORIZONTAL_ONLY:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
                break;
            case SCROLLBARS_NONE:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
                area.setLineWrap(true);
                break;
            default:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
        }
        // One event goes out per document change, so setText on non-empty text can fire two: a
        // remove, then an insert.
        area.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { fireText(); }
            public void removeUpdate(DocumentEvent e) { fireText(); }
            public void changedUpdate(DocumentEvent e) { fireText(); }
        });
    }

    private void fireText() {
        // Iterates over a copy so a listener can add or remove listeners during the callback
        // without disturbing this loop.
        Vector v = (Vector) textListeners.clone();
        TextEvent te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        for (int i = 0; i < v.size(); i++)
            ((TextListener) v.elementAt(i)).textValueChanged(te);
    }

    public JTextArea getTextArea() {
        return area;
    }

    public void setText(String t) {
        area.setText(t);
    }

    public String getText() {
        return area.getText();
    }

    public void append(String t) {
        area.append(t);
    }

    public void insert(String t, int pos) {
        area.insert(t, pos);
    }

    public void setEditable(boolean b) {
        area.setEditable(b);
    }

    public boolean isEditable() {
        return area.isEditable();
    }

    public Caret getCaret() {
        return area.getCaret();
    }

    public void setCaretPosition(int pos) {
        area.setCaretPosition(pos);
    }

    public int getCaretPosition() {
        return area.getCaretPosition();
    }

    public void select(int start, int end) {
        area.select(start, end);
    }

    public String getSelectedText() {
        return area.getSelectedText();
    }

    public void setTextFont(Font f) {
        area.setFont(f);
    }

    /**
     * Also colors the inner area, which covers the viewport. The null check is needed because the
     * superclass constructor can call this before area is assigned.
     */
    public void setBackground(java.awt.Color c) {
        super.setBackground(c);
        if (area != null)
            area.setBackground(c);
    }

    public void addTextListener(TextListener l) {
        textListeners.addElement(l);
    }

    public void removeTextListener(TextListener l) {
        textListeners.removeElement(l);
    }

    /**
     * Key listeners attach to the inner area, where typed keys arrive.
     */
    public void addKeyListener(KeyListener l) {
        area.addKeyListener(l);
    }

    public void removeKeyListener(KeyListener l) {
        area.removeKeyListener(l);
    }

    /**
     * Until area is assigned during construction, listeners go to the scroll pane itself.
     */
    public void addFocusListener(FocusListener l) {
        if (area == null)
            super.addFocusListener(l);
        else
            area.addFocusListener(l);
    }

    /**
     * Sends focus to the inner area so typing reaches the text.
     */
    public void requestFocus() {
        area.requestFocus();
    }

    public void setAccessName(String name) {
        area.getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        area.getAccessibleContext().setAccessibleDescription(desc);
    }
}

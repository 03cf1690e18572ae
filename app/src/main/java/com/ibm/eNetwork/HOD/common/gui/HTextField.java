/*
 * A Swing text field that offers AWT-style TextListener registration. An inner document listener
 * hears every insert, remove and attribute change on the field's document. It turns each one into
 * a TEXT_VALUE_CHANGED TextEvent whose source is the field, and passes that event to each
 * registered listener in turn. Events are forwarded only after a constructor has finished, and
 * only from a document carrying the "name" tag that the constructors set.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HTextField extends JTextField {
  /**
   * Stays false until a constructor has tagged the document and attached the adapter, and
   * textChanged drops every event while it is false.
   */
  private boolean fire = false;
  private TextListenerAdapter  textListenerAdapter = new TextListenerAdapter();
  
  /** Creates new HTextField */
  public HTextField() {
     this("");
  }
  /** Creates new HTextField */
  public HTextField(String str) {
	  super(str);
      // textChanged compares against this tag, so it must be set on the document that the adapter
      // listens to.
      super.getDocument().putProperty("name","HTextField");
	  super.getDocument().addDocumentListener(textListenerAdapter);
	  fire = true;
  }
  
  /** Creates new HTextField */
  public HTextField(int columns) {
	  this("", columns);
  }

  /** Creates new HTextField*/
  public HTextField(String str, int columns) {
	  super(str,columns);
      super.getDocument().putProperty("name","HTextField");
	  super.getDocument().addDocumentListener(textListenerAdapter);
	  fire = true;
  }
  
  public void setText(String text) {
    super.setText(text);
  }
  
  public void addTextListener(TextListener listener) {
    textListenerAdapter.addTextListener(listener);
  }
  
  public void removeTextListener(TextListener listener) {
    textListenerAdapter.removeTextListener(listener);
  }

  public void setAccessName(String name) {
     super.getAccessibleContext().setAccessibleName(name);
  }

  public void setAccessDesc(String desc) {
     super.getAccessibleContext().setAccessibleDescription(desc);
  }

  /**
   * Accepts and ignores the flag, so focus traversal keeps the JTextField default.
   */
  public void setFocusTraversable(boolean b) {
  }

  class TextListenerAdapter implements DocumentListener {
    /**
     * Listeners are notified in registration order. Adding the same listener twice makes it
     * receive each event twice, and removeElement drops only its first occurrence.
     */
    Vector listeners = new Vector();
    public void changedUpdate(DocumentEvent e) {
      textChanged(e);
    }
    
    public void insertUpdate(DocumentEvent e) {
      textChanged(e);
    }
    
    public void removeUpdate(DocumentEvent e) {
      textChanged(e);
    }

    /**
     * Builds one TextEvent per document change and hands that same instance to every listener. It
     * returns at once when no listener is registered.
     */
    private void textChanged(DocumentEvent e) {
        if (!fire)
            return;
        if (listeners.size() == 0)
            return;
      if (e.getDocument().getProperty("name").equals("HTextField")) {
        TextEvent event = new TextEvent(HTextField.this, TextEvent.TEXT_VALUE_CHANGED);
        for (int i=0; i<listeners.size(); i++) {
          TextListener l = (TextListener)listeners.elementAt(i);
          l.textValueChanged(event);
        }
      } else {
            return;
      }
    }
    
    public void addTextListener(TextListener listener) {
      listeners.addElement(listener);
    }
    
    public void removeTextListener(TextListener listener) {
      listeners.removeElement(listener);
    }
    
  }
}

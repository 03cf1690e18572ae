/*
 * Edits a string property through a masked HPasswordField that holds the value itself, so every
 * getter and setter reads or writes the field's text. Bean tools get the field as the custom
 * editor, and listeners hear of edits only on Enter or when focus leaves the field.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.gui.HPasswordField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyEditorSupport;
import java.util.Arrays;

public class PasswordEditor extends PropertyEditorSupport
   implements ActionListener, FocusListener
{

   private HPasswordField textField;

   public PasswordEditor()
   {
      textField = new HPasswordField(20);
      textField.setEchoChar('*');
      textField.addActionListener(this);
      textField.addFocusListener(this);
   }

   /**
    * Skips super.setValue, so setting a value fires no change event; a non-String value throws
    * ClassCastException.
    */
   public void setValue (Object value)
   {
      textField.setText((String)value);
   }

   public Object getValue()
   {
      return (textField.getText());
   }

   public void setAsText (String textValue)
   {
      textField.setText(textValue);
   }

   public String getAsText()
   {
      return textField.getText();
   }

   public boolean isPaintable ()
   {
      return (true);
   }

   public void paintValue (Graphics gfx, Rectangle box)
   {
      gfx.setColor(Color.black);
      gfx.setClip(box.x, box.y, box.width, box.height);
      int ascent = gfx.getFontMetrics().getAscent();
      // The baseline sits half the ascent below the box centre, e.g. y 0, height 20 and ascent 12
      // give 10 + 6 = 16.
      int y = (box.y + box.height/2) + ascent/2;
      // Paint the password masked, one echo character per character
      String text = textField.getText();
      // A null text yields an empty mask, so nothing is drawn.
      char[] mask = new char[text == null ? 0 : text.length()];
      Arrays.fill(mask, '*');
      gfx.drawString (new String(mask), box.x+1, y);
   }


   public String getJavaInitializationString()
   {
      return ("\"" + (String)getValue() + "\"");
   }


   /**
    * Returning null tells bean tools there is no fixed list of choices.
    */
   public String[] getTags()
   {
      return null;
   }


   public boolean supportsCustomEditor()
   {
      return (true);
   }


   public Component getCustomEditor()
   {
      return (textField);
   }


   public void actionPerformed (ActionEvent evt)
   {
      firePropertyChange();
   }

   // FocusListener methods

   public void focusGained (FocusEvent evt)
   {
   }

   public void focusLost (FocusEvent evt)
   {
      firePropertyChange();
   }

}

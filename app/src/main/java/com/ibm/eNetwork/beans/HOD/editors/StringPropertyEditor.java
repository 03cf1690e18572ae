/*
 * Edits a string property through an HTextField that stores the value itself, so every getter and
 * setter reads or writes that field's text. Bean tools get the field as the custom editor, and
 * change events go out only when Enter is pressed or focus leaves the field.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyEditorSupport;

/**
 * Property editor for string properties.
 */

public class StringPropertyEditor extends PropertyEditorSupport
   implements ActionListener, FocusListener
{

   private HTextField textField;

   public StringPropertyEditor()
   {
      textField = new HTextField(20);
      textField.addActionListener(this);
      textField.addFocusListener(this);
   }

   /**
    * Skips super.setValue, so no change event fires here; a non-String argument throws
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
      // The baseline sits half the ascent below the box's vertical centre, e.g. y 4, height 16 and
      // ascent 10 give 12 + 5 = 17.
      int y = (box.y + box.height/2) + ascent/2;
      gfx.drawString (textField.getText(), box.x+1, y);
   }


   public String getJavaInitializationString()
   {
      // Wraps the text in double quotes, e.g. abc becomes "abc".
      return ("\"" + (String)getValue() + "\"");
   }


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

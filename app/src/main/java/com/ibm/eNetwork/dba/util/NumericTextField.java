package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The NumericTextField class only accepts integer characters.
 * It consumes all keyboard events that are not integers.
 * Control characters (delete, backspace, etc) are allowed through.
**/

class NumericTextField extends HTextField implements KeyListener {
   private int maxLength;

public NumericTextField(String preset_, int numcols_, int maxlen_) {
  this(numcols_,maxlen_);
  setText(preset_);
}


public NumericTextField(int numcols_, int maxlen_) {
  super(numcols_);
  maxLength = maxlen_;
  addKeyListener(this);
}


public void keyTyped(KeyEvent evt_) {
  char ch = evt_.getKeyChar();
  // Length before the typed character is inserted.
  int curLen = getText().length();// The current number of chars

  // A backspace removes a character, so count one less
  if (ch == '\b') curLen--;
     // && binds tighter than ||, so a key is rejected when it is neither a digit nor an allowed
     // control character, or whenever the text is already at maxLength. The KeyEvent codes for
     // backspace, delete, enter and tab equal their ASCII characters, so comparing them with a
     // char works.
     if ((ch != KeyEvent.VK_BACK_SPACE) && (ch != KeyEvent.VK_DELETE)  // Control character?
                            && (ch != KeyEvent.VK_ENTER)                     // Return key?
                            && (ch != KeyEvent.VK_TAB)                       // Tab key?
                            && (!Character.isDigit(ch))                     // Digit?
                            || (curLen > maxLength -1 ) ) {                // Max text len reached?
          evt_.consume();                                                  // Throw out offending char
          Toolkit.getDefaultToolkit().beep();
       }
}

public void keyReleased(KeyEvent evt_) {
}

public void keyPressed(KeyEvent evt_) {
}

} // End NumericTextField

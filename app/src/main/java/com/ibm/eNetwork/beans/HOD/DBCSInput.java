package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// A little text box used by Korean and Chinese customers to type double-byted chars...
class DBCSInput extends HTextField
  implements KeyListener, FocusListener
{
  private Screen screen;

  // Korean input tracking
  private boolean bKorea = false;
  private String dbtxt1;
  private String dbtxt2;
  private int txtlen1;
  private int txtlen2;

  // Maintain focus, perhaps a weird popup took it away..
  private boolean bDBCSInputOn;

  private int pointSize = 12;

  public DBCSInput(Screen screen)
  {
    super("",80);
    this.screen = screen;
    this.setFont(new Font("Dialog", Font.PLAIN, pointSize));
    // The field starts at zero size; setSize(int) later gives it a width.
    setSize(0,0);
    addKeyListener(this); // For key-held Actions
    // The listener is on the screen, not this field, so focusGained sees the screen regaining
    // focus.
    screen.addFocusListener(this);
  }

  public void setSize(int txtLength)
  {
    int    size;
    // The field height follows the raster font height when the screen has one, otherwise the
    // screen font size. The font is rebuilt only when that value changes.
    if (screen.getRasterFont() == null) {
    size = screen.getFont().getSize();
    } else {
    size = screen.getRasterFont().getHeight();
    }
    if (size != pointSize) {
      pointSize = size;
      this.setFont(new Font("Dialog", Font.PLAIN, pointSize));
    }
    // The height is read after any font change so the field fits the new font.
    int h = this.getPreferredSize().height;
    setSize(txtLength, h);
  }

  // In case some other action takes the focus away...
  public void setFocus() {
    requestFocus();
    // Setting this flag lets focusGained pull focus back once if the screen takes it.
    bDBCSInputOn = true;
  }


  // KeyEvent KeyListener Interface
  // Now pass all actionkeys to the Screen of course the user should never know that by
  // using magic or actually knowing how this class was made
  public void keyPressed(KeyEvent e)
  {
    String keyText = "NULL";
    int length = 0;
    if (e.getKeyChar() == '\n') {
      keyText =getText();
      length = keyText.length();

      if (length != 0) {
        if (bKorea) {
          // If the field now holds less text than it did at the last key release, the text saved
          // then is sent instead.
          if (length < txtlen2 ) {
             keyText = dbtxt2;
             length = txtlen2;
          }
        }

        int last_idx = length;
        int curr_idx;
        int  mod = 0;

        // Each character is replayed to the screen as KEY_TYPED with no modifiers and key code 0,
        // and then the field is cleared. With an empty field, Enter itself goes to the screen.
        for (curr_idx=0; curr_idx < last_idx; curr_idx++) {
          char key = keyText.charAt(curr_idx);

          KeyEvent kEvt = new KeyEvent(
                                 screen,KeyEvent.KEY_TYPED,
                                 0, mod, // modifiers
                                 0,// keyCode
                                 key);
          screen.processKeyEvent(kEvt);
        }
        setText("");
      } else {
        screen.processKeyEvent(e);
      }
      return;
    } else {
      // Determine if the specified key is typically a command
      //    or perhaps a zoom action.
      switch(e.getKeyCode()) {
        // UI keys, let them pass through the abyss to Screen
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_CAPS_LOCK:
        case KeyEvent.VK_NUM_LOCK:
        case KeyEvent.VK_SCROLL_LOCK:
        case KeyEvent.VK_PAUSE:
        case KeyEvent.VK_INSERT:
        case KeyEvent.VK_ESCAPE: // Cancel
        case KeyEvent.VK_TAB: // Tab
            {
            screen.processKeyEvent(e);
            break;
            }

        // PF keys
        case KeyEvent.VK_F1:
        case KeyEvent.VK_F2:
        case KeyEvent.VK_F3:
        case KeyEvent.VK_F4:
        case KeyEvent.VK_F5:
        case KeyEvent.VK_F6:
        case KeyEvent.VK_F7:
        case KeyEvent.VK_F8:
        case KeyEvent.VK_F9:
        case KeyEvent.VK_F10:
        case KeyEvent.VK_F11:
        case KeyEvent.VK_F12:
            {
            // These keys should pass through
            screen.processKeyEvent(e);
            break;
            }

        // Cursor movement and editing keys work on the dbcs buffer until the
        //    buffer is empty.
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_BACK_SPACE:
        case KeyEvent.VK_DELETE:
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_END:
            {
            // Editing keys reach the screen only when the field is empty. Otherwise the text field
            // handles them.
            if (this.getText().length() == 0) {
              // nothing in DBCS buffer
              screen.processKeyEvent(e);
            }
            break;
            }

        default:
            {
            // Other keys are left to the text field

            }
       }
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e)   {
    if (bKorea) {
      // This snapshot of the text after each release is what the Enter handling falls back to.
      dbtxt2 = getText();
      txtlen2 = dbtxt2.length();
    }
  }

  public void focusGained(FocusEvent e) {
    // Screen gained focus maybe DBCSInput was up and took the focus away
    if (e.getSource() == screen && bDBCSInputOn == true) {
      requestFocus();
      bDBCSInputOn = false;
     }
  }


  public void focusLost(FocusEvent e) {
  }
}

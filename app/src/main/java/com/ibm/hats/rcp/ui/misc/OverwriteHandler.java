/*
 * Emulates overwrite typing in SWT Text fields. When the insert-mode flag shared through the
 * operator information area is off, there is no selection, and a printable single-byte key
 * arrives, the character under the caret is removed so the field's own insertion takes its place.
 * keyPressed does this from key events and also toggles the shared insert mode on Insert.
 * ProcessOverwrite applies the same rule from verify events. In DBCS code pages, a space followed
 * by a double-byte character keeps the space and drops the double-byte character.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Text;

public class OverwriteHandler implements KeyListener {
  /**
   * When true, keyPressed never overwrites; only the four-argument constructor sets it, the others
   * leave it false.
   */
  private boolean isInputRestrictionEnabled;
  private IOperatorInformationArea oia;
  private String codePageString;
  private boolean isDBCSSession;
  private boolean useAccentedCharacters;

  public OverwriteHandler(IOperatorInformationArea oia, int codePage) {
    this(oia, codePage, false);
  }

  public OverwriteHandler(IOperatorInformationArea oia, int codePage, 
                          boolean useAccentedCharacters) {
    this.oia = oia;
    this.codePageString = Integer.toString(codePage);   
    // Decided once from the code page; when false, isDBCSChar always returns false and the DBCS
    // branches are never taken.
    this.isDBCSSession = SwtElementFactory.isDbcsCodePage(codePage);
    this.useAccentedCharacters = useAccentedCharacters;
  }

  public OverwriteHandler(boolean isInputRestrictionEnabled,
                          IOperatorInformationArea oia, int codePage,
                          boolean useAccentedCharacters)
  {
    this.isInputRestrictionEnabled = isInputRestrictionEnabled;
    this.oia = oia;
    this.codePageString = Integer.toString(codePage);
    this.isDBCSSession = SwtElementFactory.isDbcsCodePage(codePage);
    this.useAccentedCharacters = useAccentedCharacters;
  }

  public void keyPressed(KeyEvent keyEvent) {

    Text field = (Text) keyEvent.widget;

    // we want the current mode of the whole application here
    if (keyEvent.keyCode == SWT.INSERT) {
      IOiaStatusInfo status = oia.getOiaStatusInfo();
      boolean insertMode = status.isInsertMode();
      // The flag lives in the shared OIA status, so every field using the same oia switches mode
      // together.
      status.setInsertMode(!insertMode);
      // (the field itself keeps inserting: under GTK its own Insert key would switch it to overwriting)
      keyEvent.doit = false;
    }

    char keyChar = keyEvent.character;
    // Printable means space through tilde, or any character from U+00A0 upward; control keys and
    // keys typed over a selection are left to the field.
    if (!isInputRestrictionEnabled &&
        ((' ' <= keyChar && keyChar <= '~') || ('\u00A0' <= keyChar)) &&
        (field.getSelectionCount() == 0) && !oia.getOiaStatusInfo().isInsertMode())
    {
      String data = field.getText();
      int caretPos = field.getCaretPosition();
      // With the caret at the end there is nothing to overwrite, so the key simply appends; typed
      // double-byte characters are never overwritten.
      if (data != null && caretPos < data.length() && !isDBCSChar(keyEvent.character)) {
	if (isDBCSSession && caretPos + 1 < data.length() &&
            data.charAt(caretPos) == ' ' && isDBCSChar(data.charAt(caretPos + 1))) {
	  // Example: "A" then space then a double-byte X, caret 1: keeps "A " and drops X, so the
	  // typed key lands after "A" and the space follows it.
	  field.setText(new StringBuffer().append(data.substring(0, caretPos + 1)).
                        append(data.substring(caretPos + 2)).toString());
	} else {
	  // Example: "ABC" with caret 1 becomes "AC"; typing x then inserts at 1, giving "AxC".
	  field.setText(new StringBuffer().append(data.substring(0, caretPos)).
                        append(data.substring(caretPos + 1)).toString());
	}
	// setText moves the caret, so it is put back where the typed character must be inserted.
	field.setSelection(caretPos, caretPos);
      }
    }
  }

  public void keyReleased(KeyEvent keyEvent) {

  }

  /**
   * Same overwrite rule as keyPressed but driven from a verify event and without the
   * input-restriction check. Only an insertion is overwritten: setText's own verify event
   * replaces the whole text (and under GTK carries the typed key's character too).
   */
  public void ProcessOverwrite(VerifyEvent e) {

    Text field = (Text) e.widget;

    char keyChar = e.character;
    if (((' ' <= keyChar && keyChar <= '~') || ('\u00A0' <= keyChar)) &&
        (field.getSelectionCount() == 0) && e.start == e.end && !oia.getOiaStatusInfo().isInsertMode())
    {
      String data = field.getText();
      int caretPos = field.getCaretPosition();
      if (data != null && caretPos < data.length() && !isDBCSChar(e.character)) {
	if (isDBCSSession && caretPos + 1 < data.length() &&
            data.charAt(caretPos) == ' ' && isDBCSChar(data.charAt(caretPos + 1))) {
	  field.setText(new StringBuffer().append(data.substring(0, caretPos + 1)).
                        append(data.substring(caretPos + 2)).toString());
	} else {
	  field.setText(new StringBuffer().append(data.substring(0, caretPos)).
                        append(data.substring(caretPos + 1)).toString());
	}
	field.setSelection(caretPos, caretPos);
      }
    }
  }

  /**
   * Delegates to Util with the code page passed as its decimal string.
   */
  private boolean isDBCSChar(char c) {
    if (!isDBCSSession)
      return false;
      
    return Util.isDBCSChar(c, codePageString, false, useAccentedCharacters);
  }

}

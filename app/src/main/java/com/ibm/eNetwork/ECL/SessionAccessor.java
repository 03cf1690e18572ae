package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;

import java.net.URL;

/**
 *  This class allows public access to a Session object.
 */
public class SessionAccessor {

 /**
 * Returns an ECLSession's codepage.
 * 
 * @return ECLSession's codepage.
 */
public static final CodePage getCodePage(ECLSession session)
{
	// Offers outside code access to the session's code page.
	return session.getCodePage();
}


  /**
   * Returns an ECLSession's code base.
   * 
   * @return ECLSession's code base URL.
   */
  public static final java.net.URL getCodeBase(ECLSession session)
  {
	// Offers outside code access to the session's code base.
	return session.getCodeBase();
  }
  /**
   * Replaces all characters in a rectangular section with the 
   * space character. The rectangular section boundaries include
   * the row and column range that is defined by the startRow,
   * startCol, endRow and endCol.
   *
   * @param ps ECLPS where the clear occurs
   * @param startRow
   *        The starting row index.
   * @param startCol
   *        The starting column index.
   * @param endRow
   *        The ending row index.
   * @param endCol
   *        The ending column index.
   */
  public static final void clearRect(ECLPS ps, int startRow, int startCol, int endRow, int endCol)
  {
    // Clears rect from a given point.
    ps.createUndoPlanes(startRow, startCol, endRow, endCol);
    // The undo planes are created first so the clear can be undone with performUndo.
    ps.clearRect(startRow, startCol, endRow, endCol);
  }

  /**
   * Copies characters from a rectangular section. Includes the 
   * row/column range defined by the startRow, startCol, endRow,
   * and endCol.
   *
   * @param ps ECLPS where copy occurs
   * @param buffer character array where copied characters are placed.
   * @param startRow
   *        The starting row index.
   * @param startCol
   *        The starting column index.
   * @param endRow
   *        The ending row index.
   * @param endCol
   *        The ending column index.
   * @return The number of characters copied
   */
  public static final int copyRect(ECLPS ps, char[] buffer, int startRow, int startCol, int endRow, int endCol)
  {
    // Copying does not change the screen, so no undo planes are created.
    return(ps.copyRect(buffer, startRow, startCol, endRow, endCol));
  }

  /**
   * Copies characters from a rectangular section. Includes the 
   * row/column range defined by the startRow, startCol, endRow 
   * and endCol.
   * <p>
   * @param ps ECLPS where copy occurs
   * @param buffer character array where copied characters are placed.
   * @param startRow
   *        The starting row index.
   * @param startCol
   *        The starting column index.
   * @param endRow
   *        The ending row index.
   * @param endCol
   *        The ending column index.
   * @param docMode is Doc mode flag. Set false for Rect paste.
   * @return The number of characters copied
   */
  public static final int copyRect(ECLPS ps, char[] buffer, int startRow, int startCol, int endRow, int endCol, boolean docMode)
  {
    // Passes docMode through unchanged; false gives rectangle copy behaviour.
    return(ps.copyRect(buffer, startRow, startCol, endRow, endCol, docMode));
  }

  /**
   * Pastes characters in a rectangular section.
   * 
   * The rectangle is defined by starting at the cursor position.
   * <p>
   * @param ps ECLPS where paste occurs
   * @pre buffer != NULL
   * @param buffer paste buffer.
   * @return The number of characters pasted.
   *
   * @exception ECLErr  
   */
  public static final int pasteRect(ECLPS ps, String buffer) throws ECLErr
  {
    // The undo area runs from the cursor to the bottom-right corner, because the paste starts at
    // the cursor and its extent is unknown in advance.
    int size = 0; 
    // Pastes rect from a given point...set size to the end of rect
    ps.createUndoPlanes(ps.GetCursorRow(), ps.GetCursorCol(), ps.GetSizeRows(), ps.GetSizeCols());
    // The undo planes are created first so the paste can be undone with performUndo.
    size = ps.pasteRect(buffer);
    return(size);
  }

  /**
   * Pastes characters in a rectangular section defined by start
   * position and end position.
   * <p>
   * @pre buffer != NULL
   * @param ps ECLPS where paste occurs
   * @param buffer paste buffer.
   * @param startPos
   *        The starting position index.
   * @param endPos
   *        The ending position index.
   * @see com.ibm.eNetwork.ECL.ECLPS#pasteRect(String)
   * 
   * @exception ECLErr  
   */
  public static final void pasteRect(ECLPS ps, String buffer, int startPos, int endPos) throws ECLErr
  {
    // paste rect from a given point to a given point.
    ps.createUndoPlanes(ps.ConvertPosToRow(startPos),
                              ps.ConvertPosToCol(startPos),
                              ps.ConvertPosToRow(endPos),
                              ps.ConvertPosToCol(endPos));
    // The undo rectangle covers the start and end positions converted to rows and columns,
    // matching the area this paste writes.
    ps.pasteRect(buffer, startPos, endPos);
  }

  /**
   * Pastes characters in a rectangular section. The rectangular section boundaries
   * include the row/column range defined by the startRow, startCol,
   * endRow and endCol.
   * <p>
   * @param ps ECLPS where paste occurs
   * @pre buffer != NULL
   * @param buffer paste buffer.
   * @param startRow
   *        The starting row position.
   * @param startCol
   *        The starting column position.
   * @param endRow
   *        The ending row position.
   * @param endCol
   *        The ending column position.
   * @return The number of characters pasted.
   * 
   * @exception ECLErr  
   */
  public static final int pasteRect(ECLPS ps, String buffer, int startRow, int startCol, int endRow, int endCol) throws ECLErr
  {
    // Pastes rect from a given point to a given point.
    ps.createUndoPlanes(startRow, startCol, endRow, endCol);
    // The undo rectangle matches the paste rectangle exactly.
    return(ps.pasteRect(buffer, startRow, startCol, endRow, endCol));
  }

  /**
   * Pastes characters in a rectangular section in line wrap style.
   * <p>
   * @pre buffer != NULL
   * @param ps ECLPS where paste occurs
   * @param buffer paste buffer.
   * @param startRow
   *        The starting row position.
   * @param startCol
   *        The starting column position.
   * @param endRow
   *        The ending row position.
   * @param endCol
   *        The ending column position.
   * @return The number of characters pasted.
   * 
   * @exception ECLErr  
   */
  public static final int pasteLineWrap(ECLPS ps, String buffer, int startRow, int startCol, int endRow, int endCol) throws ECLErr
  {
    // Pastes rect from a given point to a given point.
    ps.createUndoPlanes(startRow, startCol, endRow, endCol);
    // A wrapped paste stays within the given rectangle, so the same bounds serve for the undo
    // planes.
    return(ps.pasteLineWrap(buffer, startRow, startCol, endRow, endCol));
  }

  /**
   * Pastes doc mode characters.
   * <p>
   * @pre buffer != NULL
   * @param ps ECLPS where paste occurs
   * @param buffer paste buffer.
   * @param doRow Pasting start row
   * @param doCol Pasting start col
   * @return The number of characters pasted.
   * 
   * @exception ECLErr  
   */
  public static final int pasteInDocMode(ECLPS ps, String buffer, int doRow, int doCol) throws ECLErr
  {
    // Paste entire document from Row 1, Col 1
    ps.createUndoPlanes(1, 1, ps.GetSizeRows(), ps.GetSizeCols());
    // The undo area is the whole screen from row 1, column 1, since a document-mode paste can
    // reach any part of the screen whatever its start position.
    int size = 0; 

    size =    ps.pasteInDocMode(buffer, doRow, doCol);

    return( size);
  }
  /**
   * This method sets the preferred character width and height.
   * 
   * @param newCharWidth
   *        Width of character.
   * @param newCharHeight
   *        Height of character.
   */
  public static final void setCharacterSize(ECLPS ps, int newCharWidth, int newCharHeight)
  {
    ps.setCharacterSize( newCharWidth, newCharHeight);
  }

  /**
   * Returns true if graphics are enabled for this PS.
   * 
   * @return Boolean denoting whether graphics exist on this PS.
   */
  public static final boolean GetGraphicsOnPS(ECLPS ps)
  {
    // Reports only whether this ps has graphics enabled.
    return ps.GetGraphicsOnPS();
  }

  /**
   * Returns true if there is an active programmable mouse button model.
   * 
   * @return true, if a mouse model is active, otherwise false.
   */
 public static final boolean programmableMouseButtonExists(ECLPS ps)
  {
	// A null ps is treated as having no mouse model instead of throwing.
	if (ps != null)
	  return(ps.programmableMouseButtonExists());
	return(false);
  }

  /**
   * Handles a simple mouse clicked event.
   * 
   * @param x
   *        X coordinate of the mouse click
   * @param y
   *        y coordinate of the mouse click
   * @param clickCount
   *        Multiple mouse click count
   * @param modifiers
   *        Modifiers for the button clicked
   * @return Boolean indicating that the event was consumed by the programmable mouse button filter.
   * 
   * @exception ECLErr  
   */
  public static final boolean mouseClicked(ECLPS ps, int x, int y, int clickCount, int modifiers) throws ECLErr
  {
	// A true return means the programmable mouse button filter consumed the click.
	boolean retVal = ps.mouseClicked(x, y, clickCount, modifiers);
	return(retVal);
  }
  
  /**
   * Handles a mouse pressed event.
   * 
   * @param x
   *        X coordinate of the mouse click
   * @param y
   *        y coordinate of the mouse click
   * @param mouseModifiers
   *        Modifiers for the button pressed
   * @return Boolean indicating that the event was consumed by the programmable mouse button filter.
   * 
   * @exception ECLErr  
   */
  public static final boolean mousePressed(ECLPS ps, int x, int y, int mouseModifiers) throws ECLErr
  {
	// A true return means the programmable mouse button filter consumed the event.
	return(ps.mousePressed(x, y, mouseModifiers));
  }

  /**
   * Handles a mouse dragged event.
   * 
   * @param x
   *        X coordinate of the mouse click
   * @param y
   *        y coordinate of the mouse click
   * @param button
   *        Button/s clicked
   * @param isShiftHeld
   *        Boolean indicating if shift is held down.
   * @param isCtrlHeld
   *        Boolean indicating if ctrl is held down.
   * @exception ECLErr  
   */
  public static final boolean mouseDragged(ECLPS ps, int x, int y, int button, boolean isShiftHeld, boolean isCtrlHeld) throws ECLErr
  {
	// Forwards the drag along with the shift and ctrl state.
	return(ps.mouseDragged(x, y, button, isShiftHeld, isCtrlHeld));
  }

  /**
   * Handles a mouse released event.
   * 
   * @param x
   *        X coordinate of the mouse button release
   * @param y
   *        y coordinate of the mouse button release
   * @param keyModifiers
   *        Modifiers for the button released
   * @exception ECLErr  
   */
  public static final boolean mouseReleased(ECLPS ps, int x, int y, int keyModifiers) throws ECLErr
  {
	// Forwards the release with its key modifiers.
	return(ps.mouseReleased(x, y, keyModifiers));
  }

  /**
   * Adds the specified listener to receive GUI events from this
   * component.
   * 
   * @param listener
   *        GUIListener listener to which the event will be sent.
   */
  public static final void addGUIListener(ECLPS ps, GUIListener listener)
  {
	// Registers the listener for GUI events from this ps.
	ps.addGUIListener(listener);
  }

  /**
   * Removes the GUI listener from this ECLPS.
   */
  public static final void  removeGUIListener(ECLPS ps)
  {
	// Takes no listener argument, so it removes the GUI listener without naming one.
	ps.removeGUIListener();
  }

  /**
   * Runs the macro identified by the given URL on this ECLPS.
   * 
   * @param macroURL
   *        URL for the macro to run/play.
   * @exception ECLErr  
   */
  public static final void StartMacro(ECLPS ps, String macroURL) throws ECLErr
  {
    // The macro is named by a URL string and run on this ps.
    ps.StartMacro(macroURL);
  }

  /**
   * Determines if the cursor can move to the given mouse position.
   * 
   * @param x
   *        Mouse x position
   * @param y
   *        Mouse y position
   * @return boolean denoting whether or not the cursor can move to the position specified.
   */
  public static final boolean canCursorMoveByMouse(ECLPS ps, int x, int y)
  {
	// Answers whether the cursor can move to the mouse position, without moving it.
	return ps.canCursorMoveByMouse(x, y);
  }

  /**
   * Performs an undo on this ECLPS.
   */
  public static final void performUndo(ECLPS ps)
  {
	// Restores the area saved by the last createUndoPlanes call made by the paste and clear
	// methods above.
	ps.doUndo();
  }
}

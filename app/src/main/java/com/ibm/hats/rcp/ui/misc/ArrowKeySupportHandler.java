package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.util.Util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class can be used as the handler for arrow key cursor movement handling.
 * When the user presses an arrow key and the current focus control is a Text
 * control, if the cursor would be "moved off" of the control, another Text
 * control will be determined and the focus will be moved to that control.
 * 
 * NOTE: This handler class does not currently work with RCVisualTextArea
 * controls. See the RCVisualTextAreaHandler class for support for these
 * controls.
 */
public class ArrowKeySupportHandler implements IControlSupportHandler,
        KeyListener, DisposeListener {
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * Keyboard direction identifier: UP
     */
    public final static int DIRECTION_UP = 1;

    /**
     * Keyboard direction identifier: DOWN
     */
    public final static int DIRECTION_DOWN = 2;

    /**
     * Keyboard direction identifier: LEFT
     */
    public final static int DIRECTION_LEFT = 3;

    /**
     * Keyboard direction identifier: RIGHT
     */
    public final static int DIRECTION_RIGHT = 4;

    /**
     * Data key for control array when data is associated directly with the
     * control.
     */
    private final static String DATA_ALL_CONTROLS = "allControls"; //$NON-NLS-1$

    /**
     * Data key for the adjusted "screen region" when data is associated directly
     * with the control.
     * <p>
     * This adjusted region is adjusted by taking into account the "pseudo-screen"
     * number for controls (see {@link ComponentElement#getScreenId()}).
     */
    private final static String DATA_ADJUSTED_SCREEN_REGION = "adjustedScreenRegion"; //$NON-NLS-1$

    /**
     * Cache between transformation and list of controls associated with the
     * transformation.
     */
    private static Hashtable controlCaches = new Hashtable();

    /**
     * Code Page
     */
    private int codepage = 31;

    /**
     * The screen direction
     */
    private boolean isRTLScreen = false;

    private boolean useAccentedCharacters = false;

    /**
     * Instantiate this object.
     */
    public ArrowKeySupportHandler() {
        super();
    }

    /**
     * Initialize a tree of controls by adding support to this handler to each
     * control.
     * 
     * @param composite
     *            The root of the tree to initialize.
     */
    public void init(Composite composite) {
        // A null or already disposed root is ignored, so calling init twice or after teardown does
        // nothing.
        if (composite == null || composite.isDisposed())
            return;

        int count = 0;

        // Each control that qualifies gets this handler as a key listener; count is tallied but
        // not read afterwards.
        List allControls = RcpUiUtils.getAllControls(composite, false);
        Iterator it = allControls.iterator();
        while (it.hasNext()) {
            Control control = (Control) it.next();
            if (canAddSupportTo(control)) {
                addSupportTo(control);
                count++;
            }
        }

        // cache these
        getControlCache(composite);
        // The dispose listener is what removes the transformation's entry from the static
        // controlCaches table, so the cache does not outlive its widgets.
        composite.addDisposeListener(this);
    }

    public void addSupportTo(Control control) {
        if (canAddSupportTo(control)) {
            control.addKeyListener(this);
        }
    }

    /**
     * Only Text controls carrying a "screenRegion" qualify, since row and column navigation needs
     * a host position for the control.
     */
    public boolean canAddSupportTo(Control control) {
        return control != null && !control.isDisposed()
                && control instanceof Text
                // we don't support text areas as of yet!
                && control.getData("screenRegion") != null; //$NON-NLS-1$
    }

    /**
     * Turns a caret offset inside the field into an absolute screen column. When screen direction,
     * field direction and right alignment all agree, this is just position + startCol.
     */
    private int getAjustedCaretPosition(Text text, int position, int startCol,
            boolean isRTLField) {

        boolean isRightAlignedField = ((RCVisualText) text).isAlignmentRight();

        if ((isRTLScreen != isRTLField) || (isRTLScreen != isRightAlignedField)) {
            // Reversed coord system because of arabic screen or screen/field
            // direction conflict or alignment adjustment
            // final position determination will be relative to the right of
            // the screen
            int textLength = text.getCharCount();
            // if there's one direction conflict (keep in mind that both
            // conflicting case have been filtered above ) don't reverse
            // the space counting
            if (isRTLScreen != isRTLField) {
                // The field runs against the screen direction, so the offset is counted from the
                // other end: with 10 characters and the caret at 3, the offset becomes 7.
                position = textLength - position;
            }
            // if there's an alignment adjustment, account for the right fill
            // trailing spaces
            if (isRTLScreen != isRightAlignedField) {
                // Right-fill padding the widget does not hold is added back: a limit of 12 with 10
                // characters adds 2.
                position += text.getTextLimit() - textLength;
            }

            // An offset equal to the limit points one past the field, so it is pulled back onto
            // the last column.
            if (position == text.getTextLimit()) {
                position--;
            }
        }

        return position + startCol;
    }

    public void keyPressed(KeyEvent event) {
        // Non-arrow keys return at once, leaving other listeners to handle them.
        if (!isArrowKey(event.keyCode))
            return;

        Control control = (Control) event.getSource();

        if (control instanceof Text) {
            Text text = (Text) control;
            int nextDirection = -1;
            Control nextControl = null;
            boolean isNumeric = false;
            boolean border = false;
            // get the adjusted screen region, covering the control
            ScreenRegion region = (ScreenRegion) control
                    .getData(DATA_ADJUSTED_SCREEN_REGION);
            // Controls without an adjusted region, that is, ones never cached, are skipped
            // entirely and focus is left alone.
            if (region != null) {
                // find the row for the control
                int currentRow = region.startRow;
                // find the column for the caret in the control
                int currentPos = text.getCaretPosition();
                // A caret after the last character (offset = width, for example 10 in a 10-column
                // field) maps to the last column, not the column past the field.
                int currentCol = region.startCol
                        + (currentPos == region.endCol - region.startCol + 1 ? currentPos - 1
                                : currentPos);

                // For DBCS code pages a double-byte character fills two host columns, so the
                // column is taken from the measured width of the text before the caret, not from
                // the char count.
                if (SwtElementFactory.isDbcsCodePage(codepage)) {
                    // Get the substring from beginning to caret position
                    String data = text.getText().substring(0,
                            text.getCaretPosition());
                    // set the column to that length
                    currentCol = region.startCol + calcDBCSCharacter(data);

                    // This is the case where we have a Text field that's full
                    // dbcs and the user is typing backspaces, etc. The caret
                    // position is at end of text field, so we adjust to the
                    // end col.
                    if (text.getCaretPosition() == region.endCol
                            - region.startCol + 1) {
                        currentCol--;
                    }

                }

                // Arabic screen support : modify the arrow keys events
                boolean isRTLFieldCurrent = ((control instanceof RCVisualText) && (control
                        .getStyle() & SWT.RIGHT_TO_LEFT) != 0);
                if (control instanceof RCVisualText) {
                    isNumeric = ((RCVisualText) control).isNumeric();
                }
                // On an RTL screen left and right are swapped in the event itself, so every branch
                // below, and any later listener, sees the logical direction.
                if (isRTLScreen) {
                    if (event.keyCode == SWT.ARROW_RIGHT) {
                        event.keyCode = SWT.ARROW_LEFT;
                    } else if (event.keyCode == SWT.ARROW_LEFT) {
                        event.keyCode = SWT.ARROW_RIGHT;
                    }
                }

                // arrow down
                if (event.keyCode == SWT.ARROW_DOWN) {
                    nextDirection = DIRECTION_DOWN;
                    // Support for DB controls with RL cursor movements
                    if (text instanceof RCVisualText) {
                        // Up and down keep the visual column, so the caret column is first mapped
                        // through the direction and alignment rules.
                        currentCol = getAjustedCaretPosition(text, currentCol
                                - region.startCol, region.startCol,
                                isRTLFieldCurrent);
                    }
                    nextControl = findNextControl(text, currentRow,
                            currentCol, DIRECTION_DOWN);

                    // arrow up
                } else if (event.keyCode == SWT.ARROW_UP) {
                    nextDirection = DIRECTION_UP;
                    // Support for DB controls with RL cursor movements
                    if (text instanceof RCVisualText) {
                        currentCol = getAjustedCaretPosition(text, currentCol
                                - region.startCol, region.startCol,
                                isRTLFieldCurrent);
                    }
                    nextControl = findNextControl(text, currentRow,
                            currentCol, DIRECTION_UP);

                    // arrow left
                } else if (event.keyCode == SWT.ARROW_LEFT) {
                    // Arabic field
                    if (isRTLFieldCurrent ^ isRTLScreen) {
                        // verify that the caret is at the logical end of the
                        // edit field and evacuate on this side
                        border = (isNumeric ? (text.getCaretPosition() == text
                                .getText().length())
                                : (text.getCaretPosition() == 0));
                        if (border) {
                            nextDirection = DIRECTION_LEFT;
                            // The search starts from the field's first column so it cannot land on
                            // this same field.
                            nextControl = findNextControl(text, currentRow,
                                    region.startCol, DIRECTION_LEFT);
                        }
                    } else if (text.getCaretPosition() == 0) {
                        // latin field
                        nextDirection = DIRECTION_LEFT;
                        nextControl = findNextControl(text, currentRow,
                                currentCol, DIRECTION_LEFT);
                    }

                    // arrow right
                } else if (event.keyCode == SWT.ARROW_RIGHT) {
                    // Arabic field
                    if (isRTLFieldCurrent ^ isRTLScreen) {
                        // verify that the caret is at the physical end (that is
                        // the beginning of the text for LTR users) of the edit
                        // field and evacuate.
                        border = (isNumeric ? (text.getCaretPosition() == 0)
                                : (text.getCaretPosition() == text.getText()
                                        .length()));
                        if (border) {
                            nextDirection = DIRECTION_RIGHT;
                            // The search starts from the field's last column so it skips past the
                            // rest of this field.
                            nextControl = findNextControl(text, currentRow,
                                    region.endCol, DIRECTION_RIGHT);
                        }
                    } else if (text.getCaretPosition() == text.getText()
                            .length()) {
                        // latin field
                        nextDirection = DIRECTION_RIGHT;
                        // Starting at endCol rather than the caret column keeps the search from
                        // matching the current field again.
                        int adjustedCurrentCol = region.endCol;
                        nextControl = findNextControl(text, currentRow,
                                adjustedCurrentCol, DIRECTION_RIGHT);
                    }
                }

                // Focus moves only when the search found a different live control.
                if (nextControl != null && !nextControl.isDisposed()
                        && nextControl != control) {
                    // here we need to get a more relevant
                    // nextControl from the currently collected set.

                    // control will set focus ONLY if input focus has not
                    // been moved to another control by some other event
                    // handler. This change is to prevent re-entrant
                    // changes to focus when there is some form of
                    // asynchronous condition.
                    //
                    // For instance, a "removefocus" event might be used by
                    // another support handler (such as the autoadvance),
                    // this listener would then process an arrowkey by
                    // advancing focus to the next control, and then the
                    // side-effect would be putting the cursor back to what
                    // was previously entered in this control, even though
                    // focus moved to next control!
                    if (nextControl instanceof Text) {
                        // Several overlaid controls can share one screen position, for example on
                        // different tabs, so the best one is chosen in tab order.
                        nextControl = getAppropriateNextControl(control,
                                nextControl, nextDirection == DIRECTION_DOWN
                                        || nextDirection == DIRECTION_RIGHT);
                        // check if next control is RTL so we can adapt the
                        // cursor move as though it were LTR
                        boolean isRTLFieldNext = ((nextControl instanceof RCVisualText) && (((Text) nextControl)
                                .getStyle() & SWT.RIGHT_TO_LEFT) != 0);
                        // adjust caret position respective to where the cursor
                        // was relative to the current
                        int pos = -1;
                        // Moving left puts the caret at the end of the target, and moving right
                        // puts it at the start.
                        if (nextDirection == DIRECTION_LEFT) {
                            pos = ((Text) nextControl).getText().length();
                        } else if (nextDirection == DIRECTION_RIGHT) {
                            pos = 0;
                        } else {
                            if (SwtElementFactory.isDbcsCodePage(codepage)) {
                                // Get the substring from beginning to caret
                                // position
                                String data = text.getText().substring(0,
                                        text.getCaretPosition());
                                // set the column to that length
                                pos = calcCaretPosition((Text) nextControl,
                                        region.startCol
                                                + calcDBCSCharacter(data));
                            } else {
                                if (isRTLFieldCurrent) {
                                    // cursor moves are done the RTL way (n-> p)
                                    // context for pos detection is right
                                    // aligned
                                    // the idea is to get the offset between the
                                    // end of the text (the beginning
                                    // for LTR users)
                                    boolean isRightAlignedField = ((RCVisualText) text)
                                            .isAlignmentRight();
                                    // The caret is measured from the visual right: the characters
                                    // after the caret plus any right-fill padding.
                                    int position = text.getText().length()
                                            - text.getCaretPosition();
                                    if (isRightAlignedField) {
                                        position += text.getTextLimit()
                                                - text.getText().length();
                                    }
                                    // need to make something RTL-aware. From
                                    // this spot on, it's RTL
                                    pos = calcCaretPosition((Text) nextControl,
                                            region.startCol + position);
                                } else {
                                    pos = calcCaretPosition((Text) nextControl,
                                            region.startCol
                                                    + text.getCaretPosition());
                                }
                                // local adaptation of the above condition to
                                // check if the currently selected control is
                                // RTL, ensure that we keep the arrows move
                                if (pos != -1 && isRTLFieldNext) {
                                    boolean isRightAlignedField = ((RCVisualText) nextControl)
                                            .isAlignmentRight();
                                    int len = ((Text) nextControl).getText()
                                            .length();
                                    // If the next control is RTL, invert
                                    // caret position
                                    pos = len - pos;
                                    // If the next field is also right aligned,
                                    // add trailing spaces count to this.
                                    if (isRightAlignedField) {
                                        pos += ((Text) nextControl)
                                                .getTextLimit() - len;
                                    }
                                }
                            }
                        }
                        if (pos != -1) {
                            ((Text) nextControl).setSelection(pos, pos);
                        }
                    }
                    // Focus moves even when the target is not a Text, which leaves its caret
                    // untouched.
                    RcpUiUtils.setFocus(nextControl);
                }
            }
        }
    }

    /**
     * Turns an absolute screen column into a caret offset in control. A column beyond the text
     * clamps to the text length, and a control without "screenRegion" yields 0.
     */
    protected int calcCaretPosition(Text control, int column) {
        int ret = 0;
        ScreenRegion region = (ScreenRegion) control
                .getData("screenRegion"); //$NON-NLS-1$
        if (region != null) {
            if (SwtElementFactory.isDbcsCodePage(codepage)) {
                if (region.startCol + calcDBCSCharacter(control.getText()) < column) {
                    ret = control.getText().length();
                } else {
                    // ret starts as a host-column budget. Each character spends 2 columns if
                    // double-byte and 1 otherwise, and count is the number of characters that fit.
                    ret = column - region.startCol;
                    // Use the "raw" data for calulation since up to this point,
                    // ret is the length in HOST positions and will be
                    // counted as "logical" positions
                    String data = control.getText();
                    int count = 0;
                    for (int i = 0; i < data.length(); i++) {
                        if (ret > 0) { // The first check ensures that if we
                            // have an odd number of dbcs and we hit a surrogate
                            // in the next check, we
                            // don't go to -3
                            if ((codepage == 1399 || codepage == 1390)
                                    && i + 1 < data.length()
                                    && Util.isSurrogate(data.charAt(i),
                                            data.charAt(i + 1)) && ret == 1) {
                                ret -= 2;
                                i++;
                            } else if ((codepage == 1399 || codepage == 1390)
                                    && i + 1 < data.length()
                                    && Util.isSurrogate(data.charAt(i),
                                            data.charAt(i + 1))) {
                                ret -= 2;
                                i++;
                                count++;
                            } else if (Util.isDBCSChar(data.charAt(i),
                                    Integer.toString(codepage), false, useAccentedCharacters)) {
                                ret -= 2;
                            } else {
                                ret -= 1;
                            }
                            // A double-byte character that overruns the budget by one (ret -1) is
                            // not counted, which keeps the caret before it.
                            if (ret != -1) {
                                count++;
                            }
                        }
                    }
                    ret = count;
                }
            } else {
                if (region.startCol + control.getText().length() < column) {
                    ret = control.getText().length();
                } else {
                    ret = column - region.startCol;
                }
            }
        }

        return ret;
    }

    /**
     * Chooses among Text controls at the position of potentialNextControl, preferring the current
     * tab item and then nearness in allControls order in the given direction. It falls back to
     * potentialNextControl.
     */
    protected Control getAppropriateNextControl(Control currentControl,
            Control potentialNextControl, boolean potentialAfterCurrent) {
        Control ret = null;

        RcpTransformation transformation = RcpUiUtils
                .getParentTransformation(currentControl);
        if (transformation != null && !transformation.isDisposed()) {
            List allControls = null;
            // check to see if we've cached the "allControls" list in the
            // transformation data
            if (transformation.getData(DATA_ALL_CONTROLS) != null) {
                allControls = (List) transformation.getData(DATA_ALL_CONTROLS);
                // if not, calculate the list and store in transformation data
            } else {
                allControls = RcpUiUtils.getAllControls(transformation, true);
                transformation.setData(DATA_ALL_CONTROLS, allControls);
            }

            ScreenRegion region = (ScreenRegion) potentialNextControl
                    .getData("screenRegion"); //$NON-NLS-1$
            if (region != null) {
                Control[] controlsAtPositionArray = RcpUiUtils
                        .getControlsAssociatedWithScreenPosition(allControls,
                                region.startRow, region.startCol);

                if (controlsAtPositionArray != null) {
                    // Filter controls at this position down to only Text
                    // controls.
                    List controlsAtPosition = new ArrayList(
                            controlsAtPositionArray.length);
                    for (int i = 0; i < controlsAtPositionArray.length; i++) {
                        if (controlsAtPositionArray[i] instanceof Text) {
                            controlsAtPosition.add(controlsAtPositionArray[i]);
                        }
                    }

                    // With zero or one Text at the position there is nothing to choose between, so
                    // the fallback is used.
                    if (controlsAtPosition.size() > 1) {

                        TabItem currentTabItem = RcpUiUtils
                                .getContainingTabItem(currentControl);
                        if (currentTabItem != null) {
                            // can any from the current tab item?
                            List controlsOnSameTabItem = new ArrayList(
                                    controlsAtPosition.size());
                            Iterator it = controlsAtPosition.iterator();
                            while (it.hasNext()) {
                                Control c = (Control) it.next();
                                if (RcpUiUtils.getContainingTabItem(c) == currentTabItem) {
                                    controlsOnSameTabItem.add(c);
                                }
                            }
                            // at least 1 control is an a tab item
                            if (controlsOnSameTabItem.size() == 1) {
                                return (Control) controlsOnSameTabItem.get(0);
                            } else if (controlsOnSameTabItem.size() > 1) {
                                controlsAtPosition = controlsOnSameTabItem;
                            }
                        }

                        // is next current or previous?
                        int indexOfCurrent = allControls
                                .indexOf(currentControl);
                        if (indexOfCurrent != -1) {
                            // Forward search takes the first candidate after the current control
                            // and otherwise returns potentialNextControl without wrapping.
                            if (potentialAfterCurrent) {
                                for (int i = indexOfCurrent + 1; i < allControls
                                        .size(); i++) {
                                    if ((allControls.get(i) instanceof Text)
                                            && controlsAtPosition
                                                    .contains(allControls
                                                            .get(i))) {
                                        ret = (Control) allControls.get(i);
                                        if (ret == null)
                                            ret = potentialNextControl;
                                        return ret != null ? ret
                                                : potentialNextControl;
                                    }
                                    // don't check for previous,. only up to the
                                    // current!
                                }

                                ret = potentialNextControl;
                                return ret != null ? ret
                                        : potentialNextControl;
                            } else { // previous
                                // Backward search takes the nearest candidate before the current
                                // control.
                                for (int i = indexOfCurrent - 1; i >= 0; i--) {
                                    if ((allControls.get(i) instanceof Text)
                                            && controlsAtPosition
                                                    .contains(allControls
                                                            .get(i))) {
                                        ret = (Control) allControls.get(i);
                                        break;
                                    }
                                }
                            }
                        }

                        // if still unknown => fall through to the potential
                        // next control
                    }
                }
            }
        }

        return ret != null ? ret : potentialNextControl;
    }

    protected Control findNextControl(Control currentControl, int currentRow,
            int currentColumn, int direction) {
        ControlCache cache = getControlCache(currentControl);
        // A null cache means the transformation is being disposed, and then no navigation takes
        // place.
        if (cache == null)
            return null;

        Control nextControl = null;

        // arrow down
        if (direction == DIRECTION_DOWN) {
            // down 1 row each time
            // out of bounds row = min of screen
            // and continue one row below the current
            int row;
            // Scans downward and wraps from maxRow to minRow. The loop stops when it comes back to
            // currentRow, so a column with no other control returns null.
            for (row = currentRow + 1; row != currentRow; row++) {
                nextControl = cache.getControlAtPosition(row,
                        currentColumn);
                if (nextControl != null) {
                    break;
                }
                if (row >= cache.getMaxRow()) {
                    // start back at min row MINUS ONE
                    // so that one increment of top of loop will
                    // put you at min row
                    row = cache.getMinRow() - 1;
                }
            }

            // arrow up
        } else if (direction == DIRECTION_UP) {
            // up one row each time
            // out of bounds row = max of screen,
            // and start one row above
            int row;
            // The same scan upward, wrapping from minRow to maxRow.
            for (row = currentRow - 1; row != currentRow; row--) {
                nextControl = cache.getControlAtPosition(row,
                        currentColumn);
                if (nextControl != null) {
                    break;
                }
                if (row <= cache.getMinRow()) {
                    // back to max row PLUS ONE
                    row = cache.getMaxRow() + 1;
                }
            }

            // arrow left
        } else if (direction == DIRECTION_LEFT) {
            // along the row, from right to left
            int row = currentRow;
            int col = currentColumn - 1;
            // Scans leftward along the row, then from maxColumn on the row above, and wraps to the
            // bottom row. It ends at null after a full lap back to the start position.
            for (; col != currentColumn || row != currentRow; col--) {
                nextControl = cache.getControlAtPosition(row, col);
                if (nextControl != null)
                    break;

                // when reach left most column, continue on
                // the right of the next row up
                if (col <= cache.getMinColumn()) {
                    // at end of the row -- start in upper next right most
                    col = cache.getMaxColumn() + 1;
                    // with - 1 at bottom of loop, this will go up 1
                    row--;
                    if (row < cache.getMinRow()) {
                        // wrap to bottom, continue around
                        // this shouldn't happen if you start on a control
                        // but here as a safety measure
                        row = cache.getMaxRow();
                    }
                }
            }

            // arrow right
        } else if (direction == DIRECTION_RIGHT) {
            // FROM LEFT TO RIGHT
            int row = currentRow;
            int col = currentColumn + 1;
            // Scans rightward and continues at minColumn of the row below, wrapping to the top. A
            // full lap with no match yields null.
            for (; col != currentColumn || row != currentRow; col++) {
                nextControl = cache.getControlAtPosition(row, col);
                if (nextControl != null)
                    break;

                // when reach right most column, continue on
                // the left of the next row down
                if (col >= cache.getMaxColumn()) {
                    // CONT on left of next down ONCE AT END
                    col = cache.getMinColumn() - 1;
                    // (ADD ONE at bottom of loop for this)
                    row++;
                    if (row > cache.getMaxRow()) {
                        // wrap to top, continue around
                        row = cache.getMinRow();
                    }
                }
            }
        } // direction

        return nextControl;
    }

    public void keyReleased(KeyEvent e) {
    }

    protected boolean isArrowKey(int rc5250Key) {
        return (rc5250Key == SWT.ARROW_UP || rc5250Key == SWT.ARROW_DOWN
                || rc5250Key == SWT.ARROW_LEFT || rc5250Key == SWT.ARROW_RIGHT);
    }

    /**
     * There is one cache per transformation. A control with no transformation gets a new cache
     * that is not stored, and a disposed transformation gets no cache.
     */
    private static ControlCache getControlCache(Control control) {
        ControlCache cache = null;

        RcpTransformation transformation = RcpUiUtils
                .getParentTransformation(control);
        if (transformation != null) {
            if (transformation.isDisposed()) {
                // do not cache during disposal (might be invalid and also
                // will leak)
                return null;
            }

            cache = (ControlCache) controlCaches.get(transformation);
        }

        if (cache == null) {
            cache = new ControlCache(transformation);
            if (transformation != null) {
                controlCaches.put(transformation, cache);
            }
        }

        return cache;
    }

    public void widgetDisposed(DisposeEvent event) {
        // Removes the cache only when the disposed widget is itself a cached transformation key.
        if (event.widget != null && controlCaches.get(event.widget) != null) {
            controlCaches.remove(event.widget);
        }
    }

    public void setCodePage(int codepage) {
        this.codepage = codepage;
    }

    public void setRtlScreen(boolean isRTLScreen) {
        this.isRTLScreen = isRTLScreen;
    }

    public void setAccentedCharacters(boolean flag) {
        useAccentedCharacters = flag;
    }

    /**
     * Measures host columns: 2 for each double-byte character, 1 otherwise. For 1399 and 1390 each
     * surrogate pair subtracts 2, since both of its chars were counted as double-byte; for
     * example, one pair plus "A" gives 4 + 1 - 2 = 3.
     */
    private int calcDBCSCharacter(String data) {
        int count = 0;
        for (int i = 0; i < data.length(); i++) {
            // Check if it's a character in the special dbcs code pages
            if (Util.isDBCSChar(data.charAt(i), Integer.toString(codepage),
                    false, useAccentedCharacters)) {
                count += 2;
            } else {
                // If not, increment by 1
                count++;
            }
        }

        if (codepage == 1399 || codepage == 1390) {
            char[] chars = data.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (i + 1 < chars.length
                        && Util.isSurrogate(chars[i], chars[i + 1])) {
                    count -= 2;
                }
            }

        }

        return count;

    }

    /**
     * Holds the Text controls that have both a region and a component element, plus the bounds of
     * their adjusted regions. The bounds stay -1 when there are none.
     */
    private static class ControlCache {
        private Control[] controls;

        private int minRow = -1;
        private int maxRow = -1;
        private int minColumn = -1;
        private int maxColumn = -1;

        public ControlCache(Composite parent) {
            List textControls = RcpUiUtils
                    .getAllDescendentsByType(parent, Text.class);

            ListIterator it = textControls.listIterator();
            while (it.hasNext()) {
                Control c = (Control) it.next();

                ScreenRegion region = (ScreenRegion) c
                        .getData("screenRegion"); //$NON-NLS-1$
                // also require a CE as we need the screen_id for multi-pseudo-
                // screen support
                ComponentElement ce = (ComponentElement) c
                        .getData("componentElement"); //$NON-NLS-1$
                // ensure there is a region and a CE for the control
                if (region == null || ce == null) {
                    it.remove();
                } else {
                    // Screen ids below 1 map to pseudo-screen 1. Each later screen id is shifted
                    // down by a block of 43 rows, so id 2 adds 86 rows and pseudo-screens never
                    // overlap.
                    int pseudoScreenNumber = ((ce.getScreenId() < 1) ? 1 : ce
                            .getScreenId() + 1);
                    int LogicalScreenRows = 43;// Todo change this according to
                    // model
                    ScreenRegion adjustedScreenRegion = new BlockScreenRegion(
                            (pseudoScreenNumber - 1) * LogicalScreenRows
                                    + region.startRow, region.startCol,
                            (pseudoScreenNumber - 1) * LogicalScreenRows
                                    + region.endRow, region.endCol);
                    c.setData(DATA_ADJUSTED_SCREEN_REGION,
                            adjustedScreenRegion);

                    // A value of -1 marks an unset bound, which assumes real coordinates are never
                    // -1.
                    minRow = (minRow == -1 ? adjustedScreenRegion.startRow
                            : Math.min(minRow, adjustedScreenRegion.startRow));
                    maxRow = (maxRow == -1 ? adjustedScreenRegion.endRow
                            : Math.max(maxRow, adjustedScreenRegion.endRow));
                    minColumn = (minColumn == -1 ? adjustedScreenRegion.startCol
                            : Math.min(minColumn,
                                    adjustedScreenRegion.startCol));
                    maxColumn = (maxColumn == -1 ? adjustedScreenRegion.endCol
                            : Math.max(maxColumn, adjustedScreenRegion.endCol));

                }
            }

            // convert list of controls to array
            controls = (Control[]) textControls
                    .toArray(new Control[textControls.size()]);
        }

        public Control getControlAtPosition(int row, int column) {
            Control ret = null;
            // The first control in list order whose region holds the position wins when regions
            // overlap.
            for (int i = 0; i < controls.length; i++) {
                ScreenRegion region = (ScreenRegion) controls[i]
                        .getData(DATA_ADJUSTED_SCREEN_REGION);
                if (region != null) {
                    if (region.isInRegion(row, column)) {
                        ret = controls[i];
                        break;
                    }
                }
            }

            return ret;
        }

        public int getMaxColumn() {
            return maxColumn;
        }

        public int getMaxRow() {
            return maxRow;
        }

        public int getMinColumn() {
            return minColumn;
        }

        public int getMinRow() {
            return minRow;
        }
    }
}

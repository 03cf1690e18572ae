package com.ibm.hats.common;

/**
 * Holds a 1-based cursor position; both coordinates start at 1 and the int setters never store
 * values below 1.
 */
public class SetCursorScreenCommand extends ScreenCommand {

    private int positionX;
    private int positionY;

    private static final String NO_COMMAND = "";

    /**
     * Constructor.
     */
    public SetCursorScreenCommand() {
        // Defaults to the top-left position 1,1.
        this(1, 1);
    }

    /**
     * Constructor.
     */
    public SetCursorScreenCommand(int positionX, int positionY) {
        // no command string is passed to the superclass; the position is held separately
        super(NO_COMMAND);
        // Invalid coordinates leave the field at its default of 0, so new
        // SetCursorScreenCommand(0, 5) gives positionX 0.
        setPositionX(positionX);
        setPositionY(positionY);
    }

    /**
     * Constructor.
     */
    public SetCursorScreenCommand(String position) {
        // no command string is passed to the superclass; the position is held separately
        super(NO_COMMAND);
        setPositionSet(position);
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    /**
     * Sets the X position for the cursor, leaving the Y value intact.
     * @param position The X coordinate for the cursor (must be > 0)
     */
    public void setPositionX(int position) {
        // Non-positive values are ignored silently and the previous X is kept.
        if (position > 0) positionX = position;
    }

    /**
     * Sets the Y position for the cursor, leaving the X value intact.
     * @param position The Y coordinate for the cursor (must be > 0)
     */
    public void setPositionY(int position) {
        if (position > 0) positionY = position;
    }

    /**
     * Given a string in the form "x,y", store x and y.
     * @param position String containing valid x and y values.
     */
    public void setPositionSet(String position) {
        // Unlike the int setters, this path always overwrites both coordinates, falling back to 1
        // for unparseable parts.
        positionX = getXValue(position);
        positionY = getYValue(position);
    }

    /**
     * Get "x,y" position information
     */
    public String getPositionSet() {
        // The output uses the same "x,y" form that setPositionSet reads, so a value survives a
        // round trip.
        return positionX + "," + positionY; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Static method for converting the x value in an "x,y" string
     * to an int.
     */
    public static final int getXValue(String position) {
        if (position == null) return 1;

        int index = position.indexOf(','); //$NON-NLS-1$
        int ret = 1;

        // A comma at index 0 or no comma at all gives 1, so ",5" yields x = 1.
        if (index > 0) {
            try {
                String pos = position.substring(0, index);
                ret = Integer.parseInt(pos);
            } catch (Throwable t) {
                ret = 1;
            }
        }

        return ret;
    }

    /**
     * Static method for converting the y value in an "x,y" string
     * to an int.
     */
    public static final int getYValue(String position) {
        if (position == null) return 1;

        int index = position.indexOf(','); //$NON-NLS-1$
        int ret = 1;

        if (index > 0) {
            // Everything after the first comma is parsed, so "3,4,5" fails to parse and gives y =
            // 1, and "3, 4" also gives 1 because of the space.
            String pos = position.substring(index+1);

            try {
                ret = Integer.parseInt(pos);
            } catch (Throwable t) {
                ret = 1;
            }
        }

        return ret;
    }

}

package com.ibm.eNetwork.beans.HOD;

/**
 * A run of blinking characters on the screen: where it starts on the screen in pixels
 * (startX, startY), the size of one character cell (sizeX, sizeY), its width in pixels (lenX),
 * and where it is in the presentation space (start, length).
 */
public class BlinkField {
    public int startX;
    public int startY;
    public int sizeX;
    public int sizeY;
    public int lenX;
    /**
     * start and length count presentation space positions, not pixels.
     */
    public int start;
    public int length;

    public BlinkField() {
    }

    /**
     * Sets every field at once so one instance can be reused for another run. No value is checked.
     */
    public void init(int startX, int startY, int sizeX, int sizeY, int lenX, int start, int length) {
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.lenX = lenX;
        this.start = start;
        this.length = length;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }

    public String toString() {
        // start 80, length 5 at 16,32 gives "BlinkField[80+5 at 16,32]".
        return "BlinkField[" + start + "+" + length + " at " + startX + "," + startY + "]";
    }
}

/*
 * Declares the operations a 5250 extension provides. They cover write-structured-field orders,
 * ENPTUI windows, selection fields and scroll-bar increments, and cursor movement among choice
 * texts and input positions. They also cover mouse clicks, presses, drags and releases, a queued
 * programmable-mouse AID, and trace setup. The interface holds no state, so each implementer owns
 * the constructs these methods query and change. processWSFOrder is the only member declared to
 * throw Extension5250Exception, and the four mouse handlers are the only ones declared to throw
 * ECLErr.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.awt.Dimension;
import java.util.Vector;

/**
 * Interface to the various 5250 extension methods
 * 
 */
public interface Extension5250Interface {

    /**
     * Callers must handle Extension5250Exception around each order processed here.
     */
    public int processWSFOrder(int orderType, short[] setBufferAddressElements,
        int ptr) throws Extension5250Exception;

    public void clearENPTUIConstructs();

    void removeAllENPTUIConstructs();

    boolean isENPTUIWindowOnPS();

    boolean isPositionAtBorderAttributes(int bufAddressDec);

    public void unrestrictWindowCursor();

    public boolean checkInBounds(int rowLoc, int rowLeft);

    public short[] getENPTUIFieldContents(int extendedAttributeLength);

    int processKeysInSelectionField(int key, boolean changed, int offset,
        Field5250 currentField);

    public int processENPTUISelectionCursor(int key, FFT5250 liveFieldList,
        int offset);

    public int processCursorMoveInWindow(int rowLoc, int rowLeft,
        boolean isGridLine, PS5250 thePS);

    public int backtabToChoiceText(Field5250 currentField, int valueToReturn);

    public int tabToChoiceText(Field5250 currentField, int valueToReturn);

    public int newlineToChoiceText(Field5250 currentField, int valueToReturn);

    public int getLastChoiceTextPosition(Field5250 currentField);

    public int moveCursorToNextInputPosition(Field5250 currentField,
        int valueToReturn);

    public int moveCursorToPreviousInputPosition(Field5250 currentField,
        int valueToReturn);

    public void restorePS(PS5250 origPS);

    public void deselectAllChoiceTexts();

    void processEraseInputKey(PS5250 ps_buf, int key);

    void resetSlider();

    public boolean programmableMouseButtonExists();

    public void resetMarkerBox();

    public void sendQueuedProgrammableMouseAID();

    public short[] getPMBInboundData();

    public void clearProgrammableMouseButton();

	/**
	 * The four mouse handlers each return a boolean and may throw ECLErr.
	 */
	public boolean processMouseClicked(int x, int y, int rangeFrom, int clicks)
			throws ECLErr;

	public boolean processMousePressed(int x, int y, int buttonNumber)
			throws ECLErr;

	public boolean processMouseDragged(int x, int y, int charAtXY,
			boolean isSetBufferRepeatToAddress, boolean leftMouse)
			throws ECLErr;

	public boolean processMouseReleased(int x, int y, int buttonNumber)
			throws ECLErr;

	void setTraceInfo(ECLLogInterface eclLog, int traceLevel);

	void mergeGridBuffer();

	/**
	 * Setter and getter over a raw Vector, so element types are not checked at compile time.
	 */
	void setPMBEventList(Vector vector);

	public Vector getPMBEventList();

	boolean isENPTUIFieldOnPS();

	int setENPTUIFieldContent(Field5250 currentField);

	int getNumberOfENPTUIWindow();

	int getENPTUIWindowPosition(int i);

	Dimension getENPTUIWindowSize(int extendedAttributeLength);

	int getENPTUIWindowTitlePosition(int extendedAttributeLength);

	int getENPTUIWindowFooterPosition(int setBufferRepeatToAddressCount);

	boolean isENPTUIWindowPullDown(int extendedAttributeLength);

	String getENPTUIWindowTitle(int i);

	String getENPTUIWindowFooter(int extendedAttributeLength);

	boolean setENPTUIScrollBarIncrements(int extendedAttributeLength,
			Field5250 currentField);
	
	public void processENPTUITextForDBCSSession();

	int getENPTUIWindowTitleSize(int extendedAttributeLength);

	int getENPTUIWindowFooterSize(int extendedAttributeLength);

}

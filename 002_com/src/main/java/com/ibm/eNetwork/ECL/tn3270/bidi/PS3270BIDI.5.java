package com.ibm.eNetwork.ECL.tn3270.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {

    int Columns = super.Columns;
    protected boolean isNumericSwapping = true;
    protected boolean isDirectionalSwapping = true;

    private boolean setBIDICursor = false;

    protected int textType = (0xf8b6);
    protected int textOrientation = 0xf8b9;
    private int roundTripFlag = 0xf883;
    protected int numeralShape = 0xf8b5;

    private boolean isSessionArabic;
    private PushModeLevels levels = new PushModeLevels(this);
    private boolean isFieldReverse = false;
    private int myFieldStart;
    private int myFieldEnd;

    /* Shifts the text one character right or left
       between start and end.
     */

    private void shiftTextRight(int start, int end) {
	for (int i = end; i > start; i = (i + Size - 1) % Size) {
	    TextPlane[i] = TextPlane[(i + Size - 1) % Size];
	    HostPlane[i] = HostPlane[(i + Size - 1) % Size];
	    CharAttrHostPlane[i] = CharAttrHostPlane[(i + Size - 1) % Size];
	    ColorPlane[i] = ColorPlane[(i + Size - 1) % Size];
	    UpdatePlane[i] = '\u0001';
	    FieldPlane[i] = '\0';
            ExfieldPlane[i] = ExfieldPlane[(i + Size - 1) % Size];
	}
    }

    private void shiftTextLeft(int start, int end) {
	for (int i = start; i < end; i = (i + 1) % Size) {
	    TextPlane[i] = TextPlane[(i + 1) % Size];
	    HostPlane[i] = HostPlane[(i + 1) % Size];
	    CharAttrHostPlane[i] = CharAttrHostPlane[(i + 1) % Size];
	    ColorPlane[i] = ColorPlane[(i + 1) % Size];
	    UpdatePlane[i] = '\u0001';
	    FieldPlane[i] = '\0';
            ExfieldPlane[i] = ExfieldPlane[(i + 1) % Size];
	}
    }

    protected boolean eraseToEOF(int sbaAddress) {

	if (fieldAttributePresent == false) {
	    setToNull(sbaAddress, Size - 1);
	    return true;
	}

	int sof = getFieldPos(sbaAddress);
	int eof = getFieldEndPos(sbaAddress);

	if (IsProtected(sof))
	    return false;

	if (IsWrapped(sof, eof)) {  // wrapped field
	    if ((sbaAddress <= sof) && (sbaAddress > eof))
		return false;    // address between eof and sof.
	} else {
	    if ((sbaAddress <= sof) || (sbaAddress > eof))
		return false;    // address not between sof and eof.
	}

	int stop = (eof + 1) % Size;

	if (levels.getCursorLevel() != 0){  // bidi deletion

	    if (!deleteChar(cursorSBA)){
		errorBeep();
	    }
	    while (levels.isNoBoundary()){
		deleteChar(cursorSBA);
	    }

	} else {
	    int eraseStart = sbaAddress;

	    // if reversed, erase from the line start up to the address
	    if (isFieldReversed()) {
		int start = lineStart(sbaAddress);
		while (start <= sbaAddress) {
		    TextPlane[start] = '\0';
		    HostPlane[start] = '\0';
		    CharAttrHostPlane[start] = '\0';
		    ColorPlane[start] = ColorPlane[sof];
		    UpdatePlane[start] = '\u0001';
		    FieldPlane[start] = '\0';
            	    ExfieldPlane[start] = ExfieldPlane[sof];
		    start++;
		}
		eraseStart = lineEnd(sbaAddress) + 1;
	    }

	    if (eraseStart < Size){
		/* erase */
		for (int i = eraseStart; i != stop; i = (i + 1) % Size) {
		    TextPlane[i] = '\0';
		    HostPlane[i] = '\0';
		    CharAttrHostPlane[i] = '\0';
		    ColorPlane[i] = ColorPlane[sof];
		    UpdatePlane[i] = '\u0001';
		    FieldPlane[i] = '\0';
            	    ExfieldPlane[i] = ExfieldPlane[sof];
		}
	    }
	}
	setMDT(sof);
	return true;
    }


    protected int eraseFld(int address) {
	if (fieldAttributePresent == false) {
	    setToNull(address, Size - 1);
	    return address;
	}

	while ((session.GetOIA().GetStatusFlagsEx() & 0x40000000L) ==
	       0x40000000L) {  // com in push mode
	    this.processEndPush();
	    // eraseFld is executed after push mode ended.
	}
	int sof = getFieldPos(address);
	int eof = getFieldEndPos(address);

	if (IsProtected(sof))
	    return -1;	     // protected field, noop.

	if (IsWrapped(sof, eof)) {  // wrapped field
	    if ((address <= sof) && (address > eof))
		return -1;       // address is not between sof and eof.
	} else {
	    if ((address <= sof) || (address > eof))
		return -1;       // address is not between sof and eof.
	}

	int stop = (eof + 1) % Size;

	if (levels.getCursorLevel() == 0){
	    /* erase */

	    for (int i = address; i != stop; i = (i + 1) % Size) {
		TextPlane[i] = '\0';
		HostPlane[i] = '\0';
		CharAttrHostPlane[i] = '\0';
		ColorPlane[i] = ColorPlane[sof];
		UpdatePlane[i] = '\u0001';
		FieldPlane[i] = '\0';
                ExfieldPlane[i] = ExfieldPlane[sof];
	    }

	} else {  // bidi deletion
	    if (!deleteChar(cursorSBA)){
		errorBeep();
	    }
	    while (levels.isNoBoundary()){
		deleteChar(cursorSBA);
	    }
	}

	setMDT(sof);

	if (isFieldReversed()) {
	    address = logicalLineStart(address);
	}
	return address;
    }


    /**
     *	Updates the BIDI levels and field state for the new cursor
     *	position, then sets the position in the base class.
     */

    protected void setCursorPosition(int sba) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setCursorPosition", String.valueOf(sba));
	}

	setBIDICursor = false;
	// handles levels and boundaries and reverses
	handleCursorMove(sba);

	if (ECLPS.traceLevel == 3) {
	    traceMessage(className + ".setCursorPosition(..) before super.setCursorPosition(" + sba + ")");
	}
	super.setCursorPosition(sba);
    }

    protected boolean processEraseInputFields() {
	if (!super.processEraseInputFields())
	    return false;

	// This sets the field reverse mode and house keeping bits
	fieldMoveBidiProcessing(-1);
	return true;
    }


    /*  **********************************************************
     *  *****************  LEVEL FUNCTIONS ***********************
     *  **********************************************************
     *
    /*  Set specified cursor movement level for this field.
     */

    private void setLevel(int level, int newLevel) {

	if (ECLPS.traceLevel >= 2) {
	    String args = String.valueOf(level) + " ," + newLevel;
	    traceEntry(className, "setLevel", args);
	}

	if (level == newLevel) {
	    return;
	}

	if (levels.setCursorLevel(newLevel)) {
	    this.updateShapeStatus();
	}

	if (level == 2) {
	    levels.resetLevelTwo();
	    if (newLevel == 0) {
		levels.resetLevelOne();
	    }
	} else {
	    levels.resetLevelOne();
	}

	ECLOIABIDI oiaBidi = (ECLOIABIDI) session.GetOIA();
	oiaBidi.setBIDIMode(72, this.cursorMovingLeft() ^ isRTLScreen());
    }


    /* Reset all levels
     */

    private void resetField() {

	if (levels.resetAll()) {
	    this.updateShapeStatus();
	}
	isFieldReverse = false;
    }


    /* Saves information about current field boundaries.
     */

    private void findFieldBoundaries() {
	myFieldStart = cursorSBA;
	while ((myFieldStart >= 0) && (FieldPlane[myFieldStart] == '\0'))
	    myFieldStart--;
	myFieldStart++;
	myFieldEnd = cursorSBA;
	while ((myFieldEnd < Size) && (FieldPlane[myFieldEnd] == '\0'))
	    myFieldEnd++;
	myFieldEnd--;
    }


    /* Returns the start of the line in which 'address' occurs.
     */

    private int lineStart(int address) {
	findFieldBoundaries();

	// first line is a special case
	if (address / Columns == myFieldStart / Columns)
	    return myFieldStart;

	int start = address - (address % Columns);
	return start;
    }


    /* Returns the end of the line in which 'address' occurs.
     */

    private int lineEnd(int address) {
	findFieldBoundaries();

	// last line is special
	if (address / Columns == myFieldEnd / Columns)
	    return myFieldEnd;

	return address - (address % Columns) + Columns - 1;
    }

    /* Returns logical view of start of line
     */

    private int logicalLineStart(int address) {
	if (isFieldReversed())
	    return lineEnd(address);
	return lineStart(address);
    }

    /* Returns logical view of end of line
     */

    private int logicalLineEnd(int address) {
	if (isFieldReversed())
	    return lineStart(address);
	return lineEnd(address);
    }


    /* Returns the logical start or end of the information within the
     * current line for the given level.
     */

    private int levelEdge(int edge, boolean end) {

	if (isFieldReversed() ^ end) {
	    switch (edge) {
		case 0 :
		    return lineEnd(cursorSBA) % Columns + 1;

		case 1 :
		    return levels.beginLevelOne();

		case 2 :
		    return levels.endLevelTwo() - 1;
	    }
	} else {
	    switch (edge) {
		case 0 :
		    return lineStart(cursorSBA) % Columns + 1;

		case 1 :
		    return levels.endLevelOne() - 1;

		case 2 :
		    return levels.beginLevelTwo();
	    }
	}
	return -1;
    }


    /* Returns the logical start of the information within the current line
     * for the given level.
     */

    private int logicalLevelStart(int level) {
	return levelEdge(level, false);
    }


    /* Returns the logical end of the information within the current line
     * for the given level.
     */

    private int logicalLevelEnd(int level) {
	return levelEdge(level, true);
    }


    /* ****************************************
     * *******  OIA WRAPPER FUNCTIONS  ********
     * ****************************************
     */


    /*  If it's time, reverse current subfield
     */

    private void reverseIfNecessary() {
	if (!isAutoReversed()) {
	    return;
	}

	int sof = getFieldPos(cursorSBA);
	if (sof < 0) {
	    return;
	}
	if (IsProtected(sof)) {
	    return;
	}

	boolean isNum = IsNumeric(sof);

	if ((isNum && isRTLScreen()) || ((!isNum) && (!isRTLScreen()))) {
	    isFieldReverse = true;
	} else {
	    isFieldReverse = false;
	}
    }

    /*	Set language bit to correspond to the logical direction of movement.
     */

    private void setLanguageByCursorDirection() {
	this.setLayer(cursorMovingLeft() ^ isRTLScreen() ?
		      1 : 0);
    }


    /*	Set oia fields related to current cursor
     */

    private void setAttributesByDirection(boolean setLanguageBit) {
	if (ECLPS.traceLevel == 3) {
	    traceEntry(className, "setAttributesByDirection", String.valueOf(setLanguageBit));
	}

	ECLOIABIDI oiaBidi = (ECLOIABIDI) session.GetOIA();

	oiaBidi.setBIDIMode(72, this.cursorMovingLeft() ^ isRTLScreen());

	if (setLanguageBit)
	    setLanguageByCursorDirection();

	if (isRTLScreen()) {
	    if (isAutoReversed()) {
		oiaBidi.setBIDIMode(74,
			IsNumericField(this.cursorSBA) && isFieldReversed());
	    }
	}

	if (this.isSessionArabic) {
	    if (isRTLScreen() && this.IsNumericField(this.cursorSBA) &&
		this.IsNumFieldCheckMode()) {
		this.setLayer(1);
	    }
	}
	oiaBidi.setBIDIMode(75, isAutoPush());

	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "setAttributesByDirection", "");
	}
    }


    /*	Set oia fields related to current cursor
     */

    private void setAttributesByDirection() {
	this.setAttributesByDirection(true);
    }


    /*  Must call whenever performing a move the physical cursor
     *  to a *new* location.  (Either a field-tab or a cursor jump)
     *  This function sees if we are still in the same scope as
     *  before.
     */

    private void cursorMoveBidiProcessing(int oldAddress) {
	if ((oldAddress >= lineStart(this.cursorSBA)) &&
	    (oldAddress <= lineEnd(this.cursorSBA))) {
	    // in the same line, nothing to be done
	    return;
	}

	if ((oldAddress >= myFieldStart) && (oldAddress <= myFieldEnd)) {
	    // changing line but still in the same subfield
	    int oldLevel = levels.getCursorLevel();
	    if (levels.resetAll()) {
		this.updateShapeStatus();
	    }
	    setAttributesByDirection(oldLevel != 0);
	    return;
	}

	// not in the same subfield
	int oldSBA = this.cursorSBA;
	this.fieldMoveBidiProcessing(oldAddress);
	this.cursorSBA = oldSBA;
    }


    /*  Must call whenever performing a move the physical cursor
     *  to a *new* location.  (Either a field-tab or a cursor jump)
     */

    private void fieldMoveBidiProcessing(int oldAddress) {
	findFieldBoundaries();

	// calling method determines the oia fields that change if
	// it is a field move

	if ((oldAddress >= myFieldStart) && (oldAddress <= myFieldEnd)) {
	    // in the same field, autoreverse does not happen
	    int oldLevel = levels.getCursorLevel();
	    levels.resetAll();
	    this.cursorSBA = logicalLineStart(this.cursorSBA);
	    if (oldLevel != 0) {
		this.setLanguageByCursorDirection();
	    }

	    return;
	}
	this.resetField();

	int sof = getFieldPos(cursorSBA);
	if (sof < 0) {
	    return;
	}

	if ((!IsProtected(sof)) && isAutoReversed()) {
	    boolean isNum = IsNumeric(sof);
	    if ((isNum && isRTLScreen()) || ((!isNum) && (!isRTLScreen()))) {
		// auto reverse
		if (setBIDICursor) {
		    isFieldReverse = true;
		} else {
		    this.processFieldReverse();
		}
	    }
	}
	this.setAttributesByDirection();
    }


    /* Reset all levels
     */

    private void resetField(int address) {
	if (levels.resetAll()) {
	    this.updateShapeStatus();
	}
    }

    /* True means the cursor moves left.
     */

    boolean cursorMovingLeft() {
	return isFieldReversed() ^ (levels.getCursorLevel() == 1);
    }


    /**
     *	Main procedure for computing the positions of the cursor during
     *	a cursor move and subsequent standard scrolling.
     */

    public void handleCursorMove(int address) {
	// differentiate between a cursor movement within same line
	// and a cursor movement that goes outside of the current line.
	// Cursor movement within the same line does not involve scrolling
	// etc. and is done only within the current line.
	// However, tab types of cursor movements can cause the cursor to
	// jump to an arbitrary position within the screen, therefore
	// those requests are forwarded to cursorMoveBidiProcessing.

	int start = lineStart(this.cursorSBA);
	int end = lineEnd(this.cursorSBA);
	if ((start <= address) && (address <= end)) {
	    // cursor move within the same line
	    int level = levels.getCursorLevel();
	    if (level != levels.getLevel(address % Columns + 1)) {
		this.setLevel(levels.getCursorLevel(),
			      levels.getLevel(address % Columns + 1));
		this.setAttributesByDirection();
	    }
	    levels.setNoBoundary();
	} else {
	    // cursor move outside of the line
	    int oldSBA = this.cursorSBA;
	    this.cursorSBA = address;
	    this.cursorMoveBidiProcessing(oldSBA);	// process field move
	    this.cursorSBA = oldSBA;
	}
    }


    protected void fillExample() {
	String[] test = { "ABCDhg12feIJKLMN",
			  "ABCDEFGqpon12345mlkXYZ",
			  "MY ADDRESS IS \"ytic ym ,51|2 teerts niam\"; MY",
			  "ABCDEFG12345mlkXYZ",
			  "ABCDE1FIJKLMNOP",
			  "ABCD1feIJKLMNOP" };

	int line = lineStart(cursorSBA);
	int displacement = line % Columns;
	char col0 = TextPlane[line];
	int test_case = 0;

	if ((col0 >= '0') && (col0 <= '9')) {
	    test_case = col0 - '0';
	}
	if (test_case > (test.length - 1)) {
	    test_case = 0;
	}

	String uno = test[test_case];

	if ((lineEnd(cursorSBA) - lineStart(cursorSBA)) < uno.length()) {
	    return;
	}

	int firstLetter = -1;
	int lastLetter = 0;
	int firstNumber = -1;
	int lastNumber = 0;
	boolean offset = false;

	// firstLetter, lastLetter: line offsets of the first and last letter or digit
	// firstNumber: line offset of the first digit before the '|'
	// lastNumber: line offset of the last digit

	for (int i = 0; i < uno.length(); i++) {
	    char c = uno.charAt(i);

	    if (c == '|') {
		cursorSBA = line + i - 1;
		if (firstNumber == -1) { // no numbers yet
		if (levels.setCursorLevel(1)) {
		    updateShapeStatus();
		} else if (levels.setCursorLevel(2)) {
		    updateShapeStatus();
		}
		}
		offset = true;
		continue;
	    }

	    TextPlane[line + i - (offset ? 1 : 0)] = c;

	    UpdatePlane[line + i - (offset ? 1 : 0)] = '\u0001';

	    if (((c >= 'a') && (c <= 'z')) || ((c >= '0') && (c <= '9'))) {
	    // is letter or digit
		lastLetter = i - (offset ? 1 : 0);
		if (firstLetter == -1) {
		    firstLetter = i - (offset ? 1 : 0);
		}
	    }

	    if ((c >= '0') && (c <= '9')) {
	    // is number
		lastNumber = i - (offset ? 1 : 0);
		if ((firstNumber == -1) && (!offset)) {
		    firstNumber = i - (offset ? 1 : 0);
		}
	    }
	}

	levels.createLevelOne(firstLetter + displacement + 1);
	for (int k = 0; k < lastLetter - firstLetter; k++) {
	    levels.expandLevelOneEnd();
	}

	if (firstNumber != -1) {
	    levels.createLevelTwo(firstNumber + displacement + 1, false);
	    for (int k = 0; k < lastNumber - firstNumber; k++) {
		levels.expandLevelTwoEnd(false);
	    }
	}

	if (!offset) {		// no | found

	    if (firstNumber == -1) {
		cursorSBA = line + lastLetter;
		if (levels.setCursorLevel(1)) {
		    updateShapeStatus();
		}
	    } else {
		cursorSBA = line + firstNumber;
		if (levels.setCursorLevel(2)) {
		    updateShapeStatus();
		}
	    }
	}
	printLevelBuffer();
	dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    void printLevelBuffer() {

	char[] charMap = { ' ', '-', '=' };

	int displacement = cursorSBA % Columns + 1;
	if (levels.isDoubleEmptySegment(displacement)) {
	    System.out.print("d");
	} else if (levels.isEmptySegment(displacement)) {
	    System.out.print("e");
	} else {
	    System.out.print(" ");
	}

	for (int i = 1; i <= 75; i++) {
	    System.out.print(charMap[levels.getLevel(i)]);
	}

	System.out.println();
	System.out.print(" ");
	int line = cursorSBA - (cursorSBA % Columns);
	for (int i = 0; i <= 75; i++) {
	    System.out.print(TextPlane[line + i]);
	}

	System.out.println();
	for (int i = 0; i < displacement - 1; i++) {
	    System.out.print(" ");
	}

	if (cursorMovingLeft()) {
	    switch (levels.getBoundary()) {
		case 0 :
		    System.out.print(" ");
    		    break;
		case 1 :
		    System.out.print("|");
    		    break;
		case 2 :
		    System.out.print("#");
    		    break;
	    }
	} else {
	    System.out.print(charMap[levels.getCursorLevel()]);
	}

	if (cursorMovingLeft()) {
	    System.out.print("<");
	} else {
	    System.out.print(">");
	}

	if (!cursorMovingLeft()) {
	    switch (levels.getBoundary()) {
		case 0 :
		    System.out.print(" ");
    		    break;
		case 1 :
		    System.out.print("|");
    		    break;
		case 2 :
		    System.out.print("#");
    		    break;
	    }
	} else {
	    System.out.print(charMap[levels.getCursorLevel()]);
	}
	System.out.println();
    }

    protected boolean keyDown(int keyCode, boolean processing) {
	if (ECLPS.traceLevel == 3) {
	    String args = String.valueOf(keyCode) + " ," + String.valueOf(processing);
	    traceEntry(className, "keyDown", args);
	}

	boolean value = true;  	// return value
	if (!processing) {
	    switch (keyCode) {
		case 0xf883 :
		case 0xf882 :
		    setRoundTrip(keyCode);
		    return value;
		case 0xf8b5 :
		case 0xf8b4 :
		case 0xf8b3 :
		    setNumeralShape(keyCode);
		    return value;
		case 0xf8b6 :
		case 0xf8b7 :
		    setTextType(keyCode);
		    return value;

		case 0xf8b9 :
		case 0xf8b8 :
		    setTextOrientation(keyCode);
		    return value;
	    }
	}
	value = super.keyDown(keyCode, processing);
	if (NVTmode) {
	    return value;
	}
	if (!processing) {
	    switch (keyCode) {
		case 27 :	// escape
		    reverseIfNecessary();
		    break;
	    }
	}
	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "keyDown", String.valueOf(value));
	}
	return value;
    }


    public boolean getSymmetricSwap() {
	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "getSymmetricSwap",
		(String.valueOf(isDirectionalSwapping)));
	}
	return isDirectionalSwapping;
    }


    public boolean getNumericSwap() {
	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "getNumericSwap", (String.valueOf(isNumericSwapping)));
	}
	return isNumericSwapping;
    }


    public void setSymmetricSwap(boolean swap) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setSymmetricSwap", String.valueOf(swap));
	}

	isDirectionalSwapping = swap;
	if (!isRTLScreen()) {
	    return;
	}

	for (int i = 0; i < UpdatePlane.length; i++){
	    UpdatePlane[i] = '\u0001';
	}
	dispatcher.dispatchEvent(new ECLPSEvent(this));
	return;
    }


    public void setNumericSwap(boolean swap) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setNumericSwap", String.valueOf(swap));
	}

	isNumericSwapping = swap;
	if (!isRTLScreen()) {
	    return;
	}

	for (int i = 0; i < UpdatePlane.length; i++){
	    UpdatePlane[i] = '\u0001';
	}
	dispatcher.dispatchEvent(new ECLPSEvent(this));
	return;
    }


    public void setTextOrientation(int textOrientation) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setTextOrientation", String.valueOf(textOrientation));
	}

	this.textOrientation = textOrientation;
    }


    public void setRoundTrip(int roundTripFlag) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setRoundTrip", String.valueOf(roundTripFlag));
	}

	this.roundTripFlag = roundTripFlag;
    }



    public void setTextType(int textType) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setTextType", String.valueOf(textType));
	}

	this.textType = textType;
    }


    public void setNumeralShape(int numeralShape) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setNumeralShape", String.valueOf(numeralShape));
	}

	this.numeralShape = numeralShape;
    }
}

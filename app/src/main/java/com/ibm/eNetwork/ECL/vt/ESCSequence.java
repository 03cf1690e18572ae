package com.ibm.eNetwork.ECL.vt;

public class ESCSequence extends Sequence {

  public ESCSequence(PSVT psVT, DSVT dsVT, VTTerminal terminal) {
    super(psVT, dsVT, terminal);
    this.type = "ESC";
  }

  public void init() {
    super.init();
  }

  /**
   * Feeds one byte after ESC into the sequence. Returns 0 while the sequence is still being built,
   * or 155 or 144 when ESC [ or ESC P means the caller should switch to a CSI or DCS parser.
   */
  public int add(short c) throws SeqException {
    int actionCode = 0;

    // ESC or CAN aborts the sequence. SeqException(1) tells the caller that the byte ended the
    // sequence rather than being part of it.
    if ((c == (short) 0x1b) || (c == (short) 0x18)) {
      cancel();
      throw new SeqException(1);
    }
    // SUB also aborts, but first puts an inverted question mark on screen as the visible
    // substitute.
    if (c == (short) 0x1a) {
      cancel();
      vtPS.addCharacter('\u00bf');
      throw new SeqException(1);
    }

    // ESC [ and ESC P are not finished here. The buffer is dropped and the returned action code
    // hands off parsing.
    if (c == (short) 0x5b) {
      cancel();
      actionCode = 155;
    }
    else if (c == (short) 0x50) {
      cancel();
      actionCode = 144;
    }

    if (actionCode == 0) {
      // Intermediates are 0x20-0x2f. The guard fails once more than three bytes are already
      // buffered, so a runaway run of intermediates raises SeqException(2) instead of growing.
      if ((c >= (short) 0x20) && (c <= (short) 0x2f)) {
        if (buffer.size() > 3) {
          throw new SeqException(2);
        }
        addIntermediate(c);
      }
      else if ((c >= (short) 0x30) && (c <= (short) 0x7f)) {
        addFinal(c);
      }
    }

    return actionCode;
  }

  // While mode 25 (printer controller) is on, every sequence except ESC X
  // is passed through to the printer instead of being executed.
  public void execute() throws SeqException {
    int size = buffer.size();

    if (isComplete()) {

      // ESC X (size 1, final 0x58) is the only sequence still executed while mode 25 is on. It
      // turns that mode off, so without this exception printer passthrough could never end.
      if (!terminal.isModeOn(25) || ((size == 1) && (finalCharacter() == 0x58))) {
        // Size 1 means only a final byte. Size 2 or more means at least one intermediate precedes
        // it.
        if (size == 1) {
          executeESC_F();
        }
        else if (size >= 2) {
          executeESC_I_F();
        }
      }
      else {
        this.printer.writeSequence();
      }
    }
  }

  /**
   * Prefixes the buffered bytes with 27 (ESC) when the sequence is rebuilt, as for printer
   * passthrough.
   */
  public short[] toShortArray() {
    return toShortArray((short) 27);
  }

  private void executeESC_F() throws SeqException {
    switch (this.finalCharacter()) {
      case '6': // DECBI - Back Index
        this.vtPS.backIndex();
        break;
      case '7': // DECSC - Save Cursor
        this.terminal.saveCursor();
        break;
      case '8': // DECRC - Restore Cursor
        this.terminal.restoreCursor();
        break;
      case '9': // DECFI - Forward Index
        this.vtPS.forwardIndex();
        break;
      // Mode 5 being on is treated as VT52 mode elsewhere here, so turning it off enters ANSI
      // mode.
      case '<': // Enter ANSI mode, DECANM
        this.terminal.setModeOff(5);
        break;
      case '=': // DECKPAM - Application Keypad
        this.terminal.setModeOn(22);
        break;
      case '>': // DECKPNM - Numeric Keypad
        this.terminal.setModeOff(22);
        break;
      case 'A':
        this.vtPS.cursorUp(1);
        break;
      // Cases that check oiaActive send the action to the operator information area presentation
      // space when that area is active, and to the main screen otherwise.
      case 'B': // cursor down (VT52 mode). A = up, B = down, C = right, D = left
        this.vtPS.cursorDown(1);
        break;
      case 'C': // cursor right (VT52)
        if (this.terminal.oiaActive == 0) {
          this.vtPS.cursorRight(1);
        }
        else {
          this.oiaPS.cursorRight(1);
        }
        break;
      // The same final byte means cursor left under VT52 (mode 5 on) and index, a line feed
      // without carriage return, under ANSI.
      case 'D': // cursor left (VT52 mode) or IND (ANSI)
        if (this.terminal.isModeOn(5)) {
          this.vtPS.cursorLeft(1);
        }
        else if (this.terminal.oiaActive == 0) {
          this.vtPS.nextLine(false);
        }
        else {
          this.oiaPS.nextLine(false);
        }
        break;
      case 'E': // NEL - Next Line
        if (this.terminal.oiaActive == 0) {
          this.vtPS.nextLine(true);
        }
        else {
          this.oiaPS.nextLine(true);
        }
        break;
      case 'F': // DECSG - Special Graphics
        this.terminal.specialGraphicsOn();
        this.oiaTerminal.specialGraphicsOn();
        break;
      case 'G': // DECRSG - Reset Special Graphics to US ASCII
        this.terminal.specialGraphicsOff();
        this.oiaTerminal.specialGraphicsOff();
        break;
      // Under VT52 ESC H is cursor home. Under ANSI it sets a tab stop, applied to both
      // presentation spaces so their tab stops stay aligned.
      case 'H': // HTS - Horizontal Tab Set
        if (this.terminal.isModeOn(5)) {
          this.vtPS.setCursorToHomePosition();
        }
        else {
          this.vtPS.setTab();
          this.oiaPS.setTab();
        }
        break;
      case 'I': // Reverse line feed (VT52)
        if (this.terminal.oiaActive == 0) {
          this.vtPS.previousLine();
        }
        else {
          this.oiaPS.previousLine();
        }
        break;
      case 'J': // ED-erase screen from cursor down
        if (this.terminal.oiaActive == 0) {
          this.vtPS.eraseScreenFromCursor(true);
        }
        else {
          this.oiaPS.eraseScreenFromCursor(true);
        }
        break;
      case 'K': // EL- erase line from cursor right
        if (this.terminal.oiaActive == 0) {
          this.vtPS.eraseLineFromCursor(true);
        }
        else {
          this.oiaPS.eraseLineFromCursor(true);
        }
        break;
      case 'M': // Reverse line feed (ANSI)
        if (this.terminal.oiaActive == 0) {
          this.vtPS.previousLine();
        }
        else {
          this.oiaPS.previousLine();
        }
        break;
      // The true flag makes this a single shift for the next character only. Compare 'n' and 'o',
      // which pass false for a lasting shift.
      case 'N': // Select G2 into GL for the next character
        this.terminal.setGL(2, true);
        this.oiaTerminal.setGL(2, true);
        break;
      case 'O': // Select G3 into GL for the next character
        this.terminal.setGL(3, true);
        this.oiaTerminal.setGL(3, true);
        break;
      case 'V': // DECPCS - Print cursor line
        this.vtPS.printCursorLine();
        break;
      case 'W': // DECPUM - Printer controlled
        // Controller mode starts only if the port status byte reads '0'. Autoprint (mode 24) is
        // closed first so the two printer modes are never on together.
        if (this.terminal.getPrinterPortStatus() == 0x30) { // '0' = not in use
          if (this.terminal.isModeOn(24)) {
            this.terminal.setModeOff(24);
            printer.close();
          }
          this.terminal.setModeOn(25);
          printer.open();
        }
        break;
      case 'X': // DECHP - Printer host-printer for local copy control
        this.terminal.setModeOff(25);
        printer.close();
        break;
      case 'Y': // Direct cursor address
        directCursorAddress();
        break;
      case 'Z': // Primary device attributes
        // Device attributes are reported only when mode 4 or mode 5 is on. Otherwise the request
        // is ignored.
        if (this.terminal.isModeOn(4) || this.terminal.isModeOn(5)) {
          primaryDAResponse();
        }
        break;
      case ']': // DECPRUS - Print screen
        this.vtPS.printScreen();
        break;
      case '^': // DECPAU- Printer on, for autoprint
        this.printer.open();
        this.terminal.setModeOn(24);
        break;
      case '_': // Printer off for DECPAU
        this.printer.close();
        this.terminal.setModeOff(24);
        break;
      // Besides the terminal reset, the 64 macro slots are replaced with fresh one-element arrays,
      // the screen is cleared, and the information area is deactivated and reset.
      case 'c': // Reset the terminal
        this.terminal.reset();
        this.vtDS.macroData = new short[64][1];
        this.vtPS.eraseScreen(true);
        this.vtPS.setCursorToHomePosition();
        this.terminal.setOiaActive(0);
        this.oiaTerminal.clearHostOiaType();
        this.oiaTerminal.reset();
        break;
      case 'n': // Select G2 into GL
        this.terminal.setGL(2, false);
        this.oiaTerminal.setGL(2, false);
        break;
      case 'o': // Select G3 into GL
        this.terminal.setGL(3, false);
        this.oiaTerminal.setGL(3, false);
        break;
      case '|':
        this.terminal.setGR(3);
        this.oiaTerminal.setGR(3);
        break;
      case '}':
        this.terminal.setGR(2);
        this.oiaTerminal.setGR(2);
        break;
      case '~':
        this.terminal.setGR(1);
        this.oiaTerminal.setGR(1);
        break;
      // An unsupported single-byte final is logged and also raised as SeqException(3). Unsupported
      // multi-byte sequences below are only logged.
      default:
        // HODVT-MSG100I
        logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
        throw new SeqException(3);
    }
  }


  /**
   * Dispatches on the first intermediate. processCharacterSetSelection also reads a second
   * intermediate when there is one.
   */
  protected void executeESC_I_F() throws SeqException {
    short fc = finalCharacter();

    switch (intermediate(1)) {
      case 0x20: // Select 8bit/7bit terms ANSI conformance level. F is 'F' or 'G'
        if (fc == 'F') {
          this.terminal.setModeOff(3);
          this.terminal.setModeOn(2);
        }
        else if (fc == 'G') {
          this.terminal.setModeOff(2);
          this.terminal.setModeOn(3);
        }
        break;
      case 0x23:
        switch (fc) {
          case 0x33: // DECDHL - Double height, top half
            // Line size attributes are ignored while mode 27 is on.
            if (!this.terminal.isModeOn(27)) {
              this.terminal.setLineAttribute(2, true);
            }
            break;
          case 0x34: // DECDHL - Double height, bottom half
            if (!this.terminal.isModeOn(27)) {
              this.terminal.setLineAttribute(4, true);
            }
            break;
          case 0x35: // DECSWL - Single width
            if (!this.terminal.isModeOn(27)) {
              this.terminal.setLineAttribute(0, false);
            }
            break;
          case 0x36: // DECDWL - Double width
            if (!this.terminal.isModeOn(27)) {
              this.terminal.setLineAttribute(1, true);
            }
            break;
          case 0x38: // DECALN - Screen Alignment Display
            alignScreen();
            break;
          default:
            // HODVT-MSG100I
            logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
            break;
        }
        break;
      case 0x28: // designate the designator set to G0
      case 0x29: // designate the designator set to G1
      case 0x2a: // designate the designator set to G2
      case 0x2b: // designate the designator set to G3
      case 0x2d: // designate designator set with final char in G1
      case 0x2e: // designate designator set with final char in G2
      case 0x2f: // designate designator set with final char in G3
        processCharacterSetSelection();
        break;
      default:
        // HODVT-MSG100I
        logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
    }
  }

  /**
   * ESC Y reads row and column bytes directly from the data stream, each offset by 31. A byte of
   * 32 gives 1, and 40 gives row 9.
   */
  protected void directCursorAddress() {
    int row = 1;
    int col = 1;
    short c;


    if (vtDS.forward()) {
      c = vtDS.currentCharacter();

      // A byte of 31 or less is not an address. It is pushed back so it is processed normally and
      // the cursor stays put.
      if (c > 31) {
        row = c - 31;
        if (vtDS.forward()) { // Got forward, get the column
          c = vtDS.currentCharacter();
          if (c > 31) {
            col = c - 31;
            // Both forward calls worked so move the cursor.
            this.vtPS.setCursor((short) row, (short) col, true);
          }
          else {
            // Only the column byte is pushed back here. The row byte was already consumed and the
            // cursor is not moved.
            vtDS.reverse();
          }
        }
      }
      else {
        // First byte not direct cursor address, put it back so it will be printed.
        vtDS.reverse();
      }
    }
  }

  /**
   * Fills every cell with 'E', positions 1 through rows*columns using the current attribute. A
   * 24x80 screen gives 1920 writes. The cursor is then homed.
   */
  private void alignScreen() {
    int cursorPos = 1;
    int block_size = (vtPS.getRows() * vtPS.getColumns());

    vtPS.eraseScreen(false); // Erase screen without saving to the scroll plane
    for (cursorPos = 1; cursorPos <= block_size; cursorPos++) {
      vtPS.replaceChar('E', cursorPos, terminal.getCharacterAttribute(), 1);
    }
    vtPS.setCursorToHomePosition();
  }

  /**
   * Builds the charset key as final + 256 * second intermediate. ESC ( % 5 gives 0x35 + 256*0x25 =
   * 9525.
   */
  private void processCharacterSetSelection() {
    int finalChar = finalCharacter();
    short inter = intermediate(1);

    if (buffer.size() > 2) {
      finalChar = finalChar + 256 * intermediate(2);
    }
    switch (inter) {
      case 0x28: // designate the designator set to G0
        terminal.setGx(0, finalChar);
        oiaTerminal.setGx(0, finalChar);
        break;
      case 0x29: // designate the designator set to G1
        terminal.setGx(1, finalChar);
        oiaTerminal.setGx(1, finalChar);
        break;
      case 0x2a: // designate the designator set to G2
        terminal.setGx(2, finalChar);
        oiaTerminal.setGx(2, finalChar);
        break;
      case 0x2b: // designate the designator set to G3
        terminal.setGx(3, finalChar);
        oiaTerminal.setGx(3, finalChar);
        break;
      case 0x2d: // designate designator set with final char in G1
        // The 96-character designators add 256*255 to mark the key. 'A' becomes 0x41 + 65280 =
        // 65345. A second intermediate, if one was present, is added on top.
        finalChar = finalChar + 256 * 255;
        terminal.setGx(1, finalChar);
        oiaTerminal.setGx(1, finalChar);
        break;
      case 0x2e: // designate designator set with final char in G2
        finalChar = finalChar + 256 * 255;
        terminal.setGx(2, finalChar);
        oiaTerminal.setGx(2, finalChar);
        break;
      case 0x2f: // designate designator set with final char in G3
        finalChar = finalChar + 256 * 255;
        terminal.setGx(3, finalChar);
        oiaTerminal.setGx(3, finalChar);
        break;
      default:
        // HODVT-MSG100I
        logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
    }
  }
}

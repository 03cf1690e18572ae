/*
 * Handles control sequences for a terminal session that uses a Hebrew code page and right-to-left
 * text, passing everything else to CSISequence. executePrivate and executeAnsi read the final
 * character, the intermediate and the numeric parameters, then drive the presentation space
 * through PSVTBIDI calls: cursor direction, keyboard layer, 7/8-bit mode, text-control display and
 * numeral shaping. Replies are built as short arrays and sent through the data stream object. A
 * sequence the subclass handles never reaches the base class, because each handler clears
 * execDefault.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.vt.CSISequence;
import com.ibm.eNetwork.ECL.vt.DSVT;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.ECL.vt.VTTerminal;

public class CSISequenceBIDI extends CSISequence
{
  /**
   * Key that reportStatus matches as case -1; executeAnsi passes the literal -1 for final
   * character 117.
   */
  static final int DECRQUPSS = -1;

  public CSISequenceBIDI(PSVT vtPS, DSVT vtDS, VTTerminal vtTerm)
  {
    super(vtPS, vtDS, vtTerm);
    // Fixed tag for the sequence kind; the parent class receives the three collaborators first.
    this.type = "CSI";
  }

  protected void executePrivate()
  {
    boolean execDefault = true;
    int param1Defaulted = 0;
    int retryCount = 1;
    int action = -2;

    int param1 = parameter(1);
    int param2 = parameter(2);

    // A missing parameter reads as -1 and is replaced by 1, so "CSI h" behaves like a first
    // parameter of 1.
    if (param1 == -1) {
      param1Defaulted = 1;
      param1 = 1;
    }
    if (param2 == -1) {
      param2 = 1;
    }

    action = param1;

    // With several parameters, each loop pass below handles one parameter, from the last down to
    // the first; with zero or one parameter there is a single pass.
    if (this.numOfParameters > 1) {
      retryCount = this.numOfParameters;
    }

    switch (finalCharacter())
    {
      case 104:
        while (retryCount > 0) {
          // If the first parameter was defaulted, action stays 1 on every pass and no BIDI case
          // matches.
          if (param1Defaulted == 0) {
            action = parameter(retryCount);
          }
          retryCount--;

          switch (action) {
          case 34:
            // Flips the cursor only when it is not already right-to-left, so repeating the
            // sequence has no further effect.
            if ((this.vtPS.getCodePage().IsHebrew()) && (!((PSVTBIDI)this.vtPS).isRTLCursor()))
            {
              ((PSVTBIDI)this.vtPS).reverseCursor();
              execDefault = false;
            }
            break;
          case 35:
            if (this.vtPS.getCodePage().IsHebrew()) {
              ((PSVTBIDI)this.vtPS).switchToBidiLayer();
              execDefault = false;
            }
            break;
          case 36:
            // Skipped while terminal mode 4 is on; executeAnsi turns that mode on, which locks the
            // 7/8-bit setting.
            if ((this.vtPS.getCodePage().IsHebrew()) && (!this.terminal.isModeOn(4)))
            {
              ((PSVTBIDI)this.vtPS).set78bitMode(8);
              execDefault = false;
            }
            break;
          case 79:
          case 84:
          case 86:
          case 87:
          case 88:
          case 89:
            execDefault = false;
            break;
          case 85:
            // This branch runs only for final character 104, so the inner switch always takes its
            // first case and makes text controls visible.
            switch (finalCharacter())
            {
            case 104:
              ((PSVTBIDI)this.vtPS).setTextCotrolVisible(true);
              break;
            case 1:
              ((PSVTBIDI)this.vtPS).setTextCotrolVisible(false);
            }execDefault = false;
          }

        }

        break;
      case 108:
        while (retryCount > 0) {
          if (param1Defaulted == 0) {
            action = parameter(retryCount);
          }
          retryCount--;

          switch (action) {
          case 34:
            if ((this.vtPS.getCodePage().IsHebrew()) && (((PSVTBIDI)this.vtPS).isRTLCursor()))
            {
              ((PSVTBIDI)this.vtPS).reverseCursor();
              execDefault = false;
            }
            break;
          case 35:
            if (this.vtPS.getCodePage().IsHebrew()) {
              ((PSVTBIDI)this.vtPS).switchToLatinLayer();
              execDefault = false;
            }
            break;
          case 36:
            if ((this.vtPS.getCodePage().IsHebrew()) && (!this.terminal.isModeOn(4)))
            {
              ((PSVTBIDI)this.vtPS).set78bitMode(7);
              execDefault = false;
            }
            break;
          case 79:
            ((PSVTBIDI)this.vtPS).screenReverse();
            execDefault = false;
            break;
          case 85:
            ((PSVTBIDI)this.vtPS).setTextCotrolVisible(false);
            execDefault = false;
            break;
          case 84:
          case 86:
          case 87:
          case 88:
          case 89:
            execDefault = false;
          }
        }

        break;
      case 112:
        switch (param1)
        {
        case 34:
        case 35:
        case 36:
          reportStatus(param1);
          execDefault = false;
        }

    }

    // Any handled parameter clears execDefault for the whole sequence, so the base class never
    // sees the other parameters of the same sequence either.
    if (execDefault == true)
      super.executePrivate();
  }

  /**
   * Adds Hebrew and right-to-left aware replies; non-Hebrew sessions fall through to the parent's
   * reports.
   */
  protected void reportStatus(int action)
  {
    switch (action)
    {
    case 6:
      int row = this.vtPS.GetCursorRow();
      int col = this.vtPS.GetCursorCol();
      int max = this.terminal.maxColumns();

      // While terminal mode 15 is on, the row is reported relative to the top margin: row 5 with
      // margin 3 gives 5 - 3 + 1 = 3.
      if (this.terminal.isModeOn(15))
        row = row - this.terminal.topMargin() + 1;

      // The column is mirrored for a right-to-left cursor: with 80 columns, column 1 reports as 80
      // - 1 + 1 = 80.
      if (((PSVTBIDI)this.vtPS).isRTLCursor()) {
        col = max - col + 1;
      }

      String sRow = Integer.toString(row);
      String sCol = Integer.toString(col);
      int lRow = sRow.length();
      int lCol = sCol.length();

      // Room for the lead code, the row digits, the separator, the column digits and the end code:
      // row 12 and column 7 need 3 + 2 + 1 = 6 entries.
      short[] arControl = new short[3 + lRow + lCol];
      arControl[0] = 155;
      int x = 1;
      for (int i = 0; i < lRow; i++) {
        arControl[x] = ((short)sRow.charAt(i));
        x++;
      }
      arControl[x] = 59;
      x++;
      for (int i = 0; i < lCol; i++) {
        arControl[x] = ((short)sCol.charAt(i));
        x++;
      }
      arControl[x] = 82;

      this.vtDS.send(arControl, 0, arControl.length, false);
      break;
    case 26:
      short[] arControl62 = { 155, 63, 50, 55, 59, 49, 57, 110 };

      // Both branches end at the following break, so this case never reaches the -1 case below.
      if (this.vtPS.getCodePage().IsHebrew())
        this.vtDS.send(arControl62, 0, arControl62.length, false);
      else
        super.reportStatus(action); break;
    case -1:
      short[] arControlHE = { 144, 48, 33, 97, 34, 52, 156 };
      short[] arControlISO = { 144, 49, 33, 97, 72, 156 };

      // Hebrew sessions with mode 21 off get one of the two fixed replies; all others get the
      // parent's reply.
      if ((this.vtPS.getCodePage().IsHebrew()) && (!this.terminal.isModeOn(21)))
      {
        if (this.terminal.isISOCharSet())
          this.vtDS.send(arControlISO, 0, arControlISO.length, false);
        else
          this.vtDS.send(arControlHE, 0, arControlHE.length, false); break;
      }
      super.reportStatus(action);
      break;
    case 34:
      if (!this.vtPS.getCodePage().IsHebrew()) {
        super.reportStatus(action);
        break;
      }
      short[] arControl63 = { 155, 63, 51, 52, 59, 50, 36, 121 };
      // Index 5 stays 50 for a left-to-right cursor and becomes 49 for a right-to-left one.
      if (((PSVTBIDI)this.vtPS).isRTLCursor()) {
        arControl63[5] = 49;
      }
      this.vtDS.send(arControl63, 0, arControl63.length, false);
      break;
    case 35:
      if (!this.vtPS.getCodePage().IsHebrew()) {
        super.reportStatus(action);
        break;
      }
      short[] arControl64 = { 155, 63, 51, 53, 59, 50, 36, 121 };
      // Index 5 becomes 49 only when the layer is 1.
      if (((PSVTBIDI)this.vtPS).getLayer() == 1)
      {
        arControl64[5] = 49;
      }
      this.vtDS.send(arControl64, 0, arControl64.length, false);
      break;
    case 36:
      if (!this.vtPS.getCodePage().IsHebrew()) {
        super.reportStatus(action);
        break;
      }
      short[] arControl65 = { 155, 63, 51, 54, 59, 49, 36, 121 };
      if (this.terminal.isModeOn(21)) {
        arControl65[5] = 50;
      }
      this.vtDS.send(arControl65, 0, arControl65.length, false);
      break;
    default:
      super.reportStatus(action);
    }
  }

  /**
   * Handles the BIDI-specific ANSI finals; defaults are again 1, and param2Defaulted records
   * whether the second parameter was actually sent.
   */
  public void executeAnsi()
  {
    boolean execDefault = true;
    boolean param1Defaulted = false;
    boolean param2Defaulted = false;

    short inter = intermediate(1);
    int param1 = parameter(1);
    int param2 = parameter(2);

    if (param1 == -1) {
      param1Defaulted = true;
      param1 = 1;
    }
    if (param2 == -1) {
      param2Defaulted = true;
      param2 = 1;
    }
    switch (finalCharacter()) {
    case 119:
      // With intermediate 41 the sequence is consumed whatever param1 is; other intermediates
      // reach the base class.
      if (inter != 41)
        break;
      switch (param1) {
      default:
        execDefault = false; break;
      }break;
    case 112:
      if (inter == 34) {
        // Requires the second parameter to be absent, not merely 1; turning mode 4 on makes
        // executePrivate ignore later 7/8-bit requests.
        if ((param1 == 61) && (param2Defaulted == true) && (this.vtPS.getCodePage().IsHebrew()))
        {
          ((PSVTBIDI)this.vtPS).set78bitMode(7);
          this.terminal.setModeOn(4);
          execDefault = false;
        } break;
      }break;
    case 124:
      if (inter != 41)
        break;
      // param2 is narrowed to short and defaults to 1; param1 values other than 2 to 4 change
      // nothing but are still consumed.
      switch (param1) {
      case 2:
        ((PSVTBIDI)this.vtPS).setTextCotrolSymbol("SLL", (short)param2);
        break;
      case 3:
        ((PSVTBIDI)this.vtPS).setTextCotrolSymbol("SAL", (short)param2);
        break;
      case 4:
        ((PSVTBIDI)this.vtPS).setTextCotrolSymbol("SDL", (short)param2);
        break;
      default:
      }
      execDefault = false;
      break;
    case 117:
      reportStatus(-1);
      execDefault = false;
      break;
    case 93:
      if (inter == 41) {
        // Errors from the presentation space are ignored, and unknown param1 values are consumed
        // without effect.
        try {
          if (param1 == 1)
            ((PSVTBIDI)this.vtPS).SetNumeralShapeDisp("NOMINAL");
          else if (param1 == 2)
            ((PSVTBIDI)this.vtPS).SetNumeralShapeDisp("NATIONAL");
          else if (param1 == 3)
            ((PSVTBIDI)this.vtPS).SetNumeralShapeDisp("CONTEXTUAL");
        }
        catch (ECLErr e)
        {
        }
        execDefault = false;
      }break;
    case 118:
      if (inter == 41) {
        // A defaulted param1 becomes 1, which matches neither case, so only an explicit 0 turns
        // the mode off.
        switch (param1) {
        case 4:
        case 5:
          try {
            ((PSVTBIDI)this.vtPS).SetBIDIMode("BIDIMODEON");
          } catch (ECLErr e) {
          }
          break;
        case 0:
          try {
            ((PSVTBIDI)this.vtPS).SetBIDIMode("BIDIMODEOFF");
          } catch (ECLErr e1) {
          }
        }
        execDefault = false;
      }break;
    case 122:
      if (inter == 41) {
        switch (param1) {
        case 1:
          ((PSVTBIDI)this.vtPS).switchToLatinLayer();
          break;
        case 2:
          ((PSVTBIDI)this.vtPS).switchToBidiLayer();
        }
        execDefault = false;
      }break;
    case 72:
    case 102:
      // Only in Hebrew sessions with a right-to-left cursor; param1 and param2 are the row and
      // column, each 1 when omitted.
      if ((this.vtPS.getCodePage().IsHebrew()) && (((PSVTBIDI)this.vtPS).isRTLCursor()))
      {
        ((PSVTBIDI)this.vtPS).setCursorRTL(param1, param2, true);
        execDefault = false;
      }break;
    default:
    }if (execDefault)
      super.executeAnsi();
  }
}

/*
 * Builds the update buffers for a range of a VT bidirectional presentation space: init copies each
 * plane selected by the planes bitmask from the live planes or the history planes, widens the
 * range to whole lines when text is kept logical, and reorders and shapes each text line.
 * sendToOrderAndShape and sendToOrderAndShape2 run the session's order and shape objects over one
 * line and leave bdOrder pointing at the order object, whose maps init then copies into the static
 * logToVis, visToLog and A_Level arrays. Those static arrays are shared by every instance and are
 * overwritten by each init that reorders text. GetStart and GetEnd report the range as 1-based
 * positions.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;

public class PSVTUpdateBIDI extends PSUpdateBIDI {

  /**
   * Set from the presentation space in init; every other method reads it, so init must run first.
   */
  private PSVTBIDI aPSVTBIDI;
	private int Cols = 80;
	private int Rows = 24;
	private boolean updateOneLine = false;
  /**
   * Assigned by each sendToOrderAndShape call, so init can query the maps of the line just
   * ordered.
   */
  private HODbidiOrder bdOrder;

  public PSVTUpdateBIDI(short planes, boolean fullscreen, ECLPS ps) {
    super(planes, fullscreen, ps);
  }

  public PSVTUpdateBIDI(int begin, int end, short planes, ECLPS ps) {
    super(begin, end, planes, ps);
  }

  public PSVTUpdateBIDI(short planes, ECLPS ps) {
    super(planes, ps);
  }

  public PSVTUpdateBIDI(int begin, int end, short planes, ECLPS ps, boolean update) throws ECLErr {
    super(begin, end, planes, ps, update);
  }

  protected void init(short planes, boolean fullscreen, ECLPS ps, boolean disablePC) {
    this.init(planes, fullscreen, ps, disablePC, false);
  }

  /**
   * Fills the inherited update arrays for begin..end; the update flag is not read in this body.
   */
  protected void init(short planes, boolean fullscreen, ECLPS ps, boolean disablePC, boolean update) {
		int i, j;
    char Textplane[], ColorPlane[],
         ColorAttributesPlane[], FieldPlane[];
		char updatePlane[];
    int order;
    boolean reordered = false;

    ps.isRTLScreen();

    aPSVTBIDI = (PSVTBIDI) ps;

		Cols = aPSVTBIDI.getMaxCol();
		Rows = aPSVTBIDI.getMaxRow();

    boolean Vert = aPSVTBIDI.isRTLCursor();

    char ExFieldPln[] = ps.ExfieldPlane;
    char DBCSPlanePtr[] = ps.DBCSPlane;
    char GridPlanePtr[] = ps.GridPlane;

    sessiontype = ps.getSessionType();
    cursorRow = ps.GetCursorRow();
    cursorColumn = ps.GetCursorCol();
    cursorLinear = ps.GetCursorPos();
    char Flags2[], ColorPln2[], ColorAttributesPln2[], FieldPln2[],
         ExFieldPln2[], DBCSPlanePtr2[], GridPlane2[];

		Textplane = ps.TextPlane;
		ColorPlane = ps.ColorPlane;
		ColorAttributesPlane = ps.ColorAttributesPlane;
		FieldPlane = ps.FieldPlane;
		updatePlane = ps.UpdatePlane;
		Flags2 = ps.historyTextPlane;
		ColorPln2 = ps.historyColorPlane;
		ColorAttributesPln2 = ps.historyColorAttributesPlane;
		FieldPln2 = ps.historyExfieldPlane;
		ExFieldPln2 = ps.historyExfieldPlane;
		DBCSPlanePtr2 = ps.historyDBCSPlane;
		GridPlane2 = ps.historyGridPlane;

		if (Vert == true)
		{
			// Mirrors the cursor column on an RTL cursor: with 80 columns, column 10 becomes
			// 80-10+1=71, and row 3 gives the linear position 2*80+71=231.
			cursorColumn = aPSVTBIDI.GetSizeCols() - aPSVTBIDI.GetCursorCol() + 1;
			cursorLinear = (cursorRow - 1) * aPSVTBIDI.GetSizeCols() + cursorColumn;
		}

		if (fullscreen == true)
		{
			begin = 0;
			end = ps.GetSize() - 1;
		}

    // A negative history view position means the screen is scrolled back, so the planes are read
    // through copyHistoryPlane.
    boolean inHistoryView = (ps.isHistoryEnabled() && ps.getHistoryViewPos() < 0);
		Length = end - begin + 1;

		if (Length == Rows*Cols)
		{
			aPSVTBIDI.updateAllScreen = true;

			// With 24 rows of 80, a linear cursor above 1760 marks the bottom of the screen and
			// below 80 the top.
			if (cursorLinear > (Rows-2)*Cols)
				aPSVTBIDI.updateDownScroll = true;

			if (cursorLinear < Cols)
				aPSVTBIDI.updateUpScroll = true;
		}

    // Rounds up: 170 cells over 80 columns give 2 full rows plus 1 partial row, so 3.
    int Nrows = Length / ps.GetSizeCols() + ((Length % ps.GetSizeCols() == 0) ? 0 : 1);

		if (Length <= Cols)
			updateOneLine = true;

		// An empty or inverted range builds no buffers, but the search flag is still cleared.
		if (Length <= 0)
    {
      if (aPSVTBIDI.inSearch)
        aPSVTBIDI.inSearch = false;
      return;
    }

		int cInLine = aPSVTBIDI.getMaxCol();

    if (aPSVTBIDI.isVisualTextMode()==false || Vert==true)
    {
			// Widens the range to whole lines: begin 85 becomes 80, and end 170 becomes
			// 170+(80-10)-1=239, so Length is always a multiple of the line width here.
			begin = (begin / cInLine) * cInLine;
			end = (end + (cInLine - end % cInLine) - 1);

			Length = end - begin + 1;
      Nrows = Length / ps.GetSizeCols() + ((Length % ps.GetSizeCols() == 0) ? 0 : 1);
    }

    if ((planes & 1) == 1)
    {
			TextUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, TextUpdate, Textplane, Flags2);
			else
				System.arraycopy(Textplane, begin, TextUpdate, 0, Length);

			if (aPSVTBIDI.isVisualTextMode()==false)
      {
        i=0;
        for(j=begin; j<=end; j++, i++)
        {
          // Null cells become spaces so the ordering engine sees a blank instead of a zero
          // character.
          if (getCharFromPlane(ps, Textplane, Flags2, j, inHistoryView)=='\000')
            TextUpdate[i] = ' ';
        }
        char[] temp = TextUpdate;
				char[] OneLine = new char[Cols];

        logToVis = new int[TextUpdate.length];
        visToLog = new int[TextUpdate.length];
        A_Level = new byte[TextUpdate.length];

        // The pre-ordering copy is filled only for Arabic 7-bit mode, the case where braces are
        // turned into direction marks.
        char[] TextUpdateOrg = new char[TextUpdate.length];
        if (aPSVTBIDI.getCodePage().IsArabic() && aPSVTBIDI.get78bitMode()==7)
          System.arraycopy(TextUpdate, 0, TextUpdateOrg, 0, TextUpdate.length);

        for (i=0; i<temp.length;i++)
        {
          // Fires at the last index of each line (79, 159, ...), so a line is processed once its
          // start index i-79 is known; this relies on the whole-line alignment above.
          if ((i-(cInLine-1)) % cInLine==0)
          {
            //Order
            for (j=0; j<cInLine; j++)
            {
              OneLine[j] = temp[(i-(cInLine-1))+j];
            }

            if (aPSVTBIDI.isSmartOrderingOn())
            {
              int pos = i-(cInLine-1);
              if (updateOneLine == true)
                pos = begin-(begin % ps.GetSizeCols());

              // Once set, reordered stays true for the rest of this line and is reset after the
              // maps are written.
              if (aPSVTBIDI.isAttributedText(OneLine.length, pos) == true)
                reordered = true;

              if (reordered == true)
              {
                // Markers are added before ordering and removed after, and only the first
                // line-width characters are copied back.
                char temp2[] = sendToOrderAndShape(aPSVTBIDI.addMarkers(OneLine, pos));
                temp2 = aPSVTBIDI.removeMarkers(temp2);
                System.arraycopy(temp2, 0, OneLine, 0, OneLine.length);
              }
              else
                OneLine = sendToOrderAndShape(OneLine);
            }
            else
            {
              if (aPSVTBIDI.getCodePage().IsArabic() && aPSVTBIDI.get78bitMode() == 7)
                OneLine = sendToOrderAndShape2(OneLine);
              else
                OneLine = sendToOrderAndShape(OneLine);
            }

						for (j=0; j<cInLine;j++)
						{
							temp[(i-(cInLine-1))+j] = OneLine[j];

              // bdOrder must already hold this line's ordering, which is why the maps are read
              // after the sendToOrderAndShape call.
              if (aPSVTBIDI.isSmartOrderingOn())
              {
                int logPos;
                if (reordered == true)
                {
                  // With markers present, the logical index is translated into the marked line,
                  // and the visual result is translated back.
                  logPos = aPSVTBIDI.recalculateLogPos(j);
                  order = bdOrder.VisualFromLogical(logPos);
                  logToVis[i-(cInLine-1)+j] = aPSVTBIDI.recalculateVisPos(order);
                  A_Level[i-(cInLine-1)+j] = bdOrder.getA_Level(logPos);
                }
                else
                {
                  logToVis[i-(cInLine-1)+j] = bdOrder.VisualFromLogical(j);
                  A_Level[i-(cInLine-1)+j] = bdOrder.getA_Level(j);
                }
              }
              else
              {
                // visToLog is filled only on this path; with smart ordering on its entries stay
                // zero.
                logToVis[i-(cInLine-1)+j] = bdOrder.VisualFromLogical(j);
                visToLog[i-(cInLine-1)+j] = bdOrder.LogicalFromVisual(j);
                A_Level[i-(cInLine-1)+j] = bdOrder.getA_Level(j);
              }
						}

            if (reordered == true)
            {
              reordered = false;
            }
          }
        }

        TextUpdate = temp;

        //restore the original characters that were replaced by direction marks
        if (aPSVTBIDI.getCodePage().IsArabic() && aPSVTBIDI.get78bitMode() == 7)
        {
          // Each direction mark is replaced by the character at the same index of the copy saved
          // before ordering.
          for (i=0; i<TextUpdate.length; i++)
            if (TextUpdate[i] == '\u200e' || TextUpdate[i] == '\u200f')
              TextUpdate[i] = TextUpdateOrg[i];
        }
      }
    }
    if ((planes & 2) == 2)
    {
			ColorUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, ColorUpdate, ColorPlane, ColorPln2);
			else
				System.arraycopy(ColorPlane, begin, ColorUpdate, 0, Length);
		}

    if ((planes & 0x200) == 0x200)
    {
			ColorAttributesUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, ColorAttributesUpdate, ColorAttributesPlane, ColorAttributesPln2);
			else
				System.arraycopy(ColorAttributesPlane, begin, ColorAttributesUpdate, 0, Length);

		  // Attribute rows are reversed only for an RTL screen with smart ordering, matching the
		  // reordered text.
		  if (aPSVTBIDI.isRTLScreen() && aPSVTBIDI.isSmartOrderingOn())
        reverseLines(ColorAttributesUpdate, Nrows, ps.GetSizeCols());
    }

    if ((planes & 0x10) == 0x10)
		{
			FieldUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, FieldUpdate, FieldPlane, FieldPln2);
			else
				System.arraycopy(FieldPlane, begin, FieldUpdate, 0, Length);
		}

    if ((planes & 0x20) == 0x20)
    {
			ExfieldUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, ExfieldUpdate, ExFieldPln, ExFieldPln2);
			else
				System.arraycopy(ExFieldPln, begin, ExfieldUpdate, 0, Length);

		  if (aPSVTBIDI.isRTLScreen() && aPSVTBIDI.isSmartOrderingOn())
        reverseLines(ExfieldUpdate, Nrows, ps.GetSizeCols());
    }

    if ((planes & 0x4) == 0x4)
		{
			DBCSUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, DBCSUpdate, DBCSPlanePtr, DBCSPlanePtr2);
			else
				System.arraycopy(DBCSPlanePtr, begin, DBCSUpdate, 0, Length);
		}

		// The grid buffer is built only when the presentation space has a grid plane.
		if ((planes & 0x8) == 0x8 && GridPlanePtr != null)
		{
			GridUpdate = new char[Length];

			if (inHistoryView)
				copyHistoryPlane(ps, GridUpdate, GridPlanePtr, GridPlane2);
			else
				System.arraycopy(GridPlanePtr, begin, GridUpdate, 0, Length);
		}

    for (i = 0, j = begin; j <= end; i++, j++)
    {
			// Because && binds tighter than ||, a cell is blanked either when it is a null in
			// visual mode or whenever bit 8 of its extended field value is clear.
			if (TextUpdate != null
          && (aPSVTBIDI.isVisualTextMode()
              && getCharFromPlane(ps, Textplane, Flags2, j, inHistoryView) == '\000'
              || (ExFieldPln[j] & 8) == 0))
        TextUpdate[i] = '\040';

			// A nonzero field value marks the cell as a field position: its color is cleared and
			// only the low five bits of its extended value are kept.
			if (FieldPlane[j] != '\000')
			{
				if (ColorUpdate != null)
					ColorUpdate[i] = '\000';

				if (ColorAttributesUpdate != null)
          ColorAttributesUpdate[i] = '\000';

				if (ExfieldUpdate != null)
					ExfieldUpdate[i] &= 0x1f;
			}
		}

		if (Vert == true)
		{
      // With an RTL cursor every row of text, extended field, color and color attributes is
      // reversed; in history view the first -historyViewPos rows of text and colors get one more
      // reversal.
      super.reverseLines(TextUpdate, Nrows, aPSVTBIDI.GetSizeCols());
      if (inHistoryView)
      {
        super.reverseLines(TextUpdate, -aPSVTBIDI.getHistoryViewPos(), aPSVTBIDI.GetSizeCols());
        if (ColorUpdate != null)
          super.reverseLines(ColorUpdate, -aPSVTBIDI.getHistoryViewPos(), aPSVTBIDI.GetSizeCols());
        if (ColorAttributesUpdate != null)
          super.reverseLines(ColorAttributesUpdate, -aPSVTBIDI.getHistoryViewPos(), aPSVTBIDI.GetSizeCols());
      }

      super.reverseLines(ExfieldUpdate, Nrows, aPSVTBIDI.GetSizeCols());
			if (ColorUpdate != null)
        super.reverseLines(ColorUpdate, Nrows, aPSVTBIDI.GetSizeCols());
      if (ColorAttributesUpdate != null)
        super.reverseLines(ColorAttributesUpdate, Nrows, aPSVTBIDI.GetSizeCols());
    }

		if (disablePC == true && aPSVTBIDI.isVisualTextMode())
    {
			// Clears bit 0 of each update flag in the presentation space itself over the range.
			for (i = begin; i <= end; i++)
				updatePlane[i] &= 0xfffe;
		}

		if (aPSVTBIDI.inSearch)
		{
			aPSVTBIDI.inSearch = false;
		}
  }

  /**
   * Orders and shapes one line in place and returns the same array; unlike sendToOrderAndShape it
   * always shapes and first replaces braces.
   */
  public char[] sendToOrderAndShape2(char[] OneLine)
  {
    bdOrder = aPSVTBIDI.bdOrder;
    HODbidiShape bdShape = aPSVTBIDI.bdShape;
    HODbidiAttribute HODbidi = aPSVTBIDI.HODbidi;
    HODbidiAttribute HODbidi2 = aPSVTBIDI.HODbidi2;

    if (aPSVTBIDI.isRTLScreen()==false)
    {
      // Both attribute objects get the same setting for a non-RTL screen; on an RTL screen they
      // are left unchanged.
      HODbidi.setAttribute(196608L, 0L);
      HODbidi2.setAttribute(196608L, 0L);
    }

    char[] tempOneLine = new char[OneLine.length];
    // braces are replaced by direction marks matching the screen orientation
    for (int ibdt=0; ibdt<OneLine.length-1; ibdt++)
    {
      if (OneLine[ibdt] == '}' || OneLine[ibdt] == '{')
      {
        if(aPSVTBIDI.isRTLScreen() == true)
        {
          OneLine[ibdt] = 0x200F;
        }
        else
        {
          OneLine[ibdt] = 0x200E;
        }
      }
    }

    if (aPSVTBIDI.inSearch == true)
    {
      // During a search, a line starting with '/' or '?' keeps its order but is still shaped.
      if (OneLine[0]!='/' && OneLine[0]!='?')
        bdOrder.order(HODbidi, HODbidi2, OneLine);
    }
    else
      bdOrder.order(HODbidi, HODbidi2, OneLine);

    bdShape.shape(HODbidi, HODbidi2, OneLine, false);

    return OneLine;
  }

  public char[] sendToOrderAndShape(char[] OneLine)
  {
    bdOrder = aPSVTBIDI.bdOrder;
    HODbidiShape bdShape = aPSVTBIDI.bdShape;
    HODbidiAttribute HODbidi = aPSVTBIDI.HODbidi;
    HODbidiAttribute HODbidi2 = aPSVTBIDI.HODbidi2;

    if (aPSVTBIDI.isRTLScreen()==false)
    {
      HODbidi.setAttribute(196608L, 0L);
      HODbidi2.setAttribute(196608L, 0L);
    }

    if (aPSVTBIDI.inSearch == true)
    {
      if (OneLine[0]!='/' && OneLine[0]!='?')
        bdOrder.order(HODbidi, HODbidi2, OneLine);
    }
    else
      bdOrder.order(HODbidi, HODbidi2, OneLine);

    // Shaping runs only for an Arabic code page, while ordering always runs unless the search rule
    // skips it.
    if (aPSVTBIDI.codepage.IsArabic() != false)
      bdShape.shape(HODbidi, HODbidi2, OneLine, false);

    return OneLine;
  }

  /**
   * Reads the level stored by the last init that reordered text; the array is null until such an
   * init runs, so an earlier call throws.
   */
  public static byte getA_Level(int index)
  {
    return A_Level[index];
  }

  public int GetStart()
  {
    int resltStart=0;

    try
		{
			resltStart = begin;

      // With an RTL cursor the 1-based position goes through row and column and back; if that
      // throws, the message is printed and begin is kept, so begin 80 returns 81.
      if(aPSVTBIDI.isRTLCursor())
      {
        int row = aPSVTBIDI.ConvertPosToRow(begin+1);
        int col = aPSVTBIDI.ConvertPosToCol(begin+1);
				int pos = aPSVTBIDI.ConvertRowColToPos(row,col);
        resltStart = pos-1;
      }
		}
		catch (Exception e)
		{
      System.out.println("at PSVTUpdateBIDI: Exception "+e);
		}

    return resltStart+1;
  }

  public int GetEnd()
  {
    int resltEnd=0;

    try
		{
			// Same conversion as GetStart, applied to end.
			resltEnd = end;

      if(aPSVTBIDI.isRTLCursor())
      {
        int row = aPSVTBIDI.ConvertPosToRow(end+1);
        int col = aPSVTBIDI.ConvertPosToCol(end+1);
				int pos = aPSVTBIDI.ConvertRowColToPos(row,col);
        resltEnd = pos-1;
      }
		}
		catch (Exception e)
		{
      System.out.println("at PSVTUpdateBIDI: Exception "+e);
		}

    return resltEnd+1;
  }

	/**
	 * Static and indexed by buffer position, so every instance shares the arrays and each
	 * reordering init replaces them.
	 */
	public static int logToVis[];
	public static int visToLog[];
	public static byte A_Level[];

}

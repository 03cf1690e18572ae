package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

/**
 * Menu bar selection field: lays its choice texts out in one or more screen rows, with an optional
 * separator line drawn in the row below them.
 */
public class ENPTUIMenuBar extends ENPTUISelectionField
{	private byte flags;
	private byte startCol;
	private byte endCol;
	private short[] attrchar;
	private boolean bDrawLine;
	private int menuRows = 1;

	/**
	 * Flag bits of the draw menu bar minor structure: 0x80 lets the host replace the separator
	 * character, 0x40 suppresses the separator's end attributes.
	 */
	private static final byte UseSepChar = -128;
	private static final byte SuppressAttr = 64;

	private static final int iAttribute = 0;
	private static final int iCharacter = 1;

	private static final short fcBotChar = (short) 0x1100;
	private static final short fcMask = (short) 0xFF00;

	public ENPTUIMenuBar(int iAID, int iLength, short[] sData, int iOffset, int iCursorPosition, ENPTUI5250 enpT5250)
		throws Extension5250Exception
	{	super(iAID,iLength,sData,iOffset,iCursorPosition,enpT5250);

		if (!isValid())
			return;

		int startPosition = iAID;
		type = 2;
		int temp = 0;
		int numItems = 0;
		int rowLimitWidth = 0;
		int rowWidth = 0;
		int maxRowWidth = 0;

		if (choiceTextList.size() > 0)
		{	for (int i = 0; i < choiceTextList.size(); i++)
			{	ENPTUIChoiceText item = (ENPTUIChoiceText) choiceTextList.elementAt(i);
				// Each choice takes its text, two attribute positions and numOfNulls padding; text
				// length 6 with 1 null takes 9 positions.
				temp = item.getChoiceTextLength() + 2 + numOfNulls;	/* 2 for left and right attrs */

				if (item.isNewRow()) {
					// A new row starts menuRows full screen rows below iAID, so every row begins
					// in the same column as the first one.
					startPosition = iAID + (screenCols * menuRows);

					// If it is going to wrap...
					if (numOfCols < (byte) numItems)
						numOfCols = (byte) numItems;

					numItems = 0;
					menuRows++;

					// Adjust the rowwidth accordingly
					if (maxRowWidth < rowWidth)
						maxRowWidth = rowWidth;

					rowWidth = 0;
				}

				rowWidth += temp;
				item.setStartPosition(startPosition);
				startPosition += temp;
				numItems++;
			}
		}

		// The last row is never folded into maxRowWidth inside the loop, so the widest row is
		// chosen here.
		if (maxRowWidth > 0) {
			if (rowWidth < maxRowWidth)
				rowWidth = maxRowWidth;
		}

		// The size excludes the outer attributes and the trailing nulls: one item of length 6 with
		// 1 null gives 9 - 2 - 1 = 6.
		rowWidth -= 2;	/* Leading and trailing attrs */

		// subtract off null attributes
		rowWidth -= numOfNulls;
		rowLimitWidth = rowWidth;
		int height = menuRows;

		setSize(rowLimitWidth,height);

		// The separator adds a row under the menu and sets the bounds width to its column span;
		// startCol 0 and endCol 79 give 80.
		if (bDrawLine)
		{	height = height + 1;
			rowWidth = (endCol - startCol) + 1;
		}
		else
			rowWidth += 2;	/* Reinstate attrs */

		// iAID is used as a linear screen position: column is iAID % screenCols, row is iAID /
		// screenCols.
		setBounds(iAID%screenCols, iAID/screenCols, rowWidth, height);

		if (!isInScreen())
			sense_code = 0x10050112L;	/* Code for work station data error */

		// A nonzero sense code from parsing or from the screen check rejects the whole menu bar.
		if (sense_code != 0)
			throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error",sense_code);
	}
	protected void processMinorStructures(int i, short[] data, int len)    throws com.ibm.eNetwork.ECL.tn5250.Extension5250Exception
	{
		short minorSize = 0;

		// --------------------------------------------------------------------------
		// Pass the size (2 byte count) of the combined minor sturctures - this is data[i]
		// Pass the start of minor structure - this is data[i++] (after i++)
		// len includes the length of the 2 byte count
		// --------------------------------------------------------------------------
		i = i + 1;	len = len - 1;
		// Each minor structure is a length byte followed by its type byte; the loop stops at the
		// first one that sets a sense code.
		while ((len > 0) && (sense_code == 0))
		{	out(".....Minor Length = "+Integer.toHexString((int) data[i]));
			minorSize = data[i]; ++i; len = len - 1;

			switch(data[i])
			{	case 0x10:	/* Choice text */
					if (minorSize >= 4)
						processChoiceText(i,data,minorSize-1);
					else
						sense_code = 0x10050113L;	/* Code for work station data error */
					break;
				case 0x01:	/* Choice attributes */
					if ((minorSize > 3) && (minorSize < 20))
						processChoiceAttributes(i,data,minorSize-1);
					else
						sense_code = 0x10050113L;	/* Code for work station data error */

					break;
				case 0x09:		/* Draw menu bar */
					if ((minorSize > 4) && (minorSize < 9)) {
						processDrawMenuBar(i,data,minorSize-1);
					}
					else
						sense_code = 0x10050113L;	/* Code for work station data error */

					break;
			}

			// i points at the type byte here, so adding minorSize - 1 lands on the next length
			// byte; a minor of size 6 with its type at 11 moves i to 16. Unknown types are skipped
			// the same way.
			if (data[i] != 0x09)
				i = i + minorSize - 1;
			else
				i = i + minorSize - 1;

			len = len - minorSize;
		}
	}
   /**
	* Processes the draw menu bar minor structure
	* @param i int interator through the elements
	* @param data short[] the bytes
	* @param len int the length
	*/
	private void processDrawMenuBar(int i, short[] data, int len)
	{	bDrawLine = true;
		int count = i;
		i = i+1; len = len-1;
		flags = (byte) data[i];	i = i+1; len = len - 1;
		// Columns arrive 1-based and are stored 0-based.
		startCol = (byte) data[i]; startCol--;	i = i+1; len = len - 1;
		endCol = (byte) data[i]; endCol--;		i = i+1; len = len - 1;

		i = i+1; len = len - 1;		/* Skip the filler byte */

		// Defaults used when the structure carries no override bytes.
		attrchar = new short[2];
		attrchar[iAttribute] = 0x3A;
		attrchar[iCharacter] = 0x4B;
		attrchar[iCharacter] |= 0x1100;

		// The size range 5 to 8 leaves at most two trailing bytes here (size 8 gives len 7 - 5 =
		// 2), one per attrchar slot. Zero bytes keep the default, and the character is replaced
		// only when the 0x80 flag is set.
		for (int a = 0; a < len; a++)
		{	if (data[i+a] != 0)
			{	if ((a != iCharacter) || ((flags & UseSepChar) == UseSepChar))
					attrchar[a] = data[i+a];
			}
		}

		out(".....Minor Type : Draw Menu Bar "+Integer.toHexString(data[count])); count++;
		out(".......Flags = "+Integer.toHexString(data[count])); count++;
		out(".......Start Column = "+Integer.toHexString(data[count])); count++;
		out(".......End Column = "+Integer.toHexString(data[count]));
		out(".......Menu Bar Attr/Char");

		out2("......>");
		for (int a = 0; a < attrchar.length; a++)
			out2(Integer.toHexString(attrchar[a])+",");

		out(" ");
	}
	/**
	* Draw Menubar with Choice Text elements
	*/
	protected void draw(PS5250 ps)
	{	if (choiceTextList.size() > 0)
		{	for (int i = 0; i < choiceTextList.size(); i++)
			{	ENPTUIChoiceText item = (ENPTUIChoiceText) choiceTextList.elementAt(i);
				item.draw(ps);

				// Writes the nulls just after the item's text and its two attributes, filling the
				// positions reserved for them during layout.
				if (numOfNulls != 0)
				{	short[] nulls = new short[numOfNulls];
					for (short x = 0;x < (short) numOfNulls;x++)
						nulls[x] = 0;

					int start = item.getStartPosition() + item.getChoiceTextLength(); /* Include the two attrs */
					start = start + 2;
					ps.addChar(start,nulls,nulls.length);
				}
			}
		}

		if (bDrawLine)
		{	int pos = startCol + ((rect.y + menuRows) * screenCols);
			int len = (endCol - startCol) + 1;

			// Unless suppressed, the first and last cells of the span hold attributes, so a span
			// of 10 gets 8 characters starting one cell in.
			if ((flags & SuppressAttr) != SuppressAttr)
			{	// Draw tab for attribute
				ps.setAttributeToPlanes(attrchar[iAttribute],pos);

				// Blank out the border...
				ps.setAttributeToPlanes((short) 0x20,(pos + len) - 1);

				pos = pos + 1;
				len = len - 2;
			}

			int charMask = 1;
			if ((attrchar[iCharacter] & fcMask) == 0)
				charMask = 0;

			short[] ac = new short[len];
			for (int b = 0; b < len; b++)
			{	ac[b] = attrchar[iCharacter];
				if (type == 0x00)		// field is protected and location positions 1&2 = hex 0000
					ac[b] = (short) (ac[b] & 0xFF);
			}

			ps.addChar(pos,ac,len);
		}
	}
	/** Checks whether the position lies within the menu bar
	*/
	boolean checkInBounds(int pos)
	{	boolean isInside = false;

		int topPosition = getTopPosition();

		// Inside means between the top position and the end of the last menu row (top 100, 2 rows
		// of 80 columns, width 20 gives 100 to 201), and within the columns of rect.
		if ((pos < topPosition) || (pos > topPosition+(((menuRows-1)*screenCols) + getSize().width + 1)))
			isInside = false;
		else
		{	int cursPosition = pos%screenCols;

			if ((cursPosition < rect.x) || (cursPosition > rect.x+(rect.width-1)))
				isInside = false;
			else
				isInside = true;
		}

		return isInside;
	}
	/**
	 * When the superclass reports a match, this also copies the separator state from obj into this
	 * object. obj must be an ENPTUIMenuBar in that case or the cast throws.
	 */
	boolean equals(ENPTUIConstruct obj)
	{	boolean Same = super.equals(obj);
		if (Same)
		{	ENPTUIMenuBar object = (ENPTUIMenuBar) obj;
			if ((bDrawLine = object.isSeparatorLineDrawn()))
			{	attrchar = object.getSeparatorAttrChar();
				startCol = object.getSeparatorStartCol();
				endCol = object.getSeparatorEndCol();
			}
		}
		return Same;
	}
	boolean isSeparatorLineDrawn() { return bDrawLine; }
	/**
	 * Returns the array itself, so callers share it with this menu bar.
	 */
	short[] getSeparatorAttrChar() { return attrchar; }
	byte getSeparatorStartCol() { return startCol; }
	byte getSeparatorEndCol() { return endCol; }
}

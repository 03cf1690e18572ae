package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

public class ENPTUIPushButtons extends ENPTUISelectionField
{	private boolean bPadBlanks = false;
	private boolean bAttrOverlap = false;

	public ENPTUIPushButtons(int iAID, int iLength, short[] sData, int iOffset, int iCursorPosition, ENPTUI5250 enpT5250)
		throws Extension5250Exception
	{	super(iAID,iLength,sData,iOffset, iCursorPosition,enpT5250);

		if (!isValid())
			return;

		type = 4;

		int startPosition = iAID;
		int row = 1;
		int temp = 0;
		int noAttrLen = 2;

		// The device type is the high nibble of guiDeviceChar: 0x43 gives 0x40. Zero is rejected;
		// every type except 0x60 pads blanks, and 0x40 and 0x50 share one attribute position
		// between buttons.
		byte dType = (byte) (guiDeviceChar & ~0x0F);

		if (dType == 0) // Invalid type
			sense_code = 0x10050112L;
		else
		{	if (dType != 0x60)
				bPadBlanks = true;

			if ((dType == 0x40) || (dType == 0x50))
				bAttrOverlap = true;

			int rowLimitWidth = 0;
			int columnLimit = 1;
			int j = 0;

			if (bAttrOverlap)
				noAttrLen = 1;

			if (choiceTextList.size() > 0)
			{	for (int i = 0; i < choiceTextList.size(); i++)
				{	ENPTUIChoiceText item = (ENPTUIChoiceText) choiceTextList.elementAt(i);
					item.setStartPosition(startPosition);

					// Any strings that do not take up the complete width need to have blanks at the end
					if (bPadBlanks)
						item.padBlanksForPushButtons();

					// In one-row mode each button keeps its own text length; otherwise every
					// button is textSize wide.
					if (bOneRow)
						temp = item.getChoiceTextLength() + noAttrLen + numOfNulls;
					else // Throw away what was in string and use the fixed text size
						temp = textSize + noAttrLen + numOfNulls;

					j = j + temp;	// accumulate
					// rowLimitWidth keeps the width of the first full row; once numOfCols buttons
					// are placed, the next one starts a screen row lower under iAID.
					if (columnLimit == numOfCols)
					{	startPosition = iAID + (row * screenCols);
						row++;
						columnLimit = 1;

						if (rowLimitWidth == 0)
							rowLimitWidth = j;
					}
					else
					{	startPosition += temp;
						columnLimit++;
					}
				}
			}

			if (rowLimitWidth == 0)
				rowLimitWidth = j;

			// Two buttons of size 8 with 2 attribute positions and 1 null accumulate 22, giving a
			// size of 19 and bounds of 21, or 22 with overlap.
			rowLimitWidth = rowLimitWidth - noAttrLen - numOfNulls;

			int height = numOfRows;

			setSize(rowLimitWidth,height);

			// Now update the bounds with the no attr information

			rowLimitWidth = rowLimitWidth + noAttrLen;
			if (bAttrOverlap)
				rowLimitWidth += 1;

			setBounds(iAID%screenCols, iAID/screenCols, rowLimitWidth, height);
		}

		if (!isInScreen())
			sense_code = 0x10050112L;	/* Code for work station data error */

		if (sense_code != 0)
			throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error",sense_code);
	}
	protected void draw(PS5250 ps)
	{	int startPosition,length,i,x;

		if (choiceTextList.size() > 0)
		{	for (i = 0; i < choiceTextList.size(); i++)
			{	ENPTUIChoiceText item = (ENPTUIChoiceText) choiceTextList.elementAt(i);

				if (type != 0)
					item.draw(ps);		// Text takes the attribute

				startPosition = item.getStartPosition();
				length = item.getChoiceTextLength();
				int start = 0;

				// Pad with NULLS
				if (!bAttrOverlap && (numOfNulls != 0) && !isChoiceTextLastInRow(item))
				{	short[] nulls = new short[numOfNulls];
					for (x = 0;x < (short) numOfNulls;x++)
						nulls[x] = 0;

					start = startPosition + length; /* Include the two attrs */
					start = start + 2;
					ps.addChar(start,nulls,nulls.length);
				}

				short[] pushbuttonpointers = new short[3];

				// Left at zero, the grid positions below are cleared instead of boxed.
				if ((type == 0) || item.isNoPushButtonBox())
				{	// Do not render the pushbutton area
				}
				else
				{	pushbuttonpointers[0] = 13;
					pushbuttonpointers[1] = 5;
					pushbuttonpointers[2] = 8;
				}

				// Start position
				ps.setPushButtonGridLine(pushbuttonpointers[0],++startPosition);	// Top corner

				x = startPosition + 1;

				// Draw the line
				for( ;(x-startPosition) < length; x++)
					ps.setPushButtonGridLine(pushbuttonpointers[1],x);

				ps.setPushButtonGridLine(pushbuttonpointers[2],x);	// Bottom corner
			}
		}
	}
}

package com.ibm.eNetwork.beans.HOD.accessibility;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

/** The ScreenText component accessibility is designed to allow a screen 
 *   reader program to read the ScreenText component.  
 */

public class AccessibleScreenText extends ScreenText implements Accessible {

	private ECLFieldList fldList = null;
	private ECLField fld = null;
	/**
	 * Static, so the last seen field count is shared by every instance; one instance updating it
	 * stops the others from announcing until the count changes again.
	 */
	private static int fldCount = 0;

	/** Constructs a default ScreenText area
	* @see ScreenText
	*/
	public AccessibleScreenText(Screen s, Component parent)
	{
		super(s,parent);
	}

	/** Constructor to lets client set color/blink remap properties.
	 * @see ScreenText
	 * @see ColorRemapModel
	 * @see BlinkRemapModel
	 */

	public AccessibleScreenText(Screen s, Component parent, ColorRemapModel crm, BlinkRemapModel brm)
	{
		super(s,parent, crm, brm);
	}

	/** Like ScreenText, AccessibleScreenText provides a public constructor
	 * taking two additional int values that are passed on to ScreenText.
	 *
	 * @see ScreenText
	 */
	public AccessibleScreenText(Screen s, Component parent, int fullRow, int startCol)
	{
		super(s,parent, fullRow, startCol);
	}

	/**
	* Sets the accessible name from the field at the cursor position.
	*/

	public void doAccessible()
	{
			if(BaseEnvironment.getIsAccessibleProperty())
			{
				if (ps !=  null)
				{

					AccessibleContext ac = getAccessibleContext();
					int cursorPos = ps.GetCursorPos();
					int cursorRow = ps.GetCursorRow();
					ps.GetCursorCol();

					String screenText = ps.getString();
					try
					{
 		        		fldList = ps.GetFieldList();
			        	fld = fldList.FindField(cursorPos);
					}catch( Exception e) { return; }
					if (fld == null)	/* no field on the screen */
						return;

       		        if(fld.IsProtected() == true)	/* we were in protected field  */
    		        {
						//take the word
						ac.setAccessibleName(fld.getString() );
    		        }
					else if(fld.IsDisplay() == true)
					{
							// Row text is taken from the start of the cursor row up to the column
							// before the field begins, then the field text is appended. Rows and
							// columns are 1-based, so with 80 columns, cursor row 3 and a field
							// starting at column 11, the prefix is screenText[160, 170).
							ac.setAccessibleName(screenText.substring( (cursorRow-1)*ps.GetSizeCols(), ((cursorRow-1)*ps.GetSizeCols()) + (fld.GetStartCol()-1)) + fld.getString() );
					}
					else			/* unprotected, text from the row start up to the field */
					{
							ac.setAccessibleName(screenText.substring((cursorRow-1)*ps.GetSizeCols(), (cursorRow-1)*ps.GetSizeCols() + (fld.GetStartCol()-1)) );
					}
				}
			}
	}

	/**
	* Sets the accessible name from the field at the cursor position when the
	* number of fields on the screen has changed.
	*/

	public void doAccessible( PSEvent pEvent )
	{
			if(BaseEnvironment.getIsAccessibleProperty())
			{
				if (ps !=  null)
				{
					// Only events of type 1 are handled; every other type is ignored.
					if(pEvent.type == 1)
					{

						AccessibleContext ac = getAccessibleContext();
						int cursorPos = ps.GetCursorPos();
						int cursorRow = ps.GetCursorRow();
						ps.GetCursorCol();
						String screenText = ps.getString();
						try
						{
 		        			fldList = ps.GetFieldList();
				        	fld = fldList.FindField(cursorPos);
						}catch( Exception e) { return; }
						if (fld == null)	/* no field on the screen */
							return;

						// The name is only refreshed when the field count differs from the last
						// announced count, so repeated events on an unchanged layout leave the
						// accessible name as it is.
						if(fldCount != fldList.GetFieldCount())
						{
        		        	if(fld.IsProtected() == true)	/* we were in protected field  */
    		        		{
									//take the word
							ac.setAccessibleName(fld.getString() );

    		        		}
							else if(fld.IsDisplay() == true)
							{


ac.setAccessibleName(screenText.substring((cursorRow-1)*ps.GetSizeCols(), ((cursorRow-1)*ps.GetSizeCols()) + (fld.GetStartCol()-1)) + fld.getString() );
							}
							else			/* unprotected, text from the row start up to the field */
							{


ac.setAccessibleName(screenText.substring((cursorRow-1)*ps.GetSizeCols(), (cursorRow-1)*ps.GetSizeCols() + (fld.GetStartCol()-1)) );
							}
							// Stored only after a name was set, so the next event with the same
							// count is skipped.
							fldCount = fldList.GetFieldCount();
						}
					}
				}
			}
	}
}

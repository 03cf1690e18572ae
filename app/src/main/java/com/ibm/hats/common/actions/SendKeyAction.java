/*
 * Sends a configured key string to the current host session's presentation space, either at a
 * given row and column or at the cursor. execute takes the ApplicationSpecificInfo from the
 * context, gets the session's ECLPS, refreshes the HostScreen from it, resolves and checks the
 * position and key, sends the keys, and then marks the current event state. The key, row and
 * column are held as action properties through the accessor methods. Static lists of recognized
 * key mnemonics (common, 3270-only and 5250-only) are exposed as combined copies. execute returns
 * 1 on success and 3 after adding a localized error message.
 */
package com.ibm.hats.common.actions;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class SendKeyAction extends HAction
{
	private final static String CLASSNAME = "com.ibm.hats.common.actions.SendKeyAction";
    private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
	public static final String ACTION_TYPE = "sendkey";

	public static final String PROPERTY_KEY = "key";
	public static final String PROPERTY_ROW = "row";
	public static final String PROPERTY_COL = "col";

	public SendKeyAction()
	{
		super();
	}

	public SendKeyAction(Properties props)
	{
		super(props);
	}

	/**
	 * Filled once by the static block below. The getters copy these entries into new Vectors, so
	 * changes a caller makes to a returned Vector do not reach these lists.
	 */
	private final static Vector recognizedCommonKeys = new Vector();
	private final static Vector recognized3270Keys = new Vector();
	private final static Vector recognized5250Keys = new Vector();

	static
	{
	    recognizedCommonKeys.add("pf1");
	    recognizedCommonKeys.add("pf2");
	    recognizedCommonKeys.add("pf3");
	    recognizedCommonKeys.add("pf4");
	    recognizedCommonKeys.add("pf5");
	    recognizedCommonKeys.add("pf6");
	    recognizedCommonKeys.add("pf7");
	    recognizedCommonKeys.add("pf8");
	    recognizedCommonKeys.add("pf9");
	    recognizedCommonKeys.add("pf10");
	    recognizedCommonKeys.add("pf11");
	    recognizedCommonKeys.add("pf12");
	    recognizedCommonKeys.add("pf13");
	    recognizedCommonKeys.add("pf14");
	    recognizedCommonKeys.add("pf15");
	    recognizedCommonKeys.add("pf16");
	    recognizedCommonKeys.add("pf17");
	    recognizedCommonKeys.add("pf18");
	    recognizedCommonKeys.add("pf19");
	    recognizedCommonKeys.add("pf20");
	    recognizedCommonKeys.add("pf21");
	    recognizedCommonKeys.add("pf22");
	    recognizedCommonKeys.add("pf23");
	    recognizedCommonKeys.add("pf24");
            recognizedCommonKeys.add("enter");
	    recognizedCommonKeys.add("enterreset");
	    recognizedCommonKeys.add("clear");
	    recognizedCommonKeys.add("pagedn");
	    recognizedCommonKeys.add("pageup");
	    recognizedCommonKeys.add("reset");
	    recognizedCommonKeys.add("down");
	    recognizedCommonKeys.add("left");
	    recognizedCommonKeys.add("right");
	    recognizedCommonKeys.add("up");
	    recognizedCommonKeys.add("altcsr");
	    recognizedCommonKeys.add("backspace");
	    recognizedCommonKeys.add("copy");
	    recognizedCommonKeys.add("delete");
	    recognizedCommonKeys.add("eof");
	    recognizedCommonKeys.add("home");
	    recognizedCommonKeys.add("insert");
	    recognizedCommonKeys.add("jump");
	    recognizedCommonKeys.add("markdown");
	    recognizedCommonKeys.add("markleft");
	    recognizedCommonKeys.add("markright");
	    recognizedCommonKeys.add("markup");
	    recognizedCommonKeys.add("movedown");
	    recognizedCommonKeys.add("moveleft");
	    recognizedCommonKeys.add("moveright");
	    recognizedCommonKeys.add("moveup");
	    recognizedCommonKeys.add("paste");
	    recognizedCommonKeys.add("print");
	    recognizedCommonKeys.add("rule");
	    recognizedCommonKeys.add("tab");
	    recognizedCommonKeys.add("unmark");
	    recognizedCommonKeys.add("newline");
	    recognizedCommonKeys.add("pa1");
	    recognizedCommonKeys.add("pa2");
	    recognizedCommonKeys.add("pa3");
	    recognizedCommonKeys.add("sysreq");
	    recognizedCommonKeys.add("backtab");
	    recognizedCommonKeys.add("attn");
	    recognizedCommonKeys.add("cut");
	    recognizedCommonKeys.add("dup");
	    recognizedCommonKeys.add("erasefld");
	    recognizedCommonKeys.add("eraseeof");
	    recognizedCommonKeys.add("erinp");
	    recognizedCommonKeys.add("fieldmark");
            recognizedCommonKeys.add("field-");
            recognizedCommonKeys.add("field+");
            
            recognized3270Keys.add("+cr");
	    
	    recognized5250Keys.add("help");
	    recognized5250Keys.add("fldext");
	    recognized5250Keys.add("printhost");
	    recognized5250Keys.add("test");
	}


    /**
     * Builds a new Vector each call: all common mnemonics first, then the 3270-only ones.
     */
    public static Vector get3270Mneumonics()
    {
      Vector mneumonics3270 = new Vector();
      mneumonics3270.addAll(recognizedCommonKeys);
      mneumonics3270.addAll(recognized3270Keys);
      return mneumonics3270;
    }

    public static Vector get5250Mneumonics()
    {
      Vector mneumonics5250 = new Vector();
      mneumonics5250.addAll(recognizedCommonKeys);
      mneumonics5250.addAll(recognized5250Keys);
      return mneumonics5250;
    }
    
    /**
     * Concatenates common, 3270-only and 5250-only mnemonics in that order; no entry appears in
     * more than one source list, so the result holds no duplicates.
     */
    public static Vector getAllMneumonics()
    {
      Vector allMneumonics = new Vector();
      allMneumonics.addAll(recognizedCommonKeys);
      allMneumonics.addAll(recognized3270Keys);
      allMneumonics.addAll(recognized5250Keys);
      return allMneumonics;
    }
	public int execute(Hashtable context)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,  "execute", this);
		}
		// Stays 1 unless an error branch sets 3 and returns early.
		int rc = 1;
		try
		{
			HttpServletRequest request = httpRequest(context.get("HttpServletRequest"));
			ApplicationSpecificInfo asi = (ApplicationSpecificInfo)context.get("ApplicationSpecificInfo");
			HostScreen hs = asi.getHostScreen();
			Hashtable conn_ht = asi.getConnectionHashtable();
			Session s = (Session)conn_ht.get("Session");
			ECLPS ps = s.getECLSession().GetPS();

			try {
				// Without a presentation space nothing can be read or sent, so the host-down
				// message is reported before the screen is refreshed.
				if (ps == null) {
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
					rc = 3; 
  	                            	return rc;
				}
				//	store away info about the current screen
		        	hs.updateECLPS(ps);
				
				// A row or column below 1 counts as unset, and both then come from the HostScreen
				// cursor. For example, row 0 and column 12 with the cursor at 5,10 sends at 5,10,
				// not 5,12. If the cursor is also below 1, validHSPos is false and the keys go
				// without a position.
				int row = getRowProperty();
				int col = getColumnProperty();
				boolean validHSPos = true;
				if ((row < 1) || (col < 1)) {
					row = hs.getCursorRow();
					col = hs.getCursorCol();
					if ((row < 1) || (col < 1)) {
                                          validHSPos = false;
					}
				}
				
				// Checked after the position is resolved, so the message carries the row and
				// column that would have been used.
				if (getKeyProperty() == null) {	
					Object[] messageParms = 
						new Object[] { new Integer(row), new Integer(col) };
					asi.addMessage(
						asi.getLocalizedMessage("MSG_CANNOT_INSERT_NULL",
						messageParms));	
					rc = 3;
  	                            	return rc;
				}
				// Only the upper bounds are checked here; an unresolved position below 1 passes
				// through to the send without a position. On a 24-row screen, row 25 fails and the
				// message includes the key and the screen size.
				if ((row > ps.GetRows()) ||	(col > ps.GetCols())) {	
					Object[] messageParms = 
						new Object[] { getKeyProperty(), new Integer(row),
							new Integer(col), new Integer(hs.GetSize())	};
					asi.addMessage(
						asi.getLocalizedMessage("MSG_CANNOT_INSERT_PAST_SCREEN",
							messageParms));
					rc = 3;
  	                            	return rc;
				}

			String keyAction = getKeyProperty();
				
			if (Ras.anyTracing) {
				Ras.trace(524288L,
						CLASSNAME,
						"execute",
						"Sending keys " + keyAction);
			}
			// Chooses the SendKeys form: the one with a row and column is used only when a
			// position of at least 1,1 was resolved.
			if (!validHSPos)
			{
			//	no valid position known: send the keys without one
				ps.SendKeys(keyAction);
			}
			else
			{
				//	send the keys at the given position
                            	ps.SendKeys(keyAction, row, col);
			}
                        // Sends a marker string through the HostScreen after the keys; this runs
                        // only when the preceding SendKeys call did not throw.
                        asi.getHostScreen().SendKeys("(!SENDKEY_COMPLETION!)");
			}
				catch (ECLErr e) {	
				asi.addMessage(
					asi.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString()));
					rc = 3;
  	                            	return rc;
        	}
        // update the status of the current event state
			EventState es = asi.removeCurrentState();
			// Reached only on the success path. The current state is removed, given status 2 and
			// set back as the current state.
			es.setEventStatus(2);
			asi.setCurrentState(es);
		}
		finally {
			// Runs on every return, including the early error returns, so each traced entry has a
			// matching exit with the final status.
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME,  "execute", HAction.getStatusAsString(rc));
	    	}
		}
		return rc;
	}

	public String getKeyProperty()
	{
		return getProperty(PROPERTY_KEY);
	}
	public void setKeyProperty(String key)
	{
		setProperty(PROPERTY_KEY, key);
	}

	/**
	 * execute treats any value below 1 returned here as no row given.
	 */
	public int getRowProperty()
	{
		return getPropertyAsInt(PROPERTY_ROW);
	}
	public void setRowProperty(int row)
	{
		setProperty(PROPERTY_ROW, row);
	}

	public int getColumnProperty()
	{
		return getPropertyAsInt(PROPERTY_COL);
	}
	public void setColumnProperty(int col)
	{
		setProperty(PROPERTY_COL, col);
	}
	/**
	 * Both entries are removed together. If the values read back afterwards are below 1, execute
	 * falls back to the cursor position.
	 */
	public void clearPositionProperties()
	{
		getProperties().remove(PROPERTY_ROW);
		getProperties().remove(PROPERTY_COL);
	}

	public String getType()
	{
		return ACTION_TYPE;
	}

	/**
	 * Returns true: execute reads the HostScreen and presentation space of the current session.
	 */
	public boolean isScreenRequired()
	{
		return true;
	}

}

/*
 * Marks a rectangular region on a host terminal screen, or clears the current mark, as one step of
 * a macro. The corner coordinates and the select/deselect type are held as evaluable values, so
 * each can be a literal or a macro variable expression. setAttributes fills them from a parsed
 * tag's attribute table, format writes them back as a boxselection tag, and execute resolves them
 * at run time against the session named by the host id. mType caches the numeric type when the
 * type text is a literal, while -9999 means the type must be evaluated from the type expression.
 * clone and mClone build on a fresh default instance from base_clone, and mClone also rebinds
 * every expression to a new variable set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;
import java.util.Vector;

public class MacroActionBoxSelect extends MacroAction
	implements ECLConstants {

	/**
	 * The two type codes; type2String maps them to their tag text and turns any other code into
	 * "SELECT".
	 */
	public static final int SELECT = 1;
	public static final int DESELECT = 2;

	/**
	 * Corner coordinates. Negative values count back from the screen edge when execute runs, so -1
	 * means the last row or column.
	 */
	private MacroEvaluableIntf mSRow;
	private MacroEvaluableIntf mSCol;
	private MacroEvaluableIntf mERow;
	private MacroEvaluableIntf mECol;
	/**
	 * Numeric type, or -9999 when the type field holds an expression that getType evaluates on
	 * each call.
	 */
	private int mType;
	private MacroEvaluableIntf type;
	/**
	 * execute swaps in the session's active terminal only for the length of one run and then
	 * restores this value, so a terminal set through setTerminal survives execute.
	 */
	private Terminal mTerminal = null;
	
	public MacroActionBoxSelect() {
		mSRow = new MacroValueInteger(1);
		mSCol = new MacroValueInteger(1);
		// With start (1,1) and end (-1,-1), a default action covers the whole screen.
		mERow = new MacroValueInteger(-1);
		mECol = new MacroValueInteger(-1);
		mType = SELECT;
		type = new MacroValueString("SELECT");
		multiSessionAction = true;
	}
	
	public MacroActionBoxSelect(int sRow, int sCol, int eRow, int eCol, int type) {
		mSRow = new MacroValueInteger(sRow);
		mSCol = new MacroValueInteger(sCol);
		mERow = new MacroValueInteger(eRow);
		mECol = new MacroValueInteger(eCol);
		mType = type;
		this.type = new MacroValueString(type2String(mType));
		multiSessionAction = true;
	}

	/**
	 * A null hostid leaves mHostid untouched, and execute then falls back to the macro's original
	 * host.
	 */
	public MacroActionBoxSelect(String hostid, int sRow, int sCol, int eRow, int eCol, int type) {
		if (hostid != null)
			mHostid = createEvaluable(hostid, 0);
		mSRow = new MacroValueInteger(sRow);
		mSCol = new MacroValueInteger(sCol);
		mERow = new MacroValueInteger(eRow);
		mECol = new MacroValueInteger(eCol);
		mType = type;
		this.type = new MacroValueString(type2String(mType));
		multiSessionAction = true;
	}

	public void execute() {
		try {
			int sRow = mSRow.toInteger();
			int sCol = mSCol.toInteger();
			int eRow = mERow.toInteger();
			int eCol = mECol.toInteger();
			int type = getType();
			String hostid = null;
			// An empty or blank host id counts as missing and selects the macro's original host.
			if ((mHostid == null) || mHostid.toStr().trim().equals(""))
				hostid = mMacro.ORIGINAL_HOSTID;
			else
				hostid = mHostid.toStr();
			mECLSession = ActiveSessionManager.getActiveSession(hostid);
			// Without an active session the macro is stopped and an error event is fired, so
			// nothing is marked.
			if (mECLSession == null) {
				mMacro.stop();
				mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", hostid, mMacro.nls.get("KEY_MACGUI_CHC_NEW_BOX_NAME")), 10, 8);
				return;
			}
			mPS = mECLSession.GetPS();

			if (mPS != null) {

				// Example: on a 24x80 screen, eRow -1 becomes 24+(-1)+1 = 24 and eCol -2 becomes
				// 80+(-2)+1 = 79.
				if ((sRow < 0) || (sCol < 0) || (eRow < 0) || (eCol < 0)) {
					int maxrows = mPS.GetSizeRows();
					int maxcols = mPS.GetSizeCols();
					if (sRow < 0)//negative values count back from the last row
						sRow = maxrows + sRow + 1;
					if (sCol < 0)//negative values count back from the last column
						sCol = maxcols + sCol + 1;
					if (eRow < 0)//negative values count back from the last row
						eRow = maxrows + eRow + 1;
					if (eCol < 0)//negative values count back from the last column
						eCol = maxcols + eCol + 1;
				}

				Terminal saveTerminal = mTerminal;
				mTerminal = ActiveSessionManager.getActiveTerminal(hostid);
				if (mTerminal != null) {	
					// The existing mark is always cleared first. For DESELECT, or any type that is
					// not SELECT, this is the whole effect, because only SELECT draws.
					mTerminal.unMark();
					if (type == SELECT) {
						// The cursor goes to the start corner. drawBox(1) is then called once per
						// row, inclusive, so rows 3 to 5 give 3 calls, and the column loop runs
						// eCol-sCol times, so columns 10 to 12 give 2 calls. When an end is before
						// its start, that loop runs zero times.
						mPS.SetCursorPos(sRow, sCol);
						for (int i = 0; i <= (eRow - sRow); i++)
							mTerminal.drawBox(1);
						for (int i = 0; i < (eCol - sCol); i++) {
							// RTL screens use code 2 unless the presentation space is the VT bidi
							// class, which uses code 3 like every other screen.
							if (mPS.isRTLScreen() && !Tools.isInstanceOf(mPS, "com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI"))
								mTerminal.drawBox(2);
							else
								mTerminal.drawBox(3);
						}
					}
				}
				mTerminal = saveTerminal;
			}
		}
		catch(Exception e) {
			// Any failure, including an expression that cannot be evaluated, is logged at level 8
			// and not rethrown.
			mMacro.logExceptionEntry("MacroActionBoxSelect.execute(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	public int getSRow() {
		return mSRow.toInteger();
	}
	
	/**
	 * The Raw getters return the unevaluated text. format and associateAttributes rely on this so
	 * expressions are kept as written.
	 */
	public String getSRowRaw() {
		return mSRow.toRawString();
	}
	
	public void setSRow(int row) {
		mSRow = new MacroValueInteger(row);
	}

	public void setSRow(String row) {
		// Uses second argument 1 with createEvaluable, the same as setAttributes uses for
		// coordinates. The type and host id use 0.
		mSRow = createEvaluable(row, 1);
	}
	
	public void setSRow(MacroEvaluableIntf row) {
		mSRow = row;
	}

	public int getSCol() {
		return mSCol.toInteger();
	}
	
	public String getSColRaw() {
		return mSCol.toRawString();
	}
	
	public void setSCol(int col) {
		mSCol = new MacroValueInteger(col);
	}

	public void setSCol(MacroEvaluableIntf col) {
		mSCol = col;
	}
	
	public void setSCol(String col) {
		mSCol = createEvaluable(col, 1);
	}

	public int getERow() {
		return mERow.toInteger();
	}
	
	public String getERowRaw() {
		return mERow.toRawString();
	}

	public void setERow(int row) {
		mERow = new MacroValueInteger(row);
	}

	public void setERow(MacroEvaluableIntf row) {
		mERow = row;
	}
	
	public void setERow(String row) {
		mERow = createEvaluable(row, 1);
	}
	
	public int getECol() {
		return mECol.toInteger();
	}
	
	public String getEColRaw() {
		return mECol.toRawString();
	}

	public void setECol(int col) {
		mECol = new MacroValueInteger(col);
	}

	public void setECol(MacroEvaluableIntf col) {
		mECol = col;
	}
	
	public void setECol(String col) {
		mECol = createEvaluable(col, 1);
	}

	public void setTerminal(Terminal terminal) {
		mTerminal = terminal;
	}
	
	/**
	 * Literal types return the cached code. For an expression, e.g. one evaluating to "deselect",
	 * the match is case-insensitive and gives DESELECT, while an unmatched result stays -9999,
	 * which execute treats as "unmark only".
	 */
	public int getType() {
		int returnVal = mType;
		if (mType == -9999) {
			String tStr = type.toStr();
			if (tStr.equalsIgnoreCase("SELECT"))
				returnVal = SELECT;
			else if (tStr.equalsIgnoreCase("DESELECT"))
				returnVal = DESELECT;
		}
		return returnVal;
	}
	
	public String getTypeRaw() {
		return type.toRawString();
	}

	public void setType(int type) {
		mType = type;
		this.type = new MacroValueString(type2String(mType));
	}
	
	/**
	 * Leaves mType unchanged. clone and mClone therefore call setType(int) first and then this
	 * method, so both halves of the type are carried over.
	 */
	public void setType(MacroEvaluableIntf type) {
		this.type = type;
	}
	
	public void setType(String type) {
		// A literal SELECT or DESELECT is stored upper-cased, with its code cached. Any other text
		// becomes an expression and mType becomes -9999.
		mType = str2Type(type);
		if (mType != -9999)
			this.type = new MacroValueString(type.toUpperCase());
		else
			this.type = createEvaluable(type, 0);
	}

	public static String type2String(int mType) {
		String returnVal = "SELECT";
		switch(mType) {
			case SELECT :
				returnVal = "SELECT";
				break;
			case DESELECT :
				returnVal = "DESELECT";
		}
		return returnVal;
	}

	/**
	 * Unlike str2Type, unknown text falls back to SELECT instead of returning the -9999 marker.
	 */
	public static int string2Type(String type) {
		int returnVal = SELECT;
		if (type.equalsIgnoreCase("SELECT")) {
			returnVal = SELECT;
		}
		else if (type.equalsIgnoreCase("DESELECT")) {
			returnVal = DESELECT;
		}
		return returnVal;
	}

	public static int str2Type(String s) {
		int returnVal = -9999;
		if (s.equalsIgnoreCase("SELECT")) {
			returnVal = SELECT;
		}
		else if (s.equalsIgnoreCase("DESELECT")) {
			returnVal = DESELECT;
		}
		return returnVal;
	}

	public String format(int indentLevel, boolean formatAttr) {
		
		String returnVal = "<boxselection ";
		String mType = type.toRawString();
		returnVal += "type=\"" + mType + "\" ";
		// This match is case-sensitive. It works for literals because setType and setAttributes
		// store them upper-cased. Coordinates are omitted for DESELECT, and a coordinate whose raw
		// text is "0" is skipped unless formatAttr is true.
		if (!mType.equals("DESELECT")) {			
			if (!mSRow.toRawString().equals("0") || formatAttr)
				returnVal += "srow=\"" + mSRow.toRawString() + "\" ";
			if (!mSCol.toRawString().equals("0") || formatAttr)
				returnVal += "scol=\"" + mSCol.toRawString() + "\" ";
			if (!mERow.toRawString().equals("0") || formatAttr)
				returnVal += "erow=\"" + mERow.toRawString() + "\" ";
			if (!mECol.toRawString().equals("0") || formatAttr)
				returnVal += "ecol=\"" + mECol.toRawString() + "\" ";
		}
		
		// The hostid attribute is written only when it evaluates to non-empty text, so the empty
		// default from setAttributes never appears.
		if (multiSessionAction == true && mHostid != null && mHostid.toStr().length() != 0) 
			returnVal += "hostid=\"" + mHostid.toRawString() + "\" ";
		return(returnVal + "/>");
	}
	
	/**
	 * Problems are recorded through setError rather than thrown, so parsing continues over all
	 * attributes. The event in mPE is returned to the caller.
	 */
	public MacroParseEvent setAttributes(Hashtable params) throws MacroException {
		
		String val = (String)params.get("type");
		if (val != null) {
			mType = str2Type(val);		
			if (mType != -9999) {
				type = new MacroValueString(val.toUpperCase());
			}
			else {
				try {
					type = createEvaluable(val, 0);
				}
				catch (VariableException ve) {
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
							": <actions> -> <boxselection> -> type -> " + ve.getMessage());	
				}		
			}
		}
				
		// For DESELECT, compared case-insensitively, the coordinate attributes are neither read
		// nor required and keep their current values.
		if ( !(type.toRawString().equalsIgnoreCase("DESELECT")) ) {
			
			val = (String)params.get("srow");
			if (val != null) {
				try {
					mSRow = createEvaluable(val, 1);
					// Literal values are converted now, so a non-number is reported at parse time.
					// Dynamic expressions are only converted when execute runs.
					if (!mSRow.isDynamic()) {
						try {
							mSRow.toInteger();
						}
						catch (NumberFormatException nfe) {
							setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") +
									 ": <actions> -> <boxselection> -> srow -> " + nls.get("KEY_MP_HOD_NFE"));
						}							
					}
				}
				catch (VariableException ve) {
						setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
								": <actions> -> <boxselection> -> srow -> " + ve.getMessage());
				}
			}
			else
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + 
							": <actions> -> <boxselection> -> srow");
		
			val = (String)params.get("scol");
			if (val != null) {
				try {
					mSCol = createEvaluable(val, 1);
					if (!mSCol.isDynamic()) {
						try {
							mSCol.toInteger();
						}
						catch (NumberFormatException nfe) {
							setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") +
									 ": <actions> -> <boxselection> -> scol -> " + nls.get("KEY_MP_HOD_NFE"));
						}							
					}
				}
				catch (VariableException ve) {
						setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
								": <actions> -> <boxselection> -> scol -> " + ve.getMessage());
				}
			}
			else
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + 
							": <actions> -> <boxselection> -> scol");
		
			val = (String)params.get("erow");
			if (val != null) {
				try {
					mERow = createEvaluable(val, 1);
					if (!mERow.isDynamic()) {
						try {
							mERow.toInteger();
						}
						catch (NumberFormatException nfe) {
							setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") +
									 ": <actions> -> <boxselection> -> erow -> " + nls.get("KEY_MP_HOD_NFE"));
						}							
					}
				}
				catch (VariableException ve) {
						setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
								": <actions> -> <boxselection> -> erow -> " + ve.getMessage());
				}
			}
			else
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + 
							": <actions> -> <boxselection> -> erow");
		
			val = (String)params.get("ecol");
			if (val != null) {
				try {
					mECol = createEvaluable(val, 1);
					if (!mECol.isDynamic()) {
						try {
							mECol.toInteger();
						}
						catch (NumberFormatException nfe) {
							setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") +
									 ": <actions> -> <boxselection> -> ecol -> " + nls.get("KEY_MP_HOD_NFE"));
						}							
					}
				}
				catch (VariableException ve) {
						setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
								": <actions> -> <boxselection> -> ecol -> " + ve.getMessage());
				}
			}
			else
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + 
							": <actions> -> <boxselection> -> ecol");
		}
							
		val = (String)params.get("hostid");
		if (val == null) {
			// A missing hostid becomes empty text, which execute resolves to the macro's original
			// host.
			mHostid = new MacroValueString("");//default to no session.
		}
		else {
			try {
				mHostid = createEvaluable(val, 0);
			}
			catch (VariableException ve) {
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
					   	": <actions> -> <boxselect> -> hostid -> " + ve.getMessage());
			}
		}
		
		return mPE;
	}

	/**
	 * Rebuilds every field from its raw text through the String setters, so the evaluables and the
	 * cached type code are recomputed from the current text.
	 */
	public void associateAttributes() {
		setSRow(getSRowRaw());
		setSCol(getSColRaw());
		setERow(getERowRaw());
		setECol(getEColRaw());
		setType(getTypeRaw());
		setHostid(getHostidRaw());
	}

	/**
	 * Only the host id is converted, and it is replaced by a plain string value built from its
	 * evaluated text.
	 */
	public void convertForVariables() {
		if (mHostid != null) {
			String host = mHostid.toStr();
			host = MacroVariables.doConvertForVars(host);
			mHostid = new MacroValueString(host);
		}
	}

	/**
	 * The copy shares this action's evaluable objects and smartVars vector, because the setters
	 * assign references directly.
	 */
	public Object clone() {
		MacroActionBoxSelect outAction = base_clone();
		outAction.setVariables(macVars, chainedVars);
		outAction.smartVars = smartVars;
		outAction.setSRow(mSRow);
		outAction.setSCol(mSCol);
		outAction.setERow(mERow);
		outAction.setECol(mECol);
		outAction.setType(mType);
		outAction.setType(type);
		outAction.setHostid(mHostid);
		return outAction;
	}

	/**
	 * Each expression is cloned against the given variables, and the copy collects its smart
	 * variables in a new vector of its own. mHostid is cloned only when set.
	 */
	public Object mClone(MacroVariables vars, Vector p_vars) {
		MacroActionBoxSelect outAction = base_clone();
		outAction.setVariables(vars, p_vars);
		outAction.smartVars = new Vector();
		outAction.setSRow((MacroEvaluableIntf)(mSRow.mClone(vars, p_vars, outAction.smartVars)));
		outAction.setSCol((MacroEvaluableIntf)(mSCol.mClone(vars, p_vars, outAction.smartVars)));
		outAction.setERow((MacroEvaluableIntf)(mERow.mClone(vars, p_vars, outAction.smartVars)));
		outAction.setECol((MacroEvaluableIntf)(mECol.mClone(vars, p_vars, outAction.smartVars)));
		outAction.setType(mType);
		outAction.setType((MacroEvaluableIntf)(type.mClone(vars, p_vars, outAction.smartVars)));
		if (mHostid != null)
			outAction.setHostid((MacroEvaluableIntf)(mHostid.mClone(vars, p_vars, outAction.smartVars)));
		return outAction;
	}

	/**
	 * Copies the line number, listeners, session and owner macro onto a default instance. Only the
	 * comments object is cloned; the rest is shared.
	 */
	private MacroActionBoxSelect base_clone() {
		MacroActionBoxSelect outAction = new MacroActionBoxSelect();
		outAction.setLineNum(mLineNum);
		outAction.setRuntimeListeners(mRuntimeListeners);
		outAction.setECLSession(mECLSession);
		outAction.setOwner(mMacro);
		if (macComments != null)
			outAction.setComments((MacroComments)(macComments.clone()));
		return outAction;
	}
}

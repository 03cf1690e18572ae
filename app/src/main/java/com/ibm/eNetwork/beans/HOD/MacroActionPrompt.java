/*
 * Defines the macro "prompt" action. At run time it gets a value for a host screen field, types it
 * into the session's presentation space at a row and column, and can also store it in a macro
 * variable. The value comes from one of three places, in this order: a value already set through
 * setValue or setPrompts, a value that runtime listeners supply after a prompt event, or the
 * default. Every attribute is kept as an evaluable, so it may be a variable expression.
 * setAttributes parses the XML attributes into evaluables, and format writes their raw text back
 * out. The variable sets should be attached before assigntovar is parsed or set, because the
 * target variable is looked up against them at that moment; clone and mClone copy the action for
 * the same or a new set of variables.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueField;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An instance carries per-run state (mVal, mSkip, mPS, cancelled) next to its configuration, so
 * execute can be driven by values that setValue, setPrompts or listeners put there beforehand.
 */
public class MacroActionPrompt extends MacroAction
{

	/**
	 * Most defaults here match what format leaves out: movecursor false, xlatehostkeys true,
	 * clearfield/encrypted/varupdateonly/required false. The length default of 80 is not "0", so
	 * format still writes len="80". Name, description and default stay null, so getName returns
	 * null while getNameRaw returns "".
	 */
	public MacroActionPrompt()
	{
		mMoveCursor = new MacroValueBoolean(false);
		mXlateAid = new MacroValueBoolean(true);
		mRow = new MacroValueInteger(0);
		mCol = new MacroValueInteger(0);
		mLen = new MacroValueInteger(80);
		mName = null;
		mDesc = null;
		mDef = null;
		mClear = new MacroValueBoolean(false);
		mEncrypt = new MacroValueBoolean(false);
		mAssToVar = new String("");
		mVal = null;
		mPrompts = null;
		mSkip = false;
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(false);
		multiSessionAction = true;
	}

	/**
	 * The default text is passed through MacroActionInput.mapString2Ctrl before it is parsed;
	 * format applies the counterpart mapCtrl2String when writing it back. Name, description and
	 * default are parsed with type code 0, and mHostid is not set by this constructor.
	 */
	public MacroActionPrompt(int row, int col, int len, String name, String desc,
		String def, boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid)
	{
		mRow = new MacroValueInteger(row);
		mCol = new MacroValueInteger(col);
		mLen = new MacroValueInteger(len);
		if (name != null)
			mName = createEvaluable(name, 0);
		else
			mName = null;
		if (desc != null)
			mDesc = createEvaluable(desc, 0);
		else
			mDesc = null;
		if (def != null)
			mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
		else
			mDef = null;
		mClear = new MacroValueBoolean(clear);
		mEncrypt = new MacroValueBoolean(encrypt);
		mXlateAid = new MacroValueBoolean(xlateAid);
		mMoveCursor = new MacroValueBoolean(moveCursor);
		mAssToVar = new String("");
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(false);
		multiSessionAction = true;
	}
	
	/**
	 * A null hostid leaves mHostid untouched. execute then falls back to the macro's original host
	 * id, and format writes no hostid attribute.
	 */
	public MacroActionPrompt(String hostid, int row, int col, int len, String name, 
		String desc, String def, boolean clear, boolean encrypt, boolean moveCursor, 
		boolean xlateAid)
	{
		if (hostid != null)
			mHostid = createEvaluable(hostid, 0);
		mRow = new MacroValueInteger(row);
		mCol = new MacroValueInteger(col);
		mLen = new MacroValueInteger(len);
		if (name != null)
			mName = createEvaluable(name, 0);
		else
			mName = null;
		if (desc != null)
			mDesc = createEvaluable(desc, 0);
		else
			mDesc = null;
		if (def != null)
			mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
		else
			mDef = null;
		mClear = new MacroValueBoolean(clear);
		mEncrypt = new MacroValueBoolean(encrypt);
		mXlateAid = new MacroValueBoolean(xlateAid);
		mMoveCursor = new MacroValueBoolean(moveCursor);
		mAssToVar = new String("");
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(false);
		multiSessionAction = true;
	}

	/**
	 * The only difference from the ten-argument form is that the required flag is taken from the
	 * caller instead of being false.
	 */
	public MacroActionPrompt(int row, int col, int len, String name, String desc,
			String def, boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid, boolean required)
	{
		mRow = new MacroValueInteger(row);
		mCol = new MacroValueInteger(col);
		mLen = new MacroValueInteger(len);
		if (name != null)
			mName = createEvaluable(name, 0);
		else
			mName = null;
		if (desc != null)
			mDesc = createEvaluable(desc, 0);
		else
			mDesc = null;
		if (def != null)
			mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
		else
			mDef = null;
		mClear = new MacroValueBoolean(clear);
		mEncrypt = new MacroValueBoolean(encrypt);
		mXlateAid = new MacroValueBoolean(xlateAid);
		mMoveCursor = new MacroValueBoolean(moveCursor);
		mAssToVar = new String("");
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(required);
		multiSessionAction = true;
	}

	/**
	 * Combines the host id and required variants; the remaining fields are set exactly as in the
	 * other literal-value constructors.
	 */
	public MacroActionPrompt(String hostid, int row, int col, int len, String name,
			String desc, String def, boolean clear, boolean encrypt, boolean moveCursor,
			boolean xlateAid, boolean required)
	{
		if (hostid != null)
			mHostid = createEvaluable(hostid, 0);
		mRow = new MacroValueInteger(row);
		mCol = new MacroValueInteger(col);
		mLen = new MacroValueInteger(len);
		if (name != null)
			mName = createEvaluable(name, 0);
		else
			mName = null;
		if (desc != null)
			mDesc = createEvaluable(desc, 0);
		else
			mDesc = null;
		if (def != null)
			mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
		else
			mDef = null;
		mClear = new MacroValueBoolean(clear);
		mEncrypt = new MacroValueBoolean(encrypt);
		mXlateAid = new MacroValueBoolean(xlateAid);
		mMoveCursor = new MacroValueBoolean(moveCursor);
		mAssToVar = new String("");
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(required);
		multiSessionAction = true;
	}
	
	/**
	 * Builds a prompt from an input action. Row, column, text, translate-host-keys and move-cursor
	 * come from that action's evaluables, and the prompt's name is set to the input action's own
	 * XML form from format(0, false).
	 */
	public MacroActionPrompt(MacroActionInput in)
	{
		mRow = in.getRowEval();
		mCol = in.getColEval();
		MacroEvaluableIntf txt = in.getTextEval();
		// The length is the character count of the raw, unevaluated text. For raw text "abc" that
		// gives 3. Any exception from reading the text is swallowed, and mLen then keeps whatever
		// value it had before.
		try {
			if (txt != null)
				mLen = new MacroValueInteger(txt.toRawString().length());
		}
		catch(Exception e) { }
		mName = new MacroValueString(in.format(0, false));
		mDesc = new MacroValueString("");
		mDef = txt;
		mClear = new MacroValueBoolean(false);
		mEncrypt = new MacroValueBoolean(in.isEncrypted());
		mXlateAid = in.isTranslateHostKeysEval();
		mMoveCursor = in.isMoveCursorEval();
		mAssToVar = new String("");
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(false);
		multiSessionAction = true;
	}

	/**
	 * Same conversion as the single-argument form, plus an optional host id that is parsed as an
	 * expression.
	 */
	public MacroActionPrompt(String hostid, MacroActionInput in)
	{
		if (hostid != null)
			mHostid = createEvaluable(hostid, 0);
		mRow = in.getRowEval();
		mCol = in.getColEval();
		MacroEvaluableIntf txt = in.getTextEval();
		try {
			if (txt != null)
				mLen = new MacroValueInteger(txt.toRawString().length());
		}
		catch(Exception e) { }
		mName = new MacroValueString(in.format(0, false));
		mDesc = new MacroValueString("");
		mDef = txt;
		mClear = new MacroValueBoolean(false);
		mEncrypt = new MacroValueBoolean(in.isEncrypted());
		mXlateAid = in.isTranslateHostKeysEval();
		mMoveCursor = in.isMoveCursorEval();
		mAssToVar = new String("");
		mDontSend = new MacroValueBoolean(false);
		mRequired = new MacroValueBoolean(false);
		multiSessionAction = true;
	}
	
	public void execute()
	{
		// When a listener or caller has marked this prompt skipped, nothing happens: no session
		// lookup, no typing and no variable update.
		if (mSkip)
			return;

		// A host id that evaluates to blank after trimming, such as "  ", counts as missing and
		// uses the macro's ORIGINAL_HOSTID.
		String hId = null;
		if (mHostid != null && !mHostid.toStr().trim().equals(""))
			hId = mHostid.toStr();
		else
			hId = mMacro.ORIGINAL_HOSTID;
		mECLSession = ActiveSessionManager.getActiveSession(hId);
		// Without an active session for that id the macro is stopped and an error event is fired.
		// Nothing is typed and no variable is changed.
		if (mECLSession == null)
		{
			mMacro.stop();
			mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR",
					hId, mMacro.nls.get("KEY_MACGUI_CHC_NEW_PROMPT_NAME")), 10, 8);
			return;
		}
		// mPS is kept because setValue checks its code page and updateVariable hands it to field
		// variables.
		mPS = mECLSession.GetPS();

		// A value that was already set skips the prompt event entirely. For example, setPrompts
		// may have found a stored answer under this prompt's name.
		if (mVal != null)
		{
			// With varupdateonly true the value goes only to the variable and nothing is typed on
			// the screen.
			if (!mDontSend.toBoolean())
			{
				// The field is erased first by placing "[erasefld]" at the same position, with key
				// translation on and no cursor move, so that the new value does not merge with old
				// field text.
				if (mClear.toBoolean())
					MacroActionInput.placeText(mMacro, mPS, "[erasefld]",
							mRow.toInteger(), mCol.toInteger(), true, false);
				MacroActionInput.placeText(mMacro, mPS, mVal, mRow.toInteger(),
						mCol.toInteger(), mXlateAid.toBoolean(), mMoveCursor.toBoolean());
			}
			updateVariable();
			return;
		}

		// Listeners answer the event by filling in this action, which is the only entry in the
		// event's MacroPrompts. A cancel, or having no listeners at all, stops the macro.
		if (firePromptEvent())
		{
			mMacro.stop();
			return;
		}
		// A listener may have chosen to skip this prompt instead of answering it, so the skip flag
		// is checked again after the event.
		if (mSkip)
			return;

		// This is the same typing and variable update as above, now using the value a listener
		// supplied.
		if (mVal != null)
		{
			if (!mDontSend.toBoolean())
			{
				if (mClear.toBoolean())
					MacroActionInput.placeText(mMacro, mPS, "[erasefld]",
							mRow.toInteger(), mCol.toInteger(), true, false);
				MacroActionInput.placeText(mMacro, mPS, mVal, mRow.toInteger(),
						mCol.toInteger(), mXlateAid.toBoolean(), mMoveCursor.toBoolean());
			}
			updateVariable();
			return;
		}

		// The default is used only when its raw text is non-empty. The typed text and the stored
		// value are the evaluated string, not the raw expression.
		if (mDef != null && mDef.toRawString().length() != 0)
		{
			if (!mDontSend.toBoolean())
			{
				if (mClear.toBoolean())
					MacroActionInput.placeText(mMacro, mPS, "[erasefld]",
							mRow.toInteger(), mCol.toInteger(), true, false);
				MacroActionInput.placeText(mMacro, mPS, mDef.toStr(), mRow.toInteger(),
						mCol.toInteger(), mXlateAid.toBoolean(), mMoveCursor.toBoolean());
			}
			// mVal holds the default only while the variable is updated, then is null again.
			mVal = mDef.toStr();
			updateVariable();
			mVal = null;
			return;
		}
		
		// Having no value and no default is an error only when the macro does not skip null
		// prompts; otherwise the action does nothing.
		if (!mMacro.isSkipNullPrompts())
		{
			mMacro.stop();
			mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_PROMPT_ERR"), 9, 8);
		}
	}
			
	/**
	 * getRow evaluates the expression on each call, while the Raw getter returns the expression
	 * text that format and editors use. The same pairing applies to every attribute below.
	 */
	public int getRow() { return(mRow.toInteger()); }
	public String getRowRaw() { return(mRow.toRawString()); }
	public void setRow(int row) { mRow = new MacroValueInteger(row); }
	/**
	 * The String setters parse text into an evaluable with the same type code that setAttributes
	 * uses for that attribute.
	 */
	public void setRow(String row) { mRow = createEvaluable(row, 1); }
	public void setRow(MacroEvaluableIntf row) { mRow = row; }

	public int getColumn() { return(mCol.toInteger()); }
	public String getColumnRaw() { return(mCol.toRawString()); }
	public void setColumn(int col) { mCol = new MacroValueInteger(col); }
	public void setColumn(String col) { mCol = createEvaluable(col, 1); }
	public void setColumn(MacroEvaluableIntf col) { mCol = col; }

	public int getLength() { return(mLen.toInteger()); }
	public String getLengthRaw() { return(mLen.toRawString()); }
	public void setLength(int len) { mLen = new MacroValueInteger(len); }
	public void setLength(String len ) { mLen = createEvaluable(len, 1); }
	public void setLength(MacroEvaluableIntf len) { mLen = len; }

	/**
	 * This returns null when no name was ever set. setPrompts passes this evaluated name, possibly
	 * null, as its lookup key.
	 */
	public String getName()
	{
		String ret = null;
		if (mName != null)
			ret = mName.toStr();
		return(ret);
	}
	public String getNameRaw()
	{
		String ret = "";
		if (mName != null)
			ret = mName.toRawString();
		return(ret);
	}
	public void setName(String name) { mName = createEvaluable(name, 0); }
	public void setName(MacroEvaluableIntf name) { mName = name; }

	public String getDescription()
	{
		String ret = null;
		if (mDesc != null)
			ret = mDesc.toStr();
		return(ret);
	}
	public String getDescriptionRaw()
	{
		String ret = "";
		if (mDesc != null)
			ret = mDesc.toRawString();
		return(ret);
	}
	public void setDescription(String desc) { mDesc = createEvaluable(desc, 0); }
	public void setDescription(MacroEvaluableIntf desc) { mDesc = desc; }

	public String getDefault()
	{
		String ret = null;
		if (mDef != null)
			ret = mDef.toStr();
		return(ret);
	}
	public String getDefaultRaw()
	{
		String ret = "";
		if (mDef != null)
			ret = mDef.toRawString();
		return(ret);
	}
	/**
	 * The String form maps the text through mapString2Ctrl just as the constructors do; the
	 * evaluable form is stored as given.
	 */
	public void setDefault(String def) { mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0); }
	public void setDefault(MacroEvaluableIntf def) { mDef = def; }

	public String getValue() { return(mVal); }
	/**
	 * When the mapping yields null, mVal stays null and execute treats that as having no value.
	 */
	public void setValue(String val)
	{
		mVal = MacroActionInput.mapString2Ctrl(val);
		if (mVal == null)
			return;
		// On a Japanese code page every backslash becomes U+00A5, so "a\b" is stored as "a¥b".
		// When mPS is still null the code page cannot be read and no replacement is made.
		boolean isSJISCP = false;
		if (mPS != null)
			isSJISCP = CodePage.isJAPANCodePage(String.valueOf(mPS.GetParent().GetCodePage()));
		mVal = (isSJISCP) ? mVal.replace('\\', '\u00A5') : mVal;
	}

	public boolean isClearField()
	{
		return(mClear.toBoolean());
	}
	public String isClearFieldRaw()
	{
		return(mClear.toRawString());
	}
	public void setClearField(boolean clear) { mClear = new MacroValueBoolean(clear); }
	public void setClearField(String clear ) { mClear = createEvaluable(clear, 3); }
	public void setClearField(MacroEvaluableIntf clear) { mClear = clear; }

	public boolean isVariableUpdateOnly()
	{
		return(mDontSend.toBoolean());
	}
	public String isVariableUpdateOnlyRaw()
	{
		return(mDontSend.toRawString());
	}
	public void setVariableUpdateOnly(boolean b) { mDontSend = new MacroValueBoolean(b); }
	public void setVariableUpdateOnly(String b ) { mDontSend = createEvaluable(b, 3); }
	public void setVariableUpdateOnly(MacroEvaluableIntf b) { mDontSend = b; }

	public String getAssignToVar() { return(mAssToVar); }
	/**
	 * Any non-empty name counts; whether it resolved to a variable is tracked separately in mVar.
	 */
	public boolean isAssignToVar()
	{
		if (!mAssToVar.equals(""))
			return(true);
		return(false);
	}
	/**
	 * A non-empty name is resolved immediately against the current variable sets, so attach the
	 * variables before calling this. An empty name leaves any earlier mVar in place, but
	 * updateVariable ignores it because it checks mAssToVar first.
	 */
	public void setAssignToVar(String avar)
	{
		mAssToVar = new String(avar);
		if (!mAssToVar.equals(""))
			setResponseVar();
	}
	
	/**
	 * The macro's own variables win over chained ones, and among the chained sets the first that
	 * holds the name wins. For example, if chained sets 1 and 2 both define "x", set 1 is used.
	 * The resolved variable is registered through updateSmartVars.
	 */
	private void setResponseVar()
	{
		// look the variable up in the macro variables, then in the chained
		// variables; if it is not found anywhere, create it here
		boolean found = false;
		if (macVars != null && macVars.containsKey(mAssToVar))
		{
			mVar = new SmartMacroVariable(
					(MacroValueIntf)macVars.get(mAssToVar));
			found = true;
		}
		else if (chainedVars != null)
		{
			int sz = chainedVars.size();
			for (int i = 0; i < sz; i++)
			{
				MacroVariables cv = (MacroVariables)chainedVars.elementAt(i);
				if (cv != null && cv.containsKey(mAssToVar))
				{
					mVar = new SmartMacroVariable(
							(MacroValueIntf)cv.get(mAssToVar));
					found = true;
					break;
				}
			}
		}
		// An unknown name still gets a SmartMacroVariable built from the name alone, so
		// updateVariable always has a target once a name is set.
		if (!found)
			mVar = new SmartMacroVariable(mAssToVar);
		Vector sv = new Vector();
		sv.addElement(mVar);
		updateSmartVars(sv);
	}

	public boolean isEncrypted()
	{
		return(mEncrypt.toBoolean());
	}
	public String isEncryptedRaw()
	{
		return(mEncrypt.toRawString());
	}
	public void setEncrypted(boolean encrypt) { mEncrypt = new MacroValueBoolean(encrypt); }
	public void setEncrypted(String encrypt ) { mEncrypt = createEvaluable(encrypt, 3); }
	public void setEncrypted(MacroEvaluableIntf encrypt) { mEncrypt = encrypt; }
	
	/**
	 * The stored answer is looked up by evaluated name and overwrites mVal directly, bypassing
	 * setValue's mapping and the code-page replacement. A null prompts object leaves mVal as it
	 * was.
	 */
	public void setPrompts(MacroPrompts prompts)
	{
		mPrompts = prompts;
		String name = null;
		if (mName != null)
			name = mName.toStr();
		if (mPrompts != null)
			mVal = mPrompts.getPromptValue(name);
	}
	public void setSkip(boolean skip) { mSkip = skip; }
	public boolean isSkip() { return(mSkip); }

	// Bidi screen orientation ("rtl" or "ltr") the prompt was recorded on; null when not bidi.
	private MacroEvaluableIntf mScreenOrientation = null;
	public String getScreenOrientation() { return (mScreenOrientation == null) ? null : mScreenOrientation.toStr(); }
	public String getScreenOrientationRaw() { return (mScreenOrientation == null) ? "" : mScreenOrientation.toRawString(); }
	/**
	 * Passing null clears the orientation, and format then writes no screenorientation attribute.
	 */
	public void setScreenOrientation(String orientation) { mScreenOrientation = (orientation == null) ? null : createEvaluable(orientation, 0); }
	
	public void setTranslateHostKeys(boolean xlate) { mXlateAid = new MacroValueBoolean(xlate); }
	public void setTranslateHostKeys(String xlate ) { mXlateAid = createEvaluable(xlate, 3); }
	public void setTranslateHostKeys(MacroEvaluableIntf xlate) { mXlateAid = xlate; }
	public boolean isTranslateHostKeys() { return(mXlateAid.toBoolean()); }
	public String isTranslateHostKeysRaw() { return(mXlateAid.toRawString()); }

	public boolean isMoveCursor() { return(mMoveCursor.toBoolean()); }
	public String isMoveCursorRaw() { return(mMoveCursor.toRawString()); }
	public void setMoveCursor(boolean moveCursor) { mMoveCursor = new MacroValueBoolean(moveCursor); }
	public void setMoveCursor(String moveCursor ) { mMoveCursor = createEvaluable(moveCursor, 3); }
	public void setMoveCursor(MacroEvaluableIntf moveCursor) { mMoveCursor = moveCursor; }

	public boolean isRequired() { return(mRequired.toBoolean()); }
	public String isRequiredRaw() { return(mRequired.toRawString()); }
	public void setRequired(boolean required) { mRequired = new MacroValueBoolean(required); }
	public void setRequired(String required ) { mRequired = createEvaluable(required, 3); }
	public void setRequired(MacroEvaluableIntf required) { mRequired = required; }

	/**
	 * Returns true to mean "stop the macro". With no runtime listeners registered it returns true
	 * immediately.
	 */
	private boolean firePromptEvent()
	{
		if (mRuntimeListeners == null)
			return(true);

		Vector v = null;
		synchronized (this)
		{
			// Listeners are iterated over a copy taken under the lock, so changes to the listener
			// list during dispatch do not disturb the loop.
			v = (Vector) mRuntimeListeners.clone();
		}
		mPrompts = new MacroPrompts(mMacro);
		mPrompts.add(this);
		MacroPromptEvent mpEvt = new MacroPromptEvent(mMacro, mPrompts);
		cancelled = false;
		// Listeners are called from last registered to first, and every one of them is called. One
		// event object is shared, so once any listener sets cancel, the result stays true for the
		// rest of the loop.
		for(int i=v.size()-1; i>=0; i--)
		{
			MacroRuntimeListener mrl = (MacroRuntimeListener) v.elementAt(i);
			mrl.macroPromptEvent(mpEvt);
			if (mpEvt.getCancel())
				cancelled = true;
		}
		return(cancelled);
	}
	
	/**
	 * This reports the result of the most recent prompt event and is false until one has been
	 * fired.
	 */
	public boolean isCancelled()
	{
		return(cancelled);
	}

	/**
	 * Builds the XML form of this action. Attributes equal to their defaults ("0", "false", empty)
	 * are left out unless forceAll is set, except row and col, which setAttributes requires (0 is
	 * the cursor position). Raw strings are written, so variable expressions
	 * survive a round trip. Only name, description and default are escaped.
	 */
	public String format(int tab, boolean forceAll)
	{
		String ret = "<prompt ";
		
		String name = "";
		if (mName != null)
			name = mName.toRawString();
		if (name.length() != 0 || forceAll)
			ret += "name=\"" + MacroAction.escapeChars(name) + "\" ";

		String desc = "";
		if (mDesc != null)
			desc = mDesc.toRawString();
		if (desc.length() != 0 || forceAll)
			ret += "description=\"" + MacroAction.escapeChars(desc) + "\" ";

		// Row and column are always written, even when they are 0.
		ret += "row=\"" + mRow.toRawString() + "\" ";

		ret += "col=\"" + mCol.toRawString() + "\" ";

		// The length is left out only when its raw text is exactly "0". An expression such as
		// "&len" is always written, because it never equals "0".
		if (!mLen.toRawString().equals("0") || forceAll)
			ret += "len=\"" + mLen.toRawString() + "\" ";

		String def = "";
		if (mDef != null)
			def = mDef.toRawString();
		// The default is escaped first and mapped through mapCtrl2String second, the reverse order
		// of setAttributes, which maps with mapString2Ctrl before parsing.
		if (def.length() != 0 || forceAll)
			ret += "default=\"" + MacroActionInput.mapCtrl2String(MacroAction.escapeChars(def)) + "\" ";

		if (!mClear.toRawString().equals("false") || forceAll)
			ret += "clearfield=\"" + mClear.toRawString() + "\" ";

		if (!mEncrypt.toRawString().equals("false") || forceAll)
			ret += "encrypted=\"" + mEncrypt.toRawString() + "\" ";

		if (!mMoveCursor.toRawString().equals("false") || forceAll)
			ret += "movecursor=\"" + mMoveCursor.toRawString() + "\" ";

		// Host-key translation defaults to true, so it is written only when it is not "true".
		if (!mXlateAid.toRawString().equals("true") || forceAll)
			ret += "xlatehostkeys=\"" + mXlateAid.toRawString() + "\" ";
		
		if (!mAssToVar.equals("") || forceAll)
			ret += "assigntovar=\"" + mAssToVar + "\" ";

		if (!mDontSend.toRawString().equals("false") || forceAll)
			ret += "varupdateonly=\"" + mDontSend.toRawString() + "\" ";
		
		if (!mRequired.toRawString().equals("false") || forceAll)
			ret += "required=\"" + mRequired.toRawString() + "\" ";
		// The orientation does not depend on forceAll: it is written whenever set and never
		// otherwise.
		if (mScreenOrientation != null)
			ret += "screenorientation=\"" + mScreenOrientation.toRawString() + "\" ";
		if (multiSessionAction)
		{
			// The host id is written as raw text, but only when its evaluated value is non-empty,
			// even if forceAll is set.
			if(mHostid != null && mHostid.toStr().length() != 0)
				ret += "hostid=\"" + mHostid.toRawString() + "\" ";
		}

		ret += "/>";
		return(ret);
	}

	/**
	 * Each problem is reported through setError and parsing carries on, so one call collects every
	 * attribute error. The returned event is the inherited mPE. Attach the variable sets
	 * beforehand, because the assigntovar lookup uses them.
	 */
	public MacroParseEvent setAttributes(Hashtable ats) throws MacroException
	{
		String p;

		// A missing name is an error, but the action still gets the placeholder name "noname" so
		// that it stays usable.
		if ((p = (String)ats.get("name")) == null)
		{
			mName = new MacroValueString("noname");
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <prompt> -> name");
		}
		else try
		{
			mName = createEvaluable(p, 0);
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> name -> " + ve.getMessage());
		}

		if ((p = (String)ats.get("description")) == null)
			mDesc = new MacroValueString("");
		else try
		{
			mDesc = createEvaluable(p, 0);
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> description -> " +  ve.getMessage());
		}

		if ((p = (String)ats.get("default")) == null)
			mDef = new MacroValueString("");
		else try
		{
			mDef = createEvaluable(MacroActionInput.mapString2Ctrl(p), 0);
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> default -> " + ve.getMessage());
		}

		// Row, column and length are all required. A static value must parse as an integer, while
		// an expression is checked only when it is evaluated at run time. If createEvaluable
		// fails, the field keeps its previous evaluable.
		if ((p = (String)ats.get("row")) != null) try
		{
			mRow = createEvaluable(p, 1);
			if (!mRow.isDynamic())
				try
				{
					mRow.toInteger();
				}
				catch(Exception msv)
				{
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
						": <actions> -> <prompt> -> row -> " + nls.get("KEY_MP_HOD_NFE"));
				}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> row -> " +  ve.getMessage());
		}
		else
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
				": <actions> -> <prompt> -> row");

		if ((p = (String)ats.get("col")) != null) try
		{
			mCol = createEvaluable(p, 1);
			if (!mCol.isDynamic())
			try
			{
				mCol.toInteger();
			}
			catch(Exception msv)
			{
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
						": <actions> -> <prompt> -> col -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> col -> " + ve.getMessage());
		}
		else
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
				": <actions> -> <prompt> -> col");

		if ((p = (String)ats.get("len")) != null) try
		{
			mLen = createEvaluable(p, 1);
			if (!mLen.isDynamic())
			try
			{
				mLen.toInteger();
			}
			catch(Exception msv)
			{
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
						": <actions> -> <prompt> -> len -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> len -> " + ve.getMessage());
		}
		else
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
				": <actions> -> <prompt> -> len");

		// For the boolean attributes, a static value must be "true" or "false" in any case. When
		// absent, movecursor and xlatehostkeys keep their current values, unlike the flags further
		// down.
		if ((p = (String)ats.get("movecursor")) != null) try
		{
			mMoveCursor = createEvaluable(p, 3);
			if (!mMoveCursor.isDynamic())
			{
				String mc = mMoveCursor.toStr();
				if (!mc.equalsIgnoreCase("true") && !mc.equalsIgnoreCase("false"))
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
							": <actions> -> <prompt> -> movecursor -> " + nls.get("KEY_MP_TFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> movecursor -> " + ve.getMessage());
		}

		if ((p = (String)ats.get("xlatehostkeys")) != null) try
		{
			mXlateAid = createEvaluable(p, 3);
			if (!mXlateAid.isDynamic())
			{
				String xl = mXlateAid.toStr();
				if (!xl.equalsIgnoreCase("true") && !xl.equalsIgnoreCase("false"))
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
							": <actions> -> <prompt> -> xlatehostkeys -> " + nls.get("KEY_MP_TFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> xlatehostkeys -> " + ve.getMessage());
		}

		// When absent, clearfield, encrypted, varupdateonly and required are reset to false rather
		// than kept, so reparsing an action clears them.
		if ((p = (String)ats.get("clearfield")) != null) try
		{
			mClear = createEvaluable(p, 3);
			if (!mClear.isDynamic())
			{
				String cf = mClear.toStr();
				if (!cf.equalsIgnoreCase("true") && !cf.equalsIgnoreCase("false"))
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
							": <actions> -> <prompt> -> clearfield -> " + nls.get("KEY_MP_TFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> clearfield -> " + ve.getMessage());
		}
		else
			mClear = new MacroValueBoolean(false);

		if ((p = (String)ats.get("encrypted")) != null) try
		{
			mEncrypt = createEvaluable(p, 3);
			if (!mEncrypt.isDynamic())
			{
				String enc = mEncrypt.toStr();
				if (!enc.equalsIgnoreCase("true") && !enc.equalsIgnoreCase("false"))
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
							": <actions> -> <prompt> -> encrypted -> " + nls.get("KEY_MP_TFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> encrypted -> " + ve.getMessage());
		}
		else
			mEncrypt = new MacroValueBoolean(false);

		// A name that fails isValidName is still stored in mAssToVar but is not resolved, so mVar
		// keeps any earlier value.
		if ((p = (String)ats.get("assigntovar")) == null)
			mAssToVar = new String("");
		else
		{
			mAssToVar = new String(p);
			if (!mAssToVar.equals(""))
			{
				if (MacroVariables.isValidName(p))
					setResponseVar();
				else
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_NAME") + 
							": <actions> -> <prompt> -> assigntovar");
			}
		}

		if ((p = (String)ats.get("varupdateonly")) != null) try
		{
			mDontSend = createEvaluable(p, 3);
			if (!mDontSend.isDynamic())
			{
				String vuo = mDontSend.toStr();
				if (!vuo.equalsIgnoreCase("true") && !vuo.equalsIgnoreCase("false"))
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
							": <actions> -> <prompt> -> varupdateonly -> " + nls.get("KEY_MP_TFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> varupdateonly -> " + ve.getMessage());
		}
		else
			mDontSend = new MacroValueBoolean(false);

		if ((p = (String)ats.get("required")) != null) try
		{
			mRequired = createEvaluable(p, 3);
			if (!mRequired.isDynamic())
			{
				String req = mRequired.toStr();
				if (!req.equalsIgnoreCase("true") && !req.equalsIgnoreCase("false"))
					setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + 
							": <actions> -> <prompt> -> required -> " + nls.get("KEY_MP_TFE"));
			}
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> required -> " + ve.getMessage());
		}
		else
			mRequired = new MacroValueBoolean(false);

		// A missing hostid becomes an empty string value, which execute treats as blank and
		// replaces with the original host id.
		if ((p = (String)ats.get("hostid")) == null)
			mHostid = new MacroValueString("");
		else try
		{
			mHostid = createEvaluable(p, 0);
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> hostid -> " +  ve.getMessage());
		}

		if ((p = (String)ats.get("screenorientation")) != null) try
		{
			mScreenOrientation = createEvaluable(p, 0);
		}
		catch(VariableException ve)
		{
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + 
				": <actions> -> <prompt> -> screenorientation -> " +  ve.getMessage());
		}
		return(mPE);
	}
	
	/**
	 * The variable is updated only when a name is set and has been resolved. mVal is parsed as an
	 * expression with type code 0 against the macro and chained variables, and createValue turns
	 * it into the value that is stored.
	 */
	private void updateVariable()
	{
		if (!mAssToVar.equals("") && mVar != null)
		{
			// field variables need the presentation space before they can be updated
			if (mVar.getType() == 4)
				((MacroValueField)mVar.getVariable()).setPS(mPS);
			MacroExpressionParser mep = new MacroExpressionParser(
					macVars,
					mVal,
					0,
					chainedVars);
			mVar.update(mep.createValue(mVal));
		}
	}

	/**
	 * This delegates to MacroAction's comparison; no prompt-specific fields are compared here.
	 */
	boolean equals(MacroActionPrompt astep, PrintWriter out)
	{
		return(super.equals((MacroAction)astep, out));
	}

	/**
	 * Each attribute is rebuilt from its raw text, so expressions are parsed again against the
	 * variable sets attached now. setAssignToVar also re-resolves the target variable.
	 */
	public void associateAttributes()
	{
		setRow(getRowRaw());
		setColumn(getColumnRaw());
		setLength(getLengthRaw());
		setDescription(getDescriptionRaw());
		setName(getNameRaw());
		setDefault(getDefaultRaw());
		setClearField(isClearFieldRaw());
		setEncrypted(isEncryptedRaw());
		setMoveCursor(isMoveCursorRaw());
		setTranslateHostKeys(isTranslateHostKeysRaw());
		setAssignToVar(getAssignToVar());
		setVariableUpdateOnly(isVariableUpdateOnlyRaw());
		setHostid(getHostidRaw());
	}

	/**
	 * Each present field is replaced by a literal string built from its evaluated text via
	 * doConvertForVars, so any expression it held is evaluated once, here, and not kept.
	 */
	public void convertForVariables()
	{
		if (mName != null)
			mName = (new MacroValueString(MacroVariables.doConvertForVars(mName.toStr())));
		if (mDesc != null)
			mDesc = (new MacroValueString(MacroVariables.doConvertForVars(mDesc.toStr())));
		if (mDef != null)
			mDef = (new MacroValueString(MacroVariables.doConvertForVars(mDef.toStr())));
		if (mHostid != null)
			mHostid = (new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr())));
	}

	/**
	 * The evaluable setters store the same objects, so the copy and the original share those
	 * evaluables and the smartVars vector.
	 */
	public Object clone()
	{
		MacroActionPrompt nela = base_clone();
		nela.setVariables(macVars, chainedVars);
		nela.smartVars = smartVars;
		nela.setRow(mRow);
		nela.setColumn(mCol);
		nela.setLength(mLen);
		nela.setDescription(mDesc);
		nela.setName(mName);
		nela.setDefault(mDef);
		nela.setClearField(mClear);
		nela.setSkip(mSkip);
		nela.setEncrypted(mEncrypt);
		// setValue runs first and setPrompts second; with a non-null prompts object, the copied
		// value is then replaced by the lookup result.
		nela.setValue(mVal);
		nela.setPrompts(mPrompts);
		nela.setMoveCursor(mMoveCursor);
		nela.setTranslateHostKeys(mXlateAid);
		// This re-resolves the target variable against the copied variable sets instead of copying
		// mVar.
		nela.setAssignToVar(mAssToVar);
		nela.setVariableUpdateOnly(mDontSend);
		nela.setRequired(mRequired);
		nela.setHostid(mHostid);
		return((Object)nela);
	}

	/**
	 * Produces a copy bound to another variable set. Each evaluable, and the resolved variable, is
	 * rebuilt through mClone and registers its smart variables in a fresh vector. mPrompts is not
	 * carried over.
	 */
	public Object mClone(MacroVariables aMV, Vector chainVars)
	{
		MacroActionPrompt nela = base_clone();
		nela.setVariables(aMV, chainVars);
		nela.smartVars = new Vector();
		if (mRow != null)
			nela.setRow((MacroEvaluableIntf) mRow.mClone(aMV, chainVars, nela.smartVars));
		if (mCol != null)
			nela.setColumn((MacroEvaluableIntf) mCol.mClone(aMV, chainVars, nela.smartVars));
		if (mLen != null)
			nela.setLength((MacroEvaluableIntf) mLen.mClone(aMV, chainVars, nela.smartVars));
		if (mDesc != null)
			nela.setDescription((MacroEvaluableIntf) mDesc.mClone(aMV, chainVars, nela.smartVars));
		if (mName != null)
			nela.setName((MacroEvaluableIntf) mName.mClone(aMV, chainVars, nela.smartVars));
		if (mDef != null)
			nela.setDefault((MacroEvaluableIntf) mDef.mClone(aMV, chainVars, nela.smartVars));
		if (mClear != null)
			nela.setClearField((MacroEvaluableIntf) mClear.mClone(aMV, chainVars, nela.smartVars));
		nela.setSkip(mSkip);
		if (mEncrypt != null)
			nela.setEncrypted((MacroEvaluableIntf) mEncrypt.mClone(aMV, chainVars, nela.smartVars));
		nela.setValue(mVal);
		if (mMoveCursor != null)
			nela.setMoveCursor((MacroEvaluableIntf) mMoveCursor.mClone(aMV, chainVars, nela.smartVars));
		if (mXlateAid != null)
			nela.setTranslateHostKeys((MacroEvaluableIntf) mXlateAid.mClone(aMV, chainVars, nela.smartVars));
		// The name is copied as is, without setAssignToVar, because mVar is cloned directly below
		// and needs no new lookup.
		nela.mAssToVar = mAssToVar;
		if (mVar != null)
			nela.mVar = (SmartMacroVariable) mVar.mClone(aMV, chainVars, nela.smartVars);
		if (mDontSend != null)
			nela.setVariableUpdateOnly((MacroEvaluableIntf) mDontSend.mClone(aMV, chainVars, nela.smartVars));
		if (mRequired != null)
			nela.setRequired((MacroEvaluableIntf) mRequired.mClone(aMV, chainVars, nela.smartVars));
		if (mHostid != null)
			nela.setHostid((MacroEvaluableIntf) mHostid.mClone(aMV, chainVars, nela.smartVars));
		return(nela);
	}

	/**
	 * Copies the state shared by both clone paths: line number, runtime listeners, session, owner,
	 * and an independent clone of the comments.
	 */
	private MacroActionPrompt base_clone()
	{
		MacroActionPrompt nela = new MacroActionPrompt();
		nela.setLineNum(mLineNum);
		nela.setRuntimeListeners(mRuntimeListeners);
		nela.setECLSession(mECLSession);
		nela.setOwner(mMacro);
		if (macComments != null)
			nela.setComments((MacroComments)macComments.clone());
		return(nela);
	}

	private MacroEvaluableIntf mMoveCursor;
	private MacroEvaluableIntf mXlateAid;
	private MacroEvaluableIntf mRow;
	private MacroEvaluableIntf mCol;
	private MacroEvaluableIntf mLen;
	private MacroEvaluableIntf mName;
	private MacroEvaluableIntf mDesc;
	private MacroEvaluableIntf mDef;
	private MacroEvaluableIntf mClear;
	private MacroEvaluableIntf mEncrypt;
	/**
	 * An empty string means no variable is assigned; it is never null after construction or
	 * parsing.
	 */
	private String mAssToVar;
	/**
	 * This is the variable that receives the value. setResponseVar resolves it from mAssToVar, and
	 * mClone copies it.
	 */
	private SmartMacroVariable mVar;
	/**
	 * The value to type, where null means none yet. It is set by setValue, setPrompts or a
	 * listener, and temporarily holds the default during execute.
	 */
	private String mVal;
	/**
	 * Either the set handed over by setPrompts, or the one-entry set that firePromptEvent builds
	 * for each event.
	 */
	private MacroPrompts mPrompts;
	/**
	 * When true, execute returns without typing or updating the variable.
	 */
	private boolean mSkip;
	/**
	 * This is the varupdateonly flag: when true, the value updates the variable but is not typed.
	 */
	private MacroEvaluableIntf mDontSend;
	private MacroEvaluableIntf mRequired;
	/**
	 * The result of the last prompt event, which isCancelled exposes.
	 */
	private boolean cancelled = false;
}

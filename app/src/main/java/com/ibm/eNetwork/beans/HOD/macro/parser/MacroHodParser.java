/*
 * Turns a line-oriented macro script into a MacroScreens graph, and collects any syntax errors
 * into one MacroParseEvent. getScreens seeds a start screen and calls parse, which feeds each line
 * to parseLine; that method routes the line to header handling, comment handling, descriptor
 * parsing or action parsing. Descriptor lines build up in a pending ECLScreenDesc until a
 * ps.WaitForScreen line turns it into a new current screen, linked as the next screen of the
 * previous one. Later actions then land in that screen. Transfer settings build up on
 * mCurrXferAction until a send or receive line adds it, and every error is stamped with the line
 * counter mLC.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

	/////////////////////////////////////////////////////////////////
	// Package Level Class Scope
	/////////////////////////////////////////////////////////////////
	class MacroHodParser
	{
		/**
		 * 1-based number of the line being parsed. It is reset in parse, and both setError
		 * overloads stamp it on every parse stat.
		 */
		int					mLC;
		Macro				mMacro;
		String				mRawText;
		MacroScreens		mMacroScreens;
		/**
		 * Screen that receives actions and comments. It changes on each ps.WaitForScreen line, and
		 * whichever screen is current when parsing ends becomes the stop screen.
		 */
		MacroScreen			mCurrScreen;
		ECLScreenDesc		mCurrScreenDesc;
		/**
		 * Collects the descriptors seen since the last ps.WaitForScreen. It becomes the
		 * description of the next screen created, so descriptor lines apply to the screen that
		 * follows them, not to the current one.
		 */
		ECLScreenDesc		mPendScreenDesc;
		MacroActions		mCurrActions;
		/**
		 * Transfer action being configured. xfer.Set* lines change it, and xfer.SendFile or
		 * xfer.ReceiveFile adds it to the current actions and replaces it with a fresh instance,
		 * so settings written after a transfer apply to the next one.
		 */
		MacroActionXfer		mCurrXferAction;
		/**
		 * Pause built by xfer.pause. mXferPause marks it as waiting, and it is added just ahead of
		 * the next send or receive transfer.
		 */
		MacroActionPause	mCurrPauseAction;
		boolean				mXferPause;
		/**
		 * Created on the first error only, so it stays null when the whole text parses without
		 * error.
		 */
		MacroParseEvent		mMPE;
		
		/**
		 * Only stores its inputs; nothing is parsed until getScreens is called.
		 */
		public MacroHodParser(Macro macro, String text)
		{
			try
            {
                mMacro = macro;
                mRawText = text;
            }
			catch (Exception e)
			{
                mMacro.logExceptionEntry("", e, 10);
			}
		}

		/**
		 * Must be called before getError means anything. Errors inside a single line are caught in
		 * parseLine and do not stop later lines; only an exception escaping parse makes this
		 * return null.
		 */
		public MacroScreens getScreens()
		{
			try
			{
				mMacroScreens = new MacroScreens();
				mCurrScreen = new MacroScreen();
				// The first screen is the start screen. It has no descriptors of its own, because
				// descriptor lines before the first ps.WaitForScreen go to the pending description
				// and end up in the second screen.
				mCurrScreen.setName(mMacroScreens.getUniqueName());
				mCurrScreen.setStartScreen(true);
				mCurrScreenDesc = mCurrScreen.getDescription();
				mCurrActions = mCurrScreen.getActions();
				mMacroScreens.add(mCurrScreen);
				// Fresh pending description and transfer action, so state from an earlier call
				// cannot carry over.
				mPendScreenDesc = new ECLScreenDesc();
				mCurrXferAction = new MacroActionXfer();
				parse();
				// With no ps.WaitForScreen lines, the single start screen is also the stop screen.
				mCurrScreen.setStopScreen(true);
				return mMacroScreens;
			}
			catch (Exception e)
			{
                mMacro.logExceptionEntry("", e, 10);
			}
			return null;
		}
		
		public MacroParseEvent getError()
		{
			return mMPE;
		}
		
		/////////////////////////////////////////////////////////////////
		// Protected level scope
		/////////////////////////////////////////////////////////////////
		protected void parse() throws Exception
		{
			mLC = 0;
			
			BufferedReader br = new BufferedReader(new StringReader(mRawText));
			String line = br.readLine();
			while (line != null)
			{
				mLC++;
				parseLine(line);
				line = br.readLine();
			}
		}

		protected void parseLine(String line) throws Exception
		{
			try
			{
				// Trimming lets the prefix tests ignore indentation. Header values skip the prefix
				// plus one separator character and drop the last character: "//Timeout 5000;" is
				// 15 characters, and substring(10, 14) gives "5000". The specific headers are
				// tested before the generic "//" test, and a "//DO-NOT-EDIT" line is dropped.
				line = line.trim();
				
				// Check for Header Info
				if (line.startsWith("//Name") == true)
					mMacroScreens.setName(line.substring(7, line.length() - 1));
				else
					if (line.startsWith("//Description") == true)
						mMacroScreens.setDescription(line.substring(14, line.length() - 1));
				else
					if (line.startsWith("//Timeout") == true)
						mMacroScreens.setTimeout(Integer.parseInt(line.substring(10, line.length() - 1)));
				else
					if (line.startsWith("//Pause") == true)
						mMacroScreens.setPauseTime(Integer.parseInt(line.substring(8, line.length() - 1)));
				else
					if (line.startsWith("//InitialPrompt") == true)
					{
						// 15-character prefix plus one separator. Boolean.valueOf gives true only
						// for "true" in any case, and false for anything else.
						Boolean initialPrompt = Boolean.valueOf(line.substring(16, line.length() - 1));
						mMacroScreens.setInitialPrompt(initialPrompt);
					}
				else
					if (line.startsWith("//DO-NOT-EDIT") == true)
						return;
				else
					if (line.startsWith("//") == true)				// Check for embedded comments
					{
						// Any other comment line goes to the current screen, so it attaches to the
						// screen made by the latest ps.WaitForScreen. substring(3) removes the
						// "//" and one more character.
						mCurrScreen.appendComment(line.substring(3, line.length()));
					}
				else
					if (isDescLine(line) == true)				// Check for Descriptor line (before Action!)
					parseHaclDesc(line);
				else
					parseHaclAction(line);						// Must be an action
			}
			catch (Exception e)
			{
				// Any exception from this line, such as a bad number, a short substring or a
				// missing token, is recorded as a syntax error with the line text, and parsing
				// goes on with the next line.
				setError(mMacro.nls.get("KEY_ERROR") + " -- " + mMacro.nls.get("KEY_MACRO_SYNTAX_ERR") + ": " + line);
			}
		}

		/**
		 * A line counts as a descriptor if it contains screenDesc or ps.WaitForScreen anywhere.
		 * screenDesc.Clear lines are excluded and fall through to parseHaclAction, where no prefix
		 * matches, so they are ignored.
		 */
		protected boolean isDescLine(String line) throws Exception
		{
			if (line.indexOf("screenDesc.Clear") == -1)
			{
				if ((line.indexOf("screenDesc") != -1) ||
					 (line.indexOf("ps.WaitForScreen") != -1))
					return true;
			}
			return false;
		}

		/**
		 * Picks the parser by line prefix; lines with no matching prefix are ignored. xfer lines
		 * return no action, because parseXfer adds its own actions to mCurrActions.
		 */
		protected void parseHaclAction(String line)
		{
			MacroAction action = null;

			if (line.startsWith("prompt") == true)
				action = parsePrompt(line);
			else
				if (line.startsWith("waitForConnection") == true)
				action = parseConnWait(line);
			else
				if (line.startsWith("extract") == true)
				action = parseExtract(line);
			else
				if (line.startsWith("ps.SendKeys") == true)
				action = parseSendKeys(line);
			else
				if (line.startsWith("System.out.println") == true)
				action = parseSysout(line);
			else
					if (line.startsWith("xfer.") == true)
				parseXfer(line);
				
			// Null when no prefix matched or the line was an xfer line.
			if (action != null)
				mCurrActions.add(action);
		}

		protected void parseHaclDesc(String line)
		{
			MacroScreen tmpScreen;
			
			// A ps.WaitForScreen line closes the pending description and opens a new screen.
			if (line.indexOf("ps.WaitForScreen") != -1)
			{
				// Save Current Screen
				tmpScreen = mCurrScreen;
				
				// Create new Current Screen
				mCurrScreen = new MacroScreen();
				mCurrScreen.setName(mMacroScreens.getUniqueName());
				
				// Put the pending description into the new screen
				mPendScreenDesc.SetName(mCurrScreen.getName());
				// The pending description is handed over and then replaced, so the next descriptor
				// lines start a new description instead of adding to this screen's.
				mCurrScreen.setDescription(mPendScreenDesc);
				mPendScreenDesc = new ECLScreenDesc();

				// Get quick access to the descriptor and actions
				mCurrScreenDesc = mCurrScreen.getDescription();
				mCurrActions = mCurrScreen.getActions();
				
				// Add the new screen to the old
				if (tmpScreen != null)
				{
					MacroNextScreens nextScreens = tmpScreen.getNextScreens();
					
					// "ps.WaitForScreen(screenDesc,5000);" splits on blanks, parentheses, commas
					// and semicolons into "ps.WaitForScreen", "screenDesc" and "5000". The third
					// token is optional.
					StringTokenizer st = new StringTokenizer(line, " (,);");
					String s1 = getNextParm(st);		// ps.WaitForScreen
					String s2 = getNextParm(st);		// ECLScreenDesc
					String s3 = st.hasMoreTokens() ? getNextParm(st) : null;		// timeout
					
					if (s3 != null)
					{
						try
						{
							// A timeout that is not a number is reported, but the new screen is
							// still linked.
							nextScreens.setTimeout(Integer.parseInt(s3));
						}
						catch (NumberFormatException nfe)
						{
							setError(mMacro.nls.get("KEY_ERROR") + " -- " +
								 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
								 "ps.waitForScreen(ECLScreenDesc,int)");
						}
					}
					
					// Each new screen becomes a next screen of the one before it, so the screens
					// form a chain in text order.
					nextScreens.put(mCurrScreen);
				}

				// Add the new screen to the list of screens
				mMacroScreens.add(mCurrScreen);
			}
			else
			{
				mPendScreenDesc.AddDescriptor(parseDescriptor(line));
			}
		}

		/**
		 * AddStringInRect is tested before AddString because "screenDesc.AddString" is also found
		 * inside AddStringInRect lines. oia.WaitForInput gives an OIA descriptor created without
		 * any values. A line matching none of the tests returns null.
		 */
		protected ECLScreenDescriptor parseDescriptor(String line)
		{
			ECLScreenDescriptor screenDescriptor = null;
			
			if (line.indexOf("oia.WaitForInput") != -1)
				screenDescriptor = new ECLSDOIA();
			else
				if (line.indexOf("screenDesc.AddAttrib") != -1)
				screenDescriptor = parseAttribDesc(line);
			else
				if (line.indexOf("screenDesc.AddCursorPos") != -1)
				screenDescriptor = parseCursorDesc(line);
			else
					if (line.indexOf("screenDesc.AddStringInRect") != -1)
				screenDescriptor = parseStringRectDesc(line);
			else
					if (line.indexOf("screenDesc.AddString") != -1)
				screenDescriptor = parseStringDesc(line);
			else
					if (line.indexOf("screenDesc.AddNumFields") != -1)
				screenDescriptor = parseNumFieldsDesc(line);
			else
					if (line.indexOf("screenDesc.AddNumInputFields") != -1)
				screenDescriptor = parseNumInputFieldsDesc(line);
			else
					if (line.indexOf("screenDesc.AddOIAInhibitStatus") != -1)
				screenDescriptor = parseOIADesc(line);

			return screenDescriptor;
		}

		/**
		 * Expects value, row, col and plane, in that order, after the method name. A line with
		 * fewer arguments throws from getNextParm, and parseLine reports it as a syntax error.
		 */
		protected ECLSDAttrib parseAttribDesc(String line)
		{
			String s;
			Hashtable values = new Hashtable();
			
			// Create the new screen descriptor
			ECLSDAttrib attribSD = new ECLSDAttrib();
			
			// Tokenize the line
			StringTokenizer st = new StringTokenizer(line, " (,);");
			
			// Ignore the method name
			s = getNextParm(st);

			// get the parms
			values.put("value", String.valueOf(getNextParm(st)));
			values.put("row", getNextParm(st));
			values.put("col", getNextParm(st));
			values.put("plane", getNextParm(st));

			// Create the attribute
			Vector errors = attribSD.Create(values);
			
			// Error Screen Description check
			errorsFromSD(errors);
			
			// Returned even when Create reported errors; those errors are already recorded through
			// errorsFromSD.
			return attribSD;
		}

		/**
		 * Needs at least a row and a column after the method name; any extra tokens are ignored.
		 * With fewer, the error is recorded and the descriptor is returned without calling Create.
		 */
		protected ECLSDCursor parseCursorDesc(String line)
		{
			// Create the new screen descriptor
			ECLSDCursor cursorSD = new ECLSDCursor();
			Hashtable values = new Hashtable();
			
			// Tokenize the line
			StringTokenizer st = new StringTokenizer(line, "( ,);");
			st.nextToken();		// ignore the method name

			if (st.countTokens() < 2)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
					 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
					 "screenDesc.AddCursorPos(int,int)");
			}
			else
			{
				// get the parms
				values.put("row", st.nextToken());
				values.put("col", st.nextToken());
				
				// Create the cursor pos
				Vector errors = cursorSD.Create(values);
				
				// Error Screen Description check
				errorsFromSD(errors);
			}
			return cursorSD;
		}

		/**
		 * The value is the text between the first and the last double quote, so inner quotes stay
		 * in it.
		 */
		protected ECLSDString parseStringDesc(String line)
		{
			// Create the new screen descriptor
			Hashtable values = new Hashtable();
			ECLSDString stringSD = new ECLSDString();
			
			int colon1 = line.indexOf("\"");
			if (colon1 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "screenDesc.AddString(String,int,int,boolean)");
				return stringSD;
			}
			
			int colon2 = line.lastIndexOf("\"");
			if (colon2 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "screenDesc.AddString(String,int,int,boolean)");
				return stringSD;
			}
			
			String val = line.substring(colon1+1, colon2);
			// Starts two characters after the closing quote, which skips the quote and the
			// following comma. For screenDesc.AddString("READY", 1, 1, true); the tokens are "1",
			// "1" and "true", so parms is 3. With fewer than 2 tokens, only the value is passed to
			// Create.
			StringTokenizer st = new StringTokenizer(line.substring(colon2+2, line.length()), " ,);");
			
			int parms = st.countTokens();

			// get the parms
			values.put("value", val);
			if (parms >= 2)
			{
				values.put("row", getNextParm(st));
				values.put("col", getNextParm(st));
			}
			if (parms == 3)
				values.put("casesense", getNextParm(st));
				
			Vector errors = stringSD.Create(values);
			
			// Error Screen Description check
			errorsFromSD(errors);
			
			return stringSD;
		}

		/**
		 * Same quote handling as parseStringDesc, but row, col, erow and ecol are all required; a
		 * missing one throws and becomes a syntax error. A fifth token sets case sensitivity.
		 */
		protected ECLSDString parseStringRectDesc(String line)
		{
			// Create the new screen descriptor
			ECLSDString stringSD = new ECLSDString();
			Hashtable values = new Hashtable();
			
			int colon1 = line.indexOf("\"");
			if (colon1 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "screenDesc.AddStringInRect(String,int,int,int,int" +
						 "boolean)");
				return stringSD;
			}
			
			int colon2 = line.lastIndexOf("\"");
			if (colon2 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "screenDesc.AddStringInRect(String,int,int,int,int" +
						 "boolean)");
				return stringSD;
			}
			
			String val = line.substring(colon1+1, colon2);
			StringTokenizer st = new StringTokenizer(line.substring(colon2+2, line.length()), " ,);");
			
			int parms = st.countTokens();

			// get the parms
			values.put("value", val);
			values.put("row", getNextParm(st));
			values.put("col", getNextParm(st));
			values.put("erow", getNextParm(st));
			values.put("ecol", getNextParm(st));
			if (parms == 5)
				values.put("casesense", getNextParm(st));
				
			Vector errors = stringSD.Create(values);
			
			// Error Screen Description check
			errorsFromSD(errors);
			
			return stringSD;
		}

		/**
		 * The first argument after the method name is the field count. With no argument, the error
		 * is recorded and Create is not called.
		 */
		protected ECLSDFields parseNumFieldsDesc(String line)
		{
			ECLSDFields fields = new ECLSDFields();
			Hashtable values = new Hashtable();

			// Tokenize the line
			StringTokenizer st = new StringTokenizer(line, "( ,);");
			st.nextToken();		// Ignore method name

			if (st.countTokens() < 1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
					 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
					 "screenDesc.AddNumFields(int)");
			}
			else
			{
				// Get the parms
				values.put("number", st.nextToken());
			
				// Create the field count
				Vector errors = fields.Create(values);
			
				// Error Screen Description check
				errorsFromSD(errors);
			}
			return fields;
		}

		/**
		 * Same shape as parseNumFieldsDesc, and it reports the same AddNumFields signature when
		 * the count is missing.
		 */
		protected ECLSDInputFields parseNumInputFieldsDesc(String line)
		{
			ECLSDInputFields fields = new ECLSDInputFields();
			Hashtable values = new Hashtable();

			// Tokenize the line
			StringTokenizer st = new StringTokenizer(line, "( ,);");
			st.nextToken();		// Ignore method name

			if (st.countTokens() < 1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
					 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
					 "screenDesc.AddNumFields(int)");
			}
			else
			{
				// Get the parms
				values.put("number", st.nextToken());
			
				// Create the input field count
				Vector errors = fields.Create(values);
			
				// Error Screen Description check
				errorsFromSD(errors);
			}
			return fields;
		}

		/**
		 * Commas are not delimiters here, so the status argument is kept as one token up to a
		 * blank, parenthesis or semicolon.
		 */
		protected ECLSDOIA parseOIADesc(String line)
		{
			ECLSDOIA OIA = new ECLSDOIA();
			Hashtable values = new Hashtable();

			// Tokenize the line
			StringTokenizer st = new StringTokenizer(line, "( );");
			st.nextToken();		// Ignore method name

			if (st.countTokens() < 1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
					 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
					 "screenDesc.AddOIAInhibitStatus(type)");
			}
			else
			{
				// Get the parms
				values.put("status", st.nextToken());
			
				// Create the OIA status
				Vector errors = OIA.Create(values);
			
				// Error Screen Description check
				errorsFromSD(errors);
			}
			return OIA;
		}

		/**
		 * row, col and len are the three tokens after the method name. The name and the default
		 * are the first and second quoted strings. A quote preceded by a backslash does not end a
		 * string, and the backslash stays in the value. For prompt(1,1,10,"Say \"hi\"","",true);
		 * the name is Say \"hi\", the default is empty and clearfield is "true".
		 */
		private MacroActionPrompt parsePrompt(String line)
		{
			String s;
			int colon1;
			int colon2;
			int length = line.length();
			Hashtable values;

			MacroActionPrompt prompt = new MacroActionPrompt();
			prompt.setOwner(mMacro);
			values = new Hashtable();

			StringTokenizer st = new StringTokenizer(line, " (,);");
			s = getNextParm(st);		// prompt()
			values.put("row", getNextParm(st));
			values.put("col", getNextParm(st));
			values.put("len", getNextParm(st));

			colon1 = line.indexOf("\"");
			colon2 = 0;
			boolean done = false;
			int where = colon1 + 1;
			while (!done)
			{
				colon2 = line.indexOf("\"", where);
				if (colon2 == -1)
				{
					setError(mMacro.nls.get("KEY_ERROR") + " -- " +
							 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
							 "prompt(int,int,int,String,String,boolean)");
					return prompt;
				}
				else
				{
					// An escaped quote moves the search past it and the loop tries the next quote.
					if (line.charAt(colon2-1) == '\\')
					{
						where = colon2 + 1;
					}
					else
						if (where > length)
					{
						setError(mMacro.nls.get("KEY_ERROR") + " -- " +
							 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
							 "prompt(int,int,int,String,String,boolean)");
						return prompt;
					}
					else
					{
						done = true;
					}
				}
			}
			values.put("name", line.substring(colon1+1, colon2));

			// The second quoted string starts at the first quote after the name's closing quote.
			colon1 = line.indexOf("\"", colon2+1);
			where = colon1 + 1;
			done = false;
			while (!done)
			{
				colon2 = line.indexOf("\"", where);
				if (colon2 == -1)
				{
					setError(mMacro.nls.get("KEY_ERROR") + " -- " +
							 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
							 "prompt(int,int,int,String,String,boolean)");
					return prompt;
				}
				else
				{
					if (line.charAt(colon2-1) == '\\')
					{
						where = colon2 + 1;
					}
					else
						if (where > length)
					{
						setError(mMacro.nls.get("KEY_ERROR") + " -- " +
							 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
							 "prompt(int,int,int,String,String,boolean)");
						return prompt;
					}
					else
					{
						done = true;
					}
				}
			}
			values.put("default", line.substring(colon1+1, colon2));
			// Skips the closing quote and comma, then takes the next token as the clear-field
			// flag.
			st = new StringTokenizer(line.substring(colon2+2, line.length()), " ,);");
			s = getNextParm(st);

			values.put("clearfield", s);
			// The prompt is marked encrypted when any single quote appears after the default
			// string's closing quote.
			int quote = line.lastIndexOf("'");
			Boolean isEncrypted = new Boolean(false);
			if (quote > colon2)
				isEncrypted = new Boolean(true);
				
			values.put("encrypted", String.valueOf(isEncrypted));

			// Host-key translation is always off for prompts read from this format.
			values.put("xlatehostkeys", "false");

			try
			{
				// setAttributes returns a MacroParseEvent; null means no errors, and setError then
				// returns at once.
				setError(prompt.setAttributes(values));
			}
			catch (MacroException me)
			{
                mMacro.logExceptionEntry("", me, 10);
			}

			return prompt;
		}

		/**
		 * The value is the second token with its first 15 characters dropped; a shorter token
		 * throws and becomes a syntax error. A timeout is read only when exactly one token
		 * remains.
		 */
		private MacroActionCommWait parseConnWait(String line)
		{
			Hashtable values;

			MacroActionCommWait commWait = new MacroActionCommWait();
			commWait.setOwner(mMacro);
			values = new Hashtable();

			StringTokenizer st = new StringTokenizer(line, " (,);");
			getNextParm(st);
			String sigstr = getNextParm(st);
			values.put("value", sigstr.substring(15, sigstr.length()));

			if (st.countTokens() == 1)
			{
				values.put("timeout", getNextParm(st));
			}
			try
			{
				setError(commWait.setAttributes(values));
			}
			catch (MacroException me)
			{
                mMacro.logExceptionEntry("", me, 10);
			}

			return commWait;
		}

		/**
		 * The extract text lies between the first and the last quote, and at least two quotes are
		 * required. The next four tokens after the closing quote and comma are srow, scol, erow
		 * and ecol.
		 */
		private MacroActionExtract parseExtract(String line)
		{
			Hashtable values;

			MacroActionExtract extract = new MacroActionExtract();
			extract.setOwner(mMacro);
			values = new Hashtable();

			int colon1 = line.indexOf("\"");
			int colon2 = line.lastIndexOf("\"");
			if (colon1 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "extract(String,int,int,int,int)");
				return extract;
			}
			else
				if (colon1 == colon2)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "extract(String,int,int,int,int)");
				return extract;
			}

			String ext = line.substring(colon1+1, colon2);

			StringTokenizer st = new StringTokenizer(line);

			st = new StringTokenizer(line.substring(colon2+2, line.length()), " ,);");

			// The explicit delimiter call also sets the tokenizer's delimiters for the three reads
			// that follow; here it matches the set it already had.
			values.put("srow", getNextParm(st, " ,);"));
			values.put("scol", getNextParm(st));
			values.put("erow", getNextParm(st));
			values.put("ecol", getNextParm(st));

			try
			{
				setError(extract.setAttributes(values));
			}
			catch (MacroException me)
			{
                mMacro.logExceptionEntry("", me, 10);
			}
			values = null;
			st = null;

			return extract;
		}

		/**
		 * The keys are the text between the first and the last quote. One number after it is a
		 * field offset, two numbers are a row and a column, and with no numbers no position is
		 * passed to setAttributes.
		 */
		private MacroActionInput parseSendKeys(String line)
		{
			String s = "";
			Hashtable values;

			MacroActionInput input = new MacroActionInput();
			input.setOwner(mMacro);
			values = new Hashtable();

			int colon1 = line.indexOf("\"");
			int colon2 = line.lastIndexOf("\"");
            
			if (colon1 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "ps.SendKeys(String)");
				return input;
			}
			else
				if (colon1 == colon2)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "extract(String,int,int,int,int)");
				return input;
			}

			s = line.substring(colon1+1, colon2);

			StringTokenizer st = new StringTokenizer(line.substring(colon2+2, line.length()), " ,);");
			int parms = st.countTokens();

			values.put("value", s);

			String row = "0",
				   col = "0";
			if (parms == 1)
			{
				try
				{
					// Map from 1-based field offset to 1-based screen position
					int fo = Integer.valueOf(getNextParm(st)).intValue();
					// Rows are taken as 80 columns wide. Here r comes out as the column and c as
					// the row. For offset 81: r = 80 % 80 + 1 = 1, c = 1, then it is incremented
					// to 2, giving row 2, column 1. For offset 80: r = 80, c = 1 with no
					// increment, giving row 1, column 80.
					int r = (fo - 1) % 80 + 1;
					int c = fo / 80;
					
					// Only the last column of a row needs no increment, because integer division
					// already counts that row.
					if (r != 80)
						c++;
						
					values.put("row", String.valueOf(c));
					values.put("col", String.valueOf(r));
				}
				catch (NumberFormatException nfe)
				{
					setError(mMacro.nls.get("KEY_ERROR") + " -- " +
							 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
							 "ps.SendKeys(String,int)");
					return input;
				}
			}
			else
				if (parms == 2)
			{
				row = getNextParm(st);
				col = getNextParm(st);
				values.put("row", row);
				values.put("col", col);
			}

			try
			{
				setError(input.setAttributes(values));
			}
			catch (MacroException me)
			{
                mMacro.logExceptionEntry("", me, 10);
			}
			values = null;
			st = null;

			return input;
		}

		/**
		 * The text between the first and last quote becomes a SYSOUT trace action; at least two
		 * quotes are required.
		 */
		private MacroActionTrace parseSysout(String line)
		{
			Hashtable values;

			MacroActionTrace trace = new MacroActionTrace();
			trace.setOwner(mMacro);
			values = new Hashtable();

			int colon1 = line.indexOf("\"");
			int colon2 = line.lastIndexOf("\"");
			if (colon1 == -1)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "System.out.println(String)");
				return trace;
			}
			else
				if (colon1 == colon2)
			{
				setError(mMacro.nls.get("KEY_ERROR") + " -- " +
						 mMacro.nls.get("KEY_INVALID_PARM") + ": " +
						 "System.out.println(String)");
				return trace;
			}
			values.put("value", line.substring(colon1+1, colon2));
			values.put("type", "SYSOUT");

			try
			{
				setError(trace.setAttributes(values));
			}
			catch (MacroException me)
			{
                mMacro.logExceptionEntry("", me, 10);
			}

			return trace;
	}

	/**
	 * Send and receive lines finish the transfer being built: any pending pause is added first,
	 * then the transfer, and a new transfer object takes its place. The settings chain below is a
	 * separate if and not an else, but a send or receive line matches none of its prefixes.
	 * Unknown xfer lines do nothing.
	 */
	private void parseXfer(String line)
	{
		if ( line.startsWith( "xfer.SendFile" ) ) { 
			parseSendFile( line ); 
			if ( mXferPause ) { 
				mCurrActions.add( mCurrPauseAction );
				mXferPause = false;
			}
			mCurrActions.add( mCurrXferAction );
			mCurrXferAction = new MacroActionXfer();
		}
		else 
		if ( line.startsWith( "xfer.ReceiveFile" ) ) {
			parseReceiveFile( line );
			if ( mXferPause ) { 
				mCurrActions.add( mCurrPauseAction );
				mXferPause = false;
			}
			mCurrActions.add( mCurrXferAction );
			mCurrXferAction = new MacroActionXfer();
		}

		if ( line.startsWith( "xfer.SetClear" ) ) { parseSetClear( line ); }
		else 
		if ( line.startsWith( "xfer.SetTimeout" ) ) { parseSetTimeout( line );	}
		else 
		if ( line.startsWith( "xfer.SetPCCodePage" ) ) { parseSetPCCodePage( line ); }
		else 
		if ( line.startsWith( "xfer.pause" ) ) { parsePause( line ); }
		else 
		if ( line.startsWith( "xfer.SetHostFileOrientation" ) ) { parseSetHostFieldOrient( line ); }
		else 
		if ( line.startsWith( "xfer.SetPCFileOrientation" ) ) { parseSetPCFieldOrient( line ); }
		else 
		if ( line.startsWith( "xfer.SetPCFileType" ) ) { parseSetPCFileType( line ); }
		else 
		if ( line.startsWith( "xfer.SetLam_AlefExpansion" ) ) { parseSetLam_AlefExpansion( line ); }
		else 
		if ( line.startsWith( "xfer.SetLam_AlefCompression" ) ) { parseSetLam_AlefCompression( line ); }
		else 
		if ( line.startsWith( "xfer.SetSym_Swap" ) ) { parseSetSym_Swap( line ); }
		else 
		if ( line.startsWith( "xfer.SetNumerals" ) ) { parseSetNumerals( line ); }
		else 
		if ( line.startsWith( "xfer.SetRound_Trip" ) ) { parseSetRound_Trip( line ); }
   }
   /**
    * Double quotes are delimiters too, so xfer.SendFile("a.txt","B FILE","opt"); gives the tokens
    * "a.txt", "B FILE" and "opt" after the method name. Blanks are not delimiters, so a blank
    * between two quoted arguments would come back as its own token, trimmed to empty. The options
    * default to an empty string.
    */
   private void parseSendFile( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setPCFile( getNextParm( st ) );
	  mCurrXferAction.setHostFile( getNextParm( st ) );
	  if ( st.hasMoreTokens() ) { mCurrXferAction.setOptions( getNextParm( st ) ); }
	  else { mCurrXferAction.setOptions( "" ); }
	  // Direction 1 is used for send lines and 2 for receive lines, as parseReceiveFile shows.
	  mCurrXferAction.setDirection( 1 );
   }
   private void parseReceiveFile( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  // The receive form names the host file first and the PC file second, the reverse of the send
	  // form.
	  mCurrXferAction.setHostFile( getNextParm( st ) );
	  mCurrXferAction.setPCFile( getNextParm( st ) );
	  if ( st.hasMoreTokens() ) { mCurrXferAction.setOptions( getNextParm( st ) ); }
	  else { mCurrXferAction.setOptions( "" ); }
	  mCurrXferAction.setDirection( 2 );
   }
   private void parseSetClear( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  // Boolean.valueOf gives true only for "true" in any case, so any other text turns clearing
	  // off.
	  Boolean clear = Boolean.valueOf( getNextParm( st ) );
	  mCurrXferAction.setClear( clear.booleanValue() );
   }

   private void parseSetTimeout( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  // A value that is not a number throws NumberFormatException, which parseLine reports as a
	  // syntax error.
	  mCurrXferAction.setTimeout( Integer.parseInt( getNextParm( st ) ) );
   }
   private void parseSetPCCodePage( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setPCCodePage( getNextParm( st ) );
   }

   private void parsePause( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  // The pause length in milliseconds-style long units is held, not added, until the next send
	  // or receive line.
	  mCurrPauseAction = new MacroActionPause( Long.parseLong( getNextParm( st ) ) );
	  mXferPause = true;
   }

   private void parseSetHostFieldOrient( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setHostOrientation( getNextParm( st ) );
   }

   private void parseSetPCFieldOrient( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setPCOrientation( getNextParm( st ) );
   }

   private void parseSetPCFileType( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setPCFileType( getNextParm( st ) );
   }

   private void parseSetLam_AlefExpansion( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setLam_AlefExpansion( getNextParm( st ) );
   }

   private void parseSetLam_AlefCompression( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setLam_AlefCompression( getNextParm( st ) );
   }

   private void parseSetSym_Swap( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setSym_Swap( getNextParm( st ) );
   }

   private void parseSetNumerals( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setNumerals( getNextParm( st ) );
   }

   private void parseSetRound_Trip( String line ) { 
	  StringTokenizer st = new StringTokenizer( line, "(\",);" );
	  st.nextToken();
	  mCurrXferAction.setRound_Trip( getNextParm( st ) );
   }


		/**
		 * Creates the event on first use and adds one failed stat per message, tagged with the
		 * current line number.
		 */
		private void setError(String error)
		{
			if (mMPE == null)
				mMPE = new MacroParseEvent(mMacro);
			MacroParseStat mps = new MacroParseStat();
			mps.setLineNum(mLC);
			mps.setLineText(error);
			mps.setSuccess(false);
			mps.setStatMessage(mMacro.nls.get("KEY_MACRO"));
			mMPE.setStatus(true);
			mMPE.addParseStat(mps);
		}
		
		/**
		 * Copies the stats from an action's own validation result into the shared event and
		 * overwrites their line numbers with mLC. A null event means success.
		 */
		private void setError(MacroParseEvent mpe)
		{
			if (mpe == null)
				return;
			if (mMPE == null)
				mMPE = new MacroParseEvent(mMacro);
			Enumeration enumParseStats = mpe.parseStats();
			while (enumParseStats.hasMoreElements())
			{
				MacroParseStat mps = (MacroParseStat)enumParseStats.nextElement();
				mps.setLineNum(mLC);
				mMPE.setStatus(true);
				mMPE.addParseStat(mps);
			}
		}
		
		/**
		 * Trims the next token. It throws NoSuchElementException when no tokens remain, and
		 * callers depend on that to turn missing arguments into syntax errors.
		 */
		protected String getNextParm(StringTokenizer st)
		{
			String s = new String();
			s = st.nextToken();
			s = s.trim();
			return s;
		}

		/**
		 * StringTokenizer.nextToken(delim) also replaces the delimiter set for every later call on
		 * the same tokenizer.
		 */
		protected String getNextParm(StringTokenizer st, String delim)
		{
			String s = new String();
			s = st.nextToken(delim);
			s = s.trim();
			return s;
		}

		/**
		 * Each string in the vector returned by a descriptor's Create becomes a separate error for
		 * the current line; a null or empty vector records nothing.
		 */
		private void errorsFromSD(Vector errs)
		{
			if ((errs == null) || (errs.size() == 0))
				return;
			for (int i=0;i<errs.size();i++)
			{
				setError((String)errs.elementAt(i));
			}
		}
	}

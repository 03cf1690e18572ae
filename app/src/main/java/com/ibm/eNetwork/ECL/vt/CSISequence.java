/*
 * Parses and carries out one control sequence that starts with the CSI introducer in a VT host
 * stream. add() takes the characters one at a time and sorts them into a private marker, parameter
 * digits and separators, at most one intermediate, and a final character; it throws SeqException
 * to abandon the sequence. Once the sequence is complete, execute() sends it to executePrivate or
 * executeAnsi. Those methods switch on the final character and the first intermediate to change
 * terminal modes, move the cursor, edit the screen through vtPS or oiaPS, or build replies sent
 * back through vtDS. While terminal mode 25 is on, the sequence goes to the printer instead, with
 * one exception in executeAnsi.
 */
package com.ibm.eNetwork.ECL.vt;

public class CSISequence extends Sequence
{
	/**
	 * Set by the first reply to status request 0x4B, so that only that first reply carries 0x33
	 * instead of 0x30 at index 3.
	 */
	private boolean sentFirstResponseAlready = false;
	
	public CSISequence(PSVT ps, DSVT ds, VTTerminal vtterm)
	{
		super(ps, ds, vtterm);
		
		type = "CSI";
	}
	
	public void init()
	{
		super.init();
	}
	
	/**
	 * Returns 0 when the character is accepted and throws SeqException when the sequence must
	 * stop: code 1 after a cancel, code 2 for a character that is out of place. The expected order
	 * is an optional private marker, then parameters, then at most one intermediate, then the
	 * final character.
	 */
	public int add(short newChar) throws SeqException
	{
		// ESC (0x1B) and CAN (0x18) drop the sequence and put nothing on the screen.
		if(newChar == 0x1B || newChar == 0x18)
		{
			cancel();
			throw new SeqException(1);
		}
		else if(newChar == 0x1A)
		{
			// SUB (0x1A) also cancels the sequence, but first writes character 0xBF to the screen.
			cancel();
			vtPS.addCharacter((char) 0xBF);
			throw new SeqException(1);
		}
		else if(newChar >= 0x20 && newChar <= 0x2F)
		{
			// A second intermediate in the 0x20 to 0x2F range is rejected, so a sequence carries
			// at most one.
			if(numOfIntermediates != 0)
			{
				throw new SeqException(2);
			}
			else
			{
				addIntermediate(newChar);
				return 0;
			}
		}
		else if(newChar >= 0x30 && newChar <= 0x39)
		{
			// A digit that follows an intermediate is malformed; otherwise parameterValue
			// accumulates it into the current parameter.
			if(numOfIntermediates != 0)
			{
				throw new SeqException(2);
			}
			else
			{
				parameterValue(newChar);
				return 0;
			}
		}
		else if(newChar == 0x3B)
		{
			// A separator hands off to endParameter(true); the final character later calls
			// endParameter(false), so "1;24" ends up as two parameters.
			endParameter(true);
			return 0;
		}
		else if(newChar >= '=' && newChar <= '=')
		{
			// This range holds only '=', which is treated like a digit after the same intermediate
			// check.
			if(numOfIntermediates != 0)
			{
				throw new SeqException(2);
			}
			else
			{
				parameterValue(newChar);
				return 0;
			}
		}
		else if(newChar <= '?')
		{
			
			// Every remaining character at or below '?' lands here, not only '?'. It is accepted
			// only while the buffer is still empty, that is, as the first character, and it marks
			// the sequence private so that execute() chooses executePrivate.
			if(buffer.size() != 0)
			{
				throw new SeqException(2);
			}
			privateSequence=true;
			if(numOfIntermediates != 0)
			{
				throw new SeqException(2);
			}
			else
			{
				parameterValue(newChar);
				return 0;
			}
		}
		else
		{
			// A final character from 0x40 to 0x7F closes the last parameter and completes the
			// sequence; anything above that range throws code 2.
			if(newChar >= 0x40 && newChar <= 0x7f)
			{
				endParameter(false);
				addFinal(newChar);
				return 0;
			}
			else
			{
				throw new SeqException(2);
			}
		}
	}

	public void execute()
	{
		// An incomplete sequence is left alone, so calling execute early has no effect.
		if(isComplete())
		{
			if(isPrivate())
				executePrivate();
			else
				executeAnsi();
		}

	}
	
	public short[] toShortArray()
	{
		// Serialises the sequence with 155 (0x9B), the single-byte CSI, as its introducer.
		return toShortArray((short) 155);
	}

	protected void executePrivate()
	{
		// An omitted parameter comes back as -1, is replaced by 1, and its flag is set, so a
		// handler can tell an explicit 1 from no value; for example, "CSI ? J" gives param1 1 with
		// defaultParam1 true.
		boolean defaultParam1 = false;
		boolean defaultParam2 = false;
		short int1 = intermediate(1);
		int param1 = parameter(1);
		int param2 = parameter(2);

		if(param1 == -1)
		{
			param1 = 1;
			defaultParam1 = true;
		}
		if(param2 == -1)
		{
			param2 = 1;
			defaultParam2 = true;
		}
		// While mode 25 is on, the whole sequence goes to the printer and none of the cases below
		// run.
		if(terminal.isModeOn(25))
		{
			printer.writeSequence();
		}
		else
		{
			switch(finalCharacter())
			{
				case 0x4A:
					// Selective erase in the display, only under mode 1: omitted or 0 erases from
					// the cursor, 1 erases up to the cursor, 2 erases the whole screen, and any
					// other value does nothing. The erase calls get false, whereas the ANSI form
					// passes true and copies to history first.
					if(terminal.isModeOn(1))
					{
						if(!defaultParam1 && param1 != 0)
						{
							if(param1 == 1)
								vtPS.eraseScreenToCursor(false);
							else if(param1 == 2) 
								vtPS.eraseScreen(false);
						}
						else 
							vtPS.eraseScreenFromCursor(false);
					}
					break;

				case 0x4B:

					// Same rule as the display case, applied to the cursor line.
					if(terminal.isModeOn(1))
					{
						if (!defaultParam1 && param1 != 0)
						{
							if(param1 == 1)
								vtPS.eraseLineToCursor(false);
							else if(param1 == 2)
								vtPS.eraseLine(false);
						}
						else
							vtPS.eraseLineFromCursor(false);
					}
					break;

				case 0x63:
					// Only parameter 62 produces the secondary device attributes reply; any other
					// value is ignored.
					if(param1 == 62)
						secondaryDAResponse();
					break;

				case 0x68:
					// Each parameter is handled in turn, so "CSI ? 1;7 h" sets modes 10 and 16. An
					// unknown value, including an omitted one read as -1, is logged and the loop
					// goes on.
					for(int i = 1; i <= numOfParameters; i++)
					{
						switch(parameter(i))
						{
							case 1: // DECCKM
								terminal.setModeOn(10);
								break;

							case 2:
								terminal.setModeOn(5);
								break;

							case 3: // DECCOLM
								// Switching to 132 columns also resets the rows and columns,
								// erases the screen, turns DECVSSM off and resets the margins, so
								// the cleared screen and margins fit the new width.
								terminal.setModeOn(12);
								vtPS.setColumnSize(132);
								vtPS.resetColumnsRows(false);
								vtPS.eraseScreen(true);
								terminal.setDECVSSM(false);
								terminal.setMargins(0, 0, true);
								break;

							case 4: // DECSCLM
								terminal.setModeOn(13);
								break;
							case 5: // DECSCNM
								terminal.setModeOn(14);
								vtPS.setScreenReversedVideo(true);
								break;
							case 6: // DECOM
								terminal.setModeOn(15);
								vtPS.setCursorToHomePosition();
								break;
							case 7: // DECAWM
								terminal.setModeOn(16);
								oiaTerminal.setModeOn(16);
								break;
							case 8: //DECARM 
								terminal.setModeOn(17);
								break;
							case 64:
								terminal.setModeOn(28);
								// Besides setting mode 28, this moves to the page after the
								// current one.
								vtPS.changePage(vtPS.getCurrentPage()+1, false, true);
								break;
							case 66:
								terminal.setModeOn(22);
								terminal.setModeOn(32);
								break;
							case 67:
								terminal.setModeOn(26);
								terminal.setModeOn(31);
								break;
							case 68:
								terminal.setModeOn(33);
								break;
							case 69: // DECVSSM
								terminal.setDECVSSM(true);
								break;
							case 73:
								terminal.setModeOn(34);
								break;
							case 81:
								terminal.setModeOn(35);
								break;
							case 60:
								terminal.setModeOn(29);
								break;
							case 61:
								terminal.setModeOn(30);
								break;
							case 18:
								terminal.setModeOn(18);
								break;
							case 19:
								terminal.setModeOn(19);
								break;
							case 25: // DECTCEM
								terminal.setModeOn(20);
								vtPS.showCursor(true);
								break;
							case 42: // DECNRCM
								terminal.setModeOn(21);
								break;
							default:
								logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
								break;
						}
					}
					break;

				case 0x69:
					// 1 prints the cursor line, 4 closes the printer and clears mode 24, 5 opens
					// it and sets mode 24; any other value is ignored.
					if(param1 == 1) // Print cursor line
						vtPS.printCursorLine();
					else if(param1 == 4)
					{
						printer.close();
						terminal.setModeOff(24);
					}
					else if(param1 == 5)
					{
						printer.open();
						terminal.setModeOn(24);
					}
					break;

				case 0x6C:
					// Goes through the parameters like the set branch above, mostly clearing the
					// modes that branch sets and undoing its screen changes; 3 returns to 80
					// columns with the same reset steps.
					for(int i = 1; i <= numOfParameters; i++)
					{
						switch(parameter(i))
						{
							case 1: // DECCKM
								terminal.setModeOff(10);
								break;

							case 2:
								terminal.setModeOn(5);
								break;

							case 3:
								terminal.setModeOff(12);
								vtPS.setColumnSize(80);
								vtPS.resetColumnsRows(false);
								vtPS.eraseScreen(true);
								terminal.setDECVSSM(false);
								terminal.setMargins(0, 0, true);
								break;

							case 4:
								terminal.setModeOff(13);
								break;
							case 5:
								terminal.setModeOff(14);
								vtPS.setScreenReversedVideo(false);
								break;
							case 6:
								terminal.setModeOff(15);
								vtPS.setCursorToHomePosition();
								break;
							case 7:
								terminal.setModeOff(16);
								oiaTerminal.setModeOff(16);
								break;
							case 8: // DECARM
								terminal.setModeOff(17);
								break;
							case 64:
								terminal.setModeOff(28);
								break;
							case 66:
								terminal.setModeOff(22);
								terminal.setModeOff(31);
								break;
							case 67:
								terminal.setModeOff(26);
								terminal.setModeOff(32);
								break;
							case 68:
								terminal.setModeOff(33);

								break;
							case 69: // DECVSSM
								terminal.setDECVSSM(false);
								break;							
							case 73:
								terminal.setModeOff(34);

								break;
							case 81:
								terminal.setModeOff(35);
								break;
							case 60:
								terminal.setModeOff(29);
								break;
							case 61:
								terminal.setModeOff(30);
								break;
							case 18:
								terminal.setModeOff(18);
								break;
							case 19:
								terminal.setModeOff(19);
								break;
							case 25: // DECTCEM
								terminal.setModeOff(20);
								vtPS.showCursor(false); // If DECTCEM is set to off, turn the cursor off!								
								break;
							case 42:
								terminal.setModeOff(21); // DECNRCM
								break;
							default:
								logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
								break;
						}
					}
					break;
				case 0x6E:
					// The second parameter goes to reportStatus as the id only when the host gave
					// it, otherwise 0; type true adds the page number to a cursor position reply.
					if (!defaultParam2)
						reportStatus(param1, param2, true);
					else reportStatus(param1, 0, true);
					break;

				case 0x70:
					// With '$' this is a mode query: any explicit second parameter is logged as
					// malformed, otherwise reportDECMode answers each listed parameter in order.
					switch(int1)
					{
						case 0x24:							// $
							if(!defaultParam2)
								logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
							else
							{
								for(int i = 1; i <= numOfParameters; i++)
									reportDECMode(parameter(i));
							}	
							break;

						default:
							logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
							break;
					}

					break;

				default:
					logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
					break;
			}
		}
	}

	public void executeAnsi()
	{
		// Parameter defaults work as in executePrivate: -1 becomes 1 and the flag records that it
		// was omitted.
		boolean defaultParam1 = false;
		boolean defaultParam2 = false;
		short int1 = intermediate(1);
		int param1 = parameter(1);
		int param2 = parameter(2);

		if(param1 == -1)
		{
			param1 = 1;
			defaultParam1 = true;
		}
		if(param2 == -1)
		{
			param2 = 1;
			defaultParam2 = true;
		}
		// The printer passthrough skips 'i' with parameter 4, because that case below is what
		// turns mode 25 off; without this exception, printing could never be stopped by the host.
		if(terminal.isModeOn(25) && !(finalCharacter() == 0x69 && param1 == 4))
			printer.writeSequence();
		else
		{
			switch(finalCharacter())
			{
				case 0x40: // ICH

					// Inserts characters only under mode 1. This and several later cases act on
					// oiaPS when terminal.oiaActive is nonzero, while others such as CUU, CUD, CUP
					// and IL always act on vtPS.
					if(terminal.isModeOn(1))
					{
						if(terminal.oiaActive == 0)
							vtPS.insertLineCharacter('\0', param1);
						else oiaPS.insertLineCharacter('\0', param1);
					}
					break;

				case 0x41: // CUU
					// The count defaults to 1, so "CSI A" moves up one line.
					vtPS.cursorUp(param1);
					break;

				case 0x42: // CUD
					vtPS.cursorDown(param1);
					break;

				case 0x43: // CUF
					if(terminal.oiaActive == 0)
						vtPS.cursorRight(param1);
					else oiaPS.cursorRight(param1);
					break;

				case 0x44: // CUB
					if(terminal.oiaActive == 0)
						vtPS.cursorLeft(param1);
					else oiaPS.cursorLeft(param1);
					break;

				case 0x48: // CUP
					// Row comes from param1 and column from param2, both defaulting to 1, so "CSI
					// H" homes the cursor.
					vtPS.setCursor(param1, param2, true);
					break;

				case 0x4A: // ED
					// Omitted or 0 erases from the cursor, 1 up to the cursor, 2 the whole screen;
					// in each case the region is copied to history before it is erased, and any
					// other value does nothing.
					if(!defaultParam1 && param1 != 0)
					{
						if(param1 == 1)
						{
							vtPS.copyScreenToHistoryToCursor();
							vtPS.eraseScreenToCursor(true);
						}
						else if(param1 == 2)
						{
							vtPS.copyToHistory();
							vtPS.eraseScreen(true);
						}
					}
					else
					{
						vtPS.copyScreenToHistoryFromCursor();
						vtPS.eraseScreenFromCursor(true);
					}
					break;

				case 0x4B: // EL
					// Same value rule as ED, applied to the current line and with no history copy.
					if(!defaultParam1 && param1 != 0)
					{
						if(param1 == 1)
						{
							if(terminal.oiaActive == 0)
								vtPS.eraseLineToCursor(true);
							else oiaPS.eraseLineToCursor(true);
						}
						else if(param1 == 2)
						{
							if(terminal.oiaActive == 0)
								vtPS.eraseLine(true);
							else oiaPS.eraseLine(true);
						}
					}
					else
					{
						if(terminal.oiaActive == 0)
							vtPS.eraseLineFromCursor(true);
						else oiaPS.eraseLineFromCursor(true);
					}
					break;

				case 0x4C: // IL
					vtPS.insertLine(param1);
					break;

				case 0x4D: // DL
					if(terminal.oiaActive == 0)
						vtPS.deleteLine(param1);
					else oiaPS.deleteLine(param1);
					break;

				case 0x50: // DCH
					// With a space intermediate, 'P' moves pages instead of deleting characters;
					// an explicit 0 counts as 1.
					if(int1 == 0x20)
					{
						if(param1 == 0)
							param1 = 1;
						vtPS.changePage(param1, false, true);
					}
					else
					{
						if(terminal.oiaActive == 0)
							vtPS.deleteLineCharacter(param1);	
						else oiaPS.deleteLineCharacter(param1);
					}
					break;

				case 0x52:
					// With a space intermediate the count is passed negated, where 'Q' below
					// passes it as is; an explicit 0 counts as 1, and without the intermediate
					// nothing happens.
					if(int1 == 0x20)
					{
						if(param1 == 0)
							param1 = 1;
						vtPS.changePage(param1 * -1, false, false);
					}
					break;

				case 0x51:
					if(int1 == 0x20)
					{
						if(param1 == 0)
							param1 = 1;
						vtPS.changePage(param1, false, false);
					}
					break;

				case 0x55: // NP
					// NP and PP share the 0-becomes-1 rule; PP negates the count, and both pass
					// true as the second argument.
					if(param1 == 0)
						param1 = 1;
					vtPS.changePage(param1, true, false);
					break;

				case 0x56: // PP
					if(param1 == 0)
						param1 = 1;
					vtPS.changePage(param1 * -1, true, false);
					break;

				case 0x58: // ECH
					// Erases characters only under mode 1.
					if(terminal.isModeOn(1))
					{
						if(terminal.oiaActive == 0)
							vtPS.eraseLineCharacter(param1);
						else oiaPS.eraseLineCharacter(param1);
					}
					break;

				case 0x63: //DA
					// Omitted or 0 sends the primary reply; 61 sends the tertiary reply only under
					// mode 1; any other value is ignored.
					if(!defaultParam1 && param1 != 0)
					{
						if(param1 == 61 && terminal.isModeOn(1))
							tertiaryDAResponse();
					}
					else
						primaryDAResponse();
					break;

				case 0x66: // HVP
					vtPS.setCursor(param1, param2, true);
					break;

				case 0x67: // TBC
					// Omitted or 0 calls clearTab(false), 3 calls clearTab(true), and any other
					// value is ignored.
					if(!defaultParam1 && param1 != 0)
					{
						if(param1 == 3)
						{
							if(terminal.oiaActive == 0)
								vtPS.clearTab(true);
							else oiaPS.clearTab(true);
						}
					}
					else
					{
						if(terminal.oiaActive == 0)
							vtPS.clearTab(false);
						else oiaPS.clearTab(false);
					}	
					break;								

				case 0x68: // SM 
					// Each parameter is applied in turn; 2 also locks the keyboard with argument
					// 7, and 4 turns insert mode on in both presentation spaces. The listed values
					// are accepted silently and anything else is logged.
					for(int i = 1; i <= numOfParameters; i++)
					{
						switch(parameter(i))
						{
							case 2: // Action mode
								terminal.setModeOn(6);
								vtPS.lockKeyboard(7);
								break;
							case 4: // Insert / Replace
								terminal.setModeOn(7);
								vtPS.setInsertMode(true);
								oiaPS.setInsertMode(true);
								break;
							case 12: // Send / Receive
								terminal.setModeOn(8);
								break;
							case 20: // Line feed / Newline
								terminal.setModeOn(9);
								break;
							case 7: // accepted and ignored
							case 3:
							case 1:
							case 5:
							case 10:
							case 11:
							case 13:			
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
								break;
							default:
								logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
								break;
						}
					}
					break;

				case 0x69: // MC
					// 4 clears mode 25 and closes the printer. 5 takes effect only when the
					// printer port status is 48, and if mode 24 is already on, that printer
					// session is closed before the new one opens. Omitted or 0 prints the screen.
					if(!defaultParam1 && param1 != 0)
					{
						if(param1 == 4)
						{
							terminal.setModeOff(25);
							printer.close();
						}
						else if(param1 == 5)
						{
							if(terminal.getPrinterPortStatus() == 48)
							{
								if(terminal.isModeOn(24))
								{
									terminal.setModeOff(24);
									printer.close();
								}
								terminal.setModeOn(25);
								printer.open();
							}
						}
					}
					else
						vtPS.printScreen();
					break;

				case 0x6C: // RM
					// Counterpart of SM: 2 clears mode 6 and unlocks the keyboard, and 4 turns
					// insert mode off in both presentation spaces.
					for(int i = 1; i <= numOfParameters; i++)
					{
						switch(parameter(i))
						{
							case 2: // Locked
								terminal.setModeOff(6);
								vtPS.unlockKeyboard();
								break;
							case 4: // Replace
								terminal.setModeOff(7);
								vtPS.setInsertMode(false);	
								oiaPS.setInsertMode(false);	
								break;
							case 12: // Send / Receive
								terminal.setModeOff(8);
								break;
							case 20: // Line feed / Newline (LF/NL) type mode
								terminal.setModeOff(9);
								break;
							case 7: // accepted and ignored
							case 3:
							case 1:
							case 5:
							case 10:
							case 11:
							case 13:			
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
								break;
							default:
								logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
								break;
						}
					}
					break;

				case 0x6D: // SGR
					// With no parameters, clearCharacterAttribute(0xFF) runs. A parameter read as
					// -1 counts as 0, which clears bits 30 = 2+4+8+16, exactly the four bits set
					// by codes 1, 4, 5 and 7, and also resets the colours.
					if(numOfParameters == 0)
						terminal.clearCharacterAttribute(0xFF);
					else
					{
						for(int i = 1; i <= numOfParameters; i++)
						{
							int param = parameter(i);
							if(param == -1)
								param = 0;

							switch(param)
							{
								case 0: // turn off all character attributes
									terminal.clearCharacterAttribute(30);
									terminal.clearCharacterColorAttribute();
									break;
								case 1: // bold
									terminal.setCharacterAttribute(2);
									break;
								case 4: // underscore
									terminal.setCharacterAttribute(4);
									break;
								case 5: // blink
									terminal.setCharacterAttribute(8);
									break;
								case 7: // reverse video
									terminal.setCharacterAttribute(16);
									break;
								case 22: // turn off bold
									terminal.clearCharacterAttribute(2);
									break;
								case 24: // turn off underscore
									terminal.clearCharacterAttribute(4);
									break;
								case 25: // turn off blink
									terminal.clearCharacterAttribute(8);
									break;
								case 27: // turn off reverse video
									terminal.clearCharacterAttribute(16);
									break;

								case 30:
								case 31:
								case 32:
								case 33:
								case 34:
								case 35:
								case 36:
								case 37: //set first nibble of foreground color
									// The colour index is param - 30, so 34 gives 4; background
									// codes below use param - 40 in the same way.
									terminal.setAnsiForegroundColor(param - 30);
									break;

								case 39: //Default foreground color
									terminal.setDefaultAnsiForegroundColor();
									break;

								case 40:
								case 41:
								case 42:
								case 43:
								case 44:
								case 45:
								case 46:
								case 47: //set first nibble of background color
									terminal.setAnsiBackgroundColor(param - 40);
									break;

								case 49: //Default background color
									terminal.setDefaultAnsiBackgroundColor();
									break;

								default:
									logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
									break;
							}
						}
					}
					break;						

				case 0x6E: // DSR
					// The ANSI form takes the two-argument path, so the cursor reply carries no
					// page number.
					reportStatus(param1);
					break;

				case 0x70:
					// '!' resets the terminal and sets the OIA to 0; '"' picks a mode from the
					// level parameters; '$' reports each listed ANSI mode through reportANSIMode.
					switch(int1)
					{
						case 0x21: //DECSTR
							terminal.reset();
							terminal.setOiaActive(0);
							break;
						case 0x22:
							// When oiaType is 2, the OIA is switched off first. Then "CSI 61\"p"
							// with no second parameter sets mode 4, "CSI 62\"p" or a second
							// parameter of 0 or 2 sets mode 3, and "CSI 62;1\"p" sets mode 2; 63
							// and 64 behave like 62.
							if (terminal.oiaType == 0x02)
								terminal.oiaActive = 0;
							if(param1 == 61 && defaultParam2)
								terminal.setModeOn(4);
							else if((param1 == 62 || param1 == 63 || param1 == 64) && 
									(defaultParam2 || param2 == 0 || param2 == 2))
								terminal.setModeOn(3);
							else if((param1 == 62 || param1 == 63 || param1 == 64) && 
									param2 == 1)
								terminal.setModeOn(2);
							break;
						case 0x24: // $
							for(int i = 1; i <= numOfParameters; i++)
								reportANSIMode(parameter(i));
							break;

						default:
							logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
							break;
					}

					break;

				case 0x71:
					// Only with a '"' intermediate and under mode 1: 1 sets attribute bit 1, 0 or
					// 2 clear it; an omitted value is read as 1 and therefore sets it.
					if(int1 == 0x22 && terminal.isModeOn(1))
					{
						if(param1 == 0 || param1 == 2)
							terminal.clearCharacterAttribute(1);
						else if(param1 == 1)
							terminal.setCharacterAttribute(1);
					}
					break;

				case 0x72: // DECSTBM
					// '$' applies attributes to a rectangle; no intermediate, which
					// intermediate(1) gives as -1, sets the top and bottom margins.
					switch(int1)
					{
						// Attributes in a rectangular area
						case 0x24: 
							if(terminal.isModeOn(1))
							{
								// Top and left are only capped at the maximum; an omitted bottom
								// or right means the last row or column. An inverted rectangle is
								// skipped, and parameters from the fifth on are applied one by one
								// until the first -1.
								int top = param1;
								if(top > terminal.maxRows())
									top = terminal.maxRows();
								int left = param2;
								if(left > terminal.maxColumns())
									left = terminal.maxColumns();
								int bottom = parameter(3);
								if(bottom == -1 || bottom > terminal.maxRows())
									bottom = terminal.maxRows();
								int right = parameter(4);
								if(right == -1 || right > terminal.maxColumns())
									right = terminal.maxColumns();
								if(top > bottom || left > right)
									break;
								for(int i = 5; i <= numOfParameters; i++)
								{
									int param = parameter(i);
									if(param == -1)
										break;
									else
										vtPS.processDECxARA(top, left, bottom, right, param, vtPS.getStreamMode(), false);
								}
							}
							break;

						// Top and Bottom Margins
						case -1:
							// Omitted margins become 0 before setMargins gets them together with
							// the mode 15 flag; the cursor then moves to 1,1 with the same flag.
							int top = param1, bottom = param2;
							if(defaultParam1 == true)
								top = 0;
							if(defaultParam2 == true)
								bottom = 0;

							
							if(terminal.isModeOn(15))
								terminal.setMargins(top, bottom, true);
							else terminal.setMargins(top, bottom, false);

							vtPS.setCursor(1, 1, terminal.isModeOn(15));
							break;

						default:
							logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
							break;
					}
					break;

				case 0x73: // DECSLRM
					// Acts only under mode 27. Defaults run from column 1 to maxColumns, and the
					// request is dropped when left is not below right or right exceeds
					// vtPS.getColumns(); for example, "CSI 5 s" sets margins 5 to maxColumns.
					if(terminal.isModeOn(27))
					{
						if(defaultParam1 == true)
							param1 = 1;
						if(defaultParam2 == true)
							param2 = terminal.maxColumns();
	
						if(param1 >= param2 || param2 > vtPS.getColumns())
							break;
	
						terminal.setLeftMargin(param1);
						terminal.setRightMargin(param2);
						vtPS.setCursor(1, 1, true);
					}
					break;

				case 0x74:
					// '$' is the same rectangle handling as 0x72 but passes true last; any other
					// intermediate, including none, sets the row count, so "CSI 24 t" sets 24 rows
					// and resets the margins.
					switch(int1)
					{
						// Attributes in a rectangular area
						case 0x24:
							if(terminal.isModeOn(1))
							{
								int top = param1;
								if(top > terminal.maxRows())
									top = terminal.maxRows();
								int left = param2;
								if(left > terminal.maxColumns())
									left = terminal.maxColumns();
								int bottom = parameter(3);
								if(bottom == -1 || bottom > terminal.maxRows())
									bottom = terminal.maxRows();
								int right = parameter(4);
								if(right == -1 || right > terminal.maxColumns())
									right = terminal.maxColumns();
								if(top > bottom || left > right)
									break;
								for(int i = 5; i <= numOfParameters; i++)
								{
									int param = parameter(i);
									if(param == -1)
										break;
									else
										vtPS.processDECxARA(top, left, bottom, right, param, vtPS.getStreamMode(), true);
								}
							}
							break;

						// Number of lines
						default:
							vtPS.setRowSize(param1);
							vtPS.resetColumnsRows(true);
							terminal.setMargins(0, 0, false);
							break;
					}
					break;

				case 0x75:
					switch(int1)
					{
						case 0x24:
							// Only an explicit 1 with '$' sends the terminal state report.
							if(!defaultParam1 && param1 == 1)
								reportTerminalState();
							break;

						default:
							logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
							break;
					}
					break;

				case 0x76:
					switch(int1)
					{
						// '"' sends the display extent; '$' copies a rectangle.
						case 0x22:
							reportDisplayExtent();
							break;

						case 0x24: // DECCRA
						{
							// Each of the eight parameters is clamped to between 1 and its
							// maximum, so here an omitted bottom or right becomes 1 rather than
							// the last row or column.
							int top = param1;
							if(top <= 0)
								top = 1;
							else if(top > terminal.maxRows())
								top = terminal.maxRows();
							int left = param2;
							if(left <= 0)
								left = 1;
							else if(left > terminal.maxColumns())
								left = terminal.maxColumns();
							int bottom = parameter(3);
							if(bottom <= 0)
								bottom = 1;
							else if(bottom > terminal.maxRows())
								bottom = terminal.maxRows();
							int right = parameter(4);
							if(right <= 0)
								right = 1;
							else if(right > terminal.maxColumns())
								right = terminal.maxColumns();
							int srcPage = parameter(5);
							if(srcPage <= 0)
								srcPage = 1;
							else if(srcPage > vtPS.getPages())
								srcPage = vtPS.getPages();
							int destTop = parameter(6);
							if(destTop <= 0)
								destTop = 1;
							else if(destTop > terminal.maxRows())
								destTop = terminal.maxRows();
							int destLeft = parameter(7);
							if(destLeft <= 0)
								destLeft = 1;
							else if(destLeft > terminal.maxColumns())
								destLeft = terminal.maxColumns();
							int destPage = parameter(8);
							if(destPage <= 0)
								destPage = 1;
							else if(destPage > vtPS.getPages())
								destPage = vtPS.getPages();
							if(top > bottom || left > right)
								break;

							vtPS.processDECCRA(top, left, bottom, right, srcPage, destTop, destLeft, destPage);
							break;
						}

						default:
							logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
							break;
					}
					break;

				case 0x77:
					// With '$', 1 sends the cursor information report and 2 sends the tab stop
					// report.
					switch(int1)
					{
						case 0x24:
							switch(param1)
							{
								case 1:
									sendDECCIR();
									break;
								case 2:
									sendDECTABSR();
									break;
								default:
									logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
									break;
							}
							break;

						default:
							logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
							break;
					}
					break;

				case 0x78:
					if(terminal.isModeOn(1))
					{
						switch(int1)
						{
							case 0x24: // DECFRA
							{
								// param1 is the fill character code; it must be printable ASCII or
								// 160 to 255 before terminal.toUnicode converts it, and the
								// rectangle comes from parameters 2 to 5.
								if(!verifyValidChar((char) param1))
									break;
								char fillChar = terminal.toUnicode((short) param1);
								int top = param2;
								if(top <= 0)
									top = 1;
								else if(top > terminal.maxRows())
									top = terminal.maxRows();
								int left = parameter(3);
								if(left <= 0)
									left = 1;
								else if(left > terminal.maxColumns())
									left = terminal.maxColumns();
								int bottom = parameter(4);
								if(bottom == -1 || bottom > terminal.maxRows())
									bottom = terminal.maxRows();
								int right = parameter(5);
								if(right == -1 || right > terminal.maxColumns())
									right = terminal.maxColumns();
								if(top > bottom || left > right)
									break;

								vtPS.processDECFRA(fillChar, top, left, bottom, right);
								break;
							}

							case 0x2A:
								// '*' sets stream mode to false for 2 and to true for any other
								// value.
								if(param1 == 2)
									vtPS.setStreamMode(false);
								else vtPS.setStreamMode(true);
								break;

							default:
								logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
								break;
						}
					}
					break;

				case 0x79: // DECRQCRA
					if(terminal.isModeOn(1))
					{

						// param1 is the request id echoed in the reply and param2 the page,
						// clamped to the existing pages; the rectangle comes from parameters 3 to
						// 6.
						int id = param1;
						int page = param2;
						if(page <= 0)
							page = 1;
						else if(page > vtPS.getPages())
							page = vtPS.getPages();
						int top = parameter(3);
						if(top <= 0)
							top = 1;
						else if(top > terminal.maxRows())
							top = terminal.maxRows();
						int left = parameter(4);
						if(left <= 0)
							left = 1;
						else if(left > terminal.maxColumns())
							left = terminal.maxColumns();
						int bottom = parameter(5);
						if(bottom == -1 || bottom > terminal.maxRows())
							bottom = terminal.maxRows();
						int right = parameter(6);
						if(right == -1 || right > terminal.maxColumns())
							right = terminal.maxColumns();
						if(top > bottom || left > right)
							break;

						byte[] checksum =  vtPS.processDECRQCRA(page, top, left, bottom, right);
						reportChecksum(checksum, id);
					}
					break;

				case 0x7A:

					// With '*' under mode 1, runs macro param1 only when it is below 64; any other
					// intermediate falls through to the rectangle erase.
					if(int1 == 0x2A)
					{
						if (param1 < 64 && terminal.isModeOn(1))
							vtDS.execMacro(param1);
						break;
					}
					if(terminal.isModeOn(1))
					{
						int top = param1;
						if(top <= 0)
							top = 1;
						else if(top > terminal.maxRows())
							top = terminal.maxRows();
						int left = param2;
						if(left <= 0)
							left = 1;
						else if(left > terminal.maxColumns())
							left = terminal.maxColumns();
						int bottom = parameter(3);
						if(bottom == -1 || bottom > terminal.maxRows())
							bottom = terminal.maxRows();
						int right = parameter(4);
						if(right == -1 || right > terminal.maxColumns())
							right = terminal.maxColumns();
						if(top > bottom || left > right)
							break;

						vtPS.processDECERA(top, left, bottom, right, false);
					}
					break;

				case 0x7B:
					if(terminal.isModeOn(1))
					{
						if (int1 == 0x24) // DECSERA
						{
							// Top and left are only capped at the maximum, and omitted bottom or
							// right extend to the edge.
							int top = param1;
							if(top > terminal.maxRows())
								top = terminal.maxRows();
							int left = param2;
							if(left > terminal.maxColumns())
								left = terminal.maxColumns();
							int bottom = parameter(3);
							if(bottom == -1 || bottom > terminal.maxRows())
								bottom = terminal.maxRows();
							int right = parameter(4);
							if(right == -1 || right > terminal.maxColumns())
								right = terminal.maxColumns();
							if(top > bottom || left > right)
								break;

							vtPS.processDECSERA(top, left, bottom, right, true);
						}
					}
					break;

				case 0x7C:
					switch(int1)
					{
						// 132 switches both presentation spaces to 132 columns; 80, 0 or an
						// omitted value selects 80; other widths are ignored. Margins are reset
						// after either change.
						case 0x24: //DECSCPP
							if(param1 == 132)
							{
								vtPS.setColumnSize(132);
								oiaPS.setColumnSize(132);
								vtPS.resetColumnsRows(true);
								terminal.setMargins(0, 0, false);
							}
							else if(param1 == 80 || defaultParam1 || param1 == 0)
							{
								vtPS.setColumnSize(80);
								oiaPS.setColumnSize(80);
								vtPS.resetColumnsRows(true);
								terminal.setMargins(0, 0, false);
							}
							break;
						case 0x2A:
							break;

						default:
							logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
							break;
					}
					break;

			  case 0x7D: 
				  switch (int1)
					{
						case 0x24:
							// Acts only when oiaType is 2 and mode 1 is on: 1 activates the OIA,
							// omitted or 0 deactivates it, and other values are ignored.
							if(2 == terminal.oiaType && terminal.isModeOn(1))
							{
								if(!defaultParam1 && param1 != 0)
								{ 
									if(param1 == 1)
										terminal.setOiaActive(1);
								}
								else
									terminal.setOiaActive(0);
							}
							break;

						case 0x2A:
							// ignore sequence if number of parameters is not even
							if(numOfParameters % 2 != 0)
								break;
							// Each pass reads two parameters: parameter(i++) takes the key index
							// and the loop step moves past the state, so "CSI 1;2;3;0*}" sets key
							// 1 to state 2 and key 3 to state 0. A pair with an index outside 0 to
							// 4 or a state outside 0 to 3 is skipped.
							for(int i = 1; i <= numOfParameters; i++)
							{
								int index = parameter(i++);
								if(index < 0 || index > 4)
									continue;
								int state = parameter(i);
								if(state < 0 || state > 3)
									continue;
								vtPS.setLocalFunctionKeyState(index, state);
							}
							break;

						

						case 0x27: // insert column
							if (terminal.isModeOn(1))
								vtPS.insertColumn(param1);
							break;

						// Unknown intermediates are ignored here without logging.
						default:
							break;
					}
					break;

			  case 0x7E: 
				switch(int1)
				{
					case 0x24:
						if(terminal.isModeOn(1))
						{
							// Under mode 1, the OIA type becomes 0 for omitted or 0, and 1 or 2 as
							// given; other values are ignored.
							if(defaultParam1 || param1 == 0)
								terminal.setOiaType(0);
							else if(param1 == 1)
								terminal.setOiaType(1);
							else if(param1 == 2)
								terminal.setOiaType(2);
						}
						break;

					case 0x27: // delete column
						if (terminal.isModeOn(1))
							vtPS.deleteColumn(param1);
						break;

					default:
						logUnsupportedCommand("HODVT-MSG101W  Malformed VT sequence received from host. ");
						break;
				}
				break;

			default:
				logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
				break;
			}
		}
	}

	//*********************************************************************************
	// DECCIR - Cursor Information Report
	//*********************************************************************************	
	protected void sendDECCIR()
	{
		// DCS
		StringBuffer s = new StringBuffer((new Character((char) 0x90).toString()) + "1" + "$u");

		// Appending cursor row, col and page info.
		s.append( new StringBuffer(Integer.toString(vtPS.GetCursorRow())).append(";").toString() );
		// The reply is DCS 1 $ u followed by the cursor row, the column, the page counted from 1,
		// then the single-character fields below, each ending in ';', then four code page finals
		// and ST.
		s.append( new StringBuffer(Integer.toString(vtPS.GetCursorCol())).append(";").toString() );
		s.append( new StringBuffer(Integer.toString(vtPS.getCurrentPage() + 1)).append(";").toString() );

		//Get rendition.
		int rend = terminal.getCharacterAttribute();
		// Each flag byte starts at 0x40 so that it stays a printable character; for example, bold
		// plus reverse (attribute 0x12) gives 0x40|1|8 = 0x49.
		byte rendition = 0x40;
		if((rend & 2) != 0)
			rendition |= 1;					// Bold
		if((rend & 4) != 0)
			rendition |= 2;					// Underline
		if((rend & 8) != 0)
			rendition |= 4;					// Blink
		if((rend & 0x10) != 0)
			rendition |= 8;					// Reverse video        

		s.append(new StringBuffer(new Character((char) rendition).toString()).append(";").toString());

		// Only attribute bit 1 is carried over, so this field is either 0x40 or 0x41.
		byte s1 = (byte) (0x40 | (byte )(1 & terminal.getCharacterAttribute()));
		s.append(new StringBuffer(new Character((char) s1).toString()).append(";").toString());

		// Append mode bits
		byte modes = 0x40;
		// For example, auto-wrap on together with mode 15 gives 0x40|8|1 = 0x49.
		if(vtPS.getAutoWrapState())
			modes |= 8;
		if(terminal.isSS3())
			modes |= 4;
		if(terminal.isSS2())
			modes |= 2;
		if(terminal.isModeOn(15))
			modes |= 1;
		s.append(new StringBuffer(new Character((char) modes).toString()).append(";").toString());

		// Append GL and GR.
		s.append(new StringBuffer(Integer.toString(terminal.getGL())).append(";").toString());
		s.append(new StringBuffer(Integer.toString(terminal.getGR())).append(";").toString());

		// Append character sets.
		byte sets = 0x40;
		if(terminal.isG3IsoLatinOne())
			sets |= 8;
		if(terminal.isG2IsoLatinOne())
			sets |= 4;
		if(terminal.isG1IsoLatinOne())
			sets |= 2;
		if(terminal.isG0IsoLatinOne())
			sets |= 1;          
		s.append(new StringBuffer(new Character((char) sets).toString()).append(";").toString());

		// Append the 4 final chars.
		s.append(terminal.getFinalCharacterFromCodePage(0));
		// Appends one final character for each of the indexes 0 to 3, in order.
		s.append(terminal.getFinalCharacterFromCodePage(1));
		s.append(terminal.getFinalCharacterFromCodePage(2));
		s.append(terminal.getFinalCharacterFromCodePage(3));

		// Append the ST.
		s.append( new Character((char) 0x9c).toString());

		vtDS.send(s.toString());

	}

	//*********************************************************************************
	//  DECTABSR - Tabulation Stop Report
	//*********************************************************************************
	protected void sendDECTABSR()
	{
		// DCS
		StringBuffer s = new StringBuffer((new Character((char) 0x90).toString()) + "2" + "$u");

		// Appending the tab column numbers.
		String tabNumbers = vtPS.getTabSettings();

		// The ";" are replaced here with '/'.
		tabNumbers = tabNumbers.replace(';', '/');

		// The tab settings from vtPS, with every ';' replaced by '/', go between the DCS 2 $ u
		// header and ST.
		s.append(tabNumbers + (new Character((char) 0x9c).toString()));

		vtDS.send(s.toString());
	}

	//*********************************************************************************
	// Display Extent Report
	//*********************************************************************************
	protected void reportDisplayExtent()
	{
		// CSI
		StringBuffer s = new StringBuffer(new Character((char) 0x9b).toString());
		// The reply is CSI rows;columns;1;1;page"w, with the page counted from 1; for example, 24
		// rows, 80 columns and page 0 give CSI 24;80;1;1;1"w.
		s.append(new StringBuffer(Integer.toString(vtPS.GetSizeRows())).append(";").toString());
		s.append(new StringBuffer(Integer.toString(vtPS.getColumns())).append(";").toString());
		s.append(new StringBuffer(Integer.toString(1)).append(";").toString());
		s.append(new StringBuffer(Integer.toString(1)).append(";").toString());
		s.append(Integer.toString(vtPS.getCurrentPage()+1));
		s.append("\"w");

		vtDS.send(s.toString());
	}


	//*********************************************************************************
	// DSR - Status Report
	//*********************************************************************************
	protected void reportStatus(int requestCode)
	{
		// The shorter overloads default type to false and id to -1.
		reportStatus(requestCode, false);
	}

	protected void reportStatus(int requestCode, boolean type)
	{
		reportStatus(requestCode, -1, type);
	}

	protected void reportStatus(int requestCode, int id, boolean type)
	{
		switch(requestCode)
		{
			case 0x05:
				// Request 5 is answered with the fixed reply CSI 0 n.
				short seq[] = { 0x9B, 0x30, 0x6E };
				vtDS.send(seq, 0, seq.length, false);
				break;

			case 0x06:

				// Getting the cursor position.
				int row = vtPS.GetCursorRow();

				// Under mode 15 the row is made relative to the top margin: row 10 with top margin
				// 5 reports 6.
				if(terminal.isModeOn(15) == true) 
					row = (row - terminal.topMargin() + 1);
				String rowS = Integer.toString(row);
				String col = Integer.toString(vtPS.GetCursorCol());
				String page = Integer.toString(vtPS.getCurrentPage()+1);
				int rowL = rowS.length(), colL = col.length(), pageL = page.length();

				// Status reply length is the sum of row, column, static text
				// data lengths plus static text length.
				// 1(CSI) + rowLength + 1(;) + colLength + 1(R)
				int size = rowL + 3 + colL;

				// Page number is present in reply only in case of page mode.
				if(type == true) {
					// For row 12 and column 5, the base size is 2 + 3 + 1 = 6 slots, for CSI 1 2 ;
					// 5 R; the page form adds the page digits plus one separator.
					size = size + pageL + 1;        // including 1 for ";"
				}

				// Constructing the status response.
				int start = 0;
				short status[] = new short[size];
				status[start++] = (short) 0x9B;
				for(int i=0; i<rowL; ++i)
					status[start++] = (short) rowS.charAt(i);
				status[start++] = (short) 0x3B;

				for(int i=0; i<colL; ++i)
					status[start++] = (short) col.charAt(i);

				if(type == true) {
					// Adding ";" followed by the page number to status string.
					status[start++] = (short) 0x3B;
					for(int i=0; i<pageL; ++i)
						status[start++] = (short) page.charAt(i);
				}

				// Terminating the status response with R.
				status[start] = (short) 0x52;

				vtDS.send(status, 0, status.length, false);
				break;

			case 0x0F:
				// The printer port status is inserted as the fourth character of the reply.
				short dsc[] = { (short) 0x9B, 0x3F, 
						0x31, (short) terminal.getPrinterPortStatus(),
						0x6E };
				vtDS.send(dsc, 0, dsc.length, false);
				break;

			case 0x19:
				dsc = new short[] { (short) 0x9B, 0x3F,
						0x32, 0x30, 0x6E };
				vtDS.send(dsc, 0, dsc.length, false);
				break;

			case 0x1A:
				dsc = new short[] { (short) 0x9B, 0x3F,
						0x32, 0x37, 0x3B, 0x31, 0x6E };
				vtDS.send(dsc, 0, dsc.length, false);
				break;

			case 0x3F:
				// Get a dummy 8 character checksum.
				byte[] dummychecksum = {(byte) 0x30, (byte)0x30, (byte)0x30,(byte)0x30, (byte)0x30,(byte)0x30, (byte)0x30,(byte)0x30};

				// Check if this is DECMSR query.
				if (id != -1)
				{
					// A checksum reply needs an id; an id outside 0 to 254 becomes 0, and with no
					// id at all the request is logged instead.
					if (id < 0 || id >= 255)
						id = 0;
				}
				else
				{
					logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
					break;
				}

				// Get checksum for all user defined macros.
				int cksum = vtPS.getMacroChecksum(vtDS.getMarcoDefinitions());
				// Copy the dummy checksum, onto the 8 byte checksum.
				byte[] bytes = ( new String(Integer.toHexString(cksum))).toUpperCase().getBytes();
				// The uppercase hex macro checksum is right-aligned over eight '0' characters, so
				// 0x1A2 becomes "000001A2"; reportChecksum then sends only the last four, "01A2".
				System.arraycopy(bytes, 0, dummychecksum, 8 - bytes.length, bytes.length);            
				reportChecksum(dummychecksum, id);
				break;

			case 0x4B:
				dsc = new short[] { (short) 0x9B, 0x3F, 
						0x37, (short) 0x30, 0x6E };
				if(sentFirstResponseAlready == false)
				{
					sentFirstResponseAlready = true;
					// Only the first 0x4B reply in the life of this object gets 0x33 here; every
					// later one keeps 0x30.
					dsc[3] = 0x33;
				}
				vtDS.send(dsc, 0, dsc.length, false);
				break;

			case 0x3E: //Terminal ID Number report
				bytes = Integer.toString(384).getBytes(); // Sending 384

				// Preparing the status message                
				short[] status1 = new short[3 + bytes.length];
				// Slots 1 to 3 hold the digits of 384, and the two slots after them hold '*' and
				// '{', six slots in all.
				status1[0] = (short) 0x9B; // CSI given as the first character.
				int i = 0;
				for(i=0; i<bytes.length; i++)
					status1[i+1] = (short) bytes[i];
				status1[++i] = (short) 0x2A;
				status1[++i] = (short) 0x7B;
				vtDS.send(status1, 0, status1.length, false);
				break;

			case 0x55:
				// Request 0x55 is answered with a fixed five-character reply.
				short[] value = {(short) 0x9B, 0x3F , 0x38, 0x33, 0x6E};
				vtDS.send(value, 0, value.length, false);
				break;


			default:
				logUnsupportedCommand("HODVT-MSG100I  Unsupported VT sequence received from host. ");
				break;
		}
	}

	// sends the checksum report for the given request id
	protected void reportChecksum(byte[] csKey, int id)
	{
		// Any key that is not exactly eight bytes long is ignored.
		if(csKey.length != 8) 
			return;

		// Status reply: DCS Pid ! ~ xxxx ST
		byte[] outBytes = new String(Integer.toString(id)).toUpperCase().getBytes();
		// The reply is DCS, the id digits, '!', '~', bytes 4 to 7 of the key, then ST, so its
		// length is id digits + 8; id 3 gives 9 slots.
		short statusReply[] = new short[outBytes.length + 8];
		int c = 0;
		statusReply[c++] = (short) 0x90;
		for(int i=1; i <= outBytes.length; i++)
			statusReply[i] = (short) outBytes[i-1];
		c = c + outBytes.length;
		statusReply[c++] = 0x21;   // !
		statusReply[c++] = 0x7E;   // ~
		for(int j=0; j < 4; j++)
			statusReply[c + j] = (short) csKey[j + 4];
		c = c + 4;
		statusReply[c] = (short) 0x9c;   // st

		vtDS.send(statusReply, 0, statusReply.length, false);
	}

	private String getParameterList(int end)
	{
		// find parameter list bounded by specified end char
		Integer terminator = new Integer(end);
		// buffer holds Integer entries. Only the entries before the last occurrence of end become
		// bytes of the result, so end must be present; otherwise last is -1 and the array
		// allocation throws.
		int last = buffer.lastIndexOf(terminator);
		byte[] bytes = new byte[last];
		for(int i = 0; i < last; i++)
			bytes[i] = ((Integer) buffer.elementAt(i)).byteValue();

		return new String(bytes);
	}
	private boolean verifyValidChar(char ch) {
		// Accepts printable ASCII from ' ' to '~' and the range 160 to 255.
		if((ch >=' ' && ch <='~') || (ch>= 160 &&ch <=255)) {
			return true;
		}
		return false;
	}


	private void reportDECMode(int mode)
	{
		// The reply is CSI ? mode ; value $ y, where value is 4 for permanently reset, and 1 or 2
		// for a mapped mode that is on or off; for example, a set mode 7 gives CSI ? 7 ; 1 $ y.
		byte[] bytes = Integer.toString(mode).getBytes();

		// Preparing the status message                
		short[] status = new short[6 + bytes.length];
		status[0] = (short) 0x9B; // CSI given as the first character.
		status[1] = (short) 0x3F; // Question mark
		int i = 1;
		for(i = 1; i <= bytes.length; i++)
			status[i+1] = (short) bytes[i-1];
		status[++i] = (short) 0x3B;

		// getDECMode maps the requested number to the internal mode value that isModeOn is then
		// asked about.
		int modeValue = terminal.getDECMode(mode);
		// Mode type	Meaning
		// 0	        Not recognized
		// 1	        Set
		// 2	        Reset
		// 3	        Permanently set
		// 4	        Permanently reset
		if(terminal.isModePermanentlyReset(modeValue))
			status[++i] = (short) 0x34;
		else if(modeValue != 0)
		{
			if(terminal.isModeOn(modeValue))
				status[++i] = (short) 0x31;
			else status[++i] = (short) 0x32;
		}

		status[++i] = (short) 0x24;
		status[++i] = (short) 0x79;
		vtDS.send(status, 0, status.length, false);
	}

	private void reportANSIMode(int mode)
	{
		// Same layout as reportDECMode without the '?', so the array has one slot fewer; the
		// number is mapped through getANSIMode instead.
		byte[] bytes = Integer.toString(mode).getBytes();

		// Preparing the status message
		short[] status = new short[5 + bytes.length];
		status[0] = (short) 0x9B; // CSI given as the first character.
		int i = 0;
		for(i = 0; i < bytes.length; i++)
			status[i+1] = (short) bytes[i];
		status[++i] = (short) 0x3B;

		int modeValue = terminal.getANSIMode(mode);
		// Mode type	Meaning
		// 0	        Not recognized
		// 1	        Set
		// 2	        Reset
		// 3	        Permanently set
		// 4	        Permanently reset
		if(terminal.isModePermanentlyReset(modeValue))
			status[++i] = (short) 0x34;
		else if(modeValue != 0)
		{
			if(terminal.isModeOn(modeValue))
				status[++i] = (short) 0x31;
			else status[++i] = (short) 0x32;
		}

		status[++i] = (short) 0x24;
		status[++i] = (short) 0x79;
		vtDS.send(status, 0, status.length, false);
	}

	//*********************************************************************************
	// DECTSR - Terminal State Report
	//*********************************************************************************

	protected void reportTerminalState()
	{
		// DCS
		StringBuffer s = new StringBuffer((new Character((char) 0x90).toString()) + "1" + "$u");
		// The report body is a fixed constant sent between the DCS 1 $ u header and ST; none of it
		// depends on the current terminal state.
		s.append
		("A@A@A@@D@D@@B@A@@D@@A@A@@@D@A@A@A@@D@D@@B@A@@D@@A@A@@@D@A@A@A@@D@D@@B@A@@D@@@@A@A@@@D@A@A@A@@D@D@@B@A@@D@@A@HAHAA@@E@E@@A@A@A@A@A@A@A@A@A@A@A@A@A@A@A@A@II@@@@@@D@@@A@A@@@@DED@@DBA@@@@@@@@@B@@@JD");

		// Append the ST.
		s.append( new Character((char) 0x9c).toString());
		vtDS.send(s.toString());
	}

}

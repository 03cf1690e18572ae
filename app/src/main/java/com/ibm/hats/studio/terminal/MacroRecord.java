/*
 * Records a user's session on a host terminal into a tree of macro screens. It listens to key,
 * screen and mouse events from the terminal. Keystrokes collect into input actions on the current
 * screen. An aid key or an auto-entering field closes the screen, and a new one is started and
 * linked as the next screen of the one before it. Prompts, SSO-style inputs, data extracts and
 * loop structures can also be inserted. The methods share the current-screen node, the screen and
 * action indexes, the pending keystroke buffer and the flag for a missing description, so every
 * entry point refreshes the description and closes open input before adding its own action.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlockString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPerform;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.etools.terminal.beans.KeyPad;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseEvent;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HostAccess.model.ActionNode;
import com.ibm.hats.studio.HostAccess.model.MacroNode;
import com.ibm.hats.studio.HostAccess.model.ScreenNode;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.util.Util;

import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Vector;

public class MacroRecord implements SendKeyListener, ScreenListener, ScreenSWTMouseListener
{
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.terminal.MacroRecord";
	//reference to macro tree
	protected MacroTree tree;
	//reference to root of macroscreens object in MacroNode
	protected MacroScreens macScreens;
	//reference to current macro screen node
	protected ScreenNode currMacScrn;
	//reference to current macro action input
	protected MacroActionInput currMacInp;
	/**
	 * Keystrokes typed since the current input action was created; createMacroActionInput clears
	 * it and endScreen resets it.
	 */
	private StringBuffer sendKeyLine = new StringBuffer("");
	/**
	 * Set by wrapUpKeys(true); processScreenBoundary starts a new macro screen only while it is
	 * true.
	 */
	private boolean bStartNewScreen = false;
	/**
	 * True while the current screen still has only a placeholder description; the first key,
	 * click, prompt or extract afterwards captures the full description from the presentation
	 * space.
	 */
	private boolean bNeedsDef = true;
	/**
	 * Set only during setUnrecordedText, so text written by the recorder is not recorded again as
	 * keystrokes.
	 */
	private boolean ignoreKeys = false;

	private ECLSession eSession = null;
	private ECLPS pSpace = null;
	private int initCurPos;
	KeyPad hodKeyPad;
	Terminal hodTerminal;
	TerminalSupport tsParent;
	/**
	 * Index in macScreens of the screen being recorded; -1 until a screen exists.
	 */
	int iCurScreenIndex = -1;
	/**
	 * Position where the next action is inserted on the current screen; each added action
	 * increments it.
	 */
	int iNextActionIndex = -1;
	/**
	 * Index of the screen most recently given a next-screen link by insertNextScreen; -1 until the
	 * first link.
	 */
	int iLastLinked = -1;
	private boolean bInputActionStarted;
	private int mousePressedEventRow;
	private int mousePressedEventCol;
	public static String BACKSPACE_KEYSTROKE = "[backspace]";
	private static String WEL_MACRO_SSOMACRO_OBJ = "SSO";
	private static String WEL_MACRO_USERID_FUNCTION_REF = "getUserID()";
	private static String WEL_MACRO_PASSWORD_FUNCTION_REF = "getPassword()";
	private static String WEL_MACRO_SETHOSTAPP_FUNCTION_REF = "setHostApplication";
	private static String WEL_MACRO_OBJECT_HANDLER_FULL =
			"com.ibm.hats.common.wel.SSOMacro";
	private static String WEL_MACRO_OBJECT_HANDLER_SHORT = "SSOMacro";
	private static String WEL_MACRO_WEL_AVAIL_FUNCTION_REF = "isWELAvailable()";

	// varibles for keeping track of loop recording state
	private ScreenNode loopScreen1;
	/**
	 * Loop screens: 1 is the screen before the loop, 2Start and 2End bound the loop body, and 3 is
	 * the screen after the loop.
	 */
	private ScreenNode loopScreen2Start;
	private ScreenNode loopScreen2End;
	private ScreenNode loopScreen3;
	boolean isRecordingLoop = false;
	boolean isPaused = false;
	boolean bHasExtract = false;
	/**
	 * Copy of the macro and indexes taken by loopStep1 and restored by loopCancel.
	 */
	private MacroScreens buMacroScreens = null;
	private int buCurScreenIndex;
	private int buLastLinked;

	private boolean bFromUserList = false;
	private boolean bLTRImplicitOrient = false;

	private HatsBIDIServices hatsBidi = null;

	String screenOrientation;

	/**
	 * With append false, a new start screen is created. With append true and iAction -1, a new
	 * screen is created and linked from screenName. Otherwise recording continues on screenName,
	 * inserting at action index iAction.
	 */
	public MacroRecord(Macro m, Terminal t, KeyPad k, TerminalSupport ts, boolean append,
			String screenName, int iAction)
	{
		hodTerminal = t;
		hodKeyPad = k;
		tsParent = ts;
		try
		{
			startCommunication();
			hodTerminal.setMouseEnabled(true);
		}
		catch (ECLErr eclE)
		{
			System.out.println("MacroRecord- constructor-ECLErr starting MacroRecord");
		}
		catch (PropertyVetoException pve)
		{
			System.out.println("MacroRecord - constructor - PropertyVetoException");
		}

		try
		{
			bStartNewScreen = false;

			this.tree = tsParent.getTerminalWindow().getMacroTree();
			this.macScreens = tree.getMacroNode().getMacroScreens();

			// The new screen gets a description with only the OIA part for now; bNeedsDef delays
			// the full capture until the user first acts on it.
			if (!append)
			{
				beginScreen(macScreens.getUniqueName(), -1, true, false);
				grabScreenDesc(true, false, false, false, false, 0, 0);
				bNeedsDef = true;
			}
			else
			{
				ScreenNode appendScreen = tree.getScreenNode(screenName);

				int iScreen = StudioFunctions.getIndexOfMacroScreen(macScreens, appendScreen
						.getMacroScreen());
				if (iAction == -1)
				{
					beginScreen(macScreens.getUniqueName(), -1, true, false);
					grabScreenDesc(true, false, false, false, false, 0, 0);
					bNeedsDef = true;
					// Links the new screen as a next screen of the screen being appended to.
					insertNextScreen(iCurScreenIndex, iScreen);
				}
				else
				{
					// No new screen is made, and the existing screen keeps its description, so no
					// capture is needed.
					this.currMacScrn = appendScreen;
					bNeedsDef = false;
					this.iCurScreenIndex = iScreen;
					this.iNextActionIndex = iAction;
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("MacroRecord - constructor  Exception: " + e);
		}
	}

	/**
	 * Binds this recorder to the terminal's session and presentation space and registers it for
	 * key, screen and mouse events; stopCommunication removes the same three listeners.
	 */
	public void startCommunication() throws ECLErr
	{
		if (hodTerminal != null)
		{

			try
			{
				eSession = hodTerminal.getECLSession();
				pSpace = eSession.GetPS();
				hodTerminal.addSendKeyListener(this);
				hodTerminal.addScreenListener(this);
				hodTerminal.addScreenSWTMouseListener(this);
				initCurPos = pSpace.GetCursorPos();
			}
			catch (NullPointerException npe)
			{
				System.out.println("MacroRecord.startCommunication NPE: " + npe);
			}
		}
	}

	/**
	 * Finishes the current screen. When the session is disconnected, an empty last screen is
	 * removed and the screen that linked to it becomes the stop screen, or else the current screen
	 * is marked as the stop screen. When connected, a screen with no next screens becomes a stop
	 * screen.
	 */
	public void stopRecording(boolean bConnected, boolean bEnding)
	{
		boolean bMacroChanged = false;
		if (currMacScrn == null)
		{
			System.out.println("currMacScrn is null");
		}
		if (!bConnected)
		{

			macScreens = tree.getMacroNode().getMacroScreens();
			MacroActions macAct = macScreens.getByName(currMacScrn.getText()).getActions();
			// A screen with no actions holds no user input, so it is dropped rather than kept as a
			// final screen.
			if (macAct.isEmpty())
			{
				tree.removeScreen(tree.getScreenNode(currMacScrn.getText()));
				// iLastLinked is -1 when no screen was ever linked, and then there is no earlier
				// screen to mark as the stop screen.
				if (iLastLinked != -1)
				// If emulator ends on a screen with no data entry, link it as
				// a stop screen.
				{
					currMacScrn = tree.getScreenNode(macScreens.get(iLastLinked).getName());

					// An empty next-screen list replaces the link to the removed screen.
					MacroNextScreens noNext = new MacroNextScreens();
					MacroScreen screen = currMacScrn.getMacroScreen();
					screen.setNextScreens(noNext);
					screen.setStopScreen(true);
					currMacScrn.setMacroScreen(screen);

					addWaitForDisconnect(currMacScrn);
					bMacroChanged = true;
				}
			}
			else
			{
				MacroScreen screen = currMacScrn.getMacroScreen();
				screen.setStopScreen(true);
				currMacScrn.setMacroScreen(screen);

				addWaitForDisconnect(currMacScrn);
				bMacroChanged = true;
			}

		}
		else
		{
			MacroNextScreens mns = currMacScrn.getMacroScreen().getNextScreens();
			if (mns == null)
			{
				System.out.println("mns is null  ");
			}
			if (mns != null)
			{
				if (mns.isEmpty())
				{
					MacroScreen screen = currMacScrn.getMacroScreen();
					screen.setStopScreen(true);
					currMacScrn.setMacroScreen(screen);

					bMacroChanged = true;
				}
			}
			// The last screen may never have had an action, so its description is still the
			// placeholder and is captured here.
			if (bNeedsDef)
			{
				grabScreenDesc(true, true, useTotalFields(), true, false, 0, 0);
				bNeedsDef = false;
			}
		}

		stopCommunication();
	}

	public void stopCommunication()
	{
		hodTerminal.removeSendKeyListener(this);
		hodTerminal.removeScreenListener(this);
		hodTerminal.removeScreenSWTMouseListener(this);
	}

	public String getCurrentScreenName()
	{
		if (currMacScrn == null)
		{
			return "";
		}
		return currMacScrn.getText();
	}

	public MacroScreen getCurrentScreen()
	{
		return currMacScrn.getMacroScreen();
	}

	/**
	 * Renames the current screen.
	 * 
	 * @param sName
	 *          String containing new screen name
	 */
	public void renameCurrentScreen(String sName)
	{
		MacroScreen screen = currMacScrn.getMacroScreen();
		screen.setName(sName);
		currMacScrn.setMacroScreen(screen);

	}

	/**
	 * Switching a screen to transient removes it from the next screens of the screen linked last.
	 * Switching it back adds the link again. Calls that don't change the state do nothing.
	 */
	public void setTransient(boolean b)
	{
		if (!currMacScrn.getMacroScreen().isTransient() && b == true)
		{
			System.out.println("setting nontransiet to transient");
			MacroScreen screen = currMacScrn.getMacroScreen();
			screen.setTransient(b);
			currMacScrn.setMacroScreen(screen);
			if (iLastLinked > -1)
			{
				ScreenNode linkedScreen =
						tree.getScreenNode(macScreens.get(iLastLinked).getName());
				MacroScreen linkedMScreen = linkedScreen.getMacroScreen();
				MacroNextScreens ns = linkedMScreen.getNextScreens();
				ns.remove(currMacScrn.getText());
				linkedMScreen.setNextScreens(ns);
				linkedScreen.setMacroScreen(linkedMScreen);
			}
		}
		else if (currMacScrn.getMacroScreen().isTransient() && b == false)
		{
			System.out.println("setting transient to non-transient");
			MacroScreen screen = currMacScrn.getMacroScreen();
			screen.setTransient(b);
			currMacScrn.setMacroScreen(screen);

			if (iLastLinked > -1)
			{
				insertNextScreen(iCurScreenIndex, iLastLinked);
			}

		}
	}

	/**
	 * Each key event either extends the open input action or starts a new one. The text collected
	 * so far is written to the previous action on this screen when its format matches, or else
	 * added as a new action. An aid key or an auto-entering field then closes the screen and
	 * starts the next one.
	 */
	public void sendKeys(SendKeyEvent evt)
	{
		if (!ignoreKeys && !isPaused)
		{

			// The first keystroke on a screen fixes its description. Bidi screens that are not VT
			// skip the cursor descriptor, while all others include it.
			if (bNeedsDef)
			{
				{
					HostScreen hs = new HostScreen(pSpace);
					if (pSpace != null && (hs.isBidi() && !(hs.isVT())))
					{
						grabScreenDesc(true, false, useTotalFields(), true, false, 0, 0);
					}
					else
					{
						grabScreenDesc(true, true, useTotalFields(), true, false, 0, 0);
					}
				}
				bNeedsDef = false;
			}

			MacroScreen ms = null;

			String key = evt.getKeys();

			try
			{
				synchronized (this)
				{

					// use this if first keystroke in action OR
					// encryption of first keystroke does not match current
					// or
					// current encryption is on, and key is aid key
					if (currMacInp == null || currMacInp.isEncrypted() != IsHiddenText(pSpace)
							|| currMacInp.isEncrypted()
							&& (isAidKey(key) || isAidKeyBIDI(key) || isMovementKey(key)))

					{
						// Aid and movement keys always start an unencrypted input, so they never
						// end up inside hidden text. A new input is started when none is open,
						// when the hidden state of the field at the cursor differs from the open
						// input's encryption, or when an encrypted input meets an aid or movement
						// key.
						boolean forceNotEncrypted = false;

						if (isAidKey(key) || isAidKeyBIDI(key) || isMovementKey(key))
						{
							forceNotEncrypted = true;
						}
						currMacInp =
								createMacroActionInput(evt, pSpace, macScreens.getVariables(),
										forceNotEncrypted);
					}
					// The key joins sendKeyLine. createMacroActionInput has just emptied it when a
					// new input was created.
					handleKeys(key);

					String strKeys = sendKeyLine.toString();
					// With variables in use, the literal text is converted into variable form
					// before it is stored.
					if (macScreens.isUseVars())
					{
						strKeys = MacroVariables.doConvertForVars(strKeys);
					}
					// previous action on this screen; it is updated if it has
					// the same format as the current input
					ActionNode actionNode =
							tree.getActionNode(currMacScrn, iNextActionIndex - 1);

					// Bidi services come from the host screen when it has them, and are created
					// for it otherwise.
					HostScreen hs = new HostScreen(pSpace);
					if (hs != null)
					{
						hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
						if (hatsBidi == null)
						{
							hatsBidi = new HatsBIDIServices(hs);
						}
					}
					else
					{
						hatsBidi = new HatsBIDIServices();
					}

					// When the action just before the insert point has the same format, the whole
					// collected text replaces its text, so consecutive key events become one input
					// action instead of one action each.
					if (actionNode != null && (actionNode.getMacroAction().isFormatEqual(currMacInp)))
					{
						if (hs != null)
						{
							if (hs.isBidi())
							{
								// For bidi screens the text is expanded for lam-alef and processed
								// by handleFEData before it is stored.
								char buff[] = strKeys.toCharArray();
								buff =
										hatsBidi.expandLamAlef(buff, buff.length,
												false);
								hatsBidi.handleFEData(buff);
								currMacInp.setText(new String(buff));
							}
							else
							{
								currMacInp.setText(strKeys);
							}

						}
						else
						{
							currMacInp.setText(strKeys);
						}
						// The stored action receives the raw text from currMacInp, so both hold
						// the same value.
						MacroAction theAction = actionNode.getMacroAction();
						((MacroActionInput) theAction).setText(currMacInp.getTextRaw());
						actionNode.setMacroAction(theAction);
					}
					else
					{
						if (hs != null)
						{
							if (hs.isBidi())
							{
								char buff[] = strKeys.toCharArray();
								buff =
										hatsBidi.expandLamAlef(buff, buff.length,
												false);
								hatsBidi.handleFEData(buff);
								currMacInp.setText(new String(buff));
							}
							else
							{
								currMacInp.setText(strKeys);
							}
						}
						else
						{
							currMacInp.setText(strKeys);
						}
						// this handles the case where we are in encrypted
						// action but tab arrives
						if ((isAidKey(key) || key.indexOf("[tab]") != -1)
								&& (currMacInp.isEncrypted()))
						{
							// An aid key or tab ends typing into a hidden field, so the action
							// holding it is stored unencrypted.
							currMacInp.setEncrypted(false);
						}
						if ((isAidKeyBIDI(key) || key.indexOf("[tab]") != -1)
								&& (currMacInp.isEncrypted()))
						{
							currMacInp.setEncrypted(false);
						}
						// New action goes at the insert point, which then moves one place on.
						tree.addAction(currMacScrn, currMacInp, iNextActionIndex++);
					}

					// if key is an aid key or is about to auto-enter the
					// field
					if (isAidKey(key) || aboutToAutoEnter(pSpace, key))
					{

						// wrapUpKeys(true) followed at once by processScreenBoundary starts the
						// next screen straight away. The next key then begins a fresh input on it.
						wrapUpKeys(true);
						processScreenBoundary();
					}

					if ((hs != null) && (hs.isBidi()))
					{
						if (isAidKeyBIDI(key))
						{
							wrapUpKeys(true);
							processScreenBoundary();
						}
					}

				}
			}
			catch (Exception e)
			{
				System.out.println("Exception in sendKeys: " + e);
			}
		}
	}

	/**
	 * Closes the current screen and opens a new one when bStartNewScreen is set; does nothing
	 * otherwise. The new screen is linked from the current screen, or from the screen linked last
	 * if the current one is transient, so transient screens are skipped in the flow.
	 */
	private void processScreenBoundary()
	{
		try
		{
			if (bStartNewScreen)
			{
				int iLastScreen;
				// The index must be read before beginScreen replaces iCurScreenIndex.
				if (currMacScrn.getMacroScreen().isTransient())
				{
					iLastScreen = iLastLinked;
				}
				else
				{
					iLastScreen = iCurScreenIndex;
				}

				endScreen();

				beginScreen(macScreens.getUniqueName(), -1, false, false);

				// Only a placeholder description is set here; bNeedsDef makes the next user action
				// capture the real one.
				grabScreenDesc(true, false, false, false, false, 0, 0);
				bNeedsDef = true;
				insertNextScreen(iCurScreenIndex, iLastScreen);
				bStartNewScreen = false;
			}
		}
		catch (MacroException e)
		{
			System.out.println("Exception in processScreenBoundary: " + e);
		}
	}

	/**
	 * Drops the open input so the next key starts a new action; insNewScrn decides whether the
	 * next processScreenBoundary starts a new screen.
	 */
	private void wrapUpKeys(boolean insNewScrn)
	{
		bStartNewScreen = insNewScrn;
		currMacInp = null;
	}

	/**
	 * Adds an empty screen with a fresh description to the tree and makes it current. The new
	 * screen is taken to be the last entry of macScreens, and actions on it start at index 0.
	 */
	public synchronized void beginScreen(String name, int recoLimit, boolean startScreen,
			boolean stopScreen) throws MacroException
	{
		if (name == null)
		{
			System.out.println("screen name is null in macroRecord.beginScreen");
		}
		ECLScreenDesc sd = new ECLScreenDesc();
		sd.SetName(name);
		MacroScreen screen =
				new MacroScreen(name, sd, new MacroActions(), new MacroNextScreens(),
						recoLimit);
		screen.setStartScreen(startScreen);
		screen.setStopScreen(stopScreen);
		this.tree.addScreen(screen);

		currMacScrn = tree.getScreenNode(screen.getName());
		// In capture-all mode each new screen is also passed to the terminal support as a captured
		// host screen.
		if (tsParent.getTerminalWindow().isCaptureAllScreens())
		{
			tsParent.addCurrentHostScreen((MacroScreen) currMacScrn.getData());
		}
		iCurScreenIndex = macScreens.size() - 1;
		iNextActionIndex = 0;
	}

	/**
	 * Writes any pending keystrokes into the open input action's tree node, then empties the
	 * buffer. The action is located through currMacInp, so it must still be set when this runs.
	 */
	public synchronized void endScreen()
	{
		if (currMacScrn != null)
		{
			if (currMacInp != null && sendKeyLine != null && sendKeyLine.length() > 0)
			{
				String strKeys = sendKeyLine.toString();
				if (macScreens.isUseVars())
				{
					strKeys = MacroVariables.doConvertForVars(strKeys);
				}

				ActionNode node = tree.getActionNode(currMacScrn, currMacInp);
				MacroAction action = node.getMacroAction();
				((MacroActionInput) action).setText(strKeys);
				node.setMacroAction(action);
			}
			sendKeyLine = new StringBuffer("");
		}
	}

	/**
	 * Adds the screen at iNextScreen to the next-screen list of the screen at iScreenUpdated,
	 * after the existing entries, and clears that screen's stop flag. For example, with next
	 * screens [B] and a new screen C, the list becomes [B, C] and iLastLinked becomes
	 * iScreenUpdated.
	 */
	private void insertNextScreen(int iNextScreen, int iScreenUpdated)
	{
		// With fewer than two screens there is nothing to link, and the method returns without
		// changing anything.
		if (macScreens.size() < 2)
		{
			System.out.println("insertNextScreen called with only this many screens: "
					+ macScreens.size());
			return;
		}
		ScreenNode recipientScreen = tree.getScreenNode(macScreens.get(iScreenUpdated).getName());

		MacroScreen screen = recipientScreen.getMacroScreen();
		MacroNextScreens ns = screen.getNextScreens();
		// A new list is built from the old entries plus the new one and then set on the screen,
		// rather than changing the existing list in place.
		MacroNextScreens newNextScreens = new MacroNextScreens();
		Enumeration e = ns.nextScreens();
		while (e.hasMoreElements())
		{
			MacroScreen oldNext = (MacroScreen) e.nextElement();
			newNextScreens.put(oldNext);
		}
		MacroScreen newNext = macScreens.get(iNextScreen);
		newNextScreens.put(newNext);
		screen.setStopScreen(false);
		screen.setNextScreens(newNextScreens);
		recipientScreen.setMacroScreen(screen);
		iLastLinked = iScreenUpdated;
	}

	/**
	 * The same linking as the index version, but by object: msAddScreen is appended to
	 * msNextScreen's next screens. iLastLinked is then recomputed from msNextScreen's position.
	 */
	private void insertNextScreen(MacroScreen msAddScreen, MacroScreen msNextScreen)
	{
		MacroNextScreens ns = msNextScreen.getNextScreens();
		MacroNextScreens newNextScreens = new MacroNextScreens();
		Enumeration e = ns.nextScreens();
		while (e.hasMoreElements())
		{
			MacroScreen oldNext = (MacroScreen) e.nextElement();
			newNextScreens.put(oldNext);
		}
		newNextScreens.put(msAddScreen);
		msNextScreen.setStopScreen(false);
		msNextScreen.setNextScreens(newNextScreens);

		iLastLinked = macScreens.indexOf(msNextScreen);
	}

	/**
	 * Builds a description of the live screen and sets it on the current screen. The flags choose
	 * the OIA, cursor, field count and input field count parts. Bit 1 of orientation adds inset
	 * rows from the top as strings, and bit 2 adds inset rows from the bottom.
	 */
	private void grabScreenDesc(boolean useOIA, boolean useCursor, boolean useFields,
			boolean useInputFields, boolean useString, int orientation, int inset)
	{
		ECLScreenDesc sd = new ECLScreenDesc();
		sd.SetName(currMacScrn.getText());
		sd.SetTransient(currMacScrn.getMacroScreen().isTransient());

		if (!useOIA)
		{
			ECLSDOIA sdoia = sd.GetSDOIA();
			sdoia.SetOIAType(0);
		}
		// A cursor descriptor is added only when the description has none yet, using the live
		// cursor row and column.
		if (useCursor)
		{
			Vector v = sd.GetSDCursors();
			if (v == null || v.size() == 0)
			{
				ECLSDCursor sdcur =
						new ECLSDCursor(pSpace.GetCursorRow(), pSpace.GetCursorCol(), false);
				sd.AddDescriptor(sdcur);
			}
		}

		try
		{
			if (useFields || useInputFields)
			{
				// One field list is read and serves both the total field count and the input field
				// count.
				ECLFieldList fl = pSpace.GetFieldList(319);

				if (useFields)
				{
					Vector v = sd.GetSDFieldsVec();
					if (v == null || v.size() == 0)
					{
						ECLSDFields sdnf = new ECLSDFields(fl.GetFieldCount(), false);
						sd.AddDescriptor(sdnf);
					}
				}

				if (useInputFields)
				{
					Vector v = sd.GetSDInputFieldsVec();
					if (v == null || v.size() == 0)
					{
						ECLSDInputFields sdnif =
								new ECLSDInputFields(getNumInpFields(fl), false);
						sd.AddDescriptor(sdnif);
					}
				}
			}

			if (useString)
			{
				char[] buffer = null;
				// Each row is read into a buffer one char longer than the width, and only the
				// first size chars become the string.
				int size = pSpace.GetSizeCols();
				// bit 1: add rows from the top of the screen
				if ((orientation & 1) == 1)
				{
					// Top rows: with inset 2, rows 1 and 2 are added, each spanning columns 1 to
					// size.
					for (int i = 0; i < inset; i++)
					{
						buffer = new char[size + 1];
						pSpace.GetScreenRect(buffer, size + 1, 1 + i, 1, 1 + i, size, 1);
						sd.AddDescriptor(new ECLSDString(new String(buffer, 0, size), 1 + i, 1,
								1 + i, size, true, false));
					}
				}

				// bit 2: add rows from the bottom of the screen
				if ((orientation & 2) == 2)
				{
					// Bottom rows: with 24 rows and inset 2, srow is 24 - 1 = 23, so rows 23 and
					// 24 are added.
					int srow = pSpace.GetSizeRows() - (inset - 1);
					for (int i = 0; i < inset; i++)
					{
						buffer = new char[size + 1];
						pSpace.GetScreenRect(buffer, size + 1, srow + i, 1, srow + i, size, 1);
						sd.AddDescriptor(new ECLSDString(new String(buffer, 0, size), srow + i, 1,
								srow + i, size, true, false));
					}
				}

			}
			// The match logic is rebuilt from the descriptors collected above.
			sd.setUseLogic(StudioFunctions.buildUselogic(sd));
			// On bidi screens matching is visual unless the screen is VT logical.
			if (pSpace != null)
			{
				HostScreen hs = new HostScreen(pSpace);
				if (hs != null && hs.isBidi())
				{
					if (!hs.isVTLogical())
					{
						sd.setMatchVisual(true);
					}
					else if (hs.isVTLogical())
					{
						sd.setMatchVisual(false);
					}
				}
			}

			MacroScreen screen = currMacScrn.getMacroScreen();
			screen.setDescription(sd);
			currMacScrn.setMacroScreen(screen);
		}
		catch (Exception e)
		{
			System.out.println("Exception in MacroRecord.grabScreenDesc(): " + e);
		}

	}

	//add def when a screen def is given
	public void addScreenDesc(ECLScreenDesc eclSD)
	{
		// Takes a ready-made description, converts its string, block and block-string texts to
		// variable form when variables are used, and sets it as the current screen's description.
		// That clears bNeedsDef, so no automatic capture replaces it.
		if (macScreens.isUseVars())
		{
			int size = eclSD.Size();
			for (int i = 0; i < size; i++)
			{
				ECLScreenDescriptor esd = eclSD.Get(i);
				if (esd instanceof ECLSDString)
				{
					ECLSDString eclString = (ECLSDString) esd;
					eclString.SetString(MacroVariables.doConvertForVars(eclString.GetString()));
				}
				else if (esd instanceof ECLSDBlock)
				{
					ECLSDBlock eclBlock = (ECLSDBlock) esd;
					String[] strs = eclBlock.GetStrings();
					for (int j = 0; j < strs.length; j++)
					{
						strs[j] = MacroVariables.doConvertForVars(strs[j]);
					}
					eclBlock.SetStrings(strs);
				}
				else if ((Object) esd instanceof ECLSDBlockString)
				{
					ECLSDBlockString eclBlockString = (ECLSDBlockString) (Object) esd;
					eclBlockString.SetString(MacroVariables
							.doConvertForVars(eclBlockString.GetString()));
				}

			}
		}
		// Same match-logic and visual-matching setup as grabScreenDesc, so a supplied description
		// behaves like a captured one.
		eclSD.setUseLogic(StudioFunctions.buildUselogic(eclSD));
		if (pSpace != null)
		{
			HostScreen hs = new HostScreen(pSpace);
			if (hs != null && hs.isBidi())
			{
				if (!hs.isVTLogical())
				{
					eclSD.setMatchVisual(true);
				}
				else if (hs.isVTLogical())
				{
					eclSD.setMatchVisual(false);
				}
			}
		}
		MacroScreen screen = currMacScrn.getMacroScreen();
		if (screen != null)
		{
			screen.setDescription(eclSD);
			currMacScrn.setMacroScreen(screen);
		}

		bNeedsDef = false;
	}

	/**
	 * Adds a custom waitForDisconnect action. stopRecording uses it on the final screen when the
	 * session has ended.
	 */
	private void addWaitForDisconnect(ScreenNode screen)
	{
		MacroActionCustom custom = new MacroActionCustom("waitForDisconnect", "Please DO NOT remove this tag!");
		tree.addAction(screen, custom);
	}

	/**
	 * Counts the unprotected fields. The loop stops at the reported field count or at the first
	 * null field, whichever comes first.
	 */
	private int getNumInpFields(ECLFieldList fl)
	{
		int numIF = 0;
		ECLField f = fl.GetFirstField(0);
		for (int i = 0; i < fl.GetFieldCount() && f != null; f = fl.GetNextField(f, 0), i++)
		{
			if (!f.IsProtected())
				numIF++;
		}
		return numIF;
	}

	public void boxSelected(ScreenEvent evt)
	{

	}

	public void boxUnSelected(ScreenEvent evt)
	{

	}

	public void URLSelected(ScreenEvent evt)
	{

	}

	/**
	 * Records a mouse click as an action on the current screen. The press saves its position, and
	 * the release adds the click at the release position.
	 */
	public void mouseEvent(ScreenSWTMouseEvent evt)
	{
		if (isPaused)
		{
			return;
		}

		// type 1 is a mouse event; 10 is button pressed, 11 is button released
		if (evt.getType() == 1
				&& evt.getMouseEventType() == 10)
		{
			mousePressedEventRow = evt.getRow();
			mousePressedEventCol = evt.getCol();

			return;

		}
		if (evt.getType() == 1 && evt.getMouseEventType() == 11)
		{
			if (evt.getType() == 1
					&& evt.getMouseEventType() == 11)
			{
				// A release whose row and column both differ from the press position is not
				// recorded.
				if (mousePressedEventRow != evt.getRow() && mousePressedEventCol != evt.getCol())
				{
					return;
				}
			}

			// A click may be the first action on a new screen, so the description is captured
			// first.
			if (bNeedsDef)
			{
				grabScreenDesc(true, true, useTotalFields(), true, false, 0, 0);
				bNeedsDef = false;
			}

			try
			{
				synchronized (this)
				{

					// A pending new screen is started before the click, and any open input is
					// closed so later keys begin a new action.
					processScreenBoundary();
					wrapUpKeys(false);
					tree.addAction(currMacScrn, new MacroActionMouseClick(evt.getRow(), evt
							.getCol()), iNextActionIndex++);

				}
			}
			catch (Exception e)
			{
				System.out.println("Exception in mouseEvent: " + e);
			}
		}
	}

	/**
	 * Adds a prompt action at the insert point, moves the cursor to the prompt's position and
	 * types its default value with setUnrecordedText. The value then shows on the host without
	 * also being recorded as keystrokes.
	 */
	public synchronized void insertPrompt(MacroActionPrompt action)
	{
		String name = action.getName();
		String value = action.getDefault();

		HostScreen hs = new HostScreen(pSpace);
		if (hs != null)
		{
			hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
			if (hatsBidi == null)
			{
				hatsBidi = new HatsBIDIServices(hs);
			}
		}
		else
		{
			hatsBidi = new HatsBIDIServices();
		}

		// For an rtl prompt the default is converted logical to visual and back. On an RTL screen
		// the result is also reversed.
		if (value != "" && action.getScreenOrientation() != null)
		{
			String actionOrientation = action.getScreenOrientation();
			if (actionOrientation.equalsIgnoreCase("rtl"))
			{
				if (hs.isRTLScreen())
				{
					value = hatsBidi.convertLogicalToVisual(value, false, true);
					value = hatsBidi.convertVisualToLogical(value, true, true);
					value = new StringBuffer(value).reverse().toString();
				}
				else
				{
					value = hatsBidi.convertLogicalToVisual(value, false, true);
					value = hatsBidi.convertVisualToLogical(value, true, true);
				}
			}
		}

		int row = action.getRow();

		int col = action.getColumn();

		// Returns before anything is added when the name or the value is null; the bidi conversion
		// above has already run.
		if (name == null)
		{
			System.out.println("MacroREcord.insertPrompt: Name is null");
			return;
		}
		if (value == null)
		{
			System.out.println("MacroREcord.insertPrompt: value is null");
			return;
		}

		if (bNeedsDef)
		{
			grabScreenDesc(true, true, useTotalFields(), true, false, 0, 0);
			bNeedsDef = false;
		}

		processScreenBoundary();
		wrapUpKeys(false);
		// On bidi screens the prompt takes the orientation set through setScreenOrientation, and
		// that setting then goes back to ltr.
		if ((hs != null) && (hs.isBidi()))
		{
			if ((null != screenOrientation) && (screenOrientation.equalsIgnoreCase("rtl")))
			{
				action.setScreenOrientation("rtl");
			}
			else
			{
				action.setScreenOrientation("ltr");
			}
			resetBidiEnablement();
		}
		tree.addAction(currMacScrn, action, iNextActionIndex++);

		// On VT bidi screens in visual mode the cursor is left where it is.
		boolean isVTVisualBIDI = (hs != null) && (hs.isBidi()) && hs.isVT() && (!hs.isVTLogical());
		if (!isVTVisualBIDI)
		{
			try
			{
				// Row and column must both be positive for the cursor to be moved; any failure
				// there is ignored.
				if (row > 0 && col > 0)
				{
					pSpace.SetCursorPos(row, col);
				}
			}
			catch (Exception e)
			{
			}
		}

		setUnrecordedText(value);

	}

	/**
	 * Counts the insertWELInput calls that have set up the SSOMacro variable; the setup runs only
	 * while it is 0.
	 */
	private int welPassCount = 0;

	/**
	 * Inserts one If action. When isWELAvailable() is true, it optionally calls setHostApplication
	 * with applID and then inputs getUserID() or getPassword(), depending on the prompt's
	 * encryption. Otherwise it runs the given prompt unchanged. The default value is then typed
	 * without being recorded.
	 */
	public synchronized void insertWELInput(MacroActionPrompt action, String applID)
	{
		int row = action.getRow();
		int col = action.getColumn();
		String value = action.getDefault();
		boolean bPassword = action.isEncrypted();

		// we'll need a screen def
		if (bNeedsDef)
		{
			grabScreenDesc(true, true, useTotalFields(), true, false, 0, 0);
			bNeedsDef = false;
		}

		processScreenBoundary();
		wrapUpKeys(false);

		// On the first call per recorder, the macro switches to variables, turns off its initial
		// prompt, declares the SSOMacro type and creates the $SSO$ variable built with the macro
		// environment.
		if (welPassCount < 1)
		{

			// since this is the first time we're using this dialog in the
			// macro..
			MacroNode theMacroNode = tree.getMacroNode();

			// convert what the user typed into variable names
			theMacroNode.convertForVariables();
			theMacroNode.setInitialPrompt(false);

			// define new variable type SSOMacro
			theMacroNode.defineVariableType(WEL_MACRO_OBJECT_HANDLER_FULL,
					WEL_MACRO_OBJECT_HANDLER_SHORT);

			// create new variable SSOMacro named SSO
			theMacroNode.createVariableCustom("$" + WEL_MACRO_SSOMACRO_OBJ + "$",
					WEL_MACRO_OBJECT_HANDLER_SHORT, "$new " + WEL_MACRO_OBJECT_HANDLER_SHORT
							+ "(MacroEnvironment)$");

			// save this so that we don't try to do this again
			welPassCount++;

			// need to propagate variables as well
			MacroVariables macVars = theMacroNode.getMacroScreens().getVariables();
			// The prompt action gets the macro's variables and has its name and default converted
			// to variable form.
			action.setVariables(macVars);
			action.setName(MacroVariables.doConvertForVars(action.getName()));
			action.setDefault(MacroVariables.doConvertForVars(action.getDefault()));

		}

		// ok - now we can add our action objects and change over to using WEL
		// create a list
		Vector actionList = new Vector();

		// build the user id or password and setHostAPplication actions by
		// creating a wrapper action Macro IF
		MacroActionIf ifActionItem = new MacroActionIf();
		// With applID "APP", the perform text is $SSO.setHostApplication('APP')$.
		if (applID != null)
		{
			String strFunc =
					"$" + WEL_MACRO_SSOMACRO_OBJ + "." + WEL_MACRO_SETHOSTAPP_FUNCTION_REF + "('"
							+ applID + "')$";
			actionList.add(new MacroActionPerform(strFunc));
		}

		// now add the input
		String strFunc;
		if (bPassword)
		{
			strFunc = "$" + WEL_MACRO_SSOMACRO_OBJ + "." + WEL_MACRO_PASSWORD_FUNCTION_REF + "$";
		}
		else
		{
			strFunc = "$" + WEL_MACRO_SSOMACRO_OBJ + "." + WEL_MACRO_USERID_FUNCTION_REF + "$";
		}

		// The input text refers to the $SSO$ variable's function, written at the prompt's row and
		// column.
		actionList.add(new MacroActionInput(strFunc, row, col, true, true, pSpace));

		// set the macro action list for this IF action and the condition
		try
		{
			ifActionItem.setCondition("$" + WEL_MACRO_SSOMACRO_OBJ + "."
					+ WEL_MACRO_WEL_AVAIL_FUNCTION_REF + "$");
			ifActionItem.setIfActions(actionList);
		}
		catch (MacroException ex)
		{
			System.out.println("Exception inserting WEL macro items: " + ex);
		}

		// build the "else part" now. It just contains the input
		actionList = new Vector();
		// The else branch holds the original prompt, so playback without WEL still prompts the
		// user.
		actionList.add(action);
		ifActionItem.setElseActions(actionList);

		// the full if has now been constructed
		// insert the if action into the tree
		tree.addAction(currMacScrn, ifActionItem, iNextActionIndex++);

		// The cursor is moved as in insertPrompt, and not on VT bidi screens in visual mode.
		HostScreen hs = new HostScreen(pSpace);
		boolean isVTVisualBIDI = (hs != null) && (hs.isBidi()) && hs.isVT() && (!hs.isVTLogical());

		// set the cursor position
		if (!isVTVisualBIDI)
		{
			try
			{
				if (row > 0 && col > 0)
				{
					pSpace.SetCursorPos(row, col);
				}
			}
			catch (Exception e)
			{
			}
		}

		// The user types the value in
		setUnrecordedText(value);

	}

	/**
	 * Extracts from the text plane by default.
	 */
	public synchronized void insertDataExtract(String name, int srow, int scol, int erow,
			int ecol, boolean continuous) throws MacroException
	{
		insertDataExtract(name, srow, scol, erow, ecol,
				"TEXT_PLANE", continuous);
	}

	/**
	 * insertDataExtract - insert a data extract action at this point.
	 * 
	 * If 'name' or 'planes' is null, nothing is inserted. Negative coordinates
	 * count back from the last row or column of the screen.
	 */
	public synchronized void insertDataExtract(String name, int srow, int scol, int erow,
			int ecol, String planes, boolean continuous) throws MacroException
	{
		// A null name or planes ends the call before any screen boundary is processed.
		if (name == null)
		{
			System.out.println("insertExtract:  name is null");
			return;
		}
		if (planes == null)
		{
			System.out.println("insertExtract:  planes is null");
			return;
		}

		/**
		 * check to see if we need to convert negative values
		 */
		if (srow < 0 || scol < 0 || erow < 0 || ecol < 0)
		{
			// Negative positions count from the far edge: on a 24 by 80 screen, srow -1 becomes 24
			// + (-1) + 1 = 24 and ecol -5 becomes 80 - 5 + 1 = 76.
			int numRows = pSpace.GetSizeRows();
			int numCols = pSpace.GetSizeCols();

			if (srow < 0)
				srow = numRows + srow + 1;
			if (scol < 0)
				scol = numCols + scol + 1;
			if (erow < 0)
				erow = numRows + erow + 1;
			if (ecol < 0)
				ecol = numCols + ecol + 1;
		}

		// Reversed ranges are only logged; the action is still added with the given values.
		if (erow < srow)
		{
			System.out.println("insertExtract:  erow<srow");
		}
		if (ecol < scol)
		{
			System.out.println("insertExtract:  ecol < scol");
		}
		// An extract closes the open input, so keys typed afterwards form a new action.
		processScreenBoundary();
		wrapUpKeys(false);
		if (macScreens.isUseVars())
		{
			name = MacroVariables.doConvertForVars(name);
		}

		// The variable-form name goes both to the constructor and to setName, and the macro's
		// variables are attached.
		MacroActionExtract mae = new MacroActionExtract(srow, scol, erow, ecol, name, planes);
		mae.setVariables(macScreens.getVariables());
		mae.setName(name);
		mae.setContinuous(continuous);
		// Bidi screens take the pending orientation, and that setting then goes back to ltr as in
		// insertPrompt.
		HostScreen hs = new HostScreen(pSpace);
		if ((hs != null) && (hs.isBidi()))
		{
			if ((null != screenOrientation) && (screenOrientation.equalsIgnoreCase("rtl")))
			{
				mae.setScreenOrientation("rtl");
			}
			else
			{
				mae.setScreenOrientation("ltr");
			}
			resetBidiEnablement();
		}
		tree.addAction(currMacScrn, mae, iNextActionIndex++);

	}

	/**
	 * Resets the orientation used by the next prompt or extract.
	 */
	private void resetBidiEnablement()
	{
		// default orientation is left to right
		screenOrientation = "ltr";

	}

	public void setScreenOrientation(String screenOrientation)
	{
		this.screenOrientation = screenOrientation;

	}

	/**
	 * Tab and backtab count as movement keys; a key string containing either matches.
	 */
	private boolean isMovementKey(String key)
	{
		boolean movementKey = false;

		if (key.indexOf("[tab]") != -1 || key.indexOf("[backtab]") != -1)
		{
			movementKey = true;
		}
		return movementKey;
	}

	/**
	 * Reports whether the key string contains an aid key by substring search, so a string holding
	 * several keys matches if any one matches.
	 */
	private boolean isAidKey(String key)
	{
		boolean retVal = false;
		// For connection type 3, clear is never an aid key, while the four vt-pf keys and
		// telnetbreak always are.
		if (eSession.GetConnType() == 3)
		{
			if (key.indexOf("[clear]") != -1)
			{
				return false;
			}
			if (key.indexOf("[vt-pf1]") != -1 || key.indexOf("[vt-pf2]") != -1
					|| key.indexOf("[vt-pf3]") != -1 || key.indexOf("[vt-pf4]") != -1
					|| key.indexOf("[telnetbreak]") != -1)
			{
				return true;
			}

		}

		if (key.indexOf("[pageup]") != -1 || key.indexOf("[pagedn]") != -1
				|| key.indexOf("[sysreq]") != -1 || key.indexOf("[attn]") != -1
				|| key.indexOf("[clear]") != -1 || key.indexOf("[enter]") != -1
				|| key.indexOf("[enterreset]") != -1 || key.indexOf("[pa1]") != -1
				|| key.indexOf("[pa2]") != -1 || key.indexOf("[pa3]") != -1
				|| key.indexOf("[pf1]") != -1 || key.indexOf("[pf2]") != -1
				|| key.indexOf("[pf3]") != -1 || key.indexOf("[pf4]") != -1
				|| key.indexOf("[pf5]") != -1 || key.indexOf("[pf6]") != -1
				|| key.indexOf("[pf7]") != -1 || key.indexOf("[pf8]") != -1
				|| key.indexOf("[pf9]") != -1 || key.indexOf("[pf10]") != -1
				|| key.indexOf("[pf11]") != -1 || key.indexOf("[pf12]") != -1
				|| key.indexOf("[pf13]") != -1 || key.indexOf("[pf14]") != -1
				|| key.indexOf("[pf15]") != -1 || key.indexOf("[pf16]") != -1
				|| key.indexOf("[pf17]") != -1 || key.indexOf("[pf18]") != -1
				|| key.indexOf("[pf19]") != -1 || key.indexOf("[pf20]") != -1
				|| key.indexOf("[pf21]") != -1 || key.indexOf("[pf22]") != -1
				|| key.indexOf("[pf23]") != -1 || key.indexOf("[pf24]") != -1)
		{
			// Help is an extra aid key for connection type 2 only.
			retVal = true;
		}
		if ((eSession.GetConnType() == 2)
				&& (key.indexOf("[help]") != -1))
		{
			retVal = true;

		}
		return retVal;
	}

	/**
	 * setUnrecordedText is used in the GUI recording mode to set text that will
	 * not be altered or recorded.
	 */
	public synchronized void setUnrecordedText(String text)
	{
		// The text is not checked further, and a null value fails in the try block below.
		if (text == null)
		{
			System.out.println("MacroRecord.setUnrecordedText - text is null ");
		}

		try
		{
			// Text written here passes through the terminal and would come back as send-key
			// events. sendKeys drops events while this flag is set, so the text is not recorded
			// twice. The flag is cleared again even when an exception occurs.
			ignoreKeys = true;
			// Writes text to the host by the path that suits the screen type. Non-VT bidi text
			// goes through the bidi services as logical left-to-right text. VT visual text is
			// converted to visual order. VT logical text gets symmetric swapping and orientation
			// conversion. All other text is sent as keys.
			HostScreen hs = new HostScreen(pSpace);
			boolean isRTL = IsRTLField5250(pSpace);
			int colPos = pSpace.GetCursorCol();
			int rowPos = pSpace.GetCursorRow();
			if ((hs != null) && (hs.isBidi()) && isRTL)
			{
				int index = pSpace.GetCursorCol();
				int len = text.length();
				// In an RTL 5250 field text is written leftwards from the cursor: cursor column 40
				// and text length 5 give start column 40 - 5 + 1 = 36.
				colPos = index - len + 1;
			}
			if (hs != null)
			{
				hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
				if (hatsBidi == null)
				{
					hatsBidi = new HatsBIDIServices(hs);
				}
			}
			else
			{
				hatsBidi = new HatsBIDIServices();
			}

			// Text chosen from the user list skips all bidi paths and is sent as plain keys.
			if ((hs != null) && (hs.isBidi()) && (!hs.isVT()) && !getFromUserList())
			{
				ECLPSBIDIServices psBIDI = pSpace.GetPSBIDIServices();

				String oldTextType = null;

				// The bidi text type is switched to LOGICAL for this write and restored
				// afterwards; orientation, round trip and the RTL-screen notice stay as set here.
				if (psBIDI != null)
				{
					oldTextType = psBIDI.GetTextType();
					psBIDI.SetTextType("LOGICAL");
					psBIDI.SetTextOrientation("LEFTTORIGHT");
					psBIDI.SetRoundTrip("ON");

					psBIDI.noticeRTLScreen(true);
				}

				// Brackets are swapped only for session type 1 when the symmetric-swap option is
				// on and the screen is RTL.
				if (pSpace.getSessionType() == 1 && hatsBidi.isSymmetricSwap()
						&& hatsBidi.isRTLScreen())
				{
					text = symSwap(text);
				}

				if (psBIDI != null)
					psBIDI.SetText(text, rowPos, colPos, true);
				else
					pSpace.SetText(text, rowPos, colPos);

				if (psBIDI != null)
				{
					psBIDI.SetTextType(oldTextType);
				}
			}
			else if ((hs != null) && (hs.isBidi()) && hs.isVT() && !hs.isVTLogical()
					&& !getFromUserList())
			{
				// VT visual screens get the text in visual order, with the direction taken from
				// the cursor direction.
				text = hatsBidi.convertLogicalToVisual(text, true, !hs.isRTLCursorDirection());
				pSpace.SetText(text);
			}
			else if ((hs != null) && hs.isBidi() && hs.isVT() && hs.isVTLogical())
			{

				// Brackets are swapped unless the prompt's text is marked implicit LTR.
				if (!getPromptLTRImplicitOrient())
				{
					text = symSwap(text);
				}
				// In the case of mismatch between screen orientation and
				// text orientation.
				if (!hatsBidi.isRTLScreen() != getPromptLTRImplicitOrient())
				{
					// When the screen direction and the text direction differ, the text goes
					// through visual order and back to logical in the text's direction. Zero-width
					// spaces left by that conversion are then replaced with blanks.
					text =
							hatsBidi.convertLogicalToVisual(text, !hatsBidi.isRTLScreen(), true);

					text =
							hatsBidi.convertVisualToLogical(text, true,
									getPromptLTRImplicitOrient());
					char[] uniBuff = (text).toCharArray();
					for (int i = 0; i < uniBuff.length; i++)
					{
						// replace zero-width spaces with blanks
						if (uniBuff[i] == (char) 0x200B)
						{
							uniBuff[i] = ' ';
						}

					}
					text = new String(uniBuff);
				}
				pSpace.SetText(text);
			}
			else
			{
				// All other screens receive the text as keystrokes.
				pSpace.SendKeys(text);
			}

			ignoreKeys = false;
		}
		catch (Exception e)
		{
			System.out.println("MacroRecord.setUnrecordedText got excepti9on :" + e);
		}
		finally
		{
			ignoreKeys = false;
		}
	}

	/**
	 * Tells whether the key will make the host auto-enter the field, which ends the screen like an
	 * aid key does. Only connection type 2 sessions are checked, with a 5250 presentation space
	 * whose current field has the auto-enter attribute. Any exception gives false.
	 */
	private boolean aboutToAutoEnter(ECLPS ps, String key)
	{
		boolean rc = false;
		if (eSession.GetConnType() != 2)
			return false;

		if ((Object) ps instanceof PS5250)
		{
			Field5250 f5250 = ((PS5250) (Object) ps).getField();
			if (f5250 == null || !f5250.isAutoEnterField())
				return rc;
			int cursorPosition = ps.GetCursorPos();
			try
			{
				ECLFieldList fieldList = ps.GetFieldList();
				ECLField field = fieldList.FindField(cursorPosition);

				CodePage codePage = ps.getCodePage();
				boolean isDBCSSession = codePage == null ? false : codePage.IsDBCSsession();
				HostScreen hs = new HostScreen(ps);

				// In a bidi right-to-left field the last typed position is the field start, so the
				// cursor is compared with that.
				if (hs != null && hs.isBIDISession() && f5250.isBidiRightToLeftField())
				{
					rc = (cursorPosition == field.GetStart());
				}
				else if (hs != null && isDBCSSession)
				{
					// Only the first char of the key string decides whether the stroke is
					// double-byte.
					boolean isDBCSStroke =
							Util.isDBCSChar(key.charAt(0), codePage.getCodePage(), f5250
									.isUnicodeField(), hs.isAccentedCharacter());
					// In DBCS-only or DBCS-either fields a double-byte stroke fills the last
					// positions, so any cursor from end - 2 to end counts. With end 100 that means
					// positions 98 to 100.
					if (isDBCSStroke && (f5250.isDBCSOnlyField() || f5250.isDBCSEitherField()))
					{
						rc =
								(cursorPosition <= field.GetEnd())
										&& (cursorPosition >= (field.GetEnd() - 2));
					}
					else if (isDBCSStroke && f5250.isDBCSOpenField())
					{
						// In an open field the window depends on the char before the cursor: end -
						// 2 after a double-byte char, end - 3 otherwise. At the field start no
						// check is made and the result stays false.
						if (cursorPosition - 1 >= field.GetStart())
						{
							char[] prevChar = new char[1];
							hs.GetScreen(prevChar, prevChar.length, cursorPosition - 1,
									prevChar.length, HostScreen.PS_PLANE);
							boolean isPrevDBCS =
									Util.isDBCSChar(prevChar[0], codePage.getCodePage(), f5250
											.isUnicodeField(), hs.isAccentedCharacter());
							if (isPrevDBCS)
								rc =
										(cursorPosition <= field.GetEnd())
												&& (cursorPosition >= (field.GetEnd() - 2));
							else
								rc =
										(cursorPosition <= field.GetEnd())
												&& (cursorPosition >= (field.GetEnd() - 3));
						}
					}
					else if (isDBCSStroke && f5250.isDBCSPureField())
					{
						// A pure DBCS field auto-enters when the cursor is one before the end.
						rc = (cursorPosition == field.GetEnd() - 1);
					}
					else
					{
						// Single-byte input auto-enters when the cursor is at the field's last
						// position.
						rc = (cursorPosition == field.GetEnd());
					}
				}
				else
					rc = (cursorPosition == field.GetEnd());
			}
			catch (Exception e)
			{}
		}
		return rc;
	}

	/**
	 * True when the field at the cursor is not displayed. Connection type 3, no field at the
	 * cursor, or any exception give false.
	 */
	public boolean IsHiddenText(ECLPS ps)
	{
		if (eSession.GetConnType() == 3)
		{
			return false;
		}

		try
		{
			int index = ps.GetCursorPos();
			ECLFieldList f1 = ps.GetFieldList();
			String text = null;
			ECLField f = f1.FindField(index);
			if (f == null)
				return false;

			if (!f.IsDisplay())
				return true;
			return false;

		}
		catch (Exception e)
		{}
		return false;
	}

	/**
	 * Makes an empty input action with the macro's variables. Its encryption follows the field at
	 * the cursor unless forced off. The keystroke buffer is emptied, so all collected text belongs
	 * to this new action.
	 */
	private MacroActionInput createMacroActionInput(SendKeyEvent e, ECLPS ps,
			MacroVariables macVars, boolean forceNotEncrypted)
	{
		MacroActionInput inp = new MacroActionInput("", true, true, ps);
		if (forceNotEncrypted)
			inp.setEncrypted(false);
		else
		{
			inp.setEncrypted(IsHiddenText(ps));
		}
		inp.setVariables(macVars);
		sendKeyLine = new StringBuffer("");
		return inp;
	}

	private void handleKeys(String keys)
	{
		sendKeyLine.append(keys);
	}

	/**
	 * Loop record step 1 - set up placeholders on the macro
	 */
	public boolean loopStep1()
	{

		// Starts loop recording. The macro and indexes are backed up for loopCancel. The current
		// screen becomes loop screen 1, and it is closed so a new screen, the loop start, begins.
		// The loop start gets screen 1's description and is linked after it.
		boolean bOK = true;

		// make a backup copy of macroScreens
		buMacroScreens = (MacroScreens) macScreens.clone();
		buCurScreenIndex = iCurScreenIndex;
		buLastLinked = iLastLinked;

		// we may be coming out of a paused state - so set pause to false
		isPaused = false;

		isRecordingLoop = true;

		// Use screen one as loop screen 1
		loopScreen1 = currMacScrn;
		// The description object is shared with screen 2, so both screens use the same
		// description.
		MacroScreen s1 = loopScreen1.getMacroScreen();

		// End all existing input actions
		wrapUpKeys(true);
		// Screen2 start must link to previous current screen.
		processScreenBoundary();
		// processScreenBoundary has just made the new screen current.
		loopScreen2Start = currMacScrn;
		MacroScreen s2 = loopScreen2Start.getMacroScreen();
		// Match logic and visual matching are rebuilt as in grabScreenDesc before the description
		// is shared.
		ECLScreenDesc eclDesc = s1.getDescription();
		eclDesc.setUseLogic(StudioFunctions.buildUselogic(eclDesc));
		if (pSpace != null)
		{
			HostScreen hs = new HostScreen(pSpace);
			if (hs != null && hs.isBidi())
			{
				if (!hs.isVTLogical())
				{
					eclDesc.setMatchVisual(true);
				}
				else if (hs.isVTLogical())
				{
					eclDesc.setMatchVisual(false);
				}

			}
		}
		s2.setDescription(eclDesc);
		// Adds the loop start to screen 1's next screens and updates iLastLinked.
		insertNextScreen(s2, s1);
		loopScreen1.setMacroScreen(s1);
		loopScreen2Start.setMacroScreen(s2);

		return bOK;
	}

	/**
	 * Loop record step 2 - check that the loop start screen has an input
	 * action, then pause the emulator.
	 * 
	 * @return boolean -- true if the loop start screen has an input action
	 */
	public boolean loopStep2()
	{

		// Fails unless the loop start has at least one input action. It also notes any extract
		// there, for getHasExtract. On success the loop end is fixed and recording pauses.
		boolean bOK = false;

		bHasExtract = false;
		MacroActions mActs = loopScreen2Start.getMacroScreen().getActions();
		// Try to see if there any input actions
		Enumeration e = mActs.actions();

		while (e.hasMoreElements())
		{
			MacroAction macAct = (MacroAction) e.nextElement();
			if (macAct instanceof MacroActionInput)
			{
				bOK = true;
			}
			else if (macAct instanceof MacroActionExtract)
			{
				bHasExtract = true;
			}
		}
		if (!bOK)
		{
			return false;
		}
		// if this is still start screen, loopScreen2End should be
		// current screen
		if (currMacScrn == loopScreen2Start)
		{
			// With no screen change since the loop started, the body is the loop start alone and
			// screen 3 is chosen later in loopStep4 or loopStep6.
			loopScreen2End = loopScreen2Start;
			loopScreen3 = null;
		}
		else
		{
			// Otherwise the current screen follows the loop, and the screen linked last is the
			// body's final screen.
			loopScreen3 = currMacScrn;
			// this will point to the screen just before the last created one.
			if (iLastLinked != -1)
			{
				loopScreen2End = tree.getScreenNode(macScreens.get(iLastLinked).getName());
			}
			else
			{
				System.out.println("MacroRecord:loopStep2() - iLastLinked is unexpectedly -1");
			}
		}
		// pause emulator
		isPaused = true;

		return bOK;
	}

	/**
	 * getHasExtract
	 */
	public boolean getHasExtract()
	{
		return bHasExtract;
	}

	/**
	 * Resumes recording after loopStep2. It makes sure a screen after the loop exists, and can
	 * copy the loop start's extracts to the front of that screen.
	 */
	public void loopStep4(boolean bCopyExtract)
	{
		// let emulator continue
		isPaused = false;
		// When the body was one screen, the screen after the loop is started here.
		if (loopScreen3 == null)
		{
			wrapUpKeys(true);
			processScreenBoundary();
			loopScreen3 = currMacScrn;
		}

		if (bCopyExtract)
		{
			// copy the data extracts into starting of loop screen3
			MacroActions macActs = loopScreen2Start.getMacroScreen().getActions();
			Enumeration e = macActs.actions();
			while (e.hasMoreElements())
			{
				MacroAction macAct = (MacroAction) e.nextElement();
				if (macAct instanceof MacroActionExtract)
				{
					// Each extract is cloned and put at index 0. iNextActionIndex moves up one
					// each time, so later actions on that screen still go after them.
					MacroActionExtract newMacAct = (MacroActionExtract) macAct.clone();
					tree.addAction(loopScreen3, newMacAct, 0);
					iNextActionIndex++;
				}
			}
		}
	}

	/**
	 * loopStep5 - recording is done.
	 */
	public void loopStep5()
	{
		// Links the loop. Screen 1 lists screen 3 first, ahead of the loop start. The loop end
		// lists screen 3 and then the loop start. For example, if the end had [X], it becomes [X,
		// 3, 2Start].
		MacroScreen s1 = loopScreen1.getMacroScreen();
		MacroScreen s2end = loopScreen2End.getMacroScreen();

		// make loopScreen3 the first next screen of loopScreen1
		addFirstNextScreen(loopScreen3.getMacroScreen(), s1);
		// link loopScreen3 from loopScreen2End
		insertNextScreen(loopScreen3.getMacroScreen(), s2end);
		// link loopScreen2Start from loopScreen2End
		insertNextScreen(loopScreen2Start.getMacroScreen(), s2end);
		// The updated screens are set back on their nodes after linking.
		isRecordingLoop = false;
		loopScreen1.setMacroScreen(s1);
		loopScreen2End.setMacroScreen(s2end);

	}

	/**
	 * Finishes a loop that runs iLoops times. A counter action goes at the start of the loop
	 * start. Screen 3 gets a custom descriptor naming the count, and the loop end links to screen
	 * 3 and back to the loop start. A new screen is then started after screen 3.
	 */
	public void loopStep6(int iLoops)
	{
		// let emulator continue
		isPaused = false;

		// As in loopStep4, a one-screen body gets its following screen here.
		if (loopScreen3 == null)
		{
			wrapUpKeys(true);
			processScreenBoundary();
			loopScreen3 = currMacScrn;
		}

		// increment the loop counter at the start of loopScreen2Start
		MacroActionCustom customAction =
				new MacroActionCustom("HPubIncrementLoop", "Increment Loop");
		// Index 0 makes the loop counter the first action on the loop start.
		tree.addAction(loopScreen2Start, customAction, 0);

		// create new screen descriptor for screen3
		ECLSDCustom customSD = new ECLSDCustom();
		// With iLoops 5 the descriptor ID is HPubFixedIterationLoop|5.
		String customID = "HPubFixedIterationLoop|" + iLoops;
		customSD.SetID(customID);

		// The custom descriptor is added to screen 3's existing description and the match logic is
		// rebuilt.
		ECLScreenDesc sDesc = loopScreen3.getMacroScreen().getDescription();
		sDesc.AddDescriptor(customSD);
		sDesc.setUseLogic(StudioFunctions.buildUselogic(sDesc));
		if (pSpace != null)
		{
			HostScreen hs = new HostScreen(pSpace);
			if (hs != null && hs.isBidi())
			{
				if (!hs.isVTLogical())
				{
					sDesc.setMatchVisual(true);
				}
				else if (hs.isVTLogical())
				{
					sDesc.setMatchVisual(false);
				}
			}
		}
		MacroScreen s3 = loopScreen3.getMacroScreen();
		s3.setDescription(sDesc);
		loopScreen3.setMacroScreen(s3);

		// link loopScreen3 from loopScreen2End
		MacroScreen s2end = loopScreen2End.getMacroScreen();
		// Screen 3 is listed before the loop start in the loop end's next screens.
		insertNextScreen(loopScreen3.getMacroScreen(), s2end);

		// link loopScreen2Start from loopScreen2End
		insertNextScreen(loopScreen2Start.getMacroScreen(), s2end);
		loopScreen2End.setMacroScreen(s2end);

		// Recording goes on past the loop on a new screen, which is linked from screen 3.
		wrapUpKeys(true);
		processScreenBoundary();
		// link the new current screen from loopScreen3
		insertNextScreen(currMacScrn.getMacroScreen(), s3);
		// Screen 3 is set on its node only after the link to the new screen is added to it.
		loopScreen3.setMacroScreen(s3);
		isRecordingLoop = false;
	}

	/**
	 * addFirstNextScreen Add the screen so that it shows up first in the next
	 * screen list.
	 * 
	 * @param msAddedScreen
	 *          MacroScreen to be added to the front of the next screen list
	 * @param msAddToScreen
	 *          MacroScreen whose next screen list is updated
	 */
	private void addFirstNextScreen(MacroScreen msAddedScreen, MacroScreen msAddToScreen)
	{
		// repopulate list to put this screen at top
		MacroNextScreens mns = msAddToScreen.getNextScreens();
		// Removes all next screens, adds the wanted screen, then adds back the others in their old
		// order. For example, [B, C] with A added becomes [A, B, C].
		Enumeration e = mns.nextScreens();
		// Vector to contain enumeration of MacroNextScreens.nextScreens
		Vector v = new Vector();

		while (e.hasMoreElements())
		{
			MacroScreen nScreen = (MacroScreen) e.nextElement();
			msAddToScreen.removeNextScreen(nScreen);
			v.add(nScreen);
		}
		// add desired first screen
		insertNextScreen(msAddedScreen, msAddToScreen);

		// Adding back through insertNextScreen leaves iLastLinked pointing at msAddToScreen.
		while (!v.isEmpty())
		{
			MacroScreen nScreen = (MacroScreen) v.remove(0);
			insertNextScreen(nScreen, msAddToScreen);
		}

	}

	/**
	 * loopCancel Cancel recording and throw away macro stuff.
	 */
	public void loopCancel()
	{
		// Does nothing unless loopStep1 made a backup.
		if (buMacroScreens == null)
			return;
		// The backup replaces the macro in view, and macScreens is read again from that macro.
		Macro m = tree.getMacroInView();

		try
		{
			m.setParsedMacro(buMacroScreens);
		}
		catch (Exception e)
		{
		}
		tree.setMacroToView(m);
		macScreens = tree.getMacroInView().getParsedMacro();
		buMacroScreens = null;
		iLastLinked = buLastLinked;
		iCurScreenIndex = buCurScreenIndex;
		// The current screen is found again by name at the saved index, since the restored macro
		// holds other objects.
		currMacScrn = tree.getScreenNode(macScreens.get(iCurScreenIndex).getName());
		loopScreen1 = null;
		loopScreen2Start = null;
		loopScreen2End = null;
		loopScreen3 = null;
		isRecordingLoop = false;
		currMacInp = null;
		sendKeyLine = new StringBuffer("");

		MacroActions mas = currMacScrn.getMacroScreen().getActions();
		// Appending resumes after the restored screen's last action.
		iNextActionIndex = mas.size();// the size is same as next index

		// Recording stays paused until resumeRecord is called.
		isPaused = true;
	}

	public void resumeRecord()
	{
		isPaused = false;
	}

	private boolean useTotalFields()
	{
		// The total field count goes into descriptions for every session type except "2".
		return !hodTerminal.getSessionType().equals("2");
	}

	private boolean isAidKeyBIDI(String key)
	{
		boolean retVal = false;
		return retVal;
	}

	/**
	 * symSwap - handle symmetric swap for brackets, like ()
	 * 
	 * @param str
	 *          String
	 * 
	 * @return String
	 */
	public String symSwap(String str)
	{
		// Swaps each bracket with its partner and leaves all other chars as they are. For example,
		// "(a<b)" becomes ")a>b(".
		char buffer[] = str.toCharArray();

		for (int i = 0; i < buffer.length; i++)
		{
			if (buffer[i] == ')')
				buffer[i] = '(';
			else if (buffer[i] == '(')
				buffer[i] = ')';
			else if (buffer[i] == '>')
				buffer[i] = '<';
			else if (buffer[i] == '<')
				buffer[i] = '>';
			else if (buffer[i] == '[')
				buffer[i] = ']';
			else if (buffer[i] == ']')
				buffer[i] = '[';
			else if (buffer[i] == '}')
				buffer[i] = '{';
			else if (buffer[i] == '{')
				buffer[i] = '}';

		}

		return new String(buffer);
	}

	public void setFromUserList(boolean fromUserList)
	{
		bFromUserList = fromUserList;
	}

	public boolean getFromUserList()
	{
		return bFromUserList;
	}

	/**
	 * True only for a session of type 2 whose field at the cursor has the right-to-left bidi bits.
	 * No field or any exception give false.
	 */
	public boolean IsRTLField5250(ECLPS ps)
	{
		if (ps.getSessionType() != 2)
		{
			return false;

		}

		try
		{
			int index = ps.GetCursorPos();
			ECLFieldList f1 = ps.GetFieldList();
			String text = null;
			ECLField f = f1.FindField(index);
			if (f == null)
			{
				return false;
			}

			// the bidi bits of the field attribute mark a right-to-left field
			if (8 != (f.GetAttribute() & 0xe))
			{
				return false;
			}

			return true;

		}
		catch (Exception e)
		{}
		return false;
	}

	/**
	 * Set for each prompt. It selects the implicit LTR handling in setUnrecordedText's VT logical
	 * path.
	 */
	public void setPromptLTRImplicitOrient(boolean txtOrient)
	{
		bLTRImplicitOrient = txtOrient;
	}

	public boolean getPromptLTRImplicitOrient()
	{
		return bLTRImplicitOrient;
	}
}

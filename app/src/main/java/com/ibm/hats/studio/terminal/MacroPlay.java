package com.ibm.hats.studio.terminal;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.StudioMacroProvider;
import com.ibm.hats.util.Util;

import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class MacroPlay implements CommListener,
		MacroRuntimeListener, MacroDebugListener,
		ECLCustomRecoListener, MacroParseListener, MacroCustomActionListener {

	public static final String Copyright = "\u00a9 Copyright Sample Holdings 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.terminal.MacroPlay";

	private Macro hodMacro;
	private Terminal terminal;
	private TerminalSupport termSupport;
	private TerminalWindow terminalWindow;
	private boolean debugON = false;
	private boolean bWatchForStop = false;
	private boolean bWatchScreenFound = false;
	private String sStopScreen;
	private int iStopActionIndex;
	private boolean bStopping = false;
	private boolean bWaitingToPlay = true;
	private boolean bStepExecuteAction = false;
	private int stepOverCounter = 0;
	private int currentPlayType;  // 0 run, 1 starting at, 2 stopping at, 3 step into, 4 step over, 5 step return, 6 step resume
	private boolean playingTransientScreen = false;
	private boolean stopOnNextScreen = false;
	private HatsCustomListener customListener = new HatsCustomListener();
	private String lastScreenRecognized = "";

	private static String FIXEDLOOP_CUSTOM_ID = "HPubFixedIterationLoop";
	private static String FIXEDLOOP_INCREMENT_ID = "HPubIncrementLoop";
	public static String COMP_REG_TO_VAL_CUSTOM_ID = "HPubRegionToVal";
    public static String COMP_REG_TO_REG_CUSTOM_ID = "HPubRegionToRegion";
    public static String GV_CUSTOM_ID_ALIAS = "VariableCompare";
    public static String GV_CUSTOM_ID_FULL_CLASS = "com.ibm.hats.common.customlogic.GlobalVariableScreenReco";
	private MacroTreeHiliter treeHandler = null;

	public MacroPlay(TerminalSupport ts) {

		termSupport = ts;
		Terminal term = ts.getTerminal();
		this.terminalWindow = ts.getTerminalWindow();

		this.hodMacro = new Macro();

		treeHandler = createMacroTreeHiliter(ts);

        try {
            this.hodMacro.addMacroDebugListener( this );
            this.hodMacro.addMacroRuntimeListener( this );
            this.hodMacro.addMacroCustomActionListener( this );
        } catch (MacroException me) {
        	System.out.println("MacroPlay constructor: exception on adding listener : " + me);
        }

		term.addCommListener(this.hodMacro);
	}
    
	protected MacroTreeHiliter createMacroTreeHiliter(TerminalSupport terminalSupport){
		return new MacroTreeHiliter(termSupport);
	}
    public void play (Macro mac) {playDebug(mac,null,-1,0);}
    public void playStartingAt(Macro mac, String screenName, int actionIndex){playDebug(mac,screenName,actionIndex,1);}	
    public void playStoppingAt(Macro mac, String stopScreen, int stopAction)  {playDebug(mac,stopScreen,stopAction,2);}	

	public void stepResume(Macro macro,  String startScreen, int actionIndex) {
		playDebug(macro, startScreen, actionIndex, 6);
	}

	public void stepInto(Macro macro,  String startScreen, int actionIndex) {
		playDebug(macro, startScreen, actionIndex, 3);
	}

	public void stepOver(Macro macro,  String startScreen) {
		playDebug(macro, startScreen, -1, 4);
	}

	public void stepReturn(Macro macro,  String startScreen, int actionIndex) {
		playDebug(macro, startScreen, actionIndex, 5);
	}

	/**
	 * play a macro with a debugger option (play full macro if playType is 0)
	 * @param macro
	 * @param screenName
	 * @param actionIndex
	 * @param playType  0 run, 1 starting at, 2 stopping at, 3 step into,
	 *                    4 step over, 5 step return, 6 step resume
	 */
	public void playDebug(Macro macro, String screenName, int actionIndex, int playType){
		 
		currentPlayType = playType;
		if(screenName == null && currentPlayType != 0) // play as run should be null in most cases. For other cases, return if we are given a null screen.
			return;

		ClassLoader cl = StudioFunctions.createProjectClassLoader(termSupport
				.getProject(), getClass().getClassLoader());
		this.hodMacro.setCustomClassLoader(cl);
		StudioMacroProvider provider = new StudioMacroProvider(termSupport
				.getProject());
		hodMacro.setMacroIOProvider(provider);
		int iMaxActions = getMaxActions(macro);
		if (treeHandler != null && this.terminalWindow != null) {
			treeHandler.setTree(this.terminalWindow.getMacroTree()
					.getTree(), iMaxActions);
		}

		this.bWaitingToPlay = true;
		this.bWatchForStop = false;
		this.bWatchScreenFound = false;
		this.bStopping = false;
		this.stepOverCounter = 0;
		this.bStepExecuteAction = false;
		this.termSupport.setAtMacroEnd(false);
		try {
			this.hodMacro.clear();
			if ((this.termSupport.getCurrentHostScreen().isBidi())
					&& (this.termSupport.isInsertFromWEL())) {
				String str = macro.getMacro();

				if ((str.indexOf("screenorientation=\"rtl\"") != -1)
						|| (str.indexOf("screenorientation=\"ltr\"") != -1)) {
					str = str.replaceAll("screenorientation=\"rtl\"",
							"screenorientation=\"'rtl'\"");
					str = str.replaceAll("screenorientation=\"ltr\"",
							"screenorientation=\"'ltr'\"");
				}

				Macro tempHodMacro = new Macro(this.hodMacro.getProperties());

				tempHodMacro.setMacro(str);
				this.hodMacro.setMacro(tempHodMacro.getMacro());
			} else {
				this.hodMacro.setMacro(macro.getMacro());
			}
			boolean screenHasActions = true;
			if(screenName != null)
				if (getNumberOfActions(macro,screenName)==0) // no actions, just play the screen
				screenHasActions = false;

			if(currentPlayType != 0) {
				IPreferenceStore store = HatsPlugin.getDefault()
						.getPreferenceStore();
				boolean promptAll = store
						.getBoolean("MACRO_PROMPT_ALL_PREF");
				this.hodMacro.setInitialPrompt(promptAll);
			}

			registerCustomScreenListeners();

			switch (currentPlayType) {
			case 0:
				this.hodMacro.play();
				break;
			case 1:
			case 6:
			     if(screenHasActions)
			    	 this.hodMacro.play(screenName,actionIndex); 
			     else
			    	 this.hodMacro.play(screenName);
				break;
			case 2:
				this.bWatchForStop = true;
				this.sStopScreen = screenName;
				this.iStopActionIndex = actionIndex;
				this.hodMacro.play();
				break;
			case 3:
				this.bStepExecuteAction = true;
				if(screenHasActions)
					this.hodMacro.play(screenName,actionIndex);
				else
					this.hodMacro.play(screenName);
				break;
			case 4:
				this.hodMacro.play(screenName);
				break;
			case 5:
			    if(screenHasActions)
			    	this.hodMacro.play(screenName,actionIndex);
			    else
			    	this.hodMacro.play(screenName);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopPlay() {
		this.hodMacro.stop();
	}

	public void CommEvent(CommEvent event) {
	}

	public void cleanUp() {
		if (this.debugON)
			System.out.println("macroPlay.killthread called");
		try {
			hodMacro.removeMacroDebugListener(this);
			hodMacro.removeMacroRuntimeListener(this);
            hodMacro.removeMacroCustomActionListener(this);
		} catch (MacroException me) {
			System.out.println("Macroplay.cleanUp() - MacroException: " + me);
		}

		if(treeHandler != null) {
			treeHandler.killThread();

			try {
				treeHandler.evThread.join(2000);
			} catch (IllegalArgumentException iae) {
				System.out
						.println("MacroPlay.cleanUp() - IllegalArgument on join: "
								+ iae);
			} catch (InterruptedException ie) {
				System.out.println("MacroPlay.cleanup() - Interrupted exception: "
						+ ie);
			}
		}

		treeHandler = null;

		if (this.debugON)
			System.out.println("macroPlay.killtread returning");
	}

	public void macroStateEvent(MacroStateEvent e) {

		int state = e.getState();
		switch (state) {
		case 1:
			// this will force idle to be ignored until playing has started
			if (!this.bWaitingToPlay) {
				this.termSupport.stopMacro();
				this.termSupport.fireMacroPlayEvent(12,
						e);
				this.hodMacro.setCustomClassLoader(null);
			}
			break;
		case 3:
			if (this.debugON)
				System.out.println("got MacroStateEvent.STATE_RECORDING");
			this.termSupport.fireMacroPlayEvent(11, e);
			break;
		case 2:
			this.bWaitingToPlay = false;
			this.termSupport.fireMacroPlayEvent(10,
					e);
			break;
		}
	}

	public void macroPromptEvent(MacroPromptEvent e) {
		this.termSupport.fireMacroPlayEvent(13, e);
	}

	public void macroExtractEvent(MacroExtractEvent e) {
		this.termSupport.fireMacroPlayEvent(14, e);
	}

	public void macroMessageEvent(MacroMessageEvent e) {
	}

	public void macroTraceEvent(MacroTraceEvent e) {
	}

	public void macroErrorEvent(MacroErrorEvent e) {
		int msgID = e.getMessageID();
		// 5 is a timeout, 10 a lost connection
		if (msgID == 5) {

			String errString;
			if (lastScreenRecognized.length() == 0) {
				errString = HatsPlugin
						.getString("Macro_Play_Timeout_Error");
				showError(
						HatsPlugin.getString("Macro_Play_Error_Title"),
						errString);
			} else {
				errString = HatsPlugin
						.getString("Macro_Play_Timeout_Error")
						+ " "
						+ HatsPlugin
								.getString(
										"Macro_Play_Timeout_LastScreen",
										lastScreenRecognized);
				showError(
						HatsPlugin.getString("Macro_Play_Error_Title"),
						errString);
			}
		} else if (msgID == 10) {
			showError(
					HatsPlugin.getString("Macro_Play_Error_Title"),
					HatsPlugin
							.getString("Macro_Play_ConnDown_Error"));
		}
	}

	private void showError(final String title, final String text) {
		Display curDisplay = Display.getDefault();
		if (curDisplay == null) {
			System.out.println("curDisplay is null - uh-oh");
			return;
		}

		curDisplay.asyncExec(new Runnable() {
			public void run() {
				StudioMsgDlg.error(MacroPlay.this.termSupport
						.getShell(), title, text);
			}
		});
	}

	public synchronized void executeAction(MacroDebugActionEvent mdae) {

		boolean playAction = true;
		int iActIndex = mdae.getActionIndex();
		if (debugON) {
			MacroAction ma = mdae.getAction();
			System.out.println("executeAction==>" + ma.format(1, true));
			System.out.print("(bStopping,bWatchForStop,bWatchScreenFound)"
					+ this.bStopping + "," + this.bWatchForStop + ","
					+ this.bWatchScreenFound);
			System.out.println("[" + this.iStopActionIndex + "," + iActIndex
					+ "]");
		}

		if (!this.bStopping) {

			// if we are playing a transient screen, then all other play types
			// behave like a plain run

			if (!this.playingTransientScreen) {
				switch (this.currentPlayType) {
				case 0:
					break;

				case 1:
					break;

				case 2:
					if (this.bWatchScreenFound) // we know we found the screen,
												// perhaps part way into the
												// screen?
					{
						if (this.iStopActionIndex == iActIndex) // the current
																// action is the
																// stopping
																// action
						{
							playAction = false;
						}
					}
					break;

				case 3:
					// only the first action gets played, the next one is
					// where we stop
					if (this.bStepExecuteAction) {
						this.bStepExecuteAction = false;
						break;
					}
					playAction = false;
					break;

				case 4:
				case 5:
						if (this.bWatchScreenFound) {
							playAction = false;
						}
					break;
				}
			}

			if (!playAction) {
				this.bStopping = true;
				this.hodMacro.stop();
				mdae.setExecuteAction(false);
				if (this.currentPlayType == 3) {
					if (iActIndex != 0)
						this.treeHandler.queueAction(iActIndex);
				} else if (this.currentPlayType == 2) {
					this.treeHandler.queueAction(iActIndex);
				}
			}
			// if we still want to play the action
			// note that we force all actions to be played in transient screen
			// mode
			if (playAction) {
				this.treeHandler.queueAction(iActIndex);
				if (mdae.getScreen().isStopScreen()) {
					MacroActions mas = mdae.getActions();
					mas.get(mas.size() - 1);
					if (iActIndex == mas.size() - 1) {
						this.termSupport.setAtMacroEnd(true);
					}
				}
			}
		} else
			mdae.setExecuteAction(false);
	}

	public void macroDebugStart(MacroDebugStartEvent e) {
	}

	public synchronized void macroDebugStop(MacroDebugStopEvent d) {
	}

	public synchronized void screensCompared(MacroRecoDebugEvent e) {
		MacroScreen ms = e.getScreen();

		if (debugON) {
			System.out.println("screensCompared==>" + ms.getName());
			System.out.println("IsMatch=" + e.isMatch());
		}

		if (e.isMatch()) {

			String screenName = ms.getName();
			this.treeHandler.queueScreen(screenName);

			if (this.termSupport.isPlayingDebug()){
				// Note: Move this up one level if you need for non-debug play
				if (ms.isStopScreen()) {
					if (ms.getActions().isEmpty()) { // if the screen has no
														// actions, then it is
														// at the macro's end
						this.termSupport.setAtMacroEnd(true);
					}
				}
			}
			
			if (ms.isTransient())
				this.playingTransientScreen = true;
			else
				this.playingTransientScreen = false;

			// playing a macro, the flag to stop is triggered and the flag for
			// the screen being transient is turned off
			if (!this.playingTransientScreen && this.stopOnNextScreen) {
				this.hodMacro.stop();
				this.stopOnNextScreen = false;
				return;
			}

			if ((this.currentPlayType == 4 ||
					this.currentPlayType == 5)) {
				if (this.stepOverCounter == 0) { // skip the current screen, it
													// will always be matched
					this.bWatchScreenFound = false;
					this.stepOverCounter++;
				} else {
					this.bWatchScreenFound = true;
				}
			} else {
				if (this.bWatchForStop) {
					if (this.debugON)
						System.out
								.println("Comparing screenName and sStopScreen: "
										+ screenName + " " + this.sStopScreen);

					if (screenName.equals(this.sStopScreen)) {
						if (this.playingTransientScreen)
							this.stopOnNextScreen = true;
						else {
							if ((this.iStopActionIndex == -1)
									|| (this.iStopActionIndex == 0)) {
								this.hodMacro.stop();
							} else {
								this.bWatchScreenFound = true;
							}
						}
					}
				}
			}
		}
	}

	private int getNumberOfActions(Macro mac,String screenName){
		
		MacroScreens ms = mac.getParsedMacro();
		MacroScreen msScrn = ms.getByName(screenName);
		MacroActions macAct = msScrn.getActions();
		
		return macAct.size();
	}
	private int getMaxActions(Macro mac) {

		int iMostActions = 0;
		MacroScreens ms = mac.getParsedMacro();
		int iNumScreens = ms.size();
		for (int ii = 0; ii < iNumScreens; ++ii) {
			MacroScreen msScrn = ms.get(ii);
			MacroActions macAct = msScrn.getActions();
			if (macAct.size() > iMostActions) {
				iMostActions = macAct.size();
			}
		}

		return iMostActions;

	}

	public void parsePassed() {
		if (this.debugON)
			System.out.println("macro parsed OK ");
	}

	public void parseFailed(MacroParseEvent e) {
		if (this.debugON)
			System.out.println("Macro parse FAILED!!!");

	}

	public void execute(MacroCustomActionEvent mcaEv) {
		this.customListener.execute(mcaEv);
	}

	public void halt(MacroCustomActionEvent e) {
		this.customListener.halt(e);
	}

	public void playMacro() {
		if (this.hodMacro != null) {

			StudioMacroProvider provider = new StudioMacroProvider(this.terminalWindow.getProject());
            this.hodMacro.setMacroIOProvider(provider);
            
			this.terminalWindow.getMacroTree().setMacroToView(hodMacro);
			try {
				this.hodMacro.addMacroDebugListener(this);
			} catch (MacroException me) {

				System.out.println("macro exception on addMacroDebuglistener:"
						+ me);
			}
			this.hodMacro.play();

		}
	}

	public void registerCustomScreenListeners() {

		if (this.hodMacro == null) {
			System.out.println("MacroPlay.registerCustomScreenListeners() - hodMacro is null");
			return;
		}

		MacroScreens macScreens = this.hodMacro.getParsedMacro();

		MacroScreen macscr = null;
		ECLScreenDesc scrdesc = null;
		Vector customscr = null;
		ECLSDCustom customsd = null;

		String idString = null;

		String HPubMarker = "HPub";

		for (int i = 0; i < macScreens.size(); i++) {
			// register every custom recognition of every screen
			macscr = macScreens.get(i);
			scrdesc = macscr.getDescription();
			customscr = scrdesc.GetSDCustom();
			if (customscr != null) {
				for (int j = 0; j < customscr.size(); j++) {
					customsd = (ECLSDCustom) customscr.elementAt(j);
					idString = customsd.GetID();
					try {
						if (idString.indexOf(HPubMarker) > -1) {

							this.hodMacro.setCustomRecoListener(this, idString);
						}

					} catch (Exception e) {
						System.out.println("HostAccessMacroManager::registerCustomScreenListener: Unable to set customreco listener");
					}
				}
			}
		}
	}

	public boolean DoReco(ECLCustomRecoEvent e) {
		
		String sCustomID = e.getID();
		if(sCustomID.indexOf(MacroPlay.GV_CUSTOM_ID_ALIAS)== -1 && sCustomID.indexOf(MacroPlay.GV_CUSTOM_ID_FULL_CLASS)== -1){
			return this.customListener.DoReco(e);
		}else{
			return true;
		}			
	}
	
	public String convertDBCStoSBCS(String text) {
		StringBuffer shortStrSB = new StringBuffer();
		String cp = this.termSupport.getCurrentPS().getCodePage().getCodePage();
		boolean isAccentedCharacter = this.termSupport.getCurrentHostScreen().isAccentedCharacter();
		int len = text.length();
		int index = 0;

		for (index = 0; index < len; index++) {
			if (text.charAt(index) == '\u000E'
				|| Util.isDBCSChar(text
					.charAt(index), cp, false, isAccentedCharacter)) {
				shortStrSB.append(text.charAt(index));
				if (text.charAt(index) == '\u000E') {
					index++;
				} else if (Util.isDBCSChar(text
					.charAt(index), cp, false, isAccentedCharacter)) {
					if (index + 1 < len
						&& Util.isDBCSChar(text.charAt(index + 1), cp, false, isAccentedCharacter)
						&& text.charAt(index) == text.charAt(index + 1))

						index = index + 2;
					else
						index++;
				}
				while ((index < len)
					&& text.charAt(index) != '\u000F'
					&& Util.isDBCSChar(text.charAt(index), cp, false, isAccentedCharacter)) {
					shortStrSB.append(text.charAt(index));
					if (index + 1 < len && Util.isDBCSChar(text
					.charAt(index + 1), cp, false, isAccentedCharacter)
						&& text.charAt(index) == text.charAt(index + 1))
						index = index + 2;
					else
						index++;
				}
			} //end if
			if (index < len) {
				shortStrSB.append(text.charAt(index));
			}
		} // end for loop
		text = new String(shortStrSB);
		String strReturn = new String(shortStrSB);
		strReturn = massageString(strReturn);
		return strReturn;
	}

	static String massageString(String text) {
		// removes any stray SO/SI chars

		StringBuffer strbuff = new StringBuffer();
		int len = text.length();
		for (int i = 0; i < len; i++) {
			if (text.charAt(i) == '\u000e' || text.charAt(i) == '\u000f')
				strbuff.append(' ');
			else
				strbuff.append(text.charAt(i));
		}

		return new String(strbuff);
	}

	protected class MacroTreeHiliter implements Runnable {

		Thread evThread;

		private boolean bRunning = true;
		private Vector HODEvents = new Vector();    // queued screen names and action indexes waiting to be highlighted
		private Tree macTree = null;
		private TreeItem[] treeScreens;
		private String[] screenNames;
		private TreeItem[][] treeActions;
		private Display curDisplay;
		private int iCurScreenIndex = -1;

		private TerminalSupport terminalSupport = null;

		public MacroTreeHiliter(TerminalSupport termSupport) {

			curDisplay = Display.getDefault();
			terminalSupport = termSupport;

			evThread = new Thread(this, "HODEventHandlerThread");
			evThread.start();
		}

		public void run() {
			while (bRunning) {
				while (HODEvents.size() > 0) {
					Object hodEvent = null;
					try {
						synchronized (HODEvents) {
							hodEvent = HODEvents.remove(0);
						}
					} catch (ArrayIndexOutOfBoundsException ae) {
						System.out
								.println("MacroTreeHighlighter: ArrayIndexOutOfBoundsException: "
										+ ae);
						continue; // ok, we just have a thread synch problem, just back out
					}

					if (hodEvent instanceof String)
						hiLightTreeNode((String) hodEvent);
					else if (hodEvent instanceof Integer)
						hiLightTreeNode((Integer) hodEvent);
					else
						System.out
								.println("MacroTreeHighlighter: unexpected event type");
				}
				try {
					synchronized (this) {
						if (bRunning && HODEvents.isEmpty())
							wait();
					}
				} catch (InterruptedException e) {
					System.out
							.println("MacroTreeHighlighter Interrupted Exception: "
									+ e);
				}
			}

		}

		public void setTree(Tree curTree, int iMaxActs) {

			macTree = curTree;

			// the screens are the children of the first top level item
			treeScreens = curTree.getItems()[0].getItems();
			screenNames = new String[treeScreens.length];
			treeActions = new TreeItem[treeScreens.length][iMaxActs];

			for (int ii = 0; ii < treeScreens.length; ++ii) {
				screenNames[ii] = treeScreens[ii].getText();
				TreeItem[] screenTree = treeScreens[ii].getItems();
				for (int jj = 0; jj < screenTree.length; ++jj) {
					Object o = (screenTree[jj]).getData();
					if (o instanceof MacroAction)
						treeActions[ii][jj] = screenTree[jj];
				}
			}

		}

		protected void hiLightTreeNode(String sName) {

			int iLen = treeScreens.length;
			boolean bFound = false;
			int jj = 0;

			while (!bFound && jj < iLen) {
				if (screenNames[jj].equals(sName)) {
					setTreeNode(treeScreens[jj]);
					iCurScreenIndex = jj;
					bFound = true;
					continue;
				}

				jj++;
			}

			if (!bFound) {
				System.out
						.println("MacroPlay.updateHilitedScreen - macScreen not found in treeScreens array: "
								+ sName);
				return;
			}

		}

		protected void hiLightTreeNode(Integer iActIndex) {

			int ii = (iActIndex).intValue();

			if ((ii >= 0) && (iCurScreenIndex >= 0))
				setTreeNode(treeActions[iCurScreenIndex][ii]);
			else
				System.err.println("hiLightTreeNode: array index less than 0");

		}

		private void setTreeNode(TreeItem tItem) {
			final Tree fTree = macTree;
			final TreeItem[] ti = new TreeItem[1];
			ti[0] = tItem;
			curDisplay.syncExec(new Runnable() {
				public void run() {
					fTree.setSelection(ti);
					if (MacroTreeHiliter.this.terminalSupport
							.isPlayingDebug()
							|| MacroTreeHiliter.this.terminalSupport
									.atMacroEnd()) {
						MacroTreeHiliter.this.terminalSupport
								.getTerminalWindow().enableDebugItems(
										true);
					}
				}
			});
		}

		public void queueScreen(String screenName) {
			synchronized (HODEvents) {
				HODEvents.add(screenName);
			}
			synchronized (this) {
				notify();
			}
		}

		public void queueAction(int iActionIndex) {
			Integer newInt = new Integer(iActionIndex);
			synchronized (HODEvents) {
				HODEvents.add(newInt);
			}
			synchronized (this) {
				notify();
			}
		}

		public void killThread() {
			bRunning = false;
			synchronized (this) {
				notify();
			}
		}

	}

}

package com.ibm.etools.terminal.common;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.terminal.hod.NEOECLScreenReco;
import com.ibm.etools.terminal.model.utils.TerminalModelPlugin;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class contains the collection of known screens (recoScreens) and the capability
 * of indicating which of them are present recognizably on the current screen
 * (matchingScreens). 
 */
public class TerminalScreenIdentifier {
	public static final String copyright =
			"Licensed Materials - Property of IBM 5724-B75 "
			+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2008 "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
	private TerminalScreenDesc currScreen; // Screen on pres space is in Map and is the same
	private RecoScreens recoScreens;
	private ECLPS ps;
	public String toString() {
		return super.toString()
			+ "/TerminalScreenIdentifier[" 
			+ (recoScreens == null ? "nullReco" : "RecoScreens=" + recoScreens.toString()) + "," 
			+ (matchingScreenNames == null ? "nullMatch" : "MatchingScreenNames=" + this.matchingScreenNames.toString()) 
			+ "]";
	}
	/**
	 * Known screens keyed by UUID, with a toString that includes the identity hash for tracing.
	 */
	class RecoScreens extends Hashtable {
		public void clear() {
			super.clear();
		}
		public Object remove(Object o) {
			return super.remove(o);

		}
		public String toString() {
			return this.getClass().getName()
				+ "/" + this.hashCode() + "/" + super.toString();
		}
	}
	
	// Vector of Strings of the names of matching screens
	private Vector matchingScreenNames = new Vector();
	
	// Properties map of names to uuids uuids are Strings names are Strings
    private java.util.Properties nameUUIDMap = new java.util.Properties();
	
	// Flag to indicate that a macro is being played
	private boolean playing = false;

	/**
	 * Cleared by stopRecognition to end an isMatch scan early; isMatch then restores it so the
	 * next scan runs.
	 */
	private volatile Object stopVar = new Object();
	
	public synchronized void stopRecognition() {
		stopVar = null;
	}
	
	public Hashtable getRecoScreens(){
		return recoScreens;
	}
	
	public TerminalScreenDesc getCurrScreen() {
		return currScreen;
	}

	public String getCurrScreenName() {
		return currScreen.getFullScreenName();
	}

	public boolean setCurrScreen(TerminalScreenDesc currScreen) {
		// Accepts only a descriptor whose UUID is already registered in recoScreens.
		if (currScreen != null && recoScreens.get(currScreen.getUUID()) != null) {
			this.currScreen = currScreen;
			return true;
		}
		return false;
	}
	/**
	 * Set the current screen using a screen name.
	 * @param currScreenName the full name of the screen
	 * @return true if the screen could be set. The key is contained in the name-to-uuid map and the descriptor 
	 * was found.
	 */
	public boolean setCurrScreenByName(String currScreenName) {
		if (Ras.debug) {
			Ras.entry(769, "TerminalScreenIdentifier", "setCurrScreenByName", "(" + currScreenName+")");
		}
		if (currScreenName == null) {
			return false;
		}
		// A name missing from the last match yields a null descriptor, so the call returns false.
		return setCurrScreen(matchNameToDesc(currScreenName));
	}
	
	public Vector getMatchingScreenNames(){
		return matchingScreenNames;
	}
	/**
	 * Return a list of UUIDs of the matched and loaded screens.
	 * @return the UUIDs of the matched screens
	 */
	public Vector getMatchingScreenUUIDs() {
		// Values come from the name map filled by the most recent isMatch, so the list covers only
		// the current matches.
		Vector uuidV = new Vector();
		Enumeration uuids = nameUUIDMap.elements();
		while (uuids.hasMoreElements()) {
			uuidV.add(uuids.nextElement());
		}
		return uuidV;
	}
	 
	
	/**
	 * Return the UUID for the given name if known, else null.
	 */
	public String matchNameToUUID(String currScreenName) {
		if (Ras.debug) {
			Ras.entry(769, "TerminalScreenIdentifier", "matchNameToUUID", "(" + currScreenName+")");
		}
		if (currScreenName == null) {
			return null;
		}
		return nameUUIDMap.getProperty(currScreenName);
	}
	/** 
	 * @param currScreenName
	 * @return the Descriptor for the given screenName. If there are no matches, null is returned
	 */
	public TerminalScreenDesc matchNameToDesc(String currScreenName) {
		if (Ras.debug) {
			Ras.entry(769, "TerminalScreenIdentifier", "matchNameToDesc", "(" + currScreenName+")");
		}
		String uuid = matchNameToUUID(currScreenName);
		if (Ras.debug) {
			Ras.trace(769, "TerminalScreenIdentifier", "matchNameToDesc", "found " + uuid + " for " + currScreenName);
		}
		TerminalScreenDesc desc = uuid == null ? null : (TerminalScreenDesc) recoScreens.get(uuid);
		if (Ras.debug) {
			Ras.trace(769, "TerminalScreenIdentifier", "matchNameToDesc", "desc is " + desc + " for " + currScreenName);
		}
		return desc;
	}

	/** 
	 * Match a UUID to a known screen.
	 * 
	 * @param currScreenUUID the UUID
	 * @return matching desc
	 */
	public TerminalScreenDesc matchUUIDToDesc(String currScreenUUID) {
		TerminalScreenDesc desc = null;
		if (currScreenUUID != null) {
			desc = (TerminalScreenDesc) recoScreens.get(currScreenUUID);
		}
		if (Ras.debug) {
			Ras.trace(769, "TerminalScreenIdentifier", "matchUUIDToDesc", "desc is " + desc + " for " + currScreenUUID);
		}
		return desc;
	}
	/**
	 * Copies the entries into a fresh table, so later changes to rScreens do not affect
	 * recognition. Current screen, PS and matches are reset.
	 */
	public void initialize(Hashtable rScreens) {
		if (Ras.debug) {
			Ras.entry(769, "TerminalScreenIdentifier", "initialize", "initializing with recoscreens size " + rScreens.size());
		}
		currScreen = null;
		ps = null;
		matchingScreenNames = new Vector();
		this.recoScreens = new RecoScreens();
		Enumeration enumer = rScreens.keys();
		while (enumer.hasMoreElements()) {
			Object k = enumer.nextElement();
			Object v = rScreens.get(k);
			recoScreens.put(k, v);
		} // end-while
	}

	/**
	 * Find out if what's on the presentation space 
	 * matches a known screen
	 * 
	 * @return boolean
	 */
	private boolean isMatch() {
		boolean matched = false;
		// Every scan rebuilds the match list and name map from scratch.
		matchingScreenNames.removeAllElements();
		nameUUIDMap.clear();

			if (TerminalModelPlugin.getPlugin().isDebugging()) {
				TerminalModelPlugin.getPlugin().getLog().log(
						new Status(
							IStatus.INFO,
							"com.ibm.etools.terminal.model", //$NON-NLS-1$
							0,
							"TerminalScreenIdentifier.isMatch: Compare screens in table with the one in the presentation space",
							null));
			}
			boolean match = false;
			TerminalScreenDesc screen = null;
			Enumeration enumer = recoScreens.elements();
			while (enumer.hasMoreElements()&&stopVar!=null) {
				screen = (TerminalScreenDesc) enumer.nextElement();
				try {
					// Bidi screens store logical text, but the presentation space compares
					// visually. String descriptors are converted to visual form before matching
					// and back to logical form afterwards. If IsMatch throws, the conversion back
					// is skipped and the descriptors stay visual.
					if (screen.getScreen()!=null && (screen.getScreen().isBIDIScreen()&&LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))){
						Vector vdesc=screen.GetDescriptors();
						for (int d=0;d<vdesc.size();d++){
							if (vdesc.elementAt(d) instanceof com.ibm.eNetwork.ECL.screenreco.ECLSDString){
								String logicalString=((com.ibm.eNetwork.ECL.screenreco.ECLSDString)vdesc.elementAt(d)).GetString();
								if (logicalString!=null){
									String visualString=BidiTools.transformSmartLogicalToVisualWithoutMarker(logicalString);
									((com.ibm.eNetwork.ECL.screenreco.ECLSDString)vdesc.elementAt(d)).SetString(visualString);
								}
							}
						}
					screen.setMatchVisual(true);
				}
					
					match = NEOECLScreenReco.IsMatch(ps, screen);
					if (screen.getScreen()!=null && (screen.getScreen().isBIDIScreen()&&LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))){
						Vector vdesc=screen.GetDescriptors();
						for (int d=0;d<vdesc.size();d++){
							if (vdesc.elementAt(d) instanceof com.ibm.eNetwork.ECL.screenreco.ECLSDString){
								String visualString=((com.ibm.eNetwork.ECL.screenreco.ECLSDString)vdesc.elementAt(d)).GetString();
								if (visualString!=null){
									String logicalString=BidiTools.transformVisualToSmartLogical(visualString);
									((com.ibm.eNetwork.ECL.screenreco.ECLSDString)vdesc.elementAt(d)).SetString(logicalString);
								}
							}
						}
					}
				} catch (ECLErr err) {
					match = false;
				}
				if (match) {
					// When the captured orientation differs from the live screen, a screen-reverse
					// key is sent so the screen lines up with the capture.
					if (screen !=null && screen.getScreen()!=null && (screen.getScreen().isBIDIScreen()&&LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))){
						String PSOrientation=(ps.isRTLScreen()?"RTL":"LTR");
						String CapturedOrienation=screen.getScreen().getTextOrientation();
						if (!(PSOrientation.equalsIgnoreCase(CapturedOrienation))){
							try {
								ps.SendKeys("[screenrev]");
							} catch (ECLErr e1) {
								Ras.writeMsg(4, e1.getMessage(), e1);
							}
						}
					}
					matched = true;
					int i = 0;
					String screenName = screen.GetName();
					String newScreenName = screen.GetName();
					// Duplicate full names are disambiguated by renaming the descriptor itself
					// with " (1)", " (2)" and so on, until the full name is unused in this scan.
					while (nameUUIDMap.getProperty(screen.getFullScreenName()) != null) {
						// screen name is already known, so generate a new one.
						i++;
						newScreenName = screenName + " (" + i + ")";
						screen.SetName(newScreenName);
					}					
					screenName = screen.getFullScreenName();
					nameUUIDMap.setProperty(screenName, screen.getUUID());
					matchingScreenNames.add(screenName);

				}	
				// A stop request abandons the scan and reports no match, even if some screens
				// already matched.
				if (stopVar == null) {
					this.stopVar = new Object();
					return false;
				}
			}		
		if (stopVar == null) {
			this.stopVar = new Object();
		}
		return matched;
	}

	/** 
	 * Add a screen descriptor to the recognizable set and check if it is
	 * recognized by the current screen.
	 * @param desc
	 * @return boolean 
	 */
	public boolean addRecoScreen(TerminalScreenDesc desc) {
		if (Ras.debug) {
			Ras.entry(769, "TerminalScreenIdentifier", "addRecoScreen", "adding desc " + desc.getUUID() + "," + desc.GetName() );						
		}
		recoScreens.put(desc.getUUID(), desc);
		// Re-runs recognition against the last PS, which may be null if none was set since
		// initialize.
		return isRecognized(ps);
	}

	/** 
	 * 
	 * @param newPS
	 * @return boolean that defines matches on this pres space.
	 */
	public boolean isRecognized(ECLPS newPS) {
		boolean recognized = false;
		this.ps = newPS;
		if (isMatch()) {
			// The first match in hashtable enumeration order becomes current, so this choice is
			// not stable between runs.
			setMatchingScreen(0);
			recognized = true;
		} else {
			this.currScreen = null;
			matchingScreenNames.clear();
		}
		return recognized;
	}
	/** Set the current screen to the i-th matching screen.
	 * 
	 * @param i
	 */
	public void setMatchingScreen(int i) {
		// Out-of-range indexes leave the current screen unchanged; negative indexes throw.
		if (i < matchingScreenNames.size() ) {
				currScreen = matchNameToDesc((String)matchingScreenNames.get(i));
		} 
	}
	
	public boolean isPlaying() {
		return playing;
	}
	public void setPlaying(boolean val) {
		playing = val;
	}
	public ECLPS getPS() {
		return ps;
	}
}

/*
 * Reacts to JFace property-change events carrying a boolean new value for bidirectional-text
 * settings. "autopush" and "autoreverse" are recorded in the session service's BiDi store. Once an
 * operator information area has been set, changeOia also rebuilds that area's BiDi status text: it
 * passes a mode code and the new state to an HATSEClOIABidi, reads back its state value, and hands
 * that value with a bit constant to an HATSScreenOIABidi. That object's status string is then
 * written back into the area. The host screen given at construction fixes the session type and
 * code page used by the status builder for the listener's whole lifetime. Until
 * setIOperatorInformationArea is called, only the two stored properties have any effect.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.composites.OiaComposite;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;

public class VisualTextListener implements IPropertyChangeListener {
	/**
	 * Mirrors the last autoreverse value received; read through isAutoreverse.
	 */
	private boolean isAutoreverse = false;
	private ISessionService sessionService;
	private IOperatorInformationArea oiaArea;
	private HATSEClOIABidi ecloiabidi =null;
	private HATSScreenOIABidi hatsbidioia = null;
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	private HostScreen hostScreen = null;
	private String sessionType = "";
	private String codepage = "";
	/**
	 * Public and mutable; passed to the status builder as the screen orientation before every
	 * status update, starting as "ltr".
	 */
	public String runtimeScreen = new String ("ltr"); //$NON-NLS-1$  
	/**
	 * Evaluated once when the class loads; on GTK the typing-orientation and language-layer
	 * properties skip the mode-71 update in changeOia.
	 */
	private static boolean isGTK = SWT.getPlatform().equalsIgnoreCase("gtk");
	
	/**
	   * Create Visual text listener without a host screen.
	   * 
	   * @param sessionService  
	   */
	
	public VisualTextListener(ISessionService sessionService) {
		// With no host screen, the session type never becomes "3270", so the extra autoreverse
		// updates in changeOia never run.
		this(sessionService, null);
	}
	
	public VisualTextListener(ISessionService sessionService, HostScreen hostScr) {
		this.sessionService = sessionService;
		ecloiabidi = new HATSEClOIABidi();
		this.hostScreen = hostScr;
		if(this.hostScreen != null) {
			// The code page is kept as a decimal string because the status builder takes it in
			// that form.
			this.codepage = new Integer(this.hostScreen.GetCodePage()).toString();
			// Any screen not flagged as BiDi 5250 is treated as 3270, which turns on the four-step
			// autoreverse branch in changeOia.
			if(this.hostScreen.isBIDI5250())
			{
				this.sessionType = "5250";
			}
			else
			{
				this.sessionType = "3270";
			}				
		}
		// Built last because both the session type and the code page decided above go into its
		// constructor.
		this.hatsbidioia = new HATSScreenOIABidi(this.sessionType, this.codepage);
	}
	
	/**
	   * process property change event.
	   * 
	   * @param event  
	   */
	public void propertyChange(PropertyChangeEvent event) {
		processPropertyChange(event);
	}
	public boolean isAutoreverse() {
		return isAutoreverse;
	}
	/**
	   * process property change event.
	   * 
	   * @param event  
	   */
	public void processPropertyChange(PropertyChangeEvent event) {
		String property = event.getProperty();		
		// Precondition: every event's new value must be a non-null Boolean, since it is cast and
		// unboxed before the property name is checked.
		Boolean newstateis = (Boolean)event.getNewValue();
		boolean newstate  = newstateis.booleanValue();		
		// Only these two properties are persisted to the BiDi store; all others affect only the
		// status area.
		if (property.equals("autopush")) {
			sessionService.getBiDiStore().put("autopush", event.getNewValue());
		}else if (property.equals("autoreverse"))
		{
			sessionService.getBiDiStore().put("autoreverse", event.getNewValue());
			isAutoreverse = (Boolean) event.getNewValue();
		}
		
		// Skipped until setIOperatorInformationArea has supplied an area.
		if (oiaArea != null){
			changeOia(property,newstate);
		}		
	}

	/**
	* publish the BIDI OIA status on the new status is set to oiastatus information
	* OIA and the same is propagated to the OIA composite 
	 */
	
	public void changeOia(String property,boolean newstate) {
		
		// Loads the area's current BiDi text into the builder, so the updates below start from the
		// status already shown.
		IOiaStatusInfo oiastatusinf = oiaArea.getOiaStatusInfo();		
		if (oiastatusinf != null) {
			this.hatsbidioia.setBidiOiaString(new StringBuffer(oiastatusinf.getBIDIOia()));
		}	
		// Mode code for the property; names that getOIAstatus does not list give 0.
		int newStatusint = getOIAstatus(property);
		
		long state = 0;
		
		this.hatsbidioia.setScreenOrienation(this.runtimeScreen);
		// On a 3270 session autoreverse drives four updates in turn: its own mode, then modes 71
		// and 72 with the same state, then the Hindi-numeral flag. Each update uses the state read
		// right after its setBIDIMode. On 5250, autoreverse only republishes the status.
		if ((property.equals("autoreverse")) && this.sessionType.equalsIgnoreCase("3270")) {
			this.ecloiabidi.setBIDIMode(newStatusint,newstate);
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.update(state, 0x04000000,"");
			this.ecloiabidi.setBIDIMode(71,newstate); 
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.update(state, 0x01000000,"");
			this.ecloiabidi.setBIDIMode(72,newstate); 
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.update(state, 0x02000000,"");
			this.hatsbidioia.setHindiNum(newstate);
			// Reuses the state value read after mode 72.
			this.hatsbidioia.update(state, 0x06f,"");
		}
		else if ((property.equals("autopush"))) {
			this.ecloiabidi.setBIDIMode(newStatusint,newstate);
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.update(state, 0x10000000,"");
		}
		else if ((property.equalsIgnoreCase("push on"))) {
			this.ecloiabidi.setBIDIMode(newStatusint,newstate);
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.setPush(newstate);
			this.hatsbidioia.update(state, 0x40000000,"");
		}
		else if ((property.equals("typing orientation"))) {
			this.ecloiabidi.setBIDIMode(newStatusint,newstate); 
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.update(state, 0x02000000,"");
			// The second, mode-71 update happens only off GTK, matching the language-layer branch.
			if(!isGTK) {
				this.ecloiabidi.setBIDIMode(71,newstate); 
				state = this.ecloiabidi.getStatevalue();
				this.hatsbidioia.update(state, 0x01000000,"");
			}
		}
		else if ((property.equals("hindi"))) {			
			// state is still 0 here because no mode is set for this property.
			this.hatsbidioia.setHindiNum(newstate);
			this.hatsbidioia.update(state, 0x06f,"");
		}
		else if ((property.equals("language layer"))) {			
			if(!isGTK) {
				this.ecloiabidi.setBIDIMode(71,newstate); 
				state = this.ecloiabidi.getStatevalue();
				this.hatsbidioia.update(state, 0x01000000,"");
			}				
		}
		else if(property.equals("insert mode")) {
			// Insert mode bypasses both BiDi helpers and sets the flag directly on the status
			// info.
			oiastatusinf.setInsertMode(newstate);
		}		
		else if(property.equals("numeric")) {
			// Uses code 74 directly because getOIAstatus returns 0 for "numeric".
			this.ecloiabidi.setBIDIMode(74,newstate);
			state = this.ecloiabidi.getStatevalue();
			this.hatsbidioia.update(state, 0x08000000,"");
		}
		// Publishes the builder's combined status; only an OiaComposite is told to redraw, other
		// area types just hold the new text.
		if (oiastatusinf != null) {
			oiastatusinf.setBIDIOia(this.hatsbidioia.getStatus());
			//	Propagate the BIDI OIA to the OIA composite
			if(oiaArea instanceof OiaComposite) {
				OiaComposite comp = (OiaComposite)oiaArea;
				comp.update(oiastatusinf);
			}				
		}	
	}
	
	/**
	* Gets the corresponding OIA status from the property string
	* @return newStatusint int
	 */
	private int getOIAstatus(String status) {
		// A null name gives 0, the same as an unrecognised one.
		if(status == null)  return 0;
		int statusint = 0;
		// Names are matched ignoring case; for example "typing orientation" gives 72, the same
		// code changeOia passes explicitly in the autoreverse branch.
		if (status.equalsIgnoreCase("autoreverse")) {
			statusint = 73;
		}
		else if (status.equalsIgnoreCase("autopush")) {
			statusint = 75;
		}
		else if (status.equalsIgnoreCase("push on")) {
			statusint = 77;
		}
		else if(status.equalsIgnoreCase("typing orientation")) {
			statusint = 72;			
		}
		
		return statusint;	
	}
		
	/**
	 * Sets the current operations information area
	 * 
	 * @param iOiaArea the operations information area
	 */
	public void setIOperatorInformationArea(IOperatorInformationArea iOiaArea) {
		oiaArea = iOiaArea;
	}
	
/**
 * Gets the operations information area
 * 
 * @return the operations information area
 */
public IOperatorInformationArea getIOperatorInformationArea() {
    return oiaArea;
}
	/**
	 * This method is to get the HOD hidden Session from the ISessionService
	 * @return HOD hidden Session or null 
	 */
	protected Session getHodSessionFromSessionService() {
		// Stays null if the client is not found, its application info is missing, or the
		// connection table has no "Session" entry.
		Session ret = null;
		ClientSpecificInfo csi = 
			sessionService.getRuntimeService().getClientContainer().accessClient(sessionService.getClientId());
		if(csi != null) {		
			// The lookup key combines this session service's application and view IDs.
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(), sessionService.getViewId());
			ApplicationSpecificInfo asi = csi.peekAll(asiId);
			if(asi != null) {
				ret = (Session)asi.getConnectionHashtable().get("Session");
			}
        }
		return ret;
	}

}

/*
 * Listens for property changes fired by a bidirectional visual text field, saves autopush and
 * autoreverse values in the session service's BiDi store, and rebuilds the BiDi status string of
 * an attached operator information area. The constructor finds the HOD session through the session
 * service and builds two helpers. One wraps the session's ECL session and holds mode state. The
 * other formats the OIA string for the host screen's session type and code page. changeOia gives
 * the formatter the area's current string, applies the mode changes and writes the result back.
 * Only changes that arrive after setIOperatorInformationArea reach the area; before that, only the
 * store is updated.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.composites.OiaComposite;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;

/*
 * VisualTextListener Listens for changes in the Visual Text field
 * Each listener has an oiArea that it sends the changes to The Listener
 * upates the IOiaStatusInfo for the oiaArea
 */
public class VisualTextListener 
	implements IPropertyChangeListener
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";

	private ISessionService sessionService;
	private IOperatorInformationArea oiaArea;
	private Screen scr;
	private Session hodSession = null;
	private HATSEClOIABidi ecloiabidi = null;
	private HATSScreenOIABidi hatsbidioia = null;
	private HostScreen hostScreen = null;
	private String sessionType = "";
	private String codepage = "";
	/**
	 * Screen orientation passed to the OIA formatter on every changeOia call; it starts as "ltr".
	 */
	public String runtimeScreen = new String("ltr");
    private boolean isAutoreverse = false;
    /**
     * Worked out once when the class loads; on GTK, typing-orientation and language-layer changes
     * skip the extra mode-71 update.
     */
    private static boolean isGTK = (SWT.getPlatform()).equalsIgnoreCase("gtk");

	/**
	 * sessionService must be assigned before getHodSessionFromSessionService runs, because that
	 * method reads it. With a null host screen, sessionType and codepage stay empty, so the "3270"
	 * test in changeOia never matches.
	 */
	public VisualTextListener(ISessionService sessionService, HostScreen hostScr)
	{
		this.sessionService = sessionService;
		scr = new Screen();
		hodSession = getHodSessionFromSessionService();
		ecloiabidi = new HATSEClOIABidi(hodSession.getECLSession());
		hostScreen = hostScr;
		if(hostScreen!= null)
		{
			// The code page number becomes its decimal string; for example, 420 gives "420".
			codepage = new Integer(hostScreen.GetCodePage()).toString();
			// Any host screen that is not BiDi 5250 is treated as 3270.
			if(hostScreen.isBIDI5250())
			{
				sessionType = "5250";
			}
			else
			{
				sessionType = "3270";
			}
		}
		// The formatter gets the freshly created Screen, not the host screen.
		hatsbidioia = new HATSScreenOIABidi(scr,sessionType,codepage);	
	}
	public VisualTextListener(ISessionService sessionService)
	{
		this(sessionService,null);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
      processPropertyChange(event);
	}
	
	/**
	 * Returns the last autoreverse value received; it is false until one arrives.
	 */
	public boolean isAutoreverse()
	{
		return isAutoreverse;
	}
	
	/*
	 * process the change fired by the BIDI visualtext field
	 * PropertyChangeEvent contains the property (action) that has changed
	 * AND its value
	 * store the property information in the sessionservice. update the 
	 * IOiaStatusInfo of the oiaArea and tell it to update the Oiafield
	*/
	public void processPropertyChange(PropertyChangeEvent event)
	{
		String property = event.getProperty();
		// Every property's new value is cast to Boolean and unboxed before the branches below.
		Boolean newstateis = (Boolean)event.getNewValue();
		boolean newstate = newstateis.booleanValue();
		// Only autopush and autoreverse go to the store; other properties such as "push on" only
		// affect the OIA.
		if(property.equals("autopush"))
		{
			sessionService.getBiDiStore().put("autopush", event.getNewValue());
		}
		else if(property.equals("autoreverse"))
		{
			sessionService.getBiDiStore().put("autoreverse", event.getNewValue());
			isAutoreverse = ((Boolean)(event.getNewValue())).booleanValue();
		}
		// With no area attached, the store update above is the only effect.
		if(oiaArea != null)
		{
			changeOia(property,newstate);
		}		
	}
	
	public void changeOia(String property, boolean newstate)
	{
		long state = 0;
		// When the area has no status info, the formatter is not given a new string, and nothing
		// is written back at the end.
		IOiaStatusInfo oiastatusinf = oiaArea.getOiaStatusInfo();
		if( oiastatusinf != null)
		{	
			hatsbidioia.setBidiOiaString(new StringBuffer(oiastatusinf.getBIDIOia()));
		}
		// Gives 0 for properties with no mode code, such as "hindi" or "insert mode".
		int newStatusint = getOIAstatus(property);
		hatsbidioia.setScreenOrienation(runtimeScreen);
		// On a 5250 session an autoreverse change matches none of these branches, so it only
		// causes the write-back below.
		if ( property.equals("autoreverse") && (sessionType.equalsIgnoreCase("3270")))
		{
			// Sets the property's own mode, then modes 71 and 72 to the same state. After each
			// step, the current ECL state goes to the formatter with a mask. Hindi numerals are
			// set last.
			ecloiabidi.setBIDIMode(newStatusint, newstate);
			state = ecloiabidi.getStatevalue();
			hatsbidioia.update( state, 67108864L, "");
			
			ecloiabidi.setBIDIMode( 71, newstate );
			state = ecloiabidi.getStatevalue();
			hatsbidioia.update( state, 16777216L, "");
			
			ecloiabidi.setBIDIMode( 72, newstate );
			state = ecloiabidi.getStatevalue();
			hatsbidioia.update( state, 33554432L, "");
			
			hatsbidioia.setHindiNum(newstate);
			// Reuses the state left by the mode-72 step.
			hatsbidioia.update( state, 111L, "");	
		}
		else if ( property.equals("autopush"))
		{
			ecloiabidi.setBIDIMode( newStatusint, newstate );
			state = ecloiabidi.getStatevalue();
			hatsbidioia.update( state, 268435456L, "");
		}
		else if ( property.equalsIgnoreCase("push on"))
		{
			ecloiabidi.setBIDIMode( newStatusint, newstate );
			state = ecloiabidi.getStatevalue();
			hatsbidioia.setPush(newstate);
			hatsbidioia.update( state, 1073741824L, "");			
			// Mode 71 is set after the formatter update, so its new state does not reach the
			// formatter in this call.
			ecloiabidi.setBIDIMode( 71, newstate );
			state = ecloiabidi.getStatevalue();
		}
		else if ( property.equals("typing orientation"))
		{
			ecloiabidi.setBIDIMode( newStatusint, newstate );
			state = ecloiabidi.getStatevalue();
			hatsbidioia.update( state, 33554432L, "");
			if(! isGTK) {
			    ecloiabidi.setBIDIMode( 71, newstate );
			    state = ecloiabidi.getStatevalue();
			    hatsbidioia.update( state, 16777216L, "");
			}
		}
		else if ( property.equals("hindi"))
		{	
			// No ECL mode is set in this branch, so state is still 0 when it is passed on.
			hatsbidioia.setHindiNum(newstate);
			hatsbidioia.update( state, 111L, "");
			
		}
		else if (property.equals("language layer"))
		{
		    if(! isGTK) {
			ecloiabidi.setBIDIMode( 71, newstate );
			state = ecloiabidi.getStatevalue();
			hatsbidioia.update( state, 16777216L, "");
		    }
		}
		else if (property.equals("insert mode"))
		{
			// Insert mode changes only the status info, not the BiDi string.
			if ( oiastatusinf != null )
			{
				oiastatusinf.setInsertMode(newstate);
			}
		}
		// The string is copied back for every property, even unrecognised ones; only an
		// OiaComposite area is told to redraw.
		if ( oiastatusinf != null )
		{	
			oiastatusinf.setBIDIOia(hatsbidioia.getStatus());	
			if(oiaArea instanceof OiaComposite)
			{
				OiaComposite comp = (OiaComposite)oiaArea;
				comp.update(oiastatusinf);
			}
		}		
	}

	private int getOIAstatus( String status )
	{
		// A null name gives 0, the same result as an unknown name; matching ignores case.
		if ( status == null )
		{
			return 0;
		}
		int statusint=0;
		if( status.equalsIgnoreCase("autoreverse"))
		{
			statusint = 0x0049;
		}
		else if( status.equalsIgnoreCase("autopush"))
		{
			statusint = 0x004b;
		}
		else if( status.equalsIgnoreCase("push on"))
		{
			statusint = 0x004d;
		}
		else if( status.equalsIgnoreCase("typing orientation"))
		{
			statusint = 0x0048;
		}
		return statusint;
	}

	public void setIOperatorInformationArea(IOperatorInformationArea iOiaArea)
	{
		oiaArea = iOiaArea;
	}
	
	public IOperatorInformationArea getIOperatorInformationArea()
	{
		return oiaArea;
	}
	
	/**
	 * Looks up the client by the service's client id, then the application info by a composite of
	 * application id and view id. It returns that info's "Session" connection entry, or null if
	 * either lookup finds nothing.
	 */
	protected Session getHodSessionFromSessionService() {
		Session ret = null;
		ClientSpecificInfo csi = sessionService.getRuntimeService().getClientContainer().accessClient(
			sessionService.getClientId());
		if (csi != null) {
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(), 
				sessionService.getViewId());
			ApplicationSpecificInfo asi = csi.peekAll(asiId);
			if (asi != null) {
				ret = (Session) asi.getConnectionHashtable().get("Session");
			}
		}
		return ret;
	}
}

/*
 * Drives a 5250 presentation space from raw data-stream bytes and uses
 * ScreenRenderingInteractionShell both to render it as HTML and to apply browser form input to it.
 * renderOutboundDataStream feeds host bytes into the presentation space and returns the HTML.
 * getInboundDataStream applies request parameters through the shell and returns the bytes
 * transportHandler last captured; this object is handed to the session as P_TRANSPORT. The
 * presentation space, the captured bytes and the shell are transient, so readObject builds them
 * again after deserialization.
 */
package com.ibm.hi.component.i5250.screenrender;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.hi.component.screenrender.ScreenRenderingInteractionShell;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

public class ScreenRenderingInteraction5250 implements TransportListener,Serializable
{
    public static final String  SCREENRENDER_FORMID         = "screenRenderFormId";
    public static final String  SCREENRENDER_PORTAL         = "screenRenderPortal";
    public static final String  PORTAL_ON                  = ScreenRenderingInteractionShell.PORTAL_ON;
    public static final String  PORTAL_OFF                 = ScreenRenderingInteractionShell.PORTAL_OFF;
    public static final String  SCREENRENDER_DO_LOGGING     = "screenRenderDoLogging";
    public static final String  SCREENRENDER_LOGGING_LOCATION = "screenRenderLoggingLocation";
    public static final String  SCREENRENDER_IS_IE	    = "screenRenderIsIE";
    public static final String  SCREENRENDER_IS_LINUX	    = "screenRenderIsLinux";
    public static final String  SCREENRENDER_IS_SAFARI	    = "screenRenderIsSafari";
    public static final String SCREENRENDER_JS_REL_PATH    = "screenRenderJSPath";
    
    
    public static final String TRUE=ScreenRenderingInteractionShell.TRUE;
    public static final String FALSE=ScreenRenderingInteractionShell.FALSE;
   
    
    private transient PS5250 ps;
    private transient byte[] inbound;
    private Properties prop;
    /**
     * Holds the last stream given to renderOutboundDataStream so that readObject can replay it.
     */
    private short [] outbound;
    /**
     * Set by a render and cleared by getInboundDataStream; readObject replays outbound only while
     * it is true.
     */
    private boolean processOutOnReadObj;
    private transient ScreenRenderingInteractionShell shell;
    private Handler handler;
    private Level level;
    
    
    public ScreenRenderingInteraction5250(Properties props) 
    {
    	init(props, null, null);
    }
    
    public ScreenRenderingInteraction5250(Properties props, Level logLevel ) 
    {
        init(props, null, logLevel);
    }
    
    
   
    /**
     * The session keys are written into the caller's own Properties object, so the caller's table
     * also gains this transport. The same object is kept in prop and reused by readObject. If
     * session creation throws, the trace is printed and ps stays null.
     */
    private void init(Properties props, Handler logHandler, Level logLevel)
    {
    	props.put("SESSION_TYPE", "2");
        props.put("SESSION_HOST", "myhost");
        props.put("P_TRANSPORT",this);
        try
        {
            ECLSession ses = new ECLSession(props);
            ps = (PS5250)ses.GetPS();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        prop=props;
        handler=logHandler;
        level=logLevel;
        shell = new ScreenRenderingInteractionShell(props, logHandler, logLevel);
    }

    
    public String renderOutboundDataStream(byte [] data)
    {
    	
        // Each signed byte is widened to its unsigned value because processCommand takes shorts;
        // for example, byte -16 becomes 240.
        short[] sdata = new short[data.length];
        for (int i = 0; i < data.length; i++)
            sdata[i] = (short) (data[i] & 0xFF);
        outbound = sdata;
        ((DS5250) ps.GetDS()).processCommand(sdata, 0, data.length);
        ps.endOfRecord();
        ps.unlockKeyboard();
        processOutOnReadObj=true;
        return shell.renderHTML(ps);
    }
    
    /**
     * Processes the bytes the same way as renderOutboundDataStream, but neither records them for
     * replay nor renders them. It returns whatever inbound currently holds.
     */
    public byte [] processOutboundDataStream(byte [] data)
    {
        short[] sdata = new short[data.length];
        for (int i = 0; i < data.length; i++)
            sdata[i] = (short) (data[i] & 0xFF);
        ((DS5250) ps.GetDS()).processCommand(sdata, 0, data.length);
        return inbound;
    }

    public void transportHandler(TransportEvent e)
    {
        if(e.getType()=="send")
        {
            // keep the buffer without its first 10 and last 2 bytes
            int length=e.getLength();
            byte [] temp=e.getBuffer();
            // For a 30-byte buffer this allocates 18 bytes and copies buffer offsets 10 through
            // 27.
            inbound=new byte[length-12];
            System.arraycopy(temp,10,inbound,0,length-12);
        }
          
    }

    
    
    public byte [] getInboundDataStream(HttpServletRequest req)
    {
        // Cleared before the update, so readObject no longer replays outbound after this call.
        processOutOnReadObj=false;
        int dsOk = shell.updateHost(ps, req); // set the data back into the host
        // Returns null when the shell reports FAIL. On PASS it returns the array that
        // transportHandler stored most recently.
        if(dsOk == ScreenRenderingInteractionShell.PASS)
        	return inbound;
        else
        	return null;
    }
    
    /**
     * Restores the non-transient fields, then creates a new session from prop. The outbound stream
     * is replayed only when processOutOnReadObj is set, and the shell is then rebuilt with the
     * saved handler and level.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        
        in.defaultReadObject();
        try
        {
            ECLSession ses = new ECLSession(prop);
            ps = (PS5250) ses.GetPS();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if(processOutOnReadObj)
            ((DS5250) ps.GetDS()).processCommand(outbound, 0, outbound.length);
        shell = new ScreenRenderingInteractionShell(prop, handler, level);
    }

}

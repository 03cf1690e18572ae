package com.ibm.hats.common;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.util.Ras;
import com.ibm.hostsim.Player;
import com.ibm.hostsim.Recorder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains the HostSimulation information for any given HCO file.
 * 
 * Host simulations record and later, playback a session between HATS and a Host.
 * The Host in this case is simulated, pre-recorded data being supplied to HATS
 * in response to HATS sending data to the Host.  
 */
public class HHostSimulator {
    /**
     * Class name passed to every Ras trace call in this class.
     */
    public static final String CLASSNAME = "com.ibm.hats.common.HHostSimulator";
    public static final String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2011.";

    /**
     * Host Simulator mode - None
     */
    public final static int HOST_SIMULATOR_MODE_NONE = 0;
    /**
     * Host Simulator mode - Recording the data between Host and HATS
     */
    public final static int HOST_SIMULATOR_MODE_RECORD = 1;
    /**
     * Host Simulator mode - Playing recorded data
     */
    public final static int HOST_SIMULATOR_MODE_PLAYBACK = 2;
    
    /**
     * Host Simulator mode - Playing recorded data in place of the host connection
     */
    public final static int HOST_SIMULATOR_MODE_INSTEAD_OF_CONNECTION = 3;
    
    /**
     * Host Simulator state to indicate it is stopped
     */
    public final static int HOST_SIMULATOR_STATE_STOPED = 0;
    /**
     * Host Simulator state to indicate it is recording
     */
    public final static int HOST_SIMULATOR_STATE_RECORDING = 1;
    /**
     * Host Simulator state to indicate it is playing
     */
    public final static int HOST_SIMULATOR_STATE_PLAYBACK = 2;
    /**
     * Host Simulator state to indicate a connection has been refused
     */
    public final static int HOST_SIMULATOR_STATE_CONNECTION_REFUSED = 3;
    
    /**
     * Host Simulator playback option - No time delay
     */
    public final static int HOST_SIMULATOR_PLAYBACK_OPTION_TIME_DELAY_NONE = 0;

    /**
     * Host Simulator playback option - Random time delay
     */
    public final static int HOST_SIMULATOR_PLAYBACK_OPTION_TIME_DELAY_RANDOM = 1;

    /**
     * Host Simulator playback option - Actual time delay
     */
    public final static int HOST_SIMULATOR_PLAYBACK_OPTION_TIME_DELAY_ACTUAL = 2;
    
    /**
     * Host Simulator playback option - Value No time delay
     */
    public final static String VALUE_TIME_DELAY_NONE = "none";

    /**
	 * Host Simulator playback option - Value Random time delay
	 */
	public final static String VALUE_TIME_DELAY_RANDOM = "random"; 

    /**
	 * Host Simulator playback option - Value Actual time delay
	 */
	public final static String VALUE_TIME_DELAY_ACTUAL = "actual"; 
	
	/**
	 * Host Simulator playback option - String array of different time delays
	 */
	private String timeDelayArray[] = {VALUE_TIME_DELAY_NONE, VALUE_TIME_DELAY_RANDOM, VALUE_TIME_DELAY_ACTUAL};

    /**
     * Starts as HOST_SIMULATOR_MODE_NONE and the Document constructor switches it to playback;
     * getUsablePort, stopHostSimulator and overrideHostSimulatorConnectionParameters all branch on
     * it.
     */
    private int mode = 0;
    /**
     * Set to recording by startSimulationRecord and back to stopped by stopHostSimulator.
     */
    private int state = HOST_SIMULATOR_STATE_STOPED;
    /**
     * Real host the Recorder is given; setConnectionParameters(HodPoolSpec) and record-mode
     * overrides replace it.
     */
    private String hostAddress = "localhost";
    /**
     * Local listening ports; getUsablePort overwrites the record port in record mode and the
     * playback port in any other mode.
     */
    private int recordPort = 7021;
    private int playbackPort = 7021;
    /**
     * Real host port, passed to the Recorder only.
     */
    private int hostPort = 23;
    private int timeDelay = 0;
    /**
     * Bounds handed to the Player along with the delay option, read from the playback element's
     * min and max attributes.
     */
    private int minTimeDelay = 0;
    private int maxTimeDelay = 0;
    private boolean verbose = true;
    private String associatedConnectionName;
    private String inputFile;
    private String outputFile;
    /**
     * Created by the start methods and stopped by stopHostSimulator according to the current mode.
     */
    private Recorder recorder;
    private Player player;

    private String description = "";
    
    private String name="";
    
    private String runtimeApplicationName = "";
    private String runtimeSession_id = "";
    
    /**
     * Inclusive range searched by getUsablePort; either end may be the larger, because the search
     * orders them first.
     */
    private int startPort = 7021;
    private int endPort = 7050;
    
    public static final String HOST_SIMULATION_TAG = "hostSimulation";
    public static final String HOST_SIMULATION_NAME_ATTR = "name";
    public static final String ASSOCIATED_CONNECTION_ATTR = "associatedConnections";
    public static final String DESCRIPTION_ATTR = "description";
    
    public static final String PROT_RANGE_TAG = "portRange";
    public static final String PROT_RANGE_BEGIN_ATTR = "begin";
    public static final String PROT_RANGE_END_ATTR = "end";
    
    public static final String PLAY_BACK_TAG = "playback";
    public static final String TIME_DELAY_ATTR = "timeDelay";
    public static final String RANDOM_DELAY_MIN_ATTR = "min";
    public static final String RANDOM_DELAY_MAX_ATTR = "max";
    
    public static final String TRACE_DATA_TAG = "trace";
    public static final String TRACE_SEND_DATA_TAG = "send";
    public static final String TRACE_RECEIVE_DATA_TAG = "receive";
    public static final String TRACE_DATA_ATTR = "data";
    public static final String TRACE_DATA_TIME_ATTR = "time";
    public static final String TRACE_DATA_TEXT_ATTR = "text";
    
    /**
     * HOD_CONN_PARAMETERS_OTHER_TAG is also the key under which connectionParameters holds its
     * nested Properties.
     */
    public static final String CONN_PARAMETERS_TAG = "connectionParameters";
    public static final String HOD_CONN_PARAMETERS_TAG = "hodconnection";
    public static final String HOD_CONN_PARAMETERS_OTHER_TAG = "otherParameters";
    
    public static final String HOD_CONN_PARAMETERS = "parameter";
    public static final String HOD_CONN_NAME = "name";
    public static final String HOD_CONN_VALUE = "value";
    
    public static final String TRACE_DATA_SEND_INDICATE = "<===SEND===";
    public static final String TRACE_DATA_RECV_INDICATE = "===RECV===>";
    public static final String TRACE_DATA_END_INDICATE = "===Data End===";
    
    /**
     * Width of the hex column. The Document constructor pads hex data to one more than this before
     * the text column, and parsing reads hex from at most this many leading characters.
     */
    public static final int TRACE_HEX_DATA_LENGTH = 36;
    public static final String SPACE = " ";
    public static final String TAB = "\t";
    public static final String NEW_LINE = "\n";
    
    public static final String LOCALHOST = "localhost";
    /**
     * Characters accepted in the hex column; the leading space lets grouped hex bytes pass
     * isHexString.
     */
    public static final String HEX_STRING = SPACE + "0123456789ABCDEF"; 
    
    private ByteArrayInputStream playbackStream;
    private Properties connectionParameters;
    private ByteArrayOutputStream outputStream;
    /**
     * Refers to the same stream object that outputStream holds when recording starts.
     */
    private ByteArrayOutputStream initOutputStream;
    
    /**
     * Most recently started Player or Recorder thread; each start replaces this reference.
     */
    private Thread actionThread;
    
    /**
     * Recorder threads join this group so that their uncaught exceptions become listener events.
     */
    private ThreadGroup hostsimThreads = new HostSimulatorThreadGroup("Worker Threads");
    
    // This Vector holds the registered HostSimulatorListeners.
    private Vector listeners;
    
    /**
     * Text trace built by the Document constructor, ending in the data-end marker; it stays null
     * when the stream constructor is used.
     */
    private StringBuffer traceBuffer;
    /**
     * Copy of traceBuffer with one extra receive block after the last recorded one, played when
     * playback asks for a pseudo page.
     */
    private StringBuffer traceBufferWithLastPseudoPage;
    
    /**
     * Leaves every field at its default, including mode none and ports 7021 and 23.
     */
    public HHostSimulator() throws Exception {
    }
    
    public HHostSimulator(Document doc) throws Exception	{
    
    	// A null document keeps all defaults, including mode none, and returns before any tracing.
    	if(doc == null){
    		return;
    	}
    	
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "HHostSimulator");
        
    	// Any failure below, such as a missing element or a bad trace, is traced and rethrown as a
    	// bare Exception, so callers learn only that the document was rejected.
    	try{
    		// Set first, so every document that gets this far produces a playback simulator.
    		mode = HOST_SIMULATOR_MODE_PLAYBACK;

    		Element hostSimulationElement = (Element) doc.getElementsByTagName(HOST_SIMULATION_TAG).item(0);
    		name = hostSimulationElement.getAttribute(HOST_SIMULATION_NAME_ATTR);
    		description = hostSimulationElement.getAttribute(DESCRIPTION_ATTR);
    		associatedConnectionName = hostSimulationElement.getAttribute(ASSOCIATED_CONNECTION_ATTR);
    		
    		Element playbackElement = (Element) doc.getElementsByTagName(PLAY_BACK_TAG).item(0);

    		try{
    			// Matching is case-insensitive; any other value leaves timeDelay at its default of
    			// none.
    			String delay = playbackElement.getAttribute(TIME_DELAY_ATTR);
    			if (delay != null && delay.equalsIgnoreCase(VALUE_TIME_DELAY_RANDOM)){
    				timeDelay = HOST_SIMULATOR_PLAYBACK_OPTION_TIME_DELAY_RANDOM;
    			}
    			if (delay != null && delay.equalsIgnoreCase(VALUE_TIME_DELAY_ACTUAL)){
    				timeDelay = HOST_SIMULATOR_PLAYBACK_OPTION_TIME_DELAY_ACTUAL;
    			}
    		} catch (NumberFormatException nfe) {
    			timeDelay = HOST_SIMULATOR_PLAYBACK_OPTION_TIME_DELAY_NONE;
    		}
    		
    		try{
    			// If either bound fails to parse, both are reset, so a valid min with a bad max
    			// still ends up as 0 and 0.
    			minTimeDelay = Integer.parseInt(playbackElement.getAttribute(RANDOM_DELAY_MIN_ATTR));
    			maxTimeDelay = Integer.parseInt(playbackElement.getAttribute(RANDOM_DELAY_MAX_ATTR));
    		} catch (NumberFormatException nfe) {
    			minTimeDelay = 0;
    			maxTimeDelay = 0;
    		}

    		Element portRangeElement = (Element) playbackElement.getElementsByTagName(PROT_RANGE_TAG).item(0);
    		
    		if(portRangeElement.getAttribute(PROT_RANGE_BEGIN_ATTR) != null){
    			// Both bounds must parse as integers; a NumberFormatException here reaches the
    			// outer catch and rejects the document.
    			setStartPort(Integer.parseInt(portRangeElement.getAttribute(PROT_RANGE_BEGIN_ATTR)));
    		}
    		
    		if(portRangeElement.getAttribute(PROT_RANGE_END_ATTR) != null){
    			setEndPort(Integer.parseInt(portRangeElement.getAttribute(PROT_RANGE_END_ATTR)));
    		}

    		traceBuffer = new StringBuffer();
    	
    		Element traceElement = (Element) doc.getElementsByTagName(TRACE_DATA_TAG).item(0);
    		
    		// Stays null unless the trace branch below runs, and then the pseudo-page step is
    		// skipped as well.
    		traceBufferWithLastPseudoPage = null;
    		
    		// Ends up holding the time of the last trace element, which seeds the pseudo page's
    		// time.
    		String time = "1";
    		
    		if (hostSimulationElement != null){    				
    			NodeList list = traceElement.getChildNodes();
    			
    			String dataIndicate = "";
    			String lasttime = "";
    			
    			// Each send or receive child becomes one data line, and a header line is written
    			// whenever the element name or time differs from the previous element. For
    			// example, send at 1, send at 1, receive at 2 gives a SEND header for 1 over two
    			// data lines, a blank line, then a RECV header for 2.
    			for(int i=0; i < list.getLength(); i++){
    				
    				Node node = list.item(i);
    				
    				if (node instanceof Element) {
    					
    					Element currElement = (Element) node;		
    							
    					time = currElement.getAttribute(TRACE_DATA_TIME_ATTR);
    					    						
    					// The first element always takes this branch because dataIndicate starts
    					// empty.
    					if(!currElement.getNodeName().equals(dataIndicate))	{	
    						
    			    	    // A blank line separates blocks, but none comes before the first
    			    	    // header.
    			    	    if(traceBuffer.length() > 0){
    			    	    	traceBuffer.append(NEW_LINE);
    			    	    }  
    			    	    
    			    	    dataIndicate = currElement.getNodeName();    				    	    
    			    	    // Any element not named send is written as a receive.
    			    	    traceBuffer.append(((dataIndicate.equals(TRACE_SEND_DATA_TAG))? TRACE_DATA_SEND_INDICATE:TRACE_DATA_RECV_INDICATE)+ time + NEW_LINE);    				    				
    					}else if(!lasttime.equals(time)){
    						
    			    	    if(traceBuffer.length() > 0){
    			    	    	traceBuffer.append(NEW_LINE);
    			    	    }
    			    	    	
    			    	    dataIndicate = currElement.getNodeName();
    			    	    traceBuffer.append(((dataIndicate.equals(TRACE_SEND_DATA_TAG))? TRACE_DATA_SEND_INDICATE:TRACE_DATA_RECV_INDICATE)+ time + NEW_LINE);
    			    	}

    					lasttime = time;
    					
    			    	String hexData = currElement.getAttribute(TRACE_DATA_ATTR);
    			    	String text = currElement.getAttribute(TRACE_DATA_TEXT_ATTR);
    			    	
    			    	traceBuffer.append(hexData);
    			    	    				    	
    			    	// Pads the hex to one more than TRACE_HEX_DATA_LENGTH characters; four hex
    			    	// characters get 33 spaces, and hex of 37 or more characters gets none.
    			    	for(int j = hexData.length(); j <= TRACE_HEX_DATA_LENGTH; j++){
    			    		traceBuffer.append(' ');
    			    	}

    			    	traceBuffer.append(SPACE + TAB + text + NEW_LINE);
    				}				
    			}

    	    	// Snapshot taken before the end marker is added, so the pseudo page can go ahead
    	    	// of its own end marker.
    	    	traceBufferWithLastPseudoPage = new StringBuffer(traceBuffer.toString());

    	    	traceBuffer.append(NEW_LINE + TRACE_DATA_END_INDICATE + NEW_LINE) ;
    		}
    		
    		if(traceBufferWithLastPseudoPage != null){
   
    	    	traceBufferWithLastPseudoPage.append(NEW_LINE);
    	    	// The extra receive block is stamped one more than the last element's time, for
    	    	// example 58 after a last time of 57.
    	    	traceBufferWithLastPseudoPage.append(TRACE_DATA_RECV_INDICATE + (new Long(Long.parseLong(time) + 1)).toString() + NEW_LINE);
    	    	traceBufferWithLastPseudoPage.append("FFEF                                \t..\n");
    	    	traceBufferWithLastPseudoPage.append(NEW_LINE);

    	    	traceBufferWithLastPseudoPage.append(NEW_LINE + TRACE_DATA_END_INDICATE + NEW_LINE) ;
    		}

    		// Only the plain trace is validated. A document whose trace has no header, or has a
    		// data column that is not hex, is rejected.
    		boolean isValid = validateTraceData(new ByteArrayInputStream(traceBuffer.toString().getBytes()));
    		
    		if(!isValid){
    			throw new Exception();
    		}
    		
    		// Connection parameters come from the same document as the trace.
    		setConnectionParameters(doc);
    		
    	}catch(Exception e) {
    		Ras.traceException(CLASSNAME, "HHostSimulator", 1, e);
    		throw new Exception();
    	}

    }
  
    public HHostSimulator(FileInputStream fis, String connName, Document connDoc) throws Exception	{
    	
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "HHostSimulator");

        setOutputDataStream(fis);

        if(!validateTraceData(new ByteArrayInputStream(outputStream.toByteArray()))){
			
 			throw new Exception();
 			
 		}else{
            setConnectionParameters(connDoc);
            setAssociatedConnectionName(connName);
 		}
    }
    
    /**
     * Copies the stream into a new outputStream in reads of up to 512 bytes until end of stream.
     * The stream itself is left open for the caller.
     */
    private void setOutputDataStream(FileInputStream fis) throws Exception{

        byte[] tmp = new byte[512];
        
        outputStream = new ByteArrayOutputStream();

    	int bytesRead = fis.read(tmp);

    	while (bytesRead != -1) {
    		outputStream.write(tmp, 0, bytesRead);
    		bytesRead = fis.read(tmp);
    	}
    }
    
    /**
     * Returns the first port in the range that a ServerSocket can bind and release, or -1 when
     * none can. The result is stored as the record port in record mode and as the playback port
     * otherwise. The port is only probed and not held, so it can be taken before a Player or
     * Recorder binds it.
     */
    public int getUsablePort() {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getUsablePort");
        
        // Orders the range in place, so start 7050 and end 7021 become 7021 to 7050, and later
        // calls see the ordered fields.
        int lowPort  = Math.min(startPort,endPort);
        int highPort = Math.max(startPort,endPort);
        startPort = lowPort;
        endPort   = highPort;

        int port = -1;
        for (int i=startPort; i <= endPort; i++) {
            try {
                ServerSocket ss = new ServerSocket(i);
                ss.close();
                port = i;
                break;
            } catch (IOException e) {
                if (Ras.anyTracing)
                    Ras.trace(262144L, CLASSNAME, "getUsablePort", "port already in use:" + i);
            } catch (IllegalArgumentException iae) {
                if (Ras.anyTracing)
                    Ras.trace(262144L, CLASSNAME, "getUsablePort", "port already in use:" + i);
            }
        }
        
        // A result of -1 is stored too, replacing the previous port.
        if (getMode() == HOST_SIMULATOR_MODE_RECORD) {
            setRecordPort(port);
        } else {
        	setPlaybackPort(port);
        }
        
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "getUsablePort", port);
        return port;
    }
    
    /**
     * Plays the plain trace without the pseudo page.
     */
    public void startSimulationPlayback(){
    	startSimulationPlayback(false);
    }
    
    
    /**
     * Requires the buffers built by the Document constructor; the chosen text is encoded with the
     * platform default charset.
     */
    public void startSimulationPlayback(boolean appendPseudoPage){
    	if (appendPseudoPage) {
    		playbackStream = new ByteArrayInputStream(traceBufferWithLastPseudoPage.toString().getBytes());
    	} else {
    		playbackStream = new ByteArrayInputStream(traceBuffer.toString().getBytes());
    	}

    		// The Player gets the playback port, delay option, a fixed 1, the random delay bounds,
    		// the trace stream and the verbose flag. It runs on a thread outside hostsimThreads.
    		player = new Player(playbackPort, timeDelay, 1, minTimeDelay, maxTimeDelay, playbackStream, verbose);
    		actionThread = new Thread(player);
    		actionThread.start();
    }
    
    /**
     * Records into a fresh in-memory stream, giving the Recorder the real host port and address,
     * the local record port and that stream. State becomes recording only if construction and
     * thread start both succeed; any failure is traced and swallowed.
     */
    public void startSimulationRecord() {
    	
        try {
        	outputStream = new ByteArrayOutputStream();
            recorder = new Recorder(hostPort, hostAddress, recordPort, outputStream);
            // Running inside hostsimThreads routes this thread's uncaught exceptions to the
            // listeners.
            actionThread = new Thread(hostsimThreads, recorder);
            actionThread.start();
            
            initOutputStream = outputStream;            
            setState(HOST_SIMULATOR_STATE_RECORDING);
            
        } catch (Exception e) {
            Ras.traceException(CLASSNAME, "startSimulationRecord", 1, e);
         }
    }
    
    /**
     * Takes the Recorder's stream as the recorded trace, so it must follow startSimulationRecord.
     * Any failure, including a null recorder or a stream of another type, is only traced.
     */
    public void stopSimulationRecord(){
    	try{
    		outputStream = (ByteArrayOutputStream)recorder.getOutputStream();
    	}catch (Exception e) {
    		Ras.traceException(CLASSNAME, "stopSimulationRecord", 1, e);
        }
    }
    
    /**
     * Stops whichever worker the mode selects; with mode none only the state changes. If stop
     * throws, the state is left as it was.
     */
    public void stopHostSimulator() {
    	
    	try{
    	  	if (mode==HOST_SIMULATOR_MODE_RECORD) {
            	if (recorder != null)
               	recorder.stop();
           	} else if (mode==HOST_SIMULATOR_MODE_PLAYBACK || mode==HOST_SIMULATOR_MODE_INSTEAD_OF_CONNECTION) {
        		if(player != null)
        			player.stop();
        	}
    	setState(HOST_SIMULATOR_STATE_STOPED);
    	} catch (Exception e) {
    		Ras.traceException(CLASSNAME, "stopHostSimulator", 1, e);
        }   	
    }
       
    
    /**
     * Builds the XML that the Document constructor reads back. The root carries the name,
     * connection and description, and playback holds the delay settings and port range. Under
     * trace goes one send or receive element per data line, followed by the connection parameters.
     */
    public Document toDocument(){
    	final String METHODNAME = "toDocument"; 
    	
    	Document doc = null;	
    	DocumentBuilderFactory factory = null;
    		
        factory = DocumentBuilderFactory.newInstance();
        
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
        } catch (ParserConfigurationException pce) {
            Ras.traceException(CLASSNAME, METHODNAME , 1, pce);
        }
        
        Element root = doc.createElement(HOST_SIMULATION_TAG);
        root.setAttribute(HOST_SIMULATION_NAME_ATTR, name);
    	// get rid of hco extension if any for use in HCO
    	if(associatedConnectionName.lastIndexOf(".hco") > -1){
    		// This also shortens the field itself, so later getters and documents see the name
    		// without the extension.
    		associatedConnectionName = associatedConnectionName.substring(0, associatedConnectionName.lastIndexOf(".hco"));
    	} 
    	root.setAttribute(ASSOCIATED_CONNECTION_ATTR, associatedConnectionName);
      	root.setAttribute(DESCRIPTION_ATTR, description);
      	
      	doc.appendChild(root);
      	
      	Element playbackElement = doc.createElement(PLAY_BACK_TAG);
      	
      	// Converts the numeric option to its text form, so 1 becomes random.
      	String timeDelay = timeDelayArray[getTimeDelay()];
      	playbackElement.setAttribute(TIME_DELAY_ATTR, timeDelay);
      	playbackElement.setAttribute(RANDOM_DELAY_MIN_ATTR, Long.toString(getMinTimeDelay()));
      	playbackElement.setAttribute(RANDOM_DELAY_MAX_ATTR, Long.toString(getMaxTimeDelay()));

      	Element portRangeElement = doc.createElement(PROT_RANGE_TAG); 
      	portRangeElement.setAttribute(PROT_RANGE_BEGIN_ATTR, Long.toString(getStartPort()));
      	portRangeElement.setAttribute(PROT_RANGE_END_ATTR, Long.toString(getEndPort()));
      	
      	playbackElement.appendChild(portRangeElement);
      	
      	root.appendChild(playbackElement);
      	
      	Element traceElement = doc.createElement(TRACE_DATA_TAG);
      	
      	try{
            InputStreamReader isr;
            BufferedReader br;
            boolean sendData = true;
            String time = "";
            ByteArrayInputStream bis = null;

            // A formatted traceBuffer is used in preference to raw outputStream bytes when both
            // exist.
            if(traceBuffer != null)
            	bis = new ByteArrayInputStream(traceBuffer.toString().getBytes());
            if (bis == null)
            	bis = new ByteArrayInputStream(outputStream.toByteArray());
            
            isr = new InputStreamReader(bis);
            br = new BufferedReader(isr);
            String inputLine;

            // A header line sets direction and time for the data lines that follow, while blank
            // lines and lines starting with ===, such as the end marker, produce nothing.
            while ((inputLine = br.readLine()) != null) {

            	inputLine = inputLine.trim();
            	int pos = inputLine.indexOf("===");
            	
            	if (inputLine.indexOf(TRACE_DATA_SEND_INDICATE) > -1 || inputLine.indexOf(TRACE_DATA_RECV_INDICATE) > -1) {
            		sendData=inputLine.indexOf(TRACE_DATA_SEND_INDICATE)>=0?true : false;
            		// Strips either indicator because both have the same length; "===RECV===>12"
            		// gives time 12.
            		String curTime = inputLine.substring(TRACE_DATA_SEND_INDICATE.length()).trim();            		
            		time = curTime;
            	} else {
            		
            		if (!inputLine.equals("") && pos != 0){
            			// If we've read in data from other parts of the hosts simulation trace
            			// we'll want to match up properly - first up is the hex data
            			int len = Math.min(TRACE_HEX_DATA_LENGTH, inputLine.length());
            			String hexData = inputLine.substring(0, len).trim();
            			// SPACE and TAB will find us the text equivalent of this hex data

            			len+= (SPACE.length() + TAB.length()) - 1;
            			// len becomes one more than the hex width, so on a full-width line the
            			// text starts at index 37, and trim removes the space and tab written by
            			// the constructor.
            			String text = inputLine.substring(Math.min(len, inputLine.length())).trim();
            			
            			Element dataElement = doc.createElement(sendData ? TRACE_SEND_DATA_TAG : TRACE_RECEIVE_DATA_TAG );              			
            			dataElement.setAttribute(TRACE_DATA_TIME_ATTR, time);                			              		
            			dataElement.setAttribute(TRACE_DATA_ATTR, hexData);
            			dataElement.setAttribute(TRACE_DATA_TEXT_ATTR, text); 

            			traceElement.appendChild(dataElement);
            		}	
            	}
            }
            br.close();
            isr.close();     
            bis.close();
        }
        catch (IOException e) {
            Ras.traceException(CLASSNAME, METHODNAME , 1, e);
        }

      	root.appendChild(traceElement);

      	Element connParaElement = doc.createElement(CONN_PARAMETERS_TAG);
      	
      	// Without stored parameters, an empty connectionParameters element is still written.
      	if(connectionParameters != null) { 
      		
      		Element hodConnElement = doc.createElement(HOD_CONN_PARAMETERS_TAG);
      		
          	Properties otherParameters = null;
          	
          	Enumeration keys = connectionParameters.keys();
          	
          	while (keys.hasMoreElements()){
          		     		
          		String attr = (String)keys.nextElement();
          		
          		// The nested Properties under this key become parameter child elements, and every
          		// other entry becomes an attribute of hodconnection.
          		if(attr.equals(HOD_CONN_PARAMETERS_OTHER_TAG)){
          			otherParameters = (java.util.Properties) connectionParameters.get(HOD_CONN_PARAMETERS_OTHER_TAG);
          		}else{
          			String value = (String) connectionParameters.get(attr);
          			hodConnElement.setAttribute(attr, value);
          		}
          	}
          	 
          	if(otherParameters != null){  
          		Element otherParametersElement = doc.createElement(HOD_CONN_PARAMETERS_OTHER_TAG);
          		
          		Enumeration attrs = otherParameters.keys(); 
              	
              	while (attrs.hasMoreElements()){
              			
              		String attr = (String)attrs.nextElement();
              				
              		Element paraElement = doc.createElement(HOD_CONN_PARAMETERS); 
              		
              		paraElement.setAttribute(HOD_CONN_NAME, attr);
              		paraElement.setAttribute(HOD_CONN_VALUE, (String) otherParameters.get(attr));
              		otherParametersElement.appendChild(paraElement);
              	}     		
          		hodConnElement.appendChild(otherParametersElement);
          	}

          	connParaElement.appendChild(hodConnElement);
      	}
    		
      	root.appendChild(connParaElement);
      	
      	return doc;
    }
   
    public String toXMLString(){
    	return ResourceLoader.convertDocumentToString(toDocument());
    }

    public String getHostAddress() {
        return hostAddress;
    }


    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    
    public String getInputFile() {
        return inputFile;
    }

    
    public void setInputFile(String inputFile) {
        this.inputFile = inputFile;
    }

   
    public long getMaxTimeDelay() {
        return maxTimeDelay;
    }

    
    public void setMaxTimeDelay(int maxTimeDelay) {
        this.maxTimeDelay = maxTimeDelay;
    }

    
    public long getMinTimeDelay() {
        return minTimeDelay;
    }

    
    public void setMinTimeDelay(int minTimeDelay) {
        this.minTimeDelay = minTimeDelay;
    }

 
    public String getOutputFile() {
        return outputFile;
    }

    
    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    
    public int getPlaybackPort() {
        return playbackPort;
    }

    
    public void setPlaybackPort(int playbackPort) {
        this.playbackPort = playbackPort;
    }

    
    public int getRecordPort() {
        return recordPort;
    }

    
    public void setRecordPort(int recordPort) {
        this.recordPort = recordPort;
    }

    
    public int getTimeDelay() {
        return timeDelay;
    }

    
    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    
    public boolean isVerbose() {
        return verbose;
    }

    
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    
    public String getAssociatedConnectionName() {
        return associatedConnectionName;
    }

    
    public void setAssociatedConnectionName(String connName) {
        this.associatedConnectionName = connName;
    }


    public String getDescription() {
        return description;
    }
    
    public void setDescription(String newDescription){
        this.description=newDescription;
    }

	public String getName() {
		return name;
	}
    
	public void setName(String name) {
		this.name = name;
	}

	public int getMode() {		
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 *  set the Host Simulators hostAddress, hostPort and 
	 *  all other connection parameters from the hod connection spec.
	 *  
	 * @param hodPoolSpec 
	 */
	public void setConnectionParameters (HodPoolSpec hodPoolSpec) {
		// Host and port go into the fields here because the Document overload drops those
		// attributes.
		setAssociatedConnectionName(hodPoolSpec.getName());
		setHostAddress(hodPoolSpec.getHostName());
		setHostPort(hodPoolSpec.getPort());
		setConnectionParameters(hodPoolSpec.toDocument());
	}
	
	/**
	 * Replaces all stored parameters. Attributes of the first hodconnection element are kept as
	 * strings, except useHostSimulationTrace, hostSimulationName, host and port. Name and value
	 * pairs under the first otherParameters element go into a nested Properties, which is stored
	 * even when empty, and a repeated name keeps its last value.
	 */
	public void setConnectionParameters(Document connDoc) {

    	connectionParameters = new Properties();

		Element hodConnElement =  (Element) connDoc.getElementsByTagName(HOD_CONN_PARAMETERS_TAG).item(0);

		if (hodConnElement != null) {

			NamedNodeMap attributes = hodConnElement.getAttributes();

			for (int j = 0; j < attributes.getLength(); j++) {       
				String attr = attributes.item(j).getNodeName();
				if (!attr.equals("useHostSimulationTrace")  
						&& !attr.equals("hostSimulationName")
						&& !attr.equals("host")
						&& !attr.equals("port")) {	
					connectionParameters.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue()); 	        
				}	 
			}
		}

		Properties otherParameters = new Properties();

		Element otherParamSettings =  (Element) connDoc.getElementsByTagName(HOD_CONN_PARAMETERS_OTHER_TAG).item(0);

		if (otherParamSettings != null) {

			NodeList paramsXML = otherParamSettings.getElementsByTagName(HOD_CONN_PARAMETERS);

			for (int i = 0; i < paramsXML.getLength(); i++) {

				Element propertyXML = (Element) paramsXML.item(i);

				String propName = propertyXML.getAttribute("name");
				String propValue = propertyXML.getAttribute("value");

				otherParameters.put(propName,propValue);
			}
		}
		connectionParameters.put(HOD_CONN_PARAMETERS_OTHER_TAG, otherParameters);
	}

    /**
     * Returns a flattened copy and leaves the stored parameters unchanged. When the nested entry
     * is present, host and port are dropped and the nested values are merged in, replacing any
     * top-level entry of the same name.
     */
    public Properties getConnectionParameters() {
    	
    	Properties p = new Properties();
    	
    	if(connectionParameters != null)
    		p.putAll(connectionParameters);
    	
    	if(p.containsKey(HOD_CONN_PARAMETERS_OTHER_TAG)){
    		
    		Properties otherParameters = (Properties) p.get(HOD_CONN_PARAMETERS_OTHER_TAG);
    		p.remove(HOD_CONN_PARAMETERS_OTHER_TAG);

    		p.remove("host");
    		p.remove("port");
    		
    		p.putAll(otherParameters);
    	}
    	
		return p;
	}
	
	/**
	 *  restore the recorded connection parameters
	 */
	public void overrideHostSimulatorConnectionParameters(Properties appOverrides){
		
		// Changes appOverrides in place. In record mode, host and port overrides retarget the real
		// host for the Recorder, and an unparseable port is ignored. In other modes the recorded
		// parameters are copied over the overrides. Either way the application ends up pointed at
		// localhost on the simulator's port, for example port 7023.
		int port = -1;

		if(getMode() == HHostSimulator.HOST_SIMULATOR_MODE_RECORD){
			port = getRecordPort();
			
			if (appOverrides.containsKey("host")) {  
				setHostAddress((String)appOverrides.get("host"));
			}
			
			if (appOverrides.containsKey("port")) {  
				try {
					int newPort = Integer.parseInt((String)appOverrides.get("port"));  
					setHostPort(newPort);
				} catch (NumberFormatException e) {
				}
			}	
		}else{
			port = getPlaybackPort();
			
			// The recorded parameters are copied after this, so a recorded autoReconnect value
			// would replace false.
			appOverrides.put("autoReconnect", "false");
			
			Properties connPara = getConnectionParameters();
	
        	Enumeration keys = connPara.keys();
        	
        	while (keys.hasMoreElements()){
        		
        		String attr = (String)keys.nextElement();
        		
        		String value = (String) connPara.get(attr);
        		
        		appOverrides.put(attr, value);
        		
        	}
		}

		// Written last, so no earlier entry can keep the real host and port.
		appOverrides.put("host", LOCALHOST);
		appOverrides.put("port", "" + port);
	}

	public int getEndPort() {
		return endPort;
	}

	public void setEndPort(int endPort) {
		this.endPort = endPort;
	}

	public int getStartPort() {
		return startPort;
	}

	public void setStartPort(int startPort) {
		this.startPort = startPort;
	}

	public int getHostPort() {
		return hostPort;
	}

	public void setHostPort(int hostPort) {
		this.hostPort = hostPort;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	public String getRuntimeApplicationName() {
		return runtimeApplicationName;
	}

	public void setRuntimeApplicationName(String runtimeApplicationName) {
		this.runtimeApplicationName = runtimeApplicationName;
	}

	public String getRuntimeSession_id() {
		return runtimeSession_id;
	}

	public void setRuntimeSession_id(String runtimeSession_id) {
		this.runtimeSession_id = runtimeSession_id;
	}

	public OutputStream getTraceOutputStream() {
		// Returns the live stream, not a copy; it is null until a stream constructor, a recording
		// or stopSimulationRecord sets it.
		return outputStream;
	}
	
    /** 
     * This method is called by the client to add a new listener, one that wants to receive 
     * events from our this HostSimulator.
     *
     * @param listener A valid HostSimulatorListener.
     */
    public void addHostSimulatorListener(HostSimulatorListener listener) {
    	// Created lazily; a listener added twice is notified twice.
    	if (listeners == null)
    		listeners = new Vector();
        listeners.add(listener);
    }

    /**
     * This method is called by the client to remove a listener, one that no longer
     * wants to receive events from our HostSimulator.
     *
     * @param listener An existing HostSimulatorListener.
     */    
    public void removeHostSimulatorListener(HostSimulatorListener listener) {
    	if (listeners == null) {
    		return;
    	}
        // Vector.remove takes out only the first matching entry.
        listeners.remove(listener);
    }
    
    /**
     * This method is called to create a HostSimulatorEvent and fire it off to all instances
     * of the HostSimulatorListeners 
     *
     * @param throwable Object that caused the exception
     */    
    private void fireHostSimulatorEvent(Throwable throwable) {
    	// Runs from the thread group's uncaught-exception handler, so it executes on the failing
    	// worker thread. Listeners are notified from last registered to first.
    	if (listeners == null) {
    		return;
    	}
        // Need to clone the listeners because a client's processing of the event
        // might require adding or removing some other classes listener.
        Vector listenersCopy;

        // Only the copying of the listener vector is synchronized.
        synchronized (this) {
            listenersCopy = (Vector) listeners.clone();
        }

        // Fire the event to all listeners.
        HostSimulatorEvent event = new HostSimulatorEvent(throwable);

        // Cycle through the list of objects in the listener list
        for (int i = listenersCopy.size() - 1; i >= 0; i--)	{
            // Only listeners monitoring this type of event should be sent the event
            if (listenersCopy.elementAt(i) instanceof HostSimulatorListener)
            	((HostSimulatorListener)listenersCopy.elementAt(i)).hostSimulatorEvent(event);
        }
    }
 
    /**
     * Returns true only if the text has at least one SEND or RECV header and passes the hex check.
     * The check covers the first 36 characters of every other non-blank line not starting with
     * ===, which must be hex digits or spaces after upper-casing, so lowercase hex passes. Text
     * beyond that column is not checked, and a read error counts as invalid.
     */
    private boolean validateTraceData(ByteArrayInputStream bis){
    	
    	InputStreamReader isr = new InputStreamReader(bis);
    	BufferedReader br = new BufferedReader(isr);
    	String inputLine;
    	boolean hsmFlag = false;

    	try {
        	while ((inputLine = br.readLine()) != null) {

        		inputLine = inputLine.trim().toUpperCase();
        		
            	int pos = inputLine.indexOf("===");
            	
        		if (inputLine.indexOf(TRACE_DATA_SEND_INDICATE) > -1 || inputLine.indexOf(TRACE_DATA_RECV_INDICATE) > -1) {
	          		hsmFlag = true;	    
				} else {
					if (!inputLine.equals("") && pos != 0){
						int len = Math.min(TRACE_HEX_DATA_LENGTH, inputLine.length());
						String hexData = inputLine.substring(0, len).trim();
						if(!isHexString(hexData)){
							return false;
							}
						}
					}
            }
            br.close();
            isr.close();
    	} catch (IOException e) {
    		Ras.traceException(CLASSNAME, "validateTraceData", 1, e);
    		return false;
    	}
    
        return hsmFlag;
    }
    
    /**
     * Every character must be a space or an upper-case hex digit; an empty string passes.
     */
    private boolean isHexString(String str){
    	
    	for(int i=0; i < str.length(); i++)
    	{
    		char currChar = str.charAt(i);
    		
    		if(HEX_STRING.indexOf(currChar) < 0){
    			return false;
    		}
    	}

    	return true;
    }

    
    /**
     * This class represents the data that will be in a HostSimulatorEvent.
     *
     */
    public class HostSimulatorEvent
    {
        /**
         * Event type definition for a refused connection.
         */
        public static final int HOST_SIMULATOR_EVENT_TYPE_CONNECT_REFUSED = 0x1;
        
        /**
         * A non-static inner class, so each event belongs to a simulator instance. The type stays
         * 0 for anything but IllegalArgumentException, which is reported as a refused connection.
         */
        private int type;
        private String msg = "";
 
        /**
         * Constructs a HostSimulatorEvent from the exception that occurred.
         *
         * @param throwable The exception that caused the event.
         */
        public HostSimulatorEvent (Throwable throwable) {
        	if (throwable instanceof IllegalArgumentException)
        		this.type = HOST_SIMULATOR_EVENT_TYPE_CONNECT_REFUSED;
        	// getMessage may replace the empty default with null.
        	this.msg = throwable.getMessage();
        }

 
        public String getMessage() {
        	return msg;
        }
        
        /**
         * Returns the type of event.
         *
         * @return The type of event.
         */
        public int getType () {
           return this.type;
        }
    }
    
    
    /**
     * This is the interface which all classes dealing with the HostSimulatorEvents
     * must implement.
     */
    public static interface HostSimulatorListener     {
        /**
         * Used to let clients know that a HostSimulator event occurred.
         *
         * @param evt This is the event that occurred.
         */
        public abstract void hostSimulatorEvent (HostSimulatorEvent evt);
    
    }

    
    /**
     * Replaces the default uncaught-exception handling for recorder threads with a listener event.
     */
    private class HostSimulatorThreadGroup extends ThreadGroup {
 
    	  public HostSimulatorThreadGroup(String s) {
    		  super(s);
    	  }
 
    	  public void uncaughtException(Thread t, Throwable e) {
    		  // Exceptions thrown while notifying listeners are swallowed, so the handler itself
    		  // never throws them.
    		  try {
    			  fireHostSimulatorEvent(e);
    		  } catch (Exception e1) {
    			    		}
    	  }
    }
}

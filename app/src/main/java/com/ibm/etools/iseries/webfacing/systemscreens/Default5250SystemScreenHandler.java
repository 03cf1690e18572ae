/*
 * Answers host output in state 29 without showing a screen to the browser. handleDataStream reads
 * and traces the host's output buffer, clears the HTML output container, and then calls
 * handleBrowserData itself. handleBrowserData enforces a minimum gap between calls through the
 * client's stored time, sends a fixed inbound reply, and resets the client state to 1.
 */
package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.GenericInputBufferWriter;
import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.as400ad.webfacing.runtime.core.WFException;
import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class Default5250SystemScreenHandler implements IForeignDataStreamHandler{
    public static final String Copyright = 
      "(C) Copyright IBM Corp. 2004-2005.  All Rights Reserved.";

    private static ResourceBundle _resmri = WebfacingConstants.RUNTIME_MRI_BUNDLE;
    /**
     * Minimum gap in milliseconds added to each call's time before it is stored as the client's
     * last time.
     */
    private static final long mindelay = 200;

    public void handleDataStream(int currentState, WFClient aWFClient, WFApplication aWFApp,
                                 DataInputStream aDataInputStream) throws WFException, IOException {

      ITraceLogger aTraceLogger = aWFClient.getTraceLogger();

      // handle outbound 5250 data stream
      // 0x1d state: output buffer
      if (29 == currentState) {

        if (true == TraceLogger.DBG) aTraceLogger.dbg(1,
            "Default5250SystemScreenHandler: received outbound data");

        //read request from host
        GenericOutputBufferReader gobr = new GenericOutputBufferReader(currentState, aDataInputStream);

        // print request buffer from host in trace  
        if (true == TraceLogger.DBG) aTraceLogger.dbg(5,
            "Default5250SystemScreenHandler: gobr buffer: " +
            gobr.toString());

        //clear html output and answer the host directly
        aWFClient.setHtmlOutputContainer(null);
        // Passing a null request is fine because handleBrowserData never reads httpRequest.
        handleBrowserData(currentState, aWFClient, null);
      }

    }

    public void handleBrowserData(int currentState, WFClient aWFClient, HttpServletRequest httpRequest) 
      throws WFException, IOException {
      ITraceLogger aTraceLogger = aWFClient.getTraceLogger();
      byte[] response;

      //update time stamp
      long thistime = System.currentTimeMillis();
      if (true == TraceLogger.DBG) aTraceLogger.dbg(5,
          "Default5250SystemScreenHandler: thistime = " + thistime);

      //server refuses client request if there is no *progress*
      long lasttime = aWFClient.getLastTime();
      // A stored time of 0 skips the check. Otherwise, a call at 1000 stores 1200, so a call at
      // 1100 throws and a call at 1200 passes.
      if ((0 != lasttime) && (thistime < lasttime)){
        throw new WFException(_resmri.getString("WF0149")     );
      }
      // The time is stored before the state test, so calls in any state start a new gap.
      aWFClient.setLastTime(thistime + mindelay);

      // handle inbound 5250 response (generate inbound payload)
      // 0x1d state
      if (29 == currentState) {

        //build inbound data for host
        response = new byte[]{0x02, 0x02, 0x33};
        // The reply bytes are the same on every call and do not depend on what the host sent.
        GenericInputBufferWriter gibw = new GenericInputBufferWriter(response);
        if (true == TraceLogger.DBG) aTraceLogger.dbg(1,
            "Default5250SystemScreenHandler: send inbound data to host");
        if (true == TraceLogger.DBG) aTraceLogger.dbg(5,
            "Default5250SystemScreenHandler: gibw buffer: " +
            gibw.toString());

        //write response to host
        aWFClient.getConnection().put5250Data(gibw);
        // The client state is reset only after the reply has been handed to the connection.
        aWFClient.resetState(1);
      }
    }
}

/*
 * Serves a browser request about host print jobs. The constructor keeps the action, print info,
 * TransformInfo, request and response. process_Print_Request then dispatches on the action to
 * delete-all, refresh, reconnect, view or delete. Every action except view ends in doRefresh,
 * which forwards to the job list page. View streams the job's bytes back. Plain text jobs saved as
 * .txt on a bidi host screen instead take a chunked path that converts visual text to logical text
 * block by block. That path shares the indexBIDI field between two helpers called in a fixed
 * order.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.HOD.common.StringX;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintProcessingEngine implements RuntimeConstants, HatsConstants {

    /**
     * Per-request state, set only by the constructor.
     */
    IRequest request;
    IResponse response;
    String action;
    PrintSpecificInfo print;
    TransformInfo tInfo;

    private static final String CLASSNAME = "com.ibm.hats.runtime.PrintProcessingEngine";
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    /**
     * Index of the last character kept from the current block. doBIDIDataProcessing writes it and
     * processBIDIResidualBuffer reads it.
     */
    int indexBIDI;

  
    
    
    /**
     * Creates a new PrintProcessingEngine object
     * 
     * @param pjAction
     *            The Action type
     * @param psi
     *            the PrintSpecificInfo
     * @param tInfo
     *            the TransformInfo
     * @param request
     *            the Current HTTP Request
     * @param response
     *            the Current HTTP Response
     */
    public PrintProcessingEngine(String pjAction, PrintSpecificInfo psi, TransformInfo tInfo, IRequest request,
            IResponse response) {
        this.request = request;
        this.response = response;
        action = pjAction;
        print = psi;
        this.tInfo = tInfo;
        
        if (Ras.anyTracing) 
        	Ras.traceCreate(CLASSNAME, "<init>", this);
    }

    /**
     * Process the current Print request
     * 
     */
    public int process_Print_Request() {
        // The literal is compared first, so a null action matches nothing and falls through to the
        // final branch.
        if ("deleteAll".equals(action)) {
            doDeleteAll();
        }
        else if ("refresh".equals(action)) {
            doRefresh();
        }
        else if ("reconnect".equals(action)) {
            doReconnect();
        }
        else if ("view".equals(action)) {
            // View and delete both take the job from the "jobID" request parameter.
            String jobID = request.getParameter("jobID");
            doView(jobID);
        }
        else if ("delete".equals(action)) {
            String jobID = request.getParameter("jobID");
            doDelete(jobID);
        }
        else {
            // An unknown action is traced and then handled as a refresh.
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "process_Print_Request", "HOST_PRINT: Unknown PrintJob action!!! pjAction="+action);
            }
            doRefresh();
        }
        // CONTINUE is returned whichever branch ran.
        return AppProcessingEngine.CONTINUE;
    }

    /**
     * Process DeleteAll request
     * 
     */
    private void doDeleteAll() {
        (print.getResourceHandler()).deleteAllPrintJobs();
        // Refresh after deleting so the list page no longer shows the removed jobs.
        doRefresh();
    }

    /**
     * Process Refresh request
     * 
     */
    private void doRefresh() {
        PrintResourceHandler handler = print.getResourceHandler();
        // The mapping is refreshed before the handler is exposed, so the page lists current jobs.
        handler.refreshMapping();
        // These attribute names are the ones PrintLUNameTag reads.
        request.setAttribute("PrintResource", handler);
        request.setAttribute("TransformInfo", tInfo);
        try {
            AppProcessingEngine.forwardBrowserToURL(request, response, "/common/PrintJobs.jsp");
        } catch (Exception e) {
            // A failed forward is logged, not rethrown, so process_Print_Request still returns
            // CONTINUE.
            Ras.logMessage(4L, CLASSNAME, "doRefresh", 3, "MSG_ERROR_JSP", "/common/PrintJobs.jsp");
            Ras.logExceptionMessage(CLASSNAME, "doRefresh", 4, e);
        }
    }

    /**
     * Process Reconnect request
     * 
     */
    private void doReconnect() {
        (print.getResourceHandler()).reconnect();
        // wait as long as the configured timeout
        long timeOut = System.currentTimeMillis()
                + (print.getResourceHandler()).getReconnectTimeout();
        // wait a while for the reconnect taking effect or time out
        while ((!(print.getResourceHandler()).isPrintSessionConnected())
                && System.currentTimeMillis() < timeOut) {
            // Polls every 100 ms until connected or the deadline passes. With a timeout of 5000
            // ms, that is at most about 50 polls. Interrupts are ignored and polling goes on.
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }
        // The list is refreshed whether or not the session came back, so the page shows its
        // current state.
        doRefresh();
    }

    /**
     * Process View job request
     * 
     * @param id
     *            The Print job ID
     */
    private void doView(String id) {
    	HostScreen hs = null;
    	boolean isBIDI = false;
    	
        PrintJob pj = (print.getResourceHandler()).getPrintJobByID(id);
        // Only plain text saved as .txt is checked for bidi. A failure in isBidi counts as not
        // bidi.
        if ("text/plain".equals(pj.getMimeType()) && ".txt".equals(pj.getSaveAsExtension())){
        	hs = tInfo.getHostScreen();
        	if (hs != null){
        		try {
        			isBIDI = hs.isBidi();
        			} catch(Throwable t) { isBIDI = false; }
        		if (isBIDI){
        			doBIDIView(id);
        			return;
        		}
        	}
        }        
        try {
            InputStream is = pj.getInputStream();

            // -- write the file to the response output stream --
            OutputStream os = response.getOutputStream();
            // The job size is cast to int for the Content-Length header.
            response.setContentLength((int) pj.getSize());
            response.setContentType(pj.getMimeType());
        	
            String contentDisposition = null; 
            String defaultSaveAsFilename = pj.getName();
            if (defaultSaveAsFilename != null)
            {
            	if (Ras.anyTracing)
            		Ras.trace(524288L, CLASSNAME, "doView", "defaultSaveAsFilename starts as '"+defaultSaveAsFilename+"'");
                
                // The last '/' or '\\' marks the directory end. For "C:\\jobs/out\\job1.pdf", i
                // becomes 11 and the name becomes "job1.pdf".
                int i = defaultSaveAsFilename.lastIndexOf('/');
                int j = defaultSaveAsFilename.lastIndexOf('\\');
                if (j > i)
                    i = j;
                if (i > -1)
                {
                    defaultSaveAsFilename = defaultSaveAsFilename.substring(i+1);
                }
                // A save-as extension replaces the last extension. With ".txt", "job1.pdf" becomes
                // "job1.txt" and "job1" becomes "job1.txt".
                if (null != pj.getSaveAsExtension()) 
                {
                    i = defaultSaveAsFilename.lastIndexOf('.');
                    if (i > -1)
                        defaultSaveAsFilename = defaultSaveAsFilename.substring(0,i)+pj.getSaveAsExtension();
                    else
                        defaultSaveAsFilename = defaultSaveAsFilename + pj.getSaveAsExtension();
                }
                else if ("application/octet-stream".equals(pj.getMimeType())) 
                {
                	// With no save-as extension, an octet-stream job named like a PDF gets ".bin",
                	// so "job1.pdf" becomes "job1.bin".
                	if (defaultSaveAsFilename.endsWith(".pdf"))
                    {
                        i = defaultSaveAsFilename.lastIndexOf('.');
                        if (i > -1)
                            defaultSaveAsFilename = defaultSaveAsFilename.substring(0, i) + ".bin";
                        else
                            defaultSaveAsFilename = defaultSaveAsFilename + ".bin";
                    }
                }
                
                // The header is only set when the job has a name.
                contentDisposition = "attachment; filename=\""+defaultSaveAsFilename+"\"";
                
                if (Ras.anyTracing)
                	Ras.trace(524288L, CLASSNAME, "doView", "setting Content-Disposition header to '"+contentDisposition+"'");

                response.setHeader("Content-Disposition", contentDisposition);
            }                

            // Copies in 1024-byte reads until read returns -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int nBytesRead = is.read(buffer);
                if (nBytesRead == -1)
                    break;
                os.write(buffer, 0, nBytesRead);
            }
            is.close();
        } catch (IOException e) {
            // Read or write failures are logged and traced, not rethrown.
            Ras.logMessage(4L, CLASSNAME, "doView", 1, "MSG_PRINT_JOB_IOSTREAM_ERROR");
            Ras.traceException(CLASSNAME, "doView", 2, e);
        }
    }

    /**
     * Process Delete job request
     * 
     * @param id
     *            The Print job ID
     */
    private void doDelete(String id) {
        (print.getResourceHandler()).deletePrintJobByID(id);
        doRefresh();
    }

    /**
     * BIDI formatting of the view job request
     * 
     * @param id
     *            The Print job ID
     */
    private void doBIDIView(String id) {
    	
    	byte[] convBuffer = null;
    	StringX tempString = null;
    	String utfString = "";
    	String convString = "";
    	String retvalue = "";
    	HostScreen hs = null;
        HatsBIDIServices hatsBidi = null;
    	String contentDisposition = null;

    	PrintJob pj = (print.getResourceHandler()).getPrintJobByID(id);
        try {
            InputStream is = pj.getInputStream();
            
            // -- write the file to the response output stream --
            OutputStream os = response.getOutputStream();
            // No Content-Length is set here, because the body is written as hand-framed chunks.
            response.setContentType(pj.getMimeType());

            // Uses the same filename rules as doView. A null result means the job has no name and
            // no header is sent.
            contentDisposition = calcContentDisposition(pj);
            if (null != contentDisposition)
                response.setHeader("Content-Disposition", contentDisposition);
            // The header is set directly and each chunk's framing is written below.
            response.setHeader("Transfer-Encoding","chunked");

            byte[] CRLF = "\r\n".getBytes();
            byte[] CHUNKMARK = "0".getBytes();

            byte[] buffer = new byte[1024];
            
            hs = tInfo.getHostScreen();
            hatsBidi = (HatsBIDIServices )(hs.getHsrBidiServices());
            
            while (true) {
                
            	int nBytesRead = is.read(buffer);
            	
            	if (nBytesRead == -1)
                    break;
            	
            	// Each block is decoded with the session's code page and joined after the carried
            	// residue. It is cut at its last newline, converted from visual to logical order,
            	// and re-encoded with the matching output code page.
            	if (hs.isArabic()) {
            		tempString = new StringX(buffer, 0, nBytesRead, "864");
            	    // This call must come before processBIDIResidualBuffer, which reads the
            	    // indexBIDI set here. Both see the same residue plus block text.
            	    convString = doBIDIDataProcessing(tempString, utfString, nBytesRead);
            	    // The text after the cut becomes the residue carried into the next block.
            	    utfString = processBIDIResidualBuffer(utfString.concat(new String(tempString.toCharArray())));
            	    retvalue = hatsBidi.convertVisualToLogical(convString, true, true, true);
            	    convBuffer = retvalue.getBytes("1256");
            	}
            	else if (hs.isHebrewSession()) {
    	    	    // Same steps as the Arabic branch, with the Hebrew session's code pages.
    	    	    tempString = new StringX(buffer, 0, nBytesRead, "862");
    	    	    convString = doBIDIDataProcessing(tempString, utfString, nBytesRead);
    	    	    utfString = processBIDIResidualBuffer(utfString.concat(new String(tempString.toCharArray())));
    	    	    retvalue = hatsBidi.convertVisualToLogical(convString, true, true, true);
            		convBuffer = retvalue.getBytes("1255");
    	    	}	

            	// each chunk: hex length, CRLF, data, CRLF
            	os.write(Integer.toHexString(convBuffer.length).getBytes());
            	// For example, a 300-byte converted block is written as "12c", CRLF, the 300
            	// bytes, CRLF.
            	os.write(CRLF);
            	os.write(convBuffer, 0, convBuffer.length);
            	os.write(CRLF);
            	
            }
            // A zero-length chunk, followed by CRLF and an empty line, ends the chunked body.
            os.write(CHUNKMARK);
            os.write(CRLF);
            os.write(CRLF);
            is.close();
            
        } catch (IOException e) {
            Ras.logMessage(4L, CLASSNAME, "doBIDIView", 1, "MSG_PRINT_JOB_IOSTREAM_ERROR");
            Ras.traceException(CLASSNAME, "doBIDIView", 2, e);
        }
        
    }
    
    /**
     * Derives the same attachment filename as doView and returns null when the job has no name.
     */
    private String calcContentDisposition(PrintJob pj) {
    	String contentDisposition = null;
        String defaultSaveAsFilename = pj.getName();
        if (defaultSaveAsFilename != null)
        {
        	if (Ras.anyTracing)
        		Ras.trace(524288L, CLASSNAME, "calcContentDisposition", "defaultSaveAsFilename starts as '"+defaultSaveAsFilename+"'");
            
            int i = defaultSaveAsFilename.lastIndexOf('/');
            int j = defaultSaveAsFilename.lastIndexOf('\\');
            if (j > i)
                i = j;
            if (i > -1)
            {
                defaultSaveAsFilename = defaultSaveAsFilename.substring(i+1);
            }
            if (null != pj.getSaveAsExtension()) 
            {
                i = defaultSaveAsFilename.lastIndexOf('.');
                if (i > -1)
                    defaultSaveAsFilename = defaultSaveAsFilename.substring(0,i)+pj.getSaveAsExtension();
                else
                    defaultSaveAsFilename = defaultSaveAsFilename + pj.getSaveAsExtension();
            }
            else if ("application/octet-stream".equals(pj.getMimeType())) 
            {
            	if (defaultSaveAsFilename.endsWith(".pdf"))
                {
                    i = defaultSaveAsFilename.lastIndexOf('.');
                    if (i > -1)
                        defaultSaveAsFilename = defaultSaveAsFilename.substring(0, i) + ".bin";
                    else
                        defaultSaveAsFilename = defaultSaveAsFilename + ".bin";
                }
            	
            	
            }
            
            contentDisposition = "attachment; filename=\""+defaultSaveAsFilename+"\"";
            
            if (Ras.anyTracing)
            	Ras.trace(524288L, CLASSNAME, "calcContentDisposition", "setting Content-Disposition header to '"+contentDisposition+"'");

        }                
           return contentDisposition;
    }
    
    // On a full buffer, cuts the text after the last newline
    private String doBIDIDataProcessing(StringX tempString, String utfString, int nBytesRead) {
    	String convString = "";
    	convString = utfString.concat(new String(tempString.toCharArray()));
    	// Trimming happens only when the read filled the 1024-byte buffer. A shorter read is taken
    	// to be the final block and is returned whole.
    	// indexBIDI is left for processBIDIResidualBuffer, which applies it to the untrimmed text.
    	indexBIDI = convString.length() - 1;
    	if (nBytesRead == 1024){
    		char[] buffer = convString.toCharArray();
    		indexBIDI = buffer.length -1;
    				
    		// Scans backward for a newline. If a 1024-character text has its last '\n' at index
    		// 900, the first 901 characters are returned and indexBIDI stays 900.
    		while (indexBIDI >= 0){
    			if (buffer[indexBIDI] == '\n'){
    				convString = new String(buffer,0,indexBIDI+1);
    				return convString;
    			}	
    			indexBIDI--;
    		}	
    		// No newline was found, so nothing is held back and the whole text is returned.
    		indexBIDI = buffer.length - 1;
    		return convString;
    	}	
    	else
    		return convString;
    }
    
    /**
     * Returns the characters after indexBIDI to carry into the next block. With indexBIDI 900 on a
     * 1024-character text, that is the 123 characters at indices 901 to 1023. When indexBIDI is
     * the last index, the result is empty.
     */
    private String processBIDIResidualBuffer(String convString){
    	
    	String utfString = "";
    	char[] buffer = convString.toCharArray();
    	
    	if (indexBIDI < buffer.length -1)
    		 utfString = new String (buffer,indexBIDI + 1, buffer.length - indexBIDI - 1);
    	
    	return utfString;
    }
}

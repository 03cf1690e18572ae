/*
 * Builds a downloadable spreadsheet from a rectangular block of the current host screen of the
 * caller's session. doGet reads the region bounds, the file name parts and the table options from
 * request parameters, falling back to defaults. It then looks up the session's
 * application-specific info in ClientContainer, trying composite ids built from a portlet id when
 * the plain application name finds nothing, and hands that info's host screen to
 * SpreadsheetFactory. The bytes that come back are written with an Excel content type, a charset
 * picked from the screen's code page, and a Content-Disposition header shaped for the browser;
 * doPost just delegates.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.CsvContent;
import com.ibm.hats.util.ISpreadsheetContent;
import com.ibm.hats.util.SpreadsheetFactory;
import com.ibm.hats.web.runtime.WebContext;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * A servlet that returns a spreadsheet to the client, built from the
 * region of the current host screen given by the request parameters.
 */
public class SpreadsheetGeneratorServlet extends HttpServlet
{
	public static final String CLASSNAME = "com.ibm.hats.runtime.SpreadsheetGeneratorServlet";
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		doGet(request, response);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		String methodName = "doGet";
			
		HatsBIDIServices hatsBIDIServices = null;
		// Defaults cover an 80-column by 24-row screen, 1-based; they apply to any bound whose
		// parameter is absent.
		int startCol = 1;          
		int startRow = 1;
		int endCol = 80;
        int endRow = 24;
        
        String filename = "spreadsheet";
        String extname = "csv";
        String component = "field";
        String clientEncoding = "utf-8";
        String fullname = null;
        String columnBreak = null;    
        int numOfTitleRows = 0; 
        String includeEmptyRows = null;
        String excludedRows=null, excludedCols=null, minRows=null, minCols=null;
        String prevlineheader = null;
        String tableIndex = null;
        boolean isInDefaultRendering = true;
        String portletID = null;
        String combineScreenId = null;
        boolean isSubfile = false;
        boolean ltrWidgetOrientation = false; 
        boolean dirTextEnabled = false;
        boolean rtlScreen = false;

		// A bad number in any one bound resets all four bounds, not only the bad one. The throw
		// also skips the boolean flags parsed after it, so with startCol=5 and endCol=x the region
		// becomes 1,1 to 24,80 and rtlScreen stays false.
		try
		{
			if (request.getParameter("startCol") != null)
				startCol = Integer.parseInt(request.getParameter("startCol"));
			
			if (request.getParameter("startRow") != null)
				startRow = Integer.parseInt(request.getParameter("startRow"));
		
			if (request.getParameter("endCol") != null)
				endCol = Integer.parseInt(request.getParameter("endCol"));
		
			if (request.getParameter("endRow") != null)
				endRow = Integer.parseInt(request.getParameter("endRow"));
			
			if (request.getParameter("ltrWidgetOrientation") != null)
				ltrWidgetOrientation = new Boolean(request.getParameter("ltrWidgetOrientation")).booleanValue();
				
			if (request.getParameter("dirText") != null)
				dirTextEnabled = new Boolean(request.getParameter("dirText")).booleanValue();
					
			if (request.getParameter("rtlScreen") != null)
				rtlScreen = new Boolean(request.getParameter("rtlScreen")).booleanValue();			
		} 
	  catch (NumberFormatException nfe)
		{
		    startCol = 1;
		    startRow = 1;
		    endCol = 80;
		    endRow = 24;
		} 
	  catch (NullPointerException npe)
		{
		    startCol = 1;
            startRow = 1;
            endCol = 80;
            endRow = 24;
		}
	
		if (request.getParameter("fileNamePrefix") != null)
        	filename = request.getParameter("fileNamePrefix");
        
	    if (request.getParameter("extension") != null)
	        extname = request.getParameter("extension");
	    
	    if (request.getParameter("component") != null)
	        component = request.getParameter("component");
		
		if (clientEncoding != request.getCharacterEncoding())
			clientEncoding = request.getCharacterEncoding();
		
		if (request.getParameter("includeEmptyRows") != null)
			includeEmptyRows = request.getParameter("includeEmptyRows");
		
		if (request.getParameter("excludeRows") != null)
			excludedRows = request.getParameter("excludeRows");
		
		if (request.getParameter("excludeCols") != null)
			excludedCols = request.getParameter("excludeCols");
		
	//if columnBreak parameter is defined, make it to be the column separator
        if (request.getParameter("columnBreak") != null) 
            columnBreak = request.getParameter("columnBreak");
        
        // A non-numeric title row count falls back to zero title rows instead of failing the
        // request.
        try 
        {
	        if (request.getParameter("numberOfTitleRows") != null) 
	            numOfTitleRows = Integer.parseInt(request.getParameter("numberOfTitleRows"));
         } catch (NumberFormatException nfe) 
         {
            numOfTitleRows = 0; 
         }
	    
	    // These four may stay null when absent and are passed to the factory as they are.
	    minRows = request.getParameter("minRows");
		minCols = request.getParameter("minCols");
		prevlineheader = request.getParameter("includePreviousLineAsHeader");
		tableIndex = request.getParameter("tableIndex");

		portletID = request.getParameter("portletID");
		
	    if (request.getParameter("isInDefaultRendering") != null) 
            isInDefaultRendering = Boolean.valueOf(request.getParameter("isInDefaultRendering")).booleanValue();
		
	    if (request.getParameter("combineScreenID") != null) 
            combineScreenId = request.getParameter("combineScreenID");
		
	    if (request.getParameter("isSubfile") != null) 
            isSubfile = Boolean.valueOf(request.getParameter("isSubfile")).booleanValue();
		
	    // The file name is prefix, underscore, timestamp and extension, e.g.
	    // report_MMddyy_HHmmss.csv filled with the current local time, so repeated downloads get
	    // distinct names.
	    SimpleDateFormat formatter = new SimpleDateFormat("MMddyy_HHmmss");
        String timestamp = formatter.format(new Date());
        // strip characters that could break out of the Content-Disposition header value
        fullname = (filename + "_" + timestamp + "." + extname).replaceAll("[\"\\r\\n]", "");
        HttpSession session = request.getSession();
        String appName = getServletConfig().getServletContext().getServletContextName();
        
//      check out the application specific hostscreen
		ResourceLoader loader = new ResourceLoader(new WebRuntimeResourceProvider(new WebContext(getServletContext())));
		// The application and the session lookup are both keyed by the servlet context's display
		// name.
		Application application=loader.getApplication(appName);
        ApplicationSpecificInfo asi = 
        	ClientContainer.getInstance().checkOutApp(session.getId(), appName);
		
        HostScreen screen = null;
        // The fallback runs only when the plain lookup found nothing and portletID is non-blank.
        // It tries three composite ids in order: the application name, the context path without
        // its leading slash, then the raw context path; the first hit wins.
        if (asi == null && portletID != null && !portletID.trim().equals("")) {
            String asiID = ApplicationSpecificInfo.createCompositeAsiId(appName, portletID);
            asi = ClientContainer.getInstance().checkOutApp(session.getId(), asiID);
            if (asi == null) {
                String tempAppName = request.getContextPath();
                if( tempAppName.startsWith("/") ) tempAppName = tempAppName.substring(1);
                asiID = ApplicationSpecificInfo.createCompositeAsiId(tempAppName, portletID);
                asi = ClientContainer.getInstance().checkOutApp(session.getId(), asiID);
                if (null == asi){
                	asiID = ApplicationSpecificInfo.createCompositeAsiId(request.getContextPath(), portletID);
                	asi = ClientContainer.getInstance().checkOutApp(session.getId(), asiID);
                }
            } 
        }
        if (asi != null) screen = asi.getHostScreen();
        // The info is checked back in once the host screen has been taken; this call runs whether
        // or not any lookup succeeded.
        ClientContainer.getInstance().checkInApp(session.getId(), asi);

        // BIDI services exist only when there is a screen, and the right-to-left runtime flag
        // comes from the rtlScreen parameter.
        if (screen != null) {
        	hatsBIDIServices = new HatsBIDIServices(screen);
            hatsBIDIServices.setRuntimeRtl(rtlScreen);
        }
        
        WebContextAttributes webContext = new WebContextAttributes();
        if (screen != null) {
        	// The code page is copied only for bidi screens; otherwise webContext keeps its
        	// default, and that value later decides the response charset.
        	if (screen.isBidi()) {
        		webContext.setHsrBidiServices(hatsBIDIServices);
    			webContext.setCodePage(screen.GetCodePage());
        	}
        }
        webContext.setIsInDefaultRendering(isInDefaultRendering);
        // screen may be null here when no session info was found; the factory receives it as is.
        SpreadsheetFactory provider = new SpreadsheetFactory(component, extname, application, screen, webContext);
        provider.setRegion(new BlockScreenRegion(startRow, startCol, endRow, endCol));
        provider.setColumnBreak(columnBreak);
        provider.setNumberOfTitleRows(numOfTitleRows);
        provider.setIncludeEmptyRows(includeEmptyRows);
        provider.setExcludedRowCol(excludedRows, excludedCols);
        provider.setminRowCol(minRows, minCols);
        provider.setPreviousLineHeader(prevlineheader);
        provider.setTableIndex(tableIndex);
        provider.setCombineScreenId(combineScreenId);

        // set combined screen elements if this is a combined screen
        ScreenAggregate combinedScreen = (asi == null) ? null : asi.getCombinedScreen(combineScreenId);
        if (combinedScreen != null) {
        	provider.setCombineScreenElements(combinedScreen.getCombinedElements());
        }

        ISpreadsheetContent sfile = null;
        // Subfile output takes every request parameter as component settings. Bidi screens get the
        // orientation and directional-text flags, and all other screens use the plain creator.
        if (isSubfile){
        	Properties componentSettings = SpreadsheetCommon.convertMapToProperties(request.getParameterMap());
        	provider.setComponentSettings(componentSettings);
        	sfile = provider.createSpreadsheetForSubfile();
        }else if (screen != null && screen.isBidi()) 
        	sfile = provider.spreadsheetCreator(ltrWidgetOrientation, dirTextEnabled);
        else
			sfile = provider.spreadsheetCreator();
			
		// The length is set before the headers; the csv re-encoding branches below set it again.
		byte[] contents = sfile.getContent();
		// The length is taken from the factory's bytes. The csv branches below reset it when they
		// write a differently encoded byte array instead.
		response.setContentLength(contents.length);
		
		// Code page 420 selects cp1256, 424 or 803 select cp1255, and any other value, including a
		// non-bidi screen, selects utf-8. This replaces the request's character encoding read
		// earlier.
		if (webContext.getCodePage() == 420)
			clientEncoding = "cp1256";
		else if ((webContext.getCodePage() == 424) || (webContext.getCodePage() == 803))
			clientEncoding = "cp1255";
		else
			clientEncoding = "utf-8";

		response.setContentType("application/vnd.ms-excel; charset=" + clientEncoding);
		
		String contentDisposition = "";
		// "MSIE 5.5" must be tested first because it also contains "MSIE". That case gets a bare
		// filename with no attachment type, while other MSIE versions get a URL-encoded attachment
		// name.
		if (request.getHeader("User-Agent").indexOf("MSIE 5.5") != -1)
		{
			contentDisposition = "filename=" + "\"" + URLEncoder.encode(fullname, clientEncoding) + "\"";
		}
		else 
		{
			if (request.getHeader("User-Agent").indexOf ("MSIE") != -1)
			{
				contentDisposition = "attachment; filename=" + "\"" + URLEncoder.encode(fullname, clientEncoding) + "\"";				
			}
			else 
			{
				// For other browsers the name's UTF-8 bytes are decoded back into a String. For
				// DBCS sessions ISO8859_1 is used, giving one char per byte; other sessions use
				// the chosen client encoding.
				if (null != screen && screen.isDBCSSession())
	 			{ 
	 				contentDisposition = "attachment; filename=" + "\"" + new String(fullname.getBytes("UTF-8"), "ISO8859_1") + "\"";
				}
				else 
					contentDisposition = "attachment; filename=" + "\"" + new String(fullname.getBytes("UTF-8"), clientEncoding) + "\"";
			}
		}
		
		response.setHeader("Content-Disposition", contentDisposition);
		
		ServletOutputStream outstream = response.getOutputStream();
		// Re-encoding happens only when the request names csv explicitly; the default csv
		// extension alone does not trigger it. The string content is encoded in the chosen Windows
		// code page and the length is reset, since the byte count can differ from the factory's
		// bytes.
		if(request.getParameter("extension") != null && request.getParameter("extension").equals("csv")){
			if(clientEncoding.equals("cp1256")){
		    	String save = ((CsvContent)sfile).getStringContent();
		    	contents = save.getBytes("cp1256");
		    	response.setContentLength(contents.length);
		    	outstream.write(contents);
			}else if(clientEncoding.equals("cp1255")){
		    	String save = ((CsvContent)sfile).getStringContent();
		    	contents = save.getBytes("cp1255");
		    	response.setContentLength(contents.length);
		    	outstream.write(contents);
			}else
				outstream.write(contents);
		}else
			outstream.write(contents);
		// The stream is flushed and closed here, which ends the response body.
		outstream.flush();
		outstream.close();	
	}
}

/*
 * Builds the attribute map that transformation rendering reads for one web request. The
 * constructor captures the request, response, session, servlet context and the request's
 * "TransformInfo" attribute, and takes the host screen from that attribute. buildContextAttributes
 * then fills a new WebContextAttributes with the servlet objects, class settings, path info, a
 * request-wide ID manager, DBCS settings, bidi parameters, browser and OS flags read from the
 * User-Agent header, and a rendering rules engine. getContextAttributes builds only when nothing
 * has been built yet and otherwise returns the cached webContext.
 */
package com.ibm.hats.transform.context;

import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.transform.PathInfo;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;

import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <code>WebContextAttributeBuilder</code> is the ContextAttributeBuilder for the Web Environment.
 * To define your own ContextAttributeBuilder, extend the <code>ContextAttributeBuilder</code>
 * class.
 * 
 * @see com.ibm.hats.transform.context.ContextAttributeBuilder
 */
public class WebContextAttributeBuilder extends ContextAttributeBuilder {

	protected WebContextAttributes webContext = null;
	protected DBCSSettings dbcsSettingsObj = null;
	protected PathInfo pathInfoObj = null;

	protected boolean inIEviewer = false;
	protected boolean inSafariViewer = false;
	protected boolean inLinuxOS = false;
	protected boolean inVistaOS = false;
	protected boolean inWinNewOS = false;
	protected boolean inWindowsCEOS = false;
	// Web environment specific parameters
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected HttpSession session;
	protected ServletContext servletContext;
	protected TransformInfo transInfo;

	public WebContextAttributeBuilder(HttpServletRequest aRequest,
			HttpServletResponse aResponse) {

		hatsBidiObj = null;
		pathInfoObj = null;
		hsrLogger = null;
		inIEviewer = false;
		inSafariViewer = false;
		inLinuxOS = false;
		inVistaOS = false;
		codepage = 37;

		request = aRequest;
		response = aResponse;
		// getSession() with no argument creates a session when the request has none, so
		// constructing a builder can start an HTTP session.
		servletContext = aRequest.getSession().getServletContext();
		session = aRequest.getSession();
		transInfo = (TransformInfo) aRequest
				.getAttribute("TransformInfo");
		// With no TransformInfo attribute, hostScreen stays null, and that alone keeps the bidi
		// block in buildContextAttributes from running.
		if (transInfo != null)
			hostScreen = transInfo.getHostScreen();
		else
			hostScreen = null;
	}

	public ContextAttributes buildContextAttributes() {

		webContext = new WebContextAttributes();
		super.buildContextAttributes(webContext);
		// If any servlet object is missing, the caller gets only the base attributes, with no path
		// info, ID manager, DBCS settings or browser flags.
		if (request == null || response == null || session == null
				|| servletContext == null) {
			return webContext;
		}
		webContext.put("httpRequest", request);
		webContext.put("httpResponse", response);
		webContext.put("servletContext", servletContext);
		webContext.put("transformInfo", transInfo);
		// Class settings are only available when the request carries a TransformInfo attribute.
		if (transInfo != null)
			webContext.put("classSettings", (transInfo.getClassProperties()));

		pathInfoObj = new PathInfo(webContext);
		if (pathInfoObj != null) {
			webContext.setPathInfo(pathInfoObj);
		}

		// set up HTMLUniqueIDManager
		HTMLUniqueIDManager m = (HTMLUniqueIDManager) request
				.getAttribute("FORMELEMID");
		// The manager is kept as a request attribute, so every builder made for the same request
		// reuses one instance instead of starting a new one.
		if (m == null) {
			m = new HTMLUniqueIDManager();
			request.setAttribute("FORMELEMID", m);
		}
		webContext.setRequestIDManager(m);
		
		// When transInfo is null the call throws and the exception is swallowed, leaving
		// dbcsSettingsObj null so the default DBCSSettings below is used.
		try
		 { dbcsSettingsObj =
		 new DBCSSettings((Properties)(transInfo.getClassProperties()
				.get("com.ibm.hats.common.DBCSSettings"))); 
		} catch (Exception e){}

		if (dbcsSettingsObj==null) dbcsSettingsObj = new DBCSSettings();
		webContext.setDBCSSettings(dbcsSettingsObj);

		// The constructor sets hatsBidiObj to null, so this branch runs only if it is assigned
		// later. transInfo is non-null here because hostScreen is only set from it.
		if (hatsBidiObj != null && hostScreen != null && hostScreen.isBidi()) {

			String runtimeRTL = transInfo.getScreenOrientation();
			if (runtimeRTL != null)
				webContext.put("runtimeRTL", runtimeRTL);

			webContext.setTransformationHTMLParameters(request
					.getParameterMap());

		}

		String userAgent = request.getHeader("User-Agent");
		if (userAgent != null) {
			inLinuxOS = userAgent.indexOf("Linux") > -1;
			
			// "Windows NT 6.0" also contains "Windows NT 6", so Vista sets both inVistaOS and
			// inWinNewOS. "Windows NT 6.1" sets only inWinNewOS, and Windows CE is tested only
			// when neither matches.
			if (userAgent.indexOf("Windows NT 6.0") > -1) //MS Vista OS check
				inVistaOS = true;
			if (userAgent.indexOf("Windows NT 6") > -1)
				inWinNewOS = true;
			else if (userAgent.indexOf("Windows CE") > 0)
				inWindowsCEOS = true;

			inIEviewer = userAgent.indexOf("MSIE") > -1;
			
			inSafariViewer = userAgent.toLowerCase().indexOf("safari") > -1;

		}
		webContext.setIsLinuxOS(inLinuxOS);
		webContext.setIsVistaOS(inVistaOS);
		webContext.setIsWindowsCEOS(inWindowsCEOS);
		webContext.setIsInIEViewer(inIEviewer);
		webContext.setIsInSafariViewer(inSafariViewer);
		webContext.setIsWinNewOS(inWinNewOS);
		webContext
				.setRenderingRulesEngine(RenderingRulesEngine
						.getRenderingRulesEngine(request));

		return webContext;
	}

	/**
	 * The first call builds and caches. Later calls return the same object until
	 * buildContextAttributes is called again directly.
	 */
	public ContextAttributes getContextAttributes() {

		if (webContext == null)
			buildContextAttributes();
		return webContext;
	}

}

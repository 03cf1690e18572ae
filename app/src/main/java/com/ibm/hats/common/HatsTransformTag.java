/*
 * Renders the current transformation inside a template page. On tag start it first lets the base
 * tag write its optional comment marker. It then includes the page named by the Transformation
 * request attribute after a small applet-readiness script. When a server socket is registered for
 * the application, the include is wrapped in a div followed by an applet launcher script.
 * getAppletFinish builds the launcher from per-browser flags in the application's AppletSettings
 * properties, turned into bit masks and written as JavaScript boolean literals. The tag body is
 * always skipped.
 */
package com.ibm.hats.common;

import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppletSocketManager;
import com.ibm.hats.util.Ras;

import java.net.ServerSocket;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 *
 * This tag inserts the evaluation of the
 * Transformation attribute stored in the request
 * object into the JSP page; the tag body is skipped.
 *
 ****************************************************************/

public class HatsTransformTag extends HatsBaseTag {
	private final static String Copyright =
		"(C) Copyright Example Corp. 2003.";

	public int doStartTag() throws JspException {
		
		// The start and stop calls with the same argument bracket the work of this method.
		TimeKeeperHelper.start(6);

		javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest) pageContext.getRequest();
		JspWriter out = pageContext.getOut();

		// Setting skipbody before calling start makes start return SKIP_BODY whatever the
		// attribute said. start still picks up a portlet form ID and writes the opening comment
		// marker when comment is on.
		super.skipbody = true;

		int resp = super.start();

		String fileImportName = null;

		// check if attribute exists (via setAttribute)

		fileImportName =
			(String) request.getAttribute("Transformation");

		if (fileImportName != null) {
			try {
				// The leading slash is dropped before the socket lookup, so "/myapp" is looked up
				// as "myapp".
				String appName = request.getContextPath();
				if( appName.startsWith( "/" ) )
					appName = appName.substring( 1 );
				ServerSocket socket = null;
				// The returned instance is discarded; only the static serverSockets map is read.
				AppletSocketManager.getInstance();
				socket = (ServerSocket) AppletSocketManager.serverSockets.get( appName );
				boolean enableApplet = (socket != null);
				// Defines appletInitialized as false and an initApplet function that sets it to
				// true; both are written whether or not an applet follows.
				out.write("<SCRIPT>\n" + 
				"appletInitialized = false;\n" + 
				"function initApplet() { appletInitialized = true;}\n" + 
				"</SCRIPT>\n");
				if( enableApplet )
					out.write( getAppletStart() );
				// Flushing first sends the script and the opening div out before the included page
				// writes its own output.
				out.flush();
				pageContext.include(fileImportName);
				if( enableApplet )
					out.write( getAppletFinish( appName, request, socket ) );
			} catch (Exception ge) {
				// Any failure, including one from the include, becomes a JspException that carries
				// only the original message.
				throw new JspException(ge.getMessage());
			}
		}

		TimeKeeperHelper.stop(6);

		return (resp);
	} // doStartTag()

	private String getAppletStart()
	{
		return "<div id=\"content\">\n";
	}

	/**
	 * Returns an empty string when the socket is null or the application's default settings hold
	 * no AppletSettings entry. Otherwise it returns the closing div and a script that writes the
	 * APPLET tag in the browser, passing the socket's local port and the session ID as parameters.
	 */
	private String getAppletFinish( String appName, HttpServletRequest request, ServerSocket socket )
	{
		int port = 0;
		if( socket == null )
			return "";
		port = socket.getLocalPort();
		if( Ras.anyTracing )
			Ras.trace( 524288L, "com.ibm.hats.common.HatsTransformTag",
				"getAppletStart", "Applet inserted for port {0} and app {1}.",
				new Integer( port ), appName
			);
		Application app = AppManager.getInstance().getApplication( appName, pageContext.getServletConfig().getServletContext() );
		Properties settings = (Properties) app.getDefaultSettings().get( "com.ibm.hats.common.AppletSettings" );
		if( settings == null )
			return "";
		String sessionId = request.getSession().getId();
		String temp = null;
		// each browser setting is a bit mask: 'l' = local (4), 'r' = refresh (2), 'd' = disconnect (1)
		int netscape = ( ( temp = settings.getProperty("netscape6+") ) == null ) ? 3 :
			( ( temp = temp.toLowerCase() ).indexOf('l') != -1 ? 4 : 0 ) +
			( temp.indexOf('r') != -1 ? 2 : 0 ) + ( temp.indexOf('d') != -1 ? 1 : 0 );
		// A missing setting falls back to its own default mask: netscape6+ 3, netscape4 1, ie 7,
		// other 3, nonWindows 3. A present value is lowercased and searched for the letters
		// anywhere in it, so "LR" gives 4+2=6, "disconnect" gives 1 and "xyz" gives 0.
		int oldNetscape = ( ( temp = settings.getProperty("netscape4") ) == null ) ? 1 :
			( ( temp = temp.toLowerCase() ).indexOf('l') != -1 ? 4 : 0 ) +
			( temp.indexOf('r') != -1 ? 2 : 0 ) + ( temp.indexOf('d') != -1 ? 1 : 0 );
		int ie = ( ( temp = settings.getProperty("ie" ) ) == null ) ? 7 :
			( ( temp = temp.toLowerCase() ).indexOf('l') != -1 ? 4 : 0 ) +
			( temp.indexOf('r') != -1 ? 2 : 0 ) + ( temp.indexOf('d') != -1 ? 1 : 0 );
		int other = ( ( temp = settings.getProperty("other" ) ) == null ) ? 3 :
			( ( temp = temp.toLowerCase() ).indexOf('l') != -1 ? 4 : 0 ) +
			( temp.indexOf('r') != -1 ? 2 : 0 ) + ( temp.indexOf('d') != -1 ? 1 : 0 );
		int nonWindows = ( ( temp = settings.getProperty("nonWindows" ) ) == null ) ? 3 :
			( ( temp = temp.toLowerCase() ).indexOf('l') != -1 ? 4 : 0 ) +
			( temp.indexOf('r') != -1 ? 2 : 0 ) + ( temp.indexOf('d') != -1 ? 1 : 0 );
		// Each mask is decoded into literals: mask % 2 == 1 means disconnect, mask % 4 > 1 means
		// refresh, and mask - 4 >= 0 means local. ie's default 7 turns all three on, while
		// netscape4's default 1 turns on only disconnect. The nonWindows flag matters only when
		// the user agent lacks "windows", and local also needs document.getElementById.
		StringBuffer content = new StringBuffer("</div>\n<SCRIPT>\n").
			append("\tif (navigator.javaEnabled()) {\n").
			append("\t\tvar browser = navigator.userAgent.toLowerCase();\n").
			append("\t\tvar is_oldns = document.layers != null;\n").
			append("\t\tvar is_ns = browser.indexOf('netscape') != -1 && !is_oldns;\n").
			append("\t\tvar is_ie = browser.indexOf('msie') != -1;\n").
			append("\t\tvar is_windows = browser.indexOf('windows') != -1;\n").
			append("\t\tvar disconnect = (is_windows || ").append(nonWindows % 2 == 1).
					append(") && ((is_ns && ").append(netscape % 2 == 1).
					append(") || (is_ie && ").append(ie % 2 == 1).
					append(") || (!is_oldns && !is_ns && !is_ie && ").append(other % 2 == 1).
					append(") || (is_oldns && ").append(oldNetscape % 2 == 1).append("));\n").
			append("\t\tvar refresh = (is_windows || ").append(nonWindows % 4 > 1).
					append(") && ((is_ns && ").append(netscape % 4 > 1).
					append(") || (is_ie && ").append(ie % 4 > 1).
					append(") || (!is_oldns && !is_ns && !is_ie && ").append(other % 4 > 1).
					append(") || (is_oldns && ").append(oldNetscape % 4 > 1).append("));\n").
			append("\t\tvar local = document.getElementById && (is_windows || ").append(nonWindows - 4 >= 0).
					append(") && ((is_ns && ").append(netscape - 4 >= 0).
					append(") || (is_ie && ").append(ie - 4 >= 0).
					append(") || (!is_oldns && !is_ns && !is_ie && ").append(other - 4 >= 0).
					append(") || (is_oldns && ").append(oldNetscape - 4 >= 0).append("));\n").
			append("\t\tif (refresh || disconnect || local) {\n").
			append("\t\t\tdocument.writeln('<APPLET CODE=\"com.ibm.hats.applet.HATSApplet.class\" ARCHIVE=\"HATSApplet.jar\" CODEBASE=\"").
				append( request.getContextPath() ).append( "\" width=1 height=1 name=\"HATSApplet\" MAYSCRIPT>');\n").
			append("\t\t\tdocument.writeln('<PARAM NAME=\"port\" value=\"").append(port).append("\">');\n").
			append("\t\t\tdocument.writeln('<PARAM NAME=\"id\" value=\"").append(sessionId).append("\">');\n").
			append("\t\t\tdocument.writeln('<PARAM NAME=\"disconnect\" value=\"' + disconnect + '\">');\n").
			append("\t\t\tdocument.writeln('<PARAM NAME=\"refresh\" value=\"' + refresh + '\">');\n").
			append("\t\t\tdocument.writeln('<PARAM NAME=\"local\" value=\"' + local + '\">');\n").
			append("\t\t\tdocument.writeln('</APPLET>');\n").
			append("\t\t}\n").
			append("\t}\n").
			append("</SCRIPT>");
		// The browser writes the APPLET only when Java is enabled and at least one of refresh,
		// disconnect or local is true.
		return content.toString();
	}
}

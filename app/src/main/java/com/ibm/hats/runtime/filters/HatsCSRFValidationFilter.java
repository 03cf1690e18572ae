/*
 * Guards requests with two independent checks, each switched on by an application runtime setting
 * read in init. The Origin check accepts the request's Origin header only if it matches one of the
 * configured source origins, or the target origin by protocol, host and port. The CSRF check
 * compares a form parameter with a per-session token. init fills the fields that doFilter reads on
 * every request; a failing check writes a short HTML error page and ends the request without
 * calling the chain. Tokens rotate through addTokenInSession, which keeps one previous token so a
 * page issued just before a rotation still validates.
 */
package com.ibm.hats.runtime.filters;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebContext;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.DatatypeConverter;

/**
 * Implements a filter which checks the Origin header against the configured
 * target and source origins and validates the CSRF token of requests.
 * <p>
 */
public class HatsCSRFValidationFilter implements Filter {

	private static final String CLASSNAME = HatsCSRFValidationFilter.class.getName();

	private static final String Copyright = 
			"© Copyright Sample Holdings 2007, 2013.";

	/**
	* target Origin init parameter name.
	*/
	public static final String TARGET_ORIGIN_JVM_PARAM_NAME = "target.origin";

	/**
	* source Origin init parameter name.
	*/
	public static final String SOURCE_ORIGIN_JVM_PARAM_NAME = "source.origin";

	/**
	* CSRF Token attribute name.
	*/
	public static final String CSRF_TOKEN_NAME = "HatsCSRF";

	/**
	* CSRF previous Token attribute name.
	*/
    private final String CSRF_PREV_TOKEN = "CSRF";

	/**
	* Runtime setting for enabling CSRF
	*/
	private boolean isEnabledCSRF;

	/**
	* Runtime setting for enabling Origin
	*/
	private boolean isEnabledOrigin;

	/**
	* The targetOrigin value
	*/
	private URL targetOrigin = null;

	/**
	* The sourceOrigin value;
	*/
	private String sourceOrigin;

	/**
	* Random source for CSRF Tokens;
	*/
	private final SecureRandom secureRandom = new SecureRandom();

	/**
	* CSRF Token;
	*/
	public static String token = null;

	/**
	* valid Source;
	*/
	String[] validSource= null;

	/**
	* Checks the request origin and CSRF token before passing the request on
	*/
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		// With both settings off the filter only passes the request on, and neither the origin
		// fields nor the session are touched.
		if (!isEnabledCSRF && !isEnabledOrigin) {
			chain.doFilter(request, response);
			return;
		}
		HttpServletRequest httpReq = (HttpServletRequest) request;
		HttpServletResponse httpResp = (HttpServletResponse) response;
		
		String appName = httpReq.getContextPath();
		// Drops the leading slash of the context path, so "/myapp" becomes "myapp"; the root
		// context stays empty.
		appName = appName.isEmpty() ? appName : appName.substring(1, appName.length());
		String requestURL = httpReq.getRequestURI().toString();
		// Strips the first and last character of the URI so a directory request can be compared
		// with the app name: "/myapp/" gives "myapp".
		String requestPath = requestURL.length() > 1 ? requestURL.substring(1, requestURL.length() - 1) : "";
		File requestURLPath = new File(requestURL);
		char lastChar = requestURL.charAt(requestURL.length()-1);
		// Only non-directory URIs and the application root itself are checked; "/myapp/index.jsp"
		// and "/myapp/" are checked, while "/myapp/images/" goes straight down the chain in the
		// else branch.
		if ((lastChar != '\\' && lastChar != '/') || appName.equals(requestPath)) {
			boolean adminConsole = false;
			// java.io.File rewrites the URI with the platform separator, so the match is built
			// with File.separator; admin console paths skip only the CSRF check, not the Origin
			// check.
			if(requestURLPath.toString().contains(File.separator + "hatsadmin" + File.separator + "admin")){
				adminConsole = true;
			}
			String clientID = null;
			// The session id and full URL are gathered only when tracing is on.
			if (Ras.anyTracing) {
				clientID = httpReq.getRequestedSessionId();
				if (clientID == null)
					clientID = "*NewClient*";
				StringBuffer url = httpReq.getRequestURL();
				String query = httpReq.getQueryString();
				if (query != null)
					url.append("?").append(query);
				Ras.traceEntry(CLASSNAME, "doFilter", clientID, url);
			}
				
			Locale clientLocale = null;
			// Check if we have a transform info object
			TransformInfo tInfo = (TransformInfo) request
					.getAttribute("TransformInfo");
			if (tInfo != null)
				clientLocale = tInfo.getClientLocale();
			// Error-page messages use the client's locale from TransformInfo when the request
			// carries one, else the default locale from HatsLocale.
			if (clientLocale == null) {
				// try using the default locale
				clientLocale = HatsLocale.getInstance().getDefaultLocale();
			}
			HatsMsgs msg = new HatsMsgs("common", clientLocale);
			String accessDeniedReason = null;
			URL sourceURL = null;
			String source = httpReq.getHeader("Origin");
			PrintWriter out = null;
			// The Origin check runs only when origin checking is enabled and the browser sent a
			// non-empty Origin header; requests without one go straight to the CSRF check.
			if (source != null && !source.isEmpty() && isEnabledOrigin) {
				try {
					sourceURL = new URL(source);
				} catch (Exception e) {
					httpResp.setContentType("text/html");
					out = httpResp.getWriter();
					out.write("<html><body><div id='serlvetResponse' style='text-align: left;'>");
					accessDeniedReason = String.format(
							msg.get("KEY_ORIGIN_URL"), escapeHtml(source),
							escapeHtml(e.getMessage()));
					httpResp.setContentType("text/html");
					out.write("<span style='text-transform: capitalize;'>"
							+ accessDeniedReason + "</span>");
					out.write("</div></body></html>");
					out.close();
					Ras.logExceptionMessage(CLASSNAME, "doFilter", 3, e);
					return;
				}
				
				// With origin checking on but no target.origin init parameter, any request
				// carrying an Origin header is rejected here.
				if (targetOrigin == null) {
					httpResp.setContentType("text/html");
					out = httpResp.getWriter();
					out.write("<html><body><div id='serlvetResponse' style='text-align: left;'>");
					accessDeniedReason = String.format(msg
							.get("KEY_TARGET_ORIGIN"));
					out.write("<span style='text-transform: capitalize;'>"
							+ accessDeniedReason + ":" + escapeHtml(source)
							+ escapeHtml(requestURL)
							+ "</span>");
					out.write("</div></body></html>");
					out.close();
					return;
				} else {
					boolean checkSource = false;
					
					if (this.validSource != null && this.validSource.length > 0) {
						for (int i = 0; i < this.validSource.length; i++) {
							if(validSource[i].lastIndexOf(":") != -1) {
							String sourceData = validSource[i].substring(0,validSource[i].lastIndexOf(":"));
							String portToend = validSource[i].substring(validSource[i].lastIndexOf(":"),validSource[i].length());
							String finalURL = null;
							if (portToend.indexOf("/") != -1) {
								finalURL = sourceData + portToend.substring(0,portToend.indexOf("/"));
							} else {
								finalURL = sourceData + portToend;
							}
							if (finalURL.equalsIgnoreCase(sourceURL.toString())) {
								checkSource = true;
								break;
							}
						  }
						}
					}

				if ((!checkSource)
						&& (!(targetOrigin.getProtocol().equals(sourceURL
								.getProtocol())
								&& targetOrigin.getHost().equals(
										sourceURL.getHost()) && targetOrigin
										.getPort() == sourceURL.getPort()))) {
					httpResp.setContentType("text/html");
					out = httpResp.getWriter();
					out.write("<html><body><div id='serlvetResponse' style='text-align: left;'>");
					accessDeniedReason = String.format(
							msg.get("KEY_ORIGIN_TARGET_URL") + "(%s != %s)",
							escapeHtml(String.valueOf(targetOrigin)),
							escapeHtml(String.valueOf(sourceURL)));
					out.write("<span style='text-transform: capitalize;'>"
							+ accessDeniedReason + "</span>");
					out.write("</div></body></html>");
					out.close();
					return;
					}
				}
			}
			// getSession() creates a session when none exists, so a first request with no token in
			// the session is let through and only seeds the token; later requests must carry it.
			if (isEnabledCSRF && !adminConsole) {
				String tokenFromSession = (String) httpReq.getSession()
						.getAttribute(CSRF_TOKEN_NAME);
				if (tokenFromSession == null) {
					addTokenInSession(httpReq);
				} else {
					String tokenFromForm = httpReq
							.getParameter(CSRF_TOKEN_NAME);
					String sessionCSRF = (String) httpReq.getSession()
							.getAttribute(CSRF_PREV_TOKEN);
					// Once the session holds a token, a missing or whitespace-only HatsCSRF
					// parameter is rejected.
					if (isBlank(tokenFromForm)) {
							httpResp.setContentType("text/html");
							out = httpResp.getWriter();
							out.write("<html><body><div id='serlvetResponse' style='text-align: left;'>");
							accessDeniedReason = String.format(msg
									.get("KEY_CSRF_TOKEN_NULL"));
							out.write("<span style='text-transform: capitalize;'>"
									+ accessDeniedReason + "</span>");
							out.write("</div></body></html>");
							out.close();
							return;
					} else {
						// A form token equal to the current token rotates it; one equal only to
						// the previous token is accepted without rotating; anything else is
						// rejected.
						if (!tokenFromSession.equals(tokenFromForm)) {
							if (sessionCSRF == null
									|| !sessionCSRF.equals(tokenFromForm)) {
								httpResp.setContentType("text/html");
								out = httpResp.getWriter();
								out.write("<html><body><div id='serlvetResponse' style='text-align: left;'>");
								accessDeniedReason = String.format(msg
										.get("KEY_CSRF_TOKEN_MISMATCH"));
								out.write("<span style='text-transform: capitalize;'>"
										+ accessDeniedReason + "</span>");
								out.write("</div></body></html>");
								out.close();
								return;
							}
						} else {
							addTokenInSession(httpReq);
						}
					}
				}
			}
			// Reached only when every enabled check passed.
			chain.doFilter(request, response);
			return;
		} else {
			chain.doFilter(request, response);
			return;
		}
	}

	/**
	 * Init method for this filter. Reads the runtime settings and the
	 * origin init parameters.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		// get web context
		ServletContext sc = filterConfig.getServletContext();
		// The servlet context's display name selects the Application whose default runtime
		// settings hold the enableCSRF and enableOrigin flags, both defaulting to false.
		String scName = sc.getServletContextName();
		AppManager am = AppManager.getInstance();
		IContext iCtx = new WebContext(sc);
		Application app = am.getApplication(scName, iCtx);
		Properties props = app
				.getDefaultSettings(RuntimeSettings.CLASS_NAME);

		isEnabledCSRF = CommonFunctions.getSettingProperty_boolean(props,
				"enableCSRF", false);
		isEnabledOrigin = CommonFunctions.getSettingProperty_boolean(props,
				"enableOrigin", false);
		
		// The origin init parameters are read only when origin checking is on, so targetOrigin and
		// validSource stay null otherwise.
		if(isEnabledOrigin) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "init");
		}
		
		try {

			String target = filterConfig
					.getInitParameter(TARGET_ORIGIN_JVM_PARAM_NAME);
			// A blank target.origin leaves targetOrigin null, which makes doFilter reject every
			// request carrying an Origin header.
			if (!isBlank(target)) {

				targetOrigin = new URL(target);

			}
			sourceOrigin = filterConfig.getInitParameter(SOURCE_ORIGIN_JVM_PARAM_NAME);
			if(sourceOrigin != null){			
			// source.origin is split on commas with no trimming, so each entry is kept exactly as
			// written.
			validSource = sourceOrigin.split(",");
			}

		} catch (MalformedURLException e) {
			// A malformed target.origin fails init, so the filter does not start.
			throw new ServletException("Error compiling CSRF Filter content type: " + e.getMessage(), e);
		}
		} else {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "init", "CSRF Filter is disabled");
			}
		}
	}

	/**
	 * Destroy method for this filter Does nothing.
	 */
	public void destroy() {
	}
	/**
	 * Returns true if the string is null or contains only whitespace
	 */
	private boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * Escapes a plain text value for inclusion in HTML content
	 */
	private static String escapeHtml(String s) {
		// Null passes through unchanged; otherwise the five HTML-special characters become
		// entities, so request values shown in error pages render as text.
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Generates the CSRF Token;
	 */
	private String generateToken() {
		// 50 random bytes become a 100-character uppercase hex string.
		byte[] buffer = new byte[50];
		secureRandom.nextBytes(buffer);
		return DatatypeConverter.printHexBinary(buffer);
	}

	/**
	 * Add the CSRF Token in session
	 */
	private void addTokenInSession(HttpServletRequest httpRequest) {
		String sessionToken = (String) httpRequest.getSession()
				.getAttribute(CSRF_TOKEN_NAME);
		// Saves the outgoing token as the previous one before replacing it; on the first call this
		// stores null.
		httpRequest.getSession().setAttribute(CSRF_PREV_TOKEN, sessionToken);
		String newToken = generateToken();
		// The static field is shared by every session and filter instance and holds only the most
		// recently generated token.
		token = newToken;
		httpRequest.getSession().setAttribute(CSRF_TOKEN_NAME, newToken);
	}
}

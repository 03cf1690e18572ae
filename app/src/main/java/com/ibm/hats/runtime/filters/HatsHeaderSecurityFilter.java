/*
 * Adds up to three response headers before passing every request on: a Content-Security-Policy
 * that limits framing to the same origin, X-XSS-Protection in block mode, and
 * X-Content-Type-Options nosniff. Each header is switched on by a filter init parameter named
 * after it whose value is YES in any letter case. init must run first to fill the fields that
 * doFilter reads.
 */
package com.ibm.hats.runtime.filters;

import com.ibm.hats.util.Ras;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implements a filter which check for X-Frame-Options, X-XSS and X-Content-Type Headers
 * <p>
 */
public class HatsHeaderSecurityFilter implements Filter {

	private static final String CLASSNAME = HatsHeaderSecurityFilter.class.getName();

	private static final String Copyright = 
			"© Copyright Sample Holdings 2007, 2013.";

	/**
	* X-XSS-Protection attribute name.
	*/
	public static final String X_XSS_PROTECTION = "X-XSS-Protection";

	/**
	* Content-Security-Policy attribute name.
	*/
	public static final String CONTENT_SECURITY_POLICY = "Content-Security-Policy";

	/**
	* X-Content-Type-Options attribute name.
	*/
	public static final String X_CONTENT_TYPE_OPTION = "X-Content-Type-Options";

	/*
	*value YES;
	*/
	private String YES = "YES";

	/*
	*X-XSS;
	*/
	private String xXss;

	/*
	*Content-Security-Policy;
	*/
	private String contentSecurity;
	

	/*
	*X-Content-Type;
	*/
	private String xContentType;

	/**
	 * Adds the enabled security headers to the response
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpReq = (HttpServletRequest) request;
		HttpServletResponse httpResp = (HttpServletResponse) response;
		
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
		
		// A missing parameter leaves the field null, and equalsIgnoreCase returns false for null,
		// so the header is left out.
		if(YES.equalsIgnoreCase(contentSecurity)){
			// setHeader replaces any Content-Security-Policy already on the response, while the
			// other two headers use addHeader and are appended.
			httpResp.setHeader(CONTENT_SECURITY_POLICY,"frame-ancestors 'self'"); 
		}
		
		if(YES.equalsIgnoreCase(xXss)) {
			httpResp.addHeader(X_XSS_PROTECTION, "1; mode=block"); 
		}
		
		if (YES.equalsIgnoreCase(xContentType)) {
			httpResp.addHeader(X_CONTENT_TYPE_OPTION, "nosniff"); 
		}
		// The headers are set before the chain runs so they are in place before the response can
		// be committed.
		chain.doFilter(request, response);
	}

	/**
	 * Init method for this filter. Reads the header init parameters.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "init");
		}

		// Each init parameter is named after its header, so X-XSS-Protection=YES turns on that
		// header.
		xXss = filterConfig.getInitParameter(X_XSS_PROTECTION);
		contentSecurity = filterConfig.getInitParameter(CONTENT_SECURITY_POLICY);
		xContentType = filterConfig.getInitParameter(X_CONTENT_TYPE_OPTION);
	}

	/**
	 * Destroy method for this filter Does nothing.
	 */
	public void destroy() {
	}
}

/*
 * Writes one of three page fragments, chosen by the type attribute without regard to case. These
 * are a BASE element for the full request URL, a BASE element for file.jsp under the context root,
 * or the application name from the request's TransformInfo. The optional settings attribute is
 * parsed into Properties and can replace the URL scheme before the URL is escaped. Both BASE
 * variants are followed by meta elements that disable browser caching, and any other type writes
 * nothing.
 */
package com.ibm.hats.common;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *
 * This class generates the HTML tags for baseHref, contextRootBaseHref
 * and applicationName.
 *
 ****************************************************************/
public class HatsUtilTag extends TagSupport {

	private final static String Copyright =
		"(C) Copyright Example Corp. 2003.";

	/*
	 * Internal variables
	 */
	private String type;
	private String settings;

	/*
	 * Allowed types for the type attribute:
	 *   baseHref, context_root_baseHref, applicationName
	 */
	public final static String TYPE_BASEHREF = "BASEHREF";
	public final static String TYPE_CONTEXT_ROOT_BASEHREF =
		"CONTEXT_ROOT_BASEHREF";
	public final static String TYPE_APPLICATIONNAME = "APPLICATIONNAME";

	public final static String PROPERTY_SCHEME = "scheme";

	public int doStartTag() {
		HttpServletRequest request =
			(HttpServletRequest) super.pageContext.getRequest();
		TransformInfo tInfo =
			(TransformInfo)request.getAttribute( "TransformInfo" );
		JspWriter out = super.pageContext.getOut();

		String t = ( getType() ).toUpperCase();	// Allow users to put in type="baseHref", "BASEHREF", etc.
		if ( t.equals( TYPE_BASEHREF ) ) {

			try {
				String fullURL = HttpUtils.getRequestURL(
					(HttpServletRequest) super.pageContext.getRequest()
				).toString();
				if( settings != null )
					fullURL = applySettingsToURLString( fullURL,
						CommonFunctions.stringToProperties( settings ) );
				out.println("<BASE href=\"" + escapeAttribute( fullURL ) + "\">");
			} catch (Exception ge) {
				ge.printStackTrace();
				System.out.println("Could not generate baseHref tag");
			}

		} else if ( t.equals( TYPE_CONTEXT_ROOT_BASEHREF ) ) {
			try {
				String fullURL = HttpUtils.getRequestURL(request).toString();
				String contextRoot = request.getContextPath();
				String baseURL =
					fullURL.substring(0, (fullURL.indexOf(contextRoot)+contextRoot.length())) +
					"/file.jsp";
				if( settings != null )
					baseURL = applySettingsToURLString( baseURL,
						CommonFunctions.stringToProperties( settings ) );
				out.println("<BASE href=\"" + escapeAttribute( baseURL ) + "\">");

			} catch (Exception e) {
				System.out.println("Could not generate context root base href tag.");
			}

		} else if ( t.equals( TYPE_APPLICATIONNAME ) ) {
			try {

				// A missing TransformInfo throws here and is caught silently, so nothing is
				// written. Slashes become spaces and the result is trimmed, so "/myapp" prints as
				// "myapp".
				String appName = tInfo.getAppName();
				if(appName != null) {
					appName = appName.replace( '/', ' ' ).trim();
					out.print(appName);
				}
			} catch (Exception e) {

			}
		}

		// insert meta elements to prevent browser caching when a base href
		// is generated
		if ( t.equals( TYPE_BASEHREF )
				|| t.equals( TYPE_CONTEXT_ROOT_BASEHREF ) ) {
			try {
				out.println(
					"\n<meta http-equiv=\"Expires\" content=\"Sat, 06 Jan 1990 00:00:01 GMT\">\n" +
					"<meta http-equiv=\"Pragma\" content=\"no-cache\">\n" +
					"<meta http-equiv=\"Cache-control\" content=\"no-cache\">"
				);
			} catch ( Exception e ) {
			}
		}

		return SKIP_BODY;
	}

	public void setType(String newType) {
		type = newType;
	}

	public String getType() {
		return this.type;
	}

	public void setSettings( String newSettings ) {
		settings = newSettings;
	}

	public String getSettings() {
		return this.settings;
	}

	/**
	 * Replaces the five characters that could end or break a quoted HTML attribute with entities,
	 * so a URL containing a double quote stays inside href="...".
	 */
	private static String escapeAttribute( String s )
	{
		StringBuffer sb = new StringBuffer( s.length() );
		for ( int i = 0; i < s.length(); i++ ) {
			char c = s.charAt( i );
			switch ( c ) {
				case '&': sb.append( "&amp;" ); break;
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '"': sb.append( "&quot;" ); break;
				case '\'': sb.append( "&#39;" ); break;
				default: sb.append( c );
			}
		}
		return sb.toString();
	}

	private static String applySettingsToURLString( String url, Properties settings )
	{
		if( settings == null || settings.size() == 0 || url == null )
			return url;
		if( settings.containsKey( PROPERTY_SCHEME ) )
		{
			int index = url.indexOf( ":" );
			if( index != -1 )
				url = settings.getProperty( PROPERTY_SCHEME ) + url.substring( index, url.length() );
		}
		return url;
	}
}

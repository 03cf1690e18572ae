package com.ibm.hats.hatsle;

import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.LocaleKit;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a servlet that directs to the appropriate doc files.
 */
public class DocsServlet extends HttpServlet {

        public static final String FUNCTION_SHOW_HELP = "showHelp";
        public static final String FUNCTION_SHOW_README = "showReadme";
        public static final String PARAM_TOPIC_ID = "topicID";
        public static final String PARAM_LOCALE_STRING = "locale";
        public static final String HELP_TOPIC_PATH = "/docs/help/{0}/{1}.htm";
        public static final String README_PATH = "/docs/readme/{0}/readme.htm";
        public static final String GETTING_STARTED_PATH = "/docs/readme/{0}/{1}.htm";
        public static final String GETTING_STARTED_PDF_PATH = "/docs/readme/{0}/HLEmain.pdf";

        /**
         * One HatsLocale instance serves every request and thread of this servlet.
         */
        private static final HatsLocale hatsLocale = new HatsLocale();

        /**
         * Process the specified HTTP <code>GET</code> request, then direct
         *  to the appropriate doc file based on the parameters.
         * @param request The HTTP request objects
         * @param response The HTTP response object
         * @exception ServletException if a servlet error occurs
         * @exception IOException if an input/output error occurs
         */
        public void doGet(
                HttpServletRequest request,
                HttpServletResponse response)
                throws ServletException, IOException {

                // get the function parameter
                String function = request.getParameter("func");


                // get the specified locale string
                String localeString = request.getParameter(PARAM_LOCALE_STRING);
                // An explicit locale parameter wins over the one derived from the session and
                // request.
                if (localeString == null) {
                        localeString = DocsServlet.getLocaleStringFromRequest(request);
                }

                String forwardURL = null;

                // "showReadme" is matched case-sensitively, "showHelp" ignoring case; a missing or
                // empty func also shows the readme.
                if ((function == null) 
                    || function.equals("") 
                    || function.equals(FUNCTION_SHOW_README)) {
                    // directly show the ReadMe file
                    forwardURL = getURLToReadme(localeString);
                } else if (function.equalsIgnoreCase(FUNCTION_SHOW_HELP)) {
                        // directly show a help topic
                        String topicID =
                                request.getParameter(PARAM_TOPIC_ID);
                        forwardURL =
                                getURLToHelpTopic(localeString, topicID);
                }
                // sendRedirect makes the browser issue a new request, so the app-relative path
                // needs the context path in front. Example: context "/app", locale "en", topic
                // "intro" gives "/app/docs/help/en/intro.htm".
                response.sendRedirect(request.getContextPath() + forwardURL);
        }

        /**
         * Process the specified HTTP <code>POST</code> request.
         * @param request The HTTP request objects
         * @param response The HTTP response object
         * @exception ServletException if a servlet error occurs
         * @exception IOException if an input/output error occurs
         */
        public void doPost(
                HttpServletRequest request,
                HttpServletResponse response)
                throws ServletException, IOException {
        }

        /**
         * Gets the current HATS locale string based on the specified request
         * @param request HTTP request
         * @return the current HATS locale string based on the specified
         *         request
         */
        public static String getLocaleStringFromRequest(HttpServletRequest request) {
                // request.getSession() creates a session when none exists yet.
                Locale userLocale =
                        RuntimeFunctions.getUserLocaleFromSession(
                                request.getSession(),
                                request.getLocale());
                // The locale is narrowed to one HATS fully supports before it becomes the path
                // segment.
                userLocale = hatsLocale.getFullySupportedLocale(userLocale);
                return hatsLocale.localeToLocaleString(userLocale);
        }

        /**
         * @return the path of help topic
         * @param localeString A Hats locale string
         * @param topicID The help topic ID
         */
        public static String getURLToHelpTopic(
                String localeString,
                String topicID) {
                // {0} takes the locale string and {1} the topic ID; String arguments are inserted
                // as they are, so both become path segments unchanged.
                return MessageFormat.format(
                        HELP_TOPIC_PATH,
                        new String[] { localeString, topicID });
        }

        /**
         * @return the path of Readme.htm
         * @param localeString A Hats locale string
         */
        public static String getURLToReadme(String localeString) {
                return MessageFormat.format(
                        README_PATH,
                        new String[] { localeString });
        }
 
	/**
	 * @return the path of a Getting Started page
	 * @param localeString A Hats locale string
	 */
	public static String getURLToGettingStarted(
		String localeString,
		String topicID) {
		// Same layout as help topics but under /docs/readme, with topicID as the page name.
		return MessageFormat.format(
			GETTING_STARTED_PATH,
			new String[] { localeString, topicID });
	}

    	/**
	    * @return the path of the Getting Started PDF
	    * @param localeString A Hats locale string
	    */
	public static String getURLToGettingStartedPDF(String localeString) {
		// Only the locale varies; the PDF file name is fixed.
		return MessageFormat.format(
			GETTING_STARTED_PDF_PATH,
			new String[] { localeString });
	}


}

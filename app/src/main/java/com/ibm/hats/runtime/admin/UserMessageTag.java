/*
 * Renders the messages held by the admin bean in the session attribute "hatsadminBean" as an HTML
 * table, with a header row and then one row per message. Each row has an icon picked by message
 * type and text looked up in the bean's message catalog. Nothing is written when the bean, its
 * catalog or the message list is missing, or when the list is empty. Any exception is logged and
 * swallowed, and the tag body is always skipped.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class UserMessageTag extends TagSupport {
	
	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    private final static String CLASSNAME = "com.ibm.hats.runtime.admin.UserMessageTag";

	public int doStartTag() {
		try {
			Vector userMessageVector = null;
			// get the out object
			JspWriter out = pageContext.getOut();
			HttpSession httpSession = pageContext.getSession();
			// get the msgs from admin bean
			HATSAdminBean bean = 
				(HATSAdminBean) httpSession.getAttribute("hatsadminBean");
			if (bean != null) {
			    HatsMsgs msgs = bean.msgs;
				if (msgs != null) {
					userMessageVector = bean.getUserMessageVector();
					String image = null;
					// The table and its header are written only when there is at least one
					// message, so a null or empty vector leaves the page untouched.
					if (userMessageVector!=null && userMessageVector.size()>0) {
						out.println(" <table width=100% border=0 cellspacing=1 cellpadding=4 bgcolor==\'#888888\'>"); 
						out.println(
							" <tr > <td class=\"message-header\">"+ 
							msgs.get("KEY_MESSAGES") +
							"</td> </tr> ");
						for (int i = 0; i < userMessageVector.size(); i++) {
							HATSAdminUserMessageInfo umi = (HATSAdminUserMessageInfo) userMessageVector.elementAt(i);
							// A null entry produces no row, but the loop still goes on to the
							// remaining entries.
							if (umi != null) {
			            if (Ras.anyTracing) {  
			                Ras.trace(CLASSNAME, 
                  "doStartTag", 
                  "Printing userMessage: [" + 
                  msgs.get(umi.messageKey) + " ]");
			            }//end if trace
								// Types 1, 2 and 3 map to the information, warning and error
								// icons, each with localized alt text.
								switch (umi.type) {
								  case 1:
  									image = "<img src=\"images/Information.gif\" alt=\"" + msgs.get("KEY_INFORMATION") + "\" >";
  									break;
								  case 2:
  									image = "<img src=\"images/Warning.gif\" alt=\"" + msgs.get("KEY_WARNING") + "\" >";
  									break;
								  case 3:
  									image = "<img src=\"images/Error.gif\" alt=\"" + msgs.get("KEY_ERROR") + "\" >";
                    break;
								}
								out.println(" <tr> <td class=\"message-content\">" + image + msgs.get(umi.messageKey) + "</td> </tr> ");
							}
						}
						out.println(" </table> <p>");
					}
				}
				
			}
		} catch (Exception e) {
			// Errors from the writer or from message lookup are only logged, so the rest of the
			// page still renders.
			Ras.logExceptionMessage(CLASSNAME, "doStartTag", 1, e);
		}
		// Returned on every path, including after an exception, so this tag never evaluates its
		// body.
		return Tag.SKIP_BODY;
	}
}

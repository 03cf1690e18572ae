/*
 * A JSP tag that writes a small HTML table showing the total item count, the range currently
 * shown, and previous/next page links. The container sets start, finish, total and function from
 * the tag's attributes before doStartTag runs. start and finish are zero-based indexes that are
 * shown one-based, and both links point back to the admin servlet with browse=browsePrevious or
 * browse=browseNext. Any exception is traced and swallowed, and the tag body is always skipped.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag for generating control buttons to move forward and backward through pages of a list
 */
public class BrowseButtonsTag extends TagSupport {
	  
	  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

		public static final String CLASSNAME   =BrowseButtonsTag.class.getName();
		
	    private int start;
	    private int finish;
	    private int total;
	    private String function;

		public int doStartTag() {
			final String methodName = "doStartTag";
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, "doStartTag");
			}
				try {
					JspWriter out = pageContext.getOut();
					HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
					HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
					HatsMsgs msgs = HATSAdminServlet.getMessages(request);
					String url;
					
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, methodName, "start = "+start+" finish = "+finish+" total = "+total);
					}
					
					// The second row's cell is left open here so the range text and links below
					// land inside it; it is closed after the links.
					out.println(" <table width=100% cellpadding='0'> <tr> <td>"+msgs.get("KEY_TOTAL")+" : "+ total + "</td> </tr> <tr> <td> ");
					// The range is shown only when there are more than 10 items; for example,
					// start 10, finish 19 and total 25 print "11 - 20".
					if (total > 10) {
						out.println(msgs.get("KEY_DISPLAYED")+" : "+ (start+1) + " - " + (finish+1) + "</td> </tr> <tr> <td>");
					}
					// A previous link appears only when the first shown index is past 0, so it is
					// never shown on the first page.
					if (start > 0 && total > 0) {
						url = "admin?function=" + function + '&'+ "browse" + '=' + "browsePrevious";						
						// encodeURL lets the container add the session id to the link when cookies
						// are not in use.
						out.println(" <a href=\"" + response.encodeURL(url)
								+"\" class=\"imagelink\"> <img border=\"0\" src=\"images/page_left.gif\" alt=\""+msgs.get("KEY_PREVIOUS_PAGE")+"\" onClick=\"submit()\"> </a>");
					}
					// A next link appears only when items remain after finish; with total 25,
					// finish 19 gives 20 < 25 and shows the link, while finish 24 gives 25 and
					// does not.
					if (total > 0 && total > finish+1) {
						url = "admin?function=" + function + '&'+ "browse" + '=' + "browseNext";													
						out.println(" <a href=\"" + response.encodeURL(url)
								+"\" class=\"imagelink\"> <img border=\"0\" src=\"images/page_right.gif\" alt=\""+msgs.get("KEY_NEXT_PAGE")+"\" onClick=\"submit()\"> </a>");
					}
					out.println(" </td> </tr> </table>");
			} catch (Exception e) {
				if (Ras.anyTracing) {
					Ras.traceException(CLASSNAME, "doStartTag", 1, e);
				}
			}
			return SKIP_BODY;
		}
		

	    public final void setStart(int theStart) {
	        start = theStart;
	    }

	    public final void setFinish(int theFinish) {
	        finish = theFinish;
	    }

	    public final void setTotal(int theTotal) {
	        total = theTotal;
	    }
	    
	    public final void setFunction(String theFunction) {
	        function = theFunction;
	    }

}

/*
 * Writes a small HTML table that names the host or application scope the admin console is working
 * on, reading it from the scope manager of the session's admin bean. Image tags are built first,
 * each with localized alt text. One of three forms is then chosen: host and port when all
 * applications are managed, the cluster name for a clustered application, or application, server,
 * node and cell for a single instance. Nothing is written unless the scope checks pass, and any
 * exception is only logged.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag class that writes the host or application scope currently being managed.
 */
public class ScopeTag extends TagSupport
{
  private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
  
  private static final String CLASSNAME  = "com.ibm.hats.runtime.admin.ScopeTag";

  /** Returns SKIP_BODY as this is not a body tag. */
  public int doStartTag()
  {
    try
    {
      JspWriter out = pageContext.getOut();
	  // If the session holds no "hatsadminBean", the call to getScopeManager throws a
	  // NullPointerException; the catch logs it and nothing is written.
	  HATSAdminBean bean = (HATSAdminBean) pageContext.getSession().getAttribute("hatsadminBean");
		HatsMsgs msgs = HATSAdminServlet.getMessages((HttpServletRequest)pageContext.getRequest());
		HATSAdminScopeManager scopeManager = bean.getScopeManager();
		String HOST_IMAGE="<img src=\"images/host.gif\" alt=\""+ msgs.get("KEY_HOST")+"\" >";
		String APPLICATION_IMAGE="<img src=\"images/application.gif\" alt=\""+msgs.get("KEY_APPLICATION")+"\" >";
		String APPSERVER_IMAGE="<img src=\"images/ApplicationServer.gif\" alt=\""+ msgs.get("KEY_APPSERVER")+"\" >";
		String NODE_IMAGE="<img src=\"images/Node.gif\" alt=\""+ msgs.get("KEY_NODE")+"\" >";
		boolean isWAS = (WebsphereUtil.isWASEnv());
		// Outside WebSphere, the cell image and its label say "domain" rather than "cell".
		String CELL_IMAGE = "<img src=\"images/Domain.gif\" alt=\""
				+ ((isWAS == false) ? msgs.get("KEY_DOMAIN") : msgs.get("KEY_CELL")) + "\" >";
		String CLUSTER_IMAGE = "<img src=\"images/s_group.gif\" alt=\""+ msgs.get("KEY_CLUSTER") +"\" >";

		// only output if a particular host or application is chosen for analysis
    	  if ((( (!scopeManager.isManagingAllApplications()) ||  (scopeManager.getCurrentHost() != null)) ) &&
					(   (!scopeManager.isManagingClusteredApplication())  || (scopeManager.getCurrentClusterName() != null)) ) {
			// This point is reached only when the all-applications mode has a current host and the
			// clustered mode has a cluster name. Here an application name or an app server must
			// also be set.
			if( scopeManager.getCurrentAppName() != null || scopeManager.getCurrentAppServer() != null )  {

  				out.println(" <table width=\"100%\" cellpadding=\"7\"> <tr> <td nowrap> ");
  				out.println(msgs.get("KEY_SCOPE") + " - ");
  				if (scopeManager.isManagingAllApplications())
  				{
  					out.println(HOST_IMAGE + msgs.get("KEY_HOST") + "= <B> " + scopeManager.getCurrentHost() + "</B> , " + msgs.get("KEY_PORT") + "= <B>" + scopeManager.getCurrentPort() + "</B>" ); 
  				}
  				else if (scopeManager.isManagingClusteredApplication())
  				{
  					out.println(APPLICATION_IMAGE + msgs.get("KEY_APPLICATION") + "= <B> " + scopeManager.getCurrentClusterName() + 
  							  "<i> (" + CLUSTER_IMAGE + msgs.get("KEY_CLUSTERED") + ") </i> </B>");
  				}
  				else // managing single application instance
  				{
  					// The node segment appears only under WebSphere; otherwise an empty string
  					// drops it from the line.
  					out.println(APPLICATION_IMAGE + msgs.get("KEY_APPLICATION") + "= <B>" + scopeManager.getCurrentAppName() + "</B> &nbsp;&nbsp;&nbsp;&nbsp;\t" + 
  							    APPSERVER_IMAGE + msgs.get("KEY_APPSERVER") + "= <B>" + scopeManager.getCurrentAppServer() + "</B> &nbsp;&nbsp;&nbsp;&nbsp;     " +
  							     ((isWAS) ?  NODE_IMAGE + msgs.get("KEY_NODE") + "= <B>" + scopeManager.getCurrentNode() + "</B> &nbsp;&nbsp;&nbsp;&nbsp;    "  :  "") +
  							    CELL_IMAGE + ((isWAS == false) ? msgs.get("KEY_DOMAIN") : msgs.get("KEY_CELL")) + "= <B> " + scopeManager.getCurrentCell() + "</B>" );  
  				}
  	    		out.println("</td> </tr> </table>");
			}	
    	  }
    }
    catch (Exception e)
    {
    	Ras.logExceptionMessage(CLASSNAME, "doStartTag", 1, e);
    }
    // SKIP_BODY is returned even when writing failed, so the page keeps rendering.
    return SKIP_BODY;   // not a body tag
  }
}

/*
 * Renders a live host terminal screen as an HTML form in a web page and applies posted form values
 * back to that host. A GET builds connection Properties from fixed defaults overridden by request
 * parameters, replaces any host Session held in the HTTP session, starts it, waits, renders the
 * presentation space through ScreenRenderingInteractionShell, and writes the page to the response
 * and to a file. A POST must follow a GET in the same HTTP session, because it reads the
 * hostSession and hostProperties attributes the GET stored, pushes the form to the host and
 * renders again. main runs the render, update and re-render cycle without a servlet container.
 */
package com.ibm.hi.component.screenrender;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.BasicRequestScreen;
import com.ibm.hats.common.RequestScreen;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import hsr.screen.HsrEclScreen;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class TestServlet extends HttpServlet
{
  /**
   * Each GET opens a new host connection; the Session from the previous GET in this HTTP session
   * is disposed before the new one is stored under the same attribute.
   */
  public void doGet(HttpServletRequest request,
                    HttpServletResponse response)
                   throws ServletException,
                          IOException
  {
    Properties p = new Properties();
    Session s = null;
    try
    {
      // These are defaults only: the parameter loop below overwrites any key with the same name,
      // so a request with ?port=992 connects on 992 instead of 23.
      p.put("OIAVisible", "true");
      p.put("SSL", "false");
      p.put("SSLServerAuthentication", "false");
      p.put("codePageKey", "KEY_US");
      p.put("codePage", "037");
      p.put("autoReconnect", "false");
      p.put("autoConnect", "false");
      p.put("SESSION_QUIETMODE", "true");
      p.put("port", "23");
      p.put("screenSize", "2");
      p.put("sessionType", "2");
      p.put("host", "testhost1.example");


     

      Enumeration oEnum = request.getParameterNames();
      // Returning here writes nothing to the response.
      if (oEnum == null) return;
      
      String stringHeader = "";
      String stringParam = "";

      while (oEnum.hasMoreElements())
      {
        stringHeader = (String)oEnum.nextElement();
        
        // For a parameter sent several times, getParameter yields only the first value.
        stringParam = request.getParameter(stringHeader);
        // Because every parameter lands in p, screenRenderFormAction and screenRenderFormId can
        // also be set from the query string and are read back further down.
        p.put(stringHeader, stringParam);               
      }
      // Creates the HTTP session on the first request, which doPost later depends on.
      HttpSession httpSession = request.getSession();
      // On the first request the attribute is absent, and releaseHostConnection ignores the
      // resulting null.
      releaseHostConnection((Session)httpSession.getAttribute("hostSession"));
      s = acquireHostConnection(p);
      httpSession.setAttribute("hostSession", s);
      // The Properties are kept with the Session so doPost renders with the same options as this
      // GET.
      httpSession.setAttribute("hostProperties", p);
      
      System.out.println("Session.getProperties(): " + s.getProperties());

      // The fixed pauses (3000 ms here, 2000 ms after fetching the presentation space) are the
      // only wait before rendering; nothing checks that a screen has arrived.
      s.startCommunication();
   Thread.sleep(3000);


	   ECLPS ps = s.getECLSession().GetPS();

      
      
      
      Thread.sleep(2000);
      // With no presentation space, no page is written.
      if (ps != null)
      {
        HostScreen hs = new HostScreen(ps);

        String action = "HATSFormServlet.jsp";
 
        if (p.containsKey("screenRenderFormAction"))
        {
          action = p.getProperty("screenRenderFormAction");
        }
      	String formName = "HATSForm";
        if (p.containsKey("screenRenderFormId"))
        {
          formName = p.getProperty("screenRenderFormId");
        }
        // A millisecond timestamp keeps each GET's copy from overwriting an earlier one.
        String newname = "test" + System.currentTimeMillis() + ".html";
        System.out.println(newname);
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML><HEAD><LINK rel=\"stylesheet\" href=\"common/stylesheets/monochrometheme.css\" type=\"text/css\"><LINK rel=\"stylesheet\" href=\"common/stylesheets/slickWhiteBackground.css\" type=\"text/css\"></HEAD><BODY>\n");
        // Both values can come from request parameters, so they are escaped before going into the
        // quoted attributes.
        sb.append("<FORM name=\"" + escapeAttribute(formName) + "\" METHOD=\"POST\" ACTION=\"" + escapeAttribute(action) + "\">\n");
       // The timing covers only renderHTML, and the result is printed inside the form itself.
       long start = System.currentTimeMillis();        
        sb.append(new ScreenRenderingInteractionShell(p).renderHTML(ps));
        sb.append("<BR> total time: " + (System.currentTimeMillis() - start) + "ms");
        sb.append("</FORM>\n");
        sb.append("</BODY></HTML>");
        String d = sb.toString();
        
        // A failure here is only logged, so the file copy below is still written.
        try {
          response.setContentType("text/html; charset=utf-8");
          PrintWriter out = response.getWriter();
          out.write(d);
        }
        catch (Throwable e) {
          System.out.println("Error writing to response");
          e.printStackTrace();
        }

        
        
        
        
        // The relative name places the file in the process's working directory.
        FileWriter fw = new FileWriter(newname);
        fw.write(d, 0, d.length());
        fw.close();
        
        
       
      }
      
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }

    System.out.println("returned");
  }


  /**
   * Reads the Session and Properties that a GET in the same HTTP session stored, applies the
   * posted fields to that host screen, waits, and returns a fresh rendering.
   */
  public void doPost(HttpServletRequest request,
                    HttpServletResponse response)
                   throws ServletException,
                          IOException
  {

        Properties p = (Properties)request.getSession().getAttribute("hostProperties");
        Session s = (Session)request.getSession().getAttribute("hostSession");
        ECLPS ps = s.getECLSession().GetPS();

	// A result of 1 is the only value handled as failure; any other value continues to the
	// re-render.
	int success = new ScreenRenderingInteractionShell(p).updateHost(ps, request);

	if (success == 1) 
	{
		try {
			System.out.println("screen error");
			response.setContentType("text/html; charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write("Failure to update host");
		} catch (Exception e) {
			System.out.println("Error writing to response");
			e.printStackTrace();
		}
	return;
	}
	
    // Gives the host time to process the update before its new screen is rendered.
    try {
				Thread.sleep(3000);
			}
			catch (Throwable tt) {
				tt.printStackTrace();
			}
    
        String action = "HATSFormServlet.jsp";
 
        if (p.containsKey("screenRenderFormAction"))
        {
          action = p.getProperty("screenRenderFormAction");
        }
      	String formName = "HATSForm";
        if (p.containsKey("screenRenderFormId"))
        {
          formName = p.getProperty("screenRenderFormId");
        }
        // The __updated suffix separates this copy from the file written by the GET.
        String newname2 = "test" + System.currentTimeMillis() + "__updated" + ".html";
        System.out.println(newname2);
        StringBuffer sb2 = new StringBuffer();
        sb2.append("<HTML><HEAD><LINK rel=\"stylesheet\" href=\"common/stylesheets/monochrometheme.css\" type=\"text/css\"><LINK rel=\"stylesheet\" href=\"common/stylesheets/slickWhiteBackground.css\" type=\"text/css\"></HEAD><BODY>\n");
        sb2.append("<FORM name=\"" + escapeAttribute(formName) + "\" METHOD=\"POST\" ACTION=\"" + escapeAttribute(action) + "\">\n");
        long start2 = System.currentTimeMillis();
        sb2.append(new ScreenRenderingInteractionShell(p).renderHTML(ps));
        sb2.append("<BR> total time: " + (System.currentTimeMillis() - start2) + "ms");
        sb2.append("</FORM>\n");
        sb2.append("</BODY></HTML>");
        String d2 = sb2.toString();
        
       try {
          response.setContentType("text/html; charset=utf-8");
          PrintWriter out = response.getWriter();
          out.write(d2);
        }
        catch (Throwable e) {
          System.out.println("Error writing to response");
          e.printStackTrace();
        }

        
        // doPost has no surrounding catch, so an IOException from this file write reaches the
        // container.
        FileWriter fw2 = new FileWriter(newname2);
        fw2.write(d2, 0, d2.length());
        fw2.close();
        
     

	}

  // Escapes request-supplied text for use inside a double-quoted HTML attribute
  private static String escapeAttribute(String value)
  {
    // Null passes through unchanged; concatenated into the tag it would appear as the text null.
    if (value == null) return null;
    // The ampersand is replaced first so entities added afterwards are not escaped again: a double
    // quote becomes &quot;, not &amp;quot;.
    return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }


  /**
   * Works on a clone so the caller's Properties keep their own values, then forces these four
   * settings whatever the caller supplied; returns null if the Session cannot be built.
   */
  public Session acquireHostConnection(Properties properties)
  {
    try
    {
      Properties sessionProps = (Properties)properties.clone();
      sessionProps.put("autoConnect", "false");
      sessionProps.put("autoReconnect", "false");
      sessionProps.put("History", "false");
      sessionProps.put("SESSION_QUIETMODE", "true");
      Session s = new com.ibm.eNetwork.beans.HOD.Session(sessionProps);
      return s;
    }
    catch (Throwable t)
    {
      t.printStackTrace();
        return null;
    }
  }

  public void releaseHostConnection(Session s)
  {
    try
    {
      // Null is ignored and dispose failures are only logged, so callers can pass whatever the
      // HTTP session held.
      if (s != null) s.dispose();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }


  /**
   * Arguments alternate name and value; for example host h2 port 992 sets host to h2 and port to
   * 992.
   */
  public static void main(String args[])
  {
    try
    {
      Properties p = new Properties();
      p.put("OIAVisible", "true");
      p.put("SSL", "false");
      p.put("SSLServerAuthentication", "false");
      p.put("codePageKey", "KEY_US");
      p.put("codePage", "037");
      p.put("autoReconnect", "false");
      p.put("autoConnect", "false");
      p.put("SESSION_QUIETMODE", "true");
      p.put("port", "23");
      p.put("screenSize", "2");
      p.put("sessionType", "1");
      p.put("host", "testhost2.example");
      if (args.length > 0)
      {
        // arguments are read as name/value pairs
        for (int i = 0; i < args.length; i++)
        {
          String s = args[i];
          i++;
          p.put(s, args[i]);
        }
      }

      TestServlet c = new TestServlet();
      Session s = c.acquireHostConnection(p);


      System.out.println("Session.getProperties(): " + s.getProperties());

      s.startCommunication();
      Thread.sleep(3000);


      ECLPS ps = s.getECLSession().GetPS();
      Thread.sleep(2000);

      if (ps != null)
      {
        String action = "HATSFormServlet.jsp";
 
        if (p.containsKey("screenRenderFormAction"))
        {
          action = p.getProperty("screenRenderFormAction");
        }
        String formName = "HATSForm";
        if (p.containsKey("screenRenderFormId"))
        {
          formName = p.getProperty("screenRenderFormId");
        }
        // Fixed names, so each run overwrites the previous run's files.
        String newname = "test" + ".html";
        System.out.println(newname);
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML><HEAD><LINK rel=\"stylesheet\" href=\"common/stylesheets/monochrometheme.css\" type=\"text/css\"><LINK rel=\"stylesheet\" href=\"common/stylesheets/slickWhiteBackground.css\" type=\"text/css\"></HEAD><BODY>\n");
        sb.append("<FORM name=\"" + formName + "\" METHOD=\"POST\" ACTION=\"" + action + "\">\n");
        long start = System.currentTimeMillis();
        sb.append(new ScreenRenderingInteractionShell(p).renderHTML(ps));
        sb.append("<BR> total time: " + (System.currentTimeMillis() - start) + "ms");
        sb.append("</FORM>\n");
        sb.append("</BODY></HTML>");
        String d = sb.toString();
        FileWriter fw = new FileWriter(newname);
        fw.write(d, 0, d.length());
        fw.close();
        // Wraps the same presentation space so a request can be built from the screen as it stands
        // and sent back before the second render.
        HsrEclScreen hs = new HsrEclScreen(ps);
	BasicRequestScreen rs = new ScreenRenderingInteractionShell(p).createFakeRequest(hs);
	new ScreenRenderingInteractionShell(p).updateHost(hs, rs, ps, null);
        String newname2 = "test" + "___updated" + ".html";
        System.out.println(newname2);
        StringBuffer sb2 = new StringBuffer();
        sb2.append("<HTML><HEAD><LINK rel=\"stylesheet\" href=\"common/stylesheets/monochrometheme.css\" type=\"text/css\"><LINK rel=\"stylesheet\" href=\"common/stylesheets/slickWhiteBackground.css\" type=\"text/css\"></HEAD><BODY>\n");
        sb2.append("<FORM name=\"" + formName + "\" METHOD=\"POST\" ACTION=\"" + action + "\">\n");
        long start2 = System.currentTimeMillis();
        sb2.append(new ScreenRenderingInteractionShell(p).renderHTML(ps));
        sb2.append("<BR> total time: " + (System.currentTimeMillis() - start2) + "ms");
        sb2.append("</FORM>\n");
        sb2.append("</BODY></HTML>");
        String d2 = sb2.toString();
        FileWriter fw2 = new FileWriter(newname2);
        fw2.write(d2, 0, d2.length());
        fw2.close();
       
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }

    System.out.println("returned");
  }
}

/*
 * Command-line driver that connects with default settings overridden by name/value argument pairs,
 * renders the current presentation space to test.html through ScreenRenderingInteractionShell,
 * sends a request built from that screen back to the host, renders again to test___updated.html,
 * and then stops and disposes the session. acquireHostConnection and releaseHostConnection wrap
 * the Session lifecycle, and main calls them around the whole cycle.
 */
package com.ibm.hi.component.screenrender;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.BasicRequestScreen;
import com.ibm.hats.common.RequestScreen;

import java.io.FileWriter;
import java.util.Properties;

import hsr.screen.HsrEclScreen;

public class TestTheShell
{
   

  /**
   * Clones the caller's Properties and forces autoConnect, autoReconnect, History and quiet mode
   * onto the clone, so command-line pairs cannot change those four; any construction failure is
   * logged and yields null.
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

  /**
   * Skips a null Session and only logs failures from dispose.
   */
  public void releaseHostConnection(Session s)
  {
    
      try
    {
      if (s != null) s.dispose();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  } 
  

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
      // Each pass consumes two entries, so args host h2 port 992 store host=h2 at i=0 and port=992
      // at i=2.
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

      TestTheShell c = new TestTheShell();
      Session s = c.acquireHostConnection(p);


      System.out.println("Session.getProperties(): " + s.getProperties());

      // The 3000 ms and 2000 ms pauses are the only wait for the host to deliver a screen before
      // rendering.
      s.startCommunication();
      Thread.sleep(3000);
      ECLPS ps = s.getECLSession().GetPS();
      Thread.sleep(2000);

      // Without a presentation space, rendering is skipped but the session is still stopped and
      // disposed below.
      if (ps != null)
      {
        String newname = "test" + ".html";
        System.out.println(newname);
        StringBuffer sb = new StringBuffer();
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
        sb.append("<HTML><HEAD><LINK rel=\"stylesheet\" href=\"common/stylesheets/monochrometheme.css\" type=\"text/css\"><LINK rel=\"stylesheet\" href=\"common/stylesheets/slickWhiteBackground.css\" type=\"text/css\"></HEAD><BODY>\n");
        sb.append("<FORM name=\"" + formName + "\" METHOD=\"POST\" ACTION=\"" + action + "\">\n");

        long start = System.currentTimeMillis();
        sb.append(new ScreenRenderingInteractionShell(p).renderHTML(ps));
        sb.append("<BR> total time: " + (System.currentTimeMillis() - start) + "ms");
        sb.append("</FORM>\n");
        sb.append("</BODY></HTML>");
        String d = sb.toString();
        // A relative, fixed file name in the working directory, overwritten on each run.
        FileWriter fw = new FileWriter(newname);
        fw.write(d, 0, d.length());
        fw.close();
        // The request is built from the current screen, and updateHost is called with null as its
        // last argument.
        HsrEclScreen hs = new HsrEclScreen(ps);
        BasicRequestScreen rs = new ScreenRenderingInteractionShell(p).createFakeRequest(hs);
        new ScreenRenderingInteractionShell(p).updateHost(hs, rs, ps, null);
        String newname2 = "test" + "___updated" + ".html";
        System.out.println(newname2);
        StringBuffer sb2 = new StringBuffer();
        sb2.append("<HTML><HEAD><LINK rel=\"stylesheet\" href=\"common/stylesheets/monochrometheme.css\" type=\"text/css\"><LINK rel=\"stylesheet\" href=\"common/stylesheets/slickWhiteBackground.css\" type=\"text/css\"></HEAD><BODY>\n");
        sb2.append("<FORM name=\"" + formName + "\" METHOD=\"POST\" ACTION=\"" + action + "\">\n");
        long start2 = System.currentTimeMillis();
        // Rendering the same presentation space again shows the screen after the update.
        sb2.append(new ScreenRenderingInteractionShell(p).renderHTML(ps));
        sb2.append("<BR> total time: " + (System.currentTimeMillis() - start2) + "ms");
        sb2.append("</FORM>\n");
        sb2.append("</BODY></HTML>");
        String d2 = sb2.toString();
        FileWriter fw2 = new FileWriter(newname2);
        fw2.write(d2, 0, d2.length());
        fw2.close();
      }
      

     
      System.out.println("finished");
      // Communication is stopped before the Session is disposed.
      s.stopCommunication();
      System.out.println("stopped");
      s.dispose();
      System.out.println("disposed");
      c.releaseHostConnection(s);
      System.out.println("released");
      s = null;
    }
    catch (Throwable t)
    {
      // Any failure skips the remaining steps, including the cleanup above.
      t.printStackTrace();
      System.out.println("returned");
    }
  }
}

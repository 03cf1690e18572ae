package com.ibm.hats.hatsle;

import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p/>HATSHelpLinkTag embeds a link to the HATS online help, enabling a user to obtain context-sensitive help.
 *
 */
public class HATSHelpLinkTag extends TagSupport{

  /**
   * Renders a help anchor whose caption and image alt text are localized through the session's
   * user locale, falling back to the JVM default locale.
   */
  private static final String Copyright = "(C) Copyright Example Corp. 2003.";
  // the URL, relative to the context root of the app, of the image to use for the help link
  public static final String IMAGE_PATH = "/config/images/help.gif";

  // identifier of the message to use as the caption for the help link
  public static final String HELP_CAPTION_MSG_ID = "HELP";  

  // the id of the help topic that this tag links to
  private String topicID;
  // whether to display the help image link
  private boolean showImage = true;
  // whether to display the  caption (text) link
  private boolean showCaption = true;

  // The CSS style class name that will be attached to the help link.
  private String linkStyleClass = "helpLink";

  /**
   * Writes an HTML link to the help topic
   *
   * @return int
   */
  public int doStartTag(){

    HttpServletRequest  request = (HttpServletRequest) super.pageContext.getRequest();
    JspWriter           out     = super.pageContext.getOut();

    // This locale decides the caption text, while the help topic URL takes its locale from the
    // request through DocsServlet.
    HatsMsgs msgs = new HatsMsgs("config", RuntimeFunctions.getUserLocaleFromSession(request.getSession(),Locale.getDefault()));
    
    try{
    	
		String helpURL = request.getContextPath()+
			DocsServlet.getURLToHelpTopic
				(DocsServlet.getLocaleStringFromRequest(request), topicID);

      // The link targets a named window, so later help clicks reuse it. A null linkStyleClass
      // leaves out the class attribute.
      out.print("<a href=\"" + helpURL + "\" target=\"" + "helpWindow" + "\"" +
      " onClick=\"showHelp('')\" onKeypress=\"showHelp('')\" "+
      (linkStyleClass!=null?"class=\""+linkStyleClass+"\"":"") + ">");

      // With both showCaption and showImage set to false the anchor is still written, but it is
      // empty.
      if (showCaption)
        out.print(((ProductMsgs)msgs).get(HELP_CAPTION_MSG_ID));

      if (showImage)
      out.print("<img src=\""+request.getContextPath()+IMAGE_PATH + "\" border=0 alt=\""+((ProductMsgs)msgs).get(HELP_CAPTION_MSG_ID) +"\">");
      out.print("</a>");
    } catch(Exception e){
      // Write failures are printed and ignored, so the page carries on, possibly with a partial
      // anchor.
      e.printStackTrace();
    }

    return SKIP_BODY;
  }

  /***
   * Sets the ID of the help topic that this link links to.
   *
   * @param newTopicID  the ID of the topic
   */
  public void setTopicID(String newTopicID){
    topicID=newTopicID;
  }

  /***
   * Sets the CSS class that this link will use
   *
   * @param newLinkStyleClass  the CSS class to use
   */
  public void setLinkStyleClass(String newLinkStyleClass){
    linkStyleClass=newLinkStyleClass;
  }

  /***
   * Sets whether to display the help link as text
   *
   * @param newShowCaption  true means to do so, false otherwise.
   */
  public void setShowCaption(String newShowCaption){
    // Any value other than "true" (case-insensitive), including null, hides the caption.
    showCaption = (new Boolean(newShowCaption)).booleanValue();
  }

  /***
   * Sets whether to display the help link as an image
   *
   * @param newShowImage true means to do so, false otherwise
   */
  public void setShowImage(String newShowImage){
    // Any value other than "true" (case-insensitive), including null, hides the image.
    showImage = (new Boolean(newShowImage)).booleanValue();
  }
}

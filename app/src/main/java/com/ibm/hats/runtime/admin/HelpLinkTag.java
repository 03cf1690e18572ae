package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag class that writes the contextual help link anchor.
 */
public class HelpLinkTag extends TagSupport {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	
	/**
	 * The trace name is derived from the class, so it follows a rename.
	 */
	private static final String CLASSNAME = HelpLinkTag.class.getName();
	public static final String IMAGE = "images/more.gif";
	
	public static final String HELP_CAPTION_MSG_ID = "KEY_CLICK_FOR_HELP";
	
	private String topicID;
	private boolean showImage = true;
	private boolean showCaption = false;

	private String linkStyleClass = "helpLink";
	
	/** Returns SKIP_BODY as this is not a body tag. */
	public int doStartTag() {
		
		HttpServletResponse response  = (HttpServletResponse) pageContext.getResponse();

		// A HATSAdminBean must be in the session under "hatsadminBean". Otherwise the next line
		// throws outside the try block.
		HATSAdminBean bean = (HATSAdminBean) pageContext.getSession().getAttribute("hatsadminBean");
		HatsMsgs msgs = bean.msgs;
		JspWriter out = pageContext.getOut();
 
		// The title looks up the key "KEY_" + topicID, so every topic used needs a matching
		// message key.
		String helpTitle = msgs.get(HELP_CAPTION_MSG_ID) + " - " + msgs.get("KEY_" + topicID) ;

		try {
			// create the link, which opens the help topic in a new window
			String helpURL = "admin?function=help&topic=" + topicID;
			
			// The same title string appears both as the anchor tooltip and as the image alt text.
			out.print("&nbsp;<a class=\"imagelink\" href=\"#\" title=\""+helpTitle+"\" onClick=\"window.open('"
					+ response.encodeURL(helpURL)
					+ "','test', 'width=700,height=600,menubar=0,scrollbars=1,status=0,toolbar=0,resizable=yes')\"  >");
			if (showCaption) {
				out.print(msgs.get(HELP_CAPTION_MSG_ID));
			}
			if (showImage) {
				out.print("<img src=\"" + IMAGE + "\" border=0 alt=\""+helpTitle+"\">");
			}
			out.print("</a>");
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "doStartTag", 1, e);
		}
		// not a body tag
		return SKIP_BODY;
	}

	/**
	 * Sets the help topic ID.
	 */
	public final void setTopicID(String newTopicID) {
		topicID = newTopicID;
	}	 

	/**
	 * Sets the anchor link's style class.
	 * @param newLinkStyleClass Set to the style to be used when rendering the link anchor.
	 */
	public final void setLinkStyleClass(String newLinkStyleClass) {
		linkStyleClass = newLinkStyleClass;
	}	 

	/**
	 * Sets whether to show caption. 
	 * @param newShowCaption Set to "true" if you want to show a caption for the help link.
	 * Examples: "Click for help".  Set to "false" if you want the link to not show a caption.
	 */
	public final void setShowCaption(String newShowCaption)
	{
		// Boolean.valueOf returns false for null or for any text other than "true" in any case.
		showCaption = Boolean.valueOf(newShowCaption).booleanValue();
	}

	/**
	 * Sets whether to show the icon. 
	 * @param newShowImage Set to "true" if you want to show an image for the help link.  Set
	 * to "false" if you want the link to show no image.
	 */
	public final void setShowImage(String newShowImage)
	{
		// As with the caption, anything but "true" hides the image. The image is shown by default.
		showImage = Boolean.valueOf(newShowImage).booleanValue();
	}

}

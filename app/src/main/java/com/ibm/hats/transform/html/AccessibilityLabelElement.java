package com.ibm.hats.transform.html;

/**
 * Element to represent a <label> tag.
 * 
 */

public class AccessibilityLabelElement extends HTMLElement
{
    /**
     * This hides HTMLElement.CLASSNAME. Each class reports its own name.
     */
    public static final String CLASSNAME = "com.ibm.hats.transform.html.AccessibilityLabelElement";

    private String content;
    private boolean visible;
    private HTMLElement surroundingDiv;

    /**
     * Create a new instance of AccessibilityLabelElement
     * 
     */
    public AccessibilityLabelElement()
    {
        super();
        // super() leaves the tag name null, so it must be set here before any rendering.
        setTagName("label");
        // Labels start hidden, so unless setVisible(true) is called, the output is wrapped in the
        // hidden div below.
        setVisible(false);
        surroundingDiv = new HTMLElement("DIV");
        // One wrapper per label. Its style is fixed here and has no setter.
        surroundingDiv.setStyle("display:none;");
    }

    /**
     * The id of the component to be labeled (this corresponds to the <code>for</code>
     * attribute).
     * 
     * @return The target of this label or <code>null</code> if not set.
     */
    public String getTarget()
    {
        // The literal "for" is the same name as ATTR_FOR, so either constant can be used to read
        // it.
        return getAttribute("for");
    }

    /**
     * Set the id of the component to be labeled (this corresponds to the
     * <code>for</code> attribute).
     * 
     * @param target The target of this label.
     */
    public void setTarget(String target)
    {
        setAttribute("for", target);
    }

    /**
     * The HTML content inside this label. This may be any HTML content and is not expected to
     * contain child HTMLElements instead it should just be render inside this labels body.
     * 
     * @return The HTML content for inside this label's body.
     */
    public String getContent()
    {
        return content;
    }

    /**
     * Set the HTML content inside this label. This may be any HTML content and is not expected to
     * contain sub HTMLElements instead it should just be render inside this labels body.
     * 
     * @param content The HTML content for inside this label's body.
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * Determines if this label is visible.
     * 
     * @return <code>true</code> if this is a visible label, <code>false</code> if it is not.
     */
    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Sets if this is a visible label. When not visible the label is placed inside a div tag
     * styled with <code>display:none;</code>. Visible labels are not wrapped.
     * 
     * @param isVisible <code>true</code> if this label is visible, <code>false</code> if it is
     *            not.
     */
    public void setVisible(boolean isVisible)
    {
        this.visible = isVisible;
    }

    /**
     * Render this element's start tag into a buffer.
     * 
     * @param tagBuffer The buffer to render the start tag into.
     * @see com.ibm.hats.transform.html.HTMLElement#render(java.lang.StringBuffer)
     */
    public void render(StringBuffer tagBuffer)
    {
        // The output order is the div start tag, the label start tag, then the content.
        // renderEndTag closes them in reverse order. visible must not change between the two
        // calls, or the div tags will not pair up.
        if (!visible) surroundingDiv.render(tagBuffer);
        super.render(tagBuffer);
        // The content is appended unencoded, so it may carry markup.
        if (content != null) tagBuffer.append(content);
    }
    
    /**
     * Render this element's tag into a string.
     * 
     * @return the rendered element.
     * 
     * @see com.ibm.hats.transform.html.HTMLElement#render()
     */
    public String render() {
        // This repeats the buffer version's steps rather than calling it. Keep the two in step.
        StringBuffer temp = new StringBuffer();
        if (!visible) surroundingDiv.render(temp);
        super.render(temp);
        if (content != null) temp.append(content);
        return temp.toString();
    }

    /**
     * Render the end tag for this element into a buffer.
     * 
     * @param tagBuffer The buffer to render the end tag into.
     * @see com.ibm.hats.transform.html.HTMLElement#renderEndTag(java.lang.StringBuffer)
     */
    public void renderEndTag(StringBuffer tagBuffer)
    {
        super.renderEndTag(tagBuffer);
        // The label closes before the div, matching the nesting opened in render.
        if (!visible) surroundingDiv.renderEndTag(tagBuffer);
    }
    
    /**
     * Render this element's end tag into a string.
     * 
     * @return the rendered end tag
     * 
     * @see com.ibm.hats.transform.html.HTMLElement#renderEndTag()
     */
    public String renderEndTag() {
        // This repeats the buffer version. Keep the close order the same.
        StringBuffer temp = new StringBuffer();
        super.renderEndTag(temp);
        if (!visible) surroundingDiv.renderEndTag(temp);
        return temp.toString();
    }
}

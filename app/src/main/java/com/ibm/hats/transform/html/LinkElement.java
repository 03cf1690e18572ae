package com.ibm.hats.transform.html;

/**
 * Special Link helper "tag" object used to render an anchor with its target
 * and content.
 * <p>
 * This allows the developer to change the Target and to not have to worry about
 * getting the opening and closing tags correct.
 * <p>
 * This object can be modified by creating a LinkElement then setting the
 * href and target and then setting the contents (content).
 * <p>
 * For example:
 * 
 * <pre>
 * LinkElement T1 = new LinkElement();
 * T1.setHref(&quot;destination&quot;);
 * T1.setTarget(&quot;destination&quot;);
 * T1.setContent(&quot;Start at destination2&quot;);
 * </PRE>
 * 
 */
public class LinkElement extends HTMLElement
{
    /**
     * Null means the link has no body text.
     */
    private String content = null;

    /**
     * Creates a LinkElement.
     */
    public LinkElement()
    {
        super();
        setTagName("a");
    }

    /**
     * Render the appropriate HTML version of this link into a string buffer. <br>
     * <br>
     * 
     * @param tagBuffer The StringBuffer to render this buffer into.
     */
    public void render(StringBuffer tagBuffer)
    {
        // The content goes right after the start tag, unencoded. The caller still needs
        // renderEndTag to write the closing a tag.
        super.render(tagBuffer);
        if (content != null)
        {
            tagBuffer.append(content);
        }
    }
    
    /**
     * Render this element's tag into a string.
     * 
     * @return the rendered element.
     * 
     * @see com.ibm.hats.transform.html.HTMLElement#render()
     */
    public String render() {
        StringBuffer temp = new StringBuffer();
        // super.render() builds only the start tag and does not call render(StringBuffer), so the
        // content is appended exactly once here.
        temp.append(super.render());
        temp.append(content != null ? content : "");
        return temp.toString();
    }

    /**
     * Set the <code>href</code> attribute of the link element.
     * 
     * @param href The value for the <code>href</code> attribute.
     */
    public void setHref(String href)
    {
        // The href is written through the attribute encoder, so quotes and angle brackets in it
        // are replaced.
        setAttribute(HTMLElement.ATTR_HREF, href);
    }
    
    /**
     * Get the<code>href</code> attribute of the link element.
     * 
     * @return The value for the <code>href</code> attribute.
     */
    public String getHref() {
        return getAttribute(HTMLElement.ATTR_HREF);
    }

    /**
     * Set the <code>target</code> attribute of the link element.
     * 
     * @param target The frame/window/new window of the link target.
     */
    public void setTarget(String target)
    {
        setAttribute(HTMLElement.ATTR_TARGET, target);
    }
    
    /**
     * Get the <code>target</code> attribute of the link element.
     * 
     * @return The frame/window/new window of the link target.
     */
    public String getTarget() {
        return getAttribute(HTMLElement.ATTR_TARGET);
    }

    /**
     * Set the onClick event handler.
     * 
     * @param onClick the link's click handler.
     */
    public void setOnClick(String onClick)
    {
        setAttribute(HTMLElement.ATTR_ON_CLICK, onClick);
    }
    
    /**
     * Get the onClick event handler.
     * 
     * @return the value of the link's click handler.
     */
    public String getOnClick() {
        return getAttribute(HTMLElement.ATTR_ON_CLICK);
    }

    /**
     * Get any content to display inside the link tag.
     * 
     * @return The HTML content displayed within this link.
     */
    public String getContent() {
        return content;
    }
    
    /**
     * Add the content that is to appear within this link tag. This may be HTML
     * or any valid tag content.
     * 
     * @param content The HTML content to display within this link.
     */
    public void setContent(String content)
    {
        this.content = content;
    }
}

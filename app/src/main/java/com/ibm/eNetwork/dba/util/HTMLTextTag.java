package com.ibm.eNetwork.dba.util;

/**
 * HTMLTextTag is a helper class containing data to generate the HTML text style with some text tags.
 * <br><br>If you use the properties, then the following tags are generated:<br>
 * <dl>
 *   <dd>&lt;B&gt; &lt;/B&gt;</dd><br><br><dd>
 *   &lt;I&gt; &lt;/I&gt;</dd><br><br>
 *   <dd>&lt;U&gt; &lt;/U&gt;</dd><br><br>
 *   <dd>&lt;TT&gt; &lt;/TT&gt;</dd>
 * </dl>
 */
public class HTMLTextTag {

    /*=========================================================================^
     | Font attributes
     ^=======================================================================*/
    protected int size_ = 0;	// The font size
    protected String horizontalAlignment_;	// alignment (e.g., left)
    protected String verticalAlignment_;	// vertical alignment (e.g., top)
    protected boolean bold_ = false;	// If true, the text is bold
    protected boolean italic_ = false;	// If true, the text is italicised
    protected boolean underscore_ = false;	// If true, the text is underscored
    protected boolean fixed_ = false;	// If true, fixed font is used

    /*=========================================================================^
     | Font methods
     ^=======================================================================*/
    public int getSize() {
        // takes values 1 through 7 or -1 to -7. Values outside this range force to min or max
        return size_;
    } // getSize

    /**
     * Clamps the size to the range -7 to 7. For example, 9 becomes 7 and -12 becomes -7. A value
     * of 0 means no font tag is written.
     */
    public void setSize(int size) {
        if (size > 7)
            this.size_ = 7;
        else if (size < -7)
            this.size_ = -7;
        else
            this.size_ = size;

    } // setSize

    public String getHorizontalAlignment() {
        return horizontalAlignment_;
    } // getHorizontalAlignment

    public void setHorizontalAlignment(String horizontalAlignment) {
        this.horizontalAlignment_ = horizontalAlignment;
    } // setHorizontalAligment

    public String getVerticalAlignment() {
        return verticalAlignment_;
    } // getVerticalAlignment

    public void setVerticalAlignment(String verticalAlignment) {
        this.verticalAlignment_ = verticalAlignment;
    } // setVerticalAlignment

    public boolean isBold() {
        return bold_;
    } // isBold

    public void setBold(boolean bold) {
        this.bold_ = bold;
    } // setBold

    public boolean isItalic() {
        return italic_;
    } // isItalic

    public void setItalic(boolean italic) {
        this.italic_ = italic;
    } // setItalic

    public boolean isUnderscore() {
        return underscore_;
    } // isUnderscore

    public void setUnderscore(boolean underscore) {
        this.underscore_ = underscore;
    } // setUnderscore

    public boolean isFixed() {
        return fixed_;
    } // isFixed

    public void setFixed(boolean fixed) {
        this.fixed_ = fixed;
    } // setFixed

    /**
     * Opens tags in the order b, i, u, tt. getEndTextStyleTag closes them in the reverse order so
     * the nesting stays valid, and both methods must change together.
     */
    public String getTextStyleTag() {
        StringBuffer s = new StringBuffer();
        if (bold_)
            s.append("<b>");
        if (italic_)
            s.append("<i>");
        if (underscore_)
            s.append("<u>");
        if (fixed_)
            s.append("<tt>");
        return new String(s);
    } // getTextStyleTag

    public String getEndTextStyleTag() {
        StringBuffer s = new StringBuffer();
        if (fixed_)
            s.append("</tt>");
        if (underscore_)
            s.append("</u>");
        if (italic_)
            s.append("</i>");
        if (bold_)
            s.append("</b>");
        return new String(s);
    } // getEndTextStyleTag

    /**
     * Returns an empty string when the value is unset. Otherwise it returns the attribute with a
     * leading space, ready to append inside an open tag.
     */
    public String getHorizontalAlignmentTag() {
        if (horizontalAlignment_ != null)
            return new StringBuffer().append(" align=").append(horizontalAlignment_).toString();
        return new String("");
    } // getHorizontalAlignmentTag

    public String getVerticalAlignmentTag() {
        if (verticalAlignment_ != null)
            return new StringBuffer().append(" valign=").append(verticalAlignment_).toString();
        return new String("");
    } // getVerticalAlignmentTag

    public String getTextSizeTag() {
        // if font size is zero, no font tag is emitted
        if (size_ != 0) {
            StringBuffer s = new StringBuffer();
            s.append("<font");
            s.append(" size=");
            // Positive sizes get an explicit plus sign so they read as relative to the base font.
            // For example, 2 gives <font size=+2> and -2 gives <font size=-2>.
            if (size_ > 0) {
                s.append("+");
            } // if
            s.append(size_);
            s.append(">");
            return new String(s);
        } // if

        return new String("");
    } // getTextSizeTag

    public String getEndTextSizeTag() {
        // if font size is zero, no font tag is emitted
        if (size_ != 0) {
            // Written under the same non-zero test as getTextSizeTag so that every opened font tag
            // is closed.
            return "</font>";
        } // if
        return new String("");
    } // getEndTextSizeTag

} // HTMLTextTag

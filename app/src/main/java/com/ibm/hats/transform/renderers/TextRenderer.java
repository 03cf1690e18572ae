package com.ibm.hats.transform.renderers;

/**
 * TextRenderer
 * 
 * Implement this interface if you are going to return some HTML in which some
 * character must not be processed, as in a <form...></form> tags
 * i.e. do not change single quote to double quote, do not compress the blank
 * chars... 
 * 
 * Most of the results returned by Renderer classes are in HTML.
 * TextRenderer should be implemented if and only if:
 * -the text produces the text result in HTML, and 
 * - the result must be used as is.
 * 
 * If the result is a graphic image, then ImageRenderer should be implemented instead
 * If no special treatment regarding blanks or quote replacements is required.
 * then HTMLRenderer should be implemented instead.
 *
 */
public interface TextRenderer {

    // copyright tag
    @SuppressWarnings("unused")
    static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011.";

    /**
     * This method returns the text (converted to HTML) to be drawn
     * on the transformed page. 
     *
     */
    StringBuffer draw();
}

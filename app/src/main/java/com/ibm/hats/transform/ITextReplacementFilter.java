package com.ibm.hats.transform;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

/**
 * <p>
 * Text replacement filter enables the text replacement element to be qualified on a per-component basis.
 * </p>
 */
public interface ITextReplacementFilter
{
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";

    /**
     * If rendering hidden text fields is disabled, then the text replacements should not be applied (refer to isRenderHiddenFields).
     *
     * @param trp object contains contains logic to perform the text replacement
     * @param attrs object contains context information
     * @param ce contains hidden or text input field 
     * @return Whether or not the replacement should be allowed
     */
    public boolean allowReplacement(TextReplacementPair trp, ContextAttributes attrs, ComponentElement ce);
}

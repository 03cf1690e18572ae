package com.ibm.hats.transform;

import java.util.List;

/**
 * An IRenderingRuleSet is an ordered list of rendering rules to be applied for a specified
 * associated screen.
 *
 */
public interface IRenderingRuleSet extends List
{
    /**
     * Behaves as a java.util.List. getRule is the typed accessor for an element.
     */
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";

    /**
     * gets a rule from the set using the index.
     * @param index the index of the rule requested.
     *
     * @return The requested rule, if the index legal.
     */
    public IRenderingRule getRule(int index);

}

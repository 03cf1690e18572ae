package com.ibm.hats.transform;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;

/**
 * MatchingElement is a 'transient' class used during rendering and consists of two
 * main objects:
 * <ul>
 *   <li> the matching rule: The rendering rule that is used to define the item</li>
 *   <li> the pattern match component element</li>
 * </ul>
 * It can also hold the resulting arrays of transform component elements.
 */
public class MatchingElement
{
    private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";

 
    /**
     * The fields are public and set only by the constructor here.
     */
    public IRenderingRule renderingRule;
    public PatternMatchComponentElement patternMatchComponentElement;
    
    /**
     * this type of table is used to parse a "row" of the rule
     * to calculate the max width, used in building contents of table Element
     */
    public ComponentElement [][]  resultTransformComponentElementArrayArray =  null;

    public MatchingElement(IRenderingRule renderingRule, PatternMatchComponentElement patternMatchComponentElement) {
        this.renderingRule =    renderingRule;
        this.patternMatchComponentElement = patternMatchComponentElement;
    }  
    
  
    public PatternMatchComponentElement getPatternMatchComponentElement () {
        return patternMatchComponentElement;
    }
    
    public IRenderingRule   getRenderingRule() {
        return this.renderingRule;
    }

    
}

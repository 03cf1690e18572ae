package com.ibm.hats.transform;

import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

/**
 * The interface that all rendering rules must adhere to.
 * Defines method signatures used by the Rendering Engine for working with
 * rendering rules.
 *
 */
public interface IRenderingRule
{
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";

    /**
     * Gets the name of the associated screen (keyword) to be associated with the rule. The asociated screen
     * is the screen the rule is applied to.
     * @return String 
     */
    public String getAssociatedScreen();

    /**
     * Gets the description of the rendering rule.
     * @return String The description of the rule.
     */
    public String getDescription();

    /**
     * Get the region of the rendering rule. This is the area of the original screen to be transformed with
     * the rule when applied.
     * @return BlockScreenRegion The containing region.
     */
    public BlockScreenRegion getRegion();

    /**
     * Determines if rendering rule is enabled. If it is not enabled, than it is not to be applied.
     * @return boolean True if enabled for use.
     */
    public boolean isEnabled();

    /**
     * Gets the transformation fragment (bean name) for the rule. The transformation fragment is a HATS bean
     * used to transform the area of the original screen specified by the region.
     * @return String The bean name of the transformation fragment.
     */
    public String getTransformationFragment();

    /**
     * Names the component class used to recognise the region's content. It is paired with
     * getComponentSettings.
     */
    public String getComponentClassName();

    /**
     * Settings passed to the component named by getComponentClassName.
     */
    public Properties getComponentSettings();    
    
    /**
     * Gets the name of the rendering rule.
     * @return String The name.
     */
    public String getName();
}

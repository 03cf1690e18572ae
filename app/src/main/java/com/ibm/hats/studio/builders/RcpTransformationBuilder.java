package com.ibm.hats.studio.builders;

/**
 * This class is used to build artifacts for rcp transformations.
 *
 */
public class RcpTransformationBuilder extends JavaResourceBuilder
{
    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    protected int getResourceType()
    {
        // Resource type code 1 is what this builder reports to its base class.
        return 1;
    }
}

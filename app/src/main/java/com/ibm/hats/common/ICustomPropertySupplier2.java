package com.ibm.hats.common;

/**
 * This interface extends ICustomPropertySupplier and allows a transform to pick which composite is 
 * to be used for the property page. 
 * 
 * @see ICustomPropertySupplier
 * @see HCustomProperty
 */
public interface ICustomPropertySupplier2 extends ICustomPropertySupplier{
    
    static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
    
    /**
     * Holds the fully qualified name of this interface as text.
     */
    public static final String CLASSNAME = "com.ibm.hats.common.ICustomPropertySupplier2"; //$NON-NLS-1$
    
    /**
     * Returns the name of the Composite used in getCustomComposite()
     * 
     * @return package.classname of the composite class
     * @see #getCustomComposite()
     */
    public String getCustomCompositeName();

}

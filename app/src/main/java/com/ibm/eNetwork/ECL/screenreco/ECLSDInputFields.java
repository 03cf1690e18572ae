package com.ibm.eNetwork.ECL.screenreco;

/**
 * Defines an ECLSDInputFields object
 *
 * 	<numinputfields> Tag -
 *
 *         Defines the number of input (unprotected) fields expected on the screen.
 *
 * 	Attributes -
 *
 * 	        number - Required
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDInputFields object -
 *
 * 	        ECLSDInputFields num = new ECLSDInputFields(5, false);
 */
public class ECLSDInputFields extends ECLSDFieldCount
{
    /**
     * Constructs an ECLSDInputFields object with a count of 0.
     */
    public ECLSDInputFields()
    {
        // This tag becomes the element name in Format and the attribute path in error messages.
        super("numinputfields");
    }

    /**
     * Constructs an ECLSDInputFields object with the expected count.
     *
     * @param aNum the expected count
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDInputFields(int aNum, boolean aOptional)
    {
        super("numinputfields", aNum, aOptional);
    }

    /**
     * Returning the same subclass keeps the numinputfields tag in clone and mClone; the base class
     * copies every other attribute.
     */
    protected ECLSDFieldCount newCopy()
    {
        return new ECLSDInputFields();
    }

} // ECLSDInputFields

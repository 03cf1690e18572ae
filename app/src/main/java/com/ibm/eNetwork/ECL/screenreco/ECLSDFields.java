package com.ibm.eNetwork.ECL.screenreco;

/**
 * Defines an ECLSDFields object
 *
 * 	<numfields> Tag -
 *
 *         Defines the number of fields (protected and unprotected) expected on the screen.
 *
 * 	Attributes -
 *
 * 	        number - Required
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDFields object -
 *
 * 	        ECLSDFields num = new ECLSDFields(5, false);
 */
public class ECLSDFields extends ECLSDFieldCount
{
    /**
     * Constructs an ECLSDFields object with a count of 0.
     */
    public ECLSDFields()
    {
        // This tag becomes the element name in Format and the attribute path in error messages.
        super("numfields");
    }

    /**
     * Constructs an ECLSDFields object with the expected count.
     *
     * @param aNum the expected count
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDFields(int aNum, boolean aOptional)
    {
        super("numfields", aNum, aOptional);
    }

    /**
     * Returning the same subclass keeps the numfields tag in clone and mClone; the base class
     * copies every other attribute.
     */
    protected ECLSDFieldCount newCopy()
    {
        return new ECLSDFields();
    }

} // ECLSDFields

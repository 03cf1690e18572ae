/*
 * Adds one key, hatsProject, to the inherited facet property keys, built in the same name-dot-key
 * form.
 */
package com.ibm.hats.wtp.facets;

public interface IHatsFacetMigrationDataModelProperties extends IHatsFacetDataModelProperties 
{
	public final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final String hatsProject = "IHatsFacetMigrationDataModelProperties.hatsProject"; //$NON-NLS-1$
	
}

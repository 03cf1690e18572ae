/*
 * Adds one key to the install provider's property names for the migration delegate, which holds
 * the project being migrated; default values come unchanged from the install provider.
 */
package com.ibm.hats.wtp.facets;

import java.util.Set;

/**
 * Provides the specified properties for the HatsFacetMigrationDelegate
 */
public class HatsFacetMigrationDataModelProvider extends HatsFacetInstallDataModelProvider {

    private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

    @SuppressWarnings("unchecked")
	public Set getPropertyNames(){
        Set properties = super.getPropertyNames();
        properties.add("IHatsFacetMigrationDataModelProperties.hatsProject");
        return properties;
    }
    
    public Object getDefaultProperty(String propertyName) {
        return super.getDefaultProperty(propertyName);
    }
}

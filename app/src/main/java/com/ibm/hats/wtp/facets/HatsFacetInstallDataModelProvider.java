/*
 * Defines the data model for installing the facet. It extends the inherited property set with the
 * application settings that the install delegate reads, and supplies defaults for some of them.
 * Any property without a default here falls back to the parent provider.
 */
package com.ibm.hats.wtp.facets;

import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

public class HatsFacetInstallDataModelProvider extends FacetInstallDataModelProvider {
	
    protected static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";
 
    @SuppressWarnings("unchecked")
	public Set getPropertyNames(){
      Set properties = super.getPropertyNames();
      properties.add("IHatsFacetDataModelProperties.application");
      properties.add("IHatsFacetDataModelProperties.mainConnection");
      properties.add("IHatsFacetDataModelProperties.isCreateDefaultMainConnection");
      properties.add("IHatsFacetDataModelProperties.isAdminSupport");
      properties.add("IHatsFacetDataModelProperties.isEnptuiSupport");
      properties.add("IHatsFacetDataModelProperties.isPortletSupport");
      properties.add("IHatsFacetDataModelProperties.isLightpenSupport");
      properties.add("IHatsFacetDataModelProperties.isMobileSupport");
      properties.add("IHatsFacetDataModelProperties.description");
      properties.add("IHatsFacetDataModelProperties.certificateFilename");
      properties.add("IHatsFacetDataModelProperties.targetServer");
      properties.add("IHatsFacetDataModelProperties.earProject");
      properties.add("IHatsFacetDataModelProperties.portletType");
      return properties;
    }
    
    public Object getDefaultProperty(String propertyName){
      // Only the listed properties get defaults here. For example, application, mainConnection,
      // certificateFilename, isEnptuiSupport and isLightpenSupport all go to the parent provider.
      // So does any unknown name.
      if (propertyName.equals("IFacetDataModelProperties.FACET_ID"))
                return "web.hats";
      else if (propertyName.equals("IHatsFacetDataModelProperties.description"))
    	  		return "";
      else if (propertyName.equals("IHatsFacetDataModelProperties.isCreateDefaultMainConnection"))
	          return Boolean.TRUE;
      else if (propertyName.equals("IHatsFacetDataModelProperties.isAdminSupport"))
          	return Boolean.FALSE;
      else if (propertyName.equals("IHatsFacetDataModelProperties.isPortletSupport"))
          	return Boolean.FALSE;
      else if (propertyName.equals("IHatsFacetDataModelProperties.isMobileSupport"))
        	return Boolean.FALSE;
      else if (propertyName.equals("IHatsFacetDataModelProperties.portletType")) {
          // The portlet type defaults to this string even though isPortletSupport defaults to
          // false.
          return "JSR168_PORTLET";
      }
      return super.getDefaultProperty(propertyName);
    }
    
}

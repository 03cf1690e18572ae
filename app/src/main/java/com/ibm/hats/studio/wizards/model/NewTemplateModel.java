package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;

/**
 * Wizard model for a new template, keyed by string fields; the resource type passed to package and
 * location lookups is 2.
 */
public class NewTemplateModel extends AbstractNewResourceModel
{
   /**
    *  Source selection option. Can contain BLANK_OPTION, PROJECT_TEMPLATE_OPTION or EXTERNAL_TEMPLATE_OPTION.
    */
   public static final int BLANK_OPTION = 0;
   public static final int PROJECT_TEMPLATE_OPTION = 1;
   public static final int EXTERNAL_TEMPLATE_OPTION = 2;     
   /**
    *  Key associated to a String containing the file path of the project template selected as source.
    */
   public static final String PROJECT_TEMPLATE = "PROJECT_TEMPLATE"; //$NON-NLS-1$;
   /**
    *  Key associated to a String containing the file path of the external template selected as source.
    */
   public static final String EXTERNAL_TEMPLATE = "EXTERNAL_TEMPLATE"; //$NON-NLS-1$;
   /**
    *  Key associated to a Boolean defining if the new template should be set as default.  
    */
   public static final String SET_DEFAULT_TEMPLATE = "SET_DEFAULT_TEMPLATE"; //$NON-NLS-1$;
   /**
    *  Key associated to a Integer containing the type of the template source selection.
    *  Can be BLANK_OPTION, PROJECT_TEMPLATE_OPTION or EXTERNAL_TEMPLATE_OPTION.
    */
   public static final String TEMPLATE_SOURCE_OPTION = "TEMPLATE_SOURCE_OPTION"; //$NON-NLS-1$;
   
   public NewTemplateModel(IProject projectField)
   {
	  updateData("PROJECT_FIELD",projectField); //$NON-NLS-1$
      // Package lookup is tried against the project first; an empty result falls back to the
      // project-independent default.
      String defaultPackageName = StudioFunctions.getDefaultPackageNameForResource(projectField, getResourceType());
      if (defaultPackageName.length() == 0)
      {
    	  defaultPackageName = StudioFunctions.getDefaultPackageNameForResource(getResourceType());
      }
	  updateData("PACKAGE_FIELD",defaultPackageName); //$NON-NLS-1$
	   
	  // Location is derived after PACKAGE_FIELD is stored, so this call must stay after the
	  // package update.
	  Object name = getDefaultLocation();
	  updateData("LOCATION_FIELD",name); //$NON-NLS-1$
   }
   
   public void setDefault()
   {
	  updateData("NAME_FIELD",""); //$NON-NLS-1$ //$NON-NLS-2$
	  updateData("DESCRIPTION_FIELD",""); //$NON-NLS-1$ //$NON-NLS-2$
	  // Source defaults to blank, leaving both template paths empty strings rather than null.
	  updateData(TEMPLATE_SOURCE_OPTION, new Integer(BLANK_OPTION));
	  updateData(PROJECT_TEMPLATE,""); //$NON-NLS-1$
	  updateData(EXTERNAL_TEMPLATE,""); //$NON-NLS-1$
	  updateData(SET_DEFAULT_TEMPLATE, Boolean.FALSE);
   }

   public int getResourceType()
   {
      return 2;
   }
}

package com.ibm.hats.hatsle;

public class TemplateSettings
{
    /**
     * The class name of the Template settings class
     */
    public static final String CLASS_NAME = "com.ibm.hats.hatsle.TemplateSettings";

    // Types of settings
    public static final String TYPE_STRING            = "string";
    public static final String TYPE_IMAGE             = "image";
    public static final String TYPE_STYLE_SHEET       = "stylesheet";
    public static final String TYPE_GLOBAL_VARIABLE   = "globalVariable";


    /**
     * Converts the template setting type into a custom property type
     * @param type The template setting type.
     * @return The custom property type, or -1 if type is null.
     */

    public static int convertTypeToHCustomPropertyType(String type)
    {
        if (type == null)
        {
            return -1;
        }
    
        int ret = -1;
        // Image and stylesheet map to 4. Global variable and every other non-null type map to 0.
        if (type.equals(TYPE_IMAGE))
            ret = 4;
        else if (type.equals(TYPE_STYLE_SHEET))
            ret = 4;
        else if (type.equals(TYPE_GLOBAL_VARIABLE))
            ret = 0;
        else
            ret = 0;
        return ret;
    }

}

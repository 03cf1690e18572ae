package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;

/**
 * ICustomPropertyValidator is intended to test whether a custom
 * property value is validly defined.
 */

public interface ICustomPropertyValidator
{
   /**
    * Returns whether the value is acceptable. existingProps lets the check depend on other
    * property values.
    */
   boolean validateValue(String name, String value, Properties existingProps);
 
   /**
    * Builds the message for a value that validateValue has rejected, with label text taken from
    * labelBundle.
    */
   String getErrorMessage(String name, String value, ResourceBundle labelBundle);
}

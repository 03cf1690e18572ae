package com.ibm.hats.hatsle;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertyValidator;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Finds the default validator for an object
 */
public class DynamicCustomValidatorFactory {
       /**
	 * Returns the default validator for the object based on its type
	 * 
	 * @param o the input object
	 * @return an object of type <code>ICustomPropertyValidator</code>
	 */
	public ICustomPropertyValidator typeMatch(HCustomProperty o) {
		// Type codes map to validators: 2 float, 1 int, 8 int greater than zero, 9 int zero or
		// more, 7 color; any other code falls to the non-null check. A new validator is created on
		// every call.
		if (o.getType()==2) {
			return new FloatValidator();
		}
		if (o.getType()==1) {
			return new IntegerValidator();
		}
		if (o.getType()==8) {
			return new GreaterThanZeroIntegerValidator();
		}
		if (o.getType()==9) {
			return new NonNegativeIntegerValidator();
		}
		if (o.getType()==7) {
			return new ColorValidator();
		}
		return new GenericValidator();
	}
	//Generic Validator accepts any non-null value
	private static class GenericValidator implements ICustomPropertyValidator {
		/**
		 * Tests the validity of a value
		 */
		public boolean validateValue(String key, String val, Properties ps) {
			// An empty string counts as valid.
			return (val != null);
		}

		/**
		 * Returns an error message for a given key
		 * @param key the name of the property
		 * @param val the input object
		 * @param bundle
		 * @return a String with an error message
		 */
		public String getErrorMessage(String key, String val, ResourceBundle bundle) {
			// All subclasses inherit this message, so every validator reports
			// GENERIC_INVALID_VALUE with the key as {0} and the value as {1}.
			if (bundle == null) {
				return "";
			}
			String[] keyValueArray = {
					 key,
					 val};
			return MessageFormat.format(
					bundle.getString("GENERIC_INVALID_VALUE"),
					keyValueArray);
		}

	}

	//THIS VALIDATOR CHECKS THAT VALUE IS GREATER THAN ZERO
	private static class GreaterThanZeroIntegerValidator extends IntegerValidator {

        public boolean validateValue(String key, String value, Properties props) {
             try {
                    // Null, non-numeric or out-of-int-range text throws and yields false. "0"
                    // fails here but passes the non-negative check.
                    int i = new Integer(value).intValue();
                    return i > 0;
            }
            catch (Throwable e) {
                    return false;
            }
        }
    }

	//THIS VALIDATOR CHECKS THAT VALUE IS NONNEGATIVE
    private static class NonNegativeIntegerValidator extends IntegerValidator {

        public boolean validateValue(String key, String value, Properties props) {
            try {
                         int i = new Integer(value).intValue();
                         return i >= 0;
                }
                catch (Throwable e) {
                        return false;
                }
        }

    }

	//THIS VALIDATOR CHECKS THAT VALUE IS AN INTEGER
    private static class IntegerValidator extends GenericValidator {
        public boolean validateValue(String key, String s, Properties ps) {
            try {
                // Surrounding spaces are rejected: " 5" is invalid.
                Integer.parseInt(s);
                return true;
            }
            catch (Throwable t) {
                return false;
            }
        }
    }


	//THIS VALIDATOR CHECKS THAT VALUE IS A FLOAT
	private static class FloatValidator extends GenericValidator {
        public boolean validateValue(String key, String s, Properties ps) {
            try {
                 // parseFloat trims whitespace and accepts forms such as "1e3", "2f", "NaN" and
                 // "Infinity"; null throws and yields false.
                 Float.parseFloat(s);
                 return true;
            }
            catch (Throwable t) {
                        return false;
            }
        }
     }

	//THIS VALIDATOR CHECKS THAT VALUE IS A VALID COLOR
	private static class ColorValidator extends GenericValidator {
        public boolean validateValue(String key, String s, Properties ps) {
			 // Names must match exactly in upper case; "blue" and null are rejected.
			 if ("BLANK".equals(s) || "BLUE".equals(s) || "RED".equals(s)
				|| "GREEN".equals(s) || "GRAY".equals(s) || "WHITE".equals(s)
				|| "CYAN".equals(s) || "MAGENTA".equals(s) || "BROWN".equals(s)
                		|| "LBLUE".equals(s) || "LRED".equals(s) || "LGREEN".equals(s)
				|| "HWHITE".equals(s) || "WHITE".equals(s) || "LCYAN".equals(s)             
				 || "LMAGENTA".equals(s) || "YELLOW".equals(s)) {
          	return true;
           }
           else
           {
            return false;
           }
          }        
       }



 }

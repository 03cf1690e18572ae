/*
 * Rejects an empty label index or data-set label index only while its matching extract flag is
 * set, accepts every other tag, and maps a rejected tag to a resource-bundle error message, with a
 * generic formatted message for other tags.
 */
package com.ibm.hats.common;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Validates settings for Graph widget
 */
public class GraphSettingsValidator implements ICustomPropertyValidator {

    private static final String Copyright =
        "(C) Copyright Example Vendor 2003.";

	public GraphSettingsValidator() {}
	
	/**
	 * @see ICustomPropertyValidator#validateValue(String, String, Properties)
	 */
	public boolean validateValue(String tagName, String value, Properties parentProps) {

		if (tagName.equals("labelIndex")) {
			// The flag counts as set only when it reads "true", ignoring case, so an absent flag
			// accepts any index.
			if (new Boolean(parentProps.getProperty("extractLabels")).booleanValue() 
				&& (parentProps.getProperty("labelIndex").equals("")))
					return false;
		} else if (tagName.equals("dataSetLabelIndex")) {
			if (new Boolean(parentProps.getProperty("extractDataSetLabels")).booleanValue() 
				&& (parentProps.getProperty("dataSetLabelIndex").equals("")))
					return false;
		}	
		
		return true;
	}
	
	/**
	 * @see ICustomPropertyValidator#getErrorMessage(String, String, ResourceBundle)
	 */
	public String getErrorMessage(String tagName, String value, ResourceBundle r) {
		// The tag name and value fill the {0} and {1} slots of the generic pattern.
		String labels[] = {tagName, value};
		if (tagName.equals("labelIndex"))
			return r.getString("GRAPH_WIDGET_INVALID_LABEL_INDEX");
		else if (tagName.equals("dataSetLabelIndex"))
			return r.getString("GRAPH_WIDGET_INVALID_DATA_SET_LABEL_INDEX");
		else
			return MessageFormat.format(r.getString("GENERIC_INVALID_VALUE"), labels);
	}

}

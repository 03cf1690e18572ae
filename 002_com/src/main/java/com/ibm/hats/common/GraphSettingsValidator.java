/*
 * Checks graph widget settings one key at a time and supplies the matching error text.
 * validateValue fails only when a label-index key is empty while its extraction flag is true.
 * getErrorMessage returns a dedicated bundle message for those two index keys and a generic
 * message for any other key.
 */
package com.ibm.hats.common;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

public class GraphSettingsValidator implements ICustomPropertyValidator
{
    
    /**
     * Property keys; the dataSource{0} names hold a {0} slot for a data source number.
     */
    public static final String
    
        PROPERTY_DATA_SET_NUMBER = "dataSetNumber",
        PROPERTY_EXTRACT_SOURCE = "extractSource",
        PROPERTY_WIDTH = "width",
        PROPERTY_HEIGHT = "height",
        PROPERTY_BACKGROUND_COLOR = "backgroundColor",
        PROPERTY_BACKGROUND_IMAGE = "backgroundImage",
        PROPERTY_BACKGROUND = "backgroundImage and backgroundColor",
        PROPERTY_X_AXIS_TITLE = "xAxisTitle",
        PROPERTY_Y_AXIS_TITLE = "yAxisTitle",
        PROPERTY_AXIS_COLOR = "axisColor",
        PROPERTY_EXTRACT_LABELS = "extractLabels",
        PROPERTY_LABEL_INDEX = "labelIndex",
        PROPERTY_LABEL_COLOR = "labelColor",
        PROPERTY_EXTRACT_DATA_SET_LABELS = "extractDataSetLabels",
        PROPERTY_DATA_SET_LABEL_INDEX = "dataSetLabelIndex",
        PROPERTY_DATA_SOURCE_N = "dataSource{0}",
        PROPERTY_DATA_SOURCE_N_COLOR ="dataSource{0}Color",
        PROPERTY_DATA_SOURCE_N_LEGEND = "dataSource{0}Legend";
    
    public boolean validateValue(String key, String value, Properties props)
	{
        // new Boolean(...) is true only for "true" in any case, so a missing or other
        // extractLabels value means extraction is off and any label index passes.
        if (key.equals(PROPERTY_LABEL_INDEX) &&
            new Boolean(props.getProperty(PROPERTY_EXTRACT_LABELS)).booleanValue() &&
            props.getProperty(PROPERTY_LABEL_INDEX).equals(""))
        {
            return false;
        }
        
        // Same rule as above, applied to the data-set label index and its own extraction flag.
        if (key.equals(PROPERTY_DATA_SET_LABEL_INDEX) &&
            new Boolean(props.getProperty(PROPERTY_EXTRACT_DATA_SET_LABELS)).booleanValue() &&
            props.getProperty(PROPERTY_DATA_SET_LABEL_INDEX).equals(""))
        {
            return false;
        }
        
        return true;
	}

	public String getErrorMessage(String key, String value, ResourceBundle bundle)
	{
        Object[] args = { key, value };
    
        if (key.equals(PROPERTY_LABEL_INDEX))
        {
            return bundle.getString("GRAPH_WIDGET_INVALID_LABEL_INDEX");
        }
        else if (key.equals(PROPERTY_DATA_SET_LABEL_INDEX))
        {
            return bundle.getString("GRAPH_WIDGET_INVALID_DATA_SET_LABEL_INDEX");
        }
        
        // MessageFormat puts the key at {0} and the rejected value at {1} of the generic message.
        return MessageFormat.format(bundle.getString("GENERIC_INVALID_VALUE"), args);
	}

}

/*
 * Base for chart widgets that turn a grid of host screen elements into data series, point labels
 * and legends, and that describe and guess their own settings. getWidgetSettings reads and checks
 * a Properties object into the protected fields, logging each problem and returning false. It must
 * run before the extraction methods, because they read labelindex, dataSetLabelIndex, dataindex
 * and datasetnumber from those fields. The by-row or by-column methods then fill datasource,
 * labels and legends from a Vector of row Vectors. getCustomProperties lists the editable settings
 * over three pages, and the static buildPropertiesFrom methods infer settings by counting numeric
 * cells.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.GraphSettingsValidator;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertyValidator;
import com.ibm.hats.util.Ras;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * <p>
 * This is the base class for graph widgets.
 *   
 */

public abstract class AbstractGraphWidget extends Widget  {

    private static final String Copyright = "(C) Copyright Example Corp. 2003.";
    
	/**
	 * Class name passed to Ras.logMessage with every message logged from getWidgetSettings.
	 */
	static final public String CLASS_NAME = "com.ibm.hats.widget.AbstractGraphWidget";

	/**
	 * Loaded by name in getCustomComposite, so this class needs no compile-time reference to it.
	 */
	private final static String CUSTOM_COMPOSITE_CLASS_NAME = 
		"com.ibm.hats.studio.composites.GraphSettingsComposite";
	
	/**
	 * One shared validator instance is attached to both the label index and data-set label index
	 * entries on page 3.
	 */
	private final static ICustomPropertyValidator graphSettingsValidator = 
		new GraphSettingsValidator();
	
	/**
	 * Count of data sets from dataSetNumber; it bounds the dataSourceN loop in getWidgetSettings
	 * and the legend padding.
	 */
	protected int datasetnumber = 0;

	/**
	 * Holds row or col once extractSource passes its check; stays empty otherwise.
	 */
	protected String dataextraction = "";

	protected String graphimage = "";

	protected String graphcolor = "";

	/**
	 * 1-based row or column numbers of each data set, kept as the validated strings and parsed
	 * again at each use.
	 */
	protected Vector dataindex = new Vector();

	/**
	 * One Vector of caption strings per extracted series, appended by getDatabyColumn or
	 * getDatabyRow.
	 */
	protected Vector datasource = new Vector();

	protected Vector labels = new Vector();

	/**
	 * 1-based position of the label column or row, 0 when label extraction is off, so labelindex -
	 * 1 is -1 and matches no position.
	 */
	protected int labelindex = 0;

	protected String labelcolor;

	protected Vector datacolor = new Vector();

	/**
	 * 1-based position of the row or column holding data-set names, 0 when that extraction is off.
	 */
	protected int dataSetLabelIndex = 0;

	/**
	 * Per data set legend text, from the settings or from the host data depending on
	 * dataSetLabelIndex.
	 */
	protected Vector legends = new Vector();

	/**
	 * x-axis title then y-axis title, each appended only when its key is present.
	 */
	protected Vector axistitle = new Vector();

	protected String axiscolor;

	/**
	 * Width then height as strings, each appended only after it parses as an int.
	 */
	protected Vector graphsize = new Vector();

	/**
	 * root, relativePath, then bgroot or an empty string; the bgroot slot is appended in every
	 * case.
	 */
	protected Vector graphpath = new Vector();

	protected boolean extractLabels = false;
	
	protected boolean extractDataSetLabels = false;

	public static final String PROPERTY_DATA_SET_NUMBER = "dataSetNumber";

	public static final String PROPERTY_EXTRACT_SOURCE = "extractSource";

	public static final String PROPERTY_WIDTH = "width";

	public static final String PROPERTY_HEIGHT = "height";

	public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";

	public static final String PROPERTY_BACKGROUND_IMAGE = "backgroundImage";

	public static final String PROPERTY_BACKGROUND = "backgroundImage and backgroundColor";

	public static final String PROPERTY_X_AXIS_TITLE = "xAxisTitle";

	public static final String PROPERTY_Y_AXIS_TITLE = "yAxisTitle";

	public static final String PROPERTY_AXIS_COLOR = "axisColor";

	public static final String PROPERTY_EXTRACT_LABELS = "extractLabels";
	
	public static final String PROPERTY_LABEL_INDEX = "labelIndex";

	public static final String PROPERTY_LABEL_COLOR = "labelColor";

	public static final String PROPERTY_EXTRACT_DATA_SET_LABELS = "extractDataSetLabels";
	
	public static final String PROPERTY_DATA_SET_LABEL_INDEX = "dataSetLabelIndex";
	
	/**
	 * MessageFormat pattern; with argument "2" it yields dataSource2. Callers pass
	 * Integer.toString(i) rather than an Integer, so a number of 1000 or more is not formatted
	 * with a locale grouping separator.
	 */
	public static final String PROPERTY_DATA_SOURCE_N = "dataSource{0}";

	public static final String PROPERTY_DATA_SOURCE_N_COLOR = "dataSource{0}Color";

	public static final String PROPERTY_DATA_SOURCE_N_LEGEND = "dataSource{0}Legend";

	/**
	 * The only extractSource values getWidgetSettings accepts.
	 */
	public static final String SOURCE_ROW = "row";

	public static final String SOURCE_COL = "col";
	
	/**
	 * Every caption taken by the data, label and legend methods passes through here, so overriding
	 * it changes all extracted text; this version returns the input unchanged.
	 */
	public String convertBidiText(String original) {
		return original;
	}

	/**
	 * This method initializes the variables with the properties read from the settings.
	 */
	protected boolean getWidgetSettings(Properties settings) {
		// Each failed check logs and clears flag, but parsing goes on, so one call reports every
		// problem and still fills the fields that passed. The Vector fields are appended to and
		// never cleared, so a second call on the same instance adds a second set of entries.
		boolean flag = true;
		
		//Number of Data Set Extraction
		if (settings.getProperty(PROPERTY_DATA_SET_NUMBER) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 1,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_DATA_SET_NUMBER); //$NON-NLS-1$
			flag = false;
		} else if (settings.getProperty(PROPERTY_DATA_SET_NUMBER).equals("")) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 2,
					"WIDGETSETTING__VALUE_ERROR", PROPERTY_DATA_SET_NUMBER); //$NON-NLS-1$
			flag = false;
		} else {
			try {
				// A non-numeric value leaves datasetnumber at its previous value, 0 on a new
				// instance, and the data-set loop below runs that many times.
				datasetnumber = Integer.parseInt(settings
						.getProperty(PROPERTY_DATA_SET_NUMBER));
			} catch (NumberFormatException nfe) {
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 3,
						"WIDGETSETTING__INVALIDVALUE_ERROR",
						PROPERTY_DATA_SET_NUMBER); //$NON-NLS-1$
				flag = false;
			}
		}
      //DataExtraction Source
		if (settings.getProperty(PROPERTY_EXTRACT_SOURCE) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 4,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_EXTRACT_SOURCE); //$NON-NLS-1$
			flag = false;
		} else if (settings.getProperty(PROPERTY_EXTRACT_SOURCE).equals("")) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 5,
					"WIDGETSETTING__VALUE_ERROR", PROPERTY_EXTRACT_SOURCE); //$NON-NLS-1$
			flag = false;
		} else if (!settings.getProperty(PROPERTY_EXTRACT_SOURCE).equals(SOURCE_COL)
				&& !settings.getProperty(PROPERTY_EXTRACT_SOURCE).equals(SOURCE_ROW)) {
			// Only the exact strings row and col pass; any difference in case fails.
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 6,
					"WIDGETSETTING__INVALIDVALUE_ERROR", PROPERTY_EXTRACT_SOURCE); //$NON-NLS-1$
			flag = false;
		} else {
			dataextraction = settings.getProperty("extractSource");
		}
    
      //Width
		if (settings.getProperty(PROPERTY_WIDTH) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 7,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_WIDTH); //$NON-NLS-1$
			flag = false;
		} else if (settings.getProperty(PROPERTY_WIDTH).equals("")) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 8,
					"WIDGETSETTING__VALUE_ERROR", PROPERTY_WIDTH); //$NON-NLS-1$
			flag = false;
		} else {
			try {
				// validates that the width is numeric
				Integer.parseInt(settings.getProperty(PROPERTY_WIDTH));
				// The original string is stored, not the parsed int, so leading zeros such as 0250
				// are kept.
				graphsize.addElement(settings.getProperty(PROPERTY_WIDTH));
			} catch (Exception e) {
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 9,
						"WIDGETSETTING__INVALIDVALUE_ERROR", PROPERTY_WIDTH); //$NON-NLS-1$
				flag = false;
			}
		}
      //Height
		if (settings.getProperty(PROPERTY_HEIGHT) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 16,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_HEIGHT); //$NON-NLS-1$
			flag = false;
		} else if (settings.getProperty(PROPERTY_HEIGHT).equals("")) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 17,
					"WIDGETSETTING__VALUE_ERROR", PROPERTY_HEIGHT); //$NON-NLS-1$
			flag = false;
		} else {
			try {
				// validates that the height is numeric
				Integer.parseInt(settings.getProperty(PROPERTY_HEIGHT));
				graphsize.addElement(settings.getProperty(PROPERTY_HEIGHT));
			} catch (Exception e) {
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 18,
						"WIDGETSETTING__INVALIDVALUE_ERROR", PROPERTY_HEIGHT); //$NON-NLS-1$
				flag = false;
			}
		}
      //xAxis Label
		if (settings.getProperty(PROPERTY_X_AXIS_TITLE) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 19,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_X_AXIS_TITLE); //$NON-NLS-1$
			flag = false;
		} else {
			// An empty title is accepted; only a missing key fails.
			axistitle.addElement(settings.getProperty(PROPERTY_X_AXIS_TITLE));
		}

      //yAxis Label
		if (settings.getProperty(PROPERTY_Y_AXIS_TITLE) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 21,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_Y_AXIS_TITLE); //$NON-NLS-1$
			flag = false;
		} else {
			axistitle.addElement(settings.getProperty(PROPERTY_Y_AXIS_TITLE));
		}

      //Extract Labels 
      extractLabels = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_EXTRACT_LABELS, CommonFunctions.getSettingProperty_int(settings, PROPERTY_LABEL_INDEX, -1) > 0);
        // The fallback passed to getSettingProperty_boolean is whether labelIndex reads above 0.
        // With extraction on, an index below 1, including the -1 used when the key is missing,
        // fails the check.
        if (extractLabels) {
          // Label Index

            labelindex = CommonFunctions.getSettingProperty_int(settings, PROPERTY_LABEL_INDEX, -1);
            
            if (labelindex < 1) {
                Ras.logMessage(4L, CLASS_NAME,
                        "getWidgetSettings:", 24,
                        "WIDGETSETTING__VALUE_ERROR", PROPERTY_LABEL_INDEX); //$NON-NLS-1$
                flag = false;
            }
        } else {
            // Zero keeps labelindex - 1 at -1 in the extraction methods, so no column or row is
            // skipped for labels.
            labelindex = 0;
        }

      //Extract Data Set Labels
      extractDataSetLabels = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_EXTRACT_DATA_SET_LABELS, CommonFunctions.getSettingProperty_int(settings, PROPERTY_DATA_SET_LABEL_INDEX, -1) > 0);
        // Same rule as for labels: with extraction on, the index must be at least 1.
        if (extractDataSetLabels) {
          // Data Set Label Index
    	      
            dataSetLabelIndex = CommonFunctions.getSettingProperty_int(settings, PROPERTY_DATA_SET_LABEL_INDEX, -1);
	        
	    	  if (dataSetLabelIndex < 1) {
	    		  Ras.logMessage(4L, CLASS_NAME,
	    				  "getWidgetSettings:", 33,
	    				  "WIDGETSETTING__VALUE_ERROR", PROPERTY_DATA_SET_LABEL_INDEX); //$NON-NLS-1$
	    		  flag = false;
	    	  }
	      } else {
	    	  // Zero means no host row or column is skipped as the data-set label line.
	    	  dataSetLabelIndex = 0;
	      }

      //Background 
		if (settings.getProperty(PROPERTY_BACKGROUND_IMAGE) != null) {
			graphimage = settings.getProperty(PROPERTY_BACKGROUND_IMAGE);
		}
		if (settings.getProperty(PROPERTY_BACKGROUND_COLOR) != null) {
			graphcolor = settings.getProperty(PROPERTY_BACKGROUND_COLOR);
		}
		if (settings.getProperty(PROPERTY_BACKGROUND_IMAGE) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 35,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_BACKGROUND); //$NON-NLS-1$
			flag = false;
		}
		if (settings.getProperty(PROPERTY_BACKGROUND_COLOR) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 36,
					"WIDGETSETTING__VALUE_ERROR", PROPERTY_BACKGROUND); //$NON-NLS-1$
			flag = false;
		}
      //Axis Color
		if (settings.getProperty(PROPERTY_AXIS_COLOR) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 37,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_AXIS_COLOR); //$NON-NLS-1$
			flag = false;
		} else if (settings.getProperty(PROPERTY_AXIS_COLOR).equals("") || settings.getProperty(PROPERTY_AXIS_COLOR).length() != 7) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 38,
					"WIDGETSETTING__INVALIDVALUE_ERROR", PROPERTY_AXIS_COLOR); //$NON-NLS-1$
			flag = false;
		} else {
			// Reached only for a seven-character value, such as the page 3 default #000000; the
			// characters themselves are not checked.
			axiscolor = settings.getProperty(PROPERTY_AXIS_COLOR);
		}
      //Label Color
		if (settings.getProperty(PROPERTY_LABEL_COLOR) == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 39,
					"WIDGETSETTING__KEY_ERROR", PROPERTY_LABEL_COLOR); //$NON-NLS-1$
			flag = false;
		} else if (settings.getProperty(PROPERTY_LABEL_COLOR).equals("") || settings.getProperty(PROPERTY_LABEL_COLOR).length() != 7) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 40,
					"WIDGETSETTING__INVALIDVALUE_ERROR", PROPERTY_LABEL_COLOR); //$NON-NLS-1$
			flag = false;
		} else {
			labelcolor = settings.getProperty(PROPERTY_LABEL_COLOR);
		}
      //DataSets
		for (int i = 1; i <= datasetnumber; i++) {
			String num[] = new String[] {Integer.toString(i)};
			//Data Index
			if (settings.getProperty(MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)) == null) { //$NON-NLS-1$
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 41,
						"WIDGETSETTING__KEY_ERROR", MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)); //$NON-NLS-1$
				flag = false;
			} else if (settings.getProperty(MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)).equals("")) { //$NON-NLS-1$
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 48,
						"WIDGETSETTING__VALUE_ERROR", MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)); //$NON-NLS-1$
				flag = false;
			} else {
				try {
					Integer.parseInt(settings.getProperty(MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)));
					// Only the string is kept; the extraction methods parse it again and subtract
					// 1 to get a zero-based position.
					dataindex.addElement(settings
							.getProperty(MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)));
				} catch (NumberFormatException nfe) {
					Ras.logMessage(4L, CLASS_NAME,
							"getWidgetSettings:", 49,
							"WIDGETSETTING__INVALIDVALUE_ERROR", MessageFormat.format(PROPERTY_DATA_SOURCE_N, num)); //$NON-NLS-1$
					flag = false;
				}
			}
			//Color
			if (settings.getProperty(MessageFormat.format(
					PROPERTY_DATA_SOURCE_N_COLOR, num)) == null) {
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 50,
						"WIDGETSETTING__KEY_ERROR", MessageFormat.format(PROPERTY_DATA_SOURCE_N_COLOR,
								num)); //$NON-NLS-1$
				flag = false;
			} else if (settings.getProperty(
					MessageFormat.format(PROPERTY_DATA_SOURCE_N_COLOR, num)).equals("")) { //$NON-NLS-1$
				Ras.logMessage(4L, CLASS_NAME,
						"getWidgetSettings:", 51,
						"WIDGETSETTING__VALUE_ERROR", MessageFormat.format(PROPERTY_DATA_SOURCE_N_COLOR,
								num)); //$NON-NLS-1$
				flag = false;
			} else {
				datacolor.addElement(settings.getProperty(MessageFormat.format(
						PROPERTY_DATA_SOURCE_N_COLOR, num)));
			}
			// DataSet Labels
			if ( dataSetLabelIndex <= 0 ) {
				String legend = CommonFunctions.getSettingProperty_String(settings, 
						MessageFormat.format(PROPERTY_DATA_SOURCE_N_LEGEND, num), "");
				legends.addElement(legend);
			}
		}
      //Path
		if(settings.get("root") == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 52,
					"WIDGETSETTING__KEY_ERROR", "root"); //$NON-NLS-1$
			flag = false;
		} else if(settings.get("root").equals("")) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 53,
					"WIDGETSETTING__VALUE_ERROR", "root"); //$NON-NLS-1$
			flag = false;
		} else {
			graphpath.addElement((String) settings.get("root"));
		}
		if(settings.get("relativePath") == null) {
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 54,
					"WIDGETSETTING__KEY_ERROR", "relativePath"); //$NON-NLS-1$
			flag = false;
		} else if(settings.get("relativePath").equals("")) { //$NON-NLS-1$
			Ras.logMessage(4L, CLASS_NAME,
					"getWidgetSettings:", 55,
					"WIDGETSETTING__VALUE_ERROR", "relativePath"); //$NON-NLS-1$
			flag = false;
		} else {
			graphpath.addElement((String) settings.get("relativePath"));
		}
		// bgroot may be missing or empty; either way an entry is added, so graphpath has three
		// entries when the two required paths are valid.
		if(settings.get("bgroot") == null) {
			// bgroot not a required setting
			graphpath.addElement("");
		} else if(settings.get("bgroot").equals("")) { //$NON-NLS-1$
			graphpath.addElement("");
		} else {
			graphpath.addElement((String) settings.get("bgroot"));
		}
		return flag;
	}

	/**
	 * Builds one series per data index by reading that column from every host row, where each row
	 * Vector holds ComponentElement cells. Example: dataindex 2 and 3, labelindex 1 and
	 * dataSetLabelIndex 1 over four rows give two series of three captions each, from rows 2 to 4.
	 * A data index equal to the label column is skipped, so datasource can hold fewer series than
	 * dataindex has entries.
	 */
	protected void getDatabyColumn(Vector hostData) {
		for (int i = 0; i < dataindex.size(); i++) {
			// Data source settings are 1-based. The value was checked as numeric in
			// getWidgetSettings and stored as a string.
			int index = Integer.parseInt((String) dataindex.elementAt(i)) - 1;
			if (index == labelindex - 1) {
				continue;
			}
			Vector datasource1 = new Vector();

			for (int j = 0; j < hostData.size(); j++) {
				// Skips the same row as getLabelbyColumn, so each series lines up with labels
				// entry by entry; with dataSetLabelIndex 0 no row is skipped.
				if ( j == dataSetLabelIndex - 1) {
					continue;
				}
					
				// A row shorter than the column gives an empty string, keeping every series as
				// long as the number of kept rows.
				if (index < ((Vector) hostData.elementAt(j)).size()) {

					ComponentElement cedata = (ComponentElement) ((Vector) hostData
							.elementAt(j)).elementAt(index);

					String content = convertBidiText(cedata.getCaptionString());

					datasource1.add(content);
				} else
					datasource1.add("");
			}
			datasource.add(datasource1);
		}
	}

	/**
	 * Row counterpart: the data index picks a host row and the values run across its columns. An
	 * empty hostData still appends an empty series for each kept data index.
	 */
	protected void getDatabyRow(Vector hostData) {
		for (int i = 0; i < dataindex.size(); i++) {
			int index = Integer.parseInt((String) dataindex.elementAt(i)) - 1;
			if (index == labelindex - 1) continue;
			Vector datasource1 = new Vector();
			if (hostData.size() != 0) {
				// The first row's width decides how many points each data set gets. Cells missing
				// from a shorter row get an empty value.
				int loop = ((Vector) hostData.elementAt(0)).size();
				for (int j = 0; j < loop; j++) {
					if ( j == dataSetLabelIndex - 1) {
						continue;
					}

					// A data index past the last row yields a series of empty strings rather than
					// an error.
					if (index < hostData.size() && j < ((Vector) hostData.elementAt(index)).size()) {

						ComponentElement cedata = (ComponentElement) ((Vector) hostData
								.elementAt(index)).elementAt(j);

						String content = convertBidiText(cedata.getCaptionString());

						datasource1.add(content);
					} else
						datasource1.add("");
				}
			}
			datasource.add(datasource1);
		}
	}

	/**
	 * One label per host row, taken from column labelindex and trimmed. With label extraction off,
	 * labelindex is 0, so each kept row gets an empty label and the count still matches the series
	 * length from getDatabyColumn.
	 */
	protected void getLabelbyColumn(Vector hostData) {
		for (int j = 0; j < hostData.size(); j++) {
			if (j == dataSetLabelIndex - 1) {
				continue;
			}
			if (labelindex <= ((Vector) hostData.elementAt(j)).size()
					&& labelindex >= 1) {

				ComponentElement celabel = (ComponentElement) ((Vector) hostData
						.elementAt(j)).elementAt(labelindex - 1);
				labels.add(convertBidiText(celabel.getCaptionString().trim()));
			} else
				labels.add("");
		}
	}

	/**
	 * One label per column of the first row, taken from row labelindex; the column skipped here is
	 * the same one getDatabyRow skips. An empty hostData yields no labels.
	 */
	protected void getLabelbyRow(Vector hostData) {
		if (hostData.size() != 0) {
			int loop = ((Vector) hostData.elementAt(0)).size();
			for (int j = 0; j < loop; j++) {
				if ( j == dataSetLabelIndex - 1) {
					continue;
				}

				// Empty label when extraction is off, the label row does not exist, or that row is
				// shorter than the first row.
				if (labelindex <= hostData.size() && labelindex >= 1
						&& j < ((Vector) hostData.elementAt(labelindex - 1)).size()) {

					ComponentElement celabel = (ComponentElement) ((Vector) hostData
							.elementAt(labelindex - 1)).elementAt(j);
					labels.add(convertBidiText(celabel.getCaptionString().trim()));
				} else
					labels.add("");
			}
		}
	}
	
	/**
	 * With data-set labels on, each data set's legend is the cell at column dataSetLabelIndex of
	 * its own row. A row number out of range, a non-numeric index or a short row lands in the
	 * catch and gives an empty legend, so legends gains one entry per data index.
	 */
	protected void getLegendsbyRow(Vector hostData) {
		if (dataSetLabelIndex > 0) {
			for (int i = 0; i < dataindex.size(); i++) {
				Vector colData;
				try {
					int row = Integer.parseInt((String) dataindex.elementAt(i));
					if (row >= 1 && row <= hostData.size()) {
						colData = (Vector) hostData.elementAt(row - 1);
						ComponentElement ce = (ComponentElement) colData
						.elementAt(dataSetLabelIndex - 1);
						legends.add(convertBidiText(ce.getCaptionString().trim()));
					} else
						throw new Exception();
					
				} catch (Exception e) {
					legends.add("");
				}
			}
		}
		// Pads legends to datasetnumber + 1 entries when it holds fewer. Example: datasetnumber 3
		// with three legends from getWidgetSettings starts at i = 3, adds one empty string and
		// ends at size 4.
		for (int i = legends.size(); i <= datasetnumber; i++) {
            legends.add("");
        }
	}

	/**
	 * Column counterpart: all legends come from the single row dataSetLabelIndex, one cell per
	 * data column. That row is fetched outside the try, so hostData must hold at least
	 * dataSetLabelIndex rows.
	 */
	protected void getLegendsbyColumn(Vector hostData) {
		if (dataSetLabelIndex > 0) {
			Vector rowData = (Vector) hostData.elementAt(dataSetLabelIndex - 1);
			for (int i = 0; i < dataindex.size(); i++) {
				try {
					int col = Integer.parseInt((String) dataindex.elementAt(i));
					if (col >= 1 && col <= rowData.size()) {
						ComponentElement ce = (ComponentElement) rowData
								.elementAt(col - 1);
						legends.add(convertBidiText(ce.getCaptionString().trim()));
					} else
						throw new Exception();
				} catch (Exception e) {
					legends.add("");
				}
			}
		}
		// Same padding rule as in getLegendsbyRow.
		for (int i = legends.size(); i <= datasetnumber; i++) {
			legends.add("");
		}
	}
	
	/**
	 * Matches the three page numbers handled by getCustomProperties.
	 */
	public int getPropertyPageCount() {
		return 3;
	}
	
	/**
	 * Page 3 is the full list of general settings, page 1 is that list without the data-set count
	 * and the four label extraction entries, and page 2 has entries for each data set. Any other
	 * page number returns an empty Vector.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		Vector v = new Vector();
		if (iPageNumber == 1) {
			// Page 1 is built by calling page 3 and filtering by name, so a property added to page
			// 3 also shows on page 1 unless its name is put in excludes.
			Vector s = getCustomProperties(3, properties, bundle);
			for (int i=0; i<s.size(); i++) {
				String excludes[] = new String[] {
						PROPERTY_DATA_SET_NUMBER,
						PROPERTY_LABEL_INDEX, 
						PROPERTY_DATA_SET_LABEL_INDEX,
						PROPERTY_EXTRACT_LABELS,
						PROPERTY_EXTRACT_DATA_SET_LABELS
				};
				HCustomProperty p = (HCustomProperty)s.get(i);
				boolean exclude = false;
				for (int j=0; j<excludes.length; j++) {
					if (p.getName().equals(excludes[j])) {
						exclude = true;
						break;
					}
				}
				if (!exclude) {
					v.add(p);
				}
			}
		} else if (iPageNumber == 2) {
			// Any exception, such as a missing bundle key, is swallowed, and the entries added
			// before it are returned.
			try {
				int count = CommonFunctions.getSettingProperty_int(properties,
						PROPERTY_DATA_SET_NUMBER, 0);
				// This local shadows the field and defaults to true, so legend entries appear only
				// when the setting is explicitly false.
				boolean extractDataSetLabels = 
					CommonFunctions.getSettingProperty_boolean(
							properties,
							PROPERTY_EXTRACT_DATA_SET_LABELS, 
							true);
				String source = CommonFunctions.getSettingProperty_String(
						properties,
						PROPERTY_EXTRACT_SOURCE, "row");
				// When extractSource is absent, this page words its entries as rows.
				if (source.equals("row")) {
					source = bundle.getString("GRAPH_WIDGET_SET_ROW");
				} else {
					source = bundle.getString("GRAPH_WIDGET_SET_COLUMN");
				}
				for (int i=1; i <= count; i++) {
					// The second argument is the localized row or column word, available to the
					// bundle patterns as {1}; the key patterns use only {0}. Default colors come
					// from getRandomColor(i), as in the buildPropertiesFrom methods for the same
					// position.
					String num[] = new String[] { Integer.toString(i), source };
					//Data Index
					v.add(new HCustomProperty(
							MessageFormat.format(PROPERTY_DATA_SOURCE_N, num),
							1, 
							MessageFormat.format(bundle.getString("GRAPH_WIDGET_DATA_SET"), num), 
							true, 
							null,
							null, 
							Integer.toString(i),
							null, 
							"com.ibm.hats.doc.hats1531")); //$NON-NLS-1$
					
					//Color
					
					v.add(new HCustomProperty(
							MessageFormat.format(PROPERTY_DATA_SOURCE_N_COLOR, num),
							7,
							bundle.getString("GRAPH_WIDGET_SET_COLOR"), 
							false, 
							null, 
							null, 
							getRandomColor(i), 
							null,
							"com.ibm.hats.doc.hats1532")); //$NON-NLS-1$

					if (!extractDataSetLabels) {
						// Legend
						v.add(new HCustomProperty(
								MessageFormat.format(PROPERTY_DATA_SOURCE_N_LEGEND, num),
								0,
								bundle.getString("GRAPH_WIDGET_SET_LEGEND"), 
								false, 
								null, 
								null, 
								MessageFormat.format(bundle.getString("GRAPH_WIDGET_SERIES"), num), 
								null,
								"com.ibm.hats.doc.hats1533"));
					}
				}
			} catch (Exception e) {
			}
		} else if (iPageNumber == 3) {
			// Defaults on this page include 250 by 250 pixels, col as the source and #000000 for
			// axis and label colors, which pass the seven-character check in getWidgetSettings.
			v.add(new HCustomProperty(
					PROPERTY_DATA_SET_NUMBER, 
					8,
					bundle.getString("GRAPH_WIDGET_DATA_SET_COUNT"), 
					true, 
					null,
					null, 
					"1", 
					null, 
					"com.ibm.hats.doc.hats1251")); //$NON-NLS-1$
			// Display texts and stored values pair by position: the first display entry is stored
			// as row, the second as col.
			v.add(new HCustomProperty(
					PROPERTY_EXTRACT_SOURCE, 
					4, 
					bundle.getString("GRAPH_WIDGET_DATA_SOURCE"),
					true, 
					new String[]{bundle.getString("ROW"),bundle.getString("COLUMN")}, 
					new String[]{"row","col"}, 
					"col", 
					null, 
					"com.ibm.hats.doc.hats1252")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_WIDTH, 
					8, 
					bundle.getString("WIDTH_PIXELS"),
					true, 
					null, null, 
					"250", 
					null,
					"com.ibm.hats.doc.hats1253")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_HEIGHT, 
					8, 
					bundle.getString("HEIGHT_PIXELS"),
					true, 
					null, 
					null, 
					"250", 
					null, 
					"com.ibm.hats.doc.hats1254")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_BACKGROUND_COLOR, 
					7,
					bundle.getString("BACKGROUND_COLOR"), 
					true, 
					null, 
					null, 
					"#ffffff", 
					null, 
					"com.ibm.hats.doc.hats1255")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_BACKGROUND_IMAGE, 
					6, 
					bundle.getString("BACKGROUND_IMAGE"), 
					false, 
					new String[]{"*.jpg", "*.jpeg", "*.gif", "*"}, 
					null, 
					"", 
					null, 
					"com.ibm.hats.doc.hats1256")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_X_AXIS_TITLE, 
					0, 
					bundle.getString("GRAPH_WIDGET_X_AXIS"),
					false, 
					null, 
					null, 
					bundle.getString("GRAPH_WIDGET_X_AXIS_VALUE"), 
					null, 
					"com.ibm.hats.doc.hats1258")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_Y_AXIS_TITLE, 
					0, 
					bundle.getString("GRAPH_WIDGET_Y_AXIS"),
					false, 
					null, 
					null, 
					bundle.getString("GRAPH_WIDGET_Y_AXIS_VALUE"), 
					null, 
					"com.ibm.hats.doc.hats1259")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_AXIS_COLOR, 
					7, 
					bundle.getString("GRAPH_WIDGET_AXIS_COLOR"),
					false,
					null, 
					null, 
					"#000000", 
					null, 
					"com.ibm.hats.doc.hats1260")); //$NON-NLS-1$
			
			v.add(new HCustomProperty(
					PROPERTY_LABEL_COLOR,
					7, 
					bundle.getString("GRAPH_WIDGET_LABEL_COLOR"), 
					false, 
					null, 
					null, 
					"#000000", 
					null, 
					"com.ibm.hats.doc.hats1261")); //$NON-NLS-1$

			v.add(HCustomProperty.new_Boolean(
					PROPERTY_EXTRACT_LABELS, 
					bundle.getString(
							"GRAPH_WIDGET_EXTRACT_LABELS"), 
					true,
					null, 
					"com.ibm.hats.doc.hats1542"));
			// The label and data-set label indexes share graphSettingsValidator and both default
			// to 1.
			v.add(new HCustomProperty(
					PROPERTY_LABEL_INDEX, 
					8, 
					bundle.getString("GRAPH_WIDGET_COLUMN"), 
					false, 
					null, 
					null, 
					"1", 
					graphSettingsValidator, 
					"com.ibm.hats.doc.hats1543"));
			v.add(HCustomProperty.new_Boolean(
					PROPERTY_EXTRACT_DATA_SET_LABELS, 
					bundle.getString(
							"GRAPH_WIDGET_EXTRACT_DATA_SET_LABELS"), 
					true,
					null, 
					"com.ibm.hats.doc.hats1544"));
			v.add(new HCustomProperty(
					PROPERTY_DATA_SET_LABEL_INDEX, 
					8, 
					bundle.getString("GRAPH_WIDGET_ROW"), 
					false, 
					null, 
					null, 
					"1", 
					graphSettingsValidator, 
					"com.ibm.hats.doc.hats1545"));
		}
		return v;
	}
	
	/**
	 * Returns the settings composite class when it can be loaded by name, or null after printing
	 * the exception when it cannot.
	 */
	public Class getCustomComposite() {
		try {
			return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
		} catch (Exception ex) {
			System.out.println("Exception in getCustomValueSupplier: " + ex);
		}
		return null;		
	}
	
	private static Random random;
	/**
	 * Twelve RGB triples, three ints per data set, read by getRandomColor.
	 */
	private final static int[] dataSetColors = {
		0    , 0    , 255,
		0    , 255  , 0,
		255  , 0    , 0,
		255  , 255  , 0,
		255  , 0    , 255,
		0    , 255  , 255,
		192  , 0    , 0,
		0    , 192  , 0,
		0    , 0    , 192,
		192  , 192  , 0,
		192  , 0    , 192,
		0    , 192  , 192
	};
	
	/**
	 * The choice is deterministic: data set n takes triple n modulo 12, counted from 1, so colors
	 * repeat every 12 sets. Example: n = 13 gives 13 % 12 - 1 = 0, the first triple; n = 12 gives
	 * 0 - 1 = -1, so baseIndex is negative and is reset to 33, the last triple. Values below 1 are
	 * treated as 1.
	 */
	public static String getRandomColor(int dataSetNumber) {
		if (dataSetNumber < 1) {
			dataSetNumber = 1;
		}
		int baseIndex = (dataSetNumber % (dataSetColors.length / 3) - 1) * 3;
		if (baseIndex < 0) {
			baseIndex = ((dataSetColors.length / 3) - 1) * 3;
		}
		int r = dataSetColors[baseIndex + 0];
		int g = dataSetColors[baseIndex + 1];
		int b = dataSetColors[baseIndex + 2];
		return "#" + formatInt(r) + formatInt(g) + formatInt(b);
	}
	
	/**
	 * Two-digit lowercase hex: 0 gives 00, 192 gives c0, 255 gives ff.
	 */
	private static String formatInt(int num) {
		String ret = Integer.toHexString(num);
		if (ret.length() < 2) {
			ret = "0" + ret;
		}
		return ret;
	}

	/**
	 * Guesses column-oriented settings from the pool. A column or row counts as labels when fewer
	 * than all but one of its cells are numeric, which tolerates one header cell; the first is
	 * tried, then the last. Example: a header row Month, Sales, Cost over rows like Jan, 10, 5
	 * gives label column 1, data-set label row 1, data sets in columns 2 and 3, and legends Sales
	 * and Cost.
	 */
	public static Properties buildPropertiesFromColumn(ComponentElementPool cep, ResourceBundle bundle) {
		Properties p = new Properties();
		Object d[][] = toDataMatrix(cep);
		int labelCol = 0;
		int dataSetLabelRow = 0;
		Vector dataSetCols = new Vector();
		int numRows = d.length;
		// d[0] always exists because toDataMatrix returns a 1 by 1 numeric matrix for an empty
		// pool; that case finds no labels and yields one data set at column 1.
		int numCols = d[0].length;
		int count;
		
		count = getColumnNumericCount(d, 1);
		if (count < numRows - 1) {
			labelCol = 1;
		} else {
			count = getColumnNumericCount(d, numCols);
			if (count < numRows - 1) {
				labelCol = numCols;
			}
		}
		
		count = getRowNumericCount(d, 1);
		if (count < numCols - 1) {
			dataSetLabelRow = 1;
		} else {
			count = getRowNumericCount(d, numRows);
			if (count < numCols - 1) {
				dataSetLabelRow = numRows;
			}
		}
		
		for (int col = 1; col <= numCols; col++) {
			if (col == labelCol) {
				continue;
			}
			count = getColumnNumericCount(d, col);
			if (count >= numRows - 1) {
				dataSetCols.add(new Integer(col));
			}
		}
		
		p.put(PROPERTY_EXTRACT_SOURCE, "col");
		p.put(PROPERTY_DATA_SET_NUMBER, "" + dataSetCols.size());
		// When no label column is found, labelIndex is still written as 1, but extractLabels is
		// false.
		p.put(PROPERTY_LABEL_INDEX, "" + (labelCol < 1 ? 1 : labelCol));
		p.put(PROPERTY_EXTRACT_LABELS, new Boolean(labelCol > 0).toString());
		p.put(PROPERTY_DATA_SET_LABEL_INDEX, "" + (dataSetLabelRow < 1 ? 1 : dataSetLabelRow));
		p.put(PROPERTY_EXTRACT_DATA_SET_LABELS, new Boolean(dataSetLabelRow > 0).toString());
		for (int i=1; i <= dataSetCols.size(); i++) {
			String num[] = new String[] { Integer.toString(i) };
			int col = ((Integer) dataSetCols.get(i - 1)).intValue();
			p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N, num), col + "");
			p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N_COLOR, num), getRandomColor(i));
			if (dataSetLabelRow <= 0) {
				p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N_LEGEND, num),
						MessageFormat.format(bundle.getString("GRAPH_WIDGET_SERIES"), num));
			} else {
				// Cells of rows shorter than the widest row stay null in the matrix, hence the
				// null guard; a numeric cell is written in its toString form.
				Object legend = d[(dataSetLabelRow > 0 ? dataSetLabelRow : 1) - 1][col - 1];
				p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N_LEGEND, num), 
						legend == null ? "" : legend.toString());
			}
		}
		
		return p;
	}
	
	/**
	 * Row counterpart with the roles swapped: labels are tested on the first or last row, data-set
	 * labels on the first or last column, and each other row with all but at most one numeric cell
	 * becomes a data set.
	 */
	public static Properties buildPropertiesFromRow(ComponentElementPool cep, ResourceBundle bundle) {
		Properties p = new Properties();
		Object d[][] = toDataMatrix(cep);
		int labelRow = 0;
		int dataSetLabelCol = 0;
		Vector dataSetRows = new Vector();
		int numRows = d.length;
		int numCols = d[0].length;
		int count;
		
		count = getRowNumericCount(d, 1);
		if (count < numCols - 1) {
			labelRow = 1;
		} else {
			count = getRowNumericCount(d, numRows);
			if (count < numCols - 1) {
				labelRow = numRows;
			}
		}
		
		count = getColumnNumericCount(d, 1);
		if (count < numRows - 1) {
			dataSetLabelCol = 1;
		} else {
			count = getColumnNumericCount(d, numCols);
			if (count < numRows - 1) {
				dataSetLabelCol = numCols;
			}
		}
		
		for (int row = 1; row <= numRows; row++) {
			if (row == labelRow) {
				continue;
			}
			count = getRowNumericCount(d, row);
			if (count >= numCols - 1) {
				dataSetRows.add(new Integer(row));
			}
		}
		
		p.put(PROPERTY_EXTRACT_SOURCE, "row");
		p.put(PROPERTY_DATA_SET_NUMBER, "" + dataSetRows.size());
		p.put(PROPERTY_LABEL_INDEX, "" + (labelRow < 1 ? 1 : labelRow));
		p.put(PROPERTY_EXTRACT_LABELS, new Boolean(labelRow > 0).toString());
		p.put(PROPERTY_DATA_SET_LABEL_INDEX, "" + (dataSetLabelCol < 1 ? 1 : dataSetLabelCol));
		p.put(PROPERTY_EXTRACT_DATA_SET_LABELS, new Boolean(dataSetLabelCol > 0).toString());
		for (int i=1; i <= dataSetRows.size(); i++) {
			String num[] = new String[] { Integer.toString(i) };
			int row = ((Integer) dataSetRows.get(i - 1)).intValue();
			p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N, num), row + "");
			p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N_COLOR, num), getRandomColor(i));
			if (dataSetLabelCol <= 0) {
				p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N_LEGEND, num),
						MessageFormat.format(bundle.getString("GRAPH_WIDGET_SERIES"), num));
			} else {
				// The legend is the cell at the data-set label column of that data row.
				p.put(MessageFormat.format(PROPERTY_DATA_SOURCE_N_LEGEND, num), 
						d[row - 1][(dataSetLabelCol > 0 ? dataSetLabelCol : 1) - 1].toString());
			}
		}
		
		return p;
	}
	
	/**
	 * Converts captions to a rectangular matrix as wide as the widest row, holding a Number where
	 * the trimmed caption parses with the default locale's NumberFormat and the String otherwise.
	 * Blank captions become 0 and so count as numeric; cells past a short row's end stay null and
	 * count as non-numeric.
	 */
	private static Object[][] toDataMatrix(ComponentElementPool cep) {
		Object ret[][] = null;
		Vector rowData = cep.getElementsMatrix();
		NumberFormat nf = NumberFormat.getInstance();
		int maxCols = -1;
		for (int i=0; i<rowData.size(); i++) {
			Vector v = (Vector) rowData.elementAt(i);
			if (v.size() > maxCols) {
				maxCols = v.size();
			}
		}

		// Any pool with rows sets maxCols to at least 0, so these tests catch only an empty pool,
		// which becomes a single numeric cell.
		if (maxCols == -1 || rowData.size() == 0) {
			// catch no data
			ret = new Object[1][1];
			ret[0][0] = new Integer(1);
			return ret;
		}
		
		ret = new Object[rowData.size()][maxCols];
		
		for (int row=0; row<rowData.size(); row++) {
			Vector colData = (Vector) rowData.get(row);
			for (int col=0; col<colData.size(); col++) {
				ComponentElement ce = (ComponentElement) colData.get(col);
				String value = ce.getCaptionString().trim();
				if (value.equals("")) {
					value = "0";
				}
				Number n = null;
				try {
					// NumberFormat.parse reads a leading number and ignores the rest, so a caption
					// like 12 kg becomes 12; one with no leading number throws and stays a String.
					n = nf.parse(value);
				} catch (Exception e) {}
				if (n == null) {
					ret[row][col] = value;
				} else {
					ret[row][col] = n;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Counts Number cells down column col, which is 1-based.
	 */
	private static int getColumnNumericCount(Object d[][], int col) {
		int count = 0;
		for (int i=0; i<d.length; i++) {
			if (isCellNumeric(d, i + 1, col)) {
				count++;
			}
		}
		return count;
	}
	
	private static int getRowNumericCount(Object d[][], int row) {
		int count = 0;
		// d[0].length is the width of every row, because the matrix is rectangular.
		for (int i=0; i<d[0].length; i++) {
			if (isCellNumeric(d, row, i + 1)) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Row and column are 1-based; a null cell is not a Number.
	 */
	private static boolean isCellNumeric(Object d[][], int row, int col) {
		return d[row - 1][col - 1] instanceof Number;
	}

}

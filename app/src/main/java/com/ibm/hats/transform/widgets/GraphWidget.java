/*
 * Turns a table component element into numeric graph data. The constructor casts the first element
 * to a table and, when asked or when the settings are incomplete, infers graph settings from the
 * cell contents. It then reads those settings and pulls data sets, point labels, legend labels and
 * colors out of the table. Data sets are 1-based rows or columns, chosen by extractSource, and
 * each set's values run along the other axis; one set may hold point labels and one point position
 * may hold legend labels. Cell text is parsed into double arrays, image paths are resolved lazily
 * from the context, and getCustomProperties describes three editor pages.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.GraphSettingsValidator;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertyValidator;
import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.graph.GraphData;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.io.File;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * The GraphWidget extends the {@link com.ibm.hats.transform.widgets.Widget Widget} class and is used
 * to identify data that should be displayed as a graph.
 *
 */
public class GraphWidget extends Widget
    implements GraphData, HTMLRenderer {
  /**
   * Passed as the source class name to the logger's entering and exiting calls.
   */
  public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.GraphWidget"; //$NON-NLS-1$

  /**
   * Count of data sets; moreSettingsRequired treats a missing or negative value as a reason to
   * infer all settings from the table.
   */
  public static final String PROPERTY_DATA_SET_NUMBER        = "dataSetNumber";                   //$NON-NLS-1$
  /**
   * Holds SOURCE_ROW or SOURCE_COL; any value other than SOURCE_ROW makes each data set a table
   * column.
   */
  public static final String PROPERTY_EXTRACT_SOURCE            = "extractSource";                                   //$NON-NLS-1$
  public static final String PROPERTY_BACKGROUND_IMAGE          = "backgroundImage";                                 //$NON-NLS-1$
  /**
   * Folder prefix tried when the background image is not under the resource folder; it is joined
   * to the image name with no separator added, so it must end with one.
   */
  public static final String PROPERTY_BACKGROUND_ROOT           = "bgroot";                                          //$NON-NLS-1$
  public static final String PROPERTY_EXTRACT_LABELS  = "extractLabels";						    //$NON-NLS-1$
  /**
   * 1-based index of the data set (row or column) whose cells are used as point labels.
   */
  public static final String PROPERTY_LABEL_INDEX = "labelIndex";						    //$NON-NLS-1$
  public static final String PROPERTY_EXTRACT_DATA_SET_LABELS    = "extractDataSetLabels";            //$NON-NLS-1$
  /**
   * 1-based point position whose cells, one per data set, are used as legend labels.
   */
  public static final String PROPERTY_DATA_SET_LABEL_INDEX       = "dataSetLabelIndex";               //$NON-NLS-1$
  /**
   * MessageFormat patterns where {0} is the 1-based data set number; dataSource{n} holds the table
   * row or column index that feeds set n.
   */
  public static final String PROPERTY_DATA_SOURCE_N     = "dataSource{0}";                                   //$NON-NLS-1$
  public static final String PROPERTY_DATA_SOURCE_N_COLOR       = "dataSource{0}Color";                              //$NON-NLS-1$
  public static final String PROPERTY_DATA_SOURCE_N_LEGEND      = "dataSource{0}Legend";                             //$NON-NLS-1$
  public static final String PROPERTY_ALTERNATE_TEXT       = "alternateText";                             //$NON-NLS-1$
  /**
   * Chooses what an unparsable cell becomes in convertToValue: 0 when true, negative infinity
   * otherwise.
   */
  public static final String PROPERTY_SET_BLANKS_TO_ZERO    = "setBlanksToZero";
  public static final String SOURCE_ROW                  = "row"; //$NON-NLS-1$
  public static final String SOURCE_COL                  = "col"; //$NON-NLS-1$

  /**
   * Shared by all instances and built for the default locale; convertToValue locks on it around
   * each parse.
   */
  public static final NumberFormat numberFormat = NumberFormat.getInstance();
   
  /**
   * Table the graph reads; stays null when the constructor receives no element.
   */
  protected TableComponentElement tce;

  private IPathInfo pathInfo;
  protected File imagePath;
  protected File bgImageFile;
  private String imagePathName;
  /**
   * Set true by findValidImagePaths only when the context supplied path info; while false, each
   * image-path getter repeats the lookup.
   */
  boolean pathsFound = false;

  /**
   * These fields belong to each GraphWidget and are set by its construction or buildSettings;
   * instance methods such as getDataSetLength and convertToValue read these values.
   */
  private boolean dataInRows = false;
  private boolean doExtractLegendLabels = false;
  private boolean doExtractPointLabels = false;
  private boolean setDataBlanksToZero = false;
  /**
   * Stays -1 until extractDataRefInfo reads the setting, whose default is 0.
   */
  private int numDataSets = -1; 
  private int legendLabelIndex = -1 ;  
  private int pointLabelIndex = -1;
    
  /**
   * Filled with one String[] per data set in extractDataSets, then replaced by a list of double[]
   * of the same lengths.
   */
  private java.util.List    dataSets       = null;
  private String[] dataSetLabels  = null;
  private String[] pointLabels    = null;
  private String[] dataSetColors  = null;

  /**
   * Shared validator attached to the two label index properties on page 3.
   */
  private static final ICustomPropertyValidator graphSettingsValidator = new GraphSettingsValidator();
  private static final String CUSTOM_COMPOSITE_CLASS_NAME =
          "com.ibm.hats.studio.composites.GraphSettingsComposite";  //$NON-NLS-1$

  /**
   * Passes build as false, so settings are inferred only when moreSettingsRequired reports them
   * incomplete.
   */
  public GraphWidget(ComponentElement[] ces, Properties p) {
    this(ces, p, false);
  }
  
  /**
   * The first element must be a TableComponentElement or the cast throws. buildSettings has to run
   * before extractDataRefInfo, because it writes the settings that method reads.
   * extractDataRefInfo in turn sets dataInRows and the label flags that extractDataSets depends
   * on.
   */
  public GraphWidget(ComponentElement[] ces, Properties p, boolean build) {
    super(ces, p);

    // Leaves tce null and all extracted fields at their defaults, so the data getters return null.
    if (ces == null || ces[0] == null) return;

    tce = (TableComponentElement) ces[0];
    if (build || moreSettingsRequired(p)) {
      buildSettings();
    }
    extractDataRefInfo();
    extractDataSets();
  }
  
  /**
   * Returns null, so a caller gets no markup from this method.
   */
  public StringBuffer drawHTML() {
    return null;
  }
  
  /**
   * Copies the data-shape settings into fields. An index only enables label extraction when it
   * falls inside the table, so later cell reads stay in range.
   */
  private void extractDataRefInfo() {
    // The logger is fetched from the context attributes under hsrLogger; any failure, including a
    // missing logger, is swallowed so logging cannot stop extraction.
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.entering(CLASS_NAME, "extractDataRefInfo");
      } catch (Exception e) {}
    }

    numDataSets     = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_DATA_SET_NUMBER, 0);
    legendLabelIndex = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_DATA_SET_LABEL_INDEX, -1);
    pointLabelIndex  = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_LABEL_INDEX, -1);
      
    String es  = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_EXTRACT_SOURCE, SOURCE_ROW, false);
    // A null or unexpected value selects column mode; this must be set before the range checks
    // below, which depend on it.
    dataInRows = (es != null && es.equals(SOURCE_ROW)); 

    // Example: row mode on a 3 by 4 table allows legend indexes 1 to 4, the column positions;
    // index 0 or 5 disables legend extraction even if the flag is true.
    doExtractLegendLabels = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_EXTRACT_DATA_SET_LABELS, false) &&
        (legendLabelIndex>0) && (legendLabelIndex <= getMaxDataPointIndex());

    // The point label index is checked against the data set axis instead, e.g. rows 1 to 3 in the
    // same table.
    doExtractPointLabels  = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_EXTRACT_LABELS, false) &&
        (pointLabelIndex>0) && (pointLabelIndex <= getMaxDataSetIndex());
    
    setDataBlanksToZero = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SET_BLANKS_TO_ZERO, false);
    
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.exiting(CLASS_NAME, "extractDataRefInfo");
      } catch (Exception e) {}
    }
  }

  /**
   * Walks dataSource1 to dataSource{numDataSets} to collect each set's raw cell text, color and
   * legend. It then uses one extra pass for the point labels, and converts the results to arrays.
   */
  private void extractDataSets() {
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.entering(CLASS_NAME, "extractDataSets");
      } catch (Exception e) {}
    }
    
    dataSets = new ArrayList();
    List dataSetLabelList = new ArrayList();
    List pointLabelList = new ArrayList();
    List dataSetColorList = new ArrayList();

    int numDataSets = getNumDataSets();
    // Iterates one past numDataSets; that final pass is reserved for point labels and is never
    // treated as a data set.
    for (int i=1; i <= numDataSets+1; i++ ) {
      String[] arguments = {i+""};
      String dsn =
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N, arguments);
      String dsnColor =
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N_COLOR, arguments);
      String dsnLegend =
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N_LEGEND, arguments);
      // The -1 default makes a missing dataSource{i} fail the range check below, so that set and
      // its color are skipped entirely.
      int dataSetIndex = CommonScreenFunctions.getSettingProperty_int(settings, dsn, -1);
      String dataSetColor = CommonScreenFunctions.getSettingProperty_String(settings, dsnColor, "#000000", false);
      String dataSetLabel = convertBidi(CommonScreenFunctions.getSettingProperty_String(settings, dsnLegend, "", false), false);      
      boolean isDataSet = (i != numDataSets+1) && (dataSetIndex > 0) && (dataSetIndex <= getMaxDataSetIndex());
      boolean isPointLabels = (i == numDataSets+1) && doExtractPointLabels;
      
      // Recomputed each pass because both branches below lengthen their local copy when they step
      // over the legend position.
      int dataSetLength = getDataSetLength();
      if (isPointLabels) {
        
        int dataPointLabelIndex = pointLabelIndex;
        boolean hasDataPointIndex = (dataPointLabelIndex>0) && (dataPointLabelIndex <= getMaxDataSetIndex());
        if (hasDataPointIndex) {
          for (int k=1; k<=dataSetLength; k++) {
            String dataPointLabel = getTableValue(dataPointLabelIndex, k);
            {
              // Skipping the legend position and extending the loop by one keeps the label count
              // equal to the point count. Example: 5 columns with legends at 2 gives length 4, and
              // k runs 1, 3, 4, 5.
              boolean bTheDataPointNotTheSameAsTheOnePickedForDataSetLabel = doExtractLegendLabels ? (k!=legendLabelIndex) : true;
              if(bTheDataPointNotTheSameAsTheOnePickedForDataSetLabel) {
                pointLabelList.add(dataPointLabel);
              } else {
                dataSetLength++;
              }
            }
          }
        }
      } else if (isDataSet) {
        // Sized before the loop bound grows, so exactly dataSetLength values fit. With 5 columns
        // and legends at column 2, cells 1, 3, 4 and 5 fill slots 0 to 3, and cell 2 becomes this
        // set's legend.
        String[] values = new String[dataSetLength];
        int index = 0;
        // The configured legend is used only when legends are not taken from the table, so each
        // added data set contributes exactly one legend label either way.
        if(!doExtractLegendLabels) {
          dataSetLabelList.add(dataSetLabel);
        }
        for (int j=index+1; j<=dataSetLength; j++){
          String rawValue = getTableValue(dataSetIndex, j);
          if(doExtractLegendLabels && legendLabelIndex==j) {
            dataSetLabelList.add(rawValue);
            dataSetLength++;
          } else {
            values[index++] = rawValue;
          }
        }
        dataSets.add(values);
        dataSetColorList.add(dataSetColor);
      }
    }
    // Replaces the String[] entries with double[] so getDataSets returns parsed values.
    dataSets = convertToValue(dataSets);
    pointLabels   = convertToStringArray(pointLabelList);
    dataSetLabels = convertToStringArray(dataSetLabelList);
    dataSetColors = convertToStringArray(dataSetColorList);
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.exiting(CLASS_NAME, "extractDataSets");
      } catch (Exception e) {}
    }
  }

  /**
   * Resolves the client image folder and the background image file from the context's path info.
   */
  private void findValidImagePaths() {
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.entering(CLASS_NAME, "findValidImagePaths");
      } catch (Exception e) {}
    }
    pathsFound = false;
    pathInfo = contextAttributes.getPathInfo();
    if (pathInfo != null) {
      // Only reached with non-null path info; when the info is missing the flag stays false and
      // later getters retry.
      pathsFound = true;
      imagePath = pathInfo.getClientFolderPath();
      imagePathName = pathInfo.getClientFolderLink();
      String image = CommonScreenFunctions.getSettingProperty_String(settings, GraphWidget.PROPERTY_BACKGROUND_IMAGE, null, false);
      String bgRoot = CommonScreenFunctions.getSettingProperty_String(settings, GraphWidget.PROPERTY_BACKGROUND_ROOT, null, false);
      File fileLoc = pathInfo.getResourceFolderPath();

      if (image != null) {
        boolean found = false;

        // First candidate is resourceFolder/common/images/<image>; the bgroot candidate is tried
        // only when this one does not exist.
        if (fileLoc != null) {
          // normal place to look
          bgImageFile = new File(pathInfo.getResourceFolderPath().getAbsolutePath()
                  + File.separator + "common"
                  + File.separator + "images"
                  + File.separator + image);

          if (bgImageFile.exists()) found = true;
        }

        if ((!found) && (bgRoot != null)) {
          bgImageFile = new File(bgRoot + image);

          if (bgImageFile.exists()) found = true;
        }

      }
    }
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.exiting(CLASS_NAME, "findValidImagePaths");
      } catch (Exception e) {}
    }

  }

  /**
   * Holds double[] entries after construction; the setter replaces the list without any conversion
   * or checks.
   */
  public java.util.List getDataSets() {
    return dataSets;
  }

  public void setDataSets(java.util.List dataSets) {
    this.dataSets = dataSets;
  }

  public String[] getDataSetLabels() {
    return dataSetLabels;
  }

  public void setDataSetLabels(String[] dsl) {
    this.dataSetLabels = dsl;
  }

  public String[] getDataPointLabels() {
    return pointLabels;
  }

  public void setDataPointLabels(String[] dpl) {
    this.pointLabels = dpl;
  }

  public String[] getDataSetColors() {
    return dataSetColors;
  }

  public void setDataSetColors(String[] dsc) {
    this.dataSetColors = dsc;
  }

  /**
   * Lazily resolves paths on first use, as do the three getters that follow.
   */
  public File getGraphImagePath() {
    if (!pathsFound) {
      findValidImagePaths();
    }
    return imagePath;
  }
  
  public File getBGImageFile() {
    if (!pathsFound) {
      findValidImagePaths();
    }
    return bgImageFile;
  }

  public String getVirtualImagePathName() {
    if (!pathsFound) {
      findValidImagePaths();
    }
    return imagePathName;
  }

  /**
   * Unlike the other getters this dereferences imagePath, so it needs the context to have supplied
   * path info.
   */
  public String getLocalImagePathName() {
    if (!pathsFound) {
       findValidImagePaths();
    }
    return imagePath.getAbsolutePath();
  }

  /**
   * Read from the settings on each call; null when alternateText is unset.
   */
  public String getAlternateText() {
    return CommonScreenFunctions.getSettingProperty_String(settings, GraphWidget.PROPERTY_ALTERNATE_TEXT, null, false);
  }

  // --------------- methods for use by subclasses ---------------

  public int getDataSetLength() {
    // Points per data set: the count along the point axis, minus one when that axis also carries
    // the legend labels. Example: row mode, 5 columns, legends extracted gives 4.
    int length = 0;
    
    if (dataInRows) {
      length = tce.getColumnCount();
    } else {
      length = tce.getRowCount();
    }
    if (doExtractLegendLabels) {
      length--;
    }
    return length;
  }

  public int getNumDataSets() {
      return numDataSets;
  }
  
  // Retrieve information about the data
  protected int getMaxDataSetIndex() {    
    // Number of rows or columns that can serve as data sets: rows in row mode, columns otherwise.
    // It is the upper bound for dataSource and labelIndex values.
    int length = 0;
      
    if (dataInRows) {
        length = tce.getRowCount();
    } else {
        length = tce.getColumnCount();
    }
    return length;
  }
  
  protected int getMaxDataPointIndex() {  
    // Number of positions along each data set, the opposite axis from getMaxDataSetIndex; it
    // bounds the legend label index.
    int length = 0;
    
    if (dataInRows) {
        length = tce.getColumnCount();
    } else {
        length = tce.getRowCount();
    }
    return length;
  }
  

  /**
   * This method retreives the value of the specified data cell.
   * The data cell is defined in text format (legacy display format). 
   * 
   * @param	setIdx indicates the data set (e.g. 1 for the first data set)
   * @param	pointIdx indicates the location of the point within the data set
   * 			(e.g. 1 for the first data point in the data set)
   * @return	The text value of the data cell specified by the parameters. In standard applications
   * 			this will be a numeric string value.
   */
  private String getTableValue(int setIdx, int pointIdx) {
    // Both indexes are 1-based; in column mode they are swapped, so the cell is read at row
    // pointIdx, column setIdx.
    TableCellComponentElement cellValue = null;
    
    if (dataInRows) {
        cellValue = tce.getCell(setIdx, pointIdx);
    } else {
        cellValue = tce.getCell(pointIdx, setIdx);
    }
    return cellValue.getText();
  }

  /**
   * This method converts a java.util.List array to a String[].  
   * 
   * @param	List array
   * @return	String[] array
   */
  private static String[] convertToStringArray(java.util.List data) {
    // Each element must be a String or the cast throws; an empty list yields an empty array.
    String[] result = null;
    int length = data.size();
    result = new String[length];
    for (int i=0; i<length; i++) {
      result[i] = (String) data.get(i);
    }
    return result;
  }

  // --------------- setting properties methods ----------------

  public static boolean moreSettingsRequired(Properties p) {
    // Returns true when the data set count is absent or negative, or when any of dataSource1 to
    // dataSource{count} is missing. Example: count 2 with only dataSource1 set returns true; a
    // count of 0 returns false.
    boolean res = false;
    int slen = CommonScreenFunctions.getSettingProperty_int(p, GraphWidget.PROPERTY_DATA_SET_NUMBER, -1);
    if (slen < 0) res = true;
    else {
      for(int i=1; i<=slen; i++) {
        String[] arguments = {""+i};
        res = res || (null == p.getProperty(
                java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N, arguments)));
      }
    }
    return res;
  }

  public static Properties buildSettings(ComponentElement[] ces, Properties p) {
    // Builds a full widget with inference forced; because this also runs extraction, it returns
    // the settings after buildSettings has filled them.
    GraphWidget temp = new GraphWidget(ces, p, true);
    return temp.getSettings();
  }
  
  
  /** 
   * This method builds the set of properties. A combination of data cells are examined.
   * a) The data set with the fewest numeric cells (fewer than half of its cells)
   *    is selected as the Label Index.
   * b) The data point position with the fewest numeric cells (fewer than half of
   *    the data sets) is selected as the Legend Index.
   * c) the remaining data sets define the data cells
   */
  private void buildSettings() {
    // Infers and writes data set count, label indexes, label flags, and one dataSource, color and
    // possibly legend property per data set into the widget's settings.
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.entering(CLASS_NAME, "buildSettings");
      } catch (Exception e) {}
    }
   
    String esource = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_EXTRACT_SOURCE, SOURCE_ROW, false);
    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
    
    int numrows = tce.getRowCount();
    int numcolumns = tce.getColumnCount();
    // Returns before touching settings, so the constructor's extraction then works with whatever
    // settings were passed in.
    if (numrows < 1 || numcolumns < 1) {
        // ---- cannot produce a graph based on an empty table
        if (ContextAttributes.anyLogging) {
          try {
            Logger logger = (Logger) contextAttributes.get("hsrLogger");
            logger.exiting(CLASS_NAME, "buildSettings");
          } catch (Exception e) {}
        }
        return;
    }

    // Set here directly because extractDataRefInfo has not yet run and the index helpers below
    // read this field.
    dataInRows = esource.equals(SOURCE_ROW);
    int maxDataSetIndex = getMaxDataSetIndex();
    int numDataPoints = getMaxDataPointIndex();
    // Labels are only searched for when both axes have more than one entry, otherwise every cell
    // is treated as data.
    boolean hasLabels = ((maxDataSetIndex > 1) && (numDataPoints > 1));
    // A local instance is used here, so the shared formatter's lock is not needed. parse accepts a
    // leading numeric prefix and throws on text with none, including empty cells.
    NumberFormat nf = NumberFormat.getInstance();      

    // --- calculate the point indexes
    legendLabelIndex = -1;
    pointLabelIndex = -1;     
    if (hasLabels) {

      // --- search for labels
      int maxDataSetLabelValue = numDataPoints/2;
      // labelCount counts numeric cells per point position across every data set, including any
      // set later picked for point labels.
      int[] labelCount = new int[numDataPoints];
      int maxPointLabelValue = maxDataSetIndex/2;
      
      for (int i=1; i<maxDataSetIndex+1; i++) {
        int valueCount = 0;
        
        for (int k=1; k<numDataPoints+1; k++) {
          String rawValue = getTableValue(i, k).trim();					
          try {	// --- determine if raw data is numeric
            nf.parse(rawValue);	// data value
            valueCount++;
            labelCount[k-1]++;						           
          } catch (ParseException pe) {	// this is a label value
          }
        }
        // The threshold starts at half the point count and drops to each winner's count, so the
        // set with strictly fewest numeric cells wins and ties keep the earlier set. Example:
        // points 4, row 1 has 0 numeric cells, so it wins and the threshold becomes 0.
        if (valueCount < maxDataSetLabelValue) {
          maxDataSetLabelValue = valueCount;
          pointLabelIndex = i;
        }
      }
            
      // --- pick the column that had the smallest number of values
      for (int k=0; k<numDataPoints; k++) {
        // Same rule per point position, starting from half the data set count. Example: 3 rows
        // give threshold 1, so a column with 0 numeric cells becomes the legend index.
        if (labelCount[k] < maxPointLabelValue) {
          maxPointLabelValue = labelCount[k];
          legendLabelIndex = k+1;
        }
      }
    }
    doExtractLegendLabels = (legendLabelIndex != -1);
    doExtractPointLabels = (pointLabelIndex != -1); 
    
    if (doExtractPointLabels) {
      // The point label set is not a data set, so it is subtracted from the count.
      numDataSets = maxDataSetIndex-1;
    } else {
      numDataSets = maxDataSetIndex; 
    }
    
    settings.setProperty(PROPERTY_DATA_SET_NUMBER, numDataSets+"");
    // An unfound index is written as 1, while the matching extract flag is written as false.
    settings.setProperty(PROPERTY_LABEL_INDEX, (pointLabelIndex<1 ? 1 : pointLabelIndex)+"");
    settings.setProperty(PROPERTY_EXTRACT_LABELS, new Boolean(doExtractPointLabels).toString());
    settings.setProperty(PROPERTY_DATA_SET_LABEL_INDEX, (legendLabelIndex<1 ? 1 : legendLabelIndex)+"");
    settings.setProperty(PROPERTY_EXTRACT_DATA_SET_LABELS, new Boolean(doExtractLegendLabels).toString()); 
    // Numbers the written data sources consecutively, while i keeps the table index. Example: with
    // point labels in row 1 of 3 rows, dataSource1=2 and dataSource2=3.
    int offset = 1;

    // create a random color for each data set
    for (int i=1; i<maxDataSetIndex+1; i++) {

      // skip over the areas where point labels are provided
      String[] arguments = {offset+""};
      // Skips before offset advances, so no gap appears in the numbering.
      if(pointLabelIndex==i) continue;
      offset++;
      settings.setProperty(
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N, arguments), i+""); //$NON-NLS-1$
      settings.setProperty(
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N_COLOR, arguments), getRandomColor(i));
      if(!doExtractLegendLabels) {
        settings.setProperty(java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N_LEGEND, arguments), 
            java.text.MessageFormat.format(bundle.getString("GRAPH_WIDGET_SERIES"), arguments)); //$NON-NLS-1$
      }
    }

    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.exiting(CLASS_NAME, "buildSettings");
      } catch (Exception e) {}
    }
  }
  
  
  /**
   * Converts each String[] data set to a double[] of equal length, keeping list order.
   */
  protected List convertToValue(List data) {
    List result = new ArrayList();
    
    int slen = data.size();
    for (int i=0; i<slen; i++) {
      String[] dataSet = (String[]) data.get(i);
      
      int len = dataSet.length;
      double[] values = new double[len];
      
      for (int k=0; k<len; k++) {
        values[k] = convertToValue(dataSet[k]);            
      }
      result.add(values);
    }
    return result;
  }
  
  /**
   * Parses one cell with the shared formatter, after moving a trailing minus to the front.
   */
  protected double convertToValue(String value) {
    double result = 0;
    try {
        // A trailing minus is made leading. Example: "123-" becomes "-123-", and parse stops at
        // the second minus, giving -123.
        if(value.trim().endsWith("-"))
        {
              value = "-" + value.trim();
        }     
        // NumberFormat instances are not thread-safe, and this one is static, so parsing is
        // serialized on it.
        synchronized (numberFormat) {
          result = numberFormat.parse(value.trim()).doubleValue();
        }
    } catch (Exception e) {   
        System.out.println(e.getMessage());
        // Empty or non-numeric text, and a null value, end here, e.g. "" gives negative infinity
        // unless setBlanksToZero is true.
        result = setDataBlanksToZero ? 0.00 : Double.NEGATIVE_INFINITY;  	  
    }  
         
    return result;
  }

  // --------------- property customization method and class ----

  public Vector getCustomProperties(int pageIndex, Properties s, ResourceBundle msgs) {
        if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer(pageIndex), s, msgs});
            } catch (Exception e) {}
    }
    // Builds the property descriptors for editor page pageIndex; any index other than 1, 2 or 3
    // returns an empty vector.
    Vector vec = new Vector();

    // Page 1 reuses page 3's properties minus the five that define data shape; those five are left
    // to the custom composite and page 2.
    if (pageIndex == 1) {
      Vector pageThree= getCustomProperties(3, s, msgs);
      for(int i=0; i<pageThree.size(); i++) {

        String[] ignoreSet = {GraphWidget.PROPERTY_DATA_SET_NUMBER, GraphWidget.PROPERTY_LABEL_INDEX, 
            GraphWidget.PROPERTY_DATA_SET_LABEL_INDEX, GraphWidget.PROPERTY_EXTRACT_LABELS, GraphWidget.PROPERTY_EXTRACT_DATA_SET_LABELS };
        HCustomProperty p = (HCustomProperty) pageThree.get(i);
        
        boolean addIt = true;
        for (int j=0; j<ignoreSet.length; j++) {
          if (p.getName().equals(ignoreSet[j])) {
            addIt = false;
            break;
          }
        }
        if (addIt) vec.add(p);
      }
    } else if (pageIndex == 2){

      // --- iterate through data source for each data set
      try {
        // Page 2 lists, for each of dataSetNumber data sets, a source index, a color and, unless
        // legends come from the table, a legend text.
        int numDataSets = CommonScreenFunctions.getSettingProperty_int(s, GraphWidget.PROPERTY_DATA_SET_NUMBER, 0);
        // Defaults to true here, so the legend fields are hidden when the flag is absent.
        boolean isExtractDataSetLabels = CommonScreenFunctions.getSettingProperty_boolean(s, GraphWidget.PROPERTY_EXTRACT_DATA_SET_LABELS, true);

        // --- Determine what this widget represents (e.g. the data set is formatted by rows or columns)
        String setType = CommonScreenFunctions.getSettingProperty_String(s, GraphWidget.PROPERTY_EXTRACT_SOURCE, SOURCE_ROW);
        String dataSetName = setType.equals(SOURCE_ROW) ? 
        		msgs.getString("GRAPH_WIDGET_SET_ROW") :	// data set is represented by rows
        		msgs.getString("GRAPH_WIDGET_SET_COLUMN");	// data set is represented by columns
        
        for (int i=1; i<=numDataSets; i++) {
          // The second argument only feeds the GRAPH_WIDGET_DATA_SET message; the property name
          // patterns use just {0}.
          String[] arguments = {i+"", dataSetName};
          vec.add(new HCustomProperty(
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N, arguments),
              1,
              java.text.MessageFormat.format(msgs.getString("GRAPH_WIDGET_DATA_SET"), arguments), true, null, null, //$NON-NLS-1$
              i+"",
              null, "com.ibm.hats.doc.hats1531"));
          vec.add(new HCustomProperty(
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N_COLOR, arguments),
              7,
              msgs.getString("GRAPH_WIDGET_SET_COLOR"), false, null, null, //$NON-NLS-1$             
              getRandomColor(i),
              null, "com.ibm.hats.doc.hats1532"));
          // Shown only when legends are typed in, matching extractDataSets, which reads
          // dataSource{n}Legend only in that case.
          if (!isExtractDataSetLabels) vec.add(new HCustomProperty(
              java.text.MessageFormat.format(GraphWidget.PROPERTY_DATA_SOURCE_N_LEGEND, arguments),
              0,
              msgs.getString("GRAPH_WIDGET_SET_LEGEND"), false, null, null,   //$NON-NLS-1$ 
              java.text.MessageFormat.format(msgs.getString("GRAPH_WIDGET_SERIES"), arguments), 
              null, "com.ibm.hats.doc.hats1533"));
        }
      } catch (Exception e) {/* ignore */}

    } else if (pageIndex == 3){
      // Page 3 holds the general graph settings: data set count, source axis, size, colors,
      // background image, font, axis titles, label options and alternate text.
      vec.add(new HCustomProperty(
          GraphWidget.PROPERTY_DATA_SET_NUMBER,
          8,
          msgs.getString("GRAPH_WIDGET_DATA_SET_COUNT"), true, null, null, //$NON-NLS-1$
          "1", //$NON-NLS-1$
          null, "com.ibm.hats.doc.hats1251"));
      // Offers row and column choices mapped to SOURCE_ROW and SOURCE_COL, the only values
      // extractDataRefInfo distinguishes.
      vec.add(new HCustomProperty(
          GraphWidget.PROPERTY_EXTRACT_SOURCE,
          4,
          msgs.getString("GRAPH_WIDGET_DATA_SOURCE"), true, //$NON-NLS-1$
            new String[] {msgs.getString("ROW"), msgs.getString("COLUMN")},   //$NON-NLS-1$ //$NON-NLS-2$
            new String[] {SOURCE_ROW, SOURCE_COL},
            SOURCE_COL,
            null, "com.ibm.hats.doc.hats1252"));
      vec.add(new HCustomProperty(
          "width", //$NON-NLS-1$
          8,
          msgs.getString("WIDTH_PIXELS"), true, null, null, "400", //$NON-NLS-1$ //$NON-NLS-2$
          null, "com.ibm.hats.doc.hats1253"));
      vec.add(new HCustomProperty(
          "height", //$NON-NLS-1$
          8,
          msgs.getString("HEIGHT_PIXELS"), true, null, null, "400", //$NON-NLS-1$ //$NON-NLS-2$
          null, "com.ibm.hats.doc.hats1254"));
      vec.add(new HCustomProperty(
          "backgroundColor", //$NON-NLS-1$
          7,
          msgs.getString("BACKGROUND_COLOR"), true, null, null, "#ffffff", //$NON-NLS-1$ //$NON-NLS-2$
          null, "com.ibm.hats.doc.hats1255"));
      vec.add(new HCustomProperty(
          GraphWidget.PROPERTY_BACKGROUND_IMAGE,
          6,
          msgs.getString("BACKGROUND_IMAGE"), false, new String[] {"*.jpg", "*.jpeg", "*.gif", "*"}, null, "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          null, "com.ibm.hats.doc.hats1256"));
      vec.add(new HCustomProperty(
          "defaultFont", //$NON-NLS-1$
          20,
          msgs.getString("GRAPH_WIDGET_DEFAULT_FONT"), false, null, null, //$NON-NLS-1$
          "SansSerif-PLAIN-12", //$NON-NLS-1$
          null, "com.ibm.hats.doc.hats0000"));
      vec.add(new HCustomProperty(
              "xAxisTitle", //$NON-NLS-1$
              0,
              msgs.getString("GRAPH_WIDGET_X_AXIS"), false, null, null, msgs.getString("GRAPH_WIDGET_X_AXIS_VALUE"), //$NON-NLS-1$ //$NON-NLS-2$
              null, "com.ibm.hats.doc.hats1258"));
      vec.add(new HCustomProperty(
              "yAxisTitle", //$NON-NLS-1$
              0,
              msgs.getString("GRAPH_WIDGET_Y_AXIS"), false, null, null, msgs.getString("GRAPH_WIDGET_Y_AXIS_VALUE"), //$NON-NLS-1$ //$NON-NLS-2$
              null, "com.ibm.hats.doc.hats1259"));
      vec.add(new HCustomProperty(
              "axisColor", //$NON-NLS-1$
              7,
              msgs.getString("GRAPH_WIDGET_AXIS_COLOR"), false, null, null, "#000000", //$NON-NLS-1$ //$NON-NLS-2$
              null, "com.ibm.hats.doc.hats1260"));
      vec.add(new HCustomProperty(
              "labelColor", //$NON-NLS-1$
              7,
              msgs.getString("GRAPH_WIDGET_LABEL_COLOR"), false, null, null, "#000000", //$NON-NLS-1$ //$NON-NLS-2$
              null, "com.ibm.hats.doc.hats1261"));
      vec.add(HCustomProperty.new_Boolean("textAntialiasing", msgs.getString("GRAPH_WIDGET_TEXT_ANTIALIASING"), true, null, "com.ibm.hats.doc.hats1375")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      vec.add(HCustomProperty.new_Boolean(GraphWidget.PROPERTY_EXTRACT_LABELS, msgs.getString("GRAPH_WIDGET_EXTRACT_LABELS"), true, null, "com.ibm.hats.doc.hats1542"));   //$NON-NLS-1$ //$NON-NLS-2$
      // Both label index fields share graphSettingsValidator, which checks the entered index.
      vec.add(new HCustomProperty(GraphWidget.PROPERTY_LABEL_INDEX,
    		  8,
    		  msgs.getString("GRAPH_WIDGET_COLUMN"), false, null, null, "1", graphSettingsValidator, "com.ibm.hats.doc.hats1543"));    //$NON-NLS-1$ //$NON-NLS-2$
      vec.add(HCustomProperty.new_Boolean(GraphWidget.PROPERTY_EXTRACT_DATA_SET_LABELS, msgs.getString("GRAPH_WIDGET_EXTRACT_DATA_SET_LABELS"), true, null, "com.ibm.hats.doc.hats1544"));    //$NON-NLS-1$ //$NON-NLS-2$
      vec.add(new HCustomProperty(GraphWidget.PROPERTY_DATA_SET_LABEL_INDEX,
    		  8,
    		  msgs.getString("GRAPH_WIDGET_ROW"), false, null, null, "1", graphSettingsValidator, "com.ibm.hats.doc.hats1545"));    //$NON-NLS-1$ //$NON-NLS-2$
      
      vec.add(new HCustomProperty(
    		  GraphWidget.PROPERTY_ALTERNATE_TEXT,
    		  0, msgs.getString("GRAPH_WIDGET_ALTERNATE_TEXT"),    //$NON-NLS-1$
    		  false, null, null,
    		  msgs.getString("GRAPH_WIDGET_ALTERNATE_TEXT_VALUE"), null,  //$NON-NLS-1$
    		  "com.ibm.hats.doc.hats1376"));    //$NON-NLS-1$
    }
    if (ContextAttributes.anyLogging) {
      try {
        Logger logger = (Logger) contextAttributes.get("hsrLogger");
        logger.exiting(CLASS_NAME, "getCustomProperties", vec);
      } catch (Exception e) {}
    }

    return vec;
  }

  /**
   * Returns the class object of the customized Eclipse wizard composite.
   * @return the class object of the customized Eclipse wizard composite for the
   * GraphWidget, or null if it cannot be loaded.
   */
  public Class getCustomComposite(){
    // try to return an instance of the class.
    try {
      // Loaded by name at run time, so this class does not need the composite on its class path;
      // any failure is printed and null is returned.
      return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
    }
    catch(Exception e) {
      System.out.println("Exception in getCustomValueSupplier: " + e);
      return null;
    }
  }

  /**
   * Matches the three page indexes that getCustomProperties handles.
   */
  public int getPropertyPageCount(){
    return 3;
  }
  
	/*
	RGB values of the default data set colors, picked by getRandomColor, in order:
   
	BLUE, GREEN, RED, YELLOW, MAGENTA, CYAN, DARK_RED, DARK_GREEN, DARK_BLUE, DARK_YELLOW, DARK_MAGENTA, DARK_CYAN   
	*/
	private static final int declaredColors [] =
	{
		0, 0, 255,  //blue
		0, 255, 0,	//green
		255, 0, 0,	//red
		255, 255, 0,	//yellow
		255, 0, 255,	//magenta
		0, 255, 255,	//cyan
		192, 0, 0,	//dark red
		0, 192, 0,    //dark green
		0, 0, 192,    //dark blue
		192, 192, 0,	//dark yellow
		192, 0, 192,	//dark magenta
		0, 192, 192	//dark cyan
	};
    
  /**
   * Despite the name, the result is deterministic: indexes below 1 act as 1, and the 12 colors
   * repeat every 12 indexes, so 13 gives the same color as 1.
   */
  public static String getRandomColor(int indx){
        
    if (indx < 1) indx = 1;
    // Example: indx 2 gives (2 % 12 - 1) * 3 = 3, which is green, "#00ff00".
    int offset = (indx%(GraphWidget.declaredColors.length/3)-1)*3;
    // A multiple of 12 gives -3, which is redirected to the last entry. Example: indx 12 gives
    // offset 33, which is dark cyan, "#00c0c0".
    if (offset < 0) offset = (GraphWidget.declaredColors.length/3-1)*3;
    int r = GraphWidget.declaredColors[offset++];
    int g = GraphWidget.declaredColors[offset++];
    int b = GraphWidget.declaredColors[offset++];
    
    String redString = formatInt(r);
    String greenString = formatInt(g);
    String blueString = formatInt(b);
    return "#"+redString+greenString+blueString;
    
  }

  /**
   * Pads a 0 to 255 component to two lowercase hex digits, e.g. 0 gives "00" and 192 gives "c0".
   */
  private static String formatInt(int col) {
    String s = Integer.toHexString(col);
    if (s.length() < 2) s = "0" + s;
    return s;
  }

}

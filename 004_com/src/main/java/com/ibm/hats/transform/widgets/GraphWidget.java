/*
 * Turns a table component into graph data: numeric series with their colors and legend text,
 * labels along the data points, image folder paths, and the property pages for editing graph
 * settings. The constructor takes the first component element as the table and, when settings are
 * incomplete or inference is forced, guesses them from the cell contents. It then reads the
 * settings into instance fields and extracts the series, in that order, because extraction depends
 * on those fields. The dataInRows flag decides whether a data set is a table row or a column, and
 * the axis helpers and getTableValue all branch on it. Image paths are resolved on the first path
 * getter call and then cached.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.GraphSettingsValidator;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertyValidator;
import com.ibm.hats.transform.PathInfo;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.graph.GraphData;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class GraphWidget extends Widget implements GraphData, HTMLRenderer
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public static
	final String PROPERTY_DATA_SET_NUMBER		= "dataSetNumber";			//$NON-NLS-1$
	public static
	final String PROPERTY_EXTRACT_SOURCE			= "extractSource";			//$NON-NLS-1$
	public static
	final String PROPERTY_BACKGROUND_IMAGE		= "backgroundImage";		//$NON-NLS-1$
	public static
	final String PROPERTY_BACKGROUND_ROOT		= "bgroot";					//$NON-NLS-1$
	public static
	final String PROPERTY_EXTRACT_LABELS		= "extractLabels";			//$NON-NLS-1$
	public static
	final String PROPERTY_LABEL_INDEX			= "labelIndex";				//$NON-NLS-1$
	public static
	final String PROPERTY_EXTRACT_DATA_SET_LABELS	= "extractDataSetLabels";//$NON-NLS-1$
	public static
	final String PROPERTY_DATA_SET_LABEL_INDEX	= "dataSetLabelIndex";		//$NON-NLS-1$
	public static
	final String PROPERTY_DATA_SOURCE_N		= "dataSource{0}";			//$NON-NLS-1$
	public static
	final String PROPERTY_DATA_SOURCE_N_COLOR	= "dataSource{0}Color";		//$NON-NLS-1$
	public static
	final String PROPERTY_DATA_SOURCE_N_LEGEND	= "dataSource{0}Legend";	//$NON-NLS-1$

	public final static
	String PROPERTY_ALTERNATE_TEXT				= "alternateText";			//$NON-NLS-1$

	public static
	final String SOURCE_ROW					= "row";					//$NON-NLS-1$
	public static
	final String SOURCE_COL					= "col";					//$NON-NLS-1$

	/**
	 * Shared by every instance, so convertToValue locks on it; NumberFormat instances are not
	 * thread-safe.
	 */
	public final static
	NumberFormat numberFormat					= NumberFormat.getInstance();

	/**
	 * Stays null when the constructor gets no usable first element; in that case no settings are
	 * read and no data is extracted.
	 */
	protected TableComponentElement tce			= null;
	private PathInfo pathInfo;
	protected File imagePath;
	protected File bgImageFile;
	private String imagePathName;
	/**
	 * Set by findValidImagePaths so that the path getters resolve paths once and afterwards return
	 * the cached fields.
	 */
	boolean pathsFound							= false;

	/**
	 * These belong to each GraphWidget and hold the values this instance uses in
	 * getDataSetLength, getTableValue and the index checks.
	 */
	private boolean dataInRows			= false;
	private boolean doExtractLegendLabels= false;
	private boolean doExtractPointLabels	= false;
	/**
	 * Assigned from settings in extractDataRefInfo, which defaults it to 0; buildSettings may set
	 * it earlier while inferring settings.
	 */
	private int numDataSets				= -1;
	private int legendLabelIndex			= -1;
	private int pointLabelIndex			= -1;

	/**
	 * Holds one String[] per kept data source during extraction, then is replaced by a List of
	 * double[] in the same order and with the same lengths.
	 */
	private List dataSets						= null;
	private String[] dataSetLabels				= null;
	private String[] pointLabels				= null;
	private String[] dataSetColors				= null;

	public GraphWidget( ComponentElement [] componentElements, Properties settings )
	{
		// Settings are inferred only if moreSettingsRequired finds them incomplete.
		this( componentElements, settings, false );
	}

	public GraphWidget( ComponentElement [] componentElements, Properties settings, boolean makeSettings )
	{
		super( componentElements, settings );

		// Returning here leaves tce, the arrays and the lists null and the numeric fields at their
		// initial values.
		if( componentElements == null || componentElements[0] == null )
			return;

		// Only the first element is used, and it must be a table component or the cast throws
		// ClassCastException.
		tce = (TableComponentElement) componentElements[0];

		// buildSettings writes the inferred values into settings, so it has to run before
		// extractDataRefInfo reads them.
		if( makeSettings || moreSettingsRequired( settings ) )
			buildSettings();

		extractDataRefInfo();
		// Uses the counts, indexes and flags that extractDataRefInfo has just set.
		extractDataSets();
	}

	public StringBuffer drawHTML()
	{
		return null;
	}

	private void extractDataRefInfo()
	{
		numDataSets			= CommonFunctions.getSettingProperty_int(	settings, PROPERTY_DATA_SET_NUMBER, 0 );
		legendLabelIndex	= CommonFunctions.getSettingProperty_int(	settings, PROPERTY_DATA_SET_LABEL_INDEX, -1 );
		pointLabelIndex		= CommonFunctions.getSettingProperty_int(	settings, PROPERTY_LABEL_INDEX, -1 );
		String extractType	= CommonFunctions.getSettingProperty_String(settings, PROPERTY_EXTRACT_SOURCE, SOURCE_ROW, false );
		// dataInRows is assigned before the two checks below because getMaxDataPointIndex and
		// getMaxDataSetIndex depend on it. Any value other than "row" means the data is in
		// columns.
		dataInRows			= extractType != null && extractType.equals( SOURCE_ROW );
		// Legend labels are used only when enabled and the index lies between 1 and the point
		// count; for example, with data in rows of a 5-column table, an index of 6 turns
		// extraction off.
		doExtractLegendLabels	= CommonFunctions.getSettingProperty_boolean( settings, PROPERTY_EXTRACT_DATA_SET_LABELS, false ) && legendLabelIndex > 0 && legendLabelIndex <= getMaxDataPointIndex();
		// The point-label index must name a real set, so it is checked along the other axis.
		doExtractPointLabels	= CommonFunctions.getSettingProperty_boolean( settings, PROPERTY_EXTRACT_LABELS, false ) && pointLabelIndex > 0 && pointLabelIndex <= getMaxDataSetIndex();
	}

	private void extractDataSets()
	{
		dataSets				= new ArrayList();
		List dataSetLabels		= new ArrayList();
		List pointLabels		= new ArrayList();
		List dataSetColors		= new ArrayList();

		int numSets = getNumDataSets();

		// There is one pass per configured data source, plus a final pass (i == numSets+1) that
		// only collects point labels.
		for( int i = 1; i <= numSets+1; i++ )
		{
			String[] args = new String[] { i+"" };	//$NON-NLS-1$

			String PROPERTY_DATA_SOURCE_I			= MessageFormat.format( PROPERTY_DATA_SOURCE_N, args );
			String PROPERTY_DATA_SOURCE_I_COLOR		= MessageFormat.format( PROPERTY_DATA_SOURCE_N_COLOR, args );
			String PROPERTY_DATA_SOURCE_I_LEGEND	= MessageFormat.format( PROPERTY_DATA_SOURCE_N_LEGEND, args );

			// A missing source index gives -1 and is treated as invalid; the color defaults to
			// black and the legend to empty text.
			int setIndex	= CommonFunctions.getSettingProperty_int(		settings, PROPERTY_DATA_SOURCE_I, -1 );
			String setColor	= CommonFunctions.getSettingProperty_String(	settings, PROPERTY_DATA_SOURCE_I_COLOR, "#000000", false );	//$NON-NLS-1$
			String setLegend= CommonFunctions.getSettingProperty_String(	settings, PROPERTY_DATA_SOURCE_I_LEGEND, "", false );	//$NON-NLS-1$

			// A source is kept only on a regular pass and only when its index lies between 1 and
			// getMaxDataSetIndex. Invalid sources are skipped, so fewer sets than numDataSets can
			// result.
			boolean validSetIndex	= i != numSets+1 && setIndex > 0 && setIndex <= getMaxDataSetIndex();
			boolean doPointLabels	= i == numSets+1 && doExtractPointLabels;
			// getDataSetLength already leaves out the legend-label position, so this is the number
			// of values per set.
			int numPoints			= getDataSetLength();

			if( doPointLabels )
			{
				setIndex		= pointLabelIndex;
				validSetIndex	= setIndex > 0 && setIndex <= getMaxDataSetIndex();
				if( validSetIndex )
				{
					// Skipping the legend position and raising numPoints by one keeps the label
					// count equal to the set length. For example, with data in rows, 5 columns and
					// legend index 1, numPoints starts at 4; column 1 is skipped, numPoints
					// becomes 5, and columns 2 to 5 give four labels.
					for( int tableIndex = 1; tableIndex <= numPoints; tableIndex++ )
					{
						String data = getTableValue(setIndex,tableIndex);
						boolean noLegendCollision = !doExtractLegendLabels || tableIndex != legendLabelIndex;
						if( noLegendCollision )
							pointLabels.add(data);
						else
							numPoints++;
					}
				}
			}
			else if( validSetIndex )
			{
				// The array is sized before the loop grows numPoints, so it holds exactly the
				// values without the legend cell.
				String[] points = new String[numPoints];
				int pointIndex = 0;

				// When labels are not extracted, the configured legend text is used, one entry per
				// kept set.
				if( !doExtractLegendLabels )
					dataSetLabels.add( setLegend );

				for( int tableIndex = pointIndex+1; tableIndex <= numPoints; tableIndex++ )
				{
					String data = getTableValue(setIndex,tableIndex);
					// The legend cell goes to the legend list instead of the values, and numPoints
					// grows so the loop reads one cell further.
					if( doExtractLegendLabels && legendLabelIndex == tableIndex )
					{
						dataSetLabels.add( data );
						numPoints++;
					}
					else
					{
						points[pointIndex] = data;
						pointIndex++;
					}
				}

				// Each color is appended together with its set, so entry k of dataSets pairs with
				// entry k of dataSetColors.
				dataSets.add( points );
				dataSetColors.add( setColor );
			}
		}

		// Now convert to values
		dataSets = convertToValue( dataSets );

		// Now convert to array for ease of use
		this.pointLabels	= convertToStringArray( pointLabels );
		// The local lists above shadow these fields, so this is needed to assign the fields.
		this.dataSetLabels	= convertToStringArray( dataSetLabels );
		this.dataSetColors	= convertToStringArray( dataSetColors );
	}

	private void findValidImagePaths()
	{
		pathsFound = true;
		// The context attributes locate the client folder; its file path and link are cached for
		// the getters.
		pathInfo		= TransformationFunctions.getPathInfo(contextAttributes);
		imagePath		= pathInfo.getClientFolderPath();
		imagePathName	= pathInfo.getClientFolderLink();

		String bgImageName	= CommonFunctions.getSettingProperty_String( settings, PROPERTY_BACKGROUND_IMAGE, null, false );
		String bgroot		= CommonFunctions.getSettingProperty_String( settings, PROPERTY_BACKGROUND_ROOT, null, false );

		// The resource folder takes precedence, and the image is looked up under common/images
		// there. Otherwise bgroot is joined directly to the name with no separator added. If
		// neither case applies, bgImageFile is left unassigned.
		File resourcePath = pathInfo.getResourceFolderPath();
		if( resourcePath != null && bgImageName != null )
			bgImageFile		= new File( pathInfo.getResourceFolderPath().getAbsolutePath() + File.separator + "common" + File.separator + "images" + File.separator + bgImageName );	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		else if( bgImageName != null && bgroot != null )
			bgImageFile		= new File( bgroot + bgImageName );
	}

	// Methods for GraphData interface
	public List			getDataSets()								{ return this.dataSets; }
	public void			setDataSets( List dataSets )				{ this.dataSets = dataSets; }
	public String[]		getDataSetLabels()							{ return this.dataSetLabels; }
	public void			setDataSetLabels( String[] dataSetLabels )	{ this.dataSetLabels = dataSetLabels; }
	public String[]		getDataPointLabels()						{ return this.pointLabels; }
	public void			setDataPointLabels( String[] pointLabels )	{ this.pointLabels = pointLabels; }
	public String[]		getDataSetColors()							{ return this.dataSetColors; }
	public void			setDataSetColors( String[] dataSetColors )	{ this.dataSetColors = dataSetColors; }

	/**
	 * Each path getter calls findValidImagePaths on its first use only.
	 */
	public File   getGraphImagePath()
	{
		if( !pathsFound )
			findValidImagePaths();
		return imagePath;
	}

	public File getBGImageFile()
	{
		if( !pathsFound )
			findValidImagePaths();
		return bgImageFile;
	}

	public String getVirtualImagePathName()
	{
		if( !pathsFound )
			findValidImagePaths();
		return imagePathName;
	}

	public String getLocalImagePathName()
	{
		if( !pathsFound )
			findValidImagePaths();
		return imagePath.getAbsolutePath();
	}

	/**
	 * Read from settings on every call; returns null when unset.
	 */
	public String getAlternateText()
	{
		return CommonFunctions.getSettingProperty_String( settings, PROPERTY_ALTERNATE_TEXT, null, false );
	}

	// Helper methods

	// Returns the table length of a typical data set
	public int getDataSetLength()
	{
		// Values per set are counted along the data-point axis: columns when data is in rows, rows
		// otherwise, and one fewer when one position holds legend labels.
		int setLength;

		if( dataInRows )
			setLength = tce.getColumnCount();
		else
			setLength = tce.getRowCount();

		if( doExtractLegendLabels )
			return setLength - 1;
		else
			return setLength;
	}

	public int getNumDataSets()
	{
		return numDataSets;
	}

	/**
	 * Indexes run from 1, so the highest set index equals the count along the set axis.
	 */
	protected int getMaxDataSetIndex()
	{
		if( dataInRows )
			return tce.getRowCount();
		else
			return tce.getColumnCount();
	}

	protected int getMaxDataPointIndex()
	{
		if( dataInRows )
			return tce.getColumnCount();
		else
			return tce.getRowCount();
	}

	/**
	 * Callers pass 1-based indexes. getTableValue(2,3) reads cell (2,3) when data is in rows and
	 * cell (3,2) when it is in columns.
	 */
	private String getTableValue( int dataSet, int dataPoint )
	{
		TableCellComponentElement tCell = null;
		if( dataInRows )
			tCell = tce.getCell(dataSet,dataPoint);
		else
			tCell = tce.getCell(dataPoint,dataSet);

		return tCell.getText();
	}

	/**
	 * Every element must be a String, or the cast fails.
	 */
	private static String[] convertToStringArray( List stringList )
	{
		int listLen = stringList.size();
		String[] converted = new String[listLen];
		for( int i = 0; i < listLen; i++ )
			converted[i] = (String) stringList.get(i);
		return converted;
	}

	/**
	 * Returns true when dataSetNumber is missing or negative, or when any of dataSource1 to
	 * dataSourceN has no value. For example, dataSetNumber=2 with only dataSource1 set returns
	 * true. A count of 0 returns false because there is nothing to check.
	 */
	public static boolean moreSettingsRequired( Properties settings )
	{
		boolean inferSettings = false;
		// If the data source settings are missing, we assume that basic graphOptions have not been set
		// In this case, we call buildSettings to automatically generate basic graphOptions
		int dataSetNumber = CommonFunctions.getSettingProperty_int( settings, PROPERTY_DATA_SET_NUMBER, -1 );
		if( dataSetNumber >= 0 )
		{
			for( int i = 1; i <= dataSetNumber; i++ )
			{
				String[] args = new String[] { i+"" };	//$NON-NLS-1$
				String PROPERTY_DATA_SOURCE_I = MessageFormat.format( PROPERTY_DATA_SOURCE_N, args );
				inferSettings = inferSettings || null == settings.getProperty(PROPERTY_DATA_SOURCE_I);
			}
		}
		else
			inferSettings = true;

		return inferSettings;
	}

	/**
	 * Builds a temporary widget with inference forced on and returns that widget's settings after
	 * buildSettings has written into them.
	 */
	public static Properties buildSettings( ComponentElement[] cea, Properties settings )
	{
		GraphWidget gw = new GraphWidget( cea, settings, true );
		return gw.getSettings();
	}

	/**
	 * Guesses the layout from cell contents. The set with the fewest numeric cells becomes the
	 * point-label set, and the point position with the fewest becomes the legend position, each
	 * only if its count is below half. It then writes dataSetNumber, the label settings and one
	 * dataSource entry per remaining set.
	 */
	private void buildSettings()
	{
		// Locate the data
		String extractType		= CommonFunctions.getSettingProperty_String(settings, PROPERTY_EXTRACT_SOURCE, SOURCE_ROW, false );
		// Supplies the localized pattern for the default series legend text.
		ResourceBundle bundle	= ResourceBundle.getBundle( "com.ibm.hats.msgs.componentWidget" );	//$NON-NLS-1$
		int numRows				= tce.getRowCount();
		int numCols				= tce.getColumnCount();

		// An empty table leaves the settings and fields unchanged.
		if( numRows < 1 || numCols < 1 )
			return;
		else
			dataInRows = extractType.equals( SOURCE_ROW );

		int maxSets		= getMaxDataSetIndex();
		int maxPoints	= getMaxDataPointIndex();

		NumberFormat numberParser = NumberFormat.getInstance();

		legendLabelIndex	= -1;
		pointLabelIndex		= -1;

		// At least two sets and two points are needed; otherwise no label set or position is
		// guessed and every set counts as data.
		if( maxSets > 1 && maxPoints > 1 )
		{
			// locate the legend and the labels
			int minNumInSet			= maxPoints/2;
			// numAtPoint counts numeric cells per point position across all sets. The minimums
			// start at half the respective counts, so a candidate must be mostly non-numeric.
			int[] numAtPoint		= new int[maxPoints];
			int minNumAtPoint		= maxSets/2;

			// Assume the minimum number of valid numbers in a set is the label index
			for( int i = 1; i < maxSets + 1; i++ )
			{
				int numInSet = 0;
				for( int j = 1; j < maxPoints + 1; j++ )
				{
					// A ParseException means the cell is not numeric. NumberFormat.parse accepts a
					// numeric prefix, so text such as "12 kg" still counts, while an empty cell
					// does not.
					String pointString = getTableValue(i,j).trim();
					try
					{
						numberParser.parse(pointString);
						numInSet++;
						numAtPoint[j-1]++;
					}
					catch( ParseException pe )
					{
						// Not a number; not counted
					}
				}
				// See if this is an appropriate candidate
				if( numInSet < minNumInSet )
				{
					// The strict comparison keeps the first set on ties. For example, in rows of a
					// 4 by 5 table the threshold is 5/2 = 2, and a header row with 0 numbers
					// becomes pointLabelIndex 1.
					minNumInSet		= numInSet;
					pointLabelIndex	= i;
				}
			}

			// Now see which point has the smallest number of valid values
			for( int i = 0; i < maxPoints; i++ )
			{
				// The same rule applies to positions, and i+1 makes the result 1-based. With 4
				// sets the threshold is 2, so a first column of names with 0 numbers gives
				// legendLabelIndex 1.
				if( numAtPoint[i] < minNumAtPoint )
				{
					minNumAtPoint	= numAtPoint[i];
					legendLabelIndex= i+1;
				}
			}
		}

		// The flags follow whether a candidate was found; extractDataRefInfo later recomputes them
		// from the settings written below.
		doExtractLegendLabels	= legendLabelIndex != -1;
		doExtractPointLabels	= pointLabelIndex != -1;

		// Use these calculations to build the basic graphOptions
		if( doExtractPointLabels )
			numDataSets = maxSets - 1;
		else
			numDataSets	= maxSets;

		settings.setProperty(PROPERTY_DATA_SET_NUMBER, numDataSets+"" );	//$NON-NLS-1$
		// The index settings are written as at least 1 even when nothing was found; the false
		// extract flags written next keep them unused in that case.
		settings.setProperty(PROPERTY_LABEL_INDEX, (pointLabelIndex < 1 ? 1 : pointLabelIndex) + "" );	//$NON-NLS-1$
		settings.setProperty(PROPERTY_EXTRACT_LABELS, new Boolean( doExtractPointLabels ).toString() );
		settings.setProperty(PROPERTY_DATA_SET_LABEL_INDEX, (legendLabelIndex < 1 ? 1 : legendLabelIndex) + "" );	//$NON-NLS-1$
		settings.setProperty(PROPERTY_EXTRACT_DATA_SET_LABELS, new Boolean( doExtractLegendLabels ).toString() );

		// Such sets will start at 1
		int lastNum = 1;

		// Sets other than the point-label set are numbered from 1 upward. For example, with
		// pointLabelIndex 1 and 4 sets, the result is dataSource1=2, dataSource2=3 and
		// dataSource3=4.
		for( int i = 1; i < maxSets + 1; i++ )
		{
			String[] num = new String[] { lastNum+"" };	//$NON-NLS-1$

			if( pointLabelIndex != i )
			{
				lastNum++;
				settings.setProperty( MessageFormat.format( PROPERTY_DATA_SOURCE_N,			num), i+"" );	//$NON-NLS-1$
				// The color is chosen by the table index i, not by the source number.
				settings.setProperty( MessageFormat.format( PROPERTY_DATA_SOURCE_N_COLOR,	num), getRandomColor(i) );
				// Legend text is written only when no legend position was found, using the
				// bundle's series pattern with the source number.
				if( !doExtractLegendLabels )
					settings.setProperty( MessageFormat.format( PROPERTY_DATA_SOURCE_N_LEGEND,	num), MessageFormat.format( bundle.getString("GRAPH_WIDGET_SERIES"), num ) );	//$NON-NLS-1$
			}
		}
	}

	protected List convertToValue( List dataSets )
	{
		List dataValueSets	= new ArrayList();
		int numSets			= dataSets.size();
		for( int i = 0; i < numSets; i++ )
		{
			String[] set		= (String[]) dataSets.get(i);
			int numPoints		= set.length;
			double[] valueSet	= new double[numPoints];
			for( int j = 0; j < numPoints; j++ )
				valueSet[j]		= convertToValue( set[j] );
			dataValueSets.add( valueSet );
		}
		return dataValueSets;
	}

	protected double convertToValue( String rawData )
	{
		try
		{
			synchronized( numberFormat )
			{
				// Any failure, including null cell text, prints the exception message and yields
				// 0, so non-numeric cells become zero values.
				return numberFormat.parse( rawData.trim() ).doubleValue();
			}
		}
		catch( Exception e )
		{
			System.out.println( e.getMessage() );
			return 0;
		}
	}

	/**
	 * Returns the editable properties for one settings page; page numbers other than 1 to 3 give
	 * an empty Vector.
	 */
	public Vector getCustomProperties( int iPageNumber, Properties properties, ResourceBundle bundle )
	{
		Vector v = new Vector();

		// Page 1 is page 3 without the five table-structure fields.
		if( iPageNumber == 1 )
		{
			Vector s = getCustomProperties( 3, properties, bundle );
			for( int i = 0; i < s.size(); i++ )
			{
				String[] excludes = {"dataSetNumber", "labelIndex", "dataSetLabelIndex", "extractLabels", "extractDataSetLabels"};	//$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				HCustomProperty p = (HCustomProperty) s.get(i);
				boolean exclude = false;

				for( int j = 0; j < excludes.length; j++ )
					if( p.getName().equals(excludes[j]) )
					{
						exclude	= true;
						break;
					}

				if( !exclude )
					v.add(p);
			}
			return v;
		}
		else if( iPageNumber == 2 )
		{
			try
			{
				// Page 2 adds fields for each of the dataSetNumber sources, so a missing count of
				// 0 adds none. The legend field appears only when extractDataSetLabels is false,
				// which defaults to true here.
				int count = CommonFunctions.getSettingProperty_int( properties, PROPERTY_DATA_SET_NUMBER, 0 );
				boolean extractDataSetLabels = CommonFunctions.getSettingProperty_boolean( properties, PROPERTY_EXTRACT_DATA_SET_LABELS, true );
				String source = CommonFunctions.getSettingProperty_String( properties, PROPERTY_EXTRACT_SOURCE, SOURCE_ROW );
				if( source.equals( SOURCE_ROW ) )
					source = bundle.getString("GRAPH_WIDGET_SET_ROW");	//$NON-NLS-1$
				else
					source = bundle.getString("GRAPH_WIDGET_SET_COLUMN");	//$NON-NLS-1$

				for( int i = 1; i <= count; i++ )
				{
					// The second argument gives the localized row or column word to the label
					// pattern.
					String[] num = new String[] { i+"", source };	//$NON-NLS-1$
					// The default source index is i, which matches a table with no point-label
					// set.
					v.add( new HCustomProperty(	MessageFormat.format( PROPERTY_DATA_SOURCE_N,		num),
												1,
												MessageFormat.format( bundle.getString("GRAPH_WIDGET_DATA_SET"), num),
												true,
												null,
												null,
												i+"",
												null,
												"com.ibm.hats.doc.hats1531" ));	//$NON-NLS-1$
					
					// Default colors come from getRandomColor(i), the same sequence that
					// buildSettings uses.
					v.add( new HCustomProperty( MessageFormat.format( PROPERTY_DATA_SOURCE_N_COLOR,		num),
												7,
												bundle.getString("GRAPH_WIDGET_SET_COLOR"),
												false,
												null,
												null,
												getRandomColor(i),
												null,
												"com.ibm.hats.doc.hats1532" ));	//$NON-NLS-1$
					if( !extractDataSetLabels )
					{
						v.add( new HCustomProperty( MessageFormat.format( PROPERTY_DATA_SOURCE_N_LEGEND,	num),
													0,
													bundle.getString("GRAPH_WIDGET_SET_LEGEND"),	//$NON-NLS-1$
													false,
													null,
													null,
													MessageFormat.format( bundle.getString("GRAPH_WIDGET_SERIES"), num ),
													null,
													"com.ibm.hats.doc.hats1533" ) );	//$NON-NLS-1$
					}
				}
				// An exception leaves the loop, and the method returns whatever fields were added
				// up to that point.
				return v;
			}
			catch( Exception e )
			{
			}
		}
		else if( iPageNumber == 3 )
		{
			// Page 3 lists the general graph settings with their defaults; the two label-index
			// fields are checked by graphSettingsValidator.
			v.add( new HCustomProperty( PROPERTY_DATA_SET_NUMBER,	8, bundle.getString("GRAPH_WIDGET_DATA_SET_COUNT"),	true,	null, null, "1", 		null, "com.ibm.hats.doc.hats1251" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( PROPERTY_EXTRACT_SOURCE,	4, bundle.getString("GRAPH_WIDGET_DATA_SOURCE"),	true,	new String[] { bundle.getString("ROW"), bundle.getString("COLUMN") }, new String[] { SOURCE_ROW, SOURCE_COL },	SOURCE_COL,	null, "com.ibm.hats.doc.hats1252" ) );	//$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			v.add( new HCustomProperty( "width",					8, bundle.getString("WIDTH_PIXELS"),				true,	null, null, "400", 		null, "com.ibm.hats.doc.hats1253" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "height",					8, bundle.getString("HEIGHT_PIXELS"),				true,	null, null, "400", 		null, "com.ibm.hats.doc.hats1254" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "backgroundColor",			7, bundle.getString("BACKGROUND_COLOR"),			true,	null, null, "#ffffff", 	null, "com.ibm.hats.doc.hats1255" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "backgroundImage",			6, bundle.getString("BACKGROUND_IMAGE"),			false,	new String[] { "*.jpg", "*.jpeg", "*.gif", "*" },															null, "", 			null, "com.ibm.hats.doc.hats1256" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "xAxisTitle",				0, bundle.getString("GRAPH_WIDGET_X_AXIS"),			false,	null, null, bundle.getString("GRAPH_WIDGET_X_AXIS_VALUE"),			null, "com.ibm.hats.doc.hats1258" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "yAxisTitle",				0, bundle.getString("GRAPH_WIDGET_Y_AXIS"),			false,	null, null, bundle.getString("GRAPH_WIDGET_Y_AXIS_VALUE"),			null, "com.ibm.hats.doc.hats1259" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "axisColor",				7, bundle.getString("GRAPH_WIDGET_AXIS_COLOR"),		false,	null, null, "#000000", 	null, "com.ibm.hats.doc.hats1260" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty( "labelColor",				7, bundle.getString("GRAPH_WIDGET_LABEL_COLOR"),	false,	null, null, "#000000", 	null, "com.ibm.hats.doc.hats1261" ) );	//$NON-NLS-1$
			v.add( HCustomProperty.new_Boolean( "textAntialiasing",	bundle.getString("GRAPH_WIDGET_TEXT_ANTIALIASING"),		true,	null,				"com.ibm.hats.doc.hats1375" ) );			//$NON-NLS-1$
			v.add( HCustomProperty.new_Boolean( PROPERTY_EXTRACT_LABELS,	bundle.getString("GRAPH_WIDGET_EXTRACT_LABELS"),true,	null,				"com.ibm.hats.doc.hats1542" ) );			//$NON-NLS-1$
			v.add( new HCustomProperty( PROPERTY_LABEL_INDEX,		8, bundle.getString("GRAPH_WIDGET_COLUMN"),			false,	null, null,		"1",									graphSettingsValidator,	"com.ibm.hats.doc.hats1543" ) );	//$NON-NLS-1$
			v.add( HCustomProperty.new_Boolean( PROPERTY_EXTRACT_DATA_SET_LABELS, bundle.getString("GRAPH_WIDGET_EXTRACT_DATA_SET_LABELS"), true, null, "com.ibm.hats.doc.hats1544" ) );	//$NON-NLS-1$
			v.add( new HCustomProperty(	PROPERTY_DATA_SET_LABEL_INDEX,	8,
													bundle.getString("GRAPH_WIDGET_ROW"),
													false,	null, null,		"1",									graphSettingsValidator,	"com.ibm.hats.doc.hats1545" ) );				//$NON-NLS-1$
			v.add( new HCustomProperty( PROPERTY_ALTERNATE_TEXT,		0,
													bundle.getString("GRAPH_WIDGET_ALTERNATE_TEXT"),
													false,
													null, null,
													bundle.getString("GRAPH_WIDGET_ALTERNATE_TEXT_VALUE"), null , "com.ibm.hats.doc.hats1376" ));			//$NON-NLS-1$
	
		}
		return v;
	}

	/**
	 * Loads the settings composite class by name; if loading fails, it prints the exception and
	 * returns null.
	 */
	public Class getCustomComposite()
	{
		try
		{
			return Class.forName( CUSTOM_COMPOSITE_CLASS_NAME );
		}
		catch( Exception ex )
		{
			System.out.println( "Exception in getCustomValueSupplier: " + ex );	//$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Matches the three pages that getCustomProperties handles.
	 */
	public int getPropertyPageCount()
	{
		return 3;
	}

	private static final 
		ICustomPropertyValidator graphSettingsValidator = new GraphSettingsValidator();
	private static final 
		String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.GraphSettingsComposite";	//$NON-NLS-1$

	// RGB triples used in turn for the data sets
	private final static int[] declaredColors = {0, 0, 255, 0, 255, 0, 255, 0, 0, 255, 255, 0, 255, 0, 255, 0, 255, 255, 192, 0, 0, 0, 192, 0, 0, 0, 192, 192, 192, 0, 192, 0, 192, 0, 192, 192 };

	/**
	 * Returns a fixed color from the 12 triples in declaredColors, cycling with period 12; numbers
	 * below 1 count as 1. For example, 1 gives base index 0 and "#0000ff", 12 gives 12%12=0, then
	 * -3, reset to 33, which is the last triple "#00c0c0", and 13 repeats 1.
	 */
	public static String getRandomColor( int dataSetNumber )
	{
		if( dataSetNumber < 1 )
			dataSetNumber = 1;

		int baseIndex = ((dataSetNumber%(declaredColors.length/3))-1)*3;
		if( baseIndex < 0 )
			baseIndex = (declaredColors.length/3 - 1)*3;
		int r = declaredColors[baseIndex + 0];
		int g = declaredColors[baseIndex + 1];
		int b = declaredColors[baseIndex + 2];

		return "#" + formatInt(r) + formatInt(g) + formatInt(b);	//$NON-NLS-1$
	}

	private static String formatInt( int num )
	{
		// Pads to two lowercase hex digits: 0 gives "00", 192 gives "c0" and 255 gives "ff".
		String ret = Integer.toHexString( num );

		if( ret.length() < 2 )
			ret = "0" + ret;	//$NON-NLS-1$

		return ret;
	}

}

package com.ibm.hats.transform.graph;

import com.ibm.hats.transform.widgets.GraphWidget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

	// This class is intended define the language for creating graphs. The parameters of the graph will be fixed in terms of names
// and purpose, and the interpretation of the parameter values will be determined
// by the specific type of graph. This means that the graph class must be able to convert all of the properties 
// or data, into different forms. Note that all color values will be in #RRGGBB format to avoid the java internal
// ambiguity that allows two completely different colors to have the same integer code.
//
// This class is responsible for creating all of the image files that represent the different types of graphs
	
// Note that although most keys will stay the same across different graph implementations, this is only implied
// by the coding in the static 'drawXXX' functions. Different graphs classes will likely need to define their own defaults

public class BasicGraph extends Graph {

	public static final String CLASSNAME = "com.ibm.hats.transform.graph.BasicGraph";
	
	// Property keys that are recognized as valid
	public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";
	public static final String PROPERTY_X_AXIS_TITLE = "xAxisTitle";
	public static final String PROPERTY_Y_AXIS_TITLE = "yAxisTitle";
	public static final String PROPERTY_AXIS_LINE_COLOR = "axisColor";
	public static final String PROPERTY_POINT_LABEL_COLOR = "labelColor";
	public static final String PROPERTY_SCALE_COLOR = "scaleColor";
	public static final String PROPERTY_TEXT_ANTIALIASING = "textAntialiasing";
	public static final String PROPERTY_CREATE_SCALE = "createScale";
	public static final String PROPERTY_LEGEND_LABEL_COLOR = "legendLabelColor";
	public static final String PROPERTY_DEFAULT_FONT = "defaultFont";
	public static final String PROPERTY_LABEL_SKIP = "scaleLabelsSkip";

	
	// Keys for general image settings (can be entered only by "program")
	public static final String BACKGROUND_COLOR ="backgroundColor";
	// Keys that can be obtained after the graph data is loaded
	public static final String DATA_SETS_VERTICAL = "dataSetsVertical";
	public static final String GRAPHICS_OBJECT = "graphicsObject";
	

	
	// Keys for document frame computed by graph (can be obtained); there is a rectangle for each 
	// sub part of the graph (see API)
	public static final String GRAPHIC_BORDER_X = "graphicBorderX";
	public static final String GRAPHIC_BORDER_Y = "graphicBorderY";
	public static final String ANTIALIAS_TEXT = "antialiasText";

	// Keys for legend settings (some can be changed)
	// The font will be loaded from a customizable font setting
	public static final String LEGEND_FONT = "legendFont";
	public static final String LEGEND_COLOR_BOX_BORDER_COLOR = "colorBoxBorderColor";
	public static final String LEGEND_LABEL_COLOR = "legendLabelColor";
	// Computed values
	public static final String LEGEND_WIDTH = "sideLegendWidth";
	
	// Keys for graph axis settings (some can be changed)
	// Colored font for labeling
	public static final String AXES_TITLE_FONT = "axesTitleFont";
	public static final String AXES_POINT_LABEL_FONT = "axesPointLabelFont";
	// Settable keys
	public static final String AXES_H_AXIS_TITLE = "axesHAxisTitle";
	public static final String AXES_V_AXIS_TITLE = "axesVAxisTitle";
	public static final String AXES_TITLE_COLOR = "axesTitleColor";
	public static final String AXES_POINT_LABEL_COLOR = "axesPointLabelColor";
	public static final String AXES_CONNECTOR_COLOR = "axesConnectorColor";
	
	// Keys for scale settings
	public static final String SCALE_FONT = "scaleFont";
	public static final String SCALE_EXISTS = "scaleExists";
	// These control scale tick lines and label positioning
	// The value is how many significant figures are guessed for on the axis, this should be capped at about five (0 means no scale)
	// The fewer numbers that show, the better "rounded" the numbers will be but the less exact information will be known
	public static final String SCALE_NUMBER_LINES_GUESS = "scaleSigFigCutoff";
	public static final String SCALE_BORDER_LINE_COLOR = "scaleBorderLineColor";
	public static final String SCALE_LINE_COLOR = "scaleLineColor";
	public static final String SCALE_LABELS_EXIST = "scaleLabelsExist"; // Same number as scale lines by default
	public static final String SCALE_LABEL_COLOR = "scaleLabelColor";
	public static final String SCALE_LABELS_DRAW_EVERY = "scaleLabelsSkipEvery";

	// These are all computed values, some of these may be converted into specified preferences at some point
	public static final String LEGEND_EXISTS = "legendExists";
	public static final String LEGEND_COLUMNS = "legendColumns";
	public static final String LEGEND_ROWS = "legendRows";
	public static final String LEGEND_COLOR_BOX_WIDTH = "colorBoxWidth";
	public static final String LEGEND_COLOR_BOX_HEIGHT = "colorBoxHeight";
	public static final String LEGEND_COLOR_LABEL_DIVIDE = "colorLabelDivide";
	// Rectangles for tiling...
	// Where the legend will be located on the image
	public static final String LEGEND_BOUNDS = "legendBounds";
	// Where the actual graph part of the image will go (this includes scales, axes, and data points)
	public static final String GRAPH_AREA_BOUNDS = "graphAreaBounds";
	// Keys for settings restricted to the graph only part of the image
	// These will be in terms of the image
	public static final String AXES_V_AXIS_POS = "vAxisPos";
	public static final String AXES_H_AXIS_POS = "hAxisPos";
	public static final String AXES_NUMBER_LABEL_LAYERS = "numLabelLayers";
	public static final String AXES_POINT_LABEL_POS = "pointLabelPos";
	public static final String GRAPH_DISPLAY_BOUNDS = "graphDisplayBounds"; // Where the graph information display (scale lines, data points) will actual go
	
	public static final String SCALE_LOW_BOUND = "scaleLowBound";
	public static final String SCALE_HIGH_BOUND = "scaleHighBound";
	public static final String SCALE_TICKS = "scaleTicks";
	public static final String SCALE_DISPLAY_OFFSET = "scaleDisplayOffset";
	public static final String SCALE_NUMBER_FORMAT = "scaleNumberFormat";

	private String screenOrientation = null;
	
	protected BasicGraph(GraphData graphData, Properties settings, boolean displayDataSetsVertical) {
		this(graphData, settings, null, null, displayDataSetsVertical);
	}

	protected BasicGraph(GraphData graphData, Properties settings, File bgImage, boolean displayDataSetsVertical) {
		this(graphData, settings, bgImage, null, displayDataSetsVertical);

	}
		
	protected BasicGraph(GraphData graphData, Properties settings, File bgImage, File bgSideBarImage, boolean displayDataSetsVertical) {
		super(graphData, settings, bgImage, bgSideBarImage);
				
		loadDefaultSettings(displayDataSetsVertical);
	}

	protected BasicGraph(GraphWidget graphWidget, Properties settings, boolean displayDataSetsVertical) {
		super(graphWidget, settings);
		loadDefaultSettings(displayDataSetsVertical);

	}
	
	protected void loadDefaultSettings(boolean displayDataSetsVertical) {
		graphSettings.put(BACKGROUND_COLOR, Color.decode(CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BACKGROUND_COLOR, "#FFFFFF", false)));
		
		graphSettings.put(DATA_SETS_VERTICAL, new Boolean(displayDataSetsVertical));
		
		graphSettings.put(GRAPHIC_BORDER_X, new Integer(2));		
		graphSettings.put(GRAPHIC_BORDER_Y, new Integer(2));
		// The measuring graphics object is stored so the static layout methods can size text
		// without a Graph instance.
		graphSettings.put(GRAPHICS_OBJECT, getGraphics());
		graphSettings.put(ANTIALIAS_TEXT, new Boolean(CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_TEXT_ANTIALIASING, false)));

		graphSettings.put(LEGEND_COLOR_BOX_BORDER_COLOR, Color.black);
		graphSettings.put(LEGEND_LABEL_COLOR, Color.black);
		
		graphSettings.put(AXES_H_AXIS_TITLE, CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_X_AXIS_TITLE, "X", true));
		graphSettings.put(AXES_V_AXIS_TITLE, CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_Y_AXIS_TITLE, "Y", true));
		graphSettings.put(AXES_TITLE_COLOR, Color.decode(CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_AXIS_LINE_COLOR, "#000000", false)));
		graphSettings.put(AXES_POINT_LABEL_COLOR, Color.decode(CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_POINT_LABEL_COLOR, "#000000", false)));
		graphSettings.put(AXES_CONNECTOR_COLOR, Color.gray);
		
		graphSettings.put(SCALE_EXISTS, new Boolean(true));
		graphSettings.put(SCALE_LABELS_EXIST, new Boolean(true));
		graphSettings.put(SCALE_LABELS_DRAW_EVERY, new Integer(CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_LABEL_SKIP, 2)));
		graphSettings.put(SCALE_BORDER_LINE_COLOR, Color.decode(CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_AXIS_LINE_COLOR, "#000000", false)));
		graphSettings.put(SCALE_LINE_COLOR, Color.lightGray);
		graphSettings.put(SCALE_LABEL_COLOR, Color.gray);
		graphSettings.put(SCALE_NUMBER_LINES_GUESS, new Integer(5));
		
		// Note that the rest of the default settings depend on the actual data set(s)
		setupFonts();
	}
	
	protected void setupFonts() {
		Font defaultFont = getDefaultFont();
		graphSettings.put(LEGEND_FONT, defaultFont.deriveFont(Font.ITALIC));
		
		// The scale font is two points smaller than the default, e.g. 12 becomes 10.
		graphSettings.put(SCALE_FONT, defaultFont.deriveFont((float) (getDefaultFont().getSize() - 2)));
		
		graphSettings.put(AXES_TITLE_FONT, defaultFont.deriveFont(Font.BOLD));
		graphSettings.put(AXES_POINT_LABEL_FONT, defaultFont);

	}
	
	protected Font getDefaultFont() {
		return Font.decode(CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_DEFAULT_FONT, "SansSerif-PLAIN-12", false));
	}

	/**
	 * The background must be drawn before the parts are laid out and drawn, since they draw over
	 * it. loadCalculatedGraphSettings must come before the subimage getters, because they read the
	 * bounds it stores.
	 */
	public BufferedImage drawImage() {
		if(getBGImageFile() == null)
			drawDefaultBG();
		else
			drawDefaultBGImage();
		
		loadCalculatedGraphSettings(graphSettings, data);
		drawDefaultLegend();
		drawDefaultAxes();
		drawDefaultScale();
		
		return getImage();
	}
		
	public static void drawImage(BasicGraph graph, BufferedImage img) {
		// This version of drawImage will only operate on the provided BufferedImage object
		// (that is, only change the settings on the basic image, does not contain settings that
		// may change the background image)
		Hashtable graphSettings = graph.getGraphSettings();
		Properties props = graph.getSettings();
		GraphData data = graph.data;
		
		loadCalculatedGraphSettings(graphSettings, data);
		
		// These bounds are read only after loadCalculatedGraphSettings has stored them.
		Rectangle legendSettings = graph.getDefaultLegendBounds();
		Rectangle graphSettings2 = graph.getDefaultGraphAreaBounds();
		Rectangle scaleSettings = graph.getDefaultGraphDisplayBounds();
		
		// Subimages share pixels with img, so drawing into them draws into img. The background is
		// painted after they are taken but before anything is drawn on them.
		// An empty legend rectangle has no subimage; drawLegend returns before it uses one.
		BufferedImage legendImg = legendSettings.isEmpty() ? null : getSubimage(img,legendSettings);
		BufferedImage axesImg = getSubimage(img,graphSettings2);
		BufferedImage scaleImg = getSubimage(img,scaleSettings);

		
		if(graph.getBGImageFile() == null)
			drawBG(graphSettings, data, img);
		else
			drawBGImage(props, graph.getBGImageFile(), img);

		drawLegend(graphSettings, data, legendImg);
		drawAxes(graphSettings, data, axesImg);
		drawScale(graphSettings, data, scaleImg);
	}

	/**
	 * Order matters. Legend bounds supply GRAPH_AREA_BOUNDS, and scaling supplies
	 * SCALE_DISPLAY_OFFSET; loadAxesSettings reads both.
	 */
	public static void loadCalculatedGraphSettings(Hashtable graphSettings, GraphData data) {
		loadLegendSettings(graphSettings, data);
		loadScalingSettings(graphSettings, data);
		loadAxesSettings(graphSettings, data);
	}
	
	public static void loadLegendSettings(Hashtable graphSettings, GraphData data) {
		// Compute size and positioning of legend (on demand only, after the data is known and the images exist)
		// The goal is to position the legend on the side if it does not use up too much space, otherwise position it at the bottom
		Font font = (Font) graphSettings.get(LEGEND_FONT);
		float boxWidthToHeightRatio = 0.5F;
			
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D g = (Graphics2D) graphSettings.get(GRAPHICS_OBJECT);
		
		int maxLegendHeight = ((Integer)graphSettings.get("height")).intValue();
		int maxLegendWidth = ((Integer)graphSettings.get("width")).intValue();
		
		int colsInlegend;
		int rowsInLegend;
		int boxWidth;
		int boxHeight;
		int labelDivideX;
		
		String[] labels = data.getDataSetLabels(); 

		int labelledSets = getNumValidLabels(labels);
		
		boolean legendExists = labelledSets > 0;  // Only for when labels are defined
		// Locate and size the legend
		if(legendExists) {
			String longestLabel = getWidestLabel(labels, font, g);
			int labelWidth = getDisplayWidth(longestLabel, font, g);
			int labelHeight = getDisplayHeight(longestLabel, font, g) + graphicBorderY * 2; // This is so show blocks are more like rectangular bricks
			int minBoxWidth = 5; 
			// The legend goes on the side only if all three hold: the height over the width left
			// beside it is under 0.6, every row fits in the height, and one column fits in the
			// width.
			if(((float)maxLegendHeight) / (maxLegendWidth - (labelWidth + minBoxWidth + graphicBorderX * 6)) < 0.6 && labelledSets * (labelHeight + graphicBorderY * 2) < maxLegendHeight && (labelWidth + minBoxWidth + graphicBorderX * 6) < maxLegendWidth) {
				// Put the legend on the side if it fits there
				colsInlegend = 1;
				rowsInLegend = labelledSets;
				
				boxWidth = minBoxWidth;
				boxHeight = labelHeight;
				labelDivideX = boxWidth + graphicBorderX * 3;
				graphSettings.put(LEGEND_WIDTH, new Integer(labelWidth + graphicBorderX * 6 + minBoxWidth));
				loadLongBounds(graphSettings, labelWidth + graphicBorderX * 6 + minBoxWidth, maxLegendWidth, maxLegendHeight);
			}
			else {
				graphSettings.put(LEGEND_WIDTH, new Integer(0));
				
				int labelSegmentWidth = labelWidth + graphicBorderX * 3; // A minimal amount of width needed to fit ONE label and it's border information

				// The code below is a simple brute force algorithm to determine the number of columns
				// that will take the least amount height, starting on the bounds of the maximum width       
				int currentCols = labelledSets;
				if(currentCols < 1)
					currentCols = 1;
				boolean testPassed = false;
				while(currentCols > 1 && testPassed == false) {
					if(maxLegendWidth - currentCols * (minBoxWidth + graphicBorderX * 3) <= currentCols * labelSegmentWidth)
						currentCols--;
					else
						testPassed = true;
				}
				colsInlegend = currentCols;
				// Example: 5 labelled sets in 2 columns need ceil(2.5) = 3 rows.
				rowsInLegend = (int) Math.ceil((double)labelledSets/colsInlegend);

				boxWidth = (maxLegendWidth - colsInlegend * labelSegmentWidth) / labelledSets - graphicBorderX * 2;
				if(boxWidth < minBoxWidth)
					boxWidth = minBoxWidth;
				boxHeight = labelHeight;
				
				// Keeps the box from getting wider than twice its height. Example: height 10 and
				// width 30 give 10/30 < 0.5, so the width becomes 20.
				if(((float)boxHeight)/boxWidth < boxWidthToHeightRatio)
					boxWidth = (int) (1.0/boxWidthToHeightRatio * boxHeight);
				
				labelDivideX = ((maxLegendWidth / colsInlegend) - (labelWidth + boxWidth + graphicBorderX * 4))/2 + boxWidth + graphicBorderX * 2;
				int totalLegendHeight = rowsInLegend * (boxHeight + graphicBorderY * 2);
				
				// The legend height is capped one pixel under the image height, so the graph area
				// above it is never given a zero or negative height.
				loadTallBounds(graphSettings, totalLegendHeight <= maxLegendHeight ? totalLegendHeight : maxLegendHeight - 1, maxLegendWidth, maxLegendHeight);
			}
		}
		else {
			// -1 marks these values as unused. drawLegend returns early on LEGEND_EXISTS = false
			// before it reads them.
			boxWidth = -1;
			boxHeight = -1;
			labelDivideX = -1;
			colsInlegend = -1;
			rowsInLegend = -1;

			loadTallBounds(graphSettings, 0, maxLegendWidth, maxLegendHeight);
		}
		
		graphSettings.put(LEGEND_EXISTS, new Boolean(legendExists));
		
		graphSettings.put(LEGEND_COLUMNS, new Integer(colsInlegend));
		graphSettings.put(LEGEND_ROWS, new Integer(rowsInLegend));		
		graphSettings.put(LEGEND_COLOR_BOX_WIDTH, new Integer(boxWidth));
		graphSettings.put(LEGEND_COLOR_BOX_HEIGHT, new Integer(boxHeight));		
		graphSettings.put(LEGEND_COLOR_LABEL_DIVIDE, new Integer(labelDivideX)); // Where the border between color fill box and the text label of the legend will be located on the x-axis
		
	}
	
	private static void loadLongBounds(Hashtable graphSettings, int legendWidth, int totalWidth, int totalHeight) {
		// The height is one less than the image, so the rectangle stays inside the image when it
		// is used with getSubimage.
		Rectangle legend = new Rectangle(0,0,legendWidth, totalHeight - 1);
		// The graph area starts one pixel right of the legend's right edge and takes the rest of
		// the width.
		Rectangle axes = new Rectangle((int)(legend.getMaxX() + 1), 0, (int)(totalWidth - (legend.getMaxX() + 1)), totalHeight - 1);

		graphSettings.put(LEGEND_BOUNDS, legend);
		graphSettings.put(GRAPH_AREA_BOUNDS, axes);
	}
	
	private static void loadTallBounds(Hashtable graphSettings, int legendHeight, int totalWidth, int totalHeight) {
		Rectangle legend = null;
		Rectangle axes = null;
		// A zero legend height gives an empty legend rectangle and a graph area that covers the
		// whole image.
		if(legendHeight != 0) {
			legend = new Rectangle(0,totalHeight - legendHeight,totalWidth - 1, legendHeight);
			axes = new Rectangle(0, 0, totalWidth - 1, (int)(legend.getMinY() - 1));
		}
		else {
			legend = new Rectangle(0,0,0,0);
			axes = new Rectangle(0, 0, totalWidth - 1, totalHeight - 1);
		}
		graphSettings.put(LEGEND_BOUNDS, legend);
		graphSettings.put(GRAPH_AREA_BOUNDS, axes);
	}
	
	private static void loadDisplayBounds(Hashtable graphSettings, Rectangle graphicBounds, int verticalScaleLine, int horizontalScaleLine) {
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();
		
		// The display area starts at the vertical axis line and runs down to the horizontal axis
		// line. The width subtracts the axis offset within the graph area plus one border.
		Rectangle displayRectangle = new Rectangle(verticalScaleLine, (int)graphicBounds.getMinY() + graphicBorderY, (int)graphicBounds.getWidth() - (getRelativeVerticalAxisPosition(graphSettings, graphicBounds) + graphicBorderX), getRelativeHorizontalAxisPosition(graphSettings, graphicBounds) - ((int)graphicBounds.getMinY() + graphicBorderY));
		
		// If the axes and labels do not leave room inside the graph area, an empty rectangle is
		// stored instead of one that would overflow the graph area.
		if(!graphicBounds.contains(displayRectangle))
			displayRectangle = new Rectangle(0,0,0,0);
		
		graphSettings.put(GRAPH_DISPLAY_BOUNDS, displayRectangle);
	}

	public static void loadAxesSettings(Hashtable graphSettings, GraphData data) {	
		Font pointLabelFont = (Font) graphSettings.get(AXES_POINT_LABEL_FONT);
		Font titleFont = (Font) graphSettings.get(AXES_TITLE_FONT);

		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D g = (Graphics2D) graphSettings.get(GRAPHICS_OBJECT);
		
		boolean dataSetsVertical = ((Boolean)graphSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		int graphOffset = ((Integer)graphSettings.get(SCALE_DISPLAY_OFFSET)).intValue();		
		Rectangle graphArea = (Rectangle) graphSettings.get(GRAPH_AREA_BOUNDS);
		
		String hAxisTitle = (String) graphSettings.get(AXES_H_AXIS_TITLE);
		String vAxisTitle = (String) graphSettings.get(AXES_V_AXIS_TITLE);
		
		int verticalAxisLinePosition = -1;
		int horizontalAxisLinePosition = -1;
		
		int[] labelPositions = null;
		int numLabelsPerLine = 0;
		
		int maxLabelWidth = 0;
		int maxLabelHeight = 0;
		String longestLabel = getWidestLabel(data.getDataPointLabels(), pointLabelFont, g);
		maxLabelWidth = getDisplayWidth(longestLabel, pointLabelFont, g);
		maxLabelHeight = getDisplayHeight(longestLabel, pointLabelFont, g);
		
		int numLabels = data.getDataPointLabels().length;
		boolean labelsExist = numLabels > 0;

		
		List dataSets = data.getDataSets();
		double[] sampleDataSet;
		if(dataSets.size() > 0)
			sampleDataSet = (double[])data.getDataSets().get(0);
		else
			sampleDataSet = new double[0];
		// With no data the spacing is computed for one slot, so the division below never divides
		// by zero.
		int numDataPoints = sampleDataSet.length > 0 ? sampleDataSet.length : 1;
		
		int pointSpacing;
		int firstDataPoint;
		int currentX;
		if(dataSetsVertical) {
			horizontalAxisLinePosition = (int)graphArea.getMaxY() - (getDisplayHeight(hAxisTitle, titleFont, g) + 2 * graphicBorderY);
			verticalAxisLinePosition = (int)graphArea.getMinX() + getDisplayHeight(vAxisTitle, titleFont, g) + maxLabelWidth + 6 * graphicBorderX;
			
			// Vertical layout: data points are spread down the height above the horizontal axis,
			// starting half a spacing below the top.
			pointSpacing = (horizontalAxisLinePosition - (int)graphArea.getMinY() - 2 * graphicBorderY - graphOffset)/numDataPoints;
			firstDataPoint = (int)graphArea.getMinY() + pointSpacing / 2;
		}
		else {
			verticalAxisLinePosition = (int)graphArea.getMinX() + getDisplayHeight(vAxisTitle, titleFont, g) + graphicBorderX * 3;

			if(labelsExist) {
				if(maxLabelWidth != 0)
					numLabelsPerLine = ((int)graphArea.getMaxX() - verticalAxisLinePosition - 2 * graphicBorderX) / (maxLabelWidth + graphicBorderX * 2) - 1;
				else
					numLabelsPerLine = numLabels;
				if(numLabelsPerLine <= 0)
					numLabelsPerLine = 1;
				numLabelsPerLine = (int) Math.ceil((double)numLabels/numLabelsPerLine);
			}
			else
				numLabelsPerLine = 0;
			
			pointSpacing = ((int) graphArea.getMaxX() - verticalAxisLinePosition - 2 * graphicBorderX - graphOffset)/numDataPoints;
			firstDataPoint = verticalAxisLinePosition + pointSpacing / 2 + graphicBorderX + graphOffset;
			// The horizontal axis is raised enough to leave room for the title and for every
			// stacked label line under it.
			horizontalAxisLinePosition = (int)graphArea.getMaxY() - (getDisplayHeight(hAxisTitle, titleFont, g) + 3 * graphicBorderY + (maxLabelHeight + graphicBorderY) * numLabelsPerLine);
		}
		// Positions are absolute image coordinates, one for each slot in the first data set.
		// drawAxes indexes them by label, so there must not be more labels than data points.
		labelPositions = new int[numDataPoints];
		currentX = firstDataPoint;
		for(int i=0; i < labelPositions.length; i++) {
			labelPositions[i] = currentX;
			currentX += pointSpacing;
		}
				
		// Compute where axes will be located on the image
		graphSettings.put(AXES_H_AXIS_POS, new Integer(horizontalAxisLinePosition));
		graphSettings.put(AXES_V_AXIS_POS, new Integer(verticalAxisLinePosition));
		graphSettings.put(AXES_POINT_LABEL_POS, labelPositions);
		graphSettings.put(AXES_NUMBER_LABEL_LAYERS, new Integer(numLabelsPerLine));
		
		loadDisplayBounds(graphSettings, graphArea, verticalAxisLinePosition, horizontalAxisLinePosition);
	}

	public static void loadScalingSettings(Hashtable graphSettings, GraphData data) {
		Font font = (Font) graphSettings.get(AXES_POINT_LABEL_FONT);
	
		int numLinesGuess = ((Integer) graphSettings.get(SCALE_NUMBER_LINES_GUESS)).intValue();
		boolean scaleLabelsExist = ((Boolean)graphSettings.get(SCALE_LABELS_EXIST)).booleanValue();
		boolean scaleExists = ((Boolean)graphSettings.get(SCALE_EXISTS)).booleanValue();
		Graphics2D g = (Graphics2D) graphSettings.get(GRAPHICS_OBJECT);
		
		// Get maximum and minimum values of all dataSet for scaling and 
		// calculate number formats to use (based on the # of significant figures and the scale range)
		double minValue = Double.POSITIVE_INFINITY;
		double maxValue = Double.NEGATIVE_INFINITY;
		
		List dataSets = data.getDataSets();
		
		int numDataSets = dataSets.size();
				
		for(int d = 0; d < numDataSets; d++) {
			double[] nextDataSet = (double[])dataSets.get(d);
			int numDataPoints = nextDataSet.length;
			
			for(int p = 0; p < numDataPoints; p++) {
				if(nextDataSet[p] > maxValue)
					maxValue = nextDataSet[p];
				
				// Negative infinity is left out of the minimum, so that value cannot make the
				// range infinite.
				if(nextDataSet[p] < minValue && nextDataSet[p] != Double.NEGATIVE_INFINITY)
					minValue = nextDataSet[p];
			}
		}

		// If maxValue did not have to be updated, then the graph was not meant to show data
		// Pad minimum and maximum if data not actually passed to the graph (to avoid MAX VALUE errors);
		if(maxValue == Double.NEGATIVE_INFINITY) {
			maxValue = 0;
			minValue = 0;
		}
		
		// A flat data set would give a zero range and a division by zero in calcPixelPos. It is
		// widened to include 0, or to [0, 1] when every value is 0.
		if(maxValue == minValue) {
			if(minValue == 0) {
				maxValue = 1;
			}
			else if(minValue < 0) {
				maxValue = 0;
			}
			else if(minValue > 0) {
				minValue = 0;
			}
		}
		
		double valueRange = maxValue - minValue;
		
		// The low and high bounds will try to pad the scale above and below the maximum and minimum data points
		// The padding is a fraction of the value range, so the scale does not obfuscate the data
		double paddingPer = 0.1;
		double lowBound = minValue - valueRange * paddingPer;
		double highBound = maxValue + valueRange * paddingPer;
		
		// These are base information on how numbers will be rounded on the scale
		// 2, 5 and 10 are magic numbers here to tell how granular to get on scales (so scales to not get to granular and ugly, only granular enough to accommodate label size)
		double boundDemotion = 1.0;
		int sigFigCutoff;
		// Order of magnitude of the data range, e.g. range 1234 gives 3, so sigFigCutoff = 1 and
		// the first boundDemotion is 10^2 = 100. A range below 1 gives a negative value, and then
		// the formatter shows -sigFigCutoff fraction digits.
		int log10Range = (int)Math.floor(logBaseX(valueRange, 10));
		sigFigCutoff = log10Range - 2;
		boundDemotion = Math.pow(10.0, sigFigCutoff + 1);
		
		double rangeMaxDifferentiate = (1/boundDemotion);
		double rangeMinDifferentiate = Math.pow(10.0, -log10Range);
		
		// Range counted in units of boundDemotion, e.g. 1234 / 100 = 12.
		int scaleDiff = (int)(valueRange/boundDemotion);
		
		// A guess of zero or less only turns the scale off; the rest of the computation still runs
		// so bounds and ticks exist for the axes.
		if(numLinesGuess <= 0) {
			graphSettings.put(SCALE_EXISTS, new Boolean(false));
		}
		numLinesGuess += 2; // Adjust number of lines to guess for to be more representative of actual number
		
		// Magnitude of one line's share of scaleDiff. Example: 12 / (5 + 2) is about 1.7,
		// floor(log10) is 0, so boundDemotion stays 100. When scaleDiff is 0 the logarithm is
		// negative infinity and the cast gives Integer.MIN_VALUE.
		int rangeMaxDifferentiateMagnitude = (int)Math.floor(logBaseX((float)scaleDiff/numLinesGuess, 10));

		boundDemotion *= Math.pow(10.0, rangeMaxDifferentiateMagnitude);
		
		double tickDifferentiate;
		
		int intScaleDiff = (int)(valueRange/boundDemotion);
		// Chooses a tick step of 2, 5 or 10 times boundDemotion. Example: intScaleDiff 12 and
		// numLinesGuess 7: 7 > 6, so the step is 200.
		if(numLinesGuess > intScaleDiff/2) {
			tickDifferentiate = boundDemotion * 2;
		}
		else if(numLinesGuess > intScaleDiff/5) {
			tickDifferentiate = boundDemotion * 5;
		}
		else {
			tickDifferentiate = boundDemotion * 10;
		}
		double tickDifferentiateMagnitude = (1/tickDifferentiate);
		
		NumberFormat df = NumberFormat.getInstance();
		
		if(sigFigCutoff < 0) {
			df.setMinimumFractionDigits(-sigFigCutoff);
			df.setMaximumFractionDigits(-sigFigCutoff);
		}
		else {
			df.setMinimumFractionDigits(0);
			df.setMaximumFractionDigits(0);
		}
		
		df.setGroupingUsed(false); // Numbers will always form a compact, solid chunk

		lowBound = roundAtDigit(lowBound, sigFigCutoff, true);
		highBound = roundAtDigit(highBound, sigFigCutoff, false);
		
		// Only when a bound is not a whole multiple of the tick step are both bounds snapped
		// outward to the step, one extra step past the truncated multiple. Example: step 20,
		// lowBound -35 gives (int)(-1.75) = -1, so -20 - 20 = -40.
		if(-lowBound % tickDifferentiate != 0 || lowBound % tickDifferentiate != 0 || -highBound % tickDifferentiate != 0 || highBound % tickDifferentiate != 0) {
			lowBound = ((int)(lowBound/tickDifferentiate)) * tickDifferentiate - tickDifferentiate;
			highBound = ((int)(highBound/tickDifferentiate)) * tickDifferentiate + tickDifferentiate;
		}
		
		// Keeps an all non-negative data set from showing a scale below zero (and an all
		// non-positive set from showing one above zero) after padding and snapping.
		if(minValue >= 0 && lowBound < 0) {
			lowBound = 0;
		}
		else if(maxValue <= 0 && highBound > 0) {
			highBound = 0;
		}
		
		valueRange = highBound - lowBound;
				
		// Tick count from the bounds in step units, inclusive of both ends. Example: bounds 0 and
		// 140 with step 20 give 1 + 7 = 8 ticks. Truncation to int can drop the last tick when
		// floating error leaves the product just under a whole number.
		int numTicks = (int)(1 + (highBound * tickDifferentiateMagnitude - lowBound * tickDifferentiateMagnitude));

		double[] ticks = new double[numTicks];
		ticks[0] = lowBound;
		double currentTick = ticks[0];
		for(int t = 1; t < numTicks; t++) {
			currentTick += tickDifferentiate;
			ticks[t] = currentTick;
		}
		
		// Width of the wider of the first and last tick labels. loadAxesSettings reserves this
		// many pixels when spacing data points, so scaling must be loaded before the axes.
		int displayOffset = 0;
		if(scaleLabelsExist && scaleExists) {
			int lowTick = getDisplayWidth(df.format(ticks[0]), font, g);
			int highTick = getDisplayWidth(df.format(ticks[ticks.length - 1]), font, g);
			
			if(lowTick < highTick)
				displayOffset = highTick;
			else
				displayOffset = lowTick;
		}
		
		graphSettings.put(SCALE_NUMBER_FORMAT, df);
		graphSettings.put(SCALE_LOW_BOUND, new Double(lowBound));
		graphSettings.put(SCALE_HIGH_BOUND, new Double(highBound));
		graphSettings.put(SCALE_DISPLAY_OFFSET, new Integer(displayOffset));
		graphSettings.put(SCALE_TICKS, ticks);
	}
	
	protected BufferedImage drawDefaultAxes() {
		BufferedImage img = getSubimage(getImage(), getDefaultGraphAreaBounds());
		drawAxes(graphSettings, data, img);
		return img;
	}
	
	public static void drawAxes(Hashtable graphSettings, GraphData data, BufferedImage img) {
		String horizontalAxisTitle = (String) graphSettings.get(AXES_H_AXIS_TITLE);
		String verticalAxisTitle = (String) graphSettings.get(AXES_V_AXIS_TITLE);
		
		Font verticalAxisFont = (Font) graphSettings.get(AXES_TITLE_FONT);
		Font verticalAxisRotatedFont = verticalAxisFont.deriveFont((float)(verticalAxisFont.getSize() + 1));
		
		Color titleColor = (Color) graphSettings.get(AXES_TITLE_COLOR);
		
		// Fonts for drawing labels (possibly in color)
		Font pointLabelFont = (Font) graphSettings.get(AXES_POINT_LABEL_FONT);
		Color pointLabelColor = (Color) graphSettings.get(AXES_POINT_LABEL_COLOR);
		Color connectorColor = (Color) graphSettings.get(AXES_CONNECTOR_COLOR);
		
		// These values give positioning RELATIVE to the graph area
		// This will be used when drawing the axes over top of the background image.
		Rectangle graphArea = (Rectangle) graphSettings.get(GRAPH_AREA_BOUNDS);
		int verticalAxisLocation = getRelativeVerticalAxisPosition(graphSettings, graphArea);
		int horizontalAxisLocation = getRelativeHorizontalAxisPosition(graphSettings, graphArea);
		
		int numLabelLines = ((Integer)graphSettings.get(AXES_NUMBER_LABEL_LAYERS)).intValue();
		int[] pointLabelPositions = (int[])graphSettings.get(AXES_POINT_LABEL_POS);

		boolean dataSetsVertical = ((Boolean)graphSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();

		Graphics2D g = getDrawArea(graphSettings, img);
		
		int horizontalAxisTitleWidth = getDisplayWidth(horizontalAxisTitle, verticalAxisFont, g);
		
		// Compute axes title's location
		
		int horizontalAxisTitlePositionX = verticalAxisLocation + (img.getWidth() - verticalAxisLocation - horizontalAxisTitleWidth) / 2;
		int horizontalAxisTitlePositionY = img.getHeight() - graphicBorderY;
		
		int verticalAxisTitleHeight = getDisplayHeight(verticalAxisTitle, verticalAxisRotatedFont, g);
		int verticalAxisTitleWidth = getDisplayWidth(verticalAxisTitle, verticalAxisRotatedFont, g);
		
		int verticalAxisTitlePositionX = verticalAxisTitleHeight + graphicBorderX;		
		// The title is centered along the height above the horizontal axis. The rotated text is
		// drawn upward from this baseline, so half of its width is added.
		int verticalAxisTitlePositionY = (horizontalAxisLocation + verticalAxisTitleWidth) / 2;
		
		// Draw titles of axes
		g.setColor(titleColor);
		g.setFont(verticalAxisFont);
		g.drawString(horizontalAxisTitle, horizontalAxisTitlePositionX, horizontalAxisTitlePositionY);
		
		g.setFont(verticalAxisRotatedFont);
		drawAngledText(g, verticalAxisTitle, verticalAxisTitlePositionX, verticalAxisTitlePositionY, 90);
								
		// Get data and text for labels on the data points (which give information for every data point, X values can actually be quite long strings)
		String[] labels = data.getDataPointLabels();
		int numLabels = labels.length;
				
		// If no labels were set up, then there is nothing to draw on the axes other than the axes titles, so exit early
		if(numLabels == 0)
			return;
		
		// Labels are placed on lines 1..numLabelLines in turn. A label that is not on the first
		// line gets a connector back to its data point only when there are more than two lines.
		int currentLabelLine = 1;
		boolean lineStartedAtZero;
		for(int l = 0; l < numLabels; l++) {
			lineStartedAtZero = currentLabelLine == 1;
			String label = labels[l];
			
			// Compute label dimensions
			int labelWidth = getDisplayWidth(label, pointLabelFont, g);
			int labelHeight = getDisplayHeight(label, pointLabelFont, g);
			
			if(dataSetsVertical) {
				// Draw the text for the labels
				int pointLabelPositionX = verticalAxisLocation - (graphicBorderX + labelWidth);
				int pointLabelPositionY = pointLabelPositions[l] + labelHeight / 2; // Using the y value won't necessarily be exact, depending on the text that has to be drawn there
				
				// Draw data point labels
				g.setColor(pointLabelColor);
				g.setFont(pointLabelFont);
				g.drawString(label, pointLabelPositionX, pointLabelPositionY);
			}
			else {
				int sideLegendWidth = ((Integer)graphSettings.get(LEGEND_WIDTH)).intValue();
				// The side legend width is subtracted because these positions are absolute in the
				// image, while the subimage starts right of a side legend. With a bottom legend
				// LEGEND_WIDTH is 0.
				int pointLabelPositionX = pointLabelPositions[l] - labelWidth / 2 - sideLegendWidth;
				// If drawing all of the labels on one line, keep all of the labels at the same y position
				int pointLabelPositionY = horizontalAxisLocation + currentLabelLine * (labelHeight + graphicBorderY);
				
				// Force last pixel to indicate pixel last label and the image will be contained with in the margins
				int lastPixel = (img.getWidth() - (graphicBorderX + labelWidth));					

				// The label is clamped so it stays whole within the image's right margin and does
				// not start left of pixel 0.
				if(pointLabelPositionX > lastPixel)
					pointLabelPositionX = lastPixel;
				if(pointLabelPositionX < 0)
					pointLabelPositionX = 0;
				
				if(!lineStartedAtZero && numLabelLines > 2) {
					// Draw label connector
					g.setColor(connectorColor);
					g.draw(new Line2D.Float(pointLabelPositions[l], horizontalAxisLocation, pointLabelPositionX - (graphicBorderX + labelHeight/4), pointLabelPositionY - labelHeight/2));
					g.fill(new Ellipse2D.Float(pointLabelPositionX - (graphicBorderX + labelHeight/2), pointLabelPositionY - (int)(0.75 * labelHeight), labelHeight/2, labelHeight/2));
	
					g.fill(new Ellipse2D.Float(pointLabelPositions[l] - labelHeight / 4, horizontalAxisLocation - labelHeight / 4, labelHeight / 2, labelHeight / 2));
				}

				// Draw data point labels
				g.setColor(pointLabelColor);
				g.setFont(pointLabelFont);
				g.drawString(label, pointLabelPositionX, pointLabelPositionY);
			}
			currentLabelLine++;
			if(currentLabelLine > numLabelLines)
				currentLabelLine = 1;
		}
	}
	
	protected BufferedImage drawDefaultScale() {
		BufferedImage img = getSubimage(getImage(), getDefaultGraphDisplayBounds());
		drawScale(graphSettings, data, img);
		return img;
	}
	
	public static void drawScale(Hashtable graphSettings, GraphData data, BufferedImage img) {
		// Font and color for drawing the scale elements
		Font font = (Font) graphSettings.get(SCALE_FONT);
		Color springGreen = (Color) graphSettings.get(SCALE_BORDER_LINE_COLOR);
		Color lightGreen = (Color) graphSettings.get(SCALE_LINE_COLOR);
		Color oliveGreen = (Color) graphSettings.get(SCALE_LABEL_COLOR);		
		int skipLabel = ((Integer) graphSettings.get(SCALE_LABELS_DRAW_EVERY)).intValue();
		if(skipLabel <= 0)
			skipLabel = 1;
		
		boolean showLabels = ((Boolean)graphSettings.get(SCALE_LABELS_EXIST)).booleanValue();
		
		double lowBound = ((Double)graphSettings.get(SCALE_LOW_BOUND)).doubleValue();
		double highBound = ((Double)graphSettings.get(SCALE_HIGH_BOUND)).doubleValue();
		
		double[] scaleTicks = (double[])graphSettings.get(SCALE_TICKS);
		
		NumberFormat df = (NumberFormat) graphSettings.get(SCALE_NUMBER_FORMAT);

		
		boolean dataSetsVertical = ((Boolean)graphSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D g = getDrawArea(graphSettings, img);
		
		double scaleRange = highBound - lowBound;
		
		boolean scaleExists = ((Boolean)graphSettings.get(SCALE_EXISTS)).booleanValue();
		// Draw number lines on the scale
		if(scaleExists) {
			int numberLines = scaleTicks.length;
			int[] scaleNumberLinePositions = new int[numberLines];
			
			for(int l = 0; l < numberLines; l++) {
				int imageWidth;
				if(dataSetsVertical)
					imageWidth = img.getWidth();
				else
					imageWidth = img.getHeight();
				scaleNumberLinePositions[l] = calcPixelPos(scaleTicks[l], scaleRange, lowBound, imageWidth);
				// In the sideways layout values grow upward, so the pixel offset is measured from
				// the bottom edge.
				if(!dataSetsVertical)
					scaleNumberLinePositions[l] = img.getHeight() - scaleNumberLinePositions[l];
			}
			
			g.setFont(font);
			int scaleModOffset = 0;

			// Find the zero number line (the zero number line is most important, so always draw it)
			for(int l = 0; l < numberLines - 1; l++) {
				if(scaleTicks[l] == 0) {
					scaleModOffset = l % skipLabel; 
					break;
				}
			}

			for(int l = 0; l < numberLines; l++) {
				String text = data.convertBidi(df.format(scaleTicks[l]), true);

				int textWidth = getDisplayWidth(text, font, g);
				int textHeight = getDisplayHeight(text, font, g);
				
				boolean zeroLine = scaleTicks[l] == 0;

				// End ticks fall on the scale borders, so neither a line nor a label is drawn
				// there, except when the tick is zero.
				if((l == 0 || l == (numberLines - 1)) && !zeroLine) // Cannot put number line at either end of scale
					continue;
				
				if(dataSetsVertical) {
					if(!zeroLine) {
						// Draw number lines
						g.setColor(lightGreen);
						g.draw(new Line2D.Double(scaleNumberLinePositions[l], 0, scaleNumberLinePositions[l], img.getHeight()));
					}
					
					// Draw the labels (and make sure the labels are not being drawn off of the visible area
					if(showLabels) {
						g.setColor(oliveGreen);
						
						int scaleLabelPositionX;
						int scaleLabelPositionY;
						
						int angle;
						
						boolean valueIsNegative = scaleTicks[l] < 0;
						// Negative labels are turned the other way and start at the bottom edge.
						// They then read away from the zero line and stay on the visible side of
						// their tick.
						if(valueIsNegative) {
							scaleLabelPositionX = scaleNumberLinePositions[l] - graphicBorderX;
							scaleLabelPositionY = img.getHeight() - graphicBorderY;
							angle = 90;
						}
						else {
							scaleLabelPositionX = scaleNumberLinePositions[l] + graphicBorderX;
							scaleLabelPositionY = img.getHeight() - (textWidth + graphicBorderY);
							angle = -90;
						}
						
						// Allow negative value numbers to be draw past the left most number line
						boolean allowDraw = !valueIsNegative && scaleNumberLinePositions[l] + graphicBorderX + textHeight < img.getWidth() || (valueIsNegative && (scaleNumberLinePositions[l] - graphicBorderX - textHeight > 0));
						if(((l % skipLabel == scaleModOffset) && allowDraw) || zeroLine)
							drawAngledText(g, text, scaleLabelPositionX, scaleLabelPositionY, angle); 
					}
				}
				else { // Data written to the side
					if(!zeroLine) {
						// Draw number lines
						g.setColor(lightGreen);
						g.draw(new Line2D.Double(0, scaleNumberLinePositions[l], img.getWidth(), scaleNumberLinePositions[l]));
					}

					// Draw the labels (and make sure the labels are not being drawn off of the visible area
					if(showLabels) {
						g.setColor(oliveGreen);						
						boolean allowDraw = scaleNumberLinePositions[l] - graphicBorderY - textHeight > 0;
						if(((l % skipLabel == scaleModOffset) && allowDraw) || zeroLine)
							g.drawString(text, graphicBorderX, scaleNumberLinePositions[l] - graphicBorderY);
					}
				}
			}	
		}
				
		// Draw left and bottom borders of scale
		Line2D.Double leftBorderLine = null;
		Line2D.Double rightBorderLine = null;
		
		if(dataSetsVertical) {
			leftBorderLine = new Line2D.Double(0, img.getHeight()-1, img.getWidth(), img.getHeight()-1);
			// The zero line is clamped into the image, so it is drawn on the nearest edge when 0
			// is outside the bounds.
			int yLinePos = calcPixelPos(0, scaleRange, lowBound, img.getWidth());

			if(yLinePos > img.getWidth() - 1)
				yLinePos = img.getWidth() - 1;
			else if(yLinePos < 0)
				yLinePos = 0;
			rightBorderLine = new Line2D.Double(yLinePos, 0, yLinePos, img.getHeight());
		}
		else {
			rightBorderLine = new Line2D.Double(0, 0, 0, img.getHeight());
			int xLinePos = img.getHeight() - calcPixelPos(0, scaleRange, lowBound, img.getHeight());

			if(xLinePos > img.getHeight() - 1)
				xLinePos = img.getHeight() - 1;
			else if(xLinePos < 0)
				xLinePos = 0;
			
			leftBorderLine = new Line2D.Double(0, xLinePos, img.getWidth(), xLinePos);
		}
		
		g.setColor(springGreen);
		g.draw(leftBorderLine);
		g.draw(rightBorderLine);
	}
	
	protected BufferedImage drawDefaultBG() {
		drawBG(graphSettings, data, getImage());
		return getImage();
	}
	
	public static void drawBG(Hashtable graphSettings, GraphData data, BufferedImage img) {
		Graphics2D g = img.createGraphics();
		g.setBackground((Color) graphSettings.get(BACKGROUND_COLOR));
		g.clearRect(0, 0, img.getWidth(), img.getHeight());
	}
	

	public BufferedImage drawDefaultLegend() {
		// An empty legend rectangle has no subimage, so there is nothing to draw or return.
		if(getDefaultLegendBounds().isEmpty())
			return null;
		BufferedImage img = getSubimage(getImage(), getDefaultLegendBounds());
				
		drawLegend(graphSettings, data, img);
		return img;
	}

	public static void drawLegend(Hashtable graphSettings, GraphData data, BufferedImage img) {
		boolean legendExists = ((Boolean)graphSettings.get(LEGEND_EXISTS)).booleanValue();
		if(!legendExists)
			return;
		
		Font font = (Font) graphSettings.get(LEGEND_FONT);
		int colsInlegend = ((Integer)graphSettings.get(LEGEND_COLUMNS)).intValue();
		int rowsInLegend = ((Integer)graphSettings.get(LEGEND_ROWS)).intValue();
		
		
		int boxWidth = ((Integer)graphSettings.get(LEGEND_COLOR_BOX_WIDTH)).intValue();
		int boxHeight = ((Integer)graphSettings.get(LEGEND_COLOR_BOX_HEIGHT)).intValue();		
		int labelDivideX = ((Integer)graphSettings.get(LEGEND_COLOR_LABEL_DIVIDE)).intValue();
		
		Color borderColor = (Color) graphSettings.get(LEGEND_COLOR_BOX_BORDER_COLOR);
		Color labelTextColor = (Color) graphSettings.get(LEGEND_LABEL_COLOR);
		
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D g = getDrawArea(graphSettings, img);
		
		String[] labels = data.getDataSetLabels(); 
		int numberLabels = getNumValidLabels(labels);
			
		// Size of the cell that each legend entry occupies
		int labelSegmentHeight = img.getHeight() / rowsInLegend;
		int labelSegmentWidth = img.getWidth() / colsInlegend;

		String longestLabel = getWidestLabel(labels, font, g);
		int labelHeight = getDisplayHeight(longestLabel, font, g);
		int labelBaseHeight = getDisplayHeight(longestLabel, font, g);

		Rectangle clearSquareBounds = new Rectangle(0,0,labelSegmentWidth,labelSegmentHeight);
		int l = 0;
		String[] colors = data.getDataSetColors(); 
		for(int r = 0; r < rowsInLegend; r++) {	
			for(int c = 0; c < colsInlegend; c++) {
				String label = labels[l];

				if(label != null && label.length() > 0) {
					Rectangle block = new Rectangle(clearSquareBounds.x + (labelDivideX - graphicBorderX - boxWidth), clearSquareBounds.y + (labelSegmentHeight - boxHeight)/2, boxWidth, boxHeight);
				
					// Colors are indexed by label position, so getDataSetColors must have one
					// #RRGGBB entry for each label, including empty ones.
					g.setColor(Color.decode(colors[l])); // Set key color for "square box" on legend, assign color in order that labels are displayed
					g.fill(block);
					g.setColor(borderColor);
					g.draw(block);
					
					g.setColor(labelTextColor);
					g.setFont(font);
					g.drawString(label, clearSquareBounds.x + labelDivideX + graphicBorderX, clearSquareBounds.y + (labelSegmentHeight + labelBaseHeight)/2);
	
					clearSquareBounds.setBounds(clearSquareBounds.x + labelSegmentWidth, clearSquareBounds.y, labelSegmentWidth, labelSegmentHeight);
				}
				else {
					// An empty or null label does not use up a cell: the column is counted again
					// and only the label index moves on.
					c--;
				}
				l++;
				
				if(l >= labels.length)
					break;
			}			
			clearSquareBounds.setBounds(0, clearSquareBounds.y + labelSegmentHeight, labelSegmentWidth, labelSegmentHeight);
		}
	}
	
	public Hashtable getGraphSettings() {
		return graphSettings;
	}
	
	protected static String getWidestLabel(String[] labels, Font font, Graphics2D g) {
		int maxLabelWidth = 0;
		String longestLabel = "";
		for(int i = 0; i < labels.length; i++) {
			int labelWidth = labels[i] == null ? 0 : getDisplayWidth(labels[i], font, g);
			if(labelWidth > maxLabelWidth) {
				maxLabelWidth = labelWidth;
				longestLabel = labels[i];
			}
		}
		return longestLabel;
	}
	
	protected static int getDisplayWidth(String text, Font font, Graphics2D g) {
		return (int)font.getStringBounds(text, g.getFontRenderContext()).getWidth();
	}
	
	protected static int getDisplayHeight(String text, Font font, Graphics2D g) {
		return (int)font.getStringBounds(text, g.getFontRenderContext()).getHeight();
	}
	
	protected String getWidestLabel(String[] labels, Font font) {
		return getWidestLabel(labels, font, getGraphics());
	}
	
	protected int getDisplayHeight(String text, Font font) {
		return getDisplayHeight(text, font, getGraphics());
	}
	
	protected int getDisplayWidth(String text, Font font) {
		return getDisplayWidth(text, font, getGraphics());
	}
	
	private static int getRelativeHorizontalAxisPosition(Hashtable graphSettings, Rectangle graphArea) {
		return ((Integer)graphSettings.get(AXES_H_AXIS_POS)).intValue() - graphArea.y;
	}
	
	private static int getRelativeVerticalAxisPosition(Hashtable graphSettings, Rectangle graphArea) {
		return ((Integer)graphSettings.get(AXES_V_AXIS_POS)).intValue() - graphArea.x;
	}

	public static int[] getRelativeLabelPositions(Hashtable graphSettings, Rectangle graphArea) {
		int[] labelPositions = (int[])graphSettings.get(AXES_POINT_LABEL_POS);
		
		boolean dataSetsVertical = ((Boolean)graphSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		
		int[] relativeLabelPositions = new int[labelPositions.length];
		for(int i=0; i < labelPositions.length; i++) {
			if(dataSetsVertical)
				relativeLabelPositions[i] = labelPositions[i] - graphArea.y;
			else
				relativeLabelPositions[i] = labelPositions[i] - graphArea.x;
		}
		
		return relativeLabelPositions;
	}
	
	protected int[] getRelativeLabelPositions(Rectangle graphArea) {
		return getRelativeLabelPositions(graphSettings, graphArea);
	}
	
	// All of the "default" Bounds functions always return the location relative to the default background image
	public Rectangle getDefaultLegendBounds() {
		return (Rectangle) graphSettings.get(LEGEND_BOUNDS);
	}
	
	public Rectangle getDefaultGraphAreaBounds() {
		return (Rectangle) graphSettings.get(GRAPH_AREA_BOUNDS);
	}
	
	public Rectangle getDefaultGraphDisplayBounds() {
		return (Rectangle) graphSettings.get(GRAPH_DISPLAY_BOUNDS);
	}
	
	protected static void drawAngledText(Graphics2D g, String text, int x, int y, int angle) {
		// Rotate counter-clockwise by the angle (in degrees) around the text origin
		double theta = -angle * (Math.PI/180);
		AffineTransform oldTransform = g.getTransform();
		g.rotate(theta, x, y);
		g.drawString(text, x, y);
		// The saved transform is restored so later drawing on the same Graphics2D is not rotated.
		g.setTransform(oldTransform);
	}

	
	// This function is central to allowing major refactoring of the graph code, it relies a lot on the actual structure of the GraphData
	// object however. I think the new structure is accurate enough that such a move is warranted
	public static int calcPixelPos(double value, double valueRange, double lowBound, int sidePixelLength) {
		// Linear map from the scale to pixels. Example: bounds 0 and 200 on 400 pixels place 50 at
		// pixel 100. Values outside the bounds give pixels outside 0..sidePixelLength.
		return (int) ((value - lowBound) * (sidePixelLength/valueRange));		
	}
	
	public static int calcPixelPos(double value, Hashtable graphSettings, int sidePixelLength) {
		double scaleLowerBound = ((Double)graphSettings.get(SCALE_LOW_BOUND)).doubleValue();
		double scaleHigherBound = ((Double)graphSettings.get(SCALE_HIGH_BOUND)).doubleValue();
		
		return calcPixelPos(value, scaleHigherBound - scaleLowerBound, scaleLowerBound, sidePixelLength);
	}
	
	public int calcPixelPos(double value, int sidePixelLength) {
		return calcPixelPos(value, graphSettings, sidePixelLength);
	}
	
	protected static double getScaleRange(Hashtable graphSettings) {
		double scaleLowerBound = ((Double)graphSettings.get(SCALE_LOW_BOUND)).doubleValue();
		double scaleHigherBound = ((Double)graphSettings.get(SCALE_HIGH_BOUND)).doubleValue();
		return scaleHigherBound - scaleLowerBound;
	}
	
	protected static double getScaleLowBound(Hashtable graphSettings) {
		return ((Double)graphSettings.get(SCALE_LOW_BOUND)).doubleValue();
	}
	
	protected static double getScaleHighBound(Hashtable graphSettings) {
		return ((Double)graphSettings.get(SCALE_HIGH_BOUND)).doubleValue();
	}
	
	protected static NumberFormat getScaleFormatter(Hashtable graphSettings) {
		return (NumberFormat)graphSettings.get(SCALE_NUMBER_FORMAT);
	}

	protected double getScaleRange() {
		return getScaleRange(graphSettings);
	}
	
	protected double getScaleLowBound() {
		return getScaleLowBound(graphSettings);
	}
	
	protected double getScaleHighBound() {
		return getScaleHighBound(graphSettings);
	}
	
	protected NumberFormat getScaleFormatter() {
		return getScaleFormatter(graphSettings);
	}

	// Helper functions
	private static double logBaseX(double value, double base) {
		return Math.log(value) / Math.log(base);
	}
	
	/**
	 * Rounds at the power of ten one above digit. Example: digit 1, round up 1234 gives
	 * ceil(12.34) * 100 = 1300.
	 */
	private static double roundAtDigit(double value, int digit, boolean roundDown) {
		digit++;
		double place = Math.pow(10, digit);
		value = value * Math.pow(10, -digit);
		if(roundDown)
			value = Math.floor(value);
		else
			value = Math.ceil(value);
		return value = value * place;
	}
	
	private static int getNumValidLabels(String[] labels) {
		int numLabels = labels.length;
		int validLabels = 0;

		for(int i=0; i < numLabels; i++)
			if(labels[i] != null && labels[i].length() > 0)
				validLabels++;

		return validLabels;
	}

	private static BufferedImage getSubimage(BufferedImage img, Rectangle subBounds) {
		// getSubimage shares the parent raster. An empty rectangle throws RasterFormatException,
		// since width and height must be positive.
		return img.getSubimage((int)subBounds.getMinX(), (int)subBounds.getMinY(), (int)subBounds.getWidth(), (int)subBounds.getHeight());
	}
	
	protected static Graphics2D getDrawArea(Hashtable graphSettings, BufferedImage img) { // Provides a Graphics Object that can be used to draw over the portion of the image passed in to the function
		boolean antialiasText = ((Boolean)graphSettings.get(ANTIALIAS_TEXT)).booleanValue();
		
		Graphics2D g = img.createGraphics();
		if(antialiasText) {
			// Properties is used as a Map of rendering hints. Text antialiasing is applied only
			// when it was requested.
			Map map = new Properties();
		    map.put( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		    g.addRenderingHints(map);
		}
		
		return g;
	}
	
	public void setScreenOrientation(String screenOrientation) {
		this.screenOrientation = screenOrientation;
	}
	
	/**
	 * Reports only whether an orientation is set, not its value.
	 */
	public boolean isBidi() {
		return screenOrientation != null;
	}
	
	// Reverses the text for right-to-left orientation, optionally swapping in Arabic-Indic digits
	protected String reorderNumbers(String s) {
		
         // Throws NullPointerException when no orientation was set; isBidi() reports whether one
         // is set. Digits are reversed together with the rest of the string, so "-12" becomes
         // "21-".
         if (screenOrientation.indexOf("rtl") >= 0) {
        	 StringBuffer sb = new StringBuffer(s);
        	 sb.reverse();
        	 s = sb.toString();
        	 if (screenOrientation.indexOf("swap") >= 0) {
        		 char c[] = s.toCharArray();
        		 for (int i = 0; i < c.length; i++) {
        			 if (c[i] >= '0' && c[i] <= '9') {
        				 // Shifts an ASCII digit ('0' is 48) into the Unicode block starting at
        				 // 1632 (U+0660), so '7' (55) becomes 1639.
        				 c[i] += (1632-48);
        			 }
        		 }
        		 s = new String(c);
        		 // U+202D (left-to-right override) is prefixed so the already reversed characters
        		 // are shown in their stored order.
        		 return  "\u202d" + s;
        	 } else {
        		 s= "\u202d" + s;				
        	}
         }
         return s;
	}
}

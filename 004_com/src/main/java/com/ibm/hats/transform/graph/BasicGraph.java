package com.ibm.hats.transform.graph;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.transform.widgets.GraphWidget;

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

/**
 * This class is the superclass of graphs that use rectangular coordinate
 * systems. This class defines the layout and rendering of the legend, axes,
 * scale axis, and (optionally) graph background image for a graph, leaving only
 * the actual graph (for example, line plots or bar charts) to be defined and
 * drawn by the subclass.
 * <p>
 * If subclasses wish to override how certain sections
 * of the graph (axis, legend, background, etc.) are displayed, the specific
 * methods for performing these actions should be overridden instead. For example,
 * if a subclass wanted its graph to have the axes displayed in a particular way
 * by default, the drawDefaultAxes() method would be overridden to perform the
 * desired axes rendering.
 */

public class BasicGraph extends Graph {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Property keys for the graph settings.
	 * <p>
	 * PROPERTY_BACKGROUND_COLOR determines the graph's background color.
	 * 
	 * PROPERTY_X_AXIS_TITLE determines the graph horizontal axis's title.
	 * 
	 * PROPERTY_Y_AXIS_TITLE determines the graph vertical axis's title.
	 * 
	 * PROPERTY_AXIS_LINE_COLOR determines the graph's horizontal and vertical
	 * axis's color.
	 * 
	 * PROPERTY_POINT_LABEL_COLOR determines the graph's color of values that
	 * have labels near them.
	 * 
	 * PROPERTY_SCALE_COLOR determines the graph's scale line color.
	 * 
	 * PROPERTY_TEXT_ANTIALIASING determines if the graph's text should have
	 * antialiasing.
	 * 
	 * PROPERTY_LEGEND_LABEL_COLOR determines the graph's color of text for
	 * legend labels
	 * 
	 * PROPERTY_DEFAULT_FONT determines the graph's default font family, size,
	 * and style.
	 * 
	 * PROPERTY_CREATE_SCALE determines if the graph does or does not have a
	 * scale axis
	 */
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

	/**
	 * Internal keys that other classes can use to get information about a
	 * rendered graph.
	 */
	public static final String BACKGROUND_COLOR = PROPERTY_BACKGROUND_COLOR;
	public static final String DATA_SETS_VERTICAL = "dataSetsVertical"; // nonmod
	public static final String GRAPHICS_OBJECT = "graphicsObject"; // nonmod
	public static final String GRAPHIC_BORDER_X = "graphicBorderX";
	public static final String GRAPHIC_BORDER_Y = "graphicBorderY";
	public static final String ANTIALIAS_TEXT = "antialiasText";
	public static final String LEGEND_FONT = "legendFont";
	public static final String LEGEND_COLOR_BOX_BORDER_COLOR = "colorBoxBorderColor";
	public static final String LEGEND_LABEL_COLOR = PROPERTY_LEGEND_LABEL_COLOR;
	public static final String AXES_TITLE_FONT = "axesTitleFont";
	public static final String AXES_POINT_LABEL_FONT = "axesPointLabelFont";
	public static final String AXES_H_AXIS_TITLE = "axesHAxisTitle";
	public static final String AXES_V_AXIS_TITLE = "axesVAxisTitle";
	public static final String AXES_TITLE_COLOR = "axesTitleColor";
	public static final String AXES_POINT_LABEL_COLOR = "axesPointLabelColor";
	public static final String AXES_CONNECTOR_COLOR = "axesConnectorColor";
	public static final String SCALE_FONT = "scaleFont";
	public static final String SCALE_EXISTS = "scaleExists";
	public static final String SCALE_NUMBER_LINES_GUESS = "scaleSigFigCutoff";
	public static final String SCALE_BORDER_LINE_COLOR = "scaleBorderLineColor";
	public static final String SCALE_LINE_COLOR = "scaleLineColor";
	public static final String SCALE_LABELS_EXIST = "scaleLabelsExist";
	public static final String SCALE_LABEL_COLOR = "scaleLabelColor";
	public static final String SCALE_LABELS_DRAW_EVERY = "scaleLabelsSkipEvery";
	public static final String LEGEND_EXISTS = "legendExists";
	public static final String LEGEND_COLUMNS = "legendColumns";
	public static final String LEGEND_ROWS = "legendRows";
	public static final String LEGEND_COLOR_BOX_WIDTH = "colorBoxWidth";
	public static final String LEGEND_COLOR_BOX_HEIGHT = "colorBoxHeight";
	public static final String LEGEND_COLOR_LABEL_DIVIDE = "colorLabelDivide";
	public static final String LEGEND_BOUNDS = "legendBounds";
	public static final String GRAPH_AREA_BOUNDS = "graphAreaBounds";
	public static final String AXES_V_AXIS_POS = "vAxisPos"; // nonmod
	public static final String AXES_H_AXIS_POS = "hAxisPos"; // nonmod
	public static final String AXES_NUMBER_LABEL_LAYERS = "numLabelLayers"; // nonmod
	public static final String AXES_POINT_LABEL_POS = "pointLabelPos"; // nonmod
	public static final String GRAPH_DISPLAY_BOUNDS = "graphDisplayBounds"; // nonmod
	public static final String SCALE_LOW_BOUND = "scaleLowBound"; // nonmod
	public static final String SCALE_HIGH_BOUND = "scaleHighBound"; // nonmod
	public static final String SCALE_TICKS = "scaleTicks"; // nonmod
	public static final String SCALE_DISPLAY_OFFSET = "scaleDisplayOffset";
	public static final String SCALE_NUMBER_FORMAT = "scaleNumberFormat";

	private String screenOrientation = null;

	/**
	 * @param data
	 *            Data required to generate the graph.
	 * @param settings
	 *            Properties describing how the graph should be rendered.
	 * @param dataSetsVertical
	 *            Whether the data sets are laid out vertically.
	 */
	protected BasicGraph(GraphData data, Properties settings, boolean dataSetsVertical) {
		this(data, settings, null, null, dataSetsVertical);
	}

	/**
	 * @param data
	 *            Data required to generate the graph.
	 * @param settings
	 *            Properties describing how the graph should be rendered.
	 * @param imageFile
	 *            File associated with the graph's image.
	 * @param dataSetsVertical
	 *            Whether the data sets are laid out vertically.
	 */
	protected BasicGraph(GraphData data, Properties settings, File imageFile, boolean dataSetsVertical) {
		this(data, settings, imageFile, null, dataSetsVertical);
	}

	/**
	 * @param data
	 *            Data required to generate the graph.
	 * @param settings
	 *            Properties describing how the graph should be rendered.
	 * @param imageFile
	 *            File associated with the graph's image.
	 * @param bgImageFile
	 *            File containing the graph's background image, or
	 *            <code>null</code> to use the background color.
	 * @param dataSetsVertical
	 *            Whether the data sets are laid out vertically.
	 */
	protected BasicGraph(GraphData data, Properties settings, File imageFile, File bgImageFile, boolean dataSetsVertical) {
		super(data, settings, imageFile, bgImageFile);

		loadDefaultSettings(dataSetsVertical);
	}

	protected BasicGraph(GraphWidget widget, Properties settings, boolean dataSetsVertical) {
		super(widget, settings);

		loadDefaultSettings(dataSetsVertical);
	}

	/**
	 * Uses the graph's settings Properties to retrieve default values. If these
	 * values do not contain needed values, sets them with default values.
	 * 
	 * @param dataSetsVertical
	 */
	protected void loadDefaultSettings(boolean dataSetsVertical) {
		// Color.decode needs a hex form such as "#FFFFFF"; a value it cannot parse throws
		// NumberFormatException while the graph is constructed.
		graphSettings.put(BACKGROUND_COLOR, Color.decode(CommonFunctions.getSettingProperty_String(settings, PROPERTY_BACKGROUND_COLOR, "#FFFFFF", false)));
		graphSettings.put(DATA_SETS_VERTICAL, new Boolean(dataSetsVertical));
		graphSettings.put(GRAPHIC_BORDER_X, new Integer(2));
		graphSettings.put(GRAPHIC_BORDER_Y, new Integer(2));
		// The Graphics2D stored here is used only for font metrics during layout; every
		// measurement of label width and height in the static load methods goes through it.
		graphSettings.put(GRAPHICS_OBJECT, this.getGraphics());
		graphSettings.put(ANTIALIAS_TEXT, new Boolean(CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TEXT_ANTIALIASING, false)));
		graphSettings.put(LEGEND_COLOR_BOX_BORDER_COLOR, Color.black);
		graphSettings.put(LEGEND_LABEL_COLOR, Color.black);
		graphSettings.put(AXES_H_AXIS_TITLE, CommonFunctions.getSettingProperty_String(settings, PROPERTY_X_AXIS_TITLE, "X", true));
		graphSettings.put(AXES_V_AXIS_TITLE, CommonFunctions.getSettingProperty_String(settings, PROPERTY_Y_AXIS_TITLE, "Y", true));
		graphSettings.put(AXES_TITLE_COLOR, Color.decode(CommonFunctions.getSettingProperty_String(settings, PROPERTY_AXIS_LINE_COLOR, "#000000",
				false)));
		graphSettings.put(AXES_POINT_LABEL_COLOR, Color.decode(CommonFunctions.getSettingProperty_String(settings, PROPERTY_POINT_LABEL_COLOR,
				"#000000", false)));
		graphSettings.put(AXES_CONNECTOR_COLOR, Color.gray);
		graphSettings.put(SCALE_EXISTS, new Boolean(true));
		graphSettings.put(SCALE_LABELS_EXIST, new Boolean(true));
		graphSettings.put(SCALE_LABELS_DRAW_EVERY, new Integer(2));
		graphSettings.put(SCALE_BORDER_LINE_COLOR, Color.decode(CommonFunctions.getSettingProperty_String(settings, PROPERTY_AXIS_LINE_COLOR,
				"#000000", false)));
		graphSettings.put(SCALE_LINE_COLOR, Color.lightGray);
		graphSettings.put(SCALE_LABEL_COLOR, Color.gray);
		// A guess of five gives about five inner scale lines; zero or less turns the scale off in
		// loadScalingSettings.
		graphSettings.put(SCALE_NUMBER_LINES_GUESS, new Integer(5));
		setupFonts();
	}

	/**
	 * Performs default setup of various fonts used in the graph.
	 */
	protected void setupFonts() {
		Font defaultFont = getDefaultFont();
		// Style 2 is Font.ITALIC.
		graphSettings.put(LEGEND_FONT, defaultFont.deriveFont(2)); // Italic
		// The scale font is two points smaller than the default, so a default size of 12 gives 10.
		graphSettings.put(SCALE_FONT, defaultFont.deriveFont((float) (getDefaultFont().getSize() - 2)));
		graphSettings.put(AXES_TITLE_FONT, defaultFont.deriveFont(Font.BOLD));
		graphSettings.put(AXES_POINT_LABEL_FONT, defaultFont);
	}

	/**
	 * Reads the settings Properties object to determine the default font this
	 * graph will use.
	 */
	protected Font getDefaultFont() {
		String fontName = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DEFAULT_FONT, "SansSerif-PLAIN-12", false);
		Font decodedFont = Font.decode(fontName);
		return decodedFont;
	}

	/**
	 * Draws the background, legend, axes and scale for the graph and returns
	 * the resulting image.
	 */
	public BufferedImage drawImage() {
		if (getBGImageFile() == null) {
			drawDefaultBG();
		} else {
			drawDefaultBGImage();
		}

		// The calculated layout is loaded only after the background is drawn, but
		// drawDefaultLegend, drawDefaultAxes and drawDefaultScale all read bounds stored by this
		// call, so it must stay ahead of them.
		loadCalculatedGraphSettings(graphSettings, data);

		drawDefaultLegend();
		drawDefaultAxes();
		drawDefaultScale();
		return getImage();
	}

	/**
	 * This method draws a complete graph except for the section containing the
	 * actual graph itself (for example, bar charts or line plots).
	 * <p>
	 * This includes the legend, the horizontal and vertical axes, and the scale
	 * on one of the axes. It also draws the background of the graph: the
	 * background color from the graph's settings, or the background image file
	 * if the graph has one.
	 * 
	 * @param bGraph
	 *            The BasicGraph instance being drawn. <b>Must not be <code>null</code>.</b>
	 * @param image
	 *            The image to draw into. <b>Must not be <code>null</code>.</b>
	 */
	public static void drawImage(BasicGraph bGraph, BufferedImage image) {
		Hashtable graphSettings = bGraph.getGraphSettings();
		Properties settings = bGraph.getSettings();
		GraphData data = bGraph.data;

		// All three bounds rectangles read below are produced by this call, so it has to come
		// before any getDefault...Bounds lookup.
		loadCalculatedGraphSettings(graphSettings, data);

		// define area of each graph component
		Rectangle legendBounds = bGraph.getDefaultLegendBounds();
		Rectangle graphAreaBounds = bGraph.getDefaultGraphAreaBounds();
		Rectangle graphDisplayBounds = bGraph.getDefaultGraphDisplayBounds();

		// obtain areas for each component to be drawn into
		BufferedImage legendImage = getSubimage(image, legendBounds);
		BufferedImage graphAreaImage = getSubimage(image, graphAreaBounds);
		BufferedImage graphDisplayImage = getSubimage(image, graphDisplayBounds);

		// draw each component in its own area
		if (bGraph.getBGImageFile() == null) {
			drawBG(graphSettings, data, image);
		} else {
			Graph.drawBGImage(settings, bGraph.getBGImageFile(), image);
		}
		drawLegend(graphSettings, data, legendImage);
		drawAxes(graphSettings, data, graphAreaImage);
		drawScale(graphSettings, data, graphDisplayImage);
	}

	/**
	 * Computes the legend, scale and axes layout settings and stores them in
	 * the given hashtable.
	 */
	public static void loadCalculatedGraphSettings(Hashtable defaultSettings, GraphData data) {
		loadLegendSettings(defaultSettings, data);
		// Scaling must run before the axes step: loadAxesSettings reads SCALE_DISPLAY_OFFSET,
		// which only loadScalingSettings stores, and the cast to Integer fails if it is absent.
		loadScalingSettings(defaultSettings, data); // must be called before
													// loadAxesSettings, which
													// reads the scale display
													// offset
		loadAxesSettings(defaultSettings, data);
	}

	/**
	 * This method determines the best colors, rows, and columns layout for the
	 * legend area. It does <b>not</b> actually draw the legend.
	 * 
	 * @param defaultSettings
	 *            The hash table that holds settings used by graph renderers.
	 * @param data
	 *            The GraphData instance being drawn. <b>Must not be <code>null</code>.</b>
	 */
	public static void loadLegendSettings(Hashtable defaultSettings, GraphData data) {
		// create temps for properties obtained via a hashtable
		Font legendFont = (Font) defaultSettings.get(LEGEND_FONT);
		int graphicBorderX = ((Integer) defaultSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) defaultSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D graphics = (Graphics2D) defaultSettings.get(GRAPHICS_OBJECT);
		int height = ((Integer) defaultSettings.get("height")).intValue();
		int width = ((Integer) defaultSettings.get("width")).intValue();

		// gather other information not kept in a hash table
		String[] legendLabels = data.getDataSetLabels();
		int numLabels = getNumValidLabels(legendLabels);

		// define needed properties for legend
		boolean hasLegend = false;
		int legendColumns = -1;
		int legendRows = -1;
		int colorBoxWidth = -1;
		int colorBoxHeight = -1;
		int colorLabelDivide = -1;

		hasLegend = numLabels > 0;

		if (hasLegend) {
			// define minimum sizes for color legend box and label text
			String maxLegendLabel = getWidestLabel(legendLabels, legendFont, graphics);
			int maxLegendLabelWidth = getDisplayWidth(maxLegendLabel, legendFont, graphics);
			int maxLegendLabelHeight = getDisplayHeight(maxLegendLabel, legendFont, graphics);
			int maxColorBoxHeight = 2 * graphicBorderY + maxLegendLabelHeight;
			int minColorBoxWidth = 5;
			float minColorBoxRatio = .5f; // min ratio of color box
											// height:width
			int maxLegendHeight = numLabels * (2 * graphicBorderY + maxColorBoxHeight);

			int minLegendWidth = 6 * graphicBorderX + minColorBoxWidth + maxLegendLabelWidth;

			// define potential legend layout 1 : on left side of graph
			float aspRatioWithLegend = (float) height / (width - minLegendWidth);
			// The side layout needs the graph left beside the legend to be wide, with height over
			// remaining width below 0.6, and needs all rows and the legend width to fit in the
			// image.
			boolean sideLegend = aspRatioWithLegend < .6 && maxLegendHeight < height && minLegendWidth < width;
			if (sideLegend) { // if space to side, use simple layout
				legendColumns = 1;
				legendRows = numLabels;
				colorBoxWidth = minColorBoxWidth;
				colorBoxHeight = maxColorBoxHeight;
				colorLabelDivide = minColorBoxWidth + 3 * graphicBorderX;
				loadLongBounds(defaultSettings, minLegendWidth, width, height);
			} else { // consider other layout types
				int minLegendTextWidth = maxLegendLabelWidth + 3 * graphicBorderX;

				// define potential legend layout 2 : at bottom of graph
				legendColumns = numLabels;
				if (legendColumns < 1)
					legendColumns = 1;
				boolean columnsFit = false; // fits if the space left after the
											// color boxes is wider than the
											// text portion
				while (legendColumns > 1 && !columnsFit) {
					int colorBoxScreenPortion = legendColumns * (3 * graphicBorderX + minColorBoxWidth);
					int labelScreenPortion = width - colorBoxScreenPortion;
					int minLabelScreenPortion = legendColumns * minLegendTextWidth;
					if (labelScreenPortion <= minLabelScreenPortion)
						legendColumns--;
					else
						columnsFit = true;
				}

				// Example: 5 labels in 2 columns need ceil(2.5) = 3 rows.
				legendRows = (int) Math.ceil((double) numLabels / (double) legendColumns);

				// width of the legend not taken up by label text
				int colorBoxScreenPortion = width - (legendColumns) * minLegendTextWidth;
				// The space is divided by the label count, not the column count, so with many
				// labels the box width often falls back to the minimum.
				colorBoxWidth = (int) colorBoxScreenPortion / (int) numLabels - 2 * graphicBorderX;
				if (colorBoxWidth < minColorBoxWidth)
					colorBoxWidth = minColorBoxWidth;

				colorBoxHeight = maxColorBoxHeight;
				float colorBoxRatio = (float) colorBoxHeight / colorBoxWidth;
				// Keeps each box at least half as tall as it is wide; a box wider than twice its
				// height is narrowed to exactly twice its height.
				if (colorBoxRatio < minColorBoxRatio)
					colorBoxWidth = (int) (1 / minColorBoxRatio * colorBoxHeight); // adjust
																					// width
																					// to
																					// fit
																					// height

				// find boundary between color boxes and labels
				int legendGridCellWidth = width / legendColumns;
				// Centers the box and widest label pair inside each grid cell and returns the x
				// where the box ends and the label begins. A narrow cell can make the centering
				// term negative.
				colorLabelDivide = (legendGridCellWidth - (4 * graphicBorderX + colorBoxWidth + maxLegendLabelWidth)) / 2
						+ 2 * graphicBorderX + colorBoxWidth;

				int bottomLegendHeight = legendRows * (colorBoxHeight + 2 * graphicBorderY);
				// If the rows would be taller than the image, the legend takes height minus one,
				// which leaves only a single pixel row for the graph area.
				if (bottomLegendHeight > height)
					bottomLegendHeight = height - 1;

				loadTallBounds(defaultSettings, bottomLegendHeight, width, height);
			}
		} else
			// if no legend, graph area is entire screen
			loadTallBounds(defaultSettings, 0, width, height);

		// store important layout results
		defaultSettings.put(LEGEND_EXISTS, new Boolean(hasLegend));
		defaultSettings.put(LEGEND_COLUMNS, new Integer(legendColumns));
		defaultSettings.put(LEGEND_ROWS, new Integer(legendRows));
		defaultSettings.put(LEGEND_COLOR_BOX_WIDTH, new Integer(colorBoxWidth));
		defaultSettings.put(LEGEND_COLOR_BOX_HEIGHT, new Integer(colorBoxHeight));
		defaultSettings.put(LEGEND_COLOR_LABEL_DIVIDE, new Integer(colorLabelDivide));
	}

	private static void loadLongBounds(Hashtable defaultSettings, int sideLegendWidth, int width, int height) {
		// Bounds stop at height - 1 and width - 1, so the last pixel row and column are never
		// inside either rectangle.
		Rectangle legendBounds = new Rectangle(0, 0, sideLegendWidth, height - 1);
		Rectangle graphAreaBounds = new Rectangle((int) legendBounds.getMaxX() + 1, 0, width - (int) (legendBounds.getMaxX() + 1), height - 1);
		defaultSettings.put(LEGEND_BOUNDS, legendBounds);
		defaultSettings.put(GRAPH_AREA_BOUNDS, graphAreaBounds);
	}

	private static void loadTallBounds(Hashtable defaultSettings, int bottomLegendHeight, int width, int height) {
		Rectangle legendBounds;
		Rectangle graphAreaBounds;
		if (bottomLegendHeight != 0) {
			legendBounds = new Rectangle(0, height - bottomLegendHeight, width - 1, bottomLegendHeight);
			// The graph area ends one pixel above the legend's top edge, so the two rectangles
			// never overlap.
			graphAreaBounds = new Rectangle(0, 0, width - 1, (int) legendBounds.getMinY() - 1);
		} else {
			legendBounds = new Rectangle(0, 0, 0, 0);
			graphAreaBounds = new Rectangle(0, 0, width - 1, height - 1);
		}
		defaultSettings.put(LEGEND_BOUNDS, legendBounds);
		defaultSettings.put(GRAPH_AREA_BOUNDS, graphAreaBounds);
	}

	private static void loadDisplayBounds(Hashtable axesSettings, Rectangle graphAreaBounds, int vAxisPos, int hAxisPos) {
		int graphicBorderX = ((Integer) axesSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) axesSettings.get(GRAPHIC_BORDER_Y)).intValue();

		// The display area runs from the vertical axis to one border short of the right edge of
		// the graph area, and from one border below its top down to the horizontal axis.
		Rectangle graphDisplayBounds = new Rectangle(vAxisPos, // starting at the
																// vertical axis
				(int) graphAreaBounds.getMinY() + graphicBorderY, // one border
																	// below the top
																	// of the graph
																	// area
				(int) graphAreaBounds.getWidth() - (getRelativeVerticalAxisPosition(axesSettings, graphAreaBounds) + graphicBorderX), // width
				getRelativeHorizontalAxisPosition(axesSettings, graphAreaBounds) // height
						- ((int) graphAreaBounds.getMinY() + graphicBorderY)
		);

		// When titles and labels leave no room, a zero-size rectangle is stored and the scale is
		// drawn into an empty area.
		if (!graphAreaBounds.contains(graphDisplayBounds)) // make empty if it
															// does not fit
			graphDisplayBounds = new Rectangle(0, 0, 0, 0);

		axesSettings.put(GRAPH_DISPLAY_BOUNDS, graphDisplayBounds);
	}

	/**
	 * Given a Hashtable with the graph's layout settings, as well as a
	 * GraphData object with the data for the graph, this method figures out
	 * where to draw the graph's axes and point labels within the graph area
	 * defined in the Hashtable. This method does not actually involve drawing
	 * to the chart area.
	 * 
	 * @param scaleSettings
	 *            Hashtable with the graph's layout settings. It MUST be the
	 *            case that
	 *            {@link BasicGraph#loadLegendSettings(Hashtable, GraphData)}
	 *            and
	 *            {@link BasicGraph#loadScalingSettings(Hashtable, GraphData)}
	 *            have been called with the hashtable and GraphData object in
	 *            order for this method to work.
	 * @param data
	 *            GraphData object with the data the graph represents. This
	 *            holds data such as the graph's point labels and the number of
	 *            entries in the data set arrays.
	 */
	public static void loadAxesSettings(Hashtable scaleSettings, GraphData data) {
		// obtain fonts and layout constraint values
		Font pointLabelFont = (Font) scaleSettings.get(AXES_POINT_LABEL_FONT);
		Font axesTitleFont = (Font) scaleSettings.get(AXES_TITLE_FONT);
		int graphicBorderX = ((Integer) scaleSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) scaleSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D graphics = (Graphics2D) scaleSettings.get(GRAPHICS_OBJECT);
		boolean dataSetsVertical = ((Boolean) scaleSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		int scaleDisplayOffset = ((Integer) scaleSettings.get(SCALE_DISPLAY_OFFSET)).intValue();
		Rectangle graphAreaBounds = (Rectangle) scaleSettings.get(GRAPH_AREA_BOUNDS);
		String xAxisTitle = (String) scaleSettings.get(AXES_H_AXIS_TITLE);
		String yAxisTitle = (String) scaleSettings.get(AXES_V_AXIS_TITLE);

		// define result properties
		int hAxisPos = -1;
		int vAxisPos = -1;
		int[] pointLabelPos = null;
		int numLabelLayers = 0;

		// find maximum label size; used to approximate the size of all labels
		String maxLabel = getWidestLabel(data.getDataPointLabels(), pointLabelFont, graphics);
		int maxLabelWidth = getDisplayWidth(maxLabel, pointLabelFont, graphics);
		int maxLabelHeight = getDisplayHeight(maxLabel, pointLabelFont, graphics);

		int numLabels = data.getDataPointLabels().length;
		boolean hasLabels = numLabels > 0;
		List dataSets = data.getDataSets();
		double[] points = new double[0];
		// Only the first data set decides how many point label slots exist; later sets are assumed
		// to have the same length.
		if (dataSets.size() > 0) {
			points = (double[]) data.getDataSets().get(0);
		}
		int numPoints = points.length;
		// Forcing at least one slot also keeps pointLabelPos from being empty when there is no
		// data.
		if (numPoints <= 0)
			numPoints = 1; // to prevent divide by 0 error

		int labelOffset;
		int currLabelPos;

		if (dataSetsVertical) {
			hAxisPos = (int) graphAreaBounds.getMaxY() - (getDisplayHeight(xAxisTitle, axesTitleFont, graphics) + 2 * graphicBorderY);
			vAxisPos = (int) graphAreaBounds.getMinX() + getDisplayHeight(yAxisTitle, axesTitleFont, graphics) + maxLabelWidth + 6 * graphicBorderX;
			// In the vertical layout the space from the top of the graph area to the horizontal
			// axis is split evenly among the points, and each label is centered in its slot.
			labelOffset = (hAxisPos - (int) graphAreaBounds.getMinY() - 2 * graphicBorderY - scaleDisplayOffset) / numPoints;
			currLabelPos = (int) graphAreaBounds.getMinY() + labelOffset / 2;
		} else {
			vAxisPos = (int) graphAreaBounds.getMinX() + getDisplayHeight(yAxisTitle, axesTitleFont, graphics) + 3 * graphicBorderX;
			if (hasLabels) {
				int numLabelsOnLine;
				if (maxLabelWidth != 0)
					numLabelsOnLine = ((int) graphAreaBounds.getMaxX() - vAxisPos - 2 * graphicBorderX) / (maxLabelWidth + 2 * graphicBorderX) - 1;
				else
					numLabelsOnLine = numLabels;
				if (numLabelsOnLine == 0)
					numLabelsOnLine = 1;
				numLabelLayers = (int) Math.ceil(numLabels / (double) numLabelsOnLine);
			} else
				numLabelLayers = 0; // If there are no labels, there isn't going
									// to be any space allocated for layers of
									// labels
			labelOffset = ((int) graphAreaBounds.getMaxX() - vAxisPos - 2 * graphicBorderX - scaleDisplayOffset) / numPoints;
			// The first slot starts after the scale display offset, so the leftmost point does not
			// cover the scale labels drawn along the left edge.
			currLabelPos = vAxisPos + labelOffset / 2 + graphicBorderX + scaleDisplayOffset;
			// The horizontal axis is raised by one label height plus a border for each label
			// layer, so every layer fits under it.
			hAxisPos = (int) graphAreaBounds.getMaxY()
					- (getDisplayHeight(xAxisTitle, axesTitleFont, graphics) + 3 * graphicBorderY + (maxLabelHeight + graphicBorderY)
							* numLabelLayers);
		}

		pointLabelPos = new int[numPoints];
		for (int i = 0; i < numPoints; i++) {
			pointLabelPos[i] = currLabelPos;
			currLabelPos += labelOffset;
		}

		// store results
		scaleSettings.put(AXES_H_AXIS_POS, new Integer(hAxisPos));
		scaleSettings.put(AXES_V_AXIS_POS, new Integer(vAxisPos));
		scaleSettings.put(AXES_POINT_LABEL_POS, pointLabelPos);
		scaleSettings.put(AXES_NUMBER_LABEL_LAYERS, new Integer(numLabelLayers));

		loadDisplayBounds(scaleSettings, graphAreaBounds, vAxisPos, hAxisPos);
	}

	/**
	 * Given a Hashtable with the graph's settings, as well as a GraphData
	 * object with the data for the graph, this method figures out how large of
	 * a scale range the graph should have and where its ticks lie. For
	 * example, it may be determined that the scale should have start value 0.0
	 * and end value 5.2. This method does not actually involve drawing to the
	 * scale area.
	 * 
	 * @param defaultSettings
	 *            Hashtable with the graph's settings.
	 * @param data
	 *            GraphData object with the data the graph represents. This
	 *            holds data such as the graph's point labels and the number of
	 *            entries in the data set arrays.
	 */
	public static void loadScalingSettings(Hashtable defaultSettings, GraphData data) {
		// create temps for properties obtained via a hashtable
		Font scaleFont = (Font) defaultSettings.get(AXES_POINT_LABEL_FONT);
		int tickNumGuess = ((Integer) defaultSettings.get(SCALE_NUMBER_LINES_GUESS)).intValue();
		boolean scaleLabelsExist = ((Boolean) defaultSettings.get(SCALE_LABELS_EXIST)).booleanValue();
		boolean scaleExists = ((Boolean) defaultSettings.get(SCALE_EXISTS)).booleanValue();
		Graphics2D graphics = (Graphics2D) defaultSettings.get(GRAPHICS_OBJECT);

		// create temps for properties not obtained from hash table
		double dataMax = Double.NEGATIVE_INFINITY;
		double dataMin = Double.POSITIVE_INFINITY;

		// find biggest and smallest value to make max and min of the scale
		List dataValueSets = data.getDataSets();
		int numSets = dataValueSets.size();
		for (int i = 0; i < numSets; i++) {
			double[] set = (double[]) dataValueSets.get(i);
			int numPoints = set.length;
			for (int j = 0; j < numPoints; j++) {
				if (set[j] > dataMax)
					dataMax = set[j];
				if (set[j] < dataMin)
					dataMin = set[j];
			}
		}

		// have scale go 0 to 1 if no data
		if (dataMax == Double.NEGATIVE_INFINITY) {
			dataMax = 0;
			dataMin = 0;
		}

		// handle special dataMax = dataMin cases
		if (dataMax == dataMin) {
			if (dataMin == 0)
				dataMax = 1;
			else if (dataMin < 0)
				dataMax = 0;
			else if (dataMin > 0)
				dataMin = 0;
		}

		double dataRange = dataMax - dataMin;

		// pad the data range by 10% at each end
		double dataLowBound = dataMin - dataRange * 0.1;
		double dataHighBound = dataMax + dataRange * 0.1;

		// power of 10 of the data range's most significant digit
		int mostSigDigit = (int) Math.floor(logBaseX(dataRange, 10));

		// roundDigit sits two powers below the leading digit, so with mostSigDigit 1 the starting
		// unit is 10^0 = 1 and labels keep no fraction digits.
		int roundDigit = mostSigDigit - 2;
		double scaleUnit = Math.pow(10, roundDigit + 1);
		// tickUnit is kept as the reciprocal so the tick count below is computed by multiplying by
		// it.
		double tickUnit = 1 / scaleUnit; // note: mult by tickUnit instead of
											// dividing by scaleUnit
		double scaleUnit2 = Math.pow(10, -mostSigDigit);
		int numTicks = (int) (dataRange / scaleUnit);

		// A guess of zero or less turns the scale off, but the bounds and ticks are still computed
		// and stored, because the axes step and drawScale read them regardless.
		if (tickNumGuess <= 0) { // no scale if the tick number guess is 0
			defaultSettings.put(SCALE_EXISTS, new Boolean(false));
		}

		// From here tickNumGuess counts the two end ticks as well, so it is always at least 2 when
		// a positive guess was given.
		tickNumGuess += 2; // allow for the top and bottom ticks

		// Shrinks or grows the unit by whole powers of ten so the tick count lands near the guess.
		// Example: range 37, unit 1 gives 37 ticks; with a guess of 5 plus 2, 37/7 is about 5.3,
		// log10 is 0.72, floor is 0, so the unit stays 1.
		int unitAdjust = (int) Math.floor(logBaseX(numTicks / (float) tickNumGuess, 10));

		scaleUnit *= Math.pow(10, unitAdjust);
		numTicks = (int) (dataRange / scaleUnit);

		// Picks a step of 2, 5 or 10 units. Continuing the example with 37 ticks and a guess of 7:
		// 7 is not greater than 18 or 7, so the unit becomes 10, giving about four intervals over
		// the range.
		if (tickNumGuess > numTicks / 2)
			scaleUnit *= 2;
		else if (tickNumGuess > numTicks / 5)
			scaleUnit *= 5;
		else
			scaleUnit *= 10;
		tickUnit = 1 / scaleUnit;

		NumberFormat scaleFormatter = NumberFormat.getInstance();

		// Fraction digits follow roundDigit: a roundDigit of -3 shows three decimals, and a
		// non-negative roundDigit shows whole numbers only.
		if (roundDigit < 0) {
			scaleFormatter.setMinimumFractionDigits(-roundDigit);
			scaleFormatter.setMaximumFractionDigits(-roundDigit);
		} else {
			scaleFormatter.setMinimumFractionDigits(0);
			scaleFormatter.setMaximumFractionDigits(0);
		}

		// Grouping is off so a value such as 12000 is written without separators, which keeps
		// label widths and the display offset small.
		scaleFormatter.setGroupingUsed(false);

		double scaleLowBound = roundAtDigit(dataLowBound, roundDigit, true);
		double scaleHighBound = roundAtDigit(dataHighBound, roundDigit, false);

		// ensure scale starts at a tick and both ends are padded by one unit
		// if they do not fall on a tick
		if (-scaleLowBound % scaleUnit != 0 || scaleLowBound % scaleUnit != 0 || -scaleHighBound % scaleUnit != 0 || scaleHighBound % scaleUnit != 0) {
			scaleLowBound = ((int) (scaleLowBound / scaleUnit)) * scaleUnit - scaleUnit;
			scaleHighBound = ((int) (scaleHighBound / scaleUnit)) * scaleUnit + scaleUnit;
		}

		// do not let the scale cross 0 if the data does not
		if (dataMin >= 0 && scaleLowBound < 0)
			scaleLowBound = 0;
		else if (dataMax <= 0 && scaleHighBound > 0)
			scaleHighBound = 0;

		// complete calculation of relevant values
		double scaleRange = scaleHighBound - scaleLowBound;
		// Counts ticks including both ends. Example: bounds 0 and 40 with unit 10 give 1 + (4 - 0)
		// = 5 ticks, at 0, 10, 20, 30 and 40. The cast truncates, so a product that lands just
		// under a whole number drops the last tick.
		int numScaleTicks = (int) (1 + (scaleHighBound * tickUnit - scaleLowBound * tickUnit));
		double scaleTicks[] = new double[numScaleTicks];
		scaleTicks[0] = scaleLowBound;

		double currTick = scaleLowBound;
		// Ticks are accumulated by repeated addition from the low bound, so floating error can
		// build up slightly from one tick to the next.
		for (int i = 1; i < numScaleTicks; i++) {
			currTick += scaleUnit;
			scaleTicks[i] = currTick;
		}

		// find tick labels needed displacement in pixels in order to fit
		// entirely on screen
		int scaleDisplayOffset = 0;

		// The offset is the width of the wider of the two end labels; the axes layout subtracts it
		// from the space given to point labels so scale labels are not clipped.
		if (scaleLabelsExist && scaleExists) {
			int offsetLow = getDisplayWidth(scaleFormatter.format(scaleTicks[0]), scaleFont, graphics);

			int offsetHigh = getDisplayWidth(scaleFormatter.format(scaleTicks[scaleTicks.length - 1]), scaleFont, graphics);

			if (offsetLow < offsetHigh)
				scaleDisplayOffset = offsetHigh;
			else
				scaleDisplayOffset = offsetLow;
		}

		// store results
		defaultSettings.put(SCALE_NUMBER_FORMAT, scaleFormatter);
		defaultSettings.put(SCALE_LOW_BOUND, new Double(scaleLowBound));
		defaultSettings.put(SCALE_HIGH_BOUND, new Double(scaleHighBound));
		defaultSettings.put(SCALE_DISPLAY_OFFSET, new Integer(scaleDisplayOffset));
		defaultSettings.put(SCALE_TICKS, scaleTicks);
	}

	/**
	 * This method is for subclass use. Thus, it cannot be made private. It draws
	 * the axes for the graph as specified by the graph's hashtable properties.
	 * See the class description for more information.
	 */
	protected BufferedImage drawDefaultAxes() {
		BufferedImage graphAreaImage = getSubimage(getImage(), getDefaultGraphAreaBounds());
		drawAxes(graphSettings, data, graphAreaImage);
		return graphAreaImage;
	}

	/**
	 * Given a BufferedImage with bounds correctly set for the axes
	 * rendering, as well as a Hashtable specifying graph layout and rendering
	 * properties, this method renders the graph's axes.
	 * 
	 * @param graphSettings
	 *            Hashtable with the graph's layout settings. It MUST be the
	 *            case that
	 *            {@link BasicGraph#loadLegendSettings(java.util.Hashtable, com.ibm.hats.transform.graph.GraphData)}
	 *            and
	 *            {@link BasicGraph#loadAxesSettings(java.util.Hashtable, com.ibm.hats.transform.graph.GraphData)}
	 *            have been called with the hashtable in order for this method
	 *            to work.
	 * @param data
	 *            GraphData object with the data the graph represents. This
	 *            holds data such as the graph's point labels and the number of
	 *            entries in the data set arrays.
	 * @param image
	 *            Image object to render the graph's axes into.
	 */
	public static void drawAxes(Hashtable graphSettings, GraphData data, BufferedImage image) {
		// obtain graph rendering properties used by this method
		String hAxisTitle = (String) graphSettings.get(AXES_H_AXIS_TITLE);
		String vAxisTitle = (String) graphSettings.get(AXES_V_AXIS_TITLE);
		Font axesTitleFont = (Font) graphSettings.get(AXES_TITLE_FONT);
		// The vertical title uses a font one point larger than the horizontal title.
		Font axesVertTitleFont = axesTitleFont.deriveFont((float) (axesTitleFont.getSize() + 1));
		Color axesTitleColor = (Color) graphSettings.get(AXES_TITLE_COLOR);
		Font pointLabelFont = (Font) graphSettings.get(AXES_POINT_LABEL_FONT);
		Color pointLabelColor = (Color) graphSettings.get(AXES_POINT_LABEL_COLOR);
		Color connectorColor = (Color) graphSettings.get(AXES_CONNECTOR_COLOR);
		Rectangle graphAreaBounds = (Rectangle) graphSettings.get(GRAPH_AREA_BOUNDS);
		int vAxisPos = getRelativeVerticalAxisPosition(graphSettings, graphAreaBounds);
		int hAxisPos = getRelativeHorizontalAxisPosition(graphSettings, graphAreaBounds);
		int numLabelLayers = ((Integer) graphSettings.get(AXES_NUMBER_LABEL_LAYERS)).intValue();
		int[] pointLabelPos = (int[]) graphSettings.get(AXES_POINT_LABEL_POS);
		boolean dataSetsVertical = ((Boolean) graphSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();
		Graphics2D drawArea = getDrawArea(graphSettings, image);

		// draw each axis title
		int hAxisTitleWidth = getDisplayWidth(hAxisTitle, axesTitleFont, drawArea);

		int hAxisTitleX = (image.getWidth() - vAxisPos - hAxisTitleWidth) / 2 + vAxisPos;
		int hAxisTitleY = image.getHeight() - graphicBorderY;
		// The vertical title is drawn rotated 90 degrees, so its on-screen width is the text
		// height and its on-screen height is the text width.
		int vAxisTitleWidth = getDisplayHeight(vAxisTitle, axesVertTitleFont, drawArea);
		int vAxisTitleHeight = getDisplayWidth(vAxisTitle, axesVertTitleFont, drawArea);
		int vAxisTitleX = vAxisTitleWidth + graphicBorderX;
		// Centers the rotated title between the top of the graph area and the horizontal axis.
		int vAxisTitleY = (hAxisPos + vAxisTitleHeight) / 2;
		drawArea.setColor(axesTitleColor);
		drawArea.setFont(axesTitleFont);

		drawArea.drawString(hAxisTitle, hAxisTitleX, hAxisTitleY);
		drawArea.setFont(axesVertTitleFont);
		drawAngledText(drawArea, vAxisTitle, vAxisTitleX, vAxisTitleY, 90);

		String[] pointLabels = data.getDataPointLabels();
		int numLabels = pointLabels.length;
		if (numLabels == 0)
			return; // no point labels to draw

		int currLabelLayer = 1;
		for (int i = 0; i < numLabels; i++) {
			String currLabel = pointLabels[i];
			int currLabelWidth = getDisplayWidth(currLabel, pointLabelFont, drawArea);
			int currLabelHeight = getDisplayHeight(currLabel, pointLabelFont, drawArea);

			if (dataSetsVertical) {
				int currLabelX = vAxisPos - (graphicBorderX + currLabelWidth);
				int currLabelY = pointLabelPos[i] + currLabelHeight / 2;
				drawArea.setColor(pointLabelColor);
				drawArea.setFont(pointLabelFont);
				drawArea.drawString(currLabel, currLabelX, currLabelY);
			} else {
				int currLabelX = pointLabelPos[i] - currLabelWidth / 2;
				int currLabelY = hAxisPos + currLabelLayer * (currLabelHeight + graphicBorderY);

				// keep the entire label within the right border
				int maxLabelX = image.getWidth() - (graphicBorderX + currLabelWidth);
				// The label is first pulled left to fit inside the right border, then pushed right
				// to stay at x 0 or more, so the left edge wins on a very narrow image.
				if (currLabelX > maxLabelX)
					currLabelX = maxLabelX;
				if (currLabelX < 0)
					currLabelX = 0;

				// Connector lines and dots are drawn only for labels below the first layer, and
				// only when there are three or more layers, to tie a staggered label back to its
				// point on the axis.
				if (currLabelLayer != 1 && numLabelLayers > 2) {
					drawArea.setColor(connectorColor);
					Line2D connecter = new Line2D.Float(pointLabelPos[i], hAxisPos,
							currLabelX - (graphicBorderX + currLabelHeight / 4), currLabelY - currLabelHeight / 2);
					drawArea.draw(connecter);

					// mark both ends of the connector line
					drawArea.fill(new Ellipse2D.Float(currLabelX - (graphicBorderX + currLabelHeight / 2),
							currLabelY - (int) (.75 * currLabelHeight), currLabelHeight / 2, currLabelHeight / 2));
					drawArea.fill(new Ellipse2D.Float(pointLabelPos[i] - currLabelHeight / 4, hAxisPos - currLabelHeight / 4,
							currLabelHeight / 2, currLabelHeight / 2));
				}
				drawArea.setColor(pointLabelColor);
				drawArea.setFont(pointLabelFont);
				drawArea.drawString(currLabel, currLabelX, currLabelY);
			}

			// Labels rotate through the layers in turn, so neighbouring labels are staggered
			// vertically to avoid overlapping.
			if (++currLabelLayer > numLabelLayers)
				currLabelLayer = 1; // go back to first layer
		}
	}

	/**
	 * This method is for subclass use. Thus, it cannot be made private. This
	 * method draws the scale for the graph as specified by the graph's
	 * hashtable properties. See the class description for more information.
	 */
	protected BufferedImage drawDefaultScale() {
		BufferedImage graphDisplayImage = getSubimage(getImage(), getDefaultGraphDisplayBounds());
		drawScale(graphSettings, data, graphDisplayImage);
		return graphDisplayImage;
	}

	/**
	 * Given a BufferedImage with bounds correctly set for the scale
	 * rendering, as well as a Hashtable specifying graph layout and rendering
	 * properties, this method renders the graph's scale lines and labels along
	 * with the two axes of the graph.
	 * 
	 * @param graphSettings
	 *            Hashtable with the graph's layout settings. It MUST be the
	 *            case that
	 *            {@link BasicGraph#loadLegendSettings(java.util.Hashtable, com.ibm.hats.transform.graph.GraphData)}
	 *            ,
	 *            {@link BasicGraph#loadAxesSettings(java.util.Hashtable, com.ibm.hats.transform.graph.GraphData)}
	 *            , and
	 *            {@link BasicGraph#loadScalingSettings(java.util.Hashtable, com.ibm.hats.transform.graph.GraphData)}
	 *            have been called with the hashtable in order for this method
	 *            to work.
	 * @param data
	 *            GraphData object with the data the graph represents. This
	 *            holds data such as the graph's point labels and the number of
	 *            entries in the data set arrays.
	 * @param image
	 *            Image object to render the graph's scale into.
	 */
	public static void drawScale(Hashtable graphSettings, GraphData data, BufferedImage image) {
		Font scaleFont = (Font) graphSettings.get(SCALE_FONT);
		Color scaleBorderLineColor = (Color) graphSettings.get(SCALE_BORDER_LINE_COLOR);
		Color scaleLineColor = (Color) graphSettings.get(SCALE_LINE_COLOR);
		Color scaleLabelColor = (Color) graphSettings.get(SCALE_LABEL_COLOR);
		int skipNumber = ((Integer) (graphSettings.get(SCALE_LABELS_DRAW_EVERY))).intValue();
		boolean scaleLabelsExist = ((Boolean) (graphSettings.get(SCALE_LABELS_EXIST))).booleanValue();
		double scaleMin = ((Double) graphSettings.get(SCALE_LOW_BOUND)).doubleValue();
		double scaleMax = ((Double) graphSettings.get(SCALE_HIGH_BOUND)).doubleValue();
		double scaleTicks[] = (double[]) graphSettings.get(SCALE_TICKS);
		NumberFormat scaleFormatter = (NumberFormat) graphSettings.get(SCALE_NUMBER_FORMAT);
		boolean dataSetsVertical = ((Boolean) graphSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();

		double scaleRange = scaleMax - scaleMin;

		Graphics2D drawArea = getDrawArea(graphSettings, image);

		// only draw scale if scale exists
		if (((Boolean) graphSettings.get(SCALE_EXISTS)).booleanValue()) {
			// set up
			int numTicks = scaleTicks.length;
			int[] tickPos = new int[numTicks];
			for (int i = 0; i < numTicks; i++) {
				int pixelLength;
				if (dataSetsVertical)
					pixelLength = image.getWidth();
				else
					pixelLength = image.getHeight();
				tickPos[i] = calcPixelPos(scaleTicks[i], scaleRange, scaleMin, pixelLength);
				// In the horizontal layout pixel y grows downward, so the position is flipped to
				// make larger values higher up.
				if (!dataSetsVertical)
					tickPos[i] = image.getHeight() - tickPos[i];
			}

			drawArea.setFont(scaleFont);

			// obtain rate to draw labels (index of labels) so a zero label is
			// always shown
			int zeroPos = 0;
			for (int i = 0; i < numTicks - 1; i++) {
				if (scaleTicks[i] == 0) {
					zeroPos = i % skipNumber;
					break;
				}
			}

			for (int i = 0; i < numTicks; i++) {
				String tickLabel = scaleFormatter.format(scaleTicks[i]);
				tickLabel = data.convertBidi(tickLabel);
				int tickLabelWidth = getDisplayWidth(tickLabel, scaleFont, drawArea);
				int tickLabelHeight = getDisplayHeight(tickLabel, scaleFont, drawArea);
				boolean zeroTick = (scaleTicks[i] == 0);

				// draw line and label only for ticks in the middle of the
				// scale, or for the zero tick
				if (i != 0 && i != numTicks - 1 || zeroTick) {
					// draw tick for vertical and horizontal cases correctly
					if (dataSetsVertical) {
						if (!zeroTick) {
							drawArea.setColor(scaleLineColor);
							drawArea.draw(new Line2D.Double(tickPos[i], 0, tickPos[i], image.getHeight()));
						}

						// draw tick labels at the correct end, based on if they
						// are in the negative side of the scale or positive
						if (scaleLabelsExist) {
							drawArea.setColor(scaleLabelColor);
							boolean negText = scaleTicks[i] < 0;
							int textX, textY, textAngle;
							// Negative labels are rotated to read upward on the left of their
							// tick, and others are rotated to read downward on the right, so
							// labels stay on their own side of zero.
							if (negText) {
								textX = tickPos[i] - graphicBorderX;
								textY = image.getHeight() - graphicBorderY;
								textAngle = 90;
							} else {
								textX = tickPos[i] + graphicBorderX;
								textY = image.getHeight() - (tickLabelWidth + (graphicBorderY));
								textAngle = -90;
							}

							// A label is skipped when it would run past the edge of the image; the
							// zero label is drawn even then.
							boolean drawText = (!negText && tickPos[i] + graphicBorderX + tickLabelHeight < image.getWidth())
									|| (negText && tickPos[i] - graphicBorderX - tickLabelHeight > 0);
							if (((i % skipNumber) == zeroPos && drawText) || zeroTick) {
								drawAngledText(drawArea, tickLabel, textX, textY, textAngle);
							}
						}
					} else {
						if (!zeroTick) { // the zero line is drawn as the axis
											// below
							drawArea.setColor(scaleLineColor);
							drawArea.draw(new Line2D.Double(0, tickPos[i], image.getWidth(), tickPos[i]));
						}
						if (scaleLabelsExist) {
							drawArea.setColor(scaleLabelColor);
							boolean drawText = (tickPos[i] - graphicBorderY - tickLabelHeight > 0);
							if (((i % skipNumber) == zeroPos && drawText) || zeroTick) {
								drawArea.drawString(tickLabel, graphicBorderX, tickPos[i] - graphicBorderY);
							}
						}

					}
				}
			}
		}

		// define axes lines (with no padding at ends)
		Line2D lineV = null;
		Line2D lineH = null;
		if (dataSetsVertical) {
			// creates horizontal axis along bottom of screen
			lineH = new Line2D.Double(0, image.getHeight() - 1, image.getWidth(), image.getHeight() - 1);
			// creates vertical x=0 axis (or at min or max if scale range is
			// entirely positive or negative)
			int vAxisPos = calcPixelPos(0, scaleRange, scaleMin, image.getWidth());
			if (vAxisPos > image.getWidth() - 1)
				vAxisPos = image.getWidth() - 1;
			else if (vAxisPos < 0)
				vAxisPos = 0;
			lineV = new Line2D.Double(vAxisPos, 0, vAxisPos, image.getHeight());
		} else {
			// creates vertical axis along left of screen
			lineV = new Line2D.Double(0, 0, 0, image.getHeight());
			// creates y=0 axis
			int hAxisPos = image.getHeight() - calcPixelPos(0, scaleRange, scaleMin, image.getHeight());
			if (hAxisPos > image.getHeight() - 1)
				hAxisPos = image.getHeight() - 1;
			else if (hAxisPos < 0)
				hAxisPos = 0;
			lineH = new Line2D.Double(0, hAxisPos, image.getWidth(), hAxisPos);
		}

		// draw axes
		drawArea.setColor(scaleBorderLineColor);
		drawArea.draw(lineH);
		drawArea.draw(lineV);
	}

	/**
	 * This method is for subclass use. Thus, it cannot be made private. This
	 * method draws the background for the graph as specified by the graph's
	 * hashtable properties. See the class description for more information.
	 */
	protected BufferedImage drawDefaultBG() {
		drawBG(graphSettings, data, getImage());
		return getImage();
	}

	/**
	 * Given a BufferedImage, as well as a Hashtable specifying graph rendering
	 * properties, this method clears the image and gives it the background
	 * color specified as a property.
	 * 
	 * @param graphSettings
	 *            Hashtable with the graph's settings, including the
	 *            background color.
	 * @param data
	 *            GraphData object with the data the graph represents.
	 * @param image
	 *            Image object to render the graph's background into.
	 */
	public static void drawBG(Hashtable graphSettings, GraphData data, BufferedImage image) {
		Graphics2D imageGraphics = image.createGraphics();
		Color bgColor = (Color) graphSettings.get(BACKGROUND_COLOR);
		imageGraphics.setBackground(bgColor);
		imageGraphics.clearRect(0, 0, image.getWidth(), image.getHeight());
	}

	/**
	 * This method is for subclass use. Thus, it cannot be made private. It
	 * renders the legend into the legend area of this graph's image, as given
	 * by getDefaultLegendBounds().
	 */
	public BufferedImage drawDefaultLegend() {
		BufferedImage legendImage = getSubimage(getImage(), getDefaultLegendBounds());
		drawLegend(graphSettings, data, legendImage);
		return legendImage;
	}

	/**
	 * Given a BufferedImage with bounds correctly set for the legend
	 * rendering, as well as a Hashtable specifying graph layout and rendering
	 * properties, this method renders the legend into the image.
	 * <p>
	 * It assumes the layout has already been determined. This means that
	 * {@link BasicGraph#loadLegendSettings(java.util.Hashtable, com.ibm.hats.transform.graph.GraphData)}
	 * must have been called prior to this method.
	 * 
	 * @param graphSettings
	 *            Hashtable with the graph's layout settings.
	 * @param data
	 *            GraphData object with the data the graph represents. This
	 *            holds data such as the data set labels and colors.
	 * @param image
	 *            Image object to render the graph's legend into.
	 */
	public static void drawLegend(Hashtable graphSettings, GraphData data, BufferedImage image) {
		if (!((Boolean) graphSettings.get(LEGEND_EXISTS)).booleanValue())
			return;

		Font legendFont = (Font) graphSettings.get(LEGEND_FONT);
		int legendColumns = ((Integer) graphSettings.get(LEGEND_COLUMNS)).intValue();
		int legendRows = ((Integer) graphSettings.get(LEGEND_ROWS)).intValue();
		int colorBoxWidth = ((Integer) graphSettings.get(LEGEND_COLOR_BOX_WIDTH)).intValue();
		int colorBoxHeight = ((Integer) graphSettings.get(LEGEND_COLOR_BOX_HEIGHT)).intValue();
		int colorLabelDivide = ((Integer) graphSettings.get(LEGEND_COLOR_LABEL_DIVIDE)).intValue();
		Color colorBoxBorderColor = (Color) graphSettings.get(LEGEND_COLOR_BOX_BORDER_COLOR);
		Color legendLabelColor = (Color) graphSettings.get(LEGEND_LABEL_COLOR);
		int graphicBorderX = ((Integer) graphSettings.get(GRAPHIC_BORDER_X)).intValue();
		int graphicBorderY = ((Integer) graphSettings.get(GRAPHIC_BORDER_Y)).intValue();

		Graphics2D drawArea = getDrawArea(graphSettings, image);

		String[] labels = data.getDataSetLabels();
		int numLabels = getNumValidLabels(labels);

		// LEGEND_ROWS and LEGEND_COLUMNS must be positive here; they are -1 only when the legend
		// does not exist, and that case returns above.
		int gridHeight = image.getHeight() / legendRows;
		int gridWidth = image.getWidth() / legendColumns;

		// draw label text centered within grid
		String maxLabel = getWidestLabel(labels, legendFont, drawArea);
		int maxLabelWidth = getDisplayHeight(maxLabel, legendFont, drawArea);
		int maxLabelHeight = getDisplayHeight(maxLabel, legendFont, drawArea);

		Rectangle gridRectangle = new Rectangle(0, 0, gridWidth, gridHeight);

		int legendEntryNum = 0; // index of the current legend entry
		String[] colorStrings = data.getDataSetColors();
		for (int i = 0; i < legendRows; i++) {
			for (int j = 0; j < legendColumns; j++) {
				// legendEntryNum runs over every label, including null and empty ones, while only
				// valid labels advance the grid cell.
				String currLabel = labels[legendEntryNum]; // only valid labels
															// get a grid cell
				if ((currLabel != null && currLabel.length() > 0)) {
					Rectangle colorBox = new Rectangle((gridRectangle.x + (colorLabelDivide - graphicBorderX - colorBoxWidth)),
							(gridRectangle.y + (gridHeight - colorBoxHeight) / 2), colorBoxWidth, colorBoxHeight);
					// Colors are read by the same index as the labels, so the color array must be
					// at least as long as the label array.
					Color innerColor = Color.decode(colorStrings[legendEntryNum]);
					drawArea.setColor(innerColor);
					drawArea.fill(colorBox);
					drawArea.setColor(colorBoxBorderColor);
					drawArea.draw(colorBox);

					drawArea.setColor(legendLabelColor);
					drawArea.setFont(legendFont);

					// The baseline is set half a label height below the cell's middle, so the text
					// sits near the vertical center of the cell.
					drawArea.drawString(currLabel, gridRectangle.x + colorLabelDivide + graphicBorderX, gridRectangle.y
							+ (gridHeight + maxLabelHeight) / 2);
					// moves next square on this row over by one grid cell
					// width
					gridRectangle.setBounds(gridRectangle.x + gridWidth, gridRectangle.y, gridWidth, gridHeight);
				} else
					j--; // skipped entries do not take up a grid cell

				legendEntryNum++;
				// Stops the inner loop once every label is read; the outer loop still runs its
				// remaining rows with nothing left to draw.
				if (legendEntryNum >= labels.length)
					break;
			}
			gridRectangle.setBounds(0, (gridRectangle.y + gridHeight), gridWidth, gridHeight);
		}
	}

	/**
	 * Returns the Hashtable with all of the settings required to render the
	 * graph. This includes colors, text font sizes, and layout.
	 * 
	 * @return Hashtable with graph settings.
	 */
	public Hashtable getGraphSettings() {
		return graphSettings;
	}

	/**
	 * Finds the widest label among the elements of labels and returns this
	 * label string.
	 * 
	 * @param labels
	 *            All String labels to be considered
	 * @param font
	 *            The font being used for the labels
	 * @param graphics
	 *            The graphics object which has information about how to layout the
	 *            String
	 * @return the widest label, or an empty string if none has a positive width
	 */
	protected static String getWidestLabel(String[] labels, Font font, Graphics2D graphics) {
		int maxWidth = 0;
		String widestLabel = "";
		for (int i = 0; i < labels.length; i++) {
			int newWidth = labels[i] == null ? 0 : getDisplayWidth(labels[i], font, graphics);
			if (newWidth > maxWidth) {
				maxWidth = newWidth;
				widestLabel = labels[i];
			}
		}
		return widestLabel;
	}

	protected static int getDisplayWidth(String label, Font font, Graphics2D graphics) {
		// The width is truncated to whole pixels, so a width just under one pixel reports 0 and
		// does not count as the widest label.
		return (int) font.getStringBounds(label, graphics.getFontRenderContext()).getWidth();
	}

	protected static int getDisplayHeight(String label, Font font, Graphics2D graphics) {
		return (int) font.getStringBounds(label, graphics.getFontRenderContext()).getHeight();
	}

	/**
	 * Finds the widest label among the elements of labels and returns this
	 * label string.
	 * 
	 * @param labels
	 *            All String labels to be considered
	 * @param font
	 *            The font being used for the labels
	 * @return the widest label, or an empty string if none has a positive width
	 */
	protected String getWidestLabel(String[] labels, Font font) {
		return getWidestLabel(labels, font, getGraphics());
	}

	protected int getDisplayHeight(String label, Font font) {
		return getDisplayHeight(label, font, getGraphics());
	}

	protected int getDisplayWidth(String label, Font font) {
		return getDisplayWidth(label, font, getGraphics());
	}

	private static int getRelativeHorizontalAxisPosition(Hashtable axesSettings, Rectangle r) {
		int hAxisPos = ((Integer) axesSettings.get(AXES_H_AXIS_POS)).intValue();
		return hAxisPos - r.y;
	}

	private static int getRelativeVerticalAxisPosition(Hashtable axesSettings, Rectangle r) {
		int vAxisPos = ((Integer) axesSettings.get(AXES_V_AXIS_POS)).intValue();
		return vAxisPos - r.x;
	}

	public static int[] getRelativeLabelPositions(Hashtable axesSettings, Rectangle r) {
		int[] pointLabelPos = (int[]) axesSettings.get(AXES_POINT_LABEL_POS);
		boolean dataSetsVertical = ((Boolean) axesSettings.get(DATA_SETS_VERTICAL)).booleanValue();
		int[] relLabelPos = new int[pointLabelPos.length];
		for (int i = 0; i < pointLabelPos.length; i++) {
			if (dataSetsVertical)
				relLabelPos[i] = pointLabelPos[i] - r.y;
			else
				relLabelPos[i] = pointLabelPos[i] - r.x;
		}
		return relLabelPos;
	}

	protected int[] getRelativeLabelPositions(Rectangle r) {
		return getRelativeLabelPositions(graphSettings, r);
	}

	public Rectangle getDefaultLegendBounds() {
		return (Rectangle) graphSettings.get(LEGEND_BOUNDS);
	}

	public Rectangle getDefaultGraphAreaBounds() {
		return (Rectangle) graphSettings.get(GRAPH_AREA_BOUNDS);
	}

	public Rectangle getDefaultGraphDisplayBounds() {
		return (Rectangle) graphSettings.get(GRAPH_DISPLAY_BOUNDS);
	}

	/**
	 * Draws an angled (at angle degrees from horizontal) string of text on
	 * Graphics2D drawArea starting at position (x, y)
	 */
	protected static void drawAngledText(Graphics2D drawArea, String text, int x, int y, int angle) {
		// The angle is negated because y grows downward in Java2D, so a positive angle here turns
		// the text counterclockwise as seen on screen. The transform is restored afterward, so
		// later drawing is not rotated.
		double theta = -angle * (Math.PI / 180);
		AffineTransform at = (drawArea).getTransform();
		drawArea.rotate(theta, x, y);
		drawArea.drawString(text, x, y);
		drawArea.setTransform(at);
	}

	/**
	 * Figures out the pixel position a value of a range maps to given the
	 * information provided. For example, if 5.0 maps to pixel 100 in a scale
	 * starting at 0, then 1.25 maps to pixel 25.
	 * 
	 * @param value
	 *            The value to translated into pixel position coordinates.
	 * @param scaleRange
	 *            The range value.
	 * @param scaleMin
	 *            The minimum range value.
	 * @param scaleLength
	 *            The range's length in pixels.
	 * @return the pixel position of value
	 */
	public static int calcPixelPos(double value, double scaleRange, double scaleMin, int scaleLength) {
		double offsetValue = value - scaleMin;
		// Example: a range of 40 starting at 0 over 200 pixels gives 5 pixels per unit, so the
		// value 12 maps to pixel 60. A zero range divides by zero; the scaling step prevents that
		// by never leaving the bounds equal.
		double pixelsPerUnit = scaleLength / scaleRange;
		return (int) (offsetValue * pixelsPerUnit);
	}

	/**
	 * Uses the scale low and high bound properties from the rendering
	 * properties of a graph to determine the pixel position that corresponds
	 * to value.
	 * <p>
	 * Assumes these properties are correctly set.
	 * 
	 * @param value
	 * @param graphSettings
	 * @param scaleLength
	 * @return the pixel position of value
	 */
	public static int calcPixelPos(double value, Hashtable graphSettings, int scaleLength) {
		double scaleMin = ((Double) graphSettings.get(BasicGraph.SCALE_LOW_BOUND)).doubleValue();
		double scaleMax = ((Double) graphSettings.get(BasicGraph.SCALE_HIGH_BOUND)).doubleValue();
		double scaleRange = scaleMax - scaleMin;
		return calcPixelPos(value, scaleRange, scaleMin, scaleLength);
	}

	public int calcPixelPos(double value, int scaleLength) {
		return calcPixelPos(value, graphSettings, scaleLength);
	}

	protected static double getScaleRange(Hashtable graphSettings) {
		double scaleMin = ((Double) graphSettings.get(BasicGraph.SCALE_LOW_BOUND)).doubleValue();
		double scaleMax = ((Double) graphSettings.get(BasicGraph.SCALE_HIGH_BOUND)).doubleValue();
		return scaleMax - scaleMin;
	}

	protected static double getScaleLowBound(Hashtable graphSettings) {
		return ((Double) graphSettings.get(BasicGraph.SCALE_LOW_BOUND)).doubleValue();
	}

	protected static double getScaleHighBound(Hashtable graphSettings) {
		return ((Double) graphSettings.get(BasicGraph.SCALE_HIGH_BOUND)).doubleValue();
	}

	protected static NumberFormat getScaleFormatter(Hashtable graphSettings) {
		return ((NumberFormat) graphSettings.get(BasicGraph.SCALE_NUMBER_FORMAT));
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

	/**
	 * Returns the logarithm of value in the given base.
	 * 
	 * @param value
	 * @param base
	 * @return log(value) / log(base)
	 */
	private static double logBaseX(double value, double base) {
		return (Math.log(value) / Math.log(base));
	}

	/**
	 * Rounds a number at the power of 10 one above place.
	 * <p>
	 * If roundFloor == true, rounds towards negative infinity, otherwise
	 * rounds towards positive infinity.
	 * 
	 * @param value
	 * @param place
	 * @param roundFloor
	 * @return the rounded value
	 */
	private static double roundAtDigit(double value, int place, boolean roundFloor) {
		// Works one power above place. Example: rounding 37.3 down with place 1 uses 100, so 0.373
		// floors to 0; rounding up gives 100.
		place++;
		double upDigits = Math.pow(10, place);
		double downDigits = Math.pow(10, -place);
		value *= downDigits;

		if (roundFloor)
			value = Math.floor(value);
		else
			value = Math.ceil(value);

		return value * upDigits;
	}

	/**
	 * Returns the number of labels that are not null or an empty string.
	 * 
	 * @param labels
	 *            Label String array
	 */
	private static int getNumValidLabels(String[] labels) {
		int numLabels = labels.length;
		int numValidLabels = 0;
		for (int i = 0; i < numLabels; i++)
			if (labels[i] != null && labels[i].length() > 0)
				numValidLabels++;

		return numValidLabels;
	}

	private static BufferedImage getSubimage(BufferedImage image, Rectangle r) {
		// A rectangle that reaches outside the image makes getSubimage throw, so the bounds
		// computed by the load methods must lie within the image.
		return image.getSubimage((int) r.getMinX(), (int) r.getMinY(), (int) r.getWidth(), (int) r.getHeight());
	}

	protected static Graphics2D getDrawArea(Hashtable graphSettings, BufferedImage image) {
		boolean antiAliasText = ((Boolean) graphSettings.get(BasicGraph.ANTIALIAS_TEXT)).booleanValue();
		Graphics2D drawArea = image.createGraphics();
		if (antiAliasText) {
			// Properties is used as the Map of rendering hints; it accepts the hint key and value
			// objects because it is a Hashtable.
			Map hints = new Properties();
			hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			drawArea.addRenderingHints(hints);
		}
		return drawArea;
	}

	public void setScreenOrientation(String orientation) {
		this.screenOrientation = orientation;
	}

	/**
	 * Any orientation that has been set, including an empty string, counts as bidirectional.
	 */
	public boolean isBidi() {
		if (screenOrientation != null)
			return true;
		else
			return false;
	}

	protected String reorderNumbers(String str) {
		// screenOrientation must be set before this is called; isBidi reports whether it has been.
		if (screenOrientation.indexOf("rtl") >= 0) {
			// The whole string is reversed first, then prefixed with U+202D, the left-to-right
			// override, so the reversed order is shown as stored.
			StringBuffer lineReversed = new StringBuffer(str);
			lineReversed.reverse();
			str = lineReversed.toString();

			// for numbers
			if (screenOrientation.indexOf("swap") >= 0) {
				char[] buffer1 = str.toCharArray();
				for (int i = 0; i < buffer1.length; i++) {
					if (buffer1[i] >= '0' && buffer1[i] <= '9') {
						// Adding 0x630 moves '0' (0x30) to U+0660, the start of the Arabic-Indic
						// digit range, and does the same for each digit up to '9'.
						buffer1[i] += 0x630; // ASCII digit to Arabic-Indic
												// digit
					}
				}
				str = "\u202D" + new String(buffer1);
			} else
				str = "\u202D" + str; // prefix with left-to-right override
		}
		return str;
	}
}

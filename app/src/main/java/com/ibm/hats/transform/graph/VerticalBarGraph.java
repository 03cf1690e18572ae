package com.ibm.hats.transform.graph;

import com.ibm.hats.transform.widgets.GraphWidget;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Properties;

/**
 * This class represents vertical bar graphs. Generally this class is not used
 * directly but through a graph wrapper such as a GraphWidget.
 * 
 */

public class VerticalBarGraph extends BasicGraph
{

    /**
     * Create a VerticalBarGraph using the specified GraphWidget and Properties.
     * 
     * @param widget The GraphWidget to take data labels and graph data from.
     * @param graphSettings The settings for this graph.
     */

    public VerticalBarGraph(GraphWidget widget, Properties graphSettings)
    {
        super(widget, graphSettings, false);
    }

    /**
     * Draw the Vertical Bar Graph on the graph image.
     * 
     * @return The graph image.
     */
    public BufferedImage drawImage()
    {
        // The base image is drawn first. The bars below are then painted over it.
        super.drawImage();
        Rectangle drawArea = getDefaultGraphDisplayBounds();
        // BufferedImage.getSubimage shares its pixels with the parent image. Drawing into the
        // subimage therefore changes getImage(), in coordinates where (0,0) is the top-left of
        // drawArea.
        drawGraph(getImage().getSubimage((int)drawArea.getMinX(), (int)drawArea.getMinY(),
                (int)drawArea.getWidth(), (int)drawArea.getHeight()), drawArea);
        return getImage();
    }
    
    /**
     * Draw the actual contents of the graph.
     * 
     * @param onImage An image the same size as the live area to draw the graph on.
     * @param drawArea The Rectangle this graph should be drawn in. This is used to calculate
     *                 the label positions for the graph.
     */
    public void drawGraph(BufferedImage onImage, Rectangle drawArea)
    {
        int SPACING = 2; // Used for space between bars and so forth.
        int LABEL_BUFF = 2; // How much space should be between the label and the bar.

        // The settings must hold a Color under this key and a Font under "scaleFont". Any other
        // type fails the cast.
        Color lineColor = (Color) graphSettings.get("scaleBorderLineColor");
        Graphics2D g2d = getDrawArea(graphSettings, onImage);

        // Vertical bar graph labels should be directly under the center of each
        // group of bar, calculate the positions for those labels.
        int[] xLabelPos = getRelativeLabelPositions(drawArea);

        // Get the values to put in the graph bars.
        List dataSets = data.getDataSets();

        // Dataset count is used to calculate how wide the bar graph should be.
        int dataCount = dataSets.size();

        // Make sure we actually have things to graph.
        if (xLabelPos.length == 0 || dataCount == 0) { return; }

        // The size of each label's block.
        int labelWidth;
        // The amount of space each bar gets.
        int specificBarWidth;
        // Set the total bar size to 80% of the label width.
        if (xLabelPos.length == 1)
        {
            // With one label, the bar group takes 80% of the whole live area width.
            labelWidth = (int) (onImage.getWidth() * .8);
        }
        else
        {
            // The gap between the first two labels is used for every group, which assumes the
            // labels are evenly spaced.
            labelWidth = (int) ((xLabelPos[1] - xLabelPos[0]) * .8);
        }
        // The largest bar is when everything fits evenly.
        int largestBarWidth = (labelWidth - (SPACING + (SPACING * dataCount))) / dataCount;
        // Integer division. For example, labelWidth 100, 3 data sets and SPACING 2 give (100 - (2
        // + 6)) / 3 = 30 pixels per bar.
        specificBarWidth = largestBarWidth;

        // Colors for the graph.
        String[] colors = data.getDataSetColors();

        // Used for printing labels and adjusting positioning.
        Font actualFont = (Font) graphSettings.get("scaleFont");

        // Graphing constants.
        double bottom = getScaleLowBound();
        double top = getScaleHighBound();
        double scale = top - bottom;
        int graphHeight = onImage.getHeight();

        // The data set index also indexes the color array, so colors needs at least dataCount
        // entries. Each entry must be a string that Color.decode accepts.
        for (int dCount = 0; dCount < dataCount; dCount++)
        {
            double[] currentData = (double[]) dataSets.get(dCount);
            int currentDataSize = currentData.length;
            Color currentColor = Color.decode(colors[dCount]);

            // Each value index is used to look up a label position, so no data set may hold more
            // values than there are labels.
            for (int gCount = 0; gCount < currentDataSize; gCount++)
            {

                double newVal = currentData[gCount]; // The value that is to be displayed.
                String valueName = getScaleFormatter().format(newVal); // The text representation of the value.
                
                if(isBidi()){
               	 // Under bidi, the formatted number is reordered before its size is measured, so
               	 // layout uses the text as it will be drawn.
               	 valueName = reorderNumbers(valueName);
                }

                // Width and height of the value name string under the
                // graphing parameters.
                int valWidth = getDisplayWidth(valueName, actualFont);
                int valHeight = getDisplayHeight(valueName, actualFont);

                // The left x position of the bar.
                int xOffset = (xLabelPos[gCount] - (labelWidth / 2)) + (SPACING + (dCount * (SPACING + largestBarWidth)));
                // The y position of the baseline.
                int yOffset = 0;
                // Bars in a group sit left to right, one SPACING apart. With a label at x=200,
                // labelWidth 100, bar width 30 and SPACING 2, data set 1 starts at 200 - 50 + 2 +
                // 32 = 184. Subtracting from graphHeight turns the position into the downward y
                // that Graphics2D uses.
                int currentPos = graphHeight - calcPixelPos(newVal, scale, bottom, graphHeight);
                int zeroPos = graphHeight - calcPixelPos(0.0, graphHeight);
                // Where to start the text.
                int textPos = currentPos;
                // The size of the bar.
                int height;
                int yOff;

                // All values are non-negative, the bars grow up from the bottom of the chart.
                if (bottom >= 0.0)
                {
                    // With a non-negative scale, the bar runs from its value position down to the
                    // bottom edge.
                    height = (graphHeight - currentPos);
                    // Start at the baseline, which is the bottom.
                    yOff = (graphHeight - 1);
                    // Subtract the bar height to get to the top.
                    yOff = yOff - height;
                    // Subtract a buffer for the text start.
                    textPos = textPos + (-2 * LABEL_BUFF);
                }
                else if (top <= 0.0)
                {
                    // All values are non-positive, the bars hang down from the top of the chart.
                    yOff = 0;
                    // With a non-positive scale, the bar runs from the top edge down to its value
                    // position.
                    height = currentPos;
                    // Add a buffer for the text start.
                    textPos = textPos + (2 * LABEL_BUFF);
                }
                else
                {
                    // The basic vertical bar graph, where the zero is around the center.
                    if (newVal < 0.0)
                    {
                        // The bar position is relative to the center line of
                        // the graph.
                        // Start the top at the zero position.
                        yOff = zeroPos;
                        // The bar extends down from the zero position.
                        height = currentPos - zeroPos;
                        // Add a buffer for the text start.
                        textPos = textPos + (2 * LABEL_BUFF);
                    }
                    else
                    {
                        // The bar position is relative to the center line of the graph.
                        // Start the top at the zero position.
                        yOffset = zeroPos;
                        // Subtract the bar height to get to the top.
                        int yOff3 = yOffset;
                        // For example, zeroPos 100 and currentPos 60 give a 40-pixel bar whose top
                        // is at y=60.
                        int height3 = zeroPos - currentPos;
                        height = height3;
                        yOff = yOff3 - height3;
                        // Subtract a buffer for the text start.
                        textPos = textPos + (-2 * LABEL_BUFF);
                    }
                }
                // Should the bar be drawn?
                if (newVal != 0.0)
                {
                    // Draw the bar, it has height.
                    Rectangle barRect = new Rectangle(xOffset, yOff, specificBarWidth, height);
                    // The bar fill must be drawn first so the border is on top.
                    g2d.setColor(currentColor);
                    g2d.fill(barRect);
                    g2d.setColor(lineColor);
                    g2d.draw(barRect);
                }
                else
                {
                    // 0 length and 0 width objects are not displayed, so a line is used with no fill area.
                    Line2D zeroLine = new Line2D.Float(xOffset, yOff, xOffset + specificBarWidth, yOff);
                    g2d.setColor(currentColor);
                    g2d.draw(zeroLine);
                }
                
                // Rotate the text when the bar is too narrow for it but there is
                // vertical room for it.
                
                final boolean forceAngled
                    = (
                        specificBarWidth < valWidth // Not enough room for horizontal text.
                        && (!(newVal < 0.0) || (textPos + valWidth) <= onImage.getHeight())
                        // Room below for negative values.
                        && (!(newVal >= 0.0) || (textPos - valWidth) >= 0) 
                        // Room above for positive values.
                      );
                
                // Rotated text runs vertically, so valWidth is the space it needs above a positive
                // bar or below a negative one. Without that room, the text stays horizontal even
                // if it is wider than the bar.
                if (forceAngled) 
                {
                	// Not enough room for horizontal text so rotate it.
                    // Center the text align with the bar and offset.
                    xOffset += (specificBarWidth / 2) + (valHeight / 2);
                    if (newVal < 0.0)
                    {
                        xOffset -= (valHeight / 2) + SPACING;
                        
                        g2d.setColor(Color.gray );
                        g2d.setFont(actualFont);
                      
                        // Negative values turn the other way, and the x offset is reduced by half
                        // the text height plus SPACING.
                        drawAngledText(g2d, valueName, xOffset, textPos, -90);
                    }
                    else
                    {
                    	g2d.setColor(Color.gray );
                        g2d.setFont(actualFont);
                    	drawAngledText(g2d, valueName, xOffset, textPos, 90);
                    }
                }
                else
                {
                	// There is room for horizontal text so just draw it.
                    // Text below a negative bar starts lower so it does not overlap the bar.
                    if (newVal < 0.0)
                    {
                        textPos += (valHeight / 2) + LABEL_BUFF;
                    }
                    // Center the text align with the bar.
                    xOffset += (specificBarWidth / 2) - (valWidth / 2); 
                    g2d.setColor(Color.gray);
                    g2d.setFont(actualFont);
                    // The drawString y is the baseline. For positive bars, textPos sits 2 *
                    // LABEL_BUFF above the bar top, so the text stays clear of the bar.
                    g2d.drawString(valueName, xOffset, textPos);
                }
            }
        }
    }

}

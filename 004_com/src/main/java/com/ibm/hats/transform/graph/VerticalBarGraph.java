/*
 * Draws bars rising or falling along a value scale, one group per data point and one bar per data
 * set in each group, with each value printed at the bar's end. drawImage lets the parent class
 * draw first, then passes a subimage of the display area, which shares pixels with the main
 * buffer, to drawGraph. Bar x positions come from the point label positions and bar ends from
 * calcPixelPos, flipped because image y grows downward. The scale bounds pick one of three
 * layouts: positive-only, negative-only or mixed.
 */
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
 * Vertical bar graphs can have negative numbers. The bars go down for negative values,
 * and up for positive numbers.
 */
public class VerticalBarGraph extends BasicGraph {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public VerticalBarGraph(GraphWidget widget, Properties settings) {
        super(widget, settings, false);
    }

    public BufferedImage drawImage() {
        super.drawImage();

        Rectangle displayBounds = getDefaultGraphDisplayBounds();
        BufferedImage barGraphImage = getImage().getSubimage((int) displayBounds.getMinX(), (int) displayBounds.getMinY(), (int) displayBounds.getWidth(), (int) displayBounds.getHeight());
        drawGraph(barGraphImage, displayBounds);
        return getImage();
    }

    public void drawGraph(BufferedImage image, Rectangle displayBounds) {
        int graphicBorderX = 2;
        int graphicBorderY = 2;
        
        Color barBorderColor = (Color) graphSettings.get("scaleBorderLineColor");

        Graphics2D drawArea = getDrawArea(graphSettings, image);
        int[] pointLabelPos = getRelativeLabelPositions(displayBounds);

        List dataValueSets = data.getDataSets();
        int numSets = dataValueSets.size();
        int numPoints = pointLabelPos.length;

        if (numPoints == 0 || numSets == 0)
            return;

        int pointWidth;
        // Each group takes 80% of the gap between the first two labels, or 80% of the area width
        // for a single point.
        if (pointLabelPos.length == 1)
            pointWidth = (int) (image.getWidth() * 0.80);
        else
            pointWidth = (int) ((pointLabelPos[1] - pointLabelPos[0]) * 0.80);

        // Splits the group among the sets with 2-pixel gaps: a 100-pixel label gap gives
        // pointWidth 80, and 2 sets get (80 - 6) / 2 = 37 pixels each.
        int dataPointWidth = (pointWidth - (graphicBorderX + numSets*graphicBorderX)) / numSets;

        String[] setColors = data.getDataSetColors();

        Font valueFont = (Font)graphSettings.get("scaleFont");
            
        double scaleLowBound = getScaleLowBound();
        double scaleHighBound = getScaleHighBound();
        double scaleRange = scaleHighBound - scaleLowBound;
        int height = image.getHeight();

        for(int i=0; i<numSets; i++) {
            double[] valueSet = (double[]) dataValueSets.get(i);
            numPoints = valueSet.length;
            // Color.decode throws NumberFormatException on a color it cannot read; fixData pads
            // missing colors with #000000.
            Color setColor = Color.decode(setColors[i]);

            for (int j=0; j<numPoints; j++) { //Go across the width of the bar graph

                double pointValue = valueSet[j];
                String pointText = getScaleFormatter().format(pointValue);
                if (isBidi()) 
                	pointText = reorderNumbers(pointText);
                int pointTextWidth = getDisplayWidth(pointText, valueFont);
                int pointTextHeight = getDisplayHeight(pointText, valueFont);
                
                // horizontal position of the bar.
                int barBaseX = pointLabelPos[j] - pointWidth/2 
                                + (graphicBorderX + i*(graphicBorderX + dataPointWidth));
                // In the line above, set i starts 2 + i*(2 + dataPointWidth) right of the group's
                // left edge; with the numbers above and a label at x=200, the two bars start at
                // 162 and 201.
                int barBaseY = 0;
                // barTop and zeroPos are the rows of the value and of zero, flipped from
                // calcPixelPos by subtracting from the height.
                int barTop = height - calcPixelPos(pointValue, scaleRange, scaleLowBound, height);
                int barHeight = 0;
                int zeroPos = height - calcPixelPos(0.0, height);
                int pointTextY = barTop;
                // Positive-only example: height 200 and barTop 50 give barHeight 150 and a top at
                // row 49, so the bar ends at row 199. Negative-only bars hang from row 0 to
                // barTop. Mixed-scale bars run from zeroPos down to barTop for negative values, or
                // up from zeroPos to barTop for the rest. Labels start 4 pixels beyond the bar's
                // end.
                if (scaleLowBound >= 0) {
                    // Only positive values
                    barBaseY = height - 1;
                    barHeight = height - barTop;
                    barBaseY -= barHeight;
                    pointTextY += -2*graphicBorderY;
                }
                else if (scaleHighBound <= 0) {
                    // Only negative values
                    barBaseY = 0;
                    barHeight = barTop;
                    pointTextY += 2*graphicBorderY;
                }
                else {
                    // Both positive and negative values
                    if (pointValue < 0) {
                        barBaseY = zeroPos;
                        barHeight = barTop - zeroPos;
                        pointTextY += 2*graphicBorderY;
                    }
                    else {
                        barBaseY = zeroPos;
                        barHeight = zeroPos - barTop;
                        barBaseY -= barHeight;
                        pointTextY += -2*graphicBorderY;
                    }
                }
                
                // Draw the bars. A line will be drawn if the value is 0.
                if (pointValue != 0) {
                    // A zero value would give a flat rectangle, so the else branch draws a
                    // one-pixel horizontal line at barBaseY instead.
                    Rectangle bar = new Rectangle(barBaseX, barBaseY, dataPointWidth, barHeight);
                    drawArea.setColor(setColor);
                    drawArea.fill(bar);
                    drawArea.setColor(barBorderColor);
                    drawArea.draw(bar);
                }
                else {
                    // Make a line with a thickness of 1
                    Line2D flatBar = new Line2D.Float(barBaseX, barBaseY, barBaseX+dataPointWidth, barBaseY);
                    drawArea.setColor(setColor);
                    drawArea.draw(flatBar);
                }
                    
                // a formula to tell whether the text will fit on the bar.
                boolean horizontalText = dataPointWidth >= pointTextWidth
                    || (pointValue < 0 && pointTextY + pointTextWidth > image.getHeight())
                    || (pointValue >= 0 && pointTextY - pointTextWidth < 0);
                
                // Text stays horizontal when the bar is at least as wide as the text, or when
                // rotated text would run past the bottom (negative values) or the top (others).
                // Horizontal text is centered on the bar, and negative labels move down by half a
                // text height plus 2 so they sit below the bar's end.
                if (horizontalText) {
                    // draw the text horizontally
                    if (pointValue < 0)
                        pointTextY += pointTextHeight/2 + graphicBorderY;
                    int pointTextX = barBaseX + dataPointWidth/2 - pointTextWidth/2;
                    drawArea.setColor(Color.gray);
                    drawArea.setFont(valueFont);
                    drawArea.drawString(pointText, pointTextX, pointTextY);
                }
                else {
                    // draw the text vertically from the center at the Y.
                    int pointTextX = barBaseX + dataPointWidth/2 + pointTextHeight/2;
                    if (pointValue < 0) {
                        pointTextX -= pointTextHeight/2 + graphicBorderX;
                        drawArea.setColor(Color.gray);
                        drawArea.setFont(valueFont);
                        drawAngledText(drawArea, pointText, pointTextX, pointTextY, -90);
                    }
                    else {
                        drawArea.setColor(Color.gray);
                        drawArea.setFont(valueFont);
                        drawAngledText(drawArea, pointText, pointTextX, pointTextY, 90);
                    }
                }
            }
        }
    }
}

/*
 * Draws bars running left and right along a value scale, one group per data point and one bar per
 * data set in each group, with each value printed beside its bar. drawImage lets the parent class
 * draw first, then cuts the display area out of the buffer and passes it to drawGraph, so
 * drawGraph works in coordinates relative to that area. drawGraph places each bar vertically from
 * the point label positions and horizontally from calcPixelPos. The scale bounds pick one of three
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
 * Horizontal bar graphs can have negative numbers. The bars go to the left for negative values,
 * and to the right for positive numbers.
 */
public class HorizontalBarGraph extends BasicGraph {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public HorizontalBarGraph(GraphWidget widget, Properties settings) {
        super(widget, settings, true);

    }

    public BufferedImage drawImage() {
        super.drawImage();

        Rectangle displayBounds = getDefaultGraphDisplayBounds();
        // getSubimage shares pixels with the parent image, so drawing on the subimage draws on the
        // buffer returned below.
        BufferedImage barGraphImage = getImage().getSubimage((int) displayBounds.getMinX(), (int) displayBounds.getMinY(), (int) displayBounds.getWidth(), (int) displayBounds.getHeight());
        drawGraph(barGraphImage, displayBounds);
        return getImage();
    }

    public void drawGraph(BufferedImage image, Rectangle displayBounds) {
        int graphicBorderX = 2;
        int graphicBorderY = 2;
        
        Color barBorderColor = (Color) graphSettings.get("scaleBorderLineColor");

        Graphics2D drawArea = getDrawArea(graphSettings, image);
        // Each set's values are indexed by point into this array, so a set may hold no more values
        // than there are label positions.
        int[] pointLabelPos = getRelativeLabelPositions(displayBounds);

        List dataValueSets = data.getDataSets();
        int numSets = dataValueSets.size();
        int numPoints = pointLabelPos.length;

        if (numPoints == 0 || numSets == 0)
            return;

        int pointWidth;
        // Each group takes 80% of the gap between the first two labels, or 80% of the area height
        // when there is a single point, which leaves space between groups.
        if (pointLabelPos.length == 1)
            pointWidth = (int) (image.getHeight() * 0.80);
        else
            pointWidth = (int) ((pointLabelPos[1] - pointLabelPos[0]) * 0.80) ;

        // Splits the group among the sets with 2-pixel gaps, one before each bar plus one more.
        // Example: labels 100 apart give pointWidth 80, and with 3 sets each bar gets (80 - 8) / 3
        // = 24 pixels.
        int dataPointWidth = (pointWidth - (graphicBorderY + numSets*graphicBorderY)) / numSets;
        
        String[] setColors = data.getDataSetColors();

        Font valueFont = (Font)graphSettings.get("scaleFont");
            
        double scaleLowBound = getScaleLowBound();
        double scaleHighBound = getScaleHighBound();
        double scaleRange = scaleHighBound - scaleLowBound;
        int width = image.getWidth();

        for(int i=0; i<numSets; i++) {
            double[] valueSet = (double[]) dataValueSets.get(i);
            numPoints = valueSet.length;

            // Color.decode throws NumberFormatException for a string it cannot read; fixData pads
            // missing colors with #000000.
            Color setColor = Color.decode(setColors[i]);
            
            for (int j=0; j<numPoints; j++) {
                double pointValue = valueSet[j];
                String pointText = getScaleFormatter().format(pointValue);
                if (isBidi()) 
                	pointText = reorderNumbers(pointText);
                int pointTextWidth = getDisplayWidth(pointText, valueFont);
                int pointTextHeight = getDisplayHeight(pointText, valueFont);
                
                // vertical position of the bar.
                int barBaseY = pointLabelPos[j] - pointWidth/2 + 
                                (graphicBorderY + i*(graphicBorderY + dataPointWidth));
                // In the line above, set i starts 2 + i*(2 + dataPointWidth) below the group's top
                // edge; with the numbers above and a label at y=150, the three bars start at 112,
                // 138 and 164.
                int barBaseX = 0;
                // barTop is the x of the value on the scale and zeroPos the x of zero; the case
                // below decides which of them the bar starts from.
                int barTop = calcPixelPos(pointValue, scaleRange, scaleLowBound, width);
                int barWidth = 0;
                int zeroPos = calcPixelPos(0.0, width);
                int pointTextX = barTop;
                // With a non-negative scale bars grow from the left edge, with a non-positive
                // scale they reach to the right edge, and otherwise they span from zero to the
                // value. The label starts 4 pixels past the value's end: to the right for
                // non-negative bars, to the left for negative ones.
                if (scaleLowBound >= 0) {
                    // Only positive values
                    barBaseX = 0;
                    barWidth = barTop;
                    pointTextX += 2*graphicBorderX;
                }
                else if (scaleHighBound <= 0) {
                    // Only negative values
                    barBaseX = barTop;
                    barWidth = width - barTop - 1;
                    pointTextX += -2*graphicBorderX;
                }
                else {
                    // Both positive and negative values
                    if (pointValue < 0) {
                        barBaseX = barTop;
                        barWidth = zeroPos - barTop;
                        pointTextX += -2*graphicBorderX;
                    }
                    else {
                        barBaseX = zeroPos;
                        barWidth = barTop - zeroPos;
                        pointTextX += 2*graphicBorderX;
                    }
                }
                
                // Draw the bars. A line will be drawn if the value is 0.
                if (pointValue != 0) {
                    // Non-zero values get a filled bar outlined in the scale border color; a zero
                    // value would give a zero-width rectangle, so the else branch draws a
                    // one-pixel line at barBaseX instead.
                    Rectangle bar = new Rectangle(barBaseX, barBaseY, barWidth, dataPointWidth);
                    drawArea.setColor(setColor);
                    drawArea.fill(bar);
                    drawArea.setColor(barBorderColor);
                    drawArea.draw(bar);
                }
                else {
                    // Make a line with a thickness of 1
                    Line2D flatBar = new Line2D.Float(barBaseX, barBaseY, barBaseX, barBaseY+dataPointWidth);
                    drawArea.setColor(setColor);
                    drawArea.draw(flatBar);
                }
                    
                // a formula to tell whether the text will fit on the bar.
                boolean verticalText = dataPointWidth >= pointTextWidth
                    || (pointValue < 0 && pointTextX - pointTextWidth < 0)
                    || (pointValue >= 0 && pointTextX + pointTextWidth > image.getWidth());
                
                // Text is rotated when the bar is at least as thick as the text is wide, or when
                // horizontal text would run past the left edge (negative values) or the right edge
                // (others). Rotated text is centered on the bar's thickness and turned 90 degrees
                // for negative values, -90 for others.
                if (verticalText) {
                    drawArea.setColor(Color.gray);
                    drawArea.setFont(valueFont);
                    int pointTextY;
                    if (pointValue < 0) {
                        pointTextY = barBaseY + dataPointWidth/2 + pointTextWidth/2;
                        drawAngledText(drawArea, pointText, pointTextX, pointTextY, 90);
                    }
                    else {
                        pointTextY = barBaseY + dataPointWidth/2 - pointTextWidth/2;
                        drawAngledText(drawArea, pointText, pointTextX, pointTextY, -90);
                    }
                }
                else {
                    //draw the text centered in the bar.
                    int pointTextY = barBaseY + dataPointWidth/2 + pointTextHeight/2;
                    // The horizontal baseline sits half a text height below the bar's middle so
                    // the text looks centered; negative values are shifted left by the text width
                    // so the text ends at the gap before the bar.
                    drawArea.setColor(Color.gray);
                    drawArea.setFont(valueFont);
                    
                    // move the text back if the value is < 0 and the text is horizontal
                    if (pointValue < 0)
                        pointTextX -= pointTextWidth;
                    
                    drawArea.drawString(pointText, pointTextX, pointTextY);
                }
            }
        }
    }
}

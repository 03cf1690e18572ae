/*
 * Draws each data set as a 4-by-4 circle at every point, joined to the previous point of the same
 * set by a straight line in the set's color. drawImage lets the parent class draw first, then
 * draws into a subimage of the display area, which shares pixels with the main buffer. X comes
 * from the point label positions and Y from calcPixelPos on the scale bounds.
 */
package com.ibm.hats.transform.graph;

import com.ibm.hats.transform.widgets.GraphWidget;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Properties;

/**
 * Line graphs draw each data set as a series of points joined by lines.
 */
public class LineGraph extends BasicGraph {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public LineGraph(GraphWidget widget, Properties settings) {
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

        Graphics2D drawArea = getDrawArea(graphSettings, image);
        int[] pointLabelPos = getRelativeLabelPositions(displayBounds);

        List dataValueSets = data.getDataSets();
        int numSets = dataValueSets.size();
        int numPoints = pointLabelPos.length;

        if (numPoints == 0 || numSets == 0)
            return;

        String[] setColors = data.getDataSetColors();

        Font valueFont = (Font)graphSettings.get("scaleFont");
            
        double scaleLowBound = getScaleLowBound();
        double scaleHighBound = getScaleHighBound();
        double scaleRange = scaleHighBound - scaleLowBound;

        for(int i=0; i<numSets; i++) {
            double[] valueSet = (double[]) dataValueSets.get(i);
            numPoints = valueSet.length;

            Color setColor = Color.decode(setColors[i]);

            // Reset to -1 for each set, so the first point draws no connecting line and lines
            // never join two different sets.
            int lastPointPos = -1;
            for (int j=0; j<numPoints; j++) {
                double pointValue = valueSet[j];
                // Flipped by subtracting from the height because image y grows downward, so larger
                // values sit higher.
                int pointPos = image.getHeight() - calcPixelPos(pointValue, scaleRange, scaleLowBound, image.getHeight());
                
                // The circle's bounding box reaches 2 pixels on each side of the point: a point at
                // (100, 60) gets a box from (98, 58) to (102, 62).
                Ellipse2D pointCircle = new Ellipse2D.Double(pointLabelPos[j]-graphicBorderX, pointPos-graphicBorderY, 2*graphicBorderX, 2*graphicBorderY);
                drawArea.setColor(setColor);
                drawArea.draw(pointCircle);

                // Because -1 marks no previous point, a previous point with a negative y, above
                // the area, also draws no line to this one.
                if (lastPointPos >= 0) {
                    // join this point to the previous one
                    Line2D connectingLine = new Line2D.Double(pointLabelPos[j], pointPos, pointLabelPos[j-1], lastPointPos);
                    drawArea.setColor(setColor);
                    drawArea.draw(connectingLine);
                }

                lastPointPos = pointPos;
            }
        }
    }
}

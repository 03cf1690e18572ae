/*
 * Draws each data set as small circle markers joined by straight segments, on the plot-area
 * subimage that drawImage takes after the base class has painted its parts. Each point's x comes
 * from the label position for its index, and its y is flipped so that larger values sit higher.
 * Negative infinity marks a missing value: its marker goes to Integer.MIN_VALUE, off the image,
 * and no segment joins it to either neighbour.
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

public class LineGraph extends BasicGraph {	
	public static final String CLASSNAME = "com.ibm.hats.transform.graph.LineGraph";

	public LineGraph(GraphWidget widget, Properties settings)
	{
		super(widget, settings, false);
	}

	public BufferedImage drawImage()
	{	
		super.drawImage();

		Rectangle r = getDefaultGraphDisplayBounds();
		// A subimage shares its pixels with the full image, so drawing on it paints the graph
		// image itself.
		drawGraph( 
				getImage().getSubimage(
						(int) r.getMinX(),
						(int) r.getMinY(), 
						(int) r.getWidth(), 
						(int) r.getHeight()), r);		
		return getImage();
	}

	public void drawGraph(BufferedImage bottomImage, Rectangle graphDisplayBounds){
		int pointSizeX = 2; //half width of a point marker
		int pointSizeY = 2; //half height of a point marker

		Graphics2D graph = getDrawArea(graphSettings, bottomImage);

	   	int [] labelVals = getRelativeLabelPositions(graphDisplayBounds);

	   	List DataSets = data.getDataSets();
		int numSets = DataSets.size();

		// With no label positions or no data sets, nothing is drawn.
		if((labelVals.length == 0) || (numSets == 0))
			return;

		String [] dataSetColors = data.getDataSetColors();
		Font labelFont = (Font) graphSettings.get("scaleFont");
		double low = getScaleLowBound();
		double range = getScaleHighBound() - low;
		
		for (int currSet = 0; currSet < numSets; currSet++){
			double [] vals = (double[]) DataSets.get(currSet);
			int numVals = vals.length;

			// fixData padded the colors to one per data set, so this index is in range;
			// Color.decode reads strings such as "#000000".
			Color currColor = Color.decode(dataSetColors[currSet]);
			int lastYPos = -1;
			int noValuePos = Integer.MIN_VALUE;
			for (int currVal = 0; currVal < numVals; currVal++){
				double val = vals[currVal];
				// The pixel offset from calcPixelPos is subtracted from the height because image y
				// grows downward.
				int yPos = bottomImage.getHeight() - calcPixelPos(val, range, low, bottomImage.getHeight());
				
				//A missing value is placed off the graph and not connected to its neighbours
				if(val == Double.NEGATIVE_INFINITY){
					yPos = noValuePos;
				}
				
				Ellipse2D.Double point = new Ellipse2D.Double(
						labelVals[currVal]-pointSizeX, yPos-pointSizeY, 2*pointSizeX, 2*pointSizeY);	
				
				graph.setColor(currColor);
				graph.draw(point);
				
				// lastYPos starts at -1, so a set's first point gets no segment, and a previous
				// point with negative y, including a missing one, starts no segment.
				if((lastYPos >= 0 ) && (yPos != noValuePos))
				{
					Line2D.Double currLine = new Line2D.Double(labelVals[currVal],
							yPos,
							labelVals[currVal-1],
							lastYPos);
					graph.setColor(currColor);
					graph.draw(currLine);
				}
				lastYPos = yPos;				
			}
		}		
	}
}

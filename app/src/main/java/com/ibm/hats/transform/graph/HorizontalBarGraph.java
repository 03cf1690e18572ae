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

public class HorizontalBarGraph extends BasicGraph
{
    
	public HorizontalBarGraph(GraphWidget widget, Properties settings)
    {
        super(widget, settings, true);
    }
	
    public BufferedImage drawImage()
    {	
	    super.drawImage();

		Rectangle r = getDefaultGraphDisplayBounds();
		drawGraph( 
				getImage().getSubimage(
						(int) r.getMinX(),
						(int) r.getMinY(), 
						(int) r.getWidth(), 
						(int) r.getHeight()), r);		
		return getImage();
    }
	public void drawGraph(BufferedImage bottomImage, Rectangle graphDisplayBounds)
	{
		// Padding in pixels; labels sit BORDER*ZERO_POINT_OFFSET = 4 pixels past the bar end.
		int BORDER = 2;
		int BAR_START = 2;
		int BAR_END = 2; 
		int ZERO_POINT_OFFSET = 2; 

		Color scaleBorderLineColor =
            (Color) graphSettings.get("scaleBorderLineColor");
		Graphics2D graph = getDrawArea(graphSettings, bottomImage);

		int [] labelVals = getRelativeLabelPositions(graphDisplayBounds);
		
		List DataSets = data.getDataSets();
		int numSets = DataSets.size();
		
		if((labelVals.length == 0) || (numSets == 0))
			return;
		
		// Each label slot gets 80% of the spacing between labels, or 80% of the height when there
		// is a single label.
		int barSetSize;
		//Max bar set size
		if(labelVals.length == 1)
			barSetSize = (int) (bottomImage.getHeight()*.80);
		else
			barSetSize = (int) (.8*(labelVals[1] - labelVals[0]));
		
		// The slot is divided evenly among the sets after padding; for example, slot 100, 2 sets
		// gives (100-(2+4))/2 = 47. Many sets can make this zero or negative.
		int width = (barSetSize - (BAR_START+(BAR_END*numSets)))/numSets; 
		String [] dataSetColors = data.getDataSetColors();
		
		Font labelFont = (Font) graphSettings.get("scaleFont");
		
		double low = getScaleLowBound();
		double high = getScaleHighBound();
		double range = high-low; //range of scale		
		
		int graphWidth = bottomImage.getWidth();
		
		for (int currSet = 0; currSet < numSets; currSet++){
			
			double [] vals = (double[]) DataSets.get(currSet);
			int numVals = vals.length;
			
			// Relies on fixData having padded the colors to one per set; each color must be a
			// string Color.decode accepts, such as "#000000".
			Color currColor = Color.decode(dataSetColors[currSet]);
			
			for (int currVal = 0; currVal < numVals; currVal++){				
				double val = vals[currVal];
				String valString = getScaleFormatter().format(val);
				if (isBidi()) {
					valString = reorderNumbers(valString);
				}
				int valWidth = getDisplayWidth(valString, labelFont);
				int valHeight = getDisplayHeight(valString, labelFont);

				// Bars for one data point are centered on its label position and stacked, one per
				// set.
				int y = (labelVals[currVal] - barSetSize/2) +
				(BAR_START + (currSet*(BAR_START+width)));			

				int barWidth;
				int barX;
				int barY = y;
				int barHeight = width;				
				
				
				//Determine if bar is one-sided(+/-) or two-sided(+/-)
				//Also define x, height
				int labelXVal;
				int valPos = calcPixelPos(val, range, low, graphWidth);
				int zeroPos = 0;	
				zeroPos = calcPixelPos(0.0, graphWidth);
				
				// When the scale never crosses zero, bars grow from the graph edge instead of from
				// the zero line.
				if( low >= 0){ //where graph is all positive
					barX = 0;
					barWidth = valPos;
					labelXVal = valPos+BORDER*ZERO_POINT_OFFSET;
				}else if( high <= 0){ //where graph is all negative
					barX = valPos;
					barWidth = graphWidth-valPos-1; //subtract 1 so the bar is not one pixel too wide
					labelXVal = valPos+BORDER*ZERO_POINT_OFFSET*-1;
				}else{ //if bar is two-sided
					if(val < 0) //if it's negative
					{
						barX = valPos;
						barWidth = zeroPos - valPos;
						labelXVal = valPos+BORDER*ZERO_POINT_OFFSET*-1;
					}
					else{
						barX = zeroPos;
						barWidth = valPos - zeroPos;
						labelXVal = valPos+BORDER*ZERO_POINT_OFFSET;
					}
				}
				
				//Paint bar
				if (val != 0)
				{
					Rectangle bar = new Rectangle(barX, barY, barWidth , barHeight);
					
					graph.setColor(currColor);
					graph.fill(bar);

					graph.setColor(scaleBorderLineColor);
					graph.draw(bar);
				}else{ //paint very thin bar
					Line2D.Float zeroBar = new Line2D.Float(barX, barY, barX, barY + barHeight);

					graph.setColor(currColor);
					graph.draw(zeroBar);
				}
					
				//check to see if we have to display data point label at a different position then, other values
				boolean differentDataPointLabelPosition = false;
				
				// The label is drawn rotated when the bar is at least as tall as the text is wide,
				// or when horizontal text would run off the image.
				if(	!((width < valWidth) 
						&& ((val < 0 && labelXVal - valWidth >= 0) 
							|| (val >= 0 && labelXVal + valWidth <= bottomImage.getWidth()))) )								
					differentDataPointLabelPosition = true;
				
				if(differentDataPointLabelPosition)
				{
					graph.setColor(Color.gray);
					graph.setFont(labelFont);
					
	                //draw the label rotated by 90 degrees
					if(val < 0)
					{
						drawAngledText(graph, valString, (labelXVal), 
								barY + ((barHeight/2) ) + ((valWidth) /2)
								, 90);
					}
					else
					{
						drawAngledText(graph, valString, (labelXVal), 
								(barY + ((barHeight/2) ) - ((valWidth)/2)), 
								-90);
					}	
				}
				else
				{
					//place y in the middle of the bar
					int y2 = (barY + barHeight/2) + (valHeight/2);
					
					graph.setColor(Color.gray);
					graph.setFont(labelFont);

					//adjust position of label so that it is not behind the bar
					if(val < 0) 
						labelXVal -= valWidth;
					
					graph.drawString(valString, labelXVal, y2);
					
				}
			}  //close big for 
		} //close for
	}
}

/*
 * Abstract base for graph widgets that draw a chart as an image inside a label. drawSwt asks the
 * subclass's createGraph for a Graph, has it paint a JPG file, and shows that file in a Label
 * whose tooltip is the alternate text. The result is one control, or null when there are no
 * component elements. When logging is on, entry and exit are logged through the logger held in the
 * context attributes.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.widgets.GraphWidget;

import java.io.File;
import java.util.Properties;
import java.util.logging.Logger;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * <b>SwtGraphWidget</b> class creates a jpg of a 
 * graph image and places it in a Label widget.
 */
public abstract class SwtGraphWidget extends GraphWidget 
	implements SwtRenderer {
  
	  // **********************************************************************
	  // *                           Constants                                *
	  // **********************************************************************
	  private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007.";
	    
     /**
	  * @param surfaceElements
	  * @param settings
	  */
	 public SwtGraphWidget(ComponentElement[] surfaceElements,
			  Properties settings) {
		  super(surfaceElements, settings);
      }
     
     public Control[] drawSwt(Composite parent)
	 {
       // Any failure to fetch or cast the logger is caught and ignored so drawing goes on.
       if (ContextAttributes.anyLogging)
       {
           try
           {
           	((Logger) contextAttributes.get("hsrLogger")).entering(GraphWidget.class.getName(), "drawSwt");
           }
           catch (Exception e)
           {
           }
       }

       // No elements means no graph; exit is logged with an empty buffer before returning null.
       if (componentElements == null || componentElements.length == 0)
         {
           if (ContextAttributes.anyLogging)
           {
               try
               {
               	((Logger) contextAttributes.get("hsrLogger")).exiting(GraphWidget.class.getName(), "drawSwt",
                       new StringBuffer());
               }
               catch (Exception e)
               {
               }
           }

           return null;
         }

       
       Graph graph = createGraph();
       // The painted file is passed on to createImageLabel, which shows it only if it exists.
       File imageFile = graph.paintJPG("hatsgraph");
       
       String alternateText = getAlternateText();
              
       Control control = createImageLabel(parent, imageFile, alternateText);
       
       if (ContextAttributes.anyLogging)
       {
           try
           {
           	((Logger) contextAttributes.get("hsrLogger")).exiting(GraphWidget.class.getName(), "drawSwt", imageFile);
           }
           catch (Exception e)
           {
           }
       }
       
	   return new Control[] { control };
	 }
     
     /**
      * The only method a concrete subclass must supply.
      */
     protected abstract Graph createGraph();
     
     /**
      * Creates a Label widget containing a graph image.
      * @param parent
      * @param imageFilePath
      * @param tooltipText
      * @return Control
      */
     protected Control createImageLabel(Composite parent, File imageFilePath,
			String tooltipText) {
		Label label = new Label(parent, 256);
		// A null tooltip leaves the label without one.
		if (tooltipText != null) {
			label.setToolTipText(tooltipText);
		}

		// A missing file yields a label with no image and no error.
		if (imageFilePath.exists()) {
			try {
				// The Image holds a native resource; the dispose listener frees it with the label,
				// and a load failure is printed, leaving the label without an image.
				final Image image = new Image(parent.getDisplay(),
						imageFilePath.getAbsolutePath());
				label.setImage(image);
				// Release the image together with the label
				label.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent event) {
						try {
							// Skips images already disposed so dispose is not called twice.
							if (!image.isDisposed()) {
								image.dispose();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return label;
	}
}

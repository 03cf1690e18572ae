/*
 * Builds a vertical bar graph whose labels and values handle bidirectional and Arabic text.
 * setContextAttributes caches the screen orientation, code page and direction marker, plus the
 * swapping options and text direction for code page 420. createGraph, convertToValue and the label
 * getters all read those cached fields, so the context must be set before they run. Data point and
 * data set labels are converted once through the private convertBidi, while the public convertBidi
 * only adds a marker.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtVerticalBarGraphWidget;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.VerticalBarGraph;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class SwtVerticalBarGraphWidgetBIDI extends SwtVerticalBarGraphWidget {
		
	   private static final String COPYRIGHT = "© Copyright Sample Software Co. 2007, 2011."; //$NON-NLS-1$
	   
	   /**
	    * Holds RLO or LRO according to the screen orientation, and is assigned only by
	    * setContextAttributes.
	    */
	   protected String dirMarker; 
	      
	   protected int codepage;
	   
	   protected boolean isSymmetricSwapping, isNumericSwapping;
	   protected String arabicOrientation = "ltr";
	   protected String screenOrientation = "ltr"; 	   	   
	   /**
	    * Text direction used for the Arabic exchange; it changes from "ltr" only for code page
	    * 420.
	    */
	   protected String dir = "ltr";

	   private static final String LRO = "\u202D\u200E"; 
	   private static final String RLO = "\u202E\u200F"; 
	    
	   /**
	    * SwtVerticalBarGraphWidgetBIDI constructor.
	    * 
	    * @param componentElements The instance of ComponentElement in the current
	    *        conversational state.
	    */
	   public SwtVerticalBarGraphWidgetBIDI(ComponentElement[] componentElements,
	         Properties settings) {
	      super(componentElements, settings);
	   }

	   protected Graph createGraph() {
	    	VerticalBarGraph hbg = new VerticalBarGraph(this, getSettings());
	    	
		    // When Arabic numeric swapping is on, the graph gets the orientation with "swap"
		    // appended, so "rtl" becomes "rtlswap".
		    if ((codepage == 420) && isNumericSwapping)
		       hbg.setScreenOrientation( new StringBuffer().append(screenOrientation).append("swap").toString() );
		    else
		       hbg.setScreenOrientation( screenOrientation );
		    
	    	return hbg;
	   } 

	    protected double convertToValue(String rawData) {
	         if (codepage == 420)
	         {
	             // map Arabic-Indic digits to ASCII digits
	             char[] ch = rawData.toCharArray();
	             // Arabic-Indic digits U+0660 to U+0669 sit 1584 above ASCII '0' to '9'. For
	             // example, U+0663 (1635) minus 1584 gives 51, which is '3'. All other characters
	             // are left unchanged.
	             for (int i = 0; i < ch.length; ++i)
	               if ((ch[i] >= '\u0660') && (ch[i] <= '\u0669'))
	                  ch[i] -= 1584;
	             rawData = new String(ch);
	         }

	        return super.convertToValue(rawData);
	    }

	    public String[] getDataPointLabels() {
	        String[] bidiLabels = super.getDataPointLabels();
	        // Only the first label is checked. If it already contains dirMarker, the whole array
	        // is treated as converted and returned untouched, so labels are not converted twice.
	        if (bidiLabels != null && bidiLabels.length > 0 && bidiLabels[0].indexOf(dirMarker)<0) {
	            for (int i=0;i< bidiLabels.length;i++)
	                bidiLabels[i] = convertBidi(bidiLabels[i]);
	        }
	        return bidiLabels;
	    }
	    
	    public String[] getDataSetLabels() {
	        String[] bidiLabels = super.getDataSetLabels();
	        // Here a first label that starts with dirMarker or ends with LRO counts as already
	        // converted.
	        if (bidiLabels != null && bidiLabels.length > 0 && !(bidiLabels[0].startsWith(dirMarker) || bidiLabels[0].endsWith(LRO))) {
	            for (int i=0;i< bidiLabels.length;i++)
	                bidiLabels[i] = convertBidi(bidiLabels[i]);
	        }
	        return bidiLabels;
	    }

	    /**
	     * No reordering happens here. With disableReordering the marker is put in front, so "abc"
	     * on an rtl screen becomes RLO followed by "abc". Otherwise LRO is appended at the end,
	     * whatever the screen orientation.
	     */
	    public String convertBidi(String caption, boolean disableReordering){
		       if (disableReordering)
		            return new StringBuffer().append(dirMarker).append(caption).toString();
		       else
		            return new StringBuffer().append(caption).append(LRO).toString();
		    }
	    
	    /**
	     * Always disables reordering in the shared conversion. For code page 420 it then applies
	     * the Arabic exchange using dir rather than the screen orientation.
	     */
	    private String convertBidi(String in){
		      in = HTMLWidgetUtilities.convertBidi(in,contextAttributes, true,dirMarker, settings, screenOrientation,codepage);
		      
		      if(codepage == 420)
		         in = SwtBiDiFactory.ArabicDataExchange(in, dir.equals("ltr"), arabicOrientation, dir.equals("rtl") && !isSymmetricSwapping, dir.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), contextAttributes);

		      return in;
	    }
	    
	    	public void setContextAttributes(ContextAttributes contextAttributes){
		       // The superclass is updated first. The cached fields are refreshed only for
		       // non-null attributes, so passing null keeps the previous values.
		       super.setContextAttributes( contextAttributes );
		        
		       if (contextAttributes != null) {
		          screenOrientation = contextAttributes.getRuntimeTextOrientation();
		          codepage = contextAttributes.getCodePage();		        
		          dirMarker = screenOrientation.equals("rtl") ? RLO : LRO;
		          if(codepage == 420)
		          {
		             isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
		             isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
		             arabicOrientation = ((String)getContextAttribute("arabicOrientation"));
		             
		             // With "dirText", dir is the opposite of the screen, so an rtl screen gives
		             // "ltr". Without it, dir matches the screen.
		             if (settings.containsKey("dirText"))
		            	dir = screenOrientation.equals("rtl") ? "ltr" : "rtl"; 
		             else
		            	dir = screenOrientation;
		          }
		       }
		    }
}

/*
 * Builds an input component's preview text for bidirectional screens by reordering the caption,
 * the input text and the hints according to three flags, which the setters must set before
 * getPreviewText is called. The superclass preview is cut just after the caption, and the rest is
 * rearranged: a right-to-left component puts the caption after the content, and a right-to-left
 * screen reverses the hints text character by character.
 */
package com.ibm.hats.transform.elements.BIDI;

import com.ibm.hats.transform.elements.InputComponentElement;

public class InputComponentElementBIDI extends InputComponentElement {
	private boolean isrtlscreen = false;
	private boolean isrtlcomponent = false;
	private boolean inputHints = false;
	
	public InputComponentElementBIDI (String value, int row, int column, boolean isPwd){
		super(value, row, column, isPwd);
    }
    
    public InputComponentElementBIDI(String caption, int row, int column){
    	super(caption, row, column);
    }
    
    public String getPreviewText(){
    	String orgPreviewText = new String(super.getPreviewText(false));
    	//Separate the caption from the input text
    	int caplen = (super.getCaption()==null)?0:super.getCaption().length();
    	if (caplen>0)
    		caplen += super.getPreviewText(false).indexOf(super.getCaption()); 
    	String previewtext = super.getPreviewText(false).substring(caplen);
    	if (inputHints)
    	{
    		// With hints on, the preview is fetched again with the component direction flag passed
    		// to the superclass, and is cut at the same caption offset.
    		previewtext = super.getPreviewText(isrtlcomponent).substring(caplen);
    	}	
    	if(isrtlcomponent)
    	{    		
    		System.out.println("RTL Compo preview text previewtext"+previewtext);
    		if(inputHints)
    		{
    			// if component is RTL then preview text contains:
    			// content <hints>, followed by caption
    			// strip the leading anchor character and the hints
    			previewtext = previewtext.substring(1, previewtext.indexOf(super.getHints().getPreviewText(",", true, false)) - 1);
    			// On a right-to-left screen the hints are reversed character by character and put
    			// after "(", and the caption is appended after the content.
    			if(isrtlscreen){
    				StringBuffer reversedHints = new StringBuffer(super.getHints().getPreviewText(",", false, true));
    				StringBuffer revCaption = new StringBuffer((super.getCaption()==null)?"":super.getCaption());
        			return "("+reversedHints.reverse() + previewtext + revCaption;
    			}
    			return "("+super.getHints().getPreviewText(",", true, false) + previewtext + ((super.getCaption()==null)?"":super.getCaption());
    		}
    		return previewtext + ((super.getCaption()==null)?"":super.getCaption());    		
    	}
    	
    	// A left-to-right component on a right-to-left screen loses its leading character and
    	// hints, then gets the caption first and the reversed hints last.
    	if(isrtlscreen && inputHints){
    		previewtext = previewtext.substring(1, previewtext.indexOf(super.getHints().getPreviewText(",")) - 1);
			StringBuffer reversedHints = new StringBuffer(super.getHints().getPreviewText(",", true, true));
			StringBuffer revCaption = new StringBuffer((super.getCaption()==null)?"":super.getCaption());
			return revCaption + previewtext + reversedHints.reverse().toString();
    	}
    	
    	return ((super.getCaption()==null)?"":super.getCaption()) + previewtext;    	
    }
    
    
    /**
     * All three flags default to false, which gives plain caption-then-text output.
     */
    public void setRTLScreen(boolean rtlscreen)
    {
    	isrtlscreen = rtlscreen;
    }
    
    public void setRTLComponent(boolean rtlcomponent)
    {
    	isrtlcomponent = rtlcomponent;
    }
    
    public void setBIDIHints(boolean hints)
    {
    	inputHints = hints;
    }
}

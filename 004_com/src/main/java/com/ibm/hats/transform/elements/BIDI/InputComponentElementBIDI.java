/*
 * Builds the preview string of a bidirectional input field by placing the caption, the input text
 * and any input hints in an order chosen by three flags: right-to-left screen, right-to-left
 * component and hints on. The setters only store those flags, and getPreviewText reads all three
 * on every call, so they must be set before the preview is asked for.
 */
package com.ibm.hats.transform.elements.BIDI;

import com.ibm.hats.transform.elements.InputComponentElement;

/**
 * Definition of a BIDI Input Component Element
 *  
 */
public class InputComponentElementBIDI extends InputComponentElement
{
	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";
	
	private boolean isrtlscreen = false;
	private boolean isrtlcomponent = false;
	private boolean inputHints = false;

    public InputComponentElementBIDI(String text, int startPos, int length, boolean hidden)
	{
		super(text, startPos, length, hidden);
	}

	public InputComponentElementBIDI(String text, int startPos, int length)
	{
		super(text, startPos, length);
	}

    public String getPreviewText()
	{
		String previewtext = new String(super.getPreviewText(false));
		// The cut point is the caption's length plus where the caption starts in the preview, so
		// the caption and anything before it are dropped: for preview "Name: abc" with caption
		// "Name: " it is 6 + 0 = 6, leaving "abc". A null or empty caption keeps the whole
		// preview.
		int length = super.getCaption() == null? 0 : super.getCaption().length();
		
		if (length > 0){
			length += super.getPreviewText(false).indexOf(super.getCaption());		
		}			
			previewtext = super.getPreviewText(false).substring(length);
					 
		if (inputHints){
			// With hints on, the preview is fetched again with the component direction passed in,
			// and it is cut at the same point.
			previewtext = super.getPreviewText(isrtlcomponent).substring(length);
			
		}
		if (isrtlcomponent){
			System.out.println("RTL Compo preview text previewtext"+previewtext);
			// With hints on, the input text is taken from after the first character up to the
			// character before the hints text, and the caption and hints are then rebuilt around
			// it.
			if (inputHints)
			{
				//1.Get input text
				previewtext = previewtext.substring(1, 
					previewtext.indexOf(super.getHints().getPreviewText(",", true, false)) -1 );			
		
				//2. If component is RTL and screen is RTL, reverse the hints
				if (isrtlscreen){					
					// StringBuffer.reverse flips the hints character by character before they are
					// put after the opening parenthesis.
					StringBuffer RTLhints = new StringBuffer(super.getHints().getPreviewText(",", false, true));	
					StringBuffer RTLCaption = new StringBuffer(super.getCaption() == null? "" : super.getCaption());		

					return "("+ RTLhints.reverse() + previewtext + RTLCaption;
				}
				else 				
					return "(" + super.getHints().getPreviewText(",", true, false) + previewtext +
						   (super.getCaption() == null? "" : super.getCaption());
				
			}
			else 
				return previewtext + (super.getCaption() == null? "" : super.getCaption());			
		}
		else{
			// For a left-to-right component on a right-to-left screen, the caption goes first,
			// then the input text, then the reversed hints. The hints are placed after the text
			// here, not before it.
			if (isrtlscreen && inputHints)
			{
				//LTR Component, RTL screen, hints on
				//1.Get input text
				previewtext = previewtext.substring(1, 
					previewtext.indexOf(super.getHints().getPreviewText(",")) -1 );
			
									
				//2.Reverse the hints
				StringBuffer RTLhints = new StringBuffer(super.getHints().getPreviewText(",", true, true));	
				StringBuffer RTLCaption = new StringBuffer(super.getCaption() == null? "" : super.getCaption());		

				return RTLCaption + previewtext + RTLhints.reverse().toString();
			}
			else    
				return (super.getCaption() == null? "" : super.getCaption()) + previewtext;		
		}
	}

	public void setRTLScreen(boolean value){
		isrtlscreen = value;
	}

	public void setRTLComponent(boolean value){
		isrtlcomponent = value;
	}
	public void setBIDIHints(boolean value){
		inputHints = value;
	}
}

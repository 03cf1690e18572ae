/*
 * A draw2d figure that wraps one Element and shows focus by drawing a 1-pixel black border, which
 * it removes when focus goes. Its own focus listener passes gained and lost events to setFocus.
 * setFocus keeps the state in isFocus, so a repeated focus request does not set the border again.
 */
package com.ibm.hats.studio.prefilledX;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FocusEvent;
import org.eclipse.draw2d.FocusListener;
import org.eclipse.draw2d.LineBorder;

public class ElementFigure extends Figure implements FocusListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.prefilledX.ElementFigure";


	private Element element;
	private boolean isFocus;

	public ElementFigure(Element element) {
		this.element = element;
		isFocus = false;
		addFocusListener(this);
	}

	public Element getElement() {
		return element;
	}

	public void focusGained(FocusEvent event) {
		System.out.println("FocusGained==>");
		setFocus(true);
	}

	public void focusLost(FocusEvent event) {
		System.out.println("FocusLost==>");
		setFocus(false);

	}

	public void setFocus(boolean focus) {

		// There are three cases. Gaining focus while unfocused sets the border. Losing focus
		// always clears it, even when it is already clear. A focus request while already focused
		// only logs a message.
		if (focus && ! isFocus) 
		{
			System.out.println("Set focus = "+this.toString());
			setBorder(new LineBorder(ColorConstants.black, 1));
			repaint();
			isFocus = true;
		} else if (! focus) {
			System.out.println("Disable focus = "+this.toString());
			setBorder (null);
			this.repaint();
			isFocus = false ;
		} else { 
			if (isFocus)
			{
				System.out.println(this.toString()+" is already focus");
			}
		}
	}
	
	public boolean isFocus ()
	{
		return isFocus;
	}
	
	public String toString ()
	{
		 String st = "[" + element.srow +","+element.scol+","+element.erow+","+element.ecol+"]";
		 return st;
	}

}

/*
 * Holds the command sequences used to move between screens in six directions, each as a
 * ScreenCommandContainer, and converts them to and from a navigation XML element. The no-argument
 * constructor presets page down and page up key presses for the down and up directions and leaves
 * the rest null. Reading from XML replaces every direction, taking the first element with each
 * direction's tag name and setting a direction to null when its tag is absent, so the page
 * defaults are not kept unless the XML holds them. Writing to XML emits a child only for
 * directions that are non-null and non-empty.
 */
package com.ibm.hats.common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class used to represent screen navigation between multiple screens.
 * <p>
 * This object includes 6 directions: up, down, left, right, top and bottom.  Each of these contains a ScreenCommandContainer object which will be used for 
 * that direction.
 *
 */

public class ScreenNavigation
{
	/**
	 * Identifier for navigation elements
	 */
	public static final String NAVIGATION_TAG = "navigation";

	/**
	 * Tag names used both for reading and for writing, so a change here must match any stored
	 * navigation XML.
	 */
	private static final String NAVIGATION_SCREENUP_TAG = "screenUp";
	private static final String NAVIGATION_SCREENDOWN_TAG = "screenDown";
	private static final String NAVIGATION_SCREENLEFT_TAG = "screenLeft";
	private static final String NAVIGATION_SCREENRIGHT_TAG = "screenRight";
	private static final String NAVIGATION_SCREENTOP_TAG = "screenTop";
	private static final String NAVIGATION_SCREENBOTTOM_TAG = "screenBottom";

	/**
	 * Each direction is null or a command list; toElement skips both null and empty lists, while
	 * toString skips only null ones.
	 */
	private ScreenCommandContainer screenUp = null;
	private ScreenCommandContainer screenDown = null;
	private ScreenCommandContainer screenLeft = null;
	private ScreenCommandContainer screenRight = null;
	private ScreenCommandContainer screenTop = null;
	private ScreenCommandContainer screenBottom = null;




	/**
	 * Constructor
	 */
	public ScreenNavigation()
	{
		// Implement support for PgDn/PgUp by default
		ScreenCommandContainer down = new ScreenCommandContainer();
		// A single key-press command per direction; getScreenDown and getScreenUp return these
		// until they are replaced.
		down.add(new ScreenCommand("[pagedn]"));
		setScreenDown(down);
		ScreenCommandContainer up= new ScreenCommandContainer();
		up.add(new ScreenCommand("[pageup]"));
		setScreenUp(up);
	}



	public ScreenCommandContainer getScreenBottom()
	{
		return screenBottom;
	}

	public void setScreenBottom(ScreenCommandContainer container)
	{
		screenBottom = container;
	}

	public ScreenCommandContainer getScreenTop()
	{
		return screenTop;
	}

	public void setScreenTop(ScreenCommandContainer container)
	{
		screenTop = container;
	}

	public ScreenCommandContainer getScreenDown()
	{
		return screenDown;
	}

	public void setScreenDown(ScreenCommandContainer container)
	{
		screenDown = container;
	}

	public ScreenCommandContainer getScreenLeft()
	{
		return screenLeft;
	}

	public void setScreenLeft(ScreenCommandContainer container)
	{
		screenLeft = container;
	}

	public ScreenCommandContainer getScreenRight()
	{
		return screenRight;
	}

	public void setScreenRight(ScreenCommandContainer container)
	{
		screenRight = container;
	}

	public ScreenCommandContainer getScreenUp()
	{
		return screenUp;
	}

	public void setScreenUp(ScreenCommandContainer container)
	{
		screenUp = container;
	}


	/**
	 * Constructor to create an instance from a navigation element.
	 *
	 * @param item - Element representing this object.
	 */
	public ScreenNavigation(Element item)
	{
		// Unlike the no-argument constructor, no page defaults are set first, so directions absent
		// from the element stay null.
		fromElement(item);
	}

	/**
	 * Reads all directions from the given element; missing directions are set to null.
	 *
	 * @param item - Element representing this object.
	 */
	public void fromElement(Element item)
	{
			//navigation element was created..get values
			Element upElem = (Element)item.getElementsByTagName(NAVIGATION_SCREENUP_TAG).item(0);
			// getElementsByTagName searches all descendants, not only direct children, and only
			// the first match is used.
			if (upElem != null)
			{
				// The container reads the keyPress, sendText and setCursor children of the
				// direction element in document order.
				screenUp = new ScreenCommandContainer(upElem);
			}
			else
			{
				screenUp = null;
			}

			Element downElem = (Element)item.getElementsByTagName(NAVIGATION_SCREENDOWN_TAG).item(0);
			if (downElem != null)
			{
				screenDown = new ScreenCommandContainer(downElem);
			}
			else
			{
				screenDown = null;
			}

			Element leftElem = (Element)item.getElementsByTagName(NAVIGATION_SCREENLEFT_TAG).item(0);
			if (leftElem != null)
			{
				screenLeft = new ScreenCommandContainer(leftElem);
			}
			else
			{
				screenLeft = null;
			}

			Element rightElem = (Element)item.getElementsByTagName(NAVIGATION_SCREENRIGHT_TAG).item(0);
			if (rightElem != null)
			{
				screenRight = new ScreenCommandContainer(rightElem);
			}
			else
			{
				screenRight = null;
			}


			Element topElem = (Element)item.getElementsByTagName(NAVIGATION_SCREENTOP_TAG).item(0);
			if (topElem != null)
			{
				screenTop= new ScreenCommandContainer(topElem);
			}
			else
			{
				screenTop= null;
			}


			Element bottomElem = (Element)item.getElementsByTagName(NAVIGATION_SCREENBOTTOM_TAG).item(0);
			if (bottomElem != null)
			{
				screenBottom= new ScreenCommandContainer(bottomElem);
			}
			else
			{
				screenBottom= null;
			}
	}



	/**
	 * Transforms this object into an xml element.
	 * <p>
	 *
	 */
	public Element toElement(Document doc)
	{
		// Directions are written in a fixed order: up, down, left, right, top, bottom.
		Element nav = doc.createElement(NAVIGATION_TAG);
		//NavigationElement
		if ((screenUp != null) && (screenUp.size() > 0))
		{
			Element upElem = doc.createElement(NAVIGATION_SCREENUP_TAG);
			// Commands become children of the direction element, so reading it back with
			// fromElement restores the same command order.
			screenUp.toElements(doc,upElem);
			nav.appendChild(upElem);
		}

		if ((screenDown != null) && (screenDown.size() > 0))
		{
			Element downElem = doc.createElement(NAVIGATION_SCREENDOWN_TAG);
			screenDown.toElements(doc,downElem);
			nav.appendChild(downElem);
		}

		if ((screenLeft != null) && (screenLeft.size() > 0))
		{
			Element leftElem = doc.createElement(NAVIGATION_SCREENLEFT_TAG);
			screenLeft.toElements(doc,leftElem);
			nav.appendChild(leftElem);
		}

		if ((screenRight != null) && (screenRight.size() > 0))
		{
			Element rightElem = doc.createElement(NAVIGATION_SCREENRIGHT_TAG);
			screenRight.toElements(doc,rightElem);
			nav.appendChild(rightElem);
		}


		if ((screenTop != null) && (screenTop.size() > 0))
		{
			Element topElem = doc.createElement(NAVIGATION_SCREENTOP_TAG);
			screenTop.toElements(doc,topElem);
			nav.appendChild(topElem);
		}
		if ((screenBottom != null) && (screenBottom.size() > 0))
		{
			Element bottomElem = doc.createElement(NAVIGATION_SCREENBOTTOM_TAG);
			screenBottom.toElements(doc,bottomElem);
			nav.appendChild(bottomElem);
		}

		return nav;
	}


	/**
	 * Debug method.
	 * <p>
	 *
	 * @return   - Returns a String representation of this screen navigation object
	 */
	public String toString()
	{
		// Each non-null direction yields one line with its tag name and the container's own string
		// form; when all are null the result is an empty string.
		StringBuffer buffer = new StringBuffer();

		if (screenUp != null)
		{
			buffer.append(NAVIGATION_SCREENUP_TAG +": "+screenUp+"\n");
		}

		if (screenDown != null)
		{
			buffer.append(NAVIGATION_SCREENDOWN_TAG +": "+screenDown+"\n");
		}

		if (screenLeft != null)
		{
			buffer.append(NAVIGATION_SCREENLEFT_TAG +": "+screenLeft+"\n");
		}

		if (screenRight != null)
		{
			buffer.append(NAVIGATION_SCREENRIGHT_TAG +": "+screenRight+"\n");
		}

		if (screenTop != null)
		{
			buffer.append(NAVIGATION_SCREENTOP_TAG  +": "+screenTop+"\n");
		}
		if (screenBottom != null)
		{
			buffer.append(NAVIGATION_SCREENBOTTOM_TAG +": "+screenBottom+"\n");
		}

		return buffer.toString();
	}
}

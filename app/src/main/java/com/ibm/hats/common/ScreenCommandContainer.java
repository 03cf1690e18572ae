package com.ibm.hats.common;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An extension of Arraylist that can be used as a container for a group
 * of ScreenCommand objects.
 * <p>
 * Note that this object must be updated to support other ScreenCommand subclasses if new subclasses must be supported.
 */

public class ScreenCommandContainer extends ArrayList
{

	/**
	 * Tag and attribute names of the XML form; fromElement and toElements must use the same names
	 * for a round trip to work.
	 */
	private static final String NAVIGATION_KEYPRESS_TAG = "keyPress";
	private static final String NAVIGATION_SETTEXT_TAG = "sendText";
	private static final String NAVIGATION_SETCURSOR_TAG = "setCursor";

	private static final String NAVIGATION_VALUE_ATTR = "value";
	private static final String NAVIGATION_ROW_ATTR = "row";
	private static final String NAVIGATION_COL_ATTR = "col";

	/**
	 * Creates a new ScreenCommandContainer based on a Element DOM object.
	 */
	public ScreenCommandContainer(Element element)
	{
		fromElement(element);
	}

	/**
	 * Creates a new Empty ScreenCommandContainer.
	 */
	public ScreenCommandContainer()
	{
		super();
	}

	/**
	 * Checks if the given action matches the primary command in this container.
	 * <p>
	 *
	 * @param command - String command
	 * @return     - boolean if this matches
	 */
	public boolean matchScreenCommand(String command) {
		// Compares only the first command that is neither text nor set-cursor; later key commands
		// are never looked at, and false is returned when there is none.
		boolean result = false;

		Iterator lister = iterator();
		String sendKey = null;

		while (lister.hasNext() && (sendKey == null)) {
			ScreenCommand next = (ScreenCommand) lister.next();

			//Only check non-text commands
			if (!(next instanceof TextScreenCommand) && ! (next instanceof SetCursorScreenCommand))
			{
				sendKey = next.getCommand();
			}
		}

		if ((sendKey != null) && (sendKey.equals(command)) )
		{
			result = true;
		}

		return result;
	}

	/**
	 * Adds command entry with the specified type.
	 * <p>
	 *
	 * @param type - command command ("setCursor", "sendText", or "keyPress")
	 * @param value -  value associated with this command.
	 */
	public void add(String type, String value)
	{
		// Unknown types are ignored and nothing is added; a null type throws NullPointerException.
		if (type.equals(NAVIGATION_SETCURSOR_TAG))
		{
			//Add Set Cursor element
			SetCursorScreenCommand mcsc = new SetCursorScreenCommand();
			mcsc.setPositionSet(value);
			add(mcsc);
		}
		else if (type.equals(NAVIGATION_SETTEXT_TAG))
		{
			//Add TextScreenCommand command
			TextScreenCommand tsc = new TextScreenCommand(value);
			add(tsc);

		} else if (type.equals(NAVIGATION_KEYPRESS_TAG))
		{
			//Add ScreenCommand command
			ScreenCommand sc = new ScreenCommand(value);
			add(sc);
		}

	}

	/**
	 * Updates its state based on the given Element DOM object
	 * or one of its subclasses.
	 * <p>
	 *
	 * @param element - A DOM element whose children are the commands.
	 */
	public void fromElement(Element element)
	{
				NodeList commandList = element.getChildNodes();

				for (int j = 0; j < commandList.getLength(); j++)
				{
					// Child nodes with other names, including whitespace text nodes, are skipped.
					Node item = commandList.item(j);

					if (item.getNodeName().equals(NAVIGATION_SETCURSOR_TAG))
					{
						//Add Set Cursor element
						SetCursorScreenCommand mcsc = new SetCursorScreenCommand();
						// A missing row, col or value attribute throws NullPointerException, since
						// getNamedItem then returns null.
						String row =
							item
								.getAttributes()
								.getNamedItem(NAVIGATION_ROW_ATTR)
								.getNodeValue();
						String col =
							item
								.getAttributes()
								.getNamedItem(NAVIGATION_COL_ATTR)
								.getNodeValue();
						// A non-numeric row or col only prints the stack trace; the command is
						// still added with whatever position it held before.
						try
						{
							mcsc.setPositionX(Integer.parseInt(row));
							mcsc.setPositionY(Integer.parseInt(col));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						add(mcsc);
					}
					else if (item.getNodeName().equals(NAVIGATION_KEYPRESS_TAG))
					{
						//Add ScreenCommand command
						String value =
							item
								.getAttributes()
								.getNamedItem(NAVIGATION_VALUE_ATTR)
								.getNodeValue();
						ScreenCommand sc = new ScreenCommand(value);
						add(sc);
					}
					else if (item.getNodeName().equals(NAVIGATION_SETTEXT_TAG))
					{
						//Add TextScreenCommand command
						String value =
							item
								.getAttributes()
								.getNamedItem(NAVIGATION_VALUE_ATTR)
								.getNodeValue();
						TextScreenCommand tsc = new TextScreenCommand(value);
						add(tsc);

					}
				}
	}

	/**
	 * Transforms this object into a set of setCursor, sendText and keyPress elements
	 * within the provided root element.
	 * <p>
	 *
	 * @param doc - The xml Document owner of root.
	 * @param root   - The root element of this object.
	 */
	public void toElements(Document doc, Element root)
	{
		Iterator lister = iterator();

		while (lister.hasNext()) {
			ScreenCommand next = (ScreenCommand) lister.next();
			Element eventNode;
			String typeStr;

			if (next instanceof SetCursorScreenCommand) {
				typeStr = NAVIGATION_SETCURSOR_TAG;
				eventNode = doc.createElement(typeStr);
				String tempStrX =  String.valueOf(((SetCursorScreenCommand) next).getPositionX());
				eventNode.setAttribute(NAVIGATION_ROW_ATTR, tempStrX);
				String tempStrY =  String.valueOf(((SetCursorScreenCommand) next).getPositionY());
				eventNode.setAttribute(NAVIGATION_COL_ATTR, tempStrY);
				root.appendChild(eventNode);
			}
			else if (next instanceof TextScreenCommand) {
				typeStr = NAVIGATION_SETTEXT_TAG;
				eventNode = doc.createElement(typeStr);
				eventNode.setAttribute(NAVIGATION_VALUE_ATTR, next.getCommand());
				root.appendChild(eventNode);
			}
			else {
				typeStr = NAVIGATION_KEYPRESS_TAG;
				eventNode = doc.createElement(typeStr);
				eventNode.setAttribute(NAVIGATION_VALUE_ATTR, next.getCommand());
				root.appendChild(eventNode);
			}
		}
	}

	/**
	 * Display the elements in this ScreenCommandContainer.
	 */
	public String toString()
	{
		Iterator lister = iterator();
		StringBuffer buffer = new StringBuffer("ScreenCommands:");
		while (lister.hasNext())
		{
			ScreenCommand next = (ScreenCommand) lister.next();
			buffer.append('{');
			if (next instanceof SetCursorScreenCommand)
			{
				buffer.append("setCursor=");
				buffer.append(((SetCursorScreenCommand) next).getPositionSet());
			} else if (next instanceof TextScreenCommand)
			{
				buffer.append("sendText=");
				buffer.append(next.getCommand());
			} else
			{
				buffer.append("keyPress=");
				buffer.append(next.getCommand());
			}
			buffer.append('}');
		}
		return buffer.toString();
	}
}

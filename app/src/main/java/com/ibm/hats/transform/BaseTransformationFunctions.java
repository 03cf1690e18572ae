package com.ibm.hats.transform;

import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base functions for TransformationFunction classes.
 */
public abstract class BaseTransformationFunctions {
	public static final String	CLASS_NAME		= "com.ibm.hats.transform.BaseTransformationFunctions";

	/**
	 * Generate a <code>String</code> of desired length comprised of spaces.
	 * 
	 * @param size
	 *            The desired length (number of characters) of the
	 *            <code>String</code>.
	 */
	public static String createEmptyString(int size) {
		// A negative size throws NegativeArraySizeException; zero gives "".
		char backing[] = new char[size];
		for (int i = 0; i < backing.length; i++) {
			backing[i] = ' ';
		}

		return new String(backing);
	}

	/**
	 * Perform Component/Element recognition using default Component values (if
	 * necessary) and any values explicitly passed in by the Rule.
	 * 
	 * @param componentClassName
	 *            Full name of the <code>Component</code> to be instantiated.
	 * @param classLoader
	 *            <code>Classloader</code> to use to load the
	 *            <code>Component</code>.
	 * @param currentScreen
	 *            <code>HsrScreen</code> object representing the currently
	 *            displayed screen.
	 * @param screenRegion
	 *            <code>ScreenRegion</code> object indicating the region of
	 *            the screen on which the Components will perform recognition.
	 * @param componentPropertiesBag
	 *            <code>Properties</code> object containing parameter values
	 *            for the <code>Component</code> recognition (as set in the
	 *            Rule).
	 * @param contextAttributeBag
	 *            <code>ContextAttributes</code> object passing other context
	 *            information to the <code>Component</code>.
	 */
	public static ComponentElement[] doComponentRecognition(
			String componentClassName, ClassLoader classLoader,
			HsrScreen currentScreen, ScreenRegion screenRegion,
			Properties componentPropertiesBag,
			ContextAttributes contextAttributeBag) {
		final String METHOD_NAME = "doComponentRecognition";

		ComponentElement elements[] = null;

		// Get a component object
		Component component = Component.newInstance(componentClassName,
				classLoader, currentScreen);

		// A component that cannot be created yields null, not an empty array, so callers must
		// check for null.
		if (component == null) {
			// Exit without doing component recognition.
			if (ContextAttributes.anyLogging) {
				try {
					Logger hsrLogger = (Logger) contextAttributeBag
							.get("hsrLogger");
					hsrLogger
							.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
									"component instantiation failed");
				} catch (Exception e) {
				}
			}
			return elements;
		}

		// Set the context attributes
		contextAttributeBag.put("componentClassName",
				componentClassName);
		// The context is set before defaults are read, so components can use it when building
		// them.
		component.setContextAttributes(contextAttributeBag);

		// Splits out the property values from the propertiesBag for this
		// component.
		Properties defaultPropertiesBag = new Properties();
		// Defaults from all property pages are merged first and rule values are added last, so the
		// rule wins on any shared key.
		for (int i = 0; i < component.getPropertyPageCount(); i++) {
			Properties temp = component.getDefaultValues(i);
			defaultPropertiesBag.putAll(temp);
		}
		if (componentPropertiesBag != null) {
			defaultPropertiesBag.putAll(componentPropertiesBag);
		}

		// Do Screen Normalization
		normalizeRegion(screenRegion, currentScreen);

		elements = component.recognize(screenRegion, defaultPropertiesBag);

		return elements;
	}

	/**
	 * Draw the appropriate <code>Widget</code> and return it as a
	 * <code>String</code>.
	 * 
	 * @param widgetClassName
	 *            Full name of the <code>Widget</code> to be instantiated.
	 * @param classLoader
	 *            <code>Classloader</code> to use to load the
	 *            <code>Widget</code>.
	 * @param elements
	 *            Array of <code>ComponentElement</code>s that the
	 *            <code>Widget</code> will use to draw and organize it self
	 *            appropriately.
	 * @param widgetPropertiesBag
	 *            <code>Properties</code> object containing parameter values
	 *            for the <code>Widget</code> (as set in the Rule).
	 * @param contextAttributeBag
	 *            <code>ContextAttributes</code> object passing other context
	 *            information to the <code>Widget</code>.
	 */
	public static String drawWidget(String widgetClassName,
			ClassLoader classLoader, ComponentElement[] elements,
			Properties widgetPropertiesBag,
			ContextAttributes contextAttributeBag) {
		final String METHOD_NAME = "drawWidget";

		String drawn = "";

		// The literal string "null", not a null reference, means no widget. A null class name
		// throws NullPointerException here.
		if (widgetClassName.equals("null")) { // "null" means no widget
			// Exit without instantiating widget.
			return drawn;
		}

		Widget widget = null;
		try {
			widget = Widget.newInstance(widgetClassName, classLoader, elements,
					widgetPropertiesBag);
		} catch (Exception e) {
			widget = null;
		}
		// Check to see if the code page is a Bidi so that the bidi version of
		// the
		// widget can be used instead.
		int codePage = contextAttributeBag.getCodePage();
		// On these code pages a BIDI variant is tried first, and the base widget is kept if it
		// fails.
		boolean bRunBidiWidget = (codePage == 420) || (codePage == 424)
				|| (codePage == 803);

		if (bRunBidiWidget) {
			Widget bidiWidget = null;
			final String bidiSegment = "BIDI";
			// Build the BIDI version of the Widget class name
			int dotIx;
			dotIx = widgetClassName.lastIndexOf(".");
			// Example: "a.b.Foo" becomes "a.b.BIDI.FooBIDI". Names without a package dot get no
			// BIDI variant.
			if (dotIx > 0) {
				StringBuffer buf = new StringBuffer();
				buf.append(widgetClassName.substring(0, dotIx));
				buf.append(".");
				buf.append(bidiSegment);
				buf.append(widgetClassName.substring(dotIx));
				buf.append(bidiSegment);

				String bidiClassName = new String(buf);
				try {
					bidiWidget = Widget.newInstance(bidiClassName,
							classLoader, elements, widgetPropertiesBag);
				} catch (Exception e) {
					bidiWidget = null;
				}
			}
			if (bidiWidget != null) {
				widget = bidiWidget;
			}
		}
		// Logging failures are swallowed so that a missing logger never stops rendering; an empty
		// string is returned.
		if (widget == null) {
			if (ContextAttributes.anyLogging) {
				try {
					Logger hsrLogger = (Logger) contextAttributeBag
							.get("hsrLogger");
					hsrLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
							"Widget instantiation failed.");
				} catch (Exception e) {
				}
			}
			return drawn;
		}

		// Set the widget settings
		// * get the default property values
		Properties defaultPropertiesBag = new Properties();
		for (int i = 0; i < widget.getPropertyPageCount(); i++) {
			Properties temp = widget.getDefaultValues(i);
			defaultPropertiesBag.putAll(temp);
		}
		// * add the properties the rule specified
		if (widgetPropertiesBag != null) {
			defaultPropertiesBag.putAll(widgetPropertiesBag);
		}
		// Settings are applied to the widget before drawing, with rule values taking priority over
		// defaults.
		widget.setSettings(defaultPropertiesBag);

		// Set the context attributes
		contextAttributeBag.put("widgetClassName",
				widgetClassName);
		widget.setContextAttributes(contextAttributeBag);

		if (widget instanceof HTMLRenderer) {
			// If the widget was written for HTML rendering, that's what we need
			// to do.
			drawn = ((HTMLRenderer) widget).drawHTML().toString();
		} else {
			// Otherwise just draw it.
			drawn = widget.draw().toString();
		}

		return drawn;
	}

	/**
	 * Method for use evaluating field attributes in screen scraping. Given the
	 * <code>HsrScreen</code>, an attribute and the position of the field
	 * (within the <code>HsrScreen</code>), this method determines if the
	 * field contains the given attribute.
	 * 
	 * @param hostScreen
	 *            <code>HsrScreen</code> object containing the field to query.
	 * @param attribute
	 *            <code>String</code> containting the name of the field
	 *            attribute. Valid values are: p, h, no, hi, b_ or f_ followed
	 *            by a color number, b(link), rv (reverse video), ul (underline)
	 *            and c (column separator for 5250 screens only).
	 * @param position
	 *            <code>int</code> value indicating the position in the
	 *            <code>hostScreen</code> of the field to use in evaluating the
	 *            attribute.
	 */
	private static boolean evaluateFieldAttribute(HsrScreen hostScreen,
			String attribute, int position) {

		boolean retval = false;
		HsrScreenField field = hostScreen.getFieldAssociatedWithPos(position);
		if (field == null) {
			return false;
		}
		HsrAttributes fieldAttributes = field.getFieldAttributes();
		if (fieldAttributes == null) {
			return false;
		}

		// Determine if the attribute evaluates to be true and set retval
		// accordingly.
		if (attribute.equals("p")) {
			retval = fieldAttributes.isProtected();
		} else if (attribute.equals("h")) {
			retval = !(fieldAttributes.isDisplay());
		} else if (attribute.equals("no")) {
			retval = fieldAttributes.isNumeric();
		} else if (attribute.equals("hi")) {
			retval = fieldAttributes.isHighIntensity();
		} else if (attribute.indexOf("b_") != -1) {
			int bgColor = field.getFieldAttributes().getBackgroundColor(position);
			retval = (Integer.parseInt(attribute.substring(2)) == bgColor);
		} else if (attribute.indexOf("f_") != -1) {
			int fgColor = field.getFieldAttributes().getForegroundColor(
					position);
			retval = (Integer.parseInt(attribute.substring(2)) == fgColor);
		} else if (hostScreen.is3270Screen()) {
			if (attribute.equals("b")) {
				retval = fieldAttributes.isBlink();
			} else if (attribute.equals("rv")) {
				retval = fieldAttributes.isReverseVideo();
			} else if (attribute.equals("ul")) {
				retval = fieldAttributes.isUnderline();
			}
		} else if (hostScreen.is5250Screen()
				&& (fieldAttributes instanceof Hsr5250Attributes)) {
			if (attribute.equals("b")) {
				retval = fieldAttributes.isBlink();
			} else if (attribute.equals("rv")) {
				retval = fieldAttributes.isReverseVideo();
			} else if (attribute.equals("ul")) {
				retval = fieldAttributes.isUnderline();
			} else if (attribute.equals("c")) {
				retval = ((Hsr5250Attributes) fieldAttributes)
						.isColumnSeparator();
			}
		}
		return retval;
	}

	/**
	 * Method for use evaluating field attributes in screen scraping. Given the
	 * <code>HsrScreen</code>, a list of attributes and the position of the
	 * field (within the <code>HsrScreen</code>), this method determines if
	 * the field contains the list of attributes.
	 * 
	 * @param hostScreen
	 *            <code>HsrScreen</code> object containing the field to query.
	 * @param attributeList
	 *            <code>String</code> containing the names of the field
	 *            attributes, separated by spaces. Each may be preceded by
	 *            "!" to negate it.
	 * @param position
	 *            <code>int</code> value indicating the position in the
	 *            <code>hostScreen</code> of the field to use in evaluating the
	 *            attribute.
	 */
	public static boolean evaluateFieldAttributeList(HsrScreen hostScreen,
			String attributeList, int position) {
		// Tokens are ANDed, stopping at the first false; an empty list gives true.
		boolean retval = true;
		StringTokenizer st = new StringTokenizer(attributeList, " ");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			retval = evaluateFieldAttributeWithModifier(hostScreen, token,
					position);
			if (!retval) {
				break;
			}
		}
		return retval;
	}

	/**
	 * Method for use evaluating field attributes with modifier in screen
	 * scraping. Given the <code>HsrScreen</code>, a single attribute and the
	 * position of the field (within the <code>HsrScreen</code>), this method
	 * determines if the field contains the given attribute.
	 * 
	 * A modifier is a character preceding the attribute name to modify the
	 * meaning of the attribute. i.e. "!" before an attribute name operates as a
	 * NOT operator.
	 * 
	 * @param hostScreen
	 *            <code>HsrScreen</code> object containing the field to query.
	 * @param attribute
	 *            <code>String</code> containing the name of the field
	 *            attribute, optionally preceded by a modifier.
	 * @param position
	 *            <code>int</code> value indicating the position in the
	 *            <code>hostScreen</code> of the field to use in evaluating the
	 *            attribute.
	 */
	public static boolean evaluateFieldAttributeWithModifier(
			HsrScreen hostScreen, String attribute, int position) {
		boolean retval = false;
		char modifier = 0;

		// The char 0 is used as index 0. An empty attribute throws
		// StringIndexOutOfBoundsException.
		if (attribute.charAt(modifier) == '!') {
			retval = !evaluateFieldAttribute(hostScreen, attribute
					.substring(modifier + 1
					/* to exclude the modifier */), position);
		} else {
			retval = evaluateFieldAttribute(hostScreen, attribute, position);
		}
		return retval;
	}

	/**
	 * Method for use evaluating field text in screen scraping. Given the
	 * <code>HsrScreen</code>, a text and the position of the field (within
	 * the <code>HsrScreen</code>), this method determines if the text starts
	 * where the field starts.
	 * 
	 * @param hostScreen
	 *            <code>HsrScreen</code> object containing the field to query.
	 * @param text
	 *            <code>String</code> containing the text to find.
	 * @param position
	 *            <code>int</code> value indicating the position in the
	 *            <code>hostScreen</code> of the field to use in evaluating the
	 *            attribute.
	 */
	public static boolean evaluateFieldText(HsrScreen hostScreen, String text,
			int position) {
		char fieldText[] = text.toCharArray();
		boolean retval = true;
		int i = 0;
		String shiftState = new String("");
		if (hostScreen.isDbcsScreen()) {
			shiftState = HsrScreen.VISIBLE_SHIFTLESS_TEXT;
		}
		// Text running past the end of the screen is not compared, so a match cut off by the
		// screen edge still counts as true.
		while ((i < fieldText.length) && (i + position < hostScreen.getScreenSize())) {
			char screenChar = hostScreen.charAt(position + i, shiftState);
			if (fieldText[i] == screenChar) {
				i++;
			} else {
				retval = false;
				break;
			}

		}
		return retval;
	}

	/**
	 * Evaluates text of the form <code>literal{attributes}</code> against the
	 * screen at the given position. Otherwise, or on any failure, the text is
	 * evaluated with evaluateProtectedField.
	 */
	public static boolean evaluateMatchOfFieldAttributes(HsrScreen hostScreen,
			String text, int position) {
		try {
			// The text must be longer than 3 characters and end with "}". The first "{" and first
			// "}" bound the attribute list.
			if ((text.length() > 3) && (text.endsWith("}"))) {
				String startDelim = "{";
				String endDelim = "}";

				int startIx = text.indexOf(startDelim);
				int endIx = text.indexOf(endDelim);

				if ((startIx != -1) && (endIx > startIx)) {
					// text contains both { and } characters, { first
					boolean retval = true;
					// check for literal text
					if (startIx > 0) {
						String literalText = text.substring(0, startIx);
						if (literalText.length() > 0) {
							// literal text provided
							retval = evaluateFieldText(hostScreen, literalText,
									position);
						}
					}

					// text.length() > 0 is always true here; only the literal-text result decides
					// this branch.
					if ((retval == true) && (text.length() > 0)) {
						String attributeList = text.substring(startIx
								+ startDelim.length(), endIx);
						// Eval attribute list
						if (attributeList.length() > 0) {
							// attribute list provided
							return evaluateFieldAttributeList(hostScreen,
									attributeList, position);
						}
					} else {
						return retval;
					}
				}
			}
		} catch (Throwable e) {
		}

		return evaluateProtectedField(hostScreen, text, position);
	}

	/**
	 * Determines if the text is on the screen at the given position and the
	 * field at that position is not an unprotected field.
	 */
	public static boolean evaluateProtectedField(HsrScreen hostScreen,
			String text, int position) {
		char fieldText[] = text.toCharArray();
		boolean retval = true;
		int i = 0;
		String shiftState = new String("");
		if (hostScreen.isDbcsScreen()) {
			shiftState = HsrScreen.VISIBLE_SHIFTLESS_TEXT;
		}
		while ((i < fieldText.length) && (i + position < hostScreen.getScreenSize())) {
			char screenChar = hostScreen.charAt(position + i, shiftState);
			if (fieldText[i] == screenChar) {
				// Only the field at the start position is checked; it must be protected or have no
				// field or no attributes.
				HsrScreenField field = hostScreen
						.getFieldAssociatedWithPos(position);
				if (field == null) {
					i++;
				} else {
					HsrAttributes fieldAttributes = field.getFieldAttributes();
					if (fieldAttributes == null) {
						i++;
					} else if (fieldAttributes.isProtected()) {
						i++;
					} else {
						retval = false;
						break;
					}
				}
			} else {
				retval = false;
				break;
			}

		}
		return retval;
	}

	/**
	 * Method for left trimming white space in screen scraping.
	 * 
	 * @param text
	 *            <code>String</code> to trim
	 */
	public static String leftTrimString(String text) {
		if ((text != null) && (!(text.equals("")))) {
			if (text.charAt(0) == ' ') {
				// only do work if there is whitespace on left
				if (text.trim().equals("")) {
					// the text is all whitespace
					text = "";
				} else {
					// the text contains non white space
					char aChar[] = text.toCharArray();
					int removeLimit = -1;
					int i = 0;
					while ((i < aChar.length) && (aChar[i] == ' ')) {
						removeLimit = i;
						i++;
					}

					// Trim the text
					if (removeLimit != -1) {
						// removeLimit is the index of the last leading space. Example: "  ab"
						// gives 1, so the result is "ab".
						text = text.substring(removeLimit + 1, text.length());
					}
				}
			}
		}
		return text;
	}

	/**
	 * Method for left trimming white space in screen scraping for DBCS data
	 * screens.
	 * 
	 * @param text
	 *            <code>String</code> to trim
	 */
	public static String leftTrimStringDBCS(String text) {
		if ((text != null) && (!(text.equals("")))) {
			// Only U+3000 (ideographic space) is trimmed; ASCII spaces are kept.
			if (text.charAt(0) == '\u3000') {
				// only do work if there is whitespace on left
				char aChar[] = text.toCharArray();
				int removeLimit = -1;
				int i = 0;
				while ((i < aChar.length) && (aChar[i] == '\u3000')) {
					removeLimit = i;
					i++;
				}

				// Trim the text
				if (removeLimit != -1) {
					text = text.substring(removeLimit + 1, text.length());
				}
			}
		}
		return text;
	}

	/**
	 * Method for normalizing a region of the screen. Adjusts the region for
	 * the screen's defaults.
	 */
	public static void normalizeRegion(ScreenRegion region, HsrScreen hsrScreen) {
		region.adjustForDefault(hsrScreen);
	}

	/**
	 * Method for rightTrimming of a string.
	 */
	public static String rightTrimString(String text) {
		if ((text != null) && (!(text.equals("")))) {
			if (text.charAt(text.length() - 1) == ' ') {
				// only do work if there is whitespace on right
				if (text.trim().equals("")) {
					// the text is all whitespace
					text = "";
				} else {
					// the text contains non white space
					char aChar[] = text.toCharArray();
					// removeLimit ends at the first trailing space. Example: "ab  " gives 2, so
					// the result is "ab".
					int removeLimit = aChar.length;
					int i = aChar.length - 1;
					while ((i >= 0) && (aChar[i] == ' ')) {
						removeLimit = i;
						i--;
					}

					// Trim the text
					text = text.substring(0, removeLimit);
				}
			}
		}
		return text;
	}

	/**
	 * Method for rightTrimming of a string in DBCS mode.
	 */
	public static String rightTrimStringDBCS(String text) {
		if ((text != null) && (!(text.equals("")))) {
			if (text.charAt(text.length() - 1) == '\u3000') {
				// only do work if there is whitespace on right
				char aChar[] = text.toCharArray();
				int removeLimit = aChar.length;
				int i = aChar.length - 1;
				while ((i >= 0) && (aChar[i] == '\u3000')) {
					removeLimit = i;
					i--;
				}

				// Trim the text
				text = text.substring(0, removeLimit);
			}
		}
		return text;
	}
}

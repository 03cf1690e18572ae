package com.ibm.hats.transform.components;

import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A Component represents a logical entity on a host screen.
 * Components are recognized in a region by way of a recognize method.
 */
public abstract class Component implements ICustomPropertySupplier {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Component specific, short lived context attributes.
	 */
	protected Hashtable contextAttributes;		
	protected HostScreen hostScreen;

	public Component(final HostScreen hostScreen) {
		if (hostScreen != null) {
			setHostScreen(hostScreen);
		}
	}
	public abstract ComponentElement[] recognize(final BlockScreenRegion region, final Properties p);
	public abstract ComponentElement[] recognize(final LinearScreenRegion region, final Properties p);

	/**
	 * the main method for recognizing a ComponentElement in a region.
	 * @param    region The region to be scanned for components.
	 * @return   Returns a ComponentElement object if a component is recognized,
	 * null otherwise.
	 */
	public ComponentElement[] recognize(final ScreenRegion region, final Properties p) {
		TimeKeeperHelper.start(5);				
		// Any region that is not a BlockScreenRegion is cast to LinearScreenRegion, so another
		// ScreenRegion type throws ClassCastException.
		if (region instanceof BlockScreenRegion) {
			TimeKeeperHelper.stop(5);
			return recognize ((BlockScreenRegion)region, p);
		}
		TimeKeeperHelper.stop(5);			
		return recognize ((LinearScreenRegion)region, p);
	}
	/**
	 * Sets a context attribute.
	 * @param name The attribute name.
	 * @param value The attribute value.
	 */
	public void setContextAttribute(final String name, final Object value) {
		// contextAttributes is not created here; setContextAttributes must come first or this
		// throws NullPointerException.
		contextAttributes.put (name, value);
	}
	public Object getContextAttribute(final String name) {
		return contextAttributes.get(name);
	}
	/**
	 * Convert a pos (1 based) to row (1 based).
	 * @param pos Position to convert.
	 * @param numColumns Number of columns in screen.
	 * @return Row number.
	 */
	public final static int convertPosToRow (final int pos, final int numColumns) {
		// Position and result are both 1-based; with 80 columns, pos 80 is row 1 and pos 81 is row
		// 2.
		return ((pos-1)/numColumns)+1;
	}

	/**
	 * Convert a pos (1 based) to col (1 based).
	 * @param pos Position to convert.
	 * @param numColumns Number of columns in screen.
	 * @return Col number.
	 */
	public final static int convertPosToCol (final int pos, final int numColumns) {
		// With 80 columns, pos 80 gives column 80 and pos 81 gives column 1.
		return (pos-1)%numColumns+1;
	}

	/**
	 * Convert a row and column to pos (1 based).
	 * @param row Row to convert.
	 * @param col Col to convert.
	 * @param numColumns Number of columns in screen.
	 * @return Position.
	 */
	public final static int convertRowColToPos (final int row, final int col, final int numColumns) {
		// Inverse of the two conversions above; row 2, column 1 with 80 columns is pos 81.
		return ((row-1)* numColumns )+col;
	}

	/**
	 * Sets the host screen instance that this component can use.
	 * @param hostScreen the host screen instance
	 */
	public void setHostScreen (final HostScreen hostScreen) {
		this.hostScreen = hostScreen;
	}

	/**
 	 * Returns the HostScreen for the current session.
 	 */
	public HostScreen getHostScreen() {
		return hostScreen;
	}

	/**
	 * Returns how many customizable property pages are available.
	 * @return int The number of property pages.
	 */
	public int getPropertyPageCount()
	{
		return -1;
	}

	/**
	 * Returns a Vector of <code>HCustomProperty</code> objects that are
	 * used by the property page at <code>iPageNumber</code>.
	 *
	 * @return Vector a Vector of <code>HCustomProperty</code> objects
	 */
	public Vector getCustomProperties(int iPageNumber, final Properties currentValues, final ResourceBundle resBundle) {
		return null;
	}
	
	/**
	 * Allows a component to supply an extra GUI for users to set 
	 * attributes
	 */
	public Class getCustomComposite() {
		return null;
	}
	
	/**
	 * Returns a Properties object containing default 
	 * property values for all custom properties used 
	 * by this component.
	 * 
	 * @param iPageNumber The property page number.
	 */
	public Properties getDefaultValues (final int iPageNumber) {
		Properties p = new Properties();

		ResourceBundle bundle = 
			ResourceBundle.getBundle ("com.ibm.hats.msgs.componentWidget");

		// Defaults come from the custom property list, so a property without a default value is
		// left out of the result.
		Vector v = getCustomProperties (iPageNumber, p, bundle);

		if (v != null) {
			for (int i = 0; i < v.size(); i++) {				
				HCustomProperty hcm = (HCustomProperty) v.get(i);
				if (hcm != null && hcm.getDefaultValue() != null) {
					p.put(hcm.getName(), hcm.getDefaultValue());
				}
			}
			return p;
		}
		return p;
	}

	/**
	 * Helper method for creating a new instance of a component.
	 * @param className Name of class.
	 * @param classLoader Class loader to use.
	 * @param hs The host screen.
	 * @return the component instance.
	 */
	public static Component newInstance (final String className, final ClassLoader classLoader,
										final HostScreen hs) {
		if (hs != null && hs.isBIDISession())
		{
			// look for the BIDI variant of the component first
			int compindex = className.lastIndexOf(".");
			// A name without a dot gives lastIndexOf -1 and substring throws outside the try
			// below.
			String bidicomponentname = new String(new StringBuffer()
												  .append(className.substring(0,compindex))
												  .append(".BIDI")
												  .append(className.substring(compindex))
												  .append("BIDI")
													.toString()
												);

			try
			{
				Class componentClass = null; 
          if (classLoader == null)
            componentClass = Class.forName(bidicomponentname);
          else
				  componentClass = Class.forName(bidicomponentname, true, classLoader);
				
				if (componentClass != null)
				{
					// The HostScreen class is looked up once and cached in the static field; both
					// lookups go through the same cache.
					Constructor constructor = componentClass.getConstructor (hostScreenClass == null ?
			        	hostScreenClass = classForName("com.ibm.hats.common.HostScreen"): hostScreenClass);
					if (constructor != null)
						return (Component)constructor.newInstance(hs);
				}
			}catch (Exception e)
			{
			}				

		}
		try {
			Class componentClass = null;
      if (classLoader == null)
        componentClass = Class.forName(className);
      else
			  componentClass = Class.forName(className, true, classLoader);			
			Constructor constructor = componentClass.getConstructor (hostScreenClass == null ?
			        	hostScreenClass = classForName("com.ibm.hats.common.HostScreen"): hostScreenClass);
			return (Component)constructor.newInstance(hs);
		}
		catch (Exception e) {
			e.printStackTrace();	
		}
		return null;
	}

	/**
	 * Component specific context attributes are use to pass short lived 
	 * information like message position.
	 */
	public Hashtable getContextAttributes() {
		return contextAttributes;
	}
	/**
	 * Component specific context attributes are use to pass short lived 
	 * information like message position.
	 */
	public void setContextAttributes(final Hashtable contextAttributes) {
		this.contextAttributes = contextAttributes;
	}	

	/**
	 * Replaces shift-out and shift-in characters with spaces and maps
	 * 0x1C to '*' and 0x1E to ';'.
	 */
	public void processShifts(final char[] line) {
		int size = line.length;
		for (int i = 0; i < size; i++) {
			// Shift-out and shift-in each take a screen cell, so turning them into spaces keeps
			// column positions.
			if (line[i] == (char)14 || line[i] == (char)15) { //0x0E, 0x0F
				line[i] = (char)' ';				
			}
			else if (line[i] == (char)28) { //0x1C (28)
				line[i] = (char)'*';
			}
			else if (line[i] == (char)30) { //0x1E (30) 
				line[i] = (char)';';				
			}
		}
	}

	/**
	 * finds the 1st occurance of one of an Array of strings and returns an
	 * int array containing the index in the line, as well as the
	 * index of which string was found (or -1 if none were found
	 * or the Array is null or 0 length).
	 */
	public static int[] findFirstIndexOf(final String str, final String[] lookFor) {
		return findFirstIndexOf (str, lookFor, 0);
	}

	/**
	 * finds the 1st occurance of one of an Array of strings and returns an
	 * int array containing the index in the line, as well as the
	 * index of which string was found (or -1 if none were found
	 * or the Array is null or 0 length).
	 */
	public static int[] findFirstIndexOf(final String str, final String[] lookFor, int startPos) {
		if (str != null) {
			if (lookFor == null || lookFor.length == 0) {
				// With no search strings the result is {0, -1}, unlike the {-1, -1} for a null
				// string.
				return new int[] {0, -1};
			}
			for (int i = startPos; i < str.length(); i++) {
				for (int j = 0; j < lookFor.length; j++) {
					// An empty search string matches at the first index tried.
					if (lookFor[j].length() == 0) {
						return new int[] {i, j};
					}
					if (i + lookFor[j].length() <= str.length() &&
					str.substring(i, i + lookFor[j].length()).equalsIgnoreCase(lookFor[j])) {
						return new int[] {i, j};
					}
				}
			}
		}
		return new int[] {-1, -1};
	}

	public static int[] findFirstIndexOf(final char[] buffer, final String[] lookFor) {
		return findFirstIndexOf(new String(buffer), lookFor);
	}
	/**
	 * finds the 1st occurance of one of an Array of strings and returns an
	 * int array containing the index in the line, as well as the
	 * index of which string was found (or -1 if none were found
	 * or the Array is null or 0 length).
	 */
	public static int[] findFirstDelimiterIndex(final String str, final String[] delimiters, int startPos) {
			if (str != null) {
				if (delimiters == null || delimiters.length == 0) {
					return new int[] {0, -1};
				}
				int[] result = new int[] {-1, -1};
				for (int i = 0; i < delimiters.length; i++) {
					int index = str.indexOf(delimiters[i], startPos);
					if (index != -1 && (result[0] == -1 || index < result[0])) {
						result = new int[] {index, i};
					}
				}
				return result;
			}
			return new int[] {-1, -1};
	}

	/**
	 * Returns the index of the first occurance of a non-whitespace character.
	 *
	 * @return The index or -1 if str is null.
	 */
	public static int findFirstNonWhitespaceIndex(final String str) {
		return findFirstNonWhitespaceIndex(str, 0);
	}

	/**
	 * Returns the index of the first occurance of a non-whitespace character.
	 *
	 * @param startIndex The 0 based starting index for the search.
	 * @return The index or -1 if none.
	 */
	public static int findFirstNonWhitespaceIndex(final String str, final int startIndex) {
		if (str == null) return -1;
		return findFirstNonWhitespaceIndex(str.toCharArray(), startIndex);
	}

	/**
	 * Returns the index of the first occurance of a non-whitespace character.
	* @return The index or -1 if str is null.
	 */
	public static int findFirstNonWhitespaceIndex(final char[] str, final int startIndex) {
		int ret = -1;
		if (str == null) return ret;
		for (int i = startIndex; i < str.length; i++) {
			// Only the space character counts as whitespace; tabs and other blanks count as text.
			if (str[i] != ' ') {
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the number of trailing spaces.
	 *
	 * @param str The string to check.
	 * @return The number of trailing spaces.
	 */
	public static int getTrailingSpaceCount(final String str)  {
		int ret = 0;
		// A string without any space has no trailing spaces, so the trim is skipped.
		if (str == null || str.equals("") || str.indexOf(" ") == -1) {
			return ret;
		}
		return str.length() - TransformationFunctions.rightTrimString(str).length();
	}

	/**
	 * Example of recognizing function keys and tables on a screen.
	 */
	private static void main(){

		BusinessLogicInfo blInfo = null;
		HostScreen hs = blInfo.getHostScreen();

		FunctionKeyComponent fkc = new FunctionKeyComponent(hs);
		FunctionKeyComponentElement[] fkcea =
			(FunctionKeyComponentElement[]) fkc.recognize(
				new BlockScreenRegion(1, 1, 24, 80), FunctionKeyComponent.defaults);

		VisualTableComponent vtc = new VisualTableComponent(hs);
		TableComponentElement[] tcea =
			(TableComponentElement[]) vtc.recognize(new BlockScreenRegion(1, 1, 24, 80), VisualTableComponent.defaults);
		StringBuffer tablesBuffer = new StringBuffer();
		for (int i = 0; i < tcea.length; i++) {
			tablesBuffer.append("Table "+(i+1));
			tablesBuffer.append("======================");
			TableComponentElement tce = tcea[i];
			TableCellComponentElement[][] tcce = tce.getCells();
			for (int row = 1; row <= tce.getRowCount(); row++) {
				for (int col = 1; col <= tce.getColumnCount(); col++) {
					tablesBuffer.append(tcce[row-1][col-1].getText());
					tablesBuffer.append(" ");
				}
				tablesBuffer.append("\n");
			}
			tablesBuffer.append("\n");
		}
		System.out.println(tablesBuffer);

	}
	static Class hostScreenClass;
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing HostScreen class is turned into an Error, which the catch blocks in
			// newInstance do not catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}

package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;

import java.awt.Color;
import java.util.Properties;
import java.util.Vector;

/**
 * This bean defines the data model for   
 * ColorRemap itself and should only be modified by the ColorRemap bean.  
 * It provides all the data necessary to render ColorRemap 
 */
public abstract class ColorRemapModel extends HODBean {
	// Constants for type
	public final static int TEXT = 0;
	public final static int OIA  = 1;

	// Default and Mapped Constants, identifying the different kinds of ColorRemap
	// Indicates default color of the attribute
	public static final long DEFAULT_COLOR = 0xF000000000000000L;
	// Indicates mapped color of attribute
	public static final long MAPPED_COLOR = 0xF100000000000000L;
	/**
	 * Tag values sit in the top byte only, so they never collide with the colour bits in the low
	 * seven bytes that fromRGB reads.
	 */
	public static final long MAPPED_INIT_COLOR = 0xF200000000000000L;
	public static final long MAPPED_CANCEL_COLOR = 0xF300000000000000L;
	public static final long MAPPED_IGNORE_COLOR = 0xF400000000000000L;
	public static final long BACKGROUND_COLOR = 0xF500000000000000L;

	// Find where RGB information is stored in the 64 bit number:
	// low order 32 bit store the foreground color
	// high order 32 bit store the background color
	static final long FG_R_MASK= 0x00FF0000L; 
	static final long FG_G_MASK= 0x0000FF00L; 
	static final long FG_B_MASK= 0x000000FFL; 
	static final long BG_R_MASK= 0x00FF0000L << 32; 
	static final long BG_G_MASK=0x0000FF00L << 32; 
	static final long BG_B_MASK= 0x000000FFL << 32; 

	public final static int NOT_OIA_ATTRIBUTE = 0; // it is foreground but not OIA so bg is not displayed
	public final static int OIA_FG_ATTRIBUTE = 1; // it is foreground of OIA so bg is not displayed
	public final static int OIA_BG_ATTRIBUTE = 2; // it is background of OIA so fg is not displayed

	// Constants for OIA kind
	public final static int OIA_STATUS = 0;
	public final static int OIA_INFORMATION = 1;	
	public final static int OIA_ATTENTION = 2;
	public final static int OIA_ERRORS = 3;
	public final static int OIA_BACKGROUND = 4;

	public static final Color CUSTOMBLUE = new Color (120, 144, 240);

	private Vector colorRemapListeners = new Vector();
	private ColorRemapCategory[] categories = null;	
	private ColorRemap parentColorRemap = null;
	// cached foreground and background colors of all attributes
	Color[] fgColorMapArray = null;
	Color[] bgColorMapArray = null;

  /**
   * Stores the categories and creates the foreground and background
   * color map arrays from their default colors.
   * @param categories 
   * 		   array of all ColorRemapCategory objects that the bean is created with.  
   */
  protected void init(ColorRemapCategory[] categories) {
    // The arrays are sized from these categories. Any later change to a category's attribute count
    // needs init to run again, or the flat indexes go out of range.
    this.categories = categories;
	  //calculate the total number of attributes
	  int size = 0 ;
	  // The arrays are flattened in category order. Attribute k of category j sits at the sum of
	  // the earlier category lengths plus k.
	  for(int i = 0; i< this.categories.length; i++) {
		  size += this.categories[i].getAttributes().length;
	  }
	  fgColorMapArray = new Color[size];
    bgColorMapArray = new Color[size];
    initColorMapArray();
  }
  
  /**
   * Return two different array of color depending on isForeground value
   * @param isForeground 
   * 		   Determine which colormap array to return 
   */
  public Color[] getColorMapArray(boolean isForeground) {
	  if(isForeground)
		  return fgColorMapArray;
	  else
		  return bgColorMapArray;
  }
  
  /**
   * Return ColorRemapCategory array
   */
  public ColorRemapCategory[] getCategories() {
	  return categories;
  }

public synchronized void addColorRemapListener(ColorRemapListener crl) {
     colorRemapListeners.addElement(crl);
    }
public synchronized void removeColorRemapListener(ColorRemapListener crl) {
        colorRemapListeners.removeElement(crl);
    }

private void fireColorRemapEvent(ColorRemapData mappedData) {
	
	Vector targets;
	synchronized (this) {
		// Iterating over a copy lets listeners add or remove listeners during dispatch without
		// changing this loop.
		targets = (Vector) colorRemapListeners.clone();
	}
	
	for(int i=0;i<targets.size();i++) {
		ColorRemapListener dl = (ColorRemapListener) targets.elementAt(i);
		ColorRemapEvent de;
		try {
			de = new ColorRemapEvent(this, mappedData);
			dl.remapColor(de);
		} catch (Exception e) {
			// a failing listener does not stop notification of the others
		}

	}
}

public void remap(ColorRemapData crd) {
	// update the cached colors before notifying the listeners
	remapColorMapArray(crd);
	fireColorRemapEvent(crd);
}

private void remapColorMapArray(ColorRemapData crd)
{
	// An ignore mapping leaves the cached colours unchanged, and no listener is told in any other
	// way than through the event.
	if(crd.getMappedType() == ColorRemapModel.MAPPED_IGNORE_COLOR)
		return;

	if(crd.getMappedType() == ColorRemapModel.DEFAULT_COLOR) {
		// A default mapping resets every cached colour from the attribute defaults and ignores any
		// mappings it carries.
		initColorMapArray();
		return;
	}

	Vector mappedColors = crd.getMappings();
	if(mappedColors == null) {
		return;
	}

	// If "sBG" or "oOB" is not defined, the indices come back as -1. The comparisons below then
	// never match, and the screen-background branch is never taken.
	int[] screen = getCategoryAndAttribute("sBG");
	int catBG = screen[0];
	int attrBG = screen[1];
	int[] oiaBg = getCategoryAndAttribute("oOB");
	int catOiaBg = oiaBg[0];
	
	for(int i = 0; i< mappedColors.size(); i++) {
		ColorRemapMapping crm = (ColorRemapMapping) mappedColors.elementAt(i);
		//If this mapped color is screen background	
		if((crm.getCategory() == catBG) && (attrBG == crm.getAttribute())) {
		//Backup the screenBG color to bg color of all attribute which has black color 		
			int catOffset = 0;
			// catOffset is added to for every category, including the skipped ones, so the flat
			// index stays correct past a continue.
			for (int j = 0; j < categories.length; j++) {
				//Calculate the attribute offset in array
				if (j > 0)
					catOffset += this.categories[j - 1].getAttributes().length;
				//pass OIA background 
				if(j == catOiaBg) 
					continue;
				//pass graphics category
				if(this instanceof ColorRemapModel3270) {
					if(j == ColorRemapModel3270.COLOR_REMAP_MODEL3270_GRAPHICS_CATEGORY)
						continue;
					
				} else if(this instanceof ColorRemapModelVT) {
					// For VT, category 1 is skipped here, in the same way as the 3270 graphics
					// category.
					if(j == 1)
						continue;
				}
				for (int k = 0; k < this.categories[j].getAttributes().length; k++){
					long lDColor = 0;
					try {
						// The current value comes from the parent bean's property, not the cache.
						// If the property is missing or the parent is not set, the value is
						// treated as 0, meaning a black background.
						lDColor = parentColorRemap.getLongProperty(categories[j].getAttributes()[k].getPropertyName());
					} catch (Exception e) {
						lDColor = 0;
					}
					int[] rgbs = fromRGB(false, lDColor);
					//in default color if mapped color is backup color
					Color dc = new Color(rgbs[0],rgbs[1],rgbs[2]);
					if(dc.getRGB() == Color.black.getRGB() || ((j == catBG) && (k == attrBG))) {
						if(this instanceof ColorRemapModelVT) {
							// For VT, attributes 2 and 3 never take the screen background, even
							// though the category-1 skip applies only to category 1.
							if(k == 2 || 
								k == 3)
								continue;
						}
						//get mapped color and set it to dc
						rgbs = fromRGB(false, (crm.getColor()));
						Color c = new Color(rgbs[0],rgbs[1],rgbs[2]);
						bgColorMapArray[catOffset + k] = c;
					}
				}
			}
			// The screen-background mapping does not change any foreground colour.
			continue;		
		} 
		else {
			int catOffset = 0;
			// get category index
			for (int j = 0; j < crm.getCategory(); j++) {
				catOffset += this.categories[j].getAttributes().length;
			}

			int[] rgbs = fromRGB(true, crm.getColor());
			Color c = new Color(rgbs[0],rgbs[1],rgbs[2]);  
			fgColorMapArray[catOffset + crm.getAttribute()] = c;
			rgbs = fromRGB(false, crm.getColor());
			//If index is OIA BG no process, replace it by mappedcolor
			if(crm.getCategory() == catOiaBg 
			&& crm.getAttribute()== oiaBg[1] ){
				Color cc = new Color(rgbs[0],rgbs[1],rgbs[2]);
				bgColorMapArray[catOffset + crm.getAttribute()] = cc;	
				continue;
			}
			c = new Color(rgbs[0],rgbs[1],rgbs[2]);
			//If mapped color is black. We need use Screen BG color
			if(c.getRGB() == Color.black.getRGB()){
				long lBColor = 0;
				try {
					lBColor = parentColorRemap.getLongProperty("sBG");
				} catch (Exception e) {
					lBColor = 0;
				}
				int[] bgrgbs = fromRGB(false, lBColor);
				bgColorMapArray[catOffset + crm.getAttribute()] = new Color(bgrgbs[0],bgrgbs[1],bgrgbs[2]);
			}
			else {	
				bgColorMapArray[catOffset + crm.getAttribute()] = c;
			}
		}
	}
}

// should be overriden in the child classes.
protected void init()
{}

/**
 * Fills both arrays in the same flattened order that init used to size them.
 */
private void initColorMapArray() {
	int index = 0;
	for (int i = 0; i < categories.length; i++) {
		ColorRemapAttribute[] attrs = categories[i].getAttributes();
		for (int j = 0; j < attrs.length; j++){
			int[] rgbs = fromRGB(true, attrs[j].getDefaultColor());
			fgColorMapArray[index] = new Color (rgbs[0],rgbs[1],rgbs[2]);
			rgbs = fromRGB(false,attrs[j].getDefaultColor());
			bgColorMapArray[index] = new Color (rgbs[0],rgbs[1],rgbs[2]);
			index++;
		}
	}
}

/**
* Called by the base class Bean to set all the defaults
* Should be overriden in the inheriting classes
*
* @return Properties class with all the default values for all the fields
*/
protected Properties initDefaults() {
	Properties defaults = new Properties();

	return defaults;
}
	
	public static long toRGB(boolean isFG, int rgbRed, int rgbGreen, int rgbBlue) { 
		long l_rgbRed, long_rgbGreen, long_rgbBlue;
	
		l_rgbRed = (long)rgbRed;
		long_rgbGreen = (long)rgbGreen;
		long_rgbBlue = (long)rgbBlue;

		if (isFG)
		return ((l_rgbRed << 16)+ (long_rgbGreen << 8) + long_rgbBlue);
		else
		return ((l_rgbRed << 48)+ (long_rgbGreen << 40) + (long_rgbBlue << 32));		
	}
	
	public static long toRGB(boolean isFG, Color color) { 
		int rgbRed, rgbGreen, rgbBlue;
		long l_rgbRed, long_rgbGreen, long_rgbBlue;
	
		rgbRed = color.getRed();
		rgbGreen = color.getGreen();
		rgbBlue = color.getBlue();
		l_rgbRed = (long)rgbRed;
		long_rgbGreen = (long)rgbGreen;
		long_rgbBlue = (long)rgbBlue;

		if (isFG)
		return ((l_rgbRed << 16)+ (long_rgbGreen << 8) + long_rgbBlue);
		else
		return ((l_rgbRed << 48)+ (long_rgbGreen << 40) + (long_rgbBlue << 32));		
	}
	
	public static int[] fromRGB(boolean isFG, long rgb) {
			int rgbs[] = new int[3];
			if(isFG){		
				// The mask is applied before the shift, so any tag bits in the top byte are
				// dropped.
				rgbs[0] = (int)((rgb & FG_R_MASK)>>16);
				rgbs[1] = (int)((rgb & FG_G_MASK)>> 8);
				rgbs[2] = (int)(rgb & FG_B_MASK);
			}
			else {
				// BG_R_MASK is bits 48 to 55, below the sign bit, so the arithmetic shift gives 0
				// to 255 even when a tag such as 0xF1 sets the top bit.
				rgbs[0] =(int)((rgb & BG_R_MASK)>>48);
				rgbs[1] =(int)((rgb & BG_G_MASK)>>40);
				rgbs[2] =(int)((rgb & BG_B_MASK)>> 32);
			}
			return rgbs;

		}	

  /**
   * The attribute index stored at the given screen position is mapped
   * to its category index and its attribute index within that category.
   *
   * @param eps the presentation space
   * @param type Type name.
   * @param row row of the screen position
   * @param col column of the screen position
   * @return  A ColorRemapMapping object containing category index and attribute index,
   *          or null if none is found
   */
  public ColorRemapMapping getDataAtScreenPosition(ECLPS eps, int type, int row, int col)
  {
	  char[] buf;
	  switch (type) {
	  	case TEXT:
	  		if(eps == null){
	  			if(traceLevel >= 2)
	  				traceMessage("ColorRemap: PS is null in mouseEvent");
				return null;
	  		}
	  		try {
				int szPS = eps.GetSize();
				buf = new char[szPS];
	  			eps.GetScreen(buf,szPS,512);

				// ConvertRowColToPos is 1-based, while buf is 0-based.
				int pos= eps.ConvertRowColToPos(row,col)-1;
				// Each buffer cell is read as the flat attribute index produced by GetScreen with
				// option 512. It is mapped back to a category by walking the running total of
				// category lengths.
				char attrByte = buf[pos]; // offset from the beginning
				
				// Find the category that contains the attribute index
				int start = 0;
				int end = 0;
				int catIndex = 0;
				 
				for(catIndex = 0; catIndex < categories.length ; catIndex++) {
					end +=categories[catIndex].getAttributes().length;
					// Example for 3270, whose lengths are 4, 10, 17, 5 and 1: index 15 passes 4 and
					// 14, falls below 31, and gives category 2, attribute 1.
					if(attrByte < end)
						break;
					start = end;
				}

				if(catIndex == categories.length) {
					System.out.println("ColorRemapModel:invalid index " + (int) attrByte + " at screen (" + row + ","+col+")");
					return null;
				}
					// Colour -1L marks that this mapping carries only a position and no colour.
					return new ColorRemapMapping(catIndex,attrByte-start, -1L);
				}
			catch (ECLErr err) {
				if(traceLevel >= 2)
					traceMessage(err.GetMsgNumber()+": " + err.GetMsgText());
			}	
	  		break;
	  	case OIA:
	  		// OIA positions are not resolved, so the method returns null.
	  		break;
	  	} // endSwitch
	  	return null;	  	
 }

   private int getAbsAttributeIndex(int catindex, int aindex) {
	   int index = 0;
	   for(int i= 0; i<catindex; i++) {
		   index += categories[i].getAttributes().length;
	   }
	   return index + aindex;
   }

	/**
	 * Returns whether an attribute is not an OIA attribute, an OIA foreground
	 * or the OIA background attribute
	 * @param catIndex the index of an category
	 * @param attrIndex the index of an attribute
	 * 
	 */
   public int getOiaAttributeType(int catIndex, int attrIndex) {
		int absIndex = getAbsAttributeIndex(catIndex, attrIndex);
		// Indexes outside the subclass's OIA range always count as non-OIA, whatever the category.
		if(absIndex < getOIAStartIndex() || absIndex > getOIAEndIndex())
			return NOT_OIA_ATTRIBUTE;
		if(absIndex == getOIABackGroundIndex())
			return OIA_BG_ATTRIBUTE;
		else
			return OIA_FG_ATTRIBUTE;
	}

	/**
		* return the Color used for OIA status field
		* 
		* @param statusType type of OIA status field
		* @return Color of the requested OIA status field
		*/
	public Color getOIAColor(int statusType) {
		int indx = getOIAIndex(statusType);
		if (indx == -1)
			return null;
		// The OIA background is read from the background cache and every other OIA entry from the
		// foreground cache.
		if (indx == getOIABackGroundIndex())
			return bgColorMapArray[indx];
		else
			return fgColorMapArray[indx];
	}

	// 3270 and 5250 Constant that has to be subclassed
	public abstract int getOIAStartIndex();
	public abstract int getOIAEndIndex();
	public abstract int getOIABackGroundIndex();
	public abstract int getOIAIndex(int kind);

	/**
	 * Attemps to find category and attribute index of requested property name,
	 * when found both indices are returned in an array  ie: returnedArray[0] = category
	 * returnedArray[1] = attribute otherwise the array will have an index of -1
	 * @param propertyName name of property to retrieve indices of
	 * 
	 * @return the indices or -1 for both indices if not found.  ie: returnedArray[0] = category,
	 * returnedArray[1] = attribute
	 */
	public int[] getCategoryAndAttribute (String propertyName)
	{
		int indices[] = new int[2];
		//initialize 
		int cats = this.categories.length;
		// A missing name gives {-1,-1}. Callers have to test for this before using either value as
		// an index.
		indices[0] = indices[1] = -1;
		//look if attribute is in any of the categories
		for(int i= 0; i < cats; i++) {
			ColorRemapAttribute[] attrs = categories[i].getAttributes();
			for(int j = 0; j < attrs.length; j++) {
				// The first match in category order wins, so a property name is expected to be
				// unique across all categories.
				if( attrs[j].getPropertyName().equals(propertyName)) {
					indices [0]= i;
					indices [1] = j;
					return indices;
				}
			}
		}
		return indices;

	}

	public void setColorRemapObject(ColorRemap cr) {
		// This must be set before a screen-background or black remap, or the property lookups fail
		// and fall back to black.
		parentColorRemap = cr;
	}
}

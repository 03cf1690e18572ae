/*
 * Builds the 3270 color remap model. The constructor fills five attribute categories (base,
 * extended, graphics, OIA and other, sized 4, 10, 17, 5 and 1), giving each attribute a localized
 * label, a short property name and a default color, then passes them to the base class init. That
 * init flattens them into 37 foreground and background slots. An attribute's absolute slot is the
 * summed length of the categories before it plus its own index, so the constants below, the OIA
 * index methods and the base class screen lookup all depend on this order and these sizes. The
 * attribute and category arrays are static, so every construction refills the same shared arrays.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

/**
 * Extends ColorRemapModel. This class defines base, extended, graphics, OIA, and other 
 * attribute categories for 3270 emulations.  
 */
public class ColorRemapModel3270 extends ColorRemapModel {

	// Constants for colors.  These indicate the attributes of a given colors
	public static final short BASIC_NORMAL_UNPROTECTED    = 0;
	
	public static final short BASIC_INTENSIFIED_UNPROTECTED = 1;
	public static final short BASIC_NORMAL_PROTECTED          = 2;
	public static final short BASIC_INTENSIFIED_PROTECTED = 3;
	/**
	 * Extended constants start at 4 because the four base attributes come first, and they follow
	 * the order of extendedCategoryAttributes, so EXT_BLACK is 4 + 9 = 13.
	 */
	public static final short EXT_BLUE    = 4;
	public static final short EXT_GREEN = 5;
	public static final short EXT_PINK = 6;
	public static final short EXT_RED         = 7;
	public static final short EXT_TURQUOISE      = 8;
	public static final short EXT_WHITE = 9;
	public static final short EXT_YELLOW = 10;
	public static final short EXT_DEFAULT_INTENSIFIED     = 11;
	public static final short EXT_DEFAULT     = 12;
	public static final short EXT_BLACK = 13;	
	/**
	 * Graphics constants start at 4 + 10 = 14 and run to 30 in the order of
	 * graphicsCategoryAttributes; GR_GREEN is 14 + 4 = 18, the slot of the gGR entry.
	 */
	public static final short GR_DEFAULT     = 14;	
	public static final short GR_BLUE = 15;
	public static final short GR_RED = 16;
	public static final short GR_PINK = 17;		
	public static final short GR_GREEN = 18;
	public static final short GR_TURQUOISE    = 19;	
	public static final short GR_YELLOW = 20;	
	public static final short GR_WHITE = 21;	
	public static final short GR_BLACK          = 22;	
	public static final short GR_DARKBLUE    = 23;	
	public static final short GR_ORANGE         = 24;	
	public static final short GR_PURPLE = 25;
	public static final short GR_DARKGREEN = 26;	
	public static final short GR_DARKTURQUOISE    = 27;	
	public static final short GR_MUSTARD  = 28;	
	public static final short GR_GREY = 29;	
	public static final short GR_BROWN    = 30;
	
	/**
	 * Returned by getTraceName.
	 */
	static final String COLOR_REMAP_MODEL3270_TRACE_NAME = "ColorRemapModel3270_Trace";
    /**
     * Index of the graphics entry in categories; when the screen background is remapped, the base
     * class leaves the background slots of this category unchanged.
     */
    public static final int COLOR_REMAP_MODEL3270_GRAPHICS_CATEGORY= 2;
	/**
	 * These lengths must equal the number of entries the constructor fills, because the OIA index
	 * methods and the base class offset sums read them, and the base class init calls
	 * getDefaultColor on every entry, so a null slot would throw there.
	 */
	static final ColorRemapAttribute baseCategoryAttributes []  = new ColorRemapAttribute[4];
	static final ColorRemapAttribute extendedCategoryAttributes []  =  new ColorRemapAttribute[10];
	static final ColorRemapAttribute graphicsCategoryAttributes []  =  new ColorRemapAttribute[17];
	static final ColorRemapAttribute oiaCategoryAttributes []  = new ColorRemapAttribute[5];
	static final ColorRemapAttribute otherCategoryAttributes []  = new ColorRemapAttribute[1];
	// 5 categories for 3270
	static final ColorRemapCategory categories[] = new ColorRemapCategory[5];

/**
  * Constructor.
  */

	public ColorRemapModel3270 (Environment env) {
		
		// Each label comes from Environment under the clrmp group, while the property name is what
		// the base class matches in getCategoryAndAttribute and passes to getLongProperty to read
		// the current color.
		baseCategoryAttributes[0]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_NU"),
				"bNU",
				toRGB(true, Color.green));
		// Defaults are packed with toRGB(true, ...), which fills only the low 32 bits, so
		// fromRGB(false, ...) yields 0,0,0 and init starts every background slot as black; red
		// here becomes 0xFF0000 in the foreground half.
		baseCategoryAttributes[1]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_IU"),
				"bIU",
				toRGB(true, Color.red));
		baseCategoryAttributes[2]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_NP"),
				"bNP",
				toRGB(true, Color.cyan));
		baseCategoryAttributes[3]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_IP"),
				"bIP",
				toRGB(true, Color.white));
		
		//Extended category
		extendedCategoryAttributes[0]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_BL"),
				"eBL",
				toRGB(true, CUSTOMBLUE));
		extendedCategoryAttributes[1]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_GN"),
				"eGN",
				toRGB(true, Color.green));
		extendedCategoryAttributes[2]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_PK"),
				"ePK",
				toRGB(true, Color.magenta));
		extendedCategoryAttributes[3]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_RD"),
				"eRD",
				toRGB(true, Color.red));
		extendedCategoryAttributes[4]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_TQ"),
				"eTQ",
				toRGB(true, Color.cyan));
		extendedCategoryAttributes[5]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_WT"),
				"eWT",
				toRGB(true, Color.white));
		extendedCategoryAttributes[6]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_YW"),
				"eYW",
				toRGB(true,Color.yellow));
		extendedCategoryAttributes[7]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_DI"),
				"eDI",
				toRGB(true,Color.white));
		extendedCategoryAttributes[8]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_DF"),
				"eDF",
				toRGB(true, Color.green));
		extendedCategoryAttributes[9]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_BK"),
				"eBK",
				toRGB(true, Color.black));
		
		//Graphics category
		graphicsCategoryAttributes[0]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_DF"),
				"gDF",
				toRGB(true, new Color(0,255,0)));
		// Graphics defaults are explicit RGB triples; (120, 144, 240) equals CUSTOMBLUE, the
		// default used for eBL.
		graphicsCategoryAttributes[1]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_BL"),
				"gBL",
				toRGB(true, new Color(120, 144, 240)));
		graphicsCategoryAttributes[2]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_RD"),
				"gRD",
				toRGB(true, new Color(255,0,0)));
		graphicsCategoryAttributes[3]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_PK"),
				"gPK",
				toRGB(true, new Color(255,0,255)));
		graphicsCategoryAttributes[4]= new ColorRemapAttribute(
				 env.getMessage("clrmp","KEY_CLRMAP_3270_GN"),
				 "gGR",
				 toRGB(true, new Color(0,255,0)));
		 
		graphicsCategoryAttributes[5]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_TQ"),
				"gTQ",
				toRGB(true, new Color(0,255,255)));
		graphicsCategoryAttributes[6]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_YW"),
				"gYW",
				toRGB(true, new Color(255,255,0)));
		graphicsCategoryAttributes[7]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_WT"),
				"gWT",
				toRGB(true, new Color(255,255,255)));
		graphicsCategoryAttributes[8]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_BK"),
				"gBK",
				toRGB(true, new Color(0,0,0)));
		graphicsCategoryAttributes[9]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_DB"),
				"gDB",
				toRGB(true, new Color(0,0,128)));
		graphicsCategoryAttributes[10]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_OR"),
				"gOG",
				toRGB(true, new Color(255,162,0)));
		graphicsCategoryAttributes[11]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_PP"),
				"gPL",
				toRGB(true, new Color(128,0,128)));
		graphicsCategoryAttributes[12]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_DG"),
				"gDG",
				toRGB(true, new Color(0,128,0)));
		graphicsCategoryAttributes[13]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_DT"),
				"gDT",
				toRGB(true, new Color(0,128,128)));
		graphicsCategoryAttributes[14]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_MD"),
				"gMD",
				toRGB(true, new Color(160,160,0)));
		graphicsCategoryAttributes[15]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_GY"),
				"gGY",
				toRGB(true, new Color(192,192,192)));
		graphicsCategoryAttributes[16]= new ColorRemapAttribute(
				env.getMessage("clrmp","KEY_CLRMAP_3270_BR"),
				"gBT",
				toRGB(true, new Color(73,36,0)));
		
                 //OIA category
		oiaCategoryAttributes[0]= new ColorRemapAttribute(
							env.getMessage("clrmp","KEY_CLRMAP_3270_SI"),
							"oSI",
							toRGB(true, CUSTOMBLUE));
		oiaCategoryAttributes[1]= new ColorRemapAttribute(
							env.getMessage("clrmp","KEY_CLRMAP_3270_II"),
							"oII",
							toRGB(true, Color.white));
		
		oiaCategoryAttributes[2]= new ColorRemapAttribute(
							env.getMessage("clrmp","KEY_CLRMAP_3270_AI"),
							"oAI",
							toRGB(true, Color.yellow));													
		oiaCategoryAttributes[3]= new ColorRemapAttribute(
							env.getMessage("clrmp","KEY_CLRMAP_3270_EI"),
							"oEI",
							toRGB(true, Color.red));
		// oOB is the fifth OIA entry, so its absolute slot is 31 + 4 = 35, the value
		// getOIABackGroundIndex returns; during remapping the base class finds it by this name and
		// writes its mapped background color directly.
		oiaCategoryAttributes[4]= new ColorRemapAttribute(
							env.getMessage("clrmp","KEY_CLRMAP_3270_OB"),
							"oOB",
							toRGB(true, Color.black));
		// Other category
		otherCategoryAttributes[0]= new ColorRemapAttribute(
							env.getMessage("clrmp","KEY_CLRMAP_SCREEN_BG"),
							"sBG",
							toRGB(true, Color.black));
		
		// Set all default values for all categories and attributes
		categories[0] = new ColorRemapCategory(
							env.getMessage("clrmp","KEY_CLRMAP_3270_BA"),
							baseCategoryAttributes);
		categories[1] = new ColorRemapCategory(
							env.getMessage("clrmp","KEY_CLRMAP_3270_EA"),
							extendedCategoryAttributes);

		// Must stay at index 2 to agree with COLOR_REMAP_MODEL3270_GRAPHICS_CATEGORY.
		categories[2] = new ColorRemapCategory(
							env.getMessage("clrmp","KEY_CLRMAP_3270_GA"),
							graphicsCategoryAttributes);
							
		categories[3] = new ColorRemapCategory(
							env.getMessage("clrmp", "KEY_CLRMAP_3270_OC"),
							oiaCategoryAttributes);
		// sBG is the only attribute here, so getCategoryAndAttribute("sBG") returns {4, 0}, slot
		// 36; remapping it copies the mapped background into each slot whose stored background is
		// black, except in the OIA and graphics categories. All five entries must be set before
		// super.init, which sizes the color arrays from these lengths.
		categories[4] = new ColorRemapCategory(
							env.getMessage("clrmp", "KEY_CLRMAP_OTHER_CAT"),
							otherCategoryAttributes);
		
		// Initialize all colors in ColorRemapModel architecture...
		super.init(categories);
	}
	
	/**
		* Return the trace name.
		* @return trace name
		*/
	public String getTraceName() {
		return COLOR_REMAP_MODEL3270_TRACE_NAME;
	}

	// OIA attributes follow the base, extended and graphics attributes,
	// so OIA start index is the length of base, extended, and graphics
	public int getOIAStartIndex() {
		// With the array sizes 4, 10 and 17, this is 31.
		return baseCategoryAttributes.length + extendedCategoryAttributes.length +graphicsCategoryAttributes.length;
	}
	public int getOIAEndIndex() {
		// This is 31 + 5 - 1 = 35. The OIA background is the final OIA slot, so end and background
		// match.
		return baseCategoryAttributes.length + extendedCategoryAttributes.length + graphicsCategoryAttributes.length + oiaCategoryAttributes.length -1;
	}
	/**
	 * Same value as getOIAEndIndex, 35; getOiaAttributeType tests it only after the range check,
	 * so only slot 35 reports OIA_BG_ATTRIBUTE, and getOIAColor reads that slot from the
	 * background array while slots 31 to 34 come from the foreground array.
	 */
	public int getOIABackGroundIndex() {
		return baseCategoryAttributes.length + extendedCategoryAttributes.length + graphicsCategoryAttributes.length + oiaCategoryAttributes.length -1;
	}
	public int getOIAIndex(int kind) {
		// The OIA kinds map onto the OIA array order: 0 gives 31 and 4 gives 35. An unknown kind
		// gives -1, which getOIAColor returns as null.
		switch (kind) {
			case OIA_STATUS:
			return getOIAStartIndex();
		case OIA_INFORMATION:
			return getOIAStartIndex()+1;
		case OIA_ATTENTION:
			return getOIAStartIndex()+2;
		case OIA_ERRORS:
			return getOIAStartIndex()+3;
		// 31 + 4 = 35 matches getOIABackGroundIndex, so getOIAColor(OIA_BACKGROUND) returns a
		// background color.
		case OIA_BACKGROUND:
			return getOIAStartIndex()+4;
		}
		// in case there is any incorrect index
		return -1;
	}
}

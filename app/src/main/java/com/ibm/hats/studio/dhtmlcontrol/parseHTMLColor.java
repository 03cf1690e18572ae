/*
 * Checks whether a string is a valid HTML color in one of three forms: an rgb(...) triple, a '#'
 * hex code, or a known color name. isHTMLColor trims and lowercases the input, then hands it to
 * exactly one of isRGB, isHexadecimal or isColorName. Those three do no normalizing of their own,
 * so a direct caller must pass trimmed, lowercase text. TabbedFolder uses isHTMLColor to reject
 * outline colors before storing them.
 */
package com.ibm.hats.studio.dhtmlcontrol;

public class parseHTMLColor {
	
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";
	
	public static final String[] BASIC_COLORS = {"aqua","black","blue","fuchsia","gray","green","lime","maroon","navy","olive","purple","red","silver","teal","white","yellow"};

	public static boolean isHTMLColor(String color) {
		// Trimming and lowercasing let " #ABCDEF " and "Red" pass; a null argument throws
		// NullPointerException.
		color = color.trim().toLowerCase();
		// The rgb check comes first, so any value containing "rgb(" is judged only by isRGB, even
		// if it also starts with '#'.
		if(color.indexOf("rgb(")>=0)
		{
			return isRGB(color);
		}
		else if(color.startsWith("#"))
		{
			return isHexadecimal(color);
		}
		else
		{
			return isColorName(color);
		}
	}
	
	public static boolean isRGB(String color) {
		int index = color.indexOf("rgb(");
		if(color.length() < 5) return false;
		// Drops the first four characters and the last one, then adds a comma so each part ends
		// with one; "rgb(10, 20,30)" becomes "10, 20,30,".
		String subStr = color.substring(4,color.length()-1) + ",";
		int count = 0;
		String num = "";
		// Each part is trimmed and must parse as an integer from 0 to 255. "rgb(1,,2)" fails on
		// the empty part, and "rgb(1,2,300)" fails the range check.
		while(subStr.indexOf(",")!=-1) {
			try
			{
				num = subStr.substring(0,subStr.indexOf(","));
				int vnum = Integer.parseInt(num.trim());
				if(vnum>=0&&vnum<=255)
				{
					subStr = subStr.substring(subStr.indexOf(",")+1);
					count++;
				}
				else
					return false;
			}catch(Exception e){System.out.println(e);return false;}
		}
		// Exactly three parts are needed, so "rgb(1,2)" gives 2 and is rejected, and a fourth
		// value is rejected too.
		if(count != 3) return false;
		else return true;
	}

	public static boolean isHexadecimal(String color) {
		
		
		// Only the seven-character form is accepted, so the three-digit shorthand "#fff" returns
		// false.
		if(color.length()!=7) return false;
		
		// Starts at index 1 because isHTMLColor sends only strings beginning with '#'; only
		// lowercase hex digits match, so uppercase must be lowercased first.
		for(int i=1; i<color.length(); i++)
		{
			char c = color.charAt(i);
			switch(c) {
			
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case 'a':
			case 'b':
			case 'c':
			case 'd':
			case 'e':
			case 'f':
				break;
			default:
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Exact, case-sensitive comparison against a fixed list of names; leading or trailing spaces
	 * or capital letters make it return false.
	 */
	public static boolean isColorName(String color) {
		if(color.equals("aliceblue") || color.equals("antiquewhite") || color.equals("aqua") || color.equals("aquamarine") || color.equals("azure") ||
				color.equals("beige") || color.equals("bisque") || color.equals("black") || color.equals("blanchedalmond") || color.equals("blue") ||
				color.equals("blueviolet") || color.equals("brown") || color.equals("burlywood") || color.equals("cadetblue") || color.equals("chartreuse") ||
				color.equals("chocolate") || color.equals("coral") || color.equals("cornflowerblue") || color.equals("cornsilk") || color.equals("crimson") || color.equals("cyan") ||
				color.equals("darkblue") || color.equals("darkcyan") || color.equals("darkgoldenrod") || color.equals("darkgray") || color.equals("darkgreen") || color.equals("darkkhaki") ||
				color.equals("darkmagenta") || color.equals("darkolivegreen") || color.equals("darkorange") || color.equals("darkorchid") || color.equals("darkred") || color.equals("darksalmon") ||
				color.equals("darkseagreen") || color.equals("darkslateblue") || color.equals("darkslategray") || color.equals("darkturquoise") || color.equals("darkviolet") || color.equals("deeppink") ||
				color.equals("deepskyblue") || color.equals("dimgray") || color.equals("dodgerblue") ||
				color.equals("firebrick") || color.equals("floralwhite") || color.equals("forestgreen") || color.equals("fuchsia") ||
				color.equals("gainsboro") || color.equals("ghostwhite") || color.equals("gold") || color.equals("goldenrod") || color.equals("gray") || color.equals("green") || color.equals("greenyellow") ||
				color.equals("honeydew") || color.equals("hotpink") ||
				color.equals("indianred") || color.equals("indigo") || color.equals("ivory") ||
				color.equals("khaki") ||
				color.equals("lavender") || color.equals("lavenderblush") || color.equals("lawngreen") || color.equals("lemonchiffon") || color.equals("lightblue") || color.equals("lightcoral") ||
				color.equals("lightcyan") || color.equals("lightgoldenro") || color.equals("lightgrey") || color.equals("lightgreen") || color.equals("lightpink") || color.equals("lightsalmon") ||
				color.equals("lightseagreen") || color.equals("lightskyblue") || color.equals("lightslateblue") || color.equals("lightslategray") || color.equals("lightsteelblue") || color.equals("lightyellow") ||
				color.equals("lime") || color.equals("limegreen") || color.equals("linen") ||
				color.equals("magenta") || color.equals("maroon") || color.equals("mediumaquamarine") ||
				color.equals("mediumblue") || color.equals("mediumorchid") || color.equals("mediumpurple") || color.equals("mediumseagreen") ||
				color.equals("mediumslateblue") || color.equals("mediumspringgreen") || color.equals("mediumturquoise") || color.equals("mediumvioletred") ||
				color.equals("midnightblue") || color.equals("mintcream") || color.equals("mistyrose") || color.equals("moccasin") ||
				color.equals("navajowhite") || color.equals("navy") ||
				color.equals("oldlace") || color.equals("olive") || color.equals("olivedrab") || color.equals("orange") || color.equals("orangered") || color.equals("orchid") ||
				color.equals("palegoldenrod") || color.equals("palegreen") || color.equals("paleturquoise") || color.equals("palevioletred") || color.equals("papayawhip") || color.equals("peachpuff") ||
				color.equals("peru") || color.equals("pink") || color.equals("plum") || color.equals("powderblue") || color.equals("purple") ||
				color.equals("red") || color.equals("rosybrown") || color.equals("royalblue") ||
				color.equals("saddlebrown") || color.equals("salmon") || color.equals("sandybrown") || color.equals("seagreen") || color.equals("seashell") || color.equals("sienna") ||
				color.equals("silver") || color.equals("skyblue") || color.equals("slateblue") || color.equals("slategray") || color.equals("snow") || color.equals("springgreen") || color.equals("steelblue") ||
				color.equals("tan") || color.equals("teal") || color.equals("thistle") || color.equals("tomato") || color.equals("turquoise") ||
				color.equals("violet") || color.equals("violetred") ||
				color.equals("wheat") || color.equals("white") || color.equals("whitesmoke") ||
				color.equals("yellow") || color.equals("yellowgreen")		
				) {
			return true;	
		}
		else
			return false;
	}
}

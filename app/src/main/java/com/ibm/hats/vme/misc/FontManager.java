/*
 * Caches SWT fonts per display so that repeated requests for the same name, size and style return
 * one shared Font. getInstance keeps one manager per display in the static managers table. getFont
 * looks up a FontInfo key in that manager's own table and creates and stores the font when no
 * entry is found.
 */
package com.ibm.hats.vme.misc;

import java.util.Hashtable;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * Purpose of class is to avoid creating the same font
 */
public class FontManager {
    private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
    
	private Display display;
	private Hashtable fonts;
	private static Hashtable managers = new Hashtable();
	private static class FontInfo{

		public String name;
		public int size;
		public int style;

		public FontInfo(String n, int s, int sty){
			name = n;
			size = s;
			style = sty;
		}
		public boolean equals(Object obj) {
			if ((obj instanceof FontInfo)){
				FontInfo f1 = FontInfo.this;
				FontInfo f2 = (FontInfo) obj;
				return ((f1 == f2) || (f1.name.equalsIgnoreCase(f2.name) && (f1.size == f2.size) && (f1.style == f2.style)));
			}
			return false;
		}
		public int hashCode() {
		  // Size and style are shifted into separate bit ranges before they are added to the
		  // name's hash.
		  return name.hashCode()+(size<<8)+(style<<16);
		}

	}

	
	private  FontManager(Display d){
		display=d;
		fonts =new Hashtable();
	}
	
	public Font getFont(String name, int size, int style){
		FontInfo fi = new FontInfo(name, size, style);
		Font font = (Font) fonts.get(fi);
		if (font == null) {
			font = new Font(display, name, size, style);
			fonts.put(fi, font);
		}	
		return font;
	}
	
	public static FontManager getInstance(){
		return getInstance(Display.getDefault());
	}
	/**
	 * A null or disposed display yields null, and no manager is stored for it.
	 */
	public static FontManager getInstance(Display d){
		if (d!=null && !d.isDisposed()){
			FontManager mgr = (FontManager)managers.get(d);
			if (mgr!=null)
				return mgr;
			else{
				FontManager fm = new FontManager(d);
				managers.put(d, fm);
				return fm;
			}
		}
		return null;
	}
}

/*
 * Base for the PDF font dictionaries: createFont picks a concrete subclass by base font name, and
 * that subclass's init override fills Type, Name, BaseFont, Subtype and often FirstChar, LastChar
 * and Widths. The need* methods tell the caller which companion objects (CID font, embedded font
 * file, font descriptor, encoding) to create, and the object numbers of those objects come back
 * through setFontDescriptor, setDescendantFont and setEncoding. The metric getters feed
 * PDFFontDescriptor. Static helpers choose default font names, sizes, cpi and lpi from the
 * language and the current locale.
 */
package com.ibm.eNetwork.pdf;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.util.Locale;

abstract class PDFFont extends PDFDictionary
{
	PDFName name;
	String baseFont;
	String subtype;
	String encoding;
	int cpi;
	int lpi;
	int fontSize;

	PDFWidths widths;
	/**
	 * Glyph width used for every code when widths are created lazily; cpi and fontSize set it in
	 * init, and createWidths overwrites it.
	 */
	int defaultWidth;

    /**
     * Evaluates to 600, the value init also derives for 10 cpi at font size 240.
     */
    private static final int DEFAULT_WIDTH = 1000*6/10;
    private static final int DEFAULT_FONT_SIZE = 240;
    private static final int DEFAULT_CPI = 10;
    private static final int DEFAULT_CPI_FOR_A4 = 12;
    private static final int DEFAULT_LPI = 6;

    static String FONT_COURIER				 = "Courier";
    static String FONT_COURIERNEWPSMT		 = "CourierNewPSMT";
    static String FONT_COURIERNEWPSBOLDMT	 = "CourierNewPS-BoldMT";
    static String FONT_LUCIDACONSOLE		 = "LucidaConsole";
    static String FONT_COURIERTHAI			 = "CourierThai";
    static String FONT_SHALOM				 = "Shalom";
    static String FONT_NARKISSIM			 = "NarkissimHebrew";
    static String FONT_NARKISS_TAM			 = "NarkissTamHebrew";
    static String FONT_TYPING_ARABIC		 = "TypingArabic";
    static String FONT_CUMBERLAND			 = "Cumberland";
    static String FONT_KOZMINPRO			 = "KozMinPro-Regular-Acro";
    static String FONT_MSUNGSTD				 = "MSungStd-Light-Acro";
    static String FONT_STSONGSTD			 = "STSongStd-Light-Acro";
    static String FONT_HYSMYEONGJOSTD		 = "HYSMyeongJoStd-Medium-Acro";
    
    private static String FONT_STYLE_BOLD		 = ",Bold";
    private static String FONT_STYLE_ITALIC		 = ",Italic";
    private static String FONT_STYLE_BOLDITALIC  = ",BoldItalic";
    private static String FONT_BOLD_SUFFIX		 = "-Bold";
    private static String FONT_OBLIQUE_SUFFIX	 = "-Oblique";
    private static String FONT_BOLDOBLIQUE_SUFFIX= "-BoldOblique";
    private static String DEFAULT_FONT			 = PDFFont.FONT_COURIER;

    PDFFont()
    {
        super();
        init();
    }

    PDFFont( int objno )
    {
        super( objno );
        init();
    }

    PDFFont( int objno, int genno )
    {
        super( objno, genno );
        init();
    }

    /**
     * This constructor calls the init override of the subclass. That init runs before the
     * subclass's own field initializers, so a subclass field that init assigns must not have an
     * initializer, or the initializer would overwrite it.
     */
    PDFFont( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        init( name, baseFont, encoding, cpi, lpi, fontSize );
    }

    /**
     * The private init runs first so that Type and the default width are in place before the name,
     * base font and the cpi-derived width are set.
     */
    void init( 	PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        init();
        setName(name);
        setBaseFont(baseFont);
        this.encoding=encoding;
		this.cpi = cpi;
		this.lpi = lpi;
		this.fontSize = fontSize;
		// The zero check avoids a division by zero, and in that case the width stays at
		// DEFAULT_WIDTH. Example: cpi 10 and fontSize 240 give 1440000/2400 = 600, and cpi 12
		// gives 500.
		if (cpi != 0 && fontSize != 0)
			this.defaultWidth = 24*60*1000/(cpi*fontSize);
    }

    private void init()
    {
        put("Type", "Font");
        this.defaultWidth = DEFAULT_WIDTH;
    }

    /**
     * Keeps the name in a field and also writes it to the dictionary, so later calls replace both.
     */
    void setName( PDFName name )
    {
    	this.name = name;
    	put("Name", name);
    }

    void setBaseFont(String baseFont)
    {
    	this.baseFont = baseFont;
    	put("BaseFont", baseFont);
    }

    String getBaseFont()
    {
        return baseFont;
    }

    void setSubtype( String subType )
    {
    	this.subtype = subType;
        put("Subtype", subType);
    }

	String getSubtype()
	{
		return subtype;
	}

	int getFontSize()
	{
		return this.fontSize;
	}
	
	protected String getFontName()
	{
		return "";
	}

	abstract boolean needCIDFont();
	abstract boolean needFontFile();
	abstract boolean needFontDescriptor();

    /**
     * Returns a new descriptor each time, with values read from this font at that moment.
     */
    PDFFontDescriptor getFontDescriptor()
    {
        return new PDFFontDescriptor(this);
    }
   	
	void setFontDescriptor(int fontDescriptor)
	{
		put("FontDescriptor", fontDescriptor);
	}

    /**
     * Default for fonts that have no CID descendant; subclasses that need one override this.
     */
    PDFCIDFont getCIDFont()
    {
    	return null;
    }
    
    /**
     * Default is no embedded font file; subclasses whose needFontFile returns true override this
     * to load their file through pdf.
     */
    PDFFontFileStream getFontFileStream(PDF pdf)
    {
    	return null;
    }

	/**
	 * DescendantFonts must be an array, so the single object number is wrapped in a one-element
	 * array.
	 */
	void setDescendantFont(int cidFont)
	{
		PDFArray descendantFont = new PDFArray();
		descendantFont.append(cidFont);
		put("DescendantFonts", descendantFont);
	}

	//
	// per font parameters
	//

	int getItalicAngle()
	{
		// The angle in degrees, counterclockwise from the vertical, of the vertical strokes
		// of the glyphs, with negative values for right-leaning fonts.
		return 0;
	}

	/**
	 * Builds a new array on each call, so callers may keep or change the result without affecting
	 * other callers.
	 */
	PDFArray getFontBBox()
	{
		// The font bounding box in the glyph coordinate system.
		PDFArray bbox = new PDFArray();
		bbox.append(new PDFNumeric(-23));	// xMin
		bbox.append(new PDFNumeric(-250));	// yMin
		bbox.append(new PDFNumeric(715));	// xMax
		bbox.append(new PDFNumeric(805));	// yMax
		return bbox;
	}

	int getUnderlinePosition()
	{
		// The vertical position of the underline line for this font.
		// A negative value indicates a position below the baseline.
		return -100;
	}

	int getCapHeight()
	{
		// The height in glyph space units of the flat capital letters.
		return 562;
	}

	int getAscender()
	{
		// The maximum height in glyph space units above the baseline.
		return 629;
	}

	int getDescender()
	{
		// The maximum depth in glyph space units below the baseline.
		return -157;
	}
	
	int getFontBBoxPosition()
	{
		return -250;
	}

	int getFontBBoxHeight()
	{
		// 805 - (-250) = 1055, which must change together with the yMin and yMax returned by
		// getFontBBox.
		return 1055;			//bbox.yMax - bbox.yMin
	}

	/**
	 * The flag bits are numbered from 1, so bit 2 is worth 2 and bit 3 is worth 4, giving 6.
	 */
	int getFlags()
	{
		// Serif (bit 2) and Symbolic (bit 3)
		return 6;
	}

	int getStemV()
	{
		// The thickness, measured horizontally, of the vertical stems of glyphs
		return 0;
	}

	boolean needEncoding()
	{
		return true;
	}

	void setEncoding(int encoding)
	{
		put("Encoding", new PDFObjectReference(encoding));
	}

	/**
	 * Also resets defaultWidth, so a fixed width passed by a subclass overrides the width derived
	 * from cpi and font size.
	 */
	PDFWidths createWidths(int firstChar, int lastChar, int allWidth)
	{
        defaultWidth = allWidth;
		widths = new PDFWidths(firstChar, lastChar, allWidth);
		return widths;
	}

    /**
     * When no widths exist yet they are created for codes 32 to 255 at the current default width.
     */
    PDFWidths getWidths()
    {
        if (widths == null)
            createWidths(32, 255, getDefaultWidth());
    	return widths;
    }

    int getDefaultWidth()
    {
        return defaultWidth;
    }
    
    /**
     * True when fontName equals inFont or its bold name, e.g. "Courier-Bold" matches "Courier" and
     * "LucidaConsole,Bold" matches "LucidaConsole". A null fontName gives false.
     */
    private static boolean compareFonts( String fontName, String inFont )
    {
    	if (fontName != null)
    	{
    		return fontName.equals(inFont) || fontName.equals(getBoldFontName(inFont) );
    	}
    	return false;
    }

	/**
	 * Every test is an exact comparison, so the order of the tests affects nothing. A null base
	 * font or an unlisted one, such as the Narkiss names, returns null, and the caller must handle
	 * that.
	 */
	static PDFFont createFont( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
	{
        if (compareFonts(baseFont, FONT_COURIER))
            return new PDFFontCourier(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_COURIERNEWPSMT))
            return new PDFFontCourierNewPSMT(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_LUCIDACONSOLE))
            return new PDFFontLucidaConsole(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_KOZMINPRO))
            return new PDFFontKozMinPro(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_COURIERTHAI))
            return new PDFFontCourierThai(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_MSUNGSTD))
            return new PDFFontMSungStd(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_STSONGSTD))
            return new PDFFontSTSongStd(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_HYSMYEONGJOSTD))
            return new PDFFontHYSMyeongJoStd(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_SHALOM))
            return new PDFFontShalom(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_CUMBERLAND))
            return new PDFFontCumberland(name, baseFont, encoding, cpi, lpi, fontSize);
        else if (compareFonts(baseFont, FONT_TYPING_ARABIC))
            return new PDFFontTypingArabic(name, baseFont, encoding, cpi, lpi, fontSize);            

        return null;
    }

	/**
	 * lpi is not used; 17 cpi gives 7, 12 cpi gives 10, and any other value gives 12.
	 */
	static int calculatePoints(int cpi, int lpi)
	{
		if (cpi == 17)
			return 7;
		if (cpi == 12)
			return 10;
		return 12;
	}
	
	/**
	 * Several fonts reach the final suffix rule, e.g. "Courier" becomes "Courier-Bold". The four
	 * CJK names come back unchanged, so regular and bold share one name.
	 */
	static String getBoldFontName( String font )
	{
		if (FONT_COURIERNEWPSMT.equals(font) )
			return FONT_COURIERNEWPSBOLDMT;
		
		if (FONT_LUCIDACONSOLE.equals(font) )
			return FONT_LUCIDACONSOLE + FONT_STYLE_BOLD;
		
		if (FONT_KOZMINPRO.equals(font) )	//CJK font with no boldface
			return font;
		if (FONT_MSUNGSTD.equals(font) )
			return font;
		if (FONT_STSONGSTD.equals(font) )
			return font;
		if (FONT_HYSMYEONGJOSTD.equals(font) )
			return font;
		
		return font + FONT_BOLD_SUFFIX;
	}
	
	/**
	 * Traditional and simplified Chinese share the language code "zh". A "zh" request therefore
	 * gets MSungStd unless the current locale's country is CN, in which case it falls through to
	 * STSongStd.
	 */
	static String getDefaultFont(String language)
	{
		if (Locale.JAPANESE.getLanguage().equals(language) )
			return FONT_KOZMINPRO;
		if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(language) && !Locale.SIMPLIFIED_CHINESE.getCountry().equals(HODLocaleInfo.getCurrentLocale().getCountry()) )
			return FONT_MSUNGSTD;
		if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language) )
			return FONT_STSONGSTD;
		if (Locale.KOREA.getLanguage().equals(language) )
			return FONT_HYSMYEONGJOSTD;
		if ("th".equals(language) )
			return FONT_COURIERTHAI;
		if ("ar".equals(language) )
			return FONT_TYPING_ARABIC;
		if ("he".equals(language) )
			return FONT_SHALOM;
		
		return DEFAULT_FONT;
	}
	/**
	 * The language argument is ignored; every language gets 240.
	 */
	static int getDefaultFontSize(String language)
	{
		return DEFAULT_FONT_SIZE;
	}

	/**
	 * The language argument is ignored, and only the current locale's country decides the result.
	 */
	static int getDefaultCpi(String language)
	{
		/*
		 * If user locale is US or CANADA then return the default cpi as 10
		 * If not, return the default cpi as 12
		 */
		String country = HODLocaleInfo.getCurrentLocale().getCountry();
		
		if(country.equals(Locale.US.getCountry()))
			return DEFAULT_CPI;
		else if (country.equals(Locale.CANADA.getCountry()))
			return DEFAULT_CPI;
		else
			return DEFAULT_CPI_FOR_A4;
	}
	/**
	 * The language argument is ignored; every language gets 6.
	 */
	static int getDefaultLpi(String language)
	{
		return DEFAULT_LPI;
	}
}

/*
 * Turns rows of host-supplied number text into a multi-series line chart, saves it as a JPEG file
 * and returns the file's relative URL path. paint() is the only entry that needs no prior setup:
 * it reads the image size, then converData and parseData rewrite each cell into plain decimal
 * text, handling thousands and decimal separators, a trailing minus sign and Arabic-Indic digits.
 * getLineData then finds the value range, and paint hands the image to paintLine or
 * paintLineNegative depending on whether any '-' was seen. Each painter draws the background,
 * axes, column labels, points, segments, markers, value labels and wrapped legend rows, then calls
 * generateJPG. Cells that parse to zero or fail to parse are recorded in stored, so they keep
 * their own text on screen and can be left unconnected. setArabicNumerals must be called before
 * paint for the digit handling to apply.
 */
package com.ibm.hats.widget;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Class to create the line graph
 */
public class LineGraph extends JComponent{
    private final static String Copyright = "(C) Copyright Example Vendor 2003.";
	private static final String CLASSNAME = LineGraph.class.getName();

    private String title;
    private String AxisTitle;
    /**
     * Every width and height is measured with this font, and paint sets the same font on the
     * Graphics2D, so measured sizes match the drawn text.
     */
    private Font font = new Font("SansSerif",Font.PLAIN,12);
    /**
     * Set only by paint, so getLegendsHeight and the painters depend on paint having run first.
     */
    private FontRenderContext frc;
    
    /**
     * Taken from the size of the first data row; labels and every other data row are read at
     * indexes 0..columns-1, so each needs at least this many entries.
     */
    private int columns;
    /**
     * Number of data rows, one plotted line per row; colors and legends are indexed by the same
     * row number.
     */
    private int dataset;

    private int maxLabelWidth = 0;
    private int maxLabelHeight = 0;
    private int barSpacing = 0;

    private int graphwidth = 0;
    private int graphheight = 0;
    /**
     * Both range fields start at 0 and getLineData never resets them, so on a first paint maxValue
     * is at least 0 and minValue at most 0.
     */
    private double maxValue = 0;
    private double minValue = 0;
    /**
     * Shared with parseData, which sets this to 1 whenever a '-' appears in any cell and never
     * clears it between cells; paint uses it with negativeSign to choose the painter.
     */
    private int negativeCount = 0;
    private boolean negativeSign;
    /**
     * A Vector of Vectors of String, one inner Vector per data row; converData overwrites the
     * cells of the caller's own Vectors with their normalized text.
     */
    private Vector datas = new Vector();
    private Vector parsedDatas = new Vector();
    private Vector labels = new Vector();
    private Vector legends =new Vector();
    /**
     * Index 0 is the text drawn under the chart and index 1 is drawn at the top left; half the
     * width of index 1 sets the x position of the vertical axis.
     */
    private Vector axis = new Vector();
    /**
     * Index 0 holds the image width and index 1 the height, both as decimal strings read with
     * Integer.parseInt.
     */
    private Vector graphsize = new Vector();
    /**
     * Index 0 plus index 1 names the output directory, index 1 alone is the relative part returned
     * to the caller, and index 2 is the directory prefix for the background image.
     */
    private Vector graphpath = new Vector();
    /**
     * One "#rrggbb" string per data row, used for its line, value labels and legend swatch.
     */
    private Vector colors = new Vector();
    /**
     * Per-cell display text, sized [dataset][columns] by converData: "0" (or the Arabic-Indic
     * zero) for a cell that parsed to zero, the trimmed host text for a cell that failed to parse,
     * and null for any other cell.
     */
    private String[][] stored;

    private String graphimage;
    /**
     * Optional "#rrggbb" background fill, used only when non-empty.
     */
    private String graphcolor;
    private String axiscolor;
    private String labelcolor;

    /**
     * When true, the digits U+0660..U+0669 are mapped to '0'..'9' before parsing, and the cells
     * keep their Arabic-Indic form for display.
     */
    private boolean isArabic=false;
    
 	/**
 	 * Keeps references to the given Vectors without copying them or checking their sizes; all
 	 * parsing and drawing waits until paint.
 	 */
 	public LineGraph(Vector datas,Vector datacolor,Vector labels,Vector legends,
	Vector axis,Vector graphsize,Vector graphpath,String graphimage,String graphcolor,
	String axiscolor,String labelcolor){

		this.datas = datas;
		this.colors = datacolor;
		this.labels = labels;
		this.legends = legends;
		this.axis = axis;
		this.graphsize = graphsize;
		this.graphpath = graphpath;
		this.graphimage = graphimage;
		this.graphcolor = graphcolor;
		this.axiscolor = axiscolor;
		this.labelcolor = labelcolor;
		
	}

	/** This method is used to get the number of rows in which the Legends must be painted
 	* As the number of Legends are not known and the graph width is fixed for any number
 	* of Legends the entire drawing width must be scanned and necessary rows of Legends are 
 	* to be added so that the width does not exceed. Each Legend Rectangle is followed by its appropriate
 	* Legend Value which again is adjusted
 	* @param: int fontHeight - Height of the Font
 	*/
    public int getLegendsHeight(int fontHeight){
        //  Calculation to work out the Vertical placement
        //  of the TopRectangles and Legends
        int axisWidth=((int)(font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2;
        // Kept in step with each legend added to the current row.
        int lx=axisWidth;
        int legendsIndex=0; //Number of legends in the current row
        // Running text width of the legends tested for the current row; it always includes the
        // next legend so the fit test looks one legend ahead.
        int legendsWidth=(int)font.getStringBounds(((String)legends.elementAt(0)),frc).getWidth();
        int rectcount=1;    //The number of rows of Legends

        // A legend fits on the current row when one (fontHeight+5) swatch slot per legend so far,
        // plus the widths, plus the axis offset stays under graphwidth. For example, with
        // graphwidth 300, fontHeight 15, axisWidth 20 and three legends 100 wide: i=0 gives
        // 20+100+20=140 and fits, i=1 gives 40+200+20=260 and fits, i=2 gives 60+300+20=380 and
        // starts row 2, so 2 is returned.
        for(int i=0;i<legends.size();i++){
            if(((fontHeight+5)*(legendsIndex+1))+legendsWidth+axisWidth<graphwidth){
	            int jjj=(fontHeight+5)*(legendsIndex+1)+legendsWidth+axisWidth;
                lx=lx+fontHeight+(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+5;
                if(i!=legends.size()-1){
                    legendsWidth+=(int)font.getStringBounds(((String)legends.elementAt(i+1)),frc).getWidth();
                }
                legendsIndex++;
            }else{
                // A legend that does not fit starts a new row without being tested again, so one
                // very wide legend still takes a row of its own.
                rectcount++;
                legendsIndex=1;
                lx=axisWidth+fontHeight+(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+5; 
                if(i!=legends.size()-1){
                    legendsWidth=(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+(int)font.getStringBounds(((String)legends.elementAt(i+1)),frc).getWidth();
                }
            }
        }
        // The painters multiply this row count by (font height + descent) to get the pixel height
        // kept free at the bottom for legends.
        return rectcount;
    }

    /**
     * Returns the relative path from generateJPG, or an empty string when the file could not be
     * created. Each call reparses the stored cells and extends maxValue and minValue from their
     * earlier values.
     */
    public String paint(){
        String filepath=new String();
        // A missing or non-numeric size entry throws NumberFormatException out of paint.
        graphwidth = Integer.parseInt((String)(graphsize).elementAt(0));
        graphheight = Integer.parseInt((String)(graphsize).elementAt(1));
 	
        // The image is opaque RGB and starts black, so without a graphcolor or background image
        // the chart is drawn on black.
        BufferedImage bi = new BufferedImage(graphwidth,graphheight, BufferedImage.TYPE_INT_RGB);       
        Graphics g1 = bi.createGraphics();
        Graphics2D g2 = (Graphics2D)g1;
        g2.setFont(font);
        // Must be captured before converData and the painters run, since every text measurement
        // uses this context.
        frc=g2.getFontRenderContext();
 
        // An empty datas Vector makes elementAt(0) throw here, before any drawing.
        columns = ((Vector)datas.elementAt(0)).size();
        dataset = datas.size();
        // converData must come first: getLineData parses the rewritten cells, and parseData also
        // sets negativeCount and negativeSign, which decide the branch below.
        converData();
        getLineData();
        // negativeSign is only ever set to true once a '-' has been seen, so the negative layout
        // is used when any cell contained a minus sign, even one that then failed to parse.
        if(negativeCount>0 && negativeSign){
            filepath = paintLineNegative(g2,bi);
        }else{
            filepath = paintLine(g2,bi);
        }
        return filepath;
    }
    
    /* Some String Values may be converted to double for later use
 	* This is done appropriately and the maximum and minimum values are
 	* found and stored in the var maxValue and minValue
 	*/
    private void getLineData(){
        // Parses every cell of every row as converData left it; a cell that fails to parse would
        // throw, but parseData returns "0" for those.
        for(int j=0; j<datas.size();j++){
            Vector v=(Vector)datas.elementAt(j);
            for(int i=0;i<v.size();i++){
                if (isArabic) {
                    char[] myvar = ((String)v.elementAt(i)).toCharArray();
                    for(int p=0;p< myvar.length;p++){
                        if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
                            myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
                        }
                    }
                    String newval = new String(myvar);
                    maxValue = Math.max(maxValue,Double.parseDouble(newval));
                    minValue = Math.min(minValue,Double.parseDouble(newval));
                } else {
                    maxValue = Math.max(maxValue,Double.parseDouble(((String)v.elementAt(i))));
                    minValue = Math.min(minValue,Double.parseDouble(((String)v.elementAt(i))));
                }
            }
        }

    }
    
    /* Function to convert the Vector gathered from the host to required format */
    private void converData(){
        stored = new String[dataset][columns];  // holds zero values and unparseable host text for display

        // Each cell is trimmed, normalized by parseData and written back into the same position of
        // the caller's row Vector.
        for(int i=0;i<dataset;i++){
            for(int j=0;j<columns;j++){
                String tempData = (String)((Vector)datas.elementAt(i)).elementAt(j);
                tempData = tempData.trim();

                String parsedData = parseData(tempData,i,j);

                ((Vector)datas.elementAt(i)).setElementAt(parsedData,j);


            }

        }

    }

    /**
     * Rewrites one host cell into text Double.parseDouble accepts, with '.' as the decimal point
     * and no grouping marks, recording zero and unparseable cells in stored. Its inner names
     * dataset and datanumber hide the field of the same name and index the row and column. For
     * example "1.234,56" becomes "1234.56", "1,234.56" becomes "1234.56", "1,5" becomes "1.5" and
     * "12-" becomes "-12".
     */
    private String parseData(String tempData, int dataset, int datanumber){
        String subdata = new String();
        String hostdata = new String();

        int commaCount=0;
        int periodCount=0;
        int spaceCount=0;
        int negativeIndex=0;
        int germanCount=0;

        int commaIndex=0;
        int periodIndex=0;
        int germanIndex=0;

        StringBuffer databuffer = new StringBuffer();
        StringBuffer spacebuffer = new StringBuffer();
        StringBuffer negativeDatabuffer = new StringBuffer();

        hostdata = tempData;

        // A single pass counts commas, periods, spaces and apostrophes and keeps the index of the
        // last of each, which the rules below compare to decide which mark is the decimal point.
        for(int i=0;i<tempData.length();i++){

            if(tempData.charAt(i)==','){    //gets index if , is found
                commaCount++;
                commaIndex=i;
            }
            if(tempData.charAt(i)=='.'){    //gets index if . is found
                periodCount++;
                periodIndex=i;
            }
            if(tempData.charAt(i)==' '){   //gets count if space is found
                spaceCount++;
            }
            // Because the count is reset before each increment, negativeCount is 1 after any '-'
            // and negativeSign is always set to true here.
            if(tempData.charAt(i)=='-'){
                negativeCount = 0;
                negativeCount++;
                negativeIndex=i;
                if(negativeCount==1){
                    negativeSign = true;

                }else{
                    negativeSign = false;
                }

            }
            if(tempData.charAt(i)=='\''){
                germanCount++;
                germanIndex=i;

            }

        }
        // Spaces used as thousands separators are removed, as in "1 234" becoming "1234"; the
        // indexes found above are not recomputed after this.
        if(spaceCount!=0){  //removes all spaces

            for(int i=0;i<tempData.length();i++){
                if(tempData.charAt(i)!=' '){
                    spacebuffer.append(tempData.charAt(i));
                }
            }

            tempData = spacebuffer.toString();
        }



        // Only a '-' found past position 0 triggers this; the last character is dropped and a '-'
        // is put in front, so "12-" becomes "-12" while a leading "-12" stays as it is.
        if(negativeCount!=0 && negativeIndex!=0){   //moves a trailing - sign to the front

            subdata = tempData.substring(0, tempData.length()-1);
            tempData = negativeDatabuffer.append('-').append(subdata).toString();
            commaIndex++;   //the comma moved one place right with the sign in front

        }
        // Taken when commas and periods are equally many (including none of either), or when
        // commas and apostrophes are equally many and present; when there is no comma, period or
        // apostrophe at all, the text passes through unchanged.
        if((commaCount==periodCount) || (commaCount==germanCount && commaCount!=0 && germanCount!=0)){    
   
            // A comma or apostrophe after the last period marks a comma-decimal form: "1.234,5"
            // drops the period and becomes "1234.5", and "1'234,50" drops the apostrophe and
            // becomes "1234.50".
            if(commaIndex>periodIndex || germanIndex>periodIndex){      //if , is placed after . 
     
                for(int i=0;i<tempData.length();i++){
                    if(tempData.charAt(i)!='.' && tempData.charAt(i)!='\''){
                        databuffer.append(tempData.charAt(i));
                    }

                }
                tempData = databuffer.toString().replace(',','.');

            }
            else{

                // Otherwise the period is the decimal point and commas are grouping marks, so
                // "1,234.5" becomes "1234.5".
                for(int i=0;i<tempData.length();i++){   //if . is placed after ,

                    if(tempData.charAt(i)!=','){
                        databuffer.append(tempData.charAt(i));
                    }
                }
                tempData = databuffer.toString();   
               
            }

        }


        // A second set of rules for unequal counts; it can also run after the block above, for
        // example when commas and periods match but apostrophes do not.
        if(commaCount!=periodCount || commaCount!=germanCount){

            // Several commas and fewer periods mean the commas are grouping marks, so "1,234,567"
            // becomes "1234567".
            if(commaCount>periodCount && commaCount>1){ //if there are more than one ,'s

                for(int i=0;i<tempData.length();i++){
                    if(tempData.charAt(i)!=','){
                        databuffer.append(tempData.charAt(i));
                    }

                }
                tempData = databuffer.toString();
            }
        	// A single comma with no more periods than commas is decided by its surroundings: with
        	// apostrophes it is the decimal mark, otherwise more than two digits after it make it
        	// a grouping mark.
        	if(commaCount>periodCount && commaCount==1){
                if (germanCount!=0){

                    databuffer.setLength(0);
                    for(int i=0;i<tempData.length();i++){
                        if(tempData.charAt(i)!='\''){
                            databuffer.append(tempData.charAt(i));
                        }

                    }
                    tempData = databuffer.toString().replace(',','.');

                }

                else if(tempData.length()-(commaIndex+1)>2){
                    for(int i=0;i<tempData.length();i++){ //more than two digits after the single , so it separates thousands

                        if(tempData.charAt(i)!=','){
                            databuffer.append(tempData.charAt(i));
                        }

                    }
                    tempData = databuffer.toString();

                }
                else{

                    // One or two characters after the single comma make it a decimal comma: "3,75"
                    // becomes "3.75", while "1,234" took the branch above and became "1234".
                    tempData = tempData.replace(',','.');

                }

            }
            // Several periods with fewer commas mean the periods are grouping marks, so
            // "1.234.567" becomes "1234567", and a remaining comma becomes the decimal point.
            if(periodCount>commaCount && periodCount>1){

                for(int i=0;i<tempData.length();i++){   //if there are more than one .'s
                    if(tempData.charAt(i)!='.'){
                        databuffer.append(tempData.charAt(i));

                    }

                }
                tempData = databuffer.toString().replace(',','.');

            }
        }

        // Keeps the normalized text before digit mapping, which is what Arabic mode returns so the
        // cell still shows Arabic-Indic digits.
        String origdata = new String(tempData);
        try{
            
            // Arabic-Indic digits U+0660..U+0669 map one to one onto '0'..'9' by subtracting
            // 0x0660 and adding 0x0030.
            if(isArabic){
                char[] myvar = tempData.toCharArray();
                for(int p=0;p< myvar.length;p++){
                    if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
                        myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
                    }
                }
                tempData = new String(myvar);
            }    
            
        // Double.parseDouble also accepts forms such as "1e3", so this decides which cells are
        // plotted from their own value.
        Double.parseDouble(tempData);  // if cannot convert to double exception will be thrown
            
            // A real zero is marked with "0" so the painters can tell it apart from an unparseable
            // cell, which is also plotted at 0.
            if (Double.parseDouble(tempData)==0){// if value is 0 put it in stored array to display onscreen
            stored[dataset][datanumber]="0"; }
            
            if(isArabic){
                if ("0".equals(stored[dataset][datanumber])){
                    
                    // When the host text itself held an Arabic-Indic zero, that character is
                    // stored for display instead of "0".
                    if (origdata.indexOf(new String("\u0660"))!=-1){
                        
                        stored[dataset][datanumber]="\u0660";
                        
                    }
                    
                    
                }
            }

        }
        catch(Exception e){// keep the host text for display and plot the value as 0
            
        // The untrimmed-of-separators host text is kept for display at the point, while the value
        // plotted is 0.
        stored[dataset][datanumber]=hostdata; 
        tempData="0";  
        origdata="0";
        
        }
        // In Arabic mode the cell is returned with its original digits, so every later parse maps
        // them again.
        if (isArabic) tempData=origdata;

        return tempData;

    }
        
    
    /* Function to get image from the indicated path */
    public Image getimage(){
        		
		// The tracker blocks below until the image has loaded, so it can be drawn at once into the
		// off-screen image.
		MediaTracker tracker = new MediaTracker(this);
		String bgroot = (String)graphpath.elementAt(2);

        	// The file name is appended directly to graphpath[2], so that prefix needs its own
        	// trailing separator.
        	String bkimage = new StringBuffer().append(bgroot).append(graphimage).toString();    
        	Image tmpImage = null;

        	File f = new File(bkimage);
        	// When the file does not exist, null is returned and the painters skip the background
        	// image.
        	boolean fileExit = f.exists();

        	if(fileExit){       

                tmpImage = Toolkit.getDefaultToolkit().getImage(bkimage);

                tracker.addImage(tmpImage, 0);

           try {

               // waitForID returns once the image has loaded or failed; an interrupt is only
               // printed and the possibly incomplete image is still returned.
               tracker.waitForID(0);

           	} catch (InterruptedException e) {

                System.out.println(new StringBuffer().append("Exception is").append(e).toString());

           	}
       		}
        return tmpImage;
    }
    /* Function to get color from the rgb string */
    private Color getColor(String colorstr){
        // Expects "#rrggbb": the first character is skipped and each hex pair is decoded, so
        // "#FF8000" gives (255,128,0). Any other length, a bad hex pair or a null string (caught
        // as an exception) gives white.
        try{
            if(colorstr.length()==7){
                Color c = new Color(Integer.decode(new StringBuffer().append("#").append(colorstr.substring(1,3)).toString()).intValue(),
                                Integer.decode(new StringBuffer().append("#").append(colorstr.substring(3,5)).toString()).intValue(),
                                Integer.decode(new StringBuffer().append("#").append(colorstr.substring(5,7)).toString()).intValue());

                return c;

            }else{
               return Color.white;
            }
        }catch (Exception e){
            System.out.println("can not decode color");
            return Color.white;
        }
    }
    /* Function to write the buffered image to a JPG file and return the path */
    private String generateJPG(BufferedImage bimage) {

		// On any failure below the exception is printed and whatever filepath holds is returned,
		// which is "" when the failure came before the temp file was created.
		BufferedImage bi1 = null;
		String filepath="";
		try{

			// root plus relativePath is the directory on disk, while relativePath alone plus the
			// file name is the path returned for the browser.
			String root = (String)graphpath.elementAt(0);
			String relativePath = (String)graphpath.elementAt(1);	//the path relative to document root
			File file = new File(new StringBuffer().append(root).append(relativePath).toString());

			if (!file.exists()){
				file.mkdirs();
			}

			// createTempFile gives each call its own file name beginning "LineGraph" and ending
			// ".jpg", so charts made at the same time do not overwrite each other.
			file = File.createTempFile("LineGraph",".jpg",file);
			// The JPEG is removed when the JVM exits normally, so it lasts only for the life of
			// the process.
			file.deleteOnExit();
			filepath = new StringBuffer().append(relativePath).append(File.separator).append(file.getName()).toString();//return relative URL path to browser
			FileOutputStream out = new FileOutputStream(file);
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);

			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bimage);

			// Quality 1.0 is the least lossy JPEG setting; the false argument makes it apply to
			// the image without forcing baseline tables.
			param.setQuality(1.0f,false);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(bimage);
			out.close();
		}catch (Exception ex)  {
				System.out.println(ex);
		}
		// Backslash separators from the local file system are turned into '/' so the result can be
		// used as a URL path.
		filepath = filepath.replace('\\','/');//return URL path to browser
		return filepath;
	}

	/**
	 * Draws the chart when no negative sign was seen: the x axis is the zero line and the largest
	 * value plots at y = 2*FontHeight. Points are first computed into linex and liney, then
	 * segments, red markers and value labels are drawn from those arrays, followed by the legend
	 * rows and the JPEG write.
	 */
	private String paintLine(Graphics2D g2,BufferedImage bi){

		int econ=0;     //y coordinate of the zero line
		// Line height and descent come from the metrics of the x-axis title text and set every
		// vertical gap in the layout.
		LineMetrics lm = font.getLineMetrics(((String)axis.elementAt(0)),frc);
		int FontHeight=(int)lm.getHeight();
		int[][] linex = new int[dataset][columns];
		int[][] liney = new int[dataset][columns];
		// Pixel height kept free at the bottom: legend rows times (height + descent), truncated to
		// int.
		int legendheight=(int)(getLegendsHeight(FontHeight)*(FontHeight+lm.getDescent()));
		// The plot width right of the y axis is split into columns+1 equal steps, so column j sits
		// at xline + (j+1)*lineWidth; with graphwidth 400, xline 20 and 4 columns, lineWidth is 95
		// and the columns fall at 115, 210, 305 and 400.
		int lineWidth = (graphwidth-(int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2)/(columns+1);
		// This changes the field, so later code and later calls also see 1 when every value was 0
		// or below.
		if(maxValue == 0){  //To avoid divide by zero
			maxValue = 1;
		}
		// The plot height runs from the x axis at graphheight-2*FontHeight-legendheight up to
		// 2*FontHeight. For example, graphheight 300, FontHeight 15 and legendheight 30 give 210
		// pixels; with maxValue 105 the scale is 2, and a value of 50 plots at 240-100=140.
		double sacle = (graphheight-4*FontHeight-legendheight)/(maxValue-0.0);
		Color drawaxiscolor = getColor(axiscolor);
		Color drawlabelcolor = getColor(labelcolor);
	// Paint the background color and image
		if(graphcolor != null && !graphcolor.equals("")){
			Color bgcolor = getColor(graphcolor);
			g2.setColor(bgcolor);
			g2.fillRect(0,0,graphwidth,graphheight);
		}
		// The background image is drawn after the fill and stretched to the full chart size, so it
		// covers the fill whenever it loads.
		if(graphimage != null && !graphimage.equals("")){
			Image ima = getimage();
		
			if (ima != null){
			g2.drawImage(ima,0,0,graphwidth,graphheight,this);
			}
		}
		// Each column label is centred on its column at one line below the x axis, with a tick as
		// long as the descent hanging below the axis.
		for(int i=0;i<columns;i++){
			int x = (int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2 + (i+1)*lineWidth;
			int y = graphheight - FontHeight-legendheight;
			int labelWidth = (int)(font.getStringBounds(((String)labels.elementAt(i)),frc).getWidth())/2;
			g2.setColor(drawlabelcolor);
			g2.drawString(((String)labels.elementAt(i)),x-labelWidth,y);
			g2.setColor(drawaxiscolor);
			g2.drawLine(x,graphheight-2*FontHeight-legendheight,x,(graphheight-2*FontHeight-legendheight)+(int)lm.getDescent());
		}
		// The y axis runs down from y = FontHeight to the x axis, and the x axis stops one
		// FontHeight short of the right edge.
		int xline=(int)(font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth()/2;
		g2.setColor(drawaxiscolor);
		int yline=(graphheight-2*FontHeight-legendheight);
		g2.drawLine(xline,FontHeight,xline,yline);
		g2.drawLine(xline,yline,graphwidth-FontHeight,yline);
		// The axis[1] title is drawn at the top left, and the axis[0] title is centred under the
		// plot area just above the legend rows.
		g2.drawString(((String)axis.elementAt(1)),0,FontHeight);
		g2.drawString(((String)axis.elementAt(0)),(graphwidth-(int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2)/2,(graphheight-legendheight));
			// Cells are parsed again here because datas holds text; parseData guaranteed each one
			// parses, with unparseable cells stored as "0".
			for(int i=0;i<dataset;i++) {
				for(int j=0;j<columns;j++){
					String str = (String)((Vector)datas.elementAt(i)).elementAt(j);
   
					if (isArabic) {
						char[] myvar = str.toCharArray();
						for(int p=0;p< myvar.length;p++){
							if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
								myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
							}
						}
						str = new String(myvar);
					}
					double value = Double.parseDouble(str);
					
					if (isArabic)
						str = (String)((Vector)datas.elementAt(i)).elementAt(j);
					
					// econ is the zero line, the same y as the x axis; values that truncate to 0
					// pixels, including placeholders for unparseable cells, land exactly on it.
					int cx = (int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2 + (j+1)*lineWidth;
					int cy = graphheight - (2)*FontHeight - (legendheight) - (int)(value*sacle);
					econ=graphheight - (2)*FontHeight - (legendheight);
					linex[i][j] = cx;
					liney[i][j] = cy;
				}
			}
			// Segments are drawn between neighbouring points, so a row needs two columns to get
			// any line; the stroke is 2 pixels with round joins.
			for(int i=0;i<dataset;i++){
				for(int j=0;j<columns-1;j++){
					g2.setStroke(new BasicStroke((float)2.0,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND));
					Color datasetcolor = getColor(((String)colors.elementAt(i)));
					g2.setColor(datasetcolor);
					
					String str = (String)((Vector)datas.elementAt(i)).elementAt(j);
					String str2 = (String)((Vector)datas.elementAt(i)).elementAt(j+1);					
					
					if (isArabic) {
						char[] myvar = str.toCharArray();
						for(int p=0;p< myvar.length;p++){
							if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
								myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
							}
						}
						str = new String(myvar);	
						
						myvar = str2.toCharArray();
						for(int p=0;p< myvar.length;p++){
							if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
								myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
							}
						}
						str2 = new String(myvar);
						
					}
									
					
					// A point on the zero line is either a real zero, a placeholder for
					// unparseable text or a value too small to move a pixel; the tests below leave
					// placeholders unconnected so gaps show where the host data was unreadable.
					if(liney[i][j]==econ){ //if there is any number equal to 0
					
					double d;
					if (isArabic) 
						d = Double.parseDouble(str);
					else	
						d = Double.parseDouble(((String)((Vector)datas.elementAt(i)).elementAt(j)));
						
						
						// When stored does not hold "0" here, the cell was unparseable text
						// plotted at 0, and no segment starts from it.
						if( d==0){
							if(stored[i][j].equals("0")){//only real 0's are connected
								if(liney[i][j+1]!=econ || (stored[i][j+1]!=null && stored[i][j+1].equals("0"))){//next point is off the zero line or is a real 0 as well
									g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);
								}
							}
						}else{//or if the value isnt 0
						
						double f;
						if (isArabic) 
							f = Double.parseDouble(str2);
						else
							f = Double.parseDouble(((String)((Vector)datas.elementAt(i)).elementAt(j+1)));						
						
							// A small nonzero value on the zero line connects to the next point
							// unless that point is a placeholder zero.
							if(f!=0||(stored[i][j+1]!=null && stored[i][j+1].equals("0"))){//next value isnt 0 or is a real 0
							g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);	
							}
						}			
					}else{//if this point is not on the zero line
						// A point off the zero line always connects, except to a following
						// placeholder zero.
						if(liney[i][j+1]==econ){
							
							double g;
							if (isArabic) 
								g = Double.parseDouble(str2);
							else
								g = Double.parseDouble(((String)((Vector)datas.elementAt(i)).elementAt(j+1)));
								
							if(g!=0||(stored[i][j+1]!=null && stored[i][j+1].equals("0"))){	//next value isnt 0 or is a real 0
							g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);	
							}
						}
						else
							g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);
				}
				}
			}
			// Red 4x4 markers are skipped for points on the zero line whose stored entry is not
			// "0", which covers placeholder cells and values too small to move a pixel.
			for(int i=0;i<dataset;i++){
				for(int j=0;j<columns;j++){
					g2.setColor(Color.red);
					// stored is null for any ordinary value, so the null check must come before
					// equals.
					if(liney[i][j]!=econ||(stored[i][j]!=null && stored[i][j].equals("0"))){
						g2.fillRoundRect(linex[i][j]-2,liney[i][j]-2,4,4,4,4);
					}
				}
			}
			// Value labels are placed from the direction of the next segment: when the next point
			// is level or higher (a smaller y), the label goes below the point by the ascent so it
			// stays clear of the rising line; otherwise it sits on the point's baseline.
			for(int i=0;i<dataset;i++){
				for(int j=0;j<columns;j++){
					Color datasetcolor = getColor(((String)colors.elementAt(i)));
					g2.setColor(datasetcolor);
					if(j!=columns-1){
					if(liney[i][j+1]<=liney[i][j]){
						// A cell whose text is exactly "0" on the zero line is either a real zero
						// or a placeholder; stored tells them apart, and a placeholder shows its
						// original host text centred above the point.
						if(liney[i][j]==econ && ((Vector)datas.elementAt(i)).elementAt(j).equals("0")){//value plotted as 0
							if(stored[i][j].equals("0")){//puts down stored 0's
								g2.drawString(stored[i][j],linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]-lm.getDescent());
							}
							else{
								g2.setColor(datasetcolor);
								g2.drawString(stored[i][j],linex[i][j]-(int)(font.getStringBounds(stored[i][j],frc)).getWidth()/2,liney[i][j]-lm.getDescent());
							}
						}else{
						if(liney[i][j]==econ){
							g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]-lm.getDescent());
						}else{//if not zero paint like normal
							// Nonzero points before a level or rising segment are labelled below
							// and to the right of the point.
							g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j],liney[i][j]+lm.getAscent());
						}
						}
					}else{
						if(liney[i][j]==econ && ((Vector)datas.elementAt(i)).elementAt(j).equals("0")){//value plotted as 0
							if(stored[i][j].equals("0")){//puts down stored 0's
								g2.drawString(stored[i][j],linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]);
							}
							else{
								g2.setColor(datasetcolor);
								g2.drawString(stored[i][j],linex[i][j]-(int)(font.getStringBounds(stored[i][j],frc)).getWidth()/2,liney[i][j]-lm.getDescent());
							}
						}else{
						// Before a falling segment the label's baseline is the point itself, so
						// the text sits above and right of it.
						g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j],liney[i][j]);
						}
					}
				}else{// last column
						if(liney[i][j]==econ && ((Vector)datas.elementAt(i)).elementAt(j).equals("0")){//value plotted as 0
							
							if(stored[i][j].equals("0")){//puts down stored 0's
								g2.drawString(stored[i][j],linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]);
							}
							else{
								g2.setColor(datasetcolor);
								// In the last column a placeholder's host text is lifted by the
								// descent above the x axis, which is the same y as the zero line
								// here.
								g2.drawString(stored[i][j],linex[i][j]-(int)(font.getStringBounds(stored[i][j],frc)).getWidth()/2,yline-lm.getDescent());
							}
							
						}else{
							g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j],liney[i][j]);
						}  	
				}
				}
			}
		// Legends start at the y axis and at the top of the reserved legend area, one coloured
		// square and name per data row.
		int lx=xline;
      	int ly=graphheight-legendheight;
      	int legendsIndex=0;  //Number of legends in the current row
      	int legendsWidth=(int)font.getStringBounds(((String)legends.elementAt(0)),frc).getWidth();	
		for(int i=0;i<dataset;i++){
      		// Same wrapping test as getLegendsHeight, so the rows drawn match the height reserved
      		// there when there is one legend per data row.
      		if((FontHeight+5)*(legendsIndex+1)+legendsWidth+xline<graphwidth){  //FontHeight+5 coz extra space  needed for Rectangle width
				Color legendcolor = getColor(((String)colors.elementAt(i)));
				g2.setColor(legendcolor);
				int RectHeight=(int)(font.getStringBounds("I",frc)).getHeight();
				g2.fillRect(lx,ly,FontHeight,FontHeight);
				g2.drawString(((String)legends.elementAt(i)),lx+FontHeight,ly+FontHeight);
				lx=lx+FontHeight+(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+5; 
				if(i!=legends.size()-1){
					legendsWidth+=(int)font.getStringBounds(((String)legends.elementAt(i+1)),frc).getWidth();   
				}
				legendsIndex++; 
      		}else{
				// A new row moves down by height plus descent, the same step used to compute
				// legendheight.
				ly=ly+FontHeight+(int)lm.getDescent(); 
				lx=xline;
				Color legendcolor = getColor(((String)colors.elementAt(i)));
				g2.setColor(legendcolor);
				int RectHeight=(int)(font.getStringBounds("I",frc)).getHeight();
				g2.fillRect(lx,ly,FontHeight,FontHeight);
				g2.drawString(((String)legends.elementAt(i)),lx+FontHeight,ly+FontHeight);
				lx=lx+FontHeight+(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+5; 
				legendsIndex=1;
				if(i!=legends.size()-1){
					legendsWidth=(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+(int)font.getStringBounds(((String)legends.elementAt(i+1)),frc).getWidth(); 
					}
			}
		}
      		// The finished image is written only after all drawing, so the file holds the complete
      		// chart.
      		String filepath=generateJPG(bi);
		return filepath;
	}
	/* Same as paintLine() for data with negative numbers in it */
	 private String paintLineNegative(Graphics2D g2,BufferedImage bi){

    int v=0;
    int econ=0;     //y coordinate of the zero line
    // Same layout as paintLine, but the zero line is placed inside the plot so negative values
    // hang below it, and a "0" tick on the y axis marks where it lies.
    LineMetrics lm = font.getLineMetrics(((String)axis.elementAt(0)),frc);
    int FontHeight=(int)lm.getHeight();
    int[][] linex = new int[dataset][columns];
    int[][] liney = new int[dataset][columns];
    int legendheight=(int)(getLegendsHeight(FontHeight)*(FontHeight+lm.getDescent()));
    int lineWidth = (graphwidth-(int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2)/(columns+1);
    // The full range max-min is spread over the plot height, with one more FontHeight kept free
    // than in paintLine. For example, graphheight 300, FontHeight 15, legendheight 30, max 100 and
    // min -30 give 195/130 = 1.5; the zero line is at 30+150=180, 100 plots at 30 and -30 at 225.
    double sacle = (graphheight-5*FontHeight-legendheight)/(maxValue-minValue);
    Color drawaxiscolor = getColor(axiscolor);
    Color drawlabelcolor = getColor(labelcolor);
//  Paint the background color and image
    if(graphcolor != null && !graphcolor.equals("")){
       Color bgcolor = getColor(graphcolor);
       g2.setColor(bgcolor);
       g2.fillRect(0,0,graphwidth,graphheight);
    }
    if(graphimage != null && !graphimage.equals("")){
       Image ima = getimage();
       if (ima != null){
       g2.drawImage(ima,0,0,graphwidth,graphheight,this);
       }
    }
    for(int i=0;i<columns;i++){
        int x = (int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2 + (i+1)*lineWidth;
        int y = graphheight - FontHeight-legendheight;
        int labelWidth = (int)(font.getStringBounds(((String)labels.elementAt(i)),frc).getWidth())/2;
        g2.setColor(drawlabelcolor);
        g2.drawString(((String)labels.elementAt(i)),x-labelWidth,y);
        g2.setColor(drawaxiscolor);
        g2.drawLine(x,graphheight-2*FontHeight-legendheight,x,(graphheight-2*FontHeight-legendheight)+(int)lm.getDescent());
    }
    int xline=(int)(font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth()/2;
    g2.setColor(drawaxiscolor);
    int yline=(graphheight-2*FontHeight-legendheight);
    int fontwidth=(int)font.getStringBounds("0",frc).getWidth();
    g2.drawLine(xline,FontHeight,xline,yline);
    g2.drawLine(xline,yline,graphwidth-FontHeight,yline);
    // The y of the zero line is 2*FontHeight + maxValue*sacle; a short tick left of the y axis and
    // a "0" label mark it, while the x axis stays at the bottom.
    g2.drawLine(xline,(int)(2*FontHeight + maxValue*sacle),(int)(xline-lm.getDescent()),(int)(2*FontHeight + maxValue*sacle));//marks 0 on the y axis
    g2.drawString("0",(int)(xline-lm.getDescent()-fontwidth),(int)(2*FontHeight + maxValue*sacle));
    g2.drawString(((String)axis.elementAt(1)),0,FontHeight);
    g2.drawString(((String)axis.elementAt(0)),(graphwidth-(int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2)/2,(graphheight-legendheight));
        for(int i=0;i<dataset;i++) {
            for(int j=0;j<columns;j++){
                String str = (String)((Vector)datas.elementAt(i)).elementAt(j);
                if (isArabic) {
	                char[] myvar = str.toCharArray();
                for(int p=0;p<myvar.length;p++){
                    if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
                         myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
                    }
                }
                str = new String(myvar);
   				}
                double value = Double.parseDouble(str);
                int cx = (int)((font.getStringBounds(((String)axis.elementAt(1)),frc)).getWidth())/2 + (j+1)*lineWidth;
                int cy;
                // Positive values rise from the zero line and the rest drop below it by their
                // magnitude times the scale.
                if(value>0){
                	cy = (int)(2*FontHeight + maxValue*sacle - value*sacle);//above the zero line
                }else{
						// minValue is made positive here after sacle has already been computed, so
						// this point's position does not depend on it.
						value=Math.abs(value);
						minValue=Math.abs(minValue);
						cy = (int)(2*FontHeight + maxValue*sacle + value*sacle);
						// econ is assigned only when a value of zero or below is met, so when
						// every cell is positive it keeps 0.
						econ=(int)(2*FontHeight + maxValue*sacle);
                }
                linex[i][j] = cx;
                liney[i][j] = cy;
            }
        }
        for(int i=0;i<dataset;i++){
            for(int j=0;j<columns-1;j++){
                g2.setStroke(new BasicStroke((float)2.0,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND));
                Color datasetcolor = getColor(((String)colors.elementAt(i)));
                g2.setColor(datasetcolor);
					
                String str = (String)((Vector)datas.elementAt(i)).elementAt(j);
                String str2 = (String)((Vector)datas.elementAt(i)).elementAt(j+1);					
                if (isArabic) {
	                char[] myvar = str.toCharArray();
    	            for(int p=0;p<myvar.length;p++){
                        if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
                            myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
                        }
                    }
        	        str = new String(myvar);	
                    myvar = str2.toCharArray();
                    for(int p=0;p<myvar.length;p++){
                        if (myvar[p]>=0x0660 && myvar[p]<=0x0669){
                            myvar[p]=(char)((int)myvar[p]-0x0660+0x0030);
                        }
                    }
                    str2 = new String(myvar);
                }
                    
                    
                // Same connection rules as paintLine, measured against the zero line computed
                // above: unparseable cells, plotted at 0, are left unconnected.
                if(liney[i][j]==econ){ //if there is any number equal to 0
                					
                    double d;
                    if (isArabic) 
                        d = Double.parseDouble(str);
                    else	
                        d = Double.parseDouble(((String)((Vector)datas.elementAt(i)).elementAt(j)));
                    if( d==0){
                        if(stored[i][j].equals("0")){//only real 0's are connected
                            if(liney[i][j+1]!=econ || (stored[i][j+1]!=null && stored[i][j+1].equals("0"))){//next point is off the zero line or is a real 0 as well
								g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);
                            }
                        }
                    }else{//or if the value isnt 0
                        						
                        double f;
                        if (isArabic) 
                            f = Double.parseDouble(str2);
                        else
                            f = Double.parseDouble(((String)((Vector)datas.elementAt(i)).elementAt(j+1)));						
						if(f!=0||(stored[i][j+1]!=null && stored[i][j+1].equals("0"))){
                            g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);	

                        }
                    }			
                }else{//if this point is not on the zero line
                    if(liney[i][j+1]==econ){						
                        double g;
                        if (isArabic) 
                            g = Double.parseDouble(str2);
                        else
                            g = Double.parseDouble(((String)((Vector)datas.elementAt(i)).elementAt(j+1)));
								
						if(g!=0||(stored[i][j+1]!=null && stored[i][j+1].equals("0"))){
                            g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);	
                        }
                    }
                    else{
                        g2.drawLine(linex[i][j],liney[i][j],linex[i][j+1],liney[i][j+1]);
                    }
                }
            }
        }
        for(int i=0;i<dataset;i++){
            for(int j=0;j<columns;j++){
                g2.setColor(Color.red);
                // Markers follow the paintLine rule, now applied to points on the inner zero line.
                if(liney[i][j]!=econ||(stored[i][j]!=null && stored[i][j].equals("0"))){
                    g2.fillRoundRect(linex[i][j]-2,liney[i][j]-2,4,4,4,4);
                }
            }
        }
        for(int i=0;i<dataset;i++){
            for(int j=0;j<columns;j++){
                Color datasetcolor = getColor(((String)colors.elementAt(i)));
                g2.setColor(datasetcolor);
                if(j!=columns-1){
                    // Labels follow the paintLine placement, using y order to tell rising from
                    // falling segments, so labels of negative values also follow the slope.
                    if(liney[i][j+1]<=liney[i][j]){
                        if(liney[i][j]==econ && ((Vector)datas.elementAt(i)).elementAt(j).equals("0")){//value plotted as 0
                            if(stored[i][j].equals("0")){//puts down stored 0's
                                g2.drawString(stored[i][j],linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]-lm.getDescent());
                            }
                            else{
                                g2.setColor(datasetcolor);
                                g2.drawString(stored[i][j],linex[i][j]-(int)(font.getStringBounds(stored[i][j],frc)).getWidth()/2,liney[i][j]-lm.getDescent());
                            }
                        }else{
                            if(liney[i][j]==econ){
                                g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]-lm.getDescent());
                            }else{//if not zero paint like normal
                                g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j],liney[i][j]+lm.getAscent());
                            }
                        }
                    }else{
                        if(liney[i][j]==econ && ((Vector)datas.elementAt(i)).elementAt(j).equals("0")){//value plotted as 0
                            if(stored[i][j].equals("0")){//puts down stored 0's
                                g2.drawString(stored[i][j],linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]);
                            }
                            else{
                                g2.setColor(datasetcolor);
                                g2.drawString(stored[i][j],linex[i][j]-(int)(font.getStringBounds(stored[i][j],frc)).getWidth()/2,liney[i][j]-lm.getDescent());
                            }
                        }else{
                            g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j],liney[i][j]);
                        }
                    }
                }else{// last column
						if(liney[i][j]==econ && ((Vector)datas.elementAt(i)).elementAt(j).equals("0")){//value plotted as 0
							
                            if(stored[i][j].equals("0")){//puts down stored 0's
								g2.drawString(stored[i][j],linex[i][j]-(int)font.getStringBounds("0",frc).getWidth(),liney[i][j]);
							}
							else{
                                g2.setColor(datasetcolor);
								// A placeholder in the last column is labelled just above the
								// bottom x axis, not at its point on the zero line.
								g2.drawString(stored[i][j],linex[i][j]-(int)(font.getStringBounds(stored[i][j],frc)).getWidth()/2,yline-lm.getDescent());
							}
							
                        }else{
                            g2.drawString(((String)((Vector)datas.elementAt(i)).elementAt(j)),linex[i][j],liney[i][j]);
                        }
                }
            }
        }
        int lx=xline;
      	int ly=graphheight-legendheight;
      	int legendsIndex=0;  //Number of legends in the current row
      	int legendsWidth=(int)font.getStringBounds(((String)legends.elementAt(0)),frc).getWidth();	
        // Same legend wrapping as paintLine and getLegendsHeight, starting at the top of the
        // reserved legend area.
        for(int i=0;i<dataset;i++){
            if((FontHeight+5)*(legendsIndex+1)+legendsWidth+xline<graphwidth){
                int con=(FontHeight+5)*(legendsIndex+1)+legendsWidth+xline;
                Color legendcolor = getColor(((String)colors.elementAt(i)));
                g2.setColor(legendcolor);
                int RectHeight=(int)(font.getStringBounds("I",frc)).getHeight();
                g2.fillRect(lx,ly,FontHeight,FontHeight);
                g2.drawString(((String)legends.elementAt(i)),lx+FontHeight,ly+FontHeight);
                lx=lx+FontHeight+(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+5; 
                if(i!=legends.size()-1){
                    legendsWidth+=(int)font.getStringBounds(((String)legends.elementAt(i+1)),frc).getWidth();   
                }
                legendsIndex++; 
      	    }else{
                int con=(FontHeight+5)*(legendsIndex+1)+legendsWidth+xline;
		ly=ly+FontHeight+(int)lm.getDescent(); 
		lx=xline;
                Color legendcolor = getColor(((String)colors.elementAt(i)));
                g2.setColor(legendcolor);
                int RectHeight=(int)(font.getStringBounds("I",frc)).getHeight();
                g2.fillRect(lx,ly,FontHeight,FontHeight);
                g2.drawString(((String)legends.elementAt(i)),lx+FontHeight,ly+FontHeight);
		lx=lx+FontHeight+(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+5; 
		legendsIndex=1;
                if(i!=legends.size()-1){
                    legendsWidth=(int)font.getStringBounds(((String)legends.elementAt(i)),frc).getWidth()+(int)font.getStringBounds(((String)legends.elementAt(i+1)),frc).getWidth(); 
                }
            }
        }
        // Returns the relative URL path of the written JPEG, or an empty string if it could not be
        // created.
        String filepath=generateJPG(bi);
        return filepath;

	}

	/**
	 * Only affects cells parsed and drawn after this call, so it must be set before paint.
	 */
	public void setArabicNumerals(boolean value) {
		isArabic = value;
	}
}

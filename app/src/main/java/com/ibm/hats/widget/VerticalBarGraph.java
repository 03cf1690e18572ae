/*
 * Draws a grouped bar chart, one group per column and one colored bar per dataset, into an
 * off-screen image and saves it as a temporary JPEG, returning its relative path with '/'
 * separators. paint normalizes every value string in place, scans the extremes, then picks a
 * painter: bars rising from the bottom axis, or bars around a zero line once a minus sign was
 * seen. Each painter sizes the bars, draws values, labels, axes and a wrapping legend sized by
 * getLegendsHeight, then calls generateJPG. Fields such as frc, graphwidth, stored, maxValue and
 * minValue are written by earlier steps and read by later ones, so this order matters.
 */
package com.ibm.hats.widget;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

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

//-------------------------------------------------------------------------------------------
//
//  Class:       VerticalBarGraph
//
//  Description: generates a vertical bar graph as a JPEG image for an html solution
//  
//-------------------------------------------------------------------------------------------
public class VerticalBarGraph extends JComponent {
	
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    //-------------------------------------------------------------------------------------------
    // Constants: Class name
    //-------------------------------------------------------------------------------------------
    private static final String CLASSNAME = "com.ibm.hats.widget.VerticalBarGraph";
	
	//-------------------------------------------------------------------------------------------
    // Constants: Position Index
    //-------------------------------------------------------------------------------------------
	private static final int VERTICAL = 0;
	private static final int HORIZONTAL = 1;
	
	//--------------------------------------------------------------------------------------
	// Instance variables	
	//--------------------------------------------------------------------------------------
	private int		orientation;
	private String	title;
	private String	AxisTitle;
	private Font 	font;
	/**
	 * Set by each painter from its Graphics2D before any text is measured; getLegendsHeight reads
	 * it, so it only works after a painter has set it.
	 */
	private FontRenderContext	frc;
	/**
	 * Number of values per dataset, taken from the first dataset in paint; dataset below is the
	 * number of datasets, which is also the number of bars per group.
	 */
	private int		columns;
	private int		dataset;
	private int		maxLabelWidth;
	private int		maxLegendWidth;
	/**
	 * parseData sets this to 1 and negativeSign to true as soon as any entry contains a minus
	 * sign, and later entries never reset them, so one negative entry switches paint to the
	 * negative layout.
	 */
	private int		negativeCount;
	private boolean	negativeSign;
	private int		AxisContentWidth;
	private int		maxLabelHeight;
	private int		maxValueWidth;
	private int		barSpacing;
	private int		graphwidth;
	private int		graphheight;
	/**
	 * Both start at 0, so after getVerticalData maxValue is at least 0 and minValue at most 0,
	 * which keeps zero inside the plotted range.
	 */
	private double 	maxValue;
	private double 	minValue;
	/**
	 * Vector of Vectors of strings, one inner Vector per dataset with one entry per column;
	 * converData overwrites the entries in place with normalized number text.
	 */
	private Vector	datas;  // data to draw on graph
	/**
	 * Element 0 is the image width and element 1 its height, both as decimal strings.
	 */
	private Vector	graphsize;
	/**
	 * Element 0 is the output root, element 1 the output folder relative to it (the part returned
	 * by paint), element 2 the folder holding the background image.
	 */
	private Vector	graphpath;
	private Vector	parsedDatas;
	private Vector	labels;
	private Vector	legends;
	/**
	 * Element 0 is drawn under the bars at mid-width; element 1 is drawn at the top left, and half
	 * its width sets the x position of the vertical axis.
	 */
	private Vector	axis;
	private Vector	colors;	// String to store datasets' color
	/**
	 * Per dataset and column, the text to draw for an entry whose value is zero: "0", an
	 * Arabic-Indic zero, or the original text of an entry that failed to parse; entries for other
	 * values stay null.
	 */
	private String[][] stored;
	private String 	graphimage;
	private String 	graphcolor;
	private String 	axiscolor;
	private String 	labelcolor;
	private boolean isArabic;
	
	//-----------------------------------------------------------------------------------
	// constructor
	//-----------------------------------------------------------------------------------
	public VerticalBarGraph(Vector datas, Vector datacolor, Vector labels, Vector legends,
		Vector axis,Vector graphsize,Vector graphpath,String graphimage,String graphcolor,
		String axiscolor,String labelcolor){
			maxLabelWidth=0;
			maxLegendWidth=0;
			negativeCount=0;
			AxisContentWidth=0;			
			maxLabelHeight=0;
			maxValueWidth=0;
			graphwidth=0;
			graphheight=0;
			barSpacing=0;
			maxValue=0;
			minValue=0;
			this.datas = datas;
			this.colors = datacolor;
			this.labels = labels;
			this.legends = legends;
			this.axis = axis;
			this.graphsize = graphsize;
			this.graphpath = graphpath;
			this.parsedDatas = new Vector();
			this.font = new Font("SansSerif", Font.PLAIN, 12);
			this.graphimage=graphimage;
			this.graphcolor=graphcolor;
			this.axiscolor=axiscolor;
			this.labelcolor=labelcolor;
			isArabic = false;
	}
	
	//-----------------------------------------------------------------------------------
	// getLegendsHeight
	//-----------------------------------------------------------------------------------
	 public int getLegendsHeight(int fontHeight){
		 // Counts legend rows by replaying the painters' wrapping test without drawing. Each entry
		 // takes a fontHeight-square swatch, 5 pixels of gap and its text; legendsWidth holds the
		 // summed text widths of the current row up to the entry being tested, and a row wraps
		 // once the estimated right edge reaches graphwidth.
		 int axisWidth=(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2;
		 int lx=axisWidth;
		 int jjj=0,legendsIndex=0,FontHeight=fontHeight;
		 int legendsWidth=(int)font.getStringBounds((String)legends.elementAt(0),frc).getWidth();
		 int rectcount=1;
		 for(int i=0;i<legends.size();i++){
		 	// With graphwidth 200, fontHeight 15, axisWidth 10 and three legends 60 wide each:
		 	// entry 0 tests 20+60+10=90, entry 1 tests 40+120+10=170, entry 2 tests 60+180+10=250
		 	// and wraps, so 2 rows are returned.
		 	if((FontHeight+5)*(legendsIndex+1)+legendsWidth+axisWidth<graphwidth){
		 		jjj=(FontHeight+5)*(legendsIndex+1)+legendsWidth+axisWidth;
		 		lx=lx+FontHeight+(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+5;
		 		if(i!=legends.size()-1)
		 			legendsWidth+=(int)font.getStringBounds((String)legends.elementAt(i+1),frc).getWidth();
		 		legendsIndex++;
		 	}
		 	else{
		 		// A wrap starts a new row holding entry i, so legendsIndex restarts at 1 and
		 		// legendsWidth holds entry i plus the next one, ready for the next entry's test.
		 		rectcount++;
		 		legendsIndex=1;
		 		
	  	  		lx=axisWidth+FontHeight+(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+5;
	  	  		if(i!=legends.size()-1)
		  	  		legendsWidth=(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+
		  	  		(int)font.getStringBounds((String)legends.elementAt(i+1),frc).getWidth();
		 	}
		 }
		 // Never below 1, since the first row is counted before any entry is tested.
		 return rectcount;
	 }
	//----------------------------------------------------------------------
	// paint
	//----------------------------------------------------------------------
	public String paint(){
		String filepath="";
		// columns comes from the first dataset only; converData and the painters index every
		// dataset with it, so each inner Vector needs at least that many entries.
		columns=((Vector)datas.elementAt(0)).size();
		dataset=datas.size();
		// Order matters: converData rewrites the strings and fills stored, getVerticalData then
		// parses the rewritten strings for the extremes, and only then is the layout chosen.
		converData();
		getVerticalData();
		// The negative layout is used once parseData has seen a minus sign in any entry; otherwise
		// every bar grows up from the bottom axis.
		if(negativeCount>0 && negativeSign)
			filepath=paintVerticalNegative();
		else
			filepath=paintVertical();
		// Relative path of the written JPEG, or an empty string if the file could not be created.
		return filepath;
	}
	//----------------------------------------------------------------------
	// getVerticalData
	//---------------------------------------------------------------------
	private void getVerticalData( ){
		
		// Widens maxValue and minValue over every entry of every dataset, relying on converData
		// having replaced entries that failed to parse with "0".
		for(int j=0;j<datas.size();j++){
			Vector v = (Vector)datas.elementAt(j);
			for(int i=0;i<v.size();i++){
				// check to see if isArabic flag is set. If it is then we are dealing with Arabic numerical values and need to convert them to western equivalents	
				if(isArabic) {
					char myvar[] = ((String)v.elementAt(i)).toCharArray();
					for(int p = 0; p < myvar.length; p ++) {
						// Arabic-Indic digits U+0660 to U+0669 are moved down by 0x0660-0x0030 =
						// 1584 onto ASCII '0' to '9'; for example U+0663 becomes '3'.
						if(myvar[p] >= 0x0660 && myvar[p] <= 0x0669) {
							// convert Arabic character to Roman character for parseDouble to handle					
							myvar[p] = (char) (myvar[p] - 1584);   //(0x0660-0x0030));
						}
					}
					String newval = new String(myvar);
					
					maxValue=Math.max(maxValue,Double.parseDouble(newval));
					minValue=Math.min(minValue,Double.parseDouble(newval));
				}
				else {
					maxValue=Math.max(maxValue,Double.parseDouble((String)v.elementAt(i)));
					minValue=Math.min(minValue,Double.parseDouble((String)v.elementAt(i)));
				}
			}
		}	
	
	}
	
	//--------------------------------------------------------------------------
	// converData
	//--------------------------------------------------------------------------
	private void converData(){
	
		// Sized from dataset and columns, which paint sets just before this call.
		stored=new String[dataset][columns];
		for(int i=0;i<dataset;i++){
			for(int j=0;j<columns;j++){
				// Each cell is trimmed, normalized by parseData and written back into the caller's
				// Vector, so later steps only see the normalized text.
				String tempData=(String)((Vector)datas.elementAt(i)).elementAt(j);
				tempData=tempData.trim();
				String parsedData=parseData(tempData,i,j);
				((Vector)datas.elementAt(i)).setElementAt(parsedData,j);
			}
		}
	}
	//---------------------------------------------------------------------------
	// parseData
	//---------------------------------------------------------------------------
	private String parseData(String tempData,int dataset,int datanumber){
		
		// Turns a number written with locale-specific separators into text Double.parseDouble
		// accepts and records display text for zero or unparseable entries in stored. The first
		// pass counts commas, periods, spaces, minus signs and apostrophes and remembers the last
		// index of each separator.
		String subdata = new String();
		String hostdata=new String();
		int commaCount=0;
		int periodCount=0;
		int spaceCount=0;
		int negativeIndex=0;
		int germanCount=0;
		int commaIndex=0;
		int periodIndex=0;
		int germanIndex=0;
		StringBuffer databuffer=new StringBuffer();
		StringBuffer spacebuffer=new StringBuffer();
		StringBuffer negativeDatabuffer=new StringBuffer();
		hostdata=tempData;
		for(int i=0;i<tempData.length();i++){
			if(tempData.charAt(i)==','){
				commaCount++;
				commaIndex=i;
			}
			if(tempData.charAt(i)=='.'){
				periodCount++;
				periodIndex=i;
			}
			if(tempData.charAt(i)==' ')
				spaceCount++;
			if(tempData.charAt(i)=='-'){
				// negativeCount is a field: resetting then incrementing pins it at 1, so
				// negativeSign turns true for the first minus sign seen and stays true for later
				// entries.
				negativeCount=0;
				negativeCount++;
				negativeIndex=i;
				if(negativeCount==1)
					negativeSign=true;
				else
					negativeSign=false;
			}
			if(tempData.charAt(i)=='\''){
				germanCount++;
				germanIndex=i;
			}
				
		}
		// Spaces are treated as grouping and dropped, so "1 234" becomes "1234".
		if(spaceCount!=0){
			for(int i=0;i<tempData.length();i++){
				if(tempData.charAt(i)!=' ')
					spacebuffer.append(tempData.charAt(i));
			}
			tempData=spacebuffer.toString();
		}
		// A minus sign that is not the first character is taken as a trailing sign: the last
		// character is dropped and a '-' prepended, so "12,5-" becomes "-12,5"; commaIndex moves
		// one place right to match the shifted text.
		if(negativeCount!=0 && negativeIndex!=0){
			subdata=tempData.substring(0,tempData.length()-1);
			tempData=negativeDatabuffer.append('-').append(subdata).toString();
			commaIndex++;
		}
		
		// Equal comma and period counts (including none of either), or as many apostrophes as
		// commas: the separator that comes last is the decimal mark. "1.234,56" becomes "1234.56"
		// with the comma as decimal; "1,234.56" drops the comma and becomes "1234.56".
		if(commaCount==periodCount || (commaCount==germanCount && commaCount!=0 && germanCount!=0)){
			if(commaIndex>periodIndex || germanIndex>periodIndex){
				for(int i=0;i<tempData.length();i++){
					if(tempData.charAt(i)!='.' && tempData.charAt(i)!='\'')
						databuffer=databuffer.append(tempData.charAt(i));
				}
				tempData=databuffer.toString().replace(',','.');
			}
			else{
				for(int i=0;i<tempData.length();i++){
					if(tempData.charAt(i)!=',')
						databuffer=databuffer.append(tempData.charAt(i));
				}
				tempData=databuffer.toString();
			}
		}
		// The branches below handle the remaining mixes, deciding from the counts alone which mark
		// is the decimal separator.
		if(commaCount!=periodCount || commaCount!=germanCount){
			// Several commas with fewer periods are grouping marks, so "1,234,567" becomes
			// "1234567".
			if(commaCount>periodCount && commaCount>1){
				for(int i=0;i<tempData.length();i++){
					if(tempData.charAt(i)!=',')
						databuffer=databuffer.append(tempData.charAt(i));
				}
				tempData=databuffer.toString();
			}
			// A single comma: with apostrophes as grouping, "1'234,5" becomes "1234.5"; without
			// them, more than two characters after the comma mean grouping ("1,234" to "1234") and
			// up to two mean a decimal ("12,34" to "12.34").
			if(commaCount>periodCount && commaCount==1){
				if(germanCount!=0){
					databuffer.setLength(0);
					for(int i=0;i<tempData.length();i++){
						if(tempData.charAt(i)!='\'')
							databuffer.append(tempData.charAt(i));
					}
					tempData=databuffer.toString().replace(',','.');
				}
				else{
					if((tempData.length()-(commaIndex+1))>2){
						for(int i=0;i<tempData.length();i++){
							if(tempData.charAt(i)!=',')
								databuffer=databuffer.append(tempData.charAt(i));
						}
						tempData=databuffer.toString();
					}
					else
						tempData=tempData.replace(',','.');
				}
			}
			// Several periods are grouping marks and any comma is then the decimal: "1.234.567,8"
			// becomes "1234567.8".
			if(periodCount>commaCount && periodCount>1){
				for(int i=0;i<tempData.length();i++){
					if(tempData.charAt(i)!='.')
						databuffer=databuffer.append(tempData.charAt(i));
				}
				tempData=databuffer.toString().replace(',','.');
			}
		}
		// if data isArabic then it is easier to convert to Roman chars if incorrect data will be parsed by
		// try catch. tempData is used to store numerical value. If it needs to be converted to roman chars
		// for numerical processing then we will and then use it to store the new value 	
		String origdata = new String(tempData);
		try{ 	
				
			if(isArabic) {
				char[] myvar = tempData.toCharArray();
				for(int p=0; p < myvar.length; p++) {
					if(myvar[p] >= 0x0660 && myvar[p] <= 0x0669) {
						myvar[p] = (char) (myvar[p] - 1584);   //(0x0660-0x0030));
					}
				}
				tempData = new String(myvar);
			}	  		  		  	   			 
			 	
			 // Parsing here only validates; a failure lands in the catch, which keeps the trimmed
			 // input in stored for display and returns "0" so the bar has no height.
			 Double.parseDouble(tempData);
			 if(Double.parseDouble(tempData)==0)
			 		stored[dataset][datanumber]="0";
			 // In Arabic mode a zero written with the Arabic-Indic zero digit is shown with that
			 // digit instead of "0".
			 if(isArabic && "0".equals(stored[dataset][datanumber])) {
				if(origdata.indexOf(new String("\u0660")) != -1) {
					stored[dataset][datanumber]="\u0660";
				}
			 }		
		}
		catch (Exception e){stored[dataset][datanumber]=hostdata;tempData="0";origdata=tempData;}
		// now check to see if we modified dummy value and change back to original value
		if(isArabic) {
			// In Arabic mode the unmapped text is returned, so getVerticalData and the painters
			// map the digits again each time they parse.
			tempData = origdata;
		}
		return tempData;
	}
	
	//----------------------------------------------------------------------------------------
	// get image
	//---------------------------------------------------------------------------------------
	public Image getimage(){
		
		// Loads graphimage from the folder in graphpath element 2 and blocks on a MediaTracker
		// until it is loaded; when the file does not exist null is returned and the painters skip
		// the background image.
		MediaTracker tracker = new MediaTracker(this);
		String bgroot=(String)graphpath.elementAt(2);
		String bkimage=new StringBuffer().append(bgroot).append(graphimage).toString();
		Image tmpImage=null;
		File f=new File(bkimage);
		if(f.exists()){
			tmpImage = Toolkit.getDefaultToolkit().getImage(bkimage);
			tracker.addImage(tmpImage, 0);
			try {
          		// An interruption is only printed, and the image is returned as it stands.
          		tracker.waitForID(0);
        	} catch (InterruptedException e){ System.out.println("Exception is"+e);}
		}
        
        return tmpImage;
	}
	//---------------------------------------------------------------------------
	// getColor
	//---------------------------------------------------------------------------
	private Color getColor(String colorstr){
		// Accepts only 7-character "#rrggbb" strings; each hex pair is decoded by Integer.decode
		// with a '#' prefix, so "#FF8000" gives (255,128,0). The first character is not checked.
		// Any other length, or a pair that fails to decode, yields white.
		Color c;
		if(colorstr.length()==7){
			try{
				c=new Color(Integer.decode(new StringBuffer().append("#").append(colorstr.substring(1,3)).toString()).intValue(),
        			Integer.decode(new StringBuffer().append("#").append(colorstr.substring(3,5)).toString()).intValue(),
        			Integer.decode(new StringBuffer().append("#").append(colorstr.substring(5,7)).toString()).intValue());
        		return c;
        	}
        	catch(Exception e){System.out.println("can not decode color");}
		}
		return Color.white;
	}
	//----------------------------------------------------------------------------
	// generateJPG
	//----------------------------------------------------------------------------
	private String generateJPG(BufferedImage bimage){
		BufferedImage bi1=null;
		String filepath="";
		try
        {
        	// Output goes under root plus relativePath; the directory tree is created when
        	// missing.
        	String root=(String)graphpath.elementAt(0);
        	String relativePath=(String)graphpath.elementAt(1);
            File file = new File(new StringBuffer().append(root).append(relativePath).toString());
            if (!file.exists())
              	file.mkdirs();
           	// createTempFile gives each call a unique name starting with VerticalGraph, so several
           	// graphs can coexist; deleteOnExit removes the file when the JVM exits.
           	file = File.createTempFile("VerticalGraph",".jpg",file);
            file.deleteOnExit();
            // Only the relative part is returned; if anything before this line throws, filepath
            // stays empty.
            filepath=new StringBuffer().append(relativePath).append(File.separator).append(file.getName()).toString();
            FileOutputStream out = new FileOutputStream(file);
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
            JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bimage);
            // Quality 1.0 is the highest JPEG quality setting, trading file size for sharper text
            // and edges.
            param.setQuality(1.0f, false);
            encoder.setJPEGEncodeParam(param);
            encoder.encode(bimage);
            out.close(); 
        }
        catch (Exception ex) {
        	// Failures are only printed; the path built so far is still returned.
        	System.out.println(ex);
        } 		
      	// the path gets embedded in HTML, so always use / as separator
      	filepath=filepath.replace('\\','/');
      	return filepath;
		
	}
	//---------------------------------------------------------------------------------------------------------------------------------
	// paintVertical
	//---------------------------------------------------------------------------------------------------------------------------------
	private String paintVertical(){
		// Layout used when no minus sign was seen: every bar stands on the bottom axis and grows
		// upward.
		int x=0,y=0,hx=0,hy=0,cx=0,cy=0,cx1=0,cy1=0,ly=0;
		// graphwidth must be set here, before getLegendsHeight reads it.
		graphwidth=Integer.parseInt((String)graphsize.elementAt(0));
		graphheight=Integer.parseInt((String)graphsize.elementAt(1));
    	BufferedImage bi = new BufferedImage(graphwidth,graphheight,BufferedImage.TYPE_INT_RGB);
    	Graphics g1=bi.createGraphics();
		Graphics2D g2=(Graphics2D)g1;
		g2.setFont(font);
		frc = g2.getFontRenderContext();
		LineMetrics lm=font.getLineMetrics((String)axis.elementAt(0),frc);
		Color drawaxiscolor=getColor(axiscolor);
		Color drawlabelcolor=getColor(labelcolor);
    	// The fill color, then the stretched background image, are painted first so everything
    	// else is drawn over them.
    	if(graphcolor!=null && graphcolor.equals("")==false){
			Color bgcolor=getColor(graphcolor);
			g2.setColor(bgcolor);
        	g2.fillRect(0,0,graphwidth,graphheight);
    	}
		if(graphimage!=null && graphimage.equals("")==false){
			Image ima=getimage();
			if(ima!=null)
				g2.drawImage(ima,0,0,graphwidth,graphheight,this);
		}
    	int FontHeight=(int)lm.getHeight();
    	// Horizontal slots one bar wide: one per group gap, one leading slot, one per bar and half
    	// a slot between bars of a group. With 3 columns and 2 datasets: 3 + 1 + 6 + (int)1.5 = 11
    	// slots.
    	int barcount=columns+1+columns*dataset+ (int)((dataset -1)*columns*0.5);

    	// Pixels reserved at the bottom for the legend: rows times one font line plus descent, the
    	// same step the legend loop uses between rows.
    	int legendheight=(int)(getLegendsHeight(FontHeight)*(FontHeight+lm.getDescent()));
    
    	// barHeight is used as the width of each bar: the space right of the vertical axis divided
    	// by the slot count, e.g. (500-40)/11 = 41 pixels.
    	int barHeight=(graphwidth-(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2)/(barcount);
    	// Guards the scale division when every value is zero.
    	if(maxValue==0)
    		maxValue=1;
    	// Pixels per unit over the height left after the legend and four font lines, so the
    	// largest value's bar top lands 2*FontHeight below the top edge.
    	double  scale=(graphheight-4*FontHeight-legendheight)/(maxValue-0);
    	g2.setColor(drawaxiscolor);
    	g2.drawString((String)axis.elementAt(1),0,FontHeight);
    	g2.drawString((String)axis.elementAt(0),graphwidth/2,graphheight-legendheight-lm.getDescent());
    	// start is the left edge of the first bar, one slot right of the vertical axis.
    	int count=0,start=(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2+barHeight;
    	// Outer loop walks the columns (groups), inner loop the datasets (bars within a group).
    	for(int j=0;j<((Vector)datas.elementAt(0)).size();j++){
			for(int i=0;i<datas.size();i++){
				// parse the String to a value before drawing
				String str=(String)((Vector)datas.elementAt(i)).elementAt(j);
				if(isArabic){
					char myvar[] = str.toCharArray();
					for(int p=0; p < myvar.length; p++){
					
						if(myvar[p] >= 0x0660 && myvar[p] <= 0x0669) {
							// convert Arabic character to Roman character for parseDouble to handle					
							myvar[p] = (char) (myvar[p] - 1584);   //(0x0660-0x0030));
						}
					}
					str = new String(myvar);
				}
				// In Arabic mode the mapped copy is parsed and the original text is restored for
				// the value label.
				double value=Double.parseDouble(str);
				if(isArabic)
					// reset str for LTR display
					str=(String)((Vector)datas.elementAt(i)).elementAt(j);
					
				Color datasetcolor=getColor((String)colors.elementAt(i));
				g2.setColor(datasetcolor);
				// Each bar advances 1.5 slots (bar plus half a slot of gap); the baseline is
				// graphheight-legendheight-2*FontHeight and cy is the top of the bar.
				cx=(int)(start+barHeight*1.5*count);
				cy=graphheight-legendheight-FontHeight*2-(int)(value*scale);
				count++;
				g2.fillRect(cx,cy,barHeight,(int)(value*scale));
			
				double valueLength=(int)font.getStringBounds(str,frc).getWidth()/2;
				
				// A zero bar has no height, so stored supplies its text, "0", an Arabic-Indic zero
				// or the original unparseable input, drawn just above the baseline.
				if(value==0){
					if(stored[i][j].equals("0"))
						g2.drawString(stored[i][j],(int)(cx+barHeight/2-valueLength),(int)(cy-lm.getDescent()));
					else{
						g2.setColor(datasetcolor);
						g2.drawString(stored[i][j],cx+barHeight/2-(int)font.getStringBounds(stored[i][j],frc).getWidth()/2,(int)(cy-lm.getDescent()));
					}
				}
				else{
					// Value text is centered over the bar with its baseline on the bar's top.
					g2.drawString(str,(int)(cx+barHeight/2-valueLength),cy);  

				}
			}

			// The extra half slot after each group makes the gap between groups a full slot.
			start+=(int)(barHeight*0.5);
			g2.setColor(drawlabelcolor);
			double labelLength=(int)font.getStringBounds((String)labels.elementAt(j),frc).getWidth()/2;
			// Center of the group just drawn: right edge of its last bar minus half the width of
			// dataset bars and (dataset-1) half-slot gaps.
			x=(int)(cx+barHeight-((dataset*barHeight)+(dataset-1)*barHeight*0.5)/2);
			y=graphheight-legendheight-FontHeight;
			g2.drawString((String)labels.elementAt(j),(int)(x-labelLength),y);
			g2.setColor(drawaxiscolor);
			// Short tick from the baseline down by the font descent marks the group's center.
			g2.drawLine(x,y-FontHeight,x,(int)(y-FontHeight+lm.getDescent()));
		}
		// The vertical axis sits at half the width of the axis title drawn at the top left.
		int xline=(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2;
		int yline=graphheight-legendheight-FontHeight*2;
		g2.setColor(drawaxiscolor);
		g2.drawLine(xline,FontHeight,xline,yline);
		g2.drawLine(xline,yline,graphwidth-FontHeight,yline);
		int lx=xline;
		ly=graphheight-legendheight;
		int legendsIndex=0;
		int legendsWidth=(int)font.getStringBounds((String)legends.elementAt(0),frc).getWidth();
		// Legend entries use the same wrapping test as getLegendsHeight, which sized the space
		// reserved below the chart.
		for(int i=0;i<dataset;i++){
		 	if(((FontHeight+5)*(legendsIndex+1)+legendsWidth+xline)<graphwidth ){
		 		int con=(FontHeight+5)*(legendsIndex+1)+legendsWidth+xline;
		 		Color legendcolor=getColor((String)colors.elementAt(i));
		 		g2.setColor(legendcolor);
		 		g2.fillRect(lx,ly,FontHeight,FontHeight);
		 		g2.drawString((String)legends.elementAt(i),lx+FontHeight,ly+FontHeight);
		 		lx=lx+FontHeight+(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+5;
		 		if(i!=legends.size()-1)
	  	  			legendsWidth=	legendsWidth+(int)font.getStringBounds((String)legends.elementAt(i+1),frc).getWidth();
		 		legendsIndex++;	
		 	}
		 	else{
		 		int con=(FontHeight+5)*(legendsIndex+1)+legendsWidth+xline;
	  	  		// A wrap moves down one font line plus descent and restarts at the vertical axis.
	  	  		ly=ly+FontHeight+(int)lm.getDescent();
	  	  		lx=xline;
	  	  		Color legendcolor=getColor((String)colors.elementAt(i));
	  	  		g2.setColor(legendcolor);
	  	  		int RectHeight=(int)font.getStringBounds("I",frc).getHeight();
	  	  		g2.fillRect(lx,ly,FontHeight,FontHeight);
	  	  		g2.drawString((String)legends.elementAt(i),lx+FontHeight,ly+FontHeight);
	  	  		lx=lx+FontHeight+(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+5;
	  	  		legendsIndex=1;
	  	  		if(i!=legends.size()-1)
		  	  		legendsWidth=(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+
		  	  		(int)font.getStringBounds((String)legends.elementAt(i+1),frc).getWidth();
		 	}
		}
		String filepath=generateJPG(bi);
		return filepath;
	}
	
    //------------------------------------------------------------------------------------------------------------------
    //paintVerticalNegative
    //------------------------------------------------------------------------------------------------------------------
    private String paintVerticalNegative(){

    	// Layout used once any entry held a minus sign: a zero line sits between the top and
    	// bottom axes, positive bars rise from it and negative bars hang below it.
    	double x=0,y=0,hx=0,hy=0,cx=0,cy=0,cx1=0,cy1=0;
    	int ly=0;
    	graphwidth=Integer.parseInt((String)graphsize.elementAt(0));
		graphheight=Integer.parseInt((String)graphsize.elementAt(1));
    	BufferedImage bi = new BufferedImage(graphwidth,graphheight,BufferedImage.TYPE_INT_RGB);
    	Graphics g1=bi.createGraphics();
		Graphics2D g2=(Graphics2D)g1;
		g2.setFont(font);
		frc = g2.getFontRenderContext();
		LineMetrics lm=font.getLineMetrics((String)axis.elementAt(0),frc);
		Color drawaxiscolor=getColor(axiscolor);
		Color drawlabelcolor=getColor(labelcolor);
		if(graphcolor!=null && graphcolor.equals("")==false){
			Color bgcolor=getColor(graphcolor);
			g2.setColor(bgcolor);
        	g2.fillRect(0,0,graphwidth,graphheight);
		}
		if(graphimage!=null && graphimage.equals("")==false){
			Image ima=getimage();
			if(ima!=null)
				g2.drawImage(ima,0,0,graphwidth,graphheight,this);
		}							
    	int FontHeight=(int)lm.getHeight();
    	
    	int legendheight=(int)(getLegendsHeight(FontHeight)*(FontHeight+lm.getDescent()));

    	// Bars in a group touch here: one slot per bar, one per group gap and one leading slot.
    	// With 3 columns and 2 datasets: 3 + 1 + 6 = 10.
    	int barcount=columns+1+(columns)*(dataset);
 		int barHeight=(graphwidth-(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2)/(barcount);
		// Pixels per unit over the full range maxValue-minValue, leaving five font lines and the
		// legend for text; the zero line lies at 2*FontHeight + maxValue*scale.
		double  scale=(graphheight-legendheight-5*FontHeight)/(maxValue-minValue);
		g2.setColor(drawaxiscolor);
		g2.drawString((String)axis.elementAt(1),0,FontHeight);
		g2.drawString((String)axis.elementAt(0),graphwidth/2,graphheight-lm.getDescent()-legendheight);
		int count=0,start=(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2+barHeight;
		for(int j=0;j<((Vector)datas.elementAt(0)).size();j++){
			for(int i=0;i<datas.size();i++){
				String str=(String)((Vector)datas.elementAt(i)).elementAt(j);
				if(isArabic){
					char myvar[] = str.toCharArray();
					for(int p=0; p < myvar.length; p++){
					
						if(myvar[p] >= 0x0660 && myvar[p] <= 0x0669) {
							// convert Arabic character to Roman character for parseDouble to handle					
							myvar[p] = (char) (myvar[p] - 1584);   //(0x0660-0x0030));
						}
					}
					str = new String(myvar);
				}
				double value=Double.parseDouble(str);
				if(isArabic)
						// reset str for LTR display
						str=(String)((Vector)datas.elementAt(i)).elementAt(j);
						
				
				double valueLength=(int)font.getStringBounds(str,frc).getWidth()/2;
			
				Color datasetcolor=getColor((String)colors.elementAt(i));
				g2.setColor(datasetcolor);
				// Bars advance one slot each; start adds one slot per group for the gap.
				cx=start+barHeight*1*count;
				if(value>=0){	
					// A positive bar's top sits below the top margin by its distance from
					// maxValue.
					cy=FontHeight*2+(maxValue-value)*scale;
						// Zero entries print their stored text just above the bottom axis rather
						// than at the zero line.
						if(value==0){
							if(stored[i][j].equals("0"))
								g2.drawString(stored[i][j],(int)(cx+barHeight/2-valueLength),(int)(graphheight-FontHeight*2-legendheight-lm.getDescent()));
							else{
								g2.setColor(datasetcolor);
								g2.drawString(stored[i][j],(int)(cx+barHeight/2-(int)font.getStringBounds(stored[i][j],frc).getWidth()/2),(int)(graphheight-FontHeight*2-legendheight-lm.getDescent()));
							}
						}
						else
							g2.drawString(str,(int)(cx+barHeight/2-valueLength),(int)cy);
					// s absorbs rounding so the bar's bottom lands on the rounded zero line:
					// (int)cy + (int)(value*scale) + s equals (int)(maxValue*scale +
					// 2*FontHeight).
					int s=(int)(maxValue*scale+FontHeight*2)-((int)cy+(int)(value*scale));
				
					
					g2.fillRect((int)cx,(int)cy,barHeight,(int)(value*scale)+s);
				}
				else{
					value=Math.abs(value);
					// A negative bar starts at the zero line and extends down by its magnitude;
					// its text goes under the bar's end, moved down by the ascent.
					cy=maxValue*scale+FontHeight*2;
					
					
					g2.drawString(str,(int)(cx+barHeight/2-valueLength),(int)(cy+value*scale+lm.getAscent()));
	
					g2.fillRect((int)cx,(int)cy,barHeight,(int)(value*scale));
					}
				count++;				
			}
			start+=barHeight*1;
			g2.setColor(drawlabelcolor);
			double labelLength=(int)font.getStringBounds((String)labels.elementAt(j),frc).getWidth()/2;
			// The label is centered under the group: right edge of its last bar minus half the
			// width of dataset touching bars.
			x=cx+barHeight-dataset*barHeight/2-labelLength;
			y=graphheight-legendheight-FontHeight;
			g2.setColor(drawaxiscolor);
			g2.drawLine((int)cx+barHeight-dataset*barHeight/2,(int)y-FontHeight,(int)cx+barHeight-dataset*barHeight/2,(int)(y-FontHeight+lm.getLeading()));
			g2.drawString((String)labels.elementAt(j),(int)x,(int)y);
		}
		int xline=(int)font.getStringBounds((String)axis.elementAt(1),frc).getWidth()/2;
		int yline=graphheight-FontHeight*2-legendheight;
		// Recomputes the zero line to draw a short tick left of the vertical axis and a "0" beside
		// it, roughly centered on the line.
		cy=maxValue*scale+FontHeight*2;
		g2.setColor(drawaxiscolor);
		g2.drawLine(xline,FontHeight,xline,yline);
		g2.drawLine(xline,yline,graphwidth-FontHeight,yline);
		g2.drawLine((int)(xline-lm.getDescent()),(int)cy,xline,(int)cy);
		int FontWidth0=(int)font.getStringBounds("0",frc).getWidth();
		int FontHeight0=(int)font.getStringBounds("0",frc).getHeight();
		g2.drawString("0",xline-FontWidth0-lm.getDescent(),(int)(cy+FontHeight0/2));
		int lx=xline;
		ly=graphheight-legendheight;
		int legendsIndex=0;
		int legendsWidth=(int)font.getStringBounds((String)legends.elementAt(0),frc).getWidth();
		for(int i=0;i<dataset;i++){
		 	if(((FontHeight+5)*(legendsIndex+1)+legendsWidth+xline)<graphwidth ){
		 		int con=(FontHeight+2)*(legendsIndex+1)+legendsWidth;
		 		Color legendcolor=getColor((String)colors.elementAt(i));
		 		g2.setColor(legendcolor);
		 		int RectHeight=(int)font.getStringBounds("I",frc).getHeight();
		 		g2.fillRect(lx,ly,FontHeight,FontHeight);
		 		g2.drawString((String)legends.elementAt(i),lx+FontHeight,ly+FontHeight);
	  	  		lx=lx+FontHeight+(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+5;
	  	  		if(i!=legends.size()-1)
		  	  		legendsWidth+=(int)font.getStringBounds((String)legends.elementAt(i+1),frc).getWidth();
	  	  		legendsIndex++; 
		 	}
		 	else{
	  	  		// In this layout a wrap moves down FontHeight + 5.
	  	  		ly=ly+FontHeight+5;
	  	  		lx=xline;
	  	  		Color legendcolor=getColor((String)colors.elementAt(i));
	  	  		g2.setColor(legendcolor);
	  	  		int RectHeight=(int)font.getStringBounds("I",frc).getHeight();
	  	  		g2.fillRect(lx,ly,FontHeight,FontHeight);
	  	  		g2.drawString((String)legends.elementAt(i),lx+FontHeight,ly+FontHeight);
	  	  		lx=lx+FontHeight+(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+5;
	  	  		legendsIndex=1;
	  	  		if(i!=legends.size()-1)
		  	  		legendsWidth=(int)font.getStringBounds((String)legends.elementAt(i),frc).getWidth()+
		  	  		(int)font.getStringBounds((String)legends.elementAt(i+1),frc).getWidth();
		 	}
		}
		String filepath=generateJPG(bi);
		return filepath;
	}
	/**
	 * Takes effect only for a later paint call: parseData, getVerticalData and both painters read
	 * isArabic to map Arabic-Indic digits before parsing.
	 */
	public void setArabicNumerals(boolean value){
		isArabic = value;
	}
}

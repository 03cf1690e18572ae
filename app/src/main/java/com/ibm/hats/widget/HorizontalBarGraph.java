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

/**
 * This class is to paint Horizontal Bar Graph according to the input parameters
 * and save it as a JPEG file.
 */

public class HorizontalBarGraph extends JComponent
{
	private final static String Copyright = 
      "(C) Copyright Sample Vendor 2003.";
	   
	private final static String CLASSNAME = 
		"com.ibm.hats.widget.HorizontalBarGraph";

	 /* INPUT VARIABLES */

private String title;      // the title of the chart
private String AxisTitle;   // the X,Y axis title
private Font font=new Font("SansSerif",Font.PLAIN,12);
private FontRenderContext frc;

private int columns;          //the data amount in each data set
private int dataset;          //how many data set 
private int maxLabelWidth=0;
private int maxlegendWidth=0;
private int AxisContentWidth=0;
private int maxLabelHeight =0;
private int valueMaxWidth =0;
private int barSpacing =0;
private int graphwidth =0;     //graph image width
private int graphheight =0;     //graph image height
private double maxValue = 0;
private double minValue = 0;
private int negativeCount = 0;   
private boolean negativeSign;   //set once a minus sign has been found in the data
														  
private Vector datas = new Vector();   //the datasets which will be plot on the graphs
private Vector parsedDatas = new Vector(); // The parsed data 
 
 
private Vector labels = new Vector();  // the label of each data set
private Vector legends = new Vector(); // the legends of the graph
private Vector axis = new Vector();    // X or Y axis title
private Vector colors = new Vector();  // the colors used to plot the bars
private Vector graphsize = new Vector();  //width and height of the graph
private Vector graphpath = new Vector();//the path where the graph will be saved 
private String[][] stored;            //collect the data(before parsing) who's value is 0
private String graphimage;        //default bar graph background image
private String graphcolor;        //graph image background color
private String axiscolor;         //axis line color
private String labelcolor;       //label content color
private boolean isArabic = false;

   /**
   * @param datas is a set of datasets, each one a Vector of the data strings to be plotted
   * @param datacolor is the set of color used to draw the bars.
   * @param labels is the label of each dataset
   * @param legends is the legends of the graph
   * @param axis the X or Y axis title
   * @param graphsize is set of graphsize which contains graph width and height (700,500)
   * @param graphpath is the new file will be saved, contains root and relative path, 0 for root path, 1 for relative path, 2 for the background image root
   * @param graphimage is the graph background image file
   * @param graphcolor indicate the graph background color
   * @param axiscolor the axis line color
   * @param labelcolor the label content color
   */

	public HorizontalBarGraph(Vector datas, Vector datacolor, Vector labels,
		Vector legends, Vector axis, Vector graphsize, Vector graphpath,
		String graphimage, String graphcolor, String axiscolor,
		String labelcolor) {
		this.datas=datas;
    	this.colors=datacolor;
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

   
  /** get legends height according to the number of legends
 * @param fontHeight the height of the legend font
 * @return the number of legend rows
 */
public int getLegendsHeight(int fontHeight) //calculate the slegends height
  {
		 // Half the width of the X axis title is reserved as the left margin; legends are laid out
		 // in a row from there.
		 int axisWidth=(int) (font.getStringBounds((String) axis.elementAt(1),frc).getWidth())/2;  //get X axis title width		    		 			     
		 int lx = axisWidth,jjj,legendsIndex=0,legendsWidth=(int)(font.getStringBounds( (String) legends.elementAt(0) ,frc).getWidth());
		 int rectcount=1;
		 // Each legend takes a colour box one fontHeight wide, its text and 5 pixels of spacing.
		 // When the running row width would reach graphwidth, a new row starts, and the first
		 // legend counts as one row.
		 for(int i=0; i<legends.size(); i++){				   				       
				if((fontHeight+5)*(legendsIndex+1)+legendsWidth+axisWidth < graphwidth) {                    // if not exceed,one line
				  jjj=(fontHeight+5)*(legendsIndex+1)+legendsWidth+axisWidth;
				  lx = lx+fontHeight+(int) (font.getStringBounds( (String) legends.elementAt(i) ,frc).getWidth())+5;//add the spacing
				  if(i!=legends.size()-1)
				  	legendsWidth +=(int)(font.getStringBounds( (String) legends.elementAt(i+1) ,frc).getWidth());//calculate the width
				  legendsIndex++;
				}
				else {//need new line  
				  rectcount++;
				  legendsIndex = 1;   
				  lx = axisWidth+fontHeight+(int) (font.getStringBounds( (String) legends.elementAt(i) ,frc).getWidth())+5;//add the spacing
				  if(i!=legends.size()-1)
				  	legendsWidth =(int) (font.getStringBounds((String) legends.elementAt(i),frc).getWidth())+(int)(font.getStringBounds( (String) legends.elementAt(i+1) ,frc).getWidth());//calculate the width
				}
		  }//calculate the legends height
			
			// This returns a number of rows, not pixels; the callers multiply it by the height of
			// one line.
			return rectcount;
 }
    
    /** paint the graph
   *@return the path where the generated graph will be saved
   */
	
public String paint()
   {
   
    graphwidth=Integer.parseInt((String) graphsize.elementAt(0));//get the input width of the graph
    graphheight=Integer.parseInt((String) graphsize.elementAt(1));//get the input height of the graph   
    BufferedImage bi = new BufferedImage(graphwidth,graphheight,BufferedImage.TYPE_INT_RGB);
    String filepath = new String();    
    Graphics g1 = bi.createGraphics();
    Graphics2D g2= (Graphics2D) g1; 
         
    g2.setFont(font);
 
    frc = g2.getFontRenderContext();
    
    // The column count comes from the first dataset only; every later dataset is indexed with it,
    // so all datasets must have at least that many entries.
    columns = ((Vector)datas.elementAt(0)).size();        //get number of data of each dataset
    dataset = datas.size();                               // get number of datasets 
    
    // Order matters: label widths need frc from above, and converData must run before
    // getHorizontalData, which calls Double.parseDouble on every entry and only succeeds once
    // entries are normalised or replaced by "0".
    getHorizontalLabelDistance();  // calculate the maximum X label width and other related parameters	   	    
    converData();
    getHorizontalData();  //get the max and min bar values
    getlegendData();      //get the max legend width  
    
    // The negative layout is used only when parseData found a minus sign in the data; otherwise
    // bars all start at the axis and scale from zero.
    if(negativeCount > 0 && negativeSign){
   filepath = paintHorizontalNegative(g2, bi);//paint Horizontal Negative graph
   }
   else{
   filepath = paintHorizontal(g2, bi);//paint Horizontal graph
   }
    return filepath;
 }
    
    
    private void getHorizontalLabelDistance()
    {
	  for(int i=0;i<labels.size();i++){
	    maxLabelWidth = Math.max((int) (font.getStringBounds((String) labels.elementAt(i),frc).getWidth()),maxLabelWidth);//calculate the maximum label width
	  }
	  AxisContentWidth =Math.max((int) (font.getStringBounds((String) axis.elementAt(1),frc).getWidth())/2,maxLabelWidth);   //get the max width between the maxLabelWidth and x axis title centered(/2)
    }
    
    private void getHorizontalData()
    {
		for(int j=0; j<datas.size(); j++) { //get X value,data in datasets
			Vector row = (Vector)datas.elementAt(j);
			for(int i=0; i<row.size(); i++) {					//get X value,data in one data set
				if (isArabic) {
					char[] myvar = ((String) row.elementAt(i)).toCharArray();

					for (int p = 0; p < myvar.length; p++) {
						if ((myvar[p] >= '\u0660') && (myvar[p] <= '\u0669')) {
							myvar[p] -= 1584;
						}
					}

					String newval = new String(myvar);
					maxValue = Math.max(maxValue, (Double.parseDouble(newval)));
					minValue = Math.min(minValue, (Double.parseDouble(newval)));
				} else {
					maxValue = Math.max(maxValue, (Double.parseDouble((String) row.elementAt(i))));
					minValue = Math.min(minValue, (Double.parseDouble((String) row.elementAt(i))));
				}
			}
		}
    
	    valueMaxWidth = Math.max((int) font.getStringBounds( Double.toString(maxValue) ,frc).getWidth(),  //the width of the max ,min value of X
	      (int)font.getStringBounds( Double.toString(minValue) ,frc).getWidth())+5;
    }
    
    private void getlegendData()
    {
		for(int i=0;i<legends.size();i++){
			maxlegendWidth = Math.max((int) (font.getStringBounds((String) legends.elementAt(i),frc).getWidth()),maxlegendWidth);  //find the max legends width
    	}
    }
  
  
    private void converData()
    { //convert the data from the Host format to the Java format
	stored = new String[dataset][columns];
	for(int i= 0;i<dataset;i++){
		for(int j= 0;j<columns;j++){
			String tempData = (String)((Vector)datas.elementAt(i)).elementAt(j);
			tempData = tempData.trim();
			String parsedData =parseData(tempData,i,j);	 		
			((Vector)datas.elementAt(i)).setElementAt(parsedData,j);	
		}
	}
      
   }
   
  /**
   * Normalises one host-formatted number into a string Double.parseDouble can read. For example
   * "1,234.56" and "1.234,56" both become "1234.56", "12,5" becomes "12.5", "1,234" becomes
   * "1234", "1.234.567" becomes "1234567", and "123-" becomes "-123". Entries that still fail to
   * parse come back as "0", and the raw text is kept in stored for display.
   */
  private String parseData(String tempData, int dataset, int datanumber)
  {
	String subdata = new String();
	String hostdata = new String();//the original data
	int commaCount = 0;
	int periodCount = 0;
	int spaceCount = 0;
	int negativeIndex = 0;
	int germanCount = 0;
	int commaIndex = 0;
	int periodIndex = 0;
	int germanIndex = 0;
	StringBuffer databuffer=new StringBuffer();//the data after converting
  	StringBuffer spacebuffer=new StringBuffer();
  	StringBuffer negativeDatabuffer=new StringBuffer();
  	hostdata = tempData;
  	for (int i=0;i<tempData.length();i++ ){
	  if (tempData.charAt(i)==',' ){
		commaCount ++;
		commaIndex = i; 		
		}//get the number while the character is ','
	  if (tempData.charAt(i)=='.' ){
		periodCount ++;
		periodIndex = i; 		
		}//get the number while the character is '.'
	  if (tempData.charAt(i)==' ' )
		spaceCount ++;//get the number while the character is '' 
	  // A minus sign sets the object-wide negativeCount and negativeSign, which paint() later
	  // reads to choose the negative layout, so these flags carry over from one call to the next.
	  if (tempData.charAt(i)=='-' ){//int positive, if the minus sign before the digit,then positive; else if after the digit, then negative. 
		negativeCount =0;
		negativeCount++;	
		negativeIndex = i;
		if(negativeCount == 1)
		negativeSign = true;
		else negativeSign = false;
		 		
		}
	  if (tempData.charAt(i)=='\'' ){
		germanCount ++;
		germanIndex = i; 		
		}
   }
  // Spaces are removed first so they do not count toward the string length in the
  // digits-after-comma test below.
  if(spaceCount!=0){
	for(int i =0;i<tempData.length();i++){
		 if(tempData.charAt(i)!=0x20)
		  spacebuffer.append(tempData.charAt(i));
	}
	tempData = spacebuffer.toString();
  }
  // A minus anywhere but the first position is treated as a trailing sign: the last character is
  // dropped and "-" is put in front, so "45-" becomes "-45".
  if (negativeCount != 0 && negativeIndex !=0 ){
	subdata = tempData.substring(0,tempData.length()-1);	
	tempData = negativeDatabuffer.append('-').append(subdata).toString();
	if(commaCount!=0)
		commaIndex++;
  }	
  // With equal comma and period counts, whichever separator comes last is the decimal point.
  // "1,234.56" keeps the period and drops the comma; "1.234,56" drops periods and apostrophes and
  // then turns the comma into a period.
  if(commaCount == periodCount || (commaCount==germanCount && commaCount!=0 && germanCount!=0)){	  
  	if(commaIndex<=periodIndex && germanIndex<=periodIndex){
  		for(int i =0;i<tempData.length();i++){
  			if(tempData.charAt(i)!=',')
  			databuffer = databuffer.append(tempData.charAt(i));
  		}
  		tempData = databuffer.toString();
  	}
  	else {
  		for(int i =0;i<tempData.length();i++){
  			if(tempData.charAt(i)!='.' && tempData.charAt(i)!='\'')
  			databuffer = databuffer.append(tempData.charAt(i));
  		}
  		tempData = (databuffer.toString()).replace(',','.');
  	}
  }
 
  // Handles inputs with unequal separator counts; databuffer is cleared because the block above
  // may already have filled it.
  if(!(commaCount == periodCount && commaCount==germanCount)){  
	databuffer.setLength(0);
	// Several commas and fewer periods means the commas group thousands, so "1,234,567" becomes
	// "1234567".
	if(commaCount > periodCount && commaCount>1){ //xxx.xxx.xxx form
		for(int i =0;i<tempData.length();i++){
			if(tempData.charAt(i)!=',')   //discard the comma
				databuffer = databuffer.append(tempData.charAt(i));
		}
		tempData = databuffer.toString();
	}
  	// With a single comma, an apostrophe marks it as the decimal sign. Otherwise the digits after
  	// the comma decide: more than two means a thousands separator ("1,234" becomes "1234"), and
  	// two or fewer means a decimal comma ("12,5" becomes "12.5").
  	if(commaCount > periodCount && commaCount==1){	
		
	  if(germanCount!=0){	  
		for(int i =0;i<tempData.length();i++){
			if(tempData.charAt(i)!='\'')
				databuffer.append(tempData.charAt(i));
		}
		tempData = (databuffer.toString()).replace(',','.');
	  }
	  else if (tempData.length()-(commaIndex+1)>2){						
		//if there are more than two digits after the ",", means in Big Europe format.
		//such as xx.xxx,xxx
		for(int i =0;i<tempData.length();i++){
			if(tempData.charAt(i)!=',')//discard the comma 
			databuffer = databuffer.append(tempData.charAt(i));
		}	
		tempData = databuffer.toString();	
	}
	else {
		//there are only two digit after the comma
		tempData = tempData.replace(',','.');
		}
  	}
  	// Several periods and fewer commas means the periods group thousands, so "1.234.567" becomes
  	// "1234567".
  	if(periodCount > commaCount && periodCount>1){	
		for(int i =0;i<tempData.length();i++){
			if(tempData.charAt(i)!='.')
				databuffer = databuffer.append(tempData.charAt(i));
		}
		tempData = (databuffer.toString()).replace(',','.');
	}	
   }
  
   // The normalised text is kept so that, in Arabic mode, the Arabic-Indic digits are what gets
   // returned and later drawn.
   String origdata=new String(tempData);
   try{
	if (isArabic) {
		// Arabic-Indic digits U+0660 to U+0669 minus 1584 (0x630) give ASCII '0' to '9', so
		// Double.parseDouble can read them.
		char[] myvar = tempData.toCharArray();
		for (int p=0; p<myvar.length; p++) {
			if ((myvar[p] >= '\u0660') && (myvar[p] <= '\u0669')) {
				myvar[p] -=1584;
			}
		}
		tempData=new String(myvar);
	}
   	Double.parseDouble(tempData);
   	// Values that parse to zero are recorded as "0" in stored so the painters can draw a literal
   	// zero beside an empty bar.
   	if(Double.parseDouble(tempData)==0)
	    stored[dataset][datanumber] = "0";
	if (isArabic) {
		if (("0".equals(stored[dataset][datanumber]))&&(origdata.indexOf(new String("\u0660")) != -1)) {
			stored[dataset][datanumber] = "\u0660";
		}
	}
   }//if it can not be parsed,set 0
   catch(Exception e ){
		// Text that does not parse is kept as typed, so the painter shows it beside a zero-length
		// bar instead of a number.
		stored[dataset][datanumber] = hostdata;
		tempData = "0";
		origdata = "0";
   }
   		
   if (isArabic) {
	   tempData = origdata;
   }	
   return tempData;
  }
  
  /** get graph background image   
   * @return Image, the background image, or null if the file does not exist
   */
   
  public Image getimage()
  {  
    // Blocks until the toolkit has fully loaded the image, so it can be drawn straight away. If
    // the thread is interrupted, the image may be only partly loaded.
    MediaTracker tracker = new MediaTracker(this) ;
    String bgroot = (String) graphpath.elementAt(2);
    String bkimage = bgroot + graphimage;
    Image tmpImage=null;
    if(new File(bkimage).exists())
    {
    	tmpImage = Toolkit.getDefaultToolkit().getImage(bkimage) ;
    	tracker.addImage(tmpImage,0) ;
    
    	try {
			tracker.waitForID(0) ;
    	} catch (InterruptedException e) {
			System.out.println("Exception is" + e);
    	}
    }
	return tmpImage;
  } 
  
  private Color getColor(String colorstr){
  	Color c;
  	// Only the seven-character form "#RRGGBB" is accepted, with each pair decoded as hex; any
  	// other length or a bad digit gives white.
  	if(colorstr.length()==7){
  		try {//to get color
			c = new Color(Integer.decode("#"+colorstr.substring(1, 3)).intValue(),Integer.decode("#"+colorstr.substring(3, 5)).intValue(),Integer.decode("#"+colorstr.substring(5, 7)).intValue());
		}
		catch (Exception e) {
			System.out.println("can not decode color");
			return Color.white;
		}
		return c;
  	}
  	else{
  		return Color.white;
  	}
  }
  
  private String generateJPG(BufferedImage bimage){
  	BufferedImage bi1 = null;
	String filepath="";
  	
  	try{
			String root = (String) graphpath.elementAt(0);
			String relativePath = (String) graphpath.elementAt(1);
			
			
			File file = new File(root+relativePath);
			if(!file.exists())//if not, create the directories
				file.mkdirs();
			// Each call writes a new uniquely named temporary file, and it is deleted when the JVM
			// exits, so callers must use the returned path before then.
			file = File.createTempFile("HorizontalGraph", ".jpg", file);
			file.deleteOnExit();

			// The returned path is relative to root, for use in a link; backslashes are turned
			// into forward slashes below. If writing fails, an empty path is returned.
			filepath =relativePath + File.separator  + file.getName();
			
			FileOutputStream out = new FileOutputStream(file);
			
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bimage);
			// Quality 1.0 is the encoder's highest setting, which gives the largest files.
			param.setQuality(1.0f, false);    //max quality
			encoder.setJPEGEncodeParam(param);
			encoder.encode(bimage);
			out.close();
  	}
  	catch(Exception ex){
  	 	System.out.println(ex);
  	}
  	
  	filepath = filepath.replace('\\','/');
  	
  	return filepath;
  }
  
 private String paintHorizontal(Graphics2D g2, BufferedImage bi)
 { //scale and draw the line and axes
    double cy =0,cx1 = 0 , cy1 = 0;
    int ly = 0;
    LineMetrics lm = font.getLineMetrics( (String) axis.elementAt(0) ,frc);
    int FontHeight = (int) lm.getHeight();
    int legendheight=(int) (getLegendsHeight(FontHeight)*(FontHeight+lm.getDescent()));  //calculate legends height     
    // In bar-height units, with 3 columns and 2 datasets, this is 3 + 1 + 6 + 1*3*0.5 = 11.5: one
    // unit per bar, half a unit between bars in a group, plus one unit of spacing per group and
    // one spare unit.
    double barcount =columns + 1+ columns*dataset + (dataset-1)*columns*0.5; //calculate the bar count
    // The legend rows and 2.5 text lines are taken off the height before the rest is split into
    // bars.
    double barHeight = (graphheight-legendheight-FontHeight*2.5)/barcount; //calculate the bar height
    int valuespace = 5; // space between a bar and its value
    // Treating a zero maximum as 1 keeps the scale below from dividing by zero when every value is
    // 0 or negative.
    if(maxValue==0){
    	maxValue=1;
    }
    // Pixels per unit of value across the width left after the labels, the widest value text and
    // its gap. For example, with a width of 700, 100 for labels, a descent of 3, value text 40
    // wide and maxValue 50, the scale is (700-100-3-40-5)/50 = 11.04.
    double sacle =(graphwidth-AxisContentWidth-lm.getDescent()- valueMaxWidth - valuespace)/(maxValue - 0);  //find the sacle    
    
	String rootDir = (String)graphpath.elementAt(0);
	Color drawaxiscolor = getColor(this.axiscolor);
	Color drawlabelcolor = getColor(this.labelcolor);
	
	// The background colour is painted first and the image on top, so the image covers the colour
	// where both are set.
	if (!(this.graphcolor == null || this.graphcolor.equals(""))){			
		Color bgcolor = getColor(this.graphcolor);
		g2.setColor(bgcolor);
		g2.fillRect(0,0,graphwidth,graphheight);
	} 
	if(!(this.graphimage == null || this.graphimage.equals(""))){
		Image ima =getimage(); 
		if(ima!=null) 
			g2.drawImage(ima,0,0,graphwidth,graphheight,this);			
	}	           
   
    g2.setColor(drawaxiscolor);           
    g2.drawString( (String) axis.elementAt(1), 0 , FontHeight); //draw x axis title
    g2.drawString( (String) axis.elementAt(0), graphwidth/2 , graphheight-legendheight-lm.getDescent()); //draw y axis title,fit into the graph
    
    int count=0;
    // Bars are drawn bottom-up: the last column and last dataset go lowest, and cy moves up by 1.5
    // bar heights for each bar.
    double start = graphheight-legendheight-2*barHeight-FontHeight;

    for(int j = ((Vector)datas.elementAt(0)).size()-1; j>=0;j--) {
	    for(int i =datas.size()-1; i>=0;i--) { //draw datasets in every group                  
		double cx = AxisContentWidth+lm.getDescent();
	    	Color datasetcolor = getColor((String) this.colors.elementAt(i));
	    	g2.setColor(datasetcolor);
	    	
	    	cy = start-(int)(barHeight*1.5*count);
	    	count++;
	    	String str = (String) ((Vector)datas.elementAt(i)).elementAt(j);	   
			if (isArabic) {
				char[] myvar = str.toCharArray();
	    
				for (int p=0; p<myvar.length; p++) {
					if ((myvar[p] >= '\u0660') && (myvar[p] <= '\u0669')) {
						myvar[p] -=1584;
					}
				}
	    
				str = new String(myvar);
			}
	    	double value = Double.parseDouble(str); 
			if (isArabic) {
				str = (String) ((Vector)datas.elementAt(i)).elementAt(j);
			}
	    	
   	    g2.fillRect((int)cx,(int)cy,(int)(value*sacle),(int)barHeight);
	    cx1=cx+(int)(value*sacle) +5;
	    cy1 =(int)(cy+barHeight/2);

	    if(value == 0)
	    {
		// A zero that came from a real zero is drawn level with the bar's centre. Text that did
		// not parse is drawn half a line lower, in the dataset colour.
		if(stored[i][j].equals("0")){
		    g2.drawString(stored[i][j] ,(int)cx1,(int)cy1);}
		else{
		    g2.setColor(datasetcolor);
		    g2.drawString(stored[i][j] ,(int)cx1,(int)(cy1+FontHeight/2));;}
	    }
	    else	    
   	    g2.drawString(str , (int)cx1,(int)cy1);
            }

	    // Each column group moves up by an extra half bar for the spacing between groups.
	    start -= (int)(barHeight*0.5); //start point of labels

            g2.setColor(drawlabelcolor);
	    double x = 0;
	    // Centres the label on its group: n bars plus (n-1) half-bar gaps, halved, measured from
	    // the top bar of the group.
	    double y = cy+(datas.size()*barHeight+ ((datas.size()-1)*barHeight*0.5))*0.5;
	    g2.drawString((String)labels.elementAt(j),(int)x,(int)(y+lm.getAscent()/2));
	    
	    g2.setColor(drawaxiscolor);
	    g2.drawLine((int)(AxisContentWidth+lm.getDescent()),(int)y,AxisContentWidth,(int)y);
    } 
    
    double xline=AxisContentWidth+lm.getDescent();
    double yline=graphheight-legendheight-FontHeight;
    
    g2.drawLine((int)xline,FontHeight,(int)xline,graphheight-legendheight-FontHeight);	 //draw Y axis     
    g2.drawLine((int)xline,(int)yline ,graphwidth-FontHeight,(int)yline); //draw X axis
	
	 int lx = (int) (AxisContentWidth+lm.getDescent());
     ly = graphheight-legendheight;     
     int jjj,legendsIndex=0,legendsWidth=(int)(font.getStringBounds( (String) legends.elementAt(0) ,frc).getWidth());            	
    
    
    // Repeats the legend row-wrapping of getLegendsHeight, measured from the axis instead of from
    // half the title width, so the two can give different row counts.
    for(int i=0; i<dataset; i++) { //draw legends            	
		if((FontHeight+5)*(legendsIndex+1)+legendsWidth+AxisContentWidth+lm.getDescent() < graphwidth)  { // if not exceed,one line 
		  jjj=(FontHeight+2)*(legendsIndex+1)+legendsWidth;
		  Color legendcolor = getColor((String) this.colors.elementAt(i)); 
		  g2.setColor(legendcolor);       
		 
		  int RectHeight = (int)(font.getStringBounds( "I" ,frc).getHeight());
		  g2.fillRect(lx, ly, FontHeight, FontHeight);  																						      
		  g2.drawString((String) legends.elementAt(i), lx+FontHeight, ly+FontHeight);						
		  lx =lx+ FontHeight+(int) (font.getStringBounds( (String) legends.elementAt(i) ,frc).getWidth())+5;//add the spacing
		  if(i!=legends.size()-1)
		  	legendsWidth +=(int)(font.getStringBounds( (String) legends.elementAt(i+1) ,frc).getWidth());//calculate the width
		  legendsIndex++;
	
		}
		else {//need new line  
		  ly = (int)(ly +FontHeight+lm.getDescent());  
		  lx =(int) ( AxisContentWidth +lm.getDescent());   
		  Color legendcolor = getColor((String) this.colors.elementAt(i));               	   	    
		  g2.setColor(legendcolor);            	     
		  int RectHeight = (int)(font.getStringBounds( "I" ,frc).getHeight());                                         
		  g2.fillRect(lx, ly, FontHeight, FontHeight);  																				     
		  g2.drawString((String) legends.elementAt(i), lx+FontHeight,ly+FontHeight);		        				      
		  lx =lx+ FontHeight+(int) (font.getStringBounds( (String) legends.elementAt(i) ,frc).getWidth())+5;
		  legendsIndex = 1;   
		  if(i!=legends.size()-1)
		  legendsWidth =(int) (font.getStringBounds((String) legends.elementAt(i),frc).getWidth())+(int)(font.getStringBounds( (String) legends.elementAt(i+1) ,frc).getWidth());//calculate the width
		 }                                                  
    }	    
	String filepath = generateJPG(bi);
	
	return filepath;
 }//paintHorizontal end
  
 private String paintHorizontalNegative(Graphics2D g2, BufferedImage bi)
 {
    double cx , cy =0,cx1 = 0 , cy1 = 0;
    int ly = 0;
    int valuespace = 5;
    LineMetrics lm = font.getLineMetrics( (String) axis.elementAt(0) ,frc);
    int FontHeight = (int) lm.getHeight();
    int legendheight=(int) (getLegendsHeight(FontHeight)*(FontHeight+lm.getDescent()));       //calculate legends height
    // Bars here sit one bar height apart with no extra gap, so only columns + 1 + columns*dataset
    // units are needed.
    double barcount =columns + 1+ columns*dataset; //calculate the bar count
    double barHeight = (graphheight-legendheight-FontHeight*2.5)/barcount; //calculate the bar height
        
    // The scale spans the whole range from minValue to maxValue, leaving room for value text on
    // both ends. paint() picks this layout only when negativeCount is above zero, and since the
    // data then holds a negative value, maxValue - minValue is above zero.
    double sacle =(graphwidth-AxisContentWidth-lm.getDescent()- 2*valueMaxWidth - 2*valuespace)/(maxValue - minValue);  //find the sacle 
    
	String rootDir = (String)graphpath.elementAt(0);	
	Color drawaxiscolor = getColor(this.axiscolor);
	Color drawlabelcolor = getColor(this.labelcolor);	
	
	if (!(this.graphcolor == null || this.graphcolor.equals(""))){			
		Color bgcolor = getColor(this.graphcolor);
		g2.setColor(bgcolor);
		g2.fillRect(0,0,graphwidth,graphheight);
	} 
	if(!(this.graphimage == null || this.graphimage.equals(""))){
		Image ima =getimage(); 
		if(ima!=null) 
			g2.drawImage(ima,0,0,graphwidth,graphheight,this);			
	}
	
    g2.setColor(drawaxiscolor);     
    g2.drawString((String) axis.elementAt(1), 0, FontHeight); //draw x axis title
    g2.drawString( (String) axis.elementAt(0), graphwidth/2 , graphheight-legendheight-lm.getDescent());
    
    int count=0;
    double start = graphheight-legendheight-2.0*barHeight-FontHeight*2;

    for(int j = ((Vector)datas.elementAt(0)).size()-1; j>=0;j--) {     	
	    for(int i =datas.size()-1; i>=0;i--) { //draw datasets in every group 	
		    String str = (String) ((Vector)datas.elementAt(i)).elementAt(j);
			if (isArabic) {
				char[] myvar = str.toCharArray();
	    
				for (int p=0; p<myvar.length; p++) {
					if ((myvar[p] >= '\u0660') && (myvar[p] <= '\u0669')) {
						myvar[p] -=1584;
					}
				}
	    
				str = new String(myvar);
			}
	    	double value = Double.parseDouble(str); 
			if (isArabic) {
				str = (String) ((Vector)datas.elementAt(i)).elementAt(j);
			}
	    		    	
  	    	if(value>=0){//draw the positive bar 		  
		    	// minValue becomes its absolute value here and stays that way for the rest of the
		    	// paint; the zero line sits at the axis plus |minValue|*scale plus the value text
		    	// width and its gap.
		    	minValue = Math.abs(minValue);	    	
		    	cx=AxisContentWidth+lm.getDescent()+(int)(minValue*sacle)+valueMaxWidth+valuespace;
		    	cy =start - (int)(barHeight*1*count);
		    	count++;   
		    	Color datasetcolor = getColor((String) this.colors.elementAt(i));		                	
		    	g2.setColor(datasetcolor);                     
				g2.fillRect((int)cx,(int)cy,(int)(value*sacle),(int)barHeight);
				cx1= cx + (int)(value*sacle);
				cy1 = cy+(int)(barHeight/2);
				if(value==0)
		    	{
					if(stored[i][j].equals("0")){
					g2.drawString(stored[i][j],(int)(AxisContentWidth+lm.getDescent()+lm.getAscent()),(int)(cy1+FontHeight/2));}
					else{
					g2.setColor(datasetcolor);
					g2.drawString(stored[i][j],(int)(AxisContentWidth+lm.getDescent()+lm.getAscent()),(int)(cy1+FontHeight/2));}
		    	}
	    		else g2.drawString(str , (int)cx1,(int)(cy1+FontHeight/2));
		}
		else{//draw the negative bar		
			value = Math.abs(value);
		    minValue = Math.abs(minValue);
		    // Negative bars end at the zero line and grow to the left, and their text is drawn
		    // just left of the bar.
		    cx=AxisContentWidth+lm.getDescent()+(int)(minValue*sacle)+valueMaxWidth+valuespace-(int)(value*sacle);
		    cy = start -(int)(barHeight*1*count);
	    	count ++;
			Color datasetcolor = getColor((String) this.colors.elementAt(i));
	    	g2.setColor(datasetcolor);
    	    	g2.fillRect((int)cx,(int)cy,(int)(value*sacle),(int)barHeight); 
	    	cx1 =cx-(int)(font.getStringBounds( str ,frc).getWidth());
	    	cy1 = (int)(cy+barHeight/2);	    	    	
	    	g2.drawString(str,(int)cx1,(int)(cy1+FontHeight/2));
		}
	}
				   	    
        start -= (int)(barHeight*1); //start point of labels        
					
		g2.setColor(drawlabelcolor);	
  	    double x =0;
  	    double y =cy+(datas.size()*barHeight)*0.5+((int)(lm.getAscent()/2)); 
	    g2.drawString((String)labels.elementAt(j),(int)x,(int)y);
	
					
	    g2.setColor(drawaxiscolor);
    	g2.drawLine((int)(AxisContentWidth+lm.getDescent()),(int)(y-lm.getAscent()/2),AxisContentWidth,(int)(y- lm.getAscent()/2));//draw line from datasets to x axis	
    }
   
    /* draw  the X,Y  axis  */       
    double xline=AxisContentWidth+lm.getDescent();
    double yline=graphheight-legendheight-2*FontHeight;
    g2.drawLine((int)xline,FontHeight,(int)xline,(int)yline);
    g2.drawLine((int)xline,(int)yline,graphwidth-FontHeight,(int)yline); 
         
    // A short tick marks where zero sits on the X axis, and "0" is centred under it using the
    // width of the digit.
    g2.drawLine((int)(AxisContentWidth+lm.getDescent()+(int)(minValue*sacle)+valueMaxWidth+valuespace),(int)(yline),(int)(AxisContentWidth+lm.getDescent()+(int)(minValue*sacle)+valueMaxWidth+valuespace),(int)(yline+lm.getDescent()));            
    int FontWidth0 = (int)(font.getStringBounds( "0" ,frc).getWidth());            
    g2.drawString("0",(AxisContentWidth+lm.getDescent()+(int)(minValue*sacle)+valueMaxWidth+valuespace-FontWidth0/2),(int)yline+FontHeight);
    
                             
	 int lx = (int) (AxisContentWidth+lm.getDescent());
      ly = graphheight-legendheight;     
	  int jjj,legendsIndex=0,legendsWidth=(int)(font.getStringBounds( (String) legends.elementAt(0) ,frc).getWidth());           
    
    
    for(int i=0; i<dataset; i++) { //draw legends            	
		if((FontHeight+5)*(legendsIndex+1)+legendsWidth+AxisContentWidth+lm.getDescent() < graphwidth)  { // if not exceed,one line 
			jjj=(FontHeight+5)*(legendsIndex+1)+legendsWidth+AxisContentWidth+(int)lm.getDescent();                    
			Color legendcolor = getColor((String) this.colors.elementAt(i));                 	
	       	g2.setColor(legendcolor);                    
		   	
			int RectHeight = (int)(font.getStringBounds( "I" ,frc).getHeight());                        

			g2.fillRect(lx, ly, FontHeight, FontHeight);                                              																	      
		 	g2.drawString((String) legends.elementAt(i), lx+FontHeight, ly+FontHeight);                       
			lx =lx+ FontHeight+(int) (font.getStringBounds( (String) legends.elementAt(i) ,frc).getWidth())+5;//add the spacing		   
			if(i!=legends.size()-1)
			legendsWidth +=(int)(font.getStringBounds( (String) legends.elementAt(i+1) ,frc).getWidth());//calculate the width
			legendsIndex++;
		}
		else {//need new line  
			jjj=(FontHeight+5)*(legendsIndex+1)+legendsWidth+AxisContentWidth+(int)lm.getDescent();
		   	ly = (int)(ly +FontHeight+lm.getDescent());
		   	lx = (int)(AxisContentWidth+lm.getDescent());
		   	Color legendcolor = getColor((String) this.colors.elementAt(i));	            	 	    
		   	g2.setColor(legendcolor);  
		   	   
		   	int RectHeight = (int)(font.getStringBounds( "I" ,frc).getHeight());  				     					                              
		   	g2.fillRect(lx, ly, FontHeight, FontHeight);             																				      
			g2.drawString((String) legends.elementAt(i), lx+FontHeight, ly+FontHeight);						                				      
		    	lx =lx+ FontHeight+(int) (font.getStringBounds( (String) legends.elementAt(i) ,frc).getWidth())+5;
		    	legendsIndex = 1;   
		    	if(i!=legends.size()-1)
		    	legendsWidth =(int) (font.getStringBounds((String) legends.elementAt(i),frc).getWidth())+(int)(font.getStringBounds( (String) legends.elementAt(i+1) ,frc).getWidth());//calculate the width
		 }                                  
    }
	String filepath = generateJPG(bi);
	
	return filepath;
 }  
 /**
  * 		Parses numbers for the Arabic numerals
  */
public void setArabicNumerals(boolean value) {
	this.isArabic = value;
}
  
}

/*
 * Base for graphs painted onto an in-memory RGB image that can be saved as a JPEG file.
 * Construction repairs the GraphData, making null arrays empty and padding or cutting colors and
 * labels to the data sizes, then creates the image and its Graphics2D at the width and height
 * settings. The fullest constructor also trims labels and copies default sizes into graphSettings.
 * Subclasses paint in drawImage; paintJPG paints the background image first, then calls drawImage,
 * then encodes the shared image.
 */
package com.ibm.hats.transform.graph;

import com.ibm.hats.transform.renderers.ImageRenderer;
import com.ibm.hats.transform.widgets.GraphWidget;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

public abstract class Graph implements ImageRenderer
{
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";
	public static final String HEIGHT = "height";
	public static final String WIDTH = "width";

	protected Properties settings;
	protected Hashtable graphSettings = new Hashtable();         

	private boolean settingsTouched = true;
	
	private BufferedImage image;
	private Graphics2D imageGraphics;
	
	protected GraphData data;
	
	private File imagePath;
	
	private File bgImageFile;
	
	/**
	 * Only this constructor skips label trimming and loadDefaultSettings, leaving graphSettings
	 * empty and the image directory and background file null.
	 */
	protected Graph(GraphData data, Properties settings){
		this.settings = settings;
		this.data = data;
		fixData();
		setupGraphics();
	}

	/**
	 * @param data
	 * @param settings
	 * @param imagePath File directory where images may be written to/read from
	 */
	protected Graph(GraphData data, Properties settings, File imagePath){
		this(data, settings, imagePath, null);
	}

	/**
	 * @param widget
	 * @param settings
	 */
	protected Graph(GraphWidget widget, Properties settings) 
	{
		// The image directory and background file come from the widget.
		this(widget, settings, widget.getGraphImagePath(), widget.getBGImageFile());
	}

	/**
	 * @param data
	 * @param settings
	 * @param imagePath File directory where images may be written to/read from
	 */
	protected Graph(GraphData data, Properties settings, File imagePath, File bgImageFile){
		this.settings = settings;
		this.imagePath = imagePath;
		this.bgImageFile = bgImageFile;
		this.data = data;
		// fixData must run before trimLabels, because it replaces null label arrays with empty
		// ones that trimLabels then loops over.
		fixData();
		setupGraphics();
		trimLabels();
		loadDefaultSettings();
	}
	
	/**
	 * Draws image 
	 * @return BufferedImage representing the graph
	 */
	public abstract BufferedImage drawImage();

	public BufferedImage drawDefaultBGImage()
	{
		drawBGImage(settings, bgImageFile, image);
		return image;
	}
	
	/**
	 * Scales the background file to fill the whole target image. A null or missing file, or any
	 * load failure, returns early and leaves the image untouched. waitForID blocks until the
	 * toolkit has finished loading the image.
	 */
	public static void drawBGImage(Properties settings, File bgImageFile, BufferedImage image){
		Canvas defaultCanvas = new Canvas();
		MediaTracker tracker = new MediaTracker(defaultCanvas);
		Image bgImage;
		try 
		{
		    if (bgImageFile == null || !bgImageFile.exists()){
		        return;
		    }
		
		    URL url = bgImageFile.toURL();
			bgImage = 
				Toolkit.getDefaultToolkit().getImage(url);

			tracker.addImage(bgImage, 0);
			tracker.waitForID(0);
		} catch(Exception e) {
			System.out.println(e.getMessage());
			return;
		}
		if(bgImage == null)
			return;
		
		Graphics2D bgGraphics = image.createGraphics();
		
		bgGraphics.drawImage(bgImage, 0, 0, image.getWidth(), image.getHeight(), defaultCanvas);
	}
	
	
	/**
	 * Only the first data set decides the point count, and every data set must be a double[]. For
	 * example, two sets with colors {"#ff0000"} become {"#ff0000", "#000000"}. An empty label
	 * array means no labels and is left empty, and any other length is padded with "" or cut.
	 */
	private void fixData() {		
		
		if(data.getDataSets() == null)
			data.setDataSets(new ArrayList());
		
		
		//fix labels and colors lengths
		if(data.getDataSetColors() == null)
			data.setDataSetColors(new String[0]);
			
		if(data.getDataSetLabels() == null)
			data.setDataSetLabels(new String[0]);
		
		if(data.getDataPointLabels() == null)
			data.setDataPointLabels(new String[0]);
			
		int numDataSets = data.getDataSets().size();
		int numVals = 0;
		
		if(numDataSets > 0)
			numVals = ((double[]) data.getDataSets().get(0)).length;
			
		if(data.getDataSetColors().length != numDataSets)
			data.setDataSetColors(makeLength(data.getDataSetColors(), numDataSets, "#000000"));
			
		if((data.getDataSetLabels().length != numDataSets) && (data.getDataSetLabels().length != 0))
			data.setDataSetLabels(makeLength(data.getDataSetLabels(), numDataSets, ""));
			
		if((data.getDataPointLabels().length != numVals) && (data.getDataPointLabels().length != 0))
			data.setDataPointLabels(makeLength(data.getDataPointLabels(), numVals, ""));
	}
	
	/**
	 * Copies origArray, then pads it with newVal or cuts it short; for example, {"a","b","c"} with
	 * length 2 gives {"a","b"}.
	 */
	private String[] makeLength(String[] origArray, int newLength, String newVal) {
		String[] newArray = new String[newLength];
		int origLength = origArray.length;
		for(int i = 0; i < newLength; i++) {
			if(i < origLength)
				newArray[i] = origArray[i];
			else
				newArray[i] = newVal;
		}
			
		return newArray;
	}

	
	private void setupGraphics()
	{
		int height = CommonScreenFunctions.getSettingProperty_int(settings,
				PROPERTY_HEIGHT,
				400);
		int width = CommonScreenFunctions.getSettingProperty_int(settings,
				PROPERTY_WIDTH,
				400);
		
		// A new TYPE_INT_RGB image starts black and has no alpha, so anything not painted stays
		// black.
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

		imageGraphics = image.createGraphics();

	}
	

	
	/**
	 * These defaults are 500, while setupGraphics sizes the image with 400, so with no settings
	 * graphSettings and the image report different sizes.
	 */
	public void loadDefaultSettings() 
	{
		graphSettings.put("height", 
				new Integer(CommonScreenFunctions.getSettingProperty_int(settings,
						HEIGHT, 
						500)));
		
		graphSettings.put("width", 
				new Integer(CommonScreenFunctions.getSettingProperty_int(settings, 
						WIDTH, 
						500)));
	}
	
	/**
	 * Trims the label arrays in place and keeps null entries as null.
	 */
	private void trimLabels(){
		
		String [] sets = data.getDataSetLabels();
		String [] points = data.getDataPointLabels();
		
		int numSetElems = sets.length;
		int numPointElems = points.length;
		
		for(int i = 0; i < numSetElems; i++)
			if (sets[i] != null)
				sets[i] = sets[i].trim();
		for(int i = 0; i < numPointElems; i++)
			if (points[i] != null)
				points[i] = points[i].trim();
		
		data.setDataSetLabels(sets);
		data.setDataPointLabels(points);
	}
    
	public File paintJPG( String fileName) 
	{
		// The background must be painted before drawImage, or it would cover the graph.
		drawDefaultBGImage();		
		drawImage();
		File file = null;
		try{
			imagePath.mkdirs();
			
			// createTempFile puts generated characters between the fileName prefix and ".jpg". A
			// prefix shorter than three characters throws, and the catch then returns null.
			file = File.createTempFile(fileName, ".jpg", imagePath);
			
			file.deleteOnExit();
			FileOutputStream fileOutStream = 
				new FileOutputStream(file); 
			JPEGImageEncoder jpegEncoder = 
				JPEGCodec.createJPEGEncoder (fileOutStream);
			JPEGEncodeParam jpegParam = 
				jpegEncoder.getDefaultJPEGEncodeParam (image);

			// A quality of 1.0 is the encoder's highest setting.
			jpegParam.setQuality (1.0f, false);
			jpegEncoder.setJPEGEncodeParam (jpegParam);
			jpegEncoder.encode (image);
			fileOutStream.close();
		}catch (Exception e){
			System.out.println(e.getMessage());
			return null;
		}	
		
		return file;
	}

	/**
	 * Always returns false and writes nothing.
	 */
	public boolean paintGIF(File imgFile){
		return false;
	}

    public Properties getSettings(){
        return settings;
    }

	
	/**
	 * Get a  setting from the graph properties using key
	 * @param key
	 * @return setting given graph properties class and setting key
	 */
	public String getSetting(String key){ 
		// Returns null when the key is absent.
		return CommonScreenFunctions.getSettingProperty_String(
				settings, 
				key, 
				null,
				false);
	}
	
	
	/**
	 * @return width (pixels)
	 */
	public int getWidth()
	{
		// The size comes from the image made at construction, so later changes to the settings
		// have no effect on it.
		return image.getWidth();
	}


	/**
	 * @return height (pixels)
	 */
	public int getHeight()
	{
		return image.getHeight();
	}
	
	/**
	 * @return image representing the graph
	 */
	public BufferedImage getImage()
	{
		return image;
	}
	
	/**
	 * @return graphics object for the image representing the graph
	 */
	public Graphics2D getGraphics()
	{
		return imageGraphics;
	}
	
    /**
     * @return Returns the imagePath.
     */
    public File getImagePath()
    {
        return imagePath;
    }
    
	/**
	 * @return bgImageFile
	 */
	public File getBGImageFile() {
		return bgImageFile;
	}

    /**
     * @param imagePath The imagePath to set.
     */
    public void setImagePath(File imagePath)
    {
        // Only affects later paintJPG calls.
        this.imagePath = imagePath;
    }
    
    /**
	 * @param imageFile
	 */
	public void setBGImageFile(File imageFile) {
		bgImageFile = imageFile;
	}
}

/*
 * Base for graphs rendered into an image. A constructor first normalizes the GraphData: null
 * arrays become empty, and colors and labels are padded or cut to the number of data sets and
 * points. It then creates a width-by-height RGB buffer from the settings, and constructors that
 * reach the four-argument form also trim labels and copy default sizes into graphSettings.
 * Subclasses supply drawImage, which draws into the buffer from getImage or the Graphics2D from
 * getGraphics. paintJPG runs the steps in order: background first, then the subclass drawing, then
 * encoding the buffer to a temporary JPEG under imagePath.
 */
package com.ibm.hats.transform.graph;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.transform.renderers.ImageRenderer;
import com.ibm.hats.transform.widgets.GraphWidget;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Canvas;
import java.awt.Component;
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

abstract public class Graph
  implements ImageRenderer {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    /*
     *
     * Static fields and constants
     *
     */
    public static final String PROPERTY_WIDTH  = "width";
    public static final String PROPERTY_HEIGHT = "height";

    /**
     * HEIGHT and WIDTH are the setting keys read by setupGraphics and loadDefaultSettings, and
     * also the keys under which loadDefaultSettings stores the sizes in graphSettings.
     */
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";

    /**
     * Settings supplied for this graph, read when the graph is set up.
     */
    protected Properties settings;

    /**
     * Values used while drawing, keyed by setting name. Filled from
     * settings by loadDefaultSettings() and by subclasses.
     */
    protected Hashtable graphSettings = new Hashtable();

    /**
     * A dirty indicator for graphSettings.
     */
    private boolean settingsTouched = true;

    /*
     *
     * Data member fields
     *
     */
    private BufferedImage         image;
    /**
     * Drawing context of image, created once in setupGraphics and shared through getGraphics, so
     * state one caller sets on it, such as color or font, stays for the next caller.
     */
    private Graphics2D            imageGraphics;
    protected GraphData           data;
    /**
     * Directory where paintJPG creates its temporary file; if it is null, the call on it fails
     * inside paintJPG's try block and paintJPG returns null.
     */
    private File                  imagePath;
    /**
     * Background drawn by drawDefaultBGImage; null or a file that does not exist means no
     * background is drawn.
     */
    private File                  bgImageFile;

    /*
     *
     * Constructors
     *
     */
    protected Graph(GraphData data, Properties settings) {
        // This form only normalizes data and builds the buffer; labels are not trimmed and
        // graphSettings gets no sizes until loadDefaultSettings is called.
        this.settings = settings;
        this.data = data;
        fixData();
        setupGraphics();
    }

    protected Graph(GraphData data, Properties settings, File imagePath) {
        this(data, settings, imagePath, null);
    }

    protected Graph(GraphWidget widget, Properties settings) {
        // The widget itself is passed as the GraphData, which compiles only because GraphWidget is
        // a GraphData, and it also supplies its own image directory and background file.
        this(widget, settings, widget.getGraphImagePath(), widget.getBGImageFile());
    }

    protected Graph(GraphData data, Properties settings, File imagePath, File bgImageFile) {
        this.settings = settings;
        this.imagePath = imagePath;
        this.bgImageFile = bgImageFile;
        
        this.data = data;
        // fixData must come before trimLabels, which reads the label arrays' lengths and so needs
        // them non-null.
        fixData();
        setupGraphics();
        trimLabels();
        loadDefaultSettings();
    }
    
    public abstract BufferedImage drawImage();

    /*
     *
     * Methods to control drawing to this graph
     *
     */
    public BufferedImage drawDefaultBGImage() {
        // Draws over whatever is already in the buffer, so calling it after drawImage would cover
        // the graph; paintJPG calls it first.
        drawBGImage(this.settings, this.bgImageFile, this.image);
        return this.image;
    }

    /**
     * Draws the background image scaled over the whole of the given image.
     * Nothing is drawn if the file is missing or cannot be loaded.
     * @param settings Graph settings
     * @param BGImageFile File containing the background image
     * @param image Image being drawn on to draw the background on
     */
    public static void drawBGImage(Properties settings, File BGImageFile, BufferedImage image) {
        // The Canvas is needed only as the component for the MediaTracker and as the image
        // observer for drawImage.
        Component c = new java.awt.Canvas();
        MediaTracker tracker= new MediaTracker(c);

        Image tempImage = null;
        try {
            if (BGImageFile == null || !BGImageFile.exists())
                return;

            URL bgImageURL = BGImageFile.toURL();
            tempImage = Toolkit.getDefaultToolkit().getImage(bgImageURL);


            tracker.addImage(tempImage, 0);
            // Toolkit.getImage loads asynchronously, so waiting on the tracker makes the pixels
            // ready before they are drawn; an interrupted wait or a bad URL is printed and nothing
            // is drawn.
            tracker.waitForID(0);
        }
        catch(Exception e) {
            System.out.println(e.getMessage());
            return;
        }
        if (tempImage == null)
            return;

        // Stretches the picture over the whole target, ignoring its aspect ratio: a 100x50 picture
        // drawn on a 400x400 buffer is scaled to 400x400.
        image.createGraphics().drawImage(tempImage, 0, 0, image.getWidth(), image.getHeight(), c);
    }


    /*
     *
     * Invocation methods
     *
     */
    /**
     * Fills in missing data and pads the color and label arrays to match the data sets.
     */
    private void fixData() {
        // Each missing array becomes empty so that the length checks below can run.
        if (data.getDataSets() == null)
            data.setDataSets(new ArrayList());
        if (data.getDataSetColors() == null)
            data.setDataSetColors(new String[0]);
        if (data.getDataSetLabels() == null)
            data.setDataSetLabels(new String[0]);
        if (data.getDataPointLabels() == null)
            data.setDataPointLabels(new String[0]);


        // The point count comes from the first set only; every entry in the list must be a
        // double[], or the cast throws ClassCastException.
        int numDataSets = data.getDataSets().size();
        int numDataPoints = 0;
        if (numDataSets > 0)
            numDataPoints = ((double[]) data.getDataSets().get(0)).length;

        // Colors are always made to match the set count: one color for three sets becomes {that
        // color, #000000, #000000}, and extra colors are cut off. Labels are resized only when
        // some were given, so an empty label array stays empty.
        if (data.getDataSetColors().length != numDataSets)
            data.setDataSetColors(makeLength(data.getDataSetColors(), numDataSets, "#000000"));
        if (data.getDataSetLabels().length != numDataSets && data.getDataSetLabels().length != 0)
            data.setDataSetLabels(makeLength(data.getDataSetLabels(), numDataSets, ""));
        if (data.getDataPointLabels().length != numDataPoints && data.getDataPointLabels().length != 0)
            data.setDataPointLabels(makeLength(data.getDataPointLabels(), numDataPoints, ""));

    }
    /**
     * Returns a new array of exactly length entries, copying oldArr's leading entries and filling
     * the rest with defaultEntry; a length of 0 yields an empty array.
     */
    private String[] makeLength(String[] oldArr, int length, String defaultEntry) {
        String[] newArr = new String[length];
        int oldLength = oldArr.length;
        for (int i=0; i<length; i++) {
            if (i < oldLength)
                newArr[i] = oldArr[i];
            else
                newArr[i] = defaultEntry;
        }
        return newArr;
    }
    
    /**
     * Creates the image buffer and its graphics context.
     */
    private void setupGraphics() {
        // Missing sizes fall back to 400 by 400 here; the buffer has no alpha channel and stays
        // all black until a background or the graph is drawn.
        int height     = CommonFunctions.getSettingProperty_int(settings, HEIGHT, 400);
        int width      = CommonFunctions.getSettingProperty_int(settings, WIDTH, 400);

        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        //image.getGraphics() returns a normal graphics object! would force us to cast back to a Graphics2D.
        imageGraphics = image.createGraphics();
    }

    /**
     * Transfer common settings values needed for drawing into the graphSettings field.
     */
    public void loadDefaultSettings() {
        // Sizes are stored as Integer objects. The fallback here is 500, while setupGraphics uses
        // 400, so getWidth and getHeight report the buffer size rather than these values.
        graphSettings.put(HEIGHT, new Integer(CommonFunctions.getSettingProperty_int(settings, HEIGHT, 500)));
        graphSettings.put(WIDTH,  new Integer(CommonFunctions.getSettingProperty_int(settings, WIDTH,  500)));
    }
    
    /**
     * Removes all leading and trailing spaces from labels.
     */
    private void trimLabels() {
        // Trims the arrays in place and writes the same arrays back; null entries stay null.
        String[] legendLabels = data.getDataSetLabels();
        String[] pointLabels = data.getDataPointLabels();

        int numLegendLabels = legendLabels.length;
        int numPointLabels = pointLabels.length;

        int i;
        for (i=0; i<numLegendLabels; i++)
            if (legendLabels[i] != null)
                legendLabels[i] = legendLabels[i].trim();
        for (i=0; i<numPointLabels; i++)
            if (pointLabels[i] != null)
                pointLabels[i] = pointLabels[i].trim();

        data.setDataSetLabels(legendLabels);
        data.setDataPointLabels(pointLabels);
    }

    /**
     * Returns the written file, or null when any step fails, after printing the message. The file
     * name is the prefix plus a generated part with a .jpg suffix, and the file is removed when
     * the JVM exits.
     */
    public File paintJPG(String prefix) {
        drawDefaultBGImage();
        drawImage();
        File imageFile = null;

        try {
            imagePath.mkdirs();
            imageFile = File.createTempFile(prefix, ".jpg", imagePath);
            imageFile.deleteOnExit();

            FileOutputStream imageOut = new FileOutputStream(imageFile);
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(imageOut);

            JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
            // Quality 1.0 asks the encoder for its highest quality.
            param.setQuality((float) 1.0, false);
            encoder.setJPEGEncodeParam(param);

            encoder.encode(image);
            imageOut.close();
        }
        catch(Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
        return imageFile;
    }

    public boolean paintGIF(File fileName) {
        return false;
    }

    /*
     *
     * Accessor/Mutator methods
     *
     */
    public Properties getSettings() {
        return settings;
    }

    public String getSetting(String settingName) {
        return CommonFunctions.getSettingProperty_String(settings, settingName, null, false);
    }
    /**
     * Width and height come from the buffer, so they reflect the size chosen in setupGraphics.
     */
    public int getWidth() {
        return image.getWidth();
    }
    public int getHeight() {
        return image.getHeight();
    }
    public BufferedImage getImage() {
        return image;
    }
    public Graphics2D getGraphics() {
        return imageGraphics;
    }
    public File getImagePath() {
        return imagePath;
    }
    public File getBGImageFile() {
        return bgImageFile;
    }

    public void setImagePath(File imagePath) {
        this.imagePath = imagePath;
    }
    public void setBGImageFile(File bgImageFile) {
        this.bgImageFile = bgImageFile;
    }
}

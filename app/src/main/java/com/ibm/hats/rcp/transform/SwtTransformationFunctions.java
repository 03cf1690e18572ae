/*
 * Static helpers turn a recognized host screen region into SWT controls, and load images and
 * colors for them. getPreview records the widget choice in the context attributes, runs component
 * recognition, applies text replacement through the SWT filter, then hands the elements to
 * drawWidget. drawWidget creates the widget by class name, prefers a BIDI variant for code pages
 * 420, 424 or 803, merges default and given settings, and asks an SwtRenderer to draw into the
 * composite. createImageDescriptor tries a bundle, then a design-time jar, then the class loader
 * or a src folder, then a plain file. The tag helpers find embedded img tags in text.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.transform.widgets.AbstractSwtSubfileWidget;
import com.ibm.hats.rcp.transform.widgets.BIDI.SwtFieldWidgetBIDI;
import com.ibm.hats.rcp.ui.jve.JveEditingInfo;
import com.ibm.hats.rcp.ui.jve.JveEditingInfoProvider;
import com.ibm.hats.rcp.ui.misc.ColorManager;
import com.ibm.hats.transform.ITextReplacementFilter;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributeBuilder;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.util.EmbeddedTagParser;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

public class SwtTransformationFunctions {

  private static final String COPYRIGHT =  "© Copyright IBM Corp. 2007, 2013.";
  
  
  public static final String CLASS_NAME = SwtTransformationFunctions.class.getName();
  
  /**
   * 
   * @param widgetClassName
   *            remote client specific widget class name
   */
  public static Control[] getPreview(Composite c, // remote client composite
      String componentClassName, String widgetClassName, ClassLoader classLoader, HostScreen hostScreen, ScreenRegion region, Properties componentSettings, Properties widgetSettings,
      boolean isBidi, ContextAttributes contextAttributes, TextReplacementList trl) {
    // add widget settings to context attributes
    contextAttributes.put("componentClassName", componentClassName);
    contextAttributes.put("widgetClassName", widgetClassName);
    // The dirText attribute is always written: "1" only when the widget setting is exactly "1",
    // otherwise "0", including when the key is missing.
    if (widgetSettings.containsKey("dirText") && ((String) widgetSettings.get("dirText")).equals("1")) {
      contextAttributes.put("dirText", "1");
    } else {
      contextAttributes.put("dirText", "0");
    }
    // override common attributes
    ContextAttributeBuilder commonAttribBuilder = new ContextAttributeBuilder(hostScreen);
    // Attributes derived from the host screen are added on top of those the caller passed in.
    commonAttribBuilder.addAttribsToCurrent(contextAttributes);
    // set the path info if it hasn't been set already
    if (contextAttributes.getPathInfo() == null)
      contextAttributes.setPathInfo(TransformationFunctions.getPathInfo(contextAttributes)); 
    // next, obtain the appropriate component recognition results
    ComponentElement[] cea = TransformationFunctions.doComponentRecognition(componentClassName, classLoader, hostScreen, region, componentSettings, contextAttributes);
    // next, perform text replacement
    if (cea != null) {
      TextReplacementList newList = new TextReplacementList();
      // The replacements are built from trl.clone() rather than trl itself, so adding the
      // context's replacements below works on the clone and not on the caller's list.
      if (trl != null) { newList = (TextReplacementList) trl.clone(); }
      if (contextAttributes != null) {
        TextReplacementList otherReplacements = contextAttributes.getTextReplacements();
        if(otherReplacements != null){
          newList.addAll(otherReplacements);
        }
      }

      TextReplacementEngine tre = TextReplacementEngine.newInstance(newList);
      // The SWT filter is the only filter applied to the recognized elements.
      ITextReplacementFilter[] filters = {SwtTextReplacementFilter.getInstance()};
      tre.setTextReplacementFilters(filters);
      tre.processComponentElements(cea, contextAttributes);
      
      // Subfile widgets get the caller's original trl, not the merged list used above.
      if(AbstractSwtSubfileWidget.isSwtSubfileWidget(widgetClassName)){
    	  contextAttributes.put("textReplacementsForSwtSubfile", trl);
      }
      
    }
    
    // finally, use a rendering engine
    return drawWidget(c, widgetClassName, classLoader, cea, widgetSettings, contextAttributes);
  }

  /**
   * 
   * @param c 
   *          a container for the preview
   * @param cea
   *          component element array
   * @param settings
   *          widget settings
   */
  public static Control[] drawWidget(Composite c, String widgetClassName, ClassLoader classLoader,
      ComponentElement[] cea, Properties settings, ContextAttributes contextAttributes) {
    // The literal string "null" is treated the same as a missing class name.
    if (widgetClassName == null || widgetClassName.equals("null")){
      return null;
    }	

    Widget w = null;
    try {
    	// A failure here is only printed; w stays null unless the BIDI lookup below supplies a
    	// widget.
    	w = Widget.newInstance(widgetClassName, classLoader, cea, settings);
      
    } catch (Exception e) {
        e.printStackTrace();
        w = null;
    }
    
    int codepage = contextAttributes.getCodePage();
    boolean isBIDI = ((codepage == 420) ||
	                  (codepage == 424) ||
	                  (codepage == 803));
    if(isBIDI)
    {
	    // prefer the BIDI variant of the widget when one exists
	    Widget bidi_w = null;
	    int compindex = widgetClassName.lastIndexOf(".");
		if(compindex > 0)
		{
			// The variant lives in a BIDI subpackage with a BIDI suffix, e.g. "a.b.SwtFieldWidget"
			// becomes "a.b.BIDI.SwtFieldWidgetBIDI"; a name with no package (compindex not above
			// 0) gets no lookup.
			String bidiCompClassName = new String(new StringBuffer().append(widgetClassName.substring(0,compindex))
			  	                                                          .append(".BIDI")
			  	                                                          .append(widgetClassName.substring(compindex))
			  	                                                          .append("BIDI").toString());
		    try {
		    	bidi_w = Widget.newInstance(bidiCompClassName, classLoader, cea, settings);
		      
		    } catch (Exception e) {
		    	// A missing or failing variant is ignored silently and the base widget is kept.
		    	bidi_w = null;
		    }
		    
		    if(bidi_w != null)
		    {
		    	w = bidi_w;
		    }
				
		}
    }
    
    if (w == null) {
		// The warning is logged only when logging is on, using the Logger stored under
		// "hsrLogger"; any exception, such as a missing logger, is swallowed before null is
		// returned.
		if (ContextAttributes.anyLogging){
			try {
				Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
				hsrLogger.logp(Level.WARNING, CLASS_NAME, "drawWidget", "Widget instantiation failed.");
			} catch (Exception ex) {
			}
		}
	    return null;
    }
    
    // Defaults from every property page are merged in page order, so later pages win on duplicate
    // keys, and then the explicit settings override all defaults.
    Properties p = new Properties();
    for(int i=0; i<w.getPropertyPageCount(); i++){
    	p.putAll(w.getDefaultValues(i));
    }
    if (settings != null){
      p.putAll(settings);
    }
    w.setSettings(p);
    
    if((w instanceof SwtFieldWidgetBIDI) && (cea != null) && (cea.length > 0)) {
    	Composite parent = c.getParent();
    	// Inside a ScrolledComposite the field widget gets no full consumed region; otherwise it
    	// gets the consumed region of the first element.
    	if(parent instanceof ScrolledComposite) {
    		((SwtFieldWidgetBIDI)w).setFullConsumedRegion(null);
    	}
    	else {
    		((SwtFieldWidgetBIDI)w).setFullConsumedRegion(cea[0].getConsumedRegion());
    	}
    }

    // This stores the requested class name even when the BIDI variant was chosen.
    contextAttributes.put("widgetClassName", widgetClassName);
    w.setContextAttributes(contextAttributes);
    // Widgets that are not SwtRenderers produce no controls and null is returned.
    if (w instanceof SwtRenderer) {
      return ((SwtRenderer) w).drawSwt(c);
    } else {
      return null;
    }
  }
  
  /**
   * 
   * @param display
   *          SWT display
   * @param imagePath
   *          image path string
   * @param basePath
   *          the base path where the search of the image should start
   */
  public static ImageDescriptor createImageDescriptor(Display display, String imagePath, String basePath) {
    // With no class loader, an "images" path skips the resource lookup and goes straight to the
    // src folder fallback.
    return createImageDescriptor(display, imagePath, basePath, null);
  }

  /**
   * 
   * @param display
   *          SWT display
   * @param imagePath
   *          image path string
   * @param basePath
   *          the base path where the search of the image should start
   * @param classLoader
   *          the classloader that loads this
   */
  public static ImageDescriptor createImageDescriptor(Display display, String imagePath, String basePath, ClassLoader classLoader) {
    if (imagePath == null){
      return null;
    }
    ImageDescriptor id = null;
    // Backslashes become slashes and spaces are trimmed, e.g. "my.plugin\icons\a.gif " becomes
    // "my.plugin/icons/a.gif".
    imagePath = imagePath.replace('\\', '/').trim(); //Normalize path delimiter
    int index = imagePath.indexOf("/"); 
    // A path that has a slash and does not start with "images" is read as bundleId/path, with the
    // text before the first slash as the bundle symbolic name.
    if(index != -1 && !imagePath.startsWith("images")) {
      // Try to locate the image in a plug-in registry
      Bundle bundle = Platform.getBundle(imagePath.substring(0, index));
      if(bundle != null){
        //try to create the image descriptor from a bundle
        id = createBundleImageDescriptor(display, imagePath.substring(0, index), imagePath.substring(index, imagePath.length()));          
      }
      // Only at design time, when the bundle gave nothing, is the image looked up in the jar of
      // the matching JVE editing info.
      if (id == null && Beans.isDesignTime()) {
    	// Try to locate the image in the jve editing infos
    	JveEditingInfo jveEditingInfo = JveEditingInfoProvider.instance().getJveEditingInfo(imagePath.substring(0, index));
    	if(jveEditingInfo != null) {
    	    JarFile jarFile = null;
    	    InputStream ins = null;
    	    try {
		    	jarFile = new JarFile(jveEditingInfo.getWorkspacePath());
		    	// The jar entry name drops the leading slash (index+1), while the bundle lookup
		    	// above keeps it.
		    	JarEntry jarEntry = jarFile.getJarEntry(imagePath.substring(index+1, imagePath.length()));
		    	if (jarEntry != null) {
		    		ins = jarFile.getInputStream(jarEntry);
		    		id = ImageDescriptor.createFromImageData(new ImageData(ins));
		    	}
    	    } catch(IOException e) {
    	        e.printStackTrace();
    	    } finally {
    	        // Stream and jar are closed in the finally block whether or not the image was
    	        // read; close errors are ignored.
    	        if (ins != null) {
    	            try { ins.close(); } catch (IOException e) { }
    	        }
    	        if (jarFile != null) {
    	            try { jarFile.close(); } catch (IOException e) { }
    	        }
    	    }
    	}
      }
    }
    
    // images folder: try the class loader, otherwise search under the src folder
    if (id == null && imagePath.startsWith("images") && index == CommonConstants.COMMON_IMAGE_FOLDER_LENGTH) {
	    // This branch runs only when the first slash sits at COMMON_IMAGE_FOLDER_LENGTH, i.e. the
	    // path begins with the images folder name itself.
	    try {
	    	URL url = null;
	    	if(classLoader != null){
	    		// The leading slash makes the resource name start at the class loader root, e.g.
	    		// "/images/logo.gif".
	    		StringBuffer sb = new StringBuffer().append("/").append(imagePath);
	    		url = classLoader.getResource(sb.toString());
	    	}
	    	if(url != null){
	    		id = ImageDescriptor.createFromURL(url);
	    	} else {
	    		// When no resource is found, basePath gains a src segment, so the file fallback
	    		// below looks in basePath/src/images/...
	    		basePath = new StringBuffer().append(basePath)
	    				.append(File.separator).append("src").toString();
	    	}
	    } catch(Exception ex) {
	    	ex.printStackTrace();   
	    }
    }
    
    // The final fallback resolves imagePath against basePath; a missing file or non-file leaves
    // the result null.
    if (id == null){
      File imageFile = new File(basePath, imagePath);
      if (imageFile.exists() && imageFile.isFile()) { 
        try { 
        	id = ImageDescriptor.createFromURL(imageFile.toURL()); 
        } catch (Exception ex) { 
          ex.printStackTrace();  
        }
      }
    }
    return id;
  }
  
  /**
   * 
   * @param display
   *          the display
   * @param bundleId
   *          the symbolic name of the registered bundle
   * @param imagePath
   *          the image path on the registered bundle
   */
  static public ImageDescriptor createBundleImageDescriptor(Display display, String bundleId, String imagePath) {
	 ImageDescriptor id = null;
	 try {
		 // Any exception, for example from an unknown bundle id, is swallowed and null is
		 // returned.
		 URL url = Platform.getBundle(bundleId).getEntry(imagePath);
		 id = ImageDescriptor.createFromURL(url);
	  } catch (Exception ex) {
	  }
	 return id;
 }
  
  static public Color convertColorStringToColor(Display display, String colorString) {
    Color ret = null;
    if (colorString != null && !colorString.trim().equals("")){
      // A "#RRGGBB" string loses its first character; e.g. "#FF8000" gives r=255, g=128, b=0.
      if (colorString.length() == 7){
        colorString = colorString.substring(1, colorString.length());
      }
      // Input too short or not hex throws inside the try block; the trace is printed and null is
      // returned, as for a null or blank string.
      try { 
        int r = Integer.parseInt(colorString.substring(0, 2), 16); 
        int g = Integer.parseInt(colorString.substring(2, 4), 16); 
        int b = Integer.parseInt(colorString.substring(4, 6), 16); 
        ret = ColorManager.getInstance(display).getColor(r, g, b);
        
      } catch (Exception ex) {
        ex.printStackTrace();  
      }
    }
    return ret;
  }
  
  /**
   * 
   * @param tag
   *            the string containing <IMG ... />
   * @param attributeName
   *            the attribute name
   */
  public static String getTagAttributeValue(String tag, String attributeName) {
    String ret = null;
    // The name is matched case-insensitively at its first occurrence anywhere in the tag, and the
    // value is the text between the next two double quotes, e.g. src in <IMG src="a.gif" /> gives
    // a.gif.
    int index = tag.toLowerCase().indexOf(attributeName.toLowerCase());
    if (index != -1) {
      // getting the attribute value
      index = tag.indexOf('\"', index);
      // An opening quote as the last character yields null.
      if (index != -1 && index != tag.length() - 1) {
        ret = tag.substring(index + 1, tag.indexOf('\"', index + 1));
      }
    }
    return ret;
  }
  
  /**
   * 
   * @param text
   *            the text that contains image tag(s)
   * @return the image tag(s) read from the text
   */
  public static String[] getImageTags(String text) {
    String[] ret = null;
    if (text != null && text.length() > 0) {
      EmbeddedTagParser parser = new EmbeddedTagParser(text);
      if (parser.containsTag()) {
        String[] segments = parser.getSegments();
        List results = new ArrayList();
        for (int i = 0; i < segments.length; i++) {
          if (parser.isTagSegment(i)) {
            // Only tag segments starting with "<img" in any case are kept, in the order they
            // appear.
            if (segments[i].toLowerCase().startsWith("<img")) {
              results.add(segments[i]);
            }
          }
        }
        ret = (String[]) results.toArray(new String[results.size()]);
      }
    }
    // Null or empty text, text with no tags, or no img tags all give an empty array, never null.
    return ret == null ? new String[0] : ret;
  }
  
  /**
   * Same scan as getImageTags, but it stops at the first img tag found.
   */
  public static boolean containsImageTag(String text) {
	boolean ret = false;
    if (text != null && text.length() > 0) {
      EmbeddedTagParser parser = new EmbeddedTagParser(text);
      if (parser.containsTag()) {
        String[] segments = parser.getSegments();
        for (int i = 0; i < segments.length; i++) {
          if (parser.isTagSegment(i)) {
            if (segments[i].toLowerCase().startsWith("<img")) {
              ret = true;
              break;
            }
          }
        }
      }
    }
    return ret;
  }
}

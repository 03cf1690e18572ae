/*
 * Caches SWT images per Display. getInstance hands out one manager per live display from a static
 * table. getImage looks images up by file name and base path, building them through
 * SwtTransformationFunctions.createImageDescriptor when they are missing or disposed.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.transform.SwtTransformationFunctions;

import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ImageManager {

   private static final String COPYRIGHT =
      "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   /**
    * Maps each Display to its manager; filled lazily by getInstance.
    */
   private static Hashtable display2ManagerTable = new Hashtable();

   private Display display;
   private Hashtable images;

   private ImageManager(Display localDisplay) {
      display = localDisplay;
      images = new Hashtable();
   }

   public Image getImage(String filename) {
      return getImage(filename, null);
   }

   public Image getImage(String filename, String basePath) {
      return getImage(filename, basePath, null);
   }

   /**
    * The class loader is passed on to the descriptor but is not part of the cache key, so a cached
    * image is returned whatever loader is given.
    */
   public Image getImage(String filename, String basePath, ClassLoader loader) {
      ImageInfo imageInfo = new ImageInfo(filename, basePath);

      // Note that the image could be disposed (most likely, when the
      // corresponding display dies).
      // Check for this.
      Image image = (Image) images.get(imageInfo);
      if (image == null || image.isDisposed()) {
         ImageDescriptor desc = SwtTransformationFunctions
         .createImageDescriptor(display, filename, basePath, loader);
         // When no descriptor can be built nothing is stored. Otherwise createImage(true) makes
         // JFace return its default missing image instead of null if the data cannot be read.
         if (desc != null) {
            image = desc.createImage(true);
            images.put(imageInfo, image);
         }
      }
      return image;
   }

   public static ImageManager getInstance(Display localDisplay) {
      // No manager is created for a null or disposed display, so callers get null.
      if (localDisplay == null || localDisplay.isDisposed())
         return null;
      
      ImageManager imageMgr =
         (ImageManager) display2ManagerTable.get(localDisplay);
      if (imageMgr != null) {
         return imageMgr;
      } else {
         ImageManager newImageMgr = new ImageManager(localDisplay);
         display2ManagerTable.put(localDisplay, newImageMgr);
         return newImageMgr;
      }
   }

   private static class ImageInfo {
      public String imageName;
      public String imageBasePath;

      public ImageInfo(String imageName, String imageBasePath) {
         this.imageBasePath = imageBasePath;
         this.imageName = imageName;
      }

      /**
       * Names match ignoring case and base paths match exactly, with two null paths counting as
       * equal.
       */
      public boolean equals(Object obj) {
         if(obj instanceof ImageInfo){
            ImageInfo first = this;
            ImageInfo second = (ImageInfo) obj;
            return first == second || 
            first.imageName.equalsIgnoreCase(second.imageName)
            && (
                  first.imageBasePath == null && second.imageBasePath == null ||
                  first.imageBasePath != null && first.imageBasePath.equals(second.imageBasePath) ||
                  second.imageBasePath != null && second.imageBasePath.equals(first.imageBasePath)
            );
         }
         
         return false;
      }
      
      /**
       * Adds the name's hash to the base path's hash shifted left 8 bits; a null base path adds 0.
       */
      public int hashCode() {
         // We just need to match; generate something simple
         return imageName.hashCode() + (imageBasePath != null ? (imageBasePath.hashCode() << 8) : 0);
      }
   }
}

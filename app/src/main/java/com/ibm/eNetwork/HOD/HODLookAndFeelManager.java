/*
 * Installs a Swing look and feel chosen from the platform and Java version that HODJVMProperties
 * detects. Before that, it loads localized file chooser strings into the UIManager defaults. Each
 * public entry point obtains an Environment in its own way and then calls createPlatform.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;

import javax.swing.UIManager;

public class HODLookAndFeelManager
{
   private static void setFileChooserDefaultStrings(Environment env)
   {
      // The messages come as key/value pairs, put into the UIManager defaults.
      Object[] strings = HODCommonLookAndFeel.getBasicFileChooserMsgs(env);  
      // The loop advances i twice per pass, so the array must have an even length. An odd length
      // throws past the end, and createPlatform's catch then skips setting the look and feel.
      for (int i=0; i<strings.length; i++) {
         UIManager.put(strings[i], strings[++i]);
      }
   }
   
   public static void createPlatformLookAndFeel()
   {
      Environment env = Environment.createEnvironment();
      createPlatform(env);
   }
   
   public static void createPlatformLookAndFeel(Applet applet)
   {
      // This Environment is built only for this call and is passed to BaseEnvironment.remove once
      // the look and feel is set.
      Environment env = new Environment(applet);
      createPlatform(env);
      BaseEnvironment.remove(env);
   }
   
   public static void createPlatformLookAndFeel(Environment env)
   {
      createPlatform(env);
   }
   
   private static void createPlatform(Environment env)
   {
      // Any Throwable, such as a look and feel class that cannot be loaded, is swallowed, and the
      // current look and feel stays in place.
      try {
         setFileChooserDefaultStrings(env);
         if (HODJVMProperties.getPlatform() == HODJVMProperties.WIN_PLATFORM) {
            // On Windows, portal mode uses the portal look unless the Windows look and feel is
            // enabled for the portal.
            if (env.isInPortalMode() == true && 
                env.isUseWinLookAndFeelInPortal() == false) {
               UIManager.setLookAndFeel(new HODPortalLookAndFeel(env));
            } else {
               UIManager.setLookAndFeel(new HODWinLookAndFeel(env));
            }
         } else if (HODJVMProperties.getPlatform() == HODJVMProperties.MAC_PLATFORM && HODJVMProperties.getMajorVersion() == HODJVMProperties.MAJOR_JVM_VERSION_1_4) {
            UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
         } else if (HODJVMProperties.getPlatform() == HODJVMProperties.MAC_PLATFORM) {
            UIManager.setLookAndFeel("com.apple.mrj.MacLookAndFeel");
         } else {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
         }
      }
      catch (Throwable e)
      {
      }
   }
}

/*
 * Describes the Screen bean to JavaBeans introspection tools by listing the properties, methods
 * and event sets it exposes, each with a display name taken from env.getMessage under the "bean"
 * group. Each getter builds its own descriptor array and then appends the superclass's descriptors
 * through arrayJoin. If building fails, the getter prints the stack trace and returns only the
 * superclass's list. The bean, customizer, editor, event and listener Class objects are resolved
 * by name through loadClass on first need and cached in static fields, so later calls reuse them.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Bean info for Screen, layered on HODBeanInfo, which receives the bean and customizer classes and
 * supplies the inherited descriptors.
 */
public class ScreenBeanInfo extends HODBeanInfo {

   /**
    * Lazily filled Class caches. Each stays null until the first expression that needs it loads
    * it, and is shared by every instance.
    */
   static Class screenClass;
   static Class screenCustomizerClass;

   /**
    * Property editor classes. onOffEditorClass serves every on/off property, so it is loaded once
    * and then reused for the rest.
    */
   static Class sessionTypeEditorClass;
   static Class stringPropertyEditorClass;
   static Class integerPropertyEditorClass;
   static Class fontStyleEditorClass;
   static Class onOffEditorClass;

   /**
    * Event types that appear as the third argument to method() in getMethodDescriptors.
    */
   static Class psEventClass;
   static Class sendKeyEventClass;
   static Class oiaEventClass;
   static Class guiEventClass;
   static Class colorRemapEventClass;

   /**
    * Listener interfaces for the event sets; four are standard AWT listener types.
    */
   static Class sendKeyListenerClass;
   static Class focusListenerClass;
   static Class keyListenerClass;
   static Class screenListenerClass;
   static Class screenMouseListenerClass;
   static Class screenMotionListenerClass;
   static Class mouseListenerClass;
   static Class mouseMotionListenerClass;

   public ScreenBeanInfo() {
      // Each argument uses the same idiom: if the cache is null, load the class and store it,
      // otherwise reuse the cached value. It runs inside super(...) because no statement may come
      // before that call.
      super( (screenClass == null) ? (screenClass = loadClass("com.ibm.eNetwork.beans.HOD.Screen")) : screenClass, (screenCustomizerClass == null) ? (screenCustomizerClass = loadClass("com.ibm.eNetwork.beans.HOD.ScreenCustomizer")) : screenCustomizerClass );
   }

   /**
    * Screen's own properties come first, then the inherited ones. Entries are picked from
    * Screen.ScreenProperties by index, and the list jumps from 17 to 29, so indexes 18 through 28
    * are not exposed here.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         // property() takes the property name, its display name and an editor class. The font
         // entry uses readOnlyProperty and has no editor.
         PropertyDescriptor[] list = {
            property( Screen.ScreenProperties[0], env.getMessage("bean", "KEY_SS_SESSION_TYPE"), (sessionTypeEditorClass == null) ? (sessionTypeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor")) : sessionTypeEditorClass ),
            property( Screen.ScreenProperties[1], env.getMessage("bean", "KEY_SS_CODEPAGE"), (stringPropertyEditorClass == null) ? (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")) : stringPropertyEditorClass ),
            readOnlyProperty( Screen.ScreenProperties[2], env.getMessage("bean", "KEY_FONT")),
            property( Screen.ScreenProperties[3], env.getMessage("bean", "KEY_SCR_FNAME"), (stringPropertyEditorClass == null) ? (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")) : stringPropertyEditorClass ),
            property( Screen.ScreenProperties[4], env.getMessage("bean", "KEY_SCR_FSIZE"), (integerPropertyEditorClass == null) ? (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")) : integerPropertyEditorClass ),
            property( Screen.ScreenProperties[5], env.getMessage("bean", "KEY_SCR_FSTYLE"),(fontStyleEditorClass == null) ? (fontStyleEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.FontStyleEditor")) : fontStyleEditorClass ),
            property( Screen.ScreenProperties[6], env.getMessage("bean", "KEY_SCR_OIA_VIS"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[7], env.getMessage("bean", "KEY_SCR_DBCS_INP_VIS"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[8], env.getMessage("bean", "KEY_SCR_3D"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[9], env.getMessage("bean", "KEY_SCR_AUTOFS"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[10], env.getMessage("bean", "KEY_SCR_AUTOP"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[11], env.getMessage("bean", "KEY_SCR_FSIZE_BOUND"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass ),
            property( Screen.ScreenProperties[12], env.getMessage("bean", "KEY_SCR_CENTER"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[13], env.getMessage("bean", "KEY_SCR_RULE"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[14], env.getMessage("bean", "KEY_SCR_BLOCK"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[15], env.getMessage("bean", "KEY_SCR_LPEN"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[16], env.getMessage("bean", "KEY_SCR_ACCESS"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[17], env.getMessage("bean", "KEY_SCR_MARKED_AREA_PRT"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
            property( Screen.ScreenProperties[29], env.getMessage("bean", "KEY_SCR_IME_AUTOSTART"), (onOffEditorClass == null) ? (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")) : onOffEditorClass),
         };
         // Appends super.getPropertyDescriptors() after the local list, so Screen's entries come
         // before the inherited ones.
         return (PropertyDescriptor[]) arrayJoin(list, super.getPropertyDescriptors());
      } catch (IntrospectionException e) {
         // The whole local list is dropped on failure, so tools see only the inherited properties,
         // not a partial Screen list.
         System.out.println("getPropertyDescriptors EXCEPTION: calling super");
         e.printStackTrace();
         return super.getPropertyDescriptors();
      }
   }

   /**
    * Builds the method descriptors. The entries for events and sendKeys pass an event class as a
    * third argument, and the clipboard, print and focus entries pass only a name and display name.
    */
   public MethodDescriptor[] getMethodDescriptors() {
      try {
         MethodDescriptor[] list = {
            method( "PSEvent",            env.getMessage("bean", "KEY_PSEVENTS"),       (psEventClass == null) ? (psEventClass = loadClass("com.ibm.eNetwork.beans.HOD.event.PSEvent")) : psEventClass ),
            method( "sendKeys",           env.getMessage("bean", "KEY_SENDKEYS"),       (sendKeyEventClass == null) ? (sendKeyEventClass = loadClass("com.ibm.eNetwork.beans.HOD.event.SendKeyEvent")) : sendKeyEventClass ),
            method( "copyToClipboard",    env.getMessage("bean", "KEY_SCR_COPY")),
            method( "cutToClipboard",     env.getMessage("bean", "KEY_SCR_CUT")),
            method( "pasteFromClipboard", env.getMessage("bean", "KEY_SCR_PASTE")),
            method( "printScreen",        env.getMessage("bean", "KEY_SCR_PSCREEN")),
            method( "requestFocus",       env.getMessage("bean", "KEY_FOCUS")),
            method( "OIAEvent",           env.getMessage("bean", "KEY_OIAEVENTS"),      (oiaEventClass == null) ? (oiaEventClass = loadClass("com.ibm.eNetwork.beans.HOD.event.OIAEvent")) : oiaEventClass ),
            method( "GUIEvent",           env.getMessage("bean", "KEY_GUIEVENTS"),      (guiEventClass == null) ? (guiEventClass = loadClass("com.ibm.eNetwork.beans.HOD.event.GUIEvent")) : guiEventClass ),
            method( "remapColor",         env.getMessage("bean", "KEY_SCR_COLOR_EVT"),  (colorRemapEventClass == null) ? (colorRemapEventClass = loadClass("com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent")) : colorRemapEventClass ),
         };
         return (MethodDescriptor[]) arrayJoin(list, super.getMethodDescriptors());
      } catch (NoSuchMethodException e) {
         System.out.println("getMethodDescriptors EXCEPTION: calling super");
         e.printStackTrace();
         return super.getMethodDescriptors();
      }
   }

   /**
    * Each string array names the listener methods of one listener interface and is passed with the
    * matching add and remove registration method names.
    */
   public EventSetDescriptor[] getEventSetDescriptors() {
      String[] keyEvents             = { "keyPressed","keyTyped","keyReleased" };
      String[] focusEvents           = { "focusGained","focusLost" };
      String[] screenEvents          = { "boxSelected","boxUnSelected","URLSelected" };
      String[] screenMouseEvents     = { "mouseEvent" };
      String[] screenMotionEvents    = { "mouseMotionEvent" };
      String[] mouseEvents           = { "mouseClicked", "mouseEntered", "mouseExited", "mousePressed", "mouseReleased" };
      String[] mouseMotionEvents     = { "mouseDragged", "mouseMoved" } ;
      try {
         EventSetDescriptor[] list = {
            event( "sendKeys", (sendKeyListenerClass == null) ? (sendKeyListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.SendKeyListener")) : sendKeyListenerClass, env.getMessage("bean", "KEY_SEND_KEY_EVT")),
            event( "focus", (focusListenerClass == null) ? (focusListenerClass = loadClass("java.awt.event.FocusListener")) : focusListenerClass, focusEvents, "addFocusListener", "removeFocusListener", env.getMessage("bean", "KEY_FOCUS_EVT")),
            event( "key", (keyListenerClass == null) ? (keyListenerClass = loadClass("java.awt.event.KeyListener")) : keyListenerClass, keyEvents, "addKeyListener", "removeKeyListener", env.getMessage("bean", "KEY_KEY_EVT")),
            event( "screen", (screenListenerClass == null) ? (screenListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.ScreenListener")) : screenListenerClass, screenEvents, "addScreenListener", "removeScreenListener", env.getMessage("bean", "KEY_SCR_S")),
            event( "screenMouse", (screenMouseListenerClass == null) ? (screenMouseListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener")) : screenMouseListenerClass, screenMouseEvents, "addScreenMouseListener", "removeScreenMouseListener", env.getMessage("bean", "KEY_SCR_SMOUSE")),
            event( "screenMotion", (screenMotionListenerClass == null) ? (screenMotionListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener")) : screenMotionListenerClass, screenMotionEvents, "addScreenMotionListener", "removeScreenMotionListener", env.getMessage("bean", "KEY_SCR_SMOTION") ),
            event( "mouse", (mouseListenerClass == null) ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass, mouseEvents, "addMouseListener", "removeMouseListener", env.getMessage("bean", "KEY_MOUSE_EVT") ),
            event( "mouseMotion", (mouseMotionListenerClass == null) ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, mouseMotionEvents, "addMouseMotionListener", "removeMouseMotionListener", env.getMessage("bean", "KEY_MMOTION_EVT") ),
         };
         // Local event sets come first, then the inherited ones.
         return (EventSetDescriptor[]) arrayJoin(list, super.getEventSetDescriptors());
      } catch (IntrospectionException e) {
         // On failure none of the Screen event sets are reported, only the superclass's.
         System.out.println("getEventSetDescriptors EXCEPTION: calling super");
         e.printStackTrace();
         return super.getEventSetDescriptors();
      }
   }

   /**
    * Returns the file name of the small icon image. getImage32 below returns the larger one.
    */
   public String getImage16() {
      return "screen16.gif";
   }

   public String getImage32() {
      return "screen32.gif";
   }

   /**
    * Resolves a class by fully qualified name with Class.forName and turns the checked
    * ClassNotFoundException into an unchecked NoClassDefFoundError. That lets it be called from
    * the constructor's super(...) arguments and from array initializers with no try block. The
    * error is not caught by the IntrospectionException or NoSuchMethodException handlers, so a
    * missing class propagates to the caller.
    */
   static Class loadClass(String str) {
      try {
         return Class.forName(str);
      } catch(ClassNotFoundException e) {
         // Only the exception message is carried over. The original exception is not attached as a
         // cause, so its stack trace is lost.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

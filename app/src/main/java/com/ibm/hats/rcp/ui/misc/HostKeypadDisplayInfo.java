/*
 * Holds the host keypad keys to show, whether the keypad is visible, and whether keys appear as
 * buttons or links. Keys come either directly from an array or from class settings. With class
 * settings, keys from a resource-bundle source and then from the extraKeys setting are gathered in
 * that order. Every key rejected by the class-settings filter or the session-service filter is
 * then dropped. equals compares display type, visibility and the keys in order.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * General implementation of IHostKeypadDisplayInfo
 *
 */
public class HostKeypadDisplayInfo implements IHostKeypadDisplayInfo{
   private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   protected List keysToDisplay;

   protected boolean keypadVisible;
   protected int displayType;

   public HostKeypadDisplayInfo(){
      // No keys, hidden keypad, button display.
      this(null,false,DISPLAY_BUTTON);
   }
   
   public HostKeypadDisplayInfo(Properties classSettings, ISessionService sessionService, ResourceBundle resourceBundle){
      // The show setting defaults to false. Style defaults to buttons, and any other value,
      // compared ignoring case, gives DISPLAY_LINK, so style=Links gives link display while
      // BUTTONS gives button display.
      this(
            new IKeypadKeySource[]{
               new DefaultKeypadKeySource(resourceBundle),
               new StringKeypadKeySource(classSettings.getProperty("extraKeys")) //$NON-NLS-1$
            },
            new IKeypadKeyFilter[]{
               new ClassSettingsHostKeypadKeyFilter(classSettings),
               new SessionServiceHostKeypadKeyFilter(sessionService)
            },
            CommonFunctions.getSettingProperty_boolean(classSettings,"show",false), //$NON-NLS-1$
            CommonFunctions.getSettingProperty_String(classSettings,"style","buttons").equalsIgnoreCase("buttons")?DISPLAY_BUTTON:DISPLAY_LINK //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      );
   }


   public HostKeypadDisplayInfo(KeypadKey[] keypadKeyArray, boolean keypadVisible, int displayType){
      keysToDisplay = new ArrayList();

      // A null array yields an empty key list rather than a null one.
      if (keypadKeyArray != null){
         for(int i=0; i<keypadKeyArray.length; i++){
            keysToDisplay.add(keypadKeyArray[i]);
         }
      }
      this.keypadVisible = keypadVisible;
      this.displayType = displayType;
   }

   private HostKeypadDisplayInfo(IKeypadKeySource[] sources, IKeypadKeyFilter[] filters, boolean keypadVisible, int displayType){
      this.keypadVisible = keypadVisible;
      this.displayType = displayType;

      keysToDisplay = new ArrayList();

      //Load all the keys from the various sources
      for (int i=0; i<sources.length;i++){
         // A source returning null adds nothing; duplicate keys across sources are all kept.
         List temp = sources[i].getKeys(); 
         if (temp != null){
            keysToDisplay.addAll(temp);
         }
      }

      //Remove any disallowed keys
      for(int i=0; i<filters.length;i++){
         // Each filter walks the list with its own iterator and removes through it; a key dropped
         // by an earlier filter is never passed to later filters.
         ListIterator it = keysToDisplay.listIterator();
         while (it.hasNext()){
            if (!filters[i].isKeyAllowed((KeypadKey)it.next())){
               it.remove();
            }
         }
      }
   }
   
   public KeypadKey[] getKeysToDisplay() {
      // Each call returns a new array, so changing it does not change the stored keys.
      if (keysToDisplay == null)
         return new KeypadKey[0];
      else
         return (KeypadKey[])keysToDisplay.toArray(new KeypadKey[keysToDisplay.size()]);
   }

   public boolean equals(Object obj){
      boolean ret = true;
      if (obj == null || !(obj instanceof HostKeypadDisplayInfo))
         ret = false;
      else if (this.getDisplayType() != ((HostKeypadDisplayInfo)obj).getDisplayType()
            || this.isKeypadVisible() != ((HostKeypadDisplayInfo)obj).isKeypadVisible())
         ret = false;
      else{
         KeypadKey[] keys1 = ((HostKeypadDisplayInfo)obj).getKeysToDisplay();
         KeypadKey[] keys2 = getKeysToDisplay();
         if (keys1.length != keys2.length){
            ret = false;
         }
         else{
            // Visibility already matched above, so ret starts true here. The loop stops at the
            // first differing pair, so the same keys in a different order make the objects
            // unequal.
            ret = ((HostKeypadDisplayInfo)obj).isKeypadVisible() == isKeypadVisible();
            for (int i=0; i<keys1.length; i++){
               if (ret)
                  ret = keys1[i].equals(keys2[i]);
               else
                  break;
            }
         }
      }

      return ret;
   }

   public boolean isKeypadVisible() {
      return keypadVisible;
   }

   public void setKeypadVisible(boolean b) {
      keypadVisible = b;
   }

   public int getDisplayType() {
      return displayType;
   }

   public void setDisplayType(int newDisplayType) {
      this.displayType = newDisplayType;
   }

}

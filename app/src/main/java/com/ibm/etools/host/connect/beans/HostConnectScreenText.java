/*
 * A thin ScreenText subclass that gives HostConnectScreen public access to the inherited
 * color-model, graphics-color and refresh operations. Paired methods delegate to the same
 * superclass call.
 */
package com.ibm.etools.host.connect.beans;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenText;

public class HostConnectScreenText extends ScreenText {	

 	 public HostConnectScreenText(Screen screen,Object rootModel){
 		 super(screen,rootModel);
 	 }
 	 
 	public HostConnectScreenText(Screen screen,Object rootModel, ColorRemapModel colorModel, BlinkRemapModel blinkModel) {
 		super(screen, rootModel, colorModel, blinkModel);
 	}
 	 
 	 public HostConnectScreenText(Screen screen,
 	 		 					  Object rootModel,
 	 		 					  int rows,
 	 		 					  int columns){	      
 		super(screen,rootModel,rows,columns);	   
    }
	 
	 public void refreshTerminalScreen() {
		 super.refreshScreen();
	 }
	 
	 public void setScreenTextColorRemapModel(ColorRemapModel colorRemapModel) {
		 super.setColorRemapModel(colorRemapModel);	 
	 }
	 
	 /**
	  * HostConnectScreen treats a true result as graphics colors having been applied.
	  */
	 public boolean setScreenTextGraphicsColors() {		 
		return super.setGraphicsColors();		
	 }
	 
	 public void refreshHostConnectScreen() {
		 super.refreshScreen();			 
	 }
	 
	 /**
	  * Makes the same superclass call as setScreenTextGraphicsColors; HostConnectScreen uses it to
	  * restore colors and ignores the result.
	  */
	 public boolean setHostConnectGraphicsColors() {		 
		return super.setGraphicsColors();		
	 }
}

/*
 * Draws a popup widget whose container and list dialog are laid out right-to-left or
 * left-to-right, and converts caption text for bidirectional display. drawSwt and createDialog
 * apply the same rule: the screen text orientation sets the default, and a "dir" or "dirWidget"
 * setting flips it, with both together cancelling out. convertBidi reads the orientation, code
 * page and swapping options from the context attributes on every call, so it keeps no state
 * between captions. Code page 420 text also goes through the Arabic data exchange step.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.ListItem;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.widgets.SwtPopupWidget;
import com.ibm.hats.rcp.ui.dialogs.PopupListDialog;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Bidirectional variant of the popup widget on the workstation.
 */
public class SwtPopupWidgetBIDI extends SwtPopupWidget {
	
   private static final String COPYRIGHT = "© Copyright Sample Software Co. 2007, 2011."; //$NON-NLS-1$
	
   /**
    * SwtPopupWidgetBIDI constructor.
    * 
    * @param componentElements The instance of ComponentElement in the current
    *        conversational state.
    */
   public SwtPopupWidgetBIDI(ComponentElement[] componentElements,
         Properties settings) {
      super(componentElements, settings);
   }

   /**
    * Implements creation of the widget on the workstation.
    * 
    * @param parent The composite in which to create the widget.
    */
   public Control[] drawSwt(Composite parent) {
      // With no component elements nothing is built and an empty array is returned, so callers
      // must handle getting zero controls back.
      if (componentElements == null || componentElements.length == 0)
         return new Control[0]; // no client definition for this widget

      // The factory is rebuilt on each draw so it reflects the current context attributes,
      // settings and display.
      elementFactory = SwtElementFactory
            .newInstance(getContextAttributes(), getSettings(), parent
                  .getDisplay());

      // Create composite to contain the label(s) and control(s).
      Composite main = null;
      boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals(
            "ltr");

      // Right-to-left is chosen when screenDir equals (dir XOR dirWidget). On an "ltr" screen with
      // only "dir" set, true equals true, so the composite is right-to-left. On an "rtl" screen
      // with neither key, false equals false, so it is also right-to-left. When settings is null
      // the composite is always left-to-right.
      if ((settings != null)
            && !(screenDir ^ (settings.containsKey("dir") ^ settings
                  .containsKey("dirWidget")))) {
         main = new Composite(parent, SWT.RIGHT_TO_LEFT);
      } else
         main = new Composite(parent, SWT.LEFT_TO_RIGHT);

      // The label decision is made once so that the layout and every label/control pair agree on
      // it.
      boolean createLabels = needsLabels();
      main.setLayout(createLayout(createLabels));

      try {
         for (int i = 0; i < componentElements.length; i++) {
            // Every element must be an InputComponentElement, because the cast fails for any other
            // type.
            InputComponentElement ice = (InputComponentElement) componentElements[i];
            // create a label/control pair for each of componentElements
            createControls(main, ice, createLabels);
         }
      } catch (Exception ex) {
      }

      // The main composite is the only control handed back, however many elements it holds.
      return new Control[] { main };
   }

   protected PopupListDialog createDialog(Control targetControl,
         String shellCaption, String instructions, ListItem[] listItems) {
      // If the control has no shell, the active workbench window's shell becomes the dialog parent
      // instead.
      Shell shell = targetControl.getShell();
      if (shell == null)
         shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
               .getShell();
      
      PopupListDialog dialog = null;
      boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals(
            "ltr");

      // This uses the same flip rule as drawSwt. Only the right-to-left case passes an explicit
      // SWT style; the other constructor leaves the orientation at its default.
      if ((settings != null)
            && !(screenDir ^ (settings.containsKey("dir") ^ settings
                  .containsKey("dirWidget"))))
         dialog = new PopupListDialog(shell, shellCaption, instructions, false,
               listItems, SWT.RIGHT_TO_LEFT);
      else
         dialog = new PopupListDialog(shell, shellCaption, instructions, false,
               listItems);
      return dialog;
   }
   
   public String convertBidi(String caption,  boolean disableReordering) {

	   // A null caption is returned as is, before any context attributes are read.
	   if (caption == null) return null;
	   
	   String screenOrientation = getContextAttributes().getRuntimeTextOrientation();
	   boolean isTextOrientationRtl = screenOrientation.equals("rtl");
	   // These casts require the context attributes to hold Boolean values under these keys.
	   boolean isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
	   boolean isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
	   
	   int codepage = contextAttributes.getCodePage();
	   String arabicOrientation = (String)getContextAttribute("arabicOrientation");

	   // directional override and mark matching the screen orientation
	   String dirMarker = isTextOrientationRtl ? "\u202e\u200f" : "\u202d\u200e";
	   	   
	   caption = HTMLWidgetUtilities.convertBidi(caption,contextAttributes, disableReordering,dirMarker,settings,screenOrientation,codepage);
	 
	    //Reverse direction of image link
	   caption = HTMLWidgetUtilities.reverseImageLink(caption, screenOrientation.equals("rtl"), settings.containsKey("dirText"));
			   
	   // Only code page 420 gets the Arabic exchange, and the swap arguments can only be true on
	   // an rtl screen. For example, on rtl with symmetricSwapping false, symmetric swap is
	   // requested as true. On an ltr screen both swap arguments are false.
	   if(codepage == 420)
	      caption = SwtBiDiFactory.ArabicDataExchange(caption, !isTextOrientationRtl, arabicOrientation, isTextOrientationRtl && !isSymmetricSwapping, isTextOrientationRtl && isNumericSwapping, settings.containsKey("dirText"), contextAttributes);
	   
	   return caption;
	   
	}
   
   

}

/*
 * Highlights Text and editable Combo controls while they have focus. On focus it saves the
 * control's current background and foreground in the control's data under two keys and applies the
 * handler's colors; on focus loss it puts the saved colors back. The handler registers itself as a
 * focus listener through addSupportTo, either on one control or on each control from a composite
 * that passes canAddSupportTo. It also remembers the last control it highlighted and restores that
 * one first whenever a new control gains focus.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.ui.RcpUiUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class HighlightOnFocusHandler implements FocusListener{

   private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
   /**
    * Data key holding the control's unhighlighted background; handleLostFocus reads the same key
    * to restore it.
    */
   private static String DATA_ORIGINAL_BACKGROUND = "originalBackground"; //$NON-NLS-1$
   private static String DATA_ORIGINAL_FOREGROUND = "originalForeground"; //$NON-NLS-1$
   
   protected Color foregroundColor;
   protected Color backgroundColor;
   /**
    * Last control passed to handleFocus; it is replaced on each call and is never cleared.
    */
   private Control previousControl;

   /**
    * Creates a handler that applies the given colors to the focused control.
    */
   public HighlightOnFocusHandler (Color foregroundColor, Color backgroundColor)
   {
      this.foregroundColor = foregroundColor;
      this.backgroundColor = backgroundColor;
      
   }

   public void focusGained(FocusEvent e) {
      handleFocus((Control)(e.getSource()));
   }

   public void focusLost(FocusEvent e) {
      handleLostFocus((Control)(e.getSource()));
   }

   /**
    * Handler for control gaining focus
    * @param c
    */
   public void handleFocus(Control c) { 
      // Restoring the previous control first means that when the same control gains focus twice in
      // a row, the colors saved below are its original ones, not the highlight colors.
      if (previousControl != null)
         handleLostFocus(previousControl);

      if (c instanceof Text){
         Text t = (Text)c;
         t.setData(DATA_ORIGINAL_BACKGROUND, t.getBackground());
         t.setData(DATA_ORIGINAL_FOREGROUND, t.getForeground());
         t.setBackground(backgroundColor);
         t.setForeground(foregroundColor);
         
      }else if (c instanceof Combo){
         Combo combo = (Combo)c;
         //Only handle combos that are not read only.
         if ((combo.getStyle() & SWT.READ_ONLY) == 0)
         {
            combo.setData(DATA_ORIGINAL_BACKGROUND, combo.getBackground());
            combo.setData(DATA_ORIGINAL_FOREGROUND, combo.getForeground());
             
            combo.setBackground(backgroundColor);
            combo.setForeground(foregroundColor);
         }
      }
      
      // Recorded even for controls that were not highlighted, such as read-only combos;
      // handleLostFocus changes nothing for those later.
      previousControl = c;
   }

   /**
    * Handler for control losing focus
    * @param c
    */
   public void handleLostFocus(Control c) { 
      if (c instanceof Text){
         Text t = (Text)c;
         Color b,f;
         b = (Color)t.getData(DATA_ORIGINAL_BACKGROUND);
         f = (Color)t.getData(DATA_ORIGINAL_FOREGROUND);
         // A control that never passed through handleFocus has no saved color, so its colors are
         // left as they are.
         if (b != null){
            t.setBackground(b);
         }
         if (f != null){
            t.setForeground(f);
         }
      }else if (c instanceof Combo){
         Combo combo = (Combo)c;
         if ((combo.getStyle() & SWT.READ_ONLY) == 0)
         {
            Color b,f;
            b = (Color)combo.getData(DATA_ORIGINAL_BACKGROUND);
            f = (Color)combo.getData(DATA_ORIGINAL_FOREGROUND);
            if (b != null){
               combo.setBackground(b);
            }
            if (f != null){
               combo.setForeground(f);
            }
         }
      }
   }
   
   /**
    * Add handler[this] support to the specified control.
    */
   public void addSupportTo(Control control){
      //If underlying widget has been disposed, just return.
      if(control.isDisposed())
         return;      
      control.addFocusListener(this);      
   }

   /**
    * Add handler[this] support to all supported controls in the composite.
    */
   public void addSupportTo(Composite composite){
      // addSupportTo(Control) does no type check itself, so this filter keeps the listener off
      // disposed controls, read-only combos and other control types.
      List allControls = RcpUiUtils.getAllControls(composite);
      Iterator it = allControls.iterator();
      while (it.hasNext()){
         Control c = ( Control)it.next();
         if (canAddSupportTo(c)){
            addSupportTo(c);
         }
      }
   }

   public boolean canAddSupportTo(Control control){
      boolean ret = false;
      //If underlying widget has been disposed, just return.
      if(control.isDisposed())
         return ret;      
      if (control instanceof Text)
         ret = true;
      
      // A read-only combo gives false here, matching the check in both focus handlers.
      if (control instanceof Combo){  
         //Only handle combos that are not read only.
         ret = (((Combo)control).getStyle() & SWT.READ_ONLY) == 0;
      }
      return ret;
   }
}

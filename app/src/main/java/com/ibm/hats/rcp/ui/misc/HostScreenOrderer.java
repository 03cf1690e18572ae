/*
 * Works out an auto-advance order for the editable Text controls of a composite that carry a
 * FieldComponentElement as componentElement data, sorted by that element's start position. init
 * must run first. getNext then finds the given control in the ordered list and returns the next
 * one, wrapping from the last back to the first.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.elements.FieldComponentElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Orders Controls on a host screen based on their position on that screen.
 * From top left to  bottom right.
 *
 */
public class HostScreenOrderer implements IAutoAdvanceOrderer{

   private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
   private Composite baseComposite;
   private List orderedList;
   
   public HostScreenOrderer(){
   }
   
      /* (non-Javadoc)
    * @see com.ibm.hats.rcp.ui.misc.IAutoAdvanceOrderer#getNext(org.eclipse.swt.widgets.Control)
    */
   public Control getNext(Control control) {
      if ( orderedList == null )
         return null;
      
      // Controls not in the ordered list, such as read-only fields, give null. With three fields,
      // the third (index 2) fails 3 < 3 and wraps to index 0.
      int index = orderedList.indexOf(control);
      if ( index != -1 ) {
         if ( index + 1 < orderedList.size() ) {
            return (Control) orderedList.get( index + 1);
         } else {
            return (Control) orderedList.get( 0 );
         }
      }
      
      return null;
   }

   /* (non-Javadoc)
    * @see com.ibm.hats.rcp.ui.misc.IAutoAdvanceOrderer#init(org.eclipse.swt.widgets.Composite)
    */
   public void init(Composite newBaseComposite) {
      baseComposite = newBaseComposite;
      
      if ( baseComposite == null ) 
         return;
      
      // Sorting happens as controls are added; the comparator only ever sees controls that passed
      // the check below, so its casts hold.
      TreeSet orderedSet = new TreeSet( new FieldComponentElementComparator() );
      List allControls = RcpUiUtils.getAllControls(baseComposite);
      Iterator it = allControls.iterator();
      while (it.hasNext()){
         Control control = (Control)it.next();
         if ( control instanceof Text ) {
            Text text = (Text) control;
            if ( text.getEditable() && control.getData("componentElement") instanceof FieldComponentElement ) //$NON-NLS-1$
               orderedSet.add(text);
         }            
      }
      orderedList = new ArrayList( orderedSet );
   }
   
   
   private static class FieldComponentElementComparator implements Comparator {
      public int compare(Object o1, Object o2){
         Control c1 = (Control) o1;
         Control c2 = (Control) o2;
         FieldComponentElement fce1 = (FieldComponentElement) c1.getData("componentElement"); //$NON-NLS-1$
         FieldComponentElement fce2 = (FieldComponentElement) c2.getData("componentElement"); //$NON-NLS-1$
         // Never returns 0, so two fields with the same start position are both kept; for
         // positions 5 and 81 the field at 5 comes first.
         if ( fce1.getStartPos() >= fce2.getStartPos())
            return 1;
         else
            return -1;
         
      }
   }
}

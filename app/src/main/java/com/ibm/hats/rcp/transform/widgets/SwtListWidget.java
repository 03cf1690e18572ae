/*
 * Renders a drop-down input element as an SWT List instead of a combo. It applies the
 * bidirectional transform when the code page calls for it, builds list items from the element's
 * text, hints and global variables, and caps the list's height at a fixed number of visible rows.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.DropdownWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

/**
 * Drop-down widget variation (list)
 */
public class SwtListWidget extends SwtDropdownWidget {
   
   public SwtListWidget(ComponentElement[] desc, Properties settings) {
      super(desc, settings);      
   }
   
   /**
    * Create the widget
    * @return rendered widget
    */
   protected Control createDropdown(Composite composite, InputComponentElement desc) {
      // A null element yields no control at all rather than an empty list.
      if (desc == null) {
         return null;
      }
      
      // This must run before the items are built so that they come from the transformed element.
      if (SwtElementFactory.isBiDi(this.contextAttributes.getCodePage())){
          HTMLWidgetUtilities.bidiTransformWidgetDescription(desc, this.settings, this.contextAttributes);
      }
      
      SelectionComponentElement sel = new SelectionComponentElement(desc,
            DropdownWidget.createListItems(desc.getText(), this.settings, this.globalVariables, desc.getHints()));

      List listWidget = (List) elementFactory.createList(composite, sel, this.captionType, this.autoSubmit);
      // The font height sets the pixel height of a row, and 8x16 is the fallback when it cannot be
      // measured.
      Point fontSizeInfo = RcpUiUtils.getFontDimensions(listWidget);
      if (fontSizeInfo == null)
         fontSizeInfo = new Point(8, 16);

      GridData data = new GridData();
      
      // The height is only capped when the items overflow. For example, with size 5, 12 items and
      // a 16-pixel font, the hint is 80 pixels. With 5 or fewer items, the default GridData lets
      // the list size itself to its content.
      if (listWidget.getItemCount() > this.size) {
         data.heightHint = this.size * fontSizeInfo.y;
      }
      listWidget.setLayoutData(data);
      return listWidget;
   }

}

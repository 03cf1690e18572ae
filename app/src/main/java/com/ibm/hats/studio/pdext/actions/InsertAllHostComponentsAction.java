/*
 * Builds a table-based transformation fragment with one field component for each non-empty field
 * of a host screen, and inserts it as a string. promptForInputs finds the screen capture tied to
 * the file being edited and parses it. It then lets the user confirm or swap the screen in a
 * dialog, and reads the bidirectional direction settings only for bidi screens.
 * generatePrefilledTransformationContent walks the field list in order and pads gaps with
 * non-breaking-space cells so that cells line up with screen columns. renderField writes each
 * field cell, and createInsertCommand wraps the resulting StringFactory.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.SelectScreenCaptureDialog;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardDialog;

/** 
 * Inserts a field component for every field of the associated screen capture.
 */
public class InsertAllHostComponentsAction extends InsertWithPromptAction
{
  public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertAllHostComponentsAction";

  public InsertAllHostComponentsAction()
  {
    super();
  } 

  /** 
   * @see InsertWithPromptAction#promptForInputs()
   */
  protected HatsFactory promptForInputs() {
    //first make sure current transformation file exists
    IFile  transformationFile = PDExtUtil.getCurrentEditingFile();
    // Returning null at any step here abandons the insertion; this method shows no message.
    if (transformationFile == null)
      return null;
    
    //then see if we can find the associated scd file
    IFile  csFile = StudioFunctions.getAssociatedScreenCaptureFile(transformationFile);
    if (csFile == null) {
      return null;
    }
    
    //load the host screen
    HostScreen hs = null;
    try {
      hs = new HostScreen(ResourceProvider.getDocumentFromStream(csFile.getContents()));
    }
    catch (Exception e) {
      return null;
    }

    SelectScreenCaptureDialog dlg = new SelectScreenCaptureDialog(getShell(), HatsPlugin.getString("Captured_screen_page_title"));
    dlg.setProject(transformationFile.getProject());
    dlg.setHostScreen(hs);
    dlg.setCapturedScreenFile(csFile);
    if (dlg.open() != WizardDialog.OK) {
      return null;
    }
    // The dialog may return a different screen than the one loaded above, so hs is read again; if
    // it is null, the generator returns an empty string.
    hs = dlg.getHostScreen();
  
    String dirWidget = "";
    String dirText = "";
    // For non-bidi screens both direction strings stay empty, so no widget settings are emitted.
    if (hs != null && hs.isBidi()) {
      dirWidget = dlg.getDirWidget();
      dirText = dlg.getDirText();
    }
    
    BidiInfo bidiInfo = new BidiInfo(dirWidget, dirText);
    String str = generatePrefilledTransformationContent(hs, bidiInfo);    
    return new StringFactory(str); 
  }

  /** 
   * @see InsertWithPromptAction#createInsertCommand(com.ibm.hats.studio.pdext.factories.HatsFactory)
   */
  protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
    return new InsertStringCommand((StringFactory) hf);
  }

  /**
   * Rows and columns are 1-based. lastpos holds the linear screen position of the last cell of the
   * previous rendered field, and lastrow holds that field's end row, so gaps are counted in screen
   * cells. A null screen yields an empty string, and a null bidiInfo leaves both direction strings
   * empty.
   */
  public String generatePrefilledTransformationContent(HostScreen hs, BidiInfo bidiInfo) {
    String widgetSettings = "";
    String dirWidget = "";
    String dirText = "";
    if (hs == null)
      return "";
        
    if (bidiInfo != null) {
      dirWidget = bidiInfo.dirWidget;
      dirText = bidiInfo.dirText;
    }
    
    HatsBIDIServices hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
    // Only isRTLScreen is read from this object, to choose the direction of the wrapping DIV.
    if ( hatsBidi == null) hatsBidi = new HatsBIDIServices(hs);
    if (hs.isBidi())
      widgetSettings = dirWidget + dirText;

    StringBuffer buff = new StringBuffer(100);
    
    HostScreenFieldList fieldList = hs.getFieldList();
    HostScreenField current = fieldList.getFirstField();
    int lastpos = 0;
    int lastrow = 1;

    
    if ( dirWidget.equalsIgnoreCase("dirWidget:1|") && hs != null && hs.isBidi() )  // wrap the whole block in a DIV opposite to the screen's direction
    {
      if (hatsBidi.isRTLScreen() == true)
         buff.append("<DIV dir='ltr'>\n");
      else 
         buff.append("<DIV dir='rtl'>\n");
    }
    buff.append("<table style=\"border-style:none;\" cellspacing=\"0\" cellpadding=\"0\">\n<tr>"); //$NON-NLS-1$
    while (current != null) {
      // A zero-length field produces no cell and leaves lastpos and lastrow unchanged.
      if (current.GetLength() < 1) //skip empty fields
      {
        current = fieldList.getNextField(current);
        continue;
      }

      // For a gap on the same row, lastpos 5 and a field starting at linear position 10 give
      // needed = 10 - 5 - 1 = 4 spacer cells. A gap of one cell or less on the same row adds
      // nothing.
      if (current.GetStartRow() == lastrow
          && current.GetStart() - lastpos > 1)
      {
        int needed = current.GetStart() - lastpos - 1;
        if (needed > 0) {
          buff.append("<td colspan=\"" + needed + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
          for (int i = 0; i < needed; i++) {
            buff.append("&nbsp;"); //$NON-NLS-1$
          }
          buff.append("</td>"); //$NON-NLS-1$
        }
      }
      else {
        if (current.GetStartRow() > lastrow) {
          // On a new row, the previous row is first padded to its end: with 80 columns, lastrow 1
          // and lastpos 75 give needed = 80 - 75 = 5. The new row is then padded up to the field's
          // start column, so a field at column 5 gets 4 spacer cells.
          int needed = (lastrow * hs.getSizeCols()) - lastpos;
          if (needed > 0) {
            buff.append("<td colspan=\"" + needed + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
            for (int i = 0; i < needed; i++) {
              buff.append("&nbsp;"); //$NON-NLS-1$
            }
            buff.append("</td>"); //$NON-NLS-1$
          }
          buff.append("</tr>\n<tr>"); //$NON-NLS-1$
          needed = (current.GetStartCol()) - 1;
          if (needed > 0) {
            buff.append("<td colspan=\"" + needed + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
            for (int i = 0; i < needed; i++) {
              buff.append("&nbsp;"); //$NON-NLS-1$
            }
            buff.append("</td>"); //$NON-NLS-1$
          }
        }
      }

      int sRow = current.GetStartRow();
      int sCol = current.GetStartCol();
      int eRow = current.GetEndRow();
      int eCol = current.GetEndCol();

      // A field that wraps across rows is split into one cell per row. With 80 columns, a field
      // from row 3 col 70 to row 4 col 10 renders (3,70)-(3,80) with colspan 11, closes the row,
      // then renders (4,1)-(4,10). Middle rows of a longer field get the full width.
      while (eRow != sRow) {
        int tmpR = eRow;
        int tmpC = eCol;

        eCol = hs.getSizeCols();
        eRow = sRow;

        renderField(sRow, sCol, eRow, eCol, buff, current.getFieldAttributes().isProtected(), widgetSettings);
        buff.append("</tr>\n<tr>"); //$NON-NLS-1$
        sRow++;
        sCol = 1;
        eRow = tmpR;
        eCol = tmpC;
      }
      //render this field
      renderField(sRow, sCol, eRow, eCol, buff, current.getFieldAttributes().isProtected(), widgetSettings);
      
      // Computed from the field's own start and length rather than from the split segments, so the
      // next gap is measured from the field's true end.
      lastpos = current.GetStart() + current.GetLength() - 1;
      lastrow = current.GetEndRow();

      current = fieldList.getNextField(current);
    }
    buff.append("</tr>\n</table>\n"); //$NON-NLS-1$
    if ( dirWidget.equalsIgnoreCase("dirWidget:1|") && hs != null && hs.isBidi() ) //close the BIDI orientation div
      buff.append("</DIV>");  //$NON-NLS-1$
    
    return buff.toString();
  }
  
  /**
   * Emits one table cell spanning eCol - sCol + 1 columns. The cell holds a FieldComponent
   * rendered by a FieldWidget for that rectangle, with an empty label, empty component settings
   * and the given widget settings string.
   */
  private void renderField(int sRow, int sCol, int eRow, int eCol, StringBuffer screen, boolean isProtected, String widgetSettings)
  {
    screen.append("<td colspan=\"" + (eCol - sCol + 1) + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
   
    screen.append("<HATS:Component type=\"com.ibm.hats.transform.components.FieldComponent\" widget=\"com.ibm.hats.transform.widgets.FieldWidget\""); //$NON-NLS-1$
    screen.append(" row=\"" + sRow + "\" col=\"" + sCol + "\" erow=\"" + eRow + "\" ecol=\"" + eCol + "\""); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
    screen.append(" label=\"\" componentSettings=\"\" widgetSettings=\"" + widgetSettings + "\" />"); //$NON-NLS-1$ //$NON-NLS-2$
    screen.append("</td>"); //$NON-NLS-1$
  }
  
  /**
   * Carries the widget and text direction strings from the dialog into the generator; the
   * no-argument constructor uses empty strings. As a non-static inner class, each instance needs
   * an enclosing action instance.
   */
  class BidiInfo
  {
    public String dirWidget;
    public String dirText;
    public BidiInfo() {
      this("","");  
    }
    public BidiInfo(String dirWidget, String dirText) {
      this.dirWidget = dirWidget;
      this.dirText = dirText;
    }
  }
}

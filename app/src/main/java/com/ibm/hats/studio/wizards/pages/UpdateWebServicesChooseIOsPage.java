/*
 * Lets the user tick which beans, listed in a checkbox table filled by IoEJBAccessCheckBoxControl
 * for the wizard's project, take part in the web service support update, and edit each bean's
 * input/output properties and, for bidirectional default connections, its BIDI options.
 * createControl builds the widgets. setVisible refills the table when the wizard's project
 * changes, or only rechecks rows when just the class name changed. Per-row edits live in arrays
 * indexed by table row. getSelectedFiles must run before the getSelected... getters, because it
 * builds the arrays they return. The page is complete while at least one row is checked.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.BIDIWebServicesOptionsDialog;
import com.ibm.hats.studio.dialogs.IOPropertiesOptionDialog;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.melvoVio.IoEJBAccessCheckBoxControl;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.melvoVio.WebServiceSupportFileProperties;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateWebServicesSupportWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class UpdateWebServicesChooseIOsPage extends HWizardPage implements SelectionListener, 
																		   ICheckStateListener,
																		   ModifyListener,
																		   StudioConstants,
																		   TraverseListener
{
  private static final String Copyright = "© Copyright Example Corp. 2007, 2013." ;
  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.UpdateWebServicesChooseIOsPage";
  CheckboxTableViewer ioEJBBeanListTableViewer;
  Table table ;
  Button selectBtn ;
  Button deselectBtn ;
  Button cancelBtn ;
  Button bidiBtn ;
  /**
   * BIDI option sets, one per table row, each tagged with key "Name" holding column 1 of that row;
   * stays null while no BIDI array has been built.
   */
  Properties[] properties = null;
  boolean isBIDI = false;
  
  /**
   * Receives the controls created by createHBeanCheckBoxGroup, which createControl then pulls out
   * one by one from the front.
   */
  Vector outputObjects = new Vector(10) ;
  String selectedWSClassName = null;
  UpdateWebServicesSupportWizard wizard ;
  IProject project = null ;
  Composite composite;
  
  IoEJBAccessCheckBoxControl checkBoxControl ;
  Button propertiesBtn;
  
  /**
   * Bean property sets indexed by table row, created lazily by the Properties button or by
   * prepareSelectedWebServiceSupportFileProperties.
   */
  WebServiceSupportFileProperties[] beansProp ;
  /**
   * Aligned with the names returned by getSelectedFiles, not with table rows.
   */
  Properties selectedProperties[];
  /**
   * Entry k holds the selected input name-to-alias pairs of the k-th checked row in table order;
   * the output array below follows the same indexing.
   */
  Properties selectedBeanInputProperties[];
  Properties selectedBeanOutputProperties[];
  public UpdateWebServicesChooseIOsPage()
  {
    super("") ;
    setTitle(HatsPlugin.getString("WS_choose_beans_page_title"));
    setDescription(HatsPlugin.getString("WS_choose_beans_page_desc"));
    checkBoxControl = new IoEJBAccessCheckBoxControl(true);
    checkBoxControl.setUpdateWebSvcs(true) ;

  }
  
  public void setVisible(boolean visible)
  {
    super.setVisible(visible) ;
    
    if(visible)
    {
      IProject currentProject = wizard.getProject() ;
      String wsClassName = wizard.getWebServicesClassName();
      
      // The project field remembers which project the table was last filled for, so a change
      // rebuilds the rows and both per-row arrays, discarding edits made for the old project.
      if(!currentProject.equals(project)) 
      {
        project = currentProject ;
        isBIDI = StudioFunctions.isBidiDefaultConnection(project);
        selectedWSClassName = wsClassName;
        checkBoxControl.fillHBeanTableViewer(project) ;
        checkBoxControl.selectBeans(wsClassName,project);
        beansProp = new WebServiceSupportFileProperties[table.getItemCount()] ;
        // The array is also rebuilt when the BIDI button already exists from an earlier
        // bidirectional project, so a row index taken from that button still falls inside an array
        // sized to the new table.
        if(isBIDI || bidiBtn != null)
        {
          properties = new Properties[table.getItems().length] ;
          for(int i=0; i<properties.length; i++)
          {
            properties[i] = BIDIWebServicesOptionsDialog.initProperties() ;
            properties[i].put("Name", table.getItem(i).getText(1));
          }
        }
      } 
      else if(!wsClassName.equals(selectedWSClassName))
      {
        selectedWSClassName = wsClassName; 
        checkBoxControl.selectBeans(wsClassName,project);
      }
      
      // Runs on every show so that exactly one row is selected for the Properties and BIDI buttons
      // to act on.
      setTableFocus() ;
    }
  }
  public void createControl( Composite parent )
  {
    // Retrieve pointer to common wizard
    wizard = (UpdateWebServicesSupportWizard)getWizard() ;

    composite = new Composite( parent, SWT.NONE ) ;
    
    // Standard page layout
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    GridData layoutData = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(layoutData);
    
    project = wizard.getProject();
    isBIDI = StudioFunctions.isBidiDefaultConnection(project);

    // use the checkBoxControl widget for fetching the IOs
    outputObjects = checkBoxControl.createHBeanCheckBoxGroup(composite,isBIDI);

    // Each remove(0) shifts the vector, so these four casts rely on the order table, viewer,
    // select button, deselect button.
    table = (Table) outputObjects.remove(0);
    table.addSelectionListener(this);
    ioEJBBeanListTableViewer = (CheckboxTableViewer) outputObjects.remove(0) ;
    ioEJBBeanListTableViewer.addCheckStateListener(this);
    
    selectBtn = (Button) outputObjects.remove(0) ;
    deselectBtn = (Button) outputObjects.remove(0) ;
    
    selectBtn.addSelectionListener(this) ;
    selectBtn.addTraverseListener(this) ;
    
    deselectBtn.addSelectionListener(this) ;
    selectedWSClassName = wizard.getWebServicesClassName(); 
    // The table must be filled before selectBeans can check the rows that belong to the chosen
    // class.
    checkBoxControl.fillHBeanTableViewer(project) ;
    checkBoxControl.selectBeans(selectedWSClassName, project);
    
    Composite btnComposite = new Composite(composite, SWT.NONE);
    
    btnComposite.setLayout(new GridLayout(2, false));
    // One slot per table row, filled lazily by the Properties button or by getSelectedFiles. The
    // array is sized here and resized in setVisible whenever the project changes.
    beansProp = new WebServiceSupportFileProperties[table.getItemCount()] ;
    propertiesBtn = new Button(btnComposite, SWT.PUSH) ;
    propertiesBtn.setText(HatsPlugin.getString("Bean_properties"));
    propertiesBtn.addSelectionListener(this);
    if(isBIDI) {
      bidiBtn = new Button(btnComposite, SWT.PUSH) ;
      bidiBtn.setText(HatsPlugin.getString("BMS_IMPORT_BIDI_BUTTON"));
      bidiBtn.addSelectionListener(this);
      
      // Create the properties
      properties = new Properties[table.getItems().length] ;
      for(int i=0; i<properties.length; i++)
      {
        properties[i] = BIDIWebServicesOptionsDialog.initProperties() ;
        properties[i].put("Name", table.getItem(i).getText(1));
      }
    }
    table.addTraverseListener(this);

    // Tab-order wiring needs the dialog's Cancel and Finish buttons, so it is only done when the
    // container is an HWizardDialog.
    WizardDialog dialog = (WizardDialog) getWizard().getContainer() ;
    
    if(dialog instanceof HWizardDialog)
    {
      cancelBtn = ((HWizardDialog) dialog).getCancelBtn() ;
      Button finishBtn = ((HWizardDialog) dialog).getFinishBtn() ;
      cancelBtn.addTraverseListener(this) ;
    
      // Setup the tab order
      TabOrderListener tabListener = new TabOrderListener() ;
      
      tabListener.addNode(table, selectBtn, cancelBtn) ;
      tabListener.addNode(cancelBtn, table, finishBtn) ;
    }

    setControl(composite);

    // The page starts complete only if selectBeans checked at least one row.
    validatePage();
    setTableFocus();
  }
  protected void createSeparator(Composite parent)
  {
    Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  }
  
  public void widgetDefaultSelected(SelectionEvent event)
  {
  }
  
  /**
   * Dispatches on the widget that fired; every branch falls through to revalidate the page.
   */
  public void widgetSelected(SelectionEvent event)
  {
	  Widget e =  event.widget;

    if(e.equals(bidiBtn))
    {
      // Acts on the selected table row, whose index is also its index in the properties array;
      // setTableFocus and checkStateChanged keep a row selected.
      int index = table.getSelectionIndex();
      BIDIWebServicesOptionsDialog bidi_dialog = new BIDIWebServicesOptionsDialog(getShell(), properties[index]) ;
      // Cancel keeps the previous options; OK replaces the row's entry with the dialog's result.
      if (bidi_dialog.open() == Window.OK) {
        properties[index] = bidi_dialog.getProperties();
      }
    }
  	else if(e.equals(selectBtn)) 
  	{
  	  ioEJBBeanListTableViewer.setAllChecked(true);
  	}
  	else if(e.equals(deselectBtn))
  	{
  	  ioEJBBeanListTableViewer.setAllChecked(false);
  	}
	  else if(e.equals(propertiesBtn))
	  {
	    int selectedIndex = table.getSelectionIndex();
	    String beanName = (table.getItem(selectedIndex)).getText(1);
	    
	    
	    // Properties are created on first use for the row, with the class name currently chosen on
	    // the earlier page.
	    if (beansProp[selectedIndex] == null)
	    {
	    	beansProp[selectedIndex] = WebServiceSupportFileProperties.initBeanProperties(beanName,project,getClass().getClassLoader(),0,selectedWSClassName);
	    }
	    
	    IOPropertiesOptionDialog iop = new IOPropertiesOptionDialog(getShell(),project,beanName,beansProp[selectedIndex]);
	    // On OK the row's input and output property lists are replaced with the dialog's
	    // selections; on Cancel they stay as they were.
	    if (iop.open() ==Window.OK)
	    {
	    	beansProp[selectedIndex].setInputProperties(iop.getSelectedInputProperties());
	    	beansProp[selectedIndex].setOutputProperties(iop.getSelectedOutputProperties());
	    }
	  }
	  else if(e.equals(table) && event.item instanceof TableItem){
	    // Clicking a row enables the Properties button only if that row is checked.
	    propertiesBtn.setEnabled(((TableItem)event.item).getChecked());
	  }
    validatePage() ;
  }

  /**
   * Checking or unchecking a box also selects that row and focuses the table, so the buttons then
   * act on the row just toggled.
   */
  public void checkStateChanged(CheckStateChangedEvent event )
  {
    int index = findSelectedItem(event.getElement());
    if(index != -1)
    {
      table.select(index);
      table.setFocus() ;
    }
    validatePage() ;
  }
  
  public void modifyText(ModifyEvent event) 
  { 
    validatePage() ;
  }
  
  private void validatePage()
  {
    setPageComplete(isInputValid());
  }
  
  private boolean isInputValid() 
  {
	  // Valid only while at least one element is checked.
	  if(ioEJBBeanListTableViewer.getCheckedElements().length == 0)
    {
	  return false;      
    } 
	  return true;
  } 
  /**
   * For each selected name, finds the BIDI entry whose "Name" matches; a later match overwrites an
   * earlier one and a name with no match leaves null. Example: selected {"B","A"} with rows A, B
   * gives {options of B, options of A}.
   */
  private void prepareSelectedProperties(String[] selectedFiles)
  {
  	selectedProperties = new Properties [selectedFiles.length];
  	for( int i=0; i<selectedFiles.length; i++) {
  		for (int j=0; j<properties.length; j++ ) {
  			 if( properties[j].getProperty("Name").equals(selectedFiles[i]))
  				 selectedProperties[i]= properties[j];
  		}
  	}
  }
  public Properties[] getSelectedProperties()
  {
  	  // Returns null on non-bidirectional projects even if an array was built earlier.
  	  if (isBIDI )
        return selectedProperties;
      else
    	return null;

  }
  
  /**
   * Only the length of selectedFiles is used; the loop walks table rows and packs results by
   * count. Example: with rows 0 to 3 and rows 1 and 3 checked, row 1 fills slot 0 and row 3 fills
   * slot 1.
   */
  private void prepareSelectedWebServiceSupportFileProperties(String[] selectedFiles)
  {
  	  selectedBeanInputProperties = new Properties[selectedFiles.length];
  	  selectedBeanOutputProperties = new Properties[selectedFiles.length];
  	  int count = 0;
  	  for (int i =0; i<table.getItemCount(); i++) {
  		   TableItem item = table.getItem(i);
  		   
  		   if (item.getChecked()) {
  			   // Checked rows never opened in the Properties dialog get default properties here,
  			   // so every checked row yields an entry.
  			   if (beansProp[i] == null || beansProp[i].getInputProperties() == null)
  		    {
  				  	String beanName = (table.getItem(i)).getText(1);
  				  	beansProp[i] = WebServiceSupportFileProperties.initBeanProperties(beanName,project,getClass().getClassLoader(),0,selectedWSClassName);
  		    }
          ArrayList inputProperties = beansProp[i].getInputProperties();
  			   Properties ip = new Properties();

          Iterator inputIterator = inputProperties.iterator();
          while (inputIterator.hasNext()) {
            WSProperty wsp = (WSProperty) inputIterator.next();
            // Only properties marked as selected are kept, keyed by name with the alias as value.
            if(wsp.getSelection())
              ip.put(wsp.getName(), wsp.getAlias());
          }
  			  selectedBeanInputProperties[count] = ip;
  			  

          ArrayList outputProperties = beansProp[i].getOutputProperties();
          Properties op = new Properties();

          Iterator outputIterator = outputProperties.iterator();
          while (outputIterator.hasNext()) {
            WSProperty wsp = (WSProperty) outputIterator.next();
            if(wsp.getSelection())
              op.put(wsp.getName(), wsp.getAlias());
          }
          selectedBeanOutputProperties[count] = op;

          count++;
  		   }

  	  }
  	  
  }
  public Properties[] getSelectedBeanInputProperties() {
  	  return selectedBeanInputProperties;
  }

  public Properties[] getSelectedBeanOutputProperties() {
  	  return selectedBeanOutputProperties;
  }
  /**
   * Checked elements are the bean names as Strings; building the name list also refreshes all the
   * selected-property arrays as a side effect.
   */
  public String[] getSelectedFiles()
  {
    Object[] files = ioEJBBeanListTableViewer.getCheckedElements();
    String[] filenames = new String[files.length];
    for (int i = 0; i < files.length; i++)
    {
      filenames[i] = (String) files[i];
    }
    
    prepareSelectedWebServiceSupportFileProperties(filenames);
    
    if (isBIDI)
    	prepareSelectedProperties(filenames);
    
    return filenames;
  }
  
  public void setTableFocus()
  {
    // With no row selected, focus goes to the first checked row, or to row 0 when nothing is
    // checked; an existing selection is cleared and then selected again at the same index.
    int index = table.getSelectionIndex() ;
    if(index == -1)
    {
      // Track down the correct one
      index = 0 ;
      Object[] objs = ioEJBBeanListTableViewer.getCheckedElements() ;
      
      if(objs.length == 0)
      {
        index = 0 ;
      } 
      else
      {
        index = findSelectedItem(objs[0]) ;
      }
    } 
    else 
    {
      table.deselectAll();
    }
    
    table.setFocus() ;
    table.select(index);  
  }
  
  public void keyTraversed(TraverseEvent e)
  {
    int key = e.detail ;
    Object control = e.getSource() ;
    // Tab from Cancel or Shift+Tab from the Select button puts focus back on the table.
    if((key == SWT.TRAVERSE_TAB_NEXT && control.equals(cancelBtn))
        || ((key == SWT.TRAVERSE_TAB_PREVIOUS) && control.equals(selectBtn))) 
    {
      // Grab the table
      setTableFocus() ;
    } 
    else if(control.equals(table))
    {
      int index = table.getSelectionIndex();
      // Arrow keys on the table move the selection one row down or up.
      if (key == SWT.TRAVERSE_ARROW_NEXT) 
      {
        // move to the next item
        if(index != table.getItemCount())
        {
          table.select(index+1) ;
          table.setFocus() ;
        }                
      } 
      else if (key == SWT.TRAVERSE_ARROW_PREVIOUS) 
      {
        // move to the previous item
        if(index != 0)
        {
          table.select(index-1) ;
          table.setFocus() ;
        }
      }
    }
  }  
  
  public Point getCompositeSize()
  {
    // -1 is SWT.DEFAULT for both hints, giving the composite's preferred size; the class page
    // sizes the shell from it.
    return composite.computeSize(-1,-1) ;
  }
  public int findSelectedItem(Object selected)
  {
    // Linear scan comparing viewer elements with equals; returns the first matching row, or 0 when
    // nothing matches.
    int index = 0 ;
    boolean found = false ;
    for(int i=0; i<table.getItemCount() && !found; i++)
    {
      Object test = ioEJBBeanListTableViewer.getElementAt(i) ;          
      if(test.equals(selected))
      {
        found = true ;
        index = i ;
      }
    }
    return index ;
  }

}

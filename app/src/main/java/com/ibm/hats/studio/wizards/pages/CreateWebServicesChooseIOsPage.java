/*
 * Shows the project's beans in a checkbox table so the user can check which ones get web service
 * support. It also collects each checked bean's chosen input and output properties and, for
 * bidirectional code pages, its BIDI options. createControl builds the table through
 * IoEJBAccessCheckBoxControl and registers this page for selection, check-state and traverse
 * events. setVisible refills the table when the wizard's project changes. beansProp and properties
 * are indexed by table row, so they are rebuilt whenever the rows are refilled. getSelectedFiles
 * fills the arrays that the selected-property getters return, so it has to run before those
 * getters.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.dialogs.BIDIWebServicesOptionsDialog;
import com.ibm.hats.studio.dialogs.IOPropertiesOptionDialog;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.melvoVio.IoEJBAccessCheckBoxControl;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.melvoVio.WebServiceSupportFileProperties;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.CreateWebServicesSupportWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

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

public class CreateWebServicesChooseIOsPage 
	extends HWizardPage
	implements SelectionListener, ICheckStateListener, ModifyListener, StudioConstants, TraverseListener
{
	private static final String Copyright = "© Copyright Sample Vendor 2007, 2010."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.CreateWebServicesChooseIOsPage"; //$NON-NLS-1$
	CheckboxTableViewer ioEJBBeanListTableViewer;
	Table table;
	Button selectBtn, cancelBtn, deselectBtn, bidiBtn;
	/**
	 * BIDI option sets, one per table row, each tagged with the row's bean name under the "Name"
	 * key; created only when isBIDI is true.
	 */
	Properties[] properties;
	/**
	 * Set in createControl from the code page of the project's "main" connection; decides whether
	 * the BIDI button and option sets exist.
	 */
	boolean isBIDI = false;
	/**
	 * Receives the widgets built by the check box control; createControl takes them off the front
	 * one at a time.
	 */
	Vector outputObjects = new Vector(10);
	CreateWebServicesSupportWizard wizard;
	IProject project = null;
	IoEJBAccessCheckBoxControl checkBoxControl;
	Composite composite;
	Button propertiesBtn ;
	/**
	 * Property selections per table row, created on demand; a null slot means the row has not been
	 * opened in the properties dialog or prepared yet.
	 */
	WebServiceSupportFileProperties[] beansProp;
	/**
	 * Filled by getSelectedFiles; entry i belongs to the i-th checked bean name.
	 */
	Properties[] selectedProperties;
	Properties[] selectedBeanInputProperties;
	Properties[] selectedBeanOutputProperties;	
	
	public CreateWebServicesChooseIOsPage()
	{
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("WS_choose_beans_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("WS_choose_beans_page_desc")); //$NON-NLS-1$
		checkBoxControl = new IoEJBAccessCheckBoxControl(true);
	}
	
	/**
	 * Compares the wizard's current project with the cached one by identity, so only a different
	 * project object triggers a refill. The refill resets beansProp and the BIDI option sets,
	 * because their slots are tied to row positions.
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		
		if (visible) {
			IProject currentProject = wizard.getProject();
			if (currentProject != project) {
				project = currentProject;
				checkBoxControl.fillHBeanTableViewer(project);
				beansProp = new WebServiceSupportFileProperties[table.getItemCount()];
				if (isBIDI)
				{
					properties = new Properties[table.getItems().length];
					for (int i = 0; i < properties.length; i++)
					{
						properties[i] = BIDIWebServicesOptionsDialog.initProperties();
						properties[i].put("Name",table.getItem(i).getText(1)); //$NON-NLS-1$
					}
				}
			}
		}
		// Runs whether the page is being shown or hidden.
		setTableFocus();
		super.setVisible(visible);
	}
	
	public void createControl(Composite parent) {
		// The wizard is cached first because the project and the bean to pre-check both come from
		// it.
		wizard = (CreateWebServicesSupportWizard)getWizard();
		
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);
		project = wizard.getProject();
		
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		if (resLoader != null){
			// With no resource loader the page falls back to non-BIDI handling.
			HodPoolSpec aConnection = (HodPoolSpec)resLoader.getConnection( project.getName(), "main" ); //$NON-NLS-1$
			String codePage = aConnection.getCodePage();
			isBIDI = CodePage.isBIDICodePage (codePage);
		}
		else
		{
			isBIDI = false;
		}
		
		outputObjects = checkBoxControl.createHBeanCheckBoxGroup(composite, isBIDI , true);
		
		//GET TABLE
		table = (Table)outputObjects.remove(0);
		table.addSelectionListener(this);
		
		//GET THE TABLE VIEWER
		ioEJBBeanListTableViewer = (CheckboxTableViewer)outputObjects.remove(0);
		ioEJBBeanListTableViewer.addCheckStateListener(this);  		
		
		//GET BUTTONS
		selectBtn = (Button)outputObjects.remove(0);		
		deselectBtn = (Button)outputObjects.remove(0);

		//ADD LISTENERS TO BUTTONS
		selectBtn.addSelectionListener(this);
		selectBtn.addTraverseListener(this);
		deselectBtn.addSelectionListener(this);
		checkBoxControl.fillHBeanTableViewer(project);
		// Pre-checks the bean the wizard was started with.
		String beanName = wizard.getBeanName();
		checkBoxControl.selectBeans(beanName,project,true);
		
        Composite btnComposite = new Composite(composite, SWT.NONE);
        btnComposite.setLayout(new GridLayout(2, false));
        
        // One slot per row, left null until the properties dialog or getSelectedFiles fills it.
        beansProp = new WebServiceSupportFileProperties[table.getItemCount()];
        propertiesBtn = new Button(btnComposite, 8);
        propertiesBtn.setText(HatsPlugin.getString("Bean_properties"));
        propertiesBtn.addSelectionListener(this);
        InfopopUtil.setHelp(propertiesBtn, "com.ibm.hats.doc.hats3612");
		
		if (isBIDI)
		{
			bidiBtn = new Button(btnComposite, 8);
			bidiBtn.setText(HatsPlugin.getString("BMS_IMPORT_BIDI_BUTTON"));
			bidiBtn.addSelectionListener(this);
			
			properties = new Properties[table.getItems().length];
			for (int i = 0; i < properties.length; i++)
			{
				properties[i] = BIDIWebServicesOptionsDialog.initProperties();
				properties[i].put("Name",table.getItem(i).getText(1)); //$NON-NLS-1$
			}
		}

		//ADD TABLE TRAVERSE LISTENER
		table.addTraverseListener(this);

		// The tab cycle across table, Cancel, Finish and Back is set up only when the container is
		// an HWizardDialog. Cancel also gets this traverse listener so tabbing forward from it
		// returns to the table.
		WizardDialog dialog = (WizardDialog) getWizard().getContainer();
		if (dialog instanceof HWizardDialog) {		
			cancelBtn = ((HWizardDialog)dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog)dialog).getFinishBtn();
			Button backBtn = ((HWizardDialog)dialog).getBackBtn();
			cancelBtn.addTraverseListener(this);
			TabOrderListener tabListener = new TabOrderListener();
			tabListener.addNode(table, selectBtn, cancelBtn);
			tabListener.addNode(cancelBtn, table, finishBtn);
			tabListener.addNode(finishBtn, cancelBtn, backBtn);
		}

		setControl(composite);
		// The page starts complete only if the pre-selected bean ended up checked.
		validatePage();
		setTableFocus();
	}

	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.SEPARATOR| SWT.HORIZONTAL);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}	

	public void widgetDefaultSelected(SelectionEvent event) {
	}
   
	/**
	 * Dispatches on the widget that fired. BIDI and Properties act on the table's currently
	 * selected row. For Properties, the row's bean properties are built on first use. The input
	 * and output choices are copied back only on OK, so Cancel keeps the earlier selection.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		Widget e = event.widget;
		
		if (e.equals(bidiBtn))
		{
		    int index = table.getSelectionIndex();
		    BIDIWebServicesOptionsDialog bidi_dialog = new BIDIWebServicesOptionsDialog(this.getShell(), properties[index]);

			if (bidi_dialog.open() == Window.OK)
			{
				properties[index] = bidi_dialog.getProperties();
			}
			
		}
		else if (e.equals(selectBtn) ){
		    
    		ioEJBBeanListTableViewer.setAllChecked(true);
		}
		else if( e.equals(deselectBtn) ){

		    ioEJBBeanListTableViewer.setAllChecked(false);
		}
		else if(e.equals(propertiesBtn)) {
			int selectedIndex = table.getSelectionIndex();
			String beanName = table.getItem(selectedIndex).getText(1);
			if (beansProp[selectedIndex]==null)
				beansProp[selectedIndex] = WebServiceSupportFileProperties.initBeanProperties(beanName, project,this.getClass().getClassLoader(), 0,null);
			IOPropertiesOptionDialog iop = new IOPropertiesOptionDialog(this.getShell(),project,beanName,beansProp[selectedIndex]);
			if (iop.open()==Window.OK){
				beansProp[selectedIndex].setInputProperties(iop.getSelectedInputProperties());
				beansProp[selectedIndex].setOutputProperties(iop.getSelectedOutputProperties());
			}
		}
                else if (e.equals(table) && event.item instanceof TableItem) {
                    propertiesBtn.setEnabled(((TableItem)event.item).getChecked());                  
                }
		// Re-validated after every action because select all and deselect all change whether
		// anything is checked.
		validatePage();
	}
	
	/**
	 * Moves the table selection to the row whose check box changed, so Properties and BIDI then
	 * act on that row.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		int index = findSelectedItem(event.getElement());
		if (index != -1) {
			table.select(index);
			table.setFocus();
		}
		validatePage();
	}
	
	public void modifyText(ModifyEvent event) {
		validatePage();
	}
	
	private void validatePage() {
		setPageComplete(isInputValid());
	}
	
	/**
	 * Complete once at least one bean is checked. For example, checking 2 of 5 rows completes the
	 * page, and unchecking both makes it incomplete again.
	 */
	private boolean isInputValid() {
		if (ioEJBBeanListTableViewer.getCheckedElements().length == 0)
			return false;
		
		return true;
	}
	
	/**
	 * For each checked name, scans every BIDI option set and keeps the one whose "Name" matches.
	 * If two rows share a name the later row wins; a name with no match leaves null.
	 */
	private void prepareSelectedProperties(String[] selectedFiles)
	{
		
		selectedProperties = new Properties[selectedFiles.length];
		
		for (int i = 0; i < selectedFiles.length; i++)
		{
			for (int j = 0; j < properties.length; j++)
			{
				if (properties[j].getProperty("Name").equals(selectedFiles[i]))
				{
					selectedProperties[i] = properties[j]; 
				}
			}
		}
		
	}
	/**
	 * Non-BIDI pages return null here even after getSelectedFiles has run.
	 */
	public Properties[] getSelectedProperties()
	{
		if (isBIDI)
			return selectedProperties;
		else
			return null; 
	}
	
	/**
	 * Walks table rows in order and uses a separate counter so the entries are packed. For
	 * example, with rows 0 to 3 and rows 1 and 3 checked, row 1 lands at index 0 and row 3 at
	 * index 1.
	 */
	private void prepareSelectedWebServiceSupportFileProperties(String[] selectedFiles) {
		this.selectedBeanInputProperties = new Properties[selectedFiles.length];
		this.selectedBeanOutputProperties = new Properties[selectedFiles.length];
		
		int count = 0;
		for (int i = 0; i < table.getItemCount(); i++) {
			TableItem item = table.getItem(i);
			if (item.getChecked()) {
				// Rows never opened in the dialog get default properties here, so every checked
				// bean yields an entry.
				if (beansProp[i] == null || beansProp[i].getInputProperties() == null) {
					String beanName = item.getText(1);		
					beansProp[i] = WebServiceSupportFileProperties.initBeanProperties(beanName, project,this.getClass().getClassLoader(), 0,null);
				}
					
				ArrayList inputProperties = beansProp[i].getInputProperties();
				Properties ip = new Properties();
				for (Iterator j = inputProperties.iterator(); j.hasNext(); ) {
					WSProperty wsp = (WSProperty)j.next();
					// Keeps only selected properties, mapped from property name to alias.
					if (wsp.getSelection()) {
						ip.put(wsp.getName(),wsp.getAlias());
					}
				}
				selectedBeanInputProperties[count] = ip;

				ArrayList outputProperties = beansProp[i].getOutputProperties();
				Properties op = new Properties();
				for (Iterator j = outputProperties.iterator(); j.hasNext(); ) {
					WSProperty wsp = (WSProperty)j.next();
					if (wsp.getSelection()) {
						op.put(wsp.getName(),wsp.getAlias());
					}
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
	 * Besides returning the checked bean names, this prepares the selected-property arrays,
	 * including the BIDI ones when isBIDI is set.
	 */
	public String[] getSelectedFiles() {
		Object[] files = ioEJBBeanListTableViewer.getCheckedElements();
		String[] filenames = new String[files.length];
		for (int i=0;i<files.length;i++) {
			filenames[i] = (String) files[i];
		}
		prepareSelectedWebServiceSupportFileProperties(filenames);
		if (isBIDI)
			prepareSelectedProperties(filenames);
		return filenames;
	}

	/**
	 * With no selection, picks the first checked bean's row, or row 0 when nothing is checked.
	 * With an existing selection, it clears it and reselects the same index so the table holds
	 * focus with one row selected.
	 */
	public void setTableFocus() {		
		int index = table.getSelectionIndex();
		if (index == -1) {
			index = 0;
			Object[] objs = ioEJBBeanListTableViewer.getCheckedElements();		
			if (objs.length == 0)
				index = 0;
			else
				index = findSelectedItem(objs[0]);
		}
		else
			table.deselectAll();
		
		table.setFocus();
		table.select(index);	
	}

	/**
	 * Tabbing forward from Cancel or backward from Select returns focus to the table. Inside the
	 * table, the arrow keys move the selection one row down or up, and the up arrow is ignored at
	 * row 0.
	 */
	public void keyTraversed(TraverseEvent e) {		
		int key = e.detail;
		Object control = e.getSource();
	
		if ((key == SWT.TRAVERSE_TAB_NEXT && control.equals(cancelBtn)) || (key == SWT.TRAVERSE_TAB_PREVIOUS && control.equals(selectBtn))) {
			setTableFocus();
		}
		else if (control.equals(table))
		{
			int index = table.getSelectionIndex();
			if (key == SWT.TRAVERSE_ARROW_NEXT)
			{		
				if (index != table.getItemCount())
				{
					table.select(++index);
					table.setFocus();						
				}
			}
			else if (key == SWT.TRAVERSE_ARROW_PREVIOUS)
			{
				if (index != 0)
				{
					table.select(--index);					
					table.setFocus();
				}
			}
		}	
	}
	
	/**
	 * Passing SWT.DEFAULT (-1) for both hints returns the composite's preferred size.
	 */
	public Point getCompositeSize()
	{
		return composite.computeSize(-1,-1);
	}

	
	/**
	 * Linear search of the viewer's elements using equals, stopping at the first match. It returns
	 * 0 when nothing matches, so the first row serves as the fallback.
	 */
	public int findSelectedItem(Object selected) {
		int index = 0;
		boolean found = false;
		for (int i = 0; i < table.getItemCount()&&!found; i++)
		{
			Object test = ioEJBBeanListTableViewer.getElementAt(i);
			if (test.equals(selected)) 
			{
				found = true;
				index = i;
			}
			 
		}
		return index;
	}
}

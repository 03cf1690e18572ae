/*
 * Provides an editor page for the component widget of one screen combination event. From top to
 * bottom it shows: a read-only name of the associated screen capture with a button to choose
 * another capture and region; a component settings composite, which is an SWT variant for plugin
 * projects and an HTML variant otherwise; and, outside plugin and portlet projects, a
 * dynamic-content checkbox. The constructor loads the host screen from the event's associated
 * capture file and falls back to the screen it was passed. User changes are written back to the
 * ScreenCombinationEvent and announced as PropertyChangeEvents to registered listeners, starting
 * with the parent editor.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractComponentWidgetComposite;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.composites.HtmlComponentWidgetComposite;
import com.ibm.hats.studio.composites.SwtComponentWidgetComposite;
import com.ibm.hats.studio.dialogs.SelectScreenCaptureDialog;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ComponentWidgetPage extends HEditorPage implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = ComponentWidgetPage.class.getName();
	/**
	 * Property names of the events this page fires: add when the checkbox is checked, remove when
	 * it is unchecked, and associated screen when another capture is chosen.
	 */
	public static final String EVENT_ADD = "add"; //$NON-NLS-1$
	public static final String EVENT_EDIT = "edit"; //$NON-NLS-1$
	public static final String EVENT_REMOVE = "remove"; //$NON-NLS-1$
	public static final String EVENT_ASSOCIATED_SCREEN = "associated screen"; //$NON-NLS-1$
	/**
	 * Its concrete type depends on the project kind; it stays null until createComponentSection
	 * runs.
	 */
	public AbstractComponentWidgetComposite componentComposite;
	public HostScreenComposite hsc;
	
	protected Button screenCaptureChangeButton;
	protected Text screenCaptureNameField;
	protected Label screenCaptureNameLabel;

	/**
	 * Cast to ScreenCombinationEvent everywhere, so any other HEvent subtype fails with
	 * ClassCastException.
	 */
	private HEvent myEvent;
	private ProjectNode myNode;
	/**
	 * Host screen passed to the component composite; loaded from the capture file, or else the
	 * constructor argument.
	 */
	private HostScreen hs;
	/**
	 * Block region of the combination item; stays null if the constructor's first lookup fails.
	 */
	private BlockScreenRegion region;
	/**
	 * Created lazily by the first addPropertyChangeListener call.
	 */
	ListenerList listeners;
	/**
	 * Never created for plugin or portlet projects, which is why widgetSelected checks it for
	 * null.
	 */
	Button dynamicContentButton;

	// create a new page for the component widget. The page has a section for the associated screen capture
	// with a button to change it, a section for the component settings and, for projects that are neither
	// plugin nor portlet projects, a section for the dynamic content option.
	public ComponentWidgetPage(
			HMultiPageEditor parentEditor,
			String mainTitle,
			String shortTitle,
			HEvent newEvent,
			ProjectNode newNode,
			HostScreen hs) {
		super(parentEditor, mainTitle, shortTitle, 1);
		myEvent = newEvent;
		myNode = newNode;
		// Any Throwable from the casts, the file lookup or the file read falls back to the given
		// screen. The region may already be set if the failure comes after it.
		try{
			region = (BlockScreenRegion) ((ScreenCombinationEvent) myEvent).getCombinationItem().getRegion();
			String screenName = getCurrentScreenCaptureName();
			IFile inputFile=StudioFunctions.getScreenCaptureFileByName(screenName, myNode.getProject());
			this.hs=StudioFunctions.getHostScreenFromFile(inputFile);
		} catch(Throwable t){
			this.hs=hs;
		}
		// Sections are added top to bottom and read myEvent, myNode and hs, so these must be
		// assigned first.
		createScreenCaptureSelectionSection();
		createComponentSection();
		if (!StudioFunctions.isPluginProject(myNode.getProject()) &&
			 !StudioFunctions.isPortletProject(myNode.getProject())){
			createDynamicSection();
		}
		this.setBackground(getParentEditor().getBackground());
	
		// The parent editor must implement IPropertyChangeListener; it then receives this page's
		// add, remove and associated-screen events.
		addPropertyChangeListener((IPropertyChangeListener) getParentEditor());
	}

	private void createScreenCaptureSelectionSection() {
		Composite tempComposite = new Composite(getContentArea(), SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		tempComposite.setLayoutData(gridData);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 4;
		// Eight columns hold one row: the label spans 2, the field 4 and the button 2.
		tempLayout.numColumns = 8;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 15;
		tempComposite.setLayout(tempLayout);
		tempComposite.setBackground(getBackground());

		screenCaptureNameLabel = new Label(tempComposite, SWT.LEFT);
		screenCaptureNameLabel.setText(HatsPlugin.getString("Associated_screen")); //$NON-NLS-1$
		GridData gridDataScreenCapLabel = new GridData();
		gridDataScreenCapLabel.horizontalSpan = 2;
		screenCaptureNameLabel.setLayoutData(gridDataScreenCapLabel);
		screenCaptureNameLabel.setBackground(getBackground());

		screenCaptureNameField = new Text(tempComposite, SWT.LEFT | SWT.READ_ONLY | SWT.SINGLE);
		GridData gridDataScreenCapField = new GridData();
		gridDataScreenCapField.horizontalSpan = 4;
		gridDataScreenCapField.widthHint = 256;
		screenCaptureNameField.setLayoutData(gridDataScreenCapField);
		// The field is read-only and disabled, so the name changes only through the change
		// button's dialog.
		screenCaptureNameField.setEnabled(false);
		screenCaptureNameField.setBackground(getBackground());
		// In bidirectional locales TextProcessor marks the path delimiters so the name displays in
		// logical order.
		if(StudioFunctions.isBidiLocale()){
			screenCaptureNameField.setText(TextProcessor.process(getCurrentScreenCaptureName(), StudioFunctions.PATH_DELIMITERS));
			
		}
		else{
		screenCaptureNameField.setText(getCurrentScreenCaptureName());
		}
		InfopopUtil.setHelp( screenCaptureNameField, "com.ibm.hats.doc.hats4824"); //$NON-NLS-1$

		screenCaptureChangeButton = new Button(tempComposite, SWT.NONE);
		screenCaptureChangeButton.setText(HatsPlugin.getString("Change_associated_screen_capture_and_region")); //$NON-NLS-1$
		screenCaptureChangeButton.addSelectionListener(this);
		GridData gridDataScreenCapChange = new GridData();
		gridDataScreenCapChange.horizontalSpan = 2;
		screenCaptureChangeButton.setLayoutData(gridDataScreenCapChange);
		screenCaptureChangeButton.setBackground(getBackground());
		InfopopUtil.setHelp( screenCaptureChangeButton, "com.ibm.hats.doc.hats4828"); //$NON-NLS-1$
	}

	/**
	 * this section holds the composite for editing the component widget settings
	 */
	private void createComponentSection(){

		Composite contentArea = new Composite(getContentArea(), SWT.NONE);
		contentArea.setBackground(getBackground());

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.FILL_BOTH);
		data.verticalSpan = 2;
		contentArea.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);

		RenderingItem item =((ScreenCombinationEvent) myEvent).getCombinationItem();
		
		// Plugin projects get the SWT composite and all other projects get the HTML one.
		if(StudioFunctions.isPluginProject(myNode.getProject())){
			componentComposite = new SwtComponentWidgetComposite(contentArea, item, myNode.getProject(), this.getHostScreen(), false, false, true, false, true);	
		} else {
			componentComposite = new HtmlComponentWidgetComposite(contentArea, item, myNode.getProject(), this.getHostScreen(), false,false,true,false,null, true);
		}
		// The composite notifies the parent editor directly rather than through this page's
		// listener list.
		componentComposite.addPropertyChangeListener((IPropertyChangeListener) this.getParentEditor());
		componentComposite.setBackground(this.getParentEditor().getBackground());
				

	}
	
    /**
     * The default ListenerList compares by equality, so adding the same listener twice has no
     * effect.
     */
    public void addPropertyChangeListener(IPropertyChangeListener l) {
        if (listeners == null) {
          listeners = new ListenerList();
        }
        listeners.add(l);
      }
    
    private void firePropertyChangeEvent(PropertyChangeEvent e) {
        if (listeners != null) {
          // getListeners returns a snapshot, so a listener may add or remove listeners during
          // dispatch.
          Object[] array = listeners.getListeners();
          for (int i = 0; i < array.length; i++) {
            ((IPropertyChangeListener) array[i]).propertyChange(e);
          }
        }
      }
	
	private void createDynamicSection() {
		Composite contentArea = new Composite(getContentArea(), SWT.NONE);
		contentArea.setBackground(getBackground());
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.FILL_BOTH);
		data.verticalSpan = 2;
		contentArea.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);

		dynamicContentButton = new Button(contentArea, SWT.CHECK | SWT.LEFT);
		dynamicContentButton.setText(HatsPlugin.getString("Use_dynamic_checkbox")); //$NON-NLS-1$
		GridData gridDataBCombinedScreensCount = new GridData();
		gridDataBCombinedScreensCount.horizontalSpan = 2;
		dynamicContentButton.setLayoutData(gridDataBCombinedScreensCount);
		dynamicContentButton.setBackground(getBackground());
		InfopopUtil.setHelp( dynamicContentButton, "com.ibm.hats.doc.hats4804"); //$NON-NLS-1$
		
		// The checkbox starts checked only when the combination type is "dynamic".
		if (((ScreenCombinationEvent) myEvent).getCombinationType().equals("dynamic")) { //$NON-NLS-1$
			//we have a dynamic screen combination
			dynamicContentButton.setSelection(true);
		}
	    dynamicContentButton.addSelectionListener(this);
	}
	
	
	/**
	 * Gets the current screencapture name. This gets the user defined name value (i.e. label), not the actual
	 * screen capture file name.
	 * @return the name of the capturedscreen file as defined by the naming convention for HATS.
	 */
	public String getCurrentScreenCaptureName(){
		// This is the capture's label; StudioFunctions.getScreenCaptureFileByName maps it to the
		// file.
		String csFileName = ((ScreenCombinationEvent)myEvent).getCombinationItem().getAssociatedScreen();
		return csFileName;
	}

	
	/**
	 * Set the current screen capture name. This sets the user-defined screen name (i.e. label) and not the actual screen capture file name.
	 * @param screenCaptureName - screen capture name to set and display
	 */
	public void setCurrentScreenCaptureName(String screenCaptureName){
		((ScreenCombinationEvent)myEvent).getCombinationItem().setAssociatedScreen(screenCaptureName);	
		// The item is updated first, so getCurrentScreenCaptureName returns the new value shown
		// here.
		if(StudioFunctions.isBidiLocale()){
			screenCaptureNameField.setText(TextProcessor.process(getCurrentScreenCaptureName(), StudioFunctions.PATH_DELIMITERS));
			
		}
		else{
		screenCaptureNameField.setText(getCurrentScreenCaptureName());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// Default selection of the checkbox sets the type to "normal" and notifies no listeners.
		if (event.getSource()==dynamicContentButton){
			((ScreenCombinationEvent) myEvent).setCombinationType("normal"); //$NON-NLS-1$
		}
	}

	public void widgetSelected(SelectionEvent e) {
		// The null check covers projects that have no checkbox.
		if (dynamicContentButton!=null && e.getSource().equals(dynamicContentButton)){
			// The selection already shows the new state: checked sets "dynamic" and fires add,
			// unchecked sets "normal" and fires remove. In both events the old and new values are
			// the event itself.
			if (dynamicContentButton.getSelection()) {
				((ScreenCombinationEvent) myEvent).setCombinationType("dynamic"); //$NON-NLS-1$
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, myEvent, myEvent));
			}else{
				((ScreenCombinationEvent) myEvent).setCombinationType("normal"); //$NON-NLS-1$
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, myEvent, myEvent));
			}
		} else if (e.getSource().equals(screenCaptureChangeButton)){
			// The dialog gets a separate copy, which is later compared with its selection; this
			// requires region to be non-null.
			BlockScreenRegion oldbsr = this.getClonedBlockScreenRegion();
			SelectScreenCaptureDialog dialog =
				new SelectScreenCaptureDialog(this.getShell(), HatsPlugin.getString("Change_associated_screen_capture_and_region_dialog_title"), true, oldbsr); //$NON-NLS-1$
			IProject project = myNode.getProject();
			dialog.setProject(project);
			// The current capture file and its screen are loaded so the dialog opens on them.
			String csFileName = getCurrentScreenCaptureName();
			IFile csFile = StudioFunctions.getScreenCaptureFileByName( csFileName, project );
			HostScreen hostScreen = StudioFunctions.getHostScreenFromFile( csFile );
			dialog.setCapturedScreenFile( csFile );
			dialog.setHostScreen( hostScreen );
			int result = dialog.open();
			// Cancel leaves the name, screen and region unchanged.
			if ( result == Dialog.OK )
			{
				BlockScreenRegion newbsr = dialog.getSelectedRegion();
				IFile csFile2 = dialog.getSelectedFile();
				String csFile2Name = StudioFunctions.getScreenCaptureName(csFile2);
				// Names are compared, so choosing the same capture with a different region updates
				// only the region.
				if (!csFile2Name.equals(csFileName)) {
					// user changed the associated capture screen
					HostScreen hostScreen2 = StudioFunctions.getHostScreenFromFile(csFile2);
					setCurrentScreenCaptureName(csFile2Name);
					// Only the composite receives the new screen; the hs field and getHostScreen
					// keep the original one.
					setHostScreen(hostScreen2);
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ASSOCIATED_SCREEN, hostScreen2, hostScreen2));
				}
				if (!newbsr.equals(oldbsr)) {
					// user changed the screen region
					setBlockScreenRegion(newbsr);
				}
				
				// The previews are repainted once, whether the capture, the region or both
				// changed.
				if (!csFile2Name.equals(csFileName) || !newbsr.equals(oldbsr)){
					// Repaint preview to reflect new screen region or associated screen. 
					componentComposite.repaintPreviews();
				}
			}
		}
	}


	public void setEvent(HEvent evt) {
		myEvent = evt;
	}

	public void setHostScreen(HostScreen hs) {
		// A null screen is ignored, and before the component section exists the call does nothing.
		if (hs!=null && componentComposite!=null)
			componentComposite.setHostScreen(hs);
	}
	
	public BlockScreenRegion getBlockScreenRegion(){
		// may be null
		return region; 
	}
	
	public BlockScreenRegion getClonedBlockScreenRegion() {
		// The copy is built from the four coordinates, so region must be non-null.
		return new BlockScreenRegion(region.startRow, region.startCol, region.endRow, region.endCol);
	}
		
	public void setBlockScreenRegion(BlockScreenRegion bsr){
		// Null clears the region, and an equal region keeps the existing instance. The composite
		// is refreshed in every case, including null.
		if (bsr == null) {
			region = null;
		} else if (!bsr.equals(region)) {
			region = bsr;
		}
		if (componentComposite!=null) {
			componentComposite.refreshScreenRegion(region);
		}
	}

	/**
	 * Returns the screen chosen in the constructor; setHostScreen does not change it.
	 */
	public HostScreen getHostScreen() {
		return hs;
	}
}

/*
 * Builds the editor page that shows a captured host screen beneath a toolbar for creating screen
 * customizations, screen combinations and transformations from that screen. The constructor lays
 * out the toolbar and then a HostScreenComposite, and keeps the composite's HostScreen and the
 * file's project for later menu building. All toolbar and menu clicks go through widgetSelected. A
 * plain click, or a menu's "new" entry, starts a creation wizard seeded with the screen capture. A
 * drop-down arrow builds a fresh popup listing the project's events whose screen description
 * matches this screen; each entry carries a prefixed file name that widgetSelected turns back into
 * an event file to open.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.editors.HostScreenEditor;
import com.ibm.hats.studio.perspective.actions.NewScreenCombinationEventActionDelegate;
import com.ibm.hats.studio.perspective.actions.NewScreenEventActionDelegate;
import com.ibm.hats.studio.perspective.actions.NewTransformationActionDelegate;
import com.ibm.hats.studio.preview.HostScreenUtil;
import com.ibm.hats.studio.wizards.model.NewScreenCombinationEventModel;
import com.ibm.hats.studio.wizards.model.NewScreenEventModel;
import com.ibm.hats.studio.wizards.model.NewTransformationModel;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IFileEditorInput;

public class HostScreenPage extends Composite implements
		SelectionListener, StudioConstants, CommonConstants
{
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.HostScreenPage"; //$NON-NLS-1$

	/**
	 * Built in createScreenArea and handed out by getHostScreenComposite.
	 */
	private HostScreenComposite screenComposite;
	private ToolItem itemNewTransformation;
	private ToolItem itemScreenReco;
	private ToolItem itemScreenCombo;
	private HostScreenEditor parentEditor;
	/**
	 * Replaced each time a drop-down menu is built, so widgetSelected can tell that menu's "new"
	 * entry from its event entries, which carry string data.
	 */
	private MenuItem itemNewScreenReco;
	private MenuItem itemNewScreenCombo;
	private ToolBar toolbar;
	/**
	 * Set in createScreenArea; both menu builders and widgetSelected need it to find event files.
	 */
	private IProject project;
	/**
	 * Taken from the composite after it is built, then matched against each event's screen
	 * description in the menu builders.
	 */
	private HostScreen hostScreen;
	/**
	 * Prefixes stored in menu item data, so widgetSelected can choose the event folder; for
	 * example "screenreco::Signon.evnt" opens Signon.evnt in the screen recognize event folder.
	 */
	public static final String SCREENRECO_ITEM = "screenreco::";
	public static final String SCREENCOMBO_ITEM = "screencombo::";
	
	public HostScreenPage(HostScreenEditor parentEditor)
	{
		super(parentEditor.getContainer(), SWT.NONE);
		this.parentEditor = parentEditor;

		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 2;
		layout.horizontalSpacing = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// create tool bar
		createToolBar(this);
		// Runs after the toolbar is created, so in the one-column grid the screen sits below it;
		// it also sets project and hostScreen, which the menus need.
		createScreenArea(this);
	}

	/**
	 * Both drop-down items report arrow clicks and plain clicks to widgetSelected, which tells
	 * them apart by SWT.ARROW in the event detail.
	 */
	private void createToolBar(Composite parent)
	{
		toolbar = new ToolBar(parent, SWT.FLAT);
		// New Screen Recognizer
		itemScreenReco = new ToolItem(toolbar, SWT.DROP_DOWN);
		itemScreenReco.setImage(HatsPlugin.getImage("images/newScreenRec.gif")); //$NON-NLS-1$
		itemScreenReco.setToolTipText(HatsPlugin.getString("TERMINAL_SCREEN_CUSTOMIZATIONS")); //$NON-NLS-1$
		itemScreenReco.addSelectionListener(this);
		itemScreenReco.setEnabled(true);

		// New Screen Combination
		new ToolItem(toolbar, SWT.SEPARATOR);
		itemScreenCombo = new ToolItem(toolbar, SWT.DROP_DOWN);
		itemScreenCombo.setImage(HatsPlugin.getDefault().getImage("images/newScreenCombo.gif")); //$NON-NLS-1$
		itemScreenCombo.setToolTipText(HatsPlugin.getString("TERMINAL_SCREEN_COMBINATIONS")); //$NON-NLS-1$
		itemScreenCombo.addSelectionListener(this);
		itemScreenCombo.setEnabled(true);
		
		// New Transformation
		new ToolItem(toolbar, SWT.SEPARATOR);
		itemNewTransformation = new ToolItem(toolbar, SWT.PUSH);
		itemNewTransformation.setImage(HatsPlugin.getImage("images/newTransformation.gif")); //$NON-NLS-1$
		itemNewTransformation.setToolTipText(HatsPlugin.getString("TERMINAL_TRANSFORMATIONS")); //$NON-NLS-1$
		itemNewTransformation.addSelectionListener(this);

	}

	/**
	 * Loads the screen from the editor's file; if that constructor throws, it falls back to the
	 * editor's in-memory HostScreen. Either way hostScreen is read from whichever composite was
	 * built.
	 */
	private void createScreenArea(Composite parent)
	{
		IFile file = ((IFileEditorInput) parentEditor.getEditorInput())
				.getFile();
		project = file.getProject();

		try {
			screenComposite = new HostScreenComposite(parent, file, true);
			screenComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		} catch (Exception e) {
			e.printStackTrace();

			screenComposite = new HostScreenComposite(parent, parentEditor
					.getHostScreen(), true, -1, true, true, true);

		}

		hostScreen = screenComposite.getHostScreen();		
	}

	/**
	 * Order of tests matters: toolbar items come first, then any widget with string data (event
	 * entries), and last the "new" menu entries, which carry no data and so fall through to the
	 * final branches.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		if (event.getSource() == itemNewTransformation) {
			IFile file = ((IFileEditorInput) parentEditor.getEditorInput())
					.getFile();
			
			String filename = file.getName();
			// Drops the extension to give the wizard a default name, for example "Signon.hsc"
			// becomes "Signon".
			filename = filename.substring(0, filename.lastIndexOf("."));
			NewTransformationActionDelegate del =
							new NewTransformationActionDelegate();
			
			NewTransformationModel model =
						new NewTransformationModel(file.getProject(), file);
			model.updateData("NAME_FIELD", filename);
			// Tells the wizard to start from the screen capture file this editor shows.
			model.updateData("USE_SCREEN_CAPTURE",
									Boolean.TRUE);
			del.run(model);
		} else if (event.getSource() == itemScreenReco) {
			if ((event.detail & SWT.ARROW) != 0) {
				Menu menu = buildMatchingScreenRecoMenu();

				// drop down menu below arrow button
				Point pt = new Point(event.x, event.y);
				// event.x and event.y are toolbar coordinates; converting them to display
				// coordinates puts the popup just under the arrow.
				pt = toolbar.toDisplay(pt);
				itemScreenReco.getBounds();
				menu.setLocation(pt.x, pt.y);
				menu.setVisible(true);
			} else {
				newScreenRecoClicked();
			}
		} else if (event.getSource() == itemScreenCombo) {
			if ((event.detail & SWT.ARROW) != 0) {
				Menu menu = buildMatchingScreenComboMenu();

				// drop down menu below arrow button
				Point pt = new Point(event.x, event.y);
				pt = toolbar.toDisplay(pt);
				itemScreenCombo.getBounds();
				menu.setLocation(pt.x, pt.y);
				menu.setVisible(true);
			} else {
				newScreenComboClicked();
			}
		} else if (((Widget) event.getSource()).getData() != null) {
			if (((Widget) event.getSource()).getData() instanceof String) {
				// handle popup menu item selections
				String data = ((Widget) event.getSource()).getData().toString();				
				if (data.startsWith(SCREENRECO_ITEM)) {
					// Strips the prefix to get the file name, for example "screenreco::A.evnt"
					// gives A.evnt inside the screen recognize event folder.
					String eventFile = PathFinder.getScreenRecognizeEventFolder(project)
						+ File.separator 
						+ data.substring(SCREENRECO_ITEM.length(), data.length());
					IFile file = project.getFile(eventFile);				
					StudioFunctions.openEditor(file);
				} else if (data.startsWith(SCREENCOMBO_ITEM)) {
					String eventFile = PathFinder.getScreenCombinationEventFolder(project)
					+ File.separator 
					+ data.substring(SCREENCOMBO_ITEM.length(), data.length());
					IFile file = project.getFile(eventFile);				
					StudioFunctions.openEditor(file);				
				}
			}
		} else if (event.getSource() == itemNewScreenReco) {
			newScreenRecoClicked();
		} else if (event.getSource() == itemNewScreenCombo) {
			newScreenComboClicked();
		}
	}

	/**
	 * Creates a new menu on every call: a "new" entry, a separator, then each screen recognize
	 * event of the project whose description matches hostScreen. An event that throws while
	 * loading or matching is printed and skipped. If none match, one disabled placeholder entry is
	 * shown.
	 */
	private Menu buildMatchingScreenRecoMenu() {
		Menu menu = new Menu(toolbar);
		itemNewScreenReco = new MenuItem(menu, SWT.NONE);
		itemNewScreenReco.setText(HatsPlugin.getString("HOST_SCREEN_NEW_SCREEN_CUSTOMIZATION")); //$NON-NLS-1$
		itemNewScreenReco.addSelectionListener(this);
		new MenuItem(menu, SWT.SEPARATOR);

		Vector allEvents = StudioFunctions.getScreenRecognizeEvents(project);		
		Vector matchedEvents = new Vector();
		new ECLScreenReco();
 		HatsBIDIServices hatsBidi = null;
 		
		// Bidi services come from the host screen when it has them, or are built for it; here they
		// only answer isRTLScreen.
		if(hostScreen != null){
			hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
			if(hatsBidi == null){
				hatsBidi = new HatsBIDIServices(hostScreen);
			}	
		}else {
			hatsBidi = new HatsBIDIServices();
		}
		String projectName = project.getName(); 
		for (int i=0;i<allEvents.size();i++) {			
			try {				
				HScreenRecognizeEvent sre = HatsPlugin.getDefault ()
					.getResourceLoader ().getScreenRecognizeEvent (projectName,
																   (String)allEvents.get (i));
				
				if(sre.getScreenDescription() != null){
					ECLScreenDesc sd = sre.getScreenDescription();
					/*
					 * Create the sd whose screen orientation/shaping is similar to the rtl screen on customize perspective
					 */
					boolean isrtlsaved = sre.isRTLScreen();
					boolean isrtlscreen = hatsBidi.isRTLScreen(); 
					if(hostScreen.isBidi()){
						// Converts only when the saved orientation differs from the current
						// screen's. For example, saved RTL and current LTR is converted, while
						// both RTL is left as is.
						if((isrtlsaved && !isrtlscreen) || (!isrtlsaved && isrtlscreen )){
							HODbidiShape hbs = new HODbidiShape();
							HODbidiAttribute inAttr = new HODbidiAttribute(0x010333ff,0x01000010);
							HODbidiAttribute outAttr = null;
							// The output attribute follows the current screen's orientation; the
							// input attribute is the same in both cases.
							if(isrtlscreen){
							    outAttr = new HODbidiAttribute(0x010333ff,0x00013100);
							} else {
								outAttr = new HODbidiAttribute(0x010333ff,0x00003100);
							}
							Vector descriptors = sd.GetDescriptors();
							for(int j=0; j<descriptors.size();j++){
								ECLScreenDescriptor dtor = (ECLScreenDescriptor)descriptors.elementAt(j);
								if(dtor instanceof ECLSDString){
									   // The descriptor is removed, its text is rewritten, and it
									   // is then added back, so the rewritten copy is the one the
									   // description holds.
									   sd.RemoveDescriptor(dtor);
									   String mystr = ((ECLSDString)dtor).GetString();
									   char[] orderbuff = mystr.toCharArray();
									   if(hostScreen.isArabic()){
										   for(int n =0; n< orderbuff.length; n++){
												// On Arabic screens, a 0x20 that follows a character
												// in 0x0633 to 0x0636 becomes 0x200b before
												// compression and shaping; for example [0x0634,
												// 0x20] becomes [0x0634, 0x200b]. The n+1 check
												// stops the read at the array's end.
												if(orderbuff[n]>=0x0633 && orderbuff[n]<=0x0636){
													if(n+1<orderbuff.length){
														if(orderbuff[n+1]==0x20){
															orderbuff[n+1]=0x200b;
														}
													}	
												}	  
										   }
									   // CompressLamAlef returns a new array, which is kept. The
									   // result of shape is read back from orderbuff, since its
									   // return value is not used.
									   orderbuff = hbs.CompressLamAlef(orderbuff);
									   hbs.shape(inAttr,outAttr,orderbuff); 							    
									   }
									   StringBuffer mybuff = new StringBuffer(new String(orderbuff));				 
									   // Reversal runs for every string on a converted screen,
									   // whether or not it is Arabic; for example "abc" becomes
									   // "cba".
									   mybuff.reverse();									   
									   mystr = mybuff.toString();
									   ((ECLSDString)dtor).SetString(mystr);
									   sd.AddDescriptor(dtor);
											   
							   }else if(dtor instanceof ECLSDBlock){
			                 		// A block descriptor has every row string put through the same
			                 		// steps as a single string, then is added back with the new
			                 		// rows.
			                 		sd.RemoveDescriptor(dtor);
			                 		String[] mystrings = ((ECLSDBlock)dtor).GetStrings();
			                 		StringBuffer mybuff =null;
			                 		for(int k=0;k<mystrings.length;k++) {
			                 			char[] orderbuff = mystrings[k].toCharArray();
			                 			  if(hostScreen.isArabic()){
												for(int n =0; n< orderbuff.length; n++){
														if(orderbuff[n]>=0x0633 && orderbuff[n]<=0x0636){
														if(n+1<orderbuff.length){
														    if(orderbuff[n+1]==0x20){
														    	orderbuff[n+1]=0x200b;
														    }
														  }	
														}	  
												}
								   	   orderbuff = hbs.CompressLamAlef(orderbuff);		 							   	   
							    	   hbs.shape(inAttr,outAttr,orderbuff); 							    
			                 		   }
			                 		   mybuff = new StringBuffer(new String(orderbuff));				 
						    		   mybuff.reverse();
						    		   mystrings[k] = mybuff.toString();			                 			
			                 		}
			                 		((ECLSDBlock)dtor).SetStrings(mystrings);
								    sd.AddDescriptor(dtor);
							                		 
							   }
							
							}
							// Stores the converted description on the event so that the IsMatch
							// test below uses it.
							sre.setScreenDescription(sd);
						}
						
					}

					// Events without a screen description never reach this test and are never
					// listed.
					if (HostScreenUtil.IsMatch(hostScreen, sre.getScreenDescription()))
					{
						matchedEvents.add(allEvents.get(i));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		for (int i=0;i<matchedEvents.size();i++) {
			// The entry shows the bare event name, while its data holds the name plus ".evnt",
			// which widgetSelected uses as the file to open.
			String fileName =  ((String)matchedEvents.get(i)) + "." + "evnt" ;
			String name = (String)matchedEvents.get(i);
			MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(name);
			mItem.setData(SCREENRECO_ITEM + fileName);
			mItem.addSelectionListener(this);
		}
		
		// The disabled entry keeps the menu from showing only the "new" entry and separator.
		if(matchedEvents.size() == 0){
			MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(HatsPlugin.getString("TERMINAL_NO_MATCHING_SCREEN_RECOS"));
			mItem.setEnabled(false);
		}
		
		return menu;
	}

	/**
	 * Works the same way as buildMatchingScreenRecoMenu, but over the project's screen combination
	 * events. Matching entries are tagged with SCREENCOMBO_ITEM so widgetSelected opens them from
	 * the combination event folder.
	 */
	private Menu buildMatchingScreenComboMenu() {
		Menu menu = new Menu(toolbar);
		itemNewScreenCombo = new MenuItem(menu, SWT.NONE);
		itemNewScreenCombo.setText(HatsPlugin.getString("HOST_SCREEN_NEW_SCREEN_COMBINATION")); //$NON-NLS-1$
		itemNewScreenCombo.addSelectionListener(this);
		new MenuItem(menu, SWT.SEPARATOR);

		Vector allEvents = StudioFunctions.getScreenCombinationEvents(project);		
		Vector matchedEvents = new Vector();
		new ECLScreenReco();
 		HatsBIDIServices hatsBidi = null;
 		
		if(hostScreen != null){
			hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
			if(hatsBidi == null){
				hatsBidi = new HatsBIDIServices(hostScreen);
			}	
		}else {
			hatsBidi = new HatsBIDIServices();
		}
		String projectName = project.getName(); 
		for (int i=0;i<allEvents.size();i++) {			
			try {				
				HScreenCombinationEvent sre = HatsPlugin.getDefault ()
					.getResourceLoader ().getScreenCombinationEvent (projectName,
																   (String)allEvents.get (i));
				
				if(sre.getScreenDescription() != null){
					ECLScreenDesc sd = sre.getScreenDescription();
					/*
					 * Create the sd whose screen orientation/shaping is similar to the rtl screen on customize perspective
					 */
					boolean isrtlsaved = sre.isRTLScreen();
					boolean isrtlscreen = hatsBidi.isRTLScreen(); 
					if(hostScreen.isBidi()){
						// Same orientation rule as for screen customizations: the description is
						// converted only when the saved and current orientations differ.
						if((isrtlsaved && !isrtlscreen) || (!isrtlsaved && isrtlscreen )){
							HODbidiShape hbs = new HODbidiShape();
							HODbidiAttribute inAttr = new HODbidiAttribute(0x010333ff,0x01000010);
							HODbidiAttribute outAttr = null;
							if(isrtlscreen){
							    outAttr = new HODbidiAttribute(0x010333ff,0x00013100);
							} else {
								outAttr = new HODbidiAttribute(0x010333ff,0x00003100);
							}
							Vector descriptors = sd.GetDescriptors();
							for(int j=0; j<descriptors.size();j++){
								ECLScreenDescriptor dtor = (ECLScreenDescriptor)descriptors.elementAt(j);
								if(dtor instanceof ECLSDString){
									   sd.RemoveDescriptor(dtor);
									   String mystr = ((ECLSDString)dtor).GetString();
									   char[] orderbuff = mystr.toCharArray();
									   if(hostScreen.isArabic()){
										   for(int n =0; n< orderbuff.length; n++){
												if(orderbuff[n]>=0x0633 && orderbuff[n]<=0x0636){
													if(n+1<orderbuff.length){
														if(orderbuff[n+1]==0x20){
															orderbuff[n+1]=0x200b;
														}
													}	
												}	  
										   }
									   orderbuff = hbs.CompressLamAlef(orderbuff);
									   hbs.shape(inAttr,outAttr,orderbuff); 							    
									   }
									   StringBuffer mybuff = new StringBuffer(new String(orderbuff));				 
									   mybuff.reverse();									   
									   mystr = mybuff.toString();
									   ((ECLSDString)dtor).SetString(mystr);
									   sd.AddDescriptor(dtor);
											   
							   }else if(dtor instanceof ECLSDBlock){
			                 		sd.RemoveDescriptor(dtor);
			                 		String[] mystrings = ((ECLSDBlock)dtor).GetStrings();
			                 		StringBuffer mybuff =null;
			                 		for(int k=0;k<mystrings.length;k++) {
			                 			char[] orderbuff = mystrings[k].toCharArray();
			                 			  if(hostScreen.isArabic()){
												for(int n =0; n< orderbuff.length; n++){
														if(orderbuff[n]>=0x0633 && orderbuff[n]<=0x0636){
														if(n+1<orderbuff.length){
														    if(orderbuff[n+1]==0x20){
														    	orderbuff[n+1]=0x200b;
														    }
														  }	
														}	  
												}
								   	   orderbuff = hbs.CompressLamAlef(orderbuff);		 							   	   
							    	   hbs.shape(inAttr,outAttr,orderbuff); 							    
			                 		   }
			                 		   mybuff = new StringBuffer(new String(orderbuff));				 
						    		   mybuff.reverse();
						    		   mystrings[k] = mybuff.toString();			                 			
			                 		}
			                 		((ECLSDBlock)dtor).SetStrings(mystrings);
								    sd.AddDescriptor(dtor);
							                		 
							   }
							
							}
							sre.setScreenDescription(sd);
						}
						
					}

					// Matching runs against the converted description when a conversion happened,
					// and against the saved one otherwise.
					if (HostScreenUtil.IsMatch(hostScreen, sre.getScreenDescription()))
					{
						matchedEvents.add(allEvents.get(i));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		for (int i=0;i<matchedEvents.size();i++) {
			String fileName =  ((String)matchedEvents.get(i)) + "." + "evnt" ;
			String name = (String)matchedEvents.get(i);
			MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(name);
			// The prefix sends the selection to the combination event folder in widgetSelected.
			mItem.setData(SCREENCOMBO_ITEM + fileName);
			mItem.addSelectionListener(this);
		}
		
		if(matchedEvents.size() == 0){
			MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(HatsPlugin.getString("TERMINAL_NO_MATCHING_SCREEN_RECOS"));
			mItem.setEnabled(false);
		}
		
		return menu;
	}

	
	/**
	 * Default selection has no separate action; every click is handled in widgetSelected.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	public HostScreenComposite getHostScreenComposite()
	{
		return screenComposite;
	}
	
	/**
	 * Starts the screen customization wizard for the editor's file, with the screen capture flag
	 * set so the wizard starts from that screen.
	 */
	private void newScreenRecoClicked() {
		IFile file = ((IFileEditorInput) parentEditor.getEditorInput())
		.getFile();
		NewScreenEventModel model =
				new NewScreenEventModel(file.getProject(), file);
		model.updateData("USE_SCREEN_CAPTURE",
							Boolean.TRUE);
		
		NewScreenEventActionDelegate del = new NewScreenEventActionDelegate();
		del.run(model);
	}
	
	/**
	 * Same as newScreenRecoClicked, but runs the screen combination wizard.
	 */
	private void newScreenComboClicked() {
		IFile file = ((IFileEditorInput) parentEditor.getEditorInput())
		.getFile();
		NewScreenCombinationEventModel model =
				new NewScreenCombinationEventModel(file.getProject(), file);
		model.updateData("USE_SCREEN_CAPTURE",
							Boolean.TRUE);
		
		NewScreenCombinationEventActionDelegate del
									= new NewScreenCombinationEventActionDelegate();
		del.run(model);
	}
}

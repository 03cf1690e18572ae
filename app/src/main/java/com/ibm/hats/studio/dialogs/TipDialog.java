/*
 * Shows one tip, whose text comes from the string key "TIPS_KEY_" + id, in a window with an image
 * sidebar, an optional help link, two check boxes and a close button. openTip reads the preference
 * store first and returns null without showing anything when tips are off globally or this tip is
 * off. close writes the check box states back to the same store, so later openTip calls see them.
 * open and close use widgets built in createContents, so create must run before either.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.rcp.ui.misc.ColorManager;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.StyledTextPainter;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/** 
 * This Dialog is used to display a tip, with options to disable this tip or all tips.
 */
public class TipDialog extends Window implements SelectionListener,
		StudioConstants {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	private Button disableThis;
	private Button disableAll;
	private Button okButton;
	private String tipID;
	private String helpTopicCaption;
	private String helpTopicId;
	private String myContents;

	/**
	 * @param parent
	 */
	public TipDialog(Shell parent, String id) {

		// No help topic and no blocking, so open returns as soon as the window is shown.
		this(parent, id, null, null, false);
	}

	public TipDialog(Shell parent, String id, String helpTopicCaption,
			String helpTopicId, boolean blockOnOpen) {
		super(parent);
		tipID = id;
		// The tip id builds both this text key and the preference key used in close and openTip.
		myContents = HatsPlugin.getString("TIPS_KEY_" + tipID);
		this.helpTopicCaption = helpTopicCaption;
		this.helpTopicId = helpTopicId;
		setBlockOnOpen(blockOnOpen);
	}
	
	private Composite createSidebar(Composite parent) {
		Color bgColor = ColorManager.getInstance(parent.getDisplay()).getColor(0xdd, 0xeb, 0xfe);
		
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		c.setLayout(layout);
		
		GridData data = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_CENTER);
		// Fixed hints keep the sidebar at 77 pixels wide and 220 high whatever the tip length.
		data.widthHint = 77; 
		data.heightHint = 220;
		c.setLayoutData(data);
		c.setBackground(bgColor);
		
		// Empty spacer label above the image
		Label l = new Label(c, SWT.NONE);
		l.setText("");
		l.setBackground(c.getBackground());
		
		Image img;
		// A mirrored image is used when isMirroredHATS reports a mirrored layout.
		if ( StudioFunctions.isMirroredHATS() )
		    img = HatsPlugin.getImage("images/hatstip_mirrored.png"); //$NON-NLS-1$
		else
		    img = HatsPlugin.getImage("images/hatstip.png"); //$NON-NLS-1$
		
		Label label = new Label(c, SWT.CENTER);
		label.setImage(img);
		label.setBackground(c.getBackground());
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER);
		label.setLayoutData(data);
		
		return c;
	}

	/**
	 * @see org.eclipse.jface.window.Window#open()
	 */
	public int open() {
		// The window is created only when there is no live shell; openTip calls create itself, so
		// on that path this step is skipped and okButton already exists.
		if (getShell() == null || getShell().isDisposed())
			create();
		// setup the initial focus
		okButton.setFocus();

		int i = super.open();

		return i;
	}
	
	/**
	 * @see org.eclipse.jface.window.Window#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		getShell().setText(HatsPlugin.getString("TIP_DIALOG_TITLE"));
		
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));
		
		Color background = JFaceColors.getBannerBackground(parent.getDisplay());
		Color foreground = JFaceColors.getBannerForeground(parent.getDisplay());
		
		// Two columns: the sidebar goes in the first and the text container in the second.
		Composite top = new Composite(main, SWT.NONE);
		top.setBackground(background);
		top.setForeground(foreground);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		top.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		top.setLayoutData(gridData);
		
		createSidebar(top);
		
		Composite container= new Composite(top, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));
		container.setLayout(new GridLayout());
		container.setBackground(background);

		// Read-only text with an arrow cursor, so it does not look like an editable field.
		StyledText content = new StyledText(container,  SWT.V_SCROLL | SWT.WRAP);
		content.setEditable(false); // No updates
		content.setBackground(background);
		content.setForeground(foreground);
		Cursor arrow = content.getDisplay().getSystemCursor(SWT.CURSOR_ARROW);
		content.setCursor(arrow);

		StyledTextPainter p = new StyledTextPainter(content);
		p.setText(myContents);

		gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
		gridData.widthHint = 370;
		content.setLayoutData(gridData);
		
		// The help row is built only when a topic id is given; the link caption falls back to
		// "help" if none was given.
		if (helpTopicId != null) {
			Composite topicComposite = new Composite(container, SWT.NONE);
			layout = new GridLayout(2, false);
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			topicComposite.setLayout(layout);
			topicComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			topicComposite.setBackground(background);
			
			Label moreInfoLabel = new Label(topicComposite, SWT.NONE);
			gridData = new GridData();
			// The bold label spans both columns, so the icon and the link share the next row.
			gridData.horizontalSpan = 2;
			moreInfoLabel.setLayoutData(gridData);
			moreInfoLabel.setText(HatsPlugin.getString("TIP_MOREHELP"));
			FontData fontData = moreInfoLabel.getFont().getFontData()[0];
			// Asks FontManager for a bold font with the same name and height as the label's
			// current font.
			moreInfoLabel.setFont(FontManager.getInstance(moreInfoLabel.getDisplay()).getFont(fontData.getName(), fontData.getHeight(), SWT.BOLD));
			moreInfoLabel.setBackground(background);
			
			Label topicImage = new Label(topicComposite, SWT.NONE);
			topicImage.setImage(HatsPlugin.getImage("images/file.gif"));
			topicImage.setBackground(background);
			
			Link topicLink = new Link(topicComposite, SWT.NONE);
			topicLink.setText(helpTopicCaption != null ? helpTopicCaption : "help");
			// widgetSelected recognises this link by its type, not by a field reference.
			topicLink.addSelectionListener(this);
			topicLink.setBackground(background);
		}
		
		Label separator = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite bottom = new Composite(main, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		bottom.setLayout(layout);
		bottom.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// In the two-column grid, disableThis is row 1 column 1, okButton is column 2 spanning
		// both rows, and disableAll ends up in row 2 column 1.
		disableThis = createCheck(bottom, HatsPlugin
				.getString("TIP_DIALOG_DISABLE_THIS"), false);
		
		okButton = createButton(bottom, HatsPlugin
				.getString("TIP_DIALOG_CLOSE"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		gridData.widthHint = 76;
		gridData.verticalSpan = 2; // the close button spans both check box rows
		okButton.setLayoutData(gridData);

		disableAll = createCheck(bottom, HatsPlugin
				.getString("TIP_DIALOG_DISABLE_ALL"), false);
		
		// Tab order lists both check boxes before the button, which differs from the creation
		// order.
		bottom.setTabList(new Control[] {disableThis, disableAll, okButton });
		
		return main;
	}

	/**
	 * @param parent
	 */
	protected Button createCheck(Composite parent, String caption,
			boolean defaultValue) {
		Button button = new Button(parent, SWT.CHECK);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.setText(caption);
		button.setSelection(defaultValue);
		// widgetSelected ignores check boxes, so toggling one changes nothing until close reads
		// its state.
		button.addSelectionListener(this);

		return button;
	}
	
	/**
	 * @param parent
	 */
	protected Button createButton(Composite parent, String caption) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(caption);
		button.addSelectionListener(this);

		return button;
	}

	// ***************************************************
	// * SelectionListener methods
	// ***************************************************
	/**
	 * Sent when default widget selection occurs.
	 * 
	 * @param event
	 *            description of the event that occurred
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Sent when widget selection occurs.
	 * 
	 * @param event
	 *            description of the event that occurred
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == okButton) {
			close();
		}
		else if (event.getSource() instanceof Link) {
			// A Link exists only when helpTopicId is non-null, so a non-null id reaches the help
			// system here.
			PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpTopicId);
		}
	}

	/**
	 * Saves the check boxes to the preference store before the shell is disposed. Example: "this
	 * tip" checked and "all" unchecked stores DISPLAY_TIPS_PREF=true and TIPS_KEY_<id>=false, and
	 * then runs the scan below.
	 */
	public boolean close() {
		boolean one = disableThis.getSelection();
		boolean all = disableAll.getSelection();
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		store.setValue("DISPLAY_TIPS_PREF", !all);
		// A default of true is registered for this tip key before its value is written.
		store.setDefault("TIPS_KEY_" + tipID, true);
		store.setValue("TIPS_KEY_" + tipID, !one);
		// if "All" is unchecked and "One" is checked, see if all tip values are
		// now false. If they are, set the state in "All"
		if (one && !all) {
			// allFalse stays true only if every key in TIPS_KEYS is in the store and false; the
			// first missing or true key ends the scan.
			String[] keyNames = StudioConstants.TIPS_KEYS;
			boolean allFalse = true;
			for (int i = 0; i < keyNames.length; i++) {
				if (!store.contains(keyNames[i])) {
					allFalse = false;
					break;
				} else {
					if (store.getBoolean(keyNames[i])) {
						allFalse = false;
						break;
					}
				}
			}
			// Every tip is now off, so the global flag is cleared even though "all" was not
			// checked.
			if (allFalse)
				store.setValue("DISPLAY_TIPS_PREF", false);
		}
		return super.close();
	}

	public static TipDialog openTip(Shell s, String id, String image) {
		return openTip(s, id, image, null, null, false);
	}
	
	public static TipDialog openTip(Shell s, String id, String image,
			String helpTopicCaption, String helpTopicId, boolean blockOnOpen) {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();

		// check global preference
		boolean all = store.getBoolean("DISPLAY_TIPS_PREF");
		// A false global flag ends the call with null before any dialog is built.
		if (!all)
			return null;
		// check per tip preference
		boolean exists = store.contains("TIPS_KEY_" + id);
		boolean one = store.getBoolean("TIPS_KEY_" + id);

		// A tip with no stored value is shown; only a stored false suppresses it.
		if (exists && !one)
			return null;

		TipDialog td = new TipDialog(s, id, helpTopicCaption, helpTopicId, blockOnOpen);
		// The shell style has to be set before create builds the shell.
		if ( StudioFunctions.isMirroredHATS() )
			td.setShellStyle(SWT.DIALOG_TRIM | SWT.RIGHT_TO_LEFT);
		else
		    td.setShellStyle(SWT.DIALOG_TRIM); 
		 
		
		td.create();
		// The optional image becomes the window icon; null leaves the default.
		if (image != null)
			td.getShell().setImage(HatsPlugin.getImage(image));
		// An exception from open is printed and the dialog is still returned to the caller.
		try {
			td.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return td;
	}
}

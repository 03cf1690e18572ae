/*
 * Shows a flat, wrapping SWT toolbar of host-command buttons whose set comes from a keypad
 * display-info object and whose captions, images and visibility come from a toolbar display-info
 * object. The public update compares both objects with the ones stored last time. It rebuilds only
 * when one differs, or when the session's BiDi request carries the ararefresh command. A rebuild
 * disposes every item, creates buttons from the keypad info, and then decorates them from the
 * toolbar info, in that order. Each button keeps its action as widget data, and widgetSelected
 * runs it. The dirty flag reports whether the last update rebuilt, and propertyChange keeps the
 * keyboard toggle's check state matched to the transformation view.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.actions.DisconnectAction;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.actions.SetKeyboardSupportToggleAction;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypad;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.KeypadKey;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Composite which displays an Application Keypad based on the supplied display
 * interfaces.
 * 
 */
public class ApplicationKeypadComposite extends Composite implements
		SelectionListener, IApplicationKeypad, IPropertyChangeListener {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";
	/**
	 * Last keypad info applied; it stays null until the first update, so the first call to the
	 * public update always rebuilds.
	 */
	private IApplicationKeypadDisplayInfo keypadDisplayInfo;
	private IToolbarDisplayInfo toolbarDisplayInfo;
	private ISessionService sessionService;
	private ResourceBundle resourceBundle;
	private ITransformationView transformationView;

	/**
	 * Created once in createControl and never replaced; every button is an item of it and is
	 * disposed and recreated on each rebuild.
	 */
	private ToolBar toolbar;
	/**
	 * Each named button field is null whenever its button is not shown, and the null-tolerant
	 * setItemText and setItemImage helpers rely on that.
	 */
	private ToolItem defaultButton;
	private ToolItem disconnectButton;
	private ToolItem refreshButton;
	private ToolItem resetButton;
	private ToolItem reverseScreenButton;
	private ToolItem lamAlefButton;
	private ToolItem toggleKeyboardButton;
	/**
	 * Buttons for the extra keypad keys, in the order getOtherKeysToDisplay returns them; null
	 * when there are none.
	 */
	private ToolItem[] otherButtons;

	/**
	 * Holds the result of the last public update and is cleared only by resetDirty.
	 */
	private boolean dirty;

	/**
	 * Constructs a new ApplicationKeypadComposite.
	 * 
	 * @param parent
	 *            the parent composite.
	 * @param resourceBundle
	 *            a resource bundle to use for looking up information.
	 * @param sessionService
	 *            the session service.
	 * @param transformationView
	 *            the transformation View.
	 */
	public ApplicationKeypadComposite(Composite parent,
			ResourceBundle resourceBundle, ISessionService sessionService,
			ITransformationView transformationView) {
		super(parent, SWT.NONE);
		this.sessionService = sessionService;
		this.resourceBundle = resourceBundle;
		this.transformationView = transformationView;
		// One column with zero margins, so the toolbar sits at the composite's edges.
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);

		// Creates the toolbar that clearItems and both update passes assume is non-null.
		createControl();
	}

	/**
	 * Creates the control.
	 */
	protected void createControl() {
		// WRAP lets buttons flow onto additional rows when the composite is too narrow for one
		// row.
		toolbar = new ToolBar(this, SWT.FLAT | SWT.WRAP | SWT.HORIZONTAL);
	}

	/**
	 * Disposes every toolbar item and nulls all button references, so the null checks in the
	 * toolbar pass, widgetSelected and propertyChange skip buttons that no longer exist.
	 */
	protected void clearItems() {
		ToolItem[] children = toolbar.getItems();
		for (int i = 0; i < children.length; i++) {
			if (!children[i].isDisposed()) {
				children[i].dispose();
			}
		}

		defaultButton = null;
		disconnectButton = null;
		refreshButton = null;
		resetButton = null;
		reverseScreenButton = null;
		lamAlefButton = null;
		toggleKeyboardButton = null;
		otherButtons = null;
	}

	/**
	 * Updates the keypad with the specified display information.
	 * 
	 * @param keypadDisplayInfo
	 *            the IApplicationKeypadDisplayInfo.
	 * @param toolbarDisplayInfo
	 *            the IToolbarDisplayInfo.
	 * 
	 * @return true if any of the passed-in properties differ from those already set.
	 */

	public boolean update(
			IApplicationKeypadDisplayInfo keypadDisplayInfo,
			IToolbarDisplayInfo toolbarDisplayInfo) {
		boolean response = false;
		boolean isArabicRefresh = false;	
    
		// check for Arabic
		Map parms = (Map)this.sessionService.getBiDiStore().get("request");
		if (parms != null) {
			String [] strArray = (String []) parms.get("COMMAND");
			if (strArray[0].equals("ararefresh")){
				isArabicRefresh = true;
			}
		}
		// Comparison uses equals, so a distinct but equal info object does not cause a rebuild.
		boolean differentKeypadInfo = (this.keypadDisplayInfo == null || !this.keypadDisplayInfo.equals(keypadDisplayInfo));
		boolean differentToolbarInfo = (this.toolbarDisplayInfo == null
				|| !this.toolbarDisplayInfo.equals(toolbarDisplayInfo)) || isArabicRefresh;
		response = (differentKeypadInfo || differentToolbarInfo);
		// dirty mirrors the return value, so an update that changes nothing also clears an earlier
		// dirty state.
		dirty = response;
		
		if (response) {
			clearItems();
			// The keypad pass must run before the toolbar pass, because the toolbar pass only
			// decorates the button fields the keypad pass assigns.
			this.update(keypadDisplayInfo);
			this.update(toolbarDisplayInfo);
		}
		return response;
	}
	
	/**
	 * Stores the info and then adds buttons in a fixed order: default, disconnect, refresh,
	 * reverse, the RTL shaping button, the keyboard toggle, and then the other keys. It always
	 * returns true.
	 */
	private boolean update(IApplicationKeypadDisplayInfo keypadDisplayInfo) {
		this.keypadDisplayInfo = keypadDisplayInfo;
		// Clears again, so a direct call never appends to the items from a previous build.
		clearItems();
		if (this.keypadDisplayInfo.isDefaultVisible()) {
			defaultButton = new ToolItem(toolbar, SWT.FLAT);
			SendCommandAction defaultAction = new SendCommandAction(
					"default", "default", sessionService);
			defaultButton.setData(defaultAction);
			defaultButton.addSelectionListener(this);
			defaultButton.setToolTipText(getString("DEFAULT_TIP"));
		}
		if (this.keypadDisplayInfo.isDisconnectVisible()) {
			disconnectButton = new ToolItem(toolbar, SWT.FLAT);
			DisconnectAction disconnectAction = new DisconnectAction(
					"disconnect", sessionService);
			disconnectButton.setData(disconnectAction);
			disconnectButton.addSelectionListener(this);
			disconnectButton.setToolTipText(getString("DISCONNECT_TIP"));
		}
		if (this.keypadDisplayInfo.isRefreshVisible()) {
			refreshButton = new ToolItem(toolbar, SWT.FLAT);
			SendCommandAction refreshAction = new SendCommandAction(
					"refresh", "refresh", sessionService);
			refreshButton.setData(refreshAction);
			refreshButton.addSelectionListener(this);
			refreshButton.setToolTipText(getString("REFRESH_TIP"));
		}
		if (this.keypadDisplayInfo.isResetVisible()) {
		}
		if (this.keypadDisplayInfo.isReverseScreenVisible()) {
			reverseScreenButton = new ToolItem(toolbar, SWT.FLAT);
			SendCommandAction reverseAction = new SendCommandAction(
					"reverse", "reverse", sessionService);
			reverseScreenButton.setData(reverseAction);
			reverseScreenButton.addSelectionListener(this);
			// The RTL shaping button exists only together with the reverse button, and only when
			// the BiDi store has an "rtlshaping" entry; its ararefresh command is the one the
			// public update detects to force a toolbar refresh.
			if (this.sessionService.getBiDiStore().get("rtlshaping") != null) {
				lamAlefButton = new ToolItem(toolbar, SWT.FLAT);
				SendCommandAction ararefreshAction = new SendCommandAction(
						"ararefresh", "ararefresh", sessionService);
				lamAlefButton.setData(ararefreshAction);
				lamAlefButton.addSelectionListener(this);
			}
			reverseScreenButton.setToolTipText(getString("REVERSE_CAPTION"));
		}
		if (this.keypadDisplayInfo.isToggleKeyboardVisible()) {
			// CHECK style makes this a toggle; its initial checked state is read from the
			// transformation view.
			toggleKeyboardButton = new ToolItem(toolbar, SWT.FLAT | SWT.CHECK);
			toggleKeyboardButton.setSelection(transformationView
					.getKeyboardSupportToggle());
			SetKeyboardSupportToggleAction toggleAction = new SetKeyboardSupportToggleAction(
					transformationView);
			toggleKeyboardButton.setData(toggleAction);
			toggleKeyboardButton.addSelectionListener(this);
			toggleKeyboardButton.setToolTipText(getString("KEYBOARD_SUPPORT_TIP"));
		}
		KeypadKey[] otherKeys = this.keypadDisplayInfo.getOtherKeysToDisplay();
		if (otherKeys != null && otherKeys.length > 0) {
			otherButtons = new ToolItem[otherKeys.length];
			for (int i = 0; i < otherKeys.length; i++) {
				ToolItem item = new ToolItem(toolbar, SWT.FLAT);
				SendCommandAction otherAction = new SendCommandAction(
						otherKeys[i].getCaption(), otherKeys[i].getMnemonic(),
						sessionService);
				item.setData(otherAction);
				// Stores the KeypadKey under its class name as a second data key, so the toolbar
				// pass can later fetch its caption and image.
				item.setData(KeypadKey.class.getName(), otherKeys[i]);
				item.addSelectionListener(this);
				otherButtons[i] = item;
			}
		}
		
		// When called from the public update, the toolbar pass runs afterwards and overwrites this
		// with isToolbarVisible, so the toolbar info decides the final visibility.
		toolbar.setVisible(this.keypadDisplayInfo.isKeypadVisible());

		return true;
	}
	
	private boolean update(IToolbarDisplayInfo toolbarDisplayInfo) {
		this.toolbarDisplayInfo = toolbarDisplayInfo;
		// Display type 1 shows text only, 2 shows images only, and 3 shows both; any other value
		// sets neither, so the items keep no text or image.
		boolean showText = (toolbarDisplayInfo.getDisplayType() == 1) ||
		(toolbarDisplayInfo.getDisplayType() == 3);
	
		boolean showImage = (toolbarDisplayInfo.getDisplayType() == 2) ||
		(toolbarDisplayInfo.getDisplayType() == 3);
		
		if (showText) {
			
			setItemText(defaultButton, getString("DEFAULT_CAPTION"));
			setItemText(disconnectButton, getString("DISCONNECT_CAPTION"));
			setItemText(resetButton, getString("RESET_CAPTION"));
			setItemText(refreshButton, getString("REFRESH_CAPTION"));
			setItemText(reverseScreenButton, getString("REVERSE_CAPTION"));
			if (this.lamAlefButton != null){
				// Reads the current Boolean each time, so the caption follows the shaping state,
				// for example "RTL shaping On" when the entry is TRUE.
				Boolean isRTLSHAPING_ON = (Boolean)this.sessionService.getBiDiStore().get("rtlshaping");
				setItemText(lamAlefButton, "RTL shaping "+(isRTLSHAPING_ON.booleanValue()?"On":"Off")); // not translated
			}

			setItemText(toggleKeyboardButton, getString("KEYBOARD_SUPPORT_CAPTION"));

		}
		
		if (showImage) {
			
			setItemImage(defaultButton, RcpUiPlugin.getImage("images/default.gif"));
			setItemImage(disconnectButton, RcpUiPlugin.getImage("images/disconnect.gif"));
			setItemImage(resetButton, RcpUiPlugin.getImage("images/reset.gif"));
			setItemImage(refreshButton, RcpUiPlugin.getImage("images/refresh.gif"));
			setItemImage(reverseScreenButton, RcpUiPlugin.getImage("images/reverse.gif"));
			setItemImage(lamAlefButton, RcpUiPlugin.getImage("images/disconnect.gif")); // reuses the disconnect image
			setItemImage(toggleKeyboardButton, RcpUiPlugin.getImage("images/keyboardSupport.gif"));
		
		}
		
		// Only the other-key buttons that carry a KeypadKey get a caption or image, taken from
		// that key.
		if (otherButtons != null){
			for (int i = 0; i < otherButtons.length; i++) {
				if (otherButtons[i].getData(KeypadKey.class.getName()) != null){
					KeypadKey key = (KeypadKey)otherButtons[i].getData(KeypadKey.class.getName());
					if (showText) {
						setItemText(otherButtons[i], key.getCaption());
					}
					if (showImage) {
						setItemImage(otherButtons[i],key.getImage());
					}
				}
			}
		}
		
		toolbar.setVisible(toolbarDisplayInfo.isToolbarVisible());
		// Lays out the toolbar, this composite and the parent, so that the changed button set and
		// sizes take effect on screen.
		toolbar.layout(true);
		layout(true);
		getParent().layout(true);
		return true;
	}
	
	/**
	 * Ignores null items, so decorating a button that was not created is harmless.
	 */
	private void setItemText(ToolItem b, String text) {
		if (b != null) {
			b.setText(text);
		}
	}
	
	private void setItemImage(ToolItem b, Image image) {
		if (b != null) {
			b.setImage(image);
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Runs the action attached to the selected tool item.
	 * @param e SelectionEvent
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof Widget) {
			Widget widget = (Widget) e.getSource();

			// The toggle case is tested first so that the button's new check state is passed into
			// the action before it runs; every other IAction runs unchanged.
			if (widget.getData() instanceof SetKeyboardSupportToggleAction && this.toggleKeyboardButton != null) {
				SetKeyboardSupportToggleAction tksAction = (SetKeyboardSupportToggleAction) widget.getData();
				tksAction.setKeyboardSupportToggle(this.toggleKeyboardButton.getSelection());
				tksAction.run();
			} 
			else if (widget.getData() instanceof IAction) {
				IAction action = (IAction) widget.getData();
				action.run();
			}
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public void resetDirty() {
		dirty = false;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Keep the toggle button in sync with the transformation view's keyboard support setting.
		if (event.getSource()== transformationView){
			// The toggle button exists only when the keypad info made it visible, and it is null
			// between clearItems and the rebuild.
			if (this.toggleKeyboardButton != null){
				this.toggleKeyboardButton.setSelection(transformationView
					.getKeyboardSupportToggle());
			}
		}
	}
	
	/**
	 * Falls back to the plugin's strings when no bundle was supplied to the constructor.
	 */
	private String getString(String key) {
		return resourceBundle != null ? resourceBundle.getString(key) : RcpUiPlugin.getString(key);
	}
}

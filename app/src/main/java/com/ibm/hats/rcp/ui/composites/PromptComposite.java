package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.transform.IRenderable;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.StartSessionServiceAction;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.presentation.PromptItem;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This composite is the class that holds the prompt page which is used to prompt the user for
 * connection parameters.
 */
public class PromptComposite extends Composite implements IRenderable, SelectionListener {
	
	/** The PromptItems. */
	protected PromptItem[] promptItems;
	
	/** The message to display on the prompt page to instruct the user. */
	protected String message;
	
	/** The label containing the message. */
	protected Label messageLabel;
	
	/** The composite for holding all the buttons. */
	protected Composite buttonArea;
	
	/** The "OK" button. */
	protected Button okButton;
	
	/** The "Cancel" button. */
	protected Button cancelButton;
	
	/** The checkbox that is used to store the user-input values for later. */
	protected Button rememberValuesCheckbox;
	
	/** The SessionService object. */
	protected ISessionService sessionService;
	
	/** Application context attributes. */
	protected ContextAttributes attrs;
	
	/** The resourceBundle to retrieve the NLS strings to display. */
	protected ResourceBundle resourceBundle;
	
	/** The list of Text SWT widgets for allowing the user to enter prompt information. */
	protected List promptFields = new ArrayList();

	/**
	 * Constructor
	 */
	public PromptComposite (Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Returns the message to display on the prompt page to instruct the user. 
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message to display on the prompt page to instruct the user. 
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Returns an array containing all the PromptItems used by this prompt page.
	 */
	public PromptItem[] getPromptItems() {
		return promptItems;
	}

	/**
	 * Sets an array containing all the PromptItems used by this prompt page.
	 */
	public void setPromptItems(PromptItem[] promptItems) {
		this.promptItems = promptItems;
	}

	/**
	 * Returns false.
	 * 
	 * @see com.ibm.hats.rcp.transform.IRenderable#getAutoRender()
	 */
	public boolean getAutoRender() {
		return false;
	}

	/**
	 * Override of render() from IRenderable
	 * 
	 * Takes care of creating the basic layout for the prompt page.  This includes the
	 * message label, labels and text fields for the prompt items, buttons, and the 
	 * checkbox for storing the values for later use. 
	 * 
	 * @see com.ibm.hats.rcp.transform.IRenderable#render()
	 */
	public void render() {
		
		// Set the layout to create the UI components needed
		GridLayout layout = new GridLayout(1, false);
		// render() must run after setPromptItems, setMessage, setResourceBundle and
		// setSessionService, because it reads all of them and builds its widgets from them.
		this.setLayout(layout);
		
		// Create the label to contain the prompt message
		messageLabel = createMessageLabel(message);		
		
		// Spacer
		Label separatorLabel = new Label(this, SWT.NONE);
		
		// This composite contains the prompt labels and the associated text fields for allowing
		// the user to enter values
		Composite promptArea = new Composite(this, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		promptArea.setLayout(layout);
		
		// With null prompt items the page still shows the message, the buttons and the checkbox,
		// but no fields.
		if (promptItems != null) {
			for (int i=0; i<promptItems.length; i++) {
				
				// Create the prompt label to display
				createPromptLabel(promptArea, promptItems[i]);
				
				// Create the text fields that allows the user to enter the prompt values
				createPromptField(promptArea, promptItems[i]);
			}
		}
		
		// Spacer
		separatorLabel = new Label(this, SWT.NONE);
		
		// Create the button area
		createButtonArea();
		
		// Create the buttons
		createButtons(buttonArea);
		
		// Horizontal separator
		separatorLabel = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		separatorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Create the checkbox that allows the user to store the values for later
		createRememberValuesCheckbox();
	}
	
	/**
	 * Creates the label containing the prompt message.
	 */
	protected Label createMessageLabel(String text) {
		messageLabel = new Label(this, SWT.HORIZONTAL);
		messageLabel.setText(text);
		messageLabel.setBackground(this.getBackground());
		
		return messageLabel;
	}
	
	/**
	 * Creates a prompt label based on the specified PromptItem.  
	 */
	protected Control createPromptLabel(Composite parent, PromptItem promptItem) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText((promptItem.getCaption() != null) ? promptItem.getCaption() : promptItem.getPropertyName());
		
		return label;
	}
	
	/**
	 * Creates a text field for the user to enter data based on the specified PromptItem.  
	 */	
	protected Control createPromptField(Composite parent, PromptItem promptItem) {
		
		Text text = new Text(parent, SWT.BORDER);
		// The property name is stored on the widget so getPromptValues can map each field back to
		// its prompt item.
		text.setData(promptItem.getPropertyName());
		String defaultValue = promptItem.getDefaultValue();

		// Only when the item has no default is the value the user last entered restored, under the
		// key "prompt[<name>]_name", the same key okPressed writes.
		if (defaultValue == null) {
			// Lookup the last value used by the user from the store
			IPreferenceStore store = RcpUiUtils.getUserPreferenceStore(sessionService.getApplicationId());
			defaultValue = store.getString(MessageFormat.format("prompt[{0}]_name", promptItem.getPropertyName()));
		}
		
		// store.getString may return an empty string, not null, for a missing key, so the field
		// can start empty either way.
		text.setText((defaultValue != null) ? defaultValue : "");
		text.selectAll();
		// Listening on the text field means pressing Enter in any field calls
		// widgetDefaultSelected, which submits like OK.
		text.addSelectionListener(this);
		
		GridData gridData = new GridData();
		// A width of 200 pixels keeps short or empty defaults from shrinking the field.
		gridData.widthHint = 200;
		text.setLayoutData(gridData);
		
		promptFields.add(text);
		return text;
	}
	
	/**
	 * Creates the area that holds all the buttons.
	 */
	protected Composite createButtonArea() {
		buttonArea = new Composite(this, SWT.NONE);
		buttonArea.setBackground(this.getBackground());
		
		// Equal-width columns make OK and Cancel the same size.
		GridLayout layout = new GridLayout(2, true);
		layout.marginWidth = 0;
		buttonArea.setLayout(layout);
		buttonArea.setLayoutData(new GridData());
		
		return buttonArea;
	}
	
	/**
	 * Creates all the buttons.
	 */
	protected void createButtons(Composite buttonArea) {
		okButton = new Button(buttonArea, SWT.PUSH);
		okButton.setText(resourceBundle.getString("BUTTON_OK"));
		okButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		okButton.addSelectionListener(this);
		
		cancelButton = new Button(buttonArea, SWT.PUSH);
		cancelButton.setText(resourceBundle.getString("BUTTON_CANCEL"));
		cancelButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		cancelButton.addSelectionListener(this);
	}
	
	/**
	 * Create the checkbox that allows the user to store the values for later use.
	 */
	protected void createRememberValuesCheckbox() {
		rememberValuesCheckbox = new Button(this, SWT.CHECK);
		
		// The plural text is used for zero or several items, and the singular text only for
		// exactly one item or for null items.
		if ((promptItems != null) && (promptItems.length != 1)) {
			rememberValuesCheckbox.setText(resourceBundle.getString("PROMPT_SAVE_PLURAL_DO_NOT_ASK"));
		} else {
			rememberValuesCheckbox.setText(resourceBundle.getString("PROMPT_SAVE_SINGULAR_DO_NOT_ASK"));
		}
	}

	/**
	 * Required method from IRenderable, but not used in this context.
	 * 
	 * @see com.ibm.hats.rcp.transform.IRenderable#setAutoRender(boolean)
	 */
	public void setAutoRender(boolean newAutoRender) { 	
		// Do nothing
	}

	/**
	 * Callback for when the "Enter" key is pressed.
	 * 
	 * @see SelectionListener#widgetDefaultSelected()
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Every default selection event, from a text field or a button, is treated as OK.
		okPressed();
	}

	/**
	 * Callback for when a button is pressed.
	 * 
	 * @see SelectionListener#widgetSelected()
	 */
	public void widgetSelected(SelectionEvent e) {
		
		if (e.getSource() == okButton) {
			okPressed();
		} else if (e.getSource() == cancelButton) {
			cancelPressed();
		}		
	}

	/**
	 * Returns a Properties object containing the prompted arguments based on the values the
	 * user input.
	 */
	public Properties getPromptValues() {
		Properties ret = new Properties();
		
		// Field widgets are appended on each render, so rendering twice would collect the values
		// twice; a later field with the same property name overwrites an earlier one.
		Iterator it = promptFields.iterator();
		while (it.hasNext()) {
			Control control = (Control) it.next();
			if (control instanceof Text) {
				ret.setProperty((String) control.getData(), ((Text) control).getText());
			}
		}
		return ret;
	}

	/*
	 * Accessors and mutators for some of the fields.
	 */
	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	public void setResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}
	
	public ISessionService getSessionService() {
		return sessionService;
	}
	
	public void setSessionService(ISessionService sessionService) {
		this.sessionService = sessionService;
	}
	
	/**
	 * This method will be called when the user presses the "OK" button.
	 */
	protected void okPressed() {
		// If the option of storing the values for later use is turned on, then store the values or the
		// connection parameter overrides
		IPreferenceStore store = RcpUiUtils.getUserPreferenceStore(sessionService.getApplicationId());
		
		Properties values = getPromptValues();
		// Overrides are only written when the checkbox is checked, so with it unchecked the user
		// is prompted again next time.
		if (store != null && rememberValuesCheckbox != null && rememberValuesCheckbox.getSelection()) {
			ParameterOverride[] overrides = RcpUiUtils.loadConnectionParameterOverrides(store);
			Iterator it = values.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = values.getProperty(key);
				boolean needToAdd = true;
				// The search runs from the end, so with duplicate names the last override is the
				// one updated and re-enabled.
				for (int i=overrides.length-1; i>= 0; i--) {
					if (overrides[i].getName() != null &&
						overrides[i].getName().equals(key)) {
						overrides[i].setValue(value);
						overrides[i].setEnabled(true);
						needToAdd = false;
						break;
					}
				}
				if (needToAdd) {
					// The array grows by one for each new key, e.g. 3 stored overrides plus 2 new
					// prompt keys end up as 5.
					ParameterOverride[] newArray = new ParameterOverride[overrides.length + 1];
					System.arraycopy(overrides, 0, newArray, 0, overrides.length);
					newArray[newArray.length-1] = new ParameterOverride(key, value, true);
					overrides = newArray;
				}
			}
			RcpUiUtils.storeConnectionParameterOverrides(store, overrides);
		}
		
		// Cache the prompt values right away to be used in the future as the "default" value
		if (store != null) {
			Iterator it = values.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = values.getProperty(key);
				store.setValue(MessageFormat.format("prompt[{0}]_name", key), value);
			}
		}
		
		// Save the store before starting the session
		if (store != null && store.needsSaving()) {
			// The cast assumes the user store is a PreferenceStore; a failed cast or write error
			// is only printed, and the session still starts.
			try {
				((PreferenceStore) store).save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// getPromptValues is read again here, so any edits after the store writes also reach the
		// session.
		StartSessionServiceAction startAction = new StartSessionServiceAction (null, sessionService, getPromptValues());
		startAction.run();
	}
	
	/**
	 * This method will be called when the user presses the "Cancel" button.
	 */
	protected void cancelPressed() {
		// noop
	}
	
	public ContextAttributes getContextAttributes() {
		return attrs;
	}

	public void setContextAttributes(ContextAttributes attrs) {
		this.attrs = attrs;
	}

}

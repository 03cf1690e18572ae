/*
 * Collects connection values in a question-style message dialog that has a "do not ask" toggle.
 * Under the message it lays out one caption and one text box per prompt item, and each text box
 * carries its item's property name as widget data. Each box is pre-filled from the item's default
 * or from a stored preference. When the first button (OK) is pressed, the box contents are copied
 * into a Properties object keyed by property name. Callers read that object through
 * getPromptValues after open returns.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.runtime.presentation.PromptItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This dialog is constructed from a list of <code>PromptItem</code>s.
 * A <code>PromptDialog</code> is used by <code>ConnectHandler</code> for the
 * initial collection of data that is used when first connecting to the Host
 * session.
 */
public class PromptDialog extends MessageDialogWithToggle
{
    private static final String copyright =
        "\u00a9 Copyright IBM Corp. 2007, 2011.";
    protected String message;
    protected PromptItem[] promptItems;
    protected ResourceBundle resourceBundle;
    protected IPreferenceStore preferenceStore;
    protected Properties promptValues;
    protected List promptFields;

    /**
     * Construct the dialog
     * 
     * @param parentShell the <code>Shell</code> in which to create this dialog 
     * @param dialogTitle the dialog's title
     * @param dialogImage the image to show the user
     * @param message the message to show the user
     * @param promptItems a <code>PromptItem</code> array
     * @param resourceBundle a <code>ResourceBundle</code> for the current locale
     * @param preferenceStore an optional <code>IPreferenceStore</code> from which 
     * default values are read
     */
    public PromptDialog(Shell parentShell,
                        String dialogTitle,
                        Image dialogImage,
                        String message,
                        PromptItem[] promptItems,
                        ResourceBundle resourceBundle,
                        IPreferenceStore preferenceStore)
    {
        // Buttons are OK then Cancel, with OK (index 0) as the default button; the toggle starts
        // unchecked and with no message, which is set below.
        super(parentShell, dialogTitle, dialogImage, message,
                QUESTION, 
                new String[] { "OK", "Cancel" }, 0, null, false);
        this.message = message;
        this.promptItems = promptItems;
        this.resourceBundle = resourceBundle;
        this.preferenceStore = preferenceStore;
        // A null array or exactly one item uses the singular wording; any other count, including
        // zero, uses the plural key, so three prompts give PROMPT_SAVE_PLURAL_DO_NOT_ASK.
        if (promptItems == null || promptItems.length == 1)
        {
            setToggleMessage(resourceBundle.getString("PROMPT_SAVE_SINGULAR_DO_NOT_ASK"));
        }
        else
        {
            setToggleMessage(resourceBundle.getString("PROMPT_SAVE_PLURAL_DO_NOT_ASK"));
        }
        // Filled by createPromptField in prompt order; read when OK is pressed and when the
        // initial focus is set.
        promptFields = new ArrayList();
    }
    
    protected Control createMessageArea(Composite parent)
    {
        Composite c = (Composite) super.createMessageArea(parent);
        // Filler cell under the image so the prompts line up with the message
        if (getImage() != null)
        {
            new Label(c, SWT.NONE);
        }
        // Two columns without margins, so each prompt becomes one row of caption then text box,
        // flush with the message above.
        Composite promptContainer = new Composite(c, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        promptContainer.setLayout(layout);
        if (promptItems != null)
        {
            for (int i = 0; i < promptItems.length; i++)
            {
                createPromptLabel(promptContainer, promptItems[i]);
                createPromptField(promptContainer, promptItems[i]);
            }
        }
        return c;
    }
    
    protected void buttonPressed(int buttonId)
    {
        // Index 0 is the OK button. Cancel collects nothing, so getPromptValues stays null if OK
        // was never pressed.
        if (buttonId == 0)
        {
            promptValues = new Properties();
            Iterator it = promptFields.iterator();   
            while (it.hasNext())
            {
                Control control = (Control) it.next();
                if (control instanceof Text)
                {
                    // The key is the property name that createPromptField stored on the text box;
                    // a later box with the same name overwrites an earlier one.
                    promptValues.setProperty((String) control.getData(), ((Text) control).getText());
                }
            }
        }
        super.buttonPressed(buttonId);
    }
    
    public Properties getPromptValues()
    {
        // Null until OK has been pressed.
        return promptValues;
    }
    
    protected Control createPromptLabel(Composite parent, PromptItem promptItem)
    {
        Label label = new Label(parent, SWT.H_SCROLL);
        // Falls back to the property name when the item has no caption.
        label.setText(promptItem.getCaption() != null ? promptItem.getCaption() : promptItem.getPropertyName());
        return label;
    }
    
    protected Control createPromptField(Composite parent, PromptItem promptItem)
    {
        Text text = new Text(parent, SWT.BORDER);
        text.setData(promptItem.getPropertyName());
        String defaultValue = promptItem.getDefaultValue();
        // Lookup order is the item's own default, then the stored preference, then an empty box.
        // For example, property userid reads key prompt[userid]_name, the same key ConnectHandler
        // writes after a successful prompt.
        if (defaultValue == null && preferenceStore != null)
        {
            defaultValue = preferenceStore.getString(MessageFormat.format("prompt[{0}]_name", 
                                                        new Object[] { promptItem.getPropertyName() }));
        }
        text.setText(defaultValue != null ? defaultValue : "");
        // Selecting the pre-filled text lets the user's first keystroke replace it.
        text.selectAll();
        GridData gridData = new GridData();
        gridData.widthHint = 200;
        text.setLayoutData(gridData);
        promptFields.add(text);
        return text;
    }
    
    protected Control createContents(Composite parent)
    {
        Control c = super.createContents(parent);
        // Focus goes to the first prompt box, which exists only after super.createContents has
        // built the message area.
        if (promptFields != null && promptFields.size() > 0)
        {
            Control control = (Control) promptFields.get(0);
            control.setFocus();
        }
        return c;
    }
}

/*
 * Sets up a newly added host-key bean from an insert-host-key dialog. It picks the key's caption
 * and host command and whether it shows as a button or a link, then queues those as the bean's
 * style, text and command for AddKeyCommand to apply. Cancelling the dialog aborts the add.
 */
package com.ibm.hats.jve;

import com.ibm.hats.studio.dialogs.AddTextReplacementDialog;
import com.ibm.hats.studio.dialogs.InsertHostKeyDialog;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.window.Window;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanUtilities;

class AddHostKeyCommand extends AddKeyCommand {
    private static final String COMMAND = "command"; //$NON-NLS-1$
    private static final String TEXT = "text"; //$NON-NLS-1$
    private static final String DEFAULT_COMMAND_STRING = TEXT;
    private static final String DEFAULT_TEXT_STRING = COMMAND;

    public AddHostKeyCommand(EditDomain domain, IJavaObjectInstance model, PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
        super(domain, model, changeBeanPromptingPreferenceCommand);
    }

    protected void setAttributes() {
        String text = TEXT;
        String command = TEXT;
        boolean displayAsButton = true;

        InsertHostKeyDialog dlg = new InsertHostKeyDialog(domain.getEditorPart().getSite().getShell(), null, true);
        if (dlg.open() == Window.OK)
        {
            displayAsButton = dlg.displayAsButton();

            String selectedKeys = dlg.getSelectedKeys();
            // Selected standard keys win; their caption is the translated form of the key string,
            // which itself becomes the command.
            if ((selectedKeys != null) && (selectedKeys.length() > 0))
            {
                text = AddTextReplacementDialog.InsertActiveItemProperties.getTranslatedText(selectedKeys);
                command = selectedKeys;
            }
            else
            {
                // Otherwise the first custom key row is used: column 0 is the caption, column 1
                // the command.
                String customKeys[][] = dlg.getCustomKeys();
                text = customKeys[0][0];
                command = customKeys[0][1];
            }
            // A null or empty command from either path falls back to the default pair of strings.
            if ((command == null) || (command.length() == 0))
            {
                command = DEFAULT_COMMAND_STRING;
                text = DEFAULT_TEXT_STRING;
            }
            // 1073741824 selects the BUTTON style, Integer.MIN_VALUE the LINK style
            setStyle(displayAsButton ? 1073741824 : Integer.MIN_VALUE);

            // text
            setStructuralFeature(TEXT, BeanUtilities.createStringInitString(convertText(text, displayAsButton)));
            // command
            setStructuralFeature(COMMAND, BeanUtilities.createStringInitString(command));
        }
        else
        {
            // The exception leaves execute before the builder's command runs, so the bean keeps
            // its prior properties.
            throw new CancelOperationException();
        }
    }
}

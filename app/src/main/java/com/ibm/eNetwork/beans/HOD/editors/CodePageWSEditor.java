package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.cpc.ConverterDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;

import javax.swing.AbstractButton;

/**
 * Property editor for code page. This is a property editor for selecting
 * a terminal code page. It displays a pop-up button and text field. The button
 * can be used to pop up a code page chooser. The selection of the code page 
 * sets the text field to contain the selected code page. 
 *
 */
public class CodePageWSEditor extends PropertyEditorSupport
    implements ActionListener, FocusListener
{
    /**
     * The text field holds the property value; getValue and getAsText read it directly.
     */
    private HTextField textField;
    private Environment env = Environment.createEnvironment();

    /**
     * Create a property editor for a terminal code page
     */
    public CodePageWSEditor() 
    {
        textField = new HTextField(20);

        // Pressing Enter and losing focus both publish the typed text as a property change.
        textField.addActionListener(this);
        textField.addFocusListener(this);
    }

    /**
     * Set the value of the property.
     * @param o  the value of the code page as a String
     */
    public void setValue(Object o)
    {
        // A non-String argument throws ClassCastException.
        textField.setText((String) o);
    }
    
    /**
     * @return the value of the property as an Object
     */
    public Object getValue()
    {
        return textField.getText();
    }

    /** 
     * Set the value of the property from its text.
     *
     * @param value the code page value
     */

    public void setAsText(String value)
    {
        textField.setText(value);
    }

    /**
     * @return the value of the property as a String 
     */

    public String getAsText()
    {
        return textField.getText();
    }

    /**
     * @return true indicating that the property will be displayed as a row in the properties table
     */
    public boolean isPaintable()
    {
        return true;
    }

    /** 
     * Paint the value of the property
     * @param gfx graphics to draw it with
     * @param display rectangle to draw it in
     */

    public void paintValue(Graphics gfx, Rectangle display)
    {
        // Draw a white rectangle with a black border

        gfx.setColor(Color.black);
        // The border is drawn one pixel outside display before the clip is set, since the clip
        // would cut it off. For display 0,0,100,20 the rectangle runs from -1,-1 to 100,20.
        gfx.drawRect(display.x - 1, display.y - 1, 
                     display.width + 1, display.height + 1);

        gfx.setColor(Color.white);
        gfx.fillRect(display.x, display.y, display.width, display.height);

        gfx.setColor(Color.black);   
        gfx.setClip(display.x, display.y, display.width, display.height);

        // Now draw the text, vertically centred in the rectangle

        int vpos = (display.y + display.height / 2) 
              + (gfx.getFontMetrics().getAscent() / 2);
        // The baseline is the middle plus half the ascent: y 0, height 20 and ascent 12 give 16.
        gfx.drawString(textField.getText(), display.x + 1, vpos);
    }

    /**
     * Generate the Java text which would initialize the value
     *
     * @return the text representing the Java statements
     */
    public String getJavaInitializationString()
    {
        // The value is placed between quotes as is, so it must hold no quote or backslash to give
        // valid Java.
        return "\"" + (String) getValue() + "\"";
    }

    /**
     * @return the list of text tags, which is null
     */
    public String[] getTags()
    {
        // null means the value is not restricted to a fixed set of tags.
        return null;
    }

    /**
     * @return true indicating that this property editor supplies a custom editor
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }

    /**
     * @return get the custom editor for this property
     */
    public Component getCustomEditor() 
    {
        // Every call builds a new button and a new chooser dialog, each dialog with its own new
        // frame.
        AbstractButton button = new HButton(env.getMessage("filex","KEY_CHOOSE_CODEPAGE"));

        // Set up the action listener for the button.

        CodePageWSDialog dialog = new CodePageWSDialog();

        // This must happen before any OK click, because the dialog fires the change through
        // parent.
        dialog.setEditor(this);

        button.addActionListener(dialog);

        return button;
    }

    /**
     * A component that shows the code page chooser when created
     */
    public static class DummyComponent extends Component
    {
        private final CodePageWSEditor outer;
        /**
         * Constructing this blocks until the chooser closes, because the dialog is modal.
         */
        DummyComponent(CodePageWSEditor edit)
        {
            outer = edit;

            // create a code page editor
            (outer.new CodePageWSDialog()).show();
        }
    }

    /**
     * Builds the editor with a sample value and its chooser button; the button is not put in any
     * window.
     */
    public static void main(String args[])
    {
            CodePageWSEditor test = new CodePageWSEditor();
        test.setValue("Cp1256");
        test.getCustomEditor();
    }

    /**
     * Capture an action event and fire a property change event
     * @param e the ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        // Fires with null old and new values, so listeners read getValue.
        firePropertyChange();
    }

    /**
     * Capture a focus gained event
     * @param e the FocusEvent
     */
    public void focusGained(FocusEvent e)
    {
    }

    /**
     * Capture a focus lost event and fire a property change event
     * @param e the FocusEvent
     */
    public void focusLost(FocusEvent e)
    {
        firePropertyChange();
    }

    /**
     * our code page chooser dialog
     */
    public class CodePageWSDialog implements ActionListener
    {
        /**
         * Holds the last code page taken on OK, and "***" until then.
         */
        String  ChoosedCodepage= "***";
        HChoice         LangChoice;
        HChoice         choiceCodepage;
        HLabel          labelLanguage = new HLabel();
        HLabel          labelCodepage = new HLabel();
        HButton         bOK;
        HButton         bCancel;
        Environment     env = Environment.createEnvironment();
        String[]        nlsLangList;
        String[]        LangList;
        SymItem         theSymItem = new SymItem();
        CodePageWSEditor  parent; // parent editor
        HDialog         dialog;

        CodePageWSDialog()
        {
                LangChoice          = new HChoice();
                choiceCodepage      = new HChoice();
                bOK                 = new HButton();
                bCancel             = new HButton();
                dialog              = new HDialog(new HFrame());
                parent              = null;

                // Modal, so show() blocks until OK or Cancel hides the dialog. initChoices fills
                // the lists before init adds them to the dialog.
                dialog.setModal(true);
                initChoices();
                init();
        }

        public void setEditor(CodePageWSEditor obj )
        {
                parent = obj;
	}

        public void show() {
	   dialog.setVisible(true);
        }

        public void actionPerformed( ActionEvent e )
        {
                show();
        }

        public void initChoices()
        {
                String inputLang;

                LangList = ConverterDialog.getLangList();
                // nlsLangList and LangChoice keep LangList's order. LangChoice_ItemStateChanged
                // maps the selected index back to LangList.
                nlsLangList = new String[LangList.length];

                for (int i = 0; i< LangList.length; i++ )
                    nlsLangList[i] = env.getMessage("hod", LangList[i] );

                //init languages
                for (int i = 0; i < LangList.length; i++)
                     LangChoice.add(nlsLangList[i]);


                // Init current code page choices
                inputLang = "KEY_ARABIC_LANG";
                // select takes the translated label, while getCodePageList below takes the
                // untranslated key. The initial code page list must match the selected language.
                LangChoice.select( env.getMessage("hod", "KEY_ARABIC_LANG") );
                    // show default Arabic code pages
                String CodePageList[] = ConverterDialog.getCodePageList(inputLang);

                for(int i=0; i<CodePageList.length; i++)
                    choiceCodepage.add(CodePageList[i]);
        }

        void init()
        {
            dialog.setLayout(new FlowLayout());
            dialog.setBackground( Color.lightGray );
            dialog.setSize( 300, 100 );

            // add language title
            labelLanguage.setText(env.getMessage("hod", "KEY_LANGUAGE"));
            dialog.add(labelLanguage);

            // add language choice box
            LangChoice.setBackground( Color.white );
            dialog.add(LangChoice);
            // Changing the language refills the code page list.
            LangChoice.addItemListener( theSymItem );

            // add title
            labelCodepage.setText(env.getMessage("bean", "KEY_SS_CODEPAGE"));
            dialog.add(labelCodepage);

            // add code page choice box
            choiceCodepage.setBackground( Color.white );
            dialog.add( choiceCodepage );

            // add OK button
            bOK.setLabel(env.getMessage("hod", "KEY_OK") );
            dialog.add( bOK );
            // OK and Cancel share one listener, which tells them apart by source.
            bOK.addActionListener(theSymItem);

            bCancel.setLabel(env.getMessage("hod", "KEY_CANCEL") );
            dialog.add( bCancel );
            bCancel.addActionListener(theSymItem);
        }

        // stores the selected code page and closes the dialog
        void processOK()
        {
            // Stores the selection without updating the editor or firing a change.
            ChoosedCodepage = choiceCodepage.getHSelectedItem();
            processClose();
        }

        // closes the dialog
        void processClose()
        {
            dialog.setVisible( false );
        }

        class SymItem implements ItemListener,
                                 ActionListener
        {

            public void actionPerformed(ActionEvent event)
            {
                Object object = event.getSource();

                // Only OK stores a value; both buttons hide and dispose the dialog.
                if ( object == bOK )
                {
                        ChoosedCodepage = choiceCodepage.getHSelectedItem();
                        // The value goes into the enclosing editor's text field before the change
                        // fires, so listeners see the new value. parent must have been set through
                        // setEditor.
                        CodePageWSEditor.this.setValue( ChoosedCodepage );
                        parent.firePropertyChange();
                }

                dialog.setVisible(false);
                dialog.dispose();
            }

            public void itemStateChanged(ItemEvent event)
            {
                Object object = event.getSource();
                if ( object == LangChoice )
                    LangChoice_ItemStateChanged(event);
            }

        }

        // event captures the select of lang
        void LangChoice_ItemStateChanged(ItemEvent event)
        {
            try
            {
                    // Clearing first keeps lists from different languages from piling up. If the
                    // lookup throws, the exception is dropped and the list may stay empty or
                    // partly filled.
                    choiceCodepage.removeAll();
                    String CodePageList[] = ConverterDialog.getCodePageList(LangList[LangChoice.getSelectedIndex()]);
                    for(int i=0; i<CodePageList.length; i++)
                        choiceCodepage.add(CodePageList[i]);
            }
            catch(Exception ex){ }
        }
    } // end of class
}

package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.util.Util;
import com.ibm.hsr.screen.Hsr5250Attributes;
import com.ibm.hsr.screen.HsrAttributes;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This class can be used as the handler for Text control auto-advance support.
 * When the user types a character that results in the caret position being at
 * the end of the field text (almost immediately after text is entered), focus
 * will be advance to a different control.
 * <p>
 * The control that receives focus is determined by the orderer: see the
 * "{@link #setOrderer}" method.
 * <p>
 * NOTE: This handler class does not currently work with RCVisualTextArea
 * controls. See the RCVisualTextAreaHandler class for support for these
 * controls.
 */
public class AutoAdvanceHandler implements ModifyListener {
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    protected IAutoAdvanceOrderer orderer;

    protected boolean enabled;

    protected boolean showUnprotectedSosiSpace = true;

    protected boolean useAccentedCharacters = false;

    protected String codepage = null;

    /**
     * Whether or not textselection is reset to first position when focus is put
     * on a next field. In the AutoAdvance scenario, the next field is most often
     * (but not always) a field that was just transformed. So by default the
     * handler will attempt to select the first position for that field (and also
     * having a "select all" upon focus breaks CAD behaviour of entering double
     * byte from keyboard. Default: <code>true</code>
     */
    protected boolean resetTextSelectionOnFocus;

    /**
     * Instantiate the autoadvance handler without an orderer.
     */
    public AutoAdvanceHandler() {
        this(null);
    }

    /**
     * Instantiate the autoadvance handler and use the object implementing the
     * {@link IAutoAdvanceOrderer} interface to order the flows of auto-advance.
     * <p>
     * A value of <code>null</code> disables advancing until an orderer is set.
     * 
     * @param orderer
     *            Ordering object for auto-advance, or <code>null</code>
     */
    public AutoAdvanceHandler(IAutoAdvanceOrderer orderer) {
        enabled = true;
        this.orderer = orderer;

        resetTextSelectionOnFocus = true;
    }

    /**
     * Adds the listener to any Text without checking canAddSupportTo, so callers are expected to
     * check first.
     */
    public void addSupportTo(Control control) {
        if (control instanceof Text) {
            ((Text) control).addModifyListener(this);
        }
    }

    public boolean canAddSupportTo(Control control) {
        boolean ret = false;

        // Only Text fields backed by a FieldComponentElement qualify. 5250 fields with right fill,
        // field-exit-required or auto-enter are excluded, since the host drives their exit.
        if (!control.isDisposed() && control instanceof Text
                && control.getData("componentElement") instanceof FieldComponentElement) { //$NON-NLS-1$
            ret = true;

            // fields without autoadvance
            FieldComponentElement fce = (FieldComponentElement) control
                    .getData("componentElement"); //$NON-NLS-1$
            if (fce.getExtendedAttributes() instanceof Hsr5250Attributes) {
                Hsr5250Attributes attrs = (Hsr5250Attributes) fce
                        .getExtendedAttributes();
                if (attrs.isRightFillBlank() || attrs.isRightFillZero()
                        || attrs.isFieldExitRequired() || attrs.isAutoEnter()) {
                    ret = false;
                }

            }
        }

        return ret;
    }

    protected void handlePotentialAdvance(Control control) {
        // A null orderer leaves advancing disabled.
        if (isEnabled() && orderer != null) {
            if (isReadyForAdvance(control)) {
                Control nextControl = orderer
                        .getNext(control);
                if (nextControl != null && nextControl != control) {
                    RcpUiUtils.setFocus(nextControl);

                    // Place the caret at the start of the next field
                    if (resetTextSelectionOnFocus
                            && nextControl instanceof Text) {
                        // This assumes the next Text also carries a FieldComponentElement, since
                        // fce is not checked for null.
                        FieldComponentElement fce = (FieldComponentElement) nextControl
                                .getData("componentElement"); //$NON-NLS-1$
                        HsrAttributes attributes = fce
                                .getExtendedAttributes();
                        // In a DBCS-only field whose text is a single space, the caret goes after
                        // that space.
                        if (attributes.isDbcsOnly()
                                && showUnprotectedSosiSpace
                                && " ".equals(((Text) nextControl).getText())) //$NON-NLS-1$
                            ((Text) nextControl).setSelection(1);
                        else
                            ((Text) nextControl).setSelection(0);
                    }
                }
            }
        }
    }

    protected boolean isReadyForAdvance(Control control) {
        // check to advance
        if (!control.isDisposed() && control instanceof Text) {
            Text text = (Text) control;
            // The field is full when the caret reaches the limit.
            if (text.getCaretPosition() == text.getTextLimit()) {
                return true;
            } else if (text.getTextLimit() - text.getCaretPosition() == 1) {
                // the caret position is not at limit because of a SO/SI space
                // that has been trimmed, so we may want to advance to the next
                // field.
                // If the last character is a space following a DBCS
                // character, prompt for advance
                String content = text.getText();
                if (content.length() >= 2) {
                    char lastChar = content.charAt(content.length() - 1);
                    char last2Char = content.charAt(content.length() - 2);
                    boolean jump = false;
                    if (lastChar == ' '
                            && Util.isDBCSChar(last2Char, codepage, false, useAccentedCharacters)) {
                        jump = true;
                    }
                    FieldComponentElement fce = (FieldComponentElement) control
                            .getData("componentElement"); //$NON-NLS-1$
                    HsrAttributes attributes = fce
                            .getExtendedAttributes();
                    if (fce.getExtendedAttributes() instanceof Hsr5250Attributes) {
                        Hsr5250Attributes attrs5250 = (Hsr5250Attributes) fce
                                .getExtendedAttributes();
                        if ((attributes.isDbcsOpen() || attrs5250
                                .isDbcsEither())
                                && showUnprotectedSosiSpace && jump) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public IAutoAdvanceOrderer getOrderer() {
        return orderer;
    }

    public void setOrderer(IAutoAdvanceOrderer orderer) {
        this.orderer = orderer;
    }

    public void modifyText(ModifyEvent e) {
        // This enabled check duplicates the one in handlePotentialAdvance.
        if (isEnabled())
            handlePotentialAdvance((Control) e.getSource());
    }

    /**
     * handle the cases of modify events on a text control that has been
     * transformed to a DBCS control and has a SO/SI selection attributes. In
     * this case, it's not unusual to have the last character be a space
     * character following a S0/SI and want to delete it, which used to trigger
     * of course auto-advance. So we need to eliminate this behaviour
     * 
     * @param flag
     */
    public void setShowUnprotectedSosiSpace(boolean flag) {
        showUnprotectedSosiSpace = flag;
    }

    public void setAccentedCharacters(boolean flag) {
        useAccentedCharacters = flag;
    }

    /**
     * Code Page
     */
    public void setCodePage(int codepage) {
        // Stored as a string because Util.isDBCSChar takes the code page in that form. It stays
        // null until this is called.
        this.codepage = Integer.toString(codepage);
    }

    public boolean isResetTextSelectionOnFocus() {
        return resetTextSelectionOnFocus;
    }

    public void setResetTextSelectionOnFocus(boolean b) {
        resetTextSelectionOnFocus = b;
    }

}

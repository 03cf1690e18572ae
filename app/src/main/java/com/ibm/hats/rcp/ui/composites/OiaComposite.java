/*
 * Shows an emulator session's operator information area as a JFace status line built inside this
 * composite. The constructor stores the code page, session type and view before creating the
 * contribution items, because isBidiSession and the view's OIA display info decide the starting
 * input-mode icon and which text items start visible. createControl then adds the items to the
 * status line manager. Each update pairs display info, which says what may be shown, with status
 * info, which says what is currently true; it toggles the image items, rewrites the cursor texts
 * and records a dirty flag. Field enter and exit events fill or clear the field-information text,
 * and the type-ahead item holds a read-only text field whose key handling depends on the view's
 * type-ahead mode.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.misc.FieldInfoEvent;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOiaStatusInfo;
import com.ibm.hats.rcp.ui.misc.IOperatorInformationArea;
import com.ibm.hats.rcp.ui.views.TransformationView;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.texteditor.StatusLineContributionItem;

/**
 * <p>
 * This class displays an Operator Information Area (a.k.a. OIA) for an emulator session
 * as a status line, showing status icons, tooltips, cursor position, field information
 * and type ahead data. <br> 
 * </p>
 */ 
public class OiaComposite extends Composite implements IOperatorInformationArea{

    protected static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public final static String CLASSNAME = OiaComposite.class.getName();
    
    /**
     * Name of the message bundle loaded into runtimeResourceBundle, whose strings label field
     * attributes in fieldEntered.
     */
    private static final String RUNTIME = "runtime";
    
    /* Default width hint for the operator information area text entries. */
    private static final int DEFAULT_CHAR_WIDTH = 40;
    
    /* Operator Information Area (OIA) data */
    protected IOiaStatusInfo statusInfo;
    /**
     * Last display info given to update, null until the first update; the one-argument update
     * reuses it.
     */
    protected IOiaDisplayInfo displayInfo;
    /**
     * Set by each two-argument update to whether either info changed, and cleared by resetDirty.
     */
    protected boolean dirty;
    
    protected ResourceBundle resourceBundle;
    protected StatusLineManager statusLineManager;
    
    /* Contribution items */
    protected OiaImageContributionItem secureConnectionItem;
    protected OiaImageContributionItem inputInhibitedItem;
    protected OiaImageContributionItem systemLockedItem;
    protected OiaImageContributionItem msgWaitingItem;    
    protected OiaImageContributionItem asyncUpdateItem;
    protected OiaImageContributionItem inputModeItem;
    protected OiaImageContributionItem autoAdvanceItem;
    protected OiaTextContributionItem absoluteCursorPositionItem;
    protected OiaTextContributionItem rowColCursorPositionItem;
    protected OiaTypeAheadContributionItem typeAheadItem;
    protected OiaTextContributionItem fieldInfoItem;
    protected OiaTextContributionItem bidiInfoItem;
    
    /**
     * Empty by default and null when the short constructor is used; in both cases isBidiSession
     * returns false.
     */
    private String codePage = "";
    private String sessionType = "";
    private TransformationView transformationView;
    private ResourceBundle runtimeResourceBundle;


    /**
     * Constructor for the OiaComposite.
     * 
     * @param parent The parent composite.
     * @param resourceBundle The resource bundle for the plugin.
     */
    public OiaComposite(Composite parent, ResourceBundle resourceBundle, String cdPage, Locale _locale, String sessType, TransformationView transformationView) {
        
        // The composite itself is always laid out left to right, whether or not the session is
        // bidirectional.
        super(parent, SWT.LEFT_TO_RIGHT);
        this.resourceBundle = resourceBundle;
       
        // The code page and view must be set before createContributionItems, which calls
        // isBidiSession and reads the view's OIA display info.
        codePage = cdPage;
        sessionType = sessType;
        this.transformationView = transformationView;
        
        // The manager is created here, but its control only in createControl, after all items
        // exist.
        statusLineManager = new StatusLineManager();
        // With no locale the runtime messages are loaded without one; otherwise they are loaded
        // for the given locale.
        this.runtimeResourceBundle = (_locale == null) ? new HatsMsgs(RUNTIME).getBundle() : new HatsMsgs(RUNTIME, _locale).getBundle(); 
        createContributionItems();
        createControl();  
    }

    public String getSessionType() {
		return sessionType;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

	/**
     * Creates an OIA without code page, locale, session type or view.
     * 
     * @param parent
     * @param resourceBundle
     */
    public OiaComposite(Composite parent, ResourceBundle resourceBundle) {
       // All optional values null means no bidi handling, no view-based starting visibility and a
       // type-ahead item that starts hidden.
       this(parent, resourceBundle,null,null, null, null);
    }
    
    /** 
     * This method will create contribution items. It is called as part
     * of the construction of the OiaComposite instance.
     */
    protected void createContributionItems() {
        // Each image item takes its tooltip from the plugin bundle and its icon from the plugin
        // image registry. The registry must hold the icon, since the item's width is read from it.
        secureConnectionItem = new OiaImageContributionItem("secure", //$NON-NLS-1$
                resourceBundle.getString("OIA_SECURE_CONNECTION"), //$NON-NLS-1$
                RcpUiPlugin.getDefault().getImageRegistry().get("images/secOn.gif")); //$NON-NLS-1$
        inputInhibitedItem = new OiaImageContributionItem("inputInhibited", //$NON-NLS-1$
                resourceBundle.getString("OIA_INPUT_INHIBITED"), //$NON-NLS-1$
                RcpUiPlugin.getDefault().getImageRegistry().get("images/inputInhibited.gif"));//$NON-NLS-1$
        systemLockedItem = new OiaImageContributionItem("systemLocked", //$NON-NLS-1$
                resourceBundle.getString("OIA_SYSTEM_LOCKED"), //$NON-NLS-1$
                RcpUiPlugin.getDefault().getImageRegistry().get("images/systemWait.gif")); //$NON-NLS-1$
        msgWaitingItem = new OiaImageContributionItem("msgWaiting", //$NON-NLS-1$
                resourceBundle.getString("OIA_MESSAGE_WAITING"), //$NON-NLS-1$
                RcpUiPlugin.getDefault().getImageRegistry().get("images/message.gif")); //$NON-NLS-1$
        
        asyncUpdateItem = new OiaImageContributionItem("asyncUpdate", //$NON-NLS-1$
                resourceBundle.getString("OIA_ASYNC_UPDATE_ENABLED"), //$NON-NLS-1$
                RcpUiPlugin.getDefault().getImageRegistry().get("images/asyncActive.gif")); //$NON-NLS-1$
        
        // Bidi sessions start with the overwrite-mode icon and others with insert mode; update
        // later swaps the icon to match the status info.
        if (isBidiSession()){
            inputModeItem = new OiaImageContributionItem("inputMode", //$NON-NLS-1$
                    resourceBundle.getString("OIA_OVERWRITE_MODE"), //$NON-NLS-1$
                    RcpUiPlugin.getDefault().getImageRegistry().get("images/overwriteMode.gif")); //$NON-NLS-1$
        }
        else{
            inputModeItem = new OiaImageContributionItem("inputMode", //$NON-NLS-1$
                    resourceBundle.getString("OIA_INSERT_MODE"), //$NON-NLS-1$
                    RcpUiPlugin.getDefault().getImageRegistry().get("images/insertMode.gif")); //$NON-NLS-1$
            
        }
        
        autoAdvanceItem = new OiaImageContributionItem("autoAdvance", //$NON-NLS-1$
                resourceBundle.getString("OIA_AUTO_ADVANCED_ENABLED"), //$NON-NLS-1$
                RcpUiPlugin.getDefault().getImageRegistry().get("images/autoAdvance.gif")); //$NON-NLS-1$
        // Without a transformationView or display info, these items start visible, except the
        // type-ahead field, which needs the view.
        IOiaDisplayInfo info = (transformationView == null) ? null : transformationView.getOiaDisplayInfo();
        // The bidi text is 80 characters wide and the two cursor positions 10; the field-info and
        // type-ahead items use the 40-character default.
        bidiInfoItem = new OiaTextContributionItem("bidicontrols", //$NON-NLS-1$
                resourceBundle.getString("OIA_BIDI"), //$NON-NLS-1$
                resourceBundle.getString("OIA_BIDI"), //$NON-NLS-1$
                80, info == null || info.isBidiInfoVisible());
        absoluteCursorPositionItem = new OiaTextContributionItem("absoluteCursorPosition", //$NON-NLS-1$
                resourceBundle.getString("OIA_ABSOLUTE_CURSOR_POSITION"), "will", 10, info == null || info.isAbsoluteCursorPositionVisible()); //$NON-NLS-1$ //$NON-NLS-2$
        rowColCursorPositionItem = new OiaTextContributionItem("rowColCursorPosition", //$NON-NLS-1$
                resourceBundle.getString("OIA_ROW_COLUMN_CURSOR_POSITION"), "will2", 10, info == null || info.isRowColCursorPositionVisible()); //$NON-NLS-1$ //$NON-NLS-2$
        fieldInfoItem = new OiaTextContributionItem("fieldinf", "Field information", //$NON-NLS-1$ //$NON-NLS-2$
                "", info == null || info.isFieldInfoVisible()); //$NON-NLS-1$
        typeAheadItem = new OiaTypeAheadContributionItem("typeAhead", "Type ahead data", //$NON-NLS-1$ //$NON-NLS-2$
                "", info != null && info.isTypeAheadVisible(), transformationView); //$NON-NLS-1$
    }

    /** 
     * Creates the control. It is called as part of the construction
     * of the OiaComposite instance.
     */
    protected void createControl() {
        // A single-column grid with no margins lets the status line control fill the whole width
        // of this composite.
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        setLayout(layout);

        setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // The status line control's parent is this composite, which
        // OiaTypeAheadContributionItem.fill relies on when it casts its parent's parent.
        Control control = statusLineManager.createControl(this); 

        control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Items are added in this sequence, and the bidi item only for bidi sessions.
        statusLineManager.add(typeAheadItem);
        statusLineManager.add(fieldInfoItem);
        statusLineManager.add(secureConnectionItem);
        statusLineManager.add(inputInhibitedItem);
        statusLineManager.add(systemLockedItem);
        statusLineManager.add(msgWaitingItem);
        statusLineManager.add(asyncUpdateItem);
        statusLineManager.add(inputModeItem);
        statusLineManager.add(autoAdvanceItem);
        if(isBidiSession()){
            statusLineManager.add(bidiInfoItem);
        }
        statusLineManager.add(absoluteCursorPositionItem);
        statusLineManager.add(rowColCursorPositionItem);
        // Forces the status line to refresh with all the items just added.
        statusLineManager.update(true);
        
    }
    
    /**
     * Obtain the StatusLineManager associated with this OiaComposite.
     * 
     * @return StatusLineManager instance.
     */
    public StatusLineManager getStatusLineManager() {
        return statusLineManager;
    }

    /**
     * Updates the OIA with the supplied display and status information.
     * 
     * @param newDisplayInfo
     * @param newStatusInfo
     * @return dirty flag
     * @see com.ibm.hats.rcp.ui.misc.IOperatorInformationArea#update(
     *      com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo,
     *      com.ibm.hats.rcp.ui.misc.IOiaStatusInfo)
     */
    public boolean update(IOiaDisplayInfo newDisplayInfo, IOiaStatusInfo newStatusInfo) {
        // The result is dirty when either info is new or differs by equals from the last one. A
        // null newDisplayInfo or newStatusInfo fails on the calls below.
        boolean displayInfoChanged = displayInfo == null || !displayInfo.equals(newDisplayInfo) ||
            statusInfo == null || !statusInfo.equals(newStatusInfo);

        displayInfo = newDisplayInfo;
        statusInfo = newStatusInfo;
        
        // An image item shows only when the display info allows it and the status flag is set; a
        // secure connection whose item the display info hides stays hidden.
        secureConnectionItem.setVisible(newDisplayInfo.isSecureConnectionVisible() && newStatusInfo.isSecureConnection());
        inputInhibitedItem.setVisible(newDisplayInfo.isInputInhibitedVisible() && newStatusInfo.isInputInhibited());
        systemLockedItem.setVisible(newDisplayInfo.isSystemLockedVisible() && newStatusInfo.isSystemLocked());
        msgWaitingItem.setVisible(newDisplayInfo.isMsgWaitingVisible() && newStatusInfo.isMsgWaiting());
        asyncUpdateItem.setVisible(newDisplayInfo.isAsyncUpdateVisible() && newStatusInfo.isAsyncUpdateEnabled());
        autoAdvanceItem.setVisible(newDisplayInfo.isAutoAdvanceVisible() && newStatusInfo.isAutoAdvanceEnabled());
        typeAheadItem.setVisible(newDisplayInfo.isTypeAheadVisible() && newStatusInfo.isTypeAheadEnabled());
        // Visibility of the input-mode item depends on display info alone; status only chooses the
        // insert or overwrite icon and tooltip.
        boolean visible = newDisplayInfo.isInputModeVisible();
        inputModeItem.setVisible(visible);
        if (visible) {
            if(newStatusInfo.isInsertMode())
                inputModeItem.update(RcpUiPlugin.getDefault().getImageRegistry().get("images/insertMode.gif"), //$NON-NLS-1$
                        resourceBundle.getString("OIA_INSERT_MODE")); //$NON-NLS-1$
            else
                inputModeItem.update(RcpUiPlugin.getDefault().getImageRegistry().get("images/overwriteMode.gif"), //$NON-NLS-1$
                        resourceBundle.getString("OIA_OVERWRITE_MODE")); //$NON-NLS-1$
        }
        
        // The bidi text is refreshed only in bidi sessions, matching createControl, which adds
        // that item only then.
        if(isBidiSession()){
            bidiInfoItem.update(newStatusInfo.getBIDIOia());
        }
        // Hidden cursor positions are shown as empty text rather than made invisible.
        if (newDisplayInfo.isAbsoluteCursorPositionVisible()) {
            absoluteCursorPositionItem.update(String.valueOf(newStatusInfo.getCursorPosition().getAbsolute()));
        }else{
            absoluteCursorPositionItem.update(""); //$NON-NLS-1$
        }
        
        if (displayInfo.isRowColCursorPositionVisible()) {
            // Row and column are joined with " : ", so row 5 and column 12 display as "5 : 12".
            String newText = new StringBuffer().append(newStatusInfo.getCursorPosition().
                    getRow()).append(" : ")
                    .append(newStatusInfo.getCursorPosition().getColumn()).toString();
            rowColCursorPositionItem.update(newText);
        } else {
            rowColCursorPositionItem.update(""); //$NON-NLS-1$
        }

        // Field info is only cleared here when hidden; when shown, fieldEntered sets its text.
        if (!displayInfo.isFieldInfoVisible())
            fieldInfoItem.update(""); //$NON-NLS-1$
        
        // The status line is forced to refresh only when the info changed.
        statusLineManager.update(displayInfoChanged);
        dirty = displayInfoChanged;
        return dirty;
    }
    
    /**
     * This method updates this OiaComposite instance with the newly supplied
     * status information.
     * 
     * @param newStatusInfo
     * @return dirty flag
     */
    public boolean update(IOiaStatusInfo newStatusInfo) {
        // Reuses the display info from the last two-argument update, so that update must have run
        // first.
        return update(displayInfo, newStatusInfo);
    }

    public void setVisible(boolean visible) {
        // Packs only on a real visibility change; computeSize then returns 0 x 0 while hidden, so
        // the parent can collapse the area.
        if (getVisible() != visible) {
            super.setVisible(visible);
            pack();
        }
    }

    public Point computeSize(int wHint, int hHint, boolean changed) {
        if (getVisible()) {
            return super.computeSize(wHint, hHint, changed);
        } else {
            return new Point(0,0);
        }
    }

    /**
     * This method will return the latest status information.
     * 
     * @return the oiaStatusInfo
     */
    public IOiaStatusInfo getOiaStatusInfo() {
        return statusInfo;
    }

    /**
     * This method will return the latest display information.
     * 
     * @return the oiaDisplayInfo
     */
    public IOiaDisplayInfo getOiaDisplayInfo() {
        return displayInfo;
    }

    /**
     * This method will return true if the OIA changed on the last update, false
     * otherwise.
     * 
     * @return true/false
     */
    public boolean isDirty(){
        return dirty;
    }

    /**
     * This method will reset the OIA's dirty state.
     * 
     */
    public void resetDirty() {
        dirty = false;
    }
     
    /*
      If the session's codePage is one of "420", "424" and "803" then we consider it to be a
      bidi session.
      */
    public boolean isBidiSession(){
       
        boolean flag = false;
        // A null code page counts as non-bidi, and the match ignores case.
        if(codePage !=null && (codePage.equalsIgnoreCase("420") || codePage.equalsIgnoreCase("424") ||  codePage.equalsIgnoreCase("803"))){//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            flag = true;
        }      
        
        return flag;
    }
    
    /**
     * Status line item that shows an image with a tooltip, both replaceable later.
     */
    public static class OiaImageContributionItem extends StatusLineContributionItem { 
        private String description;
        private Image image;
        private Label label = null;
        
        public OiaImageContributionItem(String id, String description, Image image) {
            // The image must be non-null, because twice its pixel width becomes the item's width
            // in characters, so a 16-pixel icon gives 32.
            super(id, false, image.getBounds().width*2);
            this.description = description;
            this.image = image;
        }
        
        public void fill(Composite parent) {
            // Builds its own label instead of the inherited text control; setImage and
            // setDescription then update this label.
            label = new Label(parent, SWT.HORIZONTAL); 
            label.setImage(image);
            label.setToolTipText(description);
        }

        public void setImage(Image newImage){
            image = newImage;
            // Before fill the label is null, and the new values are only stored for fill to use.
            if(label!=null)
                label.setImage(image);
        }
        
        public void setDescription(String newDescription){
            description = newDescription;
            if(label!=null)
                label.setToolTipText(description);
        }
        
        public void update(Image image, String description) {
            setImage(image);
            setDescription(description);
        }

        public void setVisible(boolean visible) {
            super.setVisible(visible);
        }
    }
    
    /**
     * Text item that remembers its text, so a value set before its control exists is shown by
     * fill.
     */
    public static class OiaTextContributionItem extends StatusLineContributionItem {  
        private String description;
        private String text;
        
        public OiaTextContributionItem(String id, String description,String text, boolean visible) {
            this(id, description, text, OiaComposite.DEFAULT_CHAR_WIDTH, visible);
        }

        public OiaTextContributionItem(String id, String description, String text, int widthHint, boolean visible) {  
            super(id, visible, widthHint);
            this.description = description;
            this.text = text;
        }
        
        public void fill(Composite parent) {
            // super.fill creates the text control, and setting the text afterwards shows what
            // update stored before fill.
            super.fill(parent);
            setText(text);
        }
        
        public void update(String newText){
            text= newText;
            setText(text);       
        }
    } 
    
 

    /**
     * Holds a read-only white text field for type-ahead data instead of the inherited label, and
     * blocks typing into it.
     */
    public static class OiaTypeAheadContributionItem extends StatusLineContributionItem implements KeyListener, TraverseListener {  
        private String description;
        private String text;
        private Text typeAheadText=null;
        private OiaComposite oiaComposite;
        private TransformationView view;
        
        public OiaTypeAheadContributionItem(String id,String description,String text, boolean visible, TransformationView view) {
            this(id, description, text, OiaComposite.DEFAULT_CHAR_WIDTH, visible, view);
        }

        public OiaTypeAheadContributionItem(String id, String description, String text, int widthHint, boolean visible, TransformationView view) {  
            super(id, visible, widthHint);
            this.description = description;
            this.text = text;
            this.view = view;
        }
        
        public void fill(Composite parent) {
            // The parent is the status line control, whose parent is the OiaComposite from
            // createControl.
            oiaComposite = (OiaComposite)parent.getParent();
            typeAheadText = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
            typeAheadText.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
            typeAheadText.addTraverseListener(this);
            typeAheadText.addKeyListener(this);
            // The field is sized for 30 average characters, so an average width of 7 pixels gives
            // 210.
            int columns = 30;
            int width = 0;
            GC gc = new GC(typeAheadText);
            FontMetrics fm = gc.getFontMetrics();
            width = columns * fm.getAverageCharWidth();
            // The GC is only used to measure the font and is disposed at once.
            gc.dispose();

            StatusLineLayoutData data = new StatusLineLayoutData();
            data.widthHint = width;
            typeAheadText.setLayoutData(data);
        }
        
        public void update(String newText){
            text= newText;
            setText(text);       
        }
        
        /**
         * Null until fill has run.
         */
        public Text getTypeAheadField(){
            return typeAheadText;
        }
        
        public void keyTraversed(TraverseEvent event) {
            Ras.traceEntry(CLASSNAME, "keyTraversed", new Object[] {Integer.valueOf(event.keyCode), Integer.valueOf(event.stateMask), Character.valueOf(event.character), Integer.valueOf(event.detail)});
            // Outside type-ahead mode, Tab and Shift+Tab move focus away. Inside it, those keys,
            // Escape, Return and arrow traversal are cancelled so they stay with the field, while
            // other traversals proceed.
            if(!view.isInTypeAheadMode()&&(event.detail==SWT.TRAVERSE_TAB_PREVIOUS||event.detail==SWT.TRAVERSE_TAB_NEXT))
                event.doit = true;
            else if(event.detail==SWT.TRAVERSE_TAB_PREVIOUS||event.detail==SWT.TRAVERSE_TAB_NEXT||event.detail==SWT.TRAVERSE_ESCAPE||event.detail==SWT.TRAVERSE_RETURN
                ||event.detail==SWT.TRAVERSE_ARROW_NEXT||event.detail==SWT.TRAVERSE_ARROW_PREVIOUS)
                event.doit = false;
            else{
                event.doit = true;
            }
        }
        
        public void keyPressed(KeyEvent event) {
            // Every key press beeps and is cancelled, so the user cannot edit the field's text.
            typeAheadText.getDisplay().beep();
            event.doit = false;
        }
        
        public void keyReleased(KeyEvent event) {        
        }
    } 

    /**
     * Shows the attributes of the entered field when field information is visible.
     * @param event
     */
    public void fieldEntered(FieldInfoEvent event) {
        // Requires a prior update, since displayInfo is read here; nothing changes while field
        // info is hidden.
        if(displayInfo.isFieldInfoVisible()){
            if(event!=null && event.getFieldInfo()!=null && event.getFieldInfo().getAttributes()!=null){
                List descs = event.getFieldInfo().getAttributes();

                StringBuffer buffer = new StringBuffer();

                for(Iterator it = descs.iterator();it.hasNext();){
                    // Each attribute's toString is a key in the runtime bundle, so two attributes
                    // give their two messages joined as "first, second", and an empty list gives
                    // an empty string. A missing key makes getString throw
                    // MissingResourceException.
                    buffer.append(runtimeResourceBundle.getString(it.next().toString()));
                    if(it.hasNext()){
                        buffer.append(", ");
                    }
                }
                fieldInfoItem.update(buffer.toString());
            }
            else{
                // A null event, field info or attribute list clears the text.
                fieldInfoItem.update("");
            }
        }
    }

    /**
     * Clears the field information when a field is exited.
     * @param event
     */
    public void fieldExited(FieldInfoEvent event) {
        // Only a visible item is cleared, and the text stored by update is left untouched.
        if(fieldInfoItem.isVisible()){
            fieldInfoItem.setText("");
        }
    }

    public Text getTypeAheadTextField() {
        // Delegates to the type-ahead item, which has a field only after its fill has run.
        return typeAheadItem.getTypeAheadField();
    } 
}

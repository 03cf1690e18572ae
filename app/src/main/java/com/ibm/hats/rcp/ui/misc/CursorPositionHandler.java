package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This class will handle the maintenance of the cursor position in the data model
 *
 */
public class CursorPositionHandler implements FocusListener, ModifyListener, KeyListener, MouseListener, SelectionListener {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	/** Current control */
	protected Control control;
	
	/** Data access service */
	protected IHostScreenDataAccessService dataAccessService;
	
	/** Session service */
	protected ISessionService service;
	
	/** IME Mode */
	private int IME_Mode = -1;
	
	private boolean isDBCSSession = false;
	
	private boolean isDBCSOnlyField = false;
	
	private boolean showUnprotectedSosiSpace = false;
	
	private boolean useAccentedCharacters = false;
	
	private String codepage = null;
	
	/**The start position of the control*/
	private int startPos = -1;
	
	/**
	 * Creates a new instance of this class
	 * @param dataAccessService The data access
	 * @param service The session service
	 */
	public CursorPositionHandler(IHostScreenDataAccessService dataAccessService, ISessionService service) {
		this(null, dataAccessService, service);
	}
	
	/**
	 * Creates a new instance of this class with a control
	 * @param control The control
	 * @param dataAccessService The data access
	 * @param service The session service
	 */
	public CursorPositionHandler(Control control, IHostScreenDataAccessService dataAccessService, ISessionService service) {
		
		super();
		this.dataAccessService = dataAccessService;
		this.service = service;
		setControl(control);
	}
	
	/*
	 * @see FocusListener#focusGained
	 */
	public void focusGained(FocusEvent e) 
	{
		if (e.getSource() == control)
		{
			if (IME_Mode != -1)
			{
				// -1 means no IME mode was set, and the shell's mode is then left unchanged.
				control.getShell().setImeInputMode(IME_Mode);
			}
			// In a DBCS-only field that shows only the single SO/SI placeholder space, the caret
			// is placed after it.
			if (control instanceof Text && isDBCSOnlyField && showUnprotectedSosiSpace && " ".equals(((Text)control).getText())) //$NON-NLS-1$
			{
				((Text)control).setSelection(1);
			}
			updateCursorPosition(control);
		}
	}
	
	/*
	 * @see FocusListener#focusLost
	 */
	public void focusLost(FocusEvent e) {}
	
	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) 
	{
		if (e.getSource() == control)
		{
			updateCursorPosition(control);
		}
	}
	
	/*
	 * @see KeyListener#keyPressed
	 */
	public void keyPressed(KeyEvent e) {}
	
	/*
	 * @see KeyListener#keyReleased
	 */
	public void keyReleased(KeyEvent e)
	{
		if(e.getSource() == control)
		{	
			updateCursorPosition(control);
		}
		// Never cancels the key.
		e.doit = true;
	}

    /**
     * The mouse double-click action to process mouse double-click on this control.  
     * @param e The MouseEvent
     */
    public void mouseDoubleClick(MouseEvent e) {}	
    
    /**
     * The mouse down action to process mouse down on this control.  
     * @param e The MouseEvent
     */
    public void mouseDown(MouseEvent e) {}	
	
	/**
	 * The mouse up action to process mouse up on this control.  
	 * @param e The MouseEvent
	 */
	public void mouseUp(MouseEvent e) 
	{
		if (e.getSource() == control)
		{
			updateCursorPosition(control);
		}
	}	
	
	/**
	 * Required by the SelectionListener interface.
	 * @param e - SelectionEvent
	 */
	public void widgetDefaultSelected(SelectionEvent e) {}
	
	/**
	 * Required by the SelectionListener interface.
	 * @param e - SelectionEvent
	 */
	public void widgetSelected(SelectionEvent e) {
		
		if (e.getSource() == control)
		{
			updateCursorPosition(control);
		}
	}
	
	/**
	 * Updates the position of the cursor in the data model
	 * @param control the control to update the position for
	 */
	protected void updateCursorPosition(Control control)
	{
		if (dataAccessService == null)
		{
			return;
		}
		
		int newCursorPos = calculateCursorPosition(control);
		
		// -1 means no start position is known, so the model's cursor is left unchanged.
		if (newCursorPos != -1) {
			dataAccessService.setCursorPosition(newCursorPos);
		}
		
		int newCaretPos = calculateCaretPosition(control);
		
		// The caret is reported separately only when it differs from the cursor, which happens
		// when the caret is at the text limit; otherwise -1 is sent.
		if (newCaretPos != newCursorPos)
		{
			dataAccessService.setCaretPosition(newCaretPos);
		}
		else
		{
			dataAccessService.setCaretPosition(-1);
		}
	}
	
	/**
	 * @param control the control
	 * @return the component's start position
	 */
	protected int getStartPosition(Control control)
	{
		int ret = -1;
		
		if (null != control)
		{
			Object obj = control.getData("componentElement"); //$NON-NLS-1$
			
			// The start position comes from the FieldComponentElement stored under
			// "componentElement"; other controls get -1.
			if (null != obj && obj instanceof FieldComponentElement)
			{
				ret = ((FieldComponentElement)obj).getStartPos();
			}
		}
		
		return ret;
	}
	
	/**
	 * Calculates the control's cursor position 
	 * @param control the control to get the cursor position for
	 * @return the calculated position
	 */
	protected int calculateCursorPosition(Control control) 
	{
		if (startPos != -1 && control instanceof Text)
		{
			Text text = (Text)control;
			
			if (control instanceof RCVisualText)
			{
				boolean isRtlField = (text.getStyle() & SWT.RIGHT_TO_LEFT) != 0;
				boolean isRightAlignedField = ((RCVisualText)text).isAlignmentRight();
				boolean isRtlScreen = ((RCVisualText)text).isScreenRtl();
				int position = text.getCaretPosition();
				
				// Mirrors the caret when the field direction or alignment disagrees with the
				// screen direction.
				if (isRtlScreen != isRtlField || isRtlScreen != isRightAlignedField)
				{
					int textLength =  (isRtlScreen != isRightAlignedField) ? text.getTextLimit() : text.getCharCount();
					
					if (isRtlScreen != isRtlField) {
						// For example, with a limit of 10 and the caret at 3, the position is 10 -
						// 3 - 1 = 6; the result is kept at 0 or more.
						position = Math.max(0, textLength - position - 1);
					}
					
					return startPos + position;
				}
			}
			
			if (isDBCSSession)
			{
				// Counts host bytes: a DBCS character takes 2 and any other character takes 1.
				String sb = text.getText().substring(0, text.getCaretPosition());
				int length = 0;
				
				for(int i=0;i < sb.length();i++)
				{
					if (Util.isDBCSChar(sb.charAt(i), codepage, false, useAccentedCharacters))
					{
			    			length = length+2;
					}
					else
					{
			    			length = length+1;
					}
				}
				
				// For codepages 1390 and 1399, 2 is subtracted for each adjacent pair that
				// Util.isSurrogate accepts.
				if ("1399".equals(codepage) || "1390".equals(codepage)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					char [] chars = sb.toCharArray();
				
					for (int i = 0; i < chars.length; i++) {
						if (i+1 < chars.length && Util.isSurrogate(chars[i], chars[i+1])) {
							length = length - 2;
						}
					}
				}
				
				// A caret at the limit is past the last host cell, so the cursor is pulled back
				// onto the last cell.
				if (text.getCaretPosition() == text.getTextLimit())
				{
					return startPos + length - 1;
				}
		    		
				return startPos + length;
			}
			
			if (text.getCaretPosition() == text.getTextLimit())
			{	
				// For example, a start of 100 and a limit of 5 with the caret at 5 gives 104, not
				// 105.
				return startPos + text.getCaretPosition() - 1;	
			}

			return startPos + text.getCaretPosition();	
		}
		
		return startPos;
	}

	/**
	 * Calculates the control's caret position 
	 * @param control the control to get the cursor position for
	 * @return the calculated position
	 */
	protected int calculateCaretPosition(Control control) 
	{
		if (startPos != -1 && control instanceof Text)
		{
			return startPos + ((Text)control).getCaretPosition();
		}
		
		return startPos;
	}
	
	/**
	 * Sets the control for this handler
	 * @param control the control
	 */
	public void setControl(Control control)
	{
		// The same control is not re-registered, and null is ignored, so the old control keeps its
		// listeners.
		if (control != this.control)
		{
			if (null != control)
			{
				this.control = control;			
				control.addFocusListener(this);
				control.addKeyListener(this);
				control.addMouseListener(this);
			//Add SelectionListener to inform DAService for cursor position when
			//move cursor using arrow key(move text up-and-down, left-and-right)
				if (control instanceof Text)
				{
					((Text)control).addSelectionListener(this);
				}
				// The start position is cached once per control; a later change to its component
				// element is not seen.
				startPos = getStartPosition(control);
			}
		}
	}
	
	/**
	 * @param ime - IME setting
	 */
	public void setIME (int ime){
		IME_Mode = ime;
	}	
	
	public void setDBCSSession(boolean flag)
	{
		isDBCSSession = flag;
	}
	
	public void setDBCSOnlyField(boolean flag)
	{
		isDBCSOnlyField = flag;
		// Needs a non-null data access service, unlike updateCursorPosition.
		dataAccessService.setDBCSOnlyField(flag);
	}
	
	public void setShowUnprotectedSosiSpace(boolean flag)
	{
	    showUnprotectedSosiSpace = flag;
		dataAccessService.setShowUnprotectedSosiSpace(flag);
	}
	
	public void setAccentedCharacters(boolean flag)
	{
	    useAccentedCharacters = flag;
	}
	
	public void setCodePage(int codepage)
	{
		this.codepage = Integer.toString(codepage);
	}
}

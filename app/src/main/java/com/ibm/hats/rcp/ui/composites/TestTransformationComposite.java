/*
 * Hosts a live host terminal session and redraws itself from the host's presentation space (PS).
 * The constructor opens a Session from the application's default connection properties, registers
 * this composite for PS and communication events, chooses colours from the template, and starts
 * communication later on the UI thread. Every PS event stores the latest PS; a full-screen update
 * notifies screen-changed listeners and then, on the UI thread, disposes all child controls and
 * lays the composite out again. Edits to Text fields are collected in changedFields. Function keys
 * are mapped to aid-key strings, and on Enter or Ctrl the edited text is first written into
 * lastPS; each aid key is then sent to lastPS after the aid-key listeners have been notified.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayout;
import com.ibm.hats.rcp.ui.script.AidKeyPressedEvent;
import com.ibm.hats.rcp.ui.script.IAidKeyPressedListener;
import com.ibm.hats.rcp.ui.script.IScreenChangedListener;
import com.ibm.hats.rcp.ui.script.ScreenChangedEvent;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IViewPart;

public class TestTransformationComposite extends Composite
	implements
			CommListener,
			PSListener,
			ModifyListener,
			KeyListener,
			FocusListener
{
	
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007."; //$NON-NLS-1$
	private Session session;
	/**
	 * The PS from the most recent PSEvent. keyPressed writes field text and sends keys to it.
	 */
	private ECLPS lastPS;

	public static int[] fgColors =
		null;
	public static int[] fgColors1 = { 1, 9, 5, 13, 3, 11, 7, 1, 15 };
	public static int[] fgColors2 = { 2, 10, 6, 14, 4, 12, 8, 2, 15 };

	/**
	 * Created lazily by modifyText or addChangedFields and reset to null on each full redraw. Only
	 * the Text entries are written to the host on Enter.
	 */
	private List changedFields = null;

	protected RenderingSet renderingSet;
	protected Application app;
	/**
	 * True only when the application template equals "ClassicTerminal.jsp" exactly. It is passed
	 * to rendering as the string "true" or "false".
	 */
	public boolean classicLook = false;
	private IViewPart parentView;

	public TestTransformationComposite(
		final Composite parent,
		int style,
		final Application app,
		final IViewPart parentView)
	{
		// A vertical scroll bar is always added to the style the caller passes.
		super(parent, style | SWT.V_SCROLL);
		this.parentView = parentView;
		Properties props = app.getDefaultHostConnection().getHODProperties();
		System.out.println(props);
		Hashtable properties = new Hashtable();
		// If Session construction fails, the exception is only printed and construction goes on.
		try
		{
			session = new Session(props);
			session.addPSListener(this);
			session.addCommListener(this);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		if (app.getTemplate().equals("ClassicTerminal.jsp"))
		{
			classicLook = true;
			setBackground(new Color(getDisplay(), 40, 40, 40));
			setForeground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		}
		else
		{
			classicLook = false;
			setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
			setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
		}
		this.app = app;
		renderingSet = app.getDefaultRenderingSet(app.getDefaultRenderingSetName());
		ScreenGridLayout layout=new ScreenGridLayout();
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		addKeyListener(this);
		// The runnable runs later on the UI thread, so the listener lists assigned below already
		// exist when startCommunication is called.
		getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					session.startCommunication();
				}
			});
		screenChangedListeners = new ListenerList();
		aidKeyListeners = new ListenerList();
	}

	public void CommEvent(CommEvent e)
	{
	}

	/**
	 * Listeners are notified on the thread that delivers the event. syncExec then blocks that
	 * thread until the UI thread has finished rebuilding the controls.
	 */
	public void PSEvent(final PSEvent event)
	{
		final TestTransformationComposite c = this;
		lastPS = event.getPS();
		// only a full 24x80 screen update triggers a re-render
		if (event.getStart() == 1 && event.getEnd() == 1920)
		{
			fireScreenChangedEvent();
			try
			{
				getDisplay().syncExec(new Runnable()
					{
						public void run()
						{
							int controlsCreated = 0;
							HostScreen hs = new HostScreen();
							hs.resetToECLPS(event.getPS());
							// The region spans the whole screen, from row 1, column 1 to the row
							// and column counts of the screen.
							BlockScreenRegion menuArea = new BlockScreenRegion(
								1,
								1,
								hs.getSizeRows(),
								hs.getSizeCols());
							// Context passed to rendering: this class's loader, the look flag as a
							// string, and the owning view.
							Hashtable contextAttributes = new Hashtable();
							contextAttributes.put(
								"classLoader",
								c.getClass().getClassLoader());
							contextAttributes.put(
								"classicLook",
								classicLook + "");
							contextAttributes.put(
								"view",
								parentView);
							Hashtable assistHashtable = new Hashtable();
							Control[] controls = c.getChildren();
							// Every control from the previous screen is disposed, so no stale
							// fields remain.
							for (int i = 0; i < controls.length; i++)
							{
								controls[i].dispose();
							}
							ToolBar toolbar = null;
							//clear command id's
							if (toolbar != null)
							{
								ToolItem[] items = toolbar.getItems();
								for (int i = 0; i < items.length; i++)
									items[i].dispose();
							}
							DefaultRenderingEngine engine = null;
							engine.renderHTML();
							// Edits made on the previous screen are dropped, so they are never
							// written over the new screen.
							changedFields = null;
							Text focusField = null;
							int labelCount = 0;
							int textCount = 0;
							controls = c.getChildren();
							for (int i = 0; i < controls.length; i++)
								if (controls[i] instanceof Label)
									labelCount++;
								else if (controls[i] instanceof Text)
								{
									textCount++;
								}
							// Resizes and lays out the composite for the new children.
							// setCursor(null) clears the wait cursor that keyPressed sets.
							c.pack(true);
							c.layout(true);
							c.setCursor(null);
						}
					});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Duplicates are kept, so a field that fires several modify events is written several times on
	 * Enter, each time with its current text.
	 */
	public void modifyText(ModifyEvent e)
	{
		if (changedFields == null)
			changedFields = new ArrayList();
		changedFields.add(e.getSource());
	}
	
	public void addChangedFields(Object object){
		if (changedFields == null)
			changedFields = new ArrayList();
		changedFields.add(object);
	}

	/**
	 * Only Enter, Ctrl, F1 to F12, Esc, Page Down and Page Up produce a key; any other key leaves
	 * key null and nothing is sent.
	 */
	public void keyPressed(KeyEvent e)
	{
		String key = null;
		if (e.keyCode == SWT.CR || e.keyCode == SWT.CTRL)
		{
			if (changedFields != null)
			{
				// This composite gets no PS events while the field text is written into lastPS.
				session.removePSListener(this);
				Iterator it = changedFields.iterator();
				while (it.hasNext())
				{
					Control c = (Control) it.next();
					if (c instanceof Text)
					{
						Text text = (Text) c;
						// Each Text in the list must carry a FieldComponentElement as its data, or
						// the cast throws.
						FieldComponentElement fce =
							(FieldComponentElement) c.getData();
						BlockScreenRegion consumedArea = (BlockScreenRegion) fce.getConsumedRegion();
						try
						{
							// The text is written at the field's start position in the PS. A
							// failure is printed and the remaining fields are still written.
							lastPS.SetText(text.getText(), fce.getStartPos());
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
				session.addPSListener(this);
			}
			key = "[enter]";
		}
		else if (e.keyCode >= SWT.F1 && e.keyCode <= SWT.F12)
		{
			// For F5, the difference from F1 is 4, which gives 5 and so "[pf5]".
			key = "[pf" + ((e.keyCode - SWT.F1) + 1) + "]";
		}
		else if (e.keyCode == SWT.ESC)
		{
			key = "[clear]";
		}
		else if (e.keyCode == SWT.PAGE_DOWN)
		{
			key = "[pagedn]";
		}
		else if (e.keyCode == SWT.PAGE_UP)
		{
			key = "[pageup]";
		}
		try
		{
			if (key != null)
			{
				// The wait cursor stays until the next full-screen redraw clears it.
				setCursor(getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
				// Aid-key listeners are notified before the key is sent, with this composite
				// detached from PS events meanwhile. The listener is re-added even if an exception occurs.
				session.removePSListener(this);
				try
				{
					fireAidKeyPressedEvent(key);
					lastPS.SendKeys(key);
				}
				finally
				{
					session.addPSListener(this);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void keyReleased(KeyEvent e)
	{
	}

	/**
	 * A focused Text field is shown on dark gray. focusLost gives it its parent's background
	 * again.
	 */
	public void focusGained(org.eclipse.swt.events.FocusEvent e)
	{
		if (e.getSource() instanceof Text)
		{
			Text t = (Text) e.getSource();
			t.setBackground(t.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		}
	}

	public void focusLost(org.eclipse.swt.events.FocusEvent e)
	{
		if (e.getSource() instanceof Text)
		{
			Text t = (Text) e.getSource();
			t.setBackground(t.getParent().getBackground());
		}
	}

	/**
	 * Recursively gives c and every descendant control the same background colour. A null
	 * composite is ignored.
	 */
	public static void setBackground(Composite c, Color color)
	{
		if (c != null)
		{
			c.setBackground(color);
			Control[] children = c.getChildren();
			for (int i = 0; i < children.length; i++)
			{
				children[i].setBackground(color);
				if (children[i] instanceof Composite)
					setBackground((Composite) children[i], color);
				else if (children[i] instanceof Label)
					children[i].setBackground(color);
			}
		}
	}

	public void paintControl(PaintEvent pe)
	{
	}
	
	private ListenerList screenChangedListeners;

	public void addScreenChangedListener(IScreenChangedListener listener)
	{
		screenChangedListeners.add(listener);
	}
	
	public void removeScreenChangedListener(IScreenChangedListener listener)
	{
		screenChangedListeners.remove(listener);
	}
	
	private void fireScreenChangedEvent()
	{
		ScreenChangedEvent event = new ScreenChangedEvent(this);
		// getListeners returns an array snapshot, so a listener can remove itself during
		// notification without disturbing the loop.
		Object[] objs = screenChangedListeners.getListeners();
		for (int i=0; i<objs.length; i++)
		{
			IScreenChangedListener listener = (IScreenChangedListener)objs[i];
			listener.screenChanged(event);
		}
	}

	
	private ListenerList aidKeyListeners;

	public void addAidKeyListener(IAidKeyPressedListener listener)
	{
		aidKeyListeners.add(listener);
	}

	public void removeAidKeyListener(IAidKeyPressedListener listener)
	{
		aidKeyListeners.remove(listener);
	}

	/**
	 * Listeners run synchronously before the key is sent. If one throws, SendKeys is skipped and
	 * keyPressed prints the exception.
	 */
	private void fireAidKeyPressedEvent(String key) {
		AidKeyPressedEvent event = new AidKeyPressedEvent(key);
		Object[] objs = aidKeyListeners.getListeners();
		for (int i=0; i<objs.length; i++)
		{
			IAidKeyPressedListener listener = (IAidKeyPressedListener)objs[i];
			listener.keyPressed(event);
		}
	}

}

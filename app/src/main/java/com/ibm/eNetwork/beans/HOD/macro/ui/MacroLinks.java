/*
 * A panel for editing, per macro screen, which other screens may follow it and how long to wait
 * for them. setMacro stores the macro's screens, fills the screen chooser and, from the chosen
 * screen, the two lists: possible screens on the left and linked next screens on the right.
 * Choosing another screen refills the lists, the arrow buttons move one name between them and
 * update the screen's next-screen set, and a committed timeout is parsed before it is stored.
 * Transient screens are shown with a suffix that is stripped before any lookup by name.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroLinks extends HPanel implements ActionListener, ItemListener, MacroGUIUpdateListener
{

	/**
	 * Same value as the field id given to txtTimeout and tested in commitData.
	 */
	private final int FLD_TXTTIMEOUT = 0x12c;
	protected MacroStatusBar pSB;
	protected MacroScreens macScrns;
	private NCoDMsgLoader nls;
	/**
	 * Display name to preselect the next time the chooser is filled; empty until SelectScreenId
	 * sets it.
	 */
	private String firstSel;
	/**
	 * Appended to every transient screen's name in the chooser and both lists; lastIndexOf on this
	 * text recovers the plain name.
	 */
	private String strTransientSuffix;
	private GridBagLayout gbLayout;
	private GridBagConstraints gbc = new GridBagConstraints();
	private Insets gbcInsets = new Insets(2, 2, 2, 2);
	private HODChoice chcScrnId;
	private MacroGUITextField txtTimeout;
	private HList lstDefScrns;
	private HList lstNxtScrns;
	private ImageButton btnMakeNxt;
	private ImageButton btnMakeDef;
	/**
	 * Set true by any item event or commit, and cleared by setMacro.
	 */
	protected boolean changed;
	/**
	 * Variables that timeout expressions are parsed against; only available after setMacro.
	 */
	private MacroVariables macVars;

	/**
	 * Reuses the single shared gbc, so every property is reset on each call; zero weights mean no
	 * cell takes extra space when the panel grows.
	 */
	private void addComponent(Component component, int gridx, int gridy, int gridwidth, int gridheight,
			int fill, int anchor)
	{
		gbc.fill = fill;
		gbc.weightx = 0.0D;
		gbc.weighty = 0.0D;
		gbc.insets = gbcInsets;
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.anchor = anchor;
		gbLayout.setConstraints(component, gbc);
		add(component);
	}

	public MacroLinks(MacroStatusBar macrostatusbar, NCoDMsgLoader ncodmsgloader)
	{
		pSB = macrostatusbar;
		nls = ncodmsgloader;
		firstSel = new String("");
		// Built from localized text, for example a suffix " (T)" makes a transient screen "Menu"
		// display as "Menu (T)".
		strTransientSuffix = " (" + nls.get("KEY_MACGUI_CK_TRANSIENT") + ")";
		initML();
	}

	private void initML()
	{
		gbLayout = new GridBagLayout();
		chcScrnId = new HODChoice(250, false);
		// Starts at "10000" and carries the 0x12c id; registering this panel as listener routes
		// the field's commits to commitData with that id.
		txtTimeout = new MacroGUITextField("10000", 256, 0x12c, false, false, nls);
		txtTimeout.setColumns(8);
		txtTimeout.addMacroGUIUpdateListener(this);
		lstDefScrns = new HList(12);
		lstNxtScrns = new HList(12);
		BaseEnvironment baseenvironment = Environment.createEnvironment();
		Image image = baseenvironment.getImage("heleft.gif");
		btnMakeDef = new ImageButton(image, nls.get("KEY_MACGUI_BTN_LEFT"), null, "", null, 0);
		btnMakeDef.showText(false);
		btnMakeDef.setFocusTraversable(true);
		btnMakeDef.setToolTipText(nls.get("KEY_MACGUI_BTN_LEFT_DESC"));
		Image image1 = baseenvironment.getImage("heright.gif");
		btnMakeNxt = new ImageButton(image1, nls.get("KEY_MACGUI_BTN_RIGHT"), null, "", null, 0);
		btnMakeNxt.showText(false);
		btnMakeNxt.setFocusTraversable(true);
		btnMakeNxt.setToolTipText(nls.get("KEY_MACGUI_BTN_RIGHT_DESC"));
		btnMakeNxt.addActionListener(this);
		btnMakeDef.addActionListener(this);
		chcScrnId.addItemListener(this);
		setLayout(gbLayout);
		HLabel hlabel = new HLabel(nls.get("KEY_MACGUI_LBL_SCREENID"));
		hlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_SCREENID"));
		hlabel.createAssociation(chcScrnId);
		// Fill 0 is NONE and anchor 17 is WEST in GridBagConstraints.
		addComponent(hlabel, 0, 0, 1, 1, 0, 17);
		// Gridwidth 0 is REMAINDER, so the chooser spans the rest of the first row.
		addComponent(chcScrnId, 1, 0, 0, 1, 0, 17);
		HLabel hlabel1 = new HLabel(nls.get("KEY_MACGUI_LBL_TIMEOUT"));
		hlabel1.setAccessDesc(nls.get("KEY_MACGUI_LBL_TIMEOUT"));
		hlabel1.createAssociation(txtTimeout);
		txtTimeout.setAccessDesc(nls.get("KEY_MACGUI_LBL_TIMEOUT_MS"));
		addComponent(hlabel1, 0, 1, 1, 1, 0, 17);
		addComponent(txtTimeout, 1, 1, 1, 1, 0, 17);
		addComponent(new HLabel(nls.get("KEY_MACGUI_LBL_MILLISECONDS")), 2, 1, 1, 1, 0, 17);
		// Empty labels act as spacers that hold their grid rows open.
		addComponent(new HLabel(""), 0, 2, 1, 1, 0, 17);
		HLabel hlabel2 = new HLabel(nls.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
		hlabel2.setAccessDesc(nls.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
		addComponent(hlabel2, 0, 3, 1, 1, 0, 17);
		HLabel hlabel3 = new HLabel(nls.get("KEY_MACGUI_LBL_NXT_SCREENS"));
		hlabel3.setAccessDesc(nls.get("KEY_MACGUI_LBL_NXT_SCREENS"));
		addComponent(hlabel3, 2, 3, 1, 1, 0, 17);
		lstDefScrns.setAccessName(nls.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
		lstDefScrns.setAccessDesc(nls.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
		lstNxtScrns.setAccessName(nls.get("KEY_MACGUI_LBL_NXT_SCREENS"));
		lstNxtScrns.setAccessDesc(nls.get("KEY_MACGUI_LBL_NXT_SCREENS"));
		// Both lists span rows 4 to 10 with fill BOTH, in columns 0 and 2, leaving column 1 for
		// the arrow buttons at rows 7 and 8.
		addComponent(lstDefScrns, 0, 4, 1, 7, 1, 17);
		addComponent(lstNxtScrns, 2, 4, 1, 7, 1, 17);
		lstDefScrns.setPreferredSize(new Dimension(182, 208));
		lstNxtScrns.setPreferredSize(new Dimension(182, 208));
		addComponent(new HLabel(""), 0, 5, 1, 1, 0, 17);
		addComponent(new HLabel(""), 0, 6, 1, 1, 0, 17);
		// Fill 2 is HORIZONTAL and anchor 10 is CENTER, so the buttons stretch across the middle
		// column.
		addComponent(btnMakeNxt, 1, 7, 1, 1, 2, 10);
		addComponent(btnMakeDef, 1, 8, 1, 1, 2, 10);
		pSB.setSBMsg(nls.get("KEY_MACGUI_SB_LINKS"));
	}

	/**
	 * Partitions every screen in macScrns: names contained in the given next-screen set go to the
	 * right list, all others to the left, each with the transient suffix where it applies. Lists
	 * are re-enabled here because the transient path disables them; macScrns must already be set.
	 */
	protected void fillNextScreens(MacroNextScreens macronextscreens)
	{
		lstDefScrns.removeAll();
		lstNxtScrns.removeAll();
		lstNxtScrns.setEnabled(true);
		lstDefScrns.setEnabled(true);
		int i = macScrns.size();
		for (int j = 0; j < i; j++)
		{
			MacroScreen macroscreen = macScrns.get(j);
			String s = macroscreen.getName();
			if (macronextscreens.containsName(s))
			{
				String transientRaw = macroscreen.isTransientRaw();
				if (transientRaw != null && transientRaw.equalsIgnoreCase("true"))
					s = s + strTransientSuffix;
				lstNxtScrns.add(s);
				continue;
			}
			s = macroscreen.getName();
			String transientRaw = macroscreen.isTransientRaw();
			if (transientRaw != null && transientRaw.equalsIgnoreCase("true"))
				s = s + strTransientSuffix;
			lstDefScrns.add(s);
		}
	}

	/**
	 * Refills the chooser from the given screens, then shows the chosen screen's links and
	 * timeout; with no screens, both lists and the timeout are cleared instead.
	 */
	public void fillScreenIdList(MacroScreens macroscreens)
	{
		chcScrnId.removeAll();
		int i = macroscreens.size();
		for (int j = 0; j < i; j++)
		{
			MacroScreen macroscreen = macroscreens.get(j);
			String s = new String(macroscreen.getName());
			String transientRaw = macroscreen.isTransientRaw();
			if (transientRaw != null && transientRaw.equalsIgnoreCase("true"))
				s = s + strTransientSuffix;
			chcScrnId.add(s);
		}
		if (i > 0)
		{
			// Tries to select the stored firstSel name, then reads whichever item the chooser
			// holds as selected.
			chcScrnId.selectWithFireEvents(firstSel);
			String selectedName = new String(chcScrnId.getHSelectedItem());
			// Strip the transient marker to get the real screen name
			int suffixIndex = selectedName.lastIndexOf(strTransientSuffix);
			// For example "Menu (T)" becomes "Menu"; a name without the suffix is used as is.
			if (suffixIndex != -1)
				selectedName = selectedName.substring(0, suffixIndex);
			MacroScreen selectedScreen = macroscreens.getByName(selectedName);
			if (selectedScreen != null)
			{
				MacroNextScreens macronextscreens = selectedScreen.getNextScreens();
				String selectedTransientRaw = selectedScreen.isTransientRaw();
				// A transient screen gets no links here: both lists hold one not-applicable entry
				// and are disabled.
				if (selectedTransientRaw != null && selectedTransientRaw.equalsIgnoreCase("true"))
				{
					lstDefScrns.removeAll();
					lstNxtScrns.removeAll();
					lstNxtScrns.add(nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
					lstDefScrns.add(nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
					lstNxtScrns.setEnabled(false);
					lstDefScrns.setEnabled(false);
				}
				else
				{
					fillNextScreens(macronextscreens);
				}
				// The raw timeout text is shown, so an expression stays visible as written.
				txtTimeout.setText(macronextscreens.getTimeoutRaw());
			}
		}
		else
		{
			lstDefScrns.removeAll();
			lstNxtScrns.removeAll();
			txtTimeout.setText("");
		}
	}

	/**
	 * Only records the name; it takes effect on the next fillScreenIdList call.
	 */
	public void SelectScreenId(String s)
	{
		firstSel = new String(s);
	}

	/**
	 * macScrns is assigned before filling because fillNextScreens reads it, and changed is cleared
	 * after filling so any flag raised while populating is dropped.
	 */
	public void setMacro(MacroScreens macroscreens)
	{
		macScrns = macroscreens;
		fillScreenIdList(macScrns);
		changed = false;
		macVars = macroscreens.getVariables();
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		ImageButton imagebutton = null;
		Object obj = actionevent.getSource();
		if (obj instanceof ImageButton)
		{
			imagebutton = (ImageButton) actionevent.getSource();
			String selectedId = chcScrnId.getHSelectedItem();
			if (selectedId == null)
				return;
			MacroScreen macroscreen = macScrns.getByName(selectedId);
			String selectedItem;
			int suffixIndex;
			// The left arrow unlinks the selected next screen and the right arrow links the
			// selected possible screen; an empty or missing selection does nothing.
			if (imagebutton == btnMakeDef)
			{
				selectedItem = lstNxtScrns.getSelectedItem();
				if (selectedItem != null && selectedItem.length() > 0)
				{
					String screenName = new String(selectedItem);
					suffixIndex = selectedItem.lastIndexOf(strTransientSuffix);
					if (suffixIndex != -1)
						screenName = selectedItem.substring(0, suffixIndex);
					// The model is updated first through the plain name, then the displayed
					// string, suffix included, is moved between the lists unchanged.
					macroscreen.removeNextScreen(macScrns.getByName(screenName));
					lstNxtScrns.remove(selectedItem);
					lstDefScrns.add(selectedItem);
				}
			}
			else if (imagebutton == btnMakeNxt)
			{
				selectedItem = lstDefScrns.getSelectedItem();
				if (selectedItem != null && selectedItem.length() > 0)
				{
					String screenName = new String(selectedItem);
					suffixIndex = selectedItem.lastIndexOf(strTransientSuffix);
					if (suffixIndex != -1)
						screenName = selectedItem.substring(0, suffixIndex);
					macroscreen.addNextScreen(macScrns.getByName(screenName));
					lstDefScrns.remove(selectedItem);
					lstNxtScrns.add(selectedItem);
				}
			}
		}
	}

	/**
	 * Any item event marks the panel changed, even one whose source is not the chooser.
	 */
	public void itemStateChanged(ItemEvent itemevent)
	{
		changed = true;
		HODChoice hodchoice = null;
		Object obj = itemevent.getSource();
		if (obj instanceof HODChoice)
		{
			hodchoice = (HODChoice) itemevent.getSource();
			if (hodchoice == chcScrnId)
			{
				String s = new String(chcScrnId.getHSelectedItem());
				int i = s.lastIndexOf(strTransientSuffix);
				// Strips the transient suffix the same way as fillScreenIdList; if no screen has
				// that name, the lists and timeout are left as they are.
				if (i != -1)
					s = s.substring(0, i);
				MacroScreen macroscreen = macScrns.getByName(s);
				if (macroscreen != null)
				{
					MacroNextScreens macronextscreens = macroscreen.getNextScreens();
					String transientRaw = macroscreen.isTransientRaw();
					if (transientRaw != null && transientRaw.equalsIgnoreCase("true"))
					{
						lstDefScrns.removeAll();
						lstNxtScrns.removeAll();
						lstNxtScrns.add(nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
						lstDefScrns.add(nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
						lstNxtScrns.setEnabled(false);
						lstDefScrns.setEnabled(false);
					}
					else
					{
						fillNextScreens(macronextscreens);
					}
					txtTimeout.setText(macronextscreens.getTimeoutRaw());
				}
			}
		}
	}

	/**
	 * Handles commits from the timeout field; any other id only sets changed.
	 */
	public void commitData(int i)
	{
		changed = true;
		if (i == 0x12c)
		{
			MacroNextScreens macronextscreens = null;
			String s = new String(chcScrnId.getHSelectedItem());
			int j = s.lastIndexOf(strTransientSuffix);
			if (j != -1)
				s = s.substring(0, j);
			MacroScreen macroscreen = macScrns.getByName(s);
			if (macroscreen != null)
				macronextscreens = macroscreen.getNextScreens();
			MacroEvaluableIntf macroevaluableintf = null;
			String timeoutText = new String(txtTimeout.getText());
			MacroExpressionParser macroexpressionparser = new MacroExpressionParser(macVars, timeoutText, 1);
			try
			{
				macroevaluableintf = macroexpressionparser.createEvaluable();
				// Expressions flagged dynamic are accepted without a check, while a static value
				// must convert to an integer; a NumberFormatException is rethrown as
				// VariableException so both failures take the same revert path.
				if (!macroevaluableintf.isDynamic())
					try
					{
						macroevaluableintf.toInteger();
					}
					catch (NumberFormatException numberformatexception)
					{
						throw new VariableException(nls.get("MACRO_INVALID_VALUE"));
					}
			}
			catch (VariableException variableexception)
			{
				// Reverts to the screen's stored raw timeout, or empty text if no screen matched,
				// reports the error, refocuses the field and returns without storing anything.
				String revertValue = "";
				if (macronextscreens != null)
					revertValue = macronextscreens.getTimeoutRaw();
				txtTimeout.setText(revertValue);
				showError(nls.get("KEY_MACGUI_LBL_TIMEOUT") + " -- " + variableexception.getMessage() + " -- "
						+ nls.get("MACRO_REVERT_VALUE", revertValue), this);
				txtTimeout.requestFocus();
				return;
			}
			// Stores the parsed evaluable, not the text; if no screen matched, the parsed value is
			// discarded.
			if (macronextscreens != null)
				macronextscreens.setTimeout(macroevaluableintf);
		}
	}

	/**
	 * Uses the frame that holds obj as the dialog's owner, or a new HFrame when none is found,
	 * then shows s in a single label inside a centered modal error dialog.
	 */
	private void showError(String s, Object obj)
	{
		Frame frame = AWTUtil.findParentFrame((Component) obj);
		if(frame == null) 
		frame = new HFrame();
		MacroDialog macrodialog = new MacroDialog((HFrame) frame, nls.get("KEY_ERROR"), 1, false, true);
		HPanel hpanel = new HPanel();
		hpanel.add(new HLabel(s));
		macrodialog.setModal(true);
		macrodialog.setMainPanel(hpanel);
		macrodialog.pack();
		AWTUtil.center(macrodialog);
		macrodialog.display();
	}
}

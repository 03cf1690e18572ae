/*
 * Builds an input field for macro strings that turns key presses into bracketed host command
 * tokens such as [enter] or [pf13], plus a drop-down arrow button that inserts further commands
 * from a menu. A static table maps each key and modifier pair to its token. keyPressed inserts the
 * mapped token and cancels the key, while Backspace just after a known token first selects the
 * whole token. keyTraversed keeps Return, Escape, Tab and arrow traversal inside the field, so
 * those keys reach keyPressed. setHandleKeystrokes turns this handling and the button on or off.
 */
package com.ibm.hats.vme.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.VmeFigureUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class MacroInputStringText extends Composite implements KeyListener,
		TraverseListener, SelectionListener
{
	private Text stringText;
	private Button insertCommandButton;

	/**
	 * Maps KeySequence keys to token strings; it is filled once in the static block and shared by
	 * all instances.
	 */
	private static Hashtable commands = new Hashtable();

	/**
	 * Tokens with no key binding that Backspace still treats as whole units: the common HOD
	 * commands plus [enterreset].
	 */
	private static List otherPossibleCommands;

	private boolean handleKeystrokes;

	static {
		int i;
		// F1 to F12 map to [pf1] to [pf12], since SWT's function key codes are consecutive; for
		// example, i = 5 gives F5 and [pf5].
		for (i = 1; i <= 12; i++)
			commands.put(new KeySequence(SWT.F1 + i - 1),
					"[pf" + i + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		// Shift plus F1 to F12 gives [pf13] to [pf24]; for example, i = 13 gives Shift+F1 and
		// [pf13].
		for (i = 13; i <= 24; i++)
			commands.put(new KeySequence(SWT.F1 + i - 13, SWT.SHIFT),
					"[pf" + i + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		commands.put(new KeySequence(SWT.CR), "[enter]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.TAB), "[tab]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.PAUSE), "[attn]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.DEL, SWT.ALT), "[pa1]"); //$NON-NLS-1$
		commands
				.put(new KeySequence(SWT.END, SWT.ALT), "[pa2]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.PAGE_DOWN, SWT.ALT),
				"[pa3]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.PAGE_UP), "[pageup]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.PAGE_DOWN), "[pagedn]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.ESC, SWT.SHIFT), "[sysreq]"); //$NON-NLS-1$
		// Ctrl letter combinations are keyed by the lowercase character, which is how SWT reports
		// letter keys in keyCode.
		commands.put(new KeySequence('h', SWT.CTRL), "[help]"); //$NON-NLS-1$
		commands.put(new KeySequence('r', SWT.CTRL), "[reset]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.ARROW_UP), "[up]"); //$NON-NLS-1$
		commands.put(new KeySequence(SWT.ARROW_DOWN), "[down]"); //$NON-NLS-1$
		String[] commonCommands = CommonFunctions.getCommonHodCommands();
		otherPossibleCommands = new ArrayList(commonCommands.length + 10);
		for (i = 0; i < commonCommands.length; i++)
			otherPossibleCommands.add(commonCommands[i]);
		otherPossibleCommands.add("[enterreset]"); //$NON-NLS-1$
	}

	public MacroInputStringText(Composite parent, int style)
	{
		// The style argument goes to the inner Text, not to this composite.
		super(parent, SWT.NONE);

		// Two columns: the text and the arrow button fill the first row, and the note composite
		// falls into the first cell of the next row.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		stringText = new Text(this, style);
		GridData data = new GridData();
		data.widthHint = 400;
		stringText.setLayoutData(data);
		stringText.addKeyListener(this);
		stringText.addTraverseListener(this);

		insertCommandButton = new Button(this, SWT.ARROW
				| SWT.DOWN);
		insertCommandButton.addSelectionListener(this);

		Composite noteComposite = new Composite(this, SWT.NONE);
		GridLayout noteCompositeLayout = new GridLayout(2, false);
		noteCompositeLayout.marginWidth = 0;
		noteCompositeLayout.marginHeight = 0;
		noteComposite.setLayout(noteCompositeLayout);

		Label label = new Label(noteComposite, SWT.NONE);
		label.setFont(VmeFigureUtils.getScreenNameBoldFont());
		label.setText(Messages.getString("Note.caption")); //$NON-NLS-1$

		label = new Label(noteComposite, SWT.NONE);
		label.setText(Messages
				.getString("MacroActionInputComposite.stringFieldNote")); //$NON-NLS-1$

		setHandleKeystrokes(true);
	}

	public void keyPressed(KeyEvent event)
	{
		if (event.getSource() == stringText
				&& event.keyCode == SWT.BS
				&& isHandleKeystrokes()) {
			// This is a quick exit when the text has no '[' at all.
			if (stringText.getText().indexOf("[") != -1) { //$NON-NLS-1$
				int current = stringText.getCaretPosition();
				if (current != 0) {
					String text = stringText.getText();
					// Only a ']' directly left of the caret can end a token, and the search back
					// finds the nearest '['. Example: with text ab[enter] and the caret at 9,
					// start is 2 and the candidate is [enter], which is selected from 2 to 9.
					if (text.charAt(current - 1) == ']') {
						int start = text.substring(0, current).lastIndexOf(
								"["); //$NON-NLS-1$
						if (start != -1) {
							String possibleCommand = text.substring(start,
									current);
							if (commands.values().contains(possibleCommand)
									|| otherPossibleCommands
											.contains(possibleCommand)) {
								stringText.setSelection(start, current);
								// Returning skips the mapping step below, so the Backspace goes
								// ahead and acts on the selected token rather than one character.
								return;
							}
						}
					}
				}
			}
		}
		if (event.getSource() == stringText && isHandleKeystrokes()) {
			// The lookup uses the key together with its full modifier mask, so Shift+F1 finds
			// [pf13] while plain F1 finds [pf1].
			String command = (String) commands
					.get(new KeySequence(event.keyCode, event.stateMask));
			if (command != null) {
				stringText.insert(command);
				// Cancelling the event stops the key's normal effect on the text once the token
				// has been inserted; unmapped keys pass through.
				event.doit = false;
			} else
				event.doit = true;
		}
	}

	public void keyReleased(KeyEvent event)
	{

	}

	public void keyTraversed(TraverseEvent event)
	{
		if (event.getSource() == stringText && isHandleKeystrokes()) {
			// Blocking these traversals keeps focus in the field, so Enter, Tab, Escape and the
			// arrows arrive as key presses that can be mapped.
			if (event.detail == SWT.TRAVERSE_RETURN
					|| event.detail == SWT.TRAVERSE_ESCAPE
					|| event.detail == SWT.TRAVERSE_TAB_NEXT
					|| event.detail == SWT.TRAVERSE_ARROW_NEXT
					|| event.detail == SWT.TRAVERSE_ARROW_PREVIOUS) {
				event.doit = false;
			} else
				event.doit = true;
		}
	}

	/**
	 * A key plus modifier mask used as a table key; equality compares the sum key + stateMask, the
	 * same value used as the hash.
	 */
	private static class KeySequence
	{
		public int key, stateMask;

		public KeySequence(int key)
		{
			this(key, 0);
		}

		public KeySequence(int key, int stateMask)
		{
			this.key = key;
			this.stateMask = stateMask;
		}

		public int hashCode()
		{
			return key + stateMask;
		}

		public boolean equals(Object o)
		{
			return (o instanceof KeySequence)
					&& ((KeySequence) o).hashCode() == hashCode();
		}
	}

	/**
	 * @return Returns the handleKeystrokes.
	 */
	public boolean isHandleKeystrokes()
	{
		return handleKeystrokes;
	}

	/**
	 * @param handleKeystrokes
	 *            The handleKeystrokes to set.
	 */
	public void setHandleKeystrokes(boolean handleKeystrokes)
	{
		this.handleKeystrokes = handleKeystrokes;
		// The button follows the flag, so with handling off the command menu cannot be opened.
		insertCommandButton.setEnabled(handleKeystrokes);
	}

	/**
	 * @return Returns the stringText.
	 */
	public Text getStringText()
	{
		return stringText;
	}

	/**
	 * @return Returns the insertCommandButton.
	 */
	public Button getInsertCommandButton()
	{
		return insertCommandButton;
	}

	public void widgetDefaultSelected(SelectionEvent event)
	{
	}

	public void widgetSelected(SelectionEvent event)
	{
		if (event.getSource() == insertCommandButton) {
			Menu menu = insertCommandButton.getMenu();
			// The menu is built on the first click and cached on the button, and later clicks
			// reuse it.
			if (menu == null) {
				menu = new Menu(insertCommandButton);
				String[] cmds = CommonFunctions
						.getCommonHodCommands();
				for (int i = 0; i < cmds.length; i++) {
					// Tokens starting with [pf, and those starting with [spf in any letter case,
					// are left out of the menu; the [pf ones are already reachable through the
					// function keys.
					if (!cmds[i].startsWith("[pf") //$NON-NLS-1$
							&& !cmds[i].toLowerCase().startsWith(
									"[spf")) { //$NON-NLS-1$
						MenuItem item = new MenuItem(menu, SWT.NONE);
						item.setText(cmds[i]);
						// Each item reports to this same listener and is handled by the MenuItem
						// branch below.
						item.addSelectionListener(this);
					}
				}
				insertCommandButton.setMenu(menu);
			}
			menu.setVisible(true);
		} else if (event.getSource() instanceof MenuItem) {
			// The chosen item's text goes in at the caret, and focus returns to the field for
			// further typing.
			String text = ((MenuItem) event.getSource()).getText();
			stringText.insert(text);
			stringText.setFocus();
		}
	}

	public boolean setFocus()
	{
		// Falls back to the composite's own focus when the text field does not exist.
		if (stringText != null)
			return stringText.setFocus();
		else
			return super.setFocus();
	}
	
	public String getText()
	{
		return stringText.getText();
	}
	
	public void setText(String text)
	{
		// A null is shown as empty text.
		stringText.setText(text != null ? text : ""); //$NON-NLS-1$
	}
	
	public void addModifyListener(ModifyListener listener)
	{
		stringText.addModifyListener(listener);
	}
	
	public void removeModifyListener(ModifyListener listener)
	{
		stringText.removeModifyListener(listener);
	}
	
	public void setSelection(int pos)
	{
		stringText.setSelection(pos);
	}
	
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Passes the state on to each direct child: the text field, the arrow button and the note
		// composite.
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++)
			children[i].setEnabled(enabled);
	}
}

/*
 * Combines a push button and a narrow arrow button into one control. Clicking the arrow opens a
 * popup menu at the mouse position. Clicking the main button fires a Selection event on the chosen
 * default menu item, so that item's listeners run as if the item had been picked. Both buttons
 * receive the style passed to the constructor. This class listens to both buttons and tells them
 * apart by event source.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class DropdownButton extends ToggleComposite implements
		SelectionListener {
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.DropdownButton";
	private MenuItem defaultMenu;
	private Menu dropdownMenu;
	private Button mainButton;
	private Button arrowButton;
	private int btnStyle;

	public DropdownButton(Composite parent, int style) {
		// The container itself gets SWT.NONE, while the caller's style is kept for the two child
		// buttons.
		super(parent, SWT.NONE);
		this.btnStyle = style;
		initGUI();
	}

	private void initGUI() {
		// Two columns with every margin and gap set to zero, so the arrow sits flush against the
		// main button.
		GridLayout mainLayout = new GridLayout(2, false); //$NON-NLS-1$
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		mainLayout.verticalSpacing = 0;
		mainLayout.horizontalSpacing = 0;

		this.setLayout(mainLayout);

		mainButton = new Button(this, SWT.PUSH
				| btnStyle);
		arrowButton = new Button(this, SWT.DOWN | SWT.ARROW
				| btnStyle);
		mainButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridData arrowButtonData = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		// Narrow width hint for the arrow: 20 pixels on Linux and 12 pixels elsewhere.
		if (StudioFunctions.isLinux()) {
			arrowButtonData.widthHint = 20;
		} else {
			arrowButtonData.widthHint = 12;
		}
		arrowButton.setLayoutData(arrowButtonData);
		dropdownMenu = new Menu(arrowButton);

		arrowButton.addSelectionListener(this);
		mainButton.addSelectionListener(this);
		this.arrowButton.setMenu(dropdownMenu);
	}

	public void setText(String text) {
		mainButton.setText(text);
	}

	public void setImage(Image image) {
		mainButton.setImage(image);
	}

	/**
	 * Replaces only the field. The arrow click and setMenuItem use the new menu, but
	 * arrowButton.setMenu is not called again, so the arrow's attached menu stays the one from
	 * initGUI.
	 */
	public void setMenu(Menu menu) {
		dropdownMenu = menu;
	}

	public Menu getMenu() {
		return dropdownMenu;
	}

	public void setDefaultMenuItem(MenuItem defaultMenuItem) {
		defaultMenu = defaultMenuItem;
	}

	/**
	 * Adds a push item to whatever menu getMenu currently returns. It does not make the item the
	 * default, which is done separately through setDefaultMenuItem.
	 */
	public MenuItem setMenuItem(String label, SelectionListener listener) {
		MenuItem menuItem = new MenuItem(this.getMenu(), SWT.PUSH);
		menuItem.setText(label);
		menuItem.addSelectionListener(listener);
		return menuItem;
	}

	public MenuItem setMenuItem(Image image, SelectionListener listener) {
		MenuItem menuItem = new MenuItem(this.getMenu(), SWT.PUSH);
		menuItem.setImage(image);
		menuItem.addSelectionListener(listener);
		return menuItem;
	}

	public Button getDefaultButton() {
		return mainButton;
	}

	/**
	 * For an arrow click, the menu is placed at the current cursor location and shown. For a
	 * main-button click, a blank Selection event goes to the default item's listeners, and nothing
	 * happens if no default is set.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == arrowButton) {
			Point pt = getShell().getDisplay().getCursorLocation();
			dropdownMenu.setLocation(pt.x, pt.y);
			dropdownMenu.setVisible(true);

		}
		if (event.getSource() == mainButton) {
			if (defaultMenu != null) {
				defaultMenu.notifyListeners(SWT.Selection, new Event());
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
}

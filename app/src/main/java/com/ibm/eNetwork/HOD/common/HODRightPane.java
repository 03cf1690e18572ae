package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/**
 * Card container where every added panel is wrapped in a BorderLayout holder, so the card key
 * names the wrapper and not the panel passed in.
 */
public class HODRightPane extends HPanel
{
	CardLayout layout = new CardLayout();
	/**
	 * Fixed 5-pixel margin; getInsets falls back to the superclass insets only after
	 * setInsets(null).
	 */
	Insets insets = new Insets(5, 5, 5, 5);

	/**
	 * Constructor for HODRightPane.
	 */
	public HODRightPane()
	{
		super();
		// Replaces HPanel's default layout; show() and getCardLayout() depend on this exact
		// CardLayout instance being the container's layout.
		setLayout(layout);
	}

	/**
	 * Gets the margin for the inside of the panel.
	 * @return Insets the insets of this panel.
	 ****************************************************************************
	 */
	public Insets getInsets()
	{
		// A null set through setInsets means "use the inherited insets"; that value is then cached
		// in this field.
		if (insets == null)
			insets = super.getInsets();
		return insets;
	}
	/**
	 * Sets the margin for the inside of the panel.
	 * @param insets the object specifying new inset value.
	 ****************************************************************************
	 */
	public void setInsets(Insets insets)
	{
		this.insets = insets;
	}

	/**
	 * Gets the card layout of the GUI.
	 * @return The card layout of the GUI.
	 ****************************************************************************
	 */
	public CardLayout getCardLayout()
	{
		return layout;
	}

	/**
	 * Add p to the container under the given key, with a title label.
	 * @param   key   the card key.
	 * @param   name  the title shown above the panel.
	 * @param   p     the panel to be added.
	 ****************************************************************************
	 */
	public void add(String key, String name, HPanel p)
	{
		// The holder puts the title strip above p, so p fills only the space below the label.
		Container myPanel = new HPanel(new BorderLayout());
		HPanel tmp = new HPanel(new BorderLayout());
		// The title strip alone gets the window colour, which sets it apart from the panel body.
		tmp.setBackground(HSystemColor.window);
		tmp.add(new HLabel(name), BorderLayout.WEST);
		myPanel.add(tmp, BorderLayout.NORTH);
		myPanel.add(p, BorderLayout.CENTER);
		// The key and the visible title can differ, so show() must be given the key, not the
		// title.
		super.add(key, myPanel);
	}

	/**
	 * Add p to the container, keyed and titled by name.
	 * @param   name  the card key and title.
	 * @param   p     the panel to be added.
	 ****************************************************************************
	 */
	public void add(String name, HPanel p)
	{
		Container myPanel = new HPanel(new BorderLayout());
		HPanel tmp = new HPanel(new BorderLayout());
		tmp.setBackground(HSystemColor.window);
		tmp.add(new HLabel(name), BorderLayout.WEST);
		myPanel.add(tmp, BorderLayout.NORTH);
		myPanel.add(p, BorderLayout.CENTER);
		// Here the title doubles as the card key, so show(name) selects this card.
		super.add(name, myPanel);
	}

	/**
	 * Adds the specified component to the container with an HLabel of the
	 * name added to the top of the component.
	 * <p>
	 * 'c' should be a HPanel.
	 * @param   c the component to be added, it should be a HPanel.
	 ****************************************************************************
	 */
	public Component add(String name, Component c)
	{
		// A component that is not an HPanel makes this cast throw ClassCastException; nothing is
		// added in that case.
		add(name, (HPanel) c);
		return c;
	}

	/**
	 * Adds the specified component to the container under the given key,
	 * with an HLabel of the name added to the top of the component.
	 * <p>
	 * 'c' should be a HPanel.
	 * @param   c the component to be added, it should be a HPanel.
	 ****************************************************************************
	 */
	public Component add(String key, String name, Component c)
	{
		// Same cast as the two-argument form; only HPanel instances are accepted.
		add(key, name, (HPanel) c);
		return c;
	}

	/**
	 * Shows the RightPane by its name.
	 * @param name identifies the HPanel need to be shown.
	 ****************************************************************************
	 */
	public void show(String name)
	{
		// An unknown name leaves the current card showing, as CardLayout ignores names it does not
		// hold.
		layout.show(this, name);
	}

	/**
	 * Add p to the container, keyed by name.
	 * @param   name        the component name.
	 * @param   p           the panel to be added.
	 * @param   addTitle    boolean to indicate whether or not to add title.
	 ****************************************************************************
	 */
	public void add(String name, HPanel p, boolean addTitle)
	{
		if (addTitle)
			add(name, p);
		else
		{
			Container myPanel = new HPanel(new BorderLayout());
			// Without a title, p sits at NORTH and keeps its preferred height instead of
			// stretching to fill the card.
			myPanel.add(p, BorderLayout.NORTH);
			super.add(name, myPanel);
		}
	}
}

package com.ibm.sqlassist.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel with a BorderLayout whose North area holds a descriptive label.
 * Callers place their own components in the other areas and use
 * {@link #getLabel()} to link the label to the component it describes.
 */
public class JPanelComponent extends JPanel
{
  /** Default gap between the label and the content. */
  public static final int DEFAULT_GAP = 0;

  private JLabel label;

  /**
   * Creates a panel headed by the given text.
   *
   * @param text the label text (may be empty)
   */
  public JPanelComponent(String text)
  {
    this(text, DEFAULT_GAP);
  }

  /**
   * Creates a panel headed by the given text.
   *
   * @param text the label text (may be empty)
   * @param gap vertical gap in pixels between the label and the content
   */
  public JPanelComponent(String text, int gap)
  {
    super(new BorderLayout(0, gap));
    // The label always exists, so getLabel and getText never return null.
    label = new JLabel(text == null ? "" : text); //$NON-NLS-1$
    // An empty or null text leaves the label out, so no empty row takes space at the top; setText
    // adds it later.
    if (text != null && text.length() > 0)
      add(label, BorderLayout.NORTH);
    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
  }

  /** @return the label shown at the top of this panel. */
  public JLabel getLabel()
  {
    return label;
  }

  /** @return the text of the label. */
  public String getText()
  {
    return label.getText();
  }

  /** Sets the text of the label, showing the label if it was hidden. */
  public void setText(String text)
  {
    label.setText(text == null ? "" : text); //$NON-NLS-1$
    // The label is added the first time the text becomes non-empty; clearing it later keeps the
    // label in place, only empty.
    if (label.getParent() == null && text != null && text.length() > 0)
    {
      add(label, BorderLayout.NORTH);
      // Adding a component to a panel already shown needs a new layout.
      revalidate();
    }
  }
}

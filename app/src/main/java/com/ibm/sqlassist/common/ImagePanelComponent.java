package com.ibm.sqlassist.common;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ibm.sqlassist.SQLAssistPanel;

/**
 * A panel with a BorderLayout that may show an image on its West side.
 * Content added without a constraint goes to the Center.
 */
public class ImagePanelComponent extends JPanel
{
  private SQLAssistPanel resource;
  private String title;
  private JLabel imageLabel;

  /**
   * @param resource the owning SQL Assist panel
   * @param title the title of the page this panel belongs to (used for accessibility)
   * @param image an image shown on the West side, or null
   */
  public ImagePanelComponent(SQLAssistPanel resource, String title, Image image)
  {
    // 10-pixel gaps separate the image from the content.
    super(new BorderLayout(10, 10));
    this.resource = resource;
    this.title = title;
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // A null title leaves the accessible name unset.
    if (title != null)
      getAccessibleContext().setAccessibleName(title);
    setImage(image);
  }

  /** Shows the given image on the West side (null removes it). */
  public void setImage(Image image)
  {
    // The West area holds one component, so the old image is removed first and a second call
    // replaces it.
    if (imageLabel != null)
    {
      remove(imageLabel);
      imageLabel = null;
    }
    if (image != null)
    {
      imageLabel = new JLabel(new ImageIcon(image));
      add(imageLabel, BorderLayout.WEST);
    }
    // Lays the panel out again so an added or removed image shows.
    revalidate();
  }

  /** @return the owning SQL Assist panel. */
  public SQLAssistPanel getResource()
  {
    return resource;
  }

  /** @return the title given at construction. */
  public String getTitle()
  {
    return title;
  }
}

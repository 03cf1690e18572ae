package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.preview.ui.SwtPreviewComposite;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

/**
 * The SWT preview dialog--just creates a preview composite.
 */
public class SwtPreviewDialog extends Window {

  private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  private SwtPreviewComposite previewComposite;

  private boolean shouldCreateToolbar;

  /**
   * Create a preview dialog
   * 
   * @param parent
   *          the parent shell
   * @param shouldCreateToolbar
   *          should the dialog container have a toolbar
   */
  public SwtPreviewDialog(Shell parent, boolean shouldCreateToolbar) {
    super(parent);
    this.shouldCreateToolbar = shouldCreateToolbar;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell
   * )
   */
  @Override
  public void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText(HatsPlugin
        .getString("HTML_PREVIEW_DIALOG")); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.
   * Composite)
   */
  @Override
  public Control createContents(Composite parent) {

    GridLayout layout = new GridLayout(1, false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 0;
    parent.setLayout(layout);

    // The preview composite exists only after createContents; until then the setters and getters
    // below do nothing or return null.
    previewComposite = new SwtPreviewComposite(parent, shouldCreateToolbar);
    previewComposite.setLayoutData(new GridData(
        GridData.FILL_BOTH));

    return previewComposite;
  }

  
  /**
   * Fixed start size of 800 by 600 pixels, whatever the content needs.
   */
  public Point getInitialSize() {
    return new Point(800, 600);
  }

  /**
   * Set the content of the dialog
   * 
   * @param c
   *          Set the content of the dialog
   */
  public void setContent(Composite c) {
    // Calls made before the window is opened are dropped, not queued.
    if (previewComposite != null) {
      previewComposite.setContent(c);
    }
  }

  /**
   * Get the container where the user can set content
   * 
   * @return the container where the user can set content
   */
  public Composite getContentContainer() {
    return previewComposite;
  }

  /**
   * Get the toolbar. If no preview composite was created, return null.
   * 
   * @return the toolbar or null if not defined for this preview composite
   */
  public ToolBar getToolBar() {
    // Can also be null when the composite was built without a toolbar.
    return previewComposite != null ? previewComposite.getToolBar() : null;
  }

  /**
   * Get the toolbar manager. If no preview composite was created, return null.
   * 
   * @return the toolbar manager
   */
  public IContributionManager getToolBarManager() {
    return previewComposite != null ? previewComposite.getToolBarManager()
        : null;
  }
}

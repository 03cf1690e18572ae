/*
 * Embeds an SWT Browser in a three-column grid, optionally surrounded by a navigation toolbar, an
 * address field and a status/progress row. Constructor flags decide which of those widgets exist,
 * and the same flags decide which listeners are attached to them. Public methods pass navigation
 * and content calls to the browser. Browser events update the address field, status label and
 * progress bar. A control handed to restoreFocus gets focus back when the next page load
 * completes.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;

import java.net.URL;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.browser.StatusTextEvent;
import org.eclipse.swt.browser.StatusTextListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class PreviewComposite
  extends Composite {

  public final static String CLASS_NAME = "com.ibm.hats.studio.composites.PreviewComposite"; //$NON-NLS-1$

  /**
   * Toolbar widgets stay null unless displayToolbar was true.
   */
  ToolBar toolbar;
  ToolItem backBtn;
  ToolItem forwardBtn;
  ToolItem stopBtn;
  ToolItem refreshBtn;
  /**
   * Null unless displayLocation was true.
   */
  Text locationTF;
  Browser browser;
  /**
   * status and progressBar are null unless displayProgress was true, so every use is guarded by
   * that flag.
   */
  Label status;
  ProgressBar progressBar;

  /**
   * Set by restoreFocus and cleared by the progress listener's completed callback once focus has
   * been handed back.
   */
  Control prevFocusControl;

  /**
   * Creates only the browser: no toolbar, address field or progress row.
   */
  public PreviewComposite(Composite parent) {
    this(parent, false, false, false);
  }

  public PreviewComposite(Composite parent, boolean displayToolbar, boolean displayLocation, final boolean displayProgress) {
    super(parent, SWT.NONE);

    initGUI(displayToolbar, displayLocation, displayProgress);
  }

  public PreviewComposite(Composite parent, int style) {
      this(parent);
    }

  /**
   * The URL is passed to the browser as its external string form.
   */
  public void navigate(URL url) {
    browser.setUrl(url.toExternalForm());
  }

  public void navigate(String url) {
    browser.setUrl(url);
  }

  public void displayContent(String htmlContent) {
    browser.setText(htmlContent);
  }

  public void refresh() {
    browser.refresh();
  }

  public void back() {
    browser.back();
  }

  public void forward() {
    browser.forward();
  }

  /**
   * Loading about:blank clears the page while keeping the browser widget usable.
   */
  public void clearScreen() {
    browser.setUrl("about:blank");
  }

  public void silent(boolean value) {
  }

  public String getCurrentURL() {
    return browser.getUrl();
  }

  public Object getDocument(Object loader) {
    return null;
  }

  private void initGUI(boolean displayToolbar, boolean displayLocation, final boolean displayProgress) {
    // Three columns let each optional row fill one full width: the toolbar spans 3, the address
    // label takes 1 and its text field 2, the browser spans 3, and the status label takes 2 with
    // the progress bar in 1.
    GridLayout gridLayout = new GridLayout(3, false);
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    setLayout(gridLayout);

    if (displayToolbar) {
      toolbar = new ToolBar(this, SWT.NONE);
      backBtn = new ToolItem(toolbar, SWT.PUSH);
      backBtn.setText(HatsPlugin.getString("Go_back")); //$NON-NLS-1$
      forwardBtn = new ToolItem(toolbar, SWT.PUSH);
      forwardBtn.setText(HatsPlugin.getString("Go_forward")); //$NON-NLS-1$
      stopBtn = new ToolItem(toolbar, SWT.PUSH);
      stopBtn.setText(HatsPlugin.getString("Stop_navigate")); //$NON-NLS-1$
      refreshBtn = new ToolItem(toolbar, SWT.PUSH);
      refreshBtn.setText(HatsPlugin.getString("Refresh_webpage")); //$NON-NLS-1$
      GridData gridData = new GridData();
      gridData.horizontalSpan = 3;
      toolbar.setLayoutData(gridData);
    }
    if (displayLocation) {
      Label labelAddress = new Label(this, SWT.NONE);
      labelAddress.setText(HatsPlugin.getString("Address_label")); //$NON-NLS-1$
      locationTF = new Text(this, SWT.BORDER);
      GridData gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      gridData.horizontalSpan = 2;
      gridData.grabExcessHorizontalSpace = true;
      locationTF.setLayoutData(gridData);
    }

    browser = new Browser(this, SWT.NONE);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.verticalAlignment = GridData.FILL;
    gridData.horizontalSpan = 3;
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    browser.setLayoutData(gridData);

    if (displayProgress) {
      status = new Label(this, SWT.NONE);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.horizontalSpan = 2;
      status.setLayoutData(gridData);
      progressBar = new ProgressBar(this, SWT.NONE);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.END;
      progressBar.setLayoutData(gridData);
    }

    if (displayToolbar) {
      // One listener serves all four buttons and picks the action by comparing the clicked item's
      // text with the same localized strings used as labels, so those labels must stay distinct.
      Listener listener = new Listener() {
        public void handleEvent(Event event) {
          ToolItem item = (ToolItem) event.widget;
          String string = item.getText();
          if (string.equals(HatsPlugin.getString("Go_back"))) { //$NON-NLS-1$
            browser.back();
          } else if (string.equals(HatsPlugin.getString("Go_forward"))) { //$NON-NLS-1$
            browser.forward();
          } else if (string.equals(HatsPlugin.getString("Stop_navigate"))) { //$NON-NLS-1$
            browser.stop();
          } else if (string.equals(HatsPlugin.getString("Refresh_webpage"))) { //$NON-NLS-1$
            browser.refresh();
          } else if (string.equals("Go")) { //$NON-NLS-1$
            browser.setUrl(locationTF.getText());
          }
        }
      };
      backBtn.addListener(SWT.Selection, listener);
      forwardBtn.addListener(SWT.Selection, listener);
      stopBtn.addListener(SWT.Selection, listener);
      refreshBtn.addListener(SWT.Selection, listener);
    }

    if (displayLocation) {
      // Copies each completed navigation's location into the address field, including navigations
      // started by links or by navigate().
      browser.addLocationListener(new LocationListener() {
        public void changed(LocationEvent event) {
          locationTF.setText(event.location);
        }

        public void changing(LocationEvent event) {
        }
      });

      // DefaultSelection fires when Enter is pressed in the text field, so typing an address and
      // pressing Enter loads it.
      locationTF.addListener(SWT.DefaultSelection, new Listener() {
        public void handleEvent(Event e) {
          browser.setUrl(locationTF.getText());
        }
      });
    }

    browser.addProgressListener(new ProgressListener() {
      public void changed(ProgressEvent event) {
        // The progress listener is always registered, but progressBar exists only with
        // displayProgress.
        if (!displayProgress)
          return;
        // Skips events with an unknown total to avoid dividing by zero.
        if (event.total == 0)
          return;
        // Percentage for the bar's default 0..100 range, e.g. current 30 of total 120 gives 30 *
        // 100 / 120 = 25.
        int ratio = event.current * 100 / event.total;
        progressBar.setSelection(ratio);
      }

      public void completed(ProgressEvent event) {
       // Focus goes back only if the stored control lost it, and the field is cleared so later
       // loads don't grab focus again.
       if (prevFocusControl != null && !prevFocusControl.isFocusControl()){
          prevFocusControl.setFocus();
          prevFocusControl = null;
        }
        if (displayProgress) {
          // Resets the bar and clears the status text once loading finishes.
          progressBar.setSelection(0);
          status.setText(""); //$NON-NLS-1$
        }
      }
    });

    browser.addStatusTextListener(new StatusTextListener() {
      public void changed(StatusTextEvent event) {
        if (displayProgress) {
          status.setText(event.text);
        }
      }
    });
  }

  public void addLocationListener(LocationListener listener) {
    browser.addLocationListener(listener);
  }

  public void removeLocationListener(LocationListener listener) {
    browser.removeLocationListener(listener);
  }

  /**
   * Stores the control so it regains focus after the next page load completes.
   */
  public void restoreFocus(Control obj) {
    prevFocusControl = obj;
  }
}

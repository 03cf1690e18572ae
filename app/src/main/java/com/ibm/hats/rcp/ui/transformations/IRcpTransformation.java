package com.ibm.hats.rcp.ui.transformations;

import com.ibm.hats.rcp.transform.IHostScreenRenderable;
import com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IAutoAdvanceOrderer;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;

import org.eclipse.swt.graphics.Font;

/**
 * Hats RCP transformation interface Specifies additional methods to those in the base HATS transformation
 * interface that will display properly in an RCP environment.
 */
public interface IRcpTransformation extends IHostScreenRenderable {

  /**
   * Interface constants are implicitly public, so implementers inherit this string.
   */
  final static String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011.";

	
  /**
   * Specify whether the container enables/disables auto-advance support. This method is consulted by the
   * container to determine whether it needs to provide auto-advance support as per the user preference. A transformation
   * may choose to enable/disable auto-advance support by defining this method.
   * 
   * A transformation that does not need auto-advance can override this and return false.
   * 
   * @param preferredValue - the default value specified by the container
   * @return True if the container enables auto-advance support. Otherwise, false.
   * 
   * @see #getAutoAdvanceOrderer()
   */
  public boolean needsAutoAdvanceSupport(boolean preferredValue);

  /**
   * Specify whether the container enables/disables arrow key navigation support by default. 
   * This method is consulted by the container to determine whether it needs to provide arrow key navigation support.
   * A transformation may choose to enable/disable arrow key navigation support by defining this method.
   * 
   * A transformation that does not need arrow up/down navigation can override this and return false.
   * 
   * @param preferredValue - the default value specified by the container
   * @return True if the container enables arrow key navigation support. Otherwise, false.
   */
  public boolean needsArrowKeyNavigationSupport(boolean preferredValue);

  /**
   * Get the auto-advance orderer specific to a transformation.
   * 
   * Note: If a transformation uses the default container auto-advance orderer, null should be returned.
   * 
   * @return IAutoAdvanceOrderer
   * 
   * @see com.ibm.hats.rcp.ui.transformations.IRcpTransformation#needsAutoAdvanceSupport(boolean)
   */
  public IAutoAdvanceOrderer getAutoAdvanceOrderer();

  /**
   * Retrieves the  application keypad display information for transformation. 
   * If a transformation uses the default container's application keypad, null should be returned.
   * 
   * @return Application Keypad display information
   * @see com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo
   */
  public IApplicationKeypadDisplayInfo getApplicationKeypadDisplayInfo();

  /**
   * Retrieves the  host keypad display information for this transformation. 
   * If the transformation uses the default container's host keypad, null should be returned.
   * 
   * @return Host keypad display information
   * @see com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo
   */
  public IHostKeypadDisplayInfo getHostKeypadDisplayInfo();

  /**
   * @return The session OIA to be displayed for the container, or null to use the default.
   *  
   * @see com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo
   */
  public IOiaDisplayInfo getOiaDisplayInfo();

  /**
   * @return The toolbar display information for the container session toolbar, or null to use the default.
   *  
   * @see com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo
   */
  public IToolbarDisplayInfo getToolbarDisplayInfo();

  /**
   * Indicates whether the initial focus should be provided at the cursor position, or if the focus should default to the first available control.
   * 
   * @return boolean - indicator if the initial focus should default to the first available control versus the cursor position control.
   */
  public boolean isInitialFocusAtCursorPosition();
  /**
   * Returns the font to be used when a monospaced font is desired.
   * 
   * @return Font to use for monospaced font or null.
   */
  public Font getDefaultMonospacedFont();
  
}

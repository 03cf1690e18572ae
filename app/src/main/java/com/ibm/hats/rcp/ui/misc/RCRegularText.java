package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.transform.BaseTransformationFunctions;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.internal.BidiUtil;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A regular text field component.
 *
 */
public class RCRegularText extends Text {
   /** The copyright statement. */
  private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

  private boolean is5250 = false;
  private boolean isAutoreverse = false;
  private boolean isScreenRtl = false;
  private boolean isOppositeToScreen = false;
  private boolean isNumeric = false;

  private boolean isUnicode = false;

  private int codePage;
    
  private IPropertyChangeListener oiaListener;

  /**
   * The constructor
   * @param parent The parent composite.
   * @param style The style to use.
   * @param isScreenRtl Flag to indicate if the screen is right-to-left.
   * @param isOppositeToScreen Flag to indicate if the 3270 screen is opposite-to-screen.
   * @param isNumeric Flag to indicate if the field is numeric.
   */
  public RCRegularText(Composite parent, int style, boolean isScreenRtl, boolean isOppositeToScreen, boolean isNumeric)
  {
    super(parent, style);
    
    this.isScreenRtl = isScreenRtl;
    this.isOppositeToScreen = isOppositeToScreen;
    this.isNumeric = isNumeric;
    
    // Only non-5250 numeric fields on a right-to-left screen get a fixed orientation here;
    // isAutoreverse is still false at this point, so the result is right-to-left.
    if (!is5250 && isScreenRtl && isNumeric)
      setOrientation( isAutoreverse ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT );
      
    addKeyListener(new KeyAdapter() {

        public void keyPressed(KeyEvent keyEvent) {
          keyPressedOccured(keyEvent);
        }
      });

    boolean isGTK = SWT.getPlatform().equalsIgnoreCase("gtk");
    // The keyboard language listener is not registered on GTK.
    if (!isGTK) {
      langListener = new Runnable() {
          public void run() {
            processChangeKeyboardLayer(BidiUtil.getKeyboardLanguage() == BidiUtil.KEYBOARD_BIDI);
          }
        };

      BidiUtil.addLanguageListener(handle, langListener);
      // Each field registers its own listener, so it is removed when the field is disposed.
      addDisposeListener(new DisposeListener() {
        public void widgetDisposed(DisposeEvent e) {
          BidiUtil.removeLanguageListener(handle);
        }
      });
      addFocusListener( new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          // On focus the OIA is told the layer is not BiDi, regardless of the actual keyboard
          // language.
          processChangeKeyboardLayer(false);
        }
      });
    }
  }

  private void processChangeKeyboardLayer(boolean isBiDiLayer) {
    PropertyChangeEvent e =
      new PropertyChangeEvent(this, "language layer", new Boolean(!isBiDiLayer), new Boolean(isBiDiLayer));
    firePropertyChanged (e);

  }

  public void addOIAListener(IPropertyChangeListener listener) {
    oiaListener = listener;
  }

  protected void firePropertyChanged(PropertyChangeEvent event) {
    if (oiaListener != null) {
      final PropertyChangeEvent e = event;

      // SafeRunnable keeps an exception in the OIA listener from breaking the widget's event
      // handling.
      Platform.run(new SafeRunnable() {
        public void run() {
          oiaListener.propertyChange(e);
        }
      });
    }
  }

  /**
   * The constructor
   * @param parent The parent composite.
   * @param style The style to use.
   */
  public RCRegularText(Composite parent, int style)
  {
    super(parent, style);
    // Only fields built with this constructor switch orientation automatically from their content
    // in setText and on key release.
    isUnicode = true;
    addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent keyEvent) {
          keyReleaseOccured(keyEvent);
        }
      });
  }

  public void addVerifyListener(VerifyListener listener) {

    // Every verify listener is wrapped, so callers never receive raw verify events.
    VerifyListener bidiListener = new BiDiCharacterVerifier(listener);
    super.addVerifyListener(bidiListener);
  }

  @Override
  public void setText(String string) {
    if (isUnicode) {
      // Orientation flips only when the content direction disagrees with the current state, so
      // repeated setText calls with the same direction do not reset it.
      if (isOppositeToScreen != isBiDiText(string)) {
	isOppositeToScreen = !isOppositeToScreen;
        setOrientation(isOppositeToScreen ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
      }
    }
    // Trailing blanks are always trimmed before display.
    super.setText(BaseTransformationFunctions.rightTrimString(string));
  }

  /**
   * Direction follows the first strong letter: any char at or above U+05D0 means BiDi, a Latin
   * letter means not; digits and punctuation are skipped and text without letters counts as not
   * BiDi.
   */
  private boolean isBiDiText(String text) {
    int len = text.length();
    for (int i = 0; i < len; i++) {
      char c = text.charAt(i);
      if (c >= 0x05D0) { 
        return true;
      }
      else if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
        return false;
      }
    }
    return false;  
  }

  public String getText()
  {
    String result = super.getText();
    // Text shown reversed is reversed back so callers get logical order, e.g. displayed "cba"
    // returns "abc".
    if (isOppositeToScreen || (isNumeric && isScreenRtl)) {
      StringBuffer lineReversed = new StringBuffer(result);
      lineReversed.reverse();
      result = lineReversed.toString(); 
    }
    return result;
  }

  /**
   * Maps digits to the keyboard's script: on a BiDi layer '3' becomes U+0663, otherwise U+0663
   * becomes '3'; other characters pass through.
   */
  private char hindiArabicSwap(char ch)
  {
    boolean onHindi = (BidiUtil.getKeyboardLanguage() == BidiUtil.KEYBOARD_BIDI);
    char[] hindi =
    {
      (char)0x660,(char)0x661,(char)0x662,(char)0x663,(char)0x664,
      (char)0x665,(char)0x666,(char)0x667,(char)0x668,(char)0x669
    };
    char[] arabic = { '0','1','2','3','4','5','6','7','8','9' };
    for( int i = 0 ; i < 10 ; i++ )
    {
      if( onHindi && ch == arabic[i] )
        return hindi[i];
      if( !onHindi && ch == hindi[i] )
        return arabic[i];
    }
    return ch;
  }


  void keyPressedOccured(KeyEvent keyEvent)
  {
    // codePage stays 0 until setCodePage is called, so the swap never runs before that.
    if (codePage == 420) // if its an arabic field...
    {
      char s = hindiArabicSwap(keyEvent.character);
      if( keyEvent.character != s )
      {
        super.insert(""+s);
        // The swapped digit is inserted directly and the original keystroke cancelled so it is not
        // entered twice.
        keyEvent.doit = false;
      }
    }
  }

  void keyReleaseOccured(KeyEvent keyEvent) {
    
    if (isOppositeToScreen != isBiDiText(super.getText())) {
	isOppositeToScreen = !isOppositeToScreen;
	setOrientation(isOppositeToScreen ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
    }
  }
  
    /**
     * Set the code page.
     * @param cp Code page.
     */
    public void setCodePage(int cp) {
	codePage = cp;
    }
 
     /**
     * Set whether the field is a 5250 field.
     * @param is5250Field boolean Whether the field is a 5250 field.
     */    
    public void set5250(boolean is5250Field)
    {
        is5250 = is5250Field;
    }

     /**
     * Set the auto-reverse state for BIDI.
     * A 3270 may be SCREEN or OPPOSITE; a 5250 may be AUTO or MANUAL.
     * @param isAutoreverseOn Whether the field is AUTO or MANUAL.
     */    
    public void setAutoreverse(boolean isAutoreverseOn) {
        if (isAutoreverseOn != isAutoreverse)
        {
            isAutoreverse = isAutoreverseOn;
        }
    }
 
  /**
   * Allows subclassing of the SWT Text widget.
   */
  protected void checkSubclass() {
      /* do nothing, don't treat as sub-class */
  }

  private static Runnable langListener = null;
}

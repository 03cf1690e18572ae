/*
 * Builds and runs an on-screen keypad of terminal function-key buttons for a KeyPad bean, split
 * across two switchable pads. Each button is made from a pipe-separated context string in one of
 * three tables chosen by session type. Buttons are filtered by the DBCS and BIDI traits of the
 * code page and laid out in a rows by cols grid. A font is picked to fit that grid. A button press
 * sends its key string to every registered SendKeyListener, except the next-pad key, which flips
 * between pad 1 and pad 2. Property changes for session type and code page rebuild the buttons
 * through reset(), which needs a font to be set first.
 */
package com.ibm.eNetwork.beans.HOD.keypad;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.KeyPadWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

// This class does the real work for KeyPad.
public class KeyPadWork
  implements ActionListener, ItemListener, KeyPadWorkIntf
{

   static final String copyright =
        "Licensed Materials - Property of Example Vendor\n" + 
        "5648-D70\n(C)Copyright Example Vendor 1996, 2003 All Rights Reserved\n" +
        "US Government Users Restricted Rights - " + 
        "Use, duplication\nor disclosure restricted by GSA ADP Schedule " + 
        "Contract with\nExample Vendor.\n\n";

    /**
     * Grid size set by reshape() from shape and session type; used by layout, font fitting and
     * size calculations.
     */
    private int rows;
    private int cols;
    /**
     * Code-page traits, cached so setCodePage can tell whether a change alters which buttons are
     * shown.
     */
    private boolean DBCS;
    private boolean BIDI;

    private Environment env = null;

    /**
     * Buttons that pass the support filter, split by the pad token of their context string;
     * rebuilt on every initButtons call.
     */
    private Vector pad1;
    private Vector pad2;
    /**
     * Whichever of the three per-instance context arrays the last initButtons call selected;
     * removeButtons edits this array in place.
     */
    private String [] keypadContext;
    // This keypad's own copies of the context strings; removeButtons blanks entries here only.
    private String [] context3270 = keypad_context.clone();
    private String [] context5250 = keypad_context_5250.clone();
    private String [] contextVT = keypad_context_vt.clone();
    /**
     * Maps each HButton to the context string it was built from; actionPerformed reads the key
     * string back from here.
     */
    private Hashtable buttonTable = null;
    private Hashtable buttonTableVT = null;
    private Vector buttonList = null;
    private Vector buttonListVT = null;
    /**
     * Records whether buttonTable and buttonList were built from the 5250 array, so initButtons
     * can reuse them or rebuild them.
     */
    private boolean buttonTableIs5250 = false;

    private HPanel buttonPanel;
    private HPanel padPanel;
    private HRadioButton[] checkBoxes;
    private HCheckboxGroup checkBoxGroup;
    /**
     * Re-entry guard for sizeToFont.
     */
    private volatile boolean resizing;
    private Vector listeners;
    private KeyPad keyPad;

    /**
     * Pixels reserved around a label in each grid cell when fitting fonts and computing sizes.
     */
    public static final int BUTTON_XPAD = 4;
    public static final int BUTTON_YPAD = 4;

    /**
     * Static and shared by every instance; null means initFonts has not run yet.
     */
    public static Font largeFont = null;
    public static Font mediumFont;
    public static Font smallFont;
    private static FontMetrics metLarge;
    private static FontMetrics metMed;
    private static FontMetrics metSmall;

    /**
     * Each entry is "key|pad|message key|number|support": token 0 is the key string sent, token 1
     * picks pad 1 or 2, token 2 is the label's message key, and token 4 is the support code tested
     * in initButtons.
     */
    static final String[] keypad_context = {
      /* line-1   */
      "[pf1]|1|KEY_PF1|155|0|", "[pf2]|1|KEY_PF2|156|0|","[pf3]|1|KEY_PF3|157|0|",
      "[pf4]|1|KEY_PF4|158|0|", "[pf5]|1|KEY_PF5|159|0|","[pf6]|1|KEY_PF6|160|0|",
      "[enter]|1|KEY_ENTER|35|0|", "[pa1]|1|KEY_PA1|40|0|",
      "[attn]|1|KEY_ATTN|46|0|","[insert]|1|KEY_INSERT|182|0|", 
      "[screenrev]|1|KEY_SCR_REV|207|4|", "[newline]|1|KEY_NEWLINE|183|1|", 
      "[dbcsinp]|1|KEY_DBCSINP|199|2|",
      /* line 2 */
      "[pf7]|1|KEY_PF7|161|0|", "[pf8]|1|KEY_PF8|162|0|",
      "[pf9]|1|KEY_PF9|163|0|", "[pf10]|1|KEY_PF10|164|0|",
      "[pf11]|1|KEY_PF11|165|0|","[pf12]|1|KEY_PF12|166|0|",
      "[clear]|1|KEY_CLEAR|42|0|", "[pa2]|1|KEY_PA2|41|0|", 
      "[sysreq]|1|KEY_SYSREQ|47|0|","[fldrev]|1|KEY_FLD_REV|207|4", 
      "[delete]|1|KEY_THE_DELETE_KEY|181|0|","[nextpad]|1|KEY_NEXT_PAD|130|0|",
      /* line 3 */
      "[pf13]|2|KEY_PF13|167|0|", "[pf14]|2|KEY_PF14|168|0|",
      "[pf15]|2|KEY_PF15|169|0|", "[pf16]|2|KEY_PF16|170|0|",
      "[pf17]|2|KEY_PF17|171|0|", "[pf18]|2|KEY_PF18|172|0|",
      "[enter]|2|KEY_ENTER|35|1|", "[dspsosi]|2|KEY_SOSIDSP|197|2|",
      /* line 4 */
      "[eof]|2|KEY_ENDFLD|49|0|","[erinp]|2|KEY_ERINP|45|0|", 
      "[altview]|2|KEY_ALTVIEW|198|2|",
      "[reset]|2|KEY_RESET|202|0|",
      /* line 5 */
      "[pf19]|2|KEY_PF19|173|0|", "[pf20]|2|KEY_PF20|174|0|",
      "[pf21]|2|KEY_PF21|175|0|", "[pf22]|2|KEY_PF22|176|0|",
      "[pf23]|2|KEY_PF23|177|0|", "[pf24]|2|KEY_PF24|178|0|",
      "[clear]|2|KEY_CLEAR|42|0|","[erasefld]|2|KEY_ERFLD|53|0|",
      "[eraseeof]|2|KEY_EREOF|44|0|","[nextpad]|2|KEY_NEXT_PAD|130|0|"
    };
   
    static final String[] keypad_context_5250 = {
        "[pf1]|1|KEY_PF1|155|0|", "[pf2]|1|KEY_PF2|156|0|",
        "[pf3]|1|KEY_PF3|157|0|", "[pf4]|1|KEY_PF4|158|0|", 
        "[pf5]|1|KEY_PF5|159|0|", "[pf6]|1|KEY_PF6|160|0|",
        "[enter]|1|KEY_ENTER|35|0|", "[pa1]|1|KEY_PA1|40|0|",
        "[attn]|1|KEY_ATTN|46|0|",
        "[fldrev]|1|KEY_FLD_REV|207|4",
        "[insert]|1|KEY_INSERT|182|0|", 
        "[dbcsinp]|1|KEY_DBCSINP|199|2|",
        "[backtab]|1|KEY_BACKTAB|44|0|",
        "[newline]|1|KEY_NEWLINE|183|1|", 
        "[pf7]|1|KEY_PF7|161|0|", "[pf8]|1|KEY_PF8|162|0|",
        "[pf9]|1|KEY_PF9|163|0|", "[pf10]|1|KEY_PF10|164|0|",
        "[pf11]|1|KEY_PF11|165|0|",
        "[pf12]|1|KEY_PF12|166|0|",
        "[clear]|1|KEY_CLEAR|42|0|", "[pa2]|1|KEY_PA2|41|0|", 
        "[sysreq]|1|KEY_SYSREQ|47|0|",
        "[delete]|1|KEY_THE_DELETE_KEY|181|0|",
        "[screenrev]|1|KEY_SCR_REV|207|4|",
        "[fldext]|1|KEY_FLD_EXT|44|0|",
        "[nextpad]|1|KEY_NEXT_PAD|130|0|",
        /* line 3 */
        "[pf13]|2|KEY_PF13|167|0|", "[pf14]|2|KEY_PF14|168|0|",
        "[pf15]|2|KEY_PF15|169|0|", "[pf16]|2|KEY_PF16|170|0|",
        "[pf17]|2|KEY_PF17|171|0|", "[pf18]|2|KEY_PF18|172|0|",
        "[enter]|2|KEY_ENTER|35|1|", "[dspsosi]|2|KEY_SOSIDSP|197|2|",
        /* line 4 */
        "[rule]|2|KEY_RULE|50|0|",
        "[eof]|2|KEY_ENDFLD|49|0|","[erinp]|2|KEY_ERINP|45|0|", 
        "[reset]|2|KEY_RESET|202|0|",
        "[dup]|2|KEY_DUP_FLD|44|0|",
        /* line 5 */
        "[pf19]|2|KEY_PF19|173|0|", "[pf20]|2|KEY_PF20|174|0|",
        "[pf21]|2|KEY_PF21|175|0|", "[pf22]|2|KEY_PF22|176|0|",
        "[pf23]|2|KEY_PF23|177|0|", "[pf24]|2|KEY_PF24|178|0|",
        "[clear]|2|KEY_CLEAR|42|0|",
        "[altcsr]|2|KEY_ALTCUR|54|1|",
        "[altview]|2|KEY_ALTVIEW|198|2|",
        "[erasefld]|2|KEY_ERFLD|53|0|",
        "[eraseeof]|2|KEY_EREOF|44|0|",
        "[nextpad]|2|KEY_NEXT_PAD|130|0|"
      } ;
   
    static final String[] keypad_context_vt = {

         "[insert]|1|KEY_INSERT|203|0|",          "[home]|1|KEY_SELECT_KEYPAD|203|0|",
         "[pageup]|1|KEY_PREV_SCREEN|203|0|",     "[delete]|1|KEY_REMOVE_KEYPAD|203|0|",
         "[eof]|1|KEY_FIND|203|0|",               "[pagedn]|1|KEY_NEXT_SCREEN|203|0|",
         "[pf10]|1|KEY_PF10|164|0|",              "[nextpad]|1|KEY_NEXT_PAD|130|0|",
         "[keypad0]|2|KEY_KEYPAD_0|204|0|",       "[keypad1]|2|KEY_KEYPAD_1|204|0|",
         "[keypad2]|2|KEY_KEYPAD_2|204|0|",       "[keypad3]|2|KEY_KEYPAD_3|204|0|", 
         "[keypad4]|2|KEY_KEYPAD_4|204|0|",       "[keypad5]|2|KEY_KEYPAD_5|204|0|",
         "[keypad6]|2|KEY_KEYPAD_6|204|0|",       "[keypad7]|2|KEY_KEYPAD_7|204|0|", 
         "[keypad8]|2|KEY_KEYPAD_8|204|0|",       "[keypad9]|2|KEY_KEYPAD_9|204|0|", 
         "[keypad.]|2|KEY_KEYPAD_.|204|0|",       "[keypadenter]|2|KEY_KEYPAD_ENTER|204|0|", 
         "[keypad,]|2|KEY_KEYPAD_COMMA|204|0|",   "[keypad-]|2|KEY_KEYPAD_-|204|0|",
         "[pf10]|2|KEY_PF10|164|0|",              "[nextpad]|2|KEY_NEXT_PAD|130|0|"
 } ;
   
    /**
     * init must run first, because it reads code page and shape and creates the pad vectors that
     * initPanel fills.
     */
    public KeyPadWork(KeyPad keyPad)
    {
    	this.keyPad = keyPad;

	init();
	initFonts("SansSerif");
	initPanel();
    }

    protected void init()
    {
        resizing = false;
	env = Environment.createEnvironment();
	listeners = new Vector();
	// DBCS and BIDI are read before any button is built, since the support filter depends on them.
	DBCS = CodePage.isDBCSCodePage(keyPad.getCodePage());
        BIDI = CodePage.isBIDICodePage(keyPad.getCodePage());
	
	pad1 = new Vector(24);
	pad2 = new Vector(24);

	// Sets rows and cols before any layout or font fitting uses them.
	reshape();

	// Create panel to hold check boxes
	padPanel = new HPanel(new FlowLayout(FlowLayout.CENTER, 5, 3));
	// The radio buttons are built once here; setRadioButtonsVisible only adds or removes padPanel
	// from the keypad.
	Container p = new HPanel(new GridLayout(1, 2, 3, 0));
	checkBoxes = new HRadioButton[2];
	checkBoxGroup = new HCheckboxGroup();
	// Pad 1 starts selected, matching the pad shown first.
	checkBoxes[0] = new HRadioButton(env.getMessage("bean","KEY_KEYPAD1"), checkBoxGroup, true);
	checkBoxes[0].addItemListener(this);
	checkBoxes[1] = new HRadioButton(env.getMessage("bean","KEY_KEYPAD2"), checkBoxGroup, false);
	checkBoxes[1].addItemListener(this);
	p.add(checkBoxes[0]);
	p.add(checkBoxes[1]);
	padPanel.add(p);

    } 
    
    /**
     * Only the first instance creates the fonts and metrics; later instances reuse the static
     * values.
     */
    protected void initFonts(String defaultFace)
    {
        if(largeFont != null)
            return;
     
	largeFont = new Font(defaultFace, Font.PLAIN, 12);
	mediumFont = new Font(defaultFace, Font.PLAIN, 10);
	smallFont = new Font(defaultFace, Font.PLAIN, 9);
	
	metLarge = keyPad.getFontMetrics(largeFont);
	
	metMed = keyPad.getFontMetrics(mediumFont);
	metSmall = keyPad.getFontMetrics(smallFont);
	
	if (keyPad.getTraceLevel() >= 2)
	{
	    keyPad.traceMessage("STATS: metLarge=" + metLarge + 
				", maxAscent=" + metLarge.getMaxAscent() +
				", maxDescent=" + metLarge.getMaxDescent() +
				", height=" + metLarge.getHeight());
	    keyPad.traceMessage("STATS: metMed=" + metMed + 
				", maxAscent=" + metMed.getMaxAscent() +
				", maxDescent=" + metMed.getMaxDescent() +
				", height=" + metMed.getHeight());
	    keyPad.traceMessage("STATS: metSmall=" + metSmall + 
				", maxAscent=" + metSmall.getMaxAscent() +
				", maxDescent=" + metSmall.getMaxDescent() +
				", height=" + metSmall.getHeight());
	}
    }
    
    protected void initPanel()
    {
        initButtons();
    }

    /**
     * Picks the table and context for the session type, builds buttons if no fitting table is
     * cached, and then refills pad1 and pad2.
     */
    private void initButtons()
    {
        Hashtable bt;
        Vector bl;

        // VT sessions keep their own cached table and list. 3270 and 5250 share buttonTable and
        // buttonList, which are rebuilt when they were built for the other of those two types.
        if(keyPad.getSessionType().equals("3"))
        {
            bt = buttonTableVT;
            bl = buttonListVT;
            keypadContext = contextVT;
	}
        else if(keyPad.getSessionType().equals("2"))
        {
            // A shared table built for 3270 is not reused for 5250, and the reverse, so bt is
            // nulled to force a rebuild; bl is replaced along with it.
            bt = buttonTableIs5250 ? buttonTable : null;
            bl = buttonList;
            keypadContext = context5250;
	} 
        else
        {
            bt = buttonTableIs5250 ? null : buttonTable;
            bl = buttonList;
            keypadContext = context3270;
        }

        // Every context entry gets a button here, including blanked ones; the filter below skips
        // those.
        if(bt == null)
        {
	    bt = new Hashtable(keypadContext.length * 2 + 1);
	    bl = new Vector(keypadContext.length);

	    for (int i = 0; i < keypadContext.length; ++i)
	    {
		    String b = env.nls(getToken(keypadContext[i], 2));
		    HButton bb = new HButton(b);
		    bb.setAccessDesc(b);
		    bb.addActionListener(this);
		    bt.put(bb, keypadContext[i]);
		    bl.addElement(bb);
	    }

            // The new table is cached in the VT fields or the shared fields, and the 5250 flag
            // records which array the shared one came from.
            if(keyPad.getSessionType().equals("3"))
            {
    		buttonTableVT = bt;
	    	buttonListVT = bl;
            }
            else 
            {
	    	buttonTable = bt;
	    	buttonList = bl;
	    	buttonTableIs5250 = keyPad.getSessionType().equals("2");
            }
        }

	pad1.removeAllElements();
	pad2.removeAllElements();

	for (int i = 0; i < bl.size(); ++i)
	{
		HButton b = (HButton)bl.elementAt(i);
		String s = (String)bt.get(b);
		// If the button has been removed, the context string will be empty
		if(s.equals(""))
		    continue;
		// Support codes: 0 always shows, 1 only when not DBCS, 2 only when DBCS, 3 only when not
		// BIDI, 4 only when BIDI. For example, "[dbcsinp]…|2|" shows only on a DBCS code page.
		int support = Integer.parseInt(getToken(s, 4));
		if (support == 0 || support == 1 && !DBCS ||
		    support == 2 &&   DBCS || support == 3 && !BIDI ||
                    support == 4 && BIDI)
		{
			// Token 1 "1" goes to pad 1, and any other value to pad 2; list order gives on-screen
			// order.
			if (getToken(s, 1).equals("1"))
				pad1.addElement(b);
			else
				pad2.addElement(b);
		}
	}
    }

    /**
     * Unlike initButtons(), this always rebuilds from the given array and skips blank entries, so
     * removed buttons get no HButton at all; a null array does nothing.
     */
    private void initButtons(String[] context)
    {
        Hashtable bt = null;
        Vector bl = null;

        // Rebuilds the tables and pads from the given context for every session type.
        if(context != null)
        {
            bt = buttonTable;
            bl = buttonList;
            keypadContext = context;

	    // New buttons are made each time, so old buttons drop out of the table and lists.
	    Hashtable ht = new Hashtable(keypadContext.length * 2 + 1);
	    Vector v = new Vector(keypadContext.length);

	    for (int i = 0; i < keypadContext.length; ++i)
	    {
	        // Do not create the button if the context string is empty
		if (!keypadContext[i].equals(""))
		{
		    String s = env.nls(getToken(keypadContext[i], 2));
		    HButton b = new HButton(s);
		    b.setAccessDesc(s);
		    b.addActionListener(this);
		    ht.put(b, keypadContext[i]);
		    v.addElement(b);
		}
	    }
            // Stores the result in the VT or shared fields by the current session type, the same
            // way initButtons() caches.
            if(keyPad.getSessionType().equals("3"))
            {
    	        bt = buttonTableVT = ht;
	    	bl = buttonListVT = v;
            }
	    else
            {
	        bt = buttonTable = ht;
	        bl = buttonList = v;
	        buttonTableIs5250 = keyPad.getSessionType().equals("2");
            }

	// Same support filter and pad split as initButtons().
	pad1.removeAllElements();
	pad2.removeAllElements();

	for (int i = 0; i < bl.size(); ++i)
	{
		HButton b = (HButton)bl.elementAt(i);
		String s = (String)bt.get(b);
		int support = Integer.parseInt(getToken(s, 4));
		if (support == 0 || support == 1 && !DBCS ||
		    support == 2 && DBCS || support == 3 && !BIDI ||
                    support == 4 && BIDI)
		{
			if (getToken(s, 1).equals("1"))
				pad1.addElement(b);
			else
				pad2.addElement(b);
		}
	}
    }
}
    /**
     * Splits on "|" and returns the token at a zero-based index; for example, index 2 of
     * "[pf1]|1|KEY_PF1|155|0|" gives "KEY_PF1". A token of "xx" comes back empty.
     */
    private String getToken(String s, int index)
    {
	String ss = "";
    	StringTokenizer st = new StringTokenizer(s, "|");

	try
	{
		// Stops early if the string has fewer tokens, leaving ss as the last token that was read.
		for (int i = 0; i <= index; ++i)
			ss = st.nextToken();
	}
	catch (NoSuchElementException e) {}

	if (ss.equals("xx"))
		ss = "";

    	return ss;
    }
    
    //
    // Methods to handle property change
    //

    public void setSessionType (String newSessionType)
    {
	// Reshape and reset happen on every session type change, since the grid and the buttons
	// depend on it.
	reshape();
	// Rebuilds only once a font is set, because reset returns early otherwise.
	reset();
    } 

    /**
     * The argument is not used; the code page is read again from keyPad.
     */
    public void setCodePage (String newCodePage)
    {
	boolean oldDBCS;
	boolean oldBIDI;
	boolean newDBCS;
        boolean newBIDI;
          
	// Current traits from keyPad are compared with the cached fields, which are then updated.
	oldDBCS = CodePage.isDBCSCodePage(keyPad.getCodePage());
        oldBIDI = CodePage.isBIDICodePage(keyPad.getCodePage());

	newDBCS = DBCS;
	DBCS = CodePage.isDBCSCodePage(keyPad.getCodePage());
        newBIDI = BIDI;
	BIDI = CodePage.isBIDICodePage(keyPad.getCodePage());

	// Rebuilds only when the DBCS or BIDI trait actually changed, since nothing else affects the
	// button filter.
	if (oldDBCS ^ newDBCS || oldBIDI ^ newBIDI)
		reset();
    }

    /**
     * Recomputes the grid and redraws the pad, then revalidates the parent so the container lays
     * out again for the new shape.
     */
    public void setShape (String newShape)
    {
	reshape();

	drawPad(keyPad.getPad());

  	// A keypad not yet added to a container has no parent, so this step is skipped.
  	Container c = keyPad.getParent();

   	if ((c != null))
	{
	    c.invalidate();
	    c.validate();
	}
    } 

    /**
     * Redraws, then moves the radio selection to the pad now current so the two stay in step.
     */
    public synchronized void setPad (String newPad)
    {
	drawPad(keyPad.getPad());

	if (keyPad.getPad().equals("1"))
		checkBoxes[0].setState(true);
	else
		checkBoxes[1].setState(true);
    } 

    /**
     * For example, "2x11" in session type "2" gives 2 rows by 12 columns; any other shape swaps to
     * 12 rows by 2 columns. Session type "3" uses 8, and other types use 11.
     */
    private void reshape()
    {
    	if (keyPad.getShape().equals("2x11"))
        {
    		rows = 2;
                if(keyPad.getSessionType().equals("3"))
                    cols = 8;
                else if(keyPad.getSessionType().equals("2"))
                    cols = 12;
                else
    		    cols = 11;
    	}
    	else
	{
    		cols = 2;
                if(keyPad.getSessionType().equals("3"))
                    rows = 8;
                else if(keyPad.getSessionType().equals("2"))
                    rows = 12;
                else
    		    rows = 11;
	}
    } 

    /**
     * Preferred cell size times the grid; for example, 44x18 cells in a 2x11 grid give 484x36.
     */
    Dimension getOptimalSize()
    {
    	Dimension d = getPreferredButtonSize();
    	return new Dimension(d.width * cols, d.height * rows);
    } 

    /**
     * Does nothing before a font is set. Otherwise it swaps in a newly filled button panel,
     * applies the font, and validates and repaints.
     */
    protected void drawPad(String pad)
    {
    	if (keyPad.getFont() == null)
    		return;

   	if (buttonPanel != null)
    		keyPad.remove(buttonPanel);

	// Only "11x2" gets the vertical GridBag layout; other shapes use the plain grid.
	if(keyPad.getShape().equals("11x2"))
	    drawButtons(pad,true); //vertical layout
	else 
	    drawButtons(pad); 
   	
	keyPad.add("Center", buttonPanel);

    	resetFont();
    	keyPad.validate();
    	keyPad.repaint();
    } 

    /**
     * Fills the shared buttonPanel with the chosen pad's buttons, row by row, in a GridLayout of
     * rows by cols.
     */
    protected void drawButtons(String pad)
    {
    	Font f = keyPad.getFont();
	Vector v;

	if (pad.equals("1"))
		v = pad1;
	else
		v = pad2;

    	if (buttonPanel == null)
    		buttonPanel = new HPanel();
	else
		buttonPanel.removeAll();

    	// GridLayout places cells row by row, so list order reads left to right.
    	buttonPanel.setLayout(new GridLayout(rows, cols));

    	for (int i = 0; i < v.size(); ++i)
    	{
    		HButton b = (HButton)v.elementAt(i);
   		buttonPanel.add(b);
	}
    } 

    /**
     * Lays the pad out in columns with GridBagConstraints. Buttons go down column 0, then the rest
     * continue down column 1.
     */
    private void drawButtons(String pad, boolean grid)
    {
    	Font f = keyPad.getFont();
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
	boolean bidiKeypad1=false;
	boolean dbcsKeypad2=false;
	Vector v;

	c.weightx = 2.0;
	c.weighty = 2.0;
	c.fill = GridBagConstraints.BOTH;

    	// Records whether session "1" is showing pad 1 on a BIDI code page or pad 2 on a DBCS code
    	// page; that case changes where the column breaks.
    	if (pad.equals("1"))
        {
		v = pad1;
        	if(keyPad.getSessionType().equals("1") && BIDI)
	    		bidiKeypad1 = true;
        }
	else
        {
		v = pad2;
        	if(keyPad.getSessionType().equals("1") && DBCS)
            		dbcsKeypad2=true;
        }

    	if (buttonPanel == null)
    		buttonPanel = new HPanel();
	else
		buttonPanel.removeAll();

	if (grid)
    		buttonPanel.setLayout(g);
	else
		drawButtons(pad);
        // grow and gcol are the cell of the next button.
        int grow = 0;
        int gcol = 0;
    	for (int i = 0; i < v.size(); ++i)
    	{
    		HButton b = (HButton)v.elementAt(i);
                c.gridx = gcol;
                c.gridy = grow;
   		buttonPanel.add(b,c);
                // For session "1" outside those two cases, the break comes after index rows-2.
                // With 11 rows, buttons 0 to 9 fill column 0 and the next starts column 1 at row
                // 0. Otherwise rows buttons fill column 0.
                if(keyPad.getSessionType().equals("1") &&
                   !(bidiKeypad1||dbcsKeypad2))
                {
                    if(i == rows-2)
                    {
                        gcol++;
                        grow=-1;
                    }
                }
                else if(i == rows-1)
                {
                    gcol++;
                    grow=-1;
                }
                grow++;
	}
    }
    //
    // Methods to handle button list updates
    //

    public void removeButtons(String[] s)
    {
	// Each label is handled on its own: matching entries are blanked, then buttons, font and pad
	// are rebuilt, so the pad is redrawn once per label.
	for (int i = 0; i < s.length; ++i)
	{
	    try
	    {
		// Look for button context strings which match the specified 
		// labels, then remove the button and redraw the keypad
		for (int j = 0; j < keypadContext.length; ++j)
			if (env.nls(getToken(keypadContext[j], 2)).equals(env.nls(s[i])))
				keypadContext[j] = "";

		// Rebuilding from the edited array drops blank entries, so no button is made for them.
		initButtons(keypadContext);

        	setFont(keyPad.getSize().width, keyPad.getSize().height);
		drawPad(keyPad.getPad());
	    }
	    catch (Exception e)
	    {
		System.out.println(e);
	    }
	}
    }
 
    // Apply the keypad font to the radio buttons and the current pad's buttons.
    public void resetFont()
    {
        Font f = keyPad.getFont();

        if (keyPad.isRadioButtonsVisible())
        {
            checkBoxes[0].setFont(f);
            checkBoxes[1].setFont(f);
        }

        Vector v;
        if (keyPad.getPad().equals("1"))
            v = pad1;
        else
            v = pad2;

        for (int i = 0; i < v.size(); ++i)
        {
            HButton b = (HButton)v.elementAt(i);
            b.setFont(f);
        }
    }

    /**
     * Adds or removes the radio panel below the keypad and redraws so the buttons take up the
     * remaining space.
     */
    public void setRadioButtonsVisible(boolean state)
    {
    	if (state)
    		keyPad.add("South", padPanel);
	else
    		keyPad.remove(padPanel);

	drawPad(keyPad.getPad());
    }

    /**
     * Picks the largest of the three fonts where the widest label fits one cell; keypad fonts are
     * changed only when the choice differs.
     */
    public void setFont(int w, int h)
    {
        Font f = keyPad.getFont();
	// For example, width 440 with 11 columns gives 440/11 - 4 = 36 pixels per label.
	int maxw = w / cols - BUTTON_XPAD;
	int maxh = h / rows - BUTTON_YPAD;
    	String s = getWidestButtonLabel(pad1, "W"); // Use 'W' for magic sizing
    	String str = getWidestButtonLabel(pad2, s);
    	// The width check starts from "W", so every label is measured against at least that width,
    	// across both pads.
    	Font ff = findFont(str, maxw, maxh);

    	if (!ff.equals(keyPad.getFont()))
	{
		keyPad.setFont(ff);
    		resetFont();
	}
    }

    /**
     * Keeps the face and style of f at the fixed sizes 12, 10 and 9. These values are static, so
     * every instance gets them.
     */
    public void setFont(Font f)
    {
        Font ff = keyPad.getFont();
	String name = f.getName();
	int typeface = f.getStyle();

	largeFont = new Font(name, typeface, 12);
	mediumFont = new Font(name, typeface, 10);
	smallFont = new Font(name, typeface, 9);
	
	metLarge = keyPad.getFontMetrics(largeFont);
	metMed = keyPad.getFontMetrics(mediumFont);
	metSmall = keyPad.getFontMetrics(smallFont);

	if (keyPad.getTraceLevel() >= 2)
	{
	    keyPad.traceMessage("STATS: metLarge=" + metLarge + 
				", maxAscent=" + metLarge.getMaxAscent() +
				", maxDescent=" + metLarge.getMaxDescent() +
				", height=" + metLarge.getHeight());
	    keyPad.traceMessage("STATS: metMed=" + metMed + 
				", maxAscent=" + metMed.getMaxAscent() +
				", maxDescent=" + metMed.getMaxDescent() +
				", height=" + metMed.getHeight());
	    keyPad.traceMessage("STATS: metSmall=" + metSmall + 
				", maxAscent=" + metSmall.getMaxAscent() +
				", maxDescent=" + metSmall.getMaxDescent() +
				", height=" + metSmall.getHeight());
	}
    }

    /**
     * Tries large, then medium, falling back to small; small is returned even if it still does not
     * fit.
     */
    Font findFont(String str, int maxWidth, int maxHeight)
    {
	Font f = largeFont;

	if ((metLarge.stringWidth(str) > maxWidth) ||
	    (metLarge.getHeight() > maxHeight))
	{
		if ((metMed.stringWidth(str) > maxWidth) ||
	            (metMed.getHeight() > maxHeight))
			f = smallFont;
		else
			f = mediumFont;
	}
    	return f;
    } 

    /**
     * Grows the keypad to at least its optimal size, never shrinking it, then redraws.
     */
    public void sizeToFont()
    {
        // Returns at once while a resize is already under way, so this method does not run again
        // before it finishes.
        if(resizing)
            return;
         
        resizing = true;

    	Dimension size = keyPad.getSize();
    	Dimension optimalSize = getOptimalSize();
    	int w = size.width;
    	int h = size.height;

    	// Each dimension grows only if it is too small; for example, size 300x50 with optimal
    	// 484x36 becomes 484x50.
    	if (optimalSize.width > size.width || optimalSize.height > size.height)
    	{
    		if (optimalSize.width > w)
      			w = optimalSize.width;

    		if (optimalSize.height > h)
      			h = optimalSize.height;

                keyPad.superSetSize(w, h);

   		Component c = keyPad.getParent();

   		if ((c != null))
		{
			c.invalidate();
			c.validate();
		}
    	}

        drawPad(keyPad.getPad());

        resizing = false;
    } 

    /**
     * Width comes from the widest label in either pad and height from the current font, each plus
     * its padding.
     */
    private final Dimension getPreferredButtonSize()
    {
    	FontMetrics fm = keyPad.getFontMetrics(keyPad.getFont());
    	int		  wa = getPreferredButtonWidth(pad1);
    	int		  wb = getPreferredButtonWidth(pad2);
    	Dimension d = new Dimension(Math.max(wa, wb) + BUTTON_XPAD,
    	  fm.getHeight() + BUTTON_YPAD);

    	return d;
    }

    /**
     * Largest label width in pixels under the keypad's current font; 0 for an empty vector.
     */
    private final int getPreferredButtonWidth(Vector v)
    {
    	int width = 0;
    	FontMetrics fm = keyPad.getFontMetrics(keyPad.getFont());

    	for (int i = v.size() - 1; i >= 0; --i)
    	{
	    	String s = ((HButton)v.elementAt(i)).getLabel();
            	int  w = fm.stringWidth(s);

            	if (w > width)
            		width = w;
        }

   	return width;
    }

    /**
     * Returns start unless some label is strictly wider, so ties keep the earlier winner.
     */
    private final String getWidestButtonLabel(Vector v, String start)
    {
    	String s1, s2 = start;
    	FontMetrics fm = keyPad.getFontMetrics(keyPad.getFont());
    	int			w2 = fm.stringWidth(s2), w1;

    	for (int i = v.size() - 1; i >= 0; --i)
    	{
	    	s1 = ((HButton)v.elementAt(i)).getLabel();
            	w1 = fm.stringWidth(s1);
            	if (w1 > w2)
            	{
            		w2 = w1;
            		s2 = s1;
            	}
        }

        return s2;
    }

    //
    // Methods to handle internal events
    //

    protected void showNextPad()
    {
	// Goes through keyPad.setPad, and errors from it are printed rather than passed on.
	try
	{ 

        	if (keyPad.getPad().equals("1"))
        		keyPad.setPad("2");
        	else
        		keyPad.setPad("1");
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }

    } 

    /**
     * Full rebuild for session type or code page changes: buttons, then a font fitted to the
     * current size, then the pad.
     */
    private void reset() 
    {
    	if (keyPad.getFont() == null)
    		return;

	initButtons();
    	setFont(keyPad.getSize().width, keyPad.getSize().height);

	drawPad(keyPad.getPad());
    } 

    //
    // Methods relating to listeners of events
    //

    protected void fireSendKeyEvent(SendKeyEvent e)
    {
    	SendKeyListener l;
    	Vector		 v;

    	if (keyPad.getTraceLevel() >= 2)
    		keyPad.traceMessage("fireSendKeyEvent(): " + e.getKeys());

    	// A copy taken under the lock is iterated, so listeners added or removed during dispatch
    	// do not disturb this loop.
    	synchronized (this) {
    	    v = (Vector)listeners.clone();
	}
	for (int i = 0; i < v.size(); ++i)
	{
    		l = (SendKeyListener)v.elementAt(i);
    		l.sendKeys(e);
    	}
    } 

    /**
     * Listeners are kept in order and notified in that order; adding one twice notifies it twice.
     */
    public void addSendKeyListener(SendKeyListener l) 
    {
    	listeners.addElement(l);
    } 

    public void removeSendKeyListener(SendKeyListener l) 
    {
    	listeners.removeElement(l);
    } 

    //
    // Required by ActionListener
    //

    public void actionPerformed(ActionEvent ev)
    {
    	// The lookup uses the table for the current session type, VT or shared.
    	HButton b = (HButton)ev.getSource();
    	String s;
        if(!keyPad.getSessionType().equals("3"))
	    s = (String)buttonTable.get(b);
        else
            s = (String)buttonTableVT.get(b);

	// Token 0 is the key string, such as "[pf3]", that is sent or checked.
	s = getToken(s, 0);

	// The next-pad key only flips pads and is never sent to listeners.
	if (s.equals("[nextpad]"))
		showNextPad();
	else
        {
	    if (keyPad.getTraceLevel() >= 1)
    	    {
    		keyPad.traceMessage("actionPerformed(): button=" + b.getLabel() +
			", width=" + b.getSize().width +
			", height=" + b.getSize().height);
    	    }
    	    if (keyPad.getTraceLevel() >= 2)
    	    {
    		FontMetrics fm = keyPad.getFontMetrics(keyPad.getFont());
		keyPad.traceMessage("STATS: fm=" + fm +
				", maxAscent=" + fm.getMaxAscent() +
				", maxDescent=" + fm.getMaxDescent() +
				", height=" + fm.getHeight());
    	    }
	    // The key string is sent with keyPad as the event source.
	    SendKeyEvent e = new SendKeyEvent(keyPad, s, null);
    	    fireSendKeyEvent(e);
        }

	//
	// Send a focus event to the keypad unless DBCS input was pressed
	//

	if (!s.equals("[dbcsinp]"))
    	    keyPad.processFocusEvent(new FocusEvent(keyPad,
    		FocusEvent.FOCUS_GAINED));

    } 

    //
    // Required by ItemListener
    //

    public void itemStateChanged(ItemEvent e)
    {
       	// A radio button's state change maps checkBoxes[0] to pad "1" and anything else to pad
       	// "2".
       	HRadioButton c = (HRadioButton)e.getSource();

	try
	{
     	    if (c == checkBoxes[0])
     		keyPad.setPad("1");
	    else
     		keyPad.setPad("2");
	}
	catch (Exception ee)
	{
		ee.printStackTrace();
	}
    }

    /**
     * Only "sessionType" and "codePage" are acted on; other property names are ignored. Exceptions
     * are printed, not thrown.
     */
    public synchronized void propertyChange(PropertyChangeEvent evt)
    {
	String pname = evt.getPropertyName();

	try 
	{
    	    if (pname.equals("sessionType"))
    		setSessionType((String)evt.getNewValue());
   	    else if (pname.equals("codePage"))
    		setCodePage((String)evt.getNewValue());
    	} catch (Exception ee) {
    	    ee.printStackTrace();
	}
    } 

    /**
     * Height for a given width: the font that fits the width is chosen, and its height plus
     * padding is multiplied by the row count.
     */
    public int getPreferredHeight(int width)
	{
		int w = width / cols - BUTTON_XPAD;
		String s = getWidestButtonLabel(pad1, "W"); // Use 'W' for magic sizing
		String str = getWidestButtonLabel(pad2, s);
		// 1024 as the maximum height means only width limits which font is picked.
		FontMetrics fm = keyPad.getFontMetrics(findFont(str, w, 1024));
		if (keyPad.getTraceLevel() >= 2)
		{
			keyPad.traceMessage("STATS: fm=" + fm +
				", maxAscent=" + fm.getMaxAscent() +
				", maxDescent=" + fm.getMaxDescent() +
				", height=" + fm.getHeight());
		}
		// For example, a 15-pixel font with 2 rows gives (15 + 4) * 2 = 38.
		return (fm.getHeight() + BUTTON_YPAD) * rows;
	}

    /**
     * These return the shared static fonts, so they reflect the latest setFont(Font) from any
     * instance.
     */
    public Font getLargeFont()
    {
        return largeFont;
    }
  
    public Font getMediumFont()
    {
        return mediumFont;
    }
}

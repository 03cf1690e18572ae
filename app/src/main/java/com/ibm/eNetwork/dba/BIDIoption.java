/*
 * Builds the bidirectional-text options page: a grid of labelled radio-button pairs for host and
 * PC file orientation and type, Lam-Alef expansion and compression, symmetric swapping and round
 * trip, plus a numeral-shape choice. restoreOptions copies a DbaOptions object onto the controls
 * and getOptions copies the controls back, so a caller loads with the first and saves with the
 * second. Any change to any control raises an update event through the inherited fireUpdateEvent.
 * setBIDIoption runs after every restore and on each myPaint call, and enables or greys out
 * controls based on the current driver name and the default locale's language.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.extend.awt.GroupBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;

public class BIDIoption extends OptionsPanel implements ItemListener {

    /**
     * Kept after construction because setBIDIoption reads its default driver and its login-options
     * flag; restoreOptions fills the controls from its argument, but the enable rules always read
     * this field.
     */
    private DbaOptions options;

    /**
     * Each option is a pair of radio buttons sharing one HCheckboxGroup, plus a label; getOptions
     * reads only the first button of each pair, so the partner button only stands for the opposite
     * value.
     */
    private HRadioButton LTRHost         = null;
    private HRadioButton RTLHost         = null;
    private HCheckboxGroup GHostOrientation  = null;
    private HLabel      LHostOrientation = null;

    private HRadioButton LTRPC           = null;
    private HRadioButton RTLPC           = null;
    private HCheckboxGroup GPCOrientation    = null;
    private HLabel      LPCOrientation   = null;

    private HRadioButton isHostVisual    = null;
    private HRadioButton isHostLogical   = null;
    private HCheckboxGroup GHostType         = null;
    private HLabel      LHostType        = null;

    private HRadioButton isPCVisual      = null;
    private HRadioButton isPCLogical     = null;
    private HCheckboxGroup GPCType           = null;
    private HLabel      LPCType          = null;

    private HRadioButton isExpOn         = null;
    private HRadioButton isExpOff        = null;
    private HCheckboxGroup GLamAlefExp       = null;
    private HLabel      LLamAlefExp      = null;

    private HRadioButton isCmpOn         = null;
    private HRadioButton isCmpOff        = null;
    private HCheckboxGroup GLamAlefCmp       = null;
    private HLabel      LLamAlefCmp      = null;

    private HRadioButton isSymmetricSwapOn  = null;
    private HRadioButton isSymmetricSwapOff = null;
    private HCheckboxGroup GSymmetricSwap     = null;
    private HLabel      LSymmetricSwap        = null;

    private HRadioButton isRoundTripOn  = null;
    private HRadioButton isRoundTripOff = null;
    private HCheckboxGroup GRoundTrip   = null;
    private HLabel      LRoundTrip      = null;

    /**
     * Holds three localized labels, and the selected label text itself is what gets saved, not an
     * index.
     */
    private HChoice     NumeralSwap     = null;
    private HLabel      LNumeralSwap    = null;

    private GroupBox       BIDIbox;

    /**
     * May be null; setBIDIoption then falls back to the default driver named in options.
     */
    private DefaultLoginPanel loginPanel;

    private Environment       env;


    public BIDIoption(DbaOptions options, Environment env,
      DefaultLoginPanel loginPanel) {

        this.env = env;
        this.options = options;
        this.loginPanel = loginPanel;

        //groupbox
        this.BIDIbox = new GroupBox(this.env.getMessage("dba", "BIDI_OPTION"));

        // All initialization for the Host File Orientation Panel
        this.LHostOrientation = new HLabel(this.env.getMessage("dba",
          "HOST_FILE_ORIENTATION"));
        this.LHostOrientation.setAccessDesc(this.env.getMessage("dba",
          "HOST_FILE_ORIENTATION_DESC"));
        // The true/false flags passed to each button are only construction defaults (LTR, logical,
        // expansion on, compression on, swap on, round trip on); restoreOptions at the end of the
        // constructor overwrites every one of them.
        this.GHostOrientation = new HCheckboxGroup();
        this.LTRHost = new HRadioButton(this.env.getMessage("dba",
          "ORIENTATION_LTR"),
          this.GHostOrientation,
          true);
        this.LTRHost.setAccessDesc(this.env.getMessage("dba",
          "HOST_ORIENTATION_LTR_DESC"));
        this.RTLHost = new HRadioButton(this.env.getMessage("dba",
          "ORIENTATION_RTL"),
          this.GHostOrientation,
          false);
        this.RTLHost.setAccessDesc(this.env.getMessage("dba",
          "HOST_ORIENTATION_RTL_DESC"));

        // All initialization for the PC File Orientation Panel
        this.LPCOrientation = new HLabel(this.env.getMessage("dba",
          "PC_FILE_ORIENTATION"));
        this.LPCOrientation.setAccessDesc(this.env.getMessage("dba",
          "PC_FILE_ORIENTATION_DESC"));
        this.GPCOrientation = new HCheckboxGroup();
        this.LTRPC = new HRadioButton(this.env.getMessage("dba",
          "ORIENTATION_LTR"),
          this.GPCOrientation,
          true);
        this.LTRPC.setAccessDesc(this.env.getMessage("dba",
          "PC_ORIENTATION_LTR_DESC"));
        this.RTLPC = new HRadioButton(this.env.getMessage("dba",
          "ORIENTATION_RTL"),
          this.GPCOrientation,
          false);
        this.RTLPC.setAccessDesc(this.env.getMessage("dba",
          "PC_ORIENTATION_RTL_DESC"));

        // All initialization for the Host File Type Panel
        this.LHostType = new HLabel(this.env.getMessage("dba",
          "HOST_FILE_TYPE"));
        this.LHostType.setAccessDesc(this.env.getMessage("dba",
          "HOST_FILE_TYPE_DESC"));
        this.GHostType = new HCheckboxGroup();
        this.isHostVisual = new HRadioButton(this.env.getMessage("dba",
          "VISUAL"),
          this.GHostType,
          false);
        this.isHostVisual.setAccessDesc(this.env.getMessage("dba",
          "HOST_VISUAL_DESC"));
        this.isHostLogical = new HRadioButton(this.env.getMessage("dba",
          "LOGICAL"),
          this.GHostType,
          true);
        this.isHostLogical.setAccessDesc(this.env.getMessage("dba",
          "HOST_LOGICAL_DESC"));

        // All initialization for the PC File Type Panel
        this.LPCType = new HLabel(this.env.getMessage("dba", "PC_FILE_TYPE"));
        this.LPCType.setAccessDesc(this.env.getMessage("dba",
          "PC_FILE_TYPE_DESC"));
        this.GPCType = new HCheckboxGroup();
        this.isPCVisual = new HRadioButton(this.env.getMessage("dba",
          "VISUAL"),
          this.GPCType,
          false);
        this.isPCVisual.setAccessDesc(this.env.getMessage("dba",
          "PC_VISUAL_DESC"));
        this.isPCLogical = new HRadioButton(this.env.getMessage("dba",
          "LOGICAL"),
          this.GPCType,
          true);
        this.isPCLogical.setAccessDesc(this.env.getMessage("dba",
          "PC_LOGICAL_DESC"));

        // All initialization for the Lam-Alef Expansion Panel
        this.LLamAlefExp = new HLabel(this.env.getMessage("dba",
          "LAM_ALEF_EXPAND"));
        this.LLamAlefExp.setAccessDesc(this.env.getMessage("dba",
          "LAM_ALEF_EXPAND_DESC"));
        this.GLamAlefExp = new HCheckboxGroup();
        this.isExpOn = new HRadioButton(this.env.getMessage("dba",
          "LAM_ALEF_ON"),
          this.GLamAlefExp,
          true);
        this.isExpOn.setAccessDesc(this.env.getMessage("dba",
          "LAM_ALEF_EXPAND_ON_DESC"));
        this.isExpOff = new HRadioButton(this.env.getMessage("dba",
          "LAM_ALEF_OFF"),
          this.GLamAlefExp,
          false);
        this.isExpOff.setAccessDesc(this.env.getMessage("dba",
          "LAM_ALEF_EXPAND_OFF_DESC"));

        // All initialization for the Lam-Alef Compression Panel
        this.LLamAlefCmp = new HLabel(this.env.getMessage("dba",
          "LAM_ALEF_COMPRESS"));
        this.LLamAlefCmp.setAccessDesc(this.env.getMessage("dba",
          "LAM_ALEF_COMPRESS_DESC"));
        this.GLamAlefCmp = new HCheckboxGroup();
        this.isCmpOn = new HRadioButton(this.env.getMessage("dba",
          "LAM_ALEF_ON"),
          this.GLamAlefCmp,
          true);
        this.isCmpOn.setAccessDesc(this.env.getMessage("dba",
          "LAM_ALEF_COMPRESS_ON_DESC"));
        this.isCmpOff = new HRadioButton(this.env.getMessage("dba",
          "LAM_ALEF_OFF"), this.GLamAlefCmp, false);
        this.isCmpOff.setAccessDesc(this.env.getMessage("dba",
          "LAM_ALEF_COMPRESS_OFF_DESC"));

        // All initialization for the SymmetricSwap options Panel
        this.LSymmetricSwap = new HLabel(this.env.getMessage("dba",
          "SYMM_SWAP"));
        this.LSymmetricSwap.setAccessDesc(this.env.getMessage("dba",
          "SYMM_SWAP_DESC"));
        this.GSymmetricSwap = new HCheckboxGroup();
        this.isSymmetricSwapOn = new HRadioButton(this.env.getMessage("dba",
          "SYMM_SWAP_ON"),
          this.GSymmetricSwap,
          true);
        this.isSymmetricSwapOn.setAccessDesc(this.env.getMessage("dba",
          "SYMM_SWAP_ON_DESC"));
        this.isSymmetricSwapOff = new HRadioButton(this.env.getMessage("dba",
          "SYMM_SWAP_OFF"),
          this.GSymmetricSwap,
          false);
        this.isSymmetricSwapOff.setAccessDesc(this.env.getMessage("dba",
          "SYMM_SWAP_OFF_DESC"));

        // All initialization for the Round Trip Panel
        this.LRoundTrip = new HLabel(this.env.getMessage("dba", "ROUND_TRIP"));
        this.LRoundTrip.setAccessDesc(this.env.getMessage("dba",
          "ROUND_TRIP_DESC"));
        this.GRoundTrip = new HCheckboxGroup();
        this.isRoundTripOn = new HRadioButton(this.env.getMessage("dba",
          "ROUND_TRIP_ON"),
          this.GRoundTrip,
          true);
        this.isRoundTripOn.setAccessDesc(this.env.getMessage("dba",
          "ROUND_TRIP_ON_DESC"));
        this.isRoundTripOff = new HRadioButton(this.env.getMessage("dba",
          "ROUND_TRIP_OFF"),
          this.GRoundTrip,
          false);
        this.isRoundTripOff.setAccessDesc(this.env.getMessage("dba",
          "ROUND_TRIP_OFF_DESC"));

        // All initialization for the Numeral Swap Panel
        this.LNumeralSwap = new HLabel(this.env.getMessage("dba",
          "NUMERALS_SHAPE"));
        this.LNumeralSwap.setAccessDesc(this.env.getMessage("dba",
          "NUMERALS_SHAPE_DESC"));

        this.NumeralSwap = new HChoice();

        this.NumeralSwap.add(this.env.getMessage("dba", "NUMERALS_NOMINAL"));
        this.NumeralSwap.add(this.env.getMessage("dba", "NUMERALS_NATIONAL"));
        this.NumeralSwap.add(this.env.getMessage("dba", "NUMERALS_CONTEXTUAL"));

        this.NumeralSwap.setAccessDesc(this.env.getMessage("dba",
          "NUMERAL_SHAPE_VALUE_DESC"));

        // Index 0 is the nominal entry; this default is replaced when restoreOptions selects the
        // saved shape by its label.
        NumeralSwap.select(0);

        // 9 rows by 3 columns gives 27 cells: each of the eight pair rows is a label followed by
        // its two buttons (24 cells), and the numeral row's label, choice and a blank filler label
        // take the last three, keeping the columns aligned.
        Container  checkboxPanel = new HPanel(new GridLayout(9, 3));

        checkboxPanel.add(LHostOrientation);
        checkboxPanel.add(LTRHost);
        checkboxPanel.add(RTLHost);
        checkboxPanel.add(LPCOrientation);
        checkboxPanel.add(LTRPC);
        checkboxPanel.add(RTLPC);

        checkboxPanel.add(LHostType);
        checkboxPanel.add(isHostVisual);
        checkboxPanel.add(isHostLogical);
        checkboxPanel.add(LPCType);
        checkboxPanel.add(isPCVisual);
        checkboxPanel.add(isPCLogical);

        checkboxPanel.add(LLamAlefExp);
        checkboxPanel.add(isExpOn);
        checkboxPanel.add(isExpOff);
        checkboxPanel.add(LLamAlefCmp);
        checkboxPanel.add(isCmpOn);
        checkboxPanel.add(isCmpOff);

        checkboxPanel.add(LSymmetricSwap);
        checkboxPanel.add(isSymmetricSwapOn);
        checkboxPanel.add(isSymmetricSwapOff);
        checkboxPanel.add(LRoundTrip);
        checkboxPanel.add(isRoundTripOn);
        checkboxPanel.add(isRoundTripOff);

        checkboxPanel.add(LNumeralSwap);
        checkboxPanel.add(NumeralSwap);
        checkboxPanel.add(new HLabel(""));

        BIDIbox.setLayout(new BorderLayout());
        // The empty labels on the sides here, and on the sides and top of topPanel, act only as
        // spacers around the group box.
        BIDIbox.add("East", new HLabel());
        BIDIbox.add("West", new HLabel());
        BIDIbox.add("Center", checkboxPanel);

        Container topPanel = new HPanel();

        topPanel.setLayout(new BorderLayout());
        topPanel.add("West", new HLabel());
        topPanel.add("East", new HLabel());
        topPanel.add("North", new HLabel());
        topPanel.add("Center", BIDIbox);

        setLayout(new BorderLayout());

        // Placing topPanel at North keeps the options at their preferred height at the top instead
        // of stretching them over the whole panel.
        add("North",
          topPanel);

        // All sixteen buttons and the choice share this one listener, so a change to any control
        // produces the same update event.
        LTRHost.addItemListener(this);
        RTLHost.addItemListener(this);
        LTRPC.addItemListener(this);
        RTLPC.addItemListener(this);
        isHostVisual.addItemListener(this);
        isHostLogical.addItemListener(this);
        isPCVisual.addItemListener(this);
        isPCLogical.addItemListener(this);
        isExpOn.addItemListener(this);
        isExpOff.addItemListener(this);
        isCmpOn.addItemListener(this);
        isCmpOff.addItemListener(this);
        isSymmetricSwapOff.addItemListener(this);
        isSymmetricSwapOn.addItemListener(this);
        isRoundTripOn.addItemListener(this);
        isRoundTripOff.addItemListener(this);
        NumeralSwap.addItemListener(this);

        // Runs last, once every control exists and has its listener; it loads the saved values
        // over the defaults and then applies the enable rules.
        restoreOptions(this.options);
    }

    //
    //
    //  Method which fires up the event when any of the options are chosen
    //
    //
    public void itemStateChanged(ItemEvent evt) {
        // The event carries only this panel as its source, not which option changed; a listener
        // has to call getOptions to read the new values.
        fireUpdateEvent(new UpdateEvent(this));
    }

    //
    //
    //  Get the options on this panel which the user has chosen
    //
    //
    public DbaOptions getOptions(DbaOptions options) {

        // The LTR, visual and "on" buttons are the only ones read, so the result relies on each
        // group keeping exactly one button selected. The passed object is filled in place and the
        // same object is returned.
        options.setHostOrientationLTR(LTRHost.getState());
        options.setPCOrientationLTR(LTRPC.getState());
        options.setHostVisual(isHostVisual.getState());
        options.setPCVisual(isPCVisual.getState());
        options.setLamAlefExpandOn(isExpOn.getState());
        options.setLamAlefCompressOn(isCmpOn.getState());
        options.setSymmetricSwap(isSymmetricSwapOn.getState());
        options.setRoundTrip(isRoundTripOn.getState());
        // Stores the displayed label text for the chosen entry, so the saved value depends on the
        // message text; restoreOptions selects by that same string.
        options.setNumeralShape(NumeralSwap.getSelectedItem().toString());

        return options;
    }

    //
    //
    //  Show the given options on this panel
    //
    //
    public void restoreOptions(DbaOptions options) {

        // Both buttons of each pair are set explicitly, true on one and false on the other, so the
        // shown state does not depend on the group clearing the partner.
        LTRHost.setState(options.isHostOrientationLTR());
        RTLHost.setState(!options.isHostOrientationLTR());
        LTRPC.setState(options.isPCOrientationLTR());
        RTLPC.setState(!options.isPCOrientationLTR());
        isHostVisual.setState(options.isHostVisual());
        isHostLogical.setState(!options.isHostVisual());
        isPCVisual.setState(options.isPCVisual());
        isPCLogical.setState(!options.isPCVisual());
        isExpOn.setState(options.isLamAlefExpandOn());
        isExpOff.setState(!options.isLamAlefExpandOn());
        isCmpOn.setState(options.isLamAlefCompressOn());
        isCmpOff.setState(!options.isLamAlefCompressOn());
        isSymmetricSwapOn.setState(options.isSymmetricSwap());
        isSymmetricSwapOff.setState(!options.isSymmetricSwap());
        isRoundTripOn.setState(options.isRoundTrip());
        isRoundTripOff.setState(!options.isRoundTrip());
        // Matches the stored text against the three labels added in the constructor.
        NumeralSwap.select(options.getNumeralShape());

        // Re-applied after every restore so the enabled states match the driver in effect at that
        // moment.
        setBIDIoption();
    }

    //
    //
    // This method enables and disables certain fields depending on the
    // selected driver and the default locale
    //
    //
    private void setBIDIoption() {

        boolean isOtherThanAS400   = true;
        boolean isLangArabic       = false;
        String  selectedDriver;

        // With a login panel present, its current driver is used exactly as returned; without one,
        // the default driver from options is lowercased with Locale.US. The test below is a
        // case-sensitive search for "as400".
        if (loginPanel != null)
            selectedDriver = loginPanel.getCurrentDriver();
        else
            selectedDriver = options.getDefaultDriver().toLowerCase(
              java.util.Locale.US);

        String  locale = Locale.getDefault().getLanguage();

        // Example: a driver string containing "as400", with isAllowLoginOptions true, sets
        // isOtherThanAS400 to false. That disables host orientation, host type, symmetric swap,
        // Lam-Alef compression and numeral shape. If login options are not allowed, the driver
        // name has no effect here.
        if ( (selectedDriver.indexOf("as400") >= 0) &&
          options.isAllowLoginOptions())
            isOtherThanAS400 = false;

        // Only the exact language code "ar" counts; Hebrew locales leave the Lam-Alef and numeral
        // controls disabled even though isBIDISystem treats them as bidirectional.
        if (0 == locale.compareTo("ar"))
            isLangArabic = true;

        // Disabling only greys a control out; getOptions still reads its state, so a disabled
        // option is saved with whatever value it shows.
        LTRHost.setEnabled(isOtherThanAS400);
        RTLHost.setEnabled(isOtherThanAS400);
        LHostOrientation.setEnabled(isOtherThanAS400);

        // PC orientation, PC type and round trip are enabled unconditionally, so no driver or
        // locale greys them out.
        LTRPC.setEnabled(true);
        RTLPC.setEnabled(true);
        LPCOrientation.setEnabled(true);

        isHostVisual.setEnabled(isOtherThanAS400);
        isHostLogical.setEnabled(isOtherThanAS400);
        LHostType.setEnabled(isOtherThanAS400);

        isPCVisual.setEnabled(true);
        isPCLogical.setEnabled(true);
        LPCType.setEnabled(true);

        // Expansion depends only on the locale, so in an Arabic locale it stays enabled even with
        // an "as400" driver.
        isExpOn.setEnabled(isLangArabic);
        isExpOff.setEnabled(isLangArabic);
        LLamAlefExp.setEnabled(isLangArabic);

        // Compression and numeral shape need both conditions at once: an Arabic locale with a
        // driver whose name contains "as400" leaves them disabled, and so does a non-Arabic locale
        // with any driver.
        isCmpOn.setEnabled(isOtherThanAS400 && isLangArabic);
        isCmpOff.setEnabled(isOtherThanAS400 && isLangArabic);
        LLamAlefCmp.setEnabled(isOtherThanAS400 && isLangArabic);

        isSymmetricSwapOn.setEnabled(isOtherThanAS400);
        isSymmetricSwapOff.setEnabled(isOtherThanAS400);
        LSymmetricSwap.setEnabled(isOtherThanAS400);

        isRoundTripOn.setEnabled(true);
        isRoundTripOff.setEnabled(true);
        LRoundTrip.setEnabled(true);

        NumeralSwap.setEnabled(isOtherThanAS400 && isLangArabic);
        LNumeralSwap.setEnabled(isOtherThanAS400 && isLangArabic);
    }

    //
    // The overridden myPaint method
    //
    protected void myPaint(Graphics g) {

        // Recomputes the enabled states on each call, so a driver change made in the login panel
        // shows up the next time this runs, with no listener on the login panel.
        setBIDIoption();
    }

    //
    // Run check whether it is a BIDI system
    //
    public static boolean isBIDISystem() {

         // getLanguage gives the lowercase language code; both "iw" and "he" are tested because
         // Java runtimes have reported Hebrew under either code.
         String  locale = Locale.getDefault().getLanguage();

         if ((0 == locale.compareTo("ar")) ||
               (0 == locale.compareTo("iw")) ||
               (0 == locale.compareTo("he")))
            return true;
         else return false;
    }
}

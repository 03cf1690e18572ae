/*
 * Builds and runs a window for batch code-page conversion of text files: the user picks a
 * language, input and output files, code pages and, for Arabic and Hebrew, text layout options,
 * then converts one file or a queued list. init() lays out and wires the controls; initChoices()
 * (run by the constructor) fills the choices; updateCurrent() copies the form into currentActInfo,
 * and loadCurrent() copies it back. Queued jobs live in InfoVector, kept index-aligned with the
 * rows of FileList, and startConversion() hands each job to every ConvertListener as a
 * ConvertEvent. The constructor must run before init(), and init() before setItemsBounds(), the
 * help listener methods or dispose(), because those use members that init() creates.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.HOD.HODLookAndFeelManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.ConvertEvent;
import com.ibm.eNetwork.beans.HOD.event.ConvertListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A frame with absolute (null-layout) positioning whose pixel geometry comes from
 * setItemsBounds(), plus the listener plumbing that routes button, item, text, resize and window
 * events to the handler methods below.
 */
public class ConverterDialog extends HFrame implements Serializable,
    ActionListener, HTMLHelpLookupFile {
    /**
     * Starting frame height used by init(); setItemsBounds() overwrites FrameH and FrameW with the
     * real frame size on every call.
     */
    int FrameH = 550;

    int FrameW = 640;

    int ControlLen = 0;

    /**
     * Set by enBIDIelements() to true for Arabic or Hebrew and false for any other language;
     * enBinElements() reads it to decide whether it must reroute keyboard focus around the hidden
     * layout radio buttons.
     */
    boolean arabicOrBidi = true;

    LabelPanel outputFileGrpBox, inputFileGrpBox;

    HChoice LangChoice = new HChoice();

    HChoice ModeChoice = new HChoice();

    HChoice NumShapChoice = new HChoice();

    HTextField textRecordLength = new HTextField();

    HLabel labelRecordLength = new HLabel();

    HLabel labelLanguage = new HLabel();

    HLabel labelMode = new HLabel();

    HLabel labelNumShap = new HLabel();

    HTextField textFieldOutputName = new HTextField();

    HLabel labelOutputFile = new HLabel();

    HLabel labelInputFileName = new HLabel();

    HButton buttonOutputBrowse = new HButton();

    HRadioButton rbInputVisual = new HRadioButton();

    HCheckboxGroup groupInputTextType = new HCheckboxGroup();

    HRadioButton rbInputLogical = new HRadioButton();

    HLabel labelInputTextType = new HLabel();

    HLabel labelInputTextOrient = new HLabel();

    HRadioButton rbInputLTR = new HRadioButton();

    HCheckboxGroup groupInputTextOrient = new HCheckboxGroup();

    HRadioButton rbInputRTL = new HRadioButton();

    HTextField textFieldInputName = new HTextField();

    HLabel labelInputFile = new HLabel();

    HLabel labelOutputFileName = new HLabel();

    HButton buttonInputBrowse = new HButton();

    HRadioButton rbOutputVisual = new HRadioButton();

    HCheckboxGroup groupOutputTextType = new HCheckboxGroup();

    HRadioButton rbOutputLogical = new HRadioButton();

    HLabel labelOutputTextType = new HLabel();

    HLabel labelOutputTextOrient = new HLabel();

    HRadioButton rbOutputLTR = new HRadioButton();

    HCheckboxGroup groupOutputTextOrient = new HCheckboxGroup();

    HRadioButton rbOutputRTL = new HRadioButton();

    HButton buttonAdd = new HButton();

    HButton buttonConvert = new HButton();

    HButton buttonDone = new HButton();

    HButton buttonHelp = new HButton();

    HCheckbox checkboxLamAlef = new HCheckbox();

    HCheckbox checkboxSS = new HCheckbox();

    /**
     * Visible queue of jobs, one row per entry in InfoVector; row i describes InfoVector element
     * i, and add, delete and update change both at the same index.
     */
    HList FileList = new HList(4);

    HButton buttonEdit = new HButton();

    HButton buttonDelete = new HButton();

    HChoice choiceOutputCodepage = new HChoice();

    HLabel labelOutputCodepage = new HLabel();

    HChoice choiceInputCodepage = new HChoice();

    HLabel labelInputCodepage = new HLabel();

    HChoice choiceOutputHost = new HChoice();

    HLabel labelOutputHost = new HLabel();

    HChoice choiceInputHost = new HChoice();

    HLabel labelInputHost = new HLabel();

    HButton buttonUpdate = new HButton();

    HCanvas canvas1 = new HCanvas();

    HLabel labelInputFile1 = new HLabel();

    HLabel label1OutputFileName = new HLabel();

    /**
     * The working job that mirrors the form: updateCurrent() writes the controls into it,
     * loadCurrent() writes it back to the controls, and the browse handlers set its file names
     * directly.
     */
    ActInfo currentActInfo = new ActInfo();

    /**
     * Queued ActInfo jobs in list order; when it is empty, startConversion() converts only the job
     * currently in the form.
     */
    Vector InfoVector = new Vector(3, 2);

    /**
     * Created in init() rather than here, so addHelpListener(), fireHelpEvent() and dispose()
     * depend on init() having run.
     */
    private Vector helpListeners;

    /**
     * Index of the list row being edited or updated, recorded so the rebuilt row text can be put
     * back at the same position.
     */
    int CurrentListIndex = 0;

    Converter converter;

    /**
     * Declared before ns_keys, ht_keys and the buttons below because Java runs field initializers
     * in text order and those initializers already call env.
     */
    Environment env = Environment.createEnvironment();

    String[] nlsLangList;

    String[] LangList;

    // these keys must match the order of their values, so the index selected
    // in NumShapChoice can be used as index for ns_values[]
    String ns_keys[] = { env.getMessage("hod", "KEY_NOMINAL"),
        env.getMessage("hod", "KEY_NATIONAL"),
        env.getMessage("hod", "KEY_CONTEXTUAL") };

    /**
     * Stored in ActInfo as the numeral-shaping value; loadCurrent() maps it back to the displayed
     * key by matching positions in ns_keys.
     */
    String ns_values[] = { "NOMINAL", "NATIONAL", "CONTEXTUAL" };

    /**
     * Host type labels shown in both host choices, paired by position with ht_values: the selected
     * index picks the stored value, so both arrays must keep the same order and length.
     */
    String ht_keys[] = { env.getMessage("hod", "KEY_Windows"),
        env.getMessage("hod", "KEY_Unix"), env.getMessage("hod", "KEY_OS390"),
        env.getMessage("hod", "KEY_OS400"), env.getMessage("hod", "KEY_OS2") };

    String ht_values[] = { "win", "unix", "OS390", "OS400", "os2" };

    /**
     * When true, init() registers this dialog as the help lookup file and dispose() ends the
     * process; main() sets it only after the window is shown.
     */
    boolean bStandAlone = false;

    /**
     * Code pages offered for each language, keyed in codePageList by the same message key that
     * CodePage.CPCLangList uses; the language choice's index selects the key and the key selects
     * one of these arrays.
     */
    static String[] ArabicCodePageList = { "8859_6", "Cp1256", "Cp864",
        "Cp420" };

    static String[] HebrewCodePageList = { "8859_8", "Cp1255", "Cp862",
        "Cp856", "Cp424", "Cp803" };

    static String[] CentralEuropeCodePageList = { "8859_2", "Cp1153",
        "Cp852", "Cp870" };

    static String[] GreekCodePageList = { "8859_7", "Cp869", "Cp875" };

    static String[] JapaneseCodePageList = { "Cp1390", "Cp1399",
        "Cp290", "Cp930", "Cp939", "Cp942" };

    static String[] KoreanCodePageList = { "Cp1364", "Cp933", "Cp949" };

    static String[] RussianCodePageList = { "8859_5", "Cp1025",
        "Cp1112", "Cp1122", "Cp1123", "Cp1154", "Cp1156", "Cp1157", "Cp1158",
        "Cp855", "Cp866" };

    static String[] ThaiCodePageList = { "Cp1160", "Cp838", "Cp874" };

    static String[] TurkishCodePageList = { "8859_9", "Cp1026",
        "Cp1155", "Cp857" };

    static String[] ChineseCodePageList = { "Cp1381", "Cp1388", "Cp935" };

    static String[] TaiwanCodePageList = { "Cp1371", "Cp937", "Cp948",
        "Cp950", "Cp964" };

    static String[] LatinCodePageList = { "8859_1",

    "Cp037", "Cp1046", "Cp1047", "Cp1140", "Cp1141", "Cp1142", "Cp1143",
        "Cp1144", "Cp1145", "Cp1146", "Cp1147", "Cp1148", "Cp1149", "Cp273",
        "Cp274", "Cp275", "Cp277", "Cp278", "Cp280", "Cp284", "Cp285",
        "Cp297", "Cp437",

        "Cp500",

        "Cp850", "Cp871", "Cp924" };

    /**
     * Language key to code page array map filled once by the static block; a language key with no
     * entry here yields null when the form asks for its code pages.
     */
    static Hashtable codePageList = new Hashtable(15);

    static {
        codePageList.put("KEY_ARABIC_LANG", ArabicCodePageList);
        codePageList.put("KEY_HEBREW_LANG", HebrewCodePageList);
        codePageList.put("KEY_CENTRAL_EUROPE_LANG", CentralEuropeCodePageList);
        codePageList.put("KEY_GREEK_LANG", GreekCodePageList);
        codePageList.put("KEY_JAPANESE_LANG", JapaneseCodePageList);
        codePageList.put("KEY_KOREAN_LANG", KoreanCodePageList);
        codePageList.put("KEY_RUSSIAN_LANG", RussianCodePageList);
        codePageList.put("KEY_THAI_LANG", ThaiCodePageList);
        codePageList.put("KEY_TURKISH_LANG", TurkishCodePageList);
        codePageList.put("KEY_CHINESE_LANG", ChineseCodePageList);
        codePageList.put("KEY_TAIWAN_LANG", TaiwanCodePageList);
        codePageList.put("KEY_LATIN_LANG", LatinCodePageList);
    }

    /**
     * Answer from the overwrite prompt: actionPerformed() sets it to true for clobberOK and false
     * for clobberCancel, and updateCurrent() reads it just after the prompt closes; it keeps its
     * last value between prompts and starts as true.
     */
    boolean override = true;

    /**
     * The overwrite prompt's buttons are fields so that actionPerformed() can recognise them by
     * identity when it sets override.
     */
    HButton clobberOK = new HButton(env.nls("KEY_OK"), true);

    HButton clobberCancel = new HButton(env.nls("KEY_CANCEL"), true);

    HButton okButton = new HButton(env.getMessage("hod", "KEY_OK"), true);

    /**
     * Listeners that receive ConvertEvents; the constructor creates it and registers the Converter
     * as its first entry.
     */
    private Vector ConvertListeners;

    /**
     * Rows of [language, code page] pairs: getLangList() reads column 0 and getCodePageList()
     * filters column 1 by it.
     */
    private static String[][] theCodePageList = CodePage.ConverterGUICodePageList;

    /**
     * Recomputes every control's bounds from the current frame size so the layout scales with
     * width; it is called after init(), on resize, after a language change or edit, and by
     * fixTruncation(). It needs inputFileGrpBox and outputFileGrpBox, which only init() creates.
     */
    public void setItemsBounds() {
        FrameH = getSize().height;
        FrameW = getSize().width;
        int BtnYPos = 54;
        int BtnGap = 43;
        int LabelXPos = 12;
        // Column widths scale with the frame: for a 640 by 550 frame LabelsWidth is 128,
        // ControlXPos 140, BtnsWidth 160, BtnsXPos 470, GBoxW 455, RButton2XPos 268 and
        // BrowseWidth 85.
        int LabelsWidth = FrameW / 5;
        int ControlXPos = LabelXPos + LabelsWidth;
        int BtnsWidth = FrameW / 4;
        int BtnsXPos = FrameW - 10 - BtnsWidth;
        int GBoxW = BtnsXPos - 8 - 7;
        int RButtonWidth = LabelsWidth;
        int RButton2XPos = ControlXPos + RButtonWidth;
        int BrowseWidth = LabelsWidth * 2 / 3;

        labelLanguage.setBounds(8, 24, LabelsWidth * 2 / 3 + 20, 24);
        LangChoice.setBounds(8 + LabelsWidth * 2 / 3 + 20, 24,
            LabelsWidth * 2 / 3 + 45, 25);

        labelMode.setBounds(GBoxW + 6 - LabelsWidth * 5 / 3 + 30, 24,
            LabelsWidth, 24);
        ModeChoice.setBounds(GBoxW + 6 - LabelsWidth * 5 / 3 + LabelsWidth + 30,
            24, LabelsWidth, 25);
        // The group boxes are sized to GBoxW so they end 15 pixels left of the button column; the
        // input box spans y 48 to 188 and the output box y 194 to 334, enclosing the controls
        // positioned inside those ranges.
        inputFileGrpBox.setBounds(7, 48, GBoxW, 140);
        labelInputFileName.setBounds(LabelXPos, 72, 48, 24);
        textFieldInputName.setBounds(70, 72, GBoxW - BrowseWidth - 76 - 40, 24);
        buttonInputBrowse.setBounds(GBoxW - BrowseWidth - 1 - 40, 72,
            BrowseWidth + 40, 24);
        labelInputCodepage.setBounds(LabelXPos, 108, LabelsWidth, 24);
        labelInputCodepage.createAssociation(choiceInputCodepage);

        choiceInputCodepage.setBounds(ControlXPos, 108, 100, 25);

        labelInputHost.setBounds(GBoxW - LabelsWidth - 20, 100,
            LabelsWidth + 15, 20);
        labelInputHost.createAssociation(choiceInputHost);
        choiceInputHost.setBounds(GBoxW - LabelsWidth - 20, 120,
            LabelsWidth + 15, 24);

        labelInputTextType.setBounds(LabelXPos, 144, LabelsWidth, 14);
        rbInputVisual.setBounds(ControlXPos, 144, RButtonWidth + 25, 14);
        rbInputLogical.setBounds(RButton2XPos + 25, 144, RButtonWidth + 25, 14);

        labelInputTextOrient.setBounds(LabelXPos, 168, LabelsWidth, 14);
        rbInputLTR.setBounds(ControlXPos, 168, RButtonWidth + 25, 14);
        rbInputRTL.setBounds(RButton2XPos + 25, 168, RButtonWidth + 25, 14);

        outputFileGrpBox.setBounds(7, 194, GBoxW, 140);
        labelOutputFileName.setBounds(LabelXPos, 216, 48, 28);
        textFieldOutputName.setBounds(70, 216, GBoxW - BrowseWidth - 76 - 40, 24);
        buttonOutputBrowse.setBounds(GBoxW - BrowseWidth - 1 - 40, 216,
            BrowseWidth + 40, 24);
        labelOutputCodepage.setBounds(LabelXPos, 252, LabelsWidth, 24);
        labelOutputCodepage.createAssociation(choiceOutputCodepage);
        choiceOutputCodepage.setBounds(ControlXPos, 252, 100, 25);

        labelOutputHost.setBounds(GBoxW - LabelsWidth - 20, 240,
            LabelsWidth + 15, 20);
        labelOutputHost.createAssociation(choiceOutputHost);
        choiceOutputHost.setBounds(GBoxW - LabelsWidth - 20, 260,
            LabelsWidth + 15, 24);

        labelOutputTextType.setBounds(LabelXPos, 288, LabelsWidth, 16);
        rbOutputVisual.setBounds(ControlXPos, 288, RButtonWidth + 25, 14);
        rbOutputLogical.setBounds(RButton2XPos + 25, 288, RButtonWidth + 25, 14);

        labelOutputTextOrient.setBounds(LabelXPos, 312, LabelsWidth, 14);
        rbOutputLTR.setBounds(ControlXPos, 312, RButtonWidth + 25, 14);
        rbOutputRTL.setBounds(RButton2XPos + 25, 312, RButtonWidth + 25, 14);
        checkboxSS.setBounds(8, 345, LabelsWidth * 3 / 2 + 30, 24);
        checkboxLamAlef.setBounds(8, 380, LabelsWidth * 3 / 2 + 30, 24);
        labelRecordLength.setBounds(LabelsWidth * 2 + 20, 345,
            LabelsWidth + 30, 22);
        labelRecordLength.createAssociation(textRecordLength);
        textRecordLength.setBounds(LabelsWidth * 3 + 50, 345,
            GBoxW - LabelsWidth * 3 + 5, 24);

        labelNumShap.setBounds(LabelsWidth * 2 + 20, 380, LabelsWidth + 10, 22);
        labelNumShap.createAssociation(NumShapChoice);
        NumShapChoice.setBounds(LabelsWidth * 3 + 50, 380, LabelsWidth, 24);
        // The numeral-shaping choice is visible only for Arabic, and it occupies the row at y 380,
        // so the list headers and the file list move down 40 pixels when it shows; for a 550 pixel
        // frame the list gets 82 pixels of height here and 102 otherwise.
        if (NumShapChoice.isVisible() == true) {
            labelInputFile1.setBounds(LabelXPos, 420, 200, 13);
            label1OutputFileName.setBounds(216, 420, 200, 17);
            FileList.setAccessName(env.getMessage("hod", "KEY_LIST_DESC"));
            FileList.setAccessDesc(env.getMessage("hod", "KEY_LIST_DESC"));
            FileList.setBounds(8, 440, FrameW - 8 - 10, FrameH - 460 - 8);
        } else {
            labelInputFile1.setBounds(LabelXPos, 380, 200, 13);
            label1OutputFileName.setBounds(216, 380, 200, 17);
            FileList.setAccessName(env.getMessage("hod", "KEY_LIST_DESC"));
            FileList.setAccessDesc(env.getMessage("hod", "KEY_LIST_DESC"));
            FileList.setBounds(8, 400, FrameW - 8 - 10, FrameH - 440 - 8);
        }

        // The action buttons form one column at the right edge, each BtnGap (43) pixels below the
        // previous one, starting at y 54.
        buttonConvert.setBounds(BtnsXPos, BtnYPos, BtnsWidth, 24);
        buttonAdd.setBounds(BtnsXPos, BtnYPos + BtnGap, BtnsWidth, 24);
        buttonEdit.setBounds(BtnsXPos, BtnYPos + 2 * BtnGap, BtnsWidth, 24);
        buttonUpdate
            .setBounds(BtnsXPos, BtnYPos + 3 * BtnGap, BtnsWidth, 24);
        buttonDelete
            .setBounds(BtnsXPos, BtnYPos + 4 * BtnGap, BtnsWidth, 24);
        buttonDone
            .setBounds(BtnsXPos, BtnYPos + 5 * BtnGap, BtnsWidth, 24);
        buttonHelp.setBounds(BtnsXPos, BtnYPos + 6 * BtnGap, BtnsWidth, 24);
        canvas1.setBounds(360, 288, 15, 8);

    }

    public void init() {
        // initial layout; setItemsBounds() recomputes it from the frame size
        int BtnYPos = 54;
        int BtnGap = 43;
        int LabelXPos = 12;
        int LabelsWidth = 120;
        int ControlXPos = LabelXPos + LabelsWidth;
        int BtnsWidth = 165;
        int BtnsXPos = FrameW - 10 - BtnsWidth;
        int GBoxW = BtnsXPos - 8 - 7;
        int RButtonWidth = 130;
        int BrowseWidth = 90;
        int RButton2XPos = GBoxW - 2 * BrowseWidth;

        // With no layout manager, the setBounds calls here and in setItemsBounds() are the only
        // thing that places components.
        setLayout(null);
        // The converter field is set by the constructor, so init() must run after construction;
        // its action events arrive in actionPerformed().
        converter.addActionListener(this);
        setBackground(Color.lightGray);
        setSize(FrameW, FrameH);
        addWindowListener(new WindowEventHandler(this));

        // Must exist before addHelpListener(env) further down, which adds to it.
        helpListeners = new Vector();

        labelLanguage.setText(env.getMessage("hod", "KEY_LANGUAGE"));
        labelLanguage.setAccessDesc(env.getMessage("hod",
            "KEY_LANGUAGE_DESC"));
        labelLanguage.createAssociation(LangChoice);
        add(labelLanguage);
        labelLanguage.setBounds(8, 24, 72, 24);
        add(LangChoice);
        LangChoice.setBounds(120, 24, LabelsWidth, 25);

        labelMode.setText(env.getMessage("hod", "KEY_TRANSFER_MODE"));
        labelMode.setAccessDesc(env.getMessage("hod",
            "KEY_TRANSFER_MODE_DESC"));
        labelMode.createAssociation(ModeChoice);
        add(labelMode);
        labelMode.setBounds(GBoxW + 6 - LabelsWidth - LabelsWidth, 24,
            LabelsWidth, 24);

        add(ModeChoice);
        ModeChoice.setBounds(GBoxW + 6 - LabelsWidth, 24, LabelsWidth, 25);

        labelInputFileName.setText(env.getMessage("hod", "KEY_BATCH_NAME"));
        labelInputFileName.setAccessDesc(env.getMessage("hod",
            "KEY_INPUTFILE_NAME_DESC"));
        // A separate label built only to carry the accessible description for the input name
        // field; it is associated but never added to the frame.
        HLabel labelIF = new HLabel(env.getMessage("hod",
            "KEY_INPUTFILE_NAME_DESC"));
        labelIF.createAssociation(textFieldInputName);
        add(labelInputFileName);
        labelInputFileName.setBounds(LabelXPos, 72, 48, 24);

        add(textFieldInputName);
        textFieldInputName.setBounds(70, 72, GBoxW - BrowseWidth - 76, 24);

        buttonInputBrowse.setLabel(env.getMessage("filex", "KEY_BROWSE"));
        buttonInputBrowse.setAccessDesc(env.getMessage("filex", "KEY_BROWSE"));
        add(buttonInputBrowse);
        buttonInputBrowse.setBounds(GBoxW - BrowseWidth - 1, 72, BrowseWidth, 24);
        add(labelInputCodepage);
        labelInputCodepage.setBounds(LabelXPos, 108, LabelsWidth, 24);
        add(choiceInputCodepage);
        choiceInputCodepage.setBounds(ControlXPos, 108, 100, 25);

        labelInputCodepage.setText( env.getMessage("bean", "KEY_SS_CODEPAGE") );
        labelInputCodepage.setAccessDesc(env.getMessage("hod",
            "KEY_SS_CODEPAGE_DESC"));
        labelInputHost.setText(env.getMessage("bean", "KEY_HostType"));
        labelInputHost.setAccessDesc(env.getMessage("hod",
            "KEY_HostType_DESC"));
        add(labelInputHost);
        labelInputHost.setBounds(RButton2XPos - 20, 108, BrowseWidth + 15, 24);
        add(choiceInputHost);
        choiceInputHost.setBounds(RButton2XPos + BrowseWidth - 20, 108,
            BrowseWidth + 15, 25);

        labelInputTextType.setText(env.getMessage("hod", "KEY_TEXT_TYPE"));
        add(labelInputTextType);
        labelInputTextType.setBounds(LabelXPos, 144, LabelsWidth, 14);

        rbInputVisual.setCheckboxGroup(groupInputTextType);
        rbInputVisual.setLabel(env.getMessage("hod", "KEY_VISUAL"));
        rbInputVisual.setAccessDesc(env
            .getMessage("hod", "KEY_VISUAL_DESC"));
        labelInputTextType.createAssociation(rbInputVisual);

        add(rbInputVisual);
        rbInputVisual.setBounds(ControlXPos, 144, RButtonWidth, 14);

        rbInputLogical.setCheckboxGroup(groupInputTextType);
        rbInputLogical.setLabel(env.getMessage("hod", "KEY_LOGICAL"));
        rbInputLogical.setAccessDesc(env.getMessage("hod",
            "KEY_LOGICAL_DESC"));
        labelInputTextType.createAssociation(rbInputLogical);
        add(rbInputLogical);
        rbInputLogical.setBounds(RButton2XPos, 144, RButtonWidth, 14);

        labelInputTextOrient.setText(env.getMessage("hod",
            "KEY_TEXT_ORIENTATION"));
        add(labelInputTextOrient);
        labelInputTextOrient.setBounds(LabelXPos, 168, LabelsWidth, 14);

        rbInputLTR.setCheckboxGroup(groupInputTextOrient);
        rbInputLTR
            .setLabel(env.getMessage("hod", "KEY_LEFT_TO_RIGHT"));
        rbInputLTR.setAccessDesc(env.getMessage("hod",
            "KEY_LEFT_TO_RIGHT_DESC"));
        labelInputTextOrient.createAssociation(rbInputLTR);
        add(rbInputLTR);
        rbInputLTR.setBounds(ControlXPos, 168, RButtonWidth, 14);

        rbInputRTL.setCheckboxGroup(groupInputTextOrient);
        rbInputRTL
            .setLabel(env.getMessage("hod", "KEY_RIGHT_TO_LEFT"));
        rbInputRTL.setAccessDesc(env.getMessage("hod",
            "KEY_RIGHT_TO_LEFT_DESC"));
        labelInputTextOrient.createAssociation(rbInputRTL);
        add(rbInputRTL);
        rbInputRTL.setBounds(RButton2XPos, 168, RButtonWidth, 14);

        labelOutputFileName.setText(env.getMessage("hod", "KEY_BATCH_NAME"));
        labelOutputFileName.setAccessDesc(env.getMessage("hod",
            "KEY_OUTPUTFILE_NAME_DESC"));
        HLabel labelOF = new HLabel(env.getMessage("hod",
            "KEY_OUTPUTFILE_NAME_DESC"));
        labelOF.createAssociation(textFieldOutputName);
        add(labelOutputFileName);
        labelOutputFileName.setBounds(LabelXPos, 216, 48, 28);

        add(textFieldOutputName);
        textFieldOutputName.setBounds(70, 216, GBoxW - BrowseWidth - 76, 24);

        buttonOutputBrowse.setLabel(env.getMessage("filex", "KEY_BROWSE"));
        buttonOutputBrowse.setAccessDesc(env
            .getMessage("filex", "KEY_BROWSE"));
        add(buttonOutputBrowse);
        buttonOutputBrowse.setBounds(GBoxW - BrowseWidth - 1, 216,
            BrowseWidth, 24);

        add(labelOutputCodepage);
        labelOutputCodepage.setBounds(LabelXPos, 252, LabelsWidth, 24);
        add(choiceOutputCodepage);
        choiceOutputCodepage.setBounds(ControlXPos, 252, 100, 25);

        labelOutputCodepage.setText(env.getMessage("bean", "KEY_SS_CODEPAGE"));
        labelOutputCodepage.setAccessDesc(env.getMessage("hod",
            "KEY_SS_CODEPAGE_DESC"));

        labelOutputHost.setText(env.getMessage("bean", "KEY_HostType"));
        labelOutputHost.setAccessDesc(env.getMessage("hod",
            "KEY_HostType_DESC"));
        add(labelOutputHost);
        labelOutputHost.setBounds(RButton2XPos - 20, 252, BrowseWidth + 15, 24);
        add(choiceOutputHost);
        choiceOutputHost.setBounds(RButton2XPos + BrowseWidth - 20, 252,
            BrowseWidth + 15, 25);

        labelOutputTextType.setText(env.getMessage("hod", "KEY_TEXT_TYPE"));
        add(labelOutputTextType);
        labelOutputTextType.setBounds(LabelXPos, 288, LabelsWidth, 16);

        rbOutputVisual.setCheckboxGroup(groupOutputTextType);
        rbOutputVisual.setLabel(env.getMessage("hod", "KEY_VISUAL"));
        rbOutputVisual.setAccessDesc(env.getMessage("hod",
            "KEY_VISUAL_DESC"));
        labelOutputTextType.createAssociation(rbOutputVisual);
        add(rbOutputVisual);
        rbOutputVisual.setBounds(ControlXPos, 288, RButtonWidth, 14);

        rbOutputLogical.setCheckboxGroup(groupOutputTextType);
        rbOutputLogical.setLabel(env.getMessage("hod", "KEY_LOGICAL"));
        rbOutputLogical.setAccessDesc(env.getMessage("hod",
            "KEY_LOGICAL_DESC"));
        labelOutputTextType.createAssociation(rbOutputLogical);
        add(rbOutputLogical);
        rbOutputLogical.setBounds(RButton2XPos, 288, RButtonWidth, 14);

        labelOutputTextOrient.setText(env.getMessage("hod",
            "KEY_TEXT_ORIENTATION"));
        add(labelOutputTextOrient);
        labelOutputTextOrient.setBounds(LabelXPos, 312, LabelsWidth, 14);

        rbOutputLTR.setCheckboxGroup(groupOutputTextOrient);
        rbOutputLTR
            .setLabel(env.getMessage("hod", "KEY_LEFT_TO_RIGHT"));
        rbOutputLTR.setAccessDesc(env.getMessage("hod",
            "KEY_LEFT_TO_RIGHT_DESC"));
        labelOutputTextOrient.createAssociation(rbOutputLTR);
        add(rbOutputLTR);
        rbOutputLTR.setBounds(ControlXPos, 312, RButtonWidth, 14);

        rbOutputRTL.setCheckboxGroup(groupOutputTextOrient);
        rbOutputRTL.setLabel(env.getMessage("hod", "KEY_RIGHT_TO_LEFT"));
        rbOutputRTL.setAccessDesc(env.getMessage("hod",
            "KEY_RIGHT_TO_LEFT_DESC"));
        labelOutputTextOrient.createAssociation(rbOutputRTL);
        add(rbOutputRTL);
        rbOutputRTL.setBounds(RButton2XPos, 312, RButtonWidth, 14);

        checkboxSS.setLabel(env.getMessage("hod", "KEY_SYMSWAP"));
        checkboxSS.setAccessDesc(env.getMessage("hod",
            "KEY_SYMSWAP_DESC"));
        add(checkboxSS);
        checkboxSS.setBounds(8, 345, 222, 24);
        checkboxSS.setState(true);

        checkboxLamAlef.setLabel(env.getMessage("hod",
            "KEY_LAMALEF_TRANSFORM"));
        checkboxLamAlef.setAccessDesc(env.getMessage("hod",
            "KEY_LAMALEF_TRANSFORM_DESC"));
        add(checkboxLamAlef);
        checkboxLamAlef.setBounds(200, 345, 222, 24);

        labelRecordLength.setText(env.getMessage("hod", "KEY_RecordLength"));
        labelRecordLength.setAccessDesc(env.getMessage("hod",
            "KEY_RecordLength_DESC"));
        add(labelRecordLength);
        labelRecordLength.setBounds(FrameW - LabelsWidth + 20, 345,
            LabelsWidth + 20, 22);

        add(textRecordLength);
        textRecordLength.setBounds(FrameW - LabelsWidth + 20, 367,
            LabelsWidth, 24);

        labelNumShap.setText(env.getMessage("hod", "KEY_NUMERAL_SHAPE"));
        labelNumShap.setAccessDesc(env.getMessage("hod",
            "KEY_NUM_SHAPE_DESC"));
        labelNumShap.createAssociation(NumShapChoice);
        add(labelNumShap);
        labelNumShap.setBounds(412, 345, LabelsWidth + 10, 22);

        add(NumShapChoice);
        NumShapChoice.setBounds(442, 367, LabelsWidth, 24);

        add(FileList);
        FileList.setBounds(8, 410, FrameW - 8 - 10, FrameH - 410 - 8);

        buttonConvert.setLabel(env.getMessage("hod", "KEY_START_CONVERSION"));
        buttonConvert.setAccessDesc(env.getMessage("hod",
            "KEY_START_CONVERSION_DESC"));
        add(buttonConvert);
        buttonConvert.setBounds(BtnsXPos, BtnYPos, BtnsWidth, 24);

        buttonAdd.setLabel(env.getMessage("filex", "KEY_ADD_TOLIST"));
        buttonAdd.setAccessDesc(env.getMessage("hod", "KEY_ADD_TOLIST_DESC"));
        add(buttonAdd);
        buttonAdd.setBounds(BtnsXPos, BtnYPos + BtnGap, BtnsWidth, 24);

        buttonEdit.setLabel(env.getMessage("hod", "KEY_EDIT"));
        buttonEdit.setAccessDesc(env.getMessage("hod", "KEY_EDIT_DESC"));
        add(buttonEdit);
        buttonEdit.setBounds(BtnsXPos, BtnYPos + 2 * BtnGap, BtnsWidth, 24);

        buttonDelete.setLabel(env.getMessage("hod", "KEY_REMOVE_BUTTON"));
        buttonDelete.setAccessDesc(env.getMessage("hod",
            "KEY_REMOVE_BUTTON_DESC"));
        add(buttonDelete);
        buttonDelete.setBounds(BtnsXPos, BtnYPos + 4 * BtnGap, BtnsWidth, 24);

        buttonUpdate.setLabel(env.getMessage("filex", "KEY_UPDATE_INLIST"));
        buttonUpdate.setAccessDesc(env.getMessage("hod",
            "KEY_UPDATE_INLIST_DESC"));
        add(buttonUpdate);
        buttonUpdate.setBounds(BtnsXPos, BtnYPos + 3 * BtnGap, BtnsWidth, 24);

        buttonDone.setLabel(env.getMessage("hod", "KEY_CLOSE"));
        buttonDone.setAccessDesc(env.getMessage("hod", "KEY_CLOSE_DESC"));
        add(buttonDone);
        buttonDone.setBounds(BtnsXPos, BtnYPos + 5 * BtnGap, BtnsWidth, 24);

        buttonHelp.setLabel(env.getMessage("hod", "KEY_HELP"));
        buttonHelp.setAccessDesc(env.getMessage("hod", "KEY_HELP"));
        // The help button is added only when the package capability check passes, although its
        // bounds and listener are set either way.
        if (PkgCapability.hasSupport(105)) {
            add(buttonHelp);
        }
        buttonHelp.setBounds(BtnsXPos, BtnYPos + 6 * BtnGap, BtnsWidth, 24);

        // Custom keyboard focus chain across the form; enBIDIelements() and enBinElements() later
        // redirect parts of it when controls are hidden.
        ModeChoice.setNextFocusableComponent(textFieldInputName);

        buttonInputBrowse.setNextFocusableComponent(choiceInputCodepage);
        choiceInputCodepage.setNextFocusableComponent(choiceInputHost);
        choiceInputHost.setNextFocusableComponent(rbInputVisual);
        rbInputLogical.setNextFocusableComponent(rbInputLTR);
        rbInputRTL.setNextFocusableComponent(textFieldOutputName);

        buttonOutputBrowse.setNextFocusableComponent(choiceOutputCodepage);
        choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
        choiceOutputHost.setNextFocusableComponent(rbOutputVisual);
        rbOutputLogical.setNextFocusableComponent(rbOutputLTR);
        rbOutputRTL.setNextFocusableComponent(checkboxSS);

        FileList.setNextFocusableComponent(buttonConvert);

        buttonConvert.setNextFocusableComponent(buttonAdd);
        buttonAdd.setNextFocusableComponent(buttonEdit);
        buttonEdit.setNextFocusableComponent(buttonUpdate);
        buttonDelete.setNextFocusableComponent(buttonDone);
        buttonUpdate.setNextFocusableComponent(buttonDelete);
        buttonDone.setNextFocusableComponent(buttonHelp);
        buttonHelp.setNextFocusableComponent(LangChoice);

        add(canvas1);
        canvas1.setBounds(360, 288, 15, 8);

        labelInputFile1.setText(env.getMessage("hod", "KEY_INPUT_FILE"));
        add(labelInputFile1);
        labelInputFile1.setBounds(LabelXPos, 384, 200, 13);

        label1OutputFileName.setText(env.getMessage("hod", "KEY_OUTPUT_FILE"));
        add(label1OutputFileName);
        label1OutputFileName.setBounds(216, 384, 200, 17);

        outputFileGrpBox = new LabelPanel(env.getMessage("hod",
            "KEY_OUTPUT_FILE"));
        add(outputFileGrpBox);
        outputFileGrpBox.setBounds(7, 194, GBoxW, 140);

        inputFileGrpBox = new LabelPanel(env.getMessage("hod",
            "KEY_INPUT_FILE"));
        add(inputFileGrpBox);
        inputFileGrpBox.setBounds(7, 48, GBoxW, 140);
        // Defaults for a new job: logical text, left-to-right, on both sides; loadCurrent() maps
        // true in ActInfo to logical and RTL.
        rbInputLogical.setState(true);
        rbInputLTR.setState(true);
        rbOutputLogical.setState(true);
        rbOutputLTR.setState(true);

        // Replaces the fixed init() geometry with frame-relative geometry; it needs both group
        // boxes, which were created just above.
        setItemsBounds();

        // The environment object is the first help listener, so the Help button's request goes to
        // it through fireHelpEvent().
        addHelpListener(env);
        if (bStandAlone == true) {
            env.setHTMLHelpLookupFile(this);
            env.setMainPanel(inputFileGrpBox);
        }

        // Resize events rerun setItemsBounds() through SymComponent; removal events reach an empty
        // handler.
        addComponentListener(new SymComponent(this));
        addContainerListener(new SymContainer(this));

        SymAction lSymAction = new SymAction();
        buttonHelp.addActionListener(lSymAction);
        buttonDone.addActionListener(lSymAction);
        buttonAdd.addActionListener(lSymAction);
        buttonDelete.addActionListener(lSymAction);
        buttonEdit.addActionListener(lSymAction);
        buttonInputBrowse.addActionListener(lSymAction);
        buttonOutputBrowse.addActionListener(lSymAction);
        buttonUpdate.addActionListener(lSymAction);
        buttonConvert.addActionListener(lSymAction);

        SymItem lSymItem = new SymItem();
        LangChoice.addItemListener(lSymItem);
        FileList.addItemListener(lSymItem);

        // Typing in either file name field reruns SymAction.textValueChanged(), which enables
        // Convert and Add only when both names are non-empty.
        textFieldInputName.addTextListener(lSymAction);
        textFieldOutputName.addTextListener(lSymAction);

        ModeChoice.addItemListener(lSymItem);
        NumShapChoice.addItemListener(lSymItem);
        choiceOutputCodepage.addItemListener(lSymItem);
        choiceInputCodepage.addItemListener(lSymItem);
        choiceOutputHost.addItemListener(lSymItem);
        choiceInputHost.addItemListener(lSymItem);
    }

    /**
     * Routes choice and list item events: a language change rebuilds code pages and layout, a mode
     * change shows or hides binary-only controls, and selecting a list row enables Delete and
     * Edit.
     */
    class SymItem implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            Object object = event.getSource();
            if (object == LangChoice) {
                LangChoice_ItemStateChanged(event);
            }
            if (object == ModeChoice) {
                enBinElements();
            }
            if (object == FileList) {
                buttonDelete.setEnabled(true);
                buttonEdit.setEnabled(true);
            }
        }
    }

    /**
     * Runs the dialog as its own application. Each fixTruncation() call needs the frame shown so
     * the components have real sizes and fonts, and it only ever widens the frame, so repeated
     * passes settle once labels fit.
     */
    public static void main(String args[]) {
        HODLookAndFeelManager.createPlatformLookAndFeel();
        ConverterDialog converterdialog1 = new ConverterDialog();
        converterdialog1.init();
        converterdialog1.show();
        converterdialog1.fixTruncation();
        converterdialog1.show();
        converterdialog1.fixTruncation();
        converterdialog1.show();
        converterdialog1.fixTruncation();
        converterdialog1.show();
        converterdialog1.bStandAlone = true;
    }

    /**
     * With an empty queue it validates and converts the form's job alone; with queued jobs it
     * fires one event per entry and ignores the form's contents. If updateCurrent() rejects the
     * form, nothing is fired.
     */
    public void startConversion() {
        if (InfoVector.size() == 0) {
            if (updateCurrent() == false) {
                return;
            }
            ConvertEvent e = new ConvertEvent(this, currentActInfo);
            fireConvert(e);
        } else {
            for (int i = 0; i < InfoVector.size(); i++) {
                ConvertEvent e = new ConvertEvent(this, (ActInfo)InfoVector.elementAt(i));
                fireConvert(e);
            }
        }
    }

    /**
     * Fills the language, code page, numeral shaping, mode and host choices and sets the starting
     * visibility and button states; the constructor calls it before init(), so it sets only
     * content, not bounds.
     */
    public void initChoices() {
        int i;
        String[] substrList;

        for (i = 0; i < CodePage.CPCLangList.length; i++)
            LangChoice.add(env.getMessage("hod", CodePage.CPCLangList[i]));

        String defLang = "KEY_ARABIC_LANG";
        LangChoice.select(env.getMessage("hod", defLang));

        // The language choice's items were added in CPCLangList order, so its selected index maps
        // straight back to a CPCLangList key, which then selects the code page array; with Arabic
        // as the default the first items are the Arabic code pages.
        substrList = (String[])codePageList.get(CodePage.CPCLangList[LangChoice
            .getSelectedIndex()]);
        for (i = 0; i < substrList.length; i++) {
            choiceInputCodepage.add(substrList[i]);
            choiceOutputCodepage.add(substrList[i]);
        }

        // Items are added in ns_keys order so that NumShapChoice's index also indexes ns_values in
        // updateCurrent().
        for (i = 0; i < ns_keys.length; i++) {
            NumShapChoice.add(ns_keys[i]);
        }
        NumShapChoice.select(0);

        ModeChoice.add(env.getMessage("hod", "KEY_ASCII"));
        ModeChoice.add(env.getMessage("hod", "KEY_BINARY"));
        ModeChoice.select(0);

        // Default record length, shown only in binary mode and parsed as an integer by
        // updateCurrent().
        textRecordLength.setText("80");

        for (i = 0; i < ht_keys.length; i++) {
            choiceInputHost.add(ht_keys[i]);
            choiceOutputHost.add(ht_keys[i]);
        }

        choiceInputHost.select(0);
        choiceOutputHost.select(0);

        // Applies the visibility rules for the default selections: text mode hides host and record
        // length controls, and Arabic shows all layout options.
        enBinElements();
        enEBCDICElements();
        enBIDIelements(defLang);

        // Every action button starts disabled; typing file names enables Convert and Add, and
        // selecting a list row enables Edit and Delete.
        buttonDelete.setEnabled(false);
        buttonEdit.setEnabled(false);
        buttonUpdate.setEnabled(false);
        buttonConvert.setEnabled(false);
        buttonAdd.setEnabled(false);
    }

    /**
     * Sets gui data from currentActInfo;
     */
    public void loadCurrent() {
        // Selects items by stored string; the code page choices must already hold the stored
        // language's code pages, which is why the edit handler repopulates them first.
        choiceInputCodepage.select(currentActInfo.getInputCodepage());
        choiceOutputCodepage.select(currentActInfo.getOutputCodepage());
        LangChoice.select(currentActInfo.getLanguage());
        textFieldInputName.setText(currentActInfo.getInputPathName());
        textFieldOutputName.setText(currentActInfo.getOutputPathName());

        // Each radio pair is set from one boolean: true means logical type or right-to-left
        // orientation, false means visual or left-to-right.
        rbInputLogical.setState(currentActInfo.getInputTextType());
        rbInputVisual.setState(!currentActInfo.getInputTextType());
        rbInputRTL.setState(currentActInfo.getInputTextOrient());
        rbInputLTR.setState(!currentActInfo.getInputTextOrient());
        rbOutputLogical.setState(currentActInfo.getOutputTextType());
        rbOutputVisual.setState(!currentActInfo.getOutputTextType());
        rbOutputRTL.setState(currentActInfo.getOutputTextOrient());
        rbOutputLTR.setState(!currentActInfo.getOutputTextOrient());
        checkboxLamAlef.setState(currentActInfo.getLamAlef());

        // Translates stored values back to displayed keys by position; when no value matches, the
        // choice keeps its previous selection.
        for (int i = 0; i < ns_keys.length; i++) {
            if (currentActInfo.getNumeralShaping().equals(ns_values[i]) == true) {
                NumShapChoice.select(ns_keys[i]);
            }
        }

        for (int j = 0; j < ht_keys.length; j++) {
            if (currentActInfo.getInputHostType().equals(ht_values[j]) == true) {
                choiceInputHost.select(ht_keys[j]);
            }
        }

        for (int i = 0; i < ht_keys.length; i++) {
            if (currentActInfo.getOutputHostType().equals(ht_values[i]) == true) {
                choiceOutputHost.select(ht_keys[i]);
            }
        }

        checkboxSS.setState(currentActInfo.getSymSwap());
        // Mode index 1 is binary and index 0 is text, matching the order the items were added in
        // initChoices().
        if (currentActInfo.getBinMode() == true) {
            ModeChoice.select(1);
        } else {
            ModeChoice.select(0);
        }

        // Concatenating with an empty string turns the stored record length into text, for example
        // 80 becomes "80".
        textRecordLength.setText(currentActInfo.getRecordLength() + "");
    }

    /**
     * Updates current ActInfo object
     */
    public boolean updateCurrent() {
        // Validates the form, confirms an overwrite, then copies every control into
        // currentActInfo; it returns false, leaving currentActInfo unchanged, when input and
        // output code pages are the same for a language other than Arabic or Hebrew, or when the
        // user declines to overwrite an existing output file.
        String curLang = CodePage.CPCLangList[LangChoice.getSelectedIndex()];
        // Arabic and Hebrew are exempt, so equal code pages are allowed for them; for any other
        // language equal code pages stop here with a message box.
        if (choiceInputCodepage.getHSelectedItem() == choiceOutputCodepage
            .getHSelectedItem()
            && !curLang.equals("KEY_ARABIC_LANG")
            && !curLang.equals("KEY_HEBREW_LANG")) {
            String jsm = env.getMessage("hod", "KEY_IMPEXP_SAME_CODEPAGE");
            HODDialog unableDlg = new HODDialog(jsm, this);
            unableDlg.addButton(okButton);
            unableDlg.pack();
            AWTUtil.center(unableDlg);
            unableDlg.show();
            return false;
        }

        // request file access privilege from the Netscape security manager
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            // nothing to do
        } else {
            // Under the Netscape security manager the privilege is requested through reflection so
            // the class is needed only there; any failure is printed and the method goes on.
            try {
                if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                    Class keyClass = Class.forName("netscape.security.PrivilegeManager");
                    Class[] argTypes = { "".getClass() };
                    Method method = keyClass.getMethod("enablePrivilege", argTypes);
                    Object[] arguments = { "UniversalFileAccess" };
                    method.invoke(keyClass, arguments);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An existing output file triggers a confirm prompt; the decision is read from override
        // right after show() returns, so it depends on the prompt's button handler having already
        // run.
        if (new File(textFieldOutputName.getText()).exists() == true) {
            clobberOK.addActionListener(this);
            clobberCancel.addActionListener(this);
            String msg = env.nls("KEY_IMPEXP_FILEEXISTS", textFieldOutputName
                .getText());
            HODDialog clobberDlg = new HODDialog(msg, this);
            clobberDlg.addButton(clobberOK);
            clobberDlg.addButton(clobberCancel);
            clobberDlg.pack();
            AWTUtil.center(clobberDlg);
            clobberDlg.show();
            if (override == false)
                return false;
        }

        // The file name is the text after the last platform separator: with "/" as separator,
        // "/tmp/in.txt" gives "in.txt", a path with no separator is used whole, and a trailing
        // separator gives an empty name.
        currentActInfo.setInputPathName(textFieldInputName.getText());
        int l = currentActInfo.getInputPathName().lastIndexOf(
            File.separator);
        if (l == -1
            || l == currentActInfo.getInputPathName().length()) {
            currentActInfo.setInputFileName(currentActInfo
                .getInputPathName());
        } else {
            currentActInfo.setInputFileName(currentActInfo
                .getInputPathName().substring(l + 1,
                    currentActInfo.getInputPathName().length()));
        }

        currentActInfo.setOutputPathName(textFieldOutputName.getText());
        l = currentActInfo.getOutputPathName().lastIndexOf(
            File.separator);
        if (l == -1
            || l == currentActInfo.getOutputPathName().length()) {
            currentActInfo.setOutputFileName(currentActInfo
                .getOutputPathName());
        } else {
            currentActInfo.setOutputFileName(currentActInfo
                .getOutputPathName().substring(l + 1,
                    currentActInfo.getOutputPathName().length()));
        }
        // The form's code pages, text options and host types are copied below; the two booleans
        // per side follow the mapping used by loadCurrent().
        currentActInfo.setInputCodepage(choiceInputCodepage
            .getHSelectedItem());
        currentActInfo.setOutputCodepage(choiceOutputCodepage
            .getHSelectedItem());
        currentActInfo.setInputTextType(rbInputLogical.getState());
        currentActInfo.setInputTextOrient(rbInputRTL.getState());
        currentActInfo.setOutputTextType(rbOutputLogical.getState());
        currentActInfo.setOutputTextOrient(rbOutputRTL.getState());
        currentActInfo.setLamAlef(checkboxLamAlef.getState());
        // The selected positions index the parallel value arrays, so NumShapChoice and both host
        // choices must hold exactly the items added in initChoices().
        currentActInfo.setNumeralShaping(ns_values[NumShapChoice
            .getSelectedIndex()]);
        currentActInfo.setInputHostType(ht_values[choiceInputHost.getSelectedIndex()]);
        currentActInfo.setOutputHostType(ht_values[choiceOutputHost.getSelectedIndex()]);
        currentActInfo.setSymSwap(checkboxSS.getState());
        currentActInfo.setBinMode((ModeChoice.getSelectedIndex() == 1) ? true : false);
        // A non-numeric record length throws NumberFormatException here, after the earlier fields
        // are already written; the callers' catch blocks absorb it and no job is queued or fired.
        currentActInfo.setRecordLength(new Integer(textRecordLength.getText()));
        // The language is stored as the displayed item text, which the edit handler later selects
        // again by that same text.
        currentActInfo.setLanguage(LangChoice.getHSelectedItem());

        return true;
    }

    /**
     * Builds the choices and the converter and registers the converter as a listener; the controls
     * are not placed or wired until init() runs.
     */
    public ConverterDialog() {
        env = Environment.createEnvironment();
        // Runs before converter and ConvertListeners are assigned, so initChoices() must not fire
        // conversions or add convert listeners.
        initChoices();
        converter = new Converter();
        ConvertListeners = new Vector(1, 1);
        addConvertListener(converter);
        setLayout(null);
        setSize(430, 270);
        setTitle(env.getMessage("ftp", "MI_CONVERTER"));
        setResizable(false);
    }

    /**
     * Shows the host type controls and, via enEBCDICElements(), the record length only in binary
     * mode (index 1).
     */
    public void enBinElements() {
        boolean mode = (ModeChoice.getSelectedIndex() == 1);
        choiceOutputHost.setVisible(mode);
        choiceInputHost.setVisible(mode);
        labelOutputHost.setVisible(mode);
        labelInputHost.setVisible(mode);

        enEBCDICElements();

        // if Arabic or Bidi is not selected
        if (arabicOrBidi == false) {
            // Without layout radio buttons the output side's focus path goes straight to the file
            // list in text mode, or through the host choice and record length in binary mode.
            if (mode == false) {
                choiceOutputCodepage.setNextFocusableComponent(FileList
                    .getListObject());
            } else {
                choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
                choiceOutputHost.setNextFocusableComponent(textRecordLength);
                textRecordLength.setNextFocusableComponent(FileList
                .getListObject());

            }
        }
    }

    /**
     * Record length is shown exactly when the mode choice is on its second item, binary.
     */
    public void enEBCDICElements() {
        boolean mode = (ModeChoice.getSelectedIndex() == 1);

        labelRecordLength.setVisible(mode);
        textRecordLength.setVisible(mode);
    }

    /**
     * Shows or hides the controls tied to a language key and rebuilds the focus chain to match.
     * Arabic shows everything: Lam-Alef, numeral shaping, text type, orientation and symmetric
     * swapping; Hebrew shows all of these except Lam-Alef and numeral shaping; any other language
     * hides them all.
     */
    public void enBIDIelements(String arg) {
        boolean rb;

        rb = (arg.equals("KEY_ARABIC_LANG"));
        checkboxLamAlef.setVisible(rb);

        // Text type, orientation and symmetric swapping apply to both Arabic and Hebrew, so rb is
        // widened before these calls and reset to Arabic-only afterwards.
        rb = (rb || arg.equals("KEY_HEBREW_LANG"));
        rbInputVisual.setVisible(rb);
        rbInputLogical.setVisible(rb);
        labelInputTextType.setVisible(rb);
        labelInputTextOrient.setVisible(rb);
        rbInputLTR.setVisible(rb);
        rbInputRTL.setVisible(rb);

        rbOutputVisual.setVisible(rb);
        rbOutputLogical.setVisible(rb);
        labelOutputTextType.setVisible(rb);
        labelOutputTextOrient.setVisible(rb);
        rbOutputLTR.setVisible(rb);
        rbOutputRTL.setVisible(rb);

        checkboxSS.setVisible(rb);

        rb = (arg.equals("KEY_ARABIC_LANG"));
        labelNumShap.setVisible(rb);
        NumShapChoice.setVisible(rb);

        // For a language that is neither Arabic nor Hebrew the hidden radio buttons are left out
        // of the focus path, with the output route chosen by mode as in enBinElements().
        if (rb == false && !arg.equals("KEY_HEBREW_LANG")) {
            arabicOrBidi = false;
            choiceInputCodepage.setNextFocusableComponent(choiceInputHost);
            choiceInputHost.setNextFocusableComponent(textFieldOutputName);
            if (ModeChoice.getSelectedIndex() == 0) {
                choiceOutputCodepage.setNextFocusableComponent(FileList
                    .getListObject());
            } else {
                choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
                choiceOutputHost.setNextFocusableComponent(textRecordLength);
                textRecordLength.setNextFocusableComponent(FileList
                    .getListObject());
            }
        } else {
            arabicOrBidi = true;
            choiceInputCodepage.setNextFocusableComponent(choiceInputHost);
            choiceInputHost.setNextFocusableComponent(rbInputVisual);
            rbInputLogical.setNextFocusableComponent(rbInputLTR);
            rbInputRTL.setNextFocusableComponent(textFieldOutputName);
            choiceOutputCodepage.setNextFocusableComponent(choiceOutputHost);
            choiceOutputHost.setNextFocusableComponent(rbOutputVisual);
            rbOutputLogical.setNextFocusableComponent(rbOutputLTR);
            rbOutputRTL.setNextFocusableComponent(checkboxSS);
        }
    }

    /**
     * Handles events from the converter and from the overwrite prompt; the overwrite buttons
     * record the user's answer in override for updateCurrent().
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == converter)
            System.out.println("Conversion is done");

        if (event.getSource() == clobberOK)
            override = true;
        else if (event.getSource() == clobberCancel)
            override = false;

    }

    void ConverterDialog_ComponentRemoved(ContainerEvent event) {
    }

    /**
     * Only resize events of this dialog itself rerun the layout; resizes reported for other
     * sources are ignored.
     */
    static class SymComponent extends ComponentAdapter {
        private final ConverterDialog dialog;

        SymComponent(ConverterDialog dialog) {
            this.dialog = dialog;
        }

        public void componentResized(ComponentEvent event) {
            Object object = event.getSource();
            if (object == dialog)
                dialog.ConverterDialog_componentResized(event);
        }
    }

    /**
     * Closing the window runs dispose(), which in standalone mode also ends the process.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final ConverterDialog dialog;

        WindowEventHandler(ConverterDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent event) {
            dialog.dispose();
        }
    }

    /**
     * Handles the file name fields' text changes and dispatches each button's action to its
     * handler pair.
     */
    class SymAction implements ActionListener, TextListener {

        public void textValueChanged(TextEvent event) {

            // bolTest is true when either name is empty; the second pair of calls sets the final
            // state, so Convert and Add end up enabled only when both names have text.
            boolean bolTest =
                (textFieldInputName.getText().length() == 0 ||
                textFieldOutputName.getText().length() == 0);
            buttonConvert.setEnabled(bolTest);
            buttonAdd.setEnabled(bolTest);
            buttonConvert.setEnabled(!bolTest);
            buttonAdd.setEnabled(!bolTest);

        }

        /**
         * Help is tested on its own and every other button through the else-if chain; each event
         * has one source, so at most one handler runs.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == buttonHelp)
                buttonHelp_ActionPerformed(event);
            if (object == buttonDone)
                buttonDone_ActionPerformed(event);
            else if (object == buttonAdd)
                buttonAdd_ActionPerformed(event);
            else if (object == buttonDelete)
                buttonDelete_ActionPerformed(event);
            else if (object == buttonEdit)
                buttonEdit_ActionPerformed(event);
            else if (object == buttonInputBrowse)
                buttonInputBrowse_ActionPerformed(event);
            else if (object == buttonOutputBrowse)
                buttonOutputBrowse_ActionPerformed(event);
            else if (object == buttonUpdate)
                buttonUpdate_ActionPerformed(event);
            else if (object == buttonConvert)
                buttonConvert_ActionPerformed(event);
        }
    }

    /**
     * Container removal events of this dialog reach ConverterDialog_ComponentRemoved(), which has
     * an empty body.
     */
    static class SymContainer extends ContainerAdapter {
        private final ConverterDialog dialog;

        SymContainer(ConverterDialog dialog) {
            this.dialog = dialog;
        }

        public void componentRemoved(ContainerEvent event) {
            Object object = event.getSource();
            if (object == dialog)
                dialog.ConverterDialog_ComponentRemoved(event);
        }
    }

    void buttonHelp_ActionPerformed(ActionEvent event) {
        buttonHelp_ActionPerformed_Interaction1(event);
    }

    /**
     * Exceptions thrown while notifying help listeners are swallowed, so a failing listener leaves
     * the dialog open and unchanged.
     */
    void buttonHelp_ActionPerformed_Interaction1(
        ActionEvent event) {
        try {
            // Display the HTML help (topic specified in the lookup file)
            fireHelpEvent();
        } catch (Exception e) {
        }
    }

    void buttonDone_ActionPerformed(ActionEvent event) {
        buttonDone_ActionPerformed_Interaction1(event);
    }

    /**
     * Hiding and disposing go through the overridden dispose(), which clears the listener and job
     * lists and exits in standalone mode.
     */
    void buttonDone_ActionPerformed_Interaction1(
        ActionEvent event) {
        try {
            this.setVisible(false);
            this.dispose();
        } catch (Exception e) {
        }
    }

    void buttonAdd_ActionPerformed(ActionEvent event) {
        buttonAdd_ActionPerformed_Interaction1(event);
    }

    /**
     * Appends the form's job to the queue and adds a matching list row; blank names stop it
     * silently, and a rejected form (same code page or a declined overwrite) adds nothing.
     */
    void buttonAdd_ActionPerformed_Interaction1(ActionEvent event) {
        try {
            if(textFieldInputName.getText().trim().equals("")) return;
            if(textFieldOutputName.getText().trim().equals("")) return;
            if (updateCurrent() == false)
                return;
            // A new ActInfo built from currentActInfo is queued, so the list entry is a separate
            // object from the working job the form keeps editing.
            InfoVector.addElement(new ActInfo(currentActInfo));
            StringBuffer sb = new StringBuffer(currentActInfo.getInputFileName());
            // Font metrics need the frame's graphics; any exception from here lands in the catch
            // and is printed, after the job was already appended to InfoVector.
            FontMetrics fm = getGraphics().getFontMetrics();

            // pad the input name so the output names line up in a column
            while (fm.stringWidth(sb.toString()) < 200 ) {
                sb.append(" ");
            }
            sb.append(currentActInfo.getOutputFileName());
            // Appended at the end, matching the new element just added at the end of InfoVector.
            FileList.addItem(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a removal no row is selected, so Delete, Edit and Update are disabled until a row is
     * selected again.
     */
    void buttonDelete_ActionPerformed(ActionEvent event) {
        buttonDelete_ActionPerformed_Interaction1(event);
        buttonDelete.setEnabled(false);
        buttonEdit.setEnabled(false);
        buttonUpdate.setEnabled(false);
    }

    void buttonDelete_ActionPerformed_Interaction1(
        ActionEvent event) {
        try {
            // The same index is removed from both the list and InfoVector to keep them aligned; a
            // failure such as no selection is swallowed.
            int ind = FileList.getSelectedIndex();

            if (ind < FileList.getItemCount()) {
                FileList.delItem(ind);
                InfoVector.removeElementAt(ind);
                FileList.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the selected row into the form, then only Update stays enabled; the visibility rules
     * and layout are rerun for the loaded mode and language.
     */
    void buttonEdit_ActionPerformed(ActionEvent event) {
        buttonEdit_ActionPerformed_Interaction1(event);
        buttonDelete.setEnabled(false);
        buttonEdit.setEnabled(false);
        buttonUpdate.setEnabled(true);

        enBinElements();

        String langKey = CodePage.CPCLangList[LangChoice.getSelectedIndex()];
        enBIDIelements(langKey);

        // Recomputes bounds because the loaded language may show or hide numeral shaping, which
        // moves the file list.
        setItemsBounds();
    }

    void buttonEdit_ActionPerformed_Interaction1(
        ActionEvent event) {
        int i;
        try {
            // With no row selected, the lookup throws and the catch leaves the form as it was.
            i = FileList.getSelectedIndex();
            // update current
            currentActInfo.update((ActInfo)InfoVector.elementAt(i));
            // remember current list index
            CurrentListIndex = i;

            // select appropriate lang & code pages
            choiceInputCodepage.removeAll();
            choiceOutputCodepage.removeAll();
            // The code page choices are emptied and refilled with the loaded job's language before
            // loadCurrent(), so selecting the stored code pages can find them.
            LangChoice.select(currentActInfo.getLanguage());
            String[] substrList = (String[])codePageList.get(CodePage.CPCLangList[LangChoice
                .getSelectedIndex()]);
            for (int i1 = 0; i1 < substrList.length; i1++) {
                choiceInputCodepage.add(substrList[i1]);
                choiceOutputCodepage.add(substrList[i1]);
            }
            // loadCurrent() selects the language again and fills every other control from the
            // copied job.
            loadCurrent();
        } catch (Exception e) {
        }
    }

    void buttonInputBrowse_ActionPerformed(ActionEvent event) {
        buttonInputBrowse_ActionPerformed_Interaction1(event);
    }

    /**
     * Picks the privilege path for the running security manager before showing the open dialog:
     * Internet Explorer asserts file I/O, Netscape enables file access through reflection, and
     * anything else opens the dialog directly.
     */
    void buttonInputBrowse_ActionPerformed_Interaction1(ActionEvent event) {
        try {

            if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
                buttonInputBrowse_ActionPerformed_Interaction1_IE();
                return;
            } else if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                // Reflection keeps the Netscape class optional; any failure here, including its
                // absence, is swallowed and no dialog opens.
                Class keyClass = Class.forName("netscape.security.PrivilegeManager");
                Class[] argTypes = { "".getClass() };
                Method method = keyClass.getMethod("enablePrivilege", argTypes);
                Object[] arguments = { "UniversalFileAccess" };
                method.invoke(keyClass, arguments);
            }
            buttonInputBrowse_ActionPerformed_Interaction1_tail();
        } catch (Exception e) {
        }
    }

    private void buttonInputBrowse_ActionPerformed_Interaction1_IE() {
        try {
            // If the permission assert throws, the catch below stops the file dialog from opening.
            PolicyEngine.assertPermission(PermissionID.FILEIO);  // checks if the applet has this privilege
            buttonInputBrowse_ActionPerformed_Interaction1_tail();
        } catch (Exception e) {
        }
    }
    /**
     * Shows a load dialog and copies the chosen directory plus file name into the input field and
     * currentActInfo; setting the field text also reruns the button enabling in SymAction.
     */
    private void buttonInputBrowse_ActionPerformed_Interaction1_tail() {
        try {
            HFileDialog fd = null;
            fd = new HFileDialog(
                new HFrame(), env.getMessage("filex", "KEY_FILE_OPEN"),
                FileDialog.LOAD);
            fd.setVisible(true);
            String fileName = fd.getFile();
            String dirName = fd.getDirectory();

            // A cancelled dialog returns a null file name, which leaves the field and the job
            // unchanged.
            if (fileName != null) {
                textFieldInputName.setText(dirName + fileName);
                currentActInfo.setInputFileName(fileName);
                currentActInfo.setInputPathName(dirName + fileName);
            }
        } catch (Exception e) {
        }
    }

    void buttonOutputBrowse_ActionPerformed(ActionEvent event) {
        buttonOutputBrowse_ActionPerformed_Interaction1(event);
    }

    /**
     * Like the input browse but with a save dialog and no security manager step; directory and
     * file name are concatenated, for example "/tmp/" and "out.txt" give "/tmp/out.txt".
     */
    void buttonOutputBrowse_ActionPerformed_Interaction1(
        ActionEvent event) {
        try {
            HFileDialog fd = new HFileDialog(
                new HFrame(), env.getMessage("filex", "KEY_FILE_SAVE"),
                FileDialog.SAVE);
            fd.setVisible(true);
            String fileName = fd.getFile();
            String dirName = fd.getDirectory();

            if (fileName != null) {
                textFieldOutputName.setText(dirName + fileName);
                currentActInfo.setOutputFileName(fileName);
                currentActInfo.setOutputPathName(dirName + fileName);
            }
        } catch (Exception e) {
        }
    }

    void buttonUpdate_ActionPerformed(ActionEvent event) {
        buttonUpdate_ActionPerformed_Interaction1(event);
        buttonDelete.setEnabled(false);
        buttonEdit.setEnabled(false);
        buttonUpdate.setEnabled(false);
    }

    /**
     * Rewrites the selected queue entry from the form: InfoVector is updated in place and the list
     * row is deleted and reinserted at the same index with new text.
     */
    void buttonUpdate_ActionPerformed_Interaction1(
        ActionEvent event) {
        int i;
        try {
            i = FileList.getSelectedIndex();
            CurrentListIndex = i;
            // A rejected form returns before anything changes, but the buttons are disabled by the
            // caller either way.
            if (updateCurrent() == false)
                return;
            InfoVector.setElementAt(new ActInfo(currentActInfo), i);
            FileList.delItem(i);
            StringBuffer sb = new StringBuffer(currentActInfo.getInputFileName());
            FontMetrics fm = getGraphics().getFontMetrics();
            while (fm.stringWidth(sb.toString()) < 200 ) {
                sb.append(" ");
            }
            sb.append(currentActInfo.getOutputFileName());
            // Reinserts at the remembered index so list rows and InfoVector elements keep matching
            // positions.
            FileList.addItem(sb.toString(), CurrentListIndex);
            FileList.invalidate();
        } catch (Exception e) {
        }
    }

    void buttonConvert_ActionPerformed(ActionEvent event) {
        buttonConvert_ActionPerformed_Interaction1(event);
    }

    void buttonConvert_ActionPerformed_Interaction1(
        ActionEvent event) {
        try {
            startConversion();
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the code page choices for the new language, then applies its visibility and focus
     * rules, then recomputes layout because numeral shaping may have appeared or vanished.
     */
    void LangChoice_ItemStateChanged(ItemEvent event) {
        LangChoice_ItemStateChanged_Interaction1(event);
        LangChoice_ItemStateChanged_Interaction2(event);
        setItemsBounds();
    }

    void LangChoice_ItemStateChanged_Interaction1(
        ItemEvent event) {
        try {
            // Both choices are emptied first so they hold only the new language's code pages; a
            // language key missing from codePageList leaves them empty.
            choiceInputCodepage.removeAll();
            choiceOutputCodepage.removeAll();
            String[] substrList = (String[])codePageList.get(CodePage.CPCLangList[LangChoice
                .getSelectedIndex()]);
            for (int i1 = 0; i1 < substrList.length; i1++) {
                choiceInputCodepage.add(substrList[i1]);
                choiceOutputCodepage.add(substrList[i1]);
            }

        } catch (Exception e) {
        }
    }

    void LangChoice_ItemStateChanged_Interaction2(
        ItemEvent event) {
        try {
            // enBIDIelements() below sets rbInputVisual's visibility from the language, so that
            // value is the one that stays.
            rbInputVisual.setVisible(!rbInputVisual.isVisible());
            String langKey = CodePage.CPCLangList[LangChoice.getSelectedIndex()];
            enBIDIelements(langKey);
        } catch (Exception e) {
        }
    }

    void ConverterDialog_componentResized(ComponentEvent event) {
        setItemsBounds();
    }

    /**
     * Listeners are kept in registration order; fireConvert() notifies them from last to first.
     */
    public void addConvertListener(ConvertListener l) {
        ConvertListeners.addElement(l);
    }

    public void removeConvertListener(ConvertListener l) {
        ConvertListeners.removeElement(l);
    }

    /**
     * Sends one event to every convert listener; listeners that the cloned snapshot includes are
     * called even if they are removed during dispatch.
     */
    private void fireConvert(ConvertEvent e) {
        Vector targets;
        if (ConvertListeners != null) {
            synchronized (this) {
                // Cloning under the dialog's lock gives a stable snapshot, so listeners can add or
                // remove themselves while being notified.
                targets = (Vector)ConvertListeners.clone();
            }
            // go through in reverse order
            for (int i = targets.size() - 1; i >= 0; i--) {
                // The converter, registered first in the constructor, is therefore called after
                // any listener added later.
                ConvertListener l = (ConvertListener)targets.elementAt(i);
                l.execute(e);
            }
        }
    }

    /**
     * Add the specified HelpListener.
     *
     * @param listener
     *            The HelpListener
     */
    public void addHelpListener(HelpListener listener) {
        helpListeners.addElement(listener);
    }

    /**
     * Remove the specified HelpListener.
     *
     * @param listener
     *            The HelpListener
     */
    public void removeHelpListener(HelpListener listener) {
        helpListeners.removeElement(listener);
    }

    /**
     * Sends each HelpListener a help request event.
     *
     */
    public void fireHelpEvent() {
        // Works on a copy so a listener can unregister during the loop; the event type passed is
        // the constant 4 for every request.
        Vector v = (Vector)helpListeners.clone();
        int n = v.size();
        for (int i = 0; i < n; i++) {
            ((HelpListener)v.elementAt(i)).helpRequest(new HelpEvent(this,
                4));
        }
    }

    /**
     * Ignores its argument and always points help lookups to the same relative folder.
     */
    public String getHelpHTMLPath(String path) {
        return "help/";
    }

    /**
     * Returns the same topic for every child component and help type.
     */
    public String getHelpHTML(Object child, int type) {
        return "bidi#codepager";
    }

    /**
     * Clears the convert listener, job and help listener lists after releasing the window; in
     * standalone mode it ends the process with status 1.
     */
    public void dispose() {
        super.dispose();


        ConvertListeners.removeAllElements();
        InfoVector.removeAllElements();
        helpListeners.removeAllElements();

        if (bStandAlone == true)
        {
            System.exit(1);
        }
    }

    /**
     * Returns the distinct languages from column 0 of the code page table. The exchange loop swaps
     * when tempList[i] sorts after tempList[j] and overwrites one copy of each equal pair with
     * "***"; survivors are then written into the result from its end. Example: {"b","a","b"}
     * becomes {"b","a","***"}, k is 1, and the result is {"a","b"}.
     */
    public static String[]
        getLangList()
    {
        String[] tempList;
        String[] ConverterGUILangList;
        int i, j, k = 0, l = 0;

        tempList = new String[theCodePageList.length];
        for (i = 0; i < theCodePageList.length; i++) {
            tempList[i] = theCodePageList[i][0];
        }

        // sort and mark duplicates with "***"
        for (i = 0; i < tempList.length; i++)
            for (j = 0; j < tempList.length; j++)
                if (tempList[i].compareTo(tempList[j]) > 0) {
                    String temp = tempList[i];
                    tempList[i] = tempList[j];
                    tempList[j] = temp;
                }
                else if (i != j && tempList[i].compareTo(tempList[j]) == 0) {
                    // Marking instead of removing keeps the array length fixed during the nested
                    // loops; the marks are counted and dropped below.
                    tempList[i] = "***";
                }

        for (i = 0; i < tempList.length; i++)
            if (tempList[i].equals("***") == true)
                k++;

        // The result has one slot per unmarked entry, and l counts down so the last unmarked entry
        // lands first.
        ConverterGUILangList = new String[tempList.length - k];
        l = ConverterGUILangList.length;
        for (i = 0; i < tempList.length; i++)
            if (tempList[i].equals("***") != true) {
                l--;
                ConverterGUILangList[l] = tempList[i];
            }
        return ConverterGUILangList;
    }

    /**
     * Returns the code pages listed for a language whose converters load in both directions, in
     * table order; null input gives null and an unknown language gives an empty array.
     */
    public static String[]
        getCodePageList(String lang)
    {
        // Sized to the whole table, the most matches possible, then trimmed to the l entries
        // actually filled.
        String[] substrList = new String[theCodePageList.length]; // inflated space for codePages
        int l = 0;

        if (lang == null)
            return null;

        for (int i = 0; i < theCodePageList.length; i++) {
            if (lang.equals(theCodePageList[i][0])) {
                // Rows whose converter cannot load are skipped, so the result can be shorter than
                // the table lists for that language.
                if (checkConverter(theCodePageList[i][1]) == true) {
                    substrList[l++] = new String(theCodePageList[i][1]);
                }
            }
        }
        String[] codePages = new String[l]; // proper space for codePages
        System.arraycopy(substrList, 0, codePages, 0, l);
        return codePages;

    }

    /**
     * A code page counts as usable only when both the byte-to-char and the char-to-byte converter
     * load; either failure prints a message and returns false.
     */
    static boolean checkConverter(String cp) {
        try {
            HODByteToCharConverter.getConverter(cp);
            HODCharToByteConverter.getConverter(cp);
            return true;
        } catch (Exception e) {
            System.out.println("a converter required for "
                + CodePage.getCodepagePackage(cp) + File.separator + cp
                + "codepage does not found");
        }
        return false;
    }

    /**
     * Slides a window of what's length across where and compares each substring; an empty what
     * returns true, and a what longer than where returns false without comparing.
     */
    public boolean isContains(String where, String what) {
        int size = where.length();
        int testSize = what.length();
        for (int i = 0; i <= size - testSize; i++)
            if (what.equals(where.substring(i, i + testSize)))
                return true;
        return false;
    }

    /**
     * Widens the frame by the largest text-to-width ratio among direct label and button children,
     * then reruns the layout. Example: a 100 pixel button whose label needs 130 pixels gives a 1.3
     * ratio, so a 640 pixel frame becomes 832. It never shrinks the frame, since maxRatio starts
     * at 1.0.
     */
    private void fixTruncation() {
        float widthRatio = 1.0f;
        float maxRatio = 1.0f;
        Component[] c = getComponents();
        for (int i = 0; i < c.length; i++) {
            String text;
            if (c[i] instanceof HLabel)
                text = ((HLabel)c[i]).getText();
            else if (c[i] instanceof HButton)
                text = ((HButton)c[i]).getLabel();
            else
                continue;

            // A component with zero width and some text gives an infinite ratio, so the components
            // need real sizes, as main() gives them by showing the frame first.
            int width = c[i].getSize().width;
            int neededWidth = c[i].getFontMetrics(c[i].getFont()).stringWidth(text);
            if (neededWidth > width)
                widthRatio = (float)neededWidth / (float)width;
            else
                widthRatio = 1.0f;

            if (widthRatio > maxRatio)
                maxRatio = widthRatio;
        }
        Dimension d = getSize();
        // The compound assignment multiplies as float and casts back to int, dropping any
        // fraction.
        d.width *= maxRatio;
        setSize(d);
        // Widths in setItemsBounds() scale with the frame, so every control grows along with it.
        setItemsBounds();
    }
}

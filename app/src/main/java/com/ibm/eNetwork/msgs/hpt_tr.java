/*
 * Supplies Turkish display text for printer-setup labels (manufacturer names, printer models,
 * paper and envelope forms, yes/no answers and queue or library captions) through the standard
 * Java resource bundle lookup. All text sits in one flat array of alternating keys and values. A
 * static initializer runs once when the class loads and regroups that array into the key/value
 * rows that ListResourceBundle expects. getContents hands those rows to the bundle machinery,
 * which turns them into its lookup table the first time a key is requested. By the ResourceBundle
 * naming convention, ResourceBundle.getBundle finds this class for the base name
 * com.ibm.eNetwork.msgs.hpt and the tr locale.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * A key that is missing here is not an error at this level: the inherited handleGetObject returns
 * null, and getObject or getString then try the parent bundle before throwing
 * MissingResourceException. Because of this, a translation can be left out, and the text from a
 * less specific bundle is shown instead.
 */
public class hpt_tr extends ListResourceBundle {
  private static final Object[] keyValuePairs = {"KEY_NO", "Hay\u0131r", "KEY_MFR_EPSON", "Epson", "KEY_MFRTYPMDL_IBM6408",
      "IBM 6408-A00 Yaz\u0131c\u0131 (IBM Kipi)", "KEY_MFRTYPMDL_HP320", "HP DeskJet 320", "KEY_MFRTYPMDL_HP310",
      "HP DeskJet 310", "KEY_FORM_NUMBER10", "No. 10", "KEY_FORM_CONT80", "S\u00fcrekli form (80 kolon)",
      "KEY_MFRTYPMDL_IBM6412", "IBM 6412-A00 Yaz\u0131c\u0131 (IBM Kipi)", "KEY_MFRTYPMDL_EPLQ1070",
      "Epson LQ-1070", "KEY_MFRTYPMDL_EPLQ1170", "Epson LQ-1170", "KEY_MFRTYPMDL_IBM6400",
      "IBM 6400 Yaz\u0131c\u0131lar\u0131 (IBM Kipi)", "KEY_MFRTYPMDL_EPAP2250", "Epson ActionPrinter 2250",
      "KEY_MFRTYPMDL_XRX4700II", "Xerox 4700 II Color Document Printer (HP Kipi)", "KEY_MFRTYPMDL_NECP2",
      "NEC P2 Pinwriter", "KEY_MESSAGE_QUEUE", "\u0130leti Kuyru\u011fu", "KEY_YES", "Evet",
      "KEY_MFRTYPMDL_HPCOLORLJ", "HP Color LaserJet 5", "KEY_MFRTYPMDL_NECPCPR201_1", "NEC PC-PR201",
      "KEY_MFRTYPMDL_IBMPAGES_1", "IBM 5588-H02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBMPAGES_2",
      "IBM 5587-H01 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBMPAGES_3", "IBM 5586-H02 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBMPAGES_4", "IBM 5585-H01 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBMPAGES_5",
      "IBM 5584-K02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBMPAGES_6", "IBM 5584-H02 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBMPAGES_7", "IBM 5584-G02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_PAN4450IHP",
      "Panasonic KX-P4450i (HP Kipi)", "KEY_ENVELOPE_HOPPER", "Zarf Boyutu", "KEY_MFRTYPMDL_IBM4317",
      "IBM Network Printer 17", "KEY_MFRTYPMDL_IBM4324", "IBM Network Printer 24", "KEY_MFRTYPMDL_IBM4332",
      "IBM InfoPrint 32", "KEY_MFRTYPMDL_IBM4312", "IBM Network Printer 12", "KEY_DRAWER_2",
      "Ka\u011f\u0131t Boyutu (Kaynak 2)", "KEY_MFRTYPMDL_IBM2381", "IBM 2381 Personal Printer Series II",
      "KEY_MFRTYPMDL_IBM2391", "IBM 2391 Personal Printer Series II", "KEY_DRAWER_1",
      "Ka\u011f\u0131t Boyutu (Kaynak 1)", "KEY_MFRTYPMDL_IBM4320", "IBM InfoPrint 20", "KEY_MFRTYPMDL_IBM2380",
      "IBM 2380 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2390", "IBM 2390 Personal Printer Series II",
      "KEY_MFRTYPMDL_IBM2381_1", "IBM 2381 Plus Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM2391_1",
      "IBM 2391 Plus Yaz\u0131c\u0131", "KEY_HOST_FONT", "Anasistem Yaz\u0131y\u00fcz\u00fc", "KEY_FORM_B4_ISO",
      "B4 (ISO)", "KEY_MFR_PANASONIC", "Panasonic", "KEY_MFRTYPMDL_IBM3916HP",
      "IBM 3916 Sayfa Yaz\u0131c\u0131 (HP Kipi)", "KEY_MFR_NEC", "NEC", "KEY_MFRTYPMDL_CPQPM15",
      "COMPAQ PageMark 15 (HP Kipi)", "KEY_FORM_SAME", "Ayn\u0131", "KEY_MFRTYPMDL_CPQPM20",
      "COMPAQ PageMark 20 (HP Kipi)", "KEY_MFRTYPMDL_IBM4247DUAL", "IBM 4247 (\u00e7ift \u00e7ekicili besleme)",
      "KEY_MFRTYPMDL_IBM4244DUAL", "IBM 4244 (\u00e7ift \u00e7ekicili besleme)", "KEY_MFRTYPMDL_EPDFX5000",
      "Epson DFX-5000", "KEY_MFRTYPMDL_EPDFX8000", "Epson DFX-8000", "KEY_MFRTYPMDL_IBM42082",
      "IBM 4208-2 Proprinter XL24E", "KEY_MFRTYPMDL_IBM42081", "IBM 4208-1 Proprinter XL24",
      "KEY_MFRTYPMDL_IBM42072", "IBM 4207-2 Proprinter X24E", "KEY_MFRTYPMDL_IBM42071",
      "IBM 4207-1 Proprinter X24", "KEY_MFRTYPMDL_IBM5216", "IBM 5216 Wheelprinter", "KEY_MFRTYPMDL_IBM4226",
      "IBM 4226-302 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4216", "IBM 4216-10 Personal Pageprinter",
      "KEY_MFRTYPMDL_IBM5204", "IBM 5204-1 Quickwriter", "KEY_MFRTYPMDL_EPSQ870", "Epson SQ-870",
      "KEY_MFRTYPMDL_IBM5202", "IBM 5202-1 Quietwriter III", "KEY_MFRTYPMDL_IBM4232",
      "IBM 4232-302 Yaz\u0131c\u0131 (IBM Kipi)", "KEY_MFRTYPMDL_IBM4212", "IBM 4212 Proprinter 24P",
      "KEY_MFRTYPMDL_IBM42023", "IBM 4202-3 Proprinter III XL", "KEY_MFRTYPMDL_IBM42021",
      "IBM 4202-1 Proprinter XL", "KEY_MFRTYPMDL_IBM42022", "IBM 4202-2 Proprinter II XL",
      "KEY_MFRTYPMDL_IBM42013", "IBM 4201-3 Proprinter III", "KEY_MFRTYPMDL_IBM42012", "IBM 4201-2 Proprinter II",
      "KEY_MFRTYPMDL_IBM42011", "IBM 4201-1 Proprinter", "KEY_MFRTYPMDL_IBM5201", "IBM 5201-2 Quietwriter",
      "KEY_MFR_IBM", "IBM", "KEY_MFRTYPMDL_IBM5575_14", "IBM 5573-J02 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM5575_15", "IBM 5573-H02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_16",
      "IBM 5573-G02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_17", "IBM 5572-B02 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM5575_18", "IBM 5417-011 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_19",
      "IBM 5407-011 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_20", "IBM 5327-011 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM5575_21", "IBM 4208-502 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_13",
      "IBM 5573-K02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_12",
      "IBM 5575-B02 Yaz\u0131c\u0131 (SBCS kartu\u015flu)", "KEY_MFRTYPMDL_IBM5575_11",
      "IBM 5575-F02 Yaz\u0131c\u0131 (SBCS kartu\u015flu)", "KEY_MFRTYPMDL_IBM5575_10",
      "IBM 5575-H02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4230", "IBM 4230-4S3 Yaz\u0131c\u0131 (IBM Kipi)",
      "KEY_MFRTYPMDL_IBM2390_1", "IBM 2390 Plus Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM2380_1",
      "IBM 2380 Plus Yaz\u0131c\u0131", "KEY_MFR_LEXMARK", "Lexmark", "KEY_FORM_NONE", "Yok",
      "KEY_MFRTYPMDL_IBM5575_9", "IBM 5577-B02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_8",
      "IBM 5577-F02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_7", "IBM 5577-H02 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM5575_6", "IBM 5577-G02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_5",
      "IBM 5577-J02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_4", "IBM 5577-K02 Yaz\u0131c\u0131",
      "KEY_MFR_CANON", "Canon", "KEY_MFRTYPMDL_IBM5575_3", "IBM 5579-S02 Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM5575_2", "IBM 5577-T02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5575_1",
      "IBM 5579-K02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_OKI184IBM", "Okidata Microline 184 Turbo (IBM Kipi)",
      "KEY_MFRTYPMDL_EPEPL8000", "Epson EPL-8000", "KEY_MFRTYPMDL_EPEPL7000", "Epson EPL-7000",
      "KEY_MFRTYPMDL_IBM6412_1", "IBM 6412-CTA Yaz\u0131c\u0131 (IBM Kipi)", "KEY_PRINTER_MANUFACTURER",
      "Yaz\u0131c\u0131 \u00dcreticisi", "KEY_MFRTYPMDL_IBM3116", "IBM 3116 Sayfa Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM3112", "IBM 3112 Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM5152",
      "IBM 5152 Graphics Printer", "KEY_FORM_B5_ISO", "B5 (ISO)", "KEY_MFRTYPMDL_IBM3130",
      "IBM 3130 \u0130leri \u0130\u015flevli Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4039HP_9",
      "IBM LaserPrinter 4039-16L Plus (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_8",
      "IBM LaserPrinter 4039-16L (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_7",
      "IBM LaserPrinter 4039-12L Plus (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_6",
      "IBM LaserPrinter 4039-12L (HP Kipi)", "KEY_MFRTYPMDL_HPDBCS",
      "DBCS i\u00e7in HP LaserJet uyumlu yaz\u0131c\u0131lar", "KEY_MFRTYPMDL_IBM4039HP_5",
      "IBM LaserPrinter 4039-12R Plus (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_4",
      "IBM LaserPrinter 4039-12R (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_3",
      "IBM LaserPrinter 4039-10R Plus (HP Kipi)", "KEY_MFRTYPMDL_IBM4029HP_3",
      "IBM 4029-040 LaserPrinter 10L (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_2",
      "IBM LaserPrinter 4039-10R (HP Kipi)", "KEY_MFRTYPMDL_IBM4029HP_2",
      "IBM 4029-030 LaserPrinter 10 (HP Kipi)", "KEY_MFRTYPMDL_IBM4039HP_1",
      "IBM LaserPrinter 4039-10D Plus (HP Kipi)", "KEY_MFRTYPMDL_IBM4029HP_1",
      "IBM 4029-020 LaserPrinter 6 (HP Kipi)", "KEY_MFRTYPMDL_IBM4019HP_1", "IBM 4019E LaserPrinter E (HP Kipi)",
      "KEY_MFRTYPMDL_IBM4070EP", "IBM 4070 IJ (Epson Kipi)", "KEY_MFRTYPMDL_EPLX810", "Epson LX-810",
      "KEY_MFRTYPMDL_EPLQ870", "Epson LQ-870", "KEY_MFRTYPMDL_EPLQ860", "Epson LQ-860", "KEY_MFRTYPMDL_IBM4029",
      "IBM 4029-010 LaserPrinter 5E", "KEY_MFRTYPMDL_IBM4019", "IBM 4019 LaserPrinter",
      "KEY_MFRTYPMDL_PAN1180IEP", "Panasonic KX-P1180i (Epson Kipi)", "KEY_MFRTYPMDL_PAN1124IEP",
      "Panasonic KX-P1124i (Epson Kipi)", "KEY_MFRTYPMDL_IBM4037", "IBM 4037 5E Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_IBM4076", "IBM 4076 ExecJet II Yaz\u0131c\u0131 (HP Kipi)", "KEY_MFRTYPMDL_IBM4072",
      "IBM 4072 ExecJet", "KEY_MFRTYPMDL_IBM6400EP", "IBM 6400 Yaz\u0131c\u0131lar\u0131 (Epson Kipi)",
      "KEY_MFRTYPMDL_NECP2200XE", "NEC P2200 XE Pinwriter", "KEY_MFRTYPMDL_IBM4070", "IBM 4070 IJ",
      "KEY_FORM_LEGAL", "Yasal ", "KEY_MFRTYPMDL_HPII", "HP LaserJet Series II", "KEY_MFRTYPMDL_HPPAINT_2",
      "HP PaintJet XL300", "KEY_MFRTYPMDL_HPPAINT_1", "HP PaintJet XL", "KEY_MFRTYPMDL_EPFX1170", "Epson FX-1170",
      "KEY_FORM_MONARCH", "Monark", "KEY_MESSAGE_LIBRARY", "Kuyruk Kitapl\u0131\u011f\u0131",
      "KEY_MFRTYPMDL_HPPAINT", "HP PaintJet", "KEY_MFRTYPMDL_NECP6300", "NEC P6300 Pinwriter",
      "KEY_MFRTYPMDL_NECP6200", "NEC P6200 Pinwriter", "KEY_MFRTYPMDL_HP6", "HP LaserJet 6 series",
      "KEY_MFRTYPMDL_HP5", "HP LaserJet 5 series", "KEY_MFRTYPMDL_HP4", "HP LaserJet 4",
      "KEY_USE_CUSTOMIZING_OBJECT", "Uyarlama Nesnesi Kullan", "KEY_PRINTER_MODEL", "Yaz\u0131c\u0131 Modeli",
      "KEY_MFRTYPMDL_LEXOPTRASC", "Lexmark Optra SC Renkli Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4019HP",
      "IBM 4019 LaserPrinter (HP Kipi)", "KEY_MFRTYPMDL_IBM4029HP", "IBM 4029-010 LaserPrinter 5E (HP Kipi)",
      "KEY_MFRTYPMDL_IBM4039HP", "IBM LaserPrinter 4039-10D (HP Kipi)", "KEY_MFRTYPMDL_OKI3410",
      "Okidata Pacemark 3410", "KEY_MFRTYPMDL_IBM3912HP", "IBM 3912 Sayfa Yaz\u0131c\u0131 (HP Kipi)",
      "KEY_MFRTYPMDL_OKI390IBM", "Okidata Microline 390 Plus (IBM Kipi)", "KEY_MFRTYPMDL_OKI391IBM",
      "Okidata Microline 391 Plus (IBM Kipi)", "KEY_MFRTYPMDL_OKI393IBM", "Okidata Microline 393 Plus (IBM Kipi)",
      "KEY_MFRTYPMDL_OKI590IBM", "Okidata Microline 590 (IBM Kipi)", "KEY_MFRTYPMDL_OKI591IBM",
      "Okidata Microline 591 (IBM Kipi)", "KEY_MFRTYPMDL_IBM39302",
      "IBM 39302 IBM 3930-02S Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM39303",
      "IBM 39303 IBM 3930-03S Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4247MAN",
      "IBM 4247 (tek \u00e7ekicili ya da el ile)", "KEY_MFRTYPMDL_IBM4244MAN",
      "IBM 4244 (tek \u00e7ekicili ya da el ile)", "KEY_MFRTYPMDL_IBM4029_3", "IBM 4029-040 LaserPrinter 10L",
      "KEY_MFRTYPMDL_IBM4029_2", "IBM 4029-030 LaserPrinter 10", "KEY_MFRTYPMDL_NECP5200", "NEC P5200 Pinwriter",
      "KEY_MFRTYPMDL_NECP5300", "NEC P5300 Pinwriter", "KEY_MFRTYPMDL_IBM4019_1", "IBM 4019E LaserPrinter E",
      "KEY_MFRTYPMDL_IBM4029_1", "IBM 4029-020 LaserPrinter 6", "KEY_MFRTYPMDL_IBM4247ASF",
      "IBM 4247 (tek \u00e7ekicili ve ASF)", "KEY_MFRTYPMDL_IBM4244ASF", "IBM 4244 (tek \u00e7ekicili ve ASF)",
      "KEY_ASCII_CODEPAGE_899", "ASCII Kod Sayfas\u0131 899", "KEY_MFRTYPMDL_PAN1124EP",
      "Panasonic KX-P1124 (Epson Kipi)", "KEY_MFRTYPMDL_PAN2124EP", "Panasonic KX-P2124 (Epson Kipi)",
      "KEY_FORM_DL", "DL", "KEY_MFRTYPMDL_IBM3816", "IBM 3816 Pageprinter", "KEY_MFRTYPMDL_IBM3812",
      "IBM 3812 Pageprinter", "KEY_MFRTYPMDL_HPIIISI", "HP LaserJet IIISi", "KEY_MFRTYPMDL_PAN4451HP",
      "Panasonic KX-P4451 (HP Kipi)", "KEY_MFRTYPMDL_EPLQ570", "Epson LQ-570", "KEY_MFRTYPMDL_EPLQ510",
      "Epson LQ-510", "KEY_FORM_B4_JIS", "B4 (JIS)", "KEY_FORM_CONT132", "S\u00fcrekli form (132 kolon)",
      "KEY_MFR_COMPAQ", "Compaq", "KEY_MFRTYPMDL_PAN1123EP", "Panasonic KX-P1123 (Epson Kipi)",
      "KEY_MFRTYPMDL_PAN2123EP", "Panasonic KX-P2123 (Epson Kipi)", "KEY_MFRTYPMDL_CANLIPS3",
      "Canon LIPS3 DBCS Yaz\u0131c\u0131lar", "KEY_MFRTYPMDL_OKI320IBM", "Okidata Microline 320 (IBM Kipi)",
      "KEY_MFRTYPMDL_OKI321IBM", "Okidata Microline 321 (IBM Kipi)", "KEY_CUSTOMIZING_LIBRARY",
      "Nesne Kitapl\u0131\u011f\u0131", "KEY_MFRTYPMDL_IBM6408_1", "IBM 6408-CTA Yaz\u0131c\u0131 (IBM Kipi)",
      "KEY_MFRTYPMDL_IBMPAGES", "IBM 5589-H01 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM47222",
      "IBM 4722-2 Document Printer", "KEY_MFRTYPMDL_IBM47221", "IBM 4722-1 Document Printer",
      "KEY_MFRTYPMDL_IBM47122", "IBM 4712-2 Transaction Printer", "KEY_MFRTYPMDL_IBM47121",
      "IBM 4712-1 Transaction Printer", "KEY_MFRTYPMDL_OKI820", "Okidata OL820 LED Sayfa Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_OKI810", "Okidata OL810 LED Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4770",
      "IBM 4770 InkJet Transaction Printer", "KEY_MFRTYPMDL_OKI400", "Okidata OL400 LED Sayfa Yaz\u0131c\u0131",
      "KEY_MFRTYPMDL_OKI800", "Okidata OL800 LED Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_PAN4410HP",
      "Panasonic KX-P4410 (HP Kipi)", "KEY_MFRTYPMDL_PAN4420HP", "Panasonic KX-P4420 (HP Kipi)",
      "KEY_MFRTYPMDL_PAN4430HP", "Panasonic KX-P4430 (HP Kipi)", "KEY_FORM_EXECUTIVE", "\u0130dari",
      "KEY_FORM_C5", "C5", "KEY_MFRTYPMDL_HP5SI", "HP LaserJet 5Si", "KEY_MFRTYPMDL_XRX4215MRP",
      "Xerox 4215/MRP (HP Kipi)", "KEY_MFRTYPMDL_XRX4219MRP", "Xerox 4219/MRP (HP Kipi)",
      "KEY_MFRTYPMDL_XRX4220MRP", "Xerox 4220/MRP (HP Kipi)", "KEY_MFRTYPMDL_XRX4230MRP",
      "Xerox 4230/MRP (HP Kipi)", "KEY_FORM_LETTER", "Mektup", "KEY_FORM_LEDGER", "B\u00fcy\u00fck Defter",
      "KEY_MFRTYPMDL_IBMPAGES300", "IBM Network Printer 12 (PAGES \u00f6zellikli)", "KEY_MFRTYPMDL_IBMPAGES300_1",
      "IBM Network Printer 17 (PAGES \u00f6zellikli)", "KEY_MFRTYPMDL_IBMPAGES300_2",
      "IBM Network Printer 24 (PAGES \u00f6zellikli)", "KEY_MFRTYPMDL_EPAP5500", "Epson ActionPrinter 5500",
      "KEY_MFRTYPMDL_EPAP5000", "Epson ActionPrinter 5000", "KEY_MFRTYPMDL_LEX2391",
      "Lexmark Forms Printer 2391 Plus", "KEY_MFRTYPMDL_LEX2381", "Lexmark Forms Printer 2381 Plus",
      "KEY_MFRTYPMDL_LEX2390", "Lexmark Forms Printer 2390 Plus", "KEY_MFRTYPMDL_LEX2380",
      "Lexmark Forms Printer 2380 Plus", "KEY_MFRTYPMDL_NECPCPR201", "NEC PC-PR101", "KEY_MFR_XEROX", "Xerox",
      "KEY_MFRTYPMDL_EPFX850", "Epson FX-850", "KEY_MFRTYPMDL_EPFX870", "Epson FX-870", "KEY_MFRTYPMDL_PAN1695EP",
      "Panasonic KX-P1695 (Epson Kipi)", "KEY_FORM_DEFAULT", "Varsay\u0131lan", "KEY_MFRTYPMDL_ESCPDBCS",
      "Epson ESC/P DBCS Yaz\u0131c\u0131lar", "KEY_MFRTYPMDL_HP560C", "HP DeskJet 560C", "KEY_MFRTYPMDL_HP550C",
      "HP DeskJet 550C", "KEY_MFRTYPMDL_HP540", "HP DeskJet 540", "KEY_MFRTYPMDL_HP520", "HP DeskJet 520",
      "KEY_MFRTYPMDL_HP500", "HP DeskJet 500", "KEY_MFRTYPMDL_HPIIP", "HP LaserJet IIP", "KEY_MFRTYPMDL_HPIIIP",
      "HP LaserJet IIIP", "KEY_MFRTYPMDL_HPIIID", "HP LaserJet IIID", "KEY_MFRTYPMDL_HPIII", "HP LaserJet III",
      "KEY_FORM_B5", "B5", "KEY_FORM_B4", "B4", "KEY_FORM_B5_JIS", "B5 (JIS)", "KEY_MFRTYPMDL_HPIID",
      "HP LaserJet IID", "KEY_MFRTYPMDL_LEX4227", "Lexmark 4227 Forms Printer", "KEY_MFRTYPMDL_NECP2200",
      "NEC P2200 Pinwriter", "KEY_MFRTYPMDL_EPSQ1170", "Epson SQ-1170", "KEY_MFRTYPMDL_PAN1191EP",
      "Panasonic KX-P1191 (Epson Kipi)", "KEY_MFRTYPMDL_PAN1624EP", "Panasonic KX-P1624 (Epson Kipi)",
      "KEY_MFRTYPMDL_PAN1654EP", "Panasonic KX-P1654 (Epson Kipi)", "KEY_MFRTYPMDL_PAN2624EP",
      "Panasonic KX-P2624 (Epson Kipi)", "KEY_FORM_NUMBER9", "No. 9", "KEY_MFRTYPMDL_XRX4235",
      "Xerox 4235 LaserPrinting (HP Kipi)", "KEY_MFRTYPMDL_LEXOPTRAS", "Lexmark Optra S Yaz\u0131c\u0131 ailesi",
      "KEY_MFRTYPMDL_LEXOPTRAN", "Lexmark Optra N Yaz\u0131c\u0131", "KEY_MFRTYPMDL_LEXOPTRA",
      "Lexmark Optra Family (HP Kipi)", "KEY_CUSTOMIZING_OBJECT", "Uyarlama Nesnesi", "KEY_MFRTYPMDL_IBM5575",
      "IBM 5579-H02 Yaz\u0131c\u0131", "KEY_MFRTYPMDL_EPLQ2550", "Epson LQ-2550", "KEY_FORM_A5", "A5",
      "KEY_MFRTYPMDL_LEXOPTRAC", "Lexmark Optra C Renkli Yaz\u0131c\u0131", "KEY_MFR_OKIDATA", "Okidata",
      "KEY_FORM_A4", "A4", "KEY_FORM_A3", "A3", "KEY_MFRTYPMDL_IBM39303_1",
      "IBM 39303 IBM 3930-03D Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_EPAP3250", "Epson ActionPrinter 3250",
      "KEY_MFRTYPMDL_IBM39302_1", "IBM 39302 IBM 3930-02D Sayfa Yaz\u0131c\u0131", "KEY_MFRTYPMDL_IBM4230_1",
      "IBM 4230-4I3 Yaz\u0131c\u0131 (IBM Kipi)", "KEY_MFRTYPMDL_PAN1180EP", "Panasonic KX-P1180 (Epson Kipi)",
      "KEY_MFRTYPMDL_PAN2180EP", "Panasonic KX-P2180 (Epson Kipi)", "KEY_MFR_HP", "HP"};
  /**
   * Integer division sets the row count to half the flat array's length. With an even length of,
   * say, 8, four rows are made. With an odd length such as 9, the last element would have no
   * partner: it gets no row and is silently ignored, rather than causing an error. Each row slot
   * starts as null and is only filled by the static block below. That block runs right after this
   * initializer, in textual order, so every row is set before any code outside the class can reach
   * getContents.
   */
  private static Object[][] contents = new Object[keyValuePairs.length / 2][];

  static {
    // Row i is built from flat elements 2i and 2i+1. For i = 0 that is "KEY_NO" and "Hayır", and
    // for i = 1 it is "KEY_MFR_EPSON" and "Epson". The last row, i = contents.length - 1, reads
    // elements up to 2 * contents.length - 1. This index is always inside the flat array, because
    // contents.length is the length halved and rounded down.
    for (int i = 0; i < contents.length; i++) {
      // Every row gets its own two-element array, because ListResourceBundle reads index 0 as the
      // key and index 1 as the value of each row. A row that is shorter, or left null, would fail
      // when the bundle builds its table.
      contents[i] = new Object[2];
      // The key is stored as it appears in the flat array, so lookups must use exactly this
      // spelling and case. For example, getString("KEY_YES") finds "Evet", but "key_yes" finds
      // nothing here and falls through to the parent bundle.
      contents[i][0] = keyValuePairs[i * 2];
      // ListResourceBundle rejects a null key or value with a NullPointerException while it builds
      // its table. For that reason, every element of the flat array must be a non-null object, not
      // just the keys.
      contents[i][1] = keyValuePairs[i * 2 + 1];
    }
  }

  /**
   * ListResourceBundle calls this lazily, on the first key lookup. It copies each row into its
   * internal hash table, so if a key appeared twice, the later row's text would replace the
   * earlier one. The static field itself is returned, not a copy. After the table is built,
   * changing the returned array has no effect on this bundle's lookups. It would still change what
   * any later caller of getContents receives, because every call shares the same rows.
   */
  public Object[][] getContents() {
    // The array is never rebuilt. Every call returns the same rows that the static initializer
    // filled when the class was loaded.
    return contents;
  }
}

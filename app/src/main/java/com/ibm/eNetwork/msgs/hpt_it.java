/*
 * Supplies Italian display text for a printer setup vocabulary as a java.util.ListResourceBundle:
 * manufacturer names, printer model names, paper and envelope form names, and field labels such as
 * the message queue and customizing object. A flat array of alternating keys and values is
 * reshaped once, in the static initializer, into the two-column table that getContents returns.
 * ResourceBundle.getBundle picks this class through its _it suffix when the Italian locale is
 * requested, and ListResourceBundle then reads that table to answer getString and getObject
 * lookups by key. Class initialization guarantees the table is filled before getContents can run.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves getContents as the only member to supply; lookup by key,
 * fallback to any parent bundle and MissingResourceException for an unknown key all come from the
 * superclass. The default public no-argument constructor is kept, which ResourceBundle.getBundle
 * needs in order to create the bundle reflectively.
 */
public class hpt_it extends ListResourceBundle
{
  /**
   * Keys sit at even indexes and each key's text at the next odd index, so position alone pairs
   * them. Inserting or deleting a single string instead of a whole pair shifts every later key
   * onto a value and every later value into a key slot. Lookup is by key, so the order of whole
   * pairs does not change which text a distinct key returns. Manufacturer keys use the KEY_MFR_
   * prefix, model keys KEY_MFRTYPMDL_ and paper or envelope forms KEY_FORM_. Many model texts
   * carry an Italian mode note such as (Modo HP) or (Modo Epson). Every value is a String, so
   * getString can return any of them without a ClassCastException.
   */
  private static final Object[] keyValueList = new Object[] { 
    "KEY_NO", "No", "KEY_MFR_EPSON", "Epson", "KEY_MFRTYPMDL_IBM6408", "Stampante IBM 6408-A00 (Modo IBM)", "KEY_MFRTYPMDL_HP320", "HP DeskJet 320", "KEY_MFRTYPMDL_HP310", "HP DeskJet 310", "KEY_FORM_NUMBER10", "Numero 10", "KEY_FORM_CONT80", "Modulo continuo (80 colonne)", "KEY_MFRTYPMDL_IBM6412", "IBM 6412-A00 Printer (Modo IBM)", "KEY_MFRTYPMDL_EPLQ1070", "Epson LQ-1070", "KEY_MFRTYPMDL_EPLQ1170", "Epson LQ-1170", "KEY_MFRTYPMDL_IBM6400", "IBM 6400 Printer (Modo IBM)", "KEY_MFRTYPMDL_EPAP2250", "Epson ActionPrinter 2250", "KEY_MFRTYPMDL_XRX4700II", "Xerox 4700 II Color Document Printer (Modo HP)", "KEY_MFRTYPMDL_NECP2", "NEC P2 Pinwriter", 

    "KEY_MESSAGE_QUEUE", "Coda messaggi", "KEY_YES", "S" + "ì" + "", "KEY_MFRTYPMDL_HPCOLORLJ", "HP Color LaserJet 5", "KEY_MFRTYPMDL_NECPCPR201_1", "NEC PC-PR201", "KEY_MFRTYPMDL_IBMPAGES_1", "IBM 5588-H02 Printer", "KEY_MFRTYPMDL_IBMPAGES_2", "IBM 5587-H01 Printer", "KEY_MFRTYPMDL_IBMPAGES_3", "IBM 5586-H02 Printer", "KEY_MFRTYPMDL_IBMPAGES_4", "IBM 5585-H01 Printer", "KEY_MFRTYPMDL_IBMPAGES_5", "IBM 5584-K02 Printer", "KEY_MFRTYPMDL_IBMPAGES_6", "IBM 5584-H02 Printer", "KEY_MFRTYPMDL_IBMPAGES_7", "IBM 5584-G02 Printer", "KEY_MFRTYPMDL_PAN4450IHP", "Panasonic KX-P4450i (Modo HP)", "KEY_ENVELOPE_HOPPER", "Dimensione busta", "KEY_MFRTYPMDL_IBM4317", "IBM Network Printer 17", "KEY_MFRTYPMDL_IBM4324", "IBM Network Printer 24", "KEY_MFRTYPMDL_IBM4332", "IBM InfoPrint 32", "KEY_MFRTYPMDL_IBM4312", "IBM Network Printer 12", 

    "KEY_DRAWER_2", "Dimensioni carta (Origine 2)", "KEY_MFRTYPMDL_IBM2381", "IBM 2381 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2391", "IBM 2391 Personal Printer Series II", "KEY_DRAWER_1", "Dimensioni carta (Origine 1)", "KEY_MFRTYPMDL_IBM4320", "IBM InfoPrint 20", "KEY_MFRTYPMDL_IBM2380", "IBM 2380 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2390", "IBM 2390 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2381_1", "IBM 2381 Plus Printer", "KEY_MFRTYPMDL_IBM2391_1", "IBM 2391 Plus Printer", 

    "KEY_HOST_FONT", "Carattere host", "KEY_FORM_B4_ISO", "B4 (ISO)", "KEY_MFR_PANASONIC", "Panasonic", "KEY_MFRTYPMDL_IBM3916HP", "IBM 3916 Page Printer (Modo HP)", "KEY_MFR_NEC", "NEC", "KEY_MFRTYPMDL_CPQPM15", "COMPAQ PageMark 15 (Modo HP)", "KEY_FORM_SAME", "Esegui", "KEY_MFRTYPMDL_CPQPM20", "COMPAQ PageMark 20 (Modo HP)", 

    "KEY_MFRTYPMDL_IBM4247DUAL", "IBM 4247 (alimentazioni continue doppie)", "KEY_MFRTYPMDL_IBM4244DUAL", "IBM 4244 (alimentazioni continue doppie)", "KEY_MFRTYPMDL_EPDFX5000", "Epson DFX-5000", "KEY_MFRTYPMDL_EPDFX8000", "Epson DFX-8000", "KEY_MFRTYPMDL_IBM42082", "IBM 4208-2 Proprinter XL24E", "KEY_MFRTYPMDL_IBM42081", "IBM 4208-1 Proprinter XL24", "KEY_MFRTYPMDL_IBM42072", "IBM 4207-2 Proprinter X24E", "KEY_MFRTYPMDL_IBM42071", "IBM 4207-1 Proprinter X24", "KEY_MFRTYPMDL_IBM5216", "IBM 5216 Wheelprinter", "KEY_MFRTYPMDL_IBM4226", "IBM 4226-302 Printer", "KEY_MFRTYPMDL_IBM4216", "IBM 4216-10 Personal Pageprinter", "KEY_MFRTYPMDL_IBM5204", "IBM 5204-1 Quickwriter", "KEY_MFRTYPMDL_EPSQ870", "Epson SQ-870", "KEY_MFRTYPMDL_IBM5202", "IBM 5202-1 Quietwriter III", "KEY_MFRTYPMDL_IBM4232", "IBM 4232-302 Printer (Modo IBM)", "KEY_MFRTYPMDL_IBM4212", "IBM 4212 Proprinter 24P", "KEY_MFRTYPMDL_IBM42023", "IBM 4202-3 Proprinter III XL", "KEY_MFRTYPMDL_IBM42021", "IBM 4202-1 Proprinter XL", "KEY_MFRTYPMDL_IBM42022", "IBM 4202-2 Proprinter II XL", "KEY_MFRTYPMDL_IBM42013", "IBM 4201-3 Proprinter III", "KEY_MFRTYPMDL_IBM42012", "IBM 4201-2 Proprinter II", "KEY_MFRTYPMDL_IBM42011", "IBM 4201-1 Proprinter", "KEY_MFRTYPMDL_IBM5201", "IBM 5201-2 Quietwriter", "KEY_MFR_IBM", "IBM", "KEY_MFRTYPMDL_IBM5575_14", "IBM 5573-J02 Printer", "KEY_MFRTYPMDL_IBM5575_15", "IBM 5573-H02 Printer", "KEY_MFRTYPMDL_IBM5575_16", "IBM 5573-G02 Printer", "KEY_MFRTYPMDL_IBM5575_17", "IBM 5572-B02 Printer", "KEY_MFRTYPMDL_IBM5575_18", "IBM 5417-011 Printer", "KEY_MFRTYPMDL_IBM5575_19", "IBM 5407-011 Printer", "KEY_MFRTYPMDL_IBM5575_20", "IBM 5327-011 Printer", "KEY_MFRTYPMDL_IBM5575_21", "IBM 4208-502 Printer", "KEY_MFRTYPMDL_IBM5575_13", "IBM 5573-K02 Printer", "KEY_MFRTYPMDL_IBM5575_12", "IBM 5575-B02 Printer (con cartuccia SBCS)", "KEY_MFRTYPMDL_IBM5575_11", "IBM 5575-F02 Printer (con cartuccia SBCS)", "KEY_MFRTYPMDL_IBM5575_10", "IBM 5575-H02 Printer", "KEY_MFRTYPMDL_IBM4230", "IBM 4230-4S3 Printer (Modo IBM)", "KEY_MFRTYPMDL_IBM2390_1", "IBM 2390 Plus Printer", "KEY_MFRTYPMDL_IBM2380_1", "IBM 2380 Plus Printer", "KEY_MFR_LEXMARK", "Lexmark", "KEY_FORM_NONE", "Nessuno", "KEY_MFRTYPMDL_IBM5575_9", "IBM 5577-B02 Printer", "KEY_MFRTYPMDL_IBM5575_8", "IBM 5577-F02 Printer", "KEY_MFRTYPMDL_IBM5575_7", "IBM 5577-H02 Printer", "KEY_MFRTYPMDL_IBM5575_6", "IBM 5577-G02 Printer", "KEY_MFRTYPMDL_IBM5575_5", "IBM 5577-J02 Printer", "KEY_MFRTYPMDL_IBM5575_4", "IBM 5577-K02 Printer", "KEY_MFR_CANON", "Canon", "KEY_MFRTYPMDL_IBM5575_3", "IBM 5579-S02 Printer", "KEY_MFRTYPMDL_IBM5575_2", "IBM 5577-T02 Printer", "KEY_MFRTYPMDL_IBM5575_1", "IBM 5579-K02 Printer", "KEY_MFRTYPMDL_OKI184IBM", "Okidata Microline 184 Turbo (Modo IBM)", "KEY_MFRTYPMDL_EPEPL8000", "Epson EPL-8000", "KEY_MFRTYPMDL_EPEPL7000", "Epson EPL-7000", "KEY_MFRTYPMDL_IBM6412_1", "IBM 6412-CTA Printer (Modo IBM)", 

    "KEY_PRINTER_MANUFACTURER", "Produttore stampante", "KEY_MFRTYPMDL_IBM3116", "IBM 3116 Page Printer", "KEY_MFRTYPMDL_IBM3112", "IBM 3112 Page Printer", "KEY_MFRTYPMDL_IBM5152", "IBM 5152 Graphics Printer", "KEY_FORM_B5_ISO", "B5 (ISO)", "KEY_MFRTYPMDL_IBM3130", "IBM 3130 Advanced Function Printer", "KEY_MFRTYPMDL_IBM4039HP_9", "IBM LaserPrinter 4039-16L Plus (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_8", "IBM LaserPrinter 4039-16L (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_7", "IBM LaserPrinter 4039-12L Plus (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_6", "IBM LaserPrinter 4039-12L (Modo HP)", "KEY_MFRTYPMDL_HPDBCS", "Stampanti compatibili con HP LaserJet per DBCS", "KEY_MFRTYPMDL_IBM4039HP_5", "IBM LaserPrinter 4039-12R Plus (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_4", "IBM LaserPrinter 4039-12R (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_3", "IBM LaserPrinter 4039-10R Plus (Modo HP)", "KEY_MFRTYPMDL_IBM4029HP_3", "IBM 4029-040 LaserPrinter 10L (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_2", "IBM LaserPrinter 4039-10R (Modo HP)", "KEY_MFRTYPMDL_IBM4029HP_2", "IBM 4029-030 LaserPrinter 10 (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP_1", "IBM LaserPrinter 4039-10D Plus (Modo HP)", "KEY_MFRTYPMDL_IBM4029HP_1", "IBM 4029-020 LaserPrinter 6 (Modo HP)", "KEY_MFRTYPMDL_IBM4019HP_1", "IBM 4019E LaserPrinter E (Modo HP)", "KEY_MFRTYPMDL_IBM4070EP", "IBM 4070 IJ (Modo Epson)", "KEY_MFRTYPMDL_EPLX810", "Epson LX-810", "KEY_MFRTYPMDL_EPLQ870", "Epson LQ-870", "KEY_MFRTYPMDL_EPLQ860", "Epson LQ-860", "KEY_MFRTYPMDL_IBM4029", "IBM 4029-010 LaserPrinter 5E", "KEY_MFRTYPMDL_IBM4019", "IBM 4019 LaserPrinter", "KEY_MFRTYPMDL_PAN1180IEP", "Panasonic KX-P1180i (Modo Epson)", "KEY_MFRTYPMDL_PAN1124IEP", "Panasonic KX-P1124i (Modo Epson)", "KEY_MFRTYPMDL_IBM4037", "IBM 4037 5E Printer", "KEY_MFRTYPMDL_IBM4076", "IBM 4076 ExecJet II Printer (Modo HP)", "KEY_MFRTYPMDL_IBM4072", "IBM 4072 ExecJet", "KEY_MFRTYPMDL_IBM6400EP", "Stampanti IBM 6400 (Modo Epson)", "KEY_MFRTYPMDL_NECP2200XE", "NEC P2200 XE Pinwriter", "KEY_MFRTYPMDL_IBM4070", "IBM 4070 IJ", 

    "KEY_FORM_LEGAL", "Legal", "KEY_MFRTYPMDL_HPII", "HP LaserJet Series II", "KEY_MFRTYPMDL_HPPAINT_2", "HP PaintJet XL300", "KEY_MFRTYPMDL_HPPAINT_1", "HP PaintJet XL", "KEY_MFRTYPMDL_EPFX1170", "Epson FX-1170", 

    "KEY_FORM_MONARCH", "Monarch", "KEY_MESSAGE_LIBRARY", "Libreria della coda", "KEY_MFRTYPMDL_HPPAINT", "HP PaintJet", "KEY_MFRTYPMDL_NECP6300", "NEC P6300 Pinwriter", "KEY_MFRTYPMDL_NECP6200", "NEC P6200 Pinwriter", "KEY_MFRTYPMDL_HP6", "HP LaserJet 6 series", "KEY_MFRTYPMDL_HP5", "HP LaserJet 5 series", "KEY_MFRTYPMDL_HP4", "HP LaserJet 4", 

    "KEY_USE_CUSTOMIZING_OBJECT", "Utilizza oggetto di personalizzazione", "KEY_PRINTER_MODEL", "Modello stampante", "KEY_MFRTYPMDL_LEXOPTRASC", "Lexmark Optra SC Color Printer", 

    "KEY_MFRTYPMDL_IBM4019HP", "IBM 4019 LaserPrinter (Modo HP)", "KEY_MFRTYPMDL_IBM4029HP", "IBM 4029-010 LaserPrinter 5E (Modo HP)", "KEY_MFRTYPMDL_IBM4039HP", "IBM LaserPrinter 4039-10D (Modo HP)", "KEY_MFRTYPMDL_OKI3410", "Okidata Pacemark 3410", "KEY_MFRTYPMDL_IBM3912HP", "IBM 3912 Page Printer (Modo HP)", "KEY_MFRTYPMDL_OKI390IBM", "Okidata Microline 390 Plus (Modo IBM)", "KEY_MFRTYPMDL_OKI391IBM", "Okidata Microline 391 Plus (Modo IBM)", "KEY_MFRTYPMDL_OKI393IBM", "Okidata Microline 393 Plus (Modo IBM)", "KEY_MFRTYPMDL_OKI590IBM", "Okidata Microline 590 (Modo IBM)", "KEY_MFRTYPMDL_OKI591IBM", "Okidata Microline 591 (Modo IBM)", "KEY_MFRTYPMDL_IBM39302", "IBM 39302 IBM 3930-02S Page Printer", "KEY_MFRTYPMDL_IBM39303", "IBM 39303 IBM 3930-03S Page Printer", "KEY_MFRTYPMDL_IBM4247MAN", "IBM 4247 (estrazione singola o manuale)", "KEY_MFRTYPMDL_IBM4244MAN", "IBM 4244 (estrazione singola o manuale)", "KEY_MFRTYPMDL_IBM4029_3", "IBM 4029-040 LaserPrinter 10L", "KEY_MFRTYPMDL_IBM4029_2", "IBM 4029-030 LaserPrinter 10", "KEY_MFRTYPMDL_NECP5200", "NEC P5200 Pinwriter", "KEY_MFRTYPMDL_NECP5300", "NEC P5300 Pinwriter", "KEY_MFRTYPMDL_IBM4019_1", "IBM 4019E LaserPrinter E", "KEY_MFRTYPMDL_IBM4029_1", "IBM 4029-020 LaserPrinter 6", "KEY_MFRTYPMDL_IBM4247ASF", "IBM 4247 (estrazione singola e ASF)", "KEY_MFRTYPMDL_IBM4244ASF", "IBM 4244 (estrazione singola e ASF)", "KEY_ASCII_CODEPAGE_899", "Codepage ASCII 899", "KEY_MFRTYPMDL_PAN1124EP", "Panasonic KX-P1124 (Modo Epson)", "KEY_MFRTYPMDL_PAN2124EP", "Panasonic KX-P2124 (Modo Epson)", "KEY_FORM_DL", "DL", "KEY_MFRTYPMDL_IBM3816", "IBM 3816 Pageprinter", "KEY_MFRTYPMDL_IBM3812", "IBM 3812 Pageprinter", "KEY_MFRTYPMDL_HPIIISI", "HP LaserJet IIISi", "KEY_MFRTYPMDL_PAN4451HP", "Panasonic KX-P4451 (Modo HP)", "KEY_MFRTYPMDL_EPLQ570", "Epson LQ-570", "KEY_MFRTYPMDL_EPLQ510", "Epson LQ-510", "KEY_FORM_B4_JIS", "B4 (JIS)", "KEY_FORM_CONT132", "Modulo continuo (132 colonne)", "KEY_MFR_COMPAQ", "Compaq", "KEY_MFRTYPMDL_PAN1123EP", "Panasonic KX-P1123 (Modo Epson)", "KEY_MFRTYPMDL_PAN2123EP", "Panasonic KX-P2123 (Modo Epson)", "KEY_MFRTYPMDL_CANLIPS3", "Stampanti Canon LIPS3 DBCS", "KEY_MFRTYPMDL_OKI320IBM", "Okidata Microline 320 (Modo IBM)", "KEY_MFRTYPMDL_OKI321IBM", "Okidata Microline 321 (Modo IBM)", 

    "KEY_CUSTOMIZING_LIBRARY", "Libreria dell'oggetto", "KEY_MFRTYPMDL_IBM6408_1", "Stampante IBM 6408-CTA (Modo IBM)", "KEY_MFRTYPMDL_IBMPAGES", "IBM 5589-H01 Printer", "KEY_MFRTYPMDL_IBM47222", "IBM 4722-2 Document Printer", "KEY_MFRTYPMDL_IBM47221", "IBM 4722-1 Document Printer", "KEY_MFRTYPMDL_IBM47122", "IBM 4712-2 Transaction Printer", "KEY_MFRTYPMDL_IBM47121", "IBM 4712-1 Transaction Printer", "KEY_MFRTYPMDL_OKI820", "Okidata OL820 LED Page Printer", "KEY_MFRTYPMDL_OKI810", "Okidata OL810 LED Page Printer", "KEY_MFRTYPMDL_IBM4770", "IBM 4770 InkJet Transaction Printer", "KEY_MFRTYPMDL_OKI400", "Okidata OL400 LED Page Printer", "KEY_MFRTYPMDL_OKI800", "Okidata OL800 LED Page Printer", "KEY_MFRTYPMDL_PAN4410HP", "Panasonic KX-P4410 (Modo HP)", "KEY_MFRTYPMDL_PAN4420HP", "Panasonic KX-P4420 (Modo HP)", "KEY_MFRTYPMDL_PAN4430HP", "Panasonic KX-P4430 (Modo HP)", "KEY_FORM_EXECUTIVE", "Executive", "KEY_FORM_C5", "C5", "KEY_MFRTYPMDL_HP5SI", "HP LaserJet 5Si", "KEY_MFRTYPMDL_XRX4215MRP", "Xerox 4215/MRP (Modo HP)", "KEY_MFRTYPMDL_XRX4219MRP", "Xerox 4219/MRP (Modo HP)", "KEY_MFRTYPMDL_XRX4220MRP", "Xerox 4220/MRP (Modo HP)", "KEY_MFRTYPMDL_XRX4230MRP", "Xerox 4230/MRP (Modo HP)", "KEY_FORM_LETTER", "Lettera", "KEY_FORM_LEDGER", "Ledger", "KEY_MFRTYPMDL_IBMPAGES300", "IBM Network Printer 12 (con funzione PAGES)", "KEY_MFRTYPMDL_IBMPAGES300_1", "IBM Network Printer 17 (con funzione PAGES)", "KEY_MFRTYPMDL_IBMPAGES300_2", "IBM Network Printer 24 (con funzione PAGES)", "KEY_MFRTYPMDL_EPAP5500", "Epson ActionPrinter 5500", "KEY_MFRTYPMDL_EPAP5000", "Epson ActionPrinter 5000", "KEY_MFRTYPMDL_LEX2391", "Lexmark Forms Printer 2391 Plus", "KEY_MFRTYPMDL_LEX2381", "Lexmark Forms Printer 2381 Plus", "KEY_MFRTYPMDL_LEX2390", "Lexmark Forms Printer 2390 Plus", "KEY_MFRTYPMDL_LEX2380", "Lexmark Forms Printer 2380 Plus", "KEY_MFRTYPMDL_NECPCPR201", "NEC PC-PR101", "KEY_MFR_XEROX", "Xerox", 

    "KEY_MFRTYPMDL_EPFX850", "Epson FX-850", "KEY_MFRTYPMDL_EPFX870", "Epson FX-870", "KEY_MFRTYPMDL_PAN1695EP", "Panasonic KX-P1695 (Modo Epson)", "KEY_FORM_DEFAULT", "Valore predefinito", "KEY_MFRTYPMDL_ESCPDBCS", "Stampanti Epson ESC/P DBCS", "KEY_MFRTYPMDL_HP560C", "HP DeskJet 560C", "KEY_MFRTYPMDL_HP550C", "HP DeskJet 550C", "KEY_MFRTYPMDL_HP540", "HP DeskJet 540", "KEY_MFRTYPMDL_HP520", "HP DeskJet 520", "KEY_MFRTYPMDL_HP500", "HP DeskJet 500", "KEY_MFRTYPMDL_HPIIP", "HP LaserJet IIP", "KEY_MFRTYPMDL_HPIIIP", "HP LaserJet IIIP", "KEY_MFRTYPMDL_HPIIID", "HP LaserJet IIID", "KEY_MFRTYPMDL_HPIII", "HP LaserJet III", 

    "KEY_FORM_B5", "B5", "KEY_FORM_B4", "B4", "KEY_FORM_B5_JIS", "B5 (JIS)", "KEY_MFRTYPMDL_HPIID", "HP LaserJet IID", "KEY_MFRTYPMDL_LEX4227", "Lexmark 4227 Forms Printer", "KEY_MFRTYPMDL_NECP2200", "NEC P2200 Pinwriter", "KEY_MFRTYPMDL_EPSQ1170", "Epson SQ-1170", "KEY_MFRTYPMDL_PAN1191EP", "Panasonic KX-P1191 (Modo Epson)", "KEY_MFRTYPMDL_PAN1624EP", "Panasonic KX-P1624 (Modo Epson)", "KEY_MFRTYPMDL_PAN1654EP", "Panasonic KX-P1654 (Modo Epson)", "KEY_MFRTYPMDL_PAN2624EP", "Panasonic KX-P2624 (Modo Epson)", "KEY_FORM_NUMBER9", "Numero 9", "KEY_MFRTYPMDL_XRX4235", "Xerox 4235 LaserPrinting (Modo HP)", "KEY_MFRTYPMDL_LEXOPTRAS", "Lexmark Optra S Printer Family", "KEY_MFRTYPMDL_LEXOPTRAN", "Lexmark Optra N Printer", "KEY_MFRTYPMDL_LEXOPTRA", "Lexmark Optra Family (Modo HP)", "KEY_CUSTOMIZING_OBJECT", "Oggetto di personalizzazione", "KEY_MFRTYPMDL_IBM5575", "IBM 5579-H02 Printer", "KEY_MFRTYPMDL_EPLQ2550", "Epson LQ-2550", "KEY_FORM_A5", "A5", "KEY_MFRTYPMDL_LEXOPTRAC", "Lexmark Optra C Color Printer", "KEY_MFR_OKIDATA", "Okidata", "KEY_FORM_A4", "A4", "KEY_FORM_A3", "A3", "KEY_MFRTYPMDL_IBM39303_1", "IBM 39303 IBM 3930-03D Page Printer", "KEY_MFRTYPMDL_EPAP3250", "Epson ActionPrinter 3250", "KEY_MFRTYPMDL_IBM39302_1", "IBM 39302 IBM 3930-02D Page Printer", "KEY_MFRTYPMDL_IBM4230_1", "IBM 4230-4I3 Printer (Modo IBM)", "KEY_MFRTYPMDL_PAN1180EP", "Panasonic KX-P1180 (Modo Epson)", "KEY_MFRTYPMDL_PAN2180EP", "Panasonic KX-P2180 (Modo Epson)", "KEY_MFR_HP", "HP"
};
/**
 * Two-column table built from keyValueList: row j holds the key in column 0 and its text in column
 * 1. The static block below fills it once, and getContents then hands out this same array on every
 * call instead of building a new one.
 */
private static Object[][] contents;

/**
 * Runs once when the class is initialized, which happens before any instance can exist, so
 * contents is already complete by the time ResourceBundle calls getContents on an instance.
 */
static
  {
    // The row count is half the flat array length, rounded down by integer division. For example,
    // 7 elements would give 3 rows and the unpaired element at index 6 would never be read; an
    // empty list would give a zero-row table, so the bundle would hold no keys and every lookup
    // would fall through to a parent or fail.
    int i = keyValueList.length / 2;
    // Only the outer array is allocated here; each row is created inside the loop, so a row stays
    // null until its own iteration has run.
    contents = new Object[i][];

    // Visits row indexes 0 to i-1. The highest flat index read is 2(i-1)+1 = 2i-1, which stays
    // inside keyValueList because 2i never exceeds its length, so no index can run past the end
    // even when the length is odd.
    for (int j = 0; j < i; j++)
    {
      // A fresh two-element row per pair, matching the key-then-value shape ListResourceBundle
      // expects for each entry of the table returned by getContents.
      Object[] arrayOfObject = new Object[2];
      // The key comes from the even index 2j: for j = 1 that is index 2, the string KEY_MFR_EPSON.
      arrayOfObject[0] = keyValueList[(j * 2 + 0)];
      // The value comes from the odd index 2j+1: for j = 1 that is index 3, Epson, and for j = 0
      // indexes 0 and 1 give KEY_NO paired with No.
      arrayOfObject[1] = keyValueList[(j * 2 + 1)];
      // Storing the finished row at index j keeps table rows in the same order as the pairs in
      // keyValueList, which lets an entry be traced back from its row number.
      contents[j] = arrayOfObject;
    }
  }

  /**
   * ListResourceBundle calls this when it builds its key lookup, and every key must be a String
   * for that lookup to work. The result depends only on the static table, so it is identical for
   * every instance and every locale that resolves to this class.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array rather than a copy, so a change made through the returned
    // reference, to a row or to its key or value, would be seen by every later caller of this
    // method.
    return contents;
  }
}

/*
 * Supplies Russian display text for printer setup: printer manufacturer and model names, paper and
 * envelope form sizes, tray labels, and labels such as message queue, host font and customizing
 * object. The strings are written once as a flat array that alternates keys and values. A static
 * initializer then regroups that array into the two-column table that ListResourceBundle expects.
 * The standard ResourceBundle lookup reads the table through getContents, so a caller asking for
 * KEY_YES receives "Да". The class name follows the base-name-plus-locale convention, so
 * ResourceBundle.getBundle picks it for the ru locale under the base name
 * com.ibm.eNetwork.msgs.hpt.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the key lookup itself and needs only getContents from this subclass. A
 * key that is absent here is resolved through the parent bundle chain, for example a less specific
 * bundle for the same base name. If no bundle in the chain holds the key, getString or getObject
 * throws MissingResourceException.
 */
public class hpt_ru extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates the bundle by reflection, so it needs this public
     * no-argument constructor. It does no work, because the table is built once per class in the
     * static initializer rather than per instance.
     */
    public hpt_ru()
    {
    }

    /**
     * Pairing is purely by position: each even index holds a key and the odd index right after it
     * holds that key's text. For example, index 0 "KEY_NO" pairs with index 1 "Нет", and index 2
     * "KEY_MFR_EPSON" pairs with index 3 "Epson". Inserting or removing a single element shifts
     * every later pair, so keys would swap roles with values. Entries must therefore be added or
     * removed two at a time. Order between pairs does not matter to the lookup. Different keys may
     * share a value, as KEY_NO and KEY_FORM_NONE both map to "Нет". Model names stay untranslated,
     * and only qualifiers such as "(Режим HP)" are in Russian.
     */
    private static final Object keyValuePairs[] = {
        "KEY_NO", "Нет", "KEY_MFR_EPSON", "Epson", "KEY_MFRTYPMDL_IBM6408", "IBM 6408-A00 Printer (Режим IBM)", "KEY_MFRTYPMDL_HP320", "HP DeskJet 320", "KEY_MFRTYPMDL_HP310", "HP DeskJet 310", "KEY_FORM_NUMBER10", 
        "Number 10", "KEY_FORM_CONT80", "Непрерывный лист (80 колонок)", "KEY_MFRTYPMDL_IBM6412", "IBM 6412-A00 Printer (Режим IBM)", "KEY_MFRTYPMDL_EPLQ1070", "Epson LQ-1070", "KEY_MFRTYPMDL_EPLQ1170", "Epson LQ-1170", "KEY_MFRTYPMDL_IBM6400", 
        "IBM 6400 Printers (Режим IBM)", "KEY_MFRTYPMDL_EPAP2250", "Epson ActionPrinter 2250", "KEY_MFRTYPMDL_XRX4700II", "Xerox 4700 II Color Document Printer (Режим HP)", "KEY_MFRTYPMDL_NECP2", "NEC P2 Pinwriter", "KEY_MESSAGE_QUEUE", "Очередь сообщений", "KEY_YES", "Да", 
        "KEY_MFRTYPMDL_HPCOLORLJ", "HP Color LaserJet 5", "KEY_MFRTYPMDL_NECPCPR201_1", "NEC PC-PR201", "KEY_MFRTYPMDL_IBMPAGES_1", "IBM 5588-H02 Printer", "KEY_MFRTYPMDL_IBMPAGES_2", "IBM 5587-H01 Printer", "KEY_MFRTYPMDL_IBMPAGES_3", 
        "IBM 5586-H02 Printer", "KEY_MFRTYPMDL_IBMPAGES_4", "Принтер IBM 5585-H01", "KEY_MFRTYPMDL_IBMPAGES_5", "IBM 5584-K02 Printer", "KEY_MFRTYPMDL_IBMPAGES_6", "IBM 5584-H02 Printer", "KEY_MFRTYPMDL_IBMPAGES_7", "IBM 5584-G02 Printer", 
        "KEY_MFRTYPMDL_PAN4450IHP", "Panasonic KX-P4450i (Режим HP)", "KEY_ENVELOPE_HOPPER", "Размер конверта", "KEY_MFRTYPMDL_IBM4317", "IBM Network Printer 17", "KEY_MFRTYPMDL_IBM4324", "IBM Network Printer 24", "KEY_MFRTYPMDL_IBM4332", 
        "IBM InfoPrint 32", "KEY_MFRTYPMDL_IBM4312", "IBM Network Printer 12", "KEY_DRAWER_2", "Размер бумаги (Лоток 2)", "KEY_MFRTYPMDL_IBM2381", "IBM 2381 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2391", "IBM 2391 Personal Printer Series II", 
        "KEY_DRAWER_1", "Размер бумаги (Лоток 1)", "KEY_MFRTYPMDL_IBM4320", "IBM InfoPrint 20", "KEY_MFRTYPMDL_IBM2380", "IBM 2380 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2390", "IBM 2390 Personal Printer Series II", "KEY_MFRTYPMDL_IBM2381_1", 
        "IBM 2381 Plus Printer", "KEY_MFRTYPMDL_IBM2391_1", "IBM 2391 Plus Printer", "KEY_HOST_FONT", "Шрифт хоста", "KEY_FORM_B4_ISO", "B4 (ISO)", "KEY_MFR_PANASONIC", "Panasonic", "KEY_MFRTYPMDL_IBM3916HP", "IBM 3916 Page Printer (Режим HP)", "KEY_MFR_NEC", "NEC", 
        "KEY_MFRTYPMDL_CPQPM15", "COMPAQ PageMark 15 (Режим HP)", "KEY_FORM_SAME", "Такой же", "KEY_MFRTYPMDL_CPQPM20", "COMPAQ PageMark 20 (Режим HP)", "KEY_MFRTYPMDL_IBM4247DUAL", "IBM 4247 (с двумя механизмами подачи)", "KEY_MFRTYPMDL_IBM4244DUAL", 
        "IBM 4244 (с двумя механизмами подачи)", "KEY_MFRTYPMDL_EPDFX5000", "Epson DFX-5000", "KEY_MFRTYPMDL_EPDFX8000", "Epson DFX-8000", "KEY_MFRTYPMDL_IBM42082", "IBM 4208-2 Proprinter XL24E", "KEY_MFRTYPMDL_IBM42081", "IBM 4208-1 Proprinter XL24", 
        "KEY_MFRTYPMDL_IBM42072", "IBM 4207-2 Proprinter X24E", "KEY_MFRTYPMDL_IBM42071", "IBM 4207-1 Proprinter X24", "KEY_MFRTYPMDL_IBM5216", "IBM 5216 Wheelprinter", "KEY_MFRTYPMDL_IBM4226", "IBM 4226-302 Printer", "KEY_MFRTYPMDL_IBM4216", 
        "IBM 4216-10 Personal Pageprinter", "KEY_MFRTYPMDL_IBM5204", "IBM 5204-1 Quickwriter", "KEY_MFRTYPMDL_EPSQ870", "Epson SQ-870", "KEY_MFRTYPMDL_IBM5202", "IBM 5202-1 Quietwriter III", "KEY_MFRTYPMDL_IBM4232", "IBM 4232-302 Printer (Режим IBM)", 
        "KEY_MFRTYPMDL_IBM4212", "IBM 4212 Proprinter 24P", "KEY_MFRTYPMDL_IBM42023", "IBM 4202-3 Proprinter III XL", "KEY_MFRTYPMDL_IBM42021", "IBM 4202-1 Proprinter XL", "KEY_MFRTYPMDL_IBM42022", "IBM 4202-2 Proprinter II XL", "KEY_MFRTYPMDL_IBM42013", 
        "IBM 4201-3 Proprinter III", "KEY_MFRTYPMDL_IBM42012", "IBM 4201-2 Proprinter II", "KEY_MFRTYPMDL_IBM42011", "IBM 4201-1 Proprinter", "KEY_MFRTYPMDL_IBM5201", "IBM 5201-2 Quietwriter", "KEY_MFR_IBM", "IBM", "KEY_MFRTYPMDL_IBM5575_14", 
        "IBM 5573-J02 Printer", "KEY_MFRTYPMDL_IBM5575_15", "IBM 5573-H02 Printer", "KEY_MFRTYPMDL_IBM5575_16", "IBM 5573-G02 Printer", "KEY_MFRTYPMDL_IBM5575_17", "IBM 5572-B02 Printer", "KEY_MFRTYPMDL_IBM5575_18", "IBM 5417-011 Printer", 
        "KEY_MFRTYPMDL_IBM5575_19", "IBM 5407-011 Printer", "KEY_MFRTYPMDL_IBM5575_20", "IBM 5327-011 Printer", "KEY_MFRTYPMDL_IBM5575_21", "IBM 4208-502 Printer", "KEY_MFRTYPMDL_IBM5575_13", "IBM 5573-K02 Printer", 
        "KEY_MFRTYPMDL_IBM5575_12", "IBM 5575-B02 Printer (с картриджем SBCS)", "KEY_MFRTYPMDL_IBM5575_11", "IBM 5575-F02 Printer (с картриджем SBCS)", "KEY_MFRTYPMDL_IBM5575_10", "IBM 5575-H02 Printer", "KEY_MFRTYPMDL_IBM4230", 
        "IBM 4230-4S3 Printer (Режим IBM)", "KEY_MFRTYPMDL_IBM2390_1", "IBM 2390 Plus Printer", "KEY_MFRTYPMDL_IBM2380_1", "IBM 2380 Plus Printer", "KEY_MFR_LEXMARK", "Lexmark", "KEY_FORM_NONE", "Нет", "KEY_MFRTYPMDL_IBM5575_9", 
        "IBM 5577-B02 Printer", "KEY_MFRTYPMDL_IBM5575_8", "IBM 5577-F02 Printer", "KEY_MFRTYPMDL_IBM5575_7", "IBM 5577-H02 Printer", "KEY_MFRTYPMDL_IBM5575_6", "IBM 5577-G02 Printer", "KEY_MFRTYPMDL_IBM5575_5", "IBM 5577-J02 Printer", 
        "KEY_MFRTYPMDL_IBM5575_4", "IBM 5577-K02 Printer", "KEY_MFR_CANON", "Canon", "KEY_MFRTYPMDL_IBM5575_3", "IBM 5579-S02 Printer", "KEY_MFRTYPMDL_IBM5575_2", "IBM 5577-T02 Printer", "KEY_MFRTYPMDL_IBM5575_1", "IBM 5579-K02 Printer", 
        "KEY_MFRTYPMDL_OKI184IBM", "Okidata Microline 184 Turbo (Режим IBM)", "KEY_MFRTYPMDL_EPEPL8000", "Epson EPL-8000", "KEY_MFRTYPMDL_EPEPL7000", "Epson EPL-7000", "KEY_MFRTYPMDL_IBM6412_1", "IBM 6412-CTA Printer (Режим IBM)", 
        "KEY_PRINTER_MANUFACTURER", "Изготовитель принтера", "KEY_MFRTYPMDL_IBM3116", "IBM 3116 Page Printer", "KEY_MFRTYPMDL_IBM3112", "IBM 3112 Page Printer", "KEY_MFRTYPMDL_IBM5152", "IBM 5152 Graphics Printer", "KEY_FORM_B5_ISO", "B5 (ISO)", 
        "KEY_MFRTYPMDL_IBM3130", "IBM 3130 Advanced Function Printer", "KEY_MFRTYPMDL_IBM4039HP_9", "IBM LaserPrinter 4039-16L Plus (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_8", "IBM LaserPrinter 4039-16L (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_7", 
        "IBM LaserPrinter 4039-12L Plus (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_6", "IBM LaserPrinter 4039-12L (Режим HP)", "KEY_MFRTYPMDL_HPDBCS", "HP LaserJet-совместимые принтеры для DBCS", "KEY_MFRTYPMDL_IBM4039HP_5", 
        "IBM LaserPrinter 4039-12R Plus (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_4", "IBM LaserPrinter 4039-12R (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_3", "IBM LaserPrinter 4039-10R Plus (Режим HP)", "KEY_MFRTYPMDL_IBM4029HP_3", 
        "IBM 4029-040 LaserPrinter 10L (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_2", "IBM LaserPrinter 4039-10R (Режим HP)", "KEY_MFRTYPMDL_IBM4029HP_2", "IBM 4029-030 LaserPrinter 10 (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP_1", 
        "IBM LaserPrinter 4039-10D Plus (Режим HP)", "KEY_MFRTYPMDL_IBM4029HP_1", "IBM 4029-020 LaserPrinter 6 (Режим HP)", "KEY_MFRTYPMDL_IBM4019HP_1", "IBM 4019E LaserPrinter E (Режим HP)", "KEY_MFRTYPMDL_IBM4070EP", "IBM 4070 IJ (Режим Epson)", 
        "KEY_MFRTYPMDL_EPLX810", "Epson LX-810", "KEY_MFRTYPMDL_EPLQ870", "Epson LQ-870", "KEY_MFRTYPMDL_EPLQ860", "Epson LQ-860", "KEY_MFRTYPMDL_IBM4029", "IBM 4029-010 LaserPrinter 5E", "KEY_MFRTYPMDL_IBM4019", 
        "IBM 4019 LaserPrinter", "KEY_MFRTYPMDL_PAN1180IEP", "Panasonic KX-P1180i (Режим Epson)", "KEY_MFRTYPMDL_PAN1124IEP", "Panasonic KX-P1124i (Режим Epson)", "KEY_MFRTYPMDL_IBM4037", "IBM 4037 5E Printer", "KEY_MFRTYPMDL_IBM4076", 
        "IBM 4076 ExecJet II Printer (Режим HP)", "KEY_MFRTYPMDL_IBM4072", "IBM 4072 ExecJet", "KEY_MFRTYPMDL_IBM6400EP", "IBM 6400 Printers (Режим Epson)", "KEY_MFRTYPMDL_NECP2200XE", "NEC P2200 XE Pinwriter", "KEY_MFRTYPMDL_IBM4070", 
        "IBM 4070 IJ", "KEY_FORM_LEGAL", "Legal", "KEY_MFRTYPMDL_HPII", "HP LaserJet Series II", "KEY_MFRTYPMDL_HPPAINT_2", "HP PaintJet XL300", "KEY_MFRTYPMDL_HPPAINT_1", "HP PaintJet XL", "KEY_MFRTYPMDL_EPFX1170", "Epson FX-1170", 
        "KEY_FORM_MONARCH", "Monarch", "KEY_MESSAGE_LIBRARY", "Библиотека очередей", "KEY_MFRTYPMDL_HPPAINT", "HP PaintJet", "KEY_MFRTYPMDL_NECP6300", "NEC P6300 Pinwriter", "KEY_MFRTYPMDL_NECP6200", "NEC P6200 Pinwriter", 
        "KEY_MFRTYPMDL_HP6", "Серия HP LaserJet 6", "KEY_MFRTYPMDL_HP5", "Серия HP LaserJet 5", "KEY_MFRTYPMDL_HP4", "HP LaserJet 4", "KEY_USE_CUSTOMIZING_OBJECT", "Использовать объект настройки", "KEY_PRINTER_MODEL", "Модель принтера", 
        "KEY_MFRTYPMDL_LEXOPTRASC", "Lexmark Optra SC Color Printer", "KEY_MFRTYPMDL_IBM4019HP", "IBM 4019 LaserPrinter (Режим HP)", "KEY_MFRTYPMDL_IBM4029HP", "IBM 4029-010 LaserPrinter 5E (Режим HP)", "KEY_MFRTYPMDL_IBM4039HP", 
        "IBM LaserPrinter 4039-10D (Режим HP)", "KEY_MFRTYPMDL_OKI3410", "Okidata Pacemark 3410", "KEY_MFRTYPMDL_IBM3912HP", "IBM 3912 Page Printer (Режим HP)", "KEY_MFRTYPMDL_OKI390IBM", "Okidata Microline 390 Plus (Режим IBM)", 
        "KEY_MFRTYPMDL_OKI391IBM", "Okidata Microline 391 Plus (Режим IBM)", "KEY_MFRTYPMDL_OKI393IBM", "Okidata Microline 393 Plus (Режим IBM)", "KEY_MFRTYPMDL_OKI590IBM", "Okidata Microline 590 (Режим IBM)", "KEY_MFRTYPMDL_OKI591IBM", 
        "Okidata Microline 591 (Режим IBM)", "KEY_MFRTYPMDL_IBM39302", "IBM 39302 IBM 3930-02S Page Printer", "KEY_MFRTYPMDL_IBM39303", "IBM 39303 IBM 3930-03S Page Printer", "KEY_MFRTYPMDL_IBM4247MAN", 
        "IBM 4247 (с одним механизмом или ручной подачей)", "KEY_MFRTYPMDL_IBM4244MAN", "IBM 4244 (с одним механизмом или ручной подачей)", "KEY_MFRTYPMDL_IBM4029_3", "IBM 4029-040 LaserPrinter 10L", "KEY_MFRTYPMDL_IBM4029_2", 
        "IBM 4029-030 LaserPrinter 10", "KEY_MFRTYPMDL_NECP5200", "NEC P5200 Pinwriter", "KEY_MFRTYPMDL_NECP5300", "NEC P5300 Pinwriter", "KEY_MFRTYPMDL_IBM4019_1", "IBM 4019E LaserPrinter E", "KEY_MFRTYPMDL_IBM4029_1", 
        "IBM 4029-020 LaserPrinter 6", "KEY_MFRTYPMDL_IBM4247ASF", "IBM 4247 (с одним механизмом и ASF)", "KEY_MFRTYPMDL_IBM4244ASF", "IBM 4244 (с одним механизмом и ASF)", "KEY_ASCII_CODEPAGE_899", 
        "Кодовая страница ASCII 899", "KEY_MFRTYPMDL_PAN1124EP", "Panasonic KX-P1124 (Режим Epson)", "KEY_MFRTYPMDL_PAN2124EP", "Panasonic KX-P2124 (Режим Epson)", "KEY_FORM_DL", 
        "DL", "KEY_MFRTYPMDL_IBM3816", "IBM 3816 Pageprinter", "KEY_MFRTYPMDL_IBM3812", "IBM 3812 Pageprinter", "KEY_MFRTYPMDL_HPIIISI", "HP LaserJet IIISi", "KEY_MFRTYPMDL_PAN4451HP", 
        "Panasonic KX-P4451 (Режим HP)", "KEY_MFRTYPMDL_EPLQ570", "Epson LQ-570", "KEY_MFRTYPMDL_EPLQ510", "Epson LQ-510", "KEY_FORM_B4_JIS", "B4 (JIS)", "KEY_FORM_CONT132", 
        "Непрерывный лист (132 колонок)", "KEY_MFR_COMPAQ", "Compaq", "KEY_MFRTYPMDL_PAN1123EP", "Panasonic KX-P1123 (Режим Epson)", "KEY_MFRTYPMDL_PAN2123EP", "Panasonic KX-P2123 (Режим Epson)", 
        "KEY_MFRTYPMDL_CANLIPS3", "Принтеры Canon LIPS3 DBCS", "KEY_MFRTYPMDL_OKI320IBM", "Okidata Microline 320 (Режим IBM)", "KEY_MFRTYPMDL_OKI321IBM", "Okidata Microline 321 (Режим IBM)", 
        "KEY_CUSTOMIZING_LIBRARY", "Библиотека объектов", "KEY_MFRTYPMDL_IBM6408_1", "IBM 6408-CTA Printer (Режим IBM)", "KEY_MFRTYPMDL_IBMPAGES", "IBM 5589-H01 Printer", "KEY_MFRTYPMDL_IBM47222", "IBM 4722-2 Document Printer", 
        "KEY_MFRTYPMDL_IBM47221", "IBM 4722-1 Document Printer", "KEY_MFRTYPMDL_IBM47122", "IBM 4712-2 Transaction Printer", "KEY_MFRTYPMDL_IBM47121", "IBM 4712-1 Transaction Printer", "KEY_MFRTYPMDL_OKI820", 
        "Okidata OL820 LED Page Printer", "KEY_MFRTYPMDL_OKI810", "Okidata OL810 LED Page Printer", "KEY_MFRTYPMDL_IBM4770", "IBM 4770 InkJet Transaction Printer", "KEY_MFRTYPMDL_OKI400", "Okidata OL400 LED Page Printer", 
        "KEY_MFRTYPMDL_OKI800", "Okidata OL800 LED Page Printer", "KEY_MFRTYPMDL_PAN4410HP", "Panasonic KX-P4410 (Режим HP)", "KEY_MFRTYPMDL_PAN4420HP", "Panasonic KX-P4420 (Режим HP)", "KEY_MFRTYPMDL_PAN4430HP", 
        "Panasonic KX-P4430 (Режим HP)", "KEY_FORM_EXECUTIVE", "Executive", "KEY_FORM_C5", "C5", "KEY_MFRTYPMDL_HP5SI", "HP LaserJet 5Si", "KEY_MFRTYPMDL_XRX4215MRP", "Xerox 4215/MRP (Режим HP)", 
        "KEY_MFRTYPMDL_XRX4219MRP", "Xerox 4219/MRP (Режим HP)", "KEY_MFRTYPMDL_XRX4220MRP", "Xerox 4220/MRP (Режим HP)", "KEY_MFRTYPMDL_XRX4230MRP", "Xerox 4230/MRP (Режим HP)", "KEY_FORM_LETTER", "Letter", 
        "KEY_FORM_LEDGER", "Ledger", "KEY_MFRTYPMDL_IBMPAGES300", "IBM Network Printer 12 (с PAGES)", "KEY_MFRTYPMDL_IBMPAGES300_1", "IBM Network Printer 17 (с PAGES)", "KEY_MFRTYPMDL_IBMPAGES300_2", 
        "IBM Network Printer 24 (с PAGES)", "KEY_MFRTYPMDL_EPAP5500", "Epson ActionPrinter 5500", "KEY_MFRTYPMDL_EPAP5000", "Epson ActionPrinter 5000", "KEY_MFRTYPMDL_LEX2391", "Lexmark Forms Printer 2391 Plus", "KEY_MFRTYPMDL_LEX2381", 
        "Lexmark Forms Printer 2381 Plus", "KEY_MFRTYPMDL_LEX2390", "Lexmark Forms Printer 2390 Plus", "KEY_MFRTYPMDL_LEX2380", "Lexmark Forms Printer 2380 Plus", "KEY_MFRTYPMDL_NECPCPR201", "NEC PC-PR101", "KEY_MFR_XEROX", "Xerox", 
        "KEY_MFRTYPMDL_EPFX850", "Epson FX-850", "KEY_MFRTYPMDL_EPFX870", "Epson FX-870", "KEY_MFRTYPMDL_PAN1695EP", "Panasonic KX-P1695 (Режим Epson)", "KEY_FORM_DEFAULT", "По умолчанию", "KEY_MFRTYPMDL_ESCPDBCS", 
        "Принтеры Epson ESC/P DBCS", "KEY_MFRTYPMDL_HP560C", "HP DeskJet 560C", "KEY_MFRTYPMDL_HP550C", "HP DeskJet 550C", "KEY_MFRTYPMDL_HP540", "HP DeskJet 540", "KEY_MFRTYPMDL_HP520", "HP DeskJet 520", "KEY_MFRTYPMDL_HP500", 
        "HP DeskJet 500", "KEY_MFRTYPMDL_HPIIP", "HP LaserJet IIP", "KEY_MFRTYPMDL_HPIIIP", "HP LaserJet IIIP", "KEY_MFRTYPMDL_HPIIID", "HP LaserJet IIID", "KEY_MFRTYPMDL_HPIII", "HP LaserJet III", "KEY_FORM_B5", "B5", 
        "KEY_FORM_B4", "B4", "KEY_FORM_B5_JIS", "B5 (JIS)", "KEY_MFRTYPMDL_HPIID", "HP LaserJet IID", "KEY_MFRTYPMDL_LEX4227", "Lexmark 4227 Forms Printer", "KEY_MFRTYPMDL_NECP2200", "NEC P2200 Pinwriter", 
        "KEY_MFRTYPMDL_EPSQ1170", "Epson SQ-1170", "KEY_MFRTYPMDL_PAN1191EP", "Panasonic KX-P1191 (Режим Epson)", "KEY_MFRTYPMDL_PAN1624EP", "Panasonic KX-P1624 (Режим Epson)", "KEY_MFRTYPMDL_PAN1654EP", 
        "Panasonic KX-P1654 (Режим Epson)", "KEY_MFRTYPMDL_PAN2624EP", "Panasonic KX-P2624 (Режим Epson)", "KEY_FORM_NUMBER9", "Number 9", "KEY_MFRTYPMDL_XRX4235", "Xerox 4235 LaserPrinting (Режим HP)", 
        "KEY_MFRTYPMDL_LEXOPTRAS", "Семейство Lexmark Optra S Printer", "KEY_MFRTYPMDL_LEXOPTRAN", "Lexmark Optra N Printer", "KEY_MFRTYPMDL_LEXOPTRA", "Семейство Lexmark Optra (Режим HP)", 
        "KEY_CUSTOMIZING_OBJECT", "Объект настройки", "KEY_MFRTYPMDL_IBM5575", "IBM 5579-H02 Printer", "KEY_MFRTYPMDL_EPLQ2550", "Epson LQ-2550", "KEY_FORM_A5", "A5", "KEY_MFRTYPMDL_LEXOPTRAC", 
        "Lexmark Optra C Color Printer", "KEY_MFR_OKIDATA", "Okidata", "KEY_FORM_A4", "A4", "KEY_FORM_A3", "A3", "KEY_MFRTYPMDL_IBM39303_1", "IBM 39303 IBM 3930-03D Page Printer", 
        "KEY_MFRTYPMDL_EPAP3250", "Epson ActionPrinter 3250", "KEY_MFRTYPMDL_IBM39302_1", "IBM 39302 IBM 3930-02D Page Printer", "KEY_MFRTYPMDL_IBM4230_1", "IBM 4230-4I3 Printer (Режим IBM)", 
        "KEY_MFRTYPMDL_PAN1180EP", "Panasonic KX-P1180 (Режим Epson)", "KEY_MFRTYPMDL_PAN2180EP", "Panasonic KX-P2180 (Режим Epson)", "KEY_MFR_HP", "HP"
    };
 
    /**
     * There is one row per key/value pair, so the row count is half the flat array's length.
     * Integer division means a trailing unpaired element would get no row and would silently be
     * dropped. The declaration must stay below keyValuePairs, because static initializers run in
     * textual order and the compiler rejects a forward reference to that field here. The array is
     * not final, but nothing in this class reassigns it after the static block fills it.
     */
    private static Object contents[][] = new Object[keyValuePairs.length / 2][];
    static {
        // Fills each row i from flat positions 2*i and 2*i+1. For example, i = 2 reads
        // keyValuePairs[4], "KEY_MFRTYPMDL_IBM6408", and keyValuePairs[5], "IBM 6408-A00 Printer
        // (Режим IBM)". The last row, i = contents.length - 1, reads the final two elements,
        // "KEY_MFR_HP" and "HP". This block runs once, when the class is initialized, which
        // happens before getContents can be called on any instance.
        for(int i = 0; i < contents.length; i++) {
           // Each row gets exactly two slots, because ListResourceBundle treats column 0 as the
           // key and column 1 as the value.
           contents[i] = new Object[2]; 
           // The key must be a String, because ListResourceBundle casts column 0 to String when it
           // builds its lookup.
           contents[i][0] = keyValuePairs[2 * i];
           // The value is stored as Object, so getObject returns it unchanged and getString casts
           // it to String. Every value in this table is a String, so getString succeeds for every
           // key listed here.
           contents[i][1] = keyValuePairs[(2 * i) + 1];

        }               

    }

    /**
     * The first key lookup on this bundle calls getContents and copies the rows into
     * ListResourceBundle's own lookup map. After that, lookups do not read this table again. The
     * shared static array itself is returned, not a copy, so every instance hands back the same
     * rows. A null key or value in any row would make that first lookup throw
     * NullPointerException.
     */
    public Object[][] getContents() {
		return contents;
    }
    
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Portuguese bundle for the message keys used by the printer setup and host print settings. It is
 * found by the usual ResourceBundle naming rule from the base name com.ibm.eNetwork.msgs.hpt plus
 * the locale suffix pt. A key missing here falls back to a parent bundle when one exists; when no
 * bundle has the key, getString throws MissingResourceException. Several entries keep their
 * English text, such as model names that end in "Printer", so a lookup may return English text for
 * this locale.
 */
public class hpt_pt extends ListResourceBundle {

	/**
	 * get contents
	 */
	public Object[][] getContents() {
		// The same array built by the static initializer is returned on every call, not a copy.
		// ListResourceBundle reads it when it loads its lookup table, so entries changed here
		// after that point would not reach lookups already made. Because the static block runs
		// when the class is loaded, contents is always filled before this method can be called.
		return contents;
	}

	/**
	 * Translated strings ... must be listed as follows: flatContents[n]   = hash (where hash is predefined key)
	 * flatContents[n+1] = translated message associated
	 */
	static private Object[] flatContents = {
         "KEY_NO","Não  ", // No
         "KEY_MFR_EPSON","Epson", // Epson
         "KEY_MFRTYPMDL_IBM6408","Impressora IBM 6408-A00 (Modo IBM)", // IBM 6408-A00 Printer (IBM Mode)
         "KEY_MFRTYPMDL_HP320","HP DeskJet 320", // HP DeskJet 320
         "KEY_MFRTYPMDL_HP310","HP DeskJet 310", // HP DeskJet 310
         "KEY_FORM_NUMBER10","Número 10", // Number 10
         "KEY_FORM_CONT80","Formulário contínuo (80 colunas)", // Continuous Form (80-column)
         "KEY_MFRTYPMDL_IBM6412","Impressora IBM 6412-A00 (Modo IBM)", // IBM 6412-A00 Printer (IBM Mode)
         "KEY_MFRTYPMDL_EPLQ1070","Epson LQ-1070", // Epson LQ-1070
         "KEY_MFRTYPMDL_EPLQ1170","Epson LQ-1170", // Epson LQ-1170
         "KEY_MFRTYPMDL_IBM6400","Impressoras IBM 6400 (Modo IBM)", 
         "KEY_MFRTYPMDL_EPAP2250","Epson ActionPrinter 2250", // Epson ActionPrinter 2250   
         "KEY_MFRTYPMDL_XRX4700II","Impressora de Documentos Colorida Xerox 4700 II (Modo HP)", // Xerox 4700 II Color Document Printer (HP Mode)
         "KEY_MFRTYPMDL_NECP2","NEC P2 Pinwriter", // NEC P2 Pinwriter  
         "KEY_MESSAGE_QUEUE","Fila de Mensagens", // Messages Queue
         "KEY_YES","Sim", // Yes
         "KEY_MFRTYPMDL_HPCOLORLJ","HP Color LaserJet 5", // HP Color LaserJet 5
         "KEY_MFRTYPMDL_NECPCPR201_1","NEC PC-PR201", // NEC PC-PR201
         "KEY_MFRTYPMDL_IBMPAGES_1","IBM 5588-H02 Printer",
         "KEY_MFRTYPMDL_IBMPAGES_2","IBM 5587-H01 Printer",
         "KEY_MFRTYPMDL_IBMPAGES_3","IBM 5586-H02 Printer",
         "KEY_MFRTYPMDL_IBMPAGES_4","IBM 5585-H01 Printer",
         "KEY_MFRTYPMDL_IBMPAGES_5","IBM 5584-K02 Printer",
         "KEY_MFRTYPMDL_IBMPAGES_6","IBM 5584-H02 Printer",
         "KEY_MFRTYPMDL_IBMPAGES_7","IBM 5584-G02 Printer",
         "KEY_MFRTYPMDL_PAN4450IHP","Panasonic KX-P4450i (Modo HP)", // Panasonic KX-P4450i (HP Mode)
         "KEY_ENVELOPE_HOPPER","Tamanho de Envelope", // Envelope Size
         "KEY_MFRTYPMDL_IBM4317","IBM Network Printer 17",
         "KEY_MFRTYPMDL_IBM4324","IBM Network Printer 24",
         "KEY_MFRTYPMDL_IBM4332","IBM InfoPrint 32",
         "KEY_MFRTYPMDL_IBM4312","IBM Network Printer 12",
         "KEY_DRAWER_2","Tamanho de Papel (Origem 2)", // Paper Size Source 2
         "KEY_MFRTYPMDL_IBM2381","Impressora Pessoal IBM 2381 Série II", // IBM 2381 Series II Personal Printer
         "KEY_MFRTYPMDL_IBM2391","Impressora Pessoal IBM 2391 Série II", // IBM 2391 Series II Personal Printer
         "KEY_DRAWER_1","Tamanho de Papel (Origem 1)", // Paper Size Source 1
         "KEY_MFRTYPMDL_IBM4320","IBM InfoPrint 20",
         "KEY_MFRTYPMDL_IBM2380","Impressora Pessoal IBM 2380 Série II", // IBM 2380 Series II Personal Printer
         "KEY_MFRTYPMDL_IBM2390","Impressora Pessoal IBM 2390 Série II", // IBM 2390 Series II Personal Printer
         "KEY_MFRTYPMDL_IBM2381_1","IBM 2381 Plus Printer", // IBM 2381 Plus Printer
         "KEY_MFRTYPMDL_IBM2391_1","IBM 2391 Plus Printer", // IBM 2391 Plus Printer
         "KEY_HOST_FONT","Fonte de Host", // Host Font
         "KEY_FORM_B4_ISO","B4 (ISO)", // B4 (ISO)
         "KEY_MFR_PANASONIC","Panasonic", // Panasonic
         "KEY_MFRTYPMDL_IBM3916HP","Impressora de Página IBM 3916 (Modo HP)", // IBM 3916 Page printer (HP Mode)
         "KEY_MFR_NEC","NEC", // NEC
         "KEY_MFRTYPMDL_CPQPM15","COMPAQ PageMark 15 (Modo HP)", // COMPAQ PageMark 15 (HP Mode)
         "KEY_FORM_SAME","Copiar", // Copy
         "KEY_MFRTYPMDL_CPQPM20","COMPAQ PageMark 20 (Modo HP)", // COMPAQ PageMark 20 (HP Mode)
         "KEY_MFRTYPMDL_IBM4247DUAL","IBM 4247 (alimentação de tração dupla)", // IBM 4247 (dual tractor feed) 
         "KEY_MFRTYPMDL_IBM4244DUAL","IBM 4244 (alimentação de tração dupla)", // IBM 4244 (dual tractor feed) 
         "KEY_MFRTYPMDL_EPDFX5000","Epson DFX-5000", // Epson DFX-5000
         "KEY_MFRTYPMDL_EPDFX8000","Epson DFX-8000", // Epson DFX-8000
         "KEY_MFRTYPMDL_IBM42082","IBM 4208-2 Proprinter XL24E",
         "KEY_MFRTYPMDL_IBM42081","IBM 4208-1 Proprinter XL24",
         "KEY_MFRTYPMDL_IBM42072","IBM 4207-2 Proprinter X24E",
         "KEY_MFRTYPMDL_IBM42071","IBM 4207-1 Proprinter X24",
         "KEY_MFRTYPMDL_IBM5216","IBM 5216 Wheelprinter",
         "KEY_MFRTYPMDL_IBM4226","Impressora IBM 4226-302", // IBM 4226-302 Printer
         "KEY_MFRTYPMDL_IBM4216","Impressora de Página Pessoal IBM 4216-10", // IBM 4216-10 Personal Page Printer
         "KEY_MFRTYPMDL_IBM5204","IBM 5204-1 Quickwriter",
         "KEY_MFRTYPMDL_EPSQ870","Epson SQ-870", // Epson SQ-870
         "KEY_MFRTYPMDL_IBM5202","IBM 5202-1 Quietwriter III",
         "KEY_MFRTYPMDL_IBM4232","Impressora IBM 4232-302 (Modo IBM)", // IBM 4232-302 Printer (IBM Mode)
         "KEY_MFRTYPMDL_IBM4212","IBM 4212 Proprinter 24P", // IBM 4212 Proprinter 24P
         "KEY_MFRTYPMDL_IBM42023","IBM 4202-3 Proprinter III XL",
         "KEY_MFRTYPMDL_IBM42021","IBM 4202-1 Proprinter XL",
         "KEY_MFRTYPMDL_IBM42022","IBM 4202-2 Proprinter II XL",
         "KEY_MFRTYPMDL_IBM42013","IBM 4201-3 Proprinter III",
         "KEY_MFRTYPMDL_IBM42012","IBM 4201-2 Proprinter II",
         "KEY_MFRTYPMDL_IBM42011","IBM 4201-1 Proprinter",
         "KEY_MFRTYPMDL_IBM5201","IBM 5201-2 Quietwriter", // IBM 5201-2 Quietwriter 
         "KEY_MFR_IBM","IBM", // IBM
         "KEY_MFRTYPMDL_IBM5575_14","IBM 5573-J02 Printer",
         "KEY_MFRTYPMDL_IBM5575_15","IBM 5573-H02 Printer",
         "KEY_MFRTYPMDL_IBM5575_16","IBM 5573-G02 Printer",
         "KEY_MFRTYPMDL_IBM5575_17","IBM 5572-B02 Printer",
         "KEY_MFRTYPMDL_IBM5575_18","IBM 5417-011 Printer",
         "KEY_MFRTYPMDL_IBM5575_19","IBM 5407-011 Printer",
         "KEY_MFRTYPMDL_IBM5575_20","IBM 5327-011 Printer",
         "KEY_MFRTYPMDL_IBM5575_21","IBM 4208-502 Printer",
         "KEY_MFRTYPMDL_IBM5575_13","IBM 5573-K02 Printer",
         "KEY_MFRTYPMDL_IBM5575_12","Impressora IBM 5575-B02 (com Cartucho SBCS)", // IBM 5575-B02 Printer (with SBCS Print Cartridge)
         "KEY_MFRTYPMDL_IBM5575_11","Impressora IBM 5575-F02 (com Cartucho SBCS)", // IBM 5575-F02 Printer (with SBCS Print Cartridge)
         "KEY_MFRTYPMDL_IBM5575_10","IBM 5575-H02 Printer",
         "KEY_MFRTYPMDL_IBM4230","Impressora IBM 4230-4S3 (Modo IBM)", // IBM 4230-4S3 Printer (IBM Mode)
         "KEY_MFRTYPMDL_IBM2390_1","IBM 2390 Plus Printer", // IBM 2390 Plus Printer
         "KEY_MFRTYPMDL_IBM2380_1","IBM 2380 Plus Printer", // IBM 2380 Plus Printer
         "KEY_MFR_LEXMARK","Lexmark", // Lexmark
         "KEY_FORM_NONE","Nenhum", // None
         "KEY_MFRTYPMDL_IBM5575_9","IBM 5577-B02 Printer",
         "KEY_MFRTYPMDL_IBM5575_8","IBM 5577-F02 Printer",
         "KEY_MFRTYPMDL_IBM5575_7","IBM 5577-H02 Printer",
         "KEY_MFRTYPMDL_IBM5575_6","IBM 5577-G02 Printer",
         "KEY_MFRTYPMDL_IBM5575_5","IBM 5577-J02 Printer",
         "KEY_MFRTYPMDL_IBM5575_4","IBM 5577-K02 Printer",
         "KEY_MFR_CANON","Canon", // Canon
         "KEY_MFRTYPMDL_IBM5575_3","IBM 5579-S02 Printer",
         "KEY_MFRTYPMDL_IBM5575_2","IBM 5577-T02 Printer",
         "KEY_MFRTYPMDL_IBM5575_1","IBM 5579-K02 Printer",
         "KEY_MFRTYPMDL_OKI184IBM","Okidata Microline 184 Turbo (Modo IBM)", // Okidata Microline 184 Turbo (IBM Mode)
         "KEY_MFRTYPMDL_EPEPL8000","Epson EPL-8000", // Epson EPL-8000
         "KEY_MFRTYPMDL_EPEPL7000","Epson EPL-7000", // Epson EPL-7000
         "KEY_MFRTYPMDL_IBM6412_1","Impressora IBM 6412-CTA (Modo IBM)", // IBM 6412-CTA Printer (IBM Mode)
         "KEY_PRINTER_MANUFACTURER","Fabricante da Impressora", // Printer Manufacturer
         "KEY_MFRTYPMDL_IBM3116","IBM 3116 Page Printer",
         "KEY_MFRTYPMDL_IBM3112","IBM 3112 Page Printer",
         "KEY_MFRTYPMDL_IBM5152","IBM 5152 Graphics Printer",
         "KEY_FORM_B5_ISO","B5 (ISO)", // B5 (ISO)
         "KEY_MFRTYPMDL_IBM3130","Impressora de Função Avançada IBM 3130", // IBM 3130 Advanced Function Printer
         "KEY_MFRTYPMDL_IBM4039HP_9","Impressora Laser IBM 4039-16L Plus (Modo HP)", // IBM 4039-16L Plus Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_8","Impressora Laser IBM 4039-16L (Modo HP)", // IBM 4039-16L Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_7","Impressora Laser IBM 4039-12L Plus (Modo HP)", // IBM 4039-12L Plus Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_6","Impressora Laser IBM 4039-12L (Modo HP)", // IBM 4039-12L Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_HPDBCS","Impressoras compatíveis com HP LaserJet para DBCS", // HP LaserJet Compatible Printers for DBCS 
         "KEY_MFRTYPMDL_IBM4039HP_5","Impressora Laser IBM 4039-12R Plus (Modo HP)", // IBM 4039-12R Plus Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_4","Impressora Laser IBM 4039-12R (Modo HP)", // IBM 4039-12R Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_3","Impressora Laser IBM 4039-10R Plus (Modo HP)", // IBM 4039-10R Plus Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4029HP_3","Impressora Laser 10L IBM 4029-040 (Modo HP)", // IBM 4029-040 10L Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_2","Impressora Laser IBM 4039-10R (Modo HP)", // IBM 4039-10R Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4029HP_2","Impressora Laser 10 IBM 4029-030 (Modo HP)", // IBM 4029-030 10 Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP_1","Impressora Laser IBM 4039-10D Plus (Modo HP)", // IBM 4039-10D Plus Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4029HP_1","Impressora Laser 6 IBM 4029-020 (Modo HP)", // IBM 4029-020 6 Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4019HP_1","Impressora Laser E IBM 4019E (Modo HP)", // IBM 4019E Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4070EP","IBM 4070 IJ (Modo Epson)", // IBM 4070 IJ (Epson Mode) 
         "KEY_MFRTYPMDL_EPLX810","Epson LX-810", // Epson LX-810
         "KEY_MFRTYPMDL_EPLQ870","Epson LQ-870", // Epson LQ-870
         "KEY_MFRTYPMDL_EPLQ860","Epson LQ-860", // Epson LQ-860
         "KEY_MFRTYPMDL_IBM4029","Impressora Laser 5E IBM 4029-010", // IBM 4029-010 5E Laser Printer
         "KEY_MFRTYPMDL_IBM4019","IBM 4019 LaserPrinter",
         "KEY_MFRTYPMDL_PAN1180IEP","Panasonic KX-P1180i (Modo Epson)", // Panasonic KX-P1180i (Epson Mode)
         "KEY_MFRTYPMDL_PAN1124IEP","Panasonic KX-P1124i (Modo Epson)", // Panasonic KX-P1124i (Epson Mode)
         "KEY_MFRTYPMDL_IBM4037","IBM 4037 5E Printer", // IBM 4037 5E Printer
         "KEY_MFRTYPMDL_IBM4076","Impressora IBM 4076 ExecJet II (Modo HP)", // IBM 4076 ExecJet II Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4072","IBM 4072 ExecJet", // IBM 4072 ExecJet
         "KEY_MFRTYPMDL_IBM6400EP","Impressoras IBM 6400 (Modo Epson)", // IBM 6400 Printer (Epson Mode)
         "KEY_MFRTYPMDL_NECP2200XE","NEC P2200 XE Pinwriter", // NEC P2200 XE Pinwriter
         "KEY_MFRTYPMDL_IBM4070","IBM 4070 IJ",
         "KEY_FORM_LEGAL","Ofício", // Legal
         "KEY_MFRTYPMDL_HPII","HP LaserJet Series II",
         "KEY_MFRTYPMDL_HPPAINT_2","HP PaintJet XL300",
         "KEY_MFRTYPMDL_HPPAINT_1","HP PaintJet XL",
         "KEY_MFRTYPMDL_EPFX1170","Epson FX-1170", // Epson FX-1170
         "KEY_FORM_MONARCH","Monarch", // Monarch
         "KEY_MESSAGE_LIBRARY","Biblioteca de Fila", // Messages Library
         "KEY_MFRTYPMDL_HPPAINT","HP PaintJet",
         "KEY_MFRTYPMDL_NECP6300","NEC P6300 Pinwriter", // NEC P6300 Pinwriter
         "KEY_MFRTYPMDL_NECP6200","NEC P6200 Pinwriter", // NEC P6200 Pinwriter
         "KEY_MFRTYPMDL_HP6","HP LaserJet 6 series",
         "KEY_MFRTYPMDL_HP5","HP LaserJet 5 series",
         "KEY_MFRTYPMDL_HP4","Impressora HP LaserJet 4", // HP LaserJet 4 Printer
         "KEY_USE_CUSTOMIZING_OBJECT","Utilizar Objeto de Personalização", // Use Customizing Object
         "KEY_PRINTER_MODEL","Modelo de Impressora", // Printer Model
         "KEY_MFRTYPMDL_LEXOPTRASC","Impressora Colorida Lexmark Optra SC", // Lexmark Optra SC Color Printer
         "KEY_MFRTYPMDL_IBM4019HP","Impressora Laser IBM 4019 (Modo HP)", // IBM 4019 Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4029HP","Impressora Laser 5E IBM 4029-010 (Modo HP)", // IBM 4029-010 5E Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_IBM4039HP","Impressora Laser IBM 4039-10D (Modo HP)", // IBM 4039-10D Laser Printer (HP Mode)
         "KEY_MFRTYPMDL_OKI3410","Okidata Pacemark 3410", // Okidata Pacemark 3410
         "KEY_MFRTYPMDL_IBM3912HP","Impressora de Página IBM 3912 (Modo HP)", // IBM 3912 Page Printer (HP Mode)
         "KEY_MFRTYPMDL_OKI390IBM","Okidata Microline 390 Plus (Modo IBM)", // Okidata Microline 390 Plus (IBM Mode)
         "KEY_MFRTYPMDL_OKI391IBM","Okidata Microline 391 Plus (Modo IBM)", // Okidata Microline 391 Plus (IBM Mode)
         "KEY_MFRTYPMDL_OKI393IBM","Okidata Microline 393 Plus (Modo IBM)", // Okidata Microline 393 Plus (IBM Mode)
         "KEY_MFRTYPMDL_OKI590IBM","Okidata Microline 590 (Modo IBM)", // Okidata Microline 590 (IBM Mode)
         "KEY_MFRTYPMDL_OKI591IBM","Okidata Microline 591 (Modo IBM)", // Okidata Microline 591 (IBM Mode)
         "KEY_MFRTYPMDL_IBM39302","Impressora de Página IBM 39302 IBM 3930-02S", // IBM 39302 Page Printer IBM 3930-02S
         "KEY_MFRTYPMDL_IBM39303","Impressora de Página IBM 39303 IBM 3930-03S", // IBM 39303 Page Printer IBM 3930-03S
         "KEY_MFRTYPMDL_IBM4247MAN","IBM 4247 (tração única ou manual)", // IBM 4247 (single or manual feed) 
         "KEY_MFRTYPMDL_IBM4244MAN","IBM 4244 (tração única ou manual)", // IBM 4244 (single or manual feed) 
         "KEY_MFRTYPMDL_IBM4029_3","Impressora Laser 10L IBM 4029-040", // IBM 4029-040 10L Laser Printer
         "KEY_MFRTYPMDL_IBM4029_2","Impressora Laser 10 IBM 4029-030", // IBM 4029-030 10 Laser Printer
         "KEY_MFRTYPMDL_NECP5200","NEC P5200 Pinwriter", // NEC P5200 Pinwriter
         "KEY_MFRTYPMDL_NECP5300","NEC P5300 Pinwriter", // NEC P5300 Pinwriter
         "KEY_MFRTYPMDL_IBM4019_1","Impressora Laser E IBM 4019E", // IBM 4019E Laser Printer
         "KEY_MFRTYPMDL_IBM4029_1","Impressora Laser 6 IBM 4029-020", // IBM 4029-020 6 Laser Printer
         "KEY_MFRTYPMDL_IBM4247ASF","IBM 4247 (tração única e ASF)", // IBM 4247 (single feed and ASF) 
         "KEY_MFRTYPMDL_IBM4244ASF","IBM 4244 (tração única e ASF)", // IBM 4244 (single feed and ASF) 
         "KEY_ASCII_CODEPAGE_899","Página de Códigos ASCII 899", // ASCII Codepage 899
         "KEY_MFRTYPMDL_PAN1124EP","Panasonic KX-P1124 (Modo Epson)", // Panasonic KX-P1124 (Epson Mode)
         "KEY_MFRTYPMDL_PAN2124EP","Panasonic KX-P2124 (Modo Epson)", // Panasonic KX-P2124 (Epson Mode)
         "KEY_FORM_DL","DL", // DL
         "KEY_MFRTYPMDL_IBM3816","IBM 3816 Pageprinter",
         "KEY_MFRTYPMDL_IBM3812","IBM 3812 Pageprinter",
         "KEY_MFRTYPMDL_HPIIISI","HP LaserJet IIISi",
         "KEY_MFRTYPMDL_PAN4451HP","Panasonic KX-P4451 (Modo HP)", // Panasonic KX-P4451 (HP Mode)
         "KEY_MFRTYPMDL_EPLQ570","Epson LQ-570", // Epson LQ-570
         "KEY_MFRTYPMDL_EPLQ510","Epson LQ-510", // Epson LQ-510  
         "KEY_FORM_B4_JIS","B4 (JIS)", // B4 (JIS)
         "KEY_FORM_CONT132","Formulário contínuo (132 colunas)", // Continuous Form (132-column)
         "KEY_MFR_COMPAQ","Compaq", // Compaq
         "KEY_MFRTYPMDL_PAN1123EP","Panasonic KX-P1123 (Modo Epson)", // Panasonic KX-P1123 (Epson Mode)
         "KEY_MFRTYPMDL_PAN2123EP","Panasonic KX-P2123 (Modo Epson)", // Panasonic KX-P2123 (Epson Mode)
         "KEY_MFRTYPMDL_CANLIPS3","Impressoras DBCS Canon LIPS3", // Canon LIPS3 DBCS Printers
         "KEY_MFRTYPMDL_OKI320IBM","Okidata Microline 320 (Modo IBM)", // Okidata Microline 320 (IBM Mode)
         "KEY_MFRTYPMDL_OKI321IBM","Okidata Microline 321 (Modo IBM)", // Okidata Microline 321 (IBM Mode)
         "KEY_CUSTOMIZING_LIBRARY","Biblioteca de Objeto", // Customizing Library 
         "KEY_MFRTYPMDL_IBM6408_1","Impressora IBM 6408-CTA (Modo IBM)" ,// IBM 6408-CTA Printer (IBM Mode)
         "KEY_MFRTYPMDL_IBMPAGES","IBM 5589-H01 Printer",
         "KEY_MFRTYPMDL_IBM47222","IBM 4722-2 Document Printer",
         "KEY_MFRTYPMDL_IBM47221","IBM 4722-1 Document Printer",
         "KEY_MFRTYPMDL_IBM47122","IBM 4712-2 Transaction Printer",
         "KEY_MFRTYPMDL_IBM47121","IBM 4712-1 Transaction Printer",
         "KEY_MFRTYPMDL_OKI820","Impressora de Página Okidata OL820 LED", // Okidata OL820 LED Page Printer
         "KEY_MFRTYPMDL_OKI810","Impressora de Página Okidata OL810 LED", // Okidata OL810 LED Page Printer
         "KEY_MFRTYPMDL_IBM4770","Impressora de Transação IBM 4770 InkJet", // IBM 4770 InkJet Transaction Printer
         "KEY_MFRTYPMDL_OKI400","Impressora de Página Okidata OL400 LED", // Okidata OL400 LED Page Printer
         "KEY_MFRTYPMDL_OKI800","Impressora de Página Okidata OL800 LED", // Okidata OL800 LED Page Printer
         "KEY_MFRTYPMDL_PAN4410HP","Panasonic KX-P4410 (Modo HP)", // Panasonic KX-P4410 (HP Mode)
         "KEY_MFRTYPMDL_PAN4420HP","Panasonic KX-P4420 (Modo HP)", // Panasonic KX-P4420 (HP Mode)
         "KEY_MFRTYPMDL_PAN4430HP","Panasonic KX-P4430 (Modo HP)", // Panasonic KX-P4430 (HP Mode)
         "KEY_FORM_EXECUTIVE","Executivo", // Executive
         "KEY_FORM_C5","C5", // C5
         "KEY_MFRTYPMDL_HP5SI","HP LaserJet 5Si",
         "KEY_MFRTYPMDL_XRX4215MRP","Xerox 4215/MRP (Modo HP)", // Xerox 4215/MRP (HP Mode)
         "KEY_MFRTYPMDL_XRX4219MRP","Xerox 4219/MRP (Modo HP)", // Xerox 4219/MRP (HP Mode)
         "KEY_MFRTYPMDL_XRX4220MRP","Xerox 4220/MRP (Modo HP)", // Xerox 4220/MRP (HP Mode)
         "KEY_MFRTYPMDL_XRX4230MRP","Xerox 4230/MRP (Modo HP)", // Xerox 4230/MRP (HP Mode)
         "KEY_FORM_LETTER","Carta", // Letter
         "KEY_FORM_LEDGER","Ledger", // Ledger
         "KEY_MFRTYPMDL_IBMPAGES300","Impressora de Rede IBM 12 (com recurso PAGES)", // IBM 12 Network Printer (with PAGES feature)
         "KEY_MFRTYPMDL_IBMPAGES300_1","Impressora de Rede IBM 17 (com recurso PAGES)", // IBM 17 Network Printer (with PAGES feature)
         "KEY_MFRTYPMDL_IBMPAGES300_2","Impressora de Rede IBM 24 (com recurso PAGES)", // IBM 24 Network Printer (with PAGES feature)
         "KEY_MFRTYPMDL_EPAP5500","Epson ActionPrinter 5500", // Epson ActionPrinter 5500
         "KEY_MFRTYPMDL_EPAP5000","Epson ActionPrinter 5000", // Epson ActionPrinter 5000
         "KEY_MFRTYPMDL_LEX2391","Impressora de Formulários Lexmark 2391 Plus", // Lexmark 2391 Plus Forms Printer
         "KEY_MFRTYPMDL_LEX2381","Impressora de Formulários Lexmark 2381 Plus", // Lexmark 2381 Plus Forms Printer
         "KEY_MFRTYPMDL_LEX2390","Impressora de Formulários Lexmark 2390 Plus", // Lexmark 2390 Plus Forms Printer
         "KEY_MFRTYPMDL_LEX2380","Impressora de Formulários Lexmark 2380 Plus", // Lexmark 2380 Plus Forms Printer
         "KEY_MFRTYPMDL_NECPCPR201","NEC PC-PR101", // NEC PC-PR101
         "KEY_MFR_XEROX","Xerox", // Xerox
         "KEY_MFRTYPMDL_EPFX850","Epson FX-850", // Epson FX-850
         "KEY_MFRTYPMDL_EPFX870","Epson FX-870", // Epson FX-870
         "KEY_MFRTYPMDL_PAN1695EP","Panasonic KX-P1695 (Modo Epson)",	// Panasonic KX-P1695 (Epson Mode)
         "KEY_FORM_DEFAULT","Padrão",					// Default
         "KEY_MFRTYPMDL_ESCPDBCS","Impressoras DBCS Epson ESC/P",	// Epson ESC/P DBCS Printers
         "KEY_MFRTYPMDL_HP560C","HP DeskJet 560C",			// HP Deskjet 560C Printer
         "KEY_MFRTYPMDL_HP550C","HP DeskJet 550C",			// HP Deskjet 550C Printer
         "KEY_MFRTYPMDL_HP540","HP DeskJet 540",			// HP Deskjet 540 Printer
         "KEY_MFRTYPMDL_HP520","HP DeskJet 520",			// HP Deskjet 520 Printer
         "KEY_MFRTYPMDL_HP500","HP DeskJet 500",			// HP Deskjet 500 Printer
         "KEY_MFRTYPMDL_HPIIP","HP LaserJet IIP",			// HP LaserJet IIP Printer
         "KEY_MFRTYPMDL_HPIIIP","HP LaserJet IIIP",			// HP LaserJet IIIP Printer
         "KEY_MFRTYPMDL_HPIIID","Impressora HP LaserJet IIID",			// HP LaserJet IIID Printer
         "KEY_MFRTYPMDL_HPIII","Impressora HP LaserJet III",			// HP LaserJet III Printer
         "KEY_FORM_B5","B5",						// B5
         "KEY_FORM_B4","B4",						// B4
         "KEY_FORM_B5_JIS","B5 (JIS)",						// B5 (JIS)
         "KEY_MFRTYPMDL_HPIID","HP LaserJet IID",			// HP LaserJet IID Printer
         "KEY_MFRTYPMDL_LEX4227","Impressora de Formulários Lexmark 4227",	// Lexmark 4227 Forms Printer
         "KEY_MFRTYPMDL_NECP2200","NEC P2200 Pinwriter",			// NEC P2200 Pinwriter
         "KEY_MFRTYPMDL_EPSQ1170","Epson SQ-1170",				// Epson SQ-1170
         "KEY_MFRTYPMDL_PAN1191EP","Panasonic KX-P1191 (Modo Epson)",		// Panasonic KX-P1191 (Epson Mode)
         "KEY_MFRTYPMDL_PAN1624EP","Panasonic KX-P1624 (Modo Epson)",		// Panasonic KX-P1624 (Epson Mode)
         "KEY_MFRTYPMDL_PAN1654EP","Panasonic KX-P1654 (Modo Epson)",		// Panasonic KX-P1654 (Epson Mode)
         "KEY_MFRTYPMDL_PAN2624EP","Panasonic KX-P2624 (Modo Epson)",		// Panasonic KX-P2624 (Epson Mode)
         "KEY_FORM_NUMBER9","Número 9",					// Number 9
         "KEY_MFRTYPMDL_XRX4235","Xerox 4235 LaserPrinting (Modo HP)",	// Xerox 4235 LaserPrinting (HP Mode)
         "KEY_MFRTYPMDL_LEXOPTRAS","Família de Impressoras Lexmark Optra S",			// Lexmark Optra S series printer
         "KEY_MFRTYPMDL_LEXOPTRAN","Impressora Lexmark Optra N",// Lexmark Optra N series printer
         "KEY_MFRTYPMDL_LEXOPTRA","Família Lexmark Optra (Modo HP)", // Lexmark Optra Series (HP Mode)
         "KEY_CUSTOMIZING_OBJECT","Objeto de Personalização",			// Customizing Object
         "KEY_MFRTYPMDL_IBM5575","IBM 5579-H02 Printer",
         "KEY_MFRTYPMDL_EPLQ2550","Epson LQ-2550",				// Epson LQ-2550 Printer
         "KEY_FORM_A5","A5",						// A5 paper
         "KEY_MFRTYPMDL_LEXOPTRAC","Impressora Colorida Lexmark Optra C",	// Lexmark Optra C Color Printer
         "KEY_MFR_OKIDATA","Okidata",						// Okidata Manufacturer
         "KEY_FORM_A4","A4",						// A4 paper
         "KEY_FORM_A3","A3",						// A3 paper
         "KEY_MFRTYPMDL_IBM39303_1","Impressora de Página IBM 39303 IBM 3930-03D",	// IBM 39303 Page Printer IBM 3930-03D
         "KEY_MFRTYPMDL_EPAP3250","Epson ActionPrinter 3250",			// Epson ActionPrinter 3250
         "KEY_MFRTYPMDL_IBM39302_1","Impressora de Página IBM 39302 IBM 3930-02D",// IBM 39302 Page Printer IBM 3930-02D
         "KEY_MFRTYPMDL_IBM4230_1","Impressora IBM 4230-4I3 (Modo IBM)",	// IBM 4230-4I3 Printer (IBM Mode)
         "KEY_MFRTYPMDL_PAN1180EP","Panasonic KX-P1180 (Modo Epson)",		// Panasonic KX-P1180 (Epson Mode)
         "KEY_MFRTYPMDL_PAN2180EP","Panasonic KX-P2180 (Modo Epson)",		// Panasonic KX-P2180 (Epson Mode)
         "KEY_MFR_HP","HP" // HP Manufacturer
    };

	/**
	 *    Key/value pairs built from flatContents
	 */
	static private Object[][] contents;

	// split the flat list into key/value pairs ...
	static {
		// Pairs are read by position, so flatContents must hold an even number of entries laid out
		// as key, value, key, value. With an odd length the integer division drops the last lone
		// key silently, so a missing translation shifts no other pair but simply loses that key.
		// For example, 10 entries give count 5, and 11 entries also give count 5, with the
		// eleventh entry ignored.
		int count = flatContents.length / 2;
		// The outer array gets exactly one row per pair, and each row is filled in below, so no
		// slot is left null once the static block finishes. ListResourceBundle expects every row
		// to be a two-element array with a key first and a value second.
		contents = new Object[count][];
		// Row i takes entries 2*i and 2*i+1 from the flat list. For example, with i = 3 it copies
		// flatContents[6] as the key and flatContents[7] as the value. The last row read uses
		// indexes 2*count-2 and 2*count-1, which stay inside the array for both even and odd
		// lengths.
		for (int i = 0; i < count; i++) {
			// A new two-element array is made for each row so that no row shares storage with
			// another. The key and value objects themselves are not copied; each row refers to the
			// same String instances as the flat list.
			Object[] array = new Object[2];
			array[0] = flatContents[2 * i];
			array[1] = flatContents[2 * i + 1];
			// Rows keep the order of the flat list, not a sorted order. ListResourceBundle builds
			// its own lookup from these rows, so order does not matter for lookup, but if a key
			// appears twice the flat list gives no warning and the bundle keeps only one of the
			// values.
			contents[i] = array;
		}
	}
}

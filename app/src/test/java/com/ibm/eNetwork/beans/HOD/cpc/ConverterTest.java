package com.ibm.eNetwork.beans.HOD.cpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/** The code page converter: a file between a PC code page and a host code page of the same language. */
public class ConverterTest {
    /** Logical Hebrew in Cp1255 becomes visual (left to right) Hebrew in Cp424, as the JDK encodes it. */
    @Test public void convertsHebrewFromCp1255ToCp424() throws Exception {
        File in = File.createTempFile("cpc", ".txt"), out = File.createTempFile("cpc", ".424");
        try {
            Files.write(in.toPath(), "\u05e9\u05dc\u05d5\u05dd\r\n".getBytes("Cp1255"));          // shalom
            Converter converter = new Converter();
            converter.init();
            converter.setInputHostType("win");
            converter.setOutputHostType("win");
            converter.setInputTextType("LOGICAL");
            converter.setOutputTextType("VISUAL");
            converter.setInputTextOrientation("LEFTTORIGHT");
            converter.setOutputTextOrientation("LEFTTORIGHT");
            converter.setInputFileName(in.getPath());
            converter.setOutputFileName(out.getPath());
            converter.setInputCodepage("Cp1255");
            converter.setOutputCodepage("Cp424");
            converter.processConversion();
            byte[] visual = "\u05dd\u05d5\u05dc\u05e9".getBytes("Cp424");
            byte[] expected = new byte[] { visual[0], visual[1], visual[2], visual[3], '\r', '\n' };
            assertArrayEquals(expected, Files.readAllBytes(out.toPath()));
        } finally {
            in.delete();
            out.delete();
        }
    }

    /** Russian from host code page 1025 to the Windows code page 1251 and back, with no language set. */
    @Test public void convertsRussianBetweenCp1025AndCp1251() throws Exception {
        String text = "\u041f\u0440\u0438\u0432\u0435\u0442, \u0451\u0436!";      // a greeting
        assertArrayEquals(text.getBytes("Cp1251"), convert(text.getBytes("Cp1025"), "Cp1025", "Cp1251"));
        assertArrayEquals(text.getBytes("Cp1025"), convert(text.getBytes("Cp1251"), "Cp1251", "Cp1025"));
    }

    /** A single line given as the input text, from Windows code page 1251 to host code page 1025, is written to the output file. */
    @Test public void convertsSingleLineInputToFile() throws Exception {
        String text = "\u041f\u0440\u0438\u0432\u0435\u0442, \u0451\u0436!";      // a greeting
        File out = File.createTempFile("cpc", ".1025");
        try {
            Converter converter = new Converter();
            converter.init();
            converter.setInputHostType(Converter.SingleLine);
            converter.setInputFileName(text);
            converter.setOutputFileName(out.getPath());
            converter.setInputCodepage("Cp1251");
            converter.setOutputCodepage("Cp1025");
            converter.processConversion();
            assertArrayEquals(text.getBytes("Cp1025"), Files.readAllBytes(out.toPath()));
        } finally {
            out.delete();
        }
    }

    /** Korean from PC code page 949 to host code page 933: each line's double-byte run is closed by shift-in and nothing is padded. */
    @Test public void convertsKoreanLinesWithoutPadding() throws Exception {
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write("\ud55c\uad6d".getBytes("Cp933"));                                     // "Korea"
        expected.write(new byte[] { '\r', '\n' });
        expected.write("ab".getBytes("Cp933"));
        expected.write(new byte[] { '\r', '\n' });
        assertArrayEquals(expected.toByteArray(), convert("\ud55c\uad6d\r\nab\r\n".getBytes("Cp949"), "Cp949", "Cp933"));
    }

    /** Visual Hebrew back to logical: a line that ends in a number after Hebrew comes back as it was. */
    @Test public void bringsHebrewWithNumbersBackFromVisual() throws Exception {
        byte[] line = "\u05de\u05e1\u05e4\u05e8 42 \u05d1\u05d1\u05d9\u05ea 7\r\n".getBytes("Cp1255");   // number 42 in house 7
        byte[] visual = convert(line, "Cp1255", "Cp424", "LOGICAL", "VISUAL");
        assertArrayEquals(line, convert(visual, "Cp424", "Cp1255", "VISUAL", "LOGICAL"));
    }

    /** Binary win to OS390: a line whose CR LF ends at the record length leaves the next line whole. */
    @Test public void binaryLineEndingAtRecordLengthKeepsNextLine() throws Exception {
        File in = File.createTempFile("cpc", ".in"), out = File.createTempFile("cpc", ".out");
        try {
            Files.write(in.toPath(), "D23456789012345678\r\nEXYZ\r\n".getBytes("Cp1252"));
            Converter converter = new Converter();
            converter.init();
            converter.setInputHostType("win");
            converter.setOutputHostType("OS390");
            converter.setBinMode(true);
            converter.setRecordLength(20);
            converter.setInputFileName(in.getPath());
            converter.setOutputFileName(out.getPath());
            converter.setInputCodepage("Cp1252");
            converter.setOutputCodepage("Cp037");
            converter.processConversion();
            assertArrayEquals("D23456789012345678  EXYZ                ".getBytes("Cp037"), Files.readAllBytes(out.toPath()));
        } finally {
            in.delete();
            out.delete();
        }
    }

    /** The converter window keeps the languages and code pages of its lists when its look and feel is updated. */
    @Test public void windowKeepsItsListsWhenTheLookAndFeelIsUpdated() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        ConverterDialog dialog = new ConverterDialog();
        try {
            dialog.init();
            int languages = dialog.LangChoice.getItemCount(), codepages = dialog.choiceInputCodepage.getItemCount();
            SwingUtilities.invokeAndWait(() -> SwingUtilities.updateComponentTreeUI(dialog));
            assertEquals(languages, dialog.LangChoice.getItemCount());
            assertEquals(codepages, dialog.choiceInputCodepage.getItemCount());
        } finally {
            dialog.dispose();
        }
    }

    private static byte[] convert(byte[] text, String from, String to, String... textTypes) throws Exception {
        File in = File.createTempFile("cpc", ".in"), out = File.createTempFile("cpc", ".out");
        try {
            Files.write(in.toPath(), text);
            Converter converter = new Converter();
            converter.init();
            converter.setInputFileName(in.getPath());
            converter.setOutputFileName(out.getPath());
            converter.setInputCodepage(from);
            converter.setOutputCodepage(to);
            if (textTypes.length > 0) {
                converter.setInputTextType(textTypes[0]);
                converter.setOutputTextType(textTypes[1]);
            }
            converter.processConversion();
            return Files.readAllBytes(out.toPath());
        } finally {
            in.delete();
            out.delete();
        }
    }
}

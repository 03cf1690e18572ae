/*
 * Shows text in an SWT StyledText and turns <b>-tagged runs into bold style ranges. The
 * constructor may enlarge the control's font once, for Chinese locales other than Taiwan. setText
 * splits the text into tag and text segments, drops the tags and builds ranges whose offsets refer
 * to the tag-free text.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.util.EmbeddedTagParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

public class StyledTextPainter {
    
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    private StyledText control;
    
    public StyledTextPainter(StyledText control) {
        this.control = control;
        String language = java.util.Locale.getDefault().getLanguage();
        String countryCode = java.util.Locale.getDefault().getCountry();
        // Applies when the default language is Chinese and the country is not TW, the Traditional
        // Chinese country code; the height grows by two points, so a 9-point font becomes 11.
        if (language.equals(java.util.Locale.CHINESE.getLanguage()) && !countryCode.equals(java.util.Locale.TRADITIONAL_CHINESE.getCountry())){
            FontData fontData1 = control.getFont().getFontData()[0];
            int size = fontData1.getHeight() + 2;
            fontData1.setHeight(size);
            control.setFont(new Font(control.getDisplay(), fontData1));
            // This second setFont replaces the first, leaving the shared font from FontManager on
            // the control.
            control.setFont(FontManager.getInstance(control.getDisplay()).getFont(fontData1.getName(), fontData1.getHeight(), fontData1.getStyle()));
        }
    }
    
    public void setText(String text) {
        if (text == null){
            control.setText("");
            return;
        }
        if (text.toLowerCase().indexOf("<b>") == -1) {
            control.setText(text);
            control.setStyleRange(null);
        }
        
        EmbeddedTagParser parser = new EmbeddedTagParser(text);
        String[] segments = parser.getSegments();
        List styles = new ArrayList();
        int index = 0;
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < segments.length; i++) {
            if (parser.isTagSegment(i)) {
                // Tag matching is case-insensitive. Bold covers only the single text segment right
                // after <b>, so closing tags are ignored, and a <b> that is followed by another
                // tag or comes last gets no range.
                if (segments[i].toLowerCase().equals("<b>") && i < (segments.length - 1) && !parser.isTagSegment(i+1)) {
                    StyleRange range = new StyleRange(index, segments[i+1].length(), control.getForeground(), control.getBackground(), SWT.BOLD);
                    styles.add(range);
                } else if (segments[i].toLowerCase().equals("</b>")) {
                    // do nothing
                }
            } else {
                buffer.append(segments[i]);
                // index counts only appended text, so if the parser yields ab, <b>, cd and </b>,
                // the bold range starts at 2 with length 2.
                index += segments[i].length();
            }
        }
        
        control.setText(buffer.toString());
        if (styles.size() > 0) {
            control.setStyleRanges((StyleRange[])styles.toArray(new StyleRange[styles.size()]));
        } else {
            control.setStyleRange(null);
        }
        
    }

}

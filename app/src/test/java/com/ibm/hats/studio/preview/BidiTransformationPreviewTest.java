package com.ibm.hats.studio.preview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** On a bidi screen, the transformation preview gives each table the toolkit prepopulated its direction. */
public class BidiTransformationPreviewTest {

    /** Every marked table takes the direction; the text around them, and the markers, stay as they were. */
    @Test
    public void everyMarkedTableTakesTheDirection() {
        String table = "<table dir='ltr' class='hatsprepopulatedrtltable'><tr><td>%s</td></tr></table>";
        String page = "<p>Screen</p>" + String.format(table, "one") + "<p>between</p>" + String.format(table, "two") + "<p>end</p>";
        assertEquals(page.replace("dir='ltr'", "dir='rtl'"),
            PreviewUtilities.replaceAllOccurrencies(page, 0, "<table", "hatsprepopulatedrtltable", "rtl"));
    }
}

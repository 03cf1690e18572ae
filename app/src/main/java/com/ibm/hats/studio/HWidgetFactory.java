package com.ibm.hats.studio;

public class HWidgetFactory {
    @SuppressWarnings("unused")
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
}

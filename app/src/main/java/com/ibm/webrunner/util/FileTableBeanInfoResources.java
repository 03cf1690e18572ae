/*
 * Supplies the FileTable bean metadata that FileTableBeanInfo reads as key/value pairs: icon file
 * names, a display name and short description for five properties, the default property, and the
 * editor class for "mode". The reader acts on keys of the forms prop.<name>.<attr>, prop.$default,
 * editor.<name> and icon.*.
 */
package com.ibm.webrunner.util;

import java.util.ListResourceBundle;

public class FileTableBeanInfoResources extends ListResourceBundle {

  /**
   * Each "prop.<name>" here must match a FileTable property with accessors, or the reader drops
   * it; "prop.$default" must name one of them for a default index to be set.
   */
  public static final Object[][] CONTENTS = {

    // LOCALIZE THIS: icons
    {"icon.mono16x16",     "FileTableIconMono16.gif"},
    {"icon.mono32x32",     "FileTableIconMono32.gif"},
    {"icon.color16x16",    "FileTableIconColor16.gif"},
    {"icon.color32x32",    "FileTableIconColor32.gif"},

    // LOCALIZE THIS: property short descriptions and display names
    {"prop.opened.display",             "Opened"},
    {"prop.opened.short",               "Opens and reads the data file. Set this property after setting filename, file mode, and field separator properties"},

    {"prop.filename.display",          "Filename"},
    {"prop.filename.short",            "Name of data file. This filename can be absolute or relative."},

    {"prop.mode.display",              "File Mode"},
    {"prop.mode.short",                "Sets the file mode of this file. Typically, text files are used."},

    {"prop.firstLineColumnNames.display",        "Column Names"},
    {"prop.firstLineColumnNames.short",          "True if the first line of the data file contains the column names."},

    {"prop.separator.display",        "Field Separator"},
    {"prop.separator.short",          "Field separator character for TEXT mode."},

    // NON-LOCALIZABLE: default property
    {"prop.$default", // $NON-NLS-1$
                   "filename"}, // $NON-NLS-1$

    // FileModeEditor (property editor)
    {"editor.mode", // $NON-NLS-1$
                   FileModeEditor.class.getName()},
  };

  /**
   * Return contents.
   * @return java.lang.Object[][]
   */
  public Object[][] getContents() {
    // Hands out the shared static array itself.
    return CONTENTS;
  }
}

package com.ibm.eNetwork.HOD;

/**
 * The keys under which a {@link CurrentContext} (the file, title and properties of what is being
 * worked on) is kept in the configuration: the section and the property names.
 */
public class CurrentContextKeys {

    private final String section;
    private final String fileNameKey;
    private final String titleKey;

    public CurrentContextKeys(String section) {
        // Default property names: the file name under CurrentContext.FILE_NAME_PROPERTY and the
        // title under "Title".
        this(section, CurrentContext.FILE_NAME_PROPERTY, "Title");
    }

    public CurrentContextKeys(String section, String fileNameKey, String titleKey) {
        this.section = section;
        this.fileNameKey = fileNameKey;
        this.titleKey = titleKey;
    }

    /** The configuration section. */
    public String getSection() {
        return section;
    }

    public String getFileNameKey() {
        return fileNameKey;
    }

    public String getTitleKey() {
        return titleKey;
    }
}

/*
 * Static holder for six shared icon images: each setter stores an image and the matching getter
 * returns it. Every field stays null until its setter runs, so callers must set an icon before
 * reading it or cope with null.
 */
package com.ibm.eNetwork.dba;

import java.awt.Image;

// Holds the shared icon images
public class Icons {

    /**
     * The fields are static, so a later setter call replaces the image for every caller at once.
     */
    private static Image groupIcon_;
    private static Image userIcon_;
    private static Image multiGroupIcon_;
    private static Image multiUserIcon_;
    private static Image groupQueryIcon_;
    private static Image userQueryIcon_;


    // Methods //
    // ------- //

    /**
     * Mutator methods to the Icon images
     */

    public static void setGroupIcon(Image img) {
        groupIcon_ = img;
    }

    public static void setUserIcon(Image img) {
        userIcon_ = img;
    }

    public static void setMultiGroupIcon(Image img) {
        multiGroupIcon_ = img;
    }

    public static void setMultiUserIcon(Image img) {
        multiUserIcon_ = img;
    }

    public static void setGroupQueryIcon(Image img) {
        groupQueryIcon_ = img;
    }

    public static void setUserQueryIcon(Image img) {
        userQueryIcon_ = img;
    }

    /**
     * Accessor methods to the Icon images
     */

    public static Image getGroupIcon() {
        return groupIcon_;
    }

    public static Image getUserIcon() {
        return userIcon_;
    }

    public static Image getMultiGroupIcon() {
        return multiGroupIcon_;
    }

    public static Image getMultiUserIcon() {
        return multiUserIcon_;
    }

    public static Image getGroupQueryIcon() {
        return groupQueryIcon_;
    }

    public static Image getUserQueryIcon() {
        return userQueryIcon_;
    }

}

/*
 * A DataChoice loaded from Properties through the full eight-argument superclass constructor that
 * also keeps a DataImageButton and exposes that button's ImageButton through getThirdComponent.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.util.Properties;

public class DataChoiceColorRemap extends DataChoice {

    private DataImageButton button;

    public DataChoiceColorRemap(String key, String propertyName,
          Properties properties, boolean sort,
          boolean showValue, boolean translate,
          Environment env, String file,
          DataImageButton button) {
        super(key, propertyName, properties, sort, showValue, translate, env, file);
        this.button = button;
    }

    /**
     * A null button passed to the constructor is stored as is, so this call then fails with a
     * NullPointerException.
     */
    public Component getThirdComponent() {
        return button.getButton();
    }
}

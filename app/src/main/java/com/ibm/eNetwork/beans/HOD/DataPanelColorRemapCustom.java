package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The base of the panels of the color remap page that lay out their own controls (a color
 * choice with its preview) instead of one Data row per property. It keeps everything else of a
 * DataPanel: the Data objects it holds, the bean they edit and its properties.
 */
public class DataPanelColorRemapCustom extends DataPanel
{
    public DataPanelColorRemapCustom(Environment env)
    {
        super(env);
    }
}

/*
 * Supplies Korean display text for the color-remapping screens as a ListResourceBundle. A flat
 * static array of 98 key/value string pairs is folded once, at class initialization, into the
 * two-column table that getContents hands to the ResourceBundle machinery. Keys name terminal
 * color slots for 3270, 5250 and VT sessions, plus dialog captions and messages. Values are Korean
 * strings written as Unicode escapes, so the source stays ASCII. No state changes after the static
 * block runs.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through its _ko name suffix when the requested locale
 * is Korean; a key missing here is resolved in the parent bundle, if one exists.
 */
public class clrmp_ko extends ListResourceBundle {
    /**
     * Returns the shared static table itself, not a copy, so a caller that writes into it would
     * alter every later lookup. ListResourceBundle reads the table into its own map on first
     * lookup and throws NullPointerException if any key or value is null.
     */
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * Even indexes hold keys and the next odd index holds that key's value, so entries must stay
	 * in pairs; removing only a key or only a value shifts every later pair and mismatches them.
	 * If a key appears twice, the later pair overwrites the earlier one when ListResourceBundle
	 * loads the table. KEY_CLR_CFLT2 carries literal %1 and %2 tokens that are returned unchanged.
	 */
	private static final Object[] keyValuePairs = {
	"KEY_CLRMAP_BLUE", "\uD30C\uB780\uC0C9",
	"KEY_BG_DESC", "\uBC30\uACBD\uC0C9\uC744 \uC120\uD0DD\uD569\uB2C8\uB2E4.",
	"KEY_CLRMAP_BG_COLORCHOOSER", "\uBC30\uACBD\uC0C9 \uC0AC\uC6A9\uC790 \uC815\uC758 \uC0C9\uC0C1 \uC120\uD0DD\uAE30",
	"KEY_CLRMAP_FG_COLORCHOOSER", "\uAE00\uC790\uC0C9 \uC0AC\uC6A9\uC790 \uC815\uC758 \uC0C9\uC0C1 \uC120\uD0DD\uAE30",
	"KEY_CLRMAP_3270_YW", "\uB178\uB780\uC0C9",
	"KEY_CLRMAP_5250_YW", "\uB178\uB780\uC0C9",
	"KEY_CLRMAP_3270_WT", "\uD770\uC0C9",
	"KEY_CLRMAP_5250_WT", "\uD770\uC0C9",
	"KEY_CLRMAP_VT_SI", "\uC0C1\uD0DC \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_3270_TQ", "\uCCAD\uB85D\uC0C9",
	"KEY_CLRMAP_5250_TQ", "\uCCAD\uB85D\uC0C9",
	"KEY_CLRMAP_3270_SI", "\uC0C1\uD0DC \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_5250_SI", "\uC0C1\uD0DC \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_VT_OB", "OIA \uBC30\uACBD\uC0C9",
	"KEY_CLRMAP_VT_OC", "OIA \uC0C9\uC0C1",
	"KEY_CLRMAP_3270_RD", "\uBE68\uAC04\uC0C9",
	"KEY_CLRMAP_5250_RD", "\uBE68\uAC04\uC0C9",
	"KEY_CLRMAP_PREVIEW", "\uBBF8\uB9AC\uBCF4\uAE30",
	"KEY_CLRMAP_3270_PK", "\uBD84\uD64D\uC0C9",
	"KEY_CLRMAP_3270_PP", "\uC790\uC8FC\uC0C9",
	"KEY_CLRMAP_5250_PK", "\uBD84\uD64D\uC0C9",
	"KEY_CLRMAP_3270_OB", "OIA \uBC30\uACBD\uC0C9",
	"KEY_CLRMAP_3270_OC", "OIA \uC0C9\uC0C1",
	"KEY_CLRMAP_3270_OR", "\uC624\uB80C\uC9C0\uC0C9",
	"KEY_CLRMAP_5250_OB", "OIA \uBC30\uACBD\uC0C9",
	"KEY_CLRMAP_5250_OC", "OIA \uC0C9\uC0C1",
	"KEY_CLRMAP_3270_NU", "\uC77C\uBC18, \uBE44\uBCF4\uD638",
	"KEY_CLRMAP_3270_NP", "\uC77C\uBC18, \uBCF4\uD638",
	"KEY_CLRMAP_3270_MD", "\uACA8\uC790\uC0C9",
	"KEY_CLRMAP_VT_II", "\uC815\uBCF4 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_3270_IU", "\uAC15\uC870, \uBE44\uBCF4\uD638",
	"KEY_CLRMAP_3270_IP", "\uAC15\uC870, \uBCF4\uD638",
	"KEY_CLRMAP_3270_II", "\uC815\uBCF4 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_5250_II", "\uC815\uBCF4 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_VT_EI", "\uC624\uB958 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_3270_GN", "\uB179\uC0C9",
	"KEY_CLRMAP_3270_GA", "\uADF8\uB798\uD53D \uC18D\uC131",
	"KEY_CLRMAP_3270_GY", "\uD68C\uC0C9",
	"KEY_CLRMAP_5250_GN", "\uB179\uC0C9",
	"KEY_CLRMAP_5250_FC", "\uD544\uB4DC \uC0C9\uC0C1",
	"KEY_CLRMAP_VT_BN", "\uBCF4\uD1B5",
	"KEY_CLRMAP_VT_BO", "\uAD75\uAC8C",
	"KEY_CLRMAP_VT_BC", "\uAE30\uBCF8 \uC0C9\uC0C1",
	"KEY_CLRMAP_3270_EI", "\uC624\uB958 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_3270_EA", "\uD655\uC7A5 \uC18D\uC131",
	"KEY_CLRMAP_5250_EI", "\uC624\uB958 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_VT_AB", "\uD30C\uB780\uC0C9",
	"KEY_CLRMAP_VT_AG", "\uB179\uC0C9",
	"KEY_CLRMAP_VT_AP", "\uBD84\uD64D\uC0C9",
	"KEY_CLRMAP_VT_AR", "\uBE68\uAC04\uC0C9",
	"KEY_CLRMAP_VT_AT", "\uCCAD\uB85D\uC0C9",
	"KEY_CLRMAP_VT_AW", "\uD770\uC0C9",
	"KEY_CLRMAP_VT_AY", "\uB178\uB780\uC0C9",
	"KEY_CLRMAP_VT_AI", "\uC8FC\uC758 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_VT_AA", "ANSI \uC18D\uC131",
	"KEY_CLRMAP_3270_DI", "\uAE30\uBCF8 \uAC15\uC870",
	"KEY_CLRMAP_3270_DF", "\uAE30\uBCF8\uAC12",
	"KEY_CLRMAP_3270_DB", "\uC554\uCCAD\uC0C9",
	"KEY_CLRMAP_3270_DG", "\uC554\uB179\uC0C9",
	"KEY_CLRMAP_3270_DT", "\uC5B4\uB450\uC6B4 \uCCAD\uB85D\uC0C9",
	"KEY_CLRMAP_3270_BL", "\uD30C\uB780\uC0C9",
	"KEY_CLRMAP_3270_BA", "\uAE30\uBCF8 \uC18D\uC131",
	"KEY_CLRMAP_3270_BK", "\uAC80\uC815\uC0C9",
	"KEY_CLRMAP_3270_BR", "\uAC08\uC0C9",
	"KEY_CLRMAP_5250_BL", "\uD30C\uB780\uC0C9",
	"KEY_CLRMAP_3270_AI", "\uC8FC\uC758 \uD45C\uC2DC\uAE30",
	"KEY_CLRMAP_5250_AI", "\uC8FC\uC758 \uD45C\uC2DC\uAE30",
	"KEY_FG_DESC", "\uAE00\uC790\uC0C9\uC744 \uC120\uD0DD\uD569\uB2C8\uB2E4.",
	"KEY_CLRMAP_VT_HIS_BN", "History Normal",
	"KEY_CLRMAP_VT_HIS_BO", "History Bold",
	"KEY_CLRMAP_SCREEN_BG", "\uD654\uBA74 \uBC30\uACBD\uC0C9",
	"KEY_CLR_CFLT4", "\uACBD\uACE0 - \uC0C9\uC0C1 \uCDA9\uB3CC",
	"KEY_CLR_CFLT3", "\uC2B9\uC778\uC744 \uB20C\uB7EC \uCDA9\uB3CC\uC5D0 \uC0C1\uAD00\uC5C6\uC774 \uACC4\uC18D \uC9C4\uD589\uD558\uAC70\uB098 \uB9AC\uD134\uC744 \uB20C\uB7EC \uC0C9\uC0C1 \uC7AC\uB9F5\uD551 \uCC3D\uC73C\uB85C \uB3CC\uC544\uAC00\uC2ED\uC2DC\uC624.",
	"KEY_CLR_CFLT2", ".   %1, %2",
	"KEY_CLR_CFLT1", "\uB2E4\uC74C \uAE00\uC790\uC0C9\uC774 \uD654\uBA74\uC0C9\uACFC \uC77C\uCE58\uD558\uBBC0\uB85C \uD654\uBA74\uC5D0\uC11C \uC77C\uBD80 \uB370\uC774\uD130\uB97C \uBCFC \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
	"KEY_CLR_ACCEPT", "\uC2B9\uC778",
	"KEY_CLR_RETURN", "\uB9AC\uD134",
	"KEY_CLR_REMAP_DEF_DLG_MSG1", "\uBAA8\uB4E0 \uC0C9\uC0C1 \uB9F5\uD551\uC774 \uAE30\uBCF8\uAC12\uC73C\uB85C \uC7AC\uC124\uC815\uB429\uB2C8\uB2E4.",
	"KEY_CLR_REMAP_DEF_DLG_MSG2", "\uC2B9\uC778\uD558\uB824\uBA74 \uD655\uC778\uC744 \uB204\uB974\uC2ED\uC2DC\uC624.",
	"KEY_CLR_REMAP_DEF_DLG_TLE", "\uACBD\uACE0",
	"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "\uC0C9\uC0C1 \uC120\uD0DD\uAE30 \uB300\uD654 \uC0C1\uC790\uB97C \uD638\uCD9C\uD558\uC5EC \uC0AC\uC6A9\uC790 \uC815\uC758 \uAE00\uC790\uC0C9\uC744 \uC120\uD0DD\uD569\uB2C8\uB2E4. ",
	"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "\uC0C9\uC0C1 \uC120\uD0DD\uAE30 \uB300\uD654 \uC0C1\uC790\uB97C \uD638\uCD9C\uD558\uC5EC \uC0AC\uC6A9\uC790 \uC815\uC758 \uBC30\uACBD\uC0C9\uC744 \uC120\uD0DD\uD569\uB2C8\uB2E4.",
	"KEY_CLRMAP_OTHER_CAT", "\uAE30\uD0C0",
	"KEY_CLRMAP_RED", "\uBE68\uAC04\uC0C9",
	"KEY_CLRMAP_ERROR", "\uC624\uB958",
	"KEY_CLRMAP_GREEN", "\uB179\uC0C9",
	"KEY_CLR_REMAP_DEF_DLG_OK", "\uD655\uC778",
	"KEY_CLRMAP_PREV_DESC", "\uC0C9\uC0C1 \uC124\uC815\uC744 \uBBF8\uB9AC\uBD05\uB2C8\uB2E4.",
	"KEY_CLRMAP_SAMPLE", "\uC0D8\uD50C",
	"KEY_CLR_REMAP_DEF_DLG_CANCEL", "\uCDE8\uC18C",
	"KEY_CLRMAP_BLACK", "\uAE30\uBCF8\uAC12(\uAC80\uC815\uC0C9)",
	"KEY_DIRECTIONS2", "\uB610\uB294 \uC544\uB798 \uBAA9\uB85D\uC5D0\uC11C \uC120\uD0DD\uD558\uC2ED\uC2DC\uC624.",
	"KEY_DIRECTIONS1", "\uD654\uBA74\uC5D0\uC11C \uBCC0\uACBD\uD558\uB824\uB294 \uC601\uC5ED\uC744 \uB204\uB974\uC2ED\uC2DC\uC624.",
	"KEY_CLRMAP_BG_COLOR", "\uBC30\uACBD\uC0C9",
	"KEY_CLRMAP_FG_COLOR", "\uAE00\uC790\uC0C9",
	"KEY_CLRMAP_INPUTFORMAT", "\uC785\uB825 \uD615\uC2DD \uC624\uB958. 0 - 255\uC758 \uC815\uC218\uC5EC\uC57C \uD569\uB2C8\uB2E4.",
	"KEY_CLRMAP_TREE_TITLE", "\uBC94\uC8FC",
	"KEY_CLRMAP_CUSTCOLOR", "\uC0AC\uC6A9\uC790 \uC815\uC758 \uC0C9\uC0C1",
	};

	/**
	 * Built by the static block below, which comes after keyValuePairs in the source; static
	 * initializers run in source order, so the loop reads an already filled array rather than
	 * null.
	 */
	private static Object[][] contents;
	
	static {
	
        // Integer division gives one row per pair: 196 array elements make 98 rows, and an odd
        // length would silently drop the last unpaired key.
        contents = new Object[keyValuePairs.length / 2][];
        
        // Row i takes elements 2i and 2i+1; for i = 3 that is keyValuePairs[6],
        // KEY_CLRMAP_FG_COLORCHOOSER, and keyValuePairs[7], its Korean label.
        for (int i = 0; i < contents.length; i++) {
            // Each row is a fresh two-slot array, with column 0 the key and column 1 the value,
            // which is the shape ListResourceBundle expects.
            contents[i] = new Object[2];
            contents[i][0] = keyValuePairs[i * 2];
            contents[i][1] = keyValuePairs[i * 2 + 1];
        }
        
    }
}

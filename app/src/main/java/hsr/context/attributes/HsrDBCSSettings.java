package hsr.context.attributes;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IDBCSSettings;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class HsrDBCSSettings extends IDBCSSettings {

  /**
   * Check if the character is DBCS.
   * 
   * @param charInput the character to test
   * @return true if the character is DBCS, false otherwise
   */
  public boolean isDBCSChar(char charInput) {
    // Delegates entirely to the code page table, so the answer depends on which code page that
    // class has loaded, not on this instance.
    return CodePage.IsDBCSChar(charInput);
  }

  public int getPropertyPageCount() {
    // Returning -1 signals a single unpaged property set, which matches the -1 page number
    // accepted by getCustomProperties.
    return -1;
  }

  /**
   * Returns the custom properties for a specified tab.
   * 
   * @param iPageNumber the property page number, either -1 or between 0 and
   *        the page count minus one.
   * @param properties java.util.Properties tied to these Custom Properties.
   * @param bundle the resource bundle with Externalized Strings.
   * @return A Vector of HCustomProperty objects.
   */

  public Vector getCustomProperties(int iPageNumber, Properties properties,
      ResourceBundle bundle) {
    String propName = "SHOW_UNPROTECTED_SISO_SPACE";

    if (bundle != null) {
      try {
        // A missing key or bundle error keeps the raw key as the display label rather than failing
        // the whole property list.
        propName = bundle.getString(propName);
      } catch (Exception e) {
        // Use default value
      }
    }

    Vector v = new Vector();

    // The initial value comes from the inherited defaults; a missing entry yields Boolean false,
    // since the Boolean string constructor treats null as false.
    HCustomProperty c = HCustomProperty.new_Boolean(
        "showUnprotectedSISOSpace", propName, new Boolean(defaults
            .getProperty("showUnprotectedSISOSpace")), null,
        "com.ibm.hats.doc.hats2866");
    v.add(c);
    return v;

  }

  public Class getCustomComposite() {
    return null;
  }

  public java.util.Properties getDefaultValues(int iPageNumber) {
    // The page number is ignored because there is only one property set.
    return super.getDefaultValues();
  }

}

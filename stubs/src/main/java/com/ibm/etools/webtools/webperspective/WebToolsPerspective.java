// Stand-in for com.ibm.etools.webtools.webperspective.WebToolsPerspective (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webtools.webperspective;

public class WebToolsPerspective {
}

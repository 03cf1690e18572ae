package com.ibm.hats.common;

/**
 * The common functions (code pages, session types, shift handling such as replaceShifts) as
 * the service-flow host screen classes use them: the runtime's CommonFunctions under the name
 * the SFM copies of the host screen classes refer to.
 */
public class SFMCommonFunctions extends CommonFunctions {
}

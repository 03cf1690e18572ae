// Stand-in for the logging toolkit com.ibm.logging: IConstants, the toolkit's constants
// interface that record classes implement (its callers name no constant of it).
package com.ibm.logging;

public interface IConstants {
}

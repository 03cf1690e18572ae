// Stand-in for com.ibm.etools.common.migration.MigrationBuilder (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.common.migration;

public class MigrationBuilder {
}

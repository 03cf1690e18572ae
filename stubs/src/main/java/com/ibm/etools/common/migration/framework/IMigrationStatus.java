// Stand-in for com.ibm.etools.common.migration.framework.IMigrationStatus (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.common.migration.framework;

public interface IMigrationStatus {
}

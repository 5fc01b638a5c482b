/*
 * Passes package install-state requests straight through to PackageInfoDataSource, adding no
 * caching or threading of its own.
 */
package app.detail;

import java.util.Map;
import java.util.Set;

public final class PackageInfoRepository {
    public final PackageInfoDataSource dataSource;

    public final Map<String, PackageInstallState> getPackageInstallStates(Set<String> packagesForInfo) {
        return this.dataSource.getPackageInstallStates(packagesForInfo);
    }

    public PackageInfoRepository(PackageInfoDataSource dataSource) {
        this.dataSource = dataSource;
    }
}

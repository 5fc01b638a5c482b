/*
 * Immutable value describing one package: its name, whether it is installed, and the release
 * external id found for it, which is null when unknown or not installed. equals and hashCode both
 * use all three fields, so two states are equal exactly when every field matches.
 */
package app.detail;

import java.util.Objects;

public final class PackageInstallState {
    public final String packageName;
    public final boolean isInstalled;
    public final String installedReleaseExternalId;

    public PackageInstallState(String packageName, boolean isInstalled, String installedReleaseExternalId) {
        this.packageName = packageName;
        this.isInstalled = isInstalled;
        this.installedReleaseExternalId = installedReleaseExternalId;
    }

    @Override
    public String toString() {
        return new StringBuilder("PackageInstallState(packageName=").append(this.packageName)
                .append(", isInstalled=").append(this.isInstalled)
                .append(", installedReleaseExternalId=").append(this.installedReleaseExternalId)
                .append(")").toString();
    }

    @Override
    public int hashCode() {
        String packageName = this.packageName;
        // Fields are folded with multiplier 31 and a null counts as 0; for example a null name,
        // installed true and a null id give (0*31 + 1)*31 + 0 = 31.
        int result = (packageName != null ? packageName.hashCode() : 0) * 31;
        result = (result + (this.isInstalled ? 1 : 0)) * 31;
        String installedReleaseExternalId = this.installedReleaseExternalId;
        return result + (installedReleaseExternalId != null ? installedReleaseExternalId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {

        // The same reference returns true at once; any other type, including null, is false.
        if (this != other) {
            if (other instanceof PackageInstallState) {
                PackageInstallState state = (PackageInstallState) other;

                if (Objects.equals(this.packageName, state.packageName)
                        && this.isInstalled == state.isInstalled
                        && Objects.equals(this.installedReleaseExternalId, state.installedReleaseExternalId)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
}

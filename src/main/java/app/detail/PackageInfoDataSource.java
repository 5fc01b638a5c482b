/*
 * Reports, for each requested package name, whether the package is installed and which release
 * external id the stored preferences give for its installed APK. getPackageInstallStates lists
 * installed packages from the PackageManager and computes a release identifier for each matching
 * APK with ReleaseIdCalculator. It caches that identifier in the static releaseHashCache, which
 * every instance shares, then looks it up in releaseIdentifierStorage.prefs. All of this runs
 * synchronously on the calling thread.
 */
package app.detail;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.core.Logger;
import app.core.ReleaseIdCalculator;
import app.signin.data.SharedPreferencesHolder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class PackageInfoDataSource {

    public final Context appContext;
    public final SharedPreferencesHolder releaseIdentifierStorage;
    // Release hashes keyed by APK path and last-modified time, shared by all instances.
    public static final ConcurrentMap<String, String> releaseHashCache;

    public final String logTag;

    public PackageInfoDataSource(
            Context appContext,
            SharedPreferencesHolder releaseIdentifierStorage
    ) {
        this.appContext = appContext;
        this.releaseIdentifierStorage = releaseIdentifierStorage;
        this.logTag = "PackageInfoDataSource";
    }

    public final Map<String, PackageInstallState> getPackageInstallStates(Set<String> packagesForInfo) {
        Logger.INSTANCE.debug("ProjectDetailViewModel",
                new StringBuilder("Getting installed packages from PackageManager ").append(Thread.currentThread().getName()).toString());
        List<PackageInfo> installedPackages = this.appContext.getPackageManager().getInstalledPackages(0);
        Map<String, PackageInstallState> installStates = new LinkedHashMap<>();

        // Every requested name is first stored as not installed, so names with no installed
        // package still appear in the result in the set's iteration order; later puts for
        // installed packages replace the value without moving the key.
        for (String packageName : packagesForInfo) {
            installStates.put(packageName, new PackageInstallState(packageName, false, null));
        }

        for (PackageInfo packageInfo : installedPackages) {
            if (packagesForInfo.contains(packageInfo.packageName)) {
                File apkFile = new File(packageInfo.applicationInfo.sourceDir);
                // The key changes whenever the APK is replaced or its modified time changes, so a
                // reinstall gets a fresh identifier; for example path /a/base.apk modified at 42
                // gives key /a/base.apk.42.
                String cacheKey = apkFile.getAbsolutePath() + "." + apkFile.lastModified();

                String releaseIdentifier = releaseHashCache.get(cacheKey);
                if (releaseIdentifier == null) {
                    String calculatedIdentifier = new ReleaseIdCalculator().calculateReleaseId(apkFile);
                    releaseIdentifier = calculatedIdentifier;
                    Logger.INSTANCE.debug(this.logTag, "Caching " + cacheKey + " to " + calculatedIdentifier);
                    // If another thread stored an identifier for the same key first, putIfAbsent
                    // returns that one and it is used instead, so all callers agree on one value
                    // per key.
                    String cachedIdentifier = releaseHashCache.putIfAbsent(cacheKey, releaseIdentifier);
                    if (cachedIdentifier != null) {
                        releaseIdentifier = cachedIdentifier;
                    }
                }

                String releaseExternalId;
                // An empty identifier yields no external id instead of a preferences lookup.
                if (releaseIdentifier == null || releaseIdentifier.length() == 0) {
                    releaseExternalId = null;
                } else {
                    releaseExternalId = this.releaseIdentifierStorage.prefs.getString(releaseIdentifier, null);
                }

                Logger.INSTANCE.debug(this.logTag, "Found releaseExternalId " + releaseExternalId + " for releaseHash " + releaseIdentifier);

                installStates.put(packageInfo.packageName, new PackageInstallState(packageInfo.packageName, true, releaseExternalId));
            }
        }

        return installStates;
    }

    static {
        releaseHashCache = new ConcurrentHashMap<>();
    }
}

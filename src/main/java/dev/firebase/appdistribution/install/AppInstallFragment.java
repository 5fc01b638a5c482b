/*
 * Launches the system package installer for a downloaded release APK and handles its result.
 * onCreate parses an AppRelease from the arguments and builds the name
 * bundleId_projectId_releaseId.apk. It then starts the install intent with request code 0, or, on
 * any exception, shows an error toast, reports the error and goes to the app list.
 * onActivityResult clears the download state, toasts, prunes the files directory and moves to the
 * release's project details. Each navigation happens only while this fragment is the current
 * destination and pops it inclusively, so back does not return here.
 */
package dev.firebase.appdistribution.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.core.ApkInstaller;
import app.core.ArgUtils;
import app.core.CrashLogger;
import app.core.Logger;
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService;
import app.detail.AppRelease;

import androidx.core.os.BundleKt;

import java.io.File;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AppInstallFragment extends Fragment {
    /**
     * Parsed on every onCreate before the savedInstanceState check, so it is set again after
     * re-creation when the installer's result arrives.
     */
    public AppRelease appRelease;
    public HashMap findViewCache;

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.debug("AppInstallFragment", "Install onActivityResult - Request code " + requestCode + " Result code " + resultCode);
        // The download state is cleared for every result, whatever the request code.
        AppDownloadService.Companion.clearDownloadState();
        if (requestCode == 0) {
            // Only RESULT_FIRST_USER, the installer's failure code, shows the error toast, and
            // other codes show none.
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK shows the success toast.
                Toast.makeText(requireContext(), requireContext().getString(dev.firebase.appdistribution.R.string.install_success), Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                Toast.makeText(requireContext(), requireContext().getString(dev.firebase.appdistribution.R.string.install_error), Toast.LENGTH_SHORT).show();
            }
            // A cancelled install keeps this release's APK; otherwise every stored file is deleted.
            AppRelease release;
            // Example: for bundleId "a", projectId "p" and releaseId "r", a cancel keeps only
            // a_p_r.apk. Any other result code deletes every entry in the files directory.
            if (resultCode != Activity.RESULT_CANCELED) {
                release = null;
            } else {
                release = this.appRelease;
            }
            Context context = requireContext();
            String fileName;
            if (release != null) {
                fileName = release.bundleId + "_" + release.projectId + "_" + release.releaseId + ".apk";
            } else {
                fileName = null;
            }
            File[] files = context.getFilesDir().listFiles();
            for (File file : files) {
                // With no release, fileName stays null and no entry is skipped.
                if (release != null && Intrinsics.areEqual(file.getName(), fileName)) {
                    continue;
                }
                file.delete();
            }
        }
        // This navigation runs for any request code, not only the installer's 0.
        String projectId = this.appRelease.projectId;
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        // A result delivered after the user has moved elsewhere does not redirect navigation.
        if (destination != null && destination.getId() == dev.firebase.appdistribution.R.id.appInstallFragment) {
            navController.popBackStack(dev.firebase.appdistribution.R.id.appInstallFragment, true);
            // The project id is passed under the key returned by ArgUtils.getProjectId.
            navController.navigate(dev.firebase.appdistribution.R.id.action_project_details_fragment, BundleKt.bundleOf(new Pair<>(ArgUtils.getProjectId(), projectId)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from parsing, building the intent or starting it falls into the catch
            // below.
            this.appRelease = AppRelease.parser.fromBundle(requireArguments());
            // The installer is only launched on the first creation, not after a restore.
            if (savedInstanceState != null) {
                return;
            }
            String bundleId = this.appRelease.bundleId;
            String projectId = this.appRelease.projectId;
            String releaseId = this.appRelease.releaseId;
            // onActivityResult rebuilds this same name to keep the APK when the install is
            // cancelled.
            String fileName = bundleId + "_" + projectId + "_" + releaseId + ".apk";
            Context context = requireContext();
            Intent installIntent;
            // The flag is set when the release belongs to this app itself.
            if (Intrinsics.areEqual(this.appRelease.projectId, context.getResources().getString(dev.firebase.appdistribution.R.string.google_app_id))) {
                ApkInstaller installer = ApkInstaller.INSTANCE;
                installIntent = installer.createInstallIntent(context, installer.locateApk(context, fileName), true);
            } else {
                ApkInstaller installer = ApkInstaller.INSTANCE;
                installIntent = installer.createInstallIntent(context, installer.locateApk(context, fileName), false);
            }
            // Request code 0 is the value onActivityResult checks before showing toasts and
            // cleaning up files.
            startActivityForResult(installIntent, 0);
        } catch (Exception e) {
            Logger.INSTANCE.error("AppInstallFragment", "Error parsing install arguments", e);
            Toast.makeText(requireContext(), requireContext().getString(dev.firebase.appdistribution.R.string.install_error), Toast.LENGTH_SHORT).show();
            CrashLogger.logException(e);

            NavController navController = NavHostFragment.findNavController(this);
            NavDestination destination = navController.getCurrentDestination();
            if (destination != null && destination.getId() == dev.firebase.appdistribution.R.id.appInstallFragment) {
                navController.popBackStack(dev.firebase.appdistribution.R.id.appInstallFragment, true);
                // On failure the user goes to the app list with no arguments, so this destination
                // is not left open.
                navController.navigate(dev.firebase.appdistribution.R.id.action_app_list_fragment, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}

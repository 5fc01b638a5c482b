/*
 * Click handler for a release row: it passes the click on to every listener registered on its
 * ReleaseDataBinder, giving each the clicked release and the binder's installed release.
 */
package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.detail.ReleaseUiModel;

import java.util.Iterator;

public final class ReleaseClickListener implements View.OnClickListener {
    public final ReleaseDataBinder owner;
    public final ReleaseUiModel release;

    public ReleaseClickListener(ReleaseDataBinder releaseDataBinder, ReleaseUiModel releaseUiModel) {
        this.owner = releaseDataBinder;
        this.release = releaseUiModel;
    }

    @Override
    public final void onClick(View view) {
        ReleaseDataBinder releaseDataBinder = this.owner;
        ReleaseUiModel releaseUiModel = this.release;
        // Read once per click, so every listener in the loop gets the same installed release.
        ReleaseUiModel installedRelease = releaseDataBinder.installedRelease;
        Iterator it = releaseDataBinder.releaseActionListeners.iterator();
        while (it.hasNext()) {
            ReleaseActionListener releaseActionListener = (ReleaseActionListener) it.next();
            // A null release fails on the first listener; with no listeners registered, the click
            // does nothing.
            if (releaseUiModel != null) {
                releaseActionListener.fragment.onReleaseClicked(releaseUiModel, installedRelease);
            } else {
                Intrinsics.checkNotNullParameter(null, "currentRelease");
                throw null;
            }
        }
    }
}

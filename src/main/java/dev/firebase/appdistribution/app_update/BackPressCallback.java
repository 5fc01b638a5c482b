package dev.firebase.appdistribution.app_update;

import androidx.activity.OnBackPressedCallback;

    // Consumes back presses without acting on them, so back does not leave the update screen.
    public final class BackPressCallback extends OnBackPressedCallback {
        /**
         * true makes the callback active at once. false would pass presses on to other handlers.
         */
        public BackPressCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public void handleOnBackPressed() {
        }
    }

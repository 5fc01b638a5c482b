/*
 * Maps ViewMode ordinals to switch case numbers: only SEARCH is set to case 1, and every other
 * mode stays 0.
 */
package app.detail;

import app.distribution.tester.model.ViewMode;

public final class SearchModeSwitchMap {
    public static final int[] $SwitchMap$app$distribution$tester$model$ViewMode = new int[ViewMode.values().length];

    static {
        $SwitchMap$app$distribution$tester$model$ViewMode[ViewMode.SEARCH.ordinal()] = 1;
    }
}

/*
 * Immutable snapshot of update progress state with value equality: two models with the same five
 * fields are equal and hash alike, so comparing two snapshots shows whether any field changed.
 */
package app.update.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateUiModel {
    public final int progressUiVisibility;
    public final int progressValue;
    public final String progressMessage;
    public final boolean isIndeterminate;
    public final boolean installButtonEnabled;

    /**
     * The parameter order differs from the field order: visibility comes last here, after the two
     * booleans, so positional calls must follow this signature rather than the field list.
     */
    public AppUpdateUiModel(int progress, String progressMessage, boolean isIndeterminate, boolean installButtonEnabled, int progressUiVisibility) {
        if (progressMessage == null) {
            Intrinsics.checkNotNullParameter(progressMessage, "progressMessage");
            throw null;
        }
        this.progressValue = progress;
        this.progressMessage = progressMessage;
        this.isIndeterminate = isIndeterminate;
        this.installButtonEnabled = installButtonEnabled;
        this.progressUiVisibility = progressUiVisibility;
    }

    public final int getProgressUiVisibility() {
        return this.progressUiVisibility;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppUpdateUiModel) {
                AppUpdateUiModel appUpdateUiModel = (AppUpdateUiModel) obj;
                // All five fields must match; the message is compared with Intrinsics.areEqual,
                // which treats two nulls as equal and otherwise uses equals.
                return this.progressValue == appUpdateUiModel.progressValue && Intrinsics.areEqual(this.progressMessage, appUpdateUiModel.progressMessage) && this.isIndeterminate == appUpdateUiModel.isIndeterminate && this.installButtonEnabled == appUpdateUiModel.installButtonEnabled && this.progressUiVisibility == appUpdateUiModel.progressUiVisibility;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the fields in equals order, with booleans counted as 1 or 0.
        // For example, progressValue 2, message hash h, isIndeterminate true, installButtonEnabled
        // false and visibility 3 give ((((62 + h) * 31 + 1) * 31 + 0) * 31) + 3, with int overflow
        // wrapping silently.
        int result = this.progressValue * 31;
        String message = this.progressMessage;
        // The null branch never applies to a constructed model, since the constructor rejects a
        // null message.
        int result2 = (result + (message != null ? message.hashCode() : 0)) * 31;
        int result3 = (result2 + (this.isIndeterminate ? 1 : 0)) * 31;
        return ((result3 + (this.installButtonEnabled ? 1 : 0)) * 31) + this.progressUiVisibility;
    }

    @Override
    public String toString() {
        return new StringBuilder("AppUpdateUiModel(progressValue=").append(this.progressValue).append(", progressMessage=")
                .append(this.progressMessage).append(", isIndeterminate=").append(this.isIndeterminate)
                .append(", installButtonEnabled=").append(this.installButtonEnabled)
                .append(", progressUiVisibility=").append(this.progressUiVisibility).append(")").toString();
    }
}

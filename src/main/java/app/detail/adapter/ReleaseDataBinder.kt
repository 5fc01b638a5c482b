/*
 * Renders each release row of a project-detail RecyclerView from state this binder keeps: the
 * release list, the installed release, the search query and an expansion flag per row.
 * setProjectDetailsModel feeds the list that itemCount and bind both read. bind also reads
 * releaseDownloadProgress to choose which action button appears, whether it is enabled and whether
 * download-progress widgets show. A row click flips that row's expansion flag and asks the adapter
 * to rebind the same adapter position, so the next bind draws the new state.
 * clearProjectDetailsModel empties everything and drops the expansion flags.
 */
package app.detail.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.style.BackgroundColorSpan
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import app.detail.ProjectDetailsUiModel
import app.detail.ReleaseDownloadProgress
import app.detail.ReleaseUiModel
import dev.firebase.appdistribution.R
import java.util.Date
import java.util.Locale
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

/**
 * Takes the owning adapter, whose fragment supplies the context, colours and strings used while
 * binding, and which is notified when a row is toggled.
 */
class ReleaseDataBinder(adapter: ProjectDetailAdapter) : DataBinder(adapter) {
    /**
     * Replaced wholesale by setProjectDetailsModel; bind indexes it directly by position, so it
     * must match the item count the adapter reports.
     */
    private var releasesData: List<ReleaseUiModel> = ArrayList()
    /**
     * A release older than this one gets a downgrade button instead of open or download.
     */
    @JvmField var installedRelease: ReleaseUiModel? = null
    /**
     * bind reads its appRelease to find the tracked row and its appDownloadProgress for state and
     * percent; a row only reflects a change once it is rebound.
     */
    var releaseDownloadProgress = ReleaseDownloadProgress()
    /**
     * Empty means no highlighting and no forced expansion of rows.
     */
    private var searchQuery = ""
    /**
     * Keyed by position + 2; a missing key means not yet decided, and bind may seed it true, while
     * a stored false records a collapse by the user.
     */
    private var releaseExpansionState = SparseBooleanArray()

    @JvmField val releaseActionListeners: HashSet<ReleaseActionListener> = HashSet()

    /**
     * Expansion flags are left alone here, so flags stored for old positions carry over to
     * whatever release now sits at the same position.
     */
    fun setProjectDetailsModel(projectDetailsModel: ProjectDetailsUiModel) {
        releasesData = projectDetailsModel.releaseUiModels
        installedRelease = projectDetailsModel.installedRelease
        searchQuery = projectDetailsModel.searchQuery
    }

    fun clearProjectDetailsModel() {
        // Passes an empty list and empty query, then resets expansion so no stale flags survive
        // into the next model.
        setProjectDetailsModel(ProjectDetailsUiModel(null, emptyList(), "", null, null))
        resetReleaseExpansionState()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReleaseViewHolder(inflate(parent, R.layout.release_row))
    }

    fun itemCount(): Int {
        return releasesData.size
    }

    /**
     * Case-insensitive by lowercasing both strings in the default locale, and highlights only the
     * first match; e.g. text "Beta Build" with query "build" gives matchStart 5 and a span over 5
     * to 10.
     */
    private fun highlightText(text: String): CharSequence {
        if (searchQuery.isNotEmpty()) {
            val matchStart =
                text.lowercase(Locale.getDefault()).indexOf(searchQuery.lowercase(Locale.getDefault()))
            if (matchStart >= 0) {
                val end = matchStart + searchQuery.length
                val spannableText = SpannableStringBuilder(text)
                val bgSpan = BackgroundColorSpan(
                    ContextCompat.getColor(
                        adapter.fragment.requireContext(),
                        R.color.search_highlighted_text
                    )
                )
                spannableText.setSpan(bgSpan, matchStart, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                return spannableText
            }
        }

        return text
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        val releaseViewHolder = holder as ReleaseViewHolder
        // With an empty list the row is hidden and nothing else is bound.
        if (releasesData.isEmpty()) {
            releaseViewHolder.rowLayout.visibility = View.GONE
            return
        } else {
            releaseViewHolder.rowLayout.visibility = View.VISIBLE
        }

        val releaseUiModel = releasesData[position]
        releaseViewHolder.versionInfo.text = highlightText(releaseUiModel.title)

        val context = releaseViewHolder.distributedAt.context
        val distributedAt = releaseViewHolder.distributedAt
        // createdAt is in seconds and Date expects milliseconds, hence the factor 1000.
        val formattedTime = DateFormat.format("MMM d, yyyy h:mm a",
                Date(releaseUiModel.release.createdAt * 1000L)).toString()
        val releaseSize = releaseUiModel.release.fileSize
        val releaseText = if (releaseSize != null) {
            // Units step by 1000, not 1024; e.g. 2,500,000 bytes gives ln ratio 2.13, place 2, and
            // the text 2.5 with MB, while anything under 1000 bytes stays at place 0, B.
            val sizeAbbreviations = listOf("B", "KB", "MB", "GB", "TB", "PB")
            // power of 1000 used for the size unit, capped at the largest unit
            val place = min(
                sizeAbbreviations.size - 1,
                (ln(releaseSize.toDouble()) / ln(1000.0)).toInt()
            )
            // Combines the formatted time and the size string into one line.
            context.resources.getString(
                    R.string.distributed_at,
                    formattedTime,
                    context.resources.getString(R.string.file_size,
                        releaseSize.toFloat().toDouble() / 1000.0.pow(place),
                        sizeAbbreviations[place]
                    )
            )
        } else {
            // Without a known size only the time is shown.
            formattedTime
        }
        distributedAt.text = releaseText
        val latestLabelVisibility = if (releaseUiModel.isLatestRelease) View.VISIBLE else View.GONE
        releaseViewHolder.latestLabel.visibility = latestLabelVisibility
        releaseViewHolder.latestLabelText.visibility = latestLabelVisibility

        val installedVisibility = if (releaseUiModel.isInstalled) View.VISIBLE else View.GONE

        releaseViewHolder.installedLabel.visibility = installedVisibility
        releaseViewHolder.installedLabelText.visibility = installedVisibility

        // The shared label group shows if either label does, so it never appears empty.
        val labelsVisibility = if (releaseUiModel.isInstalled || releaseUiModel.isLatestRelease)
            View.VISIBLE else View.GONE

        releaseViewHolder.labelsGroupView.visibility = labelsVisibility

        // The same value is passed to notifyItemRangeChanged on click, so it must equal this row's
        // adapter position.
        val expansionKey = position + 2 // account for headers
        // Seeds a default only when no key exists, so a row the user has collapsed stays
        // collapsed; tracked, installed, downloaded and latest rows, and every row during a
        // search, open expanded.
        if (releaseExpansionState.indexOfKey(expansionKey) < 0) {
            if (isTrackedRelease(releaseUiModel)
                || releaseUiModel.isInstalled
                || releaseUiModel.isDownloaded
                || releaseUiModel.isLatestRelease
                || searchQuery.isNotEmpty()
            ) {
                releaseExpansionState.put(expansionKey, true)
            }
        }

        // Captured at bind time; the click listener toggles from this value, which holds because
        // every toggle triggers a rebind.
        val wasExpanded = releaseExpansionState[expansionKey, false]
        if (wasExpanded) {
            releaseViewHolder.releaseNotesShort.visibility = View.GONE
            releaseViewHolder.caretDown.visibility = View.GONE
            releaseViewHolder.releaseNotesFull.visibility = View.VISIBLE
            releaseViewHolder.releaseNotesFullIcon.visibility = View.VISIBLE
            releaseViewHolder.caretUp.visibility = View.VISIBLE
        } else {
            releaseViewHolder.releaseNotesShort.visibility = View.VISIBLE
            releaseViewHolder.caretDown.visibility = View.VISIBLE
            releaseViewHolder.releaseNotesFull.visibility = View.GONE
            releaseViewHolder.releaseNotesFullIcon.visibility = View.GONE
            releaseViewHolder.caretUp.visibility = View.GONE
        }

        releaseViewHolder.releaseNotesFull.setHighlightColor(
            ContextCompat.getColor(adapter.fragment.requireContext(),
        R.color.search_highlighted_text)
        )

        val releaseNotes = releaseUiModel.release.releaseNotes.text
        // Both short and full views get the same highlighted notes so switching expansion shows
        // consistent text.
        if (releaseNotes.isNotEmpty()) {
            releaseViewHolder.releaseNotesShort.text = highlightText(releaseNotes)
            releaseViewHolder.releaseNotesFull.text = highlightText(releaseNotes)
            val releaseNotesTextColor = ContextCompat.getColor(adapter.fragment.requireContext(),
                R.color.quantum_black_alpha_87)
            releaseViewHolder.releaseNotesShort.setTextColor(releaseNotesTextColor)
            releaseViewHolder.releaseNotesFull.setTextColor(releaseNotesTextColor)
        } else {
            // The placeholder takes its grey here; real notes take the text colour above.
            val noReleaseNotesTextColor = ContextCompat.getColor(adapter.fragment.requireContext(),
                R.color.quantum_black_alpha_54)
            releaseViewHolder.releaseNotesShort.setText(R.string.no_release_notes)
            releaseViewHolder.releaseNotesShort.setTextColor(noReleaseNotesTextColor)
            releaseViewHolder.releaseNotesFull.setText(R.string.no_release_notes)
            releaseViewHolder.releaseNotesFull.setTextColor(noReleaseNotesTextColor)
        }

        // Stores the flipped flag, then rebinds only this row so its visibility and buttons are
        // recomputed.
        releaseViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                releaseExpansionState.put(expansionKey, !wasExpanded)
                adapter.notifyItemRangeChanged(expansionKey, 1)
            }
        })

        val downloadButton = releaseViewHolder.downloadButton
        val openButton = releaseViewHolder.openButton
        val downgradeButton = releaseViewHolder.downgradeRelease
        // Reset first because views are recycled and may still show another row's button.
        downloadButton.visibility = View.GONE
        openButton.visibility = View.GONE
        downgradeButton.visibility = View.GONE

        // Action buttons show only on expanded rows, and only while no download runs or this row is
        // not the tracked release.
        val showActionButtons = (releaseExpansionState.get(expansionKey, false)
                && (!releaseDownloadProgress.appDownloadProgress.isInProgress
                || !isTrackedRelease(releaseUiModel)))

        // Only one button becomes visible here, chosen by priority: downgrade, then open or
        // install, then download.
        if (showActionButtons) {
            // we have to look at which button is visible
            val canDowngrade = installedRelease != null && releaseUiModel.isOlderThan(installedRelease!!)
            var isOpenButtonVisible = false
            // Enabled only while no download is in progress and either no release is tracked or
            // this row is the tracked one.
            val areActionButtonsEnabled = !(releaseDownloadProgress.appRelease != null
                    && !isTrackedRelease(releaseUiModel))
                    && !releaseDownloadProgress.appDownloadProgress.isInProgress
            if (canDowngrade) {
                downgradeButton.visibility = View.VISIBLE
            } else if (releaseUiModel.isInstalled || releaseUiModel.isDownloaded) {
                openButton.visibility = View.VISIBLE
                isOpenButtonVisible = true
                // A downloaded but not installed release offers install; an installed one offers
                // open.
                if (releaseUiModel.isDownloaded && !releaseUiModel.isInstalled) {
                    openButton.text = adapter.fragment.getString(R.string.install_label)
                } else {
                    openButton.text = adapter.fragment.getString(R.string.detail_open)
                }
            } else {
                downloadButton.visibility = View.VISIBLE
            }
            val actionButton: View
            // The open button is enabled directly, while downgrade and download are
            // ConstraintLayouts whose children must be enabled too.
            if (isOpenButtonVisible) {
                openButton.isEnabled = areActionButtonsEnabled
                actionButton = openButton
            } else if (canDowngrade) {
                setLayoutEnabled(downgradeButton, areActionButtonsEnabled)
                actionButton = downgradeButton
            } else {
                setLayoutEnabled(downloadButton, areActionButtonsEnabled)
                actionButton = downloadButton
            }

            // Set on every bind so a recycled view never keeps a listener holding another row's
            // model.
            actionButton.setOnClickListener(ReleaseClickListener(this, releaseUiModel))
        }

        val downloadingLabel = releaseViewHolder.downloadingLabel
        val downloadSpinner = releaseViewHolder.downloadSpinner
        val downloadProgressBar = releaseViewHolder.downloadProgressBar
        val downloadProgressLabel = releaseViewHolder.downloadProgressLabel
        // Progress shows only on an expanded row that matches the tracked release, and only while
        // its download is in progress.
        val showDownloadProgress = (isTrackedRelease(releaseUiModel)
                && releaseDownloadProgress.appDownloadProgress.isInProgress
                && wasExpanded)

        val appDownloadProgress = releaseDownloadProgress.appDownloadProgress
        // At 0 percent a spinner shows; above 0 the progress bar shows instead, e.g. 40 gives the
        // bar at 40 and no spinner.
        val isProgressZero = appDownloadProgress.progress == 0
        val isProgressPositive = appDownloadProgress.progress > 0
        downloadingLabel.visibility = if (showDownloadProgress) View.VISIBLE else View.GONE
        downloadProgressLabel.visibility = if (showDownloadProgress) View.VISIBLE else View.GONE
        downloadSpinner.visibility = if (showDownloadProgress && isProgressZero) View.VISIBLE else View.GONE
        downloadProgressBar.visibility = if (showDownloadProgress && isProgressPositive) View.VISIBLE else View.GONE
        // Indeterminate while pending and not finished, regardless of the percent.
        downloadProgressBar.isIndeterminate = (appDownloadProgress.isPending
                && !appDownloadProgress.isFinished)
        // Value and label are updated even when hidden, so they are current once the widgets
        // appear.
        downloadProgressBar.progress = appDownloadProgress.progress
        downloadProgressLabel.text = adapter.fragment.getString(R.string.download_progress_text,
            appDownloadProgress.progress)
    }

    /**
     * Walks only the direct children of the layout, not deeper descendants.
     */
    private fun setLayoutEnabled(layout: ConstraintLayout, enabled: Boolean) {
        layout.isEnabled = enabled
        for (child in layout) {
            child.isEnabled = enabled
        }
    }

    /**
     * Compares this row's release id with the release held in releaseDownloadProgress, not
     * with installedRelease.
     */
    private fun isTrackedRelease(release: ReleaseUiModel): Boolean {
        // With no tracked release the right side is null, so this is true only for a row whose
        // externalId is also null.
        return release.release.externalId == releaseDownloadProgress.appRelease?.releaseId
    }

    /**
     * Rows fall back to their default expansion on the next bind, since no keys remain.
     */
    fun resetReleaseExpansionState() {
        releaseExpansionState = SparseBooleanArray()
    }

}

package dev.firebase.appdistribution.project_detail

import com.squareup.moshi.JsonClass
import dev.firebase.appdistribution.project_list.ProjectModel

/** A project with its newest release and the ones before it. */
@JsonClass(generateAdapter = true)
data class ProjectDetailModel(
    @JvmField val project: ProjectModel,
    @JvmField val latestRelease: Release,
    @JvmField val previousReleases: List<Release>
)

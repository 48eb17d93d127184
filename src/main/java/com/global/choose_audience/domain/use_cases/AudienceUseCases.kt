package com.global.choose_audience.domain.use_cases

import com.global.choose_audience.domain.AudienceRepository
import com.global.choose_audience.domain.ui.AudienceItem
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The stored audiences, sorted by name. */
internal class GetLocalAudiencesUseCase(private val repository: AudienceRepository) {
    operator fun invoke(): Single<List<AudienceItem>> = Single.fromCallable { repository.getAudiences() }
}

/** Fetches the BFF's audiences and stores them with the listener's picks. */
internal class FetchAndStoreRemoteAudiencesUseCase(private val repository: AudienceRepository) {
    operator fun invoke(): Completable = repository.fetchAndStoreAudiences()
}

/** Unpicks every audience. */
internal class ResetAudiencesUseCase(private val repository: AudienceRepository) {
    operator fun invoke(): Completable = repository.resetAudiences()
}

/** Whether the listener chose to manage their audiences. */
internal class IsManageAudienceEnabledUseCase(private val repository: AudienceRepository) {
    operator fun invoke(): Boolean = repository.isManageAudienceEnabled
}

internal class SetManageAudienceEnabledUseCase(private val repository: AudienceRepository) {
    operator fun invoke(isEnabled: Boolean): Completable = repository.setManageAudienceEnabled(isEnabled)
}

/**
 * Picks or unpicks one audience. Without the multiple-audience flag only one may be picked, so
 * picking one unpicks the others.
 */
internal class SetEnableAudienceUseCase(
    private val repository: AudienceRepository,
    private val featureFlagProvider: FeatureFlagProvider,
) {
    operator fun invoke(audienceId: String, isEnabled: Boolean): Completable {
        val others = if (isEnabled && !featureFlagProvider.isEnabled(Feature.MULTIPLE_AUDIENCE)) {
            repository.getAudiences().filter { it.isEnabled && it.id != audienceId }
                .map { repository.setAudienceEnabled(it.id, false) }
        } else {
            emptyList()
        }
        return Completable.concat(others).andThen(repository.setAudienceEnabled(audienceId, isEnabled))
    }
}

/**
 * Unpicks every audience when more are picked than the flags allow (the multiple-audience flag
 * went off after several were picked).
 */
internal class ResetAudiencesIfHasConflictUseCase(
    private val repository: AudienceRepository,
    private val featureFlagProvider: FeatureFlagProvider,
) {
    operator fun invoke(): Completable =
        if (!featureFlagProvider.isEnabled(Feature.MULTIPLE_AUDIENCE) && repository.getAudiences().count { it.isEnabled } > 1) {
            repository.resetAudiences()
        } else {
            Completable.complete()
        }
}

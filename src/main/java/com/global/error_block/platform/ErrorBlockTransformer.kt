/*
 * Builds one error block from a backend block DTO for the layout pipeline. The build runs inside a
 * Single, so an exception thrown while reading the DTO becomes an error of that Single. The error
 * is then turned into an empty Optional. The caller therefore always receives a successful Single,
 * holding either the block or nothing.
 */
package com.global.error_block.platform

import com.global.error_block.domain.ErrorBlock
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.getFetchBeforePresentation
import com.global.layout.views.page.block.Block
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Turns an error block of the backend into an [ErrorBlock]. A block that cannot be read is logged
 * and left out of the page.
 */
class ErrorBlockTransformer(
    private val featureFlagService: FeatureFlagProvider,
    private val crashlyticsLogger: ICrashlyticsLogger
) : BlockTransformer<ErrorBlock> {

    /**
     * pageIndex becomes the block's index, which records where the block sits on the page.
     */
    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> =
        Single.fromCallable<Optional<Block>> {
            // The DTO's title fills both header and title. A null subtitle gives an empty
            // description, while the subtitle field keeps the null: a DTO with title "Oops" and no
            // subtitle yields header "Oops", description "" and subtitle null.
            Optional.of(
                ErrorBlock(
                    header = dto.title,
                    description = dto.subtitle.orEmpty(),
                    button = dto.buttonLink,
                    theme = dto.theme,
                    title = dto.title,
                    subtitle = dto.subtitle,
                    identifier = dto.identifier,
                    fetchBeforePresentation = dto.getFetchBeforePresentation(),
                    timestamp = dto.timestamp,
                    dependsOn = dto.dependsOn,
                    index = pageIndex
                )
            )
        }.onErrorReturn {
            // fromCallable runs the construction only on subscription, so only exceptions thrown
            // inside that callable reach this handler.
            crashlyticsLogger.logException(it)
            // Returning an empty Optional instead of an error makes the Single succeed with no
            // block.
            Optional.empty()
        }
}

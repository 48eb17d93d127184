package com.global.layout

import com.global.event_sync.domain.EventMapper
import com.global.event_sync.domain.EventSyncSpec
import com.global.event_sync.domain.EventType
import com.global.event_sync.domain.TopicSpec
import com.global.layout.domain.sync.UpdateBlockDependenciesPullStrategyUseCase
import com.global.layout.domain.sync.UpdateBlockDependenciesUseCase
import com.global.layout.platform.sync.DependencyKeysEventDto
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DependencyKeysTopicSpecFactory : (Scope, ParametersHolder) -> TopicSpec {
    /**
     * Only dependency_key_event is mapped for this topic: Gson turns it into
     * DependencyKeysEventDto for UpdateBlockDependenciesUseCase. It is not pulled before the first
     * poll, and the pull strategy comes from scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TopicSpec =
        TopicSpec(
            topic = "DependencyKeys.Changes",
            isPullBeforeInitMain = false,
            eventSpecs = mapOf(
                EventType(
                    value = "dependency_key_event",
                ) to EventSyncSpec(
                    consumeUseCase = scope.get<UpdateBlockDependenciesUseCase>(),
                    mapper = EventMapper(scope.get<Gson>(), DependencyKeysEventDto::class)
                )
            ),
            pullStrategyUseCase = scope.get<UpdateBlockDependenciesPullStrategyUseCase>()

        )
}

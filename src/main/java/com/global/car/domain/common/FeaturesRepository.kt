/*
 * Supplies top-level features and, by parent id, their sections, each as a Single.
 */
package com.global.car.domain.common

import com.global.car.data.children.Section
import com.global.car.data.root.Feature
import io.reactivex.rxjava3.core.Single

interface FeaturesRepository {
    fun getFeatures(): Single<List<Feature>>
    fun getChildrenByParentId(parentId: String): Single<List<Section>>
}

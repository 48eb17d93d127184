package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A feature page of the backend (a page of blocks), addressed by its path.
 */
class FeatureLink(featureUrl: String = "") : Link(featureUrl), Serializable

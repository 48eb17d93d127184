package com.sylerio.guacamole.main.views

import androidx.fragment.app.Fragment
import com.global.navigation.links.SectionLink

/**
 * Builds the root fragment of a main section.
 */
interface MainFragmentFactory {
    fun create(link: SectionLink): Fragment
}

package com.global.navigation.deeplink

import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import io.reactivex.rxjava3.core.Single

interface DeepLinkRepo {
    /**
     * What the web address [url] opens in the app.
     */
    fun resolve(url: String): Single<UniversalLinkInfo>
}

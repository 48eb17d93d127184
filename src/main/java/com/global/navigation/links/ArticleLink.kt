package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A news article shown in the app's web view. shareableArticleHref is the public address shared
 * with other apps; it is the article's own address unless the full link says otherwise.
 */
class ArticleLink(
    newsTitle: String = "",
    newsUrl: String = "",
    val shareableArticleHref: String = newsUrl
) : Link(newsUrl), Serializable {
    val title: String = newsTitle
}

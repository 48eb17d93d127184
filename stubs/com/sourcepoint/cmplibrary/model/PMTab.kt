// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the privacy manager tab
// to open.
package com.sourcepoint.cmplibrary.model

enum class PMTab { PURPOSES }

// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: what the user did in a
// consent view.
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType { SHOW_OPTIONS, PM_DISMISS }

// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the campaign environment.
package com.sourcepoint.cmplibrary.data.network.util

enum class CampaignsEnv { PUBLIC }

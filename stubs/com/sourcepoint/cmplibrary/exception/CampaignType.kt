// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the kind of campaign.
package com.sourcepoint.cmplibrary.exception

enum class CampaignType { GDPR }

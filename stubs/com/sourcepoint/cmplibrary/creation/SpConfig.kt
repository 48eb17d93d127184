// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the consent
// configuration and the `config { }` builder that makes it.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam

class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val campaignsEnv: CampaignsEnv,
    val campaigns: Map<CampaignType, List<TargetingParam>>
)

class SpConfigDataBuilder {
    private var accountId = 0
    private var propertyName = ""
    private var campaignsEnv = CampaignsEnv.PUBLIC
    private val campaigns = mutableMapOf<CampaignType, List<TargetingParam>>()

    fun setAccountId(accountId: Int) { this.accountId = accountId }

    fun setPropertyName(propertyName: String) { this.propertyName = propertyName }

    fun setCampaignsEnv(campaignsEnv: CampaignsEnv) { this.campaignsEnv = campaignsEnv }

    fun addCampaign(campaignType: CampaignType, params: List<TargetingParam>) { campaigns[campaignType] = params }

    fun build() = SpConfig(accountId, propertyName, campaignsEnv, campaigns.toMap())
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()

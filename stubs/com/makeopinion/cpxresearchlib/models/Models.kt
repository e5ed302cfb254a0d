// Stand-in for the CPX Research SDK models (com.makeopinion.cpxresearchlib.models), called members only.
package com.makeopinion.cpxresearchlib.models

class CPXConfiguration(val appId: String, val userId: String)

class SurveyModel(val surveys: List<SurveyItem>?)

class SurveyItem(
    val id: String,
    val loi: Int,
    val payout: String,
    val payoutOriginal: String?,
    val conversionRate: Double,
)

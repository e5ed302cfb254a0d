// Stand-in for the CPX Research SDK (com.makeopinion.cpxresearchlib): surveys come from stubs/data/cpx_surveys.json,
// opened surveys are recorded in openedSurveys.
package com.makeopinion.cpxresearchlib

import android.app.Activity
import com.makeopinion.cpxresearchlib.models.CPXConfiguration
import com.makeopinion.cpxresearchlib.models.SurveyItem
import com.makeopinion.cpxresearchlib.models.SurveyModel
import org.json.JSONArray

class CPXResearch {
    val openedSurveys = mutableListOf<String>()

    fun requestSurveysFromApi(configuration: CPXConfiguration, params: Map<String, String>?, callback: SurveysCallback) {
        try {
            // The configuration and params are ignored here, whereas the real SDK requests surveys
            // from its server with them.
            val text = CPXResearch::class.java.getResourceAsStream("/stubs/cpx_surveys.json")!!.bufferedReader().readText()
            val array = JSONArray(text)
            val surveys = (0 until array.length()).map { i ->
                array.getJSONObject(i).run {
                    SurveyItem(getString("id"), getInt("loi"), getString("payout"), optString("payout_original", null), getDouble("conversion_rate"))
                }
            }
            callback.onSuccess(SurveyModel(surveys))
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

    fun openSurvey(activity: Activity, surveyId: String) {
        openedSurveys += surveyId
    }
}

interface SurveysCallback {
    fun onSuccess(model: SurveyModel)
    fun onFailure(error: Throwable)
}

/*
 * Maps each survey in a survey model to a survey offer, giving an empty list when the model has no
 * survey list.
 */
package viewmodel

import com.dorvotia.features.main_feature.presentation.MainFeatureViewModel
import com.makeopinion.cpxresearchlib.models.SurveyModel
import offers.SurveyOffer

private suspend fun MainFeatureViewModel.getWrappedSurveyItems(surveyModel: SurveyModel): List<SurveyOffer> {
  return surveyModel.surveys?.map { surveyItem ->
    buildSurveyOffer(surveyItem)
  } ?: emptyList()
}

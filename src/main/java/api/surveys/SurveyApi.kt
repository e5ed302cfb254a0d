/*
 * Declares a Retrofit endpoint that sends a leave reason as the body to a survey path built from
 * network and survey ids.
 */
package api.surveys

import retrofit2.http.Body
import retrofit2.http.Path
import unnamed.SurveyModels
import vp.b
import xp.o_2

interface SurveyApi {

    @o_2("client/networks/{networkId}/surveys/{surveyId}/leave")
    fun leaveSurvey(
        @Path("networkId") networkId: String,
        @Path("surveyId") surveyId: String,
        @Body leaveReason: SurveyModels.LeaveReason
    ): b<SurveyModels.ApiResponse<Unit>>
}

/*
 * Builds one SurveyApi client at construction, from a REST builder with a fixed base URL, an HTTP
 * client whose interceptor adds the token and user id, and a JSON converter.
 */
package unnamed

import api.surveys.SurveyApi
import converter.JsonConverterFactory
import http.HttpClient
import json.JsonMapper
import rest.RestClient

class ApiServiceHolder(token: String, userId: String) {

    val service: SurveyApi

    init {
        val builder = RestClient.Builder()
        builder.baseUrl("https://api.surveykit.example/v1/")
        val clientBuilder = HttpClient.Builder()
        clientBuilder.interceptors.add(AuthHeaderInterceptor(token, userId))
        builder.client(HttpClient(clientBuilder))
        builder.converterFactories.add(JsonConverterFactory(JsonMapper()))

        service = builder.build().create(SurveyApi::class.java)
    }

}

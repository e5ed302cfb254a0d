/*
 * The rate-us screen's one-off outcomes: close, open the store, or feedback sent.
 */
package com.dorvotia.features.rate_us.presentation

enum class RateUsEvent { CLOSE, OPEN_GOOGLE_PLAY, FEEDBACK_SENT }

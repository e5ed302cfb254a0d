package com.dorvotia.features.rate_us.presentation

/** The feedback field's text changed (sent by FeedbackTextWatcher). */
class FeedbackTextChanged(val text: String?)

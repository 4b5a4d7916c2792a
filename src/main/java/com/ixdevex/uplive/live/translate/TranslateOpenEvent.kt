/*
 * Event telling SpeechRecognizerDelegate to start or stop recognition for a listener.
 */
package com.ixdevex.uplive.live.translate

import com.ixdevex.pptranslate.TranslateResultListener

data class TranslateOpenEvent(val translateManager: TranslateResultListener?, val open: Boolean)

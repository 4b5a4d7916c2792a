package com.ixdevex.uplive.chat.chat.adapter

import android.graphics.drawable.AnimationDrawable
import com.ixdevex.uplive.chat.chat.listeners.ANIM_KEY
import com.ixdevex.uplive.chat.model.BaseChatModel
import unnamed.AudioPlayer

/**
 * Plays the bubble animation while a voice message plays; when it stops (finished, stopped or
 * failed) the animating bubble gets its idle icon back and no message counts as playing.
 */
class AudioPlayCallback(
    private val anim: AnimationDrawable,
    private val holder: ChatAudioHolder,
    private val data: BaseChatModel
) : AudioPlayer.PlayCallback {

    override fun onStart() {
        holder.adapter.mAnimView?.post { anim.start() }
    }

    override fun onStop() {
        val view = holder.adapter.mAnimView ?: return
        view.post {
            anim.stop()
            if (holder.adapter.mAnimView === view) {
                view.setBackgroundResource(holder.getBgResId(ChatAudioHolder.TYPE_PIC_DEFAULT, data, view.tag as? Boolean ?: holder.isLeft()))
                holder.adapter.mAnimView = null
                ANIM_KEY = null
            }
        }
    }
}

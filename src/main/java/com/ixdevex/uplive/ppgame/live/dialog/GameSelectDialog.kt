package com.ixdevex.uplive.ppgame.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment
import unnamed.GameMode

/** Lists the room modes the app supports; picking one starts a match into a room of that mode. */
class GameSelectDialog(private val fragment: LiveListBaseFragment, context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modes = GameMode.GameModeRegistry.list
        setContentView(ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, modes.map { it.loadName() })
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                fragment.startMatch(modes[position].modeType())
            }
        })
    }
}

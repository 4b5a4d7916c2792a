package unnamed

/** Taps on the medal slots of the edit page: replace the slot's medal, or take it off. */
interface MedalEditListener {
    fun onUpdateMedalItem(position: Int)

    fun onDeleteMedalItem(position: Int)
}

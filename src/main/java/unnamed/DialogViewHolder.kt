package unnamed

/** The dialog view holder BaseDialogFragment hands to onBindViewHolder (see ViewHolder). */
typealias DialogViewHolder = ViewHolder

package unnamed

import com.ixdevex.uplive.sharkhome.dialog.SharkHomeDialogInterface

/** A home pop-up dialog (gift packs, first recharge, congratulations): SharkHomeDialogInterface under the names these dialogs use. */
typealias PacksDialog<T> = SharkHomeDialogInterface<T>

typealias RechargeDialog<T> = SharkHomeDialogInterface<T>

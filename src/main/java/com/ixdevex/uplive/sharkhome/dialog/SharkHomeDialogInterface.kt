/*
 * Contract for home dialogs: show them with typed data plus a visibility callback, and dismiss
 * them.
 */
package com.ixdevex.uplive.sharkhome.dialog

interface SharkHomeDialogInterface<T> {

    /**
     * 关闭弹窗
     */
    fun dismissDialog()

    fun showDialog(data: T, isThereABulletBoxDisplayed: ((Boolean) -> Unit))
}

package unnamed

/** Answer of a runtime permission request: all granted, or the permissions still missing and whether to explain each. */
interface PermissionApplyCallback {
    fun onPermissionApplySuccess()

    fun onPermissionApplyFailure(notGrantedPermissions: MutableList<String>, shouldShowRequestPermissions: MutableList<Boolean>)
}

package unnamed

/**
 * @Description 鲨鱼首页弹窗事件
 */
data class SharkHomeDialogEvent<T>(var type: Int, var data: T, var isAuto: Boolean = false)

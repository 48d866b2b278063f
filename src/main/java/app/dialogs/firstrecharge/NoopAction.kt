package app.dialogs.firstrecharge

//region 对外暴露函数
/**
 * 通用的空操作（no-op）定义。
 * 用于简化调用。
 */
object NoopAction {
    /** 空操作（no-op）lambda */
    val EMPTY: () -> Unit = {}
}
//endregion

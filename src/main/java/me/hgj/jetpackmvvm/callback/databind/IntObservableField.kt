package me.hgj.jetpackmvvm.callback.databind

/**
 * 不会为 null 的 Int 字段
 */
class IntObservableField(private var value: Int = 0) {

    fun get(): Int = value

    fun set(value: Int) {
        this.value = value
    }
}

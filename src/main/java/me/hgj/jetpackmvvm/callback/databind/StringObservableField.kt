package me.hgj.jetpackmvvm.callback.databind

/**
 * 不会为 null 的 String 字段
 */
class StringObservableField(private var value: String = "") {

    fun get(): String = value

    fun set(value: String) {
        this.value = value
    }
}

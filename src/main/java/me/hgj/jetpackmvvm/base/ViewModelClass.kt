/*
 * Finds the ViewModel class a page names in its generic superclass, so the base pages can create
 * it by reflection; throws IllegalStateException when no level of the hierarchy names one.
 */
package me.hgj.jetpackmvvm.base

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * 沿父类向上找第一个写明了 BaseViewModel 子类的泛型参数（Hilt_X 这类中间类也能找到）
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> findViewModelClass(start: Class<*>): Class<VM> {
    var clazz: Class<*>? = start
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                // Type variables such as VM map to null, so a level that only passes its own type
                // parameter on is skipped and the search moves up.
                val argClass = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (argClass != null && BaseViewModel::class.java.isAssignableFrom(argClass)) {
                    return argClass as Class<VM>
                }
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalStateException("${start.name} 没有指定 BaseViewModel 泛型参数")
}

/*
 * Connects requests to screens: request() runs a suspend call returning BaseResponse on the main
 * thread in viewModelScope, and runRequest turns it into either the data or an AppException. One
 * form writes Loading, then Success or Error, into a MutableLiveData that a page passes to
 * parseState, which opens the loading dialog on Loading and closes it before calling back. The
 * other form calls back directly and toggles the dialog through loadingChange.
 */
package me.hgj.jetpackmvvm.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.util.LogHelper

private const val DEFAULT_LOADING_MESSAGE = "请求网络中..."

/**
 * 在 Fragment 中处理请求状态：Loading 显示加载框，Success/Error 关闭加载框后回调
 */
fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T?>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    dispatchState(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError)
}

/**
 * 同上，参数名为 success/error 的写法；不是 BaseVmFragment 时不处理加载框
 */
fun <T> Fragment.parseState(
    resultState: ResultState<T?>,
    success: (T) -> Unit,
    error: ((AppException) -> Unit)? = null
) {
    val base = this as? BaseVmFragment<*>
    // For a plain Fragment both loading lambdas do nothing and only the callbacks run.
    dispatchState(resultState, { base?.showLoading(it) }, { base?.dismissLoading() }, success, error)
}

/**
 * 在 Activity 中处理请求状态
 */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T?>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    dispatchState(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError)
}

@Suppress("UNCHECKED_CAST")
private fun <T> dispatchState(
    resultState: ResultState<T?>,
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)?
) {
    // Success and Error always dismiss, even when no Loading was sent because isShowDialog was
    // false; with onError null, an Error only closes the dialog.
    when (resultState) {
        is ResultState.Loading -> showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            dismissLoading()
            //服务器可能返回空的 data，原样交给调用方
            onSuccess(resultState.data as T)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * 发起请求，把 Loading/Success/Error 依次放进 resultState。
 * Both request forms start on the main thread's next turn, so even an answer that is back at once reaches a page
 * only after the page has registered its observers (initView, then createObserver, in the same turn).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    return viewModelScope.launch(Dispatchers.Main) {
        if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
        // The cast holds because runRequest only produces failures carrying an AppException.
        resultState.value = runRequest(block).fold(
            { ResultState.Success(it) },
            { ResultState.Error(it as AppException) }
        )
    }
}

/**
 * 发起请求，结果直接回调；isShowDialog 时通过 loadingChange 显示/关闭加载框
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    return viewModelScope.launch(Dispatchers.Main) {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        val result = runRequest(block)
        // Closed before the callback runs, so a dialog the callback opens is not closed by this
        // request.
        if (isShowDialog) loadingChange.dismissDialog.value = true
        result.fold(onSuccess) { onError(it as AppException) }
    }
}

/**
 * 最后一个参数是错误回调的写法：request(block, onSuccess) { error -> }
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit
): Job = request(block, onSuccess, onError, false, DEFAULT_LOADING_MESSAGE)

/**
 * 执行请求：isSucces() 时成功并带上 data，否则失败并带上 AppException
 */
private suspend fun <T> runRequest(block: suspend () -> BaseResponse<T>): Result<T> {
    return try {
        val response = block()
        // Example: a response whose isSucces() is false with code 1001 becomes AppException(1001,
        // its message), then ResultState.Error or onError.
        if (response.isSucces()) {
            Result.success(response.getResponseData())
        } else {
            Result.failure(AppException(response.getResponseCode(), response.getResponseMsg()))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        LogHelper.warnInfo("request failed: $e")
        // Any other failure, such as an I/O or parsing error, becomes errCode -1 with a fixed
        // prompt, its message kept in errorLog and the exception as cause.
        Result.failure(AppException(-1, "网络连接异常，请稍后重试", e.message, e))
    }
}

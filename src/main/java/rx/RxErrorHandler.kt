package rx

import com.blankj.utilcode.util.LogUtils
import io.reactivex.rxjava3.functions.Consumer

/** RxJava's global error handler: an undeliverable error is logged instead of crashing the app. */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) = LogUtils.d("RxJava error: $t")
}

// Stand-in for androidx.work:work-rxjava2, which the registry serves only at 2.11.2: that version
// pins work-runtime 2.11.2, which needs a newer Room than the checked-in Room code. A worker whose
// work is an RxJava 2 Single, run on the worker's background executor.
package androidx.work

import android.content.Context
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class RxWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    abstract fun createWork(): Single<Result>

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        val disposable = createWork()
            .subscribeOn(Schedulers.from(backgroundExecutor))
            .subscribe({ future.set(it) }, { future.setException(it) })
        future.addListener({ if (future.isCancelled) disposable.dispose() }, backgroundExecutor)
        return future
    }
}

// Stand-in for room-rxjava3, which the registry does not serve: only the members the checked-in
// *_Impl DAOs call.
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Streams over Room queries. A stream runs its query once on subscription and again each time the
 * database's InvalidationTracker reports a change to one of the given tables. Queries run on the
 * database's query executor (its transaction executor when inTransaction is set); a query that
 * gives null emits nothing.
 */
public final class RxRoom {
    private static final Object TICK = new Object();

    private RxRoom() {
    }

    @NonNull
    public static <T> Flowable<T> createFlowable(@NonNull RoomDatabase database, boolean inTransaction,
            @NonNull String[] tableNames, @NonNull Callable<T> callable) {
        Scheduler scheduler = scheduler(database, inTransaction);
        Maybe<T> query = Maybe.fromCallable(callable);
        return Flowable.<Object>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(TICK);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(TICK);
        }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(tick -> query);
    }

    @NonNull
    public static <T> Observable<T> createObservable(@NonNull RoomDatabase database, boolean inTransaction,
            @NonNull String[] tableNames, @NonNull Callable<T> callable) {
        return createFlowable(database, inTransaction, tableNames, callable).toObservable();
    }

    /**
     * Runs the query on each subscription, on the subscriber's scheduler. An exception from the
     * query, such as EmptyResultSetException, ends the Single with that error.
     */
    @NonNull
    public static <T> Single<T> createSingle(@NonNull Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    private static Scheduler scheduler(RoomDatabase database, boolean inTransaction) {
        return Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    }
}

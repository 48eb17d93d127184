/*
 * Mockito helpers for tests of code whose streams pass through RxJava 2 error and retry handlers.
 * They mirror the RxJava 2 helpers of ErrorHandlerUtil, but take Rx Consumer callbacks, whose
 * accept may throw checked exceptions, so the test helpers declare throws Throwable. The mock
 * helpers stub handleErrorsObservable or handleWithConnectivityAndBackoff. The test helpers
 * install a stub, run the trigger, push an error and then a result, and check the counts of the
 * onNext, showError and showLoading calls.
 */
package com.global.guacamole.utils;

import com.global.corecontracts.error.rx2.IErrorHandler;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.utils.rx.ValueError;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.mockito.verification.VerificationMode;

import static com.global.guacamole.utils.rx.ValueErrorKt.of;
import static com.global.guacamole.utils.rx.ValueErrorKt.ofError;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.when;

public class ErrorHandlerUtil2 {

  public static void mockWithoutErrors(IErrorHandler errorHandler) {
    when(errorHandler.handleErrorsObservable(any(), any())).thenReturn(observable -> observable);
  }

  public static void mockWithoutRetry(IRetryHandler retryHandler) {
    // Each item, a Throwable, is flatMapped into Observable.error, so the first error is passed on
    // as a terminal error and no retry happens.
    when(retryHandler.handleWithConnectivityAndBackoff()).thenReturn(observable ->
            observable.flatMap(Observable::error)
    );
  }

  /**
   * The returned subject is shared by every transformer this stub hands out; one onNext on it
   * resubscribes every stream that took one.
   */
  public static Subject mockWithDataError(IErrorHandler errorHandler) {
    Subject errorSubject = PublishSubject.create();
    doAnswer(invocation -> {
      // Argument index 1 is the data-error callback here; mockWithConnectionError uses index 0.
      Consumer<Throwable> action1 = invocation.getArgument(1);
      // retryWhen does not look at the errors stream; upstream is resubscribed only when
      // errorSubject emits.
      return (ObservableTransformer<Object, Object>) observable -> observable.doOnError(action1).retryWhen(errors -> errorSubject);
    }).when(errorHandler).handleErrorsObservable(any(), any());

    return errorSubject;
  }

  public static Subject mockWithConnectionError(IErrorHandler errorHandler) {
    Subject errorSubject = PublishSubject.create();
    doAnswer(invocation -> {
      Consumer<Throwable> action1 = invocation.getArgument(0);
      return (ObservableTransformer<Object, Object>) observable -> observable.doOnError(action1).retryWhen(errors -> errorSubject);
    }).when(errorHandler).handleErrorsObservable(any(), any());

    return errorSubject;
  }

  /**
   * Stubbing before trigger.run() matters, because a handleErrorsObservable call made before it
   * would get Mockito's default answer.
   */
  public static <T> void testDataErrorWithRetry(
          IErrorHandler errorHandler,
          Runnable trigger,
          PublishSubject<ValueError<T>> data,
          Consumer<VerificationMode> onNext,
          Consumer<VerificationMode> showError,
          Consumer<VerificationMode> showLoading,
          T result,
          int showLoadingTimes
  ) throws Throwable {
    Subject errorSubject = mockWithDataError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.accept(never());
    // showLoadingTimes sets the expected showError count; for example, with 1 the second check
    // after the retry proves no further showError call, since Mockito counts cumulatively.
    showError.accept(times(showLoadingTimes));
    showLoading.accept(never());


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.accept(times(1));
    showError.accept(times(showLoadingTimes));
    showLoading.accept(never());
  }

  /**
   * Connection-error path: showLoading is expected showLoadingTimes times and showError never,
   * with one onNext after errorSubject triggers the resubscription.
   */
  public static <T> void testNetworkErrorWithRetry(
          IErrorHandler errorHandler,
          Runnable trigger,
          io.reactivex.subjects.PublishSubject<ValueError<T>> data,
          Consumer<VerificationMode> onNext,
          Consumer<VerificationMode> showError,
          Consumer<VerificationMode> showLoading,
          T result,
          int showLoadingTimes
  ) throws Throwable {
    io.reactivex.subjects.Subject errorSubject = mockWithConnectionError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.accept(never());
    showError.accept(never());
    showLoading.accept(times(showLoadingTimes));


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.accept(times(1));
    showError.accept(never());
    showLoading.accept(times(showLoadingTimes));
  }

  /**
   * reset drops earlier stubs on retryHandler. The new transformer flags any item, drops the exact
   * throwable raised below and calls fail() for anything else, so the assertion confirms the error
   * reached the retry stream.
   */
  public static void onError_triggersRetry(IRetryHandler retryHandler, Runnable trigger,
                                           Subject subject, Consumer<VerificationMode> repository) throws Throwable {
    AtomicBoolean hasEmitted = new AtomicBoolean(false);
    Throwable throwable = new Throwable();
    reset(retryHandler);

    when(retryHandler.handleWithConnectivityAndBackoff()).thenReturn(
            observable -> observable
                    .doOnNext(it -> hasEmitted.set(true))
                    .filter(it -> it != throwable)
                    .doOnNext(it -> {
                      fail();
                    })
    );

    trigger.run();
    repository.accept(times(1));

    // This must come after trigger.run() and the repository check, so that the stream built by the
    // trigger is the one receiving the error.
    subject.onError(throwable);

    assertTrue(hasEmitted.get());
  }

}

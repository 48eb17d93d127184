/*
 * Mockito helpers for tests of code that routes reactive streams through error and retry handlers,
 * in RxJava 1 and RxJava 2 forms chosen by overload. The mock helpers stub a handler so its
 * transformer either passes items through unchanged, or runs the matching error callback and then
 * resubscribes each time a returned subject emits. The test helpers install such a stub, run the
 * trigger, push an error and then a value into the data subject, and check callback counts through
 * the given verification actions. The retry helpers instead check that an error raised on the
 * subject reaches the retry handler's stream.
 */
package com.global.guacamole.utils;

import com.global.corecontracts.error.rx.IErrorHandler;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.guacamole.utils.rx.ValueError;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.mockito.verification.VerificationMode;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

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

public class ErrorHandlerUtil {

  /**
   * RX1
   **/
  public static void mockWithoutErrors(IErrorHandler errorHandler) {
    // The identity transformer leaves the stream untouched, so neither error callback is reached
    // through this stub.
    when(errorHandler.handleErrors(any(), any())).thenReturn(observable -> observable);
  }

  public static void mockWithoutRetry(IRetryHandler retryHandler) {
    // The returned observable never emits and never terminates, so nothing it drives is ever
    // resubscribed.
    when(retryHandler.call(any())).thenReturn(Observable.never());
  }

  /**
   * RX2
   **/
  public static void mockWithoutErrors(com.global.corecontracts.error.rx2.IErrorHandler errorHandler) {
    when(errorHandler.handleErrorsObservable(any(), any())).thenReturn(observable -> observable);
  }

  public static void mockWithoutRetry(com.global.corecontracts.error.rx2.IRetryHandler retryHandler) {
    // Each item reaching this transformer is a Throwable; flatMap turns it into Observable.error,
    // so the first error is passed on as a terminal error and no retry happens.
    when(retryHandler.handleWithConnectivityAndBackoff()).thenReturn(observable ->
            observable.flatMap(io.reactivex.Observable::error)
    );
  }

  /**
   * One subject serves every handleErrors call made under this stub, so a single onNext on it
   * resubscribes every stream that took this transformer.
   */
  public static Subject mockWithDataError(IErrorHandler errorHandler) {
    Subject errorSubject = PublishSubject.create();
    doAnswer(invocation -> {
      // Index 1 selects the second handleErrors argument, which this helper treats as the
      // data-error callback; mockWithConnectionError takes index 0 instead.
      Action1<Throwable> action1 = invocation.getArgument(1);
      // retryWhen ignores the errors stream and resubscribes upstream on each item from
      // errorSubject; if errorSubject completes, the stream completes.
      return (Observable.Transformer<Object, Object>) observable -> observable.doOnError(action1).retryWhen(errors -> errorSubject);
    }).when(errorHandler).handleErrors(any(), any());

    return errorSubject;
  }

  public static Subject mockWithConnectionError(IErrorHandler errorHandler) {
    Subject errorSubject = PublishSubject.create();
    doAnswer(invocation -> {
      Action1<Throwable> action1 = invocation.getArgument(0);
      return (Observable.Transformer<Object, Object>) observable -> observable.doOnError(action1).retryWhen(errors -> errorSubject);
    }).when(errorHandler).handleErrors(any(), any());

    return errorSubject;
  }

  /**
   * Same pattern as the RxJava 1 version, but it stubs handleErrorsObservable and returns RxJava 2
   * types.
   */
  public static io.reactivex.subjects.Subject mockWithDataError(com.global.corecontracts.error.rx2.IErrorHandler errorHandler) {
    io.reactivex.subjects.Subject errorSubject = io.reactivex.subjects.PublishSubject.create();
    doAnswer(invocation -> {
      Consumer<Throwable> action1 = invocation.getArgument(1);
      return (ObservableTransformer<Object, Object>) observable -> observable.doOnError(action1).retryWhen(errors -> errorSubject);
    }).when(errorHandler).handleErrorsObservable(any(), any());

    return errorSubject;
  }

  public static io.reactivex.subjects.Subject mockWithConnectionError(com.global.corecontracts.error.rx2.IErrorHandler errorHandler) {
    io.reactivex.subjects.Subject errorSubject = io.reactivex.subjects.PublishSubject.create();
    doAnswer(invocation -> {
      Consumer<Throwable> action1 = invocation.getArgument(0);
      return (ObservableTransformer<Object, Object>) observable -> observable.doOnError(action1).retryWhen(errors -> errorSubject);
    }).when(errorHandler).handleErrorsObservable(any(), any());

    return errorSubject;
  }

  /**
   * Expects the data-error path: showError once after the error, then exactly one onNext after the
   * retry, with showLoading never called.
   */
  public static <T> void testDataErrorWithRetry(
          IErrorHandler errorHandler,
          Runnable trigger,
          PublishSubject<ValueError<T>> data,
          Action1<VerificationMode> onNext,
          Action1<VerificationMode> showError,
          Action1<VerificationMode> showLoading,
          T result
  ) {
    // Stubbing has to come before trigger.run(), so any handleErrors call made by the trigger gets
    // the retrying transformer and not Mockito's default answer.
    Subject errorSubject = mockWithDataError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.call(never());
    // Only the callback at argument 1 is wired to the error, so showError is expected while
    // showLoading stays at zero.
    showError.call(times(1));
    showLoading.call(never());


    // Emitting on errorSubject resubscribes upstream; the result pushed next should then reach
    // onNext.
    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.call(times(1));
    // Mockito counts calls from the start, so checking times(1) again shows showError was not
    // called after the retry.
    showError.call(times(1));
    showLoading.call(never());
  }

  public static <T> void testDataErrorWithRetry(
          com.global.corecontracts.error.rx2.IErrorHandler errorHandler,
          Runnable trigger,
          PublishSubject<ValueError<T>> data,
          Action1<VerificationMode> onNext,
          Action1<VerificationMode> showError,
          Action1<VerificationMode> showLoading,
          T result
  ) {
    io.reactivex.subjects.Subject errorSubject = mockWithDataError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.call(never());
    showError.call(times(1));
    showLoading.call(never());


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.call(times(1));
    showError.call(times(1));
    showLoading.call(never());
  }

  /**
   * Takes an RxJava 3 data subject and an expected showError count; times(times) compiles because
   * Java keeps method and variable names apart.
   */
  public static <T> void testDataErrorWithRetry(
          com.global.corecontracts.error.rx2.IErrorHandler errorHandler,
          Runnable trigger,
          io.reactivex.rxjava3.subjects.PublishSubject<ValueError<T>> data,
          Action1<VerificationMode> onNext,
          Action1<VerificationMode> showError,
          Action1<VerificationMode> showLoading,
          T result,
          int times
  ) {
    io.reactivex.subjects.Subject errorSubject = mockWithDataError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.call(never());
    showError.call(times(times));
    showLoading.call(never());


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.call(times(1));
    showError.call(times(times));
    showLoading.call(never());
  }

  /**
   * Mirrors testDataErrorWithRetry, but uses the connection-error stub, so showLoading is expected
   * and showError never; times sets the showLoading count.
   */
  public static <T> void testNetworkErrorWithRetry(
          IErrorHandler errorHandler,
          Runnable trigger,
          PublishSubject<ValueError<T>> data,
          Action1<VerificationMode> onNext,
          Action1<VerificationMode> showError,
          Action1<VerificationMode> showLoading,
          T result,
          int times
  ) {
    Subject errorSubject = mockWithConnectionError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.call(never());
    showError.call(never());
    // With times = 2, showLoading must have been called exactly twice by this point, and still
    // twice after the retry.
    showLoading.call(times(times));


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.call(times(1));
    showError.call(never());
    showLoading.call(times(times));
  }


  public static <T> void testNetworkErrorWithRetry(
          com.global.corecontracts.error.rx2.IErrorHandler errorHandler,
          Runnable trigger,
          PublishSubject<ValueError<T>> data,
          Action1<VerificationMode> onNext,
          Action1<VerificationMode> showError,
          Action1<VerificationMode> showLoading,
          T result
  ) {
    io.reactivex.subjects.Subject errorSubject = mockWithConnectionError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.call(never());
    showError.call(never());
    showLoading.call(times(1));


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.call(times(1));
    showError.call(never());
    showLoading.call(times(1));
  }

  public static <T> void testNetworkErrorWithRetry(
          com.global.corecontracts.error.rx2.IErrorHandler errorHandler,
          Runnable trigger,
          io.reactivex.rxjava3.subjects.PublishSubject<ValueError<T>> data,
          Action1<VerificationMode> onNext,
          Action1<VerificationMode> showError,
          Action1<VerificationMode> showLoading,
          T result,
          int times
  ) {
    io.reactivex.subjects.Subject errorSubject = mockWithConnectionError(errorHandler);

    trigger.run();

    data.onNext(ofError(new Throwable()));

    onNext.call(never());
    showError.call(never());
    showLoading.call(times(times));


    errorSubject.onNext(new Object());
    data.onNext(of(result));

    onNext.call(times(1));
    showError.call(never());
    showLoading.call(times(times));
  }

  /**
   * Checks that an error raised on subject reaches the stream passed to retryHandler.call, and
   * that only that exact Throwable arrives there.
   */
  public static void onError_triggersRetry(IRetryHandler retryHandler, Runnable trigger,
                                           Subject subject, Action1<VerificationMode> repository) {
    // AtomicBoolean gives the lambdas a mutable flag, since captured locals must be effectively
    // final.
    AtomicBoolean hasEmitted = new AtomicBoolean(false);
    Throwable throwable = new Throwable();
    // reset clears earlier stubs such as mockWithoutRetry, so the stub below is the one that
    // answers.
    reset(retryHandler);

    // The argument is cast to an RxJava 1 Observable; every item sets the flag, the expected
    // throwable is filtered out, and any other item calls fail(), so the returned observable emits
    // nothing for the expected error.
    when(retryHandler.call(any())).then(
            invocation -> Observable.class.cast(invocation.getArgument(0))
                    .doOnNext(it -> hasEmitted.set(true))
                    .filter(it -> it != throwable)
                    .doOnNext(it -> {
                      fail();
                    })
    );

    trigger.run();
    repository.call(times(1));

    // Throwing this exact instance lets the identity check in filter tell it apart from any other
    // error.
    subject.onError(throwable);

    // Fails if the error never reached the retry handler's stream.
    assertTrue(hasEmitted.get());
  }

  /**
   * RxJava 2 form: the stub returns a transformer rather than reading the call argument, and
   * applies the same flag, filter and fail chain to whatever stream it is composed on.
   */
  public static void onError_triggersRetry(com.global.corecontracts.error.rx2.IRetryHandler retryHandler,
                                           Runnable trigger,
                                           Subject subject,
                                           Action1<VerificationMode> repository) {
    AtomicBoolean hasEmitted = new AtomicBoolean(false);
    Throwable throwable = new Throwable();
    reset(retryHandler);

    when(retryHandler.handleWithConnectivityAndBackoff()).thenReturn(
            observable -> observable
                    .doOnNext(it -> hasEmitted.set(true))
                    .filter(it -> it != throwable)
                    .doOnNext(it -> {
                      fail();})
    );

    trigger.run();
    repository.call(times(1));

    subject.onError(throwable);

    assertTrue(hasEmitted.get());
  }
}

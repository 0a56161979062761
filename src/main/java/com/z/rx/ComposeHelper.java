/*
 * Builds RxJava 1 transformers that wrap a network Observable of result beans: almost all run the
 * upstream on the io scheduler and deliver on the Android main thread, most turn errors into a
 * null item, and each filters out null items, with most also checking isSuccess() so that only
 * successful results reach the subscriber. The variants differ in their side effects: showing and
 * hiding a progress view, switching status views, toasting the bean's message, or handing failures
 * to an OnDataFail callback. err401 is the shared HTTP 401 handler that redirects to login and
 * posts a logout event, while iserr401 only tests for that code. A caller applies one through
 * Observable.compose() and then subscribes.
 */
package com.z.rx;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.Director;
import com.melvaza.app.SJAPP;
import com.melvaza.event.EventForLogout;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;

import fine.device.MyNetWorkConnect;
import fine.event.FineEvent;
import fine.toast.MyToast;

import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求粘合类
 * 处理请求的统一流程：
 * 1、进度条、加载错误状态处理
 * 2、网络异常给出提示
 * 3、对返回码的统一处理，主要是401 返回码跳转登录 + 提示，有data重载
 */
public class ComposeHelper {

    /**
     * 加载data、显示加载进度条、统一处理加载错误状态，显示提示，返回 ResponseMessage
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doWithDialogAndMsg(final IShowProgress iShowProgress, final boolean isAuth) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn(io) moves the upstream subscription, and so the request, off the
                // caller's thread. observeOn(mainThread) makes every later step run on the main
                // thread, including the error handler and filter that touch views and toasts.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // doOnSubscribe sits below subscribeOn, so this runs on the thread
                                // that calls subscribe(), before the request is started on io.
                                iShowProgress.showLoadingView();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {//注册取消订阅的回调事件
                            @Override
                            public void call() {
                                // Runs when the chain is unsubscribed. RxJava 1's subscribe() also
                                // unsubscribes after completion, and onErrorReturn turns errors
                                // into a normal completion. So the progress view is hidden on
                                // success, on failure and on a manual cancel alike.
                                iShowProgress.cancelLoadingView();
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Only when isAuth is true does an HTTP 401 log the user out
                                // through err401. Every other error, and any 401 when isAuth is
                                // false, is swallowed with no feedback.
                                if (isAuth) {
                                    err401(throwable);
                                }
                                // Returning null makes the error the single emitted item followed
                                // by completion. The filter below drops that null, so the
                                // subscriber's onError is never reached for request failures.
                                return null;
                            }

                        })
                        .filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                // Example: a bean whose isSuccess() is false and whose message is
                                // "x" shows a toast "x" and is dropped. So onNext only ever
                                // receives beans that report success.
                                if (t.isSuccess()) {
                                    return true;
                                } else {
                                    MyToast.show(t.getMessage());
                                }
                                return false;
                            }
                        });
            }
        };
    }

    /**
     * 加载data、显示加载进度条、统一处理加载错误状态，显示提示，返回 ResponseMessage
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doWithDialogAndMsg(
            final IShowProgress iShowProgress,
            final IShowStatesView iShowStatesView) {

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                iShowProgress.showLoadingView();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {//注册取消订阅的回调事件
                            @Override
                            public void call() {
                                iShowProgress.cancelLoadingView();
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Unlike the boolean overload, a 401 here does not log the user
                                // out. It only switches the page to the not-logged-in view. Other
                                // HTTP codes and non-HTTP errors are dropped with no visible state
                                // change.
                                if (throwable instanceof HttpException) {
                                    HttpException resp = (HttpException) throwable;
                                    LogUtils.d("throwable" + throwable);
                                    int code = resp.code();
                                    if (code == 401) {
                                        iShowStatesView.showUnloginView();
                                    }
                                }
                                return null;
                            }

                        })
                        .filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                if (t.isSuccess()) {
                                    // A successful but empty result shows the empty view and still
                                    // passes through (returns true). The subscriber must therefore
                                    // cope with empty data; doWithDialogAndStatusViews drops it
                                    // instead.
                                    if (t.isEmpty()) {
                                        iShowStatesView.showEmptyView();
                                    } else {
                                        iShowStatesView.showContentView();
                                    }
                                    return true;
                                } else {
                                    MyToast.show(t.getMessage());
                                }
                                return false;
                            }
                        });
            }
        };
    }

    /**
     * Same pipeline as doWithDialogAndMsg(IShowProgress, boolean) but without a progress view.
     * Failed beans are toasted and dropped, and a 401 causes logout only when isAuth is true.
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackgroundAndMsg(final boolean isAuth) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Logs the flag together with the throwable before deciding, so
                                // swallowed errors at least leave a debug trace.
                                LogUtils.d("isAuth" + isAuth + throwable);
                                if (isAuth) {
                                    err401(throwable);
                                }
                                return null;
                            }
                        }).filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                if (t.isSuccess()) {
                                    return true;
                                } else {
                                    MyToast.show(t.getMessage());
                                }
                                return false;
                            }
                        });
            }
        };
    }

    /**
     * 后台运行，不加进度条，返回 ResponseMessage
     * 成功直接过滤，不显示view
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackgroundAndFilter() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Calls err401 unconditionally, so any 401 logs the user out.
                                // Apart from the debug log line, this behaves like
                                // doInBackgroundAndMsg(true).
                                err401(throwable);
                                return null;
                            }
                        }).filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                if (t.isSuccess()) {
                                    return true;
                                } else {
                                    MyToast.show(t.getMessage());
                                }
                                return false;
                            }
                        });
            }
        };
    }

    /**
     * Acts only on an HttpException with code 401; any other throwable, including null, fails the
     * instanceof test and is ignored. The redirect to login is requested first, and only then is
     * an EventForLogout created, has onNext() called on it and is posted through FineEvent to
     * listeners.
     */
    public static void err401(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException resp = (HttpException) throwable;
            LogUtils.d("throwable" + throwable);
            int code = resp.code();
            if (code == 401) {
                Director.INSTANCE.directToLogin();
                EventForLogout eventForLogout = new EventForLogout();
                eventForLogout.onNext();
                FineEvent.post(eventForLogout);
            }
        }
    }

    /**
     * Returns true only for an HttpException whose code is 401, and false for anything else,
     * including null. Unlike err401 it has no side effect beyond the debug log, leaving the
     * reaction to the caller.
     */
    public static boolean iserr401(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException resp = (HttpException) throwable;
            LogUtils.d("throwable" + throwable);
            int code = resp.code();
            if (code == 401) {
                return true;
            }
        }
        return false;
    }

    /**
     * 后台运行，吞掉所有异常，只过滤掉空结果
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackgroundAndCatchException() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Every error, a 401 included, becomes null with no logout, toast
                                // or log, and the filter then drops it.
                                return null;
                            }
                        }).filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                // isSuccess() is not checked here, so beans that report failure
                                // still reach the subscriber, which must inspect them itself.
                                return true;
                            }
                        });
            }
        };
    }

    /**
     * 后台运行，不加进度条，返回 ResponseMessage
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackground() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // There is no onErrorReturn in this chain, so errors still arrive at the
                // subscriber's onError. Beans that report failure also pass through; the filter
                // drops only null items.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                return true;
                            }
                        });
            }
        };
    }



    public static <T extends BaseBean> Observable.Transformer<T, T> doWithDialogAndStatusViews(final IShowProgress iShowProgress, final IShowStatesView iStatusView) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // This chain has no subscribeOn. The upstream runs on whatever scheduler it
                // already uses, or on the subscribing thread if it has none; only delivery is
                // moved to the main thread.
                return observable
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                iShowProgress.showLoadingView();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {//注册取消订阅的回调事件
                            @Override
                            public void call() {
                                iShowProgress.cancelLoadingView();//网络请求的圈圈
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Every error goes through err401, so a 401 logs the user out.
                                // Other failures become a dropped null and leave the status view
                                // unchanged, so the error view below appears only for failed
                                // beans.
                                err401(throwable);
                                return null;
                            }
                        })
                        .filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                // Example outcomes: a success with data shows the content view and
                                // is emitted; a success that isEmpty() shows the empty view and is
                                // dropped; a failed bean shows the error view and is dropped
                                // without a toast.
                                if (t == null) {
                                    return false;
                                }
                                if (t.isSuccess()) {
                                    if (t.isEmpty()) {
                                        iStatusView.showEmptyView();
                                        return false;
                                    } else {
                                        iStatusView.showContentView();
                                        return true;
                                    }
                                } else {
                                    iStatusView.showErrorView();
                                    return false;
                                }
                            }
                        });
            }
        };
    }

    /**
     * 统一处理
     * 1、订阅网络 voidMessage
     * 2、显示进度
     * 3、取消进度
     * 4、返回错误统一处理回调
     * 5、统一过滤回调
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> http(final IShowProgress iShowProgress,
                                                                         final OnDataFail onDataFail) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主线程
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Here iShowProgress may be null, in which case no progress view
                                // is shown or hidden. The earlier variants call it without a
                                // check.
                                if (iShowProgress != null) {
                                    iShowProgress.showLoadingView();
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {//注册取消订阅的回调事件
                            @Override
                            public void call() {
                                if (iShowProgress != null) {
                                    iShowProgress.cancelLoadingView();
                                }
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, T>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public T call(final Throwable throwable) {
                                // Routing: a 401 goes to onDataFail.onErr401 when a callback
                                // exists, otherwise to err401 for a global logout. Any other
                                // HttpException or non-HTTP error goes to onDataFail.onException,
                                // or is ignored when there is no callback. Example: a 500 with a
                                // callback calls onException, and a 401 with a callback skips
                                // logout entirely.
                                if (throwable instanceof HttpException) {
                                    HttpException resp = (HttpException) throwable;
                                    LogUtils.d("throwable" + throwable);
                                    int code = resp.code();
                                    if (code == 401) {
                                        if (onDataFail != null)
                                            onDataFail.onErr401(throwable);
                                        else
                                            err401(throwable);
                                    } else if (onDataFail != null) {
                                            onDataFail.onException(throwable);
                                    }
                                } else if (onDataFail != null) {
                                    onDataFail.onException(throwable);
                                }
                                // Checked after routing for every kind of error, so an offline
                                // user sees this toast in addition to any callback. The
                                // application instance from SJAPP.getSjapp() serves as the context
                                // for the connectivity check.
                                if (!MyNetWorkConnect.isNetWorkConnected(SJAPP.getSjapp())) {
                                    MyToast.show("无法连接网络");
                                }
                                return null;
                            }

                        })
                        .filter(new Func1<T, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(T t) {
                                if (t == null) {
                                    return false;
                                }
                                if (t.isSuccess()) {
                                    return true;
                                } else {
                                    // With a callback, a failed bean goes only to onErrCode and no
                                    // toast is shown. Without one, the bean's message is toasted.
                                    // In both cases the bean is dropped.
                                    if (onDataFail == null)
                                        MyToast.show(t.getMessage());
                                    else
                                        onDataFail.onErrCode(t);
                                }
                                return false;
                            }
                        });
            }
        };
    }


    /**
     * 加载data、显示加载进度条、统一处理加载错误状态，显示提示，返回 data
     */
    public static <T> Observable.Transformer<ResponseMessage<T>, T> responseWithDialogAndMsg( final IShowProgress iShowProgress) {
        // Delegates with a null callback, so a 401 falls back to err401 and failed responses show
        // their own message through showMessage().
        return responseWithDialogAndMsg(iShowProgress, null);
    }

    /**
     * 加载data、显示加载进度条、统一处理加载错误状态，显示提示，返回 data
     */
    public static <T> Observable.Transformer<ResponseMessage<T>, T> responseWithDialogAndMsg(final IShowProgress iShowProgress, final OnDataFail onDataFail) {

        // Unlike the other transformers, this one changes the item type: the input is the
        // ResponseMessage envelope and the output is its data of type T, so the subscriber never
        // sees the response code or message.
        return new Observable.Transformer<ResponseMessage<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseMessage<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//加载进度在主现成
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (iShowProgress != null) {
                                    iShowProgress.showLoadingView();
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {//注册取消订阅的回调事件
                            @Override
                            public void call() {
                                if (iShowProgress != null) {
                                    iShowProgress.cancelLoadingView();
                                }
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, ResponseMessage<T>>() {//统一处理加载错误状态，统一处理加载错误结果
                            @Override
                            public ResponseMessage<T> call(final Throwable throwable) {
                                // Error routing is the same as in http(): the 401 goes to the
                                // callback or to err401, other errors go to onException only when
                                // a callback is given, and an offline state adds a toast.
                                if (throwable instanceof HttpException) {
                                    HttpException resp = (HttpException) throwable;
                                    LogUtils.d("throwable" + throwable);
                                    int code = resp.code();
                                    if (code == 401) {
                                        if (onDataFail != null) {
                                            onDataFail.onErr401(throwable);
                                        } else {
                                            err401(throwable);
                                        }
                                    } else if (onDataFail != null) {
                                            onDataFail.onException(throwable);
                                    }
                                } else if (onDataFail != null) {
                                    onDataFail.onException(throwable);
                                }
                                if (!MyNetWorkConnect.isNetWorkConnected(SJAPP.getSjapp())) {
                                    MyToast.show("无法连接网络");
                                }
                                return null;
                            }

                        })
                        .filter(new Func1<ResponseMessage<T>, Boolean>() {//统一过滤加载结果，显示加载结果
                            @Override
                            public Boolean call(ResponseMessage<T> t) {
                                if (t == null) {
                                    return false;
                                }
                                if (t.isSuccess()) {
                                    return true;
                                } else {
                                    // Without a callback, the failed response reports itself
                                    // through showMessage() rather than MyToast, and is then
                                    // dropped.
                                    if (onDataFail == null)
                                        t.showMessage();
                                    else
                                        onDataFail.onErrCode(t);
                                }
                                return false;
                            }
                        })
                        .map(new Func1<ResponseMessage<T>, T>() {
                            @Override
                            public T call(ResponseMessage<T> t) {
                                // Runs only for non-null responses that passed the isSuccess()
                                // filter. It unwraps the envelope, and whatever getData() returns
                                // is emitted to the subscriber as the final item.
                                return t.getData();
                            }
                        });
            }
        };
    }

}

/*
 * Base of every presenter: holds its view while attached and runs its requests. addTask
 * subscribes on the io thread and delivers on the main thread; a failed request, or an exception
 * thrown by the consumer, reaches the view as onNetworkConnectFailed. detach disposes of them all.
 */
package com.ralvivia.app.ddyh.common;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {

    private V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mDisposables.clear();
        mView = null;
    }

    protected V getView() {
        return mView;
    }

    protected <T> void addTask(Observable<T> observable, Consumer<T> onNext) {
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.onNetworkConnectFailed();
                        }
                    }
                }));
    }
}

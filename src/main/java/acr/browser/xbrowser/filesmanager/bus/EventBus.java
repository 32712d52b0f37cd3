/*
 * Process-wide event bus built on one serialized publish subject. post pushes any object into it,
 * and subscribe returns a stream filtered to one class that is delivered on the Android main
 * thread. A publish subject keeps nothing, so a subscriber sees only objects posted after it
 * subscribed. addSubscriber collects subscriptions under the caller's class name.
 */
package acr.browser.xbrowser.filesmanager.bus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

public class EventBus {

    /**
     * getInstance uses double-checked locking, which needs this field to be volatile so another
     * thread never sees a half-built instance.
     */
    private volatile static EventBus instance;
    private SerializedSubject<Object, Object> bus;
    private HashMap<String, CompositeSubscription> subscribers;

    private EventBus() {
        // SerializedSubject lets post be called from several threads without overlapping onNext
        // calls.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public Subscription subscribe(Class type, Action1 onNext, Action1 onError) {
        // ofType drops every posted object that is not an instance of type, and
        // onBackpressureBuffer queues events that arrive faster than the main thread handles them.
        Observable observable = bus.ofType(type)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Checked before observable.subscribe runs, so a null onNext throws first.
        if (onNext == null) {
            throw new IllegalArgumentException("onNext can not be null");
        }
        Action0 onCompleted = Actions.empty();
        return observable.subscribe(onNext, onError, onCompleted);
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public void addSubscriber(Object object, Subscription subscription) {
        if (subscribers == null)
            subscribers = new HashMap<>();
        // The key is the class name, so all instances of one class share a single
        // CompositeSubscription.
        String key = object.getClass().getName();
        if (subscribers.get(key) != null) {
            subscribers.get(key).add(subscription);
        } else {
            CompositeSubscription subscriptionList = new CompositeSubscription();
            subscriptionList.add(subscription);
            subscribers.put(key, subscriptionList);
        }
    }
}

package acr.browser.xbrowser.filesmanager.bus;

import f.c.b_2;
import f.d.a.ae;
import f.d.a.r;
import f.d.d.d_2;
import f.h.c_2;
import f.m;
import f.w;

import java.util.HashMap;

public class EventBus {

    /**
     * volatile so a thread skipping the lock still sees a fully built instance.
     */
    private volatile static EventBus instance;
    private c_2 bus;
    private HashMap<String, f.i.c_2> subscribers;

    private EventBus() {
        bus = new c_2(f.h.a_2.b());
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

    public w subscribe(Class type, b_2 onNext, b_2 onError) {
        m observable = bus.a(d_2.a(type))
                .a(new r(type))
                .a(ae.a())
                .b(f.g.a_2.a())
                .a(f.a.b.a_2.a());
        // Checked before observable.b runs, so a null onNext throws first.
        if (onNext == null) {
            throw new IllegalArgumentException("onNext can not be null");
        }
        f.c.d_2 onCompleted = f.c.c_2.a();
        return observable.b(new f.d.d.a_2(onNext, onError, onCompleted));
    }

    public void post(Object o) {
        bus.a(o);
    }

    public void addSubscriber(Object object, w subscription) {
        if (subscribers == null)
            subscribers = new HashMap<>();
        // Keyed by class name, so all instances of one class share a list; object must be
        // non-null.
        String key = object.getClass().getName();
        if (subscribers.get(key) != null) {
            subscribers.get(key).a(subscription);
        } else {
            f.i.c_2 subscriptionList = new f.i.c_2();
            subscriptionList.a(subscription);
            subscribers.put(key, subscriptionList);
        }
    }
}

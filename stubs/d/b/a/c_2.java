// Stand-in for the event bus: calls, on the posting thread, each registered object's @j methods that accept the event.
package d.b.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {

    private static final c_2 DEFAULT = new c_2();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static c_2 c() {
        return DEFAULT;
    }

    public void j(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void l(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void f(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(j.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}

/*
 * An Observable backed by a BehaviorSubject: a new subscriber gets the latest list at once, or
 * nothing until the first accept. accept never completes the stream or signals an error.
 */
package relay;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/** Holds the latest list and hands it, then each new one, to every subscriber; never ends. */
public final class ListRelay extends Observable<List> {
    private final BehaviorSubject<List> subject = BehaviorSubject.create();

    public void accept(List list) {
        subject.onNext(list);
    }

    @Override
    protected void subscribeActual(Observer<? super List> observer) {
        subject.subscribe(observer);
    }
}

/*
 * Backed by a publish subject, so a subscriber gets only the sets posted after it subscribed, with
 * no replay of earlier counts.
 */
package notifications;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Set;

/** Hands the packages whose notification counts changed to the home screen, which redraws their badges. */
public final class BadgeCountBus {
    public static BadgeCountBus instance;

    private final PublishSubject<Set<String>> subject = PublishSubject.create();
    public final Observable<Set<String>> counts = subject;

    public void post(Set<String> packages) {
        subject.onNext(packages);
    }
}

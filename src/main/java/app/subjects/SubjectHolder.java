/*
 * Holds one mutable RxJava Subject reference, which stays null until a caller assigns it.
 */
package app.subjects;

import io.reactivex.rxjava3.subjects.Subject;

public final class SubjectHolder {
    public Subject subject;
}

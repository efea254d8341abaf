// Stand-in for Room's RxJava 3 module (androidx.room:room-rxjava3), which no registry serves here:
// what a query that must return a row throws when it returns none.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

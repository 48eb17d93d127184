// Stand-in for room-rxjava3, which the registry does not serve: only the members the checked-in
// *_Impl DAOs call.
package androidx.room.rxjava3;

/**
 * Error of a Single query that found no row to return.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

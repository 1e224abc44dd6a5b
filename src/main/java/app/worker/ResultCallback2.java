/*
 * Receives an int result code with an untyped result object.
 */
package app.worker;

public interface ResultCallback2 {
    void onResult(int code, Object result);
}

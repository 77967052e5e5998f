// Stand-in for DSBridge's CompletionHandler, which no registry here serves.
package wendu.dsbridge;

/** Hands the answer of an asynchronous bridge method back to the page. */
public interface CompletionHandler<T> {
    /**
     * No setProgressData or complete().
     */
    void complete(T retValue);
}

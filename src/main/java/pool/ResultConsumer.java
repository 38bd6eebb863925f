package pool;

/** Receives the result of a background task. */
public interface ResultConsumer {
    void accept(Object value);
}

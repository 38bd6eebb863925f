package internal;

/** The element a waiter is resumed with. */
public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }
}

package util;

/** Listeners of renderer events. */
public interface RendererListener {
    /** One event, handed to a listener. */
    interface Event {
        void invoke(Object listener);
    }
}

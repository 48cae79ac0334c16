package playback;

/** Something playing that is told of playback events. */
public interface Playable {
    void onEvent();

    /** Where an event happened. */
    final class EventInfo {
    }
}

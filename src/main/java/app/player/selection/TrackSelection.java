package app.player.selection;

/** The tracks selected for one renderer. */
public interface TrackSelection {
}

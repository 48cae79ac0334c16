package app.player.selection;

/** Selects tracks for renderers. */
public final class TrackSelector {
    /** The period a selection was made for. */
    public static final class PeriodId {
    }
}

package listener;

/** The click listener a TDialog's params hold for its click ids. */
public interface ViewClickListener {
}

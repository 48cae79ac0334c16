package app.player.selection;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;

import java.util.Objects;

import renderer.RendererConfig;

/**
 * Renderer configurations and track selections, one entry per renderer.
 */
public final class RendererSelection {

	/**
	 * The renderer configurations. Entries may be null.
	 */
	public final RendererConfig[] rendererConfigs;
	/**
	 * A selection of tracks for each renderer.
	 */
	public final TrackSelection[] selections;
	public final Timeline timeline;
	/**
	 * Extra information supplied with the selection.
	 */
	@Nullable
	public final Object info;

	/**
	 * The number of renderers to which these selections apply.
	 */
	public final int rendererCount;

	/**
	 * @param rendererConfigs The renderer configurations. The array is kept as given.
	 * @param selections      A selection of tracks for each renderer. The array is copied.
	 * @param info            Extra information supplied with the selection.
	 */
	public RendererSelection(RendererConfig[] rendererConfigs, TrackSelection[] selections, Timeline timeline, @Nullable TrackSelector.PeriodId info) {
		// Only selections is cloned, so later changes to the caller's rendererConfigs array show
		// through here.
		this.rendererConfigs = rendererConfigs;
		this.selections = selections.clone();
		this.timeline = timeline;
		this.info = info;
		// The count comes from rendererConfigs alone; selections is not checked to have the same
		// length.
		rendererCount = rendererConfigs.length;
	}

	/**
	 * Returns whether the renderer configuration and the track selection at the given renderer
	 * index are equal to those of {@code other}.
	 *
	 * @param other         The other selection.
	 * @param rendererIndex The renderer index.
	 * @return Whether both entries are equal; false if {@code other} is null.
	 */
	public final boolean isEquivalentTo(@Nullable RendererSelection other, int rendererIndex) {
		if (other == null) {
			return false;
		}
		// Both arrays are indexed directly, so an index outside either one throws
		// ArrayIndexOutOfBoundsException.
		return Objects.equals(rendererConfigs[rendererIndex], other.rendererConfigs[rendererIndex])
				&& Objects.equals(selections[rendererIndex], other.selections[rendererIndex]);
	}

	/**
	 * Returns whether the renderer at the given index has a configuration.
	 *
	 * @param index The renderer index.
	 * @return Whether the renderer has a configuration.
	 */
	public final boolean hasRenderer(int index) {
		// A null entry means that renderer has no configuration.
		return rendererConfigs[index] != null;
	}
}

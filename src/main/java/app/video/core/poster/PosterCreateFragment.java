package app.video.core.poster;

import app.poster.PosterBrowseFragment;

/**
 * The same "create poster" page under the name the main screen uses.
 */
public class PosterCreateFragment extends PosterBrowseFragment {
}

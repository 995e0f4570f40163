package app.poster;

import app.video.core.poster.MyPosterFragment;

/**
 * Home page 3: the same "my posters" grid as the main screen's page.
 */
public class PosterFavoritesFragment extends MyPosterFragment {
}

package app.poster;

/**
 * Closes the whole task when the exit dialog's action fires.
 */
public class ExitAdListener
        implements c.a.a.o.a_2
{
    public final PosterCatActivity activity;

    public ExitAdListener(PosterCatActivity posterCatActivity)
    {
        activity = posterCatActivity;
    }

    @Override
    public void a(c.a.a.o dialog)
    {
        activity.l().finishAffinity();
    }
}

/*
 * Confirm handler for a SweetAlertDialog that calls finishAffinity, closing the activity and the
 * activities below it in the same task that share its affinity.
 */
package app.poster;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ExitAdListener
        implements SweetAlertDialog.OnSweetClickListener
{
    public final PosterCatActivity activity;

    public ExitAdListener(PosterCatActivity posterCatActivity)
    {
        activity = posterCatActivity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog)
    {
        activity.getActivity().finishAffinity();
    }
}

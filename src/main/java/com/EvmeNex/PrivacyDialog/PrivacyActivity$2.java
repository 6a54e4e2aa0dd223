/*
 * Back-button listener for the privacy page; it closes the page by finishing the activity it
 * holds.
 */
package com.EvmeNex.PrivacyDialog;

import android.view.View;

class PrivacyActivity$2
    implements View.OnClickListener
{
    final PrivacyActivity activity;

    PrivacyActivity$2(PrivacyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

/*
 * Base for the app's screens. onCreate stores the activity as mcontext, and setContentView binds
 * the views with xUtils once the layout is set. The action bar's home button closes the screen,
 * and onLoading and onLoadComplete show and hide one progress dialog per activity.
 */
package com.dalvirex.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import org.xutils.x;

public class BaseActivity extends Activity {
    protected Context mcontext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection has to follow super.setContentView, because the views it binds exist only
        // after the layout has been inflated.
        x.view().inject(this);
    }

    protected void setTitleWithBack(String title) {
        setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onLoading() {
        // The first call creates an indeterminate, cancelable dialog, and later calls show that
        // same dialog again.
        if (loadingDialog == null) loadingDialog = ProgressDialog.show(this, null, "加载中…", true, true);
        else loadingDialog.show();
    }

    protected void onLoadComplete() {
        // Does nothing if onLoading was never called.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}

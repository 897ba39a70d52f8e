/*
 * Installs MultiDex on a background thread behind a splash image, then records the dex digest
 * through the application object and ends the whole process. Back presses are ignored so the task
 * can't be cut short. onPostExecute finishes without animation before calling System.exit(0).
 */
package com.jalrario;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ImageUtils;

/**
 * 后台安装 MultiDex，完成后退出进程
 *
 */
public class LoadResActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_res);
        ImageUtils.setBackgroundFromResource(findViewById(R.id.imv), this, R.drawable.start_bg);
        new ResourceInitTask().execute();
    }

    @Override
    public void onBackPressed() {

    }

    class ResourceInitTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on the AsyncTask worker thread, so the splash keeps drawing while the secondary
            // dex files install.
            MultiDex.install(getApplicationContext());
            JalraRioApp jalraRioApp = (JalraRioApp) getApplication();
            jalraRioApp.saveDexDigest(getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            finish();
            overridePendingTransition(0,0);
            System.exit(0);
        }
    }


}

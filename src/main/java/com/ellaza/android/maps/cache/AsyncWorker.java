package com.ellaza.android.maps.cache;

import android.os.AsyncTask;

/**
 * Background worker of the map cache code (HTTP requests, cache cleaning): an AsyncTask whose
 * subclasses implement doInBackground and are started with execute.
 */
public abstract class AsyncWorker<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

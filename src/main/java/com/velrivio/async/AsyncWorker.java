package com.velrivio.async;

import android.os.AsyncTask;

/**
 * Base of the background workers; AsyncTask gives the executor, the threads and the callbacks.
 */
public abstract class AsyncWorker<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

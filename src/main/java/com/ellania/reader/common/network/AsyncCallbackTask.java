/*
 * Hands a value that is already available to a DataCallback from an AsyncTask; DataLoader uses it
 * to deliver cached data without making a network call.
 */
package com.ellania.reader.common.network;

import android.os.AsyncTask;

import java.io.Serializable;

import org.apache.commons.lang3.ArrayUtils;

public class AsyncCallbackTask<Params extends Serializable> extends AsyncTask<Params, Number, Boolean> {

    private DataCallback<Params> callback;

    public AsyncCallbackTask(DataCallback<Params> callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Params... params) {
        // Only the first parameter is delivered, on the background thread. An exception thrown by
        // onSuccess goes to onFailure. The task returns true whenever a parameter was given and
        // false when none was.
        if (ArrayUtils.isNotEmpty(params)) {
            try {
                callback.onSuccess(params[0]);
            } catch (Exception ex) {
                callback.onFailure(ex);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}

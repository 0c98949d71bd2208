package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import luki.base.AppException;
import tsou.lib.bean.AsyncResult;
import tsou.lib.protocol.Protocol;

/** Loads JSON from the content server on a worker thread and reports on the main thread. */
public class Async {
    public enum LoadedFrom { NETWORK }

    public interface TaskStatusListener<T> {
        void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
    }

    /** Parses the body at url as type; a failed request or a body that does not parse reports FAILED with null. */
    public static <T> void load(final Context context, final String url, final Type type,
                                final TaskStatusListener<T> listener) {
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                try {
                    return new Gson().fromJson(Protocol.getInstance(context).getJsonData(url), type);
                } catch (AppException | JsonParseException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result) {
                listener.onResult(result == null ? AsyncResult.ResultType.FAILED : AsyncResult.ResultType.SUCCESS,
                        result, LoadedFrom.NETWORK);
            }
        }.execute();
    }
}

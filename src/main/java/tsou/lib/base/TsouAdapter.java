/*
 * Base list adapter over a list the caller owns. Count and items come straight from mList, ids are
 * the positions, and subclasses supply getView, using the type and title set through setType.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected String mType, mTitle;

    public TsouAdapter(Context context, List<T> list) {
        mList = list;
    }

    /**
     * Returns this so that the call can chain on the constructor.
     */
    public TsouAdapter<T> setType(String type, String title) {
        mType = type;
        mTitle = title;
        return this;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

package tsou.lib.bean;

import java.util.List;

/** What a load hands back: a message (the items' type) and the items. */
public class AsyncResult<T> {
    public enum ResultType { SUCCESS, FAILED }

    public String msg;
    public List<T> list;

    public AsyncResult(String msg, List<T> list) {
        this.msg = msg;
        this.list = list;
    }
}

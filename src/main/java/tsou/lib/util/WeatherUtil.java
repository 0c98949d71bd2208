package tsou.lib.util;

import android.content.Context;

import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;

public class WeatherUtil {

    public interface CallBack {
        void back(WeatherJsonBean bean);
    }

    /** Loads today's weather for AppShareData.area; calls back on the main thread, and not at all when it fails. */
    public static void loadNewWeatherInfo(Context context, final CallBack callBack) {
        Async.<WeatherJsonBean>load(context, ServersPort.getInstance().Weather(AppShareData.area), WeatherJsonBean.class,
                (status, bean, from) -> {
                    if (status == AsyncResult.ResultType.SUCCESS) {
                        callBack.back(bean);
                    }
                });
    }
}
